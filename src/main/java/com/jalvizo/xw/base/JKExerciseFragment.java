/*
 * Saves a listened quiz for the current user; the quiz's uid is overwritten on the passed object
 * before QuizUtils stores it.
 */
package com.jalvizo.xw.base;

import android.content.Context;

import com.jalvizo.xw.UserData;
import com.jalvizo.xw.sqlite.QuizUtils;
import com.jalvizo.xw.sqlite.bean.Quiz;

/**
 * 练习
 *
 */
public abstract class JKExerciseFragment extends JKFragment{
	
	public void saveListen(Context context ,Quiz quiz) {
		//插件的用户
		quiz.setUid(UserData.getUid("0"));
		QuizUtils.get().saveListen(context,quiz);
	}

}
