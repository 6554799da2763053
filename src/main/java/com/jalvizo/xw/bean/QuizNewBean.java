/*
 * Response wrapper that adds a QuizNewDTO payload, exposed as data, on top of BaseBean; getData
 * returns null until the payload is set.
 */
package com.jalvizo.xw.bean;

import com.dalvirex.baseproject.BaseBean;

public class QuizNewBean extends BaseBean {
    private QuizNewDTO data;

    public QuizNewDTO getData() {
        return data;
    }

    public void setData(QuizNewDTO data) {
        this.data = data;
    }
}
