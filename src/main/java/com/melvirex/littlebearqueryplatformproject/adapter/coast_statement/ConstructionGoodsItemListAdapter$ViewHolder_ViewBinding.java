/*
 * Fills the views of one list row's holder from an inflated row layout and later clears them
 * again. The constructor looks up each of the nine views by id in the given source view and stores
 * it in the matching holder field, cast to its widget type. unbind() is the reverse: it drops the
 * held reference and nulls every one of those fields. The stored holder reference is the only
 * state, and it makes a second unbind() call fail, so binding and unbinding pair one to one.
 */
package com.melvirex.littlebearqueryplatformproject.adapter.coast_statement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melvirex.littlebearqueryplatformproject.R;

public class ConstructionGoodsItemListAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by the first unbind(); a null value means the bindings
     * are already gone.
     */
    private ConstructionGoodsItemListAdapter.ViewHolder viewHolder;

    @UiThread
    public ConstructionGoodsItemListAdapter$ViewHolder_ViewBinding(ConstructionGoodsItemListAdapter.ViewHolder target, View source) {
        this.viewHolder = target;
        // findRequiredViewAsType fails with an error naming the quoted field when the id is absent
        // from source, so a layout missing any of these views cannot be bound silently.
        target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", LinearLayout.class);
        target.constructionItemWorkImg = Utils.findRequiredViewAsType(source, R.id.construction_item_work_img, "field 'constructionItemWorkImg'", SimpleDraweeView.class);
        target.constructionItemWorknameTv = Utils.findRequiredViewAsType(source, R.id.construction_item_workname_tv, "field 'constructionItemWorknameTv'", TextView.class);
        target.constructionItemWorkAreageEdt = Utils.findRequiredViewAsType(source, R.id.construction_item_work_areage_edt, "field 'constructionItemWorkAreageEdt'", EditText.class);
        target.constructionItemAllCoastTv = Utils.findRequiredViewAsType(source, R.id.construction_item_all_coast_tv, "field 'constructionItemAllCoastTv'", TextView.class);
        target.constructionItemDeleteProjectFl = Utils.findRequiredViewAsType(source, R.id.construction_item_delete_project_fl, "field 'constructionItemDeleteProjectFl'", FrameLayout.class);
        target.constructionItemStandardFl = Utils.findRequiredViewAsType(source, R.id.construction_item_standard_fl, "field 'constructionItemStandardFl'", FrameLayout.class);
        target.constructionItemUnitNameTv = Utils.findRequiredViewAsType(source, R.id.construction_item_unitname_tv, "field 'constructionItemUnitNameTv'", TextView.class);
        target.constructionItemGoodsPriceTv = Utils.findRequiredViewAsType(source, R.id.construction_item_goods_price_tv, "field 'constructionItemGoodsPriceTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConstructionGoodsItemListAdapter.ViewHolder target = this.viewHolder;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields so that any later unbind() reaches the null
        // check and throws instead of clearing the same holder again.
        this.viewHolder = null;

        target.itemLayout = null;
        target.constructionItemWorkImg = null;
        target.constructionItemWorknameTv = null;
        target.constructionItemWorkAreageEdt = null;
        target.constructionItemAllCoastTv = null;
        target.constructionItemDeleteProjectFl = null;
        target.constructionItemStandardFl = null;
        target.constructionItemUnitNameTv = null;
        target.constructionItemGoodsPriceTv = null;
    }
}
