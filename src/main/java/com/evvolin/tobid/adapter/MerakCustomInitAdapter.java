/*
 * Starts the UBiX SDK when WindMill initializes this network, and reports the result back. The app
 * id is read from the "custom_info" JSON string in serverExtra. Privacy permissions are copied
 * from WindMill's custom controller when one is set. The application context saved here is what
 * getNetworkSdkVersion later uses. So the version lookup returns an empty string until
 * initializeADN has run.
 */
package com.evvolin.tobid.adapter;

import android.content.Context;
import android.util.Log;

import com.evvolin.ssp.open.UBiXAdPrivacyManager;
import com.evvolin.ssp.open.UBiXAdSetting;
import com.evvolin.ssp.open.UBiXInitManger;
import com.velrilio.sdk.WMCustomController;
import com.velrilio.sdk.WindMillAd;
import com.velrilio.sdk.custom.WMCustomAdapterProxy;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 初始化 adapter
 */
public class MerakCustomInitAdapter extends WMCustomAdapterProxy {
    /**
     * Set by initializeADN. Null before that, which makes getNetworkSdkVersion return "".
     */
    private Context context;

    /**
     * SDK 初始化入口
     */
    @Override
    public void initializeADN(final Context context, final Map<String, Object> serverExtra) {
        // A null context throws here, before the try block, so no init callback is sent.
        this.context = context.getApplicationContext();

        try {
            String custom_info = (String) serverExtra.get("custom_info");

            if (custom_info != null) {
                JSONObject jsonObject = new JSONObject(custom_info);
                // optString returns "" for a missing key, so the empty check below covers an
                // absent appId as well as a blank one.
                String appId = jsonObject.optString("appId");
                Log.d(getClass().getName(), "initializeADN:" + appId);
                if (appId.isEmpty()) {
                    callInitFail(0, "初始化异常 appId为空");
                    return;
                }


                // Each privacy flag and the OAID come from the host app's WindMill controller.
                // Without a controller, the builder's defaults apply.
                WMCustomController mWMCustomController = WindMillAd.sharedAds().getAdConfig().getCustomController();
                UBiXAdPrivacyManager uBiXAdPrivacyManager;
                if (mWMCustomController != null) {

                    uBiXAdPrivacyManager = new UBiXAdPrivacyManager.Builder()
                            .setCanUseLocation(mWMCustomController.isCanUseLocation())
                            .setCanUseAndroidId(mWMCustomController.isCanUseAndroidId())
                            .setCanUsePhoneState(mWMCustomController.isCanUsePhoneState())
                            .setCanUseWifiState(mWMCustomController.isCanUseWifiState())
                            .setCanUseWriteExternal(mWMCustomController.isCanUseWriteExternal())
                            .setCanGetAppList(mWMCustomController.isCanUseAppList())
                            .setDevOaid(mWMCustomController.getDevOaid())
                            .build();
                } else {
                    uBiXAdPrivacyManager = new UBiXAdPrivacyManager.Builder()
                            .build();
                }

                UBiXAdSetting uBiXAdSetting = new UBiXAdSetting.Builder()
                        .setPrivacyManager(uBiXAdPrivacyManager)
                        .build();
                // Success is reported as soon as launchSDK returns; no UBiX callback is awaited.
                UBiXInitManger.getInstance(context).launchSDK(appId, uBiXAdSetting);
                // 通知初始化成功
                callInitSuccess();

            } else {
                // 缺少 custom_info，通知初始化失败
                callInitFail(0, "初始化异常 appId为空");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Malformed custom_info JSON is reported with the same code 0 as a missing appId, but
            // with a different message.
            callInitFail(0, "初始化异常");
        }
    }


    /**
     * 获取 SDK 版本号接口
     */

    @Override
    public String getNetworkSdkVersion() {
        if (null != context) {
            return UBiXInitManger.getInstance(context).getSdkVersion();
        }
        return "";
    }

    /**
     * 所基于的 ToBid 自定义 Adapter 接口版本号
     */
    @Override
    public int baseOnToBidCustomAdapterVersion() {
        // Tells WindMill which version of its custom adapter contract this class implements.
        return 2;
    }

    /**
     * 隐私协议内容变化通知
     */
    @Override
    public void notifyPrivacyStatusChange() {

    }
}
