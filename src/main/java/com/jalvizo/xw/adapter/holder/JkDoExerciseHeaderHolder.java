/*
 * Renders one exam question at the top of a RecyclerView list and grades taps on its options.
 * toValue receives the Quiz and runs initData, initTheme, initSize and initSkill in that order.
 * Together they draw the options, replay a question already marked done from its stored selection,
 * apply the current theme colors and text sizes, and lock or unlock the tip panel. Taps arrive
 * through onClick: single and sub_type 1 questions are graded on the first tap, multiple choice
 * only after the confirm button. Grading writes the selection, done flag and counters back into
 * the shared Quiz, redraws every option through checkBgOption and reports the outcome to the
 * DoExamCallBack.
 */
package com.jalvizo.xw.adapter.holder;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.jalvizo.xw.PluginUtils;
import com.jalvizo.xw.R;
import com.jalvizo.xw.UserData;
import com.jalvizo.xw.activity.JkQuesMockExamActivity;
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
 * Acts as its own click listener; the generated binder routes taps from the option rows, the
 * image, the confirm button and both unlock buttons to onClick.
 */
public class JkDoExerciseHeaderHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * The view fields are filled by the generated binder during construction and have default
     * access so that binder can assign them.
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
     * context, callback and quiz are set only by toValue, and the methods below read them, so
     * toValue must run before any of them.
     */
    private Context context;
    private DoExamCallBack callback;
    private Quiz quiz;
    private String type = "";
    /**
     * Passed to the VIP and skill checks and to jumpBuyVip, so access to tips is judged per exam
     * type.
     */
    private int examType = 0;
    /**
     * Index 0 to 3 of the option last tapped or replayed, matching ans. A value of -1 means none:
     * setSelected returns early on it, and checkBgOption ignores it because no case matches.
     */
    private int position = -1;
    /**
     * Option letters indexed by position; answers and selections are lower-cased before being
     * compared with these.
     */
    private String[] ans = new String[]{"a", "b", "c", "d"};
    /**
     * Question kind from getState: 10 single choice, 11 for sub_type 1, 12 multiple choice. The
     * option views use separate codes in checkBgOption: 11 plain, 12 checked, 13 shown right, 14
     * shown wrong.
     */
    private int state = 10;
    /**
     * Outcome sent through onResult: 11 right, 12 wrong. The value 13 only stands until the first
     * grading.
     */
    private int isCorrect = 13;

    /**
     * ButterKnife.bind runs the generated binder, so every view field is set before the
     * constructor returns.
     */
    public JkDoExerciseHeaderHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    /**
     * Order matters here. initData draws the options and replays a done quiz. initTheme resets
     * text colors and so replays again via checkAnswer. initSize then rebuilds the title span,
     * which is why its title is the one left visible. initSkill runs last and so overrides the
     * unlock-row visibility that showSkill chose.
     */
    public void toValue(DoExamCallBack callback, Context context, Quiz quiz, String type, int examType) {
        this.context = context;
        this.callback = callback;
        this.quiz = quiz;
        this.type = type;
        this.examType = examType;
        initData();
        initTheme();
        initSize();
        initSkill();
    }

    /**
     * Hides both unlock rows when isSkill grants access and shows them otherwise, regardless of
     * whether the question has any tips.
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
     * state must be set before checkAnswer, which uses it to pick single or multiple-choice replay
     * and to decide whether the confirm button shows.
     */
    public void initData() {
        if (quiz == null)
            return;
        tv_selection_title.setVisibility(View.VISIBLE);
        tv_selection.setVisibility(View.VISIBLE);
        state = getState();
        setImage();
        checkAnswer();
    }

    /**
     * Example: sub_type 3 gives 12, so the confirm button appears; any sub_type other than 1 or 3
     * counts as single choice (10).
     */
    private int getState() {
        if (quiz.getSub_type() == 1)
            return 11;
        if (quiz.getSub_type() == 3)
            return 12;
        return 10;
    }

    /**
     * Draws the title with a leading type badge from ResUtils sized 40 by 21 dp, then loads the
     * question picture.
     */
    private void setImage() {
        ResUtils.get().setTextImageSpan(context, tv_exam_title, "  " + LjUtils.replaceEnd(quiz.getSub_titles(), "."), ResUtils.get().getImageId(quiz.getSub_type()), UIUtils.dip2px(40.0F), UIUtils.dip2px(21.0F));
        showSubPic();
    }

    /**
     * Maps sub_type to badge drawables the same way getState maps it to codes; only initSize uses
     * this.
     */
    private int getImageId() {
        if (quiz.getSub_type() == 1)
            return R.mipmap.ic_quez_type_judge;
        if (quiz.getSub_type() == 3)
            return R.mipmap.ic_quez_type_multiple;
        return R.mipmap.ic_quez_type_single;
    }

    /**
     * Picks one picture source in priority order: sub_pic, then subPic, then the animation name
     * from getDhlj. For the first two, checkBitmap tries an image that showWebImg returns at once,
     * and only when that fails is the picture fetched from the CDN by name. With no source at all
     * the image view is hidden.
     */
    public void showSubPic() {
        if (quiz == null)
            return;
        //图片属性
        if (!TextUtils.isEmpty(quiz.getSub_pic())) {
            // checkBitmap has already shown the picture when it returns true, so only the false
            // case needs the download.
            if (checkBitmap(quiz.getSub_pic())) {
            } else {
                // The stored name is appended to the fixed CDN upload path; the GIF and tip-image
                // loads below use the same base.
                checkImage("https://cdn.example/static/upload/" + quiz.getSub_pic());
            }
        } else if (!TextUtils.isEmpty(quiz.getSubPic())) {
            if (checkBitmap(quiz.getSubPic())) {
            } else {
                checkImage("https://cdn.example/static/upload/" + quiz.getSubPic());
            }
        } else {
            if (!TextUtils.isEmpty(quiz.getDhlj())) {
                // The value "1" means no animation, and the view is hidden.
                if (!quiz.getDhlj().equals("1")) {
                    String path = quiz.getDhlj();
                    // Names are stored with or without the extension: "abc" becomes "abc.gif",
                    // while "abc.gif" is kept as is.
                    if (!path.endsWith(".gif"))
                        path = quiz.getDhlj() + ".gif";

                    // Bundled assets are tried first; only a null result, meaning no such asset,
                    // triggers the download.
                    byte[] bytes = ImagUtil.get().getGifFromAssetsFile(path);
                    if (bytes != null) {
                        iv_exam_image.setSource(bytes);
                        iv_exam_image.setVisibility(View.VISIBLE);
                    } else {
                        checkImageGif("https://cdn.example/static/upload/" + path);
                    }
                } else {
                    iv_exam_image.setVisibility(View.GONE);
                }
            } else {
                iv_exam_image.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The callback hands back GIF bytes, which are shown, or null, which hides the image view.
     */
    public void checkImageGif(String path) {
        ImagUtil.get().setImageGif(path, new ImagUtil.Callback() {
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
     * Works like checkImageGif except that the callback carries a Bitmap, shown through
     * setImageBitmap.
     */
    public void checkImage(String path) {
        ImagUtil.get().setImage(path, new ImagUtil.Callback() {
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
     * Returns true only when showWebImg yields a bitmap right away, having already shown it; false
     * leaves the image view untouched.
     */
    public boolean checkBitmap(String path) {
        Bitmap bitmap = ImagUtil.get().showWebImg(path);
        if (bitmap != null) {
            iv_exam_image.setImageBitmap(bitmap);
            iv_exam_image.setVisibility(View.VISIBLE);
            return true;
        }
        return false;
    }

    /**
     * setOptions first resets every shown option to plain. A quiz already marked done is then
     * redrawn from its stored selection, while a fresh quiz stays plain. Neither replay path
     * changes the counters or calls the callback.
     */
    public void checkAnswer() {
        setOptions();
        Quiz quize = quiz;
        boolean isCompleted = quize != null ? true : false;
        if (quize.isDone() & isCompleted) {
            if (state == 12) {
                checkMultiSelected();
            } else {
                checkSelected();
            }
        }
    }

    /**
     * Options A and B always show. C and D are hidden for sub_type 1 and whenever their text is
     * empty, so a three-option question shows A to C. The confirm button only appears for multiple
     * choice (state 12).
     */
    private void setOptions() {
        if (state == 12)
            tv_confirm.setVisibility(View.VISIBLE);
        else tv_confirm.setVisibility(View.GONE);

        optiona.setText(quiz.getOpta());
        // Resetting to code 11 clears any checked, right or wrong mark left from earlier drawing
        // on this row.
        checkBgOption(11, 0);
        optionb.setText(quiz.getOptb());
        checkBgOption(11, 1);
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
     * Option taps and confirm are ignored once the quiz is done, so each question is graded once;
     * the image tap works at any time.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_exam_image:
                if (callback != null)
                    callback.onPicture();
                break;
            case R.id.ll_optiona:
                if (quiz.isDone())
                    return;
                // position must be set before checkOptionState, which passes it on to
                // checkBgOption and setSelected.
                position = 0;
                checkOptionState(checka);
                break;
            case R.id.ll_optionb:
                if (quiz.isDone())
                    return;
                position = 1;
                checkOptionState(checkb);
                break;
            case R.id.ll_optionc:
                if (quiz.isDone())
                    return;
                position = 2;
                checkOptionState(checkc);
                break;
            case R.id.ll_optiond:
                if (quiz.isDone())
                    return;
                position = 3;
                checkOptionState(checkd);
                break;
            case R.id.tv_confirm:
                if (quiz.isDone())
                    return;
                // Multiple choice is graded only on confirm, and only when chargeConfirm finds at
                // least one checked option.
                if (chargeConfirm())
                    setMultiSelected(true);
                break;
            case R.id.tv_open_iv_skills:
            case R.id.tv_open_tv_skills:
                // 开通技巧
                int weaks = QuizUtils.get().getStatusSize(context, UserData.getUid("0"));
                if (UserData.isTimeout() && weaks > 0) {
                    DialogHelper.showDialogRewardVideo(context, new DialogRewardVideo.OnInterfaceListener() {
                        @Override
                        public void onShowAds() {
                            // Each use of getWeak is null-checked first, so nothing happens when
                            // it returns null.
                            if (JkQuesMockExamActivity.getWeak() != null) {
                                PluginUtils.get().rewardAds(JkQuesMockExamActivity.getWeak());
                            }
                        }

                        @Override
                        public void onBuyVip() {
                            if (JkQuesMockExamActivity.getWeak() != null) {
                                JkQuesMockExamActivity.getWeak().jumpBuyVip(examType);
                            }
                        }
                    });
                } else {
                    if (JkQuesMockExamActivity.getWeak() != null) {
                        JkQuesMockExamActivity.getWeak().jumpBuyVip(examType);
                    }
                }
                break;
        }
    }

    /**
     * Counts options in the checked state 12. Any count from 1 to 4 returns true, since both true
     * branches agree. A count of 0 shows a toast asking for at least one answer and returns false.
     */
    public boolean chargeConfirm() {
        int count = 0;
        if (checka.getState() == 12)
            count++;
        if (checkb.getState() == 12)
            count++;
        if (checkc.getState() == 12)
            count++;
        if (checkd.getState() == 12)
            count++;
        if (count >= 2)
            return true;
        else if (count > 0) {
            return true;
        } else {
            UIUtils.showToastSafe("请至少选择一个答案");
            return false;
        }
    }

    /**
     * Toggles the tapped option between plain (11) and checked (12). Single and sub_type 1
     * questions are graded at once, so the first tap is final; multiple choice keeps toggling
     * until confirm.
     */
    private void checkOptionState(QueOptionView checkOption) {
        if (checkOption.getState() == 11) {
            checkBgOption(12, position);
        } else if (checkOption.getState() == 12) {
            checkBgOption(11, position);
        }
        if (state == 10 || state == 11)
            setSelected(true);
    }

    /**
     * Replays a done single or sub_type 1 question without touching the counters or the callback.
     * position is found from the stored letter; a selection that is not one of a to d leaves
     * position at its old value. Example: answer "c" and selection "b" give position 1 and
     * isCorrect 12, with B red and C blue.
     */
    public void checkSelected() {
        if (TextUtils.isEmpty(quiz.getSelection()))
            return;
        String selection = quiz.getSelection().toLowerCase();
        String answer = quiz.getAnswer().toLowerCase();
        for (int i = 0; i < ans.length; i++) {
            if (ans[i].equals(selection)) {
                position = i;
                break;
            }
        }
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

    /**
     * Grades one tapped option live and returns at once when position is -1. It bumps the right or
     * wrong counter on the Quiz, stores the letter as the selection and marks the quiz done, which
     * is what makes later taps return early in onClick.
     */
    public void setSelected(boolean needCallBack) {
        if (position == -1)
            return;
        // Lower-casing lets an answer stored as "A" match a tap on the first option.
        String answer = quiz.getAnswer().toLowerCase();
        if (answer.equals(ans[position])) {
            isCorrect = 11;
            quiz.setCorrectcount(quiz.getCorrectcount() + 1);
            doCrrect();
        } else {
            isCorrect = 12;
            quiz.setErrorcount(quiz.getErrorcount() + 1);
            doWrong(answer);
        }
        quiz.setSelection(ans[position]);
        quiz.setDone(true);
        showAnswer();
        checkTextSpan();
        if (needCallBack)
            callBackActivity();
    }

    public void doCrrect() {
        checkBgOption(13, position);
    }

    /**
     * Marks the chosen option red and the answer's letter blue. An answer longer than one letter
     * matches none of the checks, so only the red mark is drawn.
     */
    public void doWrong(String answer) {
        checkBgOption(14, position);
        if (answer.equals("a"))
            checkBgOption(13, 0);
        if (answer.equals("b"))
            checkBgOption(13, 1);
        if (answer.equals("c"))
            checkBgOption(13, 2);
        if (answer.equals("d"))
            checkBgOption(13, 3);
    }

    /**
     * Replays multiple choice by comparing whole strings after lower-casing. "ac" matches a
     * selection of "ac", but an answer written "ca" never matches what getSelction builds, which
     * is always in a-to-d order.
     */
    public void checkMultiSelected() {
        if (TextUtils.isEmpty(quiz.getSelection()))
            return;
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

    public void setMultiSelected(boolean needCallBack) {
        // The selection has to be read before containAnswer runs: containAnswer switches checked
        // views to 13 or 14, and getSelction only collects views still in 12.
        quiz.setSelection(getSelction());
        // All four calls run before the results are combined, so every option is redrawn even
        // after the first miss.
        boolean b1 = containAnswer(checka, quiz.getAnswer().toLowerCase(), "a", 0);
        boolean b2 = containAnswer(checkb, quiz.getAnswer().toLowerCase(), "b", 1);
        boolean b3 = containAnswer(checkc, quiz.getAnswer().toLowerCase(), "c", 2);
        boolean b4 = containAnswer(checkd, quiz.getAnswer().toLowerCase(), "d", 3);
        // The answer counts as correct only when all four options agree with it. Example: answer
        // "ac" with A and B checked gives A true (blue), B false (red), C false (blue, missed) and
        // D true, so the answer is wrong and errorcount rises by one.
        if (b1 & b2 & b3 & b4) {
            isCorrect = 11;
            quiz.setCorrectcount(quiz.getCorrectcount() + 1);
        } else {
            isCorrect = 12;
            quiz.setErrorcount(quiz.getErrorcount() + 1);
        }
        quiz.setDone(true);
        showAnswer();
        checkTextSpan();
        if (needCallBack)
            callBackActivity();
    }

    /**
     * Judges one option and recolors it, testing membership as a substring of the answer. Checked
     * and in the answer turns blue and returns true; checked but not in the answer turns red and
     * returns false. Unchecked but in the answer turns blue and returns false, revealing the
     * missed option. Unchecked and not in the answer returns true and is left as it is.
     */
    public boolean containAnswer(QueOptionView view, String answer, String select, int index) {
        boolean is = false;
        if (view.getState() == 12) {
            if (!answer.contains(select)) {
                checkBgOption(14, index);
            } else {
                checkBgOption(13, index);
                is = true;
            }
        } else {
            if (answer.contains(select)) {
                checkBgOption(13, index);
                is = false;
            } else
                is = true;
        }
        return is;
    }

    /**
     * Replay coloring for a wrong multiple-choice answer, one letter at a time. A letter selected
     * but not in the answer is red, a letter in neither is plain, and any letter in the answer is
     * blue whether selected or not. Example: answer "ab" with selection "bc" gives A blue, B blue,
     * C red and D plain.
     */
    private void doMultiWrong(String answer, String selection) {
        if (!answer.contains("a") && selection.contains("a"))
            checkBgOption(14, 0);
        else if (!answer.contains("a") && !selection.contains("a"))
            checkBgOption(11, 0);
        else if (answer.contains("a") && !selection.contains("a"))
            checkBgOption(13, 0);
        else
            checkBgOption(13, 0);

        if (!answer.contains("b") && selection.contains("b"))
            checkBgOption(14, 1);
        else if (!answer.contains("b") && !selection.contains("b"))
            checkBgOption(11, 1);
        else if (answer.contains("b") && !selection.contains("b"))
            checkBgOption(13, 1);
        else
            checkBgOption(13, 1);

        if (!answer.contains("c") && selection.contains("c"))
            checkBgOption(14, 2);
        else if (!answer.contains("c") && !selection.contains("c"))
            checkBgOption(11, 2);
        else if (answer.contains("c") && !selection.contains("c"))
            checkBgOption(13, 2);
        else
            checkBgOption(13, 2);

        if (!answer.contains("d") && selection.contains("d"))
            checkBgOption(14, 3);
        else if (!answer.contains("d") && !selection.contains("d"))
            checkBgOption(11, 3);
        else if (answer.contains("d") && !selection.contains("d"))
            checkBgOption(13, 3);
        else
            checkBgOption(13, 3);
    }

    /**
     * Only the answer's letters turn blue; the other options keep the plain state set by
     * setOptions.
     */
    private void doMultiCorrect(String answer) {
        if (answer.contains("a"))
            checkBgOption(13, 0);
        if (answer.contains("b"))
            checkBgOption(13, 1);
        if (answer.contains("c"))
            checkBgOption(13, 2);
        if (answer.contains("d"))
            checkBgOption(13, 3);
    }

    /**
     * Reports the stored selection with isCorrect 11 or 12; nothing is sent when no callback was
     * given.
     */
    private void callBackActivity() {
        if (callback != null)
            callback.onResult(quiz.getSelection(), isCorrect);
    }

    /**
     * Collects the checked options (state 12) as letters in a, b, c, d order. For example, B and D
     * checked give "bd", and none checked gives an empty string; both branches build the same
     * string.
     */
    public String getSelction() {
        StringBuilder selection = new StringBuilder();
        if (state == 12) {
            if (checka.getState() == 12)
                selection.append("a");
            if (checkb.getState() == 12)
                selection.append("b");
            if (checkc.getState() == 12)
                selection.append("c");
            if (checkd.getState() == 12)
                selection.append("d");
        } else {
            if (checka.getState() == 12) {
                selection.append("a");
            }
            if (checkb.getState() == 12) {
                selection.append("b");
            }
            if (checkc.getState() == 12) {
                selection.append("c");
            }
            if (checkd.getState() == 12) {
                selection.append("d");
            }
        }
        return selection.toString();
    }

    /**
     * Fills the answer panel with the answer in upper case, then the selection in blue when it
     * matches ignoring case and red otherwise. The explanation shows only when present, followed
     * by the tips and the counters. An empty selection leaves tv_selection's text and color as
     * they were.
     */
    private void showAnswer() {
        ll_infos.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(quiz.getAnswer())) {
            String answer = quiz.getAnswer().toUpperCase();
            tv_answer.setText(answer);
        } else
            tv_answer.setText("");

        if (!TextUtils.isEmpty(quiz.getSelection())) {
            String selection = quiz.getSelection().toUpperCase();
            if (quiz.getAnswer().equalsIgnoreCase(selection))
                tv_selection.setTextColor(context.getResources().getColor(R.color.blue));
            else
                tv_selection.setTextColor(context.getResources().getColor(R.color.red));
            tv_selection.setText(selection);
        }

        if (!TextUtils.isEmpty(quiz.getInfos())) {
            ll_analysis.setVisibility(View.VISIBLE);
            tv_analysis.setText(quiz.getInfos().trim());
        } else
            ll_analysis.setVisibility(View.GONE);
        skillCharge();
        tv_error_count.setText(quiz.getErrorcount() + "");
        tv_correct_count.setText(quiz.getCorrectcount() + "");
        // The total is the sum of both counters: 2 wrong and 3 right shows 5.
        tv_error_total.setText((quiz.getErrorcount() + quiz.getCorrectcount()) + "");
    }

    /**
     * The tip panel appears when either the text tip (getDtjq) or the image tip (getJqtp) is
     * non-empty; checkTextSpan runs again after showSkill has filled the panel.
     */
    public void skillCharge() {
        boolean isdtjq = false;
        boolean isjqtp = false;

        if (quiz != null && !TextUtils.isEmpty(quiz.getDtjq())) {
            isdtjq = true;
        }
        if (quiz != null && !TextUtils.isEmpty(quiz.getJqtp())) {
            isjqtp = true;
        }

        if (isdtjq || isjqtp) {
            ll_skills.setVisibility(View.VISIBLE);
            showSkill(isdtjq, isjqtp);
        } else {
            ll_skills.setVisibility(View.GONE);
        }
        checkTextSpan();
    }

    /**
     * Access holds for VIP, old VIP or a bought skill, or for a reward granted less than 30
     * minutes ago: 30 × 60 × 1000 = 1,800,000 ms. The rewardedTime > 0 test rules out a zero
     * value, so without a reward only the first three checks count.
     */
    public boolean isSkill() {
        return UserData.isVip(examType)
                || UserData.isOldVip(examType)
                || UserData.isSkill(examType)
                || (PluginUtils.get().rewardedTime > 0 && System.currentTimeMillis() - PluginUtils.get().rewardedTime < 30 * 60 * 1000);
    }

    private void showSkill(boolean isdtjq, boolean isjqtp) {
        if (isdtjq) {
            tv_skills.setText(quiz.getDtjq().trim());
            ll_tv_skills.setVisibility(View.VISIBLE);
        } else {
            ll_tv_skills.setVisibility(View.GONE);
        }
        if (isjqtp) {
            // showWebImg is tried first; only a null result falls back to loading the name from
            // the CDN, and a failed load hides the image frame.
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

        // Without access the unlock rows show and the masks are widened to (screen width − 32 dp)
        // × UserData.mask. Example: a screen 1080 px wide at density 3 has 32 dp = 96 px, giving
        // 984 px times the mask, so a mask of 0.5 gives 492 px.
        if (isSkill()) {
            ll_open_iv_skills.setVisibility(View.GONE);
            ll_open_tv_skills.setVisibility(View.GONE);
        } else {
            ll_open_iv_skills.setVisibility(View.VISIBLE);
            ll_open_tv_skills.setVisibility(View.VISIBLE);
            // With both tips only the text unlock button shows. INVISIBLE keeps the image button's
            // space in the layout, unlike the GONE used for the text button when only the image
            // tip exists.
            if (isdtjq && isjqtp) {
                tv_open_iv_skills.setVisibility(View.INVISIBLE);
                tv_open_tv_skills.setVisibility(View.VISIBLE);
                ParamsUtils.get().layoutParams(tv_skills_mask1, (int) ((UIUtils.width - UIUtils.dip2px(32)) * UserData.mask), ViewGroup.LayoutParams.MATCH_PARENT);
                ParamsUtils.get().layoutParams(tv_skills_mask2, (int) ((UIUtils.width - UIUtils.dip2px(32)) * UserData.mask), ViewGroup.LayoutParams.MATCH_PARENT);
            } else if (isdtjq) {
                tv_open_iv_skills.setVisibility(View.INVISIBLE);
                tv_open_tv_skills.setVisibility(View.VISIBLE);
                ParamsUtils.get().layoutParams(tv_skills_mask2, (int) ((UIUtils.width - UIUtils.dip2px(32)) * UserData.mask), ViewGroup.LayoutParams.MATCH_PARENT);
            } else if (isjqtp) {
                tv_open_iv_skills.setVisibility(View.VISIBLE);
                tv_open_tv_skills.setVisibility(View.GONE);
                ParamsUtils.get().layoutParams(tv_skills_mask1, (int) ((UIUtils.width - UIUtils.dip2px(32)) * UserData.mask), ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
    }

    /**
     * type is the option code: 14 draws the label red, 13 blue, and anything else the theme text
     * color. The same code and the sub_type then go to the option's QueOptionView. A position
     * outside 0 to 3, such as -1, matches no case and changes nothing.
     */
    public void checkBgOption(int type, int position) {
        switch (position) {
            case 0:
                if (type == 14)
                    optiona.setTextColor(context.getResources().getColor(R.color.red));
                else if (type == 13)
                    optiona.setTextColor(context.getResources().getColor(R.color.blue));
                else
                    optiona.setTextColor(context.getResources().getColor(ThemeManager.getCurrentThemeRes(context, R.color.text1)));
                checka.setBac(quiz.getSub_type() + "", type, position);
                break;
            case 1:
                if (type == 14)
                    optionb.setTextColor(context.getResources().getColor(R.color.red));
                else if (type == 13)
                    optionb.setTextColor(context.getResources().getColor(R.color.blue));
                else
                    optionb.setTextColor(context.getResources().getColor(ThemeManager.getCurrentThemeRes(context, R.color.text1)));
                checkb.setBac(quiz.getSub_type() + "", type, position);
                break;
            case 2:
                if (type == 14)
                    optionc.setTextColor(context.getResources().getColor(R.color.red));
                else if (type == 13)
                    optionc.setTextColor(context.getResources().getColor(R.color.blue));
                else
                    optionc.setTextColor(context.getResources().getColor(ThemeManager.getCurrentThemeRes(context, R.color.text1)));
                checkc.setBac(quiz.getSub_type() + "", type, position);
                break;
            case 3:
                if (type == 14)
                    optiond.setTextColor(context.getResources().getColor(R.color.red));
                else if (type == 13)
                    optiond.setTextColor(context.getResources().getColor(R.color.blue));
                else
                    optiond.setTextColor(context.getResources().getColor(ThemeManager.getCurrentThemeRes(context, R.color.text1)));
                checkd.setBac(quiz.getSub_type() + "", type, position);
                break;
        }
    }

    /**
     * Resetting text colors to the theme wipes the red and blue grading colors, so checkAnswer
     * runs again to redraw them before checkTextSpan applies the keyword spans.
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

    /**
     * Acts only on done questions. VIP users get keyword highlights in the title, the text tip
     * and, except for sub_type 1, the options. Others get the plain title and all four labels in
     * the theme's judge color with their plain text reset. That overrides the red and blue label
     * colors from grading, while the QueOptionView marks keep their state.
     */
    public void checkTextSpan() {
        if (quiz.isDone()) {
            if (UserData.isVip(examType)) {
                ResUtils.get().setTextImageSpan(context, tv_exam_title, "  " + LjUtils.replaceEnd(quiz.getSub_titles(), "."), ResUtils.get().getImageId(quiz.getSub_type()), UIUtils.dip2px(40.0F), UIUtils.dip2px(21.0F), quiz.getTitle_words(), ResUtils.get().getWordsColor(1), false);
                if (quiz.getSub_type() != 1) {
                    ResUtils.get().setTextSpan(optiona, quiz.getOpta(), quiz.getOpta_words(), ResUtils.get().getWordsColor(4), false);
                    ResUtils.get().setTextSpan(optionb, quiz.getOptb(), quiz.getOptb_words(), ResUtils.get().getWordsColor(4), false);
                    ResUtils.get().setTextSpan(optionc, quiz.getOptc(), quiz.getOptc_words(), ResUtils.get().getWordsColor(4), false);
                    ResUtils.get().setTextSpan(optiond, quiz.getOptd(), quiz.getOptd_words(), ResUtils.get().getWordsColor(4), false);
                }
                ResUtils.get().setTextSpan(tv_skills, quiz.getDtjq(), quiz.getJq_words(), ResUtils.get().getWordsColor(1), false);
            } else {
                ResUtils.get().setTextImageSpan(context, tv_exam_title, "  " + LjUtils.replaceEnd(quiz.getSub_titles(), "."), ResUtils.get().getImageId(quiz.getSub_type()), UIUtils.dip2px(40.0F), UIUtils.dip2px(21.0F));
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
    }

    /**
     * Runs after initTheme, so the title built here, with four leading spaces and a size-dependent
     * badge, replaces the one from setImage and checkTextSpan. Check views are made square from
     * the dip_check_width dimension, and every text size is set in pixels from the dimension
     * chosen by TextSizeManager.
     */
    public void initSize() {
        ResUtils.get().setTextImageSpan(context, tv_exam_title, "    " + LjUtils.replaceEnd(quiz.getSub_titles(), "."), getImageId(), context.getResources().getDimensionPixelSize(TextSizeManager.getCurrentSizeRes(context, R.dimen.dip_quez_type_width)), context.getResources().getDimensionPixelSize(TextSizeManager.getCurrentSizeRes(context, R.dimen.dip_quez_type_height)));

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
