/*
 * Generic base adapter that holds a mutable item list, plus the Volley request queue and image
 * loader taken from the application singleton. Subclasses supply getView, while count, item lookup
 * and ids come from here.
 */
package com.torlatro.haha.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.HahaApplication;

import java.util.ArrayList;

public abstract class BaseListAdapter<T> extends BaseAdapter {
    /**
     * Public and read directly by subclasses; stays null until setItems is called.
     */
    public ArrayList<T> items;

    protected Context context;

    protected ImageLoader imageLoader;

    protected RequestQueue requestQueue;

    public ArrayList<T> getItems() {
        return items;
    }

    public void setItems(ArrayList<T> items) {
        this.items = items;
        // Refreshes every attached list view so it reads the new list.
        notifyDataSetChanged();
    }

    public BaseListAdapter(Context context) {
        this.context = context;
        HahaApplication app = HahaApplication.getInstance();
        this.requestQueue = app.getRequestQueue();
        this.imageLoader = app.getImageLoader();
    }

    @Override
    public int getCount() {

        // A null list reports zero rows, so the list view draws nothing instead of failing.
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {

        // Ids are positions, so an id changes whenever items are inserted or removed before it.
        return position;
    }

}
