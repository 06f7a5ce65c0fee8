/*
 * Binds the three TextViews of a WorkerQuoteAdapter.ViewHolder by resource id and clears them
 * again on unbind, following Butter Knife's Unbinder contract. The stored holder reference makes
 * unbind work once per binding.
 */
package com.melvirex.littlebearqueryplatformproject.adapter.personal_center;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvirex.littlebearqueryplatformproject.R;

public class WorkerQuoteAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WorkerQuoteAdapter.ViewHolder viewHolder;

  @UiThread
  public WorkerQuoteAdapter$ViewHolder_ViewBinding(WorkerQuoteAdapter.ViewHolder target,
      View source) {
    this.viewHolder = target;

    // Each lookup throws, naming the quoted field, if the inflated row lacks the id or the view
    // found is not a TextView.
    target.workerQuoteListitemProjectNameTv = Utils.findRequiredViewAsType(source, R.id.worker_quote_listitem_project_name_tv, "field 'workerQuoteListitemProjectNameTv'", TextView.class);
    target.workerQuoteListitemNuitPriceTv = Utils.findRequiredViewAsType(source, R.id.worker_quote_listitem_nuit_price_tv, "field 'workerQuoteListitemNuitPriceTv'", TextView.class);
    target.workerQuoteListitemProjectPriceTv = Utils.findRequiredViewAsType(source, R.id.worker_quote_listitem_project_price_tv, "field 'workerQuoteListitemProjectPriceTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkerQuoteAdapter.ViewHolder target = this.viewHolder;
    // A second unbind finds the holder already cleared and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.viewHolder = null;

    target.workerQuoteListitemProjectNameTv = null;
    target.workerQuoteListitemNuitPriceTv = null;
    target.workerQuoteListitemProjectPriceTv = null;
  }
}
