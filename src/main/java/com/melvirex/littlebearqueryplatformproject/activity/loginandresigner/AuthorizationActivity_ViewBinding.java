/*
 * Attaches AuthorizationActivity's view fields to views found under a given root and later
 * detaches them. The constructor looks up each id and casts it to the field's declared type.
 * unbind sets each of those same eight fields to null and drops the reference to the activity. An
 * instance can be unbound once; a second call throws.
 */
package com.melvirex.littlebearqueryplatformproject.activity.loginandresigner;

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

public class AuthorizationActivity_ViewBinding implements Unbinder {
    private AuthorizationActivity target;

    /**
     * findRequiredViewAsType throws when the id is not found under source or when the view is not
     * of the requested class. The quoted string names the field in that error message.
     */
    @UiThread public AuthorizationActivity_ViewBinding(AuthorizationActivity target, View source) {
        this.target = target;

        target.authorizationUsernameEdt = Utils.findRequiredViewAsType(source, R.id.authorization_username_edt, "field 'authorizationUsernameEdt'", EditText.class);
        target.authorizationPhoneNumEdt = Utils.findRequiredViewAsType(source, R.id.authorization_phonenum_edt, "field 'authorizationPhoneNumEdt'", EditText.class);
        target.authorizationPwdEdt = Utils.findRequiredViewAsType(source, R.id.authorization_pwd_edt, "field 'authorizationPwdEdt'", EditText.class);
        target.authorizationBtn = Utils.findRequiredViewAsType(source, R.id.authorization_btn, "field 'authorizationBtn'", Button.class);
        target.authorizationAuthcodeEt = Utils.findRequiredViewAsType(source, R.id.authorization_authcode_et, "field 'authorizationAuthcodeEt'", EditText.class);
        target.getAuthcodeBtn = Utils.findRequiredViewAsType(source, R.id.get_authcode_btn, "field 'getAuthcodeBtn'", Button.class);
        target.progressWheelLl = Utils.findRequiredViewAsType(source, R.id.progress_wheel_ll, "field 'progressWheelLl'", LinearLayout.class);
        target.tvCallUs = Utils.findRequiredViewAsType(source, R.id.tv_call_us, "field 'tvCallUs'", TextView.class);
    }

    @Override
    @CallSuper public void unbind() {
        AuthorizationActivity target = this.target;
        // target is cleared before the fields, so a repeated unbind finds it null and throws
        // instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point each bound field in the activity is null, so any code in the activity
        // that touches them after unbind would fail.
        target.authorizationUsernameEdt = null;
        target.authorizationPhoneNumEdt = null;
        target.authorizationPwdEdt = null;
        target.authorizationBtn = null;
        target.authorizationAuthcodeEt = null;
        target.getAuthcodeBtn = null;
        target.progressWheelLl = null;
        target.tvCallUs = null;
    }
}
