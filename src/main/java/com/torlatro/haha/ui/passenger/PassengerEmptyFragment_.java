/*
 * Concrete empty-state fragment. It inflates fragment_passenger_empty_layout unless the parent
 * already returned a view, and findViewById searches that root view. builder() creates it with an
 * empty arguments bundle. No view listener is registered here, so the notify after view creation
 * reaches nothing in this class.
 */
package com.torlatro.haha.ui.passenger;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torlatro.haha.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PassengerEmptyFragment_
    extends PassengerEmptyFragment
    implements HasViews
{

    private View rootView;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by BaseFragment.onCreateView is kept; the layout is inflated only when
        // that returns null.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_passenger_empty_layout, container, false);
        }
        return rootView;
    }

    private void init_(Bundle savedInstanceState) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public View findViewById(int id) {
        // Before onCreateView has run there is no root, so every lookup returns null.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    public static PassengerEmptyFragment_.Builder builder() {
        return new PassengerEmptyFragment_.Builder();
    }

    public static class Builder {

        private Bundle args = new Bundle();

        private Builder() {
        }

        public PassengerEmptyFragment build() {
            PassengerEmptyFragment_ fragment_ = new PassengerEmptyFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
