/*
 * Shows a full-height list panel on the right of the screen, from which one value of a goods
 * property or of a goods spec is picked and handed back to the caller. onCreate reads mark and a
 * serialized bean from the intent's bundle extra, and populateList, the row handler and the title
 * button all branch on mark in the same way. Row taps keep the choice on the items' isSelected
 * flags and in selectedPropertyItem or selectedSpecItem. The title button, labeled 确定, returns
 * that item under "bean" and finishes, while the back layout finishes with no result.
 */
package com.melvirex.littlebearqueryplatformproject.activity.goods;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.adapter.goods_screen_dialog_adapter.BrandListAdapter;
import com.melvirex.littlebearqueryplatformproject.adapter.goods_screen_dialog_adapter.ScreenDialogSpecListAdapter;
import com.melvirex.littlebearqueryplatformproject.model.bean.goods.GoodsPropertyBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.goods.GoodsPropertyItemBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.goods.GoodsSpecBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.goods.GoodsSpecItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 *   货物品牌列表对话框
 *
 */
public class ProductBrandListDialogActivity extends Activity {

    @BindView(R.id.title_back_img_layout)
    LinearLayout titleBackImgLayout;
    @BindView(R.id.title_layout_tv)
    TextView titleLayoutTv;
    @BindView(R.id.title_right_layout_tv)
    Button titleRightLayoutTv;
    @BindView(R.id.brand_list_lv)
    ListView brandListLv;

    /**
     * Replaced by the intent's bean when mark is 1. Otherwise the default instance only keeps the
     * field non-null.
     */
    GoodsPropertyBean propertyBean=new GoodsPropertyBean();//商品属性
    /**
     * Rows shown in property mode. It is a new list filled from the bean and holds the bean's own
     * item objects, whose isSelected flags the taps change.
     */
    List<GoodsPropertyItemBean> propertyItems = new ArrayList<GoodsPropertyItemBean>();
    private GoodsPropertyItemBean selectedPropertyItem;//被选择的属性项
    private BrandListAdapter brandListAdapter;

    private List<GoodsSpecItemBean> specItems = new ArrayList<GoodsSpecItemBean>();
    private GoodsSpecBean specBean=new GoodsSpecBean();//规格
    private ScreenDialogSpecListAdapter specListAdapter;
    private GoodsSpecItemBean selectedSpecItem;//被选择的规格项


    /**
     * 1 means property mode and 2 means spec mode. For any other value no list is filled and
     * confirming returns no result.
     */
    private int mark = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.screen_brand_list_layout);
        ButterKnife.bind(this);
        WindowManager wm = this.getWindowManager();
        Display display =wm.getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The height is the full display height, e.g. 1920 on a display 1920 pixels high. With
        // right gravity, the window sits as a panel along the right edge.
        lp.height= (int) (display.getHeight()*1.0);//定义高度
        getWindow().setAttributes(lp);
        getWindow().setGravity(Gravity.RIGHT);
        // A touch outside the panel closes it without a result, just like the back layout.
        setFinishOnTouchOutside(true);
        //接收标识
        mark = getIntent().getBundleExtra("bundle").getInt("mark");
        // The bundle extra must exist or reading mark throws. For mark 1 or 2 it must also carry
        // the matching bean under "bean".
        if(mark ==1 ){
            propertyBean = (GoodsPropertyBean) getIntent().getBundleExtra("bundle").getSerializable("bean");
        }else if(mark ==2){
            specBean = (GoodsSpecBean) getIntent().getBundleExtra("bundle").getSerializable("bean");
        }
        //初始化列表
        populateList();
        //绑定监听
        bindListeners();
    }

    private void populateList(){
        titleRightLayoutTv.setVisibility(View.VISIBLE);
        titleRightLayoutTv.setText("确定");
        if(mark==1){
            titleLayoutTv.setText(propertyBean.getName());
            propertyItems.addAll(propertyBean.getPropertyItemList());
            brandListAdapter = new BrandListAdapter(this,propertyItems);
            brandListLv.setAdapter(brandListAdapter);
        }else if(mark==2){
            // The spec bean is read from the intent again here. If the intent carries none, the
            // title and list stay empty and no spec adapter is created.
            specBean = (GoodsSpecBean) getIntent().getBundleExtra("bundle").getSerializable("bean");

            if(specBean!=null){
                titleLayoutTv.setText(specBean.getName());
                specItems.addAll(specBean.getSpecItemList());
                specListAdapter = new ScreenDialogSpecListAdapter(this,specItems);
                brandListLv.setAdapter(specListAdapter);
            }

        }

    }


    private void bindListeners(){
        MyListener myListener = new MyListener() ;
        titleBackImgLayout.setOnClickListener(myListener);
        titleRightLayoutTv.setOnClickListener(myListener);

        brandListLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Single selection: tapping the selected row clears it, and tapping another row
                // selects it and clears every other row. Clearing the tapped row also clears
                // selectedPropertyItem.
                if(mark==1){
                    selectedPropertyItem = propertyItems.get(i);
                    GoodsPropertyItemBean currentItem = null;
                    // Example with rows A, B and C where B is flagged: tapping C clears B, flags C
                    // and leaves selectedPropertyItem at C. Tapping C again clears it and sets the
                    // field to null.
                    for (int position = 0; position < propertyItems.size(); position++) {
                        currentItem = propertyItems.get(position);
                        if (position == i) {
                            if (selectedPropertyItem.isSelected()) {
                                selectedPropertyItem.setIsSelected(false);
                                selectedPropertyItem = null;
                            } else {
                                selectedPropertyItem.setIsSelected(true);
                            }
                        } else {
                            if (currentItem.isSelected())
                                currentItem.setIsSelected(false);
                        }
                    }
                    //更新列表
                    brandListAdapter.setItems(propertyItems);
                    // The adapter is handed the same list and told to redraw, which is how the
                    // changed flags reach the rows.
                    brandListAdapter.notifyDataSetChanged();
                }else if(mark==2){
                    // Same single-selection rule for specs; selectedSpecItem is also cleared when
                    // its row is cleared.
                    selectedSpecItem =  specItems.get(i);
                    GoodsSpecItemBean currentItem = null;
                    for (int position = 0; position < specItems.size(); position++) {
                        currentItem = specItems.get(position);
                        if (position == i) {
                            if (selectedSpecItem.isSelected()) {
                                selectedSpecItem.setIsSelected(false);
                                selectedSpecItem = null;
                            } else {
                                selectedSpecItem.setIsSelected(true);
                            }
                        } else {
                            if (currentItem.isSelected())
                                currentItem.setIsSelected(false);
                        }
                    }
                    //更新列表
                    specListAdapter.setItems(specItems);
                    specListAdapter.notifyDataSetChanged();
                }
            }
        });
    }


    // 设置监听
    private class MyListener implements View.OnClickListener{

        @Override
        public void onClick(View view) {
             // Only the back layout and the title button are registered with this listener.
             switch (view.getId()){
                 case R.id.title_back_img_layout://返回
                     finish();
                     break;
                 case R.id.title_right_layout_tv://提交
                     if(mark == 1){
                         // The launching intent is reused as the result, with its bundle extra
                         // replaced by one that holds just the chosen item.
                         Intent intent = getIntent();
                         Bundle bundle = new Bundle();
                         // This is null when nothing was tapped or the last tap cleared the row.
                         // Flags already set on items before the dialog opened do not fill this
                         // field.
                         bundle.putSerializable("bean",selectedPropertyItem);
                         intent.putExtra("bundle",bundle);
                         setResult(205,intent);
                     }else if(mark == 2){
                         Intent intent = getIntent();
                         Bundle bundle = new Bundle();
                         bundle.putSerializable("bean",selectedSpecItem);
                         intent.putExtra("bundle",bundle);
                         // Spec choices come back with result code 206 and property choices with
                         // 205, so the caller can tell them apart.
                         setResult(206,intent);
                     }
                     finish();
                     break;
             }
        }
    }
}
