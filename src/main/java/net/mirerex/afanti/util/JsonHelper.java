/*
 * Builds and reads a JSON format where a message is an object whose "data" field holds encrypted
 * text of an inner object with "header" and "body". buildRequest assembles the header (with
 * version) and the body from key/value pairs, encrypts them through AesUtils and stores the result
 * with appendData. decryptData reverses this, and getStatusCode, getBodyStatus, getMsg and
 * getToken each pull one field from the decrypted object. Every method catches exceptions, prints
 * them and returns a fallback value instead of throwing.
 */
package net.mirerex.afanti.util;

import net.mirerex.afanti.domain.BrandGoodsModel.BrandGoodsInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonHelper {

    /**
     * Version name with every "v" removed, so "v2.1" becomes "2.1"; it is computed once at class
     * load and sent in each request header.
     */
    private static final String VERSION = VersionUpgrade.getVersionName().replace("v", "");

    public static String parseMsg(String json, boolean isEncrypted) {
        String msg = "";
        try {
            JSONObject responseJson;
            if (isEncrypted) {
                responseJson = decryptData(json);
            } else {
                // Unencrypted responses carry the inner object directly under "data" rather than
                // as encrypted text.
                responseJson = new JSONObject(json).getJSONObject("data");
            }
            msg = responseJson.getJSONObject("header").getString("msg");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return msg;
    }

    public static JSONArray toGoodsJsonArray(BrandGoodsInfo mGoodsInfo) {
        JSONArray jsonArray = new JSONArray();
        // Builds one {id, num} object per goods entry, in list order; if a put throws, that entry
        // is still appended, partly filled.
        for (int i = 0; i < mGoodsInfo.list.size(); i++) {
            JSONObject object = new JSONObject();
            try {
                object.put("id", mGoodsInfo.list.get(i).getG_ID());
                object.put("num", mGoodsInfo.list.get(i).getGoodNumber());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            jsonArray.put(object);
        }
        return jsonArray;
    }

    public static JSONObject decryptData(String json) {
        JSONObject obj = null;
        try {
            obj = new JSONObject(json);
            // If "data" is missing, decryption fails or the decrypted text isn't JSON, the catch
            // returns what obj already holds: the outer object if it parsed, otherwise null.
            String data = obj.getString("data");
            String header = AesUtils.decrypt(data);
            obj = new JSONObject(header);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }

    public static JSONObject buildRequest(Object... params) {
        JSONObject request = new JSONObject();
        JSONObject rest = new JSONObject();
        try {
            JSONObject header = new JSONObject();
            JSONObject body = new JSONObject();

            header.put("version", VERSION);
            // Params are read as alternating key/value pairs: ("id", 5, "list", arr) gives body
            // {"id":"5","list":arr}, and values other than JSONArray become strings. With fewer
            // than two params no body is added; an odd count overruns the array on the last key
            // and is caught below, so the request is returned empty.
            if (params.length >= 2) {
                for (int i = 0; i < params.length; i += 2) {
                    if (params[i + 1] instanceof JSONArray) {
                        body.put((String) params[i], (JSONArray) params[i + 1]);
                    } else {
                        body.put((String) params[i], "" + params[i + 1]);
                    }
                }
                rest.put("body", body);
            }
            rest.put("header", header);
            // The encrypted text of {header, body} is stored under "data" by appendData.
            appendData(request, AesUtils.encrypt(rest.toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return request;
    }


    public static void appendData(JSONObject json, String data) {
        if (json != null && data != null) {
            // Splits the encrypted text on newlines, and split drops trailing empty pieces;
            // accumulate stores a single piece as a plain string and several pieces as an array in
            // order, so "AAA\nBBB" gives data ["AAA","BBB"].
            String[] base64Datum = data.split("\n");
            try {
                for (int i = 0; i < base64Datum.length; i++) {
                    json.accumulate("data", base64Datum[i]);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public static JSONObject decryptDataObject(String json) {
        JSONObject obj = null;
        try {
            obj = new JSONObject(json);
            String data = obj.getString("data");
            // Works like decryptData except for the toString call on the decrypted value, with the
            // same fallback to the outer object or null.
            String header = AesUtils.decrypt(data).toString();
            obj = new JSONObject(header);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }

    public static int getStatusCode(String json) {
        // Returns 0 when decryption or the header lookup fails, so a failure looks the same as a
        // real code of 0.
        int code = 0;
        try {
            JSONObject obj = decryptData(json);
            code = obj.getJSONObject("header").getInt("statusCode");
        } catch (Exception e) {

            e.printStackTrace();
        }
        return code;
    }

    public static int getBodyStatus(String json) {
        // Returns -1 when the body or its status field cannot be read.
        int status = -1;
        try {
            JSONObject obj = decryptData(json);
            status = obj.getJSONObject("body").getInt("status");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return status;
    }

    public static String getMsg(String json) {
        String msg = "";
        try {
            JSONObject obj = decryptData(json);
            msg = obj.getJSONObject("header").getString("msg");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return msg;
    }


    public static String getToken(String json) {
        // Returns an empty string when the body has no token or decryption fails.
        String token = "";
        try {
            JSONObject obj = decryptData(json);
            token = obj.getJSONObject("body").getString("token");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return token;
    }
}
