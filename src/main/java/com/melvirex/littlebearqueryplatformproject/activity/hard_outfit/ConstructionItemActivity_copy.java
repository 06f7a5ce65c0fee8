/*
 * Shows the budget detail of one project and lets the user change it. onCreate reads the project
 * id and mode from the intent, then loadBudgetDetail posts the stored query settings and hands a
 * successful response to showOutfitData. showOutfitData fills the goods list and the carry and
 * keep-clean worker headers, whose buttons follow or unfollow, call, or replace a worker. When a
 * child screen returns result code 105, or 106 with its idEdit flag set, the activity reloads and
 * sets dataChanged, so leaving by back or the title arrow returns result 201.
 */
package com.melvirex.littlebearqueryplatformproject.activity.hard_outfit;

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
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.activity.coast_statement.AddProjectActivity;
import com.melvirex.littlebearqueryplatformproject.activity.coast_statement.BudgetDetailActivity;
import com.melvirex.littlebearqueryplatformproject.activity.coast_statement.RelpaceWorkerActivity;
import com.melvirex.littlebearqueryplatformproject.activity.coast_statement.SaveCasePopupWindow;
import com.melvirex.littlebearqueryplatformproject.activity.goods.ProductListActivity;
import com.melvirex.littlebearqueryplatformproject.activity.goods.ShowJDGoodsMsgActivity;
import com.melvirex.littlebearqueryplatformproject.activity.homepage.CoastStatementActivity;
import com.melvirex.littlebearqueryplatformproject.activity.homepage.MainActivity;
import com.melvirex.littlebearqueryplatformproject.activity.loginandresigner.LoginActivity;
import com.melvirex.littlebearqueryplatformproject.activity.personal_center.BudgetSheetTitleActivity;
import com.melvirex.littlebearqueryplatformproject.activity.personal_center.PersonalCenterActivity;
import com.melvirex.littlebearqueryplatformproject.base.BaseActivity;
import com.melvirex.littlebearqueryplatformproject.base.BaseApplication;
import com.melvirex.littlebearqueryplatformproject.base.MyResultCallback;
import com.melvirex.littlebearqueryplatformproject.base.NotLogin;
import com.melvirex.littlebearqueryplatformproject.controler.OkHttpClientManager;
import com.melvirex.littlebearqueryplatformproject.model.bean.ResponseBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.homepage.designer.DesignerCoastCallBacjBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.personalcenter.GetConsultCallBackBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.vo.BudgetDemandServiceWorkerVO;
import com.melvirex.littlebearqueryplatformproject.model.bean.vo.BudgetMaterialVO;
import com.melvirex.littlebearqueryplatformproject.model.bean.vo.BudgetSearchVO;
import com.melvirex.littlebearqueryplatformproject.model.bean.vo.DemandAreaSearchVO;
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

/**
 * Bound views come from activity_hard_outfit_item through ButterKnife, so they are usable only
 * after ButterKnife.bind in onCreate.
 */
public class ConstructionItemActivity_copy extends BaseActivity {

    @BindView(R.id.title_back_img_layout)
    LinearLayout titleBackImgLayout;
    @BindView(R.id.hard_outfit_carryWorkerlist)
    ListView hardOutfitCarryWorkerList;
    @BindView(R.id.title_layout_tv)
    TextView titleLayoutTv;
    @BindView(R.id.title_right_img_one)
    ImageView titleRightImgOne;
    @BindView(R.id.hard_outfit_goods_list)
    ListView hardOutfitGoodsList;
    @BindView(R.id.totoal_size_tv)
    TextView totoalSizeTv;
    @BindView(R.id.totoal_coast_tv)
    TextView totoalCoastTv;
    @BindView(R.id.coast_statement_bottom_nav_rb)
    RadioButton coastStatementBottomNavRb;
    @BindView(R.id.coast_statement_bottom_addgoods_rb)
    RadioButton coastStatementBottomAddgoodsRb;
    @BindView(R.id.coast_statement_bottom_addproject_rb)
    RadioButton coastStatementBottomAddprojectRb;
    @BindView(R.id.coast_statement_bottom_save_rb)
    RadioButton coastStatementBottomSaveRb;
    @BindView(R.id.toolbar)
    LinearLayout toolbar;
    @BindView(R.id.title_right_img_two)
    ImageView titleRightImgTwo;
    @BindView(R.id.worker_keepclean_layout)
    LinearLayout workerKeepcleanLinearLayout;
    @BindView(R.id.coast_statement_bottom_nav_rg)
    RadioGroup coastStatementBottomNavRg;

    /**
     * Both lists are cleared before each reload started from onActivityResult or from message 1 of
     * messageHandler.
     */
    private List<BudgetSearchVO> addedBudgetItems = new ArrayList<>();
    private List<BudgetSearchVO> removedBudgetItems = new ArrayList<>();
    /**
     * Holds every budget item of every area, flattened in area order; showOutfitData rebuilds it
     * on each successful load.
     */
    private List<BudgetSearchVO> allBudgetSearchItems;

    /**
     * Once set by a reload after an edit it is never cleared, so any later exit by back or the
     * title arrow returns result 201 with the launching intent.
     */
    private boolean dataChanged;
    private WorkerCarryAdapter workerCarryAdapter;

    private List<DemandAreaSearchVO> demandAreas; //所有需求列表
    private List<BudgetMaterialVO> materials;   //搬运列表
    private List<BudgetDemandServiceWorkerVO> carryWorkers;  // 搬运工列表
    private List<BudgetDemandServiceWorkerVO> keepCleanWorkers; //保洁工列表

    /**
     * With value 1 the basic-detail endpoint is used and the title comes from the intent; any
     * other value uses the area-detail endpoint and the area name from the response.
     */
    private int mark = 0;
    /**
     * Left null unless mark is 1 and the intent carries a non-empty title, so the title view shows
     * nothing in mode 1 without one.
     */
    private String title = null;
    /**
     * Kept in a field so the dial button's MyClickListener can dismiss the dialog that was opened
     * last.
     */
    private CallupDialog callupDialog;  //打电话对话框

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_hard_outfit_item);
        // Binding must come before initListeners, which attaches listeners to the bound views.
        ButterKnife.bind(this);
        // projectId and mark must be read before loadBudgetDetail, which uses both to build the
        // request URL.
        readIntentExtras();
        initListeners();
        loadBudgetDetail(projectId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The branch is on the result code the child screen sets, not on the request code, so any
        // child that finishes with 105 or 106 triggers a reload here.
        switch (resultCode) {
            case 105://修改预算返回
                dataChanged = true;
                addedBudgetItems.clear();
                removedBudgetItems.clear();
                allBudgetSearchItems = new ArrayList<>();
                // The fields are reset to empty lists before the reload; showOutfitData replaces
                // them again when the response succeeds.
                keepCleanWorkers = new ArrayList<>();

                demandAreas = new ArrayList<>();
                materials = new ArrayList<>();
                loadBudgetDetail(this.projectId);
                break;
            case 106://预算详情返回
                // A budget detail screen that returns without idEdit true leaves the data and
                // dataChanged untouched.
                if (data.getBooleanExtra("idEdit", false)) {
                    dataChanged = true;
                    addedBudgetItems.clear();
                    removedBudgetItems.clear();
                    loadBudgetDetail(this.projectId);
                }
                break;

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Called from onCreate; mark defaults to 0 when the intent has no such extra.
     */
    public void readIntentExtras() {
        projectId = getIntent().getStringExtra("project_id");
        mark = getIntent().getIntExtra("mark", 0);
        if (mark == 1 && !StrUtils.isEmpty(getIntent().getStringExtra("title"))) {
            title = getIntent().getStringExtra("title");
        }
    }

    /**
     * Read from the "project_id" extra and used both as the last URL segment of each load and,
     * parsed as a long, by the goods adapter.
     */
    String projectId;  // 预算ID

    /**
     * The request body is the same for both modes; only the URL path differs. The call is tagged
     * "tag", the same tag onDestroy passes to cancelTag.
     */
    private void loadBudgetDetail(String id) {
        Map<String, Object> list = new HashMap<String, Object>();
        // The four query values come from stored settings under fixed keys and are sent as
        // strings, whatever they hold.
        list.put("demandServiceId", Settings.getString("QUARY_DEMANDSERVICEID"));
        list.put("hasLift", Settings.getString("QUARY_HASLIFT"));
        list.put("originAcreage", Settings.getString("QUARY_ACREAGE"));
        list.put("originFloor", Settings.getString("QUARY_FLOOR"));
        // oid is sent only when BaseApplication holds a non-empty one, so a budget that has never
        // been saved loads without it.
        if (!StrUtils.isEmpty(BaseApplication.oid)) {
            list.put("oid", BaseApplication.oid);
        }
        String paramsJson = JSON.toJSONString(list);
        LogUtils.logError("STR",paramsJson );
        String url;
        // For example, mark 1 and id "42" give "home/price/basicDetail/42" after the server base,
        // and mark 0 gives "home/price/demandAreaDetail/42".
        if (mark == 1) {
            url = "home/price/basicDetail/";
        } else {
            url = "home/price/demandAreaDetail/";
        }
        OkHttpClientManager.postJsonAsync(RequestFactory.getRequestFactory().socketServerWww + url + id, paramsJson, new MyResultCallback<HardOutfitCallBackBean>() {
            @Override
            public void onError(Request request, Exception e) {

                LogUtils.logError("ERROR", e.getMessage());
                ToastUtils.showShortToast(ConstructionItemActivity_copy.this, "服务器繁忙或网络超时，请重试");
            }

            @Override
            public void onResponse(HardOutfitCallBackBean response) {
                // Only status 0 updates the screen. Status 3 sends the user to login, and any other
                // status shows a toast.
                if (response.getStatus().getCode() == 3) {
                    NotLogin.toLogin(ConstructionItemActivity_copy.this);
                } else if (response.getStatus().getCode() == 0) {
                    // Area name and the totals are read from getDemandArea, while showOutfitData
                    // lists items from getAreas.
                    if (mark == 1)
                        titleLayoutTv.setText(title);
                    else
                        titleLayoutTv.setText(response.getData().getDemandArea().getAreaName());
                    // With an empty or missing item list the count view keeps whatever text it
                    // had, rather than showing 0.
                    if (response.getData().getDemandArea().getBudgetSearchVOs() != null && response.getData().getDemandArea().getBudgetSearchVOs().size() > 0)
                        totoalSizeTv.setText("" + response.getData().getDemandArea().getBudgetSearchVOs().size());
                    // The pattern groups thousands and keeps at most two decimals, for example
                    // 12345.678 prints "￥12,345.68" and 1500 prints "￥1,500".
                    if (response.getData().getDemandArea().getAreaCost() != null)
                        totoalCoastTv.setText("￥" + new DecimalFormat("###,###,###.##").format(response.getData().getDemandArea().getAreaCost()));
                    LogUtils.logInfoWithTag("ConstructionItemActivity_copy", "response------------------------------" + response);
                    showOutfitData(response);

                } else {
                    ToastUtils.showShortToast(ConstructionItemActivity_copy.this, "加载失败，请重试");
                }

            }
        }, "tag");
    }

    /**
     * 显示详情
     *
     * @param response
     */
    private void showOutfitData(final HardOutfitCallBackBean response) {
        // Areas whose item list is null are skipped by the inner loop condition; for example,
        // areas with 2, null and 3 items give a list of 5.
        demandAreas = response.getData().getAreas();
        allBudgetSearchItems = new ArrayList<>();
        if (demandAreas != null && demandAreas.size() > 0) {
            for (int i = 0; i < demandAreas.size(); i++) {
                for (int j = 0; demandAreas.get(i).getBudgetSearchVOs() != null && j < demandAreas.get(i).getBudgetSearchVOs().size(); j++) {
                    final BudgetSearchVO budgetSearchVO = demandAreas.get(i).getBudgetSearchVOs().get(j);
                    allBudgetSearchItems.add(budgetSearchVO);
                }
            }
        }

        materials = response.getData().getMaterials();

        carryWorkers = response.getData().getCarryWorkers();
        keepCleanWorkers = response.getData().getKeepCleanWorkers();

        // 商品
        HardOutfitAdapter adapter = new HardOutfitAdapter(demandAreas, allBudgetSearchItems, this, messageHandler, Long.parseLong(projectId));
        // Before this, projectId has been parsed with Long.parseLong for the adapter, which throws
        // NumberFormatException unless it is a decimal long. The adapter also gets messageHandler,
        // whose cases 1 to 4 reload, edit goods, edit a project or open a goods page.
        hardOutfitGoodsList.setAdapter(adapter);

        // 工人
        workerCarryAdapter = new WorkerCarryAdapter(this, carryWorkers, materials);

        // The worker adapter is created on every load, but headers and the worker list are bound
        // only when all three lists are non-null, so a partial response leaves the previous worker
        // views in place.
        if (carryWorkers != null && keepCleanWorkers != null && materials != null) {
            bindCarryWorkerHead(carryWorkers, response);
            bindKeepCleanWorkerHead(keepCleanWorkers, response);
            hardOutfitCarryWorkerList.setAdapter(workerCarryAdapter);
            workerCarryAdapter.notifyDataSetChanged();
        }


    }

    /**
     * Dismisses the popup first, then saves in place or opens the title screen with mark 0 and
     * request 115 to save under a new title.
     */
    private View.OnClickListener popupClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // savePopupWindow is assigned in MyCheckedChangeListener just before the popup is
            // shown, so it is set whenever this listener runs.
            savePopupWindow.dismiss();
            switch (v.getId()) {
                case R.id.layout_save_case_ll:// 保存预算
                    saveBudget();
                    break;
                case R.id.layout_save_as_case_ll://另存为预算
                    Intent intent_to_budget_sheet_title = new Intent(ConstructionItemActivity_copy.this, BudgetSheetTitleActivity.class);
                    intent_to_budget_sheet_title.putExtra("mark", 0);
                    startActivityForResult(intent_to_budget_sheet_title, 115);
                    break;
            }
        }
    };
    /**
     * Created anew each time the save button is picked while an oid exists.
     */
    private SaveCasePopupWindow savePopupWindow;

    /**
     * Fills the carry header from the first worker only; the extra cost in the response is shown
     * as the carry total.
     */
    private void bindCarryWorkerHead(List<BudgetDemandServiceWorkerVO> carryWorker, final HardOutfitCallBackBean response) {
        LinearLayout cWorkerHeadLi = (LinearLayout) findViewById(R.id.worker_carry_head_li);
        // The header is made visible before the empty check, so with no carry worker it still
        // shows its label, count and total but no worker details.
        cWorkerHeadLi.setVisibility(View.VISIBLE);
        TextView goodsStyleTv = (TextView) cWorkerHeadLi.findViewById(R.id.worker_carry_goods_style_tv);
        TextView totoalSizeStyleTv = (TextView) cWorkerHeadLi.findViewById(R.id.worker_carry_totoal_size_style_tv);
        TextView totoalCoastStyleTv = (TextView) cWorkerHeadLi.findViewById(R.id.worker_carry_totoal_coast_style_tv);
        goodsStyleTv.setText("搬运");
        // The count shown is the number of materials to carry, not the number of carry workers.
        totoalSizeStyleTv.setText("" + materials.size());
        totoalCoastStyleTv.setText("￥" + new DecimalFormat("###,###,###.##").format(response.getData().getExtraCost()));


        final SimpleDraweeView cworkerHeadimg = (SimpleDraweeView) cWorkerHeadLi.findViewById(R.id.worker_carry_list_worker_headimg);
        final TextView cworkerName = (TextView) cWorkerHeadLi.findViewById(R.id.worker_carry_name_tv);
        final TextView cworkerTypeName = (TextView) cWorkerHeadLi.findViewById(R.id.worker_carry_type_name_tv);
        final TextView cworkerConsultNum = (TextView) cWorkerHeadLi.findViewById(R.id.worker_carry_consult_number_tv);
        final TextView cworkerFansNum = (TextView) cWorkerHeadLi.findViewById(R.id.worker_carry_fans_number_tv);
        final FrameLayout cworkerIsLike = (FrameLayout) cWorkerHeadLi.findViewById(R.id.worker_carry_islike_layout_bg_fl);
        final ImageView cworkerIslikeImg = (ImageView) cWorkerHeadLi.findViewById(R.id.worker_carry_islike_img);
        final FrameLayout cworkerCallUp = (FrameLayout) cWorkerHeadLi.findViewById(R.id.worker_carry_call_up_fl);

        if (carryWorker.isEmpty()) {
            return;
        }
        // From here on the first worker must have at least one skill entry, since the name,
        // consult and follow counts are read from its first skill.
        BitmapUtils.displayImage(this, cworkerHeadimg, R.mipmap.img_default_head, carryWorker.get(0).getPicUrl());
        cworkerName.setText(carryWorker.get(0).getUserName());

        cworkerTypeName.setText(carryWorker.get(0).getMySkillsVO().get(0).getMainSkillName());
        cworkerConsultNum.setText(carryWorker.get(0).getMySkillsVO().get(0).getConsultNum() + "");
        cworkerFansNum.setText(carryWorker.get(0).getMySkillsVO().get(0).getFollowNum() + "");

        FrameLayout changeCarryWorkerbutton = (FrameLayout) cWorkerHeadLi.findViewById(R.id.worker_carry_bottom_laout_change_worker_fl);

        // Follow state lives in the button's selected flag; this method never resets it, so it
        // keeps its state across reloads of the same view.
        cworkerIsLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Settings.getBoolean("IS_LOGIN")) {
                    // A selected button means the worker is followed, so a tap unfollows;
                    // otherwise it follows. The worker id is sent as text.
                    if (cworkerIsLike.isSelected()) {
                        ConstructionItemActivity_copy.this.unfollowWorker("" + carryWorker.get(0).getWebUserId(), cworkerIsLike, cworkerIslikeImg);
                    } else {
                        ConstructionItemActivity_copy.this.followWorker("" + carryWorker.get(0).getWebUserId(), cworkerIsLike, cworkerIslikeImg);
                    }
                } else {
                    ToastUtils.showShortToast(ConstructionItemActivity_copy.this, "未登录，请先登录");
                    Intent intent = new Intent(ConstructionItemActivity_copy.this, LoginActivity.class);
                    intent.putExtra("intent_login", "designerCoastActivity");
                    startActivity(intent);
                }
            }
        });

        //打电话
        cworkerCallUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping call does nothing when the first worker has no skill entries.
                if (carryWorker.get(0).getMySkillsVO().size() > 0) {
                    // The dialog gets the first skill's image, skill name, user name and mobile,
                    // plus a listener that records the contact between the logged-in user id and
                    // the skill's user id before dialing.
                    callupDialog = new CallupDialog(ConstructionItemActivity_copy.this, carryWorker.get(0).getMySkillsVO().get(0).getImg(), carryWorker.get(0).getMySkillsVO().get(0).getMainSkillName(), carryWorker.get(0).getMySkillsVO().get(0).getUsername(), carryWorker.get(0).getMySkillsVO().get(0).getMobile(), new MyClickListener(carryWorker.get(0).getMySkillsVO().get(0).getMobile(), Settings.getLong("USER_ID"), carryWorker.get(0).getMySkillsVO().get(0).getUserId()));
                    Window window = callupDialog.getWindow();
                    // Places the dialog at the bottom of the screen with the bottom slide
                    // animation.
                    window.setGravity(Gravity.BOTTOM); //可设置dialog的位置
                    window.setWindowAnimations(R.style.AnimBottom); //添加动画
                    callupDialog.show();
                }
            }
        });

        changeCarryWorkerbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_to_changeWorker = new Intent(ConstructionItemActivity_copy.this, RelpaceWorkerActivity.class);
                // Mode 2 marks a carry-worker replacement; mode 3 is used for keep-clean.
                intent_to_changeWorker.putExtra("mark", 2);
                intent_to_changeWorker.putExtra("worker_type", carryWorker.get(0).getWorkerTypeCode());
                intent_to_changeWorker.putExtra("carryFee", "" + response.getData().getExtraCost());
                // The carry fee goes as a string; a reload follows only if the replacement screen
                // finishes with result code 105.
                startActivityForResult(intent_to_changeWorker, 105);
            }
        });

    }

    /**
     * Unlike the carry header, this one stays hidden when there is no keep-clean worker or the
     * first one has no skills, because visibility is set after the check.
     */
    private void bindKeepCleanWorkerHead(List<BudgetDemandServiceWorkerVO> keepcleanWorker, HardOutfitCallBackBean response) {
        if (keepcleanWorker.isEmpty() || keepcleanWorker.get(0).getMySkillsVO().isEmpty()) {
            return;
        }
        // The total is unit price times area in float arithmetic, for example 12.5 per square
        // metre over 80 gives 1000, shown as "￥1,000".
        float unitPrice = keepcleanWorker.get(0).getMySkillsVO().get(0).getAverSalary();
        float area = response.getData().getAcreage();


        workerKeepcleanLinearLayout.setVisibility(View.VISIBLE);
        TextView kGoodsStyleTv = (TextView) workerKeepcleanLinearLayout.findViewById(R.id.goods_style_tv);
        TextView kTotoalSizeStyleTv = (TextView) workerKeepcleanLinearLayout.findViewById(R.id.totoal_size_style_tv);
        TextView kTotoalCoastStyleTv = (TextView) workerKeepcleanLinearLayout.findViewById(R.id.totoal_coast_style_tv);
        kGoodsStyleTv.setText("开荒保洁");
        kTotoalSizeStyleTv.setText("" + keepcleanWorker.size());
        // The count is the number of keep-clean workers, and the same product appears both here
        // and in the bottom total below.
        kTotoalCoastStyleTv.setText("￥" + new DecimalFormat("###,###,###.##").format(unitPrice * area));

        final SimpleDraweeView kworkerHeadimg = (SimpleDraweeView) workerKeepcleanLinearLayout.findViewById(R.id.worker_list_worker_headimg);
        final TextView kworkerName = (TextView) workerKeepcleanLinearLayout.findViewById(R.id.worker_name_tv);
        final TextView kworkerTypeName = (TextView) workerKeepcleanLinearLayout.findViewById(R.id.worker_type_name_tv);
        final TextView kworkerConsultNum = (TextView) workerKeepcleanLinearLayout.findViewById(R.id.worker_consult_number_tv);
        final TextView kworkerFansNum = (TextView) workerKeepcleanLinearLayout.findViewById(R.id.worker_fans_number_tv);
        final FrameLayout kworkerIsLike = (FrameLayout) workerKeepcleanLinearLayout.findViewById(R.id.worker_islike_layout_bg_fl);
        final ImageView kworkerIslikeImg = (ImageView) workerKeepcleanLinearLayout.findViewById(R.id.worker_islike_img);
        final FrameLayout kworkerCallUp = (FrameLayout) workerKeepcleanLinearLayout.findViewById(R.id.worker_call_up_fl);
        TextView unitTv = (TextView) workerKeepcleanLinearLayout.findViewById(R.id.worker_bottom_laout_type_name_tv);
        TextView areaTv = (TextView) workerKeepcleanLinearLayout.findViewById(R.id.worker_bottom_laout_workNumber_tv);
        TextView totalTv = (TextView) workerKeepcleanLinearLayout.findViewById(R.id.worker_bottom_laout_allcoast_tv);
        FrameLayout changeKeepCleanWorkerbutton = (FrameLayout) workerKeepcleanLinearLayout.findViewById(R.id.worker_bottom_laout_change_worker);

        BitmapUtils.displayImage(this, kworkerHeadimg, R.mipmap.img_default_head, keepcleanWorker.get(0).getPicUrl());
        kworkerName.setText(keepcleanWorker.get(0).getUserName());

        kworkerTypeName.setText(keepcleanWorker.get(0).getMySkillsVO().get(0).getMainSkillName());
        kworkerConsultNum.setText(keepcleanWorker.get(0).getMySkillsVO().get(0).getConsultNum() + "");
        kworkerFansNum.setText(keepcleanWorker.get(0).getMySkillsVO().get(0).getFollowNum() + "");

        // The unit price is appended with float's default text, so 12.5 prints as "12.5" and 12 as
        // "12.0".
        unitTv.setText("单位" + unitPrice + "元/m");
        areaTv.setText("面积" + area);
        totalTv.setText("￥" + new DecimalFormat("###,###,###.##").format(unitPrice * area));

        // Same follow and unfollow toggle as the carry header, driven by this button's own
        // selected state.
        kworkerIsLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Settings.getBoolean("IS_LOGIN")) {
                    if (kworkerIsLike.isSelected()) {
                        ConstructionItemActivity_copy.this.unfollowWorker("" + keepcleanWorker.get(0).getWebUserId(), kworkerIsLike, kworkerIslikeImg);
                    } else {
                        ConstructionItemActivity_copy.this.followWorker("" + keepcleanWorker.get(0).getWebUserId(), kworkerIsLike, kworkerIslikeImg);
                    }
                } else {
                    ToastUtils.showShortToast(ConstructionItemActivity_copy.this, "未登录，请先登录");
                    Intent intent = new Intent(ConstructionItemActivity_copy.this, LoginActivity.class);
                    intent.putExtra("intent_login", "designerCoastActivity");
                    startActivity(intent);
                }
            }
        });
        //打电话
        kworkerCallUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As for the carry worker, the dialog opens only when the first keep-clean worker
                // has a skill entry.
                if (keepcleanWorker.get(0).getMySkillsVO().size() > 0) {
                    callupDialog = new CallupDialog(ConstructionItemActivity_copy.this, keepcleanWorker.get(0).getMySkillsVO().get(0).getImg(), keepcleanWorker.get(0).getMySkillsVO().get(0).getMainSkillName(), keepcleanWorker.get(0).getMySkillsVO().get(0).getUsername(), keepcleanWorker.get(0).getMySkillsVO().get(0).getMobile(), new MyClickListener(keepcleanWorker.get(0).getMySkillsVO().get(0).getMobile(), Settings.getLong("USER_ID"), keepcleanWorker.get(0).getMySkillsVO().get(0).getUserId()));
                    Window window = callupDialog.getWindow();
                    window.setGravity(Gravity.BOTTOM); //可设置dialog的位置
                    window.setWindowAnimations(R.style.AnimBottom); //添加动画
                    callupDialog.show();
                }
            }
        });

        changeKeepCleanWorkerbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_to_changeWorker = new Intent(ConstructionItemActivity_copy.this, RelpaceWorkerActivity.class);
                // Mode 3 and the keep-clean fee tell the replacement screen which worker type it
                // is replacing; result code 105 from it triggers a reload.
                intent_to_changeWorker.putExtra("mark", 3);
                intent_to_changeWorker.putExtra("worker_type", keepcleanWorker.get(0).getWorkerTypeCode());
                intent_to_changeWorker.putExtra("carryFee", "" + response.getData().getKeepCleanFee());
                startActivityForResult(intent_to_changeWorker, 105);
            }
        });
    }

    /**
     * Each title view gets its own MyListener, which tells them apart by view id.
     */
    public void initListeners() {
        titleBackImgLayout.setOnClickListener(new MyListener());
        titleRightImgOne.setOnClickListener(new MyListener());
        titleRightImgTwo.setOnClickListener(new MyListener());
        coastStatementBottomNavRg.setOnCheckedChangeListener(new MyCheckedChangeListener());
    }

    /**
     * Each header keeps whether its worker is followed in its button's selected state, which
     * changes only when a request succeeds.
     */
    private void followWorker(String userid, final FrameLayout designCoastIslikeLayoutBgFl, final ImageView designCoastIslikeImg) {
        // Sends a GET with the worker id as the last path segment; any status other than 0 or 3
        // shows the server's message.
        OkHttpClientManager.getAsync(RequestFactory.getRequestFactory().socketServerWww + "home/follow/to/" + userid, new MyResultCallback<DesignerCoastCallBacjBean>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showShortToast(ConstructionItemActivity_copy.this, "服务器繁忙或网络超时，请重试");
            }

            @Override
            public void onResponse(DesignerCoastCallBacjBean response) {
                // Only status 0 marks the worker as followed; status 3 sends the user to log in.
                if (response.getStatus().getCode() == 3) {
                    NotLogin.toLogin(ConstructionItemActivity_copy.this);
                } else if (response.getStatus().getCode() == 0) {
                    designCoastIslikeLayoutBgFl.setBackgroundResource(R.drawable.design_coast_islike_selected_bg);
                    designCoastIslikeImg.setImageResource(R.mipmap.is_like_liked_img);
                    designCoastIslikeLayoutBgFl.setSelected(true);
                } else {
                    ToastUtils.showShortToast(ConstructionItemActivity_copy.this, response.getStatus().getMsg());
                }
            }
        });
    }

    /**
     * Reverse of followWorker, with its own endpoint: success restores the unselected background
     * and plain image so the next tap follows again.
     */
    private void unfollowWorker(String userid, final FrameLayout designCoastIslikeLayoutBgFl, final ImageView designCoastIslikeImg) {
        OkHttpClientManager.getAsync(RequestFactory.getRequestFactory().socketServerWww + "home/follow/clickToUnFollow/" + userid, new MyResultCallback<ResponseBean>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showShortToast(ConstructionItemActivity_copy.this, "服务器繁忙或网络超时，请重试");
            }

            @Override
            public void onResponse(ResponseBean response) {
                if (response.getStatus().getCode() == 3) {
                    NotLogin.toLogin(ConstructionItemActivity_copy.this);
                } else if (response.getStatus().getCode() == 0) {
                    designCoastIslikeLayoutBgFl.setBackgroundResource(R.drawable.rb_switch_unselect);
                    designCoastIslikeImg.setImageResource(R.mipmap.is_like_img);
                    designCoastIslikeLayoutBgFl.setSelected(false);
                } else {
                    ToastUtils.showShortToast(ConstructionItemActivity_copy.this, response.getStatus().getMsg());
                }
            }
        });
    }

    /**
     * Posts the caller as webUserId and the provider as providerId; a successful reply changes
     * nothing on screen, only a failed request shows a toast.
     */
    private void recordContact(long userid, long callid) {
        Map<String, Object> list = new HashMap<String, Object>();
        list.put("providerId", callid);
        list.put("webUserId", userid);
        String paramsJson = JSON.toJSONString(list);

        LogUtils.logError("JSON", paramsJson);
        OkHttpClientManager.postJson(RequestFactory.getRequestFactory().socketServerWww + "home/follow/contact", paramsJson, new MyResultCallback<GetConsultCallBackBean>() {
            @Override
            public void onError(Request request, Exception e) {

                LogUtils.logError("ERROR", e.getMessage());
                ToastUtils.showShortToast(ConstructionItemActivity_copy.this, "服务器繁忙或网络超时，请重试");
            }

            @Override
            public void onResponse(GetConsultCallBackBean response) {
                if (response.getStatus().getCode() == 0) {
                }
            }
        });
    }

    /**
     * Back leaves with result 201 only after a data change, the same rule as onKeyDown; the other
     * two buttons open the home and personal-center screens on top of this one.
     */
    private class MyListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.title_back_img_layout:
                    if (dataChanged) {
                        ConstructionItemActivity_copy.this.setResult(201, getIntent());
                        finish();
                    } else
                        finish();
                    break;
                case R.id.title_right_img_one:
                    startActivity(new Intent(ConstructionItemActivity_copy.this, MainActivity.class));
                    break;
                case R.id.title_right_img_two:
                    startActivity(new Intent(ConstructionItemActivity_copy.this, PersonalCenterActivity.class));
                    break;
            }
        }
    }


    /**
     * Buttons that open another screen are unchecked afterwards so the same button can be picked
     * again; the first button, which opens the cost statement, stays checked.
     */
    private class MyCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            //底部导航栏的点击切换事件
            if (coastStatementBottomNavRb.getId() == checkedId) {
                // Started without a result request, so changes made there do not trigger a reload
                // here.
                startActivity(new Intent(ConstructionItemActivity_copy.this, CoastStatementActivity.class));
            } else if (coastStatementBottomAddgoodsRb.getId() == checkedId) {
                Intent intent_to_goodslist = new Intent(ConstructionItemActivity_copy.this, ProductListActivity.class);
                intent_to_goodslist.putExtra("mark", 1);
                startActivity(intent_to_goodslist);
                coastStatementBottomAddgoodsRb.setChecked(false);
            } else if (coastStatementBottomAddprojectRb.getId() == checkedId) {
                Intent intent_to_addproject = new Intent(ConstructionItemActivity_copy.this, AddProjectActivity.class);
                startActivity(intent_to_addproject);
                coastStatementBottomAddprojectRb.setChecked(false);
            } else if (coastStatementBottomSaveRb.getId() == checkedId) {
                // Unchecked before branching so a second tap on save always fires again.
                coastStatementBottomSaveRb.setChecked(false);
                // Without an oid there is no saved budget to overwrite, so the user is sent
                // straight to the title screen to save under a new name.
                if (StrUtils.isEmpty(BaseApplication.oid)) {
                    Intent intent_to_budget_sheet_title = new Intent(ConstructionItemActivity_copy.this, BudgetSheetTitleActivity.class);
                    intent_to_budget_sheet_title.putExtra("mark", 0);
                    startActivityForResult(intent_to_budget_sheet_title, 115);
                } else {
                    savePopupWindow = new SaveCasePopupWindow(ConstructionItemActivity_copy.this, popupClickListener);
                    // Losing focus dismisses the popup, and setting it focusable lets it take
                    // focus so a touch elsewhere can close it.
                    savePopupWindow.getContentView().setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            if (!hasFocus) {

                                savePopupWindow.dismiss();

                            }
                        }
                    });
                    savePopupWindow.setFocusable(true);
                    savePopupWindow.showAsDropDown(coastStatementBottomSaveRb, 1, Gravity.TOP);
                }

            }
        }
    }


    /**
     * Created on the thread that builds the activity, the main thread, so message handling may
     * touch views and start activities.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Each reload path clears the pending added and removed lists, reloads the current
                // project and sets dataChanged.
                case 1://改变了预算
                    addedBudgetItems.clear();
                    removedBudgetItems.clear();
                    loadBudgetDetail(projectId);
                    dataChanged = true;
                    break;
                case 2://修改商品
                    Intent intent_to_goodslist = new Intent(ConstructionItemActivity_copy.this, ProductListActivity.class);
                    // Passes the bundle's mark and the whole bundle on to the product list; a
                    // reload follows only if that screen finishes with result code 105.
                    intent_to_goodslist.putExtra("mark", msg.getData().getInt("mark"));
                    intent_to_goodslist.putExtra("bundle", msg.getData());
                    startActivityForResult(intent_to_goodslist, 105);
                    break;
                case 3://修改项目
                    Intent intent_to_projectlist = new Intent(ConstructionItemActivity_copy.this, BudgetDetailActivity.class);
                    intent_to_projectlist.putExtra("budget_id", msg.getData().getString("budget_id"));
                    intent_to_projectlist.putExtra("demandAreaId", msg.getData().getString("demandAreaId"));
                    // The detail screen's result code 106 together with its idEdit flag decides in
                    // onActivityResult whether a reload happens.
                    startActivityForResult(intent_to_projectlist, 106);
                    break;
                case 4://跳转到京东商品详情
                    Intent intent_to_jdurl = new Intent(ConstructionItemActivity_copy.this, ShowJDGoodsMsgActivity.class);
                    intent_to_jdurl.putExtra("jd_url", msg.getData().getString("jd_url"));
                    startActivity(intent_to_jdurl);
                    break;
            }
        }
    };


    /**
     * Reached only from the save popup, which is shown only when an oid exists, so the URL always
     * ends with a non-empty oid. The body repeats the load parameters.
     */
    private void saveBudget() {
        Map<String, Object> list = new HashMap<String, Object>();
        list.put("demandServiceId", Settings.getString("QUARY_DEMANDSERVICEID"));
        list.put("hasLift", Settings.getString("QUARY_HASLIFT"));
        list.put("originAcreage", Settings.getString("QUARY_ACREAGE"));
        list.put("originFloor", Settings.getString("QUARY_FLOOR"));
        if (!StrUtils.isEmpty(BaseApplication.oid)) {
            list.put("oid", BaseApplication.oid);
        }
        // totalFee is kept as text in BaseApplication and converted with Float.valueOf, which
        // throws NumberFormatException when it is not a number.
        if (!StrUtils.isEmpty(BaseApplication.totalFee)) {
            list.put("totalFee", Float.valueOf(BaseApplication.totalFee));
        }

        String paramsJson = JSON.toJSONString(list);
        LogUtils.logError("STR",paramsJson );
        OkHttpClientManager.postJson(RequestFactory.getRequestFactory().socketServerWww + "home/price/saveResult/" + BaseApplication.oid, paramsJson, new MyResultCallback<ResponseBean>() {
            @Override
            public void onError(Request request, Exception e) {
                LogUtils.logError("Response", JSON.toJSONString(request));
                ToastUtils.showShortToast(ConstructionItemActivity_copy.this, "服务器繁忙或网络超时，请重试");
            }

            @Override
            public void onResponse(ResponseBean response) {
                if (response.getStatus().getCode() == 3) {
                    NotLogin.toLogin(ConstructionItemActivity_copy.this);
                } else if (response.getStatus().getCode() == 0) {
                    ToastUtils.showShortToast(ConstructionItemActivity_copy.this, "保存预算成功");
                } else {
                    ToastUtils.showShortToast(ConstructionItemActivity_copy.this, response.getStatus().getMsg());
                }

            }
        });

    }

    /**
     * 返回键监听
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and returns true, so BaseActivity never sees it; it finishes with
        // result 201 only after a data change.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (dataChanged) {
                ConstructionItemActivity_copy.this.setResult(201, getIntent());
                finish();
            } else
                finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Carries the phone number and both ids into the dial button of the call dialog.
     */
    private class MyClickListener implements View.OnClickListener {
        private long userId;
        private String phoneNumber;
        private long callId;

        /**
         * The phone number comes first, then the caller's id, then the id of the worker being
         * called.
         */
        public MyClickListener(String phone_number, long userid, long callid) {
            this.phoneNumber = phone_number;
            this.userId = userid;
            this.callId = callid;
        }

        @Override
        public void onClick(View v) {
            // The contact is recorded and the dialog closed before leaving, and the dialer is
            // opened with the number filled in through ACTION_DIAL, which does not place the call.
            ConstructionItemActivity_copy.this.recordContact(userId, callId);
            callupDialog.dismiss();
            //跳转到拨号界面，同时传递电话号码
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
            ConstructionItemActivity_copy.this.startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the same "tag" that loadBudgetDetail passes; the follow, contact and save requests
        // are sent without it.
        OkHttpClientManager.cancelTag("tag");
    }

}
