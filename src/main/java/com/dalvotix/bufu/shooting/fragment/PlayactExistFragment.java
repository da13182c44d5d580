/*
 * Shows the saved playact works held by a PlayactManager in a list with a swipe-out delete button.
 * Tapping a work reports it to the manager, opens the recording screen, or opens an actor picker.
 * The manager comes from the constructor or, after a no-arg creation, from a PlayactHomeActivity
 * host. onInitView finds the list and builds the adapter, and onInitData fills it from
 * manager.toPlayactList and wires the listeners; if no manager was found, onInitData does neither.
 * Works the manager reports as added later are appended to the list.
 */
package com.dalvotix.bufu.shooting.fragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.http.bean.MorePlayactBean;
import com.dalvotix.bufu.fragment.BaseLazyFragment;
import com.dalvotix.bufu.shooting.adapter.PlayactExistAdapter;
import com.dalvotix.bufu.shooting.audio.PlayactManager;
import com.dalvotix.bufu.shooting.activity.PlayactHomeActivity;
import com.dalvotix.bufu.shooting.activity.PlayactRecordActivity;
import com.dalvotix.bufu.shooting.bean.PlayactBean;
import com.dalvotix.bufu.shooting.bean.PlayactFileBean;
import com.dalvotix.bufu.shooting.component.SelectActorDialog;
import com.dalvotix.bufu.tools.DensityUtils;
import com.dalvotix.bufu.widget.CustomDialog2;
import com.dalvotix.bufu.widget.swipe.SwipeMenu;
import com.dalvotix.bufu.widget.swipe.SwipeMenuCreator;
import com.dalvotix.bufu.widget.swipe.SwipeMenuItem;
import com.dalvotix.bufu.widget.swipe.SwipeMenuListView;

public class PlayactExistFragment extends BaseLazyFragment {
    private SwipeMenuListView listView;

    private PlayactExistAdapter adapter;
    private PlayactManager manager;

    /**
     * initialize() and initListeners() dereference manager; a fragment the system re-creates
     * through the no-arg constructor takes it from the screen that holds it.
     */
    @SuppressLint("ValidFragment")
    public PlayactExistFragment(PlayactManager manager) {
        this.manager=manager;
    }
    /**
     * Leaves manager null; onInitView tries to fill it from the host.
     */
    public PlayactExistFragment(){
        super();
    }

    @Override
    protected boolean shouldShowLoading() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_playact_exist;
    }

    @Override
    protected void onInitView() {
        // Only a PlayactHomeActivity host can supply the manager. Under any other host the list
        // stays empty and has no listeners.
        if (manager == null && getActivity() instanceof PlayactHomeActivity) {
            manager = ((PlayactHomeActivity) getActivity()).getPlayactManager();
        }
        lazyLoadIfReady();
    }

    @Override
    protected void onInitData() {
        if (manager == null) {
            return;
        }
        initialize();
        initListeners();
    }

    /**
     * This runs from onInitView. listView and adapter must exist before onInitData fills and wires
     * them.
     */
    private void lazyLoadIfReady() {
        listView= (SwipeMenuListView) rootView.findViewById(R.id.listView);
        adapter = new PlayactExistAdapter(context);
    }

    private void initialize(){
        // A snapshot taken once; later works reach the list only through the add listener.
        adapter.addAll(manager.toPlayactList());
        listView.setAdapter(adapter);
        // Each row's menu has a single 90dp delete item on a red background, so the click handler
        // below does not look at the menu index.
        listView.setMenuCreator(new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem openItem = new SwipeMenuItem(context);
                openItem.setBackground(R.color.redTextColor);
                openItem.setWidth(DensityUtils.dpToPx(context,90.0F));
                openItem.setIcon(R.drawable.message_delete_icon);
                menu.addMenuItem(openItem);
            }
        });
    }

    private void initListeners(){
        // Appends each reported work without checking whether it is already listed.
        manager.addOnAddListener(new PlayactManager.OnAddListener() {
            @Override
            public void onAdded(PlayactBean item) {
                adapter.add(item);
                adapter.notifyDataSetChanged();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final PlayactBean item = adapter.getItem(position);
                // A work with no actors goes back to the manager through notifyChanged and opens
                // no screen.
                if(item.getActors() == null) {
                    manager.notifyChanged(item);
                } else {
                    final MorePlayactBean playactBean = new MorePlayactBean();
                    PlayactFileBean data = new PlayactFileBean();
                    // The work is copied into a new file bean, and its actors are carried over so
                    // either next screen gets the full data.
                    PlayactManager.copyFrom(data, item);
                    playactBean.setData(data);
                    playactBean.setActors(item.getActors());
                    // With fewer than two actors, recording starts at once. With two or more, the
                    // user first chooses in SelectActorDialog.
                    if(item.getActors() == null || item.getActors().size() < 2) {
                        Intent intent = new Intent(context, PlayactRecordActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", playactBean);
                        intent.putExtras(bundle);
                        // The context must be a PlayactHomeActivity for its mediaData to be read
                        // here.
                        intent.putExtra("mediaData", ((PlayactHomeActivity)context).mediaData);
                        context.startActivity(intent);
                    } else {
                        new SelectActorDialog.Builder(context)
                                .setData(playactBean)
                                .build()
                                .show();
                    }
                }
            }
        });
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                CustomDialog2.Builder builder=new CustomDialog2.Builder(context);
                builder.setMessage("确定要删除该作品吗？");

                builder.setPositiveButton("确定",
                        new android.content.DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // The position is read when the user confirms. The row is removed
                                // from the adapter before the manager deletes the file.
                                PlayactBean item = adapter.getItem(position);
                                adapter.removeAt(position);
                                adapter.notifyDataSetChanged();
                                manager.deleteFile(item);
                                dialog.dismiss();
                            }
                        });

                builder.setNegativeButton("取消",
                        new android.content.DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                            }
                        });

                builder.setOnDismissListener(new DialogInterface
                        .OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {

                    }
                });

                builder.create().show();
                return false;
            }
        });
    }
}
