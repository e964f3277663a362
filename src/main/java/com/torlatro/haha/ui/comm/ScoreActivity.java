/*
 * Rating screen for a Trade: it shows the trade's user info, a RatingBar, a comment field and a
 * submit button. The shown subclass ScoreActivity_ fills trade, scoreType and the views, then
 * calls initTipView. removeTipView and showDisplayMode switch between editing and display layouts;
 * getPageName sends an AddCommentRequest; finishWithResult returns RESULT_OK, going back to
 * MainActivity first when asked.
 */
package com.torlatro.haha.ui.comm;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.torlatro.haha.R;
import com.torlatro.haha.api.AddCommentRequest;
import com.torlatro.haha.model.Trade;
import com.torlatro.haha.ui.MainActivity;
import com.torlatro.haha.ui.more.OnlineComplaintsActivity_;
import com.torlatro.haha.ui.view.UserInfoView;
import com.app.model.detail.User;

/**
 * 评分
 */
public class ScoreActivity extends BaseActionBarActivity {

	UserInfoView userInfoView;
	TextView scoreInfoView;
	EditText commentInput;
	Button submitButton;
	RatingBar ratingBar;

	Trade trade;

	int scoreType;

	void initTipView() {
		bindUserInfo();
		// Without a trade the bar is indicator-only, so the user cannot change it.
		ratingBar.setIsIndicator(trade == null);
		ratingBar.setOnRatingBarChangeListener(new ScoreRatingChangeListener(this));
	}

	/**
	 * Editing layout: hides the info text and shows the input and submit button; showDisplayMode
	 * is the reverse.
	 */
	void removeTipView() {
		scoreInfoView.setVisibility(View.GONE);
		commentInput.setVisibility(View.VISIBLE);
		submitButton.setVisibility(View.VISIBLE);
	}

	final void showDisplayMode() {
		scoreInfoView.setVisibility(View.VISIBLE);
		commentInput.setVisibility(View.GONE);
		submitButton.setVisibility(View.GONE);
	}
	
	private void bindUserInfo() {
		if(trade!=null){
			// scoreType 0 labels the screen for the driver; any other value labels it for the
			// passenger.
			if (scoreType == 0) {
				scoreInfoView.setText("评价车主");
				bindDriverInfo();
			} else {
				scoreInfoView.setText("评价乘客");
				bindPassengerInfo();
			}
		}
	}

	private void bindDriverInfo() {
		User user = trade.getUser_info();
		userInfoView.setUserInfo(user);
		userInfoView.hideContact();
	}

	private void bindPassengerInfo() {
		User user = trade.getUser_info();
		userInfoView.setUserInfo(user);
		userInfoView.hideContact();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		getMenuInflater().inflate(R.menu.score, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Returns true for every item, whatever super did with it.
		super.onOptionsItemSelected(item);

		if (item.getItemId() == R.id.action_complain) {
			// The complain item opens OnlineComplaintsActivity_ through cancelHideTimer.
			cancelHideTimer();
		}
		return true;
	}

	final void finishWithResult() {
		// With the action "haha_action_back_to_home", MainActivity is started with CLEAR_TOP
		// before this screen finishes.
		if ("haha_action_back_to_home".equals(getIntent().getAction())) {
			Intent intent2 = new Intent(this, MainActivity.class);
			intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent2);
		}
		setResult(Activity.RESULT_OK);
		finish();
	}

	void getPageName() {
		showMessage("评价中，请稍后");
		// Needs a non-null trade; the rating is cast to int, so 3.5 stars is sent as 3.
		addRequest(AddCommentRequest.create(trade
				.getUser_info().userId, (int) ratingBar.getRating(),
				trade.getTrade_id(), scoreType, commentInput.getText()
						.toString(), new ScoreResponseListener(this),
				new ScoreResultListener(this)), this);
	}

	void cancelHideTimer() {
		OnlineComplaintsActivity_.builder(this).start();
	}

	@Override
	protected void onDestroy() {
		// Releases this activity through ActivityReleaser before super.onDestroy.
		ActivityReleaser.release(this);
		super.onDestroy();
	}

}
