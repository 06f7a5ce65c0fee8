/*
 * Presents the area tags for one project of one goods row. Each DemandArea is drawn as a rounded
 * label: orange with white text when selected, and plain with color_74 text otherwise. getView
 * builds each tag view. To change one tag without rebuilding the others, a caller passes the
 * changed area to updateArea. updateArea writes it into the list by id and sends its index to
 * refreshHandler, which repaints only that child of the layout given to setTagCloudLayout. Until
 * that layout is set, updates change the data but draw nothing.
 */
package com.melvirex.littlebearqueryplatformproject.adapter.goods;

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

import java.util.List;

public class ConfirmAddGoodsGridItemAdapter extends BaseAdapter {
    Context context;
    private List<DemandArea> areaList;
    private Handler itemHandler;
    private int listPosition; //当前所在goods的位置
    private int listProjectPosition;  //当前所在project的位置
    /**
     * Supplied from outside through setTagCloudLayout; refreshItemView does nothing while it is
     * null.
     */
    private TagCloudLayout tagCloudLayout;


    public ConfirmAddGoodsGridItemAdapter(Context mContext, List<DemandArea> areaList, Handler mHandler, int listPosition, int listProjectPosition) {
        context = mContext;
        this.areaList = areaList;
        this.itemHandler = mHandler;
        this.listPosition = listPosition;
        this.listProjectPosition = listProjectPosition;
    }

    public void setTagCloudLayout(TagCloudLayout tagCloudLayout) {
        this.tagCloudLayout = tagCloudLayout;
    }

    @Override
    public int getCount() {
        return areaList.size();
    }

    @Override
    public Object getItem(int i) {
        return areaList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final DemandArea area = areaList.get(position);
        final ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.product_dialog_listitem_griditem_layout, null);
            viewHolder = new ViewHolder(view);
            viewHolder.specItemLayoutBgFl = (FrameLayout) view.findViewById(R.id.spec_item_layout_bg_fl);
            viewHolder.specItemLayoutDescTv = (TextView) view.findViewById(R.id.spec_item_layout_desc_tv);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.specItemLayoutDescTv.setText(area.getAreaName());
        // Both states set the background and the text colour, since a recycled view keeps whatever
        // style the last area gave it.
        if (area.isSelectedFlag()) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.spec_round_orange_bg);
            viewHolder.specItemLayoutBgFl.setBackground(drawable);
            viewHolder.specItemLayoutDescTv.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            Drawable drawable = context.getResources().getDrawable(R.drawable.spec_round_bg);
            viewHolder.specItemLayoutBgFl.setBackground(drawable);
            viewHolder.specItemLayoutDescTv.setTextColor(context.getResources().getColor(R.color.color_74));
        }

        return view;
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

    /**
     * Scans the whole list and keeps the last index whose id matches. For example, with ids 3, 7
     * and 9 and an item of id 7, index 1 is replaced and 1 is sent as arg1. The entry is replaced
     * before the message goes out, so the repaint reads the new area through getItem.
     */
    public void updateArea(final DemandArea item) {
        Message msg = Message.obtain();
        int ids = -1;
        for (int i = 0; i < areaList.size(); i++) {
            if (areaList.get(i).getId() == item.getId()) {
                ids = i;
            }
        }
        msg.arg1 = ids;
        areaList.set(ids, item);
        // Sending rather than calling defers the repaint until the looper of refreshHandler's
        // thread processes the message.
        refreshHandler.sendMessage(msg);
    }

    /**
     * Built with the no-argument Handler constructor, so it is tied to the looper of the thread
     * that created this adapter.
     */
    @SuppressLint("HandlerLeak")
    private Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            refreshItemView(msg.arg1);
        }
    };

    private void refreshItemView(int index) {
        if (tagCloudLayout !=null) {
            // The tag layout holds one child per item in order, so the index names the child.
            // That child must exist, or the findViewById call below fails.
            View view = tagCloudLayout.getChildAt(index);
            FrameLayout viewGroup = (FrameLayout) view.findViewById(R.id.spec_item_layout_bg_fl);
            TextView textView = (TextView) view.findViewById(R.id.spec_item_layout_desc_tv);
            // The area is read back from the list, which updateArea has already replaced, rather
            // than from the message.
            DemandArea demandArea = (DemandArea) getItem(index);
            textView.setText(demandArea.getAreaName());
            // Applies the same two styles as getView directly to the existing child, leaving the
            // other tags untouched.
            if (demandArea.isSelectedFlag()) {
                Drawable newDrawable = context.getResources().getDrawable(R.drawable.spec_round_orange_bg);
                viewGroup.setBackground(newDrawable);
                textView.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                Drawable oldDrawable = context.getResources().getDrawable(R.drawable.spec_round_bg);
                viewGroup.setBackground(oldDrawable);
                textView.setTextColor(context.getResources().getColor(R.color.color_74));
            }
        }
    }
}
