/*
 * Full-screen dropdown where the user picks one dictionary entry from a grid, and the matching
 * search fragment goes to the caller's Handler. show stores the caller's list and mark type, opens
 * the popup and fills the adapter. A grid click marks only that entry, builds and posts the
 * fragment, refreshes the adapter and dismisses, and tapping the empty area also dismisses.
 */
package com.melvirex.littlebearqueryplatformproject.view.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.adapter.manager_control.CasePopupAdapter;
import com.melvirex.littlebearqueryplatformproject.model.bean.manager_control.tab_case.HouseDictBean;
import com.melvirex.littlebearqueryplatformproject.model.utils.LogUtils;

import java.util.ArrayList;

public class CasePopup extends PopupWindow implements View.OnClickListener{

	private View contentView;//布局整体
	private GridView gridView;
	private View emptyView;//空白区域
	private CasePopupAdapter adapter;
	/**
	 * show replaces this with the caller's list, so the checked flags set on click change the
	 * caller's beans.
	 */
	private ArrayList<HouseDictBean.DataBean.DictListBean> dictList = new ArrayList<>();
	private int markType;

	public CasePopup(Activity context, Handler mhandler) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.popup, null);
		gridView = (GridView) contentView.findViewById(R.id.grid);
		emptyView = contentView.findViewById(R.id.popup_goods_noview);
		adapter = new CasePopupAdapter(context);
		gridView.setAdapter(adapter);

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

				//gridView的点击事件
				dictList.get(position).setChecked(true);
				// Single choice: the clicked entry stays checked and every other entry is cleared.
				for (int i = 0; i < dictList.size(); i++) {
					if (i != position) {
						dictList.get(i).setChecked(false);
					}
				}

                //点击去搜索
                String codeStr = dictList.get(position).getCode()+ "@*";

                // The mark type picks a field prefix, e.g. code "A1" with mark 1 gives
                // "+AND+designPic:A1@*", while a mark outside 1 to 3 leaves just "A1@*".
                switch (markType) {
                    case 1:
                        codeStr = "+AND+designPic:" + codeStr;
                        break;
                    case 2:
                        codeStr = "+AND+constructionPic:" + codeStr;
                        break;
                    case 3:
                        codeStr = "+AND+scenePic:" + codeStr;
                        break;
                }
                // Sent as what 0, with the fragment in obj and the mark type in arg1.
                Message message = mhandler.obtainMessage(0);
                message.obj = codeStr;
                message.arg1 = markType;
                mhandler.sendMessage(message);

                //更新该item
                adapter.setData(dictList, markType,markType);
                adapter.notifyDataSetChanged();
                dismiss();
			}
		});

		// The popup is sized to the whole display in pixels.
		int h = context.getWindowManager().getDefaultDisplay().getHeight();
		int w = context.getWindowManager().getDefaultDisplay().getWidth();
		// 设置SelectPicPopupWindow的View
		this.setContentView(contentView);
		// 设置SelectPicPopupWindow弹出窗体的宽
		this.setWidth(w);
		// 设置SelectPicPopupWindow弹出窗体的高
		this.setHeight(h);
		ColorDrawable dw = new ColorDrawable(-1);
		// 设置SelectPicPopupWindow弹出窗体的背景
		this.setBackgroundDrawable(dw);

		this.setFocusable(true);
		// Being focusable lets the popup take key input such as back; outside touches do not close
		// it, so the empty view is the tap target for closing.
		this.setOutsideTouchable(false);
		// 刷新状态
		this.update();

		bindEmptyViewClick();
	}

	/**
	 * 绑定EmptyView的点击事件
	 */

	private void bindEmptyViewClick() {

		emptyView.setOnClickListener(this);

	}

	public void show(View parent, ArrayList<HouseDictBean.DataBean.DictListBean> tempData, int mark, int clickId) {
		// A null list is only logged, and the popup does not open.
		if(tempData == null){
			LogUtils.logDebugWithTag("CasePopup", "showPricePopup数据=null");
			return;
		}else{
			LogUtils. logDebugWithTag("CasePopup", "showPricePopup数据:" + tempData.size() + ",mark=" + mark);
		}
        dictList = tempData;
		markType = mark;
		// The popup opens before the adapter receives the new data, which notifyDataSetChanged
		// then pushes to the grid.
		showAsDropDown(parent);
		adapter.setData(tempData, mark, clickId);
		adapter.notifyDataSetChanged();
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.popup_goods_noview:
				dismiss();
				break;
		}

	}
}
