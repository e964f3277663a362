package com.torlatro.haha.ui.contact;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlatro.haha.R;
import com.torlatro.haha.ui.view.CircleNetWorkImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ContactItemViewInjected extends ContactItemView implements OnViewChangedListener {

    private boolean inflated = false;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public ContactItemViewInjected(Context context) {
        super(context);
        init();
    }

    public static ContactItemView create(Context context) {
        ContactItemViewInjected view = new ContactItemViewInjected(context);
        view.onFinishInflate();
        return view;
    }

    private void init() {
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_contact_item, this);
            viewNotifier.notifyViewChanged(com.torlatro.haha.ui.comm.ViewHasViews.of(this));
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews finder) {
        avatarView = (CircleNetWorkImageView) finder.findViewById(R.id.userAvatar);
        nameView = (TextView) finder.findViewById(R.id.userName);
        checkStateView = (ImageView) finder.findViewById(R.id.checkState);
        applyDefaultAvatar();
    }
}
