/*
 * Builds the store tab: a two-column category grid, horizontal rows of new and discount goods, and
 * a two-column grid of all goods that grows page by page. Each section is first filled from the
 * ACache store. Then, when the network is available, it is filled from a JSON POST to the PHP
 * server, and a successful reply replaces the adapter and is written back under the same cache
 * key. The category and all-goods cache reads run in AsyncTasks, while the new and discount reads
 * run on the main thread. fetchGoodsPage, the scroll listener and the all-goods cache task share
 * currentPage, loadingPage and goodsList, and onDestroyView cancels the tasks and unbinds the
 * views, so late network callbacks may find the view fields null.
 */
package com.melvirex.littlebearqueryplatformproject.fragment.manger_control;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.activity.manager_control.GoodsSearchActivity;
import com.melvirex.littlebearqueryplatformproject.activity.manager_control.WebViewActivity;
import com.melvirex.littlebearqueryplatformproject.adapter.manager_control.GoodsRecyAdapter;
import com.melvirex.littlebearqueryplatformproject.adapter.manager_control.StoreCategoryRecyAdapter;
import com.melvirex.littlebearqueryplatformproject.base.BaseFragment;
import com.melvirex.littlebearqueryplatformproject.base.MyResultCallback;
import com.melvirex.littlebearqueryplatformproject.controler.OkHttpClientManager;
import com.melvirex.littlebearqueryplatformproject.model.bean.manager_control.tab_store.GoodsCategoryBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.manager_control.tab_store.GoodsListBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.manager_control.tab_store.GoodsNewBean;
import com.melvirex.littlebearqueryplatformproject.model.client.RequestFactory;
import com.melvirex.littlebearqueryplatformproject.model.db.ACache;
import com.melvirex.littlebearqueryplatformproject.model.utils.BearUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.LogUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.ToastUtils;
import com.melvirex.littlebearqueryplatformproject.view.SmartScrollView;
import com.melvirex.littlebearqueryplatformproject.view.decoration.CardViewtemDecortion;
import com.melvirex.littlebearqueryplatformproject.view.decoration.DividerGridItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * 商城页面
 */
public class TabMCStoreFragment extends BaseFragment {

    /**
     * Kept from the bind in onCreateView; onDestroyView calls unbind on it, which sets the bound
     * view fields back to null.
     */
    Unbinder unbinder;
    /**
     * Its bottom-reached callback, set in setListeners, drives the loading of further goods pages.
     */
    @BindView(R.id.goods_smartScrollView)
    SmartScrollView goodsSmartScrollView;
    @BindView(R.id.goods_category_recycler)
    RecyclerView goodsCategoryRecycler;
    @BindView(R.id.goods_new_recycler)
    RecyclerView goodsNewRecycler;
    @BindView(R.id.goods_discount_recycler)
    RecyclerView goodsDiscountRecycler;
    @BindView(R.id.goods_list_recycler)
    RecyclerView goodsListRecycler;
    @BindView(R.id.rl_goods_search)
    RelativeLayout rlgoodsSearch;
    /**
     * fetchGoodsByType hides these two headers when its section comes back empty or with status
     * code 1.
     */
    @BindView(R.id.tv_goods_new)
    TextView tvGoodsNew;
    @BindView(R.id.tv_goods_discount)
    TextView tvGoodsDiscount;
    @BindView(R.id.img_none_network)
    ImageView imgNoneNetwork;
    /**
     * A new adapter is built around goodsList every time the list is replaced or grows, rather
     * than the old one being notified.
     */
    private GoodsRecyAdapter goodsAdapter;
    /**
     * Set first in initData, since every loader reads or writes it. The keys used are
     * getChildren_category, search_thenew_goods_new, search_thenew_goods_discount and
     * search_goods.
     */
    private ACache cache;
    /**
     * Each request method makes a fresh task, so these fields hold only the latest one, which
     * onDestroyView cancels.
     */
    private CacheGoodsNewAsyncTask cacheGoodsNewTask;
    private CacheGoodsAllAsyncTask cacheGoodsAllTask;
    /**
     * Starts at 1 for the first load. It advances only when a further page arrives, and the
     * bottom-scroll listener asks for the page after it, so the first scroll asks for page 2.
     */
    private int currentPage = 1;
    /**
     * True from the start of fetchGoodsPage until its callback runs, on either outcome; while it
     * is true the bottom-scroll listener sends no second request, so one page is not asked for
     * twice at once.
     */
    private boolean loadingPage;
    /**
     * Holds every goods page loaded so far. Network pages are appended to it. A non-empty cached
     * list replaces it while it is empty, page 1 from the network starts it afresh, and the whole
     * list is written back under "search_goods".
     */
    private ArrayList<GoodsListBean.AllGoodsBeans> goodsList = new ArrayList<>();

    /**
     * Binds the annotated view fields to the given view; the binding returned here is not kept,
     * only the one from onCreateView is.
     */
    @Override
    public void initView(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store;
    }

    /**
     * The cache is fetched before any loader because all of them use it. Each section gets its
     * layout manager and decoration before its loader runs, so the first adapter set lands on a
     * configured list, and the listeners are added last.
     */
    @Override
    public void initData() {
        cache = ACache.get(activity);

        // 商品分类
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2) {
            // With vertical scrolling off, the grid does not scroll inside the page; the goods
            // grid below does the same.
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        goodsCategoryRecycler.setLayoutManager(gridLayoutManager);
        goodsCategoryRecycler.addItemDecoration(new CardViewtemDecortion());
        loadCategories();

        // 新品推荐
        goodsNewRecycler.setLayoutManager(new LinearLayoutManager(activity, OrientationHelper.HORIZONTAL , false));
        goodsNewRecycler.addItemDecoration(new CardViewtemDecortion());
        loadGoods("new");

        // 特惠商品
        goodsDiscountRecycler.setLayoutManager(new LinearLayoutManager(activity, OrientationHelper.HORIZONTAL , false));
        goodsDiscountRecycler.addItemDecoration(new CardViewtemDecortion());
        loadGoods("discount");

        // 其他商品
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(activity, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        goodsListRecycler.setLayoutManager(gridLayoutManager1);
        goodsListRecycler.addItemDecoration(new DividerGridItemDecoration(activity));
        loadAllGoods();

        setListeners();
    }
    /**
     * Shows the cached list at once and then, with network, asks the server; a successful
     * non-empty reply replaces the cached adapter. Without network only the cached list is shown.
     */
    private void loadGoods(String type) {
        showCachedGoods(type);
        if (BearUtils.isNetworkAvailable()) {
            fetchGoodsByType(type);
        }
    }
    /**
     * The cache read runs in the background while the network request goes out; both set the
     * category adapter, so whichever finishes last is what stays on screen.
     */
    private void loadCategories() {
        requestCategories();
        if (BearUtils.isNetworkAvailable()) {
            fetchCategories();
        }
    }

    /**
     * Unlike categories, the cached goods list is applied only while goodsList is still empty, so
     * a page that came from the network first is not replaced by it. The first request uses
     * currentPage, which is 1 here, with 6 items per page.
     */
    private void loadAllGoods() {
        requestAllGoods();
        if (BearUtils.isNetworkAvailable()) {
            fetchGoodsPage(currentPage, 6);
        }
    }
    /**
     * Reads the cache on the calling thread and puts whatever it returns, null included, into a
     * new adapter. Types other than "new" and "discount" do nothing, and the third adapter
     * argument, 0 or 1, matches the mark fetchGoodsByType uses for the same type.
     */
    private void showCachedGoods(String type) {
        switch (type) {
            case "new":
                // 显示本地数据：新品商品列表
                // 查询缓存
                @SuppressWarnings("unchecked")
                ArrayList<GoodsNewBean.GoodsBean> list_new = (ArrayList<GoodsNewBean.GoodsBean>) cache.getAsObject("search_thenew_goods_new");
                // 创建适配器
                GoodsRecyAdapter goodsAdapter_new = new GoodsRecyAdapter(activity, list_new, 0);

                if (goodsNewRecycler != null) {
                    goodsNewRecycler.setAdapter(goodsAdapter_new);
                }
                break;
            case "discount":
                // 显示本地数据：折扣商品列表
                // 查询缓存
                @SuppressWarnings("unchecked")
                ArrayList<GoodsNewBean.GoodsBean> list_discount = (ArrayList<GoodsNewBean.GoodsBean>) cache.getAsObject("search_thenew_goods_discount");
                // 创建适配器
                GoodsRecyAdapter goodsAdapter_discount = new GoodsRecyAdapter(activity, list_discount, 1);
                if (goodsDiscountRecycler != null) {
                    goodsDiscountRecycler.setAdapter(goodsAdapter_discount);
                }
                break;

        }

    }

    /**
     * A new task is needed on every call because an AsyncTask instance can be executed only once;
     * the key passed is the one fetchCategories writes.
     */
    private void requestCategories() {

        cacheGoodsNewTask = new CacheGoodsNewAsyncTask();
        cacheGoodsNewTask.execute(new String[]{"getChildren_category"});
    }

    /**
     * Also called after a failed page request; in that case the cached list is applied only if
     * goodsList is still empty.
     */
    private void requestAllGoods() {

        cacheGoodsAllTask = new CacheGoodsAllAsyncTask();
        cacheGoodsAllTask.execute(new String[]{"search_goods"});


    }
    /**
     * Both listeners need the bound views, so this runs at the end of initData.
     */
    private void setListeners() {
        // 跳转到商品搜索页面
        rlgoodsSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, GoodsSearchActivity.class));
            }
        });

        // 上拉加载更多商品
        goodsSmartScrollView.setScanScrollChangedListener(new SmartScrollView.ISmartScrollChangedListener() {
            @Override
            public void onScrolledToBottom() {
                // loadingPage stops a second request while one is still out. The page asked for is
                // one past the last page that arrived, for example 3 after pages 1 and 2.
                if (BearUtils.isNetworkAvailable() && !loadingPage) {
                    fetchGoodsPage(currentPage + 1, 6);
                }
            }

            @Override
            public void onScrolledToTop() {

            }
        });
    }

    /**
     * 获取商品分类信息
     */
    private void fetchCategories() {

        // Asks for the children of category 0; the body sent is {"cid":0}.
        final Map<String, Object> map = new HashMap<>();
        map.put("cid", 0);
        String param = JSON.toJSONString(map);

        LogUtils.logInfoWithTag("StoreActivity", "获取商品类别param：" + param);

        OkHttpClientManager.postJson(RequestFactory.getRequestFactory().socketServerPhp + "mall/decoration/getChildren_category.php", param,
                new MyResultCallback<GoodsCategoryBean>() {

                    @Override
                    public void onError(Request request, Exception e) {
                        LogUtils.logError("StoreActivity", "获取商品类别错误:" + (request != null ? JSON.toJSONString(request) : "返回数据为空"));
                        e.printStackTrace();
                        // On failure the cached categories are read and shown again.
                        requestCategories();
                    }

                    @Override
                    public void onResponse(GoodsCategoryBean response) {
                        LogUtils.logVerbose("StoreActivity", "获取商品类别成功的数据:" + JSON.toJSONString(response));
                        // A missing status gives a toast; codes other than 0 and 1 change nothing.
                        if (response.getStatus() != null) {
                            switch (response.getStatus().getCode()) {
                                // Code 0 shows the children in a new adapter whose clicks open the
                                // category page, and stores the list under getChildren_category
                                // for the next cache read.
                                case 0:// 返回数据成功。
                                    // 获取列表
                                    final ArrayList<GoodsCategoryBean.DataBean.ChildrenBean> list = response.getData().getChildren();
                                    // 创建适配器
                                    final StoreCategoryRecyAdapter adapter = new StoreCategoryRecyAdapter(activity, list);
                                    if (goodsCategoryRecycler != null) {
                                        goodsCategoryRecycler.setAdapter(adapter);
                                    }
                                    // 设置点击事件的监听
                                    adapter.setOnItemClickListener(new StoreCategoryRecyAdapter.OnItemClickLitener() {
                                        @Override
                                        public void onItemClick(View view, int position, GoodsCategoryBean.DataBean.ChildrenBean bean) {
                                            Intent intent_detail = new Intent(activity, WebViewActivity.class);
                                            // The category id is appended to the path. For
                                            // example, catid 12 opens socketServerH5 +
                                            // "home/gk/mall/list/12".
                                            intent_detail.putExtra("webUrl", RequestFactory.getRequestFactory().socketServerH5 + "home/gk/mall/list/" + bean.getCatid());
                                            activity.startActivity(intent_detail);
                                        }

                                    });

                                    // 添加缓存
                                    cache.put("getChildren_category", list);
                                    break;
                                // Code 1 keeps whatever adapter is already set and shows the
                                // server's message.
                                case 1:// 返回数据失败。
                                    ToastUtils.showShortToast(activity, "获取商品类别失败:" + response.getStatus().getMsg());
                                    break;
                            }

                        } else {
                            ToastUtils.showShortToast(activity, "获取商品类别失败");
                        }
                    }
                });

    }
    /**
     * Reads the all-goods list from the cache off the main thread; onPostExecute then runs on the
     * main thread and hands the result to showAllGoods.
     */
    private  class CacheGoodsAllAsyncTask extends AsyncTask{
        @Override
        protected Object doInBackground(Object[] params) {
            return loadAllFromCache((String[]) params);
        }
        @Override
        protected void onPostExecute(Object o) {
            showAllGoods((ArrayList<GoodsListBean.AllGoodsBeans>) o);
        }
        /**
         * Reads the search_goods key directly; the key passed to execute is not used here.
         */
        protected ArrayList<GoodsListBean.AllGoodsBeans> loadAllFromCache(String... params) {
            // 读取本地数据:其他商品列表
            // 查询缓存
            @SuppressWarnings("unchecked")
            ArrayList<GoodsListBean.AllGoodsBeans> list_all = (ArrayList<GoodsListBean.AllGoodsBeans>) cache.getAsObject("search_goods");
            return list_all;
        }
        /**
         * Only a non-empty cached list replaces goodsList, and only while no page has come from
         * the network. A null or empty cache leaves the current list and adapter as they are.
         */
        protected void showAllGoods(ArrayList<GoodsListBean.AllGoodsBeans> list_all) {
            super.onPostExecute(list_all);

            if (list_all != null && list_all.size() > 0 && goodsList != null && goodsList.isEmpty()) {
                goodsList = list_all;
                goodsAdapter = new GoodsRecyAdapter(activity, goodsList);
                // If the field has been cleared, the recycler is looked up again in rootView
                // before the adapter is set.
                if(goodsListRecycler==null)
                    goodsListRecycler= (RecyclerView)rootView.findViewById(R.id.goods_list_recycler);
                goodsListRecycler.setAdapter(goodsAdapter);
            }
        }
        /**
         * After cancel(true) from onDestroyView, this runs in place of onPostExecute, so no cached
         * list is applied to a destroyed view.
         */
        @Override
        protected void onCancelled() {
            super.onCancelled();

        }

    }
    /**
     * Reads the cached category list under the key given to execute, off the main thread, and
     * shows it on the main thread through showCategories.
     */
    private class CacheGoodsNewAsyncTask extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] params) {
            return loadCategoriesFromCache((String[]) params);
        }
        @Override
        protected void onPostExecute(Object o) {
            showCategories((ArrayList<GoodsCategoryBean.DataBean.ChildrenBean>) o);
        }

        /**
         * params[0] is the cache key; requestCategories passes getChildren_category.
         */
        protected ArrayList<GoodsCategoryBean.DataBean.ChildrenBean> loadCategoriesFromCache(String... params) {
            @SuppressWarnings("unchecked")
            ArrayList<GoodsCategoryBean.DataBean.ChildrenBean> list = (ArrayList<GoodsCategoryBean.DataBean.ChildrenBean>) cache.getAsObject(params[0]);
            return list;
        }
        /**
         * Sets a new category adapter from whatever the cache returned, null included, replacing
         * any adapter fetchCategories already set. Clicks open the same category URL as on the
         * network path.
         */
        protected void showCategories(ArrayList<GoodsCategoryBean.DataBean.ChildrenBean> list_all) {
            super.onPostExecute(list_all);
            final ArrayList<GoodsCategoryBean.DataBean.ChildrenBean> list = list_all;
            // 创建适配器
            final StoreCategoryRecyAdapter adapter = new StoreCategoryRecyAdapter(activity, list);
            if (goodsCategoryRecycler != null) {
                goodsCategoryRecycler.setAdapter(adapter);
            }
            // 设置点击事件的监听
            adapter.setOnItemClickListener(new StoreCategoryRecyAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(View view, int position, GoodsCategoryBean.DataBean.ChildrenBean bean) {
                    // 进入商品分类列表页面
                    Intent intent_detail = new Intent(activity, WebViewActivity.class);
                    intent_detail.putExtra("webUrl", RequestFactory.getRequestFactory().socketServerH5 + "home/gk/mall/list/" + bean.getCatid());
                    activity.startActivity(intent_detail);

                }

            });

        }
        /**
         * As in the other task, after cancel(true) this runs instead of onPostExecute.
         */
        @Override
        protected void onCancelled() {
            super.onCancelled();

        }

    }

    /**
     * 获取新品或者折扣商品信息
     */
    private void fetchGoodsByType(final String type) {
        // "new" gives mark 0 and "discount" gives mark 1; any other type keeps 0 and is handled
        // like "new". The mark picks the adapter mode, recycler, cache key and header below.
        int mark = 0;
        if ("new".equals(type)) {
            mark = 0;
        } else if ("discount".equals(type)) {
            mark = 1;
        }
        final int finalMark = mark;

        Map<String, Object> map = new HashMap<>();
        // The body sent is {"type":"new"} or {"type":"discount"}.
        map.put("type", type);
        String param = JSON.toJSONString(map);

        LogUtils.logInfoWithTag("StoreActivity", "获取折扣商品param：" + param);

        OkHttpClientManager.postJson(RequestFactory.getRequestFactory().socketServerPhp + "mall/decoration/search_thenew_goods.php", param,
                new MyResultCallback<GoodsNewBean>() {

                    @Override
                    public void onError(Request request, Exception e) {
                        LogUtils.logError("StoreActivity", "获取折扣商品错误:" + (request != null ? JSON.toJSONString(request) : "返回数据为空"));
                        e.printStackTrace();
                        // On failure the cached list for this type is shown again.
                        showCachedGoods(type);
                    }

                    @Override
                    public void onResponse(GoodsNewBean response) {
                        LogUtils.logVerbose("StoreActivity", "获取折扣商品成功的数据:" + JSON.toJSONString(response));

                        // A null response or status gives a toast; codes other than 0 and 1 change
                        // nothing.
                        if (response != null && response.getStatus() != null) {
                            switch (response.getStatus().getCode()) {
                                case 0:// 返回数据成功。
                                    // 获取数据
                                    final ArrayList<GoodsNewBean.GoodsBean> list = response.getData();
                                    // 创建适配器
                                    final GoodsRecyAdapter adapter = new GoodsRecyAdapter(activity, list, finalMark);
                                    // 显示列表
                                    if (list != null && list.size() > 0) {
                                        // A non-empty list replaces the adapter and is stored
                                        // under the key showCachedGoods reads for this type.
                                        switch (finalMark) {
                                            case 0:
                                                if (goodsNewRecycler != null) {
                                                    goodsNewRecycler.setAdapter(adapter);
                                                }
                                                // 添加缓存
                                                cache.put("search_thenew_goods_new", list);
                                                break;
                                            case 1:
                                                if (goodsDiscountRecycler != null) {
                                                    goodsDiscountRecycler.setAdapter(adapter);
                                                }
                                                // 添加缓存
                                                cache.put("search_thenew_goods_discount", list);
                                                break;
                                        }

                                    } else {
                                        // 设置商品数据为空
                                        switch (finalMark) {
                                            // An empty list hides the section header. For new
                                            // goods the previous adapter stays; for discount goods
                                            // the empty adapter is also set, replacing the cached
                                            // one.
                                            case 0:
                                                if (tvGoodsNew != null) {
                                                    // 新品推荐
                                                    tvGoodsNew.setVisibility(View.GONE);
                                                }
                                                break;
                                            case 1:
                                                if (goodsDiscountRecycler != null) {
                                                    // 特惠商品
                                                    tvGoodsDiscount.setVisibility(View.GONE);
                                                    goodsDiscountRecycler.setAdapter(adapter);
                                                }
                                                break;
                                        }

                                    }

                                    break;
                                // Code 1 only hides the header and leaves the adapter as it was.
                                case 1:// 返回数据失败。
                                    // 设置商品数据为空
                                    switch (finalMark) {
                                        case 0:
                                            if (tvGoodsNew != null) {
                                                // 新品推荐
                                                tvGoodsNew.setVisibility(View.GONE);
                                            }
                                            break;
                                        case 1:
                                            if (tvGoodsDiscount != null) {
                                                // 折扣商品
                                                tvGoodsDiscount.setVisibility(View.GONE);
                                            }
                                            break;
                                    }
                                    break;
                            }

                        } else {
                            ToastUtils.showShortToast(activity, "获取折扣商品失败");
                        }
                    }
                });
    }

    /**
     * 获取多个商品信息
     */
    private void fetchGoodsPage(final int currentPage, int number) {
        // The parameter currentPage shadows the field, which moves forward only once a non-empty
        // page arrives. For page 2 the body is {"page":2,"number":6}.
        loadingPage = true;
        Map<String, Object> map = new HashMap<>();
        map.put("page", currentPage);
        map.put("number", number);
        String param = JSON.toJSONString(map);

        LogUtils.logInfoWithTag("StoreActivity", "获取批量商品param：" + param);

        OkHttpClientManager.postJson(RequestFactory.getRequestFactory().socketServerPhp + "mall/decoration/search_goods.php", param,
                new MyResultCallback<GoodsListBean>() {

                    @Override
                    public void onError(Request request, Exception e) {
                        // Cleared so a later bottom scroll can ask again; currentPage is
                        // unchanged, so it asks for the same page.
                        loadingPage = false;
                        LogUtils.logError("StoreActivity", "获取批量商品错误:" + (request != null ? JSON.toJSONString(request) : "返回数据为空"));
                        e.printStackTrace();
                        // Falls back to the cache, which is applied only while goodsList is empty.
                        requestAllGoods();
                    }

                    @Override
                    public void onResponse(GoodsListBean response) {
                        // Cleared before anything else, so the next bottom scroll is allowed
                        // whatever the response holds.
                        loadingPage = false;
                        if (response != null) {
                            LogUtils.logVerbose("StoreActivity", "获取批量商品成功的数据:" + JSON.toJSONString(response));
                            // 获取数据
                            final ArrayList<GoodsListBean.AllGoodsBeans> list = response.getList();
                            // An empty or missing list changes nothing, and since currentPage
                            // stays the same, the next scroll asks for the same page again.
                            if (list != null && list.size() > 0) {
                                if (goodsList != null) {
                                    // Pages accumulate in memory and in the cache. After pages 1
                                    // to 3 of 6 items each, up to 18 items are shown and stored.
                                    // Page 1 starts afresh, dropping the cached pages shown first.
                                    if (currentPage == 1) {
                                        goodsList = new ArrayList<>();
                                    }
                                    goodsList.addAll(list);
                                    // The field has to be set through the outer instance because
                                    // the parameter has the same name; onScrolledToBottom then
                                    // asks for the page after this one.
                                    TabMCStoreFragment.this.currentPage = currentPage;
                                    // 创建适配器
                                    goodsAdapter = new GoodsRecyAdapter(activity, goodsList);
                                    // Same fallback lookup in rootView as in showAllGoods.
                                    if(goodsListRecycler==null)
                                        goodsListRecycler= (RecyclerView)rootView.findViewById(R.id.goods_list_recycler);
                                    // 显示列表
                                    goodsListRecycler.setAdapter(goodsAdapter);
                                    // 添加缓存
                                    cache.put("search_goods", goodsList);
                                }

                            }
                        } else {
                            // A null response only gives a toast; goodsList and currentPage stay
                            // as they were.
                            ToastUtils.showShortToast(activity, "获取批量商品失败");
                        }
                    }
                });
    }

    /**
     * The base class builds the view; binding here keeps the Unbinder that onDestroyView releases.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this,rootView);
        return rootView;
    }

    /**
     * Cancelling the tasks keeps their cached results from reaching the destroyed view. Unbind
     * then sets the bound view fields to null, which is why the network callbacks check views for
     * null before use. This relies on initData having started one task of each kind.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        cacheGoodsNewTask.cancel(true);
        cacheGoodsAllTask.cancel(true);
        cacheGoodsNewTask =null;
        cacheGoodsAllTask =null;
        unbinder.unbind();

    }
}
