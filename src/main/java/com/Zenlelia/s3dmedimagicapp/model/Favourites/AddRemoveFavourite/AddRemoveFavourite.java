package com.Zenlelia.s3dmedimagicapp.model.Favourites.AddRemoveFavourite;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of a like or unlike; status "1" means it was done.
 */
public class AddRemoveFavourite {

    @SerializedName("status")
    @Expose
    private String status;

    public String getStatus() {
        return status;
    }
}
