// Stand-in for WeBank face verification's error (code, description, reason).
package com.webank.facelight.api.result;

public class WbFaceError {
    private final String code, desc, reason;

    public WbFaceError(String code, String desc, String reason) {
        this.code = code; this.desc = desc; this.reason = reason;
    }

    public String getCode() { return code; }
    public String getDesc() { return desc; }
    public String getReason() { return reason; }
}
