/*
 * Stand-in for appcompat-v7's ActionBarActivity (no served jar): a support-v4 FragmentActivity whose
 * action bar is the platform's own android.app.ActionBar (the manifest's platform theme has one),
 * handed out as the v7 ActionBar; support action modes run on the platform's action modes.
 */
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;
import android.support.v7.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

public class ActionBarActivity extends FragmentActivity {

    private ActionBar supportActionBar;

    /** The action bar of this activity, or null when the theme gives the window none. */
    public ActionBar getSupportActionBar() {
        if (supportActionBar == null) {
            android.app.ActionBar platformBar = getActionBar();
            if (platformBar != null) {
                supportActionBar = new ActionBar(platformBar);
            }
        }
        return supportActionBar;
    }

    /** Starts a contextual action mode driven by the given callback; null if the window refused it. */
    public ActionMode startSupportActionMode(ActionMode.Callback callback) {
        PlatformCallback platformCallback = new PlatformCallback(callback);
        android.view.ActionMode started = startActionMode(platformCallback);
        return started != null ? platformCallback.wrap(started) : null;
    }

    /** A v7 ActionMode over the platform's action mode. */
    private static class PlatformActionMode extends ActionMode {
        final android.view.ActionMode mode;

        PlatformActionMode(android.view.ActionMode mode) {
            this.mode = mode;
        }
    }

    /** Passes the platform's action-mode events on to the v7 callback. */
    private static class PlatformCallback implements android.view.ActionMode.Callback {
        private final ActionMode.Callback callback;
        private PlatformActionMode wrapped;

        PlatformCallback(ActionMode.Callback callback) {
            this.callback = callback;
        }

        PlatformActionMode wrap(android.view.ActionMode mode) {
            if (wrapped == null || wrapped.mode != mode) {
                wrapped = new PlatformActionMode(mode);
            }
            return wrapped;
        }

        @Override
        public boolean onCreateActionMode(android.view.ActionMode mode, Menu menu) {
            return callback.onCreateActionMode(wrap(mode), menu);
        }

        @Override
        public boolean onPrepareActionMode(android.view.ActionMode mode, Menu menu) {
            return callback.onPrepareActionMode(wrap(mode), menu);
        }

        @Override
        public boolean onActionItemClicked(android.view.ActionMode mode, MenuItem item) {
            return callback.onActionItemClicked(wrap(mode), item);
        }

        @Override
        public void onDestroyActionMode(android.view.ActionMode mode) {
            callback.onDestroyActionMode(wrap(mode));
        }
    }
}
