/*
 * Shows a worker type's carry (porter) quote items in a list and saves them back. onCreate reads
 * the worker type code and applyId from the intent extras, then loads the items with a GET
 * request. A successful load replaces quoteList and builds a new WorkerCarryQuoteAdapter over that
 * same list. Save posts the list to a URL that ends with applyId. Code 0 returns result 105 and
 * closes the screen, and code 3 opens login.
 */
package com.melvirex.littlebearqueryplatformproject.activity.become_designer_worker;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.adapter.personal_center.WorkerCarryQuoteAdapter;
import com.melvirex.littlebearqueryplatformproject.base.BaseActivity;
import com.melvirex.littlebearqueryplatformproject.base.MyResultCallback;
import com.melvirex.littlebearqueryplatformproject.base.NotLogin;
import com.melvirex.littlebearqueryplatformproject.controler.OkHttpClientManager;
import com.melvirex.littlebearqueryplatformproject.model.bean.ResponseBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.model.ProviderCarryQuote;
import com.melvirex.littlebearqueryplatformproject.model.bean.personalcenter.AllCarryProjectItemCallBackBean;
import com.melvirex.littlebearqueryplatformproject.model.client.RequestFactory;
import com.melvirex.littlebearqueryplatformproject.model.utils.LogUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.ToastUtils;
import com.melvirex.littlebearqueryplatformproject.view.ListViewForScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * 功能描述: 搬运工报价
 */
public class WorkerCarryQuoteActivity extends BaseActivity {


    @BindView(R.id.title_back_img_layout)
    LinearLayout titleBackImgLayout;
    @BindView(R.id.title_layout_tv)
    TextView titleLayoutTv;
    @BindView(R.id.title_right_layout_tv)
    Button titleRightLayoutTv;
    @BindView(R.id.toolbar)
    LinearLayout toolbar;
    @BindView(R.id.carry_quote_lv)
    ListViewForScrollView carryQuoteLv;
    @BindView(R.id.worker_carry_project_quote_save_btn)
    Button workerCarryProjectQuoteSaveBtn;
    //工种
    private String workerTypeCode;
    //接口的数据
    private List<ProviderCarryQuote> quoteList = new ArrayList<>();
    private WorkerCarryQuoteAdapter adapter;
    /**
     * Taken from the "applyId" extra and defaulting to 0 when absent. A missing extra makes the
     * save URL end in "/0".
     */
    private long applyId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_worker_carry_quote);
        ButterKnife.bind(this);

        // The extra is read under the key "workTypeCode", which differs from the field name.
        // Callers must use exactly this key.
        workerTypeCode = getIntent().getStringExtra("workTypeCode");
        applyId = getIntent().getLongExtra("applyId", 0);
        initTitle();
        setListeners();

        loadQuotes(workerTypeCode);

    }

    /**
     * 加载报价数据
     */
    private void loadQuotes(String workerTypeCode) {

        // The code is appended to the query string by plain concatenation without URL encoding. A
        // null code becomes the literal text "null".
        OkHttpClientManager.getAsync(RequestFactory.getRequestFactory().socketServerWww + "home/provider/getWorkerQuote?workerTypeCode=" + workerTypeCode, new MyResultCallback<AllCarryProjectItemCallBackBean>
                () {

            @Override
            public void onError(Request request, Exception e) {
                LogUtils.logError("ERROR", e.getMessage());
                ToastUtils.showShortToast(WorkerCarryQuoteActivity.this, "服务器繁忙或网络超时，请重试");
            }

            @Override
            public void onResponse(AllCarryProjectItemCallBackBean response) {
                if (response.getStatus().getCode() == 3) {//返回登录信息
                    NotLogin.toLogin(WorkerCarryQuoteActivity.this);
                } else if (response.getStatus().getCode() == 0) {
                    // The server's list replaces the initial empty list. Saving before this load
                    // succeeds posts an empty list.
                    quoteList = response.getData().getList();
                    // The adapter receives the same list object that saveQuotes sends. Any changes
                    // the adapter makes to those items are what gets saved.
                    adapter = new WorkerCarryQuoteAdapter(WorkerCarryQuoteActivity.this, quoteList);
                    carryQuoteLv.setAdapter(adapter);
                } else {
                    ToastUtils.showShortToast(WorkerCarryQuoteActivity.this, response.getStatus().getMsg());
                }
            }

        });


    }

    public void initTitle() {
        titleLayoutTv.setText("搬运工报价");

    }

    public void setListeners() {

        // The back area just delegates to onBackPressed; no result is set, so the caller does not
        // get 105.
        titleBackImgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        workerCarryProjectQuoteSaveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveQuotes();
            }
        });

    }

    /**
     * 保存报价数据
     */
    private void saveQuotes() {
        Map<String, Object> params = new HashMap<>();
        // The whole item list is sent under the key "list", and fastjson serializes each item's
        // properties.
        params.put("list", quoteList);
        String paramsJson = JSON.toJSONString(params);
        // applyId is part of the URL path, not the JSON body.
        OkHttpClientManager.postJsonAsync(RequestFactory.getRequestFactory().socketServerWww + "home/provider/saveEditCarryPrice/" + applyId, paramsJson, new MyResultCallback<ResponseBean>() {

            @Override
            public void onError(Request request, Exception e) {
                LogUtils.logError("ERROR", e.getMessage());
                ToastUtils.showShortToast(WorkerCarryQuoteActivity.this, "服务器繁忙或网络超时，请重试");
            }

            @Override
            public void onResponse(ResponseBean response) {
                if (response.getStatus().getCode() == 3) {//返回登录信息
                    NotLogin.toLogin(WorkerCarryQuoteActivity.this);
                } else if (response.getStatus().getCode() == 0) {
                    // Result code 105 and the incoming intent are returned to the caller before
                    // the screen closes.
                    setResult(105, getIntent());
                    finish();
                } else {
                    ToastUtils.showShortToast(WorkerCarryQuoteActivity.this, response.getStatus().getMsg());
                }

            }

        });
    }
}
