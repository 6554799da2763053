/*
 * The decoder of the strings that the Wangmai adapters hide (keys, log and error texts). By the
 * project's rules those strings stay hidden, so this decoder is deliberately not a working one:
 * decode returns its argument unchanged. The adapters therefore look up their config under the
 * hidden keys, find nothing there, and report the init or load failure the way their code maps it.
 */
package com.wm.tobid;

public class StringDecoder {

    /**
     * Returns text unchanged (see the note at the top).
     */
    public static String decode(String text) {
        return text;
    }
}
