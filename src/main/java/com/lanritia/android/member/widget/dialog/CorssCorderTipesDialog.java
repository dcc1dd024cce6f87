/*
 * Dialog that shows a description text, with a close button and a back button that both just
 * dismiss it.
 */
package com.lanritia.android.member.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lanritia.android.member.R;

public class CorssCorderTipesDialog extends Dialog implements
		View.OnClickListener {
	private final Context context;
	private String desc;
	private TextView descView;
	private ImageButton closeBtn;
	private Button backBtn;

	public CorssCorderTipesDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}
	/**
	 * The text passed here is placed on the view in onCreate, once the view exists.
	 */
	public CorssCorderTipesDialog(Context context, int theme,String desc) {
		this(context, theme);
		this.desc=desc;
	}
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goodsdetails_crossborder_tip);
		
		closeBtn=(ImageButton)findViewById(R.id.ib_close);
		backBtn=(Button)findViewById(R.id.btn_back);
		
		closeBtn.setOnClickListener(this);
		backBtn.setOnClickListener(this);
		
		descView=(TextView)findViewById(R.id.tv_desc);
		descView.setText(desc);
	}

	/**
	 * Before onCreate the view is null, so the text is only stored and shown when onCreate runs;
	 * after that the view changes at once.
	 */
	public void setDescription(String str) {
		this.desc = str;
		if (this.descView != null) {
			this.descView.setText(str);
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_close:
			dismiss();
			break;
		case R.id.btn_back:
			dismiss();
			break;
		default:
			break;
		}
	}
}
