/*
 * A single ad page in a swiped series. The page number arrives through the fragment's arguments.
 * That number picks the page's background color and, for pages 0 to 3, a banner image, a text
 * resource and a hint line.
 */
package com.cytezo.yoonetApp;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.cytezo.yoonet.R;

public class CardFragment extends Fragment {
    /**
     * Bundle key under which newInstance stores the page number and onCreate reads it back.
     */
    private static final String ARG_COUNT = "param1";
    private Integer counter ;


    //background color per page
 private int[] COLOR_MAP={R.color.bg_screen2, R.color.bg_screen3,R.color.bg_screen4,R.color.bg_screen1,R.color.blue_100,R.color.blue_300,R.color.bg_screen4,R.color.red_700,R.color.dot_dark_screen2,R.color.green_300,R.color.dot_dark_screen1,R.color.dot_dark_screen2};

    private String [] STRING_MAP ={"ads1","ads2","ads3","ads4"};
    private String checkurl;


    /**
     * Gets new instance of CardFragment.
     *
     * @param counter the counter
     * @return the new instance
     */
    public static CardFragment newInstance(Integer counter){

        // Passing the number through arguments lets the framework restore it when it recreates the
        // fragment.
        CardFragment fragment = new CardFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_COUNT,counter);
        fragment.setArguments(bundle);
        return fragment;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the counter stays null.
        if(getArguments()!=null){
            counter = getArguments().getInt(ARG_COUNT);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        return inflater.inflate(R.layout.cardfragment,container,false);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // counter indexes COLOR_MAP directly, so it must be in 0..11; page 2, for example, gets
        // bg_screen4.
        view.setBackgroundColor(ContextCompat.getColor(getContext(),COLOR_MAP[counter]));
        TextView textView = view.findViewById(R.id.tv_counter);
        ImageView imageView=view.findViewById(R.id.imagebanner);
        TextView txtnumbering=view.findViewById(R.id.txtnumbering);


        // Only pages 0 to 3 get a banner and text. Any other page keeps the layout's defaults and
        // only has its background color set.
        if(counter==0)
        {

            // The banner URL is built from the page number, so page 0 loads banner0.png.
            Glide.with(getActivity()).load("https://banners.example/banner"+counter+".png").into(imageView);
            textView.setText(R.string.string1);
            // Concatenation gives "swipe to:02" for page 0 and "swipe to:12" for page 1.
            txtnumbering.setText("swipe to:"+counter+"2");

        }
        else if(counter==1)
        {


            Glide.with(getActivity()).load("https://banners.example/banner"+counter+".png").into(imageView);
            textView.setText(R.string.string2);
            txtnumbering.setText("swipe to:"+counter+"2");
        }
        else if(counter==2)
        {

            Glide.with(getActivity()).load("https://banners.example/banner"+counter+".png").into(imageView);
            textView.setText(R.string.string3);
            txtnumbering.setText("swipe to"+counter+"2");
        }
        else
            if(counter==3)
        {
            Glide.with(getActivity()).load("https://banners.example/banner"+counter+".png").into(imageView);
            textView.setText(R.string.string4);
            // The last page shows "swipe back to3".
            txtnumbering.setText("swipe back to"+counter);
        }

    }}
