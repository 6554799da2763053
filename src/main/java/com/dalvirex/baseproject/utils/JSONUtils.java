package com.dalvirex.baseproject.utils;

import com.alibaba.fastjson.JSON;

/**
 * Object to JSON text and back, through fastjson.
 */
public class JSONUtils {

    public static String getJson(Object object) {
        return JSON.toJSONString(object);
    }

    public static <T> T readValue(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }
}
