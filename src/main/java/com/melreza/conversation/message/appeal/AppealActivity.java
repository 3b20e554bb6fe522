/*
 * Lets the user pick an appeal reason against a teacher and submit it. onLoadData requests the
 * reason categories, and when they arrive the adapter is created and bound. Item clicks move the
 * selection and show the text box for reasons that need input. The right tick button posts the
 * appeal with the chosen reason id and text, and a successful submit sets RESULT_OK and closes the
 * screen.
 */
package com.melreza.conversation.message.appeal;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.belvebex.library.http.HttpParams;
import com.melreza.basic.BaseActivity;
import com.melreza.model.BaseResponse;
import com.melreza.model.CancelReason;
import com.melreza.model.CancelReasonList;
import com.melreza.student.R;
import com.melreza.widget.LayoutListView;

public class AppealActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener
{
	private static final int REQUEST_CATEGORY = 1;
	private static final int REQUEST_SUBMIT = 2;

	private LayoutListView reasonList;
	private AppealReasonAdapter adapter;
	private LinearLayout reasonInputLayout;
	private EditText reasonEdit;

	/**
	 * Read from the launching intent and sent as object_id.
	 */
	private String teacherId;

	@Override
	public void onInitViews()
	{
		setContentView(R.layout.activity_appeal);
		setTitle(R.string.appeal);
		setLeftBack();
		setRightImage(R.drawable.ic_tick, this);

		reasonList = (LayoutListView) findViewById(R.id.listview);
		reasonList.setOnItemClickListener(this);

		reasonInputLayout = (LinearLayout) findViewById(R.id.ll_reason);
		reasonEdit = (EditText) findViewById(R.id.edit_reason);
	}

	@Override
	public void onLoadData(Bundle savedInstanceState)
	{
		Bundle bundle = getIntent().getExtras();
		if (bundle == null)
		{
			// With no extras there is no teacher to appeal against, so the screen closes without
			// loading.
			finish();
		}
		else
		{
			teacherId = bundle.getString("teacherId");
			HttpParams params = new HttpParams();
			params.put("module", "student_order_appeal_reason");
			get("http://api.lesson-service.example/other/get_category", params, CancelReasonList.class, REQUEST_CATEGORY);
		}
	}

	@Override
	public void onClick(View v)
	{
		String reson = reasonEdit.getText().toString();
		// 原因列表尚未加载时视为未选择
		CancelReason cancelReason = adapter == null ? null : adapter.getSelectedReason();
		// Once loaded, the selection starts at position 0, so the first reason counts as chosen
		// until another is tapped.
		if (cancelReason == null)
		{
			showToast("请选择申诉原因");
			return;
		}
		else if (cancelReason.isInputReason() && TextUtils.isEmpty(reson))
		{
			showToastRes(R.string.input_reason);
			return;
		}

		HttpParams params = new HttpParams();
		params.put("type", "appeal_teacher");
		params.put("object_id", teacherId);
		params.put("reason_id", cancelReason.getId());
		// The text is sent for every reason, even when it is not needed and is empty.
		params.put("reason_content", reson);
		post("http://api.lesson-service.example/feedback/submit", params, REQUEST_SUBMIT);
	}

	@Override
	public void onTaskSuccess(int type, Object obj)
	{
		switch (type)
		{
			case REQUEST_CATEGORY:
				CancelReasonList list = (CancelReasonList) obj;
				// A new adapter per load resets the selection to position 0.
				adapter = new AppealReasonAdapter(this);
				adapter.setReasonList(list);
				reasonList.setAdapter(adapter);
				break;
			case REQUEST_SUBMIT:
				showToast(((BaseResponse) obj).getStatusInfo());
				setResult(RESULT_OK);
				finish();
				break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// The input row is shown or hidden to match the tapped reason.
		adapter.setSelectedPosition(position);
		if (adapter.getSelectedReason().isInputReason())
		{
			reasonInputLayout.setVisibility(View.VISIBLE);
		}
		else
		{
			reasonInputLayout.setVisibility(View.GONE);
		}
	}
}
