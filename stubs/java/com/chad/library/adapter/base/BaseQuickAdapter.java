// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served by any registry): an adapter over a list
// that inflates one row layout and hands each row to convert(helper, item, position). With the load
// animation open, rows past the first few fade in (or run the given animation) as they appear.
package com.chad.library.adapter.base;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.animation.BaseAnimation;

import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    private final int layoutResId;
    private final List<T> mData;
    private boolean animate;
    private BaseAnimation animation;
    private boolean firstOnly = true;
    private int notDoAnimationCount;
    private int lastAnimated = -1;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.mData = data;
    }

    protected abstract void convert(K helper, T item, int position);

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        return (K) new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        convert(holder, mData.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setNotDoAnimationCount(int count) {
        notDoAnimationCount = count;
    }

    /** Rows will appear with this animation; null is a fade-in. */
    public void openLoadAnimation(BaseAnimation animation) {
        this.animate = true;
        this.animation = animation;
    }

    /** Whether a row animates only the first time it appears. */
    public void isFirstOnly(boolean firstOnly) {
        this.firstOnly = firstOnly;
    }

    @Override
    public void onViewAttachedToWindow(K holder) {
        int position = holder.getLayoutPosition();
        if (!animate || position < notDoAnimationCount || firstOnly && position <= lastAnimated) {
            return;
        }
        lastAnimated = Math.max(lastAnimated, position);
        Animator[] animators = animation != null ? animation.getAnimators(holder.itemView)
                : new Animator[]{ObjectAnimator.ofFloat(holder.itemView, "alpha", 0f, 1f)};
        for (Animator animator : animators) {
            animator.setDuration(300).start();
        }
    }

    public List<T> getData() {
        return mData;
    }
}
