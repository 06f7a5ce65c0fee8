/*
 * Screen for adding construction project items to areas. It posts stored query settings to the
 * server and shows one checkbox row for each project item of the chosen category. A checked row
 * lets the user pick areas from a tag cloud. The category picker, keyword search, row listeners
 * and submit step all read and change the same state: categories, selectedItems and the area flags
 * held inside each ProjectItemVO. Submitting groups the picked areas by area id and posts them; on
 * success a prompt either returns result 201 or clears every choice and reloads.
 */
package com.melvirex.littlebearqueryplatformproject.activity.coast_statement;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.activity.homepage.MainActivity;
import com.melvirex.littlebearqueryplatformproject.activity.personal_center.PersonalCenterActivity;
import com.melvirex.littlebearqueryplatformproject.adapter.homepage.AddProjectTagCloudAdapter;
import com.melvirex.littlebearqueryplatformproject.base.BaseActivity;
import com.melvirex.littlebearqueryplatformproject.base.BaseApplication;
import com.melvirex.littlebearqueryplatformproject.base.MyResultCallback;
import com.melvirex.littlebearqueryplatformproject.controler.OkHttpClientManager;
import com.melvirex.littlebearqueryplatformproject.model.bean.ResponseBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.goods.AddProjectAreaBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.goods.AddProjectProjectItemBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.homepage.product.AllProjectCallBackBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.model.DemandArea;
import com.melvirex.littlebearqueryplatformproject.model.bean.vo.BudgetSearchVO;
import com.melvirex.littlebearqueryplatformproject.model.bean.vo.DemandAreaSearchVO;
import com.melvirex.littlebearqueryplatformproject.model.bean.vo.ProjectCategoryVO;
import com.melvirex.littlebearqueryplatformproject.model.bean.vo.ProjectItemVO;
import com.melvirex.littlebearqueryplatformproject.model.client.RequestFactory;
import com.melvirex.littlebearqueryplatformproject.model.db.Settings;
import com.melvirex.littlebearqueryplatformproject.model.utils.StrUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.ToastUtils;
import com.melvirex.littlebearqueryplatformproject.view.dialog.DeleteDialog;
import com.melvirex.littlebearqueryplatformproject.view.dialog.PromptDialog;
import com.melvirex.littlebearqueryplatformproject.view.dialog.SelectProjectDialog;
import com.melvirex.littlebearqueryplatformproject.view.tagcloud.TagCloudLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Request;

/**
 * 添加项目_页面
 */
public class AddProjectActivity extends BaseActivity {

    /**
     * 确认添加dialog
     */
    public static DeleteDialog confirmDialog;
    /**
     * Kept static and set to null in onDestroy; each successful submit replaces it with a new
     * dialog.
     */
    public static PromptDialog promptDialog;
    @BindView(R.id.title_back_img_layout)
    LinearLayout titleBackImgLayout;
    @BindView(R.id.title_layout_tv)
    TextView titleLayoutTv;

    @BindView(R.id.title_right_img_one)
    ImageView titleRightImgOne;
    @BindView(R.id.title_right_img_two)
    ImageView titleRightImgTwo;


    /**
     * 筛选
     */
    @BindView(R.id.screen_text_tv)
    TextView screenTextTv;
    /**
     * Category bottom sheet; it is rebuilt on every tap of the category button and dismissed by
     * MyListViewItemClickListener.
     */
    SelectProjectDialog projectDialog;
    @BindView(R.id.product_list_price_ll)
    LinearLayout productListPriceLl;

    /**
     * 搜索
     */
    private float searchLayoutTop;
    @BindView(R.id.product_list_search_layout)
    LinearLayout productListSearchLayout;

    /**
     * item项目条目
     */
    @BindView(R.id.project_list_lv)
    LinearLayout projectListLv;

    /**
     * 添加项目数量
     */
    @BindView(R.id.add_project_number_tv)
    TextView addProjectNumberTv;

    /**
     * 确认添加
     */
    @BindView(R.id.add_project_confirm_add_layout)
    FrameLayout addProjectConfirmAddLayout;


    /**
     * Filled only from a successful getAreaBudgetsData response; positions reported by the
     * category dialog are used directly as indexes into it.
     */
    private final List<ProjectCategoryVO> categories = new ArrayList<>();//返回的类型
    /**
     * Checked project items in the order they were checked; the count label, the confirm check and
     * submitProjects all read it.
     */
    private final List<ProjectItemVO> selectedItems = new ArrayList<>();
    /**
     * Items of the current category that match the last non-empty search keyword.
     */
    private final List<ProjectItemVO> filteredItems = new ArrayList<>();

    /**
     * Kept so that switching category can fill area lists from the same response without a new
     * request.
     */
    private AllProjectCallBackBean lastResponse = null;

    /**
     * Last row view built; createItemView reuses it only once it has been detached from
     * projectListLv.
     */
    View cachedItemView;

    /**
     * Holder of the most recently built row, overwritten on each createItemView call.
     */
    ViewHolder holder = null;

    /**
     * 当前选中的项目分类索引
     */
    private int selectedCategoryIndex = 0;
    /**
     * Area ids as strings, used by submitProjects to tell whether an area already has a request
     * entry; cleared at the start of each submit.
     */
    private final Set<String> selectedAreaIds = new HashSet<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_project);
        // Binding must come before initTitle and initListeners because both use the bound views.
        ButterKnife.bind(this);

        initTitle();
        initListeners();
        loadAreaBudgets();
    }

    public void initTitle() {
        titleLayoutTv.setText("添加项目");
    }

    @Override
    protected void onDestroy() {
        // The dialogs are static, so clearing them here stops the class from holding this
        // activity's dialogs after it is destroyed.
        confirmDialog = null;
        promptDialog = null;
        super.onDestroy();
    }

    /**
     * 获取区域预算信息
     */
    private void loadAreaBudgets() {
        // All four values are read from stored settings under fixed keys; the answer carries
        // categories, areas and the areas' existing budgets.
        Map<String, Object> list = new HashMap<>();
        list.put("demandServiceId", Settings.getString("QUARY_DEMANDSERVICEID"));
        list.put("hasLift", Settings.getString("QUARY_HASLIFT"));
        list.put("originAcreage", Settings.getString("QUARY_ACREAGE"));
        list.put("originFloor", Settings.getString("QUARY_FLOOR"));
        String paramsJson = JSON.toJSONString(list);
        // The list is drawn only when the callback runs, so the screen stays empty until the
        // request finishes.
        OkHttpClientManager.postJson(
                RequestFactory.getRequestFactory().socketServerWww + "home/price/getAreaBudgetsData",
                paramsJson,
                new MyResultCallback<AllProjectCallBackBean>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // 错误处理逻辑
                        // 弹出toast提示
                        ToastUtils.showShortToast(AddProjectActivity.this, "服务器繁忙或网络超时，请重试");
                    }

                    @Override
                    public void onResponse(AllProjectCallBackBean response) {

                        // Code 0 means success; any other code only shows the server message and
                        // leaves the current rows in place.
                        if (response.getStatus().getCode() == 0) {
                            // Categories are replaced wholesale, so area lists built from an
                            // earlier response are discarded with them.
                            categories.clear();
                            categories.addAll(response.getData().getCategoryVOs());
                            lastResponse = response;
                            showCategory(response);
                        } else {
                            ToastUtils.showShortToast(AddProjectActivity.this, response.getStatus().getMsg());
                        }
                    }
                }
        );
    }

    /**
     * Gives each project item of the selected category its own copy of the area list the first
     * time that category is shown, then redraws the rows. The first item's area list decides for
     * the whole category: if it is already set, the existing copies are kept, so area picks
     * survive a category switch. Expects categories to be non-empty and the selected category to
     * hold at least one item.
     */
    private void showCategory(AllProjectCallBackBean bean) {
        if (categories.get(selectedCategoryIndex).getProjectItems().get(0).getDemandAreaList() == null) {
            for (int i = 0; i < categories.get(selectedCategoryIndex).getProjectItems().size(); i++) {
                ProjectItemVO projectItemVO = categories.get(selectedCategoryIndex).getProjectItems().get(i);
                // The shared server list set here is replaced by this item's own copies at the end
                // of the iteration.
                categories.get(selectedCategoryIndex).getProjectItems().get(i).setDemandAreaList(bean.getData().getDemandAreaList());
                List<DemandArea> areaVOS = new ArrayList<>();
                for (int q = 0; q < bean.getData().getDemandAreaList().size(); q++) {
                    DemandArea demandArea = bean.getData().getDemandAreaList().get(q);
                    // A fresh DemandArea per item means a flag set under one item does not appear
                    // under another; projectId gets the item's index in the category, not its id.
                    DemandArea demandArea1 = new DemandArea();
                    demandArea1.setProjectId(i);
                    demandArea1.setAreaName(demandArea.getAreaName());
                    demandArea1.setAreaCode(demandArea.getAreaCode());
                    demandArea1.setId(demandArea.getId());
                    // An area is marked alreadySelected for this item when the search entry with
                    // the same area id has a budget naming this item's id. Example: area 5 with a
                    // budget for project item 12 is marked on item 12 only, and item 15 shows area
                    // 5 unmarked.
                    for (int w = 0; w < bean.getData().getDemandAreaSearchVOs().size(); w++) {
                        DemandAreaSearchVO demandAreaSearchVO = bean.getData().getDemandAreaSearchVOs().get(w);
                        long demandAreaId = demandArea.getId();
                        long searchVoId = demandAreaSearchVO.getId();
                        if (demandAreaId == searchVoId) {
                            for (int f = 0; f < demandAreaSearchVO.getBudgetSearchVOs().size(); f++) {
                                BudgetSearchVO budgetSearchVO = demandAreaSearchVO.getBudgetSearchVOs().get(f);
                                long projectItemVoId = projectItemVO.getId();
                                long budgetSearchVoId = budgetSearchVO.getProjectItemId();
                                if (projectItemVoId == budgetSearchVoId) {
                                    demandArea1.setAlreadySelected(true);
                                }
                            }
                        }
                    }
                    areaVOS.add(demandArea1);
                }
                categories.get(selectedCategoryIndex).getProjectItems().get(i).setDemandAreaList(areaVOS);
            }
        }
        screenTextTv.setText(categories.get(selectedCategoryIndex).getCategoryname());
        // Removing the rows also detaches cachedItemView, so the first createItemView call of the
        // redraw can reuse it.
        projectListLv.removeAllViews();
        addItemViews(categories.get(selectedCategoryIndex).getProjectItems());
    }

    private void addItemViews(List<ProjectItemVO> dataList) {
        for (int i = 0; i < dataList.size(); i++) {
            projectListLv.addView(createItemView(dataList.get(i), i));
        }
    }

    /**
     * Builds or reuses one row for an item. It sets the checkbox text, installs the check and tag
     * listeners, and sets the check state from the item's choosen flag, so rows rebuilt after a
     * category switch or a search show earlier choices. goods_position is not read here.
     */
    private View createItemView(final ProjectItemVO itemVO, final int goods_position) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        LayoutInflater inflater = LayoutInflater.from(AddProjectActivity.this);
        // 已添加到列表中的条目不能再次添加，需重新生成
        if (cachedItemView == null || cachedItemView.getParent() != null) {
            // During addItemViews every view handed out is added to projectListLv at once.
            // Example: with three items after removeAllViews, the first call reuses the detached
            // view and the other two inflate new ones.
            cachedItemView = inflater.inflate(R.layout.add_project_item_layout, null);
            cachedItemView.setLayoutParams(lp);
            holder = new ViewHolder(cachedItemView);
            holder.confirmAddGoodsProjectCb = (CheckBox) cachedItemView.findViewById(R.id.confirm_add_goods_project_cb);
            holder.tagcloutlayout = (TagCloudLayout) cachedItemView.findViewById(R.id.tagcloutlayout);
            cachedItemView.setTag(holder);
        } else {
            holder = (ViewHolder) cachedItemView.getTag();
        }

        // Both paths look the fields up again from the current view, so the holder always points
        // at this row's children.
        holder.confirmAddGoodsProjectCb = (CheckBox) cachedItemView.findViewById(R.id.confirm_add_goods_project_cb);
        holder.tagcloutlayout = (TagCloudLayout) cachedItemView.findViewById(R.id.tagcloutlayout);


        holder.confirmAddGoodsProjectCb.setText(itemVO.getProjectName());

        final ViewHolder finalHolder = holder;
        // Installing this listener replaces the one left by the previous item on a reused view, so
        // later check changes update the new itemVO.
        holder.confirmAddGoodsProjectCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    finalHolder.tagcloutlayout.setVisibility(View.VISIBLE);
                    itemVO.setChoosenFlag(true);
                    // contains keeps one entry per item even when rows are rebuilt and the box is
                    // checked again.
                    if (!selectedItems.contains(itemVO)) {
                        selectedItems.add(itemVO);
                    }
                } else {
                    finalHolder.tagcloutlayout.setVisibility(View.GONE);
                    itemVO.setChoosenFlag(false);
                    selectedItems.remove(itemVO);
                }
                // The label counts checked items across all categories, since switching category
                // does not clear selectedItems.
                addProjectNumberTv.setText("" + selectedItems.size());
            }
        });

        // The adapter shows this item's own area copies, so flags toggled through it sit on the
        // DemandArea objects that submitProjects reads.
        final AddProjectTagCloudAdapter finalItemAdapter = new AddProjectTagCloudAdapter(this, itemVO.getDemandAreaList());
        finalItemAdapter.setTagCloudLayout(holder.tagcloutlayout);
        holder.tagcloutlayout.setAdapter(finalItemAdapter);

        holder.tagcloutlayout.setItemClickListener(new TagCloudLayout.TagItemClickListener() {
            @Override
            public void onItemClick(int position) {
                DemandArea item = (DemandArea) finalItemAdapter.getItem(position);
                // An area that already has this project asks for confirmation before it is
                // selected; deselecting it, or toggling an unmarked area, happens at once.
                if (item.isAlreadySelected() && !item.isSelectedFlag()) {
                    // showConfirmDialog replaces the static dialog with one whose listener holds
                    // this adapter and this area.
                    showConfirmDialog(finalItemAdapter, item, "此区域已经有“" + itemVO.getShowName() + "”施工项目,是否再添加一个？");
                    if (confirmDialog != null) {
                        confirmDialog.show();
                    }
                } else {
                    if (item.isSelectedFlag()) {
                        item.setIsSelectedFlag(false);
                    } else {
                        item.setIsSelectedFlag(true);
                    }
                    finalItemAdapter.refreshItem(item);
                }

            }
        });
        // The listener is already attached, so setChecked fires it; an item already in
        // selectedItems is not added again. Setting an unchecked box to false fires nothing.
        if (itemVO.isChoosenFlag()) {
            holder.confirmAddGoodsProjectCb.setChecked(true);
            holder.tagcloutlayout.setVisibility(View.VISIBLE);
        } else {
            holder.confirmAddGoodsProjectCb.setChecked(false);
            holder.tagcloutlayout.setVisibility(View.GONE);
        }

        return cachedItemView;
    }

    /**
     * Holder for one row's checkbox and tag cloud; its fields are filled by the binding class
     * above.
     */
    class ViewHolder {

        @BindView(R.id.confirm_add_goods_project_cb)
        CheckBox confirmAddGoodsProjectCb;
        @BindView(R.id.tagcloutlayout)
        TagCloudLayout tagcloutlayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Only builds and centres the dialog; the caller shows it.
     */
    private void showConfirmDialog(AddProjectTagCloudAdapter adapter, DemandArea item, String dialog_title) {
        confirmDialog = new DeleteDialog(this, new MyDialogListener(adapter, item), dialog_title);
        confirmDialog.getWindow().setGravity(Gravity.CENTER);
    }

    public void initListeners() {
        // Each view gets its own MyListener, which dispatches on the clicked view's id.
        titleBackImgLayout.setOnClickListener(new MyListener());

        titleRightImgOne.setOnClickListener(new MyListener());
        titleRightImgTwo.setOnClickListener(new MyListener());

        productListPriceLl.setOnClickListener(new MyListener());
        productListSearchLayout.setOnClickListener(new MyListener());
        addProjectConfirmAddLayout.setOnClickListener(new MyListener());
    }

    /**
     * Groups the picked areas of every checked item by area id, so each area appears once with the
     * list of project item ids to add to it. Example: items 12 and 15 both picking area 5, and
     * item 12 also picking area 7, give [{id 5, items 12 and 15}, {id 7, item 12}]. Area flags on
     * unchecked items are not sent.
     */
    private void submitProjects() {
        List<AddProjectAreaBean> demandAreaIds = new ArrayList<>();
        selectedAreaIds.clear();

        for (int q = 0; q < selectedItems.size(); q++) {
            for (int w = 0; w < selectedItems.get(q).getDemandAreaList().size(); w++) {
                if (selectedItems.get(q).getDemandAreaList().get(w).isSelectedFlag()) {
                    AddProjectAreaBean addProjectAreaBean = new AddProjectAreaBean();
                    // A new area id starts its own entry; a repeated one is appended to the
                    // existing entry with the same id.
                    if (!selectedAreaIds.contains("" + selectedItems.get(q).getDemandAreaList().get(w).getId())) {
                        selectedAreaIds.add("" + selectedItems.get(q).getDemandAreaList().get(w).getId());
                        addProjectAreaBean.setId(selectedItems.get(q).getDemandAreaList().get(w).getId());
                        List<AddProjectProjectItemBean> budgetSearchVOs = new ArrayList<>();
                        AddProjectProjectItemBean addProjectProjectItemBean = new AddProjectProjectItemBean();
                        addProjectProjectItemBean.setProjectItemId(selectedItems.get(q).getId());
                        budgetSearchVOs.add(addProjectProjectItemBean);
                        addProjectAreaBean.setBudgetSearchVOs(budgetSearchVOs);
                        demandAreaIds.add(addProjectAreaBean);
                    } else {
                        for (int e = 0; e < demandAreaIds.size(); e++) {
                            AddProjectAreaBean demandAreaSearchVO1 = demandAreaIds.get(e);
                            if (selectedItems.get(q).getDemandAreaList().get(w).getId().longValue() == demandAreaSearchVO1.getId()) {
                                List<AddProjectProjectItemBean> budgetSearchVOs = demandAreaSearchVO1.getBudgetSearchVOs();
                                AddProjectProjectItemBean addProjectProjectItemBean = new AddProjectProjectItemBean();
                                addProjectProjectItemBean.setProjectItemId(selectedItems.get(q).getId());
                                budgetSearchVOs.add(addProjectProjectItemBean);
                                demandAreaSearchVO1.setBudgetSearchVOs(budgetSearchVOs);
                                demandAreaIds.set(e, demandAreaSearchVO1);
                            }
                        }
                    }
                }
            }
        }

        Map<String, Object> list = new HashMap<>();
        list.put("demandServiceId", Settings.getString("QUARY_DEMANDSERVICEID"));
        list.put("hasLift", Settings.getString("QUARY_HASLIFT"));
        list.put("originAcreage", Settings.getString("QUARY_ACREAGE"));
        list.put("originFloor", Settings.getString("QUARY_FLOOR"));
        list.put("demandAreaIds", demandAreaIds);
        // A blank oid is sent as an empty string.
        if (StrUtils.isEmpty(BaseApplication.oid)) {
            list.put("oid", "");
        } else {
            list.put("oid", BaseApplication.oid);
        }
        String paramsJson = JSON.toJSONString(list);
        OkHttpClientManager.postJson(
                RequestFactory.getRequestFactory().socketServerWww + "home/price/addProjectByIds",
                paramsJson,
                new MyResultCallback<ResponseBean>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // 错误处理逻辑
                        // 弹出toast提示
                        ToastUtils.showShortToast(AddProjectActivity.this, "服务器繁忙或网络超时，请重试");
                    }

                    @Override
                    public void onResponse(ResponseBean response) {
                        // On success the prompt offers to go fill in quantities or keep adding;
                        // the selections stay until one of them is chosen.
                        if (response.getStatus().getCode() == 0) {
                            showPromptDialog("添加成功，快去完善项目施工量吧", "去完善", "继续添加");
                            if (promptDialog != null) {
                                promptDialog.show();
                            }
                        } else {
                            ToastUtils.showShortToast(AddProjectActivity.this, response.getStatus().getMsg());
                        }
                    }
                }
        );

    }

    private void showPromptDialog(String dialog_title, String confirm_text, String cancle_text) {
        promptDialog = new PromptDialog(this, new MyPromptDialogListener(), dialog_title, confirm_text, cancle_text);
        promptDialog.getWindow().setGravity(Gravity.CENTER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only result code 100 is handled, and requestCode is not checked.
        switch (resultCode) {
            case 100://项目名称搜索后的反馈
                // Slides the search bar back down by the same searchLayoutTop it was moved up by
                // before the search screen opened.
                TranslateAnimation animation2 = new TranslateAnimation(
                        0f, 0f, -searchLayoutTop, 0f);
                animation2.setDuration(500);
                animation2.setFillAfter(true);
                productListSearchLayout.startAnimation(animation2);
                // An empty keyword, or a category index past the list, leaves the current rows in
                // place once the bar returns.
                if (!StrUtils.isEmpty(data.getStringExtra("keyword")) && selectedCategoryIndex < categories.size()) {
                    String searchContent = data.getStringExtra("keyword");
                    filteredItems.clear();
                    for (int q = 0; q < categories.get(selectedCategoryIndex).getProjectItems().size(); q++) {
                        ProjectItemVO projectItemVO = categories.get(selectedCategoryIndex).getProjectItems().get(q);
                        // Matching is a case-sensitive substring test on the show name within the
                        // current category. Example: keyword "wall" keeps "wall paint" but not
                        // "Wall tiles".
                        if (projectItemVO.getShowName().contains(searchContent)) {
                            filteredItems.add(projectItemVO);
                        }
                    }
                    projectListLv.removeAllViews();
                    // Filtered rows reuse the same ProjectItemVO objects, so checks and area picks
                    // made here carry over when the full category is shown again.
                    addItemViews(filteredItems);
                }

                break;

            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 项目类别_底部弹框点击监听
     */
    private class MyListViewItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // position is used directly as an index into categories.
            projectDialog.dismiss();

            // 更新当前选择
            selectedCategoryIndex = position;
            screenTextTv.setText(categories.get(selectedCategoryIndex).getCategoryname());
            // lastResponse supplies area data for a category shown for the first time; a category
            // already filled keeps its copies.
            showCategory(lastResponse);
        }
    }

    private class MyListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.title_back_img_layout://返回键
                    onBackPressed();
                    break;

                case R.id.product_list_search_layout://项目搜索
                    // The top is stored so that onActivityResult can reverse the same distance.
                    searchLayoutTop = productListSearchLayout.getTop();
                    productListSearchLayout.getHeight();
                    TranslateAnimation animation3 = new TranslateAnimation(
                            0f, 0f, 0f, -searchLayoutTop);
                    animation3.setDuration(500);
                    animation3.setFillAfter(true);
                    // The search screen opens, under request code 100, only after the upward slide
                    // has finished.
                    animation3.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            Intent intent = new Intent();
                            intent.setClass(getApplicationContext(), SearchAcitvity.class);
                            startActivityForResult(intent, 100);
                            overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
                        }
                    });
                    productListSearchLayout.startAnimation(animation3);
                    break;

                case R.id.product_list_price_ll://项目类别
                    //获取自定义dialog布局
                    projectDialog = new SelectProjectDialog(AddProjectActivity.this, new MyListViewItemClickListener(), categories);
                    Window window = projectDialog.getWindow();
                    //设置窗口位于屏幕底部
                    window.setGravity(Gravity.BOTTOM);
                    //设置窗口出现和隐藏的style
                    window.setWindowAnimations(R.style.AnimBottom);

                    projectDialog.show();
                    break;

                case R.id.add_project_confirm_add_layout://确认添加
                    if (selectedItems.size() == 0) {
                        ToastUtils.showShortToast(AddProjectActivity.this, "请选择项目");
                        return;
                    }

                    // Checking an item does not pick an area, so submitting needs at least one
                    // checked item with at least one picked area. The labeled break stops at the
                    // first picked area, so the flag ends true only if one was found.
                    boolean isCanAddProject = false;
                    here:
                    for (int i = 0; i < selectedItems.size(); i++) {
                        for (int q = 0; q < selectedItems.get(i).getDemandAreaList().size(); q++) {
                            if (selectedItems.get(i).getDemandAreaList().get(q).isSelectedFlag()) {
                                isCanAddProject = true;
                                break here;
                            } else {
                                isCanAddProject = false;
                            }
                        }
                    }
                    if (!isCanAddProject) {
                        ToastUtils.showShortToast(AddProjectActivity.this, "请选择区域");
                        return;
                    }

                    submitProjects();
                    break;

                case R.id.title_right_img_one://首页
                    startActivity(new Intent(AddProjectActivity.this, MainActivity.class));

                    break;

                case R.id.title_right_img_two://个人中心
                    startActivity(new Intent(AddProjectActivity.this, PersonalCenterActivity.class));
                    break;
                default:
                    break;


            }
        }
    }

    /**
     * 中间显示的dialog
     * 这个dialog专门用来用作于确认和取消功能
     */
    private class MyDialogListener implements View.OnClickListener {
        /**
         * Adapter and area of the tag that opened the dialog; confirming toggles that area and
         * redraws it.
         */
        AddProjectTagCloudAdapter adapter;
        DemandArea area;

        public MyDialogListener(AddProjectTagCloudAdapter adapter, DemandArea area) {
            super();
            this.adapter = adapter;
            this.area = area;
        }

        //在dialog子控件的控制中,会用到switch语句来得到自定义view的id
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.delete_layout_confirm_btn:
                    if (confirmDialog != null) {
                        // The dialog opens only for an unselected area, so confirming selects it.
                        if (area.isSelectedFlag()) {
                            area.setIsSelectedFlag(false);
                        } else {
                            area.setIsSelectedFlag(true);
                        }
                        adapter.refreshItem(area);
                        confirmDialog.dismiss();
                    }
                    break;
                case R.id.delete_layout_cancle_btn:
                    if (confirmDialog != null) {
                        confirmDialog.dismiss();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private class MyPromptDialogListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.delete_layout_confirm_btn://完善项目施工量
                    if (promptDialog != null) {
                        promptDialog.dismiss();
                        // Result code 201 goes back to the caller along with the intent that
                        // started this screen.
                        setResult(201, getIntent());
                        finish();

                    }
                    break;
                case R.id.delete_layout_cancle_btn://继续添加
                    if (promptDialog != null) {
                        promptDialog.dismiss();
                        // Clearing categories and selectedItems and then reloading drops every
                        // check and area pick. selectedCategoryIndex is kept, so the reload shows
                        // the same category position.
                        categories.clear();
                        selectedItems.clear();
                        addProjectNumberTv.setText("" + selectedItems.size());
                        loadAreaBudgets();
                    }
                    break;

                default:
                    break;
            }
        }
    }


}
