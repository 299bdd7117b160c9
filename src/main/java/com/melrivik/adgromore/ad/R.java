package com.melrivik.adgromore.ad;

public final class R {
    private R() {}

    public static final class id {
        private id() {}
        public static final int iv_listitem_express = 0x7f0901e1;
    }
    public static final class layout {
        private layout() {}
        public static final int listitem_ad_native_express = 0x7f0c0199;
    }
    public static final class xml {
        private xml() {}
        public static final int bd_file_paths = 0x7f130000;
        public static final int gdt_file_path = 0x7f130002;
        public static final int pangle_file_paths = 0x7f130005;
    }
}
