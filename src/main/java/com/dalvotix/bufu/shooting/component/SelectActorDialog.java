/*
 * Builds and shows a dialog that lists the actors of a MorePlayactBean, lets the user pick one and
 * then opens PlayactRecordActivity. Call Builder.setData first and then build(). build() inflates
 * one row per actor, limits the list height when there are more than two actors, and preselects
 * the first actor. Clicking an actor's name routes through ActorClickListener to selectActor,
 * which moves the selected state. The confirm button passes the bean, the chosen actor's mark and
 * the host activity's mediaData to the next screen.
 */
package com.dalvotix.bufu.shooting.component;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.http.bean.MorePlayactBean;
import com.dalvotix.bufu.shooting.activity.PlayactHomeActivity;
import com.dalvotix.bufu.shooting.activity.PlayactRecordActivity;
import com.dalvotix.bufu.tools.DensityUtils;
import com.dalvotix.bufu.tools.ImageLoader;

import java.util.List;

public class SelectActorDialog extends Dialog {

    public SelectActorDialog(Context context) {
        super(context);
    }

    public SelectActorDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder implements View.OnClickListener{
        private Context context;
        private SelectActorDialog dialog;
        private LayoutInflater inflater;
        private List<MorePlayactBean.PlayactUserBean> actors;
        private LinearLayout contentLayout;

        private View[] itemViews;

        private ScrollView scrollView;

        /**
         * -1 means nothing is selected, and the confirm button ignores clicks while it stays at
         * -1.
         */
        private int selectedIndex = -1;

        private MorePlayactBean data;
        public Builder(Context context){
            this.context = context;
            this.inflater = LayoutInflater.from(this.context);
        }

        /**
         * Must be called before build(). Otherwise actors stays null, and the dialog shows no
         * rows.
         */
        public Builder setData(MorePlayactBean data){
            this.actors = data.getActors();
            this.data = data;
            return this;
        }

        public SelectActorDialog build(){
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            dialog = new SelectActorDialog(context, R.style.Dialog);
            View layout = inflater.inflate(R.layout.widget_select_actor_dialog, null);
            layout.findViewById(R.id.btn).setOnClickListener(this);
            layout.findViewById(R.id.close).setOnClickListener(this);

            scrollView = (ScrollView) layout.findViewById(R.id.scroll);
            contentLayout = (LinearLayout) layout.findViewById(R.id.contentLay);

            if(actors!=null){

                // With three or more actors, the scroll view is fixed at 190dp so that the rest of
                // the list scrolls. With two or fewer, the layout keeps its own height.
                if(actors.size()>2) {

                    ViewGroup.LayoutParams params = scrollView.getLayoutParams();
                    params.height = DensityUtils.dp2px(context,190.0F);
                    scrollView.setLayoutParams(params);

                }

                itemViews = new View[actors.size()];

                for(int i = 0;i<actors.size();i++){
                    addActorItem(actors.get(i),i);
                }

                // Preselects the first actor. With an empty list, itemViews has length 0, so the
                // bounds check in selectActor rejects index 0 and selectedIndex stays at -1.
                selectActor(0);
            }

            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog.setContentView(layout);
            return dialog;
        }

        /**
         * Only the name TextView is clickable and tagged with the position. That same view is
         * stored in itemViews, so its selected state drives the highlight.
         */
        private void addActorItem(MorePlayactBean.PlayactUserBean bean,int index){
            View view = inflater.inflate(R.layout.widget_select_actor_item,contentLayout,false);
            ImageView img = (ImageView) view.findViewById(R.id.img);
            TextView text = (TextView) view.findViewById(R.id.text);
            text.setText(bean.getName());


            ImageLoader.loadImageRounded(context,bean.getImages_url(),img, DensityUtils.dp2px(context,4.0F));

            text.setTag(index);
            text.setOnClickListener(ActorClickListener.create(this));
            contentLayout.addView(view);
            itemViews[index]= text;
        }

        /**
         * Deselects the previous item and selects the new one. Repeat selections and indexes at or
         * beyond the list size are ignored. For example, going from 0 to 2 clears item 0 and sets
         * item 2.
         */
        void selectActor(int index){

            if(index!=selectedIndex && index < itemViews.length){
                if(selectedIndex>=0 && selectedIndex < itemViews.length){
                    itemViews[selectedIndex].setSelected(false);
                }
                itemViews[index].setSelected(true);
                selectedIndex = index;
            }

        }

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.close:
                    //关闭演员Dailog
                    dialog.dismiss();
                    break;
                case R.id.btn:
                    //选择指定演员进入下一步
                    if(selectedIndex < 0){
                        break;
                    }
                    // The context must be a PlayactHomeActivity, because its mediaData field is
                    // read for the extra below.
                    Intent intent = new Intent(context, PlayactRecordActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", data);
                    intent.putExtras(bundle);
                    // "position" carries the selected actor's mark, not its list index.
                    intent.putExtra("position", actors.get(selectedIndex).getMark());
                    intent.putExtra("mediaData",((PlayactHomeActivity) context).mediaData);
                    context.startActivity(intent);
                    dialog.dismiss();
                    break;
            }
        }
    }
}
