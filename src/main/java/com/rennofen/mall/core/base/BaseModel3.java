/*
 * Paging result bean holding the current page, page count, total count, and records and orders
 * values of one type T. It has no page-size field. It has only an empty constructor and plain
 * accessors. Unset fields stay at 0, false or null.
 */
package com.rennofen.mall.core.base;

public class BaseModel3<T> {

	/**
	 * 当前页
	 */
	private int current;

	private boolean hitCount;

	private boolean optimizeCountSql;

	/**
	 * Typed T like records, so both take the same type argument.
	 */
	private T orders;

	/**
	 * 总页数
	 */
	private int pages;

	/**
	 * 全部信息集合
	 */
	private T records;

	private boolean searchCount;

	/**
	 * 总长度
	 */
	private int total;


	/**
	 * Allows empty construction followed by setter calls.
	 */
	public BaseModel3() {
	}

	public int getCurrent() {
		return current;
	}


	public T getOrders() {
		return orders;
	}

	public int getPages() {
		return pages;
	}


	public T getRecords() {
		return records;
	}


	/**
	 * An int count, limited to Integer.MAX_VALUE.
	 */
	public int getTotal() {
		return total;
	}

	public boolean isHitCount() {
		return hitCount;
	}


	public boolean isOptimizeCountSql() {
		return optimizeCountSql;
	}

	public boolean isSearchCount() {
		return searchCount;
	}

	public void setCurrent(int current) {
		this.current = current;
	}

	public void setHitCount(boolean hitCount) {
		this.hitCount = hitCount;
	}


	public void setOptimizeCountSql(boolean optimizeCountSql) {
		this.optimizeCountSql = optimizeCountSql;
	}

	public void setOrders(T orders) {
		this.orders = orders;
	}

	public void setPages(int pages) {
		this.pages = pages;
	}

	public void setRecords(T records) {
		this.records = records;
	}

	public void setSearchCount(boolean searchCount) {
		this.searchCount = searchCount;
	}

	public void setTotal(int total) {
		this.total = total;
	}
}
