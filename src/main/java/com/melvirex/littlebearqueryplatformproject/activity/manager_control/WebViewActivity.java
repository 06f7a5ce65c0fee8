package com.melvirex.littlebearqueryplatformproject.activity.manager_control;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.base.BaseActivity;
import com.melvirex.littlebearqueryplatformproject.model.utils.LogUtils;
import com.melvirex.littlebearqueryplatformproject.view.chat.ProgressWebView;

/**
 * In-app web page: loads the "webUrl" extra. The loading wheel shows while a page loads; when a
 * page fails, the reload button appears and loads it again.
 */
public class WebViewActivity extends BaseActivity implements View.OnClickListener {

    ProgressWebView mWebview;
    LinearLayout progressWheelLi;
    ImageView progressWheelImg;
    ImageView btnWebReload;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);

        String webUrl = getIntent().getStringExtra("webUrl");
        LogUtils.logInfoWithTag("WebViewActivity", "webUrl=" + webUrl);

        Glide.with(this).load(R.mipmap.webview_progress_wheel).asGif().into(progressWheelImg);
        btnWebReload.setVisibility(View.GONE);
        btnWebReload.setOnClickListener(this);

        WebSettings settings = mWebview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // The web chrome client of ProgressWebView draws its progress bar; only the page client is
        // set here.
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links open in this view, not in a browser.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressWheelLi.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressWheelLi.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                LogUtils.logError("WebViewActivity", "加载失败：" + errorCode + "," + description);
                progressWheelLi.setVisibility(View.GONE);
                btnWebReload.setVisibility(View.VISIBLE);
            }
        });
        mWebview.loadUrl(webUrl);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_web_reload://重新加载
                btnWebReload.setVisibility(View.GONE);
                mWebview.reload();
                break;
        }
    }

    /**
     * Back goes to the previous page of the web view first, and closes the screen on the first
     * page.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebview.canGoBack()) {
            mWebview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Removed from its parent before destroy, so the page stops and frees its resources.
        ((android.view.ViewGroup) mWebview.getParent()).removeView(mWebview);
        mWebview.destroy();
        super.onDestroy();
    }
}
