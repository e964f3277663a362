// Stand-in for ShareSDK's resource helper: finds the app's string resource of a given name.
package cn.sharesdk.framework.utils;

import android.content.Context;

public final class R {
    private R() {
    }

    /** Id of the string resource with that name in the app's package, 0 if there is none. */
    public static int getStringRes(Context context, String name) {
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }
}
