package garvidor.companyapp.training.Component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import garvidor.companyapp.training.R;

/** Helpers of the audio player's notification. */
public class UtilesPlayer {

    /** The picture the notification shows for a voice file. */
    public static Bitmap getDefaultAlbumArt(Context context) {
        return BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_placholder);
    }
}
