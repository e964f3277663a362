// Stand-in for the Baidu Map SDK's Overlay: something drawn on the map (here: kept, with the options it was made from).
package com.baidu.mapapi.map;

public class Overlay {
    final OverlayOptions options;

    Overlay(OverlayOptions options) {
        this.options = options;
    }
}
