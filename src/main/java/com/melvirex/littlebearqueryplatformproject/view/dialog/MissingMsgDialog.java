/*
 * Shows a message dialog sized to a fraction of the screen width, with a title, a message and a
 * confirm button that only closes it. Title and message come from the three-argument constructor
 * and replace the layout's texts only when non-empty. The one-argument constructor therefore shows
 * whatever text the layout holds.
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

import butterknife.BindView;

import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.model.utils.StrUtils;

public class MissingMsgDialog extends Dialog {
	

	Button confirmButton;		//确定按钮
	Context context;
	View contentView;
	/**
	 * initViews assigns these annotated fields itself, with findViewById on contentView.
	 */
	@BindView(R.id.dialog_title_tv)
	TextView dialogTitleTv;
	@BindView(R.id.dialog_msg_tv)
	TextView dialogMsgTv;

	private String title = null;
	private String message = null;

	public MissingMsgDialog(Context context) {
		super(context);
		this.context = context;
	}

	public MissingMsgDialog(Context context,
							String dialogTitle,
							String dialogMsg)
	{
		super(context);
		this.context = context;
		this.title = dialogTitle;
		this.message = dialogMsg;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		// context must be an Activity; it is cast here and again below to reach the window
		// manager.
		contentView = ((Activity) context).getLayoutInflater().inflate(R.layout.missing_msg_dialog_layout, null);
		this.setContentView(contentView);

		WindowManager manager = ((Activity) context).getWindowManager();
		int width = manager.getDefaultDisplay().getWidth();
		// A 1000 px wide screen gives (int) 819.44 = 819 px.
		int dialog_widtn = (int) (width * 0.81944444f);
		this.getWindow().setLayout(dialog_widtn, WindowManager.LayoutParams.WRAP_CONTENT);
		initViews();

		setListeners();
	}

	private void initViews() {
		// Lookups go through contentView, the view given to setContentView, so they must run after
		// it is inflated.
		confirmButton = (Button) contentView.findViewById(R.id.confirm_btn);
		dialogTitleTv = (TextView) contentView.findViewById(R.id.dialog_title_tv);
		dialogMsgTv = (TextView) contentView.findViewById(R.id.dialog_msg_tv);
		if (!StrUtils.isEmpty(title)) {
			dialogTitleTv.setText(title);
		}
		if (!StrUtils.isEmpty(message)) {
			dialogMsgTv.setText(message);
		}
	}
	
	private void setListeners() {
		confirmButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Confirm sends nothing back; it only closes the dialog.
				dismiss();
			}
		});
	}
	
}
