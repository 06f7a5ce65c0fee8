/*
 * Shows a two-column grid of decoration cases from a Solr search endpoint, narrowed by three
 * category tabs, a filter popup and a search box. initData loads the area-type dictionary from the
 * network or from the cache, reads the filter groups and the construction tags from asset JSON,
 * and then loads the first page of cases. The popups and the dictionary loader report back through
 * handler messages, which update the shared query fields selectedType, selectedStyle and
 * searchQuery. Each message then reloads page one with "(caseStatus:0)" followed by those three
 * fragments, in that order. Scrolling appends further pages, and the most recently received page
 * is kept in ACache so the fragment can start without a network.
 */
package com.melvirex.littlebearqueryplatformproject.fragment.manger_control;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.adapter.manager_control.CaseRecyAdapter;
import com.melvirex.littlebearqueryplatformproject.base.BaseApplication;
import com.melvirex.littlebearqueryplatformproject.base.BaseFragment;
import com.melvirex.littlebearqueryplatformproject.base.MyResultCallback;
import com.melvirex.littlebearqueryplatformproject.controler.OkHttpClientManager;
import com.melvirex.littlebearqueryplatformproject.model.bean.manager_control.tab_case.HouseCaseBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.manager_control.tab_case.HouseCaseBean.ResponseBean.DocsBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.manager_control.tab_case.HouseCaseSearchVo;
import com.melvirex.littlebearqueryplatformproject.model.bean.manager_control.tab_case.HouseDictBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.manager_control.tab_case.HouseDictBean.DataBean.DictListBean;
import com.melvirex.littlebearqueryplatformproject.model.client.RequestFactory;
import com.melvirex.littlebearqueryplatformproject.model.db.ACache;
import com.melvirex.littlebearqueryplatformproject.model.utils.BearUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.JSONUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.LogUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.ThreadPoolManager;
import com.melvirex.littlebearqueryplatformproject.model.utils.ToastUtils;
import com.melvirex.littlebearqueryplatformproject.view.EndlessRecyclerOnScrollListener;
import com.melvirex.littlebearqueryplatformproject.view.decoration.CardViewtemDecortion;
import com.melvirex.littlebearqueryplatformproject.view.popupwindow.CasePopup;
import com.melvirex.littlebearqueryplatformproject.view.popupwindow.FilterPopupWindow;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * The fragment is its own click listener for the three tab layouts and the filter layout. The
 * popups it opens are given handler, so their choices come back as messages rather than direct
 * calls.
 */
public class TabMCCaseFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Anchor view for the filter popup's toggle.
     */
    private View mainLine;
    private TextView drawingsTabText, constructionTabText, liveActionTabText;
    private LinearLayout drawingsLayout, constructionLayout, liveActionLayout, filterLayout;
    private ImageView noNetworkImage;
    private RecyclerView recyclerView;
    private GridLayoutManager layoutManager;
    private CaseRecyAdapter caseAdapter;
    private EditText searchEditText;


    /**
     * Created only when message 3 delivers area types, so until then the null checks in onClick
     * make tab clicks do nothing.
     */
    private CasePopup casePopup;
    private FilterPopupWindow filterPopup;
    /**
     * Holds two keys: "dictList_AreaType", written by loadDictList and read by
     * loadAreaTypeFromCache, and "casePicList_search", written by loadCases and read by
     * loadCachedCases.
     */
    private ACache cache;

    //查询框的值
    private ArrayList<HouseCaseSearchVo> searchVoList = new ArrayList<>();

    //施工照片的值列表
    private ArrayList<DictListBean> constructionDictList = new ArrayList<>();
    //设计图的值列表
    private ArrayList<DictListBean> designDictList = new ArrayList<>();
    //实景照片的值列表
    private ArrayList<DictListBean> liveActionDictList = new ArrayList<>();
    //房屋类型或区域列表
    private ArrayList<DictListBean> areaTypeList;
    //筛选弹窗的查询条件
    private String selectedStyle = "";
    //当前标签选中的查询条件
    private String selectedType = "";
    //搜索框的值
    private String searchQuery = "";
    //返回的装修信息列表
    private ArrayList<DocsBean> casePicList = new ArrayList<>();
    private ArrayList<DocsBean> spareCaseList = new ArrayList<>();
    //当前选择中的标签
    private int selectedTab = 0;


    /**
     * Message what 0 sets the tab clause and the highlighted tab, 1 sets the filter clause, 2
     * clears every clause and the highlight, and 3 installs the area types. Whatever the what
     * value, handleMessage ends by reloading the first ten results with the combined query.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    selectedType = (String) msg.obj;
                    selectedTab = msg.arg1;
                    // arg1 picks which tab label turns teal. Any other value, such as 0, leaves
                    // all three gray.
                    switch (msg.arg1) {
                        case 1:
                            //选中设计图
                            drawingsTabText.setTextColor(Color.parseColor("#0EAA9F"));
                            constructionTabText.setTextColor(Color.parseColor("#666666"));
                            liveActionTabText.setTextColor(Color.parseColor("#666666"));
                            break;
                        case 2:
                            //选中施工照片
                            drawingsTabText.setTextColor(Color.parseColor("#666666"));
                            constructionTabText.setTextColor(Color.parseColor("#0EAA9F"));
                            liveActionTabText.setTextColor(Color.parseColor("#666666"));
                            break;
                        case 3:
                            //选中实景照片
                            drawingsTabText.setTextColor(Color.parseColor("#666666"));
                            constructionTabText.setTextColor(Color.parseColor("#666666"));
                            liveActionTabText.setTextColor(Color.parseColor("#0EAA9F"));
                            break;
                        default:
                            drawingsTabText.setTextColor(Color.parseColor("#666666"));
                            constructionTabText.setTextColor(Color.parseColor("#666666"));
                            liveActionTabText.setTextColor(Color.parseColor("#666666"));
                            break;
                    }
                    LogUtils.verbose("TabMCCaseFragment", "当前选中的标签：" + msg.arg1);
                    break;
                case 1:
                    selectedStyle = (String) msg.obj;
                    break;
                case 2:
                    selectedStyle = "";
                    selectedType = "";
                    searchQuery = "";
                    selectedTab = 0;
                    // Setting the text also runs the search watcher from bindListeners, which
                    // issues its own reload with the cleared query.
                    if (searchEditText != null) {
                        searchEditText.setText(searchQuery);
                    }
                    drawingsTabText.setTextColor(Color.parseColor("#666666"));
                    constructionTabText.setTextColor(Color.parseColor("#666666"));
                    liveActionTabText.setTextColor(Color.parseColor("#666666"));
                    break;
                case 3:
                    areaTypeList = (ArrayList<DictListBean>) msg.obj;
                    // A repeated message 3 replaces the popup with a new one bound to the same
                    // handler.
                    casePopup = new CasePopup(activity, handler);
                    // Both fill methods skip the work when their list is already populated, so a
                    // second delivery does not duplicate entries.
                    fillSceneDictList(liveActionDictList, areaTypeList);
                    fillDesignDictList(designDictList, areaTypeList);
                    break;
            }
            // The clauses are plain string concatenation, so each fragment must carry its own
            // leading operator. For example, an empty selectedType and selectedStyle with a search
            // "+AND+(...)" gives "(caseStatus:0)+AND+(...)".
            loadCases(10, 0, "(caseStatus:0)" + selectedType + selectedStyle + searchQuery);
        }
    };

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        mainLine = view.findViewById(R.id.main_line);
        searchEditText = (EditText) view.findViewById(R.id.edt_case_search);
        drawingsLayout = (LinearLayout) view.findViewById(R.id.case_drawings);
        constructionLayout = (LinearLayout) view.findViewById(R.id.case_construction);
        liveActionLayout = (LinearLayout) view.findViewById(R.id.case_live_action);
        drawingsTabText = (TextView) view.findViewById(R.id.case_drawings_tv);
        constructionTabText = (TextView) view.findViewById(R.id.case_construction_tv);
        liveActionTabText = (TextView) view.findViewById(R.id.case_live_action_tv);
        filterLayout = (LinearLayout) view.findViewById(R.id.case_filter);
        recyclerView = (RecyclerView) view.findViewById(R.id.case_recycler);
        noNetworkImage = (ImageView) view.findViewById(R.id.img_none_network);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_case;
    }

    @Override
    public void initData() {
        // Must be assigned before the loaders below, because loadAreaTypeFromCache and
        // loadCachedCases read it.
        cache = ACache.get(activity);
        //加载区域列表
        if (BearUtils.isNetworkAvailable()) {
            //如果有网，则加载新的房屋类型或区域数据
            loadDictList("AreaType");
        } else {
            // Offline, the area types come only from the cache; if nothing was cached, casePopup
            // stays null.
            loadAreaTypeFromCache();
        }
        //加载搜索框的值
        loadHouseCaseSearchVos(searchVoList, "houseCaseFilter.json");
        //加载施工照片的值
        fillConstructionDictList(constructionDictList, "houseCaseType.json");
        // Created before bindListeners, because the endless-scroll listener is built from this
        // layoutManager.
        layoutManager = new GridLayoutManager(activity, 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new CardViewtemDecortion());
        if (BearUtils.isNetworkAvailable()) {
            //如果有网，则加载新的装修信息数据
            loadCases(10, 0, "(caseStatus:0)");
        } else {
            // Offline start shows the last cached page. No request is made, because loadCases does
            // nothing without a network.
            loadCachedCases();
        }

        bindListeners();
    }

    private void loadAreaTypeFromCache() {

        // Reads the cache on a pool thread and hands the list to handler as message 3. That
        // message also triggers a first-page reload, which is skipped when there is no network.
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                //加载房屋类型或区域的缓存
                ArrayList<DictListBean> cachedList = (ArrayList<DictListBean>) cache.getAsObject("dictList_AreaType");
                if (cachedList != null) {
                    Message message = handler.obtainMessage(3);
                    message.obj = cachedList;
                    handler.sendMessage(message);
                } else {
                    LogUtils.debug("TabMCCaseFragment", "没有缓存数据");
                }
            }
        });
    }

    private void loadCachedCases() {
        //从缓存加载装修信息列表数据
        ArrayList<DocsBean> cached = (ArrayList<DocsBean>) cache.getAsObject("casePicList_search");
        // An empty cache gives an empty list, so later responses are still applied.
        casePicList = (cached != null) ? cached : new ArrayList<DocsBean>();
        // A fresh adapter is attached on each call, replacing whatever the grid showed before.
        caseAdapter = new CaseRecyAdapter(activity, casePicList);
        recyclerView.setAdapter(caseAdapter);
    }

    /**
     * 填充实景图列表
     */

    private void fillSceneDictList(ArrayList<DictListBean> scenePicList, ArrayList<HouseDictBean.DataBean.DictListBean> areaTypeList) {
        LogUtils.debug("TabMCCaseFragment", "实景照:" + scenePicList.size());
        // The guard stops refilling once the list has three or more entries. For example, four
        // areas give five entries, with "全部" at index 0 followed by the areas in their original
        // order.
        if (scenePicList.size() < 3) {
            //填充实景图标签
            scenePicList.addAll(areaTypeList);
            DictListBean dictBean = new DictListBean();
            dictBean.setCode("all");
            dictBean.setName("全部");
            scenePicList.add(0, dictBean);
        }
    }


    /**
     * 填充设计图列表
     */

    private void fillDesignDictList(ArrayList<DictListBean> designPicList, ArrayList<HouseDictBean.DataBean.DictListBean> areaTypeList) {
        LogUtils.debug("TabMCCaseFragment", "设计图:" + designPicList.size());
        // For areas [A, B], the result is [全部, 施工设计图, A, B], because both extra entries are
        // inserted at fixed positions after the areas are appended.
        if (designPicList.size() < 3) {
            //填充设计图标签
            designPicList.addAll(areaTypeList);
            DictListBean dictBean = new DictListBean();
            dictBean.setCode("all");
            dictBean.setName("全部");
            designPicList.add(0, dictBean);
            DictListBean dictBean1 = new DictListBean();
            dictBean1.setCode("construction");
            dictBean1.setName("施工设计图");
            designPicList.add(1, dictBean1);
        }
    }


    /**
     * 填充施工图列表
     */
    private void fillConstructionDictList(ArrayList<DictListBean> constructionPicList, String srcJson) {
        LogUtils.debug("TabMCCaseFragment", "施工照:" + constructionPicList.size());
        // The guard stops refilling once the list holds two or more entries. The asset is read
        // only when the guard passes.
        if (constructionPicList.size() < 2) {
            //填充施工照片标签
            String jsonStr = JSONUtils.readAssetFile(BaseApplication.getContext(), srcJson);
            List<DictListBean> dictList = JSON.parseArray(jsonStr, DictListBean.class);
            // Each asset entry is copied into a new bean with only its code, name and sreachCode.
            // "全部" is then inserted at index 0.
            for (DictListBean dictListBean : dictList) {
                DictListBean dictBean = new DictListBean();
                dictBean.setCode(dictListBean.getCode());
                dictBean.setName(dictListBean.getName());
                dictBean.setSreachCode(dictListBean.getSreachCode());
                constructionPicList.add(dictBean);
            }

            DictListBean dictBean = new DictListBean();
            dictBean.setCode("all");
            dictBean.setName("全部");
            constructionPicList.add(0, dictBean);
        }
    }

    /**
     * 装载查询框
     */
    private void loadHouseCaseSearchVos(ArrayList<HouseCaseSearchVo> houseSearchVos, String srcJson) {
        // The asset is parsed on every call, but entries are appended only while the destination
        // holds fewer than two groups.
        String jsonStr = JSONUtils.readAssetFile(BaseApplication.getContext(), srcJson);
        //加载具体查询小项的值
        List<HouseCaseSearchVo> houseCaseSearchVos = JSON.parseArray(jsonStr, HouseCaseSearchVo.class);
        if (houseSearchVos.size() < 2) {
            for (HouseCaseSearchVo houseCaseSearchVo : houseCaseSearchVos) {
                LogUtils.debug("TabMCCaseFragment", "houseCaseSearchVo:" + JSON.toJSONString(houseCaseSearchVo));
                // Each group is deep-copied. The item fields, including the checked flag, are
                // carried over, and the group's nameChecked always starts as false.
                HouseCaseSearchVo houseSearchVo = new HouseCaseSearchVo();
                houseSearchVo.setStyleName(houseCaseSearchVo.getStyleName());
                ArrayList<DictListBean> list = new ArrayList<>();
                ArrayList<DictListBean> dictListBeans = houseCaseSearchVo.getDictList();
                for (DictListBean dictListBean : dictListBeans) {
                    DictListBean dictBean = new DictListBean();
                    dictBean.setCode(dictListBean.getCode());
                    dictBean.setName(dictListBean.getName());
                    dictBean.setDelFlag(dictListBean.getDelFlag());
                    dictBean.setId(dictListBean.getId());
                    dictBean.setParentId(dictListBean.getParentId());
                    dictBean.setTypeCode(dictListBean.getTypeCode());
                    dictBean.setSreachCode(dictListBean.getSreachCode());
                    if (dictListBean.isChecked()) {
                        dictBean.setChecked(true);
                    } else {
                        dictBean.setChecked(false);
                    }
                    list.add(dictBean);
                }
                houseSearchVo.setDictList(list);
                houseSearchVo.setNameChecked(false);
                houseSearchVos.add(houseSearchVo);
            }
        }
    }

    private void bindListeners() {
        drawingsLayout.setOnClickListener(this);
        constructionLayout.setOnClickListener(this);
        liveActionLayout.setOnClickListener(this);
        filterLayout.setOnClickListener(this);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //当输入框的内容改变了，就重新加载数据
                String key = s.toString();
                // Empty text removes the search clause entirely.
                if (key == null || "".equals(key)) {
                    searchQuery = "";
                } else if (key.matches("[0-9]+")) {
                    searchQuery = "+AND+((designerId:" + key + ")+OR+(designerName:*" + key
                      + "*)+OR+(id:*" + key + "*))";
                } else {
                    // Other input is escaped and URL-encoded before it is wrapped in wildcards, so
                    // characters that are part of the query syntax or reserved in URLs cannot
                    // break the request.
                    String term = escapeQueryTerm(key);
                    searchQuery = "+AND+((designerName:*" + term + "*)+OR+(id:*"
                      + term + "*))";
                }
                // Pauses for 500 ms on the thread that delivers the text change, then reloads page
                // one with all active clauses.
                SystemClock.sleep(500);
                loadCases(10, 0, "(caseStatus:0)" + selectedType + selectedStyle + searchQuery);
            }
        });

        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                // Paging is by offset. With 20 cases shown, this requests rows 20 to 29 using the
                // same query as the current list.
                loadCases(10, casePicList.size(), "(caseStatus:0)" + selectedType + selectedStyle + searchQuery);
            }
        });
    }

    /**
     * 转义搜索词中的查询语法字符，并对其做URL编码
     */
    private static String escapeQueryTerm(String key) {
        StringBuilder escaped = new StringBuilder();
        for (char c : key.toCharArray()) {
            // A backslash is put before each Solr syntax character and before the space. For
            // example, "a:b" becomes "a\:b".
            if ("\\+-!():^[]\"{}~*?|&;/ ".indexOf(c) >= 0) {
                escaped.append('\\');
            }
            escaped.append(c);
        }
        try {
            // After encoding, "a b" (escaped to "a\ b") becomes "a%5C+b".
            return URLEncoder.encode(escaped.toString(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch is not expected
            // to run.
            return escaped.toString();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.case_drawings:
                // The popup receives the list for the clicked tab, that tab's number (1 to 3) and
                // the currently selected tab. Its choice returns as message 0.
                if (casePopup != null) {
                    casePopup.show(view, designDictList, 1, selectedTab);
                }
                break;
            case R.id.case_construction:
                if (casePopup != null) {
                    casePopup.show(view, constructionDictList, 2, selectedTab);
                }
                break;
            case R.id.case_live_action:
                if (casePopup != null) {
                    casePopup.show(view, liveActionDictList, 3, selectedTab);
                }
                break;
            case R.id.case_filter:
                // A new popup is created on every click, sharing searchVoList so that checked
                // states persist between openings. The chosen filter returns as message 1 and a
                // reset as message 2.
                filterPopup = new FilterPopupWindow(activity, searchVoList, handler);
                filterPopup.toggle(mainLine);
                break;
        }
    }


    private void loadDictList(String dictCode) {
        //加载房屋类型或区域
        Map<String, Object> map = new HashMap<>();
        map.put("dictCode", dictCode);
        String param = JSON.toJSONString(map);
        LogUtils.info("TabMCCaseFragment", "获取房屋类型或区域param：" + param);
        // Posts the JSON body {"dictCode": dictCode} to the dictionary endpoint.
        OkHttpClientManager.postAsync(RequestFactory.getRequestFactory().socketServerH5 + "home/gk/decoration/dictList", param, new MyResultCallback<HouseDictBean>() {
            @Override
            public void onError(Request request, Exception e) {
                LogUtils.error("TabMCCaseFragment", "获取房屋类型或区域错误:" + (request != null ? JSON.toJSONString(request) : "返回数据为空"));
                e.printStackTrace();
                // A failed request falls back to the cached area types.
                loadAreaTypeFromCache();
            }

            @Override
            public void onResponse(HouseDictBean response) {
                LogUtils.verbose("TabMCCaseFragment", "获取房屋类型或区域成功的数据:" + JSON.toJSONString(response));
                if (response.getStatus() != null) {
                    switch (response.getStatus().getCode()) {
                        // Only status 0 with "AreaType" is used. Status 1 shows the server
                        // message, and any other code is ignored.
                        case 0:
                            if ("AreaType".equals(dictCode)) {
                                Message message = handler.obtainMessage(3);
                                message.obj = response.getData().getDictList();
                                handler.sendMessage(message);
                                // The cache is stored under the same key that
                                // loadAreaTypeFromCache reads.
                                cache.put("dictList_AreaType", response.getData().getDictList());
                            }
                            break;
                        case 1:
                            ToastUtils.show(activity, "获取房屋类型或区域失败:" + response.getStatus().getMsg());
                            break;
                    }
                } else {
                    ToastUtils.show(activity, "获取房屋类型或区域失败");
                }
            }

        });
    }


    /**
     * 加载查询图纸
     */
    private void loadCases(int pageSize, final int start, String selectStr) {
        // Without a network the call returns without doing anything, and the current list is left
        // unchanged.
        if (BearUtils.isNetworkAvailable()) {
            // Solr select with the query in q, a fixed field list, offset start, page size rows,
            // JSON output, and newest-indexed documents first by _version_ descending.
            String getUrl = RequestFactory.getRequestFactory().socketServerSearch + "solr/decorationCase/select?q=" + selectStr + "&indent=true&fl=id,title,coverPicUrl,isFinish,stage,area,spaceType,houseStyle,level,houseType,designPic,scenePic,constructionPic,caseStatus,createTime,updateTime,designerId,designerName&start=" + start + "&rows=" + pageSize + "&wt=json&sort=_version_+desc";
            OkHttpClientManager.getAsync(getUrl, new MyResultCallback<HouseCaseBean>() {

                @Override
                public void onError(Request request, Exception e) {
                    LogUtils.error("TabMCCaseFragment", "获取图纸错误:" + (request != null ? JSON.toJSONString(request) : "返回数据为空"));
                    e.printStackTrace();
                    // A failed first-page request shows the last cached page instead.
                    if (start == 0) {
                        loadCachedCases();
                    }
                }

                @Override
                public void onResponse(HouseCaseBean response) {
                    LogUtils.verbose("TabMCCaseFragment", "获取图纸成功的数据:" + JSON.toJSONString(response));
                    if (response != null) {
                        if (response.getResponse() != null) {
                            // This local variable shadows the field, so the field is always
                            // reached through TabMCCaseFragment.this.
                            ArrayList<DocsBean> casePicList = response.getResponse().getDocs();
                            if (TabMCCaseFragment.this.casePicList != null) {
                                // A first page replaces the list and attaches a new adapter. Later
                                // pages are appended to the existing adapter.
                                if (start == 0) {
                                    TabMCCaseFragment.this.casePicList.clear();
                                    TabMCCaseFragment.this.casePicList = casePicList;
                                    caseAdapter = new CaseRecyAdapter(activity, TabMCCaseFragment.this.casePicList);
                                    recyclerView.setAdapter(caseAdapter);
                                } else {
                                    TabMCCaseFragment.this.casePicList.addAll(casePicList);
                                    caseAdapter.setData(TabMCCaseFragment.this.casePicList);
                                    // The range starts at the old size. For example, 10 shown plus
                                    // 10 new gives a size of 20, so the insert is from 10, count
                                    // 10.
                                    caseAdapter.notifyItemRangeInserted(TabMCCaseFragment.this.casePicList.size() - casePicList.size(), casePicList.size());
                                }
                                // Only the page just received is cached, not the whole list, so an
                                // offline start shows at most that one page.
                                cache.put("casePicList_search", casePicList);
                            }
                        } else {
                            ToastUtils.show(activity, "获取图纸失败");
                        }
                    } else {
                        ToastUtils.show(activity, "获取图纸失败");
                    }
                }
            });
        }
    }

}
