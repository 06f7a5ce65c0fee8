/*
 * Shows one budget item's detail screen. On creation it reads a budget id and an area id from the
 * launching intent and fires three independent requests: a worker-type dictionary, the favorite
 * goods, and the budget detail. A successful detail response fills the material card and the
 * worker card from the first material and the first worker of that response. The bottom radio
 * group opens other screens or saves: it asks for a sheet title when BaseApplication.oid is empty,
 * and otherwise opens a popup that offers save or save-as. A returned result code of 105, or
 * message 2 on handler10, reloads the detail, and the edited flag goes back to the caller with
 * result code 106.
 */
package com.melvirex.littlebearqueryplatformproject.activity.coast_statement;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.melvirex.littlebearqueryplatformproject.base.BaseActivity;
import com.melvirex.littlebearqueryplatformproject.base.BaseApplication;
import com.melvirex.littlebearqueryplatformproject.base.MyResultCallback;
import com.melvirex.littlebearqueryplatformproject.base.NotLogin;
import com.melvirex.littlebearqueryplatformproject.controler.OkHttpClientManager;
import com.melvirex.littlebearqueryplatformproject.model.bean.ResponseBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.goods.FavoriteGoods;
import com.melvirex.littlebearqueryplatformproject.model.bean.goods.GetAllFavoriteList;
import com.melvirex.littlebearqueryplatformproject.model.bean.homepage.DemandDetail.BudgetDetailCallBackBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.homepage.DemandDetail.BudgetDetailListBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.vo.BudgetDemandServiceWorkerVO;
import com.melvirex.littlebearqueryplatformproject.model.bean.vo.BudgetMaterialVO;
import com.melvirex.littlebearqueryplatformproject.model.bean.vo.BudgetSearchVO;
import com.melvirex.littlebearqueryplatformproject.model.bean.vo.MySkillVO;
import com.melvirex.littlebearqueryplatformproject.model.client.RequestFactory;
import com.melvirex.littlebearqueryplatformproject.model.db.Settings;
import com.melvirex.littlebearqueryplatformproject.model.utils.BitmapUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.LogUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.StrUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class BudgetDetailActivityTwo extends BaseActivity {

    /**
     * View fields are injected by ButterKnife.bind in onCreate and stay null until then, so no
     * code may touch them before setContentView and bind have run.
     */
    @BindView(R.id.title_back_img_layout)
    LinearLayout titleBackImgLayout;
    @BindView(R.id.title_layout_tv)
    TextView titleLayoutTv;
    @BindView(R.id.title_right_img_one)
    ImageView titleRightImgOne;
    @BindView(R.id.title_right_img_two)
    ImageView titleRightImgTwo;
    @BindView(R.id.construction_item_project_img)
    SimpleDraweeView constructionItemProjectImg;
    @BindView(R.id.construction_item_goods_desc_tv)
    TextView constructionItemGoodsDescTv;
    @BindView(R.id.construction_item_material_desc_tv)
    TextView constructionItemMaterialDescTv;
    @BindView(R.id.construction_item_material_standerd_tv)
    TextView constructionItemMaterialStanderdTv;
    @BindView(R.id.construction_item_area_usage_tv)
    EditText constructionItemAreaUsageTv;
    @BindView(R.id.construction_item_unit_name_tv)
    TextView constructionItemUnitNameTv;
    @BindView(R.id.construction_item_collect_fl)
    FrameLayout constructionItemCollectFl;
    @BindView(R.id.construction_item_collect_img)
    ImageView constructionItemCollectImg;
    @BindView(R.id.construction_item_main_material_price_tv)
    TextView constructionItemMainMaterialPriceTv;
    @BindView(R.id.construction_item_unit_name_two_tv)
    TextView constructionItemUnitNameTwoTv;
    @BindView(R.id.construction_item_loss_amount_tv)
    TextView constructionItemLossAmountTv;
    @BindView(R.id.construction_item_material_change_fl)
    FrameLayout constructionItemMaterialChangeFl;
    @BindView(R.id.construction_item_project_coast_desc_tv)
    TextView constructionItemProjectCoastDescTv;
    @BindView(R.id.item_layout)
    LinearLayout itemLayout;
    @BindView(R.id.worker_list_worker_headimg)
    SimpleDraweeView workerListWorkerHeadimg;
    @BindView(R.id.worker_name_tv)
    TextView workerNameTv;
    @BindView(R.id.worker_bottom_laout_change_worker_fl)
    FrameLayout workerBottomLaoutChangeWorkerFl;
    @BindView(R.id.worker_type_name_tv)
    TextView workerTypeNameTv;
    @BindView(R.id.worker_fans_number_tv)
    TextView workerFansNumberTv;
    @BindView(R.id.worker_consult_number_tv)
    TextView workerConsultNumberTv;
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
    @BindView(R.id.no_includd_install_layout_work_day_tv)
    TextView noIncluddInstallLayoutWorkDayTv;
    @BindView(R.id.no_includd_install_layout_project_num_tv)
    TextView noIncluddInstallLayoutProjectNumTv;
    @BindView(R.id.no_includd_install_layout)
    LinearLayout noIncluddInstallLayout;
    @BindView(R.id.worker_show_price_layout)
    LinearLayout workerShowPriceLayout;
    @BindView(R.id.worker_materialTypes_tv)
    TextView workerMaterialTypesTv;
    @BindView(R.id.worker_materialTypes_number_tv)
    TextView workerMaterialTypesNumberTv;
    @BindView(R.id.worker_materialTypes_number_desc_tv)
    TextView workerMaterialTypesNumberDescTv;
    @BindView(R.id.worker_materialTypes_coast_tv)
    TextView workerMaterialTypesCoastTv;
    @BindView(R.id.materialTypes_tv)
    TextView materialTypesTv;
    @BindView(R.id.materialTypes_number_tv)
    TextView materialTypesNumberTv;
    @BindView(R.id.materialTypes_number_desc_tv)
    TextView materialTypesNumberDescTv;
    @BindView(R.id.materialTypes_coast_tv)
    TextView materialTypesCoastTv;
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
     * Read from the "budget_id" extra and used as the last path segment of every detail request,
     * including each reload.
     */
    private String budgetId;
    /**
     * Sent in the detail request body only; saveBudget does not include it.
     */
    private String demandAreaId;
    /**
     * A new popup is built each time save is picked while an oid is set, and popupClickListener
     * dismisses whichever instance was assigned last.
     */
    private SaveCasePopupWindow saveCasePopupWindow;

    /**
     * Cleared before each reload; handler10 message 3 reads its first entry, so that message needs
     * the list to hold at least one element.
     */
    private List<BudgetDetailListBean> budgetDetailList = new ArrayList<>
            ();

    /**
     * These three are set by showBudgetDetail on a successful response and stay null until the
     * first one arrives.
     */
    BudgetSearchVO budgetSearch;
    BudgetMaterialVO material;
    BudgetDemandServiceWorkerVO demandServiceWorker;
    /**
     * Replaced as a whole by loadFavorites when the favorites request returns code 0.
     */
    private List<FavoriteGoods> favoriteGoodsList = new ArrayList<>();
    /**
     * Becomes true on handler10 messages 1 and 2 and is handed back to the caller as the "idEdit"
     * extra.
     */
    private boolean edited;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, or the @BindView lookups find no views.
        setContentView(R.layout.activity_budget_detail_two);
        ButterKnife.bind(this);
        // getStringExtra returns null when the extra is missing, and a null budgetId is
        // concatenated as the text "null" into the request path.
        budgetId = this.getIntent().getStringExtra("budget_id");
        demandAreaId = this.getIntent().getStringExtra("demandAreaId");
        initTitle();
        initListeners();
        loadWorkerTypes();
        loadFavorites();
        // The three requests run independently, so their callbacks can arrive in any order.
        // Only loadBudgetDetail renders through showBudgetDetail.
        loadBudgetDetail(budgetId);
    }

    public void initTitle() {
        titleLayoutTv.setText("项目详情");
    }

    public void initListeners() {
        // A single MyListener serves every registered view; only the back layout and the two title
        // images have cases, and all other ids fall to its default branch.
        MyListener myListener = new MyListener();
        titleBackImgLayout.setOnClickListener(myListener);
        titleRightImgOne.setOnClickListener(myListener);
        titleRightImgTwo.setOnClickListener(myListener);
        constructionItemCollectFl.setOnClickListener(myListener);
        constructionItemMaterialChangeFl.setOnClickListener(myListener);
        itemLayout.setOnClickListener(myListener);
        workerBottomLaoutChangeWorkerFl.setOnClickListener(myListener);
        workerIslikeLayoutBgFl.setOnClickListener(myListener);
        workerCallUpFl.setOnClickListener(myListener);
        coastStatementBottomNavRg.setOnCheckedChangeListener(new MyCheckedChangeListener());
    }

    private void loadWorkerTypes() {
        // The response is a dictionary, not a budget, so it is never drawn by showBudgetDetail.
        OkHttpClientManager.getAsync(RequestFactory.getRequestFactory().socketServerWww + "home/api/dicMapJson/WorkerType", new MyResultCallback<ResponseBean>
                () {
            @Override
            public void onError(Request request, Exception e) {
                // Each request failure is logged and shown with the same "server busy or network
                // timeout, please retry" toast.
                LogUtils.logError("ERROR", e.getMessage()) ;
                ToastUtils.showShortToast(BudgetDetailActivityTwo.this, "服务器繁忙或网络超时，请重试");
            }

            @Override
            public void onResponse(ResponseBean response) {
                // On code 0 the whole response is only logged as JSON; any other code is dropped
                // without a toast.
                if (response.getStatus().getCode() == 0) {
                    LogUtils.logError("WorkerType", JSON.toJSONString(response));
                }
            }
        });
    }

    /**
     * Builds the body from four query values kept in Settings plus demandAreaId, posts it as JSON
     * with the id in the path, and dispatches on the status code: 3 goes to login, 0 renders, and
     * any other code shows the server's message.
     */
    private void loadBudgetDetail(String id) {
        Map<String, Object> list = new HashMap<>();
        // The QUARY_* values are passed exactly as Settings returns them, as strings, with no
        // conversion to numbers or booleans.
        list.put("demandServiceId", Settings.getString("QUARY_DEMANDSERVICEID"));
        list.put("hasLift", Settings.getString("QUARY_HASLIFT"));
        list.put("originAcreage", Settings.getString("QUARY_ACREAGE"));
        list.put("originFloor", Settings.getString("QUARY_FLOOR"));
        list.put("demandAreaId", demandAreaId);
        // "oid" is sent only when StrUtils.isEmpty(oid) is false, so the key may be absent from the
        // body.
        if (!StrUtils.isEmpty(BaseApplication.oid)) {
            list.put("oid", BaseApplication.oid);
        }
        String str = JSON.toJSONString(list);
        LogUtils.logError("STR", str);
        OkHttpClientManager.postJsonAsync(RequestFactory.getRequestFactory().socketServerWww + "home/price/budgetDetail/" + id, str, new MyResultCallback<BudgetDetailCallBackBean>
                () {

            @Override
            public void onError(Request request, Exception e) {
                LogUtils.logError("ERROR", e.getMessage()) ;
                ToastUtils.showShortToast(BudgetDetailActivityTwo.this, "服务器繁忙或网络超时，请重试");
            }

            @Override
            public void onResponse(BudgetDetailCallBackBean response) {
                // Code 3 is checked before 0, so a not-logged-in reply redirects to login and
                // never reaches rendering.
                if (response.getStatus().getCode() == 3) {
                    NotLogin.redirectToLogin(BudgetDetailActivityTwo.this);
                } else if (response.getStatus().getCode() == 0) {
                    showBudgetDetail(response);
                } else {
                    ToastUtils.showShortToast(BudgetDetailActivityTwo.this, response.getStatus().getMsg());
                }
            }
        });
    }

    /**
     * Only index 0 of the material list and of the worker list is drawn; get(0) on an empty list
     * throws IndexOutOfBoundsException, so a response needs at least one of each.
     */
    private void showBudgetDetail(BudgetDetailCallBackBean response) {
        budgetSearch = response.getData().getBudgetSearchVo();
        material = response.getData().getBudgetSearchVo().getBudgetMaterials().get(0);
        demandServiceWorker = response.getData().getBudgetDemandServiceWorkerVOs().get(0);
        // Type "0" is labelled main material, "1" auxiliary material, and any other value soft
        // furnishing; switching on a null string throws NullPointerException.
        switch (material.getType()){
            case "0" :materialTypesTv .setText("主材");
                break;
            case "1" :materialTypesTv .setText("辅材");
                break;
            default: materialTypesTv .setText("软装");
        }
        // This is the number of materials in the budget, not the number of distinct types.
        materialTypesNumberTv.setText(""+response.getData().getBudgetSearchVo().getBudgetMaterials().size());
        // The cost is price times quantity in float math, so price 12.5 and quantity 4 give
        // "￥50.0".
        materialTypesCoastTv.setText("￥"+material.getPrice().floatValue() * material.getQuantity().floatValue());

        BitmapUtils.loadImage(this, constructionItemProjectImg, R.mipmap.img_placeholder, material.getPicUrl());
        constructionItemGoodsDescTv.setText(material.getCategoryName());
        constructionItemMaterialDescTv.setText(material.getMaterialName());
        constructionItemMaterialStanderdTv.setText(material.getNorms());
        constructionItemAreaUsageTv.setText("" + material.getQuantity());
        constructionItemLossAmountTv.setText("" + material.getMaterialLossNum());
        constructionItemMainMaterialPriceTv.setText("" + material.getPrice());
        // Same float product as the summary line above, repeated on the item card.
        constructionItemProjectCoastDescTv.setText("￥"+material.getPrice().floatValue() *
                material.getQuantity().floatValue());
        constructionItemUnitNameTv.setText(material.getUnitName());
        // The unit price label is "元/" plus the unit name, so a unit of "㎡" reads "元/㎡".
        constructionItemUnitNameTwoTv.setText("元/" + material.getUnitName());

        // A collected material gets the orange switch background and the filled icon; otherwise
        // the unselected background and the outline icon.
        if (material.isCollection()) {
            constructionItemCollectFl.setBackgroundResource(R.drawable.rb_switch_orange);
            constructionItemCollectImg.setImageResource(R.mipmap.collected_img);
        } else {
            constructionItemCollectFl.setBackgroundResource(R.drawable.rb_switch_unselect);
            constructionItemCollectImg.setImageResource(R.mipmap.collect_img);
        }
        // get(0) on the skill list runs here, before the size check a few lines below, so an empty
        // skill list throws at this point.
        workerMaterialTypesTv.setText( demandServiceWorker.getMySkillsVO().get(0).getMainSkillName());
        // Shows the amount of the whole budget search, not the cost of this material.
        workerMaterialTypesCoastTv.setText("￥"+budgetSearch.getAmount());
        workerNameTv.setText( demandServiceWorker.getUserName());
        // For the "平台均价" (platform average price) entry, or when there are no skills, the avatar,
        // skill name and counts keep their layout defaults. equals is called on userName, so a
        // null name throws.
        if (!demandServiceWorker.getUserName().equals("平台均价") && demandServiceWorker.getMySkillsVO().size()>0) {
            // The worker's picUrl is prefixed with the image server host, while the material
            // picture above is loaded from its URL as given.
            BitmapUtils.loadImage(this, workerListWorkerHeadimg, R.mipmap.img_placeholder, RequestFactory.getRequestFactory().socketServerImg + demandServiceWorker.getPicUrl());
            workerTypeNameTv.setText(demandServiceWorker.getMySkillsVO().get(0).getMainSkillName());
            workerConsultNumberTv.setText("" + demandServiceWorker.getMySkillsVO().get(0).getConsultNum());
            workerFansNumberTv.setText("" + demandServiceWorker.getMySkillsVO().get(0).getFollowNum());
        }
        workerBottomLaoutTypeNameTv.setText(demandServiceWorker.getMySkillsVO().get(0).getMainSkillName());
        workerBottomLaoutWorkNumberTv.setText("" + response.getData().getBudgetSearchVo().getBudgetMaterials().size());
        workerLayoutChangeMsgLayout.setVisibility(View.VISIBLE);
        // Builds "施工N天" (N days of construction) and "项目数量N项" (N items), where N for items is the
        // material count.
        noIncluddInstallLayoutWorkDayTv.setText("施工" +budgetSearch.getWorkCostTime()+ "天");
        noIncluddInstallLayoutProjectNumTv.setText("项目数量" +response.getData().getBudgetSearchVo().getBudgetMaterials().size()+ "项");
        // Exactly one of the two blocks is visible: the install block when installation is
        // included, the price block when it is not.
        if (budgetSearch.getIncludeInstall()) {
            noIncluddInstallLayout.setVisibility(View.VISIBLE);
            workerShowPriceLayout.setVisibility(View.GONE);
        } else {
            noIncluddInstallLayout.setVisibility(View.GONE);
            workerShowPriceLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends the same four Settings values as the detail request, plus oid and totalFee when
     * present, to saveResult with the oid in the path. It is only called from the popup, which
     * opens only when oid is non-empty, so the path always carries an oid.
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
        if (!StrUtils.isEmpty(BaseApplication.totalFee)) {
            // totalFee is parsed to a Float so it is sent as a JSON number; "12.5" becomes 12.5,
            // and non-numeric text throws NumberFormatException before anything is sent.
            list.put("totalFee", Float.valueOf(BaseApplication.totalFee));
        }
        String str = JSON.toJSONString(list);
        LogUtils.logError("STR", str);
        OkHttpClientManager.postJsonAsync(RequestFactory.getRequestFactory().socketServerWww + "home/price/saveResult/" + BaseApplication.oid, str,
                new MyResultCallback<ResponseBean>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // This error branch logs the request serialized to JSON instead of the
                        // exception message.
                        LogUtils.logError("Response", JSON.toJSONString(request)) ;
                        ToastUtils.showShortToast(BudgetDetailActivityTwo.this, "服务器繁忙或网络超时，请重试");
                    }

                    @Override
                    public void onResponse(ResponseBean response) {
                        if (response.getStatus().getCode() == 3) {
                            NotLogin.redirectToLogin(BudgetDetailActivityTwo.this);
                        } else if (response.getStatus().getCode() == 0) {
                            ToastUtils.showShortToast(BudgetDetailActivityTwo.this, "保存预算成功");
                        } else {
                            ToastUtils.showShortToast(BudgetDetailActivityTwo.this, response.getStatus().getMsg());
                        }
                    }
                });
    }

    /**
     * Dispatches on msg.what: 0 opens worker replacement, 1 opens the product list, 2 reloads the
     * detail, and 3 updates a collection flag in budgetDetailList. The no-argument Handler binds
     * to the looper of the thread that builds the activity.
     */
    private Handler handler10 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // The "worker_type" string from the message bundle is passed through
                    // unchanged, with mark 1, to RelpaceWorkerActivity.
                    String strMsg = msg.getData().getString("worker_type");
                    Intent intent_to_changeWorker = new Intent(BudgetDetailActivityTwo.this, RelpaceWorkerActivity
                            .class);
                    intent_to_changeWorker.putExtra("mark", 1);
                    intent_to_changeWorker.putExtra("worker_type", strMsg);
                    // Request code 105 is used here, but onActivityResult switches on the result
                    // code, so a reload depends on what the opened screen returns.
                    startActivityForResult(intent_to_changeWorker, 105);
                    break;
                case 1:
                    Intent intent_to_goodslist = new Intent(BudgetDetailActivityTwo.this, ProductListActivity.class);
                    // The product list gets the bundle's int "mark" and also the whole message
                    // bundle under "bundle".
                    intent_to_goodslist.putExtra("mark", msg.getData().getInt("mark"));
                    intent_to_goodslist.putExtra("bundle", msg.getData());
                    startActivityForResult(intent_to_goodslist, 105);
                    // edited is set as soon as the product list opens, whether or not anything is
                    // chosen there.
                    edited = true;
                    break;
                case 2:
                    budgetDetailList.clear();
                    // The list is cleared before the new request, so it is empty until the next
                    // response handler runs.
                    loadBudgetDetail(budgetId);
                    edited = true;
                    break;
                case 3:
                    Bundle bundle = msg.getData();
                    boolean followStatus = bundle.getBoolean("collectionStatus");
                    int position = bundle.getInt("position");
                    // position indexes the material list of the list's first entry; an empty list
                    // or an out-of-range position throws.
                    budgetDetailList.get(0).getBudgetMaterialVOList().get(position).setIsCollection(followStatus);
                    break;
            }
        }
    };


    private class MyListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.title_back_img_layout:
                    // The launching intent itself is returned with "idEdit" added, under result
                    // code 106, matching what onKeyDown does for the back key.
                    Intent intent = getIntent();
                    intent.putExtra("idEdit", edited);
                    setResult(106, intent);
                    finish();
                    break;
                case R.id.title_right_img_one:
                    // Home and personal centre are started on top of this screen without finishing
                    // it.
                    startActivity(new Intent(BudgetDetailActivityTwo.this, MainActivity.class));
                    break;
                case R.id.title_right_img_two:
                    startActivity(new Intent(BudgetDetailActivityTwo.this, PersonalCenterActivity.class));
                    break;
                default:
                    break;
            }
        }
    }

    private class MyCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Unlike the other three buttons, the statement button is not unchecked after starting
            // CoastStatementActivity.
            if (coastStatementBottomNavRb.getId() == checkedId) {
                startActivity(new Intent(BudgetDetailActivityTwo.this, CoastStatementActivity.class));
            } else if (coastStatementBottomAddgoodsRb.getId() == checkedId) {
                Intent intent_to_goodslist = new Intent(BudgetDetailActivityTwo.this, ProductListActivity
                        .class);
                // Mark 1 is passed to the product list, and it is started without a request code,
                // so no result comes back here.
                intent_to_goodslist.putExtra("mark", 1);
                startActivity(intent_to_goodslist);
                coastStatementBottomAddgoodsRb.setChecked(false);
            } else if (coastStatementBottomAddprojectRb.getId() == checkedId) {
                Intent intent_to_addproject = new Intent(BudgetDetailActivityTwo.this, AddProjectActivity
                        .class);
                startActivity(intent_to_addproject);
                coastStatementBottomAddprojectRb.setChecked(false);
            } else if (coastStatementBottomSaveRb.getId() == checkedId) {
                // Save clears its check first and then branches on oid: with no oid the user is
                // sent to name a sheet (mark 0, request 115); with an oid the save popup opens.
                coastStatementBottomSaveRb.setChecked(false);
                if (StrUtils.isEmpty(BaseApplication.oid)) {
                    Intent intent_to_budget_sheet_title = new Intent(BudgetDetailActivityTwo.this,
                            BudgetSheetTitleActivity.class);
                    intent_to_budget_sheet_title.putExtra("mark", 0);
                    startActivityForResult(intent_to_budget_sheet_title, 115);
                } else {
                    // The focus listener dismisses the popup when it loses focus, and
                    // setFocusable(true) lets it take focus at all. It is shown below the save
                    // button, offset 1 px right and 48 px down.
                    saveCasePopupWindow = new SaveCasePopupWindow(BudgetDetailActivityTwo.this, popupClickListener);
                    saveCasePopupWindow.getContentView().setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            if (!hasFocus) {
                                saveCasePopupWindow.dismiss();
                            }
                        }
                    });
                    saveCasePopupWindow.setFocusable(true);
                    saveCasePopupWindow.showAsDropDown(coastStatementBottomSaveRb, 1, 48);
                }
            }
        }
    }

    /**
     * Dismisses the popup before acting. "Save" overwrites the current oid through saveBudget, and
     * "save as" opens the title screen exactly as the no-oid path does.
     */
    private View.OnClickListener popupClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            saveCasePopupWindow.dismiss();
            switch (v.getId()) {
                case R.id.layout_save_case_ll:
                    saveBudget();
                    break;
                case R.id.layout_save_as_case_ll:
                    Intent intent_to_budget_sheet_title = new Intent(BudgetDetailActivityTwo.this,
                            BudgetSheetTitleActivity.class);
                    intent_to_budget_sheet_title.putExtra("mark", 0);
                    startActivityForResult(intent_to_budget_sheet_title, 115);
                    break;
            }
        }
    };

    /**
     * Requests every favorite of type "FavType-goods"; code 0 replaces favoriteGoodsList, code 3
     * goes to login, and other codes toast the server message.
     */
    private void loadFavorites() {
        Map<String, Object> list = new HashMap<>();
        list.put("favType", "FavType-goods");
        String str_params = JSON.toJSONString(list);
        OkHttpClientManager.postJsonAsync(RequestFactory.getRequestFactory().socketServerWww + "home/user/favorite/getAllFavorites", str_params,
                new MyResultCallback<GetAllFavoriteList>() {

                    @Override
                    public void onError(Request request, Exception e) {
                        ToastUtils.showShortToast(BudgetDetailActivityTwo.this, "服务器繁忙或网络超时，请重试");
                    }

                    @Override
                    public void onResponse(GetAllFavoriteList response) {
                        if (response.getStatus().getCode() == 3) {
                            NotLogin.redirectToLogin(BudgetDetailActivityTwo.this);
                        } else if (response.getStatus().getCode() == 0) {
                            favoriteGoodsList = response.getData().getList();
                        } else {
                            ToastUtils.showShortToast(BudgetDetailActivityTwo.this, response.getStatus()
                                    .getMsg());
                        }
                    }
                });
    }

    // Back key: return whether the budget was edited to the caller.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is consumed here; every other key goes on to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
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
        // Only result code 105, from any screen this activity started, triggers a reload; any
        // other result code just reaches super.
        switch (resultCode) {
            case 105:
                budgetDetailList.clear();
                loadBudgetDetail(budgetId);
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
