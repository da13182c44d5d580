/*
 * Shows a match's rooms as a strip of tiles built in code, each a cover above a one-line name, and
 * starts ElectionRoomActivity when one is tapped. HomeRequestListener fills it through setData and
 * then notifies it, because setData itself does not refresh the views.
 */
package com.dalvotix.bufu.election.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvotix.bufu.bean.http.results.RoomListResult;
import com.dalvotix.bufu.election.activity.ElectionRoomActivity;
import com.dalvotix.bufu.tools.DensityUtils;
import com.dalvotix.bufu.tools.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal strip of a match's rooms (groups): cover and name. A tap opens the room with what
 * ElectionRoomActivity and its fragments read from the intent.
 */
public class RoomAdapter extends RecyclerView.Adapter<RoomAdapter.ViewHolder> {

    private final Context context;
    /**
     * The adapter owns this list; setData copies the rooms into it rather than keeping the
     * caller's list.
     */
    private final List<RoomListResult> data = new ArrayList<>();

    public RoomAdapter(Context context) {
        this.context = context;
    }

    /**
     * rooms must not be null because addAll is called on it, and the caller must call
     * notifyDataSetChanged afterwards.
     */
    public void setData(List<RoomListResult> rooms) {
        data.clear();
        data.addAll(rooms);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every tile is 120 dp wide, and its cover is three quarters as tall: if the conversion
        // gives 360 px, the cover is 360 * 3 / 4 = 270 px high.
        int width = DensityUtils.dp2px(context, 120);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(DensityUtils.dp2px(context, 4), 0, DensityUtils.dp2px(context, 4), 0);
        ImageView cover = new ImageView(context);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        layout.addView(cover, new LinearLayout.LayoutParams(width, width * 3 / 4));
        TextView name = new TextView(context);
        name.setGravity(Gravity.CENTER);
        // A single line keeps long names from changing the tile height.
        name.setSingleLine(true);
        layout.addView(name, new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(layout, cover, name);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final RoomListResult room = data.get(position);
        ImageLoader.loadImage(context, room.getImage_url(), holder.cover);
        holder.name.setText(room.getName());
        // The listener is set again on every bind so that it always refers to the room now shown
        // in this recycled row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ElectionRoomActivity.class);
                // These keys must match the ones the room screen reads; renaming a key on only one
                // side loses that value.
                intent.putExtra("roomId", room.getId());
                intent.putExtra("subMatchId", room.getSub_match_id());
                intent.putExtra("roomName", room.getName());
                intent.putExtra("content", room.getContent());
                intent.putExtra("roomImgUrl", room.getImage_url());
                intent.putExtra("roomMediaUrl", room.getMedia_url());
                intent.putExtra("width", room.getWidth());
                intent.putExtra("height", room.getHeight());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView cover;
        final TextView name;

        ViewHolder(View itemView, ImageView cover, TextView name) {
            super(itemView);
            this.cover = cover;
            this.name = name;
        }
    }
}
