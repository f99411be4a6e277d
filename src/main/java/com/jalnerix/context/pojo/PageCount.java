package com.jalnerix.context.pojo;

/**
 * Paging state of a request: page number (from 1), page size and, after a counted query, the total rows.
 */
public class PageCount {
	private int nowPage = 1;
	private int row4Page;
	private long total;

	public PageCount(int nowPage, int row4Page) {
		this.nowPage = nowPage;
		this.row4Page = row4Page;
	}

	/** row offset of the page */
	public int getStart() {
		// Pages 0 and below count as page 1. For example, page 3 at 20 rows starts at row 40.
		return (Math.max(nowPage, 1) - 1) * row4Page;
	}

	public int getRow4Page() {
		return row4Page;
	}

	public long getTotal() {
		return total;
	}

	public void setTotal(long total) {
		this.total = total;
	}
}
