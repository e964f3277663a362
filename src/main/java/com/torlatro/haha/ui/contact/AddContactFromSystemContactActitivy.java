/*
 * Shows contact rows supplied by BaseSystemContactsFragment, marks those whose number is already a
 * saved contact, and offers an action for the rest. The hosted fragment reads saved contacts from
 * UserDao before the base class loads its rows. Each row compares its code against those contacts
 * when bound. A row can look its number up on the server through the activity, open a user
 * profile, or show an SMS invite dialog. Returning from a profile reloads the data so that the
 * added state is refreshed.
 */
package com.torlatro.haha.ui.contact;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.android.volley.Request;
import com.app.model.detail.Option;
import com.app.model.detail.User;
import com.torlatro.haha.R;
import com.torlatro.haha.adapter.TitledListAdapter;
import com.torlatro.haha.api.BaseRequest;
import com.torlatro.haha.api.UserRequests;
import com.torlatro.haha.dao.UserDao;
import com.torlatro.haha.ui.comm.BaseSystemContactsFragment;
import com.torlatro.haha.ui.comm.HaHaBaseDialog;
import com.torlatro.haha.ui.comm.HaHaBaseDialog_;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;
import com.torlatro.haha.ui.comm.SingleFragmentActivity;
import com.torlatro.haha.ui.view.BaseSystemContactView;
import com.torlatro.haha.util.DialogUtils;

import java.util.ArrayList;
import java.util.List;

public class AddContactFromSystemContactActitivy extends SingleFragmentActivity {

	/**
	 * Delegates unchanged. Being public here lets the row view queue requests through the
	 * activity, tagged with the activity itself.
	 */
	@Override
	public void addRequest(Request request, Object tag) {
		super.addRequest(request, tag);
	}
	
	@Override
	protected Fragment cancelHideTimer() {
		return new AddContactsFromSystemContactFragment();
	}

	public static class AddContactsFromSystemContactFragment extends
			BaseSystemContactsFragment {

		/**
		 * Saved contacts from UserDao. It is null until loadData runs, and isAlreadyAdded then
		 * treats no row as added.
		 */
		private ArrayList<User> contacts;

		@Override
		protected TitledListAdapter createAdapter(List<Object> items) {
			return new ContactsAdapter(getActivity(), items);
		}

		class ContactItemView extends BaseSystemContactView {

			private View.OnClickListener addClickListener = new SystemContactAddClickListener(this);

			private View.OnClickListener inviteClickListener = new SystemContactRefreshClickListener(this);

			private View.OnClickListener smsClickListener = new SystemContactRetryClickListener(this);

			public ContactItemView(Context context) {
				super(context);
				// Called directly because this view is constructed in code rather than inflated.
				onFinishInflate();
			}

			/**
			 * Linear scan that matches each saved contact's mobile against this row's code, so
			 * binding n rows costs n times the number of contacts.
			 */
			private boolean isAlreadyAdded(){
				if(contacts != null){
					for(User u:contacts){
						if(u.mobile.equals(contact.code)){
							return true;
						}
					}
				}
				return false;
			}
			
			protected void openUserProfile(int userId) {
				UserInfoActivity_.createFragmentBuilder(AddContactsFromSystemContactFragment.this)
						.userId(userId)
						.startForResult(1);
			}
			
			final void addContacts() {
				LoadingDialogUtils
						.showLoading(AddContactsFromSystemContactFragment.this
								.getActivity());

				BaseRequest<Integer> request = UserRequests
						.getContactByMobile(contact.code,
								new SystemContactLookupListener(this),
								new SystemContactErrorListener(this));
				AddContactFromSystemContactActitivy activity = (AddContactFromSystemContactActitivy) AddContactsFromSystemContactFragment.this
						.getActivity();
				// The cast assumes the fragment is hosted by AddContactFromSystemContactActitivy.
				activity.addRequest(request,activity);
			}

			final void sendInviteSms() {
				String smsText = "邀请对方加入吧：\n"
						+ AddContactsFromSystemContactFragment.this
								.getString(R.string.add_contact_by_sms);
				final HaHaBaseDialog inviteDialog = HaHaBaseDialog_.builder()
						.setTitle("该用户尚未加入哈哈拼车").setContent(smsText)
						.setOkButtonText("发送").build();
				inviteDialog
						.setOkListener(new SystemContactCallClickListener(this,smsText));
				DialogUtils.showDialog(AddContactsFromSystemContactFragment.this.getActivity(), inviteDialog,
						"add_contact");
			}

			@Override
			public void initViews() {
				super.initViews();
				inviteView.setText("添加联系人");
			}

			@Override
			protected void bindContact() {
				super.bindContact();
				inviteView.setVisibility(View.INVISIBLE);
				statusView.setVisibility(View.INVISIBLE);
				if(isAlreadyAdded()){
					statusView.setVisibility(View.VISIBLE);
					statusView.setText("已添加");
					// Clears a listener that a recycled row may still carry from an earlier
					// binding.
					statusView.setOnClickListener(null);
				}else{
					statusView.setText("邀请加入哈哈拼车");
					if (contact.isActive()) {
						if (contact.isConfirmed()) {
							inviteView.setVisibility(View.VISIBLE);
							inviteView.setOnClickListener(addClickListener);
						} else {
							statusView.setVisibility(View.VISIBLE);
							statusView.setOnClickListener(inviteClickListener);
						}
					} else {
						statusView.setVisibility(View.VISIBLE);
						statusView.setOnClickListener(smsClickListener);
					}
				}
			}

		}

		@Override
		protected void loadData() {
			// Must run before super.loadData so that rows bound after loading see the current
			// contacts.
			contacts = UserDao.getAllContacts(getActivity());
			super.loadData();
		}
		
		@Override
		public void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			// Code 1 comes from openUserProfile; reloading picks up a contact added on that
			// screen.
			if(requestCode == 1){
				loadData();
			}
			
		}

		private class ContactsAdapter extends TitledListAdapter{

			public ContactsAdapter(Context context, List<Object> list) {
				super(context, list);
			}

			@Override
			protected View getItemView(View convertView, int position) {
				Option contact = (Option) getItem(position);
				ContactItemView v = null;
				if (convertView == null) {
					v = new ContactItemView(getContext());
				} else {
					// Reuse assumes every recycled row was created here as a ContactItemView.
					v = (ContactItemView) convertView;
				}
				v.setContact(contact);
				return v;
			}
		}
	}



}
