/*
 * Shows salon orders as cards. Each card lists the salon name, the customer name, the four order
 * details joined with commas, the special order, the customer phone, the booking date, the arrival
 * time and the number of people arriving. Three icons on each card act on the customer phone
 * number: one places a direct call after checking the call permission, one opens the in-app
 * message screen with that number as the user id, and one opens a WhatsApp chat link to it. The
 * click listeners capture each row's order, so every tap uses the order currently shown on that
 * card.
 */
package com.cytezo.yoonetApp.Adapters;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cytezo.yoonet.R;
import com.cytezo.yoonetApp.MessageActivity;
import com.cytezo.yoonetApp.Models.SalonOrder;
import com.cytezo.yoonetApp.Models.User;

import java.util.ArrayList;
import java.util.List;

public class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // Create Private Properties of the Adapter
    private List<User> users;
    private Context context;
    /**
     * context is the activity (the permission request and the screens the row opens need one);
     * mContext is the context given, for Glide.
     */
    private Context mContext;
    /**
     * Orders in display order: RecyclerView position i shows element i, and the item count is the
     * list's size.
     */
    private ArrayList<SalonOrder> mContentList;
    private Activity mActivity;

    /**
     * The given list is stored as a reference, not copied, so later changes to it appear once the
     * adapter is notified.
     */
    public ImageAdapter(Context context, Activity activity, ArrayList<SalonOrder> salonordersItemsTemp)
    {
        this.context = activity;
        mContext = context;
        mActivity = activity;
        mContentList = salonordersItemsTemp;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        //Variables for RecyclerView
        private CardView cardView;
        private ImageView imgPost;
        private TextView specializeson;
        public TextView Customername;
        public TextView txtJob;
        private TextView ordersummary;
        private TextView specialorders;
        private TextView orderdate;
        private TextView arrivaldate;
        private TextView totalarriving;
        public LinearLayout item_layout;
        public ImageView Image1;
        public ImageView Image2;
        public ImageView Image3;
        public ImageView Image4;
        public TextView openingstatus;
        public String UserEmail;

        public String extracellphone;
        public String extraemail;
        public TextView operatinghours;
        public TextView txtLocation;
        public ImageView Imagelogoholder;
        private TextView Customerphone;



        public ViewHolder(View itemView, int viewType) {
            super(itemView);

            //assign the View properties to the variables
            cardView = itemView.findViewById(R.id.card_view_top);
            // imgPost is the customer image target, filled from the order's image URL.
            imgPost = itemView.findViewById(R.id.profileholdersalon);
            specializeson = itemView.findViewById(R.id.ztv_person_jobtitles);
            Customername = itemView.findViewById(R.id.ztv_personnames);
            txtJob = itemView.findViewById(R.id.tv_person_jobtitle);
            ordersummary = itemView.findViewById(R.id.zOperatinghourss);
            specialorders = itemView.findViewById(R.id.zOpencloses);
            orderdate = itemView.findViewById(R.id.ztxtorderingdates);
            arrivaldate = itemView.findViewById(R.id.ztxtarrivaldate);
            totalarriving = itemView.findViewById(R.id.ztotalarrivals);

            Imagelogoholder = itemView.findViewById(R.id.profileholder);
            Image1 = itemView.findViewById(R.id.imgsabastiner1s);
            Image2 = itemView.findViewById(R.id.imgsabastiner2s);
            Image3 = itemView.findViewById(R.id.imgsabastiner3s);

            Customerphone = itemView.findViewById(R.id.ztxtLocations);



        }
    }



    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        /**
         *Inflate R.layout.recycler_list_item_salon_orders with the parent's context, without attaching it to the parent,
         *and pass the view to a new ViewHolder that is handed back to the RecyclerView.
         */
        int layoutId=R.layout.recycler_list_item_salon_orders;
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, viewGroup, false);
        return new ViewHolder(view, viewType);
    }



    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder1, int position) {

        // The cast holds because onCreateViewHolder only ever creates this adapter's ViewHolder.
        final ViewHolder holder = (ViewHolder) holder1;

        // The order is final so that the anonymous click listeners below can capture it.
        final SalonOrder model = mContentList.get(position);

        String customerimgUrl;
        customerimgUrl =  model.getCustomerimgUrl();
        // Only a non-null, non-empty URL is passed to Glide; otherwise the image view is left as
        // it is.
        if(customerimgUrl != null && !customerimgUrl.isEmpty()) {
            Glide.with(mContext).load(customerimgUrl).into(holder.imgPost);
        }

        holder.specializeson.setText(model.getSalonName());
        holder.Customername.setText("Ordered by:" + model.getCustomername());
        // The four details are always joined with commas, so empty ones still leave separators;
        // for example, details "Cut", "Wash", "", "" show as "Orders:Cut,Wash,,".
        holder.ordersummary.setText("Orders:" + model.getOrderdetail1() + "," + model.getOrderdetail2() + "," +model.getOrderdetail3() + "," + model.getOrderdetail4());
        holder.specialorders.setText("Special Order:" + model.getSpecialorder());
        holder.Customerphone.setText("Customer phone:"  + model.getCustomerphone());
        holder.orderdate.setText("Ordered Date:" + model.getBookingdate());
        // Arrival is shown as month-day-hour:minute, so month 5, day 12, hour 14 and minute 30
        // read "ArrivalDate:5-12-14:30".
        holder.arrivaldate.setText("ArrivalDate:" + model.getArrivalMonth() + "-" + model.getArrivalDatedate() + "-" + model.getArrivalhour() + ":" + model.getArrivalminute());
        holder.totalarriving.setText("Total People arriving: "+ model.getTotalarriving());


        // Image1 is the call icon, and its listener is set again on every bind so that it uses
        // this row's order.
        holder.Image1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= 23) {

                    // The permission check and request both use context, which must be an Activity
                    // for the cast below.
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

                        // Only the request is made here. The result goes to the activity under
                        // request code 1, and the call needs another tap once permission is
                        // granted.
                        ActivityCompat.requestPermissions((Activity) context, new String[]{
                                Manifest.permission.CALL_PHONE
                        }, 1);
                    } else {

                        // With an empty or missing customer number, a toast is shown instead of
                        // dialing.
                        if(model.getCustomerphone() == null || model.getCustomerphone().isEmpty()) {
                            Toast.makeText(context, "This entity has no phone number.", Toast.LENGTH_LONG).show();
                        } else {
                            // ACTION_CALL dials directly without opening the dialer, hence the
                            // permission check above.
                            Intent intent = new Intent(Intent.ACTION_CALL);
                            intent.setData(Uri.parse("tel:" + model.getCustomerphone()));

                            context.startActivity(intent);
                        }
                    }
                }
            }
        });



        // Opens MessageActivity with the order's customer, whose account id is the customer phone.
        holder.Image3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //opens the message panel to contact the customer
                Intent intent = new Intent(context, MessageActivity.class);
                intent.putExtra("userId", model.getCustomerphone());

                context.startActivity(intent);
            }
        });


        // Image2 opens a WhatsApp chat link for the customer phone, or shows a toast if there is
        // no number.
        holder.Image2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                PackageManager packageManager = context.getPackageManager();

                try {

                    String customercellphone;
                    // A null phone becomes an empty string, so the single isEmpty check below
                    // covers both cases.
                    customercellphone =  model.getCustomerphone() != null ? model.getCustomerphone() : "";

                    if (customercellphone.isEmpty())

                    {

                        Toast.makeText(context, "There is no number.", Toast.LENGTH_SHORT).show();
                    }

                    else
                    {
                        Intent whatsappIntent = new Intent(Intent.ACTION_SEND);

                        // throws NameNotFoundException when WhatsApp is not installed
                        PackageInfo info = packageManager.getPackageInfo("com.whatsapp", PackageManager.GET_META_DATA);

                        // Reached only when the package lookup above did not throw; otherwise the
                        // catch shows a toast and no link is opened.
                        Intent intent= new Intent(Intent.ACTION_VIEW);
                        // The number is inserted as stored into the phone parameter, and a fixed
                        // greeting follows as the text parameter.
                        String url="http://api.whatsapp.com/send?phone="+customercellphone+"&text=Hi, I am watsapping you from Yoonet app. I am interested in your service and would love to book an appointment. Would you be available ? please text back on this whatsapp numbr so that we can further discuss. Thank you.";

                        intent.setData(Uri.parse(url));
                        context.startActivity(intent);

                    }
                }

                catch (PackageManager.NameNotFoundException e) {

                    Toast.makeText(context, "WhatsApp not Installed", Toast.LENGTH_SHORT).show();

                }

            }

        });


    }

    /**
     * Equals the order list's current size, read again on each call.
     */
    @Override
    public int getItemCount() {
        return mContentList.size();
    }
}
