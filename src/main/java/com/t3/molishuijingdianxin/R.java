package com.t3.molishuijingdianxin;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f020000;
    }
    public static final class id {
        public static final int dialog=0x7f050000;
        public static final int dialognum=0x7f050003;
        public static final int num=0x7f050004;
        public static final int paycode=0x7f050002;
        public static final int textView1=0x7f050001;
    }
    public static final class layout {
        public static final int dialog=0x7f030000;
        public static final int dialognum=0x7f030001;
        public static final int main=0x7f030002;
    }
    public static final class string {
        public static final int app_name=0x7f040001;
        public static final int hello=0x7f040000;
    }
}
