/*
 * Shows one teacher's profile with photos, ratings, credentials, schedule, album, comments and
 * action buttons. initView binds every view and preloads the drawables. initData reads the
 * teacherId extra and sends two GETs: the details, and the first five credit comments. onProgress
 * routes each reply by request code, and showDetails stores the bean in teacherDetails. onClick
 * ignores taps until teacherDetails is set, and favorite, share, chat and order send a user who is
 * not logged in to startLogin. onActivityResult refetches credits after an evaluation returns
 * RESULT_OK and forwards every other result to the share dialog once it exists.
 */
package com.melreza.student.teacher.detail;

import analytics.AnalyticsAgent;
import image.ImageUrls;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvebex.library.bitmap.view.DisplayView;
import com.belvebex.library.http.HttpParams;
import com.nirhart.parallaxscroll.views.ParallaxScrollView;
import com.melreza.student.R;
import com.melreza.student.basis.BasisActivity;
import com.melreza.student.basis.BasisApp;
import com.melreza.student.basis.PlaceholderDrawables;
import com.melreza.student.bean.BasisBean;
import com.melreza.student.bean.CreditListBean;
import com.melreza.student.bean.PhotoItemBean;
import com.melreza.student.bean.TeacherCredentialItemBean;
import com.melreza.student.bean.TeacherDetailsBean;
import com.melreza.student.bean.TeacherShareInfoBean;
import com.melreza.student.message.chat.ChatListActivity;
import com.melreza.student.order.submit.SubmitOrderActivity;
import com.melreza.student.teacher.credit.CreditActivity;
import com.melreza.student.teacher.credit.CreditAdapter;
import com.melreza.student.teacher.detail.album.AlbumActivity;
import com.melreza.student.teacher.evaluate.EvaluateTeacherActivity;
import com.melreza.student.widget.AlignLayout;
import com.melreza.student.widget.InfoProgress;
import com.melreza.student.widget.LayoutListView;
import com.melreza.student.widget.ScheduleView;
import com.melreza.student.widget.ShareDialog;
import com.melreza.student.widget.StarBar;

/**
 * One activity handles every button tap through onClick and updates the top bar through a, which
 * is registered via setOnScrollListener; the fields it shares are declared near the end of the
 * class.
 */
public class TeacherDetailActivity extends BasisActivity implements
		View.OnClickListener, ParallaxScrollView.a_2 {

	static final String TAG = TeacherDetailActivity.class.getSimpleName();

	/**
	 * Request code for the detail GET; onProgress hands its reply to showDetails.
	 */
	private static final int TEACHER_DETAIL_REQUEST = 1;

	/**
	 * Used by both the initial credit GET and the reload in onActivityResult, so both replies
	 * reach showCredits.
	 */
	private static final int CREDIT_REQUEST = 2;

	static final int CHAT_REQUEST = 3;

	/**
	 * Tags the favorite-toggle POST so its reply is handled by onFavoriteResult.
	 */
	static final int FAVORITE_REQUEST = 4;

	@Override
	public void initView() {
		super.initView();
		
		// Must run before any findViewById below, otherwise every lookup returns null.
		setContentView(R.layout.activity_teacher_detail);

		setTitle("详情");

		this.initBackButton();

		collectIcon = (ImageView) this.findViewById(R.id.iv_collect);

		photoView = (ImageView) this.findViewById(R.id.iv_photo);
		// The banner is as wide as the screen's short side and half as tall, e.g. 1080 gives
		// 1080x540; showDetails requests the photo at the same size.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				BasisApp.screenShortSide, BasisApp.screenShortSide / 2);
		photoView.setLayoutParams(params);
		avatarView = (ImageView) this.findViewById(R.id.iv_avatar);
		avatarView.setOnClickListener(this);
		nameView = (TextView) this.findViewById(R.id.tv_name);
		starBar = (StarBar) this.findViewById(R.id.starbar);
		scoreView = (TextView) this.findViewById(R.id.tv_score);
		distanceView = (TextView) this.findViewById(R.id.tv_distance);
		mottoView = (TextView) this.findViewById(R.id.tv_motto);

		numberProgress = (InfoProgress) this
				.findViewById(R.id.progress_number);
		// Until data arrives each counter shows a full bar with the text "0"; showDetails later
		// replaces only the text.
		numberProgress.setColors(0xff89909a, 0xffffffff, 0xff89909a);
		numberProgress.setProgressNow(100);
		numberProgress.setText("0");

		cumulativeProgress = (InfoProgress) this
				.findViewById(R.id.progress_cumulative);
		cumulativeProgress.setColors(0xff89909a, 0xffffffff, 0xff89909a);
		cumulativeProgress.setProgressNow(100);
		cumulativeProgress.setText("0");

		favorableProgress = (InfoProgress) this
				.findViewById(R.id.progress_favorable);
		// The rating counter alone uses an orange third colour; showDetails switches it back to
		// grey when the rate is zero.
		favorableProgress.setColors(0xff89909a, 0xffffffff, 0xfffd6e22);
		favorableProgress.setProgressNow(100);
		favorableProgress.setText("0%");

		certificateLayout = (LinearLayout) this
				.findViewById(R.id.ll_certificate);

		seniorityView = (TextView) this.findViewById(R.id.tv_seniority);
		identityView = (TextView) this.findViewById(R.id.tv_identity);
		educationView = (TextView) this.findViewById(R.id.tv_education);
		collegeView = (TextView) this.findViewById(R.id.tv_college);
		professionalView = (TextView) this.findViewById(R.id.tv_professional);
		subjectView = (TextView) this.findViewById(R.id.tv_subject);

		teachWayView = (TextView) this.findViewById(R.id.tv_teach_way);
		teachAreaView = (TextView) this.findViewById(R.id.tv_teach_area);
		teachCostView = (TextView) this.findViewById(R.id.tv_teach_cost);
		scheduleView = (ScheduleView) this.findViewById(R.id.scheduleview);
		// The schedule is display-only here, so the teacher's time slots cannot be changed.
		scheduleView.setSelectable(false);
		mapView = (ImageView) this.findViewById(R.id.iv_map);
		addressView = (TextView) this.findViewById(R.id.tv_address);

		albumLayout = this.findViewById(R.id.ll_album);
		albumPhoto1 = (ImageView) this.findViewById(R.id.iv_album_photo1);
		albumPhoto2 = (ImageView) this.findViewById(R.id.iv_album_photo2);
		albumPhoto3 = (ImageView) this.findViewById(R.id.iv_album_photo3);
		albumPhoto4 = (ImageView) this.findViewById(R.id.iv_album_photo4);
		// This link opens the whole album; the four thumbnails get click listeners only in
		// showDetails, and only for slots that hold a photo.
		this.findViewById(R.id.tv_album).setOnClickListener(this);

		featureLayout = this.findViewById(R.id.ll_feature);
		featureList = (AlignLayout) this.findViewById(R.id.alignlayout);
		pastLayout = this.findViewById(R.id.ll_past);
		pastList = (LayoutListView) this
				.findViewById(R.id.layoutlistview_past);
		achievementLayout = this.findViewById(R.id.ll_achievements);
		achievementList = (LayoutListView) this
				.findViewById(R.id.layoutlistview_achievements);
		descriptionLayout = this.findViewById(R.id.ll_description);
		descriptionView = (TextView) this.findViewById(R.id.tv_description);
		introLayout = this.findViewById(R.id.ll_intro);
		introWebView = (WebView) this.findViewById(R.id.webview_intro);
		
		creditLayout = this.findViewById(R.id.ll_credit);
		creditTitleView = (TextView) this.findViewById(R.id.tv_credit);
		creditList = (LayoutListView) this
				.findViewById(R.id.layoutlistview_credit);
		// Tapping the credit title opens the full comment list, as does the rating counter below.
		this.findViewById(R.id.tv_credit).setOnClickListener(this);

		scrollView = (ParallaxScrollView) this.findViewById(R.id.scrollview);
		// Registers this activity so that a can switch the top bar between transparent and opaque.
		scrollView.setOnScrollListener(this);

		topBarLayout = this.findViewById(R.id.rl_topbar);
		topBarTitle = (TextView) this.findViewById(R.id.tv_topbar_title);
		contentLayout = this.findViewById(R.id.ll_content);

		// onClick ignores all these taps until the detail reply has set teacherDetails.
		this.findViewById(R.id.ll_favorable_progress)
				.setOnClickListener(this);
		this.findViewById(R.id.tv_jundge).setOnClickListener(this);
		this.findViewById(R.id.iv_share).setOnClickListener(this);
		this.findViewById(R.id.iv_collect).setOnClickListener(this);
		this.findViewById(R.id.rl_chat).setOnClickListener(this);
		this.findViewById(R.id.btn_submit_order).setOnClickListener(this);

		// Gender icons are loaded once and reused by showDetails on every detail reply.
		manDrawable = this.getResources().getDrawable(
				R.drawable.ic_teacher_man);
		womanDrawable = this.getResources().getDrawable(
				R.drawable.ic_teacher_woman);

		loadingDrawable = PlaceholderDrawables.getLoadingDrawable(this);
		failureDrawable = PlaceholderDrawables.getFailureDrawable(this);
		// These two backgrounds are swapped by a; loading them here keeps that method free of
		// resource lookups.
		topBarBackground = this.getResources().getDrawable(
				R.drawable.bg_top_bar);
		transparentDrawable = this.getResources().getDrawable(
				R.drawable.transparent);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);

		// getStringExtra returns null when the extra is absent; the same id is reused for the
		// favorite POST and the credit reload.
		teacherId = this.getIntent().getStringExtra("teacherId");
		System.out.println("teacherId->" + teacherId);

		System.out.println("http get teacher detail info");
		HttpParams params = new HttpParams();
		params.put("teacher_id", teacherId);
		
		// Any exception while reading coordinates is printed and skipped, so the detail request is
		// still sent, just without "xy".
		try {
			// Device coordinates are used only when both are non-zero; otherwise the logged-in
			// user's stored ones are used, and with neither the parameter is omitted. The format
			// is "longitude,latitude", e.g. "116.4,39.9".
			if(BasisApp.requestHandler.getLatitude() != 0 && BasisApp.requestHandler.getLongitude() != 0) {
				params.put("xy", BasisApp.requestHandler.getLongitude() + "," + BasisApp.requestHandler.getLatitude());
			} else if(BasisApp.loginUser != null && BasisApp.loginUser.getUserInfo() != null) {
				params.put("xy", BasisApp.loginUser.getUserInfo().getLongitude() + "," + BasisApp.loginUser.getUserInfo().getLatitude());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// The reply arrives in onProgress as a TeacherDetailsBean tagged TEACHER_DETAIL_REQUEST.
		this.get("http://api.tutoring.example/teacher/detail", params, TeacherDetailsBean.class,
				TEACHER_DETAIL_REQUEST);

		// Requests page 1 with five entries; onActivityResult repeats these exact parameters, so
		// change both together.
		HttpParams params2 = new HttpParams();
		params2.put("teacher_id", teacherId);
		params2.put("page", 1);
		params2.put("pagesize", "5");
		this.get("http://api.tutoring.example/comment/teacher_credit", params2, CreditListBean.class,
				CREDIT_REQUEST);
	}

	@Override
	public void onClick(View v) {
		// Every branch below reads teacherDetails, so taps before the detail reply are dropped.
		if (teacherDetails == null) {
			return;
		}
		switch (v.getId()) {
		case R.id.iv_avatar:
			Intent fullScreenIntent = new Intent(this,
					FullScreenPhotoActivity.class);
			fullScreenIntent.putExtra("photoUrl",
					teacherDetails.getImage());
			this.startActivity(fullScreenIntent);
			break;
		case R.id.iv_collect:
			AnalyticsAgent.onEvent(this, "click_collect_teacher");
			this.toggleFavorite();
			break;
		// This branch and the next open the same comment list for the teacher.
		case R.id.tv_credit:// 点击查看全部
			Intent intent = new Intent(this, CreditActivity.class);
			intent.putExtra("teacherId", teacherDetails.getId());
			this.startActivity(intent);
			break;
		case R.id.ll_favorable_progress:// 查看全部
			Intent intent1 = new Intent(this, CreditActivity.class);
			intent1.putExtra("teacherId", teacherDetails.getId());
			this.startActivity(intent1);
			break;
		case R.id.iv_share:
			AnalyticsAgent.onEvent(this, "click_share_teacher");
			this.shareTeacher();
			break;
		case R.id.tv_jundge:
			this.evaluateTeacher();
			break;
		case R.id.rl_chat:
			AnalyticsAgent.onEvent(this, "click_ask_teacher");
			this.openChat();
			break;
		case R.id.btn_submit_order:
			this.submitOrder();
			break;
		// Each thumbnail passes its zero-based slot as "index" (0 to 3) together with the full
		// photo list, so the album opens at that photo.
		case R.id.iv_album_photo1:
			Intent albumIntent1 = new Intent(this,
					AlbumActivity.class);
			albumIntent1.putExtra("index", 0);
			albumIntent1.putExtra("album",teacherDetails.getPhotoList());
			this.startActivity(albumIntent1);
			break;
		case R.id.iv_album_photo2:
			Intent albumIntent2 = new Intent(this,
					AlbumActivity.class);
			albumIntent2.putExtra("index", 1);
			albumIntent2.putExtra("album",teacherDetails.getPhotoList());
			this.startActivity(albumIntent2);
			break;
		case R.id.iv_album_photo3:
			Intent albumIntent3 = new Intent(this,
					AlbumActivity.class);
			albumIntent3.putExtra("index", 2);
			albumIntent3.putExtra("album",teacherDetails.getPhotoList());
			this.startActivity(albumIntent3);
			break;
		case R.id.iv_album_photo4:
			Intent albumIntent4 = new Intent(this,
					AlbumActivity.class);
			albumIntent4.putExtra("index", 3);
			albumIntent4.putExtra("album",teacherDetails.getPhotoList());
			this.startActivity(albumIntent4);
			break;
		// No "index" extra is sent here, so the album opens at whatever default AlbumActivity
		// uses.
		case R.id.tv_album:
			Intent albumIntent = new Intent(this,
					AlbumActivity.class);
			albumIntent.putExtra("album",teacherDetails.getPhotoList());
			this.startActivity(albumIntent);
			break;
		}
	}

	/**
	 * 收藏老师
	 */
	private void toggleFavorite() {
		// Requires both a login user and its user info; otherwise the login screen is started and
		// nothing is sent.
		if (BasisApp.loginUser != null && BasisApp.loginUser.getUserInfo() != null) {
			HttpParams params = new HttpParams();
			System.out.println("fav_id->" + teacherId);
			params.put("fav_id", teacherId);
			params.put("type", "teacher");
			// No response class is given; onProgress casts the reply to BasisBean.
			this.post("http://api.tutoring.example/user/set_fav", params, FAVORITE_REQUEST);
		} else {
			this.startLogin();
		}
	}

	/**
	 * 分享老师
	 */
	private void shareTeacher() {
		if (BasisApp.loginUser != null && BasisApp.loginUser.getUserInfo() != null) {
			// The dialog is created once and reused, and onActivityResult forwards results to this
			// same instance.
			if (shareDialog == null) {
				shareDialog = new ShareDialog(this);
				shareDialog.setShareListener(new ShareListener(this));
			}
			TeacherShareInfoBean bean = teacherDetails.getShareInfo();
			// Share content is set again on every open from the current details.
			shareDialog.setShareContent(bean.getShareTitle(),
					bean.getShareContent(), bean.getShareImgUrl(),
					bean.getShareLink());
			shareDialog.show();
		} else {
			// 请求登录
			this.startLogin();
		}
	}

	/**
	 * 评价老师
	 */
	private void evaluateTeacher() {
		Intent intent = new Intent(this,
				EvaluateTeacherActivity.class);
		intent.putExtra("teacherId", teacherDetails.getId());
		intent.putExtra("subjectList",
				teacherDetails.getTechSubjectList());
		// Request code 44 is what onActivityResult matches to reload the comments when the
		// evaluation returns RESULT_OK.
		this.startActivityForResult(intent, 44);
	}

	/**
	 * 打开私信界面
	 */
	private void openChat() {
		if (BasisApp.loginUser != null && BasisApp.loginUser.getUserInfo() != null) {
			// 打开私信界面
			Intent intent = new Intent(this, ChatListActivity.class);
			// The teacher's id and display name are passed as the chat partner's user id and name.
			intent.putExtra("userId", this.teacherDetails.getId());
			intent.putExtra("userName", this.teacherDetails.getShowName());
			this.startActivity(intent);
		} else {
			// 请求登录
			this.startLogin();
		}
	}

	/**
	 * 提交订单
	 */
	private void submitOrder() {
		// Availability is checked before login, so an unavailable teacher shows the toast even to
		// a user who is not logged in.
		if (!teacherDetails.isCanSubmitOrder()) {
			showToast("该老师已在家教中，暂时无法为您服务");
		} else if (BasisApp.loginUser != null && BasisApp.loginUser.getUserInfo() != null) {
			Intent intent = new Intent(this, SubmitOrderActivity.class);
			intent.putExtra("teacherId", this.teacherDetails.getId());
			intent.putExtra("techSubjectList", this.teacherDetails.getTechSubjectList());
			this.startActivity(intent);
		} else {
			// 请求登录
			this.startLogin();
		}
	}

	@Override
	public void onProgress(int requestType, Object obj) {
		// Routes each reply by the request code it was sent with; other codes are ignored.
		switch (requestType) {
		case TEACHER_DETAIL_REQUEST:
			this.showDetails((TeacherDetailsBean) obj);
			break;
		case CREDIT_REQUEST:
			showCredits((CreditListBean) obj);
			break;
		case FAVORITE_REQUEST:
			this.onFavoriteResult((BasisBean)obj);
			break;
		default:
			break;
		}
	}

	private void onFavoriteResult(BasisBean bean) {
		showToast(bean.getStatusInfo());
		// The local flag is flipped after each reply without reading a state from it, so it stays
		// in step only if every reply follows a successful toggle.
		collected = !collected;
		// 更改收藏按钮
		if (collected) {
			collectIcon.setImageResource(R.drawable.ic_favorite_red);
		} else {
			collectIcon.setImageResource(R.drawable.ic_favorite_white);
		}
		// Sets RESULT_OK so the launching screen receives it when this activity finishes after a
		// favorite change.
		this.setResult(RESULT_OK);
	}

	private void showDetails(TeacherDetailsBean bean) {
		// Once stored, this bean unlocks onClick and supplies the data for the share, chat, order
		// and album actions.
		teacherDetails = bean;
		// 更改收藏按钮
		collected = teacherDetails.isCollect();
		if(collected) {
			collectIcon.setImageResource(R.drawable.ic_favorite_red);
		} else {
			collectIcon.setImageResource(R.drawable.ic_favorite_white);
		}
		
		// 显示照片
		DisplayView displayView = new DisplayView(photoView, ImageUrls.buildSized(
				teacherDetails.getShowPhoto(), BasisApp.screenShortSide,
				BasisApp.screenShortSide / 2));
		displayView.setLoadingDrawable(getResources().getDrawable(
				R.drawable.img_banner_default));
		displayView.setFailureDrawable(getResources().getDrawable(
				R.drawable.img_banner_default));
		// The banner is requested at the same short-side by half size as the view, with a default
		// banner image while loading and on failure.
		BasisApp.bitmapHandler.loadBitmap(displayView);

		// 显示头像
		displayView = new DisplayView(avatarView, ImageUrls.buildUrl(
				teacherDetails.getImage()));
		displayView.setLoadingDrawable(loadingDrawable);
		displayView.setFailureDrawable(failureDrawable);
		BasisApp.bitmapHandler.loadBitmap(displayView);

		// 姓名和性别
		nameView.setText(teacherDetails.getShowName());
		// Sex 1 shows the man icon and 2 the woman icon; any other value leaves the name's
		// compound drawables unchanged.
		switch (teacherDetails.getSex()) {
		case 1:
			nameView.setCompoundDrawablesWithIntrinsicBounds(null, null,
					manDrawable, null);
			break;
		case 2:
			nameView.setCompoundDrawablesWithIntrinsicBounds(null, null,
					womanDrawable, null);
			break;
		}

		// 评分
		starBar.setStarScore(teacherDetails.getScore());
		scoreView.setText(String.valueOf(teacherDetails.getScore()));

		// 距离
		distanceView.setText(teacherDetails.getDistance());

		// 座右铭
		mottoView.setText(teacherDetails.getMotto());

		// 学生数
		numberProgress.setText(teacherDetails.getStudentCount());

		// 累积课时
		cumulativeProgress.setText(teacherDetails.getClassHour());

		// 好评率
		if (teacherDetails.getGoodRate() != 0) {
			// A non-zero rate turns the bar orange and sets its progress; zero keeps it grey with
			// the text "0%".
			favorableProgress.setColors(0xff89909a, 0xffffffff, 0xfffd6e22);
			favorableProgress.setProgress(teacherDetails.getGoodRate());
		} else {
			favorableProgress.setColors(0xff89909a, 0xffffffff, 0xff89909a);
			favorableProgress.setText("0%");
		}

		// 证书
		certificateLayout.removeAllViews();
		// The layout is cleared first, so a repeated detail reply replaces the rows instead of
		// adding to them; a null list leaves it empty.
		if (teacherDetails.getCredentialList() != null) {
			for (TeacherCredentialItemBean credentialItemBean : teacherDetails
					.getCredentialList()) {
				View convertView = LayoutInflater.from(this).inflate(
						R.layout.item_credentials_text, null);
				ImageView checkView = (ImageView) convertView
						.findViewById(R.id.iv_check);
				TextView nameView = (TextView) convertView
						.findViewById(R.id.tv_name);
				// Status 1 shows the selected check icon; every other status shows the unselected
				// one.
				if (credentialItemBean.getStatus() == 1) {
					checkView
							.setImageResource(R.drawable.ic_teacher_cert_selected);
				} else {
					checkView
							.setImageResource(R.drawable.ic_teacher_cert_unselected);
				}
				nameView.setText(credentialItemBean.getTitle());
				certificateLayout.addView(convertView);
			}
		}
		
		// 资历
		seniorityView.setText(teacherDetails.getSeniority() + "年");
		identityView.setText(teacherDetails.getIdentityName());
		educationView.setText(teacherDetails.getEducationName());
		collegeView.setText(teacherDetails.getSchoolName());
		professionalView.setText(teacherDetails.getProfessionalName());
		subjectView.setText(teacherDetails.getSubjectName());

		// 家教范围
		teachWayView.setText(teacherDetails.getTeachWay().replace(" ", "/"));
		// Teaching ways joined by spaces and areas joined by commas are both shown with slashes,
		// e.g. "A,B" becomes "A/B".
		teachAreaView.setText(teacherDetails.getTeachArea().replace(",", "/"));

		// 费用
		SpannableStringBuilder style = new SpannableStringBuilder();
		// Minimum 100 and maximum 200 give "100~200元/小时", and the span colours the whole string
		// orange.
		style.append(teacherDetails.getMinPrice() + "~"
				+ teacherDetails.getMaxPrice() + "元/小时");
		style.setSpan(new ForegroundColorSpan(0xfffd6e22), 0, style.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		teachCostView.setText(style);

		// 教学安排
		scheduleView.setTime(teacherDetails.getTimeList());

		// 家教地址
		displayView = new DisplayView(mapView, teacherDetails.getMapImage());
		displayView.setLoadingDrawable(getResources().getDrawable(
				R.drawable.img_banner_default));
		displayView.setFailureDrawable(getResources().getDrawable(
				R.drawable.img_banner_default));
		BasisApp.bitmapHandler.loadBitmap(displayView);
		addressView.setText(teacherDetails.getTechAdress());

		// 家教相册
		if (teacherDetails.getPhotoList() != null
				&& teacherDetails.getPhotoList().size() > 0) {
			// The album section appears only with at least one photo. Each of the four slots is
			// filled when the list is longer than its index; otherwise it is made invisible and
			// loses its listener, so a tap cannot open a missing index. With two photos, slots 1
			// and 2 show and slots 3 and 4 are hidden.
			albumLayout.setVisibility(View.VISIBLE);
			if (teacherDetails.getPhotoList().size() > 0) {
				PhotoItemBean photoItem = teacherDetails.getPhotoList().get(0);
				albumPhoto1.setVisibility(View.VISIBLE);
				// Thumbnails are requested at a quarter of the short side in both dimensions, e.g.
				// 270x270 on a 1080-wide screen.
				displayView = new DisplayView(albumPhoto1,
						ImageUrls.buildSized(photoItem.getFileUrl(),
								BasisApp.screenShortSide / 4,
								BasisApp.screenShortSide / 4));
				displayView.setLoadingDrawable(loadingDrawable);
				displayView.setFailureDrawable(failureDrawable);
				BasisApp.bitmapHandler.loadBitmap(displayView);
				albumPhoto1.setOnClickListener(this);
			} else {
				albumPhoto1.setVisibility(View.INVISIBLE);
				albumPhoto1.setOnClickListener(null);
			}

			if (teacherDetails.getPhotoList().size() > 1) {
				PhotoItemBean photoItem = teacherDetails.getPhotoList().get(1);
				albumPhoto2.setVisibility(View.VISIBLE);
				displayView = new DisplayView(albumPhoto2,
						ImageUrls.buildSized(photoItem.getFileUrl(),
								BasisApp.screenShortSide / 4,
								BasisApp.screenShortSide / 4));
				displayView.setLoadingDrawable(loadingDrawable);
				displayView.setFailureDrawable(failureDrawable);
				BasisApp.bitmapHandler.loadBitmap(displayView);
				albumPhoto2.setOnClickListener(this);
			} else {
				albumPhoto2.setVisibility(View.INVISIBLE);
				albumPhoto2.setOnClickListener(null);
			}

			if (teacherDetails.getPhotoList().size() > 2) {
				PhotoItemBean photoItem = teacherDetails.getPhotoList().get(2);
				albumPhoto3.setVisibility(View.VISIBLE);
				displayView = new DisplayView(albumPhoto3,
						ImageUrls.buildSized(photoItem.getFileUrl(),
								BasisApp.screenShortSide / 4,
								BasisApp.screenShortSide / 4));
				displayView.setLoadingDrawable(loadingDrawable);
				displayView.setFailureDrawable(failureDrawable);
				BasisApp.bitmapHandler.loadBitmap(displayView);
				albumPhoto3.setOnClickListener(this);
			} else {
				albumPhoto3.setVisibility(View.INVISIBLE);
				albumPhoto3.setOnClickListener(null);
			}

			if (teacherDetails.getPhotoList().size() > 3) {
				PhotoItemBean photoItem = teacherDetails.getPhotoList().get(3);
				albumPhoto4.setVisibility(View.VISIBLE);
				displayView = new DisplayView(albumPhoto4,
						ImageUrls.buildSized(photoItem.getFileUrl(),
								BasisApp.screenShortSide / 4,
								BasisApp.screenShortSide / 4));
				displayView.setLoadingDrawable(loadingDrawable);
				displayView.setFailureDrawable(failureDrawable);
				BasisApp.bitmapHandler.loadBitmap(displayView);
				albumPhoto4.setOnClickListener(this);
			} else {
				albumPhoto4.setVisibility(View.INVISIBLE);
				albumPhoto4.setOnClickListener(null);
			}
		} else {
			albumLayout.setVisibility(View.GONE);
		}

		// 特色
		if (teacherDetails.getFeatureList() != null
				&& teacherDetails.getFeatureList().size() > 0) {
			// Features, past experience and achievements follow one rule: the section shows only
			// for a non-null, non-empty list and is otherwise GONE.
			featureLayout.setVisibility(View.VISIBLE);
			featureList.setAdapter(new FeatureAdapter(this, teacherDetails
					.getFeatureList()));
		} else {
			featureLayout.setVisibility(View.GONE);
		}

		// 经历
		if (teacherDetails.getPastList() != null
				&& teacherDetails.getPastList().size() > 0) {
			pastLayout.setVisibility(View.VISIBLE);
			pastList.setAdapter(new PastAdapter(this, teacherDetails
					.getPastList()));
		} else {
			pastLayout.setVisibility(View.GONE);
		}

		// 成就
		if (teacherDetails.getAchievementList() != null
				&& teacherDetails.getAchievementList().size() > 0) {
			achievementLayout.setVisibility(View.VISIBLE);
			achievementList.setAdapter(new AchievementAdapter(this,
					teacherDetails.getAchievementList()));
		} else {
			achievementLayout.setVisibility(View.GONE);
		}

		// 描述
		if (!TextUtils.isEmpty(teacherDetails.getDescription())) {
			// The description section is hidden when the text is null or empty, as
			// TextUtils.isEmpty treats both alike.
			descriptionLayout.setVisibility(View.VISIBLE);
			descriptionView.setText(teacherDetails.getDescription());
		} else {
			descriptionLayout.setVisibility(View.GONE);
		}

		// 老师简介
		if (!TextUtils.isEmpty(teacherDetails.getIntro())) {
			introLayout.setVisibility(View.VISIBLE);
			// The intro is rendered as HTML with no base URL, as a single column, with JavaScript
			// off and a white background.
			introWebView.loadDataWithBaseURL(null, teacherDetails.getIntro(),
					"text/html", "UTF-8", null);
			introWebView.getSettings().setLayoutAlgorithm(
					WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
			introWebView.getSettings().setJavaScriptEnabled(false);
			introWebView.setBackgroundColor(Color.parseColor("#FFFFFF"));
		} else {
			introLayout.setVisibility(View.GONE);
		}
	}

	private void showCredits(CreditListBean bean) {
		// The title and its "view all" link show only when comments exist; the surrounding layout
		// is made visible either way.
		if (bean.getList() != null && bean.getList().size() > 0) {
			creditLayout.setVisibility(View.VISIBLE);
			creditTitleView.setVisibility(View.VISIBLE);
			// The adapter receives the whole reply bean, not just its list.
			creditList.setAdapter(new CreditAdapter(this, bean));
		} else {
			creditLayout.setVisibility(View.VISIBLE);
			creditTitleView.setVisibility(View.GONE);
		}
	}

	@Override
	public void a(int l, int t, int oldl, int oldt) {
		// ty is the gap between the content's top and the top bar's bottom. For example, content
		// top 600 and bar bottom 120 give 480; t of 500 exceeds it, so the title shows over the
		// opaque background, while t of 400 keeps the bar transparent with the title hidden.
		int ty = contentLayout.getTop() - topBarLayout.getBottom();
		int topBarHeight = topBarLayout.getBottom() - topBarLayout.getTop();
		if (t - ty > 0) {
			topBarTitle.setVisibility(View.VISIBLE);
			topBarLayout.setBackgroundDrawable(topBarBackground);
		} else {
			topBarTitle.setVisibility(View.INVISIBLE);
			topBarLayout.setBackgroundDrawable(transparentDrawable);
		}
	}

	/**
	 * Read from the intent in initData, then reused by the favorite POST and the credit reload.
	 */
	String teacherId;

	private Drawable manDrawable;

	private Drawable womanDrawable;

	private Drawable loadingDrawable;

	private Drawable failureDrawable;
	
	private Drawable topBarBackground, transparentDrawable;

	ImageView collectIcon;

	private ImageView photoView, avatarView, mapView;

	private TextView nameView, distanceView;

	private StarBar starBar;

	private TextView scoreView;

	private TextView mottoView;

	private InfoProgress numberProgress;

	private InfoProgress cumulativeProgress;

	private InfoProgress favorableProgress;

	private LinearLayout certificateLayout;

	private TextView seniorityView, identityView, educationView, collegeView,
			professionalView, subjectView;

	private TextView teachWayView, teachAreaView, teachCostView;

	private ScheduleView scheduleView;

	private TextView addressView;
	
	private View albumLayout;
	
	private ImageView albumPhoto1, albumPhoto2, albumPhoto3,
			albumPhoto4;
	
	private View featureLayout;

	private AlignLayout featureList;
	
	private View pastLayout;

	private LayoutListView pastList;
	
	private View achievementLayout;

	private LayoutListView achievementList;
	
	private View descriptionLayout;

	private TextView descriptionView;
	
	private View introLayout;

	private WebView introWebView;
	
	private View creditLayout;

	private TextView creditTitleView;

	private LayoutListView creditList;

	private ParallaxScrollView scrollView;

	private View topBarLayout, contentLayout;

	private TextView topBarTitle;

	/**
	 * Null until the detail reply arrives; onClick checks it before any action.
	 */
	private TeacherDetailsBean teacherDetails;
	
	/**
	 * Created on the first share and kept for forwarding activity results.
	 */
	ShareDialog shareDialog;
	
	/**
	 * Mirrors the favorite icon: set from the detail reply, then flipped on each favorite reply.
	 */
	boolean collected = false;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A RESULT_OK from evaluation (code 44) refetches the first five comments with the same
		// parameters as initData, and the reply flows through onProgress to showCredits.
		if(resultCode == RESULT_OK) {
			switch (requestCode) {
			case 44:
				HttpParams params2 = new HttpParams();
				params2.put("teacher_id", teacherId);
				params2.put("page", 1);
				params2.put("pagesize", "5");
				this.get("http://api.tutoring.example/comment/teacher_credit", params2, CreditListBean.class,
						CREDIT_REQUEST);
				break;

			default:
				// Other successful results go to the share dialog, if one has been created.
				if (shareDialog != null) {
					shareDialog.onActivityResult(requestCode, resultCode, data);
				}
				break;
			}
		}
		
		// Results that are not RESULT_OK are also passed to the share dialog, so it sees
		// cancellations and failures too.
		if (resultCode != RESULT_OK && shareDialog != null) {
			shareDialog.onActivityResult(requestCode, resultCode, data);
		}
	}
}
