/*
 * List adapter that shows one withdrawal record per row. getView reuses rows through a holder
 * stored as the view tag. It fills the date and time by slicing the change time string and picks
 * the status text and amount visibility from the status code. The amounts are rendered from the
 * HTML markup that buildDetailHtml builds.
 */
package com.dalvotix.bufu.space.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.space.bean.results.ApplyDetailBean;
import com.dalvotix.bufu.utils.log.Logger;

import java.util.List;

public class ApplyDetailAdapter  extends BaseAdapter {

    private Context context;
    private List<ApplyDetailBean> items;

    public ApplyDetailAdapter(Context context, List<ApplyDetailBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        ApplyDetailBean applyDetail = ((ApplyDetailBean) getItem(i));
        ApplyDetailHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.apply_detail_item, parent, false);
            holder = new ApplyDetailHolder();
            holder.dateText = (TextView) convertView.findViewById(R.id.date);
            holder.hourText = (TextView) convertView.findViewById(R.id.hour);
            holder.statusText = (TextView) convertView.findViewById(R.id.applyStatus);
            holder.incomeText = (TextView) convertView.findViewById(R.id.incomeContent);
            convertView.setTag(holder);
        } else {
            holder = (ApplyDetailHolder) convertView.getTag();
        }
        String changeTime = applyDetail.getChange_time();
        // Cleared first because a recycled row would otherwise keep the previous record's date and
        // time when this record's string is empty or short.
        holder.dateText.setText("");
        holder.hourText.setText("");
        // 设置日期
        if (!TextUtils.isEmpty(changeTime)) {
            //月/日
            if (changeTime.length() >= 10) {
                // Fixed offsets assume a 'yyyy-MM-dd HH:mm...' layout: characters 5–7 and 8–10
                // give 'MM/dd', and 11–16 below give 'HH:mm'; the length checks keep substring
                // from throwing on shorter strings.
                holder.dateText.setText(changeTime.substring(5, 7) + "/" + changeTime.substring(8, 10));
            }
            //时:分
            if (changeTime.length() >= 16) {
                holder.hourText.setText(changeTime.substring(11, 16));
            }
        }
        // 设置标题状态信息
        if (applyDetail.getStatus() == 0) {
            // 审核中
            holder.statusText.setText("审核中");
            holder.incomeText.setVisibility(View.VISIBLE);
        } else if (applyDetail.getStatus() == 1) {
            // 成功
            holder.statusText.setText("成功");
            holder.incomeText.setVisibility(View.VISIBLE);
        } else {
            // Any status other than 0 or 1 is treated as failure, shows the error description, and
            // hides the amount line.
            holder.statusText.setText(String.format("失败-%s", applyDetail.getErr_code_des()));
            holder.incomeText.setVisibility(View.GONE);
        }
        // Amounts are shown as absolute values, so a change stored as -5 displays as 5.
        holder.incomeText.setText(Html.fromHtml(buildDetailHtml("" + Math.abs(applyDetail.getCoin_change()), "" + Math.abs(applyDetail.getFu_change()))));

        Logger.log("ApplyDetail", "类型:" + applyDetail.getType() + ",状态：" + applyDetail.getStatus() + ",时间：" + applyDetail.getChange_time() + ",数额：" + applyDetail.getCoin_change());
        return convertView;
    }

    class ApplyDetailHolder {
        TextView dateText, hourText, statusText, incomeText;
    }

    /**
     * Builds markup for Html.fromHtml, with the coin amount and the ticket count each wrapped in a
     * red font tag.
     */
    private String buildDetailHtml(String coinCount, String fu) {
        String coinHtml = "<font>提现 </font><font color='#f04240'>" + coinCount + "</font>";
        coinHtml += "<font>元，消耗不服票</font>";
        coinHtml += "<font color='#f04240'>" + fu + "</font>";
        coinHtml += "<font>张</font>";
        return coinHtml;
    }


}
