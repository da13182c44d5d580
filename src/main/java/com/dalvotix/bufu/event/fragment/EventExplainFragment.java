/*
 * Shows an event's explanation page in a WebView and hooks it into the refresh header that the
 * host activity shares with its sibling fragments. onCreateView builds one signature and nonce
 * map. It then installs a WebViewClient that keeps every navigation inside the WebView, and calls
 * setupViews, which builds a PlaybackState over the activity's views and loads the "url" argument.
 * The static PlaybackState.needRefresh flag is shared across fragments: whichever one sees it set
 * runs a refresh and clears it.
 */
package com.dalvotix.bufu.event.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.component.PlaybackState;
import com.dalvotix.bufu.tools.RequestSigner;
import com.dalvotix.bufu.tools.ViewUtils2;

import java.util.HashMap;
import java.util.Map;

public class EventExplainFragment extends Fragment {
	private WebView web;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View fragment = inflater.inflate(R.layout.fragment_event_explain, container, false);
		web = (WebView) fragment.findViewById(R.id.web);
		// The signature and nonce are computed once per view creation, so every later same-host
		// navigation resends the same pair as extra request headers.
		signHelper = new RequestSigner();
		signParams = new HashMap<>();
		signParams.put("sign",signHelper.sign());
		signParams.put("noncestr",signHelper.getNonce());
		web.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		web.setWebViewClient(new WebViewClient(){
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// The headers are attached only when the target host equals the host of the "url"
				// argument, ignoring case. A link with the same host in upper case is signed,
				// while any other host is loaded plainly.
				if (isExplainHost(url)) {
					view.loadUrl(url, signParams);
				} else {
					view.loadUrl(url);
				}
				// Returning true tells the WebView this client has already started the load, so
				// the default handling doesn't run a second time.
				return true;
			}
		});
		setupViews();
		return fragment;
	}

	/**
	 * Looks up views in the host activity rather than in the fragment's own layout, so the
	 * activity must already hold these ids when the fragment view is created.
	 */
	private void setupViews() {
		Activity activity = getActivity();
		eventBody = (LinearLayout) activity.findViewById(R.id.eventBody);
		eventExplain = (RelativeLayout) activity.findViewById(R.id.eventExplain);

		refreshLayout = (RelativeLayout) activity.findViewById(R.id.refreshLayout);
		refreshView = (RelativeLayout) activity.findViewById(R.id.refreshView);
		refreshIcon = (ImageView) activity.findViewById(R.id.refreshIcon);
		refreshTime = (TextView) activity.findViewById(R.id.refreshTime);
		showExplain = (LinearLayout) activity.findViewById(R.id.showExplain);

		explainHeight = ViewUtils2.measureHeight(eventExplain);
		refresher = new PlaybackState(getActivity(), null, eventBody, null, null, null, refreshLayout,
				refreshView, null, refreshIcon, refreshTime, showExplain, explainHeight);
		// Consuming the shared flag here means a refresh requested elsewhere runs at most once, by
		// whichever fragment reaches it first.
		if (PlaybackState.needRefresh){
			refresher.refresh();
			PlaybackState.needRefresh = false;
		}
		// With no arguments nothing is loaded, and isExplainHost then returns false for every URL.
		if (getArguments() != null) {
			web.loadUrl(getArguments().getString("url"));
		}

	}

	/**
	 * Returns false for missing arguments, a missing "url" argument or a null URL. It also returns
	 * false when the base URL has no host, since baseHost is null.
	 */
	private boolean isExplainHost(String url) {
		Bundle args = getArguments();
		if (args == null || args.getString("url") == null || url == null) {
			return false;
		}
		String baseHost = Uri.parse(args.getString("url")).getHost();
		String host = Uri.parse(url).getHost();
		return baseHost != null && baseHost.equalsIgnoreCase(host);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Runs the pending shared refresh only when the fragment becomes visible again, not when
		// it is hidden.
		if (!hidden && PlaybackState.needRefresh){
			refresher.refresh();
			PlaybackState.needRefresh = false;
		}
	}

	private RequestSigner signHelper;
	/**
	 * Passed to loadUrl as extra HTTP headers for same-host navigations.
	 */
	Map<String,String> signParams;

	private RelativeLayout eventExplain;
	private LinearLayout eventBody;
	private PlaybackState refresher;
	private RelativeLayout refreshLayout;
	private RelativeLayout refreshView;
	private ImageView refreshIcon;
	private TextView refreshTime;
	private LinearLayout showExplain;
	private int explainHeight;
}
