/*
 * Lists posts in rows that all use the post_layout_video layout and the VideoPlayerViewHolder
 * type. Each row is handed its post together with the shared context, Glide request manager and
 * click listener, and the holder does its own binding.
 */
package com.cytezo.yoonetApp.Adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.cytezo.yoonet.R;
import com.cytezo.yoonetApp.Models.post;
import com.cytezo.yoonetApp.Utils.VideoPlayerViewHolder;

import java.util.List;

public class PostAdapterNewFacebook extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<post> list;
    private RequestManager requestManager;
    private ItemClickListener mClickListener;

    // data is passed into the constructor
    public PostAdapterNewFacebook(Context context, List<post> list, RequestManager requestManager,  ItemClickListener itemClickListener) {
        this.context = context;
        this.list = list;
        this.requestManager = requestManager;
        this.mClickListener = itemClickListener;


    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new VideoPlayerViewHolder(
                LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.post_layout_video,viewGroup,false));
    }

    /**
     * The cast holds because onCreateViewHolder creates only VideoPlayerViewHolder instances; the
     * same request manager and listener go to every row.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ((VideoPlayerViewHolder)viewHolder).onBind(context,list.get(i),requestManager,mClickListener);
    }

    @Override
    public int getItemCount() {
        return list.size();

    }

    /**
     * Callback passed to every row at bind time; implementers receive a view, a bitmap and the row
     * position.
     */
    public interface ItemClickListener {
        void onZoomProfile(View postImageView, Bitmap bitmap, int position);
    }
}
