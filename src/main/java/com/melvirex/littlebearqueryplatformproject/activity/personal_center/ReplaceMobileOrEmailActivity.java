/*
 * Screen that asks for the login password again before the bound phone number or email can be
 * changed. The "mark" extra picks the mode: 1 is phone and 2 is email. onCreate binds views, then
 * fills the title, description and current value from Settings for that mode. The next button
 * compares the typed password with the stored "USER_PASSWORD" and, on a match, opens
 * ConfirmReplaceOrBindMobileOrEmailActivity with the same mark. Any other mark leaves the layout's
 * own texts in place, but the button still works.
 */
package com.melvirex.littlebearqueryplatformproject.activity.personal_center;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.base.BaseActivity;
import com.melvirex.littlebearqueryplatformproject.model.db.Settings;
import com.melvirex.littlebearqueryplatformproject.model.utils.StrUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.ToastUtils;

public class ReplaceMobileOrEmailActivity extends BaseActivity {
    @BindView(R.id.title_back_img_layout)
    LinearLayout titleBackImgLayout;
    @BindView(R.id.title_layout_tv)
    TextView titleLayoutTv;
    @BindView(R.id.replace_mobile_or_email_desc)
    TextView replaceMobileOrEmailDesc;
    @BindView(R.id.replace_mobile_or_email_old_tv)
    TextView replaceMobileOrEmailOldTv;
    @BindView(R.id.replace_mobile_or_email_edt)
    EditText replaceMobileOrEmailEdt;
    @BindView(R.id.replace_mobile_or_email_next_btn)
    Button replaceMobileOrEmailNextBtn;
    //判断是手机更换还是邮箱更换,1:手机，2:邮箱
    private int mode;
    /**
     * ButterKnife.bind must come after setContentView so the ids exist, and before the two
     * helpers, which dereference bound fields. mode is read first because showModeTexts branches
     * on it; a missing extra gives 0.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_replace_mobile_or_email);
        ButterKnife.bind(this);
        mode = getIntent().getIntExtra("mark", 0);
        showModeTexts();
        setClickListeners();
    }


    /**
     * Example: mode 2 sets the email title and shows the prefix followed by Settings "EMAIL". A
     * mode that is neither 1 nor 2 changes nothing.
     */
    public void showModeTexts() {
        if (mode == 1) {
            titleLayoutTv.setText("手机更换");
            replaceMobileOrEmailDesc.setText("输入登录密码验证后，就可以更换新的手机");
            replaceMobileOrEmailOldTv.setText("原绑定手机号码："+Settings.getString("MOBILE"));
        } else if (mode == 2) {
            titleLayoutTv.setText("邮箱更换");
            replaceMobileOrEmailDesc.setText("输入登录密码验证后，就可以更换新的邮箱");
            replaceMobileOrEmailOldTv.setText("原绑定邮箱："+Settings.getString("EMAIL"));
        }
    }

    public void setClickListeners() {
        titleBackImgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes the title-bar back area through onBackPressed so it behaves exactly like
                // the system back key.
                ReplaceMobileOrEmailActivity.this.onBackPressed();
            }
        });

        replaceMobileOrEmailNextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so input of only spaces counts as empty, and surrounding spaces are
                // ignored in the comparison below.
                String pwd_str = replaceMobileOrEmailEdt.getText().toString().trim();
                if (StrUtils.isEmpty(pwd_str)) {
                    ToastUtils.showShortToast(ReplaceMobileOrEmailActivity.this, "密码不能为空");
                } else if (!pwd_str.equals(Settings.getString("USER_PASSWORD"))) {
                    ToastUtils.showShortToast(ReplaceMobileOrEmailActivity.this, "密码不正确");
                } else {
                    Intent intent = new Intent(ReplaceMobileOrEmailActivity.this, ConfirmReplaceOrBindMobileOrEmailActivity.class);
                    // Passes the mode on so the next screen knows whether it is handling a phone
                    // or an email. This screen is not finished, so going back returns here.
                    intent.putExtra("mark", mode);
                    startActivity(intent);
                }
            }
        });
    }

}
