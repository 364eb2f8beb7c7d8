package com.welvomex.oaidlib;

public final class R {
    private R() {
    }

    public static final class string {
        public static int app_name = 2131361803;
        public static int identifier_hiad_str_2 = 2131361805;
        public static int identifier_hiad_str_3 = 2131361806;

        private string() {
        }
    }
}
