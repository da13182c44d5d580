/*
 * Fills folder rows, each with a cover image, a title and an item count, from FolderBean items
 * through the project's BaseViewHolderAdapter. createViewHolder and bind hand off to the typed
 * createHolder and bindHolder. The hideImage flag is fixed at construction and hides the cover
 * view on every new holder, yet bindHolder still passes that view to ImageLoader.
 */
package com.dalvotix.bufu.shooting.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.adapter.BaseViewHolder;
import com.dalvotix.bufu.adapter.BaseViewHolderAdapter;
import com.dalvotix.bufu.shooting.bean.FolderBean;
import com.dalvotix.bufu.tools.ImageLoader;

import java.io.File;
import java.util.List;

public class FolderAdapter extends BaseViewHolderAdapter
{
  /**
   * Set once in the constructor; when true, the cover image is collapsed with GONE so it takes no
   * space.
   */
  private boolean hideImage;

  public FolderAdapter(Context context, List<FolderBean> list, boolean hideImage)
  {
    super(context, list);
    this.hideImage = hideImage;
  }

  @Override
  public void bind(BaseViewHolder holder, int position)
  {
    bindHolder((FolderHolder) holder, position);
  }

  @Override
  public BaseViewHolder createViewHolder(ViewGroup parent, View convertView)
  {
    return createHolder(parent, convertView);
  }

  public FolderHolder createHolder(ViewGroup parent, View convertView)
  {
    // convertView is not used; a new row is inflated for each holder.
    View v = inflater.inflate(R.layout.list_item_picdir, parent, false);
    FolderHolder holder = new FolderHolder(v);
    holder.imgView = ((ImageView)v.findViewById(R.id.imgv_firstimg));
    holder.titleView = ((TextView)v.findViewById(R.id.tv_pic_dirname));
    holder.countView = ((TextView)v.findViewById(R.id.num));
    if (this.hideImage)
      holder.imgView.setVisibility(View.GONE);
    return holder;
  }

  public void bindHolder(FolderHolder holder, int position) {
    File file = null;
    FolderBean item = (FolderBean)getItem(position);
    String url = item.getUrl();
    // An empty or null URL skips the File lookup and is passed to ImageLoader unchanged.
    if (!TextUtils.isEmpty(url)) {
      file = new File(url);
    }
    if ((file != null) && (file.exists())) {
      // The URL is replaced with the File's string form only when the path names an existing file;
      // otherwise the original URL is loaded as is.
      url = file.toString();
    }
    ImageLoader.loadImage(this.context, url, holder.imgView);
    holder.titleView.setText(item.getTitle());
    // The count is turned into text first, because setText with an int would be read as a string
    // resource id.
    holder.countView.setText(String.valueOf(item.getCount()));
  }

  public class FolderHolder extends BaseViewHolder {
    public ImageView imgView;
    public TextView titleView;
    public TextView countView;

    public FolderHolder(View v) {
      super(v);
    }
  }
}
