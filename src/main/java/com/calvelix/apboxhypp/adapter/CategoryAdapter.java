/*
 * Shows a vertical list of categories, one row per category, with the category name, a nested
 * three-column grid previewing up to six of its Content items, and a "more" view that opens
 * GameActivity. The adapter builds each row's preview list and ContentAdapter during binding.
 * Every nested grid gets the same RecycledViewPool, created once in the constructor, so child item
 * views can be reused across rows. The context must be an Activity, because the click handler
 * casts it before starting the activity.
 */
package com.calvelix.apboxhypp.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvelix.apboxhypp.Activity.GameActivity;
import com.calvelix.apboxhypp.R;
import com.calvelix.apboxhypp.model.Category;
import com.calvelix.apboxhypp.model.Content;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.MyView> {

    /**
     * Kept as given, not copied; getItemCount and every bind read this list directly.
     */
    private ArrayList<Category> categoryArrayList;
    /**
     * Replaced with a fresh list on each bind, so it only ever holds the preview of the row bound
     * most recently.
     */
    private ArrayList<Content> contentArrayList = new ArrayList<>();
    Context context;
    /**
     * One pool for all rows, so a child view scrolled out of one row can be handed to another
     * row's grid.
     */
    private RecyclerView.RecycledViewPool recycledViewPool;
    private GridLayoutManager mGridLayoutManager;
    ContentAdapter contentAdapter;

    public CategoryAdapter(Context context, ArrayList<Category> categoryArrayList) {
        this.categoryArrayList = categoryArrayList;
        this.context = context;
        recycledViewPool = new RecyclerView.RecycledViewPool();
    }


    /**
     * Holds one category row: the title, the "more" view and the nested grid that shows the
     * preview items.
     */
    public class MyView extends RecyclerView.ViewHolder {

        public TextView textView, textMore;
        RecyclerView recyclerview;
        LinearLayoutManager mLayoutManager;

        public MyView(View view) {
            super(view);
            textView = view.findViewById(R.id.textCategoryName);
            textMore = view.findViewById(R.id.textMore);
            recyclerview = view.findViewById(R.id.rv_child);

            mLayoutManager = new LinearLayoutManager(context);
            mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            // mGridLayoutManager is an adapter field, replaced each time a holder is created; each
            // child list keeps the instance it was given.
            mGridLayoutManager = new GridLayoutManager(context, 3);
            // The child list's size does not depend on its contents, so item changes need not
            // trigger a full relayout.
            recyclerview.setHasFixedSize(true);
            // With nested scrolling off, drags inside a grid scroll the outer category list
            // instead of the grid.
            recyclerview.setNestedScrollingEnabled(false);
            recyclerview.setItemAnimator(new DefaultItemAnimator());
            recyclerview.setLayoutManager(mGridLayoutManager);
        }
    }

    @Override
    public MyView onCreateViewHolder(ViewGroup parent, int viewType) {

        // The view is not attached to the parent here (false), because RecyclerView attaches item
        // views itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.parent_recycler, parent, false);
        return new MyView(itemView);

    }

    @Override
    public void onBindViewHolder(final MyView holder, final int position) {


        holder.textView.setText(categoryArrayList.get(position).getName());
        // A new list is made rather than clearing the old one, because the previous row's
        // ContentAdapter still refers to that old list.
        contentArrayList = new ArrayList<>();
        // show at most the first six items of the category as a preview
        for (int i = 0; i < 6 && i < categoryArrayList.get(position).getContentArrayList().size(); i++) {
            // A category with 4 items copies all 4; one with 10 copies indices 0 to 5.
            contentArrayList.add(categoryArrayList.get(position).getContentArrayList().get(i));
        }

        //   set content item adapter
        contentAdapter = new ContentAdapter(context, contentArrayList);
        // A recycled holder gets a new adapter here, so it drops the items of the row it showed
        // before.
        holder.recyclerview.setAdapter(contentAdapter);
        holder.recyclerview.setRecycledViewPool(recycledViewPool);


        // The listener is set again on every bind, so a reused holder opens the category it was
        // last bound to.
        holder.textMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, GameActivity.class);
                // This is the adapter position captured when the row was bound.
                intent.putExtra("position", position);
                intent.putExtra("name", categoryArrayList.get(position).getName());
                ((Activity) context).startActivity(intent);
            }
        });


    }

    @Override
    public int getItemCount() {
        return categoryArrayList.size();
    }
}
