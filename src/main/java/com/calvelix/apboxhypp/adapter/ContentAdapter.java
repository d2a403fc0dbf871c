/*
 * Shows a list of Content items, each with a title and a thumbnail that Glide loads from the
 * item's thumbnail string. Tapping anywhere on an item calls HypBoxUtilityUnity.showVideosAds and
 * then opens WebViewActivity, passing the item's content string as the "link" extra. The list is
 * used exactly as passed in; CategoryAdapter builds a new one of at most six items for each of its
 * rows.
 */
package com.calvelix.apboxhypp.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.calvelix.apboxhypp.Activity.WebViewActivity;
import com.calvelix.apboxhypp.HypBoxUtilityUnity;
import com.calvelix.apboxhypp.R;
import com.calvelix.apboxhypp.model.Content;

import java.util.ArrayList;

public class ContentAdapter extends RecyclerView.Adapter<ContentAdapter.MyView> {

    /**
     * The same list object the caller passed in. Item count and every bind read it directly.
     */
    private ArrayList<Content> contentArrayList;
    Context context;

    public ContentAdapter(Context context, ArrayList<Content> contentArrayList) {
        this.contentArrayList = contentArrayList;
        this.context = context;
    }


    public class MyView extends RecyclerView.ViewHolder {

        public TextView textView;
        ImageView imageView;

        public MyView(View view) {
            super(view);
            textView = view.findViewById(R.id.textCategoryName);
            imageView = view.findViewById(R.id.image_video);
        }
    }

    @Override
    public MyView onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.content_item, parent, false);

        return new MyView(itemView);

    }

    @Override
    public void onBindViewHolder(final MyView holder, final int position) {
        // Any exception while binding is printed and skipped, so one bad item leaves its row
        // partly bound instead of stopping the list.
        try {
            holder.textView.setText(contentArrayList.get(position).getTitle());
            // A failure building the GlideUrl or starting the load is swallowed here, so the title
            // and click listener below are still set.
            try {
                Glide.with(context).load(new GlideUrl(contentArrayList.get(position).getThumbnail())).into(holder.imageView);
            } catch (Exception ex) {

            }
            // The listener is on the whole item view, so a tap anywhere on the row opens the link.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This call comes before startActivity within the same click, and both use the
                    // context cast to Activity.
                    HypBoxUtilityUnity.showVideosAds((Activity) context);
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("link", contentArrayList.get(position).getContent());
                    ((Activity) context).startActivity(intent);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // The list's size. An empty list shows no items.
        return contentArrayList.size();
    }
}
