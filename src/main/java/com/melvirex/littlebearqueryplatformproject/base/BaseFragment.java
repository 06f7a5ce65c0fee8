/*
 * Shared base of the main-screen tabs. Subclasses get the host activity and title buttons from
 * onAttach and a view built by onCreateView, which runs initView before initData, so initData can
 * use views bound in initView. fetchRoles and login form a loop: an expired-session answer from
 * fetchRoles calls login with stored credentials, and a successful login saves the new session
 * cookies and calls fetchRoles again. retryCount caps that loop, and a normal roles answer resets
 * it.
 */
package com.melvirex.littlebearqueryplatformproject.base;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.melvirex.littlebearqueryplatformproject.activity.loginandresigner.LoginActivity;
import com.melvirex.littlebearqueryplatformproject.activity.manager_control.MCActivity;
import com.melvirex.littlebearqueryplatformproject.controler.OkHttpClientManager;
import com.melvirex.littlebearqueryplatformproject.model.bean.loginandresigner.LoginCallBackBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.manager_control.tab_decoration.DecorationRoleBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.vo.MySkillVO;
import com.melvirex.littlebearqueryplatformproject.model.client.RequestFactory;
import com.melvirex.littlebearqueryplatformproject.model.db.Settings;
import com.melvirex.littlebearqueryplatformproject.model.utils.LogUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * Base of the main-screen tabs. It inflates getLayoutId(), then runs initView and initData, keeps
 * the host activity and its title buttons, and holds the user's roles loaded by fetchRoles().
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Unread chat messages over all conversations: raised by ClientHandler, reset on logout, shown
     * as the badge of the chat tab.
     */
    public static int sharedCounter = 0;

    /**
     * Set in onAttach; login passes it to logoutAndRedirect, so it must be attached before a login
     * answer arrives.
     */
    protected Activity activity;
    protected View rootView;
    /**
     * The title buttons of MCActivity, or null under another host.
     */
    protected ImageView addFriendButton;
    protected ImageView mimeButton;
    protected AlertDialog alertDialog;

    //角色信息
    protected HashMap<String, String> roleMap;
    /**
     * This and the following role fields keep their Java defaults (null, false, 0) until an answer
     * with code 0 fills them, so subclasses should check roleStatus first.
     */
    protected List<MySkillVO> mySkills;
    protected String introductionCode;
    protected boolean viewMyGroup;
    protected String copartner;
    protected boolean payRetention;
    protected boolean realNameAuthentication;
    protected int caseNum;
    protected int decoNum;
    /**
     * True once the roles have been loaded.
     */
    protected boolean roleStatus;

    /**
     * Session-expired answers re-login and fetch again, at most 4 times.
     */
    private int retryCount = 0;

    /**
     * Inflated by onCreateView into the container without attaching it, since the fragment system
     * adds the returned view itself.
     */
    protected abstract int getLayoutId();

    public abstract void initView(View view, Bundle savedInstanceState);

    public abstract void initData();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        // Under any other host both title buttons stay null, which is why subclasses test them
        // before use.
        if (activity instanceof MCActivity) {
            addFriendButton = ((MCActivity) activity).titleAddFriendBt;
            mimeButton = ((MCActivity) activity).titleMimeBt;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        initView(rootView, savedInstanceState);
        initData();
        return rootView;
    }

    /**
     * 获取角色数据
     */
    public void fetchRoles() {
        String url = RequestFactory.getRequestFactory().socketServerWww + "home/api/mobile/decoration/getMySkills";
        // Posts an empty body through the JSON helper; the callback runs on the main thread, so
        // the role fields are written there.
        OkHttpClientManager.postAsync(url, "", new MyResultCallback<DecorationRoleBean>() {
            @Override
            public void onError(Request request, Exception e) {
                LogUtils.logError("BaseFragment", "获取角色的出错：" + JSON.toJSONString(request));
            }

            @Override
            public void onResponse(DecorationRoleBean response) {
                // A null answer changes nothing: no retry, and roleStatus keeps its value.
                if (response == null) {
                    return;
                }
                DecorationRoleBean.MyStatus status = response.getStatus();
                // Code 3 at either level means an expired session; an answer with top code 0 but
                // status code 3 is still treated as expired, since this test runs before the code
                // 0 branch.
                boolean sessionExpired = response.getCode() == 3 || (status != null && status.getCode() == 3);
                if (sessionExpired) {
                    //session失效，重新登录后再获取
                    if (retryCount < 4) {
                        // Counts up from 0 to 4, so at most four relogins happen in a row; after
                        // the fourth, further expired answers are dropped without a request.
                        retryCount++;
                        login(true);
                    }
                } else if (response.getCode() == 0) {
                    // Reset so that a later session expiry gets four fresh retries.
                    retryCount = 0;
                    // With code 0 the data object is read without a null check, so the server must
                    // send it.
                    DecorationRoleBean.MyData data = response.getData();
                    roleMap = data.getRoleMap();
                    mySkills = data.getMySkills();
                    viewMyGroup = data.isViewMyGroup();
                    payRetention = data.isPayRetention();
                    realNameAuthentication = data.isRealNameAuthentication();
                    caseNum = data.getCaseNum();
                    decoNum = data.getDecoNum();
                    copartner = data.getCopartner();
                    introductionCode = data.getIntroductionCode();
                    // Set after every field has been assigned, so a true value means all of them
                    // are filled.
                    roleStatus = true;
                } else {
                    LogUtils.logError("BaseFragment", "获取角色失败,code=" + response.getCode());
                }
            }
        });
    }

    /**
     * 使用本地保存的账号密码重新登录业务服务器
     *
     * @param fetchRolesAfter whether the roles are fetched again after a successful login
     */
    public void login(final boolean fetchRolesAfter) {
        String userName = Settings.getString("USER_NAME");
        String password = Settings.getString("USER_PASSWORD");
        // Missing or empty credentials skip the request and log the user out to LoginActivity.
        if (userName == null || userName.equals("") || password == null || password.equals("")) {
            Utils.logoutAndRedirect(activity, false, LoginActivity.class);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("username", userName);
        params.put("password", password);
        String url = RequestFactory.getRequestFactory().socketServerWww + "home/api/mobile/login";
        // The body is the JSON object of the two params, for example
        // {"username":"u","password":"p"}.
        OkHttpClientManager.postJsonAsync(url, JSON.toJSONString(params), new MyResultCallback<LoginCallBackBean>() {
            @Override
            public void onError(Request request, Exception e) {
                LogUtils.logError("BaseFragment", "登录业务服务器出错：" + JSON.toJSONString(request));
            }

            @Override
            public void onResponse(LoginCallBackBean response) {
                if (response == null) {
                    return;
                }
                // getStatus() is read without a null check, so every non-null login answer must
                // carry a status.
                int code = response.getStatus().getCode();
                switch (code) {
                    case 0:
                        // Must come before fetchRoles: the cookies from this login are only
                        // pending until saveSession commits them, and without it the retried roles
                        // request would go out without the new session.
                        OkHttpClientManager.saveSession();
                        Settings.setBoolean("IS_LOGIN", true);
                        Settings.setBoolean("IS_ASY_LOGIN", false);
                        Utils.saveUserSettings(response.getData().getWebUser());
                        if (fetchRolesAfter) {
                            fetchRoles();
                        }
                        break;
                    case 102:
                        Utils.logoutAndRedirect(activity, false, LoginActivity.class);
                        break;
                    // Any other code is only logged; fetchRoles is not called again, so the retry
                    // loop ends here.
                    default:
                        LogUtils.logError("BaseFragment", "登录业务服务器错误：" + code);
                        break;
                }
            }
        });
    }
}
