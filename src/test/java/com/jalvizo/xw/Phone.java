package com.jalvizo.xw;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dalvirex.baseproject.utils.ThreadPool;
import com.jalvizo.xw.sqlite.QuizUtils;
import com.jalvizo.xw.sqlite.bean.Quiz;
import com.jalvizo.xw.sqlite.bean.Quizsort;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;
import java.util.stream.Stream;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformView;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The host for the start example and the tests: the phone (it starts the app as the manifest
 * declares it, runs the activities the app starts, passes time, taps and back presses) and the
 * Dart side (it sends channel calls and takes each call and event that native code sends back).
 * What happens is written, a line each, to the given output.
 */
public class Phone {
    public static final String CHANNEL = "com.hxc.get";
    public static final String EVENT_CHANNEL = "com.hxc.event";
    public static final Object NO_REPLY = "(no reply)";

    /** Every invokeMethod that native code sent to Dart, in order. */
    public final List<MethodCall> toDart = new ArrayList<>();
    /** Every event sent on com.hxc.event after Dart listened. */
    public final List<Object> events = new ArrayList<>();

    private final Consumer<String> out;
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();
    private final List<Dialog> seenDialogs = new ArrayList<>();
    private int seenToasts;
    private DartExecutor dart;

    public Phone(Consumer<String> out) {
        this.out = out;
    }

    /**
     * Starts the launcher activity of the manifest (the Application is already made by then), and
     * the Dart side listens on the event channel, as Dart does at start. Each start is a new
     * process, as on a phone: the static state of the app and its outside code is put back as it
     * was first seen, and EventBus gets a new default bus.
     */
    public Phone start() {
        freshProcess();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), MainActivity.class.getName());
        open(Robolectric.buildActivity(MainActivity.class, launch));
        dart = ((MainActivity) top()).getFlutterEngine().getDartExecutor();
        dart.setDartHandler(new DartExecutor.DartHandler() {
            @Override
            public void onMethodCall(String channel, MethodCall call, MethodChannel.Result result) {
                toDart.add(call);
                out.accept("native -> dart: " + call.method + " " + text(call.arguments));
                result.success(null);
            }
        });
        dart.listen(EVENT_CHANNEL, null, new EventChannel.EventSink() {
            @Override
            public void success(Object event) {
                events.add(event);
                out.accept("event: " + text(event));
            }
        });
        pump();
        return this;
    }

    /**
     * Saves a bank file's chapters and questions through the app's own QuizUtils, standing for
     * the bundled bank, which is hidden. The file: {"chapters": [{"sort_id", "sort_name"}],
     * "questions": [{"sub_id", "sort_id", "sub_titles", "opta", ..., "sub_type", "answer",
     * "exam_type", ...}]}.
     */
    public Phone seed(String bankJson) {
        JSONObject bank = JSON.parseObject(bankJson);
        List<Quizsort> chapters = new ArrayList<>();
        JSONArray sorts = bank.getJSONArray("chapters");
        for (int i = 0; i < sorts.size(); i++) {
            JSONObject sort = sorts.getJSONObject(i);
            chapters.add(new Quizsort(sort.getIntValue("sort_id"), sort.getString("sort_name"), sort.getIntValue("count")));
        }
        List<Quiz> questions = JSON.parseArray(bank.getString("questions"), Quiz.class);
        QuizUtils.get().saveQuizsortList(PluginUtils.app(), chapters);
        QuizUtils.get().saveQuizList(PluginUtils.app(), questions);
        out.accept("bank: " + chapters.size() + " chapters, " + questions.size() + " questions");
        return this;
    }

    /**
     * Sends a call on com.hxc.get as Dart does and returns its reply once the app is idle.
     * Arguments are given as JSON text (Dart maps and lists arrive as HashMap and ArrayList).
     */
    public Object call(String method, String jsonArgs) {
        return call(method, jsonArgs == null ? null : toDart(JSON.parse(jsonArgs)));
    }

    public Object call(String method, Object arguments) {
        final Object[] reply = {NO_REPLY};
        out.accept("dart -> native: " + method + " " + text(arguments));
        dart.callMethod(CHANNEL, method, arguments, new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                reply[0] = result;
                out.accept("reply: " + text(result));
            }

            @Override
            public void error(String code, String message, Object details) {
                reply[0] = new IllegalStateException(code + ": " + message);
                out.accept("reply error: " + code + " " + message);
            }

            @Override
            public void notImplemented() {
                reply[0] = "(not implemented)";
                out.accept("reply: not implemented");
            }
        });
        pump();
        return reply[0];
    }

    /** The calls to Dart with this method name, in order. */
    public List<Object> sent(String method) {
        List<Object> args = new ArrayList<>();
        for (MethodCall call : toDart)
            if (call.method.equals(method))
                args.add(call.arguments);
        return args;
    }

    /** Taps the view with this id in the dialog on top, or else in the top activity (the one on screen, if several). */
    public Phone tap(String idName) {
        View view = find(idName);
        if (view == null)
            throw new IllegalArgumentException("no view " + idName + " on " + top().getClass().getSimpleName());
        out.accept("tap: " + idName);
        view.performClick();
        pump();
        return this;
    }

    public View find(String idName) {
        int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(idName, "id", RuntimeEnvironment.getApplication().getPackageName());
        Dialog dialog = topDialog();
        View view = dialog != null ? shown(dialog.getWindow().getDecorView(), id) : null;
        return view != null ? view : shown(top().getWindow().getDecorView(), id);
    }

    /** The view with this id that is on screen (a pager keeps pages beside it off screen), else the first one. */
    private static View shown(View root, int id) {
        List<View> found = new ArrayList<>();
        collect(root, id, found);
        for (View view : found)
            if (view.getGlobalVisibleRect(new Rect()))
                return view;
        return found.isEmpty() ? null : found.get(0);
    }

    private static void collect(View view, int id, List<View> found) {
        if (view.getId() == id)
            found.add(view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), id, found);
    }

    public Phone back() {
        out.accept("back");
        Dialog dialog = topDialog();
        if (dialog != null)
            dialog.onBackPressed();
        else
            top().onBackPressed();
        pump();
        return this;
    }

    /** Lets time pass on the main thread's clock (timers, delayed messages). */
    public Phone passTime(long millis) {
        out.accept("wait: " + millis + " ms");
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
        pump();
        return this;
    }

    /**
     * The user changes the system font size: the top activity takes the new configuration as its
     * manifest says (told of it, or made anew).
     */
    public Phone fontScale(float scale) {
        out.accept("font scale: " + scale);
        RuntimeEnvironment.setFontScale(scale);
        return configurationChange();
    }

    /** The user turns the phone to "land" or "port": the top activity takes it as for fontScale. */
    public Phone rotate(String orientation) {
        out.accept("rotate: " + orientation);
        RuntimeEnvironment.setQualifiers("+" + orientation);
        return configurationChange();
    }

    private Phone configurationChange() {
        stack.get(stack.size() - 1).configurationChange(new Configuration(RuntimeEnvironment.getApplication().getResources().getConfiguration()));
        pump();
        return this;
    }

    /**
     * The user leaves the app (home) for this long on the main thread's clock and comes back: the
     * top activity pauses and stops, then restarts (which starts it again) and resumes.
     */
    public Phone away(long millis) {
        out.accept("away: " + millis + " ms");
        ActivityController<? extends Activity> top = stack.get(stack.size() - 1);
        top.pause().stop();
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
        top.restart().resume();
        pump();
        return this;
    }

    /**
     * Dart shows a platform view: the host's engine makes it by view type and creation params, and
     * it is put on the host screen. Null when no factory has the view type.
     */
    public View showView(String viewType, int id, Object args) {
        MainActivity host = (MainActivity) stack.get(0).get();
        PlatformView view = host.getFlutterEngine().getPlatformViewRegistry().createView(host, viewType, id, args);
        if (view == null) {
            out.accept("view: no factory for " + viewType);
            return null;
        }
        host.addContentView(view.getView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        pump();
        out.accept("view: " + viewType + " " + texts(view.getView()));
        return view.getView();
    }

    public Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    @SuppressWarnings("unchecked")
    public <T extends Activity> T top(Class<T> type) {
        return (T) top();
    }

    /** The showing dialog opened last, or null. */
    public Dialog topDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--)
            if (shown.get(i).isShowing())
                return shown.get(i);
        return null;
    }

    /**
     * Runs the app until it is idle: main-thread messages, background work of ThreadPool, the
     * activities it starts or finishes; then writes the activities, dialogs and toasts that appeared.
     */
    public void pump() {
        for (int quiet = 0; quiet < 3; ) {
            boolean busy = !shadowOf(Looper.getMainLooper()).isIdle() || backgroundBusy();
            ShadowLooper.idleMainLooper();
            busy |= launchStarted() | closeFinished();
            quiet = busy ? 0 : quiet + 1;
            sleep();
        }
        writeOpened();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && !seenDialogs.contains(dialog)) {
                seenDialogs.add(dialog);
                out.accept("dialog: " + dialog.getClass().getSimpleName() + " " + texts(dialog.getWindow().getDecorView()));
            }
        }
        List<android.widget.Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        if (toasts.size() > seenToasts) {
            seenToasts = toasts.size();
            out.accept("toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private boolean launchStarted() {
        boolean launched = false;
        Intent intent;
        while ((intent = nextStarted()) != null) {
            launched = true;
            Class<? extends Activity> type = activityClass(intent);
            if (type == null) {
                out.accept("intent: " + intent.getAction() + " " + intent.getData() + " " + (intent.getPackage() == null ? "" : intent.getPackage()));
                continue;
            }
            ActivityController<? extends Activity> below = stack.get(stack.size() - 1);
            below.pause();
            open(Robolectric.buildActivity(type, intent));
            below.stop();
        }
        return launched;
    }

    private static Map<Field, Object> initialStatics;

    @SuppressWarnings("unchecked")
    private static void freshProcess() {
        try {
            if (initialStatics == null) {
                initialStatics = new HashMap<>();
                for (String root : new String[]{"src/main/java", "stubs"})
                    for (Class<?> type : classes(Paths.get(root)))
                        for (Field field : type.getDeclaredFields())
                            if (Modifier.isStatic(field.getModifiers()) && !field.isSynthetic() && !field.isEnumConstant()) {
                                field.setAccessible(true);
                                initialStatics.put(field, copy(field.get(null)));
                            }
            }
            for (Map.Entry<Field, Object> e : initialStatics.entrySet()) {
                Field field = e.getKey();
                Object value = field.get(null);
                if (!Modifier.isFinal(field.getModifiers()))
                    field.set(null, copy(e.getValue()));
                else if (value instanceof Collection) {
                    ((Collection<Object>) value).clear();
                    ((Collection<Object>) value).addAll((Collection<?>) e.getValue());
                } else if (value instanceof Map) {
                    ((Map<Object, Object>) value).clear();
                    ((Map<Object, Object>) value).putAll((Map<?, ?>) e.getValue());
                }
            }
            Field pool = ThreadPool.class.getDeclaredField("executor");
            pool.setAccessible(true);
            backgroundTasks.set(0);
            pool.set(null, countingPool());
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The classes, nested ones too, of the sources under a folder. */
    private static List<Class<?>> classes(Path root) throws IOException, ClassNotFoundException {
        List<Class<?>> types = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".java"))::iterator) {
                String name = root.relativize(file).toString().replace(".java", "").replace(File.separatorChar, '.');
                Class<?> type = Class.forName(name, true, Phone.class.getClassLoader());
                types.add(type);
                types.addAll(nested(type));
            }
        }
        return types;
    }

    private static List<Class<?>> nested(Class<?> type) {
        List<Class<?>> types = new ArrayList<>();
        for (Class<?> inner : type.getDeclaredClasses()) {
            types.add(inner);
            types.addAll(nested(inner));
        }
        return types;
    }

    /** Collections and maps are copied, so that what the app later puts in them is not kept. */
    @SuppressWarnings("unchecked")
    private static Object copy(Object value) {
        try {
            if (value instanceof Collection) {
                Collection<Object> copy = (Collection<Object>) value.getClass().getDeclaredConstructor().newInstance();
                copy.addAll((Collection<?>) value);
                return copy;
            }
            if (value instanceof Map) {
                Map<Object, Object> copy = (Map<Object, Object>) value.getClass().getDeclaredConstructor().newInstance();
                copy.putAll((Map<?, ?>) value);
                return copy;
            }
        } catch (ReflectiveOperationException e) {
            // a collection without a plain constructor is kept as it is
        }
        return value;
    }

    /** The next activity start recorded by Robolectric's Instrumentation, which JKapp's hook wraps. */
    private static Intent nextStarted() {
        try {
            Method next = ShadowInstrumentation.class.getDeclaredMethod("getNextStartedActivity");
            next.setAccessible(true);
            return (Intent) next.invoke(shadowOf(TestJKapp.original));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private Class<? extends Activity> activityClass(Intent intent) {
        if (intent.getComponent() == null)
            return null;
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /** Starts an activity; its open line is written by pump once the app is idle, showing what the screen then shows. */
    private void open(ActivityController<? extends Activity> controller) {
        stack.add(controller);
        controller.setup();
        shadowOf(Looper.getMainLooper()).idle();
        opened.add(controller);
    }

    private void writeOpened() {
        for (ActivityController<? extends Activity> controller : opened)
            out.accept("open: " + controller.get().getClass().getSimpleName() + " " + texts(controller.get().getWindow().getDecorView()));
        opened.clear();
    }

    private boolean closeFinished() {
        boolean closed = false;
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = stack.get(i);
            if (!controller.get().isFinishing())
                continue;
            closed = true;
            boolean wasTop = i == stack.size() - 1;
            stack.remove(i);
            if (wasTop) {
                controller.pause();
                if (!stack.isEmpty()) {
                    ActivityController<? extends Activity> next = stack.get(stack.size() - 1);
                    next.restart().resume();
                }
            }
            controller.stop().destroy();
            writeOpened();
            out.accept("close: " + controller.get().getClass().getSimpleName());
        }
        return closed;
    }

    private static final AtomicInteger backgroundTasks = new AtomicInteger();

    /**
     * ThreadPool's threads, counting the tasks handed to them until each one ends, so that pump
     * knows when background work is done.
     */
    private static ExecutorService countingPool() {
        return new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS, new SynchronousQueue<>()) {
            @Override
            public void execute(Runnable task) {
                backgroundTasks.incrementAndGet();
                super.execute(task);
            }

            @Override
            protected void afterExecute(Runnable task, Throwable error) {
                backgroundTasks.decrementAndGet();
            }
        };
    }

    private boolean backgroundBusy() {
        return backgroundTasks.get() > 0;
    }

    private static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The texts that a view tree shows, in order. */
    public static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.length() > 600 ? sb.substring(0, 600) + "…" : sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0)
                sb.append(sb.length() == 0 ? "" : " | ").append(text.toString().trim().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++)
                collect(group.getChildAt(i), sb);
        }
    }

    /** JSON as Flutter's standard codec hands it to Java: HashMap, ArrayList, Integer or Long, Double. */
    public static Object toDart(Object json) {
        if (json instanceof Map) {
            Map<String, Object> map = new HashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) json).entrySet())
                map.put(String.valueOf(e.getKey()), toDart(e.getValue()));
            return map;
        }
        if (json instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object o : (List<?>) json)
                list.add(toDart(o));
            return list;
        }
        if (json instanceof BigDecimal)
            return ((BigDecimal) json).doubleValue();
        return json;
    }

    private static String text(Object o) {
        return o instanceof String ? (String) o : JSON.toJSONString(o);
    }
}
