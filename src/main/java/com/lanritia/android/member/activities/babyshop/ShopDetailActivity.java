/*
 * Shows one baby shop. The title and address come straight from the launching intent's extras,
 * while the rest of the shop's details are requested by terminal code through ShopDetailTask,
 * which is given this activity. The intent must carry all three extras, because a missing one
 * reads as null.
 */
package com.lanritia.android.member.activities.babyshop;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.domain.babyshop.ShopDetailedReq;

/**
 * 母婴店详情：门店介绍、地址，以及会员在该店的购买和兑换记录
 */
public class ShopDetailActivity extends BaseActivity {

	/**
	 * Extra keys shared with launchers such as NearShopDetailClickListener; each key must match
	 * the one used with putExtra.
	 */
	public static final String TERMINAL_CODE_EXTRA = "terminalCode";
	public static final String NAME_EXTRA = "name";
	public static final String ADDRESS_EXTRA = "address";

	TextView shopTextView;
	View shopTextLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bbshop_detailed);
		setTitleText(getIntent().getStringExtra(NAME_EXTRA));
		((TextView) findViewById(R.id.tv_address)).setText(getIntent().getStringExtra(ADDRESS_EXTRA));
		// Kept as fields rather than locals, so code outside onCreate can reach these views after
		// the request completes.
		shopTextView = (TextView) findViewById(R.id.tv_shop_inf);
		shopTextLayout = findViewById(R.id.tv_shop_inf_tip);

		// The request carries only the terminal code, and it is started after setContentView so
		// that every view above has already been looked up.
		ShopDetailedReq req = new ShopDetailedReq();
		req.setTerminalCode(getIntent().getStringExtra(TERMINAL_CODE_EXTRA));
		new ShopDetailTask(this, this).execute(req);
	}
}
