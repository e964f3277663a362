/*
 * Shows the contacts currently selected in AddReservedSeatsActivity as a row of avatar chips, with
 * an empty-state view when none are selected. While attached it listens for SeatEvent on the
 * default EventBus. Each event adds or removes one chip, depending on whether the host activity
 * now reports that contact's key as selected, and then updates the empty view from the host's
 * selected count. It casts getActivity() to AddReservedSeatsActivity, so it must be hosted by that
 * activity.
 */
package com.torlatro.haha.ui.passenger;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.model.detail.User;
import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.R;
import com.torlatro.haha.ui.comm.BaseFragment;
import com.torlatro.haha.ui.passenger.event.SeatEvent;
import com.torlatro.haha.ui.view.CircleNetWorkImageView;
import com.torlatro.haha.util.StringUtils;

import de.greenrobot.event.EventBus;

public class ReservedSeatListFragment extends BaseFragment {

    View emptyView;

    LinearLayout container;

    /**
     * Converts the given dp value to pixels with rounding: 52 at density 2.0 gives 104.5,
     * truncated to 104.
     */
    private int dp(int px) {
        return (int) (getResources().getDisplayMetrics().density * px + 0.5f);
    }

    public void addContactView(User contact) {
        LayoutInflater flater = getActivity().getLayoutInflater();
        View root = flater.inflate(R.layout.item_checked_contact_item, container, false);

        CircleNetWorkImageView avatarView = (CircleNetWorkImageView) root.findViewById(R.id.avatar);
        avatarView.setDefaultImageResId(R.drawable.user_default_avatar_circle);
        // Without an avatar URL the image URL is set to null; the default resource is set just
        // above.
        if (StringUtils.isNotEmpty(contact.avatar)) {
            avatarView.setImageUrl(contact.avatar, HahaApplication.getInstance().getImageLoader());
        } else {
            avatarView.setImageUrl(null, HahaApplication.getInstance().getImageLoader());
        }
        TextView nameView = (TextView) root.findViewById(R.id.name);
        nameView.setText(contactLabel(contact));
        root.findViewById(R.id.closeBtn).setOnClickListener(new ReservedSeatClickListener(this, contact));

        // removeContactView uses this User tag to find the chip by key later.
        root.setTag(contact);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                dp(52), dp(50));
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        layoutParams.setMargins(0, 0, dp(15), 0);
        container.addView(root, layoutParams);
    }

    private void removeContactView(User contact) {
        int count = container.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = container.getChildAt(i);
            User user = (User) child.getTag();
            // Stops at the first chip whose tagged contact has a matching key.
            if (user.key.equals(contact.key)) {
                container.removeView(child);
                break;
            }
        }
    }

    /**
     * Uses the alias when it is non-empty, otherwise the nick.
     */
    private String contactLabel(User representative) {
        String name = representative.nick;
        if (!TextUtils.isEmpty(representative.alias)) {
            name = representative.alias;
        }
        return name;
    }
    
    private void updateEmptyView() {
        AddReservedSeatsActivity activity = ((AddReservedSeatsActivity)getActivity());
        int size = activity.getSelectedCount();
        if (size == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Registered with EventBus priority 98 from attach to detach, so events arrive only while
        // the fragment is attached.
        EventBus.getDefault().register(this, 98);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(SeatEvent event) {
        User contact = event.getSeat();
        AddReservedSeatsActivity activity = ((AddReservedSeatsActivity)getActivity());
        // The activity's selection set decides: the event only names the contact, and isSelected
        // chooses between adding and removing.
        if (activity.isSelected(contact.key)) {
            addContactView(contact);
        } else {
            removeContactView(contact);
        }
        updateEmptyView();
    }

}
