package news.cage.com.utillib;

public final class R {
    public static final class attr {
        public static final int fontProviderAuthority = 2130772315;
        public static final int fontProviderPackage = 2130772316;
        public static final int fontProviderQuery = 2130772317;
        public static final int fontProviderCerts = 2130772318;
        public static final int fontProviderFetchStrategy = 2130772319;
        public static final int fontProviderFetchTimeout = 2130772320;
        public static final int fontStyle = 2130772321;
        public static final int font = 2130772322;
        public static final int fontWeight = 2130772323;
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131427328;
    }

    public static final class color {
        public static final int notification_material_background_media_default_color = 2131558505;
        public static final int primary_text_default_material_dark = 2131558517;
        public static final int ripple_material_light = 2131558528;
        public static final int secondary_text_default_material_dark = 2131558529;
        public static final int secondary_text_default_material_light = 2131558530;
        public static final int notification_action_color_filter = 2131558400;
        public static final int notification_icon_bg_color = 2131558504;
    }

    public static final class drawable {
        public static final int notification_bg = 2130837700;
        public static final int notification_bg_normal = 2130837704;
        public static final int notification_bg_low = 2130837701;
        public static final int notification_bg_normal_pressed = 2130837705;
        public static final int notification_bg_low_pressed = 2130837703;
        public static final int notification_icon_background = 2130837706;
        public static final int notification_tile_bg = 2130837707;
        public static final int notify_panel_notification_icon_bg = 2130837708;
        public static final int notification_action_background = 2130837699;
        public static final int notification_bg_low_normal = 2130837702;
        public static final int notification_template_icon_bg = 2130837785;
        public static final int notification_template_icon_low_bg = 2130837786;
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131296357;
        public static final int compat_button_inset_vertical_material = 2131296358;
        public static final int notification_right_side_padding_top = 2131296280;
        public static final int notification_content_margin_start = 2131296282;
        public static final int notification_main_column_padding_top = 2131296283;
        public static final int notification_media_narrow_margin = 2131296284;
        public static final int compat_button_padding_horizontal_material = 2131296359;
        public static final int compat_button_padding_vertical_material = 2131296360;
        public static final int compat_control_corner_material = 2131296361;
        public static final int notification_large_icon_height = 2131296425;
        public static final int notification_right_icon_size = 2131296427;
        public static final int notification_large_icon_width = 2131296426;
        public static final int notification_small_icon_background_padding = 2131296428;
        public static final int notification_action_icon_size = 2131296422;
        public static final int notification_subtext_size = 2131296430;
        public static final int notification_small_icon_size_as_large = 2131296429;
        public static final int notification_big_circle_margin = 2131296424;
        public static final int notification_action_text_size = 2131296423;
        public static final int notification_top_pad = 2131296431;
        public static final int notification_top_pad_large_text = 2131296432;
    }

    public static final class id {
        public static final int line3 = 2131623945;
        public static final int line1 = 2131623944;
        public static final int text2 = 2131623966;
        public static final int text = 2131623965;
        public static final int title = 2131623970;
        public static final int normal = 2131624000;
        public static final int async = 2131624045;
        public static final int blocking = 2131624046;
        public static final int forever = 2131624047;
        public static final int italic = 2131624048;
        public static final int action_container = 2131624322;
        public static final int cancel_action = 2131624326;
        public static final int right_icon = 2131624337;
        public static final int right_side = 2131624332;
        public static final int action_image = 2131624323;
        public static final int action0 = 2131624325;
        public static final int action_text = 2131624324;
        public static final int end_padder = 2131624340;
        public static final int icon = 2131624086;
        public static final int status_bar_latest_event_content = 2131624327;
        public static final int action_divider = 2131624329;
        public static final int actions = 2131624338;
        public static final int notification_main_column = 2131624331;
        public static final int media_actions = 2131624328;
        public static final int notification_main_column_container = 2131624330;
        public static final int chronometer = 2131624334;
        public static final int time = 2131624333;
        public static final int icon_group = 2131624339;
        public static final int info = 2131624335;
        public static final int notification_background = 2131624336;
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 2131492869;
        public static final int status_bar_notification_info_maxnum = 2131492874;
    }

    public static final class layout {
        public static final int notification_action = 2130968669;
        public static final int notification_template_part_time = 2130968683;
        public static final int notification_template_media = 2130968680;
        public static final int notification_template_big_media = 2130968673;
        public static final int notification_template_icon_group = 2130968678;
        public static final int notification_media_cancel_action = 2130968672;
        public static final int notification_template_big_media_custom = 2130968674;
        public static final int notification_action_tombstone = 2130968670;
        public static final int notification_template_custom_big = 2130968677;
        public static final int notification_media_action = 2130968671;
        public static final int notification_template_lines_media = 2130968679;
        public static final int notification_template_part_chronometer = 2130968682;
        public static final int notification_template_big_media_narrow = 2130968675;
        public static final int notification_template_media_custom = 2130968681;
        public static final int notification_template_big_media_narrow_custom = 2130968676;
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131165235;
        public static final int app_name = 2131165393;
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131361937;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131361940;
        public static final int Widget_Compat_NotificationActionText = 2131361944;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131362075;
        public static final int TextAppearance_Compat_Notification_Media = 2131361938;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131361942;
        public static final int TextAppearance_Compat_Notification_Info = 2131361936;
        public static final int TextAppearance_Compat_Notification_Title = 2131361941;
        public static final int Widget_Compat_NotificationActionContainer = 2131361943;
        public static final int TextAppearance_Compat_Notification = 2131361935;
        public static final int TextAppearance_Compat_Notification_Time = 2131361939;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131362074;
    }

    public static final class styleable {
        public static final int[] FontFamily = new int[]{2130772315, 2130772316, 2130772317, 2130772318, 2130772319, 2130772320};
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 3;
        public static final int FontFamily_fontProviderFetchStrategy = 4;
        public static final int FontFamily_fontProviderFetchTimeout = 5;
        public static final int FontFamily_fontProviderPackage = 1;
        public static final int FontFamily_fontProviderQuery = 2;
        public static final int[] FontFamilyFont = new int[]{2130772321, 2130772322, 2130772323};
        public static final int FontFamilyFont_fontStyle = 0;
        public static final int FontFamilyFont_font = 1;
        public static final int FontFamilyFont_fontWeight = 2;
    }
}
