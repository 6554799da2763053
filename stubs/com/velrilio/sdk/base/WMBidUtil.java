/*
 * Stand-in for the WindMill mediation SDK's WMBidUtil: the keys of the bid info that the
 * mediation hands to notifyBiddingResult, and its helpers.
 */
package com.velrilio.sdk.base;

import java.util.HashMap;
import java.util.Map;

public class WMBidUtil {
    /** The winning price, in fen. */
    public static final String WIN_ECPM = "winEcpm";
    /** The price of the winner when this source lost. */
    public static final String WINNER_ECPM = "winnerEcpm";
    /** The highest losing price (the second price). */
    public static final String LOSS_ECPM = "lossEcpm";
    /** Why this source lost. */
    public static final String REASON = "reason";

    /**
     * Whole part of a number in text ("150", "8.6" gives 8); 0 for anything else.
     */
    public static int parseInt(String value) {
        try {
            return (int) Double.parseDouble(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * The bid info as text, the form in which adapters send it on to their networks.
     */
    public static Map<String, String> getBidInfoToOut(boolean isWin, Map<String, Object> bidInfo) {
        Map<String, String> out = new HashMap<>();
        for (Map.Entry<String, Object> entry : bidInfo.entrySet()) {
            if (entry.getValue() != null) {
                out.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return out;
    }

    /**
     * Bid info in a channel's own form. No channel of this stand-in has one, so it is always null
     * and callers use getBidInfoToOut's map.
     */
    public static Map<String, String> getBidInfoWithChannel(int channelId, boolean isWin, Map<String, Object> bidInfo, Map<String, String> outInfo) {
        return null;
    }
}
