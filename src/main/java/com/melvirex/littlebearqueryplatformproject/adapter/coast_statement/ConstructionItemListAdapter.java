/*
 * Fills a list with construction budget items: each row shows a picture, name, editable quantity,
 * unit, and material, labour and total costs from a BudgetSearchVO. Rows reuse their views through
 * the ViewHolder stored as the view tag. Picture and detail taps are sent back to the owner as
 * Handler messages (what 4 and 3). Server results come back as what 1. Delete goes through a
 * shared static confirm dialog to deleteBudget, and a changed quantity goes to updateQuantity.
 * Both post JSON built from Settings values and the item's ids.
 */
package com.melvirex.littlebearqueryplatformproject.adapter.coast_statement;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.base.BaseApplication;
import com.melvirex.littlebearqueryplatformproject.base.MyResultCallback;
import com.melvirex.littlebearqueryplatformproject.controler.OkHttpClientManager;
import com.melvirex.littlebearqueryplatformproject.model.bean.ResponseBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.homepage.DemandDetail.DemandAreaToRemove;
import com.melvirex.littlebearqueryplatformproject.model.bean.homepage.DemandDetail.IdBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.vo.BudgetSearchVO;
import com.melvirex.littlebearqueryplatformproject.model.client.RequestFactory;
import com.melvirex.littlebearqueryplatformproject.model.db.Settings;
import com.melvirex.littlebearqueryplatformproject.model.utils.BitmapUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.LogUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.StrUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.ToastUtils;
import com.melvirex.littlebearqueryplatformproject.view.dialog.DeleteDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * 施工项目列表的适配器
 */

public class ConstructionItemListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference from the constructor, so the owner's later changes to this list show only
     * after notifyDataSetChanged.
     */
    private List<BudgetSearchVO> projectList;
    private Handler handler;
    /**
     * Static, so every adapter instance shares one confirm dialog. showDeleteConfirm replaces it,
     * and its dismiss listener resets it to null.
     */
    public static DeleteDialog deleteDialog;
    private long projectId;

    public ConstructionItemListAdapter(Context context, List<BudgetSearchVO> projectlist, Handler mHandler, long project_Id) {
        this.context = context;
        this.projectList = projectlist;
        this.handler = mHandler;
        this.projectId = project_Id;
    }

    @Override
    public int getCount() {
        return projectList.size();
    }

    @Override
    public Object getItem(int position) {
        return projectList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are list positions, so an id moves to another item after a deletion.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final BudgetSearchVO searchVO = projectList.get(position);
        ViewHolder holder;

        // Taken before inflation so later code can tell a fresh row from a recycled one.
        final boolean isNewRow = convertView == null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.construction_project_list_item_layout, null);
            holder = new ViewHolder(convertView);
            holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.item_layout);
            holder.constructionItemWorkImg = (SimpleDraweeView) convertView.findViewById(R.id.construction_item_work_img);
            holder.constructionItemWorknameTv = (TextView) convertView.findViewById(R.id.construction_item_workname_tv);
            holder.constructionItemWorkAreageEdt = (EditText) convertView.findViewById(R.id.construction_item_work_areage_edt);
            holder.constructionItemAllCoastTv = (TextView) convertView.findViewById(R.id.construction_item_all_coast_tv);
            holder.constructionItemMaterialCoastTv = (TextView) convertView.findViewById(R.id.construction_item_material_coast_tv);
            holder.constructionItemWorkCoastTv = (TextView) convertView.findViewById(R.id.construction_item_work_coast_tv);
            holder.constructionItemUnitNameTv = (TextView) convertView.findViewById(R.id.construction_item_unitname_tv);
            holder.constructionItemDeleteProjectFl = (FrameLayout) convertView.findViewById(R.id.construction_item_delete_project_fl);
            holder.constructionItemStandardFl = (FrameLayout) convertView.findViewById(R.id.construction_item_standard_fl);
            holder.constructionItemDetailFl = (FrameLayout) convertView.findViewById(R.id.construction_item_detail_fl);

            // The tag is how a recycled convertView gets its holder back in the else branch.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //隐藏标准按钮
        holder.constructionItemStandardFl.setVisibility(View.GONE);

        //取价格最高的材料的图片，遇到type为0的材料即停止
        if (searchVO.getBudgetMaterials()!=null&&searchVO.getBudgetMaterials().size()>0){
            // Starting at -1000 means the first material priced above -1000 always becomes the
            // candidate.
            float temp = -1000;
            String img = "";
            // Example: for types 1 (price 50), 2 (price 80), 0 (price 30), 1 (price 90), the loop
            // takes 50 and then 80. It compares the type 0 item (30 < 80) and breaks, so the price
            // 90 item is never checked and the price 80 picture is shown.
            for (int i=0;i<searchVO.getBudgetMaterials().size();i++){
                if (searchVO.getBudgetMaterials().get(i).getType().equals("0")){
                    if (searchVO.getBudgetMaterials().get(i).getPrice()>temp){
                        temp = searchVO.getBudgetMaterials().get(i).getPrice();
                        img = searchVO.getBudgetMaterials().get(i).getPicUrl();
                    }
                    break;
                }else if (searchVO.getBudgetMaterials().get(i).getType().equals("1")){
                    if (searchVO.getBudgetMaterials().get(i).getPrice()>temp){
                        temp = searchVO.getBudgetMaterials().get(i).getPrice();
                        img = searchVO.getBudgetMaterials().get(i).getPicUrl();
                    }
                }else if (Integer.valueOf(searchVO.getBudgetMaterials().get(i).getType())>=2){
                    if (searchVO.getBudgetMaterials().get(i).getPrice()>temp){
                        temp = searchVO.getBudgetMaterials().get(i).getPrice();
                        img = searchVO.getBudgetMaterials().get(i).getPicUrl();
                    }
                }
            }
            BitmapUtils.loadImage(context, holder.constructionItemWorkImg, R.mipmap.img_default_head,img);
        }else {
            // With no materials, the picture comes from the server image base plus the item's own
            // projectItemPic.
            BitmapUtils.loadImage(context, holder.constructionItemWorkImg, R.mipmap.img_default_head, RequestFactory.getRequestFactory().socketServerImg+ searchVO.getProjectItemPic());
        }

        // The jd_url sent always comes from the first material, not from the one whose picture is
        // shown.
        holder.constructionItemWorkImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //没有材料时无链接可传
                if (searchVO.getBudgetMaterials() == null || searchVO.getBudgetMaterials().size() == 0) {
                    return;
                }
                Message msg = new Message();
                Bundle bundle = new Bundle();
                bundle.putString("jd_url", searchVO.getBudgetMaterials().get(0).getJd_url());
                msg.setData(bundle);
                msg.what = 4;
                handler.sendMessage(msg);
            }
        });

        holder.constructionItemWorknameTv.setText(searchVO.getProjectName());
        // On a recycled row this setText also fires the watcher added at inflation, so its length
        // and decimal limits apply to the item's stored value too.
        holder.constructionItemWorkAreageEdt.setText(""+searchVO.getQuantity());

        // A view keeps the same holder for its whole life, so the watcher that captures this
        // holder on the first bind stays correct after recycling.
        ViewHolder finalHolder = holder;
        // The watcher is added only on inflation, so a recycled row does not gain one more watcher
        // on every bind.
        if (isNewRow)
        holder.constructionItemWorkAreageEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String temp = s.toString();
                // A leading dot clears the field. That setText re-enters this method with empty
                // text, while the current pass goes on with the old string.
                if (temp.startsWith(".")){
                    finalHolder.constructionItemWorkAreageEdt.setText("");
                }
                // 删除“.”后面超过2位后的数据
                int posDot = temp.indexOf(".");
                // This branch covers no dot and a dot at index 0. Each pass removes the fifth
                // character, and the delete re-enters the watcher: pasting 123456 gives 12346,
                // then 1234. A number with a dot is not length-limited here, so 12345.5 stays.
                if (posDot <= 0) {
                    if (temp.length() > 4){
                        s.delete(4, 5);
                    }
                    return;
                }
                // Only two digits after the dot are kept: for 3.145, posDot is 1 and there are 3
                // decimals, so the character at index 4 is removed, leaving 3.14.
                if (temp.length() - posDot - 1 > 2) {
                    s.delete(posDot + 3, posDot + 4);
                }
            }
        });

        // The pattern groups by thousands and shows at most two decimals with no trailing zeros:
        // 1234567.891 shows as ￥1,234,567.89.
        holder.constructionItemMaterialCoastTv.setText("￥"+ new DecimalFormat("###,###,###.##").format(searchVO.getMaterialPrice()));

        // Here labour is left out entirely, and the total equals the material price.
        if (searchVO.getUnEmploy()){//如果自负
            holder.constructionItemWorkCoastTv.setText("自己负责");
            float allCoast=searchVO.getMaterialPrice();
            holder.constructionItemAllCoastTv.setText("￥"+new DecimalFormat("###,###,###.##").format(allCoast));
        }else {
            // Example: material 1200.5 plus amount 300 shows ￥1,500.5. This total still includes
            // the amount when the label below says installation is included.
            float allCoast=searchVO.getMaterialPrice()+searchVO.getAmount();
            holder.constructionItemAllCoastTv.setText("￥"+ new DecimalFormat("###,###,###.##").format(allCoast));

            if (searchVO.getIncludeInstall()){
                holder.constructionItemWorkCoastTv.setText("商家包安装");
            }else {
                holder.constructionItemWorkCoastTv.setText("人工费￥"+new DecimalFormat("###,###,###.##").format(searchVO.getAmount()));
            }
        }

        holder.constructionItemUnitNameTv.setText(searchVO.getUnitName());
        // The item id is passed as both positionNum and budgetId, so the delete and detail buttons
        // use the same value.
        holder.constructionItemDeleteProjectFl.setOnClickListener(new MyListener(searchVO.getId(),searchVO.getDemandAreaId(),searchVO.getId()));
        // The standard button is hidden above, and MyListener has no case for its id, so a click
        // here does nothing.
        holder.constructionItemStandardFl.setOnClickListener(new MyListener(searchVO.getId(),searchVO.getDemandAreaId(),searchVO.getId()));
        holder.constructionItemDetailFl.setOnClickListener(new MyListener(searchVO.getId(),searchVO.getDemandAreaId(),searchVO.getId()));

        //正在修改的初始面积
        final float originalQuantity = searchVO.getQuantity();
        final ViewHolder holderForClick = holder;
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            //弹出键盘后点击其他区域的系列操作
            public void onClick(View v) {
                InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                // isActive() with no argument reports whether any view is using the input method,
                // so this check runs whenever a keyboard session is active, not only one for this
                // row's field.
                boolean isOpen = inputMethodManager.isActive();
                if (isOpen){
                    inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    if (StrUtils.isEmpty(holderForClick.constructionItemWorkAreageEdt.getText().toString().trim())){
                        ToastUtils.showShortToast(context, "区域用量不能为空");
                        // An empty entry is reverted to the item's stored quantity, and no request
                        // is sent.
                        holderForClick.constructionItemWorkAreageEdt.setText(""+searchVO.getQuantity());
                    }else {
                        //对比初始数据和修改后的数据，如果没有变化就不计算
                        float
                                enteredQuantity = Float.valueOf(holderForClick.constructionItemWorkAreageEdt.getText().toString().trim());//修改后的面积
                        // Changes of 0.01 or less are ignored: 10 to 10.005 sends nothing, while
                        // 10 to 10.02 calls updateQuantity.
                        if (originalQuantity-enteredQuantity>0.01||enteredQuantity-originalQuantity>0.01){
                            updateQuantity(searchVO.getDemandAreaId(), searchVO.getId(), enteredQuantity);
                        }
                    }
                }
            }
        });

        holder.constructionItemWorkAreageEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Pressing Done applies the same empty-check and 0.01 comparison as a tap on the
                // row.
                if (actionId== EditorInfo.IME_ACTION_DONE){
                    if (StrUtils.isEmpty(holderForClick.constructionItemWorkAreageEdt.getText().toString().trim())){
                        ToastUtils.showShortToast(context, "区域用量不能为空");
                        holderForClick.constructionItemWorkAreageEdt.setText(""+searchVO.getQuantity());
                    }else {
                        //对比初始数据和修改后的数据，如果没有变化就不计算
                        float
                                enteredQuantity = Float.valueOf(holderForClick.constructionItemWorkAreageEdt.getText().toString().trim());//修改后的面积
                        if (originalQuantity-enteredQuantity>0.01||enteredQuantity-originalQuantity>0.01){
                            updateQuantity(searchVO.getDemandAreaId(), searchVO.getId(), enteredQuantity);
                        }
                    }
                }
                // Returning false leaves the editor's own Done handling in place.
                return false;
            }
        });
        return convertView;
    }

    /**
     * Its constructor binds the fields through the generated ViewBinding, which throws if the row
     * layout lacks one of these ids.
     */
    static class ViewHolder {
        @BindView(R.id.item_layout)
        LinearLayout itemLayout;
        @BindView(R.id.construction_item_work_img)
        SimpleDraweeView constructionItemWorkImg;
        @BindView(R.id.construction_item_workname_tv)
        TextView       constructionItemWorknameTv;
        @BindView(R.id.construction_item_work_areage_edt)
        EditText       constructionItemWorkAreageEdt;
        @BindView(R.id.construction_item_all_coast_tv)
        TextView constructionItemAllCoastTv;
        @BindView(R.id.construction_item_delete_project_fl)
        FrameLayout constructionItemDeleteProjectFl;
        @BindView(R.id.construction_item_standard_fl)
        FrameLayout constructionItemStandardFl;
        @BindView(R.id.construction_item_detail_fl)
        FrameLayout constructionItemDetailFl;
        @BindView(R.id.construction_item_material_coast_tv)
        TextView constructionItemMaterialCoastTv;
        @BindView(R.id.construction_item_work_coast_tv)
        TextView constructionItemWorkCoastTv;
        @BindView(R.id.construction_item_unitname_tv)
        TextView constructionItemUnitNameTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    /**
     * A new instance is made for each button on each bind. It routes by the clicked view's id, so
     * only the delete and detail ids do anything.
     */
    private class MyListener implements View.OnClickListener {
        private long positionNum,demandAreaId,budgetId;

        public MyListener(long posotion_num,long demandAreaId,long id) {
            this.positionNum = posotion_num;
            this.demandAreaId = demandAreaId;
            this.budgetId = id;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.construction_item_delete_project_fl:// 点击删除按钮弹出dialog
                    // showDeleteConfirm stores a fresh dialog in the static field, and the null
                    // check guards the show.
                    showDeleteConfirm(positionNum,demandAreaId);
                    if (deleteDialog != null)
                        deleteDialog.show();
                    break;
                case R.id.construction_item_detail_fl:
                    Message msg = new Message();
                    Bundle bundle = new Bundle();
                    // Both ids are sent as strings, so the handler must parse them back to
                    // numbers.
                    bundle.putString("budget_id", budgetId+"");
                    bundle.putString("demandAreaId", demandAreaId+"");
                    msg.setData(bundle);
                    msg.what = 3;
                    handler.sendMessage(msg);
                    break;
            }
        }
    }

    /**
     * Each call replaces any earlier dialog in the static field. The dismiss listener nulls the
     * field only while it still holds this dialog, so dismissing an older one cannot clear a newer
     * one.
     */
    private void showDeleteConfirm(long position,long demandAreaId) {
        deleteDialog = new DeleteDialog(context, new MyDialogListener(position,demandAreaId), "是否确认删除");
        deleteDialog.getWindow().setGravity(Gravity.CENTER);
        deleteDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (deleteDialog == dialog) {
                    deleteDialog = null;
                }
            }
        });
    }

    /**
     * Handles the dialog's confirm and cancel buttons by view id, using the ids captured when the
     * dialog was built.
     */
    private class MyDialogListener implements View.OnClickListener {
        private long positionNum,demandAreaId;

        public MyDialogListener(long posotion_num, long demandAreaId) {
            this.positionNum = posotion_num;
            this.demandAreaId = demandAreaId;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.delete_layout_confirm_btn:
                    if (deleteDialog != null) {
                        // The request uses the ids stored in this listener, not anything on the
                        // dialog, so dismissing first does not affect it.
                        deleteDialog.dismiss();
                        deleteBudget(positionNum,demandAreaId);
                    }
                    break;
                /* 点击取消关闭对话框 */
                case R.id.delete_layout_cancle_btn:
                    if (deleteDialog != null) {
                        deleteDialog.dismiss();
                    }
                    break;
            }
        }
    }

    //删除预算项目
    private void deleteBudget(long posotion_num, long demandAreaId) {
        // The body puts the area id under demandAreaToRemove, with a single IdBean holding the
        // budget item id. It adds four values read from Settings, and oid only when that is
        // non-empty.
        Map<String, Object> params = new HashMap<>();
        DemandAreaToRemove demandAreaToRemove = new DemandAreaToRemove();
        demandAreaToRemove.setId(demandAreaId);
        List<IdBean> budgetSearchVOs = new ArrayList<>();
        IdBean idBean = new IdBean();
        idBean.setId(posotion_num);
        budgetSearchVOs.add(idBean);
        demandAreaToRemove.setBudgetSearchVOs(budgetSearchVOs);

        params.put("demandServiceId", Settings.getString("QUARY_DEMANDSERVICEID"));
        params.put("hasLift", Settings.getString("QUARY_HASLIFT"));
        params.put("originAcreage", Settings.getString("QUARY_ACREAGE"));
        params.put("originFloor", Settings.getString("QUARY_FLOOR"));
        params.put("demandAreaToRemove", demandAreaToRemove);
        if (!StrUtils.isEmpty(BaseApplication.oid)){
            params.put("oid",BaseApplication.oid);
        }
        String str = JSON.toJSONString(params);
        LogUtils.logError("STR", str);
        String findRequest = RequestFactory.getRequestFactory().socketServerWww + "home/price/deleteBudgetById";

        OkHttpClientManager.postJsonAsync(findRequest, str, new MyResultCallback<ResponseBean>() {
            @Override
            public void onError(Request request, Exception e) {
                LogUtils.logError("ERROR", e.getMessage());
                ToastUtils.showShortToast(context, "服务器繁忙或网络超时，请重试");
            }

            @Override
            public void onResponse(ResponseBean response) {
                // Only code 0 is acted on. Other codes give no toast and send no message.
                if (response.getStatus().getCode() == 0) {
                    ToastUtils.showShortToast(context, "项目删除成功");
                    handler.sendEmptyMessage(1);
                }
            }
        });
    }

    //修改清单项目用量
    private void updateQuantity(long demandAreaid, long posotion_num, float quantity){
        // Builds the same body as deleteBudget, except the area goes under demandAreaToCal and the
        // IdBean also carries the new quantity.
        Map<String, Object> params = new HashMap<>();
        DemandAreaToRemove demandAreaToRemove = new DemandAreaToRemove();
        demandAreaToRemove.setId(demandAreaid);
        List<IdBean> budgetSearchVOs = new ArrayList<>();
        IdBean idBean = new IdBean();
        idBean.setId(posotion_num);
        idBean.setQuantity(quantity);
        budgetSearchVOs.add(idBean);
        demandAreaToRemove.setBudgetSearchVOs(budgetSearchVOs);

        params.put("demandServiceId", Settings.getString("QUARY_DEMANDSERVICEID"));
        params.put("hasLift", Settings.getString("QUARY_HASLIFT"));
        params.put("originAcreage", Settings.getString("QUARY_ACREAGE"));
        params.put("originFloor", Settings.getString("QUARY_FLOOR"));
        params.put("demandAreaToCal", demandAreaToRemove);
        if (!StrUtils.isEmpty(BaseApplication.oid)){
            params.put("oid",BaseApplication.oid);
        }
        String str = JSON.toJSONString(params);
        LogUtils.logError("STR", str);
        String findRequest = RequestFactory.getRequestFactory().socketServerWww + "home/price/calOnQuantityChangeByIds";

        OkHttpClientManager.postJsonAsync(findRequest, str, new MyResultCallback<ResponseBean>() {
            @Override
            public void onError(Request request, Exception e) {
                // A network failure only shows a toast. No message is sent, so the field keeps the
                // entered value.
                LogUtils.logError("ERROR", e.getMessage());
                ToastUtils.showShortToast(context, "服务器繁忙或网络超时，请重试");
            }

            @Override
            public void onResponse(ResponseBean response) {
                // On code 0 only what=1 is sent, with no toast. Other codes show a toast and send
                // what=1 so the stored quantity is shown again.
                if (response.getStatus().getCode() == 0) {
                    handler.sendEmptyMessage(1);
                } else {
                    ToastUtils.showShortToast(context, "区域用量修改失败，请重试");
                    handler.sendEmptyMessage(1);
                }
            }
        });
    }
}
