/*
 * Holds one question row together with the user's practice and exam progress for it, as a plain
 * mutable bean filled through its constructors and setters. Several values are stored twice, once
 * in a snake_case field and once in a camelCase field. The snake_case getters for title, question
 * type, exam type and the *_words texts fall back to the camelCase twin when their own field is
 * null, zero or empty. Nearly every String getter goes through getString, so callers get ""
 * instead of null.
 */
package com.jalvizo.xw.sqlite.bean;

import android.text.TextUtils;

/**
 * 题库实体类
 */

public class Quiz {
    private long sub_id;//题库唯一ID
    private long sort_id;//章节ID
    /**
     * This is a separate int twin of sort_id, with no fallback in either direction. setSort_id
     * leaves it unchanged and getSortId never reads sort_id, so the two values can disagree.
     */
    private int sortId;//章节ID
    /**
     * Read by getSubTitles, and by getSub_titles as its fallback when sub_titles is null.
     */
    private String subTitles;//问题|题干
    /**
     * Primary title source. A non-null empty value here is returned as is and hides subTitles,
     * because getSub_titles tests for null rather than for emptiness.
     */
    private String sub_titles;//问题|题干
    private String infos;
    private int error_times;//错误次数
    private String error_sign;
    private String opta;//选项A
    private String optb;//选项B
    private String optc;//选项C
    private String optd;//选项D
    /**
     * Consulted by getSub_type only when sub_type is 0.
     */
    private int subType;//题目类别
    /**
     * getSub_type treats 0 as unset, so a stored 0 is always replaced by subType on read.
     */
    private int sub_type;//题目类别
    private String answer;//答案
    private int examType;
    /**
     * As with sub_type, a value of 0 here makes getExam_type return examType instead.
     */
    private int exam_type;
    /**
     * errornumber, error_times and errorcount are three independent counters; no method here keeps
     * them in step.
     */
    private int errornumber = 0;//错误次数
    /**
     * Unlike the other twins, subPic and sub_pic never fall back to each other, because getSub_pic
     * and getSubPic each read only their own field.
     */
    private String subPic;
    private String sub_pic;
    private String dhlj;
    private String jqtp;
    private String dtjq;
    private int easy_error;
    private int correctcount = 0;//正确次数
    private int errorcount = 0;//错误次数
    private int collect = 0;//收藏标志
    private int ranstate;//随机练习状态
    private int chapterstate;//章节练习状态
    private int errorstate;//错题练习状态
    private int collectstate;//收藏练习状态
    private int correctcountrec = 0;//记录正确次数
    private int errorcountrec = 0;//记录错误次数
    /**
     * The *rec fields sit beside the state fields above, but no method copies values between the
     * two sets; each is written only through the long constructor or its own setter.
     */
    private int collectrec;//记录收藏标志
    private int ranstaterec;//记录随机练习状态
    private int chapterstaterec;//记录章节练习状态
    private int errorstaterec;//记录错题练习状态
    private int collectstaterec;//记录收藏练习状态
    private int cityid;//所在地区
    private String per;//百分比
    private int iserror;//是否错误
    private int iserrorrec;//记录是否错误
    /**
     * Each of the six *_words fields is preferred by its getter and replaced by the matching
     * camelCase *Words field whenever it is null or empty.
     */
    private String title_words;
    private String jq_words;
    private String opta_words;
    private String optb_words;
    private String optc_words;
    private String optd_words;
    /**
     * The camelCase *Words fields are read directly by their own getters, or as the fallback of
     * the snake_case *_words getters.
     */
    private String titleWords;
    private String jqWords;
    private String optaWords;
    private String optbWords;
    private String optcWords;
    private String optdWords;
    /**
     * getSelection returns "" when this is unset, while toString prints the raw value, which may
     * be null.
     */
    private String selection;
    private boolean isDone = false;
    private boolean isPlay = false;
    private int playCount = 0;
    /**
     * Starts as "", so getPlayTime returns "" before any set. The five-argument constructor
     * overwrites it, and a null passed there still reads back as "".
     */
    private String playTime = "";
    private String timestamp;
    private String uid;
    private int examstate = 0;
    private int flag = 0;
    /**
     * Initialised to "" like playTime, and getDoTime also maps a later null back to "".
     */
    private String doTime = "";
    /**
     * The exam* option, answer and selection fields are separate from opta–optd, answer and
     * selection. No getter links the two groups, so each must be filled on its own.
     */
    private String examOpta;
    private String examOptb;
    private String examOptc;
    private String examOptd;
    private String examAnswer;
    private String examSelection;

    /**
     * Leaves every field at its default, so String getters return "" and int getters 0 until
     * setters are called.
     */
    public Quiz() {
    }

    /**
     * Sets only sub_id, sort_id, the play count and time, and uid; all question text and counters
     * keep their defaults.
     */
    public Quiz(long sub_id, long sort_id, int playCount, String playTime, String uid) {
        this.sub_id = sub_id;
        this.sort_id = sort_id;
        this.playCount = playCount;
        this.playTime = playTime;
        this.uid = uid;
    }

    /**
     * Every field other than sub_id keeps its default value.
     */
    public Quiz(long sub_id) {
        this.sub_id = sub_id;
    }

    /**
     * Fills only the snake_case fields. The camelCase twins, sortId, and the selection, play,
     * exam*, timestamp, flag and examstate fields keep their defaults, so the getter fallbacks
     * apply only where an argument is null, 0 or empty. Many adjacent int and String parameters
     * share types, so a swapped argument compiles and is stored silently.
     */
    public Quiz(long sub_id, long sort_id, String sub_titles, String infos, int error_times, String error_sign, String opta,
                String optb, String optc, String optd, int sub_type, String answer, int exam_type, int errornumber,
                String sub_pic, String dhlj, String jqtp, String dtjq, int easy_error, int correctcount, int errorcount,
                int collect, int ranstate, int chapterstate, int errorstate, int collectstate, int correctcountrec, int errorcountrec,
                int collectrec, int ranstaterec, int chapterstaterec, int errorstaterec, int collectstaterec, int cityid,
                String per, int iserror, int iserrorrec, String title_words, String jq_words, String opta_words, String optb_words,
                String optc_words, String optd_words) {
        this.sub_id = sub_id;
        this.sort_id = sort_id;
        this.sub_titles = sub_titles;
        this.infos = infos;
        this.error_times = error_times;
        this.error_sign = error_sign;
        this.opta = opta;
        this.optb = optb;
        this.optc = optc;
        this.optd = optd;
        this.sub_type = sub_type;
        this.answer = answer;
        this.exam_type = exam_type;
        this.errornumber = errornumber;
        this.sub_pic = sub_pic;
        this.dhlj = dhlj;
        this.jqtp = jqtp;
        this.dtjq = dtjq;
        this.easy_error = easy_error;
        this.correctcount = correctcount;
        this.errorcount = errorcount;
        this.collect = collect;
        this.ranstate = ranstate;
        this.chapterstate = chapterstate;
        this.errorstate = errorstate;
        this.collectstate = collectstate;
        this.correctcountrec = correctcountrec;
        this.errorcountrec = errorcountrec;
        this.collectrec = collectrec;
        this.ranstaterec = ranstaterec;
        this.chapterstaterec = chapterstaterec;
        this.errorstaterec = errorstaterec;
        this.collectstaterec = collectstaterec;
        this.cityid = cityid;
        this.per = per;
        this.iserror = iserror;
        this.iserrorrec = iserrorrec;
        this.title_words = title_words;
        this.jq_words = jq_words;
        this.opta_words = opta_words;
        this.optb_words = optb_words;
        this.optc_words = optc_words;
        this.optd_words = optd_words;
    }

    public long getSub_id() {
        return sub_id;
    }

    public void setSub_id(long sub_id) {
        this.sub_id = sub_id;
    }

    public int getSortId() {
        return sortId;
    }

    public void setSortId(int sortId) {
        this.sortId = sortId;
    }

    /**
     * Returns the long sort_id only; the int sortId is never consulted.
     */
    public long getSort_id() {
        return sort_id;
    }

    public void setSort_id(long sort_id) {
        this.sort_id = sort_id;
    }

    /**
     * Example: sub_titles null and subTitles "Q" gives "Q"; both null gives ""; sub_titles ""
     * gives "" even when subTitles is "Q". The result is never null.
     */
    public String getSub_titles() {
        if (sub_titles == null) {
            return getSubTitles();
        }
        return sub_titles;
    }

    /**
     * Passing null re-enables the fallback to subTitles; passing "" does not.
     */
    public void setSub_titles(String sub_titles) {
        this.sub_titles = sub_titles;
    }

    public String getSubTitles() {
        return getString(subTitles, "");
    }

    public void setSubTitles(String subTitles) {
        this.subTitles = subTitles;
    }

    /**
     * Unset infos read back as "", as do all other getString-backed getters below.
     */
    public String getInfos() {
        return getString(infos, "");
    }

    public void setInfos(String infos) {
        this.infos = infos;
    }

    public int getError_times() {
        return error_times;
    }

    public void setError_times(int error_times) {
        this.error_times = error_times;
    }

    public String getError_sign() {
        return getString(error_sign, "");
    }

    public void setError_sign(String error_sign) {
        this.error_sign = error_sign;
    }

    /**
     * Options A to D come back as "" when unset, so an absent option is detected by length rather
     * than by null.
     */
    public String getOpta() {
        return getString(opta, "");
    }

    public void setOpta(String opta) {
        this.opta = opta;
    }

    public String getOptb() {
        return getString(optb, "");
    }

    public void setOptb(String optb) {
        this.optb = optb;
    }

    public String getOptc() {
        return getString(optc, "");
    }

    public void setOptc(String optc) {
        this.optc = optc;
    }

    public String getOptd() {
        return getString(optd, "");
    }

    public void setOptd(String optd) {
        this.optd = optd;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    /**
     * Example: sub_type 0 and subType 3 returns 3; sub_type 2 returns 2 whatever subType holds;
     * both 0 returns 0.
     */
    public int getSub_type() {
        if (sub_type == 0) {
            return getSubType();
        }
        return sub_type;
    }

    /**
     * Setting 0 here makes getSub_type read subType again.
     */
    public void setSub_type(int sub_type) {
        this.sub_type = sub_type;
    }

    public String getAnswer() {
        return getString(answer, "");
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    /**
     * Same rule as getSub_type: exam_type 0 and examType 1 returns 1; a non-zero exam_type wins.
     */
    public int getExam_type() {
        if (exam_type == 0) {
            return getExamType();
        }
        return exam_type;
    }

    /**
     * Setting 0 here makes getExam_type read examType again.
     */
    public void setExam_type(int exam_type) {
        this.exam_type = exam_type;
    }

    public int getExamType() {
        return examType;
    }

    public void setExamType(int examType) {
        this.examType = examType;
    }

    public int getErrornumber() {
        return errornumber;
    }

    public void setErrornumber(int errornumber) {
        this.errornumber = errornumber;
    }

    /**
     * Reads sub_pic only. A value set through setSubPic is not seen here.
     */
    public String getSub_pic() {
        return getString(sub_pic, "");
    }

    public void setSub_pic(String sub_pic) {
        this.sub_pic = sub_pic;
    }

    public String getSubPic() {
        return getString(subPic, "");
    }

    public void setSubPic(String subPic) {
        this.subPic = subPic;
    }

    public String getDhlj() {
        return getString(dhlj, "");
    }

    public void setDhlj(String dhlj) {
        this.dhlj = dhlj;
    }

    public String getJqtp() {
        return getString(jqtp, "");
    }

    public void setJqtp(String jqtp) {
        this.jqtp = jqtp;
    }

    public String getDtjq() {
        return getString(dtjq, "");
    }

    public void setDtjq(String dtjq) {
        this.dtjq = dtjq;
    }

    public int getEasy_error() {
        return easy_error;
    }

    public void setEasy_error(int easy_error) {
        this.easy_error = easy_error;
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

    public int getRanstate() {
        return ranstate;
    }

    public void setRanstate(int ranstate) {
        this.ranstate = ranstate;
    }

    public int getChapterstate() {
        return chapterstate;
    }

    public void setChapterstate(int chapterstate) {
        this.chapterstate = chapterstate;
    }

    public int getErrorstate() {
        return errorstate;
    }

    public void setErrorstate(int errorstate) {
        this.errorstate = errorstate;
    }

    public int getCollectstate() {
        return collectstate;
    }

    public void setCollectstate(int collectstate) {
        this.collectstate = collectstate;
    }

    public int getCorrectcountrec() {
        return correctcountrec;
    }

    public void setCorrectcountrec(int correctcountrec) {
        this.correctcountrec = correctcountrec;
    }

    public int getErrorcountrec() {
        return errorcountrec;
    }

    public void setErrorcountrec(int errorcountrec) {
        this.errorcountrec = errorcountrec;
    }

    public int getCollectrec() {
        return collectrec;
    }

    public void setCollectrec(int collectrec) {
        this.collectrec = collectrec;
    }

    public int getRanstaterec() {
        return ranstaterec;
    }

    public void setRanstaterec(int ranstaterec) {
        this.ranstaterec = ranstaterec;
    }

    public int getChapterstaterec() {
        return chapterstaterec;
    }

    public void setChapterstaterec(int chapterstaterec) {
        this.chapterstaterec = chapterstaterec;
    }

    public int getErrorstaterec() {
        return errorstaterec;
    }

    public void setErrorstaterec(int errorstaterec) {
        this.errorstaterec = errorstaterec;
    }

    public int getCollectstaterec() {
        return collectstaterec;
    }

    public void setCollectstaterec(int collectstaterec) {
        this.collectstaterec = collectstaterec;
    }

    public int getCityid() {
        return cityid;
    }

    public void setCityid(int cityid) {
        this.cityid = cityid;
    }

    public String getPer() {
        return getString(per, "");
    }

    public void setPer(String per) {
        this.per = per;
    }

    public int getIserror() {
        return iserror;
    }

    public void setIserror(int iserror) {
        this.iserror = iserror;
    }

    public int getIserrorrec() {
        return iserrorrec;
    }

    public void setIserrorrec(int iserrorrec) {
        this.iserrorrec = iserrorrec;
    }

    /**
     * Example: title_words null or "" and titleWords "abc" gives "abc"; both empty gives "". On
     * the non-empty branch getString returns the value unchanged. The five getters below follow
     * the same pattern with their own twin.
     */
    public String getTitle_words() {
        if (TextUtils.isEmpty(title_words)) {
            return getTitleWords();
        }
        return getString(title_words, "");
    }

    /**
     * Either null or "" re-enables the fallback to titleWords.
     */
    public void setTitle_words(String title_words) {
        this.title_words = title_words;
    }

    /**
     * Falls back to jqWords exactly as getTitle_words falls back to titleWords.
     */
    public String getJq_words() {
        if (TextUtils.isEmpty(jq_words)) {
            return getJqWords();
        }
        return getString(jq_words, "");
    }

    public void setJq_words(String jq_words) {
        this.jq_words = jq_words;
    }

    /**
     * Falls back to optaWords under the same null-or-empty test.
     */
    public String getOpta_words() {
        if (TextUtils.isEmpty(opta_words)) {
            return getOptaWords();
        }
        return getString(opta_words, "");
    }

    public void setOpta_words(String opta_words) {
        this.opta_words = opta_words;
    }

    /**
     * Falls back to optbWords under the same null-or-empty test.
     */
    public String getOptb_words() {
        if (TextUtils.isEmpty(optb_words)) {
            return getOptbWords();
        }
        return getString(optb_words, "");
    }

    public void setOptb_words(String optb_words) {
        this.optb_words = optb_words;
    }

    /**
     * Falls back to optcWords under the same null-or-empty test.
     */
    public String getOptc_words() {
        if (TextUtils.isEmpty(optc_words)) {
            return getOptcWords();
        }
        return getString(optc_words, "");
    }

    public void setOptc_words(String optc_words) {
        this.optc_words = optc_words;
    }

    /**
     * Falls back to optdWords under the same null-or-empty test.
     */
    public String getOptd_words() {
        if (TextUtils.isEmpty(optd_words)) {
            return getOptdWords();
        }
        return getString(optd_words, "");
    }

    public void setOptd_words(String optd_words) {
        this.optd_words = optd_words;
    }

    public String getTitleWords() {
        return getString(titleWords, "");
    }

    public void setTitleWords(String titleWords) {
        this.titleWords = titleWords;
    }

    public String getJqWords() {
        return getString(jqWords, "");
    }

    public void setJqWords(String jqWords) {
        this.jqWords = jqWords;
    }

    public String getOptaWords() {
        return getString(optaWords, "");
    }

    public void setOptaWords(String optaWords) {
        this.optaWords = optaWords;
    }

    public String getOptbWords() {
        return getString(optbWords, "");
    }

    public void setOptbWords(String optbWords) {
        this.optbWords = optbWords;
    }

    public String getOptcWords() {
        return getString(optcWords, "");
    }

    public void setOptcWords(String optcWords) {
        this.optcWords = optcWords;
    }

    public String getOptdWords() {
        return getString(optdWords, "");
    }

    public void setOptdWords(String optdWords) {
        this.optdWords = optdWords;
    }

    public String getSelection() {
        return getString(selection, "");
    }

    public void setSelection(String selection) {
        this.selection = selection;
    }

    public boolean isDone() {
        return isDone;
    }

    public void setDone(boolean done) {
        isDone = done;
    }

    public boolean isPlay() {
        return isPlay;
    }

    public void setPlay(boolean play) {
        isPlay = play;
    }

    public int getPlayCount() {
        return playCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    /**
     * Returns "" when a null was stored through the constructor or setPlayTime.
     */
    public String getPlayTime() {
        return getString(playTime, "");
    }

    public void setPlayTime(String playTime) {
        this.playTime = playTime;
    }

    public int getExamstate() {
        return this.examstate;
    }

    public void setExamstate(int examstate) {
        this.examstate = examstate;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getDoTime() {
        return getString(doTime, "");
    }

    public void setDoTime(String doTime) {
        this.doTime = doTime;
    }

    /**
     * The exam option getters read only their exam* fields, never opta–optd.
     */
    public String getExamOpta() {
        return getString(this.examOpta, "");
    }

    public void setExamOpta(String examOpta) {
        this.examOpta = examOpta;
    }

    public String getExamOptb() {
        return getString(this.examOptb, "");
    }

    public void setExamOptb(String examOptb) {
        this.examOptb = examOptb;
    }

    public String getExamOptc() {
        return getString(this.examOptc, "");
    }

    public void setExamOptc(String examOptc) {
        this.examOptc = examOptc;
    }

    public String getExamOptd() {
        return getString(this.examOptd, "");
    }

    public void setExamOptd(String examOptd) {
        this.examOptd = examOptd;
    }

    public String getExamAnswer() {
        return getString(this.examAnswer, "");
    }

    public void setExamAnswer(String examAnswer) {
        this.examAnswer = examAnswer;
    }

    public String getExamSelection() {
        return getString(this.examSelection, "");
    }

    public void setExamSelection(String examSelection) {
        this.examSelection = examSelection;
    }

    public String getTimestamp() {
        return getString(timestamp, "");
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getUid() {
        return getString(uid, "");
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Returns s when str is null or has length 0, using TextUtils.isEmpty. A string of spaces is
     * not empty and is returned unchanged. Every caller passes "", so the String getters here
     * never return null.
     */
    private String getString(String str, String s) {
        if (TextUtils.isEmpty(str)) {
            return s;
        }
        return str;
    }

    @Override
    public String toString() {
        // Prints raw fields, so unset Strings show as null rather than the "" the getters give.
        // The camelCase twins, *_words, play, exam*, sortId, flag, doTime, timestamp and uid are
        // left out. A title stored only in subTitles therefore prints as sub_titles='null'.
        return "Quiz{" +
                "sub_id=" + sub_id +
                ", sort_id=" + sort_id +
                ", sub_titles='" + sub_titles + '\'' +
                ", infos='" + infos + '\'' +
                ", error_times=" + error_times +
                ", error_sign='" + error_sign + '\'' +
                ", opta='" + opta + '\'' +
                ", optb='" + optb + '\'' +
                ", optc='" + optc + '\'' +
                ", optd='" + optd + '\'' +
                ", sub_type=" + sub_type +
                ", answer='" + answer + '\'' +
                ", exam_type=" + exam_type +
                ", errornumber=" + errornumber +
                ", sub_pic='" + sub_pic + '\'' +
                ", dhlj='" + dhlj + '\'' +
                ", jqtp='" + jqtp + '\'' +
                ", dtjq='" + dtjq + '\'' +
                ", easy_error=" + easy_error +
                ", correctcount=" + correctcount +
                ", errorcount=" + errorcount +
                ", collect=" + collect +
                ", ranstate=" + ranstate +
                ", chapterstate=" + chapterstate +
                ", errorstate=" + errorstate +
                ", collectstate=" + collectstate +
                ", correctcountrec=" + correctcountrec +
                ", errorcountrec=" + errorcountrec +
                ", collectrec=" + collectrec +
                ", ranstaterec=" + ranstaterec +
                ", chapterstaterec=" + chapterstaterec +
                ", errorstaterec=" + errorstaterec +
                ", collectstaterec=" + collectstaterec +
                ", cityid=" + cityid +
                ", per='" + per + '\'' +
                ", iserror=" + iserror +
                ", iserrorrec=" + iserrorrec +
                ", selection='" + selection + '\'' +
                ", isDone=" + isDone +
                ", examstate=" + examstate +
                '}';
    }
}
