/*
 * Connects the seven view fields of SuggestionActivity to their widgets and clears them again.
 * Each lookup matches one @BindView id and type in that activity, so the two must change together.
 * unbind can succeed only once.
 */
package com.melvirex.littlebearqueryplatformproject.activity.personal_center;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvirex.littlebearqueryplatformproject.R;

public class SuggestionActivity_ViewBinding implements Unbinder {
  private SuggestionActivity target;

  /**
   * source must contain every id below. A missing view or wrong class makes findRequiredViewAsType
   * throw, and earlier fields stay assigned.
   */
  @UiThread
  public SuggestionActivity_ViewBinding(SuggestionActivity target, View source) {
    this.target = target;

    target.titleBackImgLayout = Utils.findRequiredViewAsType(source, R.id.title_back_img_layout, "field 'titleBackImgLayout'", LinearLayout.class);
    target.titleLayoutTv = Utils.findRequiredViewAsType(source, R.id.title_layout_tv, "field 'titleLayoutTv'", TextView.class);
    // Looked up as a Button, matching the declared type of titleRightLayoutTv in the activity.
    target.titleRightLayoutTv = Utils.findRequiredViewAsType(source, R.id.title_right_layout_tv, "field 'titleRightLayoutTv'", Button.class);
    target.suggestionStyleBtn = Utils.findRequiredViewAsType(source, R.id.suggestion_style_btn, "field 'suggestionStyleBtn'", Button.class);
    target.suggestionContentMsgEdt = Utils.findRequiredViewAsType(source, R.id.suggestion_content_msg_edt, "field 'suggestionContentMsgEdt'", EditText.class);
    target.suggestionContactWayEdt = Utils.findRequiredViewAsType(source, R.id.suggestion_contact_way_edt, "field 'suggestionContactWayEdt'", EditText.class);
    target.suggestionSubmitBtn = Utils.findRequiredViewAsType(source, R.id.suggestion_submit_btn, "field 'suggestionSubmitBtn'", Button.class);
  }

  /**
   * The target is copied into a local before being cleared, and a second call throws
   * IllegalStateException. Subclasses that override this must call it.
   */
  @Override
  @CallSuper
  public void unbind() {
    SuggestionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Any later access to these fields from the activity's listeners returns null.
    target.titleBackImgLayout = null;
    target.titleLayoutTv = null;
    target.titleRightLayoutTv = null;
    target.suggestionStyleBtn = null;
    target.suggestionContentMsgEdt = null;
    target.suggestionContactWayEdt = null;
    target.suggestionSubmitBtn = null;
  }
}
