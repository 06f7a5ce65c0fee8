package com.melvirex.littlebearqueryplatformproject;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.melvirex.littlebearqueryplatformproject.activity.loginandresigner.LoginActivity;
import com.melvirex.littlebearqueryplatformproject.activity.manager_control.MCActivity;
import com.melvirex.littlebearqueryplatformproject.activity.manager_control.WebViewActivity;
import com.melvirex.littlebearqueryplatformproject.controler.OkHttpClientManager;
import com.melvirex.littlebearqueryplatformproject.fragment.manger_control.TabMCCaseFragment;
import com.melvirex.littlebearqueryplatformproject.fragment.manger_control.TabMCDecorateFragment;
import com.melvirex.littlebearqueryplatformproject.fragment.manger_control.TabMCMineFragment;
import com.melvirex.littlebearqueryplatformproject.fragment.manger_control.TabMCStoreFragment;
import com.melvirex.littlebearqueryplatformproject.fragment.manger_control.TabMCTalkingFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import host.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Section C: the main screen and its tabs, logged in against the backend stand-in. */
public class MainScreenTest extends AppTestBase {

    /** Logs in through the login screen and opens the main screen it starts, with the roles loaded. */
    static MCActivity logIn(String mobile) throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.login_username_edt, mobile);
        type(login, R.id.login_pwd_edt, "123456");
        click(login, R.id.login_btn);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        MCActivity mc = Host.launch(nextStarted(MCActivity.class));
        waitFor(() -> mc.dataLoaded);
        return mc;
    }

    static Fragment shown(MCActivity mc) {
        return mc.getFragmentManager().findFragmentById(R.id.mc_main_layout);
    }

    static void clearStarted() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void mainScreenHasFiveTabsABadgeAndExitsOnDoubleBack() throws Exception {
        MCActivity mc = logIn("13800000001");
        List<String> texts = Host.texts(mc);
        for (String tab : new String[]{"交流", "商城", "案例", "装修", "我"}) {
            assertTrue(tab, texts.contains(tab));
        }
        assertTrue(shown(mc) instanceof TabMCTalkingFragment);
        int[] tabs = {R.id.tab_mc_store_list_layout, R.id.tab_mc_case_list_layout, R.id.tab_mc_decorate_layout,
                R.id.tab_mc_mine_layout, R.id.tab_mc_talking_layout};
        Class<?>[] fragments = {TabMCStoreFragment.class, TabMCCaseFragment.class, TabMCDecorateFragment.class,
                TabMCMineFragment.class, TabMCTalkingFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            click(mc, tabs[i]);
            Host.idle(100);
            assertEquals(fragments[i], shown(mc).getClass());
        }
        com.melvirex.littlebearqueryplatformproject.base.BaseFragment.sharedCounter = 120;
        mc.showUnreadCount();
        Host.idle(10);
        assertEquals("99+", text(mc, R.id.unread_talking_total_message_tv));

        mc.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", toast());
        mc.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(mc.isFinishing());
    }

    @Test
    public void rolesLoadWithRealNameReminderAndAnExpiredSessionLogsInAgain() throws Exception {
        MCActivity mc = logIn("13800000003");
        assertEquals("工人", mc.roleMap.get("WorkerType-worker"));
        assertEquals("装修管家", mc.roleMap.get("WorkerType-housekeeper"));
        android.support.v7.app.AlertDialog reminder = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(reminder.isShowing());
        clearStarted();
        reminder.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle(10);
        assertTrue(nextStarted(WebViewActivity.class).getStringExtra("webUrl").endsWith("home/gk/dispacher/idCardCertify"));

        OkHttpClientManager.getInstance().getCookieStore().removeAll();
        MCActivity again = Host.launch(new Intent(RuntimeEnvironment.getApplication(), MCActivity.class));
        waitFor(() -> again.dataLoaded);
        assertEquals("工人", again.roleMap.get("WorkerType-worker"));
    }
}
