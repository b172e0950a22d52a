// Stand-in for Umeng one-tap login's custom auth-page view registration (kept, no auth page here).
package com.umeng.umverify.view;

import android.view.View;
import com.umeng.umverify.listener.UMCustomInterface;

public class UMAuthRegisterViewConfig {
    public View view;
    public int rootViewId;
    public UMCustomInterface customInterface;

    public static class Builder {
        private final UMAuthRegisterViewConfig c = new UMAuthRegisterViewConfig();
        public Builder setView(View v) { c.view = v; return this; }
        public Builder setRootViewId(int id) { c.rootViewId = id; return this; }
        public Builder setCustomInterface(UMCustomInterface i) { c.customInterface = i; return this; }
        public UMAuthRegisterViewConfig build() { return c; }
    }
}
