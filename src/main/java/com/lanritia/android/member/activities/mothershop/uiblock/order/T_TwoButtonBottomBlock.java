/*
 * Wires two buttons under a parent view, btn_1 and btn_2, to one block-event listener. A press on
 * the second button reports onBlockShown, and a press on the first reports onBlockHidden. Labels
 * are set at construction and can be replaced later. bindData ignores its argument, and getView
 * returns null.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.order;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mothershop.uiblock.UiBlockContent;

public class T_TwoButtonBottomBlock implements View.OnClickListener,UiBlockContent {
	public OnBlockEventListener listener;
	private View parent;
	Button firstButton;
	Button secondButton;
	public T_TwoButtonBottomBlock(String text1, String text2, ViewGroup parent,OnBlockEventListener listener) {
		
		this.parent = parent;
		this.firstButton =(Button)parent.findViewById(R.id.btn_1);
		this.firstButton.setText(text1);
		this.secondButton = (Button)parent.findViewById(R.id.btn_2);
		this.secondButton.setText(text2);
		secondButton.setOnClickListener(this);
		firstButton.setOnClickListener(this);
		// The listener is public, and onClick reads it at click time, so replacing it later takes
		// effect immediately.
		this.listener = listener;
	}
	
	
	@Override
	public <T> void bindData(T t) {
		
	} 
	/**
	 * 设置第二个按钮的文字
	 */
	public void setSecondButtonText(String text) {
		this.secondButton.setText(text);
	}
	
	/**
	 * 设置第一个按钮的文字
	 */
	public void setFirstButtonText(String text) {
		this.firstButton.setText(text);
	}
	
	@Override
	public View getView() {
		return null;
	}

	@Override
	public void onClick(View v) {
		// Buttons are matched by object identity, not by view id.
		if (v == this.secondButton) {
			listener.onBlockShown();
		}
		else if (v == this.firstButton) {
			listener.onBlockHidden();
		}
	}
	
}
