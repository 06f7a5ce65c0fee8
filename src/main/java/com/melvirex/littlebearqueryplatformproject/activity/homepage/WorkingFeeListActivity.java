/*
 * Shows the labour-fee breakdown for one service type. onCreate reads three intent extras and then
 * starts two asynchronous requests: one for the user's follow list and one for the worker detail
 * list under type_id. Each response calls markFollowedWorkers, so the follow flags end up set
 * whichever response arrives second. The worker list goes to ConstructionListWorkerAdapter along
 * with handler14, whose messages either open RelpaceWorkerActivity (what 0) or set one worker's
 * follow flag (what 4). A child screen that returns result code 105 reloads the list, and the
 * detail and save requests build their bodies from the same Settings keys and BaseApplication.oid.
 */
package com.melvirex.littlebearqueryplatformproject.activity.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.activity.coast_statement.AddProjectActivity;
import com.melvirex.littlebearqueryplatformproject.activity.coast_statement.RelpaceWorkerActivity;
import com.melvirex.littlebearqueryplatformproject.activity.coast_statement.SaveCasePopupWindow;
import com.melvirex.littlebearqueryplatformproject.activity.goods.ProductListActivity;
import com.melvirex.littlebearqueryplatformproject.activity.personal_center.BudgetSheetTitleActivity;
import com.melvirex.littlebearqueryplatformproject.activity.personal_center.PersonalCenterActivity;
import com.melvirex.littlebearqueryplatformproject.adapter.homepage.ConstructionListWorkerAdapter;
import com.melvirex.littlebearqueryplatformproject.base.BaseActivity;
import com.melvirex.littlebearqueryplatformproject.base.BaseApplication;
import com.melvirex.littlebearqueryplatformproject.base.MyResultCallback;
import com.melvirex.littlebearqueryplatformproject.base.NotLogin;
import com.melvirex.littlebearqueryplatformproject.controler.OkHttpClientManager;
import com.melvirex.littlebearqueryplatformproject.model.bean.ResponseBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.homepage.DemandDetail.ConstructionFeeListCallBackBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.homepage.GetAllFollowList;
import com.melvirex.littlebearqueryplatformproject.model.bean.vo.BudgetDemandServiceWorkerVO;
import com.melvirex.littlebearqueryplatformproject.model.bean.vo.FollowVO;
import com.melvirex.littlebearqueryplatformproject.model.client.RequestFactory;
import com.melvirex.littlebearqueryplatformproject.model.db.Settings;
import com.melvirex.littlebearqueryplatformproject.model.utils.LogUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.StrUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.ToastUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * 工时费列表
 */

public class WorkingFeeListActivity extends BaseActivity {

    @BindView(R.id.title_back_img_layout)
    LinearLayout titleBackImgLayout;
    @BindView(R.id.title_layout_tv)
    TextView titleLayoutTv;
    @BindView(R.id.title_right_img_one)
    ImageView titleRightImgOne;
    @BindView(R.id.title_right_img_two)
    ImageView titleRightImgTwo;
    @BindView(R.id.toolbar)
    LinearLayout toolbar;
    @BindView(R.id.totoal_size_tv)
    TextView totoalSizeTv;
    @BindView(R.id.totoal_coast_tv)
    TextView totoalCoastTv;
    @BindView(R.id.material_list_lv)
    ListView materialListLv;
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
    @BindView(R.id.unit_name_tv)
    TextView unitNameTv;

    /**
     * Stays null until the first successful detail response, and each later success replaces it
     * with a new instance rather than updating it.
     */
    private ConstructionListWorkerAdapter adapter;
    /**
     * Kept after onCreate because onActivityResult reuses it to reload the same detail path.
     */
    private String typeId = null;
    private String titleName = null;
    /**
     * Read only when formatting the total, and Double.valueOf throws on a null or non-numeric
     * value.
     */
    private String workingFee = null;
    /**
     * Shared by both network callbacks and handler14. It is null until the detail request
     * succeeds, which is why the follow callback checks it before marking.
     */
    private List<BudgetDemandServiceWorkerVO> workerList;
    /**
     * Starts empty, so marking before the follow response arrives flags nothing. Only a
     * successful, non-empty follow response replaces it.
     */
    private List<FollowVO> followList = new ArrayList<>();//关注列表
    /**
     * A new popup is built on every save tap while an oid exists. popupClickListener dismisses
     * whichever popup was created last.
     */
    private SaveCasePopupWindow savePopupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material_list);
        ButterKnife.bind(this);
        // type_id selects the detail endpoint, working_fee must parse as a double for the total,
        // and title_name becomes the title.
        typeId = getIntent().getStringExtra("type_id");
        titleName = getIntent().getStringExtra("title_name");
        workingFee = getIntent().getStringExtra("working_fee");

        setTitleAndUnit();
        bindListeners();
        // Both loads are only started here, and neither waits for the other.
        loadFollowList();
        loadPriceDetail(typeId);
    }

    /**
     * 标题和单位
     */
    public void setTitleAndUnit() {
        titleLayoutTv.setText(titleName);
        // The unit label is fixed for every list shown on this screen.
        unitNameTv.setText("人");
    }

    /**
     * 控件事件监听
     */
    public void bindListeners() {
        // Each MyListener routes by view id, so the separate instances behave the same.
        titleBackImgLayout.setOnClickListener(new MyListener());
        titleRightImgOne.setOnClickListener(new MyListener());
        titleRightImgTwo.setOnClickListener(new MyListener());
        coastStatementBottomNavRg.setOnCheckedChangeListener(new MyCheckedChangeListener());
    }

    /**
     * 获取关注列表
     */
    private void loadFollowList() {
        // A GET with no body, so the server decides whose follow list to return. Status 3 hands
        // off to NotLogin, 0 with data replaces followList, and anything else shows the server
        // message.
        OkHttpClientManager.getAsync(RequestFactory.getRequestFactory().socketServerWww + "home/follow/list", new MyResultCallback<GetAllFollowList>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showShortToast(WorkingFeeListActivity.this, "服务器繁忙或网络超时，请重试");
            }

            @Override
            public void onResponse(GetAllFollowList response) {
                if (response.getStatus().getCode() == 3) {//未登录
                    NotLogin.handle(WorkingFeeListActivity.this);
                } else if (response.getStatus().getCode() == 0) {
                    // A missing or empty list returns early and keeps the previous followList
                    // without redrawing.
                    if (response.getData() == null || response.getData().getList() == null
                            || response.getData().getList().size() == 0) {
                        return;
                    }
                    followList = response.getData().getList();
                    // When the detail list is already present it is marked and redrawn now.
                    // Otherwise the detail callback does the marking when it arrives.
                    if (workerList != null) {
                        markFollowedWorkers();
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtils.showShortToast(WorkingFeeListActivity.this, response.getStatus().getMsg());
                }
            }
        });

    }

    /**
     * 加载工时费详情列表
     */
    private void loadPriceDetail(String id) {
        // The body's keys are the server's field names, and the values are the strings saved in
        // Settings by earlier screens.
        Map<String, Object> list = new HashMap<String, Object>();
        list.put("demandServiceId", Settings.getString("QUARY_DEMANDSERVICEID"));
        list.put("hasLift", Settings.getString("QUARY_HASLIFT"));
        list.put("originAcreage", Settings.getString("QUARY_ACREAGE"));
        list.put("originFloor", Settings.getString("QUARY_FLOOR"));

        // With no oid the key is left out entirely rather than sent empty.
        if (!StrUtils.isEmpty(BaseApplication.oid)) {
            list.put("oid", BaseApplication.oid);
        }

        String str = JSON.toJSONString(list);
        LogUtils.logError("STR", str);

        // The type id is concatenated onto the path, so a null typeId becomes the text "null" in
        // the URL.
        OkHttpClientManager.postJsonAsync(RequestFactory.getRequestFactory().socketServerWww + "home/price/tabulateDetail/" + id, str, new MyResultCallback<ConstructionFeeListCallBackBean>() {
            @Override
            public void onError(Request request, Exception e) {
                LogUtils.logError("ERROR", e.getMessage());
                ToastUtils.showShortToast(WorkingFeeListActivity.this, "服务器繁忙或网络超时，请重试");
            }

            @Override
            public void onResponse(ConstructionFeeListCallBackBean response) {
                // Only code 0 updates the screen. Code 3 goes to login and any other status shows
                // its message, like the other two requests.
                if (response.getStatus().getCode() == 0) {
                    // Concatenating "" turns the count into a String, so setText shows it rather
                    // than treating the int as a resource id.
                    totoalSizeTv.setText(response.getData().getBudgetDemandServiceWorkerVOs().size() + "");
                    // The total comes from the working_fee extra, not from the response. It is
                    // parsed as a double and grouped with at most two decimals and no trailing
                    // zeros, so "12345.5" shows as ￥12,345.5 and "1000" as ￥1,000.
                    totoalCoastTv.setText("￥" + new DecimalFormat("###,###,###.##").format(Double.valueOf(workingFee)));
                    workerList = response.getData().getBudgetDemandServiceWorkerVOs();

                    // The two requests started in onCreate run in no fixed order, so the follow
                    // list's answer marks the workers too.
                    markFollowedWorkers();

                    // Building a new adapter on every success means a reload after code 105
                    // replaces the whole list instead of merging into it.
                    adapter = new ConstructionListWorkerAdapter(WorkingFeeListActivity.this, workerList, handler14);
                    materialListLv.setAdapter(adapter);
                } else if (response.getStatus().getCode() == 3) {//未登录
                    NotLogin.handle(WorkingFeeListActivity.this);
                } else {
                    ToastUtils.showShortToast(WorkingFeeListActivity.this, response.getStatus().getMsg());
                }
            }
        });
    }


    /**
     * Marks a worker as followed when its webUserId equals a follow's toWebUserId, and only ever
     * sets true. It matches against whatever followList holds now; an empty list leaves every
     * worker unmarked.
     */
    private void markFollowedWorkers() {
        // Every worker is compared with every follow. For example, with workers whose webUserId is
        // 7 and 9 and a single follow to 9, only the second worker is flagged. A worker matched by
        // two follows is simply set true twice.
        for (int i = 0; i < workerList.size(); i++) {
            for (int j = 0; j < followList.size(); j++) {
                long toWebuserID = followList.get(j).getToWebUserId();
                long webuserId = workerList.get(i).getWebUserId();
                if (toWebuserID == webuserId) {
                    workerList.get(i).setFollowStatus(true);
                }
            }
        }
    }

    /**
     * 保存当前预算
     */
    private void saveBudget() {
        // Same body as loadPriceDetail plus totalFee. That value is parsed from the
        // application-wide string and sent as a number, but only when it is non-empty.
        Map<String, Object> list = new HashMap<String, Object>();
        list.put("demandServiceId", Settings.getString("QUARY_DEMANDSERVICEID"));
        list.put("hasLift", Settings.getString("QUARY_HASLIFT"));
        list.put("originAcreage", Settings.getString("QUARY_ACREAGE"));
        list.put("originFloor", Settings.getString("QUARY_FLOOR"));
        if (!StrUtils.isEmpty(BaseApplication.oid)) {
            list.put("oid", BaseApplication.oid);
        }
        if (!StrUtils.isEmpty(BaseApplication.totalFee)) {
            list.put("totalFee", Double.valueOf(BaseApplication.totalFee));
        }

        String str = JSON.toJSONString(list);
        LogUtils.logError("STR", str);

        // The oid is the final path segment. This method is reached only through the popup, and
        // the popup is created only when oid is non-empty.
        OkHttpClientManager.postJsonAsync(RequestFactory.getRequestFactory().socketServerWww + "home/price/saveResult/" + BaseApplication.oid, str, new MyResultCallback<ResponseBean>() {
            @Override
            public void onError(Request request, Exception e) {
                LogUtils.logError("Response", JSON.toJSONString(request));
                ToastUtils.showShortToast(WorkingFeeListActivity.this, "服务器繁忙或网络超时，请重试");
            }

            @Override
            public void onResponse(ResponseBean response) {
                if (response.getStatus().getCode() == 3) {//未登录
                    NotLogin.handle(WorkingFeeListActivity.this);
                } else if (response.getStatus().getCode() == 0) {
                    ToastUtils.showShortToast(WorkingFeeListActivity.this, "保存预算成功");
                } else {
                    ToastUtils.showShortToast(WorkingFeeListActivity.this, response.getStatus().getMsg());
                }
            }
        });
    }

    /**
     * 回调数据处理
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The switch is on resultCode, not requestCode, so any child screen that returns 105
        // triggers a reload. Other codes only reach the superclass.
        switch (resultCode) {
            case 105:
                loadPriceDetail(typeId);
                break;

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 控件监听类
     */
    private class MyListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.title_back_img_layout:
                    onBackPressed();
                    break;
                case R.id.title_right_img_one:
                    startActivity(new Intent(WorkingFeeListActivity.this, MainActivity.class));
                    break;
                case R.id.title_right_img_two:
                    startActivity(new Intent(WorkingFeeListActivity.this, PersonalCenterActivity.class));
                    break;
            }
        }
    }

    /**
     * 底部导航栏事件监听
     */
    private class MyCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // The add-goods, add-project and save buttons are unchecked after acting, so the next
            // tap on them is a new checked change. The cost-statement button is left checked.
            if (coastStatementBottomNavRb.getId() == checkedId) {
                startActivity(new Intent(WorkingFeeListActivity.this, CoastStatementActivity.class));
            } else if (coastStatementBottomAddgoodsRb.getId() == checkedId) {
                Intent intent_to_goodslist = new Intent(WorkingFeeListActivity.this, ProductListActivity.class);
                intent_to_goodslist.putExtra("mark", 1);
                startActivity(intent_to_goodslist);
                coastStatementBottomAddgoodsRb.setChecked(false);
            } else if (coastStatementBottomAddprojectRb.getId() == checkedId) {
                Intent intent_to_addproject = new Intent(WorkingFeeListActivity.this, AddProjectActivity.class);
                startActivity(intent_to_addproject);
                coastStatementBottomAddprojectRb.setChecked(false);
            } else if (coastStatementBottomSaveRb.getId() == checkedId) {
                // Unchecked before branching, so the group is reset on both paths below.
                coastStatementBottomSaveRb.setChecked(false);
                // Without an oid the in-place save, which puts oid in the URL, is not offered.
                // BudgetSheetTitleActivity opens under request 115 instead.
                if (StrUtils.isEmpty(BaseApplication.oid)) {
                    Intent intent_to_budget_sheet_title = new Intent(WorkingFeeListActivity.this, BudgetSheetTitleActivity.class);
                    intent_to_budget_sheet_title.putExtra("mark", 0);
                    startActivityForResult(intent_to_budget_sheet_title, 115);
                } else {
                    savePopupWindow = new SaveCasePopupWindow(WorkingFeeListActivity.this, popupClickListener);
                    // Closes the popup when its content view loses focus. The window is made
                    // focusable just before it is shown.
                    savePopupWindow.getContentView().setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            if (!hasFocus) {
                                savePopupWindow.dismiss();
                            }
                        }
                    });
                    savePopupWindow.setFocusable(true);
                    // Anchored below the save button with x and y offsets of 1 and 48 pixels.
                    savePopupWindow.showAsDropDown(coastStatementBottomSaveRb, 1, 48);
                }
            }
        }
    }

    /**
     * popwindow中的事件监听
     */
    private View.OnClickListener popupClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Dismissed first, then the row id chooses between saving in place and save-as.
            // Save-as opens the title screen with the same mark and request code as the no-oid
            // path.
            savePopupWindow.dismiss();
            switch (v.getId()) {
                case R.id.layout_save_case_ll:
                    saveBudget();
                    break;
                case R.id.layout_save_as_case_ll:
                    Intent intent_to_budget_sheet_title = new Intent(WorkingFeeListActivity.this, BudgetSheetTitleActivity.class);
                    intent_to_budget_sheet_title.putExtra("mark", 0);
                    startActivityForResult(intent_to_budget_sheet_title, 115);
                    break;
            }
        }
    };

    /***
     * 处理事件类
     * 从worker列表到换工人界面
     */
    private Handler handler14 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // The worker_type string is forwarded unchanged. If that screen returns 105,
                    // onActivityResult reloads the list.
                    String strMsg = msg.getData().getString("worker_type");
                    Intent intent_to_changeWorker = new Intent(WorkingFeeListActivity.this, RelpaceWorkerActivity.class);
                    intent_to_changeWorker.putExtra("worker_type", strMsg);
                    startActivityForResult(intent_to_changeWorker, 105);
                    break;
                case 4:
                    Bundle bundle = msg.getData();
                    // The position must be a valid index into the current workerList.
                    // setWorkerList hands the adapter that same list before the redraw.
                    boolean followStatus = bundle.getBoolean("followStatus");
                    int position = bundle.getInt("position");
                    workerList.get(position).setFollowStatus(followStatus);
                    adapter.setWorkerList(workerList);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    };
}
