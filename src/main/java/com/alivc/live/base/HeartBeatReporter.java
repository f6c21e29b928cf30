/*
 * Keeps a single, lazily created instance that accumulates session flags, timings and counters
 * through its set, inc and add methods. While started, it sends them every five seconds as event
 * 9001 through EventReportHelper.sendEvent2. start discards any running schedule, resets all
 * values and schedules the task on a dedicated named thread; stop cancels the schedule and resets
 * the values again. Callers write the counters from their own threads, while the heartbeat thread
 * reads them to build each report.
 */
package com.alivc.live.base;

import java.util.Map;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public class HeartBeatReporter extends EventReportHelper{

    private int live;
    private int allow;
    private int iceConnectSuccess;
    private int streamStart;
    private String initTimeToEnter;

    private String startTimeToEnter;

    private String userEnterTime;
    private int sendMediaCount;
    private int sendLostCount;
    private int receiveMediaCount;
    private int receiveLostCount;
    private int receiveRenderCount;
    private int receiveCount;
    private int receiveIceCount;
    private int sendRetryCount;
    private int receiveUrlCount;
    private int sendMediaErrorCount;


    private ScheduledThreadPoolExecutor heartBeatExecutor;
    private static HeartBeatReporter instance;
    private HeartBeatReporter(){
        live = 0;
        allow = 1;
        initTimeToEnter = null;
        startTimeToEnter = null;
        userEnterTime = null;
        iceConnectSuccess = 0;

        streamStart = 0;
        sendMediaCount = 0;
        sendLostCount = 0;
        receiveMediaCount = 0;
        receiveLostCount = 0;
        receiveRenderCount = 0;
        receiveCount = 0;
        receiveIceCount = 0;
        sendRetryCount = 0;
        receiveUrlCount = 0;
        sendMediaErrorCount = 0;
    }

    public static HeartBeatReporter getInstance() {
        if (instance == null) {
            instance = new HeartBeatReporter();
        }
        return instance;
    }

    /**
     * Right after a reset this yields
     * live=0&allow=1&itet=null&stet=null&uet=null&ics=0&ss=0&tsmc=0 and so on, ending with
     * tsmec=0; null time strings print as the text null. The result contains no commas, so the
     * comma-to-semicolon step in sendEvent2 leaves it unchanged.
     */
    private String buildReportArgs() {
        StringBuilder args = new StringBuilder();
        args.append("live=").append(live).append("&")
                .append("allow=").append(allow).append("&")
                .append("itet=").append(initTimeToEnter).append("&")
                .append("stet=").append(startTimeToEnter).append("&")
                .append("uet=").append(userEnterTime).append("&")
                .append("ics=").append(iceConnectSuccess).append("&")
                .append("ss=").append(streamStart).append("&")
                .append("tsmc=").append(sendMediaCount).append("&")
                .append("tslc=").append(sendLostCount).append("&")
                .append("trmc=").append(receiveMediaCount).append("&")
                .append("trlc=").append(receiveLostCount).append("&")
                .append("trrnc=").append(receiveRenderCount).append("&")
                .append("trc=").append(receiveCount).append("&")
                .append("tirc=").append(receiveIceCount).append("&")
                .append("tsrc=").append(sendRetryCount).append("&")
                .append("turc=").append(receiveUrlCount).append("&")
                .append("tsmec=").append(sendMediaErrorCount);

        return args.toString();
    }

    /**
     * Restores the constructor defaults: allow goes back to 1, the other numbers to 0 and the time
     * strings to null.
     */
    private void reset() {
        live = 0;
        allow = 1;
        initTimeToEnter = null;
        startTimeToEnter = null;
        userEnterTime = null;
        iceConnectSuccess = 0;

        streamStart = 0;
        sendMediaCount = 0;
        sendLostCount = 0;
        receiveMediaCount = 0;
        receiveLostCount = 0;
        receiveRenderCount = 0;
        receiveCount = 0;
        receiveIceCount = 0;
        sendRetryCount = 0;
        receiveUrlCount = 0;
        sendMediaErrorCount = 0;
    }

    public void setLive(int live) {
        this.live = live;
    }

    public void setAllow(int allow) {
        this.allow = allow;
    }

    public void setIceConnectSuccess(int iceConnectSuccess) {
        this.iceConnectSuccess = iceConnectSuccess;
    }

    public void setInitTimeToEnter(String initTimeToEnter) {
        this.initTimeToEnter = initTimeToEnter;
    }

    /**
     * start calls reset, which wipes anything set before it, so values must be recorded after
     * calling start. Calling start again while running shuts the old executor down first, so the
     * old schedule sends no further beats.
     */
    public void start() {
        if (heartBeatExecutor != null) {
            if (!heartBeatExecutor.isShutdown()) {
                heartBeatExecutor.shutdownNow();
            }
        }
        reset();

        heartBeatExecutor = new ScheduledThreadPoolExecutor(1, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r);
                thread.setName("Heart-Beat-Thread");
                return thread;
            }
        });
        // The first beat fires after 200 ms, then one every 5000 ms at a fixed rate. If the task
        // throws, the executor suppresses all later runs of this schedule.
        heartBeatExecutor.scheduleAtFixedRate(heartBeatTask, 200, 5 * 1000, TimeUnit.MILLISECONDS);
    }


    public void setStreamStart(int streamStart) {
        this.streamStart = streamStart;
    }

    public void setStartTimeToEnter(String startTimeToEnter) {
        this.startTimeToEnter = startTimeToEnter;
    }

    /**
     * Exceptions from shutdown are swallowed, so the field is still cleared and the values still
     * reset; a later start builds a fresh executor.
     */
    public void stop() {
        if (heartBeatExecutor != null) {
            try {
                heartBeatExecutor.shutdownNow();
            } catch (Throwable throwable) {
            }
        }
        heartBeatExecutor = null;
        reset();
    }

    /**
     * Adds the given amount, so a negative count lowers the total; the sum wraps on int overflow.
     */
    public void addSendLostCount(int count) {
        this.sendLostCount += count;
    }

    public void setUserEnterTime(String userEnterTime) {
        this.userEnterTime = userEnterTime;
    }

    public void incSendMediaCount() {
        this.sendMediaCount++;
    }

    public void addReceiveLostCount(int count) {
        this.receiveLostCount += count;
    }

    public void incReceiveMediaCount() {
        receiveMediaCount++;
    }

    public void incReceiveRenderCount() {
        receiveRenderCount++;
    }

    public void incReceiveCount() {
        receiveCount++;
    }

    public void incReceiveIceCount() {
        receiveIceCount++;
    }

    public void incSendRetryCount() {
        sendRetryCount++;
    }

    public void incReceiveUrlCount() {
        receiveUrlCount++;
    }

    public void incSendMediaErrorCount() {
        sendMediaErrorCount++;
    }


    /**
     * Uses the static parameter map with no instance, so no Context-based refresh of the
     * connection happens here. Each beat sends a fresh map with the current counter values, and
     * the counters are not cleared between beats.
     */
    private Runnable heartBeatTask = new Runnable() {
        @Override
        public void run() {
            Map<String, String> publicParams = EventReportHelper.getReportParams(null);
            publicParams.put("args", buildReportArgs());
            publicParams.put("e", "9001");

            sendEvent2(publicParams);
        }
    };
}
