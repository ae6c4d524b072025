package com.cytezo.yoonetApp.Utils;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cytezo.yoonetApp.Models.post;

import java.util.ArrayList;

/**
 * A list of posts that plays the video of the post in view inside its row, with the framework's
 * VideoView. The list must use a LinearLayoutManager and VideoPlayerViewHolder rows.
 */
public class VideoPlayerRecyclerView extends RecyclerView {
    private ArrayList<post> mediaObjects = new ArrayList<>();
    private VideoView videoView;
    private int playPosition = NO_POSITION;

    public VideoPlayerRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public VideoPlayerRecyclerView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) {
                    playVideo();
                }
            }
        });
    }

    public void setMediaObjects(ArrayList<post> mediaObjects) {
        this.mediaObjects = mediaObjects;
        playPosition = NO_POSITION;
        post(this::playVideo);
    }

    /** Plays the video of the first post in full view, unless it plays already. */
    private void playVideo() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        int position = layoutManager.findFirstCompletelyVisibleItemPosition();
        if (position == NO_POSITION) {
            position = layoutManager.findFirstVisibleItemPosition();
        }
        if (position == NO_POSITION || position == playPosition || position >= mediaObjects.size()) {
            return;
        }
        post item = mediaObjects.get(position);
        ViewHolder holder = findViewHolderForAdapterPosition(position);
        if (!"video".equals(item.getPostType()) || !(holder instanceof VideoPlayerViewHolder)) {
            return;
        }
        releasePlayer();
        videoView = new VideoView(getContext());
        ((VideoPlayerViewHolder) holder).mediaContainer.addView(videoView);
        videoView.setVideoURI(Uri.parse(item.getPostUrl()));
        videoView.start();
        playPosition = position;
    }

    public void releasePlayer() {
        if (videoView != null) {
            videoView.stopPlayback();
            if (videoView.getParent() != null) {
                ((ViewGroup) videoView.getParent()).removeView(videoView);
            }
            videoView = null;
        }
        playPosition = NO_POSITION;
    }
}
