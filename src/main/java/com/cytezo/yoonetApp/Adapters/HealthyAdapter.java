/*
 * Shows a list of posts, each with its author's picture and name, a post image, a comment and a
 * call button. Authors are looked up per row in a map from user id to User that is supplied with
 * the list. Rows whose author is absent show the default picture and a blank name. Tapping the
 * call button asks for the phone-call permission if it is not yet granted, and otherwise dials the
 * post's cell phone number directly.
 */
package com.cytezo.yoonetApp.Adapters;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cytezo.yoonet.R;
import com.cytezo.yoonetApp.Models.HealthyData;
import com.cytezo.yoonetApp.Models.User;

import java.util.ArrayList;
import java.util.Map;

public class HealthyAdapter extends RecyclerView.Adapter<HealthyAdapter.ViewHolder>{

    private ArrayList<HealthyData> list;
    private Context mContext;
    /**
     * Keyed by user id, and matched against each post's user id when a row is bound.
     */
    private Map<String, User> users;

    /**
     * The context must be an Activity, because the call button casts it to one to request
     * permissions.
     */
    public HealthyAdapter(Context context, ArrayList<HealthyData> list, Map<String, User> users) {
        this.mContext = context;
        this.list = list;
        this.users = users;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.item_healthy, viewGroup, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {

        final HealthyData data = list.get(i);
        User user = users.get(data.getUserId());
        // The else branch resets the picture and the name, because a recycled holder would
        // otherwise keep the previous row's author.
        if (user != null) {
            if(user.getImage().isEmpty()){
                viewHolder.imgProfile.setImageResource(R.drawable.profile);
            } else {
                // The profile image is decoded at 40 by 40 pixels, and the default drawable shows
                // until it loads.
                Glide.with(mContext).load(user.getImage()).placeholder(R.drawable.profile).override(40, 40).into(viewHolder.imgProfile);
            }
            viewHolder.txtUserName.setText(user.getUsername());
        } else {
            viewHolder.imgProfile.setImageResource(R.drawable.profile);
            viewHolder.txtUserName.setText("");
        }

        Glide.with(mContext).load(data.getImageUrl()).into(viewHolder.imgPost);
        viewHolder.txtComment.setText(data.getComment());

        // A new listener is set on each bind, so it captures this row's post rather than one bound
        // earlier to the same holder.
        viewHolder.btnCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (Build.VERSION.SDK_INT >= 23) {

                    if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

                        // Only the request is made here. The result goes to the hosting Activity
                        // under request code 1, and the call is placed on a later tap once
                        // permission is granted.
                        ActivityCompat.requestPermissions((Activity) mContext, new String[]{
                                Manifest.permission.CALL_PHONE
                        }, 1);
                    } else {

                        if(data.getCellPhone().isEmpty()) {
                            Toast.makeText(mContext, "This company has no phone number.", Toast.LENGTH_LONG).show();
                        } else {
                            // ACTION_CALL dials at once without showing the dialer, which is why
                            // the CALL_PHONE permission is checked first.
                            Intent intent = new Intent(Intent.ACTION_CALL);
                            intent.setData(Uri.parse("tel:" + data.getCellPhone()));

                            mContext.startActivity(intent);
                        }
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView imgProfile;
        public TextView txtUserName;
        public ImageView btnCall;
        public TextView txtComment;
        public ImageView imgPost;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            //assign Views
            imgProfile = itemView.findViewById(R.id.imgProfile);
            txtUserName = itemView.findViewById(R.id.txtUserName);
            btnCall = itemView.findViewById(R.id.btnCall);
            txtComment = itemView.findViewById(R.id.txtComment);
            imgPost = itemView.findViewById(R.id.imgPost);


        }
    }
}
