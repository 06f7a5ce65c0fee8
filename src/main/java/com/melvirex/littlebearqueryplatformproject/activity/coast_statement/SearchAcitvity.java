/*
 * Full-screen keyword entry that hands its result back to the activity that started it. onCreate
 * binds the views, then focuses the edit box and opens the keyboard, then wires the touch and
 * click handlers. Each exit path shown uses result code 100. The cancel paths (blank area, empty
 * keyword, back) return the incoming intent, while a non-empty search returns a new intent with a
 * "keyword" extra. Callers must therefore check for the extra rather than the code.
 */
package com.melvirex.littlebearqueryplatformproject.activity.coast_statement;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.base.BaseActivity;
import com.melvirex.littlebearqueryplatformproject.model.utils.BearUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.StrUtils;

/**
 * 搜索页面
 */
public class SearchAcitvity extends BaseActivity {

    @BindView(R.id.replace_designer_search_edit)
    EditText replaceDesignerSearchEdit;
    @BindView(R.id.replace_designer_search_btn)
    LinearLayout replaceDesignerSearchBtn;
    @BindView(R.id.search_blank_layout)
    LinearLayout searchBlankLayout;
    @BindView(R.id.search_text)
    TextView searchText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_acitvity);

        // Binding must come before the two setup calls, which dereference the bound fields.
        ButterKnife.bind(this);

        initSearchView();

        bindClickListeners();
    }

    /**
     * 初始化搜索栏组件
     */
    private void initSearchView() {
        // Starts as cancel because the box is empty on entry; the text watcher below keeps the
        // label in step after that.
        searchText.setText("取消");
        replaceDesignerSearchEdit.setFocusable(true);
        replaceDesignerSearchEdit.requestFocus();
        BearUtils.showSoftInput(replaceDesignerSearchEdit, this);

        replaceDesignerSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the next action is handled: it hides the keyboard and consumes the event,
                // while the screen stays open and no search is made.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    // 隐藏键盘
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }


                    return true;
                }
                return false;
            }
        });

        replaceDesignerSearchEdit
                .addTextChangedListener(new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s,
                                              int start, int before, int count) {

                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start,
                                                  int count, int after) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Whitespace-only input counts as empty, e.g. three spaces keep the cancel
                        // label, which matches the trim in the button handler.
                        if (replaceDesignerSearchEdit.getText().toString()
                                .trim().equals("")) {
                            searchText.setText("取消");
                        } else {
                            searchText.setText("搜索");
                        }
                    }
                });
    }

    /**
     * 绑定监听器
     */
    private void bindClickListeners() {
        searchBlankLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 隐藏键盘
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                }

                // Any touch on the blank area dismisses the screen as a cancel and returns the
                // original intent unchanged.
                setResult(100,getIntent());
                finish();
                return false;
            }
        });

        replaceDesignerSearchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String keyword = replaceDesignerSearchEdit.getText().toString().trim();

                // An empty keyword makes the button act as cancel, matching the label the watcher
                // shows in that state.
                if (StrUtils.isEmpty(keyword)){
                    setResult(100,getIntent());
                    finish();
                }else {
                    // A fresh intent carries only the keyword extra, trimmed; e.g. typing " sofa "
                    // returns keyword "sofa".
                    Intent intent = new Intent();
                    intent.putExtra("keyword",keyword);
                    setResult(100,intent);

                    // 隐藏键盘
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }

                    finish();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The cancel result is set before calling super, so it is already in place when the
        // activity finishes.
        setResult(100,getIntent());
        super.onBackPressed();
    }
}
