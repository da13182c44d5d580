package com.dalvotix.bufu.circle.fragment;

import android.app.Fragment;

/**
 * 圈子页的话题标签页，由CircleActivity切换显示
 */
public class TopicFragment extends Fragment {
}
