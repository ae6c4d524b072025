/*
 * Feeds a RecyclerView with a list of User rows. Each bind shows the username and picture, and a
 * tap starts MessageActivity with that row's uid under the "userId" extra, which MessageActivity
 * reads to pick the conversation. The list reference is shared with the caller and can be swapped
 * through updateList.
 */
package com.cytezo.yoonetApp.Adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cytezo.yoonet.R;
import com.cytezo.yoonetApp.MessageActivity;
import com.cytezo.yoonetApp.Models.User;

import java.util.List;

/**
 * One row a user, with the picture and username; a tap opens the conversation with that user.
 */
public class UserChatAdapter extends RecyclerView.Adapter<UserChatAdapter.ViewHolder> {
    private final Context mContext;
    private List<User> mUsers;

    public UserChatAdapter(Context context, List<User> users, boolean isChat) {
        this.mContext = context;
        this.mUsers = users;
    }

    /**
     * Shows this list instead, as the search filter narrows it.
     */
    public void updateList(List<User> users) {
        // Keeps the caller's list object itself, and notifyDataSetChanged redraws every row
        // because no finer change is known.
        mUsers = users;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.user_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Captured as final so the click listener opens the user bound at this moment, not
        // whatever the recycled holder shows later.
        final User user = mUsers.get(position);
        holder.username.setText(user.getUsername());
        // The profile drawable is shown while the image loads.
        Glide.with(mContext).load(user.getImage()).placeholder(R.drawable.profile).into(holder.profileImage);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MessageActivity.class);
                intent.putExtra("userId", user.getUid());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mUsers.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView username;
        public ImageView profileImage;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            username = itemView.findViewById(R.id.username);
            profileImage = itemView.findViewById(R.id.profile_image);
        }
    }
}
