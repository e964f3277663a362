package com.torlatro.haha.ui.passenger;

import android.view.View;
import android.widget.TextView;

import com.app.model.detail.User;
import com.torlatro.haha.api.UserRequests;
import com.torlatro.haha.dao.UserDao;
import com.torlatro.haha.ui.comm.BaseFragment;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;
import com.torlatro.haha.ui.passenger.event.SeatEvent;
import com.torlatro.haha.ui.view.EditTextWithCancelBtn;
import com.torlatro.haha.util.StringUtils;

import de.greenrobot.event.EventBus;

/**
 * 预留座位：输入手机号查找乘客。已注册的可添加为乘客，未注册的可发短信邀请。
 */
public class TabMobileFragment extends BaseFragment {

    int seatCount;

    String myMobile;

    EditTextWithCancelBtn mobileInput;

    TextView resultText;

    /** 查到了用户：显示“添加” */
    View userView;

    /** 没注册：显示“邀请” */
    View inviteView;

    User foundUser;

    String inviteMobile;

    void afterViews() {
        try {
            User self = UserDao.getUserInUserCenter(getActivity());
            if (self != null) {
                myMobile = self.mobile;
            }
        } catch (Exception e) {
            myMobile = null;
        }
        mobileInput.setViewListener(new MobileInputWatcher(this));
        userView.setVisibility(View.GONE);
        inviteView.setVisibility(View.GONE);
    }

    boolean hasFreeSeat() {
        return seatsActivity().getSelectedCount() < seatCount;
    }

    void showTip(String tip) {
        resultText.setText(tip);
        userView.setVisibility(View.GONE);
        inviteView.setVisibility(View.GONE);
    }

    void lookupMobile(String mobile) {
        userView.setVisibility(View.GONE);
        inviteView.setVisibility(View.GONE);
        LoadingDialogUtils.showLoading(getActivity());
        addRequest(UserRequests.checkUser(mobile, new MobileLookupCallback(this, mobile),
                new MobileErrorListener(this)));
    }

    /** 点“查找” */
    void onSearchClick() {
        String mobile = mobileInput.getEdit_input().getText().toString().trim();
        if (!StringUtils.isMobileNumber(mobile)) {
            showTip("请输入正确的手机号");
        } else if (!hasFreeSeat()) {
            showTip("您的座位已经满了~");
        } else if (mobile.equals(myMobile)) {
            showTip("这是您自己的手机号");
        } else {
            lookupMobile(mobile);
        }
    }

    /** 点“添加”或“邀请” */
    void onNextClick() {
        if (foundUser != null) {
            if (!hasFreeSeat()) {
                showTip("您的座位已经满了~");
                return;
            }
            String mobile = mobileInput.getEdit_input().getText().toString().trim();
            foundUser.key = mobile;
            foundUser.mobile = mobile;
            seatsActivity().putContact(foundUser.key, foundUser);
            seatsActivity().selectContact(foundUser.key);
            EventBus.getDefault().post(new SeatEvent(this, foundUser));
            foundUser = null;
            mobileInput.getEdit_input().setText("");
            showTip("已添加");
        } else if (inviteMobile != null) {
            ContactsHelper.showInviteDialog(getActivity(), inviteMobile, inviteMobile, null);
        }
    }

    AddReservedSeatsActivity seatsActivity() {
        return (AddReservedSeatsActivity) getActivity();
    }
}
