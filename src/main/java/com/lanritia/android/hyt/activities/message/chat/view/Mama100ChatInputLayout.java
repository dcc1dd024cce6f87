/*
 * Inflates a chat input bar into this LinearLayout and sends clicks from its send button, image
 * button and expression button to one onClick. Send passes the EditText content to the
 * ChatCallback from setSendMsgListener and then clears the field. The image button only calls
 * onNoCsAvailable on that callback. The expression button shows or hides the pager. Until a
 * listener is set, send and image clicks do nothing.
 */
package com.lanritia.android.hyt.activities.message.chat.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bs.view.ExperssionView;
import com.lanritia.android.hyt.activities.message.chat.callback.ChatCallback;
import com.lanritia.android.member.R;

public class Mama100ChatInputLayout extends LinearLayout implements
		View.OnClickListener {

	private Context mContext;

	private Button sendBtn;

	private ImageView sendImageView;

	private EditText contextEditText;

	private ViewGroup expressionPager;

	private ChatCallback mSendMsgListener;

	public EditText getContextEditText() {
		return contextEditText;
	}

	public Mama100ChatInputLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Both constructors end in initView, so the child views exist whichever constructor the
		// inflater or the code uses.
		this.initView(context);
	}

	public Mama100ChatInputLayout(Context context) {
		super(context);
		this.initView(context);
	}

	public void setSendMsgListener(ChatCallback sendMsgListener) {
		this.mSendMsgListener = sendMsgListener;
	}

	@SuppressLint("InflateParams")
	private void initView(Context context) {
		this.mContext = context;
		// Inflated with a null parent and added with addView at the end of initView, so the
		// layout's root becomes a child of this layout.
		View view = LayoutInflater.from(mContext).inflate(
				R.layout.mama100_chat_inputlayout, null);
		sendBtn = (Button) view.findViewById(R.id.send_button);
		sendImageView = (ImageView) view
				.findViewById(R.id.send_image_ImageView);
		contextEditText = (EditText) view.findViewById(R.id.contextEditText);
		sendBtn.setOnClickListener(this);
		sendImageView.setOnClickListener(this);
		// 两页表情，点选的表情加进输入框
		expressionPager = (ViewGroup) view.findViewById(R.id.expressionPager);
		expressionPager.addView(new ExperssionView(context, 1, contextEditText));
		expressionPager.addView(new ExperssionView(context, 2, contextEditText));
		view.findViewById(R.id.expressionBtn).setOnClickListener(this);
		this.addView(view);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.send_button:
			if (null!=mSendMsgListener) {
				mSendMsgListener.onCsSelected(contextEditText.getText()
						.toString());
				// The field is cleared only after the callback returns and only when a listener
				// exists; without one the typed text is kept.
				contextEditText.setText("");
			}
			break;
		case R.id.send_image_ImageView:
			if (null!=mSendMsgListener) {
				mSendMsgListener.onNoCsAvailable();
			}
			break;
		case R.id.expressionBtn:
			// Anything other than VISIBLE, including INVISIBLE, counts as hidden here, so the
			// pager switches to VISIBLE.
			expressionPager.setVisibility(expressionPager.getVisibility() == View.VISIBLE ? View.GONE
					: View.VISIBLE);
			break;
		default:
			break;
		}
	}
	
	public String getInputText() {
		// Returns an empty string rather than null when the field is absent.
		if (contextEditText != null) {
			return contextEditText.getText().toString();
		}
		return "";
	}

}
