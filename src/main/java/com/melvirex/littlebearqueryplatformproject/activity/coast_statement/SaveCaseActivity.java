/*
 * Shows the save-case layout as its own screen; it only sets the content view and attaches no
 * listeners.
 */
package com.melvirex.littlebearqueryplatformproject.activity.coast_statement;

import android.app.Activity;
import android.os.Bundle;

import com.melvirex.littlebearqueryplatformproject.R;

/**
 * 保存方案的弹出界面
 */
public class SaveCaseActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_case);


    }
}
