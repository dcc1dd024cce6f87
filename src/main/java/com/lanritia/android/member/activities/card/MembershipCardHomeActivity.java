/*
 * Shows the user's member cards and keeps them in step with a shared card-home observable.
 * onCreate registers this activity as its observer, and update() applies the changes it reports to
 * the adapter on the UI thread. onResume starts a MemberCardsTask on each resume while the network
 * is up. A tapped card passes network, visitor, terminal-state and card-status checks before
 * ShopHomeActivity opens. The near-card row and the adapter's card-click callback both open
 * GetNearCardActivity.
 */
package com.lanritia.android.member.activities.card;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.activities.mamashop.bean.Y_Shop;
import com.lanritia.android.member.activities.shop.activities.ShopHomeActivity;
import com.lanritia.android.member.bean.card.MemberECardBean;
import com.lanritia.android.member.bean.info.DeviceInfo;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.card.adapter.MemberECardAdapter;
import com.lanritia.android.member.card.adapter.OnCardClickListener;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.card.AddOrExchangeMemberCardResBean;
import com.lanritia.android.member.domain.card.MemberCardsReq;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.NetworkUtil;
import com.lanritia.android.member.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class MembershipCardHomeActivity extends BaseActivity  implements Observer{
	
	private ListView cardListView;
	private RelativeLayout nearCardLayout;
	MemberECardAdapter cardAdapter;
	LinearLayout noCardLayout;
	List<MemberECardBean> cardList = new ArrayList<MemberECardBean>();
	
	boolean networkAvailable = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.membership_home);
		// Registration here is paired with the clear in onDestroy, so card changes reach update()
		// only while this activity lives.
		UserInfo.getInstance(getApplicationContext()).getCardHomeGlobal().addObserver(this);
		
		initViews();
		
		setListeners();
                   setTitleText("会员卡");
	}
	
	private void setListeners() {
		cardListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if(!NetworkUtil.isNetworkAvailable(getApplicationContext())){
					ToastUtil.showShortToast(getResources().getString(R.string.check_network), getApplicationContext());
				}else{
					// Visitors are sent to login instead of opening a card.
					if(app.isVisitor()){
						app.goToLogin(MembershipCardHomeActivity.this, null);
					}else{
						MemberECardBean bean = (MemberECardBean) parent.getItemAtPosition(position);
						// Only the exact string "false" blocks a card; a null flag counts as a
						// normal terminal.
						if(bean.getIsTerminalNormal()!=null&&bean.getIsTerminalNormal().equals("false")){
							Toast.makeText(getApplicationContext(), "门店状态不正常", Toast.LENGTH_LONG).show();	   
						}else{  	 if (bean.getCardStatus() != null) {
								// Status "0" means pending review and "2" means disabled; both
								// stop here. Any other status, or null, goes on to open the shop.
								if (bean.getCardStatus().equals("0")) {
									Toast.makeText(getApplicationContext(), "待审核", Toast.LENGTH_LONG).show();	 
									return;
								} else if (bean.getCardStatus().equals("2")) {
									Toast.makeText(getApplicationContext(), "已停用", Toast.LENGTH_LONG).show();   
									return;
								}
							}
							
							if(!NetworkUtil.isNetworkAvailable(getApplicationContext())){
								ToastUtil.showShortToast(getResources().getString(R.string.check_network), getApplicationContext());
								return;
							}
							// Y_Shop.createShopObjectFromBean builds the shop object that
							// ShopHomeActivity receives under the "Y_SHOP" key.
							Y_Shop shop = Y_Shop.createShopObjectFromBean(bean);
							Intent it = new Intent(MembershipCardHomeActivity.this, ShopHomeActivity.class);
							it.putExtra("Y_SHOP", shop); 
							startActivity(it);              
						}
					}
				}
			}
		});
		
		// A card click inside the adapter behaves like the near-card row: network check, then the
		// nearby shop list.
		cardAdapter.setItemClickListener(new OnCardClickListener() {
			
			@Override
			public void onCardClick(View view) {
				if(!NetworkUtil.isNetworkAvailable(getApplicationContext())){
					ToastUtil.showShortToast(getResources().getString(R.string.check_network), getApplicationContext());
				}else{
					openNearCard();
				}
			}
		});
	}

	private void initViews() {
		cardListView = (ListView) findViewById(R.id.membership_home_listview);
		nearCardLayout = (RelativeLayout) findViewById(R.id.get_near_card_layout);
		noCardLayout = (LinearLayout) findViewById(R.id.have_no_one_card_layout);
		
		cardListView.setCacheColorHint(0);
		cardListView.setFadingEdgeLength(0);
		cardListView.setDivider(null);
		
		// The adapter is sized from the display width held in DeviceInfo.
		cardAdapter = new MemberECardAdapter(this,DeviceInfo.getInstance(getApplicationContext()).getDisplayWidth());
		cardListView.setAdapter(cardAdapter);
		
		nearCardLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(!NetworkUtil.isNetworkAvailable(getApplicationContext())){
					ToastUtil.showShortToast(getResources().getString(R.string.check_network), getApplicationContext());
				}else{
					openNearCard();
				}
			}
		});
	}
	
	final void openNearCard() {
		Intent it = new Intent(MembershipCardHomeActivity.this, GetNearCardActivity.class);
		startActivity(it);
	}


	@Override
	public void onResume() {
		super.onResume();
		if(NetworkUtil.isNetworkAvailable(getApplicationContext())){
			MemberCardsReq req = new MemberCardsReq();
			// Cards are requested again on every resume, so returning from another screen reloads
			// the list.
			new MemberCardsTask(this, this).execute(new BaseReq[]{req});
		}else{
			// Offline resumes only toast and set this flag; no request is made.
			networkAvailable = false;
			ToastUtil.showShortToast(getResources().getString(R.string.check_network), getApplicationContext());
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		
	}

	@Override
	protected void onStop() {
		super.onStop();
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the shared card-home object this activity registered with in onCreate.
		UserInfo.getInstance(getApplicationContext()).getCardHomeGlobal().clear();
		LogUtil.debug(getClass(), getClass() + " onDestory");
		
		if(cardList != null && !cardList.isEmpty()){
			cardList.clear();
			cardList = null;
		}
		if(cardAdapter != null){
			// The adapter is released and dropped after the observer is cleared, so no later
			// update() reaches it through this activity.
			cardAdapter.release();
			cardAdapter = null;
		}
	}

	@Override
	public void update(Observable observable, final Object data) {
		// update() may be called off the main thread, so the adapter changes are posted to the UI
		// thread; data must be an AddOrExchangeMemberCardResBean.
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				
				AddOrExchangeMemberCardResBean result = (AddOrExchangeMemberCardResBean) data;
				// Code 1 inserts a new card first and hides the no-card layout. Code 3 refreshes
				// the favourite state of the card with the matching temnCode. Any other code moves
				// the card at result.getIndex() to the top.
				if(result.getAddOrExchange() == 1) {
					//新增会员卡
					cardAdapter.addCardFirst(result.getBean());
					
					noCardLayout.setVisibility(View.GONE);
				} else if(result.getAddOrExchange() == 3) {
					//更新会员卡收藏信息
					cardAdapter.updateFavourite(result.getBean().getTemnCode());
				} else {
					int index = result.getIndex();
					MemberECardBean bean = result.getBean();
					LogUtil.info("info", "home update index is " + index + " , bean temnCode is " + bean.getTemnCode() + " , bean userCardid is" + bean.getUserCardId());
					cardAdapter.moveCardToTop(index,bean);
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}
	
	@Override
	public void onLeftButtonClick() {
		super.onLeftButtonClick();
		finish();
	}
	
	/**
	 * Sorts the given list in place and returns that same list. Cards are ordered by applied date
	 * as plain strings, compared b against a, so "b" sorts before "a" and the largest string comes
	 * first.
	 */
	public List<MemberECardBean> sortCards(List<MemberECardBean> cardList){
		Collections.sort(cardList, new Comparator() {
			public int compare(Object object_a, Object object_b) {
				return compareByAppliedDate((MemberECardBean) object_a,
						(MemberECardBean) object_b);
			}
			
			public int compareByAppliedDate(MemberECardBean bean_a,
					MemberECardBean bean_b) {
				String temnCode_a = bean_a.getAppliedDate();
				String temnCode_b = bean_b.getAppliedDate();
				return temnCode_b.compareTo(temnCode_a);
			}
		});
		return cardList;
	}

}
