/*
 * Serves as the native end of a Flutter method channel. onMethodCall dispatches each named call
 * from Dart to the local question bank through QuizUtils, to native activities and dialogs, and to
 * ad, share, signing and app-store helpers, and it relays events onto the EventBus. Database work
 * runs on ThreadPool, and every reply or Callback is posted back through the main-thread handler
 * first, because Flutter channel replies belong on the platform thread. The singleton holds shared
 * state: the host activity, the channel, reused dialogs, the current mode in type, and ad timing.
 * register must therefore run before anything that touches the channel or app(). Native code calls
 * back into Dart through invokeMethod, which ignores the reply.
 */
package com.jalvizo.xw;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.beizi.fusion.AdListener;
import com.beizi.fusion.BeiZiCustomController;
import com.beizi.fusion.BeiZis;
import com.beizi.fusion.RewardedVideoAd;
import com.beizi.fusion.RewardedVideoAdListener;
import com.beizi.fusion.SplashAd;
import com.jalvizo.xw.activity.JkQuesBrowseActivity;
import com.jalvizo.xw.activity.JkQuesChapterActivity;
import com.jalvizo.xw.activity.JkQuesMockExamActivity;
import com.jalvizo.xw.activity.JkQuesRealExamActivity;
import com.jalvizo.xw.activity.JkQuesRealHomeActivity;
import com.jalvizo.xw.ads.AdsUtils;
import com.jalvizo.xw.bean.LocationBean;
import com.jalvizo.xw.bean.LoginDTO;
import com.jalvizo.xw.bean.ProcessDTO;
import com.jalvizo.xw.dialog.DialogEndTiming;
import com.jalvizo.xw.dialog.DialogProcessTiming;
import com.jalvizo.xw.dialog.DialogUnEndTiming;
import com.jalvizo.xw.dialog.JkDialogTips;
import com.jalvizo.xw.dialog.ProgressDialog;
import com.jalvizo.xw.encrypt.Base64Util;
import com.jalvizo.xw.encrypt.CipherUtils;
import com.jalvizo.xw.event.IEvent;
import com.jalvizo.xw.sqlite.QuizUtils;
import com.jalvizo.xw.sqlite.bean.BiLi;
import com.jalvizo.xw.sqlite.bean.Ladder;
import com.jalvizo.xw.sqlite.bean.Quiz;
import com.jalvizo.xw.sqlite.bean.Quizsort;
import com.jalvizo.xw.utils.DialogHelper;
import com.jalvizo.xw.utils.JsonUtils;
import com.jalvizo.xw.utils.LjUtils;
import com.jalvizo.xw.utils.Logs;
import com.jalvizo.xw.utils.MarketUtils;
import com.jalvizo.xw.utils.OneBindHelper;
import com.jalvizo.xw.utils.ParamsUtils;
import com.jalvizo.xw.utils.ShareUtils;
import com.jalvizo.xw.utils.ToastUtils;
import com.dalvirex.baseproject.Container;
import com.dalvirex.baseproject.utils.LoadingDialog;
import com.dalvirex.baseproject.utils.SharePreUtils;
import com.dalvirex.baseproject.utils.ThreadPool;
import com.dalvirex.baseproject.utils.UIUtils;
import com.dalvirex.jiakaojl.activity.new6_5.UnityRealCarActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.fx.ieventbus.AidlEvent;
import net.fx.ieventbus.AidlEventBus;

import org.greenrobot.eventbus.EventBus;

/**
 * One shared instance is both the channel's MethodCallHandler and the holder of all cross-call
 * state, because register installs get() as the handler.
 */
public class PluginUtils implements MethodChannel.MethodCallHandler {

    /**
     * Created lazily by get(); every anonymous callback below reaches the plugin through get()
     * rather than through a captured reference.
     */
    private static PluginUtils instance;
    /**
     * The Flutter host activity passed to register. app(), gotoActivity and the dialogs use it as
     * their Context, so it stays null until register has run.
     */
    private static Activity activity;

    private MethodChannel channel;
    /**
     * Must equal the channel name that the Dart side opens, or no calls arrive here.
     */
    private final String CHANNEL = "com.hxc.get";

    /**
     * Created on the thread that first builds the singleton. It serves two jobs: the what == 0
     * reward ticker, and the hop back from ThreadPool work so that Result.success and the
     * Callbacks run on that thread.
     */
    public Handler handler = new UIHndler(this);

    /**
     * Lazily created by showProgress and reused afterwards; loading is the plain dialog used when
     * showProgress gets false.
     */
    LoadingDialog loading;
    /**
     * Lazily created by showProgress and reused; progress is the dialog used when showProgress
     * gets true (more than 10 quizzes in updateQuiz).
     */
    ProgressDialog progress;

    /**
     * Overwritten by every jumpExercise, jumpMock and jumpRealExam call from its isRemoteTrain
     * argument.
     */
    public boolean isRemoteTrain = false;   //远程培训
    /**
     * Updated only by the onForeground channel call.
     */
    public boolean isForeground = true;   //是否前台
    public float fontScale = 1;

    /**
     * unityData holds the JSON most recently built by jumpLightSimulation. type is the mode that
     * setProcess and showProcessClassRoomTrainDialog read to decide which activity's progress to
     * snapshot.
     */
    public String unityData = "", type = "";
    public int examType = 1;
    public String videoUrl = "";
    /**
     * The key most recently passed to splashAds.
     */
    public String SplashAdId = "";
    /**
     * Time of the last splash ad that passed the ten-minute gate in splashAds. It starts at 0, so
     * the first request always passes.
     */
    public long startTime = 0;
    /**
     * Wall-clock time of the last completed rewarded video. It is restored per user on login,
     * reset to 0 on logout, and drives the once-a-second ticker in handler.
     */
    public long rewardedTime = 0;
    private PluginUtils() {
    }

    /**
     * Double-checked locking: the outer null test skips the lock once the instance exists, and the
     * inner test stops two racing threads from each creating one.
     */
    public static PluginUtils get() {
        if (instance == null) synchronized (PluginUtils.class) {
            if (instance == null) {
                instance = new PluginUtils();
            }
        }
        return instance;
    }

    /**
     * Returns whatever activity was last passed to register, or null before that.
     */
    public static Activity app() {
        return activity;
    }

    /**
     * Holds the plugin only weakly, so a queued message never keeps it reachable. Messages that
     * arrive after it has been collected are dropped.
     */
    private static class UIHndler extends Handler {
        WeakReference<PluginUtils> weak;

        public UIHndler(PluginUtils object) {
            weak = new WeakReference<>(object);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A null result means the plugin is gone and the message is ignored.
            PluginUtils get = weak.get();
            if (get != null) {
                get.handler(msg);
            }
        }
    }

    /**
     * Reward ticker: each what == 0 message posts event_ads_time, and it schedules the next tick
     * one second later while no more than 1,800,000 ms have passed since rewardedTime. For
     * example, with rewardedTime = T, a tick at T + 1,799,500 schedules another. The tick at T +
     * 1,800,500 still posts the event but schedules nothing, so the loop stops. After logout
     * rewardedTime is 0, the elapsed time is huge, and a running loop ends at its next tick.
     */
    private void handler(Message msg) {
        if (msg.what == 0) {
            long time = System.currentTimeMillis() - rewardedTime;
            if (time <= 1800000) {
                handler.sendEmptyMessageDelayed(0, 1000);
            }
            EventBus.getDefault().post(new IEvent("event_ads_time", ""));
        }
    }

    /**
     * Must be called once the engine exists and before any invokeMethod, since it stores the host
     * activity and creates the channel that invokeMethod uses. A second call replaces both the
     * static activity and the channel.
     */
    public void register(FlutterEngine engine, FlutterActivity activity) {
        PluginUtils.activity = activity;
        channel = new MethodChannel(engine.getDartExecutor().getBinaryMessenger(), CHANNEL);
        // Installs the singleton as handler, so calls land on the same object whose fields the
        // rest of the class reads.
        channel.setMethodCallHandler(get());
        Log.e("xxx", "activity = " + activity + ", channel = " + channel);
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        Log.e("xxx", "method = " + call.method);
        if (call.method.equals("init")) {
            // Hands the host activity to UIUtils; splashAds later reads the screen size from
            // UIUtils.width and UIUtils.height.
            UIUtils.init(activity);
        }  else if (call.method.equals("sendLoginInfo")) {
            String data = call.argument("data");
            // Empty or missing data means logout: the stored login is cleared, and rewardedTime
            // goes to 0 so the ad ticker stops.
            if (TextUtils.isEmpty(data)) {
                UserData.saveLogin(null);
                rewardedTime = 0;
            } else {
                // Login JSON is parsed into LoginDTO. The rewarded-ad time is reloaded from the
                // per-user key written in rewardAds, so each account keeps its own reward window.
                LoginDTO dto = JSON.parseObject(data, LoginDTO.class);
                UserData.saveLogin(dto);
                rewardedTime = SharePreUtils.get().getLongCache("rewardedTime" + dto.getId());
            }
            Logs.e("xxx getType() = " + UserData.getType() + ", getUid() = " + UserData.getUid("0") + ", rewardedTime = " + rewardedTime);
            result.success("success：" + "data = " + data);
        } else if (call.method.equals("sendLocationInfo")) {
            String data = call.argument("data");
            // The data string is parsed without an emptiness check, unlike sendLoginInfo.
            UserData.setLocation(JSON.parseObject(data,  LocationBean.class));
            result.success("success：" + "data = " + data);
        } else if (call.method.equals("sendOldVipInfo")) {
            String data = call.argument("data");
            // The parsed JSON object is stored as is; no fields are picked out here.
            UserData.setOldVip(JsonUtils.parseJsonObject(data));
            result.success("success：" + "data = " + data);
        } else if (call.method.equals("updateBili")) {
            String data = call.argument("data");
            // Replies at once. The database write runs later in quizBiLiUpdateList, which tells
            // Dart through biLiUpdate when it is done; empty data writes nothing.
            if (!TextUtils.isEmpty(data)) {
                JSONArray array = JsonUtils.parseJsonArray(data);
                List<BiLi> lists = new ArrayList<>();
                for (int i = 0;i < array.size();i++){
                    JSONObject obj = JsonUtils.getJsonObject(array, i);
                    int xuhao = JsonUtils.getJsonInteger(obj, "xuhao");
                    String chexing = JsonUtils.getJsonString(obj, "chexing");
                    int sortId = JsonUtils.getJsonInteger(obj, "sortId");
                    int pdt = JsonUtils.getJsonInteger(obj, "pdt");
                    int xzt = JsonUtils.getJsonInteger(obj, "xzt");
                    int dxt = JsonUtils.getJsonInteger(obj, "dxt");
                    int kemu = JsonUtils.getJsonInteger(obj, "kemu");
                    String cityid = JsonUtils.getJsonString(obj, "cityid");
                    String cuowulv = JsonUtils.getJsonString(obj, "cuowulv");
                    // Numeric fields go into BiLi as strings: sortId 12 becomes "12". The ninth
                    // argument is always the fixed string "0".
                    lists.add(new BiLi(xuhao,   chexing, "" + sortId, "" + pdt, "" + xzt, "" + dxt, "" + kemu, cityid, "0", cuowulv));
                }
                quizBiLiUpdateList(lists);
            }
            result.success("success：" + "data = " + data);
        } else if (call.method.equals("updateQuiz")) {
            String data = call.argument("data");
            // Empty data shows no dialog and only gets the plain reply.
            if (!TextUtils.isEmpty(data)) {
                try {
                    JSONArray array = JsonUtils.parseJsonArray(data);
                    // Chooses the dialog by batch size: 11 or more rows show the ProgressDialog,
                    // 10 or fewer show the LoadingDialog.
                    showProgress(array.size() > 10);
                    List<Quiz> lists = new ArrayList<>();
                    for (int i = 0;i < array.size();i++){
                        JSONObject obj = JsonUtils.getJsonObject(array, i);
                        int sub_id = JsonUtils.getJsonInteger(obj, "subId");
                        int sort_id = JsonUtils.getJsonInteger(obj, "sortId");
                        String subTitles = JsonUtils.getJsonString(obj, "subTitles");
                        String infos = JsonUtils.getJsonString(obj, "infos");
                        int errorTimes = JsonUtils.getJsonInteger(obj, "errorTimes");
                        String errorSign = JsonUtils.getJsonString(obj, "errorSign");
                        String opta = JsonUtils.getJsonString(obj, "opta");
                        String optb = JsonUtils.getJsonString(obj, "optb");
                        String optc = JsonUtils.getJsonString(obj, "optc");
                        String optd = JsonUtils.getJsonString(obj, "optd");
                        int error_number = JsonUtils.getJsonInteger(obj, "errornumber");
                        String subPic = JsonUtils.getJsonString(obj, "subPic");
                        String dhlj = JsonUtils.getJsonString(obj, "dhlj");
                        int subType = JsonUtils.getJsonInteger(obj, "subType");
                        String answer = JsonUtils.getJsonString(obj, "answer");
                        // This local examType hides the examType field for the rest of the loop
                        // body.
                        int examType = JsonUtils.getJsonInteger(obj, "examType");
                        String jqtp = JsonUtils.getJsonString(obj, "jqtp");
                        String dtjq = JsonUtils.getJsonString(obj, "dtjq");
                        int easyError = JsonUtils.getJsonInteger(obj, "easyError");
                        int correctcount = JsonUtils.getJsonInteger(obj, "correctcount");
                        int errorcount = JsonUtils.getJsonInteger(obj, "errorcount");
                        int collect = JsonUtils.getJsonInteger(obj, "collect");
                        int ranstate = JsonUtils.getJsonInteger(obj, "ranstate");
                        int collectstate = JsonUtils.getJsonInteger(obj, "collectstate");
                        int ranstaterec = JsonUtils.getJsonInteger(obj, "ranstaterec");
                        int collectrec = JsonUtils.getJsonInteger(obj, "collectrec");
                        int chapterstate = JsonUtils.getJsonInteger(obj, "chapterstate");
                        int errorstate = JsonUtils.getJsonInteger(obj, "errorstate");
                        int chapterstaterec = JsonUtils.getJsonInteger(obj, "chapterstaterec");
                        int errorstaterec = JsonUtils.getJsonInteger(obj, "errorstaterec");
                        int collectstaterec = JsonUtils.getJsonInteger(obj, "collectstaterec");
                        int correctcountrec = JsonUtils.getJsonInteger(obj, "correctcountrec");
                        int errorcountrec = JsonUtils.getJsonInteger(obj, "errorcountrec");
                        String per = JsonUtils.getJsonString(obj, "per");
                        int iserror = JsonUtils.getJsonInteger(obj, "iserror");
                        int iserrorrec = JsonUtils.getJsonInteger(obj, "iserrorrec");
                        int cityid = JsonUtils.getJsonInteger(obj, "cityid");
                        String titleWords = JsonUtils.getJsonString(obj, "titleWords");
                        String jqWords = JsonUtils.getJsonString(obj, "jqWords");
                        String optaWords = JsonUtils.getJsonString(obj, "optaWords");
                        String optbWords = JsonUtils.getJsonString(obj, "optbWords");
                        String optcWords = JsonUtils.getJsonString(obj, "optcWords");
                        String optdWords = JsonUtils.getJsonString(obj, "optdWords");
                        // The Quiz constructor's argument order differs from the order in which
                        // fields were read above, so add new fields in the constructor's order.
                        lists.add(new Quiz(sub_id, sort_id, subTitles, infos, errorTimes, errorSign, opta, optb, optc, optd, subType, answer, examType,
                                error_number, subPic, dhlj, jqtp, dtjq, easyError, correctcount, errorcount, collect, ranstate, chapterstate, errorstate,
                                collectstate, correctcountrec, errorcountrec, collectrec, ranstaterec, chapterstaterec, errorstaterec, collectstaterec, cityid,
                                per, iserror, iserrorrec, titleWords, jqWords, optaWords, optbWords, optcWords, optdWords));
                    }
                    // checkUpdataQuiz writes on a pool thread and runs this callback on the main
                    // thread. It carries the outcome to Dart as quizUpdate, forces the progress
                    // event to 100 and closes whichever dialog is showing.
                    checkUpdataQuiz(lists, new Callback() {
                        @Override
                        public void onCallback(Object... objects) {
                            boolean success = (boolean) objects[0];
                            PluginUtils.get().invokeMethod("quizUpdate", success);
                            EventBus.getDefault().post(new IEvent("event_quiz_progress", 100));
                            dismissProgress();
                        }
                    });
                } catch (Exception e) {
                    get().invokeMethod("quizUpdate", false);
                    EventBus.getDefault().post(new IEvent("event_quiz_progress", 100));
                    dismissProgress();
                }
            }
            // This reply goes out before the update finishes. Dart learns the real outcome only
            // from the later quizUpdate call.
            result.success("success：" + "data = " + data);
        } else if (call.method.equals("checkUpdataQuiz")) {
            // Always the LoadingDialog, since no batch size is known here.
            showProgress(false);
            try {
                // Runs the same update path with an empty list, so only whatever
                // QuizUtils.updateQuizNew does with no rows takes place. The dialog and progress
                // event are handled as in updateQuiz.
                checkUpdataQuiz(new ArrayList<>(), new Callback() {
                    @Override
                    public void onCallback(Object... objects) {
                        boolean success = (boolean) objects[0];
                        PluginUtils.get().invokeMethod("quizUpdate", success);
                        EventBus.getDefault().post(new IEvent("event_quiz_progress", 100));
                        dismissProgress();
                    }
                });
            } catch (Exception e) {
                get().invokeMethod("quizUpdate", false);
                EventBus.getDefault().post(new IEvent("event_quiz_progress", 100));
                dismissProgress();
            }
            result.success("success：" + "checkUpdataQuiz");
        } else if (call.method.equals("sendRectify")) {
            String data = call.argument("data");
            // Stored raw under the "rectify" preference key, including null.
            SharePreUtils.get().putStringCache("rectify", data);
            result.success("success：" + "data = " + data);
        } else if (call.method.equals("getOnePhone")) {
            String phone = call.argument("data");
            // Starts the helper with the phone number; the onEvent branch finishes it when Dart
            // reports event_one_phone_success.
            OneBindHelper.get().start(phone);
            result.success("success");
        } else if (call.method.equals("getModel")) {
            result.success(LjUtils.getModel());
        } else if (call.method.equals("getHuawei")) {
            result.success(LjUtils.checkBrand());
        } else if (call.method.equals("sendStatusInfo")) {
            String data = call.argument("data");
            // The rebuild runs off the main thread, and the reply is posted back through handler
            // once it ends. The reply is sent even when data is empty, in which case nothing is
            // touched.
            ThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(data)) {
                        JSONObject object = JsonUtils.parseJsonObject(data);
                        JSONArray questionList = JsonUtils.getJsonArray(object, "questionList");
                        JSONArray favoritesList = JsonUtils.getJsonArray(object, "favoritesList");
                        JSONArray wrongCollectionList = JsonUtils.getJsonArray(object, "wrongCollectionList");
                        Logs.e("questionList = " + questionList.size() + ", favoritesList = " + favoritesList.size() + ", wrongCollectionList = " + wrongCollectionList.size());
                        // Wipes this user's stored status rows before the rebuild, so the server
                        // lists replace local state instead of merging with it.
                        QuizUtils.get().clearStatus(app(), UserData.getUid("0"));
                        List<com.jalvizo.xw.sqlite.bean.Status> statusList = new ArrayList<>();
                        for (int i = 0;i < questionList.size();i++){
                            JSONObject obj = JsonUtils.getJsonObject(questionList, i);
                            int subId = JsonUtils.getJsonInteger(obj, "subId");// 题库对应的题号
                            int sortId = JsonUtils.getJsonInteger(obj, "sortId");// 章节号
                            int examType = JsonUtils.getJsonInteger(obj, "examType");
                            int wrongCount = JsonUtils.getJsonInteger(obj, "wrongCount");// 错误次数
                            int correctCount = JsonUtils.getJsonInteger(obj, "correctCount");// 正确次数
                            boolean correct = JsonUtils.getJsonBoolean(obj, "correct");
                            String doTime = JsonUtils.getJsonString(obj, "doTime");
                            // The third argument records the last answer: 1 when correct is true,
                            // 2 otherwise. Favourite and error flags start at 0 and are set by the
                            // passes below.
                            statusList.add(new com.jalvizo.xw.sqlite.bean.Status(subId, sortId, correct ? 1 : 2, correctCount, wrongCount, 0, 0, examType, doTime, UserData.getUid("0")));
                        }
                        // Second pass: any status whose sub_id appears in wrongCollectionList as
                        // subjectSubId is marked iserror = 1. The scan is linear per status, so
                        // the cost grows with the product of the two list sizes.
                        for (int i = 0;i < statusList.size();i++){
                            boolean error = getJson(wrongCollectionList, statusList.get(i).getSub_id());
                            if (error) {
                                statusList.get(i).setIserror(1);
                            }
                        }
                        // Third pass merges favourites. A question already in statusList gets
                        // collect = 1 and the favourite's createTime as its timestamp. A question
                        // not there becomes a new row with answer state 0, zero counts and collect
                        // 1.
                        for (int i = 0;i < favoritesList.size();i++){
                            JSONObject obj = JsonUtils.getJsonObject(favoritesList, i);
                            int subId = JsonUtils.getJsonInteger(obj, "subjectSubId");
                            long sortId = JsonUtils.getJsonInteger(obj, "subjectSortId");
                            // Favourite entries carry no examType, so it comes from the sort id:
                            // sortId 7 gives 1, and sortId 305 gives 4.
                            int examType = examType(sortId);
                            // Collapses " - " to "-", so "2020 - 01 - 02" would become
                            // "2020-01-02".
                            String createTime = JsonUtils.getJsonString(obj, "createTime").replace(" - ", "-");
                            int index = getStatus(statusList, subId);
                            if (index != -1) {
                                statusList.get(index).setCollect(1);
                                statusList.get(index).setTimestamp(createTime);
                            } else {
                                statusList.add(new com.jalvizo.xw.sqlite.bean.Status(subId, sortId, 0, 0, 0, 1, 0, examType, createTime, UserData.getUid("0")));
                            }
                        }
                        // All merged rows are written in one call after the three passes, so a
                        // status carries its error and favourite flags when it is inserted.
                        QuizUtils.get().insertStatusList(app(), statusList);
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            result.success("success：" + "data = " + data);
                        }
                    });
                }
            });
        } else if (call.method.equals("saveLadderQuizs")) {
            // Parses and saves on a pool thread and replies on the main thread once saveLadderList
            // returns.
            String data = call.argument("data");
            ThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    Logs.e("data = " + data);
                    JSONArray array = JsonUtils.parseJsonArray(data);
                    Logs.e("array = " + array);
                    List<Ladder> lists = new ArrayList<>();
                    for (int i = 0;i < array.size();i++){
                        JSONObject obj = JsonUtils.getJsonObject(array, i);
                        String answer = JsonUtils.getJsonString(obj, "answer");
                        // Rows whose answer is empty are skipped entirely, so only answered
                        // questions are saved.
                        if (!TextUtils.isEmpty(answer)) {
                            // The row id is the system uptime in milliseconds, cast to int, plus
                            // the number of rows already added.
                            int id = (int) SystemClock.uptimeMillis() + lists.size();
                            int subId = JsonUtils.getJsonInteger(obj, "subId");
                            int sortId = JsonUtils.getJsonInteger(obj, "sortId");
                            int examType = JsonUtils.getJsonInteger(obj, "examType");
                            // This int result lives only inside the if block. The reply posted
                            // below uses the channel's Result parameter, not this value.
                            int result = JsonUtils.getJsonInteger(obj, "result");
                            String doTime = JsonUtils.getJsonString(obj, "doTime");
                            String uid = JsonUtils.getJsonString(obj, "uid");
                            int mainId = JsonUtils.getJsonInteger(obj, "mainId");
                            int childId = JsonUtils.getJsonInteger(obj, "childId");
                            int luid = JsonUtils.getJsonInteger(obj, "luid");
                            int update = JsonUtils.getJsonInteger(obj, "update");
                            lists.add(new Ladder(id, subId, sortId, examType, answer, result, doTime, uid, mainId, childId, luid, update));
                        }
                    }
                    Logs.e("lists.size() = " + lists.size());
                    QuizUtils.get().saveLadderList(app(), lists);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            result.success("success：" + "data = " + data);
                        }
                    });
                }
            });
        } else if (call.method.equals("getLadderQuizs")) {
            // uid must be present and an Integer; the cast unboxes it.
            int uid = (int) call.argument("uid");
            getLadderQuizs(uid, new Callback() {
                @Override
                public void onCallback(Object... objects) {
                    // Lists returned by the helpers are sent to Dart as JSON text rather than as
                    // channel-encoded lists.
                    String json = JSON.toJSONString((List) objects[0]);
                    result.success(json);
                }
            });
        } else if (call.method.equals("getLadderUpdate")) {
            // Unlike getLadderQuizs, this asks QuizUtils.getLadder with the current user's id and
            // 0.
            getLadderUpdate(new Callback() {
                @Override
                public void onCallback(Object... objects) {
                    String json = JSON.toJSONString((List) objects[0]);
                    result.success(json);
                }
            });
        }  else if (call.method.equals("getQuizs")) {//获取题
            String type = call.argument("type");
            int examType = call.argument("examType");
            Log.e("xxx", "type = " + type + ", examType = " + examType);
            // Only "capter", "error" and "collect" are handled; any other type gets no reply here.
            if ("capter".equals(type)) {
                getAllChapters(examType, new Callback() {
                    @Override
                    public void onCallback(Object... objects) {
                        String json = JSON.toJSONString((List) objects[0]);
                        result.success(json);
                    }
                });
            } else if ("error".equals(type)) {
                getErrorList(examType, new Callback() {
                    @Override
                    public void onCallback(Object... objects) {
                        // getErrorList delivers three values in order: chapter groups, ids done
                        // today and all ids. They are packed into one JSON object with the keys
                        // chapters, today_ids and all_ids.
                        List<List<Quizsort>> chapters = (List<List<Quizsort>>) objects[0];
                        List<Integer> todayIds = (List<Integer>) objects[1];
                        List<Integer> allIds = (List<Integer>) objects[2];
                        JSONObject json = new JSONObject();
                        json.put("chapters", JSON.toJSON(chapters));
                        json.put("today_ids", todayIds);
                        json.put("all_ids", allIds);
                        result.success(json.toJSONString());
                    }
                });
            } else if ("collect".equals(type)) {
                getCollectList(examType, new Callback() {
                    @Override
                    public void onCallback(Object... objects) {
                        // Same three-part shape as the error branch, taken from the favourites
                        // query.
                        List<List<Quizsort>> chapters = (List<List<Quizsort>>) objects[0];
                        List<Integer> todayIds = (List<Integer>) objects[1];
                        List<Integer> allIds = (List<Integer>) objects[2];
                        JSONObject json = new JSONObject();
                        json.put("chapters", JSON.toJSON(chapters));
                        json.put("today_ids", todayIds);
                        json.put("all_ids", allIds);
                        result.success(json.toJSONString());
                    }
                });
            }
        } else if (call.method.equals("getChapterSize")) {
            int examType = call.argument("examType");
            Log.e("xxx", "examType = " + examType);
            getChapterSize(examType, new Callback() {
                @Override
                public void onCallback(Object... objects) {
                    // getChapterSize already turned the count into a String, so the cast is to
                    // String, not Integer.
                    String size = (String) objects[0];
                    result.success(size);
                }
            });
        } else if (call.method.equals("getQuizsSize")) {
            int examType = call.argument("examType");
            Log.e("xxx", "examType = " + examType);
            getQuizsSize(examType, new Callback() {
                @Override
                public void onCallback(Object... objects) {
                    // Error ids come first and favourite ids second, matching the order that
                    // QuizUtils.getQuizsSize reports them.
                    List<Integer> errorIds = (List<Integer>) objects[0];
                    List<Integer> collectIds = (List<Integer>) objects[1];
                    JSONObject json = new JSONObject();
                    json.put("error_ids", errorIds);
                    json.put("collect_ids", collectIds);
                    result.success(json.toJSONString());
                }
            });
        } else if (call.method.equals("getExamques")) {
            int examType = call.argument("examType");
            Log.e("xxx", "examType = " + examType);
            // The results queried are those of the logged-in user, or of uid "0" when there is
            // none.
            getExamResults(examType, UserData.getUid("0"), new Callback() {
                @Override
                public void onCallback(Object... objects) {
                    String json = JSON.toJSONString((List)objects[0]);
                    result.success(json);
                }
            });
        }else if (call.method.equals("getMockResult")) {
            // Returns the cached string stored under "jumpMockResult", which can be null if
            // nothing was stored.
            result.success(SharePreUtils.get().getStringCache("jumpMockResult"));
        } else if (call.method.equals("jumpExercise")) {
            String type = call.argument("type");
            int examType = call.argument("examType");
            // Overwrites the shared flag for the session being opened; a missing argument fails on
            // unboxing.
            isRemoteTrain = call.argument("isRemoteTrain");
            Log.e("xxx", "type = " + type + ", examType = " + examType);
            // Defaults are used for every argument the chosen type does not carry, so the bundle
            // always holds a value for the keys it writes.
            int sortId = 0, mainId = 0, childId = 0, fixid = 0, uid = 0;
            List<String> ids = new ArrayList<>();
            List<Integer> error_ids = new ArrayList<>();
            String recordTitle = "";
            // Reads only the arguments the mode needs. For example, "capter" needs sortId, and
            // "ladder" needs ids, mainId, childId and uid, each required when its type is chosen.
            if ("capter".equals(type)) {
                sortId = call.argument("sortId");
                Log.e("xxx", "sortId = " + sortId);
            } else if ("newly".equals(type) || "knowledge".equals(type)) {
                ids = call.argument("ids");
                Log.e("xxx", "相关试题 ids = " + ids);
            } else if ("mix".equals(type) || "error".equals(type) || "collect".equals(type)) {
                // Modes "mix", "error" and "collect" receive integer ids, while "newly",
                // "knowledge", "ladder" and "fixed" receive string ids; the bundle below keeps
                // that split.
                error_ids = call.argument("ids");
                Log.e("xxx", "ids = " + error_ids);
            } else if ("ladder".equals(type)) {
                ids = call.argument("ids");
                mainId = call.argument("mainId");
                childId = call.argument("childId");
                uid = call.argument("uid");
                Log.e("xxx", "uid = " + uid + ", mainId = " + mainId + ", childId = " + childId + ", ids = " + ids);
            } else if ("fixed".equals(type)) {
                fixid = call.argument("fixid");
                ids = call.argument("ids");
                recordTitle = call.argument("recordTitle");
                Log.e("xxx", "ids = " + ids + ", recordTitle = " + recordTitle);
            }
            ProcessDTO process = UserData.getProcess();
            // Saved progress is kept only when its type matches the mode being opened, so a
            // session never resumes another mode's snapshot.
            if (process != null && !type.equals(process.getType())) {
                UserData.setProcess(null);
            }
            // The bundle keys mirror the argument names, and the whole bundle travels as the
            // single "data" extra that gotoActivity adds.
            Bundle bundle = new Bundle();
            bundle.putString("type", type);
            bundle.putInt("examType", examType);
            if ("capter".equals(type)) {
                bundle.putInt("sortId", sortId);
            } else if ("newly".equals(type) || "knowledge".equals(type)) {
                // The cast assumes the channel decoded the list as an ArrayList, which is what
                // putStringArrayList needs.
                bundle.putStringArrayList("ids", (ArrayList<String>) ids);
            }  else if ("mix".equals(type) || "error".equals(type) || "collect".equals(type)) {
                bundle.putIntegerArrayList("ids", (ArrayList<Integer>) error_ids);
            } else if ("ladder".equals(type)) {
                bundle.putStringArrayList("ids", (ArrayList<String>) ids);
                bundle.putInt("mainId", mainId);
                bundle.putInt("childId", childId);
                bundle.putInt("uid", uid);
            } else if ("fixed".equals(type)) {
                bundle.putInt("fixid", fixid);
                bundle.putStringArrayList("ids", (ArrayList<String>) ids);
                bundle.putString("recordTitle", recordTitle);
            }
            // Only "wrong" opens the browse screen; every other type, including ones not handled
            // above, opens the chapter practice screen.
            if ("wrong".equals(type)) {
                gotoActivity(JkQuesBrowseActivity.class, bundle);
            } else {
                gotoActivity(JkQuesChapterActivity.class, bundle);
            }
            result.success("success");
        } else if (call.method.equals("jumpMock")) {
            String type = call.argument("type");
            int examType = call.argument("examType");
            isRemoteTrain = call.argument("isRemoteTrain");
            Log.e("xxx", "type = " + type + ", examType = " + examType);
            int miJuanId = 0;
            List<String> ids = new ArrayList<>();
            // Only the "essence" mode reads ids and miJuanId; other modes send just type and
            // examType.
            if ("essence".equals(type)) {
                ids = call.argument("ids");
                miJuanId = call.argument("miJuanId");
                Log.e("xxx", "ids = " + ids + ", miJuanId = " + miJuanId);
            }
            ProcessDTO process = UserData.getProcess();
            // As in jumpExercise, saved progress survives only when its type equals the mode being
            // opened.
            if (process != null && !type.equals(process.getType())) {
                UserData.setProcess(null);
            }
            Bundle bundle = new Bundle();
            bundle.putString("type", type);
            bundle.putInt("examType", examType);
            if ("mock".equals(type)) {
                bundle.putString("recordTitle", "模拟考试");
            }
            if ("essence".equals(type)) {
                bundle.putStringArrayList("ids", (ArrayList<String>) ids);
                bundle.putInt("miJuanId", miJuanId);
                // The save name is built from the paper id, so miJuanId 12 gives "mijuan12".
                bundle.putString("savename", "mijuan" + miJuanId);
            }
            gotoActivity(JkQuesMockExamActivity.class, bundle);
            result.success("success");
        } else if (call.method.equals("jumpRealExam")) {
            int examType = call.argument("examType");
            String videoUrl = call.argument("videoUrl");
            isRemoteTrain = call.argument("isRemoteTrain");
            Log.e("xxx", "examType = " + examType);
            ProcessDTO process = UserData.getProcess();
            // Here the kept progress must be of type "real" rather than compared with an argument,
            // since this call carries no type.
            if (process != null && !"real".equals(process.getType())) {
                UserData.setProcess(null);
            }
            Bundle bundle = new Bundle();
            bundle.putInt("examType", examType);
            bundle.putString("videoUrl", videoUrl);
            gotoActivity(JkQuesRealHomeActivity.class, bundle);
            result.success("success");
        } else if (call.method.equals("jumpLightSimulation")) {
            String from = call.argument("from");
            String apiVersion = call.argument("apiVersion");
            String authorizationAppStudent = call.argument("authorizationAppStudent");
            String carTypePath = call.argument("carTypePath");
            String examQuestionPath = call.argument("examQuestionPath");
            String VideoListPath = call.argument("VideoListPath");
            String GetVideoPath = call.argument("GetVideoPath");
            String videoId = call.argument("videoId");
            Log.e("xxx", "from = " + from
                    + ", apiVersion = " + apiVersion
                    + ", carTypePath = " + carTypePath
                    + ", examQuestionPath = " + examQuestionPath
                    + ", videoListPath = " + VideoListPath
                    + ", getVideoPath = " + GetVideoPath
                    + ", videoId = " + videoId);
            // Repackages the channel arguments into one JSON object. VideoListPath and
            // GetVideoPath arrive capitalised but are stored under lower-camel keys.
            JSONObject object = new JSONObject();
            object.put("from", from);
            object.put("version","1.7.0.0");
            object.put("apiVersion", apiVersion);
            object.put("authorizationAppStudent", authorizationAppStudent);
            object.put("carTypePath", carTypePath);
            object.put("examQuestionPath", examQuestionPath);
            object.put("videoListPath", VideoListPath);
            object.put("getVideoPath", GetVideoPath);
            object.put("videoId", videoId);

            get().unityData = object.toString();
            // The JSON is also kept in the unityData field and passed as the "data" string extra
            // of the new activity.
            Intent in = new Intent(app(), UnityRealCarActivity.class);
            in.putExtra("data", unityData);
            app().startActivity(in);
            result.success("success");
        } else if (call.method.equals("finishUnity")) {
            // Sends an event_unity_status "finish" bundle across the AIDL event bus; see
            // finishUnity.
            finishUnity();
        }  else if (call.method.equals("clearError")) {
            Logs.e("删除错题 isLogin() = " + UserData.isLogin());
            // The login state chooses which store is cleared; see clearQuizError. The work runs on
            // this thread.
            clearQuizError(UserData.isLogin());
            result.success("success");
        } else if (call.method.equals("clearCollect")) {
            Logs.e("删除收藏 isLogin() = " + UserData.isLogin());
            clearQuizCollect(UserData.isLogin());
            result.success("success");
        } else if (call.method.equals("goToAppStore")) {
            // Opens the store with MarketUtils' own defaults.
            MarketUtils.get().startMarket(app());
        } else if (call.method.equals("jumpAppStore")) {
            String appUrl = call.argument("appUrl");
            String appMarket = call.argument("appMarket");
            String marketPackageName = call.argument("marketPackageName");
            Logs.e("应用商店 appUrl = " + appUrl + ", appMarket = " + appMarket + ", marketPackageName = " + marketPackageName);
            // Opens the store with the listing URL, market name and market package that Dart
            // supplies.
            MarketUtils.get().startMarket(app(), appUrl, appMarket, marketPackageName);
        } else if (call.method.equals("jumpSetting")) {
            try {
                // Opens this app's system details page. NEW_TASK is set, and any failure, such as
                // no activity to handle the intent, is only printed.
                Intent i = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Uri uri = Uri.parse("package:" + app().getPackageName());
                i.setData(uri);
                app().startActivity(i);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (call.method.equals("share")) {
            String type = call.argument("type");
            String url = call.argument("url");
            Logs.e("分享 type = " + type + ", url = " + url);
            // Maps the Dart share target to a SHARE_MEDIA value. An unknown type shares nothing
            // but still replies with success.
            if ("wechat".equals(type)) {
                ShareUtils.get().share(SHARE_MEDIA.WEIXIN, url);
            } else if ("circle".equals(type)) {
                ShareUtils.get().share(SHARE_MEDIA.WEIXIN_CIRCLE, url);
            } else if ("qq".equals(type)) {
                ShareUtils.get().share(SHARE_MEDIA.QQ, url);
            } else if ("qzone".equals(type)) {
                ShareUtils.get().share(SHARE_MEDIA.QZONE, url);
            }
            result.success("success");
        } else if (call.method.equals("onEvent")) {
            String type = call.argument("type");
            Object object = call.argument("object");
            Log.e("xxx", "android type = " + type + ", object = " + object);
            // For the one-tap phone result, the native helper is finished before the event is
            // relayed.
            if ("event_one_phone_success".equals(type)) {
                OneBindHelper.get().finish();
            }
            // Relays any Dart event to native EventBus subscribers as an IEvent, and echoes the
            // type back.
            EventBus.getDefault().post(new IEvent(type, object));
            result.success(type);
        } else if (call.method.equals("showToast")) {
            String msg = call.argument("msg");
            Log.e("xxx", "msg = " + msg);
            ToastUtils.toastShort(app(), msg);
            result.success(msg);
        } else if (call.method.equals("showForceSignOutDialog")) {
            String data = call.argument("data");
            // spanday must be present; 0 means the confirm button sends nothing back to Dart.
            final int spanDay = call.argument("spanday");
            // The dialog attaches to the topmost activity tracked by Container, which may not be
            // the Flutter host.
            DialogHelper.showForceSignOutDialog(Container.get().getTop(), "温馨提醒", data, "确认结束", "继续学习", new JkDialogTips.OnInterfaceListener() {
                @Override
                public void onCancel() {
                    get().invokeMethod("signOut", "");
                }

                @Override
                public void onConfirm() {
                    // A non-zero spanDay is sent back as the type of a closePromptTime with status
                    // false.
                    if (spanDay != 0) {
                        JSONObject object = new JSONObject();
                        object.put("type", spanDay);
                        object.put("status", false);
                        get().invokeMethod("closePromptTime", object.toJSONString());
                    }
                }
            });
            result.success("success");
        } else if (call.method.equals("showPromptTimeDialog")) {
            String data = call.argument("data");
            // Both buttons answer closePromptTime with type 1: cancel sends status false, and
            // confirm sends status true.
            DialogHelper.showForceSignOutDialog(Container.get().getTop(), "温馨提醒", data, "取消", "签退", new JkDialogTips.OnInterfaceListener() {
                @Override
                public void onCancel() {
                    JSONObject object = new JSONObject();
                    object.put("type", 1);
                    object.put("status", false);
                    get().invokeMethod("closePromptTime", object.toJSONString());
                }

                @Override
                public void onConfirm() {
                    JSONObject object = new JSONObject();
                    object.put("type", 1);
                    object.put("status", true);
                    get().invokeMethod("closePromptTime", object.toJSONString());
                }
            });
            result.success("success");
        } else if (call.method.equals("showNormalEndRemoteTrainDialog")) {
            int subject = call.argument("subject");
            int trainValidMin = call.argument("trainValidMin");
            String trainPeriod = call.argument("trainPeriod");
            int spanDay = call.argument("spanday");
            String title_key = call.argument("title_key");
            String title_value = call.argument("title_value");
            // Only spanDay 2 turns on the dialog's boolean flag; any non-zero value still leads to
            // closePromptTime on cancel.
            DialogHelper.showDialogEndTiming(Container.get().getTop(), subject, trainValidMin, trainPeriod, spanDay == 2, title_key, title_value, new DialogEndTiming.OnInterfaceListener() {
                @Override
                public void onConfirm() {
                    // The top activity is closed first, then Dart is told to go to the photo step
                    // with true.
                    Container.get().getTop().finish();
                    get().invokeMethod("jumpTakePhoto", true);
                }

                @Override
                public void onCancel() {
                    // Cancel reports the prompt as closed (when spanDay is non-zero) before
                    // jumpTakePhoto false, so Dart sees the two calls in that order.
                    if (spanDay != 0) {
                        JSONObject object = new JSONObject();
                        object.put("type", spanDay);
                        object.put("status", false);
                        get().invokeMethod("closePromptTime", object.toJSONString());
                    }
                    get().invokeMethod("jumpTakePhoto", false);
                }
            });
            result.success("success");
        } else if (call.method.equals("showUnForceSignOutDialog")) {
            String data = call.argument("data");
            // Both buttons do nothing here; the dialog only shows the message.
            DialogHelper.showDialogTips(Container.get().getTop(), "温馨提醒", data, "", "确认结束", new JkDialogTips.OnInterfaceListener() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onConfirm() {

                }
            });
            result.success("success");
        } else if (call.method.equals("showUnNormalEndRemoteTrainDialog")) {
            int subject = call.argument("subject");
            int trainValidMin = call.argument("trainValidMin");
            String trainPeriod = call.argument("trainPeriod");
            String title_key = call.argument("title_key");
            String title_value = call.argument("title_value");
            // Confirm closes the top activity and sends jumpUnTakePhoto true; cancel sends
            // closeUnNormalEnd.
            DialogHelper.showDialogUnEndTiming(Container.get().getTop(), subject, trainValidMin, trainPeriod, title_key, title_value, new DialogUnEndTiming.OnInterfaceListener() {
                @Override
                public void onConfirm() {
                    Container.get().getTop().finish();
                    get().invokeMethod("jumpUnTakePhoto", true);
                }

                @Override
                public void onCancel() {
                    get().invokeMethod("closeUnNormalEnd", "");
                }
            });
            result.success("success");
        } else if (call.method.equals("showProcessClassRoomTrainDialog")) {
            int subject = call.argument("subject");
            // The branch depends on the type field, not on a call argument. "real",
            // "mock"/"essence" and "wrong" pick their own screens, and anything else falls to the
            // chapter screen.
            if ("real".equals(type)) {
                // The dialog is shown only when that screen's activity is still reachable;
                // otherwise Dart is told showProcess false.
                if (JkQuesRealExamActivity.getWeak() != null) {
                    DialogHelper.showDialogProcessTiming(JkQuesRealExamActivity.getWeak(), subject, new DialogProcessTiming.OnInterfaceListener() {
                        @Override
                        public void onConfirm() {
                            // setProcess reads the live activity's progress, so it has to run
                            // before that activity is finished.
                            setProcess();
                            get().invokeMethod("isProcess", true);
                            JkQuesRealExamActivity.getWeak().finish();
                            get().invokeMethod("jumpProcessTakePhoto", true);
                        }
                    });
                } else {
                    get().invokeMethod("showProcess", false);
                }
            } else if ("mock".equals(type) || "essence".equals(type)) {
                if (JkQuesMockExamActivity.getWeak() != null) {
                    DialogHelper.showDialogProcessTiming(JkQuesMockExamActivity.getWeak(), subject, new DialogProcessTiming.OnInterfaceListener() {
                        @Override
                        public void onConfirm() {
                            setProcess();
                            get().invokeMethod("isProcess", true);
                            JkQuesMockExamActivity.getWeak().finish();
                            get().invokeMethod("jumpProcessTakePhoto", true);
                        }
                    });
                } else {
                    get().invokeMethod("showProcess", false);
                }
            } else if ("wrong".equals(type)) {
                if (JkQuesBrowseActivity.getWeak() != null) {
                    DialogHelper.showDialogProcessTiming(JkQuesBrowseActivity.getWeak(), subject, new DialogProcessTiming.OnInterfaceListener() {
                        @Override
                        public void onConfirm() {
                            setProcess();
                            get().invokeMethod("isProcess", true);
                            JkQuesBrowseActivity.getWeak().finish();
                            get().invokeMethod("jumpProcessTakePhoto", true);
                        }
                    });
                } else {
                    get().invokeMethod("showProcess", false);
                }
            } else {
                if (JkQuesChapterActivity.getWeak() != null) {
                    DialogHelper.showDialogProcessTiming(JkQuesChapterActivity.getWeak(), subject, new DialogProcessTiming.OnInterfaceListener() {
                        @Override
                        public void onConfirm() {
                            setProcess();
                            get().invokeMethod("isProcess", true);
                            JkQuesChapterActivity.getWeak().finish();
                            get().invokeMethod("jumpProcessTakePhoto", true);
                        }
                    });
                } else {
                    get().invokeMethod("showProcess", false);
                }
            }
            result.success("success");
        } else if (call.method.equals("getSign")) {
            // Builds a signed request envelope. params is AES-encrypted with accessKeySecret, the
            // result is signed with privateKey, and the signature is Base64-encoded.
            String params = call.argument("params");
            String accessKeyId = call.argument("accessKeyId");
            String accessKeySecret = call.argument("accessKeySecret");
            String privateKey = call.argument("privateKey");
            long timestamp = System.currentTimeMillis();
            String nonce = UUID.randomUUID().toString();
            String encryptParam = CipherUtils.get().aesEncrypt(params, accessKeySecret);
            // The signed text is accessKeyId, timestamp in milliseconds, nonce and encrypted
            // params, each followed by a newline, including the last one. A verifier has to
            // rebuild exactly these four lines.
            StringBuffer content = new StringBuffer()
                    .append(accessKeyId).append("\n")
                    .append(timestamp).append("\n")
                    .append(nonce).append("\n")
                    .append(encryptParam).append("\n");
            byte[] buff = CipherUtils.get().sign(content.toString().getBytes(StandardCharsets.UTF_8), privateKey);
            // The Base64 bytes are turned back into text as UTF-8.
            String signature = new String(Base64Util.encode(buff), StandardCharsets.UTF_8);
            JSONObject object = new JSONObject();
            object.put("accessKeyId", accessKeyId);
            object.put("encryptParam", encryptParam);
            object.put("nonce", nonce);
            object.put("signature", signature);
            // The timestamp is returned as a string, the same digits that went into the signed
            // content.
            object.put("timestamp", String.valueOf(timestamp));
            result.success(object.toJSONString());
        } else if (call.method.equals("getDes3")) {
            String params = call.argument("params");
            String des3Key = call.argument("des3Key");
            Logs.e("平台为APP颁发的：\n" + "params：" + params);
            // Decodes params with des3Key as UTF-8; the final true is passed straight to
            // CipherUtils.
            String des3= CipherUtils.get().des3Decode(params, des3Key, "UTF-8", true);
            result.success(des3);
        } else if (call.method.equals("initAds")) {
            // Both arguments are required; the isOpenAds boolean is unboxed before initAds is
            // called.
            String key = call.argument("key");
            boolean isOpenAds = call.argument("isOpenAds");
            initAds(key, isOpenAds);
            AdsUtils.get().initAds(key, isOpenAds);
            result.success("success");
        } else if (call.method.equals("setOpenAds")) {
            boolean isOpenAds = call.argument("isOpenAds");
            Logs.e("isOpenAds = " + isOpenAds);
            // Switches personalised ads without reinitialising the SDK.
            BeiZis.setSupportPersonalized(isOpenAds);
            AdsUtils.get().setOpenAds(isOpenAds);
            result.success("success");
        } else if (call.method.equals("splashAds")) {
            // Remembers the key and asks for a splash ad, which splashAds may skip under its
            // ten-minute gate.
            SplashAdId = call.argument("key");
            splashAds(app(), SplashAdId);
            result.success("success");
        } else if (call.method.equals("destroyAds")) {
            // Only an existing splash ad is cancelled; with none, the call still replies with
            // success.
            if (splashAd != null) {
                splashAd.cancel(app());
            }
            result.success("success");
        } else if (call.method.equals("onForeground")) {
            // Stores the flag and echoes it back as the reply.
            isForeground = call.argument("isForeground");
            result.success(isForeground);
        }  else {
            result.notImplemented();
        }
    }

    public void initAds(String key, boolean isOpenAds) {
        // Initialises the ad SDK with a controller whose permission checks all return true, then
        // applies the personalisation choice.
        BeiZis.init(app(), key, new BeiZiCustomController() {
            @Override
            public boolean isCanUseLocation() {
                return true;
            }

            @Override
            public boolean isCanUseWifiState() {
                return true;
            }

            @Override
            public boolean isCanUseOaid() {
                return true;
            }

            @Override
            public boolean isCanUseGaid() {
                return true;
            }

            @Override
            public boolean isCanUsePhoneState() {
                return true;
            }

        });
        Logs.e("isOpenAds = " + isOpenAds);
        BeiZis.setSupportPersonalized(isOpenAds);
    }

    /**
     * The latest splash ad. onAdLoaded reads it to show the ad, and destroyAds cancels it.
     */
    private SplashAd splashAd;
    public void splashAds(Activity activity, String key) {
        // Ten-minute gate of 600,000 ms. A request made less than ten minutes after the last
        // accepted one is ignored entirely, so no overlay and no close event are produced.
        if (System.currentTimeMillis() - startTime >= 600000) {
            startTime = System.currentTimeMillis();
            // The overlay is inflated and added straight onto the activity's decor view, above the
            // Flutter content, until the ad fails or closes.
            View v = LayoutInflater.from(activity).inflate(R.layout.ad_splash_view, null);
            FrameLayout flSplash = v.findViewById(R.id.fl_splash);
            LinearLayout ll_logo = v.findViewById(R.id.ll_logo);
            ll_logo.setVisibility(View.INVISIBLE);
            // Splits the screen into 82% ad area and 18% logo strip: on a 1080×2000 screen the ad
            // frame is 1080×1640 and the logo strip 1080×360.
            ParamsUtils.get().layoutParams(flSplash, (int) UIUtils.width, (int) (UIUtils.height * 8.2f/10));
            ParamsUtils.get().layoutParams(ll_logo, (int) UIUtils.width, (int) (UIUtils.height * 1.8f/10));
            ((ViewGroup) activity.getWindow().getDecorView()).addView(v);
            splashAd = new SplashAd(activity, null, key, new AdListener() {
                @Override
                public void onAdLoaded() {
                    // The logo strip stays invisible until an ad has actually loaded, so a failed
                    // load never flashes it.
                    if (splashAd != null) {
                        ll_logo.setVisibility(View.VISIBLE);
                        splashAd.show(flSplash);
                    }
                }

                @Override
                public void onAdShown() {

                }

                // Failure and close both tell Dart event_close_ads through onEvent and remove the
                // overlay, so Dart sees one close path either way.
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    get().invokeMethod("onEvent", get().getEvent("event_close_ads", ""));
                    ((ViewGroup) activity.getWindow().getDecorView()).removeView(v);
                }

                @Override
                public void onAdClosed() {
                    get().invokeMethod("onEvent", get().getEvent("event_close_ads", ""));
                    ((ViewGroup) activity.getWindow().getDecorView()).removeView(v);
                }

                @Override
                public void onAdTick(long millisUnitFinished) {

                }

                @Override
                public void onAdClicked() {

                }
            }, 5000);
            // The int cast applies to height before the arithmetic, so a height of 2000 requests
            // 1600 pixels, slightly less than the 1640-pixel frame.
            splashAd.loadAd((int) UIUtils.width, (int) UIUtils.height*8/10);
        }
    }

    /**
     * The latest rewarded ad; destroyRewarded releases it.
     */
    private RewardedVideoAd rewardedAd;
    public void rewardAds(final Activity activity){
        rewardedAd = new RewardedVideoAd(activity, "YOUR_REWARDED_AD_ID", new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdShown() {
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onRewardedVideoComplete() {
                // A completed video starts a new reward window. The time is persisted under
                // "rewardedTime" plus the user id (empty when logged out), and the once-a-second
                // ticker starts.
                rewardedTime = System.currentTimeMillis();
                SharePreUtils.get().putLongCache("rewardedTime" + UserData.getUid(""), rewardedTime);
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onRewardedVideoAdClosed() {
            }

            @Override
            public void onRewarded() {
            }

            @Override
            public void onRewardedVideoAdLoaded() {
                // The ad is shown as soon as it loads, on the activity passed to rewardAds.
                if (rewardedAd != null && rewardedAd.isLoaded()) {
                    rewardedAd.showAd(activity);
                }
            }

            @Override
            public void onRewardedVideoClick() {
            }
        }, 10000, 1);
        rewardedAd.loadAd();
    }

    /**
     * Releases the rewarded ad, if any; the reference stays set after destroy.
     */
    public void destroyRewarded(){
        if (rewardedAd != null) {
            rewardedAd.destroy();
        }
    }

    /**
     * Sends a log line to Dart as clientLog from the main thread; any exception from the channel
     * is swallowed.
     */
    public void clientLog(String log) {
       handler.post(new Runnable() {
           @Override
           public void run() {
               try {
                   get().invokeMethod("clientLog", log);
               } catch (Exception e) {
               }
           }
       });
    }

    /**
     * Snapshots the running session's progress from the activity chosen by type into UserData.
     * This is the same mapping that showProcessClassRoomTrainDialog uses, and it does nothing if
     * that activity is gone.
     */
    public void setProcess() {
        if ("real".equals(type)) {
            if (JkQuesRealExamActivity.getWeak() != null) {
                List<Quiz> quizs = new ArrayList<>();
                // The quiz list is copied into a new ArrayList, so later additions to or removals
                // from the activity's list do not change the saved one.
                quizs.addAll(JkQuesRealExamActivity.getWeak().getProcess().getQuizList());
                UserData.setProcess(new ProcessDTO(JkQuesRealExamActivity.getWeak().getProcess().getType(),
                        JkQuesRealExamActivity.getWeak().getProcess().getExamType(),
                        JkQuesRealExamActivity.getWeak().getProcess().getIndex(),
                        JkQuesRealExamActivity.getWeak().getProcess().getCurrentpage(),
                        JkQuesRealExamActivity.getWeak().getProcess().isShow(),
                        JkQuesRealExamActivity.getWeak().getProcess().getSortId(),
                        JkQuesRealExamActivity.getWeak().getProcess().getMainId(),
                        JkQuesRealExamActivity.getWeak().getProcess().getChildId(),
                        JkQuesRealExamActivity.getWeak().getProcess().getUid(),
                        JkQuesRealExamActivity.getWeak().getProcess().getFixid(),
                        JkQuesRealExamActivity.getWeak().getProcess().getMiJuanId(),
                        JkQuesRealExamActivity.getWeak().getProcess().getSavename(),
                        JkQuesRealExamActivity.getWeak().getProcess().getRecordTitle(),
                        JkQuesRealExamActivity.getWeak().getProcess().getCurrent(),
                        JkQuesRealExamActivity.getWeak().getProcess().getIds(),
                        quizs));
            }
        } else if ("mock".equals(type) || "essence".equals(type)) {
            if (JkQuesMockExamActivity.getWeak() != null) {
                List<Quiz> quizs = new ArrayList<>();
                quizs.addAll(JkQuesMockExamActivity.getWeak().getProcess().getQuizList());
                UserData.setProcess(new ProcessDTO(JkQuesMockExamActivity.getWeak().getProcess().getType(),
                        JkQuesMockExamActivity.getWeak().getProcess().getExamType(),
                        JkQuesMockExamActivity.getWeak().getProcess().getIndex(),
                        JkQuesMockExamActivity.getWeak().getProcess().getCurrentpage(),
                        JkQuesMockExamActivity.getWeak().getProcess().isShow(),
                        JkQuesMockExamActivity.getWeak().getProcess().getSortId(),
                        JkQuesMockExamActivity.getWeak().getProcess().getMainId(),
                        JkQuesMockExamActivity.getWeak().getProcess().getChildId(),
                        JkQuesMockExamActivity.getWeak().getProcess().getUid(),
                        JkQuesMockExamActivity.getWeak().getProcess().getFixid(),
                        JkQuesMockExamActivity.getWeak().getProcess().getMiJuanId(),
                        JkQuesMockExamActivity.getWeak().getProcess().getSavename(),
                        JkQuesMockExamActivity.getWeak().getProcess().getRecordTitle(),
                        JkQuesMockExamActivity.getWeak().getProcess().getCurrent(),
                        JkQuesMockExamActivity.getWeak().getProcess().getIds(),
                        quizs));
            }
        }  else if ("wrong".equals(type)) {
            if (JkQuesBrowseActivity.getWeak() != null) {
                List<Quiz> quizs = new ArrayList<>();
                quizs.addAll(JkQuesBrowseActivity.getWeak().getProcess().getQuizList());
                UserData.setProcess(new ProcessDTO(JkQuesBrowseActivity.getWeak().getProcess().getType(),
                        JkQuesBrowseActivity.getWeak().getProcess().getExamType(),
                        JkQuesBrowseActivity.getWeak().getProcess().getIndex(),
                        JkQuesBrowseActivity.getWeak().getProcess().getCurrentpage(),
                        JkQuesBrowseActivity.getWeak().getProcess().isShow(),
                        JkQuesBrowseActivity.getWeak().getProcess().getSortId(),
                        JkQuesBrowseActivity.getWeak().getProcess().getMainId(),
                        JkQuesBrowseActivity.getWeak().getProcess().getChildId(),
                        JkQuesBrowseActivity.getWeak().getProcess().getUid(),
                        JkQuesBrowseActivity.getWeak().getProcess().getFixid(),
                        JkQuesBrowseActivity.getWeak().getProcess().getMiJuanId(),
                        JkQuesBrowseActivity.getWeak().getProcess().getSavename(),
                        JkQuesBrowseActivity.getWeak().getProcess().getRecordTitle(),
                        JkQuesBrowseActivity.getWeak().getProcess().getCurrent(),
                        JkQuesBrowseActivity.getWeak().getProcess().getIds(),
                        quizs));
            }
        } else {
            if (JkQuesChapterActivity.getWeak() != null) {
                List<Quiz> quizs = new ArrayList<>();
                quizs.addAll(JkQuesChapterActivity.getWeak().getProcess().getQuizList());
                UserData.setProcess(new ProcessDTO(JkQuesChapterActivity.getWeak().getProcess().getType(),
                        JkQuesChapterActivity.getWeak().getProcess().getExamType(),
                        JkQuesChapterActivity.getWeak().getProcess().getIndex(),
                        JkQuesChapterActivity.getWeak().getProcess().getCurrentpage(),
                        JkQuesChapterActivity.getWeak().getProcess().isShow(),
                        JkQuesChapterActivity.getWeak().getProcess().getSortId(),
                        JkQuesChapterActivity.getWeak().getProcess().getMainId(),
                        JkQuesChapterActivity.getWeak().getProcess().getChildId(),
                        JkQuesChapterActivity.getWeak().getProcess().getUid(),
                        JkQuesChapterActivity.getWeak().getProcess().getFixid(),
                        JkQuesChapterActivity.getWeak().getProcess().getMiJuanId(),
                        JkQuesChapterActivity.getWeak().getProcess().getSavename(),
                        JkQuesChapterActivity.getWeak().getProcess().getRecordTitle(),
                        JkQuesChapterActivity.getWeak().getProcess().getCurrent(),
                        JkQuesChapterActivity.getWeak().getProcess().getIds(),
                        quizs));
            }
        }
    }

    /**
     * Asks the 3D process to finish by posting an AidlEvent whose bundle has type
     * event_unity_status and event finish.
     */
    public void finishUnity() {
        Logs.e("finishUnity 退出app");
        Bundle bundle = new Bundle();
        bundle.putString("type", "event_unity_status");
        bundle.putString("event", "finish");
        AidlEventBus.get().post(new AidlEvent(bundle));
    }

    /**
     * Maps a sort id to an exam type: sort ids 1 through 10 give 1, and every other id, including
     * 0 and negatives, gives 4.
     */
    public int examType(long sortId) {
        long[] data = new long[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10};
        for (int i = 0; i < data.length; i++) {
            if (data[i] == sortId) {
                return 1;
            }
        }
        return 4;
    }

    /**
     * Linear scan: true when any entry's subjectSubId equals sub_id.
     */
    public boolean getJson(JSONArray wrongCollectionList, long sub_id) {
        for (int i = 0;i < wrongCollectionList.size();i++) {
            JSONObject obj = JsonUtils.getJsonObject(wrongCollectionList, i);
            int subjectSubId = JsonUtils.getJsonInteger(obj, "subjectSubId");
            if (sub_id == subjectSubId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the index of the first status whose sub_id equals collect_id, or -1. The favourites
     * pass relies on -1 to mean "add a new row".
     */
    public int getStatus(List<com.jalvizo.xw.sqlite.bean.Status> statusList, int collect_id) {
        for (int i = 0; i < statusList.size(); i++) {
            if (collect_id == statusList.get(i).getSub_id()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Builds the {type, object} map that the Dart onEvent handler receives, mirroring the
     * arguments of the onEvent channel call.
     */
    public JSONObject getEvent(String type, Object object) {
        JSONObject data = new JSONObject();
        data.put("type",type);
        data.put("object",object);
        return data;
    }

    /**
     * Fire-and-forget call into Dart. Success and notImplemented are ignored, and only an error
     * reply is logged together with the method and params. It needs register to have created
     * channel.
     */
    public void invokeMethod(final String method, final Object params) {
        channel.invokeMethod(method, params, new MethodChannel.Result() {
            @Override
            public void success(Object o) {

            }

            @Override
            public void error(String s, String s1, Object o) {
                Logs.e(method + " error：" + params + ", s：" + s + ", s1：" + s1 + ", o：" + o);
            }

            @Override
            public void notImplemented() {

            }
        });
    }

    /**
     * Writes the ratio rows on a pool thread, then tells Dart biLiUpdate true from the main
     * thread. No failure path reports false.
     */
    public void quizBiLiUpdateList(List<BiLi> lists) {
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                QuizUtils.get().quizBiLiUpdateList(app(), lists);
                Logs.e("抽题比例 = " + lists.size());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        PluginUtils.get().invokeMethod("biLiUpdate", true);
                    }

                });
            }
        });
    }

    /**
     * Runs updateQuizNew on a pool thread and always answers the callback on the main thread. Any
     * Exception reports false and stops. Any other Throwable also reports false but is rethrown on
     * the pool thread. A normal finish reports true. A null callback is allowed.
     */
    private void checkUpdataQuiz(List<Quiz> update, Callback callback) {
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    QuizUtils.get().updateQuizNew(app(), update);
                } catch (Exception e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null)
                                callback.onCallback(false);
                        }
                    });
                    // Without this return, the success post below would also run and the callback
                    // would fire twice.
                    return;
                } catch (Throwable e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null)
                                callback.onCallback(false);
                        }
                    });
                    throw e;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null)
                            callback.onCallback(true);
                    }
                });
            }
        });
    }

    /**
     * Loads the exam type's chapters, lets QuizUtils.checkChapters combine them with the user's
     * vehicle type, city, uid and login state for mode "capter", and delivers the list on the main
     * thread.
     */
    public void getAllChapters(int examType, Callback callback) {
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                List<Quizsort> lists = getAllQuizsort(examType);
                List chapters = QuizUtils.get().checkChapters(lists, UserData.getType(), UserData.getCityCode(), UserData.getUid("0"), UserData.isLogin(), "capter");
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null)
                            callback.onCallback(chapters);
                    }
                });
            }
        });
    }

    /**
     * Returns the first chapter whose sort id matches, or null when none does.
     */
    public Quizsort getQuizsort(List<Quizsort> lists, long sortId) {
        for (int i = 0;i < lists.size();i++) {
            if (sortId == lists.get(i).getSort_id()) {
                return lists.get(i);
            }
        }
        return null;
    }

    /**
     * Builds the chapter list for an exam type; types other than 1 and 4 start from an empty list.
     * For type 4, if chapters 309 and 310 are both present, the list is rebuilt in the fixed order
     * 301–307, then 310, then 309. Chapters outside those nine are left out, and missing ones are
     * skipped.
     */
    public List<Quizsort> getAllQuizsort(int examType) {
        List<Quizsort> lists = new ArrayList<>();
        if (examType == 1) {
            lists.addAll(QuizUtils.get().getAllSB1Chapters(app(), UserData.getType(), UserData.getCityCode()));
        } else if (examType == 4) {
            List<Quizsort> data = QuizUtils.get().getAllSB4Chapters(app(), UserData.getType(), UserData.getCityCode());
            // Returned as loaded when either 309 or 310 is absent.
            if (getQuizsort(data, 309) == null || getQuizsort(data, 310) == null) {
                lists.addAll(data);
            } else {
                int[] ints = new int[]{301,302,303,304,305,306,307,310,309};
                for (int i = 0;i < ints.length;i++) {
                    Quizsort quizsort = getQuizsort(data, ints[i]);
                    if (quizsort != null) {
                        lists.add(quizsort);
                    }
                }
            }
        }
        // QuizUtils.checkAreaSubIds runs on the list for every exam type, after the chapters are
        // chosen and ordered.
        QuizUtils.get().checkAreaSubIds(lists);
        return lists;
    }

    /**
     * Queries ladder rows with the given uid and the current user id on a pool thread, and
     * delivers the list on the main thread.
     */
    public void getLadderQuizs(int uid, Callback callback) {
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                List<Ladder> lists = QuizUtils.get().getLadder(app(), uid, UserData.getUid("0"));
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null)
                            callback.onCallback(lists);
                    }
                });
            }
        });
    }

    public void getLadderUpdate(Callback callback) {
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                List<Ladder> lists = QuizUtils.get().getLadder(app(), UserData.getUid("0"), 0);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null)
                            callback.onCallback(lists);
                    }
                });
            }
        });
    }
    /**
     * Counts all questions for the exam type, vehicle type and city off the main thread. It
     * delivers the count as a String, so 1200 arrives as "1200".
     */
    public void getChapterSize(int examType, Callback callback) {
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                int all = QuizUtils.get().getAllSize(app(), examType, UserData.getType(), UserData.getCityCode());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null)
                            callback.onCallback(all + "");
                    }
                });
            }
        });
    }

    /**
     * QuizUtils reports through its own callback on an unknown thread, so the values are reposted
     * to the main thread. Passing the Object[] to the varargs call hands over the same array, and
     * callers still read objects[0] and objects[1].
     */
    public void getQuizsSize(int examType, Callback callback) {
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                QuizUtils.get().getQuizsSize(app(), examType, UserData.getType(), UserData.getCityCode(), UserData.getUid("0"), new QuizUtils.Callback() {
                    @Override
                    public void onCallback(Object... objects) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null)
                                    callback.onCallback(objects);
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Same hop as getQuizsSize; the receiver reads chapters, today ids and all ids at indexes 0, 1
     * and 2.
     */
    public void getErrorList(int examType, Callback callback) {
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                QuizUtils.get().getErrorList(app(), examType, UserData.getType(), UserData.getCityCode(), UserData.getUid("0"), new QuizUtils.Callback() {
                    @Override
                    public void onCallback(Object... objects) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null)
                                    callback.onCallback(objects);
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Favourite-list twin of getErrorList, with the same three-value layout and the same
     * main-thread delivery.
     */
    public void getCollectList(int examType, Callback callback) {
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                QuizUtils.get().getCollectList(app(), examType, UserData.getType(), UserData.getCityCode(), UserData.getUid("0"), new QuizUtils.Callback() {
                    @Override
                    public void onCallback(Object... objects) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null)
                                    callback.onCallback(objects);
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Logged-in users have their per-user status error flags cleared; otherwise the error state
     * kept in the quiz table itself is cleared. This runs on the calling thread.
     */
    public void clearQuizError(boolean isLogin) {
        if (isLogin) {
            QuizUtils.get().clearStatusError(app(), UserData.getUid("0"));
        } else {
            QuizUtils.get().clearQuizError(app());
        }
    }

    /**
     * Same split as clearQuizError, but for favourites.
     */
    public void clearQuizCollect(boolean isLogin) {
        if (isLogin) {
            QuizUtils.get().clearStatusCollect(app(), UserData.getUid("0"));
        } else {
            QuizUtils.get().clearQuizCollect(app());
        }
    }

    /**
     * Loads every exam result for the exam type and uid on a pool thread and hands the list to the
     * callback on the main thread.
     */
    public void getExamResults(int examType, String uid, Callback callback) {
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                List lists = QuizUtils.get().getAllExam(app(), examType, uid);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null)
                            callback.onCallback(lists);
                    }
                });
            }
        });
    }

    /**
     * Untyped result callback. Each producer above documents what it puts at each index, and
     * receivers cast accordingly.
     */
    public interface Callback {
        void onCallback(Object... objects);
    }

    /**
     * Starts the activity from the host activity, with the bundle nested under the single "data"
     * extra that the quiz screens read.
     */
    public <T extends FragmentActivity> void gotoActivity(Class<T> clz, Bundle data) {
        Intent intent = new Intent(activity, clz);
        intent.putExtra("data", data);
        activity.startActivity(intent);
    }

    /**
     * true reuses or creates the ProgressDialog, and false the LoadingDialog. Both are tied to
     * app(), so the first call must come after register.
     */
    public void showProgress(boolean bol) {
        if (bol) {
            if (progress == null) {
                progress = new ProgressDialog(app(), R.style.selectorDialog);
            }
            progress.showDialog();
        } else {
            if (loading == null) {
                loading = new LoadingDialog(app(), R.style.selectorDialog);
            }
            loading.showDialog();
        }
    }

    /**
     * Closes whichever of the two dialogs is showing, so callers need not remember which one
     * showProgress opened.
     */
    public void dismissProgress() {
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
    }
}
