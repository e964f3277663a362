package com.torlatro.haha.ui.more;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.android.volley.toolbox.DiskBasedCache;
import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.R;
import com.torlatro.haha.config.AppConfig;
import com.torlatro.haha.ui.comm.BaseFragment;
import com.torlatro.haha.ui.comm.HaHaBaseDialog;
import com.torlatro.haha.ui.comm.HaHaBaseDialog_;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;
import com.torlatro.haha.ui.comm.WebViewActivity_;
import com.torlatro.haha.util.AppVersionUtil;
import com.torlatro.haha.util.CacheDirs;
import com.torlatro.haha.util.DialogUtils;
import com.torlatro.haha.util.FileUtil;
import com.torlatro.haha.util.SharedPrefs;
import com.torlatro.haha.util.ShareUtils;
import com.torlatro.haha.util.ToastUtil;
import com.umeng.update.UmengUpdateAgent;

/**
 * 更多：关于、使用攻略、意见反馈、评分、清除缓存、联系客服、分享、用户协议、检查更新、在线投诉、退出登录
 */
public class MoreFragment extends BaseFragment {

    TextView versionView;

    View logoutButton;

    /**
     * 正在检查更新（检查结果回来前不重复检查）
     */
    boolean checkingUpdate;

    private final ClearCacheHandler clearCacheHandler = new ClearCacheHandler(this,
            Looper.getMainLooper());

    void initViews() {
        versionView.setText("当前版本 " + AppVersionUtil.getAppVersion(getActivity()));
        updateLogoutButton();
    }

    private void updateLogoutButton() {
        logoutButton.setVisibility(SharedPrefs.OwnUserConfig.isLoggedIn() ? View.VISIBLE
                : View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (logoutButton != null) {
            updateLogoutButton();
        }
    }

    void onAboutClick() {
        TextLayoutActivity_.forFragment(this).title("关于哈哈拼车")
                .content(getString(R.string.about_content,
                        AppVersionUtil.getAppVersion(getActivity())))
                .start();
    }

    void onHelpClick() {
        WebViewActivity_.builderFromFragment(this).title("使用攻略")
                .url(AppConfig.STRATEGY_URL).start();
    }

    void onAgreementClick() {
        WebViewActivity_.builderFromFragment(this)
                .title(getString(R.string.title_activity_haha_agreement))
                .url(AppConfig.APP_AGREEMENT_URL).start();
    }

    void onFeedbackClick() {
        OnlineComplaintsActivity_.builder(getActivity())
                .type(OnlineComplaintsActivity.TYPE_FEEDBACK).start();
    }

    void onComplaintsClick() {
        OnlineComplaintsActivity_.builder(getActivity())
                .type(OnlineComplaintsActivity.TYPE_COMPLAINT).start();
    }

    void onRateClick() {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + getActivity().getPackageName()));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.show(getActivity(), "没有找到应用市场");
        }
    }

    void onShareClick() {
        ShareUtils.shareApp(getActivity());
    }

    void onContactClick() {
        String phone = getString(R.string.customer_service_phone);
        DialogUtils.showConfirmDialog(getActivity(), "拨打客服电话 " + phone, phone, null);
    }

    void onCheckUpdateClick() {
        if (checkingUpdate) {
            return;
        }
        checkingUpdate = true;
        LoadingDialogUtils.showLoading(getActivity(), "正在检查更新…");
        UmengUpdateAgent.setUpdateAutoPopup(false);
        UmengUpdateAgent.setUpdateListener(new UpdateCheckListener(this));
        UmengUpdateAgent.forceUpdate(getActivity());
    }

    void onClearCacheClick() {
        HaHaBaseDialog dialog = HaHaBaseDialog_.builder()
                .setContent("确定清除图片、语音等缓存吗？")
                .setOkButtonText("清除").setCancelButtonText("取消").build();
        dialog.setOkListener(new ClearCacheConfirmListener(this, dialog));
        dialog.setCancelListener(new CancelDialogListener(this, dialog));
        DialogUtils.showDialog(getActivity(), dialog, "clearCache");
    }

    void onLogoutClick() {
        HaHaBaseDialog dialog = HaHaBaseDialog_.builder()
                .setContent("确定退出当前账号吗？")
                .setOkButtonText("退出").setCancelButtonText("取消").build();
        dialog.setOkListener(new LogoutClickListener(this, dialog));
        dialog.setCancelListener(new CancelDialogListener(this, dialog));
        DialogUtils.showDialog(getActivity(), dialog, "logout");
    }

    /**
     * 清除图片、语音、地图截图的缓存文件和网络请求缓存（在后台线程执行），
     * 结果交给 ClearCacheHandler：arg1 为 0 表示成功
     */
    void clearCache() {
        Message msg = clearCacheHandler.obtainMessage(0);
        try {
            HahaApplication app = HahaApplication.getInstance();
            FileUtil.deletePath(CacheDirs.getImageDir(app));
            FileUtil.deletePath(CacheDirs.getAudioDir(app));
            FileUtil.deletePath(CacheDirs.getMapDir(app));
            DiskBasedCache cache = app.getCache();
            if (cache != null) {
                cache.clear();
            }
            msg.arg1 = 0;
        } catch (Exception e) {
            msg.arg1 = 1;
        }
        clearCacheHandler.sendMessage(msg);
    }
}
