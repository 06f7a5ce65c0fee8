/*
 * Connects the five TextView fields of QuaryDefeatAdapter.ViewHolder to the views with matching
 * ids inside a row, and disconnects them on unbind. The constructor fills every field from the
 * source view. unbind drops the stored holder before nulling the fields, so it can succeed only
 * once.
 */
package com.melvirex.littlebearqueryplatformproject.adapter.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvirex.littlebearqueryplatformproject.R;

public class QuaryDefeatAdapter$ViewHolder_ViewBinding implements Unbinder {
    private QuaryDefeatAdapter.ViewHolder holder;

    @UiThread
    public QuaryDefeatAdapter$ViewHolder_ViewBinding(QuaryDefeatAdapter.ViewHolder target, View source) {
        this.holder = target;
        // Each lookup fails with a message naming the quoted field if the id is absent from the
        // row or the view is not a TextView, so a layout mismatch surfaces when the row is bound.
        target.mbedRoomTv = Utils.findRequiredViewAsType(source, R.id.mbedRoom_tv, "field 'mbedRoomTv'", TextView.class);
        target.mlivingRoomTv = Utils.findRequiredViewAsType(source, R.id.mlivingRoom_tv, "field 'mlivingRoomTv'", TextView.class);
        target.mkitChenTv = Utils.findRequiredViewAsType(source, R.id.mkitChen_tv, "field 'mkitChenTv'", TextView.class);
        target.mtoiletTv = Utils.findRequiredViewAsType(source, R.id.mtoilet_tv, "field 'mtoiletTv'", TextView.class);
        target.mbalConyTv = Utils.findRequiredViewAsType(source, R.id.mbalCony_tv, "field 'mbalConyTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QuaryDefeatAdapter.ViewHolder target = this.holder;
        // A second unbind finds the holder already cleared and throws here instead of clearing
        // again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;
        target.mbedRoomTv = null;
        target.mlivingRoomTv = null;
        target.mkitChenTv = null;
        target.mtoiletTv = null;
        target.mbalConyTv = null;
    }
}
