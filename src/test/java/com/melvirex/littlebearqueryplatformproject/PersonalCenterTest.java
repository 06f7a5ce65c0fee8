package com.melvirex.littlebearqueryplatformproject;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.melvirex.littlebearqueryplatformproject.activity.homepage.MainActivity;
import com.melvirex.littlebearqueryplatformproject.activity.loginandresigner.LoginActivity;
import com.melvirex.littlebearqueryplatformproject.activity.manager_control.MCActivity;
import com.melvirex.littlebearqueryplatformproject.activity.personal_center.*;
import com.melvirex.littlebearqueryplatformproject.model.AreaManager;
import com.melvirex.littlebearqueryplatformproject.model.db.Settings;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import host.Host;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Section I: the personal center and the screens it leads to. */
public class PersonalCenterTest extends AppTestBase {

    private static boolean started() {
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Logs in through the login screen, as the user would, so the stand-in knows the session. */
    private static void logIn(String phone, String password) throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.login_username_edt, phone);
        type(login, R.id.login_pwd_edt, password);
        click(login, R.id.login_btn);
        waitFor(PersonalCenterTest::started);
        nextStarted(MCActivity.class);
    }

    private JSONObject user(long id) {
        return backend.store.find("users", "id", id);
    }

    @Test
    public void personalCenterFromTheCostQueryAvatar() throws Exception {
        logIn("13800010101", "123456");
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.personal_img);
        PersonalCenterActivity center = Host.launch(nextStarted(PersonalCenterActivity.class));
        assertEquals("刘一", text(center, R.id.personal_user_name_tv));
        click(center, R.id.personal_user_head_img);
        nextStarted(PersonalInfomationActivity.class);
        click(center, R.id.personal_center_my_yusuanbiao_layout);
        nextStarted(MyBudgetSheetActivity.class);
        click(center, R.id.personal_center_open_shop_layout);
        nextStarted(OpenShopActivity.class);

        Settings.setBoolean("IS_LOGIN", false);
        center = launch(PersonalCenterActivity.class);
        assertEquals("点我登录", text(center, R.id.personal_user_name_tv));
        click(center, R.id.personal_center_my_collection_layout);
        nextStarted(LoginActivity.class);
        click(center, R.id.personal_center_my_settings_layout);
        nextStarted(MySettingsActivity.class);
    }

    @Test
    public void editPersonalInfo() throws Exception {
        AreaManager.loadAreas();
        logIn("13800010101", "123456");
        PersonalInfomationActivity info = launch(PersonalInfomationActivity.class);
        waitFor(() -> text(info, R.id.item_personal_user_showname_tv).equals("资料业主"));
        assertEquals("1992-03-15", text(info, R.id.item_user_birth_tv));

        click(info, R.id.item_showname_layout);
        Dialog name = ShadowDialog.getLatestDialog();
        ((TextView) name.findViewById(R.id.edit_username_edittext)).setText("新昵称");
        name.findViewById(R.id.dialog_btn_ok).performClick();
        click(info, R.id.item_user_sex_layout);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sex_girl_layout).performClick();
        click(info, R.id.item_pressent_address_layout);
        ShadowDialog.getLatestDialog().findViewById(R.id.address_btn_ok).performClick();
        Host.idle(10);
        assertEquals("女", text(info, R.id.item_user_sex_tv));

        click(info, R.id.item_save_btn);
        waitFor(info::isFinishing);
        JSONObject stored = user(10101);
        assertEquals("新昵称", stored.getString("nickName"));
        assertEquals("Sex-female", stored.getString("sex"));
        assertEquals("110100", stored.getString("area"));

        PersonalInfomationActivity again = launch(PersonalInfomationActivity.class);
        waitFor(() -> text(again, R.id.item_personal_user_showname_tv).equals("新昵称"));
        assertEquals("北京市-北京市", text(again, R.id.item_pressent_address_tv));
    }
}
