/*
 * Binds one TradeMsgItem to a row that shows two text lines, a highlighted seat-hold time and a
 * formatted submit time, and opens the message detail screen from its action. The view fields are
 * assigned from outside after inflation, so setTradeMsgItem must only run once they are set.
 */
package com.torlatro.haha.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlatro.haha.model.TradeMsgItem;
import com.torlatro.haha.ui.trade.TradeMsgDetailActivity_;

import hirondelle.date4j.DateTime;

public class TradeMsgListItemView extends LinearLayout {

    TextView textA;

    TextView saveTimeView;

    TextView textB;

    TextView tradeTimeView;

    Button actionButton;

    private TradeMsgItem tradeMsgItem;

    public TradeMsgListItemView(Context context) {
        super(context);
    }

    public TradeMsgListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public TradeMsgListItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void bindTextA() {
        textA.setText(tradeMsgItem.getText_a());
    }

    private void bindSaveTime() {
        String saveTime = tradeMsgItem.getTrade_save_time();
        // Without a save time the line is blanked rather than left showing a previous item's text.
        if (saveTime == null) {
            saveTimeView.setText("");
        } else {
            String text = String.format("系统会将座位保留到 %s，请及时处理", saveTime);
            // The span range covers just the time. For example, a time of "18:30" follows a
            // ten-character prefix, so i = 10 and j = 15, and that range is colored and scaled to
            // 1.25 times.
            int i = text.indexOf(saveTime);
            int j = i + saveTime.length();
            Spannable spannable = new SpannableString(text);
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#" + "fd642b")), i, j,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new RelativeSizeSpan((float) 1.25), i, j, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            saveTimeView.setText(spannable);
        }

    }

    private void bindTextB() {
        textB.setText(tradeMsgItem.getText_b());
    }

    /**
     * Passes both the id and the whole item to the detail activity's intent builder.
     */
    void onActionClick() {
        TradeMsgDetailActivity_.intent(getContext()).setTradeMsgId(tradeMsgItem.getTrade_msg_id())
                .setTradeMsgItem(tradeMsgItem).start();
    }

    public void setTradeMsgItem(TradeMsgItem tradeMsgItem) {
        this.tradeMsgItem = tradeMsgItem;

        String tradeTime = tradeMsgItem.getTrade_add_time();
        // Unparseable times are shown raw. Parseable ones are reformatted, and the pipe-delimited
        // parts of the date4j pattern are kept as literal text.
        if (DateTime.isParseable(tradeTime)) {
            tradeTime = new DateTime(tradeTime).format("MM|月|DD|日| hh:mm");
        }

        tradeTimeView.setText("订单提交时间\t" + tradeTime);

        bindTextA();
        bindSaveTime();
        bindTextB();
    }

}
