/*
 * Works as a thread's uncaught-exception handler that writes the crash's stack trace to a log file
 * on external storage, shows a long error toast and ends the process. uncaughtException asks
 * handleException whether the crash was handled: if not, it exits at once; if so, it exits only
 * for the main thread, after a pause. handleException calls writeCrashLog, and its result or
 * failure decides whether the toast thread starts.
 */
package com.gd.tcmmerchantclient;

import android.app.Application;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.Toast;

import com.gd.tcmmerchantclient.util.AppLog;
import com.gd.tcmmerchantclient.util.FileUtil;
import com.gd.tcmmerchantclient.util.TimeUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;

/**
 * UncaughtExceptionHandler:线程未捕获异常控制器是用来处理未捕获异常的。 如果程序出现了未捕获异常默认情况下则会出现强行关闭对话框
 * 实现该接口并注册为程序中的默认未捕获异常处理 这样当未捕获异常发生时，就可以做些异常处理操作 例如：收集异常信息，发送错误报告 等。
 * UncaughtException处理类,当程序发生Uncaught异常的时候,由该类来接管程序,并记录错误报告.
 */
public class AppException extends Exception implements
        Thread.UncaughtExceptionHandler {
    /**
     * Context for the toast; if it is null, handleException reports the crash as unhandled.
     */
    private Application application;

    /**
     * Private, so instances come only from getAppExceptionHandler, which builds a new one on every
     * call.
     */
    private AppException(Application application) {
        this.application = application;
    }

    /**
     * 获取APP异常崩溃处理对象
     */
    public static AppException getAppExceptionHandler(Application application) {
        return new AppException(application);
    }

    /**
     * When the crash is not handled, the process ends at once with status 0 and no toast is shown.
     * A handled crash of the main thread leaves the toast a few seconds, then ends the process.
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        if (!handleException(ex)) {
            System.exit(0);
        } else if (thread == Looper.getMainLooper().getThread()) {
            SystemClock.sleep(3000);
            System.exit(0);
        }
    }

    /**
     * 自定义错误处理,收集错误信息.
     *
     * @return true:如果处理了该异常信息;否则返回false.
     */
    private boolean handleException(Throwable ex) {
        // A null throwable or missing application counts as unhandled, which makes
        // uncaughtException exit immediately.
        if (ex == null || application == null) {
            return false;
        }
        boolean written;
        try {
            written = writeCrashLog(ex);
        } catch (Exception e) {
            // A toast needs a Looper on the thread that shows it, so a fresh thread prepares one
            // and loops; the loop never quits, which keeps that thread alive until the process
            // exits.
            new Thread() {
                public void run() {
                    Looper.prepare();
                    Toast.makeText(
                            application,
                            "抱歉，程序出错啦"
                                    + "\n" + "请稍后再试",
                            Toast.LENGTH_LONG).show();
                    Looper.loop();
                }
            }.start();
            // A failed log write still counts as handled.
            return true;
        } catch (Throwable t) {
            // For a Throwable that is not an Exception, such as an Error, the toast still starts
            // but the throwable is rethrown out of uncaughtException, so no exit call is reached.
            new Thread() {
                public void run() {
                    Looper.prepare();
                    Toast.makeText(
                            application,
                            "抱歉，程序出错啦"
                                    + "\n" + "请稍后再试",
                            Toast.LENGTH_LONG).show();
                    Looper.loop();
                }
            }.start();
            throw t;
        }
        // Nothing written (no external storage): not handled, so the process exits.
        if (!written) {
            return false;
        }
        new Thread() {
            public void run() {
                Looper.prepare();
                Toast.makeText(
                        application,
                        "抱歉，程序出错啦"
                                + "\n" + "请稍后再试",
                        Toast.LENGTH_LONG).show();
                Looper.loop();
            }
        }.start();
        return true;
    }

    /**
     * 将错误信息写入文件
     */
    private boolean writeCrashLog(Throwable ex) throws Exception {
        // Defaults to overwrite; only a file untouched for over five seconds is appended to.
        boolean append = false;
        if (Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState())) {
            File file = FileUtil.getSaveFile("TaoCaiMall",
                    "TaoCaiMallShangHu.log");
            try {
                if (!file.exists()) {
                    file.createNewFile();
                }
            } catch (IOException e) {
                // A failed create is only printed; the FileWriter below may then throw, which
                // handleException catches as an Exception.
                e.printStackTrace();
            }
            // Example: last written 3000 ms ago gives 3000, which is not over 5000, so the file is
            // overwritten.
            long lastModifyMillis = System.currentTimeMillis()
                    - file.lastModified();
            // 距上次修改超过5秒则追加写入，否则覆盖原文件
            if (lastModifyMillis > 5 * 1000) {
                append = true;
            }
            PrintWriter pw = new PrintWriter(new BufferedWriter(new FileWriter(
                    file, append)));
            // Each entry is this timestamp line, a blank line, the stack trace, then another blank
            // line.
            pw.println(TimeUtils
                    .getCurrentTimeInString(new SimpleDateFormat(
                            "yyyy-MM-dd-HH-mm-ss")));
            pw.println();
            ex.printStackTrace(pw);
            pw.println();
            // Closing flushes the BufferedWriter; without it the trace could stay in the buffer
            // and never reach the file.
            pw.close();
            return true;
        } else {
            AppLog.e("AppException", "-------你妹，没有sd卡");
        }
        return false;
    }

}
