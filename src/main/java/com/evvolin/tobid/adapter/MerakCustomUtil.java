package com.evvolin.tobid.adapter;

import android.text.TextUtils;

import com.evvolin.ssp.open.UBiXAdLossInfo;
import com.velrilio.sdk.base.WMBidUtil;

import java.util.Map;

/**
 * Turns ToBid's bidding results into UBiX's win and loss notices.
 */
public class MerakCustomUtil {

    /**
     * The second price from the bid info: LOSS_ECPM, or WIN_ECPM when that is empty; 0 without
     * either.
     */
    public static long getSecondPrice(Map<String, Object> bidInfo) {
        if (bidInfo == null) {
            return 0;
        }
        Object price = bidInfo.get(WMBidUtil.LOSS_ECPM);
        if (price == null || TextUtils.isEmpty(price.toString())) {
            price = bidInfo.get(WMBidUtil.WIN_ECPM);
        }
        return price != null ? WMBidUtil.parseInt(price.toString()) : 0;
    }

    /**
     * Loss info carrying the winning price, for example "150" gives 150.
     */
    public static UBiXAdLossInfo getLossInfo(String winPrice) {
        return new UBiXAdLossInfo(WMBidUtil.parseInt(winPrice));
    }
}
