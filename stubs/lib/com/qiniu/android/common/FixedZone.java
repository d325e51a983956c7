// Stand-in for Qiniu Android SDK 7.3.x (com.qiniu.android.common.FixedZone): the storage region the uploads go to.
// There is one local store here, so a region only names where the real bucket lives.
package com.qiniu.android.common;

public final class FixedZone {
    /** 华东 (East China) */
    public static final FixedZone zone0 = new FixedZone();

    private FixedZone() {
    }
}
