/*
 * Integer ids for ad networks, which the renderer compares against WMNativeAdData.getNetworkId()
 * to choose how the ad logo is laid out. The fields are public static and not final, so other code
 * can reassign them at runtime.
 */
package com.jalvizo.xw.ads;

public class AdsKeys
{
    public static int TOBIDX=999;

    /**
     * The values are not in sequence; the renderer reads only GroMore and CSJ.
     */
    public static int Mintegral=1;
    public static int Vungle=4;
    public static int Applovin=5;
    public static int UnityAds=6;
    public static int Ironsource=7;
    public static int Sigmob=9;
    public static int Admob=11;
    public static int CSJ=13;
    public static int GDT=16;
    public static int Klevin=20;
    public static int KuaiShou=19;
    public static int Baidu=21;
    public static int GroMore=22;
    public static int Oppo=23;
    public static int Vivo=24;
    public static int HuaWei=25;
    public static int Mimo=26;
    public static int Adscope=27;
    public static int Qumeng=28;
    public static int TapTap=29;
    public static int Pangle=30;
    public static int Max=31;
    public static int REKLAMUP=33;
    public static int OPPOADN=34;
    public static int ADMATE=35;
    public static int HONOR=36;
    public static int INMOBI=37;
    public static int VIVOADN=38;
    public static int BILLOWLINK=39;
    public static int JADYun=40;
    public static int Octopus=41;
    public static int Mercury=42;
    public static int HuaWei_Lite=43;

}
