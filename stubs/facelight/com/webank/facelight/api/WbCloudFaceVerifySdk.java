// Stand-in for WeBank face verification's WbCloudFaceVerifySdk: no camera or WeBank server; a
// login with input data succeeds and the verification hands the order number back as a success.
package com.webank.facelight.api;

import android.content.Context;
import android.os.Bundle;
import com.webank.facelight.api.listeners.WbCloudFaceVerifyLoginListener;
import com.webank.facelight.api.listeners.WbCloudFaceVerifyResultListener;
import com.webank.facelight.api.result.WbFaceError;
import com.webank.facelight.api.result.WbFaceVerifyResult;
import com.webank.facelight.process.FaceVerifyStatus;
import java.io.Serializable;

/**
 * No camera or server: login needs faceId and agreementNo in inputData, and verification reports
 * success with agreementNo as order number.
 */
public class WbCloudFaceVerifySdk {
    private static final WbCloudFaceVerifySdk INSTANCE = new WbCloudFaceVerifySdk();
    private InputData input;

    public static WbCloudFaceVerifySdk getInstance() { return INSTANCE; }

    public void initSdk(Context context, Bundle data, WbCloudFaceVerifyLoginListener listener) {
        input = data == null ? null : (InputData) data.getSerializable("inputData");
        if (input != null && input.faceId != null && input.agreementNo != null) listener.onLoginSuccess();
        else listener.onLoginFailed(new WbFaceError("11000", "传入参数有误", "inputData"));
    }

    public void startWbFaceVerifySdk(Context context, WbCloudFaceVerifyResultListener listener) {
        listener.onFinish(input == null
                ? new WbFaceVerifyResult(false, null, new WbFaceError("11000", "未登录", "initSdk"))
                : new WbFaceVerifyResult(true, input.agreementNo, null));
        // Clearing input makes a second verification without initSdk fail.
        input = null;
    }

    public static class InputData implements Serializable {
        public final String faceId, agreementNo, openApiAppId, openApiAppVersion, openApiNonce, openApiUserId, openApiSign, keyLicence;
        public final FaceVerifyStatus.Mode verifyMode;

        public InputData(String faceId, String agreementNo, String openApiAppId, String openApiAppVersion, String openApiNonce,
                         String openApiUserId, String openApiSign, FaceVerifyStatus.Mode verifyMode, String keyLicence) {
            this.faceId = faceId; this.agreementNo = agreementNo; this.openApiAppId = openApiAppId;
            this.openApiAppVersion = openApiAppVersion; this.openApiNonce = openApiNonce; this.openApiUserId = openApiUserId;
            this.openApiSign = openApiSign; this.verifyMode = verifyMode; this.keyLicence = keyLicence;
        }
    }
}
