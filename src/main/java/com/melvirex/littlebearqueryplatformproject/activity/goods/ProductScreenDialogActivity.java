/*
 * A side-panel filter screen for products that is opened for a result. It fills the screen height
 * at the right edge, restores any filter passed in, and loads the category tree. The user drills
 * down through categories, then opens a picker for each property or spec row; results 205 and 206
 * write the choice back onto that row. A second mode lists categories for choosing among
 * favourites and fetches the favourite goods ids. Confirming returns either result 109 with the
 * category, property and spec lists, or result 111 with a category id and the id list.
 */
package com.melvirex.littlebearqueryplatformproject.activity.goods;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.adapter.goods_screen_dialog_adapter.GoodsScreenShopSortAdapter;
import com.melvirex.littlebearqueryplatformproject.adapter.goods_screen_dialog_adapter.GoodsScreenSpecListSortAdapter;
import com.melvirex.littlebearqueryplatformproject.adapter.goods_screen_dialog_adapter.ProductDialogMyCollectionListAdapter;
import com.melvirex.littlebearqueryplatformproject.base.MyResultCallback;
import com.melvirex.littlebearqueryplatformproject.base.NotLogin;
import com.melvirex.littlebearqueryplatformproject.controler.OkHttpClientManager;
import com.melvirex.littlebearqueryplatformproject.model.bean.goods.CategoryBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.goods.GetAllCategorysCallBackBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.goods.GetAllPropertiesCallBackBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.goods.GetCollectionFavoriteIdsCallBackBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.goods.GoodsPropertyBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.goods.GoodsPropertyItemBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.goods.GoodsSpecBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.goods.GoodsSpecItemBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.homepage.product.GetProductConditionsParameter;
import com.melvirex.littlebearqueryplatformproject.model.bean.homepage.product.ProductEntity;
import com.melvirex.littlebearqueryplatformproject.model.client.RequestFactory;
import com.melvirex.littlebearqueryplatformproject.model.utils.ToastUtils;
import com.melvirex.littlebearqueryplatformproject.view.ListViewForScrollView;
import com.melvirex.littlebearqueryplatformproject.view.NoScrollGridview;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class ProductScreenDialogActivity extends Activity {
    
    @BindView(R.id.add_goods_select_shopping_rb)
    RadioButton addGoodsSelectShoppingRb;
    
    @BindView(R.id.add_goods_select_my_collection_rb)
    RadioButton addGoodsSelectMyCollectionRb;
    
    @BindView(R.id.add_goods_select_way_rg)
    RadioGroup addGoodsSelectWayRg;
    
    @BindView(R.id.title_layout_tv)
    TextView titleLayoutTv;
    
    @BindView(R.id.title_back_img_layout)
    LinearLayout titleBackImgLayout;
    
    @BindView(R.id.goods_scrollView)
    ScrollView goodsScrollView;
    
    @BindView(R.id.goods_sort_lv)
    ListViewForScrollView goodsSortLv;
    
    @BindView(R.id.goods_spec_list_lv)
    ListViewForScrollView goodsSpecListLv;
    
    @BindView(R.id.verfication_grid_list)
    NoScrollGridview verficationGridList;
    
    @BindView(R.id.clear_all_selected)
    Button clearAllSelected;
    
    @BindView(R.id.selected_goods_sort_btn)
    Button selectedGoodsSortBtn;
    
    @BindView(R.id.title_right_sure_btn)
    LinearLayout titleRightSureBtn;
    
    @BindView(R.id.toolbar)
    LinearLayout toolbar;
    
    @BindView(R.id.collection_list)
    ListView collectionLv;
    
    private GetProductConditionsParameter conditionsParameter = new GetProductConditionsParameter();
    
    //选择的目录
    CategoryBean selectedCategory;
    
    /**
     * Top-level categories from the server. The list is replaced on each categories response and
     * cleared by reset. It also supplies the rows of the favourites list.
     */
    private List<CategoryBean> categoryList = new ArrayList<>();
    
    /**
     * The categories drilled into that have children, in order. The last entry is the parent whose
     * children the grid shows. Leaf categories are never pushed.
     */
    private List<CategoryBean> categoryPath = new ArrayList<>();
    
    /**
     * Property rows shown in the filter list. Each bean also carries the user's choice, so this
     * list is part of the filter returned on confirm.
     */
    private List<GoodsPropertyBean> propertyBeanList = new ArrayList<>();
    
    /**
     * Spec rows, which hold their choices in the same way as the property rows.
     */
    private List<GoodsSpecBean> specBeanList = new ArrayList<>();
    
    private ShoppingDialogGridItemAdapter categoryGridAdapter;
    
    private GoodsScreenShopSortAdapter shopSortAdapter;
    
    private GoodsScreenSpecListSortAdapter specSortAdapter;
    
    private ProductDialogMyCollectionListAdapter collectionAdapter;
    
    /**
     * 选中的属性
     */
    private GoodsPropertyBean selectedProperty;
    
    /**
     * 选择的规格
     */
    private GoodsSpecBean selectedSpec;
    
    /**
     * Index of the row whose picker is open. onActivityResult writes the chosen name into the row
     * at this index, so it must still match the list when the picker returns.
     */
    private int selectedPropertyPosition;
    
    private int selectedSpecPosition;
    
    private GoodsPropertyItemBean selectedPropertyItem;
    
    private GoodsSpecItemBean selectedSpecItem;
    
    public List<ProductEntity> productEntities = new ArrayList<>();
    
    private CategoryBean selectedCollectionCategory;
    
    /**
     * Null until a favourites response succeeds. Confirming in favourites mode sets no result
     * while it is null.
     */
    private List<Integer> goodsIdList;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去掉标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The no-title feature has to be requested before setContentView. Binding has to follow
        // setContentView so the annotated fields find their views.
        setContentView(R.layout.activity_product_screen_dialog);
        ButterKnife.bind(this);
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        // The window takes the display's full height; the 1.0 factor leaves that height unchanged.
        p.height = (int) (d.getHeight() * 1.0);   //高度设置为屏幕高度
        getWindow().setAttributes(p);     //设置生效
        // Right gravity pins the panel to the right edge of the screen.
        getWindow().setGravity(Gravity.RIGHT);
        //点击屏幕外部时关闭
        setFinishOnTouchOutside(true);
        // initData reads the bound views, so it must run after ButterKnife.bind.
        initData();
        setListeners();
    }
    
    private void initData() {
        // This is checked before setListeners attaches the change listener, so no callback fires;
        // the explicit switchMode(0) below sets the views instead.
        addGoodsSelectWayRg.check(addGoodsSelectShoppingRb.getId());
        // Restoring runs before the categories request is sent. When the response arrives,
        // bindCategories already sees the restored category and shows its button.
        restoreFilter();
        loadCategories();
        switchMode(0);
    }

    /**
     * Shows the filter the product list passed in (its category and the property and spec rows with
     * their choices), so confirming again keeps it.
     */
    private void restoreFilter() {
        Bundle bundle = getIntent().getBundleExtra("bundle");
        // Nothing is restored unless a category came in; property and spec lists that arrive
        // without a category are ignored.
        if (bundle == null || bundle.getSerializable("categoryBean") == null) {
            return;
        }
        selectedCategory = (CategoryBean) bundle.getSerializable("categoryBean");
        // A restored leaf category has nothing to drill into, so the grid is hidden. The category
        // is not put on categoryPath.
        if (selectedCategory.getChildren() == null) {
            verficationGridList.setVisibility(View.GONE);
        }
        if (bundle.getSerializable("propertyList") != null) {
            propertyBeanList.addAll((List<GoodsPropertyBean>) bundle.getSerializable("propertyList"));
        }
        if (bundle.getSerializable("specList") != null) {
            specBeanList.addAll((List<GoodsSpecBean>) bundle.getSerializable("specList"));
        }
        // The adapters are created here over the same list objects, so a later bindProperties
        // refreshes them instead of creating new ones.
        shopSortAdapter = new GoodsScreenShopSortAdapter(this, propertyBeanList);
        goodsSortLv.setAdapter(shopSortAdapter);
        specSortAdapter = new GoodsScreenSpecListSortAdapter(this, specBeanList);
        goodsSpecListLv.setAdapter(specSortAdapter);
        goodsSortLv.setVisibility(View.VISIBLE);
        goodsSpecListLv.setVisibility(View.VISIBLE);
    }
    
    /**
     * 一次性加载所有分类
     */
    private void loadCategories() {
        // Asynchronous. On success the callback fills the grid through bindCategories; on failure
        // it only shows a toast and leaves the current grid as it is.
        OkHttpClientManager.getAsync(RequestFactory.getRequestFactory().socketServerWww + "mall/appapi/get_categorys.php",
                new MyResultCallback<GetAllCategorysCallBackBean>() {
                    
                    @Override
                    public void onError(Request request, Exception e) {
                        ToastUtils.showShortToast(ProductScreenDialogActivity.this, "服务器繁忙或网络超时，请重试");
                    }
                    
                    @Override
                    public void onResponse(GetAllCategorysCallBackBean response) {
                        bindCategories(response);
                    }
                });
    }
    
    /**
     * 加载商品<属性>和<规格>数据
     */
    private void loadProperties(Long categoryId) {
        // The category id goes into the query string. A successful response replaces both the
        // property rows and the spec rows.
        OkHttpClientManager.getAsync(
                RequestFactory.getRequestFactory().socketServerWww + "mall/decoration/getProperties.php?catid="
                        + categoryId,
                new MyResultCallback<GetAllPropertiesCallBackBean>() {
                    
                    @Override
                    public void onError(Request request, Exception e) {
                        ToastUtils.showShortToast(ProductScreenDialogActivity.this, "服务器繁忙或网络超时，请重试");
                    }
                    
                    @Override
                    public void onResponse(GetAllPropertiesCallBackBean response) {
                        bindProperties(response);
                    }
                });
    }
    
    private void bindProperties(GetAllPropertiesCallBackBean response) {
        goodsSortLv.setVisibility(View.VISIBLE);
        goodsSpecListLv.setVisibility(View.VISIBLE);
        // Both lists are cleared first, so choices made under the previous category are dropped
        // and the rows are rebuilt from this response.
        propertyBeanList.clear();
        specBeanList.clear();
        if (response.getBrands() != null) {
            // Brands arrive as a separate list, so they are wrapped in a synthetic property row
            // named with the brand label and placed first. For example, brands plus two properties
            // give three rows, with brand at index 0.
            GoodsPropertyBean bean = new GoodsPropertyBean();
            bean.setName("品牌");
            bean.setPropertyItemList(response.getBrands());
            propertyBeanList.add(bean);
        }
        if (response.getPropertyList() != null) {
            propertyBeanList.addAll(response.getPropertyList());
        }
        // The adapter already exists if restoreFilter or an earlier response created it; in that
        // case it is only handed the list and refreshed.
        if (shopSortAdapter == null) {
            shopSortAdapter = new GoodsScreenShopSortAdapter(this, propertyBeanList);
            goodsSortLv.setAdapter(shopSortAdapter);
        } else {
            shopSortAdapter.setProperties(propertyBeanList);
            shopSortAdapter.notifyDataSetChanged();
        }
        if (response.getSpecList() != null) {
            specBeanList.addAll(response.getSpecList());
        }
        if (specSortAdapter == null) {
            specSortAdapter = new GoodsScreenSpecListSortAdapter(this, specBeanList);
            goodsSpecListLv.setAdapter(specSortAdapter);
        } else {
            specSortAdapter.setSpecs(specBeanList);
            specSortAdapter.notifyDataSetChanged();
        }
    }
    
    /**
     * 绑定分类列表数据
     *
     * @param bean
     */
    private void bindCategories(GetAllCategorysCallBackBean bean) {
        // The field now refers to the response's list, which the favourites list also reads.
        categoryList = bean.getCategorys();
        // The button shows the current category, including one restored from the incoming filter.
        if (selectedCategory == null) {
            selectedGoodsSortBtn.setVisibility(View.GONE);
        } else {
            selectedGoodsSortBtn.setVisibility(View.VISIBLE);
            selectedGoodsSortBtn.setText(selectedCategory.getCat());
        }
        categoryGridAdapter = new ShoppingDialogGridItemAdapter(this, categoryList);
        verficationGridList.setAdapter(categoryGridAdapter);
        verficationGridList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each tap selects the tapped category and reloads its properties. A category with
                // children is pushed on the path and the grid moves one level down, while a leaf
                // hides the grid. Example: tap A (has children), then B (a leaf): the path is [A],
                // B is selected and the grid is hidden.
                selectedCategory = (CategoryBean) categoryGridAdapter.getItem(position);
                selectedGoodsSortBtn.setVisibility(View.VISIBLE);
                selectedGoodsSortBtn.setText(selectedCategory.getCat());
                //加载所选分类的商品属性和规格
                loadProperties(selectedCategory.getCatid());
                
                if (selectedCategory.getChildren() == null) {//没有下级目录了
                    verficationGridList.setVisibility(View.GONE);
                } else {//列表中的数据有下级目录
                    categoryPath.add(selectedCategory);
                    categoryGridAdapter.setCategorys(selectedCategory.getChildren());
                    categoryGridAdapter.notifyDataSetChanged();
                }
            }
        });
        // These row handlers are attached only once the categories response has arrived. The row
        // position is stored so the picker's result can be written back to that row. Mark 1 is
        // sent for a property row and mark 2 for a spec row.
        goodsSortLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedProperty = (GoodsPropertyBean) shopSortAdapter.getItem(position);
                selectedPropertyPosition = position;
                Intent intent = new Intent(ProductScreenDialogActivity.this, ProductBrandListDialogActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("mark", 1);
                bundle.putSerializable("bean", selectedProperty);
                intent.putExtra("bundle", bundle);
                startActivityForResult(intent, 205);
            }
        });
        goodsSpecListLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Works like the property rows, but with request code 206 and the spec position.
                selectedSpec = (GoodsSpecBean) specSortAdapter.getItem(position);
                selectedSpecPosition = position;
                Intent intent = new Intent(ProductScreenDialogActivity.this, ProductBrandListDialogActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("mark", 2);
                bundle.putSerializable("bean", selectedSpec);
                intent.putExtra("bundle", bundle);
                startActivityForResult(intent, 206);
            }
        });
    }
    
    private void setListeners() {
        titleBackImgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        addGoodsSelectWayRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the two known buttons change the mode; any other id is ignored.
                if (addGoodsSelectShoppingRb.getId() == checkedId) {
                    switchMode(0);
                } else if (addGoodsSelectMyCollectionRb.getId() == checkedId) {
                    switchMode(1);
                }
            }
        });
        MyListener myListener = new MyListener();
        titleRightSureBtn.setOnClickListener(myListener);
        clearAllSelected.setOnClickListener(myListener);
        selectedGoodsSortBtn.setOnClickListener(myListener);
    }
    
    /**
     * 切换模式(0:购物车/1:收藏)
     *
     * @param mode
     */
    @SuppressLint("NewApi")
    private void switchMode(int mode) {
        // Mode 0 shows the category and property filter; mode 1 hides it and shows favourites. On
        // confirm, the result returned depends on which of these two views is visible.
        switch (mode) {
            case 0:
                goodsScrollView.setVisibility(View.VISIBLE);
                collectionLv.setVisibility(View.GONE);
                break;
            case 1:
                goodsScrollView.setVisibility(View.GONE);
                collectionLv.setVisibility(View.VISIBLE);
                // The id request is asynchronous. The list is rebound at once from categoryList,
                // and goodsIdList is filled in whenever the response arrives.
                loadCollectionIds();
                bindCollectionList();
                break;
            default:
                break;
        }
    }
    
    /**
     * 加载收藏夹中的商品id列表
     */
    private void loadCollectionIds() {
        OkHttpClientManager.getAsync(RequestFactory.getRequestFactory().socketServerWww + "home/price/getCollectionFavoriteIds",
                new MyResultCallback<GetCollectionFavoriteIdsCallBackBean>() {
                    
                    @Override
                    public void onError(Request request, Exception e) {
                        ToastUtils.showShortToast(ProductScreenDialogActivity.this, "服务器繁忙或网络超时，请重试");
                    }
                    
                    @Override
                    public void onResponse(GetCollectionFavoriteIdsCallBackBean response) {
                        // Status code 3 sends the user to login, code 0 stores the ids, and any
                        // other code shows the server's message. In those other cases goodsIdList
                        // keeps its previous value.
                        if (response.getStatus().getCode() == 3) {//未登录
                            NotLogin.goToLogin(ProductScreenDialogActivity.this);
                        } else if (response.getStatus().getCode() == 0) {//成功
                            goodsIdList = response.getData().getGoodsIdList();
                        } else {
                            ToastUtils.showShortToast(ProductScreenDialogActivity.this,
                                    response.getStatus().getMsg());
                        }
                    }
                });
    }
    
    /**
     * 绑定收藏模式下的分类列表
     */
    private void bindCollectionList() {
        productEntities.clear();
        // A new adapter is built over categoryList each time favourites mode is entered.
        collectionAdapter = new ProductDialogMyCollectionListAdapter(this, categoryList);
        collectionLv.setAdapter(collectionAdapter);
        collectionLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //获取当前选中的实体类对象
                selectedCollectionCategory = categoryList.get(position);
                // A single-choice toggle: the tapped row flips and every other row is cleared.
                // Example: with A selected, tapping B turns A off and B on; tapping B again leaves
                // nothing selected.
                for (int i = 0; i < categoryList.size(); i++) {
                    CategoryBean otherBean = categoryList.get(i);
                    if (i == position) {
                        if (selectedCollectionCategory.isSelected()) {
                            selectedCollectionCategory.setSelected(false);
                        } else {
                            selectedCollectionCategory.setSelected(true);
                        }
                    } else {//非当前选中的
                        if (otherBean.isSelected()) {
                            otherBean.setSelected(false);
                        }
                    }
                }
                
                // The selection is stored on the category beans, so refreshing the adapter redraws
                // the checked state.
                collectionAdapter.setCategories(categoryList);
                collectionAdapter.notifyDataSetChanged();
            }
        });
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatches on the result code. 110 refreshes the favourite ids; 205 and 206 expect a
        // non-null intent carrying the chosen item (null for none) under "bundle"/"bean".
        switch (resultCode) {
            case 110:
                loadCollectionIds();
                break;
            case 205:
                selectedPropertyItem = (GoodsPropertyItemBean) data.getBundleExtra("bundle").getSerializable("bean");
                // A null chosen item clears the row's choice. The name is stored on the row bean,
                // which is what the confirm result carries back.
                propertyBeanList.get(selectedPropertyPosition).setSelected_property(
                        selectedPropertyItem == null ? null : selectedPropertyItem.getName());
                shopSortAdapter.setProperties(propertyBeanList);
                shopSortAdapter.notifyDataSetChanged();
                break;
            case 206:
                selectedSpecItem = (GoodsSpecItemBean) data.getBundleExtra("bundle").getSerializable("bean");
                // Spec rows keep their choice through setSelectedName instead of the property
                // setter.
                specBeanList.get(selectedSpecPosition).setSelectedName(
                        selectedSpecItem == null ? null : selectedSpecItem.getName());
                specSortAdapter.setSpecs(specBeanList);
                specSortAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }
    
    private class MyListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.title_right_sure_btn://确认按钮
                    // The visible view shows which mode is active.
                    if (goodsScrollView.getVisibility() == View.VISIBLE) {//购物车确认
                        // If no category is chosen, no result is set, so the caller gets the
                        // default canceled result.
                        if (selectedCategory != null) {//设置了分类信息
                            // The result reuses the intent that started this screen and the same
                            // bundle keys that restoreFilter reads, so passing it back in shows
                            // this filter again.
                            Intent intent = getIntent();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("categoryBean", selectedCategory);
                            bundle.putSerializable("propertyList", (Serializable) propertyBeanList);
                            bundle.putSerializable("specList", (Serializable) specBeanList);
                            intent.putExtra("bundle", bundle);
                            setResult(109, intent);
                        }
                    } else if (collectionLv.getVisibility() == View.VISIBLE) {//收藏夹确认
                        // cid is the catid of the first selected category, or 0 when none is
                        // selected.
                        long cid = 0;
                        for (int i = 0; i < categoryList.size(); i++) {
                            CategoryBean bean = categoryList.get(i);
                            if (bean.isSelected()) {
                                cid = bean.getCatid();
                                break;
                            }
                        }
                        // Result 111 is set only after the favourite ids have loaded.
                        if (goodsIdList != null) {
                            Intent intent = getIntent();
                            Bundle bundle = new Bundle();
                            bundle.putLong("cid", cid);
                            bundle.putSerializable("goodsIdList", (Serializable) goodsIdList);
                            intent.putExtra("bundle", bundle);
                            setResult(111, intent);
                        }
                    }
                    // The screen closes on confirm in every case, whether or not a result was set.
                    finish();
                    break;
                case R.id.clear_all_selected://重置按钮
                    // Reset drops all filter state and requests the categories again; the
                    // top-level list is refilled when the response arrives.
                    categoryList.clear();
                    categoryPath.clear();
                    propertyBeanList.clear();
                    specBeanList.clear();
                    selectedCategory = null;
                    loadCategories();
                    selectedGoodsSortBtn.setVisibility(View.GONE);
                    verficationGridList.setVisibility(View.VISIBLE);
                    // The property and spec rows stay hidden until a category is chosen and its
                    // properties load.
                    goodsSortLv.setVisibility(View.GONE);
                    goodsSpecListLv.setVisibility(View.GONE);
                    break;
                // Goes one level up the category path. Example: with path [A, B] and B selected (B
                // has children), B is removed, leaving [A]. A becomes selected, stays on the
                // path, and the grid shows A's children.
                case R.id.selected_goods_sort_btn://已选中的列表项
                    if (selectedCategory != null) {
                        // A leaf was never pushed, so only a selected category with children is
                        // popped. Example: with path [A] and leaf C selected, nothing is removed,
                        // A becomes selected again and its children are shown.
                        if (selectedCategory.getChildren() != null) {
                            categoryPath.remove(selectedCategory);
                        }
                        // An empty path means the top level, so the grid shows categoryList again.
                        if (categoryPath.size() == 0) {
                            selectedGoodsSortBtn.setVisibility(View.GONE);
                            verficationGridList.setVisibility(View.VISIBLE);
                            goodsSortLv.setVisibility(View.GONE);
                            categoryGridAdapter.setCategorys(categoryList);
                            categoryGridAdapter.notifyDataSetChanged();
                        } else {
                            selectedCategory = categoryPath.get(categoryPath.size() - 1);
                            selectedGoodsSortBtn.setVisibility(View.VISIBLE);
                            selectedGoodsSortBtn.setText(selectedCategory.getCat());
                            //加载所选分类的商品属性和规格
                            loadProperties(selectedCategory.getCatid());
                            // The parent stays on the path as the current selection; drilling
                            // down again pushes only the child it leads to.
                            if (selectedCategory.getChildren() == null) {//没有下级目录了
                                verficationGridList.setVisibility(View.GONE);
                            } else {//列表中的数据有下级目录
                                // The grid is shown again in case a leaf had hidden it.
                                verficationGridList.setVisibility(View.VISIBLE);
                                categoryGridAdapter.setCategorys(selectedCategory.getChildren());
                                categoryGridAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                    break;
            }
        }
    }
}
