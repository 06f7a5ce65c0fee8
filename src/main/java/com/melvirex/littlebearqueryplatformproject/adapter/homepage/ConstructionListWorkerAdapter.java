/*
 * Fills one list row per BudgetDemandServiceWorkerVO and wires the row's follow and call buttons
 * to server requests. getView reuses a row's ViewHolder through the view tag, resets every view it
 * sets, and takes the avatar, skill name and counts from the first skill entry. Follow and
 * unfollow results are not applied here. On success they send a Message with what = 4, carrying
 * position and the new followStatus, to the Handler given at construction. The call button opens a
 * CallupDialog whose action reports the contact to the server and opens the phone dialer.
 */
package com.melvirex.littlebearqueryplatformproject.adapter.homepage;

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

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class ConstructionListWorkerAdapter extends BaseAdapter{

    /**
     * Used to inflate rows, show toasts and start the login and dialer activities.
     */
    Context context;

    /**
     * Backs getCount, getItem and getView. The constructor and setWorkerList replace it with the
     * caller's list, so the empty ArrayList is only a default, and a null list would make getCount
     * throw.
     */
    private List<BudgetDemandServiceWorkerVO> workerList =new ArrayList<>();

    /**
     * Receives the what = 4 follow-result messages. A null Handler would make a successful follow
     * or unfollow throw inside the response callback.
     */
    private Handler handler;

    /**
     * Holds only the most recently opened call dialog. MyClickListener dismisses whatever this
     * field holds when its action is tapped.
     */
    private CallupDialog callupDialog;


    public ConstructionListWorkerAdapter(Context context, List<BudgetDemandServiceWorkerVO> budgetDemandServiceWorkerVOs, Handler mHandler){
        this.context = context;
        workerList = budgetDemandServiceWorkerVOs;
        handler = mHandler;
    }

    /**
     * Swaps the list without notifying the view, so the caller must call notifyDataSetChanged for
     * the rows to redraw.
     */
    public void setWorkerList(List<BudgetDemandServiceWorkerVO> workerList) {
        this.workerList = workerList;
    }

    @Override
    public int getCount() {
        return workerList.size();
    }

    @Override
    public Object getItem(int position) {
        return workerList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are simply positions, so they do not stay attached to a worker when the list
        // changes.
        return position;
    }



    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The item is read before the row is prepared, so position must lie within workerList.
        final BudgetDemandServiceWorkerVO vo = workerList.get(position);
        final ConstructionListWorkerAdapter.ViewHolder holder;
        // A null convertView means a new row: it is inflated, given a holder, and the holder is
        // stored as the tag for later reuse. The ViewHolder constructor already binds the fields
        // through ButterKnife, so the findViewById calls below set the same fields a second time.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.worker_list_item_layout, null);
            holder = new ConstructionListWorkerAdapter.ViewHolder(convertView);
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
            holder.followLayout = (LinearLayout) convertView.findViewById(R.id.follow_layout);
            holder.callupLayout = (LinearLayout) convertView.findViewById(R.id.callup_layout);
            holder.line = (View) convertView.findViewById(R.id.line);
            holder.workerBottomLaoutCancleEmployFl = (FrameLayout) convertView.findViewById(R.id.worker_bottom_laout_cancle_employ_fl);

            convertView.setTag(holder);
        } else {
            holder = (ConstructionListWorkerAdapter.ViewHolder) convertView.getTag();
        }

        // A recycled row still shows its previous worker's state, so every view touched here is
        // set on every call, in both branches.
        holder.workerBottomLaoutCancleEmployFl.setVisibility(View.GONE);

            holder.workerNameTv.setText(vo.getUserName());
            // The entry named 平台均价 hides the follow and call layouts, and INVISIBLE keeps their
            // space in the row. A null user name would throw here.
            if(!vo.getUserName().equals("平台均价")){
                holder.followLayout.setVisibility(View.VISIBLE);
                holder.callupLayout.setVisibility(View.VISIBLE);
            }else {
                holder.followLayout.setVisibility(View.INVISIBLE);
                holder.callupLayout.setVisibility(View.INVISIBLE);
            }
            // The count is shown as 项目数量N项. The fee uses DecimalFormat grouping with at most two
            // decimals, so 1234567.891 becomes ￥1,234,567.89 and 1500.5 becomes ￥1,500.5.
            holder.workerBottomLaoutWorkNumberTv.setText("项目数量"+vo.getAllProjNum()+"项");
            holder.workerBottomLaoutAllcoastTv.setText("￥"+new DecimalFormat("###,###,###.##").format(vo.getAllWorkFee()));
            holder.line.setVisibility(View.GONE);
            // Only the first skill entry supplies the avatar, skill name and counts. When the list
            // is empty, these views are cleared on this bind.
            if (vo.getMySkillsVO().size()>0) {
                // The image address is the image server base joined with the first skill's img
                // path.
                BitmapUtils.loadImage(context, holder.workerListWorkerHeadimg, R.mipmap.img_default_head, RequestFactory.getRequestFactory().socketServerImg + vo.getMySkillsVO().get(0).getImg());
                holder.workerTypeNameTv.setText(vo.getMySkillsVO().get(0).getMainSkillName());
                holder.workerConsultNumberTv.setText("" + vo.getMySkillsVO().get(0).getConsultNum());
                holder.workerFansNumberTv.setText("" + vo.getMySkillsVO().get(0).getFollowNum());

                holder.workerBottomLaoutTypeNameTv.setText(vo.getMySkillsVO().get(0).getMainSkillName());

            } else {
                holder.workerListWorkerHeadimg.setImageResource(R.mipmap.img_default_head);
                holder.workerTypeNameTv.setText("");
                holder.workerConsultNumberTv.setText("");
                holder.workerFansNumberTv.setText("");
                holder.workerBottomLaoutTypeNameTv.setText("");
            }
            // Both the change-worker frame and the cancel-employ frame are always hidden by this
            // adapter.
            holder.workerBottomLaoutChangeWorkerFl.setVisibility(View.GONE);


        // The follow state sets both the background and the icon, so a recycled row never keeps
        // another worker's look.
        if (vo.isFollowStatus()){
            holder.workerIslikeLayoutBgFl.setBackgroundResource(R.drawable.design_coast_islike_selected_bg);
            holder.workerIslikeImg.setImageResource(R.mipmap.is_like_liked_img);
        }else {
            holder.workerIslikeLayoutBgFl.setBackgroundResource(R.drawable.rb_switch_unselect);
            holder.workerIslikeImg.setImageResource(R.mipmap.is_like_img);
        }

        // Each bind replaces the listeners left by the row's previous item; the new ones capture
        // this vo and position. Whether a tap follows or unfollows is read from
        // vo.isFollowStatus() at click time. Because this adapter never changes vo, the flag only
        // flips if the handler's receiver updates the item.
        holder.workerIslikeLayoutBgFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vo.isFollowStatus()){
                    //取消关注
                    unfollowWorker("" + vo.getWebUserId(),position);

                }else {
                    //关注
                    followWorker(""+vo.getWebUserId(),position);
                }
            }
        });
        holder.workerCallUpFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored when the worker has no skill entry. The dialog shows the first
                // skill's image, skill name, true name and mobile. Its listener receives that
                // mobile, the USER_ID setting as the caller and the skill's userId as the worker
                // being called.
                if (vo.getMySkillsVO().size()>0) {
                    callupDialog = new CallupDialog(context, vo.getMySkillsVO().get(0).getImg(),
                            vo.getMySkillsVO().get(0).getMainSkillName(),
                            vo.getMySkillsVO().get(0).getTrueName(),
                            vo.getMySkillsVO().get(0).getMobile(),
                            new MyClickListener(vo.getMySkillsVO().get(0).getMobile(), Settings.getLong("USER_ID"), vo.getMySkillsVO().get(0).getUserId(),position));
                    // The window is set up before show, so the dialog opens at the bottom with the
                    // AnimBottom animation.
                    Window window = callupDialog.getWindow();
                    //设置显示位置和动画
                    window.setGravity(Gravity.BOTTOM);
                    window.setWindowAnimations(R.style.AnimBottom);
                    callupDialog.show();
                }
            }
        });

        return convertView;


    }

    /**
     * Handles the dialog's dial action, using the values captured when the dialog was opened
     * rather than reading the list again.
     */
    private class MyClickListener implements View.OnClickListener {
        private String phoneNumber;
        private long userId;
        private long callId;
        private int listPosition;

        public MyClickListener(String phone_number, long userid, long callid,int list_position) {
            this.phoneNumber = phone_number;
            this.userId = userid;
            this.callId = callid;
            this.listPosition = list_position;
        }

        @Override
        public void onClick(View v) {
            // The contact report is asynchronous, so the dialer opens without waiting for it, and
            // a failed report only shows a toast.
            contactWorker(userId, callId, listPosition);
            callupDialog.dismiss();
            // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call
            // to the user.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
            context.startActivity(intent);
        }
    }

        //关注
        private void followWorker(String userid, final int position){

            // The follow request posts, as JSON, the query values stored in Settings under the
            // QUARY_ keys. The worker id goes in the URL path.
            Map<String, Object> params = new HashMap<>();
            params.put("demandServiceId", Settings.getString("QUARY_DEMANDSERVICEID"));
            params.put("hasLift", Settings.getString("QUARY_HASLIFT"));
            params.put("originAcreage", Settings.getString("QUARY_ACREAGE"));
            params.put("originFloor", Settings.getString("QUARY_FLOOR"));
            String paramsJson = JSON.toJSONString(params);

            OkHttpClientManager.postJson(RequestFactory.getRequestFactory().socketServerWww + "home/follow/clickToFollow/"+userid, paramsJson,
                    new MyResultCallback<DesignerCoastCallBacjBean>() {


                        @Override
                        public void onError(Request request, Exception e) {

                            ToastUtils.showShortToast(context, "服务器繁忙或网络超时，请重试");

                        }

                        @Override
                        public void onResponse(DesignerCoastCallBacjBean response) {
                            // Status 3 means the user is not logged in: a toast is shown, then
                            // LoginActivity starts with the intent_login extra. Codes other than
                            // 3, 4 and 5 are ignored without any message.
                            if (response.getStatus().getCode() == 3) {
                                ToastUtils.showShortToast(context, "未登录，请先登录");
                                Intent intent = new Intent(context, LoginActivity.class);
                                intent.putExtra("intent_login", "designerCoastActivity");
                                context.startActivity(intent);
                            } else if (response.getStatus().getCode() == 4 || response.getStatus().getCode() == 5) {
                                // Status 4 (followed) or 5 (already followed) is a successful follow.
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("followStatus", true);
                                bundle.putInt("position",position);
                                // Follow and unfollow both use what = 4. The receiver tells them
                                // apart by the followStatus boolean and identifies the row by
                                // position.
                                Message message = new Message();
                                message.what = 4;
                                message.setData(bundle);
                                handler.sendMessage(message);

                            }
                        }
                    });
        }

        //取消关注
        private void unfollowWorker(String userid,final int position){
            // Unfollow is a GET with the worker id in the path and no body, unlike follow, which
            // posts the stored query values.
            OkHttpClientManager.get(RequestFactory.getRequestFactory().socketServerWww + "home/follow/clickToUnFollow/"+userid,
                    new MyResultCallback<ResponseBean>() {

                        @Override
                        public void onError(Request request, Exception e) {
                            ToastUtils.showShortToast(context, "服务器繁忙或网络超时，请重试");

                        }

                        @Override
                        public void onResponse(ResponseBean response) {
                            // Same login handling as following. Status 0 reports
                            // followStatus = false.
                            if (response.getStatus().getCode() == 3) {
                                ToastUtils.showShortToast(context, "未登录，请先登录");
                                Intent intent = new Intent(context, LoginActivity.class);
                                intent.putExtra("intent_login", "designerCoastActivity");
                                context.startActivity(intent);
                            } else if (response.getStatus().getCode() == 0) {
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("followStatus", false);
                                bundle.putInt("position",position);
                                Message message = new Message();
                                message.what = 4;
                                message.setData(bundle);
                                handler.sendMessage(message);
                            }


                        }
                    });
        }





    /**
     * 联系工长
     */
    private void contactWorker(long userid,long callid,final int list_position) {

        // providerId is the called worker's skill userId, and webUserId is the logged-in user's
        // USER_ID from Settings.
        Map<String, Object> params = new HashMap<>();
        params.put("providerId", callid);
        params.put("webUserId", userid);

        String paramsJson = JSON.toJSONString(params);
        LogUtils.logError("JSON", paramsJson);


        OkHttpClientManager.postJson(RequestFactory.getRequestFactory().socketServerWww + "home/follow/contact", paramsJson,
                new MyResultCallback<GetConsultCallBackBean>() {


                    @Override
                    public void onError(Request request, Exception e) {
                        LogUtils.logError("ERROR",e.getMessage());
                        ToastUtils.showShortToast(context, "服务器繁忙或网络超时，请重试");

                    }

                    @Override
                    public void onResponse(GetConsultCallBackBean response) {

                        // Any nonzero status shows the server's own message; success shows
                        // nothing.
                        if (response.getStatus().getCode()!=0){
                            ToastUtils.showShortToast(context,response.getStatus().getMsg());
                        }
                    }
                });

    }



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
        @BindView(R.id.line)
        View line;
        @BindView(R.id.follow_layout)
        LinearLayout followLayout;
        @BindView(R.id.callup_layout)
        LinearLayout callupLayout;
        @BindView(R.id.worker_bottom_laout_cancle_employ_fl)
        FrameLayout workerBottomLaoutCancleEmployFl;

        /**
         * Binding fails if any annotated id is missing from the row layout or has a different view
         * type. The Unbinder that bind returns is not kept.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
