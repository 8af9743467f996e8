/*
 * Holds bitmaps by key in a synchronized, insertion-ordered map; clearing it is the only operation
 * exposed.
 */
package com.example.main.beautyskinactivityproject;

import android.graphics.Bitmap;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class MemoryCache {
    private final Map<String, Bitmap> cache = Collections.synchronizedMap(new LinkedHashMap<String, Bitmap>());

    public void clear() {
        cache.clear();
    }
}
