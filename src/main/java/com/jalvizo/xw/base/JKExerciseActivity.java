/*
 * Base activity for practice screens: it loads quiz lists from the local question database and
 * records answers, practice sessions and challenge progress. The list loaders run their query on
 * ThreadPool and return the result on the UI thread through onResult with the caller's request
 * code, so subclasses must override onResult to receive them. examType feeds getAll,
 * getSubQuizListWithAreaNew and the exercise saves, so setExamType should run before those. Most
 * save methods are called directly on the calling thread; only saveExamObject, also used by
 * setExamque, writes in the background.
 */
package com.jalvizo.xw.base;

import android.os.SystemClock;

import com.jalvizo.xw.PluginUtils;
import com.jalvizo.xw.UserData;
import com.jalvizo.xw.floatview.FloatView;
import com.jalvizo.xw.sqlite.QuizUtils;
import com.jalvizo.xw.sqlite.bean.Examque;
import com.jalvizo.xw.sqlite.bean.Exercise;
import com.jalvizo.xw.sqlite.bean.Ladder;
import com.jalvizo.xw.sqlite.bean.Quiz;
import com.jalvizo.xw.sqlite.bean.Quizsort;
import com.jalvizo.xw.utils.Logs;
import com.dalvirex.baseproject.utils.JSONUtils;
import com.dalvirex.baseproject.utils.ThreadPool;

import java.util.ArrayList;
import java.util.List;

/**
 * 练习
 */
public abstract class JKExerciseActivity extends JKActivity implements
		FloatView.OnInterfaceListener {
	public int examType;
	public FloatView floatView;
	/**
	 * Starts at 1 and is set to 2 by setExamType for exam type 4 or user type "D".
	 */
	public int single = 1;
	//悬浮窗初始化
	public void intFloatView() {
		floatView = new FloatView(this);
		floatView.setInterfaceListener(this);
		// The floating view is shown only during remote training. The screen whose simple class
		// name is JkQuesRealExamActivity gets orientation 1, and every other screen gets 0.
		if (PluginUtils.get().isRemoteTrain) {
			if ("JkQuesRealExamActivity".equals(getClass().getSimpleName())) {
				floatView.setOrientation(1);
			}else {
				floatView.setOrientation(0);
			}
			floatView.show();
		} else {
			floatView.dismiss();
		}

	}
	
	public void setExamType(int examType) {
		this.examType = examType;
		// single is only ever raised here, never reset. setExamType(1) for a user of type "C"
		// leaves it at 1, but if an earlier call set it to 2 it stays 2.
		if (examType == 4) {
			single = 2;
		}else if ("D".equals(UserData.getType())) {
			single = 2;
		}
	}
	
	public int getExamType() {
		return examType;
	}

	/****************************************
	 *
	 * Quiz操作
	 */

	/**
	 * 章节具体题目
	 * 
	 * @param requestcode
	 * @param ids
	 * @param sort
	 *            排序 A 章节排序 S1,S2,S3 随机排序
	 */
	public void getFilterQuiz(final int requestcode, final List ids,
			final String sort,final boolean error) {
		// The query runs off the UI thread. The List is passed as one Object to the varargs of
		// onResult, so it arrives as obj[0] under requestcode.
		ThreadPool.execute(new Runnable() {

			@Override
			public void run() {
				final List list=QuizUtils.get().getFilterQuiz(PluginUtils.app(),ids,UserData.getUid("0"),sort,error);
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						onResult(requestcode, list);
					}
					
				});
			}
		});
	}

	public void getChapterQuiz(final int requestcode, final long chapter,
			final boolean status, final String sort) {
		ThreadPool.execute(new Runnable() {

			@Override
			public void run() {

				final List list = QuizUtils.get().getChapterQuiz(PluginUtils.app(),chapter,
						UserData.getType(), UserData.getCityCode(), UserData.getUid("0"), status, sort);

				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						onResult(requestcode, list);
					}

				});
			}
		});
	}

	/**
	 * 全部题目
	 * 
	 * @param requestcode
	 * @param status
	 *            是否做过
	 * @param sort
	 *            排序 A 章节排序 S1,S2,S3 随机排序
	 */
	public void getAll(final int requestcode, final boolean status,
			final String sort) {
		ThreadPool.execute(new Runnable() {

			@Override
			public void run() {
				// examType is read when the task runs, not when getAll is called, so a later
				// setExamType can change a pending query.
				final List list = QuizUtils.get().getAll(PluginUtils.app(),examType,UserData.getType(),UserData.getCityCode(),UserData.getUid("0"),status,sort);
				
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						onResult(requestcode, list);
					}

				});
			}
		});
	}

	/**
	 * 获取所有章节
	 */
	public List<Quizsort> getAllQuizsort(int type) {
		// Runs on the calling thread. Types 1 and 4 pick their chapter sets, and any other type
		// gives an empty list, which still goes through checkAreaSubIds.
		List<Quizsort> list;
		if (type == 1) {
			list = QuizUtils.get().getAllSB1Chapters(PluginUtils.app(), UserData.getType(), UserData.getCityCode());
		} else if (type == 4) {
			list = QuizUtils.get().getAllSB4Chapters(PluginUtils.app(), UserData.getType(), UserData.getCityCode());
		}else {
			list=new ArrayList<>();
		}
		
		return QuizUtils.get().checkAreaSubIds(list);

	}
	
	
	/**
	 * 获取区域新
	 * @param requestcode
	 * @param sort
	 */
	public void getSubQuizListWithAreaNew(final int requestcode,
			final String sort) {
		ThreadPool.execute(new Runnable() {

			@Override
			public void run() {
				final List list = QuizUtils.get().getSubQuizListNew(
						getApplication(),examType,UserData.getType(), UserData.getCityCode(),UserData.getUid("0"),sort);
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						onResult(requestcode, list);
					}
				});
			}
		});

	}

	/*******************************
	 *
	 * 练习记录
	 */

	public void saveExamObject(final Examque exam) {
		Logs.e("保存做题记录");
		// The write happens in the background and reports nothing back, so callers cannot tell
		// when or whether it finished.
		ThreadPool.execute(new Runnable() {
			@Override
			public void run() {
				QuizUtils.get().saveExam(PluginUtils.app(),exam);
			}
		});
	}

	Examque examque;

	public Examque getExamque() {
		return examque;
	}

	public void setExamque(List<Quiz> quizs, int exam_type, String date,
			long exam_time, int score, int fixid, int mijuanid,
			String uid, int wrong, int right, int nodo, int recordType,
			String recordEnum) {
		// Each quiz becomes an Exercise whose first value is the current uptime in milliseconds
		// narrowed to int. The list is stored as JSON inside the Examque, and exam_time fills two
		// of its positions.
		List<Exercise> list = new ArrayList<>();
		for (int i = 0; i < quizs.size(); i++) {
			Quiz quiz = quizs.get(i);
			list.add(new Exercise((int) SystemClock.uptimeMillis(), (int) quiz
					.getSub_id(), (int) quiz.getSort_id(), exam_type,
					quiz.getSelection(), quiz.getExamstate(), quiz
							.getDoTime(), UserData.getUid("0")));
		}
		examque = new Examque(exam_time, wrong, right, nodo,
				score, exam_time, date, exam_type, recordType, recordEnum,
				fixid, mijuanid, JSONUtils.getJson(list), uid);
		// examque is assigned before the background save starts, so getExamque returns the new
		// record right away.
		saveExamObject(examque);

	}

	/*******************************
	 *
	 * 学习记录--------------------------------- 已经做过和收藏的题
	 */
	/**
	 * 保存Quiz
	 * 
	 * @param quiz
	 * @param isdo
	 */
	public void saveQuiz(Quiz quiz, boolean isdo) {
		// isdo true stores the quiz through saveStatus and false through saveQuiz. Both are called
		// directly on the calling thread, unlike the list loaders.
		if (isdo) {
			QuizUtils.get().saveStatus(PluginUtils.app(), quiz);
		} else {
			QuizUtils.get().saveQuiz(PluginUtils.app(), quiz);
		}
	}

	public void saveQuizList(List<Quiz> quizs, boolean isdo) {
		if (isdo) {
			QuizUtils.get().saveStatusList(PluginUtils.app(), quizs);
		} else {
			QuizUtils.get().saveQuizList(PluginUtils.app(), quizs);
		}
	}

	/**
	 * 练习记录
	 * 
	 * @param quiz
	 */
	public void saveExercise(Quiz quiz) {
		// Records the quiz under the examType that is current at call time.
		QuizUtils.get().saveExercise(PluginUtils.app(), quiz, examType);
	}

	/**
	 * 练习记录
	 * 
	 * @param quizs
	 */
	public void saveExerciseList(List<Quiz> quizs) {
		QuizUtils.get().saveExerciseList(PluginUtils.app(), quizs,examType);
	}

	/**
	 * 智能挑战记录
	 * 
	 * @param ladder
	 */
	public void saveLadder(Ladder ladder) {
		QuizUtils.get().saveLadder(PluginUtils.app(), ladder);
	}

	/**
	 * 智能挑战记录
	 * 
	 * @param ladders
	 */
	public void saveLadderList(List<Ladder> ladders) {
		QuizUtils.get().saveLadderList(PluginUtils.app(), ladders);
	}

}
