/*
 * Single-field edit screen that shows a title, a hint and starting text, and returns the typed
 * text to the caller under the extra "data" when the save action is chosen. Input is checked only
 * in ID-card mode. The fields must be filled from outside before initTipView runs.
 */
package com.torlatro.haha.ui.comm;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torlatro.haha.R;
import com.torlatro.haha.util.StringUtils;

public class CommEditTextActivity extends BaseActionBarActivity {

    boolean isIdCard;

    EditText editText;

    TextView tips;

    String title;
    String hint;
    String defaultString;

    /**
     * Returns true for any text, empty included, unless isIdCard is set. In that mode a failed ID
     * check also puts an error on the field, and the screen stays open.
     */
    private boolean validateInput(String text) {
        boolean result = true;
        if (isIdCard) {
            if (!StringUtils.isValidIdCard(text)) {
                result = false;
                editText.setError("请输入正确的身份证号");
            }
        }
        return result;

    }

    private void getPageName() {
        setTitle(title);
    }

    void onEditTextChanged(Editable s, TextView text) {
        s.toString();
    }

    void initTipView() {
        getPageName();
        editText.setText(defaultString);
        // Places the cursor after the starting text; this is skipped when that text is null or
        // empty.
        if (!TextUtils.isEmpty(defaultString)) {
            editText.setSelection(defaultString.length());
        }
        editText.setHint(hint);
        tips.setVisibility(View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.comment_edittext, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        // The save item is consumed here even when validation fails, so the event never reaches
        // the superclass.
        if (item.getItemId() == R.id.action_save) {
            cancelHideTimer();
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    private void cancelHideTimer() {
        String text = editText.getText().toString();
        if (validateInput(text)) {

            Intent data = new Intent();
            data.putExtra("data", text);
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
