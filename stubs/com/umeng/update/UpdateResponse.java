// Stand-in for Umeng's update SDK UpdateResponse: the description of an available update. The stand-in never
// finds one, so it never makes one.
package com.umeng.update;

public final class UpdateResponse {
    private UpdateResponse() {
    }
}
