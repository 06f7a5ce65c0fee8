/*
 * Lists ProjectItemVO entries as read-only rows showing the name, unit price and project price.
 * getView reuses recycled rows. A row is inflated only when none is passed in, and its views are
 * gathered in a ViewHolder that is kept as the row's tag. Later calls only refresh the three texts
 * from the entry at the given position. The list can be swapped through setProjectItems.
 */
package com.melvirex.littlebearqueryplatformproject.adapter.personal_center;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.model.bean.vo.ProjectItemVO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 服务者编辑报价界面使用的适配器
 */
public class WorkerQuoteAdapter extends BaseAdapter{
    private Context context;

    /**
     * After construction or setProjectItems this is the caller's list itself, not a copy.
     */
    public List<ProjectItemVO> projectItems = new ArrayList<>();

    public WorkerQuoteAdapter(Context context,List<ProjectItemVO>projectList){
        this.context=context;
        projectItems = projectList;
    }

    /**
     * Only the reference is replaced here. An attached list view shows the new entries once
     * notifyDataSetChanged is called or it next redraws.
     */
    public void setProjectItems(List<ProjectItemVO> projectList) {
        this.projectItems = projectList;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        ProjectItemVO item=projectItems.get(position);
        // A null convertView means there is no row to recycle. A recycled row already carries its
        // holder as its tag, so the views are looked up only once per row.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.worker_quote_list_item_layout, null);
            holder = new ViewHolder(convertView);
            holder.workerQuoteListitemProjectNameTv = (TextView) convertView.findViewById(R.id.worker_quote_listitem_project_name_tv);
            holder.workerQuoteListitemNuitPriceTv = (TextView) convertView.findViewById(R.id.worker_quote_listitem_nuit_price_tv);
            holder.workerQuoteListitemProjectPriceTv = (TextView) convertView.findViewById(R.id.worker_quote_listitem_project_price_tv);
            // Storing the holder as the tag is what lets the else branch recover it when this row
            // is recycled.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // All three texts are set on every call, so a recycled row never keeps text from the
        // position it showed before.
        holder.workerQuoteListitemProjectNameTv.setText(item.getShowName());
        // String concatenation formats the unit price with its own toString.
        holder.workerQuoteListitemNuitPriceTv.setText(""+item.getUnitPrice());
        // Project price is unit price × time limit, multiplied as decimals so that no float tail
        // appears; it is shown like the unit price, e.g. 12.3 × 3 as "36.9".
        holder.workerQuoteListitemProjectPriceTv.setText(""+ new BigDecimal(item.getUnitPrice().toString()).multiply(new BigDecimal(item.getTimeLimit().toString())).doubleValue());
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.worker_quote_listitem_project_name_tv)
        TextView workerQuoteListitemProjectNameTv;
        @BindView(R.id.worker_quote_listitem_nuit_price_tv)
        TextView workerQuoteListitemNuitPriceTv;
        @BindView(R.id.worker_quote_listitem_project_price_tv)
        TextView workerQuoteListitemProjectPriceTv;
        ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }
}
