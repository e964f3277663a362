/*
 * View helper that keeps a reference to the recommend route activity next to the view given to
 * BaseViewHelper.
 */
package com.torlatro.haha.ui.search;

import android.view.View;

import com.torlatro.haha.ui.view.BaseViewHelper;

class RecommendRouteViewHolder extends BaseViewHelper {
    final RecommendRouteActivity activity;

    RecommendRouteViewHolder(RecommendRouteActivity recommendRouteActivity, View view) {
        super(view);
        this.activity = recommendRouteActivity;
    }
}
