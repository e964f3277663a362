// Stand-in for the Baidu Map SDK's MapView: an empty FrameLayout (no tiles are drawn) that owns a BaiduMap
// keeping the overlays and map status it is given. The map counts as loaded once the view is attached to a window and laid out.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    /** Nothing to pause: the stand-in renders nothing. */
    public void onPause() {
    }

    /** Nothing to resume: the stand-in renders nothing. */
    public void onResume() {
    }

    /** Nothing to free: the stand-in renders nothing. */
    public void onDestroy() {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // posted: by the time it runs the view has been laid out, so the map has a size
        post(new Runnable() {
            @Override
            public void run() {
                map.onLoaded();
            }
        });
    }
}
