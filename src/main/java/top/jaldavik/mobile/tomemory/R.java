package top.jaldavik.mobile.tomemory;

public final class R {
    private R() {}

    public static final class anim {
        public static int activity_menu_human_config_dialog_scale_hidden = 2130771980;
        public static int activity_menu_human_config_dialog_scale_show = 2130771981;
        public static int activity_menu_sale_config_dialog_scale_hidden = 2130771982;
        public static int activity_menu_sale_config_dialog_scale_show = 2130771983;
        public static int activity_sign_bottom_enter_in = 2130771984;
        public static int activity_sign_bottom_enter_out = 2130771985;
        public static int activity_sign_bottom_leave_in = 2130771986;
        public static int activity_sign_bottom_leave_out = 2130771987;
        public static int activity_sign_half_alpha_dec_translate = 2130771988;
        public static int activity_sign_half_alpha_plus_translate = 2130771989;
        public static int activity_sign_pass_bottom_enter_in = 2130771990;
        public static int activity_sign_pass_bottom_enter_out = 2130771991;
        public static int activity_sign_pass_bottom_leave_in = 2130771992;
        public static int activity_sign_pass_bottom_leave_out = 2130771993;
        public static int activity_sign_pass_half_alpha_dec_translate = 2130771994;
        public static int activity_sign_pass_half_alpha_plus_translate = 2130771995;
        public static int app_translate_switch_in = 2130771996;
        public static int app_translate_switch_out = 2130771997;
        public static int normal_button_scale = 2130772030;
        public static int normal_edit_shake = 2130772031;

        private anim() {}
    }

    public static final class color {
        public static int black = 2131034145;
        public static int button_blur_solid_color_1 = 2131034156;
        public static int button_blur_solid_color_2 = 2131034157;
        public static int button_blur_solid_color_3 = 2131034158;
        public static int button_blur_solid_color_4 = 2131034159;
        public static int button_blur_solid_color_5 = 2131034160;
        public static int button_blur_solid_color_top = 2131034161;
        public static int cs_1_back_ground = 2131034181;
        public static int cs_1_font_submit_text = 2131034182;
        public static int cs_1_font_text = 2131034183;
        public static int cs_1_font_title = 2131034184;
        public static int cs_1_font_warn_text = 2131034185;
        public static int cs_1_view_ground = 2131034186;
        public static int link = 2131034235;
        public static int transparent = 2131034914;
        public static int white = 2131034915;

        private color() {}
    }

    public static final class drawable {
        public static int ic_launcher_background = 2131165353;
        public static int ic_launcher_foreground = 2131165354;
        public static int view_rectangle_24_ground = 2131165440;
        public static int view_rectangle_24_white = 2131165441;
        public static int view_rectangle_24_white_light_border = 2131165442;
        public static int view_rectangle_8_green = 2131165443;
        public static int view_rectangle_8_ground = 2131165444;
        public static int view_rectangle_8_red = 2131165445;
        public static int view_rectangle_half24_white = 2131165446;
        public static int view_rectangle_half36_white_light_border = 2131165447;
        public static int view_web_button_blur = 2131165448;
        public static int view_web_progress_style = 2131165449;

        private drawable() {}
    }

    public static final class font {
        public static int deyi_hei = 2131230720;
        public static int zhanku_gaoduanhei = 2131230721;
        public static int zhanku_huangyou = 2131230722;
        public static int zhanku_kuaileti = 2131230723;
        public static int zhanku_kuhei = 2131230724;
        public static int zhanku_wenyi = 2131230725;
        public static int zhanku_xiaowei_logo = 2131230726;

        private font() {}
    }

    public static final class id {
        public static int activity_about_item_1 = 2131296326;
        public static int activity_about_item_2 = 2131296327;
        public static int activity_about_item_3 = 2131296328;
        public static int activity_about_item_4 = 2131296329;
        public static int activity_about_item_5 = 2131296330;
        public static int activity_about_version_log_new_version_layout = 2131296331;
        public static int activity_about_version_log_new_version_text = 2131296332;
        public static int activity_about_version_log_title = 2131296333;
        public static int activity_about_version_log_update_log = 2131296334;
        public static int activity_plus_second_back = 2131296336;
        public static int activity_plus_transparent_mask = 2131296337;
        public static int activity_sign_pass_main_back = 2131296338;
        public static int activity_sign_up_account_second_back = 2131296339;
        public static int activity_sign_up_account_transparent_mask = 2131296340;
        public static int activity_sign_up_back = 2131296341;
        public static int activity_sign_up_password_second_back = 2131296342;
        public static int activity_sign_up_password_transparent_mask = 2131296343;
        public static int app_login_in_button_clear = 2131296356;
        public static int app_login_in_button_sign_up = 2131296357;
        public static int app_login_in_button_submit = 2131296358;
        public static int app_login_in_button_submit_loading = 2131296359;
        public static int app_login_in_edit_account = 2131296360;
        public static int app_login_in_edit_author = 2131296361;
        public static int app_login_in_edit_password = 2131296362;
        public static int app_main_topbar_about_layout = 2131296363;
        public static int app_main_topbar_logout_layout = 2131296364;
        public static int app_main_topbar_plus_layout = 2131296365;
        public static int app_main_topbar_protocol_layout = 2131296366;
        public static int app_main_topbar_refresh_layout = 2131296367;
        public static int app_plus_input_button_clear = 2131296368;
        public static int app_plus_input_button_commit = 2131296369;
        public static int app_plus_input_edit_description = 2131296370;
        public static int app_plus_input_edit_text = 2131296371;
        public static int app_recyclerview_item_complete = 2131296372;
        public static int app_recyclerview_item_create_time = 2131296373;
        public static int app_recyclerview_item_delete = 2131296374;
        public static int app_recyclerview_item_description = 2131296375;
        public static int app_recyclerview_item_text = 2131296376;
        public static int app_recyclerview_item_title = 2131296377;
        public static int app_sign_up_account_button_clear = 2131296378;
        public static int app_sign_up_account_button_sign_up = 2131296379;
        public static int app_sign_up_account_edit_account = 2131296380;
        public static int app_sign_up_password_button_clear = 2131296381;
        public static int app_sign_up_password_button_sign_up = 2131296382;
        public static int app_sign_up_password_edit_password = 2131296383;
        public static int main_activity_recyclerview = 2131296560;
        public static int web_activity_web = 2131296815;
        public static int web_toolbar_top_account = 2131296816;
        public static int web_toolbar_top_favicon = 2131296817;
        public static int web_toolbar_top_progress = 2131296818;
        public static int web_toolbar_top_refresh = 2131296819;
        public static int web_toolbar_top_topic = 2131296820;

        private id() {}
    }

    public static final class layout {
        public static int activity_about = 2131492892;
        public static int activity_login = 2131492893;
        public static int activity_main = 2131492894;
        public static int activity_plus = 2131492895;
        public static int activity_sign_up_account = 2131492896;
        public static int activity_sign_up_password = 2131492897;
        public static int activity_web = 2131492898;
        public static int app_login_in = 2131492899;
        public static int app_main_topbar = 2131492900;
        public static int app_plus_input = 2131492901;
        public static int app_recyclerview_item = 2131492902;
        public static int app_sign_up_account = 2131492903;
        public static int app_sign_up_password = 2131492904;
        public static int app_web_toolbar_top = 2131492905;

        private layout() {}
    }

    public static final class mipmap {
        public static int about = 2131623936;
        public static int app_icon = 2131623937;
        public static int img_account = 2131623938;
        public static int img_password = 2131623939;
        public static int refresh = 2131623940;
        public static int web = 2131623941;

        private mipmap() {}
    }

    public static final class raw {
        public static int iconfont_set_1_application = 2131755008;
        public static int iconfont_set_1_data = 2131755009;
        public static int iconfont_set_1_encourage = 2131755010;
        public static int iconfont_set_1_idea = 2131755011;
        public static int iconfont_set_1_locate = 2131755012;
        public static int iconfont_set_1_main_page = 2131755013;
        public static int iconfont_set_1_message = 2131755014;
        public static int iconfont_set_1_myself = 2131755015;
        public static int iconfont_set_1_plant = 2131755016;
        public static int iconfont_set_1_setting = 2131755017;
        public static int iconfont_set_1_tip = 2131755018;
        public static int iconfont_set_1_voice = 2131755019;
        public static int lottie_data = 2131755021;
        public static int lottie_human = 2131755022;
        public static int lottie_loading = 2131755023;
        public static int lottie_lock = 2131755024;
        public static int lottie_message = 2131755025;
        public static int lottie_price = 2131755026;
        public static int lottie_refund = 2131755027;
        public static int lottie_sale = 2131755028;
        public static int lottie_sign_up = 2131755029;
        public static int lottie_sign_up_password = 2131755030;

        private raw() {}
    }

    public static final class string {
        public static int activity_about_item_1_description = 2131820572;
        public static int activity_about_item_1_title = 2131820573;
        public static int activity_about_item_1_url = 2131820574;
        public static int activity_about_item_2_description = 2131820575;
        public static int activity_about_item_2_title = 2131820576;
        public static int activity_about_item_2_url = 2131820577;
        public static int activity_about_item_3_description = 2131820578;
        public static int activity_about_item_3_title = 2131820579;
        public static int activity_about_item_3_url = 2131820580;
        public static int activity_about_item_4_description = 2131820581;
        public static int activity_about_item_4_title = 2131820582;
        public static int activity_about_item_4_url = 2131820583;
        public static int activity_about_item_5_description = 2131820584;
        public static int activity_about_item_5_title = 2131820585;
        public static int activity_about_item_5_url = 2131820586;
        public static int activity_login_account_and_password_fill_exception = 2131820587;
        public static int activity_login_account_and_password_save_exception = 2131820588;
        public static int activity_login_account_not_exist = 2131820589;
        public static int activity_login_button_clear_complete_toast = 2131820590;
        public static int activity_login_button_login_in_error_toast = 2131820591;
        public static int activity_login_edit_account_none_warning_toast = 2131820592;
        public static int activity_login_edit_password_none_warning_toast = 2131820593;
        public static int activity_login_network_busy = 2131820594;
        public static int activity_login_password_not_correct = 2131820595;
        public static int activity_login_welcome = 2131820596;
        public static int activity_main_record_init_complete = 2131820597;
        public static int activity_main_record_init_empty = 2131820598;
        public static int activity_plus_edit_account_none_warning_toast = 2131820599;
        public static int activity_record_upload_error = 2131820607;
        public static int activity_sign_up_account_button_clear_complete_toast = 2131820600;
        public static int activity_sign_up_account_edit_account_none_warning_toast = 2131820601;
        public static int activity_sign_up_account_edit_account_repeat_warning_toast = 2131820602;
        public static int activity_sign_up_password_button_clear_complete_toast = 2131820603;
        public static int activity_sign_up_password_edit_password_none_warning_toast = 2131820604;
        public static int activity_sign_up_password_processing_complete = 2131820605;
        public static int activity_sign_up_password_processing_error = 2131820606;
        public static int app_decorate_version = 2131820608;
        public static int app_login_in_account_img_description = 2131820609;
        public static int app_login_in_button_clear_text = 2131820610;
        public static int app_login_in_button_login_in_text = 2131820611;
        public static int app_login_in_button_sign_up_text = 2131820612;
        public static int app_login_in_edit_account_hint = 2131820613;
        public static int app_login_in_edit_author_hint = 2131820614;
        public static int app_login_in_edit_password_hint = 2131820615;
        public static int app_login_in_password_img_description = 2131820616;
        public static int app_login_in_topic = 2131820617;
        public static int app_login_in_topic_img_description = 2131820618;
        public static int app_main_topbar_about_text = 2131820619;
        public static int app_main_topbar_logout_text = 2131820620;
        public static int app_main_topbar_plus_text = 2131820621;
        public static int app_main_topbar_protocol_text = 2131820622;
        public static int app_main_topbar_refresh_text = 2131820623;
        public static int app_name = 2131820624;
        public static int app_new_version_tip = 2131820625;
        public static int app_plus_input_button_clear_text = 2131820626;
        public static int app_plus_input_button_commit_text = 2131820627;
        public static int app_plus_input_edit_description_hint = 2131820628;
        public static int app_plus_input_edit_text_hint = 2131820629;
        public static int app_plus_input_img_description = 2131820630;
        public static int app_plus_input_topic = 2131820631;
        public static int app_pure_version = 2131820632;
        public static int app_recyclerview_item_complete = 2131820633;
        public static int app_recyclerview_item_delete = 2131820634;
        public static int app_sign_up_account_button_clear_text = 2131820635;
        public static int app_sign_up_account_button_sign_up_text = 2131820636;
        public static int app_sign_up_account_edit_account_hint = 2131820637;
        public static int app_sign_up_account_img_description = 2131820638;
        public static int app_sign_up_account_topic = 2131820639;
        public static int app_sign_up_password_button_clear_text = 2131820640;
        public static int app_sign_up_password_button_login_in_text = 2131820641;
        public static int app_sign_up_password_edit_password_hint = 2131820642;
        public static int app_sign_up_password_password_img_description = 2131820643;
        public static int app_sign_up_password_topic = 2131820644;
        public static int dream_sponsors_text = 2131820683;
        public static int dream_sponsors_title = 2131820684;
        public static int history_update_info = 2131820694;
        public static int iconfont_about = 2131820696;
        public static int iconfont_blog = 2131820697;
        public static int iconfont_command = 2131820698;
        public static int iconfont_iteration = 2131820699;
        public static int iconfont_logout = 2131820700;
        public static int iconfont_memorandum = 2131820701;
        public static int iconfont_plus = 2131820702;
        public static int iconfont_protocol = 2131820703;
        public static int iconfont_refresh = 2131820704;
        public static int iconfont_right_arrow = 2131820705;
        public static int iconfont_special = 2131820706;
        public static int iconfont_version = 2131820707;
        public static int new_version_download_url = 2131820818;
        public static int studio_copyright = 2131820831;
        public static int top_group_name = 2131820833;
        public static int update_info = 2131820834;

        private string() {}
    }

    public static final class style {
        public static int Theme_ToMemory = 2131886708;

        private style() {}
    }

    public static final class xml {
        public static int backup_rules = 2132017152;
        public static int data_extraction_rules = 2132017153;

        private xml() {}
    }
}
