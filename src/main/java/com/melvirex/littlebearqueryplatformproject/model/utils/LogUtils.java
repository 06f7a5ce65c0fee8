/*
 * Wraps android.util.Log so that a log line can fall back to the caller's file name as its tag,
 * and can optionally append chosen messages to a daily text file. Each level method checks
 * isDebugMode, records the calling stack frame into shared static fields, logs through Log, and
 * then hands the tag to logToFileByTag. logToFileByTag forwards only two tags to writeToFile,
 * which does the file I/O on a ThreadPoolManager thread. The short aliases only delegate, and
 * logWithTime writes to the file directly. The caller fields, the log directory, the writer and
 * the two date formats are static state shared by all threads.
 */
package com.melvirex.littlebearqueryplatformproject.model.utils;

import android.os.Environment;
import android.util.Log;

import com.melvirex.littlebearqueryplatformproject.base.BaseApplication;
import com.melvirex.littlebearqueryplatformproject.mina_client.ClientHandler;
import com.melvirex.littlebearqueryplatformproject.mina_client.MinaClient;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 自定义的 日志打印 工具类
 */
public class LogUtils {
    private static Boolean logEnabled = true;

    /**
     * Master switch for file output: while false, writeToFile does nothing, including for
     * logWithTime.
     */
    private static Boolean writeToFileEnabled = false;//是否需要把log写到本地去

    private static char logLevel = 'v';

    /**
     * Replaced once by the app's internal files directory if a write finds external storage
     * unmounted; it is never switched back afterwards.
     */
    private static String logDirectory = "/sdcard/xxgj/log"; // location for storing logs

    private static int logKeepDays = 7;

    private static String logFileName = "MsgLog.txt";

    /**
     * Written by recordCaller and read by formatMessage. These static fields are not synchronized,
     * so concurrent log calls can mix their values.
     */
    static String callerFileName;
    static String callerMethodName;
    static int callerLineNumber;

    /**
     * Every level method runs only when this returns true, and as written it returns false, so
     * nothing reaches Logcat or the file through those methods.
     */
    public static boolean isDebugMode() {
        return false;
    }

    /**
     * Produces "method(File.java:line)message", for example "onCreate(MainActivity.java:42)hello",
     * using whatever caller was recorded last.
     */
    private static String formatMessage(String log) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(callerMethodName);
        buffer.append("(").append(callerFileName).append(":").append(callerLineNumber).append(")");
        buffer.append(log);
        return buffer.toString();
    }

    /**
     * Index 0 of a stack trace created inside a level method is that method itself, and index 1 is
     * its direct caller. When a call comes through an alias such as e(), the alias is what gets
     * recorded.
     */
    private static void recordCaller(StackTraceElement[] sElements) {
        callerFileName = sElements[1].getFileName();
        callerMethodName = sElements[1].getMethodName();
        callerLineNumber = sElements[1].getLineNumber();
    }

    public static void logInfo(String message) {
        logInfoWithTag(null, formatMessage(message));
    }

    public static void logDebug(String message) {
        logDebugWithTag(null, formatMessage(message));
    }

    /**
     * A null TAG falls back to the caller's file name for Logcat. The file step receives the raw
     * message and the original TAG, so a null tag is never written to file.
     */
    public static void logError(String TAG, String message) {
        if (isDebugMode()) {
            recordCaller(new Throwable().getStackTrace());
            Log.e(TAG != null ? TAG : callerFileName, formatMessage(message));
            logToFileByTag(TAG, message);
        }
    }

    public static void logInfoWithTag(String TAG, String message) {
        if (isDebugMode()) {
            recordCaller(new Throwable().getStackTrace());
            Log.i(TAG != null ? TAG : callerFileName, formatMessage(message));
            logToFileByTag(TAG, message);
        }
    }

    public static void logDebugWithTag(String TAG, String message) {
        if (isDebugMode()) {
            recordCaller(new Throwable().getStackTrace());
            Log.d(TAG != null ? TAG : callerFileName, formatMessage(message));
            logToFileByTag(TAG, message);
        }
    }

    public static void logVerbose(String TAG, String message) {
        if (isDebugMode()) {
            recordCaller(new Throwable().getStackTrace());
            Log.v(TAG != null ? TAG : callerFileName, formatMessage(message));
            logToFileByTag(TAG, message);
        }
    }

    public static void logWarn(String TAG, String message) {
        if (isDebugMode()) {
            recordCaller(new Throwable().getStackTrace());
            Log.w(TAG != null ? TAG : callerFileName, formatMessage(message));
            logToFileByTag(TAG, message);
        }
    }

    /**
     * Aliases that delegate unchanged; only their names differ.
     */
    public static void debug(String TAG, String message) {
        logDebugWithTag(TAG, message);
    }

    public static void info(String TAG, String message) {
        logInfoWithTag(TAG, message);
    }

    public static void log(String TAG, String message) {
        logInfoWithTag(TAG, message);
    }

    public static void error(String TAG, String message) {
        logError(TAG, message);
    }

    public static void logErrorWithTag(String TAG, String message) {
        logError(TAG, message);
    }

    public static void warn(String TAG, String message) {
        logWarn(TAG, message);
    }

    public static void verbose(String TAG, String message) {
        logVerbose(TAG, message);
    }

    public static void i(String TAG, String message) {
        logInfoWithTag(TAG, message);
    }

    public static void d(String TAG, String message) {
        logDebugWithTag(TAG, message);
    }

    public static void e(String TAG, String message) {
        logError(TAG, message);
    }

    public static void v(String TAG, String message) {
        logVerbose(TAG, message);
    }

    private static SimpleDateFormat timeFormat = new SimpleDateFormat("MM-dd HH:mm:ss");
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    // The formats are shared by the callers' threads and the pool's, and SimpleDateFormat is not thread-safe.
    private static String format(SimpleDateFormat format, Date date) {
        synchronized (format) {
            return format.format(date);
        }
    }

    /**
     * Skips the debug gate and the tag filter. The given server time becomes the first timestamp,
     * and writeToFile adds its own local time in front, so the line carries both.
     */
    public static void logWithTime(Date serverTime, String mgsString) {
        Date dateTime = serverTime;
        String timeString = format(LogUtils.timeFormat, dateTime);
        String needWriteMessage = timeString + "    " + mgsString;
        writeToFile(needWriteMessage);

    }

    /**
     * Only the "MinaClient" and "ClientHandler_Log" tags are written to file; other tags and null
     * are Logcat-only.
     */
    private static void logToFileByTag(String TAG, String message) {
        if (TAG != null) {
            switch (TAG) {
                case "MinaClient":
                    writeToFile(message);
                    break;
                case "ClientHandler_Log":
                    writeToFile(message);
                    break;
                default:
                    break;
            }
        }

    }
    private static FileWriter logFileWriter = null;

    private static void writeToFile(final String logString){
        if (writeToFileEnabled) {

            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    BufferedWriter bufferedLogWriter = null;
                    try {
                        Date nowtime = new Date();
                        String needWriteFiel = format(LogUtils.dateFormat, nowtime);
                        // Each line holds the local time, the message, whether a network is
                        // available, whether the MINA session exists and is connected, and the
                        // last heartbeat time or "null".
                        String needWriteMessage = format(LogUtils.timeFormat, nowtime) + "    " + logString+"    networkStatus:"+
                                BearUtils.isNetworkAvailable()+"    socketStatus:"+ (MinaClient.session==null
                                ||!MinaClient.session.isConnected()?false:true)
                                +"    heartTime:"+(ClientHandler.lastHeartbeatTime!=null?format(LogUtils.timeFormat, ClientHandler.lastHeartbeatTime):"null");
                        //判断文件夹是存在，不存在就创建一个文件夹
                        if (!Environment.getExternalStorageState().equals(
                                Environment.MEDIA_MOUNTED)) {
                            logDirectory = BaseApplication.getContext().getFilesDir().getAbsolutePath() + File.separator
                                    + "xxgj/log";
                        }

                        File todayDirFile = new File(logDirectory);
                        if (!todayDirFile.exists()) {
                            todayDirFile.mkdirs();
                        }
                        // One file per calendar day, named "<yyyy-MM-dd>--MsgLog.txt", so writes
                        // from the same day append to the same file.
                        File todayFileDir = new File(todayDirFile, needWriteFiel
                                + "--" + logFileName);
                        // The true flag opens the file in append mode. The writer is kept in a
                        // static field that is shared by pool threads.
                        logFileWriter = new FileWriter(todayFileDir, true);
                        bufferedLogWriter = new BufferedWriter(logFileWriter);

                        bufferedLogWriter.write(needWriteMessage);
                        bufferedLogWriter.newLine();

                    } catch (IOException e) {
                        e.printStackTrace();
                    }catch (Exception e){
                        e.printStackTrace();
                    }finally {
                        // Closing the buffered writer flushes the line to disk and also closes the
                        // underlying FileWriter; each close has its own try so that a failure in
                        // one does not skip the other.
                        try {
                            bufferedLogWriter.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            logFileWriter.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
            };
            // Disk I/O and the network checks run on a pool thread, so the logging call returns at
            // once, and lines from different threads may land in any order.
            ThreadPoolManager.getInstance().execute(runnable);
        }
    }


}
