/*
 * Shows a list of pictures as swipeable pages, one ImageViewFragment per URL, with an optional
 * small bitmap per page shown alongside. The URLs and starting page travel as Intent extras, but
 * the bitmaps pass through the HahaApplication singleton: start stores them, initTipView reads
 * them back, and getPageName clears them when back is pressed. The shown subclass
 * ImageViewPageActivity_ is the class actually launched; it fills the fields and calls initTipView
 * once the layout exists.
 */
package com.torlatro.haha.ui.comm;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.R;

import java.util.ArrayList;

/**
 * 图片
 */
public class ImageViewPageActivity extends BaseActionBarActivity {

	public static void start(Activity activity,
			ArrayList<String> picturesUrls, ArrayList<Bitmap> bitmaps) {
		// Opens on the first picture, position 0.
		start(activity, picturesUrls, bitmaps, 0);
	}

	public static void start(Activity activity,
			ArrayList<String> picturesUrls, ArrayList<Bitmap> bitmaps,
			int currentPosition) {
		// Targets the subclass, because it is what reads the extras and binds the pager; launching
		// this class directly would leave every field unset.
		Intent intent = new Intent(activity, ImageViewPageActivity_.class);
		intent.putExtra("picturesUrl", picturesUrls);
		intent.putExtra("currentPosition", currentPosition);
		// Must run before startActivity so the bitmaps are already stored when initTipView reads
		// them.
		HahaApplication.getInstance().setBitmaps(bitmaps);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.zoom_in, android.R.anim.fade_out);
	}

	public class PageAdapter extends android.support.v4.app.FragmentPagerAdapter {

		public PageAdapter(android.support.v4.app.FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			String url = "";
			Bitmap bitmap = null;
			// The size check lets there be fewer bitmaps than URLs: with 3 URLs and 2 bitmaps,
			// page 2 gets its URL and a null small image.
			if (picturesUrls != null && picturesUrls.size() > 0) {
				url = picturesUrls.get(position);
				if (bitmaps != null && position < bitmaps.size()) {
					bitmap = bitmaps.get(position);
				}
			}

			return ImageViewFragment_.builder().setImageUri(url).setSmallImage(bitmap).build();
		}

		@Override
		public int getCount() {
			// The page count follows the URL list only, not the bitmap list.
			return picturesUrls == null ? 0 : picturesUrls.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// Position 0 of 5 pages gives "1/5".
			return String.format("%d/%d", position + 1, picturesUrls.size());
		}
	}

	PageAdapter pagerAdapter;

	ViewPager viewPager;

	String url;

	ArrayList<String> picturesUrls;

	int currentPosition;

	ArrayList<Bitmap> bitmaps;

	int pageMargin;

	void initTipView() {
		
		// Read before the adapter is built, since getItem reads this field.
		bitmaps = HahaApplication.getInstance().getBitmaps();
		if (picturesUrls != null) {
			int size = picturesUrls.size();
			viewPager.setPageMargin(pageMargin);
			pagerAdapter = new PageAdapter(getSupportFragmentManager());
			viewPager.setAdapter(pagerAdapter);
			viewPager.setOnPageChangeListener(new ImageViewPageChangeListener(
					this));
			// Sets the title for the starting page, e.g. currentPosition 2 of 5 gives "3/5".
			setTitle(String.format("%d/%d", currentPosition + 1, size));
			viewPager.setCurrentItem(currentPosition);
		}
		
	}
	
	private void getPageName(){
		// Releases the shared bitmaps so the application does not keep holding them after the
		// viewer closes.
		HahaApplication.getInstance().clearBitmaps();
		finish();
		overridePendingTransition(android.R.anim.fade_in, R.anim.zoom_out);
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		getPageName();
	}
}
