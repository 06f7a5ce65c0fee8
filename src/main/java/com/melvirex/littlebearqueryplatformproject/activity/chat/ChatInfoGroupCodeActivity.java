/*
 * Shows a QR-code card for either the logged-in user or a chat group, chosen by the "isGroup"
 * extra, and encodes a link that carries isGroup, chatGroupId and the current user id. onCreate
 * reads the intent extras into fields and fills the title, avatar and name. It then builds the
 * link from those fields and hands it to an AsyncTask, which encodes the QR bitmap on a worker
 * thread and sets it on the ImageView back on the main thread. The fields must be assigned before
 * loadQrCodePage runs, because the link is built from them.
 */
package com.melvirex.littlebearqueryplatformproject.activity.chat;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.base.BaseActivity;
import com.melvirex.littlebearqueryplatformproject.model.client.RequestFactory;
import com.melvirex.littlebearqueryplatformproject.model.db.Settings;
import com.melvirex.littlebearqueryplatformproject.model.utils.BitmapUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.DisplayUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.LogUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.ToastUtils;

public class ChatInfoGroupCodeActivity extends BaseActivity {

    @BindView(R.id.img_chat_group_code)
    ImageView imgChatGroupCode;
    @BindView(R.id.img_chat_group_head)
    SimpleDraweeView imgChatGroupHead;
    @BindView(R.id.tv_chat_group_name)
    TextView tvChatGroupName;
    @BindView(R.id.title_back_img_layout)
    LinearLayout titleBackImgLayout;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;

    /**
     * "0" selects the user card and "1" the group card; any other value leaves the title and
     * header untouched but still produces a QR code.
     */
    private String isGroup;
    private String chatGroupId;
    private String chat_name;
    private String pic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_group_code_show);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        isGroup = intent.getStringExtra("isGroup");
        chatGroupId = intent.getStringExtra("chatGroupId");
        chat_name = intent.getStringExtra("chatName");
        pic = intent.getStringExtra("pic");
        // The user card takes its avatar and name from the stored Settings values of the logged-in
        // user, so the "pic" and "chatName" extras are ignored in this branch.
        if ("0".equals(isGroup)) {//用户
            tvTitleName.setText("二维码名片");
            BitmapUtils.loadImage(this, imgChatGroupHead, R.mipmap.img_default_head, RequestFactory.getRequestFactory().socketServerImg + Settings.getString("USER_IMG"));
            tvChatGroupName.setText(Settings.getString("USER_NAME"));
        } else if ("1".equals(isGroup)) {//群
            tvTitleName.setText("群二维码名片");
            // A null or empty pic skips the image load, leaving the avatar view as the layout
            // defines it.
            if (pic != null && !"".equals(pic)) {
                BitmapUtils.loadImage(this, imgChatGroupHead, R.mipmap.img_default_head, RequestFactory.getRequestFactory().socketServerImg + pic);
            }
            tvChatGroupName.setText(chat_name);
        }
        // Runs after the extras are stored above, since the link text is built from those fields.
        loadQrCodePage();
        setupBackClick();
    }

    private void loadQrCodePage() {
        LogUtils.logError("ChatInfoGroupCodeActivity", "chatGroupId=" + chatGroupId);
        // Values are joined by plain string concatenation without URL encoding, so a missing extra
        // appears in the link as the text "null".
        String string = RequestFactory.getRequestFactory().socketServerStatic + "home/static/gk-h5/html/qqq.html?" + "isGroup=" + isGroup + "&chatGroupId=" + chatGroupId +
                "&" + "userId=" + Settings.getString("USER_ID");
        generateQrCode(string);
    }

    private void setupBackClick() {
        titleBackImgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void generateQrCode(final String string) {
        // doInBackground runs on a worker thread and onPostExecute on the main thread, so the view
        // is only touched in showQrCode; the link is captured through the final parameter.
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                return encodeQrCode(params);
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                showQrCode(bitmap);
            }

            protected Bitmap encodeQrCode(Void... params) {
                // The requested side length is 150 passed through DisplayUtils.dip2px with this
                // activity as the context.
                return QRCodeEncoder.syncEncodeQRCode(string, DisplayUtils.dip2px(ChatInfoGroupCodeActivity.this, 150.0F));
            }

            protected void showQrCode(Bitmap bitmap) {
                // A null result is treated as an encoding failure and reported with a short toast
                // instead of clearing the image.
                if (bitmap != null) {
                    imgChatGroupCode.setImageBitmap(bitmap);
                } else {
                    ToastUtils.showShortToast(ChatInfoGroupCodeActivity.this, "生成二维码失败");
                }
            }
        }.execute();
    }

}
