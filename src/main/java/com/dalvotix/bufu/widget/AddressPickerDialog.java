/*
 * Bottom-anchored dialog with two linked wheels for picking a province and a city from
 * AddressDatabase, preselected from the names given to the constructor. The constructor turns
 * those names into codes. onCreate fills the province wheel, builds the city list for the current
 * province, then moves both wheels to the stored codes. Each province change rebuilds the city
 * adapter through wheelListener, and OK hands the two selected Region objects to the registered
 * listener.
 */
package com.dalvotix.bufu.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.tools.AddressDatabase;
import com.dalvotix.bufu.tools.AddressDatabase.Region;
import com.dalvotix.bufu.tools.DensityUtils;
import com.dalvotix.bufu.widget.wheel.OnWheelChangedListener;
import com.dalvotix.bufu.widget.wheel.WheelView;
import com.dalvotix.bufu.widget.wheel.adapter.AbstractWheelTextAdapter;

import java.util.List;

public class AddressPickerDialog extends Dialog {

	/**
	 * Receives the chosen regions. When a province has no child regions, city is the same Region
	 * object as province.
	 */
	public interface OnAddressSelectedListener {
		void onAddressSelected(Region province, Region city);
	}

	private int textSize = 19;
	private int textColor;

	private WheelView provinceWheel;
	private WheelView cityWheel;
	private TextView okButton;
	private TextView cancelButton;

	private AddressAdapter provinceAdapter;
	private AddressAdapter cityAdapter;

	private long provinceCode;
	private long cityCode;

	private OnAddressSelectedListener listener;

	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Cancel, or OK with no listener set, only dismisses. The regions are read from
			// whichever adapter each wheel holds at click time.
			if (v == okButton && listener != null) {
				listener.onAddressSelected(
						((AddressAdapter) provinceWheel.getViewAdapter()).getItem(provinceWheel.getCurrentItem()),
						((AddressAdapter) cityWheel.getViewAdapter()).getItem(cityWheel.getCurrentItem()));
			}
			dismiss();
		}

	};

	public AddressPickerDialog(Context context, String provinceName, String cityName) {
		super(context, R.style.dialog_from_buttom);
		// A missing province name, or the literal text "null", replaces both names with a fixed
		// default province and city pair.
		if (provinceName == null || provinceName.equals("null")) {
			provinceName = "浙江";
			cityName = "杭州";
		}

		provinceCode = AddressDatabase.findCodeByShortName(provinceName).intValue();
		cityCode = AddressDatabase.findCodeByShortName(cityName).intValue();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.widget_dialog_addresspicker);

		okButton = (TextView) findViewById(R.id.mOK);
		cancelButton = (TextView) findViewById(R.id.mCancel);
		okButton.setOnClickListener(clickListener);
		cancelButton.setOnClickListener(clickListener);

		// Read before any adapter exists, because each AddressAdapter copies textColor in its
		// constructor.
		textColor = getContext().getResources().getColor(R.color.gray727171);

		provinceWheel = (WheelView) findViewById(R.id.province);
		provinceWheel.addChangingListener(wheelListener);
		// The child regions of code 0 form the province list. This adapter must be installed
		// before updateCities, which reads it.
		provinceAdapter = new AddressAdapter(getContext(), AddressDatabase.getChildRegions(0));
		provinceWheel.setViewAdapter(provinceAdapter);
		cityWheel = (WheelView) findViewById(R.id.city);
		updateCities();

		// findIndexByCode returns 0 for a code that is not in the list. The city code is searched
		// in cityAdapter as it stands after the province wheel is moved.
		provinceWheel.setCurrentItem(provinceAdapter.findIndexByCode(provinceCode));
		cityWheel.setCurrentItem(cityAdapter.findIndexByCode(cityCode));
	}

	OnWheelChangedListener wheelListener = new OnWheelChangedListener() {

		@Override
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			updateCities();
		}

	};

	private void updateCities() {
		Region province = provinceAdapter.getItem(provinceWheel.getCurrentItem());
		List<Region> items = AddressDatabase.getChildRegions(province.code);
		// A province without children is offered as its own single city, so the city wheel always
		// has at least one entry.
		if (items.isEmpty()) {
			items.add(province);
		}
		cityAdapter = new AddressAdapter(getContext(), items);
		cityWheel.setViewAdapter(cityAdapter);
		cityWheel.setCurrentItem(0, true);
	}

	public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
		this.listener = listener;
	}

	@Override
	public void show() {
		super.show();
		final WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.width = DensityUtils.getScreenWidth(getContext());
		lp.gravity = Gravity.BOTTOM;
		getWindow().setAttributes(lp);
		getWindow().setWindowAnimations(R.style.DialogWindowAnim);
	}

	private class AddressAdapter extends AbstractWheelTextAdapter {

		private List<Region> items;

		@Override
		protected void configureTextView(TextView textView) {
			super.configureTextView(textView);
			textView.setTypeface(Typeface.SANS_SERIF);
		}

		/**
		 * Text size and color are taken from the dialog's fields here, so later changes to those
		 * fields do not reach adapters that already exist.
		 */
		private AddressAdapter(Context context, List<Region> items) {
			super(context);
			this.items = items;
			setTextSize(textSize);
			setTextColor(textColor);
		}

		private Region getItem(int position) {
			return items.get(position);
		}

		@Override
		public int getItemsCount() {
			return items == null ? 0 : items.size();
		}

		@Override
		protected CharSequence getItemText(int index) {
			return items.get(index).shortName;
		}

		/**
		 * Binary search that relies on items being sorted by ascending code. It narrows [i, j]
		 * until the two are adjacent, then checks both ends. For example, with codes 10, 20, 30,
		 * 40 and target 30, k=1 moves i to 1, k=2 moves j to 2, and items[2] matches, so 2 is
		 * returned. A missing code gives 0.
		 */
		private int findIndexByCode(long code) {
			int i = 0;
			int j = items.size() - 1;

			while (j - i > 1) {
				int k = (i + j) / 2;
				if (items.get(k).code < code) {
					i = k;
				} else {
					j = k;
				}
			}
			if (items.get(j).code == code) {
				return j;
			} else if (items.get(i).code == code) {
				return i;
			} else {
				return 0;
			}
		}

	}

}
