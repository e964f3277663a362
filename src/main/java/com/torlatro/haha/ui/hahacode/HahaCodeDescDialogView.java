/*
 * Dialog body that shows one code's title, content and either its expiry date or its status, with
 * ok and cancel buttons. Button clicks go through fireOk and fireCancel to a single
 * DialogListener. The view fields are bound by the generated subclass when the layout inflates, so
 * setHahaCode only works after that binding.
 */
package com.torlatro.haha.ui.hahacode;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torlatro.haha.R;
import com.torlatro.haha.model.HahaCode;

public class HahaCodeDescDialogView extends FrameLayout{

	private DialogListener listener;
	private HahaCode hahaCode;
	
	public HahaCodeDescDialogView(Context context) {
		super(context);
	}
	
	public HahaCodeDescDialogView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HahaCodeDescDialogView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	TextView title;
	
	TextView content;
	
	TextView expire_time;
	
	Button ok;
	
	Button cancel;
	
	View cancelLayout;
	
	View okLayout;
	
	View v_line;
	
	
	/**
	 * Does nothing when no listener is set. Otherwise it passes the code set by the last
	 * setHahaCode call, which may be null if setHahaCode was never called.
	 */
	void fireOk(){
		if(listener !=null){
			listener.onOk(hahaCode);
		}
	}
	
	void fireCancel(){
		if(listener!=null){
			listener.onCancel();
		}
	}

	/**
	 * The title, content and text views must already be bound and hahaCode must not be null, or
	 * the first setText call throws.
	 */
	private void refreshViews(){
		title.setText(hahaCode.getTitle());
		content.setText(hahaCode.getContent());
		String statusStr = "有效期至"+hahaCode.getHahaCodeExpireDate();
		
		// Status 1 shows both buttons with the divider and keeps the "valid until" text with the
		// expiry date. Any other status shows only cancel, with a single-button background, and
		// replaces the text with the status string.
		switch (hahaCode.getHaha_code_status()) {
			case 1:
				cancelLayout.setVisibility(View.VISIBLE);
				cancel.setVisibility(View.VISIBLE);
				
				ok.setVisibility(View.VISIBLE);
				okLayout.setVisibility(View.VISIBLE);
				v_line.setVisibility(View.VISIBLE);
				break;
			default:
				cancel.setVisibility(View.VISIBLE);
				cancel.setBackgroundResource(R.drawable.hahacode_dialog_single_btn);
				
				statusStr = hahaCode.getHahaCodeStatusString();
				// Line breaks are removed from the status text before it is shown in the
				// expire_time view.
				statusStr = statusStr.replaceAll("\n", "").replaceAll("\n", "");
				
				cancelLayout.setVisibility(View.VISIBLE);
				ok.setVisibility(View.GONE);
				v_line.setVisibility(View.GONE);
				okLayout.setVisibility(View.GONE);
				
				break;
		}
		
		expire_time.setText(statusStr);
	}
	
	/**
	 * Storing the code and redrawing at once keeps the views in step with the code that fireOk
	 * passes on.
	 */
	public void setHahaCode(HahaCode hahaCode){
		this.hahaCode = hahaCode;
		refreshViews();
	}
	
	public void setHahaCodeDescDialogViewListener(DialogListener listener){
		this.listener = listener;
	}
	
	public interface DialogListener{
		public void onCancel();
		public void onOk(HahaCode hahaCode);
	}
}
