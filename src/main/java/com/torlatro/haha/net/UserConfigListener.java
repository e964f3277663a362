/*
 * Applies the user config from the server. The response is parsed into key-value pairs, each known
 * key is converted and stored in SharedPrefs.SystemConfig, and unknown keys are skipped. The two
 * location upload keys are parsed as int, the sync interval and distance threshold as long, and
 * the price formula and remarks tag are stored as text.
 */
package com.torlatro.haha.net;

import android.text.TextUtils;

import com.android.volley.Response;
import com.app.exception.ApiException;
import com.app.exception.RequestException;
import com.map.parser.UserJsonParser;
import com.torlatro.haha.util.SharedPrefs;

import java.util.Map;

class UserConfigListener implements Response.Listener<String> {
    final DataSyncManager manager;

    UserConfigListener(DataSyncManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResponse(String resposne) {

        // One try covers the whole loop, so a parse failure or a non-numeric value such as "abc"
        // stops it. Entries handled before the failure stay saved; later ones are not applied.
        try {
            Map<String, String> config = UserJsonParser.getUserConfig(resposne);
            for (Map.Entry<String, String> entry : config.entrySet()) {

                String key = entry.getKey();
                String value = entry.getValue();

                //更新配置参数
                if (TextUtils.equals(key, "config_user_time")) {
                    SharedPrefs.SystemConfig.setUploadLocationInterval(Integer.parseInt(value));
                } else if (TextUtils.equals(key, "config_user_distance")) {

                    SharedPrefs.SystemConfig.setUploadLocationDistance(Integer.parseInt(value));
                } else if (TextUtils.equals(key, "config_update_utime")) {

                    SharedPrefs.SystemConfig.setSyncUserinfoInterval(Long.parseLong(value));

                } else if (TextUtils.equals(key, "config_distance_threshold")) {
                    SharedPrefs.SystemConfig.setLongDistance(Long.parseLong(value));

                } else if (TextUtils.equals(key, "config_price_formula")) {

                    SharedPrefs.SystemConfig.setPriceFormula(value);

                } else if (TextUtils.equals(key, "config_remarks_tag")) {

                    SharedPrefs.SystemConfig.setRemarksTag(value);
                }
            }
        } catch (RequestException e) {
            e.printStackTrace();
        } catch (ApiException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }
}
