/*
 * Holds one record as a mutable bean whose string getters never return null: answer and doTime
 * fall back to an empty string and uid to "0" through the private getString helper, while int
 * fields are returned as stored.
 */
package com.jalvizo.xw.sqlite.bean;

import android.text.TextUtils;

public class Ladder {

    private int id, subId, sortId, examType;
    private String answer;//答案
    private int result;//结果
    /**
     * The 0 initializer is always overwritten, since the only constructor assigns update.
     */
    private int update = 0;
    private String doTime;//做的时间
    private String uid;//用户id

    /**
     * Argument order differs from field declaration order: after uid come mainId, childId, luid
     * and update, so callers must pass them in that sequence.
     */
    public Ladder(int id, int subId, int sortId, int examType, String answer, int result, String doTime, String uid, int mainId, int childId, int luid, int update) {
        this.id = id;
        this.subId = subId;
        this.sortId = sortId;
        this.examType = examType;
        this.answer = answer;
        this.result = result;
        this.doTime = doTime;
        this.uid = uid;
        this.luid = luid;
        this.mainId = mainId;
        this.childId = childId;
        this.update = update;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSubId() {
        return subId;
    }

    public void setSubId(int subId) {
        this.subId = subId;
    }

    public int getSortId() {
        return sortId;
    }

    public void setSortId(int sortId) {
        this.sortId = sortId;
    }

    public int getExamType() {
        return examType;
    }

    public void setExamType(int examType) {
        this.examType = examType;
    }

    public String getAnswer() {
        return getString(answer, "");
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getDoTime() {
        return getString(doTime, "");
    }

    public void setDoTime(String doTime) {
        this.doTime = doTime;
    }

    /**
     * Example: after setUid(null) or setUid(""), this returns "0"; after setUid("12") it returns
     * "12". Setters store the raw value, so the default is applied only on read.
     */
    public String getUid() {
        return getString(uid, "0");
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    private int mainId;//模块id
    private int childId;//模块下分离id

    public int getMainId() {
        return mainId;
    }

    public void setMainId(int mainId) {
        this.mainId = mainId;
    }

    public int getChildId() {
        return childId;
    }

    public void setChildId(int childId) {
        this.childId = childId;
    }

    private int luid;

    public int getLuid() {
        return luid;
    }

    public void setLuid(int luid) {
        this.luid = luid;
    }

    public int getUpdate() {
        return update;
    }

    public void setUpdate(int update) {
        this.update = update;
    }

    /**
     * Returns getStr when str is null or has length zero, per TextUtils.isEmpty, otherwise str
     * unchanged; a string of spaces is not treated as empty.
     */
    private String getString(String str, String getStr) {
        if (TextUtils.isEmpty(str)) {
            return getStr;
        } else {
            return str;
        }
    }
}
