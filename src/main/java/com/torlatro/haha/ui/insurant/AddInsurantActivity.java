/*
 * Collects a name and an 18-character ID card number and submits them as a new insurant. Both
 * inputs share one text listener, which enables the action button only while cancelHideTimer
 * accepts the current text. Tapping the button runs getPageName, which checks the ID, shows a
 * loading dialog and queues the add request. A successful response reaches returnInsurant, which
 * hands the insurant back to the caller and closes the screen.
 */
package com.torlatro.haha.ui.insurant;

import android.app.Activity;
import android.content.Intent;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;

import com.app.model.detail.Insurant;
import com.torlatro.haha.R;
import com.torlatro.haha.api.BaseRequest;
import com.torlatro.haha.api.InsurantApi;
import com.torlatro.haha.model.EditTextWatcher;
import com.torlatro.haha.ui.comm.BaseActionBarActivity;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;
import com.torlatro.haha.ui.view.EditTextWithCancelBtn;
import com.torlatro.haha.util.StringUtils;

public class AddInsurantActivity extends BaseActionBarActivity{

	EditTextWithCancelBtn nameInput;
	View actionButton;
	EditTextWithCancelBtn idCardInput;
	
	 /**
	  * Built while the fields are initialised, before any views exist; it only touches the views
	  * when text changes, by which time they are bound.
	  */
	 EditTextWithCancelBtn.TextChangeListener viewListener =new AddInsurantViewListener(this);
	 
	 int insurantType;
	
	void initTipView() {
		idCardInput.getEdit_input().setInputType(160);
		idCardInput.getEdit_input().setHint(R.string.hint_id_card);	
		// The 18-character cap matches the exact length that cancelHideTimer requires.
		idCardInput.getEdit_input().setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
		new EditTextWatcher(idCardInput.getEdit_input(), getString(R.string.id_card_filter));
		
		nameInput.getEdit_input().setInputType(InputType.TYPE_CLASS_TEXT);
		nameInput.getEdit_input().setHint(R.string.hint_name);
		nameInput.getEdit_input().setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
		
		idCardInput.setViewListener(viewListener);
		nameInput.setViewListener(viewListener);
	}
	

	/**
	 * True only when the trimmed name is non-empty and the trimmed ID is exactly 18 characters, so
	 * a 17-character ID keeps the button disabled.
	 */
	boolean cancelHideTimer() {
		return nameInput.getEdit_input().getText().toString().trim().length() > 0
				&& idCardInput.getEdit_input().getText().toString().trim().length() == 18;
	}

	
	
	void getPageName() {
		final String name = nameInput.getEdit_input().getText().toString().trim();
		final String idCard = idCardInput.getEdit_input().getText().toString().trim();
		// Length alone enables the button, so the content of the ID is checked here; on failure
		// the field shows the error and no request is sent.
		if(!StringUtils.isValidIdCard(idCard)){
			idCardInput.getEdit_input().setError(getString(R.string.error_id_card));
			idCardInput.requestFocus();
			return;
		}
		
			LoadingDialogUtils.showLoading(this, R.string.loading_add_insurant);			
			BaseRequest<Insurant> request = InsurantApi.addInsurant(name, idCard,
					new AddInsurantResponseListener(this),
					new AddInsurantErrorListener(this));
			addRequest(request, this);
	}
	
	void returnInsurant(Insurant insurant){
		Intent intent=new Intent();
		// The list screen reads the new insurant back under this same key when the add result
		// arrives.
		intent.putExtra("haha_extra_data", insurant);
		setResult(Activity.RESULT_OK,intent);
		finish();
	}
}
