/*
 * Runs one session through Phone from start to finish, using the helpers of ChapterScreenTest. A
 * mixed practice is answered wrong twice, and the summary's cancel opens the browse screen of
 * those wrong answers. From there the answer sheet jumps to the second one and a rectify report is
 * sent for it. The wrong list is then reopened by type and one question is deleted from it. Each
 * step relies on the one before, because the error store is filled by the wrong answers of the
 * first part.
 */
package com.jalvizo.xw.activity;

import static com.jalvizo.xw.activity.ChapterScreenTest.cell;
import static com.jalvizo.xw.activity.ChapterScreenTest.page;
import static com.jalvizo.xw.activity.ChapterScreenTest.swipeTo;
import static com.jalvizo.xw.activity.ChapterScreenTest.tapPage;
import static com.jalvizo.xw.activity.ChapterScreenTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.jalvizo.xw.MainActivity;
import com.jalvizo.xw.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The wrong-question screens: the browse screen of a session's wrong answers, and the wrong
 * questions practised (and removed) by id.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseScreenTest {
    /**
     * Query for getQuizs; its all_ids field is read back as the ids in the stored error list.
     */
    static final String ERRORS = "{\"type\":\"error\",\"examType\":1}";

    @Test
    public void wrongAnswersAreBrowsedPagedAndRemovedFromTheErrorList() {
        Phone phone = ChapterScreenTest.start(true);
        phone.call("sendRectify", ChapterScreenTest.RECTIFY_TYPES);
        phone.call("jumpExercise", "{\"type\":\"mix\",\"examType\":1,\"ids\":[101,102,201],\"isRemoteTrain\":false}");
        // 101's answer is A, so B is wrong. The test swipes past 102 to 201, which is why the
        // summary counts two questions done.
        tapPage(phone, "ll_optionb");
        swipeTo(phone, 2);
        tapPage(phone, "ll_optionb");
        phone.back();
        assertEquals("您本次做了2道题，做对0道题，做错2道题", text(phone, "tv_message"));
        // Cancel on the summary leads to the browse screen of this session's wrong answers, as the
        // cast below relies on.
        phone.tap("tv_cancel");

        JkQuesBrowseActivity browse = (JkQuesBrowseActivity) phone.top();
        assertEquals("查看错题", text(phone, "tv_theme"));
        // Progress and total are separate views, so they are joined before comparing. Only the two
        // wrong answers are listed.
        assertEquals("1/2", text(phone, "tv_progress") + text(phone, "tv_total"));
        assertEquals("0", text(phone, "tv_correct"));
        assertEquals("2", text(phone, "tv_wrong"));
        String first = Phone.texts(page(phone));
        assertTrue(first, first.startsWith("驾驶机动车在道路上违反道路交通安全法的行为"));
        assertTrue(first, first.contains("答案 | A | 您选择 | B"));
        // Sheet position 1 is the second wrong question, 201, whose text the next check reads.
        cell(browse.recyclerView, 1).performClick();
        phone.pump();
        assertEquals("2", text(phone, "tv_progress"));
        assertTrue(Phone.texts(page(phone)).startsWith("红色信号灯亮时"));
        phone.tap("ll_rectify");
        ChapterScreenTest.sendRectify(phone, "红灯的说法需要再核对一下");
        // sub_id 201 shows that the report goes for the question on screen, not the first question
        // of the session.
        assertEquals(201, JSON.parseObject((String) phone.sent("postRectify").get(0)).getIntValue("sub_id"));
        phone.back();
        phone.back();

        phone.back();
        // Confirming the leave dialog ends the practice and returns to the main screen.
        phone.tap("tv_confirm");
        assertTrue(phone.top() instanceof MainActivity);
        phone.call("jumpExercise", "{\"type\":\"wrong\",\"examType\":1,\"isRemoteTrain\":false}");
        assertTrue(phone.top() instanceof JkQuesBrowseActivity);
        assertEquals("1/2", text(phone, "tv_progress") + text(phone, "tv_total"));
        phone.back();

        // 101 and 201 are stored as errors. 102 was never answered, so it is absent.
        assertEquals("[101,201]", JSON.parseObject((String) phone.call("getQuizs", ERRORS)).getString("all_ids"));
        phone.call("jumpExercise", "{\"type\":\"error\",\"examType\":1,\"ids\":[101,201],\"isRemoteTrain\":false}");
        // Delete sends the shown id, 101, and drops it both from the screen and from the store,
        // leaving 201 as 1/1.
        phone.tap("ll_delete");
        assertEquals("[101]", phone.sent("deleteError").get(0));
        assertEquals("1/1", text(phone, "tv_progress") + text(phone, "tv_total"));
        assertTrue(Phone.texts(page(phone)).startsWith("红色信号灯亮时"));
        assertEquals("[201]", JSON.parseObject((String) phone.call("getQuizs", ERRORS)).getString("all_ids"));
    }
}
