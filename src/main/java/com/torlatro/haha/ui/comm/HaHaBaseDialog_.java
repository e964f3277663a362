/*
 * Subclass of HaHaBaseDialog that takes its settings from the fragment arguments and binds its
 * views after creation. A builder fills an arguments Bundle and returns a new instance. onCreate
 * reads those arguments into the parent's fields, and onCreateView inflates the dialog layout.
 * onViewCreated then triggers onViewChanged, which looks up the views, attaches the three click
 * handlers and calls updateViews. The argument keys written by the builder and read in
 * readArguments must match exactly.
 */
package com.torlatro.haha.ui.comm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlatro.haha.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HaHaBaseDialog_ extends HaHaBaseDialog implements HasViews, OnViewChangedListener {

    /**
     * Root view returned by onCreateView; it is null until then, which makes findViewById return
     * null.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier so that init_ registers this fragment on it, then
        // restores the previous one once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass view is used when there is one. Otherwise the dialog_base layout is
        // inflated without attaching it to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.dialog_base, container, false);
        }
        return contentView_;
    }

    @Override
    public View findViewById(int id) {
        // Lookups are scoped to the dialog's own root view, not to the hosting activity.
        return (contentView_ == null) ? null : contentView_.findViewById(id);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super, so the views exist when onViewChanged binds them and calls
        // updateViews.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static HaHaBaseDialogBuilder builder() {
        return new HaHaBaseDialogBuilder();
    }

    private void readArguments() {
        Bundle args = getArguments();
        // Each key that is present overwrites its field, and missing keys leave false or null.
        // showChoice, choiceState and choiceInfo are read here, but the builder below has no
        // setter for them.
        if (args != null) {
            if (args.containsKey("hiddenOkButton")) {
                hiddenOkButton = (boolean) args.getBoolean("hiddenOkButton");
            }
            if (args.containsKey("choiceInfo")) {
                choiceInfo = (String) args.getString("choiceInfo");
            }
            if (args.containsKey("cancelButtonText")) {
                cancelButtonText = (String) args.getString("cancelButtonText");
            }
            if (args.containsKey("title")) {
                title = (String) args.getString("title");
            }
            if (args.containsKey("okButtonText")) {
                okButtonText = (String) args.getString("okButtonText");
            }
            if (args.containsKey("content")) {
                content = (String) args.getString("content");
            }
            if (args.containsKey("choiceState")) {
                choiceState = (boolean) args.getBoolean("choiceState");
            }
            if (args.containsKey("hiddenCancelButton")) {
                hiddenCancelButton = (boolean) args.getBoolean("hiddenCancelButton");
            }
            if (args.containsKey("showChoice")) {
                showChoice = (boolean) args.getBoolean("showChoice");
            }
            if (args.containsKey("extraInfo")) {
                extraInfo = (String) args.getString("extraInfo");
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup goes through the scoped findViewById, so a view missing from the layout
        // leaves its field null.
        choiceIcon = ((ImageView) hasViews.findViewById(R.id.choiceState));
        cancelButton = ((TextView) hasViews.findViewById(R.id.cancelButton));
        extraChoice = ((View) hasViews.findViewById(R.id.extraChoice));
        extraInfoView = ((TextView) hasViews.findViewById(R.id.extraInfo));
        okButton = ((TextView) hasViews.findViewById(R.id.okButton));
        contentView = ((TextView) hasViews.findViewById(R.id.content));
        divider = ((View) hasViews.findViewById(R.id.v_line));
        choiceInfoView = ((TextView) hasViews.findViewById(R.id.choiceInfo));
        titleView = ((TextView) hasViews.findViewById(R.id.title));
        {
            // Each handler is attached only if its view exists in the layout; the three route to
            // onCancelClicked, onOkClicked and toggleChoice.
            View view = hasViews.findViewById(R.id.cancelButton);
            if (view != null) {
                view.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        HaHaBaseDialog_.this.onCancelClicked();
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.okButton);
            if (view != null) {
                view.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        HaHaBaseDialog_.this.onOkClicked();
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.extraChoice);
            if (view != null) {
                view.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        HaHaBaseDialog_.this.toggleChoice();
                    }
                });
            }
        }
        // Runs last, after every view field is bound, because it reads all of them.
        updateViews();
    }

    /**
     * Collects dialog settings into a Bundle. Each setter returns the builder so calls chain, for
     * example builder().setTitle(t).setContent(c).build().
     */
    public static class HaHaBaseDialogBuilder {

        private Bundle args;

        private HaHaBaseDialogBuilder() {
            args = new Bundle();
        }

        public HaHaBaseDialog build() {
            // Arguments are attached before the instance is returned, so they are in place when
            // onCreate calls readArguments.
            HaHaBaseDialog_ fragmentInstance_ = new HaHaBaseDialog_();
            fragmentInstance_.setArguments(args);
            return fragmentInstance_;
        }

        public HaHaBaseDialogBuilder setCancelButtonText(String cancelButtonText) {
            args.putString("cancelButtonText", cancelButtonText);
            return this;
        }

        public HaHaBaseDialogBuilder setHiddenOkButton(boolean hiddenOkButton) {
            // Setting both hidden flags to true leaves neither button visible.
            args.putBoolean("hiddenOkButton", hiddenOkButton);
            return this;
        }

        public HaHaBaseDialogBuilder setTitle(String title) {
            args.putString("title", title);
            return this;
        }

        public HaHaBaseDialogBuilder setHiddenCancelButton(boolean hiddenCancelButton) {
            args.putBoolean("hiddenCancelButton", hiddenCancelButton);
            return this;
        }

        public HaHaBaseDialogBuilder setOkButtonText(String okButtonText) {
            args.putString("okButtonText", okButtonText);
            return this;
        }

        public HaHaBaseDialogBuilder setContent(String content) {
            args.putString("content", content);
            return this;
        }

        public HaHaBaseDialogBuilder setExtraInfo(String extraInfo) {
            args.putString("extraInfo", extraInfo);
            return this;
        }
    }
}
