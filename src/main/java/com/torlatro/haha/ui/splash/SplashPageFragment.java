/*
 * Shows one splash page, whose position picks a background from PAGE_BACKGROUNDS and decides
 * whether the start button appears. Tapping the button runs enterApp, which clears the splash flag
 * and opens SwitchHomeActivity_, a full-screen ad or MainActivity, then finishes the host
 * activity.
 */
package com.torlatro.haha.ui.splash;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.torlatro.haha.R;
import com.torlatro.haha.model.Ad;
import com.torlatro.haha.ui.MainActivity;
import com.torlatro.haha.ui.ad.FullScreenAdActivity;
import com.torlatro.haha.ui.home.SwitchHomeActivity_;
import com.torlatro.haha.util.SharedPrefs;

public class SplashPageFragment extends Fragment {

    public static final int[] PAGE_BACKGROUNDS = new int[]{
            R.drawable.splash1,
            R.drawable.splash2,
            R.drawable.splash3,
            R.drawable.splash4
    };
    /**
     * With four backgrounds this is 3; because it comes from the array, adding a drawable moves
     * the start button to the new last page.
     */
    public static final int LAST_PAGE_INDEX = PAGE_BACKGROUNDS.length - 1;
    int position;
    View backgroundView;

    View startAppButton;

    void enterApp() {
        // Cleared first, so the flag is off on every path below.
        SharedPrefs.SystemConfig.setShowSplash(false);

        Intent intent = null;
        Bundle bundle = getActivity().getIntent().getExtras();

        if (!SharedPrefs.SystemConfig.hasRole()) {
            intent = new Intent(getActivity(), SwitchHomeActivity_.class);

            if (bundle != null) {
                intent.putExtras(bundle);
            }

            startActivity(intent);
            getActivity().finish();
        } else {

            // In the ad branch the launch extras are not forwarded; only the MainActivity and
            // SwitchHomeActivity_ intents receive them.
            Ad ad = Ad.getFullScreenAd(getActivity());

            if (ad != null) {
                FullScreenAdActivity.launch(getActivity(), ad);
            } else {
                intent = new Intent(getActivity(), MainActivity.class);
                if (bundle != null) {
                    intent.putExtras(bundle);
                }
                startActivity(intent);
            }
            getActivity().finish();
        }


    }

    void updatePageState() {
        // Only the last page shows the start button
        if (position == LAST_PAGE_INDEX) {
            startAppButton.setVisibility(View.VISIBLE);
            startAppButton.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_bottom_in));
        } else {
            startAppButton.setVisibility(View.GONE);
        }
        // Position must lie in 0..3; any other value throws ArrayIndexOutOfBoundsException here.
        backgroundView.setBackgroundResource(PAGE_BACKGROUNDS[position]);
    }

}
