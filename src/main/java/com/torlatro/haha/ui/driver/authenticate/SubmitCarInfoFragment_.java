/*
 * Subclass that wires SubmitCarInfoFragment into the fragment lifecycle through the
 * AndroidAnnotations view-change notifier. onCreate reads the arguments and registers this
 * fragment as a listener, onCreateView inflates the layout, and onViewCreated fires the notifier.
 * Its callback binds the views, hooks up the submit click and calls initFields. FragmentBuilder_
 * stores authFlag and authMode in the argument Bundle under the same keys that
 * injectFragmentArguments_ reads.
 */
package com.torlatro.haha.ui.driver.authenticate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.torlatro.haha.R;
import com.torlatro.haha.ui.view.LabelEditTextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SubmitCarInfoFragment_
    extends SubmitCarInfoFragment
    implements HasViews, OnViewChangedListener
{

    private View rootView;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this fragment's own notifier makes the registration in init_ land on it. The
        // previous notifier is restored afterwards, so other registrations are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Arguments and minLabelWidth are set before super.onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The layout is inflated only if the superclass returned no view. Passing attachToRoot
        // false leaves attaching the view to the fragment framework.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_submit_car_info, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the view exists, so onViewChanged can find every child.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static SubmitCarInfoFragment_.FragmentBuilder_ builder() {
        return new SubmitCarInfoFragment_.FragmentBuilder_();
    }

    @Override
    public View findViewById(int id) {
        // Before onCreateView there is no root, so every lookup returns null.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        engineView = ((LabelEditTextView) hasViews.findViewById(R.id.engine));
        vinView = ((LabelEditTextView) hasViews.findViewById(R.id.vin));
        carBrandView = ((LabelEditTextView) hasViews.findViewById(R.id.car_brand));
        regView = ((LabelEditTextView) hasViews.findViewById(R.id.reg));
        usernameView = ((LabelEditTextView) hasViews.findViewById(R.id.username));
        carColorView = ((LabelEditTextView) hasViews.findViewById(R.id.car_color));
        submitButton = ((Button) hasViews.findViewById(R.id.submitBtn));
        // The button is looked up again to attach the click listener; a layout without it gets no
        // listener.
        View view_submitBtn = hasViews.findViewById(R.id.submitBtn);
        if (view_submitBtn!= null) {
            view_submitBtn.setOnClickListener(new CarInfoClickListener(this));
        }
        // initFields runs last, because its update steps touch every bound view.
        initFields();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        minLabelWidth = getActivity().getResources().getDimensionPixelOffset(R.dimen.driver_auth_label_minwidth);
        injectFragmentArguments_();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            // A missing key leaves the field at its default: null for authMode, 0 for authFlag.
            if (args_.containsKey("authMode")) {
                authMode = args_.getString("authMode");
            }
            if (args_.containsKey("authFlag")) {
                authFlag = args_.getInt("authFlag");
            }
        }
    }

    public static class FragmentBuilder_ {

        private Bundle args = new Bundle();

        private FragmentBuilder_() {
        }

        /**
         * Each build creates a new fragment and gives it this builder's Bundle as its arguments.
         */
        public SubmitCarInfoFragment build() {
            SubmitCarInfoFragment_ fragment_ = new SubmitCarInfoFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public SubmitCarInfoFragment_.FragmentBuilder_ authFlag(int authFlag) {
            args.putInt("authFlag", authFlag);
            return this;
        }

        public SubmitCarInfoFragment_.FragmentBuilder_ authMode(String authMode) {
            args.putString("authMode", authMode);
            return this;
        }

    }

}
