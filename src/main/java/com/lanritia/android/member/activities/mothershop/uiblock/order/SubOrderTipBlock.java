/*
 * Manages a tip overlay whose confirm button closes the hosting activity and whose cancel button
 * only hides the overlay. bindData ignores its argument and just shows the overlay.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.order;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mothershop.uiblock.UiBlockContent;

/**
 * Tip panel with a title and cancel and confirm buttons. Its click handlers are the listener
 * classes nested below.
 */
public class SubOrderTipBlock implements UiBlockContent{
	private TextView titleView;
	private TextView descView;
	private Button cancelButton;
	private Button sureButton;
	View view;
	Context context;
	
	public SubOrderTipBlock(View view) {
		this.view = view;
		// The context must be an Activity, since the confirm handler casts it in order to finish
		// it.
		context = this.view.getContext();
		initViews();
		
	}
	
	@Override
	public View getView() {
		return view;
	}
	
	private void initViews() {
		titleView = (TextView) view.findViewById(R.id.tv_title);
		cancelButton = (Button) view.findViewById(R.id.btn_cancel);
		sureButton = (Button) view.findViewById(R.id.btn_sure);
		sureButton.setOnClickListener(new FinishClickListener(this));
		cancelButton.setOnClickListener(new HideClickListener(this));
		// Giving the root a click listener makes it clickable, so taps on the backdrop are
		// consumed here instead of reaching views underneath.
		view.setOnClickListener(new ConsumeClickListener(this));
	}

	@Override
	public <T> void bindData(T data) {
		view.setVisibility(View.VISIBLE);
	}

	/**
	 * Finishing the activity ends the whole screen, not just the overlay.
	 */
	static class FinishClickListener implements View.OnClickListener {
		final SubOrderTipBlock block;

		FinishClickListener(SubOrderTipBlock block) {
			this.block = block;
		}

		@Override
		public void onClick(View view) {
			((Activity)this.block.context).finish();
		}
	}

	static class HideClickListener implements View.OnClickListener {
		final SubOrderTipBlock block;

		HideClickListener(SubOrderTipBlock block) {
			this.block = block;
		}

		@Override
		public void onClick(View view) {
			// Hides the tip view only.
			this.block.view.setVisibility(View.GONE);
		}
	}

	/**
	 * Its handler is empty; it exists only so the overlay's root takes the clicks.
	 */
	static class ConsumeClickListener implements View.OnClickListener {
		final SubOrderTipBlock block;

		ConsumeClickListener(SubOrderTipBlock block) {
			this.block = block;
		}

		@Override
		public void onClick(View view) {
		}
	}
}
