/*
 * Lets the user report an error in question sub_id. The category options come from the "rectify"
 * preference cache as JSON objects with dictValue and dictLabel, shown in a two-column grid;
 * picking one stores its id in type. A text watcher copies the typed text into input. Submitting
 * checks both values and passes a JSON string with sub_id, type and content to the plugin method
 * "postRectify". The screen closes when an "event_close_rectify" event arrives.
 */
package com.jalvizo.xw.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jalvizo.xw.PluginUtils;
import com.jalvizo.xw.R;
import com.jalvizo.xw.adapter.JkRectifyAdapter;
import com.jalvizo.xw.base.JKActivity;
import com.jalvizo.xw.bean.RectifyDTO;
import com.jalvizo.xw.event.IEvent;
import com.jalvizo.xw.utils.JsonUtils;
import com.jalvizo.xw.utils.ParamsUtils;
import com.jalvizo.xw.utils.ResUtils;
import com.jalvizo.xw.view.LXRecyclerView;
import com.dalvirex.baseproject.utils.SharePreUtils;
import com.dalvirex.baseproject.utils.StatusBarUtil;
import com.dalvirex.baseproject.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class JkRectifyActivity extends JKActivity implements JkRectifyAdapter.OnInterfaceListener {

    View statusbar;
    LXRecyclerView recyclerView;
    EditText et_input;

    JkRectifyAdapter adapter;
    List<RectifyDTO> datas = new ArrayList<>();

    /**
     * Stays 0 when the activity is opened without a bundle.
     */
    private long sub_id = 0;
    /**
     * 0 means no category has been chosen yet, and submit refuses while it stays 0.
     */
    private int type = 0;
    private String input = "";

    private boolean isInit = true;

    @Override
    public int setLayoutId() {
        return R.layout.jk_activity_rectify;
    }

    @Override
    public String setTitle() {
        return "试题纠错";
    }

    @Override
    public void initView() {
        StatusBarUtil.StatusBarLightMode(this);
        ParamsUtils.get().layoutParams(statusbar,-1,UIUtils.statusHeight);
        isInit = true;
    }

    @Override
    public void initData() {
        Bundle bundle = getActivityData();
        if(bundle != null) {
            sub_id = bundle.getLong("sub_id");
        }

        // A missing or empty cache entry leaves the grid with no options.
        String response = SharePreUtils.get().getStringCache("rectify", "");
        if(!TextUtils.isEmpty(response)) {
            JSONArray array = JsonUtils.parseJsonArray(response);
            // The list is emptied before loading so that a repeated initData does not duplicate
            // the options.
            datas.clear();
            for (int i = 0; i < array.size(); i++) {
                JSONObject json = JsonUtils.getJsonObject(array, i);
                Integer dictValue = JsonUtils.getJsonInteger(json, "dictValue");
                String dictLabel = JsonUtils.getJsonString(json, "dictLabel");
                datas.add(new RectifyDTO(dictValue, dictLabel));
            }
        }

        adapter = new JkRectifyAdapter(getContext(), datas);
        adapter.setInterfaceListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setAdapter(adapter);

        // input is updated on every edit, so onClick reads the latest text without querying
        // et_input.
        ResUtils.get().setTextWatcher(et_input, 0, new ResUtils.Callback() {
            @Override
            public void onCallback(Object data) {
                Editable editable = (Editable) data;
                input = editable.toString();
            }
        });
    }

    @Override
    public void onEvent(IEvent event) {
        if("event_close_rectify".equals(event.getType())) {
            finish();
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                if(type == 0) {
                    UIUtils.showToast("请选择纠错类型");
                    return;
                }
                if(TextUtils.isEmpty(input)) {
                    UIUtils.showToast("请输入反馈内容");
                    return;
                }
                // The length counts Java chars, so a 9-character note is rejected and a
                // 10-character note passes.
                if(input.length() < 10) {
                    UIUtils.showToast("反馈内容最少需要10个字符");
                    return;
                }

                JSONObject json = new JSONObject();
                json.put("sub_id", sub_id);
                json.put("type", type);
                json.put("content", input);
                // Submitting does not close the screen; it closes only when the
                // "event_close_rectify" event arrives.
                PluginUtils.get().invokeMethod("postRectify", json.toJSONString());
                break;
        }
    }

    @Override
    public void onDetails(RectifyDTO bean) {
        // Stores the chosen category id and passes it to the adapter, so the selected cell is
        // marked.
        type = bean.getId();
        adapter.setCurrent(type);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Same first-resume handling as the real-exam intro screen: "onResume" is sent the first
        // time, and later returns send "onActivityStarted" and request a splash ad.
        if(!isInit) {
            PluginUtils.get().invokeMethod("onActivityStarted", "");
            PluginUtils.get().splashAds(this, PluginUtils.get().SplashAdId);
        }else {
            PluginUtils.get().invokeMethod("onResume", "");
        }
        isInit = false;
    }
}
