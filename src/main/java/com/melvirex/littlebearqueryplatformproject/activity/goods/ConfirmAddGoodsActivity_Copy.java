/*
 * Shows the goods the user picked on the previous screen so they can attach construction projects
 * and areas to each one, then adds the result to the quote. On start it posts the products to the
 * server, which returns the projects available for each product and the list of areas.
 * buildGoodsItems turns that reply into goodsItemList, one entry per product in the same order,
 * and each project gets its own copy of the area list. The views write the ticked projects and
 * tapped areas back into that shared list, and submitGoods reads it back to build the upload.
 * Deleting a goods item rebuilds every row from that list, and the screen closes with result 108
 * after a successful submit and 107 on any other exit.
 */
package com.melvirex.littlebearqueryplatformproject.activity.goods;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.activity.homepage.MainActivity;
import com.melvirex.littlebearqueryplatformproject.activity.personal_center.PersonalCenterActivity;
import com.melvirex.littlebearqueryplatformproject.adapter.homepage.AddProjectTagCloudAdapter;
import com.melvirex.littlebearqueryplatformproject.base.BaseActivity;
import com.melvirex.littlebearqueryplatformproject.base.BaseApplication;
import com.melvirex.littlebearqueryplatformproject.base.MyResultCallback;
import com.melvirex.littlebearqueryplatformproject.controler.OkHttpClientManager;
import com.melvirex.littlebearqueryplatformproject.model.bean.ResponseBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.goods.AddGoodsGetProjectProductMsgBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.goods.ConfirmAddGoodsItemBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.goods.GetProjectItemMsgCallBackBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.goods.GoodsSetMalBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.homepage.product.ProductEntity;
import com.melvirex.littlebearqueryplatformproject.model.bean.model.DemandArea;
import com.melvirex.littlebearqueryplatformproject.model.bean.vo.BudgetMaterialVO;
import com.melvirex.littlebearqueryplatformproject.model.bean.vo.BudgetVO;
import com.melvirex.littlebearqueryplatformproject.model.bean.vo.ProjectItemVO;
import com.melvirex.littlebearqueryplatformproject.model.bean.vo.ProjectMaterialVO;
import com.melvirex.littlebearqueryplatformproject.model.client.RequestFactory;
import com.melvirex.littlebearqueryplatformproject.model.db.Settings;
import com.melvirex.littlebearqueryplatformproject.model.utils.BitmapUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.StrUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.ToastUtils;
import com.melvirex.littlebearqueryplatformproject.view.dialog.DeleteDialog;
import com.melvirex.littlebearqueryplatformproject.view.tagcloud.TagCloudLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * Activity that confirms added goods; the hosting layout supplies the title bar views and the
 * container that receives one inflated row per goods item.
 */
public class ConfirmAddGoodsActivity_Copy extends BaseActivity {

    @BindView(R.id.title_back_img_layout)
    LinearLayout titleBackImgLayout;
    @BindView(R.id.title_layout_tv)
    TextView titleLayoutTv;
    @BindView(R.id.title_right_img_one)
    ImageView titleRightImgOne;
    @BindView(R.id.title_right_img_two)
    ImageView titleRightImgTwo;
    @BindView(R.id.add_goods_list_layout)
    LinearLayout addGoodsList;
    @BindView(R.id.add_goods_confirm_btn)
    Button addGoodsConfirmBtn;

    /**
     * One entry per product still on screen, each holding the product and its project list; views,
     * deletion and submission all read and change this list.
     */
    private ArrayList<ConfirmAddGoodsItemBean> goodsItemList = new ArrayList<ConfirmAddGoodsItemBean>();
    /**
     * Products received from the launching screen; buildGoodsItems uses their order to build
     * goodsItemList, and deletion removes entries from it in step.
     */
    private ArrayList<ProductEntity> selectedProducts = new ArrayList<ProductEntity>();
    private boolean listChanged;                                                        // 商品列表有变动时为true

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_add_goods_copy);
        ButterKnife.bind(this);

        // The launching intent must carry a Bundle extra named "bundle" holding a serializable
        // "selected_list", or the cast and the loop below have nothing to work on.
        Intent intent = getIntent();
        Bundle budle = intent.getBundleExtra("bundle");
        selectedProducts = (ArrayList<ProductEntity>) budle.getSerializable("selected_list");
        initTitle();
        initListeners();
        // Runs after ButterKnife.bind because the reply callback adds rows to addGoodsList, which
        // must already be bound.
        loadProjectItems(selectedProducts);
    }

    public void initTitle() {
        titleLayoutTv.setText("添加商品");
    }

    public void initListeners() {
        titleBackImgLayout.setOnClickListener(new MyListener());
        titleRightImgOne.setOnClickListener(new MyListener());
        titleRightImgTwo.setOnClickListener(new MyListener());
        addGoodsConfirmBtn.setOnClickListener(new MyListener());
    }

    private void loadProjectItems(ArrayList<ProductEntity> productList) {
        // The demand-service id saved in Settings becomes the last path segment of the request
        // URL.
        String demandServiceId = Settings.getString("QUARY_DEMANDSERVICEID");

        List<AddGoodsGetProjectProductMsgBean> inputList = new ArrayList<AddGoodsGetProjectProductMsgBean>();
        for (int i = 0; i < productList.size(); i++) {
            ProductEntity entity = productList.get(i);

            // Builds one request bean per product, in list order, and copies only the fields that
            // are present, so a product with no category, id, set meal, own properties or brand
            // sends those fields unset.
            AddGoodsGetProjectProductMsgBean bean = new AddGoodsGetProjectProductMsgBean();
            if (entity.getCateid()!= null) {
                bean.setCategoryId(entity.getCateid());
            }
            if(entity.getProductId()!=null) {
                bean.setId(entity.getProductId());
            }
            // Only the first set meal of a product is sent, as its material norms and spec ids.
            if(entity.getSetmeals()!=null&&entity.getSetmeals().size()!=0){
                bean.setMaterialNorms(((GoodsSetMalBean) entity.getSetmeals().get(0)).getSetmeal());
                bean.setSpecIds(((GoodsSetMalBean) entity.getSetmeals().get(0)).getSpecIds());
            }
            if(entity.getSelfPropertyList()!=null&&entity.getSelfPropertyList().size()!=0){
                bean.setSelfPropertyList(entity.getSelfPropertyList());
            }
            if(entity.getBrand()!=null){
                bean.setBrand(entity.getBrand());
            }
            inputList.add(bean);
        }

        // Wraps the beans as {"inputList": [...]} before serialising with fastjson.
        Map<String, Object> list = new HashMap<String, Object>();
        list.put("inputList", inputList);
        String paramsJson = JSON.toJSONString(list);

        OkHttpClientManager.postJson(RequestFactory.getRequestFactory().socketServerWww + "home/price/searchProjectByCategoryIdList/" + demandServiceId,
                paramsJson, new MyResultCallback<GetProjectItemMsgCallBackBean>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        ToastUtils.showShortToast(ConfirmAddGoodsActivity_Copy.this, "服务器繁忙或网络超时，请重试");
                    }

                    @Override
                    public void onResponse(GetProjectItemMsgCallBackBean response) {
                        // A status code of 0 means success; any other code shows the server's own
                        // message, and no rows are built.
                        if (response.getStatus().getCode() == 0) {
                            buildGoodsItems(response);
                        } else {
                            ToastUtils.showShortToast(ConfirmAddGoodsActivity_Copy.this, response.getStatus().getMsg());
                        }
                    }
                });
    }

    // 数据转化
    private void buildGoodsItems(GetProjectItemMsgCallBackBean response) {
        // Pairs each selected product with its projects from projectMap, where the key is "key_"
        // plus the product id (product id "15" looks up "key_15").
        for (int i = 0; i < selectedProducts.size(); i++) {
            ConfirmAddGoodsItemBean bean = new ConfirmAddGoodsItemBean();
            bean.setGoodsDetailBean(selectedProducts.get(i));
            for (int j = 0; j < response.getData().getProjectMap().size(); j++) {
                if (response.getData().getProjectMap().containsKey("key_" + selectedProducts.get(i).getProductId())) {
                    List<ProjectItemVO> projectItemVOs = new ArrayList<ProjectItemVO>();
                    // A non-empty list is used as is, so the bean shares the reply's project
                    // objects.
                    if (response.getData().getProjectMap().get("key_" + selectedProducts.get(i).getProductId()).size() != 0) {
                        List<ProjectItemVO> projectItemVOs_with_key = response.getData().getProjectMap().get("key_" + selectedProducts.get(i).getProductId());
                        bean.setProjectItemVOs(projectItemVOs_with_key);
                    } else {
                        // An empty list for the product is replaced by one new project that copies
                        // only the id, project name and show name of the reply's noInstallProject.
                        ProjectItemVO projectItemVO_noInstall = response.getData().getNoInstallProject();

                        ProjectItemVO projectItemVO = new ProjectItemVO();

                        projectItemVO.setId(projectItemVO_noInstall.getId());
                        projectItemVO.setProjectName(projectItemVO_noInstall.getProjectName());
                        projectItemVO.setShowName(projectItemVO_noInstall.getShowName());
                        projectItemVOs.add(projectItemVO);
                        bean.setProjectItemVOs(projectItemVOs);
                    }

                }
            }
            goodsItemList.add(bean);
        }
        // Each project gets its own new DemandArea objects, so ticking an area under one project
        // does not tick it under another; with 2 goods of 3 projects each and 4 areas, 24 area
        // objects are made.
        if (goodsItemList != null && goodsItemList.size() != 0) {
            //为每个施工项目动态规划区域数组

            for (int i = 0; i < goodsItemList.size(); i++) {
                for (int k = 0; k < goodsItemList.get(i).getProjectItemVOs().size(); k++) {
                    List<DemandArea> areaList = new ArrayList<>();
                    for (int m = 0; m < response.getData().getAreaList().size(); m++) {
                        DemandArea demandArea = response.getData().getAreaList().get(m);
                        DemandArea area = new DemandArea();
                        // Tags each area copy with i, the goods index, and copies only the area's
                        // name, code and id, so each copy starts with its own selection state.
                        area.setProjectId(i);
                        area.setAreaName(demandArea.getAreaName());
                        area.setAreaCode(demandArea.getAreaCode());
                        area.setId(demandArea.getId());
                        areaList.add(area);
                    }
                    goodsItemList.get(i).getProjectItemVOs().get(k).setDemandAreaList(areaList);
                }
            }
            showGoodsList(goodsItemList);
        }
    }


    // 展示商品项列表
    private void showGoodsList(ArrayList<ConfirmAddGoodsItemBean> selectedProductList) {
        // Appends one row per item in list order and passes the index along; after a delete the
        // caller clears the container first, so rows are not added twice.
        for (int i = 0; i < selectedProductList.size(); i++) {
            addGoodsList.addView(createGoodsItemView(selectedProductList.get(i), i));
        }
    }

    /**
     * @param goodsItemBean
     * @param goods_position：货品所在位置
     * @return
     */
    private View createGoodsItemView(final ConfirmAddGoodsItemBean goodsItemBean, final int goods_position) {
        // Builds the row for one goods item: picture, name, price, a delete button and one child
        // view per project.
        final ProductEntity goodsDetailBean = goodsItemBean.getGoodsDetailBean();
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);// 布局参数
        // The row is inflated with no parent, so the MATCH_PARENT width is set explicitly before
        // it goes into the vertical container.
        View goodsListItemView = LayoutInflater.from(this).inflate(
                R.layout.confirm_add_goods_list_item_layout_copy, null);
        goodsListItemView.setLayoutParams(lp);
        SimpleDraweeView confirmAddGoodsListitemGoodsImg = (SimpleDraweeView) goodsListItemView.findViewById(R.id.confirm_add_goods_listitem_goods_img);
        TextView confirmAddGoodsListitemGoodsNameTv = (TextView) goodsListItemView.findViewById(R.id.confirm_add_goods_listitem_goods_name_tv);
        TextView confirmAddGoodsListitemGoodsPriceTv = (TextView) goodsListItemView.findViewById(R.id.confirm_add_goods_listitem_goods_price_tv);
        FrameLayout confirmAddGoodsListitemDeleteGodsFl = (FrameLayout) goodsListItemView.findViewById(R.id.confirm_add_goods_listitem_delete_gods_fl);
        LinearLayout confirmAddGoodsListitemProjectList = (LinearLayout) goodsListItemView.findViewById(R.id.confirm_add_goods_listitem_project_list);
        BitmapUtils.displayImage(this, confirmAddGoodsListitemGoodsImg, R.mipmap.img_placeholder, goodsDetailBean.getImageUrl());
        confirmAddGoodsListitemGoodsNameTv.setText(goodsDetailBean.getProductName());
        confirmAddGoodsListitemGoodsPriceTv.setText(goodsDetailBean.getPrice());
        confirmAddGoodsListitemDeleteGodsFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is made for each tap and bound to this row's item, so confirming
                // deletes the right goods.
                showDeleteDialog(goodsItemBean);
                if (deleteDialog != null) {
                    deleteDialog.show();
                }
            }
        });
        // Project rows are added in the same order as the item's project list.
        for (int j = 0; j < goodsItemBean.getProjectItemVOs().size(); j++) {
            confirmAddGoodsListitemProjectList.addView(createProjectItemView(goodsItemBean.getProjectItemVOs().get(j), goods_position, j));
        }


        return goodsListItemView;
    }

    /**
     * @param itemVO
     * @param goods_position:货品所在总列表中位置
     * @param project_position：施工项目在某件商品所拥有的施工项目列表中的位置
     * @return
     */
    private View createProjectItemView(final ProjectItemVO itemVO, int goods_position, int project_position) {
        // Builds one project row: a checkbox carrying the project name and a tag cloud of its
        // areas that shows only while the box is ticked.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);// 布局参数
        View goodsListItemView = LayoutInflater.from(this).inflate(
                R.layout.confirm_add_goods_listitem_tagcloud_item_layout, null);
        goodsListItemView.setLayoutParams(lp);
        CheckBox confirmAddGoodsProjectCb = (CheckBox) goodsListItemView.findViewById(R.id.confirm_add_goods_project_cb);
        final TagCloudLayout tagcloutlayout = (TagCloudLayout) goodsListItemView.findViewById(R.id.tagcloutlayout);
        confirmAddGoodsProjectCb.setText(itemVO.getProjectName());
        // The checkbox writes straight into the project's choosenFlag, which submitGoods uses to
        // decide which projects to send.
        confirmAddGoodsProjectCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    tagcloutlayout.setVisibility(View.VISIBLE);
                    itemVO.setChoosenFlag(true);
                } else {
                    tagcloutlayout.setVisibility(View.GONE);
                    itemVO.setChoosenFlag(false);
                }

            }
        });

        //区域动态生成
        final AddProjectTagCloudAdapter itemAdapter = new AddProjectTagCloudAdapter(ConfirmAddGoodsActivity_Copy.this, itemVO.getDemandAreaList());
        itemAdapter.setTagCloudLayout(tagcloutlayout);
        tagcloutlayout.setAdapter(itemAdapter);
        tagcloutlayout.setItemClickListener(new TagCloudLayout.TagItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Each tap flips the clicked area's selection flag and asks the adapter to redraw
                // that tag; submitGoods reads isSelectedFlag from the project's area list.
                DemandArea item = (DemandArea) itemAdapter.getItem(position);
                if(item.isSelectedFlag()){
                    item.setIsSelectedFlag(false);
                }else{
                    item.setIsSelectedFlag(true);
                }
                itemAdapter.refreshItem(item);
            }
        });

        // Restores the tick from choosenFlag, so rows rebuilt after a delete keep earlier choices;
        // the listener is already set, so setChecked here also updates the flag and visibility.
        if (itemVO.isChoosenFlag()) {
            confirmAddGoodsProjectCb.setChecked(true);
            tagcloutlayout.setVisibility(View.VISIBLE);
        } else {
            confirmAddGoodsProjectCb.setChecked(false);
            tagcloutlayout.setVisibility(View.GONE);
        }
        return goodsListItemView;
    }


    private void submitGoods(ArrayList<ConfirmAddGoodsItemBean> selectedProductList) {
        // Builds one upload entry per goods item, each holding its ticked projects, and posts them
        // only if at least one area was selected.
        ArrayList<BudgetMaterialVO> upLoadList = new ArrayList<BudgetMaterialVO>();
        // Set only inside the area loop of a ticked project; goods without a ticked project are
        // still sent, but with an empty project list.
        boolean isCanAddProject = false;
        for (int i = 0; i < selectedProductList.size(); i++) {
            ProductEntity goodsDetailBean = selectedProductList.get(i).getGoodsDetailBean();
            BudgetMaterialVO projectBudgetMaterialVO = new BudgetMaterialVO();

            // Each numeric string field follows the same rule: null or "" gives 0, anything else
            // is parsed ("2.5" gives 2.5f), and a non-numeric string makes the parse throw
            // NumberFormatException.
            projectBudgetMaterialVO.setPackingWeight(goodsDetailBean.getWeight() == null || goodsDetailBean.getWeight().equals("") ? 0 : Float.valueOf(goodsDetailBean.getWeight()));
            projectBudgetMaterialVO.setPackingVolume(goodsDetailBean.getSalesVolume() == null || goodsDetailBean.getSalesVolume().equals("") ? 0 : Float.valueOf(goodsDetailBean.getSalesVolume()));
            projectBudgetMaterialVO.setType(goodsDetailBean.getMaterialType());
            projectBudgetMaterialVO.setShopId(goodsDetailBean.getShopId() == null || goodsDetailBean.getShopId().equals("") ? 0 : Long.valueOf(goodsDetailBean.getShopId()));
            projectBudgetMaterialVO.setShopName(goodsDetailBean.getShopName());
            projectBudgetMaterialVO.setIsIncludeInstall(goodsDetailBean.getIsIncludeInstall() == null || goodsDetailBean.getIsIncludeInstall().equals("") ? 0 : Integer.parseInt(goodsDetailBean.getIsIncludeInstall()));
            projectBudgetMaterialVO.setProductName(goodsDetailBean.getProductName());
            projectBudgetMaterialVO.setAttritionRate(goodsDetailBean.getAttritionRate() == null || goodsDetailBean.getAttritionRate().equals("") ? 0 : Float.valueOf(goodsDetailBean.getAttritionRate()));
            projectBudgetMaterialVO.setJd_url(goodsDetailBean.getJd_url());
            // Both the id and the materialId come from the product id.
            projectBudgetMaterialVO.setId(goodsDetailBean.getProductId() == null || goodsDetailBean.getProductId().equals("") ? 0 : Long.valueOf(goodsDetailBean.getProductId()));
            projectBudgetMaterialVO.setCategoryName(goodsDetailBean.getCate());
            projectBudgetMaterialVO.setCategoryId(goodsDetailBean.getCateid() == null || goodsDetailBean.getCateid().equals("") ? 0 : Long.valueOf(goodsDetailBean.getCateid()));
            projectBudgetMaterialVO.setMaterialId(goodsDetailBean.getProductId() == null || goodsDetailBean.getProductId().equals("") ? 0 : Long.valueOf(goodsDetailBean.getProductId()));
            projectBudgetMaterialVO.setPicUrl(goodsDetailBean.getImageUrl());
            projectBudgetMaterialVO.setMaterialName(goodsDetailBean.getMaterialName());
            projectBudgetMaterialVO.setModelNumber(goodsDetailBean.getModelNumber());
            projectBudgetMaterialVO.setNorms(goodsDetailBean.getNorms());
            projectBudgetMaterialVO.setApplicable(goodsDetailBean.getApplicable() == null || goodsDetailBean.getApplicable().equals("") ? 0 : Integer.parseInt(goodsDetailBean.getApplicable()));
            projectBudgetMaterialVO.setPrice(goodsDetailBean.getPrice() == null || goodsDetailBean.getPrice().equals("") ? 0 : Float.valueOf(goodsDetailBean.getPrice()));
            projectBudgetMaterialVO.setBrand(goodsDetailBean.getBrand());
            projectBudgetMaterialVO.setHasCarryFee(goodsDetailBean.getHasCarryFee() == null || goodsDetailBean.getHasCarryFee().equals("") ? 0 : Integer.parseInt(goodsDetailBean.getHasCarryFee()));
            projectBudgetMaterialVO.setCarryType(goodsDetailBean.getCarryType() == null || goodsDetailBean.getCarryType().equals("") ? 0 : Integer.parseInt(goodsDetailBean.getCarryType()));
            projectBudgetMaterialVO.setSalesUnit(goodsDetailBean.getSalesUnit());
            projectBudgetMaterialVO.setSalesUnitName(goodsDetailBean.getSalesUnitName());
            projectBudgetMaterialVO.setUnit(goodsDetailBean.getUnit());
            projectBudgetMaterialVO.setUnitName(goodsDetailBean.getUnitName());
            projectBudgetMaterialVO.setNormsQuantity(goodsDetailBean.getNormsQuantity() == null || goodsDetailBean.getNormsQuantity().equals("") ? 0 : Float.valueOf(goodsDetailBean.getNormsQuantity()));

            // Turns each ticked project into a BudgetVO, copying its fields and putting "" in
            // place of null or empty text.
            List<ProjectItemVO> projectItemVOList = selectedProductList.get(i).getProjectItemVOs();
            List<BudgetVO> budgetVOList = new ArrayList<>();
            // Only the projects whose checkbox is ticked are sent.
            for (int j = 0; j < projectItemVOList.size(); j++) {
                ProjectItemVO entity = projectItemVOList.get(j);
                if (!entity.isChoosenFlag()) {
                    continue;
                }
                BudgetVO budgetVO = new BudgetVO();
                // A null first-level category id becomes 0; otherwise its int value is used.
                budgetVO.setLevelFirst(entity.getCategoryIdOne() == null || entity.getCategoryIdOne().toString().equals("") ? 0 : entity.getCategoryIdOne().intValue());
                budgetVO.setLevelFirstName(entity.getCategoryIdOneName() == null || entity.getCategoryIdOneName().equals("") ? "" : entity.getCategoryIdOneName());
                budgetVO.setProjectItemId(entity.getId());
                budgetVO.setId(entity.getId());
                budgetVO.setProjectName(entity.getProjectName() == null || entity.getProjectName().equals("") ? "" : entity.getProjectName());
                budgetVO.setShowName(entity.getShowName() == null || entity.getShowName().equals("") ? "" : entity.getShowName());
                budgetVO.setAnotherProjectName(entity.getProjectName() == null || entity.getProjectName().equals("") ? "" : entity.getProjectName());
                budgetVO.setUnitCode(entity.getUnit() == null || entity.getUnit().equals("") ? "" : entity.getUnit());
                budgetVO.setPrice(entity.getUnitPrice());
                budgetVO.setAverageHours(entity.getTimeLimit());
                budgetVO.setProjectItemPic(entity.getImgUrl() == null || entity.getImgUrl().equals("") ? "" : entity.getImgUrl());
                budgetVO.setAcceptanceLevel(entity.getAcceptanceLevel());
                budgetVO.setRemark(entity.getRemark() == null || entity.getRemark().equals("") ? "" : entity.getRemark());
                budgetVO.setNumPerUnit(entity.getNumPerUnit());
                budgetVO.setRubFlag(entity.getRubFlag());
                budgetVO.setUnitName(entity.getUnitName());
                // Read and parsed once per ticked project, so the saved demand-service id must be
                // a numeric string.
                budgetVO.setDemandServiceId(Long.valueOf(Settings.getString("QUARY_DEMANDSERVICEID")));

                // Every area of the project is sent with its selected state, not only the selected
                // ones; just the name, id and selected flag are copied.
                if (entity.getDemandAreaList() != null) {
                    List<DemandArea> areaList = new ArrayList<DemandArea>();
                    List<DemandArea> demandAreaList = entity.getDemandAreaList();
                    for (int k = 0; k < demandAreaList.size(); k++) {
                        DemandArea area = new DemandArea();
                        DemandArea demandArea = demandAreaList.get(k);
                        area.setAreaName(demandArea.getAreaName());
                        area.setId(demandArea.getId());
                        area.setSelected(demandArea.isSelectedFlag());
                        if (demandArea.isSelectedFlag()) {
                            isCanAddProject = true;
                        }
                        areaList.add(area);
                    }
                    budgetVO.setAreaList(areaList);
                }
                if (entity.getWorkerTypeList() != null) {
                    budgetVO.setWorkerTypeCodeList(entity.getWorkerTypeList());
                }
                // Copies the project's own materials into BudgetMaterialVOs, linked back through
                // projectMaterialId; getMaterialType().toString() needs a non-null material type.
                if (entity.getProjectMaterialVOs() != null) {
                    List<BudgetMaterialVO> budgetMaterials = new ArrayList<BudgetMaterialVO>();
                    List<ProjectMaterialVO> projectMaterialVOs = entity.getProjectMaterialVOs();

                    for (int m = 0; m < projectMaterialVOs.size(); m++) {
                        BudgetMaterialVO budgetMaterialVO = new BudgetMaterialVO();
                        ProjectMaterialVO projectMaterialVO = projectMaterialVOs.get(m);
                        budgetMaterialVO.setType(projectMaterialVO.getMaterialType().toString());
                        budgetMaterialVO.setCategoryId(projectMaterialVO.getCategoryId());
                        budgetMaterialVO.setNorms(projectMaterialVO.getNorms());
                        budgetMaterialVO.setNormsQuantity(projectMaterialVO.getAmount());
                        budgetMaterialVO.setFormula(projectMaterialVO.getFormula());
                        budgetMaterialVO.setCarryType(projectMaterialVO.getCarryType());
                        budgetMaterialVO.setSalesUnit(projectMaterialVO.getSalesUnit());
                        budgetMaterialVO.setSalesUnitName(projectMaterialVO.getSalesUnitName());
                        budgetMaterialVO.setMaterialId(projectMaterialVO.getMaterialId());
                        budgetMaterialVO.setMaterialName(projectMaterialVO.getMaterialName());
                        budgetMaterialVO.setPrice(projectMaterialVO.getPrice());
                        budgetMaterialVO.setHasCarryFee(projectMaterialVO.getHasCarryFee());
                        budgetMaterialVO.setPackingWeight(projectMaterialVO.getPackingWeight());
                        budgetMaterialVO.setPackingVolume(projectMaterialVO.getPackingVolume());
                        budgetMaterialVO.setUnit(projectMaterialVO.getUnit());
                        budgetMaterialVO.setUnitName(projectMaterialVO.getUnitName());
                        budgetMaterialVO.setBrand(projectMaterialVO.getBrand());
                        budgetMaterialVO.setModelNumber(projectMaterialVO.getModelNumber());
                        budgetMaterialVO.setConditions(projectMaterialVO.getConditions());
                        budgetMaterialVO.setProjectMaterialId(projectMaterialVO.getId());
                        budgetMaterialVO.setShopId(projectMaterialVO.getShopId());
                        budgetMaterialVO.setShopName(projectMaterialVO.getShopName());
                        budgetMaterialVO.setIsIncludeInstall(projectMaterialVO.getIsIncludeInstall());
                        budgetMaterialVO.setAttritionRate(projectMaterialVO.getAttritionRate());
                        budgetMaterialVO.setProductName(projectMaterialVO.getProjectName());
                        budgetMaterialVO.setPicUrl(projectMaterialVO.getPicUrl());
                        budgetMaterialVO.setMaterialNorms(projectMaterialVO.getMaterialNorms());
                        budgetMaterialVO.setShopStatus(projectMaterialVO.getShopStatus());
                        budgetMaterialVO.setJd_url(projectMaterialVO.getJd_url());
                        budgetMaterials.add(budgetMaterialVO);
                    }

                    budgetVO.setBudgetMaterials(budgetMaterials);
                }
                budgetVOList.add(budgetVO);
            }
            // The project list is attached even when empty, so the upload keeps one entry per
            // goods item on screen.
            projectBudgetMaterialVO.setProjectItemList(budgetVOList);
            upLoadList.add(projectBudgetMaterialVO);
        }
        // Submission goes ahead as soon as any area under any ticked project of any goods is
        // selected.
        if (isCanAddProject) {
            // Top-level fields come from values kept in Settings, with the built goods list under
            // "addedMaterialList".
            Map<String, Object> list = new HashMap<String, Object>();
            list.put("demandServiceId", Settings.getString("QUARY_DEMANDSERVICEID"));
            list.put("hasLift", Settings.getString("QUARY_HASLIFT"));
            list.put("originAcreage", Settings.getString("QUARY_ACREAGE"));
            list.put("originFloor", Settings.getString("QUARY_FLOOR"));
            // An empty or missing BaseApplication.oid is sent as "".
            if(StrUtils.isEmpty(BaseApplication.oid)) {
                list.put("oid", "");
            }else{
                list.put("oid",BaseApplication.oid);
            }
            list.put("addedMaterialList", upLoadList);
            String paramsJson = JSON.toJSONString(list);
            OkHttpClientManager.postJson(RequestFactory.getRequestFactory().socketServerWww + "home/price/addMaterial", paramsJson, new MyResultCallback<ResponseBean>() {
                @Override
                public void onError(Request request, Exception e) {
                    ToastUtils.showShortToast(ConfirmAddGoodsActivity_Copy.this, "服务器繁忙或网络超时，请重试");
                }

                @Override
                public void onResponse(ResponseBean response) {
                    if (response.getStatus().getCode() == 0) {
                        // Returns result 108 and the original intent to the caller, then closes;
                        // on failure the screen stays open with the server message.
                        setResult(108, getIntent());
                        finish();
                    } else {
                        ToastUtils.showShortToast(ConfirmAddGoodsActivity_Copy.this, response.getStatus().getMsg());
                    }
                }
            });
        } else {
            // Shown when no area is selected under any ticked project, and nothing is sent.
            ToastUtils.showShortToast(this, "请选择施工项目及区域");
        }


    }

    /**
     * One listener, shared by the title bar buttons and the confirm button, that chooses the
     * action by view id.
     */
    private class MyListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.title_back_img_layout:
                    // The title back button ends with result 107, the same as the hardware back
                    // key.
                    setResult(107, getIntent());
                    finish();
                    break;
                // Sends the current goodsItemList, so goods deleted on this screen are left out.
                case R.id.add_goods_confirm_btn:
                    submitGoods(goodsItemList);
                    break;
                case R.id.title_right_img_one:
                    // The two title icons open the main page or the personal centre without
                    // closing this screen.
                    startActivity(new Intent(ConfirmAddGoodsActivity_Copy.this, MainActivity.class));
                    break;
                case R.id.title_right_img_two:
                    startActivity(new Intent(ConfirmAddGoodsActivity_Copy.this, PersonalCenterActivity.class));
                    break;
            }
        }
    }

    /**
     * Handles a confirmed delete: what 0 carries the goods item in its data under "entity".
     */
    private Handler deleteHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:// 删除商品
                    ConfirmAddGoodsItemBean entity = (ConfirmAddGoodsItemBean) msg.getData().getSerializable("entity");
                    // Both removals go by equals, taking the item out of the goods list and its
                    // product out of selectedProducts.
                    goodsItemList.remove(entity);
                    if (entity.getGoodsDetailBean() != null) {
                        selectedProducts.remove(entity.getGoodsDetailBean());
                    }
                    // Rebuilds all rows from the remaining items; each row's index is recomputed,
                    // and project ticks and area flags carry over from the item objects.
                    if ((goodsItemList != null && goodsItemList.size() != 0)) {
                        addGoodsList.removeAllViews();
                        showGoodsList(goodsItemList);
                    } else {
                        // Removing the last goods item closes the screen, since there is nothing
                        // left to confirm; the list clears its selection as on back.
                        setResult(107, getIntent());
                        finish();
                    }
                    listChanged = true;
                    break;
            }
        }
    };
    /**
     * Delete-dialog button listener bound to a single goods item when the dialog is made.
     */
    private class MyDialogListener implements View.OnClickListener{
        ConfirmAddGoodsItemBean goodsItem;
        public MyDialogListener(ConfirmAddGoodsItemBean entity) {
            this.goodsItem = entity;
        }

        @Override
        public void onClick(View v) {
            Message message;
            Bundle bundle;
            switch (v.getId()) {
                case R.id.delete_layout_confirm_btn: {// 确认删除
                    if (deleteDialog != null) {
                        deleteDialog.dismiss();
                        message = new Message();
                        message.what = 0;
                        bundle = new Bundle();
                        bundle.putSerializable("entity", goodsItem);
                        message.setData(bundle);
                        // handleMessage is called directly rather than posted, so the item is
                        // removed and the rows rebuilt before this click returns.
                        deleteHandler.handleMessage(message);
                    }
                    break;
                }
                case R.id.delete_layout_cancle_btn: {// 取消删除
                    if (deleteDialog != null) {
                        deleteDialog.dismiss();
                    }
                    break;
                }
            }
        }
    }

    private void showDeleteDialog(ConfirmAddGoodsItemBean entity) {
        // Replaces the static deleteDialog each time, so the delete and cancel buttons act on the
        // dialog for the latest tapped row.
        deleteDialog = new DeleteDialog(this, new MyDialogListener(entity), "是否确认删除");
        deleteDialog.getWindow().setGravity(Gravity.CENTER);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key ends with result 107 and consumes the event; other keys go to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(107, getIntent());
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses and clears the static dialog so a later instance does not find it still set.
        if (deleteDialog != null) {
            deleteDialog.dismiss();
            deleteDialog = null;
        }
        setResult(107);
        finish();
        super.onDestroy();
    }
    /**
     * Static, so the field is shared by every instance of this activity; showDeleteDialog sets it
     * and onDestroy clears it.
     */
    public static DeleteDialog deleteDialog;
}
