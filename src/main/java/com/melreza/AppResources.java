/*
 * Gathers integer resource identifiers into static nested holder classes named Styleable, Style,
 * String, Mipmap, Layout, Id, Drawable2, Dimen, Color2, Attr and Anim, which callers read by
 * qualified name such as AppResources.Id.tv_name. Apart from two int arrays, every member is a
 * public static final int set from a literal, so it is a compile-time constant that the compiler
 * copies into each class that reads it. The two arrays sit in Styleable and are built when that
 * class is initialised. Their elements repeat the Attr values, and the Styleable index constants
 * give each element's position. There are no methods, so the only code that runs here is that
 * array creation.
 */
package com.melreza;

/**
 * 应用中使用的资源id
 */
public final class AppResources {

    /**
     * Holds two kinds of member: int arrays of attribute ids, and index constants named Array_attr
     * after them. An index constant is a position in the array its prefix names, not a resource
     * id. For example ViewPagerIndicator_point_radius is 5, and ViewPagerIndicator[5] is
     * 2130771977, the same value as Attr.point_radius. If an array is reordered and the matching
     * index constants are not moved with it, every lookup by index reads the wrong attribute while
     * still compiling and running without error.
     */
    public static final class Styleable {

        /**
         * IndicatorView[0] is 2130771968, equal to Attr.indicatorCount. ViewPagerIndicator_count
         * is also 0, so an index is unique only within the array its prefix names. Applying it to
         * the other array compiles but reads a different attribute.
         */
        public static final int IndicatorView_indicatorCount = 0;

        /**
         * IndicatorView[1] is 2130771969, the value of Attr.indicatorDrawable. If either the array
         * element or this index moves, the other has to move with it.
         */
        public static final int IndicatorView_indicatorDrawable = 1;

        /**
         * IndicatorView[2] is 2130771970, matching Attr.indicatorPadding.
         */
        public static final int IndicatorView_indicatorPadding = 2;

        /**
         * Last valid position in IndicatorView. The array has four elements, so indices run from 0
         * to 3, and IndicatorView[3] is 2130771971, matching Attr.indicatorSwitchTime. Any index
         * of 4 or more against this array throws ArrayIndexOutOfBoundsException.
         */
        public static final int IndicatorView_indicatorSwitchTime = 3;

        /**
         * ViewPagerIndicator[0] is 2130771972, the value of Attr.count. The ViewPagerIndicator_
         * indices are declared in name order, not position order, so count (0) is followed by
         * point_normal_color (4). Trust the number on each line, not where the line sits.
         */
        public static final int ViewPagerIndicator_count = 0;

        /**
         * ViewPagerIndicator[4] is 2130771976, matching Attr.point_normal_color.
         */
        public static final int ViewPagerIndicator_point_normal_color = 4;

        /**
         * ViewPagerIndicator[5] is 2130771977, matching Attr.point_radius.
         */
        public static final int ViewPagerIndicator_point_radius = 5;

        /**
         * ViewPagerIndicator[3] is 2130771975, matching Attr.point_seleted_color. The spelling
         * seleted is shared by both fields and must be typed exactly as it stands, or the
         * reference will not compile.
         */
        public static final int ViewPagerIndicator_point_seleted_color = 3;

        /**
         * ViewPagerIndicator[2] is 2130771974, matching Attr.point_size.
         */
        public static final int ViewPagerIndicator_point_size = 2;

        /**
         * Last valid position in the seven-element ViewPagerIndicator array. ViewPagerIndicator[6]
         * is 2130771978, matching Attr.point_style, and index 7 would throw
         * ArrayIndexOutOfBoundsException.
         */
        public static final int ViewPagerIndicator_point_style = 6;

        /**
         * ViewPagerIndicator[1] is 2130771973, matching Attr.space.
         */
        public static final int ViewPagerIndicator_space = 1;

        /**
         * Holds Attr.indicatorCount, indicatorDrawable, indicatorPadding and indicatorSwitchTime
         * (2130771968 to 2130771971), the order the IndicatorView_ indices 0 to 3 assume. final
         * fixes only the reference, so all readers share this one array and must treat its
         * elements as read-only; one write would change what every later lookup sees. An array is
         * not a constant expression. Unlike the int fields, it is created when Styleable is
         * initialised and cannot serve as a switch case label.
         */
        public static final int[] IndicatorView = {2130771968, 2130771969, 2130771970, 2130771971};

        /**
         * Holds Attr.count, space, point_size, point_seleted_color, point_normal_color,
         * point_radius and point_style (2130771972 to 2130771978). This is the order the
         * ViewPagerIndicator_ indices 0 to 6 assume. Appending an attribute needs a new index
         * constant equal to the old length, 7. Inserting one in the middle shifts every later
         * position, so point_radius, for example, would have to change from 5 to 6.
         */
        public static final int[] ViewPagerIndicator = {2130771972, 2130771973, 2130771974, 2130771975, 2130771976,
                2130771977, 2130771978};
    }

    /**
     * The 67 constants here hold the values 2131099648 to 2131099714, one each, with no gaps.
     * Declarations are sorted by name in character-code order, capitals first, so the value order
     * differs. AppBaseTheme holds the lowest value yet comes after AlertDialog (2131099649) and
     * AnimDialogSearch (2131099650).
     */
    public static final class Style {

        public static final int AlertDialog = 2131099649;

        public static final int AnimDialogSearch = 2131099650;

        /**
         * Lowest value in Style, 2131099648, yet declared third. To find a style by number, search
         * the values rather than counting lines.
         */
        public static final int AppBaseTheme = 2131099648;

        /**
         * Picks up the run after AnimDialogSearch: 2131099650 + 1 = 2131099651, because
         * AppBaseTheme took 2131099648 out of line.
         */
        public static final int AppTheme = 2131099651;

        /**
         * BtnGeneral and its variants _Green, _Grey, _Orange and _White hold 2131099652 to
         * 2131099656 in that order. Each variant is its own literal with nothing computed from
         * BtnGeneral, so changing one leaves the others as they are.
         */
        public static final int BtnGeneral = 2131099652;

        public static final int BtnGeneral_Green = 2131099653;

        public static final int BtnGeneral_Grey = 2131099654;

        public static final int BtnGeneral_Orange = 2131099655;

        public static final int BtnGeneral_White = 2131099656;

        public static final int DialogAnim = 2131099657;

        public static final int DialogSearch = 2131099658;

        public static final int DialogTransparent = 2131099659;

        public static final int DividerHorizontal = 2131099660;

        public static final int DividerHorizontal_Center = 2131099661;

        public static final int DividerHorizontal_Me = 2131099662;

        public static final int DividerVertical = 2131099663;

        public static final int EditCode = 2131099664;

        public static final int EditGeneral = 2131099665;

        /**
         * EditGeneralLeft is 2131099667, one above EditGeneral_Right (2131099666), though it is
         * declared first, since 'L' (76) sorts before '_' (95). The two names also differ in form,
         * one without an underscore and one with, so each must be spelled exactly as it stands.
         */
        public static final int EditGeneralLeft = 2131099667;

        public static final int EditGeneral_Right = 2131099666;

        public static final int EditLogin = 2131099668;

        public static final int ICArrowDown = 2131099669;

        public static final int ICArrowRight = 2131099670;

        public static final int IVHomeTab = 2131099671;

        public static final int IVIcon = 2131099672;

        public static final int IVMe = 2131099673;

        public static final int IVShareItem = 2131099674;

        public static final int IVTeachTime = 2131099675;

        public static final int LLGeneralItem = 2131099676;

        public static final int LLHomeTab = 2131099677;

        public static final int LLMeInfo = 2131099678;

        public static final int LLMeLayout = 2131099679;

        public static final int LLMeOrder = 2131099680;

        public static final int LLShareItem = 2131099681;

        public static final int PopupWindowFactor = 2131099682;

        public static final int TVCode = 2131099683;

        /**
         * TVGeneralItemLeft (2131099684) is followed by four variants at 2131099685 to 2131099688.
         * TVGeneralItemRight (2131099689) is followed by three at 2131099690 to 2131099692. Every
         * one is an independent literal, so offsets from a base entry hold only while these
         * numbers stay as written.
         */
        public static final int TVGeneralItemLeft = 2131099684;

        public static final int TVGeneralItemLeft_InfoTip = 2131099685;

        public static final int TVGeneralItemLeft_InfoTitle = 2131099686;

        public static final int TVGeneralItemLeft_Match = 2131099687;

        public static final int TVGeneralItemLeft_Weight = 2131099688;

        public static final int TVGeneralItemRight = 2131099689;

        public static final int TVGeneralItemRight_General = 2131099690;

        public static final int TVGeneralItemRight_Normal = 2131099691;

        public static final int TVGeneralItemRight_Wrap = 2131099692;

        public static final int TVHomeTab = 2131099693;

        public static final int TVMeInfoContent = 2131099694;

        public static final int TVMeInfoTitle = 2131099695;

        public static final int TVMeLayout = 2131099696;

        public static final int TVMeOrder = 2131099697;

        public static final int TVOrderIndicator = 2131099698;

        public static final int TVOrderInfo = 2131099699;

        public static final int TVShareItem = 2131099700;

        public static final int TVTeachTime = 2131099701;

        public static final int Theme_UMDefault = 2131099702;

        public static final int Theme_UMDialog = 2131099703;

        public static final int umeng_socialize_action_bar_item_im = 2131099704;

        public static final int umeng_socialize_action_bar_item_tv = 2131099705;

        public static final int umeng_socialize_action_bar_itemlayout = 2131099706;

        public static final int umeng_socialize_dialog_anim_fade = 2131099707;

        public static final int umeng_socialize_dialog_animations = 2131099708;

        /**
         * Style.umeng_socialize_divider (2131099709) and Color2.umeng_socialize_divider
         * (2131165208) share a simple name but not a value. Both are plain int, so passing one
         * where the other is meant compiles without complaint; the holder class in the qualified
         * name is the only thing that tells them apart.
         */
        public static final int umeng_socialize_divider = 2131099709;

        public static final int umeng_socialize_edit_padding = 2131099710;

        public static final int umeng_socialize_list_item = 2131099711;

        public static final int umeng_socialize_popup_dialog = 2131099712;

        public static final int umeng_socialize_popup_dialog_anim = 2131099713;

        /**
         * Highest Style value, 2131099714, closing the 67-value range that begins at AppBaseTheme.
         */
        public static final int umeng_socialize_shareboard_animation = 2131099714;
    }

    /**
     * Inside AppResources and all of its nested classes, the simple name String refers to this
     * class, not java.lang.String. Any field added anywhere in this body that needs text must
     * therefore write java.lang.String. In another file, a single-type import of
     * AppResources.String shadows java.lang.String there too. An on-demand import of
     * AppResources.* makes every bare use of String ambiguous, which the compiler rejects. Writing
     * AppResources.String avoids both cases.
     */
    public static final class String {

        /**
         * Opens the range at 2131361792, and yuan_bracket closes it at 2131362139. The 348
         * declarations fill that span of 348 values in declaration order. For example confirm, the
         * 62nd, holds 2131361792 + 61 = 2131361853.
         */
        public static final int about_app_name = 2131361792;

        public static final int about_us = 2131361793;

        public static final int acceptable_price = 2131361794;

        public static final int account = 2131361795;

        public static final int account_setting = 2131361796;

        public static final int account_type = 2131361797;

        public static final int add_card = 2131361798;

        public static final int address = 2131361799;

        public static final int afternoon = 2131361800;

        public static final int album = 2131361801;

        public static final int alipay_account = 2131361802;

        public static final int alipay_pay = 2131361803;

        public static final int all = 2131361804;

        public static final int allow_order_course = 2131361805;

        public static final int app_name = 2131361806;

        public static final int appeal = 2131361807;

        public static final int appeal_tip = 2131361808;

        public static final int apply_recharge = 2131361809;

        public static final int apply_withdraw = 2131361810;

        public static final int appointment_setting = 2131361811;

        public static final int attitude = 2131361812;

        public static final int available_balance = 2131361813;

        /**
         * Shares its simple name with Id.avatar, but this one is 2131361814 and that one is
         * 2131296501. Both are plain int, so the compiler accepts either wherever an int is
         * expected; only the holder class tells a text id from a view id.
         */
        public static final int avatar = 2131361814;

        public static final int bad_evaluation = 2131361815;

        public static final int bank_location = 2131361816;

        public static final int bill_details = 2131361817;

        public static final int bind_weibo = 2131361818;

        public static final int bind_weixin = 2131361819;

        public static final int call_phone = 2131361820;

        public static final int call_voice_code = 2131361821;

        public static final int camera = 2131361822;

        public static final int cancel = 2131361823;

        public static final int cancel_install_alipay = 2131361824;

        public static final int cancel_install_msp = 2131361825;

        public static final int cancel_order = 2131361826;

        public static final int cancel_order_tip = 2131361827;

        public static final int cancel_schedule = 2131361828;

        public static final int cancel_schedule_tip = 2131361829;

        public static final int card_number = 2131361830;

        public static final int cash = 2131361831;

        public static final int cash_pay = 2131361832;

        public static final int cash_pay_tip = 2131361833;

        public static final int change_mobile_number = 2131361834;

        public static final int change_mobile_tip = 2131361835;

        public static final int change_order = 2131361836;

        public static final int change_password = 2131361837;

        public static final int check_the_network_then_click_to_load = 2131361838;

        public static final int choice_input = 2131361839;

        public static final int city = 2131361840;

        public static final int city_name = 2131361841;

        public static final int class_address = 2131361842;

        public static final int class_address_colon = 2131361843;

        public static final int class_count = 2131361844;

        public static final int class_course = 2131361845;

        public static final int class_info = 2131361846;

        public static final int class_pack = 2131361847;

        public static final int classing = 2131361848;

        public static final int clear_cache = 2131361849;

        public static final int clear_message_history = 2131361850;

        public static final int clear_search_history = 2131361851;

        public static final int com_facebook_loading = 2131361852;

        public static final int confirm = 2131361853;

        public static final int confirm_password = 2131361854;

        public static final int confirm_schedule = 2131361855;

        public static final int confirm_title = 2131361856;

        public static final int contact_now = 2131361857;

        public static final int content_description_icon = 2131361858;

        public static final int copy_right = 2131361859;

        public static final int coupon = 2131361860;

        public static final int course_list = 2131361861;

        public static final int cumulative = 2131361862;

        public static final int customer_service_hotline = 2131361863;

        public static final int data_failed_to_get = 2131361864;

        public static final int delete = 2131361865;

        public static final int discount_code = 2131361866;

        public static final int discount_price = 2131361867;

        public static final int download = 2131361868;

        public static final int download_fail = 2131361869;

        public static final int edit_schedule = 2131361870;

        public static final int enrolling = 2131361871;

        public static final int ensure = 2131361872;

        public static final int evaluate_teacher = 2131361873;

        public static final int expertise = 2131361874;

        public static final int feedback = 2131361875;

        public static final int feedback_hint = 2131361876;

        public static final int filter = 2131361877;

        public static final int finish_class_hour = 2131361878;

        public static final int forget_password = 2131361879;

        public static final int friday = 2131361880;

        public static final int general = 2131361881;

        public static final int general_setting = 2131361882;

        public static final int get_voice_code = 2131361883;

        public static final int good_evaluation = 2131361884;

        public static final int grade = 2131361885;

        /**
         * String.have_class is 2131361886 and Id.have_class is 2131296524. A lookup keyed on the
         * bare name have_class cannot tell them apart, so keep the holder in every reference.
         */
        public static final int have_class = 2131361886;

        public static final int history_search = 2131361887;

        public static final int home_course = 2131361888;

        public static final int home_index = 2131361889;

        public static final int home_me = 2131361890;

        public static final int home_message = 2131361891;

        public static final int hotkey_search = 2131361892;

        public static final int hour = 2131361893;

        public static final int input_acceptable_price = 2131361894;

        public static final int input_alipay_account = 2131361895;

        public static final int input_alipay_account_name = 2131361896;

        public static final int input_bank_account_name = 2131361897;

        public static final int input_card_number = 2131361898;

        public static final int input_class_address = 2131361899;

        public static final int input_code = 2131361900;

        public static final int input_confirm_password = 2131361901;

        public static final int input_current_school_price = 2131361902;

        public static final int input_current_school_student_limit = 2131361903;

        public static final int input_discount_code = 2131361904;

        public static final int input_evaluate_content = 2131361905;

        public static final int input_invitation_code = 2131361906;

        public static final int input_login_password = 2131361907;

        public static final int input_new_mobile = 2131361908;

        public static final int input_new_password = 2131361909;

        public static final int input_old_password = 2131361910;

        public static final int input_password = 2131361911;

        public static final int input_phone_number = 2131361912;

        public static final int input_real_name = 2131361913;

        public static final int input_reason = 2131361914;

        public static final int input_recharge_cash = 2131361915;

        public static final int input_school_address = 2131361916;

        public static final int input_school_intro = 2131361917;

        public static final int input_school_price = 2131361918;

        public static final int input_school_student_limit = 2131361919;

        public static final int input_school_title = 2131361920;

        public static final int input_search_content_hint = 2131361921;

        public static final int input_study_subject = 2131361922;

        public static final int input_withdraw_cash = 2131361923;

        public static final int input_your_mobile = 2131361924;

        public static final int install_alipay = 2131361925;

        public static final int install_msp = 2131361926;

        public static final int integrated_unlimited = 2131361927;

        public static final int interaction = 2131361928;

        public static final int invitation_code = 2131361929;

        public static final int invitation_code_tip = 2131361930;

        public static final int invite_enter = 2131361931;

        public static final int login = 2131361932;

        public static final int login_by_other_way = 2131361933;

        public static final int logout = 2131361934;

        public static final int me = 2131361935;

        /**
         * Weekday constants follow name order, not calendar order: friday 2131361880, monday
         * 2131361936, saturday 2131361996, sunday 2131362044, thursday 2131362051, tuesday
         * 2131362059, wednesday 2131362131. Adding an offset does not reach the next day; monday +
         * 1 is 2131361937, which is money_symbol. A day-to-text mapping has to list each constant
         * by name.
         */
        public static final int monday = 2131361936;

        public static final int money_symbol = 2131361937;

        public static final int morning = 2131361938;

        public static final int my_account = 2131361939;

        public static final int my_attention = 2131361940;

        public static final int my_card = 2131361941;

        public static final int my_evaluation = 2131361942;

        public static final int my_order = 2131361943;

        public static final int my_requirement = 2131361944;

        public static final int my_teacher = 2131361945;

        public static final int my_wallet = 2131361946;

        /**
         * Same simple name as Id.name (2131296489) but a different value, 2131361947. Mixing them
         * compiles, because both are int.
         */
        public static final int name = 2131361947;

        public static final int new_password = 2131361948;

        public static final int next = 2131361949;

        public static final int next_to_set_password = 2131361950;

        public static final int night = 2131361951;

        public static final int normal_evaluation = 2131361952;

        public static final int not_yet_class_hour = 2131361953;

        public static final int notice = 2131361954;

        public static final int official_certification = 2131361955;

        public static final int old_password = 2131361956;

        public static final int on_time = 2131361957;

        public static final int order = 2131361958;

        public static final int order_cancel = 2131361959;

        public static final int order_details = 2131361960;

        public static final int order_finish = 2131361961;

        public static final int order_number = 2131361962;

        public static final int order_obligation = 2131361963;

        public static final int order_paid = 2131361964;

        public static final int order_price = 2131361965;

        public static final int order_progress = 2131361966;

        public static final int order_status = 2131361967;

        public static final int order_used_money = 2131361968;

        public static final int password = 2131361969;

        public static final int pay = 2131361970;

        public static final int pay_order = 2131361971;

        public static final int personal_data = 2131361972;

        public static final int phone_number = 2131361973;

        public static final int photo = 2131361974;

        public static final int place_school = 2131361975;

        public static final int price_per_hour = 2131361976;

        public static final int processing = 2131361977;

        /**
         * The four pull_to_refresh_ labels hold 2131361978 to 2131361981 in the order pull,
         * refreshing, release, tap, which is their name order. Pick each one by name rather than
         * by an offset from this one.
         */
        public static final int pull_to_refresh_pull_label = 2131361978;

        public static final int pull_to_refresh_refreshing_label = 2131361979;

        public static final int pull_to_refresh_release_label = 2131361980;

        public static final int pull_to_refresh_tap_label = 2131361981;

        public static final int melreza = 2131361982;

        public static final int read_and_agree = 2131361983;

        public static final int real_name = 2131361984;

        public static final int receive = 2131361985;

        public static final int receive_learning_fund = 2131361986;

        public static final int recharge = 2131361987;

        public static final int redo = 2131361988;

        /**
         * The name refresh has three separate values: String.refresh 2131361989, Drawable2.refresh
         * 2130837675, and a view id under a different name, Id.btn_refresh 2131296444. The holder
         * class decides which one a reference gets.
         */
        public static final int refresh = 2131361989;

        public static final int register = 2131361990;

        public static final int register_now = 2131361991;

        public static final int remark = 2131361992;

        public static final int remark_hint = 2131361993;

        public static final int renew_order = 2131361994;

        public static final int required_input = 2131361995;

        public static final int saturday = 2131361996;

        public static final int save = 2131361997;

        public static final int schedule_class = 2131361998;

        public static final int schedule_details = 2131361999;

        public static final int schedule_number = 2131362000;

        public static final int school_address = 2131362001;

        public static final int school_class_hour = 2131362002;

        public static final int school_details = 2131362003;

        public static final int school_grade = 2131362004;

        public static final int school_intro = 2131362005;

        public static final int school_name = 2131362006;

        public static final int school_order = 2131362007;

        public static final int school_price = 2131362008;

        public static final int school_student_limit = 2131362009;

        public static final int school_teach_subject = 2131362010;

        public static final int school_title = 2131362011;

        public static final int school_title_sample = 2131362012;

        public static final int search = 2131362013;

        public static final int search_teacher = 2131362014;

        public static final int select_account_type = 2131362015;

        public static final int select_area = 2131362016;

        public static final int select_bank_location = 2131362017;

        public static final int select_city = 2131362018;

        public static final int select_grade = 2131362019;

        public static final int select_school_grade = 2131362020;

        public static final int select_school_teach_subject = 2131362021;

        public static final int select_sex = 2131362022;

        public static final int select_subject = 2131362023;

        public static final int select_teach_city = 2131362024;

        public static final int send = 2131362025;

        public static final int send_verification_code = 2131362026;

        public static final int service_agreement = 2131362027;

        public static final int setting = 2131362028;

        public static final int sex = 2131362029;

        public static final int share_friend = 2131362030;

        public static final int share_qq = 2131362031;

        public static final int share_qzone = 2131362032;

        public static final int share_sina_weibo = 2131362033;

        public static final int share_sms = 2131362034;

        public static final int share_tencent_weibo = 2131362035;

        public static final int share_weixin = 2131362036;

        public static final int single_order = 2131362037;

        public static final int sort = 2131362038;

        public static final int study_hour = 2131362039;

        public static final int study_subject = 2131362040;

        /**
         * String.subject (2131362041) and Id.subject (2131296502) are distinct constants with the
         * same simple name. Qualify every use.
         */
        public static final int subject = 2131362041;

        public static final int submit = 2131362042;

        public static final int submit_order = 2131362043;

        public static final int sunday = 2131362044;

        public static final int teach_mode = 2131362045;

        public static final int teacher_evaluation = 2131362046;

        public static final int teacher_identity = 2131362047;

        public static final int teacher_list = 2131362048;

        public static final int terms_of_use_and_privacy_policy = 2131362049;

        public static final int the_tip_of_cash = 2131362050;

        public static final int thursday = 2131362051;

        public static final int to_be_confirmed = 2131362052;

        public static final int total = 2131362053;

        public static final int total_class_hour = 2131362054;

        /**
         * String.total_price is 2131362055 and Id.total_price is 2131296518. total_price_colon
         * follows at 2131362056 as a separate entry, not a variant derived from this one.
         */
        public static final int total_price = 2131362055;

        public static final int total_price_colon = 2131362056;

        public static final int total_teaching = 2131362057;

        public static final int try_to_load_data = 2131362058;

        public static final int tuesday = 2131362059;

        public static final int umeng_example_home_btn_plus = 2131362060;

        public static final int umeng_socialize_back = 2131362061;

        public static final int umeng_socialize_cancel_btn_str = 2131362062;

        public static final int umeng_socialize_comment = 2131362063;

        public static final int umeng_socialize_comment_detail = 2131362064;

        public static final int umeng_socialize_content_hint = 2131362065;

        public static final int umeng_socialize_friends = 2131362066;

        public static final int umeng_socialize_img_des = 2131362067;

        public static final int umeng_socialize_login = 2131362068;

        public static final int umeng_socialize_login_qq = 2131362069;

        public static final int umeng_socialize_msg_hor = 2131362070;

        public static final int umeng_socialize_msg_min = 2131362071;

        public static final int umeng_socialize_msg_sec = 2131362072;

        public static final int umeng_socialize_near_At = 2131362073;

        public static final int umeng_socialize_network_break_alert = 2131362074;

        public static final int umeng_socialize_send = 2131362075;

        public static final int umeng_socialize_send_btn_str = 2131362076;

        public static final int umeng_socialize_share = 2131362077;

        public static final int umeng_socialize_share_content = 2131362078;

        public static final int umeng_socialize_text_add_custom_platform = 2131362079;

        public static final int umeng_socialize_text_authorize = 2131362080;

        public static final int umeng_socialize_text_choose_account = 2131362081;

        public static final int umeng_socialize_text_comment_hint = 2131362082;

        public static final int umeng_socialize_text_douban_key = 2131362083;

        public static final int umeng_socialize_text_friend_list = 2131362084;

        public static final int umeng_socialize_text_loading_message = 2131362085;

        public static final int umeng_socialize_text_login_fail = 2131362086;

        public static final int umeng_socialize_text_qq_key = 2131362087;

        public static final int umeng_socialize_text_qq_zone_key = 2131362088;

        public static final int umeng_socialize_text_renren_key = 2131362089;

        public static final int umeng_socialize_text_sina_key = 2131362090;

        public static final int umeng_socialize_text_tencent_key = 2131362091;

        public static final int umeng_socialize_text_tencent_no_connection = 2131362092;

        public static final int umeng_socialize_text_tencent_no_install = 2131362093;

        public static final int umeng_socialize_text_tencent_oauth_login_fail = 2131362094;

        public static final int umeng_socialize_text_tencent_version_no_match = 2131362095;

        public static final int umeng_socialize_text_ucenter = 2131362096;

        public static final int umeng_socialize_text_unauthorize = 2131362097;

        public static final int umeng_socialize_text_visitor = 2131362098;

        public static final int umeng_socialize_text_waitting = 2131362099;

        public static final int umeng_socialize_text_waitting_message = 2131362100;

        public static final int umeng_socialize_text_waitting_qq = 2131362101;

        public static final int umeng_socialize_text_waitting_qzone = 2131362102;

        public static final int umeng_socialize_text_waitting_redirect = 2131362103;

        public static final int umeng_socialize_text_waitting_share = 2131362104;

        public static final int umeng_socialize_text_waitting_weixin = 2131362105;

        public static final int umeng_socialize_text_waitting_weixin_circle = 2131362106;

        public static final int umeng_socialize_text_waitting_yixin = 2131362107;

        public static final int umeng_socialize_text_waitting_yixin_circle = 2131362108;

        public static final int umeng_socialize_text_weixin_circle_key = 2131362109;

        public static final int umeng_socialize_text_weixin_key = 2131362110;

        public static final int umeng_socialize_tip_blacklist = 2131362111;

        public static final int umeng_socialize_tip_loginfailed = 2131362112;

        public static final int umeng_socialize_ucenter_login_title_guide = 2131362113;

        public static final int umeng_socialize_ucenter_login_title_platform = 2131362114;

        public static final int unavailable_balance = 2131362115;

        public static final int unionpay_pay = 2131362116;

        public static final int unit_price = 2131362117;

        public static final int unlimited = 2131362118;

        public static final int unused_class_hour = 2131362119;

        public static final int use_help = 2131362120;

        public static final int version_update = 2131362121;

        public static final int view_album = 2131362122;

        public static final int view_all_order = 2131362123;

        public static final int view_course = 2131362124;

        public static final int view_details = 2131362125;

        public static final int view_more = 2131362126;

        public static final int view_now = 2131362127;

        public static final int voice_code_tel = 2131362128;

        public static final int voice_code_tip = 2131362129;

        public static final int waiting_for_class = 2131362130;

        public static final int wednesday = 2131362131;

        public static final int weixin = 2131362132;

        public static final int weixin_number = 2131362133;

        public static final int weixin_pay = 2131362134;

        public static final int withdraw = 2131362135;

        public static final int withdraw_tip = 2131362136;

        public static final int yeepay_pay = 2131362137;

        public static final int yuan = 2131362138;

        /**
         * Highest String value, 2131362139, the last of the 348.
         */
        public static final int yuan_bracket = 2131362139;
    }

    /**
     * Holds one constant, ic_launcher = 2130903040, reached only as
     * AppResources.Mipmap.ic_launcher. Drawable2 declares no field of that name, so the holder
     * decides which kind of id a caller gets.
     */
    public static final class Mipmap {

        public static final int ic_launcher = 2130903040;
    }

    /**
     * 161 constants fill 2130968576 (activity_about) to 2130968736 (view_time) in declaration
     * order. For example alipay, the 68th, is 2130968576 + 67 = 2130968643. Like every int here,
     * they are compile-time constants, so a class compiled against an old value keeps that value
     * in its own bytecode. After changing a number here, every class that reads it must be
     * recompiled as well.
     */
    public static final class Layout {

        public static final int activity_about = 2130968576;

        public static final int activity_account = 2130968577;

        public static final int activity_account_setting = 2130968578;

        public static final int activity_add_coupon = 2130968579;

        public static final int activity_all_city = 2130968580;

        public static final int activity_appeal = 2130968581;

        public static final int activity_article = 2130968582;

        public static final int activity_bank_list = 2130968583;

        public static final int activity_bill_list = 2130968584;

        public static final int activity_cancel_order = 2130968585;

        public static final int activity_card_list = 2130968586;

        public static final int activity_change_order = 2130968587;

        public static final int activity_change_password = 2130968588;

        public static final int activity_check_mobile = 2130968589;

        public static final int activity_collection_list = 2130968590;

        public static final int activity_coupon_list = 2130968591;

        public static final int activity_course_order_details = 2130968592;

        public static final int activity_course_order_list = 2130968593;

        public static final int activity_edit_card = 2130968594;

        public static final int activity_edit_evaluation = 2130968595;

        public static final int activity_evaluation_list = 2130968596;

        public static final int activity_factor_filter = 2130968597;

        public static final int activity_feedback = 2130968598;

        public static final int activity_filter_city = 2130968599;

        public static final int activity_forget_mobile = 2130968600;

        public static final int activity_forget_password = 2130968601;

        public static final int activity_general = 2130968602;

        public static final int activity_guide = 2130968603;

        public static final int activity_help_details = 2130968604;

        public static final int activity_help_list = 2130968605;

        public static final int activity_home = 2130968606;

        public static final int activity_invite = 2130968607;

        public static final int activity_invite_enter = 2130968608;

        public static final int activity_loading = 2130968609;

        public static final int activity_login = 2130968610;

        public static final int activity_message_conversation_list = 2130968611;

        public static final int activity_new_mobile = 2130968612;

        public static final int activity_old_mobile = 2130968613;

        public static final int activity_order_details = 2130968614;

        public static final int activity_order_list = 2130968615;

        public static final int activity_pack_list = 2130968616;

        public static final int activity_pay_order = 2130968617;

        public static final int activity_photo = 2130968618;

        public static final int activity_place_coupon_list = 2130968619;

        public static final int activity_place_order = 2130968620;

        public static final int activity_place_school_order = 2130968621;

        public static final int activity_recharge = 2130968622;

        public static final int activity_register_mobile = 2130968623;

        public static final int activity_register_password = 2130968624;

        public static final int activity_register_sso = 2130968625;

        public static final int activity_renew_order = 2130968626;

        public static final int activity_schedule_details = 2130968627;

        public static final int activity_school_details = 2130968628;

        public static final int activity_school_schedule_list = 2130968629;

        public static final int activity_search = 2130968630;

        public static final int activity_search_result_list = 2130968631;

        public static final int activity_service = 2130968632;

        public static final int activity_setting = 2130968633;

        public static final int activity_system_conversation_list = 2130968634;

        public static final int activity_teacher_details = 2130968635;

        public static final int activity_teacher_evaluation = 2130968636;

        public static final int activity_teacher_list = 2130968637;

        public static final int activity_user_info = 2130968638;

        public static final int activity_wallet = 2130968639;

        public static final int activity_web = 2130968640;

        public static final int activity_withdraw = 2130968641;

        public static final int activity_yeepay = 2130968642;

        /**
         * alipay (2130968643) and alipay_title (2130968644) are layout ids. Id.AlipayTitle
         * (2131296443) is a view id with a different spelling and value, and neither can stand in
         * for the other.
         */
        public static final int alipay = 2130968643;

        public static final int alipay_title = 2130968644;

        public static final int dialog_alert = 2130968645;

        public static final int dialog_camera = 2130968646;

        public static final int dialog_list = 2130968647;

        public static final int dialog_search = 2130968648;

        public static final int dialog_select = 2130968649;

        public static final int fragment_conversation = 2130968650;

        public static final int fragment_evaluation_list = 2130968651;

        public static final int fragment_history_list = 2130968652;

        public static final int fragment_hotkey_list = 2130968653;

        public static final int fragment_index = 2130968654;

        public static final int fragment_me = 2130968655;

        public static final int fragment_order_list = 2130968656;

        public static final int fragment_schedule = 2130968657;

        public static final int fragment_schedule_list = 2130968658;

        public static final int include_account_operate = 2130968659;

        public static final int include_basic_header = 2130968660;

        public static final int include_basic_status = 2130968661;

        public static final int include_evaluation_list = 2130968662;

        public static final int include_message_conversation_header = 2130968663;

        public static final int include_order_edit_info = 2130968664;

        public static final int include_top_bar = 2130968665;

        public static final int include_top_bar_text = 2130968666;

        public static final int include_voice_code = 2130968667;

        public static final int item_all_city_list = 2130968668;

        public static final int item_appeal_reason_list = 2130968669;

        public static final int item_bank_list = 2130968670;

        public static final int item_banner_viewpager = 2130968671;

        public static final int item_bill_list = 2130968672;

        public static final int item_cancel_reason_list = 2130968673;

        public static final int item_card_list = 2130968674;

        public static final int item_collection_list = 2130968675;

        public static final int item_conversation_list = 2130968676;

        public static final int item_coupon_list = 2130968677;

        public static final int item_course_order_details_list = 2130968678;

        public static final int item_course_order_list = 2130968679;

        public static final int item_dialog_list = 2130968680;

        public static final int item_evaluation_list = 2130968681;

        public static final int item_factor_sort_list = 2130968682;

        public static final int item_factor_subject_list = 2130968683;

        public static final int item_filter_city_list = 2130968684;

        /**
         * The three guide pages hold consecutive values 2130968685, 2130968686 and 2130968687 for
         * first, second and third. An index-based lookup may add 0, 1 or 2 to
         * item_guide_first_viewpager only while these three literals stay consecutive.
         */
        public static final int item_guide_first_viewpager = 2130968685;

        public static final int item_guide_second_viewpager = 2130968686;

        public static final int item_guide_third_viewpager = 2130968687;

        public static final int item_help_list = 2130968688;

        public static final int item_history_footer = 2130968689;

        public static final int item_history_list = 2130968690;

        public static final int item_hotkey_list = 2130968691;

        public static final int item_keyword_city_list = 2130968692;

        public static final int item_order_list = 2130968693;

        public static final int item_pack_list = 2130968694;

        public static final int item_photo_viewpager = 2130968695;

        public static final int item_schedule_header_list = 2130968696;

        public static final int item_schedule_list = 2130968697;

        public static final int item_school_schedule_list = 2130968698;

        public static final int item_subject_grid = 2130968699;

        public static final int item_system_conversation_list = 2130968700;

        public static final int item_teacher_list = 2130968701;

        public static final int popup_window_area_type = 2130968702;

        public static final int popup_window_identity_type = 2130968703;

        public static final int popup_window_sort_type = 2130968704;

        public static final int popup_window_subject_type = 2130968705;

        public static final int popup_window_tip = 2130968706;

        public static final int umeng_bak_at_list = 2130968707;

        public static final int umeng_bak_at_list_item = 2130968708;

        public static final int umeng_bak_platform_item_simple = 2130968709;

        public static final int umeng_bak_platform_selector_dialog = 2130968710;

        public static final int umeng_socialize_at_item = 2130968711;

        public static final int umeng_socialize_at_overlay = 2130968712;

        public static final int umeng_socialize_at_view = 2130968713;

        public static final int umeng_socialize_base_alert_dialog = 2130968714;

        public static final int umeng_socialize_base_alert_dialog_button = 2130968715;

        public static final int umeng_socialize_bind_select_dialog = 2130968716;

        public static final int umeng_socialize_composer_header = 2130968717;

        public static final int umeng_socialize_failed_load_page = 2130968718;

        public static final int umeng_socialize_full_alert_dialog = 2130968719;

        public static final int umeng_socialize_full_alert_dialog_item = 2130968720;

        public static final int umeng_socialize_full_curtain = 2130968721;

        public static final int umeng_socialize_oauth_dialog = 2130968722;

        public static final int umeng_socialize_post_share = 2130968723;

        public static final int umeng_socialize_shareboard_item = 2130968724;

        public static final int umeng_socialize_simple_spinner_item = 2130968725;

        public static final int umeng_socialize_titile_bar = 2130968726;

        public static final int view_chat_myself_text = 2130968727;

        public static final int view_chat_others_text = 2130968728;

        public static final int view_filter_menu = 2130968729;

        public static final int view_loading = 2130968730;

        public static final int view_refresh_empty = 2130968731;

        public static final int view_refresh_failure = 2130968732;

        public static final int view_refresh_header = 2130968733;

        public static final int view_refresh_loading = 2130968734;

        public static final int view_share = 2130968735;

        /**
         * Highest Layout value, 2130968736, the last of the 161.
         */
        public static final int view_time = 2130968736;
    }

    /**
     * Unlike String and Layout, the values here do not follow declaration order. AlipayTitle,
     * declared first, is 2131296443, while btn_appeal, further down, is 2131296256. As constant
     * expressions, these ids may be used as case labels when dispatching on a view id. Two labels
     * with equal values in one switch fail to compile, so any value change must keep the ids
     * within a switch distinct.
     */
    public static final class Id {

        /**
         * Declared first because capital letters sort before lowercase in character-code order.
         * Its value, 2131296443, sits far from its neighbours: btn_add_card, two lines down, is
         * 2131296440.
         */
        public static final int AlipayTitle = 2131296443;

        public static final int alignlayout = 2131296453;

        public static final int arrow = 2131296511;

        public static final int avatar = 2131296501;

        public static final int bottom = 2131296526;

        public static final int btn_add_card = 2131296440;

        public static final int btn_album = 2131296449;

        /**
         * btn_appeal (2131296256), btn_order (2131296257), btn_recharge (2131296258) and ll_coupon
         * (2131296259) are consecutive in value but spread through the list by name.
         */
        public static final int btn_appeal = 2131296256;

        public static final int btn_camera = 2131296448;

        public static final int btn_cancel = 2131296345;

        public static final int btn_change = 2131296288;

        public static final int btn_confirm = 2131296303;

        public static final int btn_delete = 2131296447;

        public static final int btn_edit = 2131296391;

        /**
         * Id.btn_increase (2131296371) and Drawable2.btn_increase (2130837536) share a name; one
         * marks a view, the other an image. Within Id, btn_increase, edit_class_hour and
         * btn_subtract take 2131296371, 2131296372 and 2131296373 in that order.
         */
        public static final int btn_increase = 2131296371;

        public static final int btn_login = 2131296324;

        public static final int btn_logout = 2131296411;

        public static final int btn_order = 2131296257;

        public static final int btn_pay = 2131296344;

        public static final int btn_receive = 2131296278;

        public static final int btn_recharge = 2131296258;

        public static final int btn_refresh = 2131296444;

        public static final int btn_renew = 2131296346;

        public static final int btn_search = 2131296619;

        /**
         * Id.btn_send is 2131296327 and Drawable2.btn_send is 2130837538. Both are int, so passing
         * the wrong one compiles.
         */
        public static final int btn_send = 2131296327;

        /**
         * Id.btn_subtract (2131296373) sits two above btn_increase (2131296371), with
         * edit_class_hour between them at 2131296372. Drawable2.btn_subtract is a separate value,
         * 2130837539.
         */
        public static final int btn_subtract = 2131296373;

        public static final int btn_view = 2131296450;

        public static final int btn_view_course = 2131296479;

        public static final int btn_withdraw = 2131296439;

        public static final int class_hour = 2131296521;

        public static final int clear = 2131296513;

        public static final int content = 2131296500;

        public static final int date = 2131296497;

        public static final int distance = 2131296529;

        public static final int distance_view = 2131296528;

        public static final int divider = 2131296514;

        /**
         * In value order the three dividers run center 2131296490, bottom 2131296491, top
         * 2131296492, which is not their position on a page or their name order. Refer to each one
         * by name.
         */
        public static final int divider_bottom = 2131296491;

        public static final int divider_center = 2131296490;

        public static final int divider_top = 2131296492;

        public static final int drawerlayout = 2131296423;

        public static final int edit_address = 2131296377;

        public static final int edit_alipay_account = 2131296302;

        public static final int edit_alipay_account_name = 2131296301;

        public static final int edit_bank_account_name = 2131296298;

        public static final int edit_card_number = 2131296299;

        public static final int edit_cash = 2131296385;

        public static final int edit_class_hour = 2131296372;

        public static final int edit_code = 2131296277;

        public static final int edit_confirm_password = 2131296287;

        public static final int edit_content = 2131296311;

        public static final int edit_keyword = 2131296279;

        public static final int edit_limit = 2131296396;

        public static final int edit_mobile = 2131296312;

        public static final int edit_name = 2131296384;

        public static final int edit_new_password = 2131296286;

        public static final int edit_old_password = 2131296285;

        public static final int edit_password = 2131296289;

        public static final int edit_price = 2131296395;

        public static final int edit_reason = 2131296282;

        public static final int edit_subject = 2131296434;

        public static final int edit_title = 2131296392;

        public static final int edit_unit_price = 2131296367;

        public static final int expression = 2131296509;

        public static final int filtermenu = 2131296602;

        public static final int finish_hour = 2131296508;

        public static final int fl_content = 2131296318;

        public static final int full_class = 2131296530;

        public static final int gridview = 2131296460;

        public static final int have_class = 2131296524;

        public static final int header = 2131296566;

        public static final int icon = 2131296499;

        public static final int image = 2131296496;

        public static final int indicator = 2131296351;

        public static final int iv_arrow = 2131296476;

        public static final int iv_avatar = 2131296329;

        public static final int iv_back = 2131296451;

        public static final int iv_balance = 2131296356;

        public static final int iv_cash = 2131296360;

        public static final int iv_circle = 2131296520;

        /**
         * The 21 iv_class_ids follow value = 2131296627 + (a − 1) + 7 × (b − 1) for the name
         * iv_class_ab, with a from 1 to 7 and b from 1 to 3. For example iv_class_52 gives
         * 2131296627 + 4 + 7 = 2131296638, as declared. Computed ids are valid only while all 21
         * literals keep this layout.
         */
        public static final int iv_class_11 = 2131296627;

        public static final int iv_class_12 = 2131296634;

        public static final int iv_class_13 = 2131296641;

        public static final int iv_class_21 = 2131296628;

        public static final int iv_class_22 = 2131296635;

        public static final int iv_class_23 = 2131296642;

        public static final int iv_class_31 = 2131296629;

        public static final int iv_class_32 = 2131296636;

        public static final int iv_class_33 = 2131296643;

        public static final int iv_class_41 = 2131296630;

        public static final int iv_class_42 = 2131296637;

        public static final int iv_class_43 = 2131296644;

        public static final int iv_class_51 = 2131296631;

        public static final int iv_class_52 = 2131296638;

        public static final int iv_class_53 = 2131296645;

        public static final int iv_class_61 = 2131296632;

        public static final int iv_class_62 = 2131296639;

        public static final int iv_class_63 = 2131296646;

        public static final int iv_class_71 = 2131296633;

        public static final int iv_class_72 = 2131296640;

        /**
         * Top of the iv_class_ grid: 2131296627 + 6 + 14 = 2131296647, for a = 7 and b = 3.
         */
        public static final int iv_class_73 = 2131296647;

        public static final int iv_collect = 2131296415;

        public static final int iv_divider = 2131296430;

        public static final int iv_factor_class = 2131296607;

        public static final int iv_factor_order = 2131296606;

        public static final int iv_friend = 2131296622;

        public static final int iv_goto_top = 2131296405;

        public static final int iv_loading = 2131296477;

        public static final int iv_popup_background = 2131296431;

        public static final int iv_qq = 2131296624;

        public static final int iv_qrcode = 2131296323;

        public static final int iv_qzone = 2131296625;

        public static final int iv_search = 2131296455;

        public static final int iv_share = 2131296414;

        public static final int iv_sina_weibo = 2131296623;

        public static final int iv_sms = 2131296626;

        public static final int iv_status = 2131296478;

        public static final int iv_top_left = 2131296413;

        public static final int iv_top_right = 2131296482;

        public static final int iv_weibo = 2131296274;

        public static final int iv_weixin = 2131296275;

        public static final int judge = 2131296510;

        public static final int letter = 2131296488;

        /**
         * listView (2131296552) and listview (2131296280) differ only in the case of one letter.
         * Java names are case-sensitive, so these are two unrelated ids, and a typo in case
         * silently selects the other one.
         */
        public static final int listView = 2131296552;

        /**
         * The lowercase listview, 2131296280; see listView above for the value it must not be
         * confused with.
         */
        public static final int listview = 2131296280;

        public static final int listview_area = 2131296614;

        /**
         * listview_first, listview_second and listview_third hold 2131296531, 2131296532 and
         * 2131296533. listview_area (2131296614) and listview_identity (2131296617) are apart from
         * this run.
         */
        public static final int listview_first = 2131296531;

        public static final int listview_identity = 2131296617;

        public static final int listview_second = 2131296532;

        public static final int listview_third = 2131296533;

        public static final int ll_about_us = 2131296410;

        public static final int ll_account = 2131296435;

        public static final int ll_account_setting = 2131296406;

        public static final int ll_account_type = 2131296293;

        public static final int ll_address = 2131296376;

        public static final int ll_alipay = 2131296359;

        public static final int ll_alipay_view = 2131296300;

        public static final int ll_balance = 2131296354;

        public static final int ll_bank_location = 2131296296;

        public static final int ll_card = 2131296437;

        public static final int ll_card_view = 2131296295;

        public static final int ll_cash = 2131296361;

        public static final int ll_change_mobile = 2131296271;

        public static final int ll_change_password = 2131296273;

        public static final int ll_city = 2131296386;

        public static final int ll_class_hour = 2131296370;

        public static final int ll_class_pack = 2131296368;

        public static final int ll_class_price = 2131296381;

        public static final int ll_clear_cache = 2131296314;

        public static final int ll_clear_history = 2131296316;

        public static final int ll_collection = 2131296469;

        public static final int ll_coupon = 2131296259;

        public static final int ll_course = 2131296321;

        public static final int ll_evaluation = 2131296470;

        public static final int ll_factor_all = 2131296605;

        public static final int ll_factor_area = 2131296608;

        public static final int ll_factor_filter = 2131296429;

        public static final int ll_factor_identity = 2131296610;

        public static final int ll_factor_sort = 2131296427;

        public static final int ll_factor_subject = 2131296425;

        public static final int ll_feedback = 2131296266;

        public static final int ll_filter_factor = 2131296401;

        public static final int ll_generate_setting = 2131296408;

        public static final int ll_grade = 2131296393;

        public static final int ll_help = 2131296265;

        public static final int ll_index = 2131296319;

        public static final int ll_intro = 2131296397;

        public static final int ll_invite = 2131296471;

        public static final int ll_invite_enter = 2131296472;

        public static final int ll_me = 2131296322;

        public static final int ll_menu_area = 2131296612;

        public static final int ll_menu_identity = 2131296615;

        public static final int ll_message = 2131296320;

        public static final int ll_notice_setting = 2131296407;

        public static final int ll_operate = 2131296343;

        public static final int ll_order_info = 2131296480;

        public static final int ll_reason = 2131296281;

        public static final int ll_reserve_course_setting = 2131296260;

        public static final int ll_school_title = 2131296379;

        public static final int ll_setting = 2131296473;

        public static final int ll_sex = 2131296432;

        public static final int ll_statistics = 2131296458;

        public static final int ll_subject = 2131296363;

        public static final int ll_tel = 2131296262;

        public static final int ll_top_bar = 2131296276;

        public static final int ll_upay = 2131296358;

        public static final int ll_update = 2131296409;

        public static final int ll_user_info = 2131296468;

        public static final int ll_voice_tel = 2131296486;

        public static final int ll_wallet = 2131296461;

        public static final int ll_weixin = 2131296264;

        public static final int ll_yeepay = 2131296357;

        public static final int loading = 2131296519;

        public static final int mainView = 2131296441;

        public static final int money = 2131296498;

        public static final int name = 2131296489;

        public static final int organization_price = 2131296525;

        public static final int price = 2131296516;

        /**
         * The four progress_ ids and the four starbar_ ids come in the same value order:
         * expertise, interaction, attitude, on_time. Each progress_ value is its starbar_ partner
         * plus 112; for example 2131296421 − 2131296309 = 112 for attitude. Code that pairs them
         * by this offset depends on all eight literals.
         */
        public static final int progress_attitude = 2131296421;

        public static final int progress_bar_parent = 2131296576;

        public static final int progress_expertise = 2131296419;

        public static final int progress_interaction = 2131296420;

        public static final int progress_on_time = 2131296422;

        public static final int rl_top_bar = 2131296412;

        public static final int search_text = 2131296551;

        public static final int section = 2131296549;

        public static final int select = 2131296494;

        public static final int seniority = 2131296527;

        public static final int share_view = 2131296621;

        public static final int slideBar = 2131296553;

        public static final int starbar = 2131296417;

        /**
         * starbar_expertise 2131296307, starbar_interaction 2131296308, starbar_attitude
         * 2131296309, starbar_on_time 2131296310. The value order here differs from the name order
         * of the declarations.
         */
        public static final int starbar_attitude = 2131296309;

        public static final int starbar_expertise = 2131296307;

        public static final int starbar_interaction = 2131296308;

        public static final int starbar_on_time = 2131296310;

        public static final int status = 2131296504;

        public static final int subject = 2131296502;

        public static final int taste = 2131296512;

        public static final int teacher = 2131296515;

        public static final int tick = 2131296495;

        public static final int time = 2131296506;

        /**
         * Id.title (2131296493) and Drawable2.title (2130837678) are separate ids with the same
         * simple name.
         */
        public static final int title = 2131296493;

        public static final int top = 2131296523;

        public static final int total_hour = 2131296507;

        public static final int total_price = 2131296518;

        public static final int tv_account = 2131296436;

        public static final int tv_account_type = 2131296294;

        public static final int tv_address = 2131296335;

        public static final int tv_all = 2131296347;

        public static final int tv_all_order = 2131296464;

        public static final int tv_area = 2131296403;

        public static final int tv_area_cancel = 2131296613;

        public static final int tv_available_balance = 2131296268;

        public static final int tv_bad = 2131296306;

        public static final int tv_balance = 2131296355;

        public static final int tv_bank_location = 2131296297;

        public static final int tv_cache_size = 2131296315;

        public static final int tv_call = 2131296332;

        public static final int tv_cancel = 2131296452;

        public static final int tv_card_count = 2131296438;

        public static final int tv_cash_tip = 2131296362;

        public static final int tv_city = 2131296387;

        public static final int tv_city_name = 2131296454;

        public static final int tv_class_hour = 2131296353;

        public static final int tv_class_pack = 2131296369;

        public static final int tv_class_price = 2131296382;

        public static final int tv_code = 2131296313;

        public static final int tv_confirm = 2131296446;

        public static final int tv_content = 2131296445;

        public static final int tv_coupon = 2131296383;

        public static final int tv_cumulative_money = 2131296270;

        public static final int tv_date = 2131296389;

        public static final int tv_discount_price = 2131296375;

        public static final int tv_distance = 2131296334;

        public static final int tv_empty = 2131296618;

        public static final int tv_factor_area = 2131296609;

        public static final int tv_factor_identity = 2131296611;

        public static final int tv_factor_sort = 2131296428;

        public static final int tv_factor_subject = 2131296426;

        public static final int tv_finish = 2131296350;

        public static final int tv_finish_hour = 2131296291;

        public static final int tv_finish_order = 2131296467;

        public static final int tv_forget = 2131296325;

        public static final int tv_good = 2131296304;

        public static final int tv_grade = 2131296394;

        public static final int tv_hint = 2131296620;

        public static final int tv_history = 2131296399;

        public static final int tv_hotkey = 2131296400;

        public static final int tv_identity = 2131296404;

        public static final int tv_identity_cancel = 2131296616;

        public static final int tv_intro = 2131296398;

        public static final int tv_keyword = 2131296424;

        /**
         * tv_menu_cancel (2131296603) and tv_menu_confirm (2131296604) are adjacent in value, but
         * a handler should still match each by name, since nothing ties them beyond these two
         * literals.
         */
        public static final int tv_menu_cancel = 2131296603;

        public static final int tv_menu_confirm = 2131296604;

        public static final int tv_message = 2131296331;

        public static final int tv_mobile = 2131296272;

        /**
         * tv_mode_first, tv_mode_second and tv_mode_third hold 2131296364, 2131296365 and
         * 2131296366.
         */
        public static final int tv_mode_first = 2131296364;

        public static final int tv_mode_second = 2131296365;

        public static final int tv_mode_third = 2131296366;

        public static final int tv_name = 2131296330;

        public static final int tv_normal = 2131296305;

        public static final int tv_not_yet_hour = 2131296292;

        public static final int tv_obligation = 2131296348;

        public static final int tv_obligation_order = 2131296465;

        public static final int tv_order_id = 2131296284;

        public static final int tv_order_price = 2131296374;

        public static final int tv_order_time = 2131296340;

        public static final int tv_pay_price = 2131296378;

        public static final int tv_price = 2131296337;

        public static final int tv_progress = 2131296349;

        public static final int tv_progress_order = 2131296466;

        public static final int tv_protocol = 2131296388;

        public static final int tv_register = 2131296326;

        public static final int tv_school_title = 2131296380;

        public static final int tv_score = 2131296416;

        public static final int tv_service = 2131296267;

        public static final int tv_sex = 2131296433;

        public static final int tv_sort = 2131296402;

        public static final int tv_status = 2131296328;

        public static final int tv_subject = 2131296336;

        public static final int tv_teach_mode = 2131296333;

        public static final int tv_teacher_number = 2131296463;

        public static final int tv_tel = 2131296263;

        public static final int tv_time = 2131296338;

        public static final int tv_tip = 2131296534;

        public static final int tv_top_right = 2131296483;

        public static final int tv_top_title = 2131296481;

        public static final int tv_total_count = 2131296418;

        public static final int tv_total_hour = 2131296290;

        public static final int tv_total_price = 2131296339;

        public static final int tv_total_time = 2131296462;

        public static final int tv_unavailable_balance = 2131296269;

        public static final int tv_unit_price = 2131296352;

        public static final int tv_unused = 2131296342;

        public static final int tv_used = 2131296341;

        public static final int tv_user_count = 2131296459;

        public static final int tv_version = 2131296261;

        public static final int tv_voice_code = 2131296485;

        public static final int tv_voice_tip = 2131296487;

        public static final int tv_waiting = 2131296474;

        public static final int tv_week = 2131296390;

        public static final int type = 2131296503;

        public static final int umeng_socialize_alert_body = 2131296556;

        public static final int umeng_socialize_alert_button = 2131296558;

        public static final int umeng_socialize_alert_footer = 2131296557;

        public static final int umeng_socialize_avatar_imv = 2131296540;

        public static final int umeng_socialize_bind_cancel = 2131296565;

        public static final int umeng_socialize_bind_douban = 2131296563;

        public static final int umeng_socialize_bind_no_tip = 2131296564;

        public static final int umeng_socialize_bind_qzone = 2131296559;

        public static final int umeng_socialize_bind_renren = 2131296562;

        public static final int umeng_socialize_bind_sina = 2131296561;

        public static final int umeng_socialize_bind_tel = 2131296560;

        public static final int umeng_socialize_first_area = 2131296569;

        public static final int umeng_socialize_first_area_title = 2131296568;

        public static final int umeng_socialize_follow = 2131296574;

        /**
         * Id.umeng_socialize_follow_check is 2131296575 and Drawable2.umeng_socialize_follow_check
         * is 2130837703. Same name, different kind of id, and only the holder class separates
         * them.
         */
        public static final int umeng_socialize_follow_check = 2131296575;

        public static final int umeng_socialize_follow_layout = 2131296580;

        public static final int umeng_socialize_full_alert_dialog_divider = 2131296572;

        public static final int umeng_socialize_full_alert_dialog_item_icon = 2131296542;

        public static final int umeng_socialize_full_alert_dialog_item_status = 2131296544;

        public static final int umeng_socialize_full_alert_dialog_item_text = 2131296543;

        public static final int umeng_socialize_line_serach = 2131296550;

        public static final int umeng_socialize_list_fds = 2131296537;

        public static final int umeng_socialize_list_fds_root = 2131296539;

        public static final int umeng_socialize_list_progress = 2131296538;

        public static final int umeng_socialize_list_recently_fds_root = 2131296536;

        /**
         * Id.umeng_socialize_location_ic (2131296582) shares its name with
         * Drawable2.umeng_socialize_location_ic (2130837709).
         */
        public static final int umeng_socialize_location_ic = 2131296582;

        public static final int umeng_socialize_location_progressbar = 2131296583;

        public static final int umeng_socialize_platforms_lv = 2131296547;

        public static final int umeng_socialize_platforms_lv_second = 2131296548;

        public static final int umeng_socialize_post_fetch_image = 2131296590;

        public static final int umeng_socialize_progress = 2131296554;

        public static final int umeng_socialize_second_area = 2131296571;

        public static final int umeng_socialize_second_area_title = 2131296570;

        public static final int umeng_socialize_share_at = 2131296584;

        public static final int umeng_socialize_share_bottom_area = 2131296579;

        public static final int umeng_socialize_share_edittext = 2131296588;

        public static final int umeng_socialize_share_info = 2131296546;

        public static final int umeng_socialize_share_location = 2131296581;

        public static final int umeng_socialize_share_previewImg = 2131296585;

        public static final int umeng_socialize_share_previewImg_progressbar = 2131296587;

        public static final int umeng_socialize_share_previewImg_remove = 2131296586;

        public static final int umeng_socialize_share_root = 2131296577;

        public static final int umeng_socialize_share_titlebar = 2131296578;

        public static final int umeng_socialize_share_word_num = 2131296589;

        public static final int umeng_socialize_shareboard_image = 2131296591;

        public static final int umeng_socialize_shareboard_pltform_name = 2131296592;

        public static final int umeng_socialize_spinner_img = 2131296593;

        public static final int umeng_socialize_spinner_txt = 2131296594;

        public static final int umeng_socialize_switcher = 2131296535;

        public static final int umeng_socialize_text_view = 2131296541;

        public static final int umeng_socialize_tipinfo = 2131296555;

        public static final int umeng_socialize_title = 2131296545;

        public static final int umeng_socialize_title_bar_leftBt = 2131296595;

        public static final int umeng_socialize_title_bar_middleTv = 2131296596;

        public static final int umeng_socialize_title_bar_middle_tab = 2131296597;

        public static final int umeng_socialize_title_bar_rightBt = 2131296600;

        public static final int umeng_socialize_title_bar_rightBt_progress = 2131296601;

        public static final int umeng_socialize_title_middle_left = 2131296598;

        public static final int umeng_socialize_title_middle_right = 2131296599;

        public static final int umeng_socialize_titlebar = 2131296573;

        public static final int umeng_xp_ScrollView = 2131296567;

        public static final int view = 2131296522;

        public static final int viewpager = 2131296317;

        public static final int viewpager_banner = 2131296456;

        public static final int viewpager_indicator = 2131296457;

        public static final int viewpager_schedule = 2131296475;

        public static final int voice_code_view = 2131296484;

        public static final int way = 2131296517;

        /**
         * webView (2131296442) and webview (2131296283) differ only in letter case and are
         * unrelated ids, in the same way as listView and listview.
         */
        public static final int webView = 2131296442;

        /**
         * Lowercase webview, 2131296283; the camel-case webView above is a different id.
         */
        public static final int webview = 2131296283;

        /**
         * Declared last by name, but its value, 2131296505, is not the highest in Id. The
         * iv_class_ids reach 2131296647.
         */
        public static final int week = 2131296505;
    }

    /**
     * 262 constants fill 2130837504 (basic_bg_loading) to 2130837765 (wheel_val) in declaration
     * order. For example img_default_avatar, the 131st, is 2130837504 + 130 = 2130837634. Several
     * names also appear in other holders with different values, such as btn_send, refresh and
     * title.
     */
    public static final class Drawable2 {

        public static final int basic_bg_loading = 2130837504;

        public static final int basic_ic_loading = 2130837505;

        public static final int basic_ptr_arrow = 2130837506;

        public static final int basic_ptr_rotate = 2130837507;

        public static final int basic_transparent = 2130837508;

        public static final int bg_avatar = 2130837509;

        public static final int bg_background = 2130837510;

        public static final int bg_chat_myself = 2130837511;

        public static final int bg_chat_others = 2130837512;

        public static final int bg_edit_chat = 2130837513;

        public static final int bg_edit_grey = 2130837514;

        public static final int bg_edit_rect_edging = 2130837515;

        public static final int bg_evaluate_bad = 2130837516;

        public static final int bg_evaluate_good = 2130837517;

        public static final int bg_evaluate_normal = 2130837518;

        public static final int bg_factor_item = 2130837519;

        public static final int bg_filter_factor = 2130837520;

        public static final int bg_hotkey = 2130837521;

        public static final int bg_orange = 2130837522;

        public static final int bg_popup_window_filter_factor = 2130837523;

        public static final int bg_popup_window_subject_factor = 2130837524;

        public static final int bg_system_conversation = 2130837525;

        public static final int bg_teach_mode = 2130837526;

        public static final int bg_teach_school_status = 2130837527;

        public static final int bg_time = 2130837528;

        public static final int bg_transparent_stroke = 2130837529;

        public static final int bg_view_loading = 2130837530;

        public static final int bg_voice_code = 2130837531;

        public static final int btn_dialog_grey = 2130837532;

        public static final int btn_dialog_white = 2130837533;

        public static final int btn_green = 2130837534;

        public static final int btn_grey = 2130837535;

        public static final int btn_increase = 2130837536;

        public static final int btn_orange = 2130837537;

        public static final int btn_send = 2130837538;

        public static final int btn_subtract = 2130837539;

        public static final int btn_white = 2130837540;

        public static final int data = 2130837541;

        public static final int dialog_bg_click = 2130837542;

        public static final int dialog_bg_normal = 2130837543;

        public static final int dialog_button_colorlist = 2130837544;

        public static final int dialog_button_submit = 2130837545;

        public static final int dialog_cut_line = 2130837546;

        public static final int dialog_split_h = 2130837547;

        public static final int dialog_split_v = 2130837548;

        public static final int edit_search_content = 2130837549;

        public static final int ic_add = 2130837550;

        public static final int ic_arrow_down = 2130837551;

        public static final int ic_arrow_down_white = 2130837552;

        public static final int ic_arrow_right = 2130837553;

        public static final int ic_back = 2130837554;

        public static final int ic_bad_evaluation = 2130837555;

        /**
         * ic_choice_checked (2130837556) and ic_choice_unchecked (2130837557) are two independent
         * constants. Toggling between them by adding or subtracting 1 works only while they stay
         * adjacent.
         */
        public static final int ic_choice_checked = 2130837556;

        public static final int ic_choice_unchecked = 2130837557;

        public static final int ic_choise = 2130837558;

        /**
         * ic_choose_tick (2130837559) is followed by _selected (2130837560) and _unselected
         * (2130837561). The same base, selected, unselected triple recurs for ic_evaluate_,
         * ic_factor_arrow_ and ic_home_ below, because of name order in the listing.
         */
        public static final int ic_choose_tick = 2130837559;

        public static final int ic_choose_tick_selected = 2130837560;

        public static final int ic_choose_tick_unselected = 2130837561;

        public static final int ic_clear_edit = 2130837562;

        public static final int ic_close = 2130837563;

        public static final int ic_collect = 2130837564;

        /**
         * ic_evaluate_bad holds 2130837565, with _selected 2130837566 and _unselected 2130837567.
         * ic_bad_evaluation (2130837555) is a different constant with a similar name, not part of
         * this triple.
         */
        public static final int ic_evaluate_bad = 2130837565;

        public static final int ic_evaluate_bad_selected = 2130837566;

        public static final int ic_evaluate_bad_unselected = 2130837567;

        public static final int ic_evaluate_good = 2130837568;

        public static final int ic_evaluate_good_selected = 2130837569;

        public static final int ic_evaluate_good_unselected = 2130837570;

        public static final int ic_evaluate_normal = 2130837571;

        public static final int ic_evaluate_normal_selected = 2130837572;

        public static final int ic_evaluate_normal_unselected = 2130837573;

        /**
         * ic_factor_arrow_down holds 2130837574 to 2130837576 and ic_factor_arrow_right holds
         * 2130837577 to 2130837579, each in base, selected, unselected order.
         */
        public static final int ic_factor_arrow_down = 2130837574;

        public static final int ic_factor_arrow_down_selected = 2130837575;

        public static final int ic_factor_arrow_down_unselected = 2130837576;

        public static final int ic_factor_arrow_right = 2130837577;

        public static final int ic_factor_arrow_right_selected = 2130837578;

        public static final int ic_factor_arrow_right_unselected = 2130837579;

        public static final int ic_factor_filter = 2130837580;

        public static final int ic_found_invite = 2130837581;

        public static final int ic_good_evaluation = 2130837582;

        /**
         * The four home tab icons are triples: course 2130837583 to 2130837585, index 2130837586
         * to 2130837588, me 2130837589 to 2130837591, message 2130837592 to 2130837594. Within
         * each, the selected form is base + 1 and the unselected form is base + 2.
         */
        public static final int ic_home_course = 2130837583;

        public static final int ic_home_course_selected = 2130837584;

        public static final int ic_home_course_unselected = 2130837585;

        public static final int ic_home_index = 2130837586;

        public static final int ic_home_index_selected = 2130837587;

        public static final int ic_home_index_unselected = 2130837588;

        public static final int ic_home_me = 2130837589;

        public static final int ic_home_me_selected = 2130837590;

        public static final int ic_home_me_unselected = 2130837591;

        public static final int ic_home_message = 2130837592;

        public static final int ic_home_message_selected = 2130837593;

        public static final int ic_home_message_unselected = 2130837594;

        public static final int ic_index_hour = 2130837595;

        public static final int ic_index_user = 2130837596;

        public static final int ic_indicator_selected = 2130837597;

        public static final int ic_indicator_unselected = 2130837598;

        public static final int ic_location = 2130837599;

        public static final int ic_login_password = 2130837600;

        public static final int ic_login_username = 2130837601;

        public static final int ic_me_attention = 2130837602;

        public static final int ic_me_evaluation = 2130837603;

        public static final int ic_me_invite = 2130837604;

        public static final int ic_me_order = 2130837605;

        public static final int ic_me_order_finish = 2130837606;

        public static final int ic_me_order_obligation = 2130837607;

        public static final int ic_me_order_progress = 2130837608;

        public static final int ic_me_personal_data = 2130837609;

        public static final int ic_me_requirement = 2130837610;

        public static final int ic_me_setting = 2130837611;

        public static final int ic_message = 2130837612;

        public static final int ic_normal_evaluation = 2130837613;

        public static final int ic_pay_alipay = 2130837614;

        public static final int ic_pay_balance = 2130837615;

        public static final int ic_pay_cash = 2130837616;

        public static final int ic_pay_unionpay = 2130837617;

        public static final int ic_pay_weixin = 2130837618;

        public static final int ic_pay_yeepay = 2130837619;

        public static final int ic_quetion = 2130837620;

        public static final int ic_register_check = 2130837621;

        public static final int ic_search = 2130837622;

        public static final int ic_search_city = 2130837623;

        public static final int ic_search_grey = 2130837624;

        public static final int ic_share = 2130837625;

        public static final int ic_star_selected = 2130837626;

        public static final int ic_star_unselected = 2130837627;

        /**
         * ic_switch (2130837628) comes before ic_switch_off (2130837629) and ic_switch_on
         * (2130837630). Here off precedes on, so the order is not the same as the selected,
         * unselected triples above.
         */
        public static final int ic_switch = 2130837628;

        public static final int ic_switch_off = 2130837629;

        public static final int ic_switch_on = 2130837630;

        public static final int ic_tel = 2130837631;

        public static final int ic_tick = 2130837632;

        public static final int ic_tip = 2130837633;

        public static final int img_default_avatar = 2130837634;

        public static final int img_gift_box = 2130837635;

        public static final int img_goto_top = 2130837636;

        /**
         * The guide images form three runs of first, second, third: indicator 2130837637 to
         * 2130837639, photo 2130837640 to 2130837642, text 2130837643 to 2130837645. Page k,
         * counting from 0, is the first value + k only while each run stays consecutive.
         */
        public static final int img_guide_indicator_first = 2130837637;

        public static final int img_guide_indicator_second = 2130837638;

        public static final int img_guide_indicator_third = 2130837639;

        public static final int img_guide_photo_first = 2130837640;

        public static final int img_guide_photo_second = 2130837641;

        public static final int img_guide_photo_third = 2130837642;

        public static final int img_guide_text_first = 2130837643;

        public static final int img_guide_text_second = 2130837644;

        public static final int img_guide_text_third = 2130837645;

        public static final int img_index_logo = 2130837646;

        /**
         * img_large_star_empty is 2130837647 and img_large_star_full is 2130837648. The smaller
         * star set further down runs empty 2130837664, full 2130837665, half 2130837666.
         */
        public static final int img_large_star_empty = 2130837647;

        public static final int img_large_star_full = 2130837648;

        public static final int img_loading_logo = 2130837649;

        public static final int img_loading_logo_text = 2130837650;

        public static final int img_loading_slogan = 2130837651;

        public static final int img_login_weibo = 2130837652;

        public static final int img_login_weixin = 2130837653;

        public static final int img_logo = 2130837654;

        public static final int img_net_error = 2130837655;

        public static final int img_refresh_circle = 2130837656;

        public static final int img_refresh_logo = 2130837657;

        public static final int img_share_friend = 2130837658;

        public static final int img_share_message = 2130837659;

        public static final int img_share_qq = 2130837660;

        public static final int img_share_qzone = 2130837661;

        public static final int img_share_sina_weibo = 2130837662;

        public static final int img_share_weixin = 2130837663;

        public static final int img_star_empty = 2130837664;

        public static final int img_star_full = 2130837665;

        public static final int img_star_half = 2130837666;

        public static final int img_tab_selected = 2130837667;

        public static final int img_teacher_full_class = 2130837668;

        public static final int img_triangle_down = 2130837669;

        public static final int img_view_loading_circle = 2130837670;

        public static final int img_view_loading_empty = 2130837671;

        public static final int img_view_loading_logo = 2130837672;

        public static final int popup_bg = 2130837673;

        public static final int progress_star = 2130837674;

        /**
         * Drawable2.refresh is 2130837675, followed by refresh_button (2130837676) and
         * refresh_push (2130837677). String.refresh is a different value, 2131361989.
         */
        public static final int refresh = 2130837675;

        public static final int refresh_button = 2130837676;

        public static final int refresh_push = 2130837677;

        /**
         * Drawable2.title is 2130837678, with title_background next at 2130837679. Id.title is
         * unrelated at 2131296493.
         */
        public static final int title = 2130837678;

        public static final int title_background = 2130837679;

        public static final int transparent = 2130837680;

        public static final int umeng_socialize_action_back = 2130837681;

        public static final int umeng_socialize_action_back_normal = 2130837682;

        public static final int umeng_socialize_action_back_selected = 2130837683;

        public static final int umeng_socialize_at_button = 2130837684;

        public static final int umeng_socialize_at_normal = 2130837685;

        public static final int umeng_socialize_at_selected = 2130837686;

        public static final int umeng_socialize_bind_bg = 2130837687;

        public static final int umeng_socialize_button_blue = 2130837688;

        public static final int umeng_socialize_button_grey = 2130837689;

        public static final int umeng_socialize_button_grey_blue = 2130837690;

        public static final int umeng_socialize_button_login = 2130837691;

        public static final int umeng_socialize_button_login_normal = 2130837692;

        public static final int umeng_socialize_button_login_pressed = 2130837693;

        public static final int umeng_socialize_button_red = 2130837694;

        public static final int umeng_socialize_button_red_blue = 2130837695;

        public static final int umeng_socialize_button_white = 2130837696;

        public static final int umeng_socialize_button_white_blue = 2130837697;

        public static final int umeng_socialize_default_avatar = 2130837698;

        public static final int umeng_socialize_douban_off = 2130837699;

        public static final int umeng_socialize_douban_on = 2130837700;

        public static final int umeng_socialize_facebook = 2130837701;

        public static final int umeng_socialize_fetch_image = 2130837702;

        public static final int umeng_socialize_follow_check = 2130837703;

        public static final int umeng_socialize_follow_off = 2130837704;

        public static final int umeng_socialize_follow_on = 2130837705;

        public static final int umeng_socialize_google = 2130837706;

        public static final int umeng_socialize_light_bar_bg = 2130837707;

        public static final int umeng_socialize_light_bar_bg_pad = 2130837708;

        public static final int umeng_socialize_location_ic = 2130837709;

        public static final int umeng_socialize_location_off = 2130837710;

        public static final int umeng_socialize_location_on = 2130837711;

        public static final int umeng_socialize_nav_bar_bg = 2130837712;

        public static final int umeng_socialize_nav_bar_bg_pad = 2130837713;

        public static final int umeng_socialize_oauth_check = 2130837714;

        public static final int umeng_socialize_oauth_check_off = 2130837715;

        public static final int umeng_socialize_oauth_check_on = 2130837716;

        public static final int umeng_socialize_qq_off = 2130837717;

        public static final int umeng_socialize_qq_on = 2130837718;

        public static final int umeng_socialize_qzone_off = 2130837719;

        public static final int umeng_socialize_qzone_on = 2130837720;

        public static final int umeng_socialize_refersh = 2130837721;

        public static final int umeng_socialize_renren_off = 2130837722;

        public static final int umeng_socialize_renren_on = 2130837723;

        public static final int umeng_socialize_search_icon = 2130837724;

        public static final int umeng_socialize_shape_solid_black = 2130837725;

        public static final int umeng_socialize_shape_solid_grey = 2130837726;

        public static final int umeng_socialize_share_music = 2130837727;

        public static final int umeng_socialize_share_pic = 2130837728;

        public static final int umeng_socialize_share_to_button = 2130837729;

        public static final int umeng_socialize_share_transparent_corner = 2130837730;

        public static final int umeng_socialize_share_video = 2130837731;

        public static final int umeng_socialize_shareboard_item_background = 2130837732;

        public static final int umeng_socialize_sidebar_normal = 2130837733;

        public static final int umeng_socialize_sidebar_selected = 2130837734;

        public static final int umeng_socialize_sidebar_selector = 2130837735;

        public static final int umeng_socialize_sina_off = 2130837736;

        public static final int umeng_socialize_sina_on = 2130837737;

        public static final int umeng_socialize_sms_off = 2130837738;

        public static final int umeng_socialize_sms_on = 2130837739;

        public static final int umeng_socialize_title_back_bt = 2130837740;

        public static final int umeng_socialize_title_back_bt_normal = 2130837741;

        public static final int umeng_socialize_title_back_bt_selected = 2130837742;

        public static final int umeng_socialize_title_right_bt = 2130837743;

        public static final int umeng_socialize_title_right_bt_normal = 2130837744;

        public static final int umeng_socialize_title_right_bt_selected = 2130837745;

        public static final int umeng_socialize_title_tab_button_left = 2130837746;

        public static final int umeng_socialize_title_tab_button_right = 2130837747;

        public static final int umeng_socialize_title_tab_left_normal = 2130837748;

        public static final int umeng_socialize_title_tab_left_pressed = 2130837749;

        public static final int umeng_socialize_title_tab_right_normal = 2130837750;

        public static final int umeng_socialize_title_tab_right_pressed = 2130837751;

        public static final int umeng_socialize_twitter = 2130837752;

        public static final int umeng_socialize_tx_off = 2130837753;

        public static final int umeng_socialize_tx_on = 2130837754;

        public static final int umeng_socialize_wechat = 2130837755;

        public static final int umeng_socialize_wechat_gray = 2130837756;

        public static final int umeng_socialize_window_shadow_pad = 2130837757;

        public static final int umeng_socialize_wxcircle = 2130837758;

        public static final int umeng_socialize_wxcircle_gray = 2130837759;

        public static final int umeng_socialize_x_button = 2130837760;

        public static final int umeng_socialize_yixin = 2130837761;

        public static final int umeng_socialize_yixin_circle = 2130837762;

        public static final int umeng_socialize_yixin_circle_gray = 2130837763;

        public static final int umeng_socialize_yixin_gray = 2130837764;

        /**
         * Highest Drawable2 value, 2130837765, the last of the 262.
         */
        public static final int wheel_val = 2130837765;
    }

    /**
     * 11 constants fill 2131230720 (alphabet_size) to 2131230730 (wheel_text_size) in declaration
     * order.
     */
    public static final class Dimen {

        public static final int alphabet_size = 2131230720;

        /**
         * dimens_A to dimens_F hold 2131230721 to 2131230726 in letter order. For example dimens_D
         * is 2131230721 + 3 = 2131230724.
         */
        public static final int dimens_A = 2131230721;

        public static final int dimens_B = 2131230722;

        public static final int dimens_C = 2131230723;

        public static final int dimens_D = 2131230724;

        public static final int dimens_E = 2131230725;

        public static final int dimens_F = 2131230726;

        public static final int umeng_socialize_pad_window_height = 2131230727;

        public static final int umeng_socialize_pad_window_width = 2131230728;

        /**
         * wheel_pad (2131230729) and wheel_text_size (2131230730) share the wheel_ prefix with
         * Drawable2.wheel_val (2130837765), but the three are separate ids in different holders.
         */
        public static final int wheel_pad = 2131230729;

        public static final int wheel_text_size = 2131230730;
    }

    /**
     * 42 constants hold 2131165184 to 2131165225, but the values break from declaration order in
     * two places. TextColorBlack to color_G take 2131165184 to 2131165196. The seven entries
     * color_code to color_teach_school_status take the top values, 2131165219 to 2131165225.
     * dialog_tiltle_blue to umeng_socialize_ucenter_bg fill 2131165197 to 2131165218.
     */
    public static final class Color2 {

        /**
         * Lowest Color2 value, 2131165184. The first 13 declarations rise by one each, ending at
         * color_G = 2131165184 + 12 = 2131165196.
         */
        public static final int TextColorBlack = 2131165184;

        public static final int TextColorGray = 2131165185;

        public static final int TextColorWhite = 2131165186;

        public static final int ToastBgColor = 2131165187;

        public static final int bgColor = 2131165188;

        public static final int btnColor = 2131165189;

        /**
         * color_A to color_G hold 2131165190 to 2131165196 in letter order. For example color_E is
         * 2131165190 + 4 = 2131165194.
         */
        public static final int color_A = 2131165190;

        public static final int color_B = 2131165191;

        public static final int color_C = 2131165192;

        public static final int color_D = 2131165193;

        public static final int color_E = 2131165194;

        public static final int color_F = 2131165195;

        public static final int color_G = 2131165196;

        /**
         * The value jumps here from color_G's 2131165196 to 2131165219. The next number after
         * 2131165196 belongs to dialog_tiltle_blue, seven lines further down.
         */
        public static final int color_code = 2131165219;

        public static final int color_evaluate = 2131165220;

        public static final int color_factor = 2131165221;

        public static final int color_factor_item = 2131165222;

        public static final int color_home_tab = 2131165223;

        public static final int color_teach_mode = 2131165224;

        public static final int color_teach_school_status = 2131165225;

        /**
         * Resumes the run at 2131165197, one above color_G, after the seven color_ entries took
         * 2131165219 to 2131165225.
         */
        public static final int dialog_tiltle_blue = 2131165197;

        public static final int downLoadBackFocus = 2131165198;

        public static final int downLoadBackNomal = 2131165199;

        public static final int downLoadBackPressed = 2131165200;

        public static final int downLoadTextNomal = 2131165201;

        public static final int downLoadTextPressed = 2131165202;

        public static final int secondbtntextColor = 2131165203;

        public static final int textColorforCheckBox = 2131165204;

        public static final int textColorforItemTitle = 2131165205;

        /**
         * Color2.umeng_socialize_divider is 2131165208, while Style.umeng_socialize_divider is
         * 2131099709. Both are int, so only the holder class keeps a color from being passed where
         * a style is expected.
         */
        public static final int umeng_socialize_color_group = 2131165206;

        public static final int umeng_socialize_comments_bg = 2131165207;

        public static final int umeng_socialize_divider = 2131165208;

        public static final int umeng_socialize_edit_bg = 2131165209;

        public static final int umeng_socialize_grid_divider_line = 2131165210;

        public static final int umeng_socialize_list_item_bgcolor = 2131165211;

        public static final int umeng_socialize_list_item_textcolor = 2131165212;

        public static final int umeng_socialize_text_friends_list = 2131165213;

        public static final int umeng_socialize_text_share_content = 2131165214;

        public static final int umeng_socialize_text_time = 2131165215;

        public static final int umeng_socialize_text_title = 2131165216;

        public static final int umeng_socialize_text_ucenter = 2131165217;

        /**
         * Declared last, but its value, 2131165218, is below color_teach_school_status
         * (2131165225). The last line of this class is not its highest value.
         */
        public static final int umeng_socialize_ucenter_bg = 2131165218;
    }

    /**
     * Each of the 11 values here also appears in a Styleable array: indicatorCount to
     * indicatorSwitchTime in IndicatorView, and count to point_style in ViewPagerIndicator.
     * Changing a value here without changing the array element leaves a lookup by index returning
     * the old number. Declarations follow name order, while the values follow array order.
     */
    public static final class Attr {

        /**
         * Equal to Styleable.ViewPagerIndicator[0], the position named by ViewPagerIndicator_count
         * = 0.
         */
        public static final int count = 2130771972;

        /**
         * Lowest Attr value, 2130771968, equal to Styleable.IndicatorView[0]. indicatorDrawable,
         * indicatorPadding and indicatorSwitchTime follow at 2130771969 to 2130771971.
         */
        public static final int indicatorCount = 2130771968;

        public static final int indicatorDrawable = 2130771969;

        public static final int indicatorPadding = 2130771970;

        public static final int indicatorSwitchTime = 2130771971;

        public static final int point_normal_color = 2130771976;

        public static final int point_radius = 2130771977;

        /**
         * Equal to Styleable.ViewPagerIndicator[3], matching
         * ViewPagerIndicator_point_seleted_color = 3. The name keeps the spelling seleted, and the
         * Styleable index uses the same spelling.
         */
        public static final int point_seleted_color = 2130771975;

        public static final int point_size = 2130771974;

        /**
         * Highest Attr value, 2130771978, the last element of Styleable.ViewPagerIndicator at
         * index 6.
         */
        public static final int point_style = 2130771978;

        /**
         * Declared last by name, yet its value, 2130771973, sits second in the ViewPagerIndicator
         * array, at index 1.
         */
        public static final int space = 2130771973;
    }

    /**
     * 18 constants fill 2131034112 to 2131034129 in declaration order, mostly as pairs where the
     * enter (or in) form comes first and the exit (or out) form is one higher. Both members of a
     * pair are plain int, so passing them in swapped order compiles and runs, with the two ids
     * exchanged.
     */
    public static final class Anim {

        /**
         * dialog_search_enter (2131034112) and dialog_search_exit (2131034113) start the run.
         * Style.AnimDialogSearch (2131099650) is a style id, not one of these.
         */
        public static final int dialog_search_enter = 2131034112;

        public static final int dialog_search_exit = 2131034113;

        public static final int popup_window_background_enter = 2131034114;

        public static final int popup_window_background_exit = 2131034115;

        public static final int popup_window_factor_enter = 2131034116;

        public static final int popup_window_factor_exit = 2131034117;

        public static final int popwin_bottom_enter = 2131034118;

        public static final int popwin_bottom_exit = 2131034119;

        /**
         * umeng_socialize_fade_in (2131034120) and umeng_socialize_fade_out (2131034121) are one
         * pair. The shareboard in and out pair (2131034122, 2131034123) and the slide in and out
         * pair (2131034124, 2131034125) follow the same pattern.
         */
        public static final int umeng_socialize_fade_in = 2131034120;

        public static final int umeng_socialize_fade_out = 2131034121;

        public static final int umeng_socialize_shareboard_animation_in = 2131034122;

        public static final int umeng_socialize_shareboard_animation_out = 2131034123;

        public static final int umeng_socialize_slide_in_from_bottom = 2131034124;

        public static final int umeng_socialize_slide_out_from_bottom = 2131034125;

        /**
         * view_filter_menu_enter (2131034126) pairs with view_filter_menu_exit (2131034127).
         * Layout.view_filter_menu (2130968729) is the layout id of the same name, in a different
         * holder.
         */
        public static final int view_filter_menu_enter = 2131034126;

        public static final int view_filter_menu_exit = 2131034127;

        public static final int view_slide_top_enter = 2131034128;

        /**
         * Highest Anim value, 2131034129, closing the view_slide_top pair that begins at
         * 2131034128.
         */
        public static final int view_slide_top_exit = 2131034129;
    }
}
