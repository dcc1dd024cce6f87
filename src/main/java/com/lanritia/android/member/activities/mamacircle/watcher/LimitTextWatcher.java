/*
 * Keeps a fixed prefix at the start of an edit text and shows the text length against a maximum in
 * a counter view. beforeTextChanged saves whatever follows the prefix. When an edit has shortened
 * or altered the prefix, onTextChanged rewrites the field as prefix plus that saved text and moves
 * the cursor to the end. afterTextChanged updates the counter and the over-limit flag.
 */
package com.lanritia.android.member.activities.mamacircle.watcher;

import android.text.Editable;
import android.text.Html;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.lanritia.android.member.util.StringUtil;
import com.lanritia.android.member.widget.edittext.NoDelEditText;

public class LimitTextWatcher implements TextWatcher {

	String fixedText;
	String previousText;
	int maxLength = 0;
	boolean overLimit = false;
	TextView counterView;
	NoDelEditText editText;
	public int wordCount = 0;  //编辑框中的实际字数
	
	
	public LimitTextWatcher(NoDelEditText editText,String fixedText,
			TextView counterView, int maxLength, boolean overLimit) {
		this.editText = editText;
		// The field starts as just the prefix, and the counter as its length: a 5-character prefix
		// with a maximum of 140 shows "5/140".
		this.editText.setText(fixedText);
		this.counterView = counterView;
		this.maxLength = maxLength;
		this.overLimit = overLimit;
		
		Editable s = editText.getText();
		Spannable spannable = null;
		if (s instanceof Spannable) {
			spannable = (Spannable) s;
		} 
		this.fixedText = fixedText;
		
		counterView.setText(fixedText.length() + "/" + this.maxLength);

		Selection.setSelection(getEditableText(), getEditableText().length());
	}
	
	private Editable getEditableText(){
		return editText.getText();
	}
	
	private void setEditText(CharSequence text){
		editText.setText(text);
	}
	
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		// Only the text after the prefix is saved. If the text is already shorter than the prefix,
		// the earlier saved value is kept for the restore.
		if(s.length()<fixedText.length()){
			return;
		}
		previousText = s.subSequence(fixedText.length(), getEditableText()
				.length()).toString();

	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String textString = "";
		if(s.length()<fixedText.length()){
			setEditText(fixedText+previousText);
			
		}else{
			textString = s.subSequence(0, fixedText.length()).toString();
		}

		if (!textString.equals(fixedText)) {
			setEditText(fixedText+previousText);
		}

		if (getEditableText().length() < fixedText.length()) {
			setEditText(fixedText);
		}

		// An edit that starts inside the prefix sends the cursor to the end, so the next keystroke
		// lands after the user's text.
		if (start <= fixedText.length() - 1) {
			Selection.setSelection(getEditableText(), getEditableText()
					.length());
		}

	}

	public void afterTextChanged(Editable s) {
		
		// The public wordCount gets the weighted length. The counter below uses the plain
		// character count, held in a local of the same name, and shows it in red once it is over
		// the maximum.
		wordCount = StringUtil.getWeightedLength((CharSequence)s.toString());
		
		int wordCount = editText.getText().toString().length();
		if (wordCount>maxLength) {
			// 如果已经超过了最大字数所限制的字数（针对业务而言，算总的字数，即包含已有的文本内容和新增的文本内容）
			overLimit = true;
			counterView.setText(Html.fromHtml("<font color=#ff0000>" + wordCount + "</font>/" + this.maxLength));
		} else {
			overLimit = false;
			counterView.setText(wordCount + "/" + this.maxLength);
		}

	}

}
