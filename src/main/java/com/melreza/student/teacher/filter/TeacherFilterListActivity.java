/*
 * Shows the teacher filter as a column of labelled rows and edits it one picker at a time. A
 * single TeacherFilterBean, taken from the "filter" extra or created empty, holds every criterion.
 * Tapping a row starts that picker with the current value and a request code, and onActivityResult
 * stores the returned bean back into the filter and refreshes that row's text. "tv_no_filter"
 * swaps in a fresh empty bean and blanks every label. "btn_ok" returns the whole bean to the
 * caller under "filter" and closes the page.
 */
package com.melreza.student.teacher.filter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melreza.student.R;
import com.melreza.student.basis.BasisActivity;
import com.melreza.student.bean.FilterAreaItemBean;
import com.melreza.student.bean.FilterAreaListBean;
import com.melreza.student.bean.FilterIdentityTypeItemBean;
import com.melreza.student.bean.FilterIdentityTypeListBean;
import com.melreza.student.bean.FilterPriceItemBean;
import com.melreza.student.bean.FilterSenioryItemBean;
import com.melreza.student.bean.FilterSexItemBean;
import com.melreza.student.bean.FilterTechTimeItemBean;
import com.melreza.student.bean.FilterTechTimeListBean;
import com.melreza.student.bean.FilterTechWayItemBean;
import com.melreza.student.bean.FilterTechWayListBean;
import com.melreza.student.bean.TeacherFilterBean;

/**
 * 老师筛选总列表页面
 * 
 */
public class TeacherFilterListActivity extends BasisActivity implements
		View.OnClickListener {

	final static String TAG = TeacherFilterListActivity.class.getSimpleName();

	TextView sexView, identityView, senioryView, areaView, techWayView,
			techTimeView, priceView;

	TeacherFilterBean filter;

	String cityId;

	@Override
	public void onInit(Bundle savedInstanceState) {
		super.onInit(savedInstanceState);
		// The city id is kept only to be forwarded to the area picker.
		cityId = getIntent().getStringExtra("cityId");
		try {
			filter = (TeacherFilterBean) getIntent().getSerializableExtra(
					"filter");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Falls back to an empty bean so every later getter and setter call has a non-null filter
		// to work on, whether the extra was absent or failed to cast.
		if (filter == null) {
			filter = new TeacherFilterBean();
		}
	}

	@Override
	public void initView() {
		super.initView();
		setContentView(R.layout.activity_teacher_filter_list);
		initBackButton();
		setTitle("筛选");
		sexView = (TextView) findViewById(R.id.tv_sex);
		identityView = (TextView) findViewById(R.id.tv_identity);
		senioryView = (TextView) findViewById(R.id.tv_seniory);
		areaView = (TextView) findViewById(R.id.tv_area);
		techWayView = (TextView) findViewById(R.id.tv_tech_way);
		techTimeView = (TextView) findViewById(R.id.tv_tech_time);
		priceView = (TextView) findViewById(R.id.tv_price_range);
		findViewById(R.id.tv_no_filter).setOnClickListener(this);
		findViewById(R.id.btn_ok).setOnClickListener(this);
		findViewById(R.id.ll_sex).setOnClickListener(this);
		findViewById(R.id.ll_area).setOnClickListener(this);
		findViewById(R.id.ll_identity).setOnClickListener(this);
		findViewById(R.id.ll_seniory).setOnClickListener(this);
		findViewById(R.id.ll_tech_way).setOnClickListener(this);
		findViewById(R.id.ll_tech_time).setOnClickListener(this);
		findViewById(R.id.ll_price_range).setOnClickListener(this);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		// Only criteria already set are rendered, so unset rows keep their blank labels from the
		// layout.
		if (filter != null) {
			if (filter.getSex() != null) {
				showSex(filter.getSex());
			}
			if (filter.getIdentitiesCopy() != null) {
				showIdentities(filter.getIdentitiesCopy());
			}
			if (filter.getSeniory() != null) {
				showSeniory(filter.getSeniory());
			}
			if (filter.getAreasCopy() != null) {
				showAreas(filter.getAreasCopy());
			}
			if (filter.getTechWaysCopy() != null) {
				showTechWays(filter.getTechWaysCopy());
			}
			if (filter.getTechTimesCopy() != null) {
				showTechTimes(filter.getTechTimesCopy());
			}
			if (filter.getPrice() != null) {
				showPrice(filter.getPrice());
			}
		}
	}

	/**
	 * Replaces the whole bean rather than clearing fields. The emptied filter stays on this page
	 * and reaches the caller only when "btn_ok" submits it.
	 */
	private void resetFilter() {
		filter = new TeacherFilterBean();
		sexView.setText(null);
		identityView.setText(null);
		senioryView.setText(null);
		areaView.setText(null);
		techWayView.setText(null);
		techTimeView.setText(null);
		priceView.setText(null);
	}

	private void showSex(FilterSexItemBean item) {
		sexView.setText(item.getContent());
	}

	/**
	 * The selected entries are joined with "/" and the trailing slash is cut off, so "A/" + "B/"
	 * becomes "A/B"; a list with nothing ticked (a picker's ticked "不限" tapped off) shows nothing.
	 */
	private void showIdentities(FilterIdentityTypeListBean items) {
		StringBuffer sb = new StringBuffer();
		for (FilterIdentityTypeItemBean bean : items.getList()) {
			if (bean.isSelected()) {
				sb.append(bean.getContent());
				sb.append("/");
			}
		}
		// Math.max keeps the end index at 0 when nothing was appended, so substring(0, 0) yields
		// an empty string instead of throwing for an end of -1.
		identityView.setText(sb.toString().substring(0, Math.max(0, sb.length() - 1)));
	}

	private void showSeniory(FilterSenioryItemBean item) {
		senioryView.setText(item.getContent());
	}

	private void showAreas(FilterAreaListBean items) {
		StringBuffer sb = new StringBuffer();
		for (FilterAreaItemBean bean : items.getList()) {
			if (bean.isSelected()) {
				sb.append(bean.getContent());
				sb.append("/");
			}
		}
		// The same join-and-trim as the identity row applies, with the area beans' selected flags.
		areaView.setText(sb.toString().substring(0, Math.max(0, sb.length() - 1)));
	}

	private void showTechWays(FilterTechWayListBean items) {
		StringBuffer sb = new StringBuffer();
		for (FilterTechWayItemBean bean : items.getmLs()) {
			if (bean.isSelected()) {
				sb.append(bean.getContent());
				sb.append("/");
			}
		}
		techWayView.setText(sb.toString().substring(0, Math.max(0, sb.length() - 1)));
	}

	private void showTechTimes(FilterTechTimeListBean items) {
		StringBuffer sb = new StringBuffer();
		for (FilterTechTimeItemBean bean : items.getmLs()) {
			if (bean.isSelected()) {
				sb.append(bean.getContent());
				sb.append("/");
			}
		}
		techTimeView.setText(sb.toString().substring(0, Math.max(0, sb.length() - 1)));
	}

	private void showPrice(FilterPriceItemBean item) {
		priceView.setText(item.getContent());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_sex:
			openSexPicker();
			break;
		case R.id.ll_seniory:
			openSenioryPicker();
			break;
		case R.id.ll_identity:
			openIdentityPicker();
			break;
		case R.id.ll_price_range:
			openPricePicker();
			break;
		case R.id.ll_area:
			openAreaPicker();
			break;
		case R.id.ll_tech_way:
			openTechWayPicker();
			break;
		case R.id.ll_tech_time:
			openTechTimePicker();
			break;
		case R.id.tv_no_filter:
			resetFilter();
			break;
		case R.id.btn_ok:
			submitFilter();
			setResult(RESULT_OK);
			break;
		default:
			break;
		}
	}

	private void openSexPicker() {
		Intent intent = new Intent(this, SexPickActivity.class);
		intent.putExtra("sex", filter.getSex());
		// Each picker has its own request code, here 0x1f. onActivityResult picks its case by this
		// code, so a code changed here must be changed in the matching case too.
		startActivityForResult(intent, 0x1f);
	}

	private void openAreaPicker() {
		Intent intent = new Intent(this, AreaPickActivity.class);
		// The area picker gets the city id along with the current areas.
		intent.putExtra("areas", filter.getAreasCopy());
		intent.putExtra("cityId", cityId);
		startActivityForResult(intent, 0x20);
	}

	private void openIdentityPicker() {
		Intent intent = new Intent(this, IdentityPickActivity.class);
		intent.putExtra("identities", filter.getIdentitiesCopy());
		startActivityForResult(intent, 0x22);
	}

	private void openPricePicker() {
		Intent intent = new Intent(this, PricePickActivity.class);
		intent.putExtra("price", filter.getPrice());
		startActivityForResult(intent, 0x23);
	}

	private void openTechWayPicker() {
		Intent intent = new Intent(this, TechWayPickActivity.class);
		intent.putExtra("techWays", filter.getTechWaysCopy());
		startActivityForResult(intent, 0x24);
	}

	private void openTechTimePicker() {
		Intent intent = new Intent(this, TechTimePickActivity.class);
		intent.putExtra("techTimes", filter.getTechTimesCopy());
		startActivityForResult(intent, 0x25);
	}

	private void openSenioryPicker() {
		Intent intent = new Intent(this, SenioryPickActivity.class);
		intent.putExtra("seniory", filter.getSeniory());
		startActivityForResult(intent, 0x21);
	}

	/**
	 * The complete filter, including any reset, reaches the caller only through this intent under
	 * the "filter" key.
	 */
	private void submitFilter() {
		Intent intent = new Intent();
		intent.putExtra("filter", filter);
		setResult(RESULT_OK, intent);
		finish();
	}

	/**
	 * Prints, to standard output, the request parameters the bean derives from the current
	 * criteria. It runs after each picker result is handled.
	 */
	private void logFilterParams() {
		System.out.println("sex->" + filter.getSexParams());
		System.out.println("min seniory->" + filter.getMinSenioryParams());
		System.out.println("max seniory->" + filter.getMaxSenioryParams());
		System.out.println("min price->" + filter.getMinPriceParams());
		System.out.println("max price->" + filter.getMaxPriceParams());
		System.out.println("areas->" + filter.getAreaParams());
		System.out.println("identities->" + filter.getIdParams());
		System.out.println("tech ways->" + filter.getTechWayParams());
		System.out.println("tech times->" + filter.getTechTimeParams());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A picker closed without RESULT_OK or without data leaves the filter and labels
		// unchanged.
		if (resultCode == RESULT_OK && data != null) {
			try {
				// Each case reads the same extra key its open method sent and replaces that one
				// criterion in the shared bean. The row text is then redrawn from the new value,
				// so the stored value and the label stay in step.
				switch (requestCode) {
				case 0x1f:
					FilterSexItemBean sex = (FilterSexItemBean) data
							.getSerializableExtra("sex");
					filter.setSex(sex);
					showSex(sex);
					break;
				case 0x21:
					FilterSenioryItemBean seniory = (FilterSenioryItemBean) data
							.getSerializableExtra("seniory");
					filter.setSeniory(seniory);
					showSeniory(seniory);
					break;
				case 0x22:
					FilterIdentityTypeListBean identities = (FilterIdentityTypeListBean) data
							.getSerializableExtra("identities");
					filter.setIdentities(identities);
					showIdentities(identities);
					break;
				case 0x23:
					FilterPriceItemBean price = (FilterPriceItemBean) data
							.getSerializableExtra("price");
					filter.setPrice(price);
					showPrice(price);
					break;
				case 0x20:
					FilterAreaListBean areas = (FilterAreaListBean) data
							.getSerializableExtra("areas");
					filter.setAreas(areas);
					showAreas(areas);
					break;
				case 0x24:
					FilterTechWayListBean techWays = (FilterTechWayListBean) data
							.getSerializableExtra("techWays");
					filter.setTechWays(techWays);
					showTechWays(techWays);
					break;
				case 0x25:
					FilterTechTimeListBean techTimes = (FilterTechTimeListBean) data
							.getSerializableExtra("techTimes");
					filter.setTechTimes(techTimes);
					showTechTimes(techTimes);
					break;
				}
				logFilterParams();
			} catch (Exception e) {
				// A failed cast or a failing display call is only printed, and the page stays
				// open.
				e.printStackTrace();
			}
		}
		// The base class receives every result, whether or not it was handled above.
		super.onActivityResult(requestCode, resultCode, data);
	}
}
