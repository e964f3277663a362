package com.torlatro.haha.ui.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.app.model.detail.User;
import com.torlatro.haha.ApiServer;
import com.torlatro.haha.R;
import com.torlatro.haha.dao.UserDao;
import com.torlatro.haha.ui.MainActivity;
import com.torlatro.haha.ui.more.OnlineComplaintsActivity_;
import com.torlatro.haha.ui.trade.TradeDetailActivity_;
import com.torlatro.haha.util.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Rating and commenting on a finished trip; complaining. */
@RunWith(RobolectricTestRunner.class)
public class RateTripTest {

    static final String DONE_TRIP = "{\"code\":0,\"comment\":0,\"list\":{\"trade_id\":601,\"trade_status\":2,"
            + "\"trade_seats\":1,\"trade_amt\":26,\"trade_user_amt\":24,\"route_id\":77,\"route_start\":\"光谷广场\","
            + "\"route_end\":\"江汉路\",\"route_start_time\":\"2030-05-06 08:30:00\",\"user_id\":30,"
            + "\"user_nick\":\"张师傅\",\"user_mobile\":\"13800000000\"}}";

    @Test
    public void passengerRatesTheDriverOfAFinishedTrip() {
        ApiServer server = ApiServer.get();
        loginPassenger();
        server.answer("Trade/trade_detail", DONE_TRIP);
        server.answer("Comment/add_comment", "{\"code\":0,\"msg\":\"\"}");
        ScoreActivity_ score = openScoreFromTripDetail();
        assertEquals("评价车主", ((TextView) score.findViewById(R.id.scoreInfoView)).getText().toString());
        assertEquals(View.GONE, score.findViewById(R.id.submitScore).getVisibility());

        ((RatingBar) score.findViewById(R.id.scoreRatingBar)).setRating(4);
        assertEquals(View.VISIBLE, score.findViewById(R.id.submitScore).getVisibility());
        ((EditText) score.findViewById(R.id.userInput)).setText("准时，车很干净");
        score.findViewById(R.id.submitScore).performClick();
        ApiServer.await(() -> score.isFinishing());

        ApiServer.Call comment = server.last("Comment/add_comment");
        assertEquals("20", comment.params.get("user_id"));
        assertEquals("30", comment.params.get("fk_user_id"));
        assertEquals("4", comment.params.get("star"));
        assertEquals("601", comment.params.get("trade_id"));
        assertEquals("0", comment.params.get("type"));
        assertEquals("准时，车很干净", comment.params.get("content"));
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(score).getResultCode());
        // opened from the trip's detail, it goes back to the home screen
        assertEquals(MainActivity.class.getName(),
                shadowOf(score).getNextStartedActivity().getComponent().getClassName());
    }

    /** A refused comment keeps the screen; the complaint button's form checks its content and sends it. */
    @Test
    public void refusedCommentStaysAndAComplaintIsSent() {
        ApiServer server = ApiServer.get();
        loginPassenger();
        server.answer("Trade/trade_detail", DONE_TRIP);
        server.answer("Comment/add_comment", "{\"code\":2,\"msg\":\"您已经评价过了\"}");
        server.answer("Feedback/add", "{\"code\":0,\"msg\":\"\"}");
        ScoreActivity_ score = openScoreFromTripDetail();
        ((RatingBar) score.findViewById(R.id.scoreRatingBar)).setRating(2);
        score.findViewById(R.id.submitScore).performClick();
        ApiServer.await(() -> "您已经评价过了".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!score.isFinishing());

        shadowOf(score).clickMenuItem(R.id.action_complain);
        Intent next = shadowOf(score).getNextStartedActivity();
        assertEquals(OnlineComplaintsActivity_.class.getName(), next.getComponent().getClassName());
        OnlineComplaintsActivity_ complain = Robolectric.buildActivity(OnlineComplaintsActivity_.class, next)
                .setup().get();
        assertEquals("在线投诉", complain.getTitle().toString());
        EditText content = (EditText) complain.findViewById(R.id.contentInput);
        complain.findViewById(R.id.submitBtn).performClick();
        assertEquals("内容不能为空", content.getError().toString());
        assertNull(server.last("Feedback/add"));

        content.setText("车主迟到半小时");
        ((EditText) complain.findViewById(R.id.contactInput)).setText("13900000000");
        complain.findViewById(R.id.submitBtn).performClick();
        ApiServer.await(() -> complain.isFinishing());
        ApiServer.Call call = server.last("Feedback/add");
        assertEquals("车主迟到半小时", call.params.get("content"));
        assertEquals("13900000000", call.params.get("contact"));
        assertEquals("0", call.params.get("type"));
        assertEquals("提交成功!", ShadowToast.getTextOfLatestToast());
    }

    /** The finished trip's detail offers to rate the driver, which opens the rating screen. */
    static ScoreActivity_ openScoreFromTripDetail() {
        TradeDetailActivity_ detail = Robolectric.buildActivity(TradeDetailActivity_.class,
                TradeDetailActivity_.builder(RuntimeEnvironment.getApplication()).putTradeId(601).get())
                .setup().get();
        ApiServer.await(() -> detail.findViewById(R.id.dianping).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.dianping).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(ScoreActivity_.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ScoreActivity_.class, next).setup().get();
    }

    /** What the login path stores for a passenger (User/login, then User/detail). */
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
