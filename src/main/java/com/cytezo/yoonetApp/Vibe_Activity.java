/*
 * Shows a vertical feed of video posts whose type is "Vibes", and releases playback when the
 * screen is destroyed. onCreate sets up the post list, adapter and player view, then Retrieve
 * starts a live listener on the signed-in user's following node. The first time that node holds
 * data, showPost adds one live listener on all of Posts. Each Posts change refills the shared
 * listposts list, which both the adapter and the player view read. onDestroy removes both
 * listeners and releases the player.
 */
package com.cytezo.yoonetApp;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.cytezo.yoonet.R;
import com.cytezo.yoonetApp.Adapters.StoryAdapter;
import com.cytezo.yoonetApp.Adapters.postAdapterNew;
import com.cytezo.yoonetApp.Models.Story;
import com.cytezo.yoonetApp.Models.post;
import com.cytezo.yoonetApp.Utils.GlobalData;
import com.cytezo.yoonetApp.Utils.VideoPlayerRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class Vibe_Activity extends AppCompatActivity implements postAdapterNew.ItemClickListener {
    private ImageView ybank,yonhe,preivewImg,ccamera,shopping;
    private RecyclerView recyclerViewStory;
    private StoryAdapter storyAdapter;
    private List<Story> stories;
    private postAdapterNew postAdapter;
    /**
     * Shared by postAdapter and, through setMediaObjects, by the player view; it is cleared and
     * refilled in place on every Posts change.
     */
    private ArrayList<post> listposts;
    private List<String> following;
    /**
     * Kept so onDestroy can detach exactly the listeners that Retrieve and showPost added.
     */
    private DatabaseReference followingRef;
    private ValueEventListener followingListener, postsListener;
    private VideoPlayerRecyclerView recyclerView;
    Fragment vibingfrag = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vibe);

        recyclerView = findViewById(R.id.recyclePosts);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager orderList = new LinearLayoutManager(this);
        // With reverse layout and stack-from-end, the last item of listposts is drawn at the top;
        // e.g. posts A, B, C added in that order show as C, B, A from the top.
        orderList.setReverseLayout(true);
        orderList.setStackFromEnd(true);
        recyclerView.setLayoutManager(orderList);
        listposts = new ArrayList<>();
        // The activity itself is the click listener, so zoom taps come back to onZoomProfile.
        postAdapter = new postAdapterNew(this, listposts, initGlide(), this);
        recyclerView.setAdapter(postAdapter);

        Retrieve();


    }
    /**
     * Every image loaded through the returned manager shows gray while loading and gray again if
     * the load fails.
     */
    private RequestManager initGlide() {
        RequestOptions options = new RequestOptions()
                .placeholder(R.color.gray)
                .error(R.color.gray);

        return Glide.with(this)
                .setDefaultRequestOptions(options);
    }

    public void Retrieve() {
        following = new ArrayList<>();
        // requireNonNull throws at once when nobody is signed in, so this screen needs an
        // authenticated user before onCreate runs.
        followingRef = FirebaseDatabase.getInstance().getReference("follow")
                .child(Objects.requireNonNull(FirebaseAuth.getInstance().getCurrentUser()).getUid()).child("following");
        followingListener = followingRef.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        // The listener fires once with the current data and again on every change,
                        // so the list is rebuilt from scratch each time.
                        following.clear();
                        // When the following node is absent, showPost is not called and no posts
                        // load at all.
                        if (snapshot.exists()){
                            for (DataSnapshot dataSnapshot : snapshot.getChildren()) {

                                following.add(dataSnapshot.getKey());


                            }
                            showPost();
                        }

                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });


    }

    public void showPost() {
        // the Posts listener, once added, follows every later change itself
        if (postsListener != null) {
            return;
        }

        postsListener = FirebaseDatabase.getInstance().getReference("Posts").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (snapshot.exists()){
                    // The list is cleared only when Posts exists; otherwise the previous contents
                    // stay.
                    listposts.clear();
                    for (DataSnapshot dsp : snapshot.getChildren()) {
                        post post = dsp.getValue(post.class);
                        String type = post.getType();
                        String postType = post.getPostType();


                        // A post is kept only when type is exactly "Vibes" and postType is exactly
                        // "video"; e.g. a Vibes post with postType "image" or null is skipped, and
                        // the literal-first equals keeps a null postType from throwing.
                        if (type!=null) {

                            if (type.equals("Vibes")) {
                                if ("video".equals(postType)){
                                    listposts.add(post);
                                }



                            }
                        }


                        // Both the player view and the adapter are updated inside the loop, once
                        // per child of Posts.
                        recyclerView.setMediaObjects(listposts);

                        postAdapter.notifyDataSetChanged();
                    }
                }


            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }

    @Override
    public void onZoomProfile(View view, Bitmap img, int position) {
        // The bitmap is handed over through static GlobalData rather than the Intent, so it has to
        // be set before the zoom activity starts.
        GlobalData.bitmap = img;
        startActivity(new Intent(this, ImageZoomPreviewActivity.class));
    }
    @Override
    public void onDestroy() {
        // postsListener exists only once the following node had data, which is why it alone gets a
        // null check.
        followingRef.removeEventListener(followingListener);
        if (postsListener != null) {
            FirebaseDatabase.getInstance().getReference("Posts").removeEventListener(postsListener);
        }
        if (recyclerView != null) {
            recyclerView.releasePlayer();
        }

        super.onDestroy();
    }
}
