/*
 * Shows a centered dialog whose text is the string passed in, with Cancel and OK buttons that both
 * call the caller's click listener. The three views are filled by InviteCodeDialog_ViewBinding
 * when onCreate binds the dialog. Back and outside touches cannot cancel it.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvirex.littlebearqueryplatformproject.R;

public class InviteCodeDialog extends Dialog {


    @BindView(R.id.dialog_text)
    TextView dialogText;
    @BindView(R.id.dialog_cancel)
    Button dialogCancel;
    @BindView(R.id.dialog_ok)
    Button dialogOk;

    View.OnClickListener clickListener;
    String title;
    Activity activity;

    public InviteCodeDialog(Activity mActivity, View.OnClickListener onClickListener, String dialogTitle) {
        super(mActivity);
        activity = mActivity;
        this.clickListener = onClickListener;
        this.title = dialogTitle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window mWindow = getWindow();
        mWindow.setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_invite_code_layout);
        // bind must follow setContentView, since the views it looks up exist only once the layout
        // is set.
        ButterKnife.bind(this);
        WindowManager manager = activity.getWindowManager();
        int width = manager.getDefaultDisplay().getWidth();
        setCanceledOnTouchOutside(false);
        // With both cancel paths off, closing the dialog is left to code such as the caller's
        // listener.
        setCancelable(false);
        mWindow.setGravity(Gravity.CENTER);
        // The width is a fixed fraction of the screen width; a 1000 px screen gives (int) 791.67 =
        // 791 px.
        int dialog_widtn = (int) (width * 0.79166667f);
        mWindow.setLayout(dialog_widtn, WindowManager.LayoutParams.WRAP_CONTENT);

        bindTitle();

        bindClickListeners();

    }

    private void bindTitle() {
        dialogText.setText(title);
    }

    private void bindClickListeners() {
        // Both buttons share one listener, which can tell them apart by the clicked view's id.
        dialogCancel.setOnClickListener(clickListener);
        dialogOk.setOnClickListener(clickListener);
    }
}
