/*
 * Compound view that shows a vote count and switches between an unvoted look, with the count and
 * progress bar visible, and a voted look that shows voteLayout instead, remembering the last state
 * set.
 */
package com.dalvotix.bufu.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.tools.StringHelper;

public class VoteView extends RelativeLayout{

    private TextView voteText;

    private TextView votedText;

    private ProgressBar progressBar;

    private boolean voted;

    private LinearLayout voteLayout;

    public VoteView(Context context) {
        this(context,null);
    }

    public VoteView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    /**
     * Both shorter constructors chain here, so inflating and binding the children happen on every
     * construction path.
     */
    public VoteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.component_vote_view, this);
        voteText = (TextView) findViewById(R.id.vote);
        votedText = (TextView) findViewById(R.id.voted);
        progressBar = (ProgressBar) findViewById(R.id.vote_anim);
        voteLayout = (LinearLayout) findViewById(R.id.vote_lay);
    }


    public void setVoteNum(int num){
        voteText.setText(StringHelper.formatCount(num));
        // Both texts get the same formatted count, so the number is right whichever state is
        // showing.
        votedText.setText(String.format("%s", StringHelper.formatCount(num)));
    }

    public void setVoteed(boolean voteed){
        this.voted = voteed;
        if (voteed){
            voteText.setVisibility(GONE);
            // INVISIBLE keeps the progress bar's space in the layout, while GONE removes the vote
            // text's space.
            progressBar.setVisibility(INVISIBLE);
            voteLayout.setVisibility(VISIBLE);
        }else{
            voteText.setVisibility(VISIBLE);
            progressBar.setVisibility(VISIBLE);
            voteLayout.setVisibility(GONE);
        }
    }

    public boolean isVoted(){
        return voted;
    }
}
