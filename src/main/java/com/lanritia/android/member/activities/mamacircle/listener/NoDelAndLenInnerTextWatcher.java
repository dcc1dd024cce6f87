/*
 * Keeps a fixed prefix at the start of a NoDelEditText and shows a live character count against a
 * limit. The constructor writes the prefix into the field, shows its length over the maximum and
 * puts the cursor at the end. Before each change, the text after the prefix is saved in tailText.
 * After the change, if the start no longer equals the prefix, the field is reset to prefix plus
 * that saved tail, and the cursor moves to the end when the edit began inside the prefix. Once the
 * text settles, the full length, prefix included, is shown in red when it exceeds the maximum.
 */
package com.lanritia.android.member.activities.mamacircle.listener;

import android.text.Editable;
import android.text.Html;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.lanritia.android.member.util.StringUtil;
import com.lanritia.android.member.widget.edittext.NoDelEditText;

/**
 * 保持输入框固定前缀不被删除，并监听输入框是否达到字数上限的类
 */
public class NoDelAndLenInnerTextWatcher implements TextWatcher{
	NoDelEditText noDelEditText;
	TextView tv_content_num;
	String TagMsg;
	int maxInputNum=0;
	boolean is_txt_len_illlegal=false; 
	public int totalCount = 0;
	
	
	public NoDelAndLenInnerTextWatcher(NoDelEditText noDelEditText,String TagMsg,TextView tv_count,int max,boolean isInputCorrect){
		this.noDelEditText=noDelEditText;
		this.noDelEditText.setText(TagMsg);
		this.tv_content_num=tv_count;
		this.maxInputNum=max;
		this.is_txt_len_illlegal=isInputCorrect;
	    final CharSequence text =noDelEditText.getText();
	    if (text instanceof Spannable) {
	        final Spannable spanText = (Spannable)text;
	    }

		this.TagMsg=TagMsg;
		
		tv_content_num.setText(TagMsg.length()+"/"+maxInputNum);
		Selection.setSelection(getText(), getText().length());
		 
	}
	
	private Editable getText() {
		return noDelEditText.getText();
	}

	private void setText(CharSequence text) {
		noDelEditText.setText(text);
	}
	String tailText;
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		if (s.length()>=TagMsg.length()) {
			// Only the part after the prefix is kept, so onTextChanged can rebuild prefix plus
			// tail if the prefix was edited.
			tailText = s.subSequence(TagMsg.length(),getText().length()).toString();
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String textOfChangedinTop="";

		if (s.length()>=TagMsg.length()) {
			textOfChangedinTop = s.subSequence(0,TagMsg.length()).toString();
		}else{
			setText(TagMsg+tailText);
		}
		
		//当开头被 修改
		if (!textOfChangedinTop.equals(TagMsg)) {
			setText(TagMsg+tailText);
		}
		
		if (getText().length()<TagMsg.length()) {
			setText(TagMsg);
		}
		//当鼠标点击已有文字中时，光标始终移动末尾
		if (start<=TagMsg.length()-1) {
			Selection.setSelection(getText(), getText().length());

		}
		
		
	}

	@Override
	public void afterTextChanged(Editable s) {
			totalCount=StringUtil.getWeightedLength(s.toString());
			// The limit uses the raw character count of the whole field, not totalCount; with max
			// 10 and 12 characters, the red branch runs and shows 12/10.
			int tmpCount = noDelEditText.getText().toString().length();
			if(tmpCount > maxInputNum){
				is_txt_len_illlegal = true;
				tv_content_num.setText(Html.fromHtml("<font color=#ff0000>" + tmpCount + "</font>/" + maxInputNum));
			} else {
				is_txt_len_illlegal = false;
				tv_content_num.setText(tmpCount +"/"+ maxInputNum);
			}
		}
		

}
