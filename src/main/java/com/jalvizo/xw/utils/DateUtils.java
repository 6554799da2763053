/*
 * Formats, parses and compares dates and times for display, built on SimpleDateFormat and Calendar
 * with the device's default time zone and locale. Most methods that need "now" call getCurrTime,
 * which subtracts the shared SYS_TIME offset, so setting that field once shifts every such result
 * together; getYear, getMonth, getDay, getMonthFirstDay, getMonthLastDay and several new Date()
 * calls read the device clock directly and ignore it. Parsing helpers return a fallback on failure
 * (0, null, the input string, or false) rather than throwing ParseException. The relative-label
 * methods chain getToday, getAfterDays, getBeforeDays, getWeek and getDateMargin to turn a
 * "yyyy-MM-dd" string into words such as 今天 or a weekday.
 */
package com.jalvizo.xw.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
    /**
     * yyyy-MM-dd HH:mm:ss格式
     */
    public static final String DATE_TIME_1 = "yyyy-MM-dd HH:mm:ss";
    /**
     * yyyy-MM-dd HH:mm格式
     */
    public static final String DATE_TIME_2 = "yyyy-MM-dd HH:mm";

    /**
     * MM/dd HH:mm格式
     */
    public static final String DATE_TIME_3 = "MM/dd HH:mm";

    /**
     * yyyy/MM/dd HH:mm:ss格式
     */
    public static final String DATE_TIME_4 = "yyyy/MM/dd HH:mm:ss";

    public static final String mm_ss = "mm分ss秒";

    public static final String mm_ss1 = "mm:ss";

    public static final String HH_mm = "HH:mm";

    public static final String HH_mm_ss = "HH:mm:ss";

    public static final String YYYY_MM_DD = "yyyy-MM-dd";
    public static final String YYYY_MM = "yyyy-MM";

    /**
     * Upper bound for Calendar.DAY_OF_WEEK, whose values run 1 (Sunday) to 7 (Saturday);
     * DateToWeek uses it to guard its index into WEEK.
     */
    public final static  int WEEKDAYS=7;
    /**
     * Ordered Sunday first so that index DAY_OF_WEEK - 1 gives the name; public and non-final, so
     * reordering or replacing it changes DateToWeek output.
     */
    public static String[] WEEK={
            "星期日","星期一","星期二","星期三","星期四","星期五","星期六"
    };

    //系统时间与服务器时间偏差
    public static long SYS_TIME=0;


    /**
     * Formats the offset-adjusted current time with the given pattern, e.g. getDate(HH_mm) returns
     * "HH:mm" of now.
     */
    public static String getDate(String date){
        SimpleDateFormat format=new SimpleDateFormat(date);
        String mTime=format.format(new Date(getCurrTime()));
        return mTime;
    }

    /**
     * delayTime is in milliseconds and is added to the adjusted now before formatting; a negative
     * value gives an earlier time.
     */
    public static String getDateAfter(String date,long delayTime){
        SimpleDateFormat format=new SimpleDateFormat(date);
        String mTime=format.format(new Date(getCurrTime()+delayTime));
        return mTime;
    }

    public static String getDate(String date,Date myDate){
        // A null date yields an empty string instead of a NullPointerException from format.
        if(myDate==null){
            return "";
        }
        SimpleDateFormat format=new SimpleDateFormat(date);
        String mDate="";
        try{
            mDate=format.format(myDate);
        }catch (Exception e){
            e.printStackTrace();
            // Falls back to formatting the current adjusted time if formatting the given date
            // throws.
            mDate=format.format(new Date(getCurrTime()));
        }

        return mDate;
    }

    public static Date getDate(String date,String myDate){
        // An empty or null string gives the device's current Date, not the SYS_TIME-adjusted one.
        if(TextUtils.isEmpty(myDate)){
            return new Date();
        }
        SimpleDateFormat format=new SimpleDateFormat(date);
        Date mDate=null;
        try {
            // On ParseException the stack trace is printed and mDate stays null, so callers that
            // call getTime() or setTime on the result get a null.
            mDate=format.parse(myDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return mDate;
    }
    /**
     * 根据时间得到日期
     * @param date
     * @param time
     * @return
     */
    public static String getDate(String date, long time){
        // time is epoch milliseconds; on a formatting exception the current adjusted time is
        // formatted instead.
        SimpleDateFormat format=new SimpleDateFormat(date);
        Date dNewDate=new Date(time);
        String mDate="";
        try{
            mDate=format.format(dNewDate);
        }catch (Exception e){
            e.printStackTrace();
            mDate=format.format(new Date(getCurrTime()));
        }

        return mDate;
    }

    public static String getWeek(String date){
        // Input must be "yyyy-MM-dd"; the "E" pattern gives the short weekday name of the default
        // locale.
        SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat week = new SimpleDateFormat("E");
        String mTime="";
        try{
            Date dTime= format.parse(date);
            mTime=week.format(dTime);
        } catch (ParseException e) {
            e.printStackTrace();
            // An unparseable input is returned unchanged, so callers still get a printable string.
            mTime=date;
        }
        return mTime;
    }


    /**
     * Reads the device calendar directly, so SYS_TIME has no effect here or in getMonth and
     * getDay.
     */
    public static int getYear(){
        Calendar calendar=Calendar.getInstance();
     return calendar.get(Calendar.YEAR);
    }

    public static int getMonth(){
        Calendar calendar=Calendar.getInstance();
        // Calendar.MONTH is zero-based, so 1 is added to give 1 to 12.
        return calendar.get(Calendar.MONTH)+1;
    }

    public static int getDay(){
        Calendar calendar=Calendar.getInstance();
        return calendar.get(Calendar.DATE);
    }

    /**
     * 判断某个时间是否是今天及今天以后
     * @param date
     * @return
     */
    public static boolean isAfterToday(String date){
        // Compares year, then month, then day against the device's today, so the time of day is
        // ignored and today itself returns true.
        Calendar calendar=Calendar.getInstance();
        Date dPassTime=getDate("yyyy-MM-dd",date);
        calendar.setTime(dPassTime);
        int year=calendar.get(Calendar.YEAR);
        int month=calendar.get(Calendar.MONTH)+1;
        int day=calendar.get(Calendar.DATE);
        if(year>getYear()){
            return true;
        }else if(year==getYear()){
            if(month>getMonth()){
                return true;
            }else if(month==getMonth()&&day>=getDay()){
                return true;
            }
        }
        return false;
    }

    /**
     * 判断某个时间是否是今天之前
     * @param date
     * @return
     */
    public static boolean isBeforeToday(String date){
        // Same field-by-field comparison as isAfterToday but strict, so today returns false and
        // only earlier calendar days return true.
        Calendar calendar=Calendar.getInstance();
        Date dPassTime=getDate("yyyy-MM-dd",date);
        calendar.setTime(dPassTime);
        int year=calendar.get(Calendar.YEAR);
        int month=calendar.get(Calendar.MONTH)+1;
        int day=calendar.get(Calendar.DATE);
        if(year<getYear()){
            return true;
        }else if(year==getYear()){
            if(month<getMonth()){
                return true;
            }else if(month==getMonth()&&day<getDay()){
                return true;
            }
        }
       return false;
    }


/**
 * 根据当前时间取之前时间
 * @param date
 * @param time
 * @return
 */
    public static String getBeforeTime(String date,int time){
        // time is a millisecond count subtracted from the adjusted now; being an int it covers at
        // most about 24 days.
        SimpleDateFormat format=new SimpleDateFormat(date);
        Date dDate=new Date(getCurrTime()-time);
        String mDate=format.format(dDate);
        return mDate;
    }


    /**
     * 获取传过来那个月的最后一天
     * @return
     */
    public static String getLastDayofMonth(String simpleDate) {
        // Parses a "yyyy-MM" string to the first day of that month, then asks Calendar for the
        // month's length, e.g. a 30-day month returns "30".
        Calendar c = Calendar.getInstance();
        Date dpastTime=getDate("yyyy-MM",simpleDate);
        c.setTime(dpastTime);
        int last = c.getActualMaximum(c.DATE);
        if(last<10){
            return "0"+last;
        }
        return last + "";
    }

    /**
     * 获得某月的第一天
     *
     * @param month
     * @return
     */
    public static String getMonthFirstDay(int month) {
        // month is an offset from the current month: 0 gives this month's first day, -1 the
        // previous month's, 2 two months ahead.
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat dateFormater = new SimpleDateFormat("yyyy-MM-dd");
        cal.add(Calendar.MONTH, month);
        cal.set(Calendar.DATE, 1);
        String first = dateFormater.format(cal.getTime());
        return first;
    }

    /**
     * 获得某月的最后一天
     *
     * @param month
     * @return
     */
    public static String getMonthLastDay(int month) {
        // Moves by the month offset first, then reads that month's length, so a 31st that
        // Calendar.add clamps into a shorter month still ends on the correct last day.
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat dateFormater = new SimpleDateFormat("yyyy-MM-dd");
        cal.add(Calendar.MONTH, month);
        int last = cal.getActualMaximum(cal.DATE);
        cal.set(Calendar.DAY_OF_MONTH, last);
        String str = dateFormater.format(cal.getTime());
        return str;
    }


    /**
     * 获得本年的第一天
     *
     * @return
     */
    public static String getYearFirstDay() {
        // Starts from the adjusted now and sets month 0, day 1, giving January 1 of the current
        // year.
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat dateFormater = new SimpleDateFormat("yyyy-MM-dd");
        cal.setTime(new Date(getCurrTime()));
        cal.set(Calendar.MONTH, 0);
        cal.set(Calendar.DATE, 1);

        String first = dateFormater.format(cal.getTime());
        return first;
    }

    /**
     * 获得本年的最后一天
     *
     * @return
     */
    public static String getYearLastDay() {
        // Month 11 is December in Calendar's zero-based months, and day 31 gives the year's last
        // day.
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat dateFormater = new SimpleDateFormat("yyyy-MM-dd");
        cal.setTime(new Date(getCurrTime()));
        cal.set(Calendar.MONTH, 11);
        cal.set(Calendar.DATE, 31);

        String str = dateFormater.format(cal.getTime());
        return str;
    }


    /**
     * 获取今天的日期
     * @return
     */
    public static String getToday(){
        // Used as the reference string by the relative-label methods, which compare it with
        // "yyyy-MM-dd" inputs by plain string equality.
        SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd");
        Date dDate=new Date(getCurrTime());
        String mToday=format.format(dDate);
        return mToday;
    }

    /**
     * 根据当前时间，取之前几天后几天
     * @return
     */
    public static String getBeforeDays(int nBeforeDay){
        // Moves the adjusted now back by nBeforeDay calendar days, so 1 gives yesterday and a
        // negative value moves forward.
        Calendar calendar=Calendar.getInstance();
        SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd");
        Date dDate=new Date(getCurrTime());
        calendar.setTime(dDate);
        int day=0-nBeforeDay;
        calendar.add(Calendar.DATE, day);
        dDate=calendar.getTime();
        String mDate=format.format(dDate);
        return mDate;
    }

    /**
     * 根据当前时间，取之前几天后几天
     * @param nAfterDay
     * @return
     */
    public static String getBeforeDays(String simpleDate,int nAfterDay){
        // The input must be "yyyy-MM-dd"; the result is that date minus nAfterDay days, e.g. 1
        // gives the previous day.
        Date dpastTime=getDate("yyyy-MM-dd",simpleDate);
        Calendar calendar=Calendar.getInstance();
        calendar.setTime(dpastTime);
        SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd");
        int day=0-nAfterDay;
        calendar.add(Calendar.DATE, day);
        dpastTime=calendar.getTime();
        String mDate=format.format(dpastTime);
        return mDate;
    }

    /**
     * 根据当前时间，取之前几天后几天
     * @return
     */
    public static String getAfterDays(int nAfterDay){
        // Adds nAfterDay calendar days to the adjusted now; getAfterDays(1) is tomorrow and is
        // what the "明天" labels compare against.
        Calendar calendar=Calendar.getInstance();
        SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd");
        Date dDate=new Date(getCurrTime());
        calendar.setTime(dDate);
        calendar.add(Calendar.DATE, nAfterDay);
        dDate=calendar.getTime();
        String mDate=format.format(dDate);
        return mDate;
    }



    /**
     * 根据当前时间，取之前几天后几天
     * @return
     */
    public static String getAfterDays(String simpleDate,int nAfterDay){
        // Adds nAfterDay days to a parsed "yyyy-MM-dd" date; Calendar rolls months and years over
        // as needed.
        Date dpastTime=getDate("yyyy-MM-dd",simpleDate);
        Calendar calendar=Calendar.getInstance();
        calendar.setTime(dpastTime);
        SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd");
        calendar.add(Calendar.DATE, nAfterDay);
        dpastTime=calendar.getTime();
        String mDate=format.format(dpastTime);
        return mDate;
    }


    /**
     * Adds whole years to the adjusted now and returns only the date part.
     */
    public static String getAfterYears(int nAfterYears){
        Calendar calendar=Calendar.getInstance();
        SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd");
        Date dDate=new Date(getCurrTime());
        calendar.setTime(dDate);
        calendar.add(Calendar.YEAR, nAfterYears);
        dDate=calendar.getTime();
        String mDate=format.format(dDate);
        return mDate;
    }

    /**
     * Same as getAfterYears(int) but formats with the caller's pattern, so the time of day can be
     * kept.
     */
    public static String getAfterYears1(String dateTimeFormat,int nAfterYears){
        Calendar calendar=Calendar.getInstance();
        SimpleDateFormat format=new SimpleDateFormat(dateTimeFormat);
        Date dDate=new Date(getCurrTime());
        calendar.setTime(dDate);
        calendar.add(Calendar.YEAR, nAfterYears);
        dDate=calendar.getTime();
        String mDate=format.format(dDate);
        return mDate;
    }

    /**
     * 根据当前日期，取之前几年后几年
     * @param date
     * @return
     */
    public static String getAfterYears(String date,int nAfterYears){
        // Adds years to a "yyyy-MM-dd" date; Calendar clamps a February 29 to February 28 when the
        // target year is not a leap year.
        Calendar calendar=Calendar.getInstance();
        SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd");
        Date dDate=getDate("yyyy-MM-dd",date);
        calendar.setTime(dDate);
        calendar.add(Calendar.YEAR, nAfterYears);
        dDate=calendar.getTime();
        String mDate=format.format(dDate);
        return mDate;
    }
    /**
     * 根据当前日期，取之前几年后几年
     * @param date
     * @return
     */
    public static String getAfterYears(String dateTimeFormat,String date,int nAfterYears){
        // The same pattern is used to parse and to format, so the output keeps the input's layout.
        Calendar calendar=Calendar.getInstance();
        SimpleDateFormat format=new SimpleDateFormat(dateTimeFormat);
        Date dDate=getDate(dateTimeFormat,date);
        calendar.setTime(dDate);
        calendar.add(Calendar.YEAR, nAfterYears);
        dDate=calendar.getTime();
        String mDate=format.format(dDate);
        return mDate;
    }
    /**
     * 根据当前时间，取之后几时后几时
     * @return
     */
    public static String getAfterHours(int nAfterDay){
        // nAfterDay is a count of hours despite its name; for add, Calendar.HOUR moves by absolute
        // hours just like HOUR_OF_DAY.
        Calendar calendar=Calendar.getInstance();
        SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date dDate=new Date(getCurrTime());
        calendar.setTime(dDate);
        calendar.add(Calendar.HOUR, nAfterDay);
        dDate=calendar.getTime();
        String mDate=format.format(dDate);
        return mDate;
    }
    /**
     * 根据时间取时间戳
     * @param date
     * @param datetime
     * @return
     */
    public static long getTime(String date,String datetime){
        // Returns epoch milliseconds for the parsed string, or 0 if parsing fails, so 0 is
        // ambiguous with the epoch itself.
        SimpleDateFormat format=new SimpleDateFormat(date);
        long timestamp=0;
        try{
            Date t=format.parse(datetime);
            timestamp=t.getTime();
        }catch (Exception e){
            e.printStackTrace();
        }
        return timestamp;
    }
    /**
     * 根据当前时间，取之前几个月
     * @return
     */
    public static String getBeforeMonth(String date,int nBeforeMonth){
        // Moves the adjusted now back by nBeforeMonth months and formats with the given pattern.
        SimpleDateFormat format=new SimpleDateFormat(date);
        Calendar calendar=Calendar.getInstance();
        Date dDate=new Date(getCurrTime());
        calendar.setTime(dDate);
        int month=0-nBeforeMonth;
        calendar.add(Calendar.MONTH, month);
        dDate=calendar.getTime();
        String mDate=format.format(dDate);
        return mDate;
    }


    /**
     * 获取指定时间距当前时间的剩余毫秒数
     * @param dateFormat
     * @param dateStr
     * @return
     */
    public static long getRemainder(String dateFormat,String dateStr){
        // Positive while dateStr lies in the future, negative once it has passed.
        Date end = getDate(dateFormat, dateStr);
        return end.getTime()-getCurrTime();
    }
    /**
     * 计算date与当前时间
     * @param date

     * @return
     */
    public static long getTime(String date) {
        // Milliseconds elapsed since a "yyyy-MM-dd HH:mm:ss" date, positive when the date is in
        // the past.
        long e = getDate(DateUtils.DATE_TIME_1, date).getTime();
        long result = getCurrTime() - e;
        return result;
    }

    /**
     * 返回date加上hour小时后距当前时间的毫秒数，已过则返回-1
     *
     * @param date
     * @param hour
     * @return
     */
    public static long getTime(String date,double hour) {
        long currTime = getCurrTime();
        // Converts fractional hours to milliseconds, e.g. 1.5 becomes 5400000; the result is time
        // left until date plus hour.
        long a = (long) (1000 * 60* 60 * hour);
        long e = a + getDate(DateUtils.DATE_TIME_1, date).getTime();
        long result = e - currTime;
        // Zero and negative remainders are collapsed to -1 so callers can test a single sentinel
        // for "already passed".
        if(result<=0){
            result=-1;
        }
        return result;
    }

    /**
     *
     * @param date
     * @param second 秒
     * @return
     */
    public static long getTimeBySecond(String date,double second) {
        long currTime = getCurrTime();
        // Seconds are converted to milliseconds, e.g. 2.5 becomes 2500, and the same -1 rule
        // follows.
        long a = (long) (1000 * second);
        long e = a + getDate(DateUtils.DATE_TIME_1, date).getTime();
        long result = e - currTime;
        if(result<=0){
            result=-1;
        }
        return result;
    }

    /**
     * 获取时间差
     * @param date
     * @param dHour 毫秒
     * @return
     */
    public static long getTime(String date,long dHour) {
        long currTime = getCurrTime();
        // Here the offset is already in milliseconds, despite the hour-like parameter name.
        long a = dHour;
        long e = a + getDate(DateUtils.DATE_TIME_1, date).getTime();
        long result = e - currTime;
        if(result<=0){
            result=-1;
        }
        return result;
    }

    /**
     * 得到星期几
     * @param date
     * @return
     */
    public static String DateToWeek(Date date) {
        // Maps Calendar.DAY_OF_WEEK to the WEEK array, so a Sunday date gives WEEK[0].
        Calendar cal = Calendar.getInstance(); // 获得一个日历
        cal.setTime(date);
        int dayIndex = cal.get(Calendar.DAY_OF_WEEK);//获得星期
        if (dayIndex < 1 || dayIndex > WEEKDAYS) {
            return null;
        }
        return WEEK[dayIndex - 1];
    }

    /**
     * 判断是否是夜间
     * @return true:当前时间早于8:00或晚于17:30
     */
    public static boolean judgeNight(){
        // All three strings are parsed with "HH:mm:ss" only, so they share the same base day and
        // compare purely by time of day.
        String sTime=getDate("HH:mm:ss");
        long mTime=getTime("HH:mm:ss",sTime);
        long beginTime=getTime("HH:mm:ss","08:00:00");
        long endTime=getTime("HH:mm:ss","17:30:00");
        // True before 08:00:00 or after 17:30:00; both boundary instants themselves count as
        // daytime.
        if (mTime < beginTime||mTime>endTime){
            return true;
        }else {
            return false;
        }
    }

    /**
     * 判断传入的时间是否晚于当前时间
     * @return
     */
    public static boolean judgeCurrTime(String date){
        // Parses "yyyy-MM-dd HH:mm:ss" and returns true only when it is strictly later than the
        // adjusted now; a parse failure returns false.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date tmpTime=new Date();
        long mTime=0;
        try{
            mTime=format.parse(date).getTime();
            // 如果是负数，代表时间已过期
            long endTime=getCurrTime();
            if((mTime-endTime)>0){
                return true;
            }else{
                return false;
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 判断time1是否<time2
     * 秒数
     */
    public static boolean judgeTime2Time(String date,String time1, String time2) {
        // Both times are parsed with the same pattern and reduced to whole seconds, so differences
        // under one second count as equal.
        SimpleDateFormat format = new SimpleDateFormat(date);
        try {
            Date date1 = format.parse(time1);
            Date date2 = format.parse(time2);
            long tt1 = date1.getTime() / 1000;
            long tt2 = date2.getTime() / 1000;
            long count = tt2 - tt1;
            // Strict: true only if time2 is later than time1, equal times give false, as does a
            // parse failure.
            if (count > 0) {
                return true;
            } else {
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }
    /**
     * 判断time1是否<=time2
     * 秒数
     */
    public static boolean judgeTime2Time1(String date,String time1, String time2) {
        SimpleDateFormat format = new SimpleDateFormat(date);
        try {
            Date date1 = format.parse(time1);
            Date date2 = format.parse(time2);
            long tt1 = date1.getTime() / 1000;
            long tt2 = date2.getTime() / 1000;
            long count = tt2 - tt1;
            // Unlike judgeTime2Time, equal times return true.
            if (count >= 0) {
                return true;
            } else {
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 时间戳转时间样式 2015-07-05
     * @param nSecond
     * @return
     */
    public static String formatDate(long nSecond){
        // The argument is in seconds, multiplied by 1000L so the product is computed in long and
        // does not overflow.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String date = format.format(new Date(nSecond * 1000L));
        return date;
    }

    /**
     * 根据时间戳取时间
     * @param date
     * @return
     */
    public static String getTime(long date) {
        // Takes epoch seconds, formats the full date-time and keeps only the part after the space,
        // i.e. "HH:mm:ss".
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String stamptime = format.format(new Date(date * 1000L));
        String dateFormatStr = null;
        String[] t = stamptime.split("\\s");
        if (t.length > 1) {
            dateFormatStr = t[1];
        }
        return dateFormatStr;
    }

    /**
     * date is epoch seconds; returns the whole minutes elapsed since then as a string, e.g. 150
     * seconds ago gives "2".
     */
    public static String timeStampToFormat(long date) {
        //取得当前时间(秒数)
        long time=getCurrTime()/1000;
        long a=(time-date)/60;
        return a+"";
    }

    //返回现在时间和当前时间差（秒数）
    public static int nowCurrentTime(long date){
        // Seconds from the adjusted now until date; the cast to int truncates for spans beyond
        // about 68 years.
        int now = (int)(date-getCurrTime()/1000);
        return now;
    }

    /**
     * 得到二个日期间的间隔天数
     */
    public static long getDateMargin(Date beginDate, Date endDate) {
        // Integer division truncates toward zero, so 2 days 14 hours gives 2 and any span under
        // one day gives 0, in either direction.
        long Mar = endDate.getTime() - beginDate.getTime();
        return Mar / (24 * 60 * 60 * 1000);
    }

    /**
     * endDateTime must be "yyyy-MM-dd" to match getToday and getAfterDays(1); other dates fall
     * through to the weekday name plus time.
     */
    public static String getChangeDate(final String endDateTime,String time){
        if(TextUtils.isEmpty(endDateTime)){
            return "";
        }
        if(endDateTime.equals(getToday())){
            return "今天"+time;
        }else if(endDateTime.equals(getAfterDays(1))){
            return "明天"+time;
        }else{
            return getWeek(endDateTime)+time;
        }
    }

    /**
     * 根据时间判断是后天，明天，周几，月
     * @param endDateTime
     * @return
     */
    public static String getChangeAfterDate(final String endDateTime,String type){
        // type "1" prefixes the date to the label; any other type returns the label alone.
        if(TextUtils.isEmpty(endDateTime)){
            return "";
        }
        if("1".equals(type)){
            if(endDateTime.equals(getToday())){
                return endDateTime +" 今天";
            }else if(endDateTime.equals(getAfterDays(1))){
                return endDateTime+" 明天";
            }else{
                // The margin runs from the current moment to midnight of endDateTime, so a date
                // three days ahead yields 2; past dates give negative values and therefore also
                // show the weekday.
                long result = getDateMargin(new Date(),DateUtils.getDate(DateUtils.YYYY_MM_DD, endDateTime));
                if(result < 7){
                    return endDateTime +" "+getWeek(endDateTime);
                }else {
                    return endDateTime;
                }
            }
        }else{
            if(endDateTime.equals(getToday())){
                return "今天";
            }else if(endDateTime.equals(getAfterDays(1))){
                return "明天";
            }else{
                // Same rule as the type "1" branch: dates within seven days show only the weekday,
                // later ones the raw date.
                long result = getDateMargin(new Date(),DateUtils.getDate(DateUtils.YYYY_MM_DD, endDateTime));
                if(result < 7){
                    return getWeek(endDateTime);
                }else {
                    return endDateTime;
                }
            }
        }
    }

    /**
     * 根据时间判断是前天，昨天，周几，月
     * @param endDateTime
     * @return
     */
    public static String getChangeBeforeDate(final String endDateTime,String type){
        // Mirrors getChangeAfterDate but checks yesterday via getBeforeDays(1) instead of
        // tomorrow.
        if(TextUtils.isEmpty(endDateTime)){
            return "";
        }
        if("1".equals(type)){
            if(endDateTime.equals(getToday())){
                return endDateTime +" 今天";
            }else if(endDateTime.equals(getBeforeDays(1))){
                return endDateTime+" 昨天";
            }else{
                // For past dates the margin is negative and so always below 7, meaning every
                // earlier date other than yesterday gets its weekday appended.
                long result = getDateMargin(new Date(),DateUtils.getDate(DateUtils.YYYY_MM_DD, endDateTime));
                if(result < 7){
                    return endDateTime +" "+getWeek(endDateTime);
                }else {
                    return endDateTime;
                }
            }
        }else if("2".equals(type)){
            if(endDateTime.equals(getToday())){
                return "今天";
            }else if(endDateTime.equals(getBeforeDays(1))){
                return "昨天";
            }else{
                long result = getDateMargin(new Date(),DateUtils.getDate(DateUtils.YYYY_MM_DD, endDateTime));
                if(result < 7){
                    return getWeek(endDateTime);
                }else {
                    return endDateTime;
                }
            }
        }
        // A type other than "1" or "2" returns the input unchanged.
        return endDateTime;
    }

    /**
     * 根据消息返回显示时间，时间戳
     * @param time
     * @return
     */
    public static String getMessageTime(long time){
        // time is in milliseconds; 0 is treated as "no time" and gives an empty label.
        if(time == 0){
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        Date targetDate = new Date(time);
        calendar.setTime(targetDate);

        // Compares the message's day with today, yesterday and the day before as "yyyy-MM-dd"
        // strings, so the labels follow calendar days, not 24-hour spans.
        if (getToday().equals(DateUtils.getDate(DateUtils.YYYY_MM_DD, time))) {
            return DateUtils.getDate(DateUtils.HH_mm, time);
        } else if (getBeforeDays(1).equals(DateUtils.getDate(DateUtils.YYYY_MM_DD, time))) {
            return "昨天 " + DateUtils.getDate(DateUtils.HH_mm, time);
        } else if (getBeforeDays(2).equals(DateUtils.getDate(DateUtils.YYYY_MM_DD, time))) {
            return "前天 " + DateUtils.getDate(DateUtils.HH_mm, time);
        } else {
            return DateUtils.getDate(DateUtils.YYYY_MM_DD, time) + " " + DateUtils.getDate(DateUtils.HH_mm, time);
        }
    }
    /**
     * 格式化时间
     * @param day
     * @return
     */
    public static String format(String day){

        // Turns an ISO-style "yyyy-MM-ddTHH:mm:ss.SSS" into "yyyy-MM-dd HH:mm:ss" by replacing T
        // with a space and cutting at the first dot.
        String format = day.replace("T", " ");
        if (format.contains(".")){
            int endIndex = format.indexOf(".");
            String substring = format.substring(0, endIndex);
            return substring;
        }
        return format;
    }

    /**
     * 当时间小于10时向前补0
     * @param time
     * @return
     */
    public static String upZero(int time){
            // Pads to two digits, e.g. 5 gives "05" and 12 gives "12".
            if(time <10){
               return "0"+time;
            }
        return ""+time;
    }

    /**
     * 得到时间值
     * @param days
     * @return
     */
    public static String updateTime(long days){
        long time = 0;
        long hour = 0;
        long minute = 0;
        long second = 0;
        String secondStr = "";
        String minuteStr = "";
        String hourStr = "";
        // days is in milliseconds; e.g. 3725000 gives sn 3725, second 5, minute 2, hour 1, and the
        // result "01:02:05".
        long sn = days/1000;
        second = sn%60;
        if(second < 10){
            secondStr = "0"+second;
        }else{
            secondStr = second+"";
        }
        time = (sn - second) / 60;
        minute  = time%60;
        if(minute < 10){
            minuteStr = "0"+minute;
        }else{
            minuteStr = minute+"";
        }
        time = (time - minute) / 60;
        // Hours are not wrapped at 24, so a span of 30 hours shows as "30:00:00".
        hour = time;
        if(hour<10){
            hourStr = "0"+hour;
        }else{
            hourStr = hour+"";
        }
        return hourStr+":"+minuteStr+":"+secondStr;
    }

    public static String getTimeShow(long time) {
        String unit = "";
        // Picks the largest whole unit: 5400000 ms gives minute 90 and time 1, so "1小时"; 120000 ms
        // gives "2分钟"; under a minute returns "".
        long minute = time / 1000 / 60;// 得到分钟数
        time = minute / 60;// 得到时数
        if (time > 0) {
            unit = "小时";
        }else if (minute > 0) {
            unit = "分钟";
            time = minute;
        }else {
            return "";
        }
        return time + unit;
    }

    /**
     * 获取当前时间(毫秒数)
     * @return
     */
    public static long getCurrTime(){
       // 取得当前时间(毫秒数)
        return new Date().getTime()-SYS_TIME;
    }

    /**
     * 获取指定分钟时间
     * @param minute
     * @return
     */
    public static int getMinute(int minute){
        // Converts minutes to milliseconds, so 5 gives 300000.
        return minute*60*1000;
    }

    /**
     * 是否在有效期内
     * @param effectiveTime 剩余时间
     * @param validTime 最终有效时间
     * @param validity 中间时间
     * @return
     */
    public static boolean isValidity(long effectiveTime,long validTime,int validity){
        // True when validTime exceeds effectiveTime by less than validity, e.g. 1000, 1500 and 600
        // give -100, so true; a difference equal to validity gives false.
        if((validTime-effectiveTime-validity)<0){
            return true;
        }
        return false;
    }
}
