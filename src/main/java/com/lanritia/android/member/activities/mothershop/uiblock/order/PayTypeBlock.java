/*
 * Shows payment type rows and tracks which one is selected. The constructor inflates a hidden row
 * per PayType from PayTypes.getAllPayTypes, skipping code "3", and tags each row with its PayType.
 * bindData filters the requested codes through filterPayTypes, shows the matching rows, selects
 * the cached last pay type or a fallback and broadcasts whether the submit button may show; an
 * empty result either finishes the host activity or only hides the block. selectedIndex indexes
 * allPayTypes and is read by getSelectedPayType, while bindPromotionTips and refreshPayTypes
 * re-run bindData with the last codes.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamashop.domain.GetPromotionDescRes;
import com.lanritia.android.member.activities.mothershop.bean.PayType;
import com.lanritia.android.member.activities.mothershop.bean.PayTypes;
import com.lanritia.android.member.activities.mothershop.uiblock.UiBlockContent;
import com.lanritia.android.member.activities.mothershop.util.O2OCacheUtil;
import com.lanritia.android.member.global.BasicApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists the pay types that can be chosen when submitting an order.
 * 
 */
public class PayTypeBlock implements UiBlockContent {
	private BasicApplication app = BasicApplication.getInstance();
	/**
	 * Its order fixes both the row order and the meaning of selectedIndex.
	 */
	List<PayType> allPayTypes = PayTypes.getAllPayTypes();

	/**
	 * Maps a pay type code to its tip; entries are added or overwritten, never removed.
	 */
	Map<String , String> promotionTipsByCode = new HashMap<String, String>();
	/**
	 * pay types allowed for this order; null means no restriction.
	 * 
	 */
	private List<PayType> availablePayTypes;

	/**
	 * if true, pay type "0" is removed from the filtered pay types.
	 */
	private boolean excludeBalancePay;

	/**
	 * if true, no pay types are offered and an empty result only hides the
	 * block instead of finishing the activity.
	 */
	private boolean finishOnEmpty;

	/**
	 * Last list passed to bindData, reused by bindPromotionTips and refreshPayTypes; null until
	 * bindData receives a List.
	 */
	private List<String> payTypeCodes;

	/**
	 * Starts at -2 and becomes -1 when bindData hides an empty finishOnEmpty result.
	 */
	private int selectedIndex = -2; // index into allPayTypes; negative means none selected

	private View view;

	private final Context context;

	ViewGroup payTypeContainer;

	public PayTypeBlock(ViewGroup parentView) {
		view = parentView;
		payTypeContainer = (ViewGroup) parentView.findViewById(R.id.ll_paytypes);
		context = parentView.getContext();
		// Rows exist from here on, so parentView must contain ll_paytypes.
		inflateItems();
	}
	
	public void setExcludeBalancePay(boolean excludeBalancePay) {
		this.excludeBalancePay = excludeBalancePay;
	}

	// inflates one hidden item for every pay type except code "3"
	private void inflateItems() {
		View lastItem=null;
		for (PayType payType : allPayTypes) {
			if("3".equals(payType.getCode())){
				continue;
			}
			View item = View.inflate(context,
					R.layout.mama_shop_submit_order_pay_type_item, null);
			lastItem = item;
			ImageView iconView = (ImageView) item
					.findViewById(R.id.iv_pay_type_icon);
			TextView nameView = (TextView) item
					.findViewById(R.id.tv_pay_type_name);
			TextView descView = (TextView) item
					.findViewById(R.id.tv_pay_type_desc);
			iconView.setImageResource(payType.getIconResId());
			nameView.setText(payType.getName());
			descView.setText(payType.getDesc());
			// The PayType tag links a row to its data: the click listener reads it, and
			// bindPayTypeItem finds the row with findViewWithTag.
			item.setTag(payType);
			item.setOnClickListener(itemClickListener);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			payTypeContainer.addView(item, params);
			item.setVisibility(View.GONE);

		}
		// Hides the last row's separator; lastItem is null only when every code is "3" or the list
		// is empty.
		if(lastItem!=null){
			lastItem.findViewById(R.id.v_saperator).setVisibility(View.GONE);
		}
		// The whole block stays hidden until bindData finds pay types to show.
		hideView();
	}
	/**
	 * bind promotion tips with data prefetched.
	 * @param data
	 */
	public void bindPromotionTips(GetPromotionDescRes data) {
		if(data != null){
			List<String> promotionDescList = data.getPromotionDescList();
			// Afterwards the rows are redrawn with the last codes; before the first bindData,
			// payTypeCodes is null and that redraw does nothing.
			if(promotionDescList != null && promotionDescList.size() > 0){
				for (String tips : promotionDescList) {
					if(!TextUtils.isEmpty(tips)){
						// Each entry is "code:x:text", so "1:a:Save" maps "1" to "Save"; entries
						// with fewer than three parts are skipped.
						String tipsItems[]=tips.split(":");
						if(tipsItems.length >= 3){
							promotionTipsByCode.put(tipsItems[0], tipsItems[2]);
						}
					}
				}
				// update tips display
				bindData(payTypeCodes);
			}
		}
	}

	public void setPayTypeCodes(List<String> payTypeCodes) {
		// Codes PayTypes cannot resolve are dropped; a null or empty list clears the restriction
		// so every requested type passes.
		if(payTypeCodes != null && payTypeCodes.size() != 0){
			availablePayTypes = new ArrayList<PayType>();
			for (String payTypeCode : payTypeCodes) {
				PayType payType = PayTypes.getFullPayTypeInfoWithPartialInfo(payTypeCode);
				if( payType != null )
				{
					availablePayTypes.add(payType);
				}
			}
		}else{
			availablePayTypes = null;
		}
	}

	public List<PayType> getAvailablePayTypes() {
		return availablePayTypes;
	}
	
	@Override
	public <T> void bindData(T payTypeCodes) {
		// A null or non-List argument changes nothing, not even payTypeCodes.
		if (payTypeCodes != null && payTypeCodes instanceof List<?>) {
			this.payTypeCodes = (List<String>) payTypeCodes;
			List<PayType> payTypeList = filterPayTypes(this.payTypeCodes);
			if(payTypeList!=null && !payTypeList.isEmpty()){
				app.sendBroadcast(new Intent("com.lanritia.android.member.activities.mamashop.activity.UNABLE_SUBMIT_BUTTON")
				.putExtra("isShowSubmitButton", true));
				showView();
				// All rows are hidden first so that only the filtered types reappear;
				// selectLastOrDefault also shows the selected row.
				hideAllItems();
				selectLastOrDefault(payTypeList);
				for (PayType payType : payTypeList) {
					bindPayTypeItem(payType);
				}
			} else if (!finishOnEmpty){
				// Without finishOnEmpty, an empty result disables the submit button, returns
				// RESULT_OK with IS_NO_UNION_PAY and finishes the activity, so context must be an
				// Activity.
				app.sendBroadcast(new Intent("com.lanritia.android.member.activities.mamashop.activity.UNABLE_SUBMIT_BUTTON")
				.putExtra("isShowSubmitButton", false));
				hideView();
				((Activity)context).setResult(Activity.RESULT_OK,new Intent().putExtra("IS_NO_UNION_PAY", true));
				((Activity)context).finish();
			} else {
				// With finishOnEmpty set, filterPayTypes returns null, so every bind ends here.
				hideView();
				selectedIndex = -1;
			}
		}

		

	}
	
	private void showView() {
		view.setVisibility(View.VISIBLE);
	}
	
	private void hideView() {
		view.setVisibility(View.GONE);
	}

	/**
	 * 选择一个默认的支付方式。
	 * 
	 */
	@Deprecated
	private void chooseDefaultPayType(List<PayType> availablePayTypes) {
		// Acts only when the given list is null or empty: a set restriction hides the block,
		// otherwise the cached pay type or "1" is selected.
		if (availablePayTypes == null || availablePayTypes.isEmpty()) {
			if (this.availablePayTypes != null && this.availablePayTypes.size() != 0) {
				selectedIndex = -1;
				hideView();
			} else {
				/*
				 * 优先使用上次的支付方式
				 */
				String lastPayType = O2OCacheUtil.getString("lastPayType",
						"submitOrderActivity");
				if (!TextUtils.isEmpty(lastPayType)) {
					selectPayTypeByCode(lastPayType);
				} else {
					selectPayTypeByCode("1");
				}
			}
		}
	}

	private void selectLastOrDefault(
			List<PayType> availablePayTypes) {
		/*
		 * 优先使用上次的支付方式
		 */
		String lastPayType = O2OCacheUtil.getString("lastPayType",
				"submitOrderActivity");
		// Matching is by substring of the joined codes; offered codes 2 and 0 give "2:0:", so with
		// no cached match and no "1", "0" is selected.
		String availableTypes = joinCodes(availablePayTypes);
		// The cached last pay type wins if it is offered. Otherwise "1" is chosen, or "0" if "1"
		// is not offered, or else the first offered pay type.
		if (!TextUtils.isEmpty(lastPayType) && availableTypes.contains(lastPayType)) {
			selectPayTypeByCode(lastPayType);
		} else {
			if(availableTypes.contains("1")){
				selectPayTypeByCode("1");
			}else if(availableTypes.contains("0")){
				selectPayTypeByCode("0");
			}else{
				// Needs a non-empty list, which bindData guarantees on this path.
				selectPayTypeByCode(availablePayTypes.get(0).getCode());
			}
		}
	}
	
	private String joinCodes(List<PayType> availablePayTypes2) {
		// Codes 1 and 2 give "1:2:"; a null or empty list gives "".
		StringBuffer codes = new StringBuffer();
		if (availablePayTypes2 == null || availablePayTypes2.isEmpty()) {
			//if available PayTypes are empty, then nothing to do here.
			return codes.toString();
		}
		for (PayType payType : availablePayTypes2) {
			codes.append(payType.getCode());
			codes.append(":");
		}
		return codes.toString();
	}

	private void selectPayTypeByCode(String lastPayType) {
		// Marks the type selected, then makes its row visible with current tips.
		selectByCode(lastPayType);
		bindPayTypeItem(PayTypes.getPayType(lastPayType));
	}

	private int codeToIndex(String code) {
		// Maps "1", "2", "0" to 0, 1, 2; any other code, including null, maps to 0.
		if ("1".equals(code)) {
			return 0;
		} else if ("2".equals(code)) {
			return 1;
		} else if ("0".equals(code)) {
			return 2;
		}
		return 0;
	}

	/**
	 * 将所有子项设置为不可见的。
	 * 
	 */
	private void hideAllItems() {
		for (int i = 0; i < payTypeContainer.getChildCount(); i++) {
			payTypeContainer.getChildAt(i).setVisibility(View.GONE);
		}
	}

	/**
	 * 使对应的子项可见。
	 * 
	 * @param payType
	 */
	private void bindPayTypeItem(PayType payType) {
		if (payType != null) {
			// Code "3" has no row, so nothing is shown for it.
			View item = payTypeContainer.findViewWithTag(payType);
			if (item != null) {
				item.setVisibility(View.VISIBLE);
				ImageView iconView = (ImageView) item
						.findViewById(R.id.iv_pay_type_icon);
				TextView nameView = (TextView) item
						.findViewById(R.id.tv_pay_type_name);
				TextView descView = (TextView) item
						.findViewById(R.id.tv_pay_type_desc);
				TextView promotionTipsView = (TextView) item
						.findViewById(R.id.tv_promotion_tips);

				iconView.setImageResource(payType.getIconResId());
				nameView.setText(payType.getName());
				descView.setText(payType.getDesc());
				
				String tips = promotionTipsByCode.get(payType.getCode());
				// Tips come from promotionTipsByCode and are rendered as HTML.
				if(!TextUtils.isEmpty(tips)){
					promotionTipsView.setText(Html.fromHtml(tips));
					promotionTipsView.setVisibility(View.VISIBLE);
				}else{
					promotionTipsView.setVisibility(View.GONE);
				}
			}
		}
	}

	public List<PayType> filterPayTypes(List<String> payTypeCodes2) {
		// Example: requested 1, 2, 0 with available 1, 0 and excludeBalancePay gives just 1. A
		// null or empty request returns null; retainAll and remove rely on PayType equality.
		if(payTypeCodes2 == null || payTypeCodes2.size() == 0){
			return null;
		}
		List<PayType> requestedPayTypes = new ArrayList<PayType>();
		for (String payTypeCode : payTypeCodes2) {
			PayType payType = PayTypes.getFullPayTypeInfoWithPartialInfo(payTypeCode);
			if( payType != null )
			{
				requestedPayTypes.add(payType);
			}
		}
		
		List<PayType> payTypeList = null;
		
		// if available payment types were provided, intersect with requested ones.
		if(availablePayTypes != null){
			requestedPayTypes.retainAll(availablePayTypes);
		}
		
		// optionally remove pay type "0".
		if(excludeBalancePay){
			requestedPayTypes.remove(PayTypes.getPayType("0"));
		}
		
		// if finishOnEmpty is set, offer no pay types
		if(finishOnEmpty){
			payTypeList = null;
		}else{
			payTypeList = requestedPayTypes;
		}
		
		return payTypeList;
	}

	@Override
	@Deprecated
	public View getView() {
		// Returns the row container, not the parent view that showView and hideView toggle.
		return payTypeContainer;
	}

	private View.OnClickListener itemClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// 获取该view关联的PayType对象
			PayType targetPayType = (PayType) v.getTag();
			selectPayType(targetPayType);
		}
	};

	public void selectByCode(String payId) {
		// A code PayTypes cannot resolve, or a type absent from allPayTypes, gives index -1, which
		// getSelectedPayType reports as null.
		selectPayType(PayTypes.getPayType(payId));
	}

	/**
	 * marks the given pay type as selected; the item views are updated on the
	 * UI thread.
	 * 
	 * @param payType
	 */
	public void selectPayType(final PayType payType) {
		// The index is set at once, while the check marks are redrawn later on the current
		// activity's UI thread.
		selectedIndex = allPayTypes.indexOf(payType);
		app.getCurrentActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// Children are matched by identity against their tags; the loop stops at the first
				// missing child, as there can be fewer rows than pay types.
				for (int i = 0; i < allPayTypes.size(); i++) {
					View child = payTypeContainer.getChildAt(i);

					if (child == null) {
						break;
					}

					if (payType == child.getTag()) {
						child.findViewById(R.id.iv_pay_type_selected)
								.setVisibility(View.VISIBLE);
					} else {
						child.findViewById(R.id.iv_pay_type_selected)
								.setVisibility(View.GONE);
					}
				}
			}
		});
		
	}

	public PayType getSelectedPayType() {
		// A negative index means nothing is selected.
		return selectedIndex < 0 ? null : allPayTypes.get(selectedIndex);
	}

	public void refreshPayTypes() {
		// Re-runs bindData with the last codes, for example after setExcludeBalancePay.
		bindData(payTypeCodes);
	}

	public void setFinishOnEmpty(boolean finishOnEmpty) {
		// Takes effect on the next bindData.
		this.finishOnEmpty = finishOnEmpty;
	}
}
