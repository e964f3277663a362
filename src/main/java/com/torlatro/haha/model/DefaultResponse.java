/*
 * Plain holder for a response's numeric code, message text and extra Bundle parameters.
 */
package com.torlatro.haha.model;

import android.os.Bundle;

public class DefaultResponse {
    public int code;
    public String msg;
    public Bundle params;
}
