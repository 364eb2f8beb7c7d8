package com.valrovia.alipay;

public final class R {
    private R() {}

    public static final class attr {
        public static int alpha = 2130837506;
        public static int coordinatorLayoutStyle = 2130837507;
        public static int font = 2130837513;
        public static int fontProviderAuthority = 2130837514;
        public static int fontProviderCerts = 2130837515;
        public static int fontProviderFetchStrategy = 2130837516;
        public static int fontProviderFetchTimeout = 2130837517;
        public static int fontProviderPackage = 2130837518;
        public static int fontProviderQuery = 2130837519;
        public static int fontStyle = 2130837520;
        public static int fontVariationSettings = 2130837521;
        public static int fontWeight = 2130837522;
        public static int keylines = 2130837524;
        public static int layout_anchor = 2130837526;
        public static int layout_anchorGravity = 2130837527;
        public static int layout_behavior = 2130837528;
        public static int layout_dodgeInsetEdges = 2130837529;
        public static int layout_insetEdge = 2130837533;
        public static int layout_keyline = 2130837534;
        public static int statusBarBackground = 2130837557;
        public static int ttcIndex = 2130837558;

        private attr() {}
    }

    public static final class color {
        public static int notification_action_color_filter = 2130903045;
        public static int notification_icon_bg_color = 2130903046;
        public static int primary_text_default_material_dark = 2130903048;
        public static int ripple_material_light = 2130903049;
        public static int secondary_text_default_material_dark = 2130903050;
        public static int secondary_text_default_material_light = 2130903051;

        private color() {}
    }

    public static final class dimen {
        public static int compat_button_inset_horizontal_material = 2130968576;
        public static int compat_button_inset_vertical_material = 2130968577;
        public static int compat_button_padding_horizontal_material = 2130968578;
        public static int compat_button_padding_vertical_material = 2130968579;
        public static int compat_control_corner_material = 2130968580;
        public static int compat_notification_large_icon_max_height = 2130968581;
        public static int compat_notification_large_icon_max_width = 2130968582;
        public static int notification_action_icon_size = 2130968583;
        public static int notification_action_text_size = 2130968584;
        public static int notification_big_circle_margin = 2130968585;
        public static int notification_content_margin_start = 2130968586;
        public static int notification_large_icon_height = 2130968587;
        public static int notification_large_icon_width = 2130968588;
        public static int notification_main_column_padding_top = 2130968589;
        public static int notification_media_narrow_margin = 2130968590;
        public static int notification_right_icon_size = 2130968591;
        public static int notification_right_side_padding_top = 2130968592;
        public static int notification_small_icon_background_padding = 2130968593;
        public static int notification_small_icon_size_as_large = 2130968594;
        public static int notification_subtext_size = 2130968595;
        public static int notification_top_pad = 2130968596;
        public static int notification_top_pad_large_text = 2130968597;

        private dimen() {}
    }

    public static final class drawable {
        public static int notification_action_background = 2131034139;
        public static int notification_bg = 2131034140;
        public static int notification_bg_low = 2131034141;
        public static int notification_bg_low_normal = 2131034142;
        public static int notification_bg_low_pressed = 2131034143;
        public static int notification_bg_normal = 2131034144;
        public static int notification_bg_normal_pressed = 2131034145;
        public static int notification_icon_background = 2131034146;
        public static int notification_template_icon_bg = 2131034147;
        public static int notification_template_icon_low_bg = 2131034148;
        public static int notification_tile_bg = 2131034149;
        public static int notify_panel_notification_icon_bg = 2131034150;

        private drawable() {}
    }

    public static final class id {
        public static int action_container = 2131099649;
        public static int action_divider = 2131099650;
        public static int action_image = 2131099651;
        public static int action_text = 2131099652;
        public static int actions = 2131099654;
        public static int async = 2131099659;
        public static int auto = 2131099660;
        public static int blocking = 2131099670;
        public static int bottom = 2131099671;
        public static int center = 2131099675;
        public static int chronometer = 2131099678;
        public static int container = 2131099686;
        public static int end = 2131099688;
        public static int fill = 2131099692;
        public static int forever = 2131099700;
        public static int icon = 2131099702;
        public static int icon_group = 2131099703;
        public static int image = 2131099705;
        public static int info = 2131099709;
        public static int italic = 2131099710;
        public static int left = 2131099732;
        public static int line1 = 2131099733;
        public static int line3 = 2131099734;
        public static int list_item = 2131099735;
        public static int none = 2131099746;
        public static int normal = 2131099747;
        public static int notification_background = 2131099748;
        public static int notification_main_column = 2131099749;
        public static int notification_main_column_container = 2131099750;
        public static int right = 2131099792;
        public static int right_icon = 2131099793;
        public static int right_side = 2131099794;
        public static int start = 2131099803;
        public static int stretch = 2131099805;
        public static int tag_transition_group = 2131099806;
        public static int tag_unhandled_key_event_manager = 2131099807;
        public static int tag_unhandled_key_listeners = 2131099808;
        public static int text = 2131099812;
        public static int text2 = 2131099813;
        public static int time = 2131099815;
        public static int title = 2131099816;
        public static int top = 2131099817;

        private id() {}
    }

    public static final class integer {
        public static int cancel_button_image_alpha = 2131165184;
        public static int status_bar_notification_info_maxnum = 2131165185;

        private integer() {}
    }

    public static final class layout {
        public static int notification_action = 2131230733;
        public static int notification_action_tombstone = 2131230734;
        public static int notification_template_custom_big = 2131230741;
        public static int notification_template_icon_group = 2131230742;
        public static int notification_template_part_chronometer = 2131230746;
        public static int notification_template_part_time = 2131230747;

        private layout() {}
    }

    public static final class string {
        public static int status_bar_notification_info_overflow = 2131361812;

        private string() {}
    }

    public static final class style {
        public static int TextAppearance_Compat_Notification = 2131427332;
        public static int TextAppearance_Compat_Notification_Info = 2131427333;
        public static int TextAppearance_Compat_Notification_Line2 = 2131427335;
        public static int TextAppearance_Compat_Notification_Time = 2131427338;
        public static int TextAppearance_Compat_Notification_Title = 2131427340;
        public static int Widget_Compat_NotificationActionContainer = 2131427345;
        public static int Widget_Compat_NotificationActionText = 2131427346;
        public static int Widget_Support_CoordinatorLayout = 2131427347;

        private style() {}
    }

    public static final class styleable {
        public static int[] ColorStateListItem = {16843173, 16843551, 2130837506};
        public static int ColorStateListItem_alpha = 2;
        public static int ColorStateListItem_android_alpha = 1;
        public static int ColorStateListItem_android_color = 0;
        public static int[] CoordinatorLayout = {2130837524, 2130837557};
        public static int[] CoordinatorLayout_Layout = {16842931, 2130837526, 2130837527, 2130837528, 2130837529,
                2130837533, 2130837534};
        public static int CoordinatorLayout_Layout_android_layout_gravity = 0;
        public static int CoordinatorLayout_Layout_layout_anchor = 1;
        public static int CoordinatorLayout_Layout_layout_anchorGravity = 2;
        public static int CoordinatorLayout_Layout_layout_behavior = 3;
        public static int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4;
        public static int CoordinatorLayout_Layout_layout_insetEdge = 5;
        public static int CoordinatorLayout_Layout_layout_keyline = 6;
        public static int CoordinatorLayout_keylines = 0;
        public static int CoordinatorLayout_statusBarBackground = 1;
        public static int[] FontFamily = {2130837514, 2130837515, 2130837516, 2130837517, 2130837518, 2130837519};
        public static int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130837513, 2130837520,
                2130837521, 2130837522, 2130837558};
        public static int FontFamilyFont_android_font = 0;
        public static int FontFamilyFont_android_fontStyle = 2;
        public static int FontFamilyFont_android_fontVariationSettings = 4;
        public static int FontFamilyFont_android_fontWeight = 1;
        public static int FontFamilyFont_android_ttcIndex = 3;
        public static int FontFamilyFont_font = 5;
        public static int FontFamilyFont_fontStyle = 6;
        public static int FontFamilyFont_fontVariationSettings = 7;
        public static int FontFamilyFont_fontWeight = 8;
        public static int FontFamilyFont_ttcIndex = 9;
        public static int FontFamily_fontProviderAuthority = 0;
        public static int FontFamily_fontProviderCerts = 1;
        public static int FontFamily_fontProviderFetchStrategy = 2;
        public static int FontFamily_fontProviderFetchTimeout = 3;
        public static int FontFamily_fontProviderPackage = 4;
        public static int FontFamily_fontProviderQuery = 5;
        public static int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265,
                16843275, 16844048, 16844049, 16844050, 16844051};
        public static int[] GradientColorItem = {16843173, 16844052};
        public static int GradientColorItem_android_color = 0;
        public static int GradientColorItem_android_offset = 1;
        public static int GradientColor_android_centerColor = 7;
        public static int GradientColor_android_centerX = 3;
        public static int GradientColor_android_centerY = 4;
        public static int GradientColor_android_endColor = 1;
        public static int GradientColor_android_endX = 10;
        public static int GradientColor_android_endY = 11;
        public static int GradientColor_android_gradientRadius = 5;
        public static int GradientColor_android_startColor = 0;
        public static int GradientColor_android_startX = 8;
        public static int GradientColor_android_startY = 9;
        public static int GradientColor_android_tileMode = 6;
        public static int GradientColor_android_type = 2;

        private styleable() {}
    }
}
