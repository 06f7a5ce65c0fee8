/*
 * Shows a cost statement for a house described by a Demand. It reads that Demand and a mode from
 * the launching intent, fills the header, then fetches either a fresh summary or a saved budget
 * and hands the result to one of three tab fragments. Two shared flags gate every button: loading
 * refuses all actions with a toast until a load ends, and loaded lets tabs switch only after a
 * successful load. A saved-budget load also stores its oid, title and total in BaseApplication
 * statics and its demand figures in Settings, and saveCase reads those values back when it posts
 * the budget. Returning from the add-product or add-project screens refills the header and repeats
 * the load.
 */
package com.melvirex.littlebearqueryplatformproject.activity.homepage;

import android.annotation.SuppressLint;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.activity.coast_statement.AddProjectActivity;
import com.melvirex.littlebearqueryplatformproject.activity.coast_statement.SaveCasePopupWindow;
import com.melvirex.littlebearqueryplatformproject.activity.goods.ProductListActivity;
import com.melvirex.littlebearqueryplatformproject.activity.personal_center.BudgetSheetTitleActivity;
import com.melvirex.littlebearqueryplatformproject.activity.personal_center.PersonalCenterActivity;
import com.melvirex.littlebearqueryplatformproject.base.BaseActivity;
import com.melvirex.littlebearqueryplatformproject.base.BaseApplication;
import com.melvirex.littlebearqueryplatformproject.base.MyResultCallback;
import com.melvirex.littlebearqueryplatformproject.base.NotLogin;
import com.melvirex.littlebearqueryplatformproject.controler.OkHttpClientManager;
import com.melvirex.littlebearqueryplatformproject.fragment.CoastStatementAcrossAreaFragment;
import com.melvirex.littlebearqueryplatformproject.fragment.CoastStatementAcrossMaterialCostFragment;
import com.melvirex.littlebearqueryplatformproject.fragment.CoastStatementAcrossSortFragment;
import com.melvirex.littlebearqueryplatformproject.model.bean.ResponseBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.homepage.QuaryStatementCallBackBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.model.Demand;
import com.melvirex.littlebearqueryplatformproject.model.client.RequestFactory;
import com.melvirex.littlebearqueryplatformproject.model.db.Settings;
import com.melvirex.littlebearqueryplatformproject.model.utils.BearUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.LogUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.StrUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * Every click handler and callback works on this activity's fields. showFragment passes whatever
 * queryResult holds, so it is called only from the two load success branches and from tab clicks
 * that require loaded.
 */
public class CoastStatementActivity extends BaseActivity {

    /**
     * Tab headers for the three summary views; a click stores the index in selectedTab and calls
     * showFragment.
     */
    @BindView(R.id.across_area_click_layout)
    FrameLayout acrossAreaClickLayout;
    @BindView(R.id.across_sort_click_layout)
    FrameLayout acrossSortClickLayout;
    @BindView(R.id.across_material_collect_click_layout)
    FrameLayout acrossMaterialCollectClickLayout;
    /**
     * Container that showFragment adds each tab fragment into.
     */
    @BindView(R.id.coast_statement_showdetail_layout)
    LinearLayout coastStatementShowdetailLayout;


    /**
     * Bottom bar buttons, all handled by MyCheckedChangeListener, which unchecks a button after
     * acting on it.
     */
    @BindView(R.id.coast_statement_bottom_nav_rb)
    RadioButton coastStatementBottomNavRb;
    @BindView(R.id.coast_statement_bottom_addgoods_rb)
    RadioButton coastStatementBottomAddgoodsRb;
    @BindView(R.id.coast_statement_bottom_addproject_rb)
    RadioButton coastStatementBottomAddprojectRb;
    @BindView(R.id.coast_statement_bottom_save_rb)
    RadioButton coastStatementBottomSaveRb;
    @BindView(R.id.coast_statement_bottom_nav_rg)
    RadioGroup coastStatementBottomNavRg;

    /**
     * The spinner and the reload text swap places: a failed or refused load hides the wheel and
     * shows reloadTv, and a reload click does the reverse.
     */
    @BindView(R.id.progress_wheel)
    ProgressWheel progressWheel;
    @BindView(R.id.reload_tv)
    TextView reloadTv;

    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.coast_statement_title_tv)
    TextView coastStatementTitleTv;
    @BindView(R.id.coast_statement_personal_img)
    ImageView coastStatementPersonalImg;

    // 总预算,原始面积,是否新房,楼层,是否有电梯,户型
    @BindView(R.id.coast_statement_total_cost_tv)
    TextView coastStatementTotalCostTv;
    @BindView(R.id.coast_statement_originAcreage_tv)
    TextView coastStatementOriginAcreageTv;
    @BindView(R.id.coast_statement_is_new_house_tv)
    TextView coastStatementIsNewHouseTv;
    @BindView(R.id.coast_statement_floor_number_tv)
    TextView coastStatementFloorNumberTv;
    @BindView(R.id.coast_statement_is_haslift_tv)
    TextView coastStatementIsHasliftTv;
    @BindView(R.id.coast_statement_house_style_tv)
    TextView coastStatementHouseStyleTv;

    /**
     * Triangle markers under the tabs; resetTabs hides all three, then at most one is shown for
     * the highlighted tab.
     */
    @BindView(R.id.across_area_click_sanjiao_img)
    ImageView acrossAreaClickSanjiaoImg;
    @BindView(R.id.across_sort_click_layout_sanjiao_img)
    ImageView acrossSortClickLayoutSanjiaoImg;
    @BindView(R.id.across_material_collect_click_layout_sanjiao_img)
    ImageView acrossMaterialCollectClickLayoutSanjiaoImg;
    /**
     * Newest fragment instance for each tab. showFragment hides any that are set before it
     * replaces one, so older instances stay in the container, hidden.
     */
    private CoastStatementAcrossAreaFragment areaFragment;
    private CoastStatementAcrossSortFragment sortFragment;
    private CoastStatementAcrossMaterialCostFragment materialCostFragment;

    /**
     * Last successful response from either load, passed whole to whichever tab fragment is built.
     */
    private QuaryStatementCallBackBean queryResult;

    /**
     * Starts true, so every click and bottom-button check only shows a toast until the first load
     * succeeds or fails.
     */
    private boolean loading = true;
    /**
     * True after a successful load and false after a failed one; tab clicks do nothing while it is
     * false.
     */
    private boolean loaded = true;

    // 启动方式: 0/1 按需求询价; 2 打开已保存的预算(oid)
    private int mode = 0;

    /**
     * Sent by requestSummary. It comes from the intent in modes 0 and 1 and is overwritten by a
     * successful saved-budget load.
     */
    private String demandServiceId;//需求ID
    /**
     * House details shown in the header and sent by requestSummary. fillViews reads it right after
     * the extras, so the intent must carry one of the bean extras or an earlier intent must have
     * set it.
     */
    private Demand demand;

    /**
     * Saved-budget id from the intent, used by mode 2 loads and by reloads in mode 2.
     */
    private String oid;
    // 0代表区域,1代表分类,2代表材料汇总
    private int selectedTab = 0;

    private FragmentManager fragmentManager;
    /**
     * Rebuilt on each showFragment call, because a transaction can be committed only once.
     */
    private FragmentTransaction fragmentTransaction;
    /**
     * Kept as a field because the popup's own click listener and focus listener both dismiss it.
     */
    private SaveCasePopupWindow savePopupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView; the platform rejects window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_coast_statement);
        // Binds the @BindView fields; initData uses them at once, so binding must come first.
        ButterKnife.bind(this);
        initData();
    }

    /**
     * Reads the launch extras, fills the header, wires listeners and starts the load that matches
     * mode. It also runs from onNewIntent, so any field whose extra is missing from the new intent
     * keeps its earlier value.
     */
    private void initData() {
        // A missing "mark" extra (the "清单" buttons) keeps the current mode, 0 at first.
        mode = getIntent().getIntExtra("mark", mode);

        // Modes 0 and 1 request a fresh summary. When both extras are present, the success bean
        // takes priority over the failed-query bean.
        if (mode == 0 || mode == 1) {
            if (getIntent().getSerializableExtra("success_bean") != null) {
                demand = (Demand) getIntent().getSerializableExtra("success_bean");
            } else if (getIntent().getSerializableExtra("defeat_quary_bean") != null) {
                demand = (Demand) getIntent().getSerializableExtra("defeat_quary_bean");
            }
            // An empty or missing id leaves any earlier demandServiceId in place.
            if (!StrUtils.isEmpty(getIntent().getStringExtra("demandServiceId"))) {
                demandServiceId = getIntent().getStringExtra("demandServiceId");
            }
        } else if (mode == 2) {//打开已保存的预算
            if (getIntent().getStringExtra("oid") != null) {
                oid = getIntent().getStringExtra("oid");
            }
            if (getIntent().getSerializableExtra("budgetBean") != null) {
                demand = (Demand) getIntent().getSerializableExtra("budgetBean");
            }
        }

        // Must be set before showFragment runs, which happens only in load callbacks and tab
        // clicks.
        fragmentManager = this.getFragmentManager();
        // fillViews needs demand, so it runs only after the extras have been read.
        fillViews();
        bindListeners();

        // A mode other than 0, 1 or 2 starts no request, so loading keeps its current value.
        if (BearUtils.isNetworkAvailable()) {
            if (mode == 0 || mode == 1) {
                requestSummary();
            } else if (mode == 2) {
                loadSavedResult(oid);

            }
        } else {
            // Offer the reload button, as a failed request does.
            loading = false;
            loaded = false;
            progressWheel.setVisibility(View.GONE);
            reloadTv.setVisibility(View.VISIBLE);
            ToastUtils.showShortToast(this, "网络链接不可用，请检查网络");
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent() in initData return the new intent; without it initData would
        // read the old extras again.
        setIntent(intent);
        initData();
    }

    @Override
    protected void onResume() {
        // BaseApplication.title is shared with other screens, so it is reapplied every time this
        // screen returns to the front. loadSavedResult stores a title there but does not update
        // the view itself.
        if (!StrUtils.isEmpty(BaseApplication.title)) {
            coastStatementTitleTv.setText(BaseApplication.title);
        }
        super.onResume();
    }

    /**
     * 发起概要信息请求
     */
    private void requestSummary() {
        // The body is a JSON object holding the demand id and three demand fields. With a HashMap
        // the key order is not fixed, for example
        // {"originFloor":5,"hasLift":1,"demandServiceId":"12","originAcreage":90}.
        Map<String, Object> list = new HashMap<>();
        list.put("demandServiceId", demandServiceId);
        list.put("hasLift", demand.getHasLift());// 是否有电梯
        list.put("originAcreage", demand.getAcreage());// 原始面积
        list.put("originFloor", demand.getFloor());// 原始楼层
        String paramsJson = JSON.toJSONString(list);
        LogUtils.logError("STR", paramsJson);
        // Sent with the tag "tag" so the back button and the back key can cancel it.
        OkHttpClientManager.postJsonAsync(RequestFactory.getRequestFactory().socketServerWww + "home/price/searchSummary",
                paramsJson, new MyResultCallback<QuaryStatementCallBackBean>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        loading = false;
                        loaded = false;
                        progressWheel.setVisibility(View.GONE);//隐藏加载
                        reloadTv.setVisibility(View.VISIBLE);//显示重新加载
                        LogUtils.logError("test", e.getMessage());
                        ToastUtils.showShortToast(CoastStatementActivity.this, "服务器繁忙或网络超时，请重试");
                    }

                    @Override
                    public void onResponse(QuaryStatementCallBackBean response) {
                        //status值 0:成功
                        if (response.getStatus().getCode() == 0) {
                            loading = false;
                            loaded = true;
                            queryResult = response;
                            coastStatementTotalCostTv.setText("" + response.getData().getTotalCostFee());//总预算
                            // Kept as text in BaseApplication, and saveCase parses it back with
                            // Float.valueOf. For example, 52800.5 is stored as "52800.5" and
                            // becomes 52800.5f.
                            BaseApplication.totalFee = response.getData().getTotalCostFee() + "";
                            // selectedTab survives reloads, so a reload reopens the tab the user
                            // had picked.
                            showFragment(selectedTab);
                        } else {// 请求不成功
                            // A non-zero code is handled like an error, but no toast is shown.
                            loading = false;
                            loaded = false;
                            progressWheel.setVisibility(View.GONE);//隐藏加载
                            reloadTv.setVisibility(View.VISIBLE);//显示重新加载
                        }
                    }
                }, "tag");
    }

    /**
     * 获取某个方案询价详情
     */
    private void loadSavedResult(String id) {
        // GET request with the saved id appended to the path. It is tagged like requestSummary so
        // that going back cancels it.
        OkHttpClientManager.getAsync(RequestFactory.getRequestFactory().socketServerWww
                        + "home/price/getUserSaveResult/" + id,
                new MyResultCallback<QuaryStatementCallBackBean>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        loading = false;
                        loaded = false;
                        progressWheel.setVisibility(View.GONE);//隐藏加载
                        reloadTv.setVisibility(View.VISIBLE);//显示重新加载
                        ToastUtils.showShortToast(CoastStatementActivity.this, "服务器繁忙或网络超时，请重试");
                    }

                    @Override
                    public void onResponse(QuaryStatementCallBackBean response) {
                        // Only code 0 shows the result. Any other code offers the reload button.
                        switch (response.getStatus().getCode()) {
                            case 0:
                                loading = false;
                                loaded = true;
                                queryResult = response;

                                // 保存oid到BaseApplication
                                BaseApplication.oid = response.getData().getOid();
                                // The title is stored here, but the title view changes only in
                                // fillViews or onResume.
                                BaseApplication.title = response.getData().getSaveTitle();
                                //缓存demandserviceId
                                demandServiceId = "" + response.getData().getDemandServiceId();
                                // These four keys are what saveCase posts. In this class only this
                                // success branch writes them, and saveCase reads them back as
                                // strings.
                                Settings.setValue("QUARY_DEMANDSERVICEID", response.getData().getDemandServiceId());
                                Settings.setValue("QUARY_ACREAGE", response.getData().getDemand().getAcreage());
                                Settings.setValue("QUARY_HASLIFT", response.getData().getDemand().getHasLift());
                                Settings.setValue("QUARY_FLOOR", response.getData().getDemand().getFloor());


                                coastStatementTotalCostTv.setText("" + response.getData().getTotalCostFee());//总预算
                                BaseApplication.totalFee = response.getData().getTotalCostFee() + "";
                                showFragment(selectedTab);
                                break;
                            default:
                                // Every other code is handled like an error, but no toast is
                                // shown.
                                loading = false;
                                loaded = false;
                                progressWheel.setVisibility(View.GONE);//隐藏加载
                                reloadTv.setVisibility(View.VISIBLE);//显示重新加载
                                break;
                        }
                    }
                }, "tag");
    }

    /**
     * Writes the header from demand and shows a placeholder total until a load fills it in. It
     * also runs after returning from the add screens, so the old total is blanked before the
     * reload.
     */
    private void fillViews() {
        if (!StrUtils.isEmpty(BaseApplication.title)) {
            coastStatementTitleTv.setText(BaseApplication.title);
        }
        progressWheel.setBarColor(getResources().getColor(R.color.color_90));
        // Placeholder that stays until a success callback writes the real total.
        coastStatementTotalCostTv.setText("--.--");
        coastStatementOriginAcreageTv.setText(demand.getAcreage() + "㎡");//原始面积
        // Only the value 1 means a new house; any other value shows an old house.
        if (demand.getIsNewHouse() == 1) {//是否新房
            coastStatementIsNewHouseTv.setText("新房");
        } else {
            coastStatementIsNewHouseTv.setText("旧房");
        }
        coastStatementFloorNumberTv.setText(demand.getFloor() + "楼");
        // Only the value 1 means there is a lift; any other value shows stairs.
        if (demand.getHasLift() == 1) {//是否有电梯
            coastStatementIsHasliftTv.setText("电梯");
        } else {
            coastStatementIsHasliftTv.setText("步梯");
        }
        // For 3 bedrooms, 2 living rooms, 1 kitchen, 1 toilet and 2 balconies this gives
        // "3室2厅1厨1卫2阳台".
        String house_style = demand.getBedRoom() + "室" + demand.getLivingRoom() + "厅" +
                demand.getKitChen() + "厨" + demand.getToilet() + "卫" +
                demand.getBalCony() + "阳台";
        coastStatementHouseStyleTv.setText(house_style);

        // Only highlights the area tab. selectedTab is not changed, so the next showFragment may
        // move the highlight to another tab.
        selectAreaTab();
    }

    /**
     * Each view gets its own MySelectListener. The listeners hold no state, so separate instances
     * behave alike, and running this again from onNewIntent simply replaces them.
     */
    private void bindListeners() {
        backImg.setOnClickListener(new MySelectListener());
        coastStatementPersonalImg.setOnClickListener(new MySelectListener());

        acrossAreaClickLayout.setOnClickListener(new MySelectListener());
        acrossSortClickLayout.setOnClickListener(new MySelectListener());
        acrossMaterialCollectClickLayout.setOnClickListener(new MySelectListener());

        coastStatementBottomNavRg.setOnCheckedChangeListener(new MyCheckedChangeListener());

        reloadTv.setOnClickListener(new MySelectListener());
    }

    /**
     * 默认进去时就是选中--按区域汇总-Tab
     */
    private void selectAreaTab() {
        // Clears all three tabs first, so only the area tab ends up highlighted.
        resetTabs();
        acrossAreaClickLayout.setBackgroundResource(R.drawable.coast_statement_rb_round_bg_shape_selected);
        acrossAreaClickSanjiaoImg.setVisibility(View.VISIBLE);
    }

    /**
     * Switches the detail area to tab index. Each call hides every fragment created earlier,
     * builds a new one that carries queryResult, hides the spinner and commits. An index outside 0
     * to 2 clears the highlight and only hides fragments.
     */
    @SuppressLint("NewApi")
    private void showFragment(int index) {
        resetTabs();
        fragmentTransaction = fragmentManager.beginTransaction();
        // Hiding runs before the switch overwrites a field, so the instance being replaced is
        // still reachable and gets hidden.
        hideFragments(fragmentTransaction);
        switch (index) {
            case 0:// 区域
                acrossAreaClickLayout.setBackgroundResource(R.drawable.coast_statement_rb_round_bg_shape_selected);
                acrossAreaClickSanjiaoImg.setVisibility(View.VISIBLE);
                areaFragment = new CoastStatementAcrossAreaFragment();
                Bundle bundle_area = new Bundle();
                // Each fragment receives the same result under its own key: detail_bean,
                // detail_sort_bean or detail_materal_collect_bean.
                bundle_area.putSerializable("detail_bean", queryResult);

                areaFragment.setArguments(bundle_area);
                // Uses add, not replace, so earlier fragments stay attached to the container but
                // hidden.
                fragmentTransaction.add(R.id.coast_statement_showdetail_layout, areaFragment);
                break;
            case 1:// 分类
                acrossSortClickLayout.setBackgroundResource(R.drawable.coast_statement_rb_round_bg_shape_selected);
                acrossSortClickLayoutSanjiaoImg.setVisibility(View.VISIBLE);
                sortFragment = new CoastStatementAcrossSortFragment();
                Bundle bundle_sort = new Bundle();
                bundle_sort.putSerializable("detail_sort_bean", queryResult);

                sortFragment.setArguments(bundle_sort);
                fragmentTransaction.add(R.id.coast_statement_showdetail_layout, sortFragment);
                break;
            case 2:// 材料汇总
                acrossMaterialCollectClickLayout.setBackgroundResource(R.drawable.coast_statement_rb_round_bg_shape_selected);
                acrossMaterialCollectClickLayoutSanjiaoImg.setVisibility(View.VISIBLE);
                materialCostFragment = new CoastStatementAcrossMaterialCostFragment();
                Bundle bundle_collect = new Bundle();
                bundle_collect.putSerializable("detail_materal_collect_bean", queryResult);

                materialCostFragment.setArguments(bundle_collect);
                fragmentTransaction.add(R.id.coast_statement_showdetail_layout, materialCostFragment);
                break;
            default:
                break;
        }

        progressWheel.setVisibility(View.GONE);//隐藏加载

        // The commit is scheduled, so the fragment appears once the main thread runs the
        // transaction.
        fragmentTransaction.commit();
    }

    /**
     * 重置几个按钮背景
     */
    private void resetTabs() {
        // Also hides all three markers, so afterward the caller shows only the one it wants.
        acrossAreaClickLayout.setBackgroundResource(R.drawable.coast_statement_rb_round_bg_shape);
        acrossAreaClickSanjiaoImg.setVisibility(View.GONE);
        acrossSortClickLayout.setBackgroundResource(R.drawable.coast_statement_rb_round_bg_shape);
        acrossSortClickLayoutSanjiaoImg.setVisibility(View.GONE);
        acrossMaterialCollectClickLayout.setBackgroundResource(R.drawable.coast_statement_rb_round_bg_shape);
        acrossMaterialCollectClickLayoutSanjiaoImg.setVisibility(View.GONE);
    }

    /**
     * 隐藏所有的fragment
     */
    @SuppressLint("NewApi")
    private void hideFragments(FragmentTransaction fragmentTransaction) {
        // The null checks cover tabs that have not been opened yet.
        if (areaFragment != null) {
            fragmentTransaction.hide(areaFragment);
        }
        if (sortFragment != null) {
            fragmentTransaction.hide(sortFragment);
        }
        if (materialCostFragment != null) {
            fragmentTransaction.hide(materialCostFragment);
        }
    }

    /**
     * Reacts to the bottom bar. Each action opens a screen and unchecks its button, so a later tap
     * on the same button is reported again. While loading, it only warns and unchecks.
     */
    private class MyCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (!loading) {
                if (coastStatementBottomNavRb.getId() == checkedId) {//清单页面, 无操作
                } else if (coastStatementBottomAddgoodsRb.getId() == checkedId) {//加入产品
                    Intent intent_to_goodslist = new Intent(CoastStatementActivity.this, ProductListActivity.class);
                    // Passes mark 1 to the product list. 108 is the request code, while
                    // onActivityResult matches on the result code instead.
                    intent_to_goodslist.putExtra("mark", 1);
                    startActivityForResult(intent_to_goodslist, 108);
                    coastStatementBottomAddgoodsRb.setChecked(false);
                } else if (coastStatementBottomAddprojectRb.getId() == checkedId) {//加入项目
                    Intent intent_to_addproject = new Intent(CoastStatementActivity.this, AddProjectActivity.class);
                    // 201 is the request code; the refresh happens only if the add-project screen
                    // returns 201 as its result code.
                    startActivityForResult(intent_to_addproject, 201);
                    coastStatementBottomAddprojectRb.setChecked(false);
                } else if (coastStatementBottomSaveRb.getId() == checkedId) {//保存案例
                    coastStatementBottomSaveRb.setChecked(false);
                    // With no saved budget yet, the user is first asked for a title (request 115).
                    // Otherwise a popup offers save or save-as.
                    if (StrUtils.isEmpty(BaseApplication.oid)) {
                        Intent intent_to_budget_sheet_title = new Intent(CoastStatementActivity.this, BudgetSheetTitleActivity.class);
                        intent_to_budget_sheet_title.putExtra("mark", 0);
                        startActivityForResult(intent_to_budget_sheet_title, 115);
                    } else {
                        savePopupWindow = new SaveCasePopupWindow(CoastStatementActivity.this, popupClickListener);
                        // Dismisses the popup as soon as its content loses focus.
                        savePopupWindow.getContentView().setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (!hasFocus) {
                                    savePopupWindow.dismiss();
                                }
                            }
                        });
                        // Made focusable so its content can take focus and lose it, which triggers
                        // the dismiss above.
                        savePopupWindow.setFocusable(true);
                        savePopupWindow.showAsDropDown(coastStatementBottomSaveRb, 1, Gravity.TOP);
                    }
                }
            } else {
                // Still loading, so the user is warned and the check is undone, leaving the bar
                // with no selection.
                ToastUtils.showShortToast(CoastStatementActivity.this, "数据未加载完毕");

                // 改变选中位置
                if (coastStatementBottomNavRb.getId() == checkedId) {//清单页面
                    coastStatementBottomNavRb.setChecked(false);
                } else if (coastStatementBottomAddgoodsRb.getId() == checkedId) {//加入产品
                    coastStatementBottomAddgoodsRb.setChecked(false);
                } else if (coastStatementBottomAddprojectRb.getId() == checkedId) {//加入项目
                    coastStatementBottomAddprojectRb.setChecked(false);
                } else if (coastStatementBottomSaveRb.getId() == checkedId) {//保存案例
                    coastStatementBottomSaveRb.setChecked(false);
                }// end if else...
            } // end if else...

        } // end onCheckedChanged()...
    }

    /**
     * Handles header, tab and reload clicks. While loading, every click only shows a warning.
     */
    private class MySelectListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (!loading) {
                switch (v.getId()) {
                    case R.id.back_img://‘返回’按钮
                        // Drops the pending summary or saved-budget request before leaving.
                        // saveCase sends no tag, so its request is not cancelled.
                        OkHttpClientManager.cancelTag("tag");
                        onBackPressed();
                        break;
                    case R.id.reload_tv://重新加载按钮
                        // Swaps the reload text for the spinner and repeats the load for the
                        // current mode. Mode 2 reuses the oid from the intent, not
                        // BaseApplication.oid.
                        reloadTv.setVisibility(View.GONE);
                        progressWheel.setVisibility(View.VISIBLE);

                        if (BearUtils.isNetworkAvailable()) {
                            if (mode == 0 || mode == 1) {
                                requestSummary();
                            } else if (mode == 2) {
                                loadSavedResult(oid);
                            }
                        } else {
                            ToastUtils.showShortToast(CoastStatementActivity.this, "网络链接不可用，请检查网络");
                        }
                        break;
                    case R.id.coast_statement_personal_img://个人中心按钮
                        startActivity(new Intent(CoastStatementActivity.this, PersonalCenterActivity.class));
                        break;
                    case R.id.across_area_click_layout:
                        // After a failed load, loading is already false, so a tab click is ignored
                        // without any toast.
                        if (loaded) {
                            selectedTab = 0;
                            showFragment(selectedTab);
                        }
                        break;
                    case R.id.across_sort_click_layout:
                        if (loaded) {
                            selectedTab = 1;
                            showFragment(selectedTab);
                        }
                        break;
                    case R.id.across_material_collect_click_layout:
                        if (loaded) {
                            selectedTab = 2;
                            showFragment(selectedTab);
                        }
                        break;
                    default:
                        break;
                }
            } else {
                ToastUtils.showShortToast(CoastStatementActivity.this, "数据未加载完毕");
            }
        }
    }

    /**
     * Runs for both popup rows. It closes the popup first, then either saves over the current
     * budget or asks for a new title through request 115.
     */
    private View.OnClickListener popupClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //气泡关闭
            savePopupWindow.dismiss();
            switch (v.getId()) {
                case R.id.layout_save_case_ll:

                    // Saves over the budget identified by BaseApplication.oid.
                    saveCase();
                    break;
                case R.id.layout_save_as_case_ll:
                    Intent intent_to_budget_sheet_title = new Intent(CoastStatementActivity.this, BudgetSheetTitleActivity.class);
                    intent_to_budget_sheet_title.putExtra("mark", 0);
                    startActivityForResult(intent_to_budget_sheet_title, 115);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 保存案例
     */
    private void saveCase() {
        // The body takes the cached QUARY_ values from Settings and the oid and total from
        // BaseApplication. It does not use the demand field.
        Map<String, Object> list = new HashMap<>();
        //缓存的需求id
        list.put("demandServiceId", Settings.getString("QUARY_DEMANDSERVICEID"));
        list.put("hasLift", Settings.getString("QUARY_HASLIFT"));
        list.put("originAcreage", Settings.getString("QUARY_ACREAGE"));
        list.put("originFloor", Settings.getString("QUARY_FLOOR"));

        // An empty oid or total leaves that key out of the body.
        if (!StrUtils.isEmpty(BaseApplication.oid)) {
            list.put("oid", BaseApplication.oid);
        }
        if (!StrUtils.isEmpty(BaseApplication.totalFee)) {
            // Float.valueOf throws NumberFormatException on non-numeric text. The value comes from
            // getTotalCostFee in the load callbacks.
            list.put("totalFee", Float.valueOf(BaseApplication.totalFee));
        }

        String paramsJson = JSON.toJSONString(list);
        LogUtils.logError("STR", paramsJson);
        // The oid also goes into the path. saveCase is reached only from the popup, which appears
        // only when BaseApplication.oid is non-empty. No tag is passed.
        OkHttpClientManager.postJsonAsync(RequestFactory.getRequestFactory().socketServerWww + "home/price/saveResult/" + BaseApplication.oid,
                paramsJson, new MyResultCallback<ResponseBean>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        LogUtils.logError("Response", JSON.toJSONString(request));
                        ToastUtils.showShortToast(CoastStatementActivity.this, "服务器繁忙或网络超时，请重试");
                    }

                    @Override
                    public void onResponse(ResponseBean response) {
                        //status值 0:成功, 3:未登录
                        if (response.getStatus().getCode() == 3) {
                            NotLogin.handle(CoastStatementActivity.this);
                        } else if (response.getStatus().getCode() == 0) {
                            ToastUtils.showShortToast(CoastStatementActivity.this, "保存预算成功");
                        } else {
                            ToastUtils.showShortToast(CoastStatementActivity.this, response.getStatus().getMsg());
                        }
                    }
                });
    }

    /**
     * The back key cancels tagged requests and finishes the activity directly, without calling
     * onBackPressed. Returning true consumes the key; every other key gets the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            OkHttpClientManager.cancelTag("tag");
            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * 添加产品或项目后返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The switch reads resultCode, not requestCode, so the add screens must finish with 108 or
        // 201 as their result code. Any other result, including one from the title screen opened
        // with request 115, is ignored.
        switch (resultCode) {// 返回值
            case 108:// 从加产品返回

                // Refills the header and blanks the total before reloading. A saved budget reloads
                // by BaseApplication.oid; otherwise the summary is requested again.
                fillViews();

                if (BearUtils.isNetworkAvailable()) {
                    if (StrUtils.isEmpty(BaseApplication.oid)) {
                        requestSummary();
                    } else {
                        loadSavedResult(BaseApplication.oid);
                    }
                } else {
                    ToastUtils.showShortToast(this, "网络链接不可用，请检查网络");
                }


                break;
            case 201:// 从添加项目返回

                // Same refresh as after adding a product.
                fillViews();

                if (BearUtils.isNetworkAvailable()) {
                    if (StrUtils.isEmpty(BaseApplication.oid)) {
                        requestSummary();
                    } else {
                        loadSavedResult(BaseApplication.oid);
                    }
                } else {
                    ToastUtils.showShortToast(this, "网络链接不可用，请检查网络");
                }

                break;
            default:
                break;
        }
    }

}
