/*
 * Subclass of TradeDetailActivity that fills its fields from intent extras and the
 * fragment_trade_detail layout, wires the click handlers and offers an IntentBuilder for starting
 * it. onCreate installs its own OnViewChangedNotifier, registers itself and reads the extras
 * before the base onCreate, then restores the previous notifier and sets the content view. Setting
 * content triggers onViewChanged, which binds the views, attaches the listeners and finally calls
 * initTipView. The first detail request therefore starts only after those fields are bound, and a
 * later setIntent re-reads the extras.
 */
package com.torlatro.haha.ui.trade;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.torlatro.haha.R;
import com.torlatro.haha.model.Trade;
import com.torlatro.haha.ui.view.UserInfoView;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TradeDetailActivity_
    extends com.torlatro.haha.ui.trade.TradeDetailActivity
    implements HasViews, OnViewChangedListener
{
    /**
     * Delegates to Activity; through this method, as part of HasViews, onViewChanged looks up the
     * views.
     */
    @Override
    public android.view.View findViewById(int id) {
        return super.findViewById(id);
    }


    /**
     * Holds the listeners registered during onCreate and notifies them on each setContentView.
     */
    private final OnViewChangedNotifier viewInjectionHelper = new OnViewChangedNotifier();

    public static TradeDetailActivity_.IntentBuilder builder(Context context) {
        return new TradeDetailActivity_.IntentBuilder(context);
    }

    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        restore();
    }

    /**
     * Copies only the extras that are present, so absent keys leave the current field values; with
     * no extras at all, nothing changes.
     */
    private void restore() {
        Bundle intentExtras_ = getIntent().getExtras();
        if (intentExtras_!= null) {
            if (intentExtras_.containsKey("position")) {
                position = intentExtras_.getInt("position");
            }
            if (intentExtras_.containsKey("trade")) {
                trade = (Trade) intentExtras_.getParcelable("trade");
            }
            if (intentExtras_.containsKey("section")) {
                section = intentExtras_.getInt("section");
            }
            if (intentExtras_.containsKey("tradeType")) {
                tradeType = (TradeDetailActivity.TradeType) intentExtras_.getSerializable("tradeType");
            }
            if (intentExtras_.containsKey("tradeId")) {
                tradeId = intentExtras_.getInt("tradeId");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // While this helper is swapped in, listeners registered by initInjection and the base
        // onCreate attach to this activity's helper; the previous notifier is put back right
        // after.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(viewInjectionHelper);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
        setContentView(R.layout.fragment_trade_detail);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below platform level 5, the first back press, with a repeat count of 0, is routed to
        // onBackPressed; the event is still passed on to the base class.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each content change rebinds the views, reattaches the handlers and calls initTipView
        // again.
        viewInjectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewInjectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewInjectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Keeps the fields in step with a replacement intent.
        restore();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any id missing from the layout leaves its field null.
        detailContainer = hasViews.findViewById(R.id.tradeDetailContainer);
        tradeDescView = ((TextView) hasViews.findViewById(R.id.tradeDesc));
        mapView = ((MapView) hasViews.findViewById(R.id.mapView));
        tradeInfoLayout = hasViews.findViewById(R.id.tradeInfoLayout);
        userInfoView = ((UserInfoView) hasViews.findViewById(R.id.userInfoView));
        hoverImage = ((ImageView) hasViews.findViewById(R.id.hover));
        mapLayout = hasViews.findViewById(R.id.mapLayout);
        tradeStatusView = ((TextView) hasViews.findViewById(R.id.tradeStatus));
        tradeInfoHandlerLayout = hasViews.findViewById(R.id.tradeInfoHandlerLayout);
        dianpingButton = ((Button) hasViews.findViewById(R.id.dianping));
        bottomLayout = hasViews.findViewById(R.id.bottom);
        routeInfoTimeView = ((TextView) hasViews.findViewById(R.id.routeInfoTime));
        okTradeButton = ((Button) hasViews.findViewById(R.id.okTrade));
        routeInfoView = ((TextView) hasViews.findViewById(R.id.routeInfo));
        zoomImage = ((ImageView) hasViews.findViewById(R.id.zoom));
        // Handlers are attached only to views that exist: confirm opens the confirm dialog, the
        // comment button opens scoring, the info handler bar toggles the info panel and the zoom
        // image toggles the enlarged map.
        View view15 = hasViews.findViewById(R.id.okTrade);
        if (view15!= null) {
            view15.setOnClickListener(new View.OnClickListener() {


                public void onClick(android.view.View view) {
                    showConfirmDialog();
                }

            }
            );
        }
        View view17 = hasViews.findViewById(R.id.dianping);
        if (view17!= null) {
            view17.setOnClickListener(new View.OnClickListener() {


                public void onClick(android.view.View view) {
                    openScoreActivity();
                }

            }
            );
        }
        View view19 = hasViews.findViewById(R.id.tradeInfoHandlerLayout);
        if (view19!= null) {
            view19.setOnClickListener(new View.OnClickListener() {


                public void onClick(android.view.View view) {
                    removeTipView();
                }

            }
            );
        }
        View view21 = hasViews.findViewById(R.id.zoom);
        if (view21!= null) {
            view21.setOnClickListener(new View.OnClickListener() {


                public void onClick(android.view.View view) {
                    cancelHideTimer();
                }

            }
            );
        }
        // Runs last so the first load sees every view bound.
        initTipView();
    }

    /**
     * Fills an explicit intent for TradeDetailActivity_; get returns the same instance, so put
     * calls made afterwards change an intent already handed out.
     */
    public static class IntentBuilder {

        private final Intent intent;
        private Context context;

        public IntentBuilder(Context context) {
            super();
            this.context = context;
            intent = new Intent(context, TradeDetailActivity_.class);
        }

        public TradeDetailActivity_.IntentBuilder putTradeId(int tradeId) {
            intent.putExtra("tradeId", tradeId);
            return this;
        }

        public TradeDetailActivity_.IntentBuilder putTradeType(TradeDetailActivity.TradeType tradeType) {
            intent.putExtra("tradeType", tradeType);
            return this;
        }

        public Intent get() {
            return intent;
        }

        public void startActivity() {
            context.startActivity(intent);
        }

    }

}
