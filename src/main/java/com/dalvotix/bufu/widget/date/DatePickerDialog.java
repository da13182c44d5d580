/*
 * Builds a full-width dialog with three cyclic wheels for hours, minutes and seconds, whose
 * selectable ranges stay between a configured minimum and maximum time. The Builder collects
 * button texts, listeners and the min, max and current times. create() then inflates the layout,
 * sizes the window and calls setupPickers, which binds one NumericWheelAdapter per wheel. After
 * that, scroll listeners keep the wheels consistent by cascading: a finished hour scroll rebuilds
 * the minute wheel, which rebuilds the second wheel, while a finished minute scroll rebuilds only
 * the second wheel. Callers read the chosen time through the Builder getters.
 */
package com.dalvotix.bufu.widget.date;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dalvotix.bufu.R;

/**
 * A plain Dialog subclass whose constructors only pass through to Dialog; all picker setup lives
 * in the nested Builder.
 */
public class DatePickerDialog extends Dialog {
	public DatePickerDialog(Context context) {
		super(context);
	}

	public DatePickerDialog(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * Helper class for creating a custom dialog
	 */
	public static class Builder {
		private Context context;
		/**
		 * A null listener makes setupPickers hide the matching button, even when text was set for
		 * it.
		 */
		private OnClickListener negativeListener;
		private OnClickListener positiveListener;
		private String negativeText;
		private String positiveText;
		private TextView negativeButton;
		private TextView positiveButton;
		/**
		 * Assigned in create() and read by the button click handlers when a click happens, so each
		 * listener receives this dialog.
		 */
		private DatePickerDialog dialog;
		/**
		 * UI COMPONENTS
		 */
		private CustomDatePickerDialogScroller hourScroller;
		private CustomDatePickerDialogScroller minuteScroller;
		private CustomDatePickerDialogScroller secondScroller;
		private View contentView;

		/**
		 * ADAPTER
		 */
		private NumericWheelAdapter hourAdapter;
		private NumericWheelAdapter secondAdapter;
		private NumericWheelAdapter minuteAdapter;

		/**
		 * Max
		 */
		private int maxHour = 8;
		/**
		 * With maxHour above, the default upper bound is 8:00:00; setupPickers compares the bounds
		 * field by field, not as total seconds.
		 */
		private int maxMinute = 0;
		private int maxSecond = 0;


		/**
		 * The default lower bound is 0:05:00, from minHour 0, minMinute 5 and minSecond 0.
		 */
		private int minHour = 0;
		private int minMinute = 5;
		private int minSecond = 0;

		/**
		 * Holds the initial time before create() and the selected time afterwards, as the scroll
		 * listeners update it; setCurrentTime must run before create() to position the wheels.
		 */
		private int currentHour = 0;
		private int currentMinute = 0;
		private int currentSecond = 0;



		public Builder(Context context) {
			this.context = context;
		}

		/**
		 * Set the positive button text and it's listener
		 */
		public Builder setPositiveButton(String positiveText,
										 OnClickListener listener) {
			this.positiveText = positiveText;
			this.positiveListener = listener;
			return this;
		}

		/**
		 * Set the negative button text and it's listener
		 */
		public Builder setNegativeButton(String negativeText,
										 OnClickListener listener) {
			this.negativeText = negativeText;
			this.negativeListener = listener;
			return this;
		}

		/**
		 * Must be called after the setters, because setupPickers reads the bounds and current time
		 * only here; later setter calls change the fields but not the wheels.
		 */
		public DatePickerDialog create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			dialog = new DatePickerDialog(context, R.style.Dialog);
			contentView = inflater.inflate(R.layout.widget_custom_datepicker, null);
			Window dialogWindow = dialog.getWindow();
			dialogWindow.setWindowAnimations(R.style.DialogWindowAnim); // 添加动画
			dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
			// Stretches the window to full width and wraps its height to the picker content.
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
			lp.y = 999; // 新位置Y坐标
			dialogWindow.setAttributes(lp);


			// Needs both contentView and dialog, which are assigned above, because the lookups and
			// click handlers use them.
			setupPickers();

			dialog.addContentView(contentView,
					new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));

			dialog.setContentView(contentView);
			return dialog;
		}

		/**
		 * Binds the two buttons, then builds the wheels in the order hour, minute, second, because
		 * each lower wheel's bounds depend on the value the wheel above it settled on.
		 */
		private void setupPickers() {

			negativeButton = (TextView) contentView.findViewById(R.id.negative_button);
			if (negativeText != null) {
				negativeButton.setText(negativeText);
			}
			// Without a listener the button is hidden; with one, a click passes the dialog and
			// DialogInterface.BUTTON_NEGATIVE.
			if (negativeListener != null) {
				negativeButton
						.setOnClickListener(new android.view.View.OnClickListener() {
							public void onClick(View v) {
								negativeListener.onClick(dialog,
										DialogInterface.BUTTON_NEGATIVE);
							}
						});
			} else {
				negativeButton.setVisibility(View.GONE);
			}

			positiveButton = (TextView) contentView.findViewById(R.id.positive_button);
			if (positiveText != null) {
				positiveButton.setText(positiveText);
			}
			// Same rule as the negative button, but reporting DialogInterface.BUTTON_POSITIVE.
			if (positiveListener != null) {
				positiveButton
						.setOnClickListener(new android.view.View.OnClickListener() {
							public void onClick(View v) {
								positiveListener.onClick(dialog,
										DialogInterface.BUTTON_POSITIVE);
							}
						});
			} else {
				positiveButton.setVisibility(View.GONE);
			}


			/**
			 * START HOUR PICKER
			 */
			//set current time into timepicker
			currentHour = currentHour < minHour ? minHour : currentHour > maxHour ? maxHour : currentHour;
			// currentHour has just been clamped into minHour..maxHour, so this wheel offers every
			// hour in that range.
			hourAdapter = new NumericWheelAdapter(minHour, maxHour);
			hourScroller = (CustomDatePickerDialogScroller) contentView.findViewById(R.id.hour);
			hourScroller.setAdapter(hourAdapter);
			hourScroller.setCurrentItem(currentHour);
			hourScroller.setCyclic(true);
			hourScroller.setOnDatePickerScrollListener(new HourScrollListener());
			// The value read back here is what the minute bounds below compare against.
			currentHour = hourScroller.getCurrentItem();
			/**
			 * END HOUR PICKER
			 */

			/**
			 * START MIN PICKER
			 */
			int minMinute = currentHour == (this.minHour) ? this.minMinute : 0;
			// The minute floor is minMinute only when the hour equals minHour, and the ceiling is
			// maxMinute only when it equals maxHour; otherwise the range is 0..59. With the
			// defaults, hour 0 gives 5..59, hour 8 gives 0..0 and hours 1 to 7 give 0..59.
			int maxMinute = currentHour == (this.maxHour) ? this.maxMinute : 59;
			currentMinute = currentMinute < minMinute ? minMinute : currentMinute > maxMinute ? maxMinute : currentMinute;
			minuteAdapter = new NumericWheelAdapter(minMinute, maxMinute);
			minuteScroller = (CustomDatePickerDialogScroller) contentView.findViewById(R.id.minute);
			minuteScroller.setAdapter(minuteAdapter);
			// The wheel takes an index, so the value is offset by the floor: minute 7 with floor 5
			// becomes index 2.
			minuteScroller.setCurrentItem(currentMinute - minMinute);
			minuteScroller.setCyclic(true);
			minuteScroller.setOnDatePickerScrollListener(new MinuteScrollListener());
			currentMinute = minuteScroller.getCurrentItem();
			/**
			 * END MIN PICKER
			 */

			/**
			 * START SEC PICKER
			 */
			int minSecond = currentHour == this.minHour && currentMinute == this.minMinute ? this.minSecond : 0;
			// Second bounds narrow only when both the hour and the minute sit on the matching
			// boundary: with the defaults, 0:05 keeps the floor at minSecond, while 0:06 opens it
			// to 0.
			int maxSecond = currentHour == this.maxHour && currentMinute == this.maxMinute ? this.maxSecond : 59;

			currentSecond = currentSecond < minSecond ? minSecond : currentSecond > maxSecond ? maxSecond : currentSecond;
			secondAdapter = new NumericWheelAdapter(minSecond, maxSecond);
			secondScroller = (CustomDatePickerDialogScroller) contentView.findViewById(R.id.second);
			secondScroller.setAdapter(secondAdapter);
			secondScroller.setCurrentItem(currentSecond);
			secondScroller.setCyclic(true);
			secondScroller.setOnDatePickerScrollListener(new SecondScrollListener());
			currentSecond = secondScroller.getCurrentItem();


		}

		/**
		 * Sets the maximum time (hours, minutes and seconds)
		 *
		 * @param maxTimeInSeconds - maximum time in seconds
		 */
		public void setMaxTimeInSeconds(long maxTimeInSeconds) {

			// Splits the total into h:m:s by integer division: 3725 gives 1 hour with 125 left
			// over, then 2 minutes and 5 seconds.
			int hours = (int)( maxTimeInSeconds / (3600));
			maxTimeInSeconds = maxTimeInSeconds % (3600);
			int minutes = (int) (maxTimeInSeconds / 60);
			maxTimeInSeconds = maxTimeInSeconds % 60;
			int secondsInSeconds = (int)maxTimeInSeconds;
			setMaxTime(hours, minutes, secondsInSeconds);
		}

		/**
		 * Sets the minimum time (hours, minutes and seconds)
		 *
		 * @param minTimeInSeconds - minimum time in seconds
		 */
		public void setMinTimeInSeconds(long minTimeInSeconds) {
			// Uses the same split as setMaxTimeInSeconds; 300 gives 0:05:00, the default minimum.
			int hours = (int)( minTimeInSeconds / (3600));
			minTimeInSeconds = minTimeInSeconds % (3600);
			int minutes = (int) (minTimeInSeconds / 60);
			minTimeInSeconds = minTimeInSeconds % 60;
			int secondsInSeconds = (int)minTimeInSeconds;
			setMinTime(hours, minutes, secondsInSeconds);
		}

		/**
		 * Set max time
		 */
		public void setMaxTime(int hours, int minutes, int seconds) {
			// Only stores the fields; they take effect when create() runs setupPickers.
			maxHour = hours;
			maxMinute = minutes;
			maxSecond = seconds;
		}

		/**
		 * Set min time
		 */
		public void setMinTime(int hours, int minutes, int seconds) {
			minHour = hours;
			minMinute = minutes;
			minSecond = seconds;
		}

		/**
		 * Set current time
		 */
		public void setCurrentTime(int hours, int minutes, int seconds) {
			// Values outside the bounds are not checked here; setupPickers clamps them.
			currentHour = hours;
			currentMinute = minutes;
			currentSecond = seconds;
		}


		/**
		 * Get current hour
		 */
		public int getCurrentHour() {
			return currentHour;
		}

		/**
		 * Get current minute
		 */
		public int getCurrentMinute() {
			return currentMinute;
		}

		/**
		 * Get current second
		 */
		public int getCurrentSecond() {
			return currentSecond;
		}

		/**
		 * Get curent time in seconds
		 */
		public int getCurrentTimeInSeconds() {
			// Sums the three fields as seconds: 1, 2 and 5 give 3600 + 120 + 5 = 3725.
			return currentHour * 60 * 60 + currentMinute * 60 + currentSecond;
		}

		/**
		 * UPDATE PICKERS
		 */

		/**
		 * Update minute picker
		 */
		private void updateMinutePicker() {
			// Recomputes the minute range for the new hour with the same rule as setupPickers,
			// then reconfigures the existing adapter in place before reattaching it.
			int minMinute = currentHour == this.minHour ? this.minMinute : 0;
			int maxMinute = currentHour == this.maxHour ? this.maxMinute : 59;
			minuteAdapter.configure(minMinute, maxMinute, null);
			minuteScroller.setAdapter(minuteAdapter);
			// A minute below the new floor maps to index 0, the floor itself; otherwise the index
			// is its offset from the floor. Switching to hour 8 with the defaults and minute 30
			// gives range 0..0, and because 30 exceeds the ceiling, the next line picks
			// this.maxMinute - minMinute = 0.
			int newCurrentMinute = (currentMinute < minMinute) ? 0 : (currentMinute - minMinute);
			newCurrentMinute = currentMinute < minMinute ? newCurrentMinute : currentMinute > maxMinute ? (this.maxMinute - minMinute) : newCurrentMinute;
			minuteScroller.setCurrentValue(newCurrentMinute, true);
			if (minMinute == maxMinute) {
				minuteScroller.setFirstAddedValue("0");
			} else {
				minuteScroller.setFirstAddedValue(null);
			}
			currentMinute = minuteScroller.getCurrentItem();
			// The second bounds depend on the minute just stored, so the second wheel is rebuilt
			// last.
			updateSecondPicker();
		}


		/**
		 * Update second picker
		 */
		private void updateSecondPicker() {
			// Uses the same both-boundaries rule as setupPickers for the seconds range.
			int minSecond = currentHour == this.minHour && currentMinute == this.minMinute ? this.minSecond : 0;
			int maxSecond = currentHour == this.maxHour && currentMinute == this.maxMinute ? this.maxSecond : 59;

			secondAdapter.configure(minSecond, maxSecond, null);
			secondScroller.setAdapter(secondAdapter);
			// Index choice mirrors updateMinutePicker: below the floor maps to index 0, above the
			// ceiling to this.maxSecond - minSecond.
			int newCurrentSecond = (currentSecond < minSecond) ? 0 : (currentSecond - minSecond);
			newCurrentSecond = this.currentSecond < minSecond ? newCurrentSecond : this.currentSecond > maxSecond ? (this.maxSecond - minSecond) : newCurrentSecond;
			secondScroller.setCurrentValue(newCurrentSecond, true);
			if (minSecond == maxSecond) {
				secondScroller.setFirstAddedValue("0");
			} else {
				secondScroller.setFirstAddedValue(null);
			}
			this.currentSecond = secondScroller.getCurrentItem();
		}

		/**
		 * START SCROLLING LISTENER
		 */

		/**
		 * This scrolling listener updates minute picker
		 */
		private class MinuteScrollListener implements CustomDatePickerDialogScroller.OnDatePickerScrollListener {

			@Override
			public void onScrollStarted(CustomDatePickerDialogScroller dateTimePicker, int minute) {

			}

			@Override
			public void onScrollFinished(CustomDatePickerDialogScroller dateTimePicker, int minute) {
				// The callback passes an index, which the adapter turns into a label and
				// Integer.valueOf parses back into the minute value; only then are the second
				// bounds recomputed.
				currentMinute = Integer.valueOf(minuteAdapter.getItem(minute));
				updateSecondPicker();
			}


		}

		/**
		 * This scrolling listener updates hour picker
		 */
		private class HourScrollListener implements CustomDatePickerDialogScroller.OnDatePickerScrollListener {
			@Override
			public void onScrollStarted(CustomDatePickerDialogScroller dateTimePicker, int hour) {

			}

			@Override
			public void onScrollFinished(CustomDatePickerDialogScroller dateTimePicker, int hour) {
				// Converts the index into an hour value and cascades to the minute wheel, which in
				// turn refreshes the second wheel.
				currentHour = Integer.valueOf(hourAdapter.getItem(hour));
				updateMinutePicker();
			}


		}

		/**
		 * This scrolling listener updates second picker
		 */
		private class SecondScrollListener implements CustomDatePickerDialogScroller.OnDatePickerScrollListener {

			@Override
			public void onScrollStarted(CustomDatePickerDialogScroller dateTimePicker, int second) {

			}

			@Override
			public void onScrollFinished(CustomDatePickerDialogScroller dateTimePicker, int second) {
				// The last wheel in the cascade, so it only records the value.
				currentSecond = Integer.valueOf(secondAdapter.getItem(second));
			}
		}

	}
}
