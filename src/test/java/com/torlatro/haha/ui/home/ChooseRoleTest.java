package com.torlatro.haha.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.torlatro.haha.R;
import com.torlatro.haha.ui.MainActivity;
import com.torlatro.haha.ui.SetUpActivity;
import com.torlatro.haha.util.SharedPrefs;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Choose passenger or driver on first start; switch later on the Me page. */
@RunWith(RobolectricTestRunner.class)
public class ChooseRoleTest {

    @Test
    public void startWithoutARoleAsksForOneThenOpensTheHome() {
        SharedPrefs.SystemConfig.setShowSplash(false); // guide pages already seen
        SetUpActivity setUp = Robolectric.buildActivity(SetUpActivity.class).setup().get();
        // a freshly started process stays on the launch screen for 2 s
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent toChoice = shadowOf(setUp).getNextStartedActivity();
        assertEquals(SwitchHomeActivity_.class.getName(), toChoice.getComponent().getClassName());

        SwitchHomeActivity_ choice = Robolectric.buildActivity(SwitchHomeActivity_.class, toChoice).setup().get();
        choice.findViewById(R.id.driverBtn).performClick();

        assertTrue(SharedPrefs.SystemConfig.isRoleDriver());
        assertFalse(SharedPrefs.SystemConfig.isRoleCustomer());
        assertEquals(MainActivity.class.getName(),
                shadowOf(choice).getNextStartedActivity().getComponent().getClassName());
        assertTrue(choice.isFinishing());

        // from now on the start goes past the choice
        SetUpActivity again = Robolectric.buildActivity(SetUpActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mePageSwitchesBetweenPassengerAndDriver() {
        SharedPrefs.SystemConfig.setShowSplash(false);
        SharedPrefs.SystemConfig.setRoleCustomer();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        intent.putExtra("extra_tab_index", 3);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        TextView title = (TextView) main.findViewById(R.id.businessName);
        assertEquals("我的拼车请求", title.getText().toString());

        main.findViewById(R.id.switchDriver).performClick();
        assertTrue(SharedPrefs.SystemConfig.isRoleDriver());
        assertEquals("我的拼车线路", title.getText().toString());
        assertEquals("您已切换到车主身份", ShadowToast.getTextOfLatestToast());

        main.findViewById(R.id.switchPassenger).performClick();
        assertTrue(SharedPrefs.SystemConfig.isRoleCustomer());
        assertEquals("我的拼车请求", title.getText().toString());
    }
}
