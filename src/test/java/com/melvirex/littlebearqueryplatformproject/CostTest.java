/*
 * Drives the app's cost screens under Robolectric and checks that the amounts each screen shows
 * agree with one another and with the records the backend keeps. A test types a house into the
 * home screen, launches the cost statement that the query starts, and then opens tiles, detail
 * lists, replace screens and dialogs one at a time through Host. The static helpers find the
 * visible copy of a view among stacked fragments, read every adapter row's visible texts, and
 * parse money strings into numbers. Because each screen is launched separately, a finished
 * screen's result has to be handed back to its parent by hand with returnTo or receiveResult.
 * Tests that act as a member call logIn first, and followed and contacts read the backend store
 * while holding a lock on it.
 */
package com.melvirex.littlebearqueryplatformproject;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.melvirex.littlebearqueryplatformproject.activity.coast_statement.AddProjectActivity;
import com.melvirex.littlebearqueryplatformproject.activity.coast_statement.BudgetDetailActivity;
import com.melvirex.littlebearqueryplatformproject.activity.coast_statement.CarryFeeDetailActivity;
import com.melvirex.littlebearqueryplatformproject.activity.coast_statement.ConstructionItemActivity;
import com.melvirex.littlebearqueryplatformproject.activity.coast_statement.DesigneCostActivity;
import com.melvirex.littlebearqueryplatformproject.activity.coast_statement.RelpaceDesignerActivity;
import com.melvirex.littlebearqueryplatformproject.activity.coast_statement.RelpaceWorkerActivity;
import com.melvirex.littlebearqueryplatformproject.activity.coast_statement.SearchAcitvity;
import com.melvirex.littlebearqueryplatformproject.activity.goods.ProductListActivity;
import com.melvirex.littlebearqueryplatformproject.activity.hard_outfit.ConstructionItemActivity_copy;
import com.melvirex.littlebearqueryplatformproject.activity.homepage.CoastStatementActivity;
import com.melvirex.littlebearqueryplatformproject.activity.homepage.MainActivity;
import com.melvirex.littlebearqueryplatformproject.activity.homepage.MaterialListActivity;
import com.melvirex.littlebearqueryplatformproject.activity.homepage.QuaryDefeatActivity;
import com.melvirex.littlebearqueryplatformproject.activity.homepage.WorkingFeeListActivity;
import com.melvirex.littlebearqueryplatformproject.activity.loginandresigner.LoginActivity;
import com.melvirex.littlebearqueryplatformproject.activity.personal_center.BudgetSheetTitleActivity;
import com.melvirex.littlebearqueryplatformproject.base.BaseApplication;
import com.melvirex.littlebearqueryplatformproject.model.bean.vo.BudgetMaterialVO;
import com.melvirex.littlebearqueryplatformproject.model.db.Settings;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import host.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cost query and the cost statement, against the stand-in's cost engine. */
public class CostTest extends AppTestBase {

    /** Waits until check passes; a check that fails (or finds nothing yet) is tried again. */
    static void waitUntil(Runnable check) throws InterruptedException {
        // waitFor takes a boolean condition, so the wrapper turns a passing check into true and a
        // thrown failure into false. A failure therefore means "not yet" and the check is retried.
        // Only AssertionError and RuntimeException are caught, so any other Throwable still ends
        // the test.
        waitFor(() -> {
            try {
                check.run();
                return true;
            } catch (AssertionError | RuntimeException e) {
                // This also covers lookups on data that has not landed yet, such as get(0) on an
                // empty row list (IndexOutOfBoundsException) or a missing view
                // (NullPointerException).
                return false;
            }
        });
    }

    /**
     * Casts whatever findViewById returns to TextView, so the id must name a TextView or a
     * subclass such as EditText or RadioButton. When there are several matches, this reads
     * whichever one findViewById reaches first.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Searches only the activity's own window, so views inside dialogs and popups need their own
     * decor view. Where reloads stack tab fragments, shown() picks the visible copy instead.
     */
    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** "￥12,345.6" and the like as a number. */
    static double money(String text) {
        // Drops every character except digits and dots, so "￥12,345.6" becomes "12345.6" and
        // "面积89.0" becomes 89.0. A minus sign is dropped as well, so a negative amount reads as
        // positive. A text with no digits, or with two dots, throws NumberFormatException.
        return Double.parseDouble(text.replaceAll("[^0-9.]", ""));
    }

    /**
     * Logs in with one fixed phone and password through the two-argument logIn.
     */
    static void logIn() throws Exception {
        logIn("13800000001", "123456");
    }

    /** Queries a house from the home screen and opens the statement it leads to. */
    static CoastStatementActivity query(String area, String floor) throws Exception {
        // Only area and floor are typed. The house-type and lift choices keep whatever defaults
        // the home screen starts with.
        MainActivity main = launch(MainActivity.class);
        type(main, R.id.area_edt, area);
        type(main, R.id.floor_edt, floor);
        click(main, R.id.quary_btn);
        // The statement is not started by the click itself, so the test waits until some activity
        // has been started before taking its intent.
        waitFor(CostTest::started);
        // Host.launch builds the screen from the intent the query started, so the statement
        // receives the same extras the app passed.
        CoastStatementActivity statement = Host.launch(nextStarted(CoastStatementActivity.class));
        // "--.--" is the total's text before the cost response is shown. Waiting for it to change
        // keeps callers from reading tiles that are not filled yet.
        waitFor(() -> !text(statement, R.id.coast_statement_total_cost_tv).equals("--.--"));
        return statement;
    }

    /** Each row a list or grid shows, its texts (the adapter's views, so rows off screen count too). */
    static List<List<String>> rows(AdapterView<?> list) {
        // Asks the adapter for a fresh view at each position, with convertView set to null. Every
        // row is therefore built and read, including rows a real ListView would not have attached.
        List<List<String>> out = new ArrayList<>();
        ListAdapter adapter = (ListAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            List<String> texts = new ArrayList<>();
            // The texts come in depth-first layout order, so index 0 is the first visible text in
            // a row's layout and index 1 the second. names() and sum() rely on that order.
            collect(adapter.getView(i, null, list), texts);
            out.add(texts);
        }
        return out;
    }

    static void collect(View view, List<String> out) {
        // Only the view's own visibility flag is checked. A VISIBLE TextView inside a GONE parent
        // is still collected, while GONE or INVISIBLE texts are skipped. EditText and RadioButton
        // are TextViews, so quantity fields and labels count too.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        }
        // Recurses into children in index order, which keeps the texts in layout order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The first text of each row: the tiles' names, the groups' names. */
    static List<String> names(AdapterView<?> grid) {
        // Assumes each row has at least one visible text; a row with none throws
        // IndexOutOfBoundsException.
        List<String> out = new ArrayList<>();
        for (List<String> row : rows(grid)) {
            out.add(row.get(0));
        }
        return out;
    }

    /**
     * Adds the second text of each row as money. A tile whose texts are a name then "￥9,600" adds
     * 9600, so this matches the statement total only when every row carries its amount second.
     */
    static double sum(AdapterView<?> grid) {
        double sum = 0;
        for (List<String> row : rows(grid)) {
            sum += money(row.get(1));
        }
        return sum;
    }

    /**
     * Matching is by whole-text equality through List.contains, not substring. "客厅" therefore
     * matches a row holding exactly "客厅", but not "客厅1".
     */
    static int position(AdapterView<?> list, String text) {
        List<List<String>> rows = rows(list);
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).contains(text)) {
                return i;
            }
        }
        // Lists every row's texts in the message. When called inside waitUntil, this error only
        // means "retry".
        throw new AssertionError(text + " not in " + rows);
    }

    /** Taps the tile or row showing text and launches the screen it starts. */
    static <T extends Activity> T open(AdapterView<?> list, String text, Class<T> screen) throws Exception {
        int position = position(list, text);
        // Passes null as the clicked view and the position as the row id, so only an item listener
        // that works from position or id behaves as it would for a real tap.
        list.performItemClick(null, position, position);
        waitFor(CostTest::started);
        return Host.launch(nextStarted(screen));
    }

    /**
     * Clicks the tab header, lets Host run for 10, and then looks up the grid. The grid is
     * searched after the click because switching tabs can put a different copy of the grid on
     * screen.
     */
    static AdapterView<?> tab(CoastStatementActivity statement, int tab, int grid) {
        click(statement, tab);
        Host.idle(10);
        return shown(statement, grid);
    }

    /** The shown view with that id (each reload adds a new tab fragment over the hidden old ones). */
    static <T extends View> T shown(Activity activity, int id) {
        // Collects every view in the window with that id, including the root itself, and returns
        // the first one for which isShown is true. isShown needs the view and all its ancestors to
        // be visible and attached.
        List<View> found = new ArrayList<>();
        find(activity.getWindow().getDecorView(), id, found);
        for (View view : found) {
            if (view.isShown()) {
                // The cast is unchecked, so a wrong T surfaces later as a ClassCastException at
                // the caller.
                return (T) view;
            }
        }
        // Raised when every copy is hidden, for example while a tab switch is still in progress;
        // waitUntil would retry it.
        throw new AssertionError("no shown view " + id);
    }

    static void find(View view, int id, List<View> out) {
        // Tests the root before its children, so a match on the decor view itself is found too.
        if (view.getId() == id) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), id, out);
            }
        }
    }

    /** Hands a finished screen's result to the screen that started it. */
    static void returnTo(Activity parent, Activity child) {
        // Gives Robolectric the intent the child was started with, so it can match the request the
        // parent recorded and call onActivityResult with the child's result code and data. Call
        // this only after the child has set its result, for example after its back button.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    static double total(CoastStatementActivity statement) {
        // Reading the total while it still shows "--.--" throws, because money() then parses an
        // empty string.
        return money(text(statement, R.id.coast_statement_total_cost_tv));
    }

    @Test
    public void costQueryGivesStatement() throws Exception {
        MainActivity main = launch(MainActivity.class);
        type(main, R.id.area_edt, "120");
        type(main, R.id.floor_edt, "6");
        // Picks the walk-up option. The statement later shows "步梯" for it, and Settings stores "2"
        // under QUARY_HASLIFT.
        click(main, R.id.ladders_rb);
        // The house-type button opens the room dialog, which is read as the latest dialog.
        click(main, R.id.house_type_btn);
        Dialog rooms = ShadowDialog.getLatestDialog();
        // One tap on each of the bedroom, parlour and bathroom plus buttons moves the counts to
        // the 3, 2 and 2 asserted below.
        for (int add : new int[]{R.id.bedroom_add_img, R.id.parlour_add_img, R.id.bathroom_add_img}) {
            rooms.findViewById(add).performClick();
        }
        rooms.findViewById(R.id.houser_type_select_confirm_btn).performClick();
        // The home screen shows the confirmed rooms in the same string the statement repeats.
        assertEquals("3室2厅1厨2卫1阳台", text(main, R.id.house_type_tv));
        click(main, R.id.quary_btn);
        waitFor(CostTest::started);
        CoastStatementActivity statement = Host.launch(nextStarted(CoastStatementActivity.class));
        waitFor(() -> !text(statement, R.id.coast_statement_total_cost_tv).equals("--.--"));
        // The area comes back formatted with one decimal and the ㎡ sign, although "120" was typed.
        assertEquals("120.0㎡", text(statement, R.id.coast_statement_originAcreage_tv));
        assertEquals("6楼", text(statement, R.id.coast_statement_floor_number_tv));
        assertEquals("步梯", text(statement, R.id.coast_statement_is_haslift_tv));
        assertEquals("3室2厅1厨2卫1阳台", text(statement, R.id.coast_statement_house_style_tv));
        AdapterView<?> areas = shown(statement, R.id.coast_statement_area_gridview);
        // Each numbered room gets its own tile, followed by the cleaning and carry tiles. The tile
        // order fixes the indexes used below: 0 is the design fee and 10 the cleaning.
        assertEquals("[设计费, 客厅1, 客厅2, 卧室1, 卧室2, 卧室3, 厨房, 卫生间1, 卫生间2, 阳台, 开荒保洁, 搬运费]",
                names(areas).toString());
        // The designer's 80/㎡ and the cleaner's 8/㎡ over 120 ㎡; the tiles add up to the total.
        assertEquals(9600, money(rows(areas).get(0).get(1)), 0.001);
        // 8 × 120 = 960 is read from tile index 10, the cleaning tile in the names list above.
        assertEquals(960, money(rows(areas).get(10).get(1)), 0.001);
        // The 0.05 tolerance absorbs rounding, since each tile shows a rounded amount and the
        // total is rounded separately.
        assertEquals(total(statement), sum(areas), 0.05);
        // The query also stores its inputs in Settings as strings, with the area in the same
        // "120.0" form.
        assertEquals("120.0", Settings.getString("QUARY_ACREAGE"));
        assertEquals("2", Settings.getString("QUARY_HASLIFT"));
    }

    @Test
    public void failedQueryOffersHouseTypes() throws Exception {
        MainActivity main = launch(MainActivity.class);
        type(main, R.id.area_edt, "40");
        type(main, R.id.floor_edt, "3");
        click(main, R.id.quary_btn);
        waitFor(CostTest::started);
        QuaryDefeatActivity defeat = Host.launch(nextStarted(QuaryDefeatActivity.class));
        assertEquals("40.0", text(defeat, R.id.house_area_number_tv));
        // The list of house types recommended for the typed area.
        AdapterView<?> types = defeat.findViewById(R.id.house_type_recommend_list);
        // Only the one-bedroom type fits 40 ㎡.
        assertEquals(1, types.getAdapter().getCount());
        // Builds the single recommended row to read its bedroom and living-room counts.
        View type = ((ListAdapter) types.getAdapter()).getView(0, null, types);
        assertEquals("1", text(type, R.id.mbedRoom_tv));
        assertEquals("1", text(type, R.id.mlivingRoom_tv));
        // Tapping the recommendation starts the statement directly, with no further typing on the
        // home screen.
        types.performItemClick(null, 0, 0);
        waitFor(CostTest::started);
        Intent next = nextStarted(CoastStatementActivity.class);
        // getIntExtra falls back to 0, so a missing "mark" extra fails this check rather than
        // passing by default.
        assertEquals(1, next.getIntExtra("mark", 0));
        CoastStatementActivity statement = Host.launch(next);
        waitFor(() -> !text(statement, R.id.coast_statement_total_cost_tv).equals("--.--"));
        // The statement uses the recommended type's rooms rather than the rooms chosen on the home
        // screen.
        assertEquals("1室1厅1厨1卫1阳台", text(statement, R.id.coast_statement_house_style_tv));
    }

    @Test
    public void statementTabsAddUpToTheTotal() throws Exception {
        CoastStatementActivity statement = query("95", "3");
        AdapterView<?> sorts = tab(statement, R.id.across_sort_click_layout, R.id.coast_statement_sort_gridview);
        assertEquals("[设计费, 硬装, 灯饰]", names(sorts).toString());
        assertEquals(total(statement), sum(sorts), 0.05);
        // The lamps tile lists the five lamps, area by area, without the carry and cleaning parts.
        String lamps = rows(sorts).get(2).get(1);
        // Opens the lamps tile, which leads to the hard-outfit list screen rather than a room's
        // item screen.
        Activity list = open(sorts, "灯饰", ConstructionItemActivity_copy.class);
        // Waits for the list adapter, which is set only once that screen's data has arrived.
        waitFor(() -> ((AdapterView<?>) list.findViewById(R.id.hard_outfit_goods_list)).getAdapter() != null);
        // The screen's total must equal the tile it came from, compared after parsing because the
        // two may format the amount differently.
        assertEquals(money(lamps), money(text(list, R.id.totoal_coast_tv)), 0.001);
        assertEquals("5", text(list, R.id.totoal_size_tv));
        // The cleaning section is GONE on the lamps list, so only hard-outfit lists show the
        // cleaner.
        assertEquals(View.GONE, list.findViewById(R.id.worker_keepclean_layout).getVisibility());
        // The material tab breaks the same total into labour, material kinds and lamps, beside the
        // design fee.
        AdapterView<?> materials = tab(statement, R.id.across_material_collect_click_layout, R.id.coast_statement_materal_collect_gridview);
        assertEquals("[设计费, 人工费, 主材, 辅材, 水电材料, 灯饰]", names(materials).toString());
        assertEquals(total(statement), sum(materials), 0.05);
    }

    @Test
    public void areaItemsChangeTheTotals() throws Exception {
        CoastStatementActivity statement = query("89", "6");
        double before = total(statement);
        AdapterView<?> areas = shown(statement, R.id.coast_statement_area_gridview);
        // Index 1 is read before opening. The equality asserted below shows it is the 客厅 tile's
        // amount.
        double parlour = money(rows(areas).get(1).get(1));
        ConstructionItemActivity items = open(areas, "客厅", ConstructionItemActivity.class);
        AdapterView<?> list = items.findViewById(R.id.construction_item_and_goods_list);
        waitFor(() -> list.getAdapter() != null);
        assertEquals("客厅", text(items, R.id.title_layout_tv));
        assertEquals(parlour, money(text(items, R.id.totoal_coast_tv)), 0.001);
        // The size text counts the item rows of the room, here 5; deleting the goods below brings
        // it to 4.
        assertEquals("5", text(items, R.id.totoal_size_tv));

        // A new quantity for the floor tiles: its row and the area cost follow.
        View tiles = ((ListAdapter) list.getAdapter()).getView(position(list, "地面砖铺贴"), null, list);
        // The row's all-in cost before the edit, used to predict the new room total.
        double row = money(text(tiles, R.id.construction_item_all_coast_tv));
        // A row costs its materials plus its labour.
        assertEquals(money(text(tiles, R.id.construction_item_material_coast_tv))
                + money(text(tiles, R.id.construction_item_work_coast_tv)), row, 0.005);
        // The quantity field belongs to the row view just built from the adapter. Its editor
        // listener works on the adapter's data, so editing it changes the real list.
        EditText quantity = tiles.findViewById(R.id.construction_item_work_areage_edt);
        double old = Double.parseDouble(quantity.getText().toString());
        // Doubling the quantity adds one more row cost, as long as the cost grows in line with
        // quantity.
        quantity.setText(String.valueOf(old * 2));
        // Sends IME_ACTION_DONE to the field's editor listener, as the keyboard's Done key would.
        quantity.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // For example, a room of 10000 with a 1500 row should settle near 11500. The tolerance of
        // 2 allows for the recomputed price being rounded differently from the old one.
        waitFor(() -> Math.abs(money(text(items, R.id.totoal_coast_tv)) - (parlour + row)) < 2);
        // Two lamps instead of one: the goods row edits its material's quantity.
        double area = money(text(items, R.id.totoal_coast_tv));
        AdapterView<?> goods = items.findViewById(R.id.construction_goods_list);
        View lamp = ((ListAdapter) goods.getAdapter()).getView(0, null, goods);
        // The goods quantity shows as "1.0" before the edit, so one lamp is the starting point.
        assertEquals("1.0", text(lamp, R.id.construction_item_work_areage_edt));
        EditText count = lamp.findViewById(R.id.construction_item_work_areage_edt);
        count.setText("2");
        count.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // One more lamp at 899 raises the room by exactly 899, so the tolerance is kept to half a
        // cent.
        waitFor(() -> Math.abs(money(text(items, R.id.totoal_coast_tv)) - (area + 899)) < 0.005);
        // Its spec button asks the product list for a replacement.
        lamp = ((ListAdapter) goods.getAdapter()).getView(0, null, goods);
        // The spec button starts the product list rather than editing in place; Host then runs for
        // 10 so the start is recorded.
        lamp.findViewById(R.id.construction_item_standard_fl).performClick();
        Host.idle(10);
        // The replacement request travels as a Bundle under the "bundle" extra, not as plain
        // intent extras.
        Bundle replace = nextStarted(ProductListActivity.class).getBundleExtra("bundle");
        assertEquals(1302, replace.getLong("materialId"));
        assertEquals(52, replace.getLong("cid"));
        // Deleting the goods takes it off the list.
        lamp.findViewById(R.id.construction_item_delete_project_fl).performClick();
        // Deleting asks first, and only the dialog's confirm button goes ahead.
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_layout_confirm_btn).performClick();
        // The item count drops from 5 to 4 and the goods list empties, so that lamp was the only
        // goods row.
        waitFor(() -> "4".equals(text(items, R.id.totoal_size_tv)) && goods.getAdapter().getCount() == 0);

        // The back button sets the screen's result, which returnTo then passes to the statement.
        click(items, R.id.title_back_img_layout);
        returnTo(statement, items);
        // The statement reloads after the result. Waiting for both a real total and a changed
        // value keeps the old figure from being read mid-reload.
        waitFor(() -> !text(statement, R.id.coast_statement_total_cost_tv).equals("--.--") && total(statement) != before);
        // After the reload the area tiles must still sum to the new total.
        assertEquals(total(statement), sum(shown(statement, R.id.coast_statement_area_gridview)), 0.05);
    }

    /** A row of a list as the adapter builds it (its listeners work like the shown row's). */
    static View row(AdapterView<?> list, String text) {
        // The built row shares its adapter's data and listeners, so clicks on it act on the list's
        // real items even though the row is not on screen.
        return ((ListAdapter) list.getAdapter()).getView(position(list, text), null, list);
    }

    /**
     * Opens the statement's 客厅 tile and returns once its item list has an adapter.
     */
    static ConstructionItemActivity parlour(CoastStatementActivity statement) throws Exception {
        ConstructionItemActivity items = open(shown(statement, R.id.coast_statement_area_gridview), "客厅", ConstructionItemActivity.class);
        waitFor(() -> ((AdapterView<?>) items.findViewById(R.id.construction_item_and_goods_list)).getAdapter() != null);
        return items;
    }

    /**
     * The detail button on the 地面砖铺贴 row starts the budget detail screen. This returns once that
     * screen's group list has an adapter.
     */
    static BudgetDetailActivity floorTilesDetail(ConstructionItemActivity items) throws Exception {
        AdapterView<?> list = items.findViewById(R.id.construction_item_and_goods_list);
        row(list, "地面砖铺贴").findViewById(R.id.construction_item_detail_fl).performClick();
        waitFor(CostTest::started);
        BudgetDetailActivity detail = Host.launch(nextStarted(BudgetDetailActivity.class));
        waitFor(() -> ((AdapterView<?>) detail.findViewById(R.id.budget_detail_list)).getAdapter() != null);
        return detail;
    }

    /** The rows of the list inside group row text of the budget detail. */
    static AdapterView<?> group(BudgetDetailActivity detail, String name) {
        // Builds the named group's row and returns the list nested inside it. That inner list gets
        // its adapter when the group row is built.
        return row(detail.findViewById(R.id.budget_detail_list), name).findViewById(R.id.material_list);
    }

    @Test
    public void hardOutfitListsItemsCarryAndCleaning() throws Exception {
        logIn();
        CoastStatementActivity statement = query("89", "6");
        AdapterView<?> sorts = tab(statement, R.id.across_sort_click_layout, R.id.coast_statement_sort_gridview);
        // Index 1 in the sort tab is 硬装, per the names [设计费, 硬装, 灯饰] checked in another test.
        String basic = rows(sorts).get(1).get(1);
        Activity hard = open(sorts, "硬装", ConstructionItemActivity_copy.class);
        waitFor(() -> ((AdapterView<?>) hard.findViewById(R.id.hard_outfit_goods_list)).getAdapter() != null);
        assertEquals("硬装", text(hard, R.id.title_layout_tv));
        assertEquals(money(basic), money(text(hard, R.id.totoal_coast_tv)), 0.001);
        // The first group row in the hard-outfit list is the 客厅 room.
        assertEquals("客厅", rows(hard.findViewById(R.id.hard_outfit_goods_list)).get(0).get(0));
        // The cleaner's 8/㎡ times the area, worked out on the screen.
        View cleaning = hard.findViewById(R.id.worker_keepclean_layout);
        // Here the cleaning amount shows with no decimals, "￥712", while the cleaning fee screen
        // shows "￥712.0".
        assertEquals("￥712", text(cleaning, R.id.totoal_coast_style_tv));
        assertEquals("面积89.0", text(cleaning, R.id.worker_bottom_laout_workNumber_tv));
        // The carry list gives the tiles' weight (carried by weight): packing weight × quantity.
        List<String> tiles = rows(hard.findViewById(R.id.hard_outfit_carryWorkerlist)).get(0);
        assertEquals("物品:抛光砖", tiles.get(0));
        // The quantity is the second text of the carry row, with every non-digit except the dot
        // stripped.
        double quantity = Double.parseDouble(tiles.get(1).replaceAll("[^0-9.]", ""));
        // The expected weight is worked out in float and formatted with grouping and up to three
        // decimals. For example, a quantity of 30.5 gives "重量:671" and 12.25 gives "重量:269.5".
        assertEquals("重量:" + new DecimalFormat("###,###,###.###").format((float) (22f * (float) quantity)), tiles.get(2));
        // Following the carrier leaves the cleaner's button as it was: its tap follows too.
        hard.findViewById(R.id.worker_carry_islike_layout_bg_fl).performClick();
        // The button's selected state is the on-screen sign that the follow has gone through.
        waitFor(() -> hard.findViewById(R.id.worker_carry_islike_layout_bg_fl).isSelected());
        // The cleaner's button is tapped after the carrier's to check that the first follow does
        // not block the second.
        cleaning.findViewById(R.id.worker_islike_layout_bg_fl).performClick();
        waitFor(() -> cleaning.findViewById(R.id.worker_islike_layout_bg_fl).isSelected());
        // Both follows must be on record in the backend, not just shown on screen.
        assertTrue(followed(20201) && followed(20301));
    }

    static boolean liked(ImageView heart) {
        // Compares the resource the heart's drawable was created from with the liked image, so a
        // drawable not built from a resource never counts as liked.
        return shadowOf(heart.getDrawable()).getCreatedFromResId() == R.mipmap.is_like_liked_img;
    }

    /**
     * Counts the consult records whose providerId equals userId. The store is locked while its
     * list is walked; a record without providerId reads as 0 through getLongValue.
     */
    int contacts(long userId) {
        int n = 0;
        synchronized (backend.store) {
            for (Object o : backend.store.list("consults")) {
                n += ((JSONObject) o).getLongValue("providerId") == userId ? 1 : 0;
            }
        }
        return n;
    }

    /**
     * True as soon as one follow record goes from web user 10001 to userId. Like contacts, it
     * reads the store only while holding its lock.
     */
    boolean followed(long userId) {
        synchronized (backend.store) {
            for (Object o : backend.store.list("follows")) {
                JSONObject f = (JSONObject) o;
                if (f.getLongValue("fromWebUserId") == 10001 && f.getLongValue("toWebUserId") == userId) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void budgetDetailGroupsMaterialsAndLabour() throws Exception {
        logIn();
        ConstructionItemActivity items = parlour(query("89", "6"));
        BudgetDetailActivity detail = floorTilesDetail(items);
        AdapterView<?> groups = detail.findViewById(R.id.budget_detail_list);
        // Three groups in a fixed order: main materials, auxiliary materials, and the labour
        // group.
        assertEquals("[主材, 辅材, 施工费]", names(groups).toString());
        // Each material group costs the sum of its lines' price times quantity.
        for (String name : new String[]{"主材", "辅材"}) {
            // Each group's lines are built fresh, and each line's price times its quantity is
            // added up.
            AdapterView<?> lines = group(detail, name);
            double sum = 0;
            for (int i = 0; i < lines.getAdapter().getCount(); i++) {
                View line = ((ListAdapter) lines.getAdapter()).getView(i, null, lines);
                sum += money(text(line, R.id.construction_item_main_material_price_tv))
                        * Double.parseDouble(text(line, R.id.construction_item_area_usage_tv));
            }
            // The tolerance of 0.05 allows for rounding across several lines. For example, 3 lines
            // of 12.34 × 10 add to 370.2.
            assertEquals(money(text(row(groups, name), R.id.materialTypes_coast_tv)), sum, 0.05);
        }
        // The heart of the second auxiliary material marks that one, not the main material.
        AdapterView<?> aux = group(detail, "辅材");
        ((ListAdapter) aux.getAdapter()).getView(1, null, aux).findViewById(R.id.construction_item_collect_fl).performClick();
        // The collection flag is read from the adapter's BudgetMaterialVO item rather than from
        // the heart's image, so the check is on the data itself.
        waitFor(() -> ((BudgetMaterialVO)
                group(detail, "辅材").getAdapter().getItem(1)).isCollection());
        // Main materials item 0 stays uncollected, so the tap marked only the line at its own
        // position in its own group.
        assertTrue(!((BudgetMaterialVO)
                group(detail, "主材").getAdapter().getItem(0)).isCollection());
        // Doing the labour oneself: the worker row says so and the item's labour leaves the area cost.
        double area = money(text(items, R.id.totoal_coast_tv));
        // The labour group's amount, which should leave the room total once the labour is dropped.
        double labour = money(text(row(groups, "施工费"), R.id.materialTypes_coast_tv));
        ((ListAdapter) group(detail, "施工费").getAdapter()).getView(0, null, null)
                .findViewById(R.id.worker_bottom_laout_cancle_employ_fl).performClick();
        // The first labour row then shows "自己负责" in place of the hired worker.
        waitFor(() -> rows(group(detail, "施工费")).get(0).contains("自己负责"));
        click(detail, R.id.title_back_img_layout);
        // The detail screen's result goes back to the item screen, which then recomputes the room
        // total.
        returnTo(items, detail);
        // For example, a room of 12000 with 1800 labour should settle at 10200, within 0.05.
        waitFor(() -> Math.abs(money(text(items, R.id.totoal_coast_tv)) - (area - labour)) < 0.05);
        // The first row of the item list carries the same "自己负责" mark after the return.
        assertTrue(rows(items.findViewById(R.id.construction_item_and_goods_list)).get(0).contains("自己负责"));
    }

    /** Picks the worker or designer named name on a replace screen and confirms it in the dialog. */
    static void replaceWith(Activity replace, String name) throws Exception {
        // The designer and worker replace screens share this pull-to-refresh list id.
        PullToRefreshListView people = replace.findViewById(R.id.designer_list_lv);
        // Waits until the list has more than two rows, so the named person can be expected among
        // them before searching.
        waitFor(() -> people.getRefreshableView().getAdapter() != null && people.getRefreshableView().getAdapter().getCount() > 2);
        AdapterView<?> list = people.getRefreshableView();
        int position = position(list, name);
        // A row tap opens a confirmation dialog that shows the new person's fee.
        list.performItemClick(null, position, position);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The fee text is empty until the dialog is filled in, and confirming earlier would act on
        // an unfilled choice.
        waitFor(() -> !text(dialog.getWindow().getDecorView(), R.id.dialog_design_fee_tv).isEmpty());
        // Kept so the calling test can read the dialog's figures after it has been confirmed.
        lastDialog = dialog;
        dialog.findViewById(R.id.dialog_change_sure_btn).performClick();
        // Confirming finishes the replace screen; the caller then passes its result back.
        waitFor(replace::isFinishing);
    }

    /**
     * Shared across tests and overwritten by each replaceWith call, so it is only meaningful right
     * after one.
     */
    static Dialog lastDialog;

    @Test
    public void carryFeesFollowTheCarrier() throws Exception {
        logIn();
        CoastStatementActivity statement = query("89", "6");
        AdapterView<?> areas = shown(statement, R.id.coast_statement_area_gridview);
        // Index 8 is the carry tile in the 89 ㎡ grid; the check below ties it to the carry
        // screen's fee.
        String tile = rows(areas).get(8).get(1);
        Activity carry = open(areas, "搬运费", CarryFeeDetailActivity.class);
        AdapterView<?> goods = carry.findViewById(R.id.carry_fee_detail_list);
        waitFor(() -> goods.getAdapter() != null);
        assertEquals(money(tile), money(text(carry, R.id.carry_fee_detail_carry_fee_tv)), 0.001);
        // The carrier's name is checked before any swap, so the change further down can be told
        // apart from the default.
        assertEquals("吴大力", text(carry, R.id.carry_fee_detail_worker_name_tv));
        // Tiles are carried by weight (packing weight × quantity, kg), ceiling boards by volume (m³).
        View tiles = row(goods, "地砖");
        assertEquals("KG", text(tiles, R.id.construction_item_main_material_weight_unitname_tv));
        // The weight column equals 22 times the number shown in the row's price field, compared
        // after its thousands separators are removed.
        assertEquals(22 * Double.parseDouble(text(tiles, R.id.construction_item_main_material_price_tv)),
                Double.parseDouble(text(tiles, R.id.construction_item_main_material_weight_tv).replace(",", "")), 0.01);
        View board = row(goods, "吊顶板");
        // Ceiling boards are measured in m³, so the carry rows use two different units.
        assertEquals("m³", text(board, R.id.construction_item_main_material_weight_unitname_tv));
        // The tiles' carry fee before the swap, compared with the fee after it.
        String fee = text(tiles, R.id.construction_item_material_carry_fee_tv);

        click(carry, R.id.carry_fee_detail_change_worker_fl);
        Intent change = nextStarted(RelpaceWorkerActivity.class);
        // The carry replacement is asked for with this worker type string, while labour rows send
        // a WorkType string.
        assertEquals("WorkerType-carry", change.getStringExtra("worker_type"));
        Activity replace = Host.launch(change);
        replaceWith(replace, "郑有力");
        // The dialog repeats the current carry fee with its leading currency sign cut off, between
        // "原施工费" and "元".
        assertEquals("原施工费" + text(carry, R.id.carry_fee_detail_carry_fee_tv).substring(1) + "元",
                text(lastDialog.getWindow().getDecorView(), R.id.total_design_fee_tv));
        // The carry screen gets result code 105 with no data, passed in against the intent it
        // started.
        shadowOf(carry).receiveResult(change, 105, null);
        waitFor(() -> "郑有力".equals(text(carry, R.id.carry_fee_detail_worker_name_tv)));
        // A different carrier prices the same tiles differently, so the row's fee text changes.
        assertTrue(!fee.equals(text(row(goods, "地砖"), R.id.construction_item_material_carry_fee_tv)));
    }

    @Test
    public void designAndCleaningFees() throws Exception {
        logIn();
        CoastStatementActivity statement = query("89", "6");
        Activity design = open(shown(statement, R.id.coast_statement_area_gridview), "设计费",
                DesigneCostActivity.class);
        waitFor(() -> !text(design, R.id.design_coast_all_coasts_tv).isEmpty());
        assertEquals("陈一凡", text(design, R.id.design_coast_designer_name_tv));
        assertEquals("80.0", text(design, R.id.design_coast_unit_cost_tv));
        assertEquals("￥7120.0", text(design, R.id.design_coast_all_coasts_tv));
        // The minimum-price note stays hidden when a provider has been chosen.
        assertEquals(View.GONE, design.findViewById(R.id.design_coast_submit_minprice_tv).getVisibility());
        Activity cleaning = open(shown(statement, R.id.coast_statement_area_gridview), "开荒保洁",
                DesigneCostActivity.class);
        waitFor(() -> !text(cleaning, R.id.design_coast_all_coasts_tv).isEmpty());
        assertEquals("开荒保洁", text(cleaning, R.id.title_layout_tv));
        assertEquals("王秀英", text(cleaning, R.id.design_coast_designer_name_tv));
        assertEquals("8.0", text(cleaning, R.id.design_coast_unit_cost_tv));
        assertEquals("￥712.0", text(cleaning, R.id.design_coast_all_coasts_tv));
    }

    @Test
    public void replaceDesigner() throws Exception {
        logIn();
        CoastStatementActivity statement = query("89", "6");
        double before = total(statement);
        Activity design = open(shown(statement, R.id.coast_statement_area_gridview), "设计费",
                DesigneCostActivity.class);
        waitFor(() -> !text(design, R.id.design_coast_all_coasts_tv).isEmpty());
        click(design, R.id.design_coast_change_designer_fl);
        Intent change = nextStarted(RelpaceDesignerActivity.class);
        Activity replace = Host.launch(change);
        // The price filter: above 200/㎡ leaves one designer.
        // The filter after the first page has landed: a first page landing later is added to the filtered list.
        waitFor(() -> !Settings.getString("DESIGNER_PRICE_LIST").isEmpty() && ((PullToRefreshListView)
                replace.findViewById(R.id.designer_list_lv)).getRefreshableView().getAdapter() != null);
        // Opens the price filter dialog; its four rows are checked just below.
        click(replace, R.id.replace_designer_price_ll);
        AdapterView<?> prices = ShadowDialog.getLatestDialog().findViewById(R.id.skill_list);
        assertEquals("[不限, 100元/㎡以下, 100-200元/㎡, 200元/㎡以上]", names(prices).toString());
        // Position 3 picks the top band, above 200 per ㎡.
        prices.performItemClick(null, 3, 3);
        AdapterView<?> designers = ((PullToRefreshListView)
                replace.findViewById(R.id.designer_list_lv)).getRefreshableView();
        // Retried until the filtered list shows the expected designer and no longer lists the
        // current one.
        waitUntil(() -> assertTrue(rows(designers).toString().contains("林墨") && !rows(designers).toString().contains("陈一凡")));
        replaceWith(replace, "林墨");
        // The dialog shows the new designer's rate and 260 × 89.
        assertEquals("260", text(lastDialog.getWindow().getDecorView(), R.id.dialog_design_fee_tv));
        // The dialog's total is the new rate times the area, 260 × 89 = 23140, shown with a
        // grouping comma.
        assertEquals("23,140", text(lastDialog.getWindow().getDecorView(), R.id.dialog_all_design_fee_tv));
        returnTo(design, replace);
        waitFor(() -> "林墨".equals(text(design, R.id.design_coast_designer_name_tv)));
        // The fee screen shows the same 23140 with one decimal and no grouping.
        assertEquals("￥23140.0", text(design, R.id.design_coast_all_coasts_tv));
        click(design, R.id.title_back_img_layout);
        returnTo(statement, design);
        waitFor(() -> !text(statement, R.id.coast_statement_total_cost_tv).equals("--.--") && total(statement) != before);
        // The statement swaps one design fee for the other: before + 23140 − 7120, that is, before
        // + 16020.
        assertEquals(before + 23140 - 7120, total(statement), 0.05);
    }

    @Test
    public void replaceWorkerAndCleaner() throws Exception {
        logIn();
        CoastStatementActivity statement = query("89", "6");
        BudgetDetailActivity detail = floorTilesDetail(parlour(statement));
        View worker = ((ListAdapter) group(detail, "施工费").getAdapter()).getView(0, null, null);
        // Before any change, the labour row shows the platform average rather than a named worker.
        assertEquals("平台均价", text(worker, R.id.worker_name_tv));
        assertEquals("泥瓦工", text(worker, R.id.worker_type_name_tv));
        double fee = money(text(worker, R.id.worker_bottom_laout_allcoast_tv));
        worker.findViewById(R.id.worker_bottom_laout_change_worker_fl).performClick();
        // Lets Host run for 10 so the start of the replace screen is recorded before it is read.
        Host.idle(10);
        Intent change = nextStarted(RelpaceWorkerActivity.class);
        // The labour row asks for its trade with this worker type string.
        assertEquals("WorkType-nwg", change.getStringExtra("worker_type"));
        Activity replace = Host.launch(change);
        replaceWith(replace, "刘大海");
        // The detail screen gets result code 105 with no data, the same way the carry screen does.
        shadowOf(detail).receiveResult(change, 105, null);
        // 刘大海 asks 0.9 of the platform's labour price.
        waitUntil(() -> assertTrue(rows(group(detail, "施工费")).get(0).contains("刘大海")));
        View now = ((ListAdapter) group(detail, "施工费").getAdapter()).getView(0, null, null);
        // For example, a fee of 1000 becomes 900; the tolerance of 0.06 covers the rounding of the
        // shown amount.
        assertEquals(fee * 0.9, money(text(now, R.id.worker_bottom_laout_allcoast_tv)), 0.06);
        click(detail, R.id.title_back_img_layout);
        // Going back marks the detail's result with "idEdit" set to true, so the opener knows
        // something changed.
        assertTrue(shadowOf(detail).getResultIntent().getBooleanExtra("idEdit", false));

        Activity cleaning = open(shown(statement, R.id.coast_statement_area_gridview), "开荒保洁",
                DesigneCostActivity.class);
        waitFor(() -> !text(cleaning, R.id.design_coast_all_coasts_tv).isEmpty());
        click(cleaning, R.id.design_coast_change_designer_fl);
        Intent changeCleaner = nextStarted(RelpaceWorkerActivity.class);
        // The cleaner's replace screen is started with mark 3 on the worker screen, not the
        // designer screen.
        assertEquals(3, changeCleaner.getIntExtra("mark", 0));
        Activity replaceCleaner = Host.launch(changeCleaner);
        replaceWith(replaceCleaner, "冯桂兰");
        // The new cleaner's figure is 578.5, that is, 6.5 per ㎡ over 89 ㎡.
        assertEquals("578.5", text(lastDialog.getWindow().getDecorView(), R.id.dialog_design_fee_tv));
        returnTo(cleaning, replaceCleaner);
        waitFor(() -> "冯桂兰".equals(text(cleaning, R.id.design_coast_designer_name_tv)));
        // The fee screen then shows that figure with the currency sign.
        assertEquals("￥578.5", text(cleaning, R.id.design_coast_all_coasts_tv));
    }

    @Test
    public void materialAndLabourLists() throws Exception {
        logIn();
        CoastStatementActivity statement = query("89", "6");
        AdapterView<?> tiles = tab(statement, R.id.across_material_collect_click_layout, R.id.coast_statement_materal_collect_gridview);
        // The main-material tile is found by name, but the labour tile is taken at index 1, per
        // the tab's name order.
        String main = rows(tiles).get(position(tiles, "主材")).get(1);
        String labour = rows(tiles).get(1).get(1);
        Activity materials = open(tiles, "主材", MaterialListActivity.class);
        AdapterView<?> lines = materials.findViewById(R.id.material_list_lv);
        waitFor(() -> lines.getAdapter() != null);
        assertEquals("主材", text(materials, R.id.title_layout_tv));
        assertEquals(money(main), money(text(materials, R.id.totoal_coast_tv)), 0.001);
        // The shown size matches the adapter's row count; here there are seven lines.
        assertEquals(String.valueOf(lines.getAdapter().getCount()), text(materials, R.id.totoal_size_tv));
        assertTrue(names(lines).size() == 7);

        Activity workers = open(tiles, "人工费", WorkingFeeListActivity.class);
        AdapterView<?> rows = workers.findViewById(R.id.material_list_lv);
        waitFor(() -> rows.getAdapter() != null);
        assertEquals(money(labour), money(text(workers, R.id.totoal_coast_tv)), 0.001);
        double sum = 0;
        // Adds the total of each worker row; together they must make up the labour tile.
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            sum += money(text(((ListAdapter) rows.getAdapter()).getView(i, null, rows), R.id.worker_bottom_laout_allcoast_tv));
        }
        assertEquals(money(labour), sum, 0.05);
        // The labour list counts six workers.
        assertEquals("6", text(workers, R.id.totoal_size_tv));
    }

    @Test
    public void addProjectsFoundBySearch() throws Exception {
        logIn();
        CoastStatementActivity statement = query("89", "6");
        // The tile at index 5 is the one the last check expects to grow by 1430.
        double toilet = money(rows(shown(statement, R.id.coast_statement_area_gridview)).get(5).get(1));
        click(statement, R.id.coast_statement_bottom_addproject_rb);
        Intent start = nextStarted(AddProjectActivity.class);
        Activity add = Host.launch(start);
        ViewGroup projects = add.findViewById(R.id.project_list_lv);
        // The project list is read as a plain ViewGroup, so its child count is the number of rows
        // attached, here 2.
        waitFor(() -> projects.getChildCount() == 2);
        // The screen opens on the 地面工程 category.
        assertEquals("地面工程", text(add, R.id.screen_text_tv));

        // Keyword search within the category.
        click(add, R.id.product_list_search_layout);
        // Lets Host run for 600 before the search screen's start is taken.
        Host.idle(600);
        Activity search = Host.launch(nextStarted(SearchAcitvity.class));
        type(search, R.id.replace_designer_search_edit, "木地板");
        assertEquals("搜索", text(search, R.id.search_text));
        click(search, R.id.replace_designer_search_btn);
        // The search screen returns the keyword as its result, and the project list filters by it
        // once the result is passed back.
        assertEquals("木地板", shadowOf(search).getResultIntent().getStringExtra("keyword"));
        returnTo(add, search);
        // The search leaves a single project row.
        assertEquals(1, projects.getChildCount());
        assertEquals("实木地板铺装", text(projects.getChildAt(0), R.id.confirm_add_goods_project_cb));

        // The 安装工程 category; its toilet item already stands in the bathroom, so adding asks first.
        category(add, 5);
        // The first row after the category switch, the one whose item the bathroom already has.
        View item = projects.getChildAt(0);
        item.findViewById(R.id.confirm_add_goods_project_cb).performClick();
        // Ticking the item shows six area tags to choose from.
        ViewGroup areas = item.findViewById(R.id.tagcloutlayout);
        assertEquals(6, areas.getChildCount());
        // The tag at index 4 is the area that already holds this item, so a confirmation dialog
        // opens.
        areas.getChildAt(4).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.delete_layout_confirm_btn).performClick();
        // Lets Host settle the add after confirming, before categories are switched.
        Host.idle(10);
        // Switching categories back and forth keeps one ticked item.
        category(add, 0);
        category(add, 5);
        // The ticked count survives leaving the category and coming back, and stays at 1.
        assertEquals("1", text(add, R.id.add_project_number_tv));
        // Kept so the wait below can tell the confirm dialog apart from the category picker, which
        // was the latest dialog until now.
        Dialog picker = ShadowDialog.getLatestDialog();
        click(add, R.id.add_project_confirm_add_layout);
        waitFor(() -> ShadowDialog.getLatestDialog() != picker);
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_layout_confirm_btn).performClick();
        // Confirming ends the add screen with result code 201, which is then delivered to the
        // statement.
        assertEquals(201, shadowOf(add).getResultCode());
        shadowOf(statement).receiveResult(start, 201, null);
        // A second toilet: 1280 for it and 150 for fitting it.
        waitUntil(() -> assertEquals(toilet + 1430, money(rows(shown(statement, R.id.coast_statement_area_gridview)).get(5).get(1)), 0.05));
    }

    /**
     * Opens the category picker and taps a row by its position in the picker's list.
     */
    static void category(Activity add, int position) {
        click(add, R.id.product_list_price_ll);
        AdapterView<?> list = ShadowDialog.getLatestDialog().findViewById(R.id.skill_list);
        list.performItemClick(null, position, position);
    }

    @Test
    public void saveAndSaveAs() throws Exception {
        logIn();
        CoastStatementActivity statement = query("89", "6");
        click(statement, R.id.coast_statement_bottom_save_rb);
        Activity title = Host.launch(nextStarted(BudgetSheetTitleActivity.class));
        type(title, R.id.budget_sheet_title_edit, "我的新家");
        click(title, R.id.title_right_layout_tv);
        waitFor(CostTest::started);
        Intent open = nextStarted(CoastStatementActivity.class);
        // The saved budget reopens as a statement with mark 2, under the title just typed.
        assertEquals(2, open.getIntExtra("mark", 0));
        CoastStatementActivity saved = Host.launch(open);
        waitFor(() -> !text(saved, R.id.coast_statement_total_cost_tv).equals("--.--"));
        assertEquals("我的新家", text(saved, R.id.coast_statement_title_tv));
        // The saved budget's oid, read from the application's static field, is the key for the
        // backend's priceSaved record.
        String oid = BaseApplication.oid;

        // An edit made on the saved budget shows at once, and 保存 keeps it.
        ConstructionItemActivity items = parlour(saved);
        AdapterView<?> goods = items.findViewById(R.id.construction_goods_list);
        ((ListAdapter) goods.getAdapter()).getView(0, null, goods).findViewById(R.id.construction_item_delete_project_fl).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_layout_confirm_btn).performClick();
        waitFor(() -> goods.getAdapter().getCount() == 0);
        double before = total(saved);
        // The application keeps the shown total as a string in totalFee.
        assertEquals(before, Double.parseDouble(BaseApplication.totalFee), 0.05);
        click(items, R.id.title_back_img_layout);
        returnTo(saved, items);
        // Deleting the 899 lamp lowers the total by more than 899, since other parts of the total
        // also depend on the goods.
        waitUntil(() -> assertTrue(total(saved) < before - 899));
        // The backend still holds the old total, because an edit does not save on its own.
        assertEquals(before, backend.store.find("priceSaved", "oid", oid).getDoubleValue("totalFee"), 0.05);
        click(saved, R.id.coast_statement_bottom_save_rb);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Save offers a popup. Its save-case entry stores the edited budget, and only then does
        // the backend total match the screen.
        popup.getContentView().findViewById(R.id.layout_save_case_ll).performClick();
        waitFor(() -> "保存预算成功".equals(toast()));
        assertEquals(total(saved), backend.store.find("priceSaved", "oid", oid).getDoubleValue("totalFee"), 0.05);

        click(saved, R.id.coast_statement_bottom_save_rb);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.layout_save_as_case_ll).performClick();
        // "Save as" goes back to the title screen for a new name.
        nextStarted(BudgetSheetTitleActivity.class);
    }

    @Test
    public void followAndCallAProvider() throws Exception {
        logIn();
        CoastStatementActivity statement = query("89", "6");
        Activity design = open(shown(statement, R.id.coast_statement_area_gridview), "设计费",
                DesigneCostActivity.class);
        waitFor(() -> !text(design, R.id.design_coast_all_coasts_tv).isEmpty());
        click(design, R.id.design_coast_islike_layout_bg_fl);
        // The heart's image changes to the liked drawable once the follow has been stored.
        waitFor(() -> liked(design.findViewById(R.id.design_coast_islike_img)));
        assertTrue(followed(20001));
        // Waits 850 ms of real time before the second tap on the same button.
        Thread.sleep(850);
        click(design, R.id.design_coast_islike_layout_bg_fl);
        // The second tap removes the follow record.
        waitFor(() -> !followed(20001));

        click(design, R.id.design_coast_call_up_fl);
        Dialog call = ShadowDialog.getLatestDialog();
        assertEquals("13900020001", text(call.getWindow().getDecorView(), R.id.callup_dialog_mobile_tv));
        call.findViewById(R.id.callup_dialog_call_btn).performClick();
        // Confirming the call starts a dial intent with a tel: URI of the number shown in the
        // dialog.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900020001", dial.getDataString());
        // The consult count on screen goes up once the call is logged.
        waitFor(() -> !text(design, R.id.design_coast_consult_number_tv).equals("0"));
        // The shown count must equal the backend's consult records for that provider.
        assertEquals(String.valueOf(contacts(20001)), text(design, R.id.design_coast_consult_number_tv));
    }

    @Test
    public void queryInputRules() throws Exception {
        MainActivity main = launch(MainActivity.class);
        type(main, R.id.floor_edt, "5");
        click(main, R.id.quary_btn);
        // A query with no area is stopped by a dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        type(main, R.id.area_edt, "0");
        // An area of 0 is not kept, so the field reads empty.
        assertEquals("", text(main, R.id.area_edt));
        type(main, R.id.area_edt, "123.456");
        // The area field keeps at most two decimals: "123.456" is shown as "123.45".
        assertEquals("123.45", text(main, R.id.area_edt));
        click(main, R.id.old_house_rb);
        assertEquals("暂未开通", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.dialog_msg_tv));
        // Choosing the old-house option gives a "暂未开通" dialog, and the new-house option stays
        // checked.
        assertTrue(((RadioButton) main.findViewById(R.id.new_house_rb)).isChecked());
        // None of these inputs started an activity.
        assertTrue(!started());
    }

    @Test
    public void visitorSaveAsksToLogIn() throws Exception {
        CoastStatementActivity statement = query("89", "6");
        click(statement, R.id.coast_statement_bottom_save_rb);
        Activity title = Host.launch(nextStarted(BudgetSheetTitleActivity.class));
        type(title, R.id.budget_sheet_title_edit, "游客方案");
        click(title, R.id.title_right_layout_tv);
        waitFor(CostTest::started);
        nextStarted(LoginActivity.class);
    }

    @Test
    public void statementOfflineOffersReload() throws Exception {
        MainActivity main = launch(MainActivity.class);
        type(main, R.id.area_edt, "89");
        type(main, R.id.floor_edt, "6");
        click(main, R.id.quary_btn);
        waitFor(CostTest::started);
        Intent open = nextStarted(CoastStatementActivity.class);
        // The network state is changed through Robolectric's shadow of the connectivity service.
        ConnectivityManager network = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network info is kept so it can be put back before the reload.
        NetworkInfo online = network.getActiveNetworkInfo();
        // Null active network info means no connection, so the statement is launched offline.
        shadowOf(network).setActiveNetworkInfo(null);
        CoastStatementActivity statement = Host.launch(open);
        // Offline, the statement shows its reload text.
        assertEquals(View.VISIBLE, statement.findViewById(R.id.reload_tv).getVisibility());
        shadowOf(network).setActiveNetworkInfo(online);
        // After the network info is restored, the reload text fetches the costs again and the
        // total replaces "--.--".
        click(statement, R.id.reload_tv);
        waitFor(() -> !text(statement, R.id.coast_statement_total_cost_tv).equals("--.--"));
    }
}
