/*
 * Shows a paged, pull-to-refresh list of designers for a quote, so the user can pick one to
 * replace the current designer. Each designer page request carries a refresh_flag that decides how
 * its result is merged. The page is posted to refreshHandler, which updates the shared
 * designerList, designerIds, nextPage and adapter. A separate follow-list request marks followed
 * designers. Price options come from a cached or fetched JSON string. Search runs in a separate
 * screen, and the keyword it returns is reused for later pulls. Tapping a row opens a change
 * dialog, and confirming it posts the change, then finishes with result 101.
 */
package com.melvirex.littlebearqueryplatformproject.activity.coast_statement;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.activity.homepage.MainActivity;
import com.melvirex.littlebearqueryplatformproject.activity.personal_center.PersonalCenterActivity;
import com.melvirex.littlebearqueryplatformproject.adapter.coast_statement.DesignerListAdapter;
import com.melvirex.littlebearqueryplatformproject.base.BaseApplication;
import com.melvirex.littlebearqueryplatformproject.base.MyResultCallback;
import com.melvirex.littlebearqueryplatformproject.base.NotLogin;
import com.melvirex.littlebearqueryplatformproject.controler.OkHttpClientManager;
import com.melvirex.littlebearqueryplatformproject.controler.manager.RequestManager;
import com.melvirex.littlebearqueryplatformproject.http.HttpUtils;
import com.melvirex.littlebearqueryplatformproject.model.bean.homepage.GetAllFollowList;
import com.melvirex.littlebearqueryplatformproject.model.bean.homepage.designer.AllDesignerListCallBackBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.homepage.designer.DesignerPriceScreenCallBackBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.vo.DesignerListVO;
import com.melvirex.littlebearqueryplatformproject.model.bean.vo.FollowVO;
import com.melvirex.littlebearqueryplatformproject.model.client.RequestFactory;
import com.melvirex.littlebearqueryplatformproject.model.db.Settings;
import com.melvirex.littlebearqueryplatformproject.model.utils.StrUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.ToastUtils;
import com.melvirex.littlebearqueryplatformproject.view.dialog.ChangeDesignerDialog;
import com.melvirex.littlebearqueryplatformproject.view.dialog.DesignerPriceDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Request;

public class RelpaceDesignerActivity extends Activity {

    @BindView(R.id.title_layout_tv)
    TextView titleLayoutTv;
    /**
     * Label passed to the price dialog every time it opens; it is only assigned here.
     */
    private String defaultPriceLabel = "不限";
    /**
     * Price code sent as designerPrice in every list request. A price choice sets it, and it is
     * kept across searches, pull-down and pull-up.
     */
    private String designerPriceMark = "";
    /**
     * Keyword of the current search, or null. Pull-down and pull-up send it as keyword.
     */
    private String searchKeyword;

    private ArrayList<DesignerListVO> designerList = new ArrayList<>();
    /**
     * Options for the price dialog. parsePriceList replaces this list and puts a default option
     * first. Until that runs, the dialog gets this empty list.
     */
    List<DesignerPriceScreenCallBackBean.DataEntity.DicsEntity> priceDics = new ArrayList<>();
    /**
     * Ids of every designer already in designerList, kept as strings. A designer that shows up
     * again on a later page is skipped. The search and filter path (what 3) and pull-down (what 1)
     * clear this set, together with designerList.
     */
    private Set<String> designerIds = new HashSet<>();
    /**
     * Page number for the next list request. Each successful response sets it from the pager's
     * nextPage. Pull-down, a search result and a price choice set it back to 1.
     */
    int nextPage = 1;
    /**
     * Page size for every request. After the first page it is also the threshold that decides
     * whether pull-up stays enabled.
     */
    private int pageSize = 10;
    @BindView(R.id.designer_list_lv)
    PullToRefreshListView designerListLv;
    DesignerListAdapter adapter;
    private DesignerPriceDialog priceDialog;
    private ChangeDesignerDialog changeDesignerDialog;
    @BindView(R.id.title_right_img_two)
    ImageView titleRightImgTwo;
    @BindView(R.id.title_back_img_layout)
    LinearLayout titleBackImgLayout;
    @BindView(R.id.title_right_img_one)
    ImageView titleRightImgOne;
    @BindView(R.id.toolbar)
    LinearLayout toolbar;
    @BindView(R.id.replace_designer_price_img)
    ImageView replaceDesignerPriceImg;
    @BindView(R.id.replace_designer_price_tv)
    TextView replaceDesignerPriceTv;
    @BindView(R.id.replace_designer_price_ll)
    LinearLayout replaceDesignerPriceLl;
    @BindView(R.id.replace_designer_search_layout)
    LinearLayout replaceDesignerSearchLayout;
    @BindView(R.id.relpace_designer_main_layout)
    LinearLayout relpaceDesignerMainLayout;
    /**
     * Top of the search bar at the moment it is tapped. The main layout slides up by this amount
     * and slides back by the same amount in onActivityResult.
     */
    private float searchLayoutTop;
    private int searchLayoutHeight;
    /**
     * Fee read from the launching intent's "design_fee" extra and handed to each change dialog.
     */
    private String designFee;
    /**
     * Follows of the current user. Only a non-empty follow response replaces it, so markFollowed
     * loops over nothing until then.
     */
    private List<FollowVO> followList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_relpace_designer);
        // Binding runs after setContentView so the annotated fields find their views in the
        // inflated layout.
        ButterKnife.bind(this);

        designFee = getIntent().getStringExtra("design_fee");

        initTitle();
        // Runs before either request because it creates the adapter that the follow callback
        // notifies.
        initListeners();
        // Both requests run at the same time. Follow marks are applied from followList as it is
        // when each designer page arrives, and to the loaded designers when the follow list arrives.
        loadFollowList();
        loadDesigners(0, nextPage, pageSize, designerPriceMark, null);
        initPriceList();
    }

    /**
     * 加载设计师列表
     */
    private void loadDesigners(final int refresh_flag, int currentpagesize, int pageSize, String designer_price_mark, String keyword) {
        // Builds the request body from page, page size, price code and keyword, with a fixed house
        // category that matches the one the confirm button looks for. refresh_flag selects the
        // handler message: 0 for the first load, 1 for pull-down, 2 for pull-up, 3 for a search or
        // price change.
        Map<String, Object> list = new HashMap<>();
        list.put("currentPage", currentpagesize);
        list.put("houseCategory", "HouseCategory-pc");
        list.put("pageSize", pageSize);
        list.put("designerPrice", designer_price_mark);
        list.put("keyword", keyword);

        String paramsJson = JSON.toJSONString(list);
        OkHttpClientManager.postJsonAsync(RequestFactory.getRequestFactory().socketServerWww + "home/price/getAllDesigners", paramsJson, new MyResultCallback<AllDesignerListCallBackBean>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showShortToast(RelpaceDesignerActivity.this, "服务器繁忙或网络超时，请重试");
                // Ends the pull indicator so the list can be pulled again after a network failure.
                designerListLv.onRefreshComplete();
            }

            @Override
            public void onResponse(AllDesignerListCallBackBean response) {
                // Status code 0 means success; any other code shows the server's message and stops
                // the indicator.
                if (response.getStatus().getCode() == 0) {
                    // Stored before the flag is checked, so it is updated even when pull-up finds
                    // no more data.
                    nextPage = response.getData().getPager().getNextPage();
                    List<DesignerListVO> getDesignerList = response.getData().getPager().getList();

                    // Marks are applied before the page reaches the handler, so new rows already
                    // show follows known at this point.
                    markFollowed(getDesignerList);
                    switch (refresh_flag) {
                        case 0:
                            Message _Msg = refreshHandler.obtainMessage(refresh_flag, getDesignerList);
                            refreshHandler.sendMessage(_Msg);
                            break;
                        case 1:
                            Message refresh_Msg = refreshHandler.obtainMessage(refresh_flag, getDesignerList);
                            refreshHandler.sendMessage(refresh_Msg);
                            break;
                        case 2:
                            // Compares the server total with the rows loaded before this page is
                            // added. Example: totalCount 23 with 23 rows shown gives the toast and
                            // drops the page; with 20 shown, the page goes to the handler.
                            if (response.getData().getPager().getTotalCount() == designerList.size()) {
                                ToastUtils.showShortToast(RelpaceDesignerActivity.this, "没有更多数据了");
                                designerListLv.onRefreshComplete();
                            } else {
                                Message loadmore_Msg = refreshHandler.obtainMessage(refresh_flag, getDesignerList);
                                refreshHandler.sendMessage(loadmore_Msg);
                            }
                            break;
                        case 3:
                            Message screen_Msg = refreshHandler.obtainMessage(refresh_flag, getDesignerList);
                            refreshHandler.sendMessage(screen_Msg);
                            break;
                    }
                } else {
                    ToastUtils.showShortToast(RelpaceDesignerActivity.this, response.getStatus().getMsg());
                    designerListLv.onRefreshComplete();
                }
            }
        });
    }

    //获取关注列表
    private void loadFollowList() {
        // GETs the follow list. Code 3 hands the user to NotLogin.toLogin, code 0 updates the
        // follow marks, and any other code shows the server message.
        OkHttpClientManager.getAsync(RequestFactory.getRequestFactory().socketServerWww + "home/follow/list", new MyResultCallback<GetAllFollowList>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showShortToast(RelpaceDesignerActivity.this, "服务器繁忙或网络超时，请重试");
            }

            @Override
            public void onResponse(GetAllFollowList response) {
                if (response.getStatus().getCode() == 3) {
                    NotLogin.toLogin(RelpaceDesignerActivity.this);
                } else if (response.getStatus().getCode() == 0) {
                    // A missing or empty list leaves the previous followList and the existing
                    // marks untouched.
                    if (response.getData() != null && response.getData().getList() != null && response.getData().getList().size() != 0) {
                        followList = response.getData().getList();
                        // Marks designers from pages that arrived before this response. The
                        // adapter is never null here because initListeners created it before this
                        // request started.
                        markFollowed(designerList);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtils.showShortToast(RelpaceDesignerActivity.this, response.getStatus().getMsg());
                }
            }
        });


    }

    /**
     * Applies page results and follow changes to designerList and the adapter. Created with no
     * looper argument while the activity is constructed, so its messages run on the thread that
     * creates the activity.
     */
    private Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // First page: added to the empty list.
                    addDesigners((ArrayList<DesignerListVO>) msg.obj, 0);
                    // Example: a first page of 7 rows is under 10, so only pull-down is allowed; a
                    // page of 10 keeps both directions.
                    if (designerList.size() < pageSize)
                        designerListLv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    else
                        designerListLv.setMode(PullToRefreshBase.Mode.BOTH);
                    // Replaces the empty adapter from initListeners with a new one over the same
                    // designerList, also handing it this handler.
                    adapter = new DesignerListAdapter(RelpaceDesignerActivity.this, designerList, refreshHandler);
                    designerListLv.setAdapter(adapter);
                    break;
                case 1:
                    // Pull-down replaces the loaded pages with page 1.
                    designerList.clear();
                    designerIds.clear();
                    // Flag 1 reaches addDesigners as a plain append.
                    addDesigners((ArrayList<DesignerListVO>) msg.obj, 1);
                    adapter.setDesignerList(designerList);
                    adapter.notifyDataSetChanged();
                    designerListLv.onRefreshComplete();
                    break;
                case 2:
                    addDesigners((ArrayList<DesignerListVO>) msg.obj, 2);
                    // Notifies only when there are rows and an adapter exists; the pull indicator
                    // is stopped in every case.
                    if (designerList.size() != 0 && adapter != null) {
                        adapter.setDesignerList(designerList);
                        adapter.notifyDataSetChanged();
                    }
                    designerListLv.onRefreshComplete();
                    break;
                // Same replacement as pull-down, used for a search result or a price choice. The
                // pull mode is left as it was.
                case 3:
                    designerList.clear();
                    designerIds.clear();
                    addDesigners((ArrayList<DesignerListVO>) msg.obj, 1);
                    adapter.setDesignerList(designerList);
                    adapter.notifyDataSetChanged();
                    designerListLv.onRefreshComplete();
                    break;
                //设置关注状态并刷新列表
                case 4:
                    // The bundle carries followStatus and position; position indexes designerList
                    // directly.
                    Bundle bundle = msg.getData();
                    boolean followStatus = bundle.getBoolean("followStatus");
                    int position = bundle.getInt("position");
                    designerList.get(position).setFollowStatus(followStatus);
                    if (designerList.size() != 0 && adapter != null) {
                        adapter.setDesignerList(designerList);
                        adapter.notifyDataSetChanged();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Sets followStatus to true on each designer whose web user id equals some follow's
     * toWebUserId. Nothing here sets it back to false; only message 4 can clear it. The cost is
     * follows times designers comparisons.
     */
    private void markFollowed(List<DesignerListVO> getDesignerList) {
        for (int followIndex = 0; followIndex < followList.size(); followIndex++) {
            for (int designerIndex = 0; designerIndex < getDesignerList.size(); designerIndex++) {
                if (followList.get(followIndex).getToWebUserId().equals(getDesignerList.get(designerIndex).getWebUser().getId())) {
                    getDesignerList.get(designerIndex).setFollowStatus(true);
                }
            }
        }
    }

    /**
     * 设置标题
     */
    public void initTitle() {
        titleLayoutTv.setText("更换设计师");
    }

    /**
     * 添加设计师到设计集合中
     */
    public void addDesigners(List<DesignerListVO> arrList, int refresh_flag) {
        // Ids are compared in their string form, built by "" + id.
        for (int i = 0; i < arrList.size(); i++) {
            String newId = "" + arrList.get(i).getWebUser().getId();
            if (!designerIds.contains(newId)) {
                designerIds.add(newId);
                // Both branches append at the end, because add at size() is the same as add.
                if (refresh_flag != 2) {
                    designerList.add(arrList.get(i));
                } else {
                    designerList.add(designerList.size(), arrList.get(i));
                }

            }
        }
    }

    /**
     * 初始化监听器
     */
    public void initListeners() {
        designerListLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts at page 1, and that page replaces the designers already shown.
                nextPage = 1;
                loadDesigners(1, nextPage, pageSize, designerPriceMark, searchKeyword);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadDesigners(2, nextPage, pageSize, designerPriceMark, searchKeyword);
            }
        });
        // Both pull directions start enabled; the first page may later narrow this to pull-down
        // only.
        designerListLv.setMode(PullToRefreshBase.Mode.BOTH);
        // An empty list is shown until the first load answers, so a pull or search after a
        // failed first load has an adapter to fill.
        adapter = new DesignerListAdapter(RelpaceDesignerActivity.this, designerList, refreshHandler);
        designerListLv.setAdapter(adapter);
        titleBackImgLayout.setOnClickListener(new MyListener());
        titleRightImgOne.setOnClickListener(new MyListener());
        titleRightImgTwo.setOnClickListener(new MyListener());
        replaceDesignerPriceLl.setOnClickListener(new MyListener());
        replaceDesignerSearchLayout.setOnClickListener(new MyListener());
        designerListLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list's positions count the pull-to-refresh header first, so position 1 maps
                // to designerList index 0.
                changeDesignerDialog = new ChangeDesignerDialog(RelpaceDesignerActivity.this, new MyListener(),
                        designerList.get(position - 1), designFee, 0);
                Window window = changeDesignerDialog.getWindow();
                // The dialog is anchored to the bottom of the screen and uses the AnimBottom
                // window animation.
                window.setGravity(Gravity.BOTTOM);
                window.setWindowAnimations(R.style.AnimBottom);
                changeDesignerDialog.show();
            }
        });
    }

    private void changeDesigner(String designerId, String servicePrice) {
        // Sends the chosen designer and price together with quote values saved in Settings. oid is
        // added only when it is non-empty. The response is read only for its status.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("demandServiceId", Settings.getString("QUARY_DEMANDSERVICEID"));
        params.put("hasLift", Settings.getString("QUARY_HASLIFT"));
        params.put("originAcreage", Settings.getString("QUARY_ACREAGE"));
        params.put("originFloor", Settings.getString("QUARY_FLOOR"));
        params.put("designerId", designerId);
        params.put("servicePrice", servicePrice);
        if (!StrUtils.isEmpty(BaseApplication.oid)) {
            params.put("oid", BaseApplication.oid);
        }
        String paramsJson = JSON.toJSONString(params);
        OkHttpClientManager.postJsonAsync(RequestFactory.getRequestFactory().socketServerWww + "home/price/changeDesignerById", paramsJson, new MyResultCallback<AllDesignerListCallBackBean>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showShortToast(RelpaceDesignerActivity.this, "服务器繁忙或网络超时，请重试");
            }

            @Override
            public void onResponse(AllDesignerListCallBackBean response) {
                if (response.getStatus().getCode() == 0) {
                    // Result 101 tells the caller that the designer was changed; on any other code
                    // the screen stays open and shows the message.
                    setResult(101);
                    RelpaceDesignerActivity.this.finish();
                } else {
                    ToastUtils.showShortToast(RelpaceDesignerActivity.this, response.getStatus().getMsg());
                }
            }
        });
    }

    /**
     * 从网络或者缓存文件中加载出价格列表
     */
    private void initPriceList() {
        // The network is used only when no cached price list exists; otherwise the cached string
        // is parsed straight away.
        if (StrUtils.isEmpty(Settings.getString("DESIGNER_PRICE_LIST"))) {
            RequestManager.getDesignerPrice(new HttpUtils.RequestCallBack() {
                @Override
                public void onStart() {
                }


                /**
                 * 请求成功时调用此回调函数
                 */
                @Override
                public void onSuccess(String result) {
                    // Only a response that parses into price data is stored, so later visits parse
                    // the cached copy.
                    DesignerPriceScreenCallBackBean bean = null;
                    try {
                        bean = new Gson().fromJson(result, DesignerPriceScreenCallBackBean.class);
                    } catch (JsonSyntaxException e) {
                    }
                    // A parse failure or missing data shows a toast, caches nothing and leaves
                    // priceDics as it was.
                    if (bean == null || bean.getData() == null) {
                        ToastUtils.showShortToast(RelpaceDesignerActivity.this, "服务器繁忙或网络超时，请重试");
                        return;
                    }
                    Settings.put("DESIGNER_PRICE_LIST", (Object) result);
                    parsePriceList(result);
                }

                @Override
                public void onFailure(String result) {
                    ToastUtils.showShortToast(RelpaceDesignerActivity.this, result);
                }
            });
        } else {
            parsePriceList(Settings.getString("DESIGNER_PRICE_LIST"));
        }
    }

    /**
     * 解析价格筛选列表的JSON字符串
     */
    public void parsePriceList(String jsonData) {
        Gson gson = new Gson();
        // Assumes data is present; a cached copy passed the same check before it was stored.
        DesignerPriceScreenCallBackBean bean = gson.fromJson(jsonData, DesignerPriceScreenCallBackBean.class);
        priceDics = bean.getData().getDics();
        // The default option is added to the freshly parsed list, so each parse yields exactly one
        // default entry.
        addDefaultPriceOption();
    }

    /**
     * 添加第0个默认筛选选型为"不限"
     */
    private void addDefaultPriceOption() {
        // Sits at index 0. Choosing it sends an empty price code, the same value designerPriceMark
        // starts with.
        DesignerPriceScreenCallBackBean.DataEntity.DicsEntity entity = new DesignerPriceScreenCallBackBean.DataEntity.DicsEntity();
        entity.setCode("");
        entity.setName("不限");
        priceDics.add(0, entity);
    }

    /**
     * One click handler, switched on view id, for the title buttons, the price bar, the search bar
     * and the change dialog's confirm button.
     */
    private class MyListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.title_back_img_layout:
                    onBackPressed();
                    break;
                case R.id.title_right_img_one:
                    startActivity(new Intent(RelpaceDesignerActivity.this, MainActivity.class));
                    break;
                case R.id.title_right_img_two:
                    startActivity(new Intent(RelpaceDesignerActivity.this, PersonalCenterActivity.class));
                    break;
                case R.id.replace_designer_search_layout:
                    // Read at tap time, once the layout has been measured, so the slide distance
                    // matches the bar's current position.
                    searchLayoutTop = replaceDesignerSearchLayout.getTop();
                    searchLayoutHeight = replaceDesignerSearchLayout.getHeight();

                    TranslateAnimation animation = new TranslateAnimation(0, 0, 0, -searchLayoutTop);
                    animation.setDuration(500);
                    // fillAfter keeps the layout at its moved position until onActivityResult
                    // slides it back.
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
                            // The search screen opens only after the slide-up ends, with request
                            // code 100 and a fade transition.
                            Intent intent = new Intent();
                            intent.setClass(getApplicationContext(), SearchAcitvity.class);
                            startActivityForResult(intent, 100);
                            overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
                        }
                    });

                    relpaceDesignerMainLayout.startAnimation(animation);
                    break;
                case R.id.replace_designer_price_ll:
                    // A new dialog is built on each tap over the current priceDics; the selection
                    // listener reads the dialog's own priceList.
                    priceDialog = new DesignerPriceDialog(RelpaceDesignerActivity.this, new MyListViewItemClickListener(), priceDics, defaultPriceLabel);
                    Window window = priceDialog.getWindow();
                    window.setGravity(Gravity.BOTTOM);
                    window.setWindowAnimations(R.style.AnimBottom);
                    priceDialog.show();
                    break;

                case R.id.dialog_change_sure_btn:
                    // Dismisses the dialog before any request is sent.
                    if (changeDesignerDialog.isShowing()) {
                        changeDesignerDialog.dismiss();
                    }
                    // Sends one changeDesigner request for each price entry whose house type is
                    // HouseCategory-pc; a designer with no such entry sends nothing.
                    for (int i = 0; i < changeDesignerDialog.designer.getDesingerPicNumList().size(); i++) {
                        if (changeDesignerDialog.designer.getDesingerPicNumList().get(i).getHouseType().equals("HouseCategory-pc")) {
                            changeDesigner(changeDesignerDialog.designer.getWebUser().getId() + "",
                                    changeDesignerDialog.designer.getDesingerPicNumList().get(i).getServiceFee() + "");
                        }
                    }
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The slide back runs for every result, including a cancelled search, and mirrors the
        // slide-up.
        TranslateAnimation animation = new TranslateAnimation(0, 0, -searchLayoutTop, 0);
        animation.setDuration(500);
        animation.setFillAfter(true);

        relpaceDesignerMainLayout.startAnimation(animation);

        // The result code, not the request code, selects a search; in that case data must carry
        // the keyword extra.
        if (resultCode == 100) {
            nextPage = 1;
            // The keyword is kept for later pull-down and pull-up requests. The current price
            // filter is kept.
            searchKeyword = data.getStringExtra("keyword");
            loadDesigners(3, nextPage, pageSize, designerPriceMark, searchKeyword);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 价格筛选选项点击事件
     */
    private class MyListViewItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // A price choice clears the search keyword and reloads page 1 through message 3. A
            // search, by contrast, keeps the current price.
            priceDialog.dismiss();
            designerPriceMark = priceDialog.priceList.get(position).getCode();
            nextPage = 1;
            searchKeyword = null;
            loadDesigners(3, nextPage, pageSize, designerPriceMark, null);
        }
    }

}
