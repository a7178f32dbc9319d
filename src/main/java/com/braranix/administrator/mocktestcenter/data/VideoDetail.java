package com.braranix.administrator.mocktestcenter.data;

/**
 * A labelled image (drawable id and name) for a category list on the home screen.
 */
public class VideoDetail {
    private int cat_image;
    private String name;

    public void setCat_image(int cat_image) {
        this.cat_image = cat_image;
    }

    public void setName(String name) {
        this.name = name;
    }
}
