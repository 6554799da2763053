/*
 * Holds process-wide user state in static fields, so every screen reads the same values. The login
 * record and the location are read lazily from the shared-preference cache under "login" and
 * "locationInfo", parsed from JSON, and kept in memory until a setter replaces or clears them. Two
 * sources decide access: isVip searches the login's open products for a "ONE_VIP" or "FOUR_VIP"
 * productType, while the twelve older flags are filled by setOldVip from a JSON object. The
 * location's city id is turned into province and city codes, which are checked against the quiz
 * database.
 */
package com.jalvizo.xw;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.jalvizo.xw.bean.LocationBean;
import com.jalvizo.xw.bean.LoginDTO;
import com.jalvizo.xw.bean.ProcessDTO;
import com.jalvizo.xw.sqlite.QuizUtils;
import com.jalvizo.xw.sqlite.bean.Exercise;
import com.jalvizo.xw.sqlite.bean.Quiz;
import com.jalvizo.xw.utils.DateUtils;
import com.jalvizo.xw.utils.JsonUtils;
import com.dalvirex.baseproject.utils.JSONUtils;
import com.dalvirex.baseproject.utils.SharePreUtils;

import java.util.ArrayList;
import java.util.List;

public class UserData {
    /**
     * Each pair of flags is keyed by exam type: the matching isX(int) method reads the ...1 field
     * for type 1 and the ...4 field for type 4, and returns false for any other type.
     */
    public static boolean isVip1 = false;
    public static boolean isVip4 = false;
    public static boolean isCourse1 = false;
    public static boolean isCourse4 = false;
    public static boolean isListen1 = false;
    public static boolean isListen4 = false;
    public static boolean isMock1 = false;
    public static boolean isMock4 = false;
    public static boolean isEssence1 = false;
    public static boolean isEssence4 = false;
    public static boolean isSkill1 = false;
    public static boolean isSkill4 = false;
    public static float mask = 0.75f;
    /**
     * A null value means either not loaded yet or logged out; getLogin tries the cache again
     * whenever this is null.
     */
    public static LoginDTO login;
    public static LocationBean location;
    public static List<Exercise> quizlist = new ArrayList<>();
    public static List<Quiz> errorlist = new ArrayList<>();
    public static ProcessDTO process = null;

    public static String getTheme() {
        return SharePreUtils.get().getStringCache("theme", "day");
    }

    public static String getFontSize() {
        return SharePreUtils.get().getStringCache("size", "small");
    }

    public static boolean isLogin() {
        // Calling getLogin here also refreshes the static field as a side effect.
        login = getLogin();
        return login != null;
    }

    public static LoginDTO getLogin() {
        if(login == null) {
            // A missing or empty cache entry returns null without storing anything, so each later
            // call repeats the cache read.
            String response = SharePreUtils.get().getStringCache("login");
            if (TextUtils.isEmpty(response)) return null;
            login = JSONUtils.readValue(response, LoginDTO.class);
        }
        return login;
    }

    /**
     * Passing null clears both the memory copy and the cached entry, which makes isLogin false.
     * Any other value is written as JSON so that it survives a restart.
     */
    public static void saveLogin(LoginDTO data) {
        login = data;
        if(login == null) {
            SharePreUtils.get().removeStringCache("login");
        } else{
            SharePreUtils.get().putStringCache("login", JSONUtils.getJson(data));
        }
    }

    public static boolean isSelectDshool(){
        LoginDTO login = getLogin();
        // Both the school id and the school name must be non-empty, so a record with only the id
        // counts as no school selected.
        return login != null && !TextUtils.isEmpty(login.getXwOrgSchoolId()) && !TextUtils.isEmpty(login.getXwOrgSchoolName());
    }

    public static String getUid(String uid) {
        LoginDTO login = getLogin();
            // The uid argument is only a fallback, returned when nobody is logged in.
            return login != null ? login.getId() : uid;
    }

    public static String getSchoolId() {
        // The second getLogin call cannot return null here, because isSelectDshool has already
        // confirmed that a login exists.
        return isSelectDshool()? getLogin().getXwOrgSchoolId() :"";
    }

    public static String getType() {
        LoginDTO login = getLogin();
        return login != null ? getype(login.getTrainType()) : "C1";
    }

    /**
     * Folds training types into five groups. For example "C2" becomes "C1", "A3" becomes "A1" and
     * "A2" becomes "B2". Empty or unlisted values such as "C5" fall back to "C1".
     */
    public static String getype(String type){
        if(TextUtils.isEmpty(type)) return "C1";
        if(type.equals("C1") || type.equals("C2") || type.equals("C3")) return "C1";
        else if(type.equals("D") || type.equals("E") || type.equals("F")) return "D";
        else if(type.equals("B2") || type.equals("A2")) return "B2";
        else if(type.equals("A1") || type.equals("A3") || type.equals("B1")) return "A1";
        else if(type.equals("C6")) return "C6";
        else return "C1";
    }

    public static LocationBean getLocation() {
        if(location == null) {
            String locationInfo = SharePreUtils.get().getStringCache("locationInfo");
            // An empty cache returns a fresh LocationBean without storing it, so getCityName and
            // getCityId still get an object, and the cache is read again on the next call.
            if(TextUtils.isEmpty(locationInfo)) return new LocationBean();
            location = JSONUtils.readValue(locationInfo, LocationBean.class);
            location.setCityId(location.getCityId());
        }
        return location;
    }

    public static void setLocation(LocationBean data) {
        // Passing null clears both the memory copy and the cached entry; any other value is saved
        // as JSON.
        location = data;
        if(location == null) {
            SharePreUtils.get().removeStringCache("locationInfo");
        }else {
            SharePreUtils.get().putStringCache("locationInfo", JSONUtils.getJson(location));
        }
    }

    public static String getCityName() {
        return getLocation().getCityName();
    }

    public static int getCityId() {
        return getLocation() != null ? getLocation().getCityId() : 0;
    }

    public static void setProvinceId(List<String> cityids, String cityId) {
        // For example, the id "510100" adds "51". Ids of two or fewer characters, such as "0" when
        // no location is stored, add nothing.
        if(cityId.length() > 2) {
            cityids.add(cityId.substring(0, 2));//前2位代表省
        }
    }

    public static void setCityId(List<String> cityids, String cityId) {
        cityids.add(cityId);
    }

    /**
     * Produces the province prefix followed by the full id. For example, city id 510100 gives
     * ["51", "510100"], and city id 0 gives only ["0"].
     */
    public static List<String> getCityCode() {
        String cityId = getCityId() + "";
        List<String> cityids = new ArrayList<>();
        setProvinceId(cityids, cityId);
        setCityId(cityids, cityId);
        return cityids;
    }

    public static boolean isPlace(){
        return isCity() || isProvince();
    }

    /**
     * Checks the full city id against checkCityId under "10" and then under "309". The result is
     * true if either query returns a positive count.
     */
    public static boolean isCity() {
        int cityId = getCityId();

        List<String> cityids = new ArrayList<>();
        cityids.add(cityId + "");
        int count = QuizUtils.get().checkCityId(PluginUtils.app(), cityids, "10");
        if(count > 0) return true;
        count = QuizUtils.get().checkCityId(PluginUtils.app(), cityids, "309");
        return count > 0;
    }

    /**
     * Works like isCity but passes only the two-character prefix from setProvinceId.
     */
    public static boolean isProvince() {
        int cityId = getCityId();

        List<String> cityids = new ArrayList<>();
        setProvinceId(cityids, cityId + "");
        int count = QuizUtils.get().checkCityId(PluginUtils.app(), cityids, "10");
        if(count > 0) return true;
        count = QuizUtils.get().checkCityId(PluginUtils.app(), cityids, "309");
        return count > 0;
    }

    //这些数据如果有值，说明原先是VIP
    public static void setOldVip(JSONObject json) {
        // Each call overwrites all twelve flags from the given object, so a new object fully
        // replaces the earlier state.
        isVip1 = JsonUtils.getJsonBoolean(json, "isVip1");
        isVip4 = JsonUtils.getJsonBoolean(json, "isVip4");
        isCourse1 = JsonUtils.getJsonBoolean(json, "isCourse1");
        isCourse4 = JsonUtils.getJsonBoolean(json, "isCourse4");
        isListen1 = JsonUtils.getJsonBoolean(json, "isListen1");
        isListen4 = JsonUtils.getJsonBoolean(json, "isListen4");
        isMock1 = JsonUtils.getJsonBoolean(json, "isMock1");
        isMock4 = JsonUtils.getJsonBoolean(json, "isMock4");
        isEssence1 = JsonUtils.getJsonBoolean(json, "isEssence1");
        isEssence4 = JsonUtils.getJsonBoolean(json, "isEssence4");
        isSkill1 = JsonUtils.getJsonBoolean(json, "isSkill1");
        isSkill4 = JsonUtils.getJsonBoolean(json, "isSkill4");
    }

    public static boolean isSkill(int type) {
        if(type == 1) return isSkill1;
        if(type == 4) return isSkill4;
        return false;
    }

    public static boolean isEssence(int type) {
        if(type == 1) return isEssence1;
        if(type == 4) return isEssence4;
        return false;
    }

    public static boolean isMock(int type) {
        if(type == 1) return isMock1;
        if(type == 4) return isMock4;
        return false;
    }

    public static boolean isListen(int type) {
        if(type == 1) return isListen1;
        if(type == 4) return isListen4;
        return false;
    }

    public static boolean isCourse(int type) {
        if(type == 1) return isCourse1;
        if(type == 4) return isCourse4;
        return false;
    }

    public static boolean isOldVip(int type){
        if(type == 1) return isVip1;
        if(type == 4) return isVip4;
        return false;
    }

    public static List<Exercise> getQuizlist() {
        return quizlist;
    }

    /**
     * The old list is cleared in place before it is replaced. Callers still holding the list
     * returned by getQuizlist therefore see it become empty. If the input is null, that emptied
     * list stays as the field; otherwise the items are copied into a new list.
     */
    public static void setQuizlist(List<Exercise> quizlist) {
        if(UserData.quizlist != null) {
            UserData.quizlist.clear();
        }

        if(quizlist == null) return;
        UserData.quizlist = new ArrayList<>();
        UserData.quizlist.addAll(quizlist);
    }

    public static List<Quiz> getErrorlist() {
        return errorlist;
    }

    /**
     * Works the same way as setQuizlist: the old list is emptied in place, and a non-null input is
     * copied into a new list.
     */
    public static void setErrorlist(List<Quiz> errorlist) {
        if(UserData.errorlist != null) {
            UserData.errorlist.clear();
        }

        if(errorlist == null) return;
        UserData.errorlist = new ArrayList<>();
        UserData.errorlist.addAll(errorlist);
    }

    public static ProcessDTO getProcess() {
        return process;
    }

    public static void setProcess(ProcessDTO process) {
        UserData.process = process;
    }

    //是否开通vip
    public static boolean isVip(){
        // True when the user holds either the type 1 or the type 4 product.
        return isVip(1) || isVip(4);
    }

    //是否开通vip
    public static boolean isVip(int type){
        if(type == 1) {
            return isProductType("ONE_VIP");
        } else if(type == 4) {
            return isProductType("FOUR_VIP");
        } else return false;
    }

    /**
     * Walks the login's open-product array by index, reads each entry's "productType" and returns
     * true on the first exact match. It returns false when there is no login or no entry matches.
     */
    static boolean isProductType(String productType) {
        LoginDTO login = getLogin();
        if(login != null){
            for (int i = 0; i < login.getOpenVipProducts().size(); i++) {
                JSONObject json = JsonUtils.getJsonObject(login.getOpenVipProducts(), i);
                String  type = JsonUtils.getJsonString(json, "productType");
                if (TextUtils.equals(productType, type))
                    return true;
            }
        }
       return false;
    }

    public static String getCreateTime() {
        LoginDTO login = getLogin();
        return login != null ? login.getCreateTime() : "";
    }

    public static boolean isTimeout() {
        String time = getCreateTime();
        // A missing creation time never counts as timed out.
        if(TextUtils.isEmpty(time)) return false;

        long create = DateUtils.getTime(time);
        long currentTime = DateUtils.getCurrTime();
        long limit = currentTime - create;
        // The limit is 7 × 86,400,000 = 604,800,000 ms, which still fits in an int. For example,
        // an account created 8 days ago gives true, and one created 6 days ago gives false.
        return limit > 7 * 86400000;
    }
}
