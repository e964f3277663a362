/*
 * Sets up the commuting route search screen on top of BaseSearchRouteActivity. onCreate picks the
 * title from the request mode, reads the optional work start and end points, adds the commuting
 * header and gives the fragment provider to the base as its search listener. Header selection
 * changes go to a CommutingHeadListener. The two release actions open the route editor or quick
 * release with the commuting flag set.
 */
package com.torlatro.haha.ui.search.route;

import android.os.Bundle;

import com.app.model.detail.Geo;
import com.torlatro.haha.model.Route;
import com.torlatro.haha.ui.route.SetRouteAddressActivity;
import com.torlatro.haha.ui.route.passenger.QuickReleasePassengerRouteActivity_;

public class SearchCommutingRouteActivity extends BaseSearchRouteActivity{
	
	SearchCommutingHeadView headView;
	
	private RouteFragmentProvider searchListener;
	
	Geo workStart;
	Geo workEnd;
	
	int selectedIndex = 0;
	
	public SearchCommutingRouteActivity(){
		searchListener = new CommutingRouteFragmentProvider(this,getSupportFragmentManager());
	}
	
	private void initHeadView(){
		headView = SearchCommutingHeadView_.create(this);
		
		String title;
		
		// Request mode labels the all option as requests, and any other mode labels it as routes.
		if ( isRequestMode() ){
			title = "全部请求";
		}else{
			title = "全部线路";
		}
		
		headView.setCommutingAllTitle(title);
		
		headView.setOnCheckedChanageListener(new CommutingHeadListener(this));
		
		addHeadActionView(headView);
	}
	
	private void readIntentExtras(){
		Bundle extras = getIntent().getExtras();
		// Either key may be missing, and the matching field then stays null.
		if ( extras != null){
			if ( extras.containsKey("work_start")){
				workStart = (Geo)extras.getSerializable("work_start");
			}
			if ( extras.containsKey("work_end")){
				workEnd = (Geo)extras.getSerializable("work_end");
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if ( isRequestMode()){
			setTitle("上下班拼车请求");
		}else{
			setTitle("上下班拼车线路");
		}
		readIntentExtras();
		initHeadView();
		setSearchListener(searchListener);
	}
	
	
	@Override
	public void onSetRouteRequested() {
		Route draft = new Route();
		
		draft.setWork(1);
		
		SetRouteAddressActivity.launchWithGroups(this,draft,false, true);
	}
	
	@Override
	public void onQuickReleaseRequested() {
		QuickReleasePassengerRouteActivity_.intentBuilder(this).setCommutingGroup(true).start();
	}
	
	
}
