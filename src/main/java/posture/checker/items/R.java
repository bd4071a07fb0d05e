package posture.checker.items;

public final class R {
    public static final class anim {
        public static final int activityfadein = 2130968576;
        public static final int fade_out = 2130968577;
        public static final int list_ani_left = 2130968578;
        public static final int list_ani_right = 2130968579;
        public static final int slide_in_from_bottom = 2130968580;
        public static final int slide_in_from_top = 2130968581;
        public static final int slide_in_right = 2130968582;
        public static final int slide_out_left = 2130968583;
        public static final int slide_out_to_bottom = 2130968584;
        public static final int slide_out_to_top = 2130968585;
        public static final int splashfadeout = 2130968586;
    }

    public static final class array {
        public static final int Spinner_Content = 2131296256;
    }

    public static final class attr {
        public static final int ptrAdapterViewBackground = 2130771984;
        public static final int ptrAnimationStyle = 2130771980;
        public static final int ptrDrawable = 2130771974;
        public static final int ptrDrawableBottom = 2130771986;
        public static final int ptrDrawableEnd = 2130771976;
        public static final int ptrDrawableStart = 2130771975;
        public static final int ptrDrawableTop = 2130771985;
        public static final int ptrHeaderBackground = 2130771969;
        public static final int ptrHeaderSubTextColor = 2130771971;
        public static final int ptrHeaderTextAppearance = 2130771978;
        public static final int ptrHeaderTextColor = 2130771970;
        public static final int ptrListViewExtrasEnabled = 2130771982;
        public static final int ptrMode = 2130771972;
        public static final int ptrOverScroll = 2130771977;
        public static final int ptrRefreshableViewBackground = 2130771968;
        public static final int ptrRotateDrawableWhilePulling = 2130771983;
        public static final int ptrScrollingWhileRefreshingEnabled = 2130771981;
        public static final int ptrShowIndicator = 2130771973;
        public static final int ptrSubHeaderTextAppearance = 2130771979;
    }

    public static final class color {
        public static final int overscroll = 2131230724;
        public static final int programdesbg = 2131230725;
        public static final int tabDark = 2131230721;
        public static final int tabMedium = 2131230720;
        public static final int tabTransparent = 2131230722;
        public static final int textcolorwhite = 2131230723;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131099653;
        public static final int activity_vertical_margin = 2131099654;
        public static final int corner_radius = 2131099658;
        public static final int header_footer_left_right_padding = 2131099651;
        public static final int header_footer_top_bottom_padding = 2131099652;
        public static final int indicator_corner_radius = 2131099649;
        public static final int indicator_internal_padding = 2131099650;
        public static final int indicator_right_padding = 2131099648;
        public static final int padding_large = 2131099657;
        public static final int padding_medium = 2131099656;
        public static final int padding_small = 2131099655;
        public static final int tab_space = 2131099660;
        public static final int tab_space_bottom_line = 2131099662;
        public static final int tab_space_plus1 = 2131099661;
        public static final int tab_space_top = 2131099659;
        public static final int tab_space_unselected_top = 2131099663;
    }

    public static final class drawable {
        public static final int about_icon_header = 2130837504;
        public static final int about_normal = 2130837505;
        public static final int about_posture_img = 2130837506;
        public static final int about_selected = 2130837507;
        public static final int aboutus_header = 2130837508;
        public static final int app_background = 2130837509;
        public static final int arrow = 2130837510;
        public static final int bottom_edittext_bg = 2130837511;
        public static final int cloudy = 2130837512;
        public static final int dcloudy = 2130837513;
        public static final int default_ptr_flip = 2130837514;
        public static final int default_ptr_rotate = 2130837515;
        public static final int drainy = 2130837516;
        public static final int dsnowing = 2130837517;
        public static final int dsunny = 2130837518;
        public static final int dthunder = 2130837519;
        public static final int exercise = 2130837520;
        public static final int exercise_1 = 2130837521;
        public static final int exercise_2 = 2130837522;
        public static final int exercise_3 = 2130837523;
        public static final int exercise_4 = 2130837524;
        public static final int exercise_5 = 2130837525;
        public static final int exercise_normal = 2130837526;
        public static final int exercise_selected = 2130837527;
        public static final int exerciseicon_header = 2130837528;
        public static final int gradient_bg = 2130837529;
        public static final int gradient_bg_hover = 2130837530;
        public static final int gradient_column = 2130837531;
        public static final int home_normal = 2130837532;
        public static final int home_selected = 2130837533;
        public static final int ic_action_searchicon = 2130837534;
        public static final int ic_launcher = 2130837535;
        public static final int icon = 2130837536;
        public static final int indicator_arrow = 2130837537;
        public static final int indicator_bg_bottom = 2130837538;
        public static final int indicator_bg_top = 2130837539;
        public static final int list_selector = 2130837540;
        public static final int matchbtn = 2130837541;
        public static final int new_profile_pic_size = 2130837542;
        public static final int newprofile_normal = 2130837543;
        public static final int newprofile_selected = 2130837544;
        public static final int newprofileicon_header = 2130837545;
        public static final int newprofiletext_header = 2130837546;
        public static final int overscroll_left = 2130837547;
        public static final int overscroll_right = 2130837548;
        public static final int pcloudy = 2130837549;
        public static final int posture_1 = 2130837550;
        public static final int posture_10 = 2130837551;
        public static final int posture_2 = 2130837552;
        public static final int posture_3 = 2130837553;
        public static final int posture_4 = 2130837554;
        public static final int posture_5 = 2130837555;
        public static final int posture_6 = 2130837556;
        public static final int posture_7 = 2130837557;
        public static final int posture_8 = 2130837558;
        public static final int posture_9 = 2130837559;
        public static final int posturechecker_logo = 2130837560;
        public static final int posturechksplash = 2130837561;
        public static final int postureicon = 2130837562;
        public static final int posturelogobig = 2130837563;
        public static final int programbtn = 2130837564;
        public static final int rainy = 2130837565;
        public static final int savebtn = 2130837566;
        public static final int saveemailbtn = 2130837567;
        public static final int search_normal = 2130837568;
        public static final int search_selected = 2130837569;
        public static final int sendtoemail_icon = 2130837570;
        public static final int seperator = 2130837571;
        public static final int snapphoto_bar = 2130837572;
        public static final int snowing = 2130837573;
        public static final int sunny = 2130837574;
        public static final int tab_about = 2130837575;
        public static final int tab_exercises = 2130837576;
        public static final int tab_focus = 2130837577;
        public static final int tab_indicator = 2130837578;
        public static final int tab_newprofile = 2130837579;
        public static final int tab_press = 2130837580;
        public static final int tab_selected = 2130837581;
        public static final int tab_unselected = 2130837582;
        public static final int tab_viewprofile = 2130837583;
        public static final int thunder = 2130837584;
        public static final int top_edittext_bg = 2130837585;
        public static final int viewprofile_arrow = 2130837586;
        public static final int viewprofile_header = 2130837587;
        public static final int viewprofile_normal = 2130837588;
        public static final int viewprofile_selected = 2130837589;
        public static final int viewprofileicon_header = 2130837590;
        public static final int viewprofilepicsize = 2130837591;
    }

    public static final class id {
        public static final int action_forgot_password = 2131034188;
        public static final int action_settings = 2131034187;
        public static final int both = 2131034115;
        public static final int disabled = 2131034112;
        public static final int drawIV = 2131034148;
        public static final int email = 2131034143;
        public static final int errortxt = 2131034142;
        public static final int etemail = 2131034168;
        public static final int etusername = 2131034166;
        public static final int fl_inner = 2131034175;
        public static final int flip = 2131034120;
        public static final int gridview = 2131034121;
        public static final int ibMatchButton = 2131034164;
        public static final int ibsnaphoto = 2131034170;
        public static final int icon = 2131034185;
        public static final int imageView1 = 2131034141;
        public static final int imgBtnSave = 2131034183;
        public static final int imgBtnSaveEmail = 2131034184;
        public static final int imgbtnSendAgain = 2131034174;
        public static final int imgexercise = 2131034151;
        public static final int ivCameraImg = 2131034135;
        public static final int ivPostureImg = 2131034171;
        public static final int ivnewprofileimg = 2131034124;
        public static final int ivnewprofiletext = 2131034125;
        public static final int ivposturelogo = 2131034126;
        public static final int ivsperator = 2131034127;
        public static final int linearLayout1 = 2131034172;
        public static final int list = 2131034154;
        public static final int listProfiles = 2131034157;
        public static final int listPrograms = 2131034158;
        public static final int list_image = 2131034160;
        public static final int login = 2131034145;
        public static final int login_form = 2131034140;
        public static final int login_status = 2131034138;
        public static final int login_status_message = 2131034139;
        public static final int manualOnly = 2131034116;
        public static final int password = 2131034144;
        public static final int photoImgBtn = 2131034149;
        public static final int previewSV = 2131034147;
        public static final int pullDownFromTop = 2131034117;
        public static final int pullFromEnd = 2131034114;
        public static final int pullFromStart = 2131034113;
        public static final int pullUpFromBottom = 2131034118;
        public static final int pull_to_refresh_image = 2131034176;
        public static final int pull_to_refresh_progress = 2131034177;
        public static final int pull_to_refresh_sub_text = 2131034179;
        public static final int pull_to_refresh_text = 2131034178;
        public static final int rotate = 2131034119;
        public static final int scrollview = 2131034123;
        public static final int searchbtn = 2131034156;
        public static final int searchtxt = 2131034155;
        public static final int sign_in_button = 2131034146;
        public static final int textView1 = 2131034129;
        public static final int textView2 = 2131034130;
        public static final int textView3 = 2131034131;
        public static final int textView4 = 2131034132;
        public static final int textView5 = 2131034133;
        public static final int textView6 = 2131034134;
        public static final int textViewTitleName = 2131034180;
        public static final int textViewfeedbacktext = 2131034137;
        public static final int textViewfeedbacktitle = 2131034136;
        public static final int textviewEmail = 2131034182;
        public static final int textviewName = 2131034181;
        public static final int thumbnail = 2131034159;
        public static final int title = 2131034186;
        public static final int tvName = 2131034161;
        public static final int tvemail = 2131034167;
        public static final int tvregdescription = 2131034169;
        public static final int tvrightdestext = 2131034162;
        public static final int tvusername = 2131034165;
        public static final int txtviewAboutapp = 2131034128;
        public static final int txtvwDescription = 2131034152;
        public static final int txtvwEmail = 2131034173;
        public static final int txtvwName = 2131034150;
        public static final int txtvwdes = 2131034153;
        public static final int view_pager = 2131034163;
        public static final int webview = 2131034122;
    }

    public static final class layout {
        public static final int activity_about = 2130903040;
        public static final int activity_camera_preview_x = 2130903041;
        public static final int activity_login = 2130903042;
        public static final int activity_main = 2130903043;
        public static final int activity_splash = 2130903044;
        public static final int arrowspage = 2130903045;
        public static final int camera_preview = 2130903046;
        public static final int control = 2130903047;
        public static final int desc_exercises = 2130903048;
        public static final int details_program = 2130903049;
        public static final int list_exercises = 2130903050;
        public static final int list_profiles = 2130903051;
        public static final int list_programs = 2130903052;
        public static final int list_row = 2130903053;
        public static final int main = 2130903054;
        public static final int match_photos = 2130903055;
        public static final int new_user_registration = 2130903056;
        public static final int optionspage = 2130903057;
        public static final int profile_match = 2130903058;
        public static final int profile_row = 2130903059;
        public static final int program_row = 2130903060;
        public static final int pull_to_refresh_header_horizontal = 2130903061;
        public static final int pull_to_refresh_header_vertical = 2130903062;
        public static final int save_profile = 2130903063;
        public static final int tab_indicator = 2130903064;
    }

    public static final class menu {
        public static final int about = 2131427328;
        public static final int camera_preview = 2131427329;
        public static final int camera_preview_x = 2131427330;
        public static final int desc_exercises = 2131427331;
        public static final int list_exercises = 2131427332;
        public static final int list_profiles = 2131427333;
        public static final int list_programs = 2131427334;
        public static final int login = 2131427335;
        public static final int match_photos = 2131427336;
        public static final int new_profile_reg = 2131427337;
        public static final int profile_match = 2131427338;
        public static final int program_description = 2131427339;
        public static final int save_profile = 2131427340;
        public static final int splash = 2131427341;
    }

    public static final class string {
        public static final int Separator = 2131165212;
        public static final int about = 2131165214;
        public static final int about_abouttheapp = 2131165227;
        public static final int about_abouttheapp_title = 2131165226;
        public static final int about_feedback = 2131165234;
        public static final int about_feedback_title = 2131165233;
        public static final int about_howtouse = 2131165229;
        public static final int about_howtouse_title = 2131165228;
        public static final int about_posturefigures = 2131165231;
        public static final int about_posturefigures_title = 2131165230;
        public static final int about_postureimgtext = 2131165232;
        public static final int action_forgot_password = 2131165241;
        public static final int action_settings = 2131165192;
        public static final int action_sign_in_register = 2131165239;
        public static final int action_sign_in_short = 2131165240;
        public static final int alertMsg = 2131165223;
        public static final int alertbtn = 2131165225;
        public static final int alerttitleerror = 2131165224;
        public static final int app_name = 2131165191;
        public static final int email = 2131165194;
        public static final int error_field_required = 2131165246;
        public static final int error_incorrect_password = 2131165245;
        public static final int error_invalid_email = 2131165243;
        public static final int error_invalid_password = 2131165244;
        public static final int error_login = 2131165247;
        public static final int hello_world = 2131165190;
        public static final int login_progress_signing_in = 2131165242;
        public static final int match_right_destext = 2131165198;
        public static final int photobtn = 2131165197;
        public static final int prompt_email = 2131165237;
        public static final int prompt_password = 2131165238;
        public static final int pull_to_refresh_from_bottom_pull_label = 2131165187;
        public static final int pull_to_refresh_from_bottom_refreshing_label = 2131165189;
        public static final int pull_to_refresh_from_bottom_release_label = 2131165188;
        public static final int pull_to_refresh_pull_label = 2131165184;
        public static final int pull_to_refresh_refreshing_label = 2131165186;
        public static final int pull_to_refresh_release_label = 2131165185;
        public static final int save_btn = 2131165216;
        public static final int saveemail_btn = 2131165217;
        public static final int search_hint = 2131165248;
        public static final int snapphoto = 2131165196;
        public static final int strCity = 2131165206;
        public static final int strTemp = 2131165208;
        public static final int strWeather = 2131165207;
        public static final int strWindSpeed = 2131165210;
        public static final int title_activity_about = 2131165213;
        public static final int title_activity_camera_preview = 2131165200;
        public static final int title_activity_camera_preview_x = 2131165222;
        public static final int title_activity_desc_exercises = 2131165203;
        public static final int title_activity_list_exercises = 2131165202;
        public static final int title_activity_list_profiles = 2131165218;
        public static final int title_activity_list_programs = 2131165220;
        public static final int title_activity_login = 2131165236;
        public static final int title_activity_match_photos = 2131165201;
        public static final int title_activity_new_profile_reg = 2131165199;
        public static final int title_activity_profile_match = 2131165219;
        public static final int title_activity_program_description = 2131165221;
        public static final int title_activity_save_profile = 2131165215;
        public static final int title_activity_splash = 2131165235;
        public static final int title_activity_tabGrb_exercisess = 2131165204;
        public static final int title_activity_weather = 2131165205;
        public static final int txtTemp = 2131165209;
        public static final int txtWindSpeed = 2131165211;
        public static final int user_name = 2131165193;
        public static final int user_reg_text = 2131165195;
    }

    public static final class style {
        public static final int LoginFormContainer = 2131361793;
        public static final int app_theme = 2131361792;
    }

    public static final class styleable {
        public static final int[] PullToRefresh = {2130771968, 2130771969, 2130771970, 2130771971, 2130771972,
                2130771973, 2130771974, 2130771975, 2130771976, 2130771977, 2130771978, 2130771979, 2130771980,
                2130771981, 2130771982, 2130771983, 2130771984, 2130771985, 2130771986};
        public static final int PullToRefresh_ptrAdapterViewBackground = 16;
        public static final int PullToRefresh_ptrAnimationStyle = 12;
        public static final int PullToRefresh_ptrDrawable = 6;
        public static final int PullToRefresh_ptrDrawableBottom = 18;
        public static final int PullToRefresh_ptrDrawableEnd = 8;
        public static final int PullToRefresh_ptrDrawableStart = 7;
        public static final int PullToRefresh_ptrDrawableTop = 17;
        public static final int PullToRefresh_ptrHeaderBackground = 1;
        public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
        public static final int PullToRefresh_ptrHeaderTextAppearance = 10;
        public static final int PullToRefresh_ptrHeaderTextColor = 2;
        public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;
        public static final int PullToRefresh_ptrMode = 4;
        public static final int PullToRefresh_ptrOverScroll = 9;
        public static final int PullToRefresh_ptrRefreshableViewBackground = 0;
        public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
        public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;
        public static final int PullToRefresh_ptrShowIndicator = 5;
        public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;
    }
}
