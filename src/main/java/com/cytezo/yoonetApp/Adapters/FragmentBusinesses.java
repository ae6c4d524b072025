/*
 * Shows a searchable list of other users who are activated "Beauty Salon" accounts with a custom
 * image. readUsers attaches a persistent listener on the "Users" node that rebuilds mUsers and
 * sets a fresh UserChatAdapter on every change. The search box filters mUsers by username and
 * pushes the result into the current adapter. The listener is removed in onDestroyView, tied to
 * the view's lifetime.
 */
package com.cytezo.yoonetApp.Adapters;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.cytezo.yoonet.R;
import com.cytezo.yoonetApp.Models.User;

import java.util.ArrayList;
import java.util.List;

public class FragmentBusinesses extends Fragment {

    //Widgets and variables
    private RecyclerView recyclerView;
    private UserChatAdapter userChatAdapter;
    /**
     * Holds only the users that passed readUsers' checks; filter uses it as its source, so
     * clearing the search brings back the full list.
     */
    private List<User> mUsers;
    private EditText etSearch;
    /**
     * Kept so onDestroyView can remove exactly this listener.
     */
    private ValueEventListener usersListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_user, container,false);
        mUsers=new ArrayList<>();
        etSearch= view.findViewById(R.id.et_search);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so the list narrows as each character is typed.
                filter(s.toString());

            }
        });

        recyclerView=view.findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        readUsers();
        return view;
    }

    /**
     * Case-insensitive substring match on username, for example "sal" matches "Salon Ana"; empty
     * text matches every user because contains("") is true. The image, name and activation checks
     * are repeated on each match.
     */
    private void filter(String text) {


        ArrayList<User> filteredmypeople= new ArrayList<>();
        for (User user : mUsers) {

            if (user.getUsername().toLowerCase().contains(text.toLowerCase()) || (user.getUsername().toUpperCase().contains(text.toUpperCase()))) {

                if(!user.getImage().equals("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/default_images%2Fprofile.png?alt=media&token=YOUR_TOKEN") && !(user.getImage()).equals("")) {
                    if ((user.getFullname()).equals("Beauty Salon")&& (user.getWhoactivated()).equals("Yes")) {
                        filteredmypeople.add(user);
                    }
                }
            }
        }
        // before the first snapshot there is no list to filter
        if (userChatAdapter != null) {
            // Replaces the adapter's rows; the full list in mUsers is left untouched.
            userChatAdapter.updateList(filteredmypeople);
        }

    }

    private void readUsers() {
        final FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();

        final DatabaseReference reference= FirebaseDatabase.getInstance().getReference("Users");

        usersListener = reference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // Cleared first so each snapshot replaces the list instead of appending to it.
                mUsers.clear();
                for (DataSnapshot dataSnapshot1: dataSnapshot.getChildren()){
                    User user = dataSnapshot1.getValue(User.class);
                    assert user != null;
                    assert firebaseUser != null;

                    // Leaves the signed-in user's own record out of the list.
                    if (!(user.getUid().equals(firebaseUser.getUid()))) {
                        if (!(user.getUsername()).equals("") && !(user.getFullname()).equals("")) {
                            if (!(user.getImage().equals("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/default_images%2Fprofile.png?alt=media&token=YOUR_TOKEN")) && !(user.getImage().equals(""))) {
                                if ((user.getFullname()).equals("Beauty Salon")&& (user.getWhoactivated()).equals("Yes")) {
                                mUsers.add(user);}
                            }
                        }
                    }
                }
                // A new adapter is made per snapshot, so after a database change the unfiltered
                // list is shown even if search text is present.
                userChatAdapter= new UserChatAdapter(getContext(), mUsers, false);
                recyclerView.setAdapter(userChatAdapter);
            }
            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        // Removes the stored listener from a new reference to the same "Users" path; removal
        // matches by listener object.
        FirebaseDatabase.getInstance().getReference("Users").removeEventListener(usersListener);
        super.onDestroyView();
    }

}
