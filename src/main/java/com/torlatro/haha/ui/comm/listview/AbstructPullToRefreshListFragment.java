/*
 * Base fragment for a paged, pull-to-refresh list. onCreateView finds the list and the empty-state
 * text, wires the pull and scroll listeners, builds the loader through the subclass and starts the
 * first load with a loading dialog. The loader reports back through onLoaded or onError. Both end
 * the pull animation, merge pages into the shared items list behind the adapter, and show or hide
 * the empty view. Pulling down calls refresh, which rewinds the loader to page one and re-enables
 * both pull directions. Pulling up asks the loader for its next page.
 */
package com.torlatro.haha.ui.comm.listview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.common.collect.Lists;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torlatro.haha.R;
import com.torlatro.haha.api.BaseRequest;
import com.torlatro.haha.ui.comm.BaseFragment;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;
import com.torlatro.haha.util.Logger;

import java.util.List;

public abstract class AbstructPullToRefreshListFragment<T> extends
		BaseFragment implements ListLoadCallback<T> {

	public PullToRefreshListView refreshList;

	protected TextView emptyView;

	protected ArrayAdapter<T> adapter;

	protected String errorMessage = "";

	protected String emptyMessage = "";

	protected PagedLoader<T> loader;

	public List<T> items;

	protected void updateEmptyState(long pageNo,List<T> pageItems,boolean morePage) {
		emptyView.setText(emptyMessage);
		// The empty view appears only for a first page that has no items and no further pages. For
		// example, page 1 with 0 items and morePage false shows emptyMessage, while an empty later
		// page keeps the view hidden.
		if (loader.isFirstPage(pageNo) && pageItems.isEmpty() && !morePage) {
			showEmptyView();
		} else {
			hideEmptyView();
		}
	}
	
	protected void onListViewCreated(ListView view){
		
	}

	protected void updateRefreshMode(boolean morePage) {
		// When no pages remain, pull-up is switched off. Only enableBothRefresh, which refresh
		// calls, turns it back on.
		if (!morePage) {
			refreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		}
	}

	@Override
	public void hideLoading() {
		LoadingDialogUtils.dismissLoading(getActivity());
	}

	@Override
	public final void onError(int errCode, String message) {
		resetRefresh();
		// getPageNo() is the page that failed, because PagedLoader advances its counter only after
		// a page that has more to follow.
		if (loader.isFirstPage(loader.getPageNo())) {
			onFirstPageError();
		}
		// The generic toast is shown only when showToastForCode returns false.
		if (!BaseRequest.showToastForCode(getActivity(),errCode, message)) {
			showToast(message);
		}
		showErrorState(errCode, message);
	}

	protected void showErrorState(int errCode, String message) {
		emptyView.setText(errorMessage);
		// This checks the accumulated items rather than the failed page, so an error after earlier
		// pages keeps the loaded rows on screen.
		if (items.isEmpty()) {
			showEmptyView();
		} else {
			hideEmptyView();
		}
	}

	@Override
	public final void onLoaded(long pageNo,List<T> pageItems, boolean morePage) {
		resetRefresh();

		// A first page replaces the list instead of appending to it, which is how a pull-down
		// refresh drops stale rows.
		if (loader.isFirstPage(pageNo)) {
			clearItems();
		}
		// This runs before addAll, so it judges only the new page, not the merged list.
		updateEmptyState(pageNo,pageItems,morePage);
		items.addAll(pageItems);
		updateRefreshMode(morePage);
		notifyDataChanged();
	}

	public boolean isActive() {
		return getActivity() != null && !isDetached() && isAdded();
	}

	protected void initMessages() {
		errorMessage = getString(R.string.network_error_can_pull_down_refresh);
		emptyMessage = "您没有相关数据";
	}

	protected void initList() {
		enableBothRefresh();
		adapter = createAdapter();
		refreshList.setAdapter(adapter);
		refreshList.setOnRefreshListener(new PullRefreshListener(this));
		refreshList.getRefreshableView()
				.setOnScrollListener(new ScrollListener(this));
		onListViewCreated(refreshList.getRefreshableView());
	}

	protected void enableBothRefresh() {
		refreshList.setMode(PullToRefreshBase.Mode.BOTH);
	}

	protected void onFirstPageError() {
	};

	protected void resetRefresh() {
		hideLoading();
		refreshList.onRefreshComplete();
	}

	@Override
	protected void showLoading() {
		LoadingDialogUtils.showLoading(getActivity());
	}

	/**
	 * Paging is reset before the request so that loadNextPage asks for page one again.
	 */
	public void refresh(boolean withLoadingDialog) {
		hideEmptyView();
		loader.reset();
		enableBothRefresh();
		requestData(withLoadingDialog);
	}

	public void requestData(boolean withLoadingDialog) {
		if (withLoadingDialog) {
			showLoading();
		}
		loader.loadNextPage();
	}

	protected void clearItems(){
		items.clear();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This list is created once per fragment instance; onLoaded and showErrorState need it to
		// be non-null.
		items = Lists.newArrayList();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = createView(inflater, container, savedInstanceState);

		refreshList = (PullToRefreshListView) view
				.findViewById(R.id.pullToRefreshList);

		emptyView = (TextView) view.findViewById(R.id.emptyView);

		Logger.logDebug(TAG, "isActive:" + isActive());

		// initList needs refreshList from the lookup above. Its listeners read fragment.loader
		// only when they fire, so the loader can be created afterwards.
		initList();

		initMessages();

		loader = createLoader(this);

		// refresh needs the loader created on the line above; this first load shows the loading
		// dialog.
		refresh(true);

		return view;
	}

	protected void hideEmptyView() {
		emptyView.setVisibility(View.GONE);
	}

	protected void showEmptyView() {
		emptyView.setVisibility(View.VISIBLE);
	}

	protected abstract ArrayAdapter<T> createAdapter();

	protected abstract View createView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState);

	public void notifyDataChanged() {
		adapter.notifyDataSetChanged();
	}

	protected abstract PagedLoader<T> createLoader(ListLoadCallback<T> cl);

}
