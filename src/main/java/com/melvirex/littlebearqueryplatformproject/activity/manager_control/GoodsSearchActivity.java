/*
 * Screen that shows a list of keyword suggestions while the user types, and opens a product
 * listing page for the suggestion they pick. Each text change trims the input into searchText.
 * Non-empty input shows the list and posts the keyword as JSON to the server, while empty input
 * hides the list. A reply is applied only if its keyword still equals searchText; it then replaces
 * searchResults and becomes the list's adapter data. Tapping a row reads searchResults at that row
 * and starts WebViewActivity with a listing URL that carries the URL-encoded name.
 */
package com.melvirex.littlebearqueryplatformproject.activity.manager_control;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.adapter.manager_control.GoodsSearchAdapter;
import com.melvirex.littlebearqueryplatformproject.base.BaseActivity;
import com.melvirex.littlebearqueryplatformproject.controler.OkHttpClientManager;
import com.melvirex.littlebearqueryplatformproject.model.bean.manager_control.SearchScientificNameBean;
import com.melvirex.littlebearqueryplatformproject.model.client.RequestFactory;
import com.melvirex.littlebearqueryplatformproject.model.utils.BearUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.LogUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * 商品搜索界面
 */
public class GoodsSearchActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.title_back_img)
    ImageView titleBackImg;
    @BindView(R.id.chat_search_tv)
    EditText chatSearchTv;
    @BindView(R.id.lv_goods_search)
    ListView goodsSearchListview;

    /**
     * Holds the last accepted reply, which is the same list handed to the adapter, so row
     * positions index it directly. It stays null until the first reply is applied.
     */
    private List<SearchScientificNameBean> searchResults;
    /**
     * Latest trimmed input, rewritten on every text change. onResponse compares against it to
     * throw away replies for older keywords.
     */
    private String searchText = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_search);
        // Binding must come after setContentView and before initViews, because initViews and
        // initListeners use the bound list and edit text.
        ButterKnife.bind(this);
        initViews();
        initListeners();
    }

    private void initViews() {
        //默认不显示列表
        goodsSearchListview.setVisibility(View.GONE);
        BearUtils.showSoftInput(chatSearchTv, this);
    }

    private void initListeners() {
        goodsSearchListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position maps straight onto searchResults because the adapter was built from
                // that same list object.
                SearchScientificNameBean searchNameBean = searchResults.get(position);
                LogUtils.info("SearchActivity", "被点击：" + searchNameBean.getName());

                Intent intent = new Intent(GoodsSearchActivity.this, WebViewActivity.class);
                // Uri.encode escapes spaces and reserved characters so the name stays one query
                // value; for example, a name "a b" is sent as "a%20b".
                intent.putExtra("webUrl", RequestFactory.getRequestFactory().socketServerH5 + "home/gk/mall/list/0?keyword=" + Uri.encode(searchNameBean.getName()));
                startActivity(intent);
            }
        });
        titleBackImg.setOnClickListener(this);
        //文本监听
        chatSearchTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field itself rather than the Editable argument. trim makes input of
                // only spaces count as empty, which hides the list.
                searchText = chatSearchTv.getText().toString().trim();
                if (!searchText.equals("")) {
                    goodsSearchListview.setVisibility(View.VISIBLE);

                    // Each non-empty change sends its own request with no delay, so typing "abc"
                    // sends "a", "ab" and "abc", and the replies may arrive in any order.
                    loadSearchResults(searchText);
                }else{
                    goodsSearchListview.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back_img:
                onBackPressed();
                break;
        }
    }

    /**
     * 根据关键字获取搜索结果
     * @param s 搜索关键字
     */
    private void loadSearchResults(final String s) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("key", s);

        // fastjson turns the one-entry map into a body such as {"key":"sofa"}.
        String paramsJson = JSON.toJSONString(map);
        LogUtils.info("SearchActivity", "获取搜索关键字paramsJson:" + paramsJson);
        OkHttpClientManager.postJsonAsync(RequestFactory.getRequestFactory().socketServerH5 + "mall/decoration/searchScientificName.php", paramsJson, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // On failure, searchResults and the list are left exactly as they were.
                LogUtils.error("SearchActivity", "获取搜索关键字出错:" + JSON.toJSONString(request));
                e.printStackTrace();
                ToastUtils.showToast(GoodsSearchActivity.this, "服务器繁忙或网络超时，请重试");
            }

            @Override
            public void onResponse(String response) {
                // Drops a stale reply. If "ab" was sent but the field now reads "abc", then s is
                // "ab", which is not equal to searchText, so the reply is ignored and the list
                // never shows results for an older keyword.
                if (!s.equals(searchText)) {
                    return;
                }
                // The reply is parsed as a JSON array of SearchScientificNameBean. A new adapter
                // is set each time instead of refreshing the old one.
                searchResults = JSONArray.parseArray(response, SearchScientificNameBean.class);

                GoodsSearchAdapter goodsSearchAdapter = new GoodsSearchAdapter(getApplicationContext(), searchResults);
                goodsSearchListview.setAdapter(goodsSearchAdapter);
            }
        });
    }
}
