/*
 * Keeps the activity's title in sync with the pager's selected page.
 */
package com.torlatro.haha.ui.comm;

import android.support.v4.view.ViewPager;

/**
 * @className: ImageViewPageChangeListener
 * @classDescription: 页面切换
 */
class ImageViewPageChangeListener implements ViewPager.OnPageChangeListener {

	final ImageViewPageActivity activity;

	ImageViewPageChangeListener(ImageViewPageActivity ac) {
		this.activity = ac;
	}

	@Override
	public void onPageSelected(int position) {
		// The title comes from the adapter's page title for the new position.
		activity.setTitle(activity.pagerAdapter.getPageTitle(position));
	}

	/**
	 * Scroll progress and scroll state changes are ignored.
	 */
	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {

	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}
}
