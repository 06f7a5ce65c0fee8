/*
 * Edits one line of text in one of three modes picked by the "mark" extra: mode 0 names a new
 * budget sheet and saves it to the server, mode 1 edits a passed-in title, and mode 2 edits
 * passed-in work experience. Modes 1 and 2 return the text to the caller. initViews seeds the
 * field, the header and the length limit from the mode, and EditChangedListener then keeps the
 * remaining-character counter in step and trims input past maxLength. The right header button
 * checks the text and either calls saveAsNewBudget, which on success opens CoastStatementActivity
 * through openCoastStatement, or returns the text with result code 115.
 */
package com.melvirex.littlebearqueryplatformproject.activity.personal_center;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.activity.homepage.CoastStatementActivity;
import com.melvirex.littlebearqueryplatformproject.base.BaseActivity;
import com.melvirex.littlebearqueryplatformproject.base.BaseApplication;
import com.melvirex.littlebearqueryplatformproject.base.MyResultCallback;
import com.melvirex.littlebearqueryplatformproject.base.NotLogin;
import com.melvirex.littlebearqueryplatformproject.controler.OkHttpClientManager;
import com.melvirex.littlebearqueryplatformproject.model.bean.homepage.DemandDetail.SaveBudgetResultCallBackBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.personalcenter.BudgetSheetListBean;
import com.melvirex.littlebearqueryplatformproject.model.client.RequestFactory;
import com.melvirex.littlebearqueryplatformproject.model.db.Settings;
import com.melvirex.littlebearqueryplatformproject.model.utils.LogUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.StrUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class BudgetSheetTitleActivity extends BaseActivity {

    @BindView(R.id.title_back_img_layout)
    LinearLayout titleBackImgLayout;
    @BindView(R.id.title_layout_tv)
    TextView titleLayoutTv;
    @BindView(R.id.title_right_layout_tv)
    TextView titleRightLayoutTv;
    @BindView(R.id.budget_sheet_title_edit)
    EditText budgetSheetTitleEdit;
    @BindView(R.id.edit_text_size_tv)
    TextView editTextSizeTv;
    /**
     * Set from the "mark" extra in onCreate, 0 when missing. Only 0 saves a new sheet on confirm;
     * every other value returns the text to the caller.
     */
    private int mode = 0;
    private String title = null;
    private String experience = null;//工作经历
    /**
     * Reassigned by initViews: 18 for modes 0 and 1, 500 for mode 2. The text watcher reads it for
     * both the counter and the overflow check.
     */
    private int maxLength = 18;//允许EditText的最大长度

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_budget_sheet_title);
        ButterKnife.bind(this);
        mode = getIntent().getIntExtra("mark", 0);
        if (mode == 1) {
            title = getIntent().getStringExtra("title");
        } else if (mode == 2) {
            experience = getIntent().getStringExtra("experience");
        }
        initViews();
        setClickListeners();
    }

    /**
     * 根据初始值，初始化各控件的布局
     */
    public void initViews() {
        if (mode == 0) {
            titleLayoutTv.setText("预算表标题");
            // Mode 0 prefills from the title kept in BaseApplication, which openCoastStatement
            // updates after each successful save.
            if (StrUtils.isEmpty(BaseApplication.title)) {
                budgetSheetTitleEdit.setHint("请输入标题");
            } else {
                budgetSheetTitleEdit.setText(BaseApplication.title);
            }
            maxLength = 18;
        } else if (mode == 1) {
            titleLayoutTv.setText("预算表标题");
            budgetSheetTitleEdit.setText(title);
            maxLength = 18;
        } else if (mode == 2) {
            titleLayoutTv.setText("工作经历");
            if (StrUtils.isEmpty(experience)) {
                budgetSheetTitleEdit.setHint("工作经历");
            } else {
                budgetSheetTitleEdit.setText(experience);
            }
            maxLength = 500;
        }

        editTextSizeTv.setText(maxLength + "");
        if (mode == 0 || mode == 1) {
            // Shows the characters left, floored at 0: a 5-character title gives 18 - 5 = 13,
            // while a 20-character title gives 0.
            if (budgetSheetTitleEdit.getText().length() > 18) {
                editTextSizeTv.setText("0");
            } else {
                editTextSizeTv.setText((18 - budgetSheetTitleEdit.getText().length()) + "");
            }
        } else if (mode == 2) {
            if (budgetSheetTitleEdit.getText().length() > 500) {
                editTextSizeTv.setText("0");
            } else {
                editTextSizeTv.setText((500 - budgetSheetTitleEdit.getText().length()) + "");
            }
        }

        // Added after the prefill, so the initial setText neither triggers the overflow check nor
        // recomputes the counter.
        budgetSheetTitleEdit.addTextChangedListener(new EditChangedListener());
    }

    /**
     * 给控件设置点击监听器
     */
    public void setClickListeners() {
        titleBackImgLayout.setOnClickListener(new MyListener());
        titleRightLayoutTv.setOnClickListener(new MyListener());
    }

    private class MyListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Intent intent;
            switch (v.getId()) {
                case R.id.title_back_img_layout:
                    finish();
                    break;
                case R.id.title_right_layout_tv:
                    if (mode == 0) {
                        // Blank or whitespace-only text is rejected before anything is sent, and
                        // the trimmed text is what gets saved.
                        if (StrUtils.isEmpty(budgetSheetTitleEdit.getText().toString().trim())) {
                            ToastUtils.showShortToast(BudgetSheetTitleActivity.this, "标题不能为空");
                            return;
                        }
                        saveAsNewBudget(budgetSheetTitleEdit.getText().toString().trim());
                    } else {
                        if (StrUtils.isEmpty(budgetSheetTitleEdit.getText().toString().trim())) {
                            ToastUtils.showShortToast(BudgetSheetTitleActivity.this, "标题不能为空");
                            return;
                        }
                        // Reuses the incoming intent, so its original extras go back along with
                        // the new "title" value; mode 2 also returns its text under "title".
                        intent = getIntent();
                        intent.putExtra("title", budgetSheetTitleEdit.getText().toString().trim());
                        setResult(115, intent);
                        finish();
                    }
                    break;
            }
        }
    }

    /**
     * 新建报价单
     */
    private void saveAsNewBudget(final String title) {
        // Builds the request body from the quote values stored in Settings plus the new title. oid
        // and totalFee are added only when BaseApplication holds non-empty values for them.
        Map<String, Object> list = new HashMap<>();
        list.put("demandServiceId", Settings.getString("QUARY_DEMANDSERVICEID"));
        list.put("hasLift", Settings.getString("QUARY_HASLIFT"));
        list.put("originAcreage", Settings.getString("QUARY_ACREAGE"));
        list.put("originFloor", Settings.getString("QUARY_FLOOR"));
        if(!StrUtils.isEmpty(BaseApplication.oid)) {
            list.put("oid", BaseApplication.oid);
        }
        if(!StrUtils.isEmpty(BaseApplication.totalFee)) {
            // totalFee is sent as a number, so the stored string must parse as a float;
            // Float.valueOf throws NumberFormatException otherwise.
            list.put("totalFee", Float.valueOf(BaseApplication.totalFee));
        }
        list.put("saveTitle", title);
        String paramsJson = JSON.toJSONString(list);
        LogUtils.logError("STR",paramsJson);
        OkHttpClientManager.postAsync(RequestFactory.getRequestFactory().socketServerWww + "home/price/saveResultAs", paramsJson, new MyResultCallback<SaveBudgetResultCallBackBean>() {
            @Override
            public void onError(Request request, Exception e) {
                LogUtils.logError("Response",JSON.toJSONString(request));
                ToastUtils.showShortToast(BudgetSheetTitleActivity.this, "服务器繁忙或网络超时，请重试");
            }
            @Override
            public void onResponse(SaveBudgetResultCallBackBean response) {
                // Status 3 sends the user to log in, 0 opens the saved sheet and closes this
                // screen, and any other code shows the server's message.
                if (response.getStatus().getCode() == 3){
                    NotLogin.toLogin(BudgetSheetTitleActivity.this);
                }else if (response.getStatus().getCode() == 0) {
                    openCoastStatement(response.getData());
                    finish();
                } else {
                    ToastUtils.showShortToast(BudgetSheetTitleActivity.this, response.getStatus().getMsg());
                }
            }
        });
    }

    private void openCoastStatement(BudgetSheetListBean bean) {
        // Records the saved sheet's id and title globally so a later mode-0 visit prefills this
        // title, then opens CoastStatementActivity with mark 2 and the sheet's demand data.
        BaseApplication.oid = bean.get_id().get$oid();
        BaseApplication.title = bean.getSaveTitle();
        Intent intent_to_quary_coast_statement = new Intent(this, CoastStatementActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("oid", bean.get_id().get$oid());
        bundle.putString("title", bean.getSaveTitle());
        bundle.putSerializable("budgetBean",bean.getViewJson().getCoreJson().getDemand());
        bundle.putInt("mark", 2);
        intent_to_quary_coast_statement.putExtras(bundle);
        startActivity(intent_to_quary_coast_statement);
    }

    /**
     * Sets the counter to maxLength minus the current length on every change. After each change,
     * if the text recorded in beforeTextChanged is longer than maxLength, it warns and deletes
     * input around the cursor.
     */
    class EditChangedListener implements TextWatcher {
        private CharSequence previousText;
        private int selectionStart;
        private int selectionEnd;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            previousText = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            editTextSizeTv.setText("" + (maxLength - s.length()));
        }

        @Override
        public void afterTextChanged(Editable s) {
            selectionStart = budgetSheetTitleEdit.getSelectionStart();
            selectionEnd = budgetSheetTitleEdit.getSelectionEnd();
            if (previousText.length() > maxLength) {
                ToastUtils.showShortToast(BudgetSheetTitleActivity.this, "你输入的字数已经超过了限制！");
                // Deletes from one before the selection start up to the selection end. For
                // example, with maxLength 18 and the cursor at 19 after typing a 19th character,
                // this removes index 18 and the cursor is put back at min(18, length).
                s.delete(selectionStart - 1, selectionEnd);
                int tempSelection = selectionStart;
                budgetSheetTitleEdit.setText(s);
                budgetSheetTitleEdit.setSelection(Math.min(tempSelection - 1, budgetSheetTitleEdit.length()));
            }
        }
    }
}
