package com.dalvotix.bufu.fight.activity;

import android.view.View;

/**
 * Back buttons of the fight screens: the fight list closes, the game screen goes through its own
 * back handling.
 */
final class BackClickListener implements View.OnClickListener {
    private final FightActivity fightActivity;
    private final FightGameActivity gameActivity;

    BackClickListener(FightActivity activity) {
        this.fightActivity = activity;
        this.gameActivity = null;
    }

    BackClickListener(FightGameActivity activity) {
        this.fightActivity = null;
        this.gameActivity = activity;
    }

    @Override
    public void onClick(View v) {
        if (gameActivity != null) {
            gameActivity.onBackClicked();
        } else {
            fightActivity.dismissOrFinish();
        }
    }
}
