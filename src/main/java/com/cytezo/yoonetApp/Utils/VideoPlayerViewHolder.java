/*
 * Binds one post row. onBind sets the caption and loads the post URL into postImage with the given
 * Glide RequestManager, then reads "Users/<postUser>" once to fill in the publisher's name and
 * picture. A tap on the publisher picture draws its current drawable into a new bitmap and passes
 * it, with the row's adapter position, to the listener's onZoomProfile. This class leaves
 * mediaContainer empty; VideoPlayerRecyclerView adds the player view to it and removes it.
 */
package com.cytezo.yoonetApp.Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.cytezo.yoonet.R;
import com.cytezo.yoonetApp.Adapters.PostAdapterNewFacebook;
import com.cytezo.yoonetApp.Models.User;
import com.cytezo.yoonetApp.Models.post;

/**
 * A post_layout_video row: the publisher's picture and name, the caption, the post's picture, and
 * mediaContainer, where VideoPlayerRecyclerView puts the player of a video post.
 */
public class VideoPlayerViewHolder extends RecyclerView.ViewHolder {
    /**
     * Public so that VideoPlayerRecyclerView can attach its VideoView here and find it again
     * through the holder.
     */
    public FrameLayout mediaContainer;
    private final ImageView publisherImage, postImage;
    private final TextView publisherName, caption;

    public VideoPlayerViewHolder(@NonNull View itemView) {
        super(itemView);
        mediaContainer = itemView.findViewById(R.id.media_container);
        publisherImage = itemView.findViewById(R.id.publisher_image);
        publisherName = itemView.findViewById(R.id.publisher_name);
        caption = itemView.findViewById(R.id.caption);
        postImage = itemView.findViewById(R.id.post_image);
    }

    public void onBind(Context context, post item, final RequestManager requestManager, final PostAdapterNewFacebook.ItemClickListener listener) {
        caption.setText(item.getPostCaption());
        requestManager.load(item.getPostUrl()).into(postImage);
        // addListenerForSingleValueEvent reads the user once and then detaches, so rebinding a row
        // does not add a lasting listener.
        FirebaseDatabase.getInstance().getReference("Users").child(item.getPostUser())
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        User user = snapshot.getValue(User.class);
                        // When the user node is missing the value is null, and the publisher name
                        // and picture keep what they showed before.
                        if (user != null) {
                            publisherName.setText(user.getUsername());
                            requestManager.load(user.getImage()).into(publisherImage);
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                    }
                });
        publisherImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bitmap is made at tap time from whatever drawable the view shows then.
                // getAdapterPosition returns NO_POSITION while the row has no adapter position.
                listener.onZoomProfile(v, bitmapOf(publisherImage.getDrawable()), getAdapterPosition());
            }
        });
    }

    /** What the drawable shows, at its own size (1x1 for a plain colour). */
    private static Bitmap bitmapOf(Drawable drawable) {
        // Drawables without a natural size, such as a plain colour, report -1, and createBitmap
        // rejects sizes below 1, so Math.max(1, ...) gives a 1x1 bitmap instead. A 200x150
        // drawable gives a 200x150 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        // The bounds must match the bitmap, otherwise draw paints at whatever bounds the drawable
        // last had.
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }
}
