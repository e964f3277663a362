/*
 * Builds Insurant objects from the responses of the insurant add and list calls, and serializes
 * Insurant lists back to JSON. Responses pass through ApiHelper.parseResponse with a bracketed
 * call tag. The data object it returns is read with opt getters, so missing fields fall back to 0
 * or null and are then validated. parseInsurants hands the "list" array to parseInsurantArray,
 * which rejects the whole batch at the first invalid entry.
 */
package com.map.parser;

import com.app.exception.ApiException;
import com.app.exception.RequestException;
import com.app.model.detail.Insurant;

import java.util.ArrayList;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 保险人接口json解析类<br>
 *
 */
public class InsurantParser {

    /**
     * Only the new id and the default flag come from the response. The name and ID card are the
     * caller's own values, and ownerId is set to userId.
     */
    public static Insurant parseInsurant(int userId, String name, String idCard, String json) throws ApiException, RequestException {
        JSONObject data = ApiHelper.parseResponse(json, "[Insurant/insurant_add]");
        int insurantId = data.optInt("insurant_id", 0);
        int isDefault = data.optInt("is_default", 0);
        // A missing insurant_id reads as 0 and is rejected here.
        if (insurantId == 0) {
            throw new ApiException("[Insurant/insurant_add]\u6570\u636e\u9519\u8bef\uff0cinsurant_id=" + insurantId);
        }
        Insurant insurant = new Insurant();
        // Keeps only the last four characters behind a fixed prefix, e.g. "AB12345678" becomes
        // "***5678". idCard must be non-null and at least four characters long, or substring
        // throws.
        idCard = "***" + idCard.substring(idCard.length() - 4);
        insurant.identityCard = idCard;
        insurant.name = name;
        insurant.remoteId = insurantId;
        // The is_default value is stored as-is, and is 0 when the key is absent.
        insurant.defaultFlag = isDefault;
        insurant.ownerId = userId;
        return insurant;
    }

    /**
     * 保险人集合转成json数组
     *
     * @param insurants
     * @return json数组字符串，集合为空时返回null
     */
    @SneakyThrows
    public static String toJson(ArrayList<Insurant> insurants) {
        // A null or empty list returns null. The keys written here (name, id_card, insurant_id)
        // are not the ones parseInsurantArray reads.
        if (insurants == null || insurants.size() == 0)
            return null;
        JSONArray array = new JSONArray();
        for (Insurant insurant : insurants) {
            JSONObject json = new JSONObject();
            json.put("name", insurant.name);
            json.put("id_card", insurant.identityCard);
            json.put("insurant_id", insurant.remoteId);
            array.put(json);
        }
        return array.toString();
    }

    public static ArrayList<Insurant> parseInsurants(String json) throws ApiException, RequestException {
        String methodName = "[Insurant/insurant_list]";
        JSONObject data = ApiHelper.parseResponse(json, methodName);
        // optJSONArray gives null when "list" is missing or is not an array, and
        // parseInsurantArray turns that into a null result.
        JSONArray array = data.optJSONArray("list");
        return parseInsurantArray(array, methodName);
    }

    /**
     * JSON形式的保险人解析
     *
     * @param array
     * @param methodName 仅仅用来打印错误信息
     * @throws ApiException
     */
    @SneakyThrows
    static ArrayList<Insurant> parseInsurantArray(JSONArray array, String methodName) throws ApiException {
        // A null or empty array returns null rather than an empty list.
        if (array == null || array.length() == 0)
            return null;
        ArrayList<Insurant> insurants = new ArrayList<>(array.length());
        int length = array.length();
        for (int i = 0; i < length; i++) {
            JSONObject insurantData = array.getJSONObject(i);
            Insurant insurant = new Insurant();
            int id = insurantData.optInt("insurant_id", 0);
            String name = insurantData.optString("insurant_name", null);
            String idCard = insurantData.optString("insurant_id_card", null);
            // Each entry needs a nonzero id, and a name and ID card that pass ApiHelper.isBlank.
            // The first entry that fails is logged to stderr and aborts the whole call with
            // ApiException.
            if (id == 0 || ApiHelper.isBlank(name) || ApiHelper.isBlank(idCard)) {
                String errMsg = methodName + " \u4fdd\u9669\u4eba\u8d44\u6599\u9519\u8bef\uff0cid = " + id + "name = " + name + "identityCard = " + idCard;
                System.err.println(errMsg);
                throw new ApiException(errMsg);
            }
            insurant.remoteId = id;
            insurant.name = name;
            insurant.identityCard = idCard;
            // The default flag comes from insurant_is_default, not from the is_default key that
            // parseInsurant reads.
            insurant.defaultFlag = insurantData.optInt("insurant_is_default", 0);
            insurants.add(insurant);
        }
        return insurants;
    }
}
