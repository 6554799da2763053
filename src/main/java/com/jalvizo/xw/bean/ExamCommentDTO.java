/*
 * Serializable holder for one comment record: the content text, its id, subId and userId, an
 * attached AppUserDTO author object, and the values dianZanNum, isDianZan, dianZanUser and hot.
 * Each field has a plain getter and setter pair that stores and returns values exactly as given.
 */
package com.jalvizo.xw.bean;

import java.io.Serializable;

/**
 * No accessor supplies defaults, so unset int fields read back as 0 and content, dianZanUser and
 * appUser read back as null.
 */
public class ExamCommentDTO implements Serializable {

    private AppUserDTO appUser;
    private String content;
    private int dianZanNum;
    private int id;
    private int isDianZan;
    private int subId;
    private int userId;
    private String dianZanUser;
    private int hot;

    public AppUserDTO getAppUser() {
        return appUser;
    }

    public void setAppUser(AppUserDTO appUser) {
        this.appUser = appUser;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getDianZanNum() {
        return dianZanNum;
    }

    public void setDianZanNum(int dianZanNum) {
        this.dianZanNum = dianZanNum;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIsDianZan() {
        return isDianZan;
    }

    public void setIsDianZan(int isDianZan) {
        this.isDianZan = isDianZan;
    }

    public int getSubId() {
        return subId;
    }

    public void setSubId(int subId) {
        this.subId = subId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getDianZanUser() {
        return dianZanUser;
    }

    public void setDianZanUser(String dianZanUser) {
        this.dianZanUser = dianZanUser;
    }

    public int getHot() {
        return hot;
    }

    public void setHot(int hot) {
        this.hot = hot;
    }
}
