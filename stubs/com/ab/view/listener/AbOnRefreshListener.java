// Stand-in for the com.ab pull-list framework (no registry serves it): the pull-to-refresh
// callback of AbPullView and of views that carry an AbListViewHeader.
package com.ab.view.listener;

public interface AbOnRefreshListener {

	void onRefresh();
}
