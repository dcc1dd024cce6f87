/*
 * Wraps an inflated tip layout that holds a back button and a continue button. The constructor
 * finds both buttons and attaches click handlers to them and to the root. The only handler with
 * behaviour is the continue button's, which forwards to the ContinueListener given through
 * setListener. bindData ignores its argument and only makes the tip visible.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.order;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mothershop.uiblock.UiBlockContent;

public class CrossborderTipBlock implements UiBlockContent {
	private Button btnBack;
	private Button btnContinue;
	View root;
	ContinueListener listener;
	private Context context;
	
	public ContinueListener getListener() {
		return listener;
	}

	public void setListener(ContinueListener listener) {
		this.listener = listener;
	}

	/**
	 * The view must contain btn_back and btn_continue, because bindButtons dereferences both right
	 * away.
	 */
	public CrossborderTipBlock(View view){
		root = view;
		context = root.getContext();
		bindButtons();
	}
	@Override
	public View getView() {
		return root;
	}
	private void bindButtons(){
		btnBack = (Button)root.findViewById(R.id.btn_back);
		btnContinue = (Button)root.findViewById(R.id.btn_continue);
		btnBack.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
			}
		});
		
		btnContinue.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// The listener is read at click time, so it can be set or replaced after
				// construction. With no listener set, a click does nothing.
				if(listener!=null){
					listener.onContinue();
				}
			}});
		root.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
			}
		});
	}
	/**
	 * The data is not read, so any value, including null, just shows the root.
	 */
	@Override
	public <T> void bindData(T data) {
		root.setVisibility(View.VISIBLE);
	}

	static class HideClickListener implements View.OnClickListener {
		final CrossborderTipBlock block;

		HideClickListener(CrossborderTipBlock block) {
			this.block = block;
		}

		@Override
		public void onClick(View view) {
			// This only hides the tip, without notifying the listener.
			this.block.root.setVisibility(View.GONE);
		}
	}

	static class ContinueClickListener implements View.OnClickListener {
		final CrossborderTipBlock block;

		ContinueClickListener(CrossborderTipBlock block) {
			this.block = block;
		}

		@Override
		public void onClick(View view) {
			// The listener is told before the tip root is hidden.
			this.block.listener.onContinue();
			this.block.root.setVisibility(View.GONE);
		}
	}

	static class ConsumeClickListener implements View.OnClickListener {
		final CrossborderTipBlock block;

		ConsumeClickListener(CrossborderTipBlock block) {
			this.block = block;
		}

		@Override
		public void onClick(View view) {
		}
	}
}
