/*
 * Row view for one insurant, built in code through create rather than from XML. create stores the
 * action and then calls onFinishInflate, which inflates the row layout once and binds its child
 * views. The action string chooses whether the row shows a check icon or a default badge.
 * setInsurant fills in the text and updates the badge.
 */
package com.torlatro.haha.ui.insurant;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.model.detail.Insurant;
import com.torlatro.haha.R;

public class InsurantItemView extends FrameLayout{

	String action;
	private Insurant insurant;

	private final String idCardLabel;
	TextView nameView;
	TextView idCardView;
	TextView defaultFlagView;
	ImageView checkStateView;
	private View bottomLine;
	
	/**
	 * Guards against inflating twice, because create calls onFinishInflate itself and the
	 * framework may call it again.
	 */
	private boolean inflated = false;
	
	InsurantItemView(Context context){
		super(context);
		setMinimumHeight(getResources().getDimensionPixelOffset(R.dimen.default_line_height));
		idCardLabel = getResources().getString(R.string.id_card);
	}
	
	public static InsurantItemView create(Context context, String action){
		InsurantItemView v = new InsurantItemView(context);
		// The action must be set before inflation, because bindViews reads it to set up the row's
		// visibility.
		v.setAction(action);
		v.onFinishInflate();
		return v;
	}
	
	private void bindViews() {
		 bottomLine  = findViewById(R.id.bottomLine);
		 nameView  = (TextView) findViewById(R.id.name);
		 idCardView  = (TextView) findViewById(R.id.idCard);
		 defaultFlagView  = (TextView) findViewById(R.id.defaultFlag);
		 checkStateView  = (ImageView) findViewById(R.id.checkState);
		 
		 // Any action other than these two leaves both views as the layout defines them.
		 if("insurant_list_action_multi_choice".equals(action)){
			 checkStateView.setVisibility(View.VISIBLE);
			 defaultFlagView.setVisibility(View.GONE);
		 }else if("insurant_list_action_normal".equals(action)){
			 checkStateView.setVisibility(View.GONE);
			 defaultFlagView.setVisibility(View.VISIBLE);
		 }
	}
	

	public void updateDefaultVisibility(){
		// The badge is shown or hidden only in normal mode, where it appears just for the insurant
		// whose defaultFlag is 1.
		if("insurant_list_action_normal".equals(action)){
			defaultFlagView.setVisibility(insurant.defaultFlag == 1 ? View.VISIBLE
					: View.GONE);
		}
	}

	/**
	 * Requires the views to be bound first, so use it only on rows built through create.
	 */
	public void setInsurant(Insurant insurant) {
		this.insurant = insurant;
		nameView.setText(insurant.name);
		idCardView.setText(idCardLabel +insurant.identityCard);
		updateDefaultVisibility();
	}
	

	public String getAction() {
		return action;
	}

	
	public ImageView getCheckStateView() {
		return checkStateView;
	}

	
	public Insurant getInsurant() {
		return insurant;
	}

	@Override
	public void onFinishInflate() {
		if(!inflated){
			inflated = true;
			inflate(getContext(), R.layout.view_insurant_item, this);
			bindViews();
		}
		super.onFinishInflate();
	}

	public void setAction(String action) {
		this.action = action;
	}
	
	public void setBottomLineVisiable(boolean visible){
		bottomLine.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
	} 
	
	
}
