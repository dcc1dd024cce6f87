/*
 * Mutable paging and loading state for FtfJoinUserListActivity's joined-user list. It records the
 * Y_Ftf whose users are listed, a search keyword, page counters, and the smallest and largest
 * record ids seen. It also keeps flags for refresh, load-more and whether more pages exist. The
 * class only stores these values; the rules for when they change live in its callers.
 */
package com.lanritia.android.member.activities.mamacircle.activity;

import com.lanritia.android.member.types.share.Y_Ftf;

public class FtfJoinUserListState {

	private Y_Ftf ftf;
	
	private String keyword;

	private boolean hasMore;
	
	private boolean refreshing;

	private boolean loadingMore;

	/** The smallest and largest join record ids loaded so far; 0 until the first page. */
	private int minId;

	private int maxId;
	
	private int pageIndex;
	
	private int pageSize;

	final FtfJoinUserListActivity activity;
	
	public FtfJoinUserListState(FtfJoinUserListActivity activity){
		this.activity = activity;
		// Both page counters start at 0, whereas FtfListState starts its pageIndex at 1.
		pageIndex = 0;
		pageSize = 0;
	}
	
	public int getPageIndex() {
		return pageIndex;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public Y_Ftf getFtf() {
		return ftf;
	}

	public void setFtf(Y_Ftf ftf) {
		this.ftf = ftf;
	}
	
	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public boolean isHasMore() {
		return hasMore;
	}

	public void setHasMore(boolean hasMore) {
		this.hasMore = hasMore;
	}

	public boolean isRefreshing() {
		return refreshing;
	}

	public void setRefreshing(boolean refreshing) {
		this.refreshing = refreshing;
	}
	
	public boolean isLoadingMore() {
		return loadingMore;
	}

	public void setLoadingMore(boolean loadingMore) {
		this.loadingMore = loadingMore;
	}

	public int getMinId() {
		return minId;
	}

	public void setMinId(int minId) {
		this.minId = minId;
	}

	public int getMaxId() {
		return maxId;
	}

	public void setMaxId(int maxId) {
		this.maxId = maxId;
	}
}
