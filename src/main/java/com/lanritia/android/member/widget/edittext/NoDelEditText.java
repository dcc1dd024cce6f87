/*
 * Keeps a fixed tag in the field. setTagMsg inserts the tag at the end of the current text and
 * then attaches a watcher. The key handler blocks the delete key while the cursor is inside the
 * tag's length. The watcher rebuilds the tag plus the saved trailing text whenever an edit changes
 * the leading characters.
 */
package com.lanritia.android.member.widget.edittext;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

/**
 * @ClassName: NoDelEditText
 * @Description: 输入框不可删除其中的某些字符
 * 
 */
public class NoDelEditText extends EditText{
	/**
	 * Protected tag text; it is empty until setTagMsg is called.
	 */
	String TagMsg = "";
	//隐藏内容是否不可删除
	private boolean noDeleteDefaultContent = false;

	public NoDelEditText(Context context,AttributeSet attrs){
		super(context,attrs);
	}

	/**
	 * 设置不可删除的内容及光标移动到末尾
	 * 
	 * @param tagMsg 不可删除的内容
	 */
	public void setTagMsg(String tagMsg) {
		noDeleteDefaultContent = true;
		TagMsg = tagMsg;

		// 设置光标移动到末尾
		Selection.setSelection(getText(), getText().length());
		getText().insert(getSelectionStart(), TagMsg);
		// The watcher is attached after the insert, so the insert itself is not checked.
		addTextChangedListener(textWatcher);
	}

	public String getTagMsg() {
		return TagMsg;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		if (noDeleteDefaultContent) {
			switch (keyCode) {
			// 删除键
			case KeyEvent.KEYCODE_DEL:
				// With tag "To:", delete does nothing at cursor 3 and removes one character at
				// cursor 4.
				if (getSelectionStart() > TagMsg.length()) {
					// 可以删除
					handled = super.onKeyDown(keyCode, event);
				}
				break;
			// While protected, all other hardware keys skip super and return false.
			default:
				break;
			}
		} else{
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	TextWatcher textWatcher = new TextWatcher() {
		
		String trailingText;
		@Override
		public void afterTextChanged(Editable s) {
			
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			if (s.length() >= TagMsg.length()) {
				// Saves the text after the tag, so a rejected edit can be rebuilt from it.
				trailingText = s.subSequence(TagMsg.length(), getText().length()).toString();
			}
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			String msg = "";
			//判断是否有选择内容后输入
			if (s.length() >= TagMsg.length()){
				msg = s.subSequence(0, TagMsg.length()).toString();
			}else{
				setText(TagMsg + trailingText);
			}
			//判断tagmsg是否被删除或修改,如果删除或修改tagmsg,会用tagmsg + text 
			if (!msg.equals(TagMsg)){
				setText(TagMsg + trailingText);
			}
			
			if (getText().length() < TagMsg.length()) {
				setText(TagMsg);
				Selection.setSelection(getText(), getText().length());
			}
			// The cursor goes to the end after every change.
			Selection.setSelection(getText(), getText().length());
		}
	};
}
