/*
 * Speaks text through a lazily created iFlytek synthesizer, honoring the logged-in user's speak
 * setting. iconView is shared with SpeechCallback, which resets it when speech pauses or ends.
 */
package com.torlatro.haha.util;

import android.content.Context;
import android.widget.ImageView;

import com.iflytek.cloud.speech.SpeechSynthesizer;
import com.iflytek.cloud.speech.SynthesizerListener;

public class SpeechPlayer {
	 private  SpeechSynthesizer synthesizer;

	 
	private void initSynthesizer(Context context){
		synthesizer = SpeechSynthesizer.createSynthesizer(context);
	    synthesizer.setParameter("voice_name", "vinn");
	    synthesizer.setParameter("speed", "70");
	}
	
	 private SynthesizerListener listener = new SpeechCallback(this);
	 
	 ImageView iconView;
	
	    /**
	     * Logged-out users always get speech; logged-in users get none only when their speak
	     * setting is 0.
	     */
	    private boolean isSpeakEnabled() {
			if(SharedPrefs.OwnUserConfig.isLoggedIn()) {
				if(SharedPrefs.OwnUserConfig.getSpeak() == 0) {
					
					return false;
				} else {
					return true;
				}
			}
			
			return true;
			
			
	    }
	  
	 /**
	  * After release, the next speak call builds a new synthesizer from the context it is given.
	  */
	 public void release(){
		 if(synthesizer != null){
	        synthesizer.destroy();
          synthesizer = null;
		 }
	 }
	 
	    public void speak(Context context, String text) {
	    	if(!isSpeakEnabled()) {
	    		return;
	    	}
	    	
	    	if(synthesizer == null){
	    		initSynthesizer(context);
	    	}
	    	
	        // Stopping first ends any earlier utterance before the new one starts.
	        synthesizer.stopSpeaking();
	        synthesizer.startSpeaking(text, listener);
	    }
  
 
}
