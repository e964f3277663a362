package com.torlatro.haha.ui.chat;

import static org.junit.Assert.assertEquals;

import com.torlatro.haha.ApiServer;
import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.service.NetworkService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScratchLoginTest {
    @Test
    public void loginSwitchesTheImConnection() throws Exception {
        ImServer im = ImServer.get();
        ApiServer.get();
        Robolectric.buildService(NetworkService.class).create();
        ApiServer.await(() -> im.last("C1005") != null);
        int before = im.acceptedCount();
        ChatTestSupport.login(601);
        HahaApplication.onLogin();
        ApiServer.await(() -> im.loggedIn(601));
        long end = System.currentTimeMillis() + 2000;
        while (System.currentTimeMillis() < end) { ApiServer.await(() -> true); Thread.sleep(50); }
        System.out.println("DBGL accepts " + (im.acceptedCount() - before));
        assertEquals(1, im.acceptedCount() - before);
    }
}
