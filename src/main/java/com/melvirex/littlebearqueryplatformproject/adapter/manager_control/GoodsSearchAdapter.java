/*
 * Backs a list of scientific-name search results. Each row inflates item_goods_name once, keeps
 * its name TextView in a ViewHolder stored as the view's tag, and writes the bean's name into that
 * view on every bind. The constructor keeps the caller's list reference, so the caller changes
 * that list and then notifies the adapter.
 */
package com.melvirex.littlebearqueryplatformproject.adapter.manager_control;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.model.bean.manager_control.SearchScientificNameBean;

import java.util.List;

public class GoodsSearchAdapter extends BaseAdapter{

    private Context context;
    private List<SearchScientificNameBean> scientificNames;
    public GoodsSearchAdapter(Context context, List<SearchScientificNameBean> searchScientificNamelist) {
        this.context = context;
        this.scientificNames = searchScientificNamelist;
    }


    @Override
    public int getCount() {
        // A null list counts as empty, so the widget shows no rows.
        return scientificNames!=null?scientificNames.size():0;
    }


    @Override
    public Object getItem(int position) {
        return scientificNames.get(position);
    }


    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final SearchScientificNameBean searchScientificNameBean = scientificNames.get(position);
        ViewHolder holder;
        // A recycled row already carries its holder in the tag, so only a fresh row is inflated
        // and searched for its view.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_goods_name, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.nameView.setText(searchScientificNameBean.getName());
        return convertView;
    }

    static class ViewHolder {
        TextView nameView;

        public ViewHolder(View view) {
            this.nameView = (TextView) view.findViewById(R.id.tv_goods_search_name);
        }
    }
}
