/*
 * Shows folders in a list that drops over the screen and reports a tapped folder to a listener.
 * expand, collapse, or the toggling initialize() slide anchorView into place from one anchor
 * height below while fading it in and rotating arrowView half a turn; collapsing reverses this.
 * The folder list and views arrive through newInstance. animatorSet is non-null only while a
 * transition runs, which keeps a second transition from starting over the first.
 */
package com.dalvotix.bufu.shooting.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.fragment.BaseLazyFragment;
import com.dalvotix.bufu.shooting.adapter.FolderAdapter;
import com.dalvotix.bufu.shooting.bean.FolderBean;
import com.dalvotix.bufu.tools.AnimUtils;

import java.util.List;

public class AllFolderFragment extends BaseLazyFragment
{
    @BindView(R.id.listView)
    ListView mListView;

    private List<FolderBean> folders;
    private boolean selectable;
    private FolderAdapter adapter;

    private View anchorView;
    private View arrowView;
    private AnimatorSet animatorSet;
    private boolean expanded;
    private OnFolderSelectListener folderSelectListener;

    /**
     * 下拉菜单
     */
    public static AllFolderFragment newInstance(List<FolderBean> folders, View anchorView, View arrowView)
    {
        return newInstance(folders, anchorView, arrowView, false);
    }

    /**
     * selectable is only passed on to the FolderAdapter built in onInitView.
     */
    public static AllFolderFragment newInstance(List<FolderBean> folders, View anchorView, View arrowView, boolean selectable)
    {
        AllFolderFragment fragment = new AllFolderFragment();
        fragment.folders = folders;
        fragment.selectable = selectable;
        fragment.anchorView = anchorView;
        fragment.arrowView = arrowView;
        return fragment;
    }


    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_all_folder;
    }

    @Override
    protected void onInitView()
    {
        bindViews();

        setupListView();
        setupItemClick();
    }

    private void bindViews(){
        ButterKnife.bind(this, rootView);
        adapter = new FolderAdapter(context, folders, selectable);
    }

    private void setupListView()
    {

        mListView.setAdapter(adapter);
    }

    private void setupItemClick()
    {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                FolderBean folder = folders.get(position);
                if (folderSelectListener != null)
                {
                    folderSelectListener.onFolderSelected(folder);
                }
            }
        });
    }

    /**
     * Does nothing before onInitView has built the adapter.
     */
    public void lazyLoadIfReady()
    {
        if (adapter != null)
        {
            adapter.notifyDataSetChanged();
        }
    }

    public void setOnFolderSelectListener(OnFolderSelectListener folderSelectListener)
    {
        this.folderSelectListener = folderSelectListener;
    }

    public void initialize()
    {
        if (expanded)
        {
            collapse();
        }
        else
        {
            expand();
        }
    }

    public void expand()
    {
        // Ignored while a transition runs, when already expanded, or when either view is missing.
        // The flag flips as the transition starts, so a toggle during the animation is dropped
        // rather than queued.
        if (anchorView != null && arrowView != null && animatorSet == null && !expanded)
        {
            expanded = true;
            // Starts one anchor height lower and transparent, then ends at rest and opaque, with
            // the arrow turned from 0 to 180 degrees. An anchor 300 px tall rises 300 px.
            animateTransition(anchorView.getHeight(), 0.0f, 0.0f, 1.0f, 0.0f, 180.0f);
        }
    }

    public void collapse()
    {
        if (anchorView != null && arrowView != null && animatorSet == null && expanded)
        {
            expanded = false;
            // The reverse: moves from rest to one anchor height lower while fading out, and turns
            // the arrow back to 0.
            animateTransition(0.0f, anchorView.getHeight(), 1.0f, 0.0f, 180.0f, 0.0f);
        }
    }

    private void animateTransition(final float fromY, final float toY, float fromAlpha, float toAlpha, float fromRotation, float toRotation)
    {
        ObjectAnimator translationY = ObjectAnimator.ofFloat(anchorView, "translationY", fromY, toY);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(anchorView, "alpha", fromAlpha, toAlpha);
        ObjectAnimator rotation = ObjectAnimator.ofFloat(arrowView, "rotation", fromRotation, toRotation);

        animatorSet = new AnimatorSet();
        animatorSet.setDuration(350);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.playTogether(translationY, alpha, rotation);
        // The anchor is made visible as any transition starts. At the end, a transition that began
        // at offset 0, as collapse does, leaves it invisible. Clearing animatorSet lets the next
        // expand or collapse through.
        animatorSet.addListener(new AnimUtils.AnimatorListenerAdapter2()
        {
            @Override
            public void onAnimationStart(Animator animation)
            {
                anchorView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation)
            {
                if (fromY == 0)
                {
                    anchorView.setVisibility(View.INVISIBLE);
                }
                animatorSet = null;
            }
        });
        animatorSet.start();
    }

    public interface OnFolderSelectListener
    {
        void onFolderSelected(FolderBean folder);
    }
}
