/*
 * Shows a bottom-sliding menu of actions on a chat message. Resend, copy and withdraw each show
 * only when their flag is set; "more" and delete keep the visibility set in the layout. Every
 * button reports to one caller listener, which must tell them apart by view id. Any touch that no
 * button consumes closes the dialog.
 */
package com.melvirex.littlebearqueryplatformproject.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import com.melvirex.littlebearqueryplatformproject.R;

public class ChatMoreDialog extends Dialog {
    private boolean isResend;
    private boolean isCopy;
    private boolean isWithdraw;
    private Button resendOtherBtn;
    private Button moreBtn;
    private Button copyBtn;
    private Button withdrawBtn;
    private Button deleteBtn;
    private View rootView;
    private Context context;
    /**
     * Shared by all five buttons. The dialog never dismisses itself after a button click.
     */
    private View.OnClickListener itemsOnClick;

    /**
     * Flags are only stored here; they take effect in onCreate once the views exist.
     */
    public ChatMoreDialog(Context context, boolean isResend, boolean isCopy, boolean isWithdraw, View.OnClickListener itemsOnClick) {
        super(context);
        this.context = context;
        this.isResend = isResend;
        this.isCopy = isCopy;
        this.isWithdraw = isWithdraw;
        this.itemsOnClick = itemsOnClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The context must be an Activity; the cast throws otherwise.
        rootView = ((Activity) context).getLayoutInflater().inflate(
                R.layout.popup_window_more_layout, null);
        rootView.setAnimation(AnimationUtils.loadAnimation(context, R.anim.push_bottom_in));
        this.setContentView(rootView);
        this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Views are looked up through the dialog's own findViewById, which works only after
        // setContentView. Visibility is therefore set after this call.
        initViews();
        resendOtherBtn.setVisibility(isResend ? View.VISIBLE : View.GONE);
        copyBtn.setVisibility(isCopy ? View.VISIBLE : View.GONE);
        withdrawBtn.setVisibility(isWithdraw ? View.VISIBLE : View.GONE);
        bindListeners();
    }

    private void initViews() {
        resendOtherBtn = (Button) findViewById(R.id.btn_resend_other);
        moreBtn = (Button) findViewById(R.id.btn_more);
        withdrawBtn = (Button) findViewById(R.id.btn_withdraw);
        copyBtn = (Button) findViewById(R.id.btn_copy);
        deleteBtn = (Button) findViewById(R.id.btn_delete);
    }

    private void bindListeners() {
        resendOtherBtn.setOnClickListener(itemsOnClick);
        moreBtn.setOnClickListener(itemsOnClick);
        withdrawBtn.setOnClickListener(itemsOnClick);
        copyBtn.setOnClickListener(itemsOnClick);
        deleteBtn.setOnClickListener(itemsOnClick);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        this.dismiss();
        return super.onTouchEvent(event);
    }
}
