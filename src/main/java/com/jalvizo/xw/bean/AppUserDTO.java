package com.jalvizo.xw.bean;

import java.io.Serializable;

/**
 * The author of a question comment (ExamCommentDTO.appUser). Getters return fields as set, so
 * either may be null.
 */
public class AppUserDTO implements Serializable {

    private String userName;//昵称
    private String headImage;//头像

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }
}
