/*
 * Shows PhotoBean items in a RecyclerView as images loaded from each bean's path, and can hand
 * back all paths in list order. Clicks are wired on the image view rather than the whole row, and
 * the image carries its holder as a tag.
 */
package com.dalvotix.bufu.shooting.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.shooting.bean.PhotoBean;
import com.dalvotix.bufu.tools.ImageLoader;
import com.dalvotix.bufu.widget.refresh.BaseRecyclerAdapter;

import java.io.File;

/*
* 照片的recyclerView的adapter
* */
public class RecyclerPhotoAdapter extends BaseRecyclerAdapter<RecyclerPhotoAdapter.ViewHolder,PhotoBean>{

    public RecyclerPhotoAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Keeps only the first view group passed in as the base class's parent.
        if (parent == null)
        parent = viewGroup;

        View view = inflater.inflate(R.layout.list_item_photo_del, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);

        bindClickListener(viewHolder.imgView);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        PhotoBean photoBean = getItem(position);

        String path = photoBean.getPath();

        File file = null;

        if (!TextUtils.isEmpty(path)){
            file = new File(path);
        }

        // An existing file's path is swapped for File.toString(), its normalized form; otherwise
        // the raw string, even an empty one, goes to the loader.
        if (file != null && file.exists()){
            path = file.toString();
        }

        ImageLoader.loadImage(context,path,viewHolder.imgView);

        viewHolder.imgView.setTag(viewHolder);
    }

    /**
     * Sizes the array from getItemCount(), so an empty adapter gives a zero-length array, then
     * copies each bean's path, possibly null, by index.
     */
    public String[] getPaths(){
        String [] paths = new String[getItemCount()];

        for (int i=0;i<getItemCount();i+=1){
            PhotoBean photoBean = getItem(i);

            paths[i] = photoBean.getPath();
        }

        return paths;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.img)
        ImageView imgView;

        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
