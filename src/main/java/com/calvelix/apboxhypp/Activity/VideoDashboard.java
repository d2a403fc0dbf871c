/*
 * Lists every video category from the videos JSON asset in one vertical column under a "Videos"
 * title, with a bottom banner ad. onCreate prepares the list and starts GetVideos when a network
 * is reported. GetVideos reads the asset in the background. Back on the main thread it appends the
 * parsed categories to categoriesData, dismisses its progress dialog and calls loadList to bind a
 * CategoryVideoAdapter. Only categories are parsed here; their contents are not copied out.
 */
package com.calvelix.apboxhypp.Activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvelix.apboxhypp.HypBoxUtilityUnity;
import com.calvelix.apboxhypp.R;
import com.calvelix.apboxhypp.adapter.CategoryVideoAdapter;
import com.calvelix.apboxhypp.model.Category;
import com.calvelix.apboxhypp.utils.Logcat;
import com.calvelix.apboxhypp.utils.Utility;
import com.unity3d.services.banners.BannerView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoDashboard extends AppCompatActivity {
    public final static String tag = "VideoDashboard";

    CategoryVideoAdapter adapter;
    LinearLayoutManager mLayoutManager;
    RecyclerView recyclerview;
    /**
     * Written by GetVideos.onPostExecute and read by loadList, both on the main thread, in that
     * order.
     */
    private ArrayList<Category> categoriesData = new ArrayList<>();
    private String mTypeValue = "videos.json";
    BannerView bottomBanner;
    RelativeLayout bottomBannerView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_dashboard);

       getSupportActionBar().setTitle("Videos");
       getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        bottomBannerView= findViewById(R.id.bottomBanner);
        bottomBanner = HypBoxUtilityUnity.showBannerAds(this,bottomBannerView);
        recyclerview = findViewById(R.id.recyclerview);
        // One full-width row per category, in contrast to the three-column grid in VideoActivity.
        mLayoutManager=new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(mLayoutManager);


        // With no network the task is skipped and no adapter is ever set.
        if (Utility.isNetworkAvailable(this)) {
            new GetVideos().execute();
        }
    }

    /**
     * Each run appends, so repeating it would list every category twice.
     */
    public class GetVideos extends AsyncTask<String,Integer, JSONObject> {

        ProgressDialog pd  ;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                // A throw here is dropped and leaves pd unusable for dismiss, which the guard in
                // onPostExecute allows for.
                pd   = new ProgressDialog(VideoDashboard.this);
                pd.show();
            } catch (Exception e) {
            }
        }

        @Override
        protected JSONObject doInBackground(String... params) {

            try {
                Logcat.e(tag, "doInBackground:" + mTypeValue);
                // Read or parse failures return null rather than throwing.
                return Utility.loadJSONFromAsset(VideoDashboard.this, mTypeValue);
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(JSONObject jsonVideos) {
            super.onPostExecute(jsonVideos);
            try {
                // A null result throws here and skips the parsing; the outer catch logs it.
                Logcat.e(tag, "jsonVideos:" + jsonVideos.toString());
                try {
                    if (jsonVideos != null) {
                        // If "Category" is missing or JSON null, categoriesData stays empty
                        // without a log entry.
                        if (jsonVideos.has("Category") && !jsonVideos.isNull("Category")) {
                            JSONArray jsonArray = jsonVideos.getJSONArray("Category");
                            categoriesData.addAll(Category.getCategoryList(jsonArray));
                        }
                    }
                } catch (Exception e) {
                    Logcat.e(tag, "onPostExecute:" + e.toString());
                }
            } catch (Exception e) {
                Logcat.e(tag, "onPostExecute:" + e.toString());
            }
            // The dialog is closed on every outcome, before the list is bound.
            try {
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }
            } catch (Exception e1) {
            }
            // Always runs, so a failed load still shows an empty list.
            loadList();
        }
    }
    private void loadList() {
        // A fresh adapter over the shared categoriesData is made on each call, then redrawn by
        // notifyDataSetChanged.
        adapter=new CategoryVideoAdapter(this, categoriesData);
        recyclerview.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        Logcat.e(tag, "size:"+categoriesData.size());
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The up arrow finishes this screen and consumes the event; any other item falls back to
        // the default handling.
        if(item.getItemId() == android.R.id.home)

        {

            finish();

            return  true;

        }

        return  super.onOptionsItemSelected(item);
    }
}
