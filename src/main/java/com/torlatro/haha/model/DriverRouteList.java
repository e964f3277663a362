/*
 * Holds a count and a list of Route objects; nothing here ties the count to the size of the list.
 */
package com.torlatro.haha.model;

import java.util.ArrayList;

public class DriverRouteList {

	private int count;
	private ArrayList<Route> list;

	public int getCount() {
		return count;
	}

	public ArrayList<Route> getList() {
		return list;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setList(ArrayList<Route> list) {
		this.list = list;
	}
}
