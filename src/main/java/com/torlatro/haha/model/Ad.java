package com.torlatro.haha.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.github.kevinsawicki.http.HttpRequest;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DatabaseField;
import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.database.DatabaseHelper;
import com.torlatro.haha.service.WorkService;
import com.torlatro.haha.util.CacheDirs;
import com.torlatro.haha.util.Logger;

import java.io.File;
import java.sql.SQLException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告（目前用到的是启动时的全屏广告）
 * <p>
 * 设备注册（Push/register）时带上本地广告的最后修改时间 ad_modify_timestamp，
 * 服务端有更新时在 ads 中返回全部广告，本地整体替换，图片由 WorkService 下载到本地，
 * 下载完成后的全屏广告才会在启动时显示。
 */
public class Ad implements Parcelable {

    private static final String TAG = "Ad";

    /**
     * 全屏广告
     */
    public static final int TYPE_FULL_SCREEN = 1;

    @DatabaseField(id = true)
    private int ad_id;

    @DatabaseField
    private int ad_type;

    /**
     * 图片地址
     */
    @DatabaseField
    private String ad_img;

    /**
     * 点击广告打开的链接
     */
    @DatabaseField
    private String ad_url;

    /**
     * 显示时长（秒）
     */
    @DatabaseField
    private int ad_duration;

    /**
     * 投放开始、结束时间（秒）
     */
    @DatabaseField
    private long ad_start_time;

    @DatabaseField
    private long ad_end_time;

    @DatabaseField
    private long ad_modify_timestamp;

    /**
     * 下载到本地的图片
     */
    @DatabaseField
    private String local_path;

    public Ad() {
    }

    public String getAd_url() {
        return ad_url;
    }

    public int getAd_duration() {
        return ad_duration;
    }

    public String getLocal_path() {
        return local_path;
    }

    private boolean isShowingNow() {
        long now = System.currentTimeMillis() / 1000;
        return (ad_start_time == 0 || ad_start_time <= now)
                && (ad_end_time == 0 || now <= ad_end_time);
    }

    private boolean isImageLoaded() {
        return !TextUtils.isEmpty(local_path) && new File(local_path).exists();
    }

    private static Dao<Ad, Integer> dao(Context context) throws SQLException {
        DatabaseHelper helper = OpenHelperManager.getHelper(
                context.getApplicationContext(), DatabaseHelper.class);
        return helper.getAdDao();
    }

    /**
     * 当前应显示的全屏广告（在投放时间内且图片已下载），没有时返回 null
     */
    public static Ad getFullScreenAd(Activity activity) {
        try {
            List<Ad> ads = dao(activity).queryForEq("ad_type", TYPE_FULL_SCREEN);
            for (Ad ad : ads) {
                if (ad.isShowingNow() && ad.isImageLoaded()) {
                    return ad;
                }
            }
        } catch (SQLException e) {
            Logger.logError(TAG, "读取广告失败", e);
        }
        return null;
    }

    /**
     * 本地广告的最后修改时间，没有广告时为 0
     */
    public static long getLastModified() {
        long last = 0;
        try {
            for (Ad ad : dao(HahaApplication.getContext()).queryForAll()) {
                if (ad.ad_modify_timestamp > last) {
                    last = ad.ad_modify_timestamp;
                }
            }
        } catch (SQLException e) {
            Logger.logError(TAG, "读取广告失败", e);
        }
        return last;
    }

    /**
     * 保存设备注册接口返回的广告，并让 WorkService 下载还没有下载的图片
     */
    public static void saveAds(WorkService service, String json) {
        try {
            JSONObject obj = new JSONObject(json);
            if (obj.optInt("code") != 0 || obj.isNull("ads")) {
                return;
            }
            JSONArray array = obj.getJSONArray("ads");
            Dao<Ad, Integer> dao = dao(service);
            dao.delete(dao.queryForAll());
            for (int i = 0; i < array.length(); i++) {
                Ad ad = parse(array.getJSONObject(i));
                dao.createOrUpdate(ad);
                if (!TextUtils.isEmpty(ad.ad_img)) {
                    Intent intent = new Intent(service, WorkService.class);
                    intent.setAction("Intent_action_load_ad_imgs");
                    intent.putExtra("ad", ad);
                    service.startService(intent);
                }
            }
        } catch (JSONException e) {
            Logger.logError(TAG, "广告数据错误:" + json, e);
        } catch (SQLException e) {
            Logger.logError(TAG, "保存广告失败", e);
        }
    }

    /**
     * 下载广告图片到本地并记录其路径
     */
    public static void downLoadAdImg(WorkService service, Ad ad) throws SQLException {
        if (ad == null || TextUtils.isEmpty(ad.ad_img)) {
            return;
        }
        File file = new File(CacheDirs.getImageDir(service), "ad_" + ad.ad_id);
        HttpRequest request = HttpRequest.get(ad.ad_img);
        if (request.ok()) {
            file.getParentFile().mkdirs();
            request.receive(file);
            ad.local_path = file.getAbsolutePath();
            Dao<Ad, Integer> dao = dao(service);
            // 广告可能已被新一次注册替换，只更新仍存在的
            if (dao.idExists(ad.ad_id)) {
                dao.update(ad);
            }
        }
    }

    private static Ad parse(JSONObject json) {
        Ad ad = new Ad();
        ad.ad_id = json.optInt("ad_id");
        ad.ad_type = json.optInt("ad_type");
        ad.ad_img = json.optString("ad_img");
        ad.ad_url = json.optString("ad_url");
        ad.ad_duration = json.optInt("ad_duration");
        ad.ad_start_time = json.optLong("ad_start_time");
        ad.ad_end_time = json.optLong("ad_end_time");
        ad.ad_modify_timestamp = json.optLong("ad_modify_timestamp");
        return ad;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ad_id);
        dest.writeInt(ad_type);
        dest.writeString(ad_img);
        dest.writeString(ad_url);
        dest.writeInt(ad_duration);
        dest.writeLong(ad_start_time);
        dest.writeLong(ad_end_time);
        dest.writeLong(ad_modify_timestamp);
        dest.writeString(local_path);
    }

    protected Ad(Parcel in) {
        ad_id = in.readInt();
        ad_type = in.readInt();
        ad_img = in.readString();
        ad_url = in.readString();
        ad_duration = in.readInt();
        ad_start_time = in.readLong();
        ad_end_time = in.readLong();
        ad_modify_timestamp = in.readLong();
        local_path = in.readString();
    }

    public static final Creator<Ad> CREATOR = new Creator<Ad>() {
        @Override
        public Ad createFromParcel(Parcel in) {
            return new Ad(in);
        }

        @Override
        public Ad[] newArray(int size) {
            return new Ad[size];
        }
    };
}
