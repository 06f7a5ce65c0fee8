/*
 * Drives the goods screens of a cost statement under Robolectric, from opening the product list
 * through searching, paging, filtering, favouriting and picking set meals to adding or swapping
 * goods, then checks the totals back on the statement. The static helpers read the list through
 * its grid adapter, launch whichever activity the previous screen started with
 * Host.launch(nextStarted(...)), and pass each result back with CostTest.returnTo. Each helper
 * therefore needs the screen before it to have already fired its start intent. Loads finish
 * asynchronously, so every check polls with waitFor or waitUntil instead of reading once.
 */
package com.melvirex.littlebearqueryplatformproject;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.melvirex.littlebearqueryplatformproject.activity.coast_statement.ConstructionItemActivity;
import com.melvirex.littlebearqueryplatformproject.activity.coast_statement.SearchAcitvity;
import com.melvirex.littlebearqueryplatformproject.activity.goods.ConfirmAddGoodsActivity_Copy;
import com.melvirex.littlebearqueryplatformproject.activity.goods.ProductBrandListDialogActivity;
import com.melvirex.littlebearqueryplatformproject.activity.goods.ProductConfirmChangeActivity;
import com.melvirex.littlebearqueryplatformproject.activity.goods.ProductListActivity;
import com.melvirex.littlebearqueryplatformproject.activity.goods.ProductScreenDialogActivity;
import com.melvirex.littlebearqueryplatformproject.activity.goods.ShowJDGoodsMsgActivity;
import com.melvirex.littlebearqueryplatformproject.activity.homepage.CoastStatementActivity;
import com.melvirex.littlebearqueryplatformproject.model.bean.goods.GoodsSetMalBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.homepage.product.ProductEntity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import host.Host;

import static com.melvirex.littlebearqueryplatformproject.CostTest.money;
import static com.melvirex.littlebearqueryplatformproject.CostTest.names;
import static com.melvirex.littlebearqueryplatformproject.CostTest.returnTo;
import static com.melvirex.littlebearqueryplatformproject.CostTest.rows;
import static com.melvirex.littlebearqueryplatformproject.CostTest.shown;
import static com.melvirex.littlebearqueryplatformproject.CostTest.text;
import static com.melvirex.littlebearqueryplatformproject.CostTest.total;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The goods screens of the cost statement, on the stand-in's goods catalogue and cost engine. */
public class GoodsTest extends AppTestBase {

    /** The goods the product list holds, in its order. */
    @SuppressWarnings("unchecked")
    static List<ProductEntity> goods(ProductListActivity list) {
        // The adapter's item 0 is the whole goods list rather than one entry, hence the cast of
        // getItem(0) to List<ProductEntity>.
        ListAdapter adapter = grid(list).getAdapter();
        // A null adapter before the first load yields an empty list, so size checks can poll
        // safely before anything has loaded; the copy keeps the caller's list fixed when the list
        // reloads.
        return adapter == null ? new ArrayList<>() : new ArrayList<>((List<ProductEntity>) adapter.getItem(0));
    }

    static GridView grid(ProductListActivity list) {
        // The pull-to-refresh wrapper holds the real GridView; its adapter and item clicks are
        // what every helper here uses.
        return ((PullToRefreshGridView) list.findViewById(R.id.product_list_lv)).getRefreshableView();
    }

    static List<String> goodsNames(ProductListActivity list) {
        List<String> out = new ArrayList<>();
        for (ProductEntity e : goods(list)) {
            out.add(e.getProductName());
        }
        return out;
    }

    static int at(ProductListActivity list, String name) {
        int i = goodsNames(list).indexOf(name);
        // Failing with the names actually found makes a wrong expectation readable, instead of
        // surfacing later as a bad index of -1.
        assertTrue(name + " not in " + goodsNames(list), i >= 0);
        return i;
    }

    static View row(ProductListActivity list, String name) {
        GridView grid = grid(list);
        // Builds a fresh, unattached row view from the adapter; clicks inside it act on the listed
        // goods, and the tests read the effect back through goods(list).
        return grid.getAdapter().getView(at(list, name), null, grid);
    }

    /** A statement of an 89 ㎡ house and the add-goods list opened from it. */
    static ProductListActivity addGoods(CoastStatementActivity statement) throws Exception {
        click(statement, R.id.coast_statement_bottom_addgoods_rb);
        // The add-goods button must start the list with extra mark 1; the change flow in
        // changeGoodsOfABudgetRow starts it from a budget row instead and shows another title.
        Intent start = nextStarted(ProductListActivity.class);
        assertEquals(1, start.getIntExtra("mark", 0));
        ProductListActivity list = Host.launch(start);
        // Ten goods is one full first page, so the wait ends only after the first load has filled
        // the grid.
        waitFor(() -> goods(list).size() == 10);
        return list;
    }

    /** Taps goods name in the list and confirms the spec picker once its set meals are shown. */
    static void pick(ProductListActivity list, String name) throws Exception {
        int i = at(list, name);
        // Remembering the latest dialog first lets the wait detect the newly opened picker rather
        // than one left over from an earlier pick.
        Dialog before = ShadowDialog.getLatestDialog();
        grid(list).performItemClick(null, i, i);
        waitFor(() -> ShadowDialog.getLatestDialog() != before);
        Dialog dialog = ShadowDialog.getLatestDialog();
        AdapterView<?> specs = dialog.findViewById(R.id.product_dialog_list);
        // The set meals load after the dialog shows; confirming before the spec adapter exists
        // would hand on no set meal.
        waitFor(() -> specs.getAdapter() != null);
        dialog.findViewById(R.id.product_dialog_confirm_btn).performClick();
        Host.idle(10);
    }

    /** Opens the filter panel of the list. */
    static ProductScreenDialogActivity filter(ProductListActivity list) throws Exception {
        // The price header opens the filter panel as a separate activity.
        click(list, R.id.product_list_price_ll);
        ProductScreenDialogActivity screen = Host.launch(nextStarted(ProductScreenDialogActivity.class));
        AdapterView<?> categories = screen.findViewById(R.id.verfication_grid_list);
        // The category grid fills asynchronously, and category() taps into it by name, so the wait
        // keeps later taps from missing.
        waitFor(() -> categories.getAdapter() != null);
        return screen;
    }

    static void tap(AdapterView<?> view, String text) {
        int i = names(view).indexOf(text);
        assertTrue(text + " not in " + names(view), i >= 0);
        // Position and id are both the index, since the adapters are read by position here.
        view.performItemClick(null, i, i);
    }

    /** Taps a category in the panel's grid and waits for its brand and property rows (as rows(...) shows them). */
    static void category(ProductScreenDialogActivity screen, String name, String properties) throws Exception {
        tap(screen.findViewById(R.id.verfication_grid_list), name);
        AdapterView<?> rows = screen.findViewById(R.id.goods_sort_lv);
        // Compares the rows' full text, so the wait ends only when the brand and property rows
        // equal the expected ones, not merely when an adapter exists.
        waitFor(() -> rows.getAdapter() != null && rows(rows).toString().equals(properties));
    }

    /** Opens the picker of a property (list goods_sort_lv) or spec row, taps value (null: none) and confirms. */
    static void choose(ProductScreenDialogActivity screen, int list, String row, String value) throws Exception {
        tap(screen.findViewById(list), row);
        // Tapping a row starts a separate picker activity for its values.
        ProductBrandListDialogActivity picker = Host.launch(nextStarted(ProductBrandListDialogActivity.class));
        // A null value taps nothing, so confirming clears that row back to 全部, as filterRules
        // shows.
        if (value != null) {
            tap(picker.findViewById(R.id.brand_list_lv), value);
        }
        click(picker, R.id.title_right_layout_tv);
        // Hands the picker's result back to the panel, which updates the row.
        returnTo(screen, picker);
    }

    /** Confirms the panel and hands its result to the list; waits for the list's reload. */
    static void confirm(ProductListActivity list, Activity screen, List<String> expected) throws Exception {
        click(screen, R.id.title_right_sure_btn);
        returnTo(list, screen);
        // waitUntil, not waitFor, so a timeout reports the names the list actually shows.
        waitUntil(() -> assertEquals(expected, goodsNames(list)));
    }

    /** Searches the list for keyword and waits for size goods. */
    static void search(ProductListActivity list, String keyword, int size) throws Exception {
        click(list, R.id.product_list_search_layout);
        // Idles the host 600 before taking the started search activity.
        Host.idle(600);
        Activity search = Host.launch(nextStarted(SearchAcitvity.class));
        type(search, R.id.replace_designer_search_edit, keyword);
        click(search, R.id.replace_designer_search_btn);
        // The search result goes back to the list, which replaces its goods with the matches.
        returnTo(list, search);
        waitFor(() -> goods(list).size() == size);
    }

    /** Switches the panel to its collection tab and waits for the member's collected goods ids (count of them). */
    static void collectionTab(ProductScreenDialogActivity screen, int count) throws Exception {
        click(screen, R.id.add_goods_select_my_collection_rb);
        // The collected ids are read from the panel's private goodsIdList field by reflection.
        java.lang.reflect.Field ids = ProductScreenDialogActivity.class.getDeclaredField("goodsIdList");
        ids.setAccessible(true);
        waitUntil(() -> {
            try {
                // Asserting inside the Runnable lets waitUntil retry until the collection load has
                // arrived.
                assertEquals(count, ((List<?>) ids.get(screen)).size());
            } catch (IllegalAccessException e) {
                // Rewrapped because a Runnable cannot throw the checked exception; an
                // AssertionError fails the test like any other assertion.
                throw new AssertionError(e);
            }
        });
    }

    // ---------------------------------------------------------------- one test per job

    @Test
    public void productListSearchesPagesAndMarksFavourites() throws Exception {
        logIn("13800010122", "123456");
        // A statement for 89 and 6, as in CostTest.query, with its add-goods list opened.
        ProductListActivity list = addGoods(CostTest.query("89", "6"));
        assertEquals("添加商品", text(list, R.id.title_layout_tv));
        // 22 goods on sale, ten a page: pulling up brings the next ten.
        pullUp((PullToRefreshGridView) list.findViewById(R.id.product_list_lv));
        waitFor(() -> goods(list).size() == 20);
        // A keyword search replaces the list; the member's favourite lamp carries its mark.
        search(list, "灯", 4);
        assertEquals("[LED吸顶灯, 客厅吊灯, 水晶吊灯, 北欧吊灯]", goodsNames(list).toString());
        // The collection flag comes from this member's favourites; the next lamp is not among
        // them.
        assertTrue(goods(list).get(0).isCollection());
        assertFalse(goods(list).get(1).isCollection());
        // A grid row's first three texts are name, model and price.
        assertEquals(Arrays.asList("客厅吊灯", "NVC-D8", "899.00"), rows(grid(list)).get(1).subList(0, 3));

        // A first load that fails on the network leaves the list empty; a search then fills it.
        CoastStatementActivity statement = CostTest.query("89", "6");
        // offline runs the block with network calls failing, so the list starts without goods.
        ProductListActivity empty = offline(() -> {
            click(statement, R.id.coast_statement_bottom_addgoods_rb);
            return Host.<ProductListActivity>launch(nextStarted(ProductListActivity.class));
        });
        // The search after going back online must still fill the list, though no first load
        // succeeded.
        search(empty, "灯", 4);
    }

    @Test
    public void specPickerHandsTheSetMealOn() throws Exception {
        ProductListActivity list = addGoods(CostTest.query("89", "6"));
        search(list, "吊灯", 3);
        int i = at(list, "客厅吊灯");
        // Clicked directly rather than through pick(), so the dialog can be inspected before
        // confirming.
        grid(list).performItemClick(null, i, i);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog shows the price with ￥ and two decimals.
        assertEquals("￥899.00", text(dialog.getWindow().getDecorView(), R.id.product_dialog_price_tv));
        AdapterView<?> specs = dialog.findViewById(R.id.product_dialog_list);
        waitFor(() -> specs.getAdapter() != null);
        // The set meal's specs with their values: 8 heads, warm white.
        assertEquals("[[灯头数, 8头], [光色, 暖白]]", rows(specs).toString());
        dialog.findViewById(R.id.product_dialog_confirm_btn).performClick();
        Host.idle(10);
        // Confirming a set meal raises the selected count and marks the entity selected.
        assertEquals("1", text(list, R.id.add_goods_number_tv));
        assertTrue(goods(list).get(i).isSelected());
        click(list, R.id.add_goods_confirm_add_layout);
        // Selected goods travel in the "bundle" extra under "selected_list".
        Bundle bundle = nextStarted(ConfirmAddGoodsActivity_Copy.class).getBundleExtra("bundle");
        ProductEntity picked = ((List<ProductEntity>) bundle.getSerializable("selected_list")).get(0);
        // The set meal joins the spec values with a space, and the spec ids with a comma, in the
        // order the rows show: 8头 then 暖白 gives "1,2".
        assertEquals("8头 暖白", ((GoodsSetMalBean) picked.getSetmeals().get(0)).getSetmeal());
        assertEquals("1,2", ((GoodsSetMalBean) picked.getSetmeals().get(0)).getSpecIds());
    }

    @Test
    public void filterPanelNarrowsByCategoryBrandAndSpec() throws Exception {
        ProductListActivity list = addGoods(CostTest.query("89", "6"));
        ProductScreenDialogActivity screen = filter(list);
        AdapterView<?> grid = screen.findViewById(R.id.verfication_grid_list);
        // The panel opens on the top-level categories.
        assertEquals("[主材, 辅材, 水电材料, 灯饰, 家具, 家电]", names(grid).toString());
        category(screen, "灯饰", "[[品牌, 全部], [风格, 全部]]");
        // A category with subcategories swaps the grid to them.
        assertEquals("[吸顶灯, 吊灯, 浴霸]", names(grid).toString());
        category(screen, "吊灯", "[[品牌, 全部], [风格, 全部]]");
        // A leaf category such as 吊灯 hides the grid and shows its name on the selected button
        // instead.
        assertEquals(View.GONE, grid.getVisibility());
        assertEquals("吊灯", text(screen, R.id.selected_goods_sort_btn));
        AdapterView<?> properties = screen.findViewById(R.id.goods_sort_lv);
        // Only a leaf category has spec rows below the brand and property rows.
        assertEquals("[[灯头数, 全部], [光色, 全部]]", rows(screen.findViewById(R.id.goods_spec_list_lv)).toString());
        choose(screen, R.id.goods_sort_lv, "品牌", "雷士");
        assertEquals("[[品牌, 雷士], [风格, 全部]]", rows(properties).toString());
        // Brand 雷士 narrows the hanging lamps from three to two.
        confirm(list, screen, Arrays.asList("客厅吊灯", "北欧吊灯"));
        // The panel opens on that filter; a spec value narrows it further.
        screen = filter(list);
        // The reopened panel keeps the category chosen before.
        assertEquals("吊灯", text(screen, R.id.selected_goods_sort_btn));
        choose(screen, R.id.goods_spec_list_lv, "灯头数", "8头");
        confirm(list, screen, Arrays.asList("客厅吊灯"));
    }

    @Test
    public void changeGoodsOfABudgetRow() throws Exception {
        // The total before the change is kept, so the drop can be checked at the end.
        CoastStatementActivity statement = CostTest.query("89", "6");
        double before = total(statement);
        ConstructionItemActivity items = CostTest.parlour(statement);
        // The parlour subtotal before the swap.
        double area = money(text(items, R.id.totoal_coast_tv));
        AdapterView<?> lamps = items.findViewById(R.id.construction_goods_list);
        ((ListAdapter) lamps.getAdapter()).getView(0, null, lamps).findViewById(R.id.construction_item_standard_fl).performClick();
        Host.idle(10);
        Intent start = nextStarted(ProductListActivity.class);
        ProductListActivity list = Host.launch(start);
        // Change mode lists only goods of the same kind: three hanging lamps, under the title
        // 更换商品.
        waitFor(() -> goods(list).size() == 3);
        assertEquals("更换商品", text(list, R.id.title_layout_tv));
        assertEquals("[客厅吊灯, 水晶吊灯, 北欧吊灯]", goodsNames(list).toString());
        pick(list, "北欧吊灯");
        // In change mode a confirmed pick opens the confirm-change screen rather than the add
        // screen.
        ProductConfirmChangeActivity change = Host.launch(nextStarted(ProductConfirmChangeActivity.class));
        AdapterView<?> pair = change.findViewById(R.id.change_goods_list_lv);
        waitFor(() -> pair.getAdapter() != null);
        // The new goods, then the one it replaces.
        assertTrue(rows(pair).get(0).contains("北欧吊灯"));
        assertTrue(rows(pair).get(1).contains("客厅吊灯"));
        click(change, R.id.product_change_confirm_btn);
        waitFor(change::isFinishing);
        // The result codes are checked at each hop, so the chain back from change to list to items
        // is known to have run.
        assertEquals(106, shadowOf(change).getResultCode());
        returnTo(list, change);
        assertEquals(105, shadowOf(list).getResultCode());
        returnTo(items, list);
        // 699 instead of 899, and less to carry.
        waitUntil(() -> assertTrue(rows(items.findViewById(R.id.construction_goods_list)).toString(),
                rows(items.findViewById(R.id.construction_goods_list)).get(0).contains("￥699")));
        // The swap saves 899 - 699 = 200; requiring a drop of more than 199 leaves one unit of
        // slack for rounding.
        waitFor(() -> money(text(items, R.id.totoal_coast_tv)) < area - 199);
        click(items, R.id.title_back_img_layout);
        returnTo(statement, items);
        // "--.--" shows while the total reloads, so it must be gone before total() is read.
        waitFor(() -> !text(statement, R.id.coast_statement_total_cost_tv).equals("--.--") && total(statement) < before - 199);
    }

    /** Waits until check passes; when it never does, its own failure tells what was found. */
    static void waitUntil(Runnable check) throws InterruptedException {
        try {
            // Polls check until it passes, and throws AssertionError if it never does.
            CostTest.waitUntil(check);
        } catch (AssertionError e) {
            // Running check once more throws its own assertion, with the values found now; if it
            // happens to pass, the timeout error is rethrown instead.
            check.run();
            throw e;
        }
    }

    @Test
    public void collectAndUncollectGoods() throws Exception {
        logIn("13800010121", "123456");
        ProductListActivity list = addGoods(CostTest.query("89", "6"));
        View cement = row(list, "水泥砂浆");
        cement.findViewById(R.id.show_product_msg_layout).performClick();
        // Tapping a row's info area opens its detail panel.
        assertEquals(View.VISIBLE, cement.findViewById(R.id.product_detail_laout).getVisibility());
        // Another row's detail shows its quality period without being opened.
        assertEquals("10年", text(row(list, "抛光砖"), R.id.dismiss_product_layout_goodsquality_time_tv));
        cement.findViewById(R.id.dismiss_product_layout_collect_tv).performClick();
        waitFor(() -> goods(list).get(at(list, "水泥砂浆")).isCollection());
        row(list, "抛光砖").findViewById(R.id.dismiss_product_layout_collect_tv).performClick();
        waitFor(() -> goods(list).get(at(list, "抛光砖")).isCollection());
        row(list, "水泥砂浆").findViewById(R.id.dismiss_product_layout_collect_tv).performClick();
        // Collecting cement and tiles, then uncollecting cement, leaves only the tiles collected.
        waitFor(() -> !goods(list).get(at(list, "水泥砂浆")).isCollection());
        // The filter's collection tab lists what stays collected, with no category picked.
        ProductScreenDialogActivity screen = filter(list);
        // One collected id remains, so confirming lists only the tiles.
        collectionTab(screen, 1);
        confirm(list, screen, Arrays.asList("抛光砖"));
    }

    @Test
    public void goodsNameOpensItsJdPage() throws Exception {
        ProductListActivity list = addGoods(CostTest.query("89", "6"));
        // Tapping the goods title opens the goods' web page.
        row(list, "抛光砖").findViewById(R.id.product_list_goods_title_desc_tv).performClick();
        Host.idle(10);
        ShowJDGoodsMsgActivity page = Host.launch(nextStarted(ShowJDGoodsMsgActivity.class));
        WebView web = page.findViewById(R.id.jd_url_webview);
        // The WebView must load the page of item 1001.
        assertEquals("https://item.jd.com/1001.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void addGoodsToAreas() throws Exception {
        CoastStatementActivity statement = CostTest.query("89", "6");
        double before = total(statement);
        ProductListActivity list = addGoods(statement);
        pick(list, "抛光砖");
        pick(list, "连体马桶");
        // Each confirmed pick adds one to the counter: two goods give "2".
        assertEquals("2", text(list, R.id.add_goods_number_tv));
        click(list, R.id.add_goods_confirm_add_layout);
        Intent start = nextStarted(ConfirmAddGoodsActivity_Copy.class);
        ConfirmAddGoodsActivity_Copy add = Host.launch(start);
        ViewGroup cards = add.findViewById(R.id.add_goods_list_layout);
        // The add screen builds one card per picked goods.
        waitFor(() -> cards.getChildCount() == 2);
        // Each with the projects that fit it: the tiles are laid, the toilet is fitted.
        assertEquals("地面砖铺贴", projectName(cards.getChildAt(0), 0));
        assertEquals("洁具安装", projectName(cards.getChildAt(1), 0));
        // Only the toilet is ticked, in the bathroom; the tiles card stays unticked and adds
        // nothing.
        tick(cards.getChildAt(1), 0, "卫生间");
        click(add, R.id.add_goods_confirm_btn);
        waitFor(add::isFinishing);
        // The add screen and then the list both finish with 108, which carries the addition back
        // to the statement.
        assertEquals(108, shadowOf(add).getResultCode());
        returnTo(list, add);
        assertEquals(108, shadowOf(list).getResultCode());
        returnTo(statement, list);
        // A toilet (1280) and its fitting (150) in the bathroom.
        waitFor(() -> !text(statement, R.id.coast_statement_total_cost_tv).equals("--.--") && total(statement) > before + 1430);
        // The total must also equal the sum of the area grid to within 0.05.
        assertEquals(total(statement), CostTest.sum(shown(statement, R.id.coast_statement_area_gridview)), 0.05);
    }

    static ViewGroup project(View card, int index) {
        // The card's project list holds one child per project fitting the goods, in the order
        // given by index.
        return (ViewGroup) ((ViewGroup) card.findViewById(R.id.confirm_add_goods_listitem_project_list)).getChildAt(index);
    }

    static String projectName(View card, int index) {
        // The project's name is the text of its checkbox.
        return text(project(card, index), R.id.confirm_add_goods_project_cb);
    }

    /** Ticks a project of a goods card and taps the named areas under it. */
    static void tick(View card, int index, String... areas) {
        ViewGroup project = project(card, index);
        // The project is ticked before its areas are tapped.
        project.findViewById(R.id.confirm_add_goods_project_cb).performClick();
        ViewGroup tags = project.findViewById(R.id.tagcloutlayout);
        for (String area : areas) {
            for (int i = 0; i < tags.getChildCount(); i++) {
                List<String> texts = new ArrayList<>();
                // Gathers the texts of the tag into a list, so the area is matched whatever inner
                // view holds its name.
                CostTest.collect(tags.getChildAt(i), texts);
                // Every tag with that text is tapped; an area with no tag taps nothing and fails
                // nothing.
                if (texts.contains(area)) {
                    tags.getChildAt(i).performClick();
                }
            }
        }
    }

    // ---------------------------------------------------------------- rules

    @Test
    public void filterRules() throws Exception {
        logIn("13800010122", "123456");
        ProductListActivity list = addGoods(CostTest.query("89", "6"));
        // A category with no brands: its first row is a property, sent as one.
        ProductScreenDialogActivity screen = filter(list);
        // 辅材 still has a brand row.
        category(screen, "辅材", "[[品牌, 全部], [花型, 全部]]");
        // Its subcategory 线条 has no brands, so its first row is the pattern property.
        category(screen, "线条", "[[花型, 全部]]");
        choose(screen, R.id.goods_sort_lv, "花型", "雕花");
        confirm(list, screen, Arrays.asList("雕花石膏线"));
        // The panel opens on the filter in force; a picker confirmed with nothing tapped clears its row.
        screen = filter(list);
        assertEquals("线条", text(screen, R.id.selected_goods_sort_btn));
        // The reopened panel shows the category and value in force.
        assertEquals("[[花型, 雕花]]", rows(screen.findViewById(R.id.goods_sort_lv)).toString());
        choose(screen, R.id.goods_sort_lv, "花型", null);
        assertEquals("[[花型, 全部]]", rows(screen.findViewById(R.id.goods_sort_lv)).toString());
        // With the row cleared, both plaster lines come back.
        confirm(list, screen, Arrays.asList("素面石膏线", "雕花石膏线"));
        screen = filter(list);
        choose(screen, R.id.goods_sort_lv, "花型", "雕花");
        confirm(list, screen, Arrays.asList("雕花石膏线"));
        // The collection tab with no category: the member's goods on sale, the property filter gone.
        screen = filter(list);
        // Four ids are collected, but only three goods are listed, and the 花型 filter no longer
        // applies.
        collectionTab(screen, 4);
        confirm(list, screen, Arrays.asList("釉面墙砖", "耐水腻子粉", "LED吸顶灯"));
    }

    @Test
    public void addAndChangeBranches() throws Exception {
        CoastStatementActivity statement = CostTest.query("89", "6");
        double before = total(statement);
        ProductListActivity list = addGoods(statement);
        // Each row opens its own detail panel.
        View tiles = row(list, "抛光砖");
        View paint = row(list, "净味乳胶漆");
        tiles.findViewById(R.id.show_product_msg_layout).performClick();
        paint.findViewById(R.id.show_product_msg_layout).performClick();
        assertEquals(View.VISIBLE, tiles.findViewById(R.id.product_detail_laout).getVisibility());
        assertEquals(View.VISIBLE, paint.findViewById(R.id.product_detail_laout).getVisibility());
        // A second tap on the same row closes only that row's panel.
        paint.findViewById(R.id.show_product_msg_layout).performClick();
        assertEquals(View.GONE, paint.findViewById(R.id.product_detail_laout).getVisibility());

        // Confirming with no area picked adds nothing; deleting the only goods returns and clears the pick.
        pick(list, "抛光砖");
        click(list, R.id.add_goods_confirm_add_layout);
        ConfirmAddGoodsActivity_Copy add = Host.launch(nextStarted(ConfirmAddGoodsActivity_Copy.class));
        ViewGroup cards = add.findViewById(R.id.add_goods_list_layout);
        waitFor(() -> cards.getChildCount() == 1);
        click(add, R.id.add_goods_confirm_btn);
        // Confirming with no project and area ticked shows a toast and keeps the screen open.
        assertEquals("请选择施工项目及区域", toast());
        assertFalse(add.isFinishing());
        cards.getChildAt(0).findViewById(R.id.confirm_add_goods_listitem_delete_gods_fl).performClick();
        // Deleting the only card asks through a dialog; confirming it finishes the add screen with
        // 107.
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_layout_confirm_btn).performClick();
        assertTrue(add.isFinishing());
        assertEquals(107, shadowOf(add).getResultCode());
        returnTo(list, add);
        assertEquals("0", text(list, R.id.add_goods_number_tv));
        // Back on the list, the count is reset and the tiles are no longer selected.
        assertFalse(goods(list).get(at(list, "抛光砖")).isSelected());

        // Goods no project fits are bought as they are: a lamp for the first bedroom, no fitting.
        search(list, "吊灯", 3);
        pick(list, "北欧吊灯");
        click(list, R.id.add_goods_confirm_add_layout);
        ConfirmAddGoodsActivity_Copy lamp = Host.launch(nextStarted(ConfirmAddGoodsActivity_Copy.class));
        ViewGroup card = lamp.findViewById(R.id.add_goods_list_layout);
        waitFor(() -> card.getChildCount() == 1);
        // A lamp fits no project, so its card's only entry is 商品.
        assertEquals("商品", projectName(card.getChildAt(0), 0));
        tick(card.getChildAt(0), 0, "卧室1");
        click(lamp, R.id.add_goods_confirm_btn);
        waitFor(lamp::isFinishing);
        returnTo(list, lamp);
        returnTo(statement, list);
        // Bought without fitting, the lamp raises the total by more than its 699.
        waitFor(() -> !text(statement, R.id.coast_statement_total_cost_tv).equals("--.--") && total(statement) > before + 699);
        assertEquals(total(statement), CostTest.sum(shown(statement, R.id.coast_statement_area_gridview)), 0.05);
    }
}
