/*
 * Turns incoming Firebase Cloud Messaging pushes into notifications and reports refreshed push
 * tokens to the app's server. onMessageReceived copies the notification's title, body and image
 * URL, plus the data values action_type, link and id_push, into fields and loads the shared config
 * list. It then calls notif, which reads those fields to build the notification and picks its tap
 * target by action type. The push id serves as both the notification id and the PendingIntent
 * request code, so pushes with different ids appear side by side while a repeated id replaces the
 * earlier one. onNewToken uploads each new token through Retrofit when a server URL is stored.
 */
package garvidor.companyapp.training.PushNotification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import garvidor.companyapp.training.Base_Partion.Bascket.Comment.Act_CommentProduct;
import garvidor.companyapp.training.Base_Partion.Category_SIngle.Act_Category_Single;
import garvidor.companyapp.training.Base_Partion.Channel.Activity.ChannelComment.Act_ChannelComment;
import garvidor.companyapp.training.Base_Partion.Channel.Activity.ChannelSingle.Act_ChannelSingle;
import garvidor.companyapp.training.Base_Partion.CourseNew.Activity.Act_Course_Single_New;
import garvidor.companyapp.training.Base_Partion.Forum.Activity.ForumSingle.Act_ForumSingle;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.DiscussSingle.Act_DiscussSingle;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Message.Act_Message;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Model.Ser_User_Update;
import garvidor.companyapp.training.Base_Partion.SingleProduct.Activity.Act_ShopProductSingle;
import garvidor.companyapp.training.Base_Partion.Splash.Model.Obj_Configs;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single.Act_Training_Single;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single_Percent.Act_Training_Single_Percent;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.Network.ApiClient;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Per-message values set in onMessageReceived before notif runs. Because they are fields, they
     * carry over between messages until they are overwritten.
     */
    public String body;
    public String link = "";
    public String title;
    public String imageUrl;
    public int pushId;
    public String actionType;

    /**
     * FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with the same request
     * code. FLAG_IMMUTABLE supplies the mutability flag that newer Android versions require.
     */
    private static final int PI_FLAGS = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;

    public Context appContext;
    public ClsSharedPreference sharedPreference;
    public DbAdapter dbAdapter;
    /**
     * Points at Splash's shared list. The comment and training cases read entry 11, so the list
     * must hold at least 12 entries.
     */
    public List<Obj_Configs> configs;

    /**
     * Blocking download, so callers must not run on the main thread. It returns null on I/O
     * failure, and the connection and stream are closed after decoding.
     */
    public static Bitmap getBitmapFromURL(String strURL) {
        HttpURLConnection connection = null;
        try {
            // A malformed URL throws MalformedURLException, which is a subclass of IOException, so
            // it also ends in the null return.
            URL url = new URL(strURL);
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            try {
                // decodeStream returns null when the bytes are not a decodable image, and that
                // null reaches the caller the same way as a failed download.
                Bitmap myBitmap = BitmapFactory.decodeStream(input);
                return myBitmap;
            } finally {
                input.close();
            }
        } catch (IOException e) {
            return null;
        } finally {
            if (connection != null)
                connection.disconnect();
        }
    }

    /**
     * Sends the push token, the user's credentials and the device identifiers to the server at the
     * stored API URL. The call is queued asynchronously, so this method returns at once, and both
     * callbacks only log without storing or retrying anything.
     */
    public void Send_PushToken(String api_token, String uuid, String TOKENS, String device_id, String mac_address, int is_change) {
        Log.i("Send_PushToken: ", "sending push token");
        RetrofitApiInterface apiService =
                ApiClient.getClient(sharedPreference.getApiUrl()).create(RetrofitApiInterface.class);
        Call<Ser_User_Update> call = apiService.Send_PushTokenService(api_token, uuid, TOKENS, device_id, mac_address, is_change, 12);
        call.enqueue(new Callback<Ser_User_Update>() {
            @Override
            public void onResponse(Call<Ser_User_Update> call, final Response<Ser_User_Update> response) {
                // A response counts as sent only when it has a body; a response without one is not
                // logged at all.
                if (response != null && response.body() != null) {
                    Log.e("faaaal", "push token sent");
                }
            }

            @Override
            public void onFailure(Call<Ser_User_Update> call, Throwable t) {
                Log.e("faaaal", t.toString());
            }
        });
    }

    /**
     * id is the push id; it serves as the notification id and PendingIntent request code.
     */
    public void notif(int id) {

        // The channel id is a fixed prefix plus the app_name resource, so every push shares one
        // channel.
        String CH_TR = "اعلان " + appContext.getResources().getString(R.string.app_name);
        NotificationCompat.Builder notificationBuilder = null;
        // Without an image URL a plain notification is built. With one, the image is fetched
        // twice, once for the large icon and once for the expanded picture, and a failed download
        // leaves that part empty. onMessageReceived runs off the main thread, which the blocking
        // download needs.
        if (imageUrl == null) {
            notificationBuilder = new NotificationCompat.Builder(this, CH_TR)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(title)
                    .setContentText(body)
                    .setChannelId(CH_TR);
        } else {
            notificationBuilder = new NotificationCompat.Builder(this, CH_TR)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(title)
                    .setContentText(body)
                    .setChannelId(CH_TR)
                    .setLargeIcon(getBitmapFromURL(imageUrl))
                    .setStyle(new NotificationCompat.BigPictureStyle().bigPicture(getBitmapFromURL(imageUrl)));
        }

        notificationBuilder
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setAutoCancel(true);

        // Sound and vibration go on the builder; from Android O the channel's own settings govern
        // them instead.
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        notificationBuilder.setSound(soundUri);

        // Pattern: wait 1000 ms, vibrate 1000 ms, pause 1000 ms, vibrate 1000 ms, pause 1000 ms.
        long[] v = {1000, 1000, 1000, 1000, 1000};
        notificationBuilder.setVibrate(v);

        // Each case wraps its target in a PendingIntent keyed by the push id, and types that are
        // not listed open Splash.
        switch (actionType) {

            case "linksite":
                String siteLink = link;
                if (!siteLink.contains("http://") && !siteLink.contains("https://"))
                    siteLink = "http://" + siteLink;

                URL url = null;
                try {
                    url = new URL(siteLink);
                } catch (MalformedURLException e) {
                    Log.v("myApp", "bad url entered");
                }
                // url is null if parsing failed, and the app is opened instead.
                Intent linkSite = url != null
                        ? new Intent(Intent.ACTION_VIEW, Uri.parse(url.toString()))
                        : new Intent(appContext, Splash.class);

                PendingIntent intentLinkSite = PendingIntent.getActivity(this, id, linkSite, PI_FLAGS);
                notificationBuilder.setContentIntent(intentLinkSite);


                break;
            case "openapp":
                Intent startAppIntent = new Intent(appContext, Splash.class);

                PendingIntent intentApp = PendingIntent.getActivity(this, id, startAppIntent, PI_FLAGS);
                notificationBuilder.setContentIntent(intentApp);

                break;
            case "telegram":

                String telegramLink = link;
                if (!telegramLink.contains("https://"))
                    telegramLink = "http://telegram.me/" + telegramLink;

                Intent telegramIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(telegramLink));
                PendingIntent intentTelegram = PendingIntent.getActivity(this, id, telegramIntent, PI_FLAGS);
                notificationBuilder.setContentIntent(intentTelegram);


                break;
            case "instagram": {

                Uri uri = Uri.parse("http://instagram.com/_u/" + link);
                Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);
                likeIng.setPackage("com.instagram.android");

                // PendingIntent creation does not resolve the target, so the Instagram app is
                // resolved first and the web link is used when it is missing.
                try {
                    if (likeIng.resolveActivity(getPackageManager()) == null)
                        throw new ActivityNotFoundException();
                    PendingIntent intentInstagram = PendingIntent.getActivity(this, id, likeIng, PI_FLAGS);
                    notificationBuilder.setContentIntent(intentInstagram);
                } catch (ActivityNotFoundException e) {
                    // The fallback opens the plain profile page through any app that handles the
                    // URL.
                    PendingIntent intentInstagram = PendingIntent.getActivity(this, id, new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://instagram.com/" + link)), PI_FLAGS);
                    notificationBuilder.setContentIntent(intentInstagram);
                }

            }
            break;

            case "course": {
                Intent Notify_Course = new Intent(appContext, Act_Course_Single_New.class);
                // The course, shop product and category screens all receive link as product_uuid.
                Notify_Course.putExtra("product_uuid", link);
                PendingIntent intentNotify_Course = PendingIntent.getActivity(this, id, Notify_Course, PI_FLAGS);
                notificationBuilder.setContentIntent(intentNotify_Course);
            }
            break;

            case "shopproduct": {
                Intent Notify_Shop = new Intent(appContext, Act_ShopProductSingle.class);
                Notify_Shop.putExtra("product_uuid", link);
                PendingIntent intentNotify_Shop = PendingIntent.getActivity(this, id, Notify_Shop, PI_FLAGS);
                notificationBuilder.setContentIntent(intentNotify_Shop);
            }
            break;
            case "category": {
                Intent Notify_Category = new Intent(appContext, Act_Category_Single.class);
                Notify_Category.putExtra("product_uuid", link);
                PendingIntent intentNotify_Category = PendingIntent.getActivity(this, id, Notify_Category, PI_FLAGS);
                notificationBuilder.setContentIntent(intentNotify_Category);
            }
            break;
            case "discuss": {
                Intent discussIntent = new Intent(appContext, Act_DiscussSingle.class);
                // The discussion and forum screens take the link as message_uuid.
                discussIntent.putExtra("message_uuid", link);
                PendingIntent intentDiscuss = PendingIntent.getActivity(this, id, discussIntent, PI_FLAGS);
                notificationBuilder.setContentIntent(intentDiscuss);
            }
            break;

            case "comment": {
                // Config entry 11 with type 12 and status 1 selects the percent-based training
                // screen; otherwise the plain one opens. In either case link is passed as
                // product_uuid.
                if (configs.get(11).getType() == 12 && configs.get(11).getStatus() == 1) {
                    Intent Notify_comment = new Intent(appContext, Act_Training_Single_Percent.class);
                    Notify_comment.putExtra("product_uuid", link);
                    PendingIntent intentNotifyCategory = PendingIntent.getActivity(this, id, Notify_comment, PI_FLAGS);
                    notificationBuilder.setContentIntent(intentNotifyCategory);

                } else {
                    Intent Notify_comment = new Intent(appContext, Act_Training_Single.class);
                    Notify_comment.putExtra("product_uuid", link);
                    PendingIntent intentNotifyCategory = PendingIntent.getActivity(this, id, Notify_comment, PI_FLAGS);
                    notificationBuilder.setContentIntent(intentNotifyCategory);
                }


            }
            break;
            case "training": {
                // Same screen choice as in the comment case.
                if (configs.get(11).getType() == 12 && configs.get(11).getStatus() == 1) {
                    Intent Notify_comment = new Intent(appContext, Act_Training_Single_Percent.class);
                    Notify_comment.putExtra("product_uuid", link);
                    PendingIntent intentNotifyCategory = PendingIntent.getActivity(this, id, Notify_comment, PI_FLAGS);
                    notificationBuilder.setContentIntent(intentNotifyCategory);

                } else {
                    Intent Notify_comment = new Intent(appContext, Act_Training_Single.class);
                    Notify_comment.putExtra("product_uuid", link);
                    PendingIntent intentNotifyCategory = PendingIntent.getActivity(this, id, Notify_comment, PI_FLAGS);
                    notificationBuilder.setContentIntent(intentNotifyCategory);
                }

            }
            break;

            case "commentshopproduct": {
                // Screens that need an account open only for a logged-in user; otherwise the tap
                // opens Splash without the link.
                if (sharedPreference.isLoggedIn()) {
                    Intent Ntf_Comment = new Intent(appContext, Act_CommentProduct.class);
                    Ntf_Comment.putExtra("product_uuid", link);
                    PendingIntent intentNtf_Comment = PendingIntent.getActivity(this, id, Ntf_Comment, PI_FLAGS);
                    notificationBuilder.setContentIntent(intentNtf_Comment);
                } else {
                    Intent Ntf_Comment = new Intent(appContext, Splash.class);
                    PendingIntent intentNtf_Comment = PendingIntent.getActivity(this, id, Ntf_Comment, PI_FLAGS);
                    notificationBuilder.setContentIntent(intentNtf_Comment);
                }
            }
            break;
            case "commentchannelpost": {
                if (sharedPreference.isLoggedIn()) {
                    Intent NTF_channelPost = new Intent(appContext, Act_ChannelComment.class);
                    // Channel comments take the link as messageTitle_uuid, while a single channel
                    // takes it as uuid.
                    NTF_channelPost.putExtra("messageTitle_uuid", link);
                    PendingIntent intentNTF_channelPost = PendingIntent.getActivity(this, id, NTF_channelPost, PI_FLAGS);
                    notificationBuilder.setContentIntent(intentNTF_channelPost);
                } else {
                    Intent NTF_channelPost = new Intent(appContext, Splash.class);
                    PendingIntent intentNTF_channelPost = PendingIntent.getActivity(this, id, NTF_channelPost, PI_FLAGS);
                    notificationBuilder.setContentIntent(intentNTF_channelPost);
                }
            }
            break;


            case "singlechannel": {
                if (sharedPreference.isLoggedIn()) {
                    Intent NTF_Single_Channel = new Intent(appContext, Act_ChannelSingle.class);
                    NTF_Single_Channel.putExtra("uuid", link);

                    PendingIntent intentNTF_Single = PendingIntent.getActivity(this, id, NTF_Single_Channel, PI_FLAGS);
                    notificationBuilder.setContentIntent(intentNTF_Single);
                } else {
                    Intent NTF_Single_Channel = new Intent(appContext, Splash.class);
                    PendingIntent intentNTF_Single = PendingIntent.getActivity(this, id, NTF_Single_Channel, PI_FLAGS);
                    notificationBuilder.setContentIntent(intentNTF_Single);
                }
            }
            break;


            case "forum": {
                Intent forumIntent = new Intent(appContext, Act_ForumSingle.class);
                forumIntent.putExtra("message_uuid", link);
                PendingIntent intentForum = PendingIntent.getActivity(this, id, forumIntent, PI_FLAGS);
                notificationBuilder.setContentIntent(intentForum);
            }
            break;

            case "message": {
                if (sharedPreference.isLoggedIn()) {
                    // The message screen gets no extras, so link is not used for this type.
                    Intent NTF_Message = new Intent(appContext, Act_Message.class);
                    PendingIntent intentNTF_Single = PendingIntent.getActivity(this, id, NTF_Message, PI_FLAGS);
                    notificationBuilder.setContentIntent(intentNTF_Single);
                } else {
                    Intent NTF_Message = new Intent(appContext, Splash.class);
                    PendingIntent intentNTF_Single = PendingIntent.getActivity(this, id, NTF_Message, PI_FLAGS);
                    notificationBuilder.setContentIntent(intentNTF_Single);
                }
            }
            break;

            case "close":
                Intent startCloseIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(""));
                PendingIntent intentClose = PendingIntent.getActivity(this, id, startCloseIntent, PI_FLAGS);
                notificationBuilder.setContentIntent(intentClose);

                break;
            default: {
                Intent mainActivity = new Intent(appContext, Splash.class);

                PendingIntent intentDefault = PendingIntent.getActivity(this, id, mainActivity, PI_FLAGS);
                notificationBuilder.setContentIntent(intentDefault);
            }
        }

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // The channel is created on every push from Android O; the builder already names this id,
        // and the channel's visible name is the current push title.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(CH_TR, title, NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // Posting comes after the channel exists, as Android O and later require.
        notificationManager.notify(id, notificationBuilder.build());

    }


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // Only messages carrying a notification part are handled, and data-only messages are
        // ignored. FCM displays notification messages itself while the app is in the background,
        // so this path mainly runs in the foreground.
        if (remoteMessage.getNotification() != null) {
            sharedPreference = new ClsSharedPreference(this);
            appContext = this;

            Map<String, String> data = remoteMessage.getData();

            title = remoteMessage.getNotification().getTitle();
            body = remoteMessage.getNotification().getBody();

            // imageUrl is a field and is cleared when this push carries no image.
            if (remoteMessage.getNotification().getImageUrl() != null)
                imageUrl = remoteMessage.getNotification().getImageUrl().toString();
            else
                imageUrl = null;

            // A missing data value comes back as null. id_push must hold an integer, or parseInt
            // throws NumberFormatException before anything is shown.
            actionType = data.get("action_type");
            link = data.get("link");
            pushId = Integer.parseInt(data.get("id_push"));

            sharedPreference = new ClsSharedPreference(appContext);
            dbAdapter = new DbAdapter(appContext);

            configs = new ArrayList<>();
            // Replaces the new empty list with the config list loaded by Splash.
            configs = Splash.CONFIGS;

            // notif runs last because it reads every field set above.
            notif(pushId);
        }
    }

    @Override
    public void onNewToken(@NonNull String TOKEN) {
        // The token is sent with is_change 0, and the upload is skipped while no API URL is
        // stored.
        sharedPreference = new ClsSharedPreference(this);
        if (!sharedPreference.getApiUrl().equals(""))
            Send_PushToken(sharedPreference.get_api_token(), sharedPreference.get_uuid(), TOKEN, Global.getDeviceId2(this), Global.getMacAddr(), 0);

    }
}
