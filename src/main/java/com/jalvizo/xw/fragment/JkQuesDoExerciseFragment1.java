/*
 * Shows one question from the chapter activity's list, takes the user's answer, and then reveals
 * the correct answer, the analysis, tips and the right/wrong tallies. initData reads the
 * arguments, fetches the Quiz for currentpage and draws the title, picture and options. Taps reach
 * onClick: single-choice and true/false questions are graded immediately, while multiple-choice
 * questions wait for tv_confirm. Grading writes the selection, the done flag and the counts into
 * the shared Quiz, recolours options through checkBgOption, fills the result panel and reports to
 * the activity. onResume reapplies size and theme, which replays the stored answer.
 */
package com.jalvizo.xw.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvizo.xw.PluginUtils;
import com.jalvizo.xw.R;
import com.jalvizo.xw.UserData;
import com.jalvizo.xw.activity.JkQuesChapterActivity;
import com.jalvizo.xw.base.JKExerciseFragment;
import com.jalvizo.xw.dialog.DialogRewardVideo;
import com.jalvizo.xw.event.IEvent;
import com.jalvizo.xw.sqlite.QuizUtils;
import com.jalvizo.xw.sqlite.bean.Quiz;
import com.jalvizo.xw.utils.DialogHelper;
import com.jalvizo.xw.utils.ImagUtil;
import com.jalvizo.xw.utils.LjUtils;
import com.jalvizo.xw.utils.ParamsUtils;
import com.jalvizo.xw.utils.ResUtils;
import com.jalvizo.xw.utils.TextSizeManager;
import com.jalvizo.xw.utils.ThemeManager;
import com.jalvizo.xw.view.QueOptionView;
import com.jalvizo.xw.view.imageviewex.ImageViewEx;
import com.dalvirex.baseproject.utils.UIUtils;

public class JkQuesDoExerciseFragment1 extends JKExerciseFragment implements View.OnClickListener {

    /**
     * These are package-private so the view binder can assign them. They are null before bind and
     * after unbind.
     */
    TextView tv_exam_title;
    ImageViewEx iv_exam_image;
    LinearLayout ll_optiona;
    QueOptionView checka;
    TextView optiona;
    LinearLayout ll_optionb;
    QueOptionView checkb;
    TextView optionb;
    LinearLayout ll_optionc;
    QueOptionView checkc;
    TextView optionc;
    LinearLayout ll_optiond;
    QueOptionView checkd;
    TextView optiond;
    TextView tv_confirm;
    LinearLayout ll_infos;
    LinearLayout ll_answer;
    TextView tv_answer_title;
    TextView tv_answer;
    TextView tv_selection_title;
    TextView tv_selection;
    LinearLayout ll_skills;
    TextView tv_skills_title;
    FrameLayout ll_iv_skills;
    FrameLayout ll_tv_skills;
    LinearLayout ll_open_iv_skills;
    LinearLayout ll_open_tv_skills;
    LinearLayout tv_skills_mask1;
    LinearLayout tv_skills_mask2;
    TextView tv_open_iv_skills;
    TextView tv_open_tv_skills;
    ImageView iv_skills;
    TextView tv_skills;
    LinearLayout ll_analysis;
    TextView tv_analysis_title;
    TextView tv_analysis;
    TextView tv_error_title;
    TextView tv_error_total;
    TextView tv_error_count;
    TextView tv_correct_count;
    TextView tv_error1;
    TextView tv_error2;
    TextView tv_error3;
    TextView tv_error4;
    /**
     * Set in initView. Colour, drawable and dimension lookups in this class dereference it, so
     * they need initView to have run first.
     */
    private Context context;
    /**
     * Read from the arguments and passed to the UserData VIP checks and to jumpBuyVip. It stays 0
     * when no arguments are given.
     */
    private int examType = 0;
    /**
     * Index used both to fetch the Quiz from the activity and to report results. isSkill also uses
     * it to unlock tips for indexes 0 to 9.
     */
    private int currentpage = 0;//当前位置
    /**
     * Bundle.getString can yield null. Every comparison here puts the literal first, so a null
     * value simply matches no branch.
     */
    private String type = "";//题目来源类型
    /**
     * mainId, childId and uid are read only when type is "ladder"; otherwise they keep 0.
     */
    private int mainId = 0;
    private int childId = 0;
    private int uid = 0;
    /**
     * Index 0 to 3 into ans for the option last tapped or replayed. -1 means nothing has been
     * chosen yet, and setSelected returns early while it is -1.
     */
    private int position = -1;
    /**
     * Maps an option index to the letter stored in Quiz.selection, for example index 2 to "c".
     */
    private String[] ans = {"a", "b", "c", "d"};
    private Quiz quiz;
    /**
     * getState derives this from sub_type. setOptions, checkAnswer, checkOptionState and
     * getSelction all branch on it.
     */
    private int state = 10;//单选10,判断11,多选12
    /**
     * It starts at 13, which matches no case in callBackActivity, so nothing is reported until
     * grading sets it to 11 or 12.
     */
    private int isCorrect = 13;//正确11,错误12

    @Override
    public void initView(View view) {
        this.context = getContext();
    }

    @Override
    public void initData(View view) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getString("type");
            currentpage = bundle.getInt("position");
            examType = bundle.getInt("examType");
            if ("ladder".equals(type)) {
                mainId = bundle.getInt("mainId");
                childId = bundle.getInt("childId");
                uid = bundle.getInt("uid");
            }
        }

        // The activity reference may be gone. In that case quiz stays null and the whole setup
        // below is skipped.
        if (JkQuesChapterActivity.getWeak() != null) {
            quiz = JkQuesChapterActivity.getWeak().getQuiz(currentpage);
        }
        // With no quiz, nothing is rendered. onResume makes the same check before resizing or
        // retheming.
        if (quiz == null) return;

        // The selection row is made visible before any answer exists. Its text stays as the layout
        // sets it until showAnswer fills it.
        tv_selection_title.setVisibility(View.VISIBLE);
        tv_selection.setVisibility(View.VISIBLE);

        // state must be set before checkAnswer, because setOptions and checkAnswer decide the
        // confirm button and the replay path from it.
        state = getState();
        setImage();
        checkAnswer();
    }

    private int getState() {
        // sub_type 1 maps to 11 (true/false) and 3 maps to 12 (multiple choice). Any other value,
        // for example 2, falls through to 10 (single choice).
        if (quiz.getSub_type() == 1) {
            return 11;
        } else if (quiz.getSub_type() == 3) {
            return 12;
        } else {
            return 10;
        }
    }

    /**
     * Draws the title as an image span with a type badge chosen by sub_type, sized 40 by 21 dp. It
     * then loads the question picture.
     */
    private void setImage() {
        ResUtils.get().setTextImageSpan(getContext(), tv_exam_title, "  " + LjUtils.replaceEnd(quiz.getSub_titles(), "."), ResUtils.get().getImageId(quiz.getSub_type()), UIUtils.dip2px(40f), UIUtils.dip2px(21f));
        showSubPic();
    }

    /**
     * Applies the same sub_type mapping as getState, but returns a badge drawable. initSize uses
     * it when rebuilding the title at the current text size.
     */
    private int getImageId() {
        if (quiz.getSub_type() == 1) {
            return R.mipmap.ic_quez_type_judge;
        } else if (quiz.getSub_type() == 3) {
            return R.mipmap.ic_quez_type_multiple;
        } else {
            return R.mipmap.ic_quez_type_single;
        }
    }

    /**
     * Tries sources in this order: a cached sub_pic bitmap, then a sub_pic download; if sub_pic is
     * empty, a dhlj GIF from assets, then a GIF download. The picture is hidden when sub_pic is
     * empty and dhlj is empty or "1".
     */
    public void showSubPic() {
        if (quiz == null) return;
        if (!TextUtils.isEmpty(quiz.getSub_pic())) {
            // checkBitmap returns true only when it already showed a cached bitmap; only then is
            // the download skipped.
            if (checkBitmap(quiz.getSub_pic())) return;
            checkImage("https://cdn.example/static/upload/" + quiz.getSub_pic());
        } else {
            if (!TextUtils.isEmpty(quiz.getDhlj()) && !quiz.getDhlj().equals("1")) {
                String src = null;
                // The name is normalised to end in ".gif", so both "x" and "x.gif" become "x.gif"
                // for the asset lookup and the download path.
                if (quiz.getDhlj().endsWith(".gif")) {
                    src = quiz.getDhlj();
                } else {
                    src = quiz.getDhlj() + ".gif";
                }
                // Null means the GIF is not among the bundled assets, so it is fetched from the
                // upload base URL instead.
                byte[] bytes = ImagUtil.get().getGifFromAssetsFile(src);
                if (bytes != null) {
                    iv_exam_image.setSource(bytes);
                    iv_exam_image.setVisibility(View.VISIBLE);
                } else {
                    checkImageGif("https://cdn.example/static/upload/" + src);
                }
            } else {
                iv_exam_image.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The callback receives GIF bytes, or null on failure, in which case the picture view is
     * hidden. The view is updated only when the callback fires, not when this method returns.
     */
    public void checkImageGif(String src) {
        ImagUtil.get().setImageGif(src, new ImagUtil.Callback() {
            @Override
            public void onCallback(Object o) {
                if (o != null) {
                    byte[] bytes = (byte[]) o;
                    iv_exam_image.setSource(bytes);
                    iv_exam_image.setVisibility(View.VISIBLE);
                } else {
                    iv_exam_image.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Same flow as checkImageGif, but the callback object is a Bitmap and is set directly on the
     * view.
     */
    public void checkImage(String src) {
        ImagUtil.get().setImage(src, new ImagUtil.Callback() {
            @Override
            public void onCallback(Object o) {
                if (o != null) {
                    Bitmap bitmap = (Bitmap) o;
                    iv_exam_image.setImageBitmap(bitmap);
                    iv_exam_image.setVisibility(View.VISIBLE);
                } else {
                    iv_exam_image.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Synchronous lookup through showWebImg. It returns true and shows the picture only when a
     * bitmap is available right now.
     */
    public boolean checkBitmap(String src) {
        Bitmap bitmap = ImagUtil.get().showWebImg(src);
        if (bitmap != null) {
            iv_exam_image.setImageBitmap(bitmap);
            iv_exam_image.setVisibility(View.VISIBLE);
            return true;
        }
        return false;
    }

    /**
     * First resets every visible option to its default look, then replays a stored answer if the
     * quiz is done. Because initData and initTheme both call it, re-running it restores the red
     * and blue marks.
     */
    public void checkAnswer() {
        setOptions();
        boolean isQuiz = quiz != null;
        if (isQuiz && quiz.isDone()) {
            // Multiple-choice answers are compared as whole letter strings. The other two types
            // map a single letter to one option index.
            if (state == 12) {
                checkMultiSelected();
            } else {
                checkSelected();
            }
        }
    }

    private void setOptions() {
        // The confirm button appears only for multiple choice (state 12). The other types are
        // graded on tap, so the button is hidden.
        if (state == 12) {
            tv_confirm.setVisibility(View.VISIBLE);
        } else {
            tv_confirm.setVisibility(View.GONE);
        }

        // Options A and B are always filled and reset to the unselected state 11.
        optiona.setText(quiz.getOpta());
        checkBgOption(11, 0);
        optionb.setText(quiz.getOptb());
        checkBgOption(11, 1);
        // True/false (sub_type 1) hides rows C and D and returns early, leaving their text
        // unchanged.
        if (quiz.getSub_type() == 1) {
            ll_optionc.setVisibility(View.GONE);
            ll_optiond.setVisibility(View.GONE);
            return;
        }
        // An empty C or D option hides its row, so a question with three options shows three rows.
        if (TextUtils.isEmpty(quiz.getOptc())) {
            ll_optionc.setVisibility(View.GONE);
        } else {
            ll_optionc.setVisibility(View.VISIBLE);
            optionc.setText(quiz.getOptc());
            checkBgOption(11, 2);
        }
        if (TextUtils.isEmpty(quiz.getOptd())) {
            ll_optiond.setVisibility(View.GONE);
        } else {
            ll_optiond.setVisibility(View.VISIBLE);
            optiond.setText(quiz.getOptd());
            checkBgOption(11, 3);
        }
    }

    @Override
    public void onEvent(IEvent event) {
        // Only the "event_ads_time" event is handled. It re-evaluates the lock overlays, so a
        // reward earned elsewhere unlocks the tips on a page that is already open. Other events
        // are ignored.
        if (event.getType().equals("event_ads_time")) {
            if (isSkill()) {
                ll_open_iv_skills.setVisibility(View.GONE);
                ll_open_tv_skills.setVisibility(View.GONE);
            } else {
                ll_open_iv_skills.setVisibility(View.VISIBLE);
                ll_open_tv_skills.setVisibility(View.VISIBLE);
            }
        }
    }

    public boolean isSkill() {
        // && binds tighter than ||, so the reward clause needs both a recorded time and less than
        // 30*60*1000 = 1,800,000 ms elapsed. For example, a reward 20 minutes ago gives 1,200,000
        // < 1,800,000, which unlocks.
        if (UserData.isVip(examType)
                || UserData.isOldVip(examType)
                || UserData.isSkill(examType)
                || PluginUtils.get().rewardedTime > 0
                && System.currentTimeMillis() - PluginUtils.get().rewardedTime < 30 * 60 * 1000) {
            return true;
        } else if ("none".equals(type)) {
            return currentpage < 10;
        } else if ("capter".equals(type)) {
            return currentpage < 10;
        } else if ("mix".equals(type)) {
            return currentpage < 10;
        } else if ("fixed".equals(type)) {
            return currentpage < 10;
        } else if ("knowledge".equals(type)) {
            return currentpage < 10;
        } else {
            return false;
        }
    }

    @Override
    public void onClick(View v) {
        // Option and confirm taps return immediately once quiz.isDone(), so an answered question
        // cannot be changed. Taps on the picture and the unlock buttons still work.
        switch (v.getId()) {
            case R.id.iv_exam_image:
                DialogHelper.showBigPicture(getContext(), "", quiz, 0);
                break;
            case R.id.ll_optiona:
                if (quiz.isDone()) return;
                // position is set before checkOptionState, because both that method and
                // setSelected read the field rather than a parameter.
                this.position = 0;
                checkOptionState(checka);
                break;
            case R.id.ll_optionb:
                if (quiz.isDone()) return;
                this.position = 1;
                checkOptionState(checkb);
                break;
            case R.id.ll_optionc:
                if (quiz.isDone()) return;
                this.position = 2;
                checkOptionState(checkc);
                break;
            case R.id.ll_optiond:
                if (quiz.isDone()) return;
                this.position = 3;
                checkOptionState(checkd);
                break;
            case R.id.tv_confirm:
                if (quiz.isDone()) return;
                // Grades multiple choice only when at least one option is selected; otherwise
                // chargeConfirm shows a toast and nothing changes.
                if (chargeConfirm()) {
                    setMultiSelected(true);
                }
                break;
            case R.id.tv_open_iv_skills:
            case R.id.tv_open_tv_skills:
                // Counts stored status records for the current user id, with "0" as the default.
                // The reward-video dialog is offered only when UserData.isTimeout() is true and
                // that count is positive. Otherwise the tap goes straight to the VIP purchase
                // screen.
                int count = QuizUtils.get().getStatusSize(getContext(), UserData.getUid("0"));
                if (UserData.isTimeout() && count > 0) {
                    DialogHelper.showDialogRewardVideo(getContext(), new DialogRewardVideo.OnInterfaceListener() {
                        @Override
                        public void onShowAds() {
                            // The activity is looked up again inside each dialog callback, because
                            // it may have gone away while the dialog was open.
                            if (JkQuesChapterActivity.getWeak() != null) {
                                PluginUtils.get().rewardAds(JkQuesChapterActivity.getWeak());
                            }
                        }

                        @Override
                        public void onBuyVip() {
                            if (JkQuesChapterActivity.getWeak() != null) {
                                JkQuesChapterActivity.getWeak().jumpBuyVip(examType);
                            }
                        }
                    });
                } else {
                    if (JkQuesChapterActivity.getWeak() != null) {
                        JkQuesChapterActivity.getWeak().jumpBuyVip(examType);
                    }
                }
                break;
        }
    }

    public boolean chargeConfirm() {
        // Counts options in state 12 (selected). Any count of 1 or more returns true; for example,
        // a and c selected gives 2. With 0, it shows the toast and returns false.
        int position = 0;
        if (checka.getState() == 12) position++;
        if (checkb.getState() == 12) position++;
        if (checkc.getState() == 12) position++;
        if (checkd.getState() == 12) position++;
        if (position >= 2) return true;
        if (position > 0) {
            return true;
        }
        UIUtils.showToastSafe("请至少选择一个答案");
        return false;
    }

    private void checkOptionState(QueOptionView queOptionView) {
        // Toggles the tapped option between 11 and 12. Single-choice and true/false questions are
        // graded right away and reported to the activity. Multiple choice only changes the marker
        // and waits for confirm.
        if (queOptionView.getState() == 11) {
            checkBgOption(12, position);
        } else if (queOptionView.getState() == 12) {
            checkBgOption(11, position);
        }

        if (state == 10 || state == 11) {
            setSelected(true);
        }
    }

    public void checkSelected() {
        // Replays a stored single answer. It does not change the counts or call the activity, so
        // reopening a page never counts an answer twice.
        if (TextUtils.isEmpty(quiz.getSelection())) return;
        String selection = quiz.getSelection().toLowerCase();
        String answer = quiz.getAnswer().toLowerCase();
        // If the stored letter is not one of a to d, position keeps its previous value and the
        // marks below use that value.
        for (int i = 0; i < ans.length; i++) {
            if (ans[i].equals(selection)) {
                this.position = i;
                break;
            }
        }

        // The answer and the selection are compared as lower-cased strings. For example, a stored
        // "B" and a selection of "b" count as correct.
        if (answer.equals(selection)) {
            isCorrect = 11;
            doCrrect();
        } else {
            isCorrect = 12;
            doWrong(answer);
        }

        quiz.setDone(true);
        showAnswer();
        checkTextSpan();
    }

    public void setSelected(boolean isBack) {
        // Nothing has been chosen yet, so there is nothing to grade.
        if (this.position == -1) return;
        String answer = quiz.getAnswer().toLowerCase();
        // For example, with answer "c" and position 2, ans[2] is "c", so the answer is correct and
        // correctcount grows by 1. Any other position increments errorcount instead.
        if (answer.equals(ans[this.position])) {
            isCorrect = 11;
            quiz.setCorrectcount(quiz.getCorrectcount() + 1);
            doCrrect();
        } else {
            isCorrect = 12;
            quiz.setErrorcount(quiz.getErrorcount() + 1);
            doWrong(answer);
        }
        // The selection and the done flag are written into the shared Quiz. Both the replay path
        // and the done guards in onClick rely on them.
        quiz.setSelection(ans[this.position]);
        quiz.setDone(true);
        showAnswer();
        checkTextSpan();
        if (isBack) {
            callBackActivity();
        }
    }

    public void doCrrect() {
        // Marks only the chosen option blue (13). The other options keep the default state set by
        // setOptions.
        checkBgOption(13, position);
    }

    public void doWrong(String answer) {
        // Marks the chosen option red (14), then marks the correct letter's option blue. An answer
        // that is not exactly one of a to d leaves no option blue.
        checkBgOption(14, position);
        if (answer.equals("a")) checkBgOption(13, 0);
        if (answer.equals("b")) checkBgOption(13, 1);
        if (answer.equals("c")) checkBgOption(13, 2);
        if (answer.equals("d")) checkBgOption(13, 3);
    }

    public void checkMultiSelected() {
        // Replays a stored multiple-choice answer without changing the counts. Equality is on
        // whole strings, so "ac" and "ca" differ; getSelction always builds the selection in
        // a-to-d order.
        if (TextUtils.isEmpty(quiz.getSelection())) return;
        String answer = quiz.getAnswer().toLowerCase();
        String selection = quiz.getSelection().toLowerCase();
        if (answer.equals(selection)) {
            isCorrect = 11;
            doMultiCorrect(answer);
        } else {
            isCorrect = 12;
            doMultiWrong(answer, selection);
        }
        quiz.setDone(true);
        showAnswer();
        checkTextSpan();
    }

    public void setMultiSelected(boolean isBack) {
        // The selection is rebuilt from the option markers before grading. For example, with a and
        // c selected it becomes "ac".
        String selection = getSelction();
        quiz.setSelection(selection);
        String answer = quiz.getAnswer().toLowerCase();
        boolean isa = containAnswer(checka, answer, "a", 0);
        boolean isb = containAnswer(checkb, answer, "b", 1);
        boolean isc = containAnswer(checkc, answer, "c", 2);
        boolean isd = containAnswer(checkd, answer, "d", 3);
        // The non-short-circuit & is used so containAnswer runs for all four options and marks
        // every one of them. With &&, the first false result would leave the remaining options
        // unmarked.
        if (isa & isb & isc & isd) {
            isCorrect = 11;
            quiz.setCorrectcount(quiz.getCorrectcount() + 1);
        } else {
            isCorrect = 12;
            quiz.setErrorcount(quiz.getErrorcount() + 1);
        }
        quiz.setDone(true);
        showAnswer();
        checkTextSpan();
        if (isBack) {
            callBackActivity();
        }
    }

    public boolean containAnswer(QueOptionView queOptionView, String answer, String a, int position) {
        // Returns true when the option matches the key: selected and in the answer, or unselected
        // and not in the answer. Selected wrong options turn red and every correct option turns
        // blue. An unselected wrong option keeps its current look.
        if (queOptionView.getState() == 12) {//选中选项
            if (answer.contains(a)) {//选中选项是正确答案
                checkBgOption(13, position);//标记正确答案
            } else {//选中选项是错误答案
                checkBgOption(14, position);//标记错误答案
                return false;
            }
        } else {//未选中选项
            if (answer.contains(a)) {//未选中选项是正确答案
                checkBgOption(13, position);//标记正确答案
                return false;
            }
        }
        return true;
    }

    private void doMultiWrong(String answer, String selection) {
        // Each letter falls into one of four cases. A selected non-answer turns red (14), an
        // unselected non-answer is reset to 11, and an answer letter turns blue (13) whether or
        // not it was selected. For example, with answer "ab" and selection "ac": a and b are blue,
        // c is red, and d is reset.
        if (!answer.contains("a") && selection.contains("a")) {//非正确选项被选中
            checkBgOption(14, 0);//标记错误答案
        } else if (!answer.contains("a") && !selection.contains("a")) {//无选中
            checkBgOption(11, 0);//恢复默认
        } else if (answer.contains("a") && !selection.contains("a")) {//正确选项
            checkBgOption(13, 0);//标记正确答案
        } else if (answer.contains("a") && selection.contains("a")) {//正确选项被选中
            checkBgOption(13, 0);//标记正确答案
        }
        if (!answer.contains("b") && selection.contains("b")) {//非正确选项被选中
            checkBgOption(14, 1);//标记错误答案
        } else if (!answer.contains("b") && !selection.contains("b")) {//无选中
            checkBgOption(11, 1);//恢复默认
        } else if (answer.contains("b") && !selection.contains("b")) {//正确选项
            checkBgOption(13, 1);//标记正确答案
        } else if (answer.contains("b") && selection.contains("b")) {//正确选项被选中
            checkBgOption(13, 1);//标记正确答案
        }
        if (!answer.contains("c") && selection.contains("c")) {//非正确选项被选中
            checkBgOption(14, 2);//标记错误答案
        } else if (!answer.contains("c") && !selection.contains("c")) {//无选中
            checkBgOption(11, 2);//恢复默认
        } else if (answer.contains("c") && !selection.contains("c")) {//正确选项
            checkBgOption(13, 2);//标记正确答案
        } else if (answer.contains("c") && selection.contains("c")) {//正确选项被选中
            checkBgOption(13, 2);//标记正确答案
        }
        if (!answer.contains("d") && selection.contains("d")) {//非正确选项被选中
            checkBgOption(14, 3);//标记错误答案
        } else if (!answer.contains("d") && !selection.contains("d")) {//无选中
            checkBgOption(11, 3);//恢复默认
        } else if (answer.contains("d") && !selection.contains("d")) {//正确选项
            checkBgOption(13, 3);//标记正确答案
        } else if (answer.contains("d") && selection.contains("d")) {//正确选项被选中
            checkBgOption(13, 3);//标记正确答案
        }
    }

    private void doMultiCorrect(String answer) {
        // Only the answer letters are marked blue. The remaining options keep the reset look from
        // setOptions.
        if (answer.contains("a")) checkBgOption(13, 0);
        if (answer.contains("b")) checkBgOption(13, 1);
        if (answer.contains("c")) checkBgOption(13, 2);
        if (answer.contains("d")) checkBgOption(13, 3);
    }

    private void callBackActivity() {
        if (JkQuesChapterActivity.getWeak() != null) {
            // The result goes to the activity together with currentpage and the stored selection.
            // If isCorrect is still 13, nothing is sent.
            switch (isCorrect) {
                case 11://正确
                    JkQuesChapterActivity.getWeak().gotoResult(true, currentpage, quiz.getSelection());
                    break;
                case 12://错误
                    JkQuesChapterActivity.getWeak().gotoResult(false, currentpage, quiz.getSelection());
                    break;
            }
        }
    }

    public String getSelction() {
        // Collects the letters of the options in state 12, always in a-to-d order, so a and d
        // selected gives "ad". It returns "" when nothing is selected.
        StringBuilder stringBuilder = new StringBuilder();
        if (state == 12) {//多选
            if (checka.getState() == 12) stringBuilder.append("a");
            if (checkb.getState() == 12) stringBuilder.append("b");
            if (checkc.getState() == 12) stringBuilder.append("c");
            if (checkd.getState() == 12) stringBuilder.append("d");
        } else {//单选||判断
            if (checka.getState() == 12) stringBuilder.append("a");
            if (checkb.getState() == 12) stringBuilder.append("b");
            if (checkc.getState() == 12) stringBuilder.append("c");
            if (checkd.getState() == 12) stringBuilder.append("d");
        }
        return stringBuilder.toString();
    }

    /**
     * 显示答案、解析和答题统计
     * 所选答案正确显示蓝色，错误显示红色
     */
    private void showAnswer() {
        ll_infos.setVisibility(View.VISIBLE);
        // An empty answer shows a blank instead of keeping the layout's text.
        if (!TextUtils.isEmpty(quiz.getAnswer())) {
            String answer = quiz.getAnswer().toUpperCase();
            tv_answer.setText(answer);
        } else {
            tv_answer.setText("");
        }
        // With no selection, the selection text and colour are left unchanged.
        if (!TextUtils.isEmpty(quiz.getSelection())) {
            String selection = quiz.getSelection().toUpperCase();
            // Compares the raw answer with the upper-cased selection, ignoring case, so answer
            // "ab" and selection "AB" show in blue. This reads getAnswer without an empty check.
            if (quiz.getAnswer().equalsIgnoreCase(selection)) {
                tv_selection.setTextColor(context.getResources().getColor(R.color.blue));
            } else {
                tv_selection.setTextColor(context.getResources().getColor(R.color.red));
            }
            tv_selection.setText(selection);
        }
        if (!TextUtils.isEmpty(quiz.getInfos())) {
            ll_analysis.setVisibility(View.VISIBLE);
            tv_analysis.setText(quiz.getInfos().trim());
        } else {
            ll_analysis.setVisibility(View.GONE);
        }
        skillCharge();
        // The total is errors plus correct answers; for example, 2 errors and 3 correct show "5".
        tv_error_count.setText("" + quiz.getErrorcount());
        tv_correct_count.setText("" + quiz.getCorrectcount());
        tv_error_total.setText("" + (quiz.getErrorcount() + quiz.getCorrectcount()));
    }

    public void skillCharge() {
        // The tip section appears when there is tip text (dtjq), a tip picture (jqtp), or both.
        // Each flag also guards against a null quiz.
        boolean dtjq = quiz != null && !TextUtils.isEmpty(quiz.getDtjq());
        boolean jqtp = quiz != null && !TextUtils.isEmpty(quiz.getJqtp());
        if (dtjq || jqtp) {
            ll_skills.setVisibility(View.VISIBLE);
            showSkill(dtjq, jqtp);
        } else {
            ll_skills.setVisibility(View.GONE);
        }
        checkTextSpan();
    }

    private void showSkill(boolean dtjq, boolean jqtp) {
        // Order: tip text, then the tip picture (cached bitmap first, download otherwise), then
        // the lock overlays. The overlays are decided independently of whether the picture
        // arrives.
        if (dtjq) {
            tv_skills.setText(quiz.getDtjq().trim());
            ll_tv_skills.setVisibility(View.VISIBLE);
        } else {
            ll_tv_skills.setVisibility(View.GONE);
        }

        if (jqtp) {
            Bitmap bitmap = ImagUtil.get().showWebImg(quiz.getJqtp());
            if (bitmap != null) {
                ll_iv_skills.setVisibility(View.VISIBLE);
                iv_skills.setImageBitmap(bitmap);
            } else {
                ImagUtil.get().setImage("https://cdn.example/static/upload/" + quiz.getJqtp(), new ImagUtil.Callback() {
                    @Override
                    public void onCallback(Object o) {
                        if (o != null) {
                            Bitmap bitmap = (Bitmap) o;
                            ll_iv_skills.setVisibility(View.VISIBLE);
                            iv_skills.setImageBitmap(bitmap);
                        } else {
                            ll_iv_skills.setVisibility(View.GONE);
                        }
                    }
                });
            }
        } else {
            ll_iv_skills.setVisibility(View.GONE);
        }

        // When unlocked, both overlays are hidden. When locked, both overlay containers are shown,
        // and the buttons and masks are set according to which tip kinds exist.
        if (isSkill()) {
            ll_open_iv_skills.setVisibility(View.GONE);
            ll_open_tv_skills.setVisibility(View.GONE);
        } else {
            ll_open_iv_skills.setVisibility(View.VISIBLE);
            ll_open_tv_skills.setVisibility(View.VISIBLE);
            // Mask width is (screen width minus 32 dp) times UserData.mask. For example, 1080 px
            // minus 96 px (32 dp at a 3x density) is 984, and with a mask of 0.5 the width is 492
            // px.
            if (dtjq && jqtp) {
                // INVISIBLE keeps the picture button's space in the layout, while GONE, used in
                // the picture-only case below, removes the text button's space.
                tv_open_iv_skills.setVisibility(View.INVISIBLE);
                tv_open_tv_skills.setVisibility(View.VISIBLE);
                ParamsUtils.get().layoutParams(tv_skills_mask1, (int) ((UIUtils.width - UIUtils.dip2px(32)) * UserData.mask), ViewGroup.LayoutParams.MATCH_PARENT);
                ParamsUtils.get().layoutParams(tv_skills_mask2, (int) ((UIUtils.width - UIUtils.dip2px(32)) * UserData.mask), ViewGroup.LayoutParams.MATCH_PARENT);
            } else if (dtjq) {
                tv_open_iv_skills.setVisibility(View.INVISIBLE);
                tv_open_tv_skills.setVisibility(View.VISIBLE);
                ParamsUtils.get().layoutParams(tv_skills_mask2, (int) ((UIUtils.width - UIUtils.dip2px(32)) * UserData.mask), ViewGroup.LayoutParams.MATCH_PARENT);
            } else if (jqtp) {
                tv_open_iv_skills.setVisibility(View.VISIBLE);
                tv_open_tv_skills.setVisibility(View.GONE);
                ParamsUtils.get().layoutParams(tv_skills_mask1, (int) ((UIUtils.width - UIUtils.dip2px(32)) * UserData.mask), ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
    }

    public void checkBgOption(int state, int position) {
        // The position selects the row, 0 to 3; any other value changes nothing. State 14 turns
        // the text red, 13 blue, and any other state gives the theme's text1 colour. The marker
        // receives sub_type as a string along with the same state and position.
        switch (position) {
            case 0:
                if (state == 14) {
                    optiona.setTextColor(context.getResources().getColor(R.color.red));
                } else if (state == 13) {
                    optiona.setTextColor(context.getResources().getColor(R.color.blue));
                } else {
                    optiona.setTextColor(context.getResources().getColor(ThemeManager.getCurrentThemeRes(context, R.color.text1)));
                }
                checka.setBac(quiz.getSub_type() + "", state, position);
                break;
            case 1:
                if (state == 14) {
                    optionb.setTextColor(context.getResources().getColor(R.color.red));
                } else if (state == 13) {
                    optionb.setTextColor(context.getResources().getColor(R.color.blue));
                } else {
                    optionb.setTextColor(context.getResources().getColor(ThemeManager.getCurrentThemeRes(context, R.color.text1)));
                }
                checkb.setBac(quiz.getSub_type() + "", state, position);
                break;
            case 2:
                if (state == 14) {
                    optionc.setTextColor(context.getResources().getColor(R.color.red));
                } else if (state == 13) {
                    optionc.setTextColor(context.getResources().getColor(R.color.blue));
                } else {
                    optionc.setTextColor(context.getResources().getColor(ThemeManager.getCurrentThemeRes(context, R.color.text1)));
                }
                checkc.setBac(quiz.getSub_type() + "", state, position);
                break;
            case 3:
                if (state == 14) {
                    optiond.setTextColor(context.getResources().getColor(R.color.red));
                } else if (state == 13) {
                    optiond.setTextColor(context.getResources().getColor(R.color.blue));
                } else {
                    optiond.setTextColor(context.getResources().getColor(ThemeManager.getCurrentThemeRes(context, R.color.text1)));
                }
                checkd.setBac(quiz.getSub_type() + "", state, position);
                break;
        }
    }

    /**
     * Size and theme are applied again on every resume that has a quiz, so a changed text size or
     * theme shows when the page returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (quiz == null) return;
        initSize();
        initTheme();
    }

    /**
     * Reapplies the theme colours, which resets option text to text1. It then calls checkAnswer so
     * the red and blue answer marks are drawn again on top. Reversing these steps would erase the
     * marks.
     */
    public void initTheme() {
        tv_exam_title.setTextColor(context.getResources().getColor(ThemeManager.getCurrentThemeRes(context, R.color.text1)));
        optiona.setTextColor(context.getResources().getColor(ThemeManager.getCurrentThemeRes(context, R.color.text1)));
        optionb.setTextColor(context.getResources().getColor(ThemeManager.getCurrentThemeRes(context, R.color.text1)));
        optionc.setTextColor(context.getResources().getColor(ThemeManager.getCurrentThemeRes(context, R.color.text1)));
        optiond.setTextColor(context.getResources().getColor(ThemeManager.getCurrentThemeRes(context, R.color.text1)));
        ll_answer.setBackground(context.getResources().getDrawable(ThemeManager.getCurrentThemeRes(context, R.drawable.shape_blue3_r8)));
        tv_skills_title.setTextColor(context.getResources().getColor(ThemeManager.getCurrentThemeRes(context, R.color.text1)));
        tv_skills.setTextColor(context.getResources().getColor(ThemeManager.getCurrentThemeRes(context, R.color.text1)));
        tv_analysis_title.setTextColor(context.getResources().getColor(ThemeManager.getCurrentThemeRes(context, R.color.text1)));
        tv_analysis.setTextColor(context.getResources().getColor(ThemeManager.getCurrentThemeRes(context, R.color.text1)));
        tv_error_title.setTextColor(context.getResources().getColor(ThemeManager.getCurrentThemeRes(context, R.color.text1)));
        tv_error_total.setTextColor(context.getResources().getColor(ThemeManager.getCurrentThemeRes(context, R.color.text1)));
        tv_error1.setTextColor(context.getResources().getColor(ThemeManager.getCurrentThemeRes(context, R.color.text1)));
        tv_error2.setTextColor(context.getResources().getColor(ThemeManager.getCurrentThemeRes(context, R.color.text1)));
        tv_error3.setTextColor(context.getResources().getColor(ThemeManager.getCurrentThemeRes(context, R.color.text1)));
        tv_error4.setTextColor(context.getResources().getColor(ThemeManager.getCurrentThemeRes(context, R.color.text1)));
        checkAnswer();
        checkTextSpan();
    }

    public void checkTextSpan() {
        // Runs only after an answer exists. VIP users get keyword highlights in the title and tip
        // text, and in all four options except for true/false. Non-VIP users get plain text in the
        // judge colour.
        if (quiz.isDone()) {
            if (UserData.isVip(examType)) {
                ResUtils.get().setTextImageSpan(getContext(), tv_exam_title, "  " + LjUtils.replaceEnd(quiz.getSub_titles(), "."), ResUtils.get().getImageId(quiz.getSub_type()), UIUtils.dip2px(40f), UIUtils.dip2px(21f), quiz.getTitle_words(), ResUtils.get().getWordsColor(1), false);
                if (quiz.getSub_type() != 1) {
                    ResUtils.get().setTextSpan(optiona, quiz.getOpta(), quiz.getOpta_words(), ResUtils.get().getWordsColor(4), false);
                    ResUtils.get().setTextSpan(optionb, quiz.getOptb(), quiz.getOptb_words(), ResUtils.get().getWordsColor(4), false);
                    ResUtils.get().setTextSpan(optionc, quiz.getOptc(), quiz.getOptc_words(), ResUtils.get().getWordsColor(4), false);
                    ResUtils.get().setTextSpan(optiond, quiz.getOptd(), quiz.getOptd_words(), ResUtils.get().getWordsColor(4), false);
                }
                ResUtils.get().setTextSpan(tv_skills, quiz.getDtjq(), quiz.getJq_words(), ResUtils.get().getWordsColor(1), false);
            } else {
                ResUtils.get().setTextImageSpan(getContext(), tv_exam_title, "  " + LjUtils.replaceEnd(quiz.getSub_titles(), "."), ResUtils.get().getImageId(quiz.getSub_type()), UIUtils.dip2px(40f), UIUtils.dip2px(21f));
                // This recolours every option's text, replacing the red and blue text set during
                // grading. The markers drawn by setBac are not affected.
                tv_exam_title.setTextColor(getContext().getResources().getColor(ThemeManager.getCurrentThemeRes(getContext(), R.color.judge)));
                optiona.setTextColor(getContext().getResources().getColor(ThemeManager.getCurrentThemeRes(getContext(), R.color.judge)));
                optionb.setTextColor(getContext().getResources().getColor(ThemeManager.getCurrentThemeRes(getContext(), R.color.judge)));
                optionc.setTextColor(getContext().getResources().getColor(ThemeManager.getCurrentThemeRes(getContext(), R.color.judge)));
                optiond.setTextColor(getContext().getResources().getColor(ThemeManager.getCurrentThemeRes(getContext(), R.color.judge)));

                // setText replaces any earlier span with plain text, including for rows C and D
                // that setOptions may have hidden.
                optiona.setText(quiz.getOpta());
                optionb.setText(quiz.getOptb());
                optionc.setText(quiz.getOptc());
                optiond.setText(quiz.getOptd());
                tv_skills.setTextColor(getContext().getResources().getColor(ThemeManager.getCurrentThemeRes(getContext(), R.color.text1)));
            }
        }
    }

    public void initSize() {
        // Rebuilds the title with the badge from getImageId, at dimensions taken from the current
        // text-size set.
        ResUtils.get().setTextImageSpan(context, tv_exam_title, "    " + LjUtils.replaceEnd(quiz.getSub_titles(), "."), getImageId(), context.getResources().getDimensionPixelSize(TextSizeManager.getCurrentSizeRes(context, R.dimen.dip_quez_type_width)), context.getResources().getDimensionPixelSize(TextSizeManager.getCurrentSizeRes(context, R.dimen.dip_quez_type_height)));

        // Option markers are kept square, with dip_check_width used for both width and height.
        ParamsUtils.get().layoutParams(checka, context.getResources().getDimensionPixelSize(TextSizeManager.getCurrentSizeRes(context, R.dimen.dip_check_width)), context.getResources().getDimensionPixelSize(TextSizeManager.getCurrentSizeRes(context, R.dimen.dip_check_width)));
        ParamsUtils.get().layoutParams(checkb, context.getResources().getDimensionPixelSize(TextSizeManager.getCurrentSizeRes(context, R.dimen.dip_check_width)), context.getResources().getDimensionPixelSize(TextSizeManager.getCurrentSizeRes(context, R.dimen.dip_check_width)));
        ParamsUtils.get().layoutParams(checkc, context.getResources().getDimensionPixelSize(TextSizeManager.getCurrentSizeRes(context, R.dimen.dip_check_width)), context.getResources().getDimensionPixelSize(TextSizeManager.getCurrentSizeRes(context, R.dimen.dip_check_width)));
        ParamsUtils.get().layoutParams(checkd, context.getResources().getDimensionPixelSize(TextSizeManager.getCurrentSizeRes(context, R.dimen.dip_check_width)), context.getResources().getDimensionPixelSize(TextSizeManager.getCurrentSizeRes(context, R.dimen.dip_check_width)));

        // getDimensionPixelSize already returns pixels, so sizes are applied with COMPLEX_UNIT_PX
        // to avoid scaling them a second time.
        tv_exam_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(TextSizeManager.getCurrentSizeRes(context, R.dimen.textsize1)));
        checka.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(TextSizeManager.getCurrentSizeRes(context, R.dimen.textsize4)));
        checkb.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(TextSizeManager.getCurrentSizeRes(context, R.dimen.textsize4)));
        checkc.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(TextSizeManager.getCurrentSizeRes(context, R.dimen.textsize4)));
        checkd.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(TextSizeManager.getCurrentSizeRes(context, R.dimen.textsize4)));
        optiona.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(TextSizeManager.getCurrentSizeRes(context, R.dimen.textsize1)));
        optionb.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(TextSizeManager.getCurrentSizeRes(context, R.dimen.textsize1)));
        optionc.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(TextSizeManager.getCurrentSizeRes(context, R.dimen.textsize1)));
        optiond.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(TextSizeManager.getCurrentSizeRes(context, R.dimen.textsize1)));
        tv_confirm.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(TextSizeManager.getCurrentSizeRes(context, R.dimen.textsize2)));
        tv_answer_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(TextSizeManager.getCurrentSizeRes(context, R.dimen.textsize1)));
        tv_answer.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(TextSizeManager.getCurrentSizeRes(context, R.dimen.textsize1)));
        tv_selection_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(TextSizeManager.getCurrentSizeRes(context, R.dimen.textsize1)));
        tv_selection.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(TextSizeManager.getCurrentSizeRes(context, R.dimen.textsize1)));
        tv_skills_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(TextSizeManager.getCurrentSizeRes(context, R.dimen.textsize2)));
        tv_skills.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(TextSizeManager.getCurrentSizeRes(context, R.dimen.textsize1)));
        tv_analysis_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(TextSizeManager.getCurrentSizeRes(context, R.dimen.textsize2)));
        tv_analysis.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(TextSizeManager.getCurrentSizeRes(context, R.dimen.textsize1)));
        tv_error_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(TextSizeManager.getCurrentSizeRes(context, R.dimen.textsize2)));
        tv_error_total.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(TextSizeManager.getCurrentSizeRes(context, R.dimen.textsize1)));
        tv_error_count.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(TextSizeManager.getCurrentSizeRes(context, R.dimen.textsize1)));
        tv_correct_count.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(TextSizeManager.getCurrentSizeRes(context, R.dimen.textsize1)));
        tv_error1.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(TextSizeManager.getCurrentSizeRes(context, R.dimen.textsize1)));
        tv_error2.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(TextSizeManager.getCurrentSizeRes(context, R.dimen.textsize1)));
        tv_error3.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(TextSizeManager.getCurrentSizeRes(context, R.dimen.textsize1)));
        tv_error4.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(TextSizeManager.getCurrentSizeRes(context, R.dimen.textsize1)));
    }

    @Override
    public int setLayoutId() {
        return R.layout.jk_include_ques_doexercise;
    }
}
