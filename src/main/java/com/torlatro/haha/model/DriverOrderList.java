/*
 * Models one page of a driver's route list: paging counters plus a list of RouteItem, where each
 * item pairs a Route with its group state and its trades. OrderItem holds one order row and
 * converts itself into a Trade, building a User from its own user fields along the way. Two
 * OrderItems are equal when their trade_id matches. RouteItem reports group membership from
 * group_id and group creation from is_group. A Gson annotation maps the fk_user_id key onto
 * OrderItem.user_id.
 */
package com.torlatro.haha.model;

import com.app.model.detail.User;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DriverOrderList {

	private int count;
	private int page_count;
	private int undone_count;
	private int total_count;

	private int p;

	/**
	 * Stays null until it is set, so callers must check it before iterating.
	 */
	private ArrayList<RouteItem> list;

	public int getCount() {
		return count;
	}

	public ArrayList<RouteItem> getList() {
		return list;
	}

	public int getP() {
		return p;
	}

	public int getPage_count() {
		return page_count;
	}

	public int getTotal_count() {
		return total_count;
	}

	public int getUndone_count() {
		return undone_count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setList(ArrayList<RouteItem> list) {
		this.list = list;
	}

	public void setP(int p) {
		this.p = p;
	}

	public void setPage_count(int page_count) {
		this.page_count = page_count;
	}

	public void setTotal_count(int total_count) {
		this.total_count = total_count;
	}

	public void setUndone_count(int undone_count) {
		this.undone_count = undone_count;
	}

	/**
	 * Returns Object's default class-name-and-hash form, so neither the counters nor the list
	 * appear in logs.
	 */
	@Override
	public String toString() {
		return super.toString();
	}

	/**
	 * A non-static inner class, so every instance is tied to an enclosing DriverOrderList object.
	 */
	public class OrderItem {

		private int trade_id;
		private String trade_desc;
		private String user_avatar;
		private String trade_msg;
		private double trade_amt;
		private int is_comment;
		private String trade_create_time;

		/**
		 * The JSON key fk_user_id fills this field, and getUser copies it into User.userId.
		 */
		@SerializedName("fk_user_id")
		private int user_id;

		public int getUser_id() {
			return user_id;
		}

		public void setUser_id(int user_id) {
			this.user_id = user_id;
		}

		private String user_mobile;

		private int trade_status;

		public int getTrade_seats() {
			return trade_seats;
		}

		public void setTrade_seats(int trade_seats) {
			this.trade_seats = trade_seats;
		}

		private int trade_seats;

		/**
		 * The hash is trade_id itself, consistent with equals. Items with the same trade therefore
		 * collapse into one entry in a HashSet or as HashMap keys, even when their other fields
		 * differ.
		 */
		@Override
		public int hashCode() {
			return trade_id;
		}

		@Override
		public boolean equals(Object o) {
			if (this == o)
				return true;
			// instanceof also rejects null, so equals(null) returns false.
			if (!(o instanceof OrderItem))
				return false;

			OrderItem orderItem = (OrderItem) o;

			return trade_id == orderItem.trade_id;
		}

		public int getIs_comment() {
			return is_comment;
		}

		/**
		 * Builds a fresh Trade on each call. is_comment 0 becomes false, and any other value (for
		 * example 1 or 2) becomes true. The user info comes from getUser. trade_msg and
		 * trade_create_time are not copied.
		 */
		public Trade getTrade(){
			Trade t = new Trade();
			t.setDesc(this.getTrade_desc());
			t.setTrade_id(this.getTrade_id());
			t.setTrade_amt(this.getTrade_amt());
			t.setTrade_status(this.getTrade_status());
			t.setTrade_seats(this.getTrade_seats());
			t.setComment(this.getIs_comment()==0 ?false:true);
			t.setUser_info(this.getUser());
			return t;
		}

		public double getTrade_amt() {
			return trade_amt;
		}

		public String getTrade_create_time() {
			return trade_create_time;
		}

		public String getTrade_desc() {
			return trade_desc;
		}

		public int getTrade_id() {
			return trade_id;
		}

		public String getTrade_msg() {
			return trade_msg;
		}

		public int getTrade_status() {
			return trade_status;
		}

		/**
		 * Returns a new User on each call, filled from user_id, user_mobile, user_nick and
		 * user_avatar (as the thumbnail). Editing that User does not change this item.
		 */
		public User getUser() {
			User user = new User();
			user.userId = this.getUser_id();
			user.mobile = this.getUser_mobile();
			user.avatarThumbnail = this.getUser_avatar();
			user.nick = this.getUser_nick();
			return user;
		}

		public String getUser_avatar() {
			return user_avatar;
		}

		public String getUser_mobile() {
			return user_mobile;
		}

		public String getUser_nick() {
			return user_nick;
		}

		public void setIs_comment(int is_comment) {
			this.is_comment = is_comment;
		}

		public void setTrade_amt(double trade_amt) {
			this.trade_amt = trade_amt;
		}

		public void setTrade_create_time(String trade_create_time) {
			this.trade_create_time = trade_create_time;
		}

		public void setTrade_desc(String trade_desc) {
			this.trade_desc = trade_desc;
		}

		public void setTrade_id(int trade_id) {
			this.trade_id = trade_id;
		}

		public void setTrade_msg(String trade_msg) {
			this.trade_msg = trade_msg;
		}

		public void setTrade_status(int trade_status) {
			this.trade_status = trade_status;
		}

		public void setUser_avatar(String user_avatar) {
			this.user_avatar = user_avatar;
		}

		public void setUser_mobile(String user_mobile) {
			this.user_mobile = user_mobile;
		}

		public void setUser_nick(String user_nick) {
			this.user_nick = user_nick;
		}

		private String user_nick;

		@Override
		public String toString() {
			return super.toString();
		}
	}

	/**
	 * Also a non-static inner class, so each instance needs an enclosing DriverOrderList.
	 */
	public class RouteItem {

		private Route route;// json key 是route
		private int group_id;// 该趟行程加入组队的id，无则是0
		private int is_group;
		private ArrayList<Trade> trade_item;
		private int cnt;//订单数量
		
		
		public int getCnt() {
			return cnt;
		}

		public void setCnt(int cnt) {
			this.cnt = cnt;
		}

		public int getIs_group() {
			return is_group;
		}

		public Route getRoute() {
			return route;
		}

		public ArrayList<Trade> getTrade_item() {
			return trade_item;
		}

		public void setIs_group(int is_group) {
			this.is_group = is_group;
		}

		public void setRoute(Route route) {
			this.route = route;
		}

		public void setTrade_item(ArrayList<Trade> tradeItem) {
			this.trade_item = tradeItem;
		}

		public int getGroup_id() {
			return group_id;
		}

		public void setGroup_id(int group_id) {
			this.group_id = group_id;
		}

		/**
		 * True only for a positive group_id. Both 0, which the field note uses for no group, and
		 * any negative value give false.
		 */
		public boolean isGroup() {
			return getGroup_id() > 0;
		}

		/**
		 * Counts only when is_group is exactly 1, and it is checked independently of group_id, so
		 * a route can report creating a group while isGroup is false.
		 */
		public boolean isCreateGroup() {
			return getIs_group() == 1;
		}

		@Override
		public String toString() {
			return super.toString();
		}
	}
}
