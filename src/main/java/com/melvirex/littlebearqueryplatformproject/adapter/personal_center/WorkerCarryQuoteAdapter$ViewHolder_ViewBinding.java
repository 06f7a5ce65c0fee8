/*
 * Fills the view fields of a WorkerCarryQuoteAdapter.ViewHolder from an inflated list-item view
 * and later clears them again, in the form Butter Knife expects of an Unbinder. The constructor
 * looks up two TextViews and twelve EditTexts by resource id and stores each one on the holder.
 * unbind sets every one of those fields back to null. The two steps pair up: a binding is made
 * once for a holder and may be unbound only once, because the stored holder reference is what
 * unbind checks and clears.
 */
package com.melvirex.littlebearqueryplatformproject.adapter.personal_center;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvirex.littlebearqueryplatformproject.R;

public class WorkerCarryQuoteAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. The constructor sets it and unbind clears it to null, which is how a
   * repeated unbind is detected.
   */
  private WorkerCarryQuoteAdapter.ViewHolder viewHolder;

  /**
   * Runs on the UI thread after the item layout has been inflated into source. Each lookup throws,
   * naming the quoted field, if source has no view with that id or the view is not of the given
   * class. So a layout change that drops or retypes one of these views fails here, not later when
   * the field is used.
   */
  @UiThread
  public WorkerCarryQuoteAdapter$ViewHolder_ViewBinding(WorkerCarryQuoteAdapter.ViewHolder target,
      View source) {
    this.viewHolder = target;

    // The quoted string only describes the field in that error message; it has no effect on which
    // view is found.
    target.workerCarryQuoteListitemTitleDescTv = Utils.findRequiredViewAsType(source, R.id.worker_carry_quote_listitem_title_desc_tv, "field 'workerCarryQuoteListitemTitleDescTv'", TextView.class);
    target.workerCarryQuoteListitemTitlePriceUnitDescTv = Utils.findRequiredViewAsType(source, R.id.worker_carry_quote_listitem_title_price_unit_desc_tv, "field 'workerCarryQuoteListitemTitlePriceUnitDescTv'", TextView.class);
    target.carryQuoteListitemStartDistanceEdt = Utils.findRequiredViewAsType(source, R.id.carry_quote_listitem_startDistance_edt, "field 'carryQuoteListitemStartDistanceEdt'", EditText.class);
    target.carryQuoteListitemStartPriceEdt = Utils.findRequiredViewAsType(source, R.id.carry_quote_listitem_startPrice_edt, "field 'carryQuoteListitemStartPriceEdt'", EditText.class);
    target.carryQuoteListitemStageDistanceEdt = Utils.findRequiredViewAsType(source, R.id.carry_quote_listitem_stageDistance_edt, "field 'carryQuoteListitemStageDistanceEdt'", EditText.class);
    target.carryQuoteListitemStagePriceEdt = Utils.findRequiredViewAsType(source, R.id.carry_quote_listitem_stagePrice_edt, "field 'carryQuoteListitemStagePriceEdt'", EditText.class);
    target.carryQuoteListitemElevatorCountEdt = Utils.findRequiredViewAsType(source, R.id.carry_quote_listitem_elevatorCount_edt, "field 'carryQuoteListitemElevatorCountEdt'", EditText.class);
    target.carryQuoteListitemElevatorPriceEdt = Utils.findRequiredViewAsType(source, R.id.carry_quote_listitem_elevatorPrice_edt, "field 'carryQuoteListitemElevatorPriceEdt'", EditText.class);
    target.carryQuoteListitemStairsCountEdt = Utils.findRequiredViewAsType(source, R.id.carry_quote_listitem_stairsCount_edt, "field 'carryQuoteListitemStairsCountEdt'", EditText.class);
    target.carryQuoteListitemStairsPriceEdt = Utils.findRequiredViewAsType(source, R.id.carry_quote_listitem_stairsPrice_edt, "field 'carryQuoteListitemStairsPriceEdt'", EditText.class);
    target.carryQuoteListitemElevatorIncrCountEdt = Utils.findRequiredViewAsType(source, R.id.carry_quote_listitem_elevatorIncrCount_edt, "field 'carryQuoteListitemElevatorIncrCountEdt'", EditText.class);
    target.carryQuoteListitemElevatorIncrPriceEdt = Utils.findRequiredViewAsType(source, R.id.carry_quote_listitem_elevatorIncrPrice_edt, "field 'carryQuoteListitemElevatorIncrPriceEdt'", EditText.class);
    target.carryQuoteListitemStairsIncrCountEdt = Utils.findRequiredViewAsType(source, R.id.carry_quote_listitem_stairsIncrCount_edt, "field 'carryQuoteListitemStairsIncrCountEdt'", EditText.class);
    target.carryQuoteListitemStairsIncrPriceEdt = Utils.findRequiredViewAsType(source, R.id.carry_quote_listitem_stairsIncrPrice_edt, "field 'carryQuoteListitemStairsIncrPriceEdt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkerCarryQuoteAdapter.ViewHolder target = this.viewHolder;
    // Because viewHolder is nulled before the fields are cleared, a second call reaches this check
    // and throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.viewHolder = null;

    // After this, the holder no longer refers to the row's views, and any code that reads these
    // fields gets null.
    target.workerCarryQuoteListitemTitleDescTv = null;
    target.workerCarryQuoteListitemTitlePriceUnitDescTv = null;
    target.carryQuoteListitemStartDistanceEdt = null;
    target.carryQuoteListitemStartPriceEdt = null;
    target.carryQuoteListitemStageDistanceEdt = null;
    target.carryQuoteListitemStagePriceEdt = null;
    target.carryQuoteListitemElevatorCountEdt = null;
    target.carryQuoteListitemElevatorPriceEdt = null;
    target.carryQuoteListitemStairsCountEdt = null;
    target.carryQuoteListitemStairsPriceEdt = null;
    target.carryQuoteListitemElevatorIncrCountEdt = null;
    target.carryQuoteListitemElevatorIncrPriceEdt = null;
    target.carryQuoteListitemStairsIncrCountEdt = null;
    target.carryQuoteListitemStairsIncrPriceEdt = null;
  }
}
