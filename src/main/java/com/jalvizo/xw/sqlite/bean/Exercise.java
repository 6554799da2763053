package com.jalvizo.xw.sqlite.bean;

/**
 * 练习做题记录：one answered question of a practice or exam, as stored in the EXERCISE and
 * EXERCISEMO tables and uploaded to Dart as JSON (keys id, subId, sortId, examType, answer, result,
 * doTime, uid).
 */
public class Exercise {

    private int id;//编号
    private int subId;//题库编号
    private int sortId;//章节编号
    private int examType;//科目类型
    private String answer;//所选答案
    private int result;//结果
    private String doTime;//做题时间
    private String uid;//用户id

    /**
     * Arguments follow the column order of the table, as readEntity passes them.
     */
    public Exercise(int id, int subId, int sortId, int examType, String answer, int result, String doTime, String uid) {
        this.id = id;
        this.subId = subId;
        this.sortId = sortId;
        this.examType = examType;
        this.answer = answer;
        this.result = result;
        this.doTime = doTime;
        this.uid = uid;
    }

    public int getId() {
        return id;
    }

    public int getSubId() {
        return subId;
    }

    public int getSortId() {
        return sortId;
    }

    public int getExamType() {
        return examType;
    }

    public String getAnswer() {
        return answer;
    }

    public int getResult() {
        return result;
    }

    public String getDoTime() {
        return doTime;
    }

    public String getUid() {
        return uid;
    }
}
