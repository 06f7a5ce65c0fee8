/*
 * Turns a list of demand areas into tag views and colours each tag by its state. After a tap,
 * refreshItem finds the area's index by id, stores the item there and posts the index to an
 * internal handler. That handler's callback restyles only that child of the layout given through
 * setTagCloudLayout. The list passed in is kept by reference, so the caller's list sees the stored
 * item.
 */
package com.melvirex.littlebearqueryplatformproject.adapter.homepage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.model.bean.model.DemandArea;
import com.melvirex.littlebearqueryplatformproject.view.tagcloud.TagCloudLayout;

import java.util.ArrayList;
import java.util.List;

public class AddProjectTagCloudAdapter extends BaseAdapter {

	private List<DemandArea> areaList = new ArrayList<>();
	Context context;
	/**
	 * While this is null, refreshItemView does nothing, though refreshItem still updates the list.
	 */
	private TagCloudLayout tagCloudLayout;

	public AddProjectTagCloudAdapter(Context mContext, List<DemandArea> areaList) {
		super();
		this.context = mContext;
		this.areaList = areaList;
	}

	@Override
	public int getCount() {
		return areaList.size();
	}

	public void setTagCloudLayout(TagCloudLayout lisv) {
		this.tagCloudLayout = lisv;
	}

	@Override
	public Object getItem(int position) {
		return areaList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		DemandArea area = areaList.get(position);
		// New tag views get a holder stored as their tag and recycled views reuse it, so every
		// branch below must set both the background and the text colour.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.product_dialog_listitem_griditem_layout, null);
			viewHolder = new ViewHolder(convertView);
			viewHolder.specItemLayoutBgFl = (FrameLayout) convertView.findViewById(R.id.spec_item_layout_bg_fl);
			viewHolder.specItemLayoutDescTv = (TextView) convertView.findViewById(R.id.spec_item_layout_desc_tv);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.specItemLayoutDescTv.setText(area.getAreaName());

		if (area.isSelectedFlag()) {// 若该规格值为选中状态，则使用橙色的背景
			Drawable drawable = context.getResources().getDrawable(R.drawable.spec_round_orange_bg);
			viewHolder.specItemLayoutBgFl.setBackground(drawable);
			viewHolder.specItemLayoutDescTv.setTextColor(context.getResources().getColor(R.color.white));
		} else if (area.isAlreadySelected()) {// 若该规格值已被选过，则使用灰色背景
			Drawable drawable = context.getResources().getDrawable(R.drawable.spec_round_gray_bg);
			viewHolder.specItemLayoutBgFl.setBackground(drawable);
			viewHolder.specItemLayoutDescTv.setTextColor(context.getResources().getColor(R.color.white));
		} else {// 其余情况使用默认背景
			Drawable drawable = context.getResources().getDrawable(R.drawable.spec_round_bg);
			viewHolder.specItemLayoutBgFl.setBackground(drawable);
			viewHolder.specItemLayoutDescTv.setTextColor(context.getResources().getColor(R.color.color_74));
		}
		return convertView;
	}

	/**
	 * A Handler made without a Looper posts to the thread that creates the adapter. The restyle
	 * therefore runs as a later message on that thread, after the click callback returns.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			int index = msg.arg1;
			refreshItemView(index);
		}
	};

	/**
	 * Keeps the last index whose id equals the item's id; for example, ids 5, 7, 9 with item id 7
	 * give 1. That slot is replaced and the index rides in arg1. The item must be in the list,
	 * since no match leaves -1 and set throws. Every listed id must be non-null because equals is
	 * called on it.
	 */
	public void refreshItem(DemandArea item) {
		Message msg = Message.obtain();
		int ids = -1;
		for (int i = 0; i < areaList.size(); i++) {
			if (areaList.get(i).getId().equals(item.getId())) {
				ids = i;
			}
		}
		msg.arg1 = ids;
		areaList.set(ids, item);
		handler.sendMessage(msg);

	}

	private void refreshItemView(int index) {
		if (tagCloudLayout != null) {
			// The child offset is the index minus the layout's getVerticalScrollbarPosition; for
			// example, index 3 with a value of 0 picks the fourth child.
			int visiblePosition = tagCloudLayout.getVerticalScrollbarPosition();
			int offset = index - visiblePosition;
			View view = tagCloudLayout.getChildAt(offset);
			FrameLayout specItemLayoutBgFl = (FrameLayout) view.findViewById(R.id.spec_item_layout_bg_fl);
			TextView specItemLayoutDescTv = (TextView) view.findViewById(R.id.spec_item_layout_desc_tv);
			// getItem reads the slot refreshItem has just replaced, and the styling repeats
			// getView so the tag matches a full bind.
			DemandArea area = (DemandArea) getItem(index);
			specItemLayoutDescTv.setText(area.getAreaName());
			if (area.isSelectedFlag()) {// 若该规格值为选中状态，则使用橙色的背景
				Drawable drawable = context.getResources().getDrawable(R.drawable.spec_round_orange_bg);
				specItemLayoutBgFl.setBackground(drawable);
				specItemLayoutDescTv.setTextColor(context.getResources().getColor(R.color.white));
			} else if (area.isAlreadySelected()) {// 若该规格值已被选过，则使用灰色背景
				Drawable drawable = context.getResources().getDrawable(R.drawable.spec_round_gray_bg);
				specItemLayoutBgFl.setBackground(drawable);
				specItemLayoutDescTv.setTextColor(context.getResources().getColor(R.color.white));
			} else {// 其余情况使用默认背景
				Drawable drawable = context.getResources().getDrawable(R.drawable.spec_round_bg);
				specItemLayoutBgFl.setBackground(drawable);
				specItemLayoutDescTv.setTextColor(context.getResources().getColor(R.color.color_74));
			}
		}

	}

	class ViewHolder {
		@BindView(R.id.spec_item_layout_desc_tv)
		TextView specItemLayoutDescTv;
		@BindView(R.id.spec_item_layout_bg_fl)
		FrameLayout specItemLayoutBgFl;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
