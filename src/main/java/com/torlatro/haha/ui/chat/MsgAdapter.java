/*
 * Adapts a list of MsgV3 into chat rows. getView builds each row with MessageViewFactory in
 * bindRowView and copies the row's sub-views into a ViewHolder kept as the view's tag. It reuses a
 * recycled view only when that holder's id matches the message's _id. The static bindView then
 * fills any row: certain content types bind themselves through BaseMessageView, and every row gets
 * its text, image, send status and unread tag from the holder. ViewHolder.viewType gates the last
 * two: status views are touched only for type 1, and the unread tag only for type 0.
 */
package com.torlatro.haha.ui.chat;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlatro.haha.R;
import com.torlatro.haha.media.BitmapCache;
import com.torlatro.haha.model.MsgV3;
import com.torlatro.haha.ui.chat.view.BaseMessageView;
import com.torlatro.haha.ui.chat.view.MessageViewFactory;
import com.torlatro.haha.util.MessageTypes;
import com.torlatro.haha.util.MsgUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MsgAdapter extends ArrayAdapter<MsgV3> {
    BaseMessageView.MessageClickListener clickListener;
    Context context;

    public MsgAdapter(Context context, List<MsgV3> objects) {
        super(context, 0, 0, objects);
        // The context must implement BaseMessageView.MessageClickListener, or this cast throws
        // ClassCastException. The listener is attached to every row built in bindRowView.
        this.clickListener = (BaseMessageView.MessageClickListener) context;
        this.context = context;
    }

    /**
     * Any of these view fields may be null for a given row. bindContent and loadImage check for
     * null, while the status and unread helpers touch their views only for viewType 1 or 0
     * respectively.
     */
    static class ViewHolder {
        TextView contentView;
        ImageView imageView;

        int viewType;
        /**
         * _id of the message this row was built for; getView compares it to decide whether a
         * recycled view can be kept.
         */
        int id;
        ImageView sendState;
        ImageView checkState;
        View loadingView;
        View errorView;
        boolean showReceive;
        View redTag;
    }

    private static void updateUnreadTag(ViewHolder holder, MsgV3 msg) {
        if (holder.viewType == 0) {
            if (msg.getAudio_unread() == 0) {
                holder.redTag.setVisibility(View.GONE);
            } else {
                holder.redTag.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Checks loading, then error, then sync, so a message that is both loading and in error shows
     * as loading. If none of the three holds, the views are left as they were.
     */
    private static void updateStatus(ViewHolder holder,
                                     MsgV3 msg) {
        if (holder.viewType == 1) {
            if (msg.isLoading()) {
                showLoading(holder);
            } else if (msg.isError()) {
                showError(holder);

            } else if (msg.isSync()) {
                hideLoadingAndError(holder);
                showSendState(holder, msg.getMsg_status());
            }
        }
    }

    /**
     * The view must carry the ViewHolder tag set in getView, and a null msg leaves the view
     * untouched. For content types 5, 6, 7, 8, 11, 22 and 23 the view is cast to BaseMessageView
     * for onBindMessage. The generic steps after the switch still run for every type.
     */
    public static void bindView(View view, MsgV3 msg) {
        if (msg != null) {
            ViewHolder holder = (ViewHolder) view.getTag();
            switch (msg.getContent_type()) {
                case 5:
                case 6:
                case 7:
                case 8:
                case 11:
                case 22:
                case 23:
                    BaseMessageView messageView = (BaseMessageView) view;
                    messageView.onBindMessage(msg);
                    break;

            }
            bindContent(holder, msg);
            loadImage(holder, msg);
            updateStatus(holder, msg);
            updateUnreadTag(holder, msg);

        }
    }

    /**
     * If msg_content parses as JSON with a non-null link member, the link array's JSON text and
     * the content field go to MsgUtils.applyMsgActions. Otherwise the whole string is shown with
     * every $$ removed, e.g. a$$b becomes ab. JSON without link is shown raw, and non-JSON text
     * lands in the catch and is shown as it is.
     */
    protected static void bindContent(ViewHolder holder,
                                      MsgV3 msg) {
        if (holder.contentView != null) {
            String content = msg.getMsg_content();
            if (!TextUtils.isEmpty(content)) {

                String plainTxt = content;
                String actionContent = "";
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    if (!jsonObject.isNull("link")) {
                        JSONArray linkInfos = jsonObject
                                .optJSONArray("link");
                        actionContent = linkInfos.toString();
                        plainTxt = jsonObject.optString("content");
                    }
                } catch (JSONException e) {
                    // not json ,do nothing
                }
                if (TextUtils.isEmpty(actionContent)) {
                    String newContent = plainTxt.replace("$$", "");
                    holder.contentView.setText(newContent);
                } else {
                    MsgUtils.applyMsgActions(holder.contentView,
                            plainTxt, actionContent);
                }
            } else {
                // Empty or null content clears the text so that nothing set earlier stays on the
                // view.
                holder.contentView.setText("");
            }
        }
    }

    private static String getImageUrl(MsgV3 msg) {
        String imageUrl = "";
        if (msg.getContent_type() == MessageTypes
                .contentTypeFromName("image")) {
            if (!TextUtils.isEmpty(msg.getMsg_property())) {
                imageUrl = msg.getMsg_property();
            } else {
                imageUrl = msg.getMsg_url();
            }
            if (!imageUrl.startsWith("http:") && !imageUrl.startsWith("https:")) {
                imageUrl = "file://" + imageUrl;
            }
        } else if (msg.getContent_type() == MessageTypes
                .contentTypeFromName("location")) {
            imageUrl = msg.getMsg_url();
            if (!imageUrl.startsWith("http:") && !imageUrl.startsWith("https:")) {
                imageUrl = "file://" + imageUrl;
            }
        }

        return imageUrl;
    }

    protected static void loadImage(ViewHolder holder, MsgV3 msg) {
        if (holder.imageView != null) {

            String url = getImageUrl(msg);
            // BitmapCache.display receives the URL together with a resource: a location drawable
            // for location rows, a grey color for all other rows.
            int resId = (msg.getContent_type() == MessageTypes
                    .contentTypeFromName("location")) ? R.drawable.bg_chat_location
                    : R.color.grey_lv4;
            BitmapCache.getInstance().display(holder.imageView,
                    url, resId);
        }
    }

    /**
     * This and the next two helpers act only on viewType 1 rows, toggling loadingView and
     * errorView so that at most one of them is visible.
     */
    public static void showLoading(ViewHolder holder) {
        if (holder.viewType == 1) {
            holder.loadingView.setVisibility(View.VISIBLE);
            holder.errorView.setVisibility(View.GONE);
        }
    }

    public static void showError(ViewHolder holder) {
        if (holder.viewType == 1) {
            holder.loadingView.setVisibility(View.GONE);
            holder.errorView.setVisibility(View.VISIBLE);
        }
    }

    public static void hideLoadingAndError(ViewHolder holder) {
        if (holder.viewType == 1) {
            holder.loadingView.setVisibility(View.GONE);
            holder.errorView.setVisibility(View.GONE);
        }
    }

    /**
     * msg_status 0, 1 and 2 choose the send, received and read icons. Any other value hides the
     * indicator.
     */
    public static void showSendState(ViewHolder holder,
                                     int sendState) {
        if (!holder.showReceive) {
            return;
        }
        if (holder.viewType == 1) {
            holder.sendState.setVisibility(View.VISIBLE);
            switch (sendState) {
                case 1:
                    holder.sendState
                            .setImageResource(R.drawable.icon_status_received);
                    break;
                case 0:
                    holder.sendState
                            .setImageResource(R.drawable.icon_status_send);
                    break;
                case 2:
                    holder.sendState
                            .setImageResource(R.drawable.icon_status_read);
                    break;
                default:
                    holder.sendState.setVisibility(View.GONE);
                    break;
            }

        }
    }

    /**
     * Always builds a fresh view through MessageViewFactory. The click listener is set before
     * bindMessage, and the holder is then filled from the view's getters.
     */
    private View bindRowView(ViewHolder holder, MsgV3 msg, long preTime) {
        BaseMessageView messageView = MessageViewFactory.create(getContext(),
                msg);
        messageView.setOnClickCheckListener(clickListener);
        messageView.bindMessage(msg, preTime);

        holder.id = msg.get_id();
        holder.sendState = messageView.getSendState();
        holder.checkState = messageView.getCheckState();
        holder.errorView = messageView.getError();
        holder.loadingView = messageView.getLoading();
        holder.contentView = messageView.getContentView();
        holder.imageView = messageView.getImageView();
        holder.viewType = messageView.getViewType();
        holder.showReceive = messageView.getIsShowReceive();
        holder.redTag = messageView.getRedTag();
        return messageView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MsgV3 msg = getItem(position);
        // The row is built knowing the previous message's time; the first row gets 0.
        long preTime = 0;
        if (position > 0) {
            MsgV3 preMsg = getItem(position - 1);
            preTime = preMsg.getMsg_time();
        }
        if (convertView == null) {
            ViewHolder holder = new ViewHolder();
            convertView = bindRowView(holder, msg, preTime);
            convertView.setTag(holder);
        } else {
            ViewHolder holder = (ViewHolder) convertView.getTag();
            // A recycled view is kept only if it was built for this same message; otherwise a new
            // row replaces it. A kept row also keeps the preTime it was built with, because
            // bindView takes none.
            if (holder.id != msg.get_id().intValue()) {
                holder = new ViewHolder();
                convertView = bindRowView(holder, msg, preTime);
                convertView.setTag(holder);
            }
        }
        bindView(convertView, msg);
        return convertView;
    }
}
