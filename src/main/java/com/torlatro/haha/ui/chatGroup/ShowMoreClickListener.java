/*
 * Click handler for a header row's show-more link. It starts HotChatGroupListaActivity from the
 * adapter's context with a plain intent that carries no extras.
 */
package com.torlatro.haha.ui.chatGroup;

import android.content.Intent;
import android.view.View;

class ShowMoreClickListener implements View.OnClickListener {

    final ChatGroupAdapter adapter;

    ShowMoreClickListener(ChatGroupAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.getContext(),
                HotChatGroupListaActivity.class);
        adapter.getContext().startActivity(intent);
    }
}
