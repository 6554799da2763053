/*
 * Stand-in for the Mercury ad SDK's NativeExpressADListener.
 */
package com.mercury.sdk.core.nativ;

import com.mercury.sdk.util.ADError;

import java.util.List;

public interface NativeExpressADListener {

    void onADLoaded(List<NativeExpressADView> list);

    void onNoAD(ADError adError);

    void onRenderSuccess(NativeExpressADView view);

    void onRenderFail(NativeExpressADView view);

    void onADExposure(NativeExpressADView view);

    void onADClicked(NativeExpressADView view);

    void onADLeftApplication(NativeExpressADView view);

    void onADClosed(NativeExpressADView view);
}
