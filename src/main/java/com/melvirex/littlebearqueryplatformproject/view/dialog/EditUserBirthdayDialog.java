/*
 * Shows a birthday picker as a full-width dialog with three cyclic wheels for year (1950 to the
 * current year), month and day. The constructor picks the starting date, either the year, month
 * and day passed in or today. setupWheels builds the wheel adapters and scrolls each wheel to that
 * date. The caller owns the result: its click listener is bound to OK and its scroll listener to
 * the year and month wheels, and it reads the public wheels and can call updateDayWheel to resize
 * the day wheel.
 */
package com.melvirex.littlebearqueryplatformproject.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.view.timepicker.WheelView;
import com.melvirex.littlebearqueryplatformproject.view.timepicker.adapter.NumericWheelAdapter;
import com.melvirex.littlebearqueryplatformproject.view.timepicker.wheelview.OnWheelScrollListener;

import java.util.Calendar;

public class EditUserBirthdayDialog extends Dialog {
	Context context;
	View contentView;
	private Button okButton;		//确定按钮
	private Button cancelButton;		//取消按钮
	public WheelView yearWheel;
	public WheelView monthWheel;
	public WheelView dayWheel;
	private LayoutInflater inflater = null;
	private int yearOffset = 0;
	private int defaultDay = 1;
	private int selectedYear;
	private int selectedMonth;
	private int selectedDay;
	private View.OnClickListener clickListener;
	private OnWheelScrollListener scrollListener;
	
	public EditUserBirthdayDialog(Context context,
			View.OnClickListener clickListener,
			OnWheelScrollListener onWheelScrollListener,
			Integer mskipYear,
			Integer mskipMonth,
			Integer mskipDay) {
		super(context);
		this.context = context;
		this.clickListener = clickListener;
		this.scrollListener = onWheelScrollListener;
		// The given date is used only when all three parts are present; a null year falls back to
		// today.
		if (mskipYear != null && mskipMonth != null && mskipDay != null) {
			this.selectedYear = mskipYear;
			this.selectedMonth = mskipMonth;
			this.selectedDay = mskipDay;
		}
		if (mskipYear == null) {
			Calendar c = Calendar.getInstance();
			this.selectedYear = c.get(Calendar.YEAR);
			// Calendar.MONTH is zero-based, so 1 is added to get 1 to 12, the range the month
			// wheel uses.
			this.selectedMonth = c.get(Calendar.MONTH) + 1;
			this.selectedDay = c.get(Calendar.DAY_OF_MONTH);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		contentView = ((Activity) context).getLayoutInflater().inflate(R.layout.popup_bottom_layout_edit_user_birthday, null);
		contentView.setAnimation(AnimationUtils.loadAnimation(context, R.anim.push_bottom_in));
		this.setContentView(contentView);
		this.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

		initViews();
		setListeners();
	}
	
	private void setListeners() {
		// OK runs the caller's listener, which has to read the wheels and dismiss the dialog
		// itself; only Cancel dismisses here.
		okButton.setOnClickListener(clickListener);
		cancelButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	private void initViews() {
		okButton = (Button) findViewById(R.id.birthday_btn_ok);
		cancelButton = (Button) findViewById(R.id.birthday_btn_cancle);
		setupWheels();
	}
	
	/**
	 * 设定wheel状态，滑动事件.
	 */
	private void setupWheels() {
		// 设置滑轮的默认时间
		Calendar c = Calendar.getInstance();
		
		int norYear = c.get(Calendar.YEAR);
		int curMonth = c.get(Calendar.MONTH) + 1;// 通过Calendar算出的月数要+1

		int curDate = c.get(Calendar.DATE);

		yearWheel = (WheelView) findViewById(R.id.year);
		// Index 0 of this wheel is 1950, so a year maps to index year - 1950; 1990 is index 40.
		NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(
				context, 1950, norYear);
		numericWheelAdapter1.setLabel("");
		yearWheel.setViewAdapter(numericWheelAdapter1);
		yearWheel.setCyclic(true);// 可循环滚动
		// The day wheel gets no scroll listener, so only year and month scrolls reach the caller.
		yearWheel.addScrollingListener(scrollListener);// 添加监听器

		monthWheel = (WheelView) findViewById(R.id.month);
		NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(
				context, 1, 12);
		numericWheelAdapter2.setLabel("月");
		monthWheel.setViewAdapter(numericWheelAdapter2);
		monthWheel.setCyclic(true);
		monthWheel.addScrollingListener(scrollListener);

		dayWheel = (WheelView) findViewById(R.id.day);
		// The day wheel opens with the days of the selected month.
		updateDayWheel(selectedYear, selectedMonth);
		dayWheel.setCyclic(true);

		yearWheel.setVisibleItems(3);
		monthWheel.setVisibleItems(3);
		dayWheel.setVisibleItems(3);
		// Each index is an offset from its adapter's first value: year 1990, month 2, day 15
		// selects indexes 40, 1 and 14.
		yearWheel.setCurrentItem(selectedYear - 1950);
		monthWheel.setCurrentItem(selectedMonth - 1);
		dayWheel.setCurrentItem(selectedDay - 1);
	}
	
	
	// 判断月份的天数
	private int getDaysInMonth(int year, int month) {
		// A year divisible by 4 counts as leap, which matches the Gregorian rule for every year
		// from 1901 to 2099; 2024 gives February 29 days and 2023 gives 28.
		int maxDay = 30;
		boolean bIsLeapYear = false;
		if (year % 4 == 0)
			bIsLeapYear = true;

		switch (month) {
		case 1:
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			maxDay = 31;
			break;
		case 2:
			if (bIsLeapYear == true)
				maxDay = 29;
			else
				maxDay = 28;
			break;
		// Any month outside 1 to 12 also gets 30 days.
		default:
			maxDay = 30;
			break;
		}

		return maxDay;
	}
	
	/**
	 * 
	 * @param curYear
	 * @param curMonth
	 *            用于选中滑轮刚打开时的当前日期，问题在于月份天数的计算
	 */
	public void updateDayWheel(int curYear, int curMonth) {

		// The +1 here and the -1 below cancel, so the day adapter runs from 1 to the month's day
		// count; February of 2024 gives 29 + 1 = 30 and an adapter of 1 to 29.
		int curMaxDay = getDaysInMonth(curYear, curMonth) + 1;// ////////争对修改:当月不一定是31天
		// 天数滚轮，月份改变后天数要更新
		NumericWheelAdapter dayAdapter = new NumericWheelAdapter(context,
				1, curMaxDay - 1);
		dayAdapter.setLabel("");
		// dayWheel must already be looked up, so calling this public method before onCreate has
		// run setupWheels throws a NullPointerException.
		dayWheel.setViewAdapter(dayAdapter);
	}
	
}
