/*
 * Renders a group-verification system message and drives its accept and refuse actions. The view
 * fields are bound by a subclass after inflation, as SystemMessageView does, so setMessage must
 * come after that binding. setMessage stores the MsgV3, and refreshViews derives visibility and
 * text from its system type, data1 JSON, need_verify and verify_status. Accept and refuse both go
 * through handleVerify, which chooses a GroupRequests call by system type and shows a loading
 * dialog. The response listeners then update the message and call saveMessage, which writes it to
 * the database and redraws.
 */
package com.torlatro.haha.ui.chat.view;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.api.BaseRequest;
import com.torlatro.haha.api.GroupRequests;
import com.torlatro.haha.database.DatabaseHelper;
import com.torlatro.haha.model.ChatGroup;
import com.torlatro.haha.model.MsgV3;
import com.torlatro.haha.model.SystemContent;
import com.torlatro.haha.ui.chat.MsgDao;
import com.torlatro.haha.ui.chatGroup.ChatGroupDetailActivity_;
import com.torlatro.haha.ui.chatGroup.GroupMembersActivity_;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;
import com.torlatro.haha.util.DateUtils;
import com.torlatro.haha.util.MsgUtils;
import com.android.volley.RequestQueue;

import java.sql.SQLException;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupVerifyMessageView extends LinearLayout {


    /**
     * These fields stay null here until a subclass assigns them after inflating its layout, and
     * refreshViews dereferences them without checks.
     */
    View msgRoot;
    TextView titleView;
    TextView contentText;
    TextView timeView;
    LinearLayout remarkLayout;
    ImageView arrowView;
    TextView remarkText;
    LinearLayout statusLayout;
    Button acceptButton;
    Button refuseButton;
    TextView verifyStatusView;
    /**
     * This is the bound message, read by the click handlers and mutated in place by the response
     * listeners before saveMessage.
     */
    MsgV3 message;

    /**
     * The context is kept as a field so the listeners can create toasts with it.
     */
    Context context;

    /**
     * A single error callback is reused for every request this view sends.
     */
    private BaseRequest.ErrorCallback callback = new GroupVerifyErrorListener(this);


    public GroupVerifyMessageView(Context context) {
        super(context);
        this.context = context;

    }


    /**
     * This is package-private so the response listeners can persist the updated message. A message
     * with no database id is ignored, and the view is then not redrawn either. A SQLException is
     * only printed and the redraw still runs, so the screen can show a state that was not stored.
     */
    final void saveMessage(MsgV3 message) {
        if (message == null || message.get_id() == null) {
            return;
        }
        DatabaseHelper databaseHelper;
        databaseHelper = OpenHelperManager.getHelper(getContext(),
                DatabaseHelper.class);
        MsgDao msgDao = new MsgDao(databaseHelper);
        try {
            msgDao.getDao().createOrUpdate(message);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        refreshViews();
    }

    /**
     * Every optional part is hidden first so a reused view keeps nothing from an earlier message;
     * parts are then turned back on from the current message.
     */
    private void refreshViews() {
        remarkLayout.setVisibility(View.GONE);
        statusLayout.setVisibility(View.GONE);
        refuseButton.setVisibility(View.GONE);
        acceptButton.setVisibility(View.GONE);
        verifyStatusView.setVisibility(View.GONE);
        arrowView.setVisibility(View.GONE);
        // The arrow shows for system types 26, 28, 29, 30, 31 and 67, the same set onContentClick
        // opens pages for.
        switch (message.getSystem_type()) {
            case 26:
            case 28:
            case 29:
            case 30:
            case 31:
            case 67:
                arrowView.setVisibility(View.VISIBLE);
                break;
            default:
                arrowView.setVisibility(View.GONE);
                break;
        }

        // data1 holds JSON, and a non-empty group_verify_desc shows the remark row. JSON that
        // fails to parse is printed and leaves the row hidden.
        if (!TextUtils.isEmpty(message.getData1())) {
            try {
                JSONObject json = new JSONObject(message.getData1());
                String remark = json.optString("group_verify_desc");
                if (!TextUtils.isEmpty(remark)) {
                    remarkLayout.setVisibility(View.VISIBLE);
                    remarkText.setText(remark);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // With need_verify 0, status 1 shows the accepted label and 2 the refused label, matching
        // the flags from acceptVerify and refuseVerify; any other status leaves the status area
        // hidden. A non-zero need_verify shows both buttons instead.
        if (message.getNeed_verify() == 0) {
            if (message.getVerify_status() == 1) {
                statusLayout.setVisibility(View.VISIBLE);
                verifyStatusView.setVisibility(View.VISIBLE);
                verifyStatusView.setText("已同意");
            } else if (message.getVerify_status() == 2) {
                statusLayout.setVisibility(View.VISIBLE);
                verifyStatusView.setVisibility(View.VISIBLE);
                verifyStatusView.setText("已拒绝");
            }
        } else {
            statusLayout.setVisibility(View.VISIBLE);

            refuseButton.setVisibility(View.VISIBLE);
            acceptButton.setVisibility(View.VISIBLE);

        }
        // The Date constructor treats msg_time as epoch milliseconds.
        timeView.setText(DateUtils.formatChatTime(new Date(message
                .getMsg_time())));
        // SystemContent splits the content string into title, content and link. When a link is
        // present, MsgUtils.applyMsgActions sets the text with the link applied instead of a plain
        // setText.
        if (!TextUtils.isEmpty(message.getMsg_content())) {
            SystemContent sysContent = new SystemContent(
                    message.getMsg_content());

            titleView.setText(sysContent.getTitle());
            if (TextUtils.isEmpty(sysContent.getLink())) {
                contentText.setText(sysContent.getContent());
            } else {
                MsgUtils.applyMsgActions(contentText, sysContent.getContent(),
                        sysContent.getLink());
            }

            titleView.setText(sysContent.getTitle());

            if (TextUtils.isEmpty(sysContent.getLink())) {
                contentText.setText(sysContent.getContent());
            } else {
                MsgUtils.applyMsgActions(contentText, sysContent.getContent(),
                        sysContent.getLink());
            }
        } else {
            // Empty content clears both texts so a reused view shows no stale title.
            titleView.setText("");
            contentText.setText("");
        }
    }

    /**
     * The subclass calls this after its views are bound. The long-click listener returns false, so
     * long presses pass through.
     */
    void setListeners() {
        msgRoot.setOnLongClickListener(new NoOpLongClickListener(this));
        msgRoot.setOnClickListener(new ContentClickListener(this));
    }


    /**
     * The flag is 1 for accept and 2 for refuse. Nothing is sent without a message or data1, and a
     * JSON error is swallowed, leaving data null and skipping the request. optInt gives 0 when
     * group_verify_id is absent, and that 0 is still sent.
     */
    void handleVerify(final int flag) {
        if (message == null || TextUtils.isEmpty(message.getData1())) {
            return;
        }
        RequestQueue queue = null;
        JSONObject data = null;
        try {
            data = new JSONObject(message.getData1());
        } catch (JSONException e) {
        }
        if (data != null) {
            int groupVerifyId = data.optInt("group_verify_id");
            queue = HahaApplication.getInstance().getRequestQueue();
            // Types 33 and 35 call manageVerify and type 34 calls respondInvite. Any other type
            // sends nothing and shows no dialog, so the buttons have no effect. The dialog shown
            // here is dismissed by the success or error listener.
            switch (message.getSystem_type()) {
                case 33:
                case 35:
                    // The cast requires the view's context to be a FragmentActivity.
                    LoadingDialogUtils.showLoading((FragmentActivity) getContext());
                    queue.add(GroupRequests.manageVerify(groupVerifyId, flag,
                            new GroupVerifyAcceptListener(this, flag), callback));
                    break;
                case 34:
                    LoadingDialogUtils.showLoading((FragmentActivity) getContext());
                    queue.add(GroupRequests.respondInvite(groupVerifyId, flag,
                            new GroupVerifyRefuseListener(this, flag), callback));
                    break;
                default:
                    break;


            }
        }

    }

    /**
     * This is the binding entry point: it stores the message and redraws at once, so the view
     * fields must already be bound.
     */
    public void setMessage(MsgV3 message) {
        this.message = message;
        refreshViews();
    }



    /**
     * The content is parsed again for the group id, and an id of -1 opens nothing. Types 26, 30,
     * 31 and 67 open the group detail page; 28 and 29 open the member list.
     */
    void onContentClick () {
        SystemContent p = new SystemContent(message.getMsg_content());
        int id = p.getId();
        switch (message.getSystem_type()) {
            case 26:
            case 30:
            case 31:
            case 67:
                if (id != -1) {
                    ChatGroupDetailActivity_.intent(getContext()).groupId(id).start();
                }
                break;
            case 28:
            case 29:
                if (id != -1) {
                    ChatGroup g = new ChatGroup();
                    g.setGroup_id(id);
                    // The ChatGroup is built locally with only its id, so a fixed member count is
                    // set on it before it is handed to the member list.
                    g.setGroup_member_count(2000);
                    GroupMembersActivity_.createBuilder(getContext()).chatGroup(g).start();
                }
                break;
            default:
                break;
        }
    }

    void acceptVerify() {
        handleVerify(1);
    }

    void refuseVerify() {
        handleVerify(2);
    }


    /**
     * Returns the bound message's database id, or -1 when no message has been set.
     */
    public int get_Id() {
        return message == null ? -1: message.get_id();
    }
}
