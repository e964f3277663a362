/*
 * Abstract base for a screen with one text field and a submit action, opened for a result through
 * the start helpers. Optional starting text arrives in the "haha_extra_data" extra, and onCreate
 * puts it into the field with the cursor at its end. Pressing the submit menu item calls the
 * subclass's initTipView, which reads inputView.
 */
package com.torlatro.haha.ui.comm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import com.torlatro.haha.R;

/**
 * 单独一个输入框的界面
 */
public abstract class InputOnlyActivity extends BaseActionBarActivity {

	protected EditText inputView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_input_only);
		inputView = (EditText) findViewById(R.id.userInput);
		// Without the extra the field stays empty; with an empty string, the text is set but no
		// selection is made.
		if (getIntent().hasExtra("haha_extra_data")) {
			String originalString = getIntent().getStringExtra("haha_extra_data");
			inputView.setText(originalString);
			if (!TextUtils.isEmpty(originalString)) {
				// Puts the cursor after the last character, e.g. "abc" gives position 3.
				inputView.setSelection(originalString.length());
			}
		}
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_submit, menu);
		return true;
	}

	/**
	 * 点击提交按钮时调用
	 */
	protected abstract void initTipView();

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only the submit item is handled here; any other item, such as the home button, goes to
		// super.
		boolean consumed = false;

		switch (item.getItemId()) {
		case R.id.action_submit:
			initTipView();
			consumed = true;
			break;

		default:
			consumed = super.onOptionsItemSelected(item);
		}
		return consumed;
	}

	public static void start(Activity act,
			Class<? extends InputOnlyActivity> cls, String data, int requestCode) {
		// cls must be a concrete subclass; a null data adds no extra, so the field starts empty.
		Intent intent = new Intent(act, cls);
		if (data != null) {
			intent.putExtra("haha_extra_data", data);
		}
		act.startActivityForResult(intent, requestCode);
	}

	public static void start(Activity act,
			Class<? extends InputOnlyActivity> cls, String data, Bundle bundle,
			int requestCode) {
		Intent intent = new Intent(act, cls);
		// The bundle is added before data, so data overrides any "haha_extra_data" key that the
		// bundle carries.
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		if (data != null) {
			intent.putExtra("haha_extra_data", data);
		}
		act.startActivityForResult(intent, requestCode);
	}
}
