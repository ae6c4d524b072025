/*
 * Shows a list of business users as cards, pairing each User with the Businessinfo found in the
 * given map under the same uid. Each bind fills the texts and loads the image with Glide. It
 * decides from the signed-in Firebase account's email whether the delete icon shows. It then
 * attaches click handlers that open edit, delete, profile, message or department screens, or start
 * a phone call or WhatsApp chat. The business phone number is written onto the view holder during
 * binding, and the call, WhatsApp and edit handlers read it only when tapped, so they always use
 * what the most recent bind stored.
 */
package com.cytezo.yoonetApp.Adapters;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.cytezo.yoonet.R;
import com.cytezo.yoonetApp.Account_Delete_ByAdmin_Activity;
import com.cytezo.yoonetApp.Account_Edit_ByAdmin_Activity;
import com.cytezo.yoonetApp.Departments;
import com.cytezo.yoonetApp.MessageActivity;
import com.cytezo.yoonetApp.Models.Businessinfo;
import com.cytezo.yoonetApp.Models.User;
import com.cytezo.yoonetApp.FragmentProfileBusiness;

import java.util.List;
import java.util.Map;
import java.util.Objects;

public class CommonBusinessListAddapter extends RecyclerView.Adapter<CommonBusinessListAddapter.Myviewholder> {
    private List<User> users;
    private List<Businessinfo> businessinfos;
    private DatabaseReference UserRef;
    /**
     * Position of the row bound last; starting at -1 makes the first bind of position 0 count as
     * moving down.
     */
    private int lastPosition = -1;
    private Context context;
    private Map<String, Businessinfo> businessDetails;

    Dialog mydialogu;

    /**
     * Caches the card's views; extracellphone holds the phone number of the row currently bound to
     * this holder, or an empty string when it has no business info.
     */
    public static class Myviewholder extends RecyclerView.ViewHolder {
        public TextView txtName,txtJob,operatinghours,openingstatus;
        public ImageView Imagelogoholder;
        public ImageView Image1;  //call
        public ImageView Image2;  //whatsapp
        public ImageView Image3;  //message
        public TextView txtLocation;
        public LinearLayout item_layout;
        public ImageView contentdelete;
        public ImageView Image4;  //departments
        public String UserEmail;
        public String extracellphone;
        public String extraemail;

        public TextView cellphone;

        //Constructor
        public Myviewholder(@NonNull View itemView) {
            super(itemView);
            item_layout=itemView.findViewById(R.id.can_item_id);
            txtName=itemView.findViewById(R.id.tv_personname);
            txtJob=itemView.findViewById(R.id.tv_person_jobtitle);
            operatinghours=itemView.findViewById(R.id.Operatinghours);
            openingstatus=itemView.findViewById(R.id.Openclose);
            Imagelogoholder=itemView.findViewById((R.id.profileholder));

            Image1=itemView.findViewById((R.id.imgsabastiner1)); //call
            Image2=itemView.findViewById((R.id.imgsabastiner2)); //whatsapp
            Image3=itemView.findViewById((R.id.imgsabastiner3)); //message
            Image4=itemView.findViewById((R.id.imgsabastiner4));  //departments

            txtLocation=itemView.findViewById((R.id.txtLocation));

            cellphone=itemView.findViewById((R.id.newcellphone));
            contentdelete= itemView.findViewById(R.id.itemdel);



        }
    }

    /**
     * Keeps the list and map as given; rows come only from users, and businessDetails is looked up
     * by each user's uid, so a user with no entry shows placeholders.
     */
    public CommonBusinessListAddapter(List<User> users, Map<String, Businessinfo> businessDetails, Context context) {
        this.users = users;
        this.context = context;
        this.businessDetails = businessDetails;
    }



    @NonNull
    @Override
    public Myviewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every view type inflates the same item layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_list_item_beautysalon, parent,false);
        return new Myviewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Myviewholder holder, int position) {
        // Picks the animation by comparing with the previous bind: with lastPosition 4, binding 5
        // uses load_down_anim, while binding 3 or 4 uses load_up_anim.
        holder.itemView.startAnimation(AnimationUtils.loadAnimation(context,(position>lastPosition)? R.anim.load_down_anim : R.anim.load_up_anim));

        lastPosition=position;
        // Final so the click listeners below can capture this row's user.
        final User Model= users.get(position);

        holder.txtName.setText(Model.getFullname());
        holder.txtJob.setText(Model.getUsername());

        holder.extraemail=Model.getEmail();

        String whoactivated= Model.getWhoactivated();

        //hide the delete button by default
        holder.contentdelete.setVisibility(View.GONE);

        //activated user with the default image: mark it and show the delete button to the administrator
        if("Yes".equals(whoactivated) && (Objects.equals(Objects.requireNonNull(FirebaseAuth.getInstance().getCurrentUser()).getEmail(), "salonadmin1@shop.example") || Objects.equals(FirebaseAuth.getInstance().getCurrentUser().getEmail(), "salonadmin2@shop.example"))){
            // Model.getImage() must be non-null here, since equals is called on it.
            if((Model.getImage().equals("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/default_images%2Fprofile.png?alt=media&token=YOUR_TOKEN")))
            {
                holder.txtName.setText(Model.getFullname() + "...Is Activated User");
                holder.contentdelete.setVisibility(View.VISIBLE);
            }
        }

        //administrators see the delete button
       if((Objects.equals(Objects.requireNonNull(FirebaseAuth.getInstance().getCurrentUser()).getEmail(), "salonadmin1@shop.example") ||Objects.equals(FirebaseAuth.getInstance().getCurrentUser().getEmail(), "salonadmin2@shop.example")) && !(Model.getImage().equals("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/default_images%2Fprofile.png?alt=media&token=YOUR_TOKEN"))){
            // Together with the block above, an administrator sees the delete icon for any
            // non-default image, and for the default image only when whoactivated is "Yes";
            // requireNonNull throws if no one is signed in.
            holder.contentdelete.setVisibility(View.VISIBLE);
        }

        //ACTION May only be performed by the Administrator to edit the userinfo
        holder.txtName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checked at tap time, so the result follows whichever account is signed in then,
                // not at bind time.
                String emailaddress= Objects.requireNonNull(FirebaseAuth.getInstance().getCurrentUser()).getEmail();

                if (emailaddress.equals("salonadmin1@shop.example") ||emailaddress.equals("salonadmin2@shop.example" )||emailaddress.equals("owner@mail.example" )){
                    //Show detail to the administrator
                    Intent intent= new Intent(context, Account_Edit_ByAdmin_Activity.class);
                    // Read at tap time, after the business-info block below has set it, so it is
                    // the business phone or an empty string.
                    intent.putExtra("cellphone", holder.extracellphone);
                    intent.putExtra("ProfileID",Model.getUid());
                    intent.putExtra("Customerimgurl", Model.getImage());
                    context.startActivity(intent);
                }
            }
        });

        //ACTION May only be performed by the Administrator to edit the userinfo
        holder.txtJob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String emailaddress= Objects.requireNonNull(FirebaseAuth.getInstance().getCurrentUser()).getEmail();

                // This handler accepts two account emails, a different set from the name handler
                // above.
                if (emailaddress.equals("salonadmin1@shop.example") || emailaddress.equals("salonadmin2@mail.example")){
                    //Show detail to the administrator
                    Intent intent= new Intent(context, Account_Edit_ByAdmin_Activity.class);
                    intent.putExtra("cellphone", holder.extracellphone);
                    intent.putExtra("ProfileID",Model.getUid());
                    intent.putExtra("Customerimgurl", Model.getImage());
                    context.startActivity(intent);
                }
            }
        });

        //Administrator may delete the account
        holder.contentdelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String emailaddress = Objects.requireNonNull(FirebaseAuth.getInstance().getCurrentUser()).getEmail();

                // The same email check runs again on tap, so the delete screen opens only for
                // these accounts even if the icon is visible.
                if (emailaddress.equals("salonadmin1@shop.example") || emailaddress.equals("salonadmin2@shop.example")) {
                    //Show detail to the administrator
                    Intent intent = new Intent(context, Account_Delete_ByAdmin_Activity.class);
                    intent.putExtra("cellphone", holder.extracellphone);
                    intent.putExtra("ProfileID", Model.getUid());
                    intent.putExtra("Customerimgurl", Model.getImage());
                    context.startActivity(intent);
                }

            }
        });

        // A null result means this uid has no business record, which selects the placeholder
        // branch.
        Businessinfo binfo=businessDetails.get(Model.getUid());

        if (binfo!=null) {
            // Overwrites whatever a previously bound row left in this recycled holder.
            holder.extracellphone= binfo.getBusinesscellphone();
            holder.txtLocation.setText("Address: "+ binfo.getAddress());
            holder.operatinghours.setText( "Operating Hours: " +binfo.getWorkinghours());
            holder.openingstatus.setText( "Opening Status: "+ binfo.getStatus());
            holder.cellphone.setText("Cellphone: "+ binfo.getBusinesscellphone());

        }
        else{
            //----- No business info: show placeholders
            holder.extracellphone= "";
            // The empty extracellphone set above is what the call and WhatsApp handlers test with
            // isEmpty to show their toasts.
            holder.txtLocation.setText("Address: "+"---");
            holder.operatinghours.setText( "Operating Hours: " +"---");
            holder.openingstatus.setText( "Opening Status: "+ "---");
            holder.cellphone.setText("Cellphone: "+"---");
        }



        // R.drawable.profile is shown while the image loads.
        Glide.with(context).load(Model.getImage()).placeholder(R.drawable.profile).into(holder.Imagelogoholder);

        holder.Imagelogoholder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent= new Intent(context, FragmentProfileBusiness.class);
                // This screen receives the uid under "profileID", while the edit and delete
                // screens receive it under "ProfileID".
                intent.putExtra("profileID",Model.getUid());
                intent.putExtra("Customerimgurl", Model.getImage());
                context.startActivity(intent);
            }
        });

        holder.Image1.setOnClickListener(new View.OnClickListener() {
                                             @Override
                                             public void onClick(View v) {
                                       //Build version 23 on upgard requires permision to app

                                                 if (Build.VERSION.SDK_INT >= 23) {
                                                     // Without CALL_PHONE the tap only asks for it with
                                                     // request code 1 and places no call, so the user
                                                     // must tap again after granting; context must be an
                                                     // Activity for the cast.
                                                     if (ContextCompat.checkSelfPermission(context,
                                                             Manifest.permission.CALL_PHONE)
                                                             != PackageManager.PERMISSION_GRANTED) {
                                                         ActivityCompat.requestPermissions((Activity) context,
                                                                 new String[]{Manifest.permission.CALL_PHONE},
                                                                 1);
                                                     } else {


                                                         if (holder.extracellphone.isEmpty()) {
                                                             Toast.makeText(context, "This entity has no phone number.", Toast.LENGTH_LONG).show();

                                                         } else {
                                                             Intent intent =
                                                                     new Intent(Intent.ACTION_CALL);  //places the call

                                                             // ACTION_CALL dials the tel: URI directly rather
                                                             // than opening the dialer, which is why the
                                                             // permission check above is needed.
                                                             intent.setData(Uri.parse("tel:" + holder.extracellphone));

                                                             context.startActivity(intent);
                                                         }
                                                     }
                                                 }

                                             }
                                         }
        );

        //Message
        holder.Image3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent= new Intent(context, MessageActivity.class);
                // MessageActivity receives the business user's uid under "userId".
                intent.putExtra("userId", Model.getUid());
                context.startActivity(intent);
            }
        });
        //---whatsapp
        holder.Image2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PackageManager packageManager = context.getPackageManager();
                try {
                    if ( holder.extracellphone.isEmpty()) {
                        Toast.makeText(context, "There is no number.", Toast.LENGTH_SHORT).show();
                    } else{
                        Intent i = new Intent(Intent.ACTION_SEND);
                        // Throws NameNotFoundException when WhatsApp is not installed, jumping to
                        // the catch before any intent is started.
                        packageManager.getPackageInfo("com.whatsapp", PackageManager.GET_META_DATA);
                        //Check if package exists or not. If not then code
                        //in catch block will be called
                        Intent whatsappIntent = new Intent(Intent.ACTION_VIEW);
                        // Builds a click-to-chat web link from the stored number and a fixed
                        // greeting; ACTION_VIEW lets whichever app handles the link open it.
                        String url2 = "http://api.whatsapp.com/send?phone="
                                + holder.extracellphone + "&text=Hi, I am watsapping you from Glamora app. I am interested in your service and would love to book an appointment. Would you be available ? please text back on this whatsapp numbr so that we can further discuss. Thank you.";
                        whatsappIntent.setData(Uri.parse(url2));
                        context.startActivity(whatsappIntent);
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    Toast.makeText(context, "WhatsApp not Installed", Toast.LENGTH_SHORT).show();
                }
            }
        });

        //---Departments list

        holder.Image4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the same screen with no extras for every row.
                Intent intent= new Intent(context, Departments.class);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows users alone; map entries with no matching user are never shown.
        return users.size(); //Number of items in the list
    }

}
