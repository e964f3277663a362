/*
 * Frameless dialog fragment that runs one speech recognition session and reports through a
 * SpeechResultListener. Recognition starts as soon as the fragment attaches, before its view
 * exists. SpeechRecognizerDialogListener receives the recognizer's events: it drives the image
 * animation and toasts here, merges partial results into the results array, and calls back and
 * dismisses on error or final result. Detaching cancels the session. The callback must be set
 * before results or errors arrive, since the listener calls it without a null check.
 */
package com.torlatro.haha.ui.home;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.iflytek.cloud.speech.RecognizerListener;
import com.iflytek.cloud.speech.SpeechRecognizer;
import com.torlatro.haha.R;

public class SpeechRecognizerDialog extends DialogFragment {

    /**
     * Passed to startListening; it reads and writes results and callback on this fragment.
     */
    RecognizerListener listener = new SpeechRecognizerDialogListener(this);

    private ImageView speechImage;
    private SpeechRecognizer recognizer;
    private Handler mainHandler;

    /**
     * 所有的识别结果
     */
    String[] results;

    /**
     * 识别结束或出错时回调该接口
     */
    SpeechResultListener callback;

    private void startRecognition() {

        // Parameters are set before startListening so the session uses them.
        recognizer.setParameter("cloud_grammar", null);
        recognizer.setParameter("domain", "poi");
        recognizer.setParameter("sample_rate", "8000");

        // 设置标点符号
        recognizer.setParameter("asr_ptt", "0");

        // 5结果
        recognizer.setParameter("asr_nbest", "5");
        // 5候选
        recognizer.setParameter("asr_wbest", "5");

        // Results and errors from here on go to listener, not directly to callback.
        recognizer.startListening(listener);

    }

    public void setCallback(SpeechResultListener callback) {
        this.callback = callback;
    }

    void showToast(String tip) {
        if (getActivity() != null && isResumed()) {
            Toast.makeText(getActivity(), tip, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Any exception is logged and ignored so recognition carries on. Examples: a
     * ClassCastException when the drawable is not an AnimationDrawable, or a NullPointerException
     * when speech begins before onCreateView has set speechImage.
     */
    void startVoiceAnimation() {
        try {
            AnimationDrawable anim = (AnimationDrawable) speechImage.getDrawable();
            anim.start();
        } catch (Exception e) {
            Log.e("test", e.getMessage(), e);
        }
    }

    /**
     * Same guard as startVoiceAnimation; a missing view or wrong drawable type is only logged.
     */
    void endVoiceAnimation() {
        try {
            AnimationDrawable anim = (AnimationDrawable) speechImage.getDrawable();
            anim.stop();
        } catch (Exception e) {
            Log.e("test", e.getMessage(), e);
        }
    }

    public void stopRecognition() {
        // The check covers a call made before onAttach has created the recognizer.
        if (recognizer != null) {
            recognizer.stopListening();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // A recognizer is created on each attach, so a reattached fragment starts a new session.
        recognizer = SpeechRecognizer.createRecognizer(activity);

        startRecognition();

        // Clearing drops results merged in an earlier session, so the listener builds a new array
        // from the first result.
        results = null;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run here, before the dialog is built, to take effect.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.HaHaDialog);
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_speech_recognizer, container, false);
        // speechImage stays null until this runs, which is after recognition has begun.
        speechImage = (ImageView) view.findViewById(R.id.speechImage);
        return view;
    }

    @Override
    public void onDetach() {
        // recognizer is non-null here because onAttach always creates it before detach.
        recognizer.cancel();
        super.onDetach();
    }

    /**
     * onRecognitionResult receives a String[] of distinct candidates; onRecognitionError follows
     * an error toast.
     */
    public interface SpeechResultListener {
        public void onRecognitionResult(Object message);

        public void onRecognitionError();
    }

}
