package com.calvelix.apboxhypp.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A named category of the bundled JSON and its items, in the order the file gives them.
 */
public class Category {
    private String name;
    private ArrayList<Content> contentArrayList = new ArrayList<>();

    public Category(JSONObject json) throws JSONException {
        name = json.getString("name");
        // The key is "Content" with a capital C. A missing key or a non-array value throws
        // JSONException.
        JSONArray items = json.getJSONArray("Content");
        for (int i = 0; i < items.length(); i++) {
            contentArrayList.add(new Content(items.getJSONObject(i)));
        }
    }

    /**
     * Parses every entry of the file's "Category" array.
     */
    public static ArrayList<Category> getCategoryList(JSONArray jsonArray) throws JSONException {
        ArrayList<Category> categories = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            // One malformed entry throws and fails the whole list, not just that category.
            categories.add(new Category(jsonArray.getJSONObject(i)));
        }
        return categories;
    }

    public String getName() {
        return name;
    }

    /**
     * This is the live list, so a caller that changes it changes this category.
     */
    public ArrayList<Content> getContentArrayList() {
        return contentArrayList;
    }
}
