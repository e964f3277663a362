/*
 * Abstract activity that shows a searchable list split into letter sections. onCreate wires up the
 * search box, alphabet bar and list, then calls loadData. Each search change runs filterAndGroup:
 * it asks the subclass for matches, buckets them by the first letter of the pinyin of their
 * display name into A–Z or "#", and flattens them into items as header strings, each followed by
 * its entries. sectionPositions records where each header lands, so the alphabet bar can jump
 * there through getLetterPosition. A new adapter is built for every search.
 */
package com.torlatro.haha.ui.comm;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.torlatro.haha.R;
import com.torlatro.haha.adapter.TitledListAdapter;
import com.torlatro.haha.ui.passenger.AlphabetScrollBar;
import com.torlatro.haha.ui.view.EditTextWithCancelBtn;
import com.torlatro.haha.util.PinyinConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public abstract class BaseSeperateFilterListActivity<T> extends BaseActionBarActivity {
    protected EditTextWithCancelBtn searchInput;
    protected AlphabetScrollBar alphabetBar;

    protected ListView listView;
    protected TitledListAdapter adapter;
    /**
     * Mixed list of String section headers and T entries, in display order.
     */
    protected ArrayList<Object> items;

    protected TextView firstLetterToast;
    /**
     * Maps each section letter to the index of its header in items.
     */
    protected HashMap<String, Integer> sectionPositions;

    private Comparator<String> comparator;

    /**
     * The icon gets explicit bounds at its minimum size, because setCompoundDrawables draws
     * nothing without bounds.
     */
    private void setupSearchInput(EditTextWithCancelBtn input) {

        if (input != null) {
            EditText edit_input = input.getEdit_input();
            if (edit_input != null) {
                edit_input.setHint(getResources().getString(R.string.app_search));
                Drawable drawable = getResources().getDrawable(R.drawable.ic_search);
                int intrinsicWidth = drawable.getMinimumWidth();
                int intrinsicHeight = drawable.getMinimumHeight();
                drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
                edit_input.setCompoundDrawables(drawable, null, null, null);
                edit_input.setCompoundDrawablePadding(
                        (int) getResources().getDimension(R.dimen.inner_margin));
            }
        }
    }

    /**
     * A null items list, as before the first search, still gets an empty adapter, so the list view
     * always has one after this call.
     */
    private void setupAdapter() {
        if (items != null) {
            adapter = createAdapter(items);
        }else{
            adapter = createAdapter(new ArrayList<Object>());
        }

        listView.setAdapter(adapter);
    }

    protected abstract TitledListAdapter createAdapter(List<Object> objects);

    protected abstract String getDisplayName(T item);

    protected abstract List<T> searchItems(String keyword);

    /**
     * Hook for adding rows above the sections; header indices come from items.size(), so they
     * account for anything added here.
     */
    protected void onBeforeFilter(List<Object> objects) {

    }

    // Falls back to the nearest preceding letter that has a section.
    protected int getLetterPosition(String letter) {
        // Stays -1 when no search has produced sections, or when the walk reaches A without a hit.
        int result = -1;
        if (sectionPositions != null && !sectionPositions.isEmpty()) {
            if (sectionPositions.containsKey(letter)) {
                result = sectionPositions.get(letter);
            } else {
                char A_c = "A".charAt(0);
                char Z_c = "Z".charAt(0);
                char well_c = "#".charAt(0);
                char letter_c = letter.charAt(0);

                // Example with sections {A:0, C:3, #:7}: "D" misses and steps to "C", giving 3;
                // "B" steps to "A", giving 0; a missing "#" restarts the walk from "Z".
                if (letter_c == well_c) {
                    result = getLetterPosition(Character.toString(Z_c));
                } else if (letter_c != A_c) {
                    result = getLetterPosition(Character.toString((char) (letter_c - 1)));
                }

            }
        }
        return result;

    }


    protected void onAfterFilter(List<Object> objects) {

    }

    /**
     * Replaces items with a fresh list on each call, so the old adapter keeps the old rows and
     * setupAdapter creates a new one. If searchItems returns null, items holds only what
     * onBeforeFilter added, and sectionPositions keeps its previous value.
     */
    void filterAndGroup(String keyword) {
        items = Lists.newArrayList();
        onBeforeFilter(items);
        List<T> filteredContacts = searchItems(keyword);
        if (filteredContacts != null) {
            sectionPositions = Maps.newHashMap();

            ArrayListMultimap<String, T> groupedContacts = ArrayListMultimap.create();

            for (T contact : filteredContacts) {
                String sortKey = PinyinConverter.toPinyin(getDisplayName(contact));
                String sectionName = "#";
                if (!TextUtils.isEmpty(sortKey)) {
                    // The first character of the pinyin key, upper-cased in the US locale, names
                    // the section; an empty key or anything outside A–Z goes to "#". For example
                    // "bob" gives "B" and "7up" gives "#".
                    sectionName = sortKey.substring(0, 1).toUpperCase(Locale.US);
                    if (!sectionName.matches("[A-Z]")) {
                        sectionName = "#";
                    }
                }
                groupedContacts.put(sectionName, contact);
            }
            // Only sections that have entries become headers, ordered by the comparator.
            ArrayList<String> keys = new ArrayList<String>(groupedContacts.keySet());
            Collections.sort(keys, comparator);
            for (String key : keys) {
                // The index is taken before the header is added. With nothing from onBeforeFilter,
                // section A with 2 entries and then B give A at 0 and B at 3.
                sectionPositions.put(key, items.size());
                items.add(key);
                items.addAll(groupedContacts.get(key));
            }

        }
        onAfterFilter(items);
    }

    protected abstract void loadData();

    protected void bindListeners() {
        alphabetBar.setTextView(firstLetterToast);
        alphabetBar.setOnTouchBarListener(new ActivityLetterScrollListener(this));

        searchInput.setViewListener(new ActivitySearchTextWatcher(this));
    }

    /**
     * The text is trimmed, so leading or trailing spaces do not change the results.
     */
    protected void onSearchChanged() {
        String text = searchInput.getEdit_input().getText().toString().trim();
        filterAndGroup(text);
        setupAdapter();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_contacts);
        searchInput = (EditTextWithCancelBtn) findViewById(R.id.input);

        setupSearchInput(searchInput);

        alphabetBar = (AlphabetScrollBar) findViewById(R.id.alphabetscrollbar);
        alphabetBar.setKeyword(getResources().getStringArray(R.array.alpha_scroll));
        listView = (ListView) findViewById(R.id.memberList);
        firstLetterToast = (TextView) findViewById(R.id.firstLetterToast);
        // filterAndGroup sorts with this comparator, so it is set before listeners and loadData
        // can start a search.
        comparator = new SeparatorComparator(this);
        bindListeners();
        loadData();
    }


}
