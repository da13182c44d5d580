/*
 * Shows card-history rows in a RecyclerView, each row with four values and its winning areas
 * highlighted. onCreateViewHolder inflates the item layout into a GameHolder, whose fields
 * ButterKnife binds. onBindViewHolder fills that holder from getItem. It resets the colors before
 * applying wins because holders are recycled.
 */
package com.dalvotix.bufu.onlive.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.http.results.LiveGameHistoryResult;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerAdapter;

public class GameHistoryAdapter extends RefreshRecyclerAdapter<RecyclerView.ViewHolder,LiveGameHistoryResult.CardHistory> {
  private Context context;
  public GameHistoryAdapter(Context context) {
    super(context);
    this.context=context;
  }

  public GameHolder createGameHolder(ViewGroup parent, int viewType) {
    // Keeps only the first parent seen in the inherited parentView field, and later calls leave it
    // unchanged.
    if (parentView == null) {
      parentView = parent;
    }
    View itemView=inflater.inflate(R.layout.item_live_game_history,parent,false);
    return  new GameHolder(itemView);
  }

  public void bindGameHolder(GameHolder holder, int position) {
    LiveGameHistoryResult.CardHistory bean= getItem(position);
    holder.tv1.setText(formatCard(bean.getCards1()));
    holder.tv2.setText(formatCard(bean.getCards2()));
    holder.tv3.setText(formatCard(bean.getCards3()));
    holder.tv4.setText(formatCard(bean.getCards4()));
    // Every cell goes back to the common color first; otherwise a recycled holder would keep a
    // previous row's win color.
    holder.tv1.setTextColor(context.getResources().getColor(R.color.history_common));
    holder.tv2.setTextColor(context.getResources().getColor(R.color.history_common));
    holder.tv3.setTextColor(context.getResources().getColor(R.color.history_common));
    holder.tv4.setTextColor(context.getResources().getColor(R.color.history_common));
    // Each win entry from "1" to "4" highlights the matching cell, other values are ignored, and
    // duplicates just repeat the color; for example, wins ["2","4"] color tv2 and tv4.
    for(String area:bean.getWin()){
      if(area.equals("1")){
        holder.tv1.setTextColor(context.getResources().getColor(R.color.history_win));
      }else if(area.equals("2")){
        holder.tv2.setTextColor(context.getResources().getColor(R.color.history_win));
      }else if(area.equals("3")){
        holder.tv3.setTextColor(context.getResources().getColor(R.color.history_win));
      }else if(area.equals("4")){
        holder.tv4.setTextColor(context.getResources().getColor(R.color.history_win));
      }
    }
    holder.itemView.setTag(holder);
  }
  // 0 is shown as "牛", -1 as "0", anything else as its number
  private String formatCard(int card){
    return card==0?"牛":(card==-1?"0":""+card);
  }
  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The cast holds because onCreateViewHolder here only builds GameHolder instances.
    bindGameHolder((GameHolder) holder, position);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createGameHolder(parent, viewType);
  }
  public  static class  GameHolder extends RecyclerView.ViewHolder{

    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    private GameHolder(View itemView) {
      super(itemView);
      // Binding happens in the constructor, so tv1 to tv4 are set before bindGameHolder uses them.
      ButterKnife.bind(this, itemView);
    }

  }
}
