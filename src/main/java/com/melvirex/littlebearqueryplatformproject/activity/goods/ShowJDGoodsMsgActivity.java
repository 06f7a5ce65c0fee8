/*
 * Shows a web page inside the activity, using the URL from the "jd_url" intent extra, with a title
 * bar whose back area leaves the screen. onCreate binds the views, reads the extra, then sets up
 * the web view and the back listener. Both setup methods use the bound fields, so they must run
 * after ButterKnife.bind.
 */
package com.melvirex.littlebearqueryplatformproject.activity.goods;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.base.BaseActivity;
import com.melvirex.littlebearqueryplatformproject.model.utils.StrUtils;

/**
 * 京东商品链接查看界面
 */
public class ShowJDGoodsMsgActivity extends BaseActivity {
    @BindView(R.id.title_back_img_layout) LinearLayout titleBackImgLayout;
    @BindView(R.id.title_layout_tv) TextView titleLayoutTv;
    @BindView(R.id.jd_url_webview) WebView webView;

    private String jdUrl = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_jdgoods_msg);
        ButterKnife.bind(this);
        // jdUrl is set only when StrUtils.isEmpty reports the extra as non-empty; otherwise it
        // keeps its null default.
        if (!StrUtils.isEmpty(getIntent().getStringExtra("jd_url"))){
            jdUrl = getIntent().getStringExtra("jd_url");
        }
        initWebView();
        initBackListener();
    }

    public void initWebView(){
        titleLayoutTv.setText("商品");
        // JavaScript is enabled so scripts on the loaded pages can run.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(jdUrl);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                //返回值是true的时候控制去webview打开，为false调用系统的浏览器或第三方浏览器
                return true;
            }
        });
    }

    public void initBackListener(){
        titleBackImgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the back area behaves like the system back key, which by default
                // finishes this activity.
                onBackPressed();
            }
        });
    }
}
