/*
 * Lists who grabbed a red envelope, one row per RedEnvelopeDeliveryVo, showing the grabber's
 * avatar, real name, amount and grab time. getView inflates or recycles a row and keeps its
 * ButterKnife-bound ViewHolder in the row tag. It then formats the record's fields into that row.
 * The list passed to the constructor is kept by reference and never replaced.
 */
package com.melvirex.littlebearqueryplatformproject.adapter.chat;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import chat.model.RedEnvelopeDeliveryVo;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.model.client.RequestFactory;
import com.melvirex.littlebearqueryplatformproject.model.utils.BitmapUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 红包领取记录Adapter
 */
public class RedEnvelopeInfoShowAdapter extends BaseAdapter {

    ArrayList<RedEnvelopeDeliveryVo> envelopes;
    Context context;
    /**
     * Pattern for the grab time: year-month-day, then 24-hour time to the second.
     */
    private static String dateFormat = "yyyy-MM-dd HH:mm:ss";
    // 金额保留两位小数
    DecimalFormat amountFormat = new DecimalFormat("######0.00");

    public RedEnvelopeInfoShowAdapter(Context context, ArrayList<RedEnvelopeDeliveryVo> grabList) {
        this.context = context;
        this.envelopes = grabList;
    }

    @Override
    public int getCount() {
        return envelopes.size();
    }

    @Override
    public Object getItem(int position) {
        return envelopes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids don't tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RedEnvelopeDeliveryVo grabListBean = envelopes.get(position);
        ViewHolder mHolder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_red_envelope_info, null);
            mHolder = new ViewHolder(convertView);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }

        // Name and avatar path come from the record's user entity, and the avatar URL is the
        // socket server image base plus that path.
        BitmapUtils.loadImage(context, mHolder.userHeadImg, R.mipmap.img_default_head, RequestFactory.getRequestFactory().socketServerImg + grabListBean.getUserEntity().Avatar);
        mHolder.userNameTv.setText(grabListBean.getUserEntity().trueName);

        // The amount gets at least one integer digit and exactly two decimals: 12 becomes "12.00"
        // and 0.5 becomes "0.50".
        String amountRange = amountFormat.format(grabListBean.getAmout());
        mHolder.redEnvelopeGradAmountTv.setText(amountRange);

        Date startTime = grabListBean.getUpdateTime();
        // A new formatter is built for each row and uses the device's default locale and time
        // zone.
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        String format = sdf.format(startTime);
        mHolder.redEnvelopeGradTimeTv.setText(format);

        return convertView;
    }

    static class ViewHolder {

        @BindView(R.id.user_head_img) SimpleDraweeView userHeadImg;
        @BindView(R.id.user_name_tv) TextView userNameTv;
        @BindView(R.id.red_envelope_grad_time_tv) TextView redEnvelopeGradTimeTv;
        @BindView(R.id.red_envelope_grad_amount_tv) TextView redEnvelopeGradAmountTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
