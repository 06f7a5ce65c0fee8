/*
 * ButterKnife binder for the carry-quote activity, filling its six bound view fields from the
 * source view by id. findRequiredViewAsType throws if an id is missing or the view has the wrong
 * class. That includes the project's ListViewForScrollView bound to carry_quote_lv. unbind nulls
 * those same six fields and drops the activity reference, and a second unbind throws.
 */
package com.melvirex.littlebearqueryplatformproject.activity.become_designer_worker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.view.ListViewForScrollView;

public class WorkerCarryQuoteActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; this is how a repeated unbind is detected.
     */
    private WorkerCarryQuoteActivity target;

    @UiThread
    public WorkerCarryQuoteActivity_ViewBinding(WorkerCarryQuoteActivity target, View source) {
        this.target = target;

        target.titleBackImgLayout = Utils.findRequiredViewAsType(source, R.id.title_back_img_layout, "field 'titleBackImgLayout'", LinearLayout.class);
        target.titleLayoutTv = Utils.findRequiredViewAsType(source, R.id.title_layout_tv, "field 'titleLayoutTv'", TextView.class);
        target.titleRightLayoutTv = Utils.findRequiredViewAsType(source, R.id.title_right_layout_tv, "field 'titleRightLayoutTv'", Button.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
        // Looked up as ListViewForScrollView, so the layout's carry_quote_lv must be that class or
        // a subclass of it.
        target.carryQuoteLv = Utils.findRequiredViewAsType(source, R.id.carry_quote_lv, "field 'carryQuoteLv'", ListViewForScrollView.class);
        target.workerCarryProjectQuoteSaveBtn = Utils.findRequiredViewAsType(source, R.id.worker_carry_project_quote_save_btn, "field 'workerCarryProjectQuoteSaveBtn'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WorkerCarryQuoteActivity target = this.target;
        // Calling unbind twice throws IllegalStateException instead of repeating the clearing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBackImgLayout = null;
        target.titleLayoutTv = null;
        target.titleRightLayoutTv = null;
        target.toolbar = null;
        target.carryQuoteLv = null;
        target.workerCarryProjectQuoteSaveBtn = null;
    }
}
