/*
 * Gathers the app's Android resource identifiers into eight nested holder classes, one per
 * generated R table: drawables, view ids, layouts, dimensions, colors, animations, strings and
 * styles. Every field is a public static final int copied from the R entry of the same name in the
 * matching table, so callers can write ResourceIds.ViewIds.webView in place of R.id.webView. There
 * are no methods, no instance state and no logic. Each value is an opaque identifier that must be
 * passed to a resource-loading API to get the actual image, text, colour or layout.
 */
package com.melreza.resources;

import com.melreza.R;

/**
 * Holds no fields of its own and serves only as a namespace. The table is chosen by the nested
 * class name, so the same simple name can appear in two nested classes with different values.
 */
public final class ResourceIds 
{
	/**
	 * Mirrors entries of R.drawable. Adding a field compiles only if a drawable with exactly that
	 * name exists in the project, and removing the drawable breaks the build at this file before
	 * any caller.
	 */
	public final static class DrawableIds {
		/**
		 * The value is a drawable identifier, not a bitmap. It has to be resolved through the
		 * platform, for example with a view's setImageResource or setBackgroundResource, to be
		 * drawn.
		 */
		public static final int data = R.drawable.data;
		
		/**
		 * Not interchangeable with ViewIds.title. This one reads R.drawable.title and that one
		 * reads R.id.title, so the two fields hold values from different tables.
		 */
		public static final int title = R.drawable.title;
		public static final int title_background = R.drawable.title_background;	
		
		/**
		 * The click and normal pair here are separate drawable entries. Any pairing between them
		 * as pressed and unpressed states is decided by the resources themselves, not by this
		 * class.
		 */
		public static final int dialog_bg_click = R.drawable.dialog_bg_click;
		public static final int dialog_bg_normal = R.drawable.dialog_bg_normal;
		public static final int dialog_button_colorlist = R.drawable.dialog_button_colorlist;
		public static final int dialog_cut_line = R.drawable.dialog_cut_line;
		public static final int dialog_button_submit = R.drawable.dialog_button_submit;
		
		/**
		 * The _h and _v suffixes are copied from the resource names as they stand. This class
		 * makes no use of the orientation they suggest.
		 */
		public static final int dialog_split_h = R.drawable.dialog_split_h;
		public static final int dialog_split_v = R.drawable.dialog_split_v;
		
		/**
		 * Shares its simple name with StringIds.refresh, which reads R.string.refresh. A caller
		 * that imports both nested classes must qualify which one it means.
		 */
		public final static int refresh = R.drawable.refresh;		//刷新按钮
		public final static int refresh_button = R.drawable.refresh_button;
		public final static int refresh_push = R.drawable.refresh_push;	//下拉刷新
		
		/**
		 * Like every entry in this class, the field name matches the R.drawable name exactly.
		 * Renaming the resource file means renaming the reference here as well.
		 */
		public final static int popup_bg = R.drawable.popup_bg;
		
		//For Share
		public final static int img_share_friend = R.drawable.img_share_friend;
		/**
		 * Grouped with the field above under the share heading. Each img_share entry is a separate
		 * drawable resource.
		 */
		public final static int img_share_message = R.drawable.img_share_message;
		public final static int img_share_qq = R.drawable.img_share_qq;
		public final static int img_share_qzone = R.drawable.img_share_qzone;
		public final static int img_share_sina_weibo = R.drawable.img_share_sina_weibo;
		public final static int img_share_weixin = R.drawable.img_share_weixin;
		
		/**
		 * Three distinct drawables: the plain name plus normal and selected variants. Code that
		 * wants a state-dependent image should use the one it needs rather than assume one of them
		 * combines the others.
		 */
		public final static int umeng_socialize_action_back = R.drawable.umeng_socialize_action_back;
		public final static int umeng_socialize_action_back_normal = R.drawable.umeng_socialize_action_back_normal;
		public final static int umeng_socialize_action_back_selected = R.drawable.umeng_socialize_action_back_selected;
		
		/**
		 * Same three-way pattern as the back action above: a plain entry plus _normal and
		 * _selected entries, each its own R.drawable identifier.
		 */
		public final static int umeng_socialize_at_button = R.drawable.umeng_socialize_at_button;
		public final static int umeng_socialize_at_normal = R.drawable.umeng_socialize_at_normal;
		public final static int umeng_socialize_at_selected = R.drawable.umeng_socialize_at_selected;
		
		/**
		 * A single drawable with no state variants in this table.
		 */
		public final static int umeng_socialize_bind_bg = R.drawable.umeng_socialize_bind_bg;
		
		/**
		 * The colour words in these names belong to the drawable names only. The values are
		 * drawable identifiers, not colours; colour identifiers live in ColorIds.
		 */
		public final static int umeng_socialize_button_blue = R.drawable.umeng_socialize_button_blue;
		public final static int umeng_socialize_button_grey = R.drawable.umeng_socialize_button_grey;
		public final static int umeng_socialize_button_grey_blue = R.drawable.umeng_socialize_button_grey_blue;
		
		/**
		 * Another plain, _normal and _pressed trio; note this one uses pressed where earlier trios
		 * use selected, matching the resource names as they stand.
		 */
		public final static int umeng_socialize_button_login = R.drawable.umeng_socialize_button_login;
		public final static int umeng_socialize_button_login_normal = R.drawable.umeng_socialize_button_login_normal;
		public final static int umeng_socialize_button_login_pressed = R.drawable.umeng_socialize_button_login_pressed;
		
		/**
		 * The _blue suffixed names are separate drawables from their plain counterparts, not
		 * derived from them here.
		 */
		public final static int umeng_socialize_button_red = R.drawable.umeng_socialize_button_red;
		public final static int umeng_socialize_button_red_blue = R.drawable.umeng_socialize_button_red_blue;
		public final static int umeng_socialize_button_white = R.drawable.umeng_socialize_button_white;
		public final static int umeng_socialize_button_white_blue = R.drawable.umeng_socialize_button_white_blue;
		/**
		 * A drawable identifier like the rest; whatever image it names is loaded only when a
		 * caller resolves it.
		 */
		public final static int umeng_socialize_default_avatar = R.drawable.umeng_socialize_default_avatar;
		/**
		 * The _off and _on pairs that follow each map two independent drawable entries. Picking
		 * between them for a state is left to the calling code.
		 */
		public final static int umeng_socialize_douban_off = R.drawable.umeng_socialize_douban_off;
		public final static int umeng_socialize_douban_on = R.drawable.umeng_socialize_douban_on;
		public final static int umeng_socialize_facebook = R.drawable.umeng_socialize_facebook;
		public final static int umeng_socialize_fetch_image = R.drawable.umeng_socialize_fetch_image;
		/**
		 * ViewIds.umeng_socialize_follow_check has the same simple name but reads R.id, so the two
		 * values are unrelated and must not be mixed.
		 */
		public final static int umeng_socialize_follow_check = R.drawable.umeng_socialize_follow_check;
		public final static int umeng_socialize_follow_off = R.drawable.umeng_socialize_follow_off;
		public final static int umeng_socialize_follow_on = R.drawable.umeng_socialize_follow_on;
		public final static int umeng_socialize_google = R.drawable.umeng_socialize_google;
		
		/**
		 * The _pad variants here and below are separate drawable entries alongside the plain ones.
		 * No selection between them happens in this class.
		 */
		public final static int umeng_socialize_light_bar_bg = R.drawable.umeng_socialize_light_bar_bg;
		public final static int umeng_socialize_light_bar_bg_pad = R.drawable.umeng_socialize_light_bar_bg_pad;
		/**
		 * Also present in ViewIds under the same name, where it reads
		 * R.id.umeng_socialize_location_ic instead of the drawable table.
		 */
		public final static int umeng_socialize_location_ic = R.drawable.umeng_socialize_location_ic;
		public final static int umeng_socialize_location_off = R.drawable.umeng_socialize_location_off;
		public final static int umeng_socialize_location_on = R.drawable.umeng_socialize_location_on;
		public final static int umeng_socialize_nav_bar_bg = R.drawable.umeng_socialize_nav_bar_bg;
		public final static int umeng_socialize_nav_bar_bg_pad = R.drawable.umeng_socialize_nav_bar_bg_pad;
		/**
		 * Base, _off and _on variants are three separate identifiers. The plain name is its own
		 * resource, not an alias of either state.
		 */
		public final static int umeng_socialize_oauth_check = R.drawable.umeng_socialize_oauth_check;
		public final static int umeng_socialize_oauth_check_off = R.drawable.umeng_socialize_oauth_check_off;
		public final static int umeng_socialize_oauth_check_on = R.drawable.umeng_socialize_oauth_check_on;
		public final static int umeng_socialize_qq_off = R.drawable.umeng_socialize_qq_off;
		public final static int umeng_socialize_qq_on = R.drawable.umeng_socialize_qq_on;
		public final static int umeng_socialize_qzone_off = R.drawable.umeng_socialize_qzone_off;
		public final static int umeng_socialize_qzone_on = R.drawable.umeng_socialize_qzone_on;
		/**
		 * The field name reproduces the resource name character for character. Changing the
		 * spelling on only one side makes this line fail to compile.
		 */
		public final static int umeng_socialize_refersh = R.drawable.umeng_socialize_refersh;
		public final static int umeng_socialize_renren_off = R.drawable.umeng_socialize_renren_off;
		public final static int umeng_socialize_renren_on = R.drawable.umeng_socialize_renren_on;
		public final static int umeng_socialize_search_icon = R.drawable.umeng_socialize_search_icon;
		/**
		 * Shape drawables are referenced here the same way as images; the identifier does not
		 * reveal which kind of drawable it names.
		 */
		public final static int umeng_socialize_shape_solid_black = R.drawable.umeng_socialize_shape_solid_black;
		public final static int umeng_socialize_shape_solid_grey = R.drawable.umeng_socialize_shape_solid_grey;
		public final static int umeng_socialize_share_music = R.drawable.umeng_socialize_share_music;
		public final static int umeng_socialize_share_pic = R.drawable.umeng_socialize_share_pic;
		public final static int umeng_socialize_share_to_button = R.drawable.umeng_socialize_share_to_button;
		public final static int umeng_socialize_share_transparent_corner = R.drawable.umeng_socialize_share_transparent_corner;
		public final static int umeng_socialize_share_video = R.drawable.umeng_socialize_share_video;
		/**
		 * Follows the same rule as the rest of the table: the constant is valid only while a
		 * drawable of this exact name is present in the build.
		 */
		public final static int umeng_socialize_shareboard_item_background = R.drawable.umeng_socialize_shareboard_item_background;
		public final static int umeng_socialize_sidebar_normal = R.drawable.umeng_socialize_sidebar_normal;
		public final static int umeng_socialize_sidebar_selected = R.drawable.umeng_socialize_sidebar_selected;
		public final static int umeng_socialize_sidebar_selector = R.drawable.umeng_socialize_sidebar_selector;
		public final static int umeng_socialize_sina_off = R.drawable.umeng_socialize_sina_off;
		public final static int umeng_socialize_sina_on = R.drawable.umeng_socialize_sina_on;
		public final static int umeng_socialize_sms_off = R.drawable.umeng_socialize_sms_off;
		public final static int umeng_socialize_sms_on = R.drawable.umeng_socialize_sms_on;
		/**
		 * Another plain, _normal and _selected trio, each copied from its own R.drawable entry.
		 */
		public final static int umeng_socialize_title_back_bt = R.drawable.umeng_socialize_title_back_bt;
		public final static int umeng_socialize_title_back_bt_normal = R.drawable.umeng_socialize_title_back_bt_normal;
		public final static int umeng_socialize_title_back_bt_selected = R.drawable.umeng_socialize_title_back_bt_selected;
		public final static int umeng_socialize_title_right_bt = R.drawable.umeng_socialize_title_right_bt;
		public final static int umeng_socialize_title_right_bt_normal = R.drawable.umeng_socialize_title_right_bt_normal;
		public final static int umeng_socialize_title_right_bt_selected = R.drawable.umeng_socialize_title_right_bt_selected;

		/**
		 * The tab button entries and the tab normal and pressed entries below are six distinct
		 * drawable identifiers, grouped here only by blank lines.
		 */
		public final static int umeng_socialize_title_tab_button_left = R.drawable.umeng_socialize_title_tab_button_left;
		public final static int umeng_socialize_title_tab_button_right = R.drawable.umeng_socialize_title_tab_button_right;
		public final static int umeng_socialize_title_tab_left_normal = R.drawable.umeng_socialize_title_tab_left_normal;
		public final static int umeng_socialize_title_tab_left_pressed = R.drawable.umeng_socialize_title_tab_left_pressed;
		public final static int umeng_socialize_title_tab_right_normal = R.drawable.umeng_socialize_title_tab_right_normal;
		public final static int umeng_socialize_title_tab_right_pressed = R.drawable.umeng_socialize_title_tab_right_pressed;

		/**
		 * The _gray variants in this block are separate drawables from the coloured ones. This
		 * class does not switch between them.
		 */
		public final static int umeng_socialize_twitter = R.drawable.umeng_socialize_twitter;
		public final static int umeng_socialize_tx_off = R.drawable.umeng_socialize_tx_off;
		public final static int umeng_socialize_tx_on = R.drawable.umeng_socialize_tx_on;
		public final static int umeng_socialize_wechat = R.drawable.umeng_socialize_wechat;
		public final static int umeng_socialize_wechat_gray = R.drawable.umeng_socialize_wechat_gray;
		public final static int umeng_socialize_window_shadow_pad = R.drawable.umeng_socialize_window_shadow_pad;
		public final static int umeng_socialize_wxcircle = R.drawable.umeng_socialize_wxcircle;
		public final static int umeng_socialize_wxcircle_gray = R.drawable.umeng_socialize_wxcircle_gray;
		public final static int umeng_socialize_x_button = R.drawable.umeng_socialize_x_button;
		public final static int umeng_socialize_yixin = R.drawable.umeng_socialize_yixin;
		public final static int umeng_socialize_yixin_circle = R.drawable.umeng_socialize_yixin_circle;
		public final static int umeng_socialize_yixin_circle_gray = R.drawable.umeng_socialize_yixin_circle_gray;
		/**
		 * Last drawable entry. New drawables can be appended anywhere in the class, since field
		 * order has no effect on the values.
		 */
		public final static int umeng_socialize_yixin_gray = R.drawable.umeng_socialize_yixin_gray;

	}
	
	/**
	 * Mirrors entries of R.id. These identify views inside inflated layouts and are passed to
	 * lookups such as findViewById, which return null when the current layout has no view with
	 * that id.
	 */
	public final static class ViewIds {
		/**
		 * Reads R.id.title, whereas DrawableIds.title reads R.drawable.title, so the two share a
		 * name but not a value.
		 */
		public static final int title = R.id.title;
		public final static int mainView = R.id.mainView;
		public final static int webView = R.id.webView;
		public final static int btn_refresh = R.id.btn_refresh;
		
		
		public final static int header = R.id.header;
		/**
		 * The field takes whatever R.id.search_text holds in the current build, not the number
		 * written in the trailing comment. Those comment numbers are never read by any code.
		 */
		public final static int search_text = R.id.search_text;					// 2131296551
		public final static int listView = R.id.listView;						// 2131296552
		public final static int slideBar = R.id.slideBar;						// 2131296553	
		public final static int section	 = R.id.section;						// 2131296549
		/**
		 * Mixes static final with final static like the rest of the file; both modifier orders
		 * mean the same thing in Java.
		 */
		public static final int progress_bar_parent = R.id.progress_bar_parent;	// 2131296576
		/**
		 * Capitalised differently from its neighbours because it copies the resource id name
		 * exactly as declared.
		 */
		public static final int AlipayTitle = R.id.AlipayTitle;					// 2131296443
		
		//For Share
		public final static int umeng_socialize_avatar_imv =  R.id.umeng_socialize_avatar_imv;
		/**
		 * Grouped under the share heading. Each value is only meaningful inside a layout that
		 * declares a view with this id.
		 */
		public final static int umeng_socialize_platforms_lv_second =  R.id.umeng_socialize_platforms_lv_second;
		public final static int umeng_socialize_text_view =  R.id.umeng_socialize_text_view;
		public final static int umeng_socialize_alert_body =  R.id.umeng_socialize_alert_body;
		public final static int umeng_socialize_alert_button =  R.id.umeng_socialize_alert_button;
		public final static int umeng_socialize_alert_footer =  R.id.umeng_socialize_alert_footer;
		public final static int umeng_socialize_bind_qzone =  R.id.umeng_socialize_bind_qzone;
		public final static int umeng_socialize_bind_tel =  R.id.umeng_socialize_bind_tel;
		public final static int umeng_socialize_bind_sina =  R.id.umeng_socialize_bind_sina;
		public final static int umeng_socialize_bind_renren =  R.id.umeng_socialize_bind_renren;
		public final static int umeng_socialize_bind_douban =  R.id.umeng_socialize_bind_douban;
		public final static int umeng_socialize_bind_no_tip =  R.id.umeng_socialize_bind_no_tip;
		public final static int umeng_socialize_bind_cancel =  R.id.umeng_socialize_bind_cancel;
		/**
		 * The fds_root and recently_fds_root entries are two separate ids, not a parent and child
		 * relation established here.
		 */
		public final static int umeng_socialize_list_fds_root =  R.id.umeng_socialize_list_fds_root;
		public final static int umeng_socialize_list_recently_fds_root =  R.id.umeng_socialize_list_recently_fds_root;
		public final static int umeng_socialize_switcher =  R.id.umeng_socialize_switcher;
		public final static int umeng_socialize_full_alert_dialog_divider =  R.id.umeng_socialize_full_alert_dialog_divider;
		public final static int umeng_socialize_full_alert_dialog_item_icon =  R.id.umeng_socialize_full_alert_dialog_item_icon;
		public final static int umeng_socialize_full_alert_dialog_item_text =  R.id.umeng_socialize_full_alert_dialog_item_text;
		public final static int umeng_socialize_full_alert_dialog_item_status =  R.id.umeng_socialize_full_alert_dialog_item_status;
		public final static int umeng_socialize_share_info =  R.id.umeng_socialize_share_info;
		public final static int umeng_socialize_platforms_lv =  R.id.umeng_socialize_platforms_lv;
		public final static int umeng_socialize_first_area =  R.id.umeng_socialize_first_area;
		public final static int umeng_socialize_list_progress =  R.id.umeng_socialize_list_progress;
		public final static int umeng_socialize_first_area_title =  R.id.umeng_socialize_first_area_title;
		/**
		 * Does not share the umeng_socialize prefix, but it is copied from R.id in the same way as
		 * its neighbours.
		 */
		public final static int umeng_xp_ScrollView =  R.id.umeng_xp_ScrollView;
		public final static int umeng_socialize_list_fds =  R.id.umeng_socialize_list_fds;
		/**
		 * The field name reproduces the resource id character for character. Correcting it on only
		 * one side breaks the build.
		 */
		public final static int umeng_socialize_line_serach =  R.id.umeng_socialize_line_serach;
		public final static int umeng_socialize_second_area =  R.id.umeng_socialize_second_area;
		public final static int umeng_socialize_second_area_title =  R.id.umeng_socialize_second_area_title;
		public final static int umeng_socialize_title =  R.id.umeng_socialize_title;
		public final static int umeng_socialize_titlebar =  R.id.umeng_socialize_titlebar;
		public final static int umeng_socialize_follow =  R.id.umeng_socialize_follow;
		/**
		 * Same simple name as DrawableIds.umeng_socialize_follow_check. Passing this view id where
		 * a drawable id is expected would select an unrelated resource or fail to resolve.
		 */
		public final static int umeng_socialize_follow_check =  R.id.umeng_socialize_follow_check;
		public final static int umeng_socialize_share_root =  R.id.umeng_socialize_share_root;
		public final static int umeng_socialize_share_titlebar =  R.id.umeng_socialize_share_titlebar;
		public final static int umeng_socialize_share_bottom_area =  R.id.umeng_socialize_share_bottom_area;
		public final static int umeng_socialize_follow_layout =  R.id.umeng_socialize_follow_layout;
		public final static int umeng_socialize_share_location =  R.id.umeng_socialize_share_location;
		/**
		 * Same name as DrawableIds.umeng_socialize_location_ic, but this value comes from the id
		 * table.
		 */
		public final static int umeng_socialize_location_ic =  R.id.umeng_socialize_location_ic;
		public final static int umeng_socialize_location_progressbar =  R.id.umeng_socialize_location_progressbar;
		public final static int umeng_socialize_share_at =  R.id.umeng_socialize_share_at;
		/**
		 * The previewImg entries keep their mixed case because Java field names here are copied
		 * verbatim from the id names.
		 */
		public final static int umeng_socialize_share_previewImg =  R.id.umeng_socialize_share_previewImg;
		public final static int umeng_socialize_share_previewImg_remove =  R.id.umeng_socialize_share_previewImg_remove;
		public final static int umeng_socialize_share_previewImg_progressbar =  R.id.umeng_socialize_share_previewImg_progressbar;
		public final static int umeng_socialize_share_edittext =  R.id.umeng_socialize_share_edittext;
		public final static int umeng_socialize_share_word_num =  R.id.umeng_socialize_share_word_num;
		public final static int umeng_socialize_post_fetch_image =  R.id.umeng_socialize_post_fetch_image;
		public final static int umeng_socialize_shareboard_image =  R.id.umeng_socialize_shareboard_image;
		/**
		 * Name copied exactly from R.id, including its spelling, so it must stay in step with the
		 * layout that declares the id.
		 */
		public final static int umeng_socialize_shareboard_pltform_name =  R.id.umeng_socialize_shareboard_pltform_name;
		public final static int umeng_socialize_spinner_img =  R.id.umeng_socialize_spinner_img;
		public final static int umeng_socialize_spinner_txt =  R.id.umeng_socialize_spinner_txt;
		public final static int umeng_socialize_title_bar_leftBt =  R.id.umeng_socialize_title_bar_leftBt;
		public final static int umeng_socialize_title_bar_middleTv =  R.id.umeng_socialize_title_bar_middleTv;
		/**
		 * The middle tab id and the left and right ids below are separate entries; this class
		 * records no hierarchy between views.
		 */
		public final static int umeng_socialize_title_bar_middle_tab =  R.id.umeng_socialize_title_bar_middle_tab;
		public final static int umeng_socialize_title_middle_left =  R.id.umeng_socialize_title_middle_left;
		public final static int umeng_socialize_title_middle_right =  R.id.umeng_socialize_title_middle_right;
		public final static int umeng_socialize_title_bar_rightBt =  R.id.umeng_socialize_title_bar_rightBt;
		public final static int umeng_socialize_title_bar_rightBt_progress =  R.id.umeng_socialize_title_bar_rightBt_progress;
		public final static int umeng_socialize_progress =  R.id.umeng_socialize_progress;
		/**
		 * Last view id. Adding one requires the id to be declared in some layout or id resource so
		 * that R.id contains it.
		 */
		public final static int umeng_socialize_tipinfo =  R.id.umeng_socialize_tipinfo;
	}
	
	/**
	 * Mirrors entries of R.layout. The values are passed to setContentView or a LayoutInflater to
	 * build view trees whose ids are listed in ViewIds.
	 */
	public final static class LayoutIds {
		public final static int alipay = R.layout.alipay;					//alipay.xml
		/**
		 * A separate layout from the one above; any inclusion of one inside the other is defined
		 * in the layout resources, not here.
		 */
		public final static int alipay_title = R.layout.alipay_title;
		
		/**
		 * Layout identifier only; inflating it produces the views, and lookups into them use ids
		 * from ViewIds.
		 */
		public static final int dialog_alert = R.layout.dialog_alert;
		
		/**
		 * The umeng_bak entries are copied from R.layout like the share entries below, under their
		 * own prefix.
		 */
		public static final int umeng_bak_at_list = R.layout.umeng_bak_at_list;
		public static final int umeng_bak_at_list_item = R.layout.umeng_bak_at_list_item;
		public static final int umeng_bak_platform_item_simple = R.layout.umeng_bak_platform_item_simple;
		public static final int umeng_bak_platform_selector_dialog = R.layout.umeng_bak_platform_selector_dialog;
		
		//For Share
		public final static int umeng_socialize_at_item = R.layout.umeng_socialize_at_item;
		/**
		 * Follows the share heading; each value names one layout resource of the same name.
		 */
		public final static int umeng_socialize_at_overlay = R.layout.umeng_socialize_at_overlay;
		public final static int umeng_socialize_at_view = R.layout.umeng_socialize_at_view;
		public final static int umeng_socialize_base_alert_dialog = R.layout.umeng_socialize_base_alert_dialog;
		public final static int umeng_socialize_base_alert_dialog_button = R.layout.umeng_socialize_base_alert_dialog_button;		
		public final static int umeng_socialize_bind_select_dialog = R.layout.umeng_socialize_bind_select_dialog;
		public final static int umeng_socialize_composer_header = R.layout.umeng_socialize_composer_header;
		public final static int umeng_socialize_failed_load_page = R.layout.umeng_socialize_failed_load_page;
		public final static int umeng_socialize_full_alert_dialog = R.layout.umeng_socialize_full_alert_dialog;
		/**
		 * The dialog and its _item layout are separate resources; an item layout is typically
		 * inflated once per row by the calling code.
		 */
		public final static int umeng_socialize_full_alert_dialog_item = R.layout.umeng_socialize_full_alert_dialog_item;
		public final static int umeng_socialize_full_curtain = R.layout.umeng_socialize_full_curtain;
		public final static int umeng_socialize_oauth_dialog = R.layout.umeng_socialize_oauth_dialog;
		public final static int umeng_socialize_post_share = R.layout.umeng_socialize_post_share;
		public final static int umeng_socialize_shareboard_item = R.layout.umeng_socialize_shareboard_item;
		public final static int umeng_socialize_simple_spinner_item = R.layout.umeng_socialize_simple_spinner_item;
		/**
		 * Field name copied exactly from the layout resource name; renaming either side alone
		 * breaks compilation.
		 */
		public final static int umeng_socialize_titile_bar = R.layout.umeng_socialize_titile_bar;
		
	} 	
	
	/**
	 * Mirrors entries of R.dimen. These values are identifiers, not sizes: a pixel value comes
	 * from resolving them, for example with Resources.getDimensionPixelSize, which applies the
	 * device density.
	 */
	public final static class DimenIds { 
		/**
		 * Using this int directly as a text size or pixel count would give the identifier's
		 * number, not the dimension. It must be resolved first.
		 */
		public static final int alphabet_size = R.dimen.alphabet_size;
		
		//For Share
		public static final int umeng_socialize_pad_window_height = R.dimen.umeng_socialize_pad_window_height;
		/**
		 * The pad window width and height entries are two independent dimension identifiers.
		 */
		public static final int umeng_socialize_pad_window_width  = R.dimen.umeng_socialize_pad_window_width;
	}
	
	/**
	 * Mirrors entries of R.color. Each value is a colour resource identifier, not an ARGB colour,
	 * so it has to be resolved, for example via Resources.getColor, before being passed to a
	 * method that takes a colour value.
	 */
	public final static class ColorIds {
		/**
		 * Passing this int straight to a method such as setTextColor would treat the identifier's
		 * bits as a colour. It must be resolved first.
		 */
		public static final int TextColorWhite = R.color.TextColorWhite;
		public static final int TextColorBlack = R.color.TextColorBlack;
		public static final int TextColorGray = R.color.TextColorGray;
		public static final int ToastBgColor = R.color.ToastBgColor;
		public static final int bgColor =R.color.bgColor;
		public static final int btnColor = R.color.btnColor;
		public static final int textColorforItemTitle = R.color.textColorforItemTitle;
		public static final int textColorforCheckBox = R.color.textColorforCheckBox;
		public static final int downLoadBackFocus = R.color.downLoadBackFocus;
		/**
		 * Nomal is copied from the resource name as it stands; the field must match the R.color
		 * entry exactly.
		 */
		public static final int downLoadBackNomal = R.color.downLoadBackNomal;
		public static final int downLoadBackPressed = R.color.downLoadBackPressed;
		public static final int downLoadTextNomal = R.color.downLoadTextNomal;
		public static final int downLoadTextPressed = R.color.downLoadTextPressed;
		/**
		 * Another name copied verbatim from R.color; changing its spelling here alone stops the
		 * file compiling.
		 */
		public static final int dialog_tiltle_blue = R.color.dialog_tiltle_blue;
		public static final int secondbtntextColor = R.color.secondbtntextColor;
		
		//For Share
		public final static int umeng_socialize_color_group = R.color.umeng_socialize_color_group;
		public final static int umeng_socialize_comments_bg = R.color.umeng_socialize_comments_bg;
		/**
		 * Shares its simple name with StyleIds.umeng_socialize_divider, which reads R.style. The
		 * two are different identifiers.
		 */
		public final static int umeng_socialize_divider = R.color.umeng_socialize_divider;
		public final static int umeng_socialize_edit_bg = R.color.umeng_socialize_edit_bg;
		public final static int umeng_socialize_grid_divider_line = R.color.umeng_socialize_grid_divider_line;
		public final static int umeng_socialize_list_item_bgcolor = R.color.umeng_socialize_list_item_bgcolor;
		public final static int umeng_socialize_list_item_textcolor = R.color.umeng_socialize_list_item_textcolor;
		public final static int umeng_socialize_text_friends_list = R.color.umeng_socialize_text_friends_list;
		public final static int umeng_socialize_text_share_content = R.color.umeng_socialize_text_share_content;
		public final static int umeng_socialize_text_time = R.color.umeng_socialize_text_time;
		public final static int umeng_socialize_text_title = R.color.umeng_socialize_text_title;
		public final static int umeng_socialize_text_ucenter = R.color.umeng_socialize_text_ucenter;
		/**
		 * Last colour entry. Like the rest, it is valid only while the colour resource of this
		 * name exists.
		 */
		public final static int umeng_socialize_ucenter_bg = R.color.umeng_socialize_ucenter_bg;
		
	}
	
	/**
	 * Mirrors entries of R.anim. These identifiers are handed to APIs that take an animation
	 * resource, such as AnimationUtils.loadAnimation or Activity.overridePendingTransition.
	 */
	public final static class AnimIds {
		//For Share
		public final static int umeng_socialize_fade_in = R.anim.umeng_socialize_fade_in;
		/**
		 * Each fade, animation and slide entry in this class is its own anim resource.
		 */
		public final static int umeng_socialize_fade_out = R.anim.umeng_socialize_fade_out;
		public final static int umeng_socialize_shareboard_animation_in = R.anim.umeng_socialize_shareboard_animation_in;
		public final static int umeng_socialize_shareboard_animation_out = R.anim.umeng_socialize_shareboard_animation_out;
		/**
		 * The in and out names are paired only by naming; this class does not link them.
		 */
		public final static int umeng_socialize_slide_in_from_bottom = R.anim.umeng_socialize_slide_in_from_bottom;
		public final static int umeng_socialize_slide_out_from_bottom = R.anim.umeng_socialize_slide_out_from_bottom;
	}
	
	/**
	 * Mirrors entries of R.string. Text is obtained through Context.getString or by passing the
	 * identifier to a setter that accepts a string resource; concatenating the int directly would
	 * insert a number.
	 */
	public final static class StringIds {
		/**
		 * The install and cancel_install entries here are four separate string resources.
		 */
		public static final int install_alipay = R.string.install_alipay;
		public static final int install_msp = R.string.install_msp;
		public static final int cancel_install_alipay = R.string.cancel_install_alipay;
		public static final int cancel_install_msp = R.string.cancel_install_msp;
		public static final int download_fail = R.string.download_fail;
		public static final int download = R.string.download;
		public static final int ensure = R.string.ensure;
		public static final int redo = R.string.redo;
		public static final int cancel = R.string.cancel;
		public static final int processing = R.string.processing;
		/**
		 * Copied from R.string like the others. It is usable only while a string of this exact
		 * name is compiled into the app.
		 */
		public static final int com_facebook_loading = R.string.com_facebook_loading;
		public static final int confirm_title = R.string.confirm_title;
		
		/**
		 * Shares its name with DrawableIds.refresh but reads the string table, so the values
		 * differ.
		 */
		public static final int refresh = R.string.refresh;
		
		public static final int content_description_icon = R.string.content_description_icon;
		/**
		 * Four distinct pull_to_refresh strings, one per label name. This class does not choose
		 * which applies at any moment.
		 */
		public static final int pull_to_refresh_pull_label = R.string.pull_to_refresh_pull_label;
		public static final int pull_to_refresh_refreshing_label = R.string.pull_to_refresh_refreshing_label;
		public static final int pull_to_refresh_release_label = R.string.pull_to_refresh_release_label;
		public static final int pull_to_refresh_tap_label = R.string.pull_to_refresh_tap_label;
		
		/**
		 * Uses static final order while the entries below use final static; the modifiers are
		 * equivalent.
		 */
		public static final int umeng_example_home_btn_plus = R.string.umeng_example_home_btn_plus;
		public final static int umeng_socialize_back = R.string.umeng_socialize_back;
		public final static int umeng_socialize_cancel_btn_str = R.string.umeng_socialize_cancel_btn_str;
		public final static int umeng_socialize_comment = R.string.umeng_socialize_comment; 
		public final static int umeng_socialize_comment_detail = R.string.umeng_socialize_comment_detail;
		public final static int umeng_socialize_content_hint = R.string.umeng_socialize_content_hint;
		public final static int umeng_socialize_friends = R.string.umeng_socialize_friends;
		public final static int umeng_socialize_img_des = R.string.umeng_socialize_img_des;
		public final static int umeng_socialize_login = R.string.umeng_socialize_login;
		public final static int umeng_socialize_login_qq = R.string.umeng_socialize_login_qq;	
		public final static int umeng_socialize_msg_hor = R.string.umeng_socialize_msg_hor;
		public final static int umeng_socialize_msg_min = R.string.umeng_socialize_msg_min;
		public final static int umeng_socialize_msg_sec = R.string.umeng_socialize_msg_sec;
		public final static int umeng_socialize_near_At = R.string.umeng_socialize_near_At;
		public final static int umeng_socialize_network_break_alert = R.string.umeng_socialize_network_break_alert;
		public final static int umeng_socialize_send = R.string.umeng_socialize_send;
		public final static int umeng_socialize_send_btn_str = R.string.umeng_socialize_send_btn_str;
		public final static int umeng_socialize_share = R.string.umeng_socialize_share;
		public final static int umeng_socialize_share_content = R.string.umeng_socialize_share_content;
		
		/**
		 * Each _key entry in this block is a string resource identifier. The identifier is not the
		 * text; the text comes from resolving it.
		 */
		public final static int umeng_socialize_text_add_custom_platform = R.string.umeng_socialize_text_add_custom_platform;
		public final static int umeng_socialize_text_authorize = R.string.umeng_socialize_text_authorize;
		public final static int umeng_socialize_text_choose_account = R.string.umeng_socialize_text_choose_account;
		public final static int umeng_socialize_text_comment_hint = R.string.umeng_socialize_text_comment_hint;
		public final static int umeng_socialize_text_douban_key = R.string.umeng_socialize_text_douban_key;
		public final static int umeng_socialize_text_friend_list = R.string.umeng_socialize_text_friend_list;
		public final static int umeng_socialize_text_loading_message = R.string.umeng_socialize_text_loading_message;
		public final static int umeng_socialize_text_login_fail = R.string.umeng_socialize_text_login_fail;
		public final static int umeng_socialize_text_qq_key = R.string.umeng_socialize_text_qq_key;				
		public final static int umeng_socialize_text_qq_zone_key = R.string.umeng_socialize_text_qq_zone_key; 
		public final static int umeng_socialize_text_renren_key = R.string.umeng_socialize_text_renren_key;
		public final static int umeng_socialize_text_sina_key = R.string.umeng_socialize_text_sina_key;
		public final static int umeng_socialize_text_tencent_key = R.string.umeng_socialize_text_tencent_key;
		public final static int umeng_socialize_text_tencent_no_connection = R.string.umeng_socialize_text_tencent_no_connection;
		public final static int umeng_socialize_text_tencent_no_install = R.string.umeng_socialize_text_tencent_no_install;
		public final static int umeng_socialize_text_tencent_oauth_login_fail = R.string.umeng_socialize_text_tencent_oauth_login_fail;
		public final static int umeng_socialize_text_tencent_version_no_match = R.string.umeng_socialize_text_tencent_version_no_match;
		public final static int umeng_socialize_text_ucenter = R.string.umeng_socialize_text_ucenter;
		public final static int umeng_socialize_text_unauthorize = R.string.umeng_socialize_text_unauthorize;
		public final static int umeng_socialize_text_visitor = R.string.umeng_socialize_text_visitor;
		/**
		 * The waitting entries keep the resource spelling exactly. Each is a separate string, one
		 * per suffix.
		 */
		public final static int umeng_socialize_text_waitting = R.string.umeng_socialize_text_waitting;
		public final static int umeng_socialize_text_waitting_message = R.string.umeng_socialize_text_waitting_message;
		public final static int umeng_socialize_text_waitting_qq = R.string.umeng_socialize_text_waitting_qq;
		public final static int umeng_socialize_text_waitting_qzone = R.string.umeng_socialize_text_waitting_qzone;
		public final static int umeng_socialize_text_waitting_redirect = R.string.umeng_socialize_text_waitting_redirect;
		public final static int umeng_socialize_text_waitting_share = R.string.umeng_socialize_text_waitting_share;
		public final static int umeng_socialize_text_waitting_weixin = R.string.umeng_socialize_text_waitting_weixin;
		public final static int umeng_socialize_text_waitting_weixin_circle = R.string.umeng_socialize_text_waitting_weixin_circle;
		public final static int umeng_socialize_text_waitting_yixin = R.string.umeng_socialize_text_waitting_yixin;
		public final static int umeng_socialize_text_waitting_yixin_circle = R.string.umeng_socialize_text_waitting_yixin_circle;
		public final static int umeng_socialize_text_weixin_circle_key = R.string.umeng_socialize_text_weixin_circle_key;
		public final static int umeng_socialize_text_weixin_key = R.string.umeng_socialize_text_weixin_key;
		public final static int umeng_socialize_tip_blacklist = R.string.umeng_socialize_tip_blacklist;
		public final static int umeng_socialize_tip_loginfailed = R.string.umeng_socialize_tip_loginfailed;
		public final static int umeng_socialize_ucenter_login_title_guide = R.string.umeng_socialize_ucenter_login_title_guide;
		/**
		 * Last string entry; a new one needs a matching string resource so that R.string contains
		 * it.
		 */
		public final static int umeng_socialize_ucenter_login_title_platform = R.string.umeng_socialize_ucenter_login_title_platform;
	}
	
	/**
	 * Mirrors entries of R.style. The values are theme or style identifiers passed to APIs such as
	 * Activity.setTheme or a Dialog constructor that takes a theme resource.
	 */
	public final static class StyleIds {
		public static final int AppBaseTheme = R.style.AppBaseTheme;
		/**
		 * Named like a class but holds only an int style identifier from R.style.
		 */
		public final static int AlertDialog = R.style.AlertDialog;
		public static final int AppTheme = R.style.AppTheme;
		
		//For Share
		public final static int Theme_UMDefault = R.style.Theme_UMDefault;
		/**
		 * Grouped under the share heading with its neighbour above; the two are separate style
		 * resources.
		 */
		public final static int Theme_UMDialog = R.style.Theme_UMDialog;
		public final static int umeng_socialize_action_bar_item_im = R.style.umeng_socialize_action_bar_item_im;
		public final static int umeng_socialize_action_bar_item_tv = R.style.umeng_socialize_action_bar_item_tv;
		public final static int umeng_socialize_action_bar_itemlayout = R.style.umeng_socialize_action_bar_itemlayout;
		public final static int umeng_socialize_dialog_anim_fade = R.style.umeng_socialize_dialog_anim_fade;
		public final static int umeng_socialize_dialog_animations = R.style.umeng_socialize_dialog_animations;
		/**
		 * Same simple name as ColorIds.umeng_socialize_divider, but this one is a style identifier
		 * and cannot stand in for a colour.
		 */
		public final static int umeng_socialize_divider = R.style.umeng_socialize_divider;
		public final static int umeng_socialize_edit_padding = R.style.umeng_socialize_edit_padding;
		public final static int umeng_socialize_list_item = R.style.umeng_socialize_list_item;
		public final static int umeng_socialize_popup_dialog = R.style.umeng_socialize_popup_dialog;
		public final static int umeng_socialize_popup_dialog_anim = R.style.umeng_socialize_popup_dialog_anim;
		/**
		 * Last style entry. As everywhere in this file, the field compiles only while R.style
		 * declares this exact name.
		 */
		public final static int umeng_socialize_shareboard_animation = R.style.umeng_socialize_shareboard_animation;
	}	
	
}
