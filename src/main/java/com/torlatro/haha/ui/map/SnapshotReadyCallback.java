/*
 * Passes a map snapshot bitmap to the chooser fragment's snapshot listener if one is set; with no
 * listener the bitmap is dropped.
 */
package com.torlatro.haha.ui.map;

import android.graphics.Bitmap;

import com.baidu.mapapi.map.BaiduMap;

class SnapshotReadyCallback implements BaiduMap.SnapshotReadyCallback {
    final ChooseLocationMapFragment fragment;

    SnapshotReadyCallback(ChooseLocationMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSnapshotReady(Bitmap snapshot) {
        if (fragment.snapshotListener != null) {
            fragment.snapshotListener.onSnapshot(snapshot);
        }
    }
}
