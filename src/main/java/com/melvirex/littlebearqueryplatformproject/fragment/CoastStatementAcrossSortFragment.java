/*
 * Shows the cost statement from the "detail_sort_bean" argument grouped by sort. The grid holds a
 * built-in design-fee tile, then a built-in "硬装" tile carrying the basic fee, then material types
 * from the fourth onward that have a non-zero cost. setupGridView fills items and builds an
 * adapter from it. The click listener reads items directly by position, so list order and grid
 * order must match. Taps open a detail activity from the host activity with request code 201.
 */
package com.melvirex.littlebearqueryplatformproject.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.activity.coast_statement.DesigneCostActivity;
import com.melvirex.littlebearqueryplatformproject.activity.hard_outfit.ConstructionItemActivity_copy;
import com.melvirex.littlebearqueryplatformproject.adapter.homepage.CoastStatementSortGridAdapter;
import com.melvirex.littlebearqueryplatformproject.model.bean.homepage.QuaryStatementCallBackBean;

import java.util.ArrayList;
import java.util.List;

public class CoastStatementAcrossSortFragment extends Fragment {

    @BindView(R.id.coast_statement_sort_gridview)
    GridView coastStatementSortGridview;
    private QuaryStatementCallBackBean statementBean;
    /**
     * Grid entries in display order; the listener indexes this list directly.
     */
    private List<QuaryStatementCallBackBean.DataEntity.MaterialTypesEntity> items =
            new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.coast_statement_sort_grid_layout, container, false);
        ButterKnife.bind(this, view);
        statementBean = (QuaryStatementCallBackBean) getArguments().getSerializable("detail_sort_bean");
        setupGridView(view);
        setItemClickListener();
        return view;
    }

    private void setupGridView(View view) {
        coastStatementSortGridview =
                (GridView) view.findViewById(R.id.coast_statement_sort_gridview);
        //设计费
        QuaryStatementCallBackBean.DataEntity.MaterialTypesEntity
                designBean = new QuaryStatementCallBackBean.DataEntity.MaterialTypesEntity();
        designBean.setId(1001);
        designBean.setName("设计费");
        // The design fee goes into price here, whereas the material-cost fragment stores it in
        // materialPrice.
        designBean.setPrice(statementBean.getData().getDesignFee());
        designBean.setPicUrl(statementBean.getData().getList().get(0).getPicUrl());
        //硬装
        QuaryStatementCallBackBean.DataEntity.MaterialTypesEntity
                workerBean = new QuaryStatementCallBackBean.DataEntity.MaterialTypesEntity();
        // The basic-fee tile uses id -1, so tapping it sends project_id "-1" to the construction
        // list.
        workerBean.setId(-1);
        workerBean.setName("硬装");
        workerBean.setPrice(statementBean.getData().getBasicFee());
        workerBean.setPicUrl(statementBean.getData().getBasicFeeUrl());
        //将设计费和硬装添加到集合中
        items.add(designBean);
        items.add(workerBean);
        for (int i = 0; i < statementBean.getData().getMaterialTypes().size(); i++) {
            // Indices 0 to 2 are skipped outright. With five types, only indices 3 and 4 are
            // checked, and each is kept if price or materialPrice is non-zero.
            if (i > 2 && (statementBean.getData().getMaterialTypes().get(i).getPrice() != 0
                    || statementBean.getData().getMaterialTypes().get(i).getMaterialPrice() != 0)) {
                items.add(statementBean.getData().getMaterialTypes().get(i));
            }
        }
        if (null != statementBean) {
            // The adapter stays local; nothing else reads it, because the listener uses items.
            CoastStatementSortGridAdapter adapter =
                    new CoastStatementSortGridAdapter(getActivity(), items);
            coastStatementSortGridview.setAdapter(adapter);
        }

    }

    /**
     * 添加监听事件
     */
    private void setItemClickListener() {
        //gridview点击事件
        coastStatementSortGridview.setOnItemClickListener(new MyListener());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private class MyListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Position 0 opens the design-fee screen with the whole statement, as the other two
            // grids do.
            if (position == 0) {
                //设计费
                Intent intent_to_designercoast = new Intent(getActivity(), DesigneCostActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("quaryStatementCallBackBean", statementBean);
                intent_to_designercoast.putExtras(bundle);
                getActivity().startActivityForResult(intent_to_designercoast, 201);
            } else {

                Intent intent_to_projectlist =
                        new Intent(getActivity(), ConstructionItemActivity_copy.class);
                // Every other tile, the "硬装" one included, opens ConstructionItemActivity_copy
                // with its id as text, its name as title and mark 1.
                intent_to_projectlist.putExtra("project_id", items.get(position).getId() + "");
                intent_to_projectlist.putExtra("title", items.get(position).getName());
                intent_to_projectlist.putExtra("mark", 1);
                getActivity().startActivityForResult(intent_to_projectlist, 201);

            }
        }
    }
}
