/*
 * Shows the carry-fee breakdown for one carry item, named by the "carry_id" extra, with the
 * assigned worker's profile. From this screen the user can follow, call or replace that worker and
 * save the budget. onCreate starts the follow-list and detail requests. fillViews then sets the
 * shared materials, skill and carryFee fields, which the click listeners and the follow-list
 * callback read later. Replacement goes through RelpaceWorkerActivity, started from the change
 * button or from a list row via the Handler. A result code of 105 reloads the details and marks
 * the screen changed, so leaving it reports result 201 to the caller.
 */
package com.melvirex.littlebearqueryplatformproject.activity.coast_statement;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.activity.goods.ProductListActivity;
import com.melvirex.littlebearqueryplatformproject.activity.homepage.CoastStatementActivity;
import com.melvirex.littlebearqueryplatformproject.activity.homepage.MainActivity;
import com.melvirex.littlebearqueryplatformproject.activity.personal_center.BudgetSheetTitleActivity;
import com.melvirex.littlebearqueryplatformproject.activity.personal_center.PersonalCenterActivity;
import com.melvirex.littlebearqueryplatformproject.adapter.homepage.CarryFeeDetailListItemAdapter;
import com.melvirex.littlebearqueryplatformproject.base.BaseActivity;
import com.melvirex.littlebearqueryplatformproject.base.BaseApplication;
import com.melvirex.littlebearqueryplatformproject.base.MyResultCallback;
import com.melvirex.littlebearqueryplatformproject.base.NotLogin;
import com.melvirex.littlebearqueryplatformproject.controler.OkHttpClientManager;
import com.melvirex.littlebearqueryplatformproject.model.bean.ResponseBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.homepage.DemandDetail.BudgetDetailCallBackBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.homepage.GetAllFollowList;
import com.melvirex.littlebearqueryplatformproject.model.bean.homepage.designer.DesignerCoastCallBacjBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.personalcenter.GetConsultCallBackBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.vo.BudgetDemandServiceWorkerVO;
import com.melvirex.littlebearqueryplatformproject.model.bean.vo.BudgetMaterialVO;
import com.melvirex.littlebearqueryplatformproject.model.bean.vo.FollowVO;
import com.melvirex.littlebearqueryplatformproject.model.bean.vo.MySkillVO;
import com.melvirex.littlebearqueryplatformproject.model.client.RequestFactory;
import com.melvirex.littlebearqueryplatformproject.model.db.Settings;
import com.melvirex.littlebearqueryplatformproject.model.utils.BitmapUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.LogUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.StrUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.ToastUtils;
import com.melvirex.littlebearqueryplatformproject.view.ListViewForScrollView;
import com.melvirex.littlebearqueryplatformproject.view.dialog.CallupDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class CarryFeeDetailActivity extends BaseActivity {

    /**
     * Set only after a replacement result; both back paths read it to decide whether to report
     * result 201.
     */
    private boolean changed = false;
    /**
     * Users the current user follows; it starts empty and keeps its previous contents if the
     * server returns a null or empty list.
     */
    private List<FollowVO> followList = new ArrayList<>();

    @BindView(R.id.title_layout_tv)
    TextView titleLayoutTv;
    @BindView(R.id.title_right_img_one)
    ImageView titleRightImgOne;
    @BindView(R.id.title_right_img_two)
    ImageView titleRightImgTwo;
    @BindView(R.id.title_back_img_layout)
    LinearLayout titleBackImgLayout;
    @BindView(R.id.coast_statement_bottom_nav_rg)
    RadioGroup coastStatementBottomNavRg;
    @BindView(R.id.coast_statement_bottom_nav_rb)
    RadioButton coastStatementBottomNavRb;
    @BindView(R.id.coast_statement_bottom_addgoods_rb)
    RadioButton coastStatementBottomAddgoodsRb;
    @BindView(R.id.coast_statement_bottom_addproject_rb)
    RadioButton coastStatementBottomAddprojectRb;
    @BindView(R.id.carry_fee_detail_list)
    ListViewForScrollView carryFeeDetailList;
    @BindView(R.id.carry_fee_detail_carry_fee_tv)
    TextView carryFeeDetailCarryFeeTv;
    @BindView(R.id.carry_fee_detail_worker_head_img)
    SimpleDraweeView carryFeeDetailWorkerHeadImg;
    @BindView(R.id.carry_fee_detail_worker_name_tv)
    TextView carryFeeDetailWorkerNameTv;
    @BindView(R.id.carry_fee_detail_worktype_desc_tv)
    TextView carryFeeDetailWorktypeDescTv;
    @BindView(R.id.carry_fee_detail_consult_number_tv)
    TextView carryFeeDetailConsultNumberTv;
    @BindView(R.id.carry_fee_detail_follow_number_tv)
    TextView carryFeeDetailFollowNumberTv;
    @BindView(R.id.carry_fee_detail_goods_number_tv)
    TextView carryFeeDetailGoodsNumberTv;
    @BindView(R.id.materialTypes_number_desc_tv)
    TextView materialTypesNumberDescTv;
    @BindView(R.id.carry_fee_detail_change_worker_fl)
    FrameLayout carryFeeDetailChangeWorkerFl;
    @BindView(R.id.carry_fee_detail_islike_fl)
    FrameLayout carryFeeDetailIslikeFl;
    @BindView(R.id.carry_fee_detail_islike_img)
    ImageView carryFeeDetailIslikeImg;
    @BindView(R.id.carry_fee_detail_callup_fl)
    FrameLayout carryFeeDetailCallupFl;
    @BindView(R.id.coast_statement_bottom_save_rb)
    RadioButton coastStatementBottomSaveRb;
    @BindView(R.id.toolbar)
    LinearLayout toolbar;
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    /**
     * Kept as a field so MyClickListener can dismiss the dialog that created it.
     */
    private CallupDialog callupDialog;
    /**
     * Stays null when the extra is missing or empty; loadDetail appends it to the detail URL as
     * is.
     */
    private String carryId = null;
    /**
     * Holds the unformatted total as text; a non-null value also tells the follow-list callback
     * that details have already loaded.
     */
    private String carryFee = null;
    private List<BudgetMaterialVO> materials = new ArrayList<>();
    BudgetDemandServiceWorkerVO worker = new BudgetDemandServiceWorkerVO();
    /**
     * Replaced on every detail load; the follow toggle, the call dialog and both follow-list
     * matches read the user id and profile from it.
     */
    private MySkillVO skill = new MySkillVO();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carry_fee_detail);
        ButterKnife.bind(this);

        // The extra is read twice; the field is assigned only when the value is non-empty.
        if (!StrUtils.isEmpty(getIntent().getStringExtra("carry_id"))) {
            carryId = getIntent().getStringExtra("carry_id");
        }
        scrollView.smoothScrollTo(0,20);
        initViews();
        initListeners();

        // Both requests run at the same time, and nothing orders their responses. fillViews reads
        // followList as it stands when the detail response arrives, and the follow list response
        // matches the follow icon again if the details have already loaded.
        loadFollowList();
        loadDetail(carryId, 0);
    }

    public void initViews() {
        titleLayoutTv.setText("搬运费");
        // Stops the list, which sits inside the ScrollView, from taking focus.
        carryFeeDetailList.setFocusable(false);
    }

    public void initListeners() {
        titleBackImgLayout.setOnClickListener(new MyListener());
        titleRightImgOne.setOnClickListener(new MyListener());
        titleRightImgTwo.setOnClickListener(new MyListener());
        carryFeeDetailIslikeFl.setOnClickListener(new MyListener());
        carryFeeDetailCallupFl.setOnClickListener(new MyListener());
        carryFeeDetailChangeWorkerFl.setOnClickListener(new MyListener());
        coastStatementBottomNavRg.setOnCheckedChangeListener(new MyCheckedChangeListener());
    }


    /**
     * Created afresh on each save tap while an oid exists; saveMenuListener dismisses it before
     * acting.
     */
    private SaveCasePopupWindow saveCasePopupWindow;
    /**
     * Receives messages from CarryFeeDetailActivity's list adapter, which is given this handler in
     * showCarryFeeList; only what == 0 is acted on.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // The row supplies the worker type in the message's bundle, unlike the change
                    // button, which sends a fixed "WorkerType-carry" plus mark and carryFee.
                    String strMsg = msg.getData().getString("worker_type");
                    Intent intent_to_changeWorker = new
                            Intent(CarryFeeDetailActivity.this, RelpaceWorkerActivity.class);
                    intent_to_changeWorker.putExtra("worker_type", strMsg);
                    // Uses the same request code 105 as the change button; onActivityResult reacts
                    // to the returned result code, not to this request code.
                    startActivityForResult(intent_to_changeWorker, 105);
                    break;
            }
        }
    };


    /**
     * 保存或另存为popup的选择事件监听
     */
    private View.OnClickListener saveMenuListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Dismissing first means the popup closes whichever entry was tapped, including
            // unmatched ids.
            saveCasePopupWindow.dismiss();
            switch (v.getId()) {
                case R.id.layout_save_case_ll:
                    saveCase();
                    break;
                case R.id.layout_save_as_case_ll:
                    Intent intent_to_budget_sheet_title = new Intent(CarryFeeDetailActivity.this, BudgetSheetTitleActivity.class);
                    intent_to_budget_sheet_title.putExtra("mark", 0);
                    // Request 115 has no branch in onActivityResult, so its result triggers
                    // nothing here unless the result code is 105.
                    startActivityForResult(intent_to_budget_sheet_title, 115);

                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Posts the saved query values from Settings to the save endpoint under the current oid; it is
     * reached only from the popup, which is shown only when oid is non-empty.
     */
    private void saveCase() {
        Map<String, Object> list = new HashMap<>();
        list.put("demandServiceId", Settings.getString("QUARY_DEMANDSERVICEID"));
        list.put("hasLift", Settings.getString("QUARY_HASLIFT"));
        list.put("originAcreage", Settings.getString("QUARY_ACREAGE"));
        list.put("originFloor", Settings.getString("QUARY_FLOOR"));
        if(!StrUtils.isEmpty(BaseApplication.oid)) {
            list.put("oid", BaseApplication.oid);
        }
        // totalFee is sent as a number, so a non-numeric string makes Float.valueOf throw
        // NumberFormatException before any request is sent.
        if(!StrUtils.isEmpty(BaseApplication.totalFee)) {
            list.put("totalFee", Float.valueOf(BaseApplication.totalFee));
        }

        String paramsJson = JSON.toJSONString(list);
        LogUtils.logError("STR", paramsJson);
        OkHttpClientManager.postJsonAsync(RequestFactory.getRequestFactory().socketServerWww + "home/price/saveResult/" + BaseApplication.oid,
                paramsJson, new MyResultCallback<ResponseBean>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        LogUtils.logError("Response", JSON.toJSONString(request));
                        ToastUtils.showShortToast(CarryFeeDetailActivity.this,
                                "服务器繁忙或网络超时，请重试");
                    }

                    @Override
                    public void onResponse(ResponseBean response) {
                        // Status 3 redirects to login, 0 confirms the save, and any other code
                        // shows the server's own message.
                        if (response.getStatus().getCode() == 3) {
                            NotLogin.jumpToLogin(CarryFeeDetailActivity.this);
                        } else if (response.getStatus().getCode() == 0) {
                            ToastUtils.showShortToast(CarryFeeDetailActivity.this, "保存预算成功"
                            );
                        } else {
                            ToastUtils.showShortToast(CarryFeeDetailActivity.this, response.getStatus().getMsg());
                        }
                    }
                });
    }


    /**
     * Builds the same query body as saveCase, without totalFee, and posts it to the area-detail
     * endpoint for this carry id. loadFlag is handed through to fillViews unchanged: 0 from
     * onCreate and 1 after a replacement.
     */
    private void loadDetail(String carryId, final int loadFlag) {
        Map<String, Object> list = new HashMap<>();
        list.put("demandServiceId", Settings.getString("QUARY_DEMANDSERVICEID"));
        list.put("hasLift", Settings.getString("QUARY_HASLIFT"));
        list.put("originAcreage", Settings.getString("QUARY_ACREAGE"));
        list.put("originFloor", Settings.getString("QUARY_FLOOR"));
        if(!StrUtils.isEmpty(BaseApplication.oid)) {
            list.put("oid", BaseApplication.oid);
        }

        String paramsJson = JSON.toJSONString(list);
        LogUtils.logError("STR", paramsJson);
        OkHttpClientManager.postJsonAsync(RequestFactory.getRequestFactory().socketServerWww + "home/price/demandAreaDetail/" + carryId,
                paramsJson, new MyResultCallback<BudgetDetailCallBackBean>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        LogUtils.logError("ERROR", e.getMessage());
                        ToastUtils.showShortToast(CarryFeeDetailActivity.this,
                                "服务器繁忙或网络超时，请重试");
                    }

                    @Override
                    public void onResponse(BudgetDetailCallBackBean response) {
                        // Status 3 sends the user to login, and any other status than 0 shows the
                        // server's message; the views keep their previous content.
                        if (response.getStatus().getCode() == 3) {
                            NotLogin.jumpToLogin(CarryFeeDetailActivity.this);
                        } else if (response.getStatus().getCode() == 0) {
                            fillViews(response, loadFlag);
                        } else {
                            ToastUtils.showShortToast(CarryFeeDetailActivity.this, response.getStatus().getMsg());
                        }
                    }
                });
    }

    /**
     * Fetches the current user's follow list; it matters only for the follow icon and the skill's
     * follow status.
     */
    private void loadFollowList() {
        OkHttpClientManager.get(RequestFactory.getRequestFactory().socketServerWww + "home/follow/list",
                new MyResultCallback<GetAllFollowList>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        ToastUtils.showShortToast(CarryFeeDetailActivity.this,
                                "服务器繁忙或网络超时，请重试");
                    }

                    @Override
                    public void onResponse(GetAllFollowList response) {
                        if (response.getStatus().getCode() == 3) {
                            NotLogin.jumpToLogin(CarryFeeDetailActivity.this);
                        } else if (response.getStatus().getCode() == 0) {
                            // A null or empty list leaves followList and the icon untouched.
                            if (response.getData() != null && response.getData().getList() != null
                                    && response.getData().getList().size() != 0) {
                                followList = response.getData().getList();
                                // Matches only if the details have loaded; otherwise fillViews
                                // does the matching later against this stored list.
                                if (carryFee != null) {
                                    for (int index = 0; index < followList.size(); index++) {
                                        // Compares the worker's user id with each followed id and
                                        // stops at the first match. This path only ever marks the
                                        // worker as followed and never clears the mark.
                                        long id1 = skill.getUserId();
                                        long id2 = followList.get(index).getToWebUserId();
                                        if (id1 == id2) {
                                            skill.setFollowStatus(true);
                                            carryFeeDetailIslikeFl.setBackgroundResource(R.drawable.design_coast_islike_selected_bg);
                                            carryFeeDetailIslikeImg.setImageResource(R.mipmap.is_like_liked_img);
                                            break;
                                        }
                                    }
                                }
                            }
                        } else {
                            ToastUtils.showShortToast(CarryFeeDetailActivity.this, response.getStatus().getMsg());
                        }
                    }
                });
    }

    /**
     * Reads the first worker and that worker's first skill from the response. An empty worker or
     * skill list makes get(0) throw, so the response must carry at least one of each.
     */
    private void fillViews(final BudgetDetailCallBackBean response, int loadFlag) {
        materials = response.getData().getBudgetMaterials();
        worker = response.getData().getBudgetDemandServiceWorkerVOs().get(0);
        skill = worker.getMySkillsVO().get(0);
        carryFeeDetailWorktypeDescTv.setText(skill.getMainSkillName());
        BitmapUtils.displayImage(this, carryFeeDetailWorkerHeadImg,
                R.mipmap.img_default_head, RequestFactory.getRequestFactory().socketServerImg + skill.getImg());
        carryFeeDetailWorkerNameTv.setText(skill.getTrueName());
        carryFeeDetailConsultNumberTv.setText("" + skill.getConsultNum());
        carryFeeDetailFollowNumberTv.setText("" + skill.getFollowNum());
        // The goods count shown is the number of material rows returned, not a sum of quantities.
        carryFeeDetailGoodsNumberTv.setText("" + materials.size());
        // 赞
        for (int index = 0; index < followList.size(); index++) {
            long id1 = skill.getUserId();
            long id2 = followList.get(index).getToWebUserId();
            if (id1 == id2) {
                skill.setFollowStatus(true);
                carryFeeDetailIslikeFl.setBackgroundResource(R.drawable.design_coast_islike_selected_bg);
                carryFeeDetailIslikeImg.setImageResource(R.mipmap.is_like_liked_img);
                break;
            } else {
                carryFeeDetailIslikeFl.setBackgroundResource(R.drawable.rb_switch_unselect);
                carryFeeDetailIslikeImg.setImageResource(R.mipmap.is_like_img);
            }
        }
        // 搬运费
        carryFeeDetailCarryFeeTv.setText("￥" + new DecimalFormat("###,###,###.##").format(response.getData().getAllCarryFee()));
        // Stored unformatted, because it is passed as the "carryFee" extra to the replacement
        // screen.
        carryFee = "" + response.getData().getAllCarryFee();

        // Every load sets a new list adapter, so after replacing the worker the rows show the
        // new carrier's fees.
        showCarryFeeList(response);
    }

    private void showCarryFeeList(final BudgetDetailCallBackBean response) {
        // The adapter receives the current materials list and the handler, so a row can ask for a
        // replacement by sending message 0.
        carryFeeDetailList.setAdapter(new CarryFeeDetailListItemAdapter(CarryFeeDetailActivity.this, materials, handler));
    }

    /**
     * 关注
     */
    private void followDesigner(long userid) {
        // Calls the follow endpoint for this user. Status 3 redirects to login and 1 shows the
        // server message; any other code, not only 0, marks the worker followed and switches the
        // icon.
        OkHttpClientManager.get(RequestFactory.getRequestFactory().socketServerWww + "home/follow/to/" + userid,
                new MyResultCallback<DesignerCoastCallBacjBean>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        ToastUtils.showShortToast(CarryFeeDetailActivity.this,
                                "服务器繁忙或网络超时，请重试");
                    }

                    @Override
                    public void onResponse(DesignerCoastCallBacjBean response) {
                        if (response.getStatus().getCode() == 3) {
                            NotLogin.jumpToLogin(CarryFeeDetailActivity.this);
                        } else if (response.getStatus().getCode() == 1) {
                            ToastUtils.showShortToast(CarryFeeDetailActivity.this, response.getStatus().getMsg());
                        } else {
                            carryFeeDetailIslikeFl.setBackgroundResource(R.drawable.design_coast_islike_selected_bg);
                            carryFeeDetailIslikeImg.setImageResource(R.mipmap.is_like_liked_img);
                            skill.setFollowStatus(true);
                        }

                    }
                });
    }

    /**
     * 取消关注
     *
     * @param userid 用户id
     */
    private void unfollowDesigner(Long userid) {
        // Mirrors followDesigner: any status other than 3 or 1 clears the follow state and
        // restores the unfollowed icon.
        OkHttpClientManager.get(RequestFactory.getRequestFactory().socketServerWww + "home/follow/clickToUnFollow/" + userid,
                new MyResultCallback<ResponseBean>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        ToastUtils.showShortToast(CarryFeeDetailActivity.this,
                                "服务器繁忙或网络超时，请重试");
                    }

                    @Override
                    public void onResponse(ResponseBean response) {
                        if (response.getStatus().getCode() == 3) {
                            NotLogin.jumpToLogin(CarryFeeDetailActivity.this);
                        } else if (response.getStatus().getCode() == 1) {
                            ToastUtils.showShortToast(CarryFeeDetailActivity.this, response.getStatus().getMsg());
                        } else {
                            carryFeeDetailIslikeFl.setBackgroundResource(R.drawable.rb_switch_unselect);
                            carryFeeDetailIslikeImg.setImageResource(R.mipmap.is_like_img);
                            skill.setFollowStatus(false);
                        }
                    }
                });
    }

    /**
     * 联系工人
     *
     * @param userid 当前登录人 id
     * @param callid 被联系人的id
     */
    private void contactWorker(final long userid, final long callid) {
        // providerId is the worker being contacted and webUserId is the logged-in user, read from
        // Settings "USER_ID" by the caller.
        Map<String, Object> list = new HashMap<>();
        list.put("providerId", callid);
        list.put("webUserId", userid);

        String paramsJson = JSON.toJSONString(list);
        LogUtils.logError("JSON", paramsJson);
        OkHttpClientManager.postJsonAsync(RequestFactory.getRequestFactory().socketServerWww + "home/follow/contact", paramsJson,
                new MyResultCallback<GetConsultCallBackBean>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        LogUtils.logError("ERROR", e.getMessage());
                        ToastUtils.showShortToast(CarryFeeDetailActivity.this,
                                "服务器繁忙或网络超时，请重试");
                    }

                    @Override
                    public void onResponse(GetConsultCallBackBean response) {
                        // Only status 0 updates the consult count, taken from the server's reply;
                        // other statuses, including 3, are ignored without a message.
                        if (response.getStatus().getCode() == 0) {
                            carryFeeDetailConsultNumberTv.setText("" + response.getData().getCount());
                        }
                    }
                });
    }

    /**
     * Holds no state, so the separate instance given to each view behaves the same as a shared
     * one.
     */
    private class MyListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.title_back_img_layout:
                    // Result 201 returns the launching intent as data, so the caller learns the
                    // worker was replaced; without a replacement the screen just finishes and sets
                    // no result.
                    if (changed) {
                        setResult(201, getIntent());
                        finish();
                    } else {
                        finish();
                    }
                    break;
                case R.id.title_right_img_one:
                    startActivity(new Intent(CarryFeeDetailActivity.this, MainActivity.class));
                    break;
                case R.id.title_right_img_two:
                    startActivity(new Intent(CarryFeeDetailActivity.this, PersonalCenterActivity.class));
                    break;
                case R.id.carry_fee_detail_change_worker_fl:
                    Intent intent_to_changeWorker = new
                            Intent(CarryFeeDetailActivity.this, RelpaceWorkerActivity.class);
                    // The replacement screen gets mark 2, the carry worker type and the current
                    // unformatted fee; carryFee is still null if details have not loaded.
                    intent_to_changeWorker.putExtra("mark", 2);
                    intent_to_changeWorker.putExtra("worker_type", "WorkerType-carry");
                    intent_to_changeWorker.putExtra("carryFee",carryFee);
                    startActivityForResult(intent_to_changeWorker, 105);
                    break;
                case R.id.carry_fee_detail_islike_fl:
                    // The follow state read here is the one set by fillViews, the follow-list
                    // callback or the last follow/unfollow response.
                    if (skill.isFollowStatus()) {
                        unfollowDesigner(skill.getUserId());
                    } else {
                        followDesigner(skill.getUserId());
                    }
                    break;
                case R.id.carry_fee_detail_callup_fl:
                    // The listener captures the phone number and both ids at the moment the dialog
                    // is built, so it uses the skill loaded at that moment.
                    callupDialog = new CallupDialog(CarryFeeDetailActivity.this, skill.getImg(), skill.getMainSkillName(),
                            skill.getTrueName(), skill.getMobile(), new MyClickListener(skill.getMobile(),
                            Settings.getLong("USER_ID"), skill.getUserId()));
                    // Anchors the dialog to the bottom of the screen with the bottom-sheet
                    // animation; the window is set up before show().
                    Window window = callupDialog.getWindow();
                    window.setGravity(Gravity.BOTTOM);
                    window.setWindowAnimations(R.style.AnimBottom);
                    callupDialog.show();
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Runs when the user confirms the call in the dialog: it records the contact with the server,
     * closes the dialog and opens the dialer.
     */
    private class MyClickListener implements View.OnClickListener {
        private String phoneNumber;
        private long userId;
        private long callId;

        public MyClickListener(String phone_number, long userid, long callid) {
            this.phoneNumber = phone_number;
            this.userId = userid;
            this.callId = callid;
        }

        @Override
        public void onClick(View v) {
            contactWorker(userId, callId);
            callupDialog.dismiss();
            // ACTION_DIAL only opens the dialer with the number filled in; the user still has to
            // place the call.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
            startActivity(intent);
        }
    }

    /**
     * 底部导航的点击事件
     */
    private class MyCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // The nav button is never unchecked here, unlike the other three, so tapping it again
            // while it stays checked raises no new change.
            if (coastStatementBottomNavRb.getId() == checkedId) {
                startActivity(new Intent(CarryFeeDetailActivity.this, CoastStatementActivity.class));
            } else if (coastStatementBottomAddgoodsRb.getId() == checkedId) {
                Intent intent_to_goodslist = new Intent(CarryFeeDetailActivity.this, ProductListActivity.class);
                intent_to_goodslist.putExtra("mark", 1);
                startActivity(intent_to_goodslist);
                // Unchecking after handling lets a later tap check the same button again and fire
                // the listener once more.
                coastStatementBottomAddgoodsRb.setChecked(false);
            } else if (coastStatementBottomAddprojectRb.getId() == checkedId) {
                Intent intent_to_addproject = new Intent(CarryFeeDetailActivity.this, AddProjectActivity.class);
                startActivity(intent_to_addproject);
                coastStatementBottomAddprojectRb.setChecked(false);
            } else if (coastStatementBottomSaveRb.getId() == checkedId) {
                coastStatementBottomSaveRb.setChecked(false);
                // Without an oid there is no saved budget yet, so the user is sent to name one;
                // with an oid the save or save-as popup is offered instead.
                if(StrUtils.isEmpty(BaseApplication.oid)) {
                    Intent intent_to_budget_sheet_title = new Intent(CarryFeeDetailActivity.this, BudgetSheetTitleActivity.class);
                    intent_to_budget_sheet_title.putExtra("mark", 0);
                    startActivityForResult(intent_to_budget_sheet_title, 115);
                } else {
                    saveCasePopupWindow = new SaveCasePopupWindow(CarryFeeDetailActivity.this, saveMenuListener);
                    // Closes the popup once its content loses focus; setFocusable(true) below lets
                    // the content take focus in the first place.
                    saveCasePopupWindow.getContentView().setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            if (!hasFocus) {
                                saveCasePopupWindow.dismiss();
                            }
                        }
                    });
                    saveCasePopupWindow.setFocusable(true);
                    // Shows the popup under the save button, offset 1 px right and 48 px down.
                    saveCasePopupWindow.showAsDropDown(coastStatementBottomSaveRb, 1, 48);
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keycode, KeyEvent event) {
        // Handles the hardware back key the same way as the title back button and consumes it by
        // returning true.
        if (keycode == KeyEvent.KEYCODE_BACK) {
            if (changed) {
                setResult(201, getIntent());
                finish();
            } else {
                finish();
            }
            return true;
        }

        return super.onKeyDown(keycode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Keys on the result code: any activity returning 105 triggers the reload, whatever the
        // request code was.
        switch (resultCode) {
            case 105:
                // 替换工人
                loadDetail(carryId, 1);
                // Set as soon as the reload starts, so backing out before the new details arrive
                // still reports result 201.
                changed = true;
                break;
            default:
                break;
        }
        // Called after this class's own handling, for every result code.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
