// Stand-in for Umeng one-tap login's click callback of a custom auth-page view.
package com.umeng.umverify.listener;

import android.content.Context;

public interface UMCustomInterface {
    void onClick(Context context);
}
