package com.torlatro.haha.ui.user.withdrawal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.app.model.detail.User;
import com.torlatro.haha.ApiServer;
import com.torlatro.haha.R;
import com.torlatro.haha.dao.UserDao;
import com.torlatro.haha.util.MoneyFormatter;
import com.torlatro.haha.util.SharedPrefs;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Managing the withdrawal accounts (list, default, delete, add behind the withdrawal password). */
@RunWith(RobolectricTestRunner.class)
public class WithdrawalAccountsTest {

    static final String ALIPAY = "{\"user_bind_id\":7,\"fk_user_id\":20,\"user_bind_acc\":\"li@example.com\","
            + "\"user_bind_name\":\"李四\",\"user_bind_channel\":\"支付宝\",\"user_bind_default\":1}";
    static final String BANK = "{\"user_bind_id\":8,\"fk_user_id\":20,\"user_bind_acc\":\"6222020000000000\","
            + "\"user_bind_name\":\"李四\",\"user_bind_channel\":\"工商银行\",\"user_bind_default\":0}";

    @Test
    public void userSetsTheDefaultAccountAndDeletesAnother() {
        ApiServer server = ApiServer.get();
        login();
        server.answer("Userbind/user_bind_list", "{\"code\":0,\"msg\":\"\",\"list\":[" + ALIPAY + "," + BANK + "]}");
        server.answer("Userbind/user_bind_default", "{\"code\":0,\"msg\":\"\"}");
        server.answer("Userbind/user_bind_delete", "{\"code\":0,\"msg\":\"\"}");
        UserBindListActivity_ list = openList();
        ApiServer.await(() -> rows(list).size() == 2);
        assertEquals("支付宝账号 li@example.com 默认", rows(list).get(0));
        assertEquals("银行卡号 6222020000000000", rows(list).get(1));

        listView(list).performItemClick(listView(list).getChildAt(1), 1, 0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ApiServer.await(() -> rows(list).get(1).endsWith("默认"));
        assertEquals("8", server.last("Userbind/user_bind_default").params.get("user_bind_id"));
        assertEquals("支付宝账号 li@example.com", rows(list).get(0));

        listView(list).performItemClick(listView(list).getChildAt(0), 0, 0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ApiServer.await(() -> rows(list).size() == 1);
        assertEquals("7", server.last("Userbind/user_bind_delete").params.get("user_bind_id"));
        assertEquals("银行卡号 6222020000000000 默认", rows(list).get(0));
    }

    /** With a withdrawal password set, a new account needs it first; the account form checks its fields. */
    @Test
    public void addingAnAccountAsksForTheWithdrawalPassword() {
        ApiServer server = ApiServer.get();
        login();
        server.answer("Userbind/user_bind_list", "{\"code\":0,\"msg\":\"\",\"list\":[" + ALIPAY + "]}");
        server.answer("Userbind/user_bind_password", "{\"code\":6,\"msg\":\"提现密码错误\"}");
        server.answer("Userbind/user_bind_set", "{\"code\":0,\"msg\":\"\"," + BANK.substring(1));
        UserBindListActivity_ list = openList();
        ApiServer.await(() -> rows(list).size() == 1);

        list.findViewById(R.id.addBind).performClick();
        ShadowActivity.IntentForResult toPassword = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(UserBindVerificationPasswordActivity_.class.getName(),
                toPassword.intent.getComponent().getClassName());
        shadowOf(list).getNextStartedActivity();
        UserBindVerificationPasswordActivity_ password = Robolectric.buildActivity(
                UserBindVerificationPasswordActivity_.class, toPassword.intent).setup().get();
        ((EditText) password.findViewById(R.id.passwordInput)).setText("654321");
        password.findViewById(R.id.submitBtn).performClick();
        ApiServer.await(() -> "提现密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(MoneyFormatter.format("654321"),
                server.last("Userbind/user_bind_password").params.get("user_bind_password"));
        assertNull(shadowOf(password).getNextStartedActivity());

        server.answer("Userbind/user_bind_password", "{\"code\":0,\"msg\":\"\"}");
        ((EditText) password.findViewById(R.id.passwordInput)).setText("123456");
        password.findViewById(R.id.submitBtn).performClick();
        ApiServer.await(() -> shadowOf(password).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult toAdd = shadowOf(password).getNextStartedActivityForResult();
        UserBindActivity_ add = Robolectric.buildActivity(UserBindActivity_.class, toAdd.intent).setup().get();
        assertEquals(View.GONE, add.findViewById(R.id.passwordBlock).getVisibility());

        add.findViewById(R.id.channelBank).performClick();
        assertEquals(View.VISIBLE, add.findViewById(R.id.bankBlock).getVisibility());
        ((EditText) add.findViewById(R.id.accountInput)).setText("6222020000000000");
        ((EditText) add.findViewById(R.id.nameInput)).setText("李四");
        add.findViewById(R.id.submitBtn).performClick();
        assertEquals("请填写开户银行", ((EditText) add.findViewById(R.id.bankInput)).getError().toString());
        assertNull(server.last("Userbind/user_bind_set"));

        ((EditText) add.findViewById(R.id.bankInput)).setText("工商银行");
        add.findViewById(R.id.submitBtn).performClick();
        ApiServer.await(() -> add.isFinishing());
        ApiServer.Call set = server.last("Userbind/user_bind_set");
        assertEquals("工商银行", set.params.get("user_bind_channel"));
        assertEquals("6222020000000000", set.params.get("user_bind_acc"));
        assertNull(set.params.get("user_bind_password"));

        shadowOf(password).receiveResult(toAdd.intent, Activity.RESULT_OK, shadowOf(add).getResultIntent());
        shadowOf(list).receiveResult(toPassword.intent, Activity.RESULT_OK, shadowOf(password).getResultIntent());
        ApiServer.await(() -> rows(list).size() == 2);
        assertEquals("银行卡号 6222020000000000", rows(list).get(1));
    }

    static UserBindListActivity_ openList() {
        return Robolectric.buildActivity(UserBindListActivity_.class,
                new Intent(RuntimeEnvironment.getApplication(), UserBindListActivity_.class)).setup().get();
    }

    static ListView listView(Activity activity) {
        return (ListView) activity.findViewById(R.id.bindList);
    }

    /** Each account row: its account text, and "默认" when it is the default one. */
    static List<String> rows(Activity activity) {
        ListView list = listView(activity);
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            String text = ((TextView) row.findViewById(R.id.user_bind_acc)).getText().toString();
            if (row.findViewById(R.id.user_bind_default).getVisibility() == View.VISIBLE) {
                text += " 默认";
            }
            rows.add(text);
        }
        return rows;
    }

    /** What the login path stores (User/login, then User/detail with the bind counts). */
    static void login() {
        SharedPrefs.OwnUserConfig.setToken("tk");
        SharedPrefs.OwnUserConfig.setId(20);
        User user = new User();
        user.userId = 20;
        user.nick = "小李";
        user.bindNum = 1;
        user.bindPassword = 1;
        UserDao.treatUserDetail(RuntimeEnvironment.getApplication(), user);
    }
}
