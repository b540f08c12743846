/*
 * Shows or hides the end compound drawable on every text change and treats an ACTION_UP in the
 * right-hand padding area as a tap on it; all other touches get the normal EditText handling.
 */
package com.belnedor.sdk.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.belnedor.sdk.center.ResHelper;

/** Shows a clear icon at its end while it holds text; a tap on the icon empties it. */
public class ClearEditText extends EditText {

	/**
	 * Loaded once and reused each time the icon is shown again.
	 */
	private final Drawable clearIcon;

	public ClearEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		clearIcon = context.getDrawable(ResHelper.getDrawable(context, "game_sdk_clear"));
		// Runs the toggle once after clearIcon is set, so text given through XML shows the icon
		// from the start.
		onTextChanged(getText(), 0, 0, length());
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		// Only the end slot is set; null there removes the icon.
		setCompoundDrawablesWithIntrinsicBounds(null, null, text.length() > 0 ? clearIcon : null, null);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// getTotalPaddingRight includes the drawable and its padding, e.g. width 300 with total
		// right padding 60 makes any x from 240 up clear the text.
		if (event.getAction() == MotionEvent.ACTION_UP && length() > 0 && event.getX() >= getWidth() - getTotalPaddingRight()) {
			// Emptying the text fires onTextChanged, which removes the icon.
			setText("");
			// Consuming the event keeps EditText from also moving the cursor or handling a click.
			return true;
		}
		return super.onTouchEvent(event);
	}
}
