/*
 * Shows the media from the mediaURL extra and waits for the post button. The button builds a post
 * with a new push key under "Posts", the signed-in user's uid, the media URL and type, the typed
 * caption, the feed picked in the spinner and the current time in milliseconds. It writes that
 * post under its own key, then starts MainActivity and finishes, so back does not return to this
 * form. Nothing waits for the write: navigation happens right after setValue is issued.
 */
package com.cytezo.yoonetApp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.cytezo.yoonet.R;
import com.cytezo.yoonetApp.Models.post;

/**
 * Posts the picked media (extras mediaURL and mediaType, "image" or "video") with a caption to the
 * feed chosen ("Vibes", "Education"), as Post_Share_Activity writes a post, then opens MainActivity.
 */
public class PostActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.post_activity);
        final String mediaURL = getIntent().getStringExtra("mediaURL");
        final String mediaType = getIntent().getStringExtra("mediaType");
        // Glide loads the preview the same way whether mediaType is an image or a video.
        Glide.with(this).load(mediaURL).into((ImageView) findViewById(R.id.post_media));
        final EditText caption = findViewById(R.id.post_caption);
        final Spinner type = findViewById(R.id.post_type);
        Button postBtn = findViewById(R.id.post_btn);
        postBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference("Posts");
                // push() makes a new unique key on the device, and the code stores that key both
                // as the child path and as postId, so the node name and postId always match.
                String postKey = databaseReference.push().getKey();
                post postObject = new post();
                postObject.setPostId(postKey);
                postObject.setPostUser(FirebaseAuth.getInstance().getUid());
                postObject.setPostUrl(mediaURL);
                postObject.setPostCaption(caption.getText().toString());
                // The spinner's selected feed name goes into type, while the image or video kind
                // from the extra goes into postType, so the two fields stay separate.
                postObject.setType(type.getSelectedItem().toString());
                postObject.setPostType(mediaType);
                postObject.setTimestamp(System.currentTimeMillis());
                databaseReference.child(postKey).setValue(postObject);
                startActivity(new Intent(PostActivity.this, MainActivity.class));
                finish();
            }
        });
    }
}
