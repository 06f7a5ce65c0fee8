/*
 * Fills a list of construction workers for a budget, one row per BudgetDemandServiceWorkerVO, and
 * turns taps in a row into server calls or messages for the host. getView reuses rows through a
 * tagged ViewHolder, writes name, skill, cost and install details, and attaches click listeners
 * that capture that row's worker and position. Follow, unfollow, employ and unEmploy run async
 * requests through OkHttpClientManager and report success only by posting a Message to the Handler
 * given to the constructor: what 5 for follow state, 4 for employment and 0 for changing the
 * worker. The adapter never edits its list, so the host must update the data and refresh. The
 * call-up action shows a CallupDialog whose button records the contact on the server and then
 * opens the dialer.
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
import com.melvirex.littlebearqueryplatformproject.base.BaseApplication;
import com.melvirex.littlebearqueryplatformproject.base.MyResultCallback;
import com.melvirex.littlebearqueryplatformproject.base.NotLogin;
import com.melvirex.littlebearqueryplatformproject.controler.OkHttpClientManager;
import com.melvirex.littlebearqueryplatformproject.model.bean.ResponseBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.homepage.designer.DesignerCoastCallBacjBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.personalcenter.GetConsultCallBackBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.vo.BudgetDemandServiceWorkerVO;
import com.melvirex.littlebearqueryplatformproject.model.client.RequestFactory;
import com.melvirex.littlebearqueryplatformproject.model.db.Settings;
import com.melvirex.littlebearqueryplatformproject.model.utils.BitmapUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.LogUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.StrUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.ToastUtils;
import com.melvirex.littlebearqueryplatformproject.view.dialog.CallupDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class ConstructionWorkerAdapter extends BaseAdapter {
    /**
     * Used to inflate rows, show toasts and start the login and dialer activities.
     */
    Context context;
    /**
     * The constructor stores the caller's list reference in place of this empty one, so changes
     * the caller makes show on the next refresh; getCount and getItem read it directly.
     */
    private List<BudgetDemandServiceWorkerVO> budgetServiceWorkers = new ArrayList<>();
    /**
     * Every success path of a row action posts to this handler, so it must be set before any row
     * is tapped.
     */
    private Handler handler;
    /**
     * Holds the dialog opened most recently; MyClickListener dismisses whatever this field points
     * to when its button is pressed.
     */
    private CallupDialog callupDialog;

    public ConstructionWorkerAdapter(Context context, List<BudgetDemandServiceWorkerVO> budgetServiceWorkers, Handler handler) {
        this.context = context;
        this.budgetServiceWorkers = budgetServiceWorkers;
        this.handler = handler;
    }

    @Override
    public int getCount() {
        return budgetServiceWorkers.size();
    }

    @Override
    public Object getItem(int position) {
        return budgetServiceWorkers.get(position);
    }

    @Override
    public long getItemId(final int position) {
        // The id is just the index, so ids do not stay with a worker when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The worker is read by position on every call, and each bind below writes this worker's
        // data into the reused row.
        final BudgetDemandServiceWorkerVO budgetServiceWorker = budgetServiceWorkers.get(position);
        ViewHolder holder;
        if (convertView == null) {
            // Inflated with a null parent, so the root's layout_ attributes from XML are not
            // applied against the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.worker_list_item_layout, null);
            // ViewHolder's constructor already binds the fields through ButterKnife from these
            // ids; the findViewById lines then set the same fields from the same view.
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
            holder.followLayout = (LinearLayout) convertView.findViewById(R.id.follow_layout);
            holder.callupLayout = (LinearLayout) convertView.findViewById(R.id.callup_layout);
            holder.workerMsgLayout = (FrameLayout) convertView.findViewById(R.id.worker_msg_layout);
            holder.noIncluddInstallLayout = (LinearLayout) convertView.findViewById(R.id.no_includd_install_layout);
            holder.noIncluddInstallLayoutWorkDayTv = (TextView) convertView.findViewById(R.id.no_includd_install_layout_work_day_tv);
            holder.noIncluddInstallLayoutProjectNumTv = (TextView) convertView.findViewById(R.id.no_includd_install_layout_project_num_tv);
            holder.workerBottomLaoutCancleEmployFl = (FrameLayout) convertView.findViewById(R.id.worker_bottom_laout_cancle_employ_fl);
            holder.workerBottomLaoutEmployTv = (TextView) convertView.findViewById(R.id.worker_bottom_layout_employ_tv);
            // The tag is what lets a recycled convertView find its holder in the else branch.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.workerNameTv.setText(budgetServiceWorker.getUserName());
        // getUnEmploy true means the worker is not employed, so the button offers 启用雇佣 and the
        // cost shows 自己负责 instead of an amount.
        if (budgetServiceWorker.getBudgetSearchVo().getUnEmploy()) {
            holder.workerBottomLaoutEmployTv.setText("启用雇佣");
            holder.workerBottomLaoutAllcoastTv.setText("自己负责");

        } else {
            holder.workerBottomLaoutEmployTv.setText("取消雇佣");
            // Cost is price times quantity as doubles, grouped by thousands with at most two
            // decimals. For example, price 1250.5 and quantity 4 give 5002.0, shown as ￥5,002, and
            // a product of 333.333 shows as ￥333.33.
            holder.workerBottomLaoutAllcoastTv.setText("￥" + new DecimalFormat("###,###,###.##").format(budgetServiceWorker.getBudgetSearchVo().getPrice().doubleValue() * budgetServiceWorker.getBudgetSearchVo().getQuantity().doubleValue()));

        }
        // Shows the change-worker strip only on the last row, such as position 4 of 5; the install
        // check below sets the same layout's visibility again, and its choice is the one that
        // stays.
        if (budgetServiceWorkers.size() == position + 1) {
            holder.workerLayoutChangeMsgLayout.setVisibility(View.VISIBLE);
        } else {
            holder.workerLayoutChangeMsgLayout.setVisibility(View.GONE);
        }
        BitmapUtils.displayImage(context, holder.workerListWorkerHeadimg, R.mipmap.img_default_head, budgetServiceWorker.getPicUrl());
        // The row named 平台均价 has no follow or call actions. They are made INVISIBLE rather than
        // GONE, so they still take their space and the row keeps its shape. That row's type name
        // comes from getWorkerTypeName instead of a skill.
        if (!budgetServiceWorker.getUserName().equals("平台均价")) {
            holder.followLayout.setVisibility(View.VISIBLE);
            holder.callupLayout.setVisibility(View.VISIBLE);
            holder.workerBottomLaoutTypeNameTv.setText("施工" + budgetServiceWorker.getBudgetSearchVo().getWorkCostTime() + "天");
            holder.workerBottomLaoutWorkNumberTv.setText("项目数量" + budgetServiceWorker.getBudgetSearchVo().getBudgetMaterials().size() + "项");
            // Only the first skill entry is used; with an empty list, the type, consult, fans and
            // follow views keep whatever they last showed.
            if (budgetServiceWorker.getMySkillsVO().size() > 0) {
                holder.workerTypeNameTv.setText(budgetServiceWorker.getMySkillsVO().get(0).getMainSkillName());
                holder.workerConsultNumberTv.setText(budgetServiceWorker.getMySkillsVO().get(0).getConsultNum() + "");
                holder.workerFansNumberTv.setText(budgetServiceWorker.getMySkillsVO().get(0).getFollowNum() + "");
                // The follow state picks both the background and the icon, so the two change
                // together.
                if (budgetServiceWorker.getMySkillsVO().get(0).isFollowStatus()) {
                    holder.workerIslikeLayoutBgFl.setBackgroundResource(R.drawable.design_coast_islike_selected_bg);
                    holder.workerIslikeImg.setImageResource(R.mipmap.is_like_liked_img);
                } else {
                    holder.workerIslikeLayoutBgFl.setBackgroundResource(R.drawable.rb_switch_unselect);
                    holder.workerIslikeImg.setImageResource(R.mipmap.is_like_img);
                }
            }

        } else {
            holder.followLayout.setVisibility(View.INVISIBLE);
            holder.callupLayout.setVisibility(View.INVISIBLE);
            holder.workerTypeNameTv.setText(budgetServiceWorker.getWorkerTypeName());
            holder.workerBottomLaoutTypeNameTv.setText("施工" + budgetServiceWorker.getBudgetSearchVo().getWorkCostTime() + "天");
            holder.workerBottomLaoutWorkNumberTv.setText("项目数量" + budgetServiceWorker.getBudgetSearchVo().getBudgetMaterials().size() + "项");
        }
        // includeInstall swaps the worker message area and change strip for the compact layout,
        // which repeats the days and item count; otherwise the reverse holds.
        if (budgetServiceWorker.getBudgetSearchVo().getIncludeInstall()) {
            holder.noIncluddInstallLayout.setVisibility(View.VISIBLE);
            holder.workerMsgLayout.setVisibility(View.GONE);
            holder.workerLayoutChangeMsgLayout.setVisibility(View.GONE);
            holder.noIncluddInstallLayoutWorkDayTv.setText("施工" + budgetServiceWorker.getBudgetSearchVo().getWorkCostTime() + "天");
            holder.noIncluddInstallLayoutProjectNumTv.setText("项目数量" + budgetServiceWorker.getBudgetSearchVo().getBudgetMaterials().size() + "项");

        } else {
            holder.noIncluddInstallLayout.setVisibility(View.GONE);
            holder.workerMsgLayout.setVisibility(View.VISIBLE);
            holder.workerLayoutChangeMsgLayout.setVisibility(View.VISIBLE);
        }
        // Listeners are set again on every bind so that a recycled row acts on its current worker
        // and position, not the ones it was first created for.
        holder.workerBottomLaoutChangeWorkerFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks the host to change this worker through what 0, passing only the worker type
                // code under worker_type.
                Message message = new Message();
                Bundle bundle = new Bundle();
                bundle.putString("worker_type", budgetServiceWorker.getWorkerTypeCode());
                message.setData(bundle);
                message.what = 0;
                handler.sendMessage(message);
            }
        });
        holder.workerIslikeLayoutBgFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click does nothing without a skill entry; otherwise the current follow state
                // chooses unfollow or follow for the first skill's user id.
                if (budgetServiceWorker.getMySkillsVO().size() > 0) {
                    if (budgetServiceWorker.getMySkillsVO().get(0).isFollowStatus()) {
                        unfollow(budgetServiceWorker.getMySkillsVO().get(0).getUserId() + "", position);
                    } else {
                        follow(budgetServiceWorker.getMySkillsVO().get(0).getUserId() + "", position);
                    }
                }

            }
        });
        holder.workerCallUpFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (budgetServiceWorker.getMySkillsVO().size() > 0) {
                    // The dialog shows the first skill's image, skill name, user name and mobile.
                    // Its button listener also carries the logged-in user id from Settings USER_ID
                    // and the worker's user id for the contact record.
                    callupDialog = new CallupDialog(context, budgetServiceWorker.getMySkillsVO().get(0).getImg(), budgetServiceWorker.getMySkillsVO().get(0).getMainSkillName(), budgetServiceWorker.getMySkillsVO().get(0).getUsername(), budgetServiceWorker.getMySkillsVO().get(0).getMobile(), new MyClickListener(budgetServiceWorker.getMySkillsVO().get(0).getMobile(), Settings.getLong("USER_ID"), budgetServiceWorker.getMySkillsVO().get(0).getUserId(), position));
                    Window window = callupDialog.getWindow();
                    // Placed at the bottom of the window with the AnimBottom window animation.
                    window.setGravity(Gravity.BOTTOM);
                    window.setWindowAnimations(R.style.AnimBottom);
                    callupDialog.show();
                }
            }
        });
        holder.workerBottomLaoutCancleEmployFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An unemployed row calls employ and an employed row calls unEmploy, both with the
                // budget id from the worker's search VO.
                if (budgetServiceWorker.getBudgetSearchVo().getUnEmploy()) {
                    employ(budgetServiceWorker.getBudgetSearchVo().getId(), position);
                } else {
                    unEmploy(budgetServiceWorker.getBudgetSearchVo().getId(), position);
                }
            }
        });

        return convertView;
    }

    /**
     * 关注
     */
    private void follow(String userid, final int position) {
        // This is a GET with the user id in the path. Status code 3 means not logged in and opens
        // the login screen with the "designerCoastActivity" marker. Code 0 is reported to the
        // host as a successful follow; any other code shows nothing.
        String url = RequestFactory.getRequestFactory().socketServerWww + "home/follow/to/" + userid;
        OkHttpClientManager.getAsync(url, new MyResultCallback<DesignerCoastCallBacjBean>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showShortToast(context, "服务器繁忙或网络超时，请重试");
            }

            @Override
            public void onResponse(DesignerCoastCallBacjBean response) {
                if (response.getStatus().getCode() == 3) {
                    ToastUtils.showShortToast(context, "未登录，请先登录");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("intent_login", "designerCoastActivity");
                    context.startActivity(intent);
                } else if (response.getStatus().getCode() == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("followStatus", true);
                    // position is the row index captured when the listener was last set, so the
                    // host applies the change to whatever worker sits at that index.
                    bundle.putInt("position", position);
                    Message message = new Message();
                    message.what = 5;
                    message.setData(bundle);
                    handler.sendMessage(message);
                }
            }
        });
    }

    /**
     * 取消关注
     */
    private void unfollow(String userid, final int position) {
        // This mirrors follow. Only code 0 reports followStatus false for the row.
        String url = RequestFactory.getRequestFactory().socketServerWww + "home/follow/clickToUnFollow/" + userid;
        OkHttpClientManager.getAsync(url, new MyResultCallback<ResponseBean>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showShortToast(context, "服务器繁忙或网络超时，请重试");
            }

            @Override
            public void onResponse(ResponseBean response) {
                if (response.getStatus().getCode() == 3) {
                    ToastUtils.showShortToast(context, "未登录，请先登录");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("intent_login", "designerCoastActivity");
                    context.startActivity(intent);
                } else if (response.getStatus().getCode() == 0) {
                    Bundle bundle = new Bundle();
                    // Same what 5 message as follow, so the host tells the two apart only by the
                    // followStatus value.
                    bundle.putBoolean("followStatus", false);
                    bundle.putInt("position", position);
                    Message message = new Message();
                    message.what = 5;
                    message.setData(bundle);
                    handler.sendMessage(message);
                }
            }
        });
    }

    /**
     * Holds one row's views so that a reused row skips the lookups; it is stored as the row view's
     * tag.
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
        @BindView(R.id.follow_layout)
        LinearLayout followLayout;
        @BindView(R.id.callup_layout)
        LinearLayout callupLayout;
        @BindView(R.id.worker_msg_layout)
        FrameLayout workerMsgLayout;
        @BindView(R.id.no_includd_install_layout_work_day_tv)
        TextView noIncluddInstallLayoutWorkDayTv;
        @BindView(R.id.no_includd_install_layout_project_num_tv)
        TextView noIncluddInstallLayoutProjectNumTv;
        @BindView(R.id.no_includd_install_layout)
        LinearLayout noIncluddInstallLayout;
        @BindView(R.id.worker_bottom_laout_cancle_employ_fl)
        FrameLayout workerBottomLaoutCancleEmployFl;
        @BindView(R.id.worker_bottom_layout_employ_tv)
        TextView workerBottomLaoutEmployTv;


        ViewHolder(View view) {
            // Fills every @BindView field from the given row view; an id missing from the layout
            // throws here.
            ButterKnife.bind(this, view);
        }


    }


    /**
     * Created once per opened dialog, holding what the call button needs; it dismisses through the
     * adapter's callupDialog field, not a dialog reference of its own.
     */
    private class MyClickListener implements View.OnClickListener {
        private String phoneNumber;
        /**
         * The logged-in user, sent as webUserId.
         */
        private long userId;
        /**
         * The worker's user id, sent as providerId.
         */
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
            // Records the contact first, but the request is async, so the dialer opens without
            // waiting and a failure only shows a toast.
            contactProvider(userId, callId, listPosition);
            callupDialog.dismiss();
            // ACTION_DIAL only puts the number into the dialer; the user still places the call.
            Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + phoneNumber));
            context.startActivity(intent);

        }
    }

    /**
     * 拨打电话前向服务器记录当前用户与服务者的联系
     */
    private void contactProvider(long userid, long callid, final int list_position) {
        // The body holds two ids; for worker 42 and user 7 it carries providerId 42 and webUserId
        // 7.
        Map<String, Object> list = new HashMap<>();
        list.put("providerId", callid);
        list.put("webUserId", userid);

        String paramsJson = JSON.toJSONString(list);

        LogUtils.logError("JSON", paramsJson);

        String url = RequestFactory.getRequestFactory().socketServerWww + "home/follow/contact";
        OkHttpClientManager.postJsonAsync(url, paramsJson, new MyResultCallback<GetConsultCallBackBean>() {
            @Override
            public void onError(Request request, Exception e) {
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

    /**
     * 取消雇佣
     */
    private void unEmploy(long budgetid, final int position) {
        // The body copies the query's demand service id, lift, acreage and floor from Settings as
        // strings, the same fields employ sends.
        Map<String, Object> list = new HashMap<>();
        list.put("demandServiceId", Settings.getString("QUARY_DEMANDSERVICEID"));
        list.put("hasLift", Settings.getString("QUARY_HASLIFT"));
        list.put("originAcreage", Settings.getString("QUARY_ACREAGE"));
        list.put("originFloor", Settings.getString("QUARY_FLOOR"));
        // oid is added only when non-empty, so the key is left out rather than sent blank.
        if (!StrUtils.isEmpty(BaseApplication.oid)) {
            list.put("oid", BaseApplication.oid);
        }

        String paramsJson = JSON.toJSONString(list);
        LogUtils.logError("STR", paramsJson);

        // The budget id goes in the path, not the body.
        String url = RequestFactory.getRequestFactory().socketServerWww + "home/price/unEmploy/" + budgetid;
        OkHttpClientManager.postJsonAsync(url, paramsJson, new MyResultCallback<ResponseBean>() {
            @Override
            public void onError(Request request, Exception e) {
                LogUtils.logError("ERROR", e.getMessage());
                ToastUtils.showShortToast(context, "服务器繁忙或网络超时，请重试");
            }

            @Override
            public void onResponse(ResponseBean response) {
                if (response.getStatus().getCode() == 0) {
                    Message message = new Message();
                    Bundle bundle = new Bundle();
                    // On success this posts what 4 with isEmploy true and the row position; employ
                    // posts the same message with false.
                    bundle.putBoolean("isEmploy", true);
                    bundle.putInt("position", position);
                    message.setData(bundle);
                    message.what = 4;
                    handler.sendMessage(message);

                } else if (response.getStatus().getCode() == 3) {
                    // Code 3 goes to login through NotLogin, while follow starts LoginActivity
                    // itself; any other code is ignored.
                    NotLogin.goToLogin(context);
                }
            }
        });

    }

    /**
     * 启用雇佣
     */
    private void employ(long budgetid, final int position) {
        Map<String, Object> list = new HashMap<>();
        list.put("demandServiceId", Settings.getString("QUARY_DEMANDSERVICEID"));
        list.put("hasLift", Settings.getString("QUARY_HASLIFT"));
        list.put("originAcreage", Settings.getString("QUARY_ACREAGE"));
        list.put("originFloor", Settings.getString("QUARY_FLOOR"));
        if (!StrUtils.isEmpty(BaseApplication.oid)) {
            list.put("oid", BaseApplication.oid);
        }

        String paramsJson = JSON.toJSONString(list);
        LogUtils.logError("STR", paramsJson);

        String url = RequestFactory.getRequestFactory().socketServerWww + "home/price/employ/" + budgetid;
        OkHttpClientManager.postJsonAsync(url, paramsJson, new MyResultCallback<ResponseBean>() {
            @Override
            public void onError(Request request, Exception e) {
                LogUtils.logError("ERROR", e.getMessage());
                ToastUtils.showShortToast(context, "服务器繁忙或网络超时，请重试");
            }

            @Override
            public void onResponse(ResponseBean response) {
                if (response.getStatus().getCode() == 0) {
                    Message message = new Message();
                    Bundle bundle = new Bundle();
                    // Mirrors unEmploy, but a success reports isEmploy false.
                    bundle.putBoolean("isEmploy", false);
                    bundle.putInt("position", position);
                    message.setData(bundle);
                    message.what = 4;
                    handler.sendMessage(message);

                } else if (response.getStatus().getCode() == 3) {
                    NotLogin.goToLogin(context);
                }
            }
        });
    }

}
