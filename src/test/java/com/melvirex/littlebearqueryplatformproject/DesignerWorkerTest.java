/*
 * Robolectric tests that drive the screens for applying as a designer or worker and for managing
 * skills, minimum prices and quotes, then check both the views and the records left in
 * backend.store. Most tests log in with a seeded phone and reach a screen through the
 * personal-center hub. open and nextStartedAfter tap a view and take the intent it started,
 * Host.launch builds that screen, and returnTo hands a finished child's result back to its parent.
 * Screens load their data asynchronously, so assertions on loaded values wait behind waitFor. The
 * user, records and apply helpers read the store by user id.
 */
package com.melvirex.littlebearqueryplatformproject;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcel;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.melvirex.littlebearqueryplatformproject.activity.become_designer_worker.*;
import com.melvirex.littlebearqueryplatformproject.activity.coast_statement.RelpaceDesignerActivity;
import com.melvirex.littlebearqueryplatformproject.activity.loginandresigner.ResignerActivity;
import com.melvirex.littlebearqueryplatformproject.activity.personal_center.BudgetSheetTitleActivity;
import com.melvirex.littlebearqueryplatformproject.activity.personal_center.GoodAtTypeActivity;
import com.melvirex.littlebearqueryplatformproject.activity.personal_center.PersonalCenterActivity;
import com.melvirex.littlebearqueryplatformproject.model.db.Settings;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInputMethodManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.stream.Collectors;

import host.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Becoming a designer or a worker, their skills and quotes, against the backend stand-in. */
@Config(shadows = DesignerWorkerTest.ActiveInputMethod.class)
public class DesignerWorkerTest extends AppTestBase {

    /** As on a device, the input method is active while the soft keyboard is shown (Robolectric says never). */
    @Implements(InputMethodManager.class)
    public static class ActiveInputMethod extends ShadowInputMethodManager {
        /**
         * Robolectric's own isActive returns false, so a screen that checks the input method never
         * sees it as open; with this shadow it counts as active exactly while showSoftInput has
         * made the keyboard visible.
         */
        @Implementation
        @Override
        protected boolean isActive() {
            return isSoftInputVisible();
        }
    }

    /**
     * Reads the current text of any TextView subclass by id, including EditText, so the same
     * helper checks both labels and typed fields.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Only VISIBLE counts, so a view that is INVISIBLE or GONE both read as not shown.
     */
    private static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * The hub, from the personal center's "become designer" or "become worker" entry, once its status has come (both
     * parts start hidden).
     */
    private static BecameDesignerActivity hub(int entry) throws Exception {
        // Each call launches a fresh personal center, so calling hub twice in one test gives two
        // independent hubs, one per entry.
        PersonalCenterActivity center = launch(PersonalCenterActivity.class);
        click(center, entry);
        BecameDesignerActivity hub = Host.launch(nextStarted(BecameDesignerActivity.class));
        // Both layouts start hidden, so waiting for either one means the status request has
        // answered and the screen has chosen which part to show.
        waitFor(() -> shown(hub, R.id.no_designer_skill_layout) || shown(hub, R.id.has_designer_skill_layout));
        return hub;
    }

    /** Taps a view and opens the screen it starts. */
    private static <T extends Activity> T open(Activity activity, int id, Class<T> screen) throws Exception {
        click(activity, id);
        // nextStarted must find an intent for the given screen class, so the tap has to start that
        // screen at once.
        return Host.launch(nextStarted(screen));
    }

    /** The child closes with its result, which the parent receives. */
    private static void returnTo(Activity parent, Intent request, Activity child) throws Exception {
        // The result code and intent are only final once the child finishes, so they are read only
        // after isFinishing turns true.
        waitFor(child::isFinishing);
        // The original request is passed back so that the parent matches the result to the request
        // code it used when starting the child.
        shadowOf(parent).receiveResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** The intent as the system hands it on: extras are copied, not shared. */
    private static Intent parcelled(Intent intent) {
        // Writing the intent to a Parcel and reading it back from position 0 produces a new Intent
        // whose extras are new objects, as a real hand-off between activities would.
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    /**
     * The dialog used for every single-choice list shows its rows in the view with id skill_list,
     * so this finds whichever list dialog opened last.
     */
    private static AdapterView<?> dialogList() {
        return ShadowDialog.getLatestDialog().findViewById(R.id.skill_list);
    }

    /** Picks a row of the latest list dialog; the choice reaches the screen as a message. */
    private static void pick(int position) {
        // Passes a null row view and uses the position as the id as well, which is enough for a
        // listener that reads only the position.
        dialogList().performItemClick(null, position, position);
        // Runs the looper briefly so the posted message is handled and the screen's text is
        // updated before the caller asserts.
        Host.idle(10);
    }

    /** The row of a list whose own adapter row text is the given text. */
    private static int row(ListView list, int textId, String text) {
        // Each row is built fresh through getView with no recycled view, so matching does not
        // depend on what is on screen or on scroll position.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (text.equals(((TextView) row.findViewById(textId)).getText().toString())) {
                return i;
            }
        }
        // Failing with the missing text, rather than returning -1, stops a test from clicking a
        // wrong row when the seeded data changes.
        throw new AssertionError(text + " not in the list");
    }

    private JSONObject user(long id) {
        return backend.store.find("users", "id", id);
    }

    /**
     * fastjson's getLongValue returns 0 when a field is missing, so records with no such field
     * match only a search for 0.
     */
    private List<JSONObject> records(String list, String field, long value) {
        return backend.store.list(list).stream().map(o -> (JSONObject) o)
                .filter(o -> o.getLongValue(field) == value).collect(Collectors.toList());
    }

    private JSONObject apply(long userId, String type) {
        // Designer applications carry no workTypeCode, so a null code is treated as "designer";
        // worker applications are matched by their work type code, for example "WorkType-mg". Only
        // the first match is returned, or null when there is none.
        return records("providerApplies", "userId", userId).stream()
                .filter(a -> type.equals(a.getString("workTypeCode") == null ? "designer" : a.getString("workTypeCode")))
                .findFirst().orElse(null);
    }

    /** The worker's skill list in mode 1 (quotes), from the hub's price entry. */
    private WorkerSkillListActivity quoteList() throws Exception {
        // Mode 1 of the skill list is the quotes view, reached through the price entry of the
        // worker hub; the skill entry opens the same screen titled as skill management.
        WorkerSkillListActivity list = open(hub(R.id.personal_center_become_worker_layout), R.id.price_layout,
                WorkerSkillListActivity.class);
        // The adapter is set only once the list has loaded, so a non-null adapter means the rows
        // and the minimum price are present.
        waitFor(() -> ((ListView) list.findViewById(R.id.skill_list)).getAdapter() != null);
        return list;
    }

    /** Opens a worker skill row of the list (木工 or 搬运工) and the screen it starts. */
    private static <T extends Activity> T openSkill(WorkerSkillListActivity list, String skill, Class<T> screen)
            throws Exception {
        ListView rows = list.findViewById(R.id.skill_list);
        // The row is found by its label rather than a fixed position, so the test keeps working if
        // the order of skills changes.
        shadowOf(rows).performItemClick(row(rows, R.id.id_num, skill));
        return Host.launch(nextStarted(screen));
    }

    /** The user types into the minimum price (the input method is open) and taps the row to confirm. */
    private static void enterMinPrice(WorkerSkillListActivity list, String price) {
        // Requesting focus and showing the soft input first makes the ActiveInputMethod shadow
        // report the input method as active when the row is tapped.
        EditText field = list.findViewById(R.id.min_price_tv);
        field.requestFocus();
        ((InputMethodManager) list.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(field, 0);
        field.setText(price);
        // Tapping the row, not the field, confirms the typed value; an empty value is refused with
        // a toast and the field gets back its old text, as minimumPriceRules checks.
        click(list, R.id.worker_skill_minprice_layout);
    }

    // ---------------------------------------------------------------- one test per job

    @Test
    public void designerHubShowsStatusAndLeadsOn() throws Exception {
        // This seeded user holds a designer skill and no worker skill, so the two hubs opened
        // below show opposite states.
        logIn("13800010704", "123456");
        BecameDesignerActivity designer = hub(R.id.personal_center_become_designer_layout);
        assertTrue(shown(designer, R.id.has_designer_skill_layout));
        assertTrue(shown(designer, R.id.to_marke_offer_layout));
        assertEquals("韩技能", text(designer, R.id.personal_user_name_tv));
        // Both entries must start their screens straight away, because open fails when the next
        // started intent is for another class.
        open(designer, R.id.skill_layout, DesignerSkillManagerActivity.class);
        open(designer, R.id.price_layout, DesignerMarkeOfferManagerActivity.class);

        BecameDesignerActivity worker = hub(R.id.personal_center_become_worker_layout);
        assertEquals("您还没有获得工人技能", text(worker, R.id.no_skill_hint_tv));
        // A mark of 1 selects the worker form. needSmsCodeFlag is false because this user already
        // has a bound mobile; smsCodeNeededWithoutABoundMobile covers the other case.
        Intent apply = nextStartedAfter(worker, R.id.became_designer_apply_for_btn, ApplyForBecomeDesignerOrWorkerActivity.class);
        assertEquals(1, apply.getIntExtra("mark", -1));
        assertFalse(apply.getBooleanExtra("needSmsCodeFlag", true));
    }

    /**
     * Returns only the intent without launching it, so a test can check extras first or launch a
     * parcelled copy.
     */
    private static Intent nextStartedAfter(Activity activity, int id, Class<? extends Activity> screen) {
        click(activity, id);
        return nextStarted(screen);
    }

    @Test
    public void workerHubAfterRegisteringAsAWorker() throws Exception {
        ResignerActivity register = launch(ResignerActivity.class);
        click(register, R.id.worker_rb);
        // The skill dialog is filled from the WORKER_TYPE_SKILL setting, so the test waits until
        // the loaded skills are stored there before opening it.
        waitFor(() -> Settings.getString("WORKER_TYPE_SKILL").contains("木工"));
        click(register, R.id.resigner_select_skill_btn);
        // Row 2 of the dialog is the skill the later check expects to find, 木工.
        shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.skill_list)).performItemClick(2);
        type(register, R.id.resigner_phone_et, "13700010709");
        type(register, R.id.resigner_username_et, "周木工");
        type(register, R.id.resigner_pwd_et, "123456");
        click(register, R.id.get_authcode_btn);
        // The code is read from the store's sent codes, keyed by purpose and phone, after the
        // request has reached the backend.
        waitFor(() -> backend.store.codes.containsKey("register:13700010709"));
        type(register, R.id.resigner_authcode_et, backend.store.codes.get("register:13700010709"));
        ((CheckBox) register.findViewById(R.id.agreement_cb)).setChecked(true);
        click(register, R.id.resigner_btn);
        waitFor(DesignerWorkerTest::started);
        // After registering as a worker the app goes straight to the hub with mark 1, the worker
        // side.
        assertEquals(1, nextStarted(BecameDesignerActivity.class).getIntExtra("mark", -1));

        // Registering with the worker role and a skill is the application: the hub shows the skill.
        logIn("13700010709", "123456");
        WorkerSkillListActivity skills = open(hub(R.id.personal_center_become_worker_layout), R.id.skill_layout,
                WorkerSkillListActivity.class);
        ListView rows = skills.findViewById(R.id.skill_list);
        waitFor(() -> rows.getAdapter() != null);
        // Exactly one row proves that registering created one worker skill and nothing more; row
        // then fails if that row is not 木工.
        assertEquals(1, rows.getAdapter().getCount());
        row(rows, R.id.id_num, "木工");
    }

    @Test
    public void applyAsDesigner() throws Exception {
        logIn("13800010701", "123456");
        BecameDesignerActivity hub = hub(R.id.personal_center_become_designer_layout);
        assertEquals("您还没有获得设计师技能", text(hub, R.id.no_skill_hint_tv));
        Intent request = nextStartedAfter(hub, R.id.became_designer_apply_for_btn, ApplyForBecomeDesignerOrWorkerActivity.class);
        ApplyForBecomeDesignerOrWorkerActivity apply = Host.launch(request);
        assertEquals("申请成为设计师", text(apply, R.id.title_layout_tv));
        // The name field is filled in beforehand from the profile, and the phone field is disabled
        // because this user's mobile is already bound.
        assertEquals("钱多多", text(apply, R.id.apply_for_designer_showname_et));
        assertFalse(apply.findViewById(R.id.apply_for_designer_showphone_number_et).isEnabled());
        type(apply, R.id.apply_for_designer_showname_et, "钱设计");
        click(apply, R.id.apply_for_designer_confirm_layout);
        returnTo(hub, request, apply);
        // The applying screen finishes with result code 115, and the hub reacts to it by reloading
        // and showing the skill layout.
        assertEquals(115, shadowOf(apply).getResultCode());
        waitFor(() -> shown(hub, R.id.has_designer_skill_layout));
        assertNotNull(apply(10801, "designer"));
        // The typed display name is written to the user's trueName as well as creating the
        // application.
        assertEquals("钱设计", user(10801).getString("trueName"));
    }

    @Test
    public void applyAsWorker() throws Exception {
        logIn("13800010703", "123456");
        BecameDesignerActivity hub = hub(R.id.personal_center_become_worker_layout);
        Intent request = nextStartedAfter(hub, R.id.became_designer_apply_for_btn, ApplyForBecomeDesignerOrWorkerActivity.class);
        ApplyForBecomeDesignerOrWorkerActivity apply = Host.launch(request);
        assertFalse(shown(apply, R.id.apply_for_designer_authcode_layout));
        click(apply, R.id.apply_for_designer_confirm_layout);
        // With no work type chosen the form is refused straight away, before any request is sent,
        // so the toast can be checked without waiting.
        assertEquals("工种技能不能为空", toast());
        Host.idle(100);
        click(apply, R.id.apply_for_select_skill_layout);
        // The dialog adapter exists before its rows arrive, so the wait is on the count of 5 work
        // types rather than on the adapter.
        waitFor(() -> dialogList().getAdapter().getCount() == 5);
        dialogList().performItemClick(null, 2, 2);
        assertEquals("木工", text(apply, R.id.apply_for_skill_name_tv));
        click(apply, R.id.apply_for_designer_confirm_layout);
        returnTo(hub, request, apply);
        waitFor(() -> shown(hub, R.id.has_designer_skill_layout));
        // Row 2 of the dialog is 木工, whose application is stored under the code "WorkType-mg" with
        // apprStatus 1.
        assertEquals(1, apply(10803, "WorkType-mg").getIntValue("apprStatus"));

        // The new skill is in the worker's skill list; adding the same skill again is refused.
        WorkerSkillListActivity skills = open(hub, R.id.skill_layout, WorkerSkillListActivity.class);
        waitFor(() -> ((ListView) skills.findViewById(R.id.skill_list)).getAdapter() != null);
        ListView rows = skills.findViewById(R.id.skill_list);
        assertEquals(1, rows.getAdapter().getCount());
        ApplyForBecomeDesignerOrWorkerActivity again = open(skills, R.id.worker_skill_add_skill_layout,
                ApplyForBecomeDesignerOrWorkerActivity.class);
        click(again, R.id.apply_for_select_skill_layout);
        waitFor(() -> dialogList().getAdapter().getCount() == 5);
        dialogList().performItemClick(null, 2, 2);
        click(again, R.id.apply_for_designer_confirm_layout);
        // The duplicate is caught when the application is submitted, and the screen stays open so
        // the user can choose another skill.
        waitFor(() -> "您已经拥有该技能".equals(toast()));
        assertFalse(again.isFinishing());
    }

    @Test
    public void manageDesignerSkills() throws Exception {
        logIn("13800010704", "123456");
        BecameDesignerActivity hub = hub(R.id.personal_center_become_designer_layout);
        click(hub, R.id.skill_layout);
        Intent request = nextStarted(DesignerSkillManagerActivity.class);
        DesignerSkillManagerActivity skills = Host.launch(request);
        // The school field is the last thing to fill in from the saved application, so waiting on
        // it means the other fields are loaded too.
        waitFor(() -> text(skills, R.id.skill_school_edt).equals("广州美术学院"));
        assertEquals("3-5年", text(skills, R.id.skill_date_number_tv));
        assertEquals("三年家装设计", text(skills, R.id.skill_apperince_layout_tv));

        click(skills, R.id.skill_date_layout);
        // Row 3 of the years dialog is "10年以上", which is saved below as "WorkedYears-4"; row 2 in
        // the worker test maps to "5-10年" and "WorkedYears-3".
        pick(3);
        assertEquals("10年以上", text(skills, R.id.skill_date_number_tv));

        click(skills, R.id.skill_apperince_layout);
        Intent titleRequest = nextStarted(BudgetSheetTitleActivity.class);
        BudgetSheetTitleActivity title = Host.launch(titleRequest);
        type(title, R.id.budget_sheet_title_edit, "十年别墅设计");
        click(title, R.id.title_right_layout_tv);
        returnTo(skills, titleRequest, title);
        assertEquals("十年别墅设计", text(skills, R.id.skill_apperince_layout_tv));

        // rooms: add 复式 to 平层
        click(skills, R.id.skill_adept_style_layout);
        Intent roomsRequest = nextStarted(GoodAtTypeActivity.class);
        // Launching from a parcelled copy means the rooms screen cannot change objects the skills
        // screen put in the extras, so the chosen rooms can only come back through the result.
        GoodAtTypeActivity rooms = Host.launch(parcelled(roomsRequest));
        ListView all = rooms.findViewById(R.id.all_type_list);
        // Row 1 of the full list adds 复式 to the already chosen 平层; the saved codes below list the
        // existing room first and the added one second.
        shadowOf(all).performItemClick(1);
        click(rooms, R.id.type_confirm_btn);
        returnTo(skills, roomsRequest, rooms);

        // a certificate: picked from the gallery, cropped, uploaded
        click(skills, R.id.skill_upload_certificate_tv);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pick_photo).performClick();
        // Tapping the gallery button starts a pick for a result, and that intent is needed to send
        // back the chosen image.
        Intent pick = shadowOf(skills).getNextStartedActivityForResult().intent;
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cert.png");
        Bitmap image = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A real 40×40 PNG is written to the cache so the screen can open the returned file Uri
        // and continue to cropping.
        shadowOf(skills).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = shadowOf(skills).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop result carries the cropped bitmap in the "data" extra; once it arrives the
        // screen uploads it and adds it to the grid.
        shadowOf(skills).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", image));
        AdapterView<?> certificates = skills.findViewById(R.id.img_grid_layout);
        // A count of 2 means the seeded certificate plus the uploaded one.
        waitFor(() -> certificates.getAdapter().getCount() == 2);
        // Removes any file at this path once the grid has both certificates, so it does not carry
        // over into later runs.
        new File("/sdcard/xxgj/1certificate.jpg").delete();

        click(skills, R.id.skill_save_btn);
        returnTo(hub, request, skills);
        assertEquals(115, shadowOf(skills).getResultCode());
        JSONObject saved = apply(10804, "designer");
        assertEquals("WorkedYears-4", saved.getString("workedYears"));
        assertEquals("十年别墅设计", saved.getString("workResume"));
        List<JSONObject> certs = records("providerCertificates", "applyId", saved.getLongValue("id"));
        assertEquals(2, certs.size());
        // The second certificate record refers to the uploaded image, and the store must hold a
        // file under that path.
        assertNotNull(backend.store.file(certs.get(1).getString("certificatePath")));
        assertEquals("[GoodAtRoom-pc, GoodAtRoom-fs]", records("providerDesignerSkills", "userId", 10804).stream()
                .filter(s -> s.getString("kind").equals("room")).map(s -> s.getString("skillCode"))
                .collect(Collectors.toList()).toString());

        // A fresh launch reads everything back from the backend, proving that the years and both
        // certificates were saved and not only shown.
        DesignerSkillManagerActivity again = launch(DesignerSkillManagerActivity.class);
        waitFor(() -> text(again, R.id.skill_date_number_tv).equals("10年以上"));
        assertEquals(2, ((AdapterView<?>) again.findViewById(R.id.img_grid_layout)).getAdapter().getCount());
    }

    @Test
    public void manageWorkerSkillPerWorkType() throws Exception {
        logIn("13800010706", "123456");
        WorkerSkillListActivity list = open(hub(R.id.personal_center_become_worker_layout), R.id.skill_layout,
                WorkerSkillListActivity.class);
        assertEquals("技能管理", text(list, R.id.title_layout_tv));
        waitFor(() -> ((ListView) list.findViewById(R.id.skill_list)).getAdapter() != null);
        ListView rows = list.findViewById(R.id.skill_list);
        shadowOf(rows).performItemClick(row(rows, R.id.id_num, "木工"));
        Intent request = nextStarted(WorkerSkillManagerActivity.class);
        // The row passes its work type code to the manager screen, which loads and saves that
        // skill's application by it.
        assertEquals("WorkType-mg", request.getStringExtra("workTypeCode"));
        WorkerSkillManagerActivity skill = Host.launch(request);
        waitFor(() -> text(skill, R.id.skill_school_edt).equals("广州技师学院"));
        assertEquals("10年以上", text(skill, R.id.skill_date_number_tv));
        click(skill, R.id.skill_date_layout);
        pick(2);
        type(skill, R.id.skill_school_major_edt, "木工与家具");
        click(skill, R.id.skill_save_btn);
        returnTo(list, request, skill);
        assertEquals(115, shadowOf(skill).getResultCode());
        JSONObject saved = apply(10806, "WorkType-mg");
        assertEquals("WorkedYears-3", saved.getString("workedYears"));
        // The major is kept in the user's providerInfos record, not in the application, while the
        // years go to the application.
        assertEquals("木工与家具", backend.store.find("providerInfos", "userId", 10806).getString("major"));
        // The existing certificate stays attached to the application after saving.
        assertEquals("木工证", records("providerCertificates", "applyId", saved.getLongValue("id")).get(0)
                .getString("certificateName"));

        // Relaunching with the same request reloads from the backend, so the new years label must
        // come from the saved "WorkedYears-3".
        WorkerSkillManagerActivity again = Host.launch(request);
        waitFor(() -> text(again, R.id.skill_date_number_tv).equals("5-10年"));
    }

    @Test
    public void manageDesignerQuote() throws Exception {
        logIn("13800010705", "123456");
        BecameDesignerActivity hub = hub(R.id.personal_center_become_designer_layout);
        // This designer has no quote yet, so the hint leading to the quote is hidden.
        assertFalse(shown(hub, R.id.to_marke_offer_layout));
        click(hub, R.id.price_layout);
        Intent request = nextStarted(DesignerMarkeOfferManagerActivity.class);
        DesignerMarkeOfferManagerActivity quote = Host.launch(request);
        waitFor(() -> text(quote, R.id.designer_marker_offer_manager_all_price_et).equals("6000"));
        assertEquals("150", text(quote, R.id.designer_marker_offer_manager_service_price_et));
        type(quote, R.id.designer_marker_offer_manager_all_price_et, "7000");
        type(quote, R.id.designer_marker_offer_manager_service_price_et, "180");
        click(quote, R.id.save_btn);
        returnTo(hub, request, quote);
        assertEquals(115, shadowOf(quote).getResultCode());
        // The cost engine's designer carries the new fee and minimum price.
        JSONObject designer = backend.store.find("priceDesigners", "userId", 10805);
        // Saving updates the priceDesigners record used for cost calculation as well as the
        // designer's own quote.
        assertEquals(180, designer.getDoubleValue("serviceFee"), 0);
        assertEquals(7000, designer.getDoubleValue("minPrice"), 0);

        DesignerMarkeOfferManagerActivity again = launch(DesignerMarkeOfferManagerActivity.class);
        // The reloaded fee is the stored double, so it reads "180.0", while the seeded value at
        // the start read "150".
        waitFor(() -> text(again, R.id.designer_marker_offer_manager_service_price_et).equals("180.0"));
    }

    @Test
    public void workerSkillListWithMinimumPrice() throws Exception {
        logIn("13800010706", "123456");
        WorkerSkillListActivity list = quoteList();
        assertEquals("报价管理", text(list, R.id.title_layout_tv));
        // This worker's saved minimum price is shown from a double, hence "180.0"; the default for
        // a worker with none saved shows as "150".
        assertEquals("180.0", text(list, R.id.min_price_tv));
        assertEquals(2, ((ListView) list.findViewById(R.id.skill_list)).getAdapter().getCount());
        Intent carry = openSkill(list, "搬运工", WorkerCarryQuoteActivity.class).getIntent();
        // The carry row passes the id of its own application, so the carry quotes are read and
        // saved against that application.
        assertEquals(apply(10806, "WorkerType-carry").getLongValue("id"), carry.getLongExtra("applyId", 0));
        Intent quotes = openSkill(list, "木工", WorkerQuoteActivity.class).getIntent();
        // Other skills open the project quote screen and are passed the skill name, which becomes
        // the screen's title.
        assertEquals("木工", quotes.getStringExtra("skill_name"));

        enterMinPrice(list, "260");
        waitFor(() -> "修改最低报价成功".equals(toast()));
        assertEquals(260, backend.store.find("providerInfos", "userId", 10806).getDoubleValue("minPrice"), 0);
        // One change of the minimum price is written both to providerInfos and to the priceWorkers
        // record used for cost calculation.
        assertEquals(260, backend.store.find("priceWorkers", "userId", 10806).getDoubleValue("minPrice"), 0);
        WorkerSkillListActivity again = quoteList();
        assertEquals("260.0", text(again, R.id.min_price_tv));
    }

    @Test
    public void workerProjectQuote() throws Exception {
        logIn("13800010706", "123456");
        WorkerQuoteActivity quotes = openSkill(quoteList(), "木工", WorkerQuoteActivity.class);
        assertEquals("木工报价", text(quotes, R.id.title_layout_tv));
        ListView items = quotes.findViewById(R.id.project_item_layout_list);
        waitFor(() -> items.getAdapter() != null);
        // The 木工 skill has three project items seeded; 石膏板吊顶 is found by name and is project item
        // 103.
        assertEquals(3, items.getAdapter().getCount());
        shadowOf(items).performItemClick(row(items, R.id.worker_quote_listitem_project_name_tv, "石膏板吊顶"));
        Intent request = nextStarted(WorkerProjectQuoteActivity.class);
        WorkerProjectQuoteActivity item = Host.launch(request);
        assertEquals("60.0", text(item, R.id.worker_project_quote_dailyprice_price_edt));
        assertEquals("13.0", text(item, R.id.worker_project_quote_workequnity_qunity_edt));
        type(item, R.id.worker_project_quote_dailyprice_price_edt, "70");
        // The add button steps from the typed 70 rather than the loaded 60, giving the saved unit
        // price of 71.
        click(item, R.id.worker_project_quote_dailyprice_add_btn);
        click(item, R.id.worker_project_quote_save_btn);
        returnTo(quotes, request, item);
        JSONObject saved = records("providerQuotes", "projectItemId", 103).get(0);
        assertEquals(71, saved.getDoubleValue("unitPrice"), 0);
        // The list refreshes after the child returns, so the row's unit price is polled until it
        // reads "71.0".
        waitFor(() -> "71.0".equals(((TextView) items.getAdapter().getView(
                row(items, R.id.worker_quote_listitem_project_name_tv, "石膏板吊顶"), null, items)
                .findViewById(R.id.worker_quote_listitem_nuit_price_tv)).getText().toString()));
    }

    @Test
    public void workerCarryQuote() throws Exception {
        logIn("13800010706", "123456");
        WorkerCarryQuoteActivity carry = openSkill(quoteList(), "搬运工", WorkerCarryQuoteActivity.class);
        ListView rows = carry.findViewById(R.id.carry_quote_lv);
        waitFor(() -> rows.getAdapter() != null);
        // Carry quotes have two rows, and row 1 is the one whose start price and stair count are
        // edited and checked in the store.
        assertEquals(2, rows.getAdapter().getCount());
        View volume = rows.getAdapter().getView(1, null, rows);
        assertEquals("30.0", ((TextView) volume.findViewById(R.id.carry_quote_listitem_startPrice_edt)).getText().toString());
        ((EditText) volume.findViewById(R.id.carry_quote_listitem_startPrice_edt)).setText("35.5");
        // A count typed with a decimal point is not taken.
        ((EditText) volume.findViewById(R.id.carry_quote_listitem_stairsIncrCount_edt)).setText("2.5");
        ((EditText) volume.findViewById(R.id.carry_quote_listitem_stairsIncrCount_edt)).setText("2");
        click(carry, R.id.worker_carry_project_quote_save_btn);
        waitFor(carry::isFinishing);
        long applyId = apply(10806, "WorkerType-carry").getLongValue("id");
        // Stored carry quotes are in the same order as the rows, so get(1) is the record for row
        // 1.
        JSONObject stored = records("providerCarryQuotes", "providerTypeApplyId", applyId).get(1);
        assertEquals(35.5, stored.getDoubleValue("startPrice"), 0.001);
        assertEquals(2, stored.getIntValue("stairsIncrCount"));

        // Relaunching with the same intent reloads the rows, so "35.5" proves the edit was saved.
        WorkerCarryQuoteActivity again = Host.launch(carry.getIntent());
        ListView rowsAgain = again.findViewById(R.id.carry_quote_lv);
        waitFor(() -> rowsAgain.getAdapter() != null);
        assertEquals("35.5", ((TextView) rowsAgain.getAdapter().getView(1, null, rowsAgain)
                .findViewById(R.id.carry_quote_listitem_startPrice_edt)).getText().toString());
    }

    // ---------------------------------------------------------------- rules

    @Test
    public void smsCodeNeededWithoutABoundMobile() throws Exception {
        logIn("13800010702", "123456");
        BecameDesignerActivity hub = hub(R.id.personal_center_become_worker_layout);
        Intent request = nextStartedAfter(hub, R.id.became_designer_apply_for_btn, ApplyForBecomeDesignerOrWorkerActivity.class);
        // This user has no bound mobile, so the hub asks for an SMS code and the form lets the
        // phone be typed.
        assertTrue(request.getBooleanExtra("needSmsCodeFlag", false));
        ApplyForBecomeDesignerOrWorkerActivity apply = Host.launch(request);
        assertTrue(shown(apply, R.id.apply_for_designer_authcode_layout));
        assertTrue(apply.findViewById(R.id.apply_for_designer_showphone_number_et).isEnabled());
        click(apply, R.id.apply_for_designer_confirm_layout);
        // Phone and code are checked in that order before anything is sent, so each empty field
        // gives its own toast at once.
        assertEquals("手机号不能为空", toast());
        type(apply, R.id.apply_for_designer_showphone_number_et, "13900010702");
        click(apply, R.id.apply_for_designer_confirm_layout);
        assertEquals("验证码不能为空", toast());

        click(apply, R.id.apply_for_designer_authcode_btn);
        // The button counts down only after the request succeeds, so the code can then be read
        // from the store for that phone.
        waitFor(() -> text(apply, R.id.apply_for_designer_authcode_btn).endsWith("s后重新发送"));
        String code = backend.store.codes.get("register:13900010702");
        assertNotNull(code);
        click(apply, R.id.apply_for_select_skill_layout);
        waitFor(() -> dialogList().getAdapter().getCount() == 5);
        // Row 0 of the work types is stored as "WorkType-sdg".
        pick(0);
        // Whatever code was sent, this picks a different four-digit value, so the check below
        // always sees a wrong code.
        type(apply, R.id.apply_for_designer_authcode_et, code.equals("0000") ? "1111" : "0000");
        click(apply, R.id.apply_for_designer_confirm_layout);
        waitFor(() -> "验证码错误".equals(toast()));
        // A wrong code creates no application, so the later valid submit is the only one.
        assertNull(apply(10802, "WorkType-sdg"));

        type(apply, R.id.apply_for_designer_authcode_et, code);
        click(apply, R.id.apply_for_designer_confirm_layout);
        returnTo(hub, request, apply);
        // A correct code binds the typed phone to the user and sets mobileStatus to 1 while saving
        // the application.
        assertEquals("13900010702", user(10802).getString("mobile"));
        assertEquals(1, user(10802).getIntValue("mobileStatus"));
        assertNotNull(apply(10802, "WorkType-sdg"));
        // With the mobile bound, the next skill needs no code.
        waitFor(() -> shown(hub, R.id.has_designer_skill_layout));
        click(hub, R.id.became_designer_apply_for_btn);
        assertFalse(nextStarted(ApplyForBecomeDesignerOrWorkerActivity.class).getBooleanExtra("needSmsCodeFlag", true));
    }

    @Test
    public void minimumPriceRules() throws Exception {
        // Without any worker skill the list is empty and the minimum price shows its default.
        logIn("13800010701", "123456");
        WorkerSkillListActivity empty = quoteList();
        // A user with no worker skill gets an empty list, and the field shows the default "150"
        // since there is no saved value.
        assertEquals(0, ((ListView) empty.findViewById(R.id.skill_list)).getAdapter().getCount());
        assertEquals("150", text(empty, R.id.min_price_tv));

        logIn("13800010707", "123456");
        WorkerSkillListActivity list = quoteList();
        assertEquals("150", text(list, R.id.min_price_tv));
        // Each typed value is filtered as it is entered: a leading 0 is rejected and cleared, at
        // most four digits are kept (12345 becomes 1234), and at most two decimals (12.345 becomes
        // 12.34).
        type(list, R.id.min_price_tv, "0");
        assertEquals("不能输入以0开头的数字", toast());
        assertEquals("", text(list, R.id.min_price_tv));
        type(list, R.id.min_price_tv, "12345");
        assertEquals("1234", text(list, R.id.min_price_tv));
        type(list, R.id.min_price_tv, "12.345");
        assertEquals("12.34", text(list, R.id.min_price_tv));
        enterMinPrice(list, "");
        assertEquals("最低消费不能为空", toast());
        // After the empty value is refused the field shows the last saved value again, here the
        // default 150.
        assertEquals("150", text(list, R.id.min_price_tv));

        enterMinPrice(list, "200");
        waitFor(() -> "修改最低报价成功".equals(toast()));
        assertEquals(200, backend.store.find("priceWorkers", "userId", 10807).getDoubleValue("minPrice"), 0);
        // Back to the first value: the saved 200 is the new baseline, so 150 is a change.
        ShadowToast.reset();
        enterMinPrice(list, "150");
        waitFor(() -> "修改最低报价成功".equals(toast()));
        assertEquals(150, backend.store.find("providerInfos", "userId", 10807).getDoubleValue("minPrice"), 0);
    }

    @Test
    public void projectQuoteTotals() throws Exception {
        logIn("13800010707", "123456");
        WorkerQuoteActivity quotes = openSkill(quoteList(), "油漆工", WorkerQuoteActivity.class);
        ListView items = quotes.findViewById(R.id.project_item_layout_list);
        waitFor(() -> items.getAdapter() != null);
        shadowOf(items).performItemClick(0);
        WorkerProjectQuoteActivity item = Host.launch(nextStarted(WorkerProjectQuoteActivity.class));
        assertEquals("墙面乳胶漆", text(item, R.id.worker_project_goods_name_tv));
        // The total is unit price times daily output: 30 × 33 = 990, then 30 × 34 = 1020 after the
        // output is stepped up, and 29 × 0.5 = 14.5 at the end, so the seeded 726 is 22 × 33.
        assertEquals("￥726.0", text(item, R.id.worker_project_quote_price_tv));
        // Typing recomputes the total, and the steppers step from what was typed.
        type(item, R.id.worker_project_quote_dailyprice_price_edt, "30");
        assertEquals("￥990.0", text(item, R.id.worker_project_quote_price_tv));
        click(item, R.id.worker_project_quote_workequnity_add_btn);
        assertEquals("34.0", text(item, R.id.worker_project_quote_workequnity_qunity_edt));
        assertEquals("￥1020.0", text(item, R.id.worker_project_quote_price_tv));
        click(item, R.id.worker_project_quote_dailyprice_cut_btn);
        assertEquals("29.0", text(item, R.id.worker_project_quote_dailyprice_price_edt));
        type(item, R.id.worker_project_quote_workequnity_qunity_edt, "0.5");
        click(item, R.id.worker_project_quote_workequnity_cut_btn);
        // Stepping 0.5 down by 1 would give a negative output, so the step is refused with a toast
        // and the value stays 0.5.
        assertEquals("日均产出不能小于0", toast());
        assertEquals("0.5", text(item, R.id.worker_project_quote_workequnity_qunity_edt));
        assertEquals("￥14.5", text(item, R.id.worker_project_quote_price_tv));

        type(item, R.id.worker_project_quote_dailyprice_price_edt, "");
        click(item, R.id.worker_project_quote_save_btn);
        // Save first checks for empty input, then for a value that is not a number such as ".",
        // and only then for a value of zero.
        assertEquals("单位工价不能为空", toast());
        type(item, R.id.worker_project_quote_dailyprice_price_edt, ".");
        click(item, R.id.worker_project_quote_save_btn);
        assertEquals("请输入有效的数字", toast());
        type(item, R.id.worker_project_quote_dailyprice_price_edt, "0");
        click(item, R.id.worker_project_quote_save_btn);
        // The zero check comes after the request starts, hence the wait; nothing is stored for
        // project item 102 and the screen stays open.
        waitFor(() -> "单位工价和日均产出须大于0".equals(toast()));
        assertFalse(item.isFinishing());
        assertTrue(records("providerQuotes", "projectItemId", 102).isEmpty());
    }

    @Test
    public void designerPriceFilterMarksTheCurrentChoice() throws Exception {
        RelpaceDesignerActivity replace = launch(RelpaceDesignerActivity.class);
        // The price filter dialog is built from the DESIGNER_PRICE_LIST setting, so the test waits
        // until the loaded list has been stored there.
        waitFor(() -> !Settings.getString("DESIGNER_PRICE_LIST").isEmpty());
        click(replace, R.id.replace_designer_price_ll);
        ListView prices = ShadowDialog.getLatestDialog().findViewById(R.id.skill_list);
        TextView current = prices.getAdapter().getView(0, null, prices).findViewById(R.id.id_num);
        TextView other = prices.getAdapter().getView(1, null, prices).findViewById(R.id.id_num);
        assertEquals("不限", current.getText().toString());
        // With nothing chosen yet the current choice is row 0, 不限, coloured main_color_orange,
        // while every other row uses color_74.
        assertEquals(replace.getResources().getColor(R.color.main_color_orange), current.getCurrentTextColor());
        assertEquals(replace.getResources().getColor(R.color.color_74), other.getCurrentTextColor());
    }
}
