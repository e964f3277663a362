package com.torlatro.haha.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.app.model.detail.User;
import com.map.parser.UserJsonParser;
import com.torlatro.haha.ApiServer;
import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.R;
import com.torlatro.haha.dao.CarDao;
import com.torlatro.haha.dao.UserDao;
import com.torlatro.haha.util.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DriverVerifyTest {

    private static final int ME = 20000101;

    private ApiServer server;

    /** Logs in the way LoginActivity does: token and id, then the own User/detail parsed and saved. */
    private void logIn(String detail) throws Exception {
        server = ApiServer.get();
        SharedPrefs.OwnUserConfig.setToken("t0k3n");
        SharedPrefs.OwnUserConfig.setId(ME);
        User user = UserJsonParser.getUserDetail("{\"code\":0,\"info\":{\"user_id\":" + ME
                + ",\"user_nick\":\"小哈\",\"user_mobile\":\"13800138000\",\"user_etc_open\":0}," + detail + "}");
        UserDao.treatUserDetail(HahaApplication.getContext(), user);
    }

    private static String picture(String name) {
        return "http://localhost:" + ApiServer.PORT + "/" + name;
    }

    private static String pictureJson(int id) {
        return "{\"picture_id\":" + id + ",\"picture_url\":\"" + picture(id + ".jpg") + "\",\"small_url\":\"" + picture(id + "s.jpg") + "\"}";
    }

    private UserDriverVerifyActivity_ openVerifiedDriver() throws Exception {
        logIn("\"driver\":{\"driver_review\":1,\"driver_plate_number\":\"京A12345\",\"driver_car_brand\":\"大众\","
                + "\"driver_car_color\":\"白色\"},\"picture\":[" + pictureJson(31) + "," + pictureJson(32) + "]");
        UserDriverVerifyActivity_ verify = Robolectric.buildActivity(UserDriverVerifyActivity_.class).setup().get();
        nextFrame(verify);
        assertEquals("已认证", verify.statusText.getText().toString());
        assertEquals("白色 大众 车牌号京A12345", verify.carInfoText.getText().toString());
        return verify;
    }

    @Test
    public void verifiedDriverSwitchesEtcOnAndBackWhenRefused() throws Exception {
        UserDriverVerifyActivity_ verify = openVerifiedDriver();
        assertEquals(View.VISIBLE, verify.openEtcLayout.getVisibility());
        assertFalse(verify.openEtcCheckBox.isChecked());

        server.answer("Userinfo/set_etc_open", "{\"code\":0,\"msg\":\"\"}");
        verify.openEtcCheckBox.performClick();
        ApiServer.await(() -> verify.verifyInfo.etcOpen == 1);
        assertEquals("1", server.last("Userinfo/set_etc_open").params.get("user_etc_open"));
        assertEquals(1, UserDao.getUserInUserInfo(verify, ME).etcOpen);

        // the server refuses switching it off: the box shows ETC still on
        server.answer("Userinfo/set_etc_open", "{\"code\":5,\"msg\":\"设置失败\"}");
        verify.openEtcCheckBox.performClick();
        ApiServer.await(() -> "0".equals(server.last("Userinfo/set_etc_open").params.get("user_etc_open"))
                && verify.openEtcCheckBox.isChecked());
        assertEquals(1, verify.verifyInfo.etcOpen);
    }

    @Test
    public void deletesACarPicture() throws Exception {
        UserDriverVerifyActivity_ verify = openVerifiedDriver();
        assertEquals(2, verify.carImagesGrid.getChildCount());

        verify.carImagesGrid.getChildAt(0).performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        server.answer("User/delete_car_pic", "{\"code\":0,\"msg\":\"\"}");
        findButton(dialog.getWindow().getDecorView(), verify.getString(R.string.app_ok)).performClick();
        ApiServer.await(() -> verify.verifyInfo.car.pictures.size() == 1);
        assertEquals("31", server.last("User/delete_car_pic").params.get("picture_id"));
        assertEquals(32, CarDao.getCarByUserId(verify, ME).pictures.get(0).id);
        nextFrame(verify);
        assertEquals(1, verify.carImagesGrid.getChildCount());
        assertTrue(verify.addCarImageButton.getVisibility() == View.VISIBLE);
    }

    /** The screen draws a frame (Robolectric draws only now and then): the picture grid's pre-draw listeners run. */
    private static void nextFrame(UserDriverVerifyActivity verify) {
        verify.carImagesGrid.getViewTreeObserver().dispatchOnPreDraw();
    }

    private static Button findButton(View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = findButton(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
