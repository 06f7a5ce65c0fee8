/*
 * Finds each of the eleven row views of ConstructionItemListAdapter.ViewHolder in an inflated row
 * by resource id, stores them on the holder, and clears them again on unbind. The constructor runs
 * once per holder, from the ButterKnife.bind call in ViewHolder's constructor. After that, unbind
 * may be called only once.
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

public class ConstructionItemListAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the holder being bound until unbind sets it to null. Both the null check and the field
     * clearing rely on this reference.
     */
    private ConstructionItemListAdapter.ViewHolder target;

    /**
     * Utils.findRequiredViewAsType throws if an id is missing from the row layout or the view has
     * another type, and the message names the field. So construction_project_list_item_layout must
     * contain all eleven ids with these view classes.
     */
    @UiThread
    public ConstructionItemListAdapter$ViewHolder_ViewBinding(ConstructionItemListAdapter.ViewHolder target, View source) {
        this.target = target;

        target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", LinearLayout.class);
        target.constructionItemWorkImg = Utils.findRequiredViewAsType(source, R.id.construction_item_work_img, "field 'constructionItemWorkImg'", SimpleDraweeView.class);
        target.constructionItemWorknameTv = Utils.findRequiredViewAsType(source, R.id.construction_item_workname_tv, "field 'constructionItemWorknameTv'", TextView.class);
        target.constructionItemWorkAreageEdt = Utils.findRequiredViewAsType(source, R.id.construction_item_work_areage_edt, "field 'constructionItemWorkAreageEdt'", EditText.class);
        target.constructionItemAllCoastTv = Utils.findRequiredViewAsType(source, R.id.construction_item_all_coast_tv, "field 'constructionItemAllCoastTv'", TextView.class);
        target.constructionItemDeleteProjectFl = Utils.findRequiredViewAsType(source, R.id.construction_item_delete_project_fl, "field 'constructionItemDeleteProjectFl'", FrameLayout.class);
        target.constructionItemStandardFl = Utils.findRequiredViewAsType(source, R.id.construction_item_standard_fl, "field 'constructionItemStandardFl'", FrameLayout.class);
        target.constructionItemDetailFl = Utils.findRequiredViewAsType(source, R.id.construction_item_detail_fl, "field 'constructionItemDetailFl'", FrameLayout.class);
        target.constructionItemMaterialCoastTv = Utils.findRequiredViewAsType(source, R.id.construction_item_material_coast_tv, "field 'constructionItemMaterialCoastTv'", TextView.class);
        target.constructionItemWorkCoastTv = Utils.findRequiredViewAsType(source, R.id.construction_item_work_coast_tv, "field 'constructionItemWorkCoastTv'", TextView.class);
        target.constructionItemUnitNameTv = Utils.findRequiredViewAsType(source, R.id.construction_item_unitname_tv, "field 'constructionItemUnitNameTv'", TextView.class);
    }

    /**
     * This field is cleared before the views, so a second call fails at the null check rather than
     * clearing twice. The holder's view fields stay null until the holder is bound again.
     */
    @Override
    @CallSuper
    public void unbind() {
        ConstructionItemListAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemLayout = null;
        target.constructionItemWorkImg = null;
        target.constructionItemWorknameTv = null;
        target.constructionItemWorkAreageEdt = null;
        target.constructionItemAllCoastTv = null;
        target.constructionItemDeleteProjectFl = null;
        target.constructionItemStandardFl = null;
        target.constructionItemDetailFl = null;
        target.constructionItemMaterialCoastTv = null;
        target.constructionItemWorkCoastTv = null;
        target.constructionItemUnitNameTv = null;
    }
}
