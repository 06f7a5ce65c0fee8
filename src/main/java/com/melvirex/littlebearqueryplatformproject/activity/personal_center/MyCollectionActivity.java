/*
 * Shows the user's collected items as a paged pull-to-refresh list, with category and status
 * filters and an edit mode for deleting several entries at once. Each load posts the shared
 * condition, the currentPage field and pageSize to the server. The response callback advances
 * currentPage when more pages remain, then hands the page's items to handler18 with a message code
 * saying whether to rebuild, replace or append. handler18 also applies edit-mode flags, removes
 * deleted rows after the server confirms, and opens a goods page. Choosing a filter, or a return
 * with result code 110, resets currentPage to 1 before reloading.
 */
package com.melvirex.littlebearqueryplatformproject.activity.personal_center;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.activity.goods.ShowJDGoodsMsgActivity;
import com.melvirex.littlebearqueryplatformproject.adapter.personal_center.MyCollectionAdapter;
import com.melvirex.littlebearqueryplatformproject.base.BaseActivity;
import com.melvirex.littlebearqueryplatformproject.base.MyResultCallback;
import com.melvirex.littlebearqueryplatformproject.base.NotLogin;
import com.melvirex.littlebearqueryplatformproject.controler.OkHttpClientManager;
import com.melvirex.littlebearqueryplatformproject.model.bean.ResponseBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.personalcenter.CollectionBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.personalcenter.GetAllSortListCallBackBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.personalcenter.MyCollectionCallBackBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.personalcenter.MyCollectionGoodsCondition;
import com.melvirex.littlebearqueryplatformproject.model.bean.personalcenter.SortBean;
import com.melvirex.littlebearqueryplatformproject.model.client.RequestFactory;
import com.melvirex.littlebearqueryplatformproject.model.utils.LogUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.ToastUtils;
import com.melvirex.littlebearqueryplatformproject.view.dialog.DeleteDialog;
import com.melvirex.littlebearqueryplatformproject.view.dialog.SelectAllSortDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Request;

public class MyCollectionActivity extends BaseActivity {

    @BindView(R.id.title_back_img_layout)
    LinearLayout titleBackImgLayout;
    @BindView(R.id.title_layout_tv)
    TextView titleLayoutTv;
    @BindView(R.id.title_right_layout_tv)
    Button titleRightLayoutTv;
    @BindView(R.id.my_collect_all_sort_layout)
    FrameLayout myCollectAllSortLayout;
    @BindView(R.id.my_collect_all_state_layout)
    FrameLayout myCollectAllStateLayout;
    @BindView(R.id.my_collection_delete_layout)
    FrameLayout myCollectionDeleteLayout;
    @BindView(R.id.collection_list_lv)
    PullToRefreshListView collectionListLv;
    @BindView(R.id.my_collect_sort_tv)
    TextView myCollectSortTv;
    @BindView(R.id.my_collect_status_tv)
    TextView myCollectStatusTv;
    @BindView(R.id.sort_layout)
    LinearLayout sortLayout;

    /**
     * Both dialogs are rebuilt on every click; the fields exist so the item listeners can dismiss
     * the dialog that was just shown.
     */
    private SelectAllSortDialog sortDialog;
    private SelectAllSortDialog statusDialog;
    private MyCollectionAdapter collectionAdapter;//收藏列表适配器

    /**
     * Empty until loadSortList succeeds; after that, index 0 is an added entry with no id, and
     * dialog positions index this list directly.
     */
    private List<SortBean> sortList = new ArrayList<SortBean>();
    /**
     * Two fixed entries built in initTitleAndStatus; the chosen entry's id becomes the priceStatus
     * filter.
     */
    private List<SortBean> statusList = new ArrayList<SortBean>();
    private List<CollectionBean> collectionList = new ArrayList<CollectionBean>();//收藏列表内容列表
    /**
     * Filled by the delete click and read twice: by deleteFavorites as the request body and by
     * message 4 once the server confirms, so it must stay as built until that reply.
     */
    private List<Long> selectedIds = new ArrayList<Long>();//选中的id
    /**
     * Ids, as strings, already added during the current paging run; cleared by messages 0 and 1 so
     * that a new run starts with no duplicates recorded.
     */
    private Set<String> seenIds = new HashSet<String>();

    /**
     * The filter shared by every load; type and priceStatus start empty and are set back to empty
     * by the first category entry.
     */
    MyCollectionGoodsCondition condition =  new MyCollectionGoodsCondition();

    private boolean editMode = false;
    /**
     * The page number the next request sends. Every fresh load sets it to 1 first, and only a
     * successful response with more pages remaining moves it forward.
     */
    int currentPage= 1;
    private int pageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection);
        ButterKnife.bind(this);

        // Set before the first request, because requestCollections serializes this object into the
        // body.
        condition.setType("");
        condition.setPriceStatus("");

        initTitleAndStatus();// 初始化标题和状态列表
        bindListeners();//绑定监听
        // Flag 0 makes handler18 rebuild the adapter. The category request below runs alongside
        // it, and either reply may arrive first.
        requestCollections(condition, 0, currentPage, pageSize);//获取全部收藏列表信息

        loadSortList();//加载分类列表
    }

    /**
     * 初始化标题和状态列表
     */
    public void initTitleAndStatus() {
        titleLayoutTv.setText("我的收藏");
        titleRightLayoutTv.setVisibility(View.VISIBLE);
        titleRightLayoutTv.setText("编辑");

        // Ids 1 and 0 are sent as priceStatus strings "1" and "0" when picked in the status
        // dialog.
        SortBean statusBean1 = new SortBean();
        statusBean1.setName("所有状态");
        statusBean1.setId(1L);
        statusList.add(statusBean1);

        SortBean statusBean2 = new SortBean();
        statusBean2.setName("已失效");
        statusBean2.setId(0L);
        statusList.add(statusBean2);
    }

    /**
     * 绑定监听
     */
    public void bindListeners() {
        // Every button gets its own MyListener, and each one dispatches on the clicked view's id.
        titleBackImgLayout.setOnClickListener(new MyListener());
        titleRightLayoutTv.setOnClickListener(new MyListener());
        myCollectAllSortLayout.setOnClickListener(new MyListener());
        myCollectAllStateLayout.setOnClickListener(new MyListener());
        myCollectionDeleteLayout.setOnClickListener(new MyListener());

        collectionListLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull-down always restarts at page 1, and message 1 replaces the existing rows.
                currentPage = 1;
                requestCollections(condition, 1, currentPage, pageSize);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Sends currentPage as the last response left it: after page 1 of 3 this asks for
                // page 2. Once the last page is reached, the same page is asked for again, and
                // seenIds drops the repeated rows.
                requestCollections(condition, 2, currentPage, pageSize);
            }
        });
        // Starts with both directions; message 0 narrows this to pull-down only when the first
        // page is short.
        collectionListLv.setMode(PullToRefreshBase.Mode.BOTH);
        // An empty list is shown until the first load answers, so a pull after a failed first
        // load has an adapter to fill.
        collectionAdapter = new MyCollectionAdapter(MyCollectionActivity.this,collectionList,handler18);
        collectionListLv.setAdapter(collectionAdapter);

        collectionListLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Outside edit mode a tap does nothing here.
                if (editMode) {
                    // The first list position belongs to the pull-to-refresh header row, so the
                    // data index is one less than the position.
                    CollectionBean bean = collectionList.get(position-1);
                    if(bean.isChecked()){
                        bean.setIsChecked(false);
                    }else{
                        bean.setIsChecked(true);
                    }
                    collectionList.set(position-1, bean);
                    collectionAdapter.setCollectionList(collectionList);
                    collectionAdapter.notifyDataSetChanged();
                    // Ends any refresh animation that might still be running when the row is
                    // toggled.
                    collectionListLv.onRefreshComplete();
                }
            }
        });
    }
    /**
     * 请求所有收藏列表
     */
    private void requestCollections(MyCollectionGoodsCondition goodsCondition, final int refresh_flag, int currentpagesize, final int pageSize) {
        // The body carries the page from the currentPage field, the filter object, an always-empty
        // keyWord and the page size.
        Map<String, Object> list = new HashMap<String, Object>();
        list.put("currentPage", currentPage);
        list.put("goodsCondition", goodsCondition);
        list.put("keyWord", "");
        list.put("pageSize", pageSize);
        String paramsJson = JSON.toJSONString(list);
        LogUtils.logError("JSON", paramsJson);
        OkHttpClientManager.postAsync(RequestFactory
                .getRequestFactory()
                .socketServerWww + "home/user/favGoodsListData", paramsJson, new MyResultCallback<MyCollectionCallBackBean>() {
            @Override
            public void onError(Request request, Exception e) {
                LogUtils.logError("ERROR", e.getMessage());
                ToastUtils.showShortToast(MyCollectionActivity.this, "服务器繁忙或网络超时，请重试");
                collectionListLv.onRefreshComplete();
            }

            @Override
            public void onResponse(MyCollectionCallBackBean response) {
                // Status code 3 sends the user to login, 0 is success, and any other code shows
                // the server's message. Every path that sends no message ends the refresh itself.
                if (response.getStatus().getCode() == 3) {
                    NotLogin.goToLogin(MyCollectionActivity.this);
                    collectionListLv.onRefreshComplete();
                } else if (response.getStatus().getCode() == 0) {
                    //判断是否还有下一页
                    if (!(response.getData().getPager().getTotalCount() < pageSize
                            || response.getData().getPager().getCurrentPage() == response.getData().getPager().getTotalPage())) {
                        currentPage++;
                    }
                    switch (refresh_flag) {
                        case 0:
                            Message _Msg = handler18.obtainMessage(refresh_flag, response.getData().getPager().getList());
                            handler18.sendMessage(_Msg);
                            break;

                        case 1:
                            Message refresh_Msg = handler18.obtainMessage(refresh_flag, response.getData().getPager().getList());
                            handler18.sendMessage(refresh_Msg);
                            break;

                        case 2:
                            // When the list already holds every item the server counts, for
                            // example 25 of 25, no message is sent and only a toast appears.
                            if (response.getData().getPager().getTotalCount() == collectionList.size()) {
                                ToastUtils.showShortToast(MyCollectionActivity.this, "没有更多数据了");
                                collectionListLv.onRefreshComplete();
                            } else {
                                Message loadmore_Msg = handler18.obtainMessage(refresh_flag, response.getData().getPager().getList());
                                handler18.sendMessage(loadmore_Msg);
                            }
                            break;
                    }

                } else {
                    ToastUtils.showShortToast(MyCollectionActivity.this, response.getStatus().getMsg());
                    collectionListLv.onRefreshComplete();
                }

            }

        });
    }

    /**
     * Runs on the main thread and does the list rebuilding, appending and removal. It is also
     * passed to each MyCollectionAdapter, so that adapter can post to it.
     */
    private Handler handler18 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    collectionList.clear();
                    seenIds.clear();
                    addCollections((ArrayList<CollectionBean>) msg.obj, 0);
                    // The size is taken after duplicates are dropped. With 7 unique items and a
                    // page size of 10, pull-up is turned off because no second page would follow.
                    if (collectionList.size() < pageSize) {
                        collectionListLv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    } else {
                        collectionListLv.setMode(PullToRefreshBase.Mode.BOTH);
                    }
                    // A new adapter is built on every fresh load. Until then messages 1–4
                    // refresh the one bindListeners made.
                    collectionAdapter = new MyCollectionAdapter(MyCollectionActivity.this,collectionList,handler18);
                    collectionListLv.setAdapter(collectionAdapter);
                    break;
                case 1:
                    // A pull-down restarts paging at page 1, so the current items and seenIds are
                    // replaced by the first page.
                    collectionList.clear();
                    seenIds.clear();
                    addCollections((ArrayList<CollectionBean>) msg.obj, 1);
                    if (null != collectionList && null != collectionAdapter) {
                        collectionAdapter.setCollectionList(collectionList);
                        collectionAdapter.notifyDataSetChanged();
                    }
                    collectionListLv.onRefreshComplete();
                    break;
                case 2:
                    // Keeps the existing rows and seenIds, so only ids not already shown are
                    // added.
                    addCollections((ArrayList<CollectionBean>) msg.obj, 2);
                    if (null != collectionList && null != collectionAdapter) {
                        collectionAdapter.setCollectionList(collectionList);
                        collectionAdapter.notifyDataSetChanged();
                    }
                    collectionListLv.onRefreshComplete();
                    break;
                case 3:
                    // Copies the current editMode onto every item so the adapter can draw each row
                    // in edit or normal form.
                    for(int i = 0;i<collectionList.size();i++){
                        collectionList.get(i).setIsEdit(editMode);
                    }
                    if (null != collectionList && null != collectionAdapter) {
                        collectionAdapter.setCollectionList(collectionList);
                        collectionAdapter.notifyDataSetChanged();
                    }
                    break;
                case 4:
                    // Walks backward so that removing index i never shifts a row that has not been
                    // checked yet. For rows [a, b, c] with b selected, c is checked first, then b
                    // is removed, and a keeps its index.
                    for (int i = collectionList.size() - 1; i >= 0; i--) {
                        for (int j = 0; j < selectedIds.size(); j++) {
                            if (collectionList.get(i).getId() == selectedIds.get(j)) {
                                // The break is needed because, after the removal, index i refers
                                // to a different row or lies past the end, and the inner loop
                                // would read it again.
                                collectionList.remove(i);
                                break;
                            }
                        }
                    }
                    // Cleared so a later delete starts from the checked items alone.
                    selectedIds.clear();
                    if (null != collectionList && null != collectionAdapter) {
                        collectionAdapter.setCollectionList(collectionList);
                        collectionAdapter.notifyDataSetChanged();
                    }
                    break;
                case 5:
                    // Expects the goods link under the key jd_url in the message's data bundle,
                    // not in msg.obj.
                    Intent intent_to_jdurl = new Intent(MyCollectionActivity.this,ShowJDGoodsMsgActivity.class);
                    intent_to_jdurl.putExtra("jd_url",msg.getData().getString("jd_url"));
                    startActivity(intent_to_jdurl);
                    break;
            }
        }
    };

    /***
     * 处理收藏列表
     * @param arrList 新获取的收藏列表
     * @param refresh_flag 0是刷新，1是下拉刷新，2是上拉加载
     */
    public void addCollections(List<CollectionBean> arrList, int refresh_flag) {
        // Skips any id already in seenIds. A page with ids 5, 7, 5, arriving when 7 is already
        // shown, adds only 5.
        for (int i = 0; i < arrList.size(); i++) {
            String newId = "" + arrList.get(i).getId();
            if (!seenIds.contains(newId)) {
                seenIds.add(newId);
                // Both branches append at the end, because adding at index size is the same as
                // adding last.
                if (refresh_flag != 2) {
                    collectionList.add(arrList.get(i));
                } else {
                    collectionList.add(collectionList.size(), arrList.get(i));
                }
            }
        }
    }
    /**
     * 加载分类列表
     */
    private void loadSortList() {
        OkHttpClientManager.getAsync(RequestFactory
                .getRequestFactory()
                .socketServerPhp + "mall/decoration/getMaterialTypes.php", new MyResultCallback<GetAllSortListCallBackBean>() {
            @Override
            public void onError(Request request, Exception e) {
                LogUtils.logError("ERROR", e.getMessage());
                ToastUtils.showShortToast(MyCollectionActivity.this, "服务器繁忙或网络超时，请重试");
            }

            @Override
            public void onResponse(GetAllSortListCallBackBean response) {
                if (response.getStatus().getCode() == 0) {
                    // Replaces the whole list with the server's list, then puts an entry with no
                    // id at index 0 that stands for all categories.
                    sortList = response.getData();
                    SortBean sortBean = new SortBean();
                    sortBean.setName("所有分类");
                    sortList.add(0, sortBean);
                } else {
                    ToastUtils.showShortToast(MyCollectionActivity.this, response.getStatus().getMsg());
                }
            }
        });
    }

    private class MyListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.title_back_img_layout://返回按钮的监听
                    onBackPressed();
                    break;
                case R.id.my_collect_all_sort_layout://选择分类
                    // Built from whatever sortList holds at click time, so it is empty until the
                    // category request has succeeded.
                    sortDialog = new SelectAllSortDialog(MyCollectionActivity.this, new MyListViewItemClickListener(), sortList);
                    Window window = sortDialog.getWindow();
                    window.setGravity(Gravity.BOTTOM);
                    window.setWindowAnimations(R.style.AnimBottom);
                    sortDialog.show();
                    break;
                case R.id.my_collect_all_state_layout://选择状态
                    statusDialog = new SelectAllSortDialog(MyCollectionActivity.this, new MyStatusListViewItemClickListener(), statusList);
                    Window window2 = statusDialog.getWindow();
                    window2.setGravity(Gravity.BOTTOM);
                    window2.setWindowAnimations(R.style.AnimBottom);
                    statusDialog.show();
                    break;
                case R.id.my_collection_delete_layout://删除选中的
                    selectedIds.clear();
                    // Collects the ids of the checked rows; the contains check keeps an id from
                    // being listed twice.
                    for (int i = 0; i < collectionList.size(); i++) {
                        if (collectionList.get(i).isChecked()&&!selectedIds.contains(collectionList.get(i).getId())) {
                            selectedIds.add(collectionList.get(i).getId());
                        }
                    }
                    // With nothing checked, only a toast is shown and no dialog is created.
                    if(selectedIds.size()==0){
                        ToastUtils.showShortToast(MyCollectionActivity.this,"请选择要删除的商品");
                        return;
                    }
                    createDeleteDialog();
                    if (deleteDialog != null) {
                        deleteDialog.show();
                    }
                    break;

                case R.id.title_right_layout_tv:
                    if(!editMode){
                        titleLayoutTv.setText("编辑");
                        titleRightLayoutTv.setText("取消");
                        sortLayout.setVisibility(View.GONE);
                        myCollectionDeleteLayout.setVisibility(View.VISIBLE);
                        // While editing, pull gestures are off, so no load can replace the rows
                        // being checked.
                        collectionListLv.setMode(PullToRefreshBase.Mode.DISABLED);
                        editMode = true;
                    }else{
                        titleLayoutTv.setText("我的收藏");
                        titleRightLayoutTv.setText("编辑");
                        sortLayout.setVisibility(View.VISIBLE);
                        myCollectionDeleteLayout.setVisibility(View.GONE);
                        // Leaving edit mode always restores both directions, even when message 0
                        // had limited the list to pull-down.
                        collectionListLv.setMode(PullToRefreshBase.Mode.BOTH);
                        editMode = false;
                    }
                    // Runs after editMode has flipped, so message 3 pushes the new value to every
                    // row.
                    handler18.sendEmptyMessage(3);
                    break;
            }
        }
    }

    public DeleteDialog deleteDialog;//自定义的dialog
    /**
     * 创建确认删除dialog
     */
    private void createDeleteDialog() {
        // A fresh dialog is made for each delete; the confirm and cancel buttons report to
        // MyDialogListener.
        deleteDialog = new DeleteDialog(MyCollectionActivity.this, new MyDialogListener(), "是否确认删除");
        deleteDialog.getWindow().setGravity(Gravity.CENTER);
    }

    private class MyDialogListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.delete_layout_confirm_btn:
                    if (deleteDialog != null) {
                        deleteDialog.dismiss();
                        // Passes selectedIds itself, the same list that message 4 later uses to
                        // drop rows locally.
                        deleteFavorites(selectedIds);
                    }
                    break;
                case R.id.delete_layout_cancle_btn:
                    if (deleteDialog != null) {
                        deleteDialog.dismiss();
                    }
                    break;
            }
        }
    }

    /**
     * 删除选中的
     * @param oidList 要删除的收藏id
     */
    private void deleteFavorites(List<Long> oidList) {
        // The body is a bare JSON array of ids, such as [12,40].
        String paramsJson = JSON.toJSONString(oidList);
        OkHttpClientManager.postAsync(RequestFactory
                        .getRequestFactory()
                        .socketServerWww + "home/user/favorite/favoritesDel",
                paramsJson, new MyResultCallback<ResponseBean>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        LogUtils.logError("Response", JSON.toJSONString(request));
                        ToastUtils.showShortToast(MyCollectionActivity.this, "网络错误");
                    }

                    @Override
                    public void onResponse(ResponseBean response) {
                        // Only code 0 removes the rows. Any other code changes nothing, and the
                        // checked rows stay on screen.
                        switch (response.getStatus().getCode()) {
                            case 0:
                                handler18.sendEmptyMessage(4);
                                break;
                        }
                    }
                });
    }

    /**
     * 分类列表点击监听
     */
    private class MyListViewItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            sortDialog.dismiss();
            // Position 0 is the entry with no id, so both filters and both labels are reset
            // instead of reading an id.
            if(position ==0){
                //全部
                condition.setType("");
                condition.setPriceStatus("");
                myCollectSortTv.setText("全部分类");
                myCollectStatusTv.setText("全部状态");
                currentPage = 1;
                requestCollections(condition, 0, currentPage, pageSize);//获取全部收藏列表信息
            }else{
                SortBean bean = sortList.get(position);
                // The category id is sent as a string, and the status filter is left as it was.
                condition.setType(bean.getId()+"");
                myCollectSortTv.setText(bean.getName());
                currentPage = 1;
                requestCollections(condition, 0, currentPage, pageSize);//获取全部收藏列表信息
            }

        }
    }

    /**
     * 状态列表点击监听
     */
    private class MyStatusListViewItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            statusDialog.dismiss();
            SortBean bean = statusList.get(position);
            myCollectStatusTv.setText(bean.getName());
            // priceStatus becomes "1" or "0", following the ids set in initTitleAndStatus.
            condition.setPriceStatus(bean.getId()+"");
            currentPage = 1;
            requestCollections(condition, 0, currentPage, pageSize);//获取全部收藏列表信息
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Checks the result code, not the request code. Code 110 reloads page 1 of the list and
        // the categories.
        switch (resultCode) {
            case 110:
                currentPage = 1;
                requestCollections(condition, 0, currentPage, pageSize);//获取全部收藏列表信息
                loadSortList();//加载分类列表
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }





}
