package com.t3.molishuijingdianxin;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
