/*
 * Builds the payment-method choice row of an order form from a QueryProdsPaytypeBean: a horizontal
 * strip of product images and up to two radio buttons, one per payment option. A status of "1"
 * checks an option at setup. Every check, whether a default or the user's, is reported to a
 * PayTypeSelectListener and marked with a "√" prefix. An empty option list closes the host
 * activity.
 */
package com.lanritia.android.member.activities.mothershop.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamashop.domain.QueryProdsPaytypeBean;
import com.lanritia.android.member.activities.mamashop.domain.QueryProdsPaytypeBean.PaytypeBean;
import com.lanritia.android.member.activities.mamashop.domain.SkuBean;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.util.ToastUtil;
import com.lanritia.android.member.widget.listview.HorizontalListView;

import java.util.List;

@SuppressLint("NewApi")
public class PayItemView extends PayDistributionItemView{

	/**
	 * 在线支付
	 */
	public static final String ONLINE = "online";
	public static final String ONLINE_DESC = "在线支付";
	/**
	 * 货到付款
	 */
	public static final String OFFLINE = "offline";
	public static final String OFFLINE_DESC = "货到付款";
	
	/**
	 * Holds the name of whichever option setRadioButton handled last, so after setup it is the
	 * second option when two exist; the listener's local variable of the same name shadows it.
	 */
	private String payType;
	
	QueryProdsPaytypeBean queryProdsPaytypeBean;
	private Activity mContext;
	private HorizontalListView hlv_product;
	private RadioGroup rg_pay_distribution;
	
	PayTypeSelectListener checkedInterface;
	
	private RadioButton rb_1;
	private RadioButton rb_2;
	private TextView tv_tips;
	
	
	/**
	 * super(context) does not call init, so init runs here after the bean and listener are
	 * assigned. mAdapter is also initialized by then, since field initializers run once the super
	 * constructor returns.
	 */
	public PayItemView(Activity context, QueryProdsPaytypeBean queryProdsPaytypeBean, PayTypeSelectListener checkedInterface) {
		super(context);
		mContext = context;
		this.queryProdsPaytypeBean = queryProdsPaytypeBean;
		this.checkedInterface = checkedInterface;
		init(context);
	}
	
	@Override
	protected void init(Context context) {
		LayoutInflater.from(context).inflate(R.layout.submit_order_choice_pay_item, this);
		hlv_product = (HorizontalListView) findViewById(R.id.hlv_product);
		// The adapter reads the SKU list from the bean on each call, so the bean must be set
		// before the strip lays out.
		hlv_product.setAdapter(mAdapter);
		rg_pay_distribution = (RadioGroup)findViewById(R.id.rg_pay_distribution);
		// Attached before setRadioButton, so checking a default button also reaches this listener,
		// which relies on the tag already being set.
		rg_pay_distribution.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				RadioButton radioButton=(RadioButton) group.findViewById(checkedId);
				String payType = (String) radioButton.getTag();
				checkedInterface.onPayTypeSelected(queryProdsPaytypeBean, payType);
				refreshRadioGroupUi();
			}
		});
		rb_1 = (RadioButton) findViewById(R.id.rb_1);
		rb_2 = (RadioButton) findViewById(R.id.rb_2);
		tv_tips = (TextView)findViewById(R.id.tv_tips);
		
		List<PaytypeBean> paytypeBeanList = queryProdsPaytypeBean.getPaytypeBeanList();
		// A null or empty list is reported with a toast and the host activity is closed.
		if(paytypeBeanList!=null&&!paytypeBeanList.isEmpty()){
			if(paytypeBeanList.size()<2){
				rb_2.setVisibility(View.GONE);
				setRadioButton(rb_1, paytypeBeanList.get(0));
				// With a single option, a tip appears only if that option is online payment; a
				// lone offline option shows no tip. Options beyond the second are ignored.
				boolean bol =  paytypeBeanList.get(0).getPaytypeName().equals(ONLINE);
				if(bol){
					tv_tips.setVisibility(View.VISIBLE);
					tv_tips.setText("此商品不支持货到付款");
				}
			}else{
				setRadioButton(rb_1, paytypeBeanList.get(0));
				setRadioButton(rb_2, paytypeBeanList.get(1));
			}
		}else{
			ToastUtil.showLongToast("服务端返回数据为空");
			mContext.finish();
		}
	}
	
	/**
	 * Labels and tags the button with the raw option name. For status "1" it checks the button,
	 * notifies the listener and relabels; a null status throws.
	 */
	private void setRadioButton(RadioButton button,PaytypeBean bean){
		payType = bean.getPaytypeName();
		button.setText(getPayTypeDesc(payType));
		button.setTag(payType);
		// 默认值选中
		if(bean.getStatus().equals("1")){//选中
			button.setChecked(true);
			checkedInterface.onPayTypeSelected(queryProdsPaytypeBean, (String) button.getTag());
			refreshRadioGroupUi();
		}
	}

	/**
	 * Marks the checked button the same way as the delivery row: it gains one "√" prefix and the
	 * other button loses it. With no button checked, rb_2 is marked.
	 */
	final void refreshRadioGroupUi() {
		if(rg_pay_distribution.getCheckedRadioButtonId()==rb_1.getId()){
			rb_1.setText(rb_1.getText().toString().startsWith("√") ? rb_1.getText() : "√" + rb_1.getText());
			rb_2.setText(rb_2.getText().toString().replace("√",""));
		}else{
			rb_2.setText(rb_2.getText().toString().startsWith("√") ? rb_2.getText() : "√" + rb_2.getText());
			rb_1.setText(rb_1.getText().toString().replace("√",""));
		}
	}
	
	/**
	 * Any name other than "offline" reads as online payment.
	 */
	public static String getPayTypeDesc(String payType){
		return payType.equals(OFFLINE) ? OFFLINE_DESC : ONLINE_DESC;
	}
	
	/**
	 * Each row is inflated fresh and shows one SKU image through the shared image loader;
	 * getItemId returns 0 for every row.
	 */
	private BaseAdapter mAdapter = new BaseAdapter() {

		@Override
		public int getCount() {
			return queryProdsPaytypeBean.getSkuBeanList().size();
		}

		@Override
		public Object getItem(int position) {
			return queryProdsPaytypeBean.getSkuBeanList().get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = null;
			ImageView imageView = null;
			v = LayoutInflater.from(parent.getContext()).inflate(R.layout.submit_order_choice_pay_listview_item, null);
			imageView = (ImageView) v.findViewById(R.id.iv_product);
			SkuBean bean = (SkuBean) getItem(position);
			BasicApplication.imageLoader.displayImage(bean.getImg(), imageView, BasicApplication.options_img_default_100);
			return v;
		}
	};
	
}
