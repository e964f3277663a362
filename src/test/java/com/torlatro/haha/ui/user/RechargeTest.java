package com.torlatro.haha.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.torlatro.haha.ApiServer;
import com.torlatro.haha.R;
import com.torlatro.haha.ui.comm.WebViewActivity_;
import com.torlatro.haha.ui.view.MessageDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Recharging the balance through Alipay, WeChat Pay or Yeepay. */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

    @After
    public void unpaidAgain() {
        PayTask.setResultForTest(PayTask.STATUS_NOT_PAID, "没有支付宝服务，未支付");
        WXAPIFactory.setClientForTest(false, false);
    }

    @Test
    public void rechargeByAlipayCountsOnlyWhenPaid() {
        ApiServer server = ApiServer.get();
        BalanceDetailTest.loginPassenger();
        server.answer("Bal/detail2", BalanceDetailTest.balance(10, 0));
        server.answer("Charge/add", "{\"code\":0,\"msg\":\"\",\"charge_id\":9001}");
        server.answer("Charge/alipay", "{\"code\":0,\"msg\":\"\",\"order_info\":\"partner=1&out_trade_no=9001&sign=x\"}");
        UserBalDetailActivity_ page = BalanceDetailTest.openBalance();
        ApiServer.await(() -> server.last("Bal/detail2") != null);
        page.findViewById(R.id.recharge).performClick();
        ShadowActivity.IntentForResult open = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(UserRechargeActivity_.class.getName(), open.intent.getComponent().getClassName());
        UserRechargeActivity_ recharge = Robolectric.buildActivity(UserRechargeActivity_.class, open.intent)
                .setup().get();

        // Alipay answers that nothing was paid: the screen says so and stays
        ((EditText) recharge.findViewById(R.id.amt)).setText("50");
        recharge.findViewById(R.id.alipay_submit).performClick();
        ApiServer.await(() -> "没有支付宝服务，未支付".equals(ShadowToast.getTextOfLatestToast()));
        ApiServer.Call charge = server.last("Charge/add");
        assertEquals("20", charge.params.get("user_id"));
        assertEquals("50", charge.params.get("charge_amt"));
        ApiServer.Call order = server.last("Charge/alipay");
        assertEquals("9001", order.params.get("charge_id"));
        assertEquals("50", order.params.get("charge_amt"));
        assertTrue(!(ShadowDialog.getLatestDialog() instanceof MessageDialog));
        assertTrue(!recharge.isFinishing());

        // paid: the success is shown, and the balance page reloads
        PayTask.setResultForTest("9000", "");
        recharge.findViewById(R.id.alipay_submit).performClick();
        ApiServer.await(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog);
        Dialog success = ShadowDialog.getLatestDialog();
        ((ViewGroup) success.findViewById(R.id.dialog_botton)).getChildAt(0).performClick();
        assertTrue(recharge.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(recharge).getResultCode());
        server.answer("Bal/detail2", BalanceDetailTest.balance(60, 0));
        shadowOf(page).receiveResult(open.intent, Activity.RESULT_OK, null);
        ApiServer.await(() -> "60元".equals(((TextView) page.findViewById(R.id.totalBal)).getText().toString()));
    }

    @Test
    public void rechargeByWeChatPayNeedsWeChatAndWaitsForItsAnswer() {
        ApiServer server = ApiServer.get();
        BalanceDetailTest.loginPassenger();
        server.answer("Charge/add", "{\"code\":0,\"msg\":\"\",\"charge_id\":9002}");
        server.answer("Charge/wxpay", "{\"code\":0,\"msg\":\"\",\"appid\":\"wx1\",\"partnerid\":\"p1\","
                + "\"prepayid\":\"pre1\",\"noncestr\":\"n1\",\"timestamp\":\"1450000000\",\"package\":\"Sign=WXPay\","
                + "\"sign\":\"s1\"}");
        UserRechargeActivity_ recharge = openRecharge();
        ((EditText) recharge.findViewById(R.id.amt)).setText("20");

        recharge.findViewById(R.id.weixin_submit).performClick();
        assertEquals("您没有安装微信，请先安装微信！", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("Charge/add"));

        WXAPIFactory.setClientForTest(true, true);
        recharge.findViewById(R.id.weixin_submit).performClick();
        ApiServer.await(() -> server.last("Charge/wxpay") != null);
        assertEquals("9002", server.last("Charge/wxpay").params.get("charge_id"));
        assertEquals("20", server.last("Charge/add").params.get("charge_amt"));
        assertTrue(!recharge.isFinishing());

        // WeChat's page answers through the app's broadcast: a failure keeps the screen, success closes it
        recharge.sendBroadcast(new Intent("intent_action_wxpay").putExtra("code", -1));
        ApiServer.await(() -> "启动微信支付失败!".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!recharge.isFinishing());
        recharge.sendBroadcast(new Intent("intent_action_wxpay").putExtra("code", 0));
        ApiServer.await(() -> recharge.isFinishing());
        assertEquals("微信充值成功!", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(recharge).getResultCode());
    }

    /** The amount is checked first; Yeepay pays on its web page, which must come back done. */
    @Test
    public void amountIsCheckedAndYeepayMustComeBackPaid() {
        ApiServer server = ApiServer.get();
        BalanceDetailTest.loginPassenger();
        server.answer("Charge/add", "{\"code\":0,\"msg\":\"\",\"charge_id\":9003}");
        UserRechargeActivity_ recharge = openRecharge();
        EditText amount = (EditText) recharge.findViewById(R.id.amt);
        recharge.findViewById(R.id.yeepay_submit).performClick();
        assertEquals("金额不能为空", amount.getError().toString());
        amount.setText("0.5");
        recharge.findViewById(R.id.yeepay_submit).performClick();
        assertEquals("金额不能小于1元", amount.getError().toString());
        amount.setText(".");
        recharge.findViewById(R.id.yeepay_submit).performClick();
        assertEquals("金额格式不正确", amount.getError().toString());
        assertNull(server.last("Charge/add"));

        amount.setText("30");
        recharge.findViewById(R.id.yeepay_submit).performClick();
        ApiServer.await(() -> shadowOf(recharge).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult page = shadowOf(recharge).getNextStartedActivityForResult();
        assertEquals(WebViewActivity_.class.getName(), page.intent.getComponent().getClassName());
        assertTrue(page.intent.getStringExtra("url").endsWith("/charge_id/9003/charge_amt/30/user_id/20"));

        shadowOf(recharge).receiveResult(page.intent, Activity.RESULT_CANCELED, null);
        ApiServer.await(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!recharge.isFinishing());
        shadowOf(recharge).receiveResult(page.intent, Activity.RESULT_OK, null);
        ApiServer.await(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog);
    }

    /** The balance page's recharge button opens the screen. */
    static UserRechargeActivity_ openRecharge() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserRechargeActivity_.class);
        return Robolectric.buildActivity(UserRechargeActivity_.class, intent).setup().get();
    }
}
