/*
 * Shows the password management screen, with a back control and two entries. One entry opens
 * EditPassWordActivity; the other opens WebViewActivity on the socketServerH5 pay-password page.
 * onCreate binds the views, sets the title and registers this activity as the single click
 * listener, in that order, because the fields stay null until ButterKnife.bind runs.
 */
package com.melvirex.littlebearqueryplatformproject.activity.loginandresigner;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.activity.manager_control.WebViewActivity;
import com.melvirex.littlebearqueryplatformproject.activity.personal_center.EditPassWordActivity;
import com.melvirex.littlebearqueryplatformproject.base.BaseActivity;
import com.melvirex.littlebearqueryplatformproject.model.client.RequestFactory;

public class PasswordSettingActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.title_back_img_layout)
    LinearLayout titleBackImgLayout;
    @BindView(R.id.title_layout_tv)
    TextView titleLayoutTv;
    @BindView(R.id.updata_pwd_rl)
    RelativeLayout updataPwdRl;
    @BindView(R.id.pay_pwd_setting_rl)
    RelativeLayout payPwdSettingRl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passwd_setting);
        ButterKnife.bind(this);
        initTitle();
        bindClickListeners();
    }

    public void initTitle() {
        titleLayoutTv.setText("密码管理");
    }

    public void bindClickListeners() {
        titleBackImgLayout.setOnClickListener(this);
        updataPwdRl.setOnClickListener(this);
        payPwdSettingRl.setOnClickListener(this);
    }

    /**
     * The back control finishes this screen. The other two entries leave it on the stack under the
     * screen they open, so back returns here.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back_img_layout:
                finish();
                break;
            case R.id.updata_pwd_rl:
                Intent intent = new Intent(this, EditPassWordActivity.class);
                startActivity(intent);
                break;
            case R.id.pay_pwd_setting_rl:
                Intent intent2 = new Intent(this, WebViewActivity.class);
                // The integer 0 is appended as the isSetOrUpdate value, so the URL ends in
                // "?isSetOrUpdate=0". The server base is read from RequestFactory on each tap.
                intent2.putExtra("webUrl", RequestFactory.getRequestFactory().socketServerH5 + "home/gk/dispacher/setorForgetPayPassword?isSetOrUpdate=" + 0);
                startActivity(intent2);
                break;
        }
    }
}
