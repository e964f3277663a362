/*
 * Holds one page of code results, with the list itself, its total count, a usable count and the
 * page number p, and exposes plain getters and setters.
 */
package com.torlatro.haha.model;

import java.util.ArrayList;

public class HahaCodeList{
	private int usable_count;// : 0, // 可用卡券数量
	private ArrayList<HahaCode> list;// : [], // 卡券列表
	private int total;// : 0,// 总数
	private int p;// : 1// 分页页码

	public int getUsable_count() {
		return usable_count;
	}

	public void setUsable_count(int usable_count) {
		this.usable_count = usable_count;
	}

	/**
	 * Returns the stored list itself, not a copy, so changes through it alter this object. It is
	 * null until setList is called.
	 */
	public ArrayList<HahaCode> getList() {
		return list;
	}

	public void setList(ArrayList<HahaCode> list) {
		this.list = list;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public int getP() {
		return p;
	}

	public void setP(int p) {
		this.p = p;
	}


}
