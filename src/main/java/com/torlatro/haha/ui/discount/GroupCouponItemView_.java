/*
 * Concrete row view that inflates its own layout and fills the parent's view fields. Each
 * constructor registers the view as a listener on its private notifier by swapping that notifier
 * in briefly. onFinishInflate inflates once and notifies, and the callback assigns every field by
 * id. create builds a row in code and calls onFinishInflate itself, since no layout inflater will
 * do so.
 */
package com.torlatro.haha.ui.discount;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.torlatro.haha.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GroupCouponItemView_
    extends GroupCouponItemView
    implements OnViewChangedListener {

    /**
     * Guards against inflating the layout twice if onFinishInflate runs again.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier helper = new OnViewChangedNotifier();

    public GroupCouponItemView_(Context context) {
        super(context);
        initInjection();
    }

    public GroupCouponItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInjection();
    }

    public static GroupCouponItemView create(Context context) {
        GroupCouponItemView_ instance = new GroupCouponItemView_(context);
        // Without this call the child layout is never inflated, and bind would hit null fields.
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Restores the previous notifier afterwards, so registrations made by other views are
     * unaffected.
     */
    private void initInjection() {
        OnViewChangedNotifier helper = OnViewChangedNotifier.replaceNotifier(this.helper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(helper);
    }

    @Override
    public void onFinishInflate() {
        if (!(inflated)) {
            inflated = true;
            inflate(getContext(), R.layout.view_item_group_coupon, this);
            this.helper.notifyViewChanged(com.torlatro.haha.ui.comm.ViewHasViews.of(this));
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(final HasViews finder) {
        this.title = ((TextView) finder.findViewById(R.id.title));
        this.status = ((TextView) finder.findViewById(R.id.status));
        this.valid_date = ((TextView) finder.findViewById(R.id.valid_date));
        this.group_name = ((TextView) finder.findViewById(R.id.group_name));
        this.lastFlag = finder.findViewById(R.id.lastFlag);
        this.num = ((TextView) finder.findViewById(R.id.num));
        this.money = ((TextView) finder.findViewById(R.id.money));
    }

}
