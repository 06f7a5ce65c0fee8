/*
 * Shows the About screen: once the layout is inflated and bound, it sets a fixed header title and
 * a version line built from DeviceUtils.getVersionName. Taps on three views all go through one
 * onClick. The back area closes the screen, the description row opens AppDescActivity, and the
 * update row calls the inherited checkUpdate with true.
 */
package com.melvirex.littlebearqueryplatformproject.activity.personal_center;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.base.BaseActivity;
import com.melvirex.littlebearqueryplatformproject.model.utils.DeviceUtils;

public class AboutActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.title_back_img_layout)
    LinearLayout titleBackImgLayout;
    @BindView(R.id.title_layout_tv)
    TextView titleLayoutTv;
    @BindView(R.id.title_right_layout_tv)
    Button titleRightLayoutTv;
    @BindView(R.id.toolbar)
    LinearLayout toolbar;
    @BindView(R.id.tv_about_app_version)
    TextView tvAboutAppVersion;
    @BindView(R.id.rl_about_app_desc)
    RelativeLayout rlAboutAppDesc;
    @BindView(R.id.rl_about_app_update)
    RelativeLayout rlAboutAppUpdate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up each bound id
        // in this content view and every one of those lookups is required.
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);
        // Runs after bind so the bound fields it writes to are already filled in.
        initTitleAndVersion();
        setClickListeners();
    }

    private void initTitleAndVersion() {
        titleLayoutTv.setText("关于我们");
        tvAboutAppVersion.setText("版本：" + DeviceUtils.getVersionName(getApplicationContext()));
    }

    private void setClickListeners() {
        titleBackImgLayout.setOnClickListener(this);
        rlAboutAppDesc.setOnClickListener(this);
        rlAboutAppUpdate.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the three ids registered in setClickListeners reach this switch; any other id falls
        // to default and does nothing.
        switch (v.getId()) {
            case R.id.title_back_img_layout:
                finish();
                break;
            case R.id.rl_about_app_desc:
                startActivity(new Intent(AboutActivity.this, AppDescActivity.class));
                break;
            case R.id.rl_about_app_update:
                checkUpdate(true);
                break;
            default:
                break;
        }
    }
}
