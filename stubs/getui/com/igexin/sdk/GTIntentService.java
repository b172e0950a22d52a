// Stand-in for Getui's GTIntentService: the app's service receiving client id, messages and states.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

/**
 * Callbacks other than client id and message data do nothing; attach hands the service a base
 * context.
 */
public abstract class GTIntentService extends Service {
    void attach(Context c) { attachBaseContext(c); }

    @Override
    public IBinder onBind(Intent intent) { return null; }

    public abstract void onReceiveClientId(Context context, String clientId);
    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);
    public void onReceiveServicePid(Context context, int pid) {}
    public void onReceiveOnlineState(Context context, boolean online) {}
    public void onReceiveCommandResult(Context context, GTCmdMessage msg) {}
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {}
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {}
    public void onReceiveDeviceToken(Context context, String token) {}
}
