/*
 * Shows each budget item of a list as a row of its first material: picture, name, unit price,
 * editable quantity, unit and the price times quantity. getView reuses recycled rows through a
 * tagged holder and rebinds every listener on each call, so the click handlers close over the
 * row's current item and quantity. Edits are checked while typing and sent to the server when the
 * row is tapped with the keyboard open or the done key is pressed. Deletion goes through a shared
 * confirm dialog and then a server request. Results reach the host activity as Handler messages: 1
 * after a change, 2 for the spec area, 4 for the picture.
 */
package com.melvirex.littlebearqueryplatformproject.adapter.coast_statement;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.activity.coast_statement.BudgetDetailActivity;
import com.melvirex.littlebearqueryplatformproject.base.BaseApplication;
import com.melvirex.littlebearqueryplatformproject.base.MyResultCallback;
import com.melvirex.littlebearqueryplatformproject.controler.OkHttpClientManager;
import com.melvirex.littlebearqueryplatformproject.model.bean.ResponseBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.homepage.DemandDetail.DemandAreaToRemove;
import com.melvirex.littlebearqueryplatformproject.model.bean.homepage.DemandDetail.IdBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.vo.BudgetMaterialVO;
import com.melvirex.littlebearqueryplatformproject.model.bean.vo.BudgetSearchVO;
import com.melvirex.littlebearqueryplatformproject.model.client.RequestFactory;
import com.melvirex.littlebearqueryplatformproject.model.db.Settings;
import com.melvirex.littlebearqueryplatformproject.model.utils.BitmapUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.LogUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.StrUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.ToastUtils;
import com.melvirex.littlebearqueryplatformproject.view.dialog.DeleteDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * 商品列表项的适配器(主材列表样式)
 *
 */

public class ConstructionGoodsItemListAdapter extends BaseAdapter {
	private Context context;
	private List<BudgetSearchVO> searchVOList;
	/**
	 * Static, so one dialog reference is shared by every adapter instance; it is set when a delete
	 * is requested and nulled again on dismiss.
	 */
	public static DeleteDialog deleteDialog;
	/**
	 * Receives every outgoing message: what 1 after a server change, 2 from the spec area and 4
	 * from the picture.
	 */
	private Handler handler;
	private long projectId;
	/**
	 * Only the value 1 is tested; it hides the spec area of every bound row.
	 */
	private int mark;//区分从项目部分进入的（影藏规格）

	public ConstructionGoodsItemListAdapter(Context context, List<BudgetSearchVO> projectlist, Handler mHandler,
			long project_Id, int mark) {
		this.context = context;
		this.searchVOList = projectlist;
		this.handler = mHandler;
		this.projectId = project_Id;
		this.mark = mark;
	}

	@Override
	public int getCount() {
		return searchVOList.size();
	}

	@Override
	public Object getItem(int position) {
		return searchVOList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row index doubles as the id, so ids are not stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		//原来传入的 值
		final float originalQuantity;

		final BudgetSearchVO searchVO = searchVOList.get(position);
		final ViewHolder finalHolder;
		// Captured before convertView is replaced, so later code can tell a freshly inflated row
		// from a recycled one.
		final boolean newView = convertView == null;
		if (convertView == null) {
			// The layout is inflated without a parent, so any layout params set on its root are
			// not applied.
			convertView = LayoutInflater.from(context).inflate(R.layout.construction_goods_list_item_layout, null);
			finalHolder = new ViewHolder(convertView);
			finalHolder.itemLayout = (LinearLayout) convertView.findViewById(R.id.item_layout);
			finalHolder.constructionItemWorkImg = (SimpleDraweeView) convertView.findViewById(R.id
					.construction_item_work_img);
			finalHolder.constructionItemWorknameTv = (TextView) convertView.findViewById(R.id
					.construction_item_workname_tv);
			finalHolder.constructionItemWorkAreageEdt = (EditText) convertView.findViewById(R.id
					.construction_item_work_areage_edt);
			finalHolder.constructionItemAllCoastTv = (TextView) convertView.findViewById(R.id
					.construction_item_all_coast_tv);
			finalHolder.constructionItemUnitNameTv = (TextView) convertView.findViewById(R.id.construction_item_unitname_tv);
			finalHolder.constructionItemDeleteProjectFl = (FrameLayout) convertView.findViewById(R.id
					.construction_item_delete_project_fl);
			finalHolder.constructionItemStandardFl = (FrameLayout) convertView.findViewById(R.id
					.construction_item_standard_fl);
			finalHolder.constructionItemGoodsPriceTv = (TextView) convertView.findViewById(R.id
					.construction_item_goods_price_tv);
			// The holder is stored in the tag so a recycled row skips all the lookups below.
			convertView.setTag(finalHolder);
		} else {
			finalHolder = (ViewHolder) convertView.getTag();
		}

		//点击删除项目的监听器
		finalHolder.constructionItemDeleteProjectFl.setOnClickListener(new MyListener(searchVO.getId(),searchVO
				.getDemandAreaId(),searchVO.getId()));

		//mark为1时隐藏规格
		if (mark==1){
			finalHolder.constructionItemStandardFl.setVisibility(View.GONE);
		}

		// Runs at click time and reads budgetMaterials.get(0), and does nothing when the row has
		// no material by then. The host handler receives what=2 with mark fixed at 0.
		finalHolder.constructionItemStandardFl.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				if (searchVO.getBudgetMaterials().size() == 0) {
					return;
				}
				Message msg = new Message();
				Bundle bundle = new Bundle();
				bundle.putInt("mark", 0);
				// Only the first material is sent, so an item with several materials is always
				// handled through its first one.
				bundle.putLong("cid", searchVO.getBudgetMaterials().get(0).getCategoryId());
				bundle.putLong("demandAreaId",searchVO.getDemandAreaId());
				bundle.putLong("budgetId", searchVO.getId());
				bundle.putLong("materialId", searchVO.getBudgetMaterials().get(0).getMaterialId());
				msg.setData(bundle);
				msg.what = 2;
				handler.sendMessage(msg);
			}
		});

		// With no materials the image, name, prices and unit are cleared and the row's own
		// quantity is shown.
		if (searchVO.getBudgetMaterials().size() != 0){
			// Only the first material of the item drives what the row shows.
			final BudgetMaterialVO materialVO = searchVO.getBudgetMaterials().get(0);
			//设置平台商品图片,大商品图片框的点击事件
			BitmapUtils.loadImage(context, finalHolder.constructionItemWorkImg, R.mipmap.img_default_head,
					materialVO.getPicUrl() == null || materialVO.getPicUrl().equals("") ? "" : materialVO
							.getPicUrl());
			finalHolder.constructionItemWorknameTv.setText(materialVO.getCategoryName());//商品主材的名称
			//商品单价
			finalHolder.constructionItemGoodsPriceTv.setText("￥" + (new DecimalFormat("###,###,###.##")).format(materialVO.getPrice()));
			// Shows the material's quantity, not the item's own; the item quantity is used only
			// when there is no material.
			finalHolder.constructionItemWorkAreageEdt.setText("" + materialVO.getQuantity());
			// Double product, e.g. price 35.5 × quantity 12 = 426.0, shown as "￥426". The format
			// groups thousands and keeps at most two decimals, so 12345.678 shows as "12,345.68".
			double allPrice = materialVO.getPrice().doubleValue() * materialVO.getQuantity().doubleValue();
			finalHolder.constructionItemAllCoastTv.setText("￥" + (new DecimalFormat("###,###,###.##")).format
					(allPrice));//总价
			finalHolder.constructionItemUnitNameTv.setText(materialVO.getUnitName());

			finalHolder.constructionItemWorkImg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// what=4 carries the first material's jd_url under that key; the host decides
					// what to do with it.
					Message message = new Message();
					Bundle bundle = new Bundle();
					bundle.putString("jd_url",searchVO.getBudgetMaterials().get(0).getJd_url());
					message.setData(bundle);
					message.what = 4;
					handler.sendMessage(message);
				}
			});
		} else {
			// A recycled row would otherwise keep the previous item's picture and texts.
			BitmapUtils.loadImage(context, finalHolder.constructionItemWorkImg, R.mipmap.img_default_head, "");
			finalHolder.constructionItemWorknameTv.setText("");
			finalHolder.constructionItemGoodsPriceTv.setText("");
			finalHolder.constructionItemWorkAreageEdt.setText("" + searchVO.getQuantity());
			finalHolder.constructionItemAllCoastTv.setText("");
			finalHolder.constructionItemUnitNameTv.setText("");
			// Cleared because a recycled row would still hold the previous item's picture
			// listener.
			finalHolder.constructionItemWorkImg.setOnClickListener(null);
		}

//監軟件盤的EditText,不允許輸入的第一個字符為小數點；不允許輸入小數點後兩位以後的值；
		if (newView) {
		// Added only when the row is first inflated, since a recycled row already has this watcher
		// and a second one would run the same trimming twice.
		finalHolder.constructionItemWorkAreageEdt.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				String temp = s.toString();
				// A leading dot empties the field. The checks below still run on the old text, but
				// a string starting with "." has posDot 0 and returns early.
				if (temp.startsWith("."))
					finalHolder.constructionItemWorkAreageEdt.setText("");
				int posDot = temp.indexOf(".");
				// posDot is -1 when there is no dot. Whole numbers are cut to four digits: typing
				// "12345" deletes index 4 and leaves "1234".
				if (posDot <= 0) {
					if (temp.length() > 4) {
						s.delete(4, 5);
					}
					return;
				}
				// Keeps at most two decimals. For "12.345", posDot is 2 and three digits follow
				// it, so index 5 is deleted, leaving "12.34".
				if (temp.length() - posDot - 1 > 2) {
					s.delete(posDot + 3, posDot + 4);
				}
			}
		});
		}

		//原来的值
		originalQuantity = searchVO.getBudgetMaterials().size() != 0 ? searchVO.getBudgetMaterials().get(0).getQuantity() : searchVO.getQuantity();
		//监听键盘，判断键盘是否隐藏，当键盘隐藏，数据保存，提交服务器
		finalHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
				//得到当前状态----true表示键盘打开，false表示键盘关闭
				boolean isOpen = imm.isActive();
				if (isOpen) {
					//隐藏键盘
					imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
					// An empty field is not sent. The shown quantity is written back and a toast is
					// shown.
					if (StrUtils.isEmpty(finalHolder.constructionItemWorkAreageEdt.getText().toString().trim())) {
						ToastUtils.showShortToast(context,"物料量不能为空");
						// Falls back to the quantity captured at bind time, not to the server's
						// current value.
						finalHolder.constructionItemWorkAreageEdt.setText("" + originalQuantity);
					} else {
						float inputQuantity = Float.valueOf(finalHolder.constructionItemWorkAreageEdt.getText().toString
								().trim());
						//浮点数比较时使用误差范围
						if ((originalQuantity - inputQuantity > 0.01 || inputQuantity - originalQuantity>0.01)
								&& searchVO.getBudgetMaterials().size() != 0) {
							// originalQuantity is the material's quantity captured when this row
							// was bound. The request is sent only when the new value differs
							// by more than 0.01: 10 → 10.005 sends nothing, 10 → 10.5 sends.
							updateMaterialQuantity(searchVO.getBudgetMaterials().get(0).getId(),searchVO
									.getDemandAreaId(),inputQuantity,searchVO.getId());
						}
					}
				}
			}
		});

		//软件盤回车键的处理
		finalHolder.constructionItemWorkAreageEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				/**
				 * actionID==6:点击软件盤回车键
				 * */
				if (actionId==6) {
					// Same empty check and 0.01 threshold as the row tap, so the done key and a
					// tap commit edits alike.
					if (StrUtils.isEmpty(finalHolder.constructionItemWorkAreageEdt.getText().toString().trim())) {
						ToastUtils.showShortToast(context,"物料量不能为空");
						finalHolder.constructionItemWorkAreageEdt.setText("" + originalQuantity);
					} else {
						float inputQuantity = Float.valueOf(finalHolder.constructionItemWorkAreageEdt.getText().toString
								().trim());
						//浮点数比较时使用误差范围
						if ((originalQuantity - inputQuantity > 0.01 || inputQuantity - originalQuantity>0.01)
								&& searchVO.getBudgetMaterials().size() != 0) {
							// An item with no material never sends an update, even when its own
							// quantity was edited.
							updateMaterialQuantity(searchVO.getBudgetMaterials().get(0).getId(),searchVO
									.getDemandAreaId(),inputQuantity,searchVO.getId());
						}
					}
				}
				// Returning false lets the system go on handling the action after this, such as
				// closing the keyboard.
				return false;
			}
		});
		return convertView;
	}

	static class ViewHolder {
		@BindView(R.id.item_layout)
		LinearLayout itemLayout;
		@BindView(R.id.construction_item_work_img)
		SimpleDraweeView constructionItemWorkImg;
		@BindView(R.id.construction_item_workname_tv)
		TextView constructionItemWorknameTv;
		@BindView(R.id.construction_item_work_areage_edt)
		EditText constructionItemWorkAreageEdt;
		@BindView(R.id.construction_item_all_coast_tv)
		TextView constructionItemAllCoastTv;
		@BindView(R.id.construction_item_delete_project_fl)
		FrameLayout constructionItemDeleteProjectFl;
		@BindView(R.id.construction_item_standard_fl)
		FrameLayout constructionItemStandardFl;
		@BindView(R.id.construction_item_unitname_tv)
		TextView constructionItemUnitNameTv;
		@BindView(R.id.construction_item_goods_price_tv)
		TextView constructionItemGoodsPriceTv;

		ViewHolder(View view) {
			// ButterKnife fills the fields here; getView then assigns the same views again by id.
			ButterKnife.bind(this, view);
		}
	}

	//点击事件的监听器，所需要的参数
	private class MyListener implements View.OnClickListener {
		/**
		 * Holds the first constructor argument, which getView passes as the item's id, not its
		 * list position.
		 */
		private long position;
		private long demandAreaId;
		private long budgetId;

		public MyListener(long posotion_num,long demandAreaId,long id) {
			this.position = posotion_num;
			this.demandAreaId = demandAreaId;
			this.budgetId = id;
		}

		@Override
		public void onClick(View v) {
			// The delete area is the only view given this listener in getView, so the delete case
			// is the one that runs there.
			switch (v.getId()) {
				//删除项目
				case R.id.construction_item_delete_project_fl: {
					// Builds a fresh dialog for this row and stores it in the static field; the
					// null check covers a dismiss that has already cleared it.
					showDeleteConfirmDialog(position,demandAreaId);
					if (deleteDialog != null) {
						deleteDialog.show();
					}
					break;
				}
				//跳转至预算详情页
				case R.id.construction_item_detail_fl: {
					Intent intent_to_projectlist = new Intent(context, BudgetDetailActivity.class);
					intent_to_projectlist.putExtra("budget_id", "" + budgetId);
					intent_to_projectlist.putExtra("demandAreaId", "" + demandAreaId);
					context.startActivity(intent_to_projectlist);
					break;
				}
				default:
					break;
			}
		}
	}

	//删除该商品对话框
	private void showDeleteConfirmDialog(long position,long demandAreaId) {
		// Each call replaces the shared dialog, so the confirm listener always carries the ids of
		// the row most recently tapped.
		deleteDialog = new DeleteDialog(context,
				new MyDialogListener(position,demandAreaId), "是否确认删除");
		// Centres the dialog; getWindow() is read before show(), so the dialog window must already
		// exist at this point.
		deleteDialog.getWindow().setGravity(Gravity.CENTER);
		deleteDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				// Clears the field only when the dismissed dialog is still the current one, so a
				// newer dialog created in between is kept.
				if (deleteDialog == dialog) {
					deleteDialog = null;
				}
			}
		});
	}

    /* 删除弹出框中的确认按钮或者取消按钮的监听
     * */
	private class MyDialogListener implements View.OnClickListener {
		private long position;
		private long demandAreaId;

		public MyDialogListener(long posotion_num,long demandAreaId) {
			this.position = posotion_num;
			this.demandAreaId = demandAreaId;
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.delete_layout_confirm_btn:
					if (deleteDialog != null) {
						// dismiss() runs the dismiss listener and nulls the shared field, but the
						// ids are already held here, so the delete below still has them.
						deleteDialog.dismiss();
						deleteBudget(position,demandAreaId);
					}
					break;
				case R.id.delete_layout_cancle_btn:
					if (deleteDialog != null) {
						deleteDialog.dismiss();
					}
					break;
				default:
					break;
			}
		}
	}

	//http请求--删除该商品
	private void deleteBudget(long budgetId,long demandAreaId) {
		// Request body: the stored service id, lift flag, area and floor as strings, plus the area
		// to remove with the single budget id to drop.
		Map<String, Object> list = new HashMap<String, Object>();

		DemandAreaToRemove demandAreaToRemove = new DemandAreaToRemove();
		demandAreaToRemove.setId(demandAreaId);

		// The server takes a list of ids; one item is deleted at a time here, so the list always
		// holds exactly one entry.
		List<IdBean> ids = new ArrayList<>();
		IdBean idBean = new IdBean();
		idBean.setId(budgetId);
		ids.add(idBean);
		demandAreaToRemove.setBudgetSearchVOs(ids);

		list.put("demandServiceId", Settings.getString("QUARY_DEMANDSERVICEID"));
		list.put("hasLift", Settings.getString("QUARY_HASLIFT"));
		list.put("originAcreage", Settings.getString("QUARY_ACREAGE"));
		list.put("originFloor", Settings.getString("QUARY_FLOOR"));
		list.put("demandAreaToRemove", demandAreaToRemove);
		// oid is sent only when it is set; an empty or absent value leaves the key out entirely.
		if (!(StrUtils.isEmpty(BaseApplication.oid))) {
			list.put("oid", BaseApplication.oid);
		}
		String paramsJson = JSON.toJSONString(list);
		LogUtils.logError("STR", paramsJson);
		OkHttpClientManager.postJsonAsync(
				RequestFactory.getRequestFactory().socketServerWww + "home/price/deleteBudgetById", paramsJson, new
						MyResultCallback<ResponseBean>() {
					@Override
					public void onError(Request request, Exception e) {
						LogUtils.logError("ERROR", e.getMessage());
						ToastUtils.showShortToast(context, "服务器繁忙或网络超时，请重试");
					}

					@Override
					public void onResponse(ResponseBean response) {
						// Only code 0 counts as success; any other code gives no toast and no
						// message, so the list stays as it was.
						if (response.getStatus().getCode() == 0) {
							ToastUtils.showShortToast(context, "商品删除成功");
							// what=1 tells the host the data changed.
							handler.sendEmptyMessage(1);
						}
					}
				});
	}

	//http请求---修改物料量
	private void updateMaterialQuantity(long budgetMaterialId,long areaId,float quantity,long budgetId) {
		// Same four stored settings as the delete request, plus the material, area, new quantity
		// and budget ids.
		Map<String, Object> list = new HashMap<String, Object>();
		list.put("demandServiceId", Settings.getString("QUARY_DEMANDSERVICEID"));
		list.put("hasLift", Settings.getString("QUARY_HASLIFT"));
		list.put("originAcreage", Settings.getString("QUARY_ACREAGE"));
		list.put("originFloor", Settings.getString("QUARY_FLOOR"));
		list.put("budgetMaterialId", budgetMaterialId);
		list.put("areaId", areaId);
		// Sent as the float typed by the user, already limited by the watcher to four whole digits
		// or two decimals.
		list.put("quantity", quantity);
		list.put("budgetId", budgetId);
		if (!(StrUtils.isEmpty(BaseApplication.oid))) {
			list.put("oid", BaseApplication.oid);
		}
		String paramsJson = JSON.toJSONString(list);
		OkHttpClientManager.postJsonAsync(
				RequestFactory.getRequestFactory().socketServerWww + "home/price/calOnQuantityMaterialChangeByIds", paramsJson,
				new MyResultCallback<ResponseBean>() {
					@Override
					public void onError(Request request, Exception e) {
						LogUtils.logError("ERROR", e.getMessage());
						ToastUtils.showShortToast(context, "服务器繁忙或网络超时，请重试");
					}

					@Override
					public void onResponse(ResponseBean response) {
						// what=1 is sent on success and on a non-zero code alike, so the host
						// reacts to the server's current data either way; only the failure case
						// adds a toast.
						if (response.getStatus().getCode() == 0) {
							handler.sendEmptyMessage(1);
						} else {
							ToastUtils.showShortToast(context, "物料量修改失败，请重试");
							handler.sendEmptyMessage(1);
						}
					}
				});
	}

}
