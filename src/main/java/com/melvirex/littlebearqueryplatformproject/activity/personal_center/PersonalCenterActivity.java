/*
 * Personal-center menu screen that shows the user's name and avatar or a login prompt, and routes
 * each menu row to its screen. Login state is read from Settings under "IS_LOGIN" each time it is
 * needed, both when the header is refreshed and on each click, so the activity keeps no copy of
 * it. While logged out, most entries open LoginActivity instead of their target; the settings row
 * opens without that check. onCreate must bind views before refreshUserInfo and initListeners, and
 * onResume refreshes the header whenever the screen returns to the front.
 */
package com.melvirex.littlebearqueryplatformproject.activity.personal_center;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.activity.become_designer_worker.BecameDesignerActivity;
import com.melvirex.littlebearqueryplatformproject.activity.homepage.MainActivity;
import com.melvirex.littlebearqueryplatformproject.activity.loginandresigner.LoginActivity;
import com.melvirex.littlebearqueryplatformproject.base.BaseActivity;
import com.melvirex.littlebearqueryplatformproject.model.client.RequestFactory;
import com.melvirex.littlebearqueryplatformproject.model.db.Settings;
import com.melvirex.littlebearqueryplatformproject.model.utils.BitmapUtils;

/**
* 个人中心页面
*/
public class PersonalCenterActivity extends BaseActivity {

    /**
     * Bound by ButterKnife.bind in onCreate; null before that call and after unbinding.
     */
    @BindView(R.id.personal_return_layout)
    FrameLayout personalReturnLayout;
    @BindView(R.id.personal_homepage_layout)
    FrameLayout personalHomepageLayout;
    @BindView(R.id.personal_user_head_img)
    SimpleDraweeView personalUserHeadImg;
    @BindView(R.id.personal_user_name_tv)
    TextView personalUserNameTv;
    @BindView(R.id.personal_center_my_yusuanbiao_layout)
    RelativeLayout personalCenterMyYusuanbiaoLayout;
    @BindView(R.id.personal_center_my_attention_layout)
    RelativeLayout personalCenterMyAttentionLayout;
    @BindView(R.id.personal_center_my_collection_layout)
    RelativeLayout personalCenterMyCollectionLayout;
    @BindView(R.id.personal_center_my_settings_layout)
    RelativeLayout personalCenterMySettingsLayout;
    @BindView(R.id.personal_center_become_designer_layout)
    RelativeLayout personalCenterBecomeDesignerLayout;
    @BindView(R.id.personal_center_become_worker_layout)
    RelativeLayout personalCenterBecomeWorkerLayout;
    @BindView(R.id.personal_center_open_shop_layout)
    RelativeLayout personalCenterOpenShopLayout;
    @BindView(R.id.personal_center_suggestion_layout)
    RelativeLayout personalCenterSuggestionLayout;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_center);
        // Binding has to follow setContentView and come before refreshUserInfo and initListeners,
        // which both dereference these fields.
        ButterKnife.bind(this);
        refreshUserInfo();
        initListeners();
    }

    /**
     * Runs after onCreate and again each time the screen comes back, e.g. on returning from
     * LoginActivity, so the header reflects a login that happened elsewhere; when logged in it
     * shows the "TRUE_NAME" setting, replacing the "USER_NAME" text that refreshUserInfo set in
     * onCreate.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!Settings.getBoolean("IS_LOGIN")) {
            personalUserNameTv.setText("点我登录");
        } else {
            personalUserNameTv.setText(Settings.getString("TRUE_NAME"));
            // The avatar URL is the image server base plus the stored "USER_IMG" path, passed to
            // BitmapUtils along with the default head image resource.
            BitmapUtils.displayImage(PersonalCenterActivity.this,personalUserHeadImg,R.mipmap.img_default_head,
                    RequestFactory.getRequestFactory().socketServerImg+Settings.getString("USER_IMG"));
        }
    }

    /**
     * Does the same header update as onResume but shows the "USER_NAME" setting instead of
     * "TRUE_NAME"; it is called once, from onCreate.
     */
    public void refreshUserInfo() {
        if (!Settings.getBoolean("IS_LOGIN")) {
            personalUserNameTv.setText("点我登录");
        } else {
            personalUserNameTv.setText(Settings.getString("USER_NAME"));
            BitmapUtils.displayImage(PersonalCenterActivity.this,personalUserHeadImg,R.mipmap.img_default_head,
                    RequestFactory.getRequestFactory().socketServerImg+Settings.getString("USER_IMG"));
        }
    }

    //初始化监听器
    public void initListeners() {
        // Return only finishes this activity, while the homepage control starts MainActivity on
        // top without finishing this one.
        personalReturnLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PersonalCenterActivity.this.finish();
            }
        });
        personalHomepageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PersonalCenterActivity.this, MainActivity.class);
                PersonalCenterActivity.this.startActivity(intent);
            }
        });

        // One stateless listener serves the remaining views and dispatches on view id inside
        // MyListener.
        MyListener myListener = new MyListener();
        personalUserNameTv.setOnClickListener(myListener);
        personalCenterMyYusuanbiaoLayout.setOnClickListener(myListener);
        personalCenterMyAttentionLayout.setOnClickListener(myListener);
        personalCenterMyCollectionLayout.setOnClickListener(myListener);
        personalCenterMySettingsLayout.setOnClickListener(myListener);
        personalCenterBecomeDesignerLayout.setOnClickListener(myListener);
        personalCenterBecomeWorkerLayout.setOnClickListener(myListener);
        personalCenterOpenShopLayout.setOnClickListener(myListener);
        personalCenterSuggestionLayout.setOnClickListener(myListener);
        personalCenterSuggestionLayout.setOnClickListener(myListener);
        personalUserHeadImg.setOnClickListener(myListener);
    }

    /**
     * 重写物理按钮返回键，回到主界面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key additionally starts MainActivity; the event is still handed to the
        // superclass and its return value is passed on, and other keys go straight to the
        // superclass.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shared click dispatcher: for each gated entry, a logged-out user is sent to LoginActivity
     * and a logged-in one to that entry's own screen.
     */
    private class MyListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Tapping the name only acts while logged out, where it opens login; when logged
                // in the click does nothing.
                case R.id.personal_user_name_tv:
                    if (!Settings.getBoolean("IS_LOGIN")) {
                        Intent intent = new Intent(PersonalCenterActivity.this, LoginActivity.class);
                        PersonalCenterActivity.this.startActivity(intent);
                    }
                    break;
                case R.id.personal_center_my_yusuanbiao_layout:
                    if (!Settings.getBoolean("IS_LOGIN")) {
                        Intent intent = new Intent(PersonalCenterActivity.this, LoginActivity.class);
                        PersonalCenterActivity.this.startActivity(intent);
                    } else {
                        // 进入到我的预算表列表页面
                        Intent intent_to_budget_sheet = new Intent(PersonalCenterActivity.this, MyBudgetSheetActivity.class);
                        PersonalCenterActivity.this.startActivity(intent_to_budget_sheet);
                    }
                    break;
                case R.id.personal_center_my_attention_layout:
                    if (!Settings.getBoolean("IS_LOGIN")) {
                        Intent intent = new Intent(PersonalCenterActivity.this, LoginActivity.class);
                        PersonalCenterActivity.this.startActivity(intent);
                    } else {
                        Intent intent_to_my_attention = new Intent(PersonalCenterActivity.this, MyAttentionActivity.class);
                        PersonalCenterActivity.this.startActivity(intent_to_my_attention);
                    }
                    break;
                case R.id.personal_center_my_collection_layout:
                    if (!Settings.getBoolean("IS_LOGIN")) {
                        Intent intent = new Intent(PersonalCenterActivity.this, LoginActivity.class);
                        PersonalCenterActivity.this.startActivity(intent);
                    } else {
                        Intent intent_to_my_collection = new Intent(PersonalCenterActivity.this, MyCollectionActivity.class);
                        PersonalCenterActivity.this.startActivity(intent_to_my_collection);
                    }
                    break;
                // The settings screen opens whether or not the user is logged in.
                case R.id.personal_center_my_settings_layout:
                    startActivity(new Intent(PersonalCenterActivity.this, MySettingsActivity.class));
                    break;
                case R.id.personal_center_become_designer_layout:
                    if (!Settings.getBoolean("IS_LOGIN")) {
                        Intent intent = new Intent(PersonalCenterActivity.this, LoginActivity.class);
                        PersonalCenterActivity.this.startActivity(intent);
                    } else {
                        Intent intent_to_budget_sheet = new Intent(PersonalCenterActivity.this, BecameDesignerActivity.class);
                        // The designer and worker entries open the same BecameDesignerActivity and
                        // differ only in the "mark" extra: 0 here, 1 for the worker entry.
                        intent_to_budget_sheet.putExtra("mark",0);
                        PersonalCenterActivity.this.startActivity(intent_to_budget_sheet);
                    }
                    break;
                case R.id.personal_center_become_worker_layout:
                    if (!Settings.getBoolean("IS_LOGIN")) {
                        Intent intent = new Intent(PersonalCenterActivity.this, LoginActivity.class);
                        PersonalCenterActivity.this.startActivity(intent);
                    } else {
                        Intent intent_to_budget_sheet = new Intent(PersonalCenterActivity.this, BecameDesignerActivity.class);
                        intent_to_budget_sheet.putExtra("mark",1);
                        PersonalCenterActivity.this.startActivity(intent_to_budget_sheet);
                    }
                    break;
                case R.id.personal_center_open_shop_layout:
                    if (!Settings.getBoolean("IS_LOGIN")) {
                        Intent intent = new Intent(PersonalCenterActivity.this, LoginActivity.class);
                        PersonalCenterActivity.this.startActivity(intent);
                    } else {
                        Intent intent_to_openshop = new Intent(PersonalCenterActivity.this, OpenShopActivity.class);
                        PersonalCenterActivity.this.startActivity(intent_to_openshop);
                    }
                    break;
                case R.id.personal_center_suggestion_layout:
                    if (!Settings.getBoolean("IS_LOGIN")) {
                        Intent intent = new Intent(PersonalCenterActivity.this, LoginActivity.class);
                        PersonalCenterActivity.this.startActivity(intent);
                    } else {
                        Intent intent_to_suggestion = new Intent(PersonalCenterActivity.this, SuggestionActivity.class);
                        PersonalCenterActivity.this.startActivity(intent_to_suggestion);
                    }
                    break;
                // Unlike the name, the avatar leads to the personal-information screen when logged
                // in.
                case R.id.personal_user_head_img:
                    if (!Settings.getBoolean("IS_LOGIN")) {
                        Intent intent = new Intent(PersonalCenterActivity.this, LoginActivity.class);
                        PersonalCenterActivity.this.startActivity(intent);
                    } else {
                        // 跳转到个人信息页
                        Intent intent_to_personal_information = new Intent(PersonalCenterActivity.this, PersonalInfomationActivity.class);
                        PersonalCenterActivity.this.startActivity(intent_to_personal_information);
                    }
                    break;
                // Ids not listed are ignored; the return and homepage controls never reach here
                // because they have their own listeners.
                default:
                    break;
            }
        }
    }
}
