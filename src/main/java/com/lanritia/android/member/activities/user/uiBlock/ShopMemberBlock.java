/*
 * Manages a shop-member input area found inside the given view. The constructor makes the view
 * visible, hides the code input and attaches InputVisibilityListener to the checkbox, so the input
 * appears and disappears with the box. getTemnCode returns the input's text only while the input
 * is visible, so an unchecked box reads as "". getView returns null and bindData does nothing, so
 * only the constructor, getTemnCode and isChecked do work.
 */
package com.lanritia.android.member.activities.user.uiBlock;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mothershop.uiblock.UiBlockContent;
import com.lanritia.android.member.global.BasicApplication;

/**
 * “店铺会员”输入组件。
 */
public class ShopMemberBlock implements UiBlockContent
{
	private static final String TAG = "Y_" + ShopMemberBlock.class.getSimpleName();

	private View view;

	private Context context;

	private CheckBox showCheckBox;// 账户组件里面“是否显示店铺会员”组件之一
	
	/**
	 * This field is package-private so that InputVisibilityListener can change its visibility.
	 */
	EditText inputEdit;

	private BasicApplication app;
	
	public ShopMemberBlock(View view)
	{
		this.view = view;
		this.view.setVisibility(View.VISIBLE);
		context = view.getContext();
		inputEdit = findView(R.id.et_input_temncode);
		// The input starts GONE, so getTemnCode returns "" until the checkbox is first checked.
		inputEdit.setVisibility(View.GONE);
		showCheckBox = (CheckBox) findView(R.id.cb_isShow);
		showCheckBox.setOnCheckedChangeListener(new InputVisibilityListener(this));
	}

	@Override
	@Deprecated
	public View getView()
	{
		// This always returns null; callers must keep their own reference to the view.
		return null;
	}

	/**
	 * 绑定数据到本组件
	 */
	@Override
	public <T> void bindData(T data)
	{

	}

	/**
	 * 获得子View。通过该方法获得的View，不用再强制类型转换。例如：findView(int resId)
	 * 用法见下： CheckBox checkBox = findView(R.id.que_CheckBx);
	 */
	@SuppressWarnings("unchecked")
	private <T extends View> T findView(int id)
	{
		// The cast is unchecked; if T does not match the real view type, ClassCastException is
		// thrown where the result is assigned.
		return (T) view.findViewById(id);
	}

	public String getTemnCode()
	{
		if(inputEdit == null)
		{
			return "";
		}else if(inputEdit.getVisibility() == View.GONE)
		{
			// A hidden input counts as empty even if it still holds text from before the box was
			// unchecked.
			return "";
		}
		return inputEdit.getText().toString();
	}
	
	/**
	 * 是否显示店铺会员以及店铺会员密码
	 */
	public boolean isChecked()
	{
		// This throws if cb_isShow was not found in the view.
		return showCheckBox.isChecked();
	}
	
}
