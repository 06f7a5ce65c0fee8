/*
 * Shows a price picker as a full-width dialog, whose height wraps its content, listing the names
 * of the entries in priceList in a ListView. The adapter reads priceList and selectedPrice, both
 * handed in by the constructor. It paints the row whose name equals selectedPrice in the orange
 * main color and every other row in color_74. A tap on a row goes straight to the caller's
 * OnItemClickListener, so reading the chosen entry and closing the dialog are left to the caller.
 */
package com.melvirex.littlebearqueryplatformproject.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.model.bean.homepage.designer.DesignerPriceScreenCallBackBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 设计师价格选择Dialog
 */
public class DesignerPriceDialog extends Dialog {
    Context context;
    View layoutView;

    private ListView skillList;
    private String selectedPrice;   //上一次选中的价格
    private HomeAdapter adapter;
    private AdapterView.OnItemClickListener itemClickListener;
    /**
     * The constructor replaces this empty list with the caller's list reference, which the adapter
     * reads on every call; it must not be null, since getCount calls size() on it.
     */
    public List<DesignerPriceScreenCallBackBean.DataEntity.DicsEntity> priceList = new ArrayList<>();

    public DesignerPriceDialog(Context context, AdapterView.OnItemClickListener itemClickListener,
                               List<DesignerPriceScreenCallBackBean.DataEntity.DicsEntity> pricelist, String selectPrice) {
        super(context);
        this.context = context;
        this.itemClickListener = itemClickListener;
        this.priceList = pricelist;
        this.selectedPrice = selectPrice;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The context is cast to Activity, so this dialog can only be built from an Activity.
        layoutView = ((Activity) context).getLayoutInflater().inflate(R.layout.select_worker_skill_dialog_layout, null);
        layoutView.setAnimation(AnimationUtils.loadAnimation(context, R.anim.push_bottom_in));
        this.setContentView(layoutView);
        this.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // initViews must run first because bindItemClickListener uses skillList, which initViews
        // looks up.
        initViews();
        bindItemClickListener();
    }

    private void bindItemClickListener() {
        // Positions passed to this listener index priceList directly, because getItem and
        // getItemId both map a position to the same list index.
        skillList.setOnItemClickListener(itemClickListener);
    }

    private void initViews() {
        skillList = (ListView) findViewById(R.id.skill_list);
        adapter = new HomeAdapter();
        skillList.setAdapter(adapter);
    }



    class HomeAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return priceList.size();
        }

        @Override
        public Object getItem(int position) {
            return priceList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            DesignerPriceScreenCallBackBean.DataEntity.DicsEntity entity = priceList.get(position);
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.skill_list_item_layout, null);
                MyViewHolder viewHolder = new MyViewHolder(convertView);
                convertView.setTag(viewHolder);
            }
            // A recycled row keeps its holder in the view tag, so the TextView lookup happens once
            // per inflated row.
            MyViewHolder holder = (MyViewHolder) convertView.getTag();
            holder.nameView.setText(entity.getName());
            // Both branches set a color because a recycled row keeps the color of its last use;
            // with selectedPrice "500", only a row named "500" turns orange, and a null
            // selectedPrice highlights nothing.
            if (entity.getName().equals(selectedPrice)) {
                holder.nameView.setTextColor(context.getResources().getColor(R.color.main_color_orange));
            } else {
                holder.nameView.setTextColor(context.getResources().getColor(R.color.color_74));
            }
            return convertView;
        }

        /**
         * Used only as a plain holder for the name TextView; the RecyclerView base just keeps the
         * row view.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {

            TextView nameView;

            public MyViewHolder(View view) {
                super(view);
                nameView = (TextView) view.findViewById(R.id.id_num);
            }
        }
    }
}
