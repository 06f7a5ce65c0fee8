/*
 * Supplies a list of Dictionary entries to an AdapterView, one row per entry. Each row shows the
 * entry's name and, for selected entries, a marker image. getView inflates a row only when no
 * recycled view is offered, caches its views in a ViewHolder stored as the view's tag, and reuses
 * that holder on later calls. Count, item and id all read the dictionaries list, so it must not be
 * null.
 */
package com.melvirex.littlebearqueryplatformproject.adapter.personal_center;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.model.bean.model.Dictionary;

import java.util.ArrayList;
import java.util.List;

public class SkillListAdapter extends BaseAdapter {

    private List<Dictionary> dictionaries = new ArrayList<>();
    private Context context;


    public SkillListAdapter(Context context, List<Dictionary> dictionaries) {
        this.context = context;
        // Keeps the caller's list itself rather than a copy, so later changes to that list show up
        // in the rows.
        this.dictionaries = dictionaries;
    }

    /**
     * Only swaps the list reference; nothing here asks the attached view to redraw.
     */
    public void setDictionaries(List<Dictionary> dictionaries) {
        this.dictionaries = dictionaries;
    }

    @Override
    public int getCount() {
        return dictionaries.size();
    }

    @Override
    public Object getItem(int position) {
        return dictionaries.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        Dictionary bean = dictionaries.get(position);

        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.all_skill_list_item_layout, null);
            holder = new ViewHolder(convertView);
            holder.idNum = (TextView) convertView.findViewById(R.id.id_num);
            holder.selectedImg = (ImageView) convertView.findViewById(R.id.selected_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // String concatenation turns a null name into the text "null" rather than failing.
        holder.idNum.setText("" + bean.getName());

        // Both branches set visibility because a recycled row may still show the marker from an
        // earlier, selected entry.
        if (bean.isSelected()) {
            holder.selectedImg.setVisibility(View.VISIBLE);
        } else {
            holder.selectedImg.setVisibility(View.GONE);
        }

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.id_num)
        TextView idNum;
        @BindView(R.id.selected_img)
        ImageView selectedImg;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
