/*
 * Stand-in for appcompat-v7's widget.Space (no served jar): an empty view that takes the room its
 * layout params give it and draws nothing (android.widget.Space is final, so this extends View).
 */
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

public class Space extends View {

    public Space(Context context) {
        super(context);
    }

    @Override
    public void draw(Canvas canvas) {
        // a gap: nothing to draw
    }
}
