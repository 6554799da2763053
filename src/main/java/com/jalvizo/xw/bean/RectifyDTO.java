package com.jalvizo.xw.bean;

/**
 * One error-report category of the cached "rectify" list: id is its dictValue, type its
 * dictLabel.
 */
public class RectifyDTO {

    private int id;//纠错类型
    private String type;//纠错类型名称

    public RectifyDTO(int id, String type) {
        this.id = id;
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }
}
