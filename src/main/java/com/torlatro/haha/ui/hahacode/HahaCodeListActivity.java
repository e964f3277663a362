/*
 * Shows a paged list of HahaCode entries, plus a count of usable codes, in a pull-to-refresh list
 * with a refresh button in the action bar. requestPage queues a HahaCodeListRequest whose load and
 * error listeners are given this activity. onListLoaded merges each loaded page into hahaCodes,
 * hands that list to the adapter and updates the count text. The page field decides whether new
 * results replace the list or are appended to it. A receiver for the invite broadcast is
 * registered in onCreate and unregistered in onDestroy.
 */
package com.torlatro.haha.ui.hahacode;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.manuelpeinado.refreshactionitem.ProgressIndicatorType;
import com.manuelpeinado.refreshactionitem.RefreshActionItem;
import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.R;
import com.torlatro.haha.adapter.BaseListAdapter;
import com.torlatro.haha.api.HahaCodeListRequest;
import com.torlatro.haha.model.HahaCode;
import com.torlatro.haha.model.HahaCodeList;
import com.torlatro.haha.ui.comm.BaseActionBarActivity;
import com.torlatro.haha.ui.view.HahaCodeItemView;
import com.torlatro.haha.ui.view.HahaCodeItemView_;

import java.util.ArrayList;

public class HahaCodeListActivity extends BaseActionBarActivity implements RefreshActionItem.RefreshActionListener{
	
	TextView usableCountText;
	
	ProgressBar loadingBar;
	
	View noResultLayout;
	
	View resultLayout;
	
	PullToRefreshListView listView;
	
	private ArrayList<HahaCode> hahaCodes;
	private HahaCodeAdapter adapter;
	
	int page;
	
	RefreshActionItem refreshItem;
	
	/**
	 * Binds the adapter and item clicks, enables pull-from-end loading, then requests page 1;
	 * listView must already be set, since it is used at once.
	 */
	void initListView(){
		setupRefresh();
		adapter = new HahaCodeAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new HahaCodeItemClickListener(this));
		page = 1;
		requestPage(page);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		IntentFilter filter = new IntentFilter();
		filter.addAction("broadcast_action_send_invite");
		HahaApplication.registerAppReceiver(this, inviteReceiver, filter);
	}
	
	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_refresh, menu);
		final MenuItem refreshMenuItem = menu.findItem(R.id.refresh_button);
		// refreshItem stays null until the options menu is created, which is why requestPage
		// checks it before showing progress.
		refreshItem = (RefreshActionItem) MenuItemCompat.getActionView(refreshMenuItem);
		refreshItem.setMenuItem(refreshMenuItem);
		refreshItem.setProgressIndicatorType(ProgressIndicatorType.INDETERMINATE);
		refreshItem.setRefreshActionListener(this);
		return super.onCreateOptionsMenu(menu);
	}



	void onListLoaded(HahaCodeList list){
		// A total of zero or less shows the empty layout and leaves hahaCodes and the adapter
		// untouched.
		if(list.getTotal() <=0 ){
			noResultLayout.setVisibility(View.VISIBLE);
			resultLayout.setVisibility(View.GONE);
		}else{
			noResultLayout.setVisibility(View.GONE);
			resultLayout.setVisibility(View.VISIBLE);
			if(hahaCodes == null){
				hahaCodes = new ArrayList<HahaCode>();
			}
			// On page 1 the old items are cleared, so a refresh replaces the list instead of
			// appending a duplicate copy.
			if(page==1){
				hahaCodes.clear();
			}
			if(list.getList() != null){
				hahaCodes.addAll(list.getList());
			}
			// Once every item is loaded, pull loading stops; for example, with a total of 25 and
			// pages of 10, 10 and 5, the size reaches 25 after the third page.
			if(hahaCodes.size()>=list.getTotal()){
		    	listView.setMode(PullToRefreshBase.Mode.DISABLED);
		    }
			adapter.setItems(hahaCodes);
			showUsableCount(String.valueOf(list.getUsable_count()));
		}
	}
	
	void requestPage(int page){
		if(refreshItem!=null){
			refreshItem.showProgress(true);
		}
		addRequest(HahaCodeListRequest.create(page, new HahaCodeListLoadListener(this), new HahaCodeListErrorListener(this)));
	}
	
	private void showUsableCount(String usableCount){
		String str = "还有 %s 张haha码可用";
		// start is where the placeholder begins, and end adds the count's length, so the colour
		// span covers exactly the inserted number; for "12", end is start + 2.
		int start = str.indexOf("%s");
		int end = start+usableCount.length();
		
		str = str.replaceFirst("%s", usableCount);
		
		SpannableString spanableInfo = new SpannableString(str);
		// EXCLUSIVE_INCLUSIVE means text inserted just after the number would also take the
		// colour, but text inserted just before it would not.
		spanableInfo.setSpan(new ForegroundColorSpan(Color.parseColor("#fd642b")),start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		usableCountText.setText(spanableInfo);
	}
	
	private void setupRefresh(){
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		listView.setOnRefreshListener(new HahaCodeListRefreshListener(this));
	}

	/**
	 * As a field initializer this runs before onCreate, so the receiver already exists when it is
	 * registered there.
	 */
	private BroadcastReceiver inviteReceiver = new HahaCodeSendInviteReceiver(this);

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(inviteReceiver);
	}



	@Override
	public void onRefreshButtonClick(RefreshActionItem sender) {
		refreshItem.showProgress(true);
		// Resetting page to 1 makes onListLoaded clear the old items when the new data arrives.
		page = 1;
		requestPage(page);
		
	}
	
	public class HahaCodeAdapter extends BaseListAdapter<HahaCode>{

		
		
		public HahaCodeAdapter(Context context) {
			super(context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			HahaCodeItemView itemView;
			// Reused rows are cast straight to HahaCodeItemView, which holds because this adapter
			// only ever creates that view type.
			if(convertView == null){
				itemView = HahaCodeItemView_.create(context);
			}else{
				itemView = (HahaCodeItemView) convertView;
			}
			itemView.setHahaCode(items.get(position));
			return itemView;
		}
	}
    
   
	}
