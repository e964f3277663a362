/*
 * Subclass that binds ChooseDiscountFragment's views. onCreate makes contextHolder the current
 * notifier so initInjection registers this fragment during the parent onCreate, and onCreateView
 * keeps the root as contentView3. onViewCreated then notifies, which runs onViewChanged to look up
 * the fields, attach ChooseDiscountRetryListener and call setupViews. builder().build() returns a
 * new instance with an empty arguments Bundle.
 */
package com.torlatro.haha.ui.discount;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torlatro.haha.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChooseDiscountFragment_
    extends com.torlatro.haha.ui.discount.ChooseDiscountFragment
    implements HasViews, OnViewChangedListener {


    public static class FragmentBuilder {
        private Bundle args;

        private FragmentBuilder() {
            this.args = new Bundle();
        }

        public ChooseDiscountFragment build() {
            ChooseDiscountFragment_ fragment = new ChooseDiscountFragment_();
            fragment.setArguments(this.args);
            return fragment;
        }

    }

    public static FragmentBuilder builder() {
        return new FragmentBuilder();
    }

    private final OnViewChangedNotifier contextHolder = new OnViewChangedNotifier();

    /**
     * Root view of the layout. findViewById searches only inside it and returns null until
     * onCreateView sets it.
     */
    private View contentView3;

    private void initInjection(Bundle saveInstanceState) {
        OnViewChangedListener injectionCallback = this;
        OnViewChangedNotifier.registerOnViewChangedListener(injectionCallback);
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        addDiscountDelegate = viewFinder.findViewById(R.id.addDiscountDelegate);
        emptyView = viewFinder.findViewById(R.id.emptyView);
        loadingView = viewFinder.findViewById(R.id.loadingView);
        // contentView and the click target below both come from the addDiscount id, so they are
        // the same view.
        contentView = viewFinder.findViewById(R.id.addDiscount);
        discountList = (PullToRefreshListView) viewFinder.findViewById(R.id.discountList);
        View view = viewFinder.findViewById(R.id.addDiscount);
        if (view != null) {
            view.setOnClickListener(new ChooseDiscountRetryListener(this));
        }
        // Runs last because initList and loadDiscounts use the fields just assigned; a null
        // discountList throws there.
        setupViews();
    }

    @Override
    public View findViewById(int id) {
        if (contentView3 == null) {
            return null;
        }
        return contentView3.findViewById(id);
    }

    @Override
    public void onCreate(Bundle saveState) {
        OnViewChangedNotifier oldContext = OnViewChangedNotifier.replaceNotifier(contextHolder);
        initInjection(saveState);
        super.onCreate(saveState);
        // Restores the prior notifier so the swap covers only super.onCreate.
        OnViewChangedNotifier.replaceNotifier(oldContext);
    }

    @Override
    public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        contentView3 = super.onCreateView(paramLayoutInflater, paramViewGroup, paramBundle);
        // Inflates fragment_choose_discount only when the parent supplies no view, and leaves it
        // unattached to the container.
        if (contentView3 == null) {
            contentView3 = paramLayoutInflater.inflate(R.layout.fragment_choose_discount, paramViewGroup, false);
        }
        return contentView3;
    }

    @Override
    public void onViewCreated(View paramView, Bundle paramBundle) {
        super.onViewCreated(paramView, paramBundle);
        // Fires after super.onViewCreated, so contentView3 is set and the lookups in onViewChanged
        // can succeed.
        contextHolder.notifyViewChanged(this);
    }	
}
