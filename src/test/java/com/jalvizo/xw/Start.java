package com.jalvizo.xw;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start command (see README): starts the app under Robolectric as a phone would and plays the
 * Dart side with the channel calls it reads, one JSON object a line, from a file or standard input.
 * Usage: Start [--bank BANK.json] [CALLS.jsonl | -]
 */
public class Start {

    public static void main(String[] args) {
        String calls = "-";
        for (int i = 0; i < args.length; i++) {
            if ("--bank".equals(args[i]) && i + 1 < args.length)
                System.setProperty("start.bank", args[++i]);
            else
                calls = args[i];
        }
        System.setProperty("start.calls", calls);
        Result result = new JUnitCore().run(StartRun.class);
        for (Failure failure : result.getFailures())
            failure.getException().printStackTrace();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
