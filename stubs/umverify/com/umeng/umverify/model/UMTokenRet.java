// Stand-in for Umeng one-tap login's UMTokenRet: the JSON result {"code","msg","token"}.
package com.umeng.umverify.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only code, msg and token, unlike the SDK's result, which has more fields such as
 * vendorName.
 */
public class UMTokenRet {
    private String code, msg, token;

    public String getCode() { return code; }
    public String getMsg() { return msg; }
    public String getToken() { return token; }

    public static UMTokenRet fromJson(String json) throws JSONException {
        JSONObject o = new JSONObject(json);
        UMTokenRet r = new UMTokenRet();
        r.code = o.optString("code");
        r.msg = o.optString("msg");
        r.token = o.optString("token", null);
        return r;
    }

    public static String toJson(String code, String msg, String token) {
        try {
            return new JSONObject().put("code", code).put("msg", msg).putOpt("token", token).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
