/*
 * Feeds a ListView with editable certificate rows, each showing the certificate image, an editable
 * name and a delete icon. Images come either from a local file URI or from the server image base
 * in RequestFactory. Typing in a row's name field writes the text back into the certificates list
 * through a single watcher per row view, which uses the position stored in the holder. Tapping
 * delete posts the certificate path to the handler. The caller owns the list and any later changes
 * to it.
 */
package com.melvirex.littlebearqueryplatformproject.adapter.personal_center;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.model.bean.model.ProviderCertificate;
import com.melvirex.littlebearqueryplatformproject.model.client.RequestFactory;
import com.melvirex.littlebearqueryplatformproject.model.utils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

public class MyCerficateImgAdapter extends BaseAdapter {
    private Context context;
    /**
     * Public, and the same list object the caller passed in, so name edits made by the watchers
     * are visible to whoever holds that list.
     */
    public List<ProviderCertificate> certificates = new ArrayList<>();
    private Handler handler;

    public MyCerficateImgAdapter(Context context, List<ProviderCertificate> certList, Handler mHandler) {
        this.context = context;
        this.certificates = certList;
        this.handler = mHandler;
    }

    /**
     * Swaps the list reference only; a redraw needs notifyDataSetChanged from the caller.
     */
    public void setCertificates(List<ProviderCertificate> certList) {
        this.certificates = certList;
    }

    @Override
    public int getCount() {
        return certificates.size();
    }

    @Override
    public Object getItem(int position) {
        return certificates.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        final ProviderCertificate bean = certificates.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.my_cerficate_img_item_layout, null);
            holder = new ViewHolder(convertView);
            holder.cerficateListItemImg = (SimpleDraweeView) convertView.findViewById(R.id.cerficate_list_item_img);
            holder.cerficateListItemEdt = (EditText) convertView.findViewById(R.id.cerficate_list_item_edt);
            holder.cerficateDeleteImg = (ImageView) convertView.findViewById(R.id.cerficate_delete_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (bean.getCertificatePath().contains("file://")) {
            BitmapUtils.displayImage(context,holder.cerficateListItemImg,R.mipmap.img_placeholder,bean.getCertificatePath());
        }else{
            BitmapUtils.displayImage(context,holder.cerficateListItemImg,R.mipmap.img_placeholder, RequestFactory.getRequestFactory().socketServerImg+bean.getCertificatePath());
        }
        // The row's position is set before its name is shown, so the watcher writes to this row.
        holder.position = position;
        // On a reused view this setText fires the watcher that is already attached, and that
        // watcher writes this row's own name back into its entry.
        holder.cerficateListItemEdt.setText(bean.getCertificateName());
        // The listener is replaced on each call, so the captured path is the one for the row now
        // shown.
        holder.cerficateDeleteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message message = new Message();
                // what 0 marks a delete tap. The path goes under the url key, and the message is
                // queued rather than handled at once.
                message.what = 0;
                Bundle bundle = new Bundle();
                bundle.putString("url", bean.getCertificatePath());
                message.setData(bundle);
                handler.sendMessage(message);
            }
        });

        // Copies the typed name back into the list entry of the row the view now shows.
        class MyTextWatcher implements TextWatcher {
            /**
             * Holder of the view this watcher is attached to. Its position field changes as the
             * view is reused, so the watcher always reads the current row.
             */
            private ViewHolder viewHolder;

            public MyTextWatcher(ViewHolder holder) {
                this.viewHolder = holder;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text is ignored, so clearing the field leaves the last non-empty name in
                // the entry.
                if (s != null && !"".equals(s.toString())) {
                    certificates.get(viewHolder.position).setCertificateName(s.toString());
                }
            }
        }

        // One watcher per row view; a reused view keeps the one it has.
        if (!holder.hasWatcher) {
            holder.hasWatcher = true;
            holder.cerficateListItemEdt.addTextChangedListener(new MyTextWatcher(holder));
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.cerficate_list_item_img)
        SimpleDraweeView cerficateListItemImg;
        @BindView(R.id.cerficate_list_item_edt)
        EditText cerficateListItemEdt;
        @BindView(R.id.cerficate_delete_img)
        ImageView cerficateDeleteImg;
        int position;
        /**
         * Set once the row's EditText has its watcher, so recycling never adds a second one.
         */
        boolean hasWatcher;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
