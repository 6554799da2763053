package com.jalvizo.xw.view;

/**
 * Footer type of the question lists (JkQuesDoExerciseAdapter, JkQuesDoBrowseAdapter), which show a
 * header and comment rows and set no footer.
 */
public class Footer {
}
