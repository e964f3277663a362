/*
 * Fragment version of the sectioned search list. It keeps the full data set in allContacts and
 * filters it itself with ContactFilter instead of asking the subclass to search. onCreateView
 * inflates the list layout, wires up the search box and alphabet bar, and calls loadData. Each
 * search change regroups items in place by the pinyin of getSortKey and refreshes a single adapter
 * that is built once. A refresh action item in the options menu calls loadData and shows progress;
 * a show or hide requested before that item exists is posted as a delayed task instead.
 */
package com.torlatro.haha.ui.comm;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.MenuItemCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Collections2;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.manuelpeinado.refreshactionitem.ProgressIndicatorType;
import com.manuelpeinado.refreshactionitem.RefreshActionItem;
import com.torlatro.haha.R;
import com.torlatro.haha.adapter.TitledListAdapter;
import com.torlatro.haha.ui.passenger.AlphabetScrollBar;
import com.torlatro.haha.ui.view.EditTextWithCancelBtn;
import com.torlatro.haha.util.PinyinConverter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public abstract class BaseSeperateFilterListFragment<T> extends BaseFragment implements RefreshActionItem.RefreshActionListener {

    protected EditTextWithCancelBtn searchInput;
    protected AlphabetScrollBar alphabetBar;

    protected ListView listView;
    protected TitledListAdapter adapter;
    /**
     * Created once and only cleared and refilled, never replaced, so the adapter built from it on
     * the first refresh keeps seeing the current rows.
     */
    protected ArrayList<Object> items = Lists.newArrayList();
    protected RefreshActionItem refreshItem;
    protected TextView firstLetterToast;
    protected HashMap<String, Integer> sectionPositions;

    private Comparator<String> comparator;
    /**
     * The unfiltered data that every search filters; filterContacts treats an empty list as having
     * no data.
     */
    public ArrayList<T> allContacts = Lists.newArrayList();

    /**
     * Bound to the main looper, so tasks posted by showLoading and hideLoading run on the UI
     * thread.
     */
    protected Handler handler = new FragmentMessageHandler(this, Looper.getMainLooper());

    /**
     * Tasks posted by showLoading and hideLoading while refreshItem is still null.
     */
    Runnable stopRefreshTask = new DelayedShowRunnable(this);
    Runnable startRefreshTask = new DelayedHideRunnable(this);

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
     * Builds and attaches the adapter only the first time; later calls just notify it, which
     * relies on items staying the same list object.
     */
    private void refreshAdapter() {
        if (adapter == null) {
            adapter = createAdapter(items);
        }
        if (listView.getAdapter() == null) {
            listView.setAdapter(adapter);
        }

        adapter.notifyDataSetChanged();
    }

    // Falls back to the nearest preceding letter that has a section.
    protected int getLetterPosition(String letter) {
        int result = -1;
        if (sectionPositions != null && !sectionPositions.isEmpty()) {
            if (sectionPositions.containsKey(letter)) {
                result = sectionPositions.get(letter);
            } else {
                char A_c = "A".charAt(0);
                char Z_c = "Z".charAt(0);
                char well_c = "#".charAt(0);
                char letter_c = letter.charAt(0);

                if (letter_c == well_c) {
                    result = getLetterPosition(Character.toString(Z_c));
                } else if (letter_c != A_c) {
                    result = getLetterPosition(Character.toString((char) (letter_c - 1)));
                }

            }
        }
        return result;

    }


    protected abstract TitledListAdapter createAdapter(List<Object> objects);

    /**
     * Empty hook; subclasses override it to react to messages.
     */
    protected void handleMessage(Message msg) {

    }

    @Override
    public void onRefreshButtonClick(RefreshActionItem refreshActionItem) {
        loadData();
    }

    protected abstract String getDisplayName(T item);

    @Override
    public void hideLoading() {
        // Removes a pending show task, so a delayed show cannot land after this hide.
        handler.removeCallbacks(stopRefreshTask);
        if (refreshItem != null) {
            refreshItem.showProgress(false);
        } else {
            // The refresh action view is not created yet; try again later.
            handler.postDelayed(startRefreshTask, 200);
        }
    }

    protected abstract String getContactName(T t);

    protected void enableOptionsMenu() {
        setHasOptionsMenu(true);
    }

    protected void onBeforeFilter(List<Object> objects) {

    }

    protected void onAfterFilter(List<Object> objects) {

    }

    protected abstract String getSortKey(T item);

    /**
     * Returns null, not an empty list, when allContacts is empty, so filterAndGroup skips grouping
     * and leaves sectionPositions unchanged. Otherwise it returns a new list, possibly empty, of
     * the entries ContactFilter accepts for the keyword.
     */
    protected List<T> filterContacts(final String keyword) {
        List<T> result = null;
        if (allContacts.isEmpty()) {
            return result;
        }

        result = Lists.newArrayList();

        // Collections2.filter returns a live filtered view, so it is copied into result to fix the
        // matches at this moment.
        Collection<T> filteredContacts = Collections2.filter(allContacts, new ContactFilter(this, keyword));
        result.addAll(filteredContacts);

        return result;

    }

    protected void bindListeners() {
        alphabetBar.setTextView(firstLetterToast);
        alphabetBar.setOnTouchBarListener(new FragmentLetterScrollListener(this));

        searchInput.setViewListener(new FragmentSearchTextWatcher(this));
    }

    @Override
    public void showLoading() {
        if (refreshItem != null) {
            refreshItem.showProgress(true);
        } else {
            // The refresh action view is not created yet; try again later.
            handler.postDelayed(stopRefreshTask, 200);
        }
    }

    protected abstract void loadData();

    /**
     * Clears items in place rather than reassigning it, which keeps the adapter's list reference
     * valid. Sections are keyed on getSortKey here rather than on getDisplayName.
     */
    void filterAndGroup(String keyword) {
        items.clear();
        onBeforeFilter(items);
        List<T> filteredContacts = filterContacts(keyword);
        if (filteredContacts != null) {
            sectionPositions = Maps.newHashMap();

            ArrayListMultimap<String, T> groupedContacts = ArrayListMultimap.create();

            for (T contact : filteredContacts) {
                // As in the activity, "anna" goes to section "A", and an empty key or a non-letter
                // start goes to "#".
                String sortKey = PinyinConverter.toPinyin(getSortKey(contact));
                String sectionName = "#";
                if (!TextUtils.isEmpty(sortKey)) {
                    sectionName = sortKey.substring(0, 1).toUpperCase(Locale.US);
                    if (!sectionName.matches("[A-Z]")) {
                        sectionName = "#";
                    }
                }
                groupedContacts.put(sectionName, contact);
            }
            ArrayList<String> keys = new ArrayList<String>(groupedContacts.keySet());
            Collections.sort(keys, comparator);
            for (String key : keys) {
                // The index is taken before the header is added, e.g. section A with 2 entries
                // followed by B gives A at 0 and B at 3.
                sectionPositions.put(key, items.size());
                items.add(key);
                items.addAll(groupedContacts.get(key));
            }

        }
        onAfterFilter(items);
    }

    public void onSearchChanged() {
        String text = searchInput.getEdit_input().getText().toString().trim();
        filterAndGroup(text);
        refreshAdapter();
    }


    /**
     * Subclasses may return another menu, but it must contain refresh_button, because
     * onCreateOptionsMenu looks that item up.
     */
    protected int getMenuRes() {
        return R.menu.menu_refresh;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableOptionsMenu();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(getMenuRes(), menu);
        // The refresh item must carry a RefreshActionItem as its action view; once refreshItem is
        // set here, showLoading and hideLoading stop deferring.
        MenuItem refreshMenuItem = menu.findItem(R.id.refresh_button);

        refreshItem = (RefreshActionItem) MenuItemCompat.getActionView(refreshMenuItem);
        refreshItem.setMenuItem(refreshMenuItem);

        refreshItem.setProgressIndicatorType(ProgressIndicatorType.INDETERMINATE);
        refreshItem.setRefreshActionListener(this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_base_list, container, false);

        searchInput = (EditTextWithCancelBtn) root.findViewById(R.id.input);

        setupSearchInput(searchInput);

        alphabetBar = (AlphabetScrollBar) root.findViewById(R.id.alphabetscrollbar);
        alphabetBar.setKeyword(getResources().getStringArray(R.array.alpha_scroll));
        listView = (ListView) root.findViewById(R.id.list);
        firstLetterToast = (TextView) root.findViewById(R.id.firstLetterToast);
        // Section order here comes from HashLastComparator, whereas the activity version uses
        // SeparatorComparator.
        comparator = new HashLastComparator(this);
        bindListeners();
        // Loading starts as soon as the view exists, which can be before the options menu is
        // created; this is why showLoading may find refreshItem null.
        loadData();

        return root;
    }


}
