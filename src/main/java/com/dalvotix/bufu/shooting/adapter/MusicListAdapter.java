package com.dalvotix.bufu.shooting.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalvotix.bufu.shooting.bean.MusicBean;
import com.dalvotix.bufu.shooting.bean.MusicFileBean;

import java.util.List;

/**
 * The rows of the older music screen's native tab (MusicNativeFragment): one line a music, its file
 * name ("无音乐" for the entry without a path); the row with selector 1 is shown selected.
 */
public class MusicListAdapter extends BaseAdapter {
    private final Context context;
    private final List<MusicBean> musics;

    public MusicListAdapter(Context context, List<MusicBean> musics) {
        this.context = context;
        this.musics = musics;
    }

    public void addFileMusic(MusicFileBean music) {
        musics.add(music);
    }

    @Override
    public int getCount() {
        return musics.size();
    }

    @Override
    public MusicBean getItem(int position) {
        return musics.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        MusicBean music = musics.get(position);
        row.setText(music.getPath() == null ? "无音乐" : music.getPath());
        row.setSelected(music.selector == 1);
        return row;
    }
}
