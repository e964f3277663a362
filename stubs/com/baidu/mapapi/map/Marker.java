// Stand-in for the Baidu Map SDK's Marker: an icon overlay at one point, made from MarkerOptions.
package com.baidu.mapapi.map;

public final class Marker extends Overlay {
    Marker(MarkerOptions options) {
        super(options);
    }
}
