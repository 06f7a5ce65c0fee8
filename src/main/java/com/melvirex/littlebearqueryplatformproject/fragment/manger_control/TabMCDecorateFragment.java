/*
 * Shows the decoration tab: a count of the user's published cases, a count of people decorating on
 * the platform, rows that open platform web pages in WebViewActivity, and a list of recommended
 * members loaded from the server. Skills and counts come in through the six-argument constructor.
 * updateStats shows them from initView for visitors and on every onResume. Visitors skip the role
 * request, and two of the rows send them to login instead. The recommended members are kept in a
 * field, so a recreated view reuses them instead of fetching again.
 */
package com.melvirex.littlebearqueryplatformproject.fragment.manger_control;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.activity.homepage.MainActivity;
import com.melvirex.littlebearqueryplatformproject.activity.loginandresigner.LoginActivity;
import com.melvirex.littlebearqueryplatformproject.activity.manager_control.WebViewActivity;
import com.melvirex.littlebearqueryplatformproject.adapter.manager_control.MembersAdapter;
import com.melvirex.littlebearqueryplatformproject.base.BaseFragment;
import com.melvirex.littlebearqueryplatformproject.base.MyResultCallback;
import com.melvirex.littlebearqueryplatformproject.controler.OkHttpClientManager;
import com.melvirex.littlebearqueryplatformproject.model.bean.manager_control.MembersRecommendedBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.vo.MySkillVO;
import com.melvirex.littlebearqueryplatformproject.model.client.RequestFactory;
import com.melvirex.littlebearqueryplatformproject.model.db.Settings;
import com.melvirex.littlebearqueryplatformproject.model.utils.BearUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.LogUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.ToastUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.Utils;
import com.melvirex.littlebearqueryplatformproject.view.chat.ListViewForScrollerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

public class TabMCDecorateFragment  extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.tv_tab_mc_decorate_caseNum)
    TextView tvTabMcDecorateCaseNum;
    @BindView(R.id.tv_tab_mc_decorate_decoNum)
    TextView tvTabMcDecorateDecoNum;
    @BindView(R.id.rl_tab_mc_decorate_task)
    RelativeLayout rlTabMcDecorateTask;
    @BindView(R.id.rl_tab_mc_case_release_management)
    RelativeLayout rlTabMcCaseReleaseManagement;
    @BindView(R.id.rl_tab_mc_iwt_decorate)
    RelativeLayout rlTabMcIwtDecorate;
    @BindView(R.id.rl_tab_mc_decorate_query_cost)
    RelativeLayout rlTabMcDecorateQueryCost;
    @BindView(R.id.rl_demand_find_designer)
    RelativeLayout rlDemandFindDesigner;
    @BindView(R.id.rl_demand_find_decorate_adviser)
    RelativeLayout rlDemandFindDecorateAdviser;
    @BindView(R.id.rl_demand_find_decorate_housekeeper)
    RelativeLayout rlDemandFindDecorateHousekeeper;
    @BindView(R.id.rl_demand_find_worker)
    RelativeLayout rlDemandFindWorker;
    @BindView(R.id.lv_recommended_members)
    ListViewForScrollerView lvRecommendedMembers;
    /**
     * Cached member list, filled by loadRecommendedMembers. initView reuses it while it holds at
     * least one entry; a null or empty list starts a new request.
     */
    private ArrayList<MembersRecommendedBean.DataBean.MemberListBean> recommendedMembers;
    @BindView(R.id.progress_wheel_img)
    ImageView progressWheelImg;

    Handler mcHandler;
    /**
     * Leaves the handler, skills and counts at their defaults. updateStats then makes no change to
     * the designer row and shows 0 people.
     */
    public TabMCDecorateFragment() {
    }

    /**
     * Only stores the values that updateStats reads; no views are touched here, since they are
     * bound later in initView.
     */
    public TabMCDecorateFragment(Handler mcHandler, HashMap<String, String> roleMap, List<MySkillVO> mySkills, int caseNum, int decoNum, boolean roleStatus) {
        this.mcHandler = mcHandler;
        this.mySkills = mySkills;
        this.roleMap = roleMap;
        this.caseNum = caseNum;
        this.decoNum = decoNum;
        this.roleStatus = roleStatus;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        // Logged-in users request their role data when online. Visitors have no role request and
        // get the counts drawn at once.
        if (!Settings.getBoolean("IS_VISITOR")) {
            //网络请求角色信息
            if (BearUtils.isNetworkAvailable()) {
                fetchRoles();
            }
        }else {
            updateStats();
        }
        //加载推荐会员
        if (recommendedMembers != null && recommendedMembers.size() > 0) {
            MembersAdapter adapter = new MembersAdapter(activity, recommendedMembers);
            lvRecommendedMembers.setAdapter(adapter);
        } else {
            loadRecommendedMembers();
        }


    }

    @Override
    public void initData() {
        bindClickListeners();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tab_mc_decorate_fragment_layout;
    }

    /**
     * Redraws the counts every time the fragment resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateStats();
    }

    /**
     * Makes this fragment the listener for the eight entry rows, and onClick tells them apart by
     * view id. The views must already be bound, or these calls hit null fields.
     */
    public void bindClickListeners() {
        rlTabMcDecorateTask.setOnClickListener(this);
        rlTabMcIwtDecorate.setOnClickListener(this);
        rlTabMcDecorateQueryCost.setOnClickListener(this);
        rlTabMcCaseReleaseManagement.setOnClickListener(this);
        rlDemandFindDesigner.setOnClickListener(this);
        rlDemandFindWorker.setOnClickListener(this);
        rlDemandFindDecorateHousekeeper.setOnClickListener(this);
        rlDemandFindDecorateAdviser.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        // Each web row opens WebViewActivity with the H5 server base plus a page path in the
        // webUrl extra.
        switch (v.getId()) {
            case R.id.rl_tab_mc_decorate_task://平台装修
                // Visitors are logged out and sent to LoginActivity with a toast instead of
                // opening the page. The same check guards the rl_tab_mc_iwt_decorate row, while
                // the other rows open for everyone.
                if (Settings.getBoolean("IS_VISITOR")) {
                    Utils.logoutAndRedirect(activity, false, LoginActivity.class);
                    ToastUtils.showShortToast(activity, "登录才可使用此功能");
                } else {
                    Intent intent = new Intent(activity, WebViewActivity.class);
                    intent.putExtra("webUrl", RequestFactory.getRequestFactory().socketServerH5 + "home/gk/decoration/userDemandList");
                    startActivity(intent);
                }

                break;
            case R.id.rl_tab_mc_case_release_management:
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("webUrl", RequestFactory.getRequestFactory().socketServerH5 + "home/gk/case/user/myOfflineCaseList");
                startActivity(intent);
                break;
            case R.id.rl_tab_mc_iwt_decorate:
                if (Settings.getBoolean("IS_VISITOR")) {
                    Utils.logoutAndRedirect(activity, false, LoginActivity.class);
                    ToastUtils.showShortToast(activity, "登录才可使用此功能");
                } else {
                    Intent intent1 = new Intent(activity, WebViewActivity.class);
                    intent1.putExtra("webUrl", RequestFactory.getRequestFactory().socketServerH5 + "home/gk/decoration/toDecorate");
                    startActivity(intent1);
                }

                break;
            case R.id.rl_tab_mc_decorate_query_cost://查询费用
                // The cost query opens MainActivity rather than a web page.
                startActivity(new Intent(activity, MainActivity.class));
                break;
            case R.id.rl_demand_find_designer:
                Intent intent2 = new Intent(activity, WebViewActivity.class);
                intent2.putExtra("webUrl", RequestFactory.getRequestFactory().socketServerH5 + "home/gk/designerSetting/designerList");
                startActivity(intent2);
                break;
            case R.id.rl_demand_find_worker:
                Intent intent3 = new Intent(activity, WebViewActivity.class);
                intent3.putExtra("webUrl", RequestFactory.getRequestFactory().socketServerH5 + "home/gk/budget/workerList");
                startActivity(intent3);
                break;
            case R.id.rl_demand_find_decorate_housekeeper:
                Intent intent4 = new Intent(activity, WebViewActivity.class);
                intent4.putExtra("webUrl", RequestFactory.getRequestFactory().socketServerH5 + "home/gk/budget/keeperList");
                startActivity(intent4);
                break;
            case R.id.rl_demand_find_decorate_adviser:
                Intent intent5 = new Intent(activity, WebViewActivity.class);
                intent5.putExtra("webUrl", RequestFactory.getRequestFactory().socketServerH5 + "home/gk/budget/consultantList");
                startActivity(intent5);
                break;
            default:
                break;
        }
    }

    /**
     * The case row is shown, and its count text set, only when some skill has the provider type
     * WorkerType-designer; the loop stops at the first match. With no skills or no designer skill,
     * the row keeps its layout visibility. For example, caseNum 3 gives 你已发布3套历史案例 and decoNum 120
     * gives 已有120人在平台装修.
     */
    private void updateStats() {
        if (mySkills != null) {
            for (MySkillVO vo : mySkills) {
                if ("WorkerType-designer".equals(vo.getProviderType())) {
                    rlTabMcCaseReleaseManagement.setVisibility(View.VISIBLE);
                    tvTabMcDecorateCaseNum.setText("你已发布" + caseNum+"套历史案例");
                    break;
                }
            }
        }
        tvTabMcDecorateDecoNum.setText("已有"+decoNum+"人在平台装修");
    }

    /**
     * des:获取推荐会员信息
     */
    private void loadRecommendedMembers() {
        // Posts an empty body to the H5 server. A reply with status code 0 replaces the cached
        // list and sets a new adapter, while any other code, a null reply or an error leaves the
        // list as it was.
        OkHttpClientManager.postJson(RequestFactory.getRequestFactory().socketServerH5 + "home/gk/dispacher/getMembersRecommended",
                "", new MyResultCallback<MembersRecommendedBean>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        LogUtils.logInfoWithTag("TabMCDecorateNewFragment", "获取推荐会员信息失败：------------------" + JSON.toJSONString(request));
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(MembersRecommendedBean response) {
                        if (response != null) {
                            LogUtils.logInfoWithTag("TabMCDecorateNewFragment", "获取推荐会员列表信息：------------------" + JSON.toJSONString(response));
                            if (response.getStatus().getCode() == 0) {
                                recommendedMembers = response.getData().getMemberList();
                                MembersAdapter adapter = new MembersAdapter(activity, recommendedMembers);
                                lvRecommendedMembers.setAdapter(adapter);
                            }
                        }
                    }
                });
    }

}
