/*
 * Builds a bottom action sheet dialog from a list of buttons. Callers chain addButton or addItem
 * calls and setCancelListener on ActionSheetBuilder, then call create, which inflates the sheet
 * layout, sizes its window to full width and inserts the collected buttons. Button clicks go
 * through EjectButtonClickListener, and cancel clicks through CancelClickListener or
 * DismissClickListener; these read the builder's dialog field when clicked, so they reach the
 * dialog that create made after they were attached. hideCancelButton and getDialog only make sense
 * after create.
 */
package com.dalvotix.bufu.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.EjectButtonDialogBean;
import com.dalvotix.bufu.tools.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义弹出框
 */
public class ActionSheet extends Dialog {

    public ActionSheet(Context context) {
        super(context);
    }

    public ActionSheet(Context context, int theme) {
        super(context, theme);
    }

    public static class ActionSheetBuilder{

        private LinearLayout contextLayout;

        /**
         * Buttons built by addButton and waiting for layoutButtons; the list is emptied at the end
         * of layoutButtons, so a second create adds none of them.
         */
        private List<Button> buttons;

        ActionSheet dialog;

        private Context context;

        private View contentView;

        OnClickListener cancelListener;

        private Button cancelButton;

        public ActionSheetBuilder(Context context) {
            this.context = context;
            buttons = new ArrayList<>();
        }

        /**
         * Uses the redTextColor resource as the default text color.
         */
        public ActionSheetBuilder addButton(String text , OnClickListener listener){
              return addButton(new EjectButtonDialogBean(text,context.getResources().getColor(R.color.redTextColor)),listener);
        }

        public ActionSheetBuilder addItem(String text, OnClickListener listener) {
            return addButton(text, listener);
        }

        public ActionSheetBuilder addItem(String text, int textColor, OnClickListener listener) {
            return addButton(text, textColor, listener);
        }

        public ActionSheetBuilder addButton(String text ,int textColor, OnClickListener listener){
            return  addButton( new EjectButtonDialogBean(text,textColor),listener);
        }

        /**
         * Builds the Button view at once, with the sheet background and a text size read from a
         * dimension resource in pixels, so the already scaled value is not scaled again. A null
         * listener leaves the button with no click handler; otherwise every click reports
         * BUTTON_POSITIVE to the listener, whichever button it is.
         */
        public ActionSheetBuilder addButton(EjectButtonDialogBean button , OnClickListener listener){
            Button buttonView = new Button(context);
            buttonView.setText(button.getText());
            buttonView.setTextColor(button.getTextColor());
            buttonView.setBackgroundResource(R.drawable.eject_btn_background);
            buttonView.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimension(R.dimen.textSize19sp));
            buttonView.setGravity(Gravity.CENTER);

            if (listener!=null)
            buttonView.setOnClickListener(EjectButtonClickListener.create(this , listener));

            buttons.add(buttonView);
            return this;
        }

        /**
         * Must be called before create, because layoutButtons reads this field once when wiring
         * the cancel button.
         */
        public ActionSheetBuilder setCancelListener(OnClickListener cancelListener) {
            this.cancelListener = cancelListener;
           return this;
        }

        public ActionSheet create(){
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);


            dialog = new ActionSheet(context, R.style.Dialog);
            View layout = inflater.inflate(R.layout.widget_eject_btn_dialog, null);
            contentView = layout;

            Window window = dialog.getWindow();
            window.setWindowAnimations(R.style.DialogWindowAnim);
            // Zero decor padding together with MATCH_PARENT width lets the sheet span the whole
            // window width.
            window.getDecorView().setPadding(0, 0, 0, 0);

            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            attributes.y = 999;
            window.setAttributes(attributes);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            dialog.setContentView(contentView);

            layoutButtons();
            return dialog;
        }

        /**
         * With a cancel listener, cancel clicks only call it with BUTTON_NEGATIVE and leave the
         * dialog open; without one, cancel clicks dismiss the dialog.
         */
        private void layoutButtons(){

            cancelButton = (Button) contentView.findViewById(R.id.cancel);
            if (cancelListener!=null){
                cancelButton.setOnClickListener(CancelClickListener.create(this));
            }else
                cancelButton.setOnClickListener(DismissClickListener.create(this));


             contextLayout = (LinearLayout) contentView.findViewById(R.id.contextLay);

            for(Button button : buttons){
                // Each button is full width and 50dp tall, with 10dp side margins and 5dp above
                // and below.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        DensityUtils.dpToPx(context,50.0F));
                params.setMargins(DensityUtils.dpToPx(context,10.0F),DensityUtils.dpToPx(context,5.0F),DensityUtils.dpToPx(context,10.0F),DensityUtils.dpToPx(context,5.0F));
                button.setLayoutParams(params);
                // Inserting at getChildCount()-1 keeps the container's last existing child at the
                // end, with buttons above it in the order added. Example: with one existing child,
                // the first button goes to index 0 and the second to index 1.
                contextLayout.addView(button,contextLayout.getChildCount()-1);
            }

            buttons.clear();
        }

        public ActionSheet getDialog() {
              return dialog;
        }

        /**
         * cancelButton is assigned in layoutButtons, so this must follow create.
         */
        public void hideCancelButton(){
            cancelButton.setVisibility(View.GONE);
        }
    }
}
