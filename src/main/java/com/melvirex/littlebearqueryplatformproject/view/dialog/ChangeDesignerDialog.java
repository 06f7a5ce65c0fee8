/*
 * Shows a bottom-sliding dialog to confirm a swap of designer or worker, with that person's photo,
 * name and price. The int mark picks the mode. Mode 0 takes a designer and works out the fee
 * locally from stored acreage. Modes 1 to 3 take a partner and ask the server for the new and old
 * worker fee. Constructors only store arguments; onCreate inflates the layout, fills the views in
 * initViews, attaches the confirm listener, then starts any price request. The request callbacks
 * write into the same views, so initViews must run before them.
 */
package com.melvirex.littlebearqueryplatformproject.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.base.BaseApplication;
import com.melvirex.littlebearqueryplatformproject.base.MyResultCallback;
import com.melvirex.littlebearqueryplatformproject.controler.OkHttpClientManager;
import com.melvirex.littlebearqueryplatformproject.model.bean.homepage.worker.ChangeWorkerBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.homepage.worker.GetWorkerDetailMsgCallBackBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.model.DesingerPicNum;
import com.melvirex.littlebearqueryplatformproject.model.bean.vo.DesignerListVO;
import com.melvirex.littlebearqueryplatformproject.model.bean.vo.MyPartnerVO;
import com.melvirex.littlebearqueryplatformproject.model.client.RequestFactory;
import com.melvirex.littlebearqueryplatformproject.model.db.Settings;
import com.melvirex.littlebearqueryplatformproject.model.utils.BitmapUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.LogUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.StrUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.ToastUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class ChangeDesignerDialog extends Dialog {

    /**
     * Caller's handler for the confirm button; the dialog attaches it as is and never dismisses
     * itself.
     */
    View.OnClickListener sureClickListener;

    /**
     * Must be an Activity, because onCreate casts it to inflate the layout.
     */
    Context context;

    @BindView(R.id.dialog_designer_headimg)
    SimpleDraweeView dialogDesignerHeadimg;
    @BindView(R.id.dialog_designer_username_tv)
    TextView dialogDesignerUsernameTv;
    @BindView(R.id.dialog_design_fee_tv)
    TextView dialogDesignFeeTv;
    @BindView(R.id.dialog_all_design_fee_tv)
    TextView dialogAllDesignFeeTv;
    @BindView(R.id.dialog_change_sure_btn)
    Button dialogChangeSureBtn;
    @BindView(R.id.total_design_fee_tv)
    TextView totalDesignFeeTv;
    @BindView(R.id.dialog_all_coast_fee_ll)
    LinearLayout dialogAllCoastFeeLl;
    @BindView(R.id.dialog_price_desc_tv)
    TextView dialogPriceDescTv;

    /**
     * Set only by the designer constructor; used when mark is 0.
     */
    public DesignerListVO designer;
    /**
     * Set only by the two partner constructors; used when mark is not 0.
     */
    public MyPartnerVO partner;
    View rootView;
    /**
     * Floor for the computed design total in mode 0, read from the designer's skill data.
     */
    float minPrice;
    /**
     * In mode 0 it is shown as the original design fee. In modes 2 and 3 it is sent to the server
     * as oldworkerFee.
     */
    private String designFee;
    private int mark;
    private String workerTypeCode;

    /**
     * Designer mode, meant for mark 0; leaves partner and workerTypeCode null.
     */
    public ChangeDesignerDialog(Context context, View.OnClickListener itemClick, DesignerListVO entity, String designfee, int mark) {
        super(context);
        this.context = context;
        this.sureClickListener = itemClick;
        this.designer = entity;
        this.designFee = designfee;
        this.mark = mark;
    }

    /**
     * Partner mode without a carried fee; with mark 1, onCreate calls loadPrice.
     */
    public ChangeDesignerDialog(Context context, View.OnClickListener itemClick, MyPartnerVO workerVo, int mark, String workerTypeCode) {
        super(context);
        this.context = context;
        this.sureClickListener = itemClick;
        this.partner = workerVo;
        this.mark = mark;
        this.workerTypeCode = workerTypeCode;
    }

    /**
     * Partner mode with a carried fee; with mark 2 or 3, onCreate sends design_fee through
     * loadPriceWithCarryFee.
     */
    public ChangeDesignerDialog(Context context, View.OnClickListener itemClick, MyPartnerVO workerVo, String design_fee, int mark, String workerTypeCode) {
        super(context);
        this.context = context;
        this.sureClickListener = itemClick;
        this.partner = workerVo;
        this.designFee = design_fee;
        this.mark = mark;
        this.workerTypeCode = workerTypeCode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Cast throws ClassCastException if the dialog was built with a non-Activity context.
        rootView = ((Activity) context).getLayoutInflater().inflate(
                R.layout.change_designer_dialog_layout, null);
        rootView.setAnimation(AnimationUtils.loadAnimation(context, R.anim.push_bottom_in));
        this.setContentView(rootView);
        // Set after setContentView so the dialog spans the screen width and wraps its content
        // height.
        this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        initViews();
        bindListeners();
        // Marks 2 and 3 take the same path. Mark 0 and any other mark make no request. A partner
        // whose web user or id is null would throw here.
        if (mark == 1 && partner != null) {
            loadPrice(partner.getWebUser().getId().longValue(), workerTypeCode);
        } else if (mark == 2 && partner != null) {
            loadPriceWithCarryFee(partner.getWebUser().getId().longValue(), workerTypeCode, designFee);
        } else if (mark == 3 && partner != null) {
            loadPriceWithCarryFee(partner.getWebUser().getId().longValue(), workerTypeCode, designFee);
        }
    }


    /**
     * The BindView fields are assigned here by plain findViewById on rootView. Each lookup returns
     * null if the id is missing from the layout.
     */
    private void initViews() {
        dialogDesignerHeadimg = (SimpleDraweeView) rootView.findViewById(R.id.dialog_designer_headimg);
        dialogDesignerUsernameTv = (TextView) rootView.findViewById(R.id.dialog_designer_username_tv);
        dialogDesignFeeTv = (TextView) rootView.findViewById(R.id.dialog_design_fee_tv);
        dialogAllDesignFeeTv = (TextView) rootView.findViewById(R.id.dialog_all_design_fee_tv);
        dialogChangeSureBtn = (Button) rootView.findViewById(R.id.dialog_change_sure_btn);
        totalDesignFeeTv = (TextView) rootView.findViewById(R.id.total_design_fee_tv);
        dialogAllCoastFeeLl = (LinearLayout) rootView.findViewById(R.id.dialog_all_coast_fee_ll);
        dialogPriceDescTv = (TextView) rootView.findViewById(R.id.dialog_price_desc_tv);
        // Mode 0 needs designer non-null. If mark is 0 but only a partner was given, neither
        // branch runs and the views keep their layout defaults.
        if (mark == 0 && designer != null) {
            minPrice = designer.getMySkillVO().getMinPrice();
            dialogPriceDescTv.setText("设计单价为");
            totalDesignFeeTv.setText("原设计费" + designFee + "元");
            BitmapUtils.loadImage(context, dialogDesignerHeadimg, R.mipmap.img_default_head, RequestFactory.getRequestFactory().socketServerImg + designer.getWebUser().getImg());
            dialogDesignerUsernameTv.setText("" + designer.getWebUser().getTrueName());
            // Only entries whose house type is "HouseCategory-pc" fill the fee views. If several
            // match, the last one's values stay. If none match, both fee views keep their layout
            // text.
            for (int i = 0; i < designer.getDesingerPicNumList().size(); i++) {
                if (((DesingerPicNum) designer.getDesingerPicNumList().get(i)).getHouseType().equals("HouseCategory-pc")) {
                    // The pattern groups thousands and keeps up to two decimals, so 1234.5 shows
                    // as "1,234.5".
                    dialogDesignFeeTv.setText("" + new DecimalFormat("###,###,###.##").format(((DesingerPicNum) designer.getDesingerPicNumList().get(i)).getServiceFee()));
                    // The acreage was stored earlier as a string. A value that is not a parseable
                    // number throws here and aborts onCreate.
                    float acreage = Float.parseFloat(Settings.getString("QUARY_ACREAGE"));
                    // Example: acreage 100 and service fee 50 give 5000. With minPrice 6000, the
                    // total view shows "6,000".
                    float allDesignFee = acreage * (((DesingerPicNum) designer.getDesingerPicNumList().get(i)).getServiceFee());
                    // the total design fee never goes below the designer's minimum price
                    if (allDesignFee < minPrice) {
                        dialogAllDesignFeeTv.setText("" + new DecimalFormat("###,###,###.##").format(minPrice));
                    } else {
                        dialogAllDesignFeeTv.setText("" + new DecimalFormat("###,###,###.##").format(allDesignFee));
                    }
                }
            }
        } else if (mark != 0 && partner != null) {
            dialogPriceDescTv.setText("施工合计费用为");
            dialogAllCoastFeeLl.setVisibility(View.GONE);
            BitmapUtils.loadImage(context, dialogDesignerHeadimg, R.mipmap.img_default_head, RequestFactory.getRequestFactory().socketServerImg + partner.getWebUser().getImg());
            dialogDesignerUsernameTv.setText("" + partner.getWebUser().getTrueName());
        }
    }

    private void bindListeners() {
        dialogChangeSureBtn.setOnClickListener(sureClickListener);
    }

    /**
     * Sends one change entry, the worker's id and type, plus the stored query context, to the
     * pre-change price endpoint. On success it fills the old fee line and the new fee view.
     */
    private void loadPrice(long webUserId, String workerTypeCode) {
        ChangeWorkerBean changeWorkerBean = new ChangeWorkerBean();
        changeWorkerBean.setWebUserId(webUserId);
        changeWorkerBean.setWorkerTypeCode(workerTypeCode);
        // The server field bdswListForChange is a list, so the single change is wrapped in one.
        ArrayList<ChangeWorkerBean> changeWorkerBeanArrayList = new ArrayList<>();
        changeWorkerBeanArrayList.add(changeWorkerBean);

        Map<String, Object> list = new HashMap<>();
        list.put("demandServiceId", Settings.getString("QUARY_DEMANDSERVICEID"));
        list.put("hasLift", Settings.getString("QUARY_HASLIFT"));
        list.put("originAcreage", Settings.getString("QUARY_ACREAGE"));
        list.put("originFloor", Settings.getString("QUARY_FLOOR"));
        list.put("bdswListForChange", changeWorkerBeanArrayList);
        // oid is added only when the application holds a non-empty one.
        if (!StrUtils.isEmpty(BaseApplication.oid)) {
            list.put("oid", BaseApplication.oid);
        }
        String paramsJson = JSON.toJSONString(list);
        // The full request body is logged before it is sent.
        LogUtils.logError("json", paramsJson);
        OkHttpClientManager.postJson(RequestFactory.getRequestFactory().socketServerWww + "home/price/preChangeWorkerByIds", paramsJson, new MyResultCallback<GetWorkerDetailMsgCallBackBean>() {

            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showShortToast(context, "服务器繁忙或网络超时，请重试");
            }

            @Override
            public void onResponse(GetWorkerDetailMsgCallBackBean response) {
                // Status code 0 means success; any other code shows the server's own message as a
                // toast.
                if (response.getStatus().getCode() == 0) {
                    totalDesignFeeTv.setText("原施工费"
                            + new DecimalFormat("###,###,###.##").format(response.getData().getOldworkerFee() )+ "元");
                    dialogDesignFeeTv.setText("" + new DecimalFormat("###,###,###.##").format(response.getData().getWorkerFee()));
                } else {
                    ToastUtils.showShortToast(context, response.getStatus().getMsg());
                }
            }
        });
    }

    /**
     * Same request as loadPrice, but it also sends carryFee as oldworkerFee so the server can
     * price against that original fee.
     */
    private void loadPriceWithCarryFee(long webUserId, String workerTypeCode, String carryFee) {
        ChangeWorkerBean changeWorkerBean = new ChangeWorkerBean();
        changeWorkerBean.setWebUserId(webUserId);
        changeWorkerBean.setWorkerTypeCode(workerTypeCode);
        ArrayList<ChangeWorkerBean> changeWorkerBeanArrayList = new ArrayList<>();
        changeWorkerBeanArrayList.add(changeWorkerBean);

        Map<String, Object> list = new HashMap<>();
        list.put("demandServiceId", Settings.getString("QUARY_DEMANDSERVICEID"));
        list.put("hasLift", Settings.getString("QUARY_HASLIFT"));
        list.put("originAcreage", Settings.getString("QUARY_ACREAGE"));
        list.put("originFloor", Settings.getString("QUARY_FLOOR"));
        // carryFee is passed as the raw string; when it is null it is still put into the map.
        list.put("oldworkerFee", carryFee);
        list.put("bdswListForChange", changeWorkerBeanArrayList);
        if (!StrUtils.isEmpty(BaseApplication.oid)) {
            list.put("oid", BaseApplication.oid);
        }
        String paramsJson = JSON.toJSONString(list);
        LogUtils.logError("json", paramsJson);
        OkHttpClientManager.postJson(RequestFactory.getRequestFactory().socketServerWww + "home/price/preChangeWorkerByIds", paramsJson, new MyResultCallback<GetWorkerDetailMsgCallBackBean>() {

            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showShortToast(context, "服务器繁忙或网络超时，请重试");
            }

            @Override
            public void onResponse(GetWorkerDetailMsgCallBackBean response) {
                if (response.getStatus().getCode() == 0) {
                    totalDesignFeeTv.setText("原施工费"
                            + new DecimalFormat("###,###,###.##").format(response.getData().getOldworkerFee() )+ "元");
                    dialogDesignFeeTv.setText("" + new DecimalFormat("###,###,###.##").format(response.getData().getWorkerFee()));
                } else {
                    ToastUtils.showShortToast(context, response.getStatus().getMsg());
                }
            }
        });
    }

}
