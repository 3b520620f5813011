// Stand-in for the carrier one-key sign-in SDK's custom-view click hook (not served).
package com.umeng.umverify.listener;

import android.content.Context;

public interface UMCustomInterface {
    void onClick(Context context);
}
