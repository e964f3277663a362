/*
 * Row in a group selection list. bindGroup stores a ChatGroup, shows it checked when the given
 * selection list contains it, and fills the name and verified badge. The view's tag mirrors the
 * check state (1 checked, 0 unchecked). applyLayout uses padding values that must be filled before
 * it runs.
 */
package com.torlatro.haha.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlatro.haha.R;
import com.torlatro.haha.model.ChatGroup;
import com.torlatro.haha.util.DisplayScale;

import java.util.ArrayList;

public class SelectGroupItemView extends RelativeLayout{

	TextView groupNameView;
	
	ImageView checkStateView;
	
	int paddingVertical;
	
	int paddingHorizontal;
	
	private ChatGroup chatGroup;
	
	public SelectGroupItemView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public SelectGroupItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SelectGroupItemView(Context context) {
		super(context);
	}
	
	/**
	 * Minimum row height is 44 dp, converted to pixels through DisplayScale.
	 */
	void applyLayout() {
		setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
		setMinimumHeight(new DisplayScale(getContext()).dpToPx(44.0F));
	}

	public void bindGroup(ChatGroup chatGroup, ArrayList<ChatGroup> chatGroups) {
		this.chatGroup = chatGroup;
		// Membership uses the list's contains, so it depends on how ChatGroup defines equality.
		if (chatGroups.contains(this.chatGroup)) {
			showChecked();
		} else {
			showUnchecked();
		}
		this.setGroupName(this.chatGroup.getGroup_name());
		this.setVerified(this.chatGroup.isVerified());
	}
	
	public void setVerified(boolean verify) {
		Drawable drawable = null;
		// setCompoundDrawables draws nothing without bounds, so bounds are set to the drawable's
		// minimum size. A null drawable removes the badge.
		if (verify) {
			drawable = getResources().getDrawable(R.drawable.group_verified);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		}
		groupNameView.setCompoundDrawables(null, null, drawable, null);
	}
	
	public void showChecked() {
		checkStateView.setImageResource(R.drawable.ic_blue_checked);
		// The tag lets callers read the check state without inspecting the image.
		setTag(1);
	}
	
	public void showUnchecked() {
		checkStateView.setImageResource(R.drawable.ic_blue_unchecked);
		setTag(0);
	}
	
	public ImageView getCheckState() {
		return checkStateView;
	}
	
	public void setGroupName(String name) {
		groupNameView.setText(name);
	}
	
	public void setTextAppearance(int resid) {
		groupNameView.setTextAppearance(getContext(), resid);
	}
}
