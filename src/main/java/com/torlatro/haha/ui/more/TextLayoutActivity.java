package com.torlatro.haha.ui.more;

import android.widget.TextView;

import com.torlatro.haha.ui.comm.BaseActionBarActivity;

/**
 * 显示一段文字的页面（如“关于”）：标题与正文由启动方给出
 */
public class TextLayoutActivity extends BaseActionBarActivity {

    String title;

    String content;

    TextView textView;

    void initViews() {
        setTitle(title);
        textView.setText(content);
    }
}
