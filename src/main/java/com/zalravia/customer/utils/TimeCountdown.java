/*
 * Turns durations or start and end times into one-second countdowns and reports each tick through
 * one of three callback interfaces: a raw array, one formatted label, or separate day, hour,
 * minute and second strings. The methods that take string inputs keep their timer in one shared
 * static field, so starting one cancels any countdown the other started. The other methods return
 * their timer or start it untracked. Android's CountDownTimer does the ticking, and this code only
 * converts the remaining milliseconds into display values.
 */
package com.zalravia.customer.utils;

import android.os.CountDownTimer;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeCountdown {

    /**
     * Counts down `time` milliseconds and passes the remaining whole seconds through
     * DateUtils.getLongTimes. On finish it passes null, so the callback must treat null as the end
     * signal.
     */
    public static CountDownTimer getCountdown(long time, final ICountDown1 countDown) {

        CountDownTimer countDownTimer  = new CountDownTimer(time, 1000l) {
            @Override
            public void onTick(long l) {
                if(countDown != null){
                    countDown.getCountDown(DateUtils.getLongTimes(l/1000));
                }
            }

            @Override
            public void onFinish() {
                if(countDown != null){
                    countDown.getCountDown(null);
                }
            }
        };
        countDownTimer.start();
        return countDownTimer;
    }

    /**
     * The three times share one millisecond clock. Inside [time, endTime) it runs a timer for
     * endTime - nowTime; for example, nowTime 1000 and endTime 61000 give a 60-second timer.
     * Otherwise it reports a fixed label once and returns null.
     */
    public static CountDownTimer getCountdown(long time, long endTime, long nowTime, final ICountDown countDown) {
        CountDownTimer countDownTimer;
        if(nowTime >= time && nowTime < endTime){
            countDownTimer  = new CountDownTimer(endTime - nowTime, 1000l) {
                @Override
                public void onTick(long l) {
                    String[] longTimes = DateUtils.getLongTimes(l / 1000);
                    // When the first element is "0", the label drops that field and its unit.
                    if ("0".equals(longTimes[0])) {
                        if (countDown != null) {
                            countDown.getCountDown("距结束：" + longTimes[1] + ":" + longTimes[2] + ":" + longTimes[3]);
                        }
                    } else {
                        if (countDown != null) {
                            countDown.getCountDown("距结束：" + longTimes[0] + "天" + longTimes[1] + ":" + longTimes[2] + ":" + longTimes[3]);
                        }
                    }
                }

                @Override
                public void onFinish() {
                    if(countDown != null){
                        countDown.getCountDown("计时结束");
                    }
                }
            };
            countDownTimer.start();
        }else if(nowTime < time){
            String s = DateUtils.formatDate(time, "MM-dd HH:mm:ss");
            String s1 = s.substring(0,s.indexOf(" "));
            String s2 = s.substring(s.indexOf(" ") + 1);
            // Only month and day are compared. When the start is on the same month and day as now,
            // only the time part is shown.
            if(s1.equals(DateUtils.formatDate(nowTime, "MM-dd"))){
                if(countDown != null){
                    countDown.getCountDown("开始时间：" + s2);
                }
            }else{
                if(countDown != null){
                    countDown.getCountDown("开始时间：" + s);
                }
            }
            countDownTimer = null;
        }else{
            if(countDown != null){
                countDown.getCountDown("已结束");
            }
            countDownTimer = null;
        }
        return countDownTimer;
    }

    /**
     * Shared by the string overload of getCountdown and by getLivedown, so each cancels whatever
     * timer the other left running.
     */
    private static CountDownTimer countDownTimer;
    /**
     * stime and etime are epoch seconds as decimal strings, and null counts as 0. Long.valueOf
     * throws on any other non-numeric text. countDown must not be null, because it is called
     * without a check.
     */
    public static void getCountdown(final String stime, final String etime, final ICountDown countDown){
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        long startTime = Long.valueOf(stime == null ? "0" : stime);

        long endTime = Long.valueOf(etime == null ? "0" : etime);

        //开始时间判断
        if (getNowTime() < startTime) {
            // The target is converted from seconds to milliseconds before it is compared with the
            // wall clock.
            countDownTimer = new CountDownTimer(startTime * 1000 - System.currentTimeMillis(), 1000L) {

                @Override
                public void onTick(long millisUntilFinished) {
                    // For example, 90061000 ms gives 1 day, 1 hour, 1 minute and 1 second, each
                    // taken as a remainder of the next larger unit.
                    int dayy = (int) (millisUntilFinished / (1000 * 60 * 60 * 24));
                    int hourr = (int) ((millisUntilFinished % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60));
                    int miniutee = (int) ((millisUntilFinished % (1000 * 60 * 60)) / (1000 * 60));
                    int secondd = (int) ((millisUntilFinished % (1000 * 60)) / 1000);
                    countDown.getCountDown("距开始:" + dayy + "天" + hourr + "时" + miniutee + "分" + secondd + "秒");
                }

                @Override
                public void onFinish() {
                    // Calling itself again after the start is reached re-reads the clock, so it
                    // now takes the running branch and counts down to endTime.
                    getCountdown(stime, etime, countDown);
                }
            };
            countDownTimer.start();
        } else if (getNowTime() > endTime) {
            //结束
            countDown.getCountDown("已结束");
        } else {
            countDownTimer = new CountDownTimer(endTime * 1000 - System.currentTimeMillis(), 1000L) {

                @Override
                public void onTick(long millisUntilFinished) {
                    int dayy = (int) (millisUntilFinished / (1000 * 60 * 60 * 24));
                    int hourr = (int) ((millisUntilFinished % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60));
                    int miniutee = (int) ((millisUntilFinished % (1000 * 60 * 60)) / (1000 * 60));
                    int secondd = (int) ((millisUntilFinished % (1000 * 60)) / 1000);
                    countDown.getCountDown("距结束:" + dayy + "天" + hourr + "时" + miniutee + "分" + secondd + "秒");
                }

                @Override
                public void onFinish() {
                    countDown.getCountDown("已结束");
                }
            };
            countDownTimer.start();
        }

    }

    /**
     * time must match "yyyy-MM-dd HH:mm:ss" in the device's default time zone. If parsing fails,
     * dateFormat returns 0, so the method reports all zeros at once.
     */
    public static void getLivedown(String time, final ILiveCount countDown ) {

        long targetMillis = dateFormat(time);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if(System.currentTimeMillis() <  targetMillis){
            countDownTimer = new CountDownTimer(targetMillis - System.currentTimeMillis(), 1000l) {
                @Override
                public void onTick(long l) {
                    //转天数
                    int dayy = (int) (l / (1000 * 60 * 60 * 24));
                    //转小时（总小时数）
                    int hourr = (int) (l / (1000 * 60 * 60 ));
                    //转分钟
                    int miniutee = (int) ((l % (1000 * 60 * 60)) / (1000 * 60));
                    //转秒
                    int secondd = (int) ((l % (1000 * 60)) / 1000);
                    // Hours are not taken modulo a day, so 90061000 ms reports 1 day and 25 hours.
                    countDown.getCountDown(dayy + "", hourr+ "", miniutee+ "", secondd + "");
                }

                @Override
                public void onFinish() {
                    countDown.getCountDown("0", "0", "0", "0");
                }
            };
            countDownTimer.start();
        }else{
            countDown.getCountDown("0", "0", "0", "0");
        }
    }


    /**
     * second is an epoch time in seconds. The timer is not stored and cannot be cancelled from
     * here. If the target has already passed, CountDownTimer calls onFinish at once.
     */
    public static void getKanCountDown(long second, final ICountDown countDown ) {

        new CountDownTimer( second * 1000 - System.currentTimeMillis(), 1000l) {
            @Override
            public void onTick(long l) {
                //转天数
                int dayy = (int) (l / (1000 * 60 * 60 * 24));
                //转小时
                int hourr = (int) ((l % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60 ));
                //转分钟
                int miniutee = (int) ((l % (1000 * 60 * 60)) / (1000 * 60));
                //转秒
                int secondd = (int) ((l % (1000 * 60)) / 1000);
                // The four values are joined with commas, so a receiver can split them in order.
                countDown.getCountDown(dayy + "," + hourr+ "," + miniutee+ "," + secondd);
            }

            @Override
            public void onFinish() {
                countDown.getCountDown("0,0,0,0");
            }
        }.start();

    }

    /**
     * Same arithmetic as getKanCountDown, but minutes and seconds are zero-padded to two digits (5
     * becomes "05"). Days and hours are not padded.
     */
    public static void getCountDown(long time, final ILiveCount countDown ) {

        new CountDownTimer(time * 1000 - System.currentTimeMillis(), 1000l) {
            @Override
            public void onTick(long l) {
                //转天数
                int dayy = (int) (l / (1000 * 60 * 60 * 24));
                //转小时
                int hourr = (int) ((l % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60 ));
                //转分钟
                int miniutee = (int) ((l % (1000 * 60 * 60)) / (1000 * 60));
                //转秒
                int secondd = (int) ((l % (1000 * 60)) / 1000);
                countDown.getCountDown(dayy + "", hourr+ "", miniutee<10?"0"+miniutee:miniutee+"", secondd<10?"0"+secondd:secondd + "");
            }

            @Override
            public void onFinish() {
                countDown.getCountDown("0", "0", "0", "0");
            }
        }.start();

    }

    /**
     * Returns epoch seconds, the unit that the string getCountdown compares its start and end
     * times against.
     */
    public static long getNowTime() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * Returns epoch milliseconds for the given text. On any parse error it logs and returns 0.
     */
    public static long dateFormat(String endtime) {
        try{
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Calendar cal = Calendar.getInstance();
            cal.setTime(df.parse(endtime));
            long time = cal.getTimeInMillis();
            System.out.println("日期[" + endtime + "]对应毫秒：" + cal.getTimeInMillis());
            return time;
        }catch (Exception e){
            Log.e("对应毫秒", "dateFormat: " + e.getMessage() );
        }
        return 0;
    }
    /**
     * Uses the same pattern as dateFormat in the default time zone, so its output can be parsed
     * back by dateFormat.
     */
    public static String getDateStr(Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(date);
    }



    /**
     * @description     返回值的接口
     */
    public interface ICountDown {
        /**
         * Receives one ready-to-display label for each tick or state.
         */
        void getCountDown(String day);
    }

    /**
     * @description     返回值的接口
     */
    public interface ILiveCount {
        /**
         * Receives each unit as its own string, for layouts that show them separately.
         */
        void getCountDown(String day, String hour, String minute, String second);
    }


    /**
     * @description     返回值的接口
     */
    public interface ICountDown1 {
        /**
         * Receives the DateUtils.getLongTimes split on each tick and null when the countdown
         * finishes.
         */
        void getCountDown(String[] time);
    }
}
