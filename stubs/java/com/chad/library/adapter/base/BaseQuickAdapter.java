// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served by any registry): an adapter over a list
// that inflates one row layout and hands each row to convert(helper, item, position), with footer views
// after the rows and an item click listener. With the load animation open, rows past the first few fade
// in (or run the given animation) as they appear.
package com.chad.library.adapter.base;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.animation.BaseAnimation;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    private final int layoutResId;
    private final List<T> mData;
    private boolean animate;
    private BaseAnimation animation;
    private boolean firstOnly = true;
    private int notDoAnimationCount;
    private int lastAnimated = -1;
    private static final int FOOTER = Integer.MIN_VALUE;
    private final List<View> footers = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.mData = data;
    }

    protected abstract void convert(K helper, T item, int position);

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= FOOTER && viewType < FOOTER + footers.size()) {
            return (K) new BaseViewHolder(footers.get(viewType - FOOTER));
        }
        return (K) new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(final K holder, int position) {
        if (position >= mData.size()) {
            return;
        }
        convert(holder, mData.get(position), position);
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(BaseQuickAdapter.this, v, holder.getLayoutPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mData.size() + footers.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position < mData.size() ? 0 : FOOTER + position - mData.size();
    }

    public void addFooterView(View footer) {
        footers.add(footer);
        notifyDataSetChanged();
    }

    public void removeAllFooterView() {
        footers.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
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
