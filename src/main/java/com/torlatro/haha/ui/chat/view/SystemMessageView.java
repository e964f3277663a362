/*
 * Concrete GroupVerifyMessageView built in code and wired through AndroidAnnotations view-change
 * callbacks. create constructs it and calls onFinishInflate, which inflates the system message
 * layout once and then notifies onViewChanged. onViewChanged binds every view field of the parent,
 * attaches the accept and refuse listeners and calls setListeners. Only after that chain may
 * setMessage be called, since refreshViews uses those fields.
 */
package com.torlatro.haha.ui.chat.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlatro.haha.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SystemMessageView extends GroupVerifyMessageView implements OnViewChangedListener {

    /**
     * This notifier is owned by this view and receives the registration made in initNotifier.
     */
    private final OnViewChangedNotifier viewHolder = new OnViewChangedNotifier();
    private boolean inflated = false;

    public SystemMessageView(Context context) {
        super(context);
        initNotifier();
    }

    public static GroupVerifyMessageView create(Context context) {
        SystemMessageView view = new SystemMessageView(context);
        view.onFinishInflate();
        return view;
    }

    /**
     * This view's own notifier is installed as the current one just long enough to register this
     * view as a listener, and the previous notifier is then restored so other views are
     * unaffected.
     */
    private void initNotifier() {
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(viewHolder);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
    }


    @Override
    public void onViewChanged(HasViews view) {
        acceptButton = (Button) (view.findViewById(R.id.accept));
        arrowView = (ImageView) (view.findViewById(R.id.ic_arrow));
        contentText = (TextView) (view.findViewById(R.id.content));
        statusLayout = (LinearLayout) (view.findViewById(R.id.status_layout));
        remarkText = (TextView) (view.findViewById(R.id.remarks));
        remarkLayout = (LinearLayout) (view.findViewById(R.id.remark_layout));
        titleView = (TextView) (view.findViewById(R.id.title));
        verifyStatusView = (TextView) (view.findViewById(R.id.verify_status));
        refuseButton = (Button) (view.findViewById(R.id.refuse));
        msgRoot = view.findViewById(R.id.msg_root);
        timeView = (TextView) (view.findViewById(R.id.time));
        // The buttons are looked up again, and the null checks let a layout without them still
        // bind the other fields.
        View b =(view.findViewById(R.id.accept));
        if (b != null) {
            b.setOnClickListener(new AcceptClickListener(this));
        }
        b = (view.findViewById(R.id.refuse));
        if (b != null) {
            b.setOnClickListener(new RefuseClickListener(this));
        }
        setListeners();
    }

    @Override
    public void onFinishInflate() {
        // The inflated flag stops repeat calls from inflating and binding again, which would
        // otherwise add the layout's children a second time.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.system_message_list_item, this);
            viewHolder.notifyViewChanged(com.torlatro.haha.ui.comm.ViewHasViews.of(this));
        }
        super.onFinishInflate();
    }

}
