/*
 * Shows a full-width dialog with take-photo, pick-photo and cancel buttons. onCreate inflates the
 * layout with the Activity's inflater, then findButtons and bindActions run in that order, because
 * the actions need the buttons. Cancel dismisses the dialog itself. The two photo buttons share
 * the caller's listener, which must tell them apart by view id and dismiss the dialog if it wants
 * it closed. A touch that reaches the dialog outside the buttons also dismisses it.
 */
package com.melvirex.littlebearqueryplatformproject.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import com.melvirex.littlebearqueryplatformproject.R;

public class SelectPicDialog extends Dialog {

    Context context;
    View contentView;
    private Button takePhotoButton;
    private Button pickPhotoButton;
    private Button cancelButton;
    View.OnClickListener itemsClickListener;

    public SelectPicDialog( Context context, final View.OnClickListener itemsOnClick) {
        super(context);
        this.context = context;
        itemsClickListener = itemsOnClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        contentView = ((Activity)context).getLayoutInflater().inflate(R.layout.popup_window_bottom_layout, null);
        // The push_bottom_in animation is attached to the root view before it is set as the
        // content.
        contentView.setAnimation(AnimationUtils.loadAnimation(context, R.anim.push_bottom_in));
        setContentView(contentView);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
        findButtons();
        bindActions();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Runs for touches that no button consumed, so such a touch always closes the dialog.
        dismiss();
        return super.onTouchEvent(event);
    }

    private void bindActions() {
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        takePhotoButton.setOnClickListener(itemsClickListener);
        pickPhotoButton.setOnClickListener(itemsClickListener);
    }

    private void findButtons() {
        // Looked up through the dialog's window, so this works only after setContentView has run
        // in onCreate.
        cancelButton = (Button)findViewById(R.id.btn_cancel);
        takePhotoButton = (Button)findViewById(R.id.btn_take_photo);
        pickPhotoButton = (Button)findViewById(R.id.btn_pick_photo);
    }
}
