/*
 * Shows a cost card for one worker in one of two modes, picked by the "judge_kinds" extra: mode 1
 * posts to demandAreaDetail for a cleaning fee, and any other value posts to designFeeDetail for a
 * designer fee. Both requests build their JSON body from query values that initData copies out of
 * Settings. The response bean is kept in a field that the follow, call and change handlers read
 * afterwards. The follow list is fetched separately and sets the bean's followStatus, which
 * decides whether a tap on the heart follows or unfollows. Child screens report back through
 * result codes 101, 105 and 110, which reload data, and a reload from 101 or 105 makes leaving
 * this screen return result 201.
 */
package com.melvirex.littlebearqueryplatformproject.activity.coast_statement;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.activity.goods.ProductListActivity;
import com.melvirex.littlebearqueryplatformproject.activity.homepage.CoastStatementActivity;
import com.melvirex.littlebearqueryplatformproject.activity.homepage.MainActivity;
import com.melvirex.littlebearqueryplatformproject.activity.personal_center.BudgetSheetTitleActivity;
import com.melvirex.littlebearqueryplatformproject.activity.personal_center.PersonalCenterActivity;
import com.melvirex.littlebearqueryplatformproject.base.BaseActivity;
import com.melvirex.littlebearqueryplatformproject.base.BaseApplication;
import com.melvirex.littlebearqueryplatformproject.base.MyResultCallback;
import com.melvirex.littlebearqueryplatformproject.base.NotLogin;
import com.melvirex.littlebearqueryplatformproject.controler.OkHttpClientManager;
import com.melvirex.littlebearqueryplatformproject.model.bean.ResponseBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.homepage.GetAllFollowList;
import com.melvirex.littlebearqueryplatformproject.model.bean.homepage.QuaryStatementCallBackBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.homepage.designer.DesignerCoastCallBacjBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.homepage.designer.KaiHuangBaoJieFeeCallBackBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.personalcenter.GetConsultCallBackBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.vo.FollowVO;
import com.melvirex.littlebearqueryplatformproject.model.client.RequestFactory;
import com.melvirex.littlebearqueryplatformproject.model.db.Settings;
import com.melvirex.littlebearqueryplatformproject.model.utils.BitmapUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.ButtonUtil;
import com.melvirex.littlebearqueryplatformproject.model.utils.LogUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.StrUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.ToastUtils;
import com.melvirex.littlebearqueryplatformproject.view.dialog.CallupDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * Extends BaseActivity. All view fields below are injected by ButterKnife.bind in onCreate, so
 * nothing may touch them before that call.
 */
public class DesigneCostActivity extends BaseActivity {

    /**
     * Title bar: the back layout finishes the screen, initData sets the title text per mode, and
     * MyListener makes the two right-hand images open MainActivity and PersonalCenterActivity.
     */
    @BindView(R.id.title_back_img_layout)
    LinearLayout titleBackImgLayout;
    @BindView(R.id.toolbar)
    LinearLayout toolbar;
    @BindView(R.id.title_layout_tv)
    TextView titleLayoutTv;
    @BindView(R.id.title_right_img_one)
    ImageView titleRightImgOne;
    @BindView(R.id.title_right_img_two)
    ImageView titleRightImgTwo;
    /**
     * Header views, written by whichever fee callback runs. Both callbacks fill the same views, so
     * the designer and cleaning modes share this layout.
     */
    @BindView(R.id.design_coast_designer_headimg)
    SimpleDraweeView designCoastDesignerHeadimg;
    @BindView(R.id.design_coast_islike_img)
    ImageView designCoastIslikeImg;
    /**
     * The frame's background and the image above it together show follow state, and tapping the
     * frame toggles follow through MyListener.
     */
    @BindView(R.id.design_coast_islike_layout_bg_fl)
    FrameLayout designCoastIslikeLayoutBgFl;
    @BindView(R.id.design_coast_designer_name_tv)
    TextView designCoastDesignerNameTv;
    @BindView(R.id.design_coast_user_job_tv)
    TextView designCoastUserJobTv;
    /**
     * Shown only in designer mode, when the design fee does not exceed the minimum price. The
     * cleaning callback does not touch it, so in that mode it keeps its layout visibility.
     */
    @BindView(R.id.design_coast_submit_minprice_tv)
    TextView designCoastSubmitMinpriceTv;
    @BindView(R.id.design_coast_unit_cost_tv)
    TextView designCoastUnitCostTv;
    @BindView(R.id.design_coast_area_tv)
    TextView designCoastAreaTv;
    @BindView(R.id.design_coast_consult_number_tv)
    TextView designCoastConsultNumberTv;
    @BindView(R.id.design_coast_fans_number_tv)
    TextView designCoastFansNumberTv;
    @BindView(R.id.design_coast_all_coasts_tv)
    TextView designCoastAllCoastsTv;
    /**
     * Call-up opens CallupDialog for the loaded worker, and change-designer opens a replacement
     * screen that reports back with a result.
     */
    @BindView(R.id.design_coast_call_up_fl)
    FrameLayout designCoastCallUpFl;
    @BindView(R.id.design_coast_change_designer_fl)
    FrameLayout designCoastChangeDesignerFl;
    /**
     * Bottom bar: nav opens the statement screen. Add-goods, add-project and save uncheck
     * themselves after handling, so the next tap can check them again.
     */
    @BindView(R.id.coast_statement_bottom_nav_rb)
    RadioButton coastStatementBottomNavRb;
    @BindView(R.id.coast_statement_bottom_addgoods_rb)
    RadioButton coastStatementBottomAddgoodsRb;
    @BindView(R.id.coast_statement_bottom_addproject_rb)
    RadioButton coastStatementBottomAddprojectRb;
    @BindView(R.id.coast_statement_bottom_save_rb)
    RadioButton coastStatementBottomSaveRb;
    @BindView(R.id.coast_statement_bottom_nav_rg)
    RadioGroup coastStatementBottomNavRg;

    private QuaryStatementCallBackBean statementBean;
    /**
     * Kept as a field because MyClickListener is built before the dialog is assigned here, and it
     * dismisses the dialog through this reference when the dial action runs.
     */
    private CallupDialog callupDialog;

    /**
     * Set only by results 101 and 105. When true, both the title back button and the back key
     * finish with result 201 and the starting intent.
     */
    private boolean dataChanged = false;
    /**
     * Query values copied from Settings by initData. They stay null while the stored string is
     * empty, and fastjson leaves null map entries out by default, so such a key is simply absent
     * from the fee and follow bodies.
     */
    private String originAcreage;
    private String originFloor;
    private String hasLift;
    /**
     * Sent in the cleaning and follow bodies, but used as the path segment of the designer fee
     * URL.
     */
    private String demandServiceId;
    /**
     * Filled by loadDesignerFee and loadDemandArea respectively. Each stays null until its
     * response arrives, so the click handlers check for null before reading them.
     */
    private DesignerCoastCallBacjBean designerCoastBean;//设计师数据
    private KaiHuangBaoJieFeeCallBackBean kaiHuangBaoJieBean;//开荒保洁数据
    /**
     * Path id for demandAreaDetail. It is read once in onCreate and reused when result 105 reloads
     * the cleaning fee.
     */
    private long judgeKindsId;

    /**
     * 1 selects the cleaning mode and every other value loads the designer fee. The change button
     * reacts only to 0 or 1, so any other value leaves it inert.
     */
    private int judgeKinds = 0;
    /**
     * Starts empty and is replaced only by a successful, non-empty follow-list response. An empty
     * or failed response keeps the previous list, which the fee callbacks match against.
     */
    private List<FollowVO> followList = new ArrayList<>();
    /**
     * A new popup is created on each save tap while an oid exists, and popupClickListener
     * dismisses it before acting.
     */
    private SaveCasePopupWindow saveCasePopup;


    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_designe_cost);
        // Must come before initData, which writes the title view and whose callbacks write the
        // other bound views.
        ButterKnife.bind(this);
        statementBean = (QuaryStatementCallBackBean) getIntent().getSerializableExtra("quaryStatementCallBackBean");

        // A missing extra defaults to 0, the designer mode.
        judgeKinds = getIntent().getIntExtra("judge_kinds",0);
        // The cleaning area's id (extra "id"), with 1003 as the default. The value is used as the
        // path id for demandAreaDetail.
        judgeKindsId = getIntent().getLongExtra("id",1003);
        initData();
        initListeners();
        // The follow list loads in parallel with the fee request. Whichever response arrives
        // second applies the list to the follow icon.
        loadFollowList();
    }

    public void initData() {
        // Each value is replaced only when its stored string is non-empty. When result 110 reruns
        // this method, a setting that has since been emptied keeps the value read earlier.
        if(!StrUtils.isEmpty(Settings.getString("QUARY_DEMANDSERVICEID"))){
            demandServiceId = Settings.getString("QUARY_DEMANDSERVICEID");
        }
        if(!StrUtils.isEmpty(Settings.getString("QUARY_ACREAGE"))){
            originAcreage = Settings.getString("QUARY_ACREAGE");
        }
        if(!StrUtils.isEmpty(Settings.getString("QUARY_FLOOR"))){
            originFloor = Settings.getString("QUARY_FLOOR");
        }

        if(!StrUtils.isEmpty(Settings.getString("QUARY_HASLIFT"))){
            hasLift = Settings.getString("QUARY_HASLIFT");
        }

        // For example, judgeKinds 1 with the default id 1003 posts to demandAreaDetail/1003, while
        // judgeKinds 0 posts to designFeeDetail/ followed by demandServiceId.
        if(judgeKinds == 1){
            titleLayoutTv.setText("开荒保洁");
            loadDemandArea(judgeKindsId);
        } else {
            titleLayoutTv.setText("设计成本");
            loadDesignerFee();
        }
    }

    /*
    设计师设计成本
     */
    private void loadDesignerFee() {
        // The body holds the three query values plus oid. Unlike the cleaning request it carries
        // no demandServiceId, which goes into the URL instead.
        Map<String, Object> list = new HashMap<>();
        list.put("originAcreage", originAcreage);
        list.put("originFloor", originFloor);
        list.put("hasLift", hasLift);
        // oid is added only when BaseApplication holds a non-empty one.
        if (!StrUtils.isEmpty(BaseApplication.oid)) {
            list.put("oid", BaseApplication.oid);
        }
        String paramsJson = JSON.toJSONString(list);
        LogUtils.logError("STR", paramsJson);

        OkHttpClientManager.postJsonAsync(
                RequestFactory.getRequestFactory().socketServerWww + "home/price/designFeeDetail/" + demandServiceId, paramsJson,
                new MyResultCallback<DesignerCoastCallBacjBean>() {
                    @Override public void onError(Request request, Exception e) {
                        ToastUtils.showShortToast(DesigneCostActivity.this, "服务器繁忙或网络超时，请重试");
                    }

                    // Stores the bean first so the follow, call and change handlers and a later
                    // follow-list response can use it. Most fields come from getMySkillVOD(), the
                    // unit price from getDemandService(), and the fees from getData().
                    @Override public void onResponse(DesignerCoastCallBacjBean designerCoastCallBacjBean) {
                        designerCoastBean = designerCoastCallBacjBean;
                        designCoastDesignerNameTv.setText(designerCoastCallBacjBean.getData().getMySkillVOD().getTrueName());
                        designCoastUserJobTv.setText(designerCoastCallBacjBean.getData().getMySkillVOD().getMainSkillName());
                        BitmapUtils.loadImage(DesigneCostActivity.this, designCoastDesignerHeadimg, R.mipmap.img_default_head,
                                RequestFactory.getRequestFactory().socketServerImg + designerCoastCallBacjBean.getData().getMySkillVOD().getImg());
                        // Concatenating with "" turns the number into text. An int passed straight
                        // to setText would be taken as a string resource id.
                        designCoastUnitCostTv.setText("" + designerCoastCallBacjBean.getData().getDemandService().getServicePrice());

                        // Shows the locally held query value for the area, whereas the cleaning
                        // callback shows the area returned by the server.
                        designCoastAreaTv.setText(originAcreage);
                        designCoastConsultNumberTv.setText("" + designerCoastCallBacjBean.getData().getMySkillVOD().getConsultNum());
                        designCoastFansNumberTv.setText("" + designerCoastCallBacjBean.getData().getMySkillVOD().getFollowNum());
                        designCoastAllCoastsTv.setText("￥" + designerCoastCallBacjBean.getData().getDesignFee());

                        // The comparison is strict: designFee 5000 with minPrice 3000 hides the
                        // notice, while designFee 3000 with minPrice 3000 shows it.
                        if (designerCoastCallBacjBean.getData().getDesignFee() > designerCoastCallBacjBean.getData().getMinPrice()) {
                            designCoastSubmitMinpriceTv.setVisibility(View.GONE);
                        } else {
                            designCoastSubmitMinpriceTv.setVisibility(View.VISIBLE);
                        }
                        // Only the follow list already held when this response arrives is checked.
                        // The icon is reset to "not followed" first, and the loop stops at the
                        // first match, so a match always wins no matter where it sits in the list.
                        designCoastIslikeLayoutBgFl.setBackgroundResource(R.drawable.rb_switch_unselect);
                        designCoastIslikeImg.setImageResource(R.mipmap.is_like_img);
                        for (int i = 0; i < followList.size(); i++) {
                            if (designerCoastBean.getData().getMySkillVOD().getUserId().equals(followList.get(i).getToWebUserId())) {
                                // The heart tap reads followStatus on the bean to choose between
                                // unfollowDesigner and followDesigner.
                                designerCoastBean.getData().getMySkillVOD().setFollowStatus(true);
                                designCoastIslikeLayoutBgFl.setBackgroundResource(R.drawable.design_coast_islike_selected_bg);
                                designCoastIslikeImg.setImageResource(R.mipmap.is_like_liked_img);
                                break;
                            } else {
                                designCoastIslikeLayoutBgFl.setBackgroundResource(R.drawable.rb_switch_unselect);
                                designCoastIslikeImg.setImageResource(R.mipmap.is_like_img);
                            }
                        }

                    }
                });
    }

    /*
    获取关注列表
     */
    private void loadFollowList() {
        // A GET with no parameters; the reply's status code decides between login handling,
        // applying the list, or showing a message.
        OkHttpClientManager.getAsync(RequestFactory.getRequestFactory().socketServerWww + "home/follow/list",
                new MyResultCallback<GetAllFollowList>() {
                    @Override public void onError(Request request, Exception e) {
                        ToastUtils.showShortToast(DesigneCostActivity.this, "服务器繁忙或网络超时，请重试");
                    }

                    @Override public void onResponse(GetAllFollowList getAllFollowList) {
                        // Code 3 hands off to NotLogin, code 0 is success, and any other code
                        // shows the server's message.
                        if (getAllFollowList.getStatus().getCode() == 3) {
                            NotLogin.handleNotLogin(DesigneCostActivity.this);
                        } else if (getAllFollowList.getStatus().getCode() == 0) {
                            // The list is taken only when it is present and non-empty, so an empty
                            // result leaves the earlier followList and the icon as they were.
                            if (getAllFollowList.getData() != null
                                    && getAllFollowList.getData().getList() != null
                                    && getAllFollowList.getData().getList().size() != 0) {
                                followList = getAllFollowList.getData().getList();
                                // A match is marked only if the fee bean for the current mode has
                                // already arrived. If it hasn't, the fee callback runs the same
                                // match when it lands.
                                for (FollowVO followVO : followList) {
                                    // In cleaning mode, the first worker's webUserId is compared
                                    // and followStatus is set on that worker's first skill entry.
                                    // In designer mode, the skill's userId is compared.
                                    if (judgeKinds == 1 && kaiHuangBaoJieBean != null
                                            && kaiHuangBaoJieBean.getData().getBudgetDemandServiceWorkerVOs().get(0).getWebUserId()
                                            .equals(followVO.getToWebUserId())) {
                                        kaiHuangBaoJieBean.getData().getBudgetDemandServiceWorkerVOs().get(0).getMySkillsVO().get(0).setFollowStatus(true);
                                    } else if (judgeKinds != 1 && designerCoastBean != null
                                            && designerCoastBean.getData().getMySkillVOD().getUserId().equals(followVO.getToWebUserId())) {
                                        designerCoastBean.getData().getMySkillVOD().setFollowStatus(true);
                                    } else {
                                        // Entries that don't match skip the icon update, so this
                                        // callback can only turn the icon on. Turning it off is
                                        // left to the fee callbacks and unfollowDesigner.
                                        continue;
                                    }
                                    designCoastIslikeLayoutBgFl.setBackgroundResource(R.drawable.design_coast_islike_selected_bg);
                                    designCoastIslikeImg.setImageResource(R.mipmap.is_like_liked_img);
                                }
                            }
                        } else {
                            ToastUtils.showShortToast(DesigneCostActivity.this, getAllFollowList.getStatus().getMsg());
                        }
                    }
                });

    }

    /*
    开荒保洁费用
     */
    private void loadDemandArea(long demandAreaId) {
        // The body is the same as the designer request plus demandServiceId, and the area id goes
        // into the path.
        Map<String, Object> list = new HashMap<>();
        list.put("originAcreage", originAcreage);
        list.put("originFloor", originFloor);
        list.put("hasLift", hasLift);
        if (!StrUtils.isEmpty(BaseApplication.oid)) {
            list.put("oid", BaseApplication.oid);
        }
        list.put("demandServiceId", demandServiceId);
        String paramsJson = JSON.toJSONString(list);
        LogUtils.logError("STR", paramsJson);

        OkHttpClientManager.postJsonAsync(
                RequestFactory.getRequestFactory().socketServerWww + "home/price/demandAreaDetail/" + demandAreaId, paramsJson,
                new MyResultCallback<KaiHuangBaoJieFeeCallBackBean>() {
                    @Override public void onError(Request request, Exception e) {
                        ToastUtils.showShortToast(DesigneCostActivity.this, "服务器繁忙或网络超时，请重试");
                    }

                    // Every worker detail is read from the first worker's first skill entry, so
                    // the response must hold at least one of each. The bean is stored first for
                    // the handlers and the follow-list callback.
                    @Override public void onResponse(KaiHuangBaoJieFeeCallBackBean responsebean) {
                        kaiHuangBaoJieBean = responsebean;
                        designCoastDesignerNameTv.setText(
                                responsebean.getData().getBudgetDemandServiceWorkerVOs().get(0).getMySkillsVO().get(0).getTrueName());
                        designCoastUserJobTv.setText(responsebean.getData()
                                .getBudgetDemandServiceWorkerVOs()
                                .get(0)
                                .getMySkillsVO()
                                .get(0)
                                .getMainSkillName());
                        BitmapUtils.loadImage(DesigneCostActivity.this, designCoastDesignerHeadimg, R.mipmap.img_default_head,
                                RequestFactory.getRequestFactory().socketServerImg + responsebean.getData()
                                        .getBudgetDemandServiceWorkerVOs()
                                        .get(0)
                                        .getMySkillsVO()
                                        .get(0)
                                        .getImg());
                        // The unit cost here is the worker's average salary, where the designer
                        // mode shows the service price.
                        designCoastUnitCostTv.setText("" + responsebean.getData()
                                .getBudgetDemandServiceWorkerVOs()
                                .get(0)
                                .getMySkillsVO()
                                .get(0)
                                .getAverSalary());

                        // The area and the total come from the response (originAcreage, cleanFee),
                        // not from the local query values.
                        designCoastAreaTv.setText("" + responsebean.getData().getOriginAcreage());
                        designCoastConsultNumberTv.setText("" + responsebean.getData()
                                .getBudgetDemandServiceWorkerVOs()
                                .get(0)
                                .getMySkillsVO()
                                .get(0)
                                .getConsultNum());
                        designCoastFansNumberTv.setText("" + responsebean.getData()
                                .getBudgetDemandServiceWorkerVOs()
                                .get(0)
                                .getMySkillsVO()
                                .get(0)
                                .getFollowNum());
                        designCoastAllCoastsTv.setText("￥" + responsebean.getData().getCleanFee());

                        // The icon is reset first, and unlike the designer branch the loop
                        // doesn't stop early. The worker's webUserId is matched against
                        // toWebUserId, but the follow and unfollow calls send the skill entry's
                        // userId.
                        designCoastIslikeLayoutBgFl.setBackgroundResource(R.drawable.rb_switch_unselect);
                        designCoastIslikeImg.setImageResource(R.mipmap.is_like_img);
                        for (int i = 0; i < followList.size(); i++) {
                            if (kaiHuangBaoJieBean.getData().getBudgetDemandServiceWorkerVOs().get(0).getWebUserId()
                                    .equals(followList.get(i).getToWebUserId())) {
                                // Marks the first skill entry, the one the heart tap reads to pick
                                // follow or unfollow.
                                responsebean.getData()
                                        .getBudgetDemandServiceWorkerVOs()
                                        .get(0)
                                        .getMySkillsVO()
                                        .get(0)
                                        .setFollowStatus(true);
                                designCoastIslikeLayoutBgFl.setBackgroundResource(R.drawable.design_coast_islike_selected_bg);
                                designCoastIslikeImg.setImageResource(R.mipmap.is_like_liked_img);
                            }
                        }
                    }
                });
    }

    public void initListeners() {
        // Uses the same exit logic as onKeyDown. Result 201 is set only after a reload from result
        // 101 or 105; otherwise the screen finishes with no result set, which Android delivers as
        // RESULT_CANCELED.
        titleBackImgLayout.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (dataChanged) {
                    setResult(201, getIntent());
                    finish();
                } else {
                    finish();
                }
            }
        });
        // Each view gets its own MyListener, which holds no state and dispatches on the view id.
        titleRightImgOne.setOnClickListener(new MyListener());
        titleRightImgTwo.setOnClickListener(new MyListener());

        designCoastIslikeLayoutBgFl.setOnClickListener(new MyListener());
        designCoastCallUpFl.setOnClickListener(new MyListener());
        designCoastChangeDesignerFl.setOnClickListener(new MyListener());

        coastStatementBottomNavRg.setOnCheckedChangeListener(new MyCheckedChangeListener());
    }

    /*
    取消关注
     */
    private void unfollowDesigner(String designerId) {
        // A GET with the id in the path. It is reached only from the heart tap after the bean for
        // the current mode has been checked non-null, and the success branch relies on that.
        OkHttpClientManager.getAsync(RequestFactory.getRequestFactory().socketServerWww + "home/follow/clickToUnFollow/" + designerId,
                new MyResultCallback<ResponseBean>() {
                    @Override public void onError(Request request, Exception e) {
                        ToastUtils.showShortToast(DesigneCostActivity.this, "服务器繁忙或网络超时，请重试");
                    }

                    @Override public void onResponse(ResponseBean responseBean) {
                        // Code 3 hands off to NotLogin and code 1 shows the server message. Any
                        // other code counts as success: the icon is reset and followStatus is
                        // cleared on the bean for the current mode.
                        if (responseBean.getStatus().getCode() == 3) {
                            NotLogin.handleNotLogin(DesigneCostActivity.this);
                        } else if (responseBean.getStatus().getCode() == 1) {
                            ToastUtils.showShortToast(DesigneCostActivity.this, responseBean.getStatus().getMsg());
                        } else {
                            designCoastIslikeLayoutBgFl.setBackgroundResource(R.drawable.rb_switch_unselect);
                            designCoastIslikeImg.setImageResource(R.mipmap.is_like_img);
                            if (judgeKinds == 1) {
                                kaiHuangBaoJieBean.getData()
                                        .getBudgetDemandServiceWorkerVOs()
                                        .get(0)
                                        .getMySkillsVO()
                                        .get(0)
                                        .setFollowStatus(false);
                            } else {
                                designerCoastBean.getData().getMySkillVOD().setFollowStatus(false);
                            }
                        }
                    }
                });
    }

    /*
    关注设计师
     */
    private void followDesigner(String designerId) {
        // Posts the same query body as the fee requests, with the target id in the path.
        Map<String, Object> list = new HashMap<>();
        list.put("originAcreage", originAcreage);
        list.put("originFloor", originFloor);
        list.put("hasLift", hasLift);
        if (!StrUtils.isEmpty(BaseApplication.oid)) {
            list.put("oid", BaseApplication.oid);
        }
        list.put("demandServiceId", demandServiceId);
        String paramsJson = JSON.toJSONString(list);
        LogUtils.logError("STR", paramsJson);

        OkHttpClientManager.postJsonAsync(RequestFactory.getRequestFactory().socketServerWww + "home/follow/clickToFollow/" + designerId,paramsJson,
                new MyResultCallback<ResponseBean>() {
                    @Override public void onError(Request request, Exception e) {
                        ToastUtils.showShortToast(DesigneCostActivity.this, "服务器繁忙或网络超时，请重试");
                    }

                    @Override public void onResponse(ResponseBean responseBean) {
                        // Codes 4 and 5 are handled the same way, marking the icon and the bean as
                        // followed. Other codes apart from 3 change nothing and show no message.
                        if (responseBean.getStatus().getCode() == 3) {
                            NotLogin.handleNotLogin(DesigneCostActivity.this);
                        } else if (responseBean.getStatus().getCode() == 4) {
                            designCoastIslikeLayoutBgFl.setBackgroundResource(R.drawable.design_coast_islike_selected_bg);
                            designCoastIslikeImg.setImageResource(R.mipmap.is_like_liked_img);
                            if (judgeKinds == 1) {
                                kaiHuangBaoJieBean.getData()
                                        .getBudgetDemandServiceWorkerVOs()
                                        .get(0)
                                        .getMySkillsVO()
                                        .get(0)
                                        .setFollowStatus(true);
                            } else {
                                designerCoastBean.getData().getMySkillVOD().setFollowStatus(true);
                            }
                        } else if (responseBean.getStatus().getCode() == 5) {
                            designCoastIslikeLayoutBgFl.setBackgroundResource(R.drawable.design_coast_islike_selected_bg);
                            designCoastIslikeImg.setImageResource(R.mipmap.is_like_liked_img);
                            if (judgeKinds == 1) {
                                kaiHuangBaoJieBean.getData()
                                        .getBudgetDemandServiceWorkerVOs()
                                        .get(0)
                                        .getMySkillsVO()
                                        .get(0)
                                        .setFollowStatus(true);
                            } else {
                                designerCoastBean.getData().getMySkillVOD().setFollowStatus(true);
                            }
                        }
                    }
                });
    }

    /*
    保存案例
    */
    private void saveBudget() {
        // Values are read straight from Settings rather than from the fields, so whatever is
        // stored now, empty or not, goes into the body.
        Map<String, Object> list = new HashMap<>();
        list.put("demandServiceId", Settings.getString("QUARY_DEMANDSERVICEID"));
        list.put("hasLift", Settings.getString("QUARY_HASLIFT"));
        list.put("originAcreage", Settings.getString("QUARY_ACREAGE"));
        list.put("originFloor", Settings.getString("QUARY_FLOOR"));

        if (!StrUtils.isEmpty(BaseApplication.oid)) {
            list.put("oid", BaseApplication.oid);
        }
        // totalFee is sent as a float parsed from the stored string; for example, "1234.5" becomes
        // 1234.5. A non-numeric string would make Float.valueOf throw NumberFormatException.
        if (!StrUtils.isEmpty(BaseApplication.totalFee)) {
            list.put("totalFee", Float.valueOf(BaseApplication.totalFee));
        }
        String paramsJson = JSON.toJSONString(list);
        LogUtils.logError("STR", paramsJson);

        // The oid in the path is non-empty here, because this method is called only from the save
        // popup, and the popup is shown only when an oid exists at tap time.
        OkHttpClientManager.postJsonAsync(RequestFactory.getRequestFactory().socketServerWww + "home/price/saveResult/" + BaseApplication.oid,
                paramsJson, new MyResultCallback<ResponseBean>() {
                    @Override public void onError(Request request, Exception e) {
                        // Unlike the other error handlers, this one also logs the failed request
                        // as JSON before the toast.
                        LogUtils.logError("Response", JSON.toJSONString(request));
                        ToastUtils.showShortToast(DesigneCostActivity.this, "服务器繁忙或网络超时，请重试");
                    }

                    @Override public void onResponse(ResponseBean responseBean) {
                        if (responseBean.getStatus().getCode() == 3) {
                            NotLogin.handleNotLogin(DesigneCostActivity.this);
                        } else if (responseBean.getStatus().getCode() == 0) {
                            ToastUtils.showShortToast(DesigneCostActivity.this, "保存预算成功");
                        } else {
                            ToastUtils.showShortToast(DesigneCostActivity.this, responseBean.getStatus().getMsg());
                        }
                    }
                });
    }

    /*
    记录设计师联系人数
     */
    private void contactDesigner(long userId, long callId) {
        // providerId is the called worker's user id, and webUserId is the current user's id from
        // Settings "USER_ID", both as passed in by MyClickListener.
        Map<String, Object> list = new HashMap<>();
        list.put("providerId", callId);
        list.put("webUserId", userId);

        String paramsJson = JSON.toJSONString(list);
        LogUtils.logError("JSON", paramsJson);

        OkHttpClientManager.postJsonAsync(RequestFactory.getRequestFactory().socketServerWww + "home/follow/contact", paramsJson,
                new MyResultCallback<GetConsultCallBackBean>() {

                    @Override
                    public void onError(Request request, Exception e) {
                        LogUtils.logError("ERROR", e.getMessage());
                        ToastUtils.showShortToast(DesigneCostActivity.this, "服务器繁忙或网络超时，请重试");
                    }

                    @Override public void onResponse(GetConsultCallBackBean getConsultCallBackBean) {
                        // Only a code 0 reply updates the consult count, showing the count the
                        // server returns. Other codes are ignored without a message.
                        if (getConsultCallBackBean.getStatus().getCode() == 0) {
                            designCoastConsultNumberTv.setText("" + getConsultCallBackBean.getData().getCount());
                        }
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // The back key follows the title back button's logic and returns true to consume the
        // event. Any other key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (dataChanged) {
                setResult(201, getIntent());
                finish();
            } else {
                finish();
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Switches on resultCode alone and ignores requestCode and data. 105 reloads the cleaning
        // fee and 101 the designer fee with the current fields, both setting dataChanged. 110
        // reloads the follow list and reruns initData, which rereads Settings and refetches the
        // fee for the current mode without setting dataChanged.
        switch (resultCode) {
            case 105:
                loadDemandArea(judgeKindsId);
                dataChanged = true;
                break;
            case 101:
                loadDesignerFee();
                dataChanged = true;
                break;
            case 110:
                loadFollowList();
                initData();
                break;
        }
    }

    private class MyCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {

        /**
         * Dispatches by comparing checkedId with each button's id.
         */
        @Override public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (coastStatementBottomNavRb.getId() == checkedId) {
                // Unlike the buttons below, the nav button is not unchecked here.
                startActivity(new Intent(DesigneCostActivity.this, CoastStatementActivity.class));
            } else if (coastStatementBottomAddgoodsRb.getId() == checkedId) {
                Intent intent_to_goodslist = new Intent(DesigneCostActivity.this, ProductListActivity.class);
                intent_to_goodslist.putExtra("mark", 1);
                startActivity(intent_to_goodslist);
                coastStatementBottomAddgoodsRb.setChecked(false);
            } else if (coastStatementBottomAddprojectRb.getId() == checkedId) {
                Intent intent_to_addproject = new Intent(DesigneCostActivity.this, AddProjectActivity.class);
                startActivity(intent_to_addproject);
                coastStatementBottomAddprojectRb.setChecked(false);
            } else if (coastStatementBottomSaveRb.getId() == checkedId) {
                coastStatementBottomSaveRb.setChecked(false);
                // Without an oid, the budget-title screen opens with mark 0 under request 115.
                // With an oid, a popup offers save or save-as.
                if (StrUtils.isEmpty(BaseApplication.oid)){
                    Intent intent_to_budget_sheet_title = new Intent(DesigneCostActivity.this, BudgetSheetTitleActivity.class);
                    intent_to_budget_sheet_title.putExtra("mark", 0);
                    startActivityForResult(intent_to_budget_sheet_title, 115);
                } else {
                    saveCasePopup = new SaveCasePopupWindow(DesigneCostActivity.this, popupClickListener);
                    // Dismiss the popup once it loses focus
                    saveCasePopup.getContentView().setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override public void onFocusChange(View v, boolean hasFocus) {
                            if (!hasFocus){
                                saveCasePopup.dismiss();
                            }
                        }
                    });
                    // Focusability is set before showAsDropDown because PopupWindow applies it
                    // when the popup is shown. It lets the popup take focus, so the focus listener
                    // above sees focus loss.
                    saveCasePopup.setFocusable(true);
                    // Anchored below the save button, offset by 1 and 48 pixels.
                    saveCasePopup.showAsDropDown(coastStatementBottomSaveRb,1,48);
                }
            }
        }
    }

    /**
     * Dismisses the popup before acting. Save calls saveBudget with the existing oid, and save-as
     * opens the same budget-title screen as the no-oid path, with mark 0 under request 115.
     */
    private View.OnClickListener popupClickListener = new View.OnClickListener(){

        @Override public void onClick(View v) {
            saveCasePopup.dismiss();
            switch (v.getId()) {
                case R.id.layout_save_case_ll:
                    saveBudget();
                    break;
                case R.id.layout_save_as_case_ll:
                    Intent intent_to_budget_sheet_title = new Intent(DesigneCostActivity.this, BudgetSheetTitleActivity.class);
                    intent_to_budget_sheet_title.putExtra("mark", 0);
                    startActivityForResult(intent_to_budget_sheet_title, 115);
                    break;
            }
        }
    };

    private class MyListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.title_right_img_one:
                    startActivity(new Intent(DesigneCostActivity.this, MainActivity.class));
                    break;
                case R.id.title_right_img_two:
                    startActivity(new Intent(DesigneCostActivity.this, PersonalCenterActivity.class));
                    break;
                case R.id.design_coast_islike_layout_bg_fl:
                    // ButtonUtil.isFastDoubleClick is given this view's id and 800. When it
                    // reports a repeat, the tap is dropped, so no second follow or unfollow
                    // request is sent.
                    if (ButtonUtil.isFastDoubleClick(designCoastIslikeLayoutBgFl.getId(),800)) {
                        return;
                    }
                    // The current followStatus picks unfollow or follow. The id sent is the skill
                    // entry's userId as a string, taken from the bean for the current mode.
                    if (judgeKinds == 1) {
                        if (kaiHuangBaoJieBean != null) {
                            if (kaiHuangBaoJieBean.getData()
                                    .getBudgetDemandServiceWorkerVOs()
                                    .get(0)
                                    .getMySkillsVO()
                                    .get(0)
                                    .isFollowStatus()) {
                                unfollowDesigner(
                                        kaiHuangBaoJieBean.getData().getBudgetDemandServiceWorkerVOs().get(0).getMySkillsVO().get(0).getUserId()
                                                + "");
                            } else {
                                followDesigner(
                                        kaiHuangBaoJieBean.getData().getBudgetDemandServiceWorkerVOs().get(0).getMySkillsVO().get(0).getUserId()
                                                + "");
                            }
                        }
                    } else if (designerCoastBean != null) {
                        if (designerCoastBean.getData().getMySkillVOD().isFollowStatus()) {
                            unfollowDesigner(designerCoastBean.getData().getMySkillVOD().getUserId() + "");
                        } else {
                            followDesigner(designerCoastBean.getData().getMySkillVOD().getUserId() + "");
                        }
                    }
                    break;
                case R.id.design_coast_call_up_fl:
                    // Chooses by which bean is loaded, designer first, not by judgeKinds. With
                    // neither loaded, the tap does nothing.
                    if (designerCoastBean != null) {
                        // The dial listener gets the worker's mobile, the current user's id from
                        // Settings "USER_ID" and the worker's user id, so contactDesigner can
                        // record the call.
                        callupDialog = new CallupDialog(DesigneCostActivity.this,
                                designerCoastBean.getData().getMySkillVOD().getImg(),
                                designerCoastBean.getData().getMySkillVOD().getMainSkillName(),
                                designerCoastBean.getData().getMySkillVOD().getTrueName(),
                                designerCoastBean.getData().getMySkillVOD().getMobile(),
                                new MyClickListener(designerCoastBean.getData().getMySkillVOD().getMobile(),
                                        Settings.getLong("USER_ID"), designerCoastBean.getData().getMySkillVOD().getUserId()));
                        // The window is fetched and styled before show, so the dialog opens at the
                        // bottom with the AnimBottom animation.
                        final Window window1 = callupDialog.getWindow();
                        window1.setGravity(Gravity.BOTTOM);
                        window1.setWindowAnimations(R.style.AnimBottom);
                        callupDialog.show();
                    } else if (kaiHuangBaoJieBean != null) {
                        callupDialog = new CallupDialog(
                                DesigneCostActivity.this,
                                kaiHuangBaoJieBean.getData().getBudgetDemandServiceWorkerVOs().get(0).getMySkillsVO().get(0).getImg(),
                                kaiHuangBaoJieBean.getData()
                                        .getBudgetDemandServiceWorkerVOs()
                                        .get(0)
                                        .getMySkillsVO()
                                        .get(0)
                                        .getMainSkillName(),
                                kaiHuangBaoJieBean.getData().getBudgetDemandServiceWorkerVOs().get(0).getMySkillsVO().get(0).getTrueName(),
                                kaiHuangBaoJieBean.getData().getBudgetDemandServiceWorkerVOs().get(0).getMySkillsVO().get(0).getMobile(),
                                new MyClickListener(
                                        kaiHuangBaoJieBean.getData().getBudgetDemandServiceWorkerVOs().get(0).getMySkillsVO().get(0).getMobile(),
                                        Settings.getLong("USER_ID"),
                                        kaiHuangBaoJieBean.getData().getBudgetDemandServiceWorkerVOs().get(0).getMySkillsVO().get(0).getUserId()));
                        final Window window1 = callupDialog.getWindow();
                        window1.setGravity(Gravity.BOTTOM);
                        window1.setWindowAnimations(R.style.AnimBottom);
                        callupDialog.show();
                    }
                    break;

                case R.id.design_coast_change_designer_fl:
                    // Both branches check the mode exactly. Mode 0 opens RelpaceDesignerActivity
                    // with the current design fee as text under request 101, and a result 101 from
                    // it reloads the designer fee.
                    if (judgeKinds == 0 && designerCoastBean != null) {
                        Intent intent_to_relpaceDesigner = new Intent(DesigneCostActivity.this, RelpaceDesignerActivity.class);
                        intent_to_relpaceDesigner.putExtra("design_fee", "" + designerCoastBean.getData().getDesignFee());
                        startActivityForResult(intent_to_relpaceDesigner, 101);
                    } else if (judgeKinds == 1 && kaiHuangBaoJieBean != null) {
                        // Cleaning mode opens RelpaceWorkerActivity with mark 3, the keep-clean
                        // worker type and the current clean fee as carryFee, under request 105. A
                        // result 105 reloads the cleaning fee.
                        Intent intent_to_changeWorker = new Intent(DesigneCostActivity.this, RelpaceWorkerActivity.class);
                        intent_to_changeWorker.putExtra("mark", 3);
                        intent_to_changeWorker.putExtra("worker_type", "WorkerType-KeepClean");
                        intent_to_changeWorker.putExtra("carryFee", "" + kaiHuangBaoJieBean.getData().getCleanFee());
                        startActivityForResult(intent_to_changeWorker, 105);
                    }
                    break;

            }
        }
    }

    /**
     * Bound to one worker when the dialog is built. On click it records the contact, closes the
     * dialog and opens the dialer.
     */
    private class MyClickListener implements View.OnClickListener {
        private String phoneNumber;
        private long userId;
        private long callId;

        public MyClickListener(String phone_number, long userId, long callId) {
            this.phoneNumber = phone_number;
            this.userId = userId;
            this.callId = callId;
        }

        @Override
        public void onClick(View view) {
            // The contact is recorded before the dialer opens, whether or not the user then places
            // the call. ACTION_DIAL only fills the dialer with the number and places no call, so
            // no call permission is needed.
            contactDesigner(userId, callId);
            callupDialog.dismiss();
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
            startActivity(intent);
        }
    }




}
