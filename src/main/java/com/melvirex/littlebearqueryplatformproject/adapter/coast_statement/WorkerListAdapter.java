/*
 * Feeds a ListView with one row per MyPartnerVO, showing avatar, name, consult count, follower
 * count and a follow toggle. Tapping the toggle sends an asynchronous follow or unfollow request.
 * On success it posts a Message with what 4 to the caller's Handler and does not change the row or
 * the entity itself. Tapping the call button opens a CallupDialog whose MyClickListener records
 * the contact with the server, dismisses the dialog and opens the dialer. The callupDialog field
 * is shared between the two steps: getView creates it and MyClickListener later dismisses it.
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
import com.melvirex.littlebearqueryplatformproject.model.bean.vo.MyPartnerVO;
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

public class WorkerListAdapter extends BaseAdapter {
        /**
         * Used to inflate rows, show toasts and start activities, so it must be able to start
         * activities such as LoginActivity and the dialer.
         */
        Context context;
        private CallupDialog callupDialog;
        private ArrayList<MyPartnerVO> workerList = new ArrayList<>();
/**
 * Receives the what 4 follow-result messages. The code that acts on them lives with the caller.
 */
private Handler handler;
        public WorkerListAdapter(Context mContext, ArrayList<MyPartnerVO> workerList, Handler mHandler) {
            this.context = mContext;
            this.workerList = workerList;
            handler=mHandler;
        }
/**
 * Only swaps the backing reference and triggers no refresh. Rows built from the old list stay on
 * screen until getView runs again.
 */
public  void setWorkerList(ArrayList<MyPartnerVO> list){
        this.workerList=list;
        }
        @Override
        public int getCount() {
            // A null list given to the constructor or setWorkerList makes this throw.
            return workerList.size();
        }

        @Override
        public Object getItem(int position) {
            return workerList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the id, so ids are not tied to a particular worker when the
            // list changes.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
        // Captured by the click listeners below, so each tap acts on the worker shown in this row
        // at bind time.
        final MyPartnerVO entity=workerList.get(position);
            // A recycled row already carries its ViewHolder as a tag. Only a fresh row is inflated
            // and has its views looked up.
            if (convertView == null) {
                //2,找ListView的父容器--即设计师的父布局(the item layout in the ListView)
                convertView = LayoutInflater.from(context).inflate(R.layout.designer_list_item_layout, null);
                // 步骤三：找儿子(子控件)。
                //3,初始化holder,把convertView传给ViewHolder.
                holder = new ViewHolder(convertView);
                // The ViewHolder constructor has already bound these fields through ButterKnife.
                // These lookups assign the same views again.
                holder.designListDesignerHeadimg = (SimpleDraweeView) convertView.findViewById(R.id.design_list_designer_headimg);
                holder.designCoastDesignerNameTv = (TextView) convertView.findViewById(R.id.design_coast_designer_name_tv);
                holder.designCoastConsultNumberTv = (TextView) convertView.findViewById(R.id.design_coast_consult_number_tv);
                holder.designCoastFansNumberTv = (TextView) convertView.findViewById(R.id.design_coast_fans_number_tv);
                holder.designCoastPriceLayout = (LinearLayout) convertView.findViewById(R.id.design_coast_price_layout);
                holder.designCoastIslikeLayoutBgFl = (FrameLayout) convertView.findViewById(R.id.design_coast_islike_layout_bg_fl);
                holder.designCoastIslikeImg = (ImageView) convertView.findViewById(R.id.design_coast_islike_img);
                holder.designCoastCallUpFl = (FrameLayout) convertView.findViewById(R.id.design_coast_call_up_fl);
                // 把HolderView对象设置成“标签”，存储给convertView.
                convertView.setTag(holder);
            } else {
                // 此为“回收利用”convertView对象，由于之前见过，所以找抽屉取钥匙即可
                holder = (ViewHolder) convertView.getTag();
                // 但不用再找儿子(不用初始化了)，因为之前已找过了。
            }
            // 3,获取数据。
            holder.designCoastPriceLayout.setVisibility(View.INVISIBLE);
            // The avatar URL is the server image prefix joined to the worker's relative img path.
            // The default head image is passed in alongside it.
            BitmapUtils.displayImage(context, holder.designListDesignerHeadimg, R.mipmap.img_default_head, RequestFactory.getRequestFactory().socketServerImg + entity.getWebUser().getImg());
            holder.designCoastDesignerNameTv.setText(entity.getWebUser().getTrueName());
            // Appending "" turns the number into a String, so setText(CharSequence) is called.
            // Passing the bare int would pick setText(int) and treat the count as a resource id.
            holder.designCoastConsultNumberTv.setText(entity.getConsultNum() + "");
            holder.designCoastFansNumberTv.setText(entity.getFollowNum() + "");
            // Both branches set the background and the icon. Because of this, a recycled row never
            // keeps the liked look of the worker it showed before.
            if (entity.isFollowStatus()) {
                holder.designCoastIslikeLayoutBgFl.setBackgroundResource(R.drawable.design_coast_islike_selected_bg);
                holder.designCoastIslikeImg.setImageResource(R.mipmap.is_like_liked_img);
            } else {
                holder.designCoastIslikeLayoutBgFl.setBackgroundResource(R.drawable.rb_switch_unselect);
                holder.designCoastIslikeImg.setImageResource(R.mipmap.is_like_img);
            }
            // The listener is replaced on every bind, so a recycled row never calls the previous
            // worker or uses the previous position.
            holder.designCoastCallUpFl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //弹出电话联系Dialog
                    callupDialog = new CallupDialog(context, entity.getWebUser().getImg(),
                            entity.getMySkillsVO().getMainSkillName(), entity.getWebUser().getTrueName(),
                            entity.getWebUser().getMobile(),
                            new MyClickListener(entity.getWebUser().getMobile(),
                                    Settings.getLong("USER_ID"), entity.getWebUser().getId(), position));
                    // Gravity and animation are set on the dialog's window before show(), so the
                    // dialog slides in at the bottom of the screen.
                    Window window = callupDialog.getWindow();
                    //设置窗口在底部显示
                    window.setGravity(Gravity.BOTTOM);
                    window.setWindowAnimations(R.style.AnimBottom);
                    callupDialog.show();
                }
            });
            // The current followStatus decides which request to send. The entity is not updated
            // here, so a second tap before the list is refreshed sends the same request again.
            holder.designCoastIslikeLayoutBgFl.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    //关注或取消关注
                    if (entity.isFollowStatus()) {
                        unfollowWorker(entity.getWebUser().getId(), position);
                    } else {
                        // The id is unboxed explicitly here. The call above unboxes it implicitly,
                        // and either one throws if the id is null.
                        followWorker(entity.getWebUser().getId().longValue(), position);
                    }
                }
            });
            return convertView;
        }

    /**
     * 关注
     *
     * @param position 列表中的位置
     */
    private void followWorker(long userid, final int position) {
        // An async GET whose callback runs the toast, login or handler step. The worker id is the
        // last path segment, e.g. id 42 gives ".../home/follow/to/42".
        OkHttpClientManager.getAsync(RequestFactory.getRequestFactory().socketServerWww + "home/follow/to/" + userid, new MyResultCallback<DesignerCoastCallBacjBean>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showShortToast(context, "服务器繁忙或网络超时，请重试");

            }

            @Override
            public void onResponse(DesignerCoastCallBacjBean response) {
                // Status code 3 means not logged in. It opens LoginActivity with a marker extra
                // and sends no handler message. Only code 0 counts as success.
                if (response.getStatus().getCode() == 3) {
                    ToastUtils.showShortToast(context, "未登录，请先登录");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("intent_login", "designerCoastActivity");
                    context.startActivity(intent);
                } else if (response.getStatus().getCode() == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("followStatus", true);
                    bundle.putInt("position", position);
                    Message message = new Message();
                    // Follow and unfollow both use what 4. The handler tells them apart by the
                    // followStatus boolean and finds the row through position.
                    message.what = 4;
                    message.setData(bundle);
                    handler.sendMessage(message);

                }
            }
        });
    }

    /**
     * 取消关注
     *
     * @param position 列表中的位置
     */
    private void unfollowWorker(long userid, final int position) {
        // Mirrors followWorker with the unfollow path and a plain ResponseBean. On success
        // followStatus is false.
        OkHttpClientManager.getAsync(RequestFactory.getRequestFactory().socketServerWww + "home/follow/clickToUnFollow/" + userid, new MyResultCallback<ResponseBean>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showShortToast(context, "服务器繁忙或网络超时，请重试");

            }

            @Override
            public void onResponse(ResponseBean response) {
                // Same handling as in followWorker: code 3 sends the user to login, code 0
                // notifies the handler, and any other code does nothing.
                if (response.getStatus().getCode() == 3) {
                    ToastUtils.showShortToast(context, "未登录，请先登录");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("intent_login", "designerCoastActivity");
                    context.startActivity(intent);
                } else if (response.getStatus().getCode() == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("followStatus", false);
                    bundle.putInt("position", position);
                    Message message = new Message();
                    message.what = 4;
                    message.setData(bundle);
                    handler.sendMessage(message);

                }
            }
        });
    }

    /**
     * 点击联系，记录咨询数
     */
    private void contactWorker(long userid, long callid, final int list_position) {
        // 创建一个Map
        Map<String, Object> list = new HashMap<>();
        // MyClickListener passes the current user's id from Settings "USER_ID" as userid and the
        // worker's id as callid. So for user 7 calling worker 42, the body holds providerId 42 and
        // webUserId 7.
        list.put("providerId", callid);
        list.put("webUserId", userid);
        String paramsJson = JSON.toJSONString(list);
        LogUtils.logError("JSON", paramsJson);
        // The request is sent asynchronously. Nothing waits for it, so the dialer may open before
        // the server has recorded the contact.
        OkHttpClientManager.postJson(RequestFactory.getRequestFactory().socketServerWww + "home/follow/contact",
                paramsJson, new MyResultCallback<GetConsultCallBackBean>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        LogUtils.logError("ERROR", e.getMessage());
                        ToastUtils.showShortToast(context, "服务器繁忙或网络超时，请重试");
                    }

                    @Override
                    public void onResponse(GetConsultCallBackBean response) {
                        // A successful record is silent. Any other status shows the server's own
                        // message text.
                        if (response.getStatus().getCode() != 0) {
                            ToastUtils.showShortToast(context, response.getStatus().getMsg());
                        }
                    }
                });
    }
    /**
     * Holds the values fixed when the dialog was created, so a tap inside the dialog uses that
     * worker's number and ids.
     */
    private class MyClickListener implements View.OnClickListener {
        private String phoneNumber;
        private long userId;
        private long callId;
        private int listPosition;

        public MyClickListener(String phone_number, long userid, long callid, int list_position) {
            this.phoneNumber = phone_number;
            this.userId = userid;
            this.callId = callid;
            this.listPosition = list_position;
        }

        @Override
        public void onClick(View v) {
            // The contact is recorded before dialing, and the result only matters if it fails.
            contactWorker(userId, callId, listPosition);
            // Dismisses whatever dialog the shared field holds, which is the one most recently
            // opened from this adapter.
            callupDialog.dismiss();
            // 调用系统拨号盘，填入电话号码
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
            context.startActivity(intent);
        }

    }

    static class ViewHolder {
        @BindView(R.id.design_coast_consult_number_tv)
        TextView designCoastConsultNumberTv;
        @BindView(R.id.design_coast_call_up_fl)
        FrameLayout designCoastCallUpFl;
        @BindView(R.id.design_coast_designer_name_tv)
        TextView designCoastDesignerNameTv;
        @BindView(R.id.design_coast_fans_number_tv)
        TextView designCoastFansNumberTv;
        @BindView(R.id.design_coast_price_layout)
        LinearLayout designCoastPriceLayout;
        @BindView(R.id.design_coast_islike_img)
        ImageView designCoastIslikeImg;
        @BindView(R.id.design_coast_islike_layout_bg_fl)
        FrameLayout designCoastIslikeLayoutBgFl;
        @BindView(R.id.design_list_designer_headimg)
        SimpleDraweeView designListDesignerHeadimg;
        ViewHolder(View view) {
            // Fills the annotated fields through the generated
            // WorkerListAdapter$ViewHolder_ViewBinding. The returned Unbinder is discarded, so
            // unbind() is never called for this holder.
            ButterKnife.bind(this, view);
        }
    }
}
