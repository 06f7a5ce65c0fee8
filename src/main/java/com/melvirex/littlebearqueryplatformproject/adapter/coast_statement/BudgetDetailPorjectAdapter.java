/*
 * Renders a budget's material lines in a ListView row by row: picture, category, name, norms, an
 * editable quantity, loss amount, unit price and line total. The adapter never changes its list or
 * any bean. User actions go to the server or to the caller through the Handler passed in. A
 * material-switch tap sends what=1 with ids in a Bundle. A successful collect or uncollect sends
 * what=3 with the new status, row position and material id. A successful quantity recalculation
 * sends an empty what=2. Rows are recycled through a ViewHolder kept in the view tag, so getView
 * rebinds every field and listener on each call.
 */
package com.melvirex.littlebearqueryplatformproject.adapter.coast_statement;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.base.BaseApplication;
import com.melvirex.littlebearqueryplatformproject.base.MyResultCallback;
import com.melvirex.littlebearqueryplatformproject.base.NotLogin;
import com.melvirex.littlebearqueryplatformproject.controler.OkHttpClientManager;
import com.melvirex.littlebearqueryplatformproject.model.bean.ResponseBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.vo.BudgetMaterialVO;
import com.melvirex.littlebearqueryplatformproject.model.client.RequestFactory;
import com.melvirex.littlebearqueryplatformproject.model.db.Settings;
import com.melvirex.littlebearqueryplatformproject.model.utils.BitmapUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.LogUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.StrUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.ToastUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * 预算明细页面（list）material适配器
 */

public class BudgetDetailPorjectAdapter extends BaseAdapter {
    /**
     * Used for inflation, the input-method service and toasts. The list is kept by reference, so
     * getCount and getItem read whatever it holds at call time.
     */
    Context context;
    List<BudgetMaterialVO> budgetMaterials = new ArrayList<>();
    /**
     * Holds the collection state of the row most recently rendered by getView.
     */
    boolean lastItemCollected=false;
    private Handler handler;
    /**
     * Passed in as a string but parsed with Long.parseLong when a switch message is built, so it
     * must hold a number, or that click throws NumberFormatException.
     */
    private String demandAreaId;
    private long budgetId;
    public BudgetDetailPorjectAdapter(Context context, List<BudgetMaterialVO> voList, String demandAreaId, Handler mHandler,long budgetId){
        this.context=context;
        this.budgetMaterials=voList;
        this.demandAreaId=demandAreaId;
        this.handler=mHandler;
        this.budgetId=budgetId;
    }
    @Override
    public int getCount() {
        return budgetMaterials.size();
    }

    @Override
    public Object getItem(int position) {
        return budgetMaterials.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the item id, so ids are not stable if the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final BudgetMaterialVO bean=budgetMaterials.get(position);
        final ViewHolder holder ;
        // A null convertView means no recycled row is available. Only then is a layout inflated
        // and a holder created. Otherwise the holder stored in the tag is reused.
        if(convertView==null){
            convertView=LayoutInflater.from(context).inflate(R.layout.budget_detail_project_list_item_layout,null);
            holder=new ViewHolder(convertView);
            holder.constructionItemProjectImg = (SimpleDraweeView) convertView.findViewById(R.id.construction_item_project_img);
            holder.constructionItemGoodsDescTv = (TextView) convertView.findViewById(R.id.construction_item_goods_desc_tv);
            holder.constructionItemMaterialDescTv = (TextView) convertView.findViewById(R.id.construction_item_material_desc_tv);
            holder.constructionItemMaterialStanderdTv = (TextView) convertView.findViewById(R.id.construction_item_material_standerd_tv);
            holder.constructionItemAreaUsageTv = (EditText) convertView.findViewById(R.id.construction_item_area_usage_tv);
            holder.constructionItemLossAmountTv = (TextView) convertView.findViewById(R.id.construction_item_loss_amount_tv);
            holder.constructionItemMainMaterialPriceTv = (TextView) convertView.findViewById(R.id.construction_item_main_material_price_tv);
            holder.constructionItemProjectCoastDescTv = (TextView) convertView.findViewById(R.id.construction_item_project_coast_desc_tv);
            holder.constructionItemUnitNameTv = (TextView) convertView.findViewById(R.id.construction_item_unit_name_tv);
            holder.constructionItemUnitNameTwoTv = (TextView) convertView.findViewById(R.id.construction_item_unit_name_two_tv);
            holder.constructionItemCollectFl = (FrameLayout) convertView.findViewById(R.id.construction_item_collect_fl);
            holder.constructionItemCollectImg=(ImageView) convertView.findViewById(R.id.construction_item_collect_img);
            holder.constructionItemMaterialChangeFl = (FrameLayout) convertView.findViewById(R.id.construction_item_material_change_fl);
            holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.item_layout);
            //data设置在view上
            convertView.setTag(holder);
        }else {
            //获取view上的data
            holder=(ViewHolder)convertView.getTag();
        }
        //显示数据
        BitmapUtils.displayImage(context,holder.constructionItemProjectImg, R.mipmap.img_placeholder,bean.getPicUrl());
        holder.constructionItemGoodsDescTv.setText(bean.getCategoryName());
        holder.constructionItemMaterialDescTv.setText(bean.getMaterialName());
        holder.constructionItemMaterialStanderdTv.setText(bean.getNorms());
        // Float plus "" gives Java's float text, so a quantity of 3 shows as "3.0" and 12.5 as
        // "12.5".
        holder.constructionItemAreaUsageTv.setText(bean.getQuantity()+"");
        // A null loss shows "0". Otherwise the pattern groups thousands and keeps at most two
        // decimals, for example 1234.567 becomes "1,234.57".
        holder.constructionItemLossAmountTv.setText(bean.getMaterialLossNum()!=null&&!""
                .equals(bean.getMaterialLossNum().toString())?
                new DecimalFormat("###,###,###.##").format(bean.getMaterialLossNum()):"0");
        holder.constructionItemMainMaterialPriceTv.setText(new DecimalFormat("###,###,###.##").format(bean.getPrice())+"");
        //设置外层总价格
        holder.constructionItemProjectCoastDescTv.setText("￥"+new DecimalFormat("###,###,###.##").format(bean.getPrice().doubleValue()*bean.getQuantity().doubleValue()));
        holder.constructionItemUnitNameTv.setText(bean.getUnitName());
        holder.constructionItemUnitNameTwoTv.setText("元/"+bean.getUnitName());
        //收藏图标
        if(bean.isCollection()){
            holder.constructionItemCollectFl.setBackgroundResource(R.drawable.rb_switch_orange);
            holder.constructionItemCollectImg.setImageResource(R.mipmap.collected_img);
            lastItemCollected=true;
        }else{
            holder.constructionItemCollectFl.setBackgroundResource(R.drawable.rb_switch_unselect);
            holder.constructionItemCollectImg.setImageResource(R.mipmap.collect_img);
            lastItemCollected=false;
        }
        //小点击事件
        //切换物料
        holder.constructionItemMaterialChangeFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg=new Message();
                Bundle bundle=new Bundle();
                bundle.putInt("mark",0);
                bundle.putLong("cid",bean.getCategoryId());
                bundle.putLong("demandAreaId",Long.parseLong(demandAreaId));
                bundle.putLong("budgetId",budgetId);
                bundle.putLong("materialId",bean.getMaterialId());
                msg.setData(bundle);
                msg.what=1;
                handler.sendMessage(msg);
            }
        });
        //EditTxt控制输入格式---数量
        if(holder.areaUsageWatcher!=null){
            holder.constructionItemAreaUsageTv.removeTextChangedListener(holder.areaUsageWatcher);
        }
        holder.constructionItemAreaUsageTv.addTextChangedListener(holder.areaUsageWatcher=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Limits quantity input while typing. A leading dot clears the field.
                String temp = s.toString();
                if(temp.startsWith(".")){
                    holder.constructionItemAreaUsageTv.setText("");
                }
                int posDot = temp.indexOf(".");
                // With no dot, the whole entry is at most four characters: typing a fifth digit
                // into "1234" deletes index 4 and leaves "1234". Once a dot exists, only the
                // decimals are limited.
                if (posDot <= 0){
                    if (temp.length() > 4) {
                        s.delete(4, 5);
                    }
                    return;
                }else{
                    // More than two digits after the dot: the third decimal is removed. For
                    // example, "12.345" has posDot 2 and three decimals, so index 5 is deleted,
                    // giving "12.34".
                    if(temp.length() - posDot-1>2){
                        s.delete(posDot+3,posDot+4);
                    }
                }
            }
        });
        //添加收藏
        holder.constructionItemCollectFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(bean.isCollection()){
                    cancelCollectGoods(bean.getMaterialId(),position);
                }else{
                    collectGoods(bean.getMaterialId(),position);
                }

            }
        });
        //重复计算事件
        final float originalQuantity=bean.getQuantity();
        // Tapping the row commits an edit, but only while an input method is active. It first
        // hides the keyboard, then restores the old quantity with a toast if the field is blank,
        // or recalculates if the value moved by more than 0.01.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                boolean isOpen = imm.isActive();
                if (isOpen) {
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    //重新计算
                    //检查、计算等
                    if(StrUtils.isEmpty(holder.constructionItemAreaUsageTv.getText().toString().trim())){
                        ToastUtils.showShortToast(context,"物料量不能为空");
                        holder.constructionItemAreaUsageTv.setText(bean.getQuantity()+"");
                    }else {
                        float inputQuantity=Float.valueOf(holder.constructionItemAreaUsageTv.getText().toString().trim());
                        if(originalQuantity-inputQuantity>0.01||inputQuantity-originalQuantity>0.01){
                            calOnQuantityMaterialChange(bean.getId(),bean.getDemandAreaId(),inputQuantity,bean.getBudgetId());
                        }
                    }
                }
            }
        });
        //虚拟键盘中的完成键事件--数量输入框
        holder.constructionItemAreaUsageTv.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if(actionId==EditorInfo.IME_ACTION_DONE){
                    //按下完成键之后的处理
                    if(StrUtils.isEmpty(holder.constructionItemAreaUsageTv.getText().toString().trim())){
                        ToastUtils.showShortToast(context,"物料量不能为空");
                        holder.constructionItemAreaUsageTv.setText(bean.getQuantity()+"");
                    }else {
                        float inputQuantity=Float.valueOf(holder.constructionItemAreaUsageTv.getText().toString().trim());
                        if(originalQuantity-inputQuantity>0.01||inputQuantity-originalQuantity>0.01){
                            calOnQuantityMaterialChange(bean.getId(),bean.getDemandAreaId(),inputQuantity,bean.getBudgetId());
                        }
                    }
                }
                return false;
            }
        });


        return convertView;
    }


    /**
     * 小点击事件
     * 添加收藏
     * @param objectId
     */
    private void collectGoods(long objectId,final int position){
        // Posts {"objectId": id} as JSON. Status code 0 reports collected=true for this position
        // through message what=3. Code 3 sends the user to login. Any other code is ignored, and
        // network errors only show a toast.
        Map<String,Object> list=new HashMap<>();
        list.put("objectId",objectId);
        String paramsJson = JSON.toJSONString(list);
        OkHttpClientManager.postJson(RequestFactory.getRequestFactory().socketServerWww + "home/price/h5/collectGoods",
                paramsJson, new MyResultCallback<ResponseBean>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        ToastUtils.showShortToast(context,"服务器繁忙或网络超时，请重试");
                    }
                    @Override
                    public void onResponse(ResponseBean response) {
                           if(response.getStatus().getCode()==0){
                               Bundle bundle=new Bundle();
                               bundle.putBoolean("collectionStatus",true);
                               bundle.putInt("position",position);
                               bundle.putLong("materialId",objectId);
                               Message message=new Message();
                               message.what=3;
                               message.setData(bundle);
                               handler.sendMessage(message);
                           }else if(response.getStatus().getCode()==3){
                               NotLogin.toLogin(context);
                           }
                    }
                });
    }

    /**
     * 小点击事件
     * 删除收藏
     * @param objectid
     */
    private void cancelCollectGoods(long objectid,final int position){
        // Mirror of collectGoods against the cancel endpoint. On code 0 the what=3 message carries
        // collectionStatus false.
        Map<String,Object> list=new HashMap<>();
        list.put("objectId",objectid);
        String paramsJson = JSON.toJSONString(list);
        OkHttpClientManager.postJson(RequestFactory.getRequestFactory().socketServerWww + "home/price/h5/cancleCollectGoods",
                paramsJson, new MyResultCallback<ResponseBean>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        ToastUtils.showShortToast(context,"服务器繁忙或网络超时，请重试");
                    }
                    @Override
                    public void onResponse(ResponseBean response) {
                        if(response.getStatus().getCode()==0){
                            Bundle bundle=new Bundle();
                            bundle.putBoolean("collectionStatus",false);
                            bundle.putInt("position",position);
                            bundle.putLong("materialId",objectid);
                            Message message=new Message();
                            message.what=3;
                            message.setData(bundle);
                            handler.sendMessage(message);
                        }else if(response.getStatus().getCode()==3){
                            NotLogin.toLogin(context);

                        }
                    }
                });

    }
    /**
     * 小点击事件
     * 切换物料-数量变化后重新计算
     */
    private void calOnQuantityMaterialChange(long budgetMaterialId,long areaId,float quantity,long budgetId){
        // The request mixes stored query settings, read as strings under the QUARY_ keys, with
        // this line's ids and the new quantity.
        Map<String,Object> list=new HashMap<>();
        list.put("demandServiceId", Settings.getString("QUARY_DEMANDSERVICEID"));
        list.put("hasLift",Settings.getString("QUARY_HASLIFT"));
        list.put("originAcreage",Settings.getString("QUARY_ACREAGE"));
        list.put("originFloor",Settings.getString("QUARY_FLOOR"));
        list.put("budgetMaterialId",budgetMaterialId);
        list.put("areaId",areaId);
        list.put("quantity",quantity);
        list.put("budgetId",budgetId);
        // The oid is sent only when the application holds a non-empty value.
        if(!StrUtils.isEmpty(BaseApplication.oid)){
            list.put("oid",BaseApplication.oid);
        }
        String paramsJson = JSON.toJSONString(list);
        OkHttpClientManager.postJson(RequestFactory.getRequestFactory().socketServerWww + "home/price/calOnQuantityMaterialChangeByIds",
                paramsJson, new MyResultCallback<ResponseBean>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        LogUtils.logError("ERROR",e.getMessage());
                        ToastUtils.showShortToast(context,"服务器繁忙或网络超时，请重试");
                    }
                    @Override
                    public void onResponse(ResponseBean response) {
                        // Only code 0 is acted on, by sending empty message 2 so the caller can
                        // refresh. Other codes are dropped without feedback.
                        if(response.getStatus().getCode()==0){
                            handler.sendEmptyMessage(2);
                        }
                    }
                });
    }



    static class ViewHolder{
        @BindView(R.id.construction_item_project_img)
        SimpleDraweeView constructionItemProjectImg;
        @BindView(R.id.construction_item_goods_desc_tv)
        TextView constructionItemGoodsDescTv;
        @BindView(R.id.construction_item_material_desc_tv)
        TextView constructionItemMaterialDescTv;
        @BindView(R.id.construction_item_material_standerd_tv)
        TextView constructionItemMaterialStanderdTv;
        @BindView(R.id.construction_item_area_usage_tv)
        EditText constructionItemAreaUsageTv;
        @BindView(R.id.construction_item_loss_amount_tv)
        TextView constructionItemLossAmountTv;
        @BindView(R.id.construction_item_unit_name_tv)
        TextView constructionItemUnitNameTv;
        @BindView(R.id.construction_item_main_material_price_tv)
        TextView constructionItemMainMaterialPriceTv;
        @BindView(R.id.construction_item_unit_name_two_tv)
        TextView constructionItemUnitNameTwoTv;
        @BindView(R.id.construction_item_project_coast_desc_tv)
        TextView constructionItemProjectCoastDescTv;
        @BindView(R.id.construction_item_collect_fl)
        FrameLayout constructionItemCollectFl;
        @BindView(R.id.construction_item_material_change_fl)
        FrameLayout constructionItemMaterialChangeFl;
        @BindView(R.id.construction_item_collect_img)
        ImageView constructionItemCollectImg;
        @BindView(R.id.item_layout)
        LinearLayout itemLayout;
        TextWatcher areaUsageWatcher;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }


    }

}
