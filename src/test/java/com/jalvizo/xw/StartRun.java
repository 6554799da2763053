package com.jalvizo.xw;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The run behind Start, inside Robolectric. Each input line is a channel call,
 * {"method": "getQuizs", "args": {...}}, or something the phone's user does: {"tap": "view_id"},
 * {"back": true}, {"wait": milliseconds}, {"away": milliseconds} (leaves the app for that long and
 * comes back), {"rotate": "land" or "port"}, {"fontScale": 1.3} (the system font size); or Dart showing a platform view: {"view": "view type", "id": 1, "args": {...}}.
 * Blank lines and lines starting with # are skipped.
 */
@RunWith(RobolectricTestRunner.class)
public class StartRun {

    @Test
    public void run() throws IOException {
        Phone phone = new Phone(System.out::println).start();
        String bank = System.getProperty("start.bank");
        if (bank != null && !bank.isEmpty())
            phone.seed(new String(Files.readAllBytes(Paths.get(bank)), StandardCharsets.UTF_8));
        String calls = System.getProperty("start.calls", "-");
        InputStream in = "-".equals(calls) ? System.in : new FileInputStream(calls);
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        String line;
        while ((line = reader.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#"))
                continue;
            try {
                JSONObject step = JSON.parseObject(line);
                if (step.containsKey("method"))
                    phone.call(step.getString("method"), Phone.toDart(step.get("args")));
                else if (step.containsKey("tap"))
                    phone.tap(step.getString("tap"));
                else if (step.containsKey("back"))
                    phone.back();
                else if (step.containsKey("wait"))
                    phone.passTime(step.getLongValue("wait"));
                else if (step.containsKey("away"))
                    phone.away(step.getLongValue("away"));
                else if (step.containsKey("rotate"))
                    phone.rotate(step.getString("rotate"));
                else if (step.containsKey("fontScale"))
                    phone.fontScale(step.getFloatValue("fontScale"));
                else if (step.containsKey("view"))
                    phone.showView(step.getString("view"), step.getIntValue("id"), Phone.toDart(step.get("args")));
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
        }
    }
}
