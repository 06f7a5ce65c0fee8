/*
 * Lists the people the user follows, showing each one's head image, name, consult and fan counts
 * and price. Each row shows a selection checkbox in edit mode and a call icon otherwise. Tapping
 * the call icon opens a CallupDialog at the bottom of the screen. Its button, handled by
 * MyClickListener, posts a contact record to the server through requestContact, closes the dialog
 * and opens the phone dialer with the followed person's number. The dialog is kept in a shared
 * field so the listener can dismiss the one shown most recently.
 */
package com.melvirex.littlebearqueryplatformproject.adapter.personal_center;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.base.MyResultCallback;
import com.melvirex.littlebearqueryplatformproject.controler.OkHttpClientManager;
import com.melvirex.littlebearqueryplatformproject.model.bean.personalcenter.GetConsultCallBackBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.vo.FollowVO;
import com.melvirex.littlebearqueryplatformproject.model.client.RequestFactory;
import com.melvirex.littlebearqueryplatformproject.model.utils.BitmapUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.LogUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.ToastUtils;
import com.melvirex.littlebearqueryplatformproject.view.dialog.CallupDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class MyAttentionAdapter extends BaseAdapter {
    Context context;
    private List<FollowVO> follows = new ArrayList<FollowVO>();
    private CallupDialog callupDialog;
    private Handler handler;

    private String workType;

    /**
     * workType is fixed at construction and decides for every row whether the price layout shows.
     */
    public MyAttentionAdapter(Context mContext, List<FollowVO> list, Handler mHandler, String workType) {
        this.context = mContext;
        this.follows = list;
        this.handler = mHandler;
        this.workType = workType;
    }

    /**
     * Only swaps the list reference; the caller must call notifyDataSetChanged for the rows to
     * redraw from the new list.
     */
    public void setFollows(List<FollowVO> list) {
        this.follows = list;
    }

    @Override
    public int getCount() {
        return follows.size();

    }

    @Override
    public Object getItem(int position) {
        return follows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final FollowVO entity = follows.get(position);
        final ViewHolder holder;
        if (convertView == null) {
            // A fresh row is inflated once. The ViewHolder constructor binds its fields through
            // ButterKnife, the lines that follow look up the same ids directly, and then the
            // holder is stored in the tag for reuse.
            convertView = LayoutInflater.from(context).inflate(R.layout.my_attention_list_item_layout, null);
            holder = new ViewHolder(convertView);
            holder.myAttentionListitemCb = (CheckBox) convertView.findViewById(R.id.my_attention_listitem_cb);
            holder.myAttentionListDesignerHeadimg = (SimpleDraweeView) convertView.findViewById(R.id.my_attention_list_designer_headimg);
            holder.myAttentionDesignerNameTv = (TextView) convertView.findViewById(R.id.my_attention_designer_name_tv);
            holder.myAttentionConsultNumberTv = (TextView) convertView.findViewById(R.id.my_attention_consult_number_tv);
            holder.myAttentionFansNumberTv = (TextView) convertView.findViewById(R.id.my_attention_fans_number_tv);
            holder.myAttentionUnitCostTv = (TextView) convertView.findViewById(R.id.my_attention_unit_cost_tv);
            holder.myAttentionPriceLayout = (LinearLayout) convertView.findViewById(R.id.my_attention_price_layout);
            holder.myAttentionCallUpFl = (FrameLayout) convertView.findViewById(R.id.my_attention_call_up_fl);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // 添加数据
        BitmapUtils.loadImage(context,holder.myAttentionListDesignerHeadimg, R.mipmap.img_placeholder,
                RequestFactory.getRequestFactory().socketServerImg + entity.getToUserImg());

        holder.myAttentionDesignerNameTv.setText(entity.getToUserName());
        // Prefixing an empty string turns each count and the price into text, so a visit count of
        // 12 becomes "12"; setText with a bare int would treat the number as a resource id.
        holder.myAttentionConsultNumberTv.setText("" + entity.getVisitCount());
        holder.myAttentionFansNumberTv.setText("" + entity.getFanceCount());
        holder.myAttentionUnitCostTv.setText("" + entity.getPrice());

        // Designers show the price layout and workers hide it. Any other workType leaves the
        // layout as the recycled row or the inflated layout left it.
        if("WorkerType-designer".equals(workType)){
            holder.myAttentionPriceLayout.setVisibility(View.VISIBLE);
        } else if ("WorkerType-worker".equals(workType)){
            holder.myAttentionPriceLayout.setVisibility(View.GONE);
        }

        // Edit mode shows the checkbox in place of the call icon. The checked state is set both
        // ways because a recycled row may carry another entry's state.
        if (entity.isEdit()) {
            holder.myAttentionListitemCb.setVisibility(View.VISIBLE);
            holder.myAttentionCallUpFl.setVisibility(View.GONE);
            if (entity.isChecked()) {
                holder.myAttentionListitemCb.setChecked(true);
            } else {
                holder.myAttentionListitemCb.setChecked(false);
            }
        } else {
            holder.myAttentionListitemCb.setVisibility(View.GONE);
            holder.myAttentionCallUpFl.setVisibility(View.VISIBLE);
        }

        holder.myAttentionCallUpFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a new dialog and a MyClickListener carrying the phone number,
                // the from and to web user ids and the row position. The dialog is stored in
                // callupDialog so the listener can close it.
                callupDialog = new CallupDialog(context,entity.getToUserImg(),entity.getToUserType(),entity.getToUserName(),entity.getTel(), new MyClickListener(entity.getTel(), entity.getFromWebUserId(),entity.getToWebUserId(), position));
                Window window = callupDialog.getWindow();

                // Gravity and the AnimBottom window animation are set before show, so the dialog
                // opens at the bottom with that animation.
                window.setGravity(Gravity.BOTTOM);
                window.setWindowAnimations(R.style.AnimBottom);
                callupDialog.show();

            }
        });
        return convertView;
    }


    static class ViewHolder {
        @BindView(R.id.my_attention_listitem_cb)
        CheckBox myAttentionListitemCb;                 // checkbox
        @BindView(R.id.my_attention_list_designer_headimg)
        SimpleDraweeView myAttentionListDesignerHeadimg;    // 头像
        @BindView(R.id.my_attention_designer_name_tv)
        TextView myAttentionDesignerNameTv;             // 姓名
        @BindView(R.id.my_attention_consult_number_tv)
        TextView myAttentionConsultNumberTv;            // 咨询量
        @BindView(R.id.my_attention_fans_number_tv)
        TextView myAttentionFansNumberTv;               // 粉丝量
        @BindView(R.id.my_attention_unit_cost_tv)
        TextView myAttentionUnitCostTv;                 // 设计费单价
        @BindView(R.id.my_attention_price_layout)       // 设计费布局
        LinearLayout myAttentionPriceLayout;
        @BindView(R.id.my_attention_call_up_fl)
        FrameLayout myAttentionCallUpFl;                // 电话图片

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    /**
     * 对话框中的点击事件
     */
    private class MyClickListener implements android.view.View.OnClickListener {
        private String phoneNumber;
        private long userId;
        private long callId;
        private int listPosition;

        /**
         * userid receives the follower's from-web-user id and callid the followed person's
         * to-web-user id, matching requestContact's parameter order.
         */
        public MyClickListener(String phone_number, long userid, long callid, int list_position) {
            super();
            this.phoneNumber = phone_number;
            this.userId = userid;
            this.callId = callid;
            this.listPosition = list_position;
        }

        @Override
        public void onClick(View v) {

            // The contact request is sent asynchronously, so the dialog closes and the dialer
            // opens without waiting for its reply.
            requestContact(userId, callId, listPosition);

            callupDialog.dismiss();
            // 意图打电话
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
            // ACTION_DIAL with a tel: URI opens the dialer with the number filled in; the user
            // still places the call.
            context.startActivity(intent);
        }
    }


    /**
     * 调用联系人接口
     *
     * @param userid   当前用户id
     * @param callid   被联系者id
     * @param position 位置
     */
    private void requestContact(long userid, long callid, final int position) {

        // callid is sent as providerId and userid as webUserId. fastjson serializes both into one
        // JSON object, which is logged before posting.
        Map<String, Object> list = new HashMap<String, Object>();
        list.put("providerId", callid);
        list.put("webUserId", userid);

        String paramsJson = JSON.toJSONString(list);
        LogUtils.logError("JSON", paramsJson);
        // The body goes to the home/follow/contact path on the socketServerWww base.
        OkHttpClientManager.postJsonAsync(RequestFactory.getRequestFactory().socketServerWww + "home/follow/contact",
                paramsJson, new MyResultCallback<GetConsultCallBackBean>() {
            @Override
            public void onError(Request request, Exception e) {
                // Failures are logged and shown to the user as a short toast asking them to retry;
                // no adapter state changes.
                LogUtils.logError("ERROR", e.getMessage());
                ToastUtils.showShortToast(context, "服务器繁忙或网络超时，请重试");
            }

            @Override
            public void onResponse(GetConsultCallBackBean response) {
                if (response.getStatus().getCode() == 0) {
                }
            }
        });
    }
}
