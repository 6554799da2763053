/*
 * Drives the app through a fake device, `Phone`, to check the dialogs that Dart's calls open on
 * the top screen and what each button sends back to Dart. Most tests first seed a question bank
 * and open a screen, then mark how many calls have gone to Dart so far. After a tap they compare
 * only the calls made after that mark. `shown` turns the top dialog into its class name plus its
 * visible texts, so one string checks both which dialog opened and what it says. The last two
 * tests build dialogs by hand on the current screen and record their listener callbacks in order.
 */
package com.jalvizo.xw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;

import com.jalvizo.xw.activity.JkQuesChapterActivity;
import com.jalvizo.xw.bean.ProcessDTO;
import com.jalvizo.xw.dialog.DialogVipFree;
import com.jalvizo.xw.dialog.JkDialogQuizCity;
import com.jalvizo.xw.dialog.JkDialogSubmitPaper;
import com.jalvizo.xw.utils.DialogHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * The remote-training dialogs that Dart opens on the top screen, the
 * exam screens' own tips dialogs, and the dialogs that nothing opens.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogsAndHelpersTest {

    /**
     * Login payload whose `data` is itself a JSON string, hence the double escaping, carrying an
     * id and one open VIP product; sending it makes the real-exam path behave as for a VIP user.
     */
    static final String VIP_LOGIN = "{\"data\":\"{\\\"id\\\":\\\"9\\\",\\\"openVipProducts\\\":[{\\\"productType\\\":\\\"ONE_VIP\\\"}]}\"}";
    /** One chapter-1 true/false question a mock or real exam, as Dart's updateBili sends it. */
    static final String RATIO = "{\"data\":\"[{\\\"xuhao\\\":1,\\\"chexing\\\":\\\"C1\\\",\\\"sortId\\\":1,\\\"pdt\\\":1,\\\"xzt\\\":0,\\\"dxt\\\":0,\\\"kemu\\\":1,\\\"cityid\\\":\\\"\\\",\\\"cuowulv\\\":\\\"0\\\"}]\"}";

    /**
     * Starts the app and seeds it with the bank JSON read from test resources as UTF-8; tests that
     * open exercise or exam screens need this first.
     */
    static Phone startWithBank() throws Exception {
        return new Phone(System.out::println).start()
                .seed(new String(Files.readAllBytes(Paths.get("src/test/resources/start/bank.json")), StandardCharsets.UTF_8));
    }

    /**
     * Opens chapter practice in remote-training mode and checks that it became the top screen, so
     * the training dialogs have a screen to attach to.
     */
    static Phone practice(Phone phone) {
        phone.call("jumpExercise", "{\"type\":\"capter\",\"examType\":1,\"sortId\":1,\"isRemoteTrain\":true}");
        assertTrue(phone.top() instanceof JkQuesChapterActivity);
        return phone;
    }

    /** The calls to Dart after the first {@code from}, as "method arguments". */
    static List<String> sentSince(Phone phone, int from) {
        // Entries before `from` are skipped, so a test sees only what its own taps sent; for
        // example, a mark of 12 with 14 sent calls yields the last two.
        List<String> calls = new ArrayList<>();
        for (int i = from; i < phone.toDart.size(); i++)
            calls.add(phone.toDart.get(i).method + " " + phone.toDart.get(i).arguments);
        return calls;
    }

    static String shown(Phone phone) {
        Dialog dialog = phone.topDialog();
        // Null means no dialog is up; otherwise texts come out joined by " | " in view order,
        // which is why each expected string lists title, message and buttons in that order.
        return dialog == null ? null : dialog.getClass().getSimpleName() + ": " + Phone.texts(dialog.getWindow().getDecorView());
    }

    @Test
    public void signOutAndPromptTipsOpenOnTheTopScreenAndAnswerDart() throws Exception {
        Phone phone = practice(startWithBank());
        Activity screen = phone.top();

        // A `spanday` of 2 opens a dialog whose confirm reports `closePromptTime` with type 2;
        // with `spanday` 0 below, confirm reports nothing.
        phone.call("showForceSignOutDialog", "{\"data\":\"今日学时已满\",\"spanday\":2}");
        assertEquals("JkDialogTips: 温馨提醒 | 今日学时已满 | 确认结束 | 继续学习", shown(phone));
        // The dialog's context wraps the exercise screen itself, showing it was built on the top
        // activity rather than on the app's main screen.
        assertSame(screen, ((ContextWrapper) phone.topDialog().getContext()).getBaseContext());
        // Back leaves the dialog up, so the user must pick one of the two buttons.
        phone.back();
        assertTrue("sign-out is not cancellable", phone.topDialog() != null);
        int mark = phone.toDart.size();
        phone.tap("tv_confirm");
        assertEquals(List.of("closePromptTime {\"type\":2,\"status\":false}"), sentSince(phone, mark));
        assertNull(phone.topDialog());

        phone.call("showForceSignOutDialog", "{\"data\":\"今日学时已满\",\"spanday\":0}");
        mark = phone.toDart.size();
        phone.tap("tv_confirm");
        // An empty list here shows that `spanday` 0 makes confirm silent; the next cancel is
        // measured from the same mark and sends only `signOut` with no arguments.
        assertEquals(List.of(), sentSince(phone, mark));
        phone.call("showForceSignOutDialog", "{\"data\":\"今日学时已满\",\"spanday\":0}");
        phone.tap("tv_cancel");
        assertEquals(List.of("signOut "), sentSince(phone, mark));

        phone.call("showPromptTimeDialog", "{\"data\":\"已学习4小时\"}");
        assertEquals("JkDialogTips: 温馨提醒 | 已学习4小时 | 取消 | 签退", shown(phone));
        mark = phone.toDart.size();
        phone.tap("tv_cancel");
        phone.call("showPromptTimeDialog", "{\"data\":\"已学习4小时\"}");
        phone.tap("tv_confirm");
        // Cancel and confirm both report type 1 and differ only in `status`: false for cancel and
        // true for confirm.
        assertEquals(List.of("closePromptTime {\"type\":1,\"status\":false}", "closePromptTime {\"type\":1,\"status\":true}"), sentSince(phone, mark));

        phone.call("showUnForceSignOutDialog", "{\"data\":\"请签退\"}");
        assertEquals("JkDialogTips: 温馨提醒 | 请签退 | 确认结束", shown(phone));
        mark = phone.toDart.size();
        phone.tap("tv_confirm");
        assertNull(phone.topDialog());
        // This single-button variant closes without telling Dart anything and leaves the same
        // screen on top.
        assertEquals(List.of(), sentSince(phone, mark));
        assertSame(screen, phone.top());
    }

    @Test
    public void trainingTimeDialogsEndTheScreenOrStayAsDartIsTold() throws Exception {
        Phone phone = practice(startWithBank());
        // `trainValidMin` 0 is shown as a less-than-a-minute label rather than as "0" minutes, and
        // `spanday` 1 keeps the cancel button visible.
        phone.call("showNormalEndRemoteTrainDialog", "{\"subject\":1,\"trainValidMin\":0,\"trainPeriod\":\"08:00-09:00\",\"spanday\":1,\"title_key\":\"\",\"title_value\":\"\"}");
        assertTrue(shown(phone).startsWith("DialogEndTiming: 本次培训计时信息 | 本次培训已结束 | 科目一 | 08:00-09:00 | 不足一分钟 | 温馨提示"));
        assertTrue(phone.find("tv_cancel").isShown());
        int mark = phone.toDart.size();
        phone.tap("tv_cancel");
        // Cancel sends two calls in order and keeps the practice screen open.
        assertEquals(List.of("closePromptTime {\"type\":1,\"status\":false}", "jumpTakePhoto false"), sentSince(phone, mark));
        assertTrue(phone.top() instanceof JkQuesChapterActivity);

        // With `spanday` 2 the cancel button is hidden, and the non-empty title key and value are
        // shown as the dialog's last two texts.
        phone.call("showNormalEndRemoteTrainDialog", "{\"subject\":4,\"trainValidMin\":35,\"trainPeriod\":\"08:00-09:00\",\"spanday\":2,\"title_key\":\"学时\",\"title_value\":\"有效\"}");
        assertTrue(shown(phone).contains("科目四 | 08:00-09:00 | 35分钟 | 学时 | 有效"));
        assertFalse(phone.find("tv_cancel").isShown());
        mark = phone.toDart.size();
        phone.tap("tv_confirm");
        assertTrue(sentSince(phone, mark).contains("jumpTakePhoto true"));
        // Confirm sends `jumpTakePhoto true` and ends the practice screen, so the main screen is
        // back on top.
        assertTrue(phone.top() instanceof MainActivity);

        // The main screen is on top again, so practice is reopened before the unreported-time
        // dialog is requested.
        practice(phone).call("showUnNormalEndRemoteTrainDialog", "{\"subject\":1,\"trainValidMin\":5,\"trainPeriod\":\"10:00-10:05\",\"title_key\":\"\",\"title_value\":\"\"}");
        assertTrue(shown(phone).startsWith("DialogUnEndTiming: 您有 未上报的学时 | 请及时上报学时 | 科目一 | 10:00-10:05 | 5分钟"));
        mark = phone.toDart.size();
        phone.tap("tv_cancel");
        phone.call("showUnNormalEndRemoteTrainDialog", "{\"subject\":1,\"trainValidMin\":5,\"trainPeriod\":\"10:00-10:05\",\"title_key\":\"\",\"title_value\":\"\"}");
        // Dart's close event dismisses the open dialog; it reports `closeUnNormalEnd` just as the
        // cancel tap did, which is why that call appears twice below.
        phone.call("onEvent", "{\"type\":\"event_close_endtime\",\"object\":\"\"}");
        assertNull(phone.topDialog());
        phone.call("showUnNormalEndRemoteTrainDialog", "{\"subject\":1,\"trainValidMin\":5,\"trainPeriod\":\"10:00-10:05\",\"title_key\":\"\",\"title_value\":\"\"}");
        phone.tap("tv_confirm");
        // Only the first three calls are compared, because confirm may send more after
        // `jumpUnTakePhoto`.
        assertEquals(List.of("closeUnNormalEnd ", "closeUnNormalEnd ", "jumpUnTakePhoto true"), sentSince(phone, mark).subList(0, 3));
        assertTrue(phone.top() instanceof MainActivity);
    }

    @Test
    public void examScreensOpenTheirThreeTipsAndFaceCheck() throws Exception {
        Phone phone = startWithBank();
        // Gives the mock exam one chapter-1 true/false question to draw.
        phone.call("updateBili", RATIO);
        phone.call("jumpMock", "{\"type\":\"mock\",\"examType\":1,\"isRemoteTrain\":false}");
        // Submit first opens the submit dialog, and its VIP icon then opens the three-button
        // prompt.
        phone.tap("ll_submit").tap("iv_vip");
        assertEquals("JkDialogThreeTips: 温馨提示 | 前往VIP课程需要结束本次考试，是否提交考试成绩？ | 取消 | 直接前往 | 交卷", shown(phone));
        int mark = phone.toDart.size();
        phone.tap("tv_middle");
        // The middle "go directly" button tells Dart there is no saved process and no VIP purchase
        // before asking for the VIP course for exam type 1; only these first three calls are
        // checked.
        assertEquals(List.of("isProcess false", "isBuyVip false", "jumpVipCourse {\"examType\":1}"), sentSince(phone, mark).subList(0, 3));
        assertTrue(phone.top() instanceof MainActivity);

        phone.call("sendLoginInfo", VIP_LOGIN);
        phone.call("jumpRealExam", "{\"examType\":1,\"videoUrl\":\"\",\"isRemoteTrain\":false}");
        // Confirming the real-exam start opens the face-check result dialog, which back cannot
        // dismiss.
        phone.tap("tv_confirm");
        assertEquals("JkDialogShowFace: 人脸识别 | 身份核验通过，请开始考试 | 开始考试", shown(phone));
        phone.back();
        assertTrue("the face check is not cancellable", phone.topDialog() != null);
        phone.tap("tv_confirm");
        assertNull(phone.topDialog());
    }

    @Test
    public void processDialogSavesTheOpenScreenAndClosesIt() throws Exception {
        Phone phone = startWithBank();
        // With only the main screen open, the request is answered at once with `showProcess false`
        // and no dialog appears.
        phone.call("showProcessClassRoomTrainDialog", "{\"subject\":1}");
        assertEquals(List.of(false), phone.sent("showProcess"));
        assertNull(phone.topDialog());

        phone.call("updateBili", RATIO);
        phone.call("sendLoginInfo", VIP_LOGIN);
        // Each row holds the Dart method, its arguments and the type string expected in the saved
        // process.
        String[][] screens = {
                {"jumpExercise", "{\"type\":\"capter\",\"examType\":1,\"sortId\":1,\"isRemoteTrain\":true}", "capter"},
                {"jumpExercise", "{\"type\":\"wrong\",\"examType\":1,\"isRemoteTrain\":true}", "wrong"},
                {"jumpMock", "{\"type\":\"mock\",\"examType\":1,\"isRemoteTrain\":true}", "mock"},
                {"jumpRealExam", "{\"examType\":1,\"videoUrl\":\"\",\"isRemoteTrain\":true}", "real"}};
        for (String[] screen : screens) {
            phone.call(screen[0], screen[1]);
            if ("real".equals(screen[2]))
                phone.tap("tv_confirm").tap("tv_confirm");
            Activity open = phone.top();
            phone.call("showProcessClassRoomTrainDialog", "{\"subject\":4}");
            assertEquals("DialogProcessTiming: 科目四 | 确定", shown(phone));
            int mark = phone.toDart.size();
            phone.tap("tv_confirm");
            List<String> sent = sentSince(phone, mark);
            // `isProcess true` must come immediately before `jumpProcessTakePhoto true`; the list
            // is the failure message.
            assertTrue(sent.toString(), sent.indexOf("isProcess true") >= 0 && sent.indexOf("isProcess true") + 1 == sent.indexOf("jumpProcessTakePhoto true"));
            assertTrue(open.isFinishing());
            assertTrue(phone.top() instanceof MainActivity);
            // Confirm also stores which screen was open and its exam type, so that screen can be
            // restored later.
            ProcessDTO process = UserData.getProcess();
            assertEquals(screen[2], process.getType());
            assertEquals(1, process.getExamType());
        }
    }

    @Test
    public void vipFreeAndQuizCityOpenOnAnAppScreenAndTheirButtonsAnswer() throws Exception {
        Phone phone = startWithBank();
        final List<String> answers = new ArrayList<>();
        // Three buttons each report a fixed word, while a tap on the root `layout` closes the
        // dialog without a callback, so three answers come back for four rounds.
        for (String button : new String[]{"tv_ads", "iv_close", "ll_buy", "layout"}) {
            DialogVipFree vipFree = new DialogVipFree(phone.top());
            vipFree.setSubject(1);
            vipFree.setInterfaceListener(new DialogVipFree.OnInterfaceListener() {
                @Override
                public void onDetails(String data) {
                    answers.add(data);
                }
            });
            vipFree.show();
            phone.pump();
            // With no VIP minutes configured, every minute field reads 0.
            assertEquals("DialogVipFree: 看广告，免费得0分钟科目VIP | +0分钟vip | 首次观看 | 0分钟vip | 再次观看 | 看广告领取 | 开通VIP", shown(phone));
            phone.tap(button);
            assertFalse(vipFree.isShowing());
        }
        assertEquals(List.of("ads", "close", "buy"), answers);
        // Four rounds leave four `checkRemoteTrain` calls in total.
        assertEquals(4, phone.sent("checkRemoteTrain").size());

        // The city dialog shows the city name from this location, so the location must be sent
        // first.
        phone.call("sendLocationInfo", "{\"data\":\"{\\\"cityId\\\":510100,\\\"cityName\\\":\\\"成都市\\\"}\"}");
        answers.clear();
        for (String button : new String[]{"tv_cancel", "tv_confirm"}) {
            JkDialogQuizCity city = new JkDialogQuizCity(phone.top());
            city.setInterfaceListener(new JkDialogQuizCity.OnInterfaceListener() {
                @Override
                public void onConfirm() {
                    answers.add("confirm");
                }

                @Override
                public void onCancel() {
                    answers.add("cancel");
                }
            });
            city.show();
            phone.pump();
            assertEquals("JkDialogQuizCity: 成都市 | 是否，继续刷题？ | 取消 | 确定", shown(phone));
            // Unlike the VIP dialog, a tap on the root layout leaves this one open.
            phone.tap("layout");
            assertTrue("a tap beside the buttons keeps it open", city.isShowing());
            phone.tap(button);
            assertFalse(city.isShowing());
        }
        assertEquals(List.of("cancel", "confirm"), answers);
        // The two quiz-city rounds raise the total from four to eight.
        assertEquals(8, phone.sent("checkRemoteTrain").size());
    }

    @Test
    public void submitPaperAnswersEachButtonAndTheBackKeyOnce() throws Exception {
        Phone phone = startWithBank();
        final List<String> answers = new ArrayList<>();
        for (String button : new String[]{"iv_vip", "tv_confirm", "tv_cancel", "back"}) {
            // The helper builds and shows the dialog itself; only the listener is checked here,
            // and each round must end with no dialog on top.
            DialogHelper.showDialogSubmitPaper(phone.top(), false, 11, false, "45:00", 1, 0, 0, new JkDialogSubmitPaper.OnInterfaceListener() {
                @Override
                public void onConfirm() {
                    answers.add("confirm");
                }

                @Override
                public void onCancel() {
                    answers.add("cancel");
                }

                @Override
                public void onVip() {
                    answers.add("vip");
                }
            });
            phone.pump();
            if ("back".equals(button))
                phone.back();
            else
                phone.tap(button);
            assertNull(phone.topDialog());
        }
        // The back key reports `cancel` once, the same as the cancel button.
        assertEquals(List.of("vip", "confirm", "cancel", "cancel"), answers);
    }
}
