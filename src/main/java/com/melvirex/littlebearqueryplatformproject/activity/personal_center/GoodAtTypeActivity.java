/*
 * Lists every skill entry passed in, marks the ones already chosen, lets the user toggle entries
 * and hands the chosen codes back to the caller. The caller supplies an int extra "mark" and a
 * "bundle" extra holding "all_list" and "selected_list". initView flags entries whose code matches
 * a selected skill's skillCode, and item clicks flip the flag on the same allTypes objects the
 * adapter shows. Confirm rebuilds selectedSkills from the flagged entries and returns them under
 * "roomList" in a "bundle" extra with result code 111 or 112; back only calls onBackPressed.
 */
package com.melvirex.littlebearqueryplatformproject.activity.personal_center;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.adapter.personal_center.SkillListAdapter;
import com.melvirex.littlebearqueryplatformproject.base.BaseActivity;
import com.melvirex.littlebearqueryplatformproject.model.bean.model.Dictionary;
import com.melvirex.littlebearqueryplatformproject.model.bean.model.ProviderDesignerSkill;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @description:个人中心-服务商-擅长风格-所有风格
 */

public class GoodAtTypeActivity extends BaseActivity {

    @BindView(R.id.title_back_img_layout)
    LinearLayout titleBackImgLayout;
    @BindView(R.id.title_layout_tv)
    TextView titleLayoutTv;
    @BindView(R.id.title_right_layout_tv)
    Button titleRightLayoutTv;
    @BindView(R.id.all_type_list)
    ListView allTypeList;
    @BindView(R.id.type_confirm_btn)
    FrameLayout typeConfirmBtn;

    /**
     * Both lists start empty but are replaced in onCreate by the lists read from the intent
     * bundle.
     */
    private List<Dictionary> allTypes = new ArrayList<>();
    private List<ProviderDesignerSkill> selectedSkills = new ArrayList<>();
    private SkillListAdapter skillAdapter;
    private int markType;//为1时返回结果码111，为2时返回结果码112

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_at_type);
        ButterKnife.bind(this);

        // Defaults to 1 when the caller passes no "mark" extra, which leads to result code 111 and
        // the style title.
        markType = getIntent().getIntExtra("mark",1);
        // The caller must pass a "bundle" extra; without it getBundleExtra returns null and the
        // next line throws.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        allTypes = (List<Dictionary>)bundle.getSerializable("all_list");
        selectedSkills = (List<ProviderDesignerSkill>)bundle.getSerializable("selected_list");
        initView();
        initListeners();
    }

    public void initView(){
        titleLayoutTv.setText(markType == 2 ? "擅长类型" : "擅长风格");

        // Each entry is compared with every selected skill and only ever set to true here, so
        // entries that arrive already flagged stay flagged. Example: codes A, B, C with selected
        // skill B flags only B, unless A or C came in flagged.
        for (int i=0;i<allTypes.size();i++){
            for (int j=0;j<selectedSkills.size();j++){
                if (allTypes.get(i).getCode().equals(selectedSkills.get(j).getSkillCode())){
                    allTypes.get(i).setIsSelected(true);
                }
            }
        }

        skillAdapter = new SkillListAdapter(this,allTypes);
        allTypeList.setAdapter(skillAdapter);
    }

    public void initListeners(){
        titleBackImgLayout.setOnClickListener(new MyListener());
        typeConfirmBtn.setOnClickListener(new MyListener());
        allTypeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View view, int i, long l) {
                Dictionary bean = allTypes.get(i);
                if (bean.isSelected()){
                    bean.setIsSelected(false);
                }else{
                    bean.setIsSelected(true);
                }

                // bean is the object already at position i, so the flip shows in allTypes before
                // the adapter is refreshed.
                allTypes.set(i,bean);

                skillAdapter.setDictionaries(allTypes);
                skillAdapter.notifyDataSetChanged();
            }
        });
    }

    private class MyListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.title_back_img_layout:
                    onBackPressed();
                    break;
                case R.id.type_confirm_btn :
                    // The returned list is rebuilt from scratch in allTypes order, and each entry
                    // carries only a skillCode. Example: codes A, B, C with B and C flagged gives
                    // two skills, B then C.
                    selectedSkills.clear();

                    for (int i=0;i<allTypes.size();i++){
                        if (allTypes.get(i).isSelected()){
                            ProviderDesignerSkill skillBean = new ProviderDesignerSkill();
                            skillBean.setSkillCode(allTypes.get(i).getCode());
                            selectedSkills.add(skillBean);
                        }
                    }

                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("roomList",(Serializable) selectedSkills);
                    intent.putExtra("bundle", bundle);

                    // A mark of 1 maps to 111 and 2 maps to 112; any other value finishes without
                    // setting a result code.
                    if (markType == 1){
                        setResult(111,intent);
                    }else if (markType == 2){
                        setResult(112,intent);
                    }

                    finish();
                    break;
                default:break;
            }
        }
    }
}
