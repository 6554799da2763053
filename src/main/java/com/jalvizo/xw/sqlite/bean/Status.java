/*
 * Holds one saved per-question status record: correct and wrong counts, the collect and error
 * flags, exam type and a timestamp, keyed by sub_id, sort_id and uid. All values arrive through
 * the single ten-argument constructor and can be changed with setters. There is no no-argument
 * constructor.
 */
package com.jalvizo.xw.sqlite.bean;

import android.text.TextUtils;

/**
 * 状态保存实体类
 */
public class Status {
    private long sub_id;
    private long sort_id;
    private int flag = 0; //标志位
    private int correctcount = 0;//正确次数
    private int errorcount = 0;//错误次数
    private int collect = 0;//收藏标志
    private int iserror = 0;//是否错误
    private String uid;
    private String timestamp;
    private int examtype;

    /**
     * Argument order differs from field order, with examtype coming before timestamp and uid. The
     * two trailing Strings can therefore be swapped without a compile error.
     */
    public Status(long sub_id, long sort_id, int flag, int correctcount, int errorcount, int collect, int iserror, int examtype, String timestamp, String uid) {
        this.sub_id = sub_id;
        this.sort_id = sort_id;
        this.flag = flag;
        this.correctcount = correctcount;
        this.errorcount = errorcount;
        this.collect = collect;
        this.iserror = iserror;
        this.examtype = examtype;
        this.timestamp = timestamp;
        this.uid = uid;
    }

    public long getSub_id() {
        return sub_id;
    }

    public void setSub_id(long sub_id) {
        this.sub_id = sub_id;
    }

    public long getSort_id() {
        return sort_id;
    }

    public void setSort_id(long sort_id) {
        this.sort_id = sort_id;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getCorrectcount() {
        return correctcount;
    }

    public void setCorrectcount(int correctcount) {
        this.correctcount = correctcount;
    }

    public int getErrorcount() {
        return errorcount;
    }

    public void setErrorcount(int errorcount) {
        this.errorcount = errorcount;
    }

    public int getCollect() {
        return collect;
    }

    public void setCollect(int collect) {
        this.collect = collect;
    }

    public int getIserror() {
        return iserror;
    }

    public void setIserror(int iserror) {
        this.iserror = iserror;
    }

    public int getExamtype() {
        return examtype;
    }

    public void setExamtype(int examtype) {
        this.examtype = examtype;
    }

    /**
     * Returns the raw field, so it may be null, unlike getUid.
     */
    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * A null or empty uid reads back as "0", not "" as in Quiz.getUid. Code that compares uids
     * across the two beans must allow for that difference.
     */
    public String getUid() {
        return getString(uid, "0");
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Same null-or-empty test as in Quiz: a string of spaces passes through unchanged.
     */
    private String getString(String str, String s) {
        if (TextUtils.isEmpty(str)) {
            return s;
        }
        return str;
    }
}
