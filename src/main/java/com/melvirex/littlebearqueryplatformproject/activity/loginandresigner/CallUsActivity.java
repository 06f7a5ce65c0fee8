/*
 * Shows the activity_call_us screen with the shared title bar titled 联系我们 and its right button
 * hidden; tapping the back area closes the screen.
 */
package com.melvirex.littlebearqueryplatformproject.activity.loginandresigner;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.base.BaseActivity;

/**
 * "联系我们" screen reached from the login and authorisation screens; the title bar's back button
 * closes it.
 */
public class CallUsActivity extends BaseActivity {

    LinearLayout titleBackImgLayout;
    TextView titleLayoutTv;
    Button titleRightLayoutTv;
    LinearLayout toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_us);
        // Runs after setContentView, so the layout's views exist when binding looks them up.
        ButterKnife.bind(this);
        toolbar.setVisibility(View.VISIBLE);
        titleLayoutTv.setText("联系我们");
        // GONE takes the button out of the layout rather than leaving blank space where it was.
        titleRightLayoutTv.setVisibility(View.GONE);
        // finish returns to whichever screen started this one.
        titleBackImgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
