/*
 * Shows the account id handed over after registration and offers two ways on: the main screen, or
 * the main screen with the personal information screen on top of it. The id arrives as the
 * "userId" intent extra and is read in onCreate before the views are filled. Both buttons route
 * through the single onClick, which finishes this screen in either case so it is removed from the
 * back stack.
 */
package com.melvirex.littlebearqueryplatformproject.activity.loginandresigner;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.activity.manager_control.MCActivity;
import com.melvirex.littlebearqueryplatformproject.activity.personal_center.PersonalInfomationActivity;
import com.melvirex.littlebearqueryplatformproject.base.BaseActivity;

/**
 * @Description: 注册成功activity
 */
public class ResignerSuccessActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.title_back_img_layout)
    LinearLayout titleBackImgLayout;
    @BindView(R.id.progress_wheel_ll)
    LinearLayout progressWheelLl;
    @BindView(R.id.title_layout_tv)
    TextView titleLayoutTv;
    @BindView(R.id.user_id_tv)
    TextView userIdTv;
    @BindView(R.id.personal_center_setting_btn)
    TextView personalCenterSettingBtn;
    @BindView(R.id.join_app_btn)
    TextView joinAppBtn;

    /**
     * Read once from the launching intent; if the extra is missing this is null and the id view
     * shows empty text.
     */
    private String userId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requesting no title must come before setContentView, since window features cannot be
        // requested once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_resigner_success);
        // Binding must follow setContentView because the fields are looked up in the inflated
        // layout; initViews and setClickListeners rely on them being set.
        ButterKnife.bind(this);

        userId = getIntent().getStringExtra("userId");
        initViews();
        setClickListeners();
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        // The back control is hidden, leaving the two buttons as the only ways forward.
        titleBackImgLayout.setVisibility(View.GONE);
        userIdTv.setText(userId);
        titleLayoutTv.setText("注册成功");
    }

    /**
     * 设置点击事件
     */
    private void setClickListeners() {
        personalCenterSettingBtn.setOnClickListener(this);
        joinAppBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both branches start the main screen, so its intent is built once before the switch.
        Intent intent = new Intent(ResignerSuccessActivity.this, MCActivity.class);
        switch (v.getId()) {
            case R.id.personal_center_setting_btn:
                finish();
                Intent intent1 = new Intent(this, PersonalInfomationActivity.class);
                // startActivities stacks the array in order, so the main screen sits beneath the
                // personal information screen and pressing back from there lands on the main
                // screen.
                startActivities(new Intent[]{intent, intent1});
                break;
            case R.id.join_app_btn:
                finish();
                startActivity(intent);
                break;
        }
    }
}
