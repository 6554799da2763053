/*
 * Wraps xUtils HTTP calls. getX and postX share one request path: it calls onNetStart before
 * sending, hands a successful text reply over either raw or parsed by fastjson into the given
 * class, and ends with onNetFinish. upload and DownLoadFile pass the caller's progress callback
 * straight to xUtils.
 */
package com.dalvirex.baseproject.net.utils;

import com.alibaba.fastjson.JSON;
import com.dalvirex.baseproject.net.callback.GNetCallback;

import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Requests through xUtils. A text reply is parsed into the caller's class and handed to the
 * callback with the request code.
 */
public class GXUtils {

    public static void postX(RequestParams params, GNetCallback callback, int requestCode, Class clzz) {
        request(HttpMethod.POST, params, callback, requestCode, clzz);
    }

    public static void getX(RequestParams params, GNetCallback callback, int requestCode, Class clzz) {
        request(HttpMethod.GET, params, callback, requestCode, clzz);
    }

    public static void upload(RequestParams params, Callback.ProgressCallback<String> progressCallback) {
        // Multipart makes xUtils send the params' files as form parts rather than as a plain body.
        params.setMultipart(true);
        x.http().post(params, progressCallback);
    }

    public static <T> Callback.Cancelable DownLoadFile(RequestParams params, Callback.ProgressCallback<T> progressCallback) {
        // The returned Cancelable lets the caller stop the download.
        return x.http().get(params, progressCallback);
    }

    private static void request(HttpMethod method, RequestParams params, final GNetCallback callback,
                                final int requestCode, final Class clzz) {
        callback.onNetStart();
        x.http().request(method, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // A null class or String.class passes the reply through unparsed; any other class,
                // such as a BaseBean subclass, goes through JSON.parseObject.
                if (clzz == null || clzz == String.class) {
                    callback.success(result, requestCode);
                } else {
                    callback.success(JSON.parseObject(result, clzz), requestCode);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // xUtils sets isOnCallback when the error came from this callback's own code, such
                // as a parse failure in onSuccess, so ifNet is true only for request-side errors.
                callback.onFaild(requestCode, !isOnCallback, ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                callback.onNetFinish();
            }
        });
    }
}
