// Stand-in for Umeng one-tap login's token listener (results as UMTokenRet JSON).
package com.umeng.umverify.listener;

public interface UMTokenResultListener {
    void onTokenSuccess(String ret);
    void onTokenFailed(String ret);
}
