/*
 * Fills a RecyclerView header row with one quiz question and, when the quiz is flagged done,
 * colours its options and reveals the answer panel. toValue stores the callback, context, quiz and
 * exam type, then runs initData, initTheme, initSize and initSkill in that order. initData sets
 * the title and picture and calls checkAnswer, which picks single- or multi-choice marking from a
 * state derived from the sub type. Marking goes through checkBgOption, which maps a state code and
 * an option index 0 to 3 onto a text colour and the QueOptionView mark. Skill tips are shown or
 * covered by masks depending on VIP status or a reward within the last 30 minutes, and the unlock
 * buttons lead to a reward video dialog or the VIP purchase screen.
 */
package com.jalvizo.xw.adapter.holder;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.jalvizo.xw.PluginUtils;
import com.jalvizo.xw.R;
import com.jalvizo.xw.UserData;
import com.jalvizo.xw.activity.JkQuesBrowseActivity;
import com.jalvizo.xw.dialog.DialogRewardVideo;
import com.jalvizo.xw.sqlite.QuizUtils;
import com.jalvizo.xw.sqlite.bean.Quiz;
import com.jalvizo.xw.utils.DialogHelper;
import com.jalvizo.xw.utils.ImagUtil;
import com.jalvizo.xw.utils.LjUtils;
import com.jalvizo.xw.utils.ParamsUtils;
import com.jalvizo.xw.utils.ResUtils;
import com.jalvizo.xw.utils.TextSizeManager;
import com.jalvizo.xw.utils.ThemeManager;
import com.jalvizo.xw.view.DoExamCallBack;
import com.jalvizo.xw.view.QueOptionView;
import com.jalvizo.xw.view.imageviewex.ImageViewEx;
import com.dalvirex.baseproject.utils.UIUtils;

/**
 * 考试题显示
 */
public class JkDoBrowerHeaderHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * ButterKnife.bind fills the view fields and attaches the click listeners, so it has to run
     * before toValue or any other method touches a view. A required id missing from itemView
     * throws here.
     */
    public JkDoBrowerHeaderHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Both callback and context stay null until toValue runs. onClick checks callback, but the
     * other methods use context without a check, so toValue must come first.
     */
    private DoExamCallBack callback;
    private Context context;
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
     * examType is passed to every VIP and skill check and to jumpBuyVip.
     */
    private int examType = 0;
    /**
     * Holds the index 0 to 3 of the selected single-choice option, which checkSelected finds in
     * ans. It starts at -1, and checkBgOption ignores any index outside 0 to 3.
     */
    private int position = -1;
    private Quiz quiz;
    /**
     * Maps option indices to letters: index 0 is a and index 3 is d, in the same order as the
     * option rows.
     */
    private String[] ans = {"a", "b", "c", "d"};
    /**
     * Question kind set by getState: 10 by default, 11 for sub type 1 and 12 for sub type 3. Only
     * 12 sends checkAnswer to multi-choice marking.
     */
    private int state = 10;

    /**
     * The order of the calls matters. initData sets state before initTheme calls checkAnswer
     * again. initTheme first resets the option colours to the theme text colour, so the red and
     * blue marks are reapplied over the fresh colours. initSize then redraws the title with icon
     * dimensions scaled to the text size, and initSkill finally toggles the unlock panels.
     */
    public void toValue(DoExamCallBack callback, Context context, Quiz quiz, int examType) {
        this.context = context;
        this.callback = callback;
        this.quiz = quiz;
        this.examType = examType;
        initData();
        initTheme();
        initSize();
        initSkill();
    }

    /**
     * Hides both unlock panels when isSkill grants access and shows them otherwise. showSkill
     * repeats the same test when the answer panel is filled.
     */
    public void initSkill() {
        if (isSkill()) {
            ll_open_iv_skills.setVisibility(View.GONE);
            ll_open_tv_skills.setVisibility(View.GONE);
        } else {
            ll_open_iv_skills.setVisibility(View.VISIBLE);
            ll_open_tv_skills.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns without touching any view when no quiz is set. Otherwise the selection row is made
     * visible before checkAnswer may fill it.
     */
    public void initData() {
        if (quiz == null) {
            return;
        }
        tv_selection_title.setVisibility(View.VISIBLE);
        tv_selection.setVisibility(View.VISIBLE);

        // state must be set before checkAnswer runs, because checkAnswer reads it to choose
        // multi-choice marking.
        state = getState();
        setImage();
        checkAnswer();
    }

    /**
     * For example, sub type 3 yields 12, while sub type 2 falls through to 10.
     */
    private int getState() {
        if (quiz.getSub_type() == 1) {
            return 11;
        }
        if (quiz.getSub_type() == 3) {
            return 12;
        }
        return 10;
    }

    private void setImage() {
        // The two leading spaces are part of the text passed along with the type icon, which is
        // sized 40 by 21 dp converted to pixels. The icon id here comes from ResUtils.getImageId
        // rather than the local getImageId.
        ResUtils.get().setTextImageSpan(context, tv_exam_title, "  " + LjUtils.replaceEnd(quiz.getSub_titles(), "."), ResUtils.get().getImageId(quiz.getSub_type()), UIUtils.dip2px(40), UIUtils.dip2px(21));
        showSubPic();
    }

    /**
     * Picks the judge icon for sub type 1, the multiple icon for sub type 3 and the single icon
     * for anything else. initSize uses it for the size-scaled title.
     */
    private int getImageId() {
        if (quiz.getSub_type() == 1) {
            return R.mipmap.ic_quez_type_judge;
        }
        if (quiz.getSub_type() == 3) {
            return R.mipmap.ic_quez_type_multiple;
        }
        return R.mipmap.ic_quez_type_single;
    }

    /**
     * 如果题目有图片这显示
     */
    public void showSubPic() {
        // Image sources are tried in this order: sub_pic from the local cache, then sub_pic from
        // the remote upload path, then the dhlj gif. A non-empty sub_pic ends the method either
        // way, so dhlj is only consulted when sub_pic is empty.
        if (quiz == null) {
            return;
        }
        if (!TextUtils.isEmpty(quiz.getSub_pic())) {
            if (checkBitmap(quiz.getSub_pic())) {
                return;
            }
            // The remote load is asynchronous; checkImage shows or hides the image when its
            // callback arrives.
            String url = "https://cdn.example/static/upload/" + quiz.getSub_pic();
            checkImage(url);
            return;
        }


        // A dhlj of "1" is treated like an empty one, and the image is hidden.
        if (!TextUtils.isEmpty(quiz.getDhlj()) && !quiz.getDhlj().equals("1")) {
            // Adds the .gif extension only when it is absent, so dhlj values "a12" and "a12.gif"
            // both give the key "a12.gif".
            String key = quiz.getDhlj().endsWith(".gif") ? quiz.getDhlj() : quiz.getDhlj() + ".gif";
            // The bundled assets are checked first. Only when they return null is the same key
            // fetched from the remote upload path.
            byte[] bytes = ImagUtil.get().getGifFromAssetsFile(key);
            if (bytes != null) {
                iv_exam_image.setSource(bytes);
                iv_exam_image.setVisibility(View.VISIBLE);
            } else {
                String url = "https://cdn.example/static/upload/" + key;
                checkImageGif(url);
            }
        } else {
            iv_exam_image.setVisibility(View.GONE);
        }
    }

    /**
     * The callback casts a non-null result to byte[], so ImagUtil.setImageGif has to deliver raw
     * gif bytes for ImageViewEx.setSource. A null result hides the image view.
     */
    public void checkImageGif(String url) {
        ImagUtil.get().setImageGif(url, new ImagUtil.Callback() {
            @Override
            public void onCallback(Object object) {
                if (object != null) {
                    byte[] bytes = (byte[]) object;
                    iv_exam_image.setSource(bytes);
                    iv_exam_image.setVisibility(View.VISIBLE);
                } else {
                    iv_exam_image.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Works like checkImageGif, but expects a Bitmap from ImagUtil.setImage and shows it with
     * setImageBitmap.
     */
    public void checkImage(String url) {
        ImagUtil.get().setImage(url, new ImagUtil.Callback() {
            @Override
            public void onCallback(Object object) {
                if (object != null) {
                    Bitmap bitmap = (Bitmap) object;
                    iv_exam_image.setImageBitmap(bitmap);
                    iv_exam_image.setVisibility(View.VISIBLE);
                } else {
                    iv_exam_image.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Returns true after showing a bitmap that ImagUtil.showWebImg already returns for img. When
     * that call returns null, it returns false without touching the view, and showSubPic falls
     * back to a download.
     */
    public boolean checkBitmap(String img) {
        Bitmap bitmap = ImagUtil.get().showWebImg(img);
        if (bitmap != null) {
            iv_exam_image.setImageBitmap(bitmap);
            iv_exam_image.setVisibility(View.VISIBLE);
            return true;
        }
        return false;
    }


    /**
     * setOptions runs first, so every option starts from neutral colours before any mark is
     * applied. Marking happens only for quizzes flagged done: state 12 uses the multi-choice
     * rules, and 10 and 11 use single choice.
     */
    public void checkAnswer() {
        setOptions();
        boolean hasQuiz = quiz != null;
        if (quiz.isDone() & hasQuiz) {
            if (state == 12) {
                checkMultiSelected();
            } else {
                checkSelected();
            }
        }
    }

    /**
     * 设置选项
     */
    private void setOptions() {
        // The confirm button is always hidden here.
        tv_confirm.setVisibility(View.GONE);

        optiona.setText(quiz.getOpta());
        // State 11 serves as the neutral code, because checkBgOption gives the theme text colour
        // to any code other than 13 and 14.
        checkBgOption(11, 0);

        optionb.setText(quiz.getOptb());
        checkBgOption(11, 1);

        // Sub type 1 shows only options a and b. Other types show c and d only when their text is
        // non-empty, so a quiz with three options hides row d.
        if (quiz.getSub_type() == 1) {
            ll_optionc.setVisibility(View.GONE);
            ll_optiond.setVisibility(View.GONE);
        } else {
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
    }

    /**
     * Handles the three ids that have listeners. The question image asks the callback to show the
     * picture, and either unlock button starts the paid access flow.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_exam_image:
                if (callback != null) {
                    callback.onPicture();
                }
                break;
            case R.id.tv_open_iv_skills:
            case R.id.tv_open_tv_skills:
                // dis is a size from QuizUtils.getStatusSize for the current user id, with "0" as
                // the default id. Together with UserData.isTimeout, it decides whether the reward
                // video offer appears.
                int dis = QuizUtils.get().getStatusSize(context, UserData.getUid("0"));
                boolean is = UserData.isTimeout() && dis > 0;
                // With the offer, the user chooses between a reward ad and the VIP purchase.
                // Without it, the VIP purchase screen opens directly.
                if (is) {
                    DialogHelper.showDialogRewardVideo(context, new DialogRewardVideo.OnInterfaceListener() {
                        @Override
                        public void onShowAds() {
                            // getWeak can return null, so each use is checked before the ad or the
                            // purchase is started on that activity.
                            if (JkQuesBrowseActivity.getWeak() != null) {
                                PluginUtils.get().rewardAds(JkQuesBrowseActivity.getWeak());
                            }
                        }

                        @Override
                        public void onBuyVip() {
                            if (JkQuesBrowseActivity.getWeak() != null) {
                                JkQuesBrowseActivity.getWeak().jumpBuyVip(examType);
                            }
                        }
                    });
                } else {
                    if (JkQuesBrowseActivity.getWeak() != null) {
                        JkQuesBrowseActivity.getWeak().jumpBuyVip(examType);
                    }
                }
                break;
        }
    }

    /**
     * 检测选择的选项，并显示颜色
     */
    public void checkSelected() {
        //没有选择
        if (TextUtils.isEmpty(quiz.getSelection())) {
            return;
        }
        //单选
        String selected = quiz.getSelection().toLowerCase();
        // Single choice: the lowercased selection is looked up in ans to get its row index. For
        // example, answer "B" with selection "a" gives position 0 and correct "b", so doWrong
        // paints row 0 red and row 1 blue.
        String correct = quiz.getAnswer().toLowerCase();
        for (int i = 0; i < ans.length; i++) {
            if (ans[i].equals(selected)) {
                position = i;
                break;
            }
        }
        if (correct.equals(selected)) {
            doCrrect();
        } else {
            doWrong(correct);
        }
        // Flags the quiz as done and reveals the answer panel once the colouring is finished.
        quiz.setDone(true);
        showAnswer();
    }

    /**
     * 单选选对了的处理
     */
    public void doCrrect() {
        // Only the selected row turns blue; the other rows keep the neutral state that setOptions
        // gave them.
        checkBgOption(13, position);
    }


    /**
     * 单选选错了的处理
     */
    public void doWrong(String answer) {
        //选错显示颜色
        checkBgOption(14, position);
        //显示答案颜色
        if (answer.equals("a")) {
            // The correct row is found by its letter. An answer string other than a single letter
            // from a to d colours no row blue here, while the selected row is still marked red.
            checkBgOption(13, 0);
        }
        if (answer.equals("b")) {
            checkBgOption(13, 1);
        }
        if (answer.equals("c")) {
            checkBgOption(13, 2);
        }
        if (answer.equals("d")) {
            checkBgOption(13, 3);
        }
    }

    /**
     * 多选的选择判断
     */
    public void checkMultiSelected() {
        //没有选择
        if (TextUtils.isEmpty(quiz.getSelection())) {
            return;
        }
        // Answer and selection are compared as whole lowercased strings, so the letter order must
        // match. Answer "abd" with selection "abd" counts as correct, while selection "adb" goes
        // to doMultiWrong.
        String answer = quiz.getAnswer().toLowerCase();
        String selected = quiz.getSelection().toLowerCase();
        //多选
        //选对了
        if (answer.equals(selected)) {
            doMultiCorrect(answer);
        } else {
            //选错了
            doMultiWrong(answer, selected);
        }
        quiz.setDone(true);
        showAnswer();
    }

    /**
     * 是否包含正确答案
     *
     * @param option   View
     * @param answer   答案
     * @param selected 用户选择的
     * @param position 号码
     */
    public boolean containAnswer(QueOptionView option, String answer, String selected, int position) {
        // Whether selected appears in answer is tested as a substring. If the option view reports
        // state 12, a selection missing from the answer marks the row 14 and returns false, and a
        // match marks it 13. In any other view state, a selection found in the answer marks the
        // row 15 and returns false. Every remaining case returns true.
        if (option.getState() == 12) {
            if (!answer.contains(selected)) {
                checkBgOption(14, position);
                return false;
            } else {
                checkBgOption(13, position);
            }
        } else {
            if (answer.contains(selected)) {
                checkBgOption(15, position);
                return false;
            }
        }
        return true;
    }

    /**
     * Each letter gets one of four outcomes. In the answer and selected gives 13; in the answer
     * but not selected gives 15; selected but not in the answer gives 14; neither gives the
     * neutral 11. For example, answer "abd" with selection "ac" marks a as 13, b as 15, c as 14
     * and d as 15. Code 15 keeps the theme text colour and is passed only to the mark view.
     */
    private void doMultiWrong(String answer, String selection) {
        //对多选的选项的检测
        if (answer.contains("a") || !selection.contains("a")) {
            if (answer.contains("a") && !selection.contains("a")) {
                checkBgOption(15, 0);
            } else if (answer.contains("a") && selection.contains("a")) {
                checkBgOption(13, 0);
            } else {
                checkBgOption(11, 0);
            }
        } else {
            checkBgOption(14, 0);
        }
        //对多选的选项的检测
        if (answer.contains("b") || !selection.contains("b")) {
            if (answer.contains("b") && !selection.contains("b")) {
                checkBgOption(15, 1);
            } else if (answer.contains("b") && selection.contains("b")) {
                checkBgOption(13, 1);
            } else {
                checkBgOption(11, 1);
            }
        } else {
            checkBgOption(14, 1);
        }
        //对多选的选项的检测
        if (answer.contains("c") || !selection.contains("c")) {
            if (answer.contains("c") && !selection.contains("c")) {
                checkBgOption(15, 2);
            } else if (answer.contains("c") && selection.contains("c")) {
                checkBgOption(13, 2);
            } else {
                checkBgOption(11, 2);
            }
        } else {
            checkBgOption(14, 2);
        }

        //对多选的选项的检测
        if (answer.contains("d") || !selection.contains("d")) {
            if (answer.contains("d") && !selection.contains("d")) {
                checkBgOption(15, 3);
            } else if (answer.contains("d") && selection.contains("d")) {
                checkBgOption(13, 3);
            } else {
                checkBgOption(11, 3);
            }
        } else {
            checkBgOption(14, 3);
        }
    }

    /**
     * Only the letters in the answer are painted blue; the other rows keep the neutral colouring
     * from setOptions.
     */
    private void doMultiCorrect(String answer) {
        if (answer.contains("a")) {
            checkBgOption(13, 0);
        }
        if (answer.contains("b")) {
            checkBgOption(13, 1);
        }
        if (answer.contains("c")) {
            checkBgOption(13, 2);
        }
        if (answer.contains("d")) {
            checkBgOption(13, 3);
        }
    }

    /**
     * 显示答案
     */
    private void showAnswer() {
        ll_infos.setVisibility(View.VISIBLE);
        //显示答案
        if (!TextUtils.isEmpty(quiz.getAnswer())) {
            // The answer is shown in upper case. An empty answer sets empty text rather than
            // leaving the previous value.
            String answer = quiz.getAnswer().toUpperCase();
            tv_answer.setText(answer);
        } else {
            tv_answer.setText("");
        }
        //选择
        if (!TextUtils.isEmpty(quiz.getSelection())) {
            String selection = quiz.getSelection().toUpperCase();
            // Uses the same whole-string comparison as the marking, ignoring case: blue when the
            // selection equals the answer, red otherwise.
            if (quiz.getAnswer().equalsIgnoreCase(selection)) {
                tv_selection.setTextColor(context.getResources().getColor(R.color.blue));
            } else {
                tv_selection.setTextColor(context.getResources().getColor(R.color.red));
            }
            tv_selection.setText(selection);
        }
        //解析
        if (!TextUtils.isEmpty(quiz.getInfos())) {
            ll_analysis.setVisibility(View.VISIBLE);
            tv_analysis.setText(quiz.getInfos().trim());
        } else {
            ll_analysis.setVisibility(View.GONE);
        }
        //技巧和解析
        skillCharge();
        //统计
        tv_error_count.setText(quiz.getErrorcount() + "");
        // Appending "" turns each int into text, so setText does not treat the number as a
        // resource id.
        tv_correct_count.setText(quiz.getCorrectcount() + "");
        // The total is the sum of both counts; for example, 3 correct and 2 wrong show 5.
        tv_error_total.setText((quiz.getCorrectcount() + quiz.getErrorcount()) + "");
    }

    /**
     * 技巧的收费
     */
    public void skillCharge() {
        // dtjq holds the text tip and jqtp the tip picture. The skill section is hidden only when
        // both are empty, and checkTextSpan runs in either case to reapply the title and option
        // spans.
        boolean dtjq = quiz != null && !TextUtils.isEmpty(quiz.getDtjq());
        boolean jqtp = quiz != null && !TextUtils.isEmpty(quiz.getJqtp());
        if (!dtjq && !jqtp) {
            ll_skills.setVisibility(View.GONE);
        } else {
            ll_skills.setVisibility(View.VISIBLE);
            showSkill(dtjq, jqtp);
        }
        checkTextSpan();
    }

    /**
     * 是否VIP 奖励
     */
    public boolean isSkill() {
        // Access comes from VIP, old VIP or UserData.isSkill for examType, or from a reward whose
        // timestamp is positive and less than 30 * 60 * 1000 = 1,800,000 ms old. Because && binds
        // tighter than ||, the two time checks form one term. A reward 20 minutes ago (1,200,000
        // ms) grants access; one 31 minutes ago does not.
        return UserData.isVip(examType) || UserData.isOldVip(examType) || UserData.isSkill(examType) || PluginUtils.get().rewardedTime > 0 && System.currentTimeMillis() - PluginUtils.get().rewardedTime < 30 * 60 * 1000;
    }

    /**
     * 显示题目技巧
     */
    private void showSkill(boolean isdtjq, boolean isjqtp) {
        // The text tip and the picture are handled independently. The picture is taken from the
        // local bitmap cache first and otherwise downloaded, and its frame is hidden when the
        // download returns null.
        if (isdtjq) {
            tv_skills.setText(quiz.getDtjq().trim());
            ll_tv_skills.setVisibility(View.VISIBLE);
        } else {
            ll_tv_skills.setVisibility(View.GONE);
        }

        if (isjqtp) {
            Bitmap bitmap = ImagUtil.get().showWebImg(quiz.getJqtp());
            if (bitmap != null) {
                ll_iv_skills.setVisibility(View.VISIBLE);
                iv_skills.setImageBitmap(bitmap);
            } else {
                ImagUtil.get().setImage("https://cdn.example/static/upload/" + quiz.getJqtp(), new ImagUtil.Callback() {
                    @Override
                    public void onCallback(Object object) {
                        if (object != null) {
                            Bitmap bitmap = (Bitmap) object;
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


        // Without access, masks cover the tips and only the matching unlock button is shown. Each
        // mask's width is the screen width minus 32 dp, scaled by UserData.mask and truncated to
        // an int. With a 1080 px width, 32 dp as 96 px and a factor of 0.5, (1080 - 96) * 0.5
        // gives 492 px. The height argument is -1, the value of MATCH_PARENT.
        if (isSkill()) {
            ll_open_iv_skills.setVisibility(View.GONE);
            ll_open_tv_skills.setVisibility(View.GONE);
        } else {
            ll_open_iv_skills.setVisibility(View.VISIBLE);
            ll_open_tv_skills.setVisibility(View.VISIBLE);

            // When both tips exist, the picture button is set to INVISIBLE rather than GONE, so it
            // keeps its layout space, and both masks are sized.
            if (isdtjq && isjqtp) {
                tv_open_iv_skills.setVisibility(View.INVISIBLE);
                tv_open_tv_skills.setVisibility(View.VISIBLE);
                ParamsUtils.get().layoutParams(tv_skills_mask1, (int) ((UIUtils.width - UIUtils.dip2px(32)) * UserData.mask), -1);
                ParamsUtils.get().layoutParams(tv_skills_mask2, (int) ((UIUtils.width - UIUtils.dip2px(32)) * UserData.mask), -1);
            } else if (isdtjq) {
                tv_open_iv_skills.setVisibility(View.INVISIBLE);
                tv_open_tv_skills.setVisibility(View.VISIBLE);
                ParamsUtils.get().layoutParams(tv_skills_mask2, (int) ((UIUtils.width - UIUtils.dip2px(32)) * UserData.mask), -1);
            } else if (isjqtp) {
                tv_open_iv_skills.setVisibility(View.VISIBLE);
                tv_open_tv_skills.setVisibility(View.GONE);
                ParamsUtils.get().layoutParams(tv_skills_mask1, (int) ((UIUtils.width - UIUtils.dip2px(32)) * UserData.mask), -1);
            }
        }
    }


    /**
     * 设置选项中对错的颜色背景
     *
     * @param state    13 选对了，14 选错了，其他 正常
     * @param position 当前的按钮的位置
     */
    public void checkBgOption(int state, int position) {
        // Text colour: 14 gives red, 13 gives blue, and every other code, including 11 and 15,
        // gives the theme text colour. The full state code and the sub type as a string always go
        // to the row's QueOptionView.setBac. A position outside 0 to 3 changes nothing.
        switch (position) {
            case 0:
                if (state == 14) {
                    optiona.setTextColor(context.getResources().getColor(R.color.red));
                } else if (state == 13) {
                    optiona.setTextColor(context.getResources().getColor(R.color.blue));
                } else {
                    optiona.setTextColor(context.getResources().getColor(ThemeManager.getCurrentThemeRes(context, R.color.text1)));
                }
                checka.setBac("" + quiz.getSub_type(), state, position);
                break;
            case 1:
                if (state == 14) {
                    optionb.setTextColor(context.getResources().getColor(R.color.red));
                } else if (state == 13) {
                    optionb.setTextColor(context.getResources().getColor(R.color.blue));
                } else {
                    optionb.setTextColor(context.getResources().getColor(ThemeManager.getCurrentThemeRes(context, R.color.text1)));
                }
                checkb.setBac("" + quiz.getSub_type(), state, position);
                break;
            case 2:
                if (state == 14) {
                    optionc.setTextColor(context.getResources().getColor(R.color.red));
                } else if (state == 13) {
                    optionc.setTextColor(context.getResources().getColor(R.color.blue));
                } else {
                    optionc.setTextColor(context.getResources().getColor(ThemeManager.getCurrentThemeRes(context, R.color.text1)));
                }
                checkc.setBac("" + quiz.getSub_type(), state, position);
                break;
            case 3:
                if (state == 14) {
                    optiond.setTextColor(context.getResources().getColor(R.color.red));
                } else if (state == 13) {
                    optiond.setTextColor(context.getResources().getColor(R.color.blue));
                } else {
                    optiond.setTextColor(context.getResources().getColor(ThemeManager.getCurrentThemeRes(context, R.color.text1)));
                }
                checkd.setBac("" + quiz.getSub_type(), state, position);
                break;
        }
    }

    /**
     * Recolours the texts and the answer background for the current theme. It then reruns
     * checkAnswer, so result colours replace the plain theme colour on marked rows, and calls
     * checkTextSpan last.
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
        // checkTextSpan runs after the marking. For users without VIP, it sets every option text
        // to the judge colour, while the QueOptionView marks keep their state.
        checkAnswer();
        checkTextSpan();
    }

    /**
     * VIP users get keyword highlighting from the *_words fields in the title, the options
     * (skipped for sub type 1) and the tip text. Everyone else gets the plain title and plain
     * option texts in the judge colour, and setText with the raw strings drops any spans applied
     * earlier.
     */
    public void checkTextSpan() {
        if (UserData.isVip(examType)) {
            ResUtils.get().setTextImageSpan(context, tv_exam_title, "  " + LjUtils.replaceEnd(quiz.getSub_titles(), "."), ResUtils.get().getImageId(quiz.getSub_type()), UIUtils.dip2px(40), UIUtils.dip2px(21), quiz.getTitle_words(), ResUtils.get().getWordsColor(1), false);
            if (quiz.getSub_type() != 1) {
                ResUtils.get().setTextSpan(optiona, quiz.getOpta(), quiz.getOpta_words(), ResUtils.get().getWordsColor(4), false);
                ResUtils.get().setTextSpan(optionb, quiz.getOptb(), quiz.getOptb_words(), ResUtils.get().getWordsColor(4), false);
                ResUtils.get().setTextSpan(optionc, quiz.getOptc(), quiz.getOptc_words(), ResUtils.get().getWordsColor(4), false);
                ResUtils.get().setTextSpan(optiond, quiz.getOptd(), quiz.getOptd_words(), ResUtils.get().getWordsColor(4), false);
            }
            ResUtils.get().setTextSpan(tv_skills, quiz.getDtjq(), quiz.getJq_words(), ResUtils.get().getWordsColor(1), false);
        } else {
            ResUtils.get().setTextImageSpan(context, tv_exam_title, "  " + LjUtils.replaceEnd(quiz.getSub_titles(), "."), ResUtils.get().getImageId(quiz.getSub_type()), UIUtils.dip2px(40), UIUtils.dip2px(21));
            tv_exam_title.setTextColor(context.getResources().getColor(ThemeManager.getCurrentThemeRes(context, R.color.judge)));
            optiona.setTextColor(context.getResources().getColor(ThemeManager.getCurrentThemeRes(context, R.color.judge)));
            optionb.setTextColor(context.getResources().getColor(ThemeManager.getCurrentThemeRes(context, R.color.judge)));
            optionc.setTextColor(context.getResources().getColor(ThemeManager.getCurrentThemeRes(context, R.color.judge)));
            optiond.setTextColor(context.getResources().getColor(ThemeManager.getCurrentThemeRes(context, R.color.judge)));
            optiona.setText(quiz.getOpta());
            optionb.setText(quiz.getOptb());
            optionc.setText(quiz.getOptc());
            optiond.setText(quiz.getOptd());

            tv_skills.setTextColor(context.getResources().getColor(ThemeManager.getCurrentThemeRes(context, R.color.text1)));
        }
    }


    /**
     * 字体大小缩放
     */
    public void initSize() {
        // Every size comes from a dimension resource that TextSizeManager picks for the current
        // size setting. getDimensionPixelSize returns pixels, so setTextSize uses COMPLEX_UNIT_PX
        // to avoid scaling twice. This title uses four leading spaces and the local getImageId.
        ResUtils.get().setTextImageSpan(context, tv_exam_title, "    " + LjUtils.replaceEnd(quiz.getSub_titles(), "."), getImageId(), context.getResources().getDimensionPixelSize(TextSizeManager.getCurrentSizeRes(context, R.dimen.dip_quez_type_width)), context.getResources().getDimensionPixelSize(TextSizeManager.getCurrentSizeRes(context, R.dimen.dip_quez_type_height)));
        // Each mark view gets the same value for width and height, so the marks stay square at
        // every size setting.
        ParamsUtils.get().layoutParams(checka, context.getResources().getDimensionPixelSize(TextSizeManager.getCurrentSizeRes(context, R.dimen.dip_check_width)), context.getResources().getDimensionPixelSize(TextSizeManager.getCurrentSizeRes(context, R.dimen.dip_check_width)));
        ParamsUtils.get().layoutParams(checkb, context.getResources().getDimensionPixelSize(TextSizeManager.getCurrentSizeRes(context, R.dimen.dip_check_width)), context.getResources().getDimensionPixelSize(TextSizeManager.getCurrentSizeRes(context, R.dimen.dip_check_width)));
        ParamsUtils.get().layoutParams(checkc, context.getResources().getDimensionPixelSize(TextSizeManager.getCurrentSizeRes(context, R.dimen.dip_check_width)), context.getResources().getDimensionPixelSize(TextSizeManager.getCurrentSizeRes(context, R.dimen.dip_check_width)));
        ParamsUtils.get().layoutParams(checkd, context.getResources().getDimensionPixelSize(TextSizeManager.getCurrentSizeRes(context, R.dimen.dip_check_width)), context.getResources().getDimensionPixelSize(TextSizeManager.getCurrentSizeRes(context, R.dimen.dip_check_width)));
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
}
