/*
 * Dialog built on a fixed layout_dialog frame with a title row, a body area, a space bar and a
 * button bar, all looked up once in the constructor. The message setters and the one-argument
 * setContentView each clear the body and put a single new view into it. Each button setter
 * inflates a fresh button, shows the space bar and the button bar, and appends the button to the
 * bar after removing any earlier button of the same kind. Buttons therefore appear in the order
 * their setters were last called. onCreate sizes the window to 90% of the screen width and
 * installs the whole frame as the window content.
 */
package com.torlatro.haha.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlatro.haha.R;

public class MessageDialog extends Dialog {
	protected Context context;
	protected TextView titleText;
	/**
	 * Screen density, read in the constructor; used to convert the button margin from dp to
	 * pixels.
	 */
	private float density = 1;
	private int buttonMargin = 0;
	protected TextView messageText;
	protected LinearLayout titleLayout;
	
	protected LinearLayout container;
	protected ImageView titleIcon;
	protected LinearLayout bodyLayout;
	protected Button positiveButton;
	protected Button negativeButton;
	protected Button neutralButton;
	protected LinearLayout spaceBar;
	protected LinearLayout buttonBar;
	/**
	 * The whole dialog frame, inflated once in the constructor and installed as the window content
	 * in onCreate.
	 */
	protected View contentView;

	public MessageDialog(Context context) {
		super(context, R.style.dialog);
		this.context = context;
		density = getContext().getResources().getDisplayMetrics().density;
		// Six dp in whole pixels, e.g. a density of 2.0 gives a 12 px margin on every side of each
		// button.
		buttonMargin = (int) (6 * this.density);
		contentView = LayoutInflater.from(this.context).inflate(R.layout.layout_dialog, null);
		container = (LinearLayout) contentView.findViewById(R.id.layout_container);
		titleIcon = (ImageView) contentView.findViewById(R.id.title_icon);
		titleText = (TextView) contentView.findViewById(R.id.title_text);
		this.titleLayout = (LinearLayout) contentView.findViewById(R.id.dialog_title);
		this.bodyLayout = (LinearLayout) contentView.findViewById(R.id.dialog_body);
		this.spaceBar = (LinearLayout) contentView.findViewById(R.id.dialog_space_bar);
		buttonBar = (LinearLayout) contentView.findViewById(R.id.dialog_botton);
		// Only touches outside the dialog are kept from dismissing it; the cancelable flag itself
		// is left unchanged.
		setCanceledOnTouchOutside(false);
	}

	/**
	 * Resource messages go through setMessageWrapContent, so they get wrap-content sizing, while
	 * setMessage(String) fills the body.
	 */
	public void setMessage(int messageId) {
		setMessageWrapContent(this.context.getResources().getString(messageId));
	}

	public void setPositiveButton(int text, View.OnClickListener listener) {
		setPositiveButton(this.context.getResources().getString(text), listener);
	}

	/**
	 * Replaces whatever the body held, including a view set through setContentView, with a new
	 * TextView at 17 sp that fills the body.
	 */
	public void setMessage(String message) {

		this.bodyLayout.removeAllViews();
		this.messageText = new TextView(this.context);
		this.messageText.setTextColor(this.context.getResources().getColor(R.color.black));
		messageText.setTextSize(17);
		LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		messageParams.weight = 1.0F;
		this.bodyLayout.addView(this.messageText, messageParams);
		this.messageText.setText(message);
		this.messageText.setMovementMethod(LinkMovementMethod.getInstance());

	}

	public void setPositiveButton(String text, View.OnClickListener listener) {
		setPositiveButton(text, listener, LinearLayout.LayoutParams.MATCH_PARENT);
	}

	/**
	 * With MATCH_PARENT the button gets weight 1, so buttons sized this way share the bar equally.
	 * Any other width, such as a pixel value or WRAP_CONTENT, keeps weight 0 and that exact width.
	 */
	public void setPositiveButton(String text, View.OnClickListener listener, int width) {
		// Drops the earlier positive button, so repeated calls leave at most one in the bar.
		if (this.positiveButton != null)
			this.buttonBar.removeView(this.positiveButton);
		// Inflated without a parent, so the layout params built below are the only ones applied.
		this.positiveButton = ((Button) LayoutInflater.from(this.context).inflate(R.layout.layout_default_button, null));
		// Showing both bars here means the button area appears as soon as any button is set;
		// nothing in this class hides them again.
		this.spaceBar.setVisibility(View.VISIBLE);
		this.buttonBar.setVisibility(View.VISIBLE);
		this.positiveButton.setText(text);
		this.positiveButton.setOnClickListener(listener);
		this.positiveButton.setGravity(Gravity.CENTER);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT);

		if (width == LinearLayout.LayoutParams.MATCH_PARENT)
			params.weight = 1.0F;
		params.gravity = Gravity.CENTER_VERTICAL;
		params.setMargins(this.buttonMargin, this.buttonMargin, this.buttonMargin, this.buttonMargin);

		this.buttonBar.removeView(this.positiveButton);
		this.buttonBar.addView(this.positiveButton, params);
	}

	/**
	 * Resolves the string resource, then delegates with a MATCH_PARENT width.
	 */
	public void setNegativeButton(int text, View.OnClickListener listener) {
		setNegativeButton(this.context.getResources().getString(text), listener);
	}

	/**
	 * Same as setMessage(String) except that the TextView wraps its content; it still has weight 1
	 * inside the body.
	 */
	public void setMessageWrapContent(String message) {

		this.bodyLayout.removeAllViews();
		this.messageText = new TextView(this.context);
		this.messageText.setTextColor(this.context.getResources().getColor(R.color.black));
		messageText.setTextSize(17);
		LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		messageParams.weight = 1.0F;
		this.bodyLayout.addView(this.messageText, messageParams);
		this.messageText.setText(message);
		this.messageText.setMovementMethod(LinkMovementMethod.getInstance());

	}

	public void setNegativeButton(String text, View.OnClickListener listener) {
		setNegativeButton(text, listener, LinearLayout.LayoutParams.MATCH_PARENT);
	}

	/**
	 * Mirrors setPositiveButton: it replaces any earlier negative button, shows the bars and
	 * appends the new button at the end of the bar.
	 */
	public void setNegativeButton(String text, View.OnClickListener listener, int width) {
		if (this.negativeButton != null)
			this.buttonBar.removeView(this.negativeButton);
		this.negativeButton = ((Button) LayoutInflater.from(this.context).inflate(R.layout.layout_default_button, null));
		this.spaceBar.setVisibility(View.VISIBLE);
		this.buttonBar.setVisibility(View.VISIBLE);
		this.negativeButton.setText(text);
		this.negativeButton.setOnClickListener(listener);
		this.negativeButton.setGravity(Gravity.CENTER);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT);

		if (width == LinearLayout.LayoutParams.MATCH_PARENT)
			params.weight = 1.0F;
		params.gravity = Gravity.CENTER_VERTICAL;
		params.setMargins(this.buttonMargin, this.buttonMargin, this.buttonMargin, this.buttonMargin);

		this.buttonBar.removeView(this.negativeButton);
		this.buttonBar.addView(this.negativeButton, params);
	}

	public void setNeutralButton(String text, View.OnClickListener listener) {
		setNeutralButton(text, listener, LinearLayout.LayoutParams.MATCH_PARENT);
	}

	/**
	 * Mirrors setPositiveButton for the neutral button, with the same width, weight and 6 dp
	 * margin rules.
	 */
	public void setNeutralButton(String text, View.OnClickListener listener, int width) {
		if (this.neutralButton != null)
			this.buttonBar.removeView(this.neutralButton);
		this.neutralButton = ((Button) LayoutInflater.from(this.context).inflate(R.layout.layout_default_button, null));
		this.spaceBar.setVisibility(View.VISIBLE);
		this.buttonBar.setVisibility(View.VISIBLE);
		this.neutralButton.setText(text);
		this.neutralButton.setOnClickListener(listener);
		this.neutralButton.setGravity(Gravity.CENTER);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT);
		if (width == LinearLayout.LayoutParams.MATCH_PARENT)
			params.weight = 1.0F;
		params.gravity = Gravity.CENTER_VERTICAL;
		params.setMargins(this.buttonMargin, this.buttonMargin, this.buttonMargin, this.buttonMargin);

		this.buttonBar.removeView(this.neutralButton);
		this.buttonBar.addView(this.neutralButton, params);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Takes the width from the application context's display metrics, e.g. 1080 px wide gives
		// a 972 px dialog window.
		DisplayMetrics dm = context.getApplicationContext().getResources().getDisplayMetrics();
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.width = (int) (0.9 * dm.widthPixels);
		// The two-argument Dialog method is used here, not the override below, so the whole frame
		// becomes the window content instead of being nested in the body.
		setContentView(contentView, params);
	}

	@Override
	public void setContentView(View v) {
		bodyLayout.removeAllViews();
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
		int width = context.getApplicationContext().getResources().getDisplayMetrics().widthPixels;
		// Minimum width is 95% of the screen width in integer math, e.g. 1080 * 95 / 100 = 1026
		// px.
		v.setMinimumWidth(width * 95 / 100);

		bodyLayout.addView(v, lp);
	}

	@Override
	public void setTitle(int resid) {
		setTitle(context.getResources().getString(resid));
	}

	@Override
	public void setTitle(CharSequence title) {
		// The title row is shown when a title is first set; nothing in this class hides it again.
		titleLayout.setVisibility(View.VISIBLE);
		titleText.setText(title);
	}
}
