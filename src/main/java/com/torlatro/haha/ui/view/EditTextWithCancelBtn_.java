package com.torlatro.haha.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.torlatro.haha.R;

public final class EditTextWithCancelBtn_ extends EditTextWithCancelBtn
    implements n.a.a.a.a_2, n.a.a.a.b_2
{

    private boolean inflated = false;
    private final n.a.a.a.c_2 inflateHelper = new n.a.a.a.c_2();

    public EditTextWithCancelBtn_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initHelper();
    }

    public EditTextWithCancelBtn_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHelper();
    }

    public EditTextWithCancelBtn_(Context context) {
        super(context);
        initHelper();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_edittext_with_cancel, this);
            inflateHelper.a((n.a.a.a.a_2) this);
        }
        super.onFinishInflate();
    }

    private void initHelper() {
        n.a.a.a.c_2 helper = n.a.a.a.c_2.a(inflateHelper);
        n.a.a.a.c_2.a((n.a.a.a.b_2) this);
        n.a.a.a.c_2.a(helper);
    }

    @Override
    public void a(n.a.a.a.a_2 finder) {
        editText = ((EditText) finder.findViewById(R.id.edit_input));
        clearButton = (finder.findViewById(R.id.cancel));
        bindListeners();
    }

}
