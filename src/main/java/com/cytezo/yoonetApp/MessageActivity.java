/*
 * Shows and sends one two-person conversation. The send button pushes a new {sender, receiver,
 * message} map under Chats. A live listener on the whole Chats node rebuilds the list with only
 * the messages passing between the two users, in key order. The listener is registered only when
 * the other user's id is present, which is why onDestroy checks it for null.
 */
package com.cytezo.yoonetApp;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.cytezo.yoonet.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The conversation between the signed-in user and the user of the extra "userId", kept under
 * "Chats" as {sender, receiver, message}. Without that extra it stays empty and sends nothing.
 */
public class MessageActivity extends AppCompatActivity {
    /**
     * Stays null when the activity opened without a userId, because registration is skipped then.
     */
    private ValueEventListener chatsListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_activity);
        final String me = FirebaseAuth.getInstance().getUid();
        final String userId = getIntent().getStringExtra("userId");
        ListView messages = findViewById(R.id.messages_list);
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        messages.setAdapter(adapter);
        final EditText text = findViewById(R.id.text_send);
        Button send = findViewById(R.id.btn_send);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String message = text.getText().toString();
                // An empty text or a missing partner sends nothing and leaves the field as it is.
                if (userId == null || TextUtils.isEmpty(message)) {
                    return;
                }
                Map<String, Object> chat = new HashMap<>();
                chat.put("sender", me);
                chat.put("receiver", userId);
                chat.put("message", message);
                // push creates a new key that sorts after earlier pushed keys, so messages are
                // listed in the order they were sent.
                FirebaseDatabase.getInstance().getReference("Chats").push().setValue(chat);
                // The field is cleared as soon as the write is issued, without waiting for it to
                // complete.
                text.setText("");
            }
        });
        if (userId == null) {
            return;
        }
        chatsListener = FirebaseDatabase.getInstance().getReference("Chats").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                adapter.clear();
                // Every chat in the database is read and filtered here, so the work grows with all
                // messages, not only this conversation's.
                for (DataSnapshot dataSnapshot : snapshot.getChildren()) {
                    Map<?, ?> chat = (Map<?, ?>) dataSnapshot.getValue();
                    Object sender = chat.get("sender"), receiver = chat.get("receiver");
                    // Messages are kept in either direction: with me = A and userId = B, A to B
                    // and B to A are shown, while A to C is not.
                    if ((me.equals(sender) && userId.equals(receiver)) || (userId.equals(sender) && me.equals(receiver))) {
                        adapter.add(chat.get("message").toString());
                    }
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (chatsListener != null) {
            FirebaseDatabase.getInstance().getReference("Chats").removeEventListener(chatsListener);
        }
        super.onDestroy();
    }
}
