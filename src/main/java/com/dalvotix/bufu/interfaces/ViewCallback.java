package com.dalvotix.bufu.interfaces;

import android.view.View;

public interface ViewCallback extends ValueCallback<View> {
}
