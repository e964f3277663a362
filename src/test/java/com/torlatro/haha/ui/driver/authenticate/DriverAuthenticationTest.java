package com.torlatro.haha.ui.driver.authenticate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.model.detail.User;
import com.map.parser.UserJsonParser;
import com.torlatro.haha.ApiServer;
import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.R;
import com.torlatro.haha.dao.CarDao;
import com.torlatro.haha.dao.UserDao;
import com.torlatro.haha.ui.user.UserDriverVerifiedActivity_;
import com.torlatro.haha.ui.user.UserDriverVerifyActivity_;
import com.torlatro.haha.ui.view.EditTextWithCancelBtn;
import com.torlatro.haha.ui.view.LabelEditTextView;
import com.torlatro.haha.util.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DriverAuthenticationTest {

    private static final int ME = 20000101;

    private ApiServer server;

    /** Logs in the way LoginActivity does: token and id, then the own User/detail parsed and saved. */
    private void logIn(String driver) throws Exception {
        server = ApiServer.get();
        SharedPrefs.OwnUserConfig.setToken("t0k3n");
        SharedPrefs.OwnUserConfig.setId(ME);
        User user = UserJsonParser.getUserDetail("{\"code\":0,\"info\":{\"user_id\":" + ME
                + ",\"user_nick\":\"小哈\",\"user_mobile\":\"13800138000\"},\"driver\":" + driver + "}");
        UserDao.treatUserDetail(HahaApplication.getContext(), user);
    }

    /** A picture URL on the test server (nothing leaves this machine). */
    private static String picture(String name) {
        return "http://localhost:" + ApiServer.PORT + "/" + name;
    }

    /** The plate screen, opened from the driver-verify screen's submit button. */
    private InputLicensePlateNumberActivity_ openPlateScreen(String expectedStatus) {
        UserDriverVerifyActivity_ verify = Robolectric.buildActivity(UserDriverVerifyActivity_.class).setup().get();
        assertEquals(expectedStatus, ((TextView) verify.findViewById(R.id.driver_verify_info)).getText().toString());
        verify.findViewById(R.id.driver_verify_btn).performClick();
        Intent next = shadowOf(verify).getNextStartedActivity();
        assertEquals(InputLicensePlateNumberActivity_.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(InputLicensePlateNumberActivity_.class, next).setup().get();
    }

    private static void pickProvince(InputLicensePlateNumberActivity_ plate, String province) {
        plate.findViewById(R.id.select_provinces).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup grid = popup.getContentView().findViewById(R.id.gridLayout);
        // the popup draws its first frame: the province keys are laid out
        grid.getViewTreeObserver().dispatchOnPreDraw();
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (province.equals(grid.getChildAt(i).getTag())) {
                grid.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no province " + province + " among " + grid.getChildCount());
    }

    @Test
    public void rejectedDriverResubmitsPlateAndCarDetails() throws Exception {
        logIn("{\"driver_review\":2,\"driver_refuse_text\":\"照片不清晰\",\"driver_car_brand\":\"大众\",\"driver_car_color\":\"白色\","
                + "\"driver_license_pic\":\"" + picture("l.jpg") + "\",\"driver_car_cert_pic\":\"" + picture("c.jpg") + "\"}");
        InputLicensePlateNumberActivity_ plate = openPlateScreen("认证被拒绝");

        pickProvince(plate, "京");
        plate.plateInput.setText("a12345");
        assertTrue(plate.nextButton.isEnabled());
        server.answer("Driver/driver_plate", "{\"code\":0,\"msg\":\"\",\"auth_flag\":0,\"auth_mode\":\"photo\"}");
        plate.nextButton.performClick();
        ApiServer.await(() -> shadowOf(plate).peekNextStartedActivity() != null);
        assertEquals("京A12345", server.last("Driver/driver_plate").params.get("driver_plate_number"));
        assertEquals("京A12345", CarDao.getCarByUserId(plate, ME).plateNumber);

        Intent next = shadowOf(plate).getNextStartedActivity();
        assertEquals(SubmitDriverInfoActivity.class.getName(), next.getComponent().getClassName());
        SubmitDriverInfoActivity submit = Robolectric.buildActivity(SubmitDriverInfoActivity.class, next).setup().get();
        LabelEditTextView brand = submit.findViewById(R.id.car_brand);
        assertEquals("大众", brand.getText());
        brand.setText("丰田 ");
        server.answer("Driver/put_valid", "{\"code\":0,\"msg\":\"\"}");
        submit.findViewById(R.id.submitBtn).performClick();
        ApiServer.await(() -> shadowOf(submit).peekNextStartedActivity() != null);
        ApiServer.Call call = server.last("Driver/put_valid");
        assertEquals("京A12345", call.params.get("driver_plate_number"));
        assertEquals("丰田", call.params.get("driver_car_brand"));
        assertEquals("白色", call.params.get("driver_car_color"));
        assertEquals(picture("l.jpg"), call.params.get("driver_license_pic"));
        assertEquals(picture("c.jpg"), call.params.get("driver_car_cert_pic"));
        assertEquals(UserDriverVerifiedActivity_.class.getName(),
                shadowOf(submit).getNextStartedActivity().getComponent().getClassName());
        // now waiting for review, with the new brand
        assertEquals(0, UserDao.getUserInUserInfo(submit, ME).driverStatus);
        assertEquals("丰田", CarDao.getCarByUserId(submit, ME).brand);
    }

    @Test
    public void aCityThatChecksCarsAsksForEngineFrameAndName() throws Exception {
        logIn("null");
        InputLicensePlateNumberActivity_ plate = openPlateScreen("未认证");
        pickProvince(plate, "沪");
        plate.plateInput.setText("B54321");
        server.answer("Driver/driver_plate", "{\"code\":0,\"msg\":\"\",\"auth_flag\":1,\"auth_mode\":\"ENGINE6|VIN4|NAME\"}");
        plate.nextButton.performClick();
        ApiServer.await(() -> shadowOf(plate).peekNextStartedActivity() != null);
        SubmitDriverInfoActivity submit = Robolectric.buildActivity(SubmitDriverInfoActivity.class,
                shadowOf(plate).getNextStartedActivity()).setup().get();
        LabelEditTextView engine = submit.findViewById(R.id.engine);
        assertEquals(View.VISIBLE, engine.getVisibility());
        assertEquals(View.GONE, submit.findViewById(R.id.reg).getVisibility());
        ((LabelEditTextView) submit.findViewById(R.id.car_brand)).setText("比亚迪");
        ((LabelEditTextView) submit.findViewById(R.id.car_color)).setText("蓝色");
        ((LabelEditTextView) submit.findViewById(R.id.vin)).setText("9876");
        ((LabelEditTextView) submit.findViewById(R.id.username)).setText("张三");
        engine.setText("12345");
        submit.findViewById(R.id.submitBtn).performClick();
        assertEquals("请输入发动机后6位", ((EditTextWithCancelBtn) engine.findViewById(R.id.input)).getEdit_input().getError().toString());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(server.last("Driver/put_valid"));

        engine.setText("123456");
        server.answer("Driver/put_valid", "{\"code\":0,\"msg\":\"\"}");
        submit.findViewById(R.id.submitBtn).performClick();
        ApiServer.await(() -> shadowOf(submit).peekNextStartedActivity() != null);
        ApiServer.Call call = server.last("Driver/put_valid");
        assertEquals("沪B54321", call.params.get("driver_plate_number"));
        assertEquals("123456", call.params.get("driver_engine_number"));
        assertEquals("9876", call.params.get("driver_vin"));
        assertEquals("张三", call.params.get("driver_name"));
        assertEquals("比亚迪", call.params.get("driver_car_brand"));
        assertEquals(UserDriverVerifiedActivity_.class.getName(),
                shadowOf(submit).getNextStartedActivity().getComponent().getClassName());
        assertEquals("123456", CarDao.getCarByUserId(submit, ME).engineNumber);
        assertEquals(0, UserDao.getUserInUserInfo(submit, ME).driverStatus);
    }

    @Test
    public void plateAndDetailsAreCheckedBeforeSending() throws Exception {
        logIn("null");
        InputLicensePlateNumberActivity_ plate = openPlateScreen("未认证");
        plate.plateInput.setText("A1234");
        assertFalse(plate.nextButton.isEnabled());
        // six characters but no province picked
        plate.plateInput.setText("A12345");
        plate.nextButton.performClick();
        assertEquals("车牌号格式错误", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(server.last("Driver/driver_plate"));

        // details without the licence photo are not sent
        Intent intent = new Intent(plate, SubmitDriverInfoActivity.class).putExtra("authFlag", 0).putExtra("authMode", "photo");
        SubmitDriverInfoActivity submit = Robolectric.buildActivity(SubmitDriverInfoActivity.class, intent).setup().get();
        ((LabelEditTextView) submit.findViewById(R.id.car_brand)).setText("丰田");
        ((LabelEditTextView) submit.findViewById(R.id.car_color)).setText("白色");
        submit.findViewById(R.id.submitBtn).performClick();
        assertEquals("请上传驾驶证图片", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(server.last("Driver/put_valid"));
    }
}
