/*
 * Stand-in for Caldroid's CaldroidListener (no served jar): told which day the user picked.
 */
package com.roomorama.caldroid;

import android.view.View;

import java.util.Date;

public abstract class CaldroidListener {

    /** The day tapped (its start, 00:00) and the cell view that showed it. */
    public abstract void onSelectDate(Date date, View view);
}
