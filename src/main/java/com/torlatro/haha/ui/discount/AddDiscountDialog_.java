/*
 * Subclass that binds AddDiscountDialog's views. onCreate makes injectionHelper the current
 * notifier while the parent onCreate runs, so initInjection registers this fragment. onCreateView
 * keeps the root view, and onViewCreated notifies, running onViewChanged to fetch input and
 * loading and attach the submit and cancel listeners. builder().build() returns an instance of
 * this subclass.
 */
package com.torlatro.haha.ui.discount;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.torlatro.haha.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AddDiscountDialog_ extends AddDiscountDialog
    implements HasViews, OnViewChangedListener {

    /**
     * Holds the inflated root; findViewById searches only inside it.
     */
    private View rootView;

    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedListener injectionCallback = this;
        OnViewChangedNotifier.registerOnViewChangedListener(injectionCallback);
    }

    public static FragmentBuilder builder() {
        return new FragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Missing ids leave these fields null, and showLoading or hideLoading would then throw.
        input = (EditText) finder.findViewById(R.id.input);
        loading = finder.findViewById(R.id.loading);
        View findDoSubmit = finder.findViewById(R.id.doSubmit);
        if (findDoSubmit != null) {
            findDoSubmit.setOnClickListener(new AddDiscountConfirmListener(this));
        }
        View findDoCancel = finder.findViewById(R.id.doCancel);
        if (findDoCancel != null) {
            findDoCancel.setOnClickListener(new AddDiscountCancelListener(this));
        }
    }

    @Override
    public View findViewById(int id) {
        // Every lookup returns null until onCreateView sets rootView.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    public static class FragmentBuilder {
        private Bundle args;

        private FragmentBuilder() {
            this.args = new Bundle();
        }

        /**
         * Returns the subclass typed as AddDiscountDialog, with an empty arguments Bundle.
         */
        public AddDiscountDialog build() {
            AddDiscountDialog_ fragment = new AddDiscountDialog_();
            fragment.setArguments(this.args);
            return fragment;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        final OnViewChangedNotifier injectionParent = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the previous notifier so the swap lasts only for super.onCreate.
        OnViewChangedNotifier.replaceNotifier(injectionParent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates fragment_add_discount_dialog only when the parent supplies no view, and does
        // not attach it to the container.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_add_discount_dialog, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifies after super.onViewCreated, when rootView is already set, so the lookups in
        // onViewChanged can find the views.
        injectionHelper.notifyViewChanged(this);
    }
}
