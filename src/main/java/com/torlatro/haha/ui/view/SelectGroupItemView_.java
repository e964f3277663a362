package com.torlatro.haha.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlatro.haha.R;

import n.a.a.a.a_2;
import n.a.a.a.b_2;
import n.a.a.a.c_2;

public final class SelectGroupItemView_
    extends SelectGroupItemView
    implements a_2, b_2
{

    private boolean inflated = false;
    private final c_2 viewNotifier = new c_2();

    public SelectGroupItemView_(Context context) {
        super(context);
        init();
    }

    public SelectGroupItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SelectGroupItemView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public static SelectGroupItemView create(Context context) {
        SelectGroupItemView_ instance = new SelectGroupItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    private void init() {
        c_2 previousNotifier = c_2.a(viewNotifier);
        c_2.a((b_2) this);
        Resources resources_ = getContext().getResources();
        paddingVertical = (resources_.getDimensionPixelOffset(R.dimen.padding));
        paddingHorizontal = (resources_.getDimensionPixelOffset(R.dimen.haha_margin_left));
        c_2.a(previousNotifier);
    }

    @Override
    public void a(a_2 finder) {
        groupNameView = ((TextView) finder.findViewById(R.id.groupName));
        checkStateView = ((ImageView) finder.findViewById(R.id.checkState));
        applyLayout();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_select_group_item, this);
            viewNotifier.a((a_2) this);
        }
        super.onFinishInflate();
    }

}
