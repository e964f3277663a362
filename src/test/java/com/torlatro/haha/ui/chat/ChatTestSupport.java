package com.torlatro.haha.ui.chat;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.app.model.detail.User;
import com.torlatro.haha.ApiServer;
import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.dao.UserDao;
import com.torlatro.haha.model.ChatV3;
import com.torlatro.haha.service.NetworkService;
import com.torlatro.haha.ui.chat.view.BaseMessageView;
import com.torlatro.haha.util.SharedPrefs;

import org.robolectric.Robolectric;

/** What the chat tests share: a logged-in user, the IM service connected to the test IM server, finding rows. */
final class ChatTestSupport {

    private ChatTestSupport() {
    }

    /**
     * What the login screen stores after User/login and the user's details, as a passenger. Each test uses its
     * own user id, so that the IM server tells the test's login from one of an earlier test.
     */
    static void login(int userId) {
        User user = new User();
        user.userId = userId;
        user.token = "tk" + userId;
        user.nick = "王五";
        user.mobile = "13800000012";
        SharedPrefs.OwnUserConfig.setId(user.userId);
        SharedPrefs.OwnUserConfig.setToken(user.token);
        UserDao.treatUserDetail(HahaApplication.getInstance(), user);
        SharedPrefs.SystemConfig.setRoleCustomer();
    }

    /**
     * Starts the IM service (as the application does) and waits until it has logged in to the IM server. The
     * service is left running, like the app's connection it holds: ending it would start a reconnection while the
     * test's application is being taken down.
     */
    static void startIm(ImServer im) {
        Robolectric.buildService(NetworkService.class).create();
        int userId = SharedPrefs.OwnUserConfig.getId();
        ApiServer.await(() -> im.loggedIn(userId));
    }

    /** The list position of the conversation with this title, or -1. */
    static int rowOf(ListView list, String title) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof ChatV3 && title.equals(ChatUtils.getChatTitle((ChatV3) item))) {
                return i;
            }
        }
        return -1;
    }

    /** The row of the list at this position: the shown one, else one bound by the list's adapter. */
    static View rowView(ListView list, int position) {
        View shown = list.getChildAt(position - list.getFirstVisiblePosition());
        return shown != null ? shown : list.getAdapter().getView(position, null, list);
    }

    /** The shown message view whose text is this, or null. */
    static BaseMessageView messageView(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (child instanceof BaseMessageView) {
                TextView content = ((BaseMessageView) child).getContentView();
                if (content != null && text.equals(content.getText().toString())) {
                    return (BaseMessageView) child;
                }
            }
        }
        return null;
    }

    static String avatarUrl() {
        return "http://localhost:" + ApiServer.PORT + "/avatar.png";
    }
}
