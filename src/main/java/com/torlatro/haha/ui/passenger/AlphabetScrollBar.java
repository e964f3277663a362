/*
 * Vertical index bar that draws its labels in equal horizontal bands and reports which band a
 * finger is over. onDraw splits the height by the number of labels and highlights selectedIndex.
 * onTouchEvent maps the touch Y to a band index, calls the listener only when the index differs
 * from lastIndex, and copies the label into an external TextView while touching. setKeyword
 * replaces the labels, and setTextView supplies the TextView used for that preview.
 */
package com.torlatro.haha.ui.passenger;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class AlphabetScrollBar extends View {

    // 显示的文字画笔
    private Paint paint = new Paint();

    /**
     * True from touch-down until touch-up; while it holds, onDraw tints the background.
     */
    private boolean touching;

    /**
     * Starting labels until setKeyword replaces them; band sizes follow only the array length.
     */
    private String[] letters = { "", "", "", "", "", "", "","","", "","","","", "", "","","", "","","","", "","","","",""};

    /**
     * Band under the finger, or -1 when nothing is touched; onDraw highlights it.
     */
    private int selectedIndex = -1;

    /**
     * Last index reported to the listener, used to skip repeat callbacks while the finger stays in
     * one band. Touch-up does not reset it, so pressing the same band again does not call the
     * listener.
     */
    private int lastIndex = -1;

    public interface OnTouchBarListener {
        void onLetterSelected(int index, String letter);
    }

    private OnTouchBarListener touchListener;

    private TextView textView;

    public AlphabetScrollBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AlphabetScrollBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlphabetScrollBar(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 获取宽 用来最后 来定位 列表字母的位置 和颜色 样式
        int width = getWidth();
        // 获取高 用来 最后 采样字母 分布高算法
        int height = getHeight();
        // 字母高度 及 背景显示范围 大小
        int Yposition = height / letters.length;

        if (touching) {
            // 单击背景颜色设置
            canvas.drawColor(Color.parseColor("#40000000"));
        }
        for (int i = 0; i < letters.length; i++) {
            // 单个字母的画笔设置
            paint.setColor(Color.RED);
            paint.setAntiAlias(true);
            paint.setTextSize(23);
            // 定位 列表字母的位置 和颜色 样式
            float Xposition = width / 2 - paint.measureText(letters[i]) / 2;
            // The baseline of label i is the bottom of its band. For example, height 520 with 26
            // labels gives 20 px bands, so label 0 sits at y 20 and label 3 at y 80.
            float Yposition1 = Yposition * i + Yposition;
            if (i == selectedIndex) {
                // 字母被单击改变颜色
                paint.setColor(Color.parseColor("#3FA9F5"));
                paint.setFakeBoldText(true);
            }
            // X轴取中心点，减去文字长度的一半
            canvas.drawText(letters[i], Xposition, Yposition1, paint);
            // 将每次 画了 之后 进行重置才会 绘制 第二个
            paint.reset();
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 按下 那很显然 我们要 定位 到 具体 的宽高
                touching = true;
                // 定位具体宽高
                selectedIndex = (int) ((event.getY() / getHeight()) * letters.length);
                // The index is the touch's fraction of the height: y 130 on a 520 px bar with 26
                // labels gives 6. A touch outside the view gives an index outside the array; it
                // gets no callback but is still stored in lastIndex.
                if (touchListener != null && lastIndex != selectedIndex) {
                    if (selectedIndex >= 0 && selectedIndex < letters.length) {
                        touchListener.onLetterSelected(selectedIndex, letters[selectedIndex]);
                        invalidate();
                    }
                    lastIndex = selectedIndex;
                }
                handled = true;
                textView.setText(letters[selectedIndex]);
                textView.setVisibility(VISIBLE);
                break;
            case MotionEvent.ACTION_UP:
                if (textView != null) {
                    textView.setVisibility(INVISIBLE);
                }
                // 松开直接 把这事件给全部 都移除掉
                touching = false;
                selectedIndex = -1;
                // 重新回复 透明
                invalidate();
                handled = true;
                break;
            case MotionEvent.ACTION_MOVE:

                // Moves beyond the bar give out-of-range indexes; both the callback and the
                // preview update are skipped for them, so the preview keeps its last text.
                selectedIndex = (int) ((event.getY() / getHeight()) * letters.length);
                if (touchListener != null && selectedIndex != lastIndex) {
                    if (selectedIndex >= 0 && selectedIndex < letters.length) {
                        touchListener.onLetterSelected(selectedIndex, letters[selectedIndex]);
                        invalidate();
                    }
                    lastIndex = selectedIndex;
                }

                if (selectedIndex >= 0 && selectedIndex < letters.length) {
                    textView.setText(letters[selectedIndex]);
                    textView.setVisibility(VISIBLE);
                }
                handled = true;

                break;
            default:
                // Other actions, such as cancel, fall through to View, so touching stays true
                // until an up event arrives.
                handled = super.onTouchEvent(event);
        }
        return handled;
    }

    /**
     * Stores the given array and redraws; band height and touch mapping follow the new length.
     */
    public void setKeyword(String[] keywords) {
        letters = keywords;
        invalidate();
    }

    public void setOnTouchBarListener(OnTouchBarListener listener) {
        touchListener = listener;
    }

    public void setTextView(TextView view) {
        textView = view;
    }
}
