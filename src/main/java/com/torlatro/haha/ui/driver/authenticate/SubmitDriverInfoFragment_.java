/*
 * Subclass of SubmitDriverInfoFragment that wires its views and arguments through the
 * AndroidAnnotations view-change notifier. onCreate registers it with its own notifier and reads a
 * label width dimension plus the authMode and authFlag arguments. onCreateView inflates the layout
 * if the parent returned no view. onViewCreated then fires onViewChanged, which looks up the
 * views, attaches the three click listeners and calls initFields. FragmentBuilder stores authFlag
 * and authMode in the arguments Bundle under the same keys that readArguments reads back.
 */
package com.torlatro.haha.ui.driver.authenticate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlatro.haha.R;
import com.torlatro.haha.ui.view.LabelEditTextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SubmitDriverInfoFragment_ extends SubmitDriverInfoFragment implements HasViews, OnViewChangedListener {

    private View rootView;

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public static FragmentBuilder builder() {
        return new FragmentBuilder();
    }

    private void init(Bundle args) {
        // Registration goes to whichever notifier is current, and onCreate makes injector current
        // first, so this fragment receives its own view events.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Relies on getActivity(), so init is only valid once the fragment is attached, as it is
        // during onCreate.
        minLabelWidth = getActivity().getResources().getDimensionPixelOffset(R.dimen.driver_auth_label_minwidth);
        readArguments();
    }

    private void readArguments() {
        Bundle args = getArguments();
        // Missing arguments or keys leave authMode and authFlag at their existing field values.
        if (args != null) {
            if (args.containsKey("authMode")) {
                authMode = args.getString("authMode");
            }
            if (args.containsKey("authFlag")) {
                authFlag = args.getInt("authFlag");
            }
        }
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        carColorView = (LabelEditTextView)viewFinder.findViewById(R.id.car_color);
        carCertPic = (ImageView)viewFinder.findViewById(R.id.driver_car_cert_pic);
        driverLicenseHint = (TextView)viewFinder.findViewById(R.id.driverLicenseInfo);
        carBrandView = (LabelEditTextView)viewFinder.findViewById(R.id.car_brand);
        driverLicensePic = (ImageView)viewFinder.findViewById(R.id.driver_license_pic);
        submitButton = (Button)viewFinder.findViewById(R.id.submitBtn);
        carCertHint = (TextView)viewFinder.findViewById(R.id.driverCarCertInfo);
        {
            View view = viewFinder.findViewById(R.id.driver_license_pic);
            if (view != null) {
                // The image views and the button get their listeners only if the layout contains
                // them; a missing id is skipped silently.
                view.setOnClickListener(new DriverLicenseClickListener(this));
            }
        }
        {
            View view = viewFinder.findViewById(R.id.driver_car_cert_pic);
            if (view != null) {
                view.setOnClickListener(new DriverCarCertClickListener(this));
            }
        }
        {
            View view = viewFinder.findViewById(R.id.submitBtn);
            if (view != null) {
                view.setOnClickListener(new DriverSubmitClickListener(this));
            }
        }
        // initFields runs last, after every view field has been assigned.
        initFields();
    }

    @Override
    public View findViewById(int id) {
        // Returns null until onCreateView has stored rootView, so earlier lookups find nothing.
        return (rootView == null)?null:rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Make this fragment's notifier current while injecting, then restore the previous one
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(injector);
        init(savedInstanceState);
        // init runs before super.onCreate, so the argument fields are already set when the
        // parent's onCreate runs; the previous notifier is restored afterwards.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // When the parent returns null, fragment_submit_driver_info is inflated without being
        // attached to container.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_submit_driver_info, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection is triggered only after super.onViewCreated, once rootView exists for
        // findViewById.
        injector.notifyViewChanged(this);
    }

    public static class FragmentBuilder {

        private Bundle args;

        private FragmentBuilder() {
            args = new Bundle();
        }

        /**
         * Every build creates a new fragment but hands it this builder's same Bundle instance.
         */
        public SubmitDriverInfoFragment build() {
            SubmitDriverInfoFragment_ fragment_ = new SubmitDriverInfoFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder setAuthFlag(int authFlag) {
            args.putInt("authFlag", authFlag);
            return this;
        }

        public FragmentBuilder setAuthMode(String authMode) {
            args.putString("authMode", authMode);
            return this;
        }

    }
}
