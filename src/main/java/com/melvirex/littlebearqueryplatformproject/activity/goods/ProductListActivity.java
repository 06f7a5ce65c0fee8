/*
 * Shows a paged, pull-to-refresh grid of products from the search_goods endpoint in one of two
 * modes chosen by the "mark" extra: an add mode, where several products are picked and confirmed
 * together, and a change mode, where one product replaces a material. Every product response goes
 * through the handler with the load flag as the message code: 0 rebuilds the adapter, 1 and 2
 * merge pull-down and pull-up pages, and 3 replaces the list with search results. The handler is
 * also given to the adapter and the selection dialog, and its codes 4 to 7 handle change
 * confirmation, selection, an external page and favourite toggles. productList, productIds and
 * pageIndex are shared state, and the search, category and filter paths clear them before
 * reloading page 1. Filter, search and confirm screens report back through onActivityResult by
 * result code, which updates conditions, keyword or category and reloads.
 */
package com.melvirex.littlebearqueryplatformproject.activity.goods;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.activity.coast_statement.SearchAcitvity;
import com.melvirex.littlebearqueryplatformproject.activity.homepage.MainActivity;
import com.melvirex.littlebearqueryplatformproject.activity.personal_center.PersonalCenterActivity;
import com.melvirex.littlebearqueryplatformproject.adapter.goods.ProductListAdapter;
import com.melvirex.littlebearqueryplatformproject.base.BaseActivity;
import com.melvirex.littlebearqueryplatformproject.base.MyResultCallback;
import com.melvirex.littlebearqueryplatformproject.base.NotLogin;
import com.melvirex.littlebearqueryplatformproject.controler.OkHttpClientManager;
import com.melvirex.littlebearqueryplatformproject.model.bean.goods.CategoryBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.goods.FavoriteGoods;
import com.melvirex.littlebearqueryplatformproject.model.bean.goods.GetAllFavoriteList;
import com.melvirex.littlebearqueryplatformproject.model.bean.goods.GoodsDetailBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.goods.GoodsPropertyBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.goods.GoodsSpecBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.homepage.product.GetProductConditionsParameter;
import com.melvirex.littlebearqueryplatformproject.model.bean.homepage.product.GetProductParameter;
import com.melvirex.littlebearqueryplatformproject.model.bean.homepage.product.GetProductPropertiesParameter;
import com.melvirex.littlebearqueryplatformproject.model.bean.homepage.product.GetProductSpecsParameter;
import com.melvirex.littlebearqueryplatformproject.model.bean.homepage.product.ProductEntity;
import com.melvirex.littlebearqueryplatformproject.model.bean.homepage.product.ProductRequestCallBackBean;
import com.melvirex.littlebearqueryplatformproject.model.client.RequestFactory;
import com.melvirex.littlebearqueryplatformproject.model.utils.LogUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.StrUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.ToastUtils;
import com.melvirex.littlebearqueryplatformproject.view.dialog.MissingMsgDialog;
import com.melvirex.littlebearqueryplatformproject.view.dialog.SelectProductDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Request;

public class ProductListActivity extends BaseActivity {

	@BindView(R.id.title_back_img_layout)
	LinearLayout titleBackImgLayout;
	@BindView(R.id.title_layout_tv)
	TextView titleLayoutTv;
	@BindView(R.id.title_right_img_one)
	ImageView titleRightImgOne;
	@BindView(R.id.title_right_img_two)
	ImageView titleRightImgTwo;
	@BindView(R.id.product_list_search_layout)
	LinearLayout productListSearchLayout;
	@BindView(R.id.product_list_price_ll)
	LinearLayout productListPriceLl;
	@BindView(R.id.product_list_lv)
	PullToRefreshGridView productListLv;
	@BindView(R.id.product_list_main_layout)
	LinearLayout productListMainLayout;
	@BindView(R.id.add_goods_number_tv)
	TextView addGoodsNumberTv;
	@BindView(R.id.add_goods_select_num_layout)
	LinearLayout addGoodsSelectNumLayout;
	@BindView(R.id.add_goods_confirm_add_layout)
	FrameLayout addGoodsConfirmAddLayout;
	/**
	 * Pixel offset by which the main layout slides up before the search screen opens; case 100 of
	 * onActivityResult slides it back by the same amount, so it is set only when the search bar is
	 * clicked.
	 */
	private float searchLayoutTop;
	private int searchLayoutHeight;
	private ProductListAdapter adapter;
	private int openMode;  //0代表更换商品的商品列表，1代表添加商品的商品列表
	private long demandAreaId;  //需求区块id
	private long budgetId; //需求id
	private long materialId; //材料id
	private SelectProductDialog selectProductDialog;
	private MissingMsgDialog missingMsgDialog;
	/**
	 * Brand, property and spec filter sent with every load; it is replaced by a fresh empty object
	 * when a category (111) or filter (109) result arrives.
	 */
	private GetProductConditionsParameter conditions = new GetProductConditionsParameter();
	private List<GoodsPropertyBean> propertyList = new ArrayList<>();
	private List<GoodsSpecBean> specList = new ArrayList<>();
	private ArrayList<ProductEntity> productList = new ArrayList<>();
	/**
	 * Products confirmed through the selection dialog in add mode; its size is what
	 * addGoodsNumberTv shows, and the whole list is handed to the confirm screen.
	 */
	private ArrayList<ProductEntity> selectedProducts = new ArrayList<>();
	/**
	 * Ids, as strings, of every product already in productList; mergeProducts skips any id found
	 * here, so it has to be cleared together with productList whenever the list is reset.
	 */
	private Set<String> productIds = new HashSet<>();
	/**
	 * Next page to request; it starts at 1, is reset to 1 by pull-down, search and filters, and is
	 * advanced only by the product response handler.
	 */
	int pageIndex = 1;
	private int pageSize = 10;
	private long categoryId = 0; //商品列表所属的分类id
	private String keyword = null;   //搜索商品列表的商品名称
	private List<Integer> goodsIds = null;//筛选商品时商品id的集合
	private List<FavoriteGoods> favoriteGoods = new ArrayList<>(); //得到整个用户的商品收藏列表

	/**
	 * Category last chosen in the filter screen, sent back to that screen so it reopens with the
	 * same choice; it stays null until the first filter result.
	 */
	CategoryBean category;

	/**
	 * Relies on ButterKnife having bound the views and on openMode already being read, which is
	 * the order onCreate uses.
	 */
	public void initViews() {
		missingMsgDialog = new MissingMsgDialog(ProductListActivity.this, "提示", "未查询到商品");
		Window dialogWindow = this.missingMsgDialog.getWindow();
		dialogWindow.setGravity(Gravity.CENTER);
		// Only add mode shows the selected-count bar, starting at 0.
		if (openMode == 1) {
			titleLayoutTv.setText("添加商品");
			addGoodsSelectNumLayout.setVisibility(View.VISIBLE);
			addGoodsNumberTv.setText("0");
		} else {
			titleLayoutTv.setText("更换商品");
			addGoodsSelectNumLayout.setVisibility(View.GONE);
		}

		//设置listView为空时提示
		TextView emptyView = new TextView(this);
		emptyView.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		emptyView.setText("查询结果为空");
		emptyView.setGravity(Gravity.CENTER);
		emptyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		emptyView.setVisibility(View.GONE);
		((ViewGroup) productListLv.getParent()).addView(emptyView);
		productListLv.setEmptyView(emptyView);
		productListLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
			/**
			 * 下拉刷新
			 * @param pullToRefreshBase
			 */
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<GridView> pullToRefreshBase) {
				// Pull-down restarts at page 1 without clearing productList or productIds, so
				// mergeProducts appends only products whose ids are not shown yet.
				pageIndex = 1;
				loadProducts(1, pageIndex, pageSize, categoryId, keyword, goodsIds);
			}

			/**
			 * 上拉加载
			 * @param pullToRefreshBase
			 */
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<GridView> pullToRefreshBase) {
				// Pull-up asks for the current pageIndex, which the previous response already
				// advanced if it reported more pages.
				loadProducts(2, pageIndex, pageSize, categoryId, keyword, goodsIds);
			}
		});
		productListLv.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载");
		productListLv.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载");
		productListLv.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载更多");
		productListLv.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新");
		productListLv.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在刷新");
		productListLv.getLoadingLayoutProxy(true, false).setReleaseLabel("松手我要刷新了");

		// Both pull directions stay enabled until the first response; handler case 0 narrows this
		// to pull-from-start when fewer than a page of products are shown.
		productListLv.setMode(PullToRefreshBase.Mode.BOTH);
		// An empty list is shown until the first load answers, so a pull or search after a
		// failed first load has an adapter to fill.
		adapter = new ProductListAdapter(ProductListActivity.this, productList, handler);
		productListLv.setAdapter(adapter);
	}

	public void setListeners() {
		titleBackImgLayout.setOnClickListener(new MyListener());
		titleRightImgOne.setOnClickListener(new MyListener());
		titleRightImgTwo.setOnClickListener(new MyListener());
		addGoodsConfirmAddLayout.setOnClickListener(new MyListener());
		productListLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Tapping a selected product deselects it locally without a dialog; tapping an
				// unselected one opens the selection dialog with its grid position, and handler
				// code 5 is what later marks that position selected.
				ProductEntity entity = productList.get(position);
				if (entity.isSelected()) {
					selectedProducts.remove(entity);
					addGoodsNumberTv.setText("" + selectedProducts.size());
					productList.get(position).setIsSelected(false);
					adapter.setProducts(productList);
					adapter.notifyDataSetChanged();
				} else {
					//展示选择商品弹框
					selectProductDialog = new SelectProductDialog(
							ProductListActivity.this, entity, materialId, openMode, demandAreaId,budgetId, handler, position);
					Window dialogWindow = selectProductDialog.getWindow();
					dialogWindow.setGravity(Gravity.BOTTOM); //弹框显示在底部
					dialogWindow.setWindowAnimations(R.style.AnimBottom); //添加动画
					selectProductDialog.show();
				}
			}
		});
		productListPriceLl.setOnClickListener(new MyListener());
		productListSearchLayout.setOnClickListener(new MyListener());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_list);
		ButterKnife.bind(this);
		// "mark" defaults to 1, so an intent without it opens add mode and skips the bundle; mode
		// 0 expects a "bundle" extra whose ids fall back to 0 when absent.
		openMode = getIntent().getIntExtra("mark", 1);
		if (openMode == 0) { //说明是更换商品
			Bundle bundle = getIntent().getBundleExtra("bundle");
			demandAreaId = bundle.getLong("demandAreaId", 0);
			budgetId = bundle.getLong("budgetId", 0);
			// In change mode the list starts filtered to the category given as "cid"; in add mode
			// categoryId stays 0.
			categoryId = bundle.getLong("cid", 0);
			materialId = bundle.getLong("materialId", 0);
		} else if (openMode == 1) { //说明是添加商品

		}
		initViews();
		setListeners();
		// loadFavorites fills favoriteGoods, which each page response reads to mark collected
		// products; only pages handled after it is filled get those marks.
		loadFavorites();
		// Flag 0 is the initial load, and a null id list means no goods-id filter is sent.
		loadProducts(0, pageIndex, pageSize, categoryId, keyword, null);
	}

	/**
	 * Serialises a GetProductParameter with the shared conditions and posts it; refresh_flag
	 * becomes the handler message code, so flags 0 to 3 match handler cases 0 to 3.
	 */
	private void loadProducts(final int refresh_flag, int page, int number, long cid, String keyword, List<Integer> goodsIdList) {
		GetProductParameter parameter = new GetProductParameter();
		parameter.setCid(cid);
		parameter.setPage(page);
		parameter.setNumber(number);
		parameter.setKeyWord(keyword);
		if (goodsIdList != null) {
			parameter.setGoodsIdList(goodsIdList);
		}
		// Conditions go with every request, so pulls and searches keep the last filter.
		parameter.setConditions(conditions);
		String paramsJson = JSON.toJSONString(parameter);
		LogUtils.logError("JSON", paramsJson);
		OkHttpClientManager.postJson(RequestFactory.getRequestFactory().socketServerWww + "mall/decoration/search_goods.php",
				paramsJson, new MyResultCallback<ProductRequestCallBackBean>() {
					@Override
					public void onError(Request request, Exception e) {
						ToastUtils.showShortToast(ProductListActivity.this, "服务器繁忙或网络超时，请重试");
						// On failure only the pull indicator is stopped; pageIndex and the list
						// are unchanged, so the same page can be retried.
						productListLv.onRefreshComplete();
					}

					@Override
					public void onResponse(ProductRequestCallBackBean response) {
						//说明当前页面允许的商品数量少于pageSize，或者已经加载完所有的数据
						//都不增加PageIndex
						if (response.getCount() >= pageSize
								&& response.getPageIndex() != response.getPageTotal()) {
							pageIndex ++;
						}
						//这块是对请求到的商品列表进行处理，比较是不是已经被收藏了
						if (response.getList() != null
								&& response.getList().size() != 0) {
							List<ProductEntity> getDesignerList = response.getList();
							// Marks each product whose productId, parsed as a long, equals a
							// favourite's objectId; productId must be numeric, and the cost is
							// favourites times page size.
							for (int i = 0; i < favoriteGoods.size(); i++) {
								for (int j = 0; j < getDesignerList.size(); j++) {
									long toObjectId = favoriteGoods.get(i).getObjectId();
									long objectId = Long.valueOf(getDesignerList.get(j).getProductId());
									if (toObjectId == objectId) {
										getDesignerList.get(j).setIsCollection(true);
									}
								}
							}
						}
						// Each flag posts response.getList(), which may be null, as the message
						// object; every handler case checks for null before merging.
						switch (refresh_flag) {
							case 0: //正常加载
								Message _Msg = handler.obtainMessage(refresh_flag, response.getList());
								handler.sendMessage(_Msg);
								break;
							case 1: //下拉刷新
								Message refresh_Msg = handler.obtainMessage(refresh_flag, response.getList());
								handler.sendMessage(refresh_Msg);
								break;
							case 2: //上拉加载
								// End detection: when totalCount equals the number already shown,
								// for example 23 and 23, no message is sent, so the indicator is
								// stopped here.
								if (response.getTotalCount() == productList.size()) { //说明已经没数据了
									ToastUtils.showShortToast(ProductListActivity.this, "没有更多数据了");
									productListLv.onRefreshComplete();
									break;
								}
								Message loadmore_Msg = handler.obtainMessage(refresh_flag, response.getList());
								handler.sendMessage(loadmore_Msg);
								break;
							case 3: //筛选加载
								Message screen_Msg = handler.obtainMessage(refresh_flag, response.getList());
								handler.sendMessage(screen_Msg);
								// A search that returns nothing also opens the no-result dialog,
								// unless it is already showing.
								if ((response.getList() == null || response.getList().size() == 0)
										&& missingMsgDialog.isShowing() == false) { //说明筛选结果为空，展示弹框
									missingMsgDialog.show();
								}
								break;
						}
					}
				});
	}

	/**
	 * 得到整个用户的商品收藏列表
	 */
	private void loadFavorites() {
		//定义发送所需的数据
		Map<String, Object> list = new HashMap<>();
		// Requests the whole goods favourite list in one unpaged call, with favType selecting
		// goods favourites.
		list.put("favType", "FavType-goods");
		String paramJson = JSON.toJSONString(list);
		OkHttpClientManager.postJson(RequestFactory.getRequestFactory().socketServerWww + "home/user/favorite/getAllFavorites",
				paramJson, new MyResultCallback<GetAllFavoriteList>() {
					@Override
					public void onError(Request request, Exception e) {
						ToastUtils.showShortToast(ProductListActivity.this, "服务器繁忙或网络超时，请重试");
					}

					@Override
					public void onResponse(GetAllFavoriteList response) {
						// Status 3 sends the user to login, 0 stores the list, and any other code
						// shows the server's message.
						if (response.getStatus().getCode() == 3) {
							NotLogin.goToLogin(ProductListActivity.this);
						} else if (response.getStatus().getCode() == 0) {
							// Replaces rather than merges, and products already on screen are not
							// re-marked; only later pages use the new list.
							favoriteGoods = response.getData().getList();
						} else {
							ToastUtils.showShortToast(ProductListActivity.this, response.getStatus().getMsg());
						}
					}
				});
	}

	/**
	 * Appends each product whose id is not in productIds, recording the id first; both branches
	 * append at the end. Example: with productIds {"5","8"} and a batch of ids 8, 9, 9, only one 9
	 * is added. arrList must be non-null, which every handler case checks.
	 */
	public void mergeProducts(List<ProductEntity> arrList, int refresh_flag) {
		for (int i = 0; i < arrList.size(); i++) {
			String newId = "" + arrList.get(i).getProductId();
			if (!productIds.contains(newId)) {
				productIds.add(newId);
				if (refresh_flag != 2) {
					productList.add(arrList.get(i));
				} else {
					productList.add(productList.size(), arrList.get(i));
				}
			}
		}
	}

	/**
	 * Handler() binds to the looper of the thread that builds the activity, the main thread, so
	 * the list and view changes below run there.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message message) {
			Bundle bundle;
			switch (message.what) {
				case 0:
					if (message.obj != null) {
						mergeProducts((ArrayList) message.obj, 0);
					}
					// Counts the whole productList after merging: 7 products gives pull-from-start
					// only, which disables pull-up, while 10 or more keeps both directions.
					if (productList.size() < pageSize) { //说明这一页列表数据不满一页，不能上拉加载
						productListLv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
					} else {
						productListLv.setMode(PullToRefreshBase.Mode.BOTH);
					}
					// A first or reset load builds a new adapter; cases 1, 2, 3, 5 and 7 and the
					// result handling use the one initViews made until then.
					adapter = new ProductListAdapter(ProductListActivity.this, productList, handler);
					productListLv.setAdapter(adapter);
					break;
				case 1: //刷新
					if (message.obj != null) {
						mergeProducts((ArrayList<ProductEntity>) message.obj, 1);
					}
					adapter.setProducts(productList);
					adapter.notifyDataSetChanged();
					productListLv.onRefreshComplete();
					break;
				case 2:
					if (message.obj != null) {
						mergeProducts((ArrayList<ProductEntity>) message.obj, 2);
					}
					adapter.setProducts(productList);
					adapter.notifyDataSetChanged();
					productListLv.onRefreshComplete();
					break;
				case 3: //筛选
					// A search replaces the list, so both the list and the id set are cleared
					// first; otherwise earlier ids would block matching results from being merged.
					productList.clear();
					productIds.clear();
					if (message.obj != null) {
						mergeProducts((ArrayList) message.obj, 1);
					}
					adapter.setProducts(productList);
					adapter.notifyDataSetChanged();
					productListLv.onRefreshComplete();
					break;
				case 4: //确认更换弹出东西的回调
					// Forwards the dialog's bundle to the change-confirm screen; its result comes
					// back through onActivityResult by result code.
					bundle = message.getData();
					Intent intent_to_goodslist = new Intent(ProductListActivity.this,
							ProductConfirmChangeActivity.class);
					intent_to_goodslist.putExtra("bundle", bundle);
					startActivityForResult(intent_to_goodslist, 106);
					break;
				case 5: //选择商品之后的回调
					Bundle bundle_selected = message.getData();
					// The bundle carries the detail bean, the entity and its grid position;
					// setmeals are copied from the detail onto the entity before it joins
					// selectedProducts, and position refers to productList as it was when the
					// dialog opened.
					GoodsDetailBean goodsDetailBean = (GoodsDetailBean) bundle_selected.getSerializable("goodsDetailBean");
					ProductEntity entity1 = (ProductEntity) bundle_selected.getSerializable("productEntity");
					int position = bundle_selected.getInt("position");
					if (goodsDetailBean != null) {
						entity1.setSetmeals(goodsDetailBean.getSetmeals());
					}
					productList.get(position).setIsSelected(true);
					adapter.setProducts(productList);
					adapter.notifyDataSetChanged();
					selectedProducts.add(entity1);
					addGoodsNumberTv.setText("" + selectedProducts.size());
					break;
				case 6: //跳京东
					// Opens a detail page with only the jd_url string from the message bundle.
					Intent intent_to_jdurl = new Intent(ProductListActivity.this,
							ShowJDGoodsMsgActivity.class);
					intent_to_jdurl.putExtra("jd_url", message.getData().getString("jd_url"));
					startActivity(intent_to_jdurl);
					break;
				case 7: //收藏状态变化
					Bundle bundle_goods = message.getData();
					// Mirrors a favourite toggle onto the list entry at the given position, so
					// later setProducts calls keep it.
					boolean followStatus = bundle_goods.getBoolean("collectionStatus");
					int position_goods = bundle_goods.getInt("position");
					productList.get(position_goods).setIsCollection(followStatus);
					adapter.setProducts(productList);
					adapter.notifyDataSetChanged();
					break;
			}
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Dispatches on the result code the child screen set, not on requestCode; codes 106 and
		// 108 are passed on to this screen's caller, as 105 and 108 with the original intent, and
		// then it finishes.
		switch (resultCode) {
			case 106: //更换商品完成按钮
				setResult(105, getIntent());
				finish();
				break;
			case 107:  //清空选中商品
				// Clears the selection both in selectedProducts and in each entity's flag, so the
				// grid and the count of 0 agree.
				selectedProducts.clear();
				for (int i = 0; i < productList.size(); i++) {
					productList.get(i).setIsSelected(false);
				}
				adapter.setProducts(productList);
				adapter.notifyDataSetChanged();
				addGoodsNumberTv.setText("" + selectedProducts.size());
				break;
			case 108:
				setResult(108, getIntent());
				finish();
				break;
			case 100: //从搜索页面返回
				// Reverses the search-click animation, sliding from -searchLayoutTop back to 0; an
				// empty keyword keeps the list and the old keyword, and data must be non-null.
				TranslateAnimation animation = new TranslateAnimation(0.0f, 0.0f, -searchLayoutTop, 0.0f);
				animation.setDuration(500);
				animation.setFillAfter(true);
				productListMainLayout.startAnimation(animation);
				if (!StrUtils.isEmpty(data.getStringExtra("keyword"))) {
					keyword = data.getStringExtra("keyword");
					// productIds is not cleared here; handler case 3 clears it together with the
					// list before merging the search results.
					selectedProducts.clear();
					productList.clear();
					pageIndex = 1;
					loadProducts(3, pageIndex, pageSize, categoryId, keyword, goodsIds);
				}
				break;
			case 111: //按分类筛选后返回
				// A category result sets the new cid and an optional goods-id list and drops
				// property and spec conditions, but keeps the keyword.
				categoryId = data.getBundleExtra("bundle").getLong("cid");
				goodsIds = (List<Integer>) data.getBundleExtra("bundle").getSerializable("goodsIdList");
				conditions = new GetProductConditionsParameter();
				productList.clear();
				productIds.clear();
				pageIndex = 1;
				loadProducts(0, pageIndex, pageSize, categoryId, keyword, goodsIds);
				break;
			case 109: //价格筛选完成
				// The category, property list and spec list are kept in fields so the next visit
				// to the filter screen reopens with the same choices.
				category = (CategoryBean) data.getBundleExtra("bundle").getSerializable("categoryBean");
				propertyList = (List<GoodsPropertyBean>) data.getBundleExtra("bundle").getSerializable("propertyList");
				specList = (List<GoodsSpecBean>) data.getBundleExtra("bundle").getSerializable("specList");
				if (category != null) {
					categoryId = (category.getCatid());
				}
				conditions = new GetProductConditionsParameter();
				// Entry 0 of propertyList is the brand when the filter added its brand row (no id);
				// the properties follow it.
				int firstProperty = 0;
				if (propertyList.size() > 0 && propertyList.get(0).getId() == null) {
					firstProperty = 1;
					if (!StrUtils.isEmpty(propertyList.get(0).getSelected_property())) {
						conditions.setBrand(propertyList.get(0).getSelected_property());
					}
				}
				// Example: a property with selection "oak" and items pine (id 4) and oak (id 7)
				// gets value id 7; with no matching item the parameter is still added with only
				// its property id and name. Each id must parse as a long.
				if (propertyList.size() > firstProperty) {
					List<GetProductPropertiesParameter> properties = new ArrayList<>();
					for (int k = firstProperty; k < propertyList.size(); k++) {
						if (!StrUtils.isEmpty(propertyList.get(k).getSelected_property())) {
							GetProductPropertiesParameter propertiesParameter = new GetProductPropertiesParameter();
							propertiesParameter.setPropertyId(Long.valueOf(propertyList.get(k).getId()));
							propertiesParameter.setPropertyName(propertyList.get(k).getName());
							for (int j = 0; j < propertyList.get(k).getPropertyItemList().size(); j++) {
								if (propertyList.get(k).getSelected_property().equals(
										propertyList.get(k).getPropertyItemList().get(j).getName())) {
									propertiesParameter.setPropertyValueId(Long.valueOf(propertyList.get(k).getPropertyItemList().get(j).getId()));
									propertiesParameter.setPropertyValueName(propertyList.get(k).getPropertyItemList().get(j).getName());
								}
							}
							properties.add(propertiesParameter);
						}
					}
					conditions.setProperties(properties);
				}
				// Specs are built the same way from selectedName; specList may be null here, while
				// propertyList is read without a check.
				if (specList != null && specList.size() > 0) {
					List<GetProductSpecsParameter> specs = new ArrayList<>();
					for (int i = 0; i < specList.size(); i++) {
						if (!StrUtils.isEmpty(specList.get(i).getSelectedName())) {
							GetProductSpecsParameter specsParameter = new GetProductSpecsParameter();
							specsParameter.setSpecId(Long.valueOf(specList.get(i).getSpec_id()));
							specsParameter.setSpecName(specList.get(i).getName());
							for (int j = 0; j < specList.get(i).getSpecItemList().size(); j++) {
								if (specList.get(i).getSelectedName().equals(specList.get(i).getSpecItemList().get(j).getName())) {
									specsParameter.setSpecValueId(Long.valueOf(specList.get(i).getSpecItemList().get(j).getId()));
									specsParameter.setSpecValueName(specList.get(i).getSpecItemList().get(j).getName());
								}
							}
							specs.add(specsParameter);
						}

					}
					conditions.setSpecs(specs);
				}
				// Resets the list, ids and page, then reloads with flag 0, which also builds a new
				// adapter.
				productList.clear();
				productIds.clear();
				pageIndex = 1;
				loadProducts(0, pageIndex, pageSize, categoryId, keyword, goodsIds); //请求网络
				break;
			default:
				break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private class MyListener implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			switch (view.getId()) {
				case R.id.title_back_img_layout:
					onBackPressed();
					break;
				case R.id.title_right_img_one:
					startActivity(new Intent(ProductListActivity.this, MainActivity.class));
					break;
				case R.id.title_right_img_two:
					startActivity(new Intent(ProductListActivity.this, PersonalCenterActivity.class));
					break;
				case R.id.product_list_search_layout:
					// Records the search bar's top, then slides the main layout up by that amount
					// over 500 ms; fillAfter holds it there until case 100 slides it back, and the
					// search screen opens only when the slide ends.
					searchLayoutTop = productListSearchLayout.getTop();
					searchLayoutHeight = productListSearchLayout.getHeight();
					TranslateAnimation animation = new TranslateAnimation(0.0f, 0.0f, 0.0f, -searchLayoutTop);
					animation.setDuration(500);
					animation.setFillAfter(true);
					animation.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {
						}

						@Override
						public void onAnimationRepeat(Animation animation) {
						}

						@Override
						public void onAnimationEnd(Animation animation) {
							Intent intent = new Intent();
							intent.setClass(getApplicationContext(), SearchAcitvity.class);
							startActivityForResult(intent, 100);
							overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
						}
					});
					productListMainLayout.startAnimation(animation);
					break;
				case R.id.product_list_price_ll:
					Intent intent = new Intent(ProductListActivity.this, ProductScreenDialogActivity.class);
					Bundle bundle_screen = new Bundle();
					// Sends the current filter state so the screen shows the previous choices; its
					// result comes back as result code 109.
					bundle_screen.putSerializable("categoryBean", category);
					bundle_screen.putSerializable("propertyList", (Serializable) propertyList);
					bundle_screen.putSerializable("specList", (Serializable) specList);
					intent.putExtra("bundle", bundle_screen);
					startActivityForResult(intent, 109);
					overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);
					break;
				case R.id.add_goods_confirm_add_layout:
					// At least one selected product is required; the list goes to the confirm
					// screen, whose result code 107 clears the selection here.
					if (selectedProducts != null && selectedProducts.size() > 0) {
						Intent intent_to_confirm_add = new Intent(ProductListActivity.this,
								ConfirmAddGoodsActivity_Copy.class);
						Bundle bundle = new Bundle();
						bundle.putSerializable("selected_list", selectedProducts);
						intent_to_confirm_add.putExtra("bundle", bundle);
						startActivityForResult(intent_to_confirm_add, 107);
					} else {
						ToastUtils.showShortToast(ProductListActivity.this, "请选择商品");
					}
					break;
				default:
					break;
			}
		}
	}
}
