/*
 * Binds GroupManagersActivity to its layout, intent extras and child results, and provides a
 * builder that starts it. In onCreate, init registers this object for view callbacks, reads
 * groupId through removeTipView and fills managers through initTipView. setContentView then fires
 * onViewChanged, which finds managerList, hooks up the add button and calls getPageName. The
 * manager list is therefore ready before the list view exists and is bound to it just after.
 * Results for REQUEST_CODE_ADD_MANAGER are passed to handleAddManagerResult.
 */
package com.torlatro.haha.ui.chatGroup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.torlatro.haha.R;

public final class GroupManagersActivity_
        extends GroupManagersActivity
        implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{
    @Override
    public android.view.View findViewById(int id) {
        return super.findViewById(id);
    }


    /**
     * Notifier that sends onViewChanged to the listeners registered while it is the current one.
     * Each setContentView override fires it.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier annotationsHelper = new org.androidannotations.api.view.OnViewChangedNotifier();

    public static GroupManagersActivity_.GroupManagersActivityBuilder createBuilder(Context context) {
        return new GroupManagersActivity_.GroupManagersActivityBuilder(context);
    }

    /**
     * Runs before super.onCreate, so groupId and managers are set before any view work begins.
     */
    private void init(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        removeTipView();
        initTipView();
    }

    /**
     * groupId keeps its old value when extras are missing or lack the key, so a launch without it
     * leaves groupId at 0.
     */
    private void removeTipView() {
        Intent intent_ = getIntent();
        Bundle extras_ = intent_ .getExtras();
        if (extras_ != null) {
            if (extras_ .containsKey("groupId")) {
                groupId = ((int) extras_ .getInt("groupId"));
            }
        }
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
        // managerList must be assigned before getPageName below, which sets its adapter.
        managerList = ((ListView) finder.findViewById(R.id.managerList));
        View addManager = finder.findViewById(R.id.addManager);
        // The add button may be absent from the layout. In that case no click handler is attached.
        if (addManager!= null) {
            addManager.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GroupManagersActivity_.this.addManager();
                }

            }
            );
        }
        getPageName();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes go only to super.
        switch (requestCode) {
            case REQUEST_CODE_ADD_MANAGER:
                handleAddManagerResult(resultCode, data);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is made current during init so that registerOnViewChangedListener attaches
        // to it. The previous one is restored afterwards.
        org.androidannotations.api.view.OnViewChangedNotifier previouslyInjectionHelper_ = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(annotationsHelper);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previouslyInjectionHelper_);
        // Called after super.onCreate. The override then fires onViewChanged, which wires the
        // views.
        setContentView(R.layout.activity_group_managers);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only below SDK level 5, where the platform does not call onBackPressed for the back key.
        // A first press that is not a repeat is routed there by hand.
        if (org.androidannotations.api.SdkVersionHelper.getSdkInt() < 5 && (keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        annotationsHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        annotationsHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        annotationsHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent re-reads groupId but does not rebuild managers or the list.
        removeTipView();
    }

    public static class GroupManagersActivityBuilder {

        private Context context;
        private final Intent intent;
        private Fragment fragment;

        public GroupManagersActivityBuilder(Context context) {
            this.context = context;
            intent = new Intent(context, GroupManagersActivity_.class);
        }

        /**
         * A set fragment is preferred, then an Activity context, to get a result back. A plain
         * Context can only start the screen without a result, so requestCode is dropped in that
         * case.
         */
        public void start(int requestCode) {
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ((Activity) context).startActivityForResult(intent, requestCode);
                } else {
                    context.startActivity(intent);
                }
            }
        }

        public GroupManagersActivity_.GroupManagersActivityBuilder groupId(int groupId) {
            // Stored under "groupId", the key removeTipView reads.
            intent.putExtra("groupId", groupId);
            return this;
        }

    }

}
