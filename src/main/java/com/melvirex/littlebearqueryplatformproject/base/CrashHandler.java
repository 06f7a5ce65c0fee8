/*
 * Installs one process-wide handler for uncaught exceptions that logs the thread name and full
 * stack trace, then hands the throwable on to whatever default handler was in place when init ran.
 */
package com.melvirex.littlebearqueryplatformproject.base;

import android.content.Context;

import com.melvirex.littlebearqueryplatformproject.model.utils.LogUtils;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 全局未捕获异常处理：记录异常后交给系统默认处理
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static CrashHandler instance = new CrashHandler();

    private Thread.UncaughtExceptionHandler defaultHandler;
    private Context context;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context;
        // Read before the next line installs this instance; reversed, it would capture itself and
        // recurse on every crash.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        StringWriter writer = new StringWriter();
        ex.printStackTrace(new PrintWriter(writer));
        LogUtils.logError("CrashHandler", "thread " + thread.getName() + " crashed: " + writer.toString());
        // When no earlier handler existed, the crash is only logged.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
