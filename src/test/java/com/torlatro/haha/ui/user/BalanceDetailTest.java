package com.torlatro.haha.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.app.model.detail.User;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torlatro.haha.ApiServer;
import com.torlatro.haha.R;
import com.torlatro.haha.dao.DatabaseHelper;
import com.torlatro.haha.dao.UserDao;
import com.torlatro.haha.util.SharedPrefs;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The balance and its movements. */
@RunWith(RobolectricTestRunner.class)
public class BalanceDetailTest {

    @Test
    public void balancePageShowsTheBalanceAndItsMovements() {
        ApiServer server = ApiServer.get();
        loginPassenger();
        server.answer("Bal/detail2", balance(88.5, 2, movement(-24, "支付订单501"), movement(100, "支付宝充值")));
        UserBalDetailActivity_ page = openBalance();
        ApiServer.await(() -> rowTexts(page).size() == 2);

        ApiServer.Call call = server.last("Bal/detail2");
        assertEquals("20", call.params.get("user_id"));
        assertEquals("1", call.params.get("p"));
        assertEquals("16", call.params.get("p_num"));
        assertEquals("88.5元", ((TextView) page.findViewById(R.id.totalBal)).getText().toString());
        assertEquals("支付订单501 -24", rowTexts(page).get(0));
        assertEquals("支付宝充值 +100", rowTexts(page).get(1));
        assertTrue(page.findViewById(R.id.withdrawal).isEnabled());
        // the balance is kept and handed back to the screen that opened the page
        assertEquals(88.5, storedBalance(), 0.001);
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals(88.5, shadowOf(page).getResultIntent().getDoubleExtra("haha_extra_data", 0), 0.001);
    }

    /** No balance: nothing to withdraw; a failing page says why. */
    @Test
    public void emptyBalanceCantBeWithdrawnAndErrorsAreShown() {
        ApiServer server = ApiServer.get();
        loginPassenger();
        server.answer("Bal/detail2", balance(0, 0));
        UserBalDetailActivity_ page = openBalance();
        ApiServer.await(() -> "0元".equals(((TextView) page.findViewById(R.id.totalBal)).getText().toString()));
        assertTrue(!page.findViewById(R.id.withdrawal).isEnabled());
        assertEquals(View.VISIBLE, page.findViewById(R.id.empty_account).getVisibility());

        server.answer("Bal/detail2", "{\"code\":4,\"msg\":\"账户异常，请联系客服\"}");
        UserBalDetailActivity_ failing = openBalance();
        ApiServer.await(() -> "账户异常，请联系客服".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", ((TextView) failing.findViewById(R.id.totalBal)).getText().toString());
    }

    /** The Me page's balance entry opens the page. */
    static UserBalDetailActivity_ openBalance() {
        return Robolectric.buildActivity(UserBalDetailActivity_.class,
                UserBalDetailActivity_.newBuilder(RuntimeEnvironment.getApplication()).getIntent()).setup().get();
    }

    static String balance(double bal, int count, String... movements) {
        return "{\"code\":0,\"bal\":{\"bal_id\":3,\"fk_user_id\":20,\"bal\":" + bal + "},\"acc_dtl\":{\"count\":" + count
                + ",\"list\":[" + String.join(",", movements) + "]}}";
    }

    static String movement(double amount, String desc) {
        return "{\"acc_dtl_id\":1,\"acc_dtl_amt\":" + amount + ",\"acc_dtl_desc\":\"" + desc
                + "\",\"acc_dtl_time\":\"2016-01-05 10:20:00\"}";
    }

    /** Each row's description and amount. */
    static List<String> rowTexts(UserBalDetailActivity_ page) {
        ListView list = ((PullToRefreshListView) page.findViewById(R.id.accountListView)).getRefreshableView();
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.findViewById(R.id.acc_dtl_desc) != null) {
                rows.add(((TextView) row.findViewById(R.id.acc_dtl_desc)).getText() + " "
                        + ((TextView) row.findViewById(R.id.acc_dtl_amt)).getText());
            }
        }
        return rows;
    }

    static double storedBalance() {
        Cursor c = DatabaseHelper.openReadable(RuntimeEnvironment.getApplication())
                .rawQuery("SELECT balance FROM user WHERE user_id = 20", null);
        try {
            c.moveToFirst();
            return c.getDouble(0);
        } finally {
            c.close();
        }
    }

    /** What the login path stores for a user (User/login, then User/detail). */
    static void loginPassenger() {
        SharedPrefs.OwnUserConfig.setToken("tk");
        SharedPrefs.OwnUserConfig.setId(20);
        User user = new User();
        user.userId = 20;
        user.nick = "小李";
        UserDao.treatUserDetail(RuntimeEnvironment.getApplication(), user);
        SharedPrefs.SystemConfig.setRoleCustomer();
    }
}
