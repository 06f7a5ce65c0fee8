/*
 * Connects LoginActivity's view fields to the views of an inflated hierarchy and later detaches
 * them. The constructor looks up each id under the given source view and writes the typed view
 * straight into the activity's package-visible field. unbind clears the stored activity reference
 * first and then sets every one of those fields back to null. Because the reference is gone after
 * the first call, a second unbind throws instead of clearing anything.
 */
package com.melvirex.littlebearqueryplatformproject.activity.loginandresigner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvirex.littlebearqueryplatformproject.R;

//LoginActivity的控件绑定
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only between construction and unbind. A null value marks the binding as
   * already cleared.
   */
  private LoginActivity boundActivity;

  /**
   * findRequiredViewAsType throws, naming the field, when an id is absent from source or the view
   * found is of another class. A layout without any one of these seventeen ids therefore fails
   * here rather than leaving a null field.
   */
  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    boundActivity = target;
    target.loginUsernameEdt = Utils.findRequiredViewAsType(source, R.id.login_username_edt, "field 'loginUsernameEdt'", EditText.class);
    target.loginPwdEdt = Utils.findRequiredViewAsType(source, R.id.login_pwd_edt, "field 'loginPwdEdt'", EditText.class);
    target.loginBtn = Utils.findRequiredViewAsType(source, R.id.login_btn, "field 'loginBtn'", Button.class);
    target.loginResignFasetBtn = Utils.findRequiredViewAsType(source, R.id.login_resign_faset_btn, "field 'loginResignFasetBtn'", TextView.class);
    target.imgLoginWechat = Utils.findRequiredViewAsType(source, R.id.img_login_wechat, "field 'imgLoginWechat'", ImageView.class);
    target.imgLoginQQ = Utils.findRequiredViewAsType(source, R.id.img_login_qq, "field 'imgLoginQQ'", ImageView.class);
    target.imgLoginSina = Utils.findRequiredViewAsType(source, R.id.img_login_sina, "field 'imgLoginSina'", ImageView.class);
    target.loginForgetPasswdTv = Utils.findRequiredViewAsType(source, R.id.login_forget_passwd_tv, "field 'loginForgetPasswdTv'", TextView.class);
    target.loginHelpCenterTv = Utils.findRequiredViewAsType(source, R.id.login_help_center_tv, "field 'loginHelpCenterTv'", TextView.class);
    target.progressWheelLl = Utils.findRequiredViewAsType(source, R.id.progress_wheel_ll, "field 'progressWheelLl'", LinearLayout.class);
    target.tvCallUs = Utils.findRequiredViewAsType(source, R.id.tv_call_us, "field 'tvCallUs'", TextView.class);
    target.loginVisitorsEntranceTv = Utils.findRequiredViewAsType(source, R.id.login_visitors_entrance_tv, "field 'loginVisitorsEntranceTv'", TextView.class);
    target.type0 = Utils.findRequiredViewAsType(source, R.id.type0, "field 'type0'", TextView.class);
    target.type1 = Utils.findRequiredViewAsType(source, R.id.type1, "field 'type1'", TextView.class);
    target.type2 = Utils.findRequiredViewAsType(source, R.id.type2, "field 'type2'", TextView.class);
    target.tvShowLearn = Utils.findRequiredViewAsType(source, R.id.tv_show_learn, "field 'tvShowLearn'", TextView.class);
    target.llShowDev = Utils.findRequiredViewAsType(source, R.id.ll_show_dev, "field 'llShowDev'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The guard makes unbind single-use: the reference is read, checked and nulled before any view
    // field is touched.
    LoginActivity target = boundActivity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    boundActivity = null;

    // After these assignments, any code in LoginActivity that still touches a view, such as
    // onClick or restoreViewState, would meet null fields.
    target.loginUsernameEdt = null;
    target.loginPwdEdt = null;
    target.loginBtn = null;
    target.loginResignFasetBtn = null;
    target.imgLoginWechat = null;
    target.imgLoginQQ = null;
    target.imgLoginSina = null;
    target.loginForgetPasswdTv = null;
    target.loginHelpCenterTv = null;
    target.progressWheelLl = null;
    target.tvCallUs = null;
    target.loginVisitorsEntranceTv = null;
    target.type0 = null;
    target.type1 = null;
    target.type2 = null;
    target.tvShowLearn = null;
    target.llShowDev = null;
  }
}
