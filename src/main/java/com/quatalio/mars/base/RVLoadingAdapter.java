/*
 * Adapter with exactly one item: a LoadingView built by LoadingViewFactory from the given layout.
 * Each holder it creates wraps that same view.
 */
package com.quatalio.mars.base;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

import com.quatalio.mars.base.loading.LoadingView;

import app.ui.loading.LoadingViewFactory;

/**
 * 在列表中展示单个加载视图的适配器
 */
public final class RVLoadingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final LoadingView loadingView;

    public final LoadingView getLoadingView() {
        return loadingView;
    }

    public RVLoadingAdapter(Context context, int layoutForEmpty) {
        loadingView = LoadingViewFactory.create(context, layoutForEmpty);
    }


    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        // Every bind switches the view back to its loading state, whatever state it showed before.
        loadingView.showLoading();
    }


    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        return new LoadingViewHolder();
    }


    @Override
    public int getItemCount() {
        return 1;
    }

    public final class LoadingViewHolder extends RecyclerView.ViewHolder {
        public LoadingViewHolder() {
            // Uses the adapter's single LoadingView instance as the holder's item view.
            super(getLoadingView());
        }
    }
}
