package com.jalvizo.xw.utils;

/**
 * Helpers for the exam records uploaded through "recordUpload".
 */
public class UploadExamUtils {

    /**
     * 记录类型描述 (the RECORDENUM column): the record's title, such as "模拟考试" or the name of a
     * fixed mock exam; a missing title gives "".
     */
    public static String getRecordTypeEnum(String recordTitle) {
        return recordTitle == null ? "" : recordTitle;
    }
}
