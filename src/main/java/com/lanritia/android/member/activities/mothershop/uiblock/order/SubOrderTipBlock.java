package com.lanritia.android.member.activities.mothershop.uiblock.order;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mothershop.uiblock.UiBlockContent;

/**
 * Tip panel with a title and cancel and confirm buttons. Its click handlers live in separate
 * listener classes.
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
		sureButton.setOnClickListener(new Y_SubOrderTipBlock$1(this));
		cancelButton.setOnClickListener(new Y_SubOrderTipBlock$2(this));
		// The root view has its own listener, so taps on the panel background are handled by this
		// block.
		view.setOnClickListener(new Y_SubOrderTipBlock$3(this));
	}

	@Override
	public <T> void bindData(T data) {
		// The data is ignored; binding only makes the panel visible.
		view.setVisibility(View.VISIBLE);
	}
}
