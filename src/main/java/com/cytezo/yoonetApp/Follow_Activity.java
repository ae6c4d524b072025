/*
 * Shows every child of Users, the signed-in user included, as a plain list of usernames that a
 * live listener rebuilds on each change. Tapping a row writes true under the signed-in user's
 * following node for the uid at that row. The users list and the adapter are filled in the same
 * order, which is what lets a row position pick the matching User.
 */
package com.cytezo.yoonetApp;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.cytezo.yoonet.R;
import com.cytezo.yoonetApp.Models.User;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the users by username; a tap follows that user (follow/<uid>/following/<their uid>), the
 * node the Vibes and Education feeds read.
 */
public class Follow_Activity extends AppCompatActivity {
    /**
     * Parallel to the adapter's strings: index i here is row i on screen.
     */
    private final List<User> users = new ArrayList<>();
    private ValueEventListener usersListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.follow_activity);
        ListView list = findViewById(R.id.follow_list);
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Setting the same key to true again leaves the data unchanged, so tapping a
                // followed user twice has no further effect.
                FirebaseDatabase.getInstance().getReference("follow").child(FirebaseAuth.getInstance().getUid())
                        .child("following").child(users.get(position).getUid()).setValue(true);
            }
        });

        usersListener = FirebaseDatabase.getInstance().getReference("Users").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // Both collections are cleared together so their indexes stay aligned after each
                // update.
                users.clear();
                adapter.clear();
                for (DataSnapshot dataSnapshot : snapshot.getChildren()) {
                    User user = dataSnapshot.getValue(User.class);
                    users.add(user);
                    adapter.add(user.getUsername());
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        // A new reference to the same Users path is enough to remove the listener registered in
        // onCreate.
        FirebaseDatabase.getInstance().getReference("Users").removeEventListener(usersListener);
        super.onDestroy();
    }
}
