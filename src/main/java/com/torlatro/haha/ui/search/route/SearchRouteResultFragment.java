/*
 * Abstract list screen for route search results with pull-to-refresh paging. onCreate reads the
 * arguments written by buildBundle through getPageName. onCreateView then finds the list and runs
 * setupListView, which attaches optional empty, distance, footer and suggestion views and calls
 * loadData. loadData turns the stored searchResult and pageDirection into page numbers for the
 * subclass's loadRoutes. The response, error, refresh and click listeners all receive this
 * fragment and share its package-visible state, such as searchResult, pageDirection, routeItems
 * and searchType. updateLoadMode, showEmptyState and refreshAdapter are the calls that update the
 * list from a result.
 */
package com.torlatro.haha.ui.search.route;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.app.model.detail.Geo;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torlatro.haha.R;
import com.torlatro.haha.adapter.PassengerRouteAdapter;
import com.torlatro.haha.api.BaseRequest;
import com.torlatro.haha.api.MapRequestFactory;
import com.torlatro.haha.model.LongRouteSuggest;
import com.torlatro.haha.model.PassengerRoute;
import com.torlatro.haha.model.Route;
import com.torlatro.haha.model.SearchRouteItem;
import com.torlatro.haha.model.SearchRouteResultV3;
import com.torlatro.haha.ui.comm.BaseFragment;
import com.torlatro.haha.ui.route.SetRouteAddressActivity;
import com.torlatro.haha.ui.route.passenger.QuickReleasePassengerRouteActivity_;
import com.torlatro.haha.ui.search.BaseSearchResultActivity;
import com.torlatro.haha.ui.user.login.LoginActivity_;
import com.torlatro.haha.ui.view.BaseViewHelper;
import com.torlatro.haha.util.DialogUtils;
import com.torlatro.haha.util.DisplayScale;
import com.torlatro.haha.util.Logger;
import com.torlatro.haha.util.SharedPrefs;

import java.util.ArrayList;
import java.util.List;

public abstract class SearchRouteResultFragment extends BaseFragment {

    private View rootView;

    PullToRefreshListView routeListView;

    View loadingView;

    /**
     * Start and end points of the search, read from the arguments; they are also passed to route
     * details, to the distance request and into released routes.
     */
    public Geo startGeo;

    public Geo endGeo;

    public int sex;

    /**
     * Search time from the arguments; startRouteRelease uses it as the single start date, and it
     * is 0 when no argument set it.
     */
    public long timeStamp;

    View emptyView;

    View suggestView;

    private BaseViewHelper listener;

    private PassengerRouteAdapter routeAdapter;

    /**
     * Last page response; while it is null, loadData asks for page 1 and showSuggestRoutes must
     * not be called.
     */
    SearchRouteResultV3 searchResult;

    /**
     * A value of 2 makes row taps do nothing in SearchRouteItemClickListener; the value is also
     * handed to the adapter. buildBundle defaults it to 1, and it stays 0 without an argument.
     */
    int searchType;

    /**
     * Items pushed into the adapter by refreshAdapter.
     */
    ArrayList<SearchRouteItem> routeItems = new ArrayList<SearchRouteItem>();

    /**
     * Set by the refresh listener before each loadData call, which reads it to choose the page
     * counter to advance.
     */
    SearchRouteResultV3.PageDirection pageDirection = SearchRouteResultV3.PageDirection.getDefault();

    /**
     * The three show flags decide in setupListView which extra views exist; all stay false if the
     * arguments lack them.
     */
    private boolean showFooter;

    private boolean showEmpty;

    View footerView;

    private boolean showLongRouteDistance;

    String action;

    /**
     * Response and error handlers built once per fragment and bound to it.
     */
    public Response.Listener<SearchRouteResultV3> requestListener = new SearchRouteResponseListener(this);

    private View distanceView;

    public BaseRequest.ErrorCallback routeCallback = new SearchRouteErrorListener(this);

    /**
     * distanceView stays null unless setupListView inflates it, which happens only when
     * showLongRouteDistance is set.
     */
    public SearchRouteResultFragment() {
        distanceView = null;
    }

    /**
     * Builds one suggestion row with 10dp side padding, at least 44dp of height, start and end
     * city text joined by an arrow, and a divider only when setDividerVisible is true. The count
     * text is filled in but left GONE. Tapping the row goes to a LongRouteSuggestClickListener for
     * that suggestion.
     */
    private View createSuggestItemView(LongRouteSuggest suggest, boolean setDividerVisible) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_search_long_route_suggest_item, null,
                false);
        int padding = new DisplayScale(getActivity()).dpToPx(10.0F);
        view.setPadding(padding, 0, padding, 0);
        view.setMinimumHeight(new DisplayScale(getActivity()).dpToPx(44.0F));
        TextView countText = (TextView) view.findViewById(R.id.suggestRouteCount);
        TextView routeText = (TextView) view.findViewById(R.id.suggestRouteStartEnd);
        View dividerView = view.findViewById(R.id.suggestRouteLine);
        countText.setVisibility(View.GONE);
        countText.setText(String.valueOf(suggest.getRouteCount()) + "条");
        routeText.setText(suggest.getStartCity() + " → " + suggest.getEndCity());
        dividerView.setVisibility(setDividerVisible ? View.VISIBLE : View.GONE);
        view.setOnClickListener(new LongRouteSuggestClickListener(this, suggest));
        return view;
    }

    /**
     * Computes the page request from the last response. With no response it asks for nextPage 1,
     * prePage 0 and no score. With Next, a next_page of 3 gives nextPage 4 and prePage 0. With
     * Pre, a pre_page of 2 gives prePage 3 while nextPage stays 1. Only the counter for the
     * current direction advances, and lastScore is copied whenever a response exists.
     */
    void loadData(SearchRouteResultV3 lastResult) {
        Logger.logDebug("SearchRouteResultFragment", "====loadData=====" + lastResult);
        int nextPage = 1;
        int perPage = 0;
        String lastScore = null;
        String direction = pageDirection.getValue();
        if (lastResult != null) {
            switch (pageDirection) {
                case Pre:
                    perPage = lastResult.getPre_page() + 1;
                    break;
                default:
                    nextPage = lastResult.getNext_page() + 1;
                    break;
            }
            lastScore = lastResult.getLastScore();
        }
        // The default loadRoutesWithLastScore drops lastScore and calls loadRoutes; subclasses
        // that page by score override it.
        loadRoutesWithLastScore(direction, nextPage, perPage, lastScore);
    }

    /**
     * Needs distanceView, which exists only when showLongRouteDistance was set before
     * setupListView ran.
     */
    void showDistanceDesc(String distance) {
        distanceView.setVisibility(View.VISIBLE);
        distanceView.findViewById(R.id.routeDistanceDescLayout).setVisibility(View.VISIBLE);
        TextView distanceText = (TextView) distanceView.findViewById(R.id.routeDistanceDesc);
        distanceText.setText(distance);

    }

    /**
     * Forwards the flag only when the host is a BaseSearchResultActivity; a detached fragment or
     * any other host is ignored.
     */
    void setActivityState(boolean resetSearch) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            if (activity instanceof BaseSearchResultActivity) {
                ((BaseSearchResultActivity) activity).setSearchState(resetSearch);
            }
        }
    }

    /**
     * Expects a non-null response. Once next_page reaches next_count, for example page 2 of 2,
     * pulling is turned off and the footer is shown. Otherwise only pull-up stays on, so pull-down
     * to the previous page is no longer offered after this call.
     */
    void updateLoadMode(SearchRouteResultV3 searchResult) {
        if (isListViewMissing()) {
            return;
        }
        int nextPage = searchResult.getNext_page();
        long nextCount = searchResult.getNext_count();
        Logger.logDebug("SearchRouteResultFragment", "nextPage:" + nextPage + ",next_count:" + nextCount
                + ",prePage:" + searchResult.getPre_page() + ",pre_count:" + searchResult.getPre_count());
        if (nextPage >= nextCount) {
            routeListView.setMode(PullToRefreshBase.Mode.DISABLED);
            showFooterState();
        } else {
            routeListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        }
    }

    /**
     * True until onCreateView has found the list, so callers can skip list work before then.
     */
    final boolean isListViewMissing() {
        return routeListView == null;
    }

    /**
     * Both pull directions start enabled; updateLoadMode narrows this later.
     */
    private void setupRefresh() {
        routeListView.setMode(PullToRefreshBase.Mode.BOTH);
        routeListView.setOnRefreshListener(new SearchRouteRefreshListener(this));
    }

    /**
     * Reuses the view if it is already inflated and hides both it and its inner container;
     * showSuggestRoutes reveals them when there are suggestions.
     */
    private void initSuggestView() {
        if (suggestView == null) {
            suggestView = LayoutInflater.from(getActivity()).inflate(R.layout.view_search_long_route_suggest, null,
                    false);
        }
        suggestView.findViewById(R.id.suggestContainerLayout).setVisibility(View.GONE);
        suggestView.setVisibility(View.GONE);
    }

    /**
     * Reuses an already inflated view and hides both it and its inner layout until
     * showDistanceDesc reveals them.
     */
    private void initDistanceView() {
        if (distanceView == null) {
            distanceView = LayoutInflater.from(getActivity()).inflate(R.layout.view_search_long_route_distance, null,
                    false);
        }
        distanceView.findViewById(R.id.routeDistanceDescLayout).setVisibility(View.GONE);
        distanceView.setVisibility(View.GONE);
    }

    /**
     * Reuses an already inflated view and hides both it and its inner layout until showEmptyState
     * reveals them.
     */
    private void initEmptyView() {
        if (emptyView == null) {
            emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_search_list_empty, null, false);
        }
        emptyView.findViewById(R.id.listEmptyLayout).setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
    }

    /**
     * Unlike the other init methods, this inflates a fresh footer on every call.
     */
    private void initFooterView() {
        footerView = LayoutInflater.from(getActivity()).inflate(R.layout.view_search_list_footer, null, false);
        footerView.findViewById(R.id.search_footer_root).setVisibility(View.GONE);
        footerView.setVisibility(View.GONE);

    }

    /**
     * Pushes routeItems into the adapter. Any exception, such as routeAdapter still being null
     * before setupListView ran, is only logged.
     */
    final void refreshAdapter() {
        try {
            routeAdapter.setItems(routeItems);
        } catch (Exception e) {
            Logger.logDebug("SearchRouteResultFragment", "SearchRouteResultFragmentinitUI error");
        }

    }

    /**
     * Does nothing unless showEmpty is set, which also guarantees emptyView was inflated. Texts
     * follow the role: customers get the no_find_route and try_to_release_passenger_route strings,
     * other roles get the passenger-route counterparts. The method ends with showSuggestRoutes, so
     * searchResult must be set.
     */
    final void showEmptyState() {
        if (showEmpty) {
            emptyView.setVisibility(View.VISIBLE);
            emptyView.findViewById(R.id.listEmptyLayout).setVisibility(View.VISIBLE);
            TextView textView1 = (TextView) emptyView.findViewById(R.id.empty_text_1);
            TextView textView2 = (TextView) emptyView.findViewById(R.id.empty_text_2);
            TextView releaseTextView = (TextView)emptyView.findViewById(R.id.empty_release);
            if (SharedPrefs.SystemConfig.isRoleCustomer()) {
                textView1.setText(R.string.no_find_route);
                textView2.setText(R.string.try_to_release_passenger_route);
                releaseTextView.setText("发布拼车请求");
            } else {
                textView1.setText(R.string.no_find_passenger_route);
                textView2.setText(R.string.try_to_release_route);
                releaseTextView.setText("发布拼车线路");
            }
            // The release link hands this fragment to SearchRouteRetryClickListener.
            emptyView.findViewById(R.id.empty_release).setOnClickListener(new SearchRouteRetryClickListener(this));
            showSuggestRoutes();
        }
    }

    /**
     * Same pattern as showEmptyState for the end of the list: it runs only with showFooter, sets
     * role-based texts, makes the whole footer clickable for a reload, then shows suggestions.
     */
    private void showFooterState() {
        if (showFooter) {
            footerView.setVisibility(View.VISIBLE);
            footerView.findViewById(R.id.search_footer_root).setVisibility(View.VISIBLE);
            TextView textView1 = (TextView) footerView.findViewById(R.id.footer_text_1);
            TextView textView2 = (TextView) footerView.findViewById(R.id.footer_text_2);
            if (SharedPrefs.SystemConfig.isRoleCustomer()) {
                textView1.setText(R.string.no_valid_route);
                textView2.setText(R.string.try_to_release_passenger_route);
            } else {
                textView1.setText(R.string.no_valid_passenger_route);
                textView2.setText(R.string.try_to_release_route);
            }
            footerView.setOnClickListener(new SearchRouteReloadClickListener(this));
            showSuggestRoutes();
        }
    }

    /**
     * Runs only when showLongRouteDistance is set. It starts a driving route request between
     * startGeo and endGeo and shows the string drivingRoute returns at once; the two listeners
     * receive the request's later outcome.
     */
    final void loadDistance() {
        if (showLongRouteDistance) {
            String distance = MapRequestFactory.drivingRoute(startGeo, endGeo, new SearchRouteTextResponseListener(
                    this), new SearchRouteVolleyErrorListener(this));
            showDistanceDesc(distance);
        }
    }

    /**
     * Rebuilds the suggestion list from searchResult, clearing old rows first so repeat calls
     * don't stack them. With three suggestions, rows 0 and 1 get a divider and row 2 does not. An
     * empty or null list leaves the view as it was.
     */
    private void showSuggestRoutes() {
        ArrayList<LongRouteSuggest> suggests = searchResult.getSuggest();
        if (suggests != null && suggests.size() > 0) {
            suggestView.setVisibility(View.VISIBLE);
            suggestView.findViewById(R.id.suggestContainerLayout).setVisibility(View.VISIBLE);
            LinearLayout containerLayout = (LinearLayout) suggestView.findViewById(R.id.suggestContainer);
            containerLayout.removeAllViews();
            int len = suggests.size();
            for (int i = 0; i < len; i++) {
                View suggestItemView = createSuggestItemView(suggests.get(i), i < len - 1);
                containerLayout.addView(suggestItemView);
            }
        }
    }

    /**
     * Argument builders for subclasses; the short forms default searchType to 1 and all three show
     * flags to true. The keys must match those read in getPageName.
     */
    protected Bundle buildBundle(Geo start, Geo end, int sex, long timeStamp, String action) {
        return buildBundle(start, end, sex, timeStamp, action, 1, true, true, true);
    }

    protected Bundle buildBundle(Geo start, Geo end, int sex, long timeStamp, String action, int searchType) {
        return buildBundle(start, end, sex, timeStamp, action, searchType, true, true, true);
    }

    protected Bundle buildBundle(Geo start, Geo end, int sex, long timeStamp, String action, int searchType,
                                 boolean showLongRouteDistance, boolean showFooter, boolean showEmpty) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("start_geo", start);
        bundle.putSerializable("end_geo", end);
        bundle.putString("action", action);
        bundle.putInt("sex", sex);
        bundle.putLong("timeStamp", timeStamp);
        bundle.putInt("search_type", searchType);
        bundle.putBoolean("show_long_route_distance", showLongRouteDistance);
        bundle.putBoolean("show_footer", showFooter);
        bundle.putBoolean("show_empty", showEmpty);
        return bundle;
    }

    protected Bundle buildBundle(Geo start, Geo end, int sex, long timeStamp, String action,
                                 boolean showLongRouteDistance, boolean showFooter, boolean showEmpty) {
        return buildBundle(start, end, sex, timeStamp, action, 1, showLongRouteDistance, showFooter, showEmpty);
    }

    public abstract void loadRoutes(String direction, int nextPage, int prePage);

    public void loadRoutesWithLastScore(String direction, int nextPage, int prePage, String lastScore) {
        loadRoutes(direction, nextPage, prePage);
    }

    /**
     * Reads each argument only if its key is present, so missing keys keep field defaults: null
     * Geos and action, 0 for sex, timeStamp and searchType, and false for the show flags. It runs
     * in onCreate, before setupListView needs the flags.
     */
    public void getPageName() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("start_geo")) {
                startGeo = (Geo) bundle.getSerializable("start_geo");
            }
            if (bundle.containsKey("end_geo")) {
                endGeo = (Geo) bundle.getSerializable("end_geo");
            }
            if (bundle.containsKey("action")) {
                action = bundle.getString("action");
            }
            if (bundle.containsKey("sex")) {
                sex = bundle.getInt("sex");
            }
            if (bundle.containsKey("timeStamp")) {
                timeStamp = bundle.getLong("timeStamp");
            }
            if (bundle.containsKey("search_type")) {
                searchType = bundle.getInt("search_type");
            }
            if (bundle.containsKey("show_long_route_distance")) {
                showLongRouteDistance = bundle.getBoolean("show_long_route_distance");
            }
            if (bundle.containsKey("show_footer")) {
                showFooter = bundle.getBoolean("show_footer");
            }
            if (bundle.containsKey("show_empty")) {
                showEmpty = bundle.getBoolean("show_empty");
            }
        }
    }

    /**
     * Opens a prefilled release screen for the current search, or sends a logged-out user to login
     * instead. A start or end point is copied only when its Geo has both a title and a city;
     * otherwise that side stays blank. Customers get a PassengerRoute and the quick release
     * screen. Other roles get a Route and the address screen, but only after
     * DialogUtils.checkUserInfo accepts the user's info.
     */
    void startRouteRelease() {
        if (!SharedPrefs.OwnUserConfig.isLoggedIn()) {
            LoginActivity_.intentBuilder(getActivity()).start();
            return;
        }
        if (SharedPrefs.SystemConfig.isRoleCustomer()) {
            PassengerRoute route = new PassengerRoute();
            if (startGeo != null && !TextUtils.isEmpty(startGeo.getTitle()) && !TextUtils.isEmpty(startGeo.city)) {
                route.setPassenger_route_start(startGeo.getTitle());
                route.setPassenger_route_start_lat(startGeo.lat);
                route.setPassenger_route_start_lng(startGeo.lng);
                route.setPassenger_route_start_city(startGeo.city);
                route.setPassenger_route_start_district(startGeo.district);
            }
            if (endGeo != null && !TextUtils.isEmpty(endGeo.getTitle()) && !TextUtils.isEmpty(endGeo.city)) {
                route.setPassenger_route_end(endGeo.getTitle());
                route.setPassenger_route_end_lat(endGeo.lat);
                route.setPassenger_route_end_lng(endGeo.lng);
                route.setPassenger_route_end_city(endGeo.city);
                route.setPassenger_route_end_district(endGeo.district);
            }
            // 增加日期
            List<Long> calendars = new ArrayList<Long>();
            // timeStamp becomes the one start date, even when it is 0.
            calendars.add(timeStamp);
            route.setStart_dates(calendars);
            QuickReleasePassengerRouteActivity_.intentBuilder(getActivity()).setDefaultRoute(route).start();
        } else {
            if (DialogUtils.checkUserInfo(getActivity(), SharedPrefs.OwnUserConfig.getUserInfo())) {
                Route route = new Route();
                if (startGeo != null && !TextUtils.isEmpty(startGeo.getTitle()) && !TextUtils.isEmpty(startGeo.city)) {
                    route.setRoute_start(startGeo.getTitle());
                    route.setRoute_start_lat(startGeo.lat);
                    route.setRoute_start_lng(startGeo.lng);
                    route.setRoute_start_city(startGeo.city);
                    route.setRoute_start_district(startGeo.district);
                }
                if (endGeo != null && !TextUtils.isEmpty(endGeo.getTitle()) && !TextUtils.isEmpty(endGeo.city)) {
                    route.setRoute_end(endGeo.getTitle());
                    route.setRoute_end_lat(endGeo.lat);
                    route.setRoute_end_lng(endGeo.lng);
                    route.setRoute_end_city(endGeo.city);
                    route.setRoute_end_district(endGeo.district);
                }
                // 增加日期
                List<Long> calendars = new ArrayList<Long>();
                calendars.add(timeStamp);
                route.setStart_dates(calendars);
                SetRouteAddressActivity.launchNew(getActivity(), route);
            }
        }
    }

    /**
     * Setup the listview
     */
    public void setupListView() {
        // Must run after getPageName, since the show flags and searchType used here come from the
        // arguments.
        setupRefresh();
        routeListView.setOnItemClickListener(new SearchRouteItemClickListener(this));
        routeAdapter = new PassengerRouteAdapter(getActivity(), searchType);
        // Headers and footers are added before setAdapter, which older ListView versions require.
        // The empty view sits above the distance view, and the suggestion view is always added
        // below the footer.
        if (showEmpty) {
            initEmptyView();
            routeListView.getRefreshableView().addHeaderView(emptyView);
        }

        if (showLongRouteDistance) {
            initDistanceView();
            routeListView.getRefreshableView().addHeaderView(distanceView);
        }
        if (showFooter) {
            initFooterView();
            routeListView.getRefreshableView().addFooterView(footerView);
        }
        initSuggestView();
        routeListView.getRefreshableView().addFooterView(suggestView);

        routeListView.setAdapter(routeAdapter);
        routeAdapter.setSwitchRoleListener(listener);

        // With no stored result this asks for page 1; after a view rebuild it continues from the
        // stored result.
        loadData(searchResult);

    }

    /**
     * Swaps the loading view for the list.
     */
    public void showList() {
        loadingView.setVisibility(View.GONE);
        routeListView.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        return super.onContextItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getPageName();
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the base class's view when it provides one, and otherwise inflates the route list
        // layout.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_search_route_list, container, false);
        }

        routeListView = (PullToRefreshListView) rootView.findViewById(R.id.route_lits);
        loadingView = rootView.findViewById(R.id.loading);
        // Called on every view creation, so each new view also starts a load.
        setupListView();
        return rootView;
    }
}
