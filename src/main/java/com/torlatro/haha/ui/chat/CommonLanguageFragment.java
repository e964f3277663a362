/*
 * Shows a selectable list of phrases chosen by the user's role and reports the picked text to a
 * listener. init sets up the adapter and click handling, then calls getPageName. That method hides
 * the list, picks a type from the role, shows any cached list for that type and requests a fresh
 * one through MessageApi. Responses and errors go to LanguageResponseListener and
 * LanguageErrorListener, and showLanguages is the path that fills the adapter and reveals the
 * list. reload repeats the same load.
 */
package com.torlatro.haha.ui.chat;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torlatro.haha.R;
import com.torlatro.haha.adapter.BaseListAdapter;
import com.torlatro.haha.api.MessageApi;
import com.torlatro.haha.ui.comm.BaseFragment;
import com.torlatro.haha.util.PageCache;
import com.torlatro.haha.util.SharedPrefs.SystemConfig;

import java.util.ArrayList;

public class CommonLanguageFragment extends BaseFragment {

    /**
     * May be null; item clicks are then ignored.
     */
    OnLanguageSelectedListener listener;

    LanguageAdapter adapter;

    ListView listView;

    ProgressBar progressBar;

    View emptyLayout;

    class LanguageAdapter extends BaseListAdapter<String> {

        public LanguageAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled: a new view is inflated only when none is offered, and the text is
            // reset each time.
            if (convertView == null) {
                convertView = getActivity().getLayoutInflater().inflate(
                        R.layout.view_common_language_item, null);
            }
            assert convertView != null;
            TextView textView = (TextView) convertView.findViewById(R.id.text);
            textView.setText(items.get(position));
            return convertView;
        }
    }

    void init() {
        progressBar.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        adapter = new LanguageAdapter(getActivity());

        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    listener.onLanguageSelected((String) adapter.getItem(position));
                }
            }
        });

        getPageName();
    }

    private void getPageName() {
        progressBar.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        // The check order matters: a driver gets 2 even if the customer check would also pass, a
        // customer gets 1, and neither leaves 0.
        int type = 0;
        if (SystemConfig.isRoleDriver()) {
            type = 2;
        } else if (SystemConfig.isRoleCustomer()) {
            type = 1;
        }
        // show the cached list first, then refresh it from the server
        ArrayList<String> list = PageCache.getInstance().getPage(CommonLanguageFragment.class,
                cacheKey(type), new LanguageListCallback(this).getType());
        showLanguages(list);
        int finalType = type;
        fetchLanguages(finalType);
    }

    private void fetchLanguages(int type) {
        addRequest(MessageApi.getCommonMessages(type, new LanguageResponseListener(
                this, type), new LanguageErrorListener(this)));
    }

    void showLanguages(ArrayList<String> messages) {
        // Null or empty lists change nothing, so the progress bar stays visible on a cache miss,
        // and an empty reply does not clear items already shown.
        if (messages == null || messages.isEmpty()) {
            return;
        }
        progressBar.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        adapter.setItems(messages);
    }

    public void setOnLanguageSelectedListener(OnLanguageSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * For example, a driver gets the key "commonLanguages_2", so each role keeps its own cached
     * page.
     */
    String cacheKey(int type) {
        return "commonLanguages_" + type;
    }

    public interface OnLanguageSelectedListener {
        void onLanguageSelected(String text);
    }

    void reload() {
        getPageName();
    }
}
