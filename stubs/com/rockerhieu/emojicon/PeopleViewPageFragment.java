/*
 * Stand-in for the code's customised emojicon panel (PeopleViewPageFragment; no served jar): the
 * "people" emoji (the Unicode emoticons block) in swipeable pages of EmojiconGridFragment2 grids, and
 * the static helpers that type a picked emoji into an EditText or delete backwards in it.
 */
package com.rockerhieu.emojicon;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.rockerhieu.emojicon.emoji.Emojicon;
import com.torlatro.haha.R;

import java.util.ArrayList;
import java.util.List;

public class PeopleViewPageFragment extends Fragment {

    static final int COLUMNS = 7;
    /** Three rows a page, the last cell being backspace. */
    private static final int PER_PAGE = COLUMNS * 3 - 1;
    private static final int FIRST = 0x1F600;
    private static final int LAST = 0x1F64F;

    EmojiconGridFragment2.OnEmojiconClickedListener listener;

    public PeopleViewPageFragment() {
    }

    public void setOnEmojiconClickedListener(EmojiconGridFragment2.OnEmojiconClickedListener listener) {
        this.listener = listener;
    }

    /** Types the emoji into the edit text in place of its selection (at the cursor). */
    public static void input(EditText editText, Emojicon emojicon) {
        String emoji = emojicon.getEmoji();
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        Editable text = editText.getText();
        if (start < 0) {
            text.append(emoji);
        } else {
            text.replace(Math.min(start, end), Math.max(start, end), emoji, 0, emoji.length());
        }
    }

    /** Deletes backwards in the edit text, as the keyboard's delete key does. */
    public static void backspace(EditText editText) {
        editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
    }

    static List<Emojicon> page(int page) {
        List<Emojicon> emojicons = new ArrayList<Emojicon>(PER_PAGE);
        for (int codePoint = FIRST + page * PER_PAGE; codePoint <= LAST && emojicons.size() < PER_PAGE; codePoint++) {
            emojicons.add(Emojicon.fromCodePoint(codePoint));
        }
        return emojicons;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewPager pager = new ViewPager(getActivity());
        pager.setId(R.id.emojicon_pager);
        final int pages = (LAST - FIRST + 1 + PER_PAGE - 1) / PER_PAGE;
        pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                EmojiconGridFragment2 grid = new EmojiconGridFragment2();
                Bundle args = new Bundle();
                args.putInt(EmojiconGridFragment2.ARG_PAGE, position);
                grid.setArguments(args);
                return grid;
            }

            @Override
            public int getCount() {
                return pages;
            }
        });
        return pager;
    }
}
