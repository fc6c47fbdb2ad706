/*
 * Carries what the server sends about a snack bar: whether to display it, its text and its colour
 * code, all as Strings read through Gson key mapping.
 */
package com.Zenlelia.s3dmedimagicapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SnackBarDetails {

    /**
     * snack_bar_display is text, not a boolean, and snack_bar_color_code is not parsed into a
     * colour here. Callers convert both and handle null when a key is absent.
     */
    @SerializedName("snack_bar_display")
    @Expose
    private String snackBarDisplay;
    @SerializedName("snack_bar_text")
    @Expose
    private String snackBarText;
    @SerializedName("snack_bar_color_code")
    @Expose
    private String snackBarColorCode;

    public String getSnackBarDisplay() {
        return snackBarDisplay;
    }

    public void setSnackBarDisplay(String snackBarDisplay) {
        this.snackBarDisplay = snackBarDisplay;
    }

    public String getSnackBarText() {
        return snackBarText;
    }

    public void setSnackBarText(String snackBarText) {
        this.snackBarText = snackBarText;
    }

    public String getSnackBarColorCode() {
        return snackBarColorCode;
    }

    public void setSnackBarColorCode(String snackBarColorCode) {
        this.snackBarColorCode = snackBarColorCode;
    }

}
