/*
 * Shows one quiz question in browse mode, where the correct answer is revealed at once and nothing
 * is chosen. initData reads the page arguments, takes the Quiz for that page from the chapter
 * activity's browse list, then renders the title with a type icon, then a picture or animated GIF,
 * then the options. After that it marks the correct option or options in blue and fills the
 * answer, analysis, skill-tip and statistics panels. The skill tips are covered by masks unless
 * isSkill allows them; an "event_ads_time" event re-checks this, and the unlock buttons open a
 * reward-video or VIP dialog. onResume reapplies text sizes and theme colours and runs checkAnswer
 * again, so every rendering method expects quiz to be set and the views to be bound.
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
import com.jalvizo.xw.utils.Logs;
import com.jalvizo.xw.utils.ParamsUtils;
import com.jalvizo.xw.utils.ResUtils;
import com.jalvizo.xw.utils.TextSizeManager;
import com.jalvizo.xw.utils.ThemeManager;
import com.jalvizo.xw.view.QueOptionView;
import com.jalvizo.xw.view.imageviewex.ImageViewEx;
import com.dalvirex.baseproject.utils.UIUtils;

/**
 * The view fields are left package-private so the generated ViewBinder in the same package can
 * assign them and null them.
 */
public class JkQuesDoBrowseFragment1 extends JKExerciseFragment {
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

    LinearLayout ll_analysis;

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
     * Captured in initView. checkBgOption, initTheme and initSize read colours and dimensions
     * through it.
     */
    private Context context;
    /**
     * Stays null when the host is not JkQuesChapterActivity or its weak instance is gone. In that
     * case initData and onResume return early and the views stay unfilled.
     */
    private Quiz quiz;
    /**
     * Passed to the UserData VIP and skill checks and to jumpBuyVip.
     */
    private int examType = 0;
    /**
     * The index of this page in the browse list. isSkill also uses it for the rule that the first
     * 10 questions are free.
     */
    private int currentpage = 0;
    /**
     * The exercise mode from the arguments. isSkill compares it against fixed mode names.
     */
    private String type = "";


    /**
     * Must run before initData, because checkBgOption, called from setOptions, reads context.
     */
    @Override
    public void initView(View root) {

        context = getContext();

    }

    @Override
    public void initData(View v) {


        // The arguments carry "type", "position" and "examType". Without a bundle the field
        // defaults stay (empty type, page 0, exam type 0).
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getString("type");
            currentpage = bundle.getInt("position");
            examType = bundle.getInt("examType");
        }
        // The Quiz comes from the activity's browse list by page index, not from the arguments.
        if (getActivity() instanceof JkQuesChapterActivity && JkQuesChapterActivity.getWeak() != null) {
            quiz = JkQuesChapterActivity.getWeak().browse.getQuiz(currentpage);
        }
        // Without a quiz, nothing below can run, because every rendering step dereferences quiz.
        if (quiz == null) return;

        // Browse mode records no user selection, so the "your selection" row is hidden.
        tv_selection_title.setVisibility(View.GONE);
        tv_selection.setVisibility(View.GONE);
        state = getState();
        setImage();
        checkAnswer();

    }

    /**
     * 12 sends checkAnswer to the multiple-answer path. Every other value takes the single-answer
     * path.
     */
    private int state = 10;

    /**
     * Maps sub_type to the state code: 1 gives 11, 3 gives 12, and anything else gives 10. Only
     * the value 12 is tested elsewhere in this class.
     */
    private int getState() {
        int state = 10;
        if (quiz.getSub_type() == 1) {
            state = 11;
        } else if (quiz.getSub_type() == 3) {
            state = 12;
        } else {
            state = 10;
        }
        return state;
    }

    /**
     * The two leading spaces in the title leave room for the type icon span, which is 40 by 21 dp.
     */
    private void setImage() {

        //设置题型图标：1判断；3多选；其他单选
        ResUtils.get().setTextImageSpan(getContext(), tv_exam_title, "  " + LjUtils.replaceEnd(quiz.getSub_titles(), "."), ResUtils.get().getImageId(quiz.getSub_type()), UIUtils.dip2px(40.0F), UIUtils.dip2px(21.0F));
        //显示图片
        showSubPic();
    }



    /**
     * initSize uses this local icon lookup, while setImage and checkTextSpan ask ResUtils instead.
     */
    private int getImageId() {
        if (quiz.getSub_type() == 1) {
            return R.mipmap.ic_quez_type_judge;
        } else if (quiz.getSub_type() == 3) {
            return R.mipmap.ic_quez_type_multiple;
        }
        return R.mipmap.ic_quez_type_single;
    }

    /**
     * 显示题目图片或讲解
     */
    public void showSubPic() {
        // Order of precedence: the question picture first, then the animated explanation when dhlj
        // is neither empty nor "1", otherwise the image view is hidden.
        if (quiz == null) return;
        if (!TextUtils.isEmpty(quiz.getSub_pic())) {
            //题目图片不为空
            //判断有没有该图片或缓存，有直接显示，没有下载
            if (checkBitmap(quiz.getSub_pic())) return;
            checkImage("https://dx-cdn.daxiangjd.com/dx/static/upload/" + quiz.getSub_pic());
        } else if (!TextUtils.isEmpty(quiz.getDhlj()) && !quiz.getDhlj().equals("1")) {
            //动画详解不为空：本地有则显示，没有则下载
            String path;
            // The GIF name is made to end in ".gif" exactly once: "abc" becomes "abc.gif", while
            // "abc.gif" is left as it is.
            if (quiz.getDhlj().endsWith(".gif")) {
                path = quiz.getDhlj();//字段dhlj已经有.gif扩展名
            } else {
                path = quiz.getDhlj() + ".gif";//需要增加.gif扩展名
            }
            // The bundled assets are tried before the network. Only a miss there leads to a
            // download.
            byte[] imgGifBytes = ImagUtil.get().getGifFromAssetsFile(path);
            if (imgGifBytes != null) {
                iv_exam_image.setSource(imgGifBytes);
                iv_exam_image.setVisibility(View.VISIBLE);
            } else {
                checkImageGif("https://dx-cdn.daxiangjd.com/dx/static/upload/" + path);
            }
        } else {
            iv_exam_image.setVisibility(View.GONE);
        }
    }

    /**
     * 下载动画讲解
     *
     * @param imageUrl 动画讲解地址
     */
    public void checkImageGif(String imageUrl) {
        // The callback result must be a byte[] when it is not null. A null result hides the image
        // view instead of leaving an old picture showing.
        ImagUtil.get().setImageGif(imageUrl, new ImagUtil.Callback() {
            @Override
            public void onCallback(Object result) {
                if (result != null) {
                    byte[] gifBytes = (byte[]) result;
                    iv_exam_image.setSource(gifBytes);
                    iv_exam_image.setVisibility(View.VISIBLE);
                } else {
                    iv_exam_image.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 下载图片
     *
     * @param imageUrl 图片地址
     */
    public void checkImage(String imageUrl) {
        // Same flow as checkImageGif, but the result is a Bitmap and goes to setImageBitmap.
        ImagUtil.get().setImage(imageUrl, new ImagUtil.Callback() {
            @Override
            public void onCallback(Object result) {
                if (result != null) {
                    Bitmap bitmap = (Bitmap) result;
                    iv_exam_image.setImageBitmap(bitmap);
                    iv_exam_image.setVisibility(View.VISIBLE);
                } else {
                    iv_exam_image.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 获取已有的图片
     *
     * @param img 图片名称
     * @return 是否已加载
     */
    public boolean checkBitmap(String img) {
        // Returns true only when a stored bitmap was found and shown. On false it leaves the view
        // untouched, so the caller can start a download.
        Bitmap bitmap = ImagUtil.get().showWebImg(img);
        if (bitmap != null) {
            iv_exam_image.setImageBitmap(bitmap);
            iv_exam_image.setVisibility(View.VISIBLE);
            return true;
        }
        return false;
    }

    /**
     * setOptions first resets every shown option to the neutral style 11, then the correct ones
     * are marked with 13. Because of this reset, running the method again from initTheme gives the
     * same result.
     */
    public void checkAnswer() {
        setOptions();
        if (quiz != null) {
            if (state == 12) {
                checkMultiSelected();
            } else {
                checkSelected();
            }
        }
    }

    /**
     * Options a and b are always shown. For judgement questions (sub_type 1), c and d are hidden;
     * otherwise each is shown only when its text is not empty.
     */
    private void setOptions() {
        tv_confirm.setVisibility(View.GONE);
        optiona.setText(quiz.getOpta());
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
     * The layout is shared with the exercise screen, which is why the confirm and selection views
     * exist here but are hidden.
     */
    @Override
    public int setLayoutId() {
        return R.layout.jk_include_ques_doexercise;
    }

    /**
     * 接收事件，刷新已加载页面的遮罩
     *
     * @param event
     */
    @Override
    public void onEvent(IEvent event) {
        // Only "event_ads_time" is handled. It re-runs isSkill, so the masks on pages already
        // loaded drop once a reward video has been watched, or come back once it expires.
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

    /**
     * Single handler for the three clickable views that the ViewBinder wires up.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_exam_image:
                DialogHelper.showBigPicture(getContext(), "", quiz, 0);
                break;
            case R.id.tv_open_tv_skills:
            case R.id.tv_open_iv_skills:
                //开启文字或图片
                int size = QuizUtils.get().getStatusSize(getContext(), UserData.getUid("0"));
                Logs.e("isTimeout() = " + UserData.isTimeout() + ", size = " + size);
                // The reward-video dialog opens only when UserData.isTimeout is true and size is
                // above 0. In every other case the click goes straight to the VIP purchase page.
                if (UserData.isTimeout() && size > 0) {

                    DialogHelper.showDialogRewardVideo(getContext(), new DialogRewardVideo.OnInterfaceListener() {
                        @Override
                        public void onShowAds() {
                            //打开广告
                            if (JkQuesChapterActivity.getWeak() != null) {
                                // The activity is read again from its weak reference, because it
                                // may have been destroyed while the dialog was open.
                                PluginUtils.get().rewardAds(JkQuesChapterActivity.getWeak());
                            }
                        }

                        @Override
                        public void onBuyVip() {
                            //购买VIP
                            if (JkQuesChapterActivity.getWeak() != null) {
                                JkQuesChapterActivity.getWeak().jumpBuyVip(examType);
                            }
                        }
                    });
                } else {//跳转购买页
                    if (JkQuesChapterActivity.getWeak() != null) {
                        JkQuesChapterActivity.getWeak().jumpBuyVip(examType);
                    }
                }
                break;
        }
    }

    /**
     * Index i of this array is the option position that checkBgOption uses: a is 0, up to d, which
     * is 3.
     */
    private String[] ans = {"a", "b", "c", "d"};
    /**
     * Stays -1 when the answer is not exactly one letter from a to d. checkBgOption has no case
     * for -1, so in that case no option is marked.
     */
    private int position = -1;

    /**
     * 单选题
     */
    public void checkSelected() {
        // Example: answer "B" is lowercased to "b", which matches index 1, so option b is marked
        // blue.
        String rightAns = quiz.getAnswer().toLowerCase();
        for (int i = 0; i < ans.length; i++) {
            if (ans[i].equals(rightAns)) {
                position = i;
                break;
            }
        }
        //标出正确答案
        doCrrect();
        showAnswer();
    }

    public void doCrrect() {
        // Status 13 is the one checkBgOption draws in blue.
        checkBgOption(13, position);
    }

    /**
     * 多选题
     */
    public void checkMultiSelected() {
        // Example: answer "ACD" is lowercased to "acd", and options a, c and d are marked. Letter
        // order and repeated letters make no difference.
        String rightAns = quiz.getAnswer().toLowerCase();
        doMultiCorrect(rightAns);//勾选题目给出的正确答案
        showAnswer();
    }

    private void doMultiCorrect(String rightAns) {
        // Each letter is tested on its own with contains, so several options can be marked.
        if (rightAns.contains("a")) {
            checkBgOption(13, 0);
        }
        if (rightAns.contains("b")) {
            checkBgOption(13, 1);
        }
        if (rightAns.contains("c")) {
            checkBgOption(13, 2);
        }
        if (rightAns.contains("d")) {
            checkBgOption(13, 3);
        }
    }

    /**
     * Reveals the answer panel with the answer in uppercase and the analysis trimmed. The analysis
     * row is hidden when there is no text.
     */
    private void showAnswer() {
        ll_infos.setVisibility(View.VISIBLE);

        if (!TextUtils.isEmpty(quiz.getAnswer())) {
            String answer = quiz.getAnswer().toUpperCase();
            tv_answer.setText(answer);
        } else {
            tv_answer.setText("");
        }
        if (!TextUtils.isEmpty(quiz.getInfos())) {
            ll_analysis.setVisibility(View.VISIBLE);
            tv_analysis.setText(quiz.getInfos().trim());
        } else {
            ll_analysis.setVisibility(View.GONE);
        }

        skillCharge();

        // The total is correct plus wrong. Example: 3 correct and 2 wrong shows "5".
        tv_error_count.setText((quiz.getErrorcount() + ""));
        tv_correct_count.setText(quiz.getCorrectcount() + "");
        tv_error_total.setText((quiz.getCorrectcount() + quiz.getErrorcount()) + "");

    }

    /**
     * 思路
     */
    public void skillCharge() {
        // The skill block is shown when there is a text tip (dtjq), an image tip (jqtp) or both.
        // checkTextSpan runs even when the block is hidden.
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
     * Returns true for VIP, old-VIP or skill-purchase users, and within 1800000 ms (30 minutes) of
     * the last reward video. Otherwise only pages 0 to 9 of the listed modes are open. Example: a
     * video watched 40 minutes ago, type "mix" and page 12 gives false, so the tips stay masked.
     */
    public boolean isSkill() {
        boolean isSkill = true;
        if (UserData.isVip(examType) || UserData.isOldVip(examType) || UserData.isSkill(examType)) {
            isSkill = true;
        } else if (PluginUtils.get().rewardedTime <= 0 ||
                (System.currentTimeMillis() - PluginUtils.get().rewardedTime) >= 1800000L) {
            //已过广告期或未观看广告
            if ("none".equals(type) || "capter".equals(type) || "mix".equals(type) || "fixed".equals(type) || "knowledge".equals(type)) {
                //前10题免费
                if (currentpage < 10) {
                    isSkill = true;
                } else {
                    isSkill = false;
                }
            } else {
                isSkill = false;
            }
        } else {
            //广告期
            isSkill = true;
        }
        return isSkill;
    }

    /**
     * 显示思路
     */
    private void showSkill(boolean isdtjq, boolean isjqtp) {

        // Each part is shown or hidden on its own, so a question with only one kind of tip shows
        // only that part.
        if (isdtjq) {//文字
            tv_skills.setText(quiz.getDtjq().trim());
            ll_tv_skills.setVisibility(View.VISIBLE);
        } else {
            ll_tv_skills.setVisibility(View.GONE);
        }
        if (isjqtp) {//图片
            // A stored bitmap is used first. Otherwise the image is downloaded, and the image part
            // stays hidden if the download gives nothing.
            Bitmap bitmap1 = ImagUtil.get().showWebImg(quiz.getJqtp());
            if (bitmap1 != null) {
                ll_iv_skills.setVisibility(View.VISIBLE);
                iv_skills.setImageBitmap(bitmap1);
            } else {
                String img1 = "https://dx-cdn.daxiangjd.com/dx/static/upload/" + quiz.getJqtp();
                ImagUtil.get().setImage(img1, new ImagUtil.Callback() {
                    @Override
                    public void onCallback(Object result) {
                        if (result != null) {
                            Bitmap bitmap = (Bitmap) result;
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

        // When the tips are locked, the unlock overlays are shown and the masks are sized.
        if (isSkill()) {
            ll_open_iv_skills.setVisibility(View.GONE);
            ll_open_tv_skills.setVisibility(View.GONE);
        } else {
            ll_open_iv_skills.setVisibility(View.VISIBLE);
            ll_open_tv_skills.setVisibility(View.VISIBLE);
            //计算遮罩层大小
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
     * 设置选项边框色和字体色
     *
     * @param status
     * @param position
     */
    public void checkBgOption(int status, int position) {
        // The option text colour is red for 14, blue for 13 and the theme text colour for anything
        // else. The same status and the sub_type, as a string, are then passed to the
        // QueOptionView marker. A position outside 0 to 3 changes nothing.
        switch (position) {
            case 0:
                if (status == 14) {
                    optiona.setTextColor(context.getResources().getColor(R.color.red));
                } else if (status == 13) {
                    optiona.setTextColor(context.getResources().getColor(R.color.blue));
                } else {
                    optiona.setTextColor(context.getResources().getColor(ThemeManager.getCurrentThemeRes(context, R.color.text1)));
                }
                checka.setBac(quiz.getSub_type() + "", status, position);
                break;
            case 1:
                if (status == 14) {
                    optionb.setTextColor(context.getResources().getColor(R.color.red));
                } else if (status == 13) {
                    optionb.setTextColor(context.getResources().getColor(R.color.blue));
                } else {
                    optionb.setTextColor(context.getResources().getColor(ThemeManager.getCurrentThemeRes(context, R.color.text1)));
                }
                checkb.setBac(quiz.getSub_type() + "", status, position);
                break;
            case 2:
                if (status == 14) {
                    optionc.setTextColor(context.getResources().getColor(R.color.red));
                } else if (status == 13) {
                    optionc.setTextColor(context.getResources().getColor(R.color.blue));
                } else {
                    optionc.setTextColor(context.getResources().getColor(ThemeManager.getCurrentThemeRes(context, R.color.text1)));
                }
                checkc.setBac(quiz.getSub_type() + "", status, position);
                break;
            case 3:
                if (status == 14) {
                    optiond.setTextColor(context.getResources().getColor(R.color.red));
                } else if (status == 13) {
                    optiond.setTextColor(context.getResources().getColor(R.color.blue));
                } else {
                    optiond.setTextColor(context.getResources().getColor(ThemeManager.getCurrentThemeRes(context, R.color.text1)));
                }
                checkd.setBac(quiz.getSub_type() + "", status, position);
                break;
        }
    }

    /**
     * Sizes and theme are reapplied on each resume, so changes to the font size or theme made on
     * another screen take effect when the user returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (quiz == null) return;
        initSize();
        initTheme();
    }

    /**
     * Resets the text colours to the current theme. The blue marks are lost here, which is why
     * checkAnswer must run afterwards.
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

        // Putting the correct options back in blue has to happen after the colour reset above.
        // checkTextSpan runs last so its colours win.
        checkAnswer();
        checkTextSpan();
    }

    /**
     * 设置关键词高亮
     */
    public void checkTextSpan() {
        //vip关键词着色
        if (UserData.isVip(examType)) {
            ResUtils.get().setTextImageSpan(getContext(), tv_exam_title, "  " + LjUtils.replaceEnd(quiz.getSub_titles(), "."), ResUtils.get().getImageId(quiz.getSub_type()), UIUtils.dip2px(40.0F), UIUtils.dip2px(21.0F), quiz.getTitle_words(), ResUtils.get().getWordsColor(1), false);
            // Judgement questions get no option keyword highlighting.
            if (quiz.getSub_type() != 1) {
                ResUtils.get().setTextSpan(optiona, quiz.getOpta(), quiz.getOpta_words(), ResUtils.get().getWordsColor(4), false);
                ResUtils.get().setTextSpan(optionb, quiz.getOptb(), quiz.getOptb_words(), ResUtils.get().getWordsColor(4), false);
                ResUtils.get().setTextSpan(optionc, quiz.getOptc(), quiz.getOptc_words(), ResUtils.get().getWordsColor(4), false);
                ResUtils.get().setTextSpan(optiond, quiz.getOptd(), quiz.getOptd_words(), ResUtils.get().getWordsColor(4), false);
            }
            ResUtils.get().setTextSpan(tv_skills, quiz.getDtjq(), quiz.getJq_words(), ResUtils.get().getWordsColor(1), false);

        } else {

            ResUtils.get().setTextImageSpan(getContext(), tv_exam_title, "  " + LjUtils.replaceEnd(quiz.getSub_titles(), "."), ResUtils.get().getImageId(quiz.getSub_type()), UIUtils.dip2px(40.0F), UIUtils.dip2px(21.0F));
            tv_exam_title.setTextColor(JkQuesDoBrowseFragment1.this.getContext().getResources().getColor(ThemeManager.getCurrentThemeRes(JkQuesDoBrowseFragment1.this.getContext(), R.color.judge)));
            optiona.setTextColor(JkQuesDoBrowseFragment1.this.getContext().getResources().getColor(ThemeManager.getCurrentThemeRes(JkQuesDoBrowseFragment1.this.getContext(), R.color.judge)));
            optionb.setTextColor(JkQuesDoBrowseFragment1.this.getContext().getResources().getColor(ThemeManager.getCurrentThemeRes(JkQuesDoBrowseFragment1.this.getContext(), R.color.judge)));
            optionc.setTextColor(JkQuesDoBrowseFragment1.this.getContext().getResources().getColor(ThemeManager.getCurrentThemeRes(JkQuesDoBrowseFragment1.this.getContext(), R.color.judge)));
            optiond.setTextColor(JkQuesDoBrowseFragment1.this.getContext().getResources().getColor(ThemeManager.getCurrentThemeRes(JkQuesDoBrowseFragment1.this.getContext(), R.color.judge)));

            optiona.setText(quiz.getOpta());
            optionb.setText(quiz.getOptb());
            optionc.setText(quiz.getOptc());
            optiond.setText(quiz.getOptd());

            tv_skills.setTextColor(JkQuesDoBrowseFragment1.this.getContext().getResources().getColor(ThemeManager.getCurrentThemeRes(JkQuesDoBrowseFragment1.this.getContext(), R.color.text1)));
        }
    }

    /**
     * Rebuilds the title icon and text sizes from the dimensions that TextSizeManager picks for
     * the current size setting. The title uses four leading spaces here, compared with two in
     * setImage. The four markers are sized as squares, with the same dimension for width and
     * height.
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
