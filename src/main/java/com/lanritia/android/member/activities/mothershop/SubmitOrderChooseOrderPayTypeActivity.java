/*
 * Dialog-style screen for choosing a pay type: readIntentExtras copies the allowed pay types and
 * flags from the intent into a PayTypeChooseState, initBottomBlock builds the pay type block and
 * two-button bar from it, and initPromotionTask queues a request whose promotion text is bound
 * into the block. The calls must keep this order, since the block reads payTypeData and the task's
 * update() uses payTypeBlock. The bar's listener ends the screen with RESULT_OK and the chosen
 * PayType under "Choosed_Pay_Type", or with RESULT_CANCELED.
 */
package com.lanritia.android.member.activities.mothershop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.ab.task.AbTaskItem;
import com.ab.task.AbTaskListener;
import com.ab.task.AbTaskQueue;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamashop.api.MamaShopApi2;
import com.lanritia.android.member.activities.mamashop.domain.GetPromotionDescRes;
import com.lanritia.android.member.activities.mamashop.domain.PromotionTipsReq;
import com.lanritia.android.member.activities.mothershop.bean.PayType;
import com.lanritia.android.member.activities.mothershop.uiblock.order.OnBlockEventListener;
import com.lanritia.android.member.activities.mothershop.uiblock.order.PayTypeBlock;
import com.lanritia.android.member.activities.mothershop.uiblock.order.T_TwoButtonBottomBlock;

import java.util.ArrayList;

public class SubmitOrderChooseOrderPayTypeActivity extends Activity {
	
	PayTypeBlock payTypeBlock;
	private T_TwoButtonBottomBlock bottomBlock;
	MamaShopApi2 payTypeHelper;

	/**
	 * Created once in readIntentExtras and read by initBottomBlock.
	 */
	private PayTypeChooseState payTypeData; // 传入的实参。
	private AbTaskQueue taskQueue;
	private AbTaskItem initTask;
	private AbTaskItem promotionTask;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);	// 无标题
		setContentView(R.layout.submit_order_choose_pay_type); 	// 显示对话框主体
		readIntentExtras();
		initBottomBlock();
		initPromotionTask();
	}

	private void initPromotionTask(){
		this.payTypeHelper = MamaShopApi2.getInstance();

		this.taskQueue = AbTaskQueue.getInstance();
		this.initTask = new AbTaskItem();
		this.promotionTask=new AbTaskItem();
		this.promotionTask.listener = new AbTaskListener() {
			GetPromotionDescRes promotionDesc;

			@Override
			public void get() {
				// The request comes from buildPromotionReq, which returns it with no fields set.
				PromotionTipsReq req = buildPromotionReq();
				promotionDesc = (GetPromotionDescRes) payTypeHelper.getPayPromotionDesc(req);
			}

			@Override
			public void update() {
				// Binding is skipped once the screen is finishing.
				if (!isFinishing()) {
					payTypeBlock.bindPromotionTips(promotionDesc);
				}
			}
		};

		// 启动异步请求支付优惠说明
		this.taskQueue.execute(promotionTask);
	}
	
	/**
	 * 读取启动本对话框的Intent的额外参数，生成payTypeData
	 */
	private void readIntentExtras(){
		if(payTypeData == null)
			payTypeData = new PayTypeChooseState(this);	//可用支付方式，订单方式。
		
		Intent intent = getIntent();
	    // A missing list extra gives null, and both boolean extras default to false.
	    ArrayList<String> payTypes = intent.getStringArrayListExtra("avaliable_pay_types");	// 可选支付方式列表
	    payTypeData.setPayTypes(payTypes);
	    
	    // is_DDL ends up as the block's finish-on-empty flag, is_non_official as its
	    // exclude-balance-pay flag, and coupon_constraint as its pay type codes.
	    boolean bDdl = intent.getBooleanExtra("is_DDL", false);		// 是否是DDL单
	    payTypeData.setVisible(bDdl);
	    
	    boolean isNonOfficialPlatform = intent.getBooleanExtra("is_non_official", false);		// 是否是非官网单
	    payTypeData.setEnabled(isNonOfficialPlatform);
	    
	    ArrayList<String> coupons = intent.getStringArrayListExtra("coupon_constraint");	// 优惠券限制
	    payTypeData.setOptions(coupons);
	
	}
	
	/**
	 * 初始化底部按钮块
	 */
	private void initBottomBlock(){
		this.bottomBlock = new T_TwoButtonBottomBlock("取消", "支付", (ViewGroup) findViewById(R.id.ll_paytypes_bottom)
				, new OnBlockEventListener() {
					
					@Override
					public void onBlockShown() {
						// Returns the selected pay type only once the block exists; otherwise the
						// screen stays open.
						if(payTypeBlock != null){
							PayType pay = payTypeBlock.getSelectedPayType();
							setResult(Activity.RESULT_OK, new Intent().putExtra("Choosed_Pay_Type", pay));
							finish();
						}
					}
					
					@Override
					public void onBlockHidden() {
						setResult(Activity.RESULT_CANCELED);
						finish();
					}
				})
				;
		
		this.payTypeBlock = new PayTypeBlock((LinearLayout) findViewById(R.id.ll_pt_layout));
		// The flags and codes are set before bindData receives the pay type list.
		this.payTypeBlock.setFinishOnEmpty( this.payTypeData.getVisible() );
		this.payTypeBlock.setExcludeBalancePay( this.payTypeData.getEnabled() );
		this.payTypeBlock.setPayTypeCodes( this.payTypeData.getOptions() );
		this.payTypeBlock.bindData( this.payTypeData.getPayTypes() );
	}

	final PromotionTipsReq buildPromotionReq() {
		PromotionTipsReq req = new PromotionTipsReq();
		return req;
	}
	
}
