/*
 * Shows a video feed of posts whose type is "Education" and whose postType is "video" in a
 * VideoPlayerRecyclerView. Retrieve, called from onCreate, watches follow/<current uid>/following.
 * The first non-empty snapshot calls showPost, which attaches one lasting listener on all of
 * Posts. That listener refills listposts, which the adapter and the player share. Tapping an image
 * hands its Bitmap through GlobalData to ImageZoomPreviewActivity. onDestroy removes both
 * listeners and releases the video player.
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

public class Leo_Main_Activity extends AppCompatActivity implements postAdapterNew.ItemClickListener {

    private ImageView yonhe, ybank, preivewImg, ccamera, shopping;


    Fragment vibingfrag = null;

    private VideoPlayerRecyclerView recyclerView;
    private postAdapterNew postAdapter;
    private ArrayList<post> listposts;
    /**
     * Holds the keys of the accounts the current user follows, rebuilt on each change; it is
     * filled but not used to filter posts here.
     */
    private List<String> following;
    private DatabaseReference followingRef;
    private ValueEventListener followingListener, postsListener;
    private List<Story> stories;

    private RecyclerView recyclerViewStory;

    private StoryAdapter storyAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leo);


        recyclerView = (VideoPlayerRecyclerView) findViewById(R.id.recyclePosts);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Reverse layout draws later list items above earlier ones.
        linearLayoutManager.setReverseLayout(true);
        linearLayoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        listposts = new ArrayList<>();
        // The adapter holds the listposts object itself, so clearing and refilling that list
        // followed by notifyDataSetChanged is what updates the feed.
        postAdapter = new postAdapterNew(Leo_Main_Activity.this, listposts,  initGlide(),this);
        recyclerView.setAdapter(postAdapter);

        Retrieve();

    }



    /**
     * Every image loaded through this RequestManager shows gray while loading and on error.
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

        // requireNonNull throws NullPointerException when nobody is signed in, so this screen
        // needs a signed-in user.
        followingRef = FirebaseDatabase.getInstance().getReference("follow")
                .child(Objects.requireNonNull(FirebaseAuth.getInstance().getCurrentUser()).getUid())
                .child("following");
        followingListener = followingRef.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        following.clear();

                        // If the user follows nobody, showPost is never called and the feed stays
                        // empty.
                        if (snapshot.exists())
                        {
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
        final DatabaseReference reference = FirebaseDatabase.getInstance().getReference("Posts");
        postsListener = reference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {

                // A missing Posts node leaves listposts with its previous contents.
                if (snapshot.exists()) {
                    listposts.clear();
                    for (DataSnapshot dataSnapshot : snapshot.getChildren()) {

                        post post = dataSnapshot.getValue(com.cytezo.yoonetApp.Models.post.class);
                        String Type =post.getType();
                        String PostType = post.getPostType();

                         // A post with no type or no postType is skipped.
                         if (Type != null && Type.equals("Education") && "video".equals(PostType)) {
                            // Matching is exact and case-sensitive, so type "education" or
                            // postType "Video" is left out.
                            listposts.add(post);
                        }

                        // This runs after every child is checked. With five posts, the player list
                        // and adapter refresh five times, the last time with the full filtered
                        // list.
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
    public void onZoomProfile(View view, Bitmap resource, int position) {
        // GlobalData.bitmap must be set before startActivity, because ImageZoomPreviewActivity
        // reads it in onCreate.
        GlobalData.bitmap = resource;
        Intent intent = new Intent(this, ImageZoomPreviewActivity.class);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        // followingRef is always set, since Retrieve runs in onCreate.
        followingRef.removeEventListener(followingListener);
        if (postsListener != null) {
            // This removes the listener through a new reference to the same Posts path, and only
            // if showPost ever attached it.
            FirebaseDatabase.getInstance().getReference("Posts").removeEventListener(postsListener);
        }
        if (recyclerView != null) {
            // Releasing the player frees its video playback resources before the activity goes
            // away.
            recyclerView.releasePlayer();
        }
        super.onDestroy();
    }
}
