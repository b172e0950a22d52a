// Stand-in for ShareTrace's install data (params and channel).
package cn.net.shoot.sharetracesdk;

public class AppData {
    public final String paramsData, channel;

    public AppData(String paramsData, String channel) { this.paramsData = paramsData; this.channel = channel; }

    @Override
    public String toString() { return "AppData{paramsData=" + paramsData + ", channel=" + channel + "}"; }
}
