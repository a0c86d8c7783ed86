/*
 * Gives a RecyclerView a vertical linear layout manager built from the view's own context.
 */
package com.norrotor.babyWeb.utils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class BaseUtils {

    public static void init(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
    }
}
