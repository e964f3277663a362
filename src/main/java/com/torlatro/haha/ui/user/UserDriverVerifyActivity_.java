/*
 * Subclass of UserDriverVerifyActivity that binds its fields, attaches the submit, add-image and
 * ETC checkbox listeners, and then calls initTipView. onCreate registers this activity on
 * injectionHelper while that notifier is current, restores the previous one and sets the layout,
 * and setContentView then fires onViewChanged. deleteLocalFile is moved to BackgroundExecutor, and
 * the parent's version stays reachable through superDeleteLocalFile. IntentBuilder_ also exposes
 * its Intent so callers can launch it themselves.
 */
package com.torlatro.haha.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.torlatro.haha.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserDriverVerifyActivity_
    extends UserDriverVerifyActivity
    implements HasViews, OnViewChangedListener
{
    @Override
    public android.view.View findViewById(int id) {
        return super.findViewById(id);
    }


    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    public static IntentBuilder_ intentBuilder(android.content.Context context) {
        return new IntentBuilder_(context);
    }

    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews source) {
        // All fields are bound before initTipView runs, because updateStatus, updateCarImages and
        // updateEtcLayout use them.
        this.openEtcCheckBox = ((CheckBox) source.findViewById(R.id.open_etc));
        this.carImageLayout = ((View) source.findViewById(R.id.driverCarImageLayout));
        this.failMsgText = ((TextView) source.findViewById(R.id.driver_verify_fail_msg));
        this.carImagesGrid = ((GridLayout) source.findViewById(R.id.carImages));
        this.statusText = ((TextView) source.findViewById(R.id.driver_verify_info));
        this.addCarImageButton = ((Button) source.findViewById(R.id.add_car_image));
        this.openEtcLayout = ((View) source.findViewById(R.id.user_open_etc_layout));
        this.carInfoText = ((TextView) source.findViewById(R.id.driver_car_info));
        this.submitButton = ((Button) source.findViewById(R.id.driver_verify_btn));
        {
            // The same view bound as submitButton above also gets this click listener.
            View view = source.findViewById(R.id.driver_verify_btn);
            if (view!= null) {
                view.setOnClickListener(new DriverVerifyCancelTimerClickListener(this));
            }
        }
        {
            View view = source.findViewById(R.id.add_car_image);
            if (view!= null) {
                view.setOnClickListener(new DriverVerifyPageNameClickListener(this));
            }
        }
        {
            View view = source.findViewById(R.id.open_etc);
            // The cast assumes open_etc is a CompoundButton. The listener is attached before
            // initTipView, so setChecked in updateEtcLayout can fire it; updateEtcStatus only
            // sends a request when the value changed.
            if (view!= null) {
                ((CompoundButton) view).setOnCheckedChangeListener(new DriverVerifyCheckedListener(this));
            }
        }
        // May finish the activity at once if no stored user is found.
        initTipView();
    }

    @Override
    public void deleteLocalFile(String path) {
        // Returns immediately and deletes the file off the UI thread; the task gets this activity
        // and the path.
        BackgroundExecutor.execute(new UserDriverVerifyTask(this, "", 0, "", path));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap must wrap both registration and the parent's onCreate; setContentView
        // fires injectionHelper directly after the restore.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
        setContentView(R.layout.activity_user_driver_verify);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before API level 5 the back key is not routed to onBackPressed, so a first press is sent
        // there and then passed on to super.
        if ((SdkVersionHelper.getSdkInt() <5) && (keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Fires onViewChanged right after the content is set; the other overloads do the same.
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injectionHelper.notifyViewChanged(this);
    }

    public static class IntentBuilder_ {

        private final Intent intent;
        private Context context;

        public IntentBuilder_(Context context) {
            this.context = context;
            intent = new Intent(context, UserDriverVerifyActivity_.class);
        }

        /**
         * Returns the same Intent that start uses, so a caller can use it directly, for example
         * with startActivityForResult.
         */
        public Intent getIntent() {
            return intent;
        }

        public void start() {
            context.startActivity(intent);
        }

    }

    // Lets the background task reach the parent implementation.
    void superDeleteLocalFile(String path) {
        // Runs the parent's synchronous delete; the background task uses this because
        // deleteLocalFile itself only schedules the task.
        super.deleteLocalFile(path);
    }

}
