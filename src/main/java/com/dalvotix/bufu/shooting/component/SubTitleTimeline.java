/*
 * Merges the subtitles of every segment of a playact into one ordered list with global times, then
 * hands them out one by one. setPlayact walks the segments and tags each subtitle with the summed
 * duration of the segments before it. A cursor advanced by nextSubTitle selects the current entry,
 * and the time getters read the entry at the cursor or just before it.
 */
package com.dalvotix.bufu.shooting.component;

import com.dalvotix.bufu.shooting.bean.PlayactBean;
import com.dalvotix.bufu.shooting.bean.PlayactDataBean;
import com.dalvotix.bufu.shooting.bean.SubTitleBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 字幕追踪类
 * <br>
 * --各片段的字幕连同片段的开始时间存在entries <br>
 * --按当前索引从<code>entries</code>取出需要的字幕
 */
public class SubTitleTimeline
{

    private int index; // 当前已经播放的字幕索引
    private List<SubTitleEntry> entries;

    public SubTitleTimeline()
    {
        index = 0;
    }

    public SubTitleTimeline(PlayactBean playactBean)
    {
        setPlayact(playactBean);
    }

    public void setPlayact(PlayactBean playactBean)
    {
        // A null playact leaves the previous entries and cursor untouched.
        if (playactBean != null)
        {
            index = 0;
            entries = new ArrayList<>();

            long totalTime = 0;
            for (PlayactDataBean playactDataBean : playactBean.getDatas())
            {
                if(playactDataBean.subTitles != null) {
                    for(SubTitleBean stb : playactDataBean.subTitles) {
                        SubTitleEntry entry = new SubTitleEntry();
                        entry.setTotalTime(totalTime);
                        entry.setSubTitleBean(stb);
                        entries.add(entry);
                    }
                }
                // Added after the segment's subtitles, so a segment's own offset excludes its
                // duration, and segments without subtitles still push later offsets. Durations
                // 5000 then 3000 give offsets 0 and 5000, so a second-segment subtitle starting at
                // 200 is global 5200.
                totalTime += playactDataBean.getDuration();
            }
        }
    }

    /**
     * True only before any playact was set; a playact with no subtitles yields an empty list, and
     * this returns false.
     */
    public boolean isEmpty()
    {
        return entries == null;
    }

    public long getCurrentGlobalStartTime()
    {
        return entries != null && index < entries.size() ?
                entries.get(index).getTotalTime() + entries.get(index).getSubTitleBean().getStartTime() : -1;
    }

    /**
     * Reads the entry last returned by nextSubTitle; gives -1 before the first call or when
     * nothing is loaded.
     */
    public long getPreviousGlobalEndTime()
    {
        return entries != null && (index - 1 >= 0) && (index - 1 < entries.size()) ?
                entries.get(index - 1).getTotalTime() + entries.get(index - 1).getSubTitleBean().getEndTime() : -1;
    }

    /**
     * Once every entry has been used, returns the empty string without moving the cursor.
     */
    public String nextSubTitle()
    {
        String subTitle = "";
        if(entries != null && index < entries.size()) {
            SubTitleEntry stte = entries.get(index);
            index ++;
            subTitle = stte.getSubTitleBean().getSubTitle();
        }

        return subTitle;
    }

    private class SubTitleEntry
    {
        private long totalTime; // 该片段的开始绝对时间
        private SubTitleBean subTitleBean; // 每条字幕具体开始和结束时间

        @Override
        public String toString()
        {
            return "SubTitleTotalBean [totalTime="
                    + totalTime + ", subTitleBean="
                    + subTitleBean.toString() + "]";
        }

        public long getTotalTime()
        {
            return totalTime;
        }

        public void setTotalTime(long totalTime)
        {
            this.totalTime = totalTime;
        }

        public SubTitleBean getSubTitleBean()
        {
            return subTitleBean;
        }

        public void setSubTitleBean(SubTitleBean subTitleBean)
        {
            this.subTitleBean = subTitleBean;
        }


    }
}
