/*
 * Fills rows for a list of recommended members. getView reuses a row through the MemberHolder kept
 * in its tag, then writes the head image, name, work type, area, service fee, hire count and
 * description tags from one bean. A click on the row opens WebViewActivity with a webUrl extra,
 * and the member's work type picks the H5 page path. Rows are recycled, so every text, visibility
 * and tag list is rewritten on each bind and nothing from the previous member shows through.
 */
package com.melvirex.littlebearqueryplatformproject.adapter.manager_control;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.activity.manager_control.WebViewActivity;
import com.melvirex.littlebearqueryplatformproject.model.bean.manager_control.MembersRecommendedBean;
import com.melvirex.littlebearqueryplatformproject.model.client.RequestFactory;
import com.melvirex.littlebearqueryplatformproject.model.utils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

public class MembersAdapter extends BaseAdapter {

    Context context;
    ArrayList<MembersRecommendedBean.DataBean.MemberListBean> members ;
    public MembersAdapter(Context context, ArrayList<MembersRecommendedBean.DataBean.MemberListBean> memberList) {
        this.context = context;
        this.members = memberList;
    }


    @Override
    public int getCount() {
        // A null list yields zero rows.
        return members!=null?members.size():0;
    }


    @Override
    public Object getItem(int position) {
        return members.get(position);
    }


    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final MembersRecommendedBean.DataBean.MemberListBean memberBean = members.get(position);
        MemberHolder mHolder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_member_recommended, null);
            mHolder = new MemberHolder(convertView);
            convertView.setTag(mHolder);
        } else {
            mHolder = (MemberHolder) convertView.getTag();
        }

        // put data
        BitmapUtils.loadImage(context, mHolder.headImage, R.mipmap.img_default_head,
                RequestFactory.getRequestFactory().socketServerImg + memberBean.getImg());

        mHolder.nameView.setText(memberBean.getTrueName());

        mHolder.typeNameView.setText(memberBean.getWorkTypeName());

        // Adds one space and the house type only when the house type is present. Area "A" with
        // house type "B" shows "A B"; with a null house type it shows just "A".
        mHolder.areaView.setText(memberBean.getAreaName() + (memberBean.getHouseType() != null ? " " + memberBean.getHouseType() : ""));

        // A zero fee hides the whole fee layout. Any other fee shows the yuan sign followed by the
        // fee in Java's default string form. The else branch is needed so a recycled row from a
        // paid member does not keep its fee visible.
        if(memberBean.getServiceFee() != 0) {
            mHolder.serviceFeeLayout.setVisibility(View.VISIBLE);
            mHolder.serviceFeeView.setText("￥" +memberBean.getServiceFee());
        } else {
            mHolder.serviceFeeLayout.setVisibility(View.GONE);
        }

        // The hire count is followed by a fixed online-hires label, so 3 becomes "3次线上雇佣".
        mHolder.employeeNumView.setText(memberBean.getEmployeeNum()+ "次线上雇佣");

        List<String> descList = memberBean.getDescList();
        if(descList != null && descList.size() > 0) {
            // Clears the tag views left by the member this recycled row showed before; without it,
            // tags from both members would pile up.
            mHolder.descLayout.removeAllViews();
            mHolder.descLayout.setVisibility(View.VISIBLE);
            for(String memberDisc : descList) {
                // Each tag gets its own freshly inflated TextView with wrap-content size and a
                // 5-pixel left margin, added in list order.
                TextView tv_member_disc = (TextView) View.inflate(context, R.layout.item_member_disc, null);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.setMargins(5, 0, 0, 0);
                tv_member_disc.setLayoutParams(lp);
                tv_member_disc.setText(memberDisc);
                mHolder.descLayout.addView(tv_member_disc);
            }
        } else {
            // An empty or null list hides the layout; its old children stay but are not visible.
            mHolder.descLayout.setVisibility(View.GONE);
        }

        // item click listener
        mHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new listener is set on each bind and replaces the previous one, so the click
                // always uses the member bound last.
                Intent intent = new Intent(context,WebViewActivity.class);
                // Designer pages take the user id as a desingerId query parameter. Housekeeper and
                // all other types take it as the last path segment. Each branch starts the
                // activity with the same intent.
                switch (memberBean.getWorkType()) {
                    case "WorkerType-designer":
                        intent.putExtra("webUrl",RequestFactory.getRequestFactory().socketServerH5
                                +"home/gk/designerSetting/designerInfo?desingerId="
                                +memberBean.getUserId());
                        context.startActivity(intent);
                        break;
                    case "WorkerType-housekeeper":
                        intent.putExtra("webUrl",RequestFactory.getRequestFactory().socketServerH5
                                +"home/gk/generalSetting/keeperInfo/"
                                +memberBean.getUserId());
                        context.startActivity(intent);
                        break;
                    default:
                        intent.putExtra("webUrl",RequestFactory.getRequestFactory().socketServerH5
                                +"home/gk/budget/workerInfo/"
                                +memberBean.getUserId());
                        context.startActivity(intent);
                        break;
                }
            }
        });

        return convertView;
    }

    /**
     * memebers views
     */
    static class MemberHolder {

        private LinearLayout itemLayout;            // 整个条目
        private ImageView headImage;                // 头像
        private TextView nameView;                  // 姓名
        private TextView typeNameView;              // 类型
        private TextView areaView;                  // 区域
        private TextView serviceFeeView;            // 服务费
        private LinearLayout descLayout;            // 标签
        private LinearLayout serviceFeeLayout;      // 服务费 - 0 gone
        private TextView employeeNumView;           // 次线上雇佣

        /**
         * Looks up each view by id in the inflated item_member_recommended row; the casts assume
         * the layout declares these view types.
         */
        public MemberHolder(View convertView) {
            this.itemLayout = (LinearLayout) convertView.findViewById(R.id.ll_item_member);
            this.headImage= (ImageView) convertView.findViewById(R.id.img_member_head);
            this.nameView= (TextView) convertView.findViewById(R.id.tv_member_name);
            this.typeNameView= (TextView) convertView.findViewById(R.id.tv_member_type_name);
            this.areaView= (TextView) convertView.findViewById(R.id.tv_member_area);
            this.serviceFeeView= (TextView) convertView.findViewById(R.id.tv_member_serviceFee);
            this.descLayout= (LinearLayout) convertView.findViewById(R.id.ll_member_descList);
            this.serviceFeeLayout= (LinearLayout) convertView.findViewById(R.id.ll_member_serviceFee);
            this.employeeNumView= (TextView) convertView.findViewById(R.id.tv_member_employeeNum);
        }
    }

}
