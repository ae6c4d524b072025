/*
 * Shows all posts under Posts in one video-capable list. A live listener refills the shared post
 * list, hands it to the VideoPlayerRecyclerView and redraws the adapter. Tapping a picture hands
 * its bitmap through GlobalData to ImageZoomPreviewActivity. The listener and the player live only
 * between onCreateView and onDestroyView, which removes the listener and releases the player.
 */
package com.cytezo.yoonetApp.Fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.cytezo.yoonet.R;
import com.cytezo.yoonetApp.Adapters.postAdapterNew;
import com.cytezo.yoonetApp.ImageZoomPreviewActivity;
import com.cytezo.yoonetApp.Models.post;
import com.cytezo.yoonetApp.Utils.GlobalData;
import com.cytezo.yoonetApp.Utils.VideoPlayerRecyclerView;

import java.util.ArrayList;

/**
 * The home feed: every post under Posts, newest first as the Vibes and Education feeds lay them
 * out, with the video in view playing.
 */
public class HomeFragmentFacebook extends Fragment implements postAdapterNew.ItemClickListener {
    private VideoPlayerRecyclerView recyclerView;
    private final ArrayList<post> listposts = new ArrayList<>();
    private ValueEventListener postsListener;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_vibe, container, false);
        recyclerView = view.findViewById(R.id.recyclePosts);
        LinearLayoutManager orderList = new LinearLayoutManager(getContext());
        // Reverse layout with stack from end draws the last item of the list at the top, so posts
        // read in key order appear last-first.
        orderList.setReverseLayout(true);
        orderList.setStackFromEnd(true);
        recyclerView.setLayoutManager(orderList);
        final postAdapterNew postAdapter = new postAdapterNew(getContext(), listposts,
                Glide.with(this).setDefaultRequestOptions(new RequestOptions().placeholder(R.color.gray).error(R.color.gray)), this);
        recyclerView.setAdapter(postAdapter);

        // Each change under Posts refills the whole list, not only the changed post.
        postsListener = FirebaseDatabase.getInstance().getReference("Posts").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // recyclerView is null once onDestroyView has run, so a late update is ignored
                // instead of touching a released player.
                if (recyclerView == null) {
                    return;
                }
                listposts.clear();
                for (DataSnapshot dsp : snapshot.getChildren()) {
                    listposts.add(dsp.getValue(post.class));
                }
                // The player gets the same list object before the redraw, so its positions match
                // the adapter's.
                recyclerView.setMediaObjects(listposts);
                postAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });
        return view;
    }

    @Override
    public void onZoomProfile(View view, Bitmap img, int position) {
        // The bitmap travels through the static field instead of the Intent, and it stays there
        // after the zoom screen opens.
        GlobalData.bitmap = img;
        startActivity(new Intent(getContext(), ImageZoomPreviewActivity.class));
    }

    @Override
    public void onDestroyView() {
        FirebaseDatabase.getInstance().getReference("Posts").removeEventListener(postsListener);
        // The listener is removed before the player is released and the field cleared, so no
        // further update reaches the list.
        recyclerView.releasePlayer();
        recyclerView = null;
        super.onDestroyView();
    }
}
