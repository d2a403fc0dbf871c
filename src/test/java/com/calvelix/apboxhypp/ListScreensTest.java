/*
 * Robolectric tests of the video and game screens built from the bundled JSON assets. Each
 * dashboard shows one row per category with a preview of its items, and "More" opens that
 * category's screen. A category screen shows all of its items and opens WebViewActivity with an
 * item's link. The expected counts come from the assets: three video categories with eight Cooking
 * items, and two game categories with seven Puzzle items. Rows are bound through the adapter
 * directly, so the tests do not depend on the RecyclerView laying out its children.
 */
package com.calvelix.apboxhypp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calvelix.apboxhypp.Activity.GameActivity;
import com.calvelix.apboxhypp.Activity.GameDashboardActivity;
import com.calvelix.apboxhypp.Activity.VideoActivity;
import com.calvelix.apboxhypp.Activity.VideoDashboard;
import com.calvelix.apboxhypp.Activity.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The video and game lists over the bundled videos.json and games.json. */
@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {

    @Before
    public void loadInPlace() {
        // AsyncTask work runs on the calling thread, so the JSON is loaded and the adapter is set
        // once setup() returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private static RecyclerView list(Activity screen) {
        return screen.findViewById(R.id.recyclerview);
    }

    /** A holder of the screen's list, bound to the item at that position. */
    private static RecyclerView.ViewHolder bind(Activity screen, int position) {
        // The raw Adapter type is used because each screen's adapter class differs.
        RecyclerView.Adapter adapter = list(screen).getAdapter();
        // This mirrors what RecyclerView does for one position: ask for the view type, create a
        // holder for that type, then bind it.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list(screen), adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    private static String text(RecyclerView.ViewHolder holder) {
        // Dashboard rows and item cells both show their label in a view with this id.
        return ((TextView) holder.itemView.findViewById(R.id.textCategoryName)).getText().toString();
    }

    private static <T extends AppCompatActivity> T category(Class<T> screen, int position, String name) {
        // The "position" extra indexes the category array, and "name" is the title the screen
        // shows.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("position", position).putExtra("name", name);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Checks a dashboard's first row and that "More" on its second opens that category. */
    private static void assertDashboard(Activity dashboard, int rows, String first, String second,
                                        Class<?> categoryScreen) {
        assertEquals(rows, list(dashboard).getAdapter().getItemCount());
        RecyclerView.ViewHolder row = bind(dashboard, 0);
        assertEquals(first, text(row));
        RecyclerView preview = row.itemView.findViewById(R.id.rv_child);
        // The Cooking and Puzzle categories hold eight and seven items, so six shows that the
        // dashboard preview is capped.
        assertEquals(6, preview.getAdapter().getItemCount());

        // Row 1 is the second category, so "More" must send position 1 and that category's name.
        bind(dashboard, 1).itemView.findViewById(R.id.textMore).performClick();
        // Returns the most recently started intent and removes it from the queue.
        Intent more = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(categoryScreen.getName(), more.getComponent().getClassName());
        assertEquals(1, more.getIntExtra("position", -1));
        assertEquals(second, more.getStringExtra("name"));
    }

    private static void assertOpensWebViewer(Activity screen, String link) {
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(link, intent.getStringExtra("link"));
    }

    @Test
    public void videoDashboardPreviewsEachCategory() {
        assertDashboard(Robolectric.buildActivity(VideoDashboard.class).setup().get(),
                3, "Cooking", "Travel", VideoActivity.class);
    }

    @Test
    public void videoCategoryShowsAllItemsAndPlayOpensTheViewer() {
        VideoActivity videos = category(VideoActivity.class, 0, "Cooking");
        // The action bar title comes from the "name" extra.
        assertEquals("Cooking", videos.getSupportActionBar().getTitle());
        assertEquals(8, list(videos).getAdapter().getItemCount());

        // Position 7 is the last of the eight Cooking items.
        RecyclerView.ViewHolder item = bind(videos, 7);
        assertEquals("Green Salad", text(item));
        item.itemView.performClick();
        // Tapping the row itself starts nothing; on video items, only the play icon opens the
        // viewer.
        assertNull(shadowOf(videos).getNextStartedActivity());
        item.itemView.findViewById(R.id.image_play).performClick();
        assertOpensWebViewer(videos, "https://content.example/videos/green-salad.html");
    }

    @Test
    public void gameDashboardPreviewsEachCategory() {
        assertDashboard(Robolectric.buildActivity(GameDashboardActivity.class).setup().get(),
                2, "Puzzle", "Arcade", GameActivity.class);
    }

    @Test
    public void gameCategoryShowsAllItemsAndATapOpensTheViewer() {
        GameActivity games = category(GameActivity.class, 0, "Puzzle");
        assertEquals(7, list(games).getAdapter().getItemCount());

        // Position 6 is the last of the seven Puzzle items. On game items, a tap anywhere on the
        // item opens the viewer.
        RecyclerView.ViewHolder item = bind(games, 6);
        assertEquals("Star Sort", text(item));
        item.itemView.performClick();
        assertOpensWebViewer(games, "https://content.example/games/star-sort.html");
    }

    @Test
    public void offlineDashboardLoadsNothing() {
        ConnectivityManager connectivity = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network counts as offline, and the dashboard then never sets an adapter.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertNull(list(Robolectric.buildActivity(VideoDashboard.class).setup().get()).getAdapter());
    }

    @Test
    public void positionPastTheCategoriesShowsAnEmptyGrid() {
        // Only indexes 0 and 1 exist in games.json, so position 2 yields an empty adapter rather
        // than an exception.
        assertEquals(0, list(category(GameActivity.class, 2, "Missing")).getAdapter().getItemCount());
    }
}
