/*
 * Robolectric tests that start PlatformActivity and drive the identity-auth dialog it opens:
 * platform, share and ad SDK setup, the notice checkbox, auth type 2, back and dismiss with the
 * reminder, and submits against a local real-name server or none. Helpers find dialog views by
 * resource name, flush the main looper after clicks, and poll for the reply toast while a progress
 * dialog is up.
 */
package com.belnedor.sdk.dialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Context;
import android.view.*;
import android.widget.*;
import com.belnedor.sdk.center.*;
import com.belnedor.sdk.data.UserPrefs;
import com.belnedor.sdk.server.RealNameServer;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.game.fzysj.apshare.ShareEntryActivity;
import com.game.fzysj.wxapi.WXEntryActivity;
import com.ralsator.legend.platform.*;
import com.umeng.socialize.PlatformConfig;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class IdentityAuthDialogTest {
	Application app = RuntimeEnvironment.getApplication();
	Activity activity;
	Dialog dialog;

	void start() {
		activity = Robolectric.setupActivity(PlatformActivity.class);
		// The dialog opened in onCreate is the latest one shown.
		dialog = latest();
	}

	Dialog latest() {
		return ShadowDialog.getLatestDialog();
	}

	View view(String id) {
		return dialog.findViewById(ResHelper.getId(app, id));
	}

	void click(String id) {
		view(id).performClick();
		idle();
	}

	void idle() {
		// Runs queued main-thread work, such as click handlers and runOnUiThread callbacks from
		// the network thread.
		shadowOf(getMainLooper()).idle();
	}

	String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	void submit(String name, String idNumber) {
		((EditText) view("et_name")).setText(name);
		((EditText) view("et_id_number")).setText(idNumber);
		// No idle here, so a caller can still see the progress dialog before the reply arrives.
		view("btn_identity_auth").performClick();
	}

	String replyToast() throws InterruptedException {
		// Polls up to 250 times at 20 ms, about 5 s, while a progress dialog shows, idling the
		// looper so the network thread's UI callback can run.
		for (int i = 0; i < 250 && latest() instanceof ProgressDialog && latest().isShowing(); i++) {
			Thread.sleep(20);
			idle();
		}
		return toast();
	}

	void assertNotice(boolean checked) {
		assertEquals(checked, UserPrefs.isNoticeChecked(app));
		// Checks both the stored flag and the drawable resource the icon was created from.
		assertEquals(ResHelper.getDrawable(app, checked ? "game_sdk_paychecked" : "game_sdk_unpaychecked"), shadowOf(((ImageView) view("iv_is_notice")).getDrawable()).getCreatedFromResId());
	}

	@Test
	public void startsPlatformAndOpensRealNameDialog() {
		start();
		assertTrue(app instanceof PlatformApplication);
		assertEquals(1, PlatformActivity.platformInfo.getType());
		assertEquals(3, PlatformConfig.KEYS.size());
		assertNotNull(TTAdSdk.getConfig());
		assertTrue(dialog.isShowing());
		assertFalse(shadowOf(dialog).isCancelable());
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		assertEquals(350, lp.width);
		assertEquals(325, lp.height);
		assertEquals(0f, lp.dimAmount, 0f);
	}

	@Test
	public void shareCallbackEntriesFinish() {
		assertTrue(Robolectric.setupActivity(WXEntryActivity.class).isFinishing());
		assertTrue(Robolectric.setupActivity(ShareEntryActivity.class).isFinishing());
	}

	@Test
	public void noticeShowsSavedStateAndRowOrIconFlipsIt() {
		UserPrefs.setNoticeChecked(app, true);
		start();
		assertNotice(true);
		click("ll_is_notice");
		assertNotice(false);
		click("iv_is_notice");
		assertNotice(true);
	}

	@Test
	public void authType2HidesDismissAndNotice() {
		// Puts GM_AUTH_TYPE into the app's manifest meta-data before the activity starts, which is
		// where ConfigInfo reads it.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData.putInt("GM_AUTH_TYPE", 2);
		start();
		assertEquals(View.GONE, view("iv_dismiss").getVisibility());
		assertEquals(View.GONE, view("ll_is_notice").getVisibility());
	}

	@Test
	public void backClosesAndDismissRemindsUntilSuppressed() {
		start();
		click("iv_back");
		assertFalse(dialog.isShowing());
		// No new dialog appeared after back, so back shows no reminder.
		assertSame(dialog, latest());
		// First round: dismiss shows the reminder and its negative button suppresses it; second
		// round: dismiss shows nothing new, so the latest dialog stays the auth dialog.
		for (int i = 0; i < 2; i++) {
			new IdentityAuthDialog().showDialog(activity);
			idle();
			dialog = latest();
			click("iv_dismiss");
			assertFalse(dialog.isShowing());
			if (i == 0) {
				((AlertDialog) latest()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
			}
		}
		assertSame(dialog, latest());
	}

	@Test
	public void serverRefusesCheckDigitThenAuthenticates() throws Exception {
		var server = RealNameServer.start(RealNameServer.PORT);
		try {
			start();
			// Weighting the first 17 digits gives 167, and 167 mod 11 is 2, which the server's
			// table maps to X, so this final 1 fails and the X-ended number below passes.
			submit("张三", "110105194912310021");
			assertEquals(RealNameServer.REFUSED, replyToast());
			assertTrue(dialog.isShowing());
			submit("张三", "11010519491231002X");
			assertTrue(latest() instanceof ProgressDialog);
			assertEquals(RealNameServer.SUCCESS, replyToast());
			// The expected birthday is characters 6 to 13 of the ID number.
			assertEquals("19491231", GMcenter.getInstance(app).getBirthday());
			assertTrue(GMcenter.getInstance(app).isAuthentication());
			// The key is the bare prefix because no account was saved, so getAccount gave an empty
			// string.
			assertTrue(app.getSharedPreferences("game_sdk_user", Context.MODE_PRIVATE).getBoolean("authenticated_", false));
			assertFalse(dialog.isShowing());
			assertTrue(latest() instanceof AlertDialog);
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void clearedNameOrBadIdSendsNothingAndUnreachableServerToastsError() throws Exception {
		start();
		EditText name = (EditText) view("et_name");
		name.setText("张三");
		assertNotNull(name.getCompoundDrawables()[2]);
		// An ACTION_UP one pixel from the right edge falls in the icon's area and empties the
		// field.
		name.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, name.getWidth() - 1, 1, 0));
		assertNull(name.getCompoundDrawables()[2]);
		// An empty name is rejected with a toast before any request is made.
		view("btn_identity_auth").performClick();
		assertEquals(ResHelper.getString(app, "game_sdk_win_account_realname"), toast());
		// Only 16 digits fails the format check, so no progress dialog appears.
		submit("张三", "1101051949123100");
		assertEquals(ResHelper.getString(app, "game_sdk_win_account_sfzinfo"), toast());
		assertSame(dialog, latest());
		// No server runs in this test, so the connection fails, HttpUtil reports -1, the progress
		// dialog closes and the auth dialog stays open.
		submit("张三", "11010519491231002X");
		assertEquals(ResHelper.getString(app, "game_sdk_win_shiming_error"), replyToast());
		assertFalse(latest().isShowing());
		assertTrue(dialog.isShowing());
	}
}
