/*
 * A popup offering two save choices from the save-case layout, with both choices routed to one
 * click listener supplied by the caller. The constructor inflates the layout first, then attaches
 * the listener, then sets size, animation and background.
 */
package com.melvirex.littlebearqueryplatformproject.activity.coast_statement;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.melvirex.littlebearqueryplatformproject.R;

public class SaveCasePopupWindow extends PopupWindow {

    private Activity context;
    private View contentView;
    private LinearLayout saveCaseLayout,saveAsCaseLayout;

    public SaveCasePopupWindow(Activity activity,View.OnClickListener onClickListener) {
        super(activity);
        context = activity;

        // Must run before the listener is attached, since it fills the two layout fields used just
        // below.
        initView();

        // Both rows share one listener, so the caller tells them apart by view id; with a null
        // listener the rows do nothing when tapped.
        if (onClickListener != null){
            saveCaseLayout.setOnClickListener(onClickListener);
            saveAsCaseLayout.setOnClickListener(onClickListener);
        }

        setContentView(contentView);
        // 设置弹出窗体的宽和高
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.AnimTools);
        // 设置弹出窗体的背景
        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(dw);
    }

    private void initView() {
        contentView = LayoutInflater.from(context).inflate(R.layout.activity_save_case, null);
        saveCaseLayout = (LinearLayout) contentView.findViewById(R.id.layout_save_case_ll);
        saveAsCaseLayout = (LinearLayout) contentView.findViewById(R.id.layout_save_as_case_ll);
    }
}
