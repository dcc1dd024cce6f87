/*
 * Shows either an identity card row with the holder's name and number or a placeholder row,
 * switching between them in bindData according to the result's type. Views are looked up once in
 * the constructor, so the passed view must contain both layouts and both text views. The nested
 * listeners open the card add or card list screen for a result, and both cast the view's context
 * to Activity.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mothershop.uiblock.UiBlockContent;
import com.lanritia.android.member.activities.user.UserIdentityCardAddActivity;
import com.lanritia.android.member.activities.user.UserIdentityCardListActivity;
import com.lanritia.android.member.activities.user.netbean.bean.IdentityCardResBean;

public class IdCardBlock implements UiBlockContent {

	View view;
	Context context;
	private View noIdCardLayout, idCardLayout;

	private TextView nameView, numberView;
	

	/**
	 * Last card shown; a later bind that gets no card leaves it as it was.
	 */
	private IdentityCardResBean idCard;


	public IdCardBlock(View view) {
		this.view = view;
		context = view.getContext();
		initViews();
	}

	public void setVisibility(int visibility){
		view.setVisibility(visibility);
	}
	
	private void initViews() {
		noIdCardLayout = view.findViewById(R.id.ll_no_idcard);
		noIdCardLayout.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
			}
			
		});
		
		idCardLayout = view.findViewById(R.id.ll_idcard);
		idCardLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			}

		});
		nameView = (TextView) view.findViewById(R.id.tv_idcard_name);
		numberView = (TextView) view.findViewById(R.id.tv_idcard_num);
		
	}

	@Override
	public <T> void bindData(T result) {
		// Anything other than an IdentityCardResBean, null included, takes the placeholder branch;
		// the two layouts are toggled in opposite directions so exactly one of them is visible.
		if (null != result && result instanceof IdentityCardResBean) {
			idCard = (IdentityCardResBean) result;
			noIdCardLayout.setVisibility(View.GONE);
			idCardLayout.setVisibility(View.VISIBLE);
			nameView.setText(idCard.getIdCardName());
			numberView.setText(idCard.getIdCardNo());
		} else {
			idCardLayout.setVisibility(View.GONE);
			noIdCardLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public View getView() {
		return view;
	}

	static class AddIdCardClickListener implements View.OnClickListener {
		final IdCardBlock block;

		AddIdCardClickListener(IdCardBlock block) {
			this.block = block;
		}

		@Override
		public void onClick(View view) {
			// The result comes back to the hosting activity's onActivityResult under request code
			// 1004, not to this block.
			Intent intent = new Intent(this.block.context, UserIdentityCardAddActivity.class);
			((Activity)this.block.context).startActivityForResult(intent, 1004);
		}
	}

	static class ChooseIdCardClickListener implements View.OnClickListener {
		final IdCardBlock block;

		ChooseIdCardClickListener(IdCardBlock block) {
			this.block = block;
		}

		@Override
		public void onClick(View view) {
			// Same pattern as the add listener, with request code 1005 and an integer extra under
			// ENTRANCE_STR.
			Intent intent = new Intent(this.block.context, UserIdentityCardListActivity.class);
			intent.putExtra("ENTRANCE_STR", 1);
			((Activity)this.block.context).startActivityForResult(intent, 1005);
		}
	}
}
