/*
 * Exercises the channel handlers for the question bank as a Dart caller would, through the Phone
 * harness. Phone starts the app, seeds the sample bank and records what is sent to Dart. Each test
 * starts a fresh Phone and calls methods either with a bare JSON string or with a map holding the
 * JSON under data. It then checks the replies, the rows read back through QuizUtils and UserData,
 * and the messages and events that reach Dart. The groups cover session, bank updates, status
 * sync, lists and counts, ladder rows, records, event relay, and the rectify and device calls.
 */
package com.jalvizo.xw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.beizi.fusion.RewardedVideoAd;
import com.jalvizo.xw.activity.JkRectifyActivity;
import com.jalvizo.xw.dialog.ProgressDialog;
import com.jalvizo.xw.event.IEvent;
import com.jalvizo.xw.sqlite.QuizUtils;
import com.jalvizo.xw.sqlite.bean.Quiz;
import com.jalvizo.xw.sqlite.bean.Status;
import com.jalvizo.xw.utils.DateUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The channel calls that work on the question bank, sent as Dart sends them, on the sample bank of
 * the start command (chapters 1 and 2 of exam type 1: questions 101-103 and 201-202).
 */
@RunWith(RobolectricTestRunner.class)
public class DataCallsTest {

    /**
     * LOGIN carries a VIP product and LOGIN_NO_VIP none; both use user id 77, the uid under which
     * the stored statuses are read back.
     */
    private static final String LOGIN = q("{'id':'77','trainType':'C2','openVipProducts':[{'productType':'ONE_VIP'}]}");
    private static final String LOGIN_NO_VIP = q("{'id':'77','trainType':'C1','openVipProducts':[]}");

    private Phone phone;

    private void start() throws IOException {
        // The seed file is read by a path relative to the working directory, so the tests must run
        // from the module root.
        phone = new Phone(System.out::println).start()
                .seed(new String(Files.readAllBytes(Paths.get("src/test/resources/start/bank.json")), StandardCharsets.UTF_8));
    }

    /** Single quotes stand for double quotes, so that JSON reads well here. */
    private static String q(String json) {
        // The swap covers every single quote, so a test literal can't hold a real one inside a
        // value.
        return json.replace('\'', '"');
    }

    private Object data(String method, String json) {
        // Calls such as sendLoginInfo, updateQuiz and sendStatusInfo take a map with the JSON
        // under "data", unlike the calls that take a bare JSON string.
        Map<String, Object> args = new HashMap<>();
        args.put("data", json);
        return phone.call(method, (Object) args);
    }

    private JSONObject reply(String method, String jsonArgs) {
        return JSON.parseObject((String) phone.call(method, jsonArgs));
    }

    private String today() {
        // Uses the same pattern as the doTime and createTime fields, so a row stamped with this
        // value counts as today's in the lists.
        return DateUtils.getDate("yyyy-MM-dd HH:mm:ss");
    }

    // Session

    @Test
    public void loginLogoutLocationOldVipAndForeground() throws IOException {
        start();
        // init gives no reply at all, and onForeground answers false for a false foreground flag.
        assertEquals(Phone.NO_REPLY, phone.call("init", "{}"));
        assertEquals(false, phone.call("onForeground", "{'isForeground':false}"));

        // The reply echoes the data after a fixed prefix that uses a full-width colon, so the
        // exact characters matter.
        assertEquals("success：data = " + LOGIN, data("sendLoginInfo", LOGIN));
        assertTrue(UserData.isLogin());
        assertEquals("77", UserData.getUid("0"));
        assertTrue(UserData.isVip());
        // The test expects type C1 even though LOGIN sends trainType C2.
        assertEquals("C1", UserData.getType());
        // a rewarded video watched now is kept for this user
        PluginUtils.get().rewardAds(phone.top());
        phone.pump();
        // Letting the play time pass completes the rewarded video, so rewardedTime becomes
        // positive for user 77.
        phone.passTime(RewardedVideoAd.PLAY_MILLIS);
        long rewarded = PluginUtils.get().rewardedTime;
        assertTrue(rewarded > 0);

        // Empty data logs the user out; uid then falls back to the default given, and the reward
        // time reads 0.
        assertEquals("success：data = ", data("sendLoginInfo", ""));
        assertFalse(UserData.isLogin());
        assertEquals("0", UserData.getUid("0"));
        assertFalse(UserData.isVip());
        assertEquals(0, PluginUtils.get().rewardedTime);

        data("sendLoginInfo", LOGIN);
        // Logging the same user in again brings back the earlier reward time, so it is kept per
        // user across logout.
        assertEquals(rewarded, PluginUtils.get().rewardedTime);

        data("sendLocationInfo", q("{'cityId':4401,'cityName':'广州'}"));
        assertEquals("广州", UserData.getCityName());
        // City id 4401 gives two codes, its first two digits 44 and the full 4401.
        assertEquals(Arrays.asList("44", "4401"), UserData.getCityCode());
        data("sendOldVipInfo", q("{'isVip1':true,'isMock4':true}"));
        // Only the flags sent as true are set: old VIP 1 and mock 4 are on, while old VIP 4 and
        // mock 1 stay off.
        assertTrue(UserData.isOldVip(1) && UserData.isMock(4));
        assertFalse(UserData.isOldVip(4) || UserData.isMock(1));
    }

    // Bank update

    @Test
    public void updateQuizCheckUpdataQuizAndUpdateBili() throws IOException {
        start();
        Listener listener = new Listener();
        EventBus.getDefault().register(listener);
        JSONArray questions = new JSONArray();
        // Question 101 is in the sample bank, so this row replaces it; the ten new rows, 1100 to
        // 1109, alternate between chapters 1 and 2 through 1 + i % 2.
        questions.add(JSON.parseObject(q("{'subId':101,'sortId':1,'examType':1,'subType':1,'subTitles':'改过的题','opta':'正确','optb':'错误','answer':'B'}")));
        for (int i = 0; i < 10; i++)
            questions.add(JSON.parseObject(q("{'subId':" + (1100 + i) + ",'sortId':" + (1 + i % 2) + ",'examType':1,'subType':1,'subTitles':'新题','opta':'正确','optb':'错误','answer':'A'}")));
        assertEquals("success：data = " + questions.toJSONString(), data("updateQuiz", questions.toJSONString()));
        // phone.sent returns what was sent to Dart under one name; a successful update sends a
        // single quizUpdate with true.
        assertEquals(Collections.singletonList(true), phone.sent("quizUpdate"));
        // eleven rows: the progress dialog showed the update's progress up to 100 and closed
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog && !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(listener.progress().contains(100));
        // More than two progress values means that steps between start and end were reported.
        assertTrue(listener.progress().size() > 2);
        // Index 2 is question 1101, whose sortId is 1 + 1 % 2 = 2.
        List<Quiz> stored = QuizUtils.get().getFilterQuiz(PluginUtils.app(), Arrays.asList(101, 1100, 1101), "0", "capter", false);
        assertEquals(3, stored.size());
        assertEquals("改过的题", stored.get(0).getSub_titles());
        assertEquals("B", stored.get(0).getAnswer());
        assertEquals(2, stored.get(2).getSort_id());
        // 15 is the five sample questions plus the ten new ones; 101 was replaced, not added.
        assertEquals("15", phone.call("getChapterSize", "{'examType':1}"));

        // a harmless mistake: no data, no update
        assertEquals("success：data = ", data("updateQuiz", ""));
        // Still one quizUpdate and still 15: empty data writes no rows and sends nothing to Dart,
        // though the reply reports success.
        assertEquals(1, phone.sent("quizUpdate").size());
        assertEquals("15", phone.call("getChapterSize", "{'examType':1}"));

        assertEquals("success：checkUpdataQuiz", phone.call("checkUpdataQuiz", "{}"));
        // checkUpdataQuiz sends a second quizUpdate with true to Dart.
        assertEquals(Arrays.asList(true, true), phone.sent("quizUpdate"));

        // updateBili echoes its data, sends one biLiUpdate with true, and stores both rows; the
        // first stored row's pdt reads back as the string "2".
        String rows = q("[{'xuhao':1,'chexing':'C1','sortId':1,'pdt':2,'xzt':1,'dxt':0,'kemu':1,'cityid':'0','cuowulv':'0'},"
                + "{'xuhao':2,'chexing':'C1','sortId':2,'pdt':1,'xzt':1,'dxt':0,'kemu':1,'cityid':'0','cuowulv':'0'}]");
        assertEquals("success：data = " + rows, data("updateBili", rows));
        assertEquals(Collections.singletonList(true), phone.sent("biLiUpdate"));
        assertEquals(2, QuizUtils.get().getBiLiList(PluginUtils.app()).size());
        assertEquals("2", QuizUtils.get().getBiLiList(PluginUtils.app()).get(0).getPdt());
    }

    // Status sync

    private String statusInfo() {
        // 101 is wrong and dated today, while 201 is wrong on an earlier day and 102 is correct.
        // Of the favourites, 202 is today's and 102 is not, which drives the today_ids checks
        // below.
        return q("{'questionList':["
                + "{'subId':101,'sortId':1,'examType':1,'wrongCount':2,'correctCount':0,'correct':false,'doTime':'" + today() + "'},"
                + "{'subId':102,'sortId':1,'examType':1,'wrongCount':0,'correctCount':3,'correct':true,'doTime':'2024-01-02 10:00:00'},"
                + "{'subId':201,'sortId':2,'examType':1,'wrongCount':1,'correctCount':1,'correct':false,'doTime':'2024-01-02 10:00:00'}],"
                + "'wrongCollectionList':[{'subjectSubId':101},{'subjectSubId':201}],"
                + "'favoritesList':[{'subjectSubId':102,'subjectSortId':1,'createTime':'2024-01-03 09:00:00'},"
                + "{'subjectSubId':202,'subjectSortId':2,'createTime':'" + today() + "'}]}");
    }

    /** A question of chapter 1 as the bank holds it, without any user's status. */
    private Quiz question(long subId) {
        // Reads chapter 1 with the current city codes and returns the matching Quiz row, or null
        // if the id is not in that chapter.
        for (Quiz quiz : QuizUtils.get().getChapterQuiz(PluginUtils.app(), 1, "C1", UserData.getCityCode(), "0", false, "capter"))
            if (quiz.getSub_id() == subId)
                return quiz;
        return null;
    }

    @Test
    public void sendStatusInfoMergesTheThreeListsAndClearsFollowTheLogin() throws IOException {
        start();
        // logged out, the error and favourite flags live on the questions themselves
        data("updateQuiz", q("[{'subId':103,'sortId':1,'examType':1,'subType':3,'answer':'ABC','iserror':1,'collect':1}]"));
        phone.call("clearError", "{}");
        // clearError reset iserror but left collect alone; clearCollect then resets collect and
        // replies success.
        assertEquals(0, question(103).getIserror());
        assertEquals(1, question(103).getCollect());
        assertEquals("success", phone.call("clearCollect", "{}"));
        assertEquals(0, question(103).getCollect());

        data("sendLoginInfo", LOGIN);
        String info = statusInfo();
        assertEquals("success：data = " + info, data("sendStatusInfo", info));
        // For 101 the wrong answer gives flag 2, errorcount 2 from wrongCount, and iserror 1 from
        // the wrong list.
        Status wrong = QuizUtils.get().getStatus(PluginUtils.app(), 101, "77");
        assertEquals(2, wrong.getFlag());
        assertEquals(2, wrong.getErrorcount());
        assertEquals(1, wrong.getIserror());
        // For 102 the correct answer gives flag 1 and correctcount 3; its favourite entry sets
        // collect and supplies the timestamp from createTime.
        Status merged = QuizUtils.get().getStatus(PluginUtils.app(), 102, "77");
        assertEquals(1, merged.getFlag());
        assertEquals(3, merged.getCorrectcount());
        assertEquals(1, merged.getCollect());
        assertEquals("2024-01-03 09:00:00", merged.getTimestamp());
        // 202 is only a favourite: it has flag 0 since it was never answered, collect 1, and exam
        // type 1.
        Status added = QuizUtils.get().getStatus(PluginUtils.app(), 202, "77");
        assertEquals(0, added.getFlag());
        assertEquals(1, added.getCollect());
        assertEquals(1, added.getExamtype());
        // The error ids come from the wrong collection list and the collect ids from the
        // favourites.
        assertEquals("{\"error_ids\":[101,201],\"collect_ids\":[102,202]}", phone.call("getQuizsSize", "{'examType':1}"));

        // After login, clearError empties the user's error ids but keeps the favourites;
        // clearCollect then empties those too.
        assertEquals("success", phone.call("clearError", "{}"));
        assertEquals("{\"error_ids\":[],\"collect_ids\":[102,202]}", phone.call("getQuizsSize", "{'examType':1}"));
        phone.call("clearCollect", "{}");
        assertEquals("{\"error_ids\":[],\"collect_ids\":[]}", phone.call("getQuizsSize", "{'examType':1}"));
    }

    // Lists and counts

    @Test
    public void getQuizsGroupsByChapterAndCountsFollowTheCity() throws IOException {
        start();
        JSONArray chapters = JSON.parseArray((String) phone.call("getQuizs", "{'type':'capter','examType':1}"));
        assertEquals(2, chapters.size());
        // Before any status, chapter 1 counts its three questions, 101 to 103, with none done.
        assertEquals(3, chapters.getJSONObject(0).getIntValue("count"));
        assertEquals(0, chapters.getJSONObject(0).getIntValue("done"));

        data("sendLoginInfo", LOGIN);
        data("sendStatusInfo", statusInfo());
        chapters = JSON.parseArray((String) phone.call("getQuizs", "{'type':'capter','examType':1}"));
        assertEquals("交通信号", chapters.getJSONObject(1).getString("sort_name"));
        // done counts answered questions per chapter: 101 and 102 in chapter 1, and 201 in chapter
        // 2.
        assertEquals(2, chapters.getJSONObject(0).getIntValue("done"));
        assertEquals(1, chapters.getJSONObject(1).getIntValue("done"));

        JSONObject errors = reply("getQuizs", "{'type':'error','examType':1}");
        assertEquals("[101,201]", errors.getString("all_ids"));
        // today_ids keeps only today's rows: 101 among the errors and 202 among the favourites.
        assertEquals("[101]", errors.getString("today_ids"));
        assertEquals("[101]", errors.getJSONArray("chapters").getJSONObject(0).getString("ids"));
        // Errors are grouped by chapter: chapter 1 holds 101 and chapter 2 holds one error, 201.
        assertEquals(1, errors.getJSONArray("chapters").getJSONObject(1).getIntValue("count"));
        JSONObject collects = reply("getQuizs", "{'type':'collect','examType':1}");
        assertEquals("[102,202]", collects.getString("all_ids"));
        assertEquals("[202]", collects.getString("today_ids"));
        assertEquals(2, collects.getJSONArray("chapters").getJSONObject(1).getIntValue("sort_id"));
        // An unknown list type gives no reply.
        assertEquals(Phone.NO_REPLY, phone.call("getQuizs", "{'type':'listen','examType':1}"));
        assertEquals(JSON.parse("{'error_ids':[101,201],'collect_ids':[102,202]}"), reply("getQuizsSize", "{'examType':1}"));

        // a question of the city's own chapter counts once the location is known
        data("updateQuiz", q("[{'subId':1001,'sortId':10,'examType':1,'subType':1,'answer':'A','cityid':4401}]"));
        // Before the location is known, exam type 1 counts the five sample questions and leaves
        // out the new city question; exam type 4 counts 2.
        assertEquals("5", phone.call("getChapterSize", "{'examType':1}"));
        assertEquals("2", phone.call("getChapterSize", "{'examType':4}"));
        data("sendLocationInfo", q("{'cityId':4401,'cityName':'广州'}"));
        // With city 4401 known, the question tagged with cityid 4401 is counted as well, so 5
        // becomes 6.
        assertEquals("6", phone.call("getChapterSize", "{'examType':1}"));
    }

    // Ladder

    @Test
    public void ladderRowsAreSavedListedAndMarkedUploaded() throws IOException {
        start();
        data("sendLoginInfo", LOGIN);
        String rows = q("[{'subId':101,'sortId':1,'examType':1,'answer':'A','result':1,'doTime':'2024-01-02','uid':'77','mainId':3,'childId':4,'luid':9,'update':0},"
                + "{'subId':102,'sortId':1,'examType':1,'answer':'B','result':2,'doTime':'2024-01-02','uid':'77','mainId':3,'childId':4,'luid':9,'update':0},"
                + "{'subId':103,'sortId':1,'examType':1,'answer':'','result':0,'doTime':'','uid':'77','mainId':3,'childId':4,'luid':9,'update':0}]");
        // The third row has an empty answer and doTime and is not kept, so two of the three rows
        // come back for luid 9.
        assertEquals("success：data = " + rows, data("saveLadderQuizs", rows));
        JSONArray saved = JSON.parseArray((String) phone.call("getLadderQuizs", "{'uid':9}"));
        assertEquals(2, saved.size());
        assertEquals("B", saved.getJSONObject(1).getString("answer"));
        // getLadderQuizs is keyed by luid; any other luid gives an empty array.
        assertEquals("[]", phone.call("getLadderQuizs", "{'uid':8}"));
        // Both saved rows wait for upload with update 0.
        assertEquals(2, JSON.parseArray((String) phone.call("getLadderUpdate", "{}")).size());

        // Dart uploaded question 101 and reports it: it is no longer waiting
        Map<String, Object> args = new HashMap<>();
        args.put("type", "event_update_ladder");
        // The event lists uploaded answers per mainId, childId and uid. The entry for 101
        // overwrites the saved answer, result and doTime and marks the row update 1; the entry for
        // 103, which was never saved, adds no row.
        args.put("object", q("[{'mainId':3,'childId':4,'uid':9,'list':[{'id':1,'subId':101,'sortId':1,'examType':1,'answer':'C','result':2,'doTime':'2024-01-05','uid':'77'},"
                + "{'id':2,'subId':103,'sortId':1,'examType':1,'answer':'','result':0,'doTime':'','uid':'77'}]}]"));
        // onEvent replies with the event type.
        assertEquals("event_update_ladder", phone.call("onEvent", (Object) args));
        JSONArray waiting = JSON.parseArray((String) phone.call("getLadderUpdate", "{}"));
        assertEquals(1, waiting.size());
        assertEquals(102, waiting.getJSONObject(0).getIntValue("subId"));
        JSONObject uploaded = JSON.parseArray((String) phone.call("getLadderQuizs", "{'uid':9}")).getJSONObject(0);
        assertEquals("C", uploaded.getString("answer"));
        assertEquals(2, uploaded.getIntValue("result"));
        assertEquals("2024-01-05", uploaded.getString("doTime"));
        assertEquals(1, uploaded.getIntValue("update"));
        assertEquals(2, JSON.parseArray((String) phone.call("getLadderQuizs", "{'uid':9}")).size());
    }

    // Records

    private Object event(String type) {
        Map<String, Object> args = new HashMap<>();
        args.put("type", type);
        args.put("object", "");
        return phone.call("onEvent", (Object) args);
    }

    @Test
    public void practiceAndExamRecordsAreUploadedThenClearedByTheEvents() throws IOException {
        start();
        // The non-VIP login matters for the exam checks at the end.
        data("sendLoginInfo", LOGIN_NO_VIP);
        // one answer in chapter practice, then a mock exam handed in with one answer
        phone.call("jumpExercise", "{'type':'capter','examType':1,'sortId':1,'isRemoteTrain':false}");
        // One answer in chapter 1, a wait of 500, then back: this leaves one exercise row, for
        // 101.
        phone.tap("ll_optiona").passTime(500).back();
        // A ratio row for chapter 1 is stored before jumpMock is called.
        data("updateBili", q("[{'xuhao':1,'chexing':'C1','sortId':1,'pdt':1,'xzt':1,'dxt':0,'kemu':1,'cityid':'0','cuowulv':'0'}]"));
        phone.call("jumpMock", "{'type':'mock','examType':1,'isRemoteTrain':false}");
        // Answer one question, submit and confirm: the exam is handed in and its record is stored.
        phone.tap("ll_optiona").tap("ll_submit").tap("tv_confirm");

        JSONObject result = JSON.parseObject((String) phone.call("getMockResult", "{}"));
        assertEquals("mock", result.getString("type"));
        // The exam's id is read from the data string inside the mock result and matched against
        // the stored exams.
        long examId = JSON.parseObject(result.getString("data")).getLongValue("id");
        JSONArray exams = JSON.parseArray((String) phone.call("getExamques", "{'examType':1}"));
        assertEquals(1, exams.size());
        assertEquals(examId, exams.getJSONObject(0).getLongValue("id"));
        // Exams are listed per exam type, so type 4 has none.
        assertEquals("[]", phone.call("getExamques", "{'examType':4}"));

        // toDart is cleared so that the sent lists below hold only what this check sends.
        phone.toDart.clear();
        // event_check_exercise sends the waiting exercise rows as quesUpload and the exam records
        // as recordUpload.
        event("event_check_exercise");
        JSONArray exercises = JSON.parseArray((String) phone.sent("quesUpload").get(0));
        assertEquals(1, exercises.size());
        assertEquals(101, exercises.getJSONObject(0).getIntValue("subId"));
        assertEquals(examId, JSON.parseArray((String) phone.sent("recordUpload").get(0)).getJSONObject(0).getLongValue("id"));

        // uploaded: the exercise rows go; the non-VIP user's exams wait in the Mo table
        assertEquals("event_update_exercise", event("event_update_exercise"));
        event("event_update_exam");
        // getExamques is empty right after event_update_exam, yet the next check sends the same
        // exam id again and getExamques then lists it again.
        assertEquals("[]", phone.call("getExamques", "{'examType':1}"));
        phone.toDart.clear();
        event("event_check_exercise");
        assertTrue(phone.sent("quesUpload").isEmpty());
        assertEquals(examId, JSON.parseArray((String) phone.sent("recordUpload").get(0)).getJSONObject(0).getLongValue("id"));
        assertEquals(examId, JSON.parseArray((String) phone.call("getExamques", "{'examType':1}")).getJSONObject(0).getLongValue("id"));
    }

    // Event relay

    public static class Listener {
        /**
         * Collects every IEvent posted on the EventBus it is registered with.
         */
        final List<IEvent> events = new ArrayList<>();

        @Subscribe
        public void onEvent(IEvent event) {
            events.add(event);
        }

        List<Object> progress() {
            // Returns the objects of the event_quiz_progress events in the order they were posted.
            List<Object> values = new ArrayList<>();
            for (IEvent event : events)
                if ("event_quiz_progress".equals(event.getType()))
                    values.add(event.getObject());
            return values;
        }
    }

    @Test
    public void onEventRelaysToEventBusAndNativeEventsReachDart() throws IOException {
        start();
        Listener listener = new Listener();
        EventBus.getDefault().register(listener);
        // A bare JSON string works here too: onEvent posts an IEvent whose object is a map, and
        // replies with the type.
        assertEquals("event_any", phone.call("onEvent", "{'type':'event_any','object':{'id':7}}"));
        assertEquals("event_any", listener.events.get(0).getType());
        assertEquals(7, ((Map<?, ?>) listener.events.get(0).getObject()).get("id"));

        // In the other direction, a native post reaches Dart's event list once pump has run the
        // pending work.
        PluginEventUtils.get().post("native");
        phone.pump();
        assertEquals(Collections.singletonList("native"), phone.events);
    }

    // Rectify text, device and toast

    @Test
    public void rectifyTextReachesTheRectifyScreenAndDeviceCallsAnswer() throws IOException {
        start();
        data("sendLoginInfo", LOGIN);
        String kinds = q("[{'dictValue':1,'dictLabel':'题目错误'},{'dictValue':2,'dictLabel':'答案错误'}]");
        // sendRectify stores the kinds, and the rectify screen opened from practice shows their
        // labels.
        assertEquals("success：data = " + kinds, data("sendRectify", kinds));
        phone.call("jumpExercise", "{'type':'capter','examType':1,'sortId':1,'isRemoteTrain':false}");
        phone.tap("ll_rectify");
        // Tapping ll_rectify during practice opens JkRectifyActivity on top.
        assertTrue(phone.top() instanceof JkRectifyActivity);
        String shown = Phone.texts(phone.top().getWindow().getDecorView());
        assertTrue(shown, shown.contains("题目错误") && shown.contains("答案错误"));

        // Under Robolectric the model is robolectric and getHuawei is false; showToast echoes its
        // message and shows it as the latest toast.
        assertEquals("robolectric", phone.call("getModel", "{}"));
        assertEquals(false, phone.call("getHuawei", "{}"));
        assertEquals("已保存", phone.call("showToast", "{'msg':'已保存'}"));
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());
    }
}
