/*
 * Collects a home's building area, floor, new-house and lift choices and room layout, checks them,
 * and posts them as JSON to the server's price search. It then opens the estimate screen or the
 * failure screen, depending on the returned status. onCreate inflates and binds the layout, then
 * sets the defaults, attaches the listeners and builds the three dialogs. The room counts are
 * shared state: they start at two bedrooms and one of each other room, are replaced when the
 * layout dialog is confirmed, and are read by queryPrice(). The input watchers clear area or floor
 * text that starts with 0, and MyClickListener checks both fields before any request is made.
 */
package com.melvirex.littlebearqueryplatformproject.activity.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.activity.personal_center.PersonalCenterActivity;
import com.melvirex.littlebearqueryplatformproject.base.BaseActivity;
import com.melvirex.littlebearqueryplatformproject.base.BaseApplication;
import com.melvirex.littlebearqueryplatformproject.base.MyResultCallback;
import com.melvirex.littlebearqueryplatformproject.controler.OkHttpClientManager;
import com.melvirex.littlebearqueryplatformproject.model.bean.homepage.QuaryCallBackBean;
import com.melvirex.littlebearqueryplatformproject.model.client.RequestFactory;
import com.melvirex.littlebearqueryplatformproject.model.db.Settings;
import com.melvirex.littlebearqueryplatformproject.model.utils.BearUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.BitmapUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.LogUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.StrUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.ToastUtils;
import com.melvirex.littlebearqueryplatformproject.view.dialog.MissingMsgDialog;
import com.melvirex.littlebearqueryplatformproject.view.dialog.SelectHouseTypeDialog;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class MainActivity extends BaseActivity {

    @BindView(R.id.personal_img)
    ImageView personalImg;  //个人中心
    @BindView(R.id.area_edt)
    EditText areaEdt;   //房屋建筑面积
    @BindView(R.id.new_house_rb)
    RadioButton newHouseRb;   //新房
    @BindView(R.id.old_house_rb)
    RadioButton oldHouseRb;     //二手房
    @BindView(R.id.house_type_rb)
    RadioGroup houseTypeRb;     //新房二手房选择的radiogroup
    @BindView(R.id.floor_edt)
    EditText floorEdt;      //楼层输入框
    @BindView(R.id.elevator_rb)
    RadioButton elevatorRb;     //有电梯
    @BindView(R.id.ladders_rb)
    RadioButton laddersRb;      //无电梯
    @BindView(R.id.floor_type_rg)
    RadioGroup floorTypeRg;     //是否有电梯的radiogroup
    @BindView(R.id.house_type_btn)
    FrameLayout houseTypeBtn;       //户型选择按钮layout
    @BindView(R.id.quary_btn)
    Button quaryBtn;        //立即询价按钮
    @BindView(R.id.house_type_tv)
    TextView houseTypeTv;       //户型
    @BindView(R.id.qr_code_img)
    ImageView QrCode; // 横幅图片 一般为二维码

    /**
     * Set only when the query button passes its checks, parsed from the area and floor fields, and
     * read by queryPrice().
     */
    private float acreage;          //建筑面积
    private int floor;             //所在楼层
    /**
     * 默认2室1厅1厨1卫1阳台
     */
    private int balconyNumber = 1;      //阳台数量
    private int bedroomNumber = 2;      //卧室数量
    private int kitchenNumber = 1;  //厨房数量
    private int parlourNumber = 1;  //客厅数量
    private int bathroomNumber = 1;      //卫生间数量
    /**
     * Server codes: 1 when the new-house button (or, for hasLift, the lift button) is checked,
     * otherwise 2. MyClickListener sets them on every click.
     */
    private int isNewHouse;         //是否为新房
    private int hasLift;            //是否有电梯
    private MissingMsgDialog missingInfoDialog;     //信息没有写完的dialog
    private MissingMsgDialog notOpenDialog; // 暂未开通
    private SelectHouseTypeDialog houseTypeDialog;  //选择户型的dialog

    int limit = 1000;

    /**
     * setContentView must come before ButterKnife.bind, because binding looks the views up in the
     * inflated layout, and all three init steps use the bound fields. The dialogs are built last,
     * but the listeners that show them only fire on user input, after onCreate has returned.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        initViews();
        initListeners();
        initDialogs();
    }

    /**
     * 初始化dialog
     */
    private void initDialogs() {
        // Both empty-field checks in the query click show this same dialog.
        missingInfoDialog = new MissingMsgDialog(this);         //信息未写全Dialog的构造方法
        Window window = missingInfoDialog.getWindow();
        window.setGravity(Gravity.CENTER);

        //选择户型dialog的构造方法
        houseTypeDialog = new SelectHouseTypeDialog(
                this,
                new MyDialogListener(),
                bedroomNumber,
                parlourNumber,
                kitchenNumber,
                bathroomNumber,
                balconyNumber);
        // The dialog above was seeded with the current room counts, in the order bedroom, parlour,
        // kitchen, bathroom, balcony, so it first shows the default 2-1-1-1-1 layout.
        houseTypeDialog.getWindow().setGravity(Gravity.CENTER);

        // 暂未开通dialog的构造方法
        notOpenDialog = new MissingMsgDialog(this, "提示", "暂未开通");
        notOpenDialog.getWindow().setGravity(Gravity.CENTER);
    }

    /**
     * dialog上监听器的实现类，点击选择户型dialog中的确定按钮时会回调
     */
    private class MyDialogListener implements View.OnClickListener {

        /**
         * Every button click in the layout dialog comes here, and only the confirm button's id
         * acts. It copies the dialog's counts into the label, into Settings and into this
         * activity's fields. For example, a confirmed layout of 3 bedrooms, 2 parlours, 1 kitchen,
         * 2 bathrooms and 1 balcony shows as "3室2厅1厨2卫1阳台".
         */
        @Override
        public void onClick(View v) {
            if (v.getId() == houseTypeDialog.contentView.findViewById(R.id.houser_type_select_confirm_btn).getId()) {
                //选择户型dialog中确认按钮被点击
                houseTypeDialog.dismiss();
                houseTypeTv.setText("" + houseTypeDialog.bedroomCount + "室" +
                        houseTypeDialog.parlourCount + "厅" +
                        houseTypeDialog.kitchenCount + "厨" +
                        houseTypeDialog.bathroomCount + "卫" +
                        houseTypeDialog.balconyCount + "阳台");

                Settings.setValue("bedroomNumber", Integer.valueOf(houseTypeDialog.bedroomCount));
                Settings.setValue("parlourNumber", Integer.valueOf(houseTypeDialog.parlourCount));
                Settings.setValue("kitchenNumber", Integer.valueOf(houseTypeDialog.kitchenCount));
                Settings.setValue("bathroomNumber", Integer.valueOf(houseTypeDialog.bathroomCount));
                Settings.setValue("balconyNumber", Integer.valueOf(houseTypeDialog.balconyCount));
                // Updating these fields is what makes the next query use the chosen layout, since
                // queryPrice() reads the fields, not Settings.
                bedroomNumber = houseTypeDialog.bedroomCount;
                parlourNumber = houseTypeDialog.parlourCount;
                kitchenNumber = houseTypeDialog.kitchenCount;
                bathroomNumber = houseTypeDialog.bathroomCount;
                balconyNumber = houseTypeDialog.balconyCount;
            }
        }
    }

    /**
     * 初始化进入当前界面需要的数据
     */
    private void initViews() {
        // The banner image is loaded from the image server base plus a fixed path, with a
        // placeholder drawable shown in the meantime.
        BitmapUtils.loadImage(this, QrCode, R.mipmap.img_placeholder,
                RequestFactory.getRequestFactory().socketServerImg + "home/static/images/three.png");

        //默认选择新房
        houseTypeRb.check(newHouseRb.getId());
        //默认选择有电梯
        floorTypeRg.check(elevatorRb.getId());
        // Shows the starting counts, which with the defaults gives "2室1厅1厨1卫1阳台".
        houseTypeTv.setText(bedroomNumber + "室" + parlourNumber + "厅" + kitchenNumber + "厨" + bathroomNumber + "卫" + balconyNumber + "阳台");
    }

    /**
     * 初始化监听器
     */
    private void initListeners() {
        // One MyClickListener type serves all three views and dispatches on the clicked view's id.
        houseTypeBtn.setOnClickListener(new MyClickListener());
        quaryBtn.setOnClickListener(new MyClickListener());
        personalImg.setOnClickListener(new MyClickListener());

        //新房/二手房选择的RadioGroup的checch改变的回调监听
        houseTypeRb.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Choosing second-hand is refused: the dialog is shown and the selection goes back
                // to new house. That check() fires this listener again with the new-house id,
                // which matches nothing, so it does not loop.
                if (oldHouseRb.getId() == checkedId) { //点的是二手房的话
                    notOpenDialog.show();
                    houseTypeRb.check(newHouseRb.getId());
                }
            }
        });

        //房屋面积EditTest输入变化的监听
        areaEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // temp is a snapshot taken before any edit below, so the later checks work on the
                // text as it was typed.
                String temp = s.toString();
                // A leading 0 or a leading dot clears the whole field. setText re-enters this
                // watcher with empty text, which passes every check.
                if (temp.startsWith("0")) {
                    ToastUtils.showShortToast(MainActivity.this, "不能输入以0开头的数字");
                    areaEdt.setText("");
                }

                if (temp.startsWith(".")) {
                    areaEdt.setText("");
                }

                // 整数部分最多4位，小数部分最多2位
                int posDot = temp.indexOf(".");
                // indexOf returns -1 when there is no dot, and a dot at index 0 falls into the
                // same branch, so both count as whole numbers. Typing a fifth digit into "1234"
                // gives "12345", and delete(4, 5) removes the character at index 4, leaving
                // "1234".
                if (posDot <= 0) {
                    if (temp.length() > 4) {
                        s.delete(4, 5);
                    }
                } else if (temp.length() - posDot - 1 > 2) {
                    // With a dot present, the digits after it number length - posDot - 1. For
                    // "12.345" that is 6 - 2 - 1 = 3, over the limit, so delete(5, 6) trims the
                    // text to "12.34". Each delete re-runs this watcher, which then finds nothing
                    // to trim.
                    s.delete(posDot + 3, posDot + 4);
                }
            }
        });

        //楼层EditText输入变化的监听
        floorEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String temp = s.toString();
                // A floor number cannot start with 0. Unlike the area field, no toast is shown
                // here.
                if (temp.startsWith("0")) {
                    floorEdt.setText("");
                }
            }
        });

    }

    private class MyClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            // Both inputs and both radio groups are read on every click, even for the buttons that
            // don't query, so isNewHouse and hasLift reflect the groups as they stood at the last
            // click.
            String area_str = areaEdt.getText().toString().trim();
            String floor_str = floorEdt.getText().toString().trim();
            // A group with no button checked returns -1, which matches no id, so it also yields
            // code 2.
            if (houseTypeRb.getCheckedRadioButtonId() == newHouseRb.getId()) {
                isNewHouse = 1;
            } else {
                isNewHouse = 2;
            }

            if (floorTypeRg.getCheckedRadioButtonId() == elevatorRb.getId()) {
                hasLift = 1;
            } else {
                hasLift = 2;
            }

            switch (v.getId()) {
                case R.id.personal_img:
                    //点击个人中心图标按钮，跳转到个人中心界面
                    Intent intent = new Intent(MainActivity.this, PersonalCenterActivity.class);
                    startActivity(intent);
                    break;
                case R.id.house_type_btn:
                    houseTypeDialog.show();
                    break;
                case R.id.quary_btn:
                    // The query goes ahead only when both fields still hold text after trimming.
                    // If either is empty, the same missing-information dialog is shown.
                    if (StrUtils.isEmpty(area_str)) {
                        missingInfoDialog.show();
                    } else if (StrUtils.isEmpty(floor_str)) {
                        missingInfoDialog.show();
                    } else {
                        // Parsing happens only after the emptiness checks. For example, "89.5"
                        // becomes 89.5f and "6" becomes 6.
                        acreage = Float.parseFloat(area_str);
                        floor = Integer.parseInt(floor_str);

                        // Clears the oid and title kept on BaseApplication, so a new query starts
                        // without them.
                        BaseApplication.oid = "";
                        BaseApplication.title = "";

                        // queryPrice() starts only when a network is available. Otherwise a toast
                        // is shown and nothing is sent.
                        if (BearUtils.isNetworkAvailable()) {
                            queryPrice();
                        } else {
                            ToastUtils.showShortToast(MainActivity.this, "网络链接不可用，请检查网络");
                        }
                    }
                    break;
            }

        }
    }


    /**
     * 点击立即询价按钮，请求服务器查询，返回的状态码用来判断是否可询价
     */
    private void queryPrice() {
        // The keys are the server's parameter names, and fastjson turns the map into one JSON
        // object such as {"macreage":89.5,"mfloor":6,...}, with key order set by the HashMap. The
        // room counts come from the fields the layout dialog updates; area and floor come from the
        // last click that passed the checks.
        Map<String, Object> list = new HashMap<>();
        list.put("macreage", acreage);
        list.put("mbalCony", balconyNumber);
        list.put("mbedRoom", bedroomNumber);
        list.put("mfloor", floor);
        list.put("mhasLift", hasLift);
        list.put("misNewHouse", isNewHouse);
        list.put("mkitChen", kitchenNumber);
        list.put("mlivingRoom", parlourNumber);
        list.put("mtoilet", bathroomNumber);
        String paramsJson = JSON.toJSONString(list);

        LogUtils.logInfoWithTag("MainActivity", "请求服务器查询paramsJson:" + paramsJson);
        // The post is asynchronous: this method returns at once, and the result arrives in one of
        // the two callbacks below.
        OkHttpClientManager.postJsonAsync(RequestFactory.getRequestFactory().socketServerWww + "home/price/goToSearch", paramsJson, new MyResultCallback<QuaryCallBackBean>() {
            @Override
            public void onError(Request request, Exception exception) {
                // On failure the request is logged as JSON and a toast asks the user to retry.
                // Nothing else on screen changes.
                LogUtils.logError("请求服务器查询出错：", JSON.toJSONString(request));
                exception.printStackTrace();
                ToastUtils.showShortToast(MainActivity.this, "服务器繁忙或网络超时，请重试");
            }

            @Override
            public void onResponse(QuaryCallBackBean response) {
                // A null response leaves the user on this screen with no message; any status code
                // other than 0 or 1 shows the server's message.
                if (response != null) {
                    switch (response.getStatus().getCode()) {
                        case 0: //状态码为0则跳转到估价单界面
                            //跳转到估价单界面，并保存查询的信息
                            Intent intent_to_quary_coast_statement = new Intent(MainActivity.this, CoastStatementActivity.class);
                            // Status 0 opens the estimate screen with mark 0, the returned demand
                            // and the demand service id.
                            Bundle bundle1 = new Bundle();
                            bundle1.putInt("mark", 0);
                            bundle1.putSerializable("success_bean", response.getData().getDemand());
                            bundle1.putString("demandServiceId", response.getData().getDemandServiceId());
                            intent_to_quary_coast_statement.putExtras(bundle1);
                            startActivity(intent_to_quary_coast_statement);
                            //查询过的数据保存
                            Settings.setValue("QUARY_DEMANDSERVICEID", (Object) response.getData().getDemandServiceId());
                            Settings.setValue("QUARY_ACREAGE", response.getData().getDemand().getAcreage());
                            Settings.setValue("QUARY_HASLIFT", response.getData().getDemand().getHasLift());
                            Settings.setValue("QUARY_FLOOR", response.getData().getDemand().getFloor());
                            break;
                        case 1: //状态码为1则跳转到询价失败界面
                            // Status 1 hands the whole response to QuaryDefeatActivity under the
                            // key "defeat_bean".
                            Intent intent_to_quary_defeat = new Intent(MainActivity.this, QuaryDefeatActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("defeat_bean", response);
                            intent_to_quary_defeat.putExtras(bundle);
                            startActivity(intent_to_quary_defeat);
                            break;
                        default:
                            // Any other code shows the server's own status message as a toast.
                            ToastUtils.showShortToast(MainActivity.this, response.getStatus().getMsg());
                            break;
                    }
                }
            }
        });
    }
}
