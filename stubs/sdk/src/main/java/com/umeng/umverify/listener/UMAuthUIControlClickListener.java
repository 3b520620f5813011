// Stand-in for the carrier one-key sign-in SDK's sign-in page click listener (not served).
package com.umeng.umverify.listener;

import android.content.Context;

public interface UMAuthUIControlClickListener {
    void onClick(String code, Context context, String json);
}
