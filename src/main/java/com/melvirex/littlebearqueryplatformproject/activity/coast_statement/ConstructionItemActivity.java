/*
 * Loads one price sheet from the server and shows it as two lists, construction items and goods,
 * with a header for title, item count and total cost. It also lets the user open item details, add
 * goods or projects, and save the sheet as a case. onCreate reads project_id, mark and title from
 * the intent and calls loadDemandDetail. On status 0 that method fills the header and passes the
 * response to fillBudgetLists, which splits the items and attaches new adapters. Adapters report
 * back through handler11. Each data-changing path clears both lists, reloads and sets dataChanged,
 * which makes the back paths return result 201.
 */
package com.melvirex.littlebearqueryplatformproject.activity.coast_statement;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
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
import com.melvirex.littlebearqueryplatformproject.activity.goods.ProductListActivity;
import com.melvirex.littlebearqueryplatformproject.activity.goods.ShowJDGoodsMsgActivity;
import com.melvirex.littlebearqueryplatformproject.activity.homepage.CoastStatementActivity;
import com.melvirex.littlebearqueryplatformproject.activity.homepage.MainActivity;
import com.melvirex.littlebearqueryplatformproject.activity.personal_center.BudgetSheetTitleActivity;
import com.melvirex.littlebearqueryplatformproject.activity.personal_center.PersonalCenterActivity;
import com.melvirex.littlebearqueryplatformproject.adapter.coast_statement.ConstructionGoodsItemListAdapter;
import com.melvirex.littlebearqueryplatformproject.adapter.coast_statement.ConstructionItemListAdapter;
import com.melvirex.littlebearqueryplatformproject.base.BaseActivity;
import com.melvirex.littlebearqueryplatformproject.base.BaseApplication;
import com.melvirex.littlebearqueryplatformproject.base.MyResultCallback;
import com.melvirex.littlebearqueryplatformproject.base.NotLogin;
import com.melvirex.littlebearqueryplatformproject.controler.OkHttpClientManager;
import com.melvirex.littlebearqueryplatformproject.model.bean.ResponseBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.homepage.DemandDetail.DemandDetailCallBackBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.vo.BudgetSearchVO;
import com.melvirex.littlebearqueryplatformproject.model.client.RequestFactory;
import com.melvirex.littlebearqueryplatformproject.model.db.Settings;
import com.melvirex.littlebearqueryplatformproject.model.utils.LogUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.StrUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.ToastUtils;
import com.melvirex.littlebearqueryplatformproject.view.ListViewForScrollView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * 施工价格查询
 */
public class ConstructionItemActivity extends BaseActivity {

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
    @BindView(R.id.construction_item_and_goods_list)
    ListView constructionItemAndGoodsList;
    @BindView(R.id.construction_goods_list)
    ListViewForScrollView constructionGoodsList;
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
     * Set by each reload that follows a child screen or an adapter change. When true, leaving
     * through the back key or the back button returns result code 201 with the launching intent.
     */
    private boolean dataChanged;
    /**
     * Items whose projectItemId is not 2177, shown in constructionItemAndGoodsList.
     * fillBudgetLists only appends, so this list must be cleared before every reload or rows would
     * repeat.
     */
    private List<BudgetSearchVO> budgetItems = new ArrayList<>();
    /**
     * Items whose projectItemId equals 2177, shown in constructionGoodsList. It follows the same
     * clear-before-reload rule as budgetItems.
     */
    private List<BudgetSearchVO> goodsItems = new ArrayList<>();
    /**
     * Built anew each time save is chosen while oid is non-empty. menuClickListener dismisses it
     * before acting on a click.
     */
    private SaveCasePopupWindow saveCasePopupWindow;
    /**
     * Taken from the project_id extra. It is appended as the last URL segment of the detail
     * request and parsed to long for both adapters.
     */
    String projectId;
    //模式标志位
    private int mark = 0;
    //案例标题
    private String title = null;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_construction_item);
        // Binding must follow setContentView so the ids can be found, and must come before
        // initView, bindListeners or the load touch any bound field.
        ButterKnife.bind(this);
        projectId = getIntent().getStringExtra("project_id");
        // mark defaults to 0 when the extra is absent. Only 1 selects the basic-detail endpoint
        // and the intent's title.
        mark = getIntent().getIntExtra("mark", 0);
        if (mark == 1) {
            // The title is kept only in mode 1 and only when it is non-empty; otherwise it stays
            // null.
            if (!StrUtils.isEmpty(getIntent().getStringExtra("title"))){
                title = getIntent().getStringExtra("title");
            }
        }
        initView();
        bindListeners();
        //加载报价详情数据
        loadDemandDetail(projectId);
    }

    public void initView() {
    }

    /**
     * 加载报价详情数据
     */
    private void loadDemandDetail(String id) {
        // The body is built from values stored in Settings under the QUARY_ keys, not from the
        // intent. oid joins it only when the app holds a non-empty one.
        Map<String, Object> params = new HashMap<>();
        params.put("demandServiceId", Settings.getString("QUARY_DEMANDSERVICEID"));
        params.put("hasLift", Settings.getString("QUARY_HASLIFT"));
        params.put("originAcreage", Settings.getString("QUARY_ACREAGE"));
        params.put("originFloor", Settings.getString("QUARY_FLOOR"));
        if (!StrUtils.isEmpty(BaseApplication.oid)) {
            params.put("oid", BaseApplication.oid);
        }
        String paramsJson = JSON.toJSONString(params);
        LogUtils.logError("STR", paramsJson);
        // mark 1 posts to basicDetail and any other value posts to demandAreaDetail. For example,
        // mark 0 and id "12" give socketServerWww + "home/price/demandAreaDetail/12".
        String url;
        if (mark == 1) {
            url = "home/price/basicDetail/";
        } else {
            url = "home/price/demandAreaDetail/";
        }
        // The request is tagged "tag" so onDestroy can cancel it.
        OkHttpClientManager.postJsonAsync(RequestFactory.getRequestFactory().socketServerWww  + url + id, paramsJson, new MyResultCallback<DemandDetailCallBackBean>() {
            @Override
            public void onError(Request request, Exception exception) {
                LogUtils.logError("ERROR", exception.getMessage());
                // A failure only shows a toast; the header texts and adapters are left as they
                // were.
                ToastUtils.showShortToast(ConstructionItemActivity.this, "服务器繁忙或网络超时，请重试");
            }

            @Override
            public void onResponse(DemandDetailCallBackBean response) {
                // Any status code other than 0 is ignored here without a message.
                if (response.getStatus().getCode() == 0) {
                    if (mark == 1) {
                        titleLayoutTv.setText(title);
                    } else {
                        // Outside mode 1 the header shows the area name sent by the server.
                        titleLayoutTv.setText(response.getData().getAreaSearchVO().getAreaName());
                    }

                    // With a null item list the count text is left unchanged. A null cost likewise
                    // leaves the amount text unchanged.
                    if (response.getData().getAreaSearchVO().getBudgetSearchVOs() != null) {
                        totoalSizeTv.setText("" + response.getData().getAreaSearchVO().getBudgetSearchVOs().size());
                    }
                    if (response.getData().getAreaSearchVO().getAreaCost() != null) {
                        // The pattern groups thousands and keeps at most two decimals. For
                        // example, 12345.678 shows as "￥12,345.68" and 1500 as "￥1,500".
                        totoalCoastTv.setText("￥" + new DecimalFormat("###,###,###.##").format(response.getData().getAreaSearchVO().getAreaCost()));
                    }
                    //填充施工项数据
                    fillBudgetLists(response);
                }
            }
        }, "tag");
    }

    /**
     * 为listView填充数据
     */
    private void fillBudgetLists(DemandDetailCallBackBean response) {
        // Within each list the server's order is kept. With a null or empty item list both lists
        // stay empty, and the adapters below are still attached.
        if (response.getData().getAreaSearchVO().getBudgetSearchVOs() != null && response.getData().getAreaSearchVO().getBudgetSearchVOs().size() > 0) {
            for (int i = 0; i < response.getData().getAreaSearchVO().getBudgetSearchVOs().size(); i++) {
                // The split uses the exact id 2177: matching rows go to goodsItems and every other
                // row goes to budgetItems.
                if (response.getData().getAreaSearchVO().getBudgetSearchVOs().get(i).getProjectItemId() == 2177) {
                    BudgetSearchVO budgetSearchVO = response.getData().getAreaSearchVO().getBudgetSearchVOs().get(i);
                    goodsItems.add(budgetSearchVO);
                } else {
                    budgetItems.add(response.getData().getAreaSearchVO().getBudgetSearchVOs().get(i));
                }
            }
        }
        // Both adapters are attached after the split is complete, also for an empty list, so no
        // rows of deleted items stay. Long.parseLong needs projectId to be a numeric string; null
        // or other text throws NumberFormatException.
        constructionItemAndGoodsList.setAdapter(new ConstructionItemListAdapter(this, budgetItems, handler11, Long.parseLong(projectId)));
        // Unlike the first adapter, the goods adapter also receives mark. Both adapters get
        // handler11 to send events back.
        constructionGoodsList.setAdapter(new ConstructionGoodsItemListAdapter(this, goodsItems, handler11, Long.parseLong(projectId),mark));
    }

    public void bindListeners() {
        titleBackImgLayout.setOnClickListener(new MyListener());
        titleRightImgOne.setOnClickListener(new MyListener());
        titleRightImgTwo.setOnClickListener(new MyListener());
        // Bottom-bar choices arrive as checked-id changes, and MyCheckedChangeListener maps each
        // id to a screen or action.
        coastStatementBottomNavRg.setOnCheckedChangeListener(new MyCheckedChangeListener());
    }

    /**
     * checkedId is compared with each button in turn. The list button opens
     * CoastStatementActivity, add goods opens ProductListActivity in mark 1 under request 108, add
     * project opens AddProjectActivity under request 201, and save either asks for a title or
     * shows the save popup.
     */
    private class MyCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            //清单
            if (coastStatementBottomNavRb.getId() == checkedId) {
                startActivity(new Intent(ConstructionItemActivity.this, CoastStatementActivity.class));
                //添加商品
            } else if (coastStatementBottomAddgoodsRb.getId() == checkedId) {
                Intent intent_to_goodslist = new Intent(ConstructionItemActivity.this, ProductListActivity.class);
                intent_to_goodslist.putExtra("mark", 1);
                startActivityForResult(intent_to_goodslist, 108);
                // The button is unchecked right after launching so it does not stay shown as
                // selected.
                coastStatementBottomAddgoodsRb.setChecked(false);
                //添加项目
            } else if (coastStatementBottomAddprojectRb.getId() == checkedId) {
                Intent intent_to_addproject = new Intent(ConstructionItemActivity.this, AddProjectActivity.class);
                startActivityForResult(intent_to_addproject, 201);
                coastStatementBottomAddprojectRb.setChecked(false);
                //保存
            } else if (coastStatementBottomSaveRb.getId() == checkedId) {
                coastStatementBottomSaveRb.setChecked(false);
                // With an empty oid the popup is skipped and the title screen opens with mark 0
                // under request 115. saveCase puts oid into its URL and is reached only through
                // the popup, so it runs only when oid is non-empty.
                if (StrUtils.isEmpty(BaseApplication.oid)) {
                    Intent intent_to_budget_sheet_title = new Intent(ConstructionItemActivity.this, BudgetSheetTitleActivity.class);
                    intent_to_budget_sheet_title.putExtra("mark", 0);
                    startActivityForResult(intent_to_budget_sheet_title, 115);
                } else {
                    saveCasePopupWindow = new SaveCasePopupWindow(ConstructionItemActivity.this, menuClickListener);
                    // Losing focus dismisses the popup. The setFocusable(true) call below is what
                    // lets it take focus in the first place.
                    saveCasePopupWindow.getContentView().setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            if (!hasFocus) {
                                saveCasePopupWindow.dismiss();
                            }
                        }
                    });
                    saveCasePopupWindow.setFocusable(true);
                    // The popup is anchored under the save button, shifted 1 px right and 48 px
                    // down.
                    saveCasePopupWindow.showAsDropDown(coastStatementBottomSaveRb, 1, 48);
                }

            }
        }
    }

    /**
     * 保存案例
     */
    private void saveCase() {
        // The body matches the one in loadDemandDetail, plus totalFee parsed from its stored
        // string. A non-numeric totalFee throws NumberFormatException before anything is sent.
        Map<String, Object> params = new HashMap<>();
        params.put("demandServiceId", Settings.getString("QUARY_DEMANDSERVICEID"));
        params.put("hasLift", Settings.getString("QUARY_HASLIFT"));
        params.put("originAcreage", Settings.getString("QUARY_ACREAGE"));
        params.put("originFloor", Settings.getString("QUARY_FLOOR"));
        if (!StrUtils.isEmpty(BaseApplication.oid)) {
            params.put("oid", BaseApplication.oid);
        }
        if (!StrUtils.isEmpty(BaseApplication.totalFee)) {
            params.put("totalFee", Float.parseFloat(BaseApplication.totalFee));
        }
        String paramsJson = JSON.toJSONString(params);
        LogUtils.logError("STR", paramsJson);
        // oid forms the last URL segment. Status 3 hands control to NotLogin, 0 shows a success
        // toast, and any other code shows the server's own message.
        OkHttpClientManager.postJsonAsync(RequestFactory.getRequestFactory().socketServerWww + "home/price/saveResult/" + BaseApplication.oid, paramsJson, new MyResultCallback<ResponseBean>() {
            @Override
            public void onError(Request request, Exception exception) {
                LogUtils.logError("Response", JSON.toJSONString(request));
                ToastUtils.showShortToast(ConstructionItemActivity.this, "服务器繁忙或网络超时，请重试");
            }

            @Override
            public void onResponse(ResponseBean response) {
                if (response.getStatus().getCode() == 3) {
                    NotLogin.handle(ConstructionItemActivity.this);
                } else if (response.getStatus().getCode() == 0) {
                    ToastUtils.showShortToast(ConstructionItemActivity.this, "保存预算成功");
                } else {
                    ToastUtils.showShortToast(ConstructionItemActivity.this, response.getStatus().getMsg());
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here. Result 201 with the launching intent is set only
        // when data changed; otherwise the caller gets the default result.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (dataChanged) {
                setResult(201, getIntent());
                finish();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This cancels requests tagged "tag", the detail load, so its callback does not write into
        // views of a destroyed activity.
        OkHttpClientManager.cancelTag("tag");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The switch branches on the result code the child set, not on requestCode. Codes not
        // listed, such as a cancelled child's, change nothing. Every listed case clears both lists
        // before reloading.
        switch (resultCode) {
            //详情修改后返回
            case 106:
                // data must be non-null for result 106, and only an idEdit of true triggers a
                // reload.
                if (data.getBooleanExtra("idEdit", false)) {
                    dataChanged = true;
                    budgetItems.clear();
                    goodsItems.clear();
                    loadDemandDetail(projectId);
                }
                break;
            //从从商品列表返回
            case 105:
                dataChanged = true;
                budgetItems.clear();
                goodsItems.clear();
                loadDemandDetail(projectId);
                break;
            //从添加商品返回
            case 108:
                dataChanged = true;
                budgetItems.clear();
                goodsItems.clear();
                loadDemandDetail(projectId);
                break;
            //从添加项目返回
            case 201:
                dataChanged = true;
                budgetItems.clear();
                goodsItems.clear();
                loadDemandDetail(projectId);
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /*----------------------------------------handler---------------------------------------------*/

    private Handler handler11 = new Handler() {
        // The no-argument Handler binds to the looper of the thread that constructs the activity,
        // so these cases run on the UI thread and may touch views. In this class handler11 is
        // handed only to the two adapters.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                //施工项修改完成返回
                case 1:
                    // Case 1 only reloads and marks data changed; no screen is opened.
                    budgetItems.clear();
                    goodsItems.clear();
                    loadDemandDetail(projectId);
                    dataChanged = true;
                    break;
                //商品获取
                case 2:
                    Intent intent_to_goodslist = new Intent(ConstructionItemActivity.this, ProductListActivity.class);
                    intent_to_goodslist.putExtra("mark", msg.getData().getInt("mark"));
                    // The whole message bundle is passed on under "bundle", next to mark. A result
                    // of 105 from that screen triggers a reload.
                    intent_to_goodslist.putExtra("bundle", msg.getData());
                    startActivityForResult(intent_to_goodslist, 105);
                    break;
                //价格详情页
                case 3:
                    Intent intent_to_projectlist = new Intent(ConstructionItemActivity.this, BudgetDetailActivity.class);
                    intent_to_projectlist.putExtra("budget_id", msg.getData().getString("budget_id"));
                    intent_to_projectlist.putExtra("demandAreaId",msg.getData().getString("demandAreaId"));
                    // onActivityResult reloads after result 106 only when the returned idEdit is
                    // true.
                    startActivityForResult(intent_to_projectlist, 106);
                    break;
                //京东URL
                case 4:
                    Intent intent_to_jdurl = new Intent(ConstructionItemActivity.this, ShowJDGoodsMsgActivity.class);
                    intent_to_jdurl.putExtra("jd_url", msg.getData().getString("jd_url"));
                    // This screen is started without requesting a result, so coming back from it
                    // reloads nothing.
                    startActivity(intent_to_jdurl);
                    break;
            }
        }
    };

    /*--------------------------------event更多popWindow监听------------------------------*/
    private View.OnClickListener menuClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The popup is dismissed before the switch, so it closes on any click, including ids
            // not handled below.
            saveCasePopupWindow.dismiss();
            switch (v.getId()) {
                case R.id.layout_save_case_ll:
                    // This saves into the current oid, which is non-empty whenever the popup was
                    // shown.
                    saveCase();
                    break;
                case R.id.layout_save_as_case_ll:
                    Intent intent_to_budget_sheet_title = new Intent(ConstructionItemActivity.this, BudgetSheetTitleActivity.class);
                    intent_to_budget_sheet_title.putExtra("mark", 0);
                    // Save-as goes through the same title screen and request 115 used when no oid
                    // exists.
                    startActivityForResult(intent_to_budget_sheet_title, 115);
                    break;
            }
        }
    };

    private class MyListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The back button mirrors onKeyDown: result 201 with the launching intent only when
            // dataChanged is true. The other two buttons open the home page and the personal
            // center without finishing this screen.
            switch (v.getId()) {
                case R.id.title_back_img_layout:
                    if (dataChanged) {
                        setResult(201, getIntent());
                        finish();
                    } else {
                        finish();
                    }
                    break;
                //主页
                case R.id.title_right_img_one:
                    startActivity(new Intent(ConstructionItemActivity.this, MainActivity.class));
                    break;
                //个人中心
                case R.id.title_right_img_two:
                    startActivity(new Intent(ConstructionItemActivity.this, PersonalCenterActivity.class));
                    break;
            }
        }
    }

}
