/*
 * Shows a full-width dialog that slides in from the bottom, holding a CityPicker with OK and
 * Cancel buttons. OK reads the picker's city code string and posts it to the caller's Handler in a
 * message with what 3, together with the mark given to the constructor, then dismisses. Cancel
 * only dismisses and sends nothing.
 */
package com.melvirex.littlebearqueryplatformproject.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.view.citypicker.CityPicker;

public class EditUserAddressDialog extends Dialog {
    Context context;
    View contentView;
    public CityPicker cityPicker;
    private Button okButton;		//确定按钮
    private Button cancelButton;		//取消按钮
    private Handler handler;
    /**
     * Sent back unchanged in each OK message, so one handler can tell apart dialogs opened with
     * different marks.
     */
    private int mark;

    public EditUserAddressDialog(Context context, Handler mHandler, int mark) {
        super(context);
        this.context = context;
        this.handler = mHandler;
        this.mark = mark;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        contentView = ((Activity) context).getLayoutInflater().inflate(R.layout.popup_bottom_layout_edit_user_address, null);
        contentView.setAnimation(AnimationUtils.loadAnimation(context, R.anim.push_bottom_in));
        this.setContentView(contentView);
        this.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        // initViews must run before setListeners, which uses the buttons and the picker that it
        // looks up.
        initViews();
        setListeners();
    }

    private void setListeners() {
        okButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The receiving handler gets the code under the key "user_pressent_address" and
                // the mark under "mark"; these keys must match what that handler reads.
                Message message = new Message();
                message.what = 3;
                Bundle bundle = new Bundle();
                bundle.putString("user_pressent_address", cityPicker.getCity_code_string());
                bundle.putInt("mark",mark);
                message.setData(bundle);
                handler.sendMessage(message);
                dismiss();

            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cancel posts nothing, so the handler hears from this dialog only when OK is
                // pressed.
                dismiss();
            }
        });
    }

    private void initViews() {
        cityPicker = (CityPicker) findViewById(R.id.citypicker);
        okButton = (Button) findViewById(R.id.address_btn_ok);
        cancelButton = (Button) findViewById(R.id.address_btn_cancle);
    }

}
