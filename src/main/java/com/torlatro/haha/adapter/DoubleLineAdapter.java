/*
 * Shows Geo search results as two-line rows, recycling DoubleLineView instances. appendItems grows
 * the same list that was handed to ArrayAdapter, so new entries appear after the refresh.
 */
package com.torlatro.haha.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.app.model.detail.Geo;
import com.google.common.base.Strings;
import com.torlatro.haha.ui.view.DoubleLineView;
import com.torlatro.haha.ui.view.DoubleLineView_;

import java.util.List;

public class DoubleLineAdapter extends ArrayAdapter<Geo> {

    /**
     * This is the same instance passed to super, so addAll here changes what getItem and getCount
     * return.
     */
    private final List<Geo> items;

    public DoubleLineAdapter(Context context, List<Geo> items) {
        super(context, 0, 0, items);
        this.items = items;
    }

    public void appendItems(List<Geo> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DoubleLineView view;
        if (convertView == null) {
            view = DoubleLineView_.create(getContext());
        } else {
            view = (DoubleLineView) convertView;
        }
        Geo geo = getItem(position);

        // Both lines are cleared first so a recycled row never keeps text from its previous item.
        view.setFirstLine("");
        view.setSecondLine("");

        // Without a POI, the first line is the address and the second is city, a space, then
        // district; for example, city "A" with a null district gives "A ". With a POI, the rows
        // show the POI name and then the address.
        if (geo.poi == null) {
            view.setFirstLine(Strings.nullToEmpty(geo.address));
            view.setSecondLine(Strings.nullToEmpty(geo.city) + " "
                    + Strings.nullToEmpty(geo.district));
        } else {
            view.setFirstLine(Strings.nullToEmpty(geo.poi));
            view.setSecondLine(Strings.nullToEmpty(geo.address));
        }
        return view;
    }

}
