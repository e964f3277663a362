/*
 * Opens the contact picker for adding members to the group, passing the mobile numbers of current
 * members and a remaining count.
 */
package com.torlatro.haha.ui.chatGroup;

import android.content.Intent;
import android.view.View;

import com.torlatro.haha.model.ChatGroupMember;
import com.torlatro.haha.ui.contact.MyContactsActivity;

import java.util.ArrayList;

class AddMembersClickListener implements View.OnClickListener {
	final ChatGroupDetailBinder.TempGroupDetailBinder holder;

	AddMembersClickListener(ChatGroupDetailBinder.TempGroupDetailBinder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		ArrayList<ChatGroupMember> members = holder.group.getMembers();

		String[] temps = new String[members.size()];
		for (int i = 0; i < temps.length; i++) {
			temps[i] = members.get(i).getUser_mobile();
		}

		// The count is 10 minus the current member number, so 3 members leave 7; the result comes
		// back under request code 10.
		Intent intent = MyContactsActivity.createIntent(holder.detailActivity,
				temps, 10 - temps.length);
		holder.detailActivity
				.startActivityForResult(
						intent,
						10);
	}

}
