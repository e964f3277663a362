/*
 * Screen where a driver enters a licence plate as one province character plus six letters or
 * digits. The stored Car for the current user pre-fills both parts, and the next button tracks
 * whether the six-character part is valid. A bottom popup picks the province, and submission joins
 * the two parts, uppercases them and sends them through DriverRequestFactory.forDriverPlate. The
 * activity stays registered in the driver_verify group of ActivityStack for its lifetime.
 */
package com.torlatro.haha.ui.driver.authenticate;

import android.content.ContentValues;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.app.model.detail.Car;
import com.torlatro.haha.api.DriverRequestFactory;
import com.torlatro.haha.dao.CarDao;
import com.torlatro.haha.ui.comm.BaseActionBarActivity;
import com.torlatro.haha.util.ActivityStack;
import com.torlatro.haha.util.KeyboardUtils;
import com.torlatro.haha.util.SharedPrefs;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InputLicensePlateNumberActivity extends BaseActionBarActivity {
    Button nextButton;

    EditText plateInput;
    /**
     * Car record for the current user, loaded or created in initTipView; savePlateNumber reads its
     * userId, so it must run after initTipView.
     */
    private Car plateRecord;
    TextView provinceText;

    /**
     * Matches the whole trimmed, uppercased text against exactly six letters or digits. So ab1234
     * passes, while ab123 or 京AB1234 fail, and empty or null input returns false.
     */
    private boolean isValidPlateSuffix(String plate) {
        boolean flag = false;
        if (!TextUtils.isEmpty(plate)) {
            Pattern p = Pattern.compile("[A-Z0-9]{6}$");
            Matcher m = p.matcher(plate.toUpperCase(Locale.US).trim());
            flag = m.matches();
        }
        return flag;
    }

    /**
     * One CJK ideograph followed by six uppercase letters or digits; lowercase fails here, so
     * callers uppercase the text first.
     */
    private boolean isValidFullPlate(String plate) {
        return Pattern.compile("^[一-龥]{1}[A-Z0-9]{6}$").matcher(plate).matches();
    }

    private void submitPlateNumber(String plate) {
        showMessage("正在提交信息...");
        // Shows a progress message, then queues the plate request with a response listener that
        // keeps the submitted plate.
        addRequest(DriverRequestFactory.forDriverPlate(plate, new PlateSubmitResponseListener(this, plate), new PlateAuthCallback(this)));
    }

    /**
     * Writes the value into the plate_number column of plateRecord's user through
     * CarDao.updateCar.
     */
    final void savePlateNumber(String frontIdNum) {
        ContentValues values = new ContentValues();
        values.put("plate_number", frontIdNum);
        CarDao.updateCar(getApplicationContext(), values, plateRecord.userId);
    }

    void initTipView() {
        // When no Car is stored, this falls back to a new one carrying only the current user id,
        // so plateNumber is empty and nothing is pre-filled.
        plateRecord = CarDao.getCarByUserId(this, SharedPrefs.OwnUserConfig.getId());
        if (plateRecord == null) {
            plateRecord = new Car();
            plateRecord.userId = SharedPrefs.OwnUserConfig.getId();
        }
        // A stored plate is split into its province character and the remaining six characters
        if (!TextUtils.isEmpty(plateRecord.plateNumber) && isValidFullPlate(plateRecord.plateNumber)) {
            provinceText.setText(plateRecord.plateNumber.substring(0, 1));
            String suffix = plateRecord.plateNumber.substring(1);
            plateInput.setText(suffix);
            plateInput.setSelection(suffix.length());
        }
    }

    /**
     * Enables nextButton only while the typed text is a valid six-character suffix.
     */
    void getPageName() {
        String plate = plateInput.getText().toString();
        nextButton.setEnabled(isValidPlateSuffix(plate));
    }

    /**
     * Opens the province picker. It hides the soft keyboard, then shows a full-width, wrap-height,
     * focusable popup anchored at the bottom of the window (gravity 80 is Gravity.BOTTOM).
     */
    void cancelHideTimer() {
        KeyboardUtils.hideKeyboard(this, plateInput);
        SelectProvincesPopupView popView = SelectProvincesPopupView_.create(this);
        popView.loadProvinces();
        PopupWindow pop = new PopupWindow(popView, -1, -2, true);
        // A non-null background is what lets touches outside the popup dismiss it on older
        // platform versions.
        pop.setBackgroundDrawable(new ColorDrawable(0));
        pop.setOutsideTouchable(true);
        pop.showAtLocation(getWindow().getDecorView(), 80, 0, 0);
        // Keys take this listener when rebuildGrid adds them, so it reaches only keys built after
        // this call.
        popView.setClickListener(new PopupItemClickListener(this, pop));
    }

    void removeTipView() {
        // For example, province 京 and input " ab1234 " give 京AB1234, which passes. An empty
        // province or a five-character input fails and only shows a format toast.
        String plate = (provinceText.getText().toString() + plateInput.getText().toString().trim()).toUpperCase(Locale.US).trim();
        if (!isValidFullPlate(plate)) {
            Toast.makeText(this, "车牌号格式错误", Toast.LENGTH_SHORT).show();
        } else {
            submitPlateNumber(plate);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The pushGroup here and the popGroup in onDestroy keep this activity's driver_verify
        // registration paired with its lifetime.
        ActivityStack.getInstance().pushGroup("driver_verify", this);
    }

    @Override
    protected void onDestroy() {
        ActivityStack.getInstance().popGroup("driver_verify");
        super.onDestroy();
    }
}
