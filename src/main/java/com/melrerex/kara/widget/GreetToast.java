/*
 * Inflates the greeting toast layout, fills its image and text, and shows it centred for the short
 * duration. The no-argument form shows the default success string and no image. The toast is
 * returned so the caller can cancel it early.
 */
package com.melrerex.kara.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.melrerex.kara.R;
import com.melrerex.kara.widget.imageloader.ImageLoader;

/** The centred "greeting sent" toast, optionally with the gift's image and text. */
public class GreetToast {

    public static Toast show(Context context) {
        return show(context, null, null);
    }

    public static Toast show(Context context, String imageUrl, String text) {
        View view = LayoutInflater.from(context).inflate(R.layout.toast_greet, null);
        ImageView image = view.findViewById(R.id.greet_toast_image);
        if (imageUrl != null) {
            // With a null URL the image view keeps whatever the layout gives it.
            ImageLoader.getInstance().load(imageUrl).with(context).into(image);
        }
        ((TextView) view.findViewById(R.id.greet_toast_text))
                .setText(text != null ? text : context.getString(R.string.social_action_say_hello_success));
        // The toast is built on the application context, while its view was inflated with the
        // caller's context.
        Toast toast = new Toast(context.getApplicationContext());
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
        return toast;
    }
}
