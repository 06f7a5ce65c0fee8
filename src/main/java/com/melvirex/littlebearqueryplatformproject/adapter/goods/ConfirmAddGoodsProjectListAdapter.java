/*
 * Lists ProjectItemVO projects, each row holding a checkbox and a nested TagCloudLayout of that
 * project's DemandArea entries. getView creates a ConfirmAddGoodsGridItemAdapter for each row,
 * passing it the handler, the outer listPosition and the row position. A tag tap toggles a
 * DemandArea's flag and hands it to that adapter's updateArea. Checking or unchecking the box sets
 * the project's chosen flag and posts a what=1 message to the handler. The tag cloud's visibility
 * is set only in getView, so it follows the box on the next rebind.
 */
package com.melvirex.littlebearqueryplatformproject.adapter.goods;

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

public class ConfirmAddGoodsProjectListAdapter extends BaseAdapter {
    private List<ProjectItemVO> projectItems;
    Context context;
    /**
     * Index of this whole list within an enclosing list; it is passed unchanged into every message
     * and every nested adapter.
     */
    private int listPosition;
    /**
     * Receives the checkbox messages and is also handed to each nested grid adapter.
     */
    private Handler handler;

    public ConfirmAddGoodsProjectListAdapter(Context context, List<ProjectItemVO> projectItems,
                                             Handler handler, int listPosition) {
        this.context = context;
        this.projectItems = projectItems;
        this.handler = handler;
        this.listPosition = listPosition;
    }

    @Override
    public int getCount() {
        return projectItems.size();
    }

    @Override
    public Object getItem(int position) {
        return projectItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ProjectItemVO itemVO = projectItems.get(position);
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.confirm_add_goods_listitem_tagcloud_item_layout, null);
            viewHolder = new ViewHolder(convertView);
            viewHolder.confirmAddGoodsProjectCb = (CheckBox) convertView.findViewById(R.id.confirm_add_goods_project_cb);
            viewHolder.tagcloutlayout = (TagCloudLayout) convertView.findViewById(R.id.tagcloutlayout);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.confirmAddGoodsProjectCb.setText(itemVO.getProjectName());
        // A fresh nested adapter is built on every bind, because a reused row may now show another
        // project's areas.
        final ConfirmAddGoodsGridItemAdapter itemAdapter = new ConfirmAddGoodsGridItemAdapter(context, itemVO.getDemandAreaList(), handler, listPosition, position);
        itemAdapter.setTagCloudLayout(viewHolder.tagcloutlayout);
        viewHolder.tagcloutlayout.setAdapter(itemAdapter);
        viewHolder.tagcloutlayout.setItemClickListener(new TagCloudLayout.TagItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The DemandArea lives in itemVO's list, so the toggle changes the project's data
                // directly before updateArea is called.
                DemandArea item = (DemandArea) itemAdapter.getItem(position);
                if (item.isSelectedFlag()) {
                    item.setIsSelectedFlag(false);
                } else {
                    item.setIsSelectedFlag(true);
                }
                itemAdapter.updateArea(item);
            }
        });

        // 复用的视图仍带有上一行的监听器，先移除再设置选中状态
        viewHolder.confirmAddGoodsProjectCb.setOnCheckedChangeListener(null);
        // For example, a project whose chosen flag is false gets an unchecked box and a GONE tag
        // cloud, which takes no space in the row.
        if (itemVO.isChoosenFlag()) {
            viewHolder.confirmAddGoodsProjectCb.setChecked(true);
            viewHolder.tagcloutlayout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.confirmAddGoodsProjectCb.setChecked(false);
            viewHolder.tagcloutlayout.setVisibility(View.GONE);
        }
        viewHolder.confirmAddGoodsProjectCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Both branches send the same message; the new state travels only as the item's
                // chosen flag.
                if (isChecked) {
                    itemVO.setChoosenFlag(true);
                    sendProjectMessage(itemVO, listPosition, position);
                } else {
                    itemVO.setChoosenFlag(false);
                    sendProjectMessage(itemVO, listPosition, position);
                }
            }
        });

        return convertView;
    }

    private void sendProjectMessage(ProjectItemVO itemVO, int listPosition, int position) {
        // what=1 marks a project check change; the Bundle keys are projectItemVo, listPosition and
        // position.
        Message message = new Message();
        message.what = 1;
        Bundle bundle = new Bundle();
        // putSerializable needs ProjectItemVO to be Serializable.
        bundle.putSerializable("projectItemVo", itemVO);
        bundle.putInt("listPosition", listPosition);
        bundle.putInt("position", position);
        message.setData(bundle);
        // The message is queued on the handler's looper, so its handling runs after this callback
        // returns.
        handler.sendMessage(message);
    }

    /**
     * Static, so a holder keeps no reference to the adapter; it is stored as the row's tag.
     */
    static class ViewHolder {
        @BindView(R.id.confirm_add_goods_project_cb)
        CheckBox confirmAddGoodsProjectCb;
        @BindView(R.id.tagcloutlayout)
        TagCloudLayout tagcloutlayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
