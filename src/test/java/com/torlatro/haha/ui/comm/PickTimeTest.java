package com.torlatro.haha.ui.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.torlatro.haha.R;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PickTimeTest {

    /** The time picker as the release screens open it, with the time their field shows. */
    private static PickTimeActivity_ open(String shownTime) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PickTimeActivity_.builder(caller).setTime(shownTime).startForResult(3);
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(PickTimeActivity_.class, intent).setup().get();
    }

    @Test
    public void picksADepartureTime() {
        PickTimeActivity_ picker = open("08:30");
        assertEquals(8, (int) picker.timePicker.getCurrentHour());
        assertEquals(30, (int) picker.timePicker.getCurrentMinute());
        picker.timePicker.setCurrentHour(18);
        picker.timePicker.setCurrentMinute(5);
        shadowOf(picker).clickMenuItem(R.id.action_save);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("18:05", shadowOf(picker).getResultIntent().getStringExtra("haha_extra_data"));
    }

    @Test
    public void startsAtTheCurrentTimeWhenTheFieldHasNone() {
        int hourBefore = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        PickTimeActivity_ picker = open("选择时间");
        int hourAfter = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        int shown = picker.timePicker.getCurrentHour();
        assertTrue(shown == hourBefore || shown == hourAfter);
        shadowOf(picker).clickMenuItem(R.id.action_save);
        String picked = shadowOf(picker).getResultIntent().getStringExtra("haha_extra_data");
        assertEquals(String.format("%02d:%02d", shown, picker.timePicker.getCurrentMinute()), picked);
    }
}
