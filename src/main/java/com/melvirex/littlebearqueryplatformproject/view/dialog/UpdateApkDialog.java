/*
 * Shows a centered confirmation dialog that cannot be cancelled, with a title, an optional message
 * and two buttons supplied by the caller. The constructor only stores these; onCreate sets up the
 * window, inflates and binds the layout, then fills the texts and attaches the one shared listener
 * to both buttons.
 */
package com.melvirex.littlebearqueryplatformproject.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvirex.littlebearqueryplatformproject.R;

public class UpdateApkDialog extends Dialog {
    @BindView(R.id.dialog_text)
    TextView dialogText;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.dialog_cancel)
    Button dialogCancel;
    @BindView(R.id.dialog_ok)
    Button dialogOk;
    /**
     * Both buttons use this listener, so it tells them apart by view id; nothing in the dialog
     * dismisses itself, which is left to this listener.
     */
    View.OnClickListener clickListener;
    Activity activity;
    String title;
    String message;


    public UpdateApkDialog(Activity mActivity, View.OnClickListener onClickListener, String dialogTitle, String messageStr) {
        super(mActivity);
        this.activity = mActivity;
        this.clickListener = onClickListener;
        title = dialogTitle;
        message = messageStr;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before setContentView, since Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window mWindow = getWindow();
        mWindow.setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_update_apk_layout);
        // Binding has to follow setContentView, or the ids would not yet exist in the window.
        ButterKnife.bind(this);

        //获取屏幕的宽
        WindowManager manager = activity.getWindowManager();
        int width = manager.getDefaultDisplay().getWidth();
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        mWindow.setGravity(Gravity.CENTER);
        float dialog_widtn = 0.7916667f;
        // Takes a fixed fraction of the screen width and wraps the height, e.g. a 1080 px screen
        // gives (int)(1080 × 0.7916667) = 855 px.
        mWindow.setLayout((int) (width * dialog_widtn), LinearLayout.LayoutParams.WRAP_CONTENT);
        showTexts();
        setClickListeners();

    }

    private void showTexts() {
        dialogText.setText(title);
        // A null message hides the message view entirely instead of leaving an empty line.
        if ( message!= null) {
            tvMessage.setVisibility(View.VISIBLE);
            tvMessage.setText(message);
        } else
            tvMessage.setVisibility(View.GONE);
    }

    private void setClickListeners() {
        dialogCancel.setOnClickListener(clickListener);
        dialogOk.setOnClickListener(clickListener);
    }


}
