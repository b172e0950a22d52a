// Stand-in for Umeng one-tap login's UMVerifyHelper: no carrier gateway; the line1 number that
// TelephonyManager reports is the verified number and the token is "uverify:" + that number.
package com.umeng.umverify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import com.umeng.umverify.listener.UMPreLoginResultListener;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.model.UMTokenRet;
import com.umeng.umverify.view.UMAuthRegisterViewConfig;
import java.util.LinkedHashMap;
import java.util.Map;

public class UMVerifyHelper {
    private static UMVerifyHelper instance;
    private Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, UMAuthRegisterViewConfig> views = new LinkedHashMap<>();
    private UMTokenResultListener listener;
    private String sdkInfo;

    private UMVerifyHelper(Context context) { this.context = context; }

    public static synchronized UMVerifyHelper getInstance(Context context, UMTokenResultListener listener) {
        if (instance == null) instance = new UMVerifyHelper(context.getApplicationContext());
        instance.context = context.getApplicationContext();
        instance.listener = listener;
        return instance;
    }

    public void setAuthSDKInfo(String info) { sdkInfo = info; }

    public void setAuthListener(UMTokenResultListener l) { listener = l; }

    public void addAuthRegistViewConfig(String id, UMAuthRegisterViewConfig config) { views.put(id, config); }

    public void quitLoginPage() { views.clear(); }

    private TelephonyManager tm() { return context.getSystemService(TelephonyManager.class); }

    private String number() {
        try {
            String n = tm().getLine1Number();
            // Any non-null key set by setAuthSDKInfo is accepted here, whereas the real SDK checks
            // the key it is given.
            return n == null || n.isEmpty() || sdkInfo == null ? null : n;
        } catch (SecurityException e) {
            return null;
        }
    }

    public void checkEnvAvailable(int type) {
        final UMTokenResultListener l = listener;
        final String n = number();
        main.post(() -> {
            if (n != null) l.onTokenSuccess(UMTokenRet.toJson("600024", "终端支持认证", null));
            else l.onTokenFailed(UMTokenRet.toJson("600007", "未检测到本机号码", null));
        });
    }

    public void accelerateLoginPage(int timeout, UMPreLoginResultListener l) {
        final String op = tm().getSimOperatorName(), vendor = op == null ? "" : op, n = number();
        main.post(() -> {
            if (n != null) l.onTokenSuccess(vendor);
            else l.onTokenFailed(vendor, UMTokenRet.toJson("600007", "未检测到本机号码", null));
        });
    }

    /**
     * The timeout is ignored and no authorization page waits for a tap, so both results arrive at
     * once; the real SDK sends the token only after the user confirms on that page.
     */
    public void getLoginToken(Context ctx, int timeout) {
        final UMTokenResultListener l = listener;
        final String n = number();
        main.post(() -> {
            if (n == null) {
                l.onTokenFailed(UMTokenRet.toJson("600011", "获取token失败", null));
                return;
            }
            l.onTokenSuccess(UMTokenRet.toJson("600001", "唤起授权页成功", null));
            l.onTokenSuccess(UMTokenRet.toJson("600000", "获取token成功", "uverify:" + n));
        });
    }
}
