package com.melrivik.update;

public final class R {
    private R() {}

    public static final class drawable {
        private drawable() {}
        public static final int bg_btn_close = 0x7f0800be;
        public static final int bg_btn_ok = 0x7f0800bf;
        public static final int bg_update_content = 0x7f0800d7;
        public static final int bg_update_top = 0x7f0800d8;
    }
    public static final class id {
        private id() {}
        public static final int close = 0x7f0900e9;
        public static final int content = 0x7f0900f5;
        public static final int des = 0x7f090112;
        public static final int title = 0x7f09065a;
        public static final int update = 0x7f0908bb;
    }
    public static final class layout {
        private layout() {}
        public static final int layout_update = 0x7f0c0189;
    }
}
