/*
 * Shows a provider's applied skill types in one of two modes chosen by the launching intent: skill
 * management, with an add-skill entry, or quote management, with an editable minimum price.
 * onCreate binds the views, sets up the mode, fetches the skill map from the server and wires the
 * click handlers. The async response fills workerList, minPrice and providerId, which the click
 * handlers later read. Tapping a row opens a skill or quote screen, the add entry opens the
 * application screen, and the price entry posts a changed minimum price. A result code of 115 from
 * a child screen clears the list and reloads it.
 */
package com.melvirex.littlebearqueryplatformproject.activity.become_designer_worker;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.adapter.personal_center.WorkerSkillListAdapter;
import com.melvirex.littlebearqueryplatformproject.base.BaseActivity;
import com.melvirex.littlebearqueryplatformproject.base.MyResultCallback;
import com.melvirex.littlebearqueryplatformproject.controler.OkHttpClientManager;
import com.melvirex.littlebearqueryplatformproject.model.bean.ResponseBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.personalcenter.AllWorkerListBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.vo.MySkillVO;
import com.melvirex.littlebearqueryplatformproject.model.client.RequestFactory;
import com.melvirex.littlebearqueryplatformproject.model.utils.LogUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.StrUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.ToastUtils;
import com.melvirex.littlebearqueryplatformproject.view.ListViewForScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Request;

public class WorkerSkillListActivity extends BaseActivity {


    @BindView(R.id.title_back_img_layout)
    LinearLayout titleBackImgLayout;
    @BindView(R.id.title_layout_tv)
    TextView titleLayoutTv;
    @BindView(R.id.title_right_layout_tv)
    Button titleRightLayoutTv;
    @BindView(R.id.toolbar)
    LinearLayout toolbar;
    @BindView(R.id.skill_list)
    ListViewForScrollView skillList;
    @BindView(R.id.worker_skill_add_skill_layout)
    LinearLayout workerSkillAddSkillLayout;
    @BindView(R.id.min_price_tv)
    EditText minPriceEdt;
    @BindView(R.id.worker_skill_minprice_layout)
    LinearLayout workerSkillMinpriceLayout;

    /**
     * Rebuilt on every load; the row click handler reads rows back through its dataList.
     */
    private WorkerSkillListAdapter skillAdapter;
    /**
     * Rows built from the server map, one per skill type; loadApplySkills only appends, so callers
     * clear it before reloading.
     */
    private List<AllWorkerListBean> workerList=new ArrayList<>();
    //模式
    private int workerMark;
    /**
     * Last minimum price shown after a load or confirmed by a save, kept as text; stays null until
     * the first response, which the price handler checks before parsing.
     */
    private String minPrice;
    /**
     * Provider id taken from the first row, or 0 when the list is empty; used in the path of the
     * edit-price request.
     */
    private long providerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_worker_skill_list);
        // Binding must come first, because setupModeViews and bindClickListeners touch the bound
        // views.
        ButterKnife.bind(this);

        // A missing extra gives 0, which selects skill management mode.
        workerMark = getIntent().getIntExtra("workerMark", 0);
        setupModeViews();
        //加载申请技能列表
        loadApplySkills();
        bindClickListeners();


    }
    /**
     * Fetches a map from skill type code to application details and turns each entry into a list
     * row.
     */
    private void loadApplySkills() {

        Map<String,MySkillVO> map = new HashMap<>();
        OkHttpClientManager.getAsync(RequestFactory.getRequestFactory().socketServerWww + "home/provider/getApplySkills", new MyResultCallback<Map<String,MySkillVO>>() {
            @Override
            public void onError(Request request, Exception e) {
                LogUtils.e("ERROR", e.getMessage());
                ToastUtils.showToast(WorkerSkillListActivity.this, "服务器繁忙或网络超时，请重试");
            }

            @Override
            public void onResponse(Map<String,MySkillVO> response) {

                // Each key is a worker type code and its value the application for it; rows follow
                // the map's iteration order, so "first row" below depends on that order.
                Set<String> keySet = response.keySet();

                Iterator<String> iterator = keySet.iterator();

                while(iterator.hasNext()){
                    String key = iterator.next();

                    MySkillVO apply = response.get(key);

                    AllWorkerListBean bean = new AllWorkerListBean();

                    bean.setWorkerType(key);
                    bean.setTypeApply(apply);

                    // Appends without clearing, so a second call without workerList.clear() would
                    // duplicate every row.
                    workerList.add(bean);
                }


                // Reads the first row; no skill type or a null minimum price shows as "150".
                if(workerList.isEmpty() || workerList.get(0).getTypeApply().getMinPrice()==null){
                    minPrice="150";
                }else {
                    minPrice=""+workerList.get(0).getTypeApply().getMinPrice();
                }
                 // Only the first row's provider id is kept; an empty response leaves 0.
                 providerId = workerList.isEmpty() ? 0 : workerList.get(0).getTypeApply().getProviderId();

                // Setting the text runs the price TextWatcher, so a server value such as 150.567
                // is trimmed to 150.56 in the field while minPrice keeps the full string.
                minPriceEdt.setText(minPrice);
                // A new adapter is built on every load from the refreshed rows.
                skillAdapter = new WorkerSkillListAdapter(WorkerSkillListActivity.this, workerList);
                skillList.setAdapter(skillAdapter);


            }
        });


    }
    /**
     * Shows the add-skill entry for mode 0 or the minimum-price entry for mode 1; any other mode
     * leaves the title and visibilities as the layout set them. Also installs the price input
     * filter.
     */
    public void setupModeViews() {
        //基于模式   隐藏不同的布局
        //0代表技能管理    1代表报价管理
        if (workerMark == 0) {
            titleLayoutTv.setText("技能管理");
            workerSkillAddSkillLayout.setVisibility(View.VISIBLE);
            workerSkillMinpriceLayout.setVisibility(View.GONE);
        } else if (workerMark == 1) {
            titleLayoutTv.setText("报价管理");
            workerSkillMinpriceLayout.setVisibility(View.VISIBLE);
            workerSkillAddSkillLayout.setVisibility(View.GONE);
        }

        minPriceEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String temp = editable.toString();

                // A leading zero or dot clears the field; the later checks still run against the
                // old text held in temp.
                if (temp.startsWith("0")) {
                    ToastUtils.showToast(WorkerSkillListActivity.this, "不能输入以0开头的数字");
                    minPriceEdt.setText("");
                }
                if (temp.startsWith(".")) {
                    minPriceEdt.setText("");
                }

                //小数点后面两位
                int posDot = temp.indexOf(".");
                // posDot is -1 when there is no dot and 0 only for a leading dot, which was
                // already cleared. Without a dot at most 4 digits are kept: typing 12345 deletes
                // index 4 and leaves 1234.
                if (posDot <= 0) {
                    //代表不存在小数点
                    if (temp.length() > 4) {
                        // Editing inside afterTextChanged calls this watcher again, so a longer
                        // paste is cut one character per pass until it fits.
                        editable.delete(4, 5);
                    }
                } else {
                    // Counts the digits after the dot: for 12.345, posDot is 2 and 6 - 2 - 1 = 3 >
                    // 2, so index 5 is removed, giving 12.34.
                    if (temp.length() - posDot - 1 > 2) {
                        editable.delete(posDot + 3, posDot + 4);
                    }

                }


            }
        });
    }

    public void bindClickListeners() {

        titleBackImgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WorkerSkillListActivity.this.onBackPressed();
            }
        });

        //ListView的点击事件
        skillList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row is read from the adapter's list at the clicked position.
                AllWorkerListBean worker = skillAdapter.dataList.get(position);

                if (workerMark == 0) {
                    //技能管理    根据点击不同的item   跳转不同页面
                    Intent intent = new Intent(WorkerSkillListActivity.this, WorkerSkillManagerActivity.class);
                    intent.putExtra("workTypeCode",worker.getWorkerType());
                    intent.putExtra("skill_name",worker.getTypeApply().getMainSkillName());
                    // Request code 115, but the reload depends on the child returning result code
                    // 115; see onActivityResult.
                    startActivityForResult(intent, 115);


                } else if (workerMark == 1) {
                    //报价管理     根据点击不同的item   跳转不同页面

                    if ("WorkerType-carry".equals(worker.getWorkerType())) {
                        //跳转搬运工报价
                        Intent intent = new Intent(WorkerSkillListActivity.this, WorkerCarryQuoteActivity.class);
                        // The carry type gets its own quote screen, which receives the apply id
                        // but no skill name.
                        intent.putExtra("applyId",worker.getTypeApply().getApplyId());
                        intent.putExtra("workTypeCode",worker.getWorkerType());
                        startActivity(intent);
                    } else {
                        //跳转普通工
                        //传过去技能类型
                        Intent intent = new Intent(WorkerSkillListActivity.this, WorkerQuoteActivity.class);
                        intent.putExtra("workTypeCode",worker.getWorkerType());
                        intent.putExtra("skill_name",worker.getTypeApply().getMainSkillName());
                        intent.putExtra("applyId",worker.getTypeApply().getApplyId());
                        startActivity(intent);
                    }

                }
            }
        });

        workerSkillAddSkillLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //添加技能     跳转申请界面
                Intent intent1 = new Intent(WorkerSkillListActivity.this, ApplyForBecomeDesignerOrWorkerActivity.class);
                // The application screen is opened with mark 1 and needSmsCodeFlag false, also
                // under request code 115.
                intent1.putExtra("mark", 1);
                intent1.putExtra("needSmsCodeFlag", false);
                startActivityForResult(intent1, 115);
            }
        });


        workerSkillMinpriceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // minPrice is null until the first load returns, so taps before then do nothing.
                if (minPrice == null) {
                    return;
                }
                // The stored price is parsed so it can be compared with the typed value below.
                float minPrice1 = Float.valueOf(minPrice);
                //调用修改最低消费接口      ---点击确定修改

                //先隐藏  软盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Validation and saving run only when the input method reports active.
                boolean isOpen = imm.isActive();
                if (isOpen) {
                    imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);



                    if(StrUtils.isEmpty(minPriceEdt.getText().toString().trim())){
                        ToastUtils.showToast(WorkerSkillListActivity.this,"最低消费不能为空");
                        // Empty input is rejected and the last known price is written back into
                        // the field.
                        minPriceEdt.setText(""+minPrice);
                    }else {

                        float newMinPrice = Float.valueOf(minPriceEdt.getText().toString().trim());
                        // Sends a request only when the values differ by more than 0.01: with 150
                        // stored, 150.00 sends nothing and 150.5 sends "150.5"; a typed 200 goes
                        // out as "200.0".
                        if ((minPrice1 - newMinPrice) > 0.01 || (newMinPrice - minPrice1) > 0.01) {
                            updateMinPrice(providerId, "" + newMinPrice);
                        }

                    }


                }

            }
        });
    }

    /**
     * Posts {"minPrice": price} as JSON to the edit endpoint, with providerId in the path.
     */
    private void updateMinPrice(long providerId, String price) {
        //调用修改最低消费接口
        Map<String, Object> list = new HashMap<>();
        list.put("minPrice", price);

        String paramsJson = JSON.toJSONString(list);
        OkHttpClientManager.postJsonAsync(RequestFactory.getRequestFactory().socketServerWww + "home/provider/editMinPrice/" + providerId, paramsJson,new MyResultCallback<ResponseBean>() {
            @Override
            public void onError(Request request, Exception e) {
                LogUtils.e("ERROR", e.getMessage());
                ToastUtils.showToast(WorkerSkillListActivity.this, "服务器繁忙或网络超时，请重试");
            }

            @Override
            public void onResponse(ResponseBean response) {
                // Status code 0 means success; only then is minPrice updated, so the next
                // comparison uses the saved value and a failed save keeps the old one.
                if(response.getStatus().getCode()==0){
                    minPrice = price;
                    ToastUtils.showToast(WorkerSkillListActivity.this,"修改最低报价成功");
                }else {
                    ToastUtils.showToast(WorkerSkillListActivity.this,"修改最低报价失败");
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Switches on resultCode, not requestCode, so any child returning 115 triggers a reload.
        // The list is cleared first because loadApplySkills appends.
        switch (resultCode) {
            case 115:
                workerList.clear();
                loadApplySkills();
                break;
            default:
                break;
        }


    }
}
