/*
 * Form for creating or editing an evaluation of a teacher, with a three-way judge choice, four
 * star scores and free text. When launched with an EvaluationItem, it prefills the form and
 * submits an edit by comment id. Otherwise it submits a new evaluation for the order number taken
 * from the intent. The tick action validates the form and posts it, and on success the activity
 * returns RESULT_OK so the calling list reloads.
 */
package com.melreza.user.evaluation;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belvebex.library.http.HttpParams;
import com.melreza.basic.BaseActivity;
import com.melreza.model.BaseResponse;
import com.melreza.model.EvaluationItem;
import com.melreza.student.R;
import com.melreza.widget.EvaluateStarBar;

public class EditEvaluationActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * The three judge views work as a radio group through their selected state. onInitViews
	 * selects good, and every click or prefill leaves exactly one selected.
	 */
	private TextView tvGood;
	private TextView tvNormal;
	private TextView tvBad;
	private EvaluateStarBar starbarExpertise;
	private EvaluateStarBar starbarInteraction;
	private EvaluateStarBar starbarAttitude;
	private EvaluateStarBar starbarOnTime;
	private EditText contentEdit;

	/**
	 * Read from the orderId extra and sent as order_sn only when no existing item is being edited.
	 */
	private String orderSn;
	private EvaluationItem evaluationItem;

	@Override
	public void onInitViews() {
		setContentView(R.layout.activity_edit_evaluation);
		setTitle(R.string.evaluate_teacher);
		setLeftBack();
		setRightImage(R.drawable.ic_tick, this);

		tvGood = (TextView) findViewById(R.id.tv_good);
		tvGood.setOnClickListener(this);
		// Good is the default judge for a new evaluation.
		tvGood.setSelected(true);

		tvNormal = (TextView) findViewById(R.id.tv_normal);
		tvNormal.setOnClickListener(this);

		tvBad = (TextView) findViewById(R.id.tv_bad);
		tvBad.setOnClickListener(this);

		starbarExpertise = (EvaluateStarBar) findViewById(R.id.starbar_expertise);
		starbarInteraction = (EvaluateStarBar) findViewById(R.id.starbar_interaction);
		starbarAttitude = (EvaluateStarBar) findViewById(R.id.starbar_attitude);
		starbarOnTime = (EvaluateStarBar) findViewById(R.id.starbar_on_time);

		contentEdit = (EditText) findViewById(R.id.edit_content);

	}

	@Override
	public void onLoadData(Bundle savedInstanceState) {
		Bundle bundle = getIntent().getExtras();
		if (bundle == null) {
			// With no extras there is neither an order nor an item to work on, so the screen
			// closes at once.
			finish();
		} else {
			orderSn = bundle.getString("orderId");
			// Read with bundle.get and cast, so this extra must be an EvaluationItem or absent.
			evaluationItem = (EvaluationItem) bundle.get("evaluationItemBean");
			if (evaluationItem != null) {
				fillForm();
			}
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_good:
			tvGood.setSelected(true);
			tvNormal.setSelected(false);
			tvBad.setSelected(false);
			break;
		case R.id.tv_normal:
			tvGood.setSelected(false);
			tvNormal.setSelected(true);
			tvBad.setSelected(false);
			break;
		case R.id.tv_bad:
			tvGood.setSelected(false);
			tvNormal.setSelected(false);
			tvBad.setSelected(true);
			break;
		// Validation happens inside submit, not here.
		case R.id.iv_top_right:
			submit();
			break;
		default:
			break;
		}
	}

	private void fillForm() {
		// Maps judge codes 1, 2 and 3 to bad, normal and good. Any other code keeps the default
		// good selection from onInitViews.
		switch (evaluationItem.getJudgeCode()) {
		case 1:
			tvGood.setSelected(false);
			tvNormal.setSelected(false);
			tvBad.setSelected(true);
			break;

		case 2:
			tvGood.setSelected(false);
			tvNormal.setSelected(true);
			tvBad.setSelected(false);
			break;

		case 3:
			tvGood.setSelected(true);
			tvNormal.setSelected(false);
			tvBad.setSelected(false);
			break;

		default:
			break;
		}
		starbarExpertise.setStarScore(evaluationItem.getExpertiseScore());
		starbarInteraction.setStarScore(evaluationItem.getInteractionScore());
		starbarAttitude.setStarScore(evaluationItem.getAttitudeScore());
		starbarOnTime.setStarScore(evaluationItem.getOnTimeScore());
		contentEdit.setText(evaluationItem.getContent());
	}

	private void submit() {
		int expertiseScore = starbarExpertise.getStarScore();
		int interactionScore = starbarInteraction.getStarScore();
		int attitudeScore = starbarAttitude.getStarScore();
		int onTimeScore = starbarOnTime.getStarScore();
		String content = contentEdit.getText().toString();
		// The checks run in field order and stop at the first failure, so only one toast shows.
		// Scores of 0 or below are rejected.
		if (expertiseScore <= 0) {
			showToast("请对专业知识进行评分");
		} else if (interactionScore <= 0) {
			showToast("请对师生互动进行评分");
		} else if (attitudeScore <= 0) {
			showToast("请对认真负责进行评分");
		} else if (onTimeScore <= 0) {
			showToast("请对上课及时进行评分");
		} else if (TextUtils.isEmpty(content)) {
			showToastRes(R.string.input_evaluate_content);
		} else {
			HttpParams params = new HttpParams();
			// One of the three is always selected, so judge is always sent.
			if (tvGood.isSelected()) {
				params.put("judge", EvaluationListFragment.JUDGE_GOOD);
			} else if (tvNormal.isSelected()) {
				params.put("judge", EvaluationListFragment.JUDGE_NORMAL);
			} else if (tvBad.isSelected()) {
				params.put("judge", EvaluationListFragment.JUDGE_BAD);
			}
			params.put("expertise_score", expertiseScore);
			params.put("interaction_score", interactionScore);
			params.put("attitude_score", attitudeScore);
			params.put("on_time_score", onTimeScore);
			params.put("content", content);
			// An edit sends comment_id to the edit endpoint, and a new evaluation sends order_sn
			// to the submit endpoint.
			if (evaluationItem != null) {
				params.put("comment_id", evaluationItem.getId());
				post("http://api.tutoring.example/comment/student_edit", params);
			} else {
				params.put("order_sn", orderSn);
				post("http://api.tutoring.example/comment/order_submit", params);
			}
		}
	}

	/**
	 * For any successful post, it shows the server's status text and returns RESULT_OK, which
	 * EvaluationListFragment uses to refresh its list.
	 */
	@Override
	public void onTaskSuccess(int requestCode, Object data) {
		showToast(((BaseResponse) data).getStatusInfo());
		setResult(RESULT_OK);
		finish();
	}
}
