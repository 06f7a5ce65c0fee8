/*
 * Presents a full-width list of SortBean names and hands item clicks to the caller's listener. The
 * constructor keeps the caller's list itself, and the adapter reads that list on every call, so
 * changes to it show only after the adapter is notified. onCreate inflates the layout with the
 * Activity's inflater, then initList builds the adapter and bindItemListener attaches the
 * listener. A touch that reaches the dialog itself closes it.
 */
package com.melvirex.littlebearqueryplatformproject.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import com.melvirex.littlebearqueryplatformproject.model.bean.personalcenter.SortBean;

import java.util.ArrayList;
import java.util.List;

public class SelectAllSortDialog extends Dialog {
    Context context;
    AdapterView.OnItemClickListener itemListener;
    View contentView;
    private ListView skillList;
    /**
     * Always overwritten in the constructor by the caller's list, so this empty list is never what
     * the adapter reads.
     */
    private List<SortBean> sortList = new ArrayList<>();
    private HomeAdapter adapter;

    public SelectAllSortDialog(Context context, final AdapterView.OnItemClickListener listener, List<SortBean> projectList) {
        super(context);
        this.context = context;
        itemListener = listener;
        sortList = projectList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        contentView = ((Activity)context).getLayoutInflater().inflate(R.layout.select_worker_skill_dialog_layout, null);
        contentView.setAnimation(AnimationUtils.loadAnimation(context, R.anim.push_bottom_in));
        setContentView(contentView);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
        initList();
        bindItemListener();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dismiss();
        return super.onTouchEvent(event);
    }

    private void bindItemListener() {
        // The listener's position argument indexes sortList, the same list the adapter reads.
        skillList.setOnItemClickListener(itemListener);
    }

    private void initList() {
        // Looked up through the dialog after setContentView in onCreate, so calling this method
        // any earlier would find nothing.
        skillList = (ListView)findViewById(R.id.skill_list);
        skillList.setAdapter(adapter = new HomeAdapter());

    }

    class HomeAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return sortList.size();
        }

        @Override
        public Object getItem(int position) {
            return sortList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the id, so ids shift when the list changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SortBean bean = sortList.get(position);
            MyViewHolder holder;
            // A row is inflated only when there is none to recycle; a recycled row carries its
            // holder in its tag, so the name view is not looked up again.
            if(convertView == null){
                convertView = LayoutInflater.from(context).inflate(R.layout.skill_list_item_layout,null);
                holder = new MyViewHolder(convertView);
                convertView.setTag(holder);
            }else{
                holder = (MyViewHolder)convertView.getTag();
            }
            // Concatenating with "" turns a null name into the text "null" instead of throwing.
            holder.idText.setText("" + bean.getName());
            return convertView;
        }
        /**
         * Extends RecyclerView.ViewHolder only to hold the row's text view; the list itself is a
         * ListView.
         */
        class MyViewHolder extends RecyclerView.ViewHolder{

            TextView idText;
            public MyViewHolder(View view) {
                super(view);
                idText = (TextView)view.findViewById(R.id.id_num);
            }
        }

    }
}
