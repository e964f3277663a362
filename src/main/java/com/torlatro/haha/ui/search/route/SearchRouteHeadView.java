/*
 * Holds the start and end points of a route search, shows their full names and reports taps, swaps
 * and searches to a RouteHeadListener. Its subclass binds both text views and the click handlers.
 * Callers can also set the points directly, and submitSearch passes them on only when both are
 * set.
 */
package com.torlatro.haha.ui.search.route;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.model.detail.Geo;
import com.torlatro.haha.util.ToastUtil;

public class SearchRouteHeadView extends RelativeLayout {

	TextView startPointText;

	TextView endPointText;

	private Geo startPoint;

	private Geo endPoint;

	private RouteHeadListener listener;

	public SearchRouteHeadView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public SearchRouteHeadView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SearchRouteHeadView(Context context) {
		super(context);
	}

	/**
	 * Runs last in the subclass's onViewChanged, after the views and click handlers are bound, and
	 * does nothing here.
	 */
	void onInflated() {
	}

	public void setStartPoint(Geo startPoint) {
		String startPointAddress = "";
		
		this.startPoint = startPoint;
		if (startPoint != null) {
			startPointAddress = startPoint.getFullName();
		}
		// Requires startPointText to be bound, and a null point clears the text.
		startPointText.setText(startPointAddress);
	}
	
	void submitSearch(){
		// If either point is missing, a toast asks for the start or end point and the listener is
		// skipped.
		if ( this.startPoint == null || this.endPoint == null){
			ToastUtil.show(getContext(), "请输入起点（终点）");
		}else{
			if ( listener != null ){
				listener.onSearch(startPoint,endPoint);
			}
		}
	}
	
	public void setEndPoint(Geo endPoint){
		this.endPoint = endPoint;
		
		String endPointAddress = "";
		
		if ( endPoint != null){
			endPointAddress = endPoint.getFullName();
		}
		
		endPointText.setText(endPointAddress);
	}
	
	void notifyStartPointClick(){
		if ( listener != null ){
			listener.onStartPointClicked();
		}
	}
	
	void notifyEndPointClick(){
		if ( listener != null ){
			listener.onEndPointClicked();
		}
	}
	
	void swapPoints(){
		Geo swapStartPoint = startPoint;
		startPoint = endPoint;
		endPoint = swapStartPoint;
		
		// Going through the setters refreshes both texts. For example, start A with no end becomes
		// no start (blank) and end A.
		setStartPoint(startPoint);
		setEndPoint(endPoint);
		
		if ( listener != null ){
			listener.onPointsSwapped(startPoint, endPoint);
		}
	}
	
	public void setOnHeadListener(RouteHeadListener listener){
		this.listener = listener;
	}
	
	public interface RouteHeadListener{
		public void onStartPointClicked();
		public void onPointsSwapped(Geo newStartPoint,Geo newEndPoint);
		public void onEndPointClicked();
		public void onSearch(Geo startPoint,Geo endPoint);
	}
	
}
