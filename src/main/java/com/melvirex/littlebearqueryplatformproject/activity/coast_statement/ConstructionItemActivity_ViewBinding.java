/*
 * Binds and releases the view fields of ConstructionItemActivity. The constructor looks up each id
 * in the source view and stores the typed view in the matching field of the target. unbind nulls
 * every field and the stored target. Binding must run before any of those fields is used, and
 * unbind may succeed only once.
 */
package com.melvirex.littlebearqueryplatformproject.activity.coast_statement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.view.ListViewForScrollView;

/**
 * 施工价格查询Activity ViewBinding
 */
public class ConstructionItemActivity_ViewBinding implements Unbinder {
    /**
     * Holds the target until unbind; null marks the bindings as already cleared.
     */
    private ConstructionItemActivity activity;

    /**
     * findRequiredViewAsType throws, naming the quoted field, when an id is missing from source or
     * has another view class. The layout and the field types must therefore match, or binding
     * fails here rather than later.
     */
    @UiThread
    public ConstructionItemActivity_ViewBinding(ConstructionItemActivity target, View source) {
        this.activity = target;
        // 标题返回
        target.titleBackImgLayout = Utils.findRequiredViewAsType(source, R.id.title_back_img_layout, "field 'titleBackImgLayout'", LinearLayout.class);
        // 标题
        target.titleLayoutTv = Utils.findRequiredViewAsType(source, R.id.title_layout_tv, "field 'titleLayoutTv'", TextView.class);
        // 标题菜单1
        target.titleRightImgOne = Utils.findRequiredViewAsType(source, R.id.title_right_img_one, "field 'titleRightImgOne'", ImageView.class);
        // 标题菜单2
        target.titleRightImgTwo = Utils.findRequiredViewAsType(source, R.id.title_right_img_two, "field 'titleRightImgTwo'", ImageView.class);
        // 标题
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
        // 共XX项
        target.totoalSizeTv = Utils.findRequiredViewAsType(source, R.id.totoal_size_tv, "field 'totoalSizeTv'", TextView.class);
        // 总金额
        target.totoalCoastTv = Utils.findRequiredViewAsType(source, R.id.totoal_coast_tv, "field 'totoalCoastTv'", TextView.class);
        // 施工项ListView
        target.constructionItemAndGoodsList = Utils.findRequiredViewAsType(source, R.id.construction_item_and_goods_list, "field 'constructionItemAndGoodsList'", ListView.class);
        // 商品ListView
        target.constructionGoodsList = Utils.findRequiredViewAsType(source, R.id.construction_goods_list, "field 'constructionGoodsList'", ListViewForScrollView.class);
        // 导航
        target.coastStatementBottomNavRb = Utils.findRequiredViewAsType(source, R.id.coast_statement_bottom_nav_rb, "field 'coastStatementBottomNavRb'", RadioButton.class);
        // 添加商品
        target.coastStatementBottomAddgoodsRb = Utils.findRequiredViewAsType(source, R.id.coast_statement_bottom_addgoods_rb, "field 'coastStatementBottomAddgoodsRb'", RadioButton.class);
        // 添加项目
        target.coastStatementBottomAddprojectRb = Utils.findRequiredViewAsType(source, R.id.coast_statement_bottom_addproject_rb, "field 'coastStatementBottomAddprojectRb'", RadioButton.class);
        // 保存
        target.coastStatementBottomSaveRb = Utils.findRequiredViewAsType(source, R.id.coast_statement_bottom_save_rb, "field 'coastStatementBottomSaveRb'", RadioButton.class);
        // 导航整体
        target.coastStatementBottomNavRg = Utils.findRequiredViewAsType(source, R.id.coast_statement_bottom_nav_rg, "field 'coastStatementBottomNavRg'", RadioGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second call finds activity already null and throws instead of clearing again.
        ConstructionItemActivity target = this.activity;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        // After these assignments the activity holds no references to its views, so none of these
        // fields may be used until a new binding is made.
        target.titleBackImgLayout = null;
        target.titleLayoutTv = null;
        target.titleRightImgOne = null;
        target.titleRightImgTwo = null;
        target.toolbar = null;
        target.totoalSizeTv = null;
        target.totoalCoastTv = null;
        target.constructionItemAndGoodsList = null;
        target.constructionGoodsList = null;
        target.coastStatementBottomNavRb = null;
        target.coastStatementBottomAddgoodsRb = null;
        target.coastStatementBottomAddprojectRb = null;
        target.coastStatementBottomSaveRb = null;
        target.coastStatementBottomNavRg = null;
    }
}
