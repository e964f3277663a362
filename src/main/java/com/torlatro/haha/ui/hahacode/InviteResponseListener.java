/*
 * Turns the server's reply to a phone-number check into a status code and a message, and passes
 * them to showInviteStatus on the invite screen.
 */
package com.torlatro.haha.ui.hahacode;

import android.text.TextUtils;

import com.android.volley.Response;

import java.util.HashMap;

class InviteResponseListener implements Response.Listener<HashMap<String, String>> {
	final HahaCodeInviteNewUsersActivity activity;

	InviteResponseListener(final HahaCodeInviteNewUsersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(HashMap<String, String> response) {
		// A missing or empty status stays 0, which showInviteStatus treats as not yet joined and
		// offers the invite.
		int status = 0;
        
        if(response.containsKey("status")){
        	String statusStr = response.get("status");
        	if (!TextUtils.isEmpty(statusStr)) {
				// A status that is not a number makes parseInt throw NumberFormatException.
				status = Integer.parseInt(statusStr);
			}
        }
        
        // A missing message becomes an empty string rather than null.
        String message="";
        if(response.containsKey("message")){
        	message = response.get("message");
        }
       
		activity.showInviteStatus(status, message);
		
	}
}
