/*
 * Shows the cost statement from the "detail_materal_collect_bean" argument as a grid of cost
 * categories. The grid holds a built-in design-fee tile, then a built-in labour-fee tile, then
 * every material type with a non-zero cost. setupGridView builds that list in items and hands it
 * to the adapter, and the click listener reads entries back through the adapter by position.
 * Positions 0 and 1 therefore always mean the two built-in tiles. Each tap opens a detail activity
 * from the host activity with request code 201.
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
import com.melvirex.littlebearqueryplatformproject.activity.homepage.MaterialListActivity;
import com.melvirex.littlebearqueryplatformproject.activity.homepage.WorkingFeeListActivity;
import com.melvirex.littlebearqueryplatformproject.adapter.homepage.CoastStatementMaterialGridAdapter;
import com.melvirex.littlebearqueryplatformproject.model.bean.homepage.QuaryStatementCallBackBean;

import java.util.ArrayList;
import java.util.List;

public class CoastStatementAcrossMaterialCostFragment extends Fragment {

    @BindView(R.id.coast_statement_materal_collect_gridview)
    GridView coastStatementMateralCollectGridview;
    private QuaryStatementCallBackBean statementBean;
    /**
     * Display list in grid order; it is appended to in setupGridView and is not cleared anywhere
     * in this class.
     */
    private List<QuaryStatementCallBackBean.DataEntity.MaterialTypesEntity> items =
            new ArrayList<>();
    private CoastStatementMaterialGridAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.coast_statement_materal_colect_grid_layout, container, false);
        ButterKnife.bind(this, view);
        // This argument key differs from the ones the area and sort fragments read.
        statementBean = (QuaryStatementCallBackBean) getArguments().getSerializable("detail_materal_collect_bean");
        setupGridView(view);
        setItemClickListener();
        return view;
    }

    private void setupGridView(View view) {
        coastStatementMateralCollectGridview =
                (GridView) view.findViewById(R.id.coast_statement_materal_collect_gridview);
        //设计费
        QuaryStatementCallBackBean.DataEntity.MaterialTypesEntity
                designBean = new QuaryStatementCallBackBean.DataEntity.MaterialTypesEntity();
        // Synthetic entry with id 1001. The design fee goes into materialPrice, the same field the
        // other tiles use for their amounts. Its picture comes from the first area entry, so the
        // area list must be non-empty.
        designBean.setId(1001);
        designBean.setName("设计费");
        designBean.setMaterialPrice(statementBean.getData().getDesignFee());
        designBean.setPicUrl(statementBean.getData().getList().get(0).getPicUrl());
        //人工费
        QuaryStatementCallBackBean.DataEntity.MaterialTypesEntity
                workerBean = new QuaryStatementCallBackBean.DataEntity.MaterialTypesEntity();
        // The labour total gets id -1, which WorkingFeeListActivity later receives as type_id
        // "-1".
        workerBean.setId(-1);
        workerBean.setName("人工费");
        workerBean.setMaterialPrice(statementBean.getData().getAllWorkerFee());
        workerBean.setPicUrl(statementBean.getData().getAllWorkerFeeUrl());
        //将设计费和人工费添加到集合中
        items.add(designBean);
        items.add(workerBean);
        for (int i = 0; i < statementBean.getData().getMaterialTypes().size(); i++) {
            //价格和材料费都为0的不加入集合
            if (statementBean.getData().getMaterialTypes().get(i).getPrice() != 0 || statementBean.getData().getMaterialTypes().get(i).getMaterialPrice() != 0) {
                items.add(statementBean.getData().getMaterialTypes().get(i));
            }
        }
        if (null != statementBean) {
            // The adapter gets the combined list, so grid position n maps to items index n.
            adapter = new CoastStatementMaterialGridAdapter(getActivity(), items);
            coastStatementMateralCollectGridview.setAdapter(adapter);
        }

    }

    /**
     * 添加监听事件
     */
    private void setItemClickListener() {
        //gridview点击事件
        coastStatementMateralCollectGridview.setOnItemClickListener(new MyListener());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private class MyListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            QuaryStatementCallBackBean.DataEntity.MaterialTypesEntity bean = (QuaryStatementCallBackBean.DataEntity.MaterialTypesEntity) adapter.getItem(position);
            // Position 0 is the synthetic design tile; unlike the area fragment, no judge_kinds
            // extra is added.
            if (position == 0) {
                //设计费
                Intent intent_to_designercoast = new Intent(getActivity(), DesigneCostActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("quaryStatementCallBackBean", statementBean);
                intent_to_designercoast.putExtras(bundle);
                getActivity().startActivityForResult(intent_to_designercoast, 201);
            } else if (position == 1) {
                Intent intent_to_materialList =
                        new Intent(getActivity(), WorkingFeeListActivity.class);
                intent_to_materialList.putExtra("type_id", "" + bean.getId());
                intent_to_materialList.putExtra("title_name", bean.getName());
                intent_to_materialList.putExtra("working_fee", "" + bean.getMaterialPrice());
                getActivity().startActivityForResult(intent_to_materialList, 201);
            } else {

                // All later positions are real material types, identified by their server id and
                // name.
                Intent intent_to_materialList =
                        new Intent(getActivity(), MaterialListActivity.class);
                intent_to_materialList.putExtra("type_id", "" + bean.getId());
                intent_to_materialList.putExtra("title_name", bean.getName());
                getActivity().startActivityForResult(intent_to_materialList, 201);

            }
        }
    }
}
