/*
 * A relative layout pairing an edit text with a clear button. After the subclass binds both views,
 * bindListeners sets the button's visibility from the current text and attaches a watcher and a
 * click handler that receive this view. setViewListener stores the TextChangeListener those
 * handlers can report to.
 */
package com.torlatro.haha.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

public class EditTextWithCancelBtn extends RelativeLayout {

	/**
	 * This constructor skips initAttributes, which has an empty body anyway.
	 */
	public EditTextWithCancelBtn(Context context) {
		super(context);
	}

	public EditTextWithCancelBtn(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(attrs);
	}

	public EditTextWithCancelBtn(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initAttributes(attrs);
	}

	private void initAttributes(AttributeSet attrs) {

	}

	/**
	 * Needs editText and clearButton already bound; the initial visibility covers text that is
	 * present before any change event.
	 */
	void bindListeners() {
		if (!TextUtils.isEmpty(editText.getText())) {
			clearButton.setVisibility(View.VISIBLE);
		} else {
			clearButton.setVisibility(View.GONE);
		}
		
		editText.addTextChangedListener(new CancelBtnTextWatcher(this));
		clearButton.setOnClickListener(new CancelBtnClickListener(this));
	}

	public EditText getEdit_input() {
		return editText;
	}

	EditText editText;
	View clearButton;;

	public void setViewListener(TextChangeListener listener) {
		this.listener = listener;
	}

	TextChangeListener listener;

	public interface TextChangeListener {

		public void onCancelClick(View view);

		public void onTextChanged(CharSequence s, int start, int before,
				int count);

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after);

		public void afterTextChanged(Editable s);
	}

}
