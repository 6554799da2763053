/*
 * Issues xUtils HTTP requests through GXUtils. For post, get and the upload that takes a request
 * code, it passes this object as the GNetCallback, together with the request code and a class. Its
 * callback methods have empty bodies, so subclasses override the ones they need. The
 * progress-style upload and download take a caller-supplied ProgressCallback instead.
 */
package com.dalvirex.baseproject.net;

import com.dalvirex.baseproject.net.callback.GNetCallback;
import com.dalvirex.baseproject.net.utils.GXUtils;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

public class GNetWorkUtils implements GNetCallback {


    public void post(RequestParams params, int requestcode, Class clzz) {
        GXUtils.postX(params, this, requestcode, clzz);
    }

    public void get(RequestParams params, int requstcode, Class cls) {
        GXUtils.getX(params, this, requstcode, cls);
    }

    public void upload(RequestParams params, Callback.ProgressCallback<String> progressCallback) {
        GXUtils.upload(params, progressCallback);
    }

    public void upload(RequestParams params, int requstcode, Class cls) {
        // Goes through the same postX path as post.
        GXUtils.postX(params, this, requstcode, cls);
    }

    public  <T> Callback.Cancelable download(final String filePath, final RequestParams params, final Callback.ProgressCallback<T> progressCallback) {
        params.setAutoResume(true);//设置是否在下载是自动断点续传
        params.setSaveFilePath(filePath);//设置保存的路径
        // Returns the Cancelable so the caller can stop the download.
        return GXUtils.DownLoadFile(params, progressCallback);
    }


    @Override
    public void success(Object result, int requestCode) {

    }

    @Override
    public void success(int requestCode) {

    }

    @Override
    public void onFaild(int requestCode, boolean ifNet, Throwable ex) {

    }

    @Override
    public void onNetStart() {

    }

    @Override
    public void onNetFinish() {

    }

    @Override
    public void onResult(int code, Object... result) {

    }
}
