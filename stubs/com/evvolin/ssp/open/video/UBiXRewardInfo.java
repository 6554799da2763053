/*
 * Stand-in for the UBiX ad SDK's UBiXRewardInfo: the reward granted for a video.
 */
package com.evvolin.ssp.open.video;

public class UBiXRewardInfo {
}
