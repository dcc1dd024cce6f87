/*
 * Wraps an input form made of a content box, an optional title box, a character counter and a
 * photo grid. The constructor looks up these views. When photos are off, it hides the grid and
 * makes the content box 190dp tall. Callers then supply the adapter, hint, text and title limit
 * through setters. The counter gets its "0/max" text and its counting watcher only when
 * setMaxInputNum is called.
 */
package com.lanritia.android.member.activities.mamaknow.uiblock;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamacircle.listener.InnerTextWatcher;
import com.lanritia.android.member.activities.mothershop.uiblock.Y_UIBlock;
import com.lanritia.android.member.util.DensityUtil;
import com.lanritia.android.member.widget.edittext.NoDelEditText;

/**
 * 社区：发帖子和回复
 * 
 */
public class UserInputInfoBlock implements Y_UIBlock {

	private static final String TAG = "UserInputInfoBlock";
	// 数据
	public ListAdapter gridViewAdapter;
	// 控件
	private final View container;
	private final Context mContext;
	private NoDelEditText edt_content;
	/** 标题输入框，只有带标题的布局（提问）才有 */
	private EditText edt_title;
	private GridView gridV_photos;
	private TextView tv_content_num;
	boolean is_txt_len_illlegal = false;
	/**
	 * Default limit of 1000; setMaxInputNum replaces it before the watcher is built, so the
	 * watcher receives whichever value is current.
	 */
	private int maxInputNum = 1000;// 最大输入字数
	private boolean showPic;

	public UserInputInfoBlock(View view, boolean showPhoto) {
		this.container = view;
		this.mContext = container.getContext();
		this.showPic = showPhoto;
		initUi();
	}

	private void initUi() {
		edt_content = (NoDelEditText) getView(R.id.content);
		// Is null when the layout has no et_title, and then getTitleText and setMaxTitleLength
		// throw a NullPointerException; call them only on title layouts.
		edt_title = (EditText) getView(R.id.et_title);
		tv_content_num = (TextView) getView(R.id.tv_count);
		gridV_photos = (GridView) getView(R.id.gridV_photos);
		if (showPic) {
			gridV_photos.setVisibility(View.VISIBLE);
		} else {
			gridV_photos.setVisibility(View.GONE);
			// Needs the content box to sit in a RelativeLayout. dip2px turns the 190dp into pixels
			// for the screen density.
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) edt_content.getLayoutParams();
			params.height = (DensityUtil.dip2px(mContext, 190));
			edt_content.setLayoutParams(params);
		}
		// While a finger is on the content box, the parent is blocked from intercepting touches,
		// so scrolling inside long text does not scroll the outer container. Returning false
		// leaves the event to the EditText's own handling.
		edt_content.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				v.getParent().requestDisallowInterceptTouchEvent(true);
				// Masking removes the pointer index bits, so multi-touch actions still compare
				// correctly against ACTION_UP.
				switch (event.getAction() & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_UP:
					v.getParent().requestDisallowInterceptTouchEvent(false);
					break;
				}
				return false;
			}
		});

	}

	/**
	 * Takes any visibility constant despite the parameter name; it does nothing when there is no
	 * container.
	 */
	public void setVisibility(int gONE) {

		if (container != null)
			container.setVisibility(gONE);
	}

	/**
	 * Keeps the adapter in the public field so callers can reach it later.
	 */
	public void setPhotosAdatper(ListAdapter adapter) {
		this.gridViewAdapter = adapter;
		gridV_photos.setAdapter(adapter);
	}

	public String getContentText() {
		return edt_content.getText().toString();
	}

	public String getTitleText() {
		return edt_title.getText().toString();
	}

	public void setMaxTitleLength(int length) {
		edt_title.setFilters(new InputFilter[] { new InputFilter.LengthFilter(length) });
	}

	/**
	 * 添加输入输入字数判断
	 * 
	 */
	private void addTextWatcherForInput() {
		edt_content.addTextChangedListener(new InnerTextWatcher(mContext, tv_content_num, maxInputNum,
				is_txt_len_illlegal));
	}

	/**
	 * Does nothing; the content is filled in through the setters instead.
	 */
	@Override
	public <T> void update(T t) {
	}

	@Override
	public View getContentView() {
		return container;
	}

	public <T extends View> T getView(int id) {
		return (T) container.findViewById(id);
	}

	public void setHint(String string) {
		edt_content.setHint(string);
	}

	public void setMaxInputNum(int num) {
		maxInputNum = num;
		// For example, setMaxInputNum(500) shows "0/500" and then attaches a watcher built with
		// the limit 500.
		tv_content_num.setText("0/" + maxInputNum);
		addTextWatcherForInput();
	}

	public void setContextText(String string) {
		edt_content.setText(string);
		// Places the cursor after the last character; null or empty text puts it at 0.
		edt_content.setSelection(TextUtils.isEmpty(string) ? 0 : string.length());
	}

}
