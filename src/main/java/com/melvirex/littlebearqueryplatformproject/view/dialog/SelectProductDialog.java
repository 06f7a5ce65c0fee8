/*
 * Shows a dialog for one product: it fills the image and price from the passed ProductEntity,
 * fetches the product's detail over HTTP, narrows each spec to the items named by the set meals,
 * and lists those specs with tappable tag chips. onCreate must run first, since it inflates the
 * layout, finds the views and starts the request. The request's callback is what sets
 * goodsDetailBean and the list adapter. Tapping confirm packs the detail, the product and the
 * values given to the constructor into a Message for the caller's Handler, then closes the dialog;
 * the close icon only closes it.
 */
package com.melvirex.littlebearqueryplatformproject.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.adapter.goods_screen_dialog_adapter.ProductDialogGridItemAdapter;
import com.melvirex.littlebearqueryplatformproject.base.MyResultCallback;
import com.melvirex.littlebearqueryplatformproject.controler.OkHttpClientManager;
import com.melvirex.littlebearqueryplatformproject.model.bean.goods.GoodsDeatilCallBackBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.goods.GoodsDetailBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.goods.GoodsSpecBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.goods.GoodsSpecItemBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.homepage.product.ProductEntity;
import com.melvirex.littlebearqueryplatformproject.model.client.RequestFactory;
import com.melvirex.littlebearqueryplatformproject.model.utils.BitmapUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.ToastUtils;
import com.melvirex.littlebearqueryplatformproject.view.tagcloud.TagCloudLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 选择商品的弹窗
 */
public class SelectProductDialog extends Dialog {

    View contentView;//弹窗的内容

    @BindView(R.id.product_dialog_img)
    SimpleDraweeView productDialogImg;
    @BindView(R.id.product_dialog_price_tv)
    TextView productDialogPriceTv;
    @BindView(R.id.product_dialog_cloas_img)
    ImageView productDialogCloasImg;
    @BindView(R.id.product_dialog_confirm_btn)
    Button productDialogConfirmBtn;
    @BindView(R.id.dialog_main_layout)
    LinearLayout dialogMainLayout;
    @BindView(R.id.product_dialog_list)
    ListView productDialogList;

    private ProductEntity productEntity;//商品
    private long materialId;//当前选择的需求项Id
    private int mode = 0;//区别是从报价页还是从上传商品页进入0为报价页，1位商品上传页
    private long demandAreaId;//区域id
    private long budgetId;//预算项Id
    Context context;

    private Handler handler;//处理回调的handler

    /**
     * Stays null until the detail request succeeds, so a confirm tap before that puts null under
     * the goodsDetailBean key.
     */
    private GoodsDetailBean goodsDetailBean;//商品详情实体类
    /**
     * Returned unchanged under the position key, only in the message sent when mode is not 0.
     */
    private int position;

    /**
     * Only stores the arguments; no view or network work happens until onCreate runs.
     * productEntity must be non-null by then, since initViews reads its image, price and id, and
     * handler must be non-null before confirm is tapped.
     */
    public SelectProductDialog(Context context, ProductEntity productEntity, long materialId, int mode,
                               long demandAreaId, long budgetId, Handler handler
            , int position) {
        super(context);
        this.context = context;
        this.productEntity = productEntity;
        this.materialId = materialId;
        this.mode = mode;
        this.demandAreaId = demandAreaId;
        this.budgetId = budgetId;
        this.handler = handler;
        this.position = position;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because the window rejects feature requests once its
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 让弹窗以一个透明的背景显示，如果不加本句，弹窗的背景为默认的黑色，不好看
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The cast requires the Context passed in to be an Activity; any other Context throws
        // ClassCastException here.
        contentView = ((Activity)context).getLayoutInflater().inflate(
                R.layout.select_product_dialog_layout, null);
        // 让popwindow插入一个动画效果
        contentView.setAnimation(AnimationUtils.loadAnimation(context, R.anim.push_bottom_in));
        setContentView(contentView);
        // Runs after setContentView so the window spans the full width while its height follows
        // the content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // initViews looks views up in the content set above, and setListeners needs the views that
        // initViews found, so this order matters.
        initViews();
        setListeners();
    }

    private void setListeners() {
        productDialogCloasImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        productDialogConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mode 0 sends what 4 with the three ids. Any other mode value takes the else
                // branch and sends what 5 with position instead.
                if(mode == 0){
                    Message message = new Message();
                    message.what = 4;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("goodsDetailBean",goodsDetailBean);
                    bundle.putSerializable("productEntity",productEntity);
                    bundle.putLong("materialId",materialId);
                    bundle.putLong("demandAreaId",demandAreaId);
                    bundle.putLong("budgetId",budgetId);
                    message.setData(bundle);
                    handler.sendMessage(message);
                }else {//商品上传页
                    // Changes the entity the caller passed in before it is put into the bundle.
                    productEntity.setIsSelected(true);
                    Message message = new Message();
                    message.what = 5;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("goodsDetailBean", goodsDetailBean);
                    bundle.putSerializable("productEntity", productEntity);
                    bundle.putInt("position", position);
                    message.setData(bundle);
                    handler.sendMessage(message);
                }
                // Runs after either branch has queued its message; the Handler handles that
                // message later on its own thread.
                dismiss();
            }
        });
    }

    private void initViews() {
        productDialogImg = (SimpleDraweeView) findViewById(R.id.product_dialog_img);
        productDialogPriceTv = (TextView) findViewById(R.id.product_dialog_price_tv);
        productDialogCloasImg = (ImageView) findViewById(R.id.product_dialog_cloas_img);
        productDialogConfirmBtn = (Button) findViewById(R.id.product_dialog_confirm_btn);
        dialogMainLayout = (LinearLayout) findViewById(R.id.dialog_main_layout);
        productDialogList = (ListView) findViewById(R.id.product_dialog_list);

        BitmapUtils.loadImage(context,productDialogImg, R.mipmap.img_placeholder,productEntity.getImageUrl());
        // Puts the yuan sign in front of the price exactly as getPrice returns it, with no
        // formatting.
        productDialogPriceTv.setText("￥"+productEntity.getPrice());

        // Starts the detail request last, once the views that its callback fills in have been
        // found.
        loadProductDetail(productEntity.getProductId());
    }

    /**
     * 获取商品详情
     */
    private void loadProductDetail(String pid){
        // Builds the body by hand with pid left unquoted, so pid must be numeric text: pid "1024"
        // gives {"pid":1024}.
        String json = "{\"pid\":"+pid+"}";
        OkHttpClientManager.postJson(RequestFactory.getRequestFactory().socketServerPhp+
                "mall/decoration/product_detail.php",json, new MyResultCallback<GoodsDeatilCallBackBean>() {
            @Override
            public void onError(Request request, Exception e) {
                // On failure only a toast is shown; goodsDetailBean and the list both stay unset.
                ToastUtils.showToast(context,"服务器繁忙或网络超时，请重试");
            }

            @Override
            public void onResponse(GoodsDeatilCallBackBean goodsDeatilCallBackBean) {
                // Assumes getData, its spec list and its set meals are all non-null.
                goodsDetailBean = goodsDeatilCallBackBean.getData();
                // Copies each spec's item list before the loop below replaces those lists. Later
                // set meals then filter against the full item sets, not against a list an earlier
                // pass already narrowed.
                List<List<GoodsSpecItemBean>> original_itemLists = new ArrayList<>();
                for(int j = 0; j < goodsDeatilCallBackBean.getData().getSpecList().size(); j++){
                    original_itemLists.add(new ArrayList<GoodsSpecItemBean>(goodsDeatilCallBackBean.getData().getSpecList().get(j).getSpecItemList()));
                }
                // For each set meal, builds a list of only the specs whose id is in its
                // getSpecIds. Each of those specs keeps only the items whose id is in its
                // getProperty_value_id.
                for(int i = 0; i < goodsDeatilCallBackBean.getData().getSetmeals().size(); i++){//套餐数[]
                    List<GoodsSpecBean> all_specList = new ArrayList<>();
                    for(int j = 0; j < goodsDeatilCallBackBean.getData().getSpecList().size(); j++){//规格总集合
                        if(goodsDeatilCallBackBean.getData().getSetmeals().get(i).getSpecIds().contains(goodsDeatilCallBackBean.getData().getSpecList().get(j).getSpec_id())){
                            GoodsSpecBean goodsSpecBean = new GoodsSpecBean();
                            List<GoodsSpecItemBean> all_specItemList = new ArrayList<>();
                            for(int k = 0; k < original_itemLists.get(j).size();k++){
                                if(goodsDeatilCallBackBean.getData().getSetmeals().get(i).getProperty_value_id().contains(original_itemLists.get(j).get(k).getId())){
                                    GoodsSpecItemBean goodsSpecItemBean = new GoodsSpecItemBean();
                                    // This is the shared item object, so marking it selected also
                                    // marks it in goodsDetailBean and in the lists of earlier
                                    // passes.
                                    goodsSpecItemBean = original_itemLists.get(j).get(k);
                                    goodsSpecItemBean.setIsSelected(true);
                                    all_specItemList.add(goodsSpecItemBean);
                                }
                            }
                            // The spec bean is the one held by goodsDetailBean, so replacing its
                            // item list also changes what confirm later sends.
                            goodsSpecBean = goodsDeatilCallBackBean.getData().getSpecList().get(j);
                            goodsSpecBean.setSpecItemList(all_specItemList);
                            all_specList.add(goodsSpecBean);
                        }
                    }
                    // Only the list built for the last set meal reaches the adapter. With set
                    // meals A then B, the rows show the specs filtered by B; with no set meals, no
                    // adapter is set and the list shows nothing.
                    if(i == goodsDeatilCallBackBean.getData().getSetmeals().size()-1){
                        productDialogList.setAdapter(new HomeAdapter(all_specList));
                    }
                }
            }
        });
    }

    /**
     * Shows one row per spec: the spec's name and a TagCloudLayout of its items, backed by the
     * list handed over from the detail callback.
     */
    class HomeAdapter extends BaseAdapter {

        private List<GoodsSpecBean> specList = new ArrayList<>();

        public HomeAdapter(List<GoodsSpecBean> all_specList) {
            specList = all_specList;
        }

        @Override
        public int getCount() {
            return specList.size();
        }

        @Override
        public Object getItem(int position) {
            return specList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {


            final GoodsSpecBean bean = specList.get(position);
            // Inflates a new row on every call and ignores convertView, so each row gets its own
            // chip adapter bound to that spec's item list.
            View inflate = LayoutInflater.from(context).inflate(R.layout.product_dialog_listitem_layout, null);
            TextView item_sort_tv = (TextView) inflate.findViewById(R.id.item_sort_tv);
            TagCloudLayout container = (TagCloudLayout) inflate.findViewById(R.id.container);
            item_sort_tv.setText(bean.getName());

            final ProductDialogGridItemAdapter productDialogGridItemAdapter = new ProductDialogGridItemAdapter(context,bean.getSpecItemList());
            container.setAdapter(productDialogGridItemAdapter);
            container.setItemClickListener(new TagCloudLayout.TagItemClickListener() {
                @Override
                public void onItemClick(int pos) {
                    if(bean.getSpecItemList().size() > 1){//如果选项集合大于1，则可以取消选择，否则不可取消
                        // With items a, b and c and b selected, tapping b unselects it and tapping
                        // it again selects it. Selections are flipped one at a time, so several
                        // items can be selected together.
                        if(bean.getSpecItemList().get(pos).isSelected()){
                            bean.getSpecItemList().get(pos).setIsSelected(false);
                        }else {
                            bean.getSpecItemList().get(pos).setIsSelected(true);
                        }
                        // Gives the same, now changed, list back to the chip adapter and redraws
                        // the chips.
                        productDialogGridItemAdapter.setSpecItems(bean.getSpecItemList());
                        productDialogGridItemAdapter.notifyDataSetChanged();
                    }

                }
            });
            return inflate;
        }
    }
}
