package com.Zenlelia.s3dmedimagicapp.adapter;

/**
 * One choice of the address screen's short lists (years, occupations).
 */
public class MyListData {

    private String title;

    public MyListData(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
