/*
 * Chat row for a shared location. It reads a name, latitude and longitude from the message's JSON
 * property, shows the name under a location image and hands the coordinates to the click listener
 * on tap. The constructor parses once so that inflateContent, which runs during create before any
 * bind, already has the name. setLocationInfo parses again on each bind and first resets the
 * coordinates to 0.
 */
package com.torlatro.haha.ui.chat.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlatro.haha.R;
import com.torlatro.haha.model.MsgV3;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationMessageView extends BaseMessageView {

	protected ImageView imageView;

	protected TextView contentTextView;
	
	/**
	 * An empty name falls back to a fixed placeholder; the coordinates stay 0 when a value is
	 * missing or not numeric.
	 */
	String locationName;
	double longitude , latitude;

	public LocationMessageView(Context context, MsgV3 msg) {
		super(context, msg);
		try {
			JSONObject jsonObject = new JSONObject(msg.getMsg_property());
			locationName = jsonObject.optString("name");
			if(TextUtils.isEmpty(locationName)){
				locationName = "未知地理位置";
			}
			try {
				// A value that does not parse throws NumberFormatException and leaves that
				// coordinate unchanged. If lat parses but lng fails, only lat is set.
				latitude= Double.valueOf(jsonObject.optString("lat"));
				longitude= Double.valueOf(jsonObject.optString("lng"));
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		setContentType(msg.getContent_type(), msg.getMsg_sendorreceive());
	}

	public static LocationMessageView create(Context context, MsgV3 msg) {
		LocationMessageView v = new LocationMessageView(context, msg);
		v.onFinishInflate();
		return v;
	}

	private void setLocationInfo(MsgV3 msg) {
		try {
			JSONObject jsonObject = new JSONObject(msg.getMsg_property());
			String location_name = jsonObject.optString("name");
			location_name = TextUtils.isEmpty(location_name) ? "未知地理位置" : location_name;
			locationName = location_name;
			contentTextView.setText(location_name);
			// Reset before parsing, so a bad value on rebind gives 0 rather than the previous
			// message's coordinates.
			latitude = 0;
			longitude = 0;
			try {
				latitude = Double.valueOf(jsonObject.optString("lat"));
				longitude = Double.valueOf(jsonObject.optString("lng"));
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		} catch (JSONException e) {
			Log.e("test", e.getMessage(), e);
		}

	}

	@Override
	protected void inflateContent() {
		View rootView = inflate(getContext(),
				R.layout.location_content_view, null);
		contentLayout.removeAllViews();
		contentLayout.addView(rootView);
		imageView = (ImageView) rootView.findViewById(R.id.image_view);
		
		contentTextView = (TextView) rootView.findViewById(R.id.content_view);

		rootView.setOnClickListener(new LocationClickListener(this));
		// Uses the name parsed in the constructor, because bindMessage has not run yet when create
		// inflates the content.
		contentTextView.setText(locationName);
		rootView.setOnLongClickListener(new LocationLongClickListener(this));

	}

	@Override
	public void bindMessage(MsgV3 msg, long previousTime) {
		super.bindMessage(msg, previousTime);
		setAvatar(msg);
		setVerifyDriver(msg);
		setGroupMemberInfo(msg);
		// Runs last, so the shown name and the coordinates used on tap match the bound message.
		setLocationInfo(msg);
	}

	@Override
	public TextView getContentView() {
		return null;
	}

	@Override
	public ImageView getImageView() {
		return imageView;
	}
}
