/*
 * Shows products as rows with a name, a price and an image loaded through Glide, and animates each
 * row as it is bound. The animation follows the direction of scrolling, judged by comparing the
 * position being bound with the one bound just before it.
 */
package com.cytezo.yoonetApp.Adapters;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.firebase.database.DatabaseReference;
import com.cytezo.yoonet.R;
import com.cytezo.yoonetApp.Models.ProductData;

import java.util.List;
import java.util.Map;

public class ProductsAdapter extends RecyclerView.Adapter<ProductsAdapter.Myviewholder> {

    private List<ProductData> products;
    private Context context;
    private DatabaseReference UserRef;
    Dialog mydialogu;
    private Map<String, ProductData> productDetails;

    public ProductsAdapter(List<ProductData> settingsItemsTemp, Map<String, ProductData> productDetails, Context context)
    {
        this.products = settingsItemsTemp;
        this.context = context;
        this.productDetails = productDetails;

    }

    /**
     * Position of the last row bound. It starts at -1 so that the first bind, at position 0 or
     * above, counts as moving down.
     */
    private int lastPosition = -1;

    @NonNull
    @Override
    public Myviewholder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType)
    {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recycler_list_item_products,viewGroup,false);
        return new Myviewholder(view);


    }

    @Override
    public void onBindViewHolder(@NonNull final Myviewholder myviewholder, int position)
    {

        // A position higher than the previous bind picks load_down_anim, and any other picks
        // load_up_anim; after binding 4, binding 5 plays the down animation and binding 2 plays
        // the up one.
        Animation animation = AnimationUtils.loadAnimation(context,(position>lastPosition)?R.anim.load_down_anim:R.anim.load_up_anim );

        // Updated before the next bind, so each comparison is against the row bound just before.
        lastPosition = position;

        final ProductData model = products.get(position);

        myviewholder.tv_product_name.setText(model.getProductName());
        myviewholder.tv_product_price.setText(model.getProductPrice());
        // The default profile drawable shows until the product image loads.
        Glide.with(context).load(model.getProductimageUrl()).placeholder(R.drawable.profile).into(myviewholder.Imagelogoholder);
        // The animation runs on the whole row view every time it is bound, including recycled
        // rows.
        myviewholder.itemView.startAnimation(animation);

    }




    @Override
    public int getItemCount() {
        return products.size();
    }

    public static class Myviewholder extends RecyclerView.ViewHolder {

        public TextView tv_product_name;
        public TextView tv_product_price;
        public LinearLayout item_layout;
        public ImageView Imagelogoholder;

        public Myviewholder(View itemView) {
            super(itemView);
            item_layout = itemView.findViewById(R.id.can_item_id);
            tv_product_name = itemView.findViewById(R.id.tv_product_name);
            tv_product_price = itemView.findViewById(R.id.tv_person_jobtitle);
            Imagelogoholder = itemView.findViewById(R.id.profileholder);
        }
    }
}
