/*
 * Connects QuaryDefeatActivity's annotated view fields to views under a given root view and later
 * releases them. The constructor looks up each id and casts the view to the field's type, and
 * unbind clears the same seven fields. One instance serves one binding, and unbind may run only
 * once.
 */
package com.melvirex.littlebearqueryplatformproject.activity.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.view.ListViewForScrollView;

public class QuaryDefeatActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which sets it to null as a marker that the bindings are gone.
   */
  private QuaryDefeatActivity target;

  @UiThread
  public QuaryDefeatActivity_ViewBinding(QuaryDefeatActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing under source or the view has
    // another type, so the layout must contain all seven ids.
    target.titleBackImgLayout = Utils.findRequiredViewAsType(source, R.id.title_back_img_layout, "field 'titleBackImgLayout'", LinearLayout.class);
    target.titleLayoutTv = Utils.findRequiredViewAsType(source, R.id.title_layout_tv, "field 'titleLayoutTv'", TextView.class);
    target.titleLeftImgOne = Utils.findRequiredViewAsType(source, R.id.title_right_img_one, "field 'titleLeftImgOne'", ImageView.class);
    target.titleLeftImgTwo = Utils.findRequiredViewAsType(source, R.id.title_right_img_two, "field 'titleLeftImgTwo'", ImageView.class);
    target.houseAreaNumberTv = Utils.findRequiredViewAsType(source, R.id.house_area_number_tv, "field 'houseAreaNumberTv'", TextView.class);
    target.houseTypeRecommendList = Utils.findRequiredViewAsType(source, R.id.house_type_recommend_list, "field 'houseTypeRecommendList'", ListViewForScrollView.class);
    target.returenHomepageBtn = Utils.findRequiredViewAsType(source, R.id.returen_homepage_btn, "field 'returenHomepageBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuaryDefeatActivity target = this.target;
    // A second unbind call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.titleBackImgLayout = null;
    target.titleLayoutTv = null;
    target.titleLeftImgOne = null;
    target.titleLeftImgTwo = null;
    target.houseAreaNumberTv = null;
    target.houseTypeRecommendList = null;
    target.returenHomepageBtn = null;
  }
}
