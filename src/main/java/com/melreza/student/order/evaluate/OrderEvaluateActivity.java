/*
 * Lets a student rate a finished order as good, normal or bad, optionally add text, and send the
 * rating to the server. Taps on the three rating buttons act like a radio group: each updates the
 * selected state and icon of all three buttons and stores the choice in judge. The submit button
 * checks judge and the text length before posting content, order_sn and judge. When the request
 * succeeds, onProgress shows the server's status message, returns RESULT_OK to the caller and
 * closes the screen.
 */
package com.melreza.student.order.evaluate;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.belvebex.library.http.HttpParams;
import com.melreza.student.R;
import com.melreza.student.basis.BasisActivity;
import com.melreza.student.bean.BasisBean;

public class OrderEvaluateActivity extends BasisActivity implements TextWatcher, View.OnClickListener {
	static final String TAG = OrderEvaluateActivity.class.getSimpleName();

	/**
	 * Rating codes sent as the "judge" parameter; judge keeps 0 until a button is tapped, and
	 * submit treats 0 as "no rating chosen".
	 */
	private static final int JUDGE_BAD = 1;
	private static final int JUDGE_NORMAL = 2;
	private static final int JUDGE_GOOD = 3;

	Button goodButton, normalButton, badButton;
	EditText contentEdit;
	String orderSn;
	int judge = 0;
	
	/**
	 * Loaded once in initView and swapped onto the left of each button, so selection is shown both
	 * by setSelected and by the icon.
	 */
	Drawable goodSelectedIcon, goodUnselectedIcon, normalSelectedIcon, normalUnselectedIcon, badSelectedIcon, badUnselectedIcon;

	@Override
	public void onInit(Bundle savedInstanceState) {
		super.onInit(savedInstanceState);
		// The order number comes from the "orderSn" extra and is null if the caller did not supply
		// it; it is posted unchanged as order_sn.
		orderSn = getIntent().getStringExtra("orderSn");
	}

	@Override
	public void initView() {
		super.initView();
		setContentView(R.layout.activity_evaluate);
		setTitle("评价他");
		initBackButton();

		contentEdit = (EditText) findViewById(R.id.evaluate_edit);
		contentEdit.addTextChangedListener(this);
		goodButton = (Button) findViewById(R.id.btn_good);
		normalButton = (Button) findViewById(R.id.btn_normal);
		badButton = (Button) findViewById(R.id.btn_bad);

		goodButton.setOnClickListener(this);
		normalButton.setOnClickListener(this);
		badButton.setOnClickListener(this);
		findViewById(R.id.btn_submit).setOnClickListener(this);
		
		Resources res = getResources();
		goodSelectedIcon = res.getDrawable(R.drawable.ic_good_evaluate_selected);
		goodUnselectedIcon = res.getDrawable(R.drawable.ic_good_evaluate_unselected);
		normalSelectedIcon = res.getDrawable(R.drawable.ic_normal_evaluate_selected);
		normalUnselectedIcon = res.getDrawable(R.drawable.ic_normal_evaluate_unselected);
		badSelectedIcon = res.getDrawable(R.drawable.ic_bad_evaluate_selected);
		badUnselectedIcon = res.getDrawable(R.drawable.ic_bad_evaluate_unselected);
	}

	/**
	 * Sets both the view's selected flag and the matching left icon; selectNormal and selectBad do
	 * the same for their buttons, and onClick always calls all three so exactly one button ends up
	 * selected.
	 */
	private void selectGood(boolean selected) {
		goodButton.setSelected(selected);
		if (selected) {
			goodButton.setCompoundDrawablesWithIntrinsicBounds(goodSelectedIcon, null, null, null);
		} else {
			goodButton.setCompoundDrawablesWithIntrinsicBounds(goodUnselectedIcon, null, null, null);
		}
	}

	private void selectNormal(boolean selected) {
		normalButton.setSelected(selected);
		if (selected) {
			normalButton.setCompoundDrawablesWithIntrinsicBounds(normalSelectedIcon, null, null, null);
		} else {
			normalButton.setCompoundDrawablesWithIntrinsicBounds(normalUnselectedIcon, null, null, null);
		}
	}

	private void selectBad(boolean selected) {
		badButton.setSelected(selected);
		if (selected) {
			badButton.setCompoundDrawablesWithIntrinsicBounds(badSelectedIcon, null, null, null);
		} else {
			badButton.setCompoundDrawablesWithIntrinsicBounds(badUnselectedIcon, null, null, null);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_good:
				// Tapping the already selected button does nothing, so a rating cannot be cleared
				// once chosen, only changed.
				if (!goodButton.isSelected()) {
					selectGood(true);
					selectNormal(false);
					selectBad(false);

					judge = JUDGE_GOOD;
				}
				break;

			case R.id.btn_normal:
				if (!normalButton.isSelected()) {
					selectGood(false);
					selectNormal(true);
					selectBad(false);

					judge = JUDGE_NORMAL;
				}
				break;

			case R.id.btn_bad:
				if (!badButton.isSelected()) {
					selectGood(false);
					selectNormal(false);
					selectBad(true);

					judge = JUDGE_BAD;
				}
				break;

			case R.id.btn_submit:
				submit();
				break;
		}
	}

	public void submit() {
		String content = contentEdit.getText().toString();

		// Checks run in order: a missing rating is reported first; for example, 250 characters
		// with judge 3 fail the length check, while 200 characters pass.
		if (judge == 0){
			showToast("您还没有评价");
		} else if (content != null && content.length() > 200) {
			showToast("评价内容不能多于200字");
		} else {
			HttpParams params = new HttpParams();
			params.put("content", content);
			params.put("order_sn", orderSn);
			params.put("judge", judge);
			// Posted with no request type or bean class, so the reply reaches onProgress and is
			// read there as a BasisBean.
			post("http://api.tutoring.example/comment/order_submit", params);
		}
	}

	@Override
	public void onProgress(int type, Object object) {
		super.onProgress(type, object);

		// The status text from the reply is shown whatever it says, and the screen then finishes
		// with RESULT_OK so the caller can reload its data.
		String message = ((BasisBean)object).getStatusInfo();
		showToast(message);
		
		setResult(Activity.RESULT_OK);
		finish();
	}

	/*----------输入监听---------*/
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// Warns on every edit while the text is over 200 characters, but does not trim it; submit
		// still blocks the post.
		if (s.toString().length() > 200) {
			showToast("评价内容不能多于200字");
		}
	}
	/*----------输入监听---------*/
}
