/*
 * Subclassing captures ArrayList<SocialShare> as a runtime Type for Gson parsing.
 */
package com.torlatro.haha.dao;

import com.app.model.SocialShare;

import java.util.ArrayList;

final class ShareListTypeToken extends
		com.google.common.reflect.TypeToken<ArrayList<SocialShare>> {

}
