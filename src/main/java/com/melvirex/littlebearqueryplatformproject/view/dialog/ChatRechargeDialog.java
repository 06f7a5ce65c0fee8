/*
 * Fixed-size centered dialog about a low chat balance, which can send the user to a web page to
 * top up a counselor account. The string mark picks the content. "0" shows the hint section, "1"
 * the warning section, and "2" the warning section reworded to say the other party's balance is
 * too low to answer, with the button labelled "确定". The same mark later decides what the mandatory
 * button does. Touches outside do not close it; only the buttons do.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.activity.manager_control.WebViewActivity;
import com.melvirex.littlebearqueryplatformproject.model.client.RequestFactory;
import com.melvirex.littlebearqueryplatformproject.model.utils.DisplayUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.ToastUtils;

public class ChatRechargeDialog extends Dialog implements View.OnClickListener {

    Context context;
    View rootView;
    LinearLayout rechargeHintLl;
    LinearLayout rechargeWarningLl;
    TextView noRechargeTv;
    TextView atOnceRechargeTv;
    TextView atOnceRechargeMustTv;

    private TextView rechargePart1Tv;
    private TextView rechargePart2Tv;

    /**
     * Compared by string value. A null mark makes the switch in initViews throw
     * NullPointerException.
     */
    String mark;
    /**
     * Appended to the top-up page URL to pick the counselor account.
     */
    String counselorId;

    public ChatRechargeDialog(Context context, String mark, String counselorId) {
        super(context);
        this.context = context;
        this.mark = mark;
        this.counselorId = counselorId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE); // 定义dialog无标题
        Window mWindow = getWindow();
        mWindow.setBackgroundDrawableResource(android.R.color.transparent); // 使dialog背景透明
        // The context must be an Activity; the cast throws otherwise.
        rootView = ((Activity) context).getLayoutInflater().inflate(
                R.layout.layout_dialog_recharge, null);
        this.setContentView(rootView);
        // Stops a tap outside from closing the dialog, so the user must pick a button.
        this.setCanceledOnTouchOutside(false);
        // Sized in dp, converted to pixels for this device: 280 by 168 dp.
        mWindow.setLayout(DisplayUtils.dip2px(context, 280.0F),
                DisplayUtils.dip2px(context, 168.0F));
        mWindow.setGravity(Gravity.CENTER);

        initViews();
        bindListeners();
    }

    private void initViews() {
        noRechargeTv = (TextView) rootView.findViewById(R.id.tv_no_recharge);
        atOnceRechargeTv = (TextView) rootView.findViewById(R.id.tv_at_once_recharge);
        atOnceRechargeMustTv = (TextView) rootView.findViewById(R.id.tv_at_once_recharge_must);

        rechargeHintLl = (LinearLayout) rootView.findViewById(R.id.ll_recharge_hint);
        rechargeWarningLl = (LinearLayout) rootView.findViewById(R.id.ll_recharge_warning);
        rechargePart1Tv = (TextView) rootView.findViewById(R.id.tv_recharge_part1);
        rechargePart2Tv = (TextView) rootView.findViewById(R.id.tv_recharge_part2);

        // Any mark other than "0", "1" or "2" leaves both sections as the layout defines them.
        switch (mark) {
            case "0":
                rechargeHintLl.setVisibility(View.VISIBLE);
                rechargeWarningLl.setVisibility(View.GONE);
                break;
            case "1":
                rechargeHintLl.setVisibility(View.GONE);
                rechargeWarningLl.setVisibility(View.VISIBLE);
                break;
            case "2":
                rechargeHintLl.setVisibility(View.GONE);
                rechargeWarningLl.setVisibility(View.VISIBLE);
                // Only "2" replaces the warning text, saying the other party cannot answer. Mark
                // "1" keeps the layout's own wording.
                rechargePart1Tv.setText("对方的账户余额不足，");
                rechargePart2Tv.setText("不能进行回答");
                atOnceRechargeMustTv.setText("确定");
                break;
            default:
                break;
        }
    }

    private void bindListeners() {
        noRechargeTv.setOnClickListener(this);
        atOnceRechargeTv.setOnClickListener(this);
        atOnceRechargeMustTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_no_recharge:
                ToastUtils.showShortToast(context, "暂不处理");
                this.dismiss();
                break;
            case R.id.tv_at_once_recharge:
                ToastUtils.showShortToast(context, "立即充值");
                // Opens the top-up page in the app's web view. The URL is the H5 server base, the
                // fixed budget path, and counselorId.
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("webUrl", RequestFactory.getRequestFactory().socketServerH5 + "home/gk/budget/toAddConsultantPrices/" + counselorId);
                context.startActivity(intent);
                this.dismiss();
                break;
            case R.id.tv_at_once_recharge_must:
                // The mandatory button opens the top-up page only for mark "1". For "2" it just
                // confirms, and for any other mark it only dismisses.
                if ("1".equals(mark)) {
                    ToastUtils.showShortToast(context, "立即充值");
                    Intent intent1 = new Intent(context, WebViewActivity.class);
                    intent1.putExtra("webUrl", RequestFactory.getRequestFactory().socketServerH5 + "home/gk/budget/toAddConsultantPrices/" + counselorId);
                    context.startActivity(intent1);
                } else if ("2".equals(mark)) {
                    ToastUtils.showShortToast(context, "确定");
                }
                this.dismiss();
                break;
            default:
                break;
        }
    }

}
