/*
 * Lists the current user's insurants from local storage in one of two modes. In normal mode a tap
 * sets the default and a long press is handled by its own listener. In multi-choice mode a tap
 * toggles a check, up to maxChoiceNumber, and the done button returns the choice. initTipView
 * starts a load through LoadInsurantsTask, and showInsurants rebuilds one row per insurant. Rows
 * added on the add screen come back through onDetailResult or onAddResult. The listeners share the
 * insurants list, choicedIds and insurantContainer.
 */
package com.torlatro.haha.ui.insurant;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.app.model.detail.Insurant;
import com.google.common.collect.Sets;
import com.manuelpeinado.refreshactionitem.RefreshActionItem;
import com.torlatro.haha.R;
import com.torlatro.haha.api.BaseRequest;
import com.torlatro.haha.api.InsurantApi;
import com.torlatro.haha.ui.comm.BaseActionBarActivity;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;
import com.torlatro.haha.util.BackgroundExecutor;

import java.util.ArrayList;
import java.util.Set;

public class InsurantListActivity extends BaseActionBarActivity implements RefreshActionItem.RefreshActionListener{

	View actionBtn;
	View emptyView;
	LinearLayout insurantContainer;
	View changeDefaultAlert;
	
	/**
	 * Backing list; after removeTipView the container holds one row per entry, in the same order.
	 */
	ArrayList<Insurant> insurants=new ArrayList<Insurant>();
	
	RefreshActionItem refreshItem;

	/**
	 * Stays 0 unless the caller passes it.
	 */
	int maxChoiceNumber;

	String action = "insurant_list_action_normal";

	/**
	 * The remoteIds of the chosen rows; this may arrive from the caller or is created empty in
	 * initTipView.
	 */
	Set<Integer> choicedIds;
	

	private View.OnClickListener normalClickListener = new InsurantItemClickListener(this);
	private View.OnClickListener defaultClickListener = new InsurantDefaultClickListener(this);
	private View.OnLongClickListener longClickListener = new InsurantLongClickListener(this);


	 void initTipView() {
		// Created before loading starts, because addInsurantView and the listeners read the set.
		if(choicedIds == null) {
			choicedIds = Sets.newHashSet();
		}
		loadInsurants();
	}
	
	private   InsurantItemView addInsurantView(Insurant insurant) {
		InsurantItemView insurantView = InsurantItemView.create(this, action);
		insurantView.setInsurant(insurant);
		insurantContainer.addView(insurantView);

		if ("insurant_list_action_normal".equals(action)) {
			insurantView.setOnClickListener(defaultClickListener);
			insurantView.setOnLongClickListener(longClickListener);
		} else if ("insurant_list_action_multi_choice".equals(action)) {
			// The default insurant is checked automatically only while nothing is selected, so a
			// selection passed in by the caller is kept.
			if (insurant.defaultFlag == 1 && choicedIds.isEmpty()) {
				checkItem(insurantView, insurant.remoteId);
			}
			insurantView.setOnClickListener(normalClickListener);
		}
		
		return insurantView;
	}
	
	/**
	 * Adds to the list first, so cancelHideTimer sees the non-empty list before the row is added.
	 */
	private  InsurantItemView addInsurantAndRefresh(Insurant insurant){
		insurants.add(insurant);
		cancelHideTimer();
		return addInsurantView(insurant);
	}
	
	/**
	 * Marks only the matching remoteId as default: rows with ids 4, 7 and 9 and a remoteId of 7
	 * end up with flags 0, 1 and 0, and each badge is updated.
	 */
	void updateDefaultFlags(int remoteId){
		int count = insurantContainer.getChildCount();
		for (int i = 0; i < count; i++) {
			InsurantItemView itemView = (InsurantItemView) insurantContainer.getChildAt(i);
			Insurant insurant = itemView.getInsurant();
			insurant.defaultFlag = (insurant.remoteId == remoteId) ? 1 : 0;
			itemView.updateDefaultVisibility();
		}
	}
		
	void onSetDefaultError(final int failureCode, String failureMsgAck) {
		LoadingDialogUtils.dismissLoading(this);
		handleError(failureCode, failureMsgAck);
	}
	
	/**
	 * An empty list shows the empty view and hides both the alert and the button; a non-empty list
	 * shows the done button in multi-choice mode or the default-change alert in normal mode.
	 */
	void cancelHideTimer() {
		if (insurants.isEmpty()) {
			emptyView.setVisibility(View.VISIBLE);
			changeDefaultAlert.setVisibility(View.GONE);
			actionBtn.setVisibility(View.GONE);
		} else {
			emptyView.setVisibility(View.GONE);
			if ("insurant_list_action_multi_choice".equals(action)) {
				changeDefaultAlert.setVisibility(View.GONE);
				actionBtn.setVisibility(View.VISIBLE);
			} else if ("insurant_list_action_normal".equals(action)) {
				changeDefaultAlert.setVisibility(View.VISIBLE);
				actionBtn.setVisibility(View.GONE);
			}
		}
	}
	 
	/**
	 * Rebuilds every row from insurants. In multi-choice mode, once the set is non-empty, each
	 * row's icon is set from whether the set holds its id.
	 */
	private void removeTipView() {
		insurantContainer.removeAllViews();
		if (!insurants.isEmpty()) {
			for (Insurant insurant : insurants) {
				InsurantItemView insurantView = addInsurantView(insurant);
				if ("insurant_list_action_multi_choice".equals(action) && !choicedIds.isEmpty()) {
					if (choicedIds.contains(insurant.remoteId)) {
						checkItem(insurantView, insurant.remoteId);
					} else {
						uncheckItem(insurantView, insurant.remoteId);
					}
				}
			}
		}
	}
	
	void loadInsurants(){
		BackgroundExecutor.execute(new LoadInsurantsTask(this));
	}

	void showInsurants(ArrayList<Insurant> newInsurants){
			insurants.clear();
		
			// A null list is treated as empty.
			if(newInsurants!=null){
				insurants.addAll(newInsurants);
			}	
				
			cancelHideTimer();
			removeTipView();
	}

	
	/**
	 * Finishes only once at least maxChoiceNumber rows are chosen; with a limit of 3 and 1 chosen,
	 * the toast asks for 2 more.
	 */
	void getPageName() {
		int leftCount = maxChoiceNumber - choicedIds.size();

		if (leftCount > 0) {
			showLongToast("请再选择" + leftCount + "人");
			return;
		}

		finishWithSelection();
	}
	
	private void finishWithSelection() {
		Intent intent = new Intent();
		// The ids go out as an int array in the set's iteration order, and the matching Insurant
		// objects follow under a second key in list order.
		intent.putExtra("haha_extra_data", com.google.common.primitives.Ints.toArray(choicedIds));

		ArrayList<Insurant> insurantList = new ArrayList<Insurant>();

		for (Insurant insurant : insurants) {
			if (choicedIds.contains(insurant.remoteId)) {
				insurantList.add(insurant);
			}
		}

		intent.putExtra("haha_extra_data2", insurantList);

		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	/**
	 * Result of request code 1, used in normal mode; the first insurant ever added becomes the
	 * default locally.
	 */
	void onDetailResult(int resultCode, Intent data){
		if (resultCode == RESULT_OK) {
			Insurant newInsurant = (Insurant) data
					.getSerializableExtra("haha_extra_data");
			addInsurantAndRefresh(newInsurant);
			if(insurants.size()==1){
				updateDefaultFlags(newInsurant.remoteId);	
			}
		}
	}

	/**
	 * Result of request code 2, used in multi-choice mode; the new row is checked only if there is
	 * still room, so with a limit of 1 and one row already chosen it stays unchecked.
	 */
	void onAddResult(int resultCode, Intent data){
		if (resultCode == RESULT_OK) {
			Insurant newInsurant = (Insurant) data
					.getSerializableExtra("haha_extra_data");
			InsurantItemView newItemView = addInsurantAndRefresh(newInsurant);

			if (choicedIds.size() < maxChoiceNumber) {
				checkItem(newItemView, newInsurant.remoteId);
			}
		}
	}

	
	protected void checkItem(InsurantItemView itemView, int remoteId) {
		choicedIds.add(remoteId);
		itemView.getCheckStateView().setImageResource(R.drawable.ic_check_on);
	}


	protected void uncheckItem(InsurantItemView itemView, int remoteId) {
		choicedIds.remove(remoteId);
		itemView.getCheckStateView().setImageResource(R.drawable.ic_check_off);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = true;
		if (item.getItemId() == R.id.action_add) {
			// The request code follows the mode, and the subclass's onActivityResult maps it back
			// to the matching handler.
			if ("insurant_list_action_normal".equals(action)) {
				AddInsurantActivity_.intentBuilder(this).startForResult(1);
			} else if ("insurant_list_action_multi_choice".equals(action)) {
				AddInsurantActivity_.intentBuilder(this).startForResult(2);
			}
		} else {
			handled = super.onOptionsItemSelected(item);
		}
		return handled;
	}
	
	

	@Override
	protected boolean shouldBlockBack() {
		cancelAndFinish();
		return true;
	}
	
	private void cancelAndFinish() {
		setResult(Activity.RESULT_CANCELED, new Intent());
		finish();
	}
	


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		 getMenuInflater().inflate(R.menu.menu_insurant_list, menu);
		 MenuItem refreahMenuItem = menu.findItem(R.id.action_refresh);
		 // The menu's refresh entry is used through its action view, with this activity as its
		 // click listener.
		 refreshItem = (RefreshActionItem) android.support.v4.view.MenuItemCompat.getActionView(refreahMenuItem);
		 refreshItem.setMenuItem(refreahMenuItem);
		 refreshItem.setProgressIndicatorType(com.manuelpeinado.refreshactionitem.ProgressIndicatorType.INDETERMINATE);
		 refreshItem.setRefreshActionListener(this);
		return true;
	}
	
	// Refresh button in the action bar: reloads the list from the server.
	@Override
	 public void onRefreshButtonClick(RefreshActionItem refreshActionItem) {
		refreshItem.showProgress(true);
			BaseRequest<ArrayList<Insurant>> request = InsurantApi.getInsurantList(new InsurantListListener(this), new InsurantListErrorListener(this));
			addRequest(request, this);
	 } 


}
