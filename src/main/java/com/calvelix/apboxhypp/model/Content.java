package com.calvelix.apboxhypp.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One item of a category: its title, thumbnail URL and the link that the web viewer opens.
 */
public class Content {
    private String title;
    private String thumbnail;
    private String content;

    public Content(JSONObject json) throws JSONException {
        // All three keys are required. A missing one throws JSONException and so fails the whole
        // category.
        title = json.getString("title");
        thumbnail = json.getString("thumbnail");
        content = json.getString("content");
    }

    public String getTitle() {
        return title;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getContent() {
        return content;
    }
}
