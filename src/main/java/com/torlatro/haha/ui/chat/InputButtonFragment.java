/*
 * Shows a grid of chat input buttons that are passed in as parcelable arguments. newInstance
 * stores the list under "chatInputBtns", and onViewCreated reads it back, fills a ButtonAdapter
 * and installs an InputButtonItemClickListener built with this fragment. Each cell is an
 * InputPanelButton showing the button's image and title and tagged with its tag.
 */
package com.torlatro.haha.ui.chat;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.torlatro.haha.R;
import com.torlatro.haha.adapter.BaseListAdapter;
import com.torlatro.haha.model.ChatInputBtn;

import java.util.ArrayList;

public class InputButtonFragment extends Fragment {

    /**
     * Filled only in onViewCreated; stays null when the arguments lack the key.
     */
    private ArrayList<ChatInputBtn> buttons;

    OnButtonClickListener listener;

    public static InputButtonFragment newInstance(
            ArrayList<ChatInputBtn> inputBtns) {
        InputButtonFragment fragment = new InputButtonFragment();

        Bundle args = new Bundle();

        // This key must match the one onViewCreated reads back.
        args.putParcelableArrayList("chatInputBtns", inputBtns);

        fragment.setArguments(args);
        return fragment;
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    public interface OnButtonClickListener {
        void onButtonClick(View view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.input_buttons_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        // Without the key, buttons stays null and is passed to the adapter as it is.
        if (args != null && args.containsKey("chatInputBtns")) {

            buttons = args.getParcelableArrayList("chatInputBtns");

        }

        GridView gridView = (GridView) view.findViewById(R.id.gridView);
        ButtonAdapter adapter = new ButtonAdapter(getActivity());
        adapter.setItems(buttons);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new InputButtonItemClickListener(this));

    }

    private class ButtonAdapter extends BaseListAdapter<ChatInputBtn> {

        public ButtonAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            InputPanelButton view;
            if (convertView == null) {
                // New cells come from InputPanelButton_.build, which inflates the inner layout and
                // binds the icon and title views; recycled cells are reused as they are.
                view = InputPanelButton_.build(context);
            } else {
                view = (InputPanelButton) convertView;
            }
            ChatInputBtn btn = items.get(position);
            view.setContent(btn.getImageId(), btn.getTitle());
            // The view's tag becomes the button's tag, so it changes each time a recycled cell is
            // rebound.
            view.setTag(btn.getTag());
            return view;
        }
    }
}
