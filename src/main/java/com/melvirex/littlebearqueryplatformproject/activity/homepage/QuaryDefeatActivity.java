/*
 * Shows a failed query result: it reads a QuaryCallBackBean passed in the intent, displays the
 * largest acreage among its sub-demands and lists those sub-demands through QuaryDefeatAdapter.
 * onCreate must bind the views before showResult and bindListeners touch them. Tapping a list row
 * posts that sub-demand's fields again as JSON. On status 0 it opens CoastStatementActivity with
 * the returned demand and saves some of its values in Settings; any other status shows a toast.
 * The title icons and the button open the home or personal center screens.
 */
package com.melvirex.littlebearqueryplatformproject.activity.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.activity.personal_center.PersonalCenterActivity;
import com.melvirex.littlebearqueryplatformproject.adapter.homepage.QuaryDefeatAdapter;
import com.melvirex.littlebearqueryplatformproject.base.BaseActivity;
import com.melvirex.littlebearqueryplatformproject.base.MyResultCallback;
import com.melvirex.littlebearqueryplatformproject.controler.OkHttpClientManager;
import com.melvirex.littlebearqueryplatformproject.model.bean.homepage.QuaryCallBackBean;
import com.melvirex.littlebearqueryplatformproject.model.client.RequestFactory;
import com.melvirex.littlebearqueryplatformproject.model.db.Settings;
import com.melvirex.littlebearqueryplatformproject.model.utils.LogUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.ToastUtils;
import com.melvirex.littlebearqueryplatformproject.view.ListViewForScrollView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * @描述 查询失败页面
 */
public class QuaryDefeatActivity extends BaseActivity {
    @BindView(R.id.title_back_img_layout)
    LinearLayout titleBackImgLayout;
    @BindView(R.id.title_layout_tv)
    TextView titleLayoutTv;
    @BindView(R.id.title_right_img_one)
    ImageView titleLeftImgOne;
    @BindView(R.id.title_right_img_two)
    ImageView titleLeftImgTwo;
    @BindView(R.id.house_area_number_tv)
    TextView houseAreaNumberTv;
    @BindView(R.id.house_type_recommend_list)
    ListViewForScrollView houseTypeRecommendList;
    @BindView(R.id.returen_homepage_btn)
    Button returenHomepageBtn;

    /**
     * Query result handed in under the "defeat_bean" extra; its sub-demand list feeds both the
     * acreage display and the list rows, so a row position indexes straight into it.
     */
    private QuaryCallBackBean quaryBean;
    /**
     * Last row tapped, set in the item click handler before the request is sent.
     */
    private QuaryCallBackBean.DataEntity.SubDemandEntity selectedSubDemand;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quary_defeat);
        // Must run after setContentView and before showResult, since the bound view fields stay
        // null until then.
        ButterKnife.bind(this);
        // Precondition: the starting intent must carry a QuaryCallBackBean under "defeat_bean",
        // because showResult dereferences it at once.
        quaryBean = (QuaryCallBackBean) getIntent().getSerializableExtra("defeat_bean");
        showResult();
        bindListeners();
    }

    private void showResult() {
        titleLayoutTv.setText("失败了哦");
        // Keeps the maximum acreage, starting from 0: acreages 60, 89.5 and 75 give 89.5, while an
        // empty list or only non-positive values leave 0.
        float areage=0;
        for (int i=0;i<quaryBean.getData().getSubDemand().size();i++){
            if (quaryBean.getData().getSubDemand().get(i).getAcreage()>areage){
                areage=quaryBean.getData().getSubDemand().get(i).getAcreage();
            }
        }
        // Concatenating a float prints its Java string form, so 89.5 shows as "89.5" and 0 shows
        // as "0.0".
        houseAreaNumberTv.setText(""+areage);

        // The adapter gets the same bean, so row i matches getSubDemand().get(i) in the click
        // handler below.
        houseTypeRecommendList.setAdapter(new QuaryDefeatAdapter(this,quaryBean));
    }

    private void bindListeners() {
        titleBackImgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();//返回上一个页面
            }
        });

        // Both this icon and the return button open MainActivity through a plain intent with no
        // flags.
        titleLeftImgOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(QuaryDefeatActivity.this,MainActivity.class));
            }
        });
        //返回首页
        returenHomepageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(QuaryDefeatActivity.this,MainActivity.class));
            }
        });
        titleLeftImgTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(QuaryDefeatActivity.this, PersonalCenterActivity.class));

            }
        });
        //再次发送请求
        houseTypeRecommendList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Relies on the row order matching the order of the sub-demand list.
                selectedSubDemand=quaryBean.getData().getSubDemand().get(i);
                queryByDemand(selectedSubDemand);
            }
        });

    }
    /**
     * @描述 根据指定的参数再次查询
     */
    private void queryByDemand(QuaryCallBackBean.DataEntity.SubDemandEntity selectedSubDemand) {
        // Each sub-demand field is sent under its name with an m prefix, and fastjson turns the
        // map into the JSON body posted below.
        Map<String,Object> list=new HashMap<>();
        list.put("macreage",selectedSubDemand.getAcreage());
        list.put("mbalCony",selectedSubDemand.getBalCony());
        list.put("mbedRoom",selectedSubDemand.getBedRoom());
        list.put("mfloor",selectedSubDemand.getFloor());
        list.put("mhasLift",selectedSubDemand.getHasLift());
        list.put("misNewHouse",selectedSubDemand.getIsNewHouse());
        list.put("mkitChen",selectedSubDemand.getKitChen());
        list.put("mlivingRoom",selectedSubDemand.getLivingRoom());
        list.put("mtoilet",selectedSubDemand.getToilet());
        String paramsJson= JSON.toJSONString(list);
        LogUtils.logError("STR",paramsJson);
        // The endpoint is the factory's socketServerWww base followed by the search path.
        String addurl= RequestFactory.getRequestFactory().socketServerWww+ "home/price/goToSearch" ;
        OkHttpClientManager.postJsonAsync(addurl, paramsJson, new MyResultCallback<QuaryCallBackBean>() {



            @Override
            public void onError(Request request, Exception e) {
                // Serializes the failed request into the error log before telling the user that
                // the network failed.
                String str=JSON.toJSONString(request);
                LogUtils.logError("Response",str);
                ToastUtils.showShortToast(QuaryDefeatActivity.this,"网络错误");
            }

            @Override
            public void onResponse(QuaryCallBackBean response) {
                // Only status code 0 opens the statement. Any other code shows a short toast.
                switch (response.getStatus().getCode()) {
                    case 0:
                        Intent intent_to_quary_coast_statement = new Intent(QuaryDefeatActivity.this, CoastStatementActivity.class);
                        Bundle bundle1 = new Bundle();
                        // The statement screen gets the demand and service id from the new
                        // response, not from the tapped sub-demand.
                        bundle1.putInt("mark", 1);

                        bundle1.putSerializable("defeat_quary_bean", response.getData().getDemand());
                        bundle1.putString("demandServiceId",response.getData().getDemandServiceId());

                        intent_to_quary_coast_statement.putExtras(bundle1);
                        startActivity(intent_to_quary_coast_statement);
                        // Stores the service id, acreage, lift flag and floor from the response in
                        // Settings; the Object cast makes Java choose the Object overload of
                        // setValue for the id.
                        Settings.setValue("QUARY_DEMANDSERVICEID", (Object) response.getData().getDemandServiceId());
                        Settings.setValue("QUARY_ACREAGE", response.getData().getDemand().getAcreage());
                        Settings.setValue("QUARY_HASLIFT", response.getData().getDemand().getHasLift());
                        Settings.setValue("QUARY_FLOOR", response.getData().getDemand().getFloor());
                        break;
                    default:
                        ToastUtils.showShortToast(QuaryDefeatActivity.this,"查询失败");
                        break;
                }

            }


        });
    }
}
