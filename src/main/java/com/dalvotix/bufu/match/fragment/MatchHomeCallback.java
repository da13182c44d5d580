/*
 * Turns the home answer into fragment.items, one typed entry per round, prize and video, then
 * notifies the adapter. Success and error both clear isLoading and stop the refresh spinner first.
 * Both also set noData from whether items ended up empty. The top video player is rebuilt for each
 * answer that carries a media url, and released when the answer has none.
 */
package com.dalvotix.bufu.match.fragment;

import android.text.TextUtils;
import android.view.View;

import com.dalvotix.bufu.bean.BaseValueTypeBean;
import com.dalvotix.bufu.bean.http.results.MatchAbout;
import com.dalvotix.bufu.bean.http.results.MatchInfo;
import com.dalvotix.bufu.bean.http.results.MatchHomeResult;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.match.adapter.MatchAdapter;
import com.dalvotix.bufu.tools.ExplainVideoPlayer;
import com.dalvotix.bufu.utils.ToastHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Answer to the match home request: rebuilds the page (the rounds of the match, its prizes, its
 * videos), keeps the start time of the first round for refreshIfNeeded, and sets up the match
 * video on top when the match has one.
 */
final class MatchHomeCallback extends OnRequestSimpleListener<MatchHomeResult> {
    private final MatchFragment fragment;

    MatchHomeCallback(MatchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRequestSuccess(MatchHomeResult result) {
        loadEnd();
        MatchInfo body = result.getBody();
        // Cleared even when the body is null, so an answer without a body empties the page and
        // sets noData.
        fragment.items.clear();
        if (body != null) {
            // The order of these calls fixes the order on screen: rounds, then prizes, then
            // videos.
            addAll(MatchAdapter.TYPE_MATCH, body.getMatchs());
            addAll(MatchAdapter.TYPE_PRIZE, body.getPrize());
            addAll(MatchAdapter.TYPE_VIDEO, body.getMedia());
            List<MatchAbout> matchs = body.getMatchs();
            // The start time of the first round, or null when there are no rounds.
            fragment.matchStartTime = matchs != null && !matchs.isEmpty() ? matchs.get(0).getStart_time() : null;
            showVideo(body);
        }
        fragment.noData = fragment.items.isEmpty();
        fragment.matchAdapter.notifyDataSetChanged();
    }

    /**
     * Wraps each element with the given type so MatchAdapter can pick its layout and cast; a null
     * list adds nothing.
     */
    private void addAll(int type, List<?> list) {
        if (list == null) {
            return;
        }
        for (Object value : list) {
            fragment.items.add(new BaseValueTypeBean<Object>(type, value));
        }
    }

    private void showVideo(MatchInfo body) {
        fragment.hideVideo = body.getParent_match_media();
        // Without a url the layout is hidden, and any earlier player is released and set to null.
        if (fragment.hideVideo == null || TextUtils.isEmpty(fragment.hideVideo.getMedia_url())) {
            fragment.matchVideoLayout.setVisibility(View.GONE);
            if (fragment.videoController != null) {
                fragment.videoController.release();
                fragment.videoController = null;
            }
            return;
        }
        fragment.matchVideoLayout.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().displayImage(fragment.hideVideo.getCover_image(), fragment.defaultImage,
                fragment.imageOptions);
        // A new answer replaces the player, so the old one is let go first.
        if (fragment.videoController != null) {
            fragment.videoController.release();
        }
        // A missing or zero size becomes 1, so the player never gets a zero dimension; for
        // example, 0x720 becomes 1x720.
        int width = fragment.hideVideo.getWidth() > 0 ? fragment.hideVideo.getWidth() : 1;
        int height = fragment.hideVideo.getHeight() > 0 ? fragment.hideVideo.getHeight() : 1;
        fragment.videoController = new ExplainVideoPlayer(fragment.getActivity(), fragment.defaultImage,
                fragment.videoView, fragment.playButton, fragment.downloadProgress, fragment.playSeekBar,
                fragment.hideVideo.getMedia_url(), width, height);
    }

    @Override
    public void onError(int code, String msg) {
        loadEnd();
        // On error the items from the last answer stay, so noData stays false if anything was
        // shown before.
        fragment.noData = fragment.items.isEmpty();
        ToastHelper.showShort(msg);
    }

    private void loadEnd() {
        fragment.isLoading = false;
        fragment.swipeRefresh.setRefreshing(false);
    }
}
