package com.lanritia.android.member.activities.mothershop.uiblock.order;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mothershop.uiblock.UiBlockContent;

/**
 * Cross-border tip with back and continue buttons. Only continue reports to the listener.
 */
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
				if(listener!=null){
					listener.onContinue();
				}
			}});
		// The empty click handler makes root consume taps, so they don't reach views behind the
		// tip.
		root.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
			}
		});
	}
	@Override
	public <T> void bindData(T data) {
		// Data is ignored; binding only shows the tip.
		root.setVisibility(View.VISIBLE);
	}
	
	
}
