package com.torlatro.haha.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.torlatro.haha.R;

import n.a.a.a.a_2;
import n.a.a.a.b_2;
import n.a.a.a.c_2;

public final class SearchChangeTimeView_
    extends SearchChangeTimeView
    implements a_2, b_2
{

    private boolean inflated = false;
    private final c_2 viewNotifier = new c_2();

    public SearchChangeTimeView_(Context context) {
        super(context);
        init();
    }

    public SearchChangeTimeView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SearchChangeTimeView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        c_2 previousNotifier = c_2.a(viewNotifier);
        c_2.a((b_2) this);
        c_2.a(previousNotifier);
    }

    @Override
    public void a(a_2 finder) {
    	dateText = ((TextView) finder.findViewById(R.id.dateInfo));
        View view_dateLayout = finder.findViewById(R.id.dateLayout);
        if (view_dateLayout!= null) {
        	view_dateLayout.setOnClickListener(new ChangeTimeDateClickListener(this));
        }
        View view_nextPage = finder.findViewById(R.id.nextPage);
        if (view_nextPage!= null) {
            view_nextPage.setOnClickListener(new ChangeTimeNextClickListener(this));
        }
        View view_prevPage = finder.findViewById(R.id.prevPage);
        if (view_prevPage != null) {
            view_prevPage.setOnClickListener(new ChangeTimePrevClickListener(this));
        }
        resetStartTime();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_search_change_time, this);
            viewNotifier.a((a_2) this);
        }
        super.onFinishInflate();
    }

}
