/*
 * Handles the reply to the match request for RuleFragment: on success the loading view is hidden
 * and the rule shown, and on error the message is shown.
 */
package com.dalvotix.bufu.onlive.fragment.fight;

import com.dalvotix.bufu.bean.http.bean.LiveMatchBean;
import com.dalvotix.bufu.bean.http.results.LiveMatchResult;
import com.dalvotix.bufu.http.OnRequestSimpleListener;

/**
 * The match's rule: its name, text and picture are shown in the tab.
 */
final class RuleResponseListener extends OnRequestSimpleListener<LiveMatchResult> {
    private final RuleFragment fragment;
    private final int mode;

    RuleResponseListener(RuleFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void onRequestSuccess(LiveMatchResult result) {
        // Runs before the body check, so the loading view goes away even when no match came back.
        fragment.hideLoading();
        LiveMatchBean match = result.getBody() == null ? null : result.getBody().getMatch();
        // A missing body or match leaves the tab with no rule shown.
        if (match != null) {
            fragment.showRule(match.getName(), match.getContent(), match.getImage_url());
        }
    }

    @Override
    public void onError(int code, String msg) {
        // Passes the failure message on as given; hideLoading is not called here.
        fragment.showError(msg);
    }
}
