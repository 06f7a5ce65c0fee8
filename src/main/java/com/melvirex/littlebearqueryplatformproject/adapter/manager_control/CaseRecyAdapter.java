/*
 * Shows case cover pictures in a RecyclerView. Each cell loads its cover through Glide from the
 * image server base plus the cover path, and a tap opens WebViewActivity on that case's detail
 * page.
 */
package com.melvirex.littlebearqueryplatformproject.adapter.manager_control;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.activity.manager_control.WebViewActivity;
import com.melvirex.littlebearqueryplatformproject.model.bean.manager_control.tab_case.HouseCaseBean;
import com.melvirex.littlebearqueryplatformproject.model.client.RequestFactory;
import com.melvirex.littlebearqueryplatformproject.model.utils.BearUtils;

import java.util.ArrayList;

public class CaseRecyAdapter extends RecyclerView.Adapter<CaseRecyAdapter.ViewHolder> {
    Context context;
    private ArrayList<HouseCaseBean.ResponseBean.DocsBean> docsBeanList;

    public CaseRecyAdapter(Context context, ArrayList<HouseCaseBean.ResponseBean.DocsBean> docsBeanList) {
        this.context = context;
        this.docsBeanList = docsBeanList;
    }

    /**
     * Swaps the list without notifying, so the caller must refresh the adapter for the change to
     * show.
     */
    public void setData(ArrayList<HouseCaseBean.ResponseBean.DocsBean> docsBeanList) {
        this.docsBeanList = docsBeanList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching gives the row the parent's layout params
        // and leaves attachment to the RecyclerView.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_case_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final HouseCaseBean.ResponseBean.DocsBean docsBean = docsBeanList.get(position);
        Glide.with(context).load(BearUtils.toAbsoluteUrl(RequestFactory.getRequestFactory().socketServerImg + docsBean.getCoverPicUrl())).into(holder.imageView);
        // The listener is replaced on every bind and captures this position's docsBean, so a
        // recycled cell opens the case it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WebViewActivity.class);
                // For id 42 and cover path c.jpg, the extra is the H5 base followed by
                // home/gk/case/detail/42?switch2pic=c.jpg.
                intent.putExtra("webUrl", RequestFactory.getRequestFactory().socketServerH5 + "home/gk/case/detail/" + docsBean.getId() + "?switch2pic=" + docsBean.getCoverPicUrl());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return docsBeanList != null ? docsBeanList.size() : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public ViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.image_view);

        }
    }
}
