/*
 * Binds worker entries to single-text rows that show the main skill name of each entry's type
 * apply, reusing rows with the TextView itself stored as the view tag.
 */
package com.melvirex.littlebearqueryplatformproject.adapter.personal_center;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.model.bean.personalcenter.AllWorkerListBean;

import java.util.List;

/**
 * The worker's skills, one row per work type, showing the main skill name. The owner reads the
 * tapped row from dataList.
 */
public class WorkerSkillListAdapter extends BaseAdapter {

    private Context context;
    public List<AllWorkerListBean> dataList;

    public WorkerSkillListAdapter(Context context, List<AllWorkerListBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView skillNameTv;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.skill_list_item_layout, null);
            skillNameTv = (TextView) convertView.findViewById(R.id.id_num);
            // The tag is the bare TextView, not a holder, so every recycled row must come from
            // skill_list_item_layout.
            convertView.setTag(skillNameTv);
        } else {
            skillNameTv = (TextView) convertView.getTag();
        }
        // Each entry needs a non-null getTypeApply(), because the main skill name is read from it
        // directly.
        skillNameTv.setText(dataList.get(position).getTypeApply().getMainSkillName());
        return convertView;
    }
}
