package com.welvomex.ndjh;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static int app_banner = 2131034122;

        private drawable() {
        }
    }

    public static final class mipmap {
        public static int app_icon = 2131296256;
        public static int app_icon_round = 2131296257;

        private mipmap() {
        }
    }

    public static final class string {
        public static int app_name = 2131361803;
        public static int game_view_content_description = 2131361804;

        private string() {
        }
    }
}
