/*
 * Looks up each annotated view of MyAttentionActivity in the given root, stores it in the matching
 * field, and fails if a view is missing or has the wrong type. unbind later clears those fields.
 * ButterKnife.bind in onCreate reaches this constructor.
 */
package com.melvirex.littlebearqueryplatformproject.activity.personal_center;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.melvirex.littlebearqueryplatformproject.R;

public class MyAttentionActivity_ViewBinding implements Unbinder {
  private MyAttentionActivity target;

  @UiThread
  public MyAttentionActivity_ViewBinding(MyAttentionActivity target, View source) {
    this.target = target;

    // Each lookup names its field in the message, so a missing id in the layout reports which
    // binding failed.
    target.titleBackImgLayout = Utils.findRequiredViewAsType(source, R.id.title_back_img_layout, "field 'titleBackImgLayout'", LinearLayout.class);
    target.titleLayoutTv = Utils.findRequiredViewAsType(source, R.id.title_layout_tv, "field 'titleLayoutTv'", TextView.class);
    target.titleRightLayoutTv = Utils.findRequiredViewAsType(source, R.id.title_right_layout_tv, "field 'titleRightLayoutTv'", Button.class);
    target.designerRb = Utils.findRequiredViewAsType(source, R.id.designer_rb, "field 'designerRb'", RadioButton.class);
    target.workerRb = Utils.findRequiredViewAsType(source, R.id.worker_rb, "field 'workerRb'", RadioButton.class);
    target.selectRoleGroup = Utils.findRequiredViewAsType(source, R.id.select_role_group, "field 'selectRoleGroup'", RadioGroup.class);
    target.attentionListLv = Utils.findRequiredViewAsType(source, R.id.attention_list_lv, "field 'attentionListLv'", PullToRefreshListView.class);
    target.myAttentionDeleteLayout = Utils.findRequiredViewAsType(source, R.id.my_attention_delete_layout, "field 'myAttentionDeleteLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAttentionActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbinding, the activity no longer holds references to these views.
    target.titleBackImgLayout = null;
    target.titleLayoutTv = null;
    target.titleRightLayoutTv = null;
    target.designerRb = null;
    target.workerRb = null;
    target.selectRoleGroup = null;
    target.attentionListLv = null;
    target.myAttentionDeleteLayout = null;
  }
}
