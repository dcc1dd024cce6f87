/*
 * Shows the scan menu: four fixed entries, listed through ScanCodeListAdapter, each opening
 * CaptureActivity in a different scan mode. The adapter reads the items list directly, so
 * addScanItems and findViews must run before setupAdapter, and findViews before setupItemClick.
 * The back key and the left title button both just finish the screen.
 */
package com.lanritia.android.member.activities.scancode;

import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.zbar.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

public class ScanCodeListActivity extends BaseActivity {
	private ListView listView;
	private ScanCodeListAdapter adapter;
	
	/**
	 * Package-visible so ScanCodeListAdapter can read it, and its order fixes the click positions
	 * handled in setupItemClick.
	 */
	final List<ScanCodeItem> items = new ArrayList<ScanCodeItem>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.scan_code_list);
		setTitleText("扫码");
		// Items are added before the adapter is attached, so the first layout already has all four
		// rows.
		addScanItems();

		findViews();
		setupAdapter();
		setupItemClick();
	}

	protected void onResume() {
		super.onResume();
	};

	protected void onPause() {
		super.onPause();
	};
	
	@Override
	public void onLeftButtonClick() {
		super.onLeftButtonClick();
		finish();
	}
	
	@Override
	public void onBackPressed() {
		// Routes back through the left-button handler, so both paths run the same code and finish.
		onLeftButtonClick();
	}

	/**
	 * 设置对话框样式<br>
	 * 1. 铺满屏幕<br>
	 * 2. 设置分层透明<br>
	 */
	private void setDialogWindowStyle() {
		Display display = getWindowManager().getDefaultDisplay();
		android.view.WindowManager.LayoutParams lp = this.getWindow().getAttributes();

		// Multiplying by 1.0 keeps the full size: a display 1920 pixels tall gives lp.height 1920.
		lp.height = (int) (display.getHeight() * 1.0); // 设置窗口高度为屏幕高度
		lp.width = (int) (display.getWidth() * 1.0); // 设置窗口宽度为屏幕宽度
		lp.alpha = 1.0f; // 设置本身透明度
		lp.dimAmount = 0.4f; // 设置黑暗度

		getWindow().setAttributes(lp);
	}

	/**
	 * The order of these adds is the row order and the position order in setupItemClick, so
	 * reordering them means changing that switch too.
	 */
	private void addScanItems() {
		ScanCodeItem item = new ScanCodeItem(this);
		item.setTitle("自助积分");
		item.setDesc("扫一扫产品防伪码，即可轻松获得积分");
		item.setIconRes(R.drawable.icon_scan_list1);
		
		ScanCodeItem item2 = new ScanCodeItem(this);
		item2.setTitle("领会员卡");
		item2.setDesc("扫母婴店店二维码，领取会员卡，尽享海量母婴产品优惠特权");
		item2.setIconRes(R.drawable.icon_scan_list2);
				
		ScanCodeItem item3 = new ScanCodeItem(this);
		item3.setTitle("集分享卡");
		item3.setDesc("集乐育分享卡,获得最前沿的育儿知识，集齐3个不同分享卡，还可获得30积分");
		item3.setIconRes(R.drawable.icon_scan_list4);
				
		ScanCodeItem item4 = new ScanCodeItem(this);
		item4.setTitle("扫码购物");
		item4.setDesc("扫一扫产品条形码，这样轻松就“购”了");
		item4.setIconRes(R.drawable.icon_scan_list3);

		items.add(item);
		items.add(item2);
		items.add(item3);
		items.add(item4);
	}

	private void findViews() {
		listView = (ListView) findViewById(R.id.listView_scan_code);
	}

	private void setupAdapter() {
		adapter = new ScanCodeListAdapter(this);
		listView.setAdapter(adapter);
	}

	private void setupItemClick() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(ScanCodeListActivity.this, CaptureActivity.class);
				// Position 0 opens the scanner with no scan type extra. Positions 1, 2 and 3 send
				// types 2, 5 and 4, matching the card, share card and shopping rows in
				// addScanItems.
				switch (position) {
				case 0:
					startActivity(intent);
					break;
				case 1:
					intent.putExtra(CaptureActivity.EXTRA_SCAN_TYPE, 2);
					startActivity(intent);
					break;
				case 2:
					intent.putExtra(CaptureActivity.EXTRA_SCAN_TYPE, 5);
					startActivity(intent);
					break;
				case 3:
					intent.putExtra(CaptureActivity.EXTRA_SCAN_TYPE, 4);
					startActivity(intent);
					break;

				// Any other position does nothing, since only four rows exist.
				default:
					break;
				}
			}
		});
	}
}
