/*
 * List adapter for ChatGroup items, some of which are header entries rather than groups. Entries
 * with group id -101 or -102 are drawn as title rows. Only the -101 row gets a show-more link,
 * which opens the hot group list through ShowMoreClickListener. Every other entry is drawn by a
 * ChatGroupItemView built through ChatGroupItemViewInjected. The adapter's authen-state and
 * distance flags are copied into each item view on every getView, so a change shows on rows drawn
 * afterward.
 */
package com.torlatro.haha.ui.chatGroup;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.torlatro.haha.R;
import com.torlatro.haha.model.ChatGroup;

import java.util.List;

public class ChatGroupAdapter extends ArrayAdapter<ChatGroup> {

    Activity activity;

    boolean showAuthenState;

    private boolean showDistance;
    public ChatGroupAdapter(Activity context, List<ChatGroup> objects) {
        super(context, 0, 0, objects);
        this.activity = context;
    }


    public void setShowAuthenState(boolean showAuthenState) {
        this.showAuthenState = showAuthenState;
    }

    public void setShowDistance(boolean showDistance) {
        this.showDistance = showDistance;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChatGroup item = getItem(position);
        // Header rows ignore convertView and inflate a new title layout each time, so a header
        // position always gets a fresh view.
        if (item.getGroup_id() == -101) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.view_chatgroup_title_item, null, false);
            TextView text =(TextView) view.findViewById(R.id.titleInfo);
            text.setText(R.string.hot_chatgroup_titleinfo);
            view.findViewById(R.id.showMore).setOnClickListener(
                    new ShowMoreClickListener(this));
            return view;
        } else if (item.getGroup_id() == -102) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.view_chatgroup_title_item, null, false);
            TextView text = (TextView) view.findViewById(R.id.titleInfo);
            text.setText(R.string.nearby_chatgroup_titleinfo);
            view.findViewById(R.id.showMore).setVisibility(View.GONE);
            return view;
        }

        ChatGroupItemView chatGroupItemView = null;
        View result = null;
        // A recycled view may be a title row from the branches above, so only a ChatGroupItemView
        // is reused; any other view causes a new item view to be built.
        if (convertView == null || !(convertView instanceof ChatGroupItemView)) {
            chatGroupItemView = ChatGroupItemViewInjected.build(activity);
            result = chatGroupItemView;
        } else {
            result = convertView;
            chatGroupItemView = (ChatGroupItemView) result;
        }
        // The flags are set before bind because bind reads them once to decide whether distance
        // and authen state are shown.
        chatGroupItemView.setShowAuthenState(showAuthenState);
        chatGroupItemView.setShowDistance(showDistance);
        chatGroupItemView.bind(item);
        return result;
    }
}
