/*
 * Builds the member row from a layout by view injection: create constructs the view and forces
 * onFinishInflate, which inflates the layout into this view and fires the notifier, whose callback
 * onViewChanged looks up each child view and applies the default avatar. Without onFinishInflate
 * running, the view fields stay null and setMember fails.
 */
package com.torlatro.haha.ui.chatGroup;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlatro.haha.R;
import com.torlatro.haha.ui.view.CircleNetWorkImageView;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MemberItemViewImpl extends MemberItemView implements
        OnViewChangedListener {

    /**
     * Guards against inflating twice when onFinishInflate is called again.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    public MemberItemViewImpl(Context context) {
        super(context);
        bindMember();
    }

    public static MemberItemView create(Context context) {
        MemberItemViewImpl view = new MemberItemViewImpl(context);
        view.onFinishInflate();
        return view;
    }

    private void bindMember() {
        // Swaps in this view's notifier just long enough to register it as listener, then restores
        // the previous one so other views' registration is unaffected.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        this.deleteButton = (Button) finder.findViewById(R.id.deleteManager);
        this.loginTime = (TextView) finder.findViewById(R.id.loginTime);
        this.etcFlag = finder.findViewById(R.id.etcFlag);
        this.avatar = (CircleNetWorkImageView) finder
                .findViewById(R.id.userAvatar);

        this.userName = (TextView) finder.findViewById(R.id.userName);

        this.checkState = (ImageView) finder.findViewById(R.id.checkState);

        this.extraInfo = (TextView) finder.findViewById(R.id.extraInfo);

        applyDefaultAvatar();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_group_member, this);
            viewInjector.notifyViewChanged(com.torlatro.haha.ui.comm.ViewHasViews.of(this));
        }
        super.onFinishInflate();

    }
}
