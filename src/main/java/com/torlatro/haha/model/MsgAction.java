/*
 * Describes the target of an in-app message and turns it into an Intent for the matching screen.
 * The constructor fixes the id, description and message type. getAction reads the current user's
 * id and branches on the message type string to pick an activity. Depending on the branch, the
 * stored id is passed on as a user, trade, route or group id. params is only stored and returned.
 */
package com.torlatro.haha.model;

import android.content.Context;
import android.content.Intent;

import com.torlatro.haha.util.SharedPrefs;
import com.torlatro.haha.ui.MainActivity;
import com.torlatro.haha.ui.chatGroup.ChatGroupDetailActivity_;
import com.torlatro.haha.ui.contact.UserInfoActivity_;
import com.torlatro.haha.ui.driver.DriverRouteTradeDetailActivity_;
import com.torlatro.haha.ui.route.ReleaseRouteActivity_;
import com.torlatro.haha.ui.route.RouteDetailActivity_;
import com.torlatro.haha.ui.trade.TradeDetailActivity;
import com.torlatro.haha.ui.trade.TradeDetailActivity_;
import com.torlatro.haha.ui.user.UserBalDetailActivity_;
import com.torlatro.haha.ui.user.UserDriverVerifyActivity_;

public class MsgAction {

	protected int id;
	protected String msg_type;
	protected String desc;
	protected String params;
	
	public MsgAction(int id, String desc, String msg_type){
		this.id = id;
		this.desc = desc;
		this.msg_type = msg_type;
	}
	
	protected static final String TAG = "MsgAction";
	
	/**
	 * Returns null when the stored own user id is 0, when msg_type is null or not recognized, or
	 * for any type whose branch assigns nothing, so callers must check the result before starting
	 * it.
	 */
	public Intent getAction(Context c){
		
		Intent i = null;
		
		int userId = SharedPrefs.OwnUserConfig.getId();
		if(userId==0){
			return i;
		}
		// The literal sits on the left so that a null msg_type does not throw and simply falls
		// through every branch.
		if("Route_add".equals(msg_type)){
			//发布路线
			Route route = new Route();
			// Builds a blank draft route of type 0 with no seats and a zero price, stamped with
			// the current time and owned by the current user, for the release screen to fill in.
			route.setRoute_type(0);
			route.setTimeStamp(System.currentTimeMillis());
			route.setRoute_seats(0);
			route.setRoute_price(0.f);
			route.setFk_user_id(userId);
			i = ReleaseRouteActivity_.intent(c).route(route).get();
		}else if("User_driver_info".equals(msg_type)){
			//车辆认证
			i = UserDriverVerifyActivity_.intentBuilder(c).getIntent();
		}else if("Route_user_route".equals(msg_type)){
			//我发布的路线
			i = new Intent(c, MainActivity.class);
			i.putExtra("extra_tab_index", 0);
		}else if("User_detail".equals(msg_type)){
			//余额明细
			i = UserBalDetailActivity_.newBuilder(c).getIntent();
		}else if("User_info".equals(msg_type)){
			//某用户资料 需传入用户id
			i = UserInfoActivity_.intent(c).userId(this.id).get();
		}else if("Trade_trade_list".equals(msg_type)){
			//交易列表
			i = new Intent(c, MainActivity.class);
			// These branches reuse MainActivity and choose a tab through extra_tab_index; the
			// trade list and the own-order types both open index 3, while the user's route type
			// opens 0.
			i.putExtra("extra_tab_index", 3);
		
		}else if("Trade_trade_detail".equals(msg_type)){
			//交易详情 
			i = TradeDetailActivity_.builder(c).putTradeId(this.id).putTradeType(TradeDetailActivity.TradeType.User).get();
		
		}else if("Trade_user_trade".equals(msg_type)){
			//自营订单
			i = new Intent(c, MainActivity.class);
			i.putExtra("extra_tab_index", 3);
			
		}else if("Route_attention".equals(msg_type)){
			//路线关注列表 我关注的线路列表
			
			
		}else if("Route_user_route_detail".equals(msg_type)){
			//自营路线详情
			i = DriverRouteTradeDetailActivity_.intent(c).routeId(this.id).get();
			
		}else if("Route_route_virtual_add".equals(msg_type)){
			//添加关注
			
		}else if("Route_route_virtual_detail".equals(msg_type)){
			//路线详情 需要传入id
			i = RouteDetailActivity_.intent(c).routeId(this.id).msgType(msg_type).get();
			
		}else if("Group_detail".equals(msg_type)){
			//车组详情 需传入id
			i = ChatGroupDetailActivity_.intent(c).groupId(this.id).get();
		}
		
		return i;
		
	}

	public String getDesc() {
		return desc;
	}

	public int getId() {
		return id;
	}

	public String getMsg_type() {
		return msg_type;
	}

	public String getParams() {
		return params;
	}

	public void setParams(String params) {
		this.params = params;
	}
	
	
	
}
