/*
 * Serializable record of one question session: type and examType, position counters (index,
 * currentpage, current), several integer ids, a save name and record title, plus an id list and
 * the Quiz list being worked through. Instances are built all at once through the sole constructor
 * and can then be adjusted through setters. Getters never return null for the String or list
 * fields: strings pass through getString, and the two lists fall back to fresh empty ArrayLists.
 */
package com.jalvizo.xw.bean;

import android.text.TextUtils;

import com.jalvizo.xw.sqlite.bean.Quiz;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProcessDTO implements Serializable {

    private String type;
    private int examType;
    private int index;
    private int currentpage;
    private boolean isShow = false;
    private int sortId;
    private int mainId;
    private int childId;
    private int uid;
    private int fixid;
    private int miJuanId;
    private String savename = "";
    private String recordTitle;
    private int current;
    /**
     * Raw ArrayList, so the element type is not fixed and readers must cast the elements they take
     * out.
     */
    private ArrayList ids;
    private List<Quiz> quizList;

    /**
     * Assigns all sixteen arguments to their fields with no checks. The ids and quizList
     * references are kept, not copied, so later changes the caller makes to those lists show
     * through getIds and getQuizList. quizList arrives as a raw List, so its elements are not
     * type-checked as Quiz here.
     */
    public ProcessDTO(String type, int examType, int index, int currentpage, boolean isShow,
                      int sortId, int mainId, int childId, int uid, int fixid, int miJuanId,
                      String savename, String recordTitle, int current, ArrayList ids,
                      List quizList) {
        this.type = type;
        this.examType = examType;
        this.index = index;
        this.currentpage = currentpage;
        this.isShow = isShow;
        this.sortId = sortId;
        this.mainId = mainId;
        this.childId = childId;
        this.uid = uid;
        this.fixid = fixid;
        this.miJuanId = miJuanId;
        this.savename = savename;
        this.recordTitle = recordTitle;
        this.current = current;
        this.ids = ids;
        this.quizList = quizList;
    }

    /**
     * A null or empty type reads back as ""; getSavename and getRecordTitle follow the same rule.
     */
    public String getType() {
        return getString(type, "");
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getExamType() {
        return examType;
    }

    public void setExamType(int examType) {
        this.examType = examType;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getCurrentpage() {
        return currentpage;
    }

    public void setCurrentpage(int currentpage) {
        this.currentpage = currentpage;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public int getSortId() {
        return sortId;
    }

    public void setSortId(int sortId) {
        this.sortId = sortId;
    }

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

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getFixid() {
        return fixid;
    }

    public void setFixid(int fixid) {
        this.fixid = fixid;
    }

    public int getMiJuanId() {
        return miJuanId;
    }

    public void setMiJuanId(int miJuanId) {
        this.miJuanId = miJuanId;
    }

    public String getSavename() {
        return getString(savename, "");
    }

    public void setSavename(String savename) {
        this.savename = savename;
    }

    public String getRecordTitle() {
        return getString(recordTitle, "");
    }

    public void setRecordTitle(String recordTitle) {
        this.recordTitle = recordTitle;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    /**
     * While ids is null, returns a new empty list without storing it, so adding to that result
     * does not reach this object.
     */
    public ArrayList getIds() {
        return ids == null ? new ArrayList() : ids;
    }

    public void setIds(ArrayList ids) {
        this.ids = ids;
    }

    /**
     * Same fallback as getIds: the empty ArrayList is new on each call and is not kept, so use
     * setQuizList to attach a list.
     */
    public List<Quiz> getQuizList() {
        return quizList == null ? new ArrayList<Quiz>() : quizList;
    }

    public void setQuizList(List<Quiz> quizList) {
        this.quizList = quizList;
    }

    /**
     * Returns defaultVal for a null or zero-length val and val otherwise; for example, null gives
     * "", "" gives "", and "a" gives "a".
     */
    private String getString(String val, String defaultVal) {
        if (TextUtils.isEmpty(val)) {
            return defaultVal;
        }
        return val;
    }
}
