package com.torlatro.haha.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlatro.haha.R;

/**
 * 左边一个标签、右边一个带清除按钮的输入框（车主认证填写车辆信息）
 */
public class LabelEditTextView extends LinearLayout {

	TextView labelView;

	EditTextWithCancelBtn inputView;

	public LabelEditTextView(Context context) {
		super(context);
		init(null);
	}

	public LabelEditTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}

	public LabelEditTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(attrs);
	}

	private void init(AttributeSet attrs) {
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		inflate(getContext(), R.layout.view_label_edit_text, this);
		labelView = (TextView) findViewById(R.id.label);
		inputView = (EditTextWithCancelBtn) findViewById(R.id.input);

		if (attrs != null) {
			TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.LabelEditTextView);
			setLabel(a.getString(R.styleable.LabelEditTextView_labelText));
			a.recycle();
		}
	}

	private EditText getEditText() {
		return inputView.getEdit_input();
	}

	public void setLabel(CharSequence label) {
		labelView.setText(label);
	}

	public String getText() {
		return getEditText().getText().toString();
	}

	public void setText(String text) {
		getEditText().setText(text);
		if (text != null) {
			getEditText().setSelection(getEditText().getText().length());
		}
	}

	public void setHint(String hint) {
		getEditText().setHint(hint);
	}

	/**
	 * 输入不合格时在输入框上提示，并把焦点移过去
	 */
	public void setError(String error) {
		getEditText().setError(error);
		getEditText().requestFocus();
	}

	public void setInputType(int type) {
		getEditText().setInputType(type);
	}

	public void setImeOptions(int imeOptions) {
		getEditText().setImeOptions(imeOptions);
	}

	public void setMaxLength(int maxLength) {
		getEditText().setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
	}

	public void addTextChangedListener(TextWatcher watcher) {
		inputView.setViewListener(new LabelEditTextListener(this, watcher));
	}
}
