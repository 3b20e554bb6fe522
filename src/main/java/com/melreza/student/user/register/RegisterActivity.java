/*
 * Collects a phone number, SMS code, optional invitation code and a city for sign-up, then hands
 * them to SetPasswordActivity. The Next button validates the input and posts an SMS-code check.
 * Only when that check's response reaches onProgress does openSetPassword read the fields again
 * and start the next screen with request code 12. A separate send-code request starts the
 * countdown when it succeeds and shows its status text in a dialog in onFinish. If the password
 * screen returns RESULT_OK, this screen also closes with RESULT_OK.
 */
package com.melreza.student.user.register;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belvebex.library.basic.gadget.StringUtils;
import com.belvebex.library.http.HttpParams;
import com.melreza.student.R;
import com.melreza.student.basis.BasisActivity;
import com.melreza.student.bean.BasisBean;
import com.melreza.student.bean.CityItemBean;
import com.melreza.student.index.city.CitySelectListActivity;
import com.melreza.student.sys.UserProtocolActivity;
import com.melreza.student.widget.MessageDialog;
import com.melreza.student.widget.TimeLimitTextView;

public class RegisterActivity extends BasisActivity implements View.OnClickListener {
	static final String TAG = RegisterActivity.class.getSimpleName();

	/**
	 * Network request codes matched in onProgress and onFinish, kept apart from the activity
	 * request codes 12 and 15 used with startActivityForResult.
	 */
	private static final int MSG_SEND_CODE = 1;
	private static final int MSG_CHECK_CODE = 2;

	ImageView backButton;
	TextView cityView;

	EditText phoneInput;
	EditText msgCodeInput;
	private EditText invitationInput;

	TimeLimitTextView sendMsgCodeView;

	CheckBox agreeCheckBox;

	Button nextButton;

	/**
	 * Set only from the city picker result; openSetPassword will not continue while it is null.
	 */
	CityItemBean selectedCity;

	@Override
	public void initView() {
		super.initView();
		setContentView(R.layout.activity_register);

		setTitle(R.string.register);

		backButton = (ImageView) findViewById(R.id.iv_topbar_left);
		backButton.setImageResource(R.drawable.ic_back_circle_white);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);

		cityView = (TextView) findViewById(R.id.tv_city);
		findViewById(R.id.ll_city).setOnClickListener(this);

		phoneInput = (EditText) findViewById(R.id.et_phone_number);
		phoneInput.addTextChangedListener(new PhoneTextWatcher(this));

		msgCodeInput = (EditText) findViewById(R.id.et_msg_code);
		msgCodeInput.addTextChangedListener(new MsgCodeTextWatcher(this));

		invitationInput = (EditText) findViewById(R.id.edit_invitation);
		sendMsgCodeView = (TimeLimitTextView) findViewById(R.id.tv_send_msg_code);
		agreeCheckBox = (CheckBox) findViewById(R.id.cb_read_and_agree);
		agreeCheckBox.setOnCheckedChangeListener(new AgreeCheckedListener(this));

		sendMsgCodeView.setClickListener(new SendMsgCodeClickListener(this));
		sendMsgCodeView.setOnCountDownListener(new CountDownListener(this));

		nextButton = (Button) findViewById(R.id.bt_next);
		nextButton.setOnClickListener(this);
		nextButton.setEnabled(false);

		findViewById(R.id.tv_clause).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_topbar_left: {
			finish();
		}
			break;
		case R.id.ll_city: {
			openCitySelect();
		}
			break;
		case R.id.bt_next: {
			checkSmsCode();
		}
			break;
		case R.id.tv_clause: {
			openUserProtocol();
		}
			break;
		default:
			break;
		}
	}

	private void openCitySelect() {
		// Request code 15 is what onActivityResult matches to read the chosen city.
		startActivityForResult(new Intent(this, CitySelectListActivity.class), 15);
	}

	@Override
	public void onProgress(int requestCode, Object data) {
		super.onProgress(requestCode, data);
		switch (requestCode) {
		case MSG_SEND_CODE: {
			BasisBean basisBean = (BasisBean) data;
			Toast.makeText(this, basisBean.getStatusInfo(), Toast.LENGTH_SHORT).show();

			// The countdown starts only after the send-code response arrives, not on the tap
			// itself, so invalid input, which posts nothing, never starts it.
			sendMsgCodeView.startCountDown();
		}
			break;
		case MSG_CHECK_CODE: {
			// A passed code check moves on to the password screen, which validates the fields
			// again.
			openSetPassword();
		}
			break;

		default:
			break;
		}
	}

	@Override
	public void onFinish(int requestCode, Object data) {
		if (requestCode == MSG_SEND_CODE) {
			BasisBean basisBean = (BasisBean) data;
			// For the send-code request the status text goes into a dialog with a single dismiss
			// label; every other code keeps the base handling.
			new MessageDialog(this, basisBean.getStatusInfo(), "知道了", new MessageDialogListener(this)).show();
		} else {
			super.onFinish(requestCode, data);
		}
	}

	/**
	 * Returns true only when the request was posted; an empty or non-mobile number shows a toast
	 * and returns false.
	 */
	final boolean sendSmsCode() {
		boolean sended = false;
		String phone = phoneInput.getText().toString().trim();
		if (StringUtils.isEmpty(phone)) {
			showToast("请输入手机号码");
		} else if (!StringUtils.isMobile(phone)) {
			showToast("请输入正确的手机号码");
		} else {
			HttpParams params = new HttpParams();
			params.put("mobile", phone);
			params.put("type", "register");
			post("http://api.app.example/other/get_smscode", params, MSG_SEND_CODE);
			sended = true;
		}
		return sended;
	}

	/**
	 * Runs on Next. The phone is checked before the code, so with both fields empty only the phone
	 * prompt appears.
	 */
	private void checkSmsCode() {
		String phone = phoneInput.getText().toString().trim();
		if (StringUtils.isEmpty(phone)) {
			showToast("请输入手机号码");
		} else if (!StringUtils.isMobile(phone)) {
			showToast("请输入正确的手机号码");
		} else {
			String msgCode = msgCodeInput.getText().toString().trim();
			if (StringUtils.isEmpty(msgCode)) {
				showToast("请输入验证码");
			} else {
				HttpParams params = new HttpParams();
				params.put("mobile", phone);
				params.put("smscode", msgCode);
				post("http://api.app.example/other/check_smscode", params, MSG_CHECK_CODE);
			}
		}
	}

	private void openUserProtocol() {
		Intent intent = new Intent(this, UserProtocolActivity.class);
		startActivity(intent);
	}

	/**
	 * Reads all fields again at response time, since they can be edited while the check request is
	 * in flight. The invitation code is passed untrimmed and may be empty. The extra "requestCode"
	 * 12 tells SetPasswordActivity to register rather than reset a password.
	 */
	private void openSetPassword() {
		String phone = phoneInput.getText().toString().trim();
		String invitation = this.invitationInput.getText().toString();
		if (StringUtils.isEmpty(phone)) {
			showToast("请输入手机号码");
		} else if (!StringUtils.isMobile(phone)) {
			showToast("请输入正确的手机号码");
		} else {
			String msgCode = msgCodeInput.getText().toString().trim();
			if (StringUtils.isEmpty(msgCode)) {
				showToast("请输入验证码");
			} else {
				if (selectedCity == null) {
					showToast("请选择城市");
				} else {
					Intent intent = new Intent(this, SetPasswordActivity.class);
					intent.putExtra("city", selectedCity);
					intent.putExtra("phoneNumber", phone);
					intent.putExtra("msgCode", msgCode);
					intent.putExtra("invitation", invitation);
					intent.putExtra("requestCode", 12);

					startActivityForResult(intent, 12);
				}
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 15: {
			if (resultCode == RESULT_OK) {
				// The picker returns the chosen CityItemBean as a serializable extra named "city";
				// a cancelled pick leaves the previous city in place.
				selectedCity = (CityItemBean) data.getSerializableExtra("city");
				cityView.setText(selectedCity.getName());
			}
		}
			break;
		case 12: {
			if (resultCode == RESULT_OK) {
				// Registration succeeded in the password screen, so this screen closes and reports
				// RESULT_OK to whatever opened it.
				setResult(RESULT_OK);
				finish();
			}
		}
			break;
		default:
			super.onActivityResult(requestCode, resultCode, data);
			break;
		}
	}

}
