/*
 * Adapts the FAQ entries of one section into list rows, each showing a title, an optional date and
 * an optional image, and opening the entry when tapped. Items are loaded once in the constructor.
 * getView binds rows through a recycled ViewHolder, loads images asynchronously through the shared
 * Universal Image Loader instance, and passes the tapped item's id to the owning ListFragment.
 */
package chatbot.ui.list;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ljoy.chatbot.op.ListFragment;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import app.garrimex.upload.ChatUtils;
import app.garrimex.upload.LocalizedResources;
import help.data.MessageContentFacade;
import app.cache2.entity.ContentItem;

public class FaqListAdapter extends BaseAdapter {

    public Context context;
    public List<ContentItem> items;
    public ListFragment fragment;

    /**
     * The item list is fetched once here, so later changes in the store are not shown unless items
     * is replaced.
     */
    public FaqListAdapter(Context context, String sectionId, ListFragment fragment) {
        this.context = context;
        this.fragment = fragment;
        this.items = new MessageContentFacade().findItems(sectionId);
    }

    /**
     * Renders epoch milliseconds as yyyy-MM-dd in the device's default time zone, e.g. 86400000
     * gives 1970-01-02 in UTC; a new formatter is built on each call.
     */
    public static String formatDate(long timestamp) {
        Date date = new Date(timestamp);
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");// 格式化时间
        String time = df.format(date);
        return time;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so in that case the list asks getView for no rows.
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (items == null) {
            return null;
        }

        ViewHolder holder;
        // A fresh row is inflated and its views looked up once; a recycled row reuses the
        // ViewHolder stored in the view's tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    LocalizedResources.getLayoutId(context, "garrimex_op_list_item_layout"), null);
            holder.layout = (LinearLayout) convertView.findViewById(LocalizedResources.getResourceId(convertView.getContext(), "id", "garrimex_ll_op_listview_item"));
            holder.titleView = (TextView) convertView.findViewById(LocalizedResources.getResourceId(convertView.getContext(), "id", "garrimex_elva_card_title"));
            holder.dateView = (TextView) convertView.findViewById(LocalizedResources.getResourceId(convertView.getContext(), "id", "garrimex_elva_card_date"));
            holder.imageView = (ImageView) convertView.findViewById(LocalizedResources.getResourceId(convertView.getContext(), "id", "garrimex_elva_card_img"));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.titleView.setText(items.get(position).getTitle());

        ImageLoader imageLoader;

        String imageUrl;
        // The date is held as a string of epoch milliseconds; a non-numeric value makes
        // Long.parseLong throw NumberFormatException.
        if(!ChatUtils.isEmpty(items.get(position).getDate())) {
            holder.dateView.setText(formatDate(Long.parseLong(items.get(position).getDate())));
        } else {
            // Clears date text left over from the item this recycled view showed before.
            holder.dateView.setText("");
        }

        if (!ChatUtils.isEmpty(items.get(position).getImageUrl())) {
            imageUrl = items.get(position).getImageUrl();
            if (!TextUtils.isEmpty(imageUrl)) {
                try {
                    // Loads asynchronously with memory and disk caching; any exception from the
                    // loader is only printed.
                    DisplayImageOptions options = new DisplayImageOptions.Builder()
                            .cacheInMemory(true)
                            .cacheOnDisk(true)
                            .build();
                    imageLoader = ImageLoader.getInstance();
                    imageLoader.displayImage(imageUrl, holder.imageView, options, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (!ChatUtils.isEmpty(items.get(position).getDate())) {
                holder.dateView.setText(formatDate(Long.parseLong(items.get(position).getDate())));
            }
        } else {
            // Without an image URL the drawable is cleared, so a recycled row does not keep
            // another item's picture.
            holder.imageView.setImageDrawable(null);
        }




        // A new listener is attached on every bind so it captures this row's current position, not
        // the one the recycled view first showed.
        holder.layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (fragment != null) {
                    fragment.displayFaq(items.get(position).getId());
                }
            }
        });

        return convertView;
    }

    public static class ViewHolder {

        public LinearLayout layout;

        public TextView titleView;

        public TextView dateView;

        public ImageView imageView;
    }

}
