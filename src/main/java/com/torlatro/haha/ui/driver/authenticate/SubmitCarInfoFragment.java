/*
 * Shows a form for the car record of the signed-in user and sends the edited record back to the
 * server. initFields loads the stored Car, parses authMode into at most one engine, VIN and
 * registration rule plus a name flag, then shows, hides and pre-fills each field by those results.
 * submit runs validateInputs, which stops at the first failing field, and only then copies the
 * trimmed texts into the same Car and queues one update request. The three nested enums hold each
 * rule's code, hint, error text and length. The views must be bound before initFields runs.
 */
package com.torlatro.haha.ui.driver.authenticate;

import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;

import com.android.volley.Request;
import com.app.model.detail.Car;
import com.torlatro.haha.api.DriverRequestFactory;
import com.torlatro.haha.dao.CarDao;
import com.torlatro.haha.ui.comm.BaseFragment;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;
import com.torlatro.haha.ui.view.LabelEditTextView;
import com.torlatro.haha.util.Logger;
import com.torlatro.haha.util.SharedPrefs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SubmitCarInfoFragment extends BaseFragment {

	int authFlag;

	/**
	 * Rule codes from the fragment arguments, read once by parseRules.
	 */
	String authMode;

	LabelEditTextView engineView;

	LabelEditTextView vinView;

	LabelEditTextView carBrandView;

	LabelEditTextView regView;

	LabelEditTextView usernameView;

	LabelEditTextView carColorView;

	Button submitButton;

	/**
	 * Loaded for the current user in initFields; its values pre-fill the form, and submit
	 * overwrites them before the record is sent.
	 */
	Car authInfo;

	/**
	 * Each rule stays null when authMode carries none of its codes, and a null rule hides its
	 * field and skips its check.
	 */
	private VinRule vinRule;
	private EngineRule engineRule;
	private RegNumberRule regRule;
	/**
	 * True only when the list left after rule parsing still holds the exact entry "NAME".
	 */
	private boolean needsUsername;

	/**
	 * Pixel size read from a dimension resource when the fragment is created.
	 */
	int minLabelWidth;

	void initFields() {
		// The record must be loaded before the update steps below, which read its fields.
		authInfo = CarDao
				.getCarByUserId(getActivity(), SharedPrefs.OwnUserConfig.getId());
		// Rules are parsed before the field updates, because each update shows or hides its view
		// by whether its rule is null.
		parseRules();

		fillBrandField();
		fillColorField();
		updateEngineField();
		updateVinField();
		updateRegField();
		updateUsernameField();
	}

	private void updateEngineField() {
		// With no engine code in authMode the field is hidden, and validateInputs skips it.
		if (engineRule == null) {
			engineView.setVisibility(View.GONE);
		} else {

			engineView.setVisibility(View.VISIBLE);
			engineView.setInputType(5);
			engineView.setHint(engineRule.getHint());
			engineView.setText(authInfo.engineNumber);
			// A positive length also caps typing. With ENGINE4 the field takes at most 4
			// characters and isValid needs at least 4, so only exactly 4 pass. The full-number
			// rule carries -1 and leaves the cap untouched.
			if (engineRule.getMinLength() > 0) {
				engineView.setMaxLength(engineRule.getMinLength());
			}
		}
	}

	private void updateVinField() {
		if (vinRule == null) {
			vinView.setVisibility(View.GONE);
		} else {

			vinView.setVisibility(View.VISIBLE);
			vinView.setHint(vinRule.getHint());
			vinView.setText(authInfo.vin);
			vinView.setInputType(5);
			// Same cap as the engine field: VIN6 allows at most 6 characters and needs at least 6.
			if (vinRule.getMinLength() > 0) {
				vinView.setMaxLength(vinRule.getMinLength());
			}
		}
	}

	private void updateRegField() {
		if (regRule == null) {
			regView.setVisibility(View.GONE);
		} else {

			regView.setVisibility(View.VISIBLE);
			regView.setHint(regRule.getHint());
			regView.setText(authInfo.driverReg);
			regView.setInputType(5);
			// Plain REG has -1 and gets no cap.
			if (regRule.getMinLength() > 0) {
				regView.setMaxLength(regRule.getMinLength());
			}
		}
	}

	private void updateUsernameField() {
		// The view is shown only when NAME was present, and only then pre-filled.
		usernameView.setVisibility(needsUsername ? View.VISIBLE : View.GONE);
		if (needsUsername) {
			usernameView.setText(authInfo.driverName);
		}
	}

	private void fillBrandField() {
		carBrandView.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		carBrandView.setText(authInfo.brand);
	}

	private void fillColorField() {
		carColorView.setText(authInfo.color);
		carColorView.setImeOptions(EditorInfo.IME_ACTION_DONE);
	}

	// authMode is a '|'-separated list of rule codes; each matched code is taken out of the list
	private void parseRules() {

		// The pipe is escaped because split takes a regex, in which a bare | matches the empty
		// string at every position. authMode must be non-null here.
		String[] modes = authMode.split("\\|");
		// Copied into an ArrayList because the list from Arrays.asList is fixed-size and its
		// remove would throw.
		List<String> modeList = new ArrayList<String>(Arrays.asList(modes));
		String code;
		for (int m = 0; m < modeList.size(); m++) {
			code = modeList.get(m).trim();
			// The field is rewritten on each pass, so it ends null when no entry matches and holds
			// the first matching rule otherwise.
			engineRule = EngineRule.findByCode(code);
			Logger.logDebug("SubmitCarInfoFragment", "engineValue:" + engineRule);
			if (engineRule != null) {
				// Removing the matched entry keeps the later loops from scanning it. Example:
				// "ENGINE4|VIN|NAME" gives ENGINE4, then VIN, then no registration rule, and
				// leaves [NAME], so needsUsername becomes true.
				modeList.remove(code);
				break;
			}
		}
		for (int m = 0; m < modeList.size(); m++) {
			code = modeList.get(m).trim();
			vinRule = VinRule.findByCode(code);
			Logger.logDebug("SubmitCarInfoFragment", "vinValue:" + vinRule);
			if (vinRule != null) {
				modeList.remove(code);
				break;
			}
		}
		for (int m = 0; m < modeList.size(); m++) {
			code = modeList.get(m).trim();
			regRule = RegNumberRule.findByCode(code);
			Logger.logDebug("SubmitCarInfoFragment", "regValue:" + regRule);
			if (regRule != null) {
				modeList.remove(code);
				break;
			}
		}

		// Plain contains, so the entry must equal "NAME" exactly, with no trimming.
		this.needsUsername = modeList.contains("NAME");

	}

	void submit() {
		// On failure validateInputs has already marked the field, and nothing is changed or sent.
		boolean ok = validateInputs();

		if (ok) {
			// All six views are copied, hidden ones included, each trimmed.
			authInfo.brand = carBrandView.getText().trim();
			authInfo.color = carColorView.getText().trim();
			authInfo.engineNumber = engineView.getText().trim();
			authInfo.vin = vinView.getText().trim();
			authInfo.driverReg = regView.getText().trim();
			authInfo.driverName = usernameView.getText().trim();

			// The loading dialog opens before the request is queued, and both listeners receive
			// this fragment.
			LoadingDialogUtils.showLoading(getActivity(), "正在提交信息...");
			Request<?> request = DriverRequestFactory.putValid(
					authInfo, new CarInfoSubmitResponseListener(this),
					new CarInfoErrorListener(this));
			addRequest(request);
		}
	}

	private boolean validateInputs() {
		boolean ok = false;

		// Checks run in a fixed order (engine, VIN, registration, name, brand, color) and return
		// at the first failure, so at most one field shows an error per attempt.
		if (engineRule != null) {
			String engine = engineView.getText();
			if (!engineRule.isValid(engine)) {
				engineView.setError(engineRule.getErrorMessage());
				return ok;
			}
		}

		if (vinRule != null) {
			String vin = vinView.getText();
			if (!vinRule.isValid(vin)) {
				vinView.setError(vinRule.getErrorMessage());
				return ok;
			}
		}
		if (regRule != null) {
			String reg = regView.getText();
			if (!regRule.isValid(reg)) {
				regView.setError(regRule.getErrorMessage());
				return ok;
			}
		}
		// The name is checked only when NAME was requested.
		if (needsUsername && TextUtils.isEmpty(usernameView.getText())) {
			usernameView.setError("请输入姓名");
			return ok;
		}

		if (TextUtils.isEmpty(carBrandView.getText())) {
			carBrandView.setError("请输入车辆品牌");
			return ok;
		}

		if (TextUtils.isEmpty(carColorView.getText())) {
			carColorView.setError("请输入车辆颜色");
			return ok;
		}

		ok = true;
		return ok;
	}

	/**
	 * Registration-code rules: REG4 to REG7 need at least that many characters, while REG carries
	 * -1 and only needs a non-empty value. Each constant uses the same text for its hint and its
	 * error.
	 */
	public enum RegNumberRule {
		Reg4("REG4", "请输入车辆登记证后4位", "请输入车辆登记证后4位", 4), Reg5("REG5",
				"请输入车辆登记证后5位", "请输入车辆登记证后5位", 5), Reg6("REG6", "请输入车辆登记证后6位",
				"请输入车辆登记证后6位", 6), Reg7("REG7", "请输入车辆登记证后7位", "请输入车辆登记证后7位",
				7), Reg("REG", "请输入车辆登记证", "请输入车辆登记证", -1);

		public String getCode() {
			return code;
		}

		private String code;
		private String hint;
		private String errorMessage;

		public int getMinLength() {
			return minLength;
		}

		private int minLength;

		RegNumberRule(String code, String hint, String errorMsg, int min) {
			this.code = code;
			this.hint = hint;
			this.errorMessage = errorMsg;
			this.minLength = min;
		}

		/**
		 * Exact, case-sensitive match on the code; an unknown or null value yields null, since no
		 * constant has a null code.
		 */
		static RegNumberRule findByCode(String value) {
			RegNumberRule rule = null;
			for (RegNumberRule m : values()) {
				if (TextUtils.equals(m.getCode(), value)) {
					rule = m;
					break;
				}
			}

			return rule;
		}

		public String getHint() {
			return hint;
		}

		boolean isValid(String value) {
			boolean validInputs;
			// Example with REG5: "1234" fails and "12345" passes. A null or empty value always
			// fails, and for REG any non-empty value passes.
			if (minLength > 0) {
				validInputs = !TextUtils.isEmpty(value)
						&& value.length() >= minLength;
			} else {
				validInputs = !TextUtils.isEmpty(value);
			}
			return validInputs;
		}

		public String getErrorMessage() {
			return errorMessage;
		}
	};

	/**
	 * Engine-number rules on the same scheme: ENGINE3 to ENGINE6 by length, and ENGINE with -1 for
	 * the full number.
	 */
	public enum EngineRule {

		ENGINE3("ENGINE3", "请输入发动机后3位", "请输入发动机后3位", 3), ENGINE4("ENGINE4",
				"请输入发动机后4位", "请输入发动机后4位", 4), ENGINE5("ENGINE5", "请输入发动机后5位",
				"请输入发动机后5位", 5), ENGINE6("ENGINE6", "请输入发动机后6位", "请输入发动机后6位",
				6), ENGINE("ENGINE", "请输入完整的发动机编号", "请输入完整的发动机编号", -1);

		private String code;
		private String hint;
		private String errorMessage;
		private int minLength;

		EngineRule(String code, String hint, String errorMsg, int min) {
			this.code = code;
			this.hint = hint;
			this.errorMessage = errorMsg;
			this.minLength = min;
		}

		/**
		 * Same exact-match lookup as the registration rules, returning null when nothing matches.
		 */
		static EngineRule findByCode(String value) {
			EngineRule rule = null;
			for (EngineRule m : values()) {
				if (TextUtils.equals(m.getCode(), value)) {
					rule = m;
					break;
				}
			}

			return rule;
		}

		public String getCode() {
			return code;
		}

		public String getHint() {
			return hint;
		}

		/**
		 * With ENGINE3, "12" fails and "123" passes; with ENGINE, any non-empty value passes.
		 */
		boolean isValid(String value) {
			boolean validInputs;
			if (minLength > 0) {
				validInputs = !TextUtils.isEmpty(value)
						&& value.length() >= minLength;
			} else {
				validInputs = !TextUtils.isEmpty(value);
			}
			return validInputs;
		}

		public String getErrorMessage() {
			return errorMessage;
		}

		public int getMinLength() {
			return minLength;
		}

	};

	/**
	 * VIN rules: VIN4 to VIN7 by length, and VIN with -1 for the complete number.
	 */
	public enum VinRule {
		VIN4("VIN4", "请输入车架号后4位", "请输入车架号后4位", 4), VIN5("VIN5", "请输入车架号后5位",
				"请输入车架号后5位", 5), VIN6("VIN6", "请输入车架号后6位", "请输入车架号后6位",
				6), VIN7("VIN7", "请输入车架号后7位", "请输入车架号后7位", 7), VIN(
				"VIN", "请输入完整的车架号", "请输入完整的车架号", -1);

		private String code;
		private String hint;
		private String errorMessage;
		private int minLength;

		VinRule(String code, String hint, String errorMsg, int min) {
			this.code = code;
			this.hint = hint;
			this.errorMessage = errorMsg;
			this.minLength = min;
		}

		static VinRule findByCode(String value) {
			VinRule rule = null;
			for (VinRule m : values()) {
				if (TextUtils.equals(m.getCode(), value)) {
					rule = m;
					break;
				}
			}

			return rule;
		}

		public String getCode() {
			return code;
		}

		public String getHint() {
			return hint;
		}

		/**
		 * With VIN7, six characters fail and seven pass.
		 */
		boolean isValid(String value) {
			boolean validInputs;
			if (minLength > 0) {
				validInputs = !TextUtils.isEmpty(value)
						&& value.length() >= minLength;
			} else {
				validInputs = !TextUtils.isEmpty(value);
			}
			return validInputs;
		}

		public String getErrorMessage() {
			return errorMessage;
		}

		public int getMinLength() {
			return minLength;
		}
	};
}
