/*
 * Shows the cost statement passed in under the "detail_bean" argument as a grid of area entries
 * and sends each tap to a detail screen. onCreateView reads the bean, setupGridView builds the
 * adapter from the bean's list, and setItemClickListener attaches the listener. The listener reads
 * entries back through that same adapter, so the adapter must exist before any tap. Every detail
 * screen is started from the host activity with request code 201, so results arrive at the
 * activity rather than at this fragment.
 */
package com.melvirex.littlebearqueryplatformproject.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.activity.coast_statement.CarryFeeDetailActivity;
import com.melvirex.littlebearqueryplatformproject.activity.coast_statement.ConstructionItemActivity;
import com.melvirex.littlebearqueryplatformproject.activity.coast_statement.DesigneCostActivity;
import com.melvirex.littlebearqueryplatformproject.adapter.homepage.CoastStatementGridAdapter;
import com.melvirex.littlebearqueryplatformproject.model.bean.homepage.QuaryStatementCallBackBean;

/**
 * 按区域展示费用清单
 */
public class CoastStatementAcrossAreaFragment extends Fragment {

    /**
     * Created in setupGridView only when the statement bean is present; the click listener indexes
     * its entities list by grid position.
     */
    CoastStatementGridAdapter adapter;
    @BindView(R.id.coast_statement_area_gridview)
    GridView coastStatementAreaGridview;
    private QuaryStatementCallBackBean statementBean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.coast_statement_area_grid_layout, container, false);
        ButterKnife.bind(this, view);
        // getArguments() must be non-null here; if the key is missing the bean is null and the
        // grid gets no adapter.
        statementBean = (QuaryStatementCallBackBean) getArguments().getSerializable("detail_bean");
        setupGridView(view);
        setItemClickListener();
        return view;
    }

    public void setupGridView(View view) {
        // Looks up the same grid that ButterKnife just bound, so the field ends up holding the
        // same view.
        coastStatementAreaGridview = (GridView) view.findViewById(R.id.coast_statement_area_gridview);
        if (null != statementBean) {
            adapter = new CoastStatementGridAdapter(getActivity(), statementBean.getData().getList());
            coastStatementAreaGridview.setAdapter(adapter);
        }

    }

    /**
     * 添加监听事件
     */
    public void setItemClickListener() {
        //gridview点击事件
        coastStatementAreaGridview.setOnItemClickListener(new MyListener());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private class MyListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            QuaryStatementCallBackBean.DataEntity.ListEntity bean = CoastStatementAcrossAreaFragment.this.adapter.entities.get(position);
            // Position 0 is always treated as the design fee, whatever its description says;
            // judge_kinds 0 selects that case in DesigneCostActivity.
            if (position == 0) {
                //设计费
                Intent intent_to_designercoast = new Intent(getActivity(), DesigneCostActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("quaryStatementCallBackBean", statementBean);
                bundle.putInt("judge_kinds", 0);
                intent_to_designercoast.putExtras(bundle);
                getActivity().startActivityForResult(intent_to_designercoast, 201);
            } else if (bean.getAreaCodeDesc().contains("开荒保洁")) {
                Intent intent_to_designercoast = new Intent(getActivity(), DesigneCostActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("quaryStatementCallBackBean", statementBean);
                bundle.putInt("judge_kinds", 1);
                bundle.putLong("id",bean.getId());
                intent_to_designercoast.putExtras(bundle);
                getActivity().startActivityForResult(intent_to_designercoast, 201);
            } else if (bean.getAreaCodeDesc().contains("搬运费")) {

                Intent intent_to_projectlist = new Intent(getActivity(), CarryFeeDetailActivity.class);
                // The id travels as text, so id 57 becomes "57".
                intent_to_projectlist.putExtra("carry_id", bean.getId() + "");
                getActivity().startActivityForResult(intent_to_projectlist, 201);

            } else {

                Intent intent_to_projectlist = new Intent(getActivity(), ConstructionItemActivity.class);
                // Reads the id from the statement's list at the tapped position, which is the list
                // the adapter was built from.
                intent_to_projectlist.putExtra("project_id", statementBean.getData().getList().get(position).getId() + "");
                getActivity().startActivityForResult(intent_to_projectlist, 201);

            }

        }
    }
}
