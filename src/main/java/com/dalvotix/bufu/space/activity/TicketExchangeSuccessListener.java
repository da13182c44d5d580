/*
 * Handles a successful coin response for TicketExchangeActivity: it sets the ticket count from
 * coin_sum, then appends any returned CoinBean entries to the activity's coinList and refreshes
 * coinAdapter.
 */
package com.dalvotix.bufu.space.activity;

import com.dalvotix.bufu.http.OnRequestSuccessListener;
import com.dalvotix.bufu.space.bean.results.AppCoinResult;
import com.dalvotix.bufu.space.bean.results.CoinBean;

import java.util.List;

    final class TicketExchangeSuccessListener implements OnRequestSuccessListener<AppCoinResult> {
        private final TicketExchangeActivity activity;

        private TicketExchangeSuccessListener(TicketExchangeActivity activity) {
            this.activity = activity;
        }

        public static OnRequestSuccessListener<AppCoinResult> create(TicketExchangeActivity activity) {
            return new TicketExchangeSuccessListener(activity);
        }

        @Override
        public void onRequestSuccess(AppCoinResult result) {
            activity.setTicketNum(result.getBody().getCoin_sum());
            List<CoinBean> list = result.getBody().getCoinlist();
            // The count is set before this check, so a response with no entries still updates it;
            // entries are appended, not replaced, so repeated responses accumulate.
            if (list == null || list.isEmpty()) {
                return;
            }
            activity.coinList.addAll(list);
            activity.coinAdapter.notifyDataSetChanged();
        }
    }
