/*
 * Shows a full-width sex picker with a boy row and a girl row, each with a marker image. initViews
 * shows the girl marker only when the value passed in is "Sex-female", and the boy marker
 * otherwise, including for an empty value. Tapping a row switches the markers, stores "Sex-male"
 * or "Sex-female" through Settings under "USER_SEX", and sends the same string to the caller's
 * Handler in a message with what 2 under "usersex". It then closes the dialog, and a touch that
 * reaches onTouchEvent also closes it.
 */
package com.melvirex.littlebearqueryplatformproject.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.model.db.Settings;
import com.melvirex.littlebearqueryplatformproject.model.utils.StrUtils;

public class EditUserSexDialog extends Dialog {

	Context context;
	View contentView;
	private LinearLayout boyLayout;
	private LinearLayout girlLayout;
	/**
	 * Static, so these fields are shared by every instance and point at the views of whichever
	 * dialog ran initViews last.
	 */
	public static ImageView girlImage;		//女生图片
	public static ImageView boyImage;		//男生图片
	private String userSex;
	private Handler handler;
	
	public EditUserSexDialog(Context context, String user_sex, Handler mHandler) {
		super(context);
		this.context = context;
		this.userSex = user_sex;
		this.handler = mHandler;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		contentView = ((Activity) context).getLayoutInflater().inflate(R.layout.popup_bottom_layout_edit_usersex, null);
		contentView.setAnimation(AnimationUtils.loadAnimation(context, R.anim.push_bottom_in));
		this.setContentView(contentView);
		this.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

		initViews();
		setListeners();
	}
	
	
	// 有事件弹出框会自动消失
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Closes on any touch that none of the dialog's views handled, such as one outside the
		// window, before passing the event on to Dialog.
		this.dismiss();
		return super.onTouchEvent(event);
	}



	private void setListeners() {
		boyLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EditUserSexDialog.girlImage.setVisibility(View.GONE);
				EditUserSexDialog.boyImage.setVisibility(View.VISIBLE);
				// The choice is stored here as well as sent to the handler, so the saved value
				// changes whether or not the handler acts on the message.
				Settings.setValue("USER_SEX", (Object) "Sex-male");
				Message message = new Message();
				message.what = 2;
				Bundle bundle = new Bundle();
				bundle.putString("usersex", "Sex-male");
				message.setData(bundle);
				handler.sendMessage(message);
				EditUserSexDialog.this.dismiss();
			}
		});
		
		girlLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EditUserSexDialog.girlImage.setVisibility(View.VISIBLE);
				EditUserSexDialog.boyImage.setVisibility(View.GONE);
				Settings.setValue("USER_SEX", (Object) "Sex-female");
				Message message = new Message();
				message.what = 2;
				Bundle bundle = new Bundle();
				bundle.putString("usersex", "Sex-female");
				message.setData(bundle);
				handler.sendMessage(message);
				EditUserSexDialog.this.dismiss();
			}
		});
	}

	private void initViews() {
		boyLayout = (LinearLayout) findViewById(R.id.dialog_sex_boy_layout);
		girlLayout = (LinearLayout) findViewById(R.id.dialog_sex_girl_layout);
		boyImage = (ImageView) findViewById(R.id.dialog_sex_boy_img);
		girlImage = (ImageView) findViewById(R.id.dialog_sex_girl_img);
		if (StrUtils.isEmpty(userSex)) {
			EditUserSexDialog.girlImage.setVisibility(View.GONE);
			EditUserSexDialog.boyImage.setVisibility(View.VISIBLE);
		}else if (userSex.equals("Sex-female")) {
			EditUserSexDialog.girlImage.setVisibility(View.VISIBLE);
			EditUserSexDialog.boyImage.setVisibility(View.GONE);
		}else {
			EditUserSexDialog.girlImage.setVisibility(View.GONE);
			EditUserSexDialog.boyImage.setVisibility(View.VISIBLE);
		}

	}
}
