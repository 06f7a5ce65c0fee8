/*
 * Offers a list of Dictionary entries for worker years in a full-width dialog capped at two thirds
 * of the screen height. Unlike the project and skill dialogs, it handles taps itself. The tapped
 * entry goes to the caller's Handler as a Message with what 1, and then the dialog closes. The
 * adapter reads yearList, the list the caller passed in, so row positions and tap positions index
 * the same list.
 */
package com.melvirex.littlebearqueryplatformproject.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.model.bean.model.Dictionary;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择工人年份
 */
public class SelectWorkerYearDialog extends Dialog {

    View contentView;//弹窗的内容

    private ListView listView;

    private HomeAdapter adapter;

    /**
     * The constructor replaces this empty default; a null argument would fail in getCount.
     */
    private List<Dictionary> yearList = new ArrayList<>();
    Context context;

    /**
     * Receives the chosen entry, so it must be non-null before any row is tapped.
     */
    private Handler handler;

    /**
     * context must be an Activity, because onCreate and initViews both cast it to one.
     */
    public SelectWorkerYearDialog(Context context, List<Dictionary> workerYearsList, Handler mHander) {
        super(context);
        this.context = context;
        this.yearList = workerYearsList;
        this.handler = mHander;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 让弹窗以一个透明的背景显示，如果不加本句，弹窗的背景为默认的黑色，不好看
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        contentView = ((Activity) context).getLayoutInflater().inflate(
                R.layout.select_worker_skill_dialog_layout, null);
        // 让popwindow插入一个动画效果
        contentView.setAnimation(AnimationUtils.loadAnimation(context, R.anim.push_bottom_in));
        setContentView(contentView);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        initViews();
        bindListeners();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that no view in the window consumed close the dialog.
        dismiss();
        return super.onTouchEvent(event);
    }

    private void bindListeners() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // position is a row index into yearList, since the adapter shows yearList in order
                // with no extra rows.
                final Dictionary dictionary = yearList.get(position);

                Message message = new Message();
                Bundle bundle = new Bundle();
                // The caller reads the entry back under the dictionary key; this call compiles
                // only because Dictionary is Serializable.
                bundle.putSerializable("dictionary",dictionary);
                message.setData(bundle);
                message.what = 1;
                // Queued for the handler's own thread; dismiss below runs at once without waiting
                // for it.
                handler.sendMessage(message);

                dismiss();
            }
        });
    }

    private void initViews() {
        listView = (ListView) findViewById(R.id.skill_list);
        WindowManager wm = ((Activity)context).getWindowManager();
        int screen_height = wm.getDefaultDisplay().getHeight();
        // The cast works only while skill_list's parent in the layout is a LinearLayout.
        LinearLayout.LayoutParams linearParams =(LinearLayout.LayoutParams) listView.getLayoutParams(); //取控件当前的布局参数
        // Two thirds of the display height, multiplied first: a 1920-pixel display gives 1280.
        linearParams.height = screen_height*2/3;
        listView.setLayoutParams(linearParams);
        listView.setAdapter(adapter = new HomeAdapter());
    }

    class HomeAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return yearList.size();
        }

        @Override
        public Object getItem(int i) {
            return yearList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            MyViewHolder myViewHolder = null;

            // Inflates only when no recycled row is offered; otherwise the holder comes back from
            // the row's tag.
            if (view == null) {

                view = LayoutInflater.from(context).inflate(R.layout.skill_list_item_layout, null);

                myViewHolder = new MyViewHolder(view);
                view.setTag(myViewHolder);
            } else {
                myViewHolder = (MyViewHolder) view.getTag();
            }

            // A null year name shows as the word null after the concatenation.
            myViewHolder.numText.setText(yearList.get(i).getName() + "");

            return view;
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView numText;

            public MyViewHolder(View itemView) {
                super(itemView);
                numText = (TextView) itemView.findViewById(R.id.id_num);
            }
        }
    }
}
