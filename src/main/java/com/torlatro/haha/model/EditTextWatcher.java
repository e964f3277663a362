/*
 * Removes every regex match from an EditText's content as the user types. The constructor stores
 * the editor and pattern, then registers mWatcher. onTextChanged filters the full text and
 * rewrites the field only when filtering changed it.
 */
package com.torlatro.haha.model;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class EditTextWatcher {
    EditText mEditor;
    String filterString;


    /**
     * mWatcher is a field initializer, which runs before this constructor body, so it is already
     * built when it is registered here.
     */
    public EditTextWatcher(EditText editor, String filter) {
        mEditor = editor;
        filterString = filter;
        mEditor.addTextChangedListener(mWatcher);
    }

    TextWatcher mWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String str = mEditor.getText().toString();
            String newstr = stringFilter(str.toString());
            // This comparison ends the loop. setText fires onTextChanged again, and that second
            // pass finds nothing left to strip. For example, with filter "[0-9]" the text "ab1"
            // becomes "ab" and the cursor moves to position 2.
            if (!str.equals(newstr)) {
                mEditor.setText(newstr);
                mEditor.setSelection(newstr.length());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    //删除与filterString匹配的字符
    public String stringFilter(String str) throws PatternSyntaxException {
        // The pattern is recompiled on every keystroke. An invalid filter throws
        // PatternSyntaxException here, on the first text change, not in the constructor.
        Pattern pattern = Pattern.compile(filterString);
        Matcher matcher = pattern.matcher(str);
        // trim also drops leading and trailing whitespace even when the pattern does not match it,
        // so a space typed at either end is removed.
        return matcher.replaceAll("").trim();
    }
}
