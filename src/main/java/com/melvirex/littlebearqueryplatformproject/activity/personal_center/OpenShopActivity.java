/*
 * Collects a supplier application (company name, supplied brand, contact method and contact
 * person) and posts it to the server as JSON. onCreate inflates the layout, binds the view fields
 * and wires one click handler to the title back area, the submit button and the success-page back
 * button. On submit, the four trimmed inputs are copied into the String fields, checked in a fixed
 * order and passed to saveSupplier. Its callback then sends the user to login, swaps the form for
 * the success panel, or toasts the server's message.
 */
package com.melvirex.littlebearqueryplatformproject.activity.personal_center;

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
import com.melvirex.littlebearqueryplatformproject.model.bean.model.Supplier;
import com.melvirex.littlebearqueryplatformproject.model.client.RequestFactory;
import com.melvirex.littlebearqueryplatformproject.model.utils.LogUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.StrUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * 免费开店页面
 */

public class OpenShopActivity extends BaseActivity {



    /**
     * These view fields are filled by ButterKnife.bind in onCreate and stay null until then; each
     * id must exist in activity_open_shop or binding fails.
     */
    @BindView(R.id.title_back_img_layout)
    LinearLayout titleBackImgLayout;
    @BindView(R.id.title_layout_tv)
    TextView titleLayoutTv;
    @BindView(R.id.title_right_layout_tv)
    Button titleRightLayoutTv;
    @BindView(R.id.company_name_edt)
    EditText companyNameEdt;
    @BindView(R.id.brand_name_edt)
    EditText brandNameEdt;
    @BindView(R.id.contact_way_edt)
    EditText contactWayEdt;
    @BindView(R.id.submit_btn)
    Button submitBtn;
    /**
     * submitLayout holds the form and successLayout the confirmation; saveSupplier hides the
     * former and shows the latter after a successful save.
     */
    @BindView(R.id.submit_layout)
    LinearLayout submitLayout;
    @BindView(R.id.back_btn)
    Button backBtn;
    @BindView(R.id.success_layout)
    LinearLayout successLayout;
    @BindView(R.id.contact_username_edt)
    EditText contactUsernameEdt;
    // 公司名称
    private String companyName = null;
    // 联系方式
    private String contactWay = null;
    // 品牌名称
    private String brandName = null;
    // 联系人姓名
    private String contactUsername = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the views up in it, and bind
        // must come before initTitle and initListeners because both dereference bound fields.
        setContentView(R.layout.activity_open_shop);
        ButterKnife.bind(this);
        initTitle();
        initListeners();
    }

    //初始化title
    public void initTitle() {
        titleLayoutTv.setText("免费开店");
    }

    //初始化监听
    public void initListeners() {
        // Each view gets its own MyListener instance; the listener keeps no state and dispatches
        // on the clicked view's id.
        titleBackImgLayout.setOnClickListener(new MyListener());
        submitBtn.setOnClickListener(new MyListener());
        backBtn.setOnClickListener(new MyListener());
    }

    /**
     * Routes clicks by view id: both back controls leave through onBackPressed, and submit
     * validates the form and then saves it.
     */
    private class MyListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.title_back_img_layout:
                    onBackPressed();
                    break;
                case R.id.submit_btn:

                    // Values are trimmed, so input made only of spaces counts as empty; they are
                    // kept in the activity fields, though saveSupplier receives them as arguments.
                    companyName = companyNameEdt.getText().toString().trim();
                    contactWay = contactWayEdt.getText().toString().trim();
                    brandName = brandNameEdt.getText().toString().trim();
                    contactUsername = contactUsernameEdt.getText().toString().trim();
                    // The checks run in the order company, brand, contact method, contact person,
                    // and only the first empty one is reported; with company and brand both blank,
                    // only the company-name toast appears and nothing is sent.
                    if (StrUtils.isEmpty(companyName)) {
                        ToastUtils.showShortToastSafe(OpenShopActivity.this,"公司名称不能为空");
                        return;
                    }
                    if (StrUtils.isEmpty(brandName)) {
                        ToastUtils.showShortToastSafe(OpenShopActivity.this,"供应品牌不能为空");
                        return;
                    }
                    if (StrUtils.isEmpty(contactWay)) {
                        ToastUtils.showShortToastSafe(OpenShopActivity.this,"联系方式不能为空");
                        return;
                    }
                    if (StrUtils.isEmpty(contactUsername)) {
                        ToastUtils.showShortToastSafe(OpenShopActivity.this,"联系人姓名不能为空");
                        return;
                    }
                    // Reaching this call means all four values are non-empty; no length or format
                    // check is made here.
                    saveSupplier(companyName, brandName, contactWay,contactUsername);
                    break;
                case R.id.back_btn:
                    onBackPressed();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The request body nests the three company fields in a Supplier object under "supplier" and
     * puts the contact person beside it under "contactPerson", giving JSON shaped like
     * {"supplier":{...},"contactPerson":"..."}, with Supplier's properties written as fastjson
     * serializes them.
     */
    private void saveSupplier(String fullName, String brand, String contact,String contactUsername) {
        // 为用户上传的supplier对象信息填值
        Map<String,Object> map = new HashMap<>();
        Supplier supplier = new Supplier();
        supplier.setFullName(fullName);
        supplier.setBrand(brand);
        supplier.setContact(contact);
        map.put("supplier",supplier);
        map.put("contactPerson",contactUsername);
        String mapJson = JSON.toJSONString(map);

        // The URL is the RequestFactory base plus the saveSupplier path joined by plain
        // concatenation, so the base has to end with a separator for the path to attach correctly.
        OkHttpClientManager.postJson(RequestFactory.getRequestFactory().socketServerWww + "home/user/mobile/saveSupplier",
                mapJson, new MyResultCallback<ResponseBean>() {
            @Override
            public void onError(Request request, Exception e) {
                // A failed request is logged and toasted; the form stays visible so the user can
                // submit again.
                LogUtils.logError("ERROR", e.getMessage());
                ToastUtils.showShortToast(OpenShopActivity.this, "服务器繁忙或网络超时，请重试");

            }

            @Override
            public void onResponse(ResponseBean response) {
                // Status code 3 is handed to NotLogin.toLogin, code 0 is treated as success, and
                // any other code shows the server's message text.
                if (response.getStatus().getCode() == 3) {
                    NotLogin.toLogin(OpenShopActivity.this);
                } else if (response.getStatus().getCode() == 0) {
                    // Hiding the form stops a second submit of the same data; the success panel's
                    // back button then leaves through onBackPressed.
                    submitLayout.setVisibility(View.GONE);
                    successLayout.setVisibility(View.VISIBLE);
                } else {
                    ToastUtils.showShortToast(OpenShopActivity.this, response.getStatus().getMsg());
                }
            }
        });
    }
}
