/*
 * Shows a titleless confirmation prompt on a transparent background, sized to a fraction of the
 * screen width, with the prompt text and both button labels supplied by the caller. The
 * constructor only stores these values. onCreate inflates the layout, then bindViews fills it and
 * bindListeners wires it; they run in that order because the listeners need the buttons already
 * found. The context must be an Activity, because its inflater and window manager are reached by
 * casting.
 */
package com.melvirex.littlebearqueryplatformproject.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.melvirex.littlebearqueryplatformproject.R;

public class PromptDialog extends Dialog {
    Context context;
    View contentView;
    Button confirmButton;
    Button cancelButton;
    /**
     * Shared by both buttons, so the caller tells confirm from cancel by the clicked view's id;
     * the dialog does not dismiss itself.
     */
    View.OnClickListener clickListener;
    TextView promptText;
    String promptTitle;
    String confirmText;
    String cancelText;


    public PromptDialog( Context context, final View.OnClickListener clickListener, String dialogTitle, String confirmBtnText, String cancleBtnText) {
        super(context);
        this.context = context;
        this.clickListener = clickListener;
        promptTitle = dialogTitle;
        confirmText = confirmBtnText;
        cancelText = cancleBtnText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView below, because window features cannot be requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        contentView = ((Activity)context).getLayoutInflater().inflate(R.layout.delete_dialog_layout, null);
        setContentView(contentView);
        WindowManager manager = ((Activity)context).getWindowManager();
        // Example: a 1080-pixel-wide display gives 1080 × 0.7916667 ≈ 855 pixels after the int
        // cast; the height wraps the content.
        float dialog_widtn = manager.getDefaultDisplay().getWidth() * 0.7916667f;
        getWindow().setLayout((int)dialog_widtn,WindowManager.LayoutParams.WRAP_CONTENT);
        bindViews();
        bindListeners();

    }

    private void bindViews() {
        confirmButton = (Button)contentView.findViewById(R.id.delete_layout_confirm_btn);
        cancelButton = (Button)contentView.findViewById(R.id.delete_layout_cancle_btn);
        promptText = (TextView)contentView.findViewById(R.id.prompt_text);

        promptText.setText(promptTitle);
        confirmButton.setText(confirmText);
        cancelButton.setText(cancelText);


    }

    private void bindListeners() {
        confirmButton.setOnClickListener(clickListener);
        cancelButton.setOnClickListener(clickListener);
    }
}
