/*
 * Plays the video of the video post that shows most on screen. After each layout pass, and
 * whenever scrolling goes idle, playVideo scans the visible positions and picks the video row with
 * the largest visible height. If that row differs from playPosition, play releases the current
 * VideoView and adds a new one to that row's mediaContainer. mediaObjects must be indexed like the
 * adapter's data, so setMediaObjects should get the same list. releasePlayer is public so the
 * owner can stop playback, and it resets playPosition so that the next pass starts a player again.
 */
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
    /**
     * The list starts empty, so until setMediaObjects is called every row fails the size check and
     * nothing plays.
     */
    private ArrayList<post> mediaObjects = new ArrayList<>();
    private VideoView videoView;
    /**
     * Holds the adapter position of the row now playing, or NO_POSITION, and keeps repeated layout
     * or idle passes from restarting the same video.
     */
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
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Running after every layout starts a video on first display and after data changes,
        // without waiting for a scroll.
        playVideo();
    }

    /** Plays the video of the video post whose row shows most, unless it plays already. */
    private void playVideo() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        int best = NO_POSITION;
        int bestShown = 0;
        // With no visible rows both finders return NO_POSITION (-1), so the loop does not run.
        // Taking the min and max makes the scan independent of which bound is lower.
        for (int position = Math.min(first, last); position != NO_POSITION && position <= Math.max(first, last); position++) {
            ViewHolder holder = findViewHolderForAdapterPosition(position);
            if (position < mediaObjects.size() && "video".equals(mediaObjects.get(position).getPostType())
                    && holder instanceof VideoPlayerViewHolder) {
                // The row's top and bottom are clamped to the list. A row from -100 to 400 in a
                // 1000-pixel-high list shows 400 - 0 = 400 pixels. Only a strictly larger value
                // wins, so ties keep the earlier row and a row showing 0 pixels never wins.
                int shown = Math.min(holder.itemView.getBottom(), getHeight()) - Math.max(holder.itemView.getTop(), 0);
                if (shown > bestShown) {
                    best = position;
                    bestShown = shown;
                }
            }
        }
        // Skipping the row already playing keeps each layout pass from rebuilding the player and
        // restarting its video.
        if (best != NO_POSITION && best != playPosition) {
            play(best, (VideoPlayerViewHolder) findViewHolderForAdapterPosition(best));
        }
    }

    private void play(int position, VideoPlayerViewHolder holder) {
        // Releasing first means at most one VideoView exists; the old one is stopped and taken out
        // of its row.
        releasePlayer();
        videoView = new VideoView(getContext());
        holder.mediaContainer.addView(videoView);
        videoView.setVideoURI(Uri.parse(mediaObjects.get(position).getPostUrl()));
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
