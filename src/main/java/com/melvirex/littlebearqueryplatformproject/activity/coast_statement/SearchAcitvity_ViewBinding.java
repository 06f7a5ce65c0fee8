/*
 * Binds SearchAcitvity's four views by id when the activity calls ButterKnife.bind, and clears
 * them on unbind. A lookup fails if its id is missing from the inflated layout or is not of the
 * stated type. Unbind may be called once, because the target is nulled on the first call and a
 * second call throws.
 */
package com.melvirex.littlebearqueryplatformproject.activity.coast_statement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvirex.littlebearqueryplatformproject.R;

public class SearchAcitvity_ViewBinding implements Unbinder {
  private SearchAcitvity target;

  @UiThread
  public SearchAcitvity_ViewBinding(SearchAcitvity target, View source) {
    this.target = target;

    // The edit box and button bound here are read by SearchAcitvity's handlers, so these ids must
    // exist in the layout that activity sets.
    target.replaceDesignerSearchEdit = Utils.findRequiredViewAsType(source, R.id.replace_designer_search_edit, "field 'replaceDesignerSearchEdit'", EditText.class);
    target.replaceDesignerSearchBtn = Utils.findRequiredViewAsType(source, R.id.replace_designer_search_btn, "field 'replaceDesignerSearchBtn'", LinearLayout.class);
    target.searchBlankLayout = Utils.findRequiredViewAsType(source, R.id.search_blank_layout, "field 'searchBlankLayout'", LinearLayout.class);
    target.searchText = Utils.findRequiredViewAsType(source, R.id.search_text, "field 'searchText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAcitvity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.replaceDesignerSearchEdit = null;
    target.replaceDesignerSearchBtn = null;
    target.searchBlankLayout = null;
    target.searchText = null;
  }
}
