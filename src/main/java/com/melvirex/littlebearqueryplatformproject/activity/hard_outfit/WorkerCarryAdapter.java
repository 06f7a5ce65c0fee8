/*
 * Lists carried materials, one row per material, showing each material's name, quantity with its
 * sales unit, carry fee, and either weight or volume depending on its carry type. getView recycles
 * rows through a ViewHolder kept as the view's tag and rewrites every text on each bind. Weight
 * and volume are derived by multiplying the packing figure by the quantity.
 */
package com.melvirex.littlebearqueryplatformproject.activity.hard_outfit;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.model.bean.vo.BudgetDemandServiceWorkerVO;
import com.melvirex.littlebearqueryplatformproject.model.bean.vo.BudgetMaterialVO;
import com.melvirex.littlebearqueryplatformproject.model.utils.LogUtils;

import java.text.DecimalFormat;
import java.util.List;

/**
 * worker
 */
public class WorkerCarryAdapter extends BaseAdapter {
   private Context context;
   private List<BudgetDemandServiceWorkerVO> carryWorkers;

   /**
    * Source of every row; getCount, getItem and getView read only this list.
    */
   private List<BudgetMaterialVO> materials;

   public WorkerCarryAdapter(Context context,
      List<BudgetDemandServiceWorkerVO> carryWorkers,
      List<BudgetMaterialVO> budgetMaterialVOs) {
      this.context = context;
      this.carryWorkers = carryWorkers;
      this.materials = budgetMaterialVOs;

   }

   @Override
   public int getCount() {
      // One row per material.
      return materials.size();
   }

   @Override
   public Object getItem(int i) {
      return materials.get(i);
   }

   @Override
   public long getItemId(int i) {
      return i;
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      ViewHolder holder;
      BudgetMaterialVO budgetMaterialVO = materials.get(position);
      if (convertView == null) {
         convertView = View.inflate(context,
            R.layout.worker_carry_list_item_layout, null);
         holder = new ViewHolder();
         holder.nameTv = (TextView) convertView
            .findViewById(R.id.worker_bottom_laout_type_name_tv);
         holder.numberTv = (TextView) convertView
            .findViewById(R.id.worker_bottom_laout_workNumber_tv);
         holder.weightTv = (TextView) convertView
            .findViewById(R.id.worker_bottom_laout_workWeight_tv);
         holder.costTv = (TextView) convertView
            .findViewById(R.id.worker_bottom_laout_allcoast_tv);
         convertView.setTag(holder);
      } else {
         holder = (ViewHolder) convertView.getTag();
      }
      // 数据处理
      holder.nameTv.setText("物品:" + budgetMaterialVO.getMaterialName());
      Float number = budgetMaterialVO.getQuantity();
      String unitName = budgetMaterialVO.getSalesUnitName();
      // The quantity is formatted with grouping and at most two decimals, and the unit name
      // follows with no space, e.g. 1250.5 gives "1,250.5" then the unit.
      holder.numberTv.setText("数量:"
         + new DecimalFormat("###,###,###.##").format(number) + unitName
         + "");
      holder.costTv.setText("小计:"
         + new DecimalFormat("###,###,###.##").format(budgetMaterialVO
            .getCarryFee()));
      // 按搬运类型显示重量或体积
      String type = budgetMaterialVO.getCarryType() + "";
      // The carry type is turned into a string, so "1" and "0" match as text. Type 1 shows packing
      // weight times quantity, e.g. 2.5 × 4 gives "10"; type 0 shows packing volume times
      // quantity; both allow up to three decimals.
      switch (type) {
         case "1": {
            float weight = budgetMaterialVO.getPackingWeight() * number;
            holder.weightTv.setText("重量:"
               + new DecimalFormat("###,###,###.###").format(weight) + "");
            break;
         }
         case "0": {
            float volume = budgetMaterialVO.getPackingVolume() * number;
            holder.weightTv.setText("体积:"
               + new DecimalFormat("###,###,###.###").format(volume) + "");
            break;
         }
         // Any other type is logged with the row position and the text is cleared, so a recycled
         // row does not keep the previous material's weight or volume.
         default:
            LogUtils.logDebugWithTag("WorkerCarryAdapter", "没有该类型的材料"+position);
            holder.weightTv.setText("");
            break;
      }

      return convertView;
   }

   /**
    * Caches the four text views of one row so rebinding skips findViewById.
    */
   static class ViewHolder {
      TextView nameTv; // 物品名称
      TextView numberTv; // 货物数量
      TextView weightTv; // 货物重量或体积
      TextView costTv; // 费用小计
   }
}
