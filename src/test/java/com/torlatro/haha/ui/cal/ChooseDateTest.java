package com.torlatro.haha.ui.cal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.torlatro.haha.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import hirondelle.date4j.DateTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChooseDateTest {

    /** Noon of the day so many days from today. */
    private static long day(int fromToday) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, fromToday);
        calendar.set(Calendar.HOUR_OF_DAY, 12);
        return calendar.getTimeInMillis();
    }

    private static DateTime dateOf(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return DateTime.forDateOnly(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH));
    }

    /** The calendar as a release or search screen opens it (for a result). */
    private static ChooseTimeActivity_ open(boolean multipleChoice, long... timeStamps) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ChooseTimeActivity_.builder(caller).multipleChoice(multipleChoice).timeStamps(timeStamps).start(7);
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(ChooseTimeActivity_.class, intent).setup().get();
    }

    private static GridView days(View view) {
        if (view instanceof GridView) {
            return (GridView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                GridView found = days(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the day's cell in the month shown (today's month; the grid's six weeks reach a few days into the next). */
    private static void tap(ChooseTimeActivity_ screen, long time) {
        GridView grid = days(screen.findViewById(R.id.calendarContainer));
        DateTime wanted = dateOf(time);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (wanted.equals(grid.getAdapter().getItem(i))) {
                grid.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError(wanted + " not shown");
    }

    /** Confirms; the days picked, as the caller gets them back. */
    private static List<DateTime> confirm(ChooseTimeActivity_ screen) {
        shadowOf(screen).clickMenuItem(R.id.action_choose_time);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        List<DateTime> days = new ArrayList<>();
        for (long time : shadowOf(screen).getResultIntent().getLongArrayExtra("selected_time")) {
            days.add(dateOf(time));
        }
        days.sort(null);
        return days;
    }

    @Test
    public void picksTheDaysOfARoute() {
        ChooseTimeActivity_ screen = open(true, day(1));
        assertEquals(View.VISIBLE, screen.maxDayTipView.getVisibility());
        tap(screen, day(2));
        tap(screen, day(1));
        tap(screen, day(3));
        assertEquals(Arrays.asList(dateOf(day(2)), dateOf(day(3))), confirm(screen));
    }

    @Test
    public void keepsAtMostSevenDaysToComeAndOnlyOneWhenSearching() {
        // a route's earlier days: yesterday, a day of last year, and eight to come
        long aYearAgoTomorrow = day(1) - 365L * 24 * 3600 * 1000;
        ChooseTimeActivity_ several = open(true, day(-1), aYearAgoTomorrow, day(1), day(2), day(3), day(4), day(5),
                day(6), day(7), day(8));
        List<DateTime> expected = new ArrayList<>();
        for (int i = 1; i <= 7; i++) {
            expected.add(dateOf(day(i)));
        }
        assertEquals(expected, confirm(several));

        ChooseTimeActivity_ one = open(false, day(1));
        assertEquals(View.GONE, one.maxDayTipView.getVisibility());
        tap(one, day(2));
        assertEquals(Arrays.asList(dateOf(day(2))), confirm(one));
    }
}
