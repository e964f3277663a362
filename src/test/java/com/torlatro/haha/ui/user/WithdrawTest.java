package com.torlatro.haha.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.model.detail.Record;
import com.torlatro.haha.ApiServer;
import com.torlatro.haha.R;
import com.torlatro.haha.dao.CashBindDao;
import com.torlatro.haha.model.Bal;
import com.torlatro.haha.ui.user.withdrawal.UserBindActivity_;
import com.torlatro.haha.ui.view.MessageDialog;
import com.torlatro.haha.util.MoneyFormatter;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Withdrawing the balance, the first time with a new account and withdrawal password. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {

    @Test
    public void firstWithdrawalAddsAnAlipayAccountThenSendsTheRequest() {
        ApiServer server = ApiServer.get();
        BalanceDetailTest.loginPassenger();
        server.answer("Bal/detail2", BalanceDetailTest.balance(88.5, 0));
        server.answer("Userbind/user_bind_set", "{\"code\":0,\"msg\":\"\",\"user_bind_id\":7,\"fk_user_id\":20,"
                + "\"user_bind_acc\":\"li@example.com\",\"user_bind_name\":\"李四\",\"user_bind_channel\":\"支付宝\","
                + "\"user_bind_default\":1}");
        server.answer("Withdraw/add", "{\"code\":0,\"msg\":\"\"}");
        UserBalDetailActivity_ page = BalanceDetailTest.openBalance();
        ApiServer.await(() -> "88.5元".equals(((TextView) page.findViewById(R.id.totalBal)).getText().toString()));

        // no account and no withdrawal password yet: both are set first
        page.findViewById(R.id.withdrawal).performClick();
        ShadowActivity.IntentForResult toBind = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(UserBindActivity_.class.getName(), toBind.intent.getComponent().getClassName());
        UserBindActivity_ bind = Robolectric.buildActivity(UserBindActivity_.class, toBind.intent).setup().get();
        assertEquals(View.VISIBLE, bind.findViewById(R.id.passwordBlock).getVisibility());
        assertEquals(View.GONE, bind.findViewById(R.id.bankBlock).getVisibility());
        text(bind, R.id.accountInput, "li@example.com");
        text(bind, R.id.nameInput, "李四");
        text(bind, R.id.passwordInput, "123456");
        text(bind, R.id.passwordAgainInput, "123456");
        text(bind, R.id.emailInput, "li@example.com");
        bind.findViewById(R.id.submitBtn).performClick();
        ApiServer.await(() -> bind.isFinishing());
        ApiServer.Call set = server.last("Userbind/user_bind_set");
        assertEquals("li@example.com", set.params.get("user_bind_acc"));
        assertEquals("李四", set.params.get("user_bind_name"));
        assertEquals("支付宝", set.params.get("user_bind_channel"));
        assertEquals(MoneyFormatter.format("123456"), set.params.get("user_bind_password"));
        assertEquals(MoneyFormatter.format("123456"), set.params.get("user_bind_password_again"));
        assertEquals("li@example.com", set.params.get("user_bind_email"));
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());

        // with the account in place the withdrawal screen opens, the whole balance filled in
        shadowOf(page).receiveResult(toBind.intent, Activity.RESULT_OK, shadowOf(bind).getResultIntent());
        ShadowActivity.IntentForResult toWithdraw = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(UserWithdrawActivity_.class.getName(), toWithdraw.intent.getComponent().getClassName());
        UserWithdrawActivity_ withdraw = Robolectric.buildActivity(UserWithdrawActivity_.class, toWithdraw.intent)
                .setup().get();
        ApiServer.await(() -> "您的支付宝账号 li@example.com".equals(
                ((TextView) withdraw.findViewById(R.id.user_bind)).getText().toString()));
        assertEquals("88.5", ((EditText) withdraw.findViewById(R.id.withdraw_amt)).getText().toString());
        text(withdraw, R.id.withdraw_amt, "50");
        withdraw.findViewById(R.id.submit).performClick();
        ApiServer.await(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog);
        ApiServer.Call call = server.last("Withdraw/add");
        assertEquals("20", call.params.get("user_id"));
        assertEquals("50", call.params.get("withdraw_amt"));
        assertEquals("7", call.params.get("user_bind_id"));
    }

    /** The amount must be within the balance and above 0; the server's refusals are worded for the user. */
    @Test
    public void withdrawalAmountIsChecked() {
        ApiServer server = ApiServer.get();
        BalanceDetailTest.loginPassenger();
        Record account = new Record();
        account.code = 7;
        account.kind = 20;
        account.label = "6222020000000000";
        account.note = "李四";
        account.place = "工商银行";
        account.count = 1;
        ArrayList<Record> accounts = new ArrayList<Record>();
        accounts.add(account);
        CashBindDao.refresh(RuntimeEnvironment.getApplication(), accounts);
        Bal bal = new Bal();
        bal.setBal(88.5);
        UserWithdrawActivity_ withdraw = Robolectric.buildActivity(UserWithdrawActivity_.class,
                new Intent(RuntimeEnvironment.getApplication(), UserWithdrawActivity_.class).putExtra("bal", bal))
                .setup().get();
        ApiServer.await(() -> "您的银行卡账号 6222020000000000".equals(
                ((TextView) withdraw.findViewById(R.id.user_bind)).getText().toString()));

        EditText amount = (EditText) withdraw.findViewById(R.id.withdraw_amt);
        amount.setText("100");
        withdraw.findViewById(R.id.submit).performClick();
        assertEquals("提取金额不能超过账户余额", amount.getError().toString());
        amount.setText("0");
        withdraw.findViewById(R.id.submit).performClick();
        assertEquals("提取金额不能小于等于0", amount.getError().toString());
        amount.setText(".");
        withdraw.findViewById(R.id.submit).performClick();
        assertEquals("金额格式不正确", amount.getError().toString());
        assertNull(server.last("Withdraw/add"));

        amount.setText("80");
        server.answer("Withdraw/add", "{\"code\":5001,\"msg\":\"balance\"}");
        withdraw.findViewById(R.id.submit).performClick();
        ApiServer.await(() -> "提取金额不能超过账户余额".equals(ShadowToast.getTextOfLatestToast()));
        server.answer("Withdraw/add", "{\"code\":9,\"msg\":\"x\"}");
        withdraw.findViewById(R.id.submit).performClick();
        ApiServer.await(() -> "提现申请失败!".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!withdraw.isFinishing());
    }

    static void text(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
