// Stand-in for Heytap push's result callback.
package com.heytap.msp.push.callback;

/**
 * HeytapPushManager here only ever calls onError.
 */
public interface ICallBackResultService {
    void onRegister(int code, String regId);
    void onUnRegister(int code);
    void onSetPushTime(int code, String time);
    void onGetPushStatus(int code, int status);
    void onGetNotificationStatus(int code, int status);
    void onError(int code, String message);
}
