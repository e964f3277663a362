/*
 * Stand-in for appcompat-v7's widget.PopupMenu (no served jar): the platform android.widget.PopupMenu,
 * whose inflate(), show() and OnMenuItemClickListener it inherits.
 */
package android.support.v7.widget;

import android.content.Context;
import android.view.View;

public class PopupMenu extends android.widget.PopupMenu {

    public PopupMenu(Context context, View anchor) {
        super(context, anchor);
    }
}
