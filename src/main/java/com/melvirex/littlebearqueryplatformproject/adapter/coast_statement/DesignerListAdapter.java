/*
 * Shows designers in a list, one row per DesignerListVO, with avatar, name, fee, consult and
 * follower counts, a follow toggle and a call button. getView binds each row through a recycled
 * ViewHolder and attaches click listeners that capture that row's entity and position. Follow and
 * unfollow clicks send asynchronous GET requests. On success they report the new status and
 * position to the owner's Handler as message what 4, and on a not-logged-in reply they open the
 * login screen. The call button opens a dialog whose confirm click posts a contact record,
 * dismisses the dialog and opens the phone dialer.
 */
package com.melvirex.littlebearqueryplatformproject.adapter.coast_statement;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.activity.loginandresigner.LoginActivity;
import com.melvirex.littlebearqueryplatformproject.base.MyResultCallback;
import com.melvirex.littlebearqueryplatformproject.controler.OkHttpClientManager;
import com.melvirex.littlebearqueryplatformproject.model.bean.ResponseBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.homepage.designer.DesignerCoastCallBacjBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.personalcenter.GetConsultCallBackBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.vo.DesignerListVO;
import com.melvirex.littlebearqueryplatformproject.model.client.RequestFactory;
import com.melvirex.littlebearqueryplatformproject.model.db.Settings;
import com.melvirex.littlebearqueryplatformproject.model.utils.BitmapUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.LogUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.ToastUtils;
import com.melvirex.littlebearqueryplatformproject.view.dialog.CallupDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class DesignerListAdapter extends BaseAdapter {

    Context context;
    /**
     * The list is held by reference, not copied: the constructor and setDesignerList store the
     * caller's list, so changes the caller makes appear on the next getView.
     */
    private ArrayList<DesignerListVO> designerList = new ArrayList<>();
    /**
     * Receives the what 4 follow-status messages; this adapter never updates an item's
     * followStatus itself, so the handler's owner must do it and refresh the list.
     */
    private Handler handler;
    /**
     * Holds the most recently opened call dialog; MyClickListener dismisses whichever dialog is
     * stored here when its confirm click fires.
     */
    private CallupDialog callupDialog;

    public DesignerListAdapter(Context context, ArrayList<DesignerListVO> designerList, Handler handler) {
        this.context = context;
        this.designerList = designerList;
        this.handler = handler;
    }

    /**
     * Only swaps the reference; it does not call notifyDataSetChanged, so the caller must do that
     * for the list to redraw.
     */
    public void setDesignerList(ArrayList<DesignerListVO> designerList) {
        this.designerList = designerList;
    }

    @Override
    public int getCount() {
        return designerList.size();
    }

    @Override
    public Object getItem(int position) {
        // Items cannot be read back through getItem; callers that need a row's data must read
        // their own list at the same position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are row positions, so an id refers to a different designer once the list is
        // reordered or replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final DesignerListVO entity = designerList.get(position);
        ViewHolder holder;

        // A null convertView means no row is available to reuse, so a row is inflated, its holder
        // built and stored as the view's tag. A recycled row already carries its holder in the
        // tag, so only the data below is bound again.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.designer_list_item_layout, null);
            holder = new ViewHolder(convertView);
            holder.designListDesignerHeadimg = (SimpleDraweeView) convertView.findViewById(R.id.design_list_designer_headimg);
            holder.designCoastDesignerNameTv = (TextView) convertView.findViewById(R.id.design_coast_designer_name_tv);
            holder.designCoastConsultNumberTv = (TextView) convertView.findViewById(R.id.design_coast_consult_number_tv);
            holder.designCoastFansNumberTv = (TextView) convertView.findViewById(R.id.design_coast_fans_number_tv);
            holder.designCoastUnitCostTv = (TextView) convertView.findViewById(R.id.design_coast_unit_cost_tv);
            holder.designCoastIslikeLayoutBgFl = (FrameLayout) convertView.findViewById(R.id.design_coast_islike_layout_bg_fl);
            holder.designCoastIslikeImg = (ImageView) convertView.findViewById(R.id.design_coast_islike_img);
            holder.designCoastCallUpFl = (FrameLayout) convertView.findViewById(R.id.design_coast_call_up_fl);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The avatar URL is the image server prefix followed by the user's img value, passed
        // together with a default-head drawable resource.
        BitmapUtils.displayImage(context, holder.designListDesignerHeadimg, R.mipmap.img_default_head, RequestFactory.getRequestFactory().socketServerImg + entity.getWebUser().getImg());

        holder.designCoastDesignerNameTv.setText(entity.getWebUser().getTrueName());

        // Every entry whose house type is "HouseCategory-pc" sets the fee, so the last match wins.
        // With no match, this view is left empty.
        holder.designCoastUnitCostTv.setText("");
        for (int i = 0; i < entity.getDesingerPicNumList().size(); i++) {
            if (entity.getDesingerPicNumList().get(i).getHouseType().equals("HouseCategory-pc")) {
                holder.designCoastUnitCostTv.setText(entity.getDesingerPicNumList().get(i).getServiceFee()+"");
            }
        }

        // The counts are turned into text with + "" so setText gets a String; an int would be
        // taken as a string resource id.
        holder.designCoastConsultNumberTv.setText(entity.getConsultNum() + "");
        holder.designCoastFansNumberTv.setText(entity.getFollowNum() + "");

        // Both branches set the background and the icon, so a recycled row never keeps the
        // previous designer's follow look.
        if (entity.isFollowStatus()) {
            holder.designCoastIslikeLayoutBgFl.setBackgroundResource(R.drawable.design_coast_islike_selected_bg);

            holder.designCoastIslikeImg.setImageResource(R.mipmap.is_like_liked_img);
        } else {
            holder.designCoastIslikeLayoutBgFl.setBackgroundResource(R.drawable.rb_switch_unselect);
            holder.designCoastIslikeImg.setImageResource(R.mipmap.is_like_img);
        }

        // The listener is replaced on every bind, so it always refers to the entity and position
        // currently shown in this row.
        holder.designCoastCallUpFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //这里使用一个对话框
                callupDialog = new CallupDialog(context, entity.getMySkillVO().getImg(), entity.getMySkillVO().getMainSkillName(), entity.getMySkillVO().getTrueName(), entity.getMySkillVO().getMobile(), new MyClickListener(entity.getWebUser().getMobile(), Settings.getLong("USER_ID"), entity.getWebUser().getId(), position));
                // Bottom gravity and the AnimBottom style are set on the window before show, so
                // the dialog opens at the bottom with that animation.
                Window window = callupDialog.getWindow();
                //设置窗口弹出动画
                window.setGravity(Gravity.BOTTOM); //此处可以设置dialog显示的位置
                window.setWindowAnimations(R.style.AnimBottom);  //添加动画
                callupDialog.show();
            }
        });

        holder.designCoastIslikeLayoutBgFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The choice uses followStatus as it is at click time; it changes only after the
                // handler's owner updates the entity, so a second tap before then repeats the same
                // request.
                if (entity.isFollowStatus()) {
                    unfollowDesigner(entity.getWebUser().getId() + "", position);
                } else {
                    followDesigner(entity.getWebUser().getId() + "", position);
                }
            }
        });
        return convertView;
    }

    //关注/取消关注
    private void followDesigner(String did, final int position) {
        // Sends GET socketServerWww + home/follow/to/ + did, for example home/follow/to/42; the
        // callback runs when the request finishes.
        OkHttpClientManager.getAsync(RequestFactory.getRequestFactory().socketServerWww + "home/follow/to/" + did,
                //get请求
                new MyResultCallback<DesignerCoastCallBacjBean>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        ToastUtils.showShortToast(context, "服务器繁忙或网络超时，请重试");
                    }

                    @Override
                    public void onResponse(DesignerCoastCallBacjBean response) {
                        // Status code 3 means not logged in and code 0 means success; any other
                        // code is ignored without feedback.
                        if (response.getStatus().getCode() == 3) {
                            ToastUtils.showShortToast(context, "未登录，请先登录");
                            Intent login_intent = new Intent(context, LoginActivity.class);
                            login_intent.putExtra("intent_login", "designerCoastActivity");
                            context.startActivity(login_intent);
                        } else if (response.getStatus().getCode() == 0) {
                            // The message carries the new status and the row position captured
                            // when this row was bound; if the list changed since then, that
                            // position may refer to another designer.
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("followStatus", true);
                            bundle.putInt("position", position);

                            Message msg = new Message();
                            msg.what = 4;
                            msg.setData(bundle);
                            handler.sendMessage(msg);
                        }
                    }
                }
        );
    }

    /**
     * Same flow as followDesigner, but against home/follow/clickToUnFollow/ + did; it reads a
     * plain ResponseBean and reports followStatus false under the same what 4.
     */
    private void unfollowDesigner(String did, final int position) {
        OkHttpClientManager.getAsync(RequestFactory.getRequestFactory().socketServerWww + "home/follow/clickToUnFollow/" + did,
                //get请求
                new MyResultCallback<ResponseBean>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        ToastUtils.showShortToast(context, "服务器繁忙或网络超时，请重试");
                    }

                    @Override
                    public void onResponse(ResponseBean response) {
                        if (response.getStatus().getCode() == 3) {
                            ToastUtils.showShortToast(context, "未登录，请先登录");
                            Intent login_intent = new Intent(context, LoginActivity.class);
                            login_intent.putExtra("intent_login", "designerCoastActivity");
                            context.startActivity(login_intent);
                        } else if (response.getStatus().getCode() == 0) {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("followStatus", false);
                            bundle.putInt("position", position);

                            Message msg = new Message();
                            msg.what = 4;
                            msg.setData(bundle);
                            handler.sendMessage(msg);
                        }
                    }
                }
        );
    }


    /**
     * Confirm handler for the call dialog; it keeps the values fixed when the dialog was built, so
     * later list changes do not affect them.
     */
    private class MyClickListener implements View.OnClickListener {
        private String phoneNumber;
        private long userId;
        private long callId;
        private int listPosition;

        public MyClickListener(String phoneNumber, long userId, long callId, int listPosition) {
            this.phoneNumber = phoneNumber;
            this.userId = userId;
            this.callId = callId;
            this.listPosition = listPosition;
        }

        @Override
        public void onClick(View v) {
            // The contact request is only started here; the dialog closes and the dialer opens
            // right away, whatever the server later answers.
            contactDesigner(userId, callId, listPosition);
            callupDialog.dismiss();
            //所有处理事物完毕之后，进入拨打电话的界面
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
            context.startActivity(intent);
        }
    }


    /**
     * 联系沟通
     */
    private void contactDesigner(long userId, long callId, final int list_position) {
        //将json封装成字符串
        Map<String, Object> list = new HashMap<String, Object>();
        // The body is a JSON object with two keys; for example, providerId 42 and webUserId 7 give
        // providerId:42 and webUserId:7 as its members.
        list.put("providerId", callId);
        list.put("webUserId", userId);
        final String paramsJson = JSON.toJSONString(list);
        LogUtils.logError("JSON", paramsJson);
        OkHttpClientManager.postAsync(RequestFactory.getRequestFactory().socketServerWww + "home/follow/contact", paramsJson, new MyResultCallback<GetConsultCallBackBean>() {
            @Override
            public void onError(Request request, Exception e) {
                LogUtils.logError("ERROR", e.getMessage());
                ToastUtils.showShortToast(context, "服务器繁忙或网络超时，请重试");
            }

            @Override
            public void onResponse(GetConsultCallBackBean response) {
                // A non-zero status shows the server's own msg text; success gives no feedback.
                if (response.getStatus().getCode() != 0) {
                    ToastUtils.showShortToast(context, response.getStatus().getMsg());
                }
            }
        });
    }


    /**
     * The ButterKnife.bind call in the constructor fills these fields through the generated
     * binding and fails at once if any id is missing from the row layout.
     */
    class ViewHolder {

        @BindView(R.id.design_list_designer_headimg)
        SimpleDraweeView designListDesignerHeadimg;
        @BindView(R.id.design_coast_designer_name_tv)
        TextView designCoastDesignerNameTv;
        @BindView(R.id.design_coast_consult_number_tv)
        TextView designCoastConsultNumberTv;
        @BindView(R.id.design_coast_fans_number_tv)
        TextView designCoastFansNumberTv;
        @BindView(R.id.design_coast_unit_cost_tv)
        TextView designCoastUnitCostTv;
        @BindView(R.id.design_coast_islike_img)
        ImageView designCoastIslikeImg;
        @BindView(R.id.design_coast_islike_layout_bg_fl)
        FrameLayout designCoastIslikeLayoutBgFl;
        @BindView(R.id.design_coast_call_up_fl)
        FrameLayout designCoastCallUpFl;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
