/*
 * Contact list over Option entries. loadData shows progress and runs a loader on the background
 * executor. handleMessage, given a message whose what is 1, passes its ArrayList of Options to
 * onContactsLoaded, which stops progress, replaces allContacts, rebuilds the cache of pinyin names
 * keyed by code and re-applies the current search. Both display and sectioning use each Option's
 * name.
 */
package com.torlatro.haha.ui.comm;

import android.os.Bundle;
import android.os.Message;

import com.app.model.detail.Option;
import com.torlatro.haha.adapter.TitledListAdapter;
import com.torlatro.haha.util.BackgroundExecutor;
import com.torlatro.haha.util.PinyinConverter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class BaseSystemContactsFragment extends BaseSeperateFilterListFragment<Option> {

    protected HashMap<String, String> contactNames = new HashMap<String, String>();

    @Override
    protected abstract TitledListAdapter createAdapter(List<Object> objects);

    @Override
    protected String getDisplayName(Option item) {
        return item.name;
    }

    @Override
    protected void handleMessage(Message msg) {

        // Only what == 1 is handled, with obj cast unchecked to ArrayList<Option>; other message
        // codes are ignored.
        switch (msg.what) {
            case 1:

                @SuppressWarnings("unchecked")
                ArrayList<Option> contacts = (ArrayList<Option>) msg.obj;
                onContactsLoaded(contacts);
                break;

        }
    }

    protected void onContactsLoaded(ArrayList<Option> contacts) {
        hideLoading();
        // allContacts is cleared even when the result is null, so a null result leaves the list
        // empty.
        allContacts.clear();
        if (contacts != null) {
            allContacts.addAll(contacts);
        }


        cacheContactNames(this.allContacts);
        onSearchChanged();
    }

    @Override
    protected String getContactName(Option t) {
        return contactNames.get(t.code);
    }

    /**
     * Keyed by code, so a duplicate code keeps the last option's pinyin; getContactName returns
     * null for a code not seen here.
     */
    protected void cacheContactNames(ArrayList<Option> contacts) {
        contactNames.clear();
        if (contacts == null) {
            return;
        }

        for (Option option : contacts) {

            String displayName = getDisplayName(option);

            contactNames.put(option.code, PinyinConverter.toPinyin(displayName));

        }
    }


    @Override
    protected String getSortKey(Option item) {
        return item.name;
    }

    @Override
    protected void loadData() {
        showLoading();
        BackgroundExecutor.execute(new LoadContactsRunnable(this));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableOptionsMenu();
    }


}
