package androidx.compose.ui;

public final class R {

    public static final class styleable {

        public static final int[] AdsAttrs = {
            R.attr.adSize, R.attr.adSizes, R.attr.adUnitId
        };

        public static final int[] ColorStateListItem = {
            android.R.attr.color, android.R.attr.alpha, android.R.attr.lStar,
            R.attr.alpha, R.attr.lStar
        };

        public static final int[] FontFamily = {
            R.attr.fontProviderAuthority,
            R.attr.fontProviderCerts,
            R.attr.fontProviderFetchStrategy,
            R.attr.fontProviderFetchTimeout,
            R.attr.fontProviderPackage,
            R.attr.fontProviderQuery,
            R.attr.fontProviderSystemFontFamily,
        };

        public static final int[] FontFamilyFont = {
            android.R.attr.font,
            android.R.attr.fontWeight,
            android.R.attr.fontStyle,
            android.R.attr.ttcIndex,
            android.R.attr.fontVariationSettings,
            R.attr.font,
            R.attr.fontStyle,
            R.attr.fontVariationSettings,
            R.attr.fontWeight,
            R.attr.ttcIndex,
        };

        public static final int[] GradientColor = {
            android.R.attr.startColor,
            android.R.attr.endColor,
            android.R.attr.type,
            android.R.attr.centerX,
            android.R.attr.centerY,
            android.R.attr.gradientRadius,
            android.R.attr.tileMode,
            android.R.attr.centerColor,
            android.R.attr.startX,
            android.R.attr.startY,
            android.R.attr.endX,
            android.R.attr.endY,
        };

        public static final int[] GradientColorItem = {
            android.R.attr.color, android.R.attr.offset
        };

        public static final int AdsAttrs_adSize = 0;

        public static final int AdsAttrs_adSizes = 1;

        public static final int AdsAttrs_adUnitId = 2;

        public static final int ColorStateListItem_android_color = 0;

        public static final int ColorStateListItem_android_alpha = 1;

        public static final int ColorStateListItem_android_lStar = 2;

        public static final int ColorStateListItem_alpha = 3;

        public static final int ColorStateListItem_lStar = 4;

        public static final int FontFamilyFont_android_font = 0;

        public static final int FontFamilyFont_android_fontWeight = 1;

        public static final int FontFamilyFont_android_fontStyle = 2;

        public static final int FontFamilyFont_android_ttcIndex = 3;

        public static final int FontFamilyFont_android_fontVariationSettings = 4;

        public static final int FontFamilyFont_font = 5;

        public static final int FontFamilyFont_fontStyle = 6;

        public static final int FontFamilyFont_fontVariationSettings = 7;

        public static final int FontFamilyFont_fontWeight = 8;

        public static final int FontFamilyFont_ttcIndex = 9;

        public static final int FontFamily_fontProviderAuthority = 0;

        public static final int FontFamily_fontProviderCerts = 1;

        public static final int FontFamily_fontProviderFetchStrategy = 2;

        public static final int FontFamily_fontProviderFetchTimeout = 3;

        public static final int FontFamily_fontProviderPackage = 4;

        public static final int FontFamily_fontProviderQuery = 5;

        public static final int FontFamily_fontProviderSystemFontFamily = 6;

        public static final int GradientColorItem_android_color = 0;

        public static final int GradientColorItem_android_offset = 1;

        public static final int GradientColor_android_startColor = 0;

        public static final int GradientColor_android_endColor = 1;

        public static final int GradientColor_android_type = 2;

        public static final int GradientColor_android_centerX = 3;

        public static final int GradientColor_android_centerY = 4;

        public static final int GradientColor_android_gradientRadius = 5;

        public static final int GradientColor_android_tileMode = 6;

        public static final int GradientColor_android_centerColor = 7;

        public static final int GradientColor_android_startX = 8;

        public static final int GradientColor_android_startY = 9;

        public static final int GradientColor_android_endX = 10;

        public static final int GradientColor_android_endY = 11;

        public static final int MapAttrs_ambientEnabled = 0;

        public static final int MapAttrs_backgroundColor = 1;

        public static final int MapAttrs_cameraBearing = 2;

        public static final int MapAttrs_cameraMaxZoomPreference = 3;

        public static final int MapAttrs_cameraMinZoomPreference = 4;

        public static final int MapAttrs_cameraTargetLat = 5;

        public static final int MapAttrs_cameraTargetLng = 6;

        public static final int MapAttrs_cameraTilt = 7;

        public static final int MapAttrs_cameraZoom = 8;

        public static final int MapAttrs_latLngBoundsNorthEastLatitude = 9;

        public static final int MapAttrs_latLngBoundsNorthEastLongitude = 10;

        public static final int MapAttrs_latLngBoundsSouthWestLatitude = 11;

        public static final int MapAttrs_latLngBoundsSouthWestLongitude = 12;

        public static final int MapAttrs_liteMode = 13;

        public static final int MapAttrs_mapColorScheme = 14;

        public static final int MapAttrs_mapId = 15;

        public static final int MapAttrs_mapType = 16;

        public static final int MapAttrs_uiCompass = 17;

        public static final int MapAttrs_uiMapToolbar = 18;

        public static final int MapAttrs_uiRotateGestures = 19;

        public static final int MapAttrs_uiScrollGestures = 20;

        public static final int MapAttrs_uiScrollGesturesDuringRotateOrZoom = 21;

        public static final int MapAttrs_uiTiltGestures = 22;

        public static final int MapAttrs_uiZoomControls = 23;

        public static final int MapAttrs_uiZoomGestures = 24;

        public static final int MapAttrs_useViewLifecycle = 25;

        public static final int MapAttrs_zOrderOnTop = 26;

        public static final int[] ScrollBar = {
                R.attr.sb_handlerColor, R.attr.sb_horizontal,
                R.attr.sb_indicatorColor,
                R.attr.sb_indicatorTextColor
        };

        public static final int ScrollBar_sb_handlerColor = 0;

        public static final int ScrollBar_sb_horizontal = 1;

        public static final int ScrollBar_sb_indicatorColor = 2;

        public static final int ScrollBar_sb_indicatorTextColor = 3;

        public static final int GifView_freezesAnimation = 0;

        public static final int GifView_loopCount = 1;

        public static final int[] GifView = {
                R.attr.freezesAnimation, R.attr.loopCount
        };

        public static final int GifTextureView_gifSource = 0;

        public static final int GifTextureView_isOpaque = 1;

        public static final int[] GifTextureView = {
                R.attr.gifSource, R.attr.isOpaque
        };

        public static final int LoadingImageView_circleCrop = 0;

        public static final int LoadingImageView_imageAspectRatio = 1;

        public static final int LoadingImageView_imageAspectRatioAdjust = 2;

        public static final int[] LoadingImageView = {
                R.attr.circleCrop, R.attr.imageAspectRatio, R.attr.imageAspectRatioAdjust
        };

        public static final int[] MapAttrs = {
                R.attr.ambientEnabled, R.attr.backgroundColor, R.attr.cameraBearing,
                R.attr.cameraMaxZoomPreference, R.attr.cameraMinZoomPreference, R.attr.cameraTargetLat,
                R.attr.cameraTargetLng, R.attr.cameraTilt, R.attr.cameraZoom,
                R.attr.latLngBoundsNorthEastLatitude, R.attr.latLngBoundsNorthEastLongitude,
                R.attr.latLngBoundsSouthWestLatitude, R.attr.latLngBoundsSouthWestLongitude,
                R.attr.liteMode, R.attr.mapColorScheme, R.attr.mapId, R.attr.mapType,
                R.attr.uiCompass, R.attr.uiMapToolbar, R.attr.uiRotateGestures, R.attr.uiScrollGestures,
                R.attr.uiScrollGesturesDuringRotateOrZoom, R.attr.uiTiltGestures, R.attr.uiZoomControls,
                R.attr.uiZoomGestures, R.attr.useViewLifecycle, R.attr.zOrderOnTop
        };

        public static final int CoordinatorLayout_Layout_android_layout_gravity = 0;

        public static final int CoordinatorLayout_Layout_layout_anchor = 1;

        public static final int CoordinatorLayout_Layout_layout_anchorGravity = 2;

        public static final int CoordinatorLayout_Layout_layout_behavior = 3;

        public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4;

        public static final int CoordinatorLayout_Layout_layout_insetEdge = 5;

        public static final int CoordinatorLayout_Layout_layout_keyline = 6;

        public static final int CoordinatorLayout_keylines = 0;

        public static final int CoordinatorLayout_statusBarBackground = 1;

        public static final int[] CoordinatorLayout = {
                R.attr.keylines, R.attr.statusBarBackground
        };

        public static final int[] CoordinatorLayout_Layout = {
                android.R.attr.layout_gravity,
                R.attr.layout_anchor,
                R.attr.layout_anchorGravity,
                R.attr.layout_behavior,
                R.attr.layout_dodgeInsetEdges,
                R.attr.layout_insetEdge,
                R.attr.layout_keyline
        };

        public static final int[] Fragment = {
                android.R.attr.name, android.R.attr.id, android.R.attr.tag
        };

        public static final int[] FragmentContainerView = {
                android.R.attr.name, android.R.attr.tag
        };

        public static final int Fragment_android_name = 0;

        public static final int Fragment_android_id = 1;

        public static final int Fragment_android_tag = 2;

        public static final int FragmentContainerView_android_name = 0;

        public static final int FragmentContainerView_android_tag = 1;

        public static final int[] DrawerLayout = new int[]{
                R.attr.elevation
        };

        public static final int DrawerLayout_elevation = 0;

        public static final int[] SignInButton = {
                R.attr.buttonSize,
                R.attr.colorScheme,
                R.attr.scopeUris
        };

        public static final int SignInButton_buttonSize = 0;

        public static final int SignInButton_colorScheme = 1;

        public static final int SignInButton_scopeUris = 2;

        public static final int[] Capability = {
                R.attr.queryPatterns,
                R.attr.shortcutMatchRequired
        };

        public static final int Capability_queryPatterns = 0;

        public static final int Capability_shortcutMatchRequired = 1;

        public static final int[] SwipeRefreshLayout = {
                R.attr.swipeRefreshLayoutProgressSpinnerBackgroundColor
        };

        public static final int SwipeRefreshLayout_swipeRefreshLayoutProgressSpinnerBackgroundColor =
                0;

    }

    public static final class attr {

        public static final int adSize = 0x7f030000;

        public static final int adSizes = 0x7f030001;

        public static final int adUnitId = 0x7f030002;

        public static final int alpha = 0x7f030003;

        public static final int ambientEnabled = 0x7f030004;

        public static final int backgroundColor = 0x7f030005;

        public static final int buttonSize = 0x7f030006;

        public static final int cameraBearing = 0x7f030007;

        public static final int cameraMaxZoomPreference = 0x7f030008;

        public static final int cameraMinZoomPreference = 0x7f030009;

        public static final int cameraTargetLat = 0x7f03000a;

        public static final int cameraTargetLng = 0x7f03000b;

        public static final int cameraTilt = 0x7f03000c;

        public static final int cameraZoom = 0x7f03000d;

        public static final int circleCrop = 0x7f03000e;

        public static final int colorScheme = 0x7f03000f;

        public static final int coordinatorLayoutStyle = 0x7f030010;

        public static final int drawerLayoutStyle = 0x7f030011;

        public static final int elevation = 0x7f030012;

        public static final int font = 0x7f030013;

        public static final int fontProviderAuthority = 0x7f030014;

        public static final int fontProviderCerts = 0x7f030015;

        public static final int fontProviderFetchStrategy = 0x7f030016;

        public static final int fontProviderFetchTimeout = 0x7f030017;

        public static final int fontProviderPackage = 0x7f030018;

        public static final int fontProviderQuery = 0x7f030019;

        public static final int fontProviderSystemFontFamily = 0x7f03001a;

        public static final int fontStyle = 0x7f03001b;

        public static final int fontVariationSettings = 0x7f03001c;

        public static final int fontWeight = 0x7f03001d;

        public static final int freezesAnimation = 0x7f03001e;

        public static final int gifSource = 0x7f03001f;

        public static final int imageAspectRatio = 0x7f030020;

        public static final int imageAspectRatioAdjust = 0x7f030021;

        public static final int isOpaque = 0x7f030022;

        public static final int keylines = 0x7f030023;

        public static final int lStar = 0x7f030024;

        public static final int latLngBoundsNorthEastLatitude = 0x7f030025;

        public static final int latLngBoundsNorthEastLongitude = 0x7f030026;

        public static final int latLngBoundsSouthWestLatitude = 0x7f030027;

        public static final int latLngBoundsSouthWestLongitude = 0x7f030028;

        public static final int layout_anchor = 0x7f030029;

        public static final int layout_anchorGravity = 0x7f03002a;

        public static final int layout_behavior = 0x7f03002b;

        public static final int layout_dodgeInsetEdges = 0x7f03002c;

        public static final int layout_insetEdge = 0x7f03002d;

        public static final int layout_keyline = 0x7f03002e;

        public static final int liteMode = 0x7f03002f;

        public static final int loopCount = 0x7f030030;

        public static final int mapColorScheme = 0x7f030031;

        public static final int mapId = 0x7f030032;

        public static final int mapType = 0x7f030033;

        public static final int nestedScrollViewStyle = 0x7f030034;

        public static final int queryPatterns = 0x7f030035;

        public static final int sb_handlerColor = 0x7f030036;

        public static final int sb_horizontal = 0x7f030037;

        public static final int sb_indicatorColor = 0x7f030038;

        public static final int sb_indicatorTextColor = 0x7f030039;

        public static final int scopeUris = 0x7f03003a;

        public static final int shortcutMatchRequired = 0x7f03003b;

        public static final int statusBarBackground = 0x7f03003c;

        public static final int swipeRefreshLayoutProgressSpinnerBackgroundColor = 0x7f03003d;

        public static final int ttcIndex = 0x7f03003e;

        public static final int uiCompass = 0x7f03003f;

        public static final int uiMapToolbar = 0x7f030040;

        public static final int uiRotateGestures = 0x7f030041;

        public static final int uiScrollGestures = 0x7f030042;

        public static final int uiScrollGesturesDuringRotateOrZoom = 0x7f030043;

        public static final int uiTiltGestures = 0x7f030044;

        public static final int uiZoomControls = 0x7f030045;

        public static final int uiZoomGestures = 0x7f030046;

        public static final int useViewLifecycle = 0x7f030047;

        public static final int zOrderOnTop = 0x7f030048;
    }

    public static final class bool {

        public static final int workmanager_test_configuration = 0x7f040003;

        public static final int enable_system_alarm_service_default = 0x7f040000;

        public static final int enable_system_job_service_default = 0x7f040002;

        public static final int enable_system_foreground_service_default = 0x7f040001;
    }

    public static final class color {

        public static final int androidx_core_ripple_material_light = 0x7f050000;

        public static final int androidx_core_secondary_text_default_material_light = 0x7f050001;

        public static final int ic_launcher_background = 0x7f050013;

        public static final int notification_action_color_filter = 0x7f050014;

        public static final int notification_icon_bg_color = 0x7f050015;

        public static final int notification_material_background_media_default_color = 0x7f050016;

        public static final int primary_text_default_material_dark = 0x7f050017;

        public static final int secondary_text_default_material_dark = 0x7f050018;

        public static final int common_google_signin_btn_text_dark = 0x7f050008;

        public static final int common_google_signin_btn_text_dark_default = 0x7f050009;

        public static final int common_google_signin_btn_text_dark_disabled = 0x7f05000a;

        public static final int common_google_signin_btn_text_dark_focused = 0x7f05000b;

        public static final int common_google_signin_btn_text_dark_pressed = 0x7f05000c;

        public static final int common_google_signin_btn_text_light = 0x7f05000d;

        public static final int common_google_signin_btn_text_light_default = 0x7f05000e;

        public static final int common_google_signin_btn_text_light_disabled = 0x7f05000f;

        public static final int common_google_signin_btn_text_light_focused = 0x7f050010;

        public static final int common_google_signin_btn_text_light_pressed = 0x7f050011;

        public static final int common_google_signin_btn_tint = 0x7f050012;

        public static final int browser_actions_bg_grey = 0x7f050002;

        public static final int browser_actions_divider_color = 0x7f050003;

        public static final int browser_actions_text_color = 0x7f050004;

        public static final int browser_actions_title_color = 0x7f050005;

        public static final int vector_tint_color = 0x7f050019;

        public static final int vector_tint_theme_color = 0x7f05001a;

        public static final int call_notification_answer_color = 0x7f050006;

        public static final int call_notification_decline_color = 0x7f050007;
    }

    public static final class dimen {

        public static final int compat_button_inset_horizontal_material = 0x7f060002;

        public static final int compat_button_inset_vertical_material = 0x7f060003;

        public static final int compat_button_padding_horizontal_material = 0x7f060004;

        public static final int compat_button_padding_vertical_material = 0x7f060005;

        public static final int compat_control_corner_material = 0x7f060006;

        public static final int compat_notification_large_icon_max_height = 0x7f060007;

        public static final int compat_notification_large_icon_max_width = 0x7f060008;

        public static final int notification_action_icon_size = 0x7f06000a;

        public static final int notification_action_text_size = 0x7f06000b;

        public static final int notification_big_circle_margin = 0x7f06000c;

        public static final int notification_content_margin_start = 0x7f06000d;

        public static final int notification_large_icon_height = 0x7f06000e;

        public static final int notification_large_icon_width = 0x7f06000f;

        public static final int notification_main_column_padding_top = 0x7f060010;

        public static final int notification_media_narrow_margin = 0x7f060011;

        public static final int notification_right_icon_size = 0x7f060012;

        public static final int notification_right_side_padding_top = 0x7f060013;

        public static final int notification_small_icon_background_padding = 0x7f060014;

        public static final int notification_small_icon_size_as_large = 0x7f060015;

        public static final int notification_subtext_size = 0x7f060016;

        public static final int notification_top_pad = 0x7f060017;

        public static final int notification_top_pad_large_text = 0x7f060018;
        public static final int browser_actions_context_menu_max_width = 0x7f060000;
        public static final int browser_actions_context_menu_min_padding = 0x7f060001;
        public static final int def_drawer_elevation = 0x7f060009;
    }

    public static final class drawable {

        public static final int Thumbs = 0x7f070000;

        public static final int actionbar_favs = 0x7f070001;

        public static final int actionbar_forum = 0x7f070002;

        public static final int actionbar_friends = 0x7f070003;

        public static final int actionbar_friendupdates = 0x7f070004;

        public static final int actionbar_lib = 0x7f070005;

        public static final int actionbar_needles = 0x7f070006;

        public static final int actionbar_other = 0x7f070007;

        public static final int actionbar_project = 0x7f070008;

        public static final int actionbar_queue = 0x7f070009;

        public static final int actionbar_stash = 0x7f07000a;

        public static final int admob_close_button_black_circle_white_cross = 0x7f07000b;

        public static final int admob_close_button_white_circle_black_cross = 0x7f07000c;

        public static final int admob_close_button_white_cross = 0x7f07000d;

        public static final int common_full_open_on_phone = 0x7f07000e;

        public static final int common_google_signin_btn_icon_dark = 0x7f07000f;

        public static final int common_google_signin_btn_icon_dark_focused = 0x7f070010;

        public static final int common_google_signin_btn_icon_dark_normal = 0x7f070011;

        public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f070012;

        public static final int common_google_signin_btn_icon_disabled = 0x7f070013;

        public static final int common_google_signin_btn_icon_light = 0x7f070014;

        public static final int common_google_signin_btn_icon_light_focused = 0x7f070015;

        public static final int common_google_signin_btn_icon_light_normal = 0x7f070016;

        public static final int common_google_signin_btn_icon_light_normal_background = 0x7f070017;

        public static final int common_google_signin_btn_text_dark = 0x7f070018;

        public static final int common_google_signin_btn_text_dark_focused = 0x7f070019;

        public static final int common_google_signin_btn_text_dark_normal = 0x7f07001a;

        public static final int common_google_signin_btn_text_dark_normal_background = 0x7f07001b;

        public static final int common_google_signin_btn_text_disabled = 0x7f07001c;

        public static final int common_google_signin_btn_text_light = 0x7f07001d;

        public static final int common_google_signin_btn_text_light_focused = 0x7f07001e;

        public static final int common_google_signin_btn_text_light_normal = 0x7f07001f;

        public static final int common_google_signin_btn_text_light_normal_background = 0x7f070020;

        public static final int default_scroll_handle_bottom = 0x7f070021;

        public static final int default_scroll_handle_left = 0x7f070022;

        public static final int default_scroll_handle_right = 0x7f070023;

        public static final int default_scroll_handle_top = 0x7f070024;

        public static final int fab_add = 0x7f070025;

        public static final int googleg_disabled_color_18 = 0x7f070026;

        public static final int googleg_standard_color_18 = 0x7f070027;

        public static final int handle = 0x7f070028;

        public static final int hotrightnowwidget2_panel1_background = 0x7f070029;

        public static final int hotrightnowwidget2_panel2_background = 0x7f07002a;

        public static final int hotrightnowwidget3_panel1_background = 0x7f07002b;

        public static final int hotrightnowwidget3_panel2_background = 0x7f07002c;

        public static final int hotrightnowwidget4_panel1_background = 0x7f07002d;

        public static final int hotrightnowwidget4_panel2_background = 0x7f07002e;

        public static final int hotrightnowwidget4_panel3_background = 0x7f07002f;

        public static final int hotrightnowwidget4_panel4_background = 0x7f070030;

        public static final int hotrightnowwidget5_panel1_background = 0x7f070031;

        public static final int hotrightnowwidget5_panel2_background = 0x7f070032;

        public static final int hotrightnowwidget_panel1_background = 0x7f070033;

        public static final int hotrightnowwidget_panel2_background = 0x7f070034;

        public static final int ic_accessibility = 0x7f070035;

        public static final int ic_account_balance_black_24dp = 0x7f070036;

        public static final int ic_account_balance_wallet_black_24dp = 0x7f070037;

        public static final int ic_account_box_black_24dp = 0x7f070038;

        public static final int ic_account_circle_black_24dp = 0x7f070039;

        public static final int ic_call_answer = 0x7f07003a;

        public static final int ic_call_answer_low = 0x7f07003b;

        public static final int ic_call_answer_video = 0x7f07003c;

        public static final int ic_call_answer_video_low = 0x7f07003d;

        public static final int ic_call_decline = 0x7f07003e;

        public static final int ic_call_decline_low = 0x7f07003f;

        public static final int ic_stat_icon_black3 = 0x7f070040;

        public static final int icon = 0x7f070041;

        public static final int imgbg = 0x7f070042;

        public static final int label_bg = 0x7f070043;

        public static final int left_shadow = 0x7f070044;

        public static final int notification_action_background = 0x7f070045;

        public static final int notification_bg = 0x7f070046;

        public static final int notification_bg_low = 0x7f070047;

        public static final int notification_bg_low_normal = 0x7f070048;

        public static final int notification_bg_low_pressed = 0x7f070049;

        public static final int notification_bg_normal = 0x7f07004a;

        public static final int notification_bg_normal_pressed = 0x7f07004b;

        public static final int notification_icon_background = 0x7f07004c;

        public static final int notification_oversize_large_icon_bg = 0x7f07004d;

        public static final int notification_template_icon_bg = 0x7f07004e;

        public static final int notification_template_icon_low_bg = 0x7f07004f;

        public static final int notification_tile_bg = 0x7f070050;

        public static final int notify_panel_notification_icon_bg = 0x7f070051;

        public static final int offline_dialog_background = 0x7f070052;

        public static final int offline_dialog_default_icon_42dp = 0x7f070053;

        public static final int rect = 0x7f070054;
    }

    public static final class style {

        public static final int DialogWindowTheme = 0x7f0e0000;

        public static final int FavoritesActionBar = 0x7f0e0001;

        public static final int FloatingDialogTheme = 0x7f0e0002;

        public static final int FloatingDialogWindowTheme = 0x7f0e0003;

        public static final int ForumActionBar = 0x7f0e0004;

        public static final int FragmentScenarioEmptyFragmentActivityTheme = 0x7f0e0005;

        public static final int FriendUpdatesActionBar = 0x7f0e0006;

        public static final int FriendsActionBar = 0x7f0e0007;

        public static final int Theme_Library = 0x7f0e0022;

        public static final int LibraryActionBar = 0x7f0e0008;

        public static final int MyTheme = 0x7f0e0009;

        public static final int MyThemeNoTitle = 0x7f0e000a;

        public static final int MyThemeTransparent = 0x7f0e000b;

        public static final int NeedlesActionBar = 0x7f0e000c;

        public static final int NotificationText = 0x7f0e000d;

        public static final int NotificationTitle = 0x7f0e000e;

        public static final int OtherActionBar = 0x7f0e000f;

        public static final int ProjectsActionBar = 0x7f0e0010;

        public static final int QueueActionBar = 0x7f0e0011;

        public static final int StashActionBar = 0x7f0e0012;

        public static final int Theme_Favorites = 0x7f0e001d;

        public static final int Theme_Forum = 0x7f0e001e;

        public static final int Theme_FriendUpdates = 0x7f0e001f;

        public static final int Theme_Friends = 0x7f0e0020;

        public static final int Theme_IAPTheme = 0x7f0e0021;

        public static final int Theme_Needles = 0x7f0e0023;

        public static final int Theme_Other = 0x7f0e0024;

        public static final int Theme_OtherNoAnim = 0x7f0e0025;

        public static final int Theme_Projects = 0x7f0e0026;

        public static final int Theme_Queue = 0x7f0e0027;

        public static final int Theme_Stash = 0x7f0e0028;

        public static final int WhiteBackgroundDialogTheme = 0x7f0e0029;

        public static final int WhiteBackgroundTheme = 0x7f0e002a;

        public static final int Widget_Compat_NotificationActionContainer = 0x7f0e002b;

        public static final int Widget_Compat_NotificationActionText = 0x7f0e002c;

        public static final int Widget_Support_CoordinatorLayout = 0x7f0e002d;

        public static final int backgroundColor = 0x7f0e002e;

        public static final int TextAppearance_Compat_Notification = 0x7f0e0013;

        public static final int TextAppearance_Compat_Notification_Info = 0x7f0e0014;

        public static final int TextAppearance_Compat_Notification_Info_Media = 0x7f0e0015;

        public static final int TextAppearance_Compat_Notification_Line2 = 0x7f0e0016;

        public static final int TextAppearance_Compat_Notification_Line2_Media = 0x7f0e0017;

        public static final int TextAppearance_Compat_Notification_Media = 0x7f0e0018;

        public static final int TextAppearance_Compat_Notification_Time = 0x7f0e0019;

        public static final int TextAppearance_Compat_Notification_Time_Media = 0x7f0e001a;

        public static final int TextAppearance_Compat_Notification_Title = 0x7f0e001b;

        public static final int TextAppearance_Compat_Notification_Title_Media = 0x7f0e001c;
    }

    public static final class id {

        public static final int CropOverlayView = 0x7f080000;
        public static final int ImageView_image = 0x7f080001;
        public static final int accessibility_action_clickable_span = 0x7f080002;
        public static final int accessibility_custom_action_0 = 0x7f080003;
        public static final int accessibility_custom_action_1 = 0x7f080004;
        public static final int accessibility_custom_action_10 = 0x7f080005;
        public static final int accessibility_custom_action_11 = 0x7f080006;
        public static final int accessibility_custom_action_12 = 0x7f080007;
        public static final int accessibility_custom_action_13 = 0x7f080008;
        public static final int accessibility_custom_action_14 = 0x7f080009;
        public static final int accessibility_custom_action_15 = 0x7f08000a;
        public static final int accessibility_custom_action_16 = 0x7f08000b;
        public static final int accessibility_custom_action_17 = 0x7f08000c;
        public static final int accessibility_custom_action_18 = 0x7f08000d;
        public static final int accessibility_custom_action_19 = 0x7f08000e;
        public static final int accessibility_custom_action_2 = 0x7f08000f;
        public static final int accessibility_custom_action_20 = 0x7f080010;
        public static final int accessibility_custom_action_21 = 0x7f080011;
        public static final int accessibility_custom_action_22 = 0x7f080012;
        public static final int accessibility_custom_action_23 = 0x7f080013;
        public static final int accessibility_custom_action_24 = 0x7f080014;
        public static final int accessibility_custom_action_25 = 0x7f080015;
        public static final int accessibility_custom_action_26 = 0x7f080016;
        public static final int accessibility_custom_action_27 = 0x7f080017;
        public static final int accessibility_custom_action_28 = 0x7f080018;
        public static final int accessibility_custom_action_29 = 0x7f080019;
        public static final int accessibility_custom_action_3 = 0x7f08001a;
        public static final int accessibility_custom_action_30 = 0x7f08001b;
        public static final int accessibility_custom_action_31 = 0x7f08001c;
        public static final int accessibility_custom_action_4 = 0x7f08001d;
        public static final int accessibility_custom_action_5 = 0x7f08001e;
        public static final int accessibility_custom_action_6 = 0x7f08001f;
        public static final int accessibility_custom_action_7 = 0x7f080020;
        public static final int accessibility_custom_action_8 = 0x7f080021;
        public static final int accessibility_custom_action_9 = 0x7f080022;
        public static final int action0 = 0x7f080023;
        public static final int action_container = 0x7f080024;
        public static final int action_divider = 0x7f080025;
        public static final int action_image = 0x7f080026;
        public static final int action_text = 0x7f080027;
        public static final int actions = 0x7f080028;
        public static final int adjust_height = 0x7f080029;
        public static final int adjust_width = 0x7f08002a;
        public static final int all = 0x7f08002b;
        public static final int androidx_compose_ui_view_composition_context = 0x7f08002c;
        public static final int async = 0x7f08002d;
        public static final int auto = 0x7f08002e;
        public static final int binding_reference = 0x7f08002f;
        public static final int blocking = 0x7f080030;
        public static final int bottom = 0x7f080031;
        public static final int browser_actions_header_text = 0x7f080032;
        public static final int browser_actions_menu_item_icon = 0x7f080033;
        public static final int browser_actions_menu_item_text = 0x7f080034;
        public static final int browser_actions_menu_items = 0x7f080035;
        public static final int browser_actions_menu_view = 0x7f080036;
        public static final int cancel_action = 0x7f080037;
        public static final int center = 0x7f080038;
        public static final int center_horizontal = 0x7f080039;
        public static final int center_vertical = 0x7f08003a;
        public static final int chronometer = 0x7f08003b;
        public static final int clip_horizontal = 0x7f08003c;
        public static final int clip_vertical = 0x7f08003d;
        public static final int compose_view_saveable_id_tag = 0x7f08003e;
        public static final int consume_window_insets_tag = 0x7f08003f;
        public static final int dark = 0x7f080040;
        public static final int dialog_button = 0x7f080041;
        public static final int edit_text_id = 0x7f080042;
        public static final int end = 0x7f080043;
        public static final int end_padder = 0x7f080044;
        public static final int fill = 0x7f080045;
        public static final int fill_horizontal = 0x7f080046;
        public static final int fill_vertical = 0x7f080047;
        public static final int follow_system = 0x7f080048;
        public static final int forever = 0x7f080049;
        public static final int fragment_container_view_tag = 0x7f08004a;
        public static final int hide_ime_id = 0x7f08004b;
        public static final int hide_in_inspector_tag = 0x7f08004c;
        public static final int hotrightnowwidget2_l1 = 0x7f08004d;
        public static final int hotrightnowwidget2_l2 = 0x7f08004e;
        public static final int hotrightnowwidget2_l3 = 0x7f08004f;
        public static final int hotrightnowwidget2_l4 = 0x7f080050;
        public static final int hotrightnowwidget2_l5 = 0x7f080051;
        public static final int hotrightnowwidget2_panel1 = 0x7f080052;
        public static final int hotrightnowwidget2_panel2 = 0x7f080053;
        public static final int hotrightnowwidget2_pic1 = 0x7f080054;
        public static final int hotrightnowwidget2_pic2 = 0x7f080055;
        public static final int hotrightnowwidget2_pic3 = 0x7f080056;
        public static final int hotrightnowwidget2_pic4 = 0x7f080057;
        public static final int hotrightnowwidget2_pic5 = 0x7f080058;
        public static final int hotrightnowwidget2_titlelabel = 0x7f080059;
        public static final int hotrightnowwidget3_l1 = 0x7f08005a;
        public static final int hotrightnowwidget3_l2 = 0x7f08005b;
        public static final int hotrightnowwidget3_l3 = 0x7f08005c;
        public static final int hotrightnowwidget3_panel1 = 0x7f08005d;
        public static final int hotrightnowwidget3_panel2 = 0x7f08005e;
        public static final int hotrightnowwidget3_pic1 = 0x7f08005f;
        public static final int hotrightnowwidget3_pic2 = 0x7f080060;
        public static final int hotrightnowwidget3_pic3 = 0x7f080061;
        public static final int hotrightnowwidget3_titlelabel = 0x7f080062;
        public static final int hotrightnowwidget4_l1 = 0x7f080063;
        public static final int hotrightnowwidget4_l2 = 0x7f080064;
        public static final int hotrightnowwidget4_l3 = 0x7f080065;
        public static final int hotrightnowwidget4_panel1 = 0x7f080066;
        public static final int hotrightnowwidget4_panel2 = 0x7f080067;
        public static final int hotrightnowwidget4_panel3 = 0x7f080068;
        public static final int hotrightnowwidget4_panel4 = 0x7f080069;
        public static final int hotrightnowwidget4_pic1 = 0x7f08006a;
        public static final int hotrightnowwidget4_pic2 = 0x7f08006b;
        public static final int hotrightnowwidget4_pic3 = 0x7f08006c;
        public static final int hotrightnowwidget4_titlelabel = 0x7f08006d;
        public static final int hotrightnowwidget5_l1 = 0x7f08006e;
        public static final int hotrightnowwidget5_l2 = 0x7f08006f;
        public static final int hotrightnowwidget5_l3 = 0x7f080070;
        public static final int hotrightnowwidget5_l4 = 0x7f080071;
        public static final int hotrightnowwidget5_panel1 = 0x7f080072;
        public static final int hotrightnowwidget5_panel2 = 0x7f080073;
        public static final int hotrightnowwidget5_pic1 = 0x7f080074;
        public static final int hotrightnowwidget5_pic2 = 0x7f080075;
        public static final int hotrightnowwidget5_pic3 = 0x7f080076;
        public static final int hotrightnowwidget5_pic4 = 0x7f080077;
        public static final int hotrightnowwidget5_titlelabel = 0x7f080078;
        public static final int hotrightnowwidget_l1 = 0x7f080079;
        public static final int hotrightnowwidget_l2 = 0x7f08007a;
        public static final int hotrightnowwidget_l3 = 0x7f08007b;
        public static final int hotrightnowwidget_l4 = 0x7f08007c;
        public static final int hotrightnowwidget_l5 = 0x7f08007d;
        public static final int hotrightnowwidget_l6 = 0x7f08007e;
        public static final int hotrightnowwidget_l7 = 0x7f08007f;
        public static final int hotrightnowwidget_panel1 = 0x7f080080;
        public static final int hotrightnowwidget_panel2 = 0x7f080081;
        public static final int hotrightnowwidget_pic1 = 0x7f080082;
        public static final int hotrightnowwidget_pic2 = 0x7f080083;
        public static final int hotrightnowwidget_pic3 = 0x7f080084;
        public static final int hotrightnowwidget_pic4 = 0x7f080085;
        public static final int hotrightnowwidget_pic5 = 0x7f080086;
        public static final int hotrightnowwidget_pic6 = 0x7f080087;
        public static final int hotrightnowwidget_pic7 = 0x7f080088;
        public static final int hotrightnowwidget_titlelabel = 0x7f080089;
        public static final int hybrid = 0x7f08008a;
        public static final int icon = 0x7f08008b;
        public static final int icon_group = 0x7f08008c;
        public static final int icon_only = 0x7f08008d;
        public static final int image = 0x7f08008e;
        public static final int imagebg = 0x7f08008f;
        public static final int info = 0x7f080090;
        public static final int inspection_slot_table_set = 0x7f080091;
        public static final int italic = 0x7f080092;
        public static final int layout = 0x7f080093;
        public static final int left = 0x7f080094;
        public static final int light = 0x7f080095;
        public static final int line1 = 0x7f080096;
        public static final int line3 = 0x7f080097;
        public static final int media_actions = 0x7f080098;
        public static final int media_controller_compat_view_tag = 0x7f080099;
        public static final int none = 0x7f08009a;
        public static final int normal = 0x7f08009b;
        public static final int notification_background = 0x7f08009c;
        public static final int notification_main_column = 0x7f08009d;
        public static final int notification_main_column_container = 0x7f08009e;

        public static final int offline_dialog_advertiser_name = 0x7f08009f;
        public static final int offline_dialog_image = 0x7f0800a0;
        public static final int offline_dialog_text = 0x7f0800a1;
        public static final int progress = 0x7f0800a2;
        public static final int report_drawn = 0x7f0800a3;
        public static final int right = 0x7f0800a4;
        public static final int right_icon = 0x7f0800a5;
        public static final int right_side = 0x7f0800a6;
        public static final int satellite = 0x7f0800a7;
        public static final int special_effects_controller_view_tag = 0x7f0800a8;
        public static final int standard = 0x7f0800a9;
        public static final int start = 0x7f0800aa;
        public static final int status_bar_latest_event_content = 0x7f0800ab;
        public static final int tag_accessibility_actions = 0x7f0800ac;
        public static final int tag_accessibility_clickable_spans = 0x7f0800ad;
        public static final int tag_accessibility_heading = 0x7f0800ae;
        public static final int tag_accessibility_pane_title = 0x7f0800af;
        public static final int tag_on_apply_window_listener = 0x7f0800b0;
        public static final int tag_on_receive_content_listener = 0x7f0800b1;
        public static final int tag_on_receive_content_mime_types = 0x7f0800b2;
        public static final int tag_screen_reader_focusable = 0x7f0800b3;
        public static final int tag_state_description = 0x7f0800b4;
        public static final int tag_transition_group = 0x7f0800b5;
        public static final int tag_unhandled_key_event_manager = 0x7f0800b6;
        public static final int tag_unhandled_key_listeners = 0x7f0800b7;
        public static final int tag_window_insets_animation_callback = 0x7f0800b8;
        public static final int terrain = 0x7f0800b9;
        public static final int text = 0x7f0800ba;
        public static final int text2 = 0x7f0800bb;
        public static final int time = 0x7f0800bc;
        public static final int title = 0x7f0800bd;
        public static final int top = 0x7f0800be;
        public static final int view_tree_saved_state_registry_owner = 0x7f0800c1;
        public static final int visible_removing_fragment_view_tag = 0x7f0800c3;
        public static final int view_tree_lifecycle_owner = 0x7f0800bf;
        public static final int view_tree_on_back_pressed_dispatcher_owner = 0x7f0800c0;
        public static final int view_tree_view_model_store_owner = 0x7f0800c2;
        public static final int wide = 0x7f0800c4;
        public static final int wrapped_composition_tag = 0x7f0800c5;
    }

    public static final class integer {

        public static final int cancel_button_image_alpha = 0x7f090000;

        public static final int google_play_services_version = 0x7f090001;

        public static final int status_bar_notification_info_maxnum = 0x7f090002;
    }

    public static final class layout {

        public static final int admob_empty_layout = 0x7f0a0000;

        public static final int crop_image_view = 0x7f0a0003;

        public static final int custom_dialog = 0x7f0a0004;

        public static final int hrnwidget2receiver_layout = 0x7f0a0005;

        public static final int hrnwidget3receiver_layout = 0x7f0a0006;

        public static final int hrnwidget4receiver_layout = 0x7f0a0007;

        public static final int hrnwidget5receiver_layout = 0x7f0a0008;

        public static final int hrnwidgetreceiver_layout = 0x7f0a0009;

        public static final int ime_base_split_test_activity = 0x7f0a000a;

        public static final int ime_secondary_split_test_activity = 0x7f0a000b;

        public static final int notification_action = 0x7f0a000c;

        public static final int notification_template_media = 0x7f0a0017;

        public static final int notification_template_part_time = 0x7f0a001a;

        public static final int notification_action_tombstone = 0x7f0a000d;

        public static final int notification_template_custom_big = 0x7f0a0014;

        public static final int notification_template_icon_group = 0x7f0a0015;

        public static final int notification_media_action = 0x7f0a000e;

        public static final int notification_media_cancel_action = 0x7f0a000f;

        public static final int notification_template_big_media = 0x7f0a0010;

        public static final int notification_template_big_media_custom = 0x7f0a0011;

        public static final int notification_template_big_media_narrow = 0x7f0a0012;

        public static final int notification_template_big_media_narrow_custom = 0x7f0a0013;

        public static final int notification_template_lines_media = 0x7f0a0016;

        public static final int notification_template_media_custom = 0x7f0a0018;

        public static final int notification_template_part_chronometer = 0x7f0a0019;

        public static final int browser_actions_context_menu_page = 0x7f0a0001;

        public static final int browser_actions_context_menu_row = 0x7f0a0002;

        public static final int offline_ads_dialog = 0x7f0a001b;

        public static final int onetextplusimageplusprogress = 0x7f0a001c;

        public static final int twotext = 0x7f0a001d;

        public static final int twotextplusimage = 0x7f0a001e;
    }

    public static final class string {

        public static final int default_popup_window_title = 0x7f0d0071;

        public static final int AddRemove = 0x7f0d0000;

        public static final int AddToLibrary = 0x7f0d0001;

        public static final int Add_Photo = 0x7f0d0002;

        public static final int Add_as_Favorite = 0x7f0d0003;

        public static final int Ask_Question = 0x7f0d0004;

        public static final int BuyFullMessage = 0x7f0d0005;

        public static final int Buy_Pattern = 0x7f0d0006;

        public static final int CallShop = 0x7f0d0007;

        public static final int Cancel = 0x7f0d0008;

        public static final int ClearSearch = 0x7f0d0009;

        public static final int Clear_Debug_Log = 0x7f0d000a;

        public static final int Clear_Picture_Cache = 0x7f0d000b;

        public static final int CreateEmptyProject = 0x7f0d000c;

        public static final int Delete_Project = 0x7f0d000d;

        public static final int Delete_Queue = 0x7f0d000e;

        public static final int Edit_Project = 0x7f0d000f;

        public static final int EnterSearchResultsBC = 0x7f0d0010;

        public static final int EnterSearchResultsCancel = 0x7f0d0011;

        public static final int EnterSearchResultsHRN = 0x7f0d0012;

        public static final int EnterSearchResultsMsg = 0x7f0d0013;

        public static final int EnterSearchResultsTitle = 0x7f0d0014;

        public static final int EnterSearchTerm = 0x7f0d0015;

        public static final int Favorites = 0x7f0d0016;

        public static final int FilterPatterns = 0x7f0d0017;

        public static final int FilterYarns = 0x7f0d0018;

        public static final int Forum = 0x7f0d0019;

        public static final int Friend_Updates = 0x7f0d001a;

        public static final int Friends = 0x7f0d001b;

        public static final int Library = 0x7f0d001c;

        public static final int Logout = 0x7f0d001d;

        public static final int Main = 0x7f0d001e;

        public static final int MessageFrom = 0x7f0d001f;

        public static final int NeedlesHooks = 0x7f0d0020;

        public static final int NoSearchResults = 0x7f0d0021;

        public static final int Open_PDF = 0x7f0d0022;

        public static final int Open_in_Ravelry = 0x7f0d0023;

        public static final int OwnProfile = 0x7f0d0024;

        public static final int PDFMessage = 0x7f0d0025;

        public static final int PatternNoSearchResults = 0x7f0d0026;

        public static final int Pattern_Search = 0x7f0d0027;

        public static final int ProjectList = 0x7f0d0028;

        public static final int Project_Search = 0x7f0d0029;

        public static final int Projects = 0x7f0d002a;

        public static final int Purchase = 0x7f0d002b;

        public static final int Queue = 0x7f0d002c;

        public static final int Queue_Pattern = 0x7f0d002d;

        public static final int Rate_App = 0x7f0d002e;

        public static final int Reload = 0x7f0d002f;

        public static final int ReorderPhotos = 0x7f0d0030;

        public static final int SavedSearches = 0x7f0d0031;

        public static final int ScanYarnBarcode = 0x7f0d0032;

        public static final int Search = 0x7f0d0033;

        public static final int SearchPatterns = 0x7f0d0034;

        public static final int SearchProject = 0x7f0d0035;

        public static final int SearchYarns = 0x7f0d0036;

        public static final int Search_Unread = 0x7f0d0037;

        public static final int Select_Board = 0x7f0d0038;

        public static final int SendMessage = 0x7f0d0039;

        public static final int Send_Debug_Log = 0x7f0d003a;

        public static final int Share_Pattern = 0x7f0d003b;

        public static final int Share_Project = 0x7f0d003c;

        public static final int Shop_Search = 0x7f0d003d;

        public static final int ShowMap = 0x7f0d003e;

        public static final int ShowPatterns = 0x7f0d003f;

        public static final int Show_All_Topics = 0x7f0d0040;

        public static final int Show_Comments = 0x7f0d0041;

        public static final int Show_Details = 0x7f0d0042;

        public static final int Show_Help = 0x7f0d0043;

        public static final int Show_Pattern = 0x7f0d0044;

        public static final int Show_Projects = 0x7f0d0045;

        public static final int Show_Row_Counter = 0x7f0d0046;

        public static final int Show_Settings = 0x7f0d0047;

        public static final int Show_Yarn = 0x7f0d0048;

        public static final int SortPatterns = 0x7f0d0049;

        public static final int SortProjects = 0x7f0d004a;

        public static final int SortYarns = 0x7f0d004b;

        public static final int Start_Project = 0x7f0d004c;

        public static final int StartfromPattern = 0x7f0d004d;

        public static final int Stash = 0x7f0d004e;

        public static final int Stash2GoMenu = 0x7f0d004f;

        public static final int Stash_Yarn = 0x7f0d0050;

        public static final int Yarn_Search = 0x7f0d0051;

        public static final int androidx_startup = 0x7f0d0052;

        public static final int call_notification_answer_action = 0x7f0d0053;

        public static final int call_notification_answer_video_action = 0x7f0d0054;

        public static final int call_notification_decline_action = 0x7f0d0055;

        public static final int call_notification_hang_up_action = 0x7f0d0056;

        public static final int call_notification_incoming_text = 0x7f0d0057;

        public static final int call_notification_ongoing_text = 0x7f0d0058;

        public static final int call_notification_screening_text = 0x7f0d0059;

        public static final int close_drawer = 0x7f0d005a;

        public static final int close_sheet = 0x7f0d005b;

        public static final int com_crashlytics_android_build_id = 0x7f0d005c;

        public static final int common_google_play_services_enable_button = 0x7f0d005d;

        public static final int common_google_play_services_enable_text = 0x7f0d005e;

        public static final int common_google_play_services_enable_title = 0x7f0d005f;

        public static final int common_google_play_services_install_button = 0x7f0d0060;

        public static final int common_google_play_services_install_text = 0x7f0d0061;

        public static final int common_google_play_services_install_title = 0x7f0d0062;

        public static final int common_google_play_services_notification_channel_name = 0x7f0d0063;

        public static final int common_google_play_services_notification_ticker = 0x7f0d0064;

        public static final int common_google_play_services_unknown_issue = 0x7f0d0065;

        public static final int common_google_play_services_unsupported_text = 0x7f0d0066;

        public static final int common_google_play_services_update_button = 0x7f0d0067;

        public static final int common_google_play_services_update_text = 0x7f0d0068;

        public static final int common_google_play_services_update_title = 0x7f0d0069;

        public static final int common_google_play_services_updating_text = 0x7f0d006a;

        public static final int common_google_play_services_wear_update_text = 0x7f0d006b;

        public static final int common_open_on_phone = 0x7f0d006c;

        public static final int common_signin_button_text = 0x7f0d006d;

        public static final int common_signin_button_text_long = 0x7f0d006e;

        public static final int copy_toast_msg = 0x7f0d006f;

        public static final int default_error_message = 0x7f0d0070;

        public static final int default_web_client_id = 0x7f0d0072;

        public static final int details = 0x7f0d0073;

        public static final int dropdown_menu = 0x7f0d0074;

        public static final int entersearchterm = 0x7f0d0075;

        public static final int fallback_menu_item_copy_link = 0x7f0d0076;

        public static final int fallback_menu_item_open_in_browser = 0x7f0d0077;

        public static final int fallback_menu_item_share_link = 0x7f0d0078;

        public static final int firebase_database_url = 0x7f0d0079;

        public static final int gcm_defaultSenderId = 0x7f0d007a;

        public static final int google_api_key = 0x7f0d007b;

        public static final int google_app_id = 0x7f0d007c;

        public static final int google_crash_reporting_api_key = 0x7f0d007d;

        public static final int google_storage_bucket = 0x7f0d007e;

        public static final int in_progress = 0x7f0d007f;

        public static final int indeterminate = 0x7f0d0080;

        public static final int loginongoing = 0x7f0d0081;

        public static final int loginsuccessful = 0x7f0d0082;

        public static final int native_body = 0x7f0d0083;

        public static final int native_headline = 0x7f0d0084;

        public static final int native_media_view = 0x7f0d0085;

        public static final int navigation_menu = 0x7f0d0086;

        public static final int not_selected = 0x7f0d0087;

        public static final int notes = 0x7f0d0088;

        public static final int notifications_permission_confirm = 0x7f0d0089;

        public static final int notifications_permission_decline = 0x7f0d008a;

        public static final int notifications_permission_title = 0x7f0d008b;

        public static final int off = 0x7f0d008c;

        public static final int offline_dialog_image_description = 0x7f0d008d;

        public static final int offline_dialog_text = 0x7f0d008e;

        public static final int offline_notification_title = 0x7f0d008f;

        public static final int offline_notification_title_with_advertiser = 0x7f0d0090;

        public static final int offline_opt_in_confirm = 0x7f0d0091;

        public static final int offline_opt_in_decline = 0x7f0d0092;

        public static final int offline_opt_in_message = 0x7f0d0093;

        public static final int offline_opt_in_title = 0x7f0d0094;

        public static final int on = 0x7f0d0095;

        public static final int project_id = 0x7f0d0096;

        public static final int projectsof = 0x7f0d0097;

        public static final int range_end = 0x7f0d0098;

        public static final int range_start = 0x7f0d0099;

        public static final int s1 = 0x7f0d009a;

        public static final int s2 = 0x7f0d009b;

        public static final int s3 = 0x7f0d009c;

        public static final int s4 = 0x7f0d009d;

        public static final int s5 = 0x7f0d009e;

        public static final int s6 = 0x7f0d009f;

        public static final int s7 = 0x7f0d00a0;

        public static final int selected = 0x7f0d00a1;

        public static final int status_bar_notification_info_overflow = 0x7f0d00a2;

        public static final int switch_role = 0x7f0d00a3;

        public static final int tab = 0x7f0d00a4;

        public static final int template_percent = 0x7f0d00a5;

        public static final int watermark_label_prefix = 0x7f0d00a6;
    }

    public static final class raw {

        public static final int com_android_billingclient_heterodyne_info = 0x7f0c0000;

        public static final int com_android_billingclient_registration_info = 0x7f0c0001;

        public static final int firebase_common_keep = 0x7f0c0002;
    }

    public static final class anim {
        public static final int fab_scale_down = 0x7f010000;

        public static final int fab_scale_up = 0x7f010001;

        public static final int fab_slide_in_from_left = 0x7f010002;

        public static final int fab_slide_in_from_right = 0x7f010003;

        public static final int fab_slide_out_to_left = 0x7f010004;

        public static final int fab_slide_out_to_right = 0x7f010005;

        public static final int fragment_fast_out_extra_slow_in = 0x7f010006;
    }

    public static final class animator {

        public static final int fragment_close_enter = 0x7f020000;

        public static final int fragment_close_exit = 0x7f020001;

        public static final int fragment_fade_enter = 0x7f020002;

        public static final int fragment_fade_exit = 0x7f020003;

        public static final int fragment_open_enter = 0x7f020004;

        public static final int fragment_open_exit = 0x7f020005;
    }

    public static final class xml {

        public static final int ga_ad_services_config = 0x7f100001;

        public static final int gma_ad_services_config = 0x7f100002;

        public static final int hrnwidget2receiver_info = 0x7f100003;

        public static final int hrnwidget3receiver_info = 0x7f100004;

        public static final int hrnwidget4receiver_info = 0x7f100005;

        public static final int hrnwidget5receiver_info = 0x7f100006;

        public static final int hrnwidgetreceiver_info = 0x7f100007;

        public static final int com_android_billingclient_phenotype = 0x7f100000;

        public static final int image_share_filepaths = 0x7f100008;
    }

    public static final class mipmap {

        public static final int ic_launcher = 0x7f0b0000;

        public static final int ic_launcher_foreground = 0x7f0b0001;

        public static final int ic_launcher_round = 0x7f0b0002;
    }
}
