/*
 * Opens BlackListActivity from the contacts fragment when the view is clicked.
 */
package com.torlatro.haha.ui.contact;

import android.content.Intent;
import android.view.View;

class BlackListClickListener implements View.OnClickListener {

     final  MyContactsActivity.MyContactsFragment fragment;

     BlackListClickListener (MyContactsActivity.MyContactsFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Starting through the fragment with request code 1 sends the result to the fragment's
        // onActivityResult, not the host activity's.
        fragment.startActivityForResult(new Intent(fragment.getActivity(), BlackListActivity.class),1);
    }
}
