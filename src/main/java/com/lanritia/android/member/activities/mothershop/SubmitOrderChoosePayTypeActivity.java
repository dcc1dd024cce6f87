/*
 * Dialog-style screen that lets the user pick one payment method for an order and returns its
 * code. onCreate hides the title, sets the layout and hands off to loadIntent, which reads the
 * order info, the list of allowed payment codes and a cross-border flag. If the online amount is
 * missing or zero, or no codes are given, it toasts and finishes; otherwise buildPayTypes turns
 * each code into a PayType with a label and icon, and initViews fills the amounts, buttons and
 * list. Tapping a row stores its code in selectedPayType. The pay button returns that code with
 * RESULT_OK, and the cancel button only finishes.
 */
package com.lanritia.android.member.activities.mothershop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mothershop.bean.Info4SubmitOrder;
import com.lanritia.android.member.activities.mothershop.bean.PayType;
import com.lanritia.android.member.global.AppConstants;
import com.lanritia.android.member.util.ToastUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class SubmitOrderChoosePayTypeActivity extends Activity implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	private TextView payOnlineText;
	private TextView payCashText;
	private ListView payTypeList;
	private Button cancelButton;
	private Button confirmButton;
	private LinearLayout payCashLayout;
	private LinearLayout payOnlineLayout;
	private TextView toastText;
	private Info4SubmitOrder orderInfo;
	private ArrayList<String> availablePayTypes;
	private boolean isCrossBorder = false;
	public static final String CROSS_BORDER_EXTRA="IS_CROSS_BORDER";
	List<PayType> payTypes;
	private PayTypeListAdapter adapter;
	Context context;
	String selectedPayType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must be called before any content is set, so it runs ahead of
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.submit_order_choose_pay_type2);

		context = this;
		// The views are set up from inside loadIntent, and only once the extras pass its checks,
		// so a rejected intent finishes without touching any view.
		loadIntent();
	}

	private void initViews() {

		payOnlineText = (TextView) findViewById(R.id.tv_pay_online);
		// Amounts are formatted with AppConstants.FORMAT_PRICE and prefixed with "¥".
		payOnlineText.setText("¥"
				+ new DecimalFormat(AppConstants.FORMAT_PRICE)
						.format(orderInfo.getPayOnline()));

		payCashText = (TextView) findViewById(R.id.tv_pay_cash);

		payCashLayout = (LinearLayout) findViewById(R.id.ll_pay_cash);

		toastText = (TextView) findViewById(R.id.tv_toast);

		// A cash amount of exactly 0 hides the whole cash row instead of showing a zero price; any
		// other value is formatted into the row's text.
		if (0 == orderInfo.getPayCash()) {
			payCashLayout.setVisibility(View.GONE);
		} else {
			payCashText.setText("¥"
					+ new DecimalFormat(AppConstants.FORMAT_PRICE)
							.format(orderInfo.getPayCash()));
		}

		cancelButton = (Button) findViewById(R.id.btn_1);

		cancelButton.setText("取消");
		cancelButton.setOnClickListener(this);

		confirmButton = (Button) findViewById(R.id.btn_2);
		confirmButton.setOnClickListener(this);
		confirmButton.setText("支付");

		payTypeList = (ListView) findViewById(R.id.lv_pay_types);
		payTypeList.setOnItemClickListener(this);

		// The notice text is shown only when the IS_CROSS_BORDER extra was true; it defaults to
		// false when absent.
		if(isCrossBorder){
			toastText.setVisibility(View.VISIBLE);
		}else {
			toastText.setVisibility(View.GONE);
		}
		// The adapter is built around this activity, and notifyDataSetChanged makes the list draw
		// its rows from it.
		adapter = new PayTypeListAdapter(this);
		payTypeList.setAdapter(adapter);
		adapter.notifyDataSetChanged();

	}

	private void loadIntent() {
		orderInfo = (Info4SubmitOrder) getIntent().getParcelableExtra(
				Info4SubmitOrder.TAG);
		availablePayTypes = getIntent().getStringArrayListExtra(
				"avaliable_pay_types");
		isCrossBorder=getIntent().getBooleanExtra(CROSS_BORDER_EXTRA,false);

		// A missing order, or an online amount equal to 0, ends the screen with a toast.
		// buildPayTypes must run before initViews because the list and the preselected code come
		// from it.
		if (null == orderInfo || 0d == orderInfo.getPayOnline()) {
			ToastUtil.showLongToast("支付金额为空");
			finish();
		} else if (null == availablePayTypes || availablePayTypes.isEmpty()) {
			ToastUtil.showLongToast("支付方式为空");
			finish();
		} else {
			buildPayTypes();
			initViews();
		}
	}

	private void buildPayTypes() {
		payTypes = new ArrayList<PayType>();

		// The codes "2", "5" and "8" share one label and the ali icon; "1", "6" and "7" share
		// another label with the wx icon; "4" uses the unionpay icon. Any other code yields a
		// PayType with only its code set, but it is still listed.
		for (String payType : availablePayTypes) {
			PayType payType1 = new PayType();
			payType1.setCode(payType);
			if (payType.equals("2")) {
				payType1.setName("支付宝支付");
				payType1.setIconResId(R.drawable.icon_pay_ali_web);
			} else if (payType.equals("1")) {
				payType1.setName("微信支付");
				payType1.setIconResId(R.drawable.icon_pay_wx);
				
			}else if(payType.equals("6")||payType.equals("7")){
				payType1.setName("微信支付");
				payType1.setIconResId(R.drawable.icon_pay_wx);
			} else if (payType.equals("4")) {
				payType1.setName("银联支付");
				payType1.setIconResId(R.drawable.icon_pay_unionpay);
				
			}else if (payType.equals("5")||payType.equals("8")) {
				payType1.setName("支付宝支付");
				payType1.setIconResId(R.drawable.icon_pay_ali_web);

			}
			payTypes.add(payType1);
		}
		// The first code is preselected, so confirming without tapping a row returns it.
		// loadIntent has already rejected an empty list, so index 0 exists.
		selectedPayType = payTypes.get(0).getCode();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_1:
			finish();
			break;
		case R.id.btn_2:
			Intent data = new Intent();
			// The returned value is the raw code string, such as "2", not the display name.
			data.putExtra("Choosed_Pay_Type", selectedPayType);
			setResult(RESULT_OK, data);
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The row is fetched through the adapter and cast to PayType. The refresh afterwards
		// redraws the list with the new choice.
		PayType p = (PayType) adapter.getItem(position);
		selectedPayType = p.getCode();
		adapter.notifyDataSetChanged();

		if (selectedPayType.equals("2")) {

		} else if (selectedPayType.equals("1")) {

		} else if (selectedPayType.equals("4")) {

		}

	}

}
