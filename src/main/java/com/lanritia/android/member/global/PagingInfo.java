package com.lanritia.android.member.global;

/**
 * 标记 ListView 的分页信息
 */
public class PagingInfo {

	// 加载状态
	public int loadState;
	// 是否有更多数据，改值由 response 中提供
	public boolean hasMore;
	// 总页数，改值由 response 中提供
	public int totalPages;
	// 当前页，改值由 response 中提供
	public int pageIndex;
	// 每页行数，该值由后台提供
	public int pageSize;
	// 正在刷新条数
	public int refreshCount;
	// 滚动游标，改值由 response 中提供
	public String cursor;

	// 当前上一页最大记录ID,
	public String lastId;

	// 服务器更新时间，此值由 response 中提供
	public long updateTime;

	// 服务器总数量，此值由 response 中提供
	public int totalCount;

}
