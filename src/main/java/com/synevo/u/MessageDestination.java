package com.synevo.u;

import android.os.Bundle;

/**
 * 应用内消息的接收方（BaseActivity、BaseFragment）。
 * XNotifier 把发给接收方类名（getClass().getName()）或发给 "*" 的消息交给 onMessageReceived，
 * 回调总在主线程执行。
 */
public interface MessageDestination {

    /**
     * @param what   消息码，见 KeyBroadcast
     * @param letter 随消息带的数据，可以为 null
     */
    void onMessageReceived(int what, Bundle letter);
}
