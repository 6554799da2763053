package com.jalvizo.xw.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dalvirex.baseproject.utils.SharePreUtils;
import com.jalvizo.xw.Phone;
import com.jalvizo.xw.dialog.DialogRewardVideo;
import com.jalvizo.xw.event.IEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's own ads from its start: BeiZi's splash and reward video through the channel and the
 * reward dialog, the mediation splash on a return from the background, and the native ad view
 * that Dart creates. The ads are the SDK stand-ins' placeholders (a view with the word "Ad").
 */
@RunWith(RobolectricTestRunner.class)
public class AppAdsTest {
    private static final String INIT_ADS = "{\"key\":\"app-1\",\"isOpenAds\":true}";
    private static final String LOCKED_TIP = "开通VIP查看技巧";

    // BeiZi splash from Dart

    @Test
    public void splashShowsOverTheHostClosesToDartAndWaitsTenMinutes() {
        Phone phone = start();
        phone.call("init", "{}");
        phone.call("initAds", INIT_ADS);
        phone.call("splashAds", "{\"key\":\"splash-1\"}");
        View splash = phone.find("fl_splash");
        assertNotNull(splash);
        assertTrue(showsAd(splash));
        assertTrue(phone.sent("onEvent").isEmpty());

        phone.passTime(5000);
        assertNull(phone.find("fl_splash"));
        assertEquals(1, closeEvents(phone));

        phone.call("splashAds", "{\"key\":\"splash-1\"}");
        phone.passTime(6000);
        assertNull(phone.find("fl_splash"));
        assertEquals(1, closeEvents(phone));
    }

    @Test
    public void destroyAdsCancelsTheSplash() {
        Phone phone = start();
        phone.call("init", "{}");
        phone.call("initAds", INIT_ADS);
        phone.call("splashAds", "{\"key\":\"splash-1\"}");
        assertTrue(showsAd(phone.find("fl_splash")));

        phone.call("destroyAds", "{}");
        phone.passTime(6000);
        assertFalse(showsAd(phone.top().getWindow().getDecorView()));
        assertEquals(0, closeEvents(phone));
    }

    // A return from the background shows the mediation splash

    @Test
    public void returnToAQuizScreenShowsTheMediationSplashAsItsGateAllows() {
        Phone phone = start();
        phone.call("init", "{}");
        phone.call("initAds", INIT_ADS);
        phone.away(1000);
        assertEquals(1, phone.sent("setStartTime").size());
        assertTrue(phone.sent("getSplashAds").isEmpty());

        phone.call("jumpExercise", "{\"type\":\"capter\",\"examType\":1,\"sortId\":1,\"isRemoteTrain\":false}");
        phone.away(1000);
        // No splash id yet: AdsUtils asks Dart for them. The screen's own BeiZi splash (no key
        // from Dart yet) fails to load, is removed and tells Dart event_close_ads.
        assertEquals(1, phone.sent("getSplashAds").size());
        assertEquals(1, closeEvents(phone));
        assertNull(phone.find("fl_splash"));

        // The ids as AdsUtils holds them once known (no channel call of the app writes them).
        AdsUtils.get().splashIds = "[{\"id\":\"splash-m\"}]";
        View screen = phone.top().getWindow().getDecorView();
        phone.away(1000);
        assertTrue(showsAd(screen));
        assertTrue(phone.sent("closeSplashAds").isEmpty());
        phone.passTime(5000);
        assertFalse(showsAd(screen));
        assertEquals(1, phone.sent("closeSplashAds").size());

        AdsUtils.get().splashInterval = 30;
        phone.away(1000);
        assertFalse(showsAd(screen));
        assertEquals(2, phone.sent("closeSplashAds").size());
    }

    // Reward video from the reward dialog, the VIP-free window and its ticker

    @Test
    public void rewardVideoOpensTheVipFreeWindowTickingUntilLogout() {
        Phone phone = start();
        StringBuilder bank = new StringBuilder("{\"chapters\":[{\"sort_id\":1,\"sort_name\":\"c1\"}],\"questions\":[");
        for (int i = 1; i <= 11; i++)
            bank.append(i == 1 ? "" : ",").append("{\"sub_id\":").append(100 + i).append(",\"sort_id\":1,\"exam_type\":1,\"sub_type\":1,\"sub_titles\":\"Q")
                    .append(i).append("\",\"opta\":\"yes\",\"optb\":\"no\",\"answer\":\"A\",\"dtjq\":\"tip").append(i).append("\"}");
        phone.seed(bank.append("]}").toString());
        phone.call("init", "{}");
        phone.call("sendLoginInfo", "{\"data\":\"{\\\"id\\\":\\\"7\\\",\\\"createTime\\\":\\\"2020-01-01 08:00:00\\\"}\"}");
        phone.call("sendStatusInfo", "{\"data\":\"{\\\"questionList\\\":[{\\\"subId\\\":101,\\\"sortId\\\":1,\\\"examType\\\":1,\\\"correct\\\":true}],"
                + "\\\"favoritesList\\\":[],\\\"wrongCollectionList\\\":[]}\"}");
        phone.call("jumpExercise", "{\"type\":\"capter\",\"examType\":1,\"sortId\":1,\"isRemoteTrain\":false}");
        // The user swipes to the 11th question, past the ten free ones, and answers it wrong.
        ViewPager pager = find(phone.top().getWindow().getDecorView(), ViewPager.class);
        pager.setCurrentItem(10);
        phone.pump();
        View page = null;
        for (int i = 0; i < pager.getChildCount(); i++)
            if (Phone.texts(pager.getChildAt(i)).startsWith("Q11"))
                page = pager.getChildAt(i);
        click(phone, page, "ll_optionb");
        assertTrue(Phone.texts(page).contains(LOCKED_TIP));

        click(phone, page, "tv_open_tv_skills");
        assertTrue(phone.topDialog() instanceof DialogRewardVideo);
        phone.tap("iv_reward_ads");
        View screen = phone.top().getWindow().getDecorView();
        assertTrue(showsAd(screen));

        Ticks ticks = new Ticks();
        EventBus.getDefault().register(ticks);
        phone.passTime(5000);
        assertFalse(showsAd(screen));
        assertTrue(SharePreUtils.get().getLongCache("rewardedTime7") > 0);
        assertFalse(Phone.texts(page).contains(LOCKED_TIP));
        int started = ticks.count;
        assertTrue(started > 0);
        phone.passTime(3000);
        assertEquals(started + 3, ticks.count);

        phone.call("sendLoginInfo", "{\"data\":\"\"}");
        phone.passTime(1000);
        assertTrue(Phone.texts(page).contains(LOCKED_TIP));
        int stopped = ticks.count;
        phone.passTime(3000);
        assertEquals(stopped, ticks.count);

        // Now a guest, whose answers are kept under uid "0": the locked tip asks to log in.
        click(phone, page, "tv_open_tv_skills");
        assertTrue(Phone.texts(phone.topDialog().getWindow().getDecorView()).contains("请登录"));
    }

    public static class Ticks {
        int count;

        @Subscribe
        public void onEvent(IEvent event) {
            if ("event_ads_time".equals(event.getType()))
                count++;
        }
    }

    // The native ad platform view that Dart creates

    @Test
    public void nativeAdViewLoadsRendersRefreshesAndReportsToDart() {
        Phone phone = start();
        phone.call("init", "{}");
        phone.call("initAds", INIT_ADS);
        phone.call("setOpenAds", "{\"isOpenAds\":false}");
        assertEquals("personalized=false", ShadowLog.getLogsForTag("WindMill").get(ShadowLog.getLogsForTag("WindMill").size() - 1).msg);
        Map<String, Object> params = new HashMap<>();
        params.put("examType", 1);
        params.put("nativeIds", "[{\"id\":\"native-1\",\"refreshInterval\":2}]");
        params.put("height", 60);
        View ad = phone.showView("com.jalvizo.key", 3, params);
        // Rendered by NativeAdDemoRender (its text for an ad without a description).
        assertTrue(showsAd(ad));
        assertTrue(Phone.texts(ad).contains("听说点开它的人都交了好运!"));
        assertEquals(1, phone.sent("onADExposed").size());
        phone.passTime(4000);
        assertEquals(2, phone.sent("onADExposed").size());

        // Its dislike icon closes it for good: Dart hears onShowAds false, and no refresh follows.
        click(phone, ad, "iv_dislike");
        assertEquals(1, phone.sent("onShowAds").size());
        assertEquals(false, phone.sent("onShowAds").get(0));
        assertEquals(0, ((ViewGroup) ad).getChildCount());
        phone.passTime(8000);
        assertEquals(2, phone.sent("onADExposed").size());
        assertEquals(0, ((ViewGroup) ad).getChildCount());
    }

    private static Phone start() {
        return new Phone(System.out::println).start();
    }

    private static int closeEvents(Phone phone) {
        int count = 0;
        for (Object event : phone.sent("onEvent"))
            if (String.valueOf(event).contains("event_close_ads"))
                count++;
        return count;
    }

    /** Whether a placeholder ad (a shown view with the word "Ad") is in the view tree. */
    private static boolean showsAd(View view) {
        if (view == null || view.getVisibility() != View.VISIBLE)
            return false;
        if (view instanceof TextView && "Ad".contentEquals(((TextView) view).getText()))
            return true;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (showsAd(((ViewGroup) view).getChildAt(i)))
                    return true;
        return false;
    }

    private static void click(Phone phone, View root, String idName) {
        root.findViewById(root.getResources().getIdentifier(idName, "id", root.getContext().getPackageName())).performClick();
        phone.pump();
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view))
            return (T) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null)
                    return found;
            }
        return null;
    }
}
