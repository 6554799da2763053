package com.jalvizo.xw.view;

/**
 * What a question page (JkQuesDoExerciseFragment, JkQuesDoBrowseFragment) hears from the header
 * and comment rows of its list: JkQuesDoExerciseAdapter and JkQuesDoBrowseAdapter hand it on to
 * their holders.
 */
public interface DoExamCallBack {

    void onRead();

    void onSkill();

    /**
     * The question picture was tapped.
     */
    void onPicture();

    /**
     * The comment row at this adapter position was tapped.
     */
    void onLikes(int position);

    /**
     * The question was answered: result is the selection, isCorrect 11 for right and 12 for wrong.
     */
    void onResult(String result, int isCorrect);

    void onMore(boolean isover);
}
