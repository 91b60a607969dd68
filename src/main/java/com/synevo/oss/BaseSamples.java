/*
 * Base class whose subclasses share an OSS client injected via setOss.
 */
package com.synevo.oss;

import com.alibaba.sdk.android.oss.OSS;

public class BaseSamples {

    protected OSS oss;

    public void setOss(OSS oss) {
        this.oss = oss;
    }
}
