/*
 * Stand-in for the Unity driving simulation (com.dalvirex.jiakaojl.activity.new6_5
 * .UnityRealCarActivity, a Unity player in its own process), which is not rebuilt: a plain screen
 * that shows the "data" extra it was started with. It listens on the AIDL event bus and closes on
 * the app's event_unity_status "finish"; on back it posts that same event, as the simulation does
 * when the user leaves it, and closes.
 */
package com.dalvirex.jiakaojl.activity.new6_5;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import net.fx.ieventbus.AidlEvent;
import net.fx.ieventbus.AidlEventBus;

public class UnityRealCarActivity extends Activity implements AidlEventBus.OnEventListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(getIntent().getStringExtra("data"));
        setContentView(text);
        AidlEventBus.get().init(this);
    }

    @Override
    public void onAidlEvent(AidlEvent event) {
        Bundle bundle = event.getBundle();
        if ("event_unity_status".equals(bundle.getString("type")) && "finish".equals(bundle.getString("event"))) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        Bundle bundle = new Bundle();
        bundle.putString("type", "event_unity_status");
        bundle.putString("event", "finish");
        AidlEventBus.get().post(new AidlEvent(bundle));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AidlEventBus.get().unregister(this);
    }
}
