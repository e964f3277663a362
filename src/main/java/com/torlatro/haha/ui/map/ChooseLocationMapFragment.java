/*
 * Lets the user pick a location on a Baidu map: a LocationAnchor view over the map shows a tip
 * with the address for the chosen point, and initMap attaches a map status listener. When a
 * location fix arrives while the fragment is resumed, the fix is shown, stored as currentLocation
 * and sent to reverse geocoding with this fragment's response and error listeners. showAddress and
 * showAddressText put the result or an error into the anchor's tip. It can also snapshot the map
 * for a SnapshotListener, and crop a bitmap and save it as a JPEG in the map cache directory,
 * named by a timestamp shared by all instances.
 */
package com.torlatro.haha.ui.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

import com.app.model.detail.Geo;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.model.LatLng;
import com.torlatro.haha.R;
import com.torlatro.haha.api.MapRequestFactory;
import com.torlatro.haha.util.CacheDirs;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ChooseLocationMapFragment extends MapFragment {

    private View.OnClickListener actionBtnListener;

    Geo currentLocation;

    private BaiduMap baiduMap;

    LocationAnchor anchor;

    protected Handler stableMapHandler;

    ChooseLocationMapFragment.SnapshotListener snapshotListener;

    /**
     * Shared by all instances; getPhotoPath builds its file name from this value, so the name
     * stays the same until saveCroppedBitmap updates it, and before any save it holds the time the
     * class was loaded.
     */
    private static long lastCaptureTime = System.currentTimeMillis();

    /**
     * pinsRes is stored only when non-zero, so readers see the key as absent rather than as 0;
     * doLocationWhenInit asks for one location request on resume.
     */
    public static ChooseLocationMapFragment newInstance(int anchorVisibility, int pinsRes, boolean doLocationWhenInit) {
        ChooseLocationMapFragment result = new ChooseLocationMapFragment();
        Bundle args = new Bundle();
        args.putInt("Visibility", anchorVisibility);
        if (pinsRes != 0) {
            args.putInt("pinsRes", pinsRes);
        }
        args.putBoolean("doLocationWhenInit", doLocationWhenInit);
        result.setArguments(args);
        return result;
    }


    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared in the arguments before locating, so the request runs on the first
        // resume only and not each time the fragment comes back.
        if (getArguments().getBoolean("doLocationWhenInit", false)) {
            getArguments().putBoolean("doLocationWhenInit", false);
            startLocation();
        }
    }

    public interface SnapshotListener {
        void onSnapshot(Bitmap b);
    }

    @Override
    protected void initMap(View view) {
        super.initMap(view);
        anchor = (LocationAnchor) view.findViewById(R.id.locationAnchor);
        anchor.setVisibility(View.VISIBLE);
        anchor.updateMargins();
        // A missing key reads as 0, which is View.VISIBLE, so the tip is shown in that case too;
        // any other value hides it.
        if (getArguments().getInt("Visibility") == View.VISIBLE) {
            anchor.showTip();
        } else {
            anchor.hideTip();
        }
        // The listener reaches the anchor only if it was set before initMap; setting it later just
        // stores it in the field.
        if (actionBtnListener != null) {
            anchor.setActionBtnListener(actionBtnListener);
        }
        baiduMap = getBaiduMap();
        baiduMap.setOnMapStatusChangeListener(new MapStatusChangeListener(this));

    }

    /**
     * 判断获取的定位信息与当前定位是否相同
     */
    boolean isSameAsCurrentLocation(LatLng latLng) {
        // Starts as true, so when no location is stored yet any point counts as the same.
        boolean result = true;
        if (currentLocation != null) {

            double latDiff = Math.abs(latLng.latitude - currentLocation.lat);
            double lngDiff = Math.abs(latLng.longitude - currentLocation.lng);

            // Each difference below 1E-9 degrees is snapped to zero; for example, latitudes 39.9
            // and 39.9000000005 differ by 5E-10 and match, while a 1E-6 difference does not.
            if (latDiff < 1E-9) {
                latDiff = 0;
            }
            if (lngDiff < 1E-9) {
                lngDiff = 0;
            }

            result = latDiff == 0 && lngDiff == 0;
        }

        return result;
    }

    public static String getPhotoPath(Context context) {
        File homeDirectory = new File(CacheDirs.getMapDir(context));
        // 如果目录不存在，创建新目录
        if (!homeDirectory.exists()) {
            homeDirectory.mkdirs();
        }
        // The name is <map dir>/<lastCaptureTime>.jpg, so calls made between two saves all return
        // the same path.
        return homeDirectory + File.separator + lastCaptureTime + ".jpg";
    }

    public String saveCroppedBitmap(final Bitmap bmp) {
        String result;
        // Updating the shared time before calling getPhotoPath gives this save a new file name.
        lastCaptureTime = System.currentTimeMillis();
        result = getPhotoPath(getActivity());
        File file = new File(result);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // 图片大小
            DisplayMetrics dm = getResources().getDisplayMetrics();
            int width = dm.widthPixels;
            // Cuts a full-width band with a width-to-height ratio of 1.95, centred vertically; on
            // a 1080x1920 screen the height is 553 and top is (1920-553)/2 = 683. The bitmap must
            // cover that band in screen pixels.
            int height = (int) (width / 1.95);
            int top = (dm.heightPixels - height) / 2;
            // top is negative only when the band is taller than the screen, that is when the width
            // exceeds 1.95 times the height; clamping it keeps the crop's starting row inside the
            // bitmap.
            if (top < 0) {
                top = 0;
            }
            Bitmap cropped = Bitmap.createBitmap(bmp, 0, top, width, height);

            // JPEG quality is 60 on the 0 to 100 scale.
            cropped.compress(Bitmap.CompressFormat.JPEG, 60, fos);
            fos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {

                }
            }
        }
        // The path is returned whether or not the write succeeded; errors are only printed.
        return result;
    }


    final void startAnchorAnimation() {
        // Moves the anchor 1 px right and 30 px up over 200 ms, then REVERSE with one repeat plays
        // it back down, for 400 ms in all.
        final Animation bounce = new TranslateAnimation(0, 1, 0, -30);
        bounce.setInterpolator(new LinearInterpolator());
        bounce.setDuration(200);
        bounce.setRepeatMode(Animation.REVERSE);
        bounce.setRepeatCount(1);
        bounce.setAnimationListener(new AnimationEndListener(this));

        // Lets the anchor view draw outside the anchor's bounds while it rises during the bounce.
        anchor.setClipChildren(false);
        anchor.getAnchorView().startAnimation(bounce);
    }

    public void requestAddress(double lat, double lng) {
        addRequest(MapRequestFactory.reverseGeocode(lat, lng,
                new LocationResponseListener(this),
                new LocationErrorListener(this)), this);
    }

    public void setActionBtnListener(View.OnClickListener actionBtnListener) {
        this.actionBtnListener = actionBtnListener;
    }

    @Override
    public void onLocationChanged(BDLocation location) {

    }

    @Override
    public void onLocationFound(BDLocation bdLocation) {
        // Fixes that arrive while the fragment is not resumed are dropped; otherwise the fix is
        // shown, stored for isSameAsCurrentLocation and getCurrentLocation, and reverse geocoded.
        if (bdLocation != null && isResumed()) {
            showMyLocation(bdLocation, null);
            currentLocation = new Geo();
            currentLocation.lat = bdLocation.getLatitude();
            currentLocation.lng = bdLocation.getLongitude();
            requestAddress(bdLocation.getLatitude(), bdLocation.getLongitude());
        }
    }

    public void showAddress(Geo geo) {
        anchor.showTip();
        // Shows an error text meaning "fetch failed" when geo is null, fails isValid, or has an
        // empty address.
        if (geo == null || !geo.isValid() || TextUtils.isEmpty(geo.address)) {
            anchor.showError("获取失败");
        } else {
            anchor.showContent(geo.poi, geo.address);
        }
    }

    public void getPageName() {
        if (baiduMap != null) {
            // Takes an asynchronous map snapshot; nothing happens if initMap has not set baiduMap,
            // and the bitmap is dropped if no listener is set when it arrives.
            baiduMap.snapshot(new BaiduMap.SnapshotReadyCallback() {
                @Override
                public void onSnapshotReady(Bitmap bitmap) {
                    if (snapshotListener != null) {
                        snapshotListener.onSnapshot(bitmap);
                    }

                }
            });
        }
    }

    public void setSnapshotListener(SnapshotListener snapshotListener) {
        this.snapshotListener = snapshotListener;
    }

    public void showAddressText(String address) {
        // Wraps the text in a Geo with only the address set, so it passes through the same checks
        // in showAddress.
        Geo geo = new Geo();
        geo.address = address;
        showAddress(geo);
    }

    public Geo getCurrentLocation() {
        return currentLocation;
    }
}
