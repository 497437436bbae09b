/*
 * An unchanging pair of strings taken from one query row: a category or name, and a video file
 * name that is null for the name-only queries.
 */
package com.brinotia.tiktokfunnyvideo.ModelClass;

/**
 * One category name, or one video of a category.
 */
public class RecyclerModel {
    String category;
    String videos;

    public RecyclerModel(String category, String videos) {
        this.category = category;
        this.videos = videos;
    }

    public String getCategory() {
        return category;
    }

    public String getVideos() {
        return videos;
    }
}
