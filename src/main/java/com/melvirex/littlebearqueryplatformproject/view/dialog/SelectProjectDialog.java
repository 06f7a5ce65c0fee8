/*
 * Shows a list of project categories in a full-width dialog and passes item taps to the listener
 * the caller gives. The adapter reads the caller's list directly and shows each entry's category
 * name, so the listener's position argument indexes that same list. Touches that reach the
 * dialog's own onTouchEvent close it.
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
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.model.bean.vo.ProjectCategoryVO;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择项目的弹窗
 */
public class SelectProjectDialog extends Dialog {

    View contentView;//弹窗的内容

    private ListView listView;

    private HomeAdapter adapter;

    /**
     * The constructor replaces this empty default with its argument; a null argument would fail in
     * getCount.
     */
    private List<ProjectCategoryVO> projectList = new ArrayList<>();
    Context context;

    private AdapterView.OnItemClickListener itemClickListener;

    /**
     * context must be an Activity, because onCreate casts it to one to inflate the layout.
     */
    public SelectProjectDialog(Context context, AdapterView.OnItemClickListener itemClickListener, List<ProjectCategoryVO> projectList) {
        super(context);
        this.context = context;
        this.itemClickListener = itemClickListener;
        this.projectList = projectList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 让弹窗以一个透明的背景显示，如果不加本句，弹窗的背景为默认的黑色，不好看
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Reuses the skill dialog's layout; only its skill_list ListView is used here.
        contentView = ((Activity) context).getLayoutInflater().inflate(
                R.layout.select_worker_skill_dialog_layout, null);
        // 让popwindow插入一个动画效果
        contentView.setAnimation(AnimationUtils.loadAnimation(context, R.anim.push_bottom_in));
        setContentView(contentView);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        initViews();
        bindListeners();
    }

    /**
     * Dialog calls this for touches that no view in the window consumed, so such a touch closes
     * the dialog before the default handling runs.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dismiss();
        return super.onTouchEvent(event);
    }

    private void bindListeners() {
        // The caller's listener gets taps directly, and the dialog stays open unless that listener
        // dismisses it.
        listView.setOnItemClickListener(itemClickListener);
    }

    private void initViews() {
        listView = (ListView) findViewById(R.id.skill_list);
        listView.setAdapter(adapter = new HomeAdapter());
    }

    class HomeAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return projectList.size();
        }

        @Override
        public Object getItem(int i) {
            return projectList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            ProjectCategoryVO workerTypeSkillBean = projectList.get(i);

            MyViewHolder myViewHolder = null;

            // Inflates only when no recycled row is offered; a recycled row carries the holder
            // that was stored as its tag the first time.
            if (view == null) {

                view = LayoutInflater.from(context).inflate(R.layout.skill_list_item_layout, null);

                myViewHolder = new MyViewHolder(view);
                view.setTag(myViewHolder);
            } else {
                myViewHolder = (MyViewHolder) view.getTag();
            }

            // The concatenation makes the value text, so a null category name shows as the word
            // null.
            myViewHolder.numText.setText(workerTypeSkillBean.getCategoryname() + "");

            return view;
        }

        /**
         * Extends RecyclerView.ViewHolder only to hold the row's TextView; ListView keeps it
         * through the row's tag.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView numText;

            public MyViewHolder(View itemView) {
                super(itemView);
                numText = (TextView) itemView.findViewById(R.id.id_num);
            }
        }
    }
}
