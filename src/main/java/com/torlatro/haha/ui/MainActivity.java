package com.torlatro.haha.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.torlatro.haha.R;
import com.torlatro.haha.api.TradeRequests;
import com.torlatro.haha.config.AppConfig;
import com.torlatro.haha.ui.chat.ChatDashBoardFragmentV2;
import com.torlatro.haha.ui.chat.ChatDashBoardFragmentV2_;
import com.torlatro.haha.ui.chat.ChatUtils;
import com.torlatro.haha.ui.chat.pending.PendingNotify;
import com.torlatro.haha.ui.chat.pending.PendingMessage;
import com.torlatro.haha.ui.chatGroup.ChatGroupListFragment;
import com.torlatro.haha.ui.comm.BaseActionBarActivity;
import com.torlatro.haha.ui.comm.BaseFragment;
import com.torlatro.haha.ui.order.DriverOrderFragment;
import com.torlatro.haha.ui.order.PassengerOrderFragment;
import com.torlatro.haha.ui.user.MeFragment_;
import com.torlatro.haha.util.Logger;
import com.torlatro.haha.util.SharedPrefs;
import com.umeng.update.UmengUpdateAgent;

import java.util.Calendar;

/**
 * Main screen with four bottom tabs: chat, group, order and me. tabViews, badgeViews, normalIcons
 * and checkedIcons are parallel arrays, and their index order must match.
 */
public class MainActivity extends BaseActionBarActivity
        implements ChatDashBoardFragmentV2.UnreadCountListener {
    /**
     * Package-visible so ExitCountDownTimer can reset them when the exit window ends.
     */
    CountDownTimer exitTimer;
    int backPressCount = 0;
    /**
     * Holds the selected tab's view id, not an index. The value -1 matches no resource id, so the
     * first showFragment call always runs.
     */
    private int selectedTab = -1;
    private int[] normalIcons, checkedIcons;
    private int textColorSelected, textColorNormal;
    private TextView[] tabViews;// 要显示选择状态的tab
    private TextView[] badgeViews;// 各个tab内容的小红点
    private TextView tabChatView, tabGroupView, tabOrderView, tabMeView;// 各个功能tab
    private TextView chatNumView, groupNumView, orderNumView, meNumView;// 各个tab内容的小红点

    private void clearBadge(TextView badge) {

    }


    /**
     * Takes an index into tabViews, and out-of-range values such as a bad intent extra are
     * ignored. It goes through performClick, so the login check in TabClickListener still applies.
     */
    private void selectTab(int selectIndex) {
        if (selectIndex >= 0 && selectIndex < tabViews.length) {
            tabViews[selectIndex].performClick();
        }
    }

    private View.OnClickListener tabClickListener = new TabClickListener(this);

    /**
     * currentTab is a view id. Picking the current tab again returns early so its fragment is not
     * rebuilt. selectedTab is recorded even for an unknown id, and then no fragment is shown.
     */
    final void showFragment(int currentTab) {
        if (selectedTab == currentTab) {
            return;
        }
        selectedTab = currentTab;
        BaseFragment fragment = null;

        //结合currentTab，用Fragment替换当前fragment，纯手工切换fragment
        int titleId = R.string.title_tab_chat;
        switch (currentTab) {
            case R.id.tabChat:
                titleId=R.string.title_tab_chat;
                ChatDashBoardFragmentV2 dashboardView = ChatDashBoardFragmentV2_.builder().build();
                dashboardView.setUnreadListener(this);
                fragment = dashboardView;
                break;
            case R.id.tabGroup:
                titleId=R.string.title_tab_chat_group;
                fragment = new ChatGroupListFragment();
                break;
            case R.id.tabOrder:
                titleId=R.string.title_tab_order;
                if (SharedPrefs.SystemConfig.isRoleCustomer()) {
                    fragment = PassengerOrderFragment.newInstance();
                } else {
                    fragment = DriverOrderFragment.newInstance();
                }
                break;
            case R.id.tabMe:
                titleId=R.string.title_tab_me;
                fragment = MeFragment_.refresh().build();
                break;
            default:
                break;
        }

        if (fragment != null) {
            // A null custom view means the plain title is shown and any earlier custom view is
            // cleared. Otherwise the title is blanked and createView is called again for the bar.
            if(fragment.createView(this)==null){
                getSupportActionBar().setTitle(titleId);
                getSupportActionBar().setCustomView((View) null);
            }else{
                getSupportActionBar().setTitle("");
                getSupportActionBar().setCustomView(fragment.createView(this));
            }
            // replace removes whatever fragment was in the container before.
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        }
    }

    /**
     * Matches by view id and uses the loop index for the icon and badge arrays, so tabViews order
     * decides which icons apply.
     */
    final void highlightTab(int selectedTabId_) {
        for (int i = 0; i < tabViews.length; i++) {
            TextView tabView = tabViews[i];
            if (tabView.getId() == selectedTabId_) {
                tabView.setTextColor(textColorSelected);
                tabView.setCompoundDrawablesWithIntrinsicBounds(0/*left*/, checkedIcons[i]/*top*/, 0/*right*/, 0/*bottom*/);
                clearBadge(badgeViews[i]);
            } else {
                tabView.setTextColor(textColorNormal);
                tabView.setCompoundDrawablesWithIntrinsicBounds(0/*left*/, normalIcons[i]/*top*/, 0/*right*/, 0/*bottom*/);
            }
        }
    }

    /**
     * Builds the three-layer home help overlay and hands it to setFloatingView.
     */
    private void getPageName() {
        View overlay = getLayoutInflater().inflate(R.layout.view_home_help_overlay, null /*root*/, false /*attachToRoot*/);
        final View first = overlay.findViewById(R.id.firstLayer);
        final View second = overlay.findViewById(R.id.secondLayer);
        final View third = overlay.findViewById(R.id.thirdLayer);
        overlay.setOnClickListener(new HelpOverlayClickListener(this,
                first, second, third));
        setFloatingView(overlay);
    }

    /**
     * Runs the update check at most once per day of the year. For example, if 45 is stored and
     * today is 45 it skips; if today is 46 it checks and stores 46. Only the day number is kept,
     * so the same number a year later also skips.
     */
    private void cancelHideTimer() {
        long lastDay = AppConfig.getLastDay(MainActivity.this);
        final int day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        if (day != lastDay) {
            // Lets the update check run on mobile data as well as Wi-Fi.
            UmengUpdateAgent.setUpdateOnlyWifi(false);
            UmengUpdateAgent.update(MainActivity.this);
            AppConfig.setLastDay(MainActivity.this, day);
        }
    }

    /**
     * Press back twice within the timer window to exit. For example, press, wait 4 s and press
     * again: the timer has reset the count to 0, so the toast shows again.
     */
    private void removeTipView() {
        backPressCount++;
        if (backPressCount == 2) {
            Logger.logDebug(MainActivity.class.getSimpleName(), "MainActivity====ShareSDK stop====");
            finish();
        } else {
            showLongToast("再按一下退出哈哈拼车");
            initTipView();
        }
    }

    @Override
    protected boolean canShowFloatingView() {
        return SharedPrefs.SystemConfig.isHomeHelp();
    }

    void initTipView() {
        // Only one timer runs at a time, so a press while it runs does not extend the 3000 ms
        // window.
        if (exitTimer == null) {
            exitTimer = new ExitCountDownTimer(this, 3000, 1000);
            exitTimer.start();
        }
    }

    @Override
    public void onBackPressed() {
        removeTipView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.logDebug(MainActivity.class.getSimpleName(), "onCreate");
        // Setup is skipped when the activity is already finishing after super.onCreate.
        if (!isFinishing()) {
            syncTradeDesc();
            textColorSelected = getResources().getColor(R.color.text_color_golden);
            textColorNormal = getResources().getColor(R.color.white);
            checkedIcons = new int[]{R.drawable.tab_chat_checked,
                    R.drawable.tab_group_checked, R.drawable.tab_order_checked, R.drawable.tab_me_checked};
            normalIcons = new int[]{R.drawable.tab_chat_normal,
                    R.drawable.tab_group_normal, R.drawable.tab_order_normal, R.drawable.tab_me_normal};
            setContentView(R.layout.activity_main);
            tabChatView = (TextView) findViewById(R.id.tabChat);
            chatNumView = (TextView) findViewById(R.id.chatNum);
            tabGroupView = (TextView) findViewById(R.id.tabGroup);
            groupNumView = (TextView) findViewById(R.id.groupNum);
            tabOrderView = (TextView) findViewById(R.id.tabOrder);
            orderNumView = (TextView) findViewById(R.id.orderNum);
            tabMeView = (TextView) findViewById(R.id.tabMe);
            meNumView = (TextView) findViewById(R.id.meNum);
            // The order here must match the icon arrays: chat, group, order, me.
            tabViews = new TextView[]{tabChatView, tabGroupView, tabOrderView, tabMeView};
            badgeViews = new TextView[]{chatNumView, groupNumView, orderNumView, meNumView};
            // The listeners must be attached before selectTab, because selectTab works by
            // performClick.
            tabChatView.setOnClickListener(tabClickListener);
            tabGroupView.setOnClickListener(tabClickListener);
            tabOrderView.setOnClickListener(tabClickListener);
            tabMeView.setOnClickListener(tabClickListener);
            if (getIntent().hasExtra("extra_tab_index")) {// 转到指定的Fragment
                // An extra of 0, or no extra at all, opens the chat tab.
                selectTab(getIntent().getIntExtra("extra_tab_index", 0));
            } else {// 默认进入聊天首页
                selectTab(0);
            }
            cancelHideTimer();
            getPageName();
        }
    }

    private void syncTradeDesc() {
        Logger.logDebug("MainActivity", "======syncTradeDesc===========");
        addRequest(TradeRequests.getTradeDesc(new TradeDescListener(this), new TradeDescErrorCallback(this)));
    }


    @Override
    public void onEventMainThread(PendingMessage event) {
        super.onEventMainThread(event);
        if (event != null) {
            // The event is marked done. The badge is recounted only when that chat has unread
            // messages.
            event.setDone(true);
            if (ChatUtils.getUnreadCount(event.getChat()) > 0) {
                onUnreadCountChanged(ChatUtils.countUnread(ChatUtils.getChatList()), 0);
            }
        }
    }

    @Override
    public void onUnreadCountChanged(int number, int tabIndex) {
        // Any tabIndex up to 3 is accepted, but only the chat badge is updated. For example, 150
        // unread shows "99+" and 0 hides the badge.
        if (tabIndex <= 3 && chatNumView != null) {// 聊天列表在底部四栏的第一栏
            if (number > 0) {
                chatNumView.setText(number > 99 ? "99+" : String.valueOf(number));
                chatNumView.setVisibility(View.VISIBLE);
            } else {
                chatNumView.setVisibility(View.GONE);
            }

        }
    }

    public void onEventMainThread(PendingNotify event) {
        if (event != null && event.getKey().equals("key_notify_chatids")) {
            onUnreadCountChanged(ChatUtils.countUnread(ChatUtils.getChatList()), 0);
        }
    }

    @Override
    public void setupActionBar() {
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.logDebug(MainActivity.class.getSimpleName(), "onNewIntent");
        // Without the extra, the current tab is kept.
        if (intent.hasExtra("extra_tab_index")) {
            selectTab(intent.getIntExtra("extra_tab_index", 0));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The unread badge is recounted each time the screen comes back to the front.
        onUnreadCountChanged(ChatUtils.countUnread(ChatUtils.getChatList()), 0);
    }

}
