/*
 * Listens to a SpeechPlayer's synthesis; when speech pauses or ends it resets the player's current
 * icon to ic_sound_2 and drops the reference.
 */
package com.torlatro.haha.util;

import com.iflytek.cloud.speech.SpeechError;
import com.iflytek.cloud.speech.SynthesizerListener;
import com.torlatro.haha.R;

class SpeechCallback implements SynthesizerListener {

		final SpeechPlayer owner;
		
		SpeechCallback(SpeechPlayer owner){
			this.owner = owner;
		}
		
		@Override
		public void onSpeakBegin() {
		}

		@Override
		public void onSpeakPaused() {
			if(owner.iconView!=null){
				owner.iconView.setImageResource(R.drawable.ic_sound_2);
				owner.iconView = null;
			}
			
		}

		@Override
		public void onSpeakResumed() {
			
		}

		@Override
		public void onBufferProgress(int percent, int beginPos, int endPos,
				String info) {
		
		}

		@Override
		public void onSpeakProgress(int percent, int beginPos, int endPos) {
		}

		/**
		 * Runs the same way whether or not error is set, since error is not read; a null iconView
		 * means there is nothing to reset.
		 */
		@Override
		public void onCompleted(SpeechError error) {
			if(owner.iconView!=null){
				owner.iconView.setImageResource(R.drawable.ic_sound_2);
				owner.iconView = null;
			}
			
		}

	}
