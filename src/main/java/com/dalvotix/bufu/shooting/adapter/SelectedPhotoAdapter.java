/*
 * RecyclerView adapter for the chosen photos, held as path strings in the base class's items list.
 * addPhoto appends a path and reports a single insert. Tapping a photo removes it from items,
 * reports that removal, and then tells an optional listener the old position and path. Binding
 * loads each path into the holder's ImageView.
 */
package com.dalvotix.bufu.shooting.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.tools.ImageLoader;
import com.dalvotix.bufu.widget.refresh.BaseRecyclerAdapter;

/*
* 已选照片的recyclerView的adapter，数据为照片路径；点击照片将其移除
* */
public class SelectedPhotoAdapter extends BaseRecyclerAdapter<SelectedPhotoAdapter.ViewHolder, String> {

    private OnPhotoRemoveListener photoRemoveListener;

    public SelectedPhotoAdapter(Context context) {
        super(context);
    }

    public void addPhoto(String path) {
        items.add(path);
        // After the append the new path is the last item. Example: with 3 photos it is reported as
        // inserted at position 3.
        notifyItemInserted(items.size() - 1);
    }

    public String getPhoto(int position) {
        return getItem(position);
    }

    public void setPhotoRemoveListener(OnPhotoRemoveListener photoRemoveListener) {
        this.photoRemoveListener = photoRemoveListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = inflater.inflate(R.layout.list_item_photo_del, viewGroup, false);
        final ViewHolder viewHolder = new ViewHolder(view);
        // The click listener is attached once per holder, so it reads the holder's current
        // position at click time rather than the position it was bound with.
        viewHolder.imgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = viewHolder.getAdapterPosition();
                // getAdapterPosition can be -1 while the adapter is updating. The range check
                // drops such clicks instead of removing a wrong item.
                if (position >= 0 && position < getItemCount()) {
                    String path = items.remove(position);
                    // The removal is reported right after the list change, so the RecyclerView
                    // animates it and rebinds the positions after it.
                    notifyItemRemoved(position);
                    if (photoRemoveListener != null) {
                        // The listener is called after the list changed, so its position is where
                        // the photo was and no longer indexes it.
                        photoRemoveListener.onPhotoRemoved(position, path);
                    }
                }
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // Binds by the given position, reading the same items list that adds and removals change.
        ImageLoader.loadImage(context, getItem(position), viewHolder.imgView);
    }

    public interface OnPhotoRemoveListener {
        void onPhotoRemoved(int position, String path);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imgView;

        public ViewHolder(View itemView) {
            super(itemView);
            // The lookup is done once per holder, so binding never searches the view tree.
            imgView = (ImageView) itemView.findViewById(R.id.img);
        }
    }
}
