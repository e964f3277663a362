package com.torlatro.haha.ui.user.withdrawal;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.app.model.detail.Record;
import com.torlatro.haha.adapter.BaseListAdapter;
import com.torlatro.haha.ui.view.CashBindItemView;
import com.torlatro.haha.ui.view.CashBindItemView_;

/**
 * 提现账号列表；选择模式下标出默认账号为选中
 */
class UserBindListAdapter extends BaseListAdapter<Record> {

	final boolean showSelected;

	UserBindListAdapter(Context context, boolean showSelected) {
		super(context);
		this.showSelected = showSelected;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CashBindItemView view;
		if (convertView == null) {
			view = CashBindItemView_.create(context);
		} else {
			view = (CashBindItemView) convertView;
		}
		view.setCashBind(items.get(position), showSelected);
		return view;
	}
}
