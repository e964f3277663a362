/*
 * Search-result fragment for recommended passenger routes, created through newInstance with the
 * search points, time, sex and fixed bundle options. Plain loadRoutes does nothing, so requests go
 * only through loadRoutesWithLastScore, which also passes lastScore to searchRecommendRoutes.
 */
package com.torlatro.haha.ui.search.passengerRoute;

import android.os.Bundle;

import com.app.model.detail.Geo;
import com.torlatro.haha.api.PassengerRouteApi;
import com.torlatro.haha.ui.search.route.SearchRouteResultFragment;

/**
 * 发布时搜索推荐出来的拼车请求
 */
public class ReleaseRecommendPassengerRouteFragment extends SearchRouteResultFragment {

	public static ReleaseRecommendPassengerRouteFragment newInstance(
			Geo startGeo, Geo endGeo, long timeStamp, int sex) {
		ReleaseRecommendPassengerRouteFragment fragment = new ReleaseRecommendPassengerRouteFragment();
		Bundle args = fragment.buildBundle(startGeo, endGeo, sex, timeStamp,
				"intent_action_release_recommend_passenger_route",
				2, false, false, false);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void loadRoutes(String searchKey, int pageNum, int pageSize) {
        // 不加载搜索结果
	}

    @Override
    public void loadRoutesWithLastScore(String searchKey, int pageNum, int pageSize, String lastScore) {
        // startGeo, endGeo, timeStamp, sex, requestListener and routeCallback are fields inherited
        // from SearchRouteResultFragment.
        addRequest(PassengerRouteApi.searchRecommendRoutes(startGeo, endGeo,
                timeStamp, sex, searchKey, pageNum,
                pageSize, lastScore, requestListener, routeCallback));
    }
}
