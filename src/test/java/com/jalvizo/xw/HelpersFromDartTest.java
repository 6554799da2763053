/*
 * Checks the platform helpers that Dart calls by method name, using the fake `Phone` to watch what
 * each call produces. Each test records evidence from one of three places: intents and screen
 * openings written to the `lines` sink, messages logged under the "Logs" tag, or values returned
 * by `Phone.call`. The crypto test rebuilds the expected AES, RSA and 3DES work with the standard
 * Java APIs and checks the app's output against it. The float-view test feeds raw touch events to
 * the drag view, and the font test listens on the default EventBus.
 */
package com.jalvizo.xw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalvirex.baseproject.utils.UIUtils;
import com.dalvirex.jiakaojl.activity.new6_5.UnityRealCarActivity;
import com.jalvizo.xw.event.IEvent;
import com.jalvizo.xw.floatview.DragView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.SecretKeySpec;

import io.flutter.plugin.platform.PlatformView;

/**
 * The Unity stand-in, store and settings intents, share, one-tap phone
 * binding, request signing, the activity-start hook, the float and platform views, font scale.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpersFromDartTest {

    /**
     * Every line the fake phone prints is kept here too, so tests can filter it with
     * `lines(prefix)`.
     */
    private final List<String> lines = new ArrayList<>();

    private Phone start() {
        return new Phone(line -> {
            System.out.println(line);
            lines.add(line);
        }).start();
    }

    private List<String> lines(String prefix) {
        List<String> found = new ArrayList<>();
        for (String line : lines)
            if (line.startsWith(prefix))
                found.add(line);
        return found;
    }

    /**
     * Reads Robolectric's captured log for the tag "Logs" and keeps the messages that start with
     * the prefix.
     */
    private static List<String> logs(String prefix) {
        List<String> found = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Logs"))
            if (item.msg.startsWith(prefix))
                found.add(item.msg);
        return found;
    }

    @Test
    public void lightSimulationOpensUnityAndEitherFinishBringsTheAppBack() {
        Phone phone = start();
        String args = "{\"from\":\"app\",\"apiVersion\":\"v2\",\"authorizationAppStudent\":\"tok\",\"carTypePath\":\"/car\",\"examQuestionPath\":\"/exam\",\"VideoListPath\":\"/videos\",\"GetVideoPath\":\"/video\",\"videoId\":\"42\"}";
        assertEquals("success", phone.call("jumpLightSimulation", args));
        assertTrue(phone.top() instanceof UnityRealCarActivity);
        JSONObject data = JSON.parseObject(Phone.texts(phone.top().getWindow().getDecorView()));
        assertEquals(JSON.parseObject("{\"from\":\"app\",\"version\":\"1.7.0.0\",\"apiVersion\":\"v2\",\"authorizationAppStudent\":\"tok\",\"carTypePath\":\"/car\",\"examQuestionPath\":\"/exam\",\"videoListPath\":\"/videos\",\"getVideoPath\":\"/video\",\"videoId\":\"42\"}"), data);

        phone.call("finishUnity", "{}");
        // Closing takes effect only after one second of simulated time.
        phone.passTime(1000);
        assertTrue("Dart's finish closes Unity for good", phone.top() instanceof MainActivity);

        phone.call("jumpLightSimulation", args);
        phone.back().passTime(1000);
        assertTrue("leaving Unity closes it for good", phone.top() instanceof MainActivity);
        assertEquals(2, lines("open: UnityRealCarActivity").size());
    }

    @Test
    public void storeAndSettingsOpenTheirIntentsAndAStoreFallsBack() throws Exception {
        Phone phone = start();
        phone.call("goToAppStore", "{}");
        // With no store that handles `market:` installed, a toast appears and no intent is
        // started.
        assertEquals("未找到应用市场", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(), lines("intent:"));

        ComponentName store = new ComponentName("com.huawei.appmarket", "com.huawei.appmarket.MarketActivity");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // Registers a store activity with a VIEW filter for the `market` scheme, so store intents
        // now resolve.
        packages.addActivityIfNotPresent(store);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("market");
        packages.addIntentFilterForActivity(store, filter);
        phone.call("goToAppStore", "{}");
        phone.call("jumpAppStore", "{\"appUrl\":\"market://details?id=com.jalvizo.xw&from=dart\",\"appMarket\":\"华为\",\"marketPackageName\":\"com.huawei.appmarket\"}");
        phone.call("jumpAppStore", "{\"appUrl\":\"market://details?id=com.jalvizo.xw&from=dart\",\"appMarket\":\"小米\",\"marketPackageName\":\"com.xiaomi.market\"}");
        phone.call("jumpSetting", "{}");
        // A store package that is installed gets the given URL with that package set. One that is
        // not installed falls back to the plain details URL without the extra query and without a
        // package. The settings call opens this app's details page.
        assertEquals(List.of("intent: android.intent.action.VIEW market://details?id=com.jalvizo.xw ",
                "intent: android.intent.action.VIEW market://details?id=com.jalvizo.xw&from=dart com.huawei.appmarket",
                "intent: android.intent.action.VIEW market://details?id=com.jalvizo.xw ",
                "intent: android.settings.APPLICATION_DETAILS_SETTINGS package:com.jalvizo.xw "), lines("intent:"));
    }

    @Test
    public void shareGoesToThePickedPlatformAndAnUnknownOneSharesNothing() {
        Phone phone = start();
        for (String type : new String[]{"wechat", "circle", "qq", "qzone", "weibo"})
            assertEquals("success", phone.call("share", "{\"type\":\"" + type + "\",\"url\":\"https://example.com/invite\"}"));
        // The first four types map to their platforms in order; "weibo" has no entry, so neither a
        // start nor a done message is logged for it.
        assertEquals(List.of("share done platform = WEIXIN", "share done platform = WEIXIN_CIRCLE",
                "share done platform = QQ", "share done platform = QZONE"), logs("share done"));
        assertEquals(4, logs("share start").size());
    }

    @Test
    public void onePhoneBindingStartsWithTheNumberAndEndsOnItsEvent() {
        Phone phone = start();
        assertEquals("success", phone.call("getOnePhone", "{\"data\":\"13800000000\"}"));
        assertEquals("event_one_phone_success", phone.call("onEvent", "{\"type\":\"event_one_phone_success\",\"object\":\"\"}"));
        // The number passed to `getOnePhone` is logged at start, and the success event logs the
        // finish for the same number.
        assertEquals(List.of("一键绑定 start phone = 13800000000", "一键绑定 finish phone = 13800000000"), logs("一键绑定"));
    }

    @Test
    public void signatureVerifiesWithThePublicKeyAnd3desDecodesWithItsKey() throws Exception {
        Phone phone = start();
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        // A 1024-bit pair is enough to check the signature format and keeps the test fast.
        generator.initialize(1024);
        KeyPair keys = generator.generateKeyPair();
        String secret = "0123456789abcdef";
        JSONObject args = new JSONObject();
        args.put("params", "{\"idcard\":\"510100\",\"page\":1}");
        args.put("accessKeyId", "app-7");
        args.put("accessKeySecret", secret);
        args.put("privateKey", Base64.getEncoder().encodeToString(keys.getPrivate().getEncoded()));
        // `getSign` returns a JSON string holding the key id, timestamp, nonce, encrypted params
        // and signature.
        JSONObject signed = JSON.parseObject((String) phone.call("getSign", args.toJSONString()));

        assertEquals("app-7", signed.getString("accessKeyId"));
        Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // The 16-character secret serves directly as a 128-bit AES key in ECB mode.
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "AES"));
        assertEquals(args.getString("params"), new String(aes.doFinal(Base64.getDecoder().decode(signed.getString("encryptParam"))), StandardCharsets.UTF_8));
        Signature verifier = Signature.getInstance("SHA256withRSA");
        verifier.initVerify(keys.getPublic());
        // The signed text is the key id, timestamp, nonce and encrypted params, each followed by a
        // newline, in that order.
        verifier.update(("app-7\n" + signed.getString("timestamp") + "\n" + signed.getString("nonce") + "\n" + signed.getString("encryptParam") + "\n").getBytes(StandardCharsets.UTF_8));
        assertTrue(verifier.verify(Base64.getDecoder().decode(signed.getString("signature"))));
        args.put("privateKey", "bm90IGEga2V5");
        // A private key that will not decode makes the call return an `IllegalStateException`
        // instead of a signature.
        assertTrue(phone.call("getSign", args.toJSONString()) instanceof IllegalStateException);

        // Exactly 24 bytes, the size `DESedeKeySpec` needs for a triple-DES key.
        String key = "jkjl3desKey0123456789abc";
        Cipher des = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        des.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DESede").generateSecret(new DESedeKeySpec(key.getBytes(StandardCharsets.UTF_8))));
        String text = Base64.getEncoder().encodeToString(des.doFinal("学员编号：A1024".getBytes(StandardCharsets.UTF_8)));
        assertEquals("学员编号：A1024", phone.call("getDes3", "{\"params\":\"" + text + "\",\"des3Key\":\"" + key + "\"}"));
        // A different 24-byte key fails to decrypt, and the failure comes back as an
        // `IllegalStateException` value.
        assertTrue(phone.call("getDes3", "{\"params\":\"" + text + "\",\"des3Key\":\"cba9876543210Yek3desljkj\"}") instanceof IllegalStateException);
    }

    @Test
    public void startHookPassesOrdinaryStartsAndDropsQuickApps() throws Exception {
        Phone phone = start();
        Activity main = phone.top();
        String[] links = {"https://example.org/help", "hap://app/com.example.quick", "https://hapjs.org/app/com.example.quick",
                "hiapp://com.huawei.appmarket?params=" + URLEncoder.encode("{\"link\":\"hwfastapp://app/x\"}", "UTF-8"),
                "hiapp://com.huawei.appmarket?id=C100"};
        for (String link : links) {
            main.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
            phone.pump();
        }
        // Only the plain web link and the store link carrying an `id` get through; the `hap`
        // scheme, the quick-app host and the store link whose `params` hold a quick-app link are
        // dropped without starting anything.
        assertEquals(List.of("intent: android.intent.action.VIEW https://example.org/help ",
                "intent: android.intent.action.VIEW hiapp://com.huawei.appmarket?id=C100 "), lines("intent:"));
    }

    /**
     * Depth-first search of the view tree that returns the first `DragView` found, or null when
     * there is none.
     */
    private static DragView dragView(View view) {
        if (view instanceof DragView)
            return (DragView) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                DragView found = dragView(((ViewGroup) view).getChildAt(i));
                if (found != null)
                    return found;
            }
        return null;
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Coordinates are relative to the view; the trailing 0 is the meta state.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void floatViewShowsInRemoteTrainingAndDragsAndPlatformViewIsMadeForItsType() throws Exception {
        Phone phone = DialogsAndHelpersTest.startWithBank();
        // Asks the registry for view id 3 of the app's platform view type; the view is built with
        // the main activity as its context.
        PlatformView platformView = ((MainActivity) phone.top()).getFlutterEngine().getPlatformViewRegistry().createView(phone.top(), "com.jalvizo.view", 3, null);
        assertNotNull(platformView);
        assertSame(phone.top(), platformView.getView().getContext());

        phone.call("jumpExercise", "{\"type\":\"capter\",\"examType\":1,\"sortId\":1,\"isRemoteTrain\":false}");
        // The float view is added only when the screen opens in remote training.
        assertNull("no float view outside remote training", dragView(phone.top().getWindow().getDecorView()));
        phone.back();
        DragView drag = dragView(DialogsAndHelpersTest.practice(phone).top().getWindow().getDecorView());
        assertTrue(drag.isShown());
        assertEquals("培训计时", Phone.texts(drag));
        int left = drag.getLeft(), top = drag.getTop(), width = drag.getWidth();
        touch(drag, MotionEvent.ACTION_DOWN, 10, 10);
        touch(drag, MotionEvent.ACTION_MOVE, 40, -30);
        // Moving from (10,10) to (40,-30) is a shift of +30 in x and -40 in y, and the view's
        // edges follow by exactly that.
        assertEquals(left + 30, drag.getLeft());
        assertEquals(top - 40, drag.getTop());
        touch(drag, MotionEvent.ACTION_UP, 40, -30);
        // On release the view sits against the right edge, at the screen width `UIUtils.width`
        // minus its own width.
        assertEquals("snaps to the nearer side", UIUtils.width - width, drag.getLeft());
        phone.pump();
        // A drag does not count as a tap, so Dart gets nothing.
        assertEquals(List.of(), phone.sent("endTimingDialog"));
        touch(drag, MotionEvent.ACTION_DOWN, 10, 10);
        // A move of 4 by 2 pixels between down and up counts as a tap and sends `endTimingDialog`
        // once with empty arguments.
        touch(drag, MotionEvent.ACTION_UP, 14, 12);
        phone.pump();
        assertEquals(List.of(""), phone.sent("endTimingDialog"));
    }

    /** Takes the app's events off its EventBus. */
    public static class Events {
        final List<String> types = new ArrayList<>();

        @Subscribe
        public void onEvent(IEvent event) {
            types.add(event.getType());
        }
    }

    @Test
    public void systemFontScaleIsDampenedAndAnnounced() {
        Phone phone = start();
        Events events = new Events();
        EventBus.getDefault().register(events);
        // A system font scale of 2.0 is reduced to 1.3 for the app, and one font-change event goes
        // out on the bus.
        phone.fontScale(2.0f);
        assertEquals(1.3f, PluginUtils.get().fontScale, 1e-6f);
        assertEquals(List.of("event_change_font_scale"), events.types);
    }
}
