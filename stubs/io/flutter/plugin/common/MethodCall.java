/*
 * Stand-in for the Flutter engine's io.flutter.plugin.common.MethodCall: a method name and its
 * arguments, as the Dart end sent them.
 */
package io.flutter.plugin.common;

import org.json.JSONObject;

import java.util.Map;

public class MethodCall {
    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    /**
     * The value under key when the arguments are a Map or an org.json.JSONObject (JSON null reads
     * as null); null when there are no arguments. Other arguments have no keys:
     * ClassCastException.
     */
    @SuppressWarnings("unchecked")
    public <T> T argument(String key) {
        if (arguments == null) {
            return null;
        } else if (arguments instanceof Map) {
            return (T) ((Map<?, ?>) arguments).get(key);
        } else if (arguments instanceof JSONObject) {
            Object value = ((JSONObject) arguments).opt(key);
            return value == JSONObject.NULL ? null : (T) value;
        }
        throw new ClassCastException("arguments are not a map: " + arguments.getClass().getName());
    }
}
