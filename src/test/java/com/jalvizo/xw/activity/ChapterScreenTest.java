/*
 * Drives the chapter practice screen and its related screens through Phone. Phone takes channel
 * calls as Dart would make them, taps views found by resource name, and records what the app sends
 * back. start builds the state every test begins from: a started phone, init, the sample bank from
 * the test resources and, if asked, a login. The static helpers find shown views by id name and
 * reach the current pager page, answer-sheet cells and option states; BrowseScreenTest reuses
 * them. Each test then checks one feature: grading, the answer sheet, collect for users and
 * guests, listen and recite modes, text size and night mode, id-list screens, saving and
 * restoring, and rectify reports.
 */
package com.jalvizo.xw.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalvizo.xw.MainActivity;
import com.jalvizo.xw.Phone;
import com.jalvizo.xw.PluginUtils;
import com.jalvizo.xw.R;
import com.jalvizo.xw.UserData;
import com.jalvizo.xw.dialog.JkDialogDayOrNight;
import com.jalvizo.xw.floatview.DragView;
import com.jalvizo.xw.sqlite.QuizUtils;
import com.jalvizo.xw.sqlite.bean.Ladder;
import com.jalvizo.xw.view.QueNumView;
import com.jalvizo.xw.view.QueOptionView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The chapter practice screen opened by jumpExercise on the sample bank (chapter 1: 101
 * true/false, answer A; 102 single choice, answer B; 103 multiple choice, answer ABC).
 */
@RunWith(RobolectricTestRunner.class)
public class ChapterScreenTest {
    /**
     * Login info as Dart sends it: the data field is itself a JSON string, hence the double
     * escaping. The "7" passed to getLadder in the ladder test is this user's id.
     */
    static final String LOGIN = "{\"data\":\"{\\\"id\\\":\\\"7\\\",\\\"trainType\\\":\\\"C1\\\"}\"}";
    /**
     * Opens chapter practice on sortId 1, the chapter holding the three sample questions. The test
     * that saves progress sets isRemoteTrain true instead.
     */
    static final String CHAPTER = "{\"type\":\"capter\",\"examType\":1,\"sortId\":1,\"isRemoteTrain\":false}";
    /**
     * Two error types in list order, values 1 then 2. sendRectify clicks position 1, so reports
     * carry type 2.
     */
    static final String RECTIFY_TYPES = "{\"data\":\"[{\\\"dictValue\\\":1,\\\"dictLabel\\\":\\\"答案有误\\\"},"
            + "{\\\"dictValue\\\":2,\\\"dictLabel\\\":\\\"其他\\\"}]\"}";

    /** The app as the launcher starts it: Dart's init, the sample bank, a user or a guest. */
    static Phone start(boolean login) {
        Phone phone = new Phone(System.out::println).start();
        phone.call("init", "{}");
        try {
            // The path is relative to the working directory, so tests must run from the module
            // root. A read failure is rethrown unchecked and fails the test at once.
            phone.seed(new String(Files.readAllBytes(Paths.get("src/test/resources/start/bank.json")), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // Without a login the app runs as a guest, which changes how collect and rectify behave.
        if (login)
            phone.call("sendLoginInfo", LOGIN);
        return phone;
    }

    static int id(String name) {
        // Resolves an id by name at run time, so the tests can name views as strings. An unknown
        // name gives 0.
        return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", RuntimeEnvironment.getApplication().getPackageName());
    }

    /** The view with this id that is on screen (tabs and pages hold the same ids). */
    static View shown(View view, int id) {
        // Depth-first search in child order. A view must carry the id and also be shown, which
        // means it and all its ancestors are visible. Hidden tabs and off-screen pages that reuse
        // the id are therefore passed over, and a match is returned before its children are
        // searched.
        if (view.getId() == id && view.isShown())
            return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), id);
                if (found != null)
                    return found;
            }
        // Null when no shown view has the id. Callers cast and use the result directly, so a miss
        // surfaces as a NullPointerException.
        return null;
    }

    static <T extends View> T find(View view, Class<T> type) {
        // Same depth-first walk as shown, but it matches by class and does not check visibility.
        // The first instance in tree order wins.
        if (type.isInstance(view))
            return type.cast(view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null)
                    return found;
            }
        return null;
    }

    /** The question page on screen: the current page of the visible pager. */
    static View page(Phone phone) {
        // Only the shown pager is taken, since more than one view in the window can carry the
        // viewPager id.
        ViewPager pager = (ViewPager) shown(phone.top().getWindow().getDecorView(), id("viewPager"));
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    static void swipeTo(Phone phone, int position) {
        ((ViewPager) shown(phone.top().getWindow().getDecorView(), id("viewPager"))).setCurrentItem(position);
        // Pumped after the page change so that work the change posts has run before the test reads
        // the screen.
        phone.pump();
    }

    static void tapPage(Phone phone, String idName) {
        System.out.println("tap on page: " + idName);
        // The id is looked up inside the current page only, because every page holds option views
        // with the same ids.
        page(phone).findViewById(id(idName)).performClick();
        phone.pump();
    }

    static String text(View root, String idName) {
        return ((TextView) root.findViewById(id(idName))).getText().toString();
    }

    static String text(Phone phone, String idName) {
        // Same read as above, but phone.find searches the whole screen instead of one page.
        return ((TextView) phone.find(idName)).getText().toString();
    }

    static int option(View page, String idName) {
        // Returns the option's state, which tests compare against QueOptionView's SELECTED,
        // CORRECT and WRONG.
        return ((QueOptionView) page.findViewById(id(idName))).getState();
    }

    static QueNumView cell(RecyclerView sheet, int position) {
        // Works only for a position whose holder is bound. For an unbound position the holder is
        // null and this throws.
        return sheet.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.quizView);
    }

    static int color(int res) {
        return RuntimeEnvironment.getApplication().getResources().getColor(res);
    }

    /**
     * Sends a down at fromX and an up at toX with one timestamp and y of 5. Equal x values make a
     * tap; different ones make a drag across the view. The text-size test drags from 0 to the full
     * width to reach the slider's far end.
     */
    static void touch(View view, float fromX, float toX) {
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, fromX, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, toX, 5, 0));
    }

    /** Picks the second error type on the rectify screen, writes the text and sends it. */
    static void sendRectify(Phone phone, String content) {
        JkRectifyActivity rectify = (JkRectifyActivity) phone.top();
        // Position 1 is the second error type, value 2 in RECTIFY_TYPES.
        rectify.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        ((EditText) phone.find("et_input")).setText(content);
        // Submitting does not always close the screen: a text that is too short leaves it open
        // with a toast, so the helper can be called again.
        phone.tap("tv_submit");
    }

    /**
     * Answers all three sample questions: a right true/false, a wrong single choice with its
     * feedback, and a multiple choice graded on confirm. Then it checks what leaving uploads.
     */
    @Test
    public void chapterPracticeGradesEachKindOfQuestionAndRecordsTheAnswers() {
        Phone phone = start(true);
        phone.call("jumpExercise", CHAPTER);
        View page = page(phone);
        assertTrue(Phone.texts(page).startsWith("驾驶机动车在道路上违反道路交通安全法的行为"));
        // 101 is true/false, so only options A and B are shown.
        assertEquals(View.GONE, page.findViewById(id("ll_optionc")).getVisibility());
        assertEquals("1/3", text(phone, "tv_progress") + text(phone, "tv_total"));

        tapPage(phone, "ll_optiona");
        assertEquals(QueOptionView.CORRECT, option(page, "checka"));
        assertEquals("1", text(phone, "tv_correct"));
        // A right answer moves the pager on after a delay; 500 ms of clock lets the test see
        // question 2.
        phone.passTime(500);
        assertEquals("2", text(phone, "tv_progress"));

        page = page(phone);
        tapPage(phone, "ll_optiona");
        // A wrong pick marks A wrong and B correct, then shows the answer, the analysis and the
        // selection in red.
        assertEquals(QueOptionView.WRONG, option(page, "checka"));
        assertEquals(QueOptionView.CORRECT, option(page, "checkb"));
        assertEquals("B", text(page, "tv_answer"));
        assertEquals(color(R.color.red), ((TextView) page.findViewById(id("tv_selection"))).getCurrentTextColor());
        assertEquals("初次申领机动车驾驶证的，实习期为12个月。", text(page, "tv_analysis"));
        assertEquals("1", text(phone, "tv_wrong"));
        phone.passTime(500);
        assertEquals("2", text(phone, "tv_progress"));
        // The wrong answer reaches the error store at once, along with its chapter's name.
        JSONObject errors = JSON.parseObject((String) phone.call("getQuizs", "{\"type\":\"error\",\"examType\":1}"));
        assertEquals("[102]", errors.getString("all_ids"));
        assertEquals("道路交通安全法律、法规和规章", errors.getJSONArray("chapters").getJSONObject(0).getString("sort_name"));

        // Position 2 is 103, the multiple-choice question.
        swipeTo(phone, 2);
        page = page(phone);
        tapPage(phone, "ll_optiona");
        // On a multiple choice, taps only select and the explanation stays hidden. tv_confirm
        // grades the pick, here ABC, as right.
        tapPage(phone, "ll_optionb");
        assertEquals(QueOptionView.SELECTED, option(page, "checkb"));
        assertEquals(View.GONE, page.findViewById(id("ll_infos")).getVisibility());
        tapPage(phone, "ll_optionc");
        tapPage(phone, "tv_confirm");
        assertEquals("ABC", text(page, "tv_selection"));
        assertEquals("2", text(phone, "tv_correct"));

        phone.back();
        // A TreeMap orders rows by subId, so the comparison holds whatever order they were
        // uploaded in. Result 1 marks right and 2 wrong, as 101, 102 and 103 show.
        Map<Integer, Integer> results = new TreeMap<>();
        for (Object row : JSON.parseArray((String) phone.sent("quesUpload").get(0)))
            results.put(((JSONObject) row).getInteger("subId"), ((JSONObject) row).getInteger("result"));
        assertEquals("{101=1, 102=2, 103=1}", results.toString());
        assertTrue(phone.top() instanceof MainActivity);
    }

    /**
     * Cell states follow both the answers and the current position. After 101 right and 102 wrong
     * with 102 current, cell 1 is WRONG_CURRENT and cell 2 is NONE.
     */
    @Test
    public void answerSheetShowsRightAndWrongAndJumpsToTheTappedNumber() {
        Phone phone = start(true);
        phone.call("jumpExercise", CHAPTER);
        JkQuesChapterActivity screen = (JkQuesChapterActivity) phone.top();
        tapPage(phone, "ll_optiona");
        phone.passTime(500);
        tapPage(phone, "ll_optiona");
        assertEquals(QueNumView.CORRECT, cell(screen.recyclerView, 0).getState());
        assertEquals(QueNumView.WRONG_CURRENT, cell(screen.recyclerView, 1).getState());
        assertEquals(QueNumView.NONE, cell(screen.recyclerView, 2).getState());
        assertEquals("1", text((View) cell(screen.recyclerView, 1).getParent(), "tv_num"));

        // Expands the sheet so the test can check that tapping a cell collapses it. While the
        // sheet is expanded the rectify button is hidden.
        screen.sup_layout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        assertEquals(View.GONE, phone.find("ll_rectify").getVisibility());
        // Tapping cell 0 jumps back to 101 and moves the current marker from cell 1 to cell 0.
        cell(screen.recyclerView, 0).performClick();
        phone.pump();
        assertEquals(SlidingUpPanelLayout.PanelState.COLLAPSED, screen.sup_layout.getPanelState());
        assertEquals(View.VISIBLE, phone.find("ll_rectify").getVisibility());
        assertEquals("1", text(phone, "tv_progress"));
        assertTrue(Phone.texts(page(phone)).startsWith("驾驶机动车在道路上违反道路交通安全法的行为"));
        assertEquals(QueNumView.CORRECT_CURRENT, cell(screen.recyclerView, 0).getState());
        assertEquals(QueNumView.WRONG, cell(screen.recyclerView, 1).getState());
    }

    /**
     * For a user, collect is only a request. The button changes when Dart answers with
     * event_update_collect or event_cancel_collect for the shown id.
     */
    @Test
    public void collectAsksDartAndStoresWhatDartConfirms() {
        Phone phone = start(true);
        phone.call("jumpExercise", CHAPTER);
        phone.tap("ll_collect");
        // saveCollect carries the shown question, 101.
        assertEquals(101, JSON.parseArray((String) phone.sent("saveCollect").get(0)).getJSONObject(0).getIntValue("subId"));
        assertFalse(phone.find("ll_collect").isSelected());
        phone.call("onEvent", "{\"type\":\"event_update_collect\",\"object\":101}");
        assertTrue(phone.find("ll_collect").isSelected());
        // Once the collect is confirmed, the app asks Dart to refresh its collect list.
        assertEquals("event_refresh_collect", ((JSONObject) phone.sent("onEvent").get(0)).getString("type"));
        String size = "{\"examType\":1}";
        // getQuizsSize reads collect_ids back from the local store.
        assertEquals("[101]", JSON.parseObject((String) phone.call("getQuizsSize", size)).getString("collect_ids"));

        phone.tap("ll_collect");
        assertEquals("[101]", phone.sent("cancelCollect").get(0));
        phone.call("onEvent", "{\"type\":\"event_cancel_collect\",\"object\":101}");
        assertFalse(phone.find("ll_collect").isSelected());
        assertEquals("[]", JSON.parseObject((String) phone.call("getQuizsSize", size)).getString("collect_ids"));

        // A confirmation for 999, an id not on screen, brings the failure toast.
        phone.call("onEvent", "{\"type\":\"event_update_collect\",\"object\":999}");
        assertEquals("操作失败！", ShadowToast.getTextOfLatestToast());
    }

    /**
     * A guest's collect is stored locally at once with a success toast, and nothing is sent to
     * Dart. Reopening the chapter still shows the question as collected.
     */
    @Test
    public void guestCollectTogglesAtOnceAndStaysWithTheQuestion() {
        Phone phone = start(false);
        phone.call("jumpExercise", CHAPTER);
        phone.tap("ll_collect");
        assertTrue(phone.find("ll_collect").isSelected());
        assertEquals("收藏成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(phone.sent("saveCollect").isEmpty());
        phone.back();
        phone.call("jumpExercise", CHAPTER);
        assertTrue(phone.find("ll_collect").isSelected());
    }

    /**
     * rb_middle is listen mode: it plays each question's audio in turn beside a list of rows.
     * rb_right is recite mode, which stops the audio and marks each answer.
     */
    @Test
    public void listenPlaysThroughTheListAndReciteShowsEachAnswer() {
        Phone phone = start(true);
        phone.call("jumpExercise", CHAPTER);
        phone.tap("rb_middle");
        JkQuesChapterActivity screen = (JkQuesChapterActivity) phone.top();
        VideoView video = (VideoView) phone.find("video");
        ShadowVideoView player = shadowOf(video);
        assertEquals("https://cdn.example/static/upload/voice/1/101.mp3", player.getVideoURIString());
        assertTrue(video.isPlaying());
        View list = shown(screen.getWindow().getDecorView(), id("recyclerView"));
        String rows = Phone.texts(list);
        // Phone.texts joins texts with " | ". 101 has been seen once, while 103 is marked as not
        // yet learned.
        assertTrue(rows, rows.startsWith("01 | 驾驶机动车在道路上违反道路交通安全法的行为，属于违法行为。 | 次数:1 | 时间："));
        assertTrue(rows, rows.contains("03 | 驾驶机动车有下列哪些行为的，处二百元罚款？ | 未学"));

        // The test fires completion by hand through the shadow. Each completion loads the next
        // id's audio and advances progress.
        player.getOnCompletionListener().onCompletion(null);
        phone.pump();
        assertEquals("https://cdn.example/static/upload/voice/1/102.mp3", player.getVideoURIString());
        assertEquals("2", text(phone, "tv_progress"));
        // In listen mode fl_right makes the list show answers, such as B for 102. On the plain
        // screen the same button opens the text-size dialog.
        phone.tap("fl_right");
        assertTrue(Phone.texts(list).contains("答案：B"));
        player.getOnCompletionListener().onCompletion(null);
        phone.pump();
        assertEquals("https://cdn.example/static/upload/voice/1/103.mp3", player.getVideoURIString());

        // Recite mode stops playback and shows the answer on each page. Swiping keeps progress in
        // step with the pager.
        phone.tap("rb_right");
        assertFalse(video.isPlaying());
        View page = page(phone);
        assertEquals("ABC", text(page, "tv_answer"));
        assertEquals(QueOptionView.CORRECT, option(page, "checkb"));
        swipeTo(phone, 1);
        assertEquals("B", text(page(phone), "tv_answer"));
        assertEquals("2", text(phone, "tv_progress"));
    }

    /**
     * Dragging the font slider to its far end sets the big size on the current question and saves
     * "big". Night mode then recolors the text without undoing that size.
     */
    @Test
    public void textSizeFromTheDialogAndNightModeRestyleTheQuestion() {
        Phone phone = start(true);
        phone.call("jumpExercise", CHAPTER);
        phone.tap("fl_right");
        JkDialogDayOrNight dialog = (JkDialogDayOrNight) phone.topDialog();
        View slider = phone.find("font_size");
        touch(slider, 0, slider.getWidth());
        phone.pump();
        TextView title = page(phone).findViewById(id("tv_exam_title"));
        // The expected size is the app's textsize1_big dimension in pixels, compared with zero
        // tolerance.
        int big = RuntimeEnvironment.getApplication().getResources().getDimensionPixelSize(R.dimen.textsize1_big);
        assertEquals(big, title.getTextSize(), 0);
        assertEquals("big", UserData.getFontSize());
        phone.tap("iv_close");
        assertFalse(dialog.isShowing());

        // The dialog holds no day/night control; its listener is what one would call.
        ((JkDialogDayOrNight.OnInterfaceListener) phone.top()).onNight("night");
        phone.pump();
        // Looked up again after the switch, so the check reads the page that is on screen now.
        title = page(phone).findViewById(id("tv_exam_title"));
        assertEquals(color(R.color.text1_night), title.getCurrentTextColor());
        assertEquals(color(R.color.text1_night), ((TextView) phone.find("tv_right")).getCurrentTextColor());
        assertEquals("night", UserData.getTheme());
        assertEquals(big, title.getTextSize(), 0);
    }

    /**
     * Every id-list type drops ids missing from the bank, such as 999, so each total is 2.
     */
    @Test
    public void idListsOpenTheirQuestionsAndSkipIdsNotInTheBank() {
        Phone phone = start(true);
        phone.call("jumpExercise", "{\"type\":\"fixed\",\"examType\":1,\"fixid\":3,\"recordTitle\":\"固定考试\","
                + "\"ids\":[\"102\",\"999\",\"201\"],\"isRemoteTrain\":false}");
        assertEquals("/2", text(phone, "tv_total"));
        // The fixed paper opens on 201 although 102 comes first in ids, while the collect list
        // below opens on 102.
        assertTrue(Phone.texts(page(phone)).startsWith("红色信号灯亮时"));
        tapPage(phone, "ll_optiona");
        // One answer right and one not done. The record carries fixid as subFixId, and Dart gets
        // one jumpMockResult.
        phone.tap("ll_submit");
        phone.tap("tv_confirm");
        JSONObject exam = JSON.parseArray((String) phone.sent("recordUpload").get(0)).getJSONObject(0);
        assertEquals(3, exam.getIntValue("subFixId"));
        assertEquals(1, exam.getIntValue("rightExam"));
        assertEquals(1, exam.getIntValue("notDoneExam"));
        assertEquals(1, phone.sent("jumpMockResult").size());
        assertTrue(phone.top() instanceof MainActivity);

        phone.call("jumpExercise", "{\"type\":\"collect\",\"examType\":1,\"ids\":[102,999,201],\"isRemoteTrain\":false}");
        assertEquals("/2", text(phone, "tv_total"));
        assertTrue(Phone.texts(page(phone)).startsWith("机动车驾驶人初次申领驾驶证后的实习期"));
        // Collect lists offer delete in place of collect.
        assertEquals(View.VISIBLE, phone.find("ll_delete").getVisibility());
        assertEquals(View.GONE, phone.find("ll_collect").getVisibility());
        phone.back();

        phone.call("jumpExercise", "{\"type\":\"ladder\",\"examType\":1,\"mainId\":5,\"childId\":6,\"uid\":77,"
                + "\"ids\":[\"201\",\"999\",\"102\"],\"isRemoteTrain\":false}");
        tapPage(phone, "ll_optiona");
        // Ladder answers are stored at once under uid 77 and the login's "7", with the answer kept
        // in lower case.
        List<Ladder> ladders = QuizUtils.get().getLadder(PluginUtils.app(), 77, "7");
        assertEquals(1, ladders.size());
        assertEquals(201, ladders.get(0).getSubId());
        assertEquals("a", ladders.get(0).getAnswer());
        assertEquals(5, ladders.get(0).getMainId());
        assertEquals(6, ladders.get(0).getChildId());
        phone.back();
        // Leaving sends saveLadder with one test and both bank questions in its list.
        JSONObject record = JSON.parseArray((String) phone.sent("saveLadder").get(0)).getJSONObject(0);
        assertEquals(77, record.getIntValue("uid"));
        assertEquals(1, record.getIntValue("testNum"));
        assertEquals(2, record.getJSONArray("list").size());

        phone.call("jumpExercise", "{\"type\":\"newly\",\"examType\":1,\"ids\":[\"201\",\"102\"],\"isRemoteTrain\":false}");
        // The newly list opens on its last question, so progress reads 2 of 2.
        assertEquals("2/2", text(phone, "tv_progress") + text(phone, "tv_total"));
    }

    /**
     * With isRemoteTrain true, the drag view ends timing and Dart opens the process dialog.
     * Confirming saves progress and sends isProcess true. event_restore_exercise then reopens at
     * question 2 with the count kept.
     */
    @Test
    public void leavingMidWaySavesTheProcessThatRestoreReopens() {
        Phone phone = start(true);
        phone.call("jumpExercise", "{\"type\":\"mix\",\"examType\":1,\"ids\":[101,102,103],\"isRemoteTrain\":true}");
        tapPage(phone, "ll_optiona");
        phone.passTime(500);
        // A tap on the floating drag view, down and up at the same x, is what sends
        // endTimingDialog.
        touch(find(phone.top().getWindow().getDecorView(), DragView.class), 5, 5);
        assertEquals(1, phone.sent("endTimingDialog").size());
        phone.call("showProcessClassRoomTrainDialog", "{\"subject\":1}");
        assertTrue(Phone.texts(phone.topDialog().getWindow().getDecorView()).contains("科目一"));
        phone.tap("tv_confirm");
        assertEquals(true, phone.sent("isProcess").get(0));
        assertTrue(phone.top() instanceof MainActivity);

        phone.call("onEvent", "{\"type\":\"event_restore_exercise\",\"object\":\"\"}");
        assertTrue(phone.top() instanceof JkQuesChapterActivity);
        assertEquals("2/3", text(phone, "tv_progress") + text(phone, "tv_total"));
        assertEquals("1", text(phone, "tv_correct"));
        assertTrue(Phone.texts(page(phone)).startsWith("机动车驾驶人初次申领驾驶证后的实习期"));

        // Leaving the restored screen summarizes only the one answer given. Confirming then sends
        // isProcess false as the last value.
        phone.back();
        assertEquals("您本次做了1道题，做对1道题，做错0道题", text(phone, "tv_message"));
        phone.tap("tv_confirm");
        assertTrue(phone.top() instanceof MainActivity);
        List<Object> process = phone.sent("isProcess");
        assertEquals(false, process.get(process.size() - 1));
    }

    /**
     * Guests get a toast and stay on the screen. Users open the rectify screen listing the types
     * Dart sent.
     */
    @Test
    public void rectifyReportsTheShownQuestionToDartForUsersOnly() {
        Phone phone = start(false);
        phone.call("sendRectify", RECTIFY_TYPES);
        phone.call("jumpExercise", CHAPTER);
        phone.tap("ll_rectify");
        assertEquals("请先登录，再使用试题纠错！", ShadowToast.getTextOfLatestToast());
        assertTrue(phone.top() instanceof JkQuesChapterActivity);
        phone.back();

        phone.call("sendLoginInfo", LOGIN);
        phone.call("jumpExercise", CHAPTER);
        // Swiping to 102 lets the report's sub_id show that it names the shown question.
        swipeTo(phone, 1);
        phone.tap("ll_rectify");
        assertTrue(Phone.texts(phone.top().getWindow().getDecorView()).contains("答案有误 | 其他"));
        sendRectify(phone, "太短");
        // The two-character text is below the ten-character minimum, so it only gets the toast,
        // and the first postRectify is the later report.
        assertEquals("反馈内容最少需要10个字符", ShadowToast.getTextOfLatestToast());
        sendRectify(phone, "选项与答案不一致，请核对");
        JSONObject report = JSON.parseObject((String) phone.sent("postRectify").get(0));
        assertEquals(102, report.getIntValue("sub_id"));
        assertEquals(2, report.getIntValue("type"));
        assertEquals("选项与答案不一致，请核对", report.getString("content"));
        // The screen closes on Dart's event_close_rectify, not on submit.
        phone.call("onEvent", "{\"type\":\"event_close_rectify\",\"object\":\"\"}");
        assertTrue(phone.top() instanceof JkQuesChapterActivity);
    }
}
