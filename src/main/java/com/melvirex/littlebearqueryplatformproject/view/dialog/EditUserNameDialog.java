/*
 * Shows a full-width dialog with a text field for the user's name and an OK button. OK trims the
 * input; an empty result shows a toast and keeps the dialog open. Otherwise the name goes to the
 * caller's Handler in a message with what 1 under the key "username", and the dialog closes.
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
import android.widget.EditText;

import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.model.utils.StrUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.ToastUtils;

public class EditUserNameDialog extends Dialog {

	Context context;
	View contentView;
	private Button okButton;		//确定按钮
	/**
	 * Public so the caller can read or prefill the field once the dialog is created.
	 */
	public EditText nameEdit;
	private Handler handler;
	
	public EditUserNameDialog(Context context, Handler mHandler) {
		super(context);
		this.context = context;
		this.handler = mHandler;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		contentView = ((Activity) context).getLayoutInflater().inflate(R.layout.popup_bottom_layout_edit_usename, null);
		contentView.setAnimation(AnimationUtils.loadAnimation(context, R.anim.push_bottom_in));
		this.setContentView(contentView);
		this.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

		initViews();
		setListeners();
	}
	
	private void setListeners() {
		okButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String user_name = nameEdit.getText().toString().trim();
				// Trimming first means a name of only spaces reaches StrUtils.isEmpty as an empty
				// string.
				if (StrUtils.isEmpty(user_name)) {
					ToastUtils.showShortToast(context, "用户姓名不能为空");
				}else {
					Message message = new Message();
					message.what = 1;
					Bundle bundle = new Bundle();
					bundle.putString("username", user_name);
					message.setData(bundle);
					handler.sendMessage(message);
					// Dismissing only on this branch keeps the dialog up so the user can correct
					// an empty name.
					dismiss();
				}
			}
		});
	}

	private void initViews() {
		okButton = (Button) findViewById(R.id.dialog_btn_ok);
		nameEdit = (EditText) findViewById(R.id.edit_username_edittext);
	}
	
}
