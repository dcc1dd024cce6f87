/*
 * Builds one page of a chat expression picker as a grid and edits a linked text field when a cell
 * is tapped. The constructor fills 35 codes, ee_1 to ee_35, inflates the grid, then takes the
 * page's slice plus a delete entry and sets the adapter, with this view as the click listener. A
 * tapped code is turned into smiley text through a static field of ExperssionSmileUtil and
 * appended. The delete entry removes one character or one bracketed expression before the cursor.
 */
package com.bs.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.bs.R;
import com.bs.util.ExperssionSmileUtil;
import com.lanritia.android.member.widget.NoScrollGridView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ExperssionView extends LinearLayout implements OnItemClickListener {

	private Context mContext;
	private EditText inputEditText;
	private NoScrollGridView experssionView;
	private final int experssionCedeSize = 35;
	private int experssionPage = 1;
	public static final String KEY_DELETE = "experssion_delete_expression";
	private List<String> experssionCode;

	public ExperssionView(Context context, int page, EditText edit) {
		super(context);
		initDate();
		this.experssionPage = page;
		this.mContext = context;
		this.inputEditText = edit;
		initView(this.mContext);
		setupView(this.mContext);
	}

	/**
	 * Layout constructor: the page stays 1 and no text field is linked, so taps change nothing.
	 */
	public ExperssionView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initDate();
		this.mContext = context;
		initView(this.mContext);
		setupView(this.mContext);
	}

	@SuppressLint("InflateParams")
	private void initView(final Context context) {
		View experssionViewLayout = LayoutInflater.from(context).inflate(
				R.layout.chat_experssion_view_layout, null);
		experssionView = (NoScrollGridView) experssionViewLayout
				.findViewById(R.id.experssionView);
		this.addView(experssionViewLayout);
	}

	private void initDate() {
		experssionCode = new ArrayList<String>();
		for (int i = 1; i <= experssionCedeSize; i++) {
			experssionCode.add("ee_" + i);
		}
	}

	private void setupView(Context context) {
		// Page 1 shows the first 20 expressions, any other page the rest
		int subFrom = 1 == experssionPage ? 0 : 20;
		// Example: page 1 takes subList(0, 20), ee_1 to ee_20; page 2 takes subList(20, 35), ee_21
		// to ee_35.
		int subTo = 1 == experssionPage ? 20 : experssionCode.size();
		List<String> sub = experssionCode.subList(subFrom, subTo);
		// Adding to a subList inserts into experssionCode itself, giving 21 or 16 grid items.
		sub.add(KEY_DELETE);
		ExperssionAdapter adapter = new ExperssionAdapter(this, mContext,
				1,
				sub);
		experssionView.setAdapter(adapter);
		experssionView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		if (null != inputEditText) {
			String key = (String) arg0.getItemAtPosition(arg2);
			if (KEY_DELETE == key) {
			} else {
				// getField finds only public fields, and get(null) needs the field to be static;
				// any failure is printed and nothing is appended.
				try {
					// The expression code is looked up as a field of ExperssionSmileUtil
					Class<?> faceClass = Class
							.forName(ExperssionSmileUtil.class.getName());
					Field field = faceClass
							.getField(key);
					String name = (String) field
							.get(null);
					CharSequence smiledText = ExperssionSmileUtil
							.getSmiledText(mContext, name);
					this.inputEditText.append(smiledText);
				} catch (SecurityException e) {
					e.printStackTrace();
				} catch (NoSuchFieldException e) {
					e.printStackTrace();
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
			}
			if(KEY_DELETE == key && !TextUtils.isEmpty(this.inputEditText.getText())){
				// Deletion works from the selection start, so a selected range is not removed as a
				// whole.
				int selectionCursor = this.inputEditText.getSelectionStart() ;
				if(selectionCursor > 0){
					String body = this.inputEditText.getText().toString();
					String tmp = body.substring(0, selectionCursor) ;
					// An expression ends with ']' and is removed back to its '['
					if(']' == body.charAt( selectionCursor - 1) ){
						// Example: "hi[smile]" with the cursor at 9 ends in ']', the last '[' is
						// at 2, so delete(2, 9) leaves "hi"; with no '[' only the ']' is removed.
						int start = tmp.lastIndexOf("[") ;
						if (start < 0) {
							start = selectionCursor - 1 ;
						}
						int end = selectionCursor ;
						this.inputEditText.getEditableText().delete(start, end);
					}else{
						this.inputEditText.getEditableText().delete(selectionCursor - 1, selectionCursor) ;
					}
				}
			}
		}
	}
}
