/*
 * Shows one placeholder child at a time: a LoadingView for state 1, a NoNetworkView for state 2,
 * and neither for any other state. setState removes the view of the old state, creates the view
 * for the new state and records the new value. Every constructor goes through setState(1), so the
 * layout starts with the loading view. The message and icon setters reach only the error view that
 * exists at the moment of the call.
 */
package com.dalvotix.bufu.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dalvotix.bufu.R;

/**
 * 加载数据View
 */

public class LoadDataView extends FrameLayout {
    private LoadingView loadingView = null;
    private NoNetworkView errorView = null;
    /**
     * Starts at 0, which matches neither case, so the constructor's setState(1) runs a full
     * transition.
     */
    private int state = 0;

    public LoadDataView(Context context, AttributeSet attr, int id) {
        super(context, attr, id);
        initState();

    }

    public LoadDataView(Context context) {
        this(context, null);

    }

    public LoadDataView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    private void initState() {
        setState(1);
    }

    /**
     * 1：加载中，2：加载失败
     */
    public void setState(int newState) {
        // Setting the current state again does nothing; for example, calling setState(2) twice
        // creates only one error view.
        if (state != newState) {
            switch (state) {
                case 1:
                    hideLoadingView();
                    break;
                case 2:
                    hideErrorView();
                    break;

                default:
                    break;
            }

            switch (newState) {
                case 1:
                    showLoadingView();
                    break;
                case 2:
                    showErrorView();
                    break;

                default:
                    break;
            }

            state = newState;
        }

    }

    private void showLoadingView() {
        if (loadingView == null) {
            loadingView = new LoadingView(getContext());
            // Index 0 puts the placeholder first in drawing order, beneath the other children.
            addView(loadingView, 0);
        }
    }

    private void hideLoadingView() {
        if (loadingView != null) {
            removeView(loadingView);
            loadingView = null;
        }
    }

    private void showErrorView() {
        if (errorView == null) {
            errorView = new NoNetworkView(getContext());
            addView(errorView, 0);
        }
    }

    private void hideErrorView() {
        if (errorView != null) {
            removeView(errorView);
            // The reference is dropped, so the next showErrorView builds a fresh view and any text
            // set earlier is not carried over.
            errorView = null;
        }
    }

    public void setErrorMsg(String msg) {
        // Does nothing unless an error view exists, which means state 2.
        if (errorView != null) {
            errorView.setText(msg);
        }
    }


    public void setNoDataIcon() {
        if (errorView != null) {
            errorView.setTextDrawable(R.drawable.no_gift);
        }
    }


}
