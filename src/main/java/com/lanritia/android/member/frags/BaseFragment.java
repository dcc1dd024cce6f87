/*
 * Base fragment that wraps the subclass layout in a FrameLayout with a hidden, centred ProgressBar
 * on top. It calls initView once the host activity has been created.
 */
package com.lanritia.android.member.frags;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * 页签 Fragment 基类：按 getLayoutId 建立界面（上面叠一个加载提示），界面建好后调用 initView。
 */
public abstract class BaseFragment extends Fragment {

	private ProgressBar loadingView;

	/** 界面布局 */
	public abstract int getLayoutId();

	/** 界面建好后初始化，此时 getView() 可用 */
	public abstract void initView();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The FrameLayout is the view handed back to Android, so getView() returns this wrapper
		// rather than the inflated layout. The layout is added first so that the spinner is drawn
		// above it.
		FrameLayout root = new FrameLayout(inflater.getContext());
		root.addView(inflater.inflate(getLayoutId(), root, false));
		loadingView = new ProgressBar(inflater.getContext());
		loadingView.setVisibility(View.GONE);
		root.addView(loadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		return root;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
	}

	/** 显示或隐藏加载提示 */
	public void showLoading(int visibility) {
		// Works only after onCreateView has run, because loadingView is created there. It takes
		// View.VISIBLE, INVISIBLE or GONE.
		loadingView.setVisibility(visibility);
	}
}
