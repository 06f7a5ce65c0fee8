/*
 * Screen where the user enters a red envelope's count, total amount and greeting, then sends it to
 * the server. The "marker" extra picks the mode. "0" is a personal envelope: the count is fixed at
 * 1 and the total is capped at 200. "1" is a group envelope: the user enters a count from 1 to 100
 * and a total up to 20000. Two text watchers keep the numValid and amountValid flags current and
 * enable the send button only while the average per envelope is between 0.01 and 200. A send click
 * posts the envelope as JSON, and a successful response returns the new envelope's id and greeting
 * to the caller as RESULT_OK.
 */
package com.melvirex.littlebearqueryplatformproject.activity.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.base.BaseActivity;
import com.melvirex.littlebearqueryplatformproject.base.MyResultCallback;
import com.melvirex.littlebearqueryplatformproject.controler.OkHttpClientManager;
import com.melvirex.littlebearqueryplatformproject.mina_client.ClientHandler;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.RedEnvelopeSendBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.RedEnvelopeVo;
import com.melvirex.littlebearqueryplatformproject.model.client.RequestFactory;
import com.melvirex.littlebearqueryplatformproject.model.db.Settings;
import com.melvirex.littlebearqueryplatformproject.model.utils.BearUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.LogUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.ToastUtils;
import com.melvirex.littlebearqueryplatformproject.view.dialog.ChatRedEnvelopePasswordDialog;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class RedEnvelopeInfoSettingActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.title_back_ll)
    LinearLayout titleBackLl;
    @BindView(R.id.title_exit_tv)
    TextView titleExitTv;
    @BindView(R.id.title_red_envelope_tv)
    TextView titleRedEnvelopeTv;
    @BindView(R.id.red_envelope_num_edt)
    EditText redEnvelopeNumEdt;
    @BindView(R.id.red_envelope_random_icon_img)
    ImageView redEnvelopeRandomIconImg;
    @BindView(R.id.red_envelope_num_rl)
    RelativeLayout redEnvelopeNumRl;
    @BindView(R.id.red_envelope_amount_edt)
    EditText redEnvelopeAmountEdt;
    @BindView(R.id.tv_red_envelope_description_edt)
    EditText tvRedEnvelopeDescriptionEdt;
    @BindView(R.id.red_envelope_type_ll)
    LinearLayout redEnvelopeTypeLl;
    @BindView(R.id.red_envelope_total_amount_tv)
    TextView redEnvelopeTotalAmountTv;
    @BindView(R.id.red_envelope_send_tv)
    Button redEnvelopeSendTv;
    @BindView(R.id.red_envelope_amount_tv)
    TextView redEnvelopeAmountTv;
    @BindView(R.id.red_envelope_current_state_setting_tv)
    TextView redEnvelopeCurrentStateSettingTv;
    @BindView(R.id.group_chat_member_num_tv)
    TextView groupChatMemberNumTv;
    @BindView(R.id.red_envelope_current_state_tv)
    TextView redEnvelopeCurrentStateTv;
    @BindView(R.id.red_status_tv)
    TextView redEnvelopeStatusTv;
    /**
     * Number of envelopes to send. Personal mode fixes it at 1; the count watcher overwrites it on
     * each numeric edit, including values outside 1 to 100.
     */
    private int redEnvelopeCount;
    /**
     * Total amount shown on screen, always formatted with two decimals ("0.00" when the amount
     * field is empty or invalid).
     */
    private String totalAmountText;
    private Intent intent;
    /**
     * Mode from the launching intent: "0" personal, "1" group; other values leave every
     * mode-specific setup undone.
     */
    private String marker;
    /**
     * True for a random-split envelope; sent as "1" or "0".
     */
    private boolean isRandom;
    /**
     * These flags record only that the count and the amount pass their own range checks. The
     * per-envelope average rule is enforced through the send button's clickable state alone.
     */
    private boolean numValid;
    private boolean amountValid = false;
    private String targetNick;
    /**
     * Copied from marker when send is pressed.
     */
    private String isGroup;
    /**
     * Last amount parsed from the amount field. It is kept even when out of range, because the
     * count watcher divides it by the count.
     */
    private double amount;
    /**
     * Created anew on each send click and dismissed from the network callbacks.
     */
    private ChatRedEnvelopePasswordDialog passwordDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_envelope_info_setting);
        ButterKnife.bind(this);

        //1.初始化数据
        intent = getIntent();
        marker = intent.getStringExtra("marker");
        targetNick = intent.getStringExtra("toNick");

        //2.初始化界面
        initModeViews();

        //3.设置监听
        setListeners();

    }

    /**
     * Personal mode pre-validates the count as 1 so that only the amount has to be entered; group
     * mode leaves numValid false until a valid count is typed.
     */
    private void initModeViews() {
        if("0".equals(marker)){//个人红包

            isRandom = false;
            numValid = true;
            redEnvelopeCount =1;
            redEnvelopeNumRl.setVisibility(View.GONE);//隐藏发送红包的数目
            groupChatMemberNumTv.setVisibility(View.GONE);//隐藏群聊成员数目
            redEnvelopeAmountTv.setText("金额");

            redEnvelopeTypeLl.setVisibility(View.GONE);

            //自动弹出软键盘
            BearUtils.showSoftInput(redEnvelopeAmountEdt,this);

        }else if("1".equals(marker)){//群红包

            // Shows the member count passed in as the "groupNum" extra.
            groupChatMemberNumTv.setText("本群共"+intent.getStringExtra("groupNum")+"人");
            redEnvelopeRandomIconImg.setVisibility(View.VISIBLE);
            titleRedEnvelopeTv.setText("群红包");
            isRandom = true;

            //自动弹出软键盘
            BearUtils.showSoftInput(redEnvelopeNumEdt,this);
        }
    }

    /**
     * Both watchers recheck the average with the other field's last state, so whichever field is
     * edited last decides whether the send button is enabled.
     */
    private void setListeners() {
        titleBackLl.setOnClickListener(this);
        redEnvelopeCurrentStateSettingTv.setOnClickListener(this);
        redEnvelopeSendTv.setOnClickListener(this);
        redEnvelopeNumEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                //根据红包个数要求，同时做绑定金额的限制,
                String numText = redEnvelopeNumEdt.getText().toString();
                // Empty or non-numeric input disables sending in the else branch below.
                if(!"".equals(numText) && BearUtils.isNumeric(numText)){//红包个数不为空且为数字
                    try {
                        // If parsing fails, for example a digit string too large for an int, the
                        // count becomes Integer.MAX_VALUE so it lands in the over-100 branch.
                        redEnvelopeCount = Integer.parseInt(numText);
                    } catch (NumberFormatException e) {
                        redEnvelopeCount = Integer.MAX_VALUE;
                    }
                    // Accepts 1 to 100. For example, "0" or "150" disables the button and sets
                    // numValid to false.
                    if(redEnvelopeCount <1 || redEnvelopeCount >100){
                        LogUtils.logDebugWithTag("RedEnvelopeInfoSettingActivity","红包个数超过100个");
                        ToastUtils.showShortToastSafe(RedEnvelopeInfoSettingActivity.this,"一次最多发100个红包");
                        redEnvelopeSendTv.setBackgroundResource(R.color.color_notclick);
                        redEnvelopeSendTv.setClickable(false);
                        numValid = false;

                    }else {
                        //若金额有效性通过，则判断平均值否在要求范围
                        if(amountValid){
                            // Example: an amount of 1500 with 5 envelopes gives 300, which is over
                            // 200, so sending is disabled. An amount of 0.03 with 5 envelopes
                            // gives 0.006, which is under 0.01, so it is disabled too.
                            double average = amount/redEnvelopeCount;
                            if(average>=0.01 && average<=200){//金额符合均在0.01-200之间
                                redEnvelopeSendTv.setBackgroundResource(R.color.color_click);
                                redEnvelopeSendTv.setClickable(true);
                                LogUtils.logDebugWithTag("RedEnvelopeInfoSettingActivity","红包平均在0.01—200元");
                            }else {//红包超出限定范围
                                redEnvelopeSendTv.setBackgroundResource(R.color.color_notclick);
                                redEnvelopeSendTv.setClickable(false);
                                LogUtils.logDebugWithTag("RedEnvelopeInfoSettingActivity","红包平均超出0.01—200元");
                                if(average>200){
                                    ToastUtils.showShortToastSafe(RedEnvelopeInfoSettingActivity.this,"单个红包金额不可超过200元");

                                }else{
                                    ToastUtils.showShortToastSafe(RedEnvelopeInfoSettingActivity.this,"单个红包金额不可低于0.01元");
                                }
                            }//end-if-平均值
                        }//end-if-检查金额的有效性
                        LogUtils.logDebugWithTag("RedEnvelopeInfoSettingActivity","红包个数在1—100个");
                        // numValid becomes true even when the average check above disabled the
                        // button, because it covers the count range only.
                        numValid = true;
                    }//end-if-检查个数的范围性
                }else {
                    LogUtils.logDebugWithTag("RedEnvelopeInfoSettingActivity","红包个数不为数字");
                    redEnvelopeSendTv.setBackgroundResource(R.color.color_notclick);
                    redEnvelopeSendTv.setClickable(false);
                    numValid = false;
                }
            }
        });
        // Validates the total, rechecks the average against the current count, and refreshes the
        // displayed total.
        redEnvelopeAmountEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String amountText = redEnvelopeAmountEdt.getText().toString();

                //控制金额限制范围
                if(!"".equals(amountText) &&
                        amountText.matches("^(([1-9]\\d{0,11})|0)(\\.\\d{1,2})?$")){//金额不为空且符合正则表达式
                    amount = Double.parseDouble(amountText);
                    // The upper limit depends on mode: 200 for personal, 20000 for group. Example:
                    // in personal mode 250 is rejected, while in group mode it is accepted.
                    if(amount<0.01 || amount> ("0".equals(marker)?200:20000)){
                        //更改按钮为不可点击状态
                        LogUtils.logDebugWithTag("RedEnvelopeInfoSettingActivity","红包总金额超出0.01—200元");
                        if(amount<0.01){
                            ToastUtils.showShortToastSafe(RedEnvelopeInfoSettingActivity.this,"单个红包金额不可低于0.01元");
                        }else if("0".equals(marker)){
                            ToastUtils.showShortToastSafe(RedEnvelopeInfoSettingActivity.this,"单笔支付总额不可超过200元");
                        }else{
                            ToastUtils.showShortToastSafe(RedEnvelopeInfoSettingActivity.this,"单笔支付总额不可超过20000元");
                        }
                        redEnvelopeSendTv.setBackgroundResource(R.color.color_notclick);
                        redEnvelopeSendTv.setClickable(false);
                        amountValid = false;

                    }else{//金额在限定的充分条件内

                        //若个数有效性通过，则判断平均数是否在要求范围
                        if(numValid){//个数有效且不为空
                            // When the count is not valid yet, this check is skipped and the
                            // button stays as it was. The count watcher then does the check once a
                            // valid count is typed.
                            double average = amount/redEnvelopeCount;
                            if(average>=0.01 && average<=200){//金额符合均在0.01-200之间

                                LogUtils.logDebugWithTag("RedEnvelopeInfoSettingActivity","红包平均在0.01—200元");
                                redEnvelopeSendTv.setBackgroundResource(R.color.color_click);
                                redEnvelopeSendTv.setClickable(true);

                            }else {//红包超出限定范围
                                LogUtils.logDebugWithTag("RedEnvelopeInfoSettingActivity","红包平均超出0.01—200元");
                                if(average>200){
                                    ToastUtils.showShortToastSafe(RedEnvelopeInfoSettingActivity.this,"单个红包金额不可超过200元");

                                }else{
                                    ToastUtils.showShortToastSafe(RedEnvelopeInfoSettingActivity.this,"单个红包金额不可低于0.01元");
                                }
                                redEnvelopeSendTv.setBackgroundResource(R.color.color_notclick);
                                redEnvelopeSendTv.setClickable(false);
                            }
                        }//end-if-检查红包个数的有效性

                        LogUtils.logDebugWithTag("RedEnvelopeInfoSettingActivity","红包总金额在0.01—200元");
                        // amountValid covers the total's range only; an average outside 0.01 to
                        // 200 still leaves it true.
                        amountValid = true;

                    }//end-if-检查红包金额的范围性

                    //切换到总金额显示-2位小数
                    DecimalFormat df = new DecimalFormat("######0.00");
                    totalAmountText = df.format(amount);
                    redEnvelopeTotalAmountTv.setText(totalAmountText);

                }else {//金额为空或不符合正则表达式
                    // A field that is empty or does not match clears amountValid and resets the
                    // shown total.
                    redEnvelopeSendTv.setBackgroundResource(R.color.color_notclick);
                    redEnvelopeSendTv.setClickable(false);
                    amountValid = false;

                    totalAmountText = "0.00";
                    redEnvelopeTotalAmountTv.setText(totalAmountText);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        String description ;
        switch (v.getId()){
            case R.id.title_back_ll://返回键
                RedEnvelopeInfoSettingActivity.this.finish();
                break;

            case R.id.red_envelope_current_state_setting_tv://设置红包状态：普通红包or拼手气红包
                // Toggles between a random split and an even split and updates the mode text and
                // icon to match.
                if(isRandom){
                    //隐藏拼手气标志
                    redEnvelopeRandomIconImg.setVisibility(View.GONE);
                    //可进行转换红包模式
                    redEnvelopeCurrentStateTv.setText("当前为普通红包，");
                    redEnvelopeCurrentStateSettingTv.setText("改为拼手气红包");
                    isRandom = false;
                }else {
                    //显示拼手气标志
                    redEnvelopeRandomIconImg.setVisibility(View.VISIBLE);
                    //可进行转换红包模式
                    redEnvelopeCurrentStateTv.setText("当前为拼手气红包，");
                    redEnvelopeCurrentStateSettingTv.setText("改为普通红包");
                    isRandom = true;
                }
                break;

            case R.id.red_envelope_send_tv:
                // Both flags must be true. Together with the button's clickable state, this gate
                // also blocks the average rule's failures.
                if(amountValid && numValid){
                    //是群
                    if("0".equals(marker)){
                        isGroup = "0";
                    }else if("1".equals(marker)) {
                        isGroup = "1";
                    }

                    //0.判断是否有描述内容，无则使用默认祝福语
                    description = tvRedEnvelopeDescriptionEdt.getText().toString();
                    // An empty greeting is replaced by a default blessing, which is also the
                    // description returned to the caller.
                    if("".equals(description)){
                        description = "恭喜发财，万事如意！";
                    }

                    //首先检查网络状态
                    if(BearUtils.isNetworkAvailable()){
                        passwordDialog = new ChatRedEnvelopePasswordDialog(this);
                        passwordDialog.show();
                        //发送红包
                        sendRedEnvelope(description,null);
                    }else {
                        ToastUtils.showShortToast(this,"网络链接不可用，请检查网络");
                    }
                }
                break;
        }
    }

    /**
     * 发送普通红包请求
     */
    private void sendRedEnvelope(final String description,String strPassword) {
        Map<String,Object> map = new HashMap<>();

        map.put("sessionKey", ClientHandler.sessionKey);
        map.put("userId", Settings.getString("USER_ID"));
        map.put("targetId",targetNick);
        map.put("isGroup",isGroup);
        // The server receives isRandom and num as strings, while amount is written as a number.
        map.put("isRandom",isRandom?"1":"0");
        map.put("num",""+redEnvelopeCount);
        map.put("amount",amount);

        String param = JSON.toJSONString(map);
        //日志中不输出会话密钥
        Map<String,Object> logMap = new HashMap<>(map);
        logMap.remove("sessionKey");
        LogUtils.logInfoWithTag("RedEnvelopeInfoSettingActivity","发红包的参数："+JSON.toJSONString(logMap));
        // Endpoint path appended to the chat server base address held by RequestFactory.
        String url = RequestFactory.getRequestFactory().socketServerChat + "/redEnvelope/saveRedEnvelope";

        MyResultCallback<RedEnvelopeSendBean> callback = new MyResultCallback<RedEnvelopeSendBean>(){

            @Override
            public void onError(Request request, Exception e) {
                // Transport failures are logged with the request (or a placeholder when it is
                // null), and the user is asked to retry.
                LogUtils.logError("RedEnvelopeInfoSettingActivity","红包发送错误:"+(request!=null?JSON.toJSONString(request):"返回数据为空"));
                if(passwordDialog != null){
                    passwordDialog.dismiss();
                }
                ToastUtils.showShortToast(RedEnvelopeInfoSettingActivity.this,"服务器繁忙或网络超时，请重试");
                e.printStackTrace();
            }

            @Override
            public void onResponse(RedEnvelopeSendBean response) {

                if(response != null){
                    // A code other than 200 shows the server's status text. With code 200, status
                    // 0 is a refusal with its reason and status 1 is success.
                    if(response.getCode()==200){
                        switch (response.getStatus()){
                            case 0:{
                                if(passwordDialog != null){
                                    passwordDialog.dismiss();
                                }
                                ToastUtils.showShortToast(RedEnvelopeInfoSettingActivity.this,"红包发送失败:"+response.getStatusText());
                                LogUtils.logInfoWithTag("RedEnvelopeInfoSettingActivity","红包发送失败:code-200,"+response.getStatusText());
                                break;
                            }
                            case 1:{
                                if(passwordDialog != null){
                                    passwordDialog.dismiss();
                                }
                                ToastUtils.showShortToast(RedEnvelopeInfoSettingActivity.this,"红包发出成功");
                                RedEnvelopeVo redEnvelopeVo = response.getResult();
                                LogUtils.logInfoWithTag("RedEnvelopeInfoSettingActivity",redEnvelopeVo.getId()+"红包已发出");
                                // ChatActivity is named here only as the target of the result
                                // intent; setResult hands the new envelope id and greeting back to
                                // whichever activity started this screen.
                                Intent intent = new Intent(RedEnvelopeInfoSettingActivity.this, ChatActivity.class);
                                intent.putExtra("redEnvelopeId",redEnvelopeVo.getId()+"");
                                intent.putExtra("redEnvelopeDescription",description);
                                setResult(Activity.RESULT_OK,intent);
                                finish();
                                break;
                            }
                        }

                    }else {
                        if(passwordDialog != null){
                            passwordDialog.dismiss();
                        }
                        ToastUtils.showShortToast(RedEnvelopeInfoSettingActivity.this,"红包发送失败"+response.getStatusText());
                    }




                }else {
                    if(passwordDialog != null){
                        passwordDialog.dismiss();
                    }
                    ToastUtils.showShortToast(RedEnvelopeInfoSettingActivity.this,"服务器繁忙或网络超时，请重试");
                    LogUtils.logDebugWithTag("RedEnvelopeInfoSettingActivity","发红包response:为空");
                }

            }
        };
        // The request is posted as a JSON body; the callback above handles both the response and
        // errors.
        OkHttpClientManager.postJsonAsync(url, param, callback);

    }
}
