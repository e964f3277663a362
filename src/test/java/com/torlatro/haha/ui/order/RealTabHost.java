package com.torlatro.haha.ui.order;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets the framework's own TabHost run in the order tabs. Robolectric's stock TabHost shadow reports any
 * setCurrentTab index to the tab listener, even one with no tab (TwoTabFragment calls setCurrentTab(-3) before it
 * adds its tabs, which the real TabHost ignores), so the order tabs would open on their second page.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    /** The tab spec goes with it: the real TabHost reads what the real TabSpec holds. */
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
