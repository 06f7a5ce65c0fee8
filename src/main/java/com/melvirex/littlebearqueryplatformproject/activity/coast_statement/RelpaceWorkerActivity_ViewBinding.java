/*
 * Wires the views of RelpaceWorkerActivity's layout into that activity's fields, and later clears
 * them. The constructor looks up each id under the given source view and assigns the view to the
 * matching field. Through ButterKnife's Utils, a lookup fails if a required view is missing or has
 * another type. unbind nulls the same fields and may run once per binding, so the layout ids and
 * field types here must change together with the layout file.
 */
package com.melvirex.littlebearqueryplatformproject.activity.coast_statement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.melvirex.littlebearqueryplatformproject.R;

public class RelpaceWorkerActivity_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind and null afterwards, which is how unbind detects a second
   * call.
   */
  private RelpaceWorkerActivity target;

  @UiThread
  public RelpaceWorkerActivity_ViewBinding(RelpaceWorkerActivity target, View source) {
    this.target = target;

    target.titleBackImgLayout = Utils.findRequiredViewAsType(source, R.id.title_back_img_layout, "field 'titleBackImgLayout'", LinearLayout.class);
    target.titleLayoutTv = Utils.findRequiredViewAsType(source, R.id.title_layout_tv, "field 'titleLayoutTv'", TextView.class);
    target.titleRightImgOne = Utils.findRequiredViewAsType(source, R.id.title_right_img_one, "field 'titleRightImgOne'", ImageView.class);
    target.titleRightImgTwo = Utils.findRequiredViewAsType(source, R.id.title_right_img_two, "field 'titleRightImgTwo'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
    target.replaceDesignerPriceTv = Utils.findRequiredViewAsType(source, R.id.replace_designer_price_tv, "field 'replaceDesignerPriceTv'", TextView.class);
    target.replaceDesignerPriceImg = Utils.findRequiredViewAsType(source, R.id.replace_designer_price_img, "field 'replaceDesignerPriceImg'", ImageView.class);
    target.replaceDesignerPriceLl = Utils.findRequiredViewAsType(source, R.id.replace_designer_price_ll, "field 'replaceDesignerPriceLl'", LinearLayout.class);
    target.replaceDesignerSearchLayout = Utils.findRequiredViewAsType(source, R.id.replace_designer_search_layout, "field 'replaceDesignerSearchLayout'", LinearLayout.class);
    // The list field is bound to the designer_list_lv id, so the layout must keep that id even
    // though the field name differs.
    target.workerListLv = Utils.findRequiredViewAsType(source, R.id.designer_list_lv, "field 'workerListLv'", PullToRefreshListView.class);
    target.relpaceDesignerMainLayout = Utils.findRequiredViewAsType(source, R.id.relpace_designer_main_layout, "field 'relpaceDesignerMainLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RelpaceWorkerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind hits the check above and throws instead of
    // nulling an already released activity again.
    this.target = null;

    target.titleBackImgLayout = null;
    target.titleLayoutTv = null;
    target.titleRightImgOne = null;
    target.titleRightImgTwo = null;
    target.toolbar = null;
    target.replaceDesignerPriceTv = null;
    target.replaceDesignerPriceImg = null;
    target.replaceDesignerPriceLl = null;
    target.replaceDesignerSearchLayout = null;
    target.workerListLv = null;
    target.relpaceDesignerMainLayout = null;
  }
}
