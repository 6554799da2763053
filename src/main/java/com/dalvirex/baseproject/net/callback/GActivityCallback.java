package com.dalvirex.baseproject.net.callback;

/**
 * Request results and account events that a screen or fragment reacts to.
 */
public interface GActivityCallback {
    void success(Object response, int num);

    void onFaild(int num, boolean isCall, Throwable ex);

    void onNetStart();

    void onNetFinish();

    void onResult(int type, Object... obj);

    void onBind();

    void onLogin();

    void onLogout();

    void onVipStatus();

    void onExamEnd();

    void paySucssess();

    void onPayEnd();

    void payFaile();

    void onCity();

    void onHapWar(int examType);

    void onCoupon();
}
