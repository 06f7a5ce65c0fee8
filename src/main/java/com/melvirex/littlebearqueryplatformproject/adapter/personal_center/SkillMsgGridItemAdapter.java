/*
 * Supplies ProviderDesignerSkill entries to a grid, one cell per skill, each showing its skill
 * name on a rounded coloured background. getView reuses recycled cells through a ViewHolder kept
 * in the view's tag. It picks the background from four drawables by the cell's position, so the
 * colour depends on where a skill sits, not on the skill itself. The adapter reads the skills list
 * directly, so the list must be non-null before the grid asks for its count.
 */
package com.melvirex.littlebearqueryplatformproject.adapter.personal_center;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.model.bean.model.ProviderDesignerSkill;

import java.util.ArrayList;
import java.util.List;

public class SkillMsgGridItemAdapter extends BaseAdapter {

    private List<ProviderDesignerSkill> skills = new ArrayList<>();
    Context context;

    public SkillMsgGridItemAdapter(Context context, List<ProviderDesignerSkill> skills) {
        this.context = context;
        this.skills = skills;
    }

    /**
     * Replaces only the reference; the grid shows the new list the next time it queries the
     * adapter.
     */
    public void setSkills(List<ProviderDesignerSkill> skills) {
        this.skills = skills;
    }

    @Override
    public int getCount() {
        return skills.size();
    }

    @Override
    public Object getItem(int position) {
        return skills.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change when the list order changes and do not identify a
        // skill.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        ProviderDesignerSkill bean = skills.get(position);

        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.product_dialog_listitem_griditem_layout, null);
            holder = new ViewHolder(convertView);
            holder.specItemLayoutBgFl = (FrameLayout) convertView.findViewById(R.id.spec_item_layout_bg_fl);
            holder.specItemLayoutDescTv = (TextView) convertView.findViewById(R.id.spec_item_layout_desc_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.specItemLayoutDescTv.setText(bean.getSkillName());

        // Background colour cycles through four styles by position
        if (position % 4 == 0) {
            // Positions 0, 4 and 8 take green; position 6 gives 6 % 4 = 2 and takes the gray
            // drawable.
            Drawable drawable = context.getResources().getDrawable(R.drawable.spec_round_green_bg);
            holder.specItemLayoutBgFl.setBackground(drawable);
        } else if (position % 4 == 1) {

            Drawable drawable = context.getResources().getDrawable(R.drawable.spec_round_red_bg);
            holder.specItemLayoutBgFl.setBackground(drawable);
        } else if (position % 4 == 2) {

            Drawable drawable = context.getResources().getDrawable(R.drawable.spec_round_gray_bg);
            holder.specItemLayoutBgFl.setBackground(drawable);
        } else if (position % 4 == 3) {

            Drawable drawable = context.getResources().getDrawable(R.drawable.spec_round_yellow_bg);
            holder.specItemLayoutBgFl.setBackground(drawable);
        }



        // Every non-negative position matches one of the four branches, so a recycled cell never
        // keeps its old colour.
        return convertView;
    }

    /**
     * Not static, so each holder keeps a reference to its adapter.
     */
    class ViewHolder {
        @BindView(R.id.spec_item_layout_desc_tv)
        TextView specItemLayoutDescTv;
        @BindView(R.id.spec_item_layout_bg_fl)
        FrameLayout specItemLayoutBgFl;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
