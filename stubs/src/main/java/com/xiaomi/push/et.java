// A stand-in for the Xiaomi push SDK's obfuscated class com.xiaomi.push.et, which is not served
// (vendor jar). Its work belongs to the Xiaomi push service, which does not exist here, so a_6
// does nothing.
package com.xiaomi.push;

import android.content.Context;

public class et {

    public static void a_6(Context context) {
    }
}
