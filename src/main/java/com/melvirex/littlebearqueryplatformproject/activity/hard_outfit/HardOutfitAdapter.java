/*
 * Binds a flat list of budget rows into a grouped quote list, showing an area header above the
 * first row of each demand area along with per-row price, labour and quantity views. getView reads
 * header totals from the area list, formats prices and wires listeners. Those listeners either
 * post numbered messages to the supplied Handler or call deleteBudget and updateQuantity, which
 * post JSON built from stored Settings values and answer by posting message 1. Deletion goes
 * through one static dialog: showDeleteDialog creates it, MyListener shows it, and
 * MyDialogListener dismisses and clears it before any delete request is sent.
 */
package com.melvirex.littlebearqueryplatformproject.activity.hard_outfit;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.base.BaseApplication;
import com.melvirex.littlebearqueryplatformproject.base.MyResultCallback;
import com.melvirex.littlebearqueryplatformproject.controler.OkHttpClientManager;
import com.melvirex.littlebearqueryplatformproject.model.bean.ResponseBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.homepage.DemandDetail.DemandAreaToRemove;
import com.melvirex.littlebearqueryplatformproject.model.bean.homepage.DemandDetail.IdBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.vo.BudgetMaterialVO;
import com.melvirex.littlebearqueryplatformproject.model.bean.vo.BudgetSearchVO;
import com.melvirex.littlebearqueryplatformproject.model.bean.vo.DemandAreaSearchVO;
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
 * 硬装报价
 */
public class HardOutfitAdapter extends BaseAdapter {
    /**
     * Static, so it is shared by every adapter instance; it holds the open delete dialog from
     * creation until one of the dialog's buttons dismisses it and sets it back to null.
     */
    public static DeleteDialog deleteDialog;
    private HardOutfitCallBackBean callBackBean = new HardOutfitCallBackBean();
    /**
     * Area records that getView searches by area id to fill each header's name, item count and
     * cost.
     */
    List<DemandAreaSearchVO> demandAreas = new ArrayList<DemandAreaSearchVO>();

    private final Context context;
    /**
     * One entry per list row; rows of the same area must sit next to each other, because getView
     * opens a new header whenever a row's area id differs from the previous row's.
     */
    private List<BudgetSearchVO> budgets = new ArrayList<BudgetSearchVO>();// 项目的List
    /**
     * Receives message 3 from the detail button, message 4 from the image tap and message 1 after
     * a successful delete or any quantity response; what happens next is up to its owner.
     */
    private Handler handler;
    private long projectId;// 项目id

    /**
     * Assigns the caller's list references directly, so later changes the caller makes to those
     * lists appear on the next bind.
     */
    public HardOutfitAdapter(List<DemandAreaSearchVO> demandAreaSearchVOList, List<BudgetSearchVO> totalBudgetSearchVOs,
            Context context, Handler mHandler, long project_Id) {
        this.demandAreas = demandAreaSearchVOList;
        this.budgets = totalBudgetSearchVOs;
        this.context = context;
        this.handler = mHandler;
        this.projectId = project_Id;

    }

    /**
     * Counts header rows as they are bound: reset to 0 at position 0 and increased at each row
     * that opens a new area, so its value follows the order in which getView is called.
     */
    int areaIndex = 0;

    @Override
    public int getCount() {
        // One row per budget entry; areas are not rows of their own, only header sections inside
        // the first row of each group.
        return budgets.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        final BudgetSearchVO budgetSearchVO = budgets.get(position);
        // A new row inflates the layout and caches its child views in a ViewHolder kept as the
        // view's tag; a recycled row reuses that holder and is fully rebound below.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.hard_outfit_goods_item, null);
            holder = new ViewHolder();

            holder.headLayout = (LinearLayout) convertView.findViewById(R.id.goods_head);// 头部分组
            holder.styleTv = (TextView) convertView.findViewById(R.id.goods_style_tv);// 风格名称
            holder.sizeTv = (TextView) convertView.findViewById(R.id.totoal_size_style_tv);// 一共的商品数
            holder.costTv = (TextView) convertView.findViewById(R.id.totoal_coast_style_tv);// 一共的价格

            holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.item_layout);// 分布商品主体布局
            holder.workImg = (SimpleDraweeView) convertView.findViewById(R.id.construction_item_work_img);// 工种图片
            holder.workNameTv = (TextView) convertView.findViewById(R.id.construction_item_workname_tv);// 工种名称
            holder.areaEdt = (EditText) convertView.findViewById(R.id.construction_item_work_areage_edt); // 施工面积
            holder.allCostTv = (TextView) convertView.findViewById(R.id.construction_item_all_coast_tv); // 总报价
            holder.materialCostTv = (TextView) convertView.findViewById(R.id.construction_item_material_coast_tv); // 材料费
            holder.workCostTv = (TextView) convertView.findViewById(R.id.construction_item_work_coast_tv); // 人工费
            holder.unitNameTv = (TextView) convertView.findViewById(R.id.construction_item_unitname_tv);

            holder.deleteFl = (FrameLayout) convertView.findViewById(R.id.construction_item_delete_project_fl);// 删除按钮
            holder.standardFl = (FrameLayout) convertView.findViewById(R.id.construction_item_standard_fl);// 费用标准按钮
            holder.detailFl = (FrameLayout) convertView.findViewById(R.id.construction_item_detail_fl);// 详情按钮

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // <editor-fold defaultstate="collapsed" description="数据处理">
        /*********************************************************************************************
         *************************** 数据处理 : 写在if判断外面 避免被回收view对象，处理后的数据不更新
         ***********************************************
         *******************************************************************************************/

        long currentAreaId = budgetSearchVO.getDemandAreaId();
        // Stays -1 unless this row is the first of its area. Example with area ids [7, 7, 9]:
        // position 0 shows a header, position 1 compares 7 with 7 and hides it, position 2
        // compares 9 with 7 and shows it.
        long indexAreaId = -1;
        if (position == 0) {
            indexAreaId = currentAreaId;
            areaIndex = 0;
        } else {
            long lastAreaId = budgets.get(position - 1).getDemandAreaId();
            if (lastAreaId != currentAreaId) {
                indexAreaId = currentAreaId;
                areaIndex++;
            }
        }

        holder.headLayout.setVisibility(indexAreaId != -1 ? View.VISIBLE : View.GONE);

        // Linear search for this row's area; the header texts are set only when a match exists,
        // otherwise they keep whatever a recycled row last showed. They are filled even when the
        // header is hidden.
        for (DemandAreaSearchVO demandAreaSearchVO : demandAreas) {
            if (demandAreaSearchVO.getId() != currentAreaId) {
                continue;
            }
            String areaName = demandAreaSearchVO.getAreaName();
            // The count shown is the size of the area's own budget list, not the number of
            // adjacent rows in this adapter.
            int areaNum = demandAreaSearchVO.getBudgetSearchVOs().size();
            Float areaCost = demandAreaSearchVO.getAreaCost();// 总计
            holder.styleTv.setText(areaName);
            holder.sizeTv.setText(areaNum + "");
            holder.costTv.setText(areaCost + "");
            break;
        }

        holder.standardFl.setVisibility(View.GONE);

        // 图片的处理(缩略图)
        holder.workImg.setImageResource(R.mipmap.img_default_head);
        // The placeholder set just above keeps a recycled row from showing the previous budget's
        // image; the remote image is loaded only when the budget has at least one material, from
        // the image server prefix plus the project item picture path.
        if (budgetSearchVO.getBudgetMaterials() != null) {
            if (budgetSearchVO.getBudgetMaterials().size() > 0) {
                // 图片url方式
                BitmapUtils.loadImage(context,
                        holder.workImg,
                        R.mipmap.img_default_head,
                        RequestFactory.getRequestFactory().socketServerImg + budgetSearchVO.getProjectItemPic());
            }
        }
        // Posts message 4 carrying the first material's jd_url; rows with a null or empty material
        // list ignore the tap.
        holder.workImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 自定义跳转
                if (budgetSearchVO.getBudgetMaterials() == null || budgetSearchVO.getBudgetMaterials().size() == 0) {
                    return;
                }
                Message message = new Message();
                Bundle bundle = new Bundle();
                bundle.putString("jd_url", ((BudgetMaterialVO) budgetSearchVO.getBudgetMaterials().get(0)).getJd_url());
                message.setData(bundle);
                message.what = 4;
                HardOutfitAdapter.this.handler.sendMessage(message);
            }
        });

        holder.workNameTv.setText(budgetSearchVO.getShowName());
        // The quantity float is shown through string concatenation, so 12.5 shows as "12.5" and 3
        // as "3.0".
        holder.areaEdt.setText(budgetSearchVO.getQuantity() + "");
        // 限制输入: 整数最多4位, 小数最多2位
        if (holder.areaWatcher != null) {
            // Each row keeps at most one watcher: the one attached on this view's previous bind is
            // removed before a new one is added, otherwise recycled rows would stack watchers.
            holder.areaEdt.removeTextChangedListener(holder.areaWatcher);
        }
        holder.areaWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A leading dot clears the field. With no dot, or a dot at index 0, only four
                // characters are kept: "12345" loses index 4 and becomes "1234". With a dot later
                // on, digits after it are capped at two: "1.234" drops index 4 and becomes "1.23".
                String temp = s.toString();
                if (temp.startsWith(".")) {
                    holder.areaEdt.setText("");
                }
                int posDot = temp.indexOf(".");
                if (posDot <= 0) {
                    if (temp.length() > 4) {
                        // Only one character is removed per call; changing the Editable here calls
                        // afterTextChanged again, which keeps trimming a longer paste until it
                        // fits.
                        s.delete(4, 5);
                    }
                } else if (temp.length() - posDot - 1 > 2) {
                    s.delete(posDot + 3, posDot + 4);
                }
            }
        };
        holder.areaEdt.addTextChangedListener(holder.areaWatcher);

        // Prices use grouping with at most two decimals, e.g. 12345.678 shows as "12,345.68" and
        // 80.0 as "80".
        holder.materialCostTv.setText("￥"
                + new DecimalFormat("###,###,###.##").format(budgetSearchVO.getMaterialPrice()));
        // When getUnEmploy() is true the labour view shows fixed text and the total is the
        // material price alone. Otherwise the total adds the labour amount, e.g. material 100 plus
        // amount 30 gives ￥130; getIncludeInstall() only changes the labour label, and the amount
        // still counts in the total.
        if (budgetSearchVO.getUnEmploy()) {
            holder.workCostTv.setText("自己负责");
            float a = budgetSearchVO.getMaterialPrice();
            holder.allCostTv.setText("￥" + new DecimalFormat("###,###,###.##").format(a));
        } else {
            float a = budgetSearchVO.getMaterialPrice() + budgetSearchVO.getAmount();
            holder.allCostTv.setText("￥" + new DecimalFormat("###,###,###.##").format(a));

            if (budgetSearchVO.getIncludeInstall()) {
                holder.workCostTv.setText("商家包安装");
            } else {
                holder.workCostTv.setText("人工费￥"
                        + new DecimalFormat("###,###,###.##").format(budgetSearchVO.getAmount()));
            }
        }
        holder.unitNameTv.setText(budgetSearchVO.getUnitName());

        /*********************************************************************************************
         *************************** 自定义监听器
         ***********************************************************************************
         *******************************************************************************************/
        holder.deleteFl.setOnClickListener(new MyListener(budgetSearchVO.getId(),
                budgetSearchVO.getDemandAreaId(),
                budgetSearchVO.getId()));
        // Each of the three buttons, including this hidden one, gets a MyListener with the budget
        // id passed twice; MyListener picks its action from the clicked view's id, and only the
        // delete and detail ids have an action.
        holder.standardFl
                .setOnClickListener(new MyListener(budgetSearchVO.getId(),
                        budgetSearchVO.getDemandAreaId(),
                        budgetSearchVO.getId()));
        holder.detailFl.setOnClickListener(new MyListener(budgetSearchVO.getId(),
                budgetSearchVO.getDemandAreaId(),
                budgetSearchVO.getId()));

        // 区域用量的监听
        final float originalQuantity = budgetSearchVO.getQuantity();
        // originalQuantity is captured at bind time. A row tap acts only while the input method is
        // active: it hides the keyboard, restores the stored quantity with a toast when the field
        // is blank, and otherwise sends updateQuantity only if the value moved by more than 0.01
        // either way, e.g. 12.5 to 12.505 sends nothing while 12.5 to 12.52 sends.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager inputMethodManager = (InputMethodManager) context
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                boolean isOpen = inputMethodManager.isActive();
                if (isOpen) {
                    inputMethodManager.hideSoftInputFromWindow(v
                            .getApplicationWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    if (StrUtils.isEmpty(holder.areaEdt.getText().toString().trim())) {
                        ToastUtils.showShortToast(context, "区域用量不能为空");
                        holder.areaEdt.setText("" + budgetSearchVO.getQuantity());
                    } else {
                        float quantity = Float.valueOf(holder.areaEdt.getText().toString()
                                .trim());
                        if ((originalQuantity - quantity > 0.01)
                                || (quantity - originalQuantity > 0.01)) {
                            updateQuantity(budgetSearchVO.getDemandAreaId(),
                                    budgetSearchVO.getId(),
                                    quantity);
                        }
                    }

                }

            }
        });
        // The Done key runs the same blank check and 0.01 comparison as the row tap; returning
        // false leaves the event unconsumed, so the editor's default handling still runs.
        holder.areaEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (StrUtils.isEmpty(holder.areaEdt.getText().toString().trim())) {
                        ToastUtils.showShortToast(context, "区域用量不能为空");
                        holder.areaEdt.setText("" + budgetSearchVO.getQuantity());
                    } else {
                        float quantity = Float.valueOf(holder.areaEdt.getText().toString()
                                .trim());
                        if ((originalQuantity - quantity > 0.01)
                                || (quantity - originalQuantity > 0.01)) {
                            updateQuantity(budgetSearchVO.getDemandAreaId(),
                                    budgetSearchVO.getId(),
                                    quantity);
                        }
                    }

                }
                return false;
            }
        });
        /*********************************************************************************************
         *************************** END. 自定义监听器 END.
         ***********************************************************************************
         *******************************************************************************************/
        // </editor-fold>

        return convertView;
    }

    /**
     * Cached child views of one row; areaWatcher is kept so the next bind of this view can remove
     * it before attaching a new one.
     */
    static class ViewHolder {
        LinearLayout headLayout; // 每组头布局
        TextView styleTv; // 风格名称
        TextView sizeTv; // 总个数
        TextView costTv; // 总额

        LinearLayout itemLayout;// 每类商品的主体部分布局

        SimpleDraweeView workImg; // 工种图片
        TextView workNameTv; // 工种名称
        EditText areaEdt; // 施工面积
        TextWatcher areaWatcher;

        TextView allCostTv; // 总报价
        TextView materialCostTv; // 材料费
        TextView workCostTv; // 人工费
        TextView unitNameTv; // 商品的区域用量单位

        FrameLayout deleteFl; // 删除按钮
        FrameLayout standardFl; // 费用标准
        FrameLayout detailFl; // 详情
    }

    @Override
    public Object getItem(int position) {
        return budgets.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are plain positions, so they shift when rows are added or removed.
        return position;
    }

    /*********************************************************************************************
     **************************** 自定义监听器 On click Listener
     ***************************************************************************
     ******************************************************************************************/
    private class MyListener implements View.OnClickListener {
        /**
         * budgetId and budgetItemId both receive the budget's id from getView; the first goes to
         * deletion, the second into the detail message.
         */
        private long budgetId;
        private long demandAreaId;
        private long budgetItemId;

        public MyListener(long posotion_num,
                long demandAreaId,
                long id) {
            this.budgetId = posotion_num;
            this.demandAreaId = demandAreaId;
            this.budgetItemId = id;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.construction_item_delete_project_fl:
                    // Creates a fresh dialog in the static field and shows it; the deletion itself
                    // waits for the dialog's confirm button.
                    showDeleteDialog(budgetId, demandAreaId);
                    if (deleteDialog != null) {
                        deleteDialog.show();
                    }
                    break;
                case R.id.construction_item_detail_fl:
                    // Posts message 3 with the budget id and area id as strings.
                    Message message = new Message();
                    Bundle bundle = new Bundle();
                    bundle.putString("budget_id", budgetItemId + "");
                    bundle.putString("demandAreaId", demandAreaId + "");
                    message.setData(bundle);
                    message.what = 3;
                    handler.sendMessage(message);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 两个按钮的监听
     */
    private class MyDialogListener implements View.OnClickListener {
        /**
         * Carries the budget id (positionNum) and area id from the delete button through to
         * deleteBudget.
         */
        private long demandAreaId;
        private long positionNum;

        public MyDialogListener(long posotion_num, long demandAreaId) {
            this.positionNum = posotion_num;
            this.demandAreaId = demandAreaId;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.delete_layout_confirm_btn:
                    // The null check makes the buttons act once: after dismissal the field is
                    // null, so a repeated tap neither dismisses again nor sends a second delete.
                    if (deleteDialog != null) {
                        deleteDialog.dismiss();
                        deleteDialog = null;
                        deleteBudget(positionNum, demandAreaId);
                    }
                    break;
                case R.id.delete_layout_cancle_btn:
                    if (deleteDialog != null) {
                        deleteDialog.dismiss();
                        deleteDialog = null;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Each call replaces the static dialog with a new one holding this row's ids and centres its
     * window; the caller shows it.
     */
    private void showDeleteDialog(long position, long demandAreaId) {
        deleteDialog = new DeleteDialog(context, new MyDialogListener(position, demandAreaId), "是否确认删除");
        deleteDialog.getWindow().setGravity(Gravity.CENTER);
    }

    /**
     * 删除item
     */
    private void deleteBudget(long posotion_num, long demandAreaId) {
        // 网络请求参数结构
        Map<String, Object> list = new HashMap<String, Object>();
        // The body names the area in demandAreaToRemove with a single IdBean for the budget, plus
        // the stored service id, lift, acreage and floor strings; oid is added only when it is not
        // empty.
        DemandAreaToRemove demandAreaToRemove = new DemandAreaToRemove();
        demandAreaToRemove.setId(demandAreaId);
        List<IdBean> budgetSearchVOs = new ArrayList<IdBean>();
        IdBean idBean = new IdBean();
        idBean.setId(posotion_num);
        budgetSearchVOs.add(idBean);
        demandAreaToRemove.setBudgetSearchVOs(budgetSearchVOs);

        list.put("demandServiceId", Settings.getString("QUARY_DEMANDSERVICEID"));
        list.put("hasLift", Settings.getString("QUARY_HASLIFT"));
        list.put("originAcreage", Settings.getString("QUARY_ACREAGE"));
        list.put("originFloor", Settings.getString("QUARY_FLOOR"));
        list.put("demandAreaToRemove", demandAreaToRemove); // 删除区域项

        if (StrUtils.isEmpty(BaseApplication.oid)) {

        } else {
            list.put("oid", BaseApplication.oid);
        }
        // Serialized with fastjson and posted asynchronously; the JSON is also written to the
        // error log.
        String str = JSON.toJSONString(list);
        LogUtils.logError("STR", str);
        OkHttpClientManager.postJsonAsync(RequestFactory.getRequestFactory().socketServerWww + "home/price/deleteBudgetById", str,
                new MyResultCallback<ResponseBean>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        LogUtils.logError("ERROR", e.getMessage());
                        ToastUtils.showShortToast(context, "服务器繁忙或网络超时，请重试");
                    }

                    @Override
                    public void onResponse(ResponseBean response) {
                        // Only status code 0 shows a toast and posts message 1; other codes give
                        // no feedback, and a network error shows a retry toast.
                        if (response.getStatus().getCode() == 0) {
                            ToastUtils.showShortToast(context, "项目删除成功");
                            handler.sendEmptyMessage(1);
                        }
                    }
                });
    }

    /**
     * 修改区域用量
     */
    private void updateQuantity(long demandAreaid, long posotion_num, float quantity) {

        // 网络请求参数结构
        Map<String, Object> list = new HashMap<String, Object>();
        // Same body shape as deleteBudget, but the IdBean also carries the new quantity and the
        // area goes under demandAreaToCal, posted to calOnQuantityChangeByIds.
        DemandAreaToRemove demandAreaToRemove = new DemandAreaToRemove();
        demandAreaToRemove.setId(demandAreaid);
        List<IdBean> budgetSearchVOs = new ArrayList<IdBean>();
        IdBean idBean = new IdBean();
        idBean.setId(posotion_num);
        idBean.setQuantity(quantity);
        budgetSearchVOs.add(idBean);
        demandAreaToRemove.setBudgetSearchVOs(budgetSearchVOs);

        list.put("demandServiceId", Settings.getString("QUARY_DEMANDSERVICEID"));
        list.put("hasLift", Settings.getString("QUARY_HASLIFT"));
        list.put("originAcreage", Settings.getString("QUARY_ACREAGE"));
        list.put("originFloor", Settings.getString("QUARY_FLOOR"));
        list.put("demandAreaToCal", demandAreaToRemove); // 修改数量区域

        if (StrUtils.isEmpty(BaseApplication.oid)) {

        } else {
            list.put("oid", BaseApplication.oid);
        }
        String str = JSON.toJSONString(list);
        LogUtils.logError("STR", str);
        OkHttpClientManager
                .postJsonAsync(RequestFactory.getRequestFactory().socketServerWww + "home/price/calOnQuantityChangeByIds", str,
                        new MyResultCallback<ResponseBean>() {
                            @Override
                            public void onError(Request request, Exception e) {
                                // A failure posts no message, so the field keeps the typed value
                                // until the row is bound again.
                                LogUtils.logError("ERROR", e.getMessage());
                                ToastUtils.showShortToast(context, "服务器繁忙或网络超时，请重试");
                            }

                            @Override
                            public void onResponse(ResponseBean response) {
                                // Success posts message 1 without a toast; other codes show a
                                // toast and post message 1 so the stored quantity is shown again.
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
