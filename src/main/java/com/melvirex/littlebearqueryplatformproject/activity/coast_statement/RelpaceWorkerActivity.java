/*
 * Shows a paged, pull-to-refresh list of workers of one type so the user can pick a replacement
 * worker for a quoted demand. onCreate reads the launch extras, then fires two independent
 * requests: the follow list and the first page of workers. Each worker page is marked against the
 * follow list and handed to handler12 with a flag saying whether it is the first load, a
 * pull-down, a pull-up or a search result. Tapping a row opens a bottom dialog, and confirming it
 * posts the change and returns result 105. A search bar slides the layout up, opens a search
 * screen, and a keyword returned with result 100 reloads the list from page 1.
 */
package com.melvirex.littlebearqueryplatformproject.activity.coast_statement;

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
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.activity.homepage.MainActivity;
import com.melvirex.littlebearqueryplatformproject.activity.personal_center.PersonalCenterActivity;
import com.melvirex.littlebearqueryplatformproject.adapter.coast_statement.WorkerListAdapter;
import com.melvirex.littlebearqueryplatformproject.base.BaseActivity;
import com.melvirex.littlebearqueryplatformproject.base.BaseApplication;
import com.melvirex.littlebearqueryplatformproject.base.MyResultCallback;
import com.melvirex.littlebearqueryplatformproject.base.NotLogin;
import com.melvirex.littlebearqueryplatformproject.controler.OkHttpClientManager;
import com.melvirex.littlebearqueryplatformproject.model.bean.homepage.GetAllFollowList;
import com.melvirex.littlebearqueryplatformproject.model.bean.homepage.designer.AllDesignerListCallBackBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.homepage.worker.ChangeWorkerBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.homepage.worker.GetAllWorkerCallBackBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.vo.FollowVO;
import com.melvirex.littlebearqueryplatformproject.model.bean.vo.MyPartnerVO;
import com.melvirex.littlebearqueryplatformproject.model.client.RequestFactory;
import com.melvirex.littlebearqueryplatformproject.model.db.Settings;
import com.melvirex.littlebearqueryplatformproject.model.utils.LogUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.StrUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.ToastUtils;
import com.melvirex.littlebearqueryplatformproject.view.dialog.ChangeDesignerDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Request;

/**
 * 更换工人
 */
public class RelpaceWorkerActivity extends BaseActivity {

    /**
     * Top offset of the search bar, captured on click; the same distance drives the slide-up
     * animation and its reverse in onActivityResult.
     */
    private float searchLayoutTop;
    private int searchLayoutHeight;
    /**
     * Dialog mode taken from the launch intent, defaulting to 1. Mode 1 opens the dialog without a
     * visit fee, while modes 2 and 3 also require carryFee to be non-empty.
     */
    private int mark;

    @BindView(R.id.title_back_img_layout) LinearLayout titleBackImgLayout;
    @BindView(R.id.title_layout_tv) TextView titleLayoutTv;
    @BindView(R.id.title_right_img_one) ImageView titleRightImgOne;
    @BindView(R.id.designer_list_lv) PullToRefreshListView workerListLv;
    @BindView(R.id.title_right_img_two) ImageView titleRightImgTwo;
    @BindView(R.id.toolbar) LinearLayout toolbar;
    @BindView(R.id.replace_designer_price_img) ImageView replaceDesignerPriceImg;
    @BindView(R.id.replace_designer_price_tv) TextView replaceDesignerPriceTv;
    @BindView(R.id.replace_designer_price_ll) LinearLayout replaceDesignerPriceLl;
    @BindView(R.id.replace_designer_search_layout) LinearLayout replaceDesignerSearchLayout;
    @BindView(R.id.relpace_designer_main_layout) LinearLayout relpaceDesignerMainLayout;

    private String workerType = "";//工种类型
    private String unlimitedText = "不限";

    private ChangeDesignerDialog changeDialog;

    private String carryFee = null;//上门费用
    private WorkerListAdapter workerAdapter;
    private ArrayList<MyPartnerVO> partnerList = new ArrayList<>();
    /**
     * Web user ids of every worker already in partnerList, kept as strings. It stops a worker from
     * appearing twice when pages overlap, and it is cleared together with partnerList on pull-down
     * and search reloads.
     */
    private Set<String> seenIds = new HashSet<>();
    /**
     * Next page to request. It is reset to 1 for pull-down and search, and otherwise overwritten
     * by the server's next page after each successful load, so a pull-up after page 1 asks for
     * whatever next page the server reported, for example 2.
     */
    int currentPage = 1;
    private int pageSize = 10;
    /**
     * Follows of the current user, filled by loadFollowList. Because both requests run at once, it
     * may still be empty when the first worker page arrives; loadFollowList then marks the already
     * loaded rows itself.
     */
    private List<FollowVO> followList = new ArrayList<>();
    /**
     * Last keyword returned by the search screen. It stays set, so later pull-down and pull-up
     * requests keep filtering by it.
     */
    private String searchKeyword = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_relpace_designer);
        ButterKnife.bind(this);

        // workerType keeps its empty default and carryFee stays null when the extras are missing
        // or empty, which blocks the dialog in modes 2 and 3.
        mark = getIntent().getIntExtra("mark", 1);
        if (!StrUtils.isEmpty(getIntent().getStringExtra("worker_type"))) {
            workerType = getIntent().getStringExtra("worker_type");
        }
        if (!StrUtils.isEmpty(getIntent().getStringExtra("carryFee"))) {
            carryFee = getIntent().getStringExtra("carryFee");
        }

        initViews();
        initListeners();

        //获取关注列表
        loadFollowList();
        //初始化工人列表
        loadWorkers(0, currentPage, pageSize, workerType, null);
    }

    public void initViews() {
        titleLayoutTv.setText("更换工人");
        //隐藏价格栏
        replaceDesignerPriceLl.setVisibility(View.GONE);
        // The adapter gets handler12 so that row actions can post message 4 back with a position
        // and a new follow status.
        workerAdapter = new WorkerListAdapter(RelpaceWorkerActivity.this, partnerList, handler12);
        workerListLv.setAdapter(workerAdapter);
    }

    public void initListeners() {
        titleBackImgLayout.setOnClickListener(new MyListener());
        titleRightImgOne.setOnClickListener(new MyListener());
        titleRightImgTwo.setOnClickListener(new MyListener());
        workerListLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                currentPage = 1;
                loadWorkers(1, currentPage, pageSize, workerType, searchKeyword);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadWorkers(2, currentPage, pageSize, workerType, searchKeyword);
            }
        });
        // BOTH enables pull-down and pull-up. Handler case 0 narrows this to pull-down only when
        // the first page is short.
        workerListLv.setMode(PullToRefreshBase.Mode.BOTH);
        replaceDesignerSearchLayout.setOnClickListener(new MyListener());
        //点击列表项弹出更换对话框
        workerListLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The list reports positions that include one leading row ahead of the data, so i
                // - 1 maps the tapped row to its partnerList index; for example, position 1 is
                // partnerList index 0. Rows whose skills object is null open no dialog.
                if (mark == 1) {
                    if (partnerList.get(i - 1).getMySkillsVO() != null) {
                        // The dialog receives a new MyListener, so its confirm button lands in
                        // MyListener.onClick under dialog_change_sure_btn, which reads the
                        // selected partner back from changeDialog.
                        changeDialog = new ChangeDesignerDialog(RelpaceWorkerActivity.this, new MyListener(),
                                partnerList.get(i - 1), 1, workerType);
                        Window window = changeDialog.getWindow();
                        window.setGravity(Gravity.BOTTOM);  //此处可以设置dialog显示的位置
                        window.setWindowAnimations(R.style.AnimBottom); //添加动画
                        if (!changeDialog.isShowing()) {
                            changeDialog.show();
                        }
                    }
                } else if (mark == 2) {
                    if (!StrUtils.isEmpty(carryFee) && partnerList.get(i - 1).getMySkillsVO() != null) {
                        changeDialog = new ChangeDesignerDialog(RelpaceWorkerActivity.this, new MyListener(),
                                partnerList.get(i - 1), carryFee, 2, workerType);
                        Window window = changeDialog.getWindow();
                        window.setGravity(Gravity.BOTTOM);  //此处可以设置dialog显示的位置
                        window.setWindowAnimations(R.style.AnimBottom); //添加动画
                        if (!changeDialog.isShowing()) {
                            changeDialog.show();
                        }
                    }
                } else if (mark == 3) {
                    if (!StrUtils.isEmpty(carryFee) && partnerList.get(i - 1).getMySkillsVO() != null) {
                        changeDialog = new ChangeDesignerDialog(RelpaceWorkerActivity.this, new MyListener(),
                                partnerList.get(i - 1), carryFee, 3, workerType);
                        Window window = changeDialog.getWindow();
                        window.setGravity(Gravity.BOTTOM);  //此处可以设置dialog显示的位置
                        window.setWindowAnimations(R.style.AnimBottom); //添加动画
                        if (!changeDialog.isShowing()) {
                            changeDialog.show();
                        }
                    }
                }
            }
        });
    }

    /**
     * Copies arrList into partnerList in order, skipping any worker whose web user id is already
     * in seenIds. For example, if page 2 repeats id 42 from page 1, that entry is dropped. Both
     * branches append at the end, so the flag only picks which call is used.
     */
    public void addPartners(List<MyPartnerVO> arrList, int refresh_flag) {
        for (int i = 0; i < arrList.size(); i++) {
            // Concatenating with an empty string turns the id into the string key used by seenIds,
            // whatever numeric type getId returns.
            String newId = "" + arrList.get(i).getWebUser().getId();
            if (!seenIds.contains(newId)) {
                seenIds.add(newId);
                if (refresh_flag != 2) {
                    partnerList.add(arrList.get(i));
                } else {
                    partnerList.add(partnerList.size(), arrList.get(i));
                }
            }
        }
    }

    /**
     * Applies each loaded page to the list on the main thread. msg.what matches the refresh_flag
     * passed to loadWorkers, except 4, which the adapter sends for follow toggles. msg.obj must be
     * the list from the pager response.
     */
    private Handler handler12 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    addPartners((ArrayList<MyPartnerVO>) msg.obj, 0);
                    // The check uses partnerList.size() after duplicates are dropped. A first page
                    // of 7 workers with pageSize 10 means there is nothing to pull up for, so only
                    // pull-down stays enabled; 10 or more keeps both directions.
                    if (partnerList.size() < pageSize) {
                        workerListLv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    } else {
                        workerListLv.setMode(PullToRefreshBase.Mode.BOTH);
                    }
                    // The adapter is created again here on the first load. initViews sets one up
                    // front, so cases 1 to 4 always have a workerAdapter to use.
                    workerAdapter = new WorkerListAdapter(RelpaceWorkerActivity.this, partnerList, handler12);
                    workerListLv.setAdapter(workerAdapter);
                    break;
                // Pull-down replaces the loaded pages with page 1.
                case 1:
                    // Both collections are cleared together so that dedupe does not reject workers
                    // that were in the old pages.
                    partnerList.clear();
                    seenIds.clear();
                    addPartners((ArrayList<MyPartnerVO>) msg.obj, 1);
                    workerAdapter.setWorkerList(partnerList);
                    workerAdapter.notifyDataSetChanged();
                    workerListLv.onRefreshComplete();
                    break;
                // Pull-up appends the new page behind the rows already shown. The "no more data"
                // case never reaches here, because loadWorkers returns before posting it.
                case 2:
                    addPartners((ArrayList<MyPartnerVO>) msg.obj, 2);
                    workerAdapter.setWorkerList(partnerList);
                    workerAdapter.notifyDataSetChanged();
                    workerListLv.onRefreshComplete();
                    break;
                // A search result replaces the whole list the same way as pull-down, using page 1
                // of the filtered query.
                case 3:
                    partnerList.clear();
                    seenIds.clear();
                    addPartners((ArrayList<MyPartnerVO>) msg.obj, 1);
                    workerAdapter.setWorkerList(partnerList);
                    workerAdapter.notifyDataSetChanged();
                    workerListLv.onRefreshComplete();
                    break;
                case 4:
                    Bundle bundle = msg.getData();
                    boolean followStatus = bundle.getBoolean("followStatus");
                    int position = bundle.getInt("position");
                    // position indexes partnerList directly, with no header offset, because it
                    // comes from the adapter and not from the ListView.
                    partnerList.get(position).setFollowStatus(followStatus);
                    workerAdapter.setWorkerList(partnerList);
                    workerAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    };

    //将已关注的工人的关注状态设置为true
    private void markFollowed(List<MyPartnerVO> getDesignerList) {
        for (int i = 0; i < followList.size(); i++) {
            for (int j = 0; j < getDesignerList.size(); j++) {
                long toWebuserId = followList.get(i).getToWebUserId();
                long webuserId = getDesignerList.get(j).getWebUser().getId();
                if (toWebuserId == webuserId) {
                    getDesignerList.get(j).setFollowStatus(true);
                }
            }
        }
    }

    /**
     * refresh_flag picks how the handler merges the page: 0 for the first load, 1 for pull-down, 2
     * for pull-up, 3 for search. currentpagesize is the page number sent as currentPage. The
     * keyword key is left out of the body when keyword is null, so the server gets an unfiltered
     * query.
     */
    private void loadWorkers(final int refresh_flag, int currentpagesize, int pageSize, String workerType, String keyword) {
        Map<String, Object> list = new HashMap<>();
        list.put("currentPage", currentpagesize);
        list.put("pageSize", pageSize);
        list.put("providerType", "WorkerType-worker");
        list.put("workCode", workerType);
        if (keyword != null) {
            list.put("keyword", keyword);
        }
        String paramsJson = JSON.toJSONString(list);
        LogUtils.log("JSON", paramsJson);
        OkHttpClientManager.postJson(RequestFactory.getRequestFactory().socketServerWww +
                        "home/demand/getKeyProviders",
                paramsJson, new com.melvirex.littlebearqueryplatformproject.base.MyResultCallback<GetAllWorkerCallBackBean>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        ToastUtils.showToast(RelpaceWorkerActivity.this, "服务器繁忙或网络超时，请重试");
                        // Stops the pull spinner on network errors; without this the list stays
                        // stuck in its refreshing state.
                        workerListLv.onRefreshComplete();
                    }

                    @Override
                    public void onResponse(GetAllWorkerCallBackBean response) {
                        // currentPage is advanced before the flag checks, so even a pull-up that
                        // ends in "no more data" stores the server's next page.
                        if (response.getStatus().getCode() == 0) {
                            currentPage = response.getData().getPager().getNextPage();
                            List<MyPartnerVO> getDesignerList = response.getData().getPager().getList();
                            // Follow marks are applied to the response objects before they are
                            // posted, so rows already show as followed when the handler adds them.
                            markFollowed(getDesignerList);
                            switch (refresh_flag) {
                                case 0:
                                    Message _Msg = handler12.obtainMessage(refresh_flag, response.getData().getPager().getList());
                                    handler12.sendMessage(_Msg);
                                    break;
                                case 1:
                                    Message refresh_Msg = handler12.obtainMessage(refresh_flag, response.getData().getPager().getList());
                                    handler12.sendMessage(refresh_Msg);
                                    break;
                                case 2:
                                    // When the server's total equals the number of loaded rows,
                                    // for example total 20 with 20 rows shown, the page is
                                    // discarded and the spinner stopped instead of being merged.
                                    // Dropped duplicates can keep the size below the total, and
                                    // then this check does not fire.
                                    if (response.getData().getPager().getTotalCount() == partnerList.size()) {
                                        ToastUtils.showToast(RelpaceWorkerActivity.this, "没有更多数据了");
                                        workerListLv.onRefreshComplete();
                                        return;
                                    }
                                    Message loadmore_Msg = handler12.obtainMessage(refresh_flag, response.getData().getPager().getList());
                                    handler12.sendMessage(loadmore_Msg);
                                    break;
                                case 3:
                                    Message screen_Msg = handler12.obtainMessage(refresh_flag, response.getData().getPager().getList());
                                    handler12.sendMessage(screen_Msg);
                                    break;
                                default:
                                    break;
                            }
                        } else {
                            // Non-zero status codes show the server's message and stop the spinner
                            // without changing the list.
                            ToastUtils.showToast(RelpaceWorkerActivity.this, response.getStatus().getMsg());
                            workerListLv.onRefreshComplete();
                        }
                    }
                });
    }

    private void loadFollowList() {
        OkHttpClientManager.get(RequestFactory.getRequestFactory().socketServerWww +
                        "home/follow/list", new com.melvirex.littlebearqueryplatformproject.base.MyResultCallback<GetAllFollowList>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        ToastUtils.showToast(RelpaceWorkerActivity.this, "服务器繁忙或网络超时，请重试");
                    }

                    @Override
                    public void onResponse(GetAllFollowList response) {
                        // Status 3 sends the user to login. Status 0 replaces followList only when
                        // the returned list is non-empty, then re-marks the rows already loaded
                        // and refreshes the adapter, which covers workers that arrived before this
                        // response.
                        if (response.getStatus().getCode() == 3) {
                            NotLogin.toLogin(RelpaceWorkerActivity.this);
                        } else if (response.getStatus().getCode() == 0) {
                            if (response.getData() != null && response.getData().getList() != null && response.getData().getList().size() != 0) {
                                followList = response.getData().getList();
                                markFollowed(partnerList);
                                workerAdapter.notifyDataSetChanged();
                            }
                        } else {
                            ToastUtils.showToast(RelpaceWorkerActivity.this, response.getStatus().getMsg());
                        }
                    }
                });
    }

    /**
     * 更换工人接口
     *
     * @param webUserId
     * @param workerTypeCode
     */
    private void changeWorker(long webUserId, String workerTypeCode) {

        //数据封装成json
        ChangeWorkerBean changeWorkerBean = new ChangeWorkerBean();
        changeWorkerBean.setWebUserId(webUserId);
        changeWorkerBean.setWorkerTypeCode(workerTypeCode);

        ArrayList<ChangeWorkerBean> changeWorkerBeanArrayList = new ArrayList<>();
        changeWorkerBeanArrayList.add(changeWorkerBean);

        Map<String, Object> list = new HashMap<>();
        list.put("demandServiceId", Settings.getValue("QUARY_DEMANDSERVICEID"));
        list.put("hasLift", Settings.getValue("QUARY_HASLIFT"));
        list.put("originAcreage", Settings.getValue("QUARY_ACREAGE"));
        list.put("originFloor", Settings.getValue("QUARY_FLOOR"));
        list.put("bdswListForChange", changeWorkerBeanArrayList);
        if (!StrUtils.isEmpty(BaseApplication.oid)) {
            list.put("oid", BaseApplication.oid);
        }

        String paramsJson = JSON.toJSONString(list);

        OkHttpClientManager.postJson(RequestFactory.getRequestFactory().socketServerWww +
                        "home/price/changeWorkerByIds",
                paramsJson, new com.melvirex.littlebearqueryplatformproject.base.MyResultCallback<AllDesignerListCallBackBean>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        ToastUtils.showToast(RelpaceWorkerActivity.this, "服务器繁忙或网络超时，请重试");
                    }

                    @Override
                    public void onResponse(AllDesignerListCallBackBean response) {
                        if (response.getStatus().getCode() == 0) {
                            setResult(105);
                            finish();
                        } else {
                            ToastUtils.showToast(RelpaceWorkerActivity.this, response.getStatus().getMsg());
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every return from another activity plays the reverse slide, from -searchLayoutTop back
        // to 0, restoring the layout moved up before the search screen opened, whatever the result
        // code.
        TranslateAnimation animation = new TranslateAnimation(0, 0, -searchLayoutTop, 0f);
        animation.setDuration(500);
        animation.setFillAfter(true);
        relpaceDesignerMainLayout.startAnimation(animation);
        // Result 100 means the search screen returned a keyword. The list restarts from page 1
        // with flag 3, so the handler clears the old rows.
        if (resultCode == 100) {
            currentPage = 1;
            searchKeyword = data.getStringExtra("keyword");
            loadWorkers(3, currentPage, pageSize, workerType, searchKeyword);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    //监听类
    private class MyListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.title_back_img_layout:
                    onBackPressed();
                    break;
                case R.id.title_right_img_one:
                    startActivity(new Intent(RelpaceWorkerActivity.this, MainActivity.class));
                    break;
                case R.id.title_right_img_two:
                    startActivity(new Intent(RelpaceWorkerActivity.this, PersonalCenterActivity.class));
                    break;
                case R.id.replace_designer_search_layout:
                    // Sliding the main layout up by the search bar's top offset with fill-after
                    // moves the bar to the screen top. The search screen is started only when the
                    // animation ends, with request code 104 and a fade transition.
                    searchLayoutTop = replaceDesignerSearchLayout.getTop();
                    searchLayoutHeight = replaceDesignerSearchLayout.getHeight();
                    TranslateAnimation animation = new TranslateAnimation(0, 0, 0, -searchLayoutTop);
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
                            intent.setClass(RelpaceWorkerActivity.this.getApplicationContext(), SearchAcitvity.class);
                            startActivityForResult(intent, 104);
                            overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
                        }
                    });
                    relpaceDesignerMainLayout.startAnimation(animation);
                    break;
                case R.id.dialog_change_sure_btn://更换工人
                    // The dialog is dismissed first; then, if it holds a partner, the change
                    // request uses that partner's web user id and this screen's workerType.
                    if (changeDialog.isShowing()) {
                        changeDialog.dismiss();
                    }
                    if (changeDialog.partner != null) {
                        changeWorker(changeDialog.partner.getWebUser().getId(), workerType);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
