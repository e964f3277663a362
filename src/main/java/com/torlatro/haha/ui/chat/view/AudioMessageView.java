/*
 * Renders one audio chat message. The constructor reads the clip duration from the message's JSON
 * properties and queues the audio file for download. That duration sets the bubble width when the
 * content is inflated. inflateContent picks a left or right layout from viewType and attaches a
 * playing icon plus click and long-click listeners. bindMessage fills the avatar, member info and
 * a duration tag. Views built in code should come from create.
 */
package com.torlatro.haha.ui.chat.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlatro.haha.R;
import com.torlatro.haha.cache.ResourceDownloader;
import com.torlatro.haha.model.MsgV3;
import com.torlatro.haha.ui.audio.AudioPlayingIcon;

import org.json.JSONException;
import org.json.JSONObject;

public class AudioMessageView extends BaseMessageView {

    protected AudioPlayingIcon playingIcon;

    /**
     * Fallback clip length, kept when the properties are not valid JSON or their duration is
     * missing or not an integer.
     */
    int duration = 11;

    public AudioMessageView(Context context, MsgV3 msg) {
        super(context, msg);
        try {
            JSONObject propObj = new JSONObject(msg.getMsg_property());
            try {
                // A missing or non-numeric duration throws NumberFormatException here, which is
                // swallowed, so duration keeps its earlier value.
                duration = Integer.parseInt(propObj.optString("duration"));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        setContentType(msg.getContent_type(), msg.getMsg_sendorreceive());
        ResourceDownloader.getInstance().queueAudio(msg.getMsg_url());
    }

    /**
     * 直接调用无需Inflate
     */
    public static AudioMessageView create(Context context, MsgV3 msg) {
        // Built in code rather than from XML, so onFinishInflate is called by hand to run the base
        // view's setup.
        AudioMessageView view = new AudioMessageView(context, msg);
        view.onFinishInflate();
        return view;
    }

    @Override
    protected void inflateContent() {
        int layoutId;
        if (viewType == 0) {
            layoutId = R.layout.audio_content_view_left;
        } else {
            layoutId = R.layout.audio_content_view_right;
        }
        View contentView = inflate(getContext(), layoutId, null);
        //根据音频时长设置宽度
        float density = getResources().getDisplayMetrics().density;
        // Width grows linearly with duration, using integer division before scaling: duration 11
        // gives 11*120/60+50 = 72 dp, 144 px at density 2; duration 30 gives 110 dp.
        int minWidth = (int) (density * (duration * 120 / 60 + 50));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(minWidth,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        contentView.setLayoutParams(params);

        contentLayout.removeAllViews();
        contentLayout.addView(contentView);
        playingIcon = (AudioPlayingIcon) contentView.findViewById(R.id.audio_icon);
        if (viewType == 0) {
            playingIcon.setType(1);
        } else {
            playingIcon.setType(2);
        }

        contentLayout.setOnClickListener(new ChatItemClickListener(this));
        contentLayout.setOnLongClickListener(new AudioLongClickListener(this));
    }

    @Override
    public void bindMessage(MsgV3 msg, long lastTimestamp) {
        super.bindMessage(msg, lastTimestamp);
        setAvatar(msg);
        setVerifyDriver(msg);
        setGroupMemberInfo(msg);
        tagText.setVisibility(VISIBLE);
        tagText.setText(String.valueOf(duration) + "\"");
    }

    @Override
    public TextView getContentView() {
        return null;
    }
}
