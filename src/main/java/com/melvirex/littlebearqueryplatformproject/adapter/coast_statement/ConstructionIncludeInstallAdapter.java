/*
 * List adapter that shows one row per worker in budgetWorkers. Each row takes its follow icon from
 * followedIds, and takes its head image, trade and counts from the worker's first skill. Only the
 * last row shows the bottom panel. A tap on the change button sends the first skill's code to the
 * outside handler as a what-0 message. A follow tap sends a GET request and, only when a reply
 * arrives, updates followedIds and the icon. A call tap opens a CallupDialog whose dial button
 * posts a contact record and then opens the phone dialer. followedIds starts empty, so every row
 * first shows as not followed.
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
import android.widget.LinearLayout;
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
import com.melvirex.littlebearqueryplatformproject.model.bean.vo.BudgetDemandServiceWorkerVO;
import com.melvirex.littlebearqueryplatformproject.model.client.RequestFactory;
import com.melvirex.littlebearqueryplatformproject.model.db.Settings;
import com.melvirex.littlebearqueryplatformproject.model.utils.BitmapUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.LogUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.ToastUtils;
import com.melvirex.littlebearqueryplatformproject.view.dialog.CallupDialog;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Request;

/**
 * Description: 施工 包含安装的适配器
 */
public class ConstructionIncludeInstallAdapter extends BaseAdapter {

    /**
     * Used to inflate rows, load images, show toasts and start the login and dialer activities.
     */
    Context context;
    /**
     * Kept as passed in; getCount and getView read it on every call, so the adapter shows any
     * change to this list the next time the rows are drawn.
     */
    private List<BudgetDemandServiceWorkerVO> budgetWorkers;//工种实体类

    /**
     * Refers to the most recently opened dialog; MyClickListener dismisses whatever this field
     * holds when its dial button is tapped.
     */
    private CallupDialog callupDialog;//打电话对话框
    /**
     * One flag for the whole adapter. Each tap sets it from followedIds for that row's worker
     * before reading it, and a follow or unfollow reply also sets it. A worker not followed here
     * yet gets a follow request.
     */
    private boolean followed;//是否被关注过
    /**
     * Ids are stored as strings built with "" + getWebUserId(), so a worker with id 42 is kept as
     * "42"; getView, the tap handler, follow and unfollow all use this same form, or lookups would
     * miss.
     */
    private Set<String> followedIds = new HashSet<>();//已关注的工人id

    /**
     * Receives only the what-0 change-worker message sent from getView.
     */
    private Handler handler;//更换工人时通知外部

    public ConstructionIncludeInstallAdapter(Context context, Handler handler, List<BudgetDemandServiceWorkerVO> budgetWorkers) {
        this.budgetWorkers = budgetWorkers;
        //初始化上下文
        this.context = context;
        this.handler = handler;
    }

    @Override
    public int getCount() {
        // One row per worker; an empty list gives an empty view.
        return budgetWorkers.size();
    }

    @Override
    public Object getItem(int position) {
        return budgetWorkers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a row slot, not a particular worker, once
        // the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Final so the click listeners set up below capture this row's worker and position as of
        // this bind.
        final BudgetDemandServiceWorkerVO vo = budgetWorkers.get(position);
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.worker_list_item_layout, null);
            // The constructor already binds the fields through ButterKnife; the lookups below
            // assign the same views again, and the holder is then kept in the tag so recycled rows
            // skip both steps.
            holder = new ViewHolder(convertView);
            holder.workerListWorkerHeadimg = (SimpleDraweeView) convertView.findViewById(R.id.worker_list_worker_headimg);
            holder.workerNameTv = (TextView) convertView.findViewById(R.id.worker_name_tv);
            holder.workerTypeNameTv = (TextView) convertView.findViewById(R.id.worker_type_name_tv);
            holder.workerConsultNumberTv = (TextView) convertView.findViewById(R.id.worker_consult_number_tv);
            holder.workerFansNumberTv = (TextView) convertView.findViewById(R.id.worker_fans_number_tv);
            holder.workerIslikeImg = (ImageView) convertView.findViewById(R.id.worker_islike_img);
            holder.workerIslikeLayoutBgFl = (FrameLayout) convertView.findViewById(R.id.worker_islike_layout_bg_fl);
            holder.workerCallUpFl = (FrameLayout) convertView.findViewById(R.id.worker_call_up_fl);
            holder.workerLayoutChangeMsgLayout = (LinearLayout) convertView.findViewById(R.id.worker_layout_change_msg_layout);
            holder.workerBottomLaoutTypeNameTv = (TextView) convertView.findViewById(R.id.worker_bottom_laout_type_name_tv);
            holder.workerBottomLaoutWorkNumberTv = (TextView) convertView.findViewById(R.id.worker_bottom_laout_workNumber_tv);
            holder.workerBottomLaoutAllcoastTv = (TextView) convertView.findViewById(R.id.worker_bottom_laout_allcoast_tv);
            holder.workerBottomLaoutChangeWorkerFl = (FrameLayout) convertView.findViewById(R.id.worker_bottom_laout_change_worker_fl);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //姓名
        holder.workerNameTv.setText(vo.getUserName());

        // Recomputed on every bind so a recycled row does not keep the previous worker's follow
        // icon.
        boolean isFollowed = followedIds.contains("" + vo.getWebUserId());
        holder.workerIslikeLayoutBgFl.setBackgroundResource(isFollowed ? R.drawable.design_coast_islike_selected_bg : R.drawable.rb_switch_unselect);
        holder.workerIslikeImg.setImageResource(isFollowed ? R.mipmap.is_like_liked_img : R.mipmap.is_like_img);

        //取第一个
        if (vo.getMySkillsVO().size() > 0) {//我的技能表 肯定大于0的，没进去说明没值
            //头像
            BitmapUtils.loadImage(context, holder.workerListWorkerHeadimg, R.mipmap.img_default_head, RequestFactory.getRequestFactory().socketServerImg +
                    vo.getPicUrl());
            // Only the first skill is shown. When the skill list is empty, this call does not set
            // the head image or these three texts.
            holder.workerTypeNameTv.setText(vo.getMySkillsVO().get(0).getMainSkillName());
            holder.workerConsultNumberTv.setText(vo.getMySkillsVO().get(0).getConsultNum() + "");
            holder.workerFansNumberTv.setText(vo.getMySkillsVO().get(0).getFollowNum() + "");
        }

        //只在最后一项显示底部布局
        if (budgetWorkers.size() == position + 1) {
            holder.workerLayoutChangeMsgLayout.setVisibility(View.VISIBLE);
        } else {
            holder.workerLayoutChangeMsgLayout.setVisibility(View.GONE);
        }

        //更换工人
        holder.workerBottomLaoutChangeWorkerFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取第一个
                if (vo.getMySkillsVO().size() > 0) {//我的技能表
                    // The handler gets what 0 and a bundle whose "worker_type" key holds the first
                    // skill's main code; with no skills, nothing is sent.
                    Message msg = new Message();
                    Bundle bundle = new Bundle();
                    //传工种
                    bundle.putString("worker_type", vo.getMySkillsVO().get(0).getMainSkillCode());
                    msg.setData(bundle);
                    msg.what = 0;
                    handler.sendMessage(msg);
                }
            }
        });

        //是不是关注
        holder.workerIslikeLayoutBgFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login state is read from Settings on each tap, not when the row is bound.
                if (Settings.getBoolean("IS_LOGIN")) {
                    // The shared flag is overwritten from followedIds before it is read, so the
                    // tap depends only on this worker's entry.
                    followed = followedIds.contains("" + vo.getWebUserId());
                    if (followed) {//点击已经关注过按钮的时候
                        unfollow("" + vo.getWebUserId(), holder.workerIslikeLayoutBgFl, holder.workerIslikeImg);
                    } else {
                        //点击未关注过按钮的时候
                        follow("" + vo.getWebUserId(), holder.workerIslikeLayoutBgFl, holder.workerIslikeImg);
                    }
                } else {//未登录
                    // Logged-out users are told to log in and sent to LoginActivity, with
                    // "designerCoastActivity" passed under the "intent_login" extra.
                    ToastUtils.showShortToast(context, "未登录，请先登录");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("intent_login", "designerCoastActivity");
                    context.startActivity(intent);
                }
            }
        });

        //打电话
        holder.workerCallUpFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vo.getMySkillsVO().size() > 0) {//我的技能表
                    // The dialog shows the first skill's image, skill name, user name and mobile.
                    // Its button listener gets the mobile, the logged-in USER_ID from Settings,
                    // the skill's userId as the called id, and this row's position.
                    callupDialog = new CallupDialog(context, vo.getMySkillsVO().get(0).getImg(),
                            vo.getMySkillsVO().get(0).getMainSkillName(), vo.getMySkillsVO().get(0).getUsername(), vo.getMySkillsVO().get(0).getMobile(),
                            new MyClickListener(vo.getMySkillsVO().get(0).getMobile(), Settings.getLong("USER_ID"), vo.getMySkillsVO().get(0).getUserId(), position));
                    // Gravity and animation are set on the window before show so the dialog opens
                    // at the bottom with the AnimBottom style.
                    Window window = callupDialog.getWindow();
                    window.setGravity(Gravity.BOTTOM); //此处可以设置dialog显示的位置
                    window.setWindowAnimations(R.style.AnimBottom); //添加动画
                    callupDialog.show();
                }
            }
        });
        return convertView;
    }

    //关注
    private void follow(final String USER_ID, final FrameLayout designCoastIslikeLayoutBgFl, final ImageView designCoastIslikeImg) {
        // GET to the base address plus "home/follow/to/" and the id. On error, only a toast is
        // shown and the follow state is unchanged.
        OkHttpClientManager.getAsync(RequestFactory.getRequestFactory().socketServerWww +
                "home/follow/to/" + USER_ID, new MyResultCallback<DesignerCoastCallBacjBean>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showShortToast(context, "服务器繁忙或网络超时，请重试");
            }

            @Override
            public void onResponse(DesignerCoastCallBacjBean response) {
                // The reply body is not inspected: any response counts as a successful follow and
                // switches the passed-in views to the followed look.
                designCoastIslikeLayoutBgFl.setBackgroundResource(R.drawable.design_coast_islike_selected_bg);
                designCoastIslikeImg.setImageResource(R.mipmap.is_like_liked_img);
                followed = true;
                followedIds.add(USER_ID);
            }
        });
    }

    //取消关注
    private void unfollow(final String USER_ID, final FrameLayout designCoastIslikeLayoutBgFl, final ImageView designCoastIslikeImg) {
        // Mirror of follow against "home/follow/clickToUnFollow/"; on error, the worker stays in
        // followedIds.
        OkHttpClientManager.getAsync(RequestFactory.getRequestFactory().socketServerWww +
                "home/follow/clickToUnFollow/" + USER_ID, new MyResultCallback<ResponseBean>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showShortToast(context, "服务器繁忙或网络超时，请重试");
            }

            @Override
            public void onResponse(ResponseBean response) {
                // Any reply counts as success: the views go back to the unfollowed look and the id
                // is removed from the set.
                designCoastIslikeLayoutBgFl.setBackgroundResource(R.drawable.rb_switch_unselect);
                designCoastIslikeImg.setImageResource(R.mipmap.is_like_img);
                followed = false;
                followedIds.remove(USER_ID);
            }
        });
    }

    /**
     * Holds the thirteen row views; the constructor fills them through ButterKnife.bind, which
     * uses the binding class for this holder.
     */
    static class ViewHolder {

        @BindView(R.id.worker_list_worker_headimg)
        SimpleDraweeView workerListWorkerHeadimg;
        @BindView(R.id.worker_name_tv)
        TextView workerNameTv;
        @BindView(R.id.worker_type_name_tv)
        TextView workerTypeNameTv;
        @BindView(R.id.worker_consult_number_tv)
        TextView workerConsultNumberTv;
        @BindView(R.id.worker_fans_number_tv)
        TextView workerFansNumberTv;
        @BindView(R.id.worker_islike_img)
        ImageView workerIslikeImg;
        @BindView(R.id.worker_islike_layout_bg_fl)
        FrameLayout workerIslikeLayoutBgFl;
        @BindView(R.id.worker_call_up_fl)
        FrameLayout workerCallUpFl;
        @BindView(R.id.worker_layout_change_msg_layout)
        LinearLayout workerLayoutChangeMsgLayout;
        @BindView(R.id.worker_bottom_laout_type_name_tv)
        TextView workerBottomLaoutTypeNameTv;
        @BindView(R.id.worker_bottom_laout_workNumber_tv)
        TextView workerBottomLaoutWorkNumberTv;
        @BindView(R.id.worker_bottom_laout_allcoast_tv)
        TextView workerBottomLaoutAllcoastTv;
        @BindView(R.id.worker_bottom_laout_change_worker_fl)
        FrameLayout workerBottomLaoutChangeWorkerFl;


        //构造方法，绑定，注意ViewHolder如果为static，则必传View类型的参数
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    //自定义拨号按钮监听
    private class MyClickListener implements View.OnClickListener {

        /**
         * Values captured when the dialog is built, so a later tap uses the worker of that moment
         * even if the row is rebound.
         */
        private String phone;
        private long userId;
        private long callId;
        private int listPosition;//列表位置

        public MyClickListener(String phone_number, long userid, long callid, int list_position) {
            this.phone = phone_number;
            this.userId = userid;
            this.callId = callid;
            this.listPosition = list_position;
        }

        //调用系统拨号打电话
        @Override
        public void onClick(View v) {
            // The contact record is sent first, then the dialog is dismissed, then the dialer
            // opens with the number filled in; ACTION_DIAL does not place the call itself.
            contactWorker(userId, callId, listPosition);
            callupDialog.dismiss();
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
            context.startActivity(intent);
        }

    }

    //点击打了电话之后访问该接口
    private void contactWorker(long userid, long callid, int list_position) {

        // The body is a JSON object with the called worker as providerId and the logged-in user as
        // webUserId; for example, callid 12 and userid 7 give providerId 12 and webUserId 7.
        Map<String, Object> params = new HashMap<>();
        params.put("providerId", callid);
        params.put("webUserId", userid);
        String paramsJson = JSON.toJSONString(params);
        LogUtils.logError("JSON", paramsJson);

        OkHttpClientManager.postAsync(RequestFactory.getRequestFactory().socketServerWww +
                "home/follow/contact", paramsJson, new MyResultCallback<GetConsultCallBackBean>() {

            @Override
            public void onError(Request request, Exception e) {
                // A failed post is logged and toasted; the dialer has already been opened by then,
                // so the call proceeds either way.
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
