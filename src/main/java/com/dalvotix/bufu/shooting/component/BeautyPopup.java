/*
 * Shows a drop-down popup with six beauty levels, where level 0 is off and levels 1 to 5 are the
 * rest. The constructor inflates the layout, tags each indicator view with its level and makes
 * this popup their click listener. A click highlights the matching level view and reports the
 * level through OnLevelChangeListener. toggle() opens the popup below an anchor view or closes it,
 * and hides the soft keyboard when it opens. The host can also set the level directly with
 * selectLevel, without a callback.
 */
package com.dalvotix.bufu.shooting.component;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;

import com.dalvotix.bufu.R;

public class BeautyPopup implements View.OnClickListener{

    private Context context;

    private View contentView;
    /**
     * Both arrays are indexed by level 0 to 5. levelViews carry the highlight background, while
     * levelIndicatorViews receive the clicks.
     */
    private View[] levelViews;
    private View[] levelIndicatorViews;
    private PopupWindow popupWindow;

    /**
     * Starts at 0, which is the off level. No highlight is applied until selectLevel is called
     * with another index.
     */
    private int selectedLevel;

    private int offsetX = 0;
    /**
     * Pixel offsets passed to showAsDropDown, relative to the anchor's bottom-left corner.
     */
    private int offsetY = 2;

    private OnLevelChangeListener levelListener;

    public BeautyPopup(Context context){

        this.context = context;

        contentView = LayoutInflater.from(this.context).inflate(R.layout.widget_beauty_dialog,null);
        levelViews = new View[6];
        levelViews[0] = contentView.findViewById(R.id.off);
        levelViews[1] = contentView.findViewById(R.id.level1);
        levelViews[2] = contentView.findViewById(R.id.level2);
        levelViews[3] = contentView.findViewById(R.id.level3);
        levelViews[4] = contentView.findViewById(R.id.level4);
        levelViews[5] = contentView.findViewById(R.id.level5);

        levelIndicatorViews = new View[levelViews.length];
        levelIndicatorViews[0] = contentView.findViewById(R.id.offView);
        levelIndicatorViews[1] = contentView.findViewById(R.id.level1View);
        levelIndicatorViews[2] = contentView.findViewById(R.id.level2View);
        levelIndicatorViews[3] = contentView.findViewById(R.id.level3View);
        levelIndicatorViews[4] = contentView.findViewById(R.id.level4View);
        levelIndicatorViews[5] = contentView.findViewById(R.id.level5View);

        // Each view's tag is its level index, which is how onClick knows which level was tapped.
        for(int i = 0;i<levelViews.length;i++){
            levelIndicatorViews[i].setTag(i);
            levelIndicatorViews[i].setOnClickListener(this);
        }

        popupWindow = new PopupWindow(contentView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // The fully transparent color keeps the popup window itself invisible, so only the
        // inflated layout shows.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00FFFFFF));
        popupWindow.setFocusable(true);
    }

    @Override
    public void onClick(View v) {
        int index = (int) v.getTag();

        // The listener is notified even when the tapped level is already selected, because
        // selectLevel only skips the redraw.
        selectLevel(index);


        if(levelListener!=null){
            levelListener.onLevelSelected(selectedLevel);
        }

    }

    /**
     * The index must be 0 to 5. The new view gets the highlight drawable before the old one is
     * cleared, so selecting the current level changes nothing.
     */
    public void selectLevel(int index){
        if(index!=selectedLevel){
            levelViews[index].setBackgroundResource(R.drawable.beatuy_btn_back);
            levelViews[selectedLevel].setBackgroundResource(0);
            selectedLevel = index;
        }


    }



    /**
     * Drops the popup below anchor, a view shown in the activity's window.
     */
    public void toggle(View anchor){
        if(popupWindow.isShowing()){
            popupWindow.dismiss();
        }else {
            popupWindow.showAsDropDown(anchor,offsetX,offsetY);

            // The context passed to the constructor must be an Activity, or this cast throws.
            Window window = ((Activity)context).getWindow();
            View currentFocus = window.peekDecorView();
            // The keyboard is hidden using the decor view's window token, which peekDecorView
            // returns as null until the window has a decor view.
            if (currentFocus != null) {
                InputMethodManager inputManger = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManger.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            }

        }
    }

    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener){
        popupWindow.setOnDismissListener(listener);
    }

    public void setOnLevelChangeListener(OnLevelChangeListener listener){
        this.levelListener = listener;
    }

    public interface OnLevelChangeListener{
        void onLevelSelected(int level);
    }
}
