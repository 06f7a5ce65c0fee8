/*
 * Confirms the change of one budget material for another. The list shows the goods detail handed
 * in beside the detail fetched for materialId, and the confirm button posts the replacement to the
 * server. onCreate reads goodsDetailBean, productEntity, materialId, demandAreaId and budgetId
 * from the intent's bundle extra, seeds goodsList with the passed detail and starts
 * loadProductDetail, whose callbacks are the only place the list gets its adapter. submitChange
 * converts productEntity's string fields into a BudgetMaterialVO, wraps it with ids and stored
 * query settings and posts it as JSON. On code 0 it sets result code 106 and finishes; otherwise
 * the screen stays open with a message.
 */
package com.melvirex.littlebearqueryplatformproject.activity.goods;

import android.content.Intent;
import android.os.Bundle;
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
import com.melvirex.littlebearqueryplatformproject.adapter.goods.ChangeGoodsAdapter;
import com.melvirex.littlebearqueryplatformproject.base.BaseActivity;
import com.melvirex.littlebearqueryplatformproject.base.BaseApplication;
import com.melvirex.littlebearqueryplatformproject.base.MyResultCallback;
import com.melvirex.littlebearqueryplatformproject.controler.OkHttpClientManager;
import com.melvirex.littlebearqueryplatformproject.model.bean.ResponseBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.goods.GoodsDeatilCallBackBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.goods.GoodsDetailBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.homepage.product.ProductEntity;
import com.melvirex.littlebearqueryplatformproject.model.bean.vo.BudgetMaterialVO;
import com.melvirex.littlebearqueryplatformproject.model.client.RequestFactory;
import com.melvirex.littlebearqueryplatformproject.model.db.Settings;
import com.melvirex.littlebearqueryplatformproject.model.utils.StrUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 *   确认换货页面
 *
 */
public class ProductConfirmChangeActivity extends BaseActivity {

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
    @BindView(R.id.change_goods_list_lv)
    ListView changeGoodsListLv;
    @BindView(R.id.product_change_confirm_btn)
    Button productChangeConfirmBtn;

    /**
     * Both ids come from the intent and fall back to 0 when absent. They are sent unchanged as
     * areaId and budgetId.
     */
    private long demandAreaId;//区域id
    private long budgetId;//预算id

    /**
     * The id whose detail is fetched on create. With no value in the bundle it is 0, and pid 0 is
     * requested.
     */
    private long materialId=0;
    private GoodsDetailBean goodsDetail;//商品详情
    /**
     * Source of every field of the material that submitChange sends; goodsDetail is only
     * displayed.
     */
    private ProductEntity productEntity;
    /**
     * The list shown by the adapter. Position 0 is the passed detail, and position 1 is the
     * fetched one when the fetch returns code 0.
     */
    private ArrayList<GoodsDetailBean> goodsList =new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_confirm_change);
        ButterKnife.bind(this);
        //接收货物详情
        Bundle bundle = getIntent().getBundleExtra("bundle");

        // The bundle extra must be present, or the reads below throw before anything is shown.
        goodsDetail = (GoodsDetailBean) bundle.getSerializable("goodsDetailBean");//选择的货物
        productEntity = (ProductEntity) bundle.getSerializable("productEntity");
        // A missing key leaves the id at 0 through the default argument.
        materialId = bundle.getLong("materialId",0);
        demandAreaId = bundle.getLong("demandAreaId",0);
        budgetId = bundle.getLong("budgetId",0);
        //初始化列表源
        goodsList.add(goodsDetail);
        // goodsList already holds the passed item at this point, so every adapter built in the
        // callbacks shows at least that one.
        initTitle();
        // Listeners are bound before the fetch, so confirm can be pressed while the detail is
        // still loading.
        bindListeners();
        // Fetches the detail of materialId; the list gets its adapter when that call returns.
        loadProductDetail(materialId+"");
    }

    // 获取商品详情
    private void loadProductDetail(String pid){
        // The id goes into the JSON unquoted; e.g. materialId 4512 gives {"pid":4512}.
        String paramsJson = "{\"pid\":" + pid + "}";
        OkHttpClientManager.postAsync(RequestFactory.getRequestFactory().socketServerPhp
                        + "mall/decoration/product_detail.php",
                paramsJson,
                new MyResultCallback<GoodsDeatilCallBackBean>()  {
                    @Override
                    public void onError(Request request, Exception e) {
                        // On network failure the list is still attached, showing only the passed
                        // item, and a busy-server message is shown.
                        changeGoodsListLv.setAdapter(new ChangeGoodsAdapter(ProductConfirmChangeActivity.this,goodsList));
                        ToastUtils.showShortToast(ProductConfirmChangeActivity.this, "服务器繁忙或网络超时，请重试");
                    }

                    @Override
                    public void onResponse(GoodsDeatilCallBackBean response) {
                        // Code 0 adds the fetched item; any other code shows the passed item and
                        // a message.
                        switch (response.getStatus().getCode()) {

                            case 0: //加载成功
                                // The fetched detail is appended after the passed one. Each
                                // response builds a new adapter rather than updating an old one.
                                goodsList.add(response.getData());
                                changeGoodsListLv.setAdapter(new ChangeGoodsAdapter(ProductConfirmChangeActivity.this,goodsList));
                                break;

                            default:
                                changeGoodsListLv.setAdapter(new ChangeGoodsAdapter(ProductConfirmChangeActivity.this,goodsList));
                                ToastUtils.showShortToast(ProductConfirmChangeActivity.this, "商品详情加载失败，请重试");
                                break;

                        }
                    }
                });
    }


    //初始化标题
    public void initTitle() {
        titleLayoutTv.setText("更换商品");
    }

    // 绑定监听
    public void bindListeners(){
        // Each view gets its own listener instance. MyListener holds no state, so all of them act
        // the same.
        titleBackImgLayout.setOnClickListener(new MyListener());
        titleRightImgOne.setOnClickListener(new MyListener());
        titleRightImgTwo.setOnClickListener(new MyListener());
        productChangeConfirmBtn.setOnClickListener(new MyListener());
    }


    //提交换货信息
    private void submitChange(long demandAreaId,//区域id
                              long budgetId//预算id
                              ){
        // These locals start at empty values, and every one is overwritten from productEntity
        // below before being copied into material.
        long materialId = 0;
        String settlementType = "";
        String salesUnitName = "";
        String unit = "";
        String unitName = "";
        int applicable = 0;
        float price = 0;
        float normsQuantity = 0;
        int hasCarryFee = 0;
        int carryType = 0;
        String brand = "";
        String materialName = "";
        String categoryId = "";
        String categoryName = "";
        String jd_url = "";
        float weight = 0;
        String norms = "";
        String imgUrl = "";
        String shopName = "";
        String spec = "";
        float salesVolume = 0;
        String materialType = "";
        long shopId = 0;
        int isIncludeInstall = 0;
        String productName = "";
        float attritionRate = 0;
        long id = 0;
        BudgetMaterialVO material = new BudgetMaterialVO();
        //换商品详情类型转换
        weight = productEntity.getWeight()==null||productEntity.getWeight().equals("")?0:Float.valueOf(productEntity.getWeight());
        salesVolume = productEntity.getSalesVolume()==null||productEntity.getSalesVolume().equals("")?0:Float.valueOf(productEntity.getSalesVolume());
        // Plain string fields are copied as they are and may be null.
        materialType = productEntity.getMaterialType() ;
        shopId = productEntity.getShopId()==null||productEntity.getShopId().equals("")?0:Long.valueOf(productEntity.getShopId()) ;
        shopName = productEntity.getShopName();
        isIncludeInstall = productEntity.getIsIncludeInstall()==null||productEntity.getIsIncludeInstall().equals("")?0:Integer.parseInt(productEntity.getIsIncludeInstall()) ;
        productName = productEntity.getProductName();
        attritionRate = productEntity.getAttritionRate()==null||productEntity.getAttritionRate().equals("")?0:Float.valueOf(productEntity.getAttritionRate());
        jd_url = productEntity.getJd_url();
        // id and materialId are both taken from the product id, so the material carries the same
        // value twice.
        id = productEntity.getProductId()==null || productEntity.getProductId().equals("")?0:Long.valueOf(productEntity.getProductId());
        categoryName = productEntity.getCate();
        // The fallback here is the string "0" because categoryId is parsed with Long.valueOf only
        // when it is set on material.
        categoryId = productEntity.getCateid()==null||productEntity.getCateid().equals("")?0+"":productEntity.getCateid();
        materialId = productEntity.getProductId()==null||productEntity.getProductId().equals("")?0:Long.valueOf(productEntity.getProductId()) ;
        imgUrl = productEntity.getImageUrl();
        materialName = productEntity.getMaterialName();
        spec = productEntity.getModelNumber();
        norms = productEntity.getNorms();
        applicable = productEntity.getApplicable()==null||productEntity.getApplicable().equals("")?0:Integer.parseInt(productEntity.getApplicable());
        price = productEntity.getPrice()==null || productEntity.getPrice().equals("")?0:Float.valueOf(productEntity.getPrice());
        brand = productEntity.getBrand() ;
        hasCarryFee = productEntity.getHasCarryFee()==null||productEntity.getHasCarryFee().equals("")?0:Integer.parseInt(productEntity.getHasCarryFee());
        carryType = productEntity.getCarryType()==null||productEntity.getCarryType().equals("")?0:Integer.parseInt(productEntity.getCarryType());
        settlementType = productEntity.getSalesUnit() ;
        salesUnitName = productEntity.getSalesUnitName();
        unit = productEntity.getUnit() ;
        unitName = productEntity.getUnitName();
        normsQuantity = productEntity.getNormsQuantity()==null||productEntity.getNormsQuantity().equals("")?0:Float.valueOf(productEntity.getNormsQuantity());


        material.setPackingWeight(weight);
        // The sales volume value is sent as the packing volume.
        material.setPackingVolume(salesVolume);//体积
        material.setType(materialType);
        material.setShopId(shopId);//货源商家编号
        material.setShopName(shopName);//货源商名称
        material.setIsIncludeInstall(isIncludeInstall);
        material.setProductName(productName);
        material.setAttritionRate(attritionRate);//损耗率
        material.setJd_url(jd_url);//买货地址
        material.setId(id);//货物id
        material.setCategoryName(categoryName);//类别名称
        material.setCategoryId(Long.valueOf(categoryId));//类别Id
        material.setMaterialId(materialId);//货物id
        material.setPicUrl(imgUrl);//货物照片Url
        material.setMaterialName(materialName);//货物名称
        material.setModelNumber(spec);//型号
        material.setNorms(norms);//规格
        material.setApplicable(applicable);
        material.setPrice(price);//货物价格
        material.setBrand(brand);//品牌
        material.setHasCarryFee(hasCarryFee);//有无运费
        material.setCarryType(carryType); //运费类型
        material.setSalesUnit(settlementType);//货物结算单位
        material.setSalesUnitName(salesUnitName);
        material.setUnit(unit);
        material.setUnitName(unitName);
        material.setNormsQuantity(normsQuantity);


        //构造请求参数
        Map<String, Object> map = new HashMap<String, Object>();
        // The query context is read from Settings at submit time, so it reflects whatever was last
        // stored under these keys.
        String demandId = Settings.getString("QUARY_DEMANDSERVICEID");
        map.put("demandServiceId", demandId);
        map.put("hasLift", Settings.getString("QUARY_HASLIFT"));
        map.put("originAcreage",Settings.getString("QUARY_ACREAGE"));
        map.put("originFloor",Settings.getString("QUARY_FLOOR"));
        map.put("areaId", demandAreaId);
        //预算id
        map.put("budgetId", budgetId);
        //oid
        if (StrUtils.isEmpty(BaseApplication.oid)) {
            // Sent when StrUtils.isEmpty reports BaseApplication.oid as empty.
            map.put("oid", "");
        } else {
            map.put("oid", BaseApplication.oid);
        }
        //选择的货物
        map.put("selectedMaterial", material);
        // fastjson turns the map, including the nested material object, into the request body.
        String json= JSON.toJSONString(map);
        OkHttpClientManager.postAsync(RequestFactory.getRequestFactory().socketServerWww
                        + "home/price/changeMaterial",
                json,
                new MyResultCallback<ResponseBean>()  {
                    @Override
                    public void onError(Request request, Exception e) {
                        // Failure leaves the screen open so the confirm button can be pressed
                        // again.
                        ToastUtils.showShortToast(ProductConfirmChangeActivity.this, "服务器繁忙或网络超时，请重试");
                    }

                    @Override
                    public void onResponse(ResponseBean response) {
                        // Code 0 returns result 106 with the launching intent and closes the
                        // screen. Otherwise the server's message is shown and the user can confirm
                        // again.
                        if(response.getStatus().getCode() == 0){
                            setResult(106, getIntent());
                            finish();
                        }else{
                            ToastUtils.showShortToast(ProductConfirmChangeActivity.this,response.getStatus().getMsg());
                        }
                    }
                });
    }


    /**
     *  顶部监听
     */

    private class MyListener implements View.OnClickListener{

        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.title_back_img_layout:
                    onBackPressed();
                    break;
                case R.id.product_change_confirm_btn://确认更换
                    // The fields read in onCreate are passed in. There is no wait for the detail
                    // fetch, since the submitted data comes only from productEntity.
                    submitChange( demandAreaId,  budgetId);
                    break;
                case R.id.title_right_img_one:
                    // The two title icons open the home screen and the personal center without
                    // finishing this screen.
                    startActivity(new Intent(ProductConfirmChangeActivity.this,MainActivity.class));
                    break;
                case R.id.title_right_img_two:
                    startActivity(new Intent(ProductConfirmChangeActivity.this,PersonalCenterActivity.class));
                    break;
            }
        }
    }
}
