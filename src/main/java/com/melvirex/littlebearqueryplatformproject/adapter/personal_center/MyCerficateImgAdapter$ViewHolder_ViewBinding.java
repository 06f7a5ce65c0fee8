/*
 * Binds and releases the image, the name field and the delete icon of one certificate row for
 * MyCerficateImgAdapter.ViewHolder. ButterKnife.bind in the holder's constructor runs this
 * constructor, and unbind clears the same three fields once.
 */
package com.melvirex.littlebearqueryplatformproject.adapter.personal_center;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melvirex.littlebearqueryplatformproject.R;

public class MyCerficateImgAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MyCerficateImgAdapter.ViewHolder viewHolder;

    @UiThread
    public MyCerficateImgAdapter$ViewHolder_ViewBinding(MyCerficateImgAdapter.ViewHolder target, View source) {
        this.viewHolder = target;
        // Each id must resolve to a view of the given type, or Utils raises an error naming the
        // quoted field.
        target.cerficateListItemImg = Utils.findRequiredViewAsType(source, R.id.cerficate_list_item_img, "field 'cerficateListItemImg'", SimpleDraweeView.class);
        target.cerficateListItemEdt = Utils.findRequiredViewAsType(source, R.id.cerficate_list_item_edt, "field 'cerficateListItemEdt'", EditText.class);
        target.cerficateDeleteImg = Utils.findRequiredViewAsType(source, R.id.cerficate_delete_img, "field 'cerficateDeleteImg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCerficateImgAdapter.ViewHolder target = this.viewHolder;
        // A null holder means unbind already ran, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Cleared first so that later calls fail the null check.
            this.viewHolder = null;
            target.cerficateListItemImg = null;
            target.cerficateListItemEdt = null;
            target.cerficateDeleteImg = null;
        }
    }
}
