/*
 * Shows the signed-in user's saved budget sheets in a paged pull-to-refresh list, with an edit
 * mode for multi-select deletion and a path for renaming a sheet. The network callbacks in
 * loadPage and deleteSheets post their results to messageHandler, which is where budgetSheetList,
 * loadedOids and the adapter are updated after a response. Message codes 0 to 2 match loadPage's
 * refresh flag, 3 pushes the edit mode to every row, 4 removes deleted rows and 5 opens the title
 * editor. currentPage is shared state: loadPage's callback advances it, while pull-down, reload
 * and deletion reset or recompute it. A new title comes back through onActivityResult, goes to
 * updateSheetTitle, and changes the row only when the server answers code 0.
 */
package com.melvirex.littlebearqueryplatformproject.activity.personal_center;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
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
import com.melvirex.littlebearqueryplatformproject.activity.homepage.CoastStatementActivity;
import com.melvirex.littlebearqueryplatformproject.adapter.personal_center.MyBudgetSheetListAdapter;
import com.melvirex.littlebearqueryplatformproject.base.BaseActivity;
import com.melvirex.littlebearqueryplatformproject.base.BaseApplication;
import com.melvirex.littlebearqueryplatformproject.base.MyResultCallback;
import com.melvirex.littlebearqueryplatformproject.base.NotLogin;
import com.melvirex.littlebearqueryplatformproject.controler.OkHttpClientManager;
import com.melvirex.littlebearqueryplatformproject.model.bean.ResponseBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.personalcenter.BudgetSheetListBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.personalcenter.MyBudgetSheetCallBackBean;
import com.melvirex.littlebearqueryplatformproject.model.client.RequestFactory;
import com.melvirex.littlebearqueryplatformproject.model.utils.LogUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.ToastUtils;
import com.melvirex.littlebearqueryplatformproject.view.dialog.DeleteDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Request;

/**
 * 我的预算表
 */
public class MyBudgetSheetActivity extends BaseActivity {
    @BindView(R.id.title_back_img_layout)
    LinearLayout titleBackImgLayout;
    @BindView(R.id.title_layout_tv)
    TextView titleLayoutTv;
    @BindView(R.id.title_right_layout_tv)
    Button titleRightLayoutTv;
    @BindView(R.id.budget_sheet_list_lv)
    PullToRefreshListView budgetSheetListLv;
    @BindView(R.id.my_budget_delete_layout)
    FrameLayout myBudgetDeleteLayout;
    /**
     * When true, a row tap toggles its check flag instead of opening the sheet, pull-to-refresh is
     * disabled and the delete bar is visible; the title-bar button flips it.
     */
    private boolean editMode = false;
    private List<BudgetSheetListBean> budgetSheetList = new ArrayList<>();
    /**
     * Oids of the checked rows, gathered when the delete bar is tapped, sent to the server on
     * confirm and then used by message 4 to drop the same rows locally; cleared before each
     * gathering and after message 4.
     */
    private List<String> selectedOids = new ArrayList<>();
    /**
     * Oids of every sheet ever added to budgetSheetList; appendSheets uses it to skip duplicates.
     * A first load, reload or pull-down refresh clears it along with the list.
     */
    private Set<String> loadedOids = new HashSet<>();
    private MyBudgetSheetListAdapter listAdapter;
    public DeleteDialog deleteDialog;

    /**
     * Page number sent with the next request; starts at 1, is advanced in loadPage's success
     * callback, set back to 1 on pull-down and result 110, and recomputed from the row count after
     * a deletion.
     */
    int currentPage = 1;
    private int pageSize = 10;
    /**
     * Index in budgetSheetList of the row being renamed, stored by message 5 and read later by
     * onActivityResult and by updateSheetTitle's success callback.
     */
    private int selectedPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_budget_sheet);
        ButterKnife.bind(this);
        initTitles();
        bindListeners();
        // Flag 0 makes the handler build listAdapter, so listAdapter stays null until this first
        // response arrives.
        loadPage(0, currentPage, pageSize);
    }

    public void initTitles() {
        titleLayoutTv.setText("\u6211\u7684\u9884\u7b97\u8868");
        titleRightLayoutTv.setText("\u7f16\u8f91");
        titleRightLayoutTv.setVisibility(View.VISIBLE);
    }

    public void bindListeners() {
        /** 返回*/
        titleBackImgLayout.setOnClickListener(new MyListener());
        /** 编辑*/
        titleRightLayoutTv.setOnClickListener(new MyListener());
        /** 删除*/
        myBudgetDeleteLayout.setOnClickListener(new MyListener());
        budgetSheetListLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Reset before asking for page 1. The list and loadedOids are cleared when the
                // flag-1 result arrives, so the list is rebuilt from the first page.
                currentPage = 1;
                loadPage(1, currentPage, pageSize);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadPage(2, currentPage, pageSize);
            }
        });
        // BOTH permits pulling from either end; message 0 narrows this to PULL_FROM_START when the
        // first page is short.
        budgetSheetListLv.setMode(PullToRefreshBase.Mode.BOTH);
        budgetSheetListLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!editMode) {
                    // Positions reported by this list are one higher than indexes in
                    // budgetSheetList, so each lookup subtracts one.
                    openSheetDetail(budgetSheetList.get(position - 1));
                } else {
                    // In edit mode a tap only flips the row's checked flag; the delete bar later
                    // reads these flags to build selectedOids.
                    BudgetSheetListBean editBean = budgetSheetList.get(position - 1);
                    if (editBean.isChecked()) {
                        editBean.setIsChecked(false);
                    } else {
                        editBean.setIsChecked(true);
                    }
                    budgetSheetList.set(position - 1, editBean);
                    listAdapter.setBudgetSheetList(budgetSheetList);
                    listAdapter.notifyDataSetChanged();
                    budgetSheetListLv.onRefreshComplete();
                }
            }
        });
    }

    /**
     * 请求预算表列表；
     * refresh_flag  0为初次加载或返回后重新加载， 1为下拉刷新 , 2为上拉加载更多；
     * @param currentpagesize 当前页
     * @param pageSize     每页几条
     */
    private void loadPage(int refresh_flag, int currentpagesize, int pageSize) {
        // The body is a JSON object with currentPage and pageSize, for example currentPage 1 and
        // pageSize 10 on the first load.
        Map<String, Object> list = new HashMap<>();
        list.put("currentPage", currentpagesize);
        list.put("pageSize", pageSize);
        String paramsJson = JSON.toJSONString(list);
        LogUtils.logError("JSON", paramsJson);
        // On success the callback may advance currentPage and then hands the page's list to
        // messageHandler with what equal to refresh_flag.
        OkHttpClientManager.postJson(RequestFactory.getRequestFactory().socketServerWww + "home/user/saveListData", paramsJson, new MyResultCallback<MyBudgetSheetCallBackBean>() {

            @Override
            public void onError(Request request, Exception e) {
                LogUtils.logError("ERROR", e.getMessage());
                ToastUtils.showShortToast(MyBudgetSheetActivity.this, "\u670d\u52a1\u5668\u7e41\u5fd9\u6216\u7f51\u7edc\u8d85\u65f6\uff0c\u8bf7\u91cd\u8bd5");
                budgetSheetListLv.onRefreshComplete();
            }

            @Override
            public void onResponse(MyBudgetSheetCallBackBean response) {
                // Code 3 sends the user to login, code 0 is success and any other code shows the
                // server's own message; each non-success branch ends the refresh indicator here.
                if (response.getStatus().getCode() == 3) {
                    /**未登陆*/
                    NotLogin.toLogin(MyBudgetSheetActivity.this);
                    budgetSheetListLv.onRefreshComplete();
                } else if (response.getStatus().getCode() == 0) {
                    /**总条数不少于每页条数，且当前页 不等于 整体总页数，刷新页数+1*/
                    if (response.getData().getPager().getTotalCount() >= pageSize && response.getData().getPager().getCurrentPage() != response.getData().getPager().getTotalPage()) {
                        currentPage++;
                    }
                    switch (refresh_flag) {
                        case 0:
                            Message _Msg = messageHandler.obtainMessage(refresh_flag, response.getData().getPager().getList());
                            messageHandler.sendMessage(_Msg);
                            break;
                        case 1:
                            Message refresh_Msg = messageHandler.obtainMessage(refresh_flag, response.getData().getPager().getList());
                            messageHandler.sendMessage(refresh_Msg);
                            break;
                        case 2:
                            // Once the list holds totalCount rows, a pull-up result is not
                            // forwarded to the handler; a toast is shown and the indicator is
                            // stopped instead.
                            if (response.getData().getPager().getTotalCount() == budgetSheetList.size()) {
                                ToastUtils.showShortToast(MyBudgetSheetActivity.this, "\u6ca1\u6709\u66f4\u591a\u6570\u636e\u4e86");
                                budgetSheetListLv.onRefreshComplete();
                            } else {
                                Message loadmore_Msg = messageHandler.obtainMessage(refresh_flag, response.getData().getPager().getList());
                                messageHandler.sendMessage(loadmore_Msg);
                            }
                            break;
                    }
                } else {
                    ToastUtils.showShortToast(MyBudgetSheetActivity.this, response.getStatus().getMsg());
                    budgetSheetListLv.onRefreshComplete();
                }
            }
        });
    }

    /**
     * 向预算表列表添加预算表数据；
     * refresh_flag  0为初次加载或返回后重新加载， 1为下拉刷新 , 2为上拉加载更多；
     *
     * @param arrList
     * @param refresh_flag
     */
    public void appendSheets(List<BudgetSheetListBean> arrList, int refresh_flag) {
        /** 1首先判断两个表中是否有相同元素，没有进行第二步，有着跳过该元素。*/
        for (int i = 0; i < arrList.size(); i++) {
            // Duplicates are detected by oid against loadedOids, which also catches an oid
            // repeated inside arrList itself. Callers that want a fresh list clear budgetSheetList
            // and loadedOids first. Adding at index size() appends, so both branches keep new rows
            // at the tail in arrList order.
            String newId = arrList.get(i).get_id().get$oid();
            if (!loadedOids.contains(newId)) {
                /**2如果没有，需要在预算待取集合放置,用作判断有无重复。*/
                loadedOids.add(newId);
                //下拉刷新与初次加载追加到总集合尾部。
                if (refresh_flag != 2) {
                    budgetSheetList.add(arrList.get(i));
                } else {
                    //加载更多需要在总集合尾部插入。
                    budgetSheetList.add(budgetSheetList.size(), arrList.get(i));
                }
            }
        }
    }

    private void showDeleteDialog() {
        // A new dialog is built on every delete tap, with MyDialogListener handling its buttons;
        // the caller shows it.
        deleteDialog = new DeleteDialog(this, new MyDialogListener(), "\u662f\u5426\u786e\u8ba4\u5220\u9664");
        deleteDialog.getWindow().setGravity(Gravity.CENTER);
    }

    private void deleteSheets(List<String> oidList) {
        // The body is a bare JSON array of oid strings rather than an object.
        String paramsJson = JSON.toJSONString(oidList);
        OkHttpClientManager.postJson(RequestFactory.getRequestFactory().socketServerWww + "home/user/deleteSaveByOidList", paramsJson, new MyResultCallback<ResponseBean>() {
            @Override
            public void onError(Request request, Exception e) {
                LogUtils.logError("Response", JSON.toJSONString(request));
                ToastUtils.showShortToast(MyBudgetSheetActivity.this, "\u670d\u52a1\u5668\u7e41\u5fd9\u6216\u7f51\u7edc\u8d85\u65f6\uff0c\u8bf7\u91cd\u8bd5");
            }

            @Override
            public void onResponse(ResponseBean response) {
                // Only code 0 triggers the local removal through message 4; any other code leaves
                // the list and selectedOids unchanged and shows nothing.
                switch (response.getStatus().getCode()) {
                    case 0:
                        messageHandler.sendEmptyMessage(4);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void updateSheetTitle(BudgetSheetListBean listBean) {
        // The title is read once into a local because onActivityResult restores the bean's old
        // title right after this call; the success callback puts newTitle back on the bean.
        String newTitle = listBean.getSaveTitle();
        Map<String, Object> list = new HashMap<>();
        list.put("newTitle", newTitle);
        String paramsJson = JSON.toJSONString(list);
        // The sheet's oid goes in the URL path and only the new title goes in the JSON body.
        OkHttpClientManager.postJson(RequestFactory.getRequestFactory().socketServerWww + "home/user/updSaveByOid/" + listBean.get_id().get$oid(), paramsJson, new MyResultCallback<ResponseBean>() {
            @Override
            public void onError(Request request, Exception e) {
                LogUtils.logError("Response", JSON.toJSONString(request));
                ToastUtils.showShortToast(MyBudgetSheetActivity.this, "\u7f51\u7edc\u9519\u8bef");
            }

            @Override
            public void onResponse(ResponseBean response) {
                switch (response.getStatus().getCode()) {
                    case 0:
                        listBean.setSaveTitle(newTitle);
                        // selectedPosition is read when the response arrives, so it must still
                        // point at the same row then.
                        budgetSheetList.set(selectedPosition, listBean);
                        listAdapter.setBudgetSheetList(budgetSheetList);
                        listAdapter.notifyDataSetChanged();
                        budgetSheetListLv.onRefreshComplete();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Built with the no-argument constructor, it delivers messages on the looper of the thread
     * that creates the activity. The adapter also receives this handler.
     */
    private Handler messageHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 0:
                    // Flag 0 serves the first load and the reload after result 110, so it clears
                    // both collections and builds a new adapter instead of updating the old one.
                    budgetSheetList.clear();
                    loadedOids.clear();
                    appendSheets((ArrayList<BudgetSheetListBean>) msg.obj, 0);
                    // Example: a first page of 7 sheets with pageSize 10 leaves only pull-down
                    // enabled; a full page of 10 keeps both directions.
                    if (budgetSheetList.size() < pageSize) {
                        budgetSheetListLv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    } else {
                        budgetSheetListLv.setMode(PullToRefreshBase.Mode.BOTH);
                    }
                    listAdapter = new MyBudgetSheetListAdapter(MyBudgetSheetActivity.this, budgetSheetList, messageHandler);
                    budgetSheetListLv.setAdapter(listAdapter);
                    break;
                case 1:
                    /** 下拉刷新，数据重复加载经过处理。*/
                    budgetSheetList.clear();
                    loadedOids.clear();
                    appendSheets((ArrayList<BudgetSheetListBean>) msg.obj, 1);
                    if (listAdapter != null) {
                        listAdapter.setBudgetSheetList(budgetSheetList);
                        listAdapter.notifyDataSetChanged();
                    }
                    budgetSheetListLv.onRefreshComplete();
                    break;
                case 2:
                    /** 上拉加载更多，数据重复加载，经过处理。*/
                    appendSheets((ArrayList<BudgetSheetListBean>) msg.obj, 2);
                    if (budgetSheetList.size() != 0 && listAdapter != null) {
                        listAdapter.setBudgetSheetList(budgetSheetList);
                        listAdapter.notifyDataSetChanged();
                    }
                    budgetSheetListLv.onRefreshComplete();
                    break;
                case 3:
                    // Message 3 copies the current editMode onto every row bean before the adapter
                    // is refreshed.
                    for (int i = 0; i < budgetSheetList.size(); i++) {
                        budgetSheetList.get(i).setIsEdit(editMode);
                    }
                    if (budgetSheetList.size() != 0 && listAdapter != null) {
                        listAdapter.setBudgetSheetList(budgetSheetList);
                        listAdapter.notifyDataSetChanged();
                    }
                    break;
                case 4:
                    // The outer loop runs backwards so removing index i does not shift rows that
                    // are still unvisited; the inner break stops after the first matching oid.
                    for (int i = budgetSheetList.size() - 1; i >= 0; i--) {
                        for (int j = 0; j < selectedOids.size(); j++) {
                            if (budgetSheetList.get(i).get_id().get$oid().equals(selectedOids.get(j))) {
                                budgetSheetList.remove(i);
                                break;
                            }
                        }
                    }
                    selectedOids.clear();
                    // The next page is derived from the remaining rows: 23 rows with pageSize 10
                    // give 23 / 10 + 1 = 3.
                    currentPage = budgetSheetList.size() / pageSize + 1;
                    listAdapter.setBudgetSheetList(budgetSheetList);
                    listAdapter.notifyDataSetChanged();
                    break;
                case 5:
                    Bundle bundle = msg.getData();
                    Intent intent_to_budget_sheet_title = new Intent(MyBudgetSheetActivity.this, BudgetSheetTitleActivity.class);
                    // The message's Bundle carries position, mark and title; position is kept for
                    // the rename that comes back as result 115.
                    selectedPosition = bundle.getInt("position");
                    intent_to_budget_sheet_title.putExtra("mark", bundle.getInt("mark"));
                    intent_to_budget_sheet_title.putExtra("title", bundle.getString("title"));
                    // onActivityResult below branches on the result code, so 110 and 115 there are
                    // result codes set by the started screen.
                    startActivityForResult(intent_to_budget_sheet_title, 115);
                    break;
            }
        }
    };

    private void openSheetDetail(BudgetSheetListBean bean) {
        // The oid and title are stored in static BaseApplication fields as well as in the extras.
        BaseApplication.oid = bean.get_id().get$oid();
        BaseApplication.title = bean.getSaveTitle();
        Intent intent_to_quary_coast_statement = new Intent(this, CoastStatementActivity.class);
        Bundle bundle1 = new Bundle();
        bundle1.putSerializable("oid", bean.get_id().get$oid());
        bundle1.putString("title", bean.getSaveTitle());
        bundle1.putSerializable("budgetBean", bean.getViewJson().getCoreJson().getDemand());
        bundle1.putInt("mark", 2);
        intent_to_quary_coast_statement.putExtras(bundle1);
        startActivity(intent_to_quary_coast_statement);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result 110 reloads from page 1 with flag 0. Result 115 reads the new title from the
        // title extra and applies it to the row at selectedPosition.
        switch (resultCode) {
            case 110:
                currentPage = 1;
                loadPage(0, currentPage, pageSize);
                break;
            case 115:
                BudgetSheetListBean listBean = budgetSheetList.get(selectedPosition);
                // The bean holds the new title only while the request is built, then the old title
                // is restored. The row is rewritten in the list only after the server reports code 0.
                String oldTitle = listBean.getSaveTitle();
                listBean.setSaveTitle(data.getStringExtra("title"));
                updateSheetTitle(listBean);
                listBean.setSaveTitle(oldTitle);
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private class MyListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                /** 返回*/
                case R.id.title_back_img_layout:
                    onBackPressed();
                    break;
                /** 编辑*/
                case R.id.title_right_layout_tv:
                    // Entering edit mode sets DISABLED. Leaving it sets BOTH, even if message 0
                    // had narrowed the mode to PULL_FROM_START.
                    if (!editMode) {
                        titleLayoutTv.setText("\u7f16\u8f91");
                        titleRightLayoutTv.setText("\u53d6\u6d88");
                        myBudgetDeleteLayout.setVisibility(View.VISIBLE);
                        budgetSheetListLv.setMode(PullToRefreshBase.Mode.DISABLED);
                        editMode = true;
                    } else {
                        titleLayoutTv.setText("\u6211\u7684\u9884\u7b97\u8868");
                        titleRightLayoutTv.setText("\u7f16\u8f91");
                        myBudgetDeleteLayout.setVisibility(View.GONE);
                        budgetSheetListLv.setMode(PullToRefreshBase.Mode.BOTH);
                        editMode = false;
                    }
                    // Message 3 pushes the new editMode onto every row and redraws the list.
                    messageHandler.sendEmptyMessage(3);
                    break;
                /** 删除*/
                case R.id.my_budget_delete_layout:
                    // The selection is rebuilt from the checked flags on each tap, and a repeated
                    // oid is added only once.
                    selectedOids.clear();
                    for (int i = 0; i < budgetSheetList.size(); i++) {
                        if (budgetSheetList.get(i).isChecked() && !selectedOids.contains(budgetSheetList.get(i).get_id().get$oid())) {
                            selectedOids.add(budgetSheetList.get(i).get_id().get$oid());
                        }
                    }
                    // An empty selection shows a toast and opens no dialog.
                    if (selectedOids == null || selectedOids.size() == 0) {
                        ToastUtils.showShortToast(MyBudgetSheetActivity.this, "\u8bf7\u9009\u62e9\u9884\u7b97\u8868");
                        return;
                    }
                    showDeleteDialog();
                    if (deleteDialog != null) {
                        deleteDialog.show();
                    }
                    break;
            }
        }
    }

    /**
     * 删除确认对话框按钮监听类
     */
    private class MyDialogListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Confirm closes the dialog and sends selectedOids; the rows leave the list only
                // after the server answers code 0.
                case R.id.delete_layout_confirm_btn:
                    if (deleteDialog != null) {
                        deleteDialog.dismiss();
                        deleteSheets(selectedOids);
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
}
