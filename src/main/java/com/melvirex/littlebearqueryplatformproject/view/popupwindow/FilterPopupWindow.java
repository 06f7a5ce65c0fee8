/*
 * Full-screen filter panel built from groups of search options, with a separate grid of sort
 * labels, a reset button and a confirm button. Reset clears every checked option and posts message
 * 2, and confirm turns the checked options into a query string, posts it as message 1 and
 * dismisses. The grid keeps its own single-choice state from fixed labels and is not part of the
 * posted query. Tapping the empty area, pressing back, or calling toggle while it is shown closes
 * it.
 */
package com.melvirex.littlebearqueryplatformproject.view.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.adapter.manager_control.GoodsAttrListAdapter;
import com.melvirex.littlebearqueryplatformproject.adapter.manager_control.GoodsAttrsAdapter;
import com.melvirex.littlebearqueryplatformproject.model.bean.manager_control.tab_case.HouseCaseSearchVo;
import com.melvirex.littlebearqueryplatformproject.model.bean.manager_control.tab_case.HouseDictBean;
import com.melvirex.littlebearqueryplatformproject.model.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class FilterPopupWindow extends PopupWindow implements View.OnClickListener {

    private Context context;
    private TextView sureButton;
    /**
     * Also handed to the list adapter; reset and confirm walk these groups, so each group's
     * getDictList must be non-null.
     */
    private ArrayList<HouseCaseSearchVo> searchItems;
    private View contentView;
    private TextView resetButton;
    private GoodsAttrListAdapter listAdapter;
    private GoodsAttrsAdapter gridAdapter;
    private View emptyView;//空白区域
    private List<HouseDictBean.DataBean.DictListBean> dictList;
    private Handler handler;
    /**
     * Each label becomes a new bean with only its name set.
     */
    private String[] sortLabels = new String[]{"销量最高","优惠活动","综合排序","评价最好"};
    private ListView selectionList;
    private GridView serviceGrid;

    public FilterPopupWindow(Activity context, ArrayList<HouseCaseSearchVo> itemData, Handler mhandler) {
        this.context = context;
        searchItems = itemData;
        handler = mhandler;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.popup_goods_details, null);
        emptyView = contentView.findViewById(R.id.popup_goods_noview);
        serviceGrid = (GridView)contentView.findViewById(R.id.yuguo_service);
        selectionList = (ListView) contentView.findViewById(R.id.selection_list);
        resetButton = (TextView) contentView.findViewById(R.id.filter_reset);
        sureButton = (TextView) contentView.findViewById(R.id.filter_sure);
        contentView.setOnKeyListener(new View.OnKeyListener() {//设置按钮监听
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {// 判断按下并且按键码是back
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK:
                            dismiss();
                            break;
                    }
                }
                // Returning true consumes every key event reaching the content view, not only
                // back.
                return true;
            }
        });

        dictList = new ArrayList<>();
        for (int i = 0; i < sortLabels.length; i++) {
            HouseDictBean.DataBean.DictListBean dictListBean = new HouseDictBean.DataBean.DictListBean();
            dictListBean.setName(sortLabels[i]);
            dictList.add(dictListBean);
        }
        gridAdapter = new GoodsAttrsAdapter(context);
        serviceGrid.setAdapter(gridAdapter);
        gridAdapter.updateData(true, dictList);

        serviceGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // Toggles the tapped label and clears the rest, so at most one is checked and
                // tapping the checked one clears all.
                dictList.get(arg2).setChecked(!dictList.get(arg2).isChecked());
                for (int i = 0; i < dictList.size(); i++) {
                    if (i != arg2) {
                        dictList.get(i).setChecked(false);
                    }
                }
                gridAdapter.updateData(true, dictList);
            }
        });

        this.listAdapter = new GoodsAttrListAdapter(context, itemData);
        selectionList.setAdapter(listAdapter);

        // All three views share onClick, which tells them apart by id.
        emptyView.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        sureButton.setOnClickListener(this);

        // 设置SelectPicPopupWindow的View
        this.setContentView(contentView);
        // 设置SelectPicPopupWindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置SelectPicPopupWindow弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //软键盘不会挡着popupwindow
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        ColorDrawable dw = new ColorDrawable(-1);
        // 设置SelectPicPopupWindow弹出窗体的背景
        this.setBackgroundDrawable(dw);

        this.setFocusable(true);
        this.setOutsideTouchable(false);
        // 设置SelectPicPopupWindow弹出窗体动画效果
        this.setAnimationStyle(R.style.popw_rightIn_anim_style);
        // 刷新状态
        this.update();
    }


    /**
     * Opens below the anchor when hidden and closes when shown, so one tap handler can do both.
     */
    public void toggle(View parent) {
        if (!this.isShowing()) {
            this.showAsDropDown(parent);
        } else {
            this.dismiss();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.popup_goods_noview://消失
                dismiss();
                break;
            case R.id.filter_reset://重置
                // Only the search groups are cleared; the sort grid keeps its choice.
                for (HouseCaseSearchVo houseCaseSearchVo : searchItems) {
                    for (HouseDictBean.DataBean.DictListBean bean : houseCaseSearchVo.getDictList()) {
                        bean.setChecked(false);
                    }
                }
                listAdapter.notifyDataSetChanged();
                // Message 2 carries no data and only signals that the filters were reset.
                handler.sendEmptyMessage(2);
                break;
            case R.id.filter_sure://提交
                StringBuilder stringBuilder = new StringBuilder();
                for (HouseCaseSearchVo houseCaseSearchVo : searchItems) {
                    // Every group opens a clause even with nothing checked, and each checked
                    // option leaves a trailing OR; the replacements below strip both leftovers.
                    stringBuilder.append("+AND+(");
                    for (HouseDictBean.DataBean.DictListBean dictListBean : houseCaseSearchVo.getDictList()) {
                        if (dictListBean.isChecked()) {
                            stringBuilder.append(dictListBean.getSreachCode()).append(":").append(dictListBean.getCode()).append("+OR+");
                        }
                    }
                    stringBuilder.append(")");
                }
                // E.g. group A with s:c1 and s:c2 checked and group B with none builds
                // "+AND+(s:c1+OR+s:c2+OR+)+AND+()", which becomes "+AND+(s:c1+OR+s:c2)"; with
                // nothing checked anywhere the result is an empty string.
                String filterStr = stringBuilder.toString().replace("+OR+)", ")").replace("+AND+()", "");
                LogUtils.logDebugWithTag("FilterPopupWindow", "onClick: " + filterStr);
                // Sent as what 1 with the query string in obj, after which the popup closes.
                Message message = handler.obtainMessage(1);
                message.obj = filterStr;
                handler.sendMessage(message);
                dismiss();
                break;
        }
    }
}
