package com.velnofen.ttsservice;

public final class R {
    private R() {}

    public static final class raw {
        private raw() {}
        public static final int default_bgm = 0x7f0f0000;
    }
}
