/*
 * Stand-in for appcompat-v7's view.ActionMode (no served jar): the contextual mode that
 * ActionBarActivity.startSupportActionMode() starts on the platform's own action mode.
 */
package android.support.v7.view;

import android.view.Menu;
import android.view.MenuItem;

public abstract class ActionMode {

    /** Receives the life of an action mode: creation, menu preparation, item clicks and the end. */
    public interface Callback {
        boolean onCreateActionMode(ActionMode mode, Menu menu);

        boolean onPrepareActionMode(ActionMode mode, Menu menu);

        boolean onActionItemClicked(ActionMode mode, MenuItem item);

        void onDestroyActionMode(ActionMode mode);
    }
}
