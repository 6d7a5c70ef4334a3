/*
 * Decrypts a configuration response and copies each string in its body.list object into
 * preferences under the same key. An is_set flag is marked before any parsing starts.
 */
package net.mirerex.afanti.util;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigStore {

    public static void saveConfig(String json) {
        // is_set is written to true before decryption and parsing, so it stays true even when the
        // JSON below lacks body or list and nothing else is saved.
        PreferenceHelper.put(AppContextUtils.getAppContext(), "is_set", true);
        // The parsing below expects the decrypted object to contain a body object, which in turn
        // holds a list object.
        JSONObject jsonObject = JsonHelper.decryptData(json);
        try {
            // getJSONObject and getString throw JSONException when a key is missing or has the
            // wrong type. That ends the copying at that key and jumps to the catch.
            JSONObject bodyObject = jsonObject.getJSONObject("body");
            JSONObject listObject = bodyObject.getJSONObject("list");
            // Each value is stored as a string under the key it has in list. Keys written before a
            // failing one stay saved, while later ones keep whatever value they had before.
            PreferenceHelper.put(AppContextUtils.getAppContext(), "fw_llzc_ddxq",
                    listObject.getString("fw_llzc_ddxq"));
            PreferenceHelper.put(AppContextUtils.getAppContext(), "fw_llzc_dyyx",
                    listObject.getString("fw_llzc_dyyx"));
            PreferenceHelper.put(AppContextUtils.getAppContext(), "fw_llzc_tyll",
                    listObject.getString("fw_llzc_tyll"));
            PreferenceHelper.put(AppContextUtils.getAppContext(), "fw_scbd",
                    listObject.getString("fw_scbd"));
            PreferenceHelper.put(AppContextUtils.getAppContext(), "grzx_qdjl",
                    listObject.getString("grzx_qdjl"));
            PreferenceHelper.put(AppContextUtils.getAppContext(), "grzx_wddd_lldd_ddxq",
                    listObject.getString("grzx_wddd_lldd_ddxq"));
            PreferenceHelper.put(AppContextUtils.getAppContext(), "grzx_wdzh_tx",
                    listObject.getString("grzx_wdzh_tx"));
            PreferenceHelper.put(AppContextUtils.getAppContext(), "grzx_wdzh_tx_notice",
                    listObject.getString("grzx_wdzh_tx_notice"));
            PreferenceHelper.put(AppContextUtils.getAppContext(), "index_gmjy_cjwt",
                    listObject.getString("index_gmjy_cjwt"));
            PreferenceHelper.put(AppContextUtils.getAppContext(), "index_gmjy_ddxq",
                    listObject.getString("index_gmjy_ddxq"));
            PreferenceHelper.put(AppContextUtils.getAppContext(), "index_gmjy_gdxz",
                    listObject.getString("index_gmjy_gdxz"));
            PreferenceHelper.put(AppContextUtils.getAppContext(), "index_gmjy_gm_yf",
                    listObject.getString("index_gmjy_gm_yf"));
            PreferenceHelper.put(AppContextUtils.getAppContext(), "index_gmjy_wntj",
                    listObject.getString("index_gmjy_wntj"));
            PreferenceHelper.put(AppContextUtils.getAppContext(), "index_gmyj_gm_hzub",
                    listObject.getString("index_gmyj_gm_hzub"));
            PreferenceHelper.put(AppContextUtils.getAppContext(), "index_qd",
                    listObject.getString("index_qd"));
            PreferenceHelper.put(AppContextUtils.getAppContext(), "index_wyjy_bdyk",
                    listObject.getString("index_wyjy_bdyk"));
            PreferenceHelper.put(AppContextUtils.getAppContext(), "index_wyjy_bdyk_ykgl",
                    listObject.getString("index_wyjy_bdyk_ykgl"));
            PreferenceHelper.put(AppContextUtils.getAppContext(), "index_wyjy_cjwt",
                    listObject.getString("index_wyjy_cjwt"));
            PreferenceHelper.put(AppContextUtils.getAppContext(), "index_wyjy_czje",
                    listObject.getString("index_wyjy_czje"));
            PreferenceHelper.put(AppContextUtils.getAppContext(), "index_wyjy_ddxq",
                    listObject.getString("index_wyjy_ddxq"));
            PreferenceHelper.put(AppContextUtils.getAppContext(), "index_wyjy_myjy",
                    listObject.getString("index_wyjy_myjy"));
            PreferenceHelper.put(AppContextUtils.getAppContext(), "index_wyjy_text",
                    listObject.getString("index_wyjy_text"));
            PreferenceHelper.put(AppContextUtils.getAppContext(), "index_wyjy_tjyk",
                    listObject.getString("index_wyjy_tjyk"));
            PreferenceHelper.put(AppContextUtils.getAppContext(), "index_wyjy_xzfh",
                    listObject.getString("index_wyjy_xzfh"));
            PreferenceHelper.put(AppContextUtils.getAppContext(), "index_wyjy_zhjy",
                    listObject.getString("index_wyjy_zhjy"));
            PreferenceHelper.put(AppContextUtils.getAppContext(), "login_text",
                    listObject.getString("login_text"));
        } catch (JSONException e) {
            // A failure is only printed: the caller is not told, and nothing already written,
            // including is_set, is undone.
            e.printStackTrace();
        }

    }
}
