/*
 * Lists project items as rows with a check box and a tag cloud of demand areas, recycling row
 * views through a holder kept as the view tag. Toggling a box writes the item's chosen flag in
 * place and posts what = 1 with the item and its row position to the owner's handler. Only chosen
 * rows show their cloud, and tapping a tag flips that area's selected flag and asks the row's tag
 * adapter to restyle that one tag.
 */
package com.melvirex.littlebearqueryplatformproject.adapter.homepage;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.model.bean.model.DemandArea;
import com.melvirex.littlebearqueryplatformproject.model.bean.vo.ProjectItemVO;
import com.melvirex.littlebearqueryplatformproject.view.tagcloud.TagCloudLayout;

import java.util.List;

public class AddProjectItemAdapter extends BaseAdapter {

	Context context;
	private List<ProjectItemVO> itemList;
	/**
	 * Reassigned on every getView, so it holds whichever row was bound last.
	 */
	AddProjectTagCloudAdapter tagCloudAdapter;
	private Handler handler;

	public AddProjectItemAdapter(Context context, List<ProjectItemVO> itemList, Handler handler) {
		this.context = context;
		this.itemList = itemList;
		this.handler = handler;
	}

	@Override
	public int getCount() {
		return itemList.size();
	}

	@Override
	public Object getItem(int position) {
		return itemList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ProjectItemVO itemVO = itemList.get(position);
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.add_project_item_layout, null);
			viewHolder = new ViewHolder(convertView);
			viewHolder.confirmAddGoodsProjectCb = (CheckBox) convertView.findViewById(R.id.confirm_add_goods_project_cb);
			viewHolder.tagcloutlayout = (TagCloudLayout) convertView.findViewById(R.id.tagcloutlayout);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.confirmAddGoodsProjectCb.setText(itemVO.getShowName());
		// The listener is set before setChecked below. If a recycled view's box state differs from
		// this item's flag, binding fires this listener, which writes the same flag back and posts
		// a message for this item.
		viewHolder.confirmAddGoodsProjectCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					itemVO.setChoosenFlag(true);
					sendCheckMessage(itemVO, position);
				} else {
					itemVO.setChoosenFlag(false);
					sendCheckMessage(itemVO, position);
				}
			}
		});
		// Each bind builds a tag adapter from this row's demand areas and points it at this
		// row's cloud.
		if (tagCloudAdapter == null) {
			tagCloudAdapter = new AddProjectTagCloudAdapter(context, itemVO.getDemandAreaList());
			tagCloudAdapter.setTagCloudLayout(viewHolder.tagcloutlayout);
		} else {
			tagCloudAdapter = new AddProjectTagCloudAdapter(context, itemVO.getDemandAreaList());
			tagCloudAdapter.setTagCloudLayout(viewHolder.tagcloutlayout);
		}
		viewHolder.tagcloutlayout.setAdapter(tagCloudAdapter);
		// The field changes with later binds, so the click listener keeps this row's adapter
		// through a final copy.
		final AddProjectTagCloudAdapter finalItemAdapter = tagCloudAdapter;
		viewHolder.tagcloutlayout.setItemClickListener(new TagCloudLayout.TagItemClickListener() {
			@Override
			public void onItemClick(final int position) {
				// This position is the tag's index within the row's cloud, not the row position.
				DemandArea item = (DemandArea) finalItemAdapter.getItem(position);
				if (item.isSelectedFlag()) {
					item.setIsSelectedFlag(false);
				} else {
					item.setIsSelectedFlag(true);

				}
				finalItemAdapter.refreshItem(item);
			}
		});
		// Check state and cloud visibility both follow the item's flag, so a recycled view drops
		// the state of its previous item.
		if (itemVO.isChoosenFlag()) {
			viewHolder.confirmAddGoodsProjectCb.setChecked(true);
			viewHolder.tagcloutlayout.setVisibility(View.VISIBLE);
		} else {
			viewHolder.confirmAddGoodsProjectCb.setChecked(false);
			viewHolder.tagcloutlayout.setVisibility(View.GONE);
		}
		return convertView;
	}

	private void sendCheckMessage(ProjectItemVO vo, int position) {
		// The receiving handler reads back the Bundle keys projectItemVo and position;
		// putSerializable stores the item as Serializable.
		Message message = new Message();
		message.what = 1;
		Bundle bundle = new Bundle();
		bundle.putSerializable("projectItemVo", vo);
		bundle.putInt("position", position);
		message.setData(bundle);
		handler.sendMessage(message);
	}

	class ViewHolder {
		@BindView(R.id.confirm_add_goods_project_cb)
		CheckBox confirmAddGoodsProjectCb;
		@BindView(R.id.tagcloutlayout)
		TagCloudLayout tagcloutlayout;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
