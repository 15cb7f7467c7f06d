/*
 * The track list's adapter: one text row a title, and each item is its title.
 */
package com.veltalix.dancemusic;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

public class MainAdapter extends ArrayAdapter<String> {
    public MainAdapter(Context context, List<String> titles) {
        super(context, android.R.layout.simple_list_item_1, titles);
    }
}
