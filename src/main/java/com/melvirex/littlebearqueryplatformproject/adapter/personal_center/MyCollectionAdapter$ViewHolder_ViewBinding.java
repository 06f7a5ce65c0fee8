/*
 * Binds and releases the checkbox, the goods image and the three text views of one collection row
 * for MyCollectionAdapter.ViewHolder. ButterKnife.bind in the holder's constructor calls this
 * constructor to fill the fields from the row view, and unbind nulls them again. unbind may run
 * only once per binding.
 */
package com.melvirex.littlebearqueryplatformproject.adapter.personal_center;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melvirex.littlebearqueryplatformproject.R;

public class MyCollectionAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MyCollectionAdapter.ViewHolder viewHolder;

    @UiThread
    public MyCollectionAdapter$ViewHolder_ViewBinding(MyCollectionAdapter.ViewHolder target, View source) {
        this.viewHolder = target;
        // A missing id or a view of another type makes Utils raise an error that names the quoted
        // field, so the row layout must hold all five ids.
        target.myCollectionListitemCb = Utils.findRequiredViewAsType(source, R.id.my_collection_listitem_cb, "field 'myCollectionListitemCb'", CheckBox.class);
        target.myCollectionGoodsImg = Utils.findRequiredViewAsType(source, R.id.my_collection_goods_img, "field 'myCollectionGoodsImg'", SimpleDraweeView.class);
        target.myCollectionListitemGoodsnameTv = Utils.findRequiredViewAsType(source, R.id.my_collection_listitem_goodsname_tv, "field 'myCollectionListitemGoodsnameTv'", TextView.class);
        target.myCollectionListitemGoodsNormsTv = Utils.findRequiredViewAsType(source, R.id.my_collection_listitem_goods_norms_tv, "field 'myCollectionListitemGoodsNormsTv'", TextView.class);
        target.myCollectionListitemGoodsPriceTv = Utils.findRequiredViewAsType(source, R.id.my_collection_listitem_goods_price_tv, "field 'myCollectionListitemGoodsPriceTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCollectionAdapter.ViewHolder target = this.viewHolder;
        // The holder reference is cleared on the first unbind, and that is what makes a second
        // call throw.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.viewHolder = null;
            target.myCollectionListitemCb = null;
            target.myCollectionGoodsImg = null;
            target.myCollectionListitemGoodsnameTv = null;
            target.myCollectionListitemGoodsNormsTv = null;
            target.myCollectionListitemGoodsPriceTv = null;
        }
    }
}
