package com.dalvotix.bufu.myspace.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.dalvotix.bufu.bean.ProblemBean;

import java.util.List;

/**
 * 意见反馈的问题列表：每行是问题描述和选中标记
 */
public class ProblemAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<ProblemBean> problems;

    public ProblemAdapter(Context context, List<ProblemBean> problems) {
        this.inflater = LayoutInflater.from(context);
        this.problems = problems;
    }

    @Override
    public int getCount() {
        return problems == null ? 0 : problems.size();
    }

    @Override
    public ProblemBean getItem(int position) {
        return problems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(android.R.layout.simple_list_item_multiple_choice, parent, false);
        }
        CheckedTextView textView = (CheckedTextView) convertView.findViewById(android.R.id.text1);
        ProblemBean bean = getItem(position);
        textView.setText(bean.problem);
        textView.setChecked(bean.isChoose);
        return convertView;
    }
}
