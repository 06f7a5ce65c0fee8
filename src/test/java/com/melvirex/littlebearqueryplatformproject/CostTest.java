package com.melvirex.littlebearqueryplatformproject;

import android.app.Activity;
import android.content.Intent;
import android.widget.AdapterView;
import android.widget.TextView;

import com.melvirex.littlebearqueryplatformproject.activity.homepage.CoastStatementActivity;
import com.melvirex.littlebearqueryplatformproject.activity.homepage.MainActivity;
import com.melvirex.littlebearqueryplatformproject.activity.loginandresigner.LoginActivity;
import com.melvirex.littlebearqueryplatformproject.activity.manager_control.MCActivity;
import com.melvirex.littlebearqueryplatformproject.base.BaseApplication;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import host.Host;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Section G: the cost query and the cost statement, against the stand-in's cost engine. */
public class CostTest extends AppTestBase {

    @Before
    public void forgetBudget() {
        BaseApplication.oid = null;
        BaseApplication.title = null;
        BaseApplication.totalFee = null;
    }

    static boolean started() {
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void logIn() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.login_username_edt, "13800000001");
        type(login, R.id.login_pwd_edt, "123456");
        click(login, R.id.login_btn);
        waitFor(CostTest::started);
        nextStarted(MCActivity.class);
    }

    /** Queries a house from the home screen and opens the statement it leads to. */
    static CoastStatementActivity query(String area, String floor) throws Exception {
        MainActivity main = launch(MainActivity.class);
        type(main, R.id.area_edt, area);
        type(main, R.id.floor_edt, floor);
        click(main, R.id.quary_btn);
        waitFor(CostTest::started);
        CoastStatementActivity statement = Host.launch(nextStarted(CoastStatementActivity.class));
        waitFor(() -> !text(statement, R.id.coast_statement_total_cost_tv).equals("--.--"));
        return statement;
    }

    @Test
    public void costQueryGivesStatement() throws Exception {
        logIn();
        CoastStatementActivity statement = query("89", "6");
        Host.idle(100);
        System.out.println(Host.texts(statement));
        AdapterView<?> grid = statement.findViewById(R.id.coast_statement_area_gridview);
        assertEquals(9, grid.getAdapter().getCount());
    }
}
