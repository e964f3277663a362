// Stand-in for NetworkBench/Tingyun's NBSApplicationStateMonitor (app performance monitoring). There is no
// Tingyun server here: the activity start/stop notices are not recorded or sent.
package com.networkbench.agent.impl.background;

public final class NBSApplicationStateMonitor {
    private static final NBSApplicationStateMonitor INSTANCE = new NBSApplicationStateMonitor();

    private NBSApplicationStateMonitor() {
    }

    public static NBSApplicationStateMonitor getInstance() {
        return INSTANCE;
    }

    /** Does nothing: no monitoring. */
    public void activityStarted() {
    }

    /** Does nothing: no monitoring. */
    public void activityStopped() {
    }
}
