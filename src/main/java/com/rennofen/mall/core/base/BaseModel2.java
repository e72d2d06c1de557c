/*
 * Paging result bean holding the current page, page count, page size, total count, and records and
 * orders values of one type T. It has only an empty constructor and plain getters and setters.
 * Each field keeps its Java default (0, false or null) until set.
 */
package com.rennofen.mall.core.base;

public class BaseModel2<T> {

	/**
	 * 当前页
	 */
	private int current;

	private boolean hitCount;

	private boolean optimizeCountSql;

	/**
	 * Shares type T with records, so choosing T for the records also fixes the type of orders.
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
	 * 每页条数
	 */
	private int size;

	/**
	 * 总长度
	 */
	private int total;


	/**
	 * Lets the bean be created empty and filled through setters.
	 */
	public BaseModel2() {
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


	/**
	 * Null until setRecords is called.
	 */
	public T getRecords() {
		return records;
	}


	public int getSize() {
		return size;
	}

	/**
	 * Stored as int, so totals above Integer.MAX_VALUE cannot be held.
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

	public void setSize(int size) {
		this.size = size;
	}

	public void setTotal(int total) {
		this.total = total;
	}
}
