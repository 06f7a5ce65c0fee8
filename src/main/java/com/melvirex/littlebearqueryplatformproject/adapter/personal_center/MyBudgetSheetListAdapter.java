/*
 * Feeds a ListView with one row per saved budget sheet, showing its title, area, formatted total
 * fee, room layout and creation date. getView reuses a row view and its ViewHolder through the
 * view tag, then redraws every field from the list entry. Each entry's edit flag chooses between a
 * checkbox that reflects its checked flag and an edit icon. Tapping the icon passes the row's
 * position and title to the handler given at construction. The list is held by reference, so the
 * caller changes entries or swaps the list and then asks the ListView to redraw.
 */
package com.melvirex.littlebearqueryplatformproject.adapter.personal_center;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.model.bean.model.Demand;
import com.melvirex.littlebearqueryplatformproject.model.bean.personalcenter.BudgetSheetListBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MyBudgetSheetListAdapter extends BaseAdapter {

    private List<BudgetSheetListBean> budgetSheetList = new ArrayList<>();

    Context context;
    private Handler handler;

    /**
     * Keeps the caller's list object itself, not a copy, and the handler that receives edit-icon
     * taps.
     */
    public MyBudgetSheetListAdapter(Context context, List<BudgetSheetListBean> budgetList, Handler mHandler) {
        this.context = context;
        this.budgetSheetList = budgetList;
        this.handler = mHandler;
    }

    /**
     * Only replaces the reference; the caller must call notifyDataSetChanged for the ListView to
     * show the new list.
     */
    public void setBudgetSheetList(List<BudgetSheetListBean> budgetList) {
        this.budgetSheetList = budgetList;
    }

    @Override
    public int getCount() {
        return budgetSheetList.size();
    }

    @Override
    public Object getItem(int position) {
        return budgetSheetList.get(position);
    }

    /**
     * The id is just the position, so ids shift when entries are inserted or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final BudgetSheetListBean bean = budgetSheetList.get(position);
        final Demand demand = bean.getViewJson().getCoreJson().getDemand();
        ViewHolder holder;
        // A new row view gets a holder stored as its tag, and a recycled one returns that holder,
        // so the view lookups are not repeated.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.my_budget_sheet_list_item_laout, null);
            holder = new MyBudgetSheetListAdapter.ViewHolder(convertView);
            holder.budgetSheetListitemCb = (CheckBox) convertView.findViewById(R.id.budget_sheet_listitem_cb);
            holder.budgetSheetListitemBudgetNameTv = (TextView) convertView.findViewById(R.id.budget_sheet_listitem_budget_name_tv);
            holder.budgetSheetListitemBudgetAreaTv = (TextView) convertView.findViewById(R.id.budget_sheet_listitem_budget_area_tv);
            holder.budgetSheetListitemBudgetPriceTv = (TextView) convertView.findViewById(R.id.budget_sheet_listitem_budget_price_tv);
            holder.budgetSheetListitemBudgetHouseStyleTv = (TextView) convertView.findViewById(R.id.budget_sheet_listitem_budget_house_style_tv);
            holder.budgetSheetListitemBudgetDateTv = (TextView) convertView.findViewById(R.id.budget_sheet_listitem_budget_date_tv);
            holder.budgetSheetListItemEditImg = (ImageView) convertView.findViewById(R.id.budget_sheet_list_item_edit_img);
            convertView.setTag(holder);
        } else {
            holder = (MyBudgetSheetListAdapter.ViewHolder) convertView.getTag();
        }
        holder.budgetSheetListitemBudgetNameTv.setText(bean.getSaveTitle());

        holder.budgetSheetListitemBudgetAreaTv.setText(bean.getViewJson().getCoreJson().getDemand().getAcreage() + "㎡");
        // Groups thousands with commas and keeps at most two decimals without padding: 123456.789
        // shows as 123,456.79 and 1000 as 1,000.
        DecimalFormat df = new DecimalFormat("###,###,###.##");
        holder.budgetSheetListitemBudgetPriceTv.setText(df.format(bean.getViewJson().getTotalFee()) + "元");
        holder.budgetSheetListitemBudgetDateTv.setText(bean.getCreateDate() + "");
        // Joins the five room counts, each followed by its own label, so counts 3, 2, 1, 2, 1 give
        // 3室2厅1厨2卫1阳台.
        String house_style = demand.getBedRoom() + "室" + demand.getLivingRoom() + "厅" +
                demand.getKitChen() + "厨" + demand.getToilet() + "卫" + demand.getBalCony() + "阳台";
        holder.budgetSheetListitemBudgetHouseStyleTv.setText(house_style);

        // Both visibility and checked state are set on every call, since a recycled view still
        // holds whatever the previous row left there.
        if (bean.isEdit()) {
            holder.budgetSheetListitemCb.setVisibility(View.VISIBLE);
            holder.budgetSheetListItemEditImg.setVisibility(View.GONE);
            if (bean.isChecked()) {
                holder.budgetSheetListitemCb.setChecked(true);
            } else {
                holder.budgetSheetListitemCb.setChecked(false);
            }
        } else {
            holder.budgetSheetListitemCb.setVisibility(View.GONE);
            holder.budgetSheetListItemEditImg.setVisibility(View.VISIBLE);
        }

        // A new listener replaces the old one on each call, so the captured position and bean
        // always belong to the row now shown.
        holder.budgetSheetListItemEditImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = new Message();
                // what 5 with mark 1 are the codes the handler receives for this tap, together
                // with the position and title in the bundle.
                msg.what = 5;
                Bundle bundle = new Bundle();
                bundle.putInt("mark", 1);
                bundle.putInt("position", position);
                bundle.putString("title", bean.getSaveTitle());
                msg.setData(bundle);
                // handleMessage is called directly, so the handler's code runs at once inside the
                // click on this thread instead of through the message queue.
                handler.handleMessage(msg);
            }
        });
        return convertView;
    }

    /**
     * Holds the row's child views. The constructor binds them through ButterKnife, and getView
     * then assigns the same views again by findViewById.
     */
    static class ViewHolder {
        @BindView(R.id.budget_sheet_listitem_cb)
        CheckBox budgetSheetListitemCb;
        @BindView(R.id.budget_sheet_listitem_budget_name_tv)
        TextView budgetSheetListitemBudgetNameTv;
        @BindView(R.id.budget_sheet_listitem_budget_area_tv)
        TextView budgetSheetListitemBudgetAreaTv;
        @BindView(R.id.budget_sheet_listitem_budget_price_tv)
        TextView budgetSheetListitemBudgetPriceTv;
        @BindView(R.id.budget_sheet_listitem_budget_house_style_tv)
        TextView budgetSheetListitemBudgetHouseStyleTv;
        @BindView(R.id.budget_sheet_listitem_budget_date_tv)
        TextView budgetSheetListitemBudgetDateTv;
        @BindView(R.id.budget_sheet_list_item_edit_img)
        ImageView budgetSheetListItemEditImg;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
