/*
 * Holds a flat table of static final int constants, one per string name, ordered by name, with
 * values that rise through the table so that no two names share a value. Compile-time constants
 * are inlined into the code that reads them, so a changed value reaches callers only after they
 * are recompiled.
 */
package app.push;

public final class StringRes {
    /**
     * These eight entries take consecutive values, one apart. A gap follows before the next run.
     */
    public static final int abc_action_bar_home_description = 0x7f10000b;
    public static final int abc_action_bar_up_description = 0x7f10000c;
    public static final int abc_action_menu_overflow_description = 0x7f10000d;
    public static final int abc_action_mode_done = 0x7f10000e;
    public static final int abc_activity_chooser_view_see_all = 0x7f10000f;
    public static final int abc_activitychooserview_choose_application = 0x7f100010;
    public static final int abc_capital_off = 0x7f100011;
    public static final int abc_capital_on = 0x7f100012;
    /**
     * Nineteen consecutive values follow, ending at abc_toolbar_collapse_description.
     */
    public static final int abc_menu_alt_shortcut_label = 0x7f10001f;
    public static final int abc_menu_ctrl_shortcut_label = 0x7f100020;
    public static final int abc_menu_delete_shortcut_label = 0x7f100021;
    public static final int abc_menu_enter_shortcut_label = 0x7f100022;
    public static final int abc_menu_function_shortcut_label = 0x7f100023;
    public static final int abc_menu_meta_shortcut_label = 0x7f100024;
    public static final int abc_menu_shift_shortcut_label = 0x7f100025;
    public static final int abc_menu_space_shortcut_label = 0x7f100026;
    public static final int abc_menu_sym_shortcut_label = 0x7f100027;
    public static final int abc_prepend_shortcut_label = 0x7f100028;
    public static final int abc_search_hint = 0x7f100029;
    public static final int abc_searchview_description_clear = 0x7f10002a;
    public static final int abc_searchview_description_query = 0x7f10002b;
    public static final int abc_searchview_description_search = 0x7f10002c;
    public static final int abc_searchview_description_submit = 0x7f10002d;
    public static final int abc_searchview_description_voice = 0x7f10002e;
    public static final int abc_shareactionprovider_share_with = 0x7f10002f;
    public static final int abc_shareactionprovider_share_with_application = 0x7f100030;
    public static final int abc_toolbar_collapse_description = 0x7f100031;
    public static final int app_name = 0x7f100072;
    public static final int force_device_notify_message = 0x7f1001eb;
    /**
     * Thirty consecutive values, with no gaps, run from hms_abort to hms_update_title.
     */
    public static final int hms_abort = 0x7f10021a;
    public static final int hms_abort_message = 0x7f10021b;
    public static final int hms_base_google = 0x7f10021c;
    public static final int hms_base_vmall = 0x7f10021d;
    public static final int hms_bindfaildlg_message = 0x7f10021e;
    public static final int hms_bindfaildlg_title = 0x7f10021f;
    public static final int hms_cancel = 0x7f100220;
    public static final int hms_check_failure = 0x7f100221;
    public static final int hms_check_no_update = 0x7f100222;
    public static final int hms_checking = 0x7f100223;
    public static final int hms_confirm = 0x7f100224;
    public static final int hms_download_failure = 0x7f100225;
    public static final int hms_download_no_space = 0x7f100226;
    public static final int hms_download_retry = 0x7f100227;
    public static final int hms_downloading = 0x7f100228;
    public static final int hms_downloading_loading = 0x7f100229;
    public static final int hms_downloading_new = 0x7f10022a;
    public static final int hms_gamebox_name = 0x7f10022b;
    public static final int hms_install = 0x7f10022c;
    public static final int hms_install_message = 0x7f10022d;
    public static final int hms_push_channel = 0x7f10022e;
    public static final int hms_push_google = 0x7f10022f;
    public static final int hms_push_vmall = 0x7f100230;
    public static final int hms_retry = 0x7f100231;
    public static final int hms_update = 0x7f100232;
    public static final int hms_update_continue = 0x7f100233;
    public static final int hms_update_message = 0x7f100234;
    public static final int hms_update_message_new = 0x7f100235;
    public static final int hms_update_nettype = 0x7f100236;
    public static final int hms_update_title = 0x7f100237;
    public static final int hwpush_ability_value = 0x7f100246;
    public static final int push_cat_body = 0x7f1003c0;
    public static final int push_cat_head = 0x7f1003c1;
    public static final int push_information = 0x7f1003c2;
    public static final int receiver_push_auth_disagree_tip = 0x7f1003ce;
    public static final int receiver_push_auth_have_a_message_tip = 0x7f1003cf;
    public static final int receiver_push_auth_tip = 0x7f1003d0;
    public static final int search_menu_title = 0x7f100419;
    public static final int status_bar_notification_info_overflow = 0x7f100465;
    public static final int system_default_channel = 0x7f100487;
    /**
     * Twenty-four consecutive values run from upsdk_app_dl_installing to the end of the table.
     */
    public static final int upsdk_app_dl_installing = 0x7f100509;
    public static final int upsdk_app_download_info_new = 0x7f10050a;
    public static final int upsdk_app_size = 0x7f10050b;
    public static final int upsdk_app_version = 0x7f10050c;
    public static final int upsdk_cancel = 0x7f10050d;
    public static final int upsdk_checking_update_prompt = 0x7f10050e;
    public static final int upsdk_choice_update = 0x7f10050f;
    public static final int upsdk_connect_server_fail_prompt_toast = 0x7f100510;
    public static final int upsdk_detail = 0x7f100511;
    public static final int upsdk_getting_message_fail_prompt_toast = 0x7f100512;
    public static final int upsdk_install = 0x7f100513;
    public static final int upsdk_no_available_network_prompt_toast = 0x7f100514;
    public static final int upsdk_ota_app_name = 0x7f100515;
    public static final int upsdk_ota_cancel = 0x7f100516;
    public static final int upsdk_ota_force_cancel_new = 0x7f100517;
    public static final int upsdk_ota_notify_updatebtn = 0x7f100518;
    public static final int upsdk_ota_title = 0x7f100519;
    public static final int upsdk_storage_utils = 0x7f10051a;
    public static final int upsdk_store_url = 0x7f10051b;
    public static final int upsdk_third_app_dl_cancel_download_prompt_ex = 0x7f10051c;
    public static final int upsdk_third_app_dl_install_failed = 0x7f10051d;
    public static final int upsdk_third_app_dl_sure_cancel_download = 0x7f10051e;
    public static final int upsdk_update_check_no_new_version = 0x7f10051f;
    public static final int upsdk_updating = 0x7f100520;
}
