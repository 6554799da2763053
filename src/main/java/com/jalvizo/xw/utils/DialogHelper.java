/*
 * Shows the app's dialogs from static methods and keeps the latest instance of each dialog type in
 * its own static field, so any caller can later close it by type. Each show method fills a dialog
 * through setters, attaches the listener and shows it unless it is already showing. The slots
 * follow three patterns. Some are dismissed and rebuilt on every call, some are rebuilt without
 * dismissing the old one, and four are built once and reused until their destroy method nulls
 * them. Each dismiss method closes its slot's dialog and swallows errors, each destroy method only
 * drops the reference, and destroy() does both for most slots.
 */
package com.jalvizo.xw.utils;

import android.content.Context;

import com.jalvizo.xw.dialog.DialogEndTiming;
import com.jalvizo.xw.dialog.DialogProcessTiming;
import com.jalvizo.xw.dialog.DialogRealVip;
import com.jalvizo.xw.dialog.DialogRewardVideo;
import com.jalvizo.xw.dialog.DialogUnEndTiming;
import com.jalvizo.xw.dialog.DialogVip;
import com.jalvizo.xw.dialog.JkDialogBigPicture;
import com.jalvizo.xw.dialog.JkDialogDayOrNight;
import com.jalvizo.xw.dialog.JkDialogQuesAnswer;
import com.jalvizo.xw.dialog.JkDialogRealResult;
import com.jalvizo.xw.dialog.JkDialogRealSubmit;
import com.jalvizo.xw.dialog.JkDialogShowFace;
import com.jalvizo.xw.dialog.JkDialogSubmitPaper;
import com.jalvizo.xw.dialog.JkDialogThreeTips;
import com.jalvizo.xw.dialog.JkDialogTips;
import com.jalvizo.xw.sqlite.bean.Quiz;

import java.util.List;

public class DialogHelper {
    /**
     * One slot per dialog type. Being static, these references are shared by every caller and
     * persist until a destroy method sets them back to null. signOut uses the same class as jktips
     * but a separate slot, so a forced sign-out prompt and an ordinary tips prompt are tracked and
     * dismissed independently.
     */
    private static JkDialogTips jktips = null;
    private static JkDialogTips signOut = null;
    private static JkDialogThreeTips jkThree = null;
    private static JkDialogDayOrNight jknight = null;
    private static JkDialogBigPicture jkpicture = null;
    private static JkDialogSubmitPaper jkpaper = null;
    private static JkDialogShowFace jkface = null;
    private static JkDialogQuesAnswer jkanswer = null;
    private static JkDialogRealSubmit jkrSubmit = null;
    private static JkDialogRealResult jkrResult = null;
    private static DialogEndTiming endTiming = null;
    private static DialogUnEndTiming unEndTiming = null;
    private static DialogProcessTiming processTiming = null;
    private static DialogRealVip realVip = null;
    private static DialogVip vip = null;
    private static DialogRewardVideo reward = null;

    /**
     * Dismissing first means a second call replaces the visible tips dialog instead of leaving the
     * old one open, and the old instance is dropped when the slot is reassigned.
     */
    public static void showDialogTips(final Context context, String title, String msg, String cancel, String confirm, JkDialogTips.OnInterfaceListener listener){
        dismissJkTips();
        jktips = new JkDialogTips(context);
        jktips.setTitle(title);
        jktips.setMessage(msg);
        jktips.setCancel(cancel);
        jktips.setConfirm(confirm);
        jktips.setInterfaceListener(listener);
        if (!jktips.isShowing()) {
            jktips.show();
        }
    }

    /**
     * Same flow as showDialogTips but on the signOut slot, with setFlag(false) applied. Because it
     * dismisses only signOut, an open jktips dialog stays open.
     */
    public static void showForceSignOutDialog(final Context context, String title, String msg, String cancel, String confirm, JkDialogTips.OnInterfaceListener listener){
        dismissSignOut();
        signOut = new JkDialogTips(context);
        signOut.setTitle(title);
        signOut.setFlag(false);
        signOut.setMessage(msg);
        signOut.setCancel(cancel);
        signOut.setConfirm(confirm);
        signOut.setInterfaceListener(listener);
        if (!signOut.isShowing()) {
            signOut.show();
        }
    }

    /**
     * Same dismiss-then-rebuild flow as showDialogTips, with an extra middle button label set
     * between the cancel and confirm labels.
     */
    public static void showDialogThreeTips(final Context context, String title, String msg, String cancel, String middle, String confirm, JkDialogThreeTips.OnInterfaceListener listener){
        dismissJkThree();
        jkThree = new JkDialogThreeTips(context);
        jkThree.setTitle(title);
        jkThree.setMessage(msg);
        jkThree.setCancel(cancel);
        jkThree.setMiddle(middle);
        jkThree.setConfirm(confirm);
        jkThree.setInterfaceListener(listener);
        if (!jkThree.isShowing()) {
            jkThree.show();
        }
    }

    /**
     * Unlike the tips helpers, this does not dismiss first. The slot is overwritten, so an earlier
     * night dialog that is still open loses its reference and dismissJkNight can no longer close
     * it. Only size reaches the dialog, through its constructor.
     */
    public static void showDialogNight(final Context context, String theme, String size, JkDialogDayOrNight.OnInterfaceListener listener){
        jknight = new JkDialogDayOrNight(context, size);
        jknight.setInterfaceListener(listener);
        if (!jknight.isShowing()) {
            jknight.show();
        }
    }

    /*************图片预览*************/
    public static void showBigPicture(final Context context, String path, Quiz quiz, int position){
        // All three overloads build a fresh dialog and overwrite jkpicture without dismissing, so
        // only the most recent picture dialog can be closed through dismissJkPicture.
        jkpicture = new JkDialogBigPicture(context);
        jkpicture.setData(path, quiz, position);
        if (!jkpicture.isShowing()) {
            jkpicture.show();
        }
    }

    public static void showBigPicture(final Context context, List<String> images, int position){
        jkpicture = new JkDialogBigPicture(context);
        jkpicture.setData(images, position);
        if (!jkpicture.isShowing()) {
            jkpicture.show();
        }
    }

    public static void showBigPicture(final Context context, int resid){
        jkpicture = new JkDialogBigPicture(context);
        // The literal "resid" goes in as the first argument next to the integer resource id, which
        // selects JkDialogBigPicture's String-and-int setData.
        jkpicture.setData("resid", resid);
        if (!jkpicture.isShowing()) {
            jkpicture.show();
        }
    }

    /*************试卷提交*************/
    public static void showDialogSubmitPaper(final Context context, boolean isIgnore, int status, boolean isvip, String exam_time, int unanswer, int wrong, int score, JkDialogSubmitPaper.OnInterfaceListener listener){
        // destroyPaper dismisses any open paper dialog and nulls the slot. The null check below
        // therefore always passes, and every call builds a new dialog with the current context and
        // listener.
        destroyPaper();
        if (jkpaper == null) {
            jkpaper = new JkDialogSubmitPaper(context);
        }
        // All values and the listener are set before show, so the dialog has its status, ignore
        // and VIP flags, time and counts when it first appears. The unanswer count is handed to
        // setNodone.
        jkpaper.setFlag(status);
        jkpaper.setIgnore(isIgnore);
        jkpaper.setVip(isvip);
        jkpaper.setTime(exam_time);
        jkpaper.setWrong(wrong);
        jkpaper.setNodone(unanswer);
        jkpaper.setScore(score);
        jkpaper.setInterfaceListener(listener);
        if (!jkpaper.isShowing()) {
            jkpaper.show();
        }
    }

    /*************人脸识别*************/
    public static void showDialogShowFace(final Context context){
        // Built only when the slot is empty, so the first context given wins. Later calls with
        // another context reuse the existing dialog until destroyJkFace or destroy clears the
        // slot.
        if (jkface == null) {
            jkface = new JkDialogShowFace(context);
        }
        // Calling again while the face dialog is open does nothing, since the same instance is
        // already showing.
        if (!jkface.isShowing()) {
            jkface.show();
        }
    }

    /*************答案解析*************/
    public static void showDialogQuesAnswer(final Context context, int position, Quiz quiz, String answer, JkDialogQuesAnswer.OnInterfaceListener listener){
        // Reused like jkface. The setters run on every call, so an answer dialog that is already
        // open receives the new position, quiz, selection and listener without a second show call.
        if (jkanswer == null) {
            jkanswer = new JkDialogQuesAnswer(context);
        }
        jkanswer.setPosition(position);
        jkanswer.setQuiz(quiz);
        jkanswer.setSelection(answer);
        jkanswer.setInterfaceListener(listener);
        if (!jkanswer.isShowing()) {
            jkanswer.show();
        }
    }

    /*************模拟考试提交*************/
    public static void showDialogRealSubmit(final Context context, String title, String msg, String cancel, String confirm, JkDialogRealSubmit.OnInterfaceListener listener){
        // Same reuse rule: the first context creates the dialog, and later calls only replace its
        // texts and listener.
        if (jkrSubmit == null) {
            jkrSubmit = new JkDialogRealSubmit(context);
        }
        jkrSubmit.setTitle(title);
        jkrSubmit.setMessage(msg);
        jkrSubmit.setCancel(cancel);
        jkrSubmit.setConfirm(confirm);
        jkrSubmit.setInterfaceListener(listener);
        if (!jkrSubmit.isShowing()) {
            jkrSubmit.show();
        }
    }

    /*************模拟考试结果*************/
    public static void showDialogRealResult(final Context context, String title, int type, String confirm, JkDialogRealResult.OnInterfaceListener listener){
        // Reused as well. The int type is handed to setScore, so the result this dialog receives
        // comes from that number rather than from a text argument.
        if (jkrResult == null) {
            jkrResult = new JkDialogRealResult(context);
        }
        jkrResult.setTitle(title);
        jkrResult.setScore(type);
        jkrResult.setConfirm(confirm);
        jkrResult.setInterfaceListener(listener);
        if (!jkrResult.isShowing()) {
            jkrResult.show();
        }
    }

    public static void showDialogEndTiming(final Context context, int subject, int trainValidMin,
                                           String trainPeriod, boolean isSpanday, String title_key,
                                           String title_value, DialogEndTiming.OnInterfaceListener listener){
        // Dismiss and rebuild, as in showDialogTips, so each end-timing prompt starts from a new
        // instance. isSpanday is the one input this dialog takes that showDialogUnEndTiming does
        // not.
        dismissEndTiming();
        endTiming = new DialogEndTiming(context);
        endTiming.setSubject(subject);
        endTiming.setTrainValidMin(trainValidMin);
        endTiming.setTrainPeriod(trainPeriod);
        endTiming.setSpanday(isSpanday);
        endTiming.setTitleKey(title_key);
        endTiming.setTitleValue(title_value);
        endTiming.setInterfaceListener(listener);
        if (!endTiming.isShowing()) {
            endTiming.show();
        }
    }

    public static void showDialogUnEndTiming(final Context context, int subject, int trainValidMin,
                                           String trainPeriod, String title_key,
                                           String title_value, DialogUnEndTiming.OnInterfaceListener listener){
        // Same as showDialogEndTiming without the span-day flag, on its own slot. An end-timing
        // and an unend-timing dialog are therefore tracked separately and each is closed through
        // its own dismiss method.
        dismissUnEndTiming();
        unEndTiming = new DialogUnEndTiming(context);
        unEndTiming.setSubject(subject);
        unEndTiming.setTrainValidMin(trainValidMin);
        unEndTiming.setTrainPeriod(trainPeriod);
        unEndTiming.setTitleKey(title_key);
        unEndTiming.setTitleValue(title_value);
        unEndTiming.setInterfaceListener(listener);
        if (!unEndTiming.isShowing()) {
            unEndTiming.show();
        }
    }

    public static void showDialogProcessTiming(final Context context, int subject,
                                             DialogProcessTiming.OnInterfaceListener listener){
        // Dismiss and rebuild with only the subject and listener set.
        dismissProcessTiming();
        processTiming = new DialogProcessTiming(context);
        processTiming.setSubject(subject);
        processTiming.setInterfaceListener(listener);
        if (!processTiming.isShowing()) {
            processTiming.show();
        }
    }

    /*************开通VIP*************/
    public static void showDialogRealVip(final Context context, int subject, String unit_amount,
                                         String total_amount, DialogRealVip.OnInterfaceListener listener){
        // Rebuilt without dismissing the previous one, like the night and picture slots. The two
        // amounts arrive as strings and are passed on as given.
        realVip = new DialogRealVip(context);
        realVip.setSubject(subject);
        realVip.setUnitAmount(unit_amount);
        realVip.setTotalAmount(total_amount);
        realVip.setInterfaceListener(listener);
        if (!realVip.isShowing()) {
            realVip.show();
        }
    }

    /*************开通界面*************/
    public static void showDialogVip(final Context context, DialogVip.OnInterfaceListener listener){
        // Same overwrite pattern. The listener is the only thing set from here, so everything else
        // the dialog shows comes from its own class.
        vip = new DialogVip(context);
        vip.setInterfaceListener(listener);
        if (!vip.isShowing()) {
            vip.show();
        }
    }

    /*************激励视频*************/
    public static void showDialogRewardVideo(final Context context, DialogRewardVideo.OnInterfaceListener listener){
        // Same as showDialogVip, but for the reward dialog on the reward slot.
        reward = new DialogRewardVideo(context);
        reward.setInterfaceListener(listener);
        if (!reward.isShowing()) {
            reward.show();
        }
    }

    /*************关闭Dialog*************/
    public static void dismissJkTips(){
        // Only a non-null, showing dialog is dismissed. Any exception thrown by isShowing or
        // dismiss is caught and ignored, so this returns quietly whatever state the dialog is in.
        // Every dismiss method below follows this pattern for its own slot.
        try {
            if (jktips != null && jktips.isShowing()) {
                jktips.dismiss();
            }
        } catch (Exception e){}
    }

    /**
     * Only drops the reference and does not dismiss. Call dismissJkTips first, otherwise an open
     * dialog stays up with no slot left to close it. Each destroy method below behaves the same
     * way.
     */
    public static void destroyJkTips(){
        jktips = null;
    }

    public static void dismissSignOut(){
        try {
            if (signOut != null && signOut.isShowing()) {
                signOut.dismiss();
            }
        } catch (Exception e){}
    }

    public static void destroySignOut(){
        signOut = null;
    }

    public static void dismissJkThree(){
        try {
            if (jkThree != null && jkThree.isShowing()) {
                jkThree.dismiss();
            }
        } catch (Exception e){}
    }

    public static void destroyJkThree(){
        jkThree = null;
    }

    public static void dismissJkNight(){
        try {
            if (jknight != null && jknight.isShowing()) {
                jknight.dismiss();
            }
        } catch (Exception e){}
    }

    public static void destroyJkNight(){
        jknight = null;
    }


    public static void dismissJkPicture(){
        try {
            if (jkpicture != null && jkpicture.isShowing()) {
                jkpicture.dismiss();
            }
        } catch (Exception e){}
    }

    public static void destroyJkPicture(){
        jkpicture = null;
    }

    public static void dismissJkPaper(){
        try {
            if (jkpaper != null && jkpaper.isShowing()) {
                jkpaper.dismiss();
            }
        } catch (Exception e){}
    }

    public static void destroyJkPaper(){
        jkpaper = null;
    }

    public static void dismissJkFace(){
        try {
            if (jkface != null && jkface.isShowing()) {
                jkface.dismiss();
            }
        } catch (Exception e){}
    }

    public static void destroyJkFace(){
        jkface = null;
    }

    public static void dismissJkAnswer(){
        try {
            if (jkanswer != null && jkanswer.isShowing()) {
                jkanswer.dismiss();
            }
        } catch (Exception e){}
    }

    public static void destroyJkAnswer(){
        jkanswer = null;
    }

    public static void dismissJkRSubmit(){
        try {
            if (jkrSubmit != null && jkrSubmit.isShowing()) {
                jkrSubmit.dismiss();
            }
        } catch (Exception e){}
    }

    public static void destroyJkRSubmit(){
        jkrSubmit = null;
    }

    public static void dismissJkRResult(){
        try {
            if (jkrResult != null && jkrResult.isShowing()) {
                jkrResult.dismiss();
            }
        } catch (Exception e){}
    }
    public static void destroyJkRResult(){
        jkrResult = null;
    }

    /**
     * Also runs at the start of showDialogEndTiming, where swallowing an exception from the old
     * dialog lets the new one still be built and shown.
     */
    public static void dismissEndTiming(){
        try {
            if (endTiming != null && endTiming.isShowing()) {
                endTiming.dismiss();
            }
        } catch (Exception e){}
    }

    public static void destroyEndTiming(){
        endTiming = null;
    }

    public static void dismissUnEndTiming(){
        try {
            if (unEndTiming != null && unEndTiming.isShowing()) {
                unEndTiming.dismiss();
            }
        } catch (Exception e){}
    }

    public static void destroyUnEndTiming(){
        unEndTiming = null;
    }

    public static void dismissProcessTiming(){
        try {
            if (processTiming != null && processTiming.isShowing()) {
                processTiming.dismiss();
            }
        } catch (Exception e){}
    }

    public static void destroyProcessTiming(){
        processTiming = null;
    }

    /**
     * destroy() does not call this, so realVip, vip and reward are closed only through their own
     * dismiss methods.
     */
    public static void dismissRealVip(){
        try {
            if (realVip != null && realVip.isShowing()) {
                realVip.dismiss();
            }
        } catch (Exception e){}
    }

    public static void destroyRealVip(){
        realVip = null;
    }

    public static void dismissVip(){
        try {
            if (vip != null && vip.isShowing()) {
                vip.dismiss();
            }
        } catch (Exception e){}
    }

    public static void destroyVip(){
        vip = null;
    }

    public static void dismissRewardVideo(){
        try {
            if (reward != null && reward.isShowing()) {
                reward.dismiss();
            }
        } catch (Exception e){}
    }

    public static void destroyRewardVideo(){
        reward = null;
    }

    /**
     * JkDialogQuizCity is opened by no helper here, so no slot holds it and nothing is cleared.
     */
    public static void destroyQuizCity(){
    }

    /**
     * Dismiss, then null, in that order. Nulling first would make dismissJkPaper see null and
     * leave the dialog open. showDialogSubmitPaper calls this on every invocation.
     */
    public static void destroyPaper(){
        dismissJkPaper();
        destroyJkPaper();
    }

    /**
     * Clears thirteen slots, dismissing each before its reference is dropped. realVip, vip and
     * reward are left untouched, so those dialogs need their own dismiss and destroy calls.
     * destroyQuizCity is not called here.
     */
    public static void destroy(){
        dismissJkTips();
        destroyJkTips();
        dismissSignOut();
        destroySignOut();
        dismissJkThree();
        destroyJkThree();
        dismissJkNight();
        destroyJkNight();
        dismissJkPicture();
        destroyJkPicture();
        destroyPaper();
        dismissJkFace();
        destroyJkFace();
        dismissJkAnswer();
        destroyJkAnswer();
        dismissJkRSubmit();
        destroyJkRSubmit();
        dismissJkRResult();
        destroyJkRResult();
        dismissEndTiming();
        destroyEndTiming();
        dismissUnEndTiming();
        destroyUnEndTiming();
        dismissProcessTiming();
        destroyProcessTiming();
    }
}
