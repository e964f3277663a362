/*
 * Guava TypeToken subclass that captures ArrayList<SocialShare>, so the full generic type can be
 * read at runtime.
 */
package com.torlatro.haha.ui.user;

import com.app.model.SocialShare;

import java.util.ArrayList;

class BindingShareResultCallback extends com.google.common.reflect.TypeToken<ArrayList<SocialShare>> {
    final BindingShareActivity activity;

    BindingShareResultCallback(BindingShareActivity activity) {
        this.activity = activity;
    }
}
