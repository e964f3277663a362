/*
 * Vertical LinearLayout for a map location picker, holding a pin image and a tip block that shows
 * a loading indicator, an error line, or one or two coloured text lines beside an action button.
 * Styled attributes are read in the constructors, but the child views only exist after
 * onFinishInflate inflates the layout, so every show method and setActionBtnListener must run
 * after inflation. Each show method sets the tip block's width itself, measuring text with a 12sp
 * paint against the screen width minus margins refreshed on every measure pass, then fills the
 * text view with coloured spans.
 */
package com.torlatro.haha.ui.map;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlatro.haha.R;

public class LocationAnchor extends LinearLayout {

    private Button actionButton;
    private String actionBtnText;
    private int actionBtnTextColor = Color.WHITE;

    /**
     * Right margin of the content text view, read after inflation; it is reused as the gap between
     * the two lines and as a term in every tip width sum.
     */
    private int contentPadding;
    private String firstLine;
    private int firstLineColor = Color.RED;

    private String secondLine;
    private int secondLineColor = Color.GRAY;

    /**
     * Guards onFinishInflate so the layout is inflated and the children are looked up only once.
     */
    private boolean inflated = false;
    /**
     * Left margin plus the parent's left padding, refreshed by updateMargins on each measure;
     * rightMargin holds the same sum for the right side.
     */
    private int leftMargin;
    private String loadingText = "加载中……";
    private View loadingView;

    /**
     * Width (48dp) kept free beside the content, used both when capping and when sizing the tip
     * block in showContent.
     */
    private int reservedWidth;
    private int rightMargin;

    /**
     * Full display width in pixels, the starting point of the content width cap; it is not this
     * view's own width.
     */
    private int screenWidth;
    private TextPaint textPaint;
    private int tipPadding;
    private ImageView anchorView;

    private Drawable mActionBg;
    private Drawable mAnchorDrawable;
    private Drawable mTipBackground;

    private TextView contentView;

    private View tipBlock;

    /**
     * Every constructor reads the styled attributes, but this code-only constructor passes no
     * AttributeSet, so only the defaults apply.
     */
    public LocationAnchor(Context context) {
        super(context);
        initAttributes(null, 0);
    }

    @TargetApi(11)
    public LocationAnchor(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs, defStyle);
    }

    public LocationAnchor(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs, 0);
    }

    /**
     * Converts dp to whole pixels by truncation; for example 48dp at density 2.0 gives 96.
     */
    private int dipToPx(int dip){
        /** Resources 类用于获取设备的dpi */
        Resources resources = getResources();
        /** DisplayMetrics类内部就有很多的属性：比如densityDpi; density;heightPixels;ScaledDensity...*/
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,metrics);
    }

    /**
     * Applies one foreground colour span per entry of colorArray, using the start and end pair at
     * the same position in indexArray. indexArray must have at least as many rows as colorArray,
     * and each pair must lie within the text.
     */
    private SpannableString buildSpannable(String line, int[][] indexArray, int[] colorArray) {
        SpannableString spannable = new SpannableString(line);

        for (int i = 0; i < colorArray.length; i++) {
            spannable.setSpan(new ForegroundColorSpan(colorArray[i]), indexArray[i][0], indexArray[i][1],
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    private void initAttributes(AttributeSet attrs, int defStyle) {
        // Values are read by index position in the LocationAnchor styleable; an unset colour keeps
        // the field's default of red, gray or white.
        final TypedArray locationAnchor = getContext().obtainStyledAttributes(attrs,
                R.styleable.LocationAnchor, defStyle, 0);

        // 第一行字体颜色
        firstLineColor = locationAnchor.getColor(0, firstLineColor);
        // 第二行字体颜色
        secondLineColor = locationAnchor.getColor(1, secondLineColor);

        // 位置图钉
        if (locationAnchor.hasValue(2)) {
            mAnchorDrawable = locationAnchor.getDrawable(2);
            // Registering this view as the drawable's callback lets the drawable ask this view to
            // redraw.
            mAnchorDrawable.setCallback(this);
        }

        // 提示浮层背景
        if (locationAnchor.hasValue(3)) {
            mTipBackground = locationAnchor.getDrawable(3);
            mTipBackground.setCallback(this);
        }

        // （右侧）提示浮层——确定按钮文字颜色
        actionBtnTextColor = locationAnchor.getColor(5, Color.WHITE);
        // （右侧）提示浮层——确定按钮背景
        if (locationAnchor.hasValue(4)) {
            mActionBg = locationAnchor.getDrawable(4);
            mActionBg.setCallback(this);
        }
        // （右侧）提示浮层——确定按钮的文字
        if (locationAnchor.hasValue(6)) {
            actionBtnText = locationAnchor.getString(6);
        } else {
            // Without the attribute, the button falls back to the platform's localized OK string.
            actionBtnText = getResources().getString(android.R.string.ok);
        }
        // The TypedArray is recycled only after every value has been copied out of it.
        locationAnchor.recycle();
    }

    /**
     * Like dipToPx but for scaled pixels, so the 12sp measuring paint follows the user's font
     * scale.
     */
    private int spToPx(int sp){
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    /**
     * Chooses the layout by null rather than by emptiness, so an empty string still counts as a
     * line.
     */
    private void setTexts(String firstLineString, String secondLineString) {
        if(firstLineString == null){
            showSecondLine(secondLineString);
        }else if(secondLineString == null){
            showFirstLine(firstLineString);
        }else
            showBothLines(firstLineString, secondLineString);
    }

    private void showFirstLine(String line) {

        int[][] indexArray = new int[1][2];
        indexArray[0][0] = 0;
        indexArray[0][1] = line.length();

        int[] colorArray = new int[1];
        colorArray[0] = firstLineColor;

        // Extra line spacing is reset to zero because only the two-line layout adds spacing.
        contentView.setLineSpacing(0, 1f);
        contentView.setText(buildSpannable(line, indexArray, colorArray));
    }

    private void showBothLines(String firstLineString, String secondLineString) {
        String completeText = firstLineString + "\n" + secondLineString;

        int[][] indexArray = new int[2][2];
        indexArray[0][0] = 0;
        indexArray[0][1] = firstLineString.length();

        // The second span starts after the newline; for "AB" and "CDE" the text is "AB\nCDE" and
        // the spans are [0,2) and [3,6).
        indexArray[1][0] = firstLineString.length() + "\n".length();
        indexArray[1][1] = completeText.length();

        int[] colorArray = new int[2];
        colorArray[0] = firstLineColor;
        colorArray[1] = secondLineColor;

        // contentPadding serves as the extra spacing between the two lines.
        contentView.setLineSpacing(contentPadding, 1f);
        contentView.setText(buildSpannable(completeText, indexArray, colorArray));
    }


    private void showSecondLine(String line) {

        int[][] indexArray = new int[1][2];
        indexArray[0][0] = 0;
        indexArray[0][1] = line.length();

        int[] colorArray = new int[1];
        colorArray[0] = secondLineColor;

        contentView.setLineSpacing(0, 1f);
        contentView.setText(buildSpannable(line, indexArray, colorArray));
    }

    /**
     * Adds this view's side margins to the parent's side padding. The layout params must be
     * MarginLayoutParams and the parent a ViewGroup, or the casts fail.
     */
    public void updateMargins(){
        MarginLayoutParams lp = (MarginLayoutParams) getLayoutParams();
        ViewGroup vg = (ViewGroup) getParent();
        leftMargin = lp.leftMargin + vg.getPaddingLeft();
        rightMargin = lp.rightMargin + vg.getPaddingRight();
    }

    /**
     * Shows the loading indicator in place of the action button and sizes the tip for the text
     * plus the loading allowance. A null text falls back to the default message, drawn in the
     * second-line colour.
     */
    public void showLoadingText(String text) {
        loadingView.setVisibility(VISIBLE);
        actionButton.setVisibility(GONE);

        if(text == null)
            text = loadingText;

        int contentWidth = (int) textPaint.measureText(text);
        // With both paddings at 10, contentPadding 8 and tipPadding 48, a 100px text gives
        // 10+16+48+100+10 = 184px.
        int tipBlockWidth = tipBlock.getPaddingLeft() + contentPadding * 2 + tipPadding + contentWidth
                + tipBlock.getPaddingRight();

        LayoutParams lp = new LayoutParams(tipBlockWidth, LayoutParams.WRAP_CONTENT);
        tipBlock.setLayoutParams(lp);

        showSecondLine(text);
    }

    /**
     * Stores the raw strings for the getters, while the lines actually displayed may be cut short
     * to fit the screen.
     */
    public void showContent(String firstLineString, String secondLineString) {
        loadingView.setVisibility(GONE);
        actionButton.setVisibility(VISIBLE);

        firstLine = firstLineString;

        secondLine = secondLineString;

        // A null or empty line counts as zero width, so the other line alone sets the content
        // width.
        int firstWidth = 0;
        if (!TextUtils.isEmpty(firstLineString))
            firstWidth = (int) textPaint.measureText(firstLineString);

        int secondWidth = 0;
        if (!TextUtils.isEmpty(secondLineString))
            secondWidth = (int) textPaint.measureText(secondLineString);

        // For example, 1080 - 30 - 30 - 20 - 20 - 144 - 16 gives a cap of 820px, and the final
        // width is the smaller of that cap and the wider line.
        int tipBlockPaddingLeft = tipBlock.getPaddingLeft();
        int tipBlockPaddingRight = tipBlock.getPaddingRight();

        // 计算内容宽度上限
        int allowedContentWidth = screenWidth - leftMargin - rightMargin - tipBlockPaddingLeft
                - tipBlockPaddingRight - reservedWidth - contentPadding;

        // 计算提示浮层内容的真实宽度，单行摆放
        int contentRealWidth = Math.max(firstWidth, secondWidth);

        // 如果内容宽度大于限制的宽度，则使用限制的宽度，内容截短
        int contentFinalWidth = Math.min(allowedContentWidth, contentRealWidth);

        // The cut assumes characters of equal width; a 20-character line measuring 1000px with
        // 820px allowed keeps floor(820*20/1000) = 16 characters.
        String adjustedFirstLineStr = firstLineString;
        // 如果允许的内容宽度，比第一行内容的宽度还要小，则进行截断——
        if (!TextUtils.isEmpty(firstLineString) && (contentFinalWidth < firstWidth)) {
            // 截断文字——首先计算文字宽度与长度比例
            float ratio = contentFinalWidth * firstLineString.length() / (float) firstWidth;
            int length = (int) Math.floor(ratio);
            // 截取文字
            adjustedFirstLineStr = firstLineString.substring(0, length);
        }

        // 对第二行文字，进行截断
        String adjustedSecondLineStr = secondLineString;
        // 如果允许的内容宽度，比第二行内容的宽度还要小，则进行截断——
        if (!TextUtils.isEmpty(secondLineString) && (contentFinalWidth < secondWidth)) {
            // 截断文字——首先计算文字宽度与长度比例
            float ratio = contentFinalWidth * secondLineString.length() / (float) secondWidth;
            // Same proportional cut as the first line, measured against the second line's own
            // width.
            int length = (int) Math.floor(ratio);
            // 截取文字
            adjustedSecondLineStr = secondLineString.substring(0, length);
        }

        // 提示浮层-Block宽度
        int tipBlockWidth = tipBlockPaddingLeft + tipBlockPaddingRight + reservedWidth
                + contentPadding + contentFinalWidth;

        // 宽度改变
        LayoutParams lp = new LayoutParams(tipBlockWidth, LayoutParams.WRAP_CONTENT);
        // New params replace those from the layout file, so any margins the tip block had there
        // are dropped.
        tipBlock.setLayoutParams(lp);

        // 内容改变
        setTexts(adjustedFirstLineStr, adjustedSecondLineStr);
    }

    public void showLoading() {
        showLoadingText(loadingText);
    }

    /**
     * Hides both the loading indicator and the action button, so the width sum has one
     * contentPadding and no loading allowance. A null text becomes the generic failure message.
     */
    public void showError(String text) {
        loadingView.setVisibility(GONE);
        actionButton.setVisibility(GONE);

        if(text == null)
            text = "获取失败";

        int contentWidth = (int) textPaint.measureText(text);
        int tipBlockWidth = tipBlock.getPaddingLeft() + contentPadding + contentWidth
                + tipBlock.getPaddingRight();

        LayoutParams lp = new LayoutParams(tipBlockWidth, LayoutParams.WRAP_CONTENT);
        tipBlock.setLayoutParams(lp);

        showSecondLine(text);
    }

    /**
     * INVISIBLE rather than GONE keeps the tip's space in the layout while it is hidden.
     */
    public void hideTip(){
        tipBlock.setVisibility(View.INVISIBLE);
    }

    public void showTip(){
        tipBlock.setVisibility(VISIBLE);
    }

    public int getActionBtnTextColor() {
        return actionBtnTextColor;
    }

    public ImageView getAnchorView() {
        return anchorView;
    }

    public String getFirstLine() {
        return firstLine;
    }

    public int getFirstLineColor() {
        return firstLineColor;
    }

    public String getSecondLine() {
        return secondLine;
    }

    public int getSecondLineColor() {
        return secondLineColor;
    }

    public Drawable getmActionBg() {
        return mActionBg;
    }

    public Drawable getmAnchorDrawable() {
        return mAnchorDrawable;
    }

    public Drawable getmTipBackground() {
        return mTipBackground;
    }

    /**
     * Inflates the child layout into this view, then applies the stored colours, text and
     * drawables to the children. The paint and widths set here must exist before any show method
     * runs.
     */
    @Override
    public void onFinishInflate() {
        if(!inflated){
            inflated = true;

            setOrientation(VERTICAL);
            inflate(getContext(), R.layout.view_location_anchor, this);
            tipBlock = findViewById(R.id.tipBlock);
            if(mTipBackground != null){
                tipBlock.setBackgroundDrawable(mTipBackground);
            }

            loadingView = findViewById(R.id.loading);
            contentView = (TextView) findViewById(R.id.content);

            actionButton = (Button) findViewById(R.id.actionBtn);
            actionButton.setTextColor(actionBtnTextColor);
            actionButton.setText(actionBtnText);

            if (mActionBg != null)
                actionButton.setBackgroundDrawable(mActionBg);

            anchorView = (ImageView) findViewById(R.id.pins);
            if (mAnchorDrawable != null)
                anchorView.setImageDrawable(mAnchorDrawable);

            // This paint is used only to measure text for the width sums, never to draw.
            textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setTextSize(spToPx(12));

            // 内容区域右侧的预留宽度：48dp
            reservedWidth = dipToPx(48);
            // 加载状态下的额外宽度：24dp
            tipPadding = dipToPx(24);

            // 计算最大内容宽度时，会用到——屏幕宽度
            screenWidth = getResources().getDisplayMetrics().widthPixels;

            // 获得内容区域的右边距大小
            contentPadding = ((MarginLayoutParams)contentView.getLayoutParams()).rightMargin;
        }
    }

    /**
     * Refreshing the margins on every measure keeps the width cap in showContent in step with the
     * current layout params and parent padding.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        updateMargins();
    }

    /**
     * Valid only after inflation, because actionButton is null before then.
     */
    public void setActionBtnListener(OnClickListener listener){
        actionButton.setOnClickListener(listener);
    }

    /**
     * Only stores the value; the button colour is applied once in onFinishInflate, so a later
     * change does not reach the button.
     */
    public void setActionBtnTextColor(int actionBtnTextColor) {
        this.actionBtnTextColor = actionBtnTextColor;
    }

    /**
     * Line colours are read on each show call, so a new colour applies from the next text update.
     */
    public void setFirstLineColor(int firstLineColor) {
        this.firstLineColor = firstLineColor;
    }

    public void setSecondLineColor(int secondLineColor) {
        this.secondLineColor = secondLineColor;
    }

    /**
     * Drawables are applied to the children once in onFinishInflate, so setting them afterwards
     * changes only the getters.
     */
    public void setmActionBg(Drawable mActionBg) {
        this.mActionBg = mActionBg;
    }

    public void setmAnchorDrawable(Drawable mAnchorDrawable) {
        this.mAnchorDrawable = mAnchorDrawable;
    }

    public void setmTipBackground(Drawable mTipBackground) {
        this.mTipBackground = mTipBackground;
    }
}
