/*
 * Captures the generic type ArrayList of Picture so Gson can rebuild car picture lists.
 */
package com.torlatro.haha.dao;

import com.app.model.Picture;

import java.util.ArrayList;

final class PicturesTypeToken extends com.google.common.reflect.TypeToken<ArrayList<Picture>>{

}
