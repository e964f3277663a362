/*
 * Two-tab passenger order screen built on TwoTabFragment: position 0 holds the undone list and
 * position 1 the processed list, each a PassengerOrderListFragment that reaches back here through
 * its target fragment. On attach it reads the "nohelp" argument and prepares a help overlay view,
 * which can only show while the order-help preference is on and nohelp is false. Tab counts reach
 * the base class only when they change, and each resume schedules the initial refresh.
 */
package com.torlatro.haha.ui.order;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.torlatro.haha.R;
import com.torlatro.haha.ui.comm.TwoTabFragment;
import com.torlatro.haha.util.SharedPrefs;
import com.torlatro.haha.util.ViewUtils;

/**
 * 乘客订单Fragment
 * 
 */
public class PassengerOrderFragment extends TwoTabFragment {

    /**
     * Both start at -1, so the first reported value, even 0, counts as a change and reaches the
     * base class.
     */
    private int undoneCount = -1;
    private int totalCount = -1;
    
    private boolean noHelp = false;
    
    public static PassengerOrderFragment newInstance() {

        PassengerOrderFragment fragment = new PassengerOrderFragment();
        fragment.setArguments(new Bundle());
        return fragment;

    }
    
    /**
     * Sets "nohelp" to true, which makes canShowFloatingView return false whatever the preference
     * says.
     */
    public static PassengerOrderFragment newInstanceNoHelp() {
        
        PassengerOrderFragment fragment = new PassengerOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("nohelp", true);
        fragment.setArguments(bundle);
        return fragment;

    }

    @Override
    protected String getPageName() {
        return "待处理";
    }

    @Override
    protected String getRightTabTitle() {
        return "已处理";
    }

    @Override
    protected Fragment createFragment(int i) {
        // Position 0 gets the undone list and any other position the processed list; making this
        // fragment the child's target is how the child reaches addRequest, counts, tab selection
        // and the refresh indicator.
        PassengerOrderListFragment f = PassengerOrderListFragment_.builder().setUndone(i == 0).build();

        f.setTargetFragment(this,i);
        
        return f;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        
        // Both factories supply a Bundle, so getArguments is non-null on those paths and noHelp
        // stays false unless "nohelp" was set.
        if(getArguments().containsKey("nohelp")) {
            noHelp = getArguments().getBoolean("nohelp");
        }
        
        // The overlay is inflated without a parent, and a tap anywhere on it goes to
        // PassengerOrderFragmentClickListener.
        View view = activity.getLayoutInflater().inflate(R.layout.view_order_help_overlay, null, false);

        ImageView imageView = (ImageView) view.findViewById(R.id.textPic);
        imageView.setImageResource(R.drawable.help_order_passenger_text);

        view.setOnClickListener(new PassengerOrderFragmentClickListener(this));

        setFloatingView(view);
    }
    
    @Override
    public void onResume() {
    	super.onResume();
    	scheduleInitialRefresh();
    }
    
    @Override
    public void setLeftCount(int count) {
        // Example: the list reports 3 twice; the second call is ignored, so the base class is
        // updated only on a real change.
        if (undoneCount != count) {
            undoneCount = count;
            super.setLeftCount(count);
        }
    }
    
    @Override
    public void setRightCount(int count) {
        
        if (totalCount != count) {
            totalCount = count;
            super.setRightCount(count);
        }
    }
    
    @Override
    protected boolean canShowFloatingView() {
        return SharedPrefs.SystemConfig.isOrderHelp() && !noHelp;
    }
    
    @Override
    protected WindowManager.LayoutParams createFloatingLayoutParams() {
        WindowManager.LayoutParams params = super.createFloatingLayoutParams();
        
        if(ViewUtils.isSmartBarDevice()) {
            // On smart-bar devices the overlay is shortened and pinned to the top; for example a
            // 1920-pixel screen with a 144-pixel smart bar and a 75-pixel status bar gives a
            // height of 1701.
            params.height = getResources().getDisplayMetrics().heightPixels - getResources().getDimensionPixelOffset(R.dimen.smart_bar_height) - ViewUtils.getStatusBarHeight(getActivity());
            params.gravity = Gravity.TOP;
           
        }
        return params;
    }

}
