package com.torlatro.haha.ui.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.torlatro.haha.ApiServer;
import com.torlatro.haha.R;
import com.torlatro.haha.model.Route;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Speech input in the place search. The recognizer stand-in hears nothing and reports an error. */
@RunWith(RobolectricTestRunner.class)
public class SpeechInputTest {

    @Test
    public void speakingWithoutARecognitionResultShowsTheErrorAndOffersNoPlaces() {
        ApiServer.get();
        // a route screen asks for the start place
        Activity routeScreen = Robolectric.buildActivity(Activity.class).setup().get();
        new Route().choosePlace(routeScreen, 1, "从哪儿出发", 1);
        Intent intent = shadowOf(routeScreen).getNextStartedActivity();
        ChooseLocationActivity activity = Robolectric.buildActivity(ChooseLocationActivity.class, intent).setup().get();
        View bar = activity.getActionBar().getCustomView();
        View speak = bar.findViewById(R.id.speakBtn);

        // press to talk: the listening dialog opens; the recognizer reports that it recognised nothing
        int toasts = ShadowToast.shownToastCount();
        speak.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        ApiServer.await(() -> ShadowToast.shownToastCount() == toasts + 1);
        speak.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        ApiServer.await(() -> true);

        assertNull(activity.getSupportFragmentManager().findFragmentByTag("speakrecord"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("", ((EditText) bar.findViewById(R.id.user_input)).getText().toString());
    }
}
