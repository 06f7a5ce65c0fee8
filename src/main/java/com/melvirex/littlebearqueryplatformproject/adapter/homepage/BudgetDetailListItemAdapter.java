/*
 * Shows budget groups as rows with a type name, count and cost header above an inner list. A group
 * whose worker list is null gets a material adapter keyed by its search vo id. Any other group
 * gets a worker adapter after each worker is handed the group's search vo, and its header depends
 * on the install and employ flags.
 */
package com.melvirex.littlebearqueryplatformproject.adapter.homepage;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.adapter.coast_statement.BudgetDetailPorjectAdapter;
import com.melvirex.littlebearqueryplatformproject.adapter.coast_statement.ConstructionWorkerAdapter;
import com.melvirex.littlebearqueryplatformproject.model.bean.homepage.DemandDetail.BudgetDetailListBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.vo.BudgetDemandServiceWorkerVO;
import com.melvirex.littlebearqueryplatformproject.view.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

public class BudgetDetailListItemAdapter extends BaseAdapter {

	private List<BudgetDetailListBean> recordList = new ArrayList<>();
	private Context context;
	private Handler handler;
	private String demandAreaId;

	public BudgetDetailListItemAdapter(Context ctx, List<BudgetDetailListBean> list, Handler handl, String dareaId) {
		this.context = ctx;
		this.recordList = list;
		this.handler = handl;
		this.demandAreaId = dareaId;
	}

	/**
	 * 更新数据
	 * 
	 * @param data
	 */
	public void setRecordList(List<BudgetDetailListBean> data) {
		// Only swaps the list reference; nothing here calls notifyDataSetChanged, so the caller
		// must refresh the view.
		this.recordList = data;
	}

	@Override
	public int getCount() {
		return recordList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null, and getItemId returns 0, so groups are reached only through recordList in
		// getView.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		BudgetDetailListBean itemVO = recordList.get(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(this.context).inflate(R.layout.budget_detail_project_layout, null);
			holder = new ViewHolder(convertView);
			holder.materialTypesTv = (TextView) convertView.findViewById(R.id.materialTypes_tv);
			holder.materialTypesNumberTv = (TextView) convertView.findViewById(R.id.materialTypes_number_tv);
			holder.materialTypesCoastTv = (TextView) convertView.findViewById(R.id.materialTypes_coast_tv);
			holder.materialList = (ListViewForScrollView) convertView.findViewById(R.id.material_list);
			holder.materialTypesNumberDescTv = (TextView) convertView.findViewById(R.id.materialTypes_number_desc_tv);
			holder.titleDescLayout = (LinearLayout) convertView.findViewById(R.id.title_desc_layout);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.materialTypesTv.setText(itemVO.getTypename());
		holder.materialTypesNumberTv.setText(itemVO.getTypeNumber());
		holder.materialTypesCoastTv.setText(itemVO.getTypeCoast());
		// Header, count and count label are made visible on every bind because the worker branch
		// may hide them. Without this, a recycled row would keep that hidden state.
		holder.titleDescLayout.setVisibility(View.VISIBLE);
		holder.materialTypesNumberTv.setVisibility(View.VISIBLE);
		holder.materialTypesNumberDescTv.setVisibility(View.VISIBLE);
		// Only null selects the material branch; an empty worker list still takes the worker
		// branch and gives an empty inner list.
		if (itemVO.getBudgetDemandServiceWorkerVOs() == null) {
			// The material adapter also receives the demand area id and the search vo id, so
			// getBudgetSearchVo must be non-null here too.
			holder.materialList.setAdapter(new BudgetDetailPorjectAdapter(context, itemVO.getBudgetMaterialVOList(),
					demandAreaId, handler, itemVO.getBudgetSearchVo().getId()));
		} else {
			// With install included, the whole header is hidden. Otherwise only the count pair is
			// hidden, and the cost text depends on whether construction is employed.
			if (itemVO.getBudgetSearchVo().getIncludeInstall()) {// 包含安装
				holder.titleDescLayout.setVisibility(View.GONE);
			} else {// 不包含安装
				holder.titleDescLayout.setVisibility(View.VISIBLE);
				holder.materialTypesNumberTv.setVisibility(View.GONE);
				holder.materialTypesNumberDescTv.setVisibility(View.GONE);
				if (itemVO.getBudgetSearchVo().getUnEmploy()) {// 不需要施工
					holder.materialTypesCoastTv.setText("自己负责");
				} else {// 需要施工
					holder.materialTypesCoastTv.setText(itemVO.getTypeCoast());
				}
			}
			// Each worker gets the group's search vo before the adapter is built, and the cast
			// expects every entry to be a BudgetDemandServiceWorkerVO.
			for (int i = 0; i < itemVO.getBudgetDemandServiceWorkerVOs().size(); i++) {
				((BudgetDemandServiceWorkerVO) itemVO.getBudgetDemandServiceWorkerVOs().get(i))
						.setBudgetSearchVo(itemVO.getBudgetSearchVo());
			}
			// A fresh inner adapter on each bind makes a recycled row show this group's workers.
			holder.materialList.setAdapter(new ConstructionWorkerAdapter(context,
					itemVO.getBudgetDemandServiceWorkerVOs(), handler));
		}
		return convertView;
	}

	static class ViewHolder {
		@BindView(R.id.materialTypes_tv)
		TextView materialTypesTv;
		@BindView(R.id.materialTypes_number_tv)
		TextView materialTypesNumberTv;
		@BindView(R.id.materialTypes_coast_tv)
		TextView materialTypesCoastTv;
		@BindView(R.id.material_list)
		ListViewForScrollView materialList;
		@BindView(R.id.materialTypes_number_desc_tv)
		TextView materialTypesNumberDescTv;
		@BindView(R.id.title_desc_layout)
		LinearLayout titleDescLayout;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
