// Stand-in for Tencent IM SDK's V2TIMSDKConfig (no settings used).
package com.tencent.imsdk.v2;

public class V2TIMSDKConfig {}
