/*
 * Connects the driving-test screens to two SQLite stores: the question bank, reached through
 * OpenHelper and the *Dao classes, and the per-user store, reached through UseHelper and the *Db
 * classes. Each query is a list of raw SQL condition strings built by the small private helpers
 * (Eq, notEq, like, ge, in, notIn), plus an ORDER BY/LIMIT suffix from orderRow, and is then
 * passed to a DAO. Question lists read from the bank usually go through checkStatus, which
 * overlays the current user's Status and listening rows before they are returned. A one-time
 * migration is driven by a preference marker: init copies listening, exercise, exam and ladder
 * rows out of the old bank file before deleting it, and updateQuizNew later writes those rows into
 * the user store and sets the marker. Most public methods are synchronized on the single instance
 * returned by get(), and most catch exceptions and return an empty list, null, 0 or nothing.
 */
package com.jalvizo.xw.sqlite;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.jalvizo.xw.PluginUtils;
import com.jalvizo.xw.UserData;
import com.jalvizo.xw.sqlite.bean.BiLi;
import com.jalvizo.xw.sqlite.bean.Examque;
import com.jalvizo.xw.sqlite.bean.Exercise;
import com.jalvizo.xw.sqlite.bean.Ladder;
import com.jalvizo.xw.sqlite.bean.Quiz;
import com.jalvizo.xw.sqlite.bean.Quizsort;
import com.jalvizo.xw.sqlite.bean.Status;
import com.jalvizo.xw.sqlite.dao.BiLiDao;
import com.jalvizo.xw.sqlite.dao.ExamqueDao;
import com.jalvizo.xw.sqlite.dao.ExerciseDao;
import com.jalvizo.xw.sqlite.dao.LadderDao;
import com.jalvizo.xw.sqlite.dao.ListenDao;
import com.jalvizo.xw.sqlite.dao.QuizDao;
import com.jalvizo.xw.sqlite.dao.QuizsortDao;
import com.jalvizo.xw.sqlite.db.ExamDb;
import com.jalvizo.xw.sqlite.db.ExamMoDb;
import com.jalvizo.xw.sqlite.db.ExerciseDb;
import com.jalvizo.xw.sqlite.db.LadderDb;
import com.jalvizo.xw.sqlite.db.ListenDb;
import com.jalvizo.xw.sqlite.db.StatusDb;
import com.jalvizo.xw.sqlite.db.UseHelper;
import com.jalvizo.xw.utils.DBFileUtils;
import com.jalvizo.xw.utils.DateUtils;
import com.jalvizo.xw.utils.LjUtils;
import com.jalvizo.xw.utils.Logs;
import com.dalvirex.baseproject.utils.SharePreUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Holds the two helper references, the migration backups and the quota scratch list as instance
 * state; obtain it through get(), since the constructor is private.
 */
public class QuizUtils {
	
	
	/**
	 * Chapter quota rows for the paper being built; only getSubQuizListNew fills and reads it, and
	 * it clears the list first, so after a call it holds the quotas of the last paper built.
	 */
	List<BiLi> listBiLi = new ArrayList<>();
	
	public static final int QUIZ_VERSION = 5;
	public static final int SCHEMA_VERSION = 23;
	
	/**
	 * File name that init checks and deletes while preparing the migration; INQUIZ below is the
	 * name that updateQuizNew checks and deletes.
	 */
	public static final String DBQUIZ = "jkjlem_db";
	public static final String DBUSE = "use_db";
	public static final String INQUIZ = "jkjlem";
	public static final String FILE_QUIZ = "jkjlem.f";
	
	/**
	 * Question-bank helper; getHelper creates it lazily and clearHelper sets it to null, so read
	 * it through getHelper rather than through the field.
	 */
	private OpenHelper helper;
	/**
	 * User-store helper, also created lazily through getUseHelper.
	 */
	private UseHelper usehelper;
	private static QuizUtils Instance;
	
	private QuizUtils() {
	}
	
	/**
	 * Creates the instance on the first call and returns it on every later call, so all the fields
	 * of this class are shared by every caller.
	 */
	public static QuizUtils get(){
		if(Instance==null)Instance = new QuizUtils();
		return Instance;
	}
	
	/**
	 * Migration backups that init fills and update drains; they stay null until init runs while a
	 * migration is pending.
	 */
	private List<Quiz> listen;//听力
	private List<Exercise> exercise;//练习
	private List<Examque> examque;//考试
	private List<Ladder> ladder;//天梯
	
	/**
	 * Gets both helpers from the application context. Then, only while the migration marker is
	 * unset, it copies the listening, exercise, exam and ladder rows out of the DBQUIZ file before
	 * deleting that file. Returns true only when a migration is pending and the file existed. If
	 * the file is missing, the four backups become empty lists; if no migration is pending, they
	 * stay null.
	 */
	public boolean init(Context context) {
		Log.e("eee", "初始化");
		boolean flag = false;
		initHelper(context.getApplicationContext());
		initUseHelper(context.getApplicationContext());
		boolean isUpdate = updateQuiz();
		if(isUpdate){
			flag = DBFileUtils.exists(context, DBQUIZ);
			Log.e("eee", "初始化 exists = "+flag);
			if(flag){
				// An empty condition list reads every row of each table, so the whole table is
				// held in memory until update runs.
				listen = ListenDao.findList(getHelper(context), new ArrayList<String>());
				exercise = ExerciseDao.findList(getHelper(context), new ArrayList<String>());
				examque = ExamqueDao.findList(getHelper(context), new ArrayList<String>());
				ladder = LadderDao.findList(getHelper(context), new ArrayList<String>());
				// The helper is destroyed before the file is deleted and a new one is created
				// afterwards, so later getHelper calls use the reopened store rather than the
				// deleted file's handle.
				clearHelper();
				DBFileUtils.deleteFile(context, DBQUIZ);
				helper = OpenHelper.getInstance(context.getApplicationContext());
			}else{
				listen = new ArrayList<>();
				exercise = new ArrayList<>();
				examque = new ArrayList<>();
				ladder = new ArrayList<>();
			}
			Log.e("eee", "备份完毕 listen.size() = "+listen.size()+", exercise.size() = "+exercise.size()+", examque.size() = "+examque.size()+", ladder.size() = "+ladder.size());
		}
		return flag;
	}
	
	/**
	 * For each non-empty backup, inserts the rows into the user store first and only then clears
	 * the matching bank table; if the insert throws, the delete that follows is skipped and the
	 * source rows remain. Each category has its own try block, so a failure in one, including a
	 * backup that is still null because init did not fill it, does not stop the others. Exam rows
	 * are cleared with ExamqueDao.delete rather than deleteAll.
	 */
	public void update(Context context){
		try {
			Logs.e("xxx listen.size() = "+listen.size());
			if(listen.size()>0) {
				ListenDb.insertLists(getUseHelper(context), listen);//听力
				ListenDao.deleteAll(getHelper(context));
			}
		} catch (Exception e) {
		}
		
		try {
			Logs.e("xxx exercise.size() = "+exercise.size());
			if(exercise.size()>0) {
				ExerciseDb.insertLists(getUseHelper(context), exercise);//练习
				ExerciseDao.deleteAll(getHelper(context));
			}
		} catch (Exception e) {
		}
		
		try {
			Logs.e("xxx examque.size() = "+examque.size());
			if(examque.size()>0) {
				ExamDb.insertLists(getUseHelper(context), examque);//考试
				ExamqueDao.delete(getHelper(context));
			}
		} catch (Exception e) {
		}
		
		try {
			Logs.e("xxx ladder.size() = "+ladder.size());
			if(ladder.size()>0) {
				LadderDb.insertLists(getUseHelper(context), ladder);//天梯
				LadderDao.deleteAll(getHelper(context));
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * Always returns true; the return value carries no status.
	 */
	public boolean initHelper(Context context) {
		helper = OpenHelper.getInstance(context);
		return true;
	}
	
	/**
	 * Destroys the shared OpenHelper and drops the reference; the next getHelper call builds a new
	 * one through initHelper.
	 */
	public void clearHelper() {
		if(helper != null) {
			OpenHelper.destroy();
			helper = null;
		}
	}
	
	public boolean initUseHelper(Context context) {
		usehelper = UseHelper.getInstance(context);
		return true;
	}
	
	/**
	 * Lazily rebuilds the bank helper, for example after clearHelper has run.
	 */
	public OpenHelper getHelper(Context context) {
		if(helper == null)  initHelper(context);
		return helper;
	}
	
	public UseHelper getUseHelper(Context context) {
		if(usehelper == null) initUseHelper(context);
		return usehelper;
	}
	
	/**
	 * Each condition builder appends one SQL fragment to the list and splices the value in
	 * unchanged. Numbers go in bare, and a string value must already be a valid SQL literal, as
	 * the DAO receives the text as is.
	 */
	private void notEq(List<String> list, String key, String value) {
		String where = key+" != "+value;
		list.add(where);
	}
	
	/**
	 * Bare equality: Eq(list, "SORT_ID", "309") adds SORT_ID = 309.
	 */
	private void Eq(List<String> list, String key, String value) {
		String where = key+" = "+value;
		list.add(where);
	}
	
	/**
	 * Despite its name, builds a quoted equality rather than a LIKE pattern: like(list, "CHEXING",
	 * "C1") adds CHEXING = 'C1'. It is the only builder here that quotes its value.
	 */
	private void like(List<String> list, String key, String value) {
		String where = key+" = '"+value+"'";
		list.add(where);
	}
	
	/**
	 * Used for the ERRORNUMBER threshold, whose value comes from a BiLi row's getCuowulv().
	 */
	private void ge(List<String> list, String key, String value) {
		String where = key+" >= "+value;
		list.add(where);
	}
	
	/**
	 * Joins the elements with commas inside IN(...): key SUB_ID with [3, 7, 9] gives SUB_ID
	 * IN(3,7,9). An empty list gives SUB_ID IN() with nothing between the parentheses.
	 */
	@SuppressWarnings("rawtypes")
	private void in(List<String> list, String key, List ids) {
		String idsq = " IN(";
		for (int i = 0; i < ids.size(); i++) {
			if(i==0) idsq += ids.get(i);
			else idsq += ","+ids.get(i);
		}
		idsq += ")";
		String where = key+idsq;
		list.add(where);
	}
	/**
	 * String-array form; the elements are joined without quotes, exactly like the list form.
	 */
	private void in(List<String> list, String key, String[] ids) {
		String idsq = " IN(";
		for (int i = 0; i < ids.length; i++) {
			if(i==0) idsq += ids[i];
			else idsq += ","+ids[i];
		}
		idsq += ")";
		String where = key+idsq;
		list.add(where);
	}
	
	/**
	 * Int-array form: SORT_ID with {10, 309} gives SORT_ID IN(10,309).
	 */
	private void in(List<String> list, String key, int[] ids) {
		String idsq = " IN(";
		for (int i = 0; i < ids.length; i++) {
			if(i==0) idsq += ids[i];
			else idsq += ","+ids[i];
		}
		idsq += ")";
		String where = key+idsq;
		list.add(where);
	}
	
	/**
	 * Takes text that is already comma-joined; the single chapter "10" gives SORT_ID IN(10).
	 */
	private void in(List<String> list, String key, String ids) {
		String where = key+" IN("+ids+")";
		list.add(where);
	}
	/**
	 * Same output shape as the list form of in, but with NOT IN; this overload is the only public
	 * builder.
	 */
	@SuppressWarnings("rawtypes")
	public void notIn(List<String> list, String key, List ids) {
		String idsq = " NOT IN(";
		for (int i = 0; i < ids.size(); i++) {
			if(i==0) idsq += ids.get(i);
			else idsq += ","+ids.get(i);
		}
		idsq += ")";
		String where = key+idsq;
		list.add(where);
	}
	/**
	 * Int-array NOT IN form, used throughout to keep the local chapters 10 and 309 out of general
	 * picks.
	 */
	private void notIn(List<String> list, String key, int[] ids) {
		String idsq = " NOT IN(";
		for (int i = 0; i < ids.length; i++) {
			if(i==0) idsq += ids[i];
			else idsq += ","+ids[i];
		}
		idsq += ")";
		String where = key+idsq;
		list.add(where);
	}
	/**
	 * Text form of NOT IN; the ids are spliced in as given.
	 */
	private void notIn(List<String> list, String key, String ids) {
		String where = key+" NOT IN("+ids+")";
		list.add(where);
	}
	
	/** random 时 key 为抽取条数，desc/asc 时 key 为排序字段 */
	private String orderRow(String key, String type) {
		// Returns a suffix with a leading space, ready to follow the WHERE clause; an unknown type
		// gives an empty string. orderRow("5", "random") gives " order by RANDOM() limit 5", and
		// orderRow("TIME", "desc") gives " order by TIME desc".
		String order = "";
		if ("random".equals(type)) {
			order = " order by RANDOM() limit " + key;
		} else if ("desc".equals(type)) {
			order = " order by " + key + " desc";
		} else if ("asc".equals(type)) {
			order = " order by " + key + " asc";
		}
		return order;
	}
	
	/**
	 * Collects the sub_id of each question in list order, keeping duplicates.
	 */
	public List<Long> getIds(List<Quiz> list) {
		List<Long> listq = new ArrayList<>();
		for (int i = 0; i < list.size(); i++) {
			listq.add(list.get(i).getSub_id());
		}
		return listq;
	}
	
	/**
	 * Starts from every id in list2 and appends each question's sub_id not yet present, giving the
	 * exclusion set of already picked plus flagged ids. Duplicates already inside list2 are kept,
	 * while a sub_id repeated in list is added once. Example: list2 [5, 8] and questions 8, 9, 9
	 * give [5, 8, 9].
	 */
	public List<Long> getIds(List<Quiz> list, List<Long> list2) {
		List<Long> listq = new ArrayList<>();
		listq.addAll(list2);
		for (int i = 0; i < list.size(); i++) {
			if(!isInIds(listq, list.get(i).getSub_id())){
				listq.add(list.get(i).getSub_id());
			}
		}
		return listq;
	}
	
	/**
	 * Linear scan; each Long element is unboxed before it is compared with the primitive id, so
	 * this compares values, not object identity.
	 */
	public boolean isInIds(List<Long> list, long id) {
		for (int i = 0; i < list.size(); i++) {
			if(list.get(i) == id){
				return true;
			}
		}
		return false;
	}

	/**
	 * Loads the user-store Status rows that match the caller's conditions and returns the sub_ids
	 * of the rows whose flag is 1. No UID condition is added here, so the caller's list alone
	 * decides which rows count.
	 */
	public synchronized List<Long> getErrorstate1Ids(Context context, List<String> list) {
		List<Status> states = StatusDb.findList(getUseHelper(context), list);
		List<Long> ids = new ArrayList<>();
		for (int i = 0; i < states.size(); i++) {
			Status s = states.get(i);
			if(s.getFlag() == 1){
				ids.add(s.getSub_id());
			}
		}
		return ids;
	}
	
	/**
	 * Builds a random test paper from the per-chapter quotas in BiLi rows. Question types are
	 * filled in turn (SUB_TYPE 1, then 2, then 3), and for each type every chapter contributes its
	 * quota through a three-tier fallback. Because the types are filled in sequence, the paper is
	 * laid out as three consecutive segments whose ends are recorded in xunzesize, xunzesize2 and
	 * xunzesize3. Any exception, including an index error when a segment is shorter than the slots
	 * the local step overwrites, makes the method return an empty list.
	 */
	public synchronized List<Quiz> getSubQuizListNew(Context context, int kemu, String chexing, List<String> cityids, String uid, String state) {
		List<String> list = new ArrayList<>();
		List<Quiz> quizs = new ArrayList<>();
		try {
			// 按车型科目取 [章节][错误率][题数]
			listBiLi.clear();
			// Subject 4 papers for A1 and C6 use the C1 quota rows. B2 and every other chexing
			// query rows under their own value, so the B2 branch builds the same conditions as the
			// final else.
			if (4 == kemu && ("A1".equals(chexing) || "C6".equals(chexing))) {
				list.clear();
				like(list, "CHEXING", "C1");
				like(list, "KEMU", "" + kemu);
				listBiLi.addAll(BiLiDao.findList(getHelper(context), list));
			} else if (4 == kemu && "B2".equals(chexing)) {
				list.clear();
				like(list, "CHEXING", "B2");
				like(list, "KEMU", "" + kemu);
				listBiLi.addAll(BiLiDao.findList(getHelper(context), list));
			} else {
				list.clear();
				like(list, "CHEXING", chexing);
				like(list, "KEMU", "" + kemu);
				listBiLi.addAll(BiLiDao.findList(getHelper(context), list));
			}

			// Non-local chapters of this quota set; the third tier draws from any of them, so a
			// chapter that is short of questions is topped up from the others. equals is called on
			// getSortID(), so that value must not be null.
			List<String> sort_ids = new ArrayList<>();
			// 非地方题库的章节
			for (int i = 0; i < listBiLi.size(); i++) {
				if (!listBiLi.get(i).getSortID().equals("10") && !listBiLi.get(i).getSortID().equals("309")) {
					sort_ids.add(listBiLi.get(i).getSortID());
				}
			}

			// SUB_TYPE 1 pass with quota getPdt(). The first tier takes, at random up to the
			// quota, questions of the chapter whose ERRORNUMBER reaches the chapter's getCuowulv()
			// threshold, skipping rows with ERRORSTATE 1 or RANSTATEREC 2.
			for (int i = 0; i < listBiLi.size(); i++) {
				list.clear();
				Eq(list, "SORT_ID", listBiLi.get(i).getSortID());
				notIn(list, "SORT_ID", new int[] { 10, 309 });
				List<Long> errorids = getErrorstate1Ids(context, list);

				list.clear();
				ge(list, "ERRORNUMBER", listBiLi.get(i).getCuowulv());
				Eq(list, "SORT_ID", listBiLi.get(i).getSortID());
				notIn(list, "SORT_ID", new int[] { 10, 309 });
				Eq(list, "SUB_TYPE", "1");
				// Excluding both the questions already picked and the flagged ids keeps any
				// question from appearing twice on the paper and leaves the flagged ones for tier
				// two.
				notIn(list, "SUB_ID", getIds(quizs, errorids));
				notEq(list, "ERRORSTATE", "1");
				notEq(list, "RANSTATEREC", "2");
				// The parsed quota becomes the LIMIT of the random pick, so the tier can return
				// fewer rows than the quota but never more.
				List<Quiz> quizs1 = QuizDao.findList(getHelper(context), list, orderRow(LjUtils.getInteger(listBiLi.get(i).getPdt()) + "", "random"), true);
				quizs.addAll(quizs1);

				// Tier two runs only when tier one fell short, and it asks for exactly the
				// shortfall from the chapter's flagged questions that have ERRORSTATE 1. Example:
				// quota 5 with 3 found in tier one requests limit 2 here.
				if (quizs1.size() < LjUtils.getInteger(listBiLi.get(i).getPdt())) {
					// 错题选取
					list.clear();
					Eq(list, "SORT_ID", listBiLi.get(i).getSortID());
					notIn(list, "SORT_ID", new int[] { 10, 309 });
					Eq(list, "SUB_TYPE", "1");
					in(list, "SUB_ID", errorids);
					Eq(list, "ERRORSTATE", "1");
					notEq(list, "RANSTATEREC", "2");
					List<Quiz> quizs2 = QuizDao.findList(getHelper(context), list, orderRow(( LjUtils.getInteger(listBiLi.get(i).getPdt()) - quizs1.size() ) + "", "random"), true);
					quizs.addAll(quizs2);

					// Tier three fills whatever is still missing from any non-local chapter,
					// excluding only the questions already on the paper. Example: quota 5, 3 from
					// tier one and 1 from tier two request limit 1.
					if (quizs1.size() + quizs2.size() < LjUtils.getInteger(listBiLi.get(i).getPdt())) {
						// 随机选取
						list.clear();
						in(list, "SORT_ID", sort_ids);
						notIn(list, "SORT_ID", new int[] { 10, 309 });
						Eq(list, "SUB_TYPE", "1");
						notIn(list, "SUB_ID", getIds(quizs));
						notEq(list, "RANSTATEREC", "2");
						List<Quiz> quizs3 = QuizDao.findList(getHelper(context), list,
								orderRow((LjUtils.getInteger(listBiLi.get(i).getPdt()) - quizs1.size() - quizs2.size()) + "", "random"), true);
						quizs.addAll(quizs3);
					}
				}
			}
			 
			// End (exclusive) of the SUB_TYPE 1 segment; the local step overwrites the slots just
			// below this index.
			int xunzesize = quizs.size();
			Logs.e("xxx xunzesize = "+xunzesize);
			
			// SUB_TYPE 2 pass with quota getXzt(), using the same three tiers; here the flagged
			// ids are read with only the chapter condition.
			for (int i = 0; i < listBiLi.size(); i++) {
				list.clear();
				Eq(list, "SORT_ID", listBiLi.get(i).getSortID());
				List<Long> errorids = getErrorstate1Ids(context, list);

				list.clear();
				ge(list, "ERRORNUMBER", listBiLi.get(i).getCuowulv());
				Eq(list, "SORT_ID", listBiLi.get(i).getSortID());
				notIn(list, "SORT_ID", new int[] { 10, 309 });
				Eq(list, "SUB_TYPE", "2");
				notIn(list, "SUB_ID", getIds(quizs, errorids));
				notEq(list, "ERRORSTATE", "1");
				notEq(list, "RANSTATEREC", "2");
				List<Quiz> quizs1 = QuizDao.findList(getHelper(context), list, orderRow(LjUtils.getInteger(listBiLi.get(i).getXzt()) + "", "random"), true);
				quizs.addAll(quizs1);
				
				if (quizs1.size() < LjUtils.getInteger(listBiLi.get(i).getXzt())) {
					// 错题选取
					list.clear();
					Eq(list, "SORT_ID", listBiLi.get(i).getSortID());
					notIn(list, "SORT_ID", new int[] { 10, 309 });
					Eq(list, "SUB_TYPE", "2");
					in(list, "SUB_ID", errorids);
					Eq(list, "ERRORSTATE", "1");
					notEq(list, "RANSTATEREC", "2");
					List<Quiz> quizs2 = QuizDao.findList(getHelper(context), list, orderRow((LjUtils.getInteger(listBiLi.get(i).getXzt()) - quizs1.size()) + "", "random"), true);
					quizs.addAll(quizs2);

					if (quizs1.size() + quizs2.size() < LjUtils.getInteger(listBiLi.get(i).getXzt())) {
						// 随机选取
						list.clear();
						in(list, "SORT_ID", sort_ids);
						notIn(list, "SORT_ID", new int[] { 10, 309 });
						Eq(list, "SUB_TYPE", "2");
						notIn(list, "SUB_ID", getIds(quizs));
						notEq(list, "RANSTATEREC", "2");
						List<Quiz> quizs3 = QuizDao.findList(getHelper(context), list,
								orderRow((LjUtils.getInteger(listBiLi.get(i).getXzt()) - quizs1.size() - quizs2.size()) + "", "random"), true);
						quizs.addAll(quizs3);
					}
				}
			}
			
			// End of the SUB_TYPE 2 segment, used for the same tail replacement.
			int xunzesize2 = quizs.size();
			Logs.e("xxx xunzesize2 = "+xunzesize2);
			
			// SUB_TYPE 3 pass with quota getDxt(), using the same three tiers.
			for (int i = 0; i < listBiLi.size(); i++) {
				list.clear();
				Eq(list, "SORT_ID", listBiLi.get(i).getSortID());
				List<Long> errorids = getErrorstate1Ids(context, list);

				list.clear();
				ge(list, "ERRORNUMBER", listBiLi.get(i).getCuowulv());
				Eq(list, "SORT_ID", listBiLi.get(i).getSortID());
				notIn(list, "SORT_ID", new int[] { 10, 309 });
				Eq(list, "SUB_TYPE", "3");
				notIn(list, "SUB_ID", getIds(quizs, errorids));
				notEq(list, "ERRORSTATE", "1");
				notEq(list, "RANSTATEREC", "2");
				List<Quiz> quizs1 = QuizDao.findList(getHelper(context), list, orderRow(LjUtils.getInteger(listBiLi.get(i).getDxt()) + "", "random"), true);
				quizs.addAll(quizs1);
				
				if (quizs1.size() < LjUtils.getInteger(listBiLi.get(i).getDxt())) {
					// 错题选取
					list.clear();
					Eq(list, "SORT_ID", listBiLi.get(i).getSortID());
					notIn(list, "SORT_ID", new int[] { 10, 309 });
					Eq(list, "SUB_TYPE", "3");
					in(list, "SUB_ID", errorids);
					Eq(list, "ERRORSTATE", "1");
					notEq(list, "RANSTATEREC", "2");
					List<Quiz> quizs2 = QuizDao.findList(getHelper(context), list, orderRow((LjUtils.getInteger(listBiLi.get(i).getDxt()) - quizs1.size()) + "", "random"), true);
					quizs.addAll(quizs2);

					if (quizs1.size() + quizs2.size() < LjUtils.getInteger(listBiLi.get(i).getDxt())) {
						// 随机选取
						list.clear();
						in(list, "SORT_ID", sort_ids);
						notIn(list, "SORT_ID", new int[] { 10, 309 });
						Eq(list, "SUB_TYPE", "3");
						notIn(list, "SUB_ID", getIds(quizs));
						notEq(list, "RANSTATEREC", "2");
						List<Quiz> quizs3 = QuizDao.findList(getHelper(context), list,
								orderRow((LjUtils.getInteger(listBiLi.get(i).getDxt()) - quizs1.size() - quizs2.size()) + "", "random"), true);
						quizs.addAll(quizs3);
					}
				}
			}
			
			// End of the SUB_TYPE 3 segment, which is also the full paper length.
			int xunzesize3 = quizs.size();
			Logs.e("xxx xunzesize3 = "+xunzesize3);

			// 地方题库，替换各题型末尾的题目
			if (("C1".equals(chexing) || "C6".equals(chexing) || "B2".equals(chexing) || "A1".equals(chexing) || "D".equals(chexing)) && (1 == kemu && checkCityId(context, cityids, "10") > 0 || 1 != kemu && checkCityId(context, cityids, "309") > 0)) {
				// For subject 4 the local chapter is 309, and the slots are two at the end of the
				// SUB_TYPE 1 segment, two at the end of the SUB_TYPE 2 segment and one at the end
				// of the SUB_TYPE 3 segment.
				if (4 == kemu) {
					List<Quiz> quizs2 = new ArrayList<>();
					list.clear();
					Eq(list, "SORT_ID", "309");
					List<Long> errorRANSTATERECids = getErrorstate1Ids(context, list);

					list.clear();
					in(list, "CITYID", cityids);
					Eq(list, "SORT_ID", "309");
					Eq(list, "SUB_TYPE", "1");
					notIn(list, "SUB_ID", getIds(quizs, errorRANSTATERECids));
					notEq(list, "ERRORSTATE", "1");
					notEq(list, "RANSTATEREC", "2");
					// Up to two fresh local questions for the given cities; the exclusion set is
					// built from the current paper, so a local question already on it is not drawn
					// again.
					List<Quiz> listc1 = QuizDao.findList(getHelper(context), list, orderRow("2", "random"), true);
					quizs2.addAll(listc1);
					// If fewer than two fresh ones exist, the shortfall is taken from the flagged
					// local questions.
					if (listc1.size() < 2) {
						list.clear();
						in(list, "CITYID", cityids);
						Eq(list, "SORT_ID", "309");
						Eq(list, "SUB_TYPE", "1");
						in(list, "SUB_ID", errorRANSTATERECids);
						Eq(list, "ERRORSTATE", "1");
						notEq(list, "RANSTATEREC", "2");
						List<Quiz> listc1d = QuizDao.findList(getHelper(context), list, orderRow((2 - listc1.size()) + "", "random"), true);
						quizs2.addAll(listc1d);
					}
					// Example: with xunzesize 40, two picks overwrite indices 38 and 39, and one
					// pick overwrites only 39. The displaced general questions are dropped, so the
					// paper length does not change.
					if (quizs2.size() >= 2) {
						quizs.set(xunzesize - 2, quizs2.get(0));
						quizs.set(xunzesize - 1, quizs2.get(1));
					} else if (quizs2.size() >= 1) {
						quizs.set(xunzesize - 1, quizs2.get(0));
					}

					List<Quiz> quizs3 = new ArrayList<>();
					list.clear();
					Eq(list, "SORT_ID", "309");
					// The exclusion set is rebuilt from quizs, which now includes the replacements
					// just made, so the next pick cannot repeat them.
					List<Long> errorFALGERids = getErrorstate1Ids(context, list);// 全部排除，抽错题

					list.clear();
					in(list, "CITYID", cityids);
					Eq(list, "SORT_ID", "309");
					Eq(list, "SUB_TYPE", "2");
					notIn(list, "SUB_ID", getIds(quizs, errorFALGERids));
					notEq(list, "ERRORSTATE", "1");
					notEq(list, "RANSTATEREC", "2");
					List<Quiz> listc2 = QuizDao.findList(getHelper(context), list, orderRow("2", "random"), true);
					quizs3.addAll(listc2);
					if (listc2.size() < 2) {
						list.clear();
						in(list, "CITYID", cityids);
						Eq(list, "SORT_ID", "309");
						Eq(list, "SUB_TYPE", "2");
						in(list, "SUB_ID", errorFALGERids);
						Eq(list, "ERRORSTATE", "1");
						notEq(list, "RANSTATEREC", "2");
						List<Quiz> listc2d = QuizDao.findList(getHelper(context), list, orderRow((2 - listc2.size()) + "", "random"), true);
						quizs3.addAll(listc2d);
					}
					if (quizs3.size() >= 2) {
						quizs.set(xunzesize2 - 2, quizs3.get(0));
						quizs.set(xunzesize2 - 1, quizs3.get(1));
					} else if (quizs3.size() >= 1) {
						quizs.set(xunzesize2 - 1, quizs3.get(0));
					}

					List<Quiz> quizs4 = new ArrayList<>();
					list.clear();
					Eq(list, "SORT_ID", "309");
					List<Long> errorFUHEids = getErrorstate1Ids(context, list);// 全部排除，抽错题

					list.clear();
					in(list, "CITYID", cityids);
					Eq(list, "SORT_ID", "309");
					Eq(list, "SUB_TYPE", "3");
					notIn(list, "SUB_ID", getIds(quizs, errorFUHEids));
					notEq(list, "ERRORSTATE", "1");
					notEq(list, "RANSTATEREC", "2");
					// A single local SUB_TYPE 3 question, with the flagged pool as the only
					// fallback.
					List<Quiz> listc4 = QuizDao.findList(getHelper(context), list, orderRow("1", "random"), true);
					quizs4.addAll(listc4);
					if (listc4.size() < 1) {
						list.clear();
						in(list, "CITYID", cityids);
						Eq(list, "SORT_ID", "309");
						Eq(list, "SUB_TYPE", "3");
						in(list, "SUB_ID", errorFUHEids);
						Eq(list, "ERRORSTATE", "1");
						notEq(list, "RANSTATEREC", "2");
						List<Quiz> listr4d = QuizDao.findList(getHelper(context), list, orderRow("1", "random"), true);
						quizs4.addAll(listr4d);
					}
					// Overwrites the last question of the paper, which is the end of the SUB_TYPE
					// 3 segment.
					if (quizs4.size() > 0) {
						quizs.set(xunzesize3 - 1, quizs4.get(0));
					}

				} else {
					// 地方题库 先随机抽出需要的，不够再从错题中抽取
					List<Quiz> quizs2 = new ArrayList<>();
					// For any other subject the local chapter is 10, and the method replaces up to
					// two SUB_TYPE 1 slots and up to three SUB_TYPE 2 slots; the SUB_TYPE 3
					// segment is left as drawn.
					list.clear();
					Eq(list, "SORT_ID", "10");
					List<Long> errorRANSTATERECids = getErrorstate1Ids(context, list);

					list.clear();
					in(list, "CITYID", cityids);
					Eq(list, "SORT_ID", "10");
					Eq(list, "SUB_TYPE", "1");
					notIn(list, "SUB_ID", getIds(quizs, errorRANSTATERECids));
					notEq(list, "ERRORSTATE", "1");
					notEq(list, "RANSTATEREC", "2");
					List<Quiz> listc1 = QuizDao.findList(getHelper(context), list, orderRow("2", "random"), true);
					quizs2.addAll(listc1);
					if (listc1.size() < 2) {
						list.clear();
						in(list, "CITYID", cityids);
						Eq(list, "SORT_ID", "10");
						Eq(list, "SUB_TYPE", "1");
						in(list, "SUB_ID", errorRANSTATERECids);
						Eq(list, "ERRORSTATE", "1");
						notEq(list, "RANSTATEREC", "2");
						List<Quiz> listc1d = QuizDao.findList(getHelper(context), list, orderRow((2 - listc1.size()) + "", "random"), true);
						quizs2.addAll(listc1d);
					}
					if (quizs2.size() >= 2) {
						quizs.set(xunzesize - 2, quizs2.get(0));
						quizs.set(xunzesize - 1, quizs2.get(1));
					} else if (quizs2.size() >= 1) {
						quizs.set(xunzesize - 1, quizs2.get(0));
					}

					List<Quiz> quizs3 = new ArrayList<>();
					list.clear();
					Eq(list, "SORT_ID", "10");
					List<Long> errorFALGERids = getErrorstate1Ids(context, list);// 全部排除，抽错题

					list.clear();
					in(list, "CITYID", cityids);
					Eq(list, "SORT_ID", "10");
					Eq(list, "SUB_TYPE", "2");
					notIn(list, "SUB_ID", getIds(quizs, errorFALGERids));
					notEq(list, "ERRORSTATE", "1");
					notEq(list, "RANSTATEREC", "2");
					// Three local SUB_TYPE 2 questions are requested here, against two in the
					// subject 4 branch.
					List<Quiz> listc2 = QuizDao.findList(getHelper(context), list, orderRow("3", "random"), true);
					quizs3.addAll(listc2);
					if (listc2.size() < 3) {
						list.clear();
						in(list, "CITYID", cityids);
						Eq(list, "SORT_ID", "10");
						Eq(list, "SUB_TYPE", "2");
						in(list, "SUB_ID", errorFALGERids);
						Eq(list, "ERRORSTATE", "1");
						notEq(list, "RANSTATEREC", "2");
						List<Quiz> listc2d = QuizDao.findList(getHelper(context), list, orderRow((3 - listc2.size()) + "", "random"), true);
						quizs3.addAll(listc2d);
					}
					// Example: xunzesize2 70 with three picks overwrites indices 67, 68 and 69.
					if (quizs3.size() >= 3) {
						quizs.set(xunzesize2 - 3, quizs3.get(0));
						quizs.set(xunzesize2 - 2, quizs3.get(1));
						quizs.set(xunzesize2 - 1, quizs3.get(2));
					} else if (quizs3.size() >= 2) {
						quizs.set(xunzesize2 - 2, quizs3.get(0));
						quizs.set(xunzesize2 - 1, quizs3.get(1));
					} else if (quizs3.size() >= 1) {
						quizs.set(xunzesize2 - 1, quizs3.get(0));
					}
				}
			}
			// User progress is merged last, and the state argument decides whether examstate is
			// copied (see checkStatus).
			return checkStatus(context, quizs, uid, state);
		} catch (Exception e) {
			return new ArrayList<>();
		}
	}
	
	/**
	 * Returns the whole question list for a subject and chexing, ordered by SORT_ID and leaving
	 * out rows with RANSTATEREC 1. The general chapters come first; when the given cities have
	 * local questions (chapter 10 for subject 1, 309 otherwise), those questions, filtered by
	 * CITYID, are appended after them. When is is true the list goes through checkStatus with uid
	 * and state; otherwise the raw bank rows are returned. Each chapter set equals what getSB1Ids
	 * or getSB4Ids gives for that chexing, without the local id.
	 */
	public synchronized List<Quiz> getAll(Context context, int kemu, String chexing, List<String> cityids, String uid, boolean is, String state) {
		List<String> list = new ArrayList<>();
		try {
			if ((1 == kemu && checkCityId(context, cityids, "10") > 0 || 1 != kemu && checkCityId(context, cityids, "309") > 0)) {
				if ("C1".equals(chexing) || "C6".equals(chexing)) {
					if (1 == kemu) {
						// 省常规
						in(list, "SORT_ID", new int[] { 1, 2, 3, 4, 5, 6 });
						notEq(list, "RANSTATEREC", "1");
						List<Quiz> quizs = QuizDao.findList(getHelper(context), list, orderRow("SORT_ID", "asc"), true);
						list.clear();
						// 地方专属
						in(list, "SORT_ID", "10");
						in(list, "CITYID", cityids);
						notEq(list, "RANSTATEREC", "1");
						List<Quiz> quizs20 = QuizDao.findList(getHelper(context), list, orderRow("SORT_ID", "asc"), true);
						// Local rows are appended after the general ones rather than merged, so
						// each part is sorted only within itself; for B2 in subject 4, chapter 309
						// therefore follows 310.
						for (int i = 0; i < quizs20.size(); i++) {
							quizs.add(quizs20.get(i));
						}
						if (is) {
							return checkStatus(context, quizs, uid, state);
						} else {
							return quizs;
						}
					} else {
						// 省常规
						in(list, "SORT_ID", new int[] { 301, 302, 303, 304, 305, 306, 307 });
						notEq(list, "RANSTATEREC", "1");
						List<Quiz> quizs = QuizDao.findList(getHelper(context), list, orderRow("SORT_ID", "asc"), true);
						list.clear();
						// 地方专属
						in(list, "SORT_ID", "309");
						in(list, "CITYID", cityids);
						notEq(list, "RANSTATEREC", "1");
						List<Quiz> quizs20 = QuizDao.findList(getHelper(context), list, orderRow("SORT_ID", "asc"), true);
						for (int i = 0; i < quizs20.size(); i++) {
							quizs.add(quizs20.get(i));
						}
						if (is) {
							return checkStatus(context, quizs, uid, state);
						} else {
							return quizs;
						}
					}
				} else if ("B2".equals(chexing)) {
					if (1 == kemu) {
						// 省常规
						in(list, "SORT_ID", new int[] { 1, 2, 3, 4, 5, 6, 7 });
						notEq(list, "RANSTATEREC", "1");
						List<Quiz> quizs = QuizDao.findList(getHelper(context), list, orderRow("SORT_ID", "asc"), true);
						list.clear();
						// 地方专属
						in(list, "SORT_ID", "10");
						in(list, "CITYID", cityids);
						notEq(list, "RANSTATEREC", "1");
						List<Quiz> quizs20 = QuizDao.findList(getHelper(context), list, orderRow("SORT_ID", "asc"), true);
						for (int i = 0; i < quizs20.size(); i++) {
							quizs.add(quizs20.get(i));
						}
						if (is) {
							return checkStatus(context, quizs, uid, state);
						} else {
							return quizs;
						}
					} else {
						// 省常规
						in(list, "SORT_ID", new int[] { 301, 302, 303, 304, 305, 306, 307, 310 });
						notEq(list, "RANSTATEREC", "1");
						List<Quiz> quizs = QuizDao.findList(getHelper(context), list, orderRow("SORT_ID", "asc"), true);
						list.clear();
						// 地方专属
						in(list, "SORT_ID", "309");
						in(list, "CITYID", cityids);
						notEq(list, "RANSTATEREC", "1");
						List<Quiz> quizs20 = QuizDao.findList(getHelper(context), list, orderRow("SORT_ID", "asc"), true);
						for (int i = 0; i < quizs20.size(); i++) {
							quizs.add(quizs20.get(i));
						}
						if (is) {
							return checkStatus(context, quizs, uid, state);
						} else {
							return quizs;
						}
					}
				} else if ("A1".equals(chexing)) {
					if (1 == kemu) {
						// 省常规
						in(list, "SORT_ID", new int[] { 1, 2, 3, 4, 5, 6, 8 });
						notEq(list, "RANSTATEREC", "1");
						List<Quiz> quizs = QuizDao.findList(getHelper(context), list, orderRow("SORT_ID", "asc"), true);
						list.clear();
						// 地方专属
						in(list, "SORT_ID", "10");
						in(list, "CITYID", cityids);
						notEq(list, "RANSTATEREC", "1");
						List<Quiz> quizs20 = QuizDao.findList(getHelper(context), list, orderRow("SORT_ID", "asc"), true);
						for (int i = 0; i < quizs20.size(); i++) {
							quizs.add(quizs20.get(i));
						}
						if (is) {
							return checkStatus(context, quizs, uid, state);
						} else {
							return quizs;
						}
					} else {
						// 省常规
						in(list, "SORT_ID", new int[] { 301, 302, 303, 304, 305, 306, 307 });
						notEq(list, "RANSTATEREC", "1");
						List<Quiz> quizs = QuizDao.findList(getHelper(context), list, orderRow("SORT_ID", "asc"), true);
						list.clear();
						// 地方专属
						in(list, "SORT_ID", "309");
						in(list, "CITYID", cityids);
						notEq(list, "RANSTATEREC", "1");
						List<Quiz> quizs20 = QuizDao.findList(getHelper(context), list, orderRow("SORT_ID", "asc"), true);
						for (int i = 0; i < quizs20.size(); i++) {
							quizs.add(quizs20.get(i));
						}
						if (is) {
							return checkStatus(context, quizs, uid, state);
						} else {
							return quizs;
						}
					}
				} else if ("D".equals(chexing)) {
					if (1 == kemu) {
						// 省常规
						Eq(list, "SORT_ID", "9");
						notEq(list, "RANSTATEREC", "1");
						List<Quiz> quizs = QuizDao.findList(getHelper(context), list, orderRow("SORT_ID", "asc"), true);
						list.clear();
						// 地方专属
						in(list, "SORT_ID", "10");
						in(list, "CITYID", cityids);
						notEq(list, "RANSTATEREC", "1");
						List<Quiz> quizs20 = QuizDao.findList(getHelper(context), list, orderRow("SORT_ID", "asc"), true);
						for (int i = 0; i < quizs20.size(); i++) {
							quizs.add(quizs20.get(i));
						}
						if (is) {
							return checkStatus(context, quizs, uid, state);
						} else {
							return quizs;
						}
					} else {
						// 省常规
						Eq(list, "SORT_ID", "308");
						notEq(list, "RANSTATEREC", "1");
						List<Quiz> quizs = QuizDao.findList(getHelper(context), list, orderRow("SORT_ID", "asc"), true);
						list.clear();
						// 地方专属
						in(list, "SORT_ID", "309");
						in(list, "CITYID", cityids);
						notEq(list, "RANSTATEREC", "1");
						List<Quiz> quizs20 = QuizDao.findList(getHelper(context), list, orderRow("SORT_ID", "asc"), true);
						for (int i = 0; i < quizs20.size(); i++) {
							quizs.add(quizs20.get(i));
						}
						if (is) {
							return checkStatus(context, quizs, uid, state);
						} else {
							return quizs;
						}
					}
				}
			} else {
				if ("C1".equals(chexing) || "C6".equals(chexing)) {
					if (1 == kemu) {
						in(list, "SORT_ID", new int[] { 1, 2, 3, 4, 5, 6 });
						notEq(list, "RANSTATEREC", "1");
						List<Quiz> quizs = QuizDao.findList(getHelper(context), list, orderRow("SORT_ID", "asc"), true);
						if (is) {
							return checkStatus(context, quizs, uid, state);
						} else {
							return quizs;
						}
					} else {
						in(list, "SORT_ID", new int[] { 301, 302, 303, 304, 305, 306, 307 });
						notEq(list, "RANSTATEREC", "1");
						List<Quiz> quizs = QuizDao.findList(getHelper(context), list, orderRow("SORT_ID", "asc"), true);
						if (is) {
							return checkStatus(context, quizs, uid, state);
						} else {
							return quizs;
						}
					}
				} else if ("B2".equals(chexing)) {
					if (1 == kemu) {
						in(list, "SORT_ID", new int[] { 1, 2, 3, 4, 5, 6, 7 });
						notEq(list, "RANSTATEREC", "1");
						List<Quiz> quizs = QuizDao.findList(getHelper(context), list, orderRow("SORT_ID", "asc"), true);
						if (is) {
							return checkStatus(context, quizs, uid, state);
						} else {
							return quizs;
						}
					} else {
						in(list, "SORT_ID", new int[] { 301, 302, 303, 304, 305, 306, 307, 310 });
						notEq(list, "RANSTATEREC", "1");
						List<Quiz> quizs = QuizDao.findList(getHelper(context), list, orderRow("SORT_ID", "asc"), true);
						if (is) {
							return checkStatus(context, quizs, uid, state);
						} else {
							return quizs;
						}
					}
				} else if ("A1".equals(chexing)) {
					if (1 == kemu) {
						in(list, "SORT_ID", new int[] { 1, 2, 3, 4, 5, 6, 8 });
						notEq(list, "RANSTATEREC", "1");
						List<Quiz> quizs = QuizDao.findList(getHelper(context), list, orderRow("SORT_ID", "asc"), true);
						if (is) {
							return checkStatus(context, quizs, uid, state);
						} else {
							return quizs;
						}
					} else {
						in(list, "SORT_ID", new int[] { 301, 302, 303, 304, 305, 306, 307 });
						notEq(list, "RANSTATEREC", "1");
						List<Quiz> quizs = QuizDao.findList(getHelper(context), list, orderRow("SORT_ID", "asc"), true);
						if (is) {
							return checkStatus(context, quizs, uid, state);
						} else {
							return quizs;
						}
					}
				} else if ("D".equals(chexing)) {
					if (1 == kemu) {
						Eq(list, "SORT_ID", "9");
						notEq(list, "RANSTATEREC", "1");
						List<Quiz> quizs = QuizDao.findList(getHelper(context), list, orderRow("SORT_ID", "asc"), true);
						if (is) {
							return checkStatus(context, quizs, uid, state);
						} else {
							return quizs;
						}
					} else {
						Eq(list, "SORT_ID", "308");
						notEq(list, "RANSTATEREC", "1");
						List<Quiz> quizs = QuizDao.findList(getHelper(context), list, orderRow("SORT_ID", "asc"), true);
						if (is) {
							return checkStatus(context, quizs, uid, state);
						} else {
							return quizs;
						}
					}
				}
			}
			// Reached only for a chexing none of the branches above handles: every question of
			// this EXAM_TYPE except sorts 401, 308, 7 and 10.
			notIn(list, "SORT_ID", new int[] { 401, 308, 7 });
			Eq(list, "EXAM_TYPE", "" + kemu);
			notEq(list, "SORT_ID", "10");
			notEq(list, "RANSTATEREC", "1");// 不取随机卷专属题
			List<Quiz> quizs = QuizDao.findList(getHelper(context), list, orderRow("SORT_ID", "asc"), true);
			if (is) {
				return checkStatus(context, quizs, uid, state);
			} else {
				return quizs;
			}
		} catch (Exception e) {
			return new ArrayList<>();
		}
	}
	
	/**
	 * Counts the same rows that getAll returns, branch by branch, so the two methods must change
	 * together for a count to match its list. In the local case the general count and the local
	 * count are added; for example, 1200 general plus 30 local gives 1230. Any exception yields 0.
	 */
	public synchronized int getAllSize(Context context, int kemu, String chexing, List<String> cityids) {
		List<String> list = new ArrayList<>();
		try {
			if ((1 == kemu && checkCityId(context, cityids, "10") > 0 || 1 != kemu && checkCityId(context, cityids, "309") > 0)) {
				if ("C1".equals(chexing) || "C6".equals(chexing)) {
					if (1 == kemu) {
						// 省常规
						in(list, "SORT_ID", new int[] { 1, 2, 3, 4, 5, 6 });
						notEq(list, "RANSTATEREC", "1");
						int size = QuizDao.findListSize(getHelper(context), list, orderRow("SORT_ID", "asc"), true);
						list.clear();
						// 地方专属
						in(list, "SORT_ID", "10");
						in(list, "CITYID", cityids);
						notEq(list, "RANSTATEREC", "1");
						return size + QuizDao.findListSize(getHelper(context), list, orderRow("SORT_ID", "asc"), true);
					} else {
						// 省常规
						in(list, "SORT_ID", new int[] { 301, 302, 303, 304, 305, 306, 307 });
						notEq(list, "RANSTATEREC", "1");
						int size = QuizDao.findListSize(getHelper(context), list, orderRow("SORT_ID", "asc"), true);
						list.clear();
						// 地方专属
						in(list, "SORT_ID", "309");
						in(list, "CITYID", cityids);
						notEq(list, "RANSTATEREC", "1");
						return size + QuizDao.findListSize(getHelper(context), list, orderRow("SORT_ID", "asc"), true);
					}
				} else if ("B2".equals(chexing)) {
					if (1 == kemu) {
						// 省常规
						in(list, "SORT_ID", new int[] { 1, 2, 3, 4, 5, 6, 7 });
						notEq(list, "RANSTATEREC", "1");
						int size = QuizDao.findListSize(getHelper(context), list, orderRow("SORT_ID", "asc"), true);
						list.clear();
						// 地方专属
						in(list, "SORT_ID", "10");
						in(list, "CITYID", cityids);
						notEq(list, "RANSTATEREC", "1");
						return size + QuizDao.findListSize(getHelper(context), list, orderRow("SORT_ID", "asc"), true);
					} else {
						// 省常规
						in(list, "SORT_ID", new int[] { 301, 302, 303, 304, 305, 306, 307, 310 });
						notEq(list, "RANSTATEREC", "1");
						int size = QuizDao.findListSize(getHelper(context), list, orderRow("SORT_ID", "asc"), true);
						list.clear();
						// 地方专属
						in(list, "SORT_ID", "309");
						in(list, "CITYID", cityids);
						notEq(list, "RANSTATEREC", "1");
						return size + QuizDao.findListSize(getHelper(context), list, orderRow("SORT_ID", "asc"), true);
					}
				} else if ("A1".equals(chexing)) {
					if (1 == kemu) {
						// 省常规
						in(list, "SORT_ID", new int[] { 1, 2, 3, 4, 5, 6, 8 });
						notEq(list, "RANSTATEREC", "1");
						int size = QuizDao.findListSize(getHelper(context), list, orderRow("SORT_ID", "asc"), true);
						list.clear();
						// 地方专属
						in(list, "SORT_ID", "10");
						in(list, "CITYID", cityids);
						notEq(list, "RANSTATEREC", "1");
						return size + QuizDao.findListSize(getHelper(context), list, orderRow("SORT_ID", "asc"), true);
					} else {
						// 省常规
						in(list, "SORT_ID", new int[] { 301, 302, 303, 304, 305, 306, 307 });
						notEq(list, "RANSTATEREC", "1");
						int size = QuizDao.findListSize(getHelper(context), list, orderRow("SORT_ID", "asc"), true);
						list.clear();
						// 地方专属
						in(list, "SORT_ID", "309");
						in(list, "CITYID", cityids);
						notEq(list, "RANSTATEREC", "1");
						return size + QuizDao.findListSize(getHelper(context), list, orderRow("SORT_ID", "asc"), true);
					}
				} else if ("D".equals(chexing)) {
					if (1 == kemu) {
						// 省常规
						Eq(list, "SORT_ID", "9");
						notEq(list, "RANSTATEREC", "1");
						int size = QuizDao.findListSize(getHelper(context), list, orderRow("SORT_ID", "asc"), true);
						list.clear();
						// 地方专属
						in(list, "SORT_ID", "10");
						in(list, "CITYID", cityids);
						notEq(list, "RANSTATEREC", "1");
						return size + QuizDao.findListSize(getHelper(context), list, orderRow("SORT_ID", "asc"), true);
					} else {
						// 省常规
						Eq(list, "SORT_ID", "308");
						notEq(list, "RANSTATEREC", "1");
						int size = QuizDao.findListSize(getHelper(context), list, orderRow("SORT_ID", "asc"), true);
						list.clear();
						// 地方专属
						in(list, "SORT_ID", "309");
						in(list, "CITYID", cityids);
						notEq(list, "RANSTATEREC", "1");
						return size + QuizDao.findListSize(getHelper(context), list, orderRow("SORT_ID", "asc"), true);
					}
				}
			} else {
				if ("C1".equals(chexing) || "C6".equals(chexing)) {
					if (1 == kemu) {
						in(list, "SORT_ID", new int[] { 1, 2, 3, 4, 5, 6 });
						notEq(list, "RANSTATEREC", "1");
						return QuizDao.findListSize(getHelper(context), list, orderRow("SORT_ID", "asc"), true);
					} else {
						in(list, "SORT_ID", new int[] { 301, 302, 303, 304, 305, 306, 307 });
						notEq(list, "RANSTATEREC", "1");
						return QuizDao.findListSize(getHelper(context), list, orderRow("SORT_ID", "asc"), true);
					}
				} else if ("B2".equals(chexing)) {
					if (1 == kemu) {
						in(list, "SORT_ID", new int[] { 1, 2, 3, 4, 5, 6, 7 });
						notEq(list, "RANSTATEREC", "1");
						return QuizDao.findListSize(getHelper(context), list, orderRow("SORT_ID", "asc"), true);
					} else {
						in(list, "SORT_ID", new int[] { 301, 302, 303, 304, 305, 306, 307, 310 });
						notEq(list, "RANSTATEREC", "1");
						return QuizDao.findListSize(getHelper(context), list, orderRow("SORT_ID", "asc"), true);
					}
				} else if ("A1".equals(chexing)) {
					if (1 == kemu) {
						in(list, "SORT_ID", new int[] { 1, 2, 3, 4, 5, 6, 8 });
						notEq(list, "RANSTATEREC", "1");
						return QuizDao.findListSize(getHelper(context), list, orderRow("SORT_ID", "asc"), true);
					} else {
						in(list, "SORT_ID", new int[] { 301, 302, 303, 304, 305, 306, 307 });
						notEq(list, "RANSTATEREC", "1");
						return QuizDao.findListSize(getHelper(context), list, orderRow("SORT_ID", "asc"), true);
					}
				} else if ("D".equals(chexing)) {
					if (1 == kemu) {
						Eq(list, "SORT_ID", "9");
						notEq(list, "RANSTATEREC", "1");
						return QuizDao.findListSize(getHelper(context), list, orderRow("SORT_ID", "asc"), true);
					} else {
						Eq(list, "SORT_ID", "308");
						notEq(list, "RANSTATEREC", "1");
						return QuizDao.findListSize(getHelper(context), list, orderRow("SORT_ID", "asc"), true);
					}
				}
			}
			// Fallback for a chexing that none of the branches handles, the same as the last part
			// of getAll.
			notIn(list, "SORT_ID", new int[] { 401, 308, 7 });
			Eq(list, "EXAM_TYPE", "" + kemu);
			notEq(list, "SORT_ID", "10");
			notEq(list, "RANSTATEREC", "1");// 不取随机卷专属题
			return QuizDao.findListSize(getHelper(context), list, orderRow("SORT_ID", "asc"), true);
		} catch (Exception e) {
			return 0;
		}
	}
	

	/**
	 * Loads one chapter's questions, skipping rows with RANSTATEREC 1. chapter is a float, so it
	 * enters the SQL text as, for example, "10.0" or "301.0". Only chapters 10 and 309 are
	 * narrowed to the given cities, and only when checkCityId finds local questions for them; in
	 * every other case, including a local chapter with no rows for those cities, the method uses
	 * plain SORT_ID equality with no city condition.
	 */
	public synchronized List<Quiz> getChapterQuiz(Context context, float chapter, String chexing, List<String> cityids, String uid, boolean is, String state) {
		List<String> list = new ArrayList<>();
		try {
			if (checkCityId(context, cityids, "" + chapter) > 0) {
				if (10 == chapter || 309 == chapter) {
					in(list, "CITYID", cityids);
					in(list, "SORT_ID", "" + chapter);
					notEq(list, "SORT_ID", "401");
					notEq(list, "RANSTATEREC", "1");
					List<Quiz> quizs = QuizDao.findList(getHelper(context), list, true);
					if (is) {
						return checkStatus(context, quizs, uid, state);
					} else {
						return quizs;
					}
				} else {
					notEq(list, "SORT_ID", "401");
					Eq(list, "SORT_ID", "" + chapter);
					notEq(list, "RANSTATEREC", "1");
					List<Quiz> quizs = QuizDao.findList(getHelper(context), list, true);
					if (is) {
						return checkStatus(context, quizs, uid, state);
					} else {
						return quizs;
					}
				}
			} else {
				notEq(list, "SORT_ID", "401");
				Eq(list, "SORT_ID", "" + chapter);
				notEq(list, "RANSTATEREC", "1");
				List<Quiz> quizs = QuizDao.findList(getHelper(context), list, true);
				if (is) {
					return checkStatus(context, quizs, uid, state);
				} else {
					return quizs;
				}
			}
		} catch (Exception e) {
			return new ArrayList<>();
		}
	}

	/**
	 * Returns all of a user's stored exercise records; uid is spliced bare into UID = ..., and an
	 * error yields an empty list.
	 */
	public synchronized List<Exercise> getAllExercise(Context context, String uid) {
		List<String> list = new ArrayList<>();
		try {
			Eq(list, "UID", uid);
			List<Exercise> exercises = ExerciseDb.findList(getUseHelper(context), list);
			return exercises;
		} catch (Exception e) {
			return new ArrayList<>();
		}
	}

	/**
	 * Deletes the given exercise records from the user store; errors are ignored.
	 */
	public synchronized void deleteExercise(Context context, List<Exercise> quiz) {
		try {
			ExerciseDb.delete(getUseHelper(context), quiz);
		} catch (Exception e) {
		}
	}

	/**
	 * Ladder records of one LUID for one user.
	 */
	public synchronized List<Ladder> getLadder(Context context, int luid, String uid) {
		List<String> list = new ArrayList<>();
		try {
			Eq(list, "LUID", "" + luid);
			Eq(list, "UID", uid);
			List<Ladder> ladder = LadderDb.findList(getUseHelper(context), list);
			return ladder;
		} catch (Exception e) {
			return new ArrayList<>();
		}
	}

	/**
	 * Ladder records of a user filtered by their ISUPDATE value.
	 */
	public synchronized List<Ladder> getLadder(Context context, String uid, int update) {
		List<String> list = new ArrayList<>();
		try {
			Eq(list, "UID", uid);
			Eq(list, "ISUPDATE", "" + update);
			List<Ladder> ladder = LadderDb.findList(getUseHelper(context), list);
			return ladder;
		} catch (Exception e) {
			return new ArrayList<>();
		}
	}

	/**
	 * Reads the user's Status rows that are marked collected, sets collect to 0 on each and writes
	 * them back through StatusDb.insertLists. There is no try block, so a database error reaches
	 * the caller.
	 */
	public synchronized void clearStatusCollect(Context context, String uid) {
		List<String> list = new ArrayList<>();
		Eq(list, "COLLECT", "1");
		Eq(list, "UID", uid);
		List<Status> xStatuses = StatusDb.findList(getUseHelper(context), list);
		for (int i = 0; i < xStatuses.size(); i++) {
			xStatuses.get(i).setCollect(0);
		}
		StatusDb.insertLists(getUseHelper(context), xStatuses);
	}

	/**
	 * Works on the question bank rather than the user store and has no UID condition, so it resets
	 * the collect column on every bank question marked collected.
	 */
	public synchronized void clearQuizCollect(Context context) {
		List<String> list = new ArrayList<>();
		Eq(list, "COLLECT", "1");
		List<Quiz> xQuizs = QuizDao.findList(getHelper(context), list, true);
		for (int i = 0; i < xQuizs.size(); i++) {
			xQuizs.get(i).setCollect(0);
		}
		saveQuizList(context, xQuizs);
	}
	
	/**
	 * Resets the bank's ISERROR flag on every question that has it, with no user condition.
	 */
	public synchronized void clearQuizError(Context context) {
		List<String> list = new ArrayList<>();
		Eq(list, "ISERROR", "1");
		List<Quiz> xQuizs = QuizDao.findList(getHelper(context), list, true);
		for (int i = 0; i < xQuizs.size(); i++) {
			xQuizs.get(i).setIserror(0);
		}
		saveQuizList(context, xQuizs);
	}
	
	/**
	 * Resets the wrong-answer flag on one user's Status rows and writes them back; errors reach
	 * the caller.
	 */
	public synchronized void clearStatusError(Context context, String uid) {
		List<String> list = new ArrayList<>();
		Eq(list, "ISERROR", "1");
		Eq(list, "UID", uid);
		List<Status> xStatuses = StatusDb.findList(getUseHelper(context), list);
		for (int i = 0; i < xStatuses.size(); i++) {
			xStatuses.get(i).setIserror(0);
		}
		StatusDb.insertLists(getUseHelper(context), xStatuses);
	}
	
	/**
	 * Groups the user's collected questions by chapter and reports them through
	 * callback.onCallback(chapters, chaptersTDay, month): the chapters with at least one collected
	 * question, each with its count and id list, then the sub_ids collected today, then all
	 * collected sub_ids. An exception stops the grouping, but the callback still runs with
	 * whatever was built so far, possibly nothing.
	 */
	public synchronized void getCollectList(Context context, int kemu, String chexing, List<String> cityids, String uid, Callback callback) {
		List<Quizsort> chapters = new ArrayList<>();
		List<Integer> chaptersTDay = new ArrayList<>();
		List<Integer> month = new ArrayList<>();
		try {
			List<Status> collects = getCollects(context, kemu, chexing, cityids, uid);
			chapters = getChapters(context, kemu, chexing, cityids);

			checkAreaSubIds(chapters);

			for (int i = 0; i < chapters.size(); i++) {
				chapters.get(i).setCount(0);
				for (int j = 0; j < collects.size(); j++) {
					// Both sort ids are turned into text before they are compared, so the match is
					// textual.
					if (("" + collects.get(j).getSort_id()).equals(chapters.get(i).getSort_id() + "")) {
						// In a local chapter, a question counts only when its city is among
						// cityids.
						if (checkChaptersCount(context, chapters.get(i).getSort_id(), collects.get(j).getSub_id(), cityids)) {
							// The stored timestamp is parsed with the full date-time pattern,
							// reduced to its date part and compared with today's date in the same
							// format.
							String dates = DateUtils.getDate("yyyy-MM-dd", DateUtils.getTime("yyyy-MM-dd HH:mm:ss", collects.get(j).getTimestamp()));
							String datecolds = DateUtils.getDate("yyyy-MM-dd");
							if (dates.equals(datecolds)) {
								// 今日添加的
								chaptersTDay.add((int) collects.get(j).getSub_id());
							}
							// 总的添加的
							month.add((int) collects.get(j).getSub_id());

							// Extends the chapter's existing id list in place when there is one;
							// otherwise starts a new list with this id.
							List<Integer> errorids;
							if (chapters.get(i).getIds() == null) {
								errorids = new ArrayList<>();
								errorids.add((int) collects.get(j).getSub_id());
							} else {
								errorids = chapters.get(i).getIds();
								errorids.add((int) collects.get(j).getSub_id());
							}
							chapters.get(i).setIds(errorids);
							chapters.get(i).setCount(chapters.get(i).getCount() + 1);
						}
					}
				}
			}

			// Removes chapters with no matches; i is stepped back after each removal so that the
			// element shifted into slot i is checked too.
			for (int i = 0; i < chapters.size(); i++) {
				if (chapters.get(i).getCount() == 0) {
					chapters.remove(chapters.get(i));
					i--;
				}
			}
		} catch (Exception e) {
		}
		if (callback != null)
			callback.onCallback(chapters, chaptersTDay, month);
	}

	/**
	 * The first argument is compared with the local chapter ids 10 and 309, and callers pass a
	 * chapter's sort id there. For a local chapter, question status_sub_id must belong to one of
	 * the cities; for any other chapter the result is always true.
	 */
	public boolean checkChaptersCount(Context context, long sub_id, long status_sub_id, List<String> cityids) {
		if (sub_id == 10 || sub_id == 309) {
			if (isCityid(context, status_sub_id, cityids)) {
				return true;
			} else {
				return false;
			}
		} else {
			return true;
		}
	}

	/**
	 * Tells whether any chapter in the list has the given sort id.
	 */
	public boolean isIn(List<Quizsort> chapters, long sub_id) {
		for (int i = 0; i < chapters.size(); i++) {
			if (chapters.get(i).getSort_id() == sub_id) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Looks up one chapter row by sort id; any exception yields null.
	 */
	public synchronized Quizsort getQuizsort(Context context, long sort_id) {
		List<String> list = new ArrayList<>();
		try {
			Eq(list, "SORT_ID", "" + sort_id);
			return QuizsortDao.findObj(getHelper(context), list);
		} catch (Exception e) {
			return null;
		}
	}
	
	/**
	 * Only subjects 1 and 4 have chapter sets; any other kemu gets an empty list.
	 */
	public synchronized List<Quizsort> getChapters(Context context, int kemu, String chexing, List<String> cityids) {
		if(kemu==1){
			return get().getAllSB1Chapters(context, chexing, cityids);
		}else if(kemu==4){
			return get().getAllSB4Chapters(context, chexing, cityids);
		}
		return new ArrayList<>();
	}
	
	/** kemu=1 科一、4 科四, chexing 车型, cityids 地方城市 */
	public synchronized void getQuizsSize(Context context, int kemu, String chexing, List<String> cityids, String uid, Callback callback) {
		// Despite its name, delivers two id lists rather than sizes: callback.onCallback(errora,
		// collecta) with the sub_ids of the user's wrong and collected questions in this subject's
		// chapters. Local questions are included only when they belong to the given cities. An
		// exception still leads to the callback, with partial lists.
		List<Integer> quizcs = new ArrayList<>();
		List<Integer> errora = new ArrayList<>();
		List<Integer> collecta = new ArrayList<>();
		try {
			List<Status> errors = getErrors(context, kemu, chexing, cityids, uid);
			List<Status> collects = getCollects(context, kemu, chexing, cityids, uid);
			List<Quizsort> chapters = getChapters(context, kemu, chexing, cityids);
			checkAreaSubIds(chapters);
			for (int i = 0; i < chapters.size(); i++) {
				// 获得错题
				for (int j = 0; j < errors.size(); j++) {
					if (("" + errors.get(j).getSort_id()).equals((chapters.get(i).getSort_id() + ""))
							&& checkChaptersCount(context, chapters.get(i).getSort_id(), errors.get(j).getSub_id(), cityids)) {
						errora.add((int) errors.get(j).getSub_id());
					}
				}

				// 获得收藏
				for (int j = 0; j < collects.size(); j++) {
					if (("" + collects.get(j).getSort_id()).equals((chapters.get(i).getSort_id() + ""))
							&& checkChaptersCount(context, chapters.get(i).getSort_id(), collects.get(j).getSub_id(), cityids)) {
						collecta.add((int) collects.get(j).getSub_id());
					}
				}
			}
		} catch (Exception e) {
		}
		if (callback != null)
			callback.onCallback(errora, collecta);
	}

	/** kemu=1 科一、4 科四, chexing 车型, cityids 地方城市；错题接口 */
	public synchronized void getErrorList(Context context, int kemu, String chexing, List<String> cityids, String uid, Callback callback) {
		// Same grouping as getCollectList, applied to the user's wrong-answer rows; the callback
		// receives the chapters, today's wrong sub_ids and all wrong sub_ids, in that order.
		List<Quizsort> chapters = new ArrayList<>();
		List<Integer> chaptersTDay = new ArrayList<>();
		List<Integer> month = new ArrayList<>();
		try {

			List<Status> errors = getErrors(context, kemu, chexing, cityids, uid);
			chapters = getChapters(context, kemu, chexing, cityids);

			checkAreaSubIds(chapters);

			for (int i = 0; i < chapters.size(); i++) {
				chapters.get(i).setCount(0);
				// 获得错题
				for (int j = 0; j < errors.size(); j++) {
					if (("" + errors.get(j).getSort_id()).equals(chapters.get(i).getSort_id() + "")) {
						if (checkChaptersCount(context, chapters.get(i).getSort_id(), errors.get(j).getSub_id(), cityids)) {
							String dates = DateUtils.getDate("yyyy-MM-dd", DateUtils.getTime("yyyy-MM-dd HH:mm:ss", errors.get(j).getTimestamp()));
							String datecolds = DateUtils.getDate("yyyy-MM-dd");
							if (dates.equals(datecolds)) {
								// 今日的错题
								chaptersTDay.add((int) errors.get(j).getSub_id());
							}
							// 总的错题数
							month.add((int) errors.get(j).getSub_id());

							List<Integer> errorids;
							if (chapters.get(i).getIds() == null) {
								errorids = new ArrayList<>();
								errorids.add((int) errors.get(j).getSub_id());
							} else {
								errorids = chapters.get(i).getIds();
								errorids.add((int) errors.get(j).getSub_id());
							}
							chapters.get(i).setIds(errorids);
							chapters.get(i).setCount(chapters.get(i).getCount() + 1);
						}
					}
				}

			}

			for (int i = 0; i < chapters.size(); i++) {
				if (chapters.get(i).getCount() == 0) {
					chapters.remove(chapters.get(i));
					i--;
				}
			}
		} catch (Exception e) {
		}
		if (callback != null)
			callback.onCallback(chapters, chaptersTDay, month);
	}

	/**
	 * Filters in two steps. First it reads the user's Status rows with COLLECT 1 in this subject's
	 * chapter set, then it loads the matching questions into a map keyed by sub_id text. A status
	 * is kept only when its question exists in the bank and is not a local question for a city
	 * outside UserData.getCityCode(); that check uses the stored city codes, while cityids only
	 * shapes the chapter set.
	 */
	public synchronized List<Status> getCollects(Context context, int kemu, String chexing, List<String> cityids, String uid) {
		try {
			List<String> list = new ArrayList<>();
			Eq(list, "EXAMTYPE", "" + kemu);
			if (kemu == 4) {
				in(list, "SORT_ID", getSB4Ids(context, chexing, cityids));
			} else {
				in(list, "SORT_ID", getSB1Ids(context, chexing, cityids));
			}
			Eq(list, "COLLECT", "1");
			Eq(list, "UID", uid);
			List<Status> collect = StatusDb.findList(getUseHelper(context), list);
			List<Integer> subids = new ArrayList<>();
			for (int i = 0; i < collect.size(); i++) {
				subids.add((int) collect.get(i).getSub_id());
			}
			list.clear();
			in(list, "SUB_ID", subids);
			// The map is keyed by sub_id text, which is why the lookup below builds its key with
			// "" + getSub_id().
			Map<String, Quiz> quizs = QuizDao.findListMap(getHelper(context), list, true);
			List<Status> statues = new ArrayList<>();
			for (int i = 0; i < collect.size(); i++) {
				Quiz quiz = quizs.get("" + collect.get(i).getSub_id());
				if (quiz != null)
					if (!isPlaceQuiz(quiz.getSort_id(), quiz.getCityid())) {
						statues.add(collect.get(i));
					}
			}
			return statues;
		} catch (Exception e) {
			return new ArrayList<>();
		}
	}

	/**
	 * Same two-step filter as getCollects, applied to rows with ISERROR 1.
	 */
	public synchronized List<Status> getErrors(Context context, int kemu, String chexing, List<String> cityids, String uid) {
		try {
			List<String> list = new ArrayList<>();
			Eq(list, "EXAMTYPE", "" + kemu);
			if (kemu == 4) {
				in(list, "SORT_ID", getSB4Ids(context, chexing, cityids));
			} else {
				in(list, "SORT_ID", getSB1Ids(context, chexing, cityids));
			}
			Eq(list, "ISERROR", "1");
			Eq(list, "UID", uid);
			List<Status> errors = StatusDb.findList(getUseHelper(context), list);
			List<Integer> subids = new ArrayList<>();
			for (int i = 0; i < errors.size(); i++) {
				subids.add((int) errors.get(i).getSub_id());
			}
			list.clear();
			in(list, "SUB_ID", subids);
			Map<String, Quiz> quizs = QuizDao.findListMap(getHelper(context), list, true);
			List<Status> statues = new ArrayList<>();
			for (int i = 0; i < errors.size(); i++) {
				Quiz quiz = quizs.get("" + errors.get(i).getSub_id());
				if (quiz != null)
					if (!isPlaceQuiz(quiz.getSort_id(), quiz.getCityid())) {
						statues.add(errors.get(i));
					}
			}
			return statues;
		} catch (Exception e) {
			return new ArrayList<>();
		}
	}

	/**
	 * True only for questions of the local chapters 10 or 309 whose cityid is not in
	 * UserData.getCityCode(); a question from any other chapter always gives false.
	 */
	public synchronized boolean isPlaceQuiz(long sort_id, int cityid) {
		boolean is = false;
		if (sort_id == 10 || sort_id == 309) {
			if (!get().isCityid(UserData.getCityCode(), cityid)) {
				is = true;
			}
		}
		return is;
	}
	
	/** 按 sub_id 查题，判断其 cityid 是否在列表中 */
	public synchronized boolean isCityid(Context context, long sub_id, List<String> cityids) {
		// A sub_id with no bank row gives false.
		List<String> list = new ArrayList<>();
		Eq(list, "SUB_ID", "" + sub_id);
		Quiz quiz = QuizDao.findListObj(getHelper(context), list, true);
		if (quiz == null)
			return false;
		return isCityid(cityids, quiz.getCityid());
	}
	
	/** cityid 是否在列表中 */
	public synchronized boolean isCityid(List<String> cityids, int cityid) {
		// Compares as text, so the list must hold plain decimal strings; "0310" would not match
		// cityid 310.
		boolean is = false;
		for (int i = 0; i < cityids.size(); i++) {
			if (cityids.get(i).equals("" + cityid)) {
				is = true;
				break;
			}
		}
		return is;
	}

	/**
	 * Fetches one user's Status row for a question; any exception yields null.
	 */
	public synchronized Status getStatus(Context context, int sub_id, String uid) {
		try {
			List<String> list = new ArrayList<>();
			Eq(list, "SUB_ID", "" + sub_id);
			Eq(list, "UID", uid);
			return StatusDb.findObj(getUseHelper(context), list);
		} catch (Exception e) {
			return null;
		}
	}
	
	/**
	 * Loads every Status row of the user just to count them; a database error reaches the caller.
	 */
	public synchronized int getStatusSize(Context context, String uid) {
		List<String> list = new ArrayList<>();
		Eq(list, "UID", uid);
		return StatusDb.findList(getUseHelper(context), list).size();
	}
	
	/**
	 * Overlays the user's progress onto the bank questions in place. Each per-user field set below
	 * is first reset, so values left over from the bank row or an earlier call do not carry
	 * through; the fields are then copied from the uid's Status row when there is one. examstate
	 * is copied only for the states capter, none and newly and stays 0 for any other state. The
	 * returned list holds the same Quiz objects in the same order.
	 */
	public synchronized List<Quiz> checkStatus(Context context, List<Quiz> quizs, String uid, String state) {
		List<Quiz> listquiz = new ArrayList<>();
		List<String> subids = new ArrayList<>();
		for (int i = 0; i < quizs.size(); i++) {
			subids.add("" + quizs.get(i).getSub_id());
		}
		List<String> list = new ArrayList<>();
		// The sub_ids go in as bare numbers, and the same condition list is reused for both the
		// Status query and the listening query.
		in(list, "SUB_ID", subids);
		Eq(list, "UID", uid);
		Map<String, Status> statuss = StatusDb.findListMap(getUseHelper(context), list);
		Map<String, Quiz> qulisten = ListenDb.findListMap(getUseHelper(context), list);
		for (int i = 0; i < quizs.size(); i++) {
			Quiz quiz = quizs.get(i);

			quiz.setExamstate(0);
			quiz.setCorrectcount(0);
			quiz.setErrorcount(0);
			quiz.setCollect(0);
			quiz.setIserror(0);
			quiz.setTimestamp("0");
			quiz.setUid("");

			Status xStatus = statuss.get("" + quiz.getSub_id());
			if (xStatus != null) {
				if ("capter".equals(state) || "none".equals(state) || "newly".equals(state))
					quiz.setExamstate(xStatus.getFlag());
				quiz.setCorrectcount(xStatus.getCorrectcount());
				quiz.setErrorcount(xStatus.getErrorcount());
				quiz.setCollect(xStatus.getCollect());
				quiz.setIserror(xStatus.getIserror());
				quiz.setTimestamp(xStatus.getTimestamp());
				quiz.setUid(xStatus.getUid());
			}

			quiz.setPlayCount(0);
			quiz.setPlayTime("");

			// Listening play count and time come from the user store's listening rows, and they
			// stay 0 and empty when there is none.
			Quiz quizliste = qulisten.get("" + quiz.getSub_id());
			if (quizliste != null) {
				quiz.setPlayCount(quizliste.getPlayCount());
				quiz.setPlayTime(quizliste.getPlayTime());
			}

			listquiz.add(quiz);
		}
		return listquiz;
	}

	/**
	 * Writes mock exam records to the user store only when there are any; errors are ignored.
	 */
	public synchronized void insertExamMo(Context context, List<Examque> list) {
		try {
			Logs.e("xxx update.size() = "+list.size());
			if(list.size()>0) {
				ExamMoDb.insertLists(getUseHelper(context), list);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * A user's mock exam records, newest TIME first.
	 */
	public synchronized List<Examque> getAllExamMo(Context context, String uid) {
		List<String> list = new ArrayList<>();
		try {
			Eq(list, "UID", uid);
			List<Examque> exams = ExamMoDb.findList(getUseHelper(context), list, orderRow("TIME", "desc"));
			return exams;
		} catch (Exception e) {
			return new ArrayList<>();
		}
	}

	/**
	 * Deletes all of a user's mock exam records; errors are ignored.
	 */
	public synchronized void deleteExamMoAll(Context context, String uid) {
		try {
			ExamMoDb.delete(getUseHelper(context), uid);
		} catch (Exception e) {
		}
	}

	/**
	 * Writes a single question back to the bank through the list form.
	 */
	public synchronized void saveQuiz(Context context, Quiz quiz) {
		List<Quiz> list = new ArrayList<>();
		list.add(quiz);
		saveQuizList(context, list);
	}

	/**
	 * Writes questions to the bank through QuizDao.insertLists; errors are ignored.
	 */
	public synchronized void saveQuizList(Context context, List<Quiz> quiz) {
		try {
			QuizDao.insertLists(getHelper(context), quiz);
		} catch (Exception e) {
		}
	}

	/**
	 * Stores one question's progress through saveStatusList.
	 */
	public synchronized void saveStatus(Context context, Quiz quiz) {
		List<Quiz> list = new ArrayList<>();
		list.add(quiz);
		saveStatusList(context, list);
	}

	/**
	 * Builds one Status per question from its current progress fields, stamped with the current
	 * time and the uid from UserData.getUid("0") rather than a uid argument; all rows in one call
	 * share the same timestamp.
	 */
	public synchronized void saveStatusList(Context context, List<Quiz> quizs) {
		try {
			List<Status> statuss = new ArrayList<>();
			String date = DateUtils.getDate("yyyy-MM-dd HH:mm:ss");
			String uid = UserData.getUid("0");
			for (int i = 0; i < quizs.size(); i++) {
				Quiz quiz = quizs.get(i);
				Status xStatus = new Status(quiz.getSub_id(), quiz.getSort_id(), quiz.getExamstate(), quiz.getCorrectcount(), quiz.getErrorcount(), quiz.getCollect(),
						quiz.getIserror(), quiz.getExam_type(), date, uid);
				statuss.add(xStatus);
			}
			StatusDb.insertLists(getUseHelper(context), statuss);
		} catch (Exception e) {
		}
	}
	
	/**
	 * Writes ready-made Status rows to the user store; errors are ignored.
	 */
	public synchronized void insertStatusList(Context context, List<Status> statuss) {
		try {
			StatusDb.insertLists(getUseHelper(context), statuss);
		} catch (Exception e) {
		}
	}
	
	/** 谨慎使用 */
	public synchronized void clearStatus(Context context, String uid) {
		// Deletes every Status row of the uid through StatusDb.delete; errors are ignored.
		try {
			StatusDb.delete(getUseHelper(context), uid);
		} catch (Exception e) {
		}
	}

	/**
	 * Records one answered question as an exercise entry of the given type.
	 */
	public synchronized void saveExercise(Context context, Quiz quiz, int type) {
		List<Quiz> list = new ArrayList<>();
		list.add(quiz);
		saveExerciseList(context, list, type);
	}

	/**
	 * Turns each question into an Exercise whose first field is SystemClock.uptimeMillis() cast to
	 * int, followed by the question and sort ids, the type, the chosen selection, examstate, time
	 * spent and the current uid.
	 */
	public synchronized void saveExerciseList(Context context, List<Quiz> quizs, int type) {
		try {
			List<Exercise> exercises = new ArrayList<>();
			for (int i = 0; i < quizs.size(); i++) {
				Quiz quiz = quizs.get(i);
				exercises.add(new Exercise((int) SystemClock.uptimeMillis(), (int) quiz.getSub_id(), (int) quiz.getSort_id(), type, quiz.getSelection(), quiz.getExamstate(),
						quiz.getDoTime(), UserData.getUid("0")));
			}
			ExerciseDb.insertLists(getUseHelper(context), exercises);
		} catch (Exception e) {
		}
	}

	/**
	 * Writes ready-made Exercise rows to the user store; errors are ignored.
	 */
	public synchronized void saveExerciseList(Context context, List<Exercise> exercises) {
		try {
			ExerciseDb.insertLists(getUseHelper(context), exercises);
		} catch (Exception e) {
		}
	}

	/**
	 * Stores one ladder record through the list form.
	 */
	public synchronized void saveLadder(Context context, Ladder quiz) {
		List<Ladder> list = new ArrayList<>();
		list.add(quiz);
		saveLadderList(context, list);
	}

	/**
	 * Writes ladder records to the user store; errors are ignored.
	 */
	public synchronized void saveLadderList(Context context, List<Ladder> quiz) {
		try {
			LadderDb.insertLists(getUseHelper(context), quiz);
		} catch (Exception e) {
		}
	}

	/**
	 * Stores one question's listening data through the list form.
	 */
	public synchronized void saveListen(Context context, Quiz quiz) {
		List<Quiz> list = new ArrayList<>();
		list.add(quiz);
		saveListenList(context, list);
	}

	/**
	 * Listening data goes to the user store, where checkStatus reads play count and time back.
	 */
	public synchronized void saveListenList(Context context, List<Quiz> quiz) {
		try {
			ListenDb.insertLists(getUseHelper(context), quiz);
		} catch (Exception e) {
		}
	}

	/**
	 * Chapter rows go to the bank, unlike the per-user records above.
	 */
	public synchronized void saveQuizsortList(Context context, List<Quizsort> quiz) {
		try {
			QuizsortDao.insertLists(getHelper(context), quiz);
		} catch (Exception e) {
		}
	}

	/**
	 * Stores one exam record through the list form.
	 */
	public synchronized void saveExam(Context context, Examque quiz) {
		List<Examque> list = new ArrayList<>();
		list.add(quiz);
		saveExamList(context, list);
	}

	/**
	 * Writes exam records to the user store; errors are ignored.
	 */
	public synchronized void saveExamList(Context context, List<Examque> quiz) {
		try {
			ExamDb.insertLists(getUseHelper(context), quiz);
		} catch (Exception e) {
		}
	}
	
	/**
	 * All of a user's exam records, newest TIME first.
	 */
	public synchronized List<Examque> getAllExam(Context context, String uid) {
		List<String> list = new ArrayList<>();
		try {
			Eq(list, "UID", uid);
			List<Examque> exams = ExamDb.findList(getUseHelper(context), list, orderRow("TIME", "desc"));
			return exams;
		} catch (Exception e) {
			return new ArrayList<>();
		}
	}
	
	/**
	 * Exam records of one subject for a user, newest first.
	 */
	public synchronized List<Examque> getAllExam(Context context, int kemu, String uid) {
		List<String> list = new ArrayList<>();
		try {
			Eq(list, "EXAMTYPE", "" + kemu);
			notEq(list, "RECORDTYPE", "2");// 去除排位成绩
			Eq(list, "UID", uid);
			List<Examque> exams = ExamDb.findList(getUseHelper(context), list, orderRow("TIME", "desc"));
			return exams;
		} catch (Exception e) {
			return new ArrayList<>();
		}
	}
	
	/**
	 * Deletes all of a user's exam records; errors are ignored.
	 */
	public synchronized void deleteExamAll(Context context, String uid) {
		try {
			ExamDb.delete(getUseHelper(context), uid);
		} catch (Exception e) {
		}
	}

	/**
	 * Reads every BiLi quota row; unlike most methods here it is neither synchronized nor wrapped
	 * in try.
	 */
	public List<BiLi> getBiLiList(Context context) {
		List<String> list = new ArrayList<>();
		return BiLiDao.findList(getHelper(context), list);
	}
	
	/**
	 * Writes quota rows to the bank, which getSubQuizListNew then uses for its per-chapter counts.
	 */
	public synchronized void quizBiLiUpdateList(Context context, List<BiLi> list) {
		try {
			BiLiDao.insertLists(getHelper(context), list);
		} catch (Exception e) {
		}
	}
	
	/**
	 * Reports whether the migration is still pending: true while the preference key updateQuizNew5
	 * is missing or empty, false once updateQuizNew has written its marker.
	 */
	public boolean updateQuiz() {
		boolean flag = false;
		String updateQuiz = SharePreUtils.get().getStringCache("updateQuizNew5");
		Logs.e("xxx updateQuizNew = "+updateQuiz);
		if(TextUtils.isEmpty(updateQuiz)){
			flag = true;
		}
		return flag;
	}
	
	/**
	 * Runs the one-time migration and applies the given question updates. init must already have
	 * filled the backups, because update drains them. The finally block runs even when the
	 * migration throws: it applies the list to the bank, removes the INQUIZ file and writes the
	 * marker, so the migration is attempted at most once.
	 */
	public synchronized void updateQuizNew(Context context, List<Quiz> list) {
		try {
			boolean isUpdate = updateQuiz();
			if(isUpdate){
				// 迁移需要备份的数据, 即听力、练习、考试、天梯
				boolean flag = DBFileUtils.exists(context, INQUIZ);
				Logs.e("xxx exists = "+flag);
				if(flag){
					//data表数据安全迁移到use上
					update(context);
				}
				Logs.e("xxx 数据库更新   " + QuizDao.getListSize(getHelper(context), false));
			}
		} catch (Exception e) {
		} finally {
			Logs.e("xxx update.size() = "+list.size());
			try {
				// The question updates are applied on every call, whether or not a migration was
				// pending.
				QuizDao.updateLists(getHelper(context), list, true);
			} catch (Exception e2) {
			}
			// Existence is checked by name through the context, but the file is deleted through
			// the path DBFileUtils.APK_DB_PATH plus the same name.
			if (DBFileUtils.exists(context, INQUIZ)) {
				DBFileUtils.deleteFile(DBFileUtils.APK_DB_PATH + INQUIZ);
			}
			Logs.e("xxx 更新完成   " + QuizDao.getListSize(getHelper(context), false));
			SharePreUtils.get().putStringCache("updateQuizNew5", "isUpdateQuized");
		}
	}

	/**
	 * 按给定题目 id 顺序取题，并合并做题状态
	 */
	@SuppressWarnings("rawtypes")
	public synchronized List<Quiz> getFilterQuiz(Context context, List listid, String uid, String state, boolean rand) {
		// Fetches the questions with one IN query, then rebuilds the list in listid order from the
		// map. Ids with no row are skipped and repeated ids are kept: listid [12, 5, 12] yields
		// questions 12, 5, 12, where both 12s are the same object. A null listid or any exception
		// gives an empty list.
		if (listid == null)
			return new ArrayList<>();
		List<Quiz> quiz = new ArrayList<>();
		try {
			List<String> list = new ArrayList<>();
			in(list, "SUB_ID", listid);
			Map<String, Quiz> quizMap = QuizDao.findListMap(getHelper(context), list, rand);

			for (int i = 0; i < listid.size(); i++) {
				Quiz q = quizMap.get("" + listid.get(i));
				if (q != null)
					quiz.add(q);
			}

			List<Quiz> quizstatus = checkStatus(context, quiz, uid, state);
			return quizstatus;

		} catch (Exception e) {
		}
		return new ArrayList<>();
	}
	
	/**
	 * Results are passed by position as Object varargs, so a receiver must cast each one by its
	 * position; getErrorList, for example, sends chapters, today's ids and all ids.
	 */
	public interface Callback {
		void onCallback(Object... obj);
	}
	
	/**
	 * Replaces the names of local chapters 10 and 309 with the fixed local-bank label, in place,
	 * and returns the same list.
	 */
	public List<Quizsort> checkAreaSubIds(List<Quizsort> quizsorts) {
		for (int i = 0; i < quizsorts.size(); i++) {
			if (quizsorts.get(i).getSort_id() == 10 || quizsorts.get(i).getSort_id() == 309) {
				quizsorts.get(i).setSort_name("本地专属题库");
			}
		}
		return quizsorts;
	}
	
	/**
	 * For each chapter, loads its questions through getChapterQuiz with the application context
	 * from PluginUtils.app(), then sets count to the number of questions and done to how many were
	 * answered. For a logged-in user, done uses examstate, which with is true comes from the
	 * Status row only for the states capter, none or newly and is 0 otherwise. For a guest, done
	 * uses chapterstate from the bank row.
	 */
	public List<Quizsort> checkChapters(List<Quizsort> quizsorts, String chexing, List<String> cityids, String uid, boolean is, String state) {
		List<Quizsort> chaptersTDay = new ArrayList<>();
		for (int i = 0; i < quizsorts.size(); i++) {
			List<Quiz> quizs = getChapterQuiz(PluginUtils.app(), quizsorts.get(i).getSort_id(), chexing, cityids, uid, is, state);
			int count = 0;
			for (int j = 0; j < quizs.size(); j++) {
				if (UserData.isLogin()) {
					if (quizs.get(j).getExamstate() > 0) {
						count++;
					}
				} else {
					if (quizs.get(j).getChapterstate() > 0) {
						count++;
					}
				}
			}
			quizsorts.get(i).setDone(count);
			quizsorts.get(i).setCount(quizs.size());
			chaptersTDay.add(quizsorts.get(i));
		}
		return chaptersTDay;
	}
	
	/**
	 * Subject 1 chapter rows for the ids that getSB1Ids returns; an error yields an empty list.
	 */
	public synchronized List<Quizsort> getAllSB1Chapters(Context context, String chexing, List<String> cityids) {
		List<String> list = new ArrayList<>();
		try {
			in(list, "SORT_ID", getSB1Ids(context, chexing, cityids));
			List<Quizsort> chapters = QuizsortDao.findList(getHelper(context), list);
			return chapters;
		} catch (Exception e) {
			return new ArrayList<>();
		}
	}
	
	/**
	 * Subject 4 chapter rows for the ids that getSB4Ids returns.
	 */
	public synchronized List<Quizsort> getAllSB4Chapters(Context context, String chexing, List<String> cityids) {
		List<String> list = new ArrayList<>();
		try {
			in(list, "SORT_ID", getSB4Ids(context, chexing, cityids));
			List<Quizsort> chapters = QuizsortDao.findList(getHelper(context), list);
			return chapters;
		} catch (Exception e) {
			return new ArrayList<>();
		}
	}
	
	/**
	 * Subject 1 chapter ids for a chexing, with local chapter 10 added only when checkCityId finds
	 * questions for the cities. Any other chexing gets {1, 2, 3, 4, 6}. Example: B2 with local
	 * questions gives {1, 2, 3, 4, 5, 6, 7, 10}.
	 */
	public synchronized int[] getSB1Ids(Context context, String chexing, List<String> cities) {
		try {
			int[] ids;
			if ("C1".equals(chexing) || "C6".equals(chexing)) {
				if (checkCityId(context, cities, "10") > 0) {
					ids = new int[] { 1, 2, 3, 4, 5, 6, 10 };
				} else {
					ids = new int[] { 1, 2, 3, 4, 5, 6 };
				}
			} else if ("B2".equals(chexing)) {
				if (checkCityId(context, cities, "10") > 0) {
					ids = new int[] { 1, 2, 3, 4, 5, 6, 7, 10 };
				} else {
					ids = new int[] { 1, 2, 3, 4, 5, 6, 7 };
				}
			} else if ("A1".equals(chexing)) {
				if (checkCityId(context, cities, "10") > 0) {
					ids = new int[] { 1, 2, 3, 4, 5, 6, 8, 10 };
				} else {
					ids = new int[] { 1, 2, 3, 4, 5, 6, 8 };
				}
			} else if ("D".equals(chexing)) {
				if (checkCityId(context, cities, "10") > 0) {
					ids = new int[] { 9, 10 };
				} else {
					ids = new int[] { 9 };
				}
			} else {
				ids = new int[] { 1, 2, 3, 4, 6 };
			}
			return ids;
		} catch (Exception e) {
			return new int[0];
		}
	}
	
	/**
	 * Subject 4 chapter ids for a chexing, with local chapter 309 added only when the cities have
	 * questions in it; A1 shares the C1 set here. Example: B2 with local questions gives the ids
	 * 301 to 307, then 309, then 310.
	 */
	public synchronized int[] getSB4Ids(Context context, String chexing, List<String> cities) {
		try {
			int[] ids;
			if ("C1".equals(chexing) || "C6".equals(chexing) || "A1".equals(chexing)) {
				if (checkCityId(context, cities, "309") > 0) {
					ids = new int[] { 301, 302, 303, 304, 305, 306, 307, 309 };
				} else {
					ids = new int[] { 301, 302, 303, 304, 305, 306, 307 };
				}
			} else if ("B2".equals(chexing)) {
				if (checkCityId(context, cities, "309") > 0) {
					ids = new int[] { 301, 302, 303, 304, 305, 306, 307, 309, 310 };
				} else {
					ids = new int[] { 301, 302, 303, 304, 305, 306, 307, 310 };
				}
			} else if ("D".equals(chexing)) {
				if (checkCityId(context, cities, "309") > 0) {
					ids = new int[] { 308, 309 };
				} else {
					ids = new int[] { 308 };
				}
			} else {
				ids = new int[] { 301, 302, 303, 304, 305, 306, 307 };
			}
			return ids;
		} catch (Exception e) {
			return new int[0];
		}
	}
	
	/**
	 * Counts the bank questions whose CITYID is in cityids and whose SORT_ID matches the given
	 * chapter text, by loading the list and taking its size; the parameter named sub_id receives a
	 * chapter id. Returns 0 on any error, and every caller in this class only tests the result for
	 * > 0.
	 */
	public synchronized int checkCityId(Context context, List<String> cityids, String sub_id) {
		List<String> list = new ArrayList<>();
		try {
			in(list, "CITYID", cityids);
			in(list, "SORT_ID", sub_id);
			List<Quiz> quizs = QuizDao.findList(getHelper(context), list, true);
			return quizs.size();
		} catch (Exception e) {
			return 0;
		}
	}

}
