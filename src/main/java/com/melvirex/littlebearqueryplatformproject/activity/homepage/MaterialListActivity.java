/*
 * Shows the material list for one budget item type and lets the user add goods, add projects or
 * save the budget. onCreate reads the type id and title from the intent, then starts two
 * independent POST requests: one for the user's favourite goods and one for the item's materials.
 * Either reply can arrive first, so both callbacks run markCollected, which flags materials whose
 * id matches a favourite. The list adapter reports collect toggles back through collectionHandler.
 * A result code of 108 from a child screen clears and reloads the list.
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
import com.melvirex.littlebearqueryplatformproject.activity.coast_statement.SaveCasePopupWindow;
import com.melvirex.littlebearqueryplatformproject.activity.goods.ProductListActivity;
import com.melvirex.littlebearqueryplatformproject.activity.personal_center.BudgetSheetTitleActivity;
import com.melvirex.littlebearqueryplatformproject.activity.personal_center.PersonalCenterActivity;
import com.melvirex.littlebearqueryplatformproject.adapter.goods.ProjectMaterialListAdapter;
import com.melvirex.littlebearqueryplatformproject.base.BaseActivity;
import com.melvirex.littlebearqueryplatformproject.base.BaseApplication;
import com.melvirex.littlebearqueryplatformproject.base.MyResultCallback;
import com.melvirex.littlebearqueryplatformproject.base.NotLogin;
import com.melvirex.littlebearqueryplatformproject.controler.OkHttpClientManager;
import com.melvirex.littlebearqueryplatformproject.model.bean.ResponseBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.goods.FavoriteGoods;
import com.melvirex.littlebearqueryplatformproject.model.bean.goods.GetAllFavoriteList;
import com.melvirex.littlebearqueryplatformproject.model.bean.homepage.DemandDetail.MaterialListCallBackBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.vo.BudgetMaterialVO;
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
 * 材料清单
 */

public class MaterialListActivity extends BaseActivity {

    /**
     * ButterKnife's generated binder writes these fields directly from the same package, so they
     * must stay non-private; they are null until ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.totoal_size_tv)
    TextView totoalSizeTv;
    @BindView(R.id.totoal_coast_tv)
    TextView totoalCoastTv;
    @BindView(R.id.material_list_lv)
    ListView materialListLv;
    @BindView(R.id.title_layout_tv)
    TextView titleLayoutTv;
    @BindView(R.id.title_back_img_layout)
    LinearLayout titleBackImgLayout;
    @BindView(R.id.title_right_img_one)
    ImageView titleRightImgOne;
    @BindView(R.id.title_right_img_two)
    ImageView titleRightImgTwo;
    @BindView(R.id.toolbar)
    LinearLayout toolbar;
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
     * Read once from the intent extra "type_id"; appended to the detail URL and reused for the
     * reload after a 108 result.
     */
    private String typeId = null;
    private String titleName = null;
    private ProjectMaterialListAdapter materialAdapter;

    /**
     * Replaced wholesale by each successful detail response and indexed by adapter position in
     * collectionHandler, so it must stay in step with the rows the adapter shows.
     */
    private List<BudgetMaterialVO> budgetMaterials = new ArrayList<>();


    //下拉MenuWindow
    private SaveCasePopupWindow savePopupWindow;

    /**
     * Starts empty, so markCollected changes nothing until the favourites reply arrives; each
     * reply replaces the list rather than merging into it.
     */
    private List<FavoriteGoods> favorites = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material_list);
        // Must come before the setters below, which use the bound views.
        ButterKnife.bind(this);
        typeId = getIntent().getStringExtra("type_id");
        titleName = getIntent().getStringExtra("title_name");
        setTitleAndUnit();
        setListeners();
        // Neither request waits for the other, which is why both replies re-mark the materials.
        loadFavorites();
        loadMaterialList(typeId);

    }

    public void setTitleAndUnit() {
        titleLayoutTv.setText(titleName);
        // The unit label is fixed and does not depend on typeId.
        unitNameTv.setText("件");
    }

    public void setListeners() {
        titleBackImgLayout.setOnClickListener(new MyListener());
        titleRightImgOne.setOnClickListener(new MyListener());
        titleRightImgTwo.setOnClickListener(new MyListener());
        coastStatementBottomNavRg.setOnCheckedChangeListener(new MyCheckedChangeListener());
    }

    /**
     * Posts the query context to home/price/tabulateDetail/{id}. With a saved case id
     * (BaseApplication.oid) only that id is sent; otherwise the stored lift, acreage and floor
     * settings describe the house instead. A reply with a non-zero status code leaves the screen
     * unchanged and shows no message.
     */
    private void loadMaterialList(String id) {

        Map<String, Object> list = new HashMap<>();
        list.put("demandServiceId", Settings.getString("QUARY_DEMANDSERVICEID"));
        if (!StrUtils.isEmpty(BaseApplication.oid)) {
            list.put("oid", BaseApplication.oid);
        } else {
            list.put("hasLift", Settings.getString("QUARY_HASLIFT"));
            list.put("originAcreage", Settings.getString("QUARY_ACREAGE"));
            list.put("originFloor", Settings.getString("QUARY_FLOOR"));
        }

        String paramsJson = JSON.toJSONString(list);
        LogUtils.logError("STR", paramsJson);
        OkHttpClientManager.postJson(RequestFactory.getRequestFactory().socketServerWww + "home/price/tabulateDetail/" + id, paramsJson, new MyResultCallback<MaterialListCallBackBean>() {

            @Override
            public void onError(Request request, Exception e) {
                LogUtils.logError("ERROR", e.getMessage());
                // Only a log line and a toast; the list keeps whatever it showed before.
                ToastUtils.showShortToast(MaterialListActivity.this, "服务器繁忙或网络超时，请重试");
            }

            @Override
            public void onResponse(MaterialListCallBackBean response) {
                if (response.getStatus().getCode() == 0) {
                    totoalSizeTv.setText(response.getData().getBudgetSearchVo().getBudgetMaterials().size() + "");
                    // Groups thousands and keeps at most two decimals without padding, e.g.
                    // 12345.678 becomes ￥12,345.68 and 1000.5 becomes ￥1,000.5.
                    totoalCoastTv.setText("￥" + new DecimalFormat("###,###,###.##").format(response.getData().getBudgetSearchVo().getMaterialPrice()));
                    budgetMaterials = response.getData().getBudgetSearchVo().getBudgetMaterials();
                    // 标记已收藏的材料
                    markCollected();
                    // A new adapter is built on every successful load and given collectionHandler
                    // so its collect toggles can update budgetMaterials.
                    materialAdapter = new ProjectMaterialListAdapter(MaterialListActivity.this, response.getData().getBudgetSearchVo().getBudgetMaterials(), collectionHandler);
                    materialListLv.setAdapter(materialAdapter);
                }

            }
        });
    }

    /**
     * Handles what == 0 messages whose Bundle carries "collectionStatus" and "position"; the
     * position must be a valid index into budgetMaterials or get throws. Because the Handler is
     * created with the activity on the UI thread, messages are handled on that thread's looper.
     */
    private Handler collectionHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    Bundle bundle = msg.getData();
                    boolean followStatus = bundle.getBoolean("collectionStatus");
                    int position = bundle.getInt("position");
                    budgetMaterials.get(position).setIsCollection(followStatus);
                    // The updated list is handed back to the adapter before notifying, so the
                    // redraw reads from budgetMaterials.
                    materialAdapter.setList(budgetMaterials);
                    materialAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 标记已收藏的材料: only ever sets true, against whatever favorites holds now.
     */
    private void markCollected() {
        // Each material is compared with each favourite, so the cost is materials × favourites
        // comparisons; a non-matching pair leaves the flag as it was.
        for (int i = 0; i < budgetMaterials.size(); i++) {
            for (int j = 0; j < favorites.size(); j++) {
                if (favorites.get(j).getObjectId() == budgetMaterials.get(i).getMaterialId()) {
                    budgetMaterials.get(i).setIsCollection(true);
                }
            }
        }
    }

    /**
     * Saves the current budget to home/price/saveResult/{oid}. Unlike loadMaterialList, it always
     * sends the lift, acreage and floor settings and adds oid and totalFee only when they are set.
     * totalFee is parsed with Float.valueOf, which throws NumberFormatException for non-numeric
     * text. This method is reached only from the save popup, and the save button shows that popup
     * only when oid is non-empty.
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
            list.put("totalFee", Float.valueOf(BaseApplication.totalFee));
        }
        String paramsJson = JSON.toJSONString(list);
        LogUtils.logError("STR", paramsJson);
        OkHttpClientManager.postJson(RequestFactory.getRequestFactory().socketServerWww + "home/price/saveResult/" + BaseApplication.oid, paramsJson, new MyResultCallback<ResponseBean>() {

            @Override
            public void onError(Request request, Exception e) {
                LogUtils.logError("Response", JSON.toJSONString(request));
                ToastUtils.showShortToast(MaterialListActivity.this, "服务器繁忙或网络超时，请重试");
            }

            @Override
            public void onResponse(ResponseBean response) {
                // Status 3 sends the user to login, 0 is success, and any other code shows the
                // server's message.
                if (response.getStatus().getCode() == 3) {
                    NotLogin.goToLogin(MaterialListActivity.this);
                } else if (response.getStatus().getCode() == 0) {
                    ToastUtils.showShortToast(MaterialListActivity.this, "保存预算成功");
                } else {
                    ToastUtils.showShortToast(MaterialListActivity.this, response.getStatus().getMsg());
                }
            }
        });
    }

    /**
     * Fetches all favourites of type "FavType-goods". On success it replaces favorites, re-marks
     * the current materials, and refreshes the adapter if the material list has already loaded;
     * otherwise the later detail response does the marking.
     */
    private void loadFavorites() {
        Map<String, Object> list = new HashMap<>();
        list.put("favType", "FavType-goods");
        String paramJson = JSON.toJSONString(list);
        OkHttpClientManager.postJson(RequestFactory.getRequestFactory().socketServerWww + "home/user/favorite/getAllFavorites", paramJson, new MyResultCallback<GetAllFavoriteList>() {

            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showShortToast(MaterialListActivity.this, "服务器繁忙或网络超时，请重试");
            }

            @Override
            public void onResponse(GetAllFavoriteList response) {
                if (response.getStatus().getCode() == 3) {
                    NotLogin.goToLogin(MaterialListActivity.this);
                } else if (response.getStatus().getCode() == 0) {
                    favorites = response.getData().getList();
                    markCollected();
                    if (materialAdapter != null) {
                        materialAdapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtils.showShortToast(MaterialListActivity.this, response.getStatus().getMsg());
                }
            }
        });
    }

    /**
     * 点击保存案例的popwindow
     */
    private View.OnClickListener popupClickListener = new View.OnClickListener() {
        // Only reached from a popup built just after savePopupWindow is assigned, so the dismiss
        // below always has a window to close.
        @Override
        public void onClick(View v) {
            //保存案例的选择框
            savePopupWindow.dismiss();
            Intent intent_to_budget_sheet_title = new Intent();
            switch (v.getId()) {
                //点击保存按钮
                case R.id.layout_save_case_ll:
                    saveBudget();
                    break;
                //点击另存为
                case R.id.layout_save_as_case_ll:
                    intent_to_budget_sheet_title = new Intent(MaterialListActivity.this, BudgetSheetTitleActivity.class);
                    // Opens the title screen with mark 0, the same extra the save button sends
                    // when there is no oid.
                    intent_to_budget_sheet_title.putExtra("mark", 0);
                    startActivityForResult(intent_to_budget_sheet_title, 115);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Switches on resultCode rather than requestCode, so any child that finishes with result
        // 108 triggers a reload, whichever request started it.
        switch (resultCode) {
            case 108:
                // Clearing first means a failed reload leaves an empty list on screen.
                budgetMaterials.clear();
                if (materialAdapter != null) {
                    materialAdapter.notifyDataSetChanged();
                }
                loadMaterialList(typeId);
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Dispatches the bottom bar by checked id. Every button except the list one is unchecked right
     * after use, because tapping an already checked RadioButton again would produce no new checked
     * change.
     */
    private class MyCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            Intent intent = new Intent();
            if (coastStatementBottomNavRb.getId() == checkedId) {
                //清单
                intent = new Intent(MaterialListActivity.this, CoastStatementActivity.class);
                startActivity(intent);
            } else if (coastStatementBottomAddgoodsRb.getId() == checkedId) {
                //添加材料
                intent = new Intent(MaterialListActivity.this, ProductListActivity.class); //商品列表
                intent.putExtra("mark", 1);
                // If the product list finishes with result code 108, onActivityResult reloads the
                // materials.
                startActivityForResult(intent, 108);
                coastStatementBottomAddgoodsRb.setChecked(false);
            } else if (coastStatementBottomAddprojectRb.getId() == checkedId) {
                //添加项目
                intent = new Intent(MaterialListActivity.this, AddProjectActivity.class);
                startActivity(intent);
                coastStatementBottomAddprojectRb.setChecked(false);
            } else if (coastStatementBottomSaveRb.getId() == checkedId) {
                coastStatementBottomSaveRb.setChecked(false);
                // saveBudget needs oid for its URL, so without one the user goes straight to
                // naming a new budget; with one, the popup offers save or save as.
                if (StrUtils.isEmpty(BaseApplication.oid)) {
                    intent = new Intent(MaterialListActivity.this, BudgetSheetTitleActivity.class);
                    intent.putExtra("mark", 0);
                    startActivityForResult(intent, 115);
                } else {
                    // A new popup is built on each tap, replacing the one popupClickListener
                    // dismisses.
                    savePopupWindow = new SaveCasePopupWindow(MaterialListActivity.this, popupClickListener);
                    savePopupWindow.getContentView().setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            if (hasFocus == false) {
                                savePopupWindow.dismiss();
                            }
                        }
                    });

                    // Focusable so the popup takes focus and the listener above can close it when
                    // focus leaves; it is shown 1 px right of and 48 px below the save button.
                    savePopupWindow.setFocusable(true);
                    savePopupWindow.showAsDropDown(coastStatementBottomSaveRb, 1, 48);
                }

            }
        }
    }

    /**
     * Holds no state, so one instance per view behaves like a shared one; routes title-bar taps to
     * back, home or personal center by view id.
     */
    private class MyListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            switch (v.getId()) {
                case R.id.title_back_img_layout:
                    onBackPressed();
                    break;
                case R.id.title_right_img_one:
                    intent = new Intent(MaterialListActivity.this, MainActivity.class);
                    startActivity(intent);
                    break;
                case R.id.title_right_img_two:
                    intent = new Intent(MaterialListActivity.this, PersonalCenterActivity.class);
                    startActivity(intent);
                    break;
                default:
                    break;
            }

        }
    }
}
