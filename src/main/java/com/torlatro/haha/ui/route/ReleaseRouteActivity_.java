package com.torlatro.haha.ui.route;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlatro.haha.R;
import com.torlatro.haha.model.Route;
import com.torlatro.haha.ui.view.MinusEditAddViewV2;
import com.torlatro.haha.ui.view.ReleaseSelectGroupView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ReleaseRouteActivity_ extends ReleaseRouteActivity
        implements HasViews, OnViewChangedListener {

    public static final String ROUTE_EXTRA = "route";
    public static final String MODE_EXTRA = "mode";
    public static final String STEP_ONE_EXTRA = "stepOne";
    public static final String EDIT_LOCKED_EXTRA = "editLocked";
    public static final String IS_COPY_TYPE_EXTRA = "isCopyType";

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_release_route);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(ROUTE_EXTRA)) {
                route = extras_.getParcelable(ROUTE_EXTRA);
            }
            if (extras_.containsKey(MODE_EXTRA)) {
                mode = extras_.getInt(MODE_EXTRA);
            }
            if (extras_.containsKey(STEP_ONE_EXTRA)) {
                hasPrevStep = extras_.getBoolean(STEP_ONE_EXTRA);
            }
            if (extras_.containsKey(EDIT_LOCKED_EXTRA)) {
                editLocked = extras_.getBoolean(EDIT_LOCKED_EXTRA);
            }
            if (extras_.containsKey(IS_COPY_TYPE_EXTRA)) {
                isCopyType = extras_.getBoolean(IS_COPY_TYPE_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        startEndInfo = ((TextView) hasViews.findViewById(R.id.route_start_end));
        middlePoints = ((TextView) hasViews.findViewById(R.id.middlePoints));
        dateBlock = hasViews.findViewById(R.id.goDatePage);
        dateInfo = ((TextView) hasViews.findViewById(R.id.dateInfo));
        cycleBlock = hasViews.findViewById(R.id.cycleBlock);
        weekContainer = ((LinearLayout) hasViews.findViewById(R.id.weekContainer));
        timeInfo = ((TextView) hasViews.findViewById(R.id.timeInfo));
        seatNumber = ((MinusEditAddViewV2) hasViews.findViewById(R.id.seatNumber));
        singlePriceInfo = ((TextView) hasViews.findViewById(R.id.singlePriceInfo));
        remarkInput = ((EditText) hasViews.findViewById(R.id.remarkInput));
        selectGroupView = ((ReleaseSelectGroupView) hasViews.findViewById(R.id.selectGroupView));
        reserveSeats = hasViews.findViewById(R.id.reserveSeats);
        View view = hasViews.findViewById(R.id.goDatePage);
        if (view != null) {
            view.setOnClickListener(new ReleaseRouteDateClickListener(this));
        }
        view = hasViews.findViewById(R.id.goTimePage);
        if (view != null) {
            view.setOnClickListener(new ReleaseRouteTimeClickListener(this));
        }
        view = hasViews.findViewById(R.id.goSinglePricePage);
        if (view != null) {
            view.setOnClickListener(new ReleaseRoutePriceClickListener(this));
        }
        view = hasViews.findViewById(R.id.reserveSeats);
        if (view != null) {
            view.setOnClickListener(new ReleaseRouteReserveClickListener(this));
        }
        initViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_SET_PRICE:
                onPriceResult(resultCode, data);
                break;
            case REQUEST_SELECT_DATES:
                onDatesResult(resultCode, data);
                break;
            case REQUEST_PICK_TIME:
                onTimeResult(resultCode, data);
                break;
            case REQUEST_SELECT_GROUP:
                onGroupsResult(resultCode, data);
                break;
            default:
                break;
        }
    }

    public static ReleaseRouteActivity_.IntentBuilder intent(Context context) {
        return new ReleaseRouteActivity_.IntentBuilder(context);
    }

    public static class IntentBuilder {

        private final Context context;
        private final Intent intent;
        private Fragment fragment;

        public IntentBuilder(Context context) {
            this.context = context;
            intent = new Intent(context, ReleaseRouteActivity_.class);
        }

        public ReleaseRouteActivity_.IntentBuilder route(Route route) {
            intent.putExtra(ROUTE_EXTRA, route);
            return this;
        }

        /** 1 发布，2 修改 */
        public ReleaseRouteActivity_.IntentBuilder mode(int mode) {
            intent.putExtra(MODE_EXTRA, mode);
            return this;
        }

        public ReleaseRouteActivity_.IntentBuilder executeMode(int mode) {
            return mode(mode);
        }

        public ReleaseRouteActivity_.IntentBuilder stepOne(boolean stepOne) {
            intent.putExtra(STEP_ONE_EXTRA, stepOne);
            return this;
        }

        public ReleaseRouteActivity_.IntentBuilder editLocked(boolean editLocked) {
            intent.putExtra(EDIT_LOCKED_EXTRA, editLocked);
            return this;
        }

        public ReleaseRouteActivity_.IntentBuilder isCopyType(boolean isCopyType) {
            intent.putExtra(IS_COPY_TYPE_EXTRA, isCopyType);
            return this;
        }

        public Intent get() {
            return intent;
        }

        public void start() {
            context.startActivity(intent);
        }

        public void startForResult(int requestCode) {
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                context.startActivity(intent);
            }
        }
    }
}
