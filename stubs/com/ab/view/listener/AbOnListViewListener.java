// Stand-in for the com.ab pull-list framework (no registry serves it): callbacks of
// AbPullListView. Each returns whether the request was taken on; on false the list stops the
// indicator itself.
package com.ab.view.listener;

public interface AbOnListViewListener {

	/** The user pulled the list down (or refresh() was called). */
	boolean onRefresh();

	/** The user reached the footer or tapped it. */
	boolean onLoadMore();
}
