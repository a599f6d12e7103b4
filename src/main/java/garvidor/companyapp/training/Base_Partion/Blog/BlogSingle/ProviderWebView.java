/*
 * Turns a blog description written in HTML into a full page inside a WebView. prepareText rewrites
 * each img tag into a full-width image whose click calls onClickAndroidImage, and each video
 * element into a poster image with a play icon whose click calls onClickAndroidVideo. The result
 * is wrapped in a right-to-left section, a head with color CSS variables and style.css, and a
 * script that defines those two functions. The constructor loads the page, registers
 * WebAppInterface as the Android bridge that opens the picture viewer or the video player, and
 * installs a WebViewClient that passes link navigations to an ACTION_VIEW intent and toggles the
 * loading indicator.
 */
package garvidor.companyapp.training.Base_Partion.Blog.BlogSingle;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import app.common.util.helper.ImageListHelper;

import java.util.ArrayList;

import garvidor.companyapp.training.Base_Partion.Act_ShowPic_adpter;
import garvidor.companyapp.training.Base_Partion.Act_VideoPlayer;
import garvidor.companyapp.training.R;

public  class ProviderWebView {
    /**
     * loop and loopImageTag end the video and image loops in prepareText. Each becomes false when
     * no matching tag is left and is never reset, so one instance rewrites only one text.
     */
    public boolean loop=true;
    public boolean loopImageTag=true;
    public boolean loopReplace=true;
    /**
     * Replaced in the constructor by colorPrimary written as a six-digit hex string, then injected
     * as the --mainColor CSS variable.
     */
    public String mainColor="#1bbbbb";

    public ProviderWebView(Context context, WebView webView, String text, LinearLayout llLoading) {

        // The loop flags are already true here, because field initializers run before the
        // constructor body.
        String body = prepareText(text);
        String backgroundColor = String.format("#%06x", ContextCompat.getColor(context, R.color.gray_f7f7f7) & 0xf7f7f7);
        // Masking with 0xFFFFFF drops the alpha byte, so %06x yields exactly six hex digits; for
        // example, 0xFF1BBBBB gives #1bbbbb.
        mainColor = String.format("#%06x", ContextCompat.getColor(context, R.color.colorPrimary) & 0xFFFFFF);

        String start = "<section class=\"no-pad post_content\" style=\"padding:5px ;direction: rtl;\">";
        String end = "</section>";
        body = ImageListHelper.concat(start, body, end);

        StringBuilder myStart = ImageListHelper.newBuilder("<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><style>:root {\n" +
                "  --mainColor: ").append(mainColor).append(";\n" +
                "  --backgroundColor: ").append(backgroundColor).append(";\n" +
                "}</style><link rel=\"stylesheet\" type=\"text/css\" href=\"style.css\"/></head><body style=\"text-align: justify;\">");
        // The rewritten onClick attributes call these global functions, and each one forwards its
        // URL to the Android bridge object registered below.
        String myEnd = "<script type=\"text/javascript\">\n" +
                "    function onClickAndroidVideo(videoUrl) {\n" +
                "        Android.onClickVideo(videoUrl);\n" +
                "    }\n" +
                "    function onClickAndroidImage(imgUrl) {\n" +
                "        Android.onClickImage(imgUrl);\n" +
                "    }\n" +
                "</script></body></html>";
        String htmlContent = ImageListHelper.appendToString(myStart, body, myEnd);

        WebSettings webSettings = webView.getSettings();
        //for calling javascript in webview
        webSettings.setJavaScriptEnabled(true);
        // The asset base URL lets style.css and play.svg, which the page refers to by relative
        // name, load from the app's assets folder.
        webView.loadDataWithBaseURL("file:///android_asset/", htmlContent, "text/html", "UTF-8", null);
        // Exposes WebAppInterface to page script as the global Android object; only its
        // @JavascriptInterface methods can be called from script.
        webView.addJavascriptInterface(new WebAppInterface(context), "Android");

        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                // Every navigation the page attempts, such as a tapped link, is handed to an
                // ACTION_VIEW intent. Returning true cancels the load inside the WebView, so the
                // post stays on screen.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                context.startActivity(intent);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The loading indicator is shown when a page starts and hidden when it finishes or
                // fails.
                if (llLoading.getVisibility() == View.VISIBLE)
                    llLoading.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (llLoading.getVisibility() == View.GONE)
                    llLoading.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (llLoading.getVisibility() == View.VISIBLE)
                    llLoading.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The page calls these methods through window.Android. WebView runs them on a background
     * thread of its own, not the UI thread.
     */
    public static class WebAppInterface {
        public Context context;

        public WebAppInterface(Context c) {
            context = c;
        }

        @JavascriptInterface
        public void onClickImage(String imageUrl) {
            // Opens the picture viewer with a one-item list that holds the tapped image, shown at
            // position 0.
            Intent intent = new Intent(context, Act_ShowPic_adpter.class);
            intent.putExtra("img_count", 1);
            intent.putExtra("img_position", 0);
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.add(imageUrl);
            intent.putStringArrayListExtra("img_url", arrayList);
            context.startActivity(intent);
        }

        @JavascriptInterface
        public void onClickVideo(String videoUrl) {
            // Passes the video URL to the player as file_name, together with type 1.
            Intent intent = new Intent(context, Act_VideoPlayer.class);
            intent.putExtra("file_name", videoUrl);
            intent.putExtra("type", 1);
            context.startActivity(intent);
        }
    }

    private String prepareText(String text) {
        // Images are rewritten first and videos second. Only at the end are the temporary myImgTag
        // names turned back into img, so the image loop never matches a tag it has already
        // rewritten. The poster images that the video step adds are created after the image loop
        // ends, so they are left as they are.
        String textWithImageOnClick = text;
        String textWithThumbLinkORfalse = textWithImageOnClick;
        // Each pass rewrites the first remaining <img tag. The loop ends when addOnClickToTagImage
        // finds none and clears loopImageTag.
        while (loopImageTag) {
            textWithThumbLinkORfalse = addOnClickToTagImage(
                    textWithThumbLinkORfalse,
                    "<img",
                    ">"
            );
        }
        String textWithVideo = textWithThumbLinkORfalse;
        // The replacement contains no <video, so each pass removes one video element and the loop
        // ends.
        while (loop) {
            textWithVideo = changeVideoToImage(
                    textWithVideo,
                    "<video",
                    "</video>"
            );
        }
        String textWithoutImg = textWithVideo;
        textWithoutImg = textWithoutImg.replace("myImgTag", "img");

        return textWithoutImg;
    }

    /**
     * Example: for an img tag whose src holds a URL U that starts with http, the first extractword
     * returns src=" followed by U. A closing quote is then appended, and the second extractword
     * returns U alone. U becomes both the new src and the argument of onClickAndroidImage.
     */
    public String addOnClickToTagImage(String str, String tagStart, String tagEnd) {
        String sss = str;
        int startIndex = sss.indexOf(tagStart);
        int endIndex = sss.indexOf(tagEnd, startIndex);
        // The tag runs from <img to the first > after it, and the > is added back so that substr
        // matches the text exactly. String.replace rewrites every identical copy of that tag in
        // one pass.
        if (startIndex != -1 && endIndex != -1 && endIndex > startIndex) {
            String substr = sss.substring(startIndex, endIndex) + ">";
            String sssss = extractword(substr, "src=\"http", "\"");
            String urlFile = extractword(ImageListHelper.appendToString(new StringBuilder(), sssss, "\""), "http", "\"");
            String urlVideo = "onClickAndroidImage('" +
                    urlFile +
                    "')";
            // The temporary myImgTag name keeps this tag from matching <img on the next pass.
            String res = "<myImgTag  onClick=\"" + urlVideo + "\"" + "   src=\"" + urlFile + "\" " +
                    "style=\"width:100%\" />";
            sss =
                    str.replace(substr, res);
        } else
            loopImageTag = false;
        return sss;
    }

    /**
     * Replaces a whole video element with a clickable div that holds its poster image and a play
     * icon; clicking it calls onClickAndroidVideo with the video URL. ?ThisIsVideo is appended to
     * the poster URL. It expects both src and poster values to begin with http.
     */
    public String changeVideoToImage(String str, String tagStart, String tagEnd) {
        String sss = str;
        int startIndex = sss.indexOf(tagStart);
        int endIndex = sss.indexOf(tagEnd, startIndex);
        if (startIndex != -1 && endIndex != -1 && endIndex > startIndex) {
            // substr stops just before </video>, so the closing tag is appended to make it cover
            // the whole element.
            String substr = sss.substring(startIndex, endIndex) + "</video>";
            String extractwordVideo = extractword(substr, "src=\"http", "\"");
            String urlVideo = extractword(ImageListHelper.appendToString(new StringBuilder(), extractwordVideo, "\""), "http", "\"");
            String posterVideo = extractword(substr, "poster=\"http", "\"");
            String cuonloc = extractword(ImageListHelper.appendToString(new StringBuilder(), posterVideo, "\""), "http", "\"");
            String urlPoster = ImageListHelper.appendToString(new StringBuilder(), cuonloc, "?ThisIsVideo");

            String playOnClic = "onClickAndroidVideo('" + urlVideo + "')";
            String imageWithPlay = "<div class=\"parent-image\"  onClick=\"" +
                    playOnClic + "\">" +
                            "<img class=\"image\" alt=\"\"  src=\"" +
                    urlPoster + "\" style=\"width:100%\" />" +
                            "<img class=\"play\" src=\"play.svg\">\n" +
                            "</div>";
            sss = str.replace(substr, imageWithPlay);
        } else
            loop = false;
        return sss;
    }

    /**
     * Returns the text from the first start up to, but not including, the next end, or null when
     * either is missing. For the src and poster markers, the search for end skips the marker's own
     * opening quote. If src="http is found at index i, the search starts at i+6, past src="h.
     * poster=" is eight characters long, so i+9 lands past poster="h.
     */
    public String extractword(String str, String start, String end) {
        String sss = str;
        int startIndex = sss.indexOf(start);
        int endIndex;
        if (start.contains("src")) {
            endIndex = sss.indexOf(end, startIndex + 6);
        }else if (start.contains("poster")){
            endIndex = sss.indexOf(end, startIndex + 9);
        }
        else {
            endIndex = sss.indexOf(end, startIndex);
        }

        if (startIndex != -1 && endIndex != -1 && endIndex > startIndex) {
            String ss = str.substring(startIndex, endIndex);
            return ss;
        }
        return null;
    }


}
