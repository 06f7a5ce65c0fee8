package com.melvirex.littlebearqueryplatformproject;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melvirex.littlebearqueryplatformproject.activity.become_designer_worker.BecameDesignerActivity;
import com.melvirex.littlebearqueryplatformproject.activity.loginandresigner.AuthorizationActivity;
import com.melvirex.littlebearqueryplatformproject.activity.loginandresigner.CallUsActivity;
import com.melvirex.littlebearqueryplatformproject.activity.loginandresigner.ForgetPasswdActivity;
import com.melvirex.littlebearqueryplatformproject.activity.loginandresigner.ForgetPwdNewPwdActivity;
import com.melvirex.littlebearqueryplatformproject.activity.loginandresigner.LoginActivity;
import com.melvirex.littlebearqueryplatformproject.activity.loginandresigner.PasswordSettingActivity;
import com.melvirex.littlebearqueryplatformproject.activity.loginandresigner.ResignerActivity;
import com.melvirex.littlebearqueryplatformproject.activity.loginandresigner.ResignerNewActivity;
import com.melvirex.littlebearqueryplatformproject.activity.loginandresigner.ResignerSuccessActivity;
import com.melvirex.littlebearqueryplatformproject.activity.manager_control.MCActivity;
import com.melvirex.littlebearqueryplatformproject.activity.manager_control.WebViewActivity;
import com.melvirex.littlebearqueryplatformproject.activity.personal_center.EditPassWordActivity;
import com.melvirex.littlebearqueryplatformproject.model.AreaManager;
import com.melvirex.littlebearqueryplatformproject.model.db.Settings;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import host.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Logging in, the visitor entry, registering, resetting and changing the password, the licence screen. */
public class AccountTest extends AppTestBase {

    /**
     * Returns without waiting, so each caller picks what to wait on: a started activity when a
     * request goes out, a toast, or nothing when the screen refuses the input inside the click
     * itself.
     */
    private LoginActivity submitLogin(String user, String password) throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.login_username_edt, user);
        type(login, R.id.login_pwd_edt, password);
        click(login, R.id.login_btn);
        return login;
    }

    @Test
    public void logInWithAccountAndPassword() throws Exception {
        LoginActivity login = submitLogin("13800000001", "123456");
        // nextStarted reads the start queue only once, so the test waits here until the
        // asynchronous login reply has started something.
        waitFor(AccountTest::started);
        nextStarted(MCActivity.class);
        assertTrue(Settings.getBoolean("IS_LOGIN"));
        assertEquals("10001", Settings.getString("USER_ID"));
        assertEquals("13800000001", Settings.getString("USER_NAME"));
        // A successful login also finishes the login screen, so Back from the main screen does not
        // return to it.
        assertTrue(login.isFinishing());
    }

    @Test
    public void loginResultCodes() throws Exception {
        submitLogin("13800000001", "wrong-password");
        // A wrong password still starts an activity, a fresh LoginActivity, which nextStarted both
        // checks and takes off the queue.
        waitFor(AccountTest::started);
        assertEquals("密码错误", toast());
        nextStarted(LoginActivity.class);
        assertFalse(Settings.getBoolean("IS_LOGIN"));

        submitLogin("13899999999", "123456");
        // toast() returns the latest toast, and the previous one stays latest until a new one
        // appears, so each case waits for its own exact text instead of reading at once.
        waitFor(() -> "用户不存在,错误：101".equals(toast()));

        submitLogin("13800000009", "123456");
        waitFor(() -> "请联系管理员，错误：104".equals(toast()));

        // Asserted right after the click with no wait: the screen rejects this password inside its
        // click handler, before any request, and leaves IS_LOGIN false.
        submitLogin("13800000001", "spM<>?");
        assertEquals("密码不能为空", toast());
        assertFalse(Settings.getBoolean("IS_LOGIN"));
    }

    @Test
    public void loginAskedByAnotherScreenReturnsResult110() throws Exception {
        // The "intent_login" extra makes the screen end with result code 110 for the screen that
        // asked, instead of opening MCActivity; the null peek shows that nothing was started.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class);
        intent.putExtra("intent_login", "designerCoastActivity");
        LoginActivity login = Host.launch(intent);
        type(login, R.id.login_username_edt, "13800000001");
        type(login, R.id.login_pwd_edt, "123456");
        click(login, R.id.login_btn);
        waitFor(login::isFinishing);
        assertEquals(110, shadowOf(login).getResultCode());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    @Test
    public void visitorEntry() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        // No wait is needed: the visitor entrance starts MCActivity inside the click, with no
        // request, and sets IS_VISITOR but not IS_LOGIN.
        click(login, R.id.login_visitors_entrance_tv);
        nextStarted(MCActivity.class);
        assertTrue(Settings.getBoolean("IS_VISITOR"));
        assertFalse(Settings.getBoolean("IS_LOGIN"));
    }

    @Test
    public void registerNewAccount() throws Exception {
        // Fills the area list the area dialog shows; pressing OK without turning the wheels keeps
        // the selection it opens with, shown as 北京市-北京市 and stored as area 110100.
        AreaManager.loadAreas();
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.login_resign_faset_btn);
        ResignerNewActivity register = Host.launch(nextStarted(ResignerNewActivity.class));
        // The invite code is filled in asynchronously; the form is typed into only after it shows.
        waitFor(() -> text(register, R.id.resigner_code_invite_et).equals("BEAR00"));

        type(register, R.id.resigner_true_name_et, "新业主");
        click(register, R.id.resigner_select_sex_tv);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sex_girl_layout).performClick();
        click(register, R.id.resigner_select_area_tv);
        ShadowDialog.getLatestDialog().findViewById(R.id.address_btn_ok).performClick();
        // Lets the dialogs' clicks and the label updates run on the looper before the labels are
        // read.
        Host.idle(10);
        assertEquals("女", text(register, R.id.resigner_select_sex_tv));
        assertEquals("北京市-北京市", text(register, R.id.resigner_select_area_tv));

        type(register, R.id.resigner_phone_et, "13700000001");
        click(register, R.id.get_authcode_btn);
        waitFor(() -> backend.store.codes.containsKey("register:13700000001"));
        type(register, R.id.resigner_authcode_et, backend.store.codes.get("register:13700000001"));
        type(register, R.id.resigner_pwd_et, "secret1");
        type(register, R.id.resigner_pwd_again_et, "secret1");
        click(register, R.id.resigner_btn);
        waitFor(AccountTest::started);

        Intent success = nextStarted(ResignerSuccessActivity.class);
        assertTrue(Settings.getBoolean("IS_LOGIN"));
        assertEquals("13700000001", Settings.getString("USER_NAME"));
        // No picture was picked: the account's picture is empty, not missing (the chat reads it as a friend's avatar).
        assertEquals("", backend.store.find("users", "mobile", "13700000001").getString("img"));
        assertEquals("110100", backend.store.find("users", "mobile", "13700000001").getString("area"));
        ResignerSuccessActivity done = Host.launch(success);
        // The success screen shows the new account's id, which must match the USER_ID the
        // registration stored in Settings.
        assertEquals(Settings.getString("USER_ID"), text(done, R.id.user_id_tv));
        click(done, R.id.join_app_btn);
        nextStarted(MCActivity.class);
    }

    @Test
    public void registerRules() throws Exception {
        ResignerNewActivity register = launch(ResignerNewActivity.class);
        type(register, R.id.resigner_phone_et, "13800000001");
        click(register, R.id.get_authcode_btn);
        // A phone that is already a user is refused as soon as a code is asked for.
        waitFor(() -> "该手机号已注册".equals(toast()));

        type(register, R.id.resigner_true_name_et, "重名");
        click(register, R.id.resigner_btn);
        // Read without waiting: the form's own checks run inside the click, and a missing sex is
        // the first one reached once a name is typed.
        assertEquals("请设置性别", toast());
    }

    @Test
    public void resetForgottenPassword() throws Exception {
        // Sets the user's password to a known value first, so the flow starts from the same state
        // each time.
        backend.store.find("users", "mobile", "13800000003").put("password", "123456");
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.login_forget_passwd_tv);
        ForgetPasswdActivity forget = Host.launch(nextStarted(ForgetPasswdActivity.class));
        type(forget, R.id.forget_pwd_phonenumber_edt, "13800000003");
        click(forget, R.id.forget_pwd_get_authcode_btn);
        waitFor(() -> backend.store.codes.containsKey("reset:13800000003"));

        // Picks a code that is surely wrong: "1111" when the real code is "0000", otherwise
        // "0000".
        type(forget, R.id.forget_pwd_authcode_edt, "0000".equals(backend.store.codes.get("reset:13800000003")) ? "1111" : "0000");
        click(forget, R.id.forget_pwd_next_btn);
        waitFor(() -> "验证码错误".equals(toast()));

        type(forget, R.id.forget_pwd_authcode_edt, backend.store.codes.get("reset:13800000003"));
        click(forget, R.id.forget_pwd_next_btn);
        // The right code starts the new-password screen; submitting matching passwords there
        // returns to LoginActivity.
        waitFor(AccountTest::started);
        ForgetPwdNewPwdActivity newPassword = Host.launch(nextStarted(ForgetPwdNewPwdActivity.class));
        type(newPassword, R.id.forget_pwd_new_pwd_edt, "newpass1");
        type(newPassword, R.id.forget_pwd_copy_new_pwd_edt, "newpass1");
        click(newPassword, R.id.forget_pwd_submit_btn);
        waitFor(AccountTest::started);
        nextStarted(LoginActivity.class);

        submitLogin("13800000003", "newpass1");
        waitFor(AccountTest::started);
        nextStarted(MCActivity.class);
        // Later classes log in as this user with the seed's password.
        backend.store.find("users", "mobile", "13800000003").put("password", "123456");
    }

    @Test
    public void passwordMenu() throws Exception {
        PasswordSettingActivity menu = launch(PasswordSettingActivity.class);
        click(menu, R.id.updata_pwd_rl);
        nextStarted(EditPassWordActivity.class);
        click(menu, R.id.pay_pwd_setting_rl);
        assertEquals("http://127.0.0.1:18080/home/gk/dispacher/setorForgetPayPassword?isSetOrUpdate=0",
                nextStarted(WebViewActivity.class).getStringExtra("webUrl"));
    }

    @Test
    public void registerWithARole() throws Exception {
        ResignerActivity register = launch(ResignerActivity.class);
        click(register, R.id.worker_rb);
        // Choosing the worker role loads the skills into Settings under "WORKER_TYPE_SKILL"; the
        // skill dialog lists them, so it is opened only once 水电工 is there, and its row 0 is
        // picked.
        waitFor(() -> Settings.getString("WORKER_TYPE_SKILL").contains("水电工"));
        click(register, R.id.resigner_select_skill_btn);
        Dialog skills = ShadowDialog.getLatestDialog();
        android.widget.ListView list = skills.findViewById(R.id.skill_list);
        shadowOf(list).performItemClick(0);

        type(register, R.id.resigner_phone_et, "13700000002");
        type(register, R.id.resigner_username_et, "王师傅");
        type(register, R.id.resigner_pwd_et, "secret2");
        click(register, R.id.get_authcode_btn);
        waitFor(() -> backend.store.codes.containsKey("register:13700000002"));
        type(register, R.id.resigner_authcode_et, backend.store.codes.get("register:13700000002"));
        ((android.widget.CheckBox) register.findViewById(R.id.agreement_cb)).setChecked(true);
        click(register, R.id.resigner_btn);
        waitFor(AccountTest::started);

        // A worker registration leads to BecameDesignerActivity with mark 1, logs in, and stores
        // userType "UserType-worker".
        assertEquals(1, nextStarted(BecameDesignerActivity.class).getIntExtra("mark", -1));
        assertEquals("UserType-worker", backend.store.find("users", "mobile", "13700000002").getString("userType"));
        assertTrue(Settings.getBoolean("IS_LOGIN"));
    }

    @Test
    public void learnCardAuthorisationIsRefused() throws Exception {
        AuthorizationActivity auth = launch(AuthorizationActivity.class);
        type(auth, R.id.authorization_username_edt, "王小明");
        type(auth, R.id.authorization_phonenum_edt, "13800000001");
        type(auth, R.id.authorization_pwd_edt, "LEARN-0001");
        type(auth, R.id.authorization_authcode_et, "1234");
        click(auth, R.id.authorization_btn);
        waitFor(() -> "学习卡授权服务不可用".equals(toast()));
        // A refused authorisation leaves the screen open and starts nothing.
        assertFalse(auth.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    @Test
    public void callUsFromLogin() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.tv_call_us);
        Activity callUs = Host.launch(nextStarted(CallUsActivity.class));
        assertEquals("联系我们", text(callUs, R.id.title_layout_tv));
        // The title bar shows its back icon, which closes the screen.
        assertEquals(1, ((ViewGroup) callUs.findViewById(R.id.title_back_img_layout)).getChildCount());
        click(callUs, R.id.title_back_img_layout);
        // Pressing the back icon finishes the screen without starting another.
        assertTrue(callUs.isFinishing());
    }

    /**
     * Throws if the id is not in the activity's layout or its view is not a TextView, so a wrong
     * id fails the test at once.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
