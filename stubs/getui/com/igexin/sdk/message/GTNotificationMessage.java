// Stand-in for Getui's notification message.
package com.igexin.sdk.message;

public class GTNotificationMessage {
}
