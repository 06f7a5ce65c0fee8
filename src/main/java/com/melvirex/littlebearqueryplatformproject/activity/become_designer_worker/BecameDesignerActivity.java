/*
 * Shows the signed-in user's designer or worker status and leads to the pages for applying,
 * managing skills and setting prices. onCreate reads the mark extra, fills the header from stored
 * settings, wires the click handlers and then posts to one of two status endpoints. Each response
 * callback switches between the has-skill and no-skill layouts. Follow-up pages are opened with
 * request code 115, and when one returns result code 110 or 115, onActivityResult reruns the same
 * status request so the layouts reflect any change.
 */
package com.melvirex.littlebearqueryplatformproject.activity.become_designer_worker;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.activity.homepage.MainActivity;
import com.melvirex.littlebearqueryplatformproject.activity.personal_center.PersonalCenterActivity;
import com.melvirex.littlebearqueryplatformproject.activity.personal_center.PersonalInfomationActivity;
import com.melvirex.littlebearqueryplatformproject.base.BaseActivity;
import com.melvirex.littlebearqueryplatformproject.base.MyResultCallback;
import com.melvirex.littlebearqueryplatformproject.base.NotLogin;
import com.melvirex.littlebearqueryplatformproject.controler.OkHttpClientManager;
import com.melvirex.littlebearqueryplatformproject.model.bean.personalcenter.VerificationDesignerCallBackBean;
import com.melvirex.littlebearqueryplatformproject.model.client.RequestFactory;
import com.melvirex.littlebearqueryplatformproject.model.db.Settings;
import com.melvirex.littlebearqueryplatformproject.model.utils.BitmapUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.LogUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class BecameDesignerActivity extends BaseActivity {
    @BindView(R.id.personal_return_layout)
    FrameLayout personalReturnLayout;
    @BindView(R.id.personal_homepage_layout)
    FrameLayout personalHomepageLayout;
    @BindView(R.id.personal_user_head_img)
    SimpleDraweeView personalUserHeadImg;
    @BindView(R.id.personal_user_name_tv)
    TextView personalUserNameTv;
    @BindView(R.id.personal_title_layout_bg)
    LinearLayout personalTitleLayoutBg;
    @BindView(R.id.to_marke_offer_layout)
    LinearLayout toMarkeOfferLayout;
    @BindView(R.id.skill_layout)
    LinearLayout skillLayout;
    @BindView(R.id.price_layout)
    LinearLayout priceLayout;
    @BindView(R.id.became_designer_apply_for_btn)
    Button becameDesignerApplyForBtn;
    @BindView(R.id.no_designer_skill_layout)
    LinearLayout noDesignerSkillLayout;
    @BindView(R.id.has_designer_skill_layout)
    LinearLayout hasDesignerSkillLayout;
    @BindView(R.id.no_skill_hint_tv)
    TextView noSkillHintTv;

    /**
     * Any value other than 0 or 1 skips both status requests and makes the skill and price clicks
     * do nothing. It is read once in onCreate and also forwarded to the application page.
     */
    private int mark;//mark:算设计还是工人，0:设计，1，工人
    /**
     * Only the worker status response sets this. In designer mode it stays false and is still
     * passed as needSmsCodeFlag when the apply button is clicked.
     */
    private boolean needSmsCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_became_designer);
        // Binding has to happen before initUserInfo and initClickListeners, because both
        // dereference the bound view fields, which are null until this call.
        ButterKnife.bind(this);
        // If the extra is missing, this defaults to 0, the designer mode.
        mark = getIntent().getIntExtra("mark", 0);
        initUserInfo();
        initClickListeners();
        if(mark==0)
        {
            loadDesignerStatus();
        }
        else if(mark==1)
        {
            loadWorkerStatus();
        }
    }

    /**
     * Posts an empty JSON object to the designer status endpoint and updates the layouts from the
     * callback.
     */
    private void loadDesignerStatus() {
        Map<String, Object> list = new HashMap<>();
        String paramsJson = JSON.toJSONString(list);
        OkHttpClientManager.postJson(RequestFactory.getRequestFactory().socketServerWww + "home/user/mobile/myDesigner", paramsJson, new MyResultCallback<VerificationDesignerCallBackBean>() {


            @Override
            public void onError(Request request, Exception e) {
                LogUtils.error("ERROR", e.getMessage());
                ToastUtils.show(BecameDesignerActivity.this, "服务器繁忙或网络超时，请重试");
            }


            @Override
            public void onResponse(VerificationDesignerCallBackBean response) {
                // Code 3 goes to NotLogin.handle, code 0 is the success path, and any other code
                // shows the server's message. A network failure goes to onError instead and leaves
                // the layouts unchanged.
                if (response.getStatus().getCode() == 3) {
                    NotLogin.handle(BecameDesignerActivity.this);
                } else if (response.getStatus().getCode() == 0) {
                    if (response.getData().isDesinger()) {
                        //如果是设计师
                        hasDesignerSkillLayout.setVisibility(View.VISIBLE);
                        noDesignerSkillLayout.setVisibility(View.GONE);
                        // isQuote only decides whether the add-price entry is shown: true hides
                        // toMarkeOfferLayout, false shows it.
                        if (response.getData().isQuote()) {
                            //如果开启了设计师价格区间，就隐藏添加价格按钮
                            toMarkeOfferLayout.setVisibility(View.GONE);
                        } else {
                            toMarkeOfferLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        //如果不是设计师
                        noSkillHintTv.setText("您还没有获得设计师技能");
                        hasDesignerSkillLayout.setVisibility(View.GONE);
                        noDesignerSkillLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    ToastUtils.show(BecameDesignerActivity.this, response.getStatus().getMsg());
                }

            }
        });
    }

    /**
     * Same empty request body and status-code handling as loadDesignerStatus, but sent to the
     * worker endpoint.
     */
    private void loadWorkerStatus() {
        Map<String, Object> list = new HashMap<>();
        String paramsJson = JSON.toJSONString(list);
        OkHttpClientManager.postJson(RequestFactory.getRequestFactory().socketServerWww + "home/user/isWorker", paramsJson, new MyResultCallback<VerificationDesignerCallBackBean>() {

            @Override
            public void onError(Request request, Exception e) {
                LogUtils.error("ERROR", e.getMessage());
                ToastUtils.show(BecameDesignerActivity.this, "服务器繁忙或网络超时，请重试");
            }

            @Override
            public void onResponse(VerificationDesignerCallBackBean response) {
                if (response.getStatus().getCode() == 3) {
                    NotLogin.handle(BecameDesignerActivity.this);
                } else if (response.getStatus().getCode() == 0) {
                    // Stored before the worker check, so the flag is kept whether or not the user
                    // is already a worker.
                    needSmsCode = response.getData().isNeedSmsCodeFlag();
                    if (response.getData().isWorkerFlag()) {
                        //如果是工人
                        hasDesignerSkillLayout.setVisibility(View.VISIBLE);
                        noDesignerSkillLayout.setVisibility(View.GONE);
                        // The worker branch always hides toMarkeOfferLayout, since that entry
                        // opens the designer offer manager.
                        toMarkeOfferLayout.setVisibility(View.GONE);
                    } else {
                        //如果不是工人
                        noSkillHintTv.setText("您还没有获得工人技能");
                        hasDesignerSkillLayout.setVisibility(View.GONE);
                        noDesignerSkillLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    ToastUtils.show(BecameDesignerActivity.this, response.getStatus().getMsg());
                }

            }
        });
    }


    /**
     * The header background, name and avatar come only from local resources and Settings. The
     * avatar URL is the image server base plus the stored USER_IMG path, and
     * R.mipmap.img_default_head is passed to the loader along with it.
     */
    public void initUserInfo() {
        Drawable drawable = getResources().getDrawable((R.mipmap.designer_title_layout_img));
        personalTitleLayoutBg.setBackground(drawable);
        //加载用户名
        personalUserNameTv.setText(Settings.getString("TRUE_NAME"));

        //加载头像
        BitmapUtils.loadImage(this, personalUserHeadImg, R.mipmap.img_default_head, RequestFactory.getRequestFactory().socketServerImg + Settings.getString("USER_IMG"));
    }

    /**
     * Return and home start new activities rather than finishing this one. The other five views
     * share a single dispatch in MyListener, keyed on view id.
     */
    public void initClickListeners() {
        personalReturnLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(BecameDesignerActivity.this, PersonalCenterActivity.class));
            }
        });
        personalHomepageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BecameDesignerActivity.this, MainActivity.class);
                startActivity(intent);
            }
        });
        // A new MyListener per view is harmless, because the class keeps no state of its own.
        becameDesignerApplyForBtn.setOnClickListener(new MyListener());
        skillLayout.setOnClickListener(new MyListener());
        priceLayout.setOnClickListener(new MyListener());
        toMarkeOfferLayout.setOnClickListener(new MyListener());
        personalUserHeadImg.setOnClickListener(new MyListener());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Key code 4 is KeyEvent.KEYCODE_BACK. Back opens PersonalCenterActivity, and the
            // event is still passed on to super rather than being consumed here.
            case 4:
                startActivity(new Intent(BecameDesignerActivity.this, PersonalCenterActivity.class));
                break;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Routes clicks by view id. Every launch that expects a result uses request code 115, but
     * onActivityResult branches only on the result code.
     */
    private class MyListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.became_designer_apply_for_btn:
                    Intent intent = new Intent(BecameDesignerActivity.this, ApplyForBecomeDesignerOrWorkerActivity.class);
                    // The application page receives the current role in mark, plus the SMS flag
                    // read from the worker response (false in designer mode).
                    intent.putExtra("mark", mark);
                    intent.putExtra("needSmsCodeFlag", needSmsCode);
                    startActivityForResult(intent, 115);
                    break;
                case R.id.skill_layout:
                    if (mark == 0) {
                        //如果是设计师的技能
                        Intent intent_to_skill_manager = new Intent(BecameDesignerActivity.this, DesignerSkillManagerActivity.class);
                        startActivityForResult(intent_to_skill_manager, 115);
                    } else if (mark == 1) {
                        //如果是工人的技能
                        Intent intent_to_skill_manager = new Intent(BecameDesignerActivity.this, WorkerSkillListActivity.class);
                        // For workers, the skill and price clicks both open
                        // WorkerSkillListActivity and differ only in workerMark: 0 here, 1 in the
                        // price branch.
                        intent_to_skill_manager.putExtra("workerMark", 0);//0表示工人技能列表
                        startActivityForResult(intent_to_skill_manager, 115);
                    }
                    break;
                case R.id.price_layout:
                    if (mark == 0) {
                        //如果是设计师的报价
                        Intent intent_to_marker_offer = new Intent(BecameDesignerActivity.this, DesignerMarkeOfferManagerActivity.class);
                        startActivityForResult(intent_to_marker_offer, 115);
                    } else if (mark == 1) {
                        //如果是工人的报价
                        Intent intent_to_skill_manager = new Intent(BecameDesignerActivity.this, WorkerSkillListActivity.class);
                        intent_to_skill_manager.putExtra("workerMark", 1);//如果设置为1，就直接进入价格设置页面
                        startActivityForResult(intent_to_skill_manager, 115);

                    }


                    break;
                // Opens the same offer manager as the designer price branch without checking mark.
                // Of the two status responses, only the designer one ever makes this entry
                // visible.
                case R.id.to_marke_offer_layout://这个是特指设计师用的
                    Intent intent_to_marker_offer = new Intent(BecameDesignerActivity.this, DesignerMarkeOfferManagerActivity.class);
                    startActivityForResult(intent_to_marker_offer, 115);
                    break;
                // Started with startActivity, not for a result, so coming back from this page
                // triggers no status reload.
                case R.id.personal_user_head_img:
                    Intent intent_to_personal_information = new Intent(BecameDesignerActivity.this, PersonalInfomationActivity.class);
                    startActivity(intent_to_personal_information);
                    break;


            }
        }
    }


    //从其他页面返回后，重新加载页面
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Branches on resultCode, not requestCode. Results 110 and 115 both reload the status for
        // the current mark; any other result, including a plain cancel, leaves the page as it is.
        switch (resultCode) {
            case 110:
                if (mark == 0) {
                    loadDesignerStatus();
                } else if (mark == 1) {
                    loadWorkerStatus();
                }
                break;
            case 115:
                if (mark == 0) {
                    loadDesignerStatus();
                } else if (mark == 1) {
                    loadWorkerStatus();
                }
                break;

        }
    }

}
