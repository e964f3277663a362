/*
 * Searches routes inside one chat group whose id and name come from the intent. The header lets
 * the user pick start and end points through ChooseLocationActivity. onActivityResult sends each
 * picker result to the start or end handler by request code, and the handler stores the point in
 * both the header and a field. A search starts once both points are known. A result may also carry
 * a duty type that replaces both points with the user's stored home and organisation places. The
 * release actions wrap the group id and name in a ChatGroup.
 */
package com.torlatro.haha.ui.search.route;

import android.content.Intent;
import android.os.Bundle;

import com.app.model.detail.Geo;
import com.torlatro.haha.dao.GeoDao;
import com.torlatro.haha.model.ChatGroup;
import com.torlatro.haha.model.Route;
import com.torlatro.haha.ui.location.ChooseLocationActivity;
import com.torlatro.haha.ui.route.SetRouteAddressActivity;
import com.torlatro.haha.ui.route.passenger.QuickReleasePassengerRouteActivity_;
import com.torlatro.haha.util.Logger;
import com.torlatro.haha.util.SharedPrefs;

import java.util.ArrayList;

/**
 * 搜索结果页
 * 
 */
public class SearchGroupRouteActivity extends BaseSearchRouteActivity{
	
	private SearchRouteHeadView headView;
	
	private RouteFragmentProvider searchListener;
	
	Geo startPoint;
	
	Geo endPoint;
	
	String groupId;
	
	private String groupName;
	
	public SearchGroupRouteActivity(){
		searchListener = new GroupRouteFragmentProvider(this,getSupportFragmentManager());
	}
	
	private void initHeadView(){
		headView = SearchRouteHeadView_.create(this);
		addHeadActionView(headView);
		headView.setOnHeadListener(new GroupRouteHeadListener(this));
	}
	
	private void readIntentExtras(){
		Bundle extras = getIntent().getExtras();
		if ( extras != null){
			if ( extras.containsKey("groupId")){
				groupId = extras.getString("groupId");
				
				Logger.logDebug("SearchRouteActivity", "extras:"+extras.getString("groupId"));
				Logger.logDebug("SearchRouteActivity", "extra--->groupId:"+groupId);
			}
			if ( extras.containsKey("groupName")){
				groupName = extras.getString("groupName");
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Called before super.onCreate, so the setting is already in place when the base onCreate
		// runs.
		setCacheEnabled(false);
		super.onCreate(savedInstanceState);
		if ( isRequestMode()){
			setTitle("群拼车请求");
		}else{
			setTitle("群拼车线路");
		}
		readIntentExtras();
		initHeadView();
		Logger.logDebug("SearchRouteActivity", "groupId:"+groupId);
		setSearchListener(searchListener);
	}
	
	@Override
	public void onSetRouteRequested() {
		
		ChatGroup group = new ChatGroup();
		// groupId must hold a decimal integer, or Integer.parseInt throws NumberFormatException.
		// That includes null, which happens when the intent had no "groupId" extra.
		group.setGroup_id(Integer.parseInt(groupId));
		group.setGroup_name(groupName);
		
		Route draft = new Route();
		
		ArrayList<ChatGroup> groups = new ArrayList<ChatGroup>();
		groups.add(group);
		// The draft's visible groups list holds just this one group.
		draft.setVisible_group(groups);
		
		SetRouteAddressActivity.launchNew(this, draft);
	}
	
	@Override
	public void onQuickReleaseRequested() {
		ChatGroup group = new ChatGroup();
		group.setGroup_id(Integer.parseInt(groupId));
		group.setGroup_name(groupName);
		
		QuickReleasePassengerRouteActivity_.intentBuilder(this).setChatGroup(group).start();
	}
	
	//------------------------------------------------------------------------------------------------
	
	void launchStartPicker(){
		
		Intent it = new Intent(this,ChooseLocationActivity.class);
		it.setAction("hahapinche_action_need_callback");
		it.putExtra("extra_query_hint","搜索起点");
		it.putExtra("extra_type", 0);
		it.putExtra("extra_show_duty", 1);
		
		// This request code marks the result as a start point in onActivityResult, while
		// launchEndPicker uses 40002 for the end point.
		startActivityForResult(it, 40001);
	}
	
	void launchEndPicker(){
		
		Intent it = new Intent(this,ChooseLocationActivity.class);
		it.setAction("hahapinche_action_need_callback");
		it.putExtra("extra_query_hint","搜索终点");
		it.putExtra("extra_type", 0);
		it.putExtra("extra_show_duty", 1);
		
		startActivityForResult(it, 40002);
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		switch ( requestCode ){
			case 40001:{
				handleStartPointResult(resultCode,data);
				break;
			}
			case 40002:{
				handleEndPointResult(resultCode,data);
				break;
			}
		}
	}
	
	void handleStartPointResult(int resultCode,Intent data){
		// A cancelled picker or missing data leaves both the header and the stored point
		// unchanged.
		if ( resultCode == RESULT_OK && data != null){
			Geo startPoint = (Geo)data.getSerializableExtra("haha_extra_data");
			if ( headView != null){
				headView.setStartPoint(startPoint);
			}
			
			this.startPoint = startPoint;
			
			// A search starts only once both points exist, so picking the first point alone shows
			// it without searching.
			if ( this.endPoint != null ){
				reloadRoutes();
			}
			
			// The duty check runs after the picked point is stored. A duty of 1 or 2 therefore
			// overrides both points and searches again with them.
			applyDutyFromIntent(data);
		}
	}
	
	void handleEndPointResult(int resultCode,Intent data){
		if ( resultCode == RESULT_OK && data != null){
			Geo endPoint = (Geo)data.getSerializableExtra("haha_extra_data");
			if ( headView != null){
				headView.setEndPoint(endPoint);
			}
			
			this.endPoint = endPoint;
			
			if ( this.startPoint != null ){
				reloadRoutes();
			}
			
			applyDutyFromIntent(data);
		}
	}
	
	private void applyDutyFromIntent(Intent data){
		// 取得 duty Type
		if ( data != null){
			int dutyType = data.getIntExtra("duty_type", 0);
			
			// Duty 1 searches from home to organisation and duty 2 from organisation to home. Any
			// other value leaves the points as picked, including the default 0 when the extra is
			// absent.
			if ( dutyType == 1 || dutyType == 2){
				
				Geo homeGeo = GeoDao.getHomeGeo(this, SharedPrefs.OwnUserConfig.getId());
				Geo orgGeo = GeoDao.getOrgGeo(this, SharedPrefs.OwnUserConfig.getId());
				
				// Both stored places must exist and the header must be built; otherwise nothing
				// changes and no reload happens.
				if ( homeGeo != null && orgGeo != null ){
					if ( headView != null){
						if ( dutyType == 1 ){
							headView.setStartPoint(homeGeo);
							headView.setEndPoint(orgGeo);
							
							this.startPoint = homeGeo;
							this.endPoint = orgGeo;
							
						}else{
							headView.setStartPoint(orgGeo);
							headView.setEndPoint(homeGeo);
							
							this.startPoint = orgGeo;
							this.endPoint = homeGeo;
						}
						
						reloadRoutes();
					}
				}
			}
		}
	}
	
	@Override
	void reloadRoutes(){
		startSearch();
	}
}
