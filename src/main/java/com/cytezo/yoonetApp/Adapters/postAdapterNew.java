package com.cytezo.yoonetApp.Adapters;

import android.content.Context;

import com.bumptech.glide.RequestManager;
import com.cytezo.yoonetApp.Models.post;

import java.util.List;

/**
 * The feeds' name for PostAdapterNewFacebook. Its ItemClickListener extends the other's, so the
 * feeds' listeners serve both.
 */
public class postAdapterNew extends PostAdapterNewFacebook {

    public postAdapterNew(Context context, List<post> list, RequestManager requestManager, ItemClickListener itemClickListener) {
        super(context, list, requestManager, itemClickListener);
    }

    public interface ItemClickListener extends PostAdapterNewFacebook.ItemClickListener {
    }
}
