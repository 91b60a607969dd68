package com.synevo.u;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.synevo.AeApplication;
import com.synevo.k.KeyBroadcast;

/**
 * 应用内消息分发。消息通过 LocalBroadcastManager 在进程内广播，每个接收方只处理发给自己类名
 * 或发给全体（KeyBroadcast.NT_COMMON_DESTINATION，即 "*"）的消息。
 * sendMessage 可以在任意线程调用，接收方总在主线程收到。
 */
public class XNotifier {

    private static final String ACTION_MESSAGE = "com.synevo.u.XNotifier.MESSAGE";
    private static final String EXTRA_DESTINATION = "destination";
    private static final String EXTRA_CODE = "code";
    private static final String EXTRA_DATA = "data";

    private static XNotifier instance;

    private XNotifier() {
    }

    public static synchronized XNotifier getInstance() {
        if (instance == null) {
            instance = new XNotifier();
        }
        return instance;
    }

    private LocalBroadcastManager manager() {
        Context context = AeApplication.getInstance();
        return LocalBroadcastManager.getInstance(context);
    }

    /**
     * 注册接收方，返回的 receiver 用于 unregister。
     */
    public BroadcastReceiver register(final MessageDestination destination) {
        final String name = destination.getClass().getName();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String to = intent.getStringExtra(EXTRA_DESTINATION);
                if (KeyBroadcast.NT_COMMON_DESTINATION.equals(to) || name.equals(to)) {
                    destination.onMessageReceived(intent.getIntExtra(EXTRA_CODE, 0),
                            intent.getBundleExtra(EXTRA_DATA));
                }
            }
        };
        manager().registerReceiver(receiver, new IntentFilter(ACTION_MESSAGE));
        return receiver;
    }

    public void unregister(BroadcastReceiver receiver) {
        if (receiver != null) {
            manager().unregisterReceiver(receiver);
        }
    }

    /**
     * @param clazz 接收方的完整类名，"*" 表示所有已注册的接收方
     * @param code  消息码
     * @param data  数据，可以为 null
     */
    public void sendMessage(String clazz, int code, Bundle data) {
        Log.d("to = " + clazz + "  code = " + code);
        Intent intent = new Intent(ACTION_MESSAGE);
        intent.putExtra(EXTRA_DESTINATION, clazz);
        intent.putExtra(EXTRA_CODE, code);
        if (data != null) {
            intent.putExtra(EXTRA_DATA, data);
        }
        // Receivers are looked up on the main thread, after the work it is doing now: a screen
        // whose request is answered while it is still being created (it registers in onStart)
        // gets the answer too.
        new Handler(Looper.getMainLooper()).post(() -> manager().sendBroadcast(intent));
    }
}
