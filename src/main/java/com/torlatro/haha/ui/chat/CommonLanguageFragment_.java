/*
 * Binds CommonLanguageFragment's views and starts its loading. onCreate makes this fragment's own
 * notifier current while init_ registers it, then restores the previous one. onCreateView inflates
 * fragment_common_language_listview when the parent gives no view, and onViewCreated fires the
 * notifier so onViewChanged runs once views exist. onViewChanged assigns the list, the progress
 * bar and the empty layout, makes a tap on the empty layout call reload, and only then calls init.
 */
package com.torlatro.haha.ui.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.torlatro.haha.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CommonLanguageFragment_
    extends CommonLanguageFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View rootView;

    @Override
    public View findViewById(int id) {
        // Returns null before a root view has been stored.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // The parent's view wins; this layout is inflated only on null and is not attached to
            // the container, as fragments require.
            rootView = inflater.inflate(R.layout.fragment_common_language_listview, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static CommonLanguageFragment_ .CommonLanguageFragmentBuilder builder() {
        return new CommonLanguageFragment_ .CommonLanguageFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        listView = ((ListView) hasViews.findViewById(R.id.listView));
        progressBar = ((ProgressBar) hasViews.findViewById(R.id.progressBar));
        emptyLayout = hasViews.findViewById(R.id.emptyLayout);
        // Same id as emptyLayout above; the click handler is attached only when that view exists.
        View view = hasViews.findViewById(R.id.emptyLayout);
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    reload();
                }

            }
            );
        }
        // Must stay after the assignments, because init sets visibility on progressBar and
        // emptyLayout and installs the adapter on listView, which would fail while they are null.
        init();
    }

    public static class CommonLanguageFragmentBuilder {

        private Bundle args_ = new Bundle();

        private CommonLanguageFragmentBuilder() {
        }

        /**
         * The arguments bundle stays empty because the builder has no setters.
         */
        public CommonLanguageFragment build() {
            CommonLanguageFragment_ fragment_ = new CommonLanguageFragment_();
            fragment_.setArguments(args_);
            return fragment_;
        }

    }

}
