/*
 * Hosts the Flutter UI as the app's launcher screen and bridges it to the native quiz database,
 * the native exam activities and a separate Unity process. onCreate sets up SDKs, the WebView data
 * directory, encryption and the bundled database, and then registers for EventBus events. The
 * onEvent method reacts to string-typed events by moving exercise, exam and ladder records between
 * local tables and the Dart side (through PluginUtils.invokeMethod), or by reopening an
 * interrupted practice session in a native activity. An application-wide started-activity counter
 * tells Dart when the whole app goes to the background. A weak-referenced Handler relaunches Unity
 * on resume while PluginUtils.unityData is non-empty.
 */
package com.jalvizo.xw;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jalvizo.xw.activity.JkQuesBrowseActivity;
import com.jalvizo.xw.ads.nativead.AdsPlugin;
import com.jalvizo.xw.activity.JkQuesChapterActivity;
import com.jalvizo.xw.activity.JkQuesMockExamActivity;
import com.jalvizo.xw.activity.JkQuesRealExamActivity;
import com.jalvizo.xw.activity.JkQuesRealHomeActivity;
import com.jalvizo.xw.bean.ProcessDTO;
import com.jalvizo.xw.event.IEvent;
import com.jalvizo.xw.page.MyPlatformViewPlugin;
import com.jalvizo.xw.sqlite.QuizUtils;
import com.jalvizo.xw.sqlite.bean.Examque;
import com.jalvizo.xw.sqlite.bean.Exercise;
import com.jalvizo.xw.sqlite.bean.Ladder;
import com.jalvizo.xw.utils.DBFileUtils;
import com.jalvizo.xw.utils.EncryptUtils;
import com.jalvizo.xw.utils.JsonUtils;
import com.jalvizo.xw.utils.Logs;
import com.dalvirex.baseproject.Container;
import com.dalvirex.baseproject.utils.JSONUtils;
import com.dalvirex.baseproject.utils.UIUtils;
import com.dalvirex.jiakaojl.activity.new6_5.UnityRealCarActivity;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.UMShareAPI;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugins.GeneratedPluginRegistrant;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import net.fx.ieventbus.AidlEvent;
import net.fx.ieventbus.AidlEventBus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also receives cross-process events through AidlEventBus, which onCreate initializes with this
 * activity.
 */
public class MainActivity extends FlutterActivity implements AidlEventBus.OnEventListener {

    /**
     * Counts activities of the whole application that are started but not yet stopped. It is
     * shared by onActivityStarted and onActivityStopped.
     */
    private int activityAount = 0;
    /**
     * Starts true and is flipped only at the 0-to-1 and 1-to-0 transitions of activityAount.
     */
    public boolean isForeground = true;
    /**
     * Stays "" below API 28; there it holds the current process name, or null if no running
     * process matches this pid.
     */
    public String processName = "";

    public Application.ActivityLifecycleCallbacks activityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Only the first started activity marks the app as foreground; later ones just
            // increase the count.
            if(activityAount ==0){
                isForeground = true;
            }
            activityAount ++;
        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            // When the count drops to zero, no activity of the app is visible, so Dart is told
            // through the "onActivityStopped" method call.
            activityAount --;
            if(activityAount ==0){
                isForeground = false;
                PluginUtils.get().invokeMethod("onActivityStopped", "");
                Logs.e("xxx app 进入后台 android");
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };

    static {
        // Loads the native library "keys" once, when the class is initialized and before any
        // instance exists.
        System.loadLibrary("keys");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);


        // When the launcher icon is tapped while a task with other activities already exists, this
        // extra instance closes itself at once. It returns before any registration, so the
        // existing task stays in front.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                finish();
                return;
            }
        }

        Container.get().add(this);

        // Pre-initializes the analytics SDK with an app key and channel string; it does not start
        // full collection here.
        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", "JKJL_CHANNEL");
        AidlEventBus.get().init(this);

        // Must run before any WebView is created in this process, because Android only accepts a
        // data directory suffix before WebView initialization.
        initPieWebView();

        UIUtils.init(this);
        //密钥存储

        EncryptUtils.init();

        // Runs on the main thread during onCreate, so the database copy delays the first frame.
        doFileWork();

        // Registered after the activity has already started, so this activity's own start is not
        // counted in activityAount.
        getApplication().registerActivityLifecycleCallbacks(activityLifecycleCallbacks);

        // The guard keeps a second register call from throwing if this instance is already
        // subscribed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void doFileWork() {
        // The raw database is copied into APK_DB_PATH before QuizUtils is initialized, so the copy
        // is in place first.
        DBFileUtils.init(this);
        DBFileUtils.copyRawDBToApkDb(this, DBFileUtils.APK_DB_PATH);

        QuizUtils.get().init(this);
        Log.e("eee", "初始化完毕");
    }

    private void initPieWebView() {
        //Android 9.0中使用多进程必须要加这个
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            processName = getProcessName(this);
            // On Android 9 and later, each extra process using WebView needs its own data
            // directory suffix. A null or blank name falls back to "unity" through getString.
            if (!getPackageName().equals(processName)) {
                //判断不等于默认进程名称
                WebView.setDataDirectorySuffix(getString(processName, "unity"));
            }
        }
    }

    /**
     * Finds the name by matching this process's pid against the running app processes. It returns
     * null for a null context or when no entry matches.
     */
    public String getProcessName(Context context) {
        if (context == null) {
            return null;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            if (processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName;
            }
        }
        return null;
    }

    /**
     * Returns itemString when string is null or only whitespace; for example, null gives "unity"
     * in initPieWebView.
     */
    public String getString(String string, String itemString) {
        if (isEmpty(string)) {
            return itemString;
        }
        return string;
    }

    public boolean isEmpty(String s) {
        if (s == null) {
            return true;
        }
        if (s.trim().length() == 0) {
            return true;
        }
        return false;
    }

    /**
     * Runs on the main thread, so the database work in each branch blocks the UI while it runs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IEvent message) {
        if ("event_check_exercise".equals(message.getType())) {
            // Records are only sent when a user is logged in. The uid falls back to "0" when none
            // is stored.
            if (UserData.isLogin()) {
                //补传做题记录
                List<Exercise> list = QuizUtils.get().getAllExercise(this, UserData.getUid("0"));
                Logs.e("xxx 补传 做题记录 list.size() = " + list.size());
                if (list.size() > 0) {
                    // setRecord keeps this list in UserData, so that "event_update_exercise" can
                    // later delete exactly the rows that were uploaded.
                    setRecord(list);
                }

                // Mock-table exams are first merged into the exam table and then removed from the
                // mock table. The following getAllExam therefore also uploads them.
                List<Examque> exams = QuizUtils.get().getAllExamMo(this, UserData.getUid("0"));
                Logs.e("xxx 补传 考试记录 exams.size() = " + exams.size());
                QuizUtils.get().saveExamList(this, exams);
                QuizUtils.get().deleteExamMoAll(this, UserData.getUid("0"));

                List<Examque> exam = QuizUtils.get().getAllExam(this, UserData.getUid("0"));
                Logs.e("xxx 补传 考试记录 list1.size() = " + exam.size());
                if (exam.size() > 0) {
                    setExamRecord(exam);
                }

            }
        } else if ("event_update_exercise".equals(message.getType())) {
            //本地上传后，删除本地记录
            List<Exercise> quizlist = UserData.getQuizlist();
            // Deletes only the exercises saved by the last setRecord call, not every local
            // exercise.
            QuizUtils.get().deleteExercise(this, quizlist);
        } else if ("event_update_exam".equals(message.getType())) {
            // Non-VIP users keep a copy of their exams in the mock table before the exam table is
            // cleared. The next "event_check_exercise" merges them back.
            if (!UserData.isVip()) {
                //补传考试记录
                List<Examque> list = QuizUtils.get().getAllExam(this, UserData.getUid("0"));
                Logs.e("xxx 补传 novip 考试记录 list.size() = " + list.size());
                QuizUtils.get().insertExamMo(this, list);
            }
            QuizUtils.get().deleteExamAll(this, UserData.getUid("0"));
        } else if ("event_update_ladder".equals(message.getType())) {
            // The payload is a JSON array of groups, each with mainId, childId, uid and a "list"
            // of answered questions. For example, a group with three items where one has an empty
            // answer yields two Ladder rows.
            JSONArray jsonArray1 = JsonUtils.parseJsonArray(((String) message.getObject()));
            List<Ladder> ladders = new ArrayList<>();
            for (int i = 0; i < jsonArray1.size(); i++) {
                JSONObject jsonObject1 = JsonUtils.getJsonObject(jsonArray1, i);
                int mainId = JsonUtils.getJsonInteger(jsonObject1, "mainId");
                int childId = JsonUtils.getJsonInteger(jsonObject1, "childId");
                int uid = JsonUtils.getJsonInteger(jsonObject1, "uid");

                JSONArray jsonArray = JsonUtils.parseJsonArray(JsonUtils.getJsonString(jsonObject1, "list"));

                for (int j = 0; j < jsonArray.size(); j++) {
                    JSONObject jsonObject = JsonUtils.getJsonObject(jsonArray, j);
                    String answer = JsonUtils.getJsonString(jsonObject, "answer");
                    // Unanswered items are skipped. Every stored Ladder gets the group's ids plus
                    // a trailing flag of 1.
                    if (!TextUtils.isEmpty(answer)) {
                        int id = JsonUtils.getJsonInteger(jsonObject, "id");
                        int subId = JsonUtils.getJsonInteger(jsonObject, "subId");
                        int sortId = JsonUtils.getJsonInteger(jsonObject, "sortId");
                        int examType = JsonUtils.getJsonInteger(jsonObject, "examType");
                        int result = JsonUtils.getJsonInteger(jsonObject, "result");
                        String doTime = JsonUtils.getJsonString(jsonObject, "doTime");
                        String userUid = JsonUtils.getJsonString(jsonObject, "uid");
                        ladders.add(new Ladder(id, subId, sortId, examType, answer, result, doTime, userUid, mainId, childId, uid, 1));
                    }
                }
            }

            QuizUtils.get().saveLadderList(this, ladders);
        } else if ("event_restore_exercise".equals(message.getType())) {

            // A saved ProcessDTO means a practice session was interrupted. Its type selects the
            // activity and the extras needed to resume it. Each branch invokes "toAndroid" on Dart
            // before starting the activity.
            ProcessDTO process = UserData.getProcess();
            if (process != null) {
                if ("real".equals(process.getType())) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt("examType", process.getExamType());
                    PluginUtils.get().invokeMethod("toAndroid", true);
                    gotoActivity(JkQuesRealExamActivity.class, bundle1);

                } else if ("mock".equals(process.getType()) || "essence".equals(process.getType())) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("type", process.getType());
                    bundle1.putInt("examType", process.getExamType());
                    if ("essence".equals(process.getType())) {
                        bundle1.putStringArrayList("ids", process.getIds());
                        bundle1.putInt("miJuanId", process.getMiJuanId());
                        bundle1.putString("savename", process.getSavename());
                    } else {
                        bundle1.putString("recordTitle", process.getRecordTitle());
                    }
                    PluginUtils.get().invokeMethod("toAndroid", true);
                    gotoActivity(JkQuesMockExamActivity.class, bundle1);
                } else {
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("type", process.getType());
                    bundle1.putInt("examType", process.getExamType());
                    // "capter" needs only its sortId. Every other chapter-like type passes its
                    // question ids, and "ladder" and "fixed" also pass their own identifiers.
                    if ("capter".equals(process.getType())) {
                        bundle1.putInt("sortId", process.getSortId());
                    } else if ("newly".equals(process.getType()) || "knowledge".equals(process.getType())) {
                        bundle1.putStringArrayList("ids", process.getIds());
                    } else if (("mix".equals(process.getType())) || ("error".equals(process.getType())) || ("collect".equals(process.getType()))) {
                        bundle1.putIntegerArrayList("ids", process.getIds());
                    } else if ("ladder".equals(process.getType())) {
                        bundle1.putStringArrayList("ids", process.getIds());
                        bundle1.putInt("mainId", process.getMainId());
                        bundle1.putInt("childId", process.getChildId());
                        bundle1.putInt("uid", process.getUid());
                    } else if ("fixed".equals(process.getType())) {
                        bundle1.putInt("fixid", process.getFixid());
                        bundle1.putStringArrayList("ids", process.getIds());
                        bundle1.putString("recordTitle", process.getRecordTitle());
                    }
                    PluginUtils.get().invokeMethod("toAndroid", true);
                    // "wrong" sessions reopen in the browse screen. Every other type not handled
                    // above opens the chapter screen.
                    if ("wrong".equals(process.getType())) {
                        gotoActivity(JkQuesBrowseActivity.class, bundle1);
                    } else {
                        gotoActivity(JkQuesChapterActivity.class, bundle1);
                    }

                }
            } else {
                // With no saved session, the real-exam home screen opens only when PluginUtils
                // last recorded the type "realhome".
                if ("realhome".equals(PluginUtils.get().type)) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt("examType", PluginUtils.get().examType);
                    bundle1.putString("videoUrl", PluginUtils.get().videoUrl);
                    PluginUtils.get().invokeMethod("toAndroid", true);
                    gotoActivity(JkQuesRealHomeActivity.class, bundle1);
                }
            }
        }
    }


    /**
     * Wraps the whole bundle as the single "data" extra, so target activities must read it from
     * there.
     */
    public <T extends FragmentActivity> void gotoActivity(Class<T> clz, Bundle param) {
        Intent intent = new Intent(this, clz);
        intent.putExtra("data", param);
        startActivity(intent);
    }

    @Override
    public void onAidlEvent(AidlEvent event) {
        String type = event.getBundle().getString("type");
        Logs.e("home type = " + type);
        // The Unity process reports "finish" when it exits. Clearing unityData stops the onResume
        // check from relaunching Unity.
        if ("event_unity_status".equals(type)) {
            if ("finish".equals(event.getBundle().getString("event"))) {
                Logs.e("home 接收事件信息：退出unity，返回app");
                PluginUtils.get().unityData = "";
                PluginUtils.get().finishUnity();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Goes through the handler, so the Unity check runs after onResume returns rather than
        // inside it.
        handler.sendEmptyMessage(2048);
    }

    private void handler(Message msg) {
        switch (msg.what) {
            case 2048:
                // A non-empty unityData means Unity should be shown. The string is forwarded
                // unchanged as the "data" extra.
                if (!TextUtils.isEmpty(PluginUtils.get().unityData)) {
                    Intent intent = new Intent(this, UnityRealCarActivity.class);
                    intent.putExtra("data", PluginUtils.get().unityData);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Holds the activity weakly, so queued messages do not keep a destroyed activity in memory.
     * Messages that arrive after it is collected are ignored.
     */
    private static class UIHndler extends Handler {
        WeakReference<MainActivity> weak;

        public UIHndler(MainActivity object) {
            weak = new WeakReference<>(object);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            MainActivity context = weak.get();
            if (context != null) {
                context.handler(msg);
            }
        }
    }

    /**
     * Created during construction on the main thread, so it uses the main looper.
     */
    private Handler handler = new UIHndler(this);

    public void setRecord(List<Exercise> list) {
        UserData.setQuizlist(list);
        // The whole list is serialized to JSON and sent in a single "quesUpload" call.
        PluginUtils.get().invokeMethod("quesUpload", JSONUtils.getJson(list));
    }

    public void setExamRecord(List<Examque> list) {
        PluginUtils.get().invokeMethod("recordUpload", JSONUtils.getJson(list));
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // Calling getResources here updates PluginUtils.fontScale for a non-default system font
        // scale before the configuration change is processed.
        if (newConfig.fontScale != 1)
            getResources();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // Damps the system font scale to 30% of its deviation from 1. For example, 1.3 gives (0.3
        // × 30 / 100) + 1 = 1.09. The event is posted only when the value changes, although
        // getResources is called often.
        if (PluginUtils.get().fontScale != ((res.getConfiguration().fontScale - 1) * 30 / 100 + 1)) {
            PluginUtils.get().fontScale = (res.getConfiguration().fontScale - 1) * 30 / 100 + 1;
            EventBus.getDefault().post(new IEvent("event_change_font_scale", ""));
        }
        return res;
    }

    @Override
    public void configureFlutterEngine(@NonNull FlutterEngine flutterEngine) {
        super.configureFlutterEngine(flutterEngine);
        GeneratedPluginRegistrant.registerWith(flutterEngine);
        // Binds the method channel (PluginUtils) and the event channel (PluginEventUtils) to this
        // engine and activity after the generated plugins are registered.
        PluginUtils.get().register(flutterEngine, this);
        PluginEventUtils.get().register(flutterEngine, this);
        flutterEngine.getPlugins().add(new MyPlatformViewPlugin());
        flutterEngine.getPlugins().add(new AdsPlugin());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This undoes the Container, EventBus and lifecycle callback registration made in onCreate.
        Container.get().remove(this);
        EventBus.getDefault().unregister(this);
        getApplication().unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logs.e("requestCode = " + requestCode + ", resultCode = " + resultCode + ", data = " + data);
        // Passes results to UMShareAPI so that share and login flows started from this activity
        // get their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
