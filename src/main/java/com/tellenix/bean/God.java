package com.tellenix.bean;

import com.google.gson.Gson;

/**
 * Base of the app's beans.
 */
public class God {

    /** The object as JSON, the form that the bean's objectFromData reads back. */
    public String toJson() {
        return new Gson().toJson(this);
    }
}
