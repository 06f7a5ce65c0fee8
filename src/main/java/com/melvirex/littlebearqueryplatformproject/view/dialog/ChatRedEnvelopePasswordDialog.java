/*
 * Shows a full-width bottom sheet with six password boxes and a twelve-key grid, and fills the
 * boxes as keys are tapped. onCreate must create keyList and the passwordViews array before
 * initViews, because initViews fills keyList through initKeyData and stores the six box views
 * there. A SimpleAdapter then shows each key's "name" label in the grid. cursor is the index of
 * the last filled box and moves between -1 and 5 as digits and backspace are tapped.
 */
package com.melvirex.littlebearqueryplatformproject.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.activity.manager_control.WebViewActivity;
import com.melvirex.littlebearqueryplatformproject.model.client.RequestFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * @ Describe: 输入红包密码的键盘的Dialog
 */

public class ChatRedEnvelopePasswordDialog extends Dialog implements View.OnClickListener {

    /**
     * Twelve maps, one for each grid cell in order, each holding that key's label under "name".
     */
    private ArrayList<Map<String, String>> keyList;
    BaseAdapter adapter;
    //  输入红包密码的GridView控件
    private GridView keyboardGrid;
    //  关闭
    private ImageView cancelImg;
    //  忘记密码
    private TextView forgetPwdTv;
    // 输入红包六位密码的控件
    private TextView[] passwordViews;
    //  输入红包密码的游标，-1表示尚未输入
    private int cursor = -1;
    // 上下文
    Context context;
    // 弹出框加载的布局
    private View contentView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 设置不显示标题  即对话框无标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // 设置dialog的布局背景为透明
        Window mWindow = getWindow();
        mWindow.setBackgroundDrawableResource(android.R.color.transparent);

        // 设置自定义的布局
        contentView = ((Activity) context).getLayoutInflater().inflate(R.layout.layout_popup_bottom, null);
        setContentView(contentView);

        // 设置窗口属性
        mWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mWindow.setGravity(Gravity.BOTTOM);

        keyList = new ArrayList<>();

        passwordViews = new TextView[6];
        // 初始化视图
        initViews();
        // android.R.layout.simple_list_item_1 draws each key as one line of text bound from its
        // "name" entry.
        adapter = new SimpleAdapter(context, keyList, android.R.layout.simple_list_item_1, new String[]{"name"}, new int[]{android.R.id.text1});
        keyboardGrid.setAdapter(adapter);

        // 初始化事件的监听
        initListeners();
    }

    private void initListeners() {
        cancelImg.setOnClickListener(this);
        forgetPwdTv.setOnClickListener(this);

        keyboardGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 0-9按键
                if (position < 11 && position != 9) {
                    // The pre-increment writes into the next box: with cursor at 4 the digit lands
                    // in box 5 and cursor becomes 5, after which further digits are ignored.
                    if (cursor >= -1 && cursor < 5) {// 判断输入位置————要小心数组越界
                        passwordViews[++cursor].setText(keyList.get(position).get("name"));
                    }
                } else {// 点击其他按钮时，也需要判断是否数组越界
                    if (position == 11) {// 点击退格键
                        // cursor>-1&&cursor<6，因为6位密码的密码长度
                        if (cursor - 1 >= -1) {// 判断是否删除完毕————要小心数组越界
                            passwordViews[cursor--].setText("");
                        }
                    }
                }
            }
        });
    }

    private void initViews() {
        initKeyData();
        cancelImg = (ImageView) contentView.findViewById(R.id.img_cancel);
        forgetPwdTv = (TextView) contentView.findViewById(R.id.tv_forgetPwd);
        passwordViews[0] = (TextView) contentView.findViewById(R.id.tv_pass1);
        passwordViews[1] = (TextView) contentView.findViewById(R.id.tv_pass2);
        passwordViews[2] = (TextView) contentView.findViewById(R.id.tv_pass3);
        passwordViews[3] = (TextView) contentView.findViewById(R.id.tv_pass4);
        passwordViews[4] = (TextView) contentView.findViewById(R.id.tv_pass5);
        passwordViews[5] = (TextView) contentView.findViewById(R.id.tv_pass6);
        keyboardGrid = (GridView) contentView.findViewById(R.id.gv_keybord);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.img_cancel:
                dismiss();
                break;
         case R.id.tv_forgetPwd:
             intent = new Intent(context, WebViewActivity.class);
             // Builds the address from the H5 server base plus the forgot-password page with
             // isSetOrUpdate=1.
             intent.putExtra("webUrl",RequestFactory.getRequestFactory().socketServerH5+"home/gk/dispacher/setorForgetPayPassword?isSetOrUpdate=1");
             context.startActivity(intent);
                break;
        }
    }

    private void initKeyData() {
        // i from 1 to 12 maps to grid positions 0 to 11: 1 to 9 become digits, 10 the blank cell,
        // 11 the digit 0 and 12 the backspace label "<<-".
        for (int i = 1; i < 13; i++) {
            Map<String, String> map = new HashMap<>();
            if (i < 10) {
                map.put("name", String.valueOf(i));
            } else if (i == 10) {
                map.put("name", "");
            } else if (i == 12) {
                map.put("name", "<" + "<-");
            } else if (i == 11) {
                map.put("name", String.valueOf(0));
            }
            keyList.add(map);
        }
    }

    /**
     * Only stores the context; the layout and the key data are built in onCreate.
     */
    public ChatRedEnvelopePasswordDialog(Context context) {
        super(context);
        this.context = context;
    }
}
