/*
 * Pages a list of item groups in a ViewPager, building one four-column RecyclerView grid per group
 * and binding each item as a prop tile with price, badges, thumbnail and download state. The outer
 * adapter holds the groups, the placeholder icon, the divider resource and the click listener, and
 * instantiateItem hands one group plus the listener to a new VideoGiftItemAdapter. That adapter's
 * PropViewHolder binds tiles and records each prop's local path against its grid position.
 * Download callbacks for recorded urls are posted to a main-thread handler, which redraws the
 * matching tile and, on completion, posts a PropEvent for the prop. A page's grid stops listening
 * when the page is destroyed or the owning lifecycle ends.
 */
package com.quatalio.mars.module.live.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.quatalio.mars.base.AbstractAdapter;
import com.quatalio.mars.base.DividerGridItemDecoration;
import com.quatalio.mars.data.model.chat.VPBProp;
import com.quatalio.mars.databinding.VideoPropItemBinding;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.DraweeView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.util.ResourceUtils;
import app.util.ToastUtil;

import listener.OnItemClickListener2;

import event.EventBusUtils;
import events.PropEvent;

import app.download.manager.DownloadManager;
import app.download.manager.EmptyDownloadListener;
import app.download.manager.GiftPrefabCache;

import app.base.mvp.ItemBinderFactory;

import app.context.AppContext;

import com.liulishuo.filedownloader.BaseDownloadTask;

import prop.PropSource;

/**
 * Subclasses only need to configure the adapter; D is the item type of each page, but tiles bind
 * data only when an item is a VPBProp.
 */
public abstract class AbsWidgetsAdapter<D> extends PagerAdapter {
    private Context context;
    /**
     * The outer list holds pages and each inner list holds the items shown on one page, so
     * getCount is the number of groups.
     */
    private List<List<D>> items;
    private OnItemClickListener2<VPBProp> onItemClickListener;
    /**
     * Placeholder drawable resource that each tile shows until its thumbnail loads.
     */
    private int icon;
    /**
     * Divider resource for the grid decoration; it is read only in instantiateItem, so it must be
     * set before pages are built.
     */
    private int mDividerResId;

    public AbsWidgetsAdapter(Context context) {
        super();
        this.context = context;
        this.items = new ArrayList<>();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object instanceof View) {
            container.removeView((View) object);
        }
        // The page object is the RecyclerView itself, so the same object is both removed and
        // checked here; any other page object is only removed.
        if (object instanceof RecyclerView
                && ((RecyclerView) object).getAdapter() instanceof AbsWidgetsAdapter.VideoGiftItemAdapter) {
            ((AbsWidgetsAdapter.VideoGiftItemAdapter) ((RecyclerView) object).getAdapter()).onDestory();
        }

    }

    public final Context getContext() {
        return this.context;
    }

    public final void setContext(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    public final int getIcon() {
        return this.icon;
    }

    public final void setIcon(int icon) {
        this.icon = icon;
    }

    public final int getMDividerResId() {
        return this.mDividerResId;
    }

    public final void setMDividerResId(int mDividerResId) {
        this.mDividerResId = mDividerResId;
    }

    /**
     * Returns the live list, so callers that change it must call notifyDataSetChanged themselves.
     */
    public final List<List<D>> getItems() {
        return this.items;
    }

    /**
     * Replaces the list reference without notifying the pager; a later setData clears and fills
     * whatever list was set here.
     */
    public final void setItems(List<List<D>> items) {
        this.items = items;
    }

    public final OnItemClickListener2<VPBProp> getOnItemClickListener() {
        return this.onItemClickListener;
    }

    public final void setOnItemClickListener(OnItemClickListener2<VPBProp> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    // POSITION_NONE: pages are rebuilt on every data change
    @Override
    public int getItemPosition(Object object) {
        return -2;
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int pos) {
        RecyclerView gifts = new RecyclerView(viewGroup.getContext());
        gifts.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        gifts.setLayoutManager(new GridLayoutManager(this.context, 4));
        gifts.addItemDecoration(new DividerGridItemDecoration(this.context, this.mDividerResId));
        // The listener is captured as it is now, so a later setOnItemClickListener reaches only
        // pages built afterwards.
        gifts.setAdapter(new VideoGiftItemAdapter(this.context, this.items.get(pos), this.onItemClickListener));
        viewGroup.addView(gifts);
        return gifts;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity check works because instantiateItem returns the added view itself as the page
        // key.
        return view == object;
    }

    /**
     * A null list is ignored and the current pages stay; otherwise the groups are copied into the
     * existing list and all pages are rebuilt, so an empty list clears the pager.
     */
    public final void setData(List<? extends List<D>> list) {
        if (list != null) {
            this.items.clear();
            this.items.addAll(list);
            this.notifyDataSetChanged();
        }
    }


    /**
     * Binds the items of one page and owns the url-to-position map that its view holders fill;
     * download callbacks can arrive on any thread and are handled on the main looper.
     */
    public final class VideoGiftItemAdapter extends AbstractAdapter<D> implements Handler.Callback, LifecycleObserver {
        /**
         * Keys are local paths recorded during binding and values are adapter positions; binding
         * another position for the same path overwrites the earlier entry.
         */
        private Map<String, Integer> urlWithPosition;
        private final int mLastPostion;
        private final Handler mainHandler;
        private final OnItemClickListener2<VPBProp> onItemClickListener;

        public VideoGiftItemAdapter(Context context, List<D> data, OnItemClickListener2<VPBProp> onItemClickListener) {
            super(context, data);
            this.onItemClickListener = onItemClickListener;
            this.urlWithPosition = new LinkedHashMap<>();
            // Passing this as the callback routes every message to handleMessage on the main
            // thread, so notifyItemChanged runs on the UI thread whichever thread reported the
            // download.
            this.mainHandler = new Handler(Looper.getMainLooper(), this);
            this.mLastPostion = -2;

            // onDestory runs when the page is destroyed, and also on destroy when the context is a LifecycleOwner.
            if (context instanceof LifecycleOwner) {
                ((LifecycleOwner) context).getLifecycle().addObserver(this);
            }

            // Stays registered for the adapter's whole life and is undone only by onDestory.
            DownloadManager.getInstance().addListener(fileDownloadListener);
        }

        @Override
        public int getItemViewType(int position, D data) {
            return 0;
        }

        @Override
        public ItemBinderFactory<D> createViewHolder(int viewType) {
            // A raw cast is used because PropViewHolder is an ItemBinderFactory of Object; each
            // view gets its own holder, so each keeps its own binding.
            return (ItemBinderFactory) new PropViewHolder(this, this.onItemClickListener);
        }

        public final Map<String, Integer> getUrlWithPosition() {
            return this.urlWithPosition;
        }

        public final void setUrlWithPosition(Map<String, Integer> urlWithPosition) {
            this.urlWithPosition = urlWithPosition;
        }

        public final Handler getMainHandler() {
            return this.mainHandler;
        }

        // 1049: download progress, 1050: download completed, 1051: download failed
        @Override
        public boolean handleMessage(Message msg) {
            boolean ret = true;
            switch (msg.what) {
                case 1049: {
                    // The message object is the url sent by the download listener.
                    Integer pos = this.urlWithPosition.get(msg.obj);
                    int position = pos != null ? pos.intValue() : 0;
                    if (this.mLastPostion != position) {
                        this.notifyMessage(msg);
                    }
                    break;
                }
                case 1050: {
                    Integer pos = this.urlWithPosition.get(msg.obj);
                    // The range check keeps getItem from reading past the current item count; the
                    // tile redraw below runs whether or not the url is known.
                    if (pos != null && pos.intValue() < this.getItemCount()) {
                        Object item = this.getItem(pos);
                        if (item instanceof VPBProp) {
                            // Only VPBProp items are announced on the event bus.
                            EventBusUtils.post(new PropEvent((VPBProp) item));
                        }
                    }

                    this.notifyMessage(msg);
                    break;
                }
                case 1051:
                    this.notifyMessage(msg);
                    ToastUtil.showShortResToast(AppContext.getContext(), 2131886358);
                    break;
                default:
                    ret = false;
            }

            return ret;
        }

        public final void notifyMessage(Message message) {
            // Redraws only the tile at the recorded position, and only when it lies in 0 to
            // itemCount-1: position 5 with 8 items redraws tile 5, with 4 items nothing is
            // redrawn.
            Integer mapped = this.urlWithPosition.get(message.obj);
            int pos = mapped != null ? mapped.intValue() : 0;
            int itemCount = this.getItemCount();
            if (pos >= 0 && itemCount > pos) {
                this.notifyItemChanged(pos);
            }

        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public final void onDestory() {
            DownloadManager.getInstance().removeListener(this.fileDownloadListener);
            this.mainHandler.removeMessages(1049);
            this.mainHandler.removeMessages(1050);
            this.mainHandler.removeMessages(1051);
            this.urlWithPosition.clear();
        }

        // Forwards download events for tracked urls to the main thread
        private final EmptyDownloadListener fileDownloadListener = new EmptyDownloadListener() {

            @Override
            public void progress(BaseDownloadTask task, int curr, int total) {
                if (VideoGiftItemAdapter.this.getUrlWithPosition().containsKey(task.getUrl())) {
                    VideoGiftItemAdapter.this.getMainHandler().sendMessage(VideoGiftItemAdapter.this.getMainHandler().obtainMessage(1049, task.getUrl()));
                }
            }

            @Override
            public void error(BaseDownloadTask task, Throwable e) {
                if (VideoGiftItemAdapter.this.getUrlWithPosition().containsKey(task.getUrl())) {
                    VideoGiftItemAdapter.this.getMainHandler().sendMessage(VideoGiftItemAdapter.this.getMainHandler().obtainMessage(1051, task.getUrl()));
                }

            }

            @Override
            public void completed(BaseDownloadTask task) {
                if (VideoGiftItemAdapter.this.getUrlWithPosition().containsKey(task.getUrl())) {
                    VideoGiftItemAdapter.this.getMainHandler().sendMessage(VideoGiftItemAdapter.this.getMainHandler().obtainMessage(1050, task.getUrl()));
                }

            }
        };
    }

    /**
     * Created once per tile view; createView must run before findViews and bindViewData, since
     * both use propBinding and parentGroup set there.
     */
    public final class PropViewHolder implements ItemBinderFactory<Object> {
        public VideoPropItemBinding propBinding;
        public final OnItemClickListener2<VPBProp> onItemClickListener;
        public final AbsWidgetsAdapter<D>.VideoGiftItemAdapter videoGiftItemAdapter;
        public ViewGroup parentGroup;

        public PropViewHolder(AbsWidgetsAdapter<D>.VideoGiftItemAdapter videoGiftItemAdapter, OnItemClickListener2<VPBProp> onItemClickListener) {
            this.videoGiftItemAdapter = videoGiftItemAdapter;
            this.onItemClickListener = onItemClickListener;
        }

        @Override
        public void bindViewData(int position, final Object item, int viewType) {
            // Items that are not VPBProp leave the tile as it was.
            if (item instanceof VPBProp) {
                ImageView ivSpecial = this.propBinding.ivSpecial;
                ivSpecial.setVisibility(View.GONE);

                ImageView ivVip = this.propBinding.ivVip;
                VPBProp prop = (VPBProp) item;
                int obtainMethod = prop.getObtainMethod();
                // The VIP badge shows only when the obtain method is 1.
                ivVip.setVisibility(obtainMethod == 1 ? View.VISIBLE : View.GONE);

                this.propBinding.tvCoins.setText(String.valueOf(prop.getGemsPrice()));

                // Prefab props show a fully opaque thumbnail with no progress bar; otherwise the
                // bar shows and the thumbnail drops to alpha 128 of 255 only when the id is
                // non-empty and the prop source reports the prop ready.
                boolean prefab = GiftPrefabCache.isPrefab(prop);
                if (prefab) {
                    this.propBinding.ivThumb.setImageAlpha(255);
                    this.propBinding.pbProgress.setVisibility(View.GONE);
                } else {
                    PropSource store;
                    boolean showProgress = !TextUtils.isEmpty(prop.id)
                            && (store = GiftPrefabCache.getInstance()) != null
                            && store.isReady(prop);

                    this.propBinding.pbProgress.setVisibility(showProgress ? View.VISIBLE : View.GONE);
                    this.propBinding.ivThumb.setImageAlpha(showProgress ? 128 : 255);
                }

                DraweeView ivThumb = this.propBinding.ivThumb;
                ((GenericDraweeHierarchy) ivThumb.getHierarchy()).setPlaceholderImage(AbsWidgetsAdapter.this.getIcon());
                String iconPath = GiftPrefabCache.getIconPath(prop);

                if (!TextUtils.isEmpty(iconPath)) {
                    this.propBinding.ivThumb.setImageURI(iconPath);
                }

                // The click handler captures the item of this bind, so a rebind for another
                // position replaces it.
                this.propBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        OnItemClickListener2 listener = PropViewHolder.this.onItemClickListener;
                        if (listener != null) {
                            listener.onItemClick(item);
                        }

                    }
                });
                Map<String, Integer> urlWithPosition = this.videoGiftItemAdapter.getUrlWithPosition();
                String downloadUrl = GiftPrefabCache.getLocalPath(prop);
                // Records this tile's position under the prop's local path so download messages
                // can find and redraw it.
                urlWithPosition.put(downloadUrl, position);
            }

        }

        @Override
        public View createView(LayoutInflater inflater, ViewGroup viewGroup) {
            // Kept so findViews can size the tile from the parent's height.
            this.parentGroup = viewGroup;
            // Not attached here because the RecyclerView attaches item views itself.
            VideoPropItemBinding binding = VideoPropItemBinding.inflate(inflater, viewGroup, false);
            this.propBinding = binding;
            View view = binding.getRoot();
            return view;
        }

        // Sizes each item so that two rows fill the parent's height
        @Override
        public void findViews(View view, int position) {
            ViewGroup group = this.parentGroup;
            // For example, a parent 403 px tall with 1 dp equal to 3 px gives (403 - 3) / 2 = 200
            // px per tile.
            int itemHeight = ((group != null ? group.getHeight() : 0) - ResourceUtils.dpToPx(1.0F)) / 2;
            ViewGroup.LayoutParams layoutParams = this.propBinding.getRoot().getLayoutParams();
            // Layout params are set only when the height changes, which avoids a needless layout
            // pass on each bind.
            if (layoutParams.height != itemHeight) {
                layoutParams.height = itemHeight;
                this.propBinding.getRoot().setLayoutParams(layoutParams);
            }

        }
    }
}
