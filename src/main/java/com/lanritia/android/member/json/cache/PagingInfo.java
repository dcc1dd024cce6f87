/*
 * Holds a record count and a page total for paged results, both int fields that default to 0 until
 * set.
 */
package com.lanritia.android.member.json.cache;

/**
 * paging info
 */
public class PagingInfo {
	public int getRecordCount() {
		return recordCount;
	}
	public void setRecordCount(int recordCount) {
		this.recordCount = recordCount;
	}
	public int getPageTotal() {
		return pageTotal;
	}
	public void setPageTotal(int pageTotal) {
		this.pageTotal = pageTotal;
	}
	int recordCount;
	int pageTotal;
	@Override
	public String toString(){
		// Puts each value on its own line between start and end marker lines.
		StringBuffer sb = new StringBuffer();
		sb.append("--- Paging Info Start ----\n")
		  .append("record count - " + recordCount + "\n")
		  .append("paging total - " + pageTotal + "\n")
		  .append("--- Paging Info End ----\n")
		;
		return sb.toString();
	}
}
