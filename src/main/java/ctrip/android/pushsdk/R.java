package ctrip.android.pushsdk;

/**
 * Push R.
 *
 * <PRE>
 * constants of the android resource ids used by the push sdk.
 * </PRE>
 *
 */
public final class R {

    private R() {}

    public static final class attr {

        private attr() {
        }

        public static final int font = 2130969137;
        public static final int fontProviderAuthority = 2130969139;
        public static final int fontProviderCerts = 2130969140;
        public static final int fontProviderFetchStrategy = 2130969141;
        public static final int fontProviderFetchTimeout = 2130969142;
        public static final int fontProviderPackage = 2130969143;
        public static final int fontProviderQuery = 2130969144;
        public static final int fontStyle = 2130969146;
        public static final int fontWeight = 2130969148;
    }

    public static final class bool {

        private bool() {}

        public static final int abc_action_bar_embed_tabs = 2131034112;

    }

    public static final class color {

        private color() {}

        public static final int emui_color_gray_1 = 2131100310;
        public static final int emui_color_gray_10 = 2131100311;
        public static final int emui_color_gray_7 = 2131100312;
        public static final int notification_action_color_filter = 2131100473;
        public static final int notification_icon_bg_color = 2131100474;
        public static final int notification_material_background_media_default_color = 2131100475;
        public static final int primary_text_default_material_dark = 2131100507;
        public static final int ripple_material_light = 2131100527;
        public static final int secondary_text_default_material_dark = 2131100538;
        public static final int secondary_text_default_material_light = 2131100539;
    }

    public static final class dimen {

        private dimen() {}

        public static final int compat_button_inset_horizontal_material = 2131165325;
        public static final int compat_button_inset_vertical_material = 2131165326;
        public static final int compat_button_padding_horizontal_material = 2131165327;
        public static final int compat_button_padding_vertical_material = 2131165328;
        public static final int compat_control_corner_material = 2131165329;
        public static final int notification_action_icon_size = 2131165730;
        public static final int notification_action_text_size = 2131165731;
        public static final int notification_big_circle_margin = 2131165732;
        public static final int notification_content_margin_start = 2131165733;
        public static final int notification_large_icon_height = 2131165734;
        public static final int notification_large_icon_width = 2131165735;
        public static final int notification_main_column_padding_top = 2131165736;
        public static final int notification_media_narrow_margin = 2131165737;
        public static final int notification_right_icon_size = 2131165738;
        public static final int notification_right_side_padding_top = 2131165739;
        public static final int notification_small_icon_background_padding = 2131165740;
        public static final int notification_small_icon_size_as_large = 2131165741;
        public static final int notification_subtext_size = 2131165742;
        public static final int notification_top_pad = 2131165743;
        public static final int notification_top_pad_large_text = 2131165744;
    }

    public static final class drawable {

        private drawable() {}

        public static final int notification_action_background = 2131232383;
        public static final int notification_bg = 2131232384;
        public static final int notification_bg_low = 2131232385;
        public static final int notification_bg_low_normal = 2131232386;
        public static final int notification_bg_low_pressed = 2131232387;
        public static final int notification_bg_normal = 2131232388;
        public static final int notification_bg_normal_pressed = 2131232389;
        public static final int notification_icon_background = 2131232390;
        public static final int notification_template_icon_bg = 2131232391;
        public static final int notification_template_icon_low_bg = 2131232392;
        public static final int notification_tile_bg = 2131232393;
        public static final int notify_panel_notification_icon_bg = 2131232394;
    }

    public static final class id {

        private id() {}

        public static final int action0 = 2131361901;
        public static final int action_container = 2131361911;
        public static final int action_divider = 2131361913;
        public static final int action_image = 2131361914;
        public static final int action_text = 2131361921;
        public static final int actions = 2131361922;
        public static final int async = 2131361976;
        public static final int auto = 2131361990;
        public static final int blocking = 2131362034;
        public static final int cancel_action = 2131362245;
        public static final int chronometer = 2131362419;
        public static final int enable_service_text = 2131362915;
        public static final int end_padder = 2131362921;
        public static final int forever = 2131363080;
        public static final int icon = 2131363276;
        public static final int icon_group = 2131363279;
        public static final int info = 2131363352;
        public static final int italic = 2131363374;
        public static final int line1 = 2131363530;
        public static final int line3 = 2131363531;
        public static final int media_actions = 2131363789;
        public static final int none = 2131363999;
        public static final int normal = 2131364000;
        public static final int notification_background = 2131364001;
        public static final int notification_main_column = 2131364002;
        public static final int notification_main_column_container = 2131364003;
        public static final int right_icon = 2131364539;
        public static final int right_side = 2131364541;
        public static final int standard = 2131364883;
        public static final int status_bar_latest_event_content = 2131364893;
        public static final int text = 2131365061;
        public static final int text2 = 2131365062;
        public static final int time = 2131365094;
        public static final int title = 2131365102;
    }

    public static final class integer {

        private integer() {}

        public static final int cancel_button_image_alpha = 2131427334;
        public static final int status_bar_notification_info_maxnum = 2131427361;
    }

    public static final class layout {

        private layout() {}

        public static final int activity_endisable_service = 2131558451;
        public static final int hwpush_trans_activity = 2131559071;
        public static final int notification_action = 2131559255;
        public static final int notification_action_tombstone = 2131559256;
        public static final int notification_media_action = 2131559257;
        public static final int notification_media_cancel_action = 2131559258;
        public static final int notification_template_big_media = 2131559259;
        public static final int notification_template_big_media_custom = 2131559260;
        public static final int notification_template_big_media_narrow = 2131559261;
        public static final int notification_template_big_media_narrow_custom = 2131559262;
        public static final int notification_template_custom_big = 2131559263;
        public static final int notification_template_icon_group = 2131559264;
        public static final int notification_template_lines_media = 2131559265;
        public static final int notification_template_media = 2131559266;
        public static final int notification_template_media_custom = 2131559267;
        public static final int notification_template_part_chronometer = 2131559268;
        public static final int notification_template_part_time = 2131559269;
    }

    public static final class string {

        private string() {}

        public static final int hms_apk_not_installed_hints = 2131886959;
        public static final int hms_bindfaildlg_message = 2131886960;
        public static final int hms_bindfaildlg_title = 2131886961;
        public static final int hms_confirm = 2131886962;
        public static final int hms_is_spoof = 2131886963;
        public static final int hms_push_channel = 2131886964;
        public static final int hms_spoof_hints = 2131886965;
        public static final int push_cat_body = 2131901473;
        public static final int push_cat_head = 2131901474;
        public static final int status_bar_notification_info_overflow = 2131902082;
        public static final int system_default_channel = 2131902099;
    }

    public static final class style {

        private style() {}

        public static final int Base_Translucent = 2131951869;
        public static final int TextAppearance_Compat_Notification = 2131952380;
        public static final int TextAppearance_Compat_Notification_Info = 2131952381;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131952382;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131952383;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131952384;
        public static final int TextAppearance_Compat_Notification_Media = 2131952385;
        public static final int TextAppearance_Compat_Notification_Time = 2131952386;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131952387;
        public static final int TextAppearance_Compat_Notification_Title = 2131952388;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131952389;
        public static final int Widget_Compat_NotificationActionContainer = 2131952720;
        public static final int Widget_Compat_NotificationActionText = 2131952721;
    }

    public static final class styleable {

        private styleable() {}

        public static final int[] FontFamily = {2130969139, 2130969140, 2130969141, 2130969142, 2130969143, 2130969144,
                2130969145};
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int FontFamily_fontProviderSystemFontFamily = 6;
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969137,
                2130969146, 2130969147, 2130969148, 2130970244};
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
    }
}
