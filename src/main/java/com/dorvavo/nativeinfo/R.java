package com.dorvavo.nativeinfo;

public final class R {
    private R() {}

    public static final class string {
        public static int app_name = 2131361803;

        private string() {}
    }
}
