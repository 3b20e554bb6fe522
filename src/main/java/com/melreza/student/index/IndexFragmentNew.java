/*
 * Shows the home screen for the currently selected city: banners, user counts, subjects and two
 * columns of recommended teachers, plus entry points to search, teacher lists, city selection and
 * a course inquiry form. initData fixes the city first, either from the shared
 * BasisApp.selectedCity or a saved default, because every request is keyed by its id. Cached home
 * and teacher data are drawn at once, then both are requested again. Responses come back through
 * onProgress, keyed by request code, where they are saved to the cache and rendered. A city picked
 * in CitySelectListActivity returns through onActivityResult, which updates the shared city and
 * reloads both requests. initView must run before initData, which writes to cityButton.
 */
package com.melreza.student.index;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvebex.library.basic.gadget.StringUtils;
import com.belvebex.library.http.HttpParams;
import com.melreza.student.HomeActivity;
import com.melreza.student.R;
import com.melreza.student.article.ArticleBrowserActivity;
import com.melreza.student.article.ArticleWebActivity;
import com.melreza.student.basis.BasisApp;
import com.melreza.student.basis.BasisFragment;
import com.melreza.student.bean.BasisBean;
import com.melreza.student.bean.CityItemBean;
import com.melreza.student.bean.IndexBannerItemBean;
import com.melreza.student.bean.IndexBannerListBean;
import com.melreza.student.bean.IndexBean;
import com.melreza.student.bean.IndexSubjectItemBean;
import com.melreza.student.bean.IndexSubjectListBean;
import com.melreza.student.bean.IndexTeacherItemBean;
import com.melreza.student.bean.IndexTeacherListBean;
import com.melreza.student.index.city.CitySelectListActivity;
import com.melreza.student.teacher.FindTeacherWayActivity;
import com.melreza.student.teacher.detail.TeacherDetailActivity;
import com.melreza.student.teacher.list.TeacherListActivity;
import com.melreza.student.teacher.search.SearchActivity;
import com.melreza.student.teacher.sort.SortTeacherListActivity;
import com.melreza.student.widget.CourseSubmitDialog;
import com.melreza.student.widget.GalleryIndicator;
import com.melreza.student.widget.IndexUserCountView;
import com.melreza.student.widget.LayoutGridView;
import com.melreza.student.widget.LayoutListView;
import com.melreza.student.widget.ResultDialog;
import com.melreza.student.widget.ScrollViewPager;

import java.util.ArrayList;

/**
 * 首页
 */
public class IndexFragmentNew extends BasisFragment implements View.OnClickListener, CourseSubmitDialog.OnSubmitListener {
	
	/**
	 * Request codes passed to get and post and handed back as whatAction in onProgress and the
	 * loading hooks, which use them to tell the responses apart.
	 */
	static final int REQ_HOME = 1;
	static final int REQ_RECOMMEND = 4;
	static final int REQ_SUBMIT_COURSE = 5;
	
	/** 提交结果对话框 */
	ResultDialog resultDialog;
		
	/**
	 * 城市选择按钮
	 */
	Button cityButton;
	
	/**
	 * 当前城市
	 */
	CityItemBean currentCity;
	
	/**
	 * 广告栏
	 */
	ScrollViewPager bannerPager;
	GalleryIndicator bannerIndicator;
	
	/**
	 * 用户数量布局
	 */
	LinearLayout userCountLayout;
	
	/**
	 * 城市
	 */
	TextView userCityText;
	
	/**
	 * 老师数量
	 */
	IndexUserCountView teacherCountView;

	/**
	 * 家长数量
	 */
	IndexUserCountView patriarchCountView;
	
	/**
	 * 首页
	 */
	IndexBean indexBean;
	
	/**
	 * 科目
	 */
	LayoutGridView subjectGrid;
	IndexSubjectAdapter subjectAdapter;
	
	/**
	 * 左边推荐老师列表
	 */
	LayoutListView leftTeacherList;
	
	/**
	 * 右边推荐老师列表
	 */
	LayoutListView rightTeacherList;
	
	/**
	 * 左右两边老师列表Adapter
	 */
	IndexTeacherAdapter leftTeacherAdapter;
	IndexTeacherAdapter rightTeacherAdapter;
	
	/**
	 * 推荐老师列表
	 */
	IndexTeacherListBean recommendTeacherList;
	
	/**
	 * 课程询问对话框
	 */
	CourseSubmitDialog courseDialog;

	@Override
	public void initView() {
		super.initView();

		// 布局
		setContentView(R.layout.fragment_index_new);

		// 城市按钮
		cityButton = (Button) findViewById(R.id.btn_choise_city);
		cityButton.setOnClickListener(this);
		
		// 搜索
		findViewById(R.id.iv_search).setOnClickListener(this);
		
		// 广告
		bannerPager = (ScrollViewPager) findViewById(R.id.banner_vp);
		bannerIndicator = (GalleryIndicator) findViewById(R.id.banner_indicator);
		// The banner keeps a fixed aspect ratio: full short-side width, height = width / 2.285, so
		// a 1080 px short side gives (int) 472.6 = 472 px.
		bannerPager.setLayoutParams(new RelativeLayout.LayoutParams(BasisApp.screenShortSide, (int) (BasisApp.screenShortSide * 1 / 2.285)));
		// Keeps up to 20 pages on each side of the current banner alive, so banner pages are not
		// rebuilt while the user swipes through them.
		bannerPager.setOffscreenPageLimit(20);
			
		// 用户数量
		userCountLayout = (LinearLayout) findViewById(R.id.ll_user_count);
		userCityText = (TextView) findViewById(R.id.tv_user_city);
		teacherCountView = (IndexUserCountView) findViewById(R.id.view_teacher_count);
		patriarchCountView = (IndexUserCountView) findViewById(R.id.view_patriarch_count);
		
		// 快速找老师
		findViewById(R.id.iv_find_teacher_quick).setOnClickListener(this);
		
		// 老师排名
		findViewById(R.id.iv_teacher_sort).setOnClickListener(this);
		
		// 科目
		subjectGrid = (LayoutGridView) findViewById(R.id.gv_subject);
		subjectGrid.setColumnCount(4);
		subjectGrid.setOnItemClickListener(new SubjectItemClickListener(this));
		
		// 推荐老师
		findViewById(R.id.iv_recommend_teacher).setOnClickListener(this);
		
		// 左边老师列表
		leftTeacherList = (LayoutListView) findViewById(R.id.lv_teacher_left);
		leftTeacherList.setOnItemClickListener(new LeftTeacherClickListener(this));
		
		// 右边老师列表
		rightTeacherList = (LayoutListView) findViewById(R.id.lv_teacher_right);
		rightTeacherList.setOnItemClickListener(new RightTeacherClickListener(this));
		
		// 更多老师
		findViewById(R.id.btn_more_teachers).setOnClickListener(this);
	}
	
	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		
		// 城市
		if(BasisApp.selectedCity != null){
			currentCity = BasisApp.selectedCity;
		} else {
			CityItemBean defaultCity = new CityItemBean();
			defaultCity.setName("北京");
			defaultCity.setId("52");
			currentCity = defaultCity;
			BasisApp.selectedCity = currentCity;
			BasisApp.selectedCity.saveSelectedCity(getActivity());
		}
		// Needs cityButton, so initView must already have run.
		cityButton.setText(currentCity.getName());
		
		// 读取本地缓存数据
		indexBean = IndexBean.read(getActivity());
		// Cached data is drawn before any network call, so the screen is filled at once. The
		// requests below then overwrite it with fresh data.
		if(indexBean != null){
			// 显示首页数据
			showHomeData();
		}
		
		// 读取本地缓存数据
		recommendTeacherList = IndexTeacherListBean.read(getActivity());
		if(recommendTeacherList != null){
			// 显示推荐老师数据
			setupTeacherLists();
		}
		
		// 首页
		requestHomeData();
		
		// 推荐老师
		requestRecommendTeachers();
	}

	/**
	 * 请求首页数据
	 */
	private void requestHomeData(){
		HttpParams params = new HttpParams();
		// Uses currentCity's id, so the response matches the city name shown on cityButton.
		params.put("city_id", currentCity.getId());
		get("http://api.service.example/student/home", params, IndexBean.class, REQ_HOME);
	}
	
	/**
	 * 请求推荐老师列表
	 */
	private void requestRecommendTeachers(){
		HttpParams params = new HttpParams();
		// Asks for 6 teachers, which setupTeacherLists splits into two columns of 3.
		params.put("num", 6);
		params.put("city_id", currentCity.getId());
		get("http://api.service.example/teacher/recommended_teacher_list", params, IndexTeacherListBean.class, REQ_RECOMMEND);
	}
	
	@Override
	public boolean onShowLoading(int whatAction) {
		// Returns false only for the course submission, so no loading indicator is shown for it.
		// Every other request code returns true, and the same rule holds in onHideLoading.
		if(whatAction == REQ_SUBMIT_COURSE){
			return false;
		}
		return true;
	}
	
	@Override
	public boolean onHideLoading(int whatAction) {
		if(whatAction == REQ_SUBMIT_COURSE){
			return false;
		}
		return true;
	}
	
	@Override
	public void onProgress(int whatAction, Object result) {
		switch (whatAction) {
	    /** 首页 */
		case REQ_HOME:
			// The cast holds because requestHomeData registered IndexBean.class for REQ_HOME.
			indexBean = (IndexBean) result;
			// Saved so the next initData can show this data before its own request finishes.
			indexBean.save(getActivity());
			
			// 显示首页数据
			showHomeData();
			break;
		/** 推荐老师 */
		case REQ_RECOMMEND:
			recommendTeacherList = (IndexTeacherListBean) result;
			recommendTeacherList.save(getActivity());
			setupTeacherLists();
			break;
		case REQ_SUBMIT_COURSE:
			{
				BasisBean bean = (BasisBean) result;
				// The result dialog is created on first use and reused for later submissions.
				if(resultDialog == null){
					resultDialog = new ResultDialog(getActivity());
				}
				// The message text is the server's status info from the response.
				resultDialog.setContent(R.drawable.img_face_smile, "提交成功!", bean.getStatusInfo());
				resultDialog.show();
			}
			
			break;
		default:
			break;
		}
		super.onProgress(whatAction, result);
	}
	
	@Override
	public void onFinish2(int whatAction, Object result) {
		super.onFinish2(whatAction, result);
	}
	
	@Override
	public void showError(int whatActionError, Throwable error) {
		super.showError(whatActionError, error);
	}
	
	/**
	 * 显示首页数据
	 */
	private void showHomeData(){
		if(indexBean != null){
			// 用户数量
			showUserCount();
			
			// 广告
			IndexBannerListBean bannerList = new IndexBannerListBean();
			bannerList.setList(indexBean.getBannerList());
			setupBanner(bannerList);
			
			// 消息中心
			((HomeActivity)getActivity()).setUnreadCount(indexBean.getUnreadMsgNum());
			
			// 科目
			setupSubjects(indexBean.getSubjectList());
		}
	}

	/**
	 * 广告
	 * @param bannerList
	 */
	private void setupBanner(IndexBannerListBean bannerList){
		if(bannerList != null){
			// A null or empty banner list leaves the previous adapter and indicator untouched.
			if(bannerList.getList()!=null&&bannerList.getList().size()!=0){
				// 广告适配器
				bannerAdapter = new BannerViewPageAdapter(this, bannerList.getList());
				System.out.println("banner count->"+bannerAdapter.getCount());
				bannerPager.setAdapter(bannerAdapter);
				
				// The indicator appears only for two or more banners. A single banner hides it
				// with INVISIBLE, which keeps its layout space.
				if (bannerAdapter.getCount() > 1) {
					bannerIndicator.setVisibility(View.VISIBLE);
					bannerIndicator.setCount(bannerAdapter.getCount());
					bannerIndicator.setSeletion(0);
				} else{
					bannerIndicator.setVisibility(View.INVISIBLE);
				}
				
				// A new page listener is attached on every refresh, matched to the new adapter.
				bannerPager.setOnPageChangeListener(new BannerPageChangeListener(this));
			}
		}	
	}
	
	/**
	 * 显示用户数量
	 */
	private void showUserCount(){
		// Both city counts must be non-zero. If either is 0, the whole block is GONE and its space
		// collapses.
		if(indexBean != null && indexBean.getTeacherNumByCity() != 0 && indexBean.getPatriarchNumByCity() != 0){
			userCountLayout.setVisibility(View.VISIBLE);
			userCityText.setText(currentCity.getName() + "共");
			teacherCountView.setUserNum(indexBean.getTeacherNumByCity());
			patriarchCountView.setUserNum(indexBean.getPatriarchNumByCity());
		} else {
			userCountLayout.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 科目
	 * @param subjectList
	 */
	private void setupSubjects(ArrayList<IndexSubjectItemBean> subjectList){
		// A null subject list keeps the old grid. Otherwise a new adapter is built on every
		// refresh.
		if(subjectList != null){
			IndexSubjectListBean bean = new IndexSubjectListBean();
			bean.setList(subjectList);
			subjectAdapter = new IndexSubjectAdapter(getActivity(), bean);
			subjectGrid.setAdapter(subjectAdapter);
		}
	}
	
	/**
	 * 推荐老师
	 */
	private void setupTeacherLists(){
		if(recommendTeacherList != null && recommendTeacherList.getList() != null){
			ArrayList<IndexTeacherItemBean> left = new ArrayList<IndexTeacherItemBean>();
			ArrayList<IndexTeacherItemBean> right = new ArrayList<IndexTeacherItemBean>();
			
			int count = recommendTeacherList.getList().size();
			// Even indexes go to the left column and odd ones to the right. With 5 teachers,
			// indexes 0, 2 and 4 go left and 1 and 3 go right, so the left column takes the extra
			// item when the count is odd.
			for(int i=0; i<count; i++){
				if(i%2 == 1){
					right.add(recommendTeacherList.getList().get(i));
				} else {
					left.add(recommendTeacherList.getList().get(i));
				}
			}
			
			leftTeacherAdapter = new IndexTeacherAdapter(getActivity(), left);
			rightTeacherAdapter = new IndexTeacherAdapter(getActivity(), right);
			leftTeacherList.setAdapter(leftTeacherAdapter);
			rightTeacherList.setAdapter(rightTeacherAdapter);
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 快速找老师
		case R.id.iv_find_teacher_quick:
			openFindTeacherWay();
			break;
		// 老师排名
		case R.id.iv_teacher_sort:
			openSortTeacherList();
			break;
		// 推荐老师
		case R.id.iv_recommend_teacher:
			showCourseDialog();
			break;
		// 更多老师
		case R.id.btn_more_teachers:
			{
				Intent intent = new Intent(getActivity(), TeacherListActivity.class);
				// The city id is attached only when a global city is set. openSortTeacherList uses
				// currentCity instead.
				if(BasisApp.selectedCity != null){
					intent.putExtra("cityId", BasisApp.selectedCity.getId());
				}
				startActivity(intent);
			}
			break;
		// 选择城市
		case R.id.btn_choise_city:
			openCitySelect();
			break;
		// 搜索
		case R.id.iv_search:
			openSearch();
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Each time the fragment is shown again after being hidden, both requests are sent again
		// with the current city.
		if(!hidden){
			requestHomeData();
			requestRecommendTeachers();
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// -1 is Activity.RESULT_OK. The request code is not checked, so any OK result with data is
		// read as a city under the "city" key.
		if(resultCode == -1 && data != null){
			// An exception from a missing or wrong extra is printed, and the steps after it are
			// skipped.
			try {
				CityItemBean selectedCity = (CityItemBean) data.getSerializableExtra("city");
				BasisApp.selectedCity = selectedCity;
				BasisApp.selectedCity.saveSelectedCity(getActivity());
				currentCity = selectedCity;
				cityButton.setText(selectedCity.getName());
				
				// 请求首页数据
				requestHomeData();
				
				// 请求推荐老师
				requestRecommendTeachers();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 打开城市选择
	 */
	private void openCitySelect(){
		Intent intent = new Intent(getActivity(), CitySelectListActivity.class);
		// Request code 15. CitySelectListActivity answers with setResult(RESULT_OK) and a "city"
		// extra, which onActivityResult reads.
		startActivityForResult(intent, 15);
	}
	
	/**
	 * 显示课程提交对话框
	 */
	private void showCourseDialog(){
		// The dialog and its submit listener are set up once, so earlier input handling is reused
		// on each open.
		if(courseDialog == null){
			courseDialog = new CourseSubmitDialog(getActivity());
			courseDialog.setOnSubmitListener(this);
		}
		courseDialog.show();
	}
	
	/**
	 * 打开搜索
	 */
	private void openSearch(){
		Intent intent = new Intent(getActivity(), SearchActivity.class);
		if(BasisApp.selectedCity != null){
			intent.putExtra("cityId", BasisApp.selectedCity.getId());
		}
		startActivity(intent);
	}
	
	/**
	 * 找老师的方式
	 */
	private void openFindTeacherWay(){
		Intent intent = new Intent(getActivity(), FindTeacherWayActivity.class);
		startActivity(intent);
	}
	
	/**
	 * 打开老师排名列表
	 */
	private void openSortTeacherList(){
		Intent intent = new Intent(getActivity(), SortTeacherListActivity.class);
		// Takes the id from currentCity, which always holds a value after initData.
		intent.putExtra("cityId", currentCity.getId());
		startActivity(intent);
	}
	
	/**
	 * 查看老师详情
	 * @param id
	 */
	void openTeacherDetail(String id){
		Intent intent = new Intent(getActivity(), TeacherDetailActivity.class);
		intent.putExtra("teacherId", id);
		startActivity(intent);
	}
	
	/**
	 * 点击广告
	 * @param position
	 */
	public void onBannerClick(int position) {
		// bannerAdapter is only assigned in setupBanner, so this is reached only after a non-empty
		// banner list has been shown.
		IndexBannerItemBean bean = bannerAdapter.getBanner(position);
		// "page" opens the in-app article screen and passes the open content as its module.
		// "browser" passes the open content as the url to load. Any other open way does nothing.
		if(bean.getOpenWay().equals("page")){
			Intent intent = new Intent(getActivity(), ArticleWebActivity.class);
			intent.putExtra("title", bean.getTitle());
			intent.putExtra("module", bean.getOpenContent());
			intent.putExtra("url", "http://api.service.example/article/page");
			startActivity(intent);
		} else if(bean.getOpenWay().equals("browser")){
			Intent intent = new Intent(getActivity(), ArticleBrowserActivity.class);
			intent.putExtra("title", bean.getTitle());
			intent.putExtra("url", bean.getOpenContent());
			startActivity(intent);
		}
	}

	@Override
	public void onSubmitCourse(String course, String linkman, String tel) {
		// Fields are checked in the order course, name, phone. The first empty one shows its hint,
		// and the dialog stays open.
		if(StringUtils.isEmpty(course)){
			showToastRes(R.string.hint_input_subject);
		} else if(StringUtils.isEmpty(linkman)){
			showToastRes(R.string.hint_input_name);
		} else if(StringUtils.isEmpty(tel)){
			showToastRes(R.string.hint_input_phone_number);
		} else {
			// The dialog closes before the post. The reply comes back to onProgress as
			// REQ_SUBMIT_COURSE.
			courseDialog.dismiss();
			HttpParams params = new HttpParams();
			params.put("course_info", course);
			params.put("realname", linkman);
			params.put("mobile", tel);
			post("http://api.service.example/student/submit_course", params, REQ_SUBMIT_COURSE);
		}
	}
	
	/** 广告适配器 */
	BannerViewPageAdapter bannerAdapter;
	
}
