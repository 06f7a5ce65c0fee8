/*
 * Shows a static description screen: it inflates the layout, binds the header views, sets the
 * header title and listens only on the back area, so every click that reaches onClick closes the
 * screen.
 */
package com.melvirex.littlebearqueryplatformproject.activity.personal_center;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.base.BaseActivity;

public class AppDescActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.title_back_img_layout)
    LinearLayout titleBackImgLayout;
    @BindView(R.id.title_layout_tv)
    TextView titleLayoutTv;
    @BindView(R.id.title_right_layout_tv)
    Button titleRightLayoutTv;
    @BindView(R.id.toolbar)
    LinearLayout toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content must be set before bind, since bind looks up the header ids in it.
        setContentView(R.layout.activity_app_desc);
        ButterKnife.bind(this);
        initTitle();
        setClickListeners();
    }

    private void initTitle() {
        titleLayoutTv.setText("晨木介绍");
    }

    private void setClickListeners() {
        titleBackImgLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // No id check is needed, because the back area is the only view given this listener.
        finish();
    }
}
