/*
 * Lists the current user's own videos four per page, or search results for a typed keyword, in a
 * refreshable list. Both paths share pageIndex, and the last request sent sets searchMode, so
 * onLoadMore continues whichever kind was last fetched. Own-video results come back through
 * MediaListListener into showMedia and showMediaError, both of which take type 1 for a replacing
 * load and type 2 for an appended one. Search requests go to a SearchVideoListener with the
 * keyword and mode. holder tracks one row's playing content, which is stopped whenever the list is
 * cleared, on pause, or when releaseHolder is called.
 */
package com.dalvotix.bufu.circle.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.bean.ViewHolderVideo;
import com.dalvotix.bufu.bean.http.bean.MediaInfoBean;
import com.dalvotix.bufu.bean.http.params.ImportVideoRequest;
import com.dalvotix.bufu.bean.http.params.SearchVideoRequest;
import com.dalvotix.bufu.bean.http.results.MediaListByUserResult;
import com.dalvotix.bufu.bean.http.results.SearchVideoResult;
import com.dalvotix.bufu.adapter.VideoAdapter;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.tools.UserManager;
import com.dalvotix.bufu.widget.LoadingDialog;
import com.dalvotix.bufu.widget.refresh.RefreshListView;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerView;

import java.util.List;

/**
 * 插入视频
 */
public class ImportVideoActvity extends BaseActivity implements RefreshRecyclerView.OnRefreshListener{

    RefreshListView listView;

    EditText searchEdit;
    ImageView clearButton;
    private Button cancelButton;

    VideoAdapter adapter;
    ViewHolderVideo holder;

    private LoadingDialog.Builder loadingDialog;
    /**
     * One counter for both own videos and search, reset to 1 on every first-page load.
     */
    int pageIndex = 1;
    /**
     * The list state used once content is shown; 2 is the state passed for the error view.
     */
    private final int defaultState = 0;

    int lastPosition = 0;
    /**
     * Starts empty, so the first onRefresh always loads the user's own videos even if text is
     * present.
     */
    String keyword = "";
    String avatarUrl;
    int listType;
    /**
     * 0 after an own-video request, 1 after a search request; onLoadMore reads it to pick the next
     * loader.
     */
    int searchMode = 0;

    private VolleyClient httpClient = VolleyClient.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The keep-screen-on flag is set before super.onCreate and before the content view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_import_search);
        clearButton = (ImageView) findViewById(R.id.del);
        listView = (RefreshListView) findViewById(R.id.refreshListView);

        listType = getIntent().getIntExtra("listTyp e", 1);

        cancelButton = (Button) findViewById(R.id.cancel);
        searchEdit = (EditText) findViewById(R.id.edit);
        avatarUrl = getIntent().getStringExtra("avatar_url");

        listView.setOnRefreshListener(this);
        adapter =new VideoAdapter(this);
        listView.setAdapter(adapter);
        adapter.setVideoListener(new VideoItemCallback(this));
        listView.setOnMyTouchListener(new ListTouchListener(this));
        listView.setOnScrollListener(new ListScrollListener(this));
        cancelButton.setOnClickListener(new CancelClickListener(this));
        listView.getListView().setOnItemClickListener(new VideoItemClickListener(this));
        //清空搜索
        clearButton.setOnClickListener(new ClearSearchClickListener(this));

        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
        searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
        // The first load is sent only after the adapter and every listener are in place.
        onRefresh();
    }


    final void releaseHolder() {
        // Stopping the content and clearing the field makes repeated calls harmless.
        if (holder != null) {
            holder.content.stop();
            holder = null;
        }
    }

    private void loadPage(final int type) {
        requestMediaList(type);
    }


    //获得视频的网络数据
    private void requestMediaList(final int type) {
        // Reset here so that load-more after a refresh pages the user's list rather than the last
        // search.
        searchMode = 0;
        ImportVideoRequest request = new ImportVideoRequest();
        request.setPageindex(String.valueOf(pageIndex));
        // Page size 4 matches the short-page check in showMedia.
        request.setPagesize("4");
        request.setUid(String.valueOf(UserManager.getUser().getId()));
        ObjectRequest<MediaListByUserResult> mediaListByUserResultObjectRequest =
                new ObjectRequest<>(request,MediaListByUserResult.class,new MediaListListener(this, type));
        VolleyClient.getInstance().addRequest(mediaListByUserResultObjectRequest);
    }


    /**
     * 显示作品：type 1 替换列表，type 2 追加；不满一页（4条）时关闭上拉加载
     */
    final void showMedia(List<MediaInfoBean> mediaList, int type) {
        if (type == 1) {
            // The matching indicator is stopped first, even when the page is empty.
            listView.stopRefresh();
        } else {
            listView.stopLoadMore();
        }
        if (mediaList != null && !mediaList.isEmpty()) {
            if (type == 1) {
                // The playing row is released before clearing, because its item leaves the list;
                // pull-to-load is re-enabled for the new first page.
                releaseHolder();
                adapter.clear();
                listView.setPullLoadEnable(true);
            }
            listView.setState(defaultState);
            adapter.addAll(mediaList);
            // A short page means no more data: with 3 items back, load-more is turned off; with 4
            // it stays on.
            if (mediaList.size() < 4) {
                listView.setPullLoadEnable(false);
            }
            adapter.notifyDataSetChanged();
        } else if (type == 1) {
            releaseHolder();
            adapter.clear();
            adapter.notifyDataSetChanged();
            showError("没有找到作品");
        } else {
            // The page that came back empty does not count.
            pageIndex--;
            listView.setPullLoadEnable(false);
        }
    }

    final void showMediaError(String msg, int type) {
        if (type == 1) {
            listView.stopRefresh();
        } else {
            // Rolls back the page a failed load-more asked for: if page 3 fails, pageIndex goes
            // back to 2 and the next attempt asks for 3 again.
            pageIndex--;
            listView.setLoadMoreFailed(true);
        }
        showError(msg);
    }

    private void showError(String errorText) {
        if (adapter.isEmpty()) {
            listView.setState(2);
            listView.setErrorMsg(errorText);
        }
    }


    final void searchVideos() {
        showLoadingDialog();
        // Searches read the current edit text, not keyword, and always start from page 1.
        pageIndex = 1;
        searchPage(1, searchEdit.getText().toString());
    }


    @Override
    public void onRefresh() {
        listView.setPullLoadEnable(true);
        // Refresh repeats the search only when both the box and keyword hold text; otherwise it
        // reloads the user's own videos.
        if (searchEdit.getText().toString().length() > 0 && keyword.length() > 0) {
            pageIndex = 1;
            searchPage(1, searchEdit.getText().toString());
        } else {
            pageIndex = 1;
            loadPage(1);
        }
    }

    @Override
    public void onLoadMore() {
        if (searchMode == 1) {
            pageIndex++;
            // Later search pages use keyword, not the live edit text.
            searchPage(2, keyword);
        } else {
            pageIndex++;
            loadPage(2);
        }
    }


    private void showLoadingDialog() {
        loadingDialog = new LoadingDialog.Builder(this);
        loadingDialog.setMessage("搜索中，请稍候！").create().show();
        // The dismiss listener is attached after show, on the dialog the builder just created.
        loadingDialog.getDialog().setOnDismissListener(new SearchDialogDismissListener(this));
    }

    final void dismissLoadingDialog() {
        // Null until the first search; after that it dismisses the most recently built dialog.
        if (loadingDialog != null) {
            loadingDialog.getDialog().dismiss();
        }
    }

    //搜索
    private void searchPage(int mode, String key) {
        searchMode = 1;
        SearchVideoRequest request = new SearchVideoRequest(
                UserManager.getUser().getId(), key, 4, (mode == 1 ? 1 : pageIndex));
        ObjectRequest<SearchVideoResult> searchVideoResultObjectRequest =
                new ObjectRequest<>(request, SearchVideoResult.class, new SearchVideoListener(this, key, mode), this);
        httpClient.addRequest(searchVideoResultObjectRequest);
    }

    final void hideKeyboard() {
        InputMethodManager imm =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flags 0 hide the keyboard unconditionally, whatever the way it was opened.
        imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
    }

    final void setLastPosition(int position) {
        if (position != lastPosition) {
            int oldpos = lastPosition;
            lastPosition = position;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the playing row once the screen is paused.
        releaseHolder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests queued with this activity, such as the search requests built in
        // searchPage.
        httpClient.cancelAll(this);
    }
}
