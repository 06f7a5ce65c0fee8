/*
 * Confirms a set of chosen products by asking the server which install projects and areas apply to
 * each one, then shows them in an editable list. onCreate reads the serialized product list from
 * the launching intent, sets the title and listeners, and posts the request. A successful reply
 * becomes one row per product, which is handed to the adapter together with messageHandler. After
 * that, messageHandler is the only code shown that changes goodsItems: by message code it removes
 * a row or replaces one project or area in place, then refreshes the adapter.
 */
package com.melvirex.littlebearqueryplatformproject.activity.goods;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.activity.homepage.MainActivity;
import com.melvirex.littlebearqueryplatformproject.activity.personal_center.PersonalCenterActivity;
import com.melvirex.littlebearqueryplatformproject.adapter.goods.ConfirmAddGoodsAdapter;
import com.melvirex.littlebearqueryplatformproject.base.BaseActivity;
import com.melvirex.littlebearqueryplatformproject.base.MyResultCallback;
import com.melvirex.littlebearqueryplatformproject.controler.OkHttpClientManager;
import com.melvirex.littlebearqueryplatformproject.model.bean.goods.AddGoodsGetProjectProductMsgBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.goods.ConfirmAddGoodsItemBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.goods.GetProjectItemMsgCallBackBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.goods.GoodsSetMalBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.homepage.product.ProductEntity;
import com.melvirex.littlebearqueryplatformproject.model.bean.model.DemandArea;
import com.melvirex.littlebearqueryplatformproject.model.bean.vo.ProjectItemVO;
import com.melvirex.littlebearqueryplatformproject.model.client.RequestFactory;
import com.melvirex.littlebearqueryplatformproject.model.db.Settings;
import com.melvirex.littlebearqueryplatformproject.model.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class ConfirmAddGoodsActivity extends BaseActivity {

    @BindView(R.id.title_back_img_layout)
    LinearLayout titleBackImgLayout;
    @BindView(R.id.title_layout_tv)
    TextView titleLayoutTv;
    @BindView(R.id.title_right_img_one)
    ImageView titleRightImgOne;
    @BindView(R.id.title_right_img_two)
    ImageView titleRightImgTwo;
    @BindView(R.id.add_goods_confirm_btn)
    Button addGoodsConfirmBtn;
    @BindView(R.id.add_goods_list_lv)
    ListView addGoodsListLv;

    /**
     * The rows shown in the list; filled once by buildGoodsItems and afterwards changed only by
     * messageHandler.
     */
    private ArrayList<ConfirmAddGoodsItemBean> goodsItems = new ArrayList<>();

    /**
     * The empty initial list is replaced in onCreate; its order sets the order of the request
     * beans and of the rows.
     */
    private ArrayList<ProductEntity> selectedProducts = new ArrayList<>();

    private ConfirmAddGoodsAdapter goodsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_add_goods);

        ButterKnife.bind(this);

        Intent intent = getIntent();

        // The launcher must pass a bundle extra named "bundle" holding a serializable
        // "selected_list"; without it this line or the next fails on a null reference.
        Bundle bundle = intent.getBundleExtra("bundle");

        selectedProducts = (ArrayList<ProductEntity>) bundle.getSerializable("selected_list");

        initTitle();

        bindListeners();

        // The request goes last, so the list view it eventually fills is already bound.
        requestProjectItems(selectedProducts);
    }

    public void initTitle() {
        titleLayoutTv.setText("添加商品");
    }

    public void bindListeners() {
        titleBackImgLayout.setOnClickListener(new MyListener());
        titleRightImgOne.setOnClickListener(new MyListener());
        titleRightImgTwo.setOnClickListener(new MyListener());
        addGoodsConfirmBtn.setOnClickListener(new MyListener());
    }

    private class MyListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.title_back_img_layout:
                    onBackPressed();
                    break;
                case R.id.add_goods_confirm_btn:
                    // Confirm returns code 108 with the incoming intent unchanged.
                    setResult(108,getIntent());
                    finish();
                    break;
                // The two title icons open the home and personal screens on top, without finishing
                // this one.
                case R.id.title_right_img_one:

                    startActivity(new Intent(ConfirmAddGoodsActivity.this, MainActivity.class));
                    break;
                case R.id.title_right_img_two:

                    startActivity(new Intent(ConfirmAddGoodsActivity.this, PersonalCenterActivity.class));
                    break;
            }

        }
    }

    /**
     * 发送projectItem数量网络请求
     */
    private void requestProjectItems(ArrayList<ProductEntity> productList) {

        // Service id read from settings; it becomes the last path segment of the request URL.
        String demandServiceId = Settings.getString("QUARY_DEMANDSERVICEID");

        List<AddGoodsGetProjectProductMsgBean> inputList = new ArrayList<>();

        // Builds one request bean per product, in the same order as selectedProducts.
        for (int i = 0; i < productList.size(); i++) {

            AddGoodsGetProjectProductMsgBean bean = new AddGoodsGetProjectProductMsgBean();
            bean.setCategoryId(productList.get(i).getCatid());
            bean.setId(productList.get(i).getId());

            // 已选择套餐等级
            if (productList.get(i).getSetmeals().size() != 0) {
                bean.setMaterialNorms(((GoodsSetMalBean) productList.get(i).getSetmeals().get(0)).getSetmeal());
            }

            // 是否已勾选自定义材料
            if (productList.get(i).getSelfPropertyList().size() != 0) {
                bean.setSelfPropertyList(productList.get(i).getSelfPropertyList());
            }

            bean.setBrand(productList.get(i).getBrand());

            inputList.add(bean);
        }

        // The body is a JSON object with one inputList array, e.g. {"inputList":[{...},{...}]} for
        // two products.
        Map<String, Object> list = new HashMap<>();
        list.put("inputList", inputList);

        String paramsJson = JSON.toJSONString(list);

        OkHttpClientManager.postAsyn(RequestFactory.getRequestFactory().baseUrl +
                        "home/price/searchProjectByCategoryIdList/" + demandServiceId,
                paramsJson,
                new MyResultCallback<GetProjectItemMsgCallBackBean>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        ToastUtils.showShortToast(ConfirmAddGoodsActivity.this,"服务器繁忙或网络超时，请重试");
                    }

                    @Override
                    public void onResponse(GetProjectItemMsgCallBackBean response) {

                        // Status code 0 means success; any other code shows the server's message
                        // and builds no rows.
                        if (response.getStatus().getCode() == 0) {
                            buildGoodsItems(response);
                        } else {
                            ToastUtils.showShortToast(ConfirmAddGoodsActivity.this, response.getStatus().getMsg());
                        }

                    }
                });

    }

    private void buildGoodsItems(GetProjectItemMsgCallBackBean response) {

        // Rows follow selectedProducts order, and each product's projects are looked up in
        // projectMap under "key_" plus its id, e.g. id 42 looks up key_42.
        for (int i = 0; i < selectedProducts.size(); i++) {
            ConfirmAddGoodsItemBean bean = new ConfirmAddGoodsItemBean();

            bean.setGoodsDetailBean(selectedProducts.get(i));

            // Each pass checks the same key, so the outcome is that of a single lookup; when
            // projectMap is empty, no lookup happens at all.
            for (int j = 0; j < response.getData().getProjectMap().size(); j++) {

                if (response.getData().getProjectMap().containsKey("key_" + selectedProducts.get(i).getId())) {

                    List<ProjectItemVO> projectItemVOs = new ArrayList<>();
                    if ( response.getData().getProjectMap().get("key_" + selectedProducts.get(i).getId()).size() != 0) {

                        bean.setProjectItemVOs(response.getData().getProjectMap().get("key_" + selectedProducts.get(i).getId()));
                    }else {

                        // 如果 该套餐没有 安装项，则添加 ”无安装项“ 选项
                        projectItemVOs.add(response.getData().getNoInstallProject());
                        bean.setProjectItemVOs(projectItemVOs);
                    }
                }
            }

            // Every project in the row is given its own copy of the response's area list.
            for (int k = 0;k<bean.getProjectItemVOs().size();k++) {

                // The copies matter because handler case 2 replaces an area by index in one
                // project's list, and a shared list would change that area for every project.
                bean.getProjectItemVOs().get(k).setDemandAreaList(new ArrayList<>(response.getData().getAreaList()));
            }

            goodsItems.add(bean);
        }

        // The adapter receives the shared goodsItems list and messageHandler, which is the channel
        // through which row edits come back.
        goodsAdapter = new ConfirmAddGoodsAdapter(ConfirmAddGoodsActivity.this, goodsItems, messageHandler);
        addGoodsListLv.setAdapter(goodsAdapter);

    }

    /**
     * Created while the activity is constructed on the main thread, so messages are handled there
     * and can touch the views and the adapter.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                // Code 0 deletes a row; the row is matched by equals against the "entity" extra.
                case 0:

                    Bundle b = msg.getData();
                    ConfirmAddGoodsItemBean entity = (ConfirmAddGoodsItemBean) b.getSerializable("entity");

                    goodsItems.remove(entity);

                    // Each case hands the same edited list back to the adapter before notifying
                    // it.
                    goodsAdapter.setSelectedProductList(goodsItems);
                    goodsAdapter.notifyDataSetChanged();

                    break;
                // Code 1 replaces the project at index "position" in row "listPosition", e.g.
                // listPosition 2 and position 0 swap the first project of the third row.
                case 1:
                    Bundle bundle_selected = msg.getData();

                    ProjectItemVO itemVO = (ProjectItemVO) bundle_selected.getSerializable("projectItemVo");

                    int listPosition = bundle_selected.getInt("listPosition");
                    int position = bundle_selected.getInt("position");

                    goodsItems.get(listPosition).getProjectItemVOs().set(position, itemVO);

                    goodsAdapter.setSelectedProductList(goodsItems);
                    goodsAdapter.notifyDataSetChanged();

                    break;
                // Code 2 reaches one level deeper: row "listPosition", project
                // "listProjectPosition", area "position".
                case 2:

                    Bundle bundle_area = msg.getData();

                    DemandArea areaVo = (DemandArea) bundle_area.getSerializable("demandArea");

                    int areaListPosition = bundle_area.getInt("listPosition");
                    int areaProjectPosition = bundle_area.getInt("listProjectPosition");
                    int areaPosition = bundle_area.getInt("position");

                    goodsItems.get(areaListPosition).getProjectItemVOs().get(areaProjectPosition).getDemandAreaList().set(areaPosition,areaVo);

                    goodsAdapter.setSelectedProductList(goodsItems);
                    goodsAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Runs on every teardown, including after the confirm button has already set 108 and
        // finished.
        setResult(107);
        finish();
        super.onDestroy();
    }
}
