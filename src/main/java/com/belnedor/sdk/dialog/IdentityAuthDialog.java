/*
 * Shows a non-cancelable dialog that collects a real name and an ID number, checks them locally,
 * and submits them through HttpUtil with itself as the callback. Views are bound in onCreateView,
 * config-dependent visibility is applied in onActivityCreated, and window size and dimming are set
 * in onResume. The server reply arrives in onSuccess or onError. A usable reply goes to
 * handleAuthResult, while failures post message 0 to messageHandler for a generic error toast. On
 * success the account is marked authenticated and the dialog closes. A RealNameReminderDialog may
 * then follow, depending on config values and a stored suppression flag.
 */
package com.belnedor.sdk.dialog;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnedor.sdk.center.GMcenter;
import com.belnedor.sdk.center.ResHelper;
import com.belnedor.sdk.data.UserPrefs;
import com.belnedor.sdk.util.HttpUtil;
import com.belnedor.sdk.util.InputChecker;
import com.belnedor.sdk.util.ProgressUtil;
import com.belnedor.sdk.util.ToastUtil;
import com.belnedor.sdk.util.Utils;
import com.belnedor.sdk.util.callback.HttpCallback;
import com.belnedor.sdk.widget.ClearEditText;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 实名弹窗
 *
 */
public class IdentityAuthDialog extends DialogFragment implements View.OnClickListener, HttpCallback {


	/**
	 * Set in onCreateView and used by every later callback for resources, preferences and toasts,
	 * so none of those callbacks may run before the view is created.
	 */
	private Activity hostActivity;
	private GMcenter gmCenter;

	private ImageView backImage;
	private ImageView dismissImage;
	private TextView noticeText;
	private Button authButton;
	private LinearLayout noticeLayout;
	private ClearEditText nameEdit;
	private ClearEditText idNumberEdit;
	private ImageView noticeImage;

	private final int shortDelay = 200;
	private final int longDelay = 400;
	private final int zeroDelay = 0;

	/**
	 * Dialog size in dp, converted to pixels for the current screen density in onResume.
	 */
	private int dialogWidthDp = 350;
	private int dialogHeightDp = 325;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		hostActivity = getActivity();
		int layoutId = ResHelper.getLayout(hostActivity, "game_sdk_dialog_identity_auth");
		View mainView = inflater.inflate(layoutId, null);

		//初始化控件
		bindViews(mainView);

		//去掉标题栏
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		//通过getWindow()方法拿到Window对象, getAttributes()得到LayoutParams对象
		WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
		// The animation style is resolved by name through ResHelper, like every resource in this
		// dialog, rather than through R constants.
		params.windowAnimations = ResHelper.getStyle(hostActivity, "game_sdk_MyAnim");
		return mainView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		gmCenter = GMcenter.getInstance(hostActivity);
		// Relies on the views bound in onCreateView, which runs before this callback.
		refreshNoticeState();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Not cancelable, so back presses and outside touches do not close it; only closeDialog
		// does.
		getDialog().setCancelable(false);
		getDialog().getWindow().setLayout(
				Utils.dip2px(hostActivity, dialogWidthDp),
				Utils.dip2px(hostActivity, dialogHeightDp));
		getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);

		//背景不变暗
		Window window = getDialog().getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		// A dimAmount of 0 with FLAG_DIM_BEHIND set leaves the content behind the dialog at full
		// brightness.
		lp.dimAmount = 0f;
		lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		window.setAttributes(lp);
	}

	private void refreshNoticeState() {
		// The check state is persisted in UserPrefs, so the icon reflects the last choice across
		// dialog instances.
		if (UserPrefs.isNoticeChecked(hostActivity)) {
			noticeImage.setImageResource(ResHelper.getDrawable(hostActivity, "game_sdk_paychecked"));
		} else {
			noticeImage.setImageResource(ResHelper.getDrawable(hostActivity, "game_sdk_unpaychecked"));
		}

		// Auth type 2 hides both the dismiss button and the notice toggle, leaving back and a
		// successful submission as the ways to close the dialog.
		if (GMcenter.getConfigInfo().getAuthType() == 2) {
			dismissImage.setVisibility(View.GONE);
			noticeLayout.setVisibility(View.GONE);
		}
	}

	private void bindViews(View mainView) {
		backImage = mainView.findViewById(ResHelper.getId(hostActivity, "iv_back"));
		dismissImage = mainView.findViewById(ResHelper.getId(hostActivity, "iv_dismiss"));
		noticeText = mainView.findViewById(ResHelper.getId(hostActivity, "tv_notice"));


		nameEdit = mainView.findViewById(ResHelper.getId(hostActivity, "et_name"));
		idNumberEdit = mainView.findViewById(ResHelper.getId(hostActivity, "et_id_number"));

		authButton = mainView.findViewById(ResHelper.getId(hostActivity, "btn_identity_auth"));

		noticeImage = mainView.findViewById(ResHelper.getId(hostActivity, "iv_is_notice"));
		noticeLayout = mainView.findViewById(ResHelper.getId(hostActivity, "ll_is_notice"));
		backImage.setOnClickListener(this);
		dismissImage.setOnClickListener(this);
		authButton.setOnClickListener(this);

		noticeImage.setOnClickListener(this);
		noticeLayout.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		int resId = v.getId();
		// Each branch compares against an id resolved at runtime from its name, matching how
		// bindViews looked the views up.
		if (resId == ResHelper.getId(hostActivity, "iv_back")) {
			closeDialog();
		} else if (resId == ResHelper.getId(hostActivity, "iv_dismiss")) {
			closeDialog();
			// The reminder follows only when the auth switch is 0, the auth level is above 1 and
			// the user has not suppressed it; for example, level 1 never shows it.
			if (GMcenter.getConfigInfo().getAuthSwitch() == 0) {
				if (GMcenter.getConfigInfo().getAuthLevel() > 1 && !UserPrefs.isReminderSuppressed(hostActivity)) {
					new RealNameReminderDialog().showDialog(hostActivity);
				}
			}
		} else if (resId == ResHelper.getId(hostActivity, "btn_identity_auth")) {
			submitIdentity();
		} else if (resId == ResHelper.getId(hostActivity, "ll_is_notice") || resId == ResHelper.getId(hostActivity, "iv_is_notice")) {
			boolean isNotice = UserPrefs.isNoticeChecked(hostActivity);
			if (isNotice) {
				noticeImage.setImageResource(ResHelper.getDrawable(hostActivity, "game_sdk_unpaychecked"));
			} else {
				noticeImage.setImageResource(ResHelper.getDrawable(hostActivity, "game_sdk_paychecked"));
			}
			// Stores the inverse of the value read before the icon change, so the icon and the
			// preference stay in step.
			UserPrefs.setNoticeChecked(hostActivity, !isNotice);
		}
	}

	private void submitIdentity() {
		String userName = nameEdit.getText().toString().trim();
		String idNumber = idNumberEdit.getText().toString().trim();
		//检查用户输入
		if (TextUtils.isEmpty(userName)) {
			ToastUtil.show(hostActivity, ResHelper.getString(hostActivity, "game_sdk_win_account_realname"));
			return;
		}
		// The name is checked first, so an empty name together with a bad ID number shows only the
		// name toast.
		if (InputChecker.isInvalidIdNumber(idNumber)) {
			ToastUtil.show(hostActivity, ResHelper.getString(hostActivity, "game_sdk_win_account_sfzinfo"));
			return;
		}
		// The payload is encoded by Utils.toEncode and then URL-encoded before sending; the reply
		// is handled by onSuccess or onError when their callback id is 33.
		String jsonInfo = Utils.getJsonInfoByShiming("shiming", hostActivity, userName.trim(), idNumber, GMcenter.getConfigInfo());

		//显示加载菊花
		ProgressUtil.show(hostActivity, "");

		//发起请求
		HttpUtil.submitRealName(hostActivity, this, URLEncoder.encode(Utils.toEncode(jsonInfo)));
	}

	/**
	 * Created as a field, so it binds to the Looper of the thread that constructs the fragment; in
	 * the shown code only what 0 is sent, which shows the generic failure toast.
	 */
	private Handler messageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 0:
					ToastUtil.show(hostActivity, ResHelper.getString(hostActivity, "game_sdk_win_shiming_error"));
					break;
				case 200:  //成功
					// Persists the authenticated flag against the account currently stored in
					// preferences.
					UserPrefs.setAuthenticated(hostActivity, UserPrefs.getAccount(hostActivity), true);
					ToastUtil.show(hostActivity, ResHelper.getString(hostActivity, "game_sdk_win_shiming_success"));
					closeDialog();
					if (GMcenter.getConfigInfo().getAuthSwitch() == 0) {
						if (GMcenter.getConfigInfo().getAuthLevel() > 1 && !UserPrefs.isReminderSuppressed(hostActivity)) {
							new RealNameReminderDialog().showDialog(hostActivity);
						}
					}
					break;
				case 4: //请输入真实姓名
					ToastUtil.show(hostActivity, ResHelper.getString(hostActivity, "game_sdk_win_account_realname"));
					break;
				case 5: //请输入正确身份证号码
					ToastUtil.show(hostActivity, ResHelper.getString(hostActivity, "game_sdk_win_account_sfzinfo"));
					break;
				case 6: //信息不匹配
					ToastUtil.show(hostActivity, ResHelper.getString(hostActivity, "game_sdk_win_check_fail"));
					break;
			}
		}
	};


	public void showDialog(Activity activity) {
		// commitAllowingStateLoss lets the dialog be added even after the activity has saved its
		// state, and toString() gives each instance its own tag.
		activity.getFragmentManager().beginTransaction()
				.add(this, toString())
				.commitAllowingStateLoss();
	}

	public void closeDialog() {
		dismiss();
	}


	/**
	 * 处理认证接口回传结果
	 */
	private void handleAuthResult(String result) {
		// These defaults make a reply that fails to parse behave as a failure with an empty
		// message.
		int code = 0;
		String msg = "";
		try {


			JSONObject jsonObj = new JSONObject(result);

			code = jsonObj.getInt("code");

			// birthday is read before msg, so if it is missing the JSONException resets code to 0
			// and msg stays empty; for example, {"code":1,"msg":"ok"} gives no authentication and
			// an empty toast.
			String birthday = jsonObj.getString("birthday");
			msg = jsonObj.getString("msg");
			GMcenter.getInstance(hostActivity).setBirthday(birthday);
		} catch (JSONException e) {
			e.printStackTrace();
			code = 0;
		}



		//将通过认证的账号刷新到本地
		if (code == 1) {
			// Only code 1 counts as success, and both the in-memory center and the per-account
			// preference are updated before the dialog closes.
			GMcenter.getInstance(hostActivity).setAuthentication(true);
			UserPrefs.setAuthenticated(hostActivity, UserPrefs.getAccount(hostActivity), true);

			closeDialog();

			if (GMcenter.getConfigInfo().getAuthSwitch() == 0) {
				if (GMcenter.getConfigInfo().getAuthLevel() > 1 && !UserPrefs.isReminderSuppressed(hostActivity)) {
					new RealNameReminderDialog().showDialog(hostActivity);
				}
			}
		}

		// Shown for both outcomes, carrying whatever message the server sent.
		ToastUtil.show(hostActivity, msg);
	}


	@Override
	public void onSuccess(int callbackId, Object returnObj) {
		//认证完成回调
		if (callbackId == 33) {
			ProgressUtil.dismiss();

			// Null or empty replies skip parsing and go straight to the generic failure toast.
			if (returnObj != null && returnObj.toString().length() > 0) {
				try {
					handleAuthResult(returnObj.toString());
				} catch (Exception e) {
					// Any runtime exception from parsing or from the success path falls back to
					// the generic failure toast.
					e.printStackTrace();
					messageHandler.sendMessage(messageHandler.obtainMessage(0));
				}
			} else {
				messageHandler.sendMessage(messageHandler.obtainMessage(0));
			}
		}
	}

	@Override
	public void onError(int callbackId, int errMsgId) {
		//认证失败回调
		if (callbackId == 33) {
			// Dismisses the progress indicator shown by submitIdentity, on every outcome for this
			// callback id.
			ProgressUtil.dismiss();
			messageHandler.sendMessage(messageHandler.obtainMessage(0));
		}
	}
}
