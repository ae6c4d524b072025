/*
 * Shows the Bitmap left in GlobalData.bitmap in a PhotoView, which supports pinch zoom. The close
 * button finishes the activity.
 */
package com.cytezo.yoonetApp;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.github.chrisbanes.photoview.PhotoView;
import com.cytezo.yoonet.R;
import com.cytezo.yoonetApp.Utils.GlobalData;

public class ImageZoomPreviewActivity extends AppCompatActivity {
    private ImageView btnCancel;
    private PhotoView zoomImageView;
    private Bitmap previewBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_zoom_preview);

        initView();

        // onCancel only attaches the click listener; it does not close the screen.
        onCancel();

        // The caller must set GlobalData.bitmap before starting this activity, as
        // Leo_Main_Activity.onZoomProfile does; if it is null, the view shows no image.
        previewBitmap = GlobalData.bitmap;
        zoomImageView.setImageBitmap(previewBitmap);
    }

    private void initView() {
        btnCancel = findViewById(R.id.btnCancel);
        zoomImageView = findViewById(R.id.imageView);
    }

    private void onCancel(){
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageZoomPreviewActivity.this.finish();

            }
        });
    }

}
