/*
 * Carries one stored exam record as a mutable bean: counts of wrong, right and unfinished items,
 * the score, when it was taken, its type fields, and the item list and user id as strings. The
 * single constructor requires all fourteen values, and each field has a plain getter and setter.
 */
package com.jalvizo.xw.sqlite.bean;

public class Examque {

    private long id;//表ID
    /**
     * The three counts and the score are stored independently; nothing here checks that they add
     * up or keeps them in step when one is changed.
     */
    private int errorExam;//错误题目的数量
    private int rightExam;//对的题数量
    private int notDoneExam;//未完成题目的数量
    private int examScore;//成绩
    /**
     * Both startTimestamp and doTime are kept and neither is computed from the other, so setting
     * one leaves the other unchanged.
     */
    private long startTimestamp;//时间戳
    private String doTime;//时间
    private int examType;//考试类型
    private int recordType;//记录类型
    /**
     * The empty-string initializer never survives construction because the only constructor
     * assigns this field, so passing null leaves it null.
     */
    private String recordTypeEnum = "";
    private int subFixId;//科目
    private int kaoQianMiJuanId;
    /**
     * Kept as one string; any splitting into ids is left to the code that reads it.
     */
    private String itemList;//考试id的列表
    private String uid;//用户id

    /**
     * Parameters follow field declaration order from id to uid; the four adjacent int counts from
     * errorExam to examScore can be swapped by a caller without any compile error.
     */
    public Examque(long id, int errorExam, int rightExam, int notDoneExam, int examScore, long startTimestamp, String doTime, int examType, int recordType, String recordTypeEnum, int subFixId, int kaoQianMiJuanId, String itemList, String uid) {
        this.id = id;
        this.errorExam = errorExam;
        this.rightExam = rightExam;
        this.notDoneExam = notDoneExam;
        this.examScore = examScore;
        this.startTimestamp = startTimestamp;
        this.doTime = doTime;
        this.examType = examType;
        this.recordType = recordType;
        this.recordTypeEnum = recordTypeEnum;
        this.subFixId = subFixId;
        this.kaoQianMiJuanId = kaoQianMiJuanId;
        this.itemList = itemList;
        this.uid = uid;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getErrorExam() {
        return errorExam;
    }

    public void setErrorExam(int errorExam) {
        this.errorExam = errorExam;
    }

    public int getRightExam() {
        return rightExam;
    }

    public void setRightExam(int rightExam) {
        this.rightExam = rightExam;
    }

    public int getNotDoneExam() {
        return notDoneExam;
    }

    public void setNotDoneExam(int notDoneExam) {
        this.notDoneExam = notDoneExam;
    }

    public int getExamScore() {
        return examScore;
    }

    public void setExamScore(int examScore) {
        this.examScore = examScore;
    }

    public long getStartTimestamp() {
        return startTimestamp;
    }

    public void setStartTimestamp(long startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    public String getDoTime() {
        return doTime;
    }

    public void setDoTime(String doTime) {
        this.doTime = doTime;
    }

    public int getExamType() {
        return examType;
    }

    public void setExamType(int examType) {
        this.examType = examType;
    }

    public int getRecordType() {
        return recordType;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public String getRecordTypeEnum() {
        return recordTypeEnum;
    }

    public void setRecordTypeEnum(String recordTypeEnum) {
        this.recordTypeEnum = recordTypeEnum;
    }

    public int getSubFixId() {
        return subFixId;
    }

    public void setSubFixId(int subFixId) {
        this.subFixId = subFixId;
    }

    public int getKaoQianMiJuanId() {
        return kaoQianMiJuanId;
    }

    public void setKaoQianMiJuanId(int kaoQianMiJuanId) {
        this.kaoQianMiJuanId = kaoQianMiJuanId;
    }

    public String getItemList() {
        return itemList;
    }

    public void setItemList(String itemList) {
        this.itemList = itemList;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
