/*
 * Stand-in for the BaseQuickAdapter list-adapter library, which no registry here serves: only the members
 * this app calls. It keeps the very list it is given, shows the empty view while that list is empty,
 * reports item-child clicks, removes rows and binds itself to a RecyclerView.
 */
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    public static final int SCALEIN = 2;
    private static final int EMPTY_VIEW = -1;

    protected Context mContext;
    private final int layoutResId;
    private final List<T> data;
    private View emptyView;
    private int animationType;
    private boolean firstOnly = true;
    private int lastAnimatedPosition = -1;
    private OnItemChildClickListener onItemChildClickListener;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<>() : data;
    }

    protected abstract void convert(K helper, T item);

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        notifyDataSetChanged();
    }

    public void openLoadAnimation(int animationType) {
        this.animationType = animationType;
    }

    public void isFirstOnly(boolean firstOnly) {
        this.firstOnly = firstOnly;
    }

    public void bindToRecyclerView(RecyclerView recyclerView) {
        // The library's bindToRecyclerView also keeps the RecyclerView and throws when it is bound
        // twice, but this stub only sets itself as the adapter.
        recyclerView.setAdapter(this);
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    OnItemChildClickListener getOnItemChildClickListener() {
        return onItemChildClickListener;
    }

    public void remove(int position) {
        data.remove(position);
        notifyItemRemoved(position);
        if (data.isEmpty()) {
            notifyDataSetChanged();
        }
    }

    private boolean showsEmptyView() {
        return data.isEmpty() && emptyView != null;
    }

    @Override
    public int getItemCount() {
        return showsEmptyView() ? 1 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return showsEmptyView() ? EMPTY_VIEW : 0;
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view;
        if (viewType == EMPTY_VIEW) {
            if (emptyView.getParent() != null) {
                ((ViewGroup) emptyView.getParent()).removeView(emptyView);
            }
            view = emptyView;
        } else {
            view = LayoutInflater.from(mContext).inflate(layoutResId, parent, false);
        }
        // The library builds the adapter's own holder subclass by reflection, but this stub always
        // builds a plain BaseViewHolder. If K is a subclass, using the holder as K fails with a
        // ClassCastException.
        K holder = (K) new BaseViewHolder(view);
        holder.adapter = this;
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (holder.getItemViewType() != EMPTY_VIEW) {
            convert(holder, data.get(position));
        }
    }

    @Override
    public void onViewAttachedToWindow(K holder) {
        int position = holder.getLayoutPosition();
        if (animationType == SCALEIN && holder.getItemViewType() != EMPTY_VIEW && (!firstOnly || position > lastAnimatedPosition)) {
            holder.itemView.setScaleX(0.5f);
            holder.itemView.setScaleY(0.5f);
            holder.itemView.animate().scaleX(1f).scaleY(1f).setDuration(300).start();
            lastAnimatedPosition = position;
        }
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }
}
