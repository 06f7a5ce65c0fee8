/*
 * Lists the quotable project items for one worker type, fetched from the server by type code. The
 * worker can filter them by a search keyword or open one for pricing. The full server list is kept
 * in projectItems, while filteredItems holds the current search hits. A new adapter is created on
 * each successful load and is later pointed at the filtered list. Returns from child screens are
 * told apart by result code: 100 carries a search keyword, and 105 means a price was saved, which
 * triggers a fresh load.
 */
package com.melvirex.littlebearqueryplatformproject.activity.become_designer_worker;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.activity.coast_statement.SearchAcitvity;
import com.melvirex.littlebearqueryplatformproject.adapter.personal_center.WorkerQuoteAdapter;
import com.melvirex.littlebearqueryplatformproject.base.BaseActivity;
import com.melvirex.littlebearqueryplatformproject.base.MyResultCallback;
import com.melvirex.littlebearqueryplatformproject.base.NotLogin;
import com.melvirex.littlebearqueryplatformproject.controler.OkHttpClientManager;
import com.melvirex.littlebearqueryplatformproject.model.bean.personalcenter.AllProjectItemCallBackBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.vo.ProjectItemVO;
import com.melvirex.littlebearqueryplatformproject.model.client.RequestFactory;
import com.melvirex.littlebearqueryplatformproject.model.utils.LogUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.StrUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 师傅：功能-：报价
 */

public class WorkerQuoteActivity extends BaseActivity {
    @BindView(R.id.title_back_img_layout)
    LinearLayout titleBackImgLayout;
    @BindView(R.id.title_layout_tv)
    TextView titleLayoutTv;
    @BindView(R.id.title_right_search_layout)
    FrameLayout titleRightSearchLayout;
    @BindView(R.id.project_item_layout_list)
    ListView projectItemLayoutList;

    private String workerTypeCode, skillName;
    private WorkerQuoteAdapter adapter;
    /**
     * Full list from the last successful load; searches filter from it and never change it.
     */
    private List<ProjectItemVO> projectItems = new ArrayList<>(); //多Item对象
    /**
     * Reused for every search: it is cleared, refilled, and then handed to the adapter.
     */
    private List<ProjectItemVO> filteredItems = new ArrayList<>(); //多item对象
    private long applyId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_worker_quote);
        ButterKnife.bind(this);

        // The intent key is "workTypeCode". The value is concatenated as is into the query string,
        // so a missing extra sends the text "null".
        workerTypeCode = getIntent().getStringExtra("workTypeCode");
        skillName = getIntent().getStringExtra("skill_name");
        // Only passed through to the detail screen, which puts it in its save URL; it is 0 when
        // absent.
        applyId = getIntent().getLongExtra("applyId", 0L);

        showTitle();
        setListeners();
        loadQuotes(workerTypeCode);
    }

    /**
     * 获取报价项目列表
     */
    private void loadQuotes(String workerTypeCode) {
        OkHttpClientManager.getAsync(RequestFactory.getRequestFactory().socketServerWww + "home/provider/getWorkerQuote" + "?workerTypeCode=" + workerTypeCode,
                new MyResultCallback<AllProjectItemCallBackBean>() {

            @Override
            public void onError(Request request, Exception e) {
                LogUtils.log("ERROR", e.getMessage());
                ToastUtils.showToast(WorkerQuoteActivity.this, "服务器繁忙或网络超时，请重试");
            }

            @Override
            public void onResponse(AllProjectItemCallBackBean response) {
                if (response.getStatus().getCode() == 3) { //未登录成功
                    NotLogin.handleNotLogin(WorkerQuoteActivity.this);
                } else if (response.getStatus().getCode() == 0) {

                    // A new adapter replaces any earlier one, so a reload after saving shows the
                    // full list again and drops any search filter.
                    projectItems = response.getData().getList();  //获取多item数据

                    adapter = new WorkerQuoteAdapter(WorkerQuoteActivity.this, projectItems);
                    projectItemLayoutList.setAdapter(adapter);

                } else {
                    ToastUtils.showToast(WorkerQuoteActivity.this, response.getStatus().getMsg());
                }
            }
        });
    }

    /**
     * 标题栏名称
     */
    public void showTitle() {
        titleLayoutTv.setText(skillName + "报价");
    }

    /**
     * 简单的点击事件监听
     */
    public void setListeners() {
        titleBackImgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        titleRightSearchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getApplicationContext(), SearchAcitvity.class);
                // Request code 100 is passed here, but onActivityResult decides by the result code
                // the search screen sets.
                startActivityForResult(intent, 100);
                overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
            }
        });

        projectItemLayoutList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ProjectItemVO projectItemVO = (ProjectItemVO) adapter.getItem(position);  //获取该项对象

                Intent intent = new Intent();
                intent.setClass(WorkerQuoteActivity.this, WorkerProjectQuoteActivity.class);

                Bundle bundle = new Bundle();
                // The item is sent as a Serializable inside a Bundle, under the same "bundle" and
                // "projectitem" keys that WorkerProjectQuoteActivity unpacks.
                bundle.putSerializable("projectitem", projectItemVO);
                intent.putExtra("bundle", bundle);
                intent.putExtra("applyId", applyId);
                // Request code 105 matches the result code the detail screen returns after a
                // successful save.
                startActivityForResult(intent, 105);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Branches on resultCode only. A cancelled child returns neither 100 nor 105, so nothing
        // happens.
        if (resultCode == 100) {
            // An empty keyword leaves the adapter's current list unchanged.
            if (!StrUtils.isEmpty(data.getStringExtra("keyword"))) { //判断keyword不为空
                filteredItems.clear();  //先清空数据列表，，然后重新获取新的
                for (int i = 0; i < projectItems.size(); i++) {
                    // The match is a case-sensitive substring test on the project name. For
                    // example, the keyword "tile" keeps "floor tile" but not "Tile grout".
                    if (projectItems.get(i).getProjectName().contains(data.getStringExtra("keyword"))) {
                        filteredItems.add(projectItems.get(i));
                    }
                }

                // If there is no adapter yet because the list never loaded, the hits are collected
                // but not shown.
                if (adapter != null) {
                    adapter.setProjectItems(filteredItems);  //刷新数据
                    adapter.notifyDataSetChanged();  //通知数据变化
                }
            }
        }else if (resultCode==105){ //修改报价以后
            loadQuotes(workerTypeCode);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
}
