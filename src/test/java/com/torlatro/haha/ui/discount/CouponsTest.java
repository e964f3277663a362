package com.torlatro.haha.ui.discount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torlatro.haha.ApiServer;
import com.torlatro.haha.R;
import com.torlatro.haha.model.ChatV3;
import com.torlatro.haha.ui.trade.BookSeatsTest;
import com.torlatro.haha.ui.trade.TradeVerifyActivity_;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Discount coupons: the list, adding by code, deleting, granting, choosing one when paying. */
@RunWith(RobolectricTestRunner.class)
public class CouponsTest {

    static String coupon(int id, String code, int value, String title, int used) {
        return "{\"discount_id\":\"" + id + "\",\"discount_code\":\"" + code + "\",\"discount_value\":" + value
                + ",\"text_a\":\"" + title + "\",\"discount_used\":" + used + "}";
    }

    @Test
    public void passengerListsAddsAndDeletesCoupons() {
        ApiServer server = ApiServer.get();
        BookSeatsTest.loginPassenger();
        server.answer("Discount/user_discount_list", "{\"code\":0,\"available_amt\":15,\"count\":2,\"group_list\":[],"
                + "\"list\":[" + coupon(11, "A1", 5, "新人券", 0) + "," + coupon(12, "B2", 10, "拼车券", 1) + "]}");
        server.answer("Discount/add_user_discount", "{\"code\":0,\"msg\":\"\"}");
        server.answer("Discount/delete_discount", "{\"code\":0,\"msg\":\"\"}");
        DiscountDashboardActivity_ dashboard = Robolectric.buildActivity(DiscountDashboardActivity_.class,
                new Intent(RuntimeEnvironment.getApplication(), DiscountDashboardActivity_.class)).setup().get();
        ApiServer.await(() -> titles(dashboard, R.id.discountList).size() == 2);
        ApiServer.Call list = server.last("Discount/user_discount_list");
        assertEquals("1", list.params.get("p"));
        assertEquals("16", list.params.get("p_num"));
        assertEquals("15元", dashboard.moneyText.getText().toString());
        assertEquals("新人券 5元", titles(dashboard, R.id.discountList).get(0));

        // adding a coupon by its code
        shadowOf(dashboard).clickMenuItem(R.id.add_coupon);
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(AddCouponActivity_.class.getName(), next.getComponent().getClassName());
        AddCouponActivity_ add = Robolectric.buildActivity(AddCouponActivity_.class, next).setup().get();
        add.findViewById(R.id.addDiscount).performClick();
        assertEquals("代金券编码不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("Discount/add_user_discount"));
        EditText code = add.couponInput.getEdit_input();
        code.setText("HAHA2016");
        add.findViewById(R.id.addDiscount).performClick();
        ApiServer.await(() -> "添加代金券成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("HAHA2016", server.last("Discount/add_user_discount").params.get("discount_code"));
        assertEquals("", code.getText().toString());

        // deleting an unused coupon asks first
        ListView rows = ((PullToRefreshListView) dashboard.findViewById(R.id.discountList)).getRefreshableView();
        rows.showContextMenuForChild(row(rows, 0));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment confirm = (DialogFragment) dashboard.getSupportFragmentManager().findFragmentByTag("deleteCoupon");
        // the page then shows the server's list again
        server.answer("Discount/user_discount_list", "{\"code\":0,\"available_amt\":10,\"count\":1,\"group_list\":[],"
                + "\"list\":[" + coupon(12, "B2", 10, "拼车券", 1) + "]}");
        confirm.getDialog().findViewById(R.id.okButton).performClick();
        ApiServer.await(() -> "删除成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("11", server.last("Discount/delete_discount").params.get("discount_id"));
        ApiServer.await(() -> titles(dashboard, R.id.discountList).size() == 1);
        assertEquals("拼车券 10元", titles(dashboard, R.id.discountList).get(0));
    }

    /** At payment: the coupon needs a minimum amount; a chosen one is checked and lowers what is paid. */
    @Test
    public void passengerUsesACouponWhenBooking() throws Exception {
        ApiServer server = ApiServer.get();
        BookSeatsTest.loginPassenger();
        server.answer("Discount/choose_discount", "{\"code\":0,\"count\":1,\"list\":[" + coupon(11, "A1", 5, "新人券", 0)
                + "]}");
        server.answer("Trade/discount", "{\"code\":0,\"discount\":" + coupon(11, "A1", 5, "新人券", 0) + "}");
        server.answer("Trade/route_trade", "{\"code\":0,\"trade_id\":[503]}");
        TradeVerifyActivity_ verify = BookSeatsTest.openVerifyForOneSeat(server);
        // 24 yuan is below the 30 a coupon needs
        verify.findViewById(R.id.useDiscount).performClick();
        assertEquals("满30元才能使用代金券", ShadowToast.getTextOfLatestToast());
        assertNull(verify.getSupportFragmentManager().findFragmentByTag("dialog_chooseDiscount"));

        TradeVerifyActivity_ bigger = BookSeatsTest.openVerifyForOneSeat(server,
                "{\"trade_seats\":1,\"premium\":1,\"sum\":42,\"money\":40,\"trade_discount_min\":30}");
        bigger.findViewById(R.id.useDiscount).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ChooseDiscountFragment choose = (ChooseDiscountFragment) bigger.getSupportFragmentManager()
                .findFragmentByTag("dialog_chooseDiscount");
        ListView rows = choose.discountList.getRefreshableView();
        ApiServer.await(() -> choose.adapter.getCount() == 1);
        // the first row of the dialog's list (after the pull-to-refresh header)
        View first = rows.getAdapter().getView(1, null, rows);
        assertEquals("新人券", ((TextView) first.findViewById(R.id.text_a)).getText().toString());
        assertEquals("1", server.last("Discount/choose_discount").params.get("p"));
        rows.performItemClick(first, 1, 0);
        ApiServer.await(() -> bigger.findViewById(R.id.discountLayout).getVisibility() == View.GONE);
        assertEquals("A1", server.last("Trade/discount").params.get("discount_code"));
        assertTrue(((TextView) bigger.findViewById(R.id.reallyPayInfo)).getText().toString().contains("35"));
        assertEquals("已使用一张代金券", ((TextView) bigger.findViewById(R.id.activityInfo)).getText().toString());

        ((EditText) bigger.findViewById(R.id.nameInput)).setText("李四");
        ((EditText) bigger.findViewById(R.id.idCardInput)).setText(BookSeatsTest.ID_CARD);
        bigger.findViewById(R.id.submitBtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        ApiServer.await(() -> server.last("Trade/route_trade") != null);
        assertEquals("A1", server.last("Trade/route_trade").params.get("discount_code"));
    }

    @Test
    public void driverGrantsACouponToAChatPartner() {
        ApiServer server = ApiServer.get();
        BookSeatsTest.loginPassenger();
        server.answer("Discount/give_user_discount_list", "{\"code\":0,\"count\":1,\"group_list\":[],\"list\":["
                + coupon(11, "A1", 5, "新人券", 0) + "]}");
        server.answer("Discount/give_discount_code", "{\"code\":0,\"msg\":\"\"}");
        ChatV3 chat = new ChatV3();
        chat.setUser_id(30);
        chat.setMsg_biz_type(6);
        chat.setTitle("张师傅");
        GrantCouponActivity_ grant = Robolectric.buildActivity(GrantCouponActivity_.class,
                new Intent(RuntimeEnvironment.getApplication(), GrantCouponActivity_.class).putExtra("chat", chat))
                .setup().get();
        ApiServer.await(() -> titles(grant, R.id.couponList).size() == 1);
        assertEquals("30", server.last("Discount/give_user_discount_list").params.get("fk_user_id"));

        ListView rows = ((PullToRefreshListView) grant.findViewById(R.id.couponList)).getRefreshableView();
        rows.performItemClick(row(rows, 0), 1, 0);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment confirm = (DialogFragment) grant.getSupportFragmentManager().findFragmentByTag("grantCoupon");
        assertEquals("确定赠送代金券给：张师傅",
                ((TextView) confirm.getDialog().findViewById(R.id.content)).getText().toString());
        confirm.getDialog().findViewById(R.id.okButton).performClick();
        ApiServer.await(() -> grant.isFinishing());
        ApiServer.Call give = server.last("Discount/give_discount_code");
        assertEquals("30", give.params.get("fk_user_id"));
        assertEquals("A1", give.params.get("discount_code"));
        assertEquals("赠送成功!", ShadowToast.getTextOfLatestToast());
    }

    /** The list row at a position of the adapter (the pull-to-refresh list has a header row first). */
    static View row(ListView list, int position) {
        return list.getChildAt(position + list.getHeaderViewsCount() - list.getFirstVisiblePosition());
    }

    /** The coupon rows shown: title and amount. */
    static List<String> titles(android.app.Activity activity, int listId) {
        ListView list = ((PullToRefreshListView) activity.findViewById(listId)).getRefreshableView();
        List<String> found = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.findViewById(R.id.text_a) != null) {
                found.add(((TextView) row.findViewById(R.id.text_a)).getText() + " "
                        + ((TextView) row.findViewById(R.id.money)).getText());
            }
        }
        return found;
    }
}
