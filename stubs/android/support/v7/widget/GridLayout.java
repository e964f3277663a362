/*
 * Stand-in for gridlayout-v7's widget.GridLayout (no served jar): the platform android.widget.GridLayout,
 * whose spec(), Spec, Alignment (FILL, ...) and LayoutParams(Spec, Spec) it inherits.
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

public class GridLayout extends android.widget.GridLayout {

    public GridLayout(Context context) {
        super(context);
    }

    public GridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
