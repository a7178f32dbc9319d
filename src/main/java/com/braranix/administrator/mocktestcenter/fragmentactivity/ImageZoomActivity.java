/*
 * Full-screen viewer that loads the image given in the "data" extra through Universal Image Loader
 * and closes on the close button. It also has helpers that turn Base64 text, gzip-compressed or
 * not, into a bitmap, though onCreate does not call them.
 */
package com.braranix.administrator.mocktestcenter.fragmentactivity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.braranix.administrator.mocktestcenter.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

public class ImageZoomActivity extends FragmentActivity {
    ImageLoader imageLoader;
    ImageView imageView;

    /**
     * Reads the gzip stream in 256-byte chunks until read returns -1 and collects the whole output
     * in memory; input that is not valid gzip throws IOException.
     */
    public static byte[] decompressData(byte[] buffer) throws IOException {
        ByteArrayOutputStream result = new ByteArrayOutputStream();
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(buffer);
        GZIPInputStream gzis = new GZIPInputStream(byteArrayInputStream);
        byte[] data = new byte[256];
        int bytesRead;
        while ((bytesRead = gzis.read(data)) >= 0) {
            result.write(data, 0, bytesRead);
        }
        gzis.close();
        return result.toByteArray();
    }



    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_zoom);
        imageLoader = ImageLoader.getInstance();
        imageView = (ImageView) findViewById(R.id.zoom_image);
        Intent intent = getIntent();
        String strImage = intent.getStringExtra("data");
        imageLoader.displayImage(strImage, imageView);
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public boolean isCompressed(byte[] compressed) throws IOException {
        // Checks the first two bytes against GZIP_MAGIC, whose low byte comes first in the stream;
        // arrays shorter than two bytes count as uncompressed.
        return (compressed != null) && (compressed.length >= 2) && (compressed[0] == (byte) (GZIPInputStream.GZIP_MAGIC)) && (compressed[1] == (byte) (GZIPInputStream.GZIP_MAGIC >> 8));
    }

    public void setImageToOptions(ImageView imageOption, String compressedString) {
        try {
            byte[] compressedBytes = Base64.decode(compressedString, Base64.DEFAULT);
            // Bytes that start with the gzip header are inflated first; anything else is decoded
            // as image bytes directly.
            if (isCompressed(compressedBytes)) {
                byte[] decompressedBytes = decompressData(compressedBytes);
                // BitmapFactory returns null for bytes it cannot decode, and a null bitmap leaves
                // the ImageView empty.
                Bitmap bitmap = BitmapFactory.decodeByteArray(decompressedBytes, 0, decompressedBytes.length);
                imageOption.setImageBitmap(bitmap);
            } else {
                Bitmap bitmap = BitmapFactory.decodeByteArray(compressedBytes, 0, compressedBytes.length);
                imageOption.setImageBitmap(bitmap);
            }

        } catch (IOException e) {

        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
