/*
 * Shows one budget as a grouped list: main, auxiliary and soft-decoration materials, plus a
 * construction-fee group of workers, each group with an item count and a total. onCreate starts
 * four loads: worker type skills, followed workers, favorite goods and the budget detail itself.
 * The detail response is kept in detailResponse, and each side load that stores data later calls
 * refreshBudgetDetail to rebuild the groups with its marks. The list adapter reports row actions
 * back through handler9, which opens the replace or goods screens, reloads the budget or patches
 * flags in place. The edited flag records whether anything changed and goes back to the caller
 * with result code 106 when the screen is left.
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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.activity.goods.ProductListActivity;
import com.melvirex.littlebearqueryplatformproject.activity.homepage.CoastStatementActivity;
import com.melvirex.littlebearqueryplatformproject.activity.homepage.MainActivity;
import com.melvirex.littlebearqueryplatformproject.activity.personal_center.BudgetSheetTitleActivity;
import com.melvirex.littlebearqueryplatformproject.activity.personal_center.PersonalCenterActivity;
import com.melvirex.littlebearqueryplatformproject.adapter.homepage.BudgetDetailListItemAdapter;
import com.melvirex.littlebearqueryplatformproject.base.BaseActivity;
import com.melvirex.littlebearqueryplatformproject.base.BaseApplication;
import com.melvirex.littlebearqueryplatformproject.base.MyResultCallback;
import com.melvirex.littlebearqueryplatformproject.base.NotLogin;
import com.melvirex.littlebearqueryplatformproject.controler.OkHttpClientManager;
import com.melvirex.littlebearqueryplatformproject.controler.manager.RequestManager;
import com.melvirex.littlebearqueryplatformproject.http.HttpUtils;
import com.melvirex.littlebearqueryplatformproject.model.bean.ResponseBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.goods.FavoriteGoods;
import com.melvirex.littlebearqueryplatformproject.model.bean.goods.GetAllFavoriteList;
import com.melvirex.littlebearqueryplatformproject.model.bean.homepage.DemandDetail.BudgetDetailCallBackBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.homepage.DemandDetail.BudgetDetailListBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.homepage.GetAllFollowList;
import com.melvirex.littlebearqueryplatformproject.model.bean.loginandresigner.WorkerTypeSkillBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.vo.BudgetDemandServiceWorkerVO;
import com.melvirex.littlebearqueryplatformproject.model.bean.vo.BudgetMaterialVO;
import com.melvirex.littlebearqueryplatformproject.model.bean.vo.BudgetSearchVO;
import com.melvirex.littlebearqueryplatformproject.model.bean.vo.FollowVO;
import com.melvirex.littlebearqueryplatformproject.model.client.RequestFactory;
import com.melvirex.littlebearqueryplatformproject.model.db.Settings;
import com.melvirex.littlebearqueryplatformproject.model.utils.LogUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.StrUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.ToastUtils;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * The bound views come from activity_budget_detail, and ButterKnife.bind in onCreate must run
 * before any of them is touched.
 */
public class BudgetDetailActivity extends BaseActivity {

    @BindView(R.id.title_back_img_layout)
    LinearLayout titleBackImgLayout;
    @BindView(R.id.title_layout_tv)
    TextView titleLayoutTv;
    @BindView(R.id.title_right_img_one)
    ImageView titleRightImgOne;
    @BindView(R.id.title_right_img_two)
    ImageView titleRightImgTwo;
    @BindView(R.id.budget_detail_list)
    ListView budgetDetailList;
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
     * Replaced outright by the response's list in showBudgetDetail, so it and the three group
     * lists hold the same material objects; a flag set through one is seen through the others.
     */
    private List<BudgetMaterialVO> materials = new ArrayList<BudgetMaterialVO>();//所有主材辅材软装
    private List<BudgetMaterialVO> mainMaterials = new ArrayList<BudgetMaterialVO>();//主材
    private List<BudgetMaterialVO> auxMaterials = new ArrayList<BudgetMaterialVO>();//辅材
    private List<BudgetMaterialVO> decorationMaterials = new ArrayList<BudgetMaterialVO>();//软装
    /**
     * Rebuilt on every show; when workers exist, their group is appended after all material
     * groups, which handler cases 4 and 5 rely on by reading the last entry.
     */
    private List<BudgetDetailListBean> detailList = new ArrayList<BudgetDetailListBean>();//整个列表的数据集合对象
    private BudgetDetailListItemAdapter listAdapter;
    private List<FavoriteGoods> favoriteGoods = new ArrayList<>();//收藏的商品列表(用于设置商品的收藏状态)
    private ArrayList<WorkerTypeSkillBean> workerTypeSkills = new ArrayList<>();//所有的工人类型技能的集合对象(用于比对设置工人类型名称)
    private String budgetId;//预算单ID
    private String demandAreaId;//(单一)需求ID
    private List<FollowVO> followList = new ArrayList<>();//关注的工人列表(用于设置工人的关注状态)
    /**
     * Set by the goods-list, reload and employ actions and by a 105 result; favorite and follow
     * changes leave it alone.
     */
    private boolean edited;//是否进行了编辑(返回上一页时传回)
    private SaveCasePopupWindow savePopup;
    /**
     * Kept so side loads that finish later can rebuild the list without a new request; stays null
     * until the first detail response with status 0.
     */
    private BudgetDetailCallBackBean detailResponse;//最近一次的明细单详情数据
    /**
     * Created on the UI thread while the activity is constructed, so messages from the adapter are
     * handled on the UI thread; msg.what picks the action and msg.getData carries its arguments.
     */
    private Handler handler9 = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Opens the worker replacement screen for the tapped worker type with mark 1 and
                // request 105; its outcome is read in onActivityResult by result code.
                case 0:
                    String strMsg = msg.getData().getString("worker_type");
                    Intent intent_to_changeWorker = new Intent(BudgetDetailActivity.this, RelpaceWorkerActivity.class);
                    intent_to_changeWorker.putExtra("mark", 1);
                    intent_to_changeWorker.putExtra("worker_type", strMsg);
                    startActivityForResult(intent_to_changeWorker, 105);
                    break;
                // Passes the adapter's whole bundle on to the goods list as "bundle", together
                // with its "mark"; edited is set as soon as the screen opens, before the user
                // picks anything.
                case 1:
                    Intent intent_to_goodslist = new Intent(BudgetDetailActivity.this, ProductListActivity.class);
                    intent_to_goodslist.putExtra("mark", msg.getData().getInt("mark"));
                    intent_to_goodslist.putExtra("bundle", msg.getData());
                    startActivityForResult(intent_to_goodslist, 105);
                    edited = true;
                    break;
                // Drops every derived list and fetches the budget again; showBudgetDetail builds a
                // fresh adapter when the response arrives.
                case 2:
                    materials.clear();
                    mainMaterials.clear();
                    auxMaterials.clear();
                    decorationMaterials.clear();
                    detailList.clear();
                    loadBudgetDetail(budgetId);
                    edited = true;
                    break;
                // Changes favorite flags in place with no request; because materials holds the
                // same objects as the groups, handing detailList to the adapter again is enough to
                // show the change.
                case 3:
                    Bundle bundle = msg.getData();
                    boolean followStatus = bundle.getBoolean("collectionStatus");
                    long materialId = bundle.getLong("materialId");
                    // Marks the lines of that goods, in whichever group they are.
                    for (BudgetMaterialVO material : materials) {
                        if (material.getMaterialId() == materialId) {
                            material.setIsCollection(followStatus);
                        }
                    }
                    listAdapter.setRecordList(detailList);
                    listAdapter.notifyDataSetChanged();
                    break;
                // Patches one worker's employ flag by position in the last entry of detailList,
                // which is the construction-fee group when workers exist.
                case 4:
                    Bundle bundle_employ = msg.getData();
                    boolean isEmploy = bundle_employ.getBoolean("isEmploy");
                    int worker_position = bundle_employ.getInt("position");
                    // The position indexes the worker list of that group; its search object is
                    // read, changed and set back on the same worker.
                    BudgetSearchVO budgetSearchVO = detailList.get(detailList.size() - 1).getBudgetDemandServiceWorkerVOs().get(worker_position)
                            .getBudgetSearchVo();
                    budgetSearchVO.setUnEmploy(isEmploy);
                    detailList.get(detailList.size() - 1).getBudgetDemandServiceWorkerVOs().get(worker_position).setBudgetSearchVo
                            (budgetSearchVO);
                    listAdapter.setRecordList(detailList);
                    listAdapter.notifyDataSetChanged();
                    edited = true;
                    break;
                // Uses the same position rule as case 4, but the follow flag lives on the worker's
                // first skill entry, the same place showBudgetDetail sets it.
                case 5:
                    Bundle bundle_worker = msg.getData();
                    boolean followStatus_worker = bundle_worker.getBoolean("followStatus");
                    int position_worker = bundle_worker.getInt("position");
                    // Unlike case 4, a follow change does not set edited.
                    detailList.get(detailList.size() - 1).getBudgetDemandServiceWorkerVOs().get(position_worker)
                            .getMySkillsVO().get(0).setFollowStatus(followStatus_worker);
                    listAdapter.setRecordList(detailList);
                    listAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_budget_detail);
        ButterKnife.bind(this);
        // budget_id goes into the detail URL path and demandAreaId into the request body; both
        // come from the launching intent.
        budgetId = getIntent().getStringExtra("budget_id");
        demandAreaId = getIntent().getStringExtra("demandAreaId");

        initTitle();
        setListeners();
        // Cached worker skills are parsed at once, before the detail request starts; the other
        // three loads are asynchronous and may finish in any order.
        loadWorkerTypeSkills();
        loadFollowList();
        loadFavoriteGoods();
        loadBudgetDetail(budgetId);
    }

    /***
     * 初始化Title
     */
    public void initTitle() {
        titleLayoutTv.setText("项目详情");
    }

    /**
     * 初始化listeners
     */
    public void setListeners() {

        // One MyListener instance per view; it tells them apart by view id.
        titleBackImgLayout.setOnClickListener(new MyListener());
        titleRightImgOne.setOnClickListener(new MyListener());
        titleRightImgTwo.setOnClickListener(new MyListener());
        coastStatementBottomNavRg.setOnCheckedChangeListener(new MyCheckedChangeListener());
    }

    /***
     * 获取明细单详情
     */
    private void loadBudgetDetail(String id) {
        // The body repeats the query values saved in Settings under the QUARY_* keys, so a reload
        // always uses whatever those keys hold at that moment.
        Map<String, Object> list = new HashMap<>();
        list.put("demandServiceId", Settings.getString("QUARY_DEMANDSERVICEID"));
        list.put("hasLift", Settings.getString("QUARY_HASLIFT"));
        list.put("originAcreage", Settings.getString("QUARY_ACREAGE"));
        list.put("originFloor", Settings.getString("QUARY_FLOOR"));
        list.put("demandAreaId", demandAreaId);//需求ID为了筛选
        // The oid key is added only when BaseApplication holds a non-empty value; otherwise it is
        // left out of the body.
        if (!StrUtils.isEmpty(BaseApplication.oid)) {
            list.put("oid", BaseApplication.oid);
        }

        final String paramsJson = JSON.toJSONString(list);
        LogUtils.logError("STR", paramsJson);

        // A failed call only logs and shows a toast, so detailResponse keeps its previous value.
        OkHttpClientManager.postJson(RequestFactory.getRequestFactory().socketServerWww + "home/price/budgetDetail/" + id,
                paramsJson, new MyResultCallback<BudgetDetailCallBackBean>() {

                    @Override
                    public void onError(Request request, Exception e) {
                        LogUtils.logError("ERROR", e.getMessage());

                        ToastUtils.showShortToast(BudgetDetailActivity.this, "服务器繁忙或网络超时，请重试");
                    }

                    @Override
                    public void onResponse(BudgetDetailCallBackBean response) {

                        // Only status 0 is shown. Status 3 sends the user to login, and any other
                        // status shows the server's message.
                        if (response.getStatus().getCode() == 3) {
                            NotLogin.toLogin(BudgetDetailActivity.this);
                        } else if (response.getStatus().getCode() == 0) {
                            detailResponse = response;
                            refreshBudgetDetail();
                        } else {
                            ToastUtils.showShortToast(BudgetDetailActivity.this, response.getStatus().getMsg());
                        }

                    }

                });

    }

    /***
     * 用最近一次的详情数据重新展示
     */
    private void refreshBudgetDetail() {
        // A side load that finishes before the detail response does nothing here; the detail
        // response later reads that load's data directly.
        if (detailResponse == null) {
            return;
        }
        // materials is not cleared because showBudgetDetail replaces it from the response; the
        // other lists are only appended to and must start empty, or items would appear twice.
        mainMaterials.clear();
        auxMaterials.clear();
        decorationMaterials.clear();
        detailList.clear();
        showBudgetDetail(detailResponse);
    }

    /***
     * 详情展示
     */
    private void showBudgetDetail(BudgetDetailCallBackBean response) {
        // The lists are marked using whatever favoriteGoods, followList and workerTypeSkills hold
        // when this response arrives. All four loads start together in onCreate, and a load that
        // finishes later shows the list again with its marks.
        materials = response.getData().getBudgetSearchVo().getBudgetMaterials();
        // A missing material list becomes empty, so only the worker group can appear.
        if (materials == null) {
            materials = new ArrayList<BudgetMaterialVO>();
        }
        if (materials != null && materials.size() > 0) {
            for (int materialIndex = 0; materialIndex < materials.size(); materialIndex++) {
                for (int favoriteIndex = 0; favoriteIndex < favoriteGoods.size(); favoriteIndex++) {
                    // A material is marked when its id equals a favorite's objectId; this loop
                    // only ever sets true, so a refresh never clears a mark set earlier.
                    if (materials.get(materialIndex).getMaterialId().longValue() == favoriteGoods.get(favoriteIndex).getObjectId()) {
                        materials.get(materialIndex).setIsCollection(true);
                    }
                }
            }
        }
        if (materials != null && materials.size() > 0) {
            for (int i = 0; i < materials.size(); i++) {
                // Type "0" goes to main and "1" to auxiliary; every other value lands in soft
                // decoration.
                if (materials.get(i).getType().equals("0")) {
                    mainMaterials.add(materials.get(i));
                } else if (materials.get(i).getType().equals("1")) {
                    auxMaterials.add(materials.get(i));
                } else {
                    decorationMaterials.add(materials.get(i));
                }
            }
        }
        if (mainMaterials.size() != 0) {
            BudgetDetailListBean bean = new BudgetDetailListBean();
            bean.setTypename("主材");
            bean.setTypeNumber("" + mainMaterials.size());
            // A group total is the float sum of quantity times price; for example, lines of 12.5 x
            // 2 and 100 x 1 give 125.0, shown as "￥125".
            float zc_price = 0.0f;
            for (int index = 0; index < mainMaterials.size(); index++) {
                float floatValue = mainMaterials.get(index).getPrice();
                zc_price += mainMaterials.get(index).getQuantity() * floatValue;
            }
            // The pattern groups thousands and keeps at most two decimals, with no trailing zeros,
            // so 1234.5 shows as "1,234.5" and 1234.567 as "1,234.57".
            bean.setTypeCoast("￥" + new DecimalFormat("###,###,###.##").format(zc_price));
            bean.setBudgetMaterialVOList(mainMaterials);
            bean.setBudgetSearchVo(response.getData().getBudgetSearchVo());
            detailList.add(bean);
        }
        if (auxMaterials.size() != 0) {
            BudgetDetailListBean bean = new BudgetDetailListBean();
            bean.setTypename("辅材");
            bean.setTypeNumber("" + auxMaterials.size());
            float zc_price = 0.0f;
            for (int index = 0; index < auxMaterials.size(); index++) {
                float floatValue = auxMaterials.get(index).getPrice();
                zc_price += auxMaterials.get(index).getQuantity() * floatValue;
            }
            bean.setTypeCoast("￥" + new DecimalFormat("###,###,###.##").format(zc_price));
            bean.setBudgetMaterialVOList(auxMaterials);
            bean.setBudgetSearchVo(response.getData().getBudgetSearchVo());
            detailList.add(bean);
        }
        if (decorationMaterials.size() != 0) {
            BudgetDetailListBean bean = new BudgetDetailListBean();
            bean.setTypename("软装");
            bean.setTypeNumber("" + decorationMaterials.size());
            float zc_price = 0.0f;
            for (int index = 0; index < decorationMaterials.size(); index++) {
                float floatValue = decorationMaterials.get(index).getPrice();
                zc_price += decorationMaterials.get(index).getQuantity() * floatValue;
            }
            bean.setTypeCoast("￥" + new DecimalFormat("###,###,###.##").format(zc_price));
            bean.setBudgetMaterialVOList(decorationMaterials);
            bean.setBudgetSearchVo(response.getData().getBudgetSearchVo());
            detailList.add(bean);
        }
        // Unlike the material groups, the fee total is the server's amount from the search object,
        // not a sum over the workers.
        if (response.getData().getBudgetDemandServiceWorkerVOs().size() != 0) {
            if (response.getData().getBudgetDemandServiceWorkerVOs().size() != 0) {
                BudgetDetailListBean bean = new BudgetDetailListBean();
                bean.setTypename("施工费");
                bean.setTypeNumber("" + response.getData().getBudgetDemandServiceWorkerVOs().size());
                bean.setTypeCoast("￥" + new DecimalFormat("###,###,###.##")
                        .format(response.getData().getBudgetSearchVo().getAmount()));
                List<BudgetDemandServiceWorkerVO> budgetDemandServiceWorkerVOs = response.getData()
                        .getBudgetDemandServiceWorkerVOs();
                for (int workerIndex = 0; workerIndex < budgetDemandServiceWorkerVOs.size(); workerIndex++) {
                    // Named workers get their follow mark by matching webUserId, stopping at the
                    // first match; entries named "平台均价" instead get a worker type name looked up
                    // by worker type code.
                    if (!budgetDemandServiceWorkerVOs.get(workerIndex).getUserName().equals("平台均价")) {
                        for (int followIndex = 0; followIndex < followList.size(); followIndex++) {
                            long id1 = budgetDemandServiceWorkerVOs.get(workerIndex).getWebUserId();
                            long id2 = followList.get(followIndex).getToWebUserId();
                            if (id1 == id2) {
                                budgetDemandServiceWorkerVOs.get(workerIndex).getMySkillsVO().get(0).setFollowStatus
                                        (true);
                                break;
                            }
                        }
                    } else {
                        // The skill loop does not stop on a match, so if codes repeat, the last
                        // matching name wins; with no skills loaded, the name is left unchanged.
                        for (int skillIndex = 0; skillIndex < workerTypeSkills.size(); skillIndex++) {
                            String workTypeCode = budgetDemandServiceWorkerVOs.get(
                                    workerIndex).getWorkerTypeCode();
                            String skillWorkTypeCode = workerTypeSkills.get(skillIndex).getCode();
                            if (workTypeCode.equals(skillWorkTypeCode)) {
                                budgetDemandServiceWorkerVOs.get(workerIndex).setWorkerTypeName(workerTypeSkills
                                        .get(skillIndex).getName());
                            }
                        }
                    }
                }
                bean.setBudgetDemandServiceWorkerVOs(budgetDemandServiceWorkerVOs);
                bean.setBudgetSearchVo(response.getData().getBudgetSearchVo());
                detailList.add(bean);
            }
        }
        // A new adapter is made on every show and wired to handler9 so that row actions come back
        // to this activity.
        listAdapter = new BudgetDetailListItemAdapter(this, detailList, handler9, demandAreaId);
        budgetDetailList.setAdapter(listAdapter);
    }

    /***
     * 获取工人类型技能(本地无缓存时从网络获取)
     */
    private void loadWorkerTypeSkills() {
        // The skills JSON is cached in Settings; only an empty cache triggers a request, and the
        // fetched text is stored before parsing so the next call reads it locally.
        if (StrUtils.isEmpty(Settings.getString("WORKER_TYPE_SKILL"))) {
            RequestManager.getWorkerTypes(new HttpUtils.RequestCallBack() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String result) {
                    Settings.setValue("WORKER_TYPE_SKILL", (Object) result);
                    parseWorkerTypeSkills(result);
                    // A refresh is needed only on this network path, because the cached path
                    // parses before the detail request is even sent.
                    refreshBudgetDetail();
                }

                @Override
                public void onFailure(String result) {
                    ToastUtils.showShortToast(BudgetDetailActivity.this, result);
                }
            });
        } else {
            parseWorkerTypeSkills(Settings.getString("WORKER_TYPE_SKILL"));
        }
    }

    /***
     * 解析工人等级技能信息JSON
     *
     * @param jsonData
     */
    public void parseWorkerTypeSkills(String jsonData) {
        Type listType = new TypeToken<ArrayList<WorkerTypeSkillBean>>() {
        }.getType();
        Gson gson = new Gson();
        // Parsed entries are appended to workerTypeSkills rather than replacing it; matching in
        // showBudgetDetail uses each entry's code and name.
        ArrayList<WorkerTypeSkillBean> resources = gson.fromJson(jsonData, listType);
        for (WorkerTypeSkillBean workerTypeSkillBean : resources) {
            workerTypeSkills.add(workerTypeSkillBean);
        }
    }

    /**
     * 标题栏点击事件处理
     */
    private class MyListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.title_back_img_layout:
                    // The launch intent is reused as the result and carries the edited flag as
                    // idEdit with result code 106; onKeyDown returns the same result for the
                    // hardware back key.
                    Intent intent = getIntent();
                    intent.putExtra("idEdit", edited);
                    setResult(106, intent);
                    finish();
                    break;
                case R.id.title_right_img_one:
                    startActivity(new Intent(BudgetDetailActivity.this, MainActivity.class));
                    break;
                case R.id.title_right_img_two:
                    startActivity(new Intent(BudgetDetailActivity.this, PersonalCenterActivity.class));
                    break;
            }
        }
    }

    /***
     * 设置底部导航栏的OnCheckedChangeListener
     */
    private class MyCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // The quote-list button opens CoastStatementActivity without asking for a result, and
            // unlike the three buttons below, it is not unchecked afterwards.
            if (coastStatementBottomNavRb.getId() == checkedId) {// 报价清单
                startActivity(new Intent(BudgetDetailActivity.this, CoastStatementActivity.class));
            } else if (coastStatementBottomAddgoodsRb.getId() == checkedId) {// 添加商品到清单
                Intent intent_to_goodslist = new Intent(BudgetDetailActivity.this, ProductListActivity.class);
                intent_to_goodslist.putExtra("mark", 1);
                startActivityForResult(intent_to_goodslist, 108);
                // Unchecked right after the launch so the button is not left selected; the goods
                // list is opened with request code 108, but onActivityResult branches on the
                // result code the child returns.
                coastStatementBottomAddgoodsRb.setChecked(false);
            } else if (coastStatementBottomAddprojectRb.getId() == checkedId) {// 添加项目到清单
                Intent intent_to_addproject = new Intent(BudgetDetailActivity.this, AddProjectActivity.class);
                startActivity(intent_to_addproject);
                coastStatementBottomAddprojectRb.setChecked(false);
            } else if (coastStatementBottomSaveRb.getId() == checkedId) {// 保存到案例集
                coastStatementBottomSaveRb.setChecked(false);
                // Without an oid, the flow goes straight to the title screen, since the saveResult
                // URL is built from oid; with one, a popup offers save or save-as.
                if (StrUtils.isEmpty(BaseApplication.oid)) {//如果无账单title
                    Intent intent_to_budget_sheet_title = new Intent(BudgetDetailActivity.this,
                            BudgetSheetTitleActivity.class);
                    intent_to_budget_sheet_title.putExtra("mark", 0);//保存到案例集
                    startActivityForResult(intent_to_budget_sheet_title, 115);
                } else {
                    // A new popup is built on each tap and is dismissed when its content view
                    // loses focus.
                    savePopup = new SaveCasePopupWindow(BudgetDetailActivity.this, savePopupClickListener);
                    savePopup.getContentView().setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            if (!hasFocus) {
                                savePopup.dismiss();
                            }
                        }
                    });
                    savePopup.setFocusable(true);
                    // Anchored below the save button, offset 1 pixel to the right and 48 pixels
                    // down.
                    savePopup.showAsDropDown(coastStatementBottomSaveRb, 1, 48);
                }
            }
        }
    }

    /***
     * PopupWindow的点击事件的监听
     */
    private View.OnClickListener savePopupClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The popup is closed first, whichever item was tapped.
            savePopup.dismiss();
            switch (v.getId()) {
                // Reachable only when oid is non-empty, because the popup is shown only in that
                // case.
                case R.id.layout_save_case_ll:// 保存到案例集(这里需要请求保存状态)
                    saveBudget();
                    break;
                // Save-as opens the same title screen, with mark 0 and request 115, as the no-oid
                // path does.
                case R.id.layout_save_as_case_ll:// 另存到案例集
                    Intent intent_to_budget_sheet_title = new Intent(BudgetDetailActivity.this,
                            BudgetSheetTitleActivity.class);
                    intent_to_budget_sheet_title.putExtra("mark", 0);//保存到案例集
                    startActivityForResult(intent_to_budget_sheet_title, 115);
                    break;
            }
        }
    };

    /***
     * 请求保存账单信息
     */
    private void saveBudget() {
        Map<String, Object> list = new HashMap<>();
        list.put("demandServiceId", Settings.getString("QUARY_DEMANDSERVICEID"));
        list.put("hasLift", Settings.getString("QUARY_HASLIFT"));
        list.put("originAcreage", Settings.getString("QUARY_ACREAGE"));
        list.put("originFloor", Settings.getString("QUARY_FLOOR"));
        if (!StrUtils.isEmpty(BaseApplication.oid)) {
            list.put("oid", BaseApplication.oid);
        }
        // totalFee is held as a string and sent as a float; an empty value leaves the key out of
        // the body.
        if (!StrUtils.isEmpty(BaseApplication.totalFee)) {
            list.put("totalFee", Float.valueOf(BaseApplication.totalFee));
        }

        final String paramsJson = JSON.toJSONString(list);
        LogUtils.logError("STR", paramsJson);

        // The oid appears in both the path and the body; status 3 sends the user to login and
        // status 0 confirms with a toast, leaving edited and the list unchanged.
        OkHttpClientManager.postJson(RequestFactory.getRequestFactory().socketServerWww
                + "home/price/saveResult/" + BaseApplication.oid, paramsJson, new MyResultCallback<ResponseBean>() {

            @Override
            public void onError(Request request, Exception e) {
                LogUtils.logError("Response", JSON.toJSONString(request));

                ToastUtils.showShortToast(BudgetDetailActivity.this, "服务器繁忙或网络超时，请重试");
            }

            @Override
            public void onResponse(ResponseBean response) {
                if (response.getStatus().getCode() == 3) {
                    NotLogin.toLogin(BudgetDetailActivity.this);
                } else if (response.getStatus().getCode() == 0) {
                    ToastUtils.showShortToast(BudgetDetailActivity.this, "保存预算成功");
                } else {
                    ToastUtils.showShortToast(BudgetDetailActivity.this, response.getStatus().getMsg());
                }
            }

        });

    }

    /***
     * 获取收藏商品
     */
    private void loadFavoriteGoods() {
        Map<String, Object> list = new HashMap<>();
        list.put("favType", "FavType-goods");
        String paramJson = JSON.toJSONString(list);
        OkHttpClientManager.postJson(RequestFactory.getRequestFactory().socketServerWww + "home/user/favorite/getAllFavorites",
                paramJson, new MyResultCallback<GetAllFavoriteList>() {

                    @Override
                    public void onError(Request request, Exception e) {

                        ToastUtils.showShortToast(BudgetDetailActivity.this, "服务器繁忙或网络超时，请重试");
                    }

                    @Override
                    public void onResponse(GetAllFavoriteList response) {
                        if (response.getStatus().getCode() == 3) {
                            NotLogin.toLogin(BudgetDetailActivity.this);
                        } else if (response.getStatus().getCode() == 0) {
                            // The server's list replaces favoriteGoods outright, and the groups
                            // are rebuilt so materials pick up their favorite marks.
                            favoriteGoods = response.getData().getList();
                            refreshBudgetDetail();
                        } else {
                            ToastUtils.showShortToast(BudgetDetailActivity.this, response.getStatus().getMsg());
                        }
                    }

                });
    }

    /***
     * 请求服务器获取关注的工人列表
     */
    private void loadFollowList() {

        // Fetched with GET and no parameters; failures only show a toast, leaving followList
        // empty.
        OkHttpClientManager.getAsync(RequestFactory.getRequestFactory().socketServerWww
                + "home/follow/list", new MyResultCallback<GetAllFollowList>() {

            @Override
            public void onError(Request request, Exception e) {

                ToastUtils.showShortToast(BudgetDetailActivity.this, "服务器繁忙或网络超时，请重试");
            }

            @Override
            public void onResponse(GetAllFollowList response) {
                if (response.getStatus().getCode() == 3) {
                    NotLogin.toLogin(BudgetDetailActivity.this);
                } else if (response.getStatus().getCode() == 0) {
                    // An empty or missing follow list leaves followList as it was and skips the
                    // refresh, since there would be nothing to mark.
                    if (response.getData() != null && response.getData().getList() != null) {
                        if (response.getData().getList().size() != 0) {
                            followList = response.getData().getList();
                            refreshBudgetDetail();
                            return;
                        }
                    }
                } else {
                    ToastUtils.showShortToast(BudgetDetailActivity.this, response.getStatus().getMsg());
                }
            }

        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Handled here so the hardware back key returns the same 106 result and idEdit flag as
            // the title back button, instead of finishing without a result.
            Intent intent = getIntent();
            intent.putExtra("idEdit", edited);
            setResult(106, intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Switches on the result code set by the child screen, not on the request code; any other
        // result code only reaches the superclass.
        switch (resultCode) {
            // Clears the derived lists, refetches the budget and marks the budget as edited.
            case 105: {// 替换商品或者工人成功后重新请求数据
                edited = true;
                materials.clear();
                mainMaterials.clear();
                auxMaterials.clear();
                decorationMaterials.clear();
                detailList.clear();
                loadBudgetDetail(budgetId);
                break;
            }
            // Runs the same reload as 105 but leaves edited unchanged.
            case 108: {// 从商品列表添加后重新请求数据
                materials.clear();
                mainMaterials.clear();
                auxMaterials.clear();
                decorationMaterials.clear();
                detailList.clear();
                loadBudgetDetail(budgetId);
                break;
            }
        }
        // The superclass is called after any reload has been started; data is not read in this
        // method.
        super.onActivityResult(requestCode, resultCode, data);
    }

}
