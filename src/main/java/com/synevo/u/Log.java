/*
 * Wraps android.util.Log so that each line is tagged with the calling class and starts with the
 * caller's method, file and line, found from a fresh stack trace. Release mode drops verbose,
 * debug and JSON output but keeps info and error. JSON text is indented before output, and long
 * text is printed in chunks.
 */
package com.synevo.u;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日志工具。标签取调用者的类名，内容前面加上调用者的方法名和行号，
 * 所以 Log.d(TAG) 这样只传类名的调用也能看出是哪个生命周期方法打出的。
 * 过长的内容分段输出（android.util.Log 单条约 4000 字符的限制）。
 */
public class Log {

    /**
     * A 7000-character text prints as three lines of 3000, 3000 and 1000 characters.
     */
    private static final int CHUNK = 3000;

    /**
     * Only the instance method j(url, request, response) needs an object.
     */
    private static Log instance;

    /**
     * true 为发布模式：只输出 e 和 i 级别；false 为调试模式：全部输出。
     */
    private static boolean isRelease = false;

    public static synchronized Log getInstance() {
        if (instance == null) {
            instance = new Log();
        }
        return instance;
    }

    /**
     * 在 Application.onCreate 里最先调用。
     *
     * @param release 是否发布模式
     */
    public static void init(boolean release) {
        isRelease = release;
    }

    public static void v(String msg) {
        if (!isRelease) print(android.util.Log.VERBOSE, null, msg);
    }

    public static void v(String tag, String msg) {
        if (!isRelease) print(android.util.Log.VERBOSE, tag, msg);
    }

    public static void d(String msg) {
        if (!isRelease) print(android.util.Log.DEBUG, null, msg);
    }

    public static void i(String msg) {
        print(android.util.Log.INFO, null, msg);
    }

    public static void e(String msg) {
        print(android.util.Log.ERROR, null, msg);
    }

    public static void e(String tag, String msg) {
        print(android.util.Log.ERROR, tag, msg);
    }

    /**
     * 输出信息和异常堆栈。
     */
    public static void e(String msg, Throwable tr) {
        // A null tr adds an empty stack string.
        print(android.util.Log.ERROR, null, msg + "\n" + android.util.Log.getStackTraceString(tr));
    }

    /**
     * 把一段 JSON 文本格式化后输出，不是 JSON 时原样输出。
     */
    public static void j(String json) {
        if (!isRelease) print(android.util.Log.DEBUG, null, formatJson(json));
    }

    /**
     * 输出一次网络请求：地址、请求体和响应体（JSON 会被格式化）。
     *
     * @param url      请求地址
     * @param request  请求体
     * @param response 响应体，失败时为 ""
     */
    public void j(String url, String request, String response) {
        if (isRelease) return;
        print(android.util.Log.DEBUG, null, "url = " + url
                + "\nrequest = " + formatJson(request)
                + "\nresponse = " + formatJson(response));
    }

    private static String formatJson(String json) {
        // Only trimmed text starting with a brace or a bracket is parsed, and toString(2) indents
        // it by two spaces.
        if (json == null) return "null";
        String s = json.trim();
        try {
            if (s.startsWith("{")) {
                return new JSONObject(s).toString(2);
            }
            if (s.startsWith("[")) {
                return new JSONArray(s).toString(2);
            }
        } catch (JSONException e) {
            // 不是合法 JSON，原样输出
        }
        return json;
    }

    private static void print(int priority, String tag, String msg) {
        StackTraceElement caller = findCaller();
        String where = "";
        if (caller != null) {
            String className = caller.getClassName();
            // The package is cut off, so com.synevo.PhotoCropActivity$1 becomes
            // PhotoCropActivity$1, and the tag below keeps only PhotoCropActivity, putting inner
            // classes and lambdas under their outer class.
            className = className.substring(className.lastIndexOf('.') + 1);
            int inner = className.indexOf('$');
            if (tag == null) {
                tag = inner > 0 ? className.substring(0, inner) : className;
            }
            where = caller.getMethodName() + "(" + caller.getFileName() + ":" + caller.getLineNumber() + ") ";
        }
        // Reached only when no caller outside this class was found and no tag was passed.
        if (tag == null) tag = "Log";
        String text = where + msg;
        for (int i = 0; i < text.length(); i += CHUNK) {
            android.util.Log.println(priority, tag, text.substring(i, Math.min(text.length(), i + CHUNK)));
        }
        // The loop prints nothing for empty text, so an empty message still gives one line.
        if (text.length() == 0) {
            android.util.Log.println(priority, tag, text);
        }
    }

    /**
     * 调用栈里第一个不属于本类的位置就是调用者。
     */
    private static StackTraceElement findCaller() {
        // The trace starts in this class (findCaller, print and the public method), so the first
        // frame from another class is the caller.
        StackTraceElement[] elements = new Throwable().getStackTrace();
        String self = Log.class.getName();
        for (StackTraceElement element : elements) {
            if (!element.getClassName().equals(self)) {
                return element;
            }
        }
        return null;
    }
}
