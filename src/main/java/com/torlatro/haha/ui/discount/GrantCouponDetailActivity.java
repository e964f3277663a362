/*
 * Screen for granting part of a group coupon to one user. The subclass sets groupCoupon and
 * fkUserId from the intent, binds the views, then calls initViews, which fills the labels and
 * configures the number picker; picker changes update grantCount and whether the send button is
 * enabled. Send opens a confirmation dialog whose OK handler calls grantCoupon, and the request's
 * listeners hide loading and report the outcome. The activity joins a named task group on create
 * and pops it on destroy, so a successful grant can finish the whole group.
 */
package com.torlatro.haha.ui.discount;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.widget.Button;
import android.widget.TextView;

import com.torlatro.haha.R;
import com.torlatro.haha.api.BaseRequest;
import com.torlatro.haha.api.StringResultRequest;
import com.torlatro.haha.util.ActivityStack;
import com.torlatro.haha.util.DialogUtils;
import com.torlatro.haha.model.GroupCoupon;
import com.torlatro.haha.ui.comm.BaseActionBarActivity;
import com.torlatro.haha.ui.comm.HaHaBaseDialog;
import com.torlatro.haha.ui.comm.HaHaBaseDialog_;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;
import com.torlatro.haha.ui.view.MinusEditAddView;

import java.util.Map;

public class GrantCouponDetailActivity extends BaseActionBarActivity {

    MinusEditAddView current_give_num;
    Button sendBtn;
    TextView couponUsed;
    TextView userName;
    TextView couponGiveOther;
    TextView groupCouponLeave;
    TextView groupName;
    TextView couponGiven;

    /**
     * Read from the intent before the views bind; bindData dereferences it, so it must be non-null
     * by then.
     */
    GroupCoupon groupCoupon;
    int fkUserId;

    /**
     * Number of coupons to grant, kept in step with the picker by MinusAddValueListener; the send
     * button is enabled only while this is above zero.
     */
    int grantCount;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().pushGroup("task_give_coupon", this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().popGroup("task_give_coupon");
    }

    /**
     * With no coupons left, the picker is configured off, no listener is attached and grantCount
     * keeps its default of 0. Otherwise grantCount is read back from the picker right after
     * configuring, before the listener is attached.
     */
    private void initNumberEditor() {
        int groupCouponLeave = groupCoupon.getGroup_discount_count();

        if (groupCouponLeave == 0) {
            current_give_num.configure(false, 0, 0, 0);
        } else {
            current_give_num.configure(true, 1, groupCoupon.getGroup_discount_count(), 1);
            grantCount = current_give_num.getCurrentNum();
            updateSendButton();

            current_give_num.setOnValueChangeListener(new MinusAddValueListener(this));
        }
    }

    final void updateSendButton() {
        sendBtn.setEnabled(grantCount > 0);
    }

    /**
     * Builds one string of remaining count plus price, then greys only the price part and shrinks
     * it to 0.8 size, using the offsets recorded around it.
     */
    private void showCouponSummary() {
        StringBuffer text = new StringBuffer();

        text.append(formatCount(groupCoupon.getGroup_discount_count()));

        int from = text.length();
        text.append(getResources().getString(R.string.group_copon_price, groupCoupon.getGroup_discount_price()));
        int to = text.length();

        SpannableString ss = new SpannableString(text);
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.grey_lv2)),
                from, to, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new RelativeSizeSpan(0.8f), from, to, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        groupCouponLeave.setText(ss);
    }


    /**
     * Does nothing when grantCount is 0, so no dialog appears for an empty grant.
     */
    void showGrantConfirm() {
        if (grantCount > 0) {
            HaHaBaseDialog dialog = HaHaBaseDialog_.builder().setContent("确定向" + groupCoupon.getUser_nick()
                    + "赠送" + formatCount(grantCount) + "代金券吗").setOkButtonText("确定").setCancelButtonText("取消").build();
            dialog.setOkListener(new GrantConfirmClickListener(this, dialog));
            dialog.setCancelListener(new DialogCancelClickListener(this, dialog));

            DialogUtils.showDialog(this, dialog, "grantCoupon");
        }
    }

    /**
     * Sends the target user, the group discount id and the count to Discount/grant_group_discount;
     * the loading dialog shown here is dismissed by both result listeners.
     */
    final void grantCoupon() {
        LoadingDialogUtils.showLoading(this);
        Map<String, String> params = BaseRequest.newParams();
        params.put("fk_user_id", String.valueOf(fkUserId));
        params.put("group_discount_id", groupCoupon.getGroup_discount_id());
        params.put("grant_member_count", String.valueOf(grantCount));
        StringResultRequest request = new StringResultRequest("Discount", "grant_group_discount",
                params, new GrantCouponDetailSuccessListener(this), new GrantCouponDetailErrorListener(this));
        addRequest(request);
    }

    CharSequence formatCount(int count) {
        return getResources().getString(R.string.count_zhang, String.valueOf(count));
    }

    void initViews() {
        bindData();
    }

    void bindData() {
        groupName.setText(groupCoupon.getGroup_name());
        userName.setText(groupCoupon.getUser_nick());
        couponGiven.setText(formatCount(groupCoupon.getUser_discount_count()));
        couponUsed.setText(formatCount(groupCoupon.getUser_discount_use()));
        couponGiveOther.setText(formatCount(groupCoupon.getUser_discount_make()));

        showCouponSummary();
        initNumberEditor();
    }
}
