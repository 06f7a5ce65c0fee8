/*
 * Binds the quote detail screen's views. The constructor finds each annotated view in the inflated
 * layout by id, casts it to the field's type and stores it on the activity. unbind clears those
 * fields again. ButterKnife.bind in the activity's onCreate creates this binder, and the stored
 * target reference lets unbind run only once.
 */
package com.melvirex.littlebearqueryplatformproject.activity.become_designer_worker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melvirex.littlebearqueryplatformproject.R;

/**
 * Holds the activity between bind and unbind; a null here afterwards marks the bindings as
 * cleared.
 */
public class WorkerProjectQuoteActivity_ViewBinding implements Unbinder {
  private WorkerProjectQuoteActivity target;

  @UiThread
  public WorkerProjectQuoteActivity_ViewBinding(WorkerProjectQuoteActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view has a different type, and
    // the quoted field name goes into the message. A layout change therefore surfaces at bind time
    // rather than on first use of the field.
    target.titleBackImgLayout = Utils.findRequiredViewAsType(source, R.id.title_back_img_layout, "field 'titleBackImgLayout'", LinearLayout.class);
    target.titleLayoutTv = Utils.findRequiredViewAsType(source, R.id.title_layout_tv, "field 'titleLayoutTv'", TextView.class);
    target.titleRightLayoutTv = Utils.findRequiredViewAsType(source, R.id.title_right_layout_tv, "field 'titleRightLayoutTv'", Button.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
    target.workerProjectQuoteImg = Utils.findRequiredViewAsType(source, R.id.worker_project_quote_img, "field 'workerProjectQuoteImg'", SimpleDraweeView.class);
    target.workerProjectGoodsNameTv = Utils.findRequiredViewAsType(source, R.id.worker_project_goods_name_tv, "field 'workerProjectGoodsNameTv'", TextView.class);
    target.workerProjectGoodsUnitnameTv = Utils.findRequiredViewAsType(source, R.id.worker_project_goods_unitname_tv, "field 'workerProjectGoodsUnitnameTv'", TextView.class);
    target.workerProjectQuoteDailypriceCutBtn = Utils.findRequiredViewAsType(source, R.id.worker_project_quote_dailyprice_cut_btn, "field 'workerProjectQuoteDailypriceCutBtn'", Button.class);
    target.workerProjectQuoteDailypricePriceEdt = Utils.findRequiredViewAsType(source, R.id.worker_project_quote_dailyprice_price_edt, "field 'workerProjectQuoteDailypricePriceEdt'", EditText.class);
    target.workerProjectQuoteDailypriceAddBtn = Utils.findRequiredViewAsType(source, R.id.worker_project_quote_dailyprice_add_btn, "field 'workerProjectQuoteDailypriceAddBtn'", Button.class);
    target.workerProjectQuoteWorkequnityCutBtn = Utils.findRequiredViewAsType(source, R.id.worker_project_quote_workequnity_cut_btn, "field 'workerProjectQuoteWorkequnityCutBtn'", Button.class);
    target.workerProjectQuoteWorkequnityQunityEdt = Utils.findRequiredViewAsType(source, R.id.worker_project_quote_workequnity_qunity_edt, "field 'workerProjectQuoteWorkequnityQunityEdt'", EditText.class);
    target.workerProjectQuoteWorkequnityAddBtn = Utils.findRequiredViewAsType(source, R.id.worker_project_quote_workequnity_add_btn, "field 'workerProjectQuoteWorkequnityAddBtn'", Button.class);
    target.workerProjectQuotePriceTv = Utils.findRequiredViewAsType(source, R.id.worker_project_quote_price_tv, "field 'workerProjectQuotePriceTv'", TextView.class);
    target.workerProjectQuoteSaveBtn = Utils.findRequiredViewAsType(source, R.id.worker_project_quote_save_btn, "field 'workerProjectQuoteSaveBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkerProjectQuoteActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, because the first call already
    // dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field releases the views while the activity object may still be alive,
    // so any later use of these fields in the activity would hit null.
    target.titleBackImgLayout = null;
    target.titleLayoutTv = null;
    target.titleRightLayoutTv = null;
    target.toolbar = null;
    target.workerProjectQuoteImg = null;
    target.workerProjectGoodsNameTv = null;
    target.workerProjectGoodsUnitnameTv = null;
    target.workerProjectQuoteDailypriceCutBtn = null;
    target.workerProjectQuoteDailypricePriceEdt = null;
    target.workerProjectQuoteDailypriceAddBtn = null;
    target.workerProjectQuoteWorkequnityCutBtn = null;
    target.workerProjectQuoteWorkequnityQunityEdt = null;
    target.workerProjectQuoteWorkequnityAddBtn = null;
    target.workerProjectQuotePriceTv = null;
    target.workerProjectQuoteSaveBtn = null;
  }
}
