/*
 * Shows a confirm and cancel dialog with a prompt supplied by the caller, sized to a fraction of
 * the screen width. Both buttons get the same listener, so the caller tells them apart by view id
 * and must close the dialog itself, since nothing here dismisses it. The constructor only stores
 * its arguments. onCreate inflates the layout through the Activity that context must be, then runs
 * initViews and initListeners.
 */
package com.melvirex.littlebearqueryplatformproject.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.melvirex.littlebearqueryplatformproject.R;

public class DeleteDialog extends Dialog {

    /**
     * Receives clicks from both buttons and must check the clicked view's id to tell confirm from
     * cancel.
     */
    View.OnClickListener listener;
    // 加载的布局的View
    View contentView;
    Context context;
    Button confirmBtn;
    // 取消按钮
    Button cancelBtn;
    TextView promptText;
    // 传过来的Dialog的标题
    String dialogTitle;
    public DeleteDialog(Context context, View.OnClickListener listener,String dialogTitle) {
        super(context);
        // 传递上下文
        this.context = context;
        // 传递按钮的点击事件
        this.listener = listener;
        this.dialogTitle=dialogTitle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 设置不显示标题  即对话框无标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // 设置dialog的布局背景为透明
        Window w = getWindow();
        w.setBackgroundDrawableResource(android.R.color.transparent);

        // 设置自定义的布局
        contentView = ((Activity)context).getLayoutInflater().inflate(R.layout.delete_dialog_layout,null);
        setContentView(contentView);

        // 设置窗口属性
        WindowManager windowManager = ((Activity) context).getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        // The dialog takes about 79% of the display width: a display 1080 px wide gives a dialog
        // 855 px wide, and its height follows the content.
        float dialog_widtn = 0.7916667F * display.getWidth();
        w.setLayout((int)dialog_widtn, ViewGroup.LayoutParams.WRAP_CONTENT);

        // 初始化视图
        initViews();
        // 初始化事件的监听
        initListeners();
    }

    private void initViews() {
        // 删除对话框的确定按钮
        confirmBtn = (Button) contentView.findViewById(R.id.delete_layout_confirm_btn);
        // 删除对话框的取消按钮
        cancelBtn = (Button) contentView.findViewById(R.id.delete_layout_cancle_btn);
        // 删除对话框的提示文本
        promptText = (TextView) contentView.findViewById(R.id.prompt_text);
        promptText.setText(dialogTitle);
    }

    // 初始化监听器
    private void initListeners() {
        // Neither button closes the dialog on its own; any dismissal is left to the listener.
        confirmBtn.setOnClickListener(listener);
        cancelBtn.setOnClickListener(listener);
    }
}
