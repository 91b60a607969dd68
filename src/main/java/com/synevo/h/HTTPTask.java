/*
 * Carries one request for HttpAgent1: the parameter map, the endpoint path, the message code used
 * on success, the receiving class name and a tag. A callback set by addCallBack takes the parsed
 * result in place of that message.
 */
package com.synevo.h;

import com.synevo.b.ResponseEntity;

import java.io.Serializable;
import java.util.Map;

/**
 * HTTP 请求任务的封装
 */

public class HTTPTask implements Serializable {

    Map parms;  //请求参数
    String tag; //可自定义数据的标识（非必传）
    String action; //请求的token
    int broadcast; //通知的参数Msg
    String className; //message运行的地方
    CallBack callBack;
    String kCache;

    /**
     * Returns this, so it can be chained after the constructor.
     */
    public HTTPTask addCallBack(CallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    public HTTPTask(Map parms, String action, int broadcast, String className, String tag) {
        this.parms = parms;
        this.action = action;
        this.broadcast = broadcast;
        this.className = className;
        this.tag = tag;
    }

    public interface CallBack {
        void onCallBack(ResponseEntity responseEntity);
    }
}
