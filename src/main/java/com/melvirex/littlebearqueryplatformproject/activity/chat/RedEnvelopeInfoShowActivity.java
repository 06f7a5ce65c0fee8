/*
 * Shows the details of one opened red envelope: the sender's avatar and name, its description, the
 * amount the current user got, a summary of how many were grabbed, and the list of grabs. onCreate
 * binds the views, then readIntentExtras copies the intent extras and the RedEnvelopeGrabResultVo
 * from the "bundle" extra into fields. populateViews then reads those fields to fill the screen,
 * so the three steps must run in that order. The current user is found by comparing Settings
 * "USER_ID" with the sender's or a grabber's ID turned into a string. Tapping the back row
 * finishes the activity.
 */
package com.melvirex.littlebearqueryplatformproject.activity.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import chat.model.RedEnvelopeDeliveryVo;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.adapter.chat.RedEnvelopeInfoShowAdapter;
import com.melvirex.littlebearqueryplatformproject.base.BaseActivity;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.RedEnvelopeGrabResultVo;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.RedEnvelopeVo;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.greenBean.UserBean;
import com.melvirex.littlebearqueryplatformproject.model.client.RequestFactory;
import com.melvirex.littlebearqueryplatformproject.model.db.Settings;
import com.melvirex.littlebearqueryplatformproject.model.utils.BitmapUtils;
import com.melvirex.littlebearqueryplatformproject.view.chat.ListViewForScrollerView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;

public class RedEnvelopeInfoShowActivity extends BaseActivity implements View.OnClickListener{
    /**
     * This is kept from getIntent() in onCreate, and readIntentExtras reads all of its extras from
     * it.
     */
    private Intent intent;
    @BindView(R.id.title_back_ll)
    LinearLayout titleBackLl;
    @BindView(R.id.title_red_envelope_tv)
    TextView titleRedEnvelopeTv;
    @BindView(R.id.user_head_img)
    SimpleDraweeView userHeadImg;
    @BindView(R.id.user_name_tv)
    TextView userNameTv;
    @BindView(R.id.tv_red_envelope_description_tv)
    TextView tvRedEnvelopeDescriptionTv;
    @BindView(R.id.red_envelope_grad_amount_tv)
    TextView redEnvelopeGradAmountTv;
    @BindView(R.id.red_envelope_grad_state_tv)
    TextView redEnvelopeGradStateTv;
    @BindView(R.id.red_envelope_grad_lv)
    ListViewForScrollerView redEnvelopeGradLv;
    @BindView(R.id.red_envelope_thank_tv)
    TextView redEnvelopeThankTv;
    @BindView(R.id.red_envelope_grad_amount_ll)
    LinearLayout redEnvelopeGradAmountLl;
    @BindView(R.id.red_envelope_save_alert_tv)
    TextView redEnvelopeSaveAlertTv;//领取拆红包后红包存入钱包。
    /**
     * This is compared with "0" and "1" in populateViews: "0" gives the personal title and "1" the
     * group title. Any other value leaves the title and summary text as the layout has them.
     */
    private String isGroup;
    private String description;
    private ArrayList<RedEnvelopeDeliveryVo> grabList;//得到红包列表界面集合
    private RedEnvelopeVo redEnvelope;//得到一个红包实体类
    private Integer num;//得到红包个数
    private Integer leftNum;//得到剩余红包个数
    /**
     * Here "0" hides the user's own-amount row, and "3" selects the expired wording in
     * updateGrabStateText.
     */
    private String marker;//得到红包的状态
    private String amountText;

    /**
     * Amounts are rendered with at least one integer digit and exactly two decimals, so 3.5
     * becomes "3.50" and 0.2 becomes "0.20".
     */
    DecimalFormat amountFormat = new DecimalFormat("######0.00");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_envelope_info_show);
        ButterKnife.bind(this);
        intent = getIntent();
        readIntentExtras();//读取意图对象的信息
        populateViews();//根据读取到的红包信息填充界面
        bindListeners();//绑定事件监听
    }

    private void readIntentExtras() {
        marker = intent.getStringExtra("marker");
        isGroup = intent.getStringExtra("isGroup");
        description=intent.getStringExtra("description");//得到红包描述
        Bundle bundle = intent.getBundleExtra("bundle");
        RedEnvelopeGrabResultVo redEnvelopeGrabResultVo = (RedEnvelopeGrabResultVo) bundle.getSerializable("redEnvelopeGrabResultVo");
        //拆开红包，已领取部分的红包的集合
        if (redEnvelopeGrabResultVo != null) {
            grabList = redEnvelopeGrabResultVo.getGrabList();
            // Both the own-amount search in populateViews and the list adapter see the grabs in
            // this reversed order.
            Collections.reverse(grabList);//将集合颠倒过来
        }
        //得到一个红包的信息类
        redEnvelope = redEnvelopeGrabResultVo.getRedEnvelope();
        //得到红包个数
        num = redEnvelope.getNum();
        leftNum = redEnvelope.getLeftNum();//得到剩余红包个数
    }

    private void populateViews() {//根据读取到的红包信息填充界面
        //根据是否群红包，将title字样进行区分个人红包和群红包
        if (isGroup != null && !"".equals(isGroup)) {
            // The sender ID is turned into a string so it can be compared with the Settings
            // "USER_ID" string.
            String redEnvelopeUserId = redEnvelope.getUserEntity().ID + "";
            switch (isGroup) {
                case "0":
                    titleRedEnvelopeTv.setText("个人红包");//打开单人发出的红包
                    //单人红包只有自己发出的才显示领取状态
                    if (Settings.getString("USER_ID").equals(redEnvelopeUserId)) {
                        updateGrabStateText(redEnvelopeUserId);
                    } else {
                        redEnvelopeGradStateTv.setVisibility(View.GONE);//隐藏已领取的个数和未领取的个数
                    }
                    break;
                case "1":
                    titleRedEnvelopeTv.setText("群红包");//打开群红包
                    // A group envelope always shows the summary and the list, whoever opens it.
                    updateGrabStateText(redEnvelopeUserId);
                    break;
            }
        }

        UserBean userEntity = redEnvelope.getUserEntity();
        BitmapUtils.displayImage(this, userHeadImg, R.mipmap.img_default_head,
                RequestFactory.getRequestFactory().socketServerImg + userEntity.Avatar);
        userNameTv.setText(userEntity.trueName);
        tvRedEnvelopeDescriptionTv.setText(description);

        // A marker of "0" hides the own-amount row without looking at grabList.
        if (marker != null && "0".equals(marker)) {
            //隐藏自己领取金额的布局和存入钱包的提示
            redEnvelopeGradAmountLl.setVisibility(View.GONE);
            redEnvelopeSaveAlertTv.setVisibility(View.GONE);
        } else {
            if (grabList.size() != 0) {
                // This is a linear search for the current user's grab: the first match shows its
                // amount and stops, and reaching the last entry with no match hides the row. For
                // example, with three grabs and the user at index 1, index 0 falls through because
                // it is not the last, and index 1 shows the amount and breaks.
                for (int i = 0; i < grabList.size(); i++) {
                    //判断领取者的id和本人的id是否一致，一致则显示自己领取的金额
                    if (Settings.getString("USER_ID").equals(grabList.get(i).getUserEntity().ID + "")) {
                        double amout = grabList.get(i).getAmout();
                        amountText=amountFormat.format(amout);
                        redEnvelopeGradAmountTv.setText(amountText + "");
                        break;
                    } else {
                        if (i == grabList.size() - 1) {
                            //从第一个到最后，找到最后一个都没有，就说明，没有领取。
                            redEnvelopeGradAmountLl.setVisibility(View.GONE);
                            redEnvelopeSaveAlertTv.setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                //领取的个数为0，隐藏两个布局
                redEnvelopeGradAmountLl.setVisibility(View.GONE);
                redEnvelopeSaveAlertTv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 更新抢红包的状态文本
     *
     * @param uid 发红包用户的id
     */
    private void updateGrabStateText(String uid) {
        Double amount = redEnvelope.getAmount();//得到红包的总金额
        Double leftAmount = redEnvelope.getLeftAmount();//得到红包的剩余金额
        String leftAmountFormat = amountFormat.format(leftAmount);//剩余金额
        String formattedAmount = amountFormat.format(amount);//总金额
        // A null leftNum is treated the same as zero.
        if (leftNum == null || leftNum == 0) {

            //剩余个数为0。
            if (uid.equals(Settings.getString("USER_ID"))) {
                //剩余个数为0，拆开自己发出的红包
                redEnvelopeGradStateTv.setText(num + "个" + "红包" + "共" + formattedAmount + "元," + ("0".equals(isGroup) ? "已领取" : "已抢完"));
            } else {
                //剩余个数为0，拆开别人的红包。都已经领取完了。
                redEnvelopeGradStateTv.setText(num + "个" + "红包,已抢完");
            }
        } else {
            if (uid.equals(Settings.getString("USER_ID"))) {
                //红包的剩余数量if里面是自己的，else是别人的。
                if ("3".equals(marker)) {
                    // This uses equals rather than == because both values are Integer objects, and
                    // == would compare references for values outside the small cached range.
                    if (num.equals(leftNum)) {
                        //个数和剩余个数相同，全部过期。
                        redEnvelopeGradStateTv.setText(num + "个" + "红包共" + formattedAmount + "元，" + ("0".equals(isGroup) ? "过期已返还到钱包" : "全部过期都已返还到钱包"));
                    } else {
                        //部分已抢，其余过期。
                        redEnvelopeGradStateTv.setText(num + "个" + "红包共" + formattedAmount + "元，" + (num - leftNum) + "个" + "已抢，" + leftNum + "个过期共" + leftAmountFormat + "元已返还到钱包");
                    }
                } else {
                    // For any marker other than "3", the sender sees the remaining count, or "未领取"
                    // on a personal envelope.
                    redEnvelopeGradStateTv.setText(num + "个" + "红包共" + formattedAmount + "元，" + ("0".equals(isGroup) ? "未领取" : "还有" + leftNum + "个" + "未抢"));
                }
            } else {
                //红包剩余个数不为0，但是不是自己的。
                redEnvelopeGradStateTv.setText(num + "个" + "红包，还有" + leftNum + "个" + "未抢");
            }
        }
        //根据红包里的集合，动态显示自己的界面。
        redEnvelopeGradLv.setAdapter(new RedEnvelopeInfoShowAdapter(this, grabList));
    }

    private void bindListeners() {
        // Both views share this activity as their listener, and onClick tells them apart by id.
        titleBackLl.setOnClickListener(this);
        redEnvelopeThankTv.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        // Only title_back_ll closes the screen; every other id falls through to default.
        switch (v.getId()) {
            case R.id.title_back_ll:
                finish();
                break;
            default:
                break;
        }
    }
}
