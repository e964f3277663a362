package com.torlatro.haha.ui.chatGroup;

import android.os.Bundle;

import com.torlatro.haha.R;
import com.torlatro.haha.ui.comm.BaseActionBarActivity;

/**
 * 热门拼车群页：装着 {@link HotChatGroupListFragment}
 */
public class HotChatGroupListaActivity extends BaseActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_fragment);
        setTitle(R.string.hot_chatgroup_titleinfo);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, new HotChatGroupListFragment()).commit();
        }
    }
}
