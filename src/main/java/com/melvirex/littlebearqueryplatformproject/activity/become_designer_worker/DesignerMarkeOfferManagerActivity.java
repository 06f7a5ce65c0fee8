/*
 * Lets a designer view and edit two prices: a minimum price and a design service fee. onCreate
 * binds the views, sets the title, wires the click handlers and then starts an asynchronous load.
 * A status code of 0 from the quote endpoint fills both input fields and stores price, minPrice
 * and applyId in the activity's fields. Saving reads and trims both inputs, stops with a toast if
 * either is empty, and posts them with applyId. A code-0 reply returns result 115 to the caller
 * and closes the screen, and code 3 sends the user to login.
 */
package com.melvirex.littlebearqueryplatformproject.activity.become_designer_worker;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.base.BaseActivity;
import com.melvirex.littlebearqueryplatformproject.base.MyResultCallback;
import com.melvirex.littlebearqueryplatformproject.base.NotLogin;
import com.melvirex.littlebearqueryplatformproject.controler.OkHttpClientManager;
import com.melvirex.littlebearqueryplatformproject.model.bean.ResponseBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.personalcenter.GetDesignerQuoteManageCallBackBean;
import com.melvirex.littlebearqueryplatformproject.model.client.RequestFactory;
import com.melvirex.littlebearqueryplatformproject.model.utils.LogUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.StrUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * 功能描述: 设计师设计费管理
 */
public class DesignerMarkeOfferManagerActivity extends BaseActivity {

    @BindView(R.id.title_back_img_layout)
    LinearLayout titleBackImgLayout;
    @BindView(R.id.title_layout_tv)
    TextView titleLayoutTv;
    @BindView(R.id.title_right_layout_tv)
    Button titleRightLayoutTv;
    @BindView(R.id.designer_marker_offer_manager_all_price_et)
    EditText designerMarkerOfferManagerAllPriceEt;
    @BindView(R.id.designer_marker_offer_manager_service_price_et)
    EditText designerMarkerOfferManagerServicePriceEt;
    @BindView(R.id.save_btn)
    Button saveBtn;

    /**
     * minPrice and price hold the values last loaded from the server or read from the inputs.
     * applyId is set only by a successful loadQuote, so it stays null until that load returns.
     */
    private String minPrice = "";
    private String price = "";
    private String applyId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_designer_marke_offer_manager);
        // Binding must come before initTitle and setListeners. Both dereference the bound view
        // fields, which are null until this call.
        ButterKnife.bind(this);
        initTitle();
        setListeners();
        // The load is asynchronous, so save can be tapped before it returns. In that case applyId
        // is still null and the save is sent without one.
        loadQuote();
    }

    public void initTitle() {
        titleLayoutTv.setText("报价管理");
    }

    public void setListeners() {
        titleBackImgLayout.setOnClickListener(new MyListener());
        saveBtn.setOnClickListener(new MyListener());
    }

    /**
     * A single handler class serves both the back layout and the save button, choosing the action
     * by view id. The two instances keep no state of their own; they read and write the activity's
     * fields.
     */
    private class MyListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.title_back_img_layout:
                    onBackPressed();
                    break;
                case R.id.save_btn:
                    // Both inputs are trimmed, so whitespace-only text reaches the emptiness check
                    // as an empty string. Neither value is parsed as a number here; the trimmed
                    // text is sent as typed.
                    minPrice = designerMarkerOfferManagerAllPriceEt.getText().toString().trim();
                    price = designerMarkerOfferManagerServicePriceEt.getText().toString().trim();
                    if(StrUtils.isEmpty(minPrice)){
                        ToastUtils.showShortToast(DesignerMarkeOfferManagerActivity.this,"最低价格不能为空");
                        return;
                    }
                    if(StrUtils.isEmpty(price)){
                        ToastUtils.showShortToast(DesignerMarkeOfferManagerActivity.this,"设计服务费不能为空");
                        return;
                    }
                    // An empty applyId, such as before the load returns, is passed on as null
                    // rather than as an empty string.
                    if (StrUtils.isEmpty(applyId)){
                        savePrice(minPrice,price,null);
                    }else {
                        savePrice(minPrice,price,applyId);
                    }
                    break;
            }
        }
    }

    /**
     * 加载设计费报价
     */
    private void loadQuote() {
        // No parameters are sent, so the POST body is the empty JSON object "{}".
        Map<String, Object> params = new HashMap<>();
        String paramsJson = JSON.toJSONString(params);
        OkHttpClientManager.postJsonAsync(RequestFactory.getRequestFactory().socketServerWww + "home/user/mobile/designerQuoteManage", paramsJson, new MyResultCallback<GetDesignerQuoteManageCallBackBean>() {

            @Override
            public void onError(Request request, Exception e) {
                LogUtils.logError("ERROR", e.getMessage());
                ToastUtils.showShortToast(DesignerMarkeOfferManagerActivity.this, "服务器繁忙或网络超时，请重试");
            }

            @Override
            public void onResponse(GetDesignerQuoteManageCallBackBean response) {
                // Code 0 means success, and the reply's data is read without a null check. Any
                // other code shows the server's message and leaves the inputs unchanged.
                if (response.getStatus().getCode() == 0) {
                    price = response.getData().getPrice();
                    minPrice = response.getData().getMinPrice();
                    applyId = response.getData().getApplyId();
                    designerMarkerOfferManagerAllPriceEt.setText(minPrice);
                    designerMarkerOfferManagerServicePriceEt.setText(price);
                } else {
                    ToastUtils.showShortToast(DesignerMarkeOfferManagerActivity.this, response.getStatus().getMsg());
                }
            }

        });

    }

    /**
     * 保存设计师报价
     *
     * @param minPrice
     * @param price
     * @param applyId
     */
    private void savePrice(String minPrice, String price, String applyId) {
        Map<String, Object> params = new HashMap<>();
        params.put("price", price);
        params.put("minPrice", minPrice);
        // applyId may be null here. By default fastjson leaves null map values out of
        // toJSONString, so the key is then absent from the body.
        params.put("applyId",applyId);
        String paramsJson = JSON.toJSONString(params);
        OkHttpClientManager.postJsonAsync(RequestFactory.getRequestFactory().socketServerWww + "home/user/mobile/saveDesignerPrice", paramsJson, new MyResultCallback<ResponseBean>() {
            @Override
            public void onError(Request request, Exception e) {
                LogUtils.logError("ERROR", e.getMessage());
                ToastUtils.showShortToast(DesignerMarkeOfferManagerActivity.this, "服务器繁忙或网络超时，请重试");
            }

            @Override
            public void onResponse(ResponseBean response) {
                // Code 3 opens the login flow, and code 0 returns result 115 with the incoming
                // intent and finishes. Any other code shows the server message and keeps the
                // screen open so the user can retry.
                if (response.getStatus().getCode() == 3) {//返回登录信息
                    NotLogin.toLogin(DesignerMarkeOfferManagerActivity.this);
                } else if (response.getStatus().getCode() == 0) {
                    setResult(115, getIntent());
                    finish();
                } else {
                    ToastUtils.showShortToast(DesignerMarkeOfferManagerActivity.this, response.getStatus().getMsg());
                }
            }
        });
    }

}
