/*
 * Wraps a single list of Twelvemonth entries with a getter, a setter that stores the given
 * reference, and a toString that prints the list.
 */
package com.Zenlelia.s3dmedimagicapp.model.Payment_Ind;

import java.util.ArrayList;

public class Data {
    private ArrayList<Twelvemonth> twelvemonth;

    public ArrayList<Twelvemonth> getTwelvemonth ()
    {
        return twelvemonth;
    }

    public void setTwelvemonth (ArrayList<Twelvemonth> twelvemonth)
    {
        this.twelvemonth = twelvemonth;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [twelvemonth = "+twelvemonth+"]";
    }
}
