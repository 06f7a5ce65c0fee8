/*
 * Attaches the home screen's views to the matching fields of a MainActivity by resource id, and
 * later sets them back to null. The constructor fills the fields that MainActivity uses once
 * ButterKnife.bind runs in its onCreate, and unbind() releases them. Calling unbind() a second
 * time throws IllegalStateException.
 */
package com.melvirex.littlebearqueryplatformproject.activity.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvirex.littlebearqueryplatformproject.R;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. It is null once unbind() has run, which is what the repeat-call
     * check tests.
     */
    private MainActivity target;

    /**
     * Must run on the UI thread. Each lookup throws IllegalStateException if source has no view
     * with that id or the view is the wrong class, so the layout passed in must contain all
     * thirteen views with these types.
     */
    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.personalImg = Utils.findRequiredViewAsType(source, R.id.personal_img, "field 'personalImg'", ImageView.class);
        target.areaEdt = Utils.findRequiredViewAsType(source, R.id.area_edt, "field 'areaEdt'", EditText.class);
        target.newHouseRb = Utils.findRequiredViewAsType(source, R.id.new_house_rb, "field 'newHouseRb'", RadioButton.class);
        target.oldHouseRb = Utils.findRequiredViewAsType(source, R.id.old_house_rb, "field 'oldHouseRb'", RadioButton.class);
        target.houseTypeRb = Utils.findRequiredViewAsType(source, R.id.house_type_rb, "field 'houseTypeRb'", RadioGroup.class);
        target.floorEdt = Utils.findRequiredViewAsType(source, R.id.floor_edt, "field 'floorEdt'", EditText.class);
        target.elevatorRb = Utils.findRequiredViewAsType(source, R.id.elevator_rb, "field 'elevatorRb'", RadioButton.class);
        target.laddersRb = Utils.findRequiredViewAsType(source, R.id.ladders_rb, "field 'laddersRb'", RadioButton.class);
        target.floorTypeRg = Utils.findRequiredViewAsType(source, R.id.floor_type_rg, "field 'floorTypeRg'", RadioGroup.class);
        target.houseTypeBtn = Utils.findRequiredViewAsType(source, R.id.house_type_btn, "field 'houseTypeBtn'", FrameLayout.class);
        target.quaryBtn = Utils.findRequiredViewAsType(source, R.id.quary_btn, "field 'quaryBtn'", Button.class);
        target.houseTypeTv = Utils.findRequiredViewAsType(source, R.id.house_type_tv, "field 'houseTypeTv'", TextView.class);
        target.QrCode = Utils.findRequiredViewAsType(source, R.id.qr_code_img, "field 'QrCode'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing the target before nulling the fields makes a repeated call fail at the null
        // check rather than touch the activity again.
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.personalImg = null;
        target.areaEdt = null;
        target.newHouseRb = null;
        target.oldHouseRb = null;
        target.houseTypeRb = null;
        target.floorEdt = null;
        target.elevatorRb = null;
        target.laddersRb = null;
        target.floorTypeRg = null;
        target.houseTypeBtn = null;
        target.quaryBtn = null;
        target.houseTypeTv = null;
        target.QrCode = null;
    }
}
