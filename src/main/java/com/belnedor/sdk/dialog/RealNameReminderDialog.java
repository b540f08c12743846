/*
 * Shows a reminder alert whose texts all come from host-app string resources. The positive button
 * has no listener and only closes the alert, while the negative one also stores the
 * reminder-suppressed flag so that callers can stop showing it.
 */
package com.belnedor.sdk.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import com.belnedor.sdk.center.ResHelper;
import com.belnedor.sdk.data.UserPrefs;

public class RealNameReminderDialog extends DialogFragment {

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final Activity activity = getActivity();
		return new AlertDialog.Builder(activity)
				.setMessage(ResHelper.getString(activity, "game_sdk_reminder_text"))
				.setPositiveButton(ResHelper.getString(activity, "game_sdk_reminder_close"), null)
				.setNegativeButton(ResHelper.getString(activity, "game_sdk_reminder_never"),
						(dialog, which) -> UserPrefs.setReminderSuppressed(activity, true))
				.create();
	}

	public void showDialog(Activity activity) {
		// commitAllowingStateLoss lets the dialog be added even after the activity saved its
		// state, at the risk of it being lost on restore; toString gives each instance its own
		// tag.
		activity.getFragmentManager().beginTransaction()
				.add(this, toString())
				.commitAllowingStateLoss();
	}
}
