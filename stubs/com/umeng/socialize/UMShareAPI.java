/*
 * Stand-in for UMeng share's com.umeng.socialize.UMShareAPI. The real one hands activity results
 * back to a share that is waiting for the chat client; the ShareAction stand-in answers at once,
 * so no share is ever waiting and onActivityResult has nothing to do.
 */
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
