/*
 * Shows budget detail groups as rows that each hold an inner list, picking the inner adapter by
 * the group's mark: groups marked 项目 list construction items, and all others list construction
 * goods. Both adapters receive the owner's handler and the demand area id parsed to a long.
 */
package com.melvirex.littlebearqueryplatformproject.adapter.homepage;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.adapter.coast_statement.ConstructionGoodsItemListAdapter;
import com.melvirex.littlebearqueryplatformproject.adapter.coast_statement.ConstructionItemListAdapter;
import com.melvirex.littlebearqueryplatformproject.model.bean.homepage.DemandDetail.BudgetDetailGoodsBean;
import com.melvirex.littlebearqueryplatformproject.view.ListViewForScrollView;

import java.util.List;

public class BudgetDetailAdapter extends BaseAdapter {

	private Context context;
	private List<BudgetDetailGoodsBean> goodsBeans;
	private String demandAreaId;
	private Handler handler;

	public BudgetDetailAdapter(Context context, List<BudgetDetailGoodsBean> goodsBeans, String demandAreaId, Handler handler) {
		this.context = context;
		this.goodsBeans = goodsBeans;
		this.demandAreaId = demandAreaId;
		this.handler = handler;
	}

	@Override
	public int getCount() {
		return goodsBeans.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null, and getItemId returns 0, so groups are reached only through goodsBeans
		// inside getView.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		BudgetDetailGoodsBean itemVO = goodsBeans.get(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.budget_detail_list_layout, null);
			holder = new ViewHolder(convertView);
			holder.materialList = (ListViewForScrollView) convertView.findViewById(R.id.material_list);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// equals is called on getMark, so every group needs a non-null mark. A fresh inner adapter
		// on each bind makes a recycled row show this group's list.
		if (itemVO.getMark().equals("项目")) {
			// Long.parseLong runs on every bind, so a demandAreaId that is null or not a decimal
			// number throws here.
			holder.materialList.setAdapter(new ConstructionItemListAdapter(context, itemVO.getBudgetSearchVOs(), handler,
					Long.parseLong(demandAreaId)));
		} else {
			holder.materialList.setAdapter(new ConstructionGoodsItemListAdapter(context, itemVO.getBudgetSearchVOs(),
					handler, Long.parseLong(demandAreaId), 0));
		}
		return convertView;
	}

	static class ViewHolder {
		@BindView(R.id.material_list)
		ListViewForScrollView materialList;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
