/*
 * Shows the user's followed designers or workers in a paged pull-to-refresh list and lets several
 * follows be deleted at once. loadFollowList posts a page request and, on status 0, hands the page
 * to the handler with its flag as the message code: 0 rebuilds the adapter, 1 clears and reloads,
 * 2 appends. addFollows does the merging and skips ids already seen. The title button toggles edit
 * mode, in which taps check rows; the delete bar gathers the checked ids, confirms them in a
 * dialog and calls cancelFollows, whose success sends message 4 to drop those rows. followList,
 * followIdSet, currentPage and selectedIds are shared by all of these paths.
 */
package com.melvirex.littlebearqueryplatformproject.activity.personal_center;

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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.adapter.personal_center.MyAttentionAdapter;
import com.melvirex.littlebearqueryplatformproject.base.BaseActivity;
import com.melvirex.littlebearqueryplatformproject.base.MyResultCallback;
import com.melvirex.littlebearqueryplatformproject.base.NotLogin;
import com.melvirex.littlebearqueryplatformproject.controler.OkHttpClientManager;
import com.melvirex.littlebearqueryplatformproject.model.bean.ResponseBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.personalcenter.GetAllAttentionCallBackBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.vo.FollowVO;
import com.melvirex.littlebearqueryplatformproject.model.client.RequestFactory;
import com.melvirex.littlebearqueryplatformproject.model.db.Settings;
import com.melvirex.littlebearqueryplatformproject.model.utils.BearUtils;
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
 * 我的关注
 */
public class MyAttentionActivity extends BaseActivity {
    @BindView(R.id.title_back_img_layout)
    LinearLayout titleBackImgLayout;//返回框
    @BindView(R.id.title_layout_tv)
    TextView titleLayoutTv;//返回框标题
    @BindView(R.id.title_right_layout_tv)
    Button titleRightLayoutTv;//右边的按钮
    @BindView(R.id.designer_rb)
    RadioButton designerRb;//设计师
    @BindView(R.id.worker_rb)
    RadioButton workerRb;//工人
    @BindView(R.id.select_role_group)
    RadioGroup selectRoleGroup;
    @BindView(R.id.attention_list_lv)
    PullToRefreshListView attentionListLv;//上下拉列表
    @BindView(R.id.my_attention_delete_layout)
    FrameLayout myAttentionDeleteLayout;//删除布局
    private MyAttentionAdapter adapter;//列表适配器
    /**
     * Replaced on every delete press by showDeleteDialog; the dialog listener checks it for null
     * before dismissing.
     */
    public DeleteDialog deleteDialog;//删除dialog

    /**
     * True between two presses of the title button; while true, pulls are disabled, row taps
     * toggle isChecked, and message 3 copies the value into each row's isEdit.
     */
    private boolean editMode = false;
    /**
     * Sent as workType with each list request; the radio group switches it between the designer
     * and worker values and reloads from page 1.
     */
    private String workType = "WorkerType-designer";//请求的身份类型
    /**
     * Page sent with the next request. It starts at 1 and is reset to 1 on pull-down and role
     * change. A successful response advances it only while more pages remain, so a pull-up asks
     * for the page after the last one received.
     */
    int currentPage = 1;//当前页
    private int pageSize = 10;//每页记录条数
    /**
     * Passed to the adapter through setFollows; loads, edit toggles and deletes change this list
     * in place and then notify the adapter.
     */
    private List<FollowVO> followList = new ArrayList<>();//PullToRefreshListView对应的列表
    /**
     * Ids, as strings, of the rows added since the last clear; addFollows uses it to drop rows
     * that a repeated page request returns again.
     */
    private Set<String> followIdSet = new HashSet<>();//已加载条目的id集合
    /**
     * Filled from the checked rows when delete is pressed, sent by cancelFollows, and cleared
     * after message 4 removes those rows.
     */
    private List<Long> selectedIds = new ArrayList<>();//要删除的条目id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_attention);
        ButterKnife.bind(this);
        initViews();
        initListeners();
        if (BearUtils.isNetworkAvailable()) {
            // The first load uses flag 0, which replaces the adapter. Without a network nothing
            // loads and the list stays empty.
            loadFollowList(0, workType, pageSize, Settings.getString("USER_ID"));
        }
    }

    public void initViews() {
        titleLayoutTv.setText("我的关注");
        titleRightLayoutTv.setVisibility(View.VISIBLE);
        titleRightLayoutTv.setText("编辑");
        selectRoleGroup.check(designerRb.getId());
    }

    public void initListeners() {
        titleBackImgLayout.setOnClickListener(new MyListener());
        titleRightLayoutTv.setOnClickListener(new MyListener());
        myAttentionDeleteLayout.setOnClickListener(new MyListener());
        selectRoleGroup.setOnCheckedChangeListener(new MyCheckedChangeListener());
        attentionListLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                //下拉刷新时，重置当前页并发送刷新请求
                currentPage = 1;
                // followList and followIdSet are cleared when the flag-1 result arrives, so the
                // list is rebuilt from the first page.
                loadFollowList(1, workType, pageSize, Settings.getString("USER_ID"));
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page is not reset here, because currentPage already points past the last
                // page received; flag 2 appends the result.
                loadFollowList(2, workType, pageSize, Settings.getString("USER_ID"));
            }
        });
        attentionListLv.setMode(PullToRefreshBase.Mode.BOTH);
        // An empty list is shown until the first load answers, so a pull after a failed first
        // load has an adapter to fill.
        adapter = new MyAttentionAdapter(MyAttentionActivity.this, followList, handler, workType);
        attentionListLv.setAdapter(adapter);
        attentionListLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps only act in edit mode. position counts one leading row before the data, so
                // position - 1 is the followList index of the tapped item.
                if (editMode) {
                    FollowVO bean = followList.get(position - 1);
                    if (bean.isChecked()) {
                        bean.setIsChecked(false);
                    } else {
                        bean.setIsChecked(true);
                    }
                    followList.set(position - 1, bean);
                    adapter.setFollows(followList);
                    adapter.notifyDataSetChanged();
                    attentionListLv.onRefreshComplete();
                }

            }
        });
    }

    /**
     * Posts workType, currentPage, pageSize and userId as JSON to the follow list endpoint.
     * refresh_flag only decides which handler message carries the page on success. Status 3 sends
     * the user to login, and any other non-zero status shows the server message; those paths and
     * onError all stop the pull indicator.
     */
    private void loadFollowList(final int refresh_flag, final String workType, final int pageSize, String userId) {
        Map<String, Object> list = new HashMap<>();
        list.put("workType", workType);
        list.put("currentPage", currentPage);
        list.put("pageSize", pageSize);
        list.put("userId", userId);
        String paramsJson = JSON.toJSONString(list);
        LogUtils.logError("JSON", paramsJson);
        OkHttpClientManager.postAsync(RequestFactory.getRequestFactory().socketServerWww + "home/follow/getFollowList", paramsJson, new MyResultCallback<GetAllAttentionCallBackBean>() {
            @Override
            public void onError(Request request, Exception e) {
                LogUtils.logError("ERROR", e.getMessage());
                ToastUtils.showShortToast(MyAttentionActivity.this, "服务器繁忙或网络超时，请重试");
                attentionListLv.onRefreshComplete();
            }

            @Override
            public void onResponse(GetAllAttentionCallBackBean response) {
                if (response.getStatus().getCode() == 3) {
                    attentionListLv.onRefreshComplete();
                    NotLogin.toLogin(MyAttentionActivity.this);
                } else if (response.getStatus().getCode() == 0) {
                    // The page advances only when there is at least one page's worth of records
                    // and this was not the last page. Example: totalCount 25, pageSize 10,
                    // totalPage 3. The responses for pages 1 and 2 move currentPage to 2 and then
                    // 3, and the page-3 response leaves it at 3. A later pull-up asks for page 3
                    // again, and followIdSet drops the repeated rows.
                    if (response.getData().getPager().getTotalCount() >= pageSize && response.getData().getPager().getCurrentPage() != response.getData().getPager().getTotalPage()) {
                        ++currentPage;
                    }
                    switch (refresh_flag) {
                        case 0:
                            Message _Msg = handler.obtainMessage(refresh_flag, response.getData().getPager().getList());
                            handler.sendMessage(_Msg);
                            break;
                        case 1:
                            Message refresh_Msg = handler.obtainMessage(refresh_flag, response.getData().getPager().getList());
                            handler.sendMessage(refresh_Msg);
                            break;
                        case 2:
                            //如果是加载更多，判断记录数等于已显示数目时提示没有更多数据了，否则交给handler加入列表
                            if (response.getData().getPager().getTotalCount() == followList.size()) {
                                ToastUtils.showShortToast(MyAttentionActivity.this, "没有更多数据了");
                                attentionListLv.onRefreshComplete();
                                return;
                            } else {
                                Message loadmore_Msg = handler.obtainMessage(refresh_flag, response.getData().getPager().getList());
                                handler.sendMessage(loadmore_Msg);
                            }
                            break;
                    }
                } else {
                    ToastUtils.showShortToast(MyAttentionActivity.this, response.getStatus().getMsg());
                    attentionListLv.onRefreshComplete();
                }
            }
        });
    }

    /**
     * Applies list changes on the looper of the thread that created the activity. msg.obj carries
     * the page list for codes 0 to 2 and is unused for codes 3 and 4.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    addFollows((ArrayList<FollowVO>) msg.obj, 0);
                    // Fewer rows than one page means there is no further page, so only pull-down
                    // stays enabled; for example, 7 rows with pageSize 10 disables pull-up.
                    if (followList.size() < pageSize) {
                        attentionListLv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    } else {
                        attentionListLv.setMode(PullToRefreshBase.Mode.BOTH);
                    }
                    // A fresh adapter picks up the current workType, whereas the adapter built in
                    // initListeners kept the value it was created with.
                    adapter = new MyAttentionAdapter(MyAttentionActivity.this, followList, handler, workType);
                    attentionListLv.setAdapter(adapter);
                    break;
                case 1:
                    // The list is cleared here rather than when the pull starts, so the old rows
                    // stay visible until the new first page arrives.
                    followList.clear();
                    followIdSet.clear();
                    addFollows((ArrayList<FollowVO>) msg.obj, 1);
                    adapter.setFollows(followList);
                    adapter.notifyDataSetChanged();
                    attentionListLv.onRefreshComplete();
                    break;
                case 2:
                    addFollows((ArrayList<FollowVO>) msg.obj, 2);
                    if (followList.size() != 0 && adapter != null) {
                        adapter.setFollows(followList);
                        adapter.notifyDataSetChanged();
                    }
                    attentionListLv.onRefreshComplete();
                    break;
                case 3:
                    // Copies editMode into every row, so the adapter redraws each row with the new
                    // edit state.
                    for (int i = 0; i < followList.size(); i++) {
                        followList.get(i).setIsEdit(editMode);
                    }
                    if (followList.size() != 0 && adapter != null) {
                        adapter.setFollows(followList);
                        adapter.notifyDataSetChanged();
                    }
                    break;
                case 4:
                    // The loop walks backwards so that removing index i leaves the lower,
                    // unvisited indices unchanged. Each row is compared with the selected ids, and
                    // the inner break stops at the first match.
                    for (int i = followList.size() - 1; i >= 0; i--) {
                        for (int j = 0; j < selectedIds.size(); j++) {
                            if (followList.get(i).getId().equals(selectedIds.get(j))) {
                                followList.remove(i);
                                break;
                            }
                        }
                    }
                    selectedIds.clear();
                    adapter.setFollows(followList);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    /**
     * 将新加载的数据加入followList
     */
    public void addFollows(List<FollowVO> arrList, int refresh_flag) {
        // Both branches append at the end. An id already in followIdSet is skipped; a refresh
        // clears the set first.
        for (int i = 0; i < arrList.size(); i++) {
            // String form of the id, so it matches the followIdSet entries; a null id would become
            // the text null, so only one such row would be kept.
            String newId = arrList.get(i).getId() + "";
            if (!followIdSet.contains(newId)) {
                //新增的数据不存在于followIdSet中，将id加入到set中
                followIdSet.add(newId);
                //判断refresh_flag标记
                if (refresh_flag != 2) {//更新或刷新时，将新数据加入列表
                    followList.add(arrList.get(i));
                } else {//否则将更多数据加入到列表尾部
                    followList.add(followList.size(), arrList.get(i));
                }
            }
        }
    }

    /**
     * Builds a new centred dialog on every delete press, with MyDialogListener handling its
     * confirm and cancel buttons; the caller shows it.
     */
    private void showDeleteDialog() {
        deleteDialog = new DeleteDialog(this, new MyDialogListener(), "是否确认删除");
        deleteDialog.getWindow().setGravity(Gravity.CENTER);
    }

    /**
     * Sends the ids joined with commas under "ids". Status 3 sends the user to login; any other
     * non-zero status shows a message.
     */
    private void cancelFollows(List<Long> ids) {
        Map<String, Object> list = new HashMap<>();
        StringBuilder idsStr = new StringBuilder();
        // Example: ids 5, 9 and 12 become "5,9,12"; an empty list gives an empty string.
        for (int i = 0; i < ids.size(); i++) {
            if (i != ids.size() - 1) {
                idsStr.append(ids.get(i)).append(",");
            } else {
                idsStr.append(ids.get(i));
            }
        }
        list.put("ids", idsStr.toString());
        final String paramsJson = JSON.toJSONString(list);
        OkHttpClientManager.postAsync(RequestFactory.getRequestFactory().socketServerWww + "home/follow/cancleFollowEditList", paramsJson, new MyResultCallback<ResponseBean>() {
            @Override
            public void onError(Request request, Exception e) {
                LogUtils.logError("Response", JSON.toJSONString(request));
                ToastUtils.showShortToast(MyAttentionActivity.this, "网络错误");
            }

            @Override
            public void onResponse(ResponseBean response) {
                switch (response.getStatus().getCode()) {
                    case 0:
                        // Rows are removed only after the server confirms, using selectedIds as it
                        // stands when the reply arrives.
                        handler.sendEmptyMessage(4);
                        break;
                    case 3:
                        NotLogin.toLogin(MyAttentionActivity.this);
                        break;
                    default:
                        ToastUtils.showShortToast(MyAttentionActivity.this, "删除失败");
                        break;
                }
            }
        });
    }

    /**
     * One click handler serves the back button, the edit/cancel title button and the delete bar,
     * choosing the action by view id.
     */
    private class MyListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.title_back_img_layout:
                    MyAttentionActivity.this.onBackPressed();
                    break;
                case R.id.title_right_layout_tv:
                    // Entering edit mode hides the role switch and disables pulling, so no page
                    // load or role change can replace followList while rows are being checked.
                    if (!editMode) {
                        titleLayoutTv.setText("编辑");
                        titleRightLayoutTv.setText("取消");
                        selectRoleGroup.setVisibility(View.GONE);
                        myAttentionDeleteLayout.setVisibility(View.VISIBLE);
                        attentionListLv.setMode(PullToRefreshBase.Mode.DISABLED);
                        editMode = true;
                    } else {
                        titleLayoutTv.setText("我的关注");
                        titleRightLayoutTv.setText("编辑");
                        selectRoleGroup.setVisibility(View.VISIBLE);
                        myAttentionDeleteLayout.setVisibility(View.GONE);
                        attentionListLv.setMode(PullToRefreshBase.Mode.BOTH);
                        editMode = false;
                    }
                    handler.sendEmptyMessage(3);
                    break;
                case R.id.my_attention_delete_layout:
                    // Rebuilt from the checked rows on each press; the contains check keeps a
                    // repeated id only once.
                    selectedIds.clear();
                    for (int i = 0; i < followList.size(); i++) {
                        if (followList.get(i).isChecked() && !selectedIds.contains(followList.get(i).getId())) {
                            selectedIds.add(followList.get(i).getId());
                        }
                    }
                    if (selectedIds == null || selectedIds.size() == 0) {
                        ToastUtils.showShortToast(MyAttentionActivity.this, "请选择要删除的的内容");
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
     * Switching role drops the loaded rows and restarts paging at page 1 with flag 0, which
     * rebuilds the adapter with the new workType. Without a network, followList is still cleared
     * but nothing reloads.
     */
    private class MyCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (designerRb.getId() == checkedId) {//选中的是设计师
                workType = "WorkerType-designer";
            } else if (workerRb.getId() == checkedId) {//选中的是工人
                workType = "WorkerType-worker";
            }
            //清空followList
            followList.clear();
            //清空followIdSet
            followIdSet.clear();
            //设置currentPage为1
            currentPage = 1;
            //发送网络请求
            if (BearUtils.isNetworkAvailable()) {
                loadFollowList(0, workType, pageSize, Settings.getString("USER_ID"));
            }
        }
    }

    /**
     * Confirm dismisses the dialog and sends the delete request for selectedIds; cancel only
     * dismisses, so the rows stay checked.
     */
    private class MyDialogListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.delete_layout_confirm_btn:
                    if (deleteDialog != null) {
                        deleteDialog.dismiss();
                        cancelFollows(selectedIds);
                    }
                    break;
                case R.id.delete_layout_cancle_btn:
                    if (deleteDialog != null) {
                        deleteDialog.dismiss();
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
