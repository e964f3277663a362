package com.torlatro.haha.ui.chatGroup;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import org.androidannotations.api.SdkVersionHelper;

public final class MyChatGroupActivity_ extends MyChatGroupActivity {

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    public static IntentBuilder fragmentBuilder(Fragment fragment) {
        return new IntentBuilder(fragment);
    }

    public static class IntentBuilder {

        private final Context context;
        private final Intent intent;

        public IntentBuilder(Context context) {
            this.context = context;
            this.intent = new Intent(context, MyChatGroupActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            this.context = fragment.getActivity();
            this.intent = new Intent(context, MyChatGroupActivity_.class);
        }

        public void start() {
            context.startActivity(intent);
        }
    }
}
