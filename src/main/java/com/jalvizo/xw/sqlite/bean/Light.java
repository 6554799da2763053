/*
 * Holds one item's text, four option strings and answer, together with three answer-state fields
 * (selection, isDone, examstate) that no constructor sets and only setters change.
 */
package com.jalvizo.xw.sqlite.bean;

public class Light {

    private long sub_id, sort_id;
    private String sub_titles, infos;
    private String opta, optb, optc, optd;
    private String answer, jqtp;
    private String selection;//所选选项
    private boolean isDone = false;//是否做过
    private int examstate = 0;//答题状态

    public Light() {
    }

    /**
     * Sets only sub_id; sort_id is 0 and every string, including answer, is null, so callers
     * reading getters must handle null.
     */
    public Light(long sub_id) {
        this.sub_id = sub_id;
    }

    /**
     * Takes the ten stored fields in declaration order, from sub_id to jqtp; the answer-state
     * fields keep their defaults.
     */
    public Light(long sub_id, long sort_id, String sub_titles, String infos, String opta, String optb, String optc, String optd, String answer, String jqtp) {
        this.sub_id = sub_id;
        this.sort_id = sort_id;
        this.sub_titles = sub_titles;
        this.infos = infos;
        this.opta = opta;
        this.optb = optb;
        this.optc = optc;
        this.optd = optd;
        this.answer = answer;
        this.jqtp = jqtp;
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

    public String getSub_titles() {
        return sub_titles;
    }

    public void setSub_titles(String sub_titles) {
        this.sub_titles = sub_titles;
    }

    public String getInfos() {
        return infos;
    }

    public void setInfos(String infos) {
        this.infos = infos;
    }

    public String getOpta() {
        return opta;
    }

    public void setOpta(String opta) {
        this.opta = opta;
    }

    public String getOptb() {
        return optb;
    }

    public void setOptb(String optb) {
        this.optb = optb;
    }

    public String getOptc() {
        return optc;
    }

    public void setOptc(String optc) {
        this.optc = optc;
    }

    public String getOptd() {
        return optd;
    }

    public void setOptd(String optd) {
        this.optd = optd;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getJqtp() {
        return jqtp;
    }

    public void setJqtp(String jqtp) {
        this.jqtp = jqtp;
    }

    public String getSelection() {
        return selection;
    }

    /**
     * No check ties selection to answer or to the four options; any string, including null, is
     * stored.
     */
    public void setSelection(String selection) {
        this.selection = selection;
    }

    /**
     * Bean-style names for the isDone field: the getter is isDone() and the setter setDone, so
     * JavaBeans introspection sees a boolean property called done.
     */
    public boolean isDone() {
        return isDone;
    }

    public void setDone(boolean done) {
        isDone = done;
    }

    /**
     * examstate is independent of isDone; nothing here updates one when the other changes.
     */
    public int getExamstate() {
        return examstate;
    }

    public void setExamstate(int examstate) {
        this.examstate = examstate;
    }
}
