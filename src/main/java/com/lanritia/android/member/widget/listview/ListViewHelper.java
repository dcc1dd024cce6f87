/*
 * Adapts a LoadMoreListener into the Runnable that MyHScrollView runs when a touch is released
 * near the end of its content.
 */
package com.lanritia.android.member.widget.listview;

import com.lanritia.android.member.widget.scrollview.MyHScrollView;

/**
 * 列表的辅助设置
 */
public class ListViewHelper {

	/**
	 * 横向列表拉到末尾(距离distance像素以内)松手时调用listener；listener为null时不处理
	 */
	public static void setupLoadMore(MyHScrollView scrollView, int distance, final LoadMoreListener listener) {
		// A null listener clears any earlier action, so the scroll view stops firing.
		if (listener == null) {
			scrollView.setOnMoreAction(distance, null);
			return;
		}
		scrollView.setOnMoreAction(distance, new Runnable() {
			@Override
			public void run() {
				listener.onMoreClick();
			}
		});
	}
}
