/*
 * Keeps the end point chosen for a nearby search, shows its full name and reports user actions to
 * a NearbyHeadListener. Its subclass binds endPointText and wires taps to notifySearch and
 * submitSearch.
 */
package com.torlatro.haha.ui.search.route;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.model.detail.Geo;
import com.torlatro.haha.util.ToastUtil;

public class SearchNearbyRouteHeadView extends RelativeLayout{
	
	TextView endPointText;
	
	private NearbyHeadListener listener;
	
	private Geo endPoint;

	public SearchNearbyRouteHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public SearchNearbyRouteHeadView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SearchNearbyRouteHeadView(Context context) {
		super(context);
	}
	
	void notifySearch(){
		if ( listener != null ){
			listener.onSearch();
		}
	}
	
	public void setEndPoint(Geo endPoint){
		this.endPoint = endPoint;
		
		String endPointAddress = "";
		
		if ( endPoint != null){
			endPointAddress = endPoint.getFullName();
		}
		
		// endPointText must already be bound, which is the case once the view was built through
		// the subclass's create method.
		endPointText.setText(endPointAddress);
	}
	
	void submitSearch(){
		
		// Without an end point, a toast asks for one and the listener is not called.
		if ( this.endPoint == null){
			ToastUtil.show(getContext(), "请输入终点");
		}else{
			if ( listener != null ){
				listener.onEndPointSelected(this.endPoint);
			}
		}
	}
	
	public void setOnHeadListener(NearbyHeadListener listener){
		this.listener = listener;
	}
	
	public interface NearbyHeadListener{
		public void onSearch();
		public void onEndPointSelected(Geo endPoint);
	}
	
}
