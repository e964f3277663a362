/*
 * Abstract base for a multi-line text screen with an optional title, hint, initial value, action
 * code and a length limit shown as a remaining-character counter. Callers set these as extras
 * through IntentBuilder; onCreate copies them into fields with cancelHideTimer before it sets up
 * any views, and subclasses get the whole Bundle through onLoadExtras. The submit menu item calls
 * the subclass's getPageName.
 */
package com.torlatro.haha.ui.comm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torlatro.haha.R;

public abstract class MultiLineInputOnlyActivity extends BaseActionBarActivity {

	/**
	 * Fluent builder in which each setter adds one extra and returns itself; start uses
	 * startActivity, so no result comes back to the caller.
	 */
	public static class IntentBuilder {

		private final Intent intent;
		private Activity activity;

		public IntentBuilder(Activity context,
				Class<? extends MultiLineInputOnlyActivity> clz) {
			activity = context;
			intent = new Intent(context, clz);
		}

		/**
		 * The title uses the literal key "extra_title", which cancelHideTimer reads with the same
		 * literal.
		 */
		public IntentBuilder title(String title) {
			intent.putExtra("extra_title", title);
			return this;
		}

		public IntentBuilder hint(String hint) {
			intent.putExtra(MultiLineInputOnlyActivity.EXTRA_HINT, hint);
			return this;
		}

		public IntentBuilder initValue(String initValue) {
			intent.putExtra(MultiLineInputOnlyActivity.EXTRA_INIT_VALUE,
					initValue);
			return this;
		}

		public IntentBuilder action(int action) {
			intent.putExtra(MultiLineInputOnlyActivity.EXTRA_ACTION, action);
			return this;
		}

		public IntentBuilder maxLength(int maxLength) {
			intent.putExtra(EXTRA_MAX_INPUT_LENGTH, maxLength);
			return this;
		}
		
		public IntentBuilder inputLimit(boolean limit){
			intent.putExtra(EXTRA_INPUT_LIMIT, limit);
			return this;
		}
		
		/**
		 * Merges the bundle into the Intent, replacing any extras already set under the same keys.
		 */
		public IntentBuilder extras(Bundle bundle){
			intent.putExtras(bundle);
			return this;
		}

		public void start() {
			activity.startActivity(intent);
		}
	}

	public static IntentBuilder builder(Activity context,
			Class<? extends MultiLineInputOnlyActivity> clz) {
		return new IntentBuilder(context, clz);
	}

	public static final String EXTRA_ACTION = "extra_action";
	public static final String EXTRA_HINT = "extra_hint";
	public static final String EXTRA_INIT_VALUE = "extra_init_value";
	public static final String EXTRA_INPUT_LIMIT = "extra_input_limit";
	public static final String EXTRA_MAX_INPUT_LENGTH = "extra_max_input_length";

	/**
	 * These fields keep Java defaults (0, null, false) when the matching extra is absent.
	 */
	protected int action;
	protected String title;
	protected String hint;
	protected String initValue;
	protected boolean limitInput;
	protected int maxLength;

	protected EditText inputView;
	protected TextView wordsLeftView;

	/**
	 * Hook for subclasses, called after the standard keys are read and only when the Intent has
	 * extras.
	 */
	protected void onLoadExtras(Bundle extras) {

	}

	/**
	 * Copies each known extra into its field only when the key is present.
	 */
	private void cancelHideTimer() {
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			if (extras.containsKey("extra_title")) {
				title = extras.getString("extra_title");
			}
			if (extras.containsKey(EXTRA_HINT)) {
				hint = extras.getString(EXTRA_HINT);
			}
			if (extras.containsKey(EXTRA_INIT_VALUE)) {
				initValue = extras.getString(EXTRA_INIT_VALUE);
			}
			if (extras.containsKey(EXTRA_INPUT_LIMIT)) {
				limitInput = extras.getBoolean(EXTRA_INPUT_LIMIT, false);
			}
			if (extras.containsKey(EXTRA_MAX_INPUT_LENGTH)) {
				maxLength = extras.getInt(EXTRA_MAX_INPUT_LENGTH);
			}
			if (extras.containsKey(EXTRA_ACTION)) {
				action = extras.getInt(EXTRA_ACTION);
			}
			// Passes the whole bundle, including keys this class already read.
			onLoadExtras(extras);
		}
	}

	/**
	 * Remaining = maxLength minus current length: with maxLength 140 and 20 characters typed, the
	 * label reads "还可以输入 120 字".
	 */
	void initTipView() {
		String originalString = inputView.getText().toString();
		int length = originalString.length();
		wordsLeftView.setText("还可以输入 " + String.valueOf(maxLength - length) + " 字");
	};

	protected abstract void getPageName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before the views are set up, since the title, initial value and hint below come
		// from these fields.
		cancelHideTimer();
		setContentView(R.layout.activity_multi_input);

		// Falls back to the title "输入" when no title was given.
		if (TextUtils.isEmpty(title)) {
			getSupportActionBar().setTitle("输入");
		} else {
			getSupportActionBar().setTitle(title);
		}

		inputView = (EditText) findViewById(R.id.input);
		wordsLeftView = (TextView) findViewById(R.id.leftWordsNotify);

		if (!TextUtils.isEmpty(initValue)) {
			inputView.setText(initValue);
			inputView.setSelection(initValue.length());
		}

		if (!TextUtils.isEmpty(hint)) {
			inputView.setHint(hint);
		}

		// The limit, filter and counter apply only when inputLimit was true; maxLength alone
		// changes nothing.
		if (limitInput) {
			wordsLeftView.setVisibility(View.VISIBLE);
			inputView
					.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
			inputView
					.addTextChangedListener(new MultiLineInputTextWatcher(this));
			// Fills the counter once at setup, so it already reflects any initial value.
			initTipView();
		} else {
			wordsLeftView.setVisibility(View.GONE);
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_submit, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean consumed = false;

		switch (item.getItemId()) {
		case R.id.action_submit:
			getPageName();
			consumed = true;
			break;

		default:
			consumed = super.onOptionsItemSelected(item);
		}
		return consumed;
	}
}
