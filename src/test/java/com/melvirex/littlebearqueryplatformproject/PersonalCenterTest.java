/*
 * Drives the personal-center screens end to end under Robolectric. Each test logs in a seeded
 * user, launches an activity, clicks its views, and then checks what the screen shows and what
 * backend.store recorded. Small static helpers read TextView text, take the latest dialog, unwrap
 * the pull-to-refresh list's header adapter and synthesize wheel drags. Tests also feed screens
 * through the shared Settings store and BaseApplication fields before launching them. Intents a
 * screen starts are taken one at a time with nextStarted, in the order the clicks produced them.
 */
package com.melvirex.littlebearqueryplatformproject;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.InputType;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.melvirex.littlebearqueryplatformproject.activity.goods.ShowJDGoodsMsgActivity;
import com.melvirex.littlebearqueryplatformproject.activity.homepage.CoastStatementActivity;
import com.melvirex.littlebearqueryplatformproject.activity.homepage.MainActivity;
import com.melvirex.littlebearqueryplatformproject.activity.loginandresigner.LoginActivity;
import com.melvirex.littlebearqueryplatformproject.activity.manager_control.WebViewActivity;
import com.melvirex.littlebearqueryplatformproject.activity.personal_center.*;
import com.melvirex.littlebearqueryplatformproject.adapter.personal_center.MyCerficateImgAdapter;
import com.melvirex.littlebearqueryplatformproject.base.BaseApplication;
import com.melvirex.littlebearqueryplatformproject.model.AreaManager;
import com.melvirex.littlebearqueryplatformproject.model.bean.model.Dictionary;
import com.melvirex.littlebearqueryplatformproject.model.bean.model.ProviderCertificate;
import com.melvirex.littlebearqueryplatformproject.model.bean.model.ProviderDesignerSkill;
import com.melvirex.littlebearqueryplatformproject.model.db.Settings;
import com.melvirex.littlebearqueryplatformproject.view.dialog.UpdateApkDialog;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import host.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The personal center and the screens it leads to, against the backend stand-in. */
public class PersonalCenterTest extends AppTestBase {

    /**
     * Casts the found view to TextView. An id that is missing fails with a NullPointerException,
     * and a view that is not a text view fails with a ClassCastException, so both end the test at
     * once.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Robolectric keeps only the most recently created dialog here. Callers must read it straight
     * after the click that shows it, because any later dialog replaces it.
     */
    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /**
     * The tests pair each login number with the user id formed from its last five digits. For
     * example, 13800010101 is checked as user 10101.
     */
    private JSONObject user(long id) {
        return backend.store.find("users", "id", id);
    }

    /**
     * Casts every entry of the named store list to a JSONObject and keeps those whose field equals
     * value. fastjson's getLongValue yields 0 for an absent field, so asking for 0 would also
     * match records without that field.
     */
    private List<JSONObject> records(String list, String field, long value) {
        return backend.store.list(list).stream().map(o -> (JSONObject) o)
                .filter(o -> o.getLongValue(field) == value).collect(Collectors.toList());
    }

    /** The rows a pull-to-refresh list shows (its own adapter, without the loading header). */
    private static Adapter rows(PullToRefreshListView list) {
        // The pull-to-refresh widget puts the real ListView inside itself. Once that ListView has
        // a header, its adapter is a HeaderViewListAdapter, and counting that would include the
        // loading header.
        Adapter adapter = list.getRefreshableView().getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    private static int count(PullToRefreshListView list) {
        // Returns -1 while no adapter is attached yet, so a waitFor on an exact count simply keeps
        // polling instead of throwing.
        return rows(list) == null ? -1 : rows(list).getCount();
    }

    private static View row(PullToRefreshListView list, int index) {
        // A null convertView makes the adapter build a fresh row on each call. The result is a
        // snapshot, and later data changes need another call, as the rename check does.
        return rows(list).getView(index, null, list.getRefreshableView());
    }

    /** Taps list row index (the list's position 0 is the loading header). */
    private static void tapRow(PullToRefreshListView list, int index) {
        // The single header shifts every row by one ListView position. For example, row index 1 is
        // clicked as position 2.
        shadowOf(list.getRefreshableView()).performItemClick(index + 1);
    }

    /** Drags a wheel up by the given number of rows and lets go. */
    private static void turn(View wheel, int rows) {
        // The distance per row is taken as twice 18sp converted to pixels. At density 1 and font
        // scale 1 that is 36 px, so turning one row moves the finger from y=300 to y=264. A
        // negative count drags downward.
        int rowHeight = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                wheel.getResources().getDisplayMetrics()) * 2);
        // Down, move and up share one downTime and are spaced a second apart. The up is sent at
        // the move's position, so the release adds no further distance.
        long t = SystemClock.uptimeMillis();
        wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 300, 0));
        wheel.onTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 10, 300 - rows * rowHeight, 0));
        wheel.onTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 10, 300 - rows * rowHeight, 0));
    }

    /**
     * The delete button opens a confirmation dialog, which must be the latest dialog when its
     * confirm button is pressed.
     */
    private static void deleteChecked(Activity activity, int deleteButton) {
        click(activity, deleteButton);
        dialog().findViewById(R.id.delete_layout_confirm_btn).performClick();
    }

    /**
     * From the cost-query avatar, the center shows the logged-in name and each entry starts its
     * own screen. After the login flag is cleared, a fresh launch shows the sign-in prompt, the
     * collection entry goes to login, and settings still opens.
     */
    @Test
    public void personalCenterFromTheCostQueryAvatar() throws Exception {
        logIn("13800010101", "123456");
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.personal_img);
        // nextStarted hands back the intent the main screen started. Host.launch then builds the
        // real activity from it, so the center runs with whatever extras the caller set.
        PersonalCenterActivity center = Host.launch(nextStarted(PersonalCenterActivity.class));
        assertEquals("刘一", text(center, R.id.personal_user_name_tv));
        click(center, R.id.personal_user_head_img);
        nextStarted(PersonalInfomationActivity.class);
        click(center, R.id.personal_center_my_yusuanbiao_layout);
        nextStarted(MyBudgetSheetActivity.class);
        click(center, R.id.personal_center_my_attention_layout);
        nextStarted(MyAttentionActivity.class);
        click(center, R.id.personal_center_suggestion_layout);
        nextStarted(SuggestionActivity.class);

        // Only the flag is cleared, not the rest of the stored session, so the second launch
        // isolates the effect of that flag alone.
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
        // Areas must be loaded before the address dialog opens, because the picker fills its
        // wheels from them.
        AreaManager.loadAreas();
        logIn("13800010101", "123456");
        PersonalInfomationActivity info = launch(PersonalInfomationActivity.class);
        // The profile arrives asynchronously, so the test polls for the nickname before reading
        // the invitation code.
        waitFor(() -> text(info, R.id.item_personal_user_showname_tv).equals("资料业主"));
        assertEquals("BEAR10101", text(info, R.id.item_invitation_code_tv));

        click(info, R.id.item_showname_layout);
        ((TextView) dialog().findViewById(R.id.edit_username_edittext)).setText("新昵称");
        dialog().findViewById(R.id.dialog_btn_ok).performClick();
        click(info, R.id.item_user_sex_layout);
        dialog().findViewById(R.id.dialog_sex_girl_layout).performClick();
        click(info, R.id.item_pressent_address_layout);
        // The address is confirmed without turning any wheel. The default selection is what is
        // later stored as area 110100.
        dialog().findViewById(R.id.address_btn_ok).performClick();
        // Lets posted UI work run, so the sex label shows the dialog's choice before it is read.
        Host.idle(10);
        assertEquals("女", text(info, R.id.item_user_sex_tv));
        // Back from the identity page the profile reloads; the edits not yet saved stay.
        click(info, R.id.item_user_identity_verification_layout);
        nextStarted(WebViewActivity.class);
        ((TextView) info.findViewById(R.id.item_invitation_code_tv)).setText("");
        // Pausing and resuming stands for coming back from the identity page. The reload must
        // refresh server fields without overwriting the nickname typed earlier.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(info);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(info);
        waitFor(() -> text(info, R.id.item_invitation_code_tv).equals("BEAR10101"));
        assertEquals("新昵称", text(info, R.id.item_personal_user_showname_tv));

        // avatar: pick from the gallery, crop, upload
        click(info, R.id.item_head_img_layout);
        dialog().findViewById(R.id.btn_pick_photo).performClick();
        // Consumes the gallery request so that receiveResult can answer that exact intent.
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A real 40x40 PNG is written to the cache directory, so the screen has a readable image
        // behind the URI it gets back.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        Bitmap image = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Answering the pick with the file URI is expected to make the screen start a crop request
        // next.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop request names its output file in EXTRA_OUTPUT. The test writes a JPEG there
        // itself, playing the cropper's part.
        File cropped = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        try (FileOutputStream out = new FileOutputStream(cropped)) {
            image.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent());
        // The test treats the crop result as handled once the cropped file is gone.
        waitFor(() -> !cropped.exists());

        click(info, R.id.item_save_btn);
        // Finishing marks the end of the save round trip, so the store is only read after it.
        waitFor(info::isFinishing);
        JSONObject stored = user(10101);
        assertEquals("新昵称", stored.getString("nickName"));
        assertEquals("Sex-female", stored.getString("sex"));
        assertEquals("110100", stored.getString("area"));
        // The stored img value must resolve to a file held by the store, and the same value must
        // be kept locally under USER_IMG.
        assertNotNull(backend.store.file(stored.getString("img")));
        assertEquals(stored.getString("img"), Settings.getString("USER_IMG"));

        // A second instance reads everything back from the store, which proves the edits persisted
        // rather than merely staying on screen.
        PersonalInfomationActivity again = launch(PersonalInfomationActivity.class);
        waitFor(() -> text(again, R.id.item_personal_user_showname_tv).equals("新昵称"));
        assertEquals("北京市-北京市", text(again, R.id.item_pressent_address_tv));
        assertEquals("女", text(again, R.id.item_user_sex_tv));
    }

    @Test
    public void birthdayAndAreaPickers() throws Exception {
        AreaManager.loadAreas();
        logIn("13800010108", "123456");
        PersonalInfomationActivity info = launch(PersonalInfomationActivity.class);
        // This user's stored birthday is the 31st of January 1992, so the wheels open on the last
        // day of a 31-day month.
        waitFor(() -> text(info, R.id.item_user_birth_tv).equals("1992-01-31"));

        click(info, R.id.item_user_birth_layout);
        Dialog birthday = dialog();
        View month = birthday.findViewById(R.id.month);
        com.melvirex.littlebearqueryplatformproject.view.timepicker.WheelView day = birthday.findViewById(R.id.day);
        // Day items are zero-based, so index 30 is the 31st.
        assertEquals(30, day.getCurrentItem());
        turn(month, 1);
        // Moving to February (1992 is a leap year, so 29 days) clamps the day to index 28, the
        // 29th.
        assertEquals(28, day.getCurrentItem());
        turn(day, 1);
        // One more row past the last day wraps to index 0, which shows the day wheel is cyclic.
        assertEquals(0, day.getCurrentItem());
        // Turning back one row wraps to index 28 again, so the confirmed date is the 29th of
        // February.
        turn(day, -1);
        birthday.findViewById(R.id.birthday_btn_ok).performClick();
        assertEquals("1992-02-29", text(info, R.id.item_user_birth_tv));

        click(info, R.id.item_pressent_address_layout);
        ViewGroup cities = dialog().findViewById(R.id.citypicker);
        // The city picker is given time to lay out and fill its wheels before its first child, the
        // province wheel, is used.
        Host.idle(100);
        View province = cities.getChildAt(0);
        // One DPAD_DOWN moves the province wheel one row. Calling computeScroll by hand after each
        // short idle advances the scroll animation until it settles, and the chosen second
        // province is then stored as area 310100.
        province.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        for (int i = 0; i < 20; i++) {
            Host.idle(50);
            province.computeScroll();
        }
        dialog().findViewById(R.id.address_btn_ok).performClick();
        Host.idle(10);
        assertEquals("上海市-上海市", text(info, R.id.item_pressent_address_tv));

        click(info, R.id.item_save_btn);
        waitFor(info::isFinishing);
        // The birthday is stored as yyyyMMdd with no separators, while the screen shows it with
        // dashes.
        assertEquals("19920229", user(10108).getString("born"));
        assertEquals("310100", user(10108).getString("area"));
    }

    @Test
    public void changeLoginPassword() throws Exception {
        logIn("13800010102", "123456");
        EditPassWordActivity edit = launch(EditPassWordActivity.class);
        type(edit, R.id.edit_pwd_old_pwd_edt, "123456");
        type(edit, R.id.edit_pwd_new_pwd_edt, "secret9");
        type(edit, R.id.edit_pwd_confirm_new_pwd_edt, "secret9");
        click(edit, R.id.edit_pwd_submit_btn);
        waitFor(edit::isFinishing);
        assertEquals("密码修改成功", toast());
        assertEquals("secret9", user(10102).getString("password"));
        // The new password is kept locally too, and the following login proves the server accepts
        // it.
        assertEquals("secret9", Settings.getString("USER_PASSWORD"));
        logIn("13800010102", "secret9");
    }

    @Test
    public void passwordRules() throws Exception {
        // The old-password check is shown to compare against this local value: no login happens,
        // yet a typed 654321 is rejected and 123456 passes.
        Settings.setValue("USER_PASSWORD", (Object) "123456");
        EditPassWordActivity edit = launch(EditPassWordActivity.class);
        // Each submit reports only the first rule that fails. The checks run in order: empty
        // fields, wrong old password, under six characters, then confirmation mismatch. Each step
        // fixes only the failing field so that the next rule shows.
        click(edit, R.id.edit_pwd_submit_btn);
        assertEquals("密码输入不能为空", toast());
        type(edit, R.id.edit_pwd_old_pwd_edt, "654321");
        type(edit, R.id.edit_pwd_new_pwd_edt, "abc");
        type(edit, R.id.edit_pwd_confirm_new_pwd_edt, "abc");
        click(edit, R.id.edit_pwd_submit_btn);
        assertEquals("旧密码输入有误", toast());
        type(edit, R.id.edit_pwd_old_pwd_edt, "123456");
        click(edit, R.id.edit_pwd_submit_btn);
        assertEquals("密码最低六位", toast());
        type(edit, R.id.edit_pwd_new_pwd_edt, "abcdef");
        type(edit, R.id.edit_pwd_confirm_new_pwd_edt, "abcdeg");
        click(edit, R.id.edit_pwd_submit_btn);
        assertEquals("两次密码输入不一致", toast());

        // A seven-digit number is refused before any code is requested.
        type(edit, R.id.edit_pwd_phonenumber_edt, "1380001");
        click(edit, R.id.edit_pwd_get_authcode_btn);
        assertEquals("请输入正确的手机号", toast());
        type(edit, R.id.edit_pwd_phonenumber_edt, "13800010102");
        click(edit, R.id.edit_pwd_get_authcode_btn);
        // The code button switches to a countdown label, and the store holds a code under the
        // reset: key for that number.
        waitFor(() -> text(edit, R.id.edit_pwd_get_authcode_btn).endsWith("s后重新发送"));
        assertTrue(backend.store.codes.containsKey("reset:13800010102"));
    }

    @Test
    public void bindNewMobileAndEmail() throws Exception {
        logIn("13800010103", "123456");
        MySettingsActivity settings = launch(MySettingsActivity.class);
        click(settings, R.id.settings_bind_phone_fl);
        // Changing the phone first asks for the current password on the replace screen, and only
        // then opens the confirm screen for the new number.
        ReplaceMobileOrEmailActivity replace = Host.launch(nextStarted(ReplaceMobileOrEmailActivity.class));
        assertEquals("原绑定手机号码：13800010103", text(replace, R.id.replace_mobile_or_email_old_tv));
        type(replace, R.id.replace_mobile_or_email_edt, "123456");
        click(replace, R.id.replace_mobile_or_email_next_btn);
        ConfirmReplaceOrBindMobileOrEmailActivity confirm = Host.launch(nextStarted(ConfirmReplaceOrBindMobileOrEmailActivity.class));
        type(confirm, R.id.confirm_replace_mobile_or_email_edt, "13900010103");
        click(confirm, R.id.confirm_replace_mobile_or_email_getauthcode_btn);
        // The code sent for a phone change is stored under a register: key. The email change
        // further down uses a bind: key, and the test copies each code from the store into the
        // field.
        waitFor(() -> backend.store.codes.containsKey("register:13900010103"));
        type(confirm, R.id.confirm_replace_mobile_or_email_auth_code_edt, backend.store.codes.get("register:13900010103"));
        click(confirm, R.id.confirm_replace_mobile_or_email_submit_btn);
        // Submitting starts a screen asynchronously, so the test waits until something was started
        // and then expects settings.
        waitFor(PersonalCenterTest::started);
        nextStarted(MySettingsActivity.class);
        assertEquals("13900010103", user(10103).getString("mobile"));
        assertEquals("13900010103", Settings.getString("MOBILE"));

        click(settings, R.id.settings_bind_mail_fl);
        replace = Host.launch(nextStarted(ReplaceMobileOrEmailActivity.class));
        assertEquals("原绑定邮箱：bind@example.com", text(replace, R.id.replace_mobile_or_email_old_tv));
        type(replace, R.id.replace_mobile_or_email_edt, "123456");
        click(replace, R.id.replace_mobile_or_email_next_btn);
        confirm = Host.launch(nextStarted(ConfirmReplaceOrBindMobileOrEmailActivity.class));
        type(confirm, R.id.confirm_replace_mobile_or_email_edt, "home@example.com");
        click(confirm, R.id.confirm_replace_mobile_or_email_getauthcode_btn);
        waitFor(() -> backend.store.codes.containsKey("bind:home@example.com"));
        type(confirm, R.id.confirm_replace_mobile_or_email_auth_code_edt, backend.store.codes.get("bind:home@example.com"));
        click(confirm, R.id.confirm_replace_mobile_or_email_submit_btn);
        waitFor(PersonalCenterTest::started);
        nextStarted(MySettingsActivity.class);
        assertEquals("home@example.com", user(10103).getString("email"));
        assertEquals("home@example.com", Settings.getString("EMAIL"));
    }

    @Test
    public void bindingBranches() throws Exception {
        logIn("13800010104", "123456");
        MySettingsActivity settings = launch(MySettingsActivity.class);
        assertEquals(View.GONE, settings.findViewById(R.id.change_email_tv).getVisibility());
        click(settings, R.id.settings_bind_mail_fl);
        // This user has no email, so the hidden change label and mark 2 show that the bind path
        // goes straight to the confirm screen in email mode.
        Intent bind = nextStarted(ConfirmReplaceOrBindMobileOrEmailActivity.class);
        assertEquals(2, bind.getIntExtra("mark", 0));
        ConfirmReplaceOrBindMobileOrEmailActivity confirm = Host.launch(bind);
        TextView email = confirm.findViewById(R.id.confirm_replace_mobile_or_email_edt);
        // In email mode the input field takes email-address text.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, email.getInputType());
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.confirm_replace_mobile_or_email_desc_one).getVisibility());
        type(confirm, R.id.confirm_replace_mobile_or_email_edt, "owner@example.com");
        click(confirm, R.id.confirm_replace_mobile_or_email_getauthcode_btn);
        // An address already bound to another account is refused at the code request.
        waitFor(() -> "该邮箱已绑定".equals(toast()));
        type(confirm, R.id.confirm_replace_mobile_or_email_edt, "budget@example.com");
        // A code that was never issued is refused on submit, and the stored email stays empty.
        type(confirm, R.id.confirm_replace_mobile_or_email_auth_code_edt, "0000");
        click(confirm, R.id.confirm_replace_mobile_or_email_submit_btn);
        waitFor(() -> "验证码错误".equals(toast()));
        assertEquals("", user(10104).getString("email"));

        // MOBILE_STATUS decides the phone path. With 0, the confirm screen opens with mark 1; with
        // 1, the password-checking replace screen opens.
        Settings.setValue("MOBILE_STATUS", (Object) "0");
        click(settings, R.id.settings_bind_phone_fl);
        assertEquals(1, nextStarted(ConfirmReplaceOrBindMobileOrEmailActivity.class).getIntExtra("mark", 0));
        Settings.setValue("MOBILE_STATUS", (Object) "1");
        click(settings, R.id.settings_bind_phone_fl);
        ReplaceMobileOrEmailActivity replace = Host.launch(nextStarted(ReplaceMobileOrEmailActivity.class));
        type(replace, R.id.replace_mobile_or_email_edt, "654321");
        click(replace, R.id.replace_mobile_or_email_next_btn);
        assertEquals("密码不正确", toast());
    }

    @Test
    public void myBudgetSheets() throws Exception {
        logIn("13800010104", "123456");
        MyBudgetSheetActivity sheets = launch(MyBudgetSheetActivity.class);
        PullToRefreshListView list = sheets.findViewById(R.id.budget_sheet_list_lv);
        // The first page holds 10 sheets. Its first row is matched back to its store record
        // through the displayed title.
        waitFor(() -> count(list) == 10);
        View first = row(list, 0);
        JSONObject newest = backend.store.find("priceSaved", "saveTitle", text(first, R.id.budget_sheet_listitem_budget_name_tv));
        assertEquals(10104, newest.getLongValue("memberId"));

        tapRow(list, 0);
        Intent open = nextStarted(CoastStatementActivity.class);
        assertEquals(newest.getString("oid"), open.getSerializableExtra("oid"));
        // Opening a sheet passes its oid and mark 2 to the cost statement.
        assertEquals(2, open.getIntExtra("mark", 0));

        first.findViewById(R.id.budget_sheet_list_item_edit_img).performClick();
        Intent rename = nextStarted(BudgetSheetTitleActivity.class);
        BudgetSheetTitleActivity title = Host.launch(rename);
        type(title, R.id.budget_sheet_title_edit, "新家预算");
        click(title, R.id.title_right_layout_tv);
        // The title screen was launched on its own, so its result intent is delivered to the list
        // by hand with result code 115.
        shadowOf(sheets).receiveResult(rename, 115, shadowOf(title).getResultIntent());
        // Both the store record and a freshly built first row must show the new title.
        waitFor(() -> "新家预算".equals(newest.getString("saveTitle"))
                && "新家预算".equals(text(row(list, 0), R.id.budget_sheet_listitem_budget_name_tv)));

        // save the opened sheet's quote as a new sheet, as the cost statement does
        BaseApplication.oid = newest.getString("oid");
        BaseApplication.title = newest.getString("saveTitle");
        Settings.setValue("QUARY_DEMANDSERVICEID", (Object) "990");
        Settings.setValue("QUARY_HASLIFT", (Object) "1");
        Settings.setValue("QUARY_ACREAGE", (Object) "120");
        Settings.setValue("QUARY_FLOOR", (Object) "12");
        BudgetSheetTitleActivity saveAs = launch(BudgetSheetTitleActivity.class);
        // The title field opens prefilled with BaseApplication.title.
        assertEquals("新家预算", text(saveAs, R.id.budget_sheet_title_edit));
        type(saveAs, R.id.budget_sheet_title_edit, "另存的预算");
        click(saveAs, R.id.title_right_layout_tv);
        waitFor(PersonalCenterTest::started);
        // The copy gets its own oid. It takes demandServiceId 990 from the settings and the same
        // demand block as the source sheet.
        String copy = (String) nextStarted(CoastStatementActivity.class).getSerializableExtra("oid");
        JSONObject saved = backend.store.find("priceSaved", "oid", copy);
        assertEquals(990, saved.getLongValue("demandServiceId"));
        assertEquals(newest.getJSONObject("budget").getJSONObject("demand"), saved.getJSONObject("budget").getJSONObject("demand"));

        MyBudgetSheetActivity reopened = launch(MyBudgetSheetActivity.class);
        PullToRefreshListView again = reopened.findViewById(R.id.budget_sheet_list_lv);
        waitFor(() -> count(again) == 10);
        // The new sheet comes first on a reopened list, which still shows a first page of 10.
        assertEquals("另存的预算", text(row(again, 0), R.id.budget_sheet_listitem_budget_name_tv));
    }

    @Test
    public void budgetSheetPagingAndDelete() throws Exception {
        logIn("13800010104", "123456");
        // The expected total comes from the store. The wait after one pull-up only passes if that
        // pull brings in every remaining sheet.
        int total = records("priceSaved", "memberId", 10104).size();
        MyBudgetSheetActivity sheets = launch(MyBudgetSheetActivity.class);
        PullToRefreshListView list = sheets.findViewById(R.id.budget_sheet_list_lv);
        waitFor(() -> count(list) == 10);
        pullUp(list);
        waitFor(() -> count(list) == total);
        pullUp(list);
        // A pull-up with nothing left shows the no-more-data toast instead of changing the list.
        waitFor(() -> "没有更多数据了".equals(toast()));

        // The title's right button switches the list into selection mode. Deleting with nothing
        // ticked only shows a toast.
        click(sheets, R.id.title_right_layout_tv);
        click(sheets, R.id.my_budget_delete_layout);
        assertEquals("请选择预算表", toast());
        // The names are captured before tapping, because row views are rebuilt after the delete.
        String second = text(row(list, 1), R.id.budget_sheet_listitem_budget_name_tv);
        String third = text(row(list, 2), R.id.budget_sheet_listitem_budget_name_tv);
        tapRow(list, 1);
        tapRow(list, 2);
        deleteChecked(sheets, R.id.my_budget_delete_layout);
        waitFor(() -> count(list) == total - 2);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < count(list); i++) {
            shown.add(text(row(list, i), R.id.budget_sheet_listitem_budget_name_tv));
        }
        assertFalse(shown.contains(second) || shown.contains(third));
        // The removal must also reach the store, not just the screen.
        assertEquals(total - 2, records("priceSaved", "memberId", 10104).size());
    }

    @Test
    public void myAttention() throws Exception {
        logIn("13800010105", "123456");
        MyAttentionActivity attention = launch(MyAttentionActivity.class);
        PullToRefreshListView list = attention.findViewById(R.id.attention_list_lv);
        // The designer tab lists four follows. Row 1 shows name and unit price.
        waitFor(() -> count(list) == 4);
        View designer = row(list, 1);
        assertEquals("吴芳", text(designer, R.id.my_attention_designer_name_tv));
        assertEquals("80.0", text(designer, R.id.my_attention_unit_cost_tv));

        designer.findViewById(R.id.my_attention_call_up_fl).performClick();
        assertEquals("13800010113", ((TextView) dialog().findViewById(R.id.callup_dialog_mobile_tv)).getText().toString());
        // Confirming the call dialog starts ACTION_DIAL with a tel: URI and also records one
        // consult for the provider.
        dialog().findViewById(R.id.callup_dialog_call_btn).performClick();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800010113", dial.getDataString());
        waitFor(() -> records("consults", "providerId", 10113).size() == 1);

        click(attention, R.id.worker_rb);
        waitFor(() -> count(list) == 2);
        // On the worker tab the price block is hidden.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.my_attention_price_layout).getVisibility());
        click(attention, R.id.designer_rb);
        waitFor(() -> count(list) == 4);

        click(attention, R.id.title_right_layout_tv);
        tapRow(list, 1);
        tapRow(list, 2);
        // Ticking rows 1 and 2 and confirming leaves the former rows 0 and 3, and a reopened
        // screen still shows two follows.
        deleteChecked(attention, R.id.my_attention_delete_layout);
        waitFor(() -> count(list) == 2);
        assertEquals("李晓", text(row(list, 0), R.id.my_attention_designer_name_tv));
        assertEquals("陈静", text(row(list, 1), R.id.my_attention_designer_name_tv));
        PullToRefreshListView reopened = launch(MyAttentionActivity.class).findViewById(R.id.attention_list_lv);
        waitFor(() -> count(reopened) == 2);
        // After a first load that failed on the network, a pull-down lists the follows.
        PullToRefreshListView empty = offline(() -> launch(MyAttentionActivity.class)).findViewById(R.id.attention_list_lv);
        pullDown(empty);
        waitFor(() -> count(empty) == 2);
    }

    @Test
    public void myCollection() throws Exception {
        logIn("13800010106", "123456");
        MyCollectionActivity collection = launch(MyCollectionActivity.class);
        PullToRefreshListView list = collection.findViewById(R.id.collection_list_lv);
        waitFor(() -> count(list) == 5);
        View lamp = row(list, 0);
        assertEquals("LED吸顶灯", text(lamp, R.id.my_collection_listitem_goodsname_tv));
        assertEquals("￥268.00", text(lamp, R.id.my_collection_listitem_goods_price_tv));
        // Tapping the goods image opens the product page with its URL in the jd_url extra.
        lamp.findViewById(R.id.my_collection_goods_img).performClick();
        Host.idle(10);
        assertEquals("https://item.jd.com/1301.html", nextStarted(ShowJDGoodsMsgActivity.class).getStringExtra("jd_url"));

        click(collection, R.id.my_collect_all_sort_layout);
        ListView sorts = dialog().findViewById(R.id.skill_list);
        // The sort dialog fills asynchronously with seven entries. Position 1 narrows the list to
        // two goods and sets the sort label.
        waitFor(() -> sorts.getAdapter().getCount() == 7);
        shadowOf(sorts).performItemClick(1);
        waitFor(() -> count(list) == 2);
        assertEquals("主材", text(collection, R.id.my_collect_sort_tv));
        click(collection, R.id.my_collect_all_state_layout);
        // Adding status filter 1 on top of sort 1 leaves one item.
        shadowOf((ListView) dialog().findViewById(R.id.skill_list)).performItemClick(1);
        waitFor(() -> count(list) == 1);
        assertEquals("抛釉砖", text(row(list, 0), R.id.my_collection_listitem_goodsname_tv));
        click(collection, R.id.my_collect_all_sort_layout);
        // Sort position 0 brings back all five rows, and the status label is checked as well. That
        // choice therefore clears the status filter too.
        shadowOf((ListView) dialog().findViewById(R.id.skill_list)).performItemClick(0);
        waitFor(() -> count(list) == 5);
        assertEquals("全部状态", text(collection, R.id.my_collect_status_tv));

        click(collection, R.id.title_right_layout_tv);
        tapRow(list, 1);
        tapRow(list, 2);
        deleteChecked(collection, R.id.my_collection_delete_layout);
        waitFor(() -> count(list) == 3);
        // After rows 1 and 2 are deleted, the former row 3 moves up to index 1.
        assertEquals("耐水腻子粉", text(row(list, 1), R.id.my_collection_listitem_goodsname_tv));
        PullToRefreshListView reopened = launch(MyCollectionActivity.class).findViewById(R.id.collection_list_lv);
        waitFor(() -> count(reopened) == 3);
        // After a first load that failed on the network, a pull-down lists the collection.
        PullToRefreshListView empty = offline(() -> launch(MyCollectionActivity.class)).findViewById(R.id.collection_list_lv);
        pullDown(empty);
        waitFor(() -> count(empty) == 3);
    }

    @Test
    public void settingsAndSignOut() throws Exception {
        logIn("13800010107", "123456");
        MySettingsActivity settings = launch(MySettingsActivity.class);
        click(settings, R.id.settings_bind_wechat_fl);
        // The WeChat binding opens a web page on the local test server's bind endpoint, passed as
        // webUrl.
        assertEquals("http://127.0.0.1:18080/home/gk/dispacher/bindAccount",
                nextStarted(WebViewActivity.class).getStringExtra("webUrl"));
        click(settings, R.id.settings_share_fl);
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Sharing starts a chooser. Its wrapped ACTION_SEND text ends with the server's root
        // address.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("http://127.0.0.1:18080/"));
        click(settings, R.id.settings_about_ll);
        nextStarted(AboutActivity.class);

        View notifications = settings.findViewById(R.id.chat_msg_stutas_botton);
        long t = SystemClock.uptimeMillis();
        // A single ACTION_UP on the notification switch is enough to open the app's system details
        // settings.
        notifications.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());

        click(settings, R.id.settings_exit_btn);
        waitFor(PersonalCenterTest::started);
        nextStarted(LoginActivity.class);
        // Signing out opens login, clears the login flag and empties the saved password.
        assertFalse(Settings.getBoolean("IS_LOGIN"));
        assertEquals("", Settings.getString("USER_PASSWORD"));
    }

    @Test
    public void aboutUpdateCheckAndAppDescription() throws Exception {
        AboutActivity about = launch(AboutActivity.class);
        assertEquals("版本：1.0", text(about, R.id.tv_about_app_version));
        click(about, R.id.rl_about_app_desc);
        Activity desc = Host.launch(nextStarted(AppDescActivity.class));
        assertEquals("晨木介绍", text(desc, R.id.title_layout_tv));
        click(about, R.id.rl_about_app_update);
        // With the stored release equal to the installed version, the check only shows a toast.
        waitFor(() -> "当前应用已经是最新版本".equals(toast()));
        JSONObject release = backend.store.data.getJSONObject("appVersion");
        // Raising the stored version makes the same check show an UpdateApkDialog. The finally
        // block puts the version back even when the wait fails.
        release.put("version", "1.1");
        try {
            click(about, R.id.rl_about_app_update);
            waitFor(() -> dialog() instanceof UpdateApkDialog && dialog().isShowing());
        } finally {
            release.put("version", "1.0");
        }
    }

    @Test
    public void goodAtTypesPicker() throws Exception {
        // The dictionary and preselected skill lists are built by hand and passed in the bundle,
        // together with mark 2.
        ArrayList<Dictionary> all = new ArrayList<>();
        for (String[] entry : new String[][]{{"Style-modern", "现代"}, {"Style-chinese", "中式"}, {"Style-european", "欧式"}}) {
            Dictionary dictionary = new Dictionary();
            dictionary.setCode(entry[0]);
            dictionary.setName(entry[1]);
            all.add(dictionary);
        }
        ArrayList<ProviderDesignerSkill> selected = new ArrayList<>();
        selected.add(new ProviderDesignerSkill());
        selected.get(0).setSkillCode("Style-chinese");
        Bundle bundle = new Bundle();
        bundle.putSerializable("all_list", all);
        bundle.putSerializable("selected_list", selected);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodAtTypeActivity.class);
        intent.putExtra("mark", 2);
        intent.putExtra("bundle", bundle);
        GoodAtTypeActivity types = Host.launch(intent);
        assertEquals("擅长类型", text(types, R.id.title_layout_tv));
        ListView list = types.findViewById(R.id.all_type_list);
        // The preselected code marks row 1 as chosen from the start.
        assertEquals(View.VISIBLE, list.getAdapter().getView(1, null, list).findViewById(R.id.selected_img).getVisibility());
        shadowOf(list).performItemClick(0);
        // Tapping row 0 selects it, and tapping row 1 clears it. The result, code 112 under
        // roomList, holds only the first style.
        shadowOf(list).performItemClick(1);
        click(types, R.id.type_confirm_btn);
        assertEquals(112, shadowOf(types).getResultCode());
        List<ProviderDesignerSkill> chosen = (List<ProviderDesignerSkill>) shadowOf(types).getResultIntent()
                .getBundleExtra("bundle").getSerializable("roomList");
        assertEquals(1, chosen.size());
        assertEquals("Style-modern", chosen.get(0).getSkillCode());
    }

    @Test
    public void certificateRowsKeepTheirOwnNames() throws Exception {
        List<ProviderCertificate> certificates = new ArrayList<>();
        for (String name : new String[]{"电工证", null}) {
            ProviderCertificate certificate = new ProviderCertificate();
            certificate.setCertificatePath("upload/certificate.jpg");
            certificate.setCertificateName(name);
            certificates.add(certificate);
        }
        MyCerficateImgAdapter adapter = new MyCerficateImgAdapter(launch(AppDescActivity.class), certificates, new Handler());
        // Row 1 is built on row 0's recycled view, so the name field must stop writing into
        // certificate 0. The second certificate's null name shows as empty text.
        View row = adapter.getView(1, adapter.getView(0, null, null), null);
        TextView name = row.findViewById(R.id.cerficate_list_item_edt);
        assertEquals("", name.getText().toString());
        name.setText("焊工证");
        assertEquals("电工证", certificates.get(0).getCertificateName());
        assertEquals("焊工证", certificates.get(1).getCertificateName());
    }

    @Test
    public void openShop() throws Exception {
        logIn("13800010107", "123456");
        OpenShopActivity shop = launch(OpenShopActivity.class);
        click(shop, R.id.submit_btn);
        // Submitting with no company name is refused with a toast before any request.
        assertEquals("公司名称不能为空", toast());
        type(shop, R.id.company_name_edt, "小熊建材有限公司");
        type(shop, R.id.brand_name_edt, "小熊");
        type(shop, R.id.contact_way_edt, "13800010107");
        type(shop, R.id.contact_username_edt, "孙七");
        click(shop, R.id.submit_btn);
        // Success shows the success layout and stores a supplier linked to the logged-in user's
        // id.
        waitFor(() -> shop.findViewById(R.id.success_layout).getVisibility() == View.VISIBLE);
        JSONObject supplier = backend.store.find("suppliers", "fullName", "小熊建材有限公司");
        assertEquals("孙七", supplier.getString("contactPerson"));
        assertEquals(10107, supplier.getLongValue("userId"));
    }

    @Test
    public void suggestions() throws Exception {
        logIn("13800010107", "123456");
        SuggestionActivity suggestion = launch(SuggestionActivity.class);
        click(suggestion, R.id.suggestion_submit_btn);
        assertEquals("问题类型不能为空", toast());
        click(suggestion, R.id.suggestion_style_btn);
        // The suggestion type comes from dialog position 3, and it is stored as type 10.
        shadowOf((ListView) dialog().findViewById(R.id.skill_list)).performItemClick(3);
        assertEquals("新的需求", text(suggestion, R.id.suggestion_style_btn));
        type(suggestion, R.id.suggestion_content_msg_edt, "希望能导出预算表");
        type(suggestion, R.id.suggestion_contact_way_edt, "sun7@");
        click(suggestion, R.id.suggestion_submit_btn);
        // A contact value that is not a complete address is refused, and the full address is
        // accepted and saved.
        assertEquals("请输入正确的联系方式", toast());
        type(suggestion, R.id.suggestion_contact_way_edt, "sun7@example.com");
        click(suggestion, R.id.suggestion_submit_btn);
        waitFor(suggestion::isFinishing);
        assertEquals("您的建议我们已经收到", toast());
        JSONObject saved = records("suggestions", "userId", 10107).get(0);
        assertEquals("10", saved.getString("type"));
        assertEquals("sun7@example.com", saved.getString("contactWay"));
    }
}
