package com.jalvizo.xw.sqlite.bean;

import java.util.List;

/**
 * 章节：one row of the QUIZSORT table. done and ids are not stored; QuizUtils fills them in, and
 * recounts count, for the chapter lists sent to Dart as JSON (keys sort_id, sort_name, count, done,
 * ids).
 */
public class Quizsort {

    private int sort_id;//章节ID
    private String sort_name;//章节名称
    private int count;//试题数目
    private int done;//已做题数
    private List<Integer> ids;//章节内的题目id

    /**
     * Arguments follow the column order of the table, as QuizsortDao.readEntity passes them.
     */
    public Quizsort(int sort_id, String sort_name, int count) {
        this.sort_id = sort_id;
        this.sort_name = sort_name;
        this.count = count;
    }

    public int getSort_id() {
        return sort_id;
    }

    public String getSort_name() {
        return sort_name;
    }

    public void setSort_name(String sort_name) {
        this.sort_name = sort_name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getDone() {
        return done;
    }

    public void setDone(int done) {
        this.done = done;
    }

    /**
     * Null until an id is added.
     */
    public List<Integer> getIds() {
        return ids;
    }

    public void setIds(List<Integer> ids) {
        this.ids = ids;
    }
}
