/*
 * Shows the device contacts as a list in which each row can return its contact's code to the
 * caller. The activity hosts a single fragment, the fragment builds the adapter, and each row's
 * invite button gets a ContactPickListener bound to that row's contact.
 */
package com.torlatro.haha.ui.hahacode;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

import com.app.model.detail.Option;
import com.torlatro.haha.adapter.TitledListAdapter;
import com.torlatro.haha.ui.comm.BaseSystemContactsFragment;
import com.torlatro.haha.ui.comm.SingleFragmentActivity;
import com.torlatro.haha.ui.view.BaseSystemContactView;

import java.util.List;

public class HahaCodeContactListActivity extends SingleFragmentActivity {

	@Override
	protected Fragment cancelHideTimer() {
		return new SystemContactsFragment();
	}
	
	public static class SystemContactsFragment extends BaseSystemContactsFragment {

		@Override
		protected TitledListAdapter createAdapter(List<Object> models) {
			return new ContactsAdapter(getActivity(), models);
		}
		
		
		
		/**
		 * The fragment reference it holds lets the click listener reach the activity that sets the
		 * result.
		 */
		class ContactsAdapter extends TitledListAdapter{

			// owning fragment, used by the item click listener to return the picked number
			final SystemContactsFragment fragment = SystemContactsFragment.this;

			public ContactsAdapter(Context context, List<Object> models) {
				super(context, models);
			}

			@Override
			protected View getItemView(View convertView, int position) {
				final Option contact = (Option) getItem(position);
				ContactInviteView contactView;
				// A recycled row is reused and rebound, so an earlier contact's data is
				// overwritten on each call.
				if (convertView == null) {
					contactView = ContactInviteView.create(getContext().getApplicationContext());
				} else {
					contactView = (ContactInviteView) convertView;
				}
				contactView.setContact(contact);
				// A new listener is set on every bind, so a recycled row never returns the contact
				// it showed before.
				contactView.getInvite().setOnClickListener(new ContactPickListener(this, contact));
				return contactView;
			}

		}
	}
    
	private static class ContactInviteView extends BaseSystemContactView{

		public ContactInviteView(Context context) {
			super(context);
		}

		public static ContactInviteView create(Context context) {
			ContactInviteView view = new ContactInviteView(context);
			// The view is built in code rather than from XML, so onFinishInflate is called here by
			// hand to finish setting it up.
			view.onFinishInflate();
			return view;
		}

		@Override
		protected void bindContact() {
			super.bindContact();
			// A confirmed contact hides the invite button and shows a "joined" label instead.
			// INVISIBLE keeps the button's space, so rows keep the same layout in both states.
			if(contact.isConfirmed()){
				inviteView.setVisibility(View.INVISIBLE);
				statusView.setVisibility(View.VISIBLE);
				statusView.setText("已加入");
			}else{
				inviteView.setVisibility(View.VISIBLE);
				statusView.setVisibility(View.INVISIBLE);
			}
		}
		

	}
}
