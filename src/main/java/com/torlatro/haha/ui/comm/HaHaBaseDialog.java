/*
 * Confirm-style dialog with a title, a message, an extra line, OK and cancel buttons and an
 * optional check row. Its fields are filled before the views exist, and updateViews then maps them
 * onto the bound views. The button and check-row handlers dismiss the dialog or toggle the check,
 * then call the listeners set through the public setters.
 */
package com.torlatro.haha.ui.comm;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlatro.haha.R;

public class HaHaBaseDialog extends BaseDialog {

    String title;
    TextView titleView;

    String content;
    TextView contentView;

    View divider;

    TextView okButton;

    /**
     * Listeners and the OK tag are held only in these fields, not in the fragment arguments.
     */
    private OnClickListener okListener;
    String okButtonText;
    boolean hiddenOkButton;

    TextView cancelButton;

    private OnClickListener cancelListener;
    String cancelButtonText;
    boolean hiddenCancelButton;

    public interface OnChoiceChangedListener {
        void onChoiceChanged(boolean choice);
    }

    boolean showChoice;

    boolean choiceState;
    ImageView choiceIcon;
    View extraChoice;
    TextView choiceInfoView;
    String choiceInfo;
    String extraInfo;

    TextView extraInfoView;

    private OnChoiceChangedListener choiceListener;
    private Object okTag;

    private void updateChoiceIcon() {
        if (choiceState) {
            choiceIcon.setImageResource(R.drawable.ic_check_on);
        } else {
            choiceIcon.setImageResource(R.drawable.ic_check_off);
        }
    }

    /**
     * @param cancelListener
     *            the cancelListener to set
     */
    public void setCancelListener(OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setOkTag(Object okTag) {
        this.okTag = okTag;
    }

    /**
     * @param okListener
     *            the okListener to set
     */
    public void setOkListener(OnClickListener okListener) {
        this.okListener = okListener;
    }

    void updateViews() {
        // A null title, content or extra line hides its view; an empty string still shows it.
        if (title == null) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(title);
        }
        if (content == null) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setText(content);
        }
        if (extraInfo == null) {
            extraInfoView.setVisibility(View.GONE);
        } else {
            extraInfoView.setText(extraInfo);

        }
        // A null button text keeps whatever text the layout gives the button.
        if (cancelButtonText != null) {
            cancelButton.setText(cancelButtonText);
        }
        if (hiddenCancelButton) {
            cancelButton.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }

        if (okButtonText != null) {
            okButton.setText(okButtonText);
        }

        // When OK is hidden and cancel is still visible, cancel gets the single-button background
        // and the divider is hidden. This is the case for hiddenOkButton true with
        // hiddenCancelButton false.
        if (hiddenOkButton) {
            okButton.setVisibility(View.GONE);

            /*
             * 占满整个宽度
             */
            if (cancelButton.getVisibility() == View.VISIBLE) {
                cancelButton.setBackgroundResource(R.drawable.hahacode_dialog_single_btn);
                divider.setVisibility(View.GONE);
            }
        }

        if (showChoice) {
            extraChoice.setVisibility(View.VISIBLE);
            updateChoiceIcon();

            // A null or empty choiceInfo keeps the label text from the layout.
            if (!TextUtils.isEmpty(choiceInfo)) {
                choiceInfoView.setText(choiceInfo);
            }

        } else {
            extraChoice.setVisibility(View.GONE);
        }
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(true);
        }
    }

    /**
     * Dismisses before calling the listener, which receives the cancel button as its view.
     */
    void onCancelClicked() {
        dismiss();

        if (cancelListener != null) {
            cancelListener.onClick(cancelButton);
        }
    }

    void onOkClicked() {
        dismiss();

        // The tag is set before the listener runs, so the listener can read okTag through
        // view.getTag(). A null okTag leaves any earlier tag in place.
        if (okTag != null)
            okButton.setTag(okTag);
        if (okListener != null) {
            okListener.onClick(okButton);
        }
    }

    void toggleChoice() {
        // Flips the state, redraws the check icon and then reports the new value, so a listener
        // sees the icon already updated.
        choiceState = !choiceState;
        updateChoiceIcon();
        if (choiceListener != null) {
            choiceListener.onChoiceChanged(choiceState);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }

}
