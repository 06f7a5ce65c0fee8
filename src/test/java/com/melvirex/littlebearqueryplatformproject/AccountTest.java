package com.melvirex.littlebearqueryplatformproject;

import com.melvirex.littlebearqueryplatformproject.activity.loginandresigner.LoginActivity;
import com.melvirex.littlebearqueryplatformproject.activity.manager_control.MCActivity;
import com.melvirex.littlebearqueryplatformproject.model.db.Settings;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AppTestBase {
    @Test
    public void logInWithAccountAndPassword() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.login_username_edt, "13800000001");
        type(login, R.id.login_pwd_edt, "123456");
        click(login, R.id.login_btn);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        nextStarted(MCActivity.class);
        assertTrue(Settings.getBoolean("IS_LOGIN"));
        assertEquals("10001", Settings.getString("USER_ID"));
        assertTrue(login.isFinishing());
    }
}
