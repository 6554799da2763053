package com.jalvizo.xw.utils;

/**
 * 一键绑定手机号. Dart starts a binding with the phone number (getOnePhone) and reports its end
 * with the event "event_one_phone_success". The carrier's one-tap sign-in service is not part of
 * this build, so the helper only keeps the number of the binding under way.
 */
public class OneBindHelper {

    private static OneBindHelper instance;
    private String phone;

    private OneBindHelper() {
    }

    public static OneBindHelper get() {
        if (instance == null) {
            synchronized (OneBindHelper.class) {
                if (instance == null) {
                    instance = new OneBindHelper();
                }
            }
        }
        return instance;
    }

    public void start(String phone) {
        this.phone = phone;
        Logs.e("一键绑定 start phone = " + phone);
    }

    public void finish() {
        Logs.e("一键绑定 finish phone = " + phone);
        phone = null;
    }
}
