package com.torlatro.haha.ui.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.app.model.detail.User;
import com.torlatro.haha.ApiServer;
import com.torlatro.haha.R;
import com.torlatro.haha.dao.UserDao;
import com.torlatro.haha.ui.MainActivity;
import com.torlatro.haha.util.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Contacts: add by mobile or phone book, view the profile, remark name, blacklist, report, delete. */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

    static final String CONTACTS = "{\"code\":0,\"list\":[{\"passenger_id\":71,\"fk_user_id\":12,"
            + "\"passenger_user_id\":601,\"user_nick\":\"Lily\",\"passenger_mobile\":\"13800000601\"}]}";

    static String profile(int isContact, int black) {
        return "{\"code\":0,\"info\":{\"user_id\":602,\"user_nick\":\"Mike\",\"user_mobile\":\"13800000602\","
                + "\"user_sex\":1,\"user_sign\":\"每天光谷到汉口\"},\"user_info\":{\"user_level\":3,\"is_contact\":"
                + isContact + ",\"passenger_id\":" + (isContact == 1 ? 72 : 0) + ",\"black_flag\":" + black + "},"
                + "\"route_count\":2}";
    }

    @Test
    public void contactIsFoundByMobileAndAdded() {
        login(12);
        ApiServer server = ApiServer.get();
        server.answer("Passenger/get_list_v3", CONTACTS);
        // the Me tab's 联系人 row
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MainActivity.class).putExtra("extra_tab_index", 3)).setup().get();
        main.findViewById(R.id.goContactsPage).performClick();
        MyContactsActivity contacts = Robolectric.buildActivity(MyContactsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ListView list = (ListView) contacts.findViewById(R.id.list);
        ApiServer.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals("Lily", ((User) list.getAdapter().getItem(1)).nick);

        // a finger held on the letter bar: it is drawn touched, its letter shown
        View letters = contacts.findViewById(R.id.alphabetscrollbar);
        letters.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 1, 0));
        letters.draw(new Canvas(Bitmap.createBitmap(50, 500, Bitmap.Config.ARGB_8888)));
        assertEquals(View.VISIBLE, contacts.findViewById(R.id.firstLetterToast).getVisibility());

        shadowOf(contacts).clickMenuItem(R.id.action_add);
        Intent addIntent = shadowOf(contacts).getNextStartedActivity();
        assertEquals(AddContactActivity_.class.getName(), addIntent.getComponent().getClassName());
        AddContactActivity_ add = Robolectric.buildActivity(AddContactActivity_.class, addIntent).setup().get();

        server.answer("Passenger/get_contact_by_mobile", "{\"code\":0,\"list\":{\"user_id\":602}}");
        add.mobileInput.getEdit_input().setText("13800000602");
        add.findViewById(R.id.searchMobile).performClick();
        ApiServer.await(() -> shadowOf(add).peekNextStartedActivity() != null);
        assertEquals("13800000602", server.last("Passenger/get_contact_by_mobile").params.get("user_mobile"));
        Intent profileIntent = shadowOf(add).getNextStartedActivity();
        assertEquals(UserInfoActivity_.class.getName(), profileIntent.getComponent().getClassName());
        assertEquals(602, profileIntent.getIntExtra("userId", 0));

        server.answer("User/user_detail", profile(0, 0));
        UserInfoActivity_ info = Robolectric.buildActivity(UserInfoActivity_.class, profileIntent).setup().get();
        ApiServer.await(() -> "Mike".equals(info.nameView.getText().toString()));
        assertEquals("602", server.last("User/user_detail").params.get("fk_user_id"));
        assertEquals("每天光谷到汉口", info.signatureText.getText().toString());
        assertEquals("2次", info.routeCountText.getText().toString());
        assertEquals(View.VISIBLE, info.addFriendButton.getVisibility());

        server.answer("Passenger/add_v3", "{\"code\":0,\"passenger_id\":72}");
        info.addFriendButton.performClick();
        ApiServer.await(() -> "已添加为联系人".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("602", server.last("Passenger/add_v3").params.get("fk_user_id"));
        assertEquals(View.GONE, info.addFriendButton.getVisibility());
        assertEquals(72, info.user.creditScore);

        shadowOf(add).receiveResult(profileIntent, shadowOf(info).getResultCode(), shadowOf(info).getResultIntent());
        assertTrue("the add page closes once the contact is added", add.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
    }

    @Test
    public void mobileIsCheckedAndAStrangerIsInvitedBySms() {
        login(12);
        ApiServer server = ApiServer.get();
        AddContactActivity_ add = Robolectric.buildActivity(AddContactActivity_.class,
                new Intent(RuntimeEnvironment.getApplication(), AddContactActivity_.class)).setup().get();
        add.findViewById(R.id.searchMobile).performClick();
        assertEquals("手机号不能为空", add.mobileInput.getEdit_input().getError().toString());
        add.mobileInput.getEdit_input().setText("1380000");
        add.findViewById(R.id.searchMobile).performClick();
        assertEquals("手机号码格式错误", add.mobileInput.getEdit_input().getError().toString());
        assertNull(server.last("Passenger/get_contact_by_mobile"));

        server.answer("Passenger/get_contact_by_mobile", "{\"code\":0,\"list\":null}");
        add.mobileInput.getEdit_input().setText("13900000009");
        add.findViewById(R.id.searchMobile).performClick();
        Dialog invite = latestDialog();
        assertEquals("该用户尚未加入哈哈拼车", ((TextView) invite.findViewById(R.id.title)).getText().toString());
        invite.findViewById(R.id.okButton).performClick();
        Intent sms = shadowOf(add).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:13900000009", sms.getDataString());
        assertTrue(sms.getStringExtra("sms_body").contains("哈哈拼车"));
    }

    @Test
    public void contactIsPickedFromThePhoneBook() {
        login(12);
        ApiServer server = ApiServer.get();
        AddContactActivity_ add = Robolectric.buildActivity(AddContactActivity_.class,
                new Intent(RuntimeEnvironment.getApplication(), AddContactActivity_.class)).setup().get();
        add.findViewById(R.id.goSystemContactPage).performClick();
        Intent phoneBook = shadowOf(add).getNextStartedActivity();
        assertEquals(AddContactFromSystemContactActitivy.class.getName(), phoneBook.getComponent().getClassName());

        server.answer("Passenger/get_contact_by_mobile", "{\"code\":0,\"list\":{\"user_id\":602}}");
        shadowOf(add).receiveResult(phoneBook, Activity.RESULT_OK,
                new Intent().putExtra("haha_extra_data", "13800000602"));
        ApiServer.await(() -> shadowOf(add).peekNextStartedActivity() != null);
        assertEquals("13800000602", server.last("Passenger/get_contact_by_mobile").params.get("user_mobile"));
        assertEquals(602, shadowOf(add).getNextStartedActivity().getIntExtra("userId", 0));
    }

    @Test
    public void contactIsRenamedBlacklistedReportedAndDeleted() {
        login(12);
        ApiServer server = ApiServer.get();
        server.answer("User/user_detail", profile(1, 0));
        UserInfoActivity_ info = Robolectric.buildActivity(UserInfoActivity_.class,
                UserInfoActivity_.createBuilder(RuntimeEnvironment.getApplication()).userId(602).get()).setup().get();
        ApiServer.await(() -> info.user != null && "Mike".equals(info.nameView.getText().toString()));
        assertEquals(View.GONE, info.addFriendButton.getVisibility());

        info.editButton.performClick();
        Intent settingsIntent = shadowOf(info).getNextStartedActivity();
        UserInfoSettingActivity_ settings = Robolectric.buildActivity(UserInfoSettingActivity_.class, settingsIntent)
                .setup().get();
        assertEquals("请设置", settings.remarkName.getText().toString());
        assertFalse(settings.add_in_black_list.isChecked());

        // remark name
        settings.goSetRemarkNamePage.performClick();
        Intent remarkIntent = shadowOf(settings).getNextStartedActivity();
        SetRemarkNameActivity remark = Robolectric.buildActivity(SetRemarkNameActivity.class, remarkIntent).setup().get();
        ((TextView) remark.findViewById(R.id.userInput)).setText("麦克师傅");
        server.answer("Passenger/set_passenger_name", "{\"code\":0,\"msg\":\"\"}");
        shadowOf(remark).clickMenuItem(R.id.action_submit);
        ApiServer.await(remark::isFinishing);
        ApiServer.Call named = server.last("Passenger/set_passenger_name");
        assertEquals("72", named.params.get("passenger_id"));
        assertEquals("麦克师傅", named.params.get("passenger_name"));
        shadowOf(settings).receiveResult(remarkIntent, shadowOf(remark).getResultCode(), shadowOf(remark).getResultIntent());
        assertEquals("麦克师傅", settings.remarkName.getText().toString());

        // blacklist: refused by the server, the switch goes back
        server.answer("Blacklist/add", "{\"code\":9,\"msg\":\"操作失败\"}");
        settings.add_in_black_list.setChecked(true);
        ApiServer.await(() -> "操作失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(settings.add_in_black_list.isChecked());
        server.answer("Blacklist/add", "{\"code\":0,\"msg\":\"\"}");
        settings.add_in_black_list.setChecked(true);
        ApiServer.await(() -> "已加入黑名单".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("602", server.last("Blacklist/add").params.get("fk_user_id"));
        assertEquals("12", server.last("Blacklist/add").params.get("blacklist_user_id"));
        assertTrue(settings.contact.isRealNameVerified());

        // report
        settings.findViewById(R.id.reportContact).performClick();
        server.answer("Blacklist/expose", "{\"code\":0,\"msg\":\"\"}");
        tapText(latestDialog(), "诈骗钱财");
        ApiServer.await(() -> "你已成功举报该用户".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("602", server.last("Blacklist/expose").params.get("fk_user_id"));
        assertEquals("诈骗钱财", server.last("Blacklist/expose").params.get("expose_reason"));

        // delete
        settings.deleteContact.performClick();
        Dialog confirm = latestDialog();
        assertEquals("确定删除联系人 Mike", ((TextView) confirm.findViewById(R.id.content)).getText().toString());
        server.answer("Passenger/delete_passenger", "{\"code\":0,\"msg\":\"\"}");
        confirm.findViewById(R.id.okButton).performClick();
        ApiServer.await(() -> "已删除联系人".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("72", server.last("Passenger/delete_passenger").params.get("passenger_id"));
        assertEquals(View.GONE, settings.deleteContact.getVisibility());
        assertEquals(View.GONE, settings.goSetRemarkNamePage.getVisibility());
    }

    @Test
    public void blacklistIsShownAndOpensTheProfile() {
        login(12);
        ApiServer server = ApiServer.get();
        server.answer("Blacklist/get_list", "{\"code\":0,\"list\":[{\"blacklist_user_id\":603,\"user_nick\":\"Tom\","
                + "\"user_mobile\":\"13800000603\"}]}");
        BlackListActivity black = Robolectric.buildActivity(BlackListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BlackListActivity.class)).setup().get();
        ListView list = (ListView) black.findViewById(R.id.list);
        ApiServer.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals("Tom", ((User) list.getAdapter().getItem(1)).nick);
        list.getAdapter().getView(1, null, list).performClick();
        assertEquals(603, shadowOf(black).getNextStartedActivity().getIntExtra("userId", 0));
    }

    /** What the login screen stores after User/login and the user's own detail. */
    static void login(int userId) {
        User me = new User();
        me.userId = userId;
        me.nick = "小张";
        me.mobile = "13800000012";
        me.token = "tk";
        SharedPrefs.OwnUserConfig.setToken(me.token);
        SharedPrefs.OwnUserConfig.setId(me.userId);
        UserDao.treatUserDetail(RuntimeEnvironment.getApplication(), me);
    }

    /** The dialog now showing (waits for it: the loading dialog may still be in front). */
    static Dialog latestDialog() {
        ApiServer.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the item of a bottom menu that shows this text. */
    static void tapText(Dialog dialog, String text) {
        View item = find(dialog.getWindow().getDecorView(), text);
        assertNotNull("no item " + text, item);
        item.performClick();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
