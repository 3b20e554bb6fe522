/*
 * Static helpers for the app. Most endpoint constants are BASE_URL plus a path, and the role
 * checks compare against BasicApp.userRole. Image loading builds a thumbnail URL, wraps it in a
 * DisplayView with placeholder drawables and hands it to the shared BasicApp.bitmapHandler. The
 * cache helpers talk to that same handler, while price formatting stands alone. The image and
 * cache calls read statics filled in BaseApplication.onCreate, so they depend on the application
 * having been created first.
 */
package com.melreza.basic;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.belvebex.library.basic.gadget.DensityUtil;
import com.belvebex.library.bitmap.DisplayView;
import com.belvebex.library.bitmap.decode.DecodeFactory;
import com.belvebex.library.bitmap.decode.RoundDecodeFactory;
import com.melreza.student.R;

import java.text.DecimalFormat;

/**
 * Changing BASE_URL moves every endpoint built from it. CHECK_UPDATE_URL is written out in full
 * and does not follow BASE_URL.
 */
public class AppUtils {
	
	// 服务地址
	public static final String BASE_URL = "http://api.tutor.example/";
	
	// 检测更新请求串
	public static final String CHECK_UPDATE_URL = "https://api.tutor.example/other/check_update";
	
	// 余额支付url
	public static final String BALANCE_PAY_URL = BASE_URL + "order/balance_pay";
	
	// 微信支付签名url
	public static final String APP_WEIXIN_SIGN_URL = BASE_URL + "order/get_app_weixin_sign";
	
	// 支付宝支付签名url
	public static final String ALIPAY_SIGN_URL = BASE_URL + "order/get_alipay_sign";
	
	// 银联支付签名url
	public static final String UPMP_SIGN_URL = BASE_URL + "order/get_upmp_sign";
	
	// 易宝支付签名
	public static final String YEEPAY_SIGN_URL = BASE_URL + "order/get_app_yeepay_sign";
	
	// 老师代付
	public static final String SET_TEACHER_HELP_PAY_URL = BASE_URL + "order/set_teacher_help_pay";
	
	// 编辑订单信息
	public static final String EDIT_ORDER_INFO_URL = BASE_URL + "order/edit_info";
	
	// 取消订单
	public static final String CANCEL_ORDER_URL = BASE_URL + "order/cancel";	
	
	// 老师科目信息
	public static final String TEACHER_SUBJECT_INFO_URL = BASE_URL + "teacher/subject_info";
	
	// 班级详情
	public static final String CLASS_INFO_URL = BASE_URL + "class/info";
	
	// 账户流水列表url
	public static final String BILL_LIST_URL = BASE_URL + "account/bill_list";
	
	// 我的银行卡列表url
	public static final String MY_BANK_CARD_URL = BASE_URL + "account/my_bank_card";
	
	// 获取分类列表
	public static final String CATEGORY_LIST_OTHER_URL = BASE_URL + "other/get_category";

	// 添加银行卡url
	public static final String ADD_BANK_CARD_URL = BASE_URL + "account/add_bank_card";
	
	// 解绑银行卡url
	public static final String UNBIND_BANK_CARD_URL = BASE_URL + "account/unbind_bank_card";
	
	// 申请提现url
	public static final String TAKE_OUT_URL = BASE_URL + "account/take_out";	
	
	// 验证密码URL
	public static final String CHECK_PASSWORD_URL = BASE_URL + "user/check_password";
	
	// 修改手机号
	public static final String UPDATE_MOBILE_URL = BASE_URL + "user/update_mobile";
	
	// 请求短信验证码url
	public static final String GET_SMS_CODE_URL = BASE_URL + "other/get_smscode";

	// 短信验证码读秒秒数
	public static final int SMS_COUNTDOWN_SECONDS = 60;	
	
	// 请求语音url
	public static final String VOICE_CODE_URL = AppUtils.BASE_URL + "other/get_voice_code";
	
	// 验证短信验证码
	public static final String CHECK_SMS_CODE_URL = BASE_URL + "other/check_smscode";

	// 修改密码URL
	public static final String EDIT_PASSWORD_URL = AppUtils.BASE_URL + "user/edit_password";

	// 获取所有城市列表url
	public static final String CITY_LIST_URL = BASE_URL + "other/get_city_list";
	
	// 获取城市列表url(2)
	public static final String CITY_LIST2_URL = AppUtils.BASE_URL + "other/get_city2";
	
	// 获取所有区域列表
	public static final String AREA_LIST_URL = BASE_URL + "other/get_area_list";

	// 首页文章列表URL
	public static final String ARTICLE_INDEX_URL = BASE_URL + "article/index";

	// 文章详情URL
	public static final String ARTICLE_DETAIL_URL = BASE_URL + "article/detail";

	// 提交问题反馈URL
	public static final String FEEDBACK_SUBMIT_URL = BASE_URL + "feedback/submit";
	
	// 分页获取文章的url
	public static final String ARTICLE_PAGE_URL = BASE_URL + "article/page";
	
	// 优惠券使用规则key
	public static final String COUPON_RULES_KEY = "Coupon_use_rules";
	
	// 分享邀请注册url
	public static final String SHARE_INVITE_ENTER_URL = BASE_URL + "other/share_invite_enter";

	// 获取用户信息URL
	public static final String USER_INFO_URL = BASE_URL + "user/get_user_info";
	
	// 用户登录URL
	public static final String SSO_LOGIN_URL = BASE_URL + "user/sso_login";
	
	// 忘记密码URL
	public static final String FORGET_PASSWORD_URL = BASE_URL + "user/forget_password";
	
	// 绑定第三方登录url
	public static final String SSO_BIND_URL = BASE_URL + "user/sso_bind";
	
	// 解绑第三方登录url
	public static final String SSO_UNBIND_URL = BASE_URL + "user/sso_unbind";
	
	// 绑定邀请码url
	public static final String SET_INVITE_CODE_URL = BASE_URL + "user/set_invite_code";

	// 获取热门搜索关键字列表
	public static final String HOT_KEYWORD_URL = BASE_URL + "other/get_hot_keyword";
	
	// 消息数列表URL
	public static final String MESSAGE_STATUS_LIST_URL = BASE_URL + "message/status_list";

	// 消息列表URL
	public static final String MESSAGE_DETAIL_LIST_URL = BASE_URL + "message/detail_list";
	
	// 聊天历史URL
	public static final String CHAT_HISTORY_URL = BASE_URL + "chat/history";
	
	// 发送信息url
	public static final String CHAT_SEND_URL = BASE_URL + "chat/send";
	
	// 课程列表URL
	public static final String COURSE_TIME_LINE_URL = BASE_URL + "course/time_line";
	
	// 课程详情URL
	public static final String COURSE_DETAIL_URL = BASE_URL + "course/detail";
	
	// 添加课程
	public static final String ADD_COURSE_URL = BASE_URL + "order/add_course";
	
	// 调整上课
	public static final String EDIT_COURSE_URL = BASE_URL + "order/edit_course";
	
	// 取消上课
	public static final String CANCEL_COURSE_URL = BASE_URL + "order/cancel_course";

	// 获取老师首页信息
	public static final String TEACHER_INDEX_URL = BASE_URL + "teacher/index";
	
	// 获取科目级别列表
	public static final String SUBJECT_LEVEL_LIST_URL = BASE_URL + "other/get_subject_level_list";
	
	// 订单类型列表URL
	public static final String ORDER_TYPE_LIST_URL = BASE_URL + "teacher/order_type_list";
	
	// 获取分类列表
	public static final String CATEGORY_LIST_URL = BASE_URL + "other/get_category";
	
	// 获取相册信息URL
	public static final String ALBUM_INFO_URL = BASE_URL + "teacher/album_info";

	// 获取老师评价列表URL
	public static final String TEACHER_CREDIT_URL = BASE_URL + "comment/teacher_credit";
	
	// 获取分类列表(ALT)
	public static final String CATEGORY_LIST_ALT_URL = BASE_URL + "other/get_category";
	
	/**
	 * A single shared RoundDecodeFactory instance. loadAvatarRounded attaches it to every rounded
	 * avatar request instead of building a new one per call.
	 */
	public static final DecodeFactory ROUND_DECODE_FACTORY = new RoundDecodeFactory(10); 
	
	// 是否为老师
	public static boolean isTeacher() {
		// Calls equals on BasicApp.userRole, so userRole must be non-null. Because it starts as
		// "student", this is false until some code assigns "teacher".
		return BasicApp.userRole.equals("teacher");
	}

	// 是否为学生
	public static boolean isStudent() {
		// True for the default role. Like isTeacher, it calls equals on userRole, so userRole must
		// not be null.
		return BasicApp.userRole.equals("student");
	}

	// 加载用户头像
	public static void loadAvatar(View view, String filePath) {
		// Passes -1 for both sizes, so a path "a/b" is requested as "a/b!w-1_h-1.jpg" through
		// loadAvatarSized.
		loadAvatarSized(view, filePath, -1, -1);
	}

	public static void loadAvatarSquare(View view, String filePath, int size) {
		// Uses size for both sides, so path p with size 120 loads "p!w120_h120.jpg".
		loadAvatarSized(view, filePath, size, size);
	}

	/**
	 * Builds the JPEG thumbnail URL, shows the default avatar both while loading and when loading
	 * fails, and queues the request on the shared bitmap handler. A null filePath yields a null
	 * URL, which is passed on as is.
	 */
	public static void loadAvatarSized(View view, String filePath, int width, int height) {
		String url = AppUtils.buildJpgThumbUrl(filePath, width, height);
		DisplayView displayView = new DisplayView(view, url);
		Resources resources = BasicApp.instance.getResources();
		Drawable defaultAvatar = resources.getDrawable(R.drawable.img_default_avatar);
		displayView.setLoadingDrawable(defaultAvatar);
		displayView.setFailureDrawable(resources.getDrawable(R.drawable.img_default_avatar));
		// The handler is only assigned in BaseApplication.initBitmapHandler, so the field is still
		// null if this runs before the application's onCreate.
		BasicApp.bitmapHandler.loadBitmap(displayView);
	}

	// 加载圆形头像
	public static void loadAvatarRounded(View view, String filePath) {
		// Requests an 80dp square thumbnail, converted to pixels through DensityUtil for the
		// current screen.
		String url = AppUtils.buildJpgThumbUrl(filePath, 
				(int) DensityUtil.dpToPx(BasicApp.instance, 80.0F), (int) DensityUtil.dpToPx(BasicApp.instance, 80.0F));
		DisplayView displayView = new DisplayView(view, url);
		Resources resources = BasicApp.instance.getResources();
		Drawable defaultAvatar = resources.getDrawable(R.drawable.img_default_avatar);
		displayView.setLoadingDrawable(defaultAvatar);
		displayView.setFailureDrawable(resources.getDrawable(R.drawable.img_default_avatar));
		// Apart from the fixed size, this is the only difference from loadAvatarSized: the shared
		// round decode factory is set before the request is queued.
		displayView.setDecodeFactory(ROUND_DECODE_FACTORY);
		BasicApp.bitmapHandler.loadBitmap(displayView);
	}

	// 加载图片
	public static void loadImage(View view, String url, int defResId) {
		// Loads url as given, with no thumbnail suffix. defResId supplies both the loading and the
		// failure placeholder, so it must be a valid drawable resource or getDrawable throws
		// Resources.NotFoundException.
		DisplayView displayView = new DisplayView(view, url);
		Resources resources = BasicApp.instance.getResources();
		Drawable defaultPicture = resources.getDrawable(defResId);
		displayView.setLoadingDrawable(defaultPicture);
		displayView.setFailureDrawable(resources.getDrawable(defResId));
		BasicApp.bitmapHandler.loadBitmap(displayView);
	}		

	// 生成Jpg缩略图URL
	public static String buildJpgThumbUrl(String url, int width, int height) {
		// Returning null here avoids producing the text "null" that StringBuilder would otherwise
		// append for a null url.
		if (url == null) {
			return null;
		} else {
			StringBuilder sb = new StringBuilder();
			// Example: url "img/1" with width 80 and height 60 gives "img/1!w80_h60.jpg". Any
			// extension already on url stays in front, so "a.png" becomes "a.png!w80_h60.jpg".
			sb.append(url).append("!w").append(width).append("_h").append(height).append(".jpg");
			return sb.toString();
		}
	}

	// 生成Png缩略图URL
	public static String buildPngThumbUrl(String url, int width, int height) {
		// Follows the same null rule as buildJpgThumbUrl.
		if (url == null) {
			return null;
		} else {
			StringBuilder sb = new StringBuilder();
			// Differs only in the ending: "img/1" with 80 and 60 gives "img/1!w80_h60.png".
			sb.append(url).append("!w").append(width).append("_h").append(height).append(".png");
			return sb.toString();
		}
	}

	public static void clearImageCache() {
		// Delegates entirely to the shared bitmap handler, which decides what is emptied.
		BasicApp.bitmapHandler.clearCache();
	}
	
	public static String getDiskCacheSizeText() {
		// The trailing M in the pattern is literal text, and "0.00" forces two decimals, so the
		// text always ends in two digits followed by "M".
		DecimalFormat formater = new DecimalFormat("###0.00M");
		// Divides the handler's disk size by 1024 twice, treating it as bytes: 15728640 gives
		// "15.00M" and 1572864 gives "1.50M". The d suffixes make this floating-point division;
		// integer division would have cut 1572864 down to 1.
		double size = BasicApp.bitmapHandler.getDiskSize() / 1024d / 1024d;
		return formater.format(size);
	}	
	
	public static String formatPrice(String price) {
		// The escaped character is a literal prefix, and exactly two decimals are kept. So "12.5"
		// becomes that prefix followed by "12.50", and "3" becomes the prefix followed by "3.00".
		DecimalFormat formater = new DecimalFormat("\uffe5###0.00");
		// price must be numeric text: Double.parseDouble throws NumberFormatException for text
		// like "abc" and NullPointerException for null.
		return formater.format(Double.parseDouble(price));
	}
}
