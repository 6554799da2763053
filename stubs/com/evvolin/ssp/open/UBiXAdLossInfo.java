/*
 * Stand-in for the UBiX ad SDK's UBiXAdLossInfo: what a lost bid is told, the winning price.
 */
package com.evvolin.ssp.open;

public class UBiXAdLossInfo {
    private final long winPrice;

    public UBiXAdLossInfo(long winPrice) {
        this.winPrice = winPrice;
    }

    public long getWinPrice() {
        return winPrice;
    }
}
