/*
 * Bottom-sheet dialog with one wheel for picking a height or a weight from 1 to 250. The
 * constructor looks up the views, builds the labelled values and places the wheel on the initial
 * value. It then binds the two buttons to ValueConfirmClickListener and ValueCancelClickListener,
 * which read the package-visible fields. The selected number is reported as an int through
 * OnValueSelectedListener.
 */
package com.dalvotix.bufu.widget.b;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.tools.DensityUtils;
import com.dalvotix.bufu.onlive.component.dialog.BaseDialog;
import com.dalvotix.bufu.widget.wheel.WheelView;
import com.dalvotix.bufu.widget.wheel.adapter.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

public class HeightWeightPickerDialog extends BaseDialog {

    WheelView valueWheel;
    private TextView okButton;
    private TextView cancelButton;

    /**
     * Labels such as "170 cm", where index i holds the number i + 1.
     */
    List<String> values;
    private String initialValue;
    // 1 picks a height in cm, any other value a weight in kg
    private int type;
    OnValueSelectedListener callback;


    public HeightWeightPickerDialog(Context context,int type,String initialValue,OnValueSelectedListener callback){
        super(context);
        this.initialValue=initialValue;
        this.type=type;
        this.callback=callback;
        // initViews must run first because initData and bindListeners use the wheel and buttons it
        // looks up.
        initViews();
        initData();
        bindListeners();
    }

    private void initViews() {
        View view= LayoutInflater.from(getContext()).inflate(R.layout.dialog_hw_picker,null);
        setContentView(view);

        valueWheel= (WheelView) view.findViewById(R.id.num);
        okButton= (TextView) view.findViewById(R.id.mOK);
        cancelButton= (TextView) view.findViewById(R.id.mCancel);

    }

    private void initData() {
        buildValues();
        valueWheel.setViewAdapter(new ValueAdapter(getContext(),values));
        // initialValue must carry the unit suffix that matches type, or be a bare number: "170 cm"
        // with type 1 becomes 170 and selects index 169.
        String value=type==1?initialValue.replace(" cm",""):initialValue.replace(" kg","");
        valueWheel.setCurrentItem(Integer.parseInt(value)-1);
    }

    private void  buildValues(){
        values=new ArrayList<String>();
        // Exactly 250 entries, so a value outside 1..250 has no wheel position.
        for(int i=1;i<=250;i++){
            if(type==1){
                values.add(i+" cm");
            }else {
                values.add(i+" kg");
            }
        }
    }


    private void bindListeners(){
        cancelButton.setOnClickListener(ValueCancelClickListener.create(this));
        okButton.setOnClickListener(ValueConfirmClickListener.create(this));
    }

    class  ValueAdapter extends AbstractWheelTextAdapter{
        private List<String>items;

        protected ValueAdapter(Context context,List<String>items) {
            super(context);
            this.items=items;
            setTextSize(19);
            setTextColor(HeightWeightPickerDialog.this.getContext().getResources().getColor(R.color.gray727171));
        }

        @Override
        protected void configureTextView(TextView view) {
            super.configureTextView(view);
            view.setTypeface(Typeface.SANS_SERIF);
        }

        @Override
        public int getItemsCount() {
            return items.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            return items.get(index);
        }
    }

    @Override
    public void show() {
        super.show();
        // After showing, the window is stretched to the screen width, anchored to the bottom and
        // given the DialogWindowAnim style.
        WindowManager.LayoutParams dialogParams = getWindow().getAttributes();
        dialogParams.width = DensityUtils.getScreenWidth(getContext());
        dialogParams.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(dialogParams);
        getWindow().setWindowAnimations(R.style.DialogWindowAnim);

    }

    public interface OnValueSelectedListener {
        /**
         * Receives the plain number, without the unit label.
         */
        void onValueSelected(int value);
    }
}
