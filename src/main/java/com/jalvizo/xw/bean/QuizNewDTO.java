/*
 * Serializable pair of strings, errorRatio and schoolName, with plain accessors; both stay null
 * until set and are returned exactly as stored, with no parsing of the ratio into a number.
 */
package com.jalvizo.xw.bean;

import java.io.Serializable;

public class QuizNewDTO implements Serializable {
    private String errorRatio;
    private String schoolName;

    public String getErrorRatio() {
        return errorRatio;
    }

    public void setErrorRatio(String errorRatio) {
        this.errorRatio = errorRatio;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }
}
