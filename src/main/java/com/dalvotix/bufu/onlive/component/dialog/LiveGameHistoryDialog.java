/*
 * Shows a dialog with the game's card history as a vertical list and a win percentage for each of
 * four card slots, fetched once when the dialog is built. The constructor inflates the layout,
 * binds the views and sets up the list, starts the request and then wires the close button. The
 * response fills the adapter only when card_history is present and the four labels only when
 * win_percent is present. Errors are ignored, so a failed load leaves the list empty and the
 * labels as laid out.
 */
package com.dalvotix.bufu.onlive.component.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.http.params.LiveGameHistoryRequest;
import com.dalvotix.bufu.bean.http.results.LiveGameHistoryResult;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.onlive.adapter.GameHistoryAdapter;
import com.dalvotix.bufu.onlive.component.dialog.BaseDialog;

public class LiveGameHistoryDialog extends BaseDialog {

    @BindView(R.id.rv_game_history)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_card_1)
    TextView tv_card_1;
    @BindView(R.id.tv_card_2)
    TextView tv_card_2;
    @BindView(R.id.tv_card_3)
    TextView tv_card_3;
    @BindView(R.id.tv_card_4)
    TextView tv_card_4;
    @BindView(R.id.iv_close)
    ImageView iv_close;

    private GameHistoryAdapter adapter;

    public LiveGameHistoryDialog(Context context) {
        // The dialog is created with the NotBackDialog theme instead of the default one.
        super(context,R.style.NotBackDialog);
        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_live_game_history, null));
        initView();
        loadData();
        setCloseListener();
    }

    private void initView() {
        ButterKnife.bind(this);
        adapter = new GameHistoryAdapter(getContext());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // With no item animator, the full refresh after the response redraws rows without change
        // animations.
        mRecyclerView.setItemAnimator(null);
        mRecyclerView.setAdapter(adapter);
    }

    private void loadData() {
        // 加载走势列表
        requestHistory();

    }

    private void requestHistory() {
        LiveGameHistoryRequest liveGameHistoryRequest = new LiveGameHistoryRequest();
        ObjectRequest<LiveGameHistoryResult> request = new ObjectRequest<LiveGameHistoryResult>(liveGameHistoryRequest, LiveGameHistoryResult.class,
                new OnRequestSimpleListener() {
                    @Override
                    public void onRequestSuccess(Object baseEntity) {
                        onHistoryResult((LiveGameHistoryResult)baseEntity);
                    }

                    public void onHistoryResult(LiveGameHistoryResult liveGameHistoryResult){
                        if (liveGameHistoryResult.getBody()!=null&&liveGameHistoryResult.getBody().getCard_history()!=null){
                            adapter.setItems(liveGameHistoryResult.getBody().getCard_history());
                            // The whole list is redrawn, since the adapter gets a complete new set
                            // of items.
                            adapter.notifyDataSetChanged();
                        }

                        if (liveGameHistoryResult.getBody()!=null&&liveGameHistoryResult.getBody().getWin_percent()!=null){
                            // Each percentage is printed as returned with "%" appended, so a value
                            // of 25 shows "25%".
                            tv_card_1.setText(liveGameHistoryResult.getBody().getWin_percent().getCards1_percent()+"%");
                            tv_card_2.setText(liveGameHistoryResult.getBody().getWin_percent().getCards2_percent()+"%");
                            tv_card_3.setText(liveGameHistoryResult.getBody().getWin_percent().getCards3_percent()+"%");
                            tv_card_4.setText(liveGameHistoryResult.getBody().getWin_percent().getCards4_percent()+"%");
                        }
                    }

                    @Override
                    public void onError(int code, String message) {

                    }
                });

        VolleyClient.getInstance().addRequest(request);
    }


    /**
     * The close button is wired by hand because this dialog has no click annotations. This must
     * run after binding, because iv_close is null before that.
     */
    private void setCloseListener() {
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
