/*
 * Collects a rating of a teacher and posts it. The subject, teaching-mode and class-hour rows each
 * open a picker activity for a result, and onActivityResult stores the returned bean and shows its
 * name. The teaching-mode picker needs a chosen subject, because its options come from that
 * subject's list. Three buttons act as a single-choice group that sets judge. submitEvaluate
 * checks every field in a fixed order before posting, and when the response arrives its status
 * text is shown and the activity finishes with RESULT_OK.
 */
package com.melreza.student.teacher.evaluate;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.belvebex.library.basic.gadget.StringUtils;
import com.belvebex.library.http.HttpParams;
import com.melreza.student.R;
import com.melreza.student.basis.BasisActivity;
import com.melreza.student.bean.BasisBean;
import com.melreza.student.bean.ClassHourBean;
import com.melreza.student.bean.SubjectTechWayBean;
import com.melreza.student.bean.TeacherTechSubjectBean;

import java.util.ArrayList;

/**
 * 评价老师
 */
public class EvaluateTeacherActivity extends BasisActivity implements TextWatcher, View.OnClickListener {
	
	// header
	
	static final String TAG = EvaluateTeacherActivity.class.getSimpleName();
	
	/**
	 * Judge values sent in the "judge" parameter; a judge of 0 means none is chosen yet, which
	 * submitEvaluate rejects.
	 */
	private static final int GOOD_JUDGE = 3;

	private static final int NORMAL_JUDGE = 2;
	
	private static final int BAD_JUDGE = 1;
	
	// body
	
	TextView subjectView;
	TextView techWayView;
	TextView classHourView;
	
	Button goodButton;
	Button normalButton;
	Button badButton;
	
	EditText contentEdit;

	/**
	 * Set only from picker results and null until the user picks; selectedTechWay is also reset to
	 * null when the subject changes.
	 */
	TeacherTechSubjectBean selectedSubject;
	SubjectTechWayBean selectedTechWay;
	ClassHourBean selectedClassHour;
	
	/**
	 * Loaded once in initView and swapped onto the buttons by the set*Checked helpers.
	 */
	Drawable goodSelectedIcon;
	Drawable goodIcon;
	Drawable normalSelectedIcon;
	Drawable normalIcon;
	Drawable badSelectedIcon;
	Drawable badIcon;
	
	/**
	 * Subjects handed in by the caller and forwarded unchanged to the subject picker.
	 */
	ArrayList<TeacherTechSubjectBean> subjectList;
	
	String teacherId;
	/**
	 * Stays 0 until one of the three buttons is pressed, then holds GOOD_JUDGE, NORMAL_JUDGE or
	 * BAD_JUDGE.
	 */
	int judge = 0;
	
	@SuppressWarnings("unchecked")
	@Override
	public void onInit(Bundle savedInstanceState) {
		super.onInit(savedInstanceState);
		teacherId = getIntent().getStringExtra("teacherId");
		subjectList = (ArrayList<TeacherTechSubjectBean>) getIntent().getSerializableExtra("subjectList");
	}
	
	@Override
	public void initView() {
		super.initView();
		setContentView(R.layout.activity_evaluate_teacher);
		setTitle("评价他");
		initBackButton();
		
		subjectView = (TextView) findViewById(R.id.tv_subject);
		techWayView = (TextView) findViewById(R.id.tv_tech_way);
		classHourView = (TextView) findViewById(R.id.tv_class_hour);
		
		goodButton = (Button) findViewById(R.id.btn_good);
		normalButton = (Button) findViewById(R.id.btn_normal);
		badButton = (Button) findViewById(R.id.btn_bad);
		
		contentEdit = (EditText) findViewById(R.id.et_evaluate_content);
		// The watcher only warns once the text passes 500 characters; it neither trims nor blocks
		// input.
		contentEdit.addTextChangedListener(this);
		
		goodButton.setOnClickListener(this);
		normalButton.setOnClickListener(this);
		badButton.setOnClickListener(this);
		findViewById(R.id.ll_subject).setOnClickListener(this);
		findViewById(R.id.ll_tech_way).setOnClickListener(this);
		findViewById(R.id.ll_class_hour).setOnClickListener(this);
		findViewById(R.id.btn_submit).setOnClickListener(this);
		
		Resources resources = getResources();
		goodSelectedIcon = resources.getDrawable(R.drawable.ic_good_evaluate_selected);
		goodIcon = resources.getDrawable(R.drawable.ic_good_evaluate_unselected);
		normalSelectedIcon = resources.getDrawable(R.drawable.ic_normal_evaluate_selected);
		normalIcon = resources.getDrawable(R.drawable.ic_normal_evaluate_unselected);
		badSelectedIcon = resources.getDrawable(R.drawable.ic_bad_evaluate_selected);
		badIcon = resources.getDrawable(R.drawable.ic_bad_evaluate_unselected);
	}

	// body-feature
	
	private void setGoodChecked(boolean checked) {
		// Selected state and left icon change together, so the isSelected test in onClick matches
		// the icon shown.
		goodButton.setSelected(checked);
		if (checked) {
			goodButton.setCompoundDrawablesWithIntrinsicBounds(goodSelectedIcon, null, null, null);
		} else {
			goodButton.setCompoundDrawablesWithIntrinsicBounds(goodIcon, null, null, null);
		}
	}
	
	private void setNormalChecked(boolean checked) {
		normalButton.setSelected(checked);
		if (checked) {
			normalButton.setCompoundDrawablesWithIntrinsicBounds(normalSelectedIcon, null, null, null);
		} else {
			normalButton.setCompoundDrawablesWithIntrinsicBounds(normalIcon, null, null, null);
		}
	}
	
	private void setBadChecked(boolean checked) {
		badButton.setSelected(checked);
		if (checked) {
			badButton.setCompoundDrawablesWithIntrinsicBounds(badSelectedIcon, null, null, null);
		} else {
			badButton.setCompoundDrawablesWithIntrinsicBounds(badIcon, null, null, null);
		}
	}
	
	private void openSubjectSelector() {
		Intent intent = new Intent(this, SelectSubjectActivity.class);
		// The current subject, which may be null, goes along under "subject" with the full list.
		intent.putExtra("subjectList", subjectList);
		intent.putExtra("subject", selectedSubject);
		// Request code matched by the subject branch of onActivityResult; the other two pickers
		// use 0x2a and 0x2b.
		startActivityForResult(intent, 0x29);
	}
	
	private void openTechWaySelector() {
		// Modes come from the chosen subject's own list, so without a subject there is nothing to
		// offer.
		if (selectedSubject == null) {
			showToast("请先选择科目");
		} else {
			Intent intent = new Intent(this, SelectTechWayActivity.class);
			intent.putExtra("techWayList", selectedSubject.getList());
			intent.putExtra("techWay", selectedTechWay);
			startActivityForResult(intent, 0x2a);
		}
	}
	
	private void openClassHourSelector() {
		Intent intent = new Intent(this, SelectClassHourActivity.class);
		intent.putExtra("classHour", selectedClassHour);
		startActivityForResult(intent, 0x2b);
	}
	
	private void submitEvaluate() {
		// Checks run in this order and only the first failure is reported; with a subject chosen
		// but no mode, for example, only the mode prompt appears.
		if (selectedSubject == null) {
			showToast("请选择科目");
		} else if (selectedTechWay == null) {
			showToast("请选择授课方式");
		} else if (selectedClassHour == null) {
			showToast("请选择课时数");
		} else if (judge == 0) {
			showToast("请选择评价等级");
		} else if (StringUtils.isEmpty(contentEdit.getText().toString().trim())) {
			showToast("请填写评价内容");
		} else if (contentEdit.getText().toString().length() > 500) {
			showToast("输入的评价内容不能多于500字");
		} else {
			
			HttpParams params = new HttpParams();
			params.put("teacher_id", teacherId);
			params.put("subject_id", selectedSubject.getSubjectId());
			params.put("teaching_mode", selectedTechWay.getTechModeType());
			params.put("class_hour", selectedClassHour.getClassHour());
			params.put("content", contentEdit.getText().toString().trim());
			params.put("judge", judge);
			
			// The response arrives in onProgress.
			post("http://api.student-app.example/comment/teacher", params);
		}
	}
	
	// body-httpTask

	@Override
	public void onProgress(int what, Object object) {
		super.onProgress(what, object);
		
		// The response is read as a BasisBean only for its status text; the screen then closes
		// with RESULT_OK.
		showToast(((BasisBean) object).getStatusInfo());
		setResult(RESULT_OK);
		finish();
	}
	
	// body-layout-click
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_good:
			// Pressing the button that is already selected does nothing, so once a choice is made
			// the group never goes back to having none.
			if (!goodButton.isSelected()) {
				setGoodChecked(true);
				setNormalChecked(false);
				setBadChecked(false);
				judge = GOOD_JUDGE;
			}
			break;
		case R.id.btn_normal:
			if (!normalButton.isSelected()) {
				setGoodChecked(false);
				setNormalChecked(true);
				setBadChecked(false);
				judge = NORMAL_JUDGE;
			}
			break;
		case R.id.btn_bad:
			if (!badButton.isSelected()) {
				setGoodChecked(false);
				setNormalChecked(false);
				setBadChecked(true);
				judge = BAD_JUDGE;
			}
			break;
		case R.id.btn_submit:
			submitEvaluate();
			break;
		case R.id.ll_subject:
			openSubjectSelector();
			break;
		case R.id.ll_tech_way:
			openTechWaySelector();
			break;
		case R.id.ll_class_hour:
			openClassHourSelector();
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled picker leaves the current choices untouched.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 0x29:
				// A null intent or a missing extra throws inside this block and is only logged.
				try {
					// Kept to tell whether the subject really changed.
					TeacherTechSubjectBean previousSubject = selectedSubject;
					selectedSubject = (TeacherTechSubjectBean) data.getSerializableExtra("subject");
					subjectView.setText(selectedSubject.getSubjectName());
					// Ids are compared through String.valueOf, so a new or different subject
					// clears the mode, since modes belong to one subject, while picking the same
					// subject again keeps the mode.
					if (previousSubject == null || !String.valueOf(previousSubject.getSubjectId())
							.equals(String.valueOf(selectedSubject.getSubjectId()))) {
						selectedTechWay = null;
						techWayView.setText("");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 0x2a:
				try {
					selectedTechWay = (SubjectTechWayBean) data.getSerializableExtra("techWay");
					techWayView.setText(selectedTechWay.getModeName());
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 0x2b:
				try {
					selectedClassHour = (ClassHourBean) data.getSerializableExtra("classHour");
					classHourView.setText(selectedClassHour.getTitle());
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			}
		}
		
		// The base class still receives every result, including the ones handled above.
		super.onActivityResult(requestCode, resultCode, data);
		
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
	}
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}
	@Override
	public void afterTextChanged(Editable s) {
		// Warns on each edit while the text is over 500 characters; submitEvaluate enforces the
		// same limit at submit time.
		if (s.toString().length() > 500) {
			showToast("输入的评价内容不能多于500字");
		}
	}

}
