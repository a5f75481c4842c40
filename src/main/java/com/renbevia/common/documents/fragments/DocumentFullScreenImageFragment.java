/*
 * Shows a base64-encoded image full screen. newInstance puts the string both in a field and in the
 * arguments under "imageUrl". onCreate reads it back from the arguments, so it is restored when
 * the fragment is recreated. Despite the key, onCreateView decodes the value as Base64 image data
 * into a bitmap.
 */
package com.renbevia.common.documents.fragments;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.renbevia.common.R;

public class DocumentFullScreenImageFragment extends Fragment {
    private String imageUrl;

    public DocumentFullScreenImageFragment() {
        // Required empty public constructor
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Falls back to the current field value when the key is missing from the arguments.
            imageUrl = getArguments().getString("imageUrl", imageUrl);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_document_full_screen_image_usercommon, container, false);
        ImageView documentImage = view.findViewById(R.id.document_image);
        // A null or malformed string makes Base64.decode throw. Bytes that are not an image give a
        // null bitmap, which leaves the view empty.
        byte[] decodedString = Base64.decode(this.imageUrl, Base64.DEFAULT);
        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
        documentImage.setImageBitmap(decodedByte);
        return view;
    }

    public static DocumentFullScreenImageFragment newInstance(String imageUrl) {
        Bundle bundle = new Bundle();
        DocumentFullScreenImageFragment fragment = new DocumentFullScreenImageFragment();
        fragment.imageUrl = imageUrl;
        bundle.putString("imageUrl", imageUrl);
        fragment.setArguments(bundle);
        return fragment;
    }

}
