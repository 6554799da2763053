/*
 * Holds one row of values as a plain mutable bean: one long and nine strings. They are set either
 * all at once through the full constructor or one by one through setters, and toString prints
 * them.
 */
package com.jalvizo.xw.sqlite.bean;

public class BiLi {

    /**
     * Primitive long, so it reads 0 until set, while every string field reads null on an instance
     * made with the empty constructor.
     */
    private long xuhao;
    private String chexing, sortID, pdt, xzt, dxt, kemu, cityid, shifoumanfei, cuowulv;


    public BiLi() {
    }

    /**
     * Arguments are taken in the same order as the fields are declared, with cuowulv last.
     */
    public BiLi(long xuhao, String chexing, String sortID, String pdt, String xzt, String dxt, String kemu, String cityid, String shifoumanfei, String cuowulv) {
        this.xuhao = xuhao;
        this.chexing = chexing;
        this.sortID = sortID;
        this.pdt = pdt;
        this.xzt = xzt;
        this.dxt = dxt;
        this.kemu = kemu;
        this.cityid = cityid;
        this.shifoumanfei = shifoumanfei;
        this.cuowulv = cuowulv;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and a null one prints as 'null'; xuhao prints
        // unquoted.
        return "BiLi{" +
                "xuhao=" + xuhao +
                ", chexing='" + chexing + '\'' +
                ", sortID='" + sortID + '\'' +
                ", pdt='" + pdt + '\'' +
                ", xzt='" + xzt + '\'' +
                ", dxt='" + dxt + '\'' +
                ", kemu='" + kemu + '\'' +
                ", cityid='" + cityid + '\'' +
                ", shifoumanfei='" + shifoumanfei + '\'' +
                ", cuowulv='" + cuowulv + '\'' +
                '}';
    }

    /**
     * Getters return the stored value as is, with no default for null or empty strings.
     */
    public String getCuowulv() {
        return cuowulv;
    }

    public void setCuowulv(String cuowulv) {
        this.cuowulv = cuowulv;
    }

    public long getXuhao() {
        return xuhao;
    }

    public void setXuhao(long xuhao) {
        this.xuhao = xuhao;
    }

    public String getChexing() {
        return chexing;
    }

    public void setChexing(String chexing) {
        this.chexing = chexing;
    }

    public String getSortID() {
        return sortID;
    }

    public void setSortID(String sortID) {
        this.sortID = sortID;
    }

    public String getPdt() {
        return pdt;
    }

    public void setPdt(String pdt) {
        this.pdt = pdt;
    }

    public String getXzt() {
        return xzt;
    }

    public void setXzt(String xzt) {
        this.xzt = xzt;
    }

    public String getDxt() {
        return dxt;
    }

    public void setDxt(String dxt) {
        this.dxt = dxt;
    }

    public String getKemu() {
        return kemu;
    }

    public void setKemu(String kemu) {
        this.kemu = kemu;
    }

    public String getCityid() {
        return cityid;
    }

    public void setCityid(String cityid) {
        this.cityid = cityid;
    }

    public String getShifoumanfei() {
        return shifoumanfei;
    }

    public void setShifoumanfei(String shifoumanfei) {
        this.shifoumanfei = shifoumanfei;
    }
}
