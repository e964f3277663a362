/*
 * Lets the user search group members and pick new group managers from them. Each search filters
 * the static GroupMembersActivity.members list by keyword through ManagerMemberFilter, copies the
 * matches and sorts them with NickComparator, and loadData simply runs a search. initTipView must
 * run before any search, because it creates the comparator and a Chinese-locale collator. Each row
 * is shown without its extra info and shares one AddManagerClickListener.
 */
package com.torlatro.haha.ui.chatGroup;

import android.content.Context;
import android.view.View;

import com.torlatro.haha.adapter.TitledListAdapter;
import com.torlatro.haha.model.ChatGroupMember;
import com.torlatro.haha.ui.comm.BaseSeperateFilterListActivity;

import java.text.Collator;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class AddGroupManagerActivity extends BaseSeperateFilterListActivity<ChatGroupMember> {

	/**
	 * Filled from the groupId intent extra by AddGroupManagerActivity_; stays 0 when the extra is
	 * absent.
	 */
	int groupId;

	Collator collator;
	private Comparator<ChatGroupMember> memberComparator;

	@Override
	protected TitledListAdapter createAdapter(List<Object> titledMembers) {
		return new GroupManagerAdapter(getApplicationContext(), titledMembers);
	}

	@Override
	protected String getDisplayName(ChatGroupMember member) {
		return member.getUser_nick();
	}

	@Override
	protected List<ChatGroupMember> searchItems(String keyword) {
		// Collections2.filter gives a filtered view, not a list, so the matches are copied into a
		// new list to sort them without reordering the shared members list.
		List<ChatGroupMember> list = com.google.common.collect.Lists.newArrayList();
		list.addAll(com.google.common.collect.Collections2.filter(GroupMembersActivity.members, new ManagerMemberFilter(this, keyword)));
		Collections.sort(list, memberComparator);
		return list;
	}

	void initTipView() {
		// Created here, on the activity that NickComparator receives; search sorting needs this
		// method to have run first.
		collator = Collator.getInstance(Locale.CHINA);
		memberComparator = new NickComparator(this);
	}

	@Override
	protected void loadData() {
		// Loading reuses the search path, so the first list is built by the same filtering and
		// sorting.
		onSearchChanged();
	}

	class GroupManagerAdapter extends TitledListAdapter {

		final AddGroupManagerActivity activity = AddGroupManagerActivity.this;

		private View.OnClickListener clickListener = new AddManagerClickListener(this);

		public GroupManagerAdapter(Context context, List<Object> items) {
			super(context, items);
		}

		@Override
		protected View getItemView(View convertView, int position) {
			MemberItemView view = null;

			// A null convertView means no recycled row, so a new item view is created; otherwise
			// the recycled one is rebound.
			if (convertView == null) {
				view = MemberItemViewImpl.create(getContext());
			} else {
				view = (MemberItemView) convertView;
			}

			view.setMember((ChatGroupMember) getItem(position));
			view.getExtraInfo().setVisibility(View.GONE);
			view.setOnClickListener(clickListener);
			return view;
		}

	}

}
