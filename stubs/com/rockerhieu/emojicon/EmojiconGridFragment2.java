/*
 * Stand-in for the code's customised emojicon grid (EmojiconGridFragment2; no served jar): one page of
 * PeopleViewPageFragment, a grid of emoji ending in a backspace cell. Taps go to the
 * OnEmojiconClickedListener of the PeopleViewPageFragment that holds the page.
 */
package com.rockerhieu.emojicon;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.rockerhieu.emojicon.emoji.Emojicon;

import java.util.List;

public class EmojiconGridFragment2 extends Fragment {

    /** Told which emoji was tapped, or that backspace was. */
    public interface OnEmojiconClickedListener {
        void onEmojiconClicked(Emojicon emojicon);

        void onEmojiconBackspaceClicked();
    }

    static final String ARG_PAGE = "page";
    private static final String BACKSPACE = "\u232B";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final List<Emojicon> emojicons = PeopleViewPageFragment.page(getArguments().getInt(ARG_PAGE));
        GridView grid = new GridView(getActivity());
        grid.setNumColumns(PeopleViewPageFragment.COLUMNS);
        grid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        grid.setGravity(Gravity.CENTER);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return emojicons.size() + 1;
            }

            @Override
            public Object getItem(int position) {
                return position < emojicons.size() ? emojicons.get(position) : null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView cell = (TextView) convertView;
                if (cell == null) {
                    cell = new TextView(getActivity());
                    cell.setGravity(Gravity.CENTER);
                    cell.setTextSize(24);
                    int padding = Math.round(6 * getResources().getDisplayMetrics().density);
                    cell.setPadding(0, padding, 0, padding);
                }
                cell.setText(position < emojicons.size() ? emojicons.get(position).getEmoji() : BACKSPACE);
                return cell;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                OnEmojiconClickedListener listener = ((PeopleViewPageFragment) getParentFragment()).listener;
                if (listener == null) {
                    return;
                }
                if (position < emojicons.size()) {
                    listener.onEmojiconClicked(emojicons.get(position));
                } else {
                    listener.onEmojiconBackspaceClicked();
                }
            }
        });
        return grid;
    }
}
