/*
 * Shows a category browser: it fetches the top-level categories into a grid when the view is
 * created. Tapping a category shows its name on a button and fetches that category's property
 * groups into a list. The tap either descends into the category's children or, for a leaf, hides
 * the grid. parentCategories records the categories entered that have children, and
 * selectedCategory is the current one. The button walks back up one level at a time until it
 * reaches the top-level categoryList. Both fetches use OkHttpClientManager.getAsync and update
 * views from their callbacks.
 */
package com.melvirex.littlebearqueryplatformproject.fragment.goodsdialog;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.activity.goods.ShoppingDialogGridItemAdapter;
import com.melvirex.littlebearqueryplatformproject.adapter.goods_screen_dialog_adapter.GoodsScreenShopSortAdapter;
import com.melvirex.littlebearqueryplatformproject.base.MyResultCallback;
import com.melvirex.littlebearqueryplatformproject.controler.OkHttpClientManager;
import com.melvirex.littlebearqueryplatformproject.model.bean.goods.CategoryBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.goods.GetAllCategorysCallBackBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.goods.GetAllPropertiesCallBackBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.goods.GoodsPropertyBean;
import com.melvirex.littlebearqueryplatformproject.model.client.RequestFactory;
import com.melvirex.littlebearqueryplatformproject.model.utils.ToastUtils;
import com.melvirex.littlebearqueryplatformproject.view.NoScrollGridview;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class ShoppingDialogFragment extends Fragment {
    @BindView(R.id.goods_sort_lv)
    ListView goodsSortLv;
    @BindView(R.id.clear_all_selected)
    Button clearAllSelected;
    @BindView(R.id.selected_goods_sort_btn)
    Button selectedGoodsSortBtn;
    @BindView(R.id.verfication_grid_list)
    NoScrollGridview verficationGridList;
    @BindView(R.id.spec_list)
    ListView specList;
    @BindView(R.id.goods_scrollView)
    ScrollView scrollView;
    /**
     * This holds the top-level list from the last categories response. It is reassigned rather
     * than filled, and it is the list restored when stepping back reaches the top.
     */
    private List<CategoryBean> categoryList = new ArrayList<CategoryBean>();
    private ShoppingDialogGridItemAdapter gridAdapter;
    private GoodsScreenShopSortAdapter sortAdapter;
    /**
     * This acts as a stack of categories with children that have been entered, with the nearest
     * parent last; a leaf selection never adds to it.
     */
    private List<CategoryBean> parentCategories = new ArrayList<>();
    private List<GoodsPropertyBean> propertyList = new ArrayList<>();
    CategoryBean selectedCategory;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.add_goods_shoppingfragment, container, false);
        ButterKnife.bind(this,view);
        initViews(view);
        return view;
    }
    private void loadCategories() {
        String   allCategorysURL = RequestFactory.getRequestFactory().socketServerWww+ "mall/appapi/get_categorys.php";
        OkHttpClientManager
                .getAsync(allCategorysURL,
                        new MyResultCallback<GetAllCategorysCallBackBean>() {
                            @Override
                            public void onError(Request request, Exception e) {
                                // On failure a short toast is shown and the views keep whatever
                                // they last displayed.
                                ToastUtils.showShortToast(getActivity(),"服务器繁忙或网络超时，请重试");
                            }

                            @Override
                            public void onResponse(GetAllCategorysCallBackBean response) {
                                showCategories(response);
                            }
                        });

    }
    /**
     * The category id is appended as the catid query value. Each selection or step back issues a
     * new request, whose response rebuilds propertyList.
     */
    private void loadProperties( Long categoryId) {
        String   allCategorysURL = RequestFactory.getRequestFactory().socketServerWww+ "mall/decoration/getProperties.php?catid=" + ""+categoryId;
        OkHttpClientManager
                .getAsync(allCategorysURL,
                        new MyResultCallback<GetAllPropertiesCallBackBean>() {
                            @Override
                            public void onError(Request request, Exception e) {
                                ToastUtils.showShortToast(getActivity(),"服务器繁忙或网络超时，请重试");
                            }

                            @Override
                            public void onResponse(GetAllPropertiesCallBackBean response) {
                                showProperties(response);
                            }
                        });
    }
    /**
     * The list is rebuilt each time, with an optional first group named from the brands array
     * followed by the server's property groups. The adapter is created once and then given the
     * same list object and told to refresh.
     */
    private void showProperties(GetAllPropertiesCallBackBean response) {
        goodsSortLv.setVisibility(View.VISIBLE);
        propertyList.clear();
        if (response.getBrands() != null) {
            GoodsPropertyBean bean = new GoodsPropertyBean();
            bean.setName("品牌");
            bean.setPropertyItemList(response.getBrands());
            propertyList.add(bean);
        }
        if (response.getPropertyList() != null) {
            propertyList.addAll(response.getPropertyList());
        }
        if (sortAdapter == null) {

            sortAdapter = new GoodsScreenShopSortAdapter(getActivity(), propertyList);
            goodsSortLv.setAdapter(sortAdapter);
        }else {
            sortAdapter.setProperties(propertyList);
            sortAdapter.notifyDataSetChanged();
        }
    }
    /**
     * This also runs on a first load, when selectedCategory is null and the button stays hidden.
     * Each call creates a new adapter over categoryList and installs a new click listener.
     */
    private void showCategories(GetAllCategorysCallBackBean bean) {
        categoryList = bean.getCategorys();
        if (selectedCategory == null) {
            selectedGoodsSortBtn.setVisibility(View.GONE);
        } else {
            selectedGoodsSortBtn.setVisibility(View.VISIBLE);
            selectedGoodsSortBtn.setText(selectedCategory.getCat());
        }
        gridAdapter = new ShoppingDialogGridItemAdapter(getActivity(), categoryList);
        verficationGridList.setAdapter(gridAdapter);
        verficationGridList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItem reads from whatever list the adapter shows now, which after setCategorys
                // is the child list of the level the user descended into.
                selectedCategory = (CategoryBean) gridAdapter.getItem(position);
                selectedGoodsSortBtn.setVisibility(View.VISIBLE);
                selectedGoodsSortBtn.setText(selectedCategory.getCat());
                loadProperties(selectedCategory.getCatid());
                // A leaf has no children, so its grid is hidden and the stack is unchanged. A
                // parent is pushed and its children replace the grid contents.
                if (selectedCategory.getChildren() == null) {
                    verficationGridList.setVisibility(View.GONE);
                }else {
                    parentCategories.add(selectedCategory);
                    gridAdapter.setCategorys(selectedCategory.getChildren());
                    gridAdapter.notifyDataSetChanged();
                }

            }
        });
    }

    private void initViews(View view) {
        // The fetch is started before the reassignments below, but ButterKnife has already bound
        // these fields, so the response handler finds them set.
        loadCategories();
        goodsSortLv = (ListView)view. findViewById(R.id.goods_sort_lv);
        clearAllSelected = (Button) view.findViewById(R.id.clear_all_selected);
        selectedGoodsSortBtn = (Button) view.findViewById(R.id.selected_goods_sort_btn);
        verficationGridList = (NoScrollGridview) view.findViewById(R.id.verfication_grid_list);
        specList = (ListView)view. findViewById(R.id.spec_list);
        scrollView = (ScrollView) view.findViewById(R.id.goods_scrollView);
        // On every view creation, the spec list starts hidden and the scroll view starts shown.
        specList.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);
        MyListener myListener = new MyListener();
        clearAllSelected.setOnClickListener(myListener);
        selectedGoodsSortBtn.setOnClickListener(myListener);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * One instance serves both buttons and dispatches by view id; an id with no case does nothing.
     */
    private class MyListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.selected_goods_sort_btn:
                    // Step back to the previously selected parent category, or to the top level
                    if (selectedCategory != null) {
                        // If the current category was already popped by an earlier step back,
                        // removing it is a no-op.
                        if (selectedCategory.getChildren() != null) {
                            parentCategories.remove(selectedCategory);
                        }
                        // An empty stack means the top level: the top-level grid is restored and
                        // the button and property list are hidden, so no further step back is
                        // possible.
                        if (parentCategories.size() == 0) {
                            selectedGoodsSortBtn.setVisibility(View.GONE);
                            verficationGridList.setVisibility(View.VISIBLE);
                            goodsSortLv.setVisibility(View.GONE);
                            gridAdapter.setCategorys(categoryList);
                            gridAdapter.notifyDataSetChanged();
                        }else {
                            // Example: after A, then B, then leaf C, the stack is [A, B]. A step
                            // back selects B, pops it, and shows B's children. A second step
                            // selects A and shows A's children. A third step empties to the top
                            // level.
                            selectedCategory = parentCategories.get(parentCategories.size() - 1);
                            selectedGoodsSortBtn.setVisibility(View.VISIBLE);
                            selectedGoodsSortBtn.setText(selectedCategory.getCat());
                            loadProperties(selectedCategory.getCatid());
                            parentCategories.remove(selectedCategory);
                            if (selectedCategory.getChildren() == null) {
                                verficationGridList.setVisibility(View.GONE);
                            }else {
                                verficationGridList.setVisibility(View.VISIBLE);
                                gridAdapter.setCategorys(selectedCategory.getChildren());
                                gridAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                    break;
            }
        }
    }
}
