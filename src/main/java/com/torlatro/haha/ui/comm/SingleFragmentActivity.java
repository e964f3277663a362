/*
 * Hosts one fragment in R.id.container: subclasses supply it through cancelHideTimer and may use
 * removeTipView as a hook that runs after the layout is set.
 */
package com.torlatro.haha.ui.comm;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.torlatro.haha.R;

/**
 * 包含一个Fragment的Activity
 * 
 */
public abstract class SingleFragmentActivity extends BaseActionBarActivity {

	protected Fragment fragment;

	protected abstract Fragment cancelHideTimer();

	protected void removeTipView(){};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_single_fragment);
		
		removeTipView();
		
		// The fragment is created only on first launch; after recreation the FragmentManager
		// brings the fragment back and the fragment field stays null.
		if (savedInstanceState == null) {
			fragment = cancelHideTimer();
			getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
		}
	}

}
