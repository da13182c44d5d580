/*
 * Bottom-sheet dialog with two linked wheels for choosing a province and a city from AddressUtils
 * data. The constructor turns the given short names into codes. onCreate fills the province wheel
 * with the top-level entries (parent code 0), builds the city wheel for the current province, then
 * moves both wheels to the stored codes. Every province change rebuilds the city list. The OK
 * button reports both selected addresses to the listener set with setListener, and either button
 * dismisses the dialog.
 */
package com.dalvotix.bufu.widget.b;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.tools.AddressUtils;
import com.dalvotix.bufu.tools.DensityUtils;
import com.dalvotix.bufu.widget.wheel.OnWheelChangedListener;
import com.dalvotix.bufu.widget.wheel.WheelView;
import com.dalvotix.bufu.widget.wheel.adapter.AbstractWheelTextAdapter;

import java.util.List;

public class AddressPickerDialog extends Dialog {
    private int textSize=19;
    private int textColor;
    private WheelView provinceWheel;
    private WheelView cityWheel;
    private AddressAdapter provinceAdapter;
    private AddressAdapter cityAdapter;
    private TextView okButton;
    private TextView cancelButton;
    private OnAddressSelectedListener listener;

    private long provinceCode;
    private long cityCode;

    public AddressPickerDialog(Context context, String provinceShortName, String cityShortName) {
        super(context, R.style.dialog_from_buttom);
        // When no province is given, both names fall back to a fixed default pair, so a city name
        // passed with a missing province is discarded.
        if (provinceShortName==null || provinceShortName.equals("null")){
            provinceShortName="浙江";
            cityShortName="杭州";
        }

        provinceCode = AddressUtils.findCodeByShortName(provinceShortName).intValue();
        cityCode = AddressUtils.findCodeByShortName(cityShortName).intValue();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.widget_dialog_addresspicker);
        okButton = (TextView) findViewById(R.id.mOK);
        cancelButton = (TextView) findViewById(R.id.mCancel);
        okButton.setOnClickListener(buttonListener);
        cancelButton.setOnClickListener(buttonListener);
        // The color must be read before the adapters below are built, because the AddressAdapter
        // constructor copies textSize and textColor from the dialog.
        textColor=getContext().getResources().getColor(R.color.gray727171);
        provinceWheel = (WheelView) findViewById(R.id.province);
        provinceWheel.addChangingListener(wheelListener);
        provinceAdapter = new AddressAdapter(getContext(), AddressUtils.findByParentCode(0));
        provinceWheel.setViewAdapter(provinceAdapter);
        cityWheel = (WheelView) findViewById(R.id.city);

        // Creates cityAdapter, which the last line of this method needs, from whichever province
        // item is current at this point.
        updateCities();

        provinceWheel.setCurrentItem(provinceAdapter.indexOfCode(provinceCode));
        cityWheel.setCurrentItem(cityAdapter.indexOfCode(cityCode));
    }

    private View.OnClickListener buttonListener = new View.OnClickListener() {
        public void onClick(View v) {
            // Only OK reports a selection; cancel, or OK with no listener set, just dismisses.
            if (v == okButton) {
                if (listener != null) {
                    listener.onAddressSelected(
                            ((AddressAdapter) provinceWheel.getViewAdapter()).getAddress(provinceWheel.getCurrentItem()),
                            ((AddressAdapter) cityWheel.getViewAdapter()).getAddress(cityWheel.getCurrentItem())
                    );
                }
            }
            dismiss();
        }
    };


    OnWheelChangedListener wheelListener = new OnWheelChangedListener() {
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            // Each province change replaces the city list and puts the city wheel back on its
            // first entry.
            updateCities();
        }
    };


    private void updateCities() {
        AddressUtils.Address address = provinceAdapter.getAddress(provinceWheel.getCurrentItem());
        List<AddressUtils.Address> data = AddressUtils.findByParentCode(address.code);
        // A province with no child entries is offered as its own only city, so OK then reports the
        // same address for both arguments.
        if (data.isEmpty()) {
            data.add(address);
        }
        cityAdapter = new AddressAdapter(getContext(), data);
        cityWheel.setViewAdapter(cityAdapter);
        cityWheel.setCurrentItem(0, true);
    }

    private class AddressAdapter extends AbstractWheelTextAdapter {
        private List<AddressUtils.Address> addresses;

        private AddressAdapter(Context context, List<AddressUtils.Address> addresses) {
            super(context);


            this.addresses = addresses;
            setTextSize(AddressPickerDialog.this.textSize);
            setTextColor(AddressPickerDialog.this.textColor);

        }

        private AddressUtils.Address getAddress(int index) {
            return addresses.get(index);
        }

        @Override
        protected void configureTextView(TextView view) {
            super.configureTextView(view);
            view.setTypeface(Typeface.SANS_SERIF);
        }

        @Override
        public int getItemsCount() {
            // A null list shows as an empty wheel.
            return addresses == null ? 0 : addresses.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            return addresses.get(index).shortName;
        }

        // Binary search over addresses sorted by code; falls back to the first item when not found.
        private int indexOfCode(long code) {
            // top and bottom close in until they are adjacent or equal, and then both are checked.
            // For codes 10, 20, 30, 40 and code 30: pivot 1 (20 < 30) sets bottom to 1, pivot 2
            // (30 is not < 30) sets top to 2, the loop stops and index 2 is returned. A one-item
            // list skips the loop.
            int top = addresses.size() - 1;
            int bottom = 0;

            while (top - bottom > 1) {
                int pivot = (top + bottom) / 2;
                if (addresses.get(pivot).code < code) {
                    bottom = pivot;
                } else {
                    top = pivot;
                }
            }
            if (addresses.get(top).code == code) {
                return top;
            } else if (addresses.get(bottom).code == code) {
                return bottom;
            }
            return 0;
        }
    }


    public void setListener(OnAddressSelectedListener listener) {
        this.listener = listener;
    }

    public void show() {
        super.show();
        // Window attributes are changed after super.show(): the dialog is stretched to the full
        // screen width, pinned to the bottom edge and given the DialogWindowAnim animation style.
        WindowManager.LayoutParams dialogParams = getWindow().getAttributes();
        dialogParams.width = DensityUtils.getScreenWidth(getContext());
        dialogParams.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(dialogParams);
        getWindow().setWindowAnimations(R.style.DialogWindowAnim);
    }


    public interface OnAddressSelectedListener {
        void onAddressSelected(AddressUtils.Address province, AddressUtils.Address city);
    }
}
