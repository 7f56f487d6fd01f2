/*
 * Every init call returns the same shared Config, so its settings apply to all later logging from
 * any caller, and log reads them afresh on each call.
 */
package com.blankj;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Blankj's ALog: logs to android.util.Log, switched and filtered by the Config that
 * init returns. Without a global tag the tag is the calling class's simple name; with the head
 * switch on, the calling method and line go before the message. Several contents are written one
 * per line. Logging to files is not done here.
 */
public final class ALog {

    private static final Config CONFIG = new Config();

    private ALog() {
    }

    public static Config init(Context context) {
        return CONFIG;
    }

    public static void d(Object... contents) {
        log(Log.DEBUG, contents);
    }

    public static void i(Object... contents) {
        log(Log.INFO, contents);
    }

    public static void e(Object... contents) {
        log(Log.ERROR, contents);
    }

    private static void log(int level, Object... contents) {
        // log2FileSwitch, dir, filePrefix, fileFilter, borderSwitch and stackDeep are stored but
        // never read. Unlike Blankj's ALog, nothing is written to a file, no border is drawn
        // around the message, and the head names only the one calling frame.
        if (!CONFIG.logSwitch || !CONFIG.consoleSwitch || level < CONFIG.consoleFilter) {
            return;
        }
        // Frame 0 is getStackTrace, 1 is log, 2 the public method, 3 the caller.
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        StackTraceElement caller = stack.length > 3 ? stack[3] : stack[stack.length - 1];
        String className = caller.getClassName();
        String tag = CONFIG.globalTag;
        if (tag == null || tag.trim().isEmpty()) {
            tag = className.substring(className.lastIndexOf('.') + 1);
            int inner = tag.indexOf('$');
            if (inner > 0) tag = tag.substring(0, inner);
        }
        StringBuilder message = new StringBuilder();
        if (CONFIG.logHeadSwitch) {
            message.append(caller.getMethodName()).append('(').append(caller.getFileName())
                    .append(':').append(caller.getLineNumber()).append(")\n");
        }
        if (contents == null || contents.length == 0) {
            message.append("null");
        } else {
            for (int i = 0; i < contents.length; i++) {
                if (i > 0) message.append('\n');
                message.append(contents[i]);
            }
        }
        Log.println(level, tag, message.toString());
    }

    /**
     * Settings for ALog; each setter returns this for chaining.
     */
    public static final class Config {
        private boolean logSwitch = true;
        private boolean consoleSwitch = true;
        private String globalTag;
        private boolean logHeadSwitch = true;
        private boolean log2FileSwitch;
        private String dir;
        private String filePrefix = "alog";
        private boolean borderSwitch = true;
        private int consoleFilter = Log.VERBOSE;
        private int fileFilter = Log.VERBOSE;
        private int stackDeep = 1;

        private Config() {
        }

        public Config setLogSwitch(boolean logSwitch) {
            this.logSwitch = logSwitch;
            return this;
        }

        public Config setConsoleSwitch(boolean consoleSwitch) {
            this.consoleSwitch = consoleSwitch;
            return this;
        }

        public Config setGlobalTag(String tag) {
            this.globalTag = tag;
            return this;
        }

        public Config setLogHeadSwitch(boolean logHeadSwitch) {
            this.logHeadSwitch = logHeadSwitch;
            return this;
        }

        public Config setLog2FileSwitch(boolean log2FileSwitch) {
            this.log2FileSwitch = log2FileSwitch;
            return this;
        }

        public Config setDir(String dir) {
            this.dir = dir;
            return this;
        }

        public Config setFilePrefix(String filePrefix) {
            this.filePrefix = filePrefix == null || filePrefix.isEmpty() ? "alog" : filePrefix;
            return this;
        }

        public Config setBorderSwitch(boolean borderSwitch) {
            this.borderSwitch = borderSwitch;
            return this;
        }

        public Config setConsoleFilter(int consoleFilter) {
            this.consoleFilter = consoleFilter;
            return this;
        }

        public Config setFileFilter(int fileFilter) {
            this.fileFilter = fileFilter;
            return this;
        }

        public Config setStackDeep(int stackDeep) {
            this.stackDeep = stackDeep;
            return this;
        }

        @Override
        public String toString() {
            return "switch: " + logSwitch
                    + "\nconsole: " + consoleSwitch
                    + "\ntag: " + (globalTag == null ? "null" : globalTag)
                    + "\nhead: " + logHeadSwitch
                    + "\nfile: " + log2FileSwitch
                    + "\ndir: " + dir
                    + "\nfilePrefix: " + filePrefix
                    + "\nborder: " + borderSwitch
                    + "\nconsoleFilter: " + consoleFilter
                    + "\nfileFilter: " + fileFilter
                    + "\nstackDeep: " + stackDeep;
        }
    }
}
