/*
 * Subclass of ImageViewFragment that takes the preview bitmap and image URI from its arguments and
 * starts loading once its view exists. The builder stores both in a Bundle, and onCreate reads
 * them back. onCreateView inflates the page layout. onViewCreated leads to onViewChanged, which
 * binds the progress bar and image view and calls getPageName.
 */
package com.torlatro.haha.ui.comm;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.torlatro.haha.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ImageViewFragment_ extends ImageViewFragment implements HasViews, OnViewChangedListener {

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier so the registration in init_ attaches here, and
        // restores the previous one after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Falls back to the page layout when the superclass supplies no view.
            contentView_ = inflater.inflate(R.layout.fragment_image_view_page, container, false);
        }
        return contentView_;
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView; afterwards it searches only this fragment's root view.
        return (contentView_ == null) ? null : contentView_.findViewById(id);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ImageViewFragmentBuilder builder() {
        return new ImageViewFragmentBuilder();
    }

    private void readArguments() {
        Bundle args = getArguments();
        // A missing imageUri stays null, so getPageName loads nothing; a missing smallImage only
        // means there is no preview.
        if (args != null) {
            if (args.containsKey("smallImage")) {
                smallImage = (Bitmap) args.getParcelable("smallImage");
            }
            if (args.containsKey("imageUri")) {
                imageUri = (String) args.getString("imageUri");
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        progressBar = ((ProgressBar) hasViews.findViewById(R.id.progressBar));
        imageView = ((ImageView) hasViews.findViewById(R.id.imageView));
        // Called only after both views are bound, because getPageName uses them.
        getPageName();
    }

    public static class ImageViewFragmentBuilder {

        private Bundle args;

        private ImageViewFragmentBuilder() {
            args = new Bundle();
        }

        public ImageViewFragment build() {
            ImageViewFragment_ fragmentInstance_ = new ImageViewFragment_();
            fragmentInstance_.setArguments(args);
            return fragmentInstance_;
        }

        public ImageViewFragmentBuilder setSmallImage(Bitmap smallImage) {
            // The bitmap travels inside the arguments Bundle as a Parcelable.
            args.putParcelable("smallImage", smallImage);
            return this;
        }

        public ImageViewFragmentBuilder setImageUri(String imageUri) {
            args.putString("imageUri", imageUri);
            return this;
        }
    }
}
