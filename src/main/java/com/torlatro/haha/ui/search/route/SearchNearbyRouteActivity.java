/*
 * Searches routes near the user. The intent's start point is the search origin and supplies the
 * user's latitude and longitude, so the header only asks for an end point. The end picker result
 * comes back through onActivityResult, updates the header, stores the point and starts the base
 * search right away. The release actions pass the stored coordinates to the route editor and to
 * quick release with the nearby flag set.
 */
package com.torlatro.haha.ui.search.route;

import android.content.Intent;
import android.os.Bundle;

import com.app.model.detail.Geo;
import com.torlatro.haha.model.Route;
import com.torlatro.haha.ui.location.ChooseLocationActivity;
import com.torlatro.haha.ui.route.SetRouteAddressActivity;
import com.torlatro.haha.ui.route.passenger.QuickReleasePassengerRouteActivity_;

public class SearchNearbyRouteActivity extends BaseSearchRouteActivity{
	
	private SearchNearbyRouteHeadView headView;
	
	private RouteFragmentProvider searchListener;
	
	Geo startGeo;
	
	Geo endPoint;
	
	/**
	 * Both stay 0.0 when the intent has no "startGeo" extra, and any draft or quick release then
	 * carries those zero coordinates.
	 */
	private double userLat;
	private double userLng;
	
	public SearchNearbyRouteActivity(){
		searchListener = new NearbyRouteFragmentProvider(this,getSupportFragmentManager());
	}
	
	void onEndPointPicked(final Geo endPoint){
		this.endPoint = endPoint;
		// The search starts on the end point alone, because the start is the one read from the
		// intent.
		startSearch();
	}
	
	private void initHeadView(){
		headView = SearchNearbyRouteHeadView_.create(this);
		headView.setOnHeadListener(new NearbyRouteHeadListener(this));
		addHeadActionView(headView);
	}
	
	private void readIntentExtras(){
		Bundle extras = getIntent().getExtras();
		if ( extras != null){
			if ( extras.containsKey("startGeo")){
				startGeo = (Geo)extras.getSerializable("startGeo");
				// A "startGeo" key that holds null would fail here, so callers must put a Geo
				// under it.
				userLat = startGeo.lat;
				userLng = startGeo.lng;
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if ( isRequestMode()){
			setTitle("附近拼车请求");
		}else{
			setTitle("附近拼车线路");
		}
		
		readIntentExtras();
		initHeadView();
		setSearchListener(searchListener);
	}
	
	
	@Override
	public void onSetRouteRequested() {
		Route draft = new Route();
		
		draft.setUser_lat(userLat);
		draft.setUser_lng(userLng);
		
		SetRouteAddressActivity.launchWithGroups(this, draft,true,false);
	}
	
	@Override
	public void onQuickReleaseRequested() {
		QuickReleasePassengerRouteActivity_
		.intentBuilder(this)
		.setNearbyGroup(true)
		.setLat(userLat)
		.setLng(userLng)
		.start();
	}
	
	//------------------------------------------------------------------------------------------------
	
	void launchEndPicker(){
		
		Intent it = new Intent(this,ChooseLocationActivity.class);
		it.setAction("hahapinche_action_need_callback");
		it.putExtra("extra_query_hint","搜索终点");
		it.putExtra("extra_type", 0);
		
		startActivityForResult(it, 10002);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Only request code 10002 is handled, and other results are ignored.
		switch ( requestCode ){
			case 10002:{
				handleEndPointResult(resultCode,data);
				break;
			}
		}
	}
	
	void handleEndPointResult(int resultCode,Intent data){
		// A cancelled picker or missing data changes nothing and starts no search.
		if ( resultCode == RESULT_OK && data != null){
			Geo endPoint = (Geo)data.getSerializableExtra("haha_extra_data");
			if ( headView != null){
				headView.setEndPoint(endPoint);
			}
			onEndPointPicked(endPoint);
		}
	}
	
}
