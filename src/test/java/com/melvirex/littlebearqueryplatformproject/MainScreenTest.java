package com.melvirex.littlebearqueryplatformproject;

import android.app.Activity;
import android.app.Fragment;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melvirex.littlebearqueryplatformproject.activity.chat.AddFriendGuideActivity;
import com.melvirex.littlebearqueryplatformproject.activity.chat.AddOrMyGroupActivity;
import com.melvirex.littlebearqueryplatformproject.activity.chat.ChatActivity;
import com.melvirex.littlebearqueryplatformproject.activity.chat.ChatInfoGroupAddActivity;
import com.melvirex.littlebearqueryplatformproject.activity.chat.ChatInfoGroupCodeActivity;
import com.melvirex.littlebearqueryplatformproject.activity.chat.PersonalDetailsActivity;
import com.melvirex.littlebearqueryplatformproject.activity.chat.SearchActivity;
import com.melvirex.littlebearqueryplatformproject.activity.homepage.MainActivity;
import com.melvirex.littlebearqueryplatformproject.activity.loginandresigner.LoginActivity;
import com.melvirex.littlebearqueryplatformproject.activity.manager_control.GoodsSearchActivity;
import com.melvirex.littlebearqueryplatformproject.activity.manager_control.MCActivity;
import com.melvirex.littlebearqueryplatformproject.activity.manager_control.ScanActivity;
import com.melvirex.littlebearqueryplatformproject.activity.manager_control.WebViewActivity;
import com.melvirex.littlebearqueryplatformproject.activity.personal_center.MySettingsActivity;
import com.melvirex.littlebearqueryplatformproject.base.BaseFragment;
import com.melvirex.littlebearqueryplatformproject.controler.OkHttpClientManager;
import com.melvirex.littlebearqueryplatformproject.fragment.manger_control.TabMCCaseFragment;
import com.melvirex.littlebearqueryplatformproject.fragment.manger_control.TabMCContactListFragment;
import com.melvirex.littlebearqueryplatformproject.fragment.manger_control.TabMCDecorateFragment;
import com.melvirex.littlebearqueryplatformproject.fragment.manger_control.TabMCMineFragment;
import com.melvirex.littlebearqueryplatformproject.fragment.manger_control.TabMCStoreFragment;
import com.melvirex.littlebearqueryplatformproject.fragment.manger_control.TabMCTalkingFragment;
import com.melvirex.littlebearqueryplatformproject.mina_client.ClientHandler;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.WebJumpBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.greenBean.UserBean;
import com.melvirex.littlebearqueryplatformproject.model.db.InfoDatabase;
import com.melvirex.littlebearqueryplatformproject.model.db.MessageDatabase;
import com.melvirex.littlebearqueryplatformproject.model.db.Settings;
import com.melvirex.littlebearqueryplatformproject.view.SmartScrollView;
import com.melvirex.littlebearqueryplatformproject.view.chat.ProgressWebView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.net.URL;
import java.util.List;
import java.util.Scanner;

import host.Host;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen and its tabs, logged in against the backend stand-in. */
public class MainScreenTest extends AppTestBase {

    /** Logs in through the login screen and opens the main screen it starts, with the roles loaded. */
    static MCActivity logIn(String mobile) throws Exception {
        // Every account in these tests uses the same password, so only the mobile number picks the
        // user and its roles.
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.login_username_edt, mobile);
        type(login, R.id.login_pwd_edt, "123456");
        click(login, R.id.login_btn);
        // peekNextStartedActivity leaves the intent in the queue, so nextStarted below can still
        // take it and check that login asked for MCActivity.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // The queued intent is only a record of the start. Host.launch turns it into a live
        // MCActivity that the tests can click.
        MCActivity mc = Host.launch(nextStarted(MCActivity.class));
        // Tests that read roleMap or the tab contents rely on this flag; without the wait they
        // would race the role request.
        waitFor(() -> mc.dataLoaded);
        return mc;
    }

    /**
     * Returns null when no fragment has been placed in mc_main_layout yet.
     */
    static Fragment shown(MCActivity mc) {
        return mc.getFragmentManager().findFragmentById(R.id.mc_main_layout);
    }

    /**
     * Each getNextStartedActivity call removes one intent, so the empty body drains the queue
     * until it returns null. The next intent read then belongs to the action that follows.
     */
    static void clearStarted() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
    }

    /**
     * Throws ClassCastException if the id names a view that is not a TextView.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns -1 while no adapter is attached, so a waitFor on == 0 means "bound but empty", not
     * "not bound yet". Any view that is neither a RecyclerView nor an AdapterView fails the cast
     * below.
     */
    static int count(Activity activity, int id) {
        View list = activity.findViewById(id);
        if (list instanceof RecyclerView) {
            RecyclerView.Adapter<?> adapter = ((RecyclerView) list).getAdapter();
            return adapter == null ? -1 : adapter.getItemCount();
        }
        AdapterView<?> adapterView = (AdapterView<?>) list;
        return adapterView.getAdapter() == null ? -1 : adapterView.getAdapter().getCount();
    }

    /** Taps item position of a list or grid, as a finger on its row would. */
    static void tapItem(AdapterView<?> list, int position) {
        // Builds the row through the adapter and passes the position as both position and id,
        // which is what the list's OnItemClickListener receives from a real tap.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /**
     * Takes the next started intent, checks that it targets the given activity, and returns its
     * "webUrl" extra.
     */
    static String webUrl(Class<? extends Activity> type) {
        return nextStarted(type).getStringExtra("webUrl");
    }

    /**
     * This is the most recent popup shown anywhere in the application, so call it right after the
     * click that opens the popup.
     */
    static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void mainScreenHasFiveTabsABadgeAndExitsOnDoubleBack() throws Exception {
        // The first account is used by most tests; it has none of the role-specific reminders that
        // the third account triggers.
        MCActivity mc = logIn("13800000001");
        List<String> texts = Host.texts(mc);
        // Each caption only has to appear among the screen's texts; the caption is also the
        // failure message, so a missing tab is named.
        for (String tab : new String[]{"交流", "商城", "案例", "装修", "我"}) {
            assertTrue(tab, texts.contains(tab));
        }
        // The chat tab is the one shown right after login.
        assertTrue(shown(mc) instanceof TabMCTalkingFragment);
        // tabs and fragments are parallel arrays: clicking tabs[i] must show fragments[i]. The
        // list ends on the talking tab, so the screen is back where it started.
        int[] tabs = {R.id.tab_mc_store_list_layout, R.id.tab_mc_case_list_layout, R.id.tab_mc_decorate_layout,
                R.id.tab_mc_mine_layout, R.id.tab_mc_talking_layout};
        Class<?>[] fragments = {TabMCStoreFragment.class, TabMCCaseFragment.class, TabMCDecorateFragment.class,
                TabMCMineFragment.class, TabMCTalkingFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            click(mc, tabs[i]);
            // Idling lets the fragment transaction commit before shown reads the container.
            Host.idle(100);
            assertEquals(fragments[i], shown(mc).getClass());
        }
        // With 120 unread, showUnreadCount must cap the badge: any count above 99 is written as
        // "99+".
        BaseFragment.sharedCounter = 120;
        mc.showUnreadCount();
        Host.idle(10);
        assertEquals("99+", text(mc, R.id.unread_talking_total_message_tv));

        // The first back press only shows the press-again toast and keeps the activity. The
        // second, sent right after inside the time window, finishes it.
        mc.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", toast());
        assertFalse(mc.isFinishing());
        mc.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(mc.isFinishing());

        // A second MCActivity is closed only by the "McReceiver" broadcast with cmd "finish", not
        // by a key press.
        MCActivity other = Host.launch(new Intent(RuntimeEnvironment.getApplication(), MCActivity.class));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("McReceiver").putExtra("cmd", "finish"));
        Host.idle(10);
        assertTrue(other.isFinishing());
    }

    @Test
    public void rolesLoadWithRealNameReminderAndAnExpiredSessionLogsInAgain() throws Exception {
        // The third account is a worker. roleMap maps role keys from the server to their display
        // names.
        MCActivity mc = logIn("13800000003");
        assertEquals("工人", mc.roleMap.get("WorkerType-worker"));
        assertEquals("装修管家", mc.roleMap.get("WorkerType-housekeeper"));
        // This account's login leaves a reminder dialog open; its positive button must open the
        // idCardCertify page in WebViewActivity.
        AlertDialog reminder = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(reminder.isShowing());
        // Intents queued by login are drained here, so nextStarted sees only the start caused by
        // the dialog button.
        clearStarted();
        reminder.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle(10);
        assertTrue(nextStarted(WebViewActivity.class).getStringExtra("webUrl").endsWith("home/gk/dispacher/idCardCertify"));

        // Dropping every cookie ends the server session. A fresh MCActivity must still load roles,
        // which needs a new session without the user typing anything.
        OkHttpClientManager.getInstance().getCookieStore().removeAll();
        MCActivity again = Host.launch(new Intent(RuntimeEnvironment.getApplication(), MCActivity.class));
        waitFor(() -> again.dataLoaded);
        assertEquals("工人", again.roleMap.get("WorkerType-worker"));
    }

    @Test
    public void webLinkOpensTheGroupOrThePersonItNames() throws Exception {
        // isGroup "1" opens the group with chatGroupId "7"; isGroup "0" opens
        // PersonalDetailsActivity with targetId taken from userId. The kinds null and "2" start
        // nothing, so openWebLink returns null for them.
        assertEquals("7", openWebLink("1").getStringExtra("chatGroupId"));
        Intent person = openWebLink("0");
        assertEquals(PersonalDetailsActivity.class.getName(), person.getComponent().getClassName());
        assertEquals("10002", person.getStringExtra("targetId"));
        // a link without a known kind opens nothing, and the main screen stays
        assertNull(openWebLink(null));
        assertNull(openWebLink("2"));
    }

    /**
     * Launches MCActivity without logging in, carrying a WebJumpBean for group 7 and user 10002
     * inside the "isWebJumpBundle" bundle. It returns the one intent the launch started, or null
     * when none was started.
     */
    private static Intent openWebLink(String isGroup) throws Exception {
        WebJumpBean link = new WebJumpBean();
        link.setWebJump(true);
        link.setIsGroup(isGroup);
        link.setChatGroupId("7");
        link.setUserId("10002");
        Bundle bundle = new Bundle();
        bundle.putSerializable("webJumpBean", link);
        // Without draining the queue first, an intent left by an earlier call could be returned
        // instead of this launch's.
        clearStarted();
        MCActivity mc = Host.launch(new Intent(RuntimeEnvironment.getApplication(), MCActivity.class)
                .putExtra("isWebJumpBundle", bundle));
        // The main screen must stay open whatever the link's kind.
        assertFalse(mc.isFinishing());
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void chatTabListsRecentConversationsAndCountsUnread() throws Exception {
        MCActivity mc = logIn("13800000001");
        // Saving user 10002 gives the conversation row a display name, which the test then looks
        // for among the screen texts.
        UserBean friend = new UserBean();
        friend.ID = 10002;
        friend.trueName = "李晓";
        InfoDatabase.getInstance().saveUser(friend);
        // A "gather" row is a recent conversation. It is one-to-one (isGroup 0), with 3 unread, so
        // the chat badge must read "3".
        ContentValues conversation = new ContentValues();
        conversation.put("userId", 10002);
        conversation.put("content", "你好");
        conversation.put("isGroup", 0);
        conversation.put("isAt", 0);
        conversation.put("created", "2017-05-01 10:00:00");
        conversation.put("unreadNum", 3);
        MessageDatabase.getInstance().insert("gather", conversation);
        // A "newFriend" row with isAdd 0 is a pending request, so the new-friend badge must read
        // "1".
        ContentValues request = new ContentValues();
        request.put("userId", 10003);
        request.put("isAdd", 0);
        MessageDatabase.getInstance().insert("newFriend", request);

        // The rows were inserted after the chat tab first showed. Leaving the tab and coming back
        // makes it read the databases again.
        click(mc, R.id.tab_mc_store_list_layout);
        Host.idle(100);
        click(mc, R.id.tab_mc_talking_layout);
        // Waiting for exactly one row also proves the new-friend request does not appear in the
        // conversation list.
        waitFor(() -> count(mc, R.id.friend_listview_f) == 1);
        assertEquals("3", text(mc, R.id.unread_talking_total_message_tv));
        assertEquals("1", text(mc, R.id.unread_talking_new_friend_tv));
        assertTrue(Host.texts(mc).contains("李晓"));
        clearStarted();
        tapItem((ListView) mc.findViewById(R.id.friend_listview_f), 0);
        // The "nick" extra carries the user id as a string, not the display name.
        assertEquals("10002", nextStarted(ChatActivity.class).getStringExtra("nick"));
        click(mc, R.id.my_group_chat_ll);
        // The "marker" extra tells the started screens which entry point opened them: "2" for my
        // groups, "1" for the new-friend row, "0" for the title's add button.
        assertEquals("2", nextStarted(AddOrMyGroupActivity.class).getStringExtra("marker"));
        click(mc, R.id.chat_new_friend_ll);
        assertEquals("1", nextStarted(AddFriendGuideActivity.class).getStringExtra("marker"));
        click(mc, R.id.frind_search_layout);
        nextStarted(SearchActivity.class);
        click(mc, R.id.title_add_friend_bt);
        assertEquals("0", nextStarted(AddFriendGuideActivity.class).getStringExtra("marker"));
    }

    /** Opens the contact list from the chat tab and waits for the server's friends. */
    private static void openContacts(MCActivity mc) throws Exception {
        // The contact button replaces the chat fragment in the same container. The wait for two
        // rows covers the friend request to the server.
        click(mc, R.id.title_contact_bt);
        Host.idle(100);
        assertTrue(shown(mc) instanceof TabMCContactListFragment);
        waitFor(() -> count(mc, R.id.friend_listview) == 2);
    }

    @Test
    public void contactListShowsTheFriendsAndLeadsBackToTheChatTab() throws Exception {
        MCActivity mc = logIn("13800000001");
        openContacts(mc);
        assertEquals("通讯录", text(mc, R.id.mc_title_text));
        // Friend 10003 reaches InfoDatabase after the list fills, so the test waits for it before
        // reading the menu.
        waitFor(() -> InfoDatabase.getInstance().getFriendInfo("10003") != null);
        clearStarted();
        click(mc, R.id.title_add_friend_bt);
        // Row 1 of the title popup passes the loaded friends on; its list size must match the two
        // rows shown.
        ListView menu = (ListView) latestPopup().getContentView();
        tapItem(menu, 1);
        assertEquals(2, ((List<?>) nextStarted(AddFriendGuideActivity.class).getSerializableExtra("friendList")).size());
        // The chat tab button leads back from the contact list to the talking fragment.
        click(mc, R.id.tab_mc_talking_layout);
        Host.idle(100);
        assertTrue(shown(mc) instanceof TabMCTalkingFragment);
    }

    @Test
    public void scanningAGroupCodeFromTheContactMenuOpensTheGroup() throws Exception {
        MCActivity mc = logIn("13800000001");
        openContacts(mc);
        clearStarted();
        click(mc, R.id.title_add_friend_bt);
        // Row 2 of the same popup starts the scanner.
        tapItem((ListView) latestPopup().getContentView(), 2);
        ScanActivity scan = Host.launch(nextStarted(ScanActivity.class));
        // A scanned link with isGroup=1 opens ChatInfoGroupAddActivity with the link's
        // chatGroupId, and the scanner finishes itself afterwards.
        scan.onScanQRCodeSuccess("http://127.0.0.1:18080/home/static/gk-h5/html/qqq.html?isGroup=1&chatGroupId=7&userId=10002");
        assertEquals("7", nextStarted(ChatInfoGroupAddActivity.class).getStringExtra("chatGroupId"));
        assertTrue(scan.isFinishing());
    }

    @Test
    public void qrCodesAreParsedWhateverTheKeyOrder() throws Exception {
        // Query keys may come in any order. isGroup=1 opens a group, isGroup=0 opens
        // PersonalDetailsActivity with marker "3" and the userId. Any other isGroup value, or
        // another address, opens WebViewActivity with the whole scanned text as webUrl.
        String page = "http://127.0.0.1:18080/home/static/gk-h5/html/qqq.html?";
        Intent group = scan(page + "chatGroupId=9&userId=10003&isGroup=1");
        assertEquals(ChatInfoGroupAddActivity.class.getName(), group.getComponent().getClassName());
        assertEquals("9", group.getStringExtra("chatGroupId"));
        Intent person = scan(page + "userId=10003&isGroup=0&chatGroupId=null");
        assertEquals(PersonalDetailsActivity.class.getName(), person.getComponent().getClassName());
        assertEquals("3", person.getStringExtra("marker"));
        assertEquals("10003", person.getStringExtra("userId"));
        assertEquals(page + "isGroup=5", scan(page + "isGroup=5").getStringExtra("webUrl"));
        assertEquals("http://example.com/a", scan("http://example.com/a").getStringExtra("webUrl"));
    }

    /**
     * Each call uses a fresh ScanActivity and feeds the decoded text as a successful scan. It
     * returns the started intent, or null when nothing was started.
     */
    private static Intent scan(String code) throws Exception {
        clearStarted();
        launch(ScanActivity.class).onScanQRCodeSuccess(code);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void storeShowsCategoriesNewAndDiscountGoodsAndPagesAllGoodsWithoutDuplicates() throws Exception {
        // Page 1 fills four lists at once: 4 categories, 6 new goods, 4 discounted goods and 6
        // goods in the full list.
        MCActivity mc = logIn("13800000001");
        click(mc, R.id.tab_mc_store_list_layout);
        waitFor(() -> count(mc, R.id.goods_category_recycler) == 4 && count(mc, R.id.goods_new_recycler) == 6
                && count(mc, R.id.goods_discount_recycler) == 4 && count(mc, R.id.goods_list_recycler) == 6);
        // Scrolling far past the bottom asks for the next page; 12 is two pages of 6 with no row
        // repeated.
        SmartScrollView scroll = mc.findViewById(R.id.goods_smartScrollView);
        scroll.scrollTo(0, 100000);
        waitFor(() -> count(mc, R.id.goods_list_recycler) == 12);

        // a new start shows the cached pages, then page 1 alone
        MCActivity again = Host.launch(new Intent(RuntimeEnvironment.getApplication(), MCActivity.class));
        click(again, R.id.tab_mc_store_list_layout);
        // After the list first reaches 6, idling 500 ms and checking again shows that no later
        // response appends a second page or repeats rows.
        waitFor(() -> count(again, R.id.goods_list_recycler) == 6);
        Host.idle(500);
        assertEquals(6, count(again, R.id.goods_list_recycler));
        clearStarted();
        // The search row opens the separate goods search screen.
        click(again, R.id.rl_goods_search);
        nextStarted(GoodsSearchActivity.class);
    }

    @Test
    public void goodsSearchSuggestsNamesAndOpensTheirList() throws Exception {
        // Runs alone without logging in; typing a single character asks for name suggestions, and
        // two are expected.
        GoodsSearchActivity search = launch(GoodsSearchActivity.class);
        type(search, R.id.chat_search_tv, "砖");
        waitFor(() -> count(search, R.id.lv_goods_search) == 2);
        clearStarted();
        tapItem((ListView) search.findViewById(R.id.lv_goods_search), 0);
        // The first suggestion's full name goes into the mall list address as a Uri-encoded
        // keyword.
        assertTrue(webUrl(WebViewActivity.class).endsWith("home/gk/mall/list/0?keyword=" + Uri.encode("釉面砖")));
    }

    @Test
    public void casesPickFilterAndPage() throws Exception {
        MCActivity mc = logIn("13800000001");
        click(mc, R.id.tab_mc_case_list_layout);
        // The first page holds 10 cases; 13 after scrolling means the second page added 3.
        waitFor(() -> count(mc, R.id.case_recycler) == 10);
        // The area types' arrival reloads the first page: that reload lands before the next page is asked for.
        settle();
        ((RecyclerView) mc.findViewById(R.id.case_recycler)).scrollBy(0, 100000);
        waitFor(() -> count(mc, R.id.case_recycler) == 13);

        // The drawings picker, item 2, narrows the list to 4; filter group 0, value 0 then narrows
        // it to 2.
        pick(mc, R.id.case_drawings, 2);
        waitFor(() -> count(mc, R.id.case_recycler) == 4);
        filter(mc, 0, 0);
        waitFor(() -> count(mc, R.id.case_recycler) == 2);
        clearStarted();
        RecyclerView cases = mc.findViewById(R.id.case_recycler);
        // The click goes to the holder's itemView, not an item listener. It opens case 11's detail
        // page with its cover picture as switch2pic.
        cases.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(webUrl(WebViewActivity.class).endsWith("home/gk/case/detail/11?switch2pic=case/11/cover.jpg"));
    }

    /** Runs the main looper until no request is under way and what it ran started none. */
    static void settle() throws Exception {
        // okHttpClient is a private field of OkHttpClientManager, so reflection is the only way to
        // reach its Dispatcher.
        Field client = OkHttpClientManager.class.getDeclaredField("okHttpClient");
        client.setAccessible(true);
        Dispatcher calls = ((OkHttpClient) client.get(OkHttpClientManager.getInstance())).dispatcher();
        // Each round notes whether any call was running, runs the looper, then checks again. A
        // callback run by idle may enqueue a new request, which the second check catches. A call
        // running at the first check forces another round, so the loop ends only on a round that
        // both started and ended quiet.
        waitFor(() -> {
            boolean quiet = calls.runningCallsCount() == 0;
            Host.idle(0);
            return quiet && calls.runningCallsCount() == 0;
        });
    }

    /** Picks item position of the picker under tab. */
    private static void pick(MCActivity mc, int tab, int position) {
        // The idle lets the tab's picker data arrive before the picker is opened; the grid then
        // sits inside the latest popup.
        Host.idle(100);
        click(mc, tab);
        tapItem((GridView) latestPopup().getContentView().findViewById(R.id.grid), position);
    }

    /** Checks item position of filter group group, then confirms. */
    private static void filter(MCActivity mc, int group, int position) {
        // Opens the filter panel and builds row group of selection_list through its adapter to
        // reach that group's attr_list_grid. It taps the value there, then confirms with
        // filter_sure, which applies the choice.
        click(mc, R.id.case_filter);
        View panel = latestPopup().getContentView();
        ListView groups = panel.findViewById(R.id.selection_list);
        GridView values = (GridView) groups.getAdapter().getView(group, null, groups).findViewById(R.id.attr_list_grid);
        tapItem(values, position);
        panel.findViewById(R.id.filter_sure).performClick();
    }

    @Test
    public void caseQueryClausesSelectTheMatchingCases() throws Exception {
        MCActivity mc = logIn("13800000001");
        click(mc, R.id.tab_mc_case_list_layout);
        waitFor(() -> count(mc, R.id.case_recycler) == 10);
        // The search text matches by user id ("10004" gives 6) or by name (7). A name with a space
        // inside matches nothing, and clearing the text returns to the unfiltered 10.
        type(mc, R.id.edt_case_search, "10004");
        waitFor(() -> count(mc, R.id.case_recycler) == 6);
        type(mc, R.id.edt_case_search, "李晓");
        waitFor(() -> count(mc, R.id.case_recycler) == 7);
        type(mc, R.id.edt_case_search, "李 晓");
        waitFor(() -> count(mc, R.id.case_recycler) == 0);
        type(mc, R.id.edt_case_search, "");
        waitFor(() -> count(mc, R.id.case_recycler) == 10);
        // The construction picker's item 2 leaves 2 cases.
        pick(mc, R.id.case_construction, 2);
        waitFor(() -> count(mc, R.id.case_recycler) == 2);
        // "全部" asks for any picture of its kind
        pick(mc, R.id.case_live_action, 0);
        // The live-action picker's first item is the "全部" choice, widening the result to 9.
        waitFor(() -> count(mc, R.id.case_recycler) == 9);
        // Value 1 of group 0 gives 2; adding value 2 of that group gives 3.
        filter(mc, 0, 1);
        waitFor(() -> count(mc, R.id.case_recycler) == 2);
        // two values of one group are joined by OR
        filter(mc, 0, 2);
        waitFor(() -> count(mc, R.id.case_recycler) == 3);
        // Search text and filter are combined, so the 3 filtered cases shrink to 2 when the name
        // is typed again.
        type(mc, R.id.edt_case_search, "李晓");
        waitFor(() -> count(mc, R.id.case_recycler) == 2);
        // Reset clears the filters and the search box together, bringing back all 10 cases.
        click(mc, R.id.case_filter);
        latestPopup().getContentView().findViewById(R.id.filter_reset).performClick();
        waitFor(() -> count(mc, R.id.case_recycler) == 10);
        assertEquals("", text(mc, R.id.edt_case_search));
    }

    @Test
    public void caseListFillsOnceBackOnlineAfterAnOfflineStartWithoutCache() throws Exception {
        // The saved NetworkInfo is put back later; setting null makes the app see no connection.
        MCActivity mc = logIn("13800000001");
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        click(mc, R.id.tab_mc_case_list_layout);
        Host.idle(100);
        // 0 rather than -1: offline and with nothing cached, the adapter is attached but empty.
        assertEquals(0, count(mc, R.id.case_recycler));
        shadowOf(connectivity).setActiveNetworkInfo(online);
        // Once the connection is back, a search request fills the list.
        type(mc, R.id.edt_case_search, "10004");
        waitFor(() -> count(mc, R.id.case_recycler) == 6);
    }

    @Test
    public void decorateTabShowsCountsMembersAndOpensTheCostQuery() throws Exception {
        // The second account is a designer. The decorate tab shows three recommended members and
        // two counters built from server numbers: 2 people and 8 cases.
        MCActivity mc = logIn("13800000002");
        click(mc, R.id.tab_mc_decorate_layout);
        waitFor(() -> count(mc, R.id.lv_recommended_members) == 3);
        assertEquals("已有2人在平台装修", text(mc, R.id.tv_tab_mc_decorate_decoNum));
        assertEquals("你已发布8套历史案例", text(mc, R.id.tv_tab_mc_decorate_caseNum));
        clearStarted();
        ListView members = mc.findViewById(R.id.lv_recommended_members);
        // The click listener sits on the row's inner ll_item_member, not on the list; it opens
        // worker 10003's page.
        members.getAdapter().getView(0, null, members).findViewById(R.id.ll_item_member).performClick();
        assertTrue(webUrl(WebViewActivity.class).endsWith("home/gk/budget/workerInfo/10003"));
        click(mc, R.id.rl_demand_find_designer);
        assertTrue(webUrl(WebViewActivity.class).endsWith("home/gk/designerSetting/designerList"));
        // The cost query row opens the separate MainActivity screen.
        click(mc, R.id.rl_tab_mc_decorate_query_cost);
        nextStarted(MainActivity.class);
    }

    @Test
    public void mineTabShowsTheUserAndOpensItsRows() throws Exception {
        MCActivity mc = logIn("13800000001");
        click(mc, R.id.tab_mc_mine_layout);
        Host.idle(100);
        // The id and phone lines carry fixed prefixes followed by user 10001's values.
        assertEquals("小熊业主", text(mc, R.id.chat_personal_name_tv));
        assertEquals("瑶瑶号:10001", text(mc, R.id.chat_personal_id_tv));
        assertEquals("手机:13800000001", text(mc, R.id.personal_tel_tv));
        clearStarted();
        click(mc, R.id.mc_mime_tallet_rl);
        assertTrue(webUrl(WebViewActivity.class).endsWith("home/gk/dispacher/toMyWallet"));
        click(mc, R.id.mc_mime_other_settings_rl);
        nextStarted(MySettingsActivity.class);
        // The scan icon opens the user's own code screen with isGroup "0".
        click(mc, R.id.img_tab_mc_mine_sweep_icon);
        assertEquals("0", nextStarted(ChatInfoGroupCodeActivity.class).getStringExtra("isGroup"));
        click(mc, R.id.title_mime_bt);
        // Item 2 of the title popup opens the help center page.
        tapItem((ListView) latestPopup().getContentView(), 2);
        assertTrue(webUrl(WebViewActivity.class).endsWith("home/gk/dispacher/toHelpCenter"));
    }

    @Test
    public void rowsFollowTheRoles() throws Exception {
        // The designer sees the my-home, work calendar, partner and introducer rows but not the
        // team row, and is shown as verified.
        MCActivity designer = logIn("13800000002");
        click(designer, R.id.tab_mc_mine_layout);
        Host.idle(100);
        assertEquals(View.VISIBLE, designer.findViewById(R.id.mc_mime_decorate_my_home_rl).getVisibility());
        assertEquals(View.VISIBLE, designer.findViewById(R.id.mc_mime_work_calendar_settings_rl).getVisibility());
        assertEquals(View.VISIBLE, designer.findViewById(R.id.mc_mime_copartner_rl).getVisibility());
        assertEquals(View.VISIBLE, designer.findViewById(R.id.mc_mime_introducer_rl).getVisibility());
        assertEquals(View.GONE, designer.findViewById(R.id.mc_mime_set_up_team_rl).getVisibility());
        assertEquals("已实名认证", text(designer, R.id.personal_sume_tv));

        // Logging in a second time switches user. The worker sees the team and calendar rows but
        // not my-home or introducer, and gets a deposit status line.
        MCActivity worker = logIn("13800000003");
        click(worker, R.id.tab_mc_mine_layout);
        Host.idle(100);
        assertEquals(View.GONE, worker.findViewById(R.id.mc_mime_decorate_my_home_rl).getVisibility());
        assertEquals(View.VISIBLE, worker.findViewById(R.id.mc_mime_work_calendar_settings_rl).getVisibility());
        assertEquals(View.VISIBLE, worker.findViewById(R.id.mc_mime_set_up_team_rl).getVisibility());
        assertEquals(View.GONE, worker.findViewById(R.id.mc_mime_introducer_rl).getVisibility());
        assertEquals("未缴纳保证金", text(worker, R.id.personal_name_tv));
        click(worker, R.id.tab_mc_decorate_layout);
        Host.idle(100);
        // The worker also lacks the case release row on the decorate tab.
        assertEquals(View.GONE, worker.findViewById(R.id.rl_tab_mc_case_release_management).getVisibility());
    }

    @Test
    public void logOutTellsBothServersAndReturnsToLogin() throws Exception {
        MCActivity mc = logIn("13800000001");
        // Marking the chat login and setting a session key gives logout a chat session to close as
        // well as the web one.
        Settings.setBoolean("IS_CHAT_LOGIN", true);
        ClientHandler.sessionKey = "chat-key";
        click(mc, R.id.tab_mc_mine_layout);
        Host.idle(100);
        clearStarted();
        click(mc, R.id.mc_mime_exit_app_tv);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The logout click only opens a confirmation dialog; its positive button does the logout.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle(10);
        nextStarted(LoginActivity.class);
        assertTrue(mc.isFinishing());
        // IS_LOGIN is cleared at once. The chat session key is cleared later, hence the waitFor.
        assertFalse(Settings.getBoolean("IS_LOGIN"));
        waitFor(() -> ClientHandler.sessionKey == null);
    }

    @Test
    public void webPageLoadsItsUrlAndReloadsAfterAnError() throws Exception {
        String url = "http://127.0.0.1:18080/home/gk/dispacher/toHelpCenter";
        WebViewActivity web = Host.launch(new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("webUrl", url));
        ProgressWebView view = web.findViewById(R.id.webview);
        // The page given in the "webUrl" extra is the one the WebView loaded.
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
        // The same address is fetched over HTTP directly; the "\\A" delimiter makes the whole
        // stream one token, so the check sees the full page.
        try (Scanner page = new Scanner(new URL(url).openStream(), "UTF-8")) {
            assertTrue(page.useDelimiter("\\A").next().contains("帮助中心"));
        }
        View reload = web.findViewById(R.id.btn_web_reload);
        assertEquals(View.GONE, reload.getVisibility());
        // Reporting a load error through the WebView's client must show the reload button.
        // Clicking it hides the button again and calls reload exactly once.
        shadowOf(view).getWebViewClient().onReceivedError(view, -2, "net::ERR", url);
        assertEquals(View.VISIBLE, reload.getVisibility());
        reload.performClick();
        assertEquals(View.GONE, reload.getVisibility());
        assertEquals(1, shadowOf(view).getReloadInvocations());
    }
}
