/*
 * Shows the goods chosen for adding, one row per ConfirmAddGoodsItemBean, with the goods image,
 * name and price, a nested list of its projects, and a delete area. Tapping delete builds a
 * confirmation dialog, stores it in the shared static deleteDialog and shows it. The dialog's
 * buttons go to a MyDialogListener that holds that row's entity. Confirming dismisses the dialog
 * and hands the entity to the caller's Handler in a message whose what is 0, leaving the actual
 * removal to that handler. Each row's nested project adapter gets the same Handler and the row's
 * position.
 */
package com.melvirex.littlebearqueryplatformproject.adapter.goods;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.model.bean.goods.ConfirmAddGoodsItemBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.goods.GoodsDetailBean;
import com.melvirex.littlebearqueryplatformproject.model.utils.BitmapUtils;
import com.melvirex.littlebearqueryplatformproject.view.ListViewForScrollView;
import com.melvirex.littlebearqueryplatformproject.view.dialog.DeleteDialog;

import java.util.ArrayList;

/**
 * 确认添加商品页面的列表适配器
 */
public class ConfirmAddGoodsAdapter extends BaseAdapter {
    Context context;
    /**
     * Replaced by the constructor or by setSelectedProductList; the list is held by reference, not
     * copied.
     */
    private ArrayList<ConfirmAddGoodsItemBean> selectedList = new ArrayList<>();
    private Handler handler;
    /**
     * Static, so a single dialog reference is shared by every instance of this adapter. It returns
     * to null when the dialog it names is dismissed.
     */
    public static DeleteDialog deleteDialog;

    public ConfirmAddGoodsAdapter(Context mContext, ArrayList<ConfirmAddGoodsItemBean> selectedProductList, Handler mHandler) {
        context = mContext;
        selectedList = selectedProductList;
        this.handler = mHandler;
    }

    /**
     * Only swaps the reference; the list view shows the new rows when it next asks this adapter
     * for them.
     */
    public void setSelectedProductList(ArrayList<ConfirmAddGoodsItemBean> selectedProductList) {
        this.selectedList = selectedProductList;
    }

    @Override
    public int getCount() {
        return selectedList.size();
    }

    @Override
    public Object getItem(int i) {
        return selectedList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ConfirmAddGoodsItemBean entity = selectedList.get(position);
        final GoodsDetailBean goodsDetailBean = entity.getGoodsDetailBean();
        final ViewHolder viewHolder;
        // Only a fresh inflate binds views; a recycled row reuses the holder kept in its tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.confirm_add_goods_list_item_layout, null);
            viewHolder = new ViewHolder(view);
            viewHolder.confirmAddGoodsListitemGoodsImg = (SimpleDraweeView) view.findViewById(R.id.confirm_add_goods_listitem_goods_img);
            viewHolder.confirmAddGoodsListitemGoodsNameTv = (TextView) view.findViewById(R.id.confirm_add_goods_listitem_goods_name_tv);
            viewHolder.confirmAddGoodsListitemGoodsPriceTv = (TextView) view.findViewById(R.id.confirm_add_goods_listitem_goods_price_tv);
            viewHolder.confirmAddGoodsListitemDeleteGodsFl = (FrameLayout) view.findViewById(R.id.confirm_add_goods_listitem_delete_gods_fl);
            viewHolder.confirmAddGoodsListitemProjectList = (ListViewForScrollView) view.findViewById(R.id.confirm_add_goods_listitem_project_list);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        BitmapUtils.loadImage(context,viewHolder.confirmAddGoodsListitemGoodsImg, R.mipmap.img_placeholder, goodsDetailBean.getPic());
        viewHolder.confirmAddGoodsListitemGoodsNameTv.setText(goodsDetailBean.getName());
        viewHolder.confirmAddGoodsListitemGoodsPriceTv.setText(goodsDetailBean.getPrice());
        // A new project adapter is built on every call with this row's position, so a recycled row
        // shows the projects of its current goods, not the goods it last held.
        ConfirmAddGoodsProjectListAdapter confirmAddGoodsProjectListAdapter = new ConfirmAddGoodsProjectListAdapter(context, entity.getProjectItemVOs(),handler,position);
        viewHolder.confirmAddGoodsListitemProjectList.setAdapter(confirmAddGoodsProjectListAdapter);

        // Setting the listener on every bind ties a recycled row's delete area to the entity it
        // now shows.
        viewHolder.confirmAddGoodsListitemDeleteGodsFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // showDeleteDialog only creates and configures the dialog; it is shown here.
                showDeleteDialog(entity);
                if (deleteDialog != null) {
                    deleteDialog.show();
                }
            }
        });
        return view;
    }

    /**
     * 创建删除dialog
     */
    private void showDeleteDialog(ConfirmAddGoodsItemBean entity) {
        // Each call replaces the static field, so the dialog from an earlier tap is no longer
        // referenced there.
        deleteDialog = new DeleteDialog(context, new MyDialogListener(entity), "是否确认删除");
        deleteDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The identity check keeps an older dialog's dismissal from clearing a newer
                // dialog that has since taken the field.
                if (deleteDialog == dialog) {
                    deleteDialog = null;
                }
            }
        });
        Window window = deleteDialog.getWindow();
        window.setGravity(Gravity.CENTER);
    }

    /**
     * Handles both dialog buttons by view id. Each instance is tied to the entity captured when
     * its dialog was made.
     */
    private class MyDialogListener implements View.OnClickListener {
        ConfirmAddGoodsItemBean entity;

        public MyDialogListener(ConfirmAddGoodsItemBean entity) {
            this.entity = entity;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.delete_layout_cancle_btn:
                    if (deleteDialog != null) {
                        deleteDialog.dismiss();
                    }
                    break;
                case R.id.delete_layout_confirm_btn:
                    if (deleteDialog != null) {
                        deleteDialog.dismiss();
                        // The entity travels in a Bundle under the key "entity", so
                        // ConfirmAddGoodsItemBean must be Serializable for putSerializable to take
                        // it.
                        Message message = new Message();
                        message.what = 0;
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("entity",entity);
                        message.setData(bundle);
                        // Calling handleMessage directly runs the handler's code at once on the
                        // clicking thread instead of queueing the message.
                        handler.handleMessage(message);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Holds one row's views, bound by id through ButterKnife in the constructor.
     */
    static class ViewHolder {
        @BindView(R.id.confirm_add_goods_listitem_goods_img)
        SimpleDraweeView confirmAddGoodsListitemGoodsImg;
        @BindView(R.id.confirm_add_goods_listitem_goods_name_tv)
        TextView confirmAddGoodsListitemGoodsNameTv;
        @BindView(R.id.confirm_add_goods_listitem_goods_price_tv)
        TextView confirmAddGoodsListitemGoodsPriceTv;
        @BindView(R.id.confirm_add_goods_listitem_delete_gods_fl)
        FrameLayout confirmAddGoodsListitemDeleteGodsFl;
        @BindView(R.id.confirm_add_goods_listitem_project_list)
        ListViewForScrollView confirmAddGoodsListitemProjectList;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
