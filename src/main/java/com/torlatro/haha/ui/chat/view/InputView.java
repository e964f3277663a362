/*
 * Builds the chat input bar: a login prompt when logged out, otherwise a text row that can switch
 * to a hold-to-record button. Below it sits a board whose emoji, function-button and common-phrase
 * containers are shown one at a time. Sending text, reporting a recorded clip, and showing dialogs
 * and toasts all go through the InputViewCallback passed to bind. bind must run first: it stores
 * the chat and callback, inflates the layout, loads the buttons for the role and chat type, and
 * installs the emoji panel. Recording uses the shared AudioRecorder with a lazily created dialog
 * that reflects the cancel gesture.
 */
package com.torlatro.haha.ui.chat.view;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rockerhieu.emojicon.PeopleViewPageFragment;
import com.torlatro.haha.R;
import com.torlatro.haha.media.AudioRecorder;
import com.torlatro.haha.model.AudioRecordObject;
import com.torlatro.haha.model.ChatInputBtn;
import com.torlatro.haha.model.ChatV3;
import com.torlatro.haha.ui.audio.AudioRecordDialog;
import com.torlatro.haha.ui.audio.TouchEventAudioButton;
import com.torlatro.haha.ui.chat.CommonLanguageFragment;
import com.torlatro.haha.ui.chat.CommonLanguageFragment_;
import com.torlatro.haha.ui.user.login.LoginActivity_;
import com.torlatro.haha.util.FileUtil;
import com.torlatro.haha.util.Logger;
import com.torlatro.haha.util.SharedPrefs;

import java.util.ArrayList;

/*
 * 聊天输入区的View，按钮组合随状态变化
 */
public class InputView extends LinearLayout implements View.OnClickListener, AudioRecorder.MaxDurationListener,
        TouchEventAudioButton.OnTouchEventListener {

    Button loginBtn;

    View loginLayout;

    View inputLayout;

    ImageView audioBtn;

    ImageView boardBtn;

    ImageView addBtn;

    Button sendBtn;

    EditText inputEdit;

    ImageView emojiBtn;

    TouchEventAudioButton recordBtn;

    View boardLayout;

    private InputButtonsView_ buttonsView;

    View emojiconContainer;

    View buttonsLayout;

    View commonLanguageContainer;

    /**
     * 1 while the finger is dragged far enough above the record button to cancel, 0 otherwise; the
     * dialog's cancel state is updated only when this flips.
     */
    int inCancelZone = 0;

    /**
     * Cleared by setActive(false); record-button touch events are ignored while it is false.
     */
    boolean active = true;

    AudioRecordDialog audioDialog;

    InputViewCallback listener;

    boolean panelRequested;

    ChatV3 chat;

    /**
     * Created on first use in showCommonLanguage and reused for later calls.
     */
    private CommonLanguageFragment commonLanguageFragment = null;

    public InputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // In the layout editor the context field is left null; inflateViews and toggleKeyboard
        // read that field.
        if (!isInEditMode()) {
            this.context = context;
        }
    }

    Context context;

    public InputView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Hooks the host implements: dialogs, toasts, outgoing message intents, finished recordings
     * (file path and duration) and typing notifications are handed over through it.
     */
    public interface InputViewCallback {
        void showDialog(DialogFragment dialog);

        void showToast(String text);

        void onSendMessage(Intent intent);

        void onAudioRecorded(String path, int duration);

        void onInputing();

        void onClick(View v);
    }

    /**
     * Installs the button pages before the click listener; the adapter reads the listener when
     * each page is requested, so this order still wires every page.
     */
    private void showButtons(ArrayList<ChatInputBtn> buttonList) {
        buttonsView.setButtons(buttonList);
        buttonsView.setInputButtonClickListener(new InputButtonListener(this));
    }

    /**
     * Empty or null text is rejected silently; longer than 200 characters, for example 201, raises
     * a toast and is rejected; 1 to 200 characters pass.
     */
    private boolean isValidText(final String text) {
        boolean validText = false;
        if (!TextUtils.isEmpty(text)) {
            if (text.length() > 200) {
                listener.showToast("私信最多200字");
            } else {
                validText = true;
            }
        }
        return validText;

    }

    /**
     * Packs the text into an intent with msg_type set to text and hands it to the host to send.
     */
    final void sendText(String text) {
        Intent intent = new Intent();
        intent.putExtra("msg_type", "text");
        intent.putExtra("value", text);
        listener.onSendMessage(intent);
    }

    /**
     * Reports typing first, then shows send for any non-empty text and add otherwise; the text is
     * not trimmed here, so whitespace-only input shows send but onSendClick sends nothing.
     */
    final void updateSendButton() {
        listener.onInputing();
        String str = inputEdit.getText().toString();
        if (TextUtils.isEmpty(str)) {
            addBtn.setVisibility(View.VISIBLE);
            sendBtn.setVisibility(View.GONE);
        } else {
            sendBtn.setVisibility(View.VISIBLE);
            addBtn.setVisibility(View.GONE);
        }
    }

    /**
     * A new emoji fragment replaces whatever is in emojiconContainer; commitAllowingStateLoss lets
     * the replace go through even after the activity saved its state. Nothing is installed unless
     * the context is a FragmentActivity.
     */
    private void showEmojiPanel() {
        PeopleViewPageFragment fragment = new PeopleViewPageFragment();
        fragment.setOnEmojiconClickedListener(new EmojiconListener(this));
        Context context = getContext();
        if (context instanceof FragmentActivity) {
            FragmentManager fm = ((FragmentActivity) context).getSupportFragmentManager();
            fm.beginTransaction()
                    .replace(R.id.emojiconContainer, fragment)
                    .commitAllowingStateLoss();
        }
    }

    private void clearInput() {
        inputEdit.setText("");
    }

    /**
     * Showing only opens the outer board and leaves the choice of child container to the caller;
     * hiding closes the board along with the emoji and button containers.
     */
    final void setPanelVisible(boolean panelVisible) {
        if (panelVisible) {
            boardLayout.setVisibility(View.VISIBLE);
        } else {
            emojiconContainer.setVisibility(View.GONE);
            buttonsLayout.setVisibility(View.GONE);
            boardLayout.setVisibility(View.GONE);
        }
    }


    private void startRecording() {
        // The dialog is shown first because it is handed to the recorder; showRecordDialog also
        // creates it on first use.
        showRecordDialog();
        AudioRecorder.getInstance().startRecording(audioDialog, this);
    }

    final void showCommonLanguage() {
        // Makes the common-phrase container the visible child, hiding the other two, then installs
        // the reused fragment with a fresh selection listener.
        commonLanguageContainer.setVisibility(View.VISIBLE);
        buttonsLayout.setVisibility(View.GONE);
        emojiconContainer.setVisibility(View.GONE);
        if (commonLanguageFragment == null) {
            commonLanguageFragment = CommonLanguageFragment_.builder()
                    .build();
        }
        commonLanguageFragment.setOnLanguageSelectedListener(new CommonLanguageListener(this));

        Context context = getContext();
        if (context instanceof FragmentActivity) {
            FragmentManager fm = ((FragmentActivity) context).getSupportFragmentManager();
            fm.beginTransaction()
                    .replace(R.id.commonLanguageContainer, commonLanguageFragment)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * The recorder reached its length limit, so the clip is finished and reported just as if the
     * finger had been lifted.
     */
    @Override
    public void onMaxDuration() {
        sendRecording();
    }

    @Override
    public void onRecordTouch(MotionEvent event) {
        if (!active) {
            return;
        }
        final int action = event.getAction();
        final float downY = event.getY();
        // Y is relative to the record button, so negative values are above it: at y = -300 the
        // zone turns on and the dialog shows its cancel state; moving back to y = -100 turns it
        // off.
        if (downY < -220) {
            if (inCancelZone == 0) {
                inCancelZone = 1;
                audioDialog.setCancelState(1);
            }
        } else {
            if (inCancelZone == 1) {
                inCancelZone = 0;
                audioDialog.setCancelState(0);
            }
        }
        // The cancel zone was updated above before the action is handled, so lifting the finger
        // while in the zone cancels instead of sending.
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                onRecordPressed();
                break;
            case MotionEvent.ACTION_UP:
                if (inCancelZone == 1) {
                    cancelRecording();
                } else {
                    sendRecording();
                }
                break;
        }
    }

    /**
     * The chat must be stored before setup, because loadButtons reads its business type; the board
     * then starts collapsed.
     */
    public void bind(ChatV3 chat, InputViewCallback clk) {
        this.chat = chat;
        this.listener = clk;
        setup();
        setPanelVisible(false);
    }

    /**
     * 键盘的显示与隐藏。
     */
    public void toggleKeyboard(boolean isShowKey) {
        // Does nothing before the views exist. Showing the keyboard also collapses the board;
        // hiding it leaves the board as it is.
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputEdit == null) {
            return;
        }
        if (isShowKey) {
            boolean isSuccess = imm.showSoftInput(inputEdit,
                    InputMethodManager.SHOW_FORCED);
            Logger.logDebug("InputView", "showSoftInput:" + isSuccess);
            setPanelVisible(false);
        } else {
            boolean isSuccess = imm.hideSoftInputFromWindow(
                    inputEdit.getWindowToken(), 0);
            Logger.logDebug("InputView", "hideSoftInputFromWindow:" + isSuccess);
        }
    }

    /**
     * Returns true only when the board was open and has just been collapsed, false when there was
     * nothing to close.
     */
    public boolean hidePanel() {
        if (boardLayout.getVisibility() == View.VISIBLE) {
            setPanelVisible(false);
            return true;
        }
        return false;
    }

    public void setup() {
        // Views are inflated first, since the button, emoji and login steps all write to them.
        inflateViews();
        loadButtons();
        showEmojiPanel();
        updateLoginState();
    }

    public void updateLoginState() {
        // Shows the login prompt in place of the input row whenever no user is logged in; call
        // again after the login state changes.
        if (SharedPrefs.OwnUserConfig.isLoggedIn()) {
            loginLayout.setVisibility(GONE);
            inputLayout.setVisibility(VISIBLE);
        } else {
            loginLayout.setVisibility(VISIBLE);
            inputLayout.setVisibility(GONE);
        }
    }

    public void loadButtons() {
        // Builds the function buttons for this chat in display order, eight per page. Business
        // type 10 drops both route buttons and the common-phrase button. Type 6 adds payment for
        // passengers and a coupon button for everyone. For example, a passenger in a type 6 chat
        // gets passenger route, pay, location, phone, common phrases, picture, camera and coupon:
        // eight buttons, one page.
        ArrayList<ChatInputBtn> buttonList = new ArrayList<ChatInputBtn>();
        ChatInputBtn route = new ChatInputBtn(R.drawable.ic_chat_route, "拼车线路", 1);
        ChatInputBtn location = new ChatInputBtn(R.drawable.ic_chat_location, "位置", 2);
        ChatInputBtn telephone = new ChatInputBtn(R.drawable.ic_chat_phone, "手机号", 3);
        ChatInputBtn car_info = new ChatInputBtn(R.drawable.ic_chat_car_info, "车辆信息", 4);
        ChatInputBtn picture = new ChatInputBtn(R.drawable.ic_chat_picture, "图片", 5);
        ChatInputBtn camera = new ChatInputBtn(R.drawable.ic_chat_camera, "拍照", 6);
        ChatInputBtn pay = new ChatInputBtn(R.drawable.ic_chat_direct_pay, "付款", 7);
        ChatInputBtn passenger_route = new ChatInputBtn(R.drawable.ic_chat_passenger_route, "拼车请求", 8);
        ChatInputBtn grant_coupon = new ChatInputBtn(R.drawable.ic_chat_grant_coupon, "赠送代金券", 9);
        ChatInputBtn commonLanguage = new ChatInputBtn(R.drawable.ic_chat_common_language, "常用语", 10);


        if (SharedPrefs.SystemConfig.isRoleDriver()) {

            if (chat.getMsg_biz_type() != 10) {
                buttonList.add(route);
            }
            buttonList.add(location);
            buttonList.add(telephone);
            buttonList.add(car_info);
        } else {


            if (chat.getMsg_biz_type() != 10) {

                buttonList.add(passenger_route);
            }
            if (chat.getMsg_biz_type() == 6) {
                buttonList.add(pay);
            }
            buttonList.add(location);
            buttonList.add(telephone);

        }
        if (chat.getMsg_biz_type() != 10) {
            buttonList.add(commonLanguage);
        }
        buttonList.add(picture);
        buttonList.add(camera);
        if (chat.getMsg_biz_type() == 6) {

            buttonList.add(grant_coupon);
        }
        showButtons(buttonList);
    }

    void inflateViews() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates the layout into this view; the inputBtns child must be an InputButtonsView_ for
        // the cast below to succeed.
        View view = inflater.inflate(R.layout.input_view_layout, this);
        loginBtn = (Button) view.findViewById(R.id.loginBtn);
        loginBtn.setOnClickListener(this);

        loginLayout = view.findViewById(R.id.loginLayout);
        inputLayout = view.findViewById(R.id.inputLayout);
        audioBtn = (ImageView) view.findViewById(R.id.btn_audio);
        boardBtn = (ImageView) view.findViewById(R.id.btn_board);
        addBtn = (ImageView) view.findViewById(R.id.btn_add);
        sendBtn = (Button) view.findViewById(R.id.btn_send);
        inputEdit = (EditText) view.findViewById(R.id.input);
        emojiBtn = (ImageView) view.findViewById(R.id.btn_emoji);
        recordBtn = (TouchEventAudioButton) view.findViewById(R.id.btn_record);
        // The record button reports raw touches to onRecordTouch instead of using a click
        // listener.
        recordBtn.setOnTouchEventListener(this);
        buttonsView = (InputButtonsView_) view.findViewById(R.id.inputBtns);
        boardLayout = view.findViewById(R.id.boardLayout);
        emojiconContainer = view.findViewById(R.id.emojiconContainer);
        buttonsLayout = view.findViewById(R.id.buttons);
        commonLanguageContainer = view.findViewById(R.id.commonLanguageContainer);


        emojiBtn.setOnClickListener(this);
        audioBtn.setOnClickListener(this);
        boardBtn.setOnClickListener(this);
        addBtn.setOnClickListener(this);

        sendBtn.setOnClickListener(this);
        // Clicks, focus changes and text edits on the field go to separate listener objects that
        // hold this view.
        inputEdit.setOnClickListener(new EditTextClickListener(InputView.this));
        inputEdit.setOnFocusChangeListener(new EditTextFocusListener(InputView.this));
        inputEdit.addTextChangedListener(new InputTextWatcher(InputView.this));
    }

    /**
     * 显示录音对话框
     */
    public void showRecordDialog() {
        // The dialog and its listener are created once and reused; the host is asked to show it
        // each time.
        if (audioDialog == null) {
            audioDialog = new AudioRecordDialog();
            audioDialog.setListener(new AudioRecordListener(this));
        }
        listener.showDialog(audioDialog);
    }

    void sendRecording() {
        // Dismissing comes before stopping; a null result from stopRecording means there is no
        // clip, so nothing is reported.
        if (audioDialog != null) {
            audioDialog.dismiss();
        }
        AudioRecordObject obj = AudioRecorder.getInstance().stopRecording();
        if (obj != null) {
            listener.onAudioRecorded(obj.getPath(), obj.getDuration());
        }
    }

    void cancelRecording() {
        if (audioDialog != null) {
            audioDialog.dismiss();
        }
        // Stops the recorder and deletes the file it produced, so a cancelled clip is not reported
        // to the host.
        AudioRecordObject obj = AudioRecorder.getInstance().stopRecording();
        if (obj != null) {
            String path = obj.getPath();
            FileUtil.deletePath(path);
        }
    }

    /**
     * The board button, which leads back to text mode, and the record button replace the audio
     * button, text field and emoji button, and the board collapses.
     */
    void showAudioMode() {
        audioBtn.setVisibility(View.GONE);
        boardBtn.setVisibility(View.VISIBLE);
        recordBtn.setVisibility(View.VISIBLE);
        inputEdit.setVisibility(View.GONE);
        emojiBtn.setVisibility(View.GONE);
        setPanelVisible(false);
    }

    void onRecordPressed() {
        startRecording();
    }

    /**
     * Reverse of showAudioMode, also collapsing the board.
     */
    void showTextMode() {
        boardBtn.setVisibility(View.GONE);
        audioBtn.setVisibility(View.VISIBLE);
        inputEdit.setVisibility(View.VISIBLE);
        emojiBtn.setVisibility(View.VISIBLE);
        recordBtn.setVisibility(View.GONE);
        setPanelVisible(false);
    }

    /**
     * 点击＋按键时的事件
     */
    void toggleAddPanel() {
        // Three cases after leaving audio mode and hiding the keyboard. With the board open on the
        // buttons, it closes and refocuses the field. Open on emoji or phrases, it switches to the
        // buttons. With the board closed, it opens on the buttons and takes focus away from the
        // field.
        panelRequested = true;
        if (boardBtn.getVisibility() == View.VISIBLE) {
            // 从录音状态切换到打字状态.
            boardBtn.setVisibility(View.GONE);
            audioBtn.setVisibility(View.VISIBLE);
            inputEdit.setVisibility(View.VISIBLE);
            emojiBtn.setVisibility(View.VISIBLE);
            recordBtn.setVisibility(View.GONE);
        }
        final int visible = View.VISIBLE;
        final int gone = View.GONE;
        toggleKeyboard(false);

        final int bdVis = boardLayout.getVisibility();
        final int emVis = emojiconContainer.getVisibility();
        final int btnVis = buttonsLayout.getVisibility();
        final int comLan = commonLanguageContainer.getVisibility();
        if (bdVis == visible) {
            if (btnVis == visible) {
                // 切换到聚焦状态
                inputEdit.setFocusableInTouchMode(true);
                inputEdit.requestFocus();
                emojiconContainer.setVisibility(gone);
                buttonsLayout.setVisibility(gone);
                commonLanguageContainer.setVisibility(gone);
                setPanelVisible(false);
            } else {
                // 显示emoji或commonlanguage 切换到显示buttons
                if (emVis == visible || comLan == visible) {
                    emojiconContainer.setVisibility(gone);
                    buttonsLayout.setVisibility(visible);
                    commonLanguageContainer.setVisibility(gone);
                }
            }
        } else {
            // 当前为收起状态 直接显示buttons
            emojiconContainer.setVisibility(gone);
            buttonsLayout.setVisibility(visible);
            commonLanguageContainer.setVisibility(gone);
            setPanelVisible(true);
            if (!inputEdit.isFocusableInTouchMode() || inputEdit.getVisibility() == View.GONE) {
                setPanelVisible(true);
            }
            // The field stops taking focus on touch while the board is open; the closing branch
            // restores this.
            inputEdit.setFocusableInTouchMode(false);
            inputEdit.clearFocus();
        }
    }

    /**
     * 点击表情按键时调用
     */
    void toggleEmojiPanel() {
        // Mirrors toggleAddPanel for the emoji container; there is no audio-mode switch here, and
        // showAudioMode hides the emoji button.
        panelRequested = true;
        toggleKeyboard(false);
        int bdVis = boardLayout.getVisibility();
        int emVis = emojiconContainer.getVisibility();
        int btnVis = buttonsLayout.getVisibility();
        int comLan = commonLanguageContainer.getVisibility();
        final int visible = View.VISIBLE;
        final int gone = View.GONE;
        if (bdVis == visible) {
            if (emVis == visible) {
                // 切换到聚焦状态
                inputEdit.setFocusableInTouchMode(true);
                inputEdit.requestFocus();
                emojiconContainer.setVisibility(gone);
                buttonsLayout.setVisibility(gone);
                commonLanguageContainer.setVisibility(gone);
                setPanelVisible(false);
            } else {
                // 显示buttons或commonlanguage 切换到显示emoji
                if (btnVis == visible || comLan == visible) {
                    emojiconContainer.setVisibility(visible);
                    buttonsLayout.setVisibility(gone);
                    commonLanguageContainer.setVisibility(gone);
                }
            }
        } else {
            // 当前为收起状态 直接显示emoji
            emojiconContainer.setVisibility(visible);
            buttonsLayout.setVisibility(gone);
            commonLanguageContainer.setVisibility(gone);
            // From the collapsed state the board is opened only if the field is not focusable in
            // touch mode or is hidden; otherwise only the child containers change and the board
            // stays closed.
            if (!inputEdit.isFocusableInTouchMode() || inputEdit.getVisibility() == View.GONE) {
                setPanelVisible(true);
            }
            inputEdit.setFocusableInTouchMode(false);
            inputEdit.clearFocus();
        }
    }

    void onSendClick() {
        // Surrounding whitespace is trimmed before validation, so "  hi " is sent as "hi"; the
        // field is cleared only after a send.
        String text = inputEdit.getText().toString().trim();
        if (isValidText(text)) {
            sendText(text);
            clearInput();
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; btn_record is also handled here, starting a recording on click.
        int id = v.getId();
        switch (id) {
            case R.id.loginBtn:
                LoginActivity_.intent(getContext())
                        .start();
                break;
            case R.id.btn_audio:
                // show audio record mode
                showAudioMode();
                break;
            case R.id.btn_board:
                showTextMode();
                break;
            case R.id.btn_record:
                onRecordPressed();
                break;
            case R.id.btn_emoji:
                toggleEmojiPanel();
                break;
            case R.id.btn_send:
                onSendClick();
                break;
            case R.id.btn_add:
                toggleAddPanel();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Layout is unchanged; only the bounds are logged.
        super.onLayout(changed, l, t, r, b);
        Logger.logDebug("InputView", "onLayout===>left:" + l + ",top:" + t + ",right:" + r + ",bottom:" + b);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Logs the height from the incoming spec next to the measured height of the previous pass,
        // then measures normally.
        int newSpec = MeasureSpec.getSize(heightMeasureSpec);
        Logger.logDebug("InputView", "onMeasure=====>newSpec:" + newSpec + ",oldSpec:" + getMeasuredHeight());
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 输入区是否可用。聊天界面销毁时置为 false：不再响应录音按钮，正在录的音作废
     */
    public void setActive(boolean active) {
        this.active = active;
        // Resets the cancel flag and stops any recording in progress, deleting its file instead of
        // reporting it.
        if (!active) {
            inCancelZone = 0;
            AudioRecordObject obj = AudioRecorder.getInstance().stopRecording();
            if (obj != null) {
                FileUtil.deletePath(obj.getPath());
            }
        }
    }

    /**
     * 收起键盘和面板
     */
    public void hideAllPanels() {
        toggleKeyboard(false);
        setPanelVisible(false);
    }
}
