/*
 * Keeps a parsed list of timed subtitle lines and a cursor over it. parseSubTitles turns text with
 * one "[start,end]text" entry per line into beans. Callers advance with next(), and the getters
 * read the current, previous or following line. Getters return -1 or null once the cursor leaves
 * the list or when nothing is loaded.
 */
package com.dalvotix.bufu.shooting.component;

import android.text.TextUtils;

import com.dalvotix.bufu.shooting.bean.SubTitleBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 字幕追踪类
 * <br>
 * --字幕解析后存在subTitles <br>
 * --按当前索引从<code>subTitles</code>取出需要的字幕
 */
public class SubTitleTracker
{
    private int index; // 当前已经播放的字幕索引
    private List<SubTitleBean> subTitles;

    public SubTitleTracker()
    {
    }

    public SubTitleTracker(String subTitle)
    {
        setSubTitles(subTitle);
    }

    public SubTitleTracker(List<SubTitleBean> subTitles)
    {
        setSubTitles(subTitles);
    }

    public void setSubTitles(String subTitle)
    {
        this.setSubTitles(parseSubTitles(subTitle));
    }

    /**
     * Keeps the given list itself and restarts at its first line; a null list is accepted and
     * makes every getter return -1 or null.
     */
    public void setSubTitles(List<SubTitleBean> subTitles)
    {
        this.index = 0;
        this.subTitles = subTitles;
    }

    /**
     * Not bounded, so the cursor may pass the end; the getters then return their empty values.
     */
    public void next()
    {
        index ++;
    }

    public long getPreviousStartTime()
    {
        return subTitles != null && (index - 1 >= 0) && (index - 1 < subTitles.size()) ?
                subTitles.get(index - 1).getStartTime() : -1;
    }

    public long getCurrentStartTime()
    {
        return subTitles != null && index < subTitles.size() ?
                subTitles.get(index).getStartTime() : -1;
    }

    public long getCurrentEndTime()
    {
        return subTitles != null && index < subTitles.size() ?
                subTitles.get(index).getEndTime() : -1;
    }

    public String getCurrentSubTitle()
    {
        return subTitles != null && index < subTitles.size() ?
                subTitles.get(index).getSubTitle() : null;
    }

    public String getNextSubTitle()
    {
        return subTitles != null && (index + 1 < subTitles.size()) ?
                subTitles.get(index + 1).getSubTitle() : null;
    }

    /**
     * 字幕格式：
     * <p>[455,465]我的骄傲总有一日会让你赢得笑\n
     * <p>[465,507]我的真心藏不住而你总是太骄傲\n
     */
    public static List<SubTitleBean> parseSubTitles(String subTitle)
    {
        List<SubTitleBean> subTitles = null;
        // Null or empty text yields null, not an empty list.
        if (!TextUtils.isEmpty(subTitle))
        {
            subTitles = new ArrayList<SubTitleBean>();
            String[] lines = subTitle.split("\n");

            StringBuffer numberBuffer = new StringBuffer();
            char c;
            for (int i = 0; i < lines.length; i ++)
            {
                // One bean is added per line; a line with no '[' gets a bean with none of its
                // setters called.
                SubTitleBean subTitleBean = new SubTitleBean();

                String line = lines[i];
                numberBuffer.setLength(0);
                for (int j = 0; j < line.length(); j ++)
                {
                    // Only the first '[' in a line is parsed. For "[455,465]text" the buffer
                    // collects "455,465", giving start 455 and end 465, and the text is everything
                    // after ']'. A '[' with no later ']' on the same line, or anything other than
                    // two comma-separated integers, makes charAt or Integer.valueOf throw.
                    if (line.charAt(j) == '[')
                    {
                        // [456,123]
                        c = line.charAt(++j);
                        do
                        {
                            numberBuffer.append(c);
                            c = line.charAt(++j);
                        } while (c != ']');

                        String[] nums = numberBuffer.toString().split(",");
                        subTitleBean.setStartTime(Integer.valueOf(nums[0]));
                        subTitleBean.setEndTime(Integer.valueOf(nums[1]));
                        subTitleBean.setSubTitle(line.substring(j + 1, line.length()));
                        break;
                    }
                }

                subTitles.add(subTitleBean);
            }
        }
        return subTitles;
    }
}
