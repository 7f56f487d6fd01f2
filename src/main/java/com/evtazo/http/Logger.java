package com.evtazo.http;

import android.text.TextUtils;
import android.util.Log;

/**
 * <p>
 * Log控制
 */
public final class Logger {

    /**
     * 日志级别V
     */
    private static final int V = 0;

    /**
     * 日志级别D
     */
    private static final int D = 1;

    /**
     * 日志级别I
     */
    private static final int I = 2;

    /**
     * 日志级别W
     */
    private static final int W = 3;

    /**
     * 日志级别E
     */
    private static final int E = 4;

    /**
     * 日志级别A
     */
    private static final int A = 5;

    /**
     * json数据格式化
     */
    private static final int JSON = 6;

    /**
     * Log开关
     */
    private static boolean SHOW_LOG = true;

    /**
     * 默认TAG
     */
    private static String TAG = "Logger";

    /**
     * 空字符串
     */
    private static final String NULL = "null";

    /**
     * 参数
     */
    private static final String PARAM = "Param";

    /**
     * 初始化方法
     *
     * @param showLog 显示日志开关
     */
    public static void init(boolean showLog) {
        // A null tag keeps the current default TAG.
        init(showLog, null);
    }

    /**
     * 初始化方法
     *
     * @param showLog 显示日志开关
     * @param defTag  默认标签
     */
    public static void init(boolean showLog, String defTag) {
        SHOW_LOG = showLog;
        // An empty tag is ignored, so the earlier TAG stays.
        if (!TextUtils.isEmpty(defTag)) {
            TAG = defTag;
        }
    }

    /*---public methods---*/

    /**
     * Verbose：最常用的日志级别，不影响程序的运行
     *
     * @param object 日志消息
     */
    public static void v(Object object) {
        printLog(V, null, object);
    }

    /**
     * Verbose：最常用的日志级别，不影响程序的运行
     *
     * @param tag    标签
     * @param object 日志消息
     */
    public static void v(String tag, Object... object) {
        printLog(V, tag, object);
    }

    /**
     * Debug：日志和断点调试
     *
     * @param object 日志消息
     */
    public static void d(Object object) {
        printLog(D, null, object);
    }

    /**
     * Debug：日志和断点调试
     *
     * @param tag    标签
     * @param object 日志消息
     */
    public static void d(String tag, Object... object) {
        printLog(D, tag, object);
    }

    /**
     * Info：信息日志
     *
     * @param object 日志消息
     */
    public static void i(Object object) {
        printLog(I, null, object);
    }

    /**
     * Info：信息日志
     *
     * @param tag    标签
     * @param object 日志消息
     */
    public static void i(String tag, Object... object) {
        printLog(I, tag, object);
    }

    /**
     * Warming：出现轻微错误，不应该被忽略
     *
     * @param object 日志消息
     */
    public static void w(Object object) {
        printLog(W, null, object);
    }

    /**
     * Warming：出现轻微错误，不应该被忽略
     *
     * @param tag    标签
     * @param object 日志消息
     */
    public static void w(String tag, Object... object) {
        printLog(W, tag, object);
    }

    /**
     * Error：错误日志，须尽快修复的错误
     *
     * @param object 日志消息
     */
    public static void e(Object object) {
        printLog(E, null, object);
    }

    /**
     * Error：错误日志，须尽快修复的错误
     *
     * @param tag    标签
     * @param object 日志消息
     */
    public static void e(String tag, Object... object) {
        printLog(E, tag, object);
    }

    /**
     * Assert：错误日志，须立刻修复的错误
     *
     * @param object 日志消息
     */
    public static void a(Object object) {
        printLog(A, null, object);
    }

    /**
     * Assert：错误日志，须立刻修复的错误
     *
     * @param tag    标签
     * @param object 日志消息
     */
    public static void a(String tag, Object... object) {
        printLog(A, tag, object);
    }

    /**
     * json数据格式化
     *
     * @param msg 日志消息
     */
    public static void json(String msg) {
        printLog(JSON, null, msg);
    }

    /**
     * json数据格式化
     *
     * @param tag 标签
     * @param msg 日志消息
     */
    public static void json(String tag, String msg) {
        printLog(JSON, tag, msg);
    }

    /**
     * 打印对应堆栈方法
     */
    public static void methodStack() {
        if (!SHOW_LOG) {
            return;
        }
        // The exception is never thrown; it is built only to log the current call stack at warn
        // level.
        Exception point = new RuntimeException("MethodStack");
        point.fillInStackTrace();
        Log.w("MethodStack", point);
    }

    /* ---private methods---*/

    /**
     * 打印日志
     *
     * @param level   日志级别
     * @param tagStr  标签
     * @param objects 日志消息
     */
    private static void printLog(int level, String tagStr, Object... objects) {
        // With logging off, no string is built for any level.
        if (!SHOW_LOG) {
            return;
        }
        String tag = tagStr;
        // A null or empty tag falls back to the default TAG.
        if (TextUtils.isEmpty(tag)) {
            tag = TAG;
        }
        switch (level) {
            case V:
                Log.v(tag, objects2String(objects));
                break;
            case D:
                Log.d(tag, objects2String(objects));
                break;
            case I:
                Log.i(tag, objects2String(objects));
                break;
            case W:
                Log.w(tag, objects2String(objects));
                break;
            case E:
                Log.e(tag, objects2String(objects));
                break;
            case A:
                Log.wtf(tag, objects2String(objects));
                break;
            // Each line is logged separately at error level, so long multi-line text does not hit
            // the size limit of one log call. objects[0] must not be null here.
            case JSON:
                String line = System.getProperty("line.separator");
                String[] logs = objects[0].toString().split(line);
                // split never returns null, so this branch never runs.
                if (logs == null) {
                    return;
                }
                for (String log : logs) {
                    Log.e(tag, log);
                }
                break;
            default:
                break;

        }
    }

    /**
     * 格式化Java对象
     *
     * @param objects The objects to print
     * @return String
     */
    private static String objects2String(Object... objects) {
        // Several arguments print one per line as "Param[i] = value", with nulls shown as "null".
        if (objects.length > 1) {
            StringBuilder sb = new StringBuilder();
            sb.append("\n");
            for (int i = 0; i < objects.length; i++) {
                Object object = objects[i];
                if (object == null) {
                    sb.append(PARAM)
                            .append("[")
                            .append(i)
                            .append("]")
                            .append(" = ")
                            .append(NULL)
                            .append("\n");
                } else {
                    sb.append(PARAM)
                            .append("[")
                            .append(i)
                            .append("]")
                            .append(" = ")
                            .append(object.toString())
                            .append("\n");
                }
            }
            return sb.toString();
        } else {
            // A single argument prints its text as is. An empty varargs array would throw here,
            // e.g. v(tag) with no objects.
            Object object = objects[0];
            return object == null ? NULL : object.toString();
        }
    }

}
