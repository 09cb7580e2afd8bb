package com.dalnono.rasmview;

public final class R {
    private R() {}
    public static final class drawable {
        public static int stamp_marker = 0x7f07012f;
        public static int stamp_airbrush = 0x7f07012e;
        public static int stamp_pencil = 0x7f070130;
        private drawable() {}
    }
}
