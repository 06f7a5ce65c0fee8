/*
 * The constructor only stores the values, and onCreate builds the view from them. onCreate removes
 * the title, makes the window background transparent, inflates the layout and sizes the window to
 * full width and content height. It then fills the image and the texts and wires the two buttons.
 * The call button gets the caller's listener unchanged, so closing the dialog after a call is up
 * to that listener.
 */
package com.melvirex.littlebearqueryplatformproject.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.model.client.RequestFactory;
import com.melvirex.littlebearqueryplatformproject.model.utils.BitmapUtils;

/**
 * Bottom dialog for calling a provider: head image, skill, name and mobile number, with a call
 * button that runs the caller's listener and a cancel button that closes the dialog.
 */
public class CallupDialog extends Dialog {

    /**
     * Kept for inflating the layout and loading the image in onCreate.
     */
    private Context context;
    private String img;
    private String skillName;
    private String name;
    private String mobile;
    /**
     * Set on the call button as it is.
     */
    private View.OnClickListener callListener;

    /**
     * img is the image path on the image server.
     */
    public CallupDialog(Context context, String img, String skillName, String name, String mobile, View.OnClickListener callListener) {
        super(context);
        this.context = context;
        this.img = img;
        this.skillName = skillName;
        this.name = name;
        this.mobile = mobile;
        this.callListener = callListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Without the default dialog frame, the layout's own background is what shows.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // With a null parent the root's layout_ size attributes are ignored, which is why
        // setLayout sets the size below.
        View rootView = LayoutInflater.from(context).inflate(R.layout.callup_dialog_layout, null);
        setContentView(rootView);
        // This comes after setContentView and makes the dialog span the full screen width.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        SimpleDraweeView headImg = (SimpleDraweeView) rootView.findViewById(R.id.callup_dialog_headimg);
        TextView skillNameTv = (TextView) rootView.findViewById(R.id.callup_dialog_skill_name_tv);
        TextView nameTv = (TextView) rootView.findViewById(R.id.callup_dialog_name_tv);
        TextView mobileTv = (TextView) rootView.findViewById(R.id.callup_dialog_mobile_tv);
        Button callBtn = (Button) rootView.findViewById(R.id.callup_dialog_call_btn);
        Button cancelBtn = (Button) rootView.findViewById(R.id.callup_dialog_cancel_btn);

        // The image address is the image server base from RequestFactory followed by img; the
        // default head image is passed along with it.
        BitmapUtils.displayImage(context, headImg, R.mipmap.img_default_head, RequestFactory.getRequestFactory().socketServerImg + img);
        skillNameTv.setText(skillName);
        nameTv.setText(name);
        mobileTv.setText(mobile);
        callBtn.setOnClickListener(callListener);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog.
                dismiss();
            }
        });
    }
}
