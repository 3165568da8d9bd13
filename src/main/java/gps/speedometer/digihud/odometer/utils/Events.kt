/*
 * Declares a flat enum of named constants with no fields or methods, so each constant carries only
 * its name and its ordinal. The constants fall into three runs: unprefixed names, names prefixed
 * fo_ and names prefixed up_. Many suffixes appear in both prefixed runs. Because name() returns
 * the identifier exactly as written, any change to a constant's spelling also changes that string.
 */
package gps.speedometer.digihud.odometer.utils

/**
 * Ordinals follow declaration order, so inserting a constant anywhere but at the end shifts the
 * ordinal of every constant after it.
 */
enum class Events {
    Show, Success, Splash_Screen, Show_Location_Permission_Screen, Allow_GPS_Permission,
    Pre_History_Screen, History_GridView_Clicked, Setting_Clicked, Closed,
    Splash_Screen_Start_Button, Splash_Start_Button, Location_Permission_Show,
    Home_Screen, Start_Trip_Clicked, Permium_Screen, Pause_Clicked, Stop_Trip_Clicked, Analog_Clicked,
    LandScape_Clicked, Map_Clicked, Digital_Clicked, AppTheme_Clicked, LightMode_Clicked,
    DarkMode_Clicked, DefaultTheme_Clicked, History_Detail_Clicked, History_Delete_Clicked,
    Save_Setting_Clicked,

    /**
     * The fo_ and up_ runs share most suffixes but not their order. For example,
     * splash_interstitial_shown is first here and near the end of the up_ run. Also,
     * up_start_trip_btn_click has no fo_ match. So an fo_ constant cannot be mapped to its up_
     * partner by a fixed ordinal offset.
     */
    fo_splash_interstitial_shown, fo_splash_screen_shown, fo_splash_lets_start_btn_click,
    fo_turn_on_GPS_permission_screen_shwn, fo_premium_screen_shown,
    fo_language_native_screen_shown, fo_language_native_tick_click, fo_home_screen_shown,
    fo_home_premium_btn_click, fo_pause_click, fo_start_trip_click, fo_stop_trip_butn_click,
    fo_detail_history_screen_shown, fo_analog_tab_click, fo_analog_tab_screen_shown,
    fo_digital_tab_click, fo_digitak_tab_screen_shown, fo_landscape_btn_click, fo_map_tab_click,
    fo_map_tab_screen_shown, fo_history_btn_click, fo_history_screen_shown,
    fo_history_view_btn_click, fo_history_delete_btn_click, fo_history_gridview_btn_click,
    fo_apptheme_click, fo_lightmode_click, fo_darkmode_click, fo_default_mode_click,
    fo_custom_colour_name, fo_sidemenu_setting_btn_click, fo_appmode_background_tab_click,
    fo_appmode_window_click, fo_sidemenu_setting_save_click,
    fo_sidemenu_click,fo_car_tab_click, fo_bicycle_tab_click, fo_train_tab_click,

    up_splash_screen_shown, up_splash_lets_start_btn_click, up_turn_on_GPS_permission_screen_shwn,
    up_language_native_screen_shown, up_language_native_tick_click, up_home_screen_shown,
    up_home_premium_btn_click, up_premium_screen_shown, up_pause_click, up_start_trip_click,
    up_stop_trip_butn_click, up_detail_history_screen_shown, up_analog_tab_click,
    up_analog_tab_screen_shown, up_digital_tab_click, up_digitak_tab_screen_shown,
    up_landscape_btn_click, up_map_tab_click, up_map_tab_screen_shown, up_history_btn_click,
    up_history_screen_shown, up_history_view_btn_click, up_history_delete_btn_click, up_history_gridview_btn_click,
    up_apptheme_click, up_lightmode_click, up_darkmode_click, up_default_mode_click,
    up_custom_colour_name, up_sidemenu_setting_btn_click, up_appmode_background_tab_click,
    up_appmode_window_click, up_sidemenu_setting_save_click,
    up_splash_interstitial_shown, up_sidemenu_click, up_start_trip_btn_click,
    up_car_tab_click, up_bicycle_tab_click, up_train_tab_click,
}
