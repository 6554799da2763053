/*
 * Tests the timed mock exam and the essence paper that jumpMock opens. Every phone is seeded with
 * the sample bank and then given ratio rows through updateBili; the rows set how many questions of
 * each kind a paper draws from each chapter. With BILI the C1 subject-one paper has four
 * questions, and the subject-four row adds none. Helpers read texts, answer-sheet states and the
 * latest uploaded record. Tests cover answering and submitting, time running out, rotation and
 * font scale, the essence paper's stored score, leaving and restoring through the remote-training
 * dialogs, and the VIP offer.
 */
package com.jalvizo.xw.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dalvirex.baseproject.utils.SharePreUtils;
import com.jalvizo.xw.MainActivity;
import com.jalvizo.xw.Phone;
import com.jalvizo.xw.R;
import com.jalvizo.xw.view.QueNumView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.TimeZone;

/**
 * The mock exam and the secret paper (jumpMock), opened through the channel on the sample bank
 * of the start command, with the ratio rows that Dart sends through updateBili.
 */
@RunWith(RobolectricTestRunner.class)
public class MockExamTest {

    /** C1, subject one: chapter 1 gives a judgment, a single and a multiple choice, chapter 2 a judgment; a subject-four row. */
    static final String BILI = "[" + row(1, 1, 1, 1, 1) + "," + row(2, 2, 1, 0, 0) + "," + row(3, 301, 1, 1, 0).replace("\"kemu\":1", "\"kemu\":4") + "]";

    static String row(int xuhao, int sortId, int pdt, int xzt, int dxt) {
        // One ratio row for C1, subject 1. pdt, xzt and dxt are the judgment, single and multiple
        // choice counts drawn from chapter sortId, as the paper sizes in the tests show.
        return "{\"xuhao\":" + xuhao + ",\"chexing\":\"C1\",\"sortId\":" + sortId + ",\"pdt\":" + pdt + ",\"xzt\":" + xzt
                + ",\"dxt\":" + dxt + ",\"kemu\":1,\"cityid\":\"0\",\"cuowulv\":\"0\"}";
    }

    /** The key-value store outlives the test's process: no one stays logged in for the tests after. */
    static Phone phone() throws IOException {
        return phone(BILI);
    }

    static Phone phone(String bili) throws IOException {
        // The bank is seeded here before init, the reverse of ChapterScreenTest.start.
        Phone phone = new Phone(System.out::println).start()
                .seed(new String(Files.readAllBytes(Paths.get("src/test/resources/start/bank.json")), StandardCharsets.UTF_8));
        phone.call("init", "{}");
        JSONObject args = new JSONObject();
        // updateBili takes the rows as a JSON string in the data field, not as a nested array.
        args.put("data", bili);
        phone.call("updateBili", args.toJSONString());
        return phone;
    }

    static String text(Phone phone, String id) {
        return ((TextView) phone.find(id)).getText().toString();
    }

    static int cell(JkQuesMockExamActivity exam, int position) {
        // The holder must be bound, or this throws.
        return ((QueNumView) exam.recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.quizView)).getState();
    }

    static JSONObject last(Phone phone, String method) {
        // Takes the latest call of the method, parses its payload as an array and returns the
        // first element.
        return JSON.parseArray((String) phone.sent(method).get(phone.sent(method).size() - 1)).getJSONObject(0);
    }

    static String subIds(JSONObject record) {
        StringBuilder ids = new StringBuilder();
        // itemList is a JSON string inside the record, so it is parsed a second time. The ids come
        // out space-separated in paper order.
        for (Object item : JSON.parseArray(record.getString("itemList")))
            ids.append(((JSONObject) item).getIntValue("subId")).append(' ');
        return ids.toString().trim();
    }

    /**
     * A fresh mock runs 45 minutes, so one second in, the clock reads 44:59.
     */
    @Test
    public void mockExamDrawsItsPaperCountsDownAndSubmitsWhenAsked() throws IOException {
        Phone phone = phone();
        phone.call("jumpMock", "{\"type\":\"mock\",\"examType\":1,\"isRemoteTrain\":false}");
        JkQuesMockExamActivity exam = phone.top(JkQuesMockExamActivity.class);
        assertEquals("/4", text(phone, "tv_total"));
        phone.passTime(1000);
        assertEquals("44:59", text(phone, "tv_theme"));

        phone.tap("ll_optiona").passTime(500);          // 101, right: the pager moves on
        assertEquals("2", text(phone, "tv_progress"));
        phone.tap("ll_optionb").passTime(500);          // 201, wrong: it stays
        assertEquals("2", text(phone, "tv_progress"));
        assertEquals("1", text(phone, "tv_correct"));
        assertEquals("1", text(phone, "tv_wrong"));
        assertEquals(QueNumView.CORRECT, cell(exam, 0));
        assertEquals(QueNumView.WRONG_CURRENT, cell(exam, 1));
        assertEquals(QueNumView.NONE, cell(exam, 2));

        phone.tap("ll_submit");
        // The seconds digit is left open because the clock keeps running while the test acts.
        assertTrue(Phone.texts(phone.topDialog().getWindow().getDecorView()).matches("考试不合格 \\| 剩余时间：44:5\\d \\| 1 \\| 2 \\| 1 \\| 继续答题 \\| 现在交卷"));
        phone.tap("tv_confirm");
        JSONObject record = last(phone, "recordUpload");
        // The record lists the whole paper in order, answered or not. The one right answer gives a
        // score of 1.
        assertEquals("101 201 102 103", subIds(record));
        assertEquals(1, record.getIntValue("examScore"));
        assertEquals(1, record.getIntValue("rightExam"));
        assertEquals(1, record.getIntValue("errorExam"));
        assertEquals(2, record.getIntValue("notDoneExam"));
        assertEquals("模拟考试", record.getString("recordTypeEnum"));
        // For a mock, jumpMockResult carries an empty string.
        assertEquals("", phone.sent("jumpMockResult").get(0));
        assertTrue(phone.top() instanceof MainActivity);

        JSONObject result = JSON.parseObject((String) phone.call("getMockResult", "{}"));
        assertEquals("mock", result.getString("type"));
        JSONObject data = JSON.parseObject(result.getString("data"));
        // 1 right out of 4 questions gives a rightrate of 25.
        assertEquals(25, data.getIntValue("rightrate"));
        // Only the chapter of the wrong answer, sortId 2, is listed, with its count.
        assertEquals("[{\"sort_name\":\"交通信号\",\"errorcount\":1,\"sort_id\":2}]", data.getJSONArray("errors").toJSONString());
        JSONArray stored = JSON.parseArray((String) phone.call("getExamques", "{\"examType\":1}"));
        assertEquals(1, stored.size());
        // The result and the stored exam share an id, so getExamques reads the same record.
        assertEquals(data.getLongValue("id"), stored.getJSONObject(0).getLongValue("id"));
        assertEquals(1, stored.getJSONObject(0).getIntValue("examScore"));
    }

    /**
     * When time runs out the clock stops at 00:00 and the submit dialog opens by itself. The
     * record's doTime is then the full 45:00.
     */
    @Test
    public void mockExamStopsTheClockAndAsksWhenTimeRunsOut() throws IOException {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));   // a half-hour offset leaves the clock alone
        Phone phone = phone();
        phone.call("jumpMock", "{\"type\":\"mock\",\"examType\":1,\"isRemoteTrain\":false}");
        phone.tap("ll_optiona");
        // Forty-five minutes plus 200 ms, so the last tick has surely passed.
        phone.passTime(45 * 60 * 1000 + 200);
        assertEquals("00:00", text(phone, "tv_theme"));
        assertEquals("剩余时间：00:00", text(phone, "tv_message"));
        phone.tap("tv_confirm");
        assertEquals("45:00", last(phone, "recordUpload").getString("doTime"));
        assertEquals(1, phone.sent("jumpMockResult").size());
    }

    /**
     * A configuration change by default recreates the activity. The totals staying 3 and 4 show
     * that a recreated screen keeps its paper.
     */
    @Test
    public void practiceAndMockExamKeepTheirQuestionsThroughRotationAndFontSize() throws IOException {
        Phone phone = phone();
        phone.call("jumpExercise", "{\"type\":\"capter\",\"examType\":1,\"sortId\":1,\"isRemoteTrain\":false}");
        phone.rotate("land").fontScale(1.3f);
        assertEquals("/3", text(phone, "tv_total"));
        phone.back().call("jumpMock", "{\"type\":\"mock\",\"examType\":1,\"isRemoteTrain\":false}");
        phone.rotate("port").fontScale(1.0f);
        assertEquals("/4", text(phone, "tv_total"));
    }

    /**
     * The essence paper takes its ids from the call and shows its name instead of a countdown. Its
     * score is saved under the paper id.
     */
    @Test
    public void essencePaperKeepsItsQuestionsByTypeAndSavesItsScoreUnderItsName() throws IOException {
        Phone phone = phone();
        phone.call("jumpMock", "{\"type\":\"essence\",\"examType\":1,\"isRemoteTrain\":false,\"ids\":[\"103\",\"201\",\"101\"],\"miJuanId\":7}");
        phone.passTime(1000);
        assertEquals("考前密卷", text(phone, "tv_theme"));
        assertEquals("/3", text(phone, "tv_total"));
        phone.tap("ll_optiona").passTime(500);           // 101
        phone.tap("ll_optiona").passTime(500);           // 201
        phone.tap("ll_optiona").tap("ll_optionb").tap("ll_optionc").tap("tv_confirm");  // 103
        assertTrue(Phone.texts(phone.topDialog().getWindow().getDecorView()).endsWith("| 0 | 0 | 6 | 现在交卷"));
        phone.tap("tv_confirm");
        JSONObject record = last(phone, "recordUpload");
        // The ids came in as 103 201 101, but the paper lists them as 101 201 103, the order the
        // pages show.
        assertEquals("101 201 103", subIds(record));
        assertEquals(7, record.getIntValue("kaoQianMiJuanId"));
        assertEquals(3, record.getIntValue("recordType"));
        // The score is kept locally under "mijuan" followed by miJuanId 7.
        assertEquals(6, SharePreUtils.get().getIntCache("mijuan7"));
        assertEquals("essence", JSON.parseObject((String) phone.call("getMockResult", "{}")).getString("type"));
    }

    /**
     * With isRemoteTrain true, an untouched exam leaves at once, while an answered one asks first.
     * The process dialog then saves the exam, and the restore event reopens it with its answers
     * and clock.
     */
    @Test
    public void leavingAsksOnceAnsweredAndTheTimingDialogSavesTheExamThatRestoreReopens() throws IOException {
        Phone phone = phone();
        phone.call("jumpMock", "{\"type\":\"mock\",\"examType\":1,\"isRemoteTrain\":true}");
        phone.back();                                     // nothing answered: it leaves at once
        assertTrue(phone.top() instanceof MainActivity);
        assertEquals(false, phone.sent("isProcess").get(0));

        phone.call("jumpMock", "{\"type\":\"mock\",\"examType\":1,\"isRemoteTrain\":true}");
        phone.tap("ll_optiona").passTime(1000);
        phone.tap("ll_optionb");                         // 201, wrong
        phone.back();
        // The test goes on with tv_cancel and then has Dart open the process dialog.
        assertTrue(Phone.texts(phone.topDialog().getWindow().getDecorView()).endsWith("继续答题 | 退出答题"));
        phone.tap("tv_cancel");
        phone.call("showProcessClassRoomTrainDialog", "{\"subject\":1}");
        assertEquals("科目一 | 确定", Phone.texts(phone.topDialog().getWindow().getDecorView()));
        phone.tap("tv_confirm");
        // The second isProcess value is true, after the false sent by the first, empty exit. Dart
        // is also asked for the photo step.
        assertEquals(true, phone.sent("isProcess").get(1));
        assertEquals(true, phone.sent("jumpProcessTakePhoto").get(0));
        assertTrue(phone.top() instanceof MainActivity);

        phone.call("onEvent", "{\"type\":\"event_restore_exercise\",\"object\":\"\"}");
        // Restoring sends toAndroid true before the exam reopens at its saved position.
        assertEquals(true, phone.sent("toAndroid").get(0));
        assertTrue(phone.top() instanceof JkQuesMockExamActivity);
        assertEquals("1", text(phone, "tv_correct"));
        assertEquals("2", text(phone, "tv_progress"));
        phone.passTime(100);
        // The restored exam keeps the time already used, so 100 ms later it reads 44:58 rather
        // than starting again at 45:00.
        assertEquals("44:58", text(phone, "tv_theme"));
        phone.tap("ll_submit").tap("tv_confirm");          // the restored wrong answer is in the result
        JSONObject data = JSON.parseObject(JSON.parseObject((String) phone.call("getMockResult", "{}")).getString("data"));
        // The wrong answer given before the restore is counted under its chapter.
        assertEquals("[{\"sort_name\":\"交通信号\",\"errorcount\":1,\"sort_id\":2}]", data.getJSONArray("errors").toJSONString());
    }

    /**
     * Without a VIP product, submitting offers iv_vip. Taking it submits the exam and sends
     * jumpVipCourse with the exam type instead of jumpMockResult. After a login with a ONE_VIP
     * product the offer is hidden.
     */
    @Test
    public void aUserWithoutVipIsOfferedTheVipCourseOnSubmitting() throws IOException {
        Phone phone = phone();
        phone.call("jumpMock", "{\"type\":\"mock\",\"examType\":1,\"isRemoteTrain\":false}");
        phone.tap("ll_optiona").passTime(500).tap("ll_submit");
        phone.tap("iv_vip");
        assertEquals("温馨提示 | 前往VIP课程需要结束本次考试，是否提交考试成绩？ | 取消 | 直接前往 | 交卷", Phone.texts(phone.topDialog().getWindow().getDecorView()));
        phone.tap("tv_confirm");
        assertEquals(1, last(phone, "recordUpload").getIntValue("examScore"));
        assertEquals("{\"examType\":1}", JSON.toJSONString(phone.sent("jumpVipCourse").get(0)));
        assertTrue(phone.sent("jumpMockResult").isEmpty());
        assertTrue(phone.top() instanceof MainActivity);

        phone.call("sendLoginInfo", "{\"data\":\"{\\\"id\\\":\\\"7\\\",\\\"openVipProducts\\\":[{\\\"productType\\\":\\\"ONE_VIP\\\"}]}\"}");
        phone.call("jumpMock", "{\"type\":\"mock\",\"examType\":1,\"isRemoteTrain\":false}");
        phone.tap("ll_submit");
        assertFalse(phone.find("iv_vip").getVisibility() == View.VISIBLE);
    }
}
