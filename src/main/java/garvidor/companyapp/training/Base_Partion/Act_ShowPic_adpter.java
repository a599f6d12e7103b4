/*
 * Full-screen picture pager: onCreate reads the intent extras, sets a PicAdapter over img_url and
 * keeps a page label in step through a page-change listener. Without a token each page loads its
 * link through Glide after fullUrl completes relative paths. With a token every page shows the
 * bytes from decryptFile and the window is marked secure. The save button writes those same
 * decrypted bytes to the public Downloads folder.
 */
package garvidor.companyapp.training.Base_Partion;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;

/**
 * Shows pictures one by one: the links in img_url from img_position on, or, for a downloaded image
 * file (extra token), the file itself decrypted from its encrypted copy; such a file can be saved
 * to Downloads when downloadable is not 0.
 */
public class Act_ShowPic_adpter extends AppCompatActivity {

    @BindView(R.id.vp_pic)
    public ViewPager vp_pic;
    @BindView(R.id.tv_count_pic)
    public TextView tv_count_pic;
    @BindView(R.id.tv_save_pic)
    public TextView tv_save_pic;

    public ClsSharedPreference sharedPreference;
    public ArrayList<String> img_url;
    /**
     * The total shown in the label; it can exceed img_url.size() when the caller passes a larger
     * img_count.
     */
    public int img_count;
    public String token, file_name;
    public int downloadable;

    @Override
    public void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump's interceptors act on every view this screen
        // inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_pic);
        ButterKnife.bind(this);
        sharedPreference = new ClsSharedPreference(this);
        token = getIntent().getStringExtra("token");
        file_name = getIntent().getStringExtra("file_name");
        downloadable = getIntent().getIntExtra("downloadable", 0);
        img_url = getIntent().getStringArrayListExtra("img_url");
        // An empty list keeps getCount, the clamp below and showCount working when the extra is
        // missing.
        if (img_url == null) {
            img_url = new ArrayList<>();
        }
        if (token != null) {
            // FLAG_SECURE blocks screenshots and hides the window in the recent-apps preview while
            // a decrypted file is on screen.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        img_count = getIntent().getIntExtra("img_count", img_url.size());
        tv_save_pic.setVisibility(token != null && downloadable != 0 ? View.VISIBLE : View.GONE);

        vp_pic.setAdapter(new PicAdapter());
        vp_pic.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showCount(position);
            }
        });
        // Clamps the requested page into range. With 3 links, 5 gives 2 and -1 gives 0; with no
        // links, min gives -1 and max lifts it to 0.
        int position = Math.max(0, Math.min(img_url.size() - 1, getIntent().getIntExtra("img_position", 0)));
        vp_pic.setCurrentItem(position, false);
        // Called directly because ViewPager reports onPageSelected only when the item changes, so
        // opening at page 0 would otherwise leave the label empty.
        showCount(position);
    }

    public void showCount(int position) {
        // Shows a one-based page number over the larger of img_count and the list size: index 0
        // with img_count 5 and 3 links reads "1 / 5".
        tv_count_pic.setText((position + 1) + " / " + Math.max(img_count, img_url.size()));
    }

    /** A link as given, or, for a path relative to the file host, with the file url in front. */
    public String fullUrl(String url) {
        // Links with an http, https or file scheme pass through as given. Anything else is
        // appended to the stored file url as it stands, and a null url throws
        // NullPointerException.
        if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("file:")) {
            return url;
        }
        return sharedPreference.get_file_url() + url;
    }

    /** The plain bytes of the downloaded image file (stored AES/CTR encrypted), or null. */
    public byte[] decryptFile() {
        File file = new File(Global.GET_DIRECTORY_FILE_PDF, Global.namefileEncrtput(token));
        try {
            Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
            // The key bytes come from String.getBytes in the default charset; a key that is not
            // 16, 24 or 32 bytes long makes init throw, which the catch turns into null.
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Global.key_file.getBytes(), "AES"),
                    new IvParameterSpec("0000000000000000".getBytes()));
            try (InputStream in = new CipherInputStream(new FileInputStream(file), cipher)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // CTR mode needs no padding, so the plain text is as long as the file; it is read
                // in 64 KiB chunks entirely into memory.
                byte[] buffer = new byte[64 * 1024];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                return out.toByteArray();
            }
        } catch (Exception e) {
            // Any failure, from a missing file to a bad key, is logged and returned as null, and
            // callers must handle that.
            e.printStackTrace();
            return null;
        }
    }

    @OnClick(R.id.tv_save_pic)
    public void tv_save_pic() {
        byte[] plain = decryptFile();
        int dot = token.lastIndexOf('.');
        // Keeps a short suffix of token: "a.png" gives ".png" because 5 - 1 = 4 ≤ 5, ".jpeg" still
        // fits, and a token with no dot or a longer tail gets ".jpg".
        String extension = dot >= 0 && token.length() - dot <= 5 ? token.substring(dot) : ".jpg";
        // The file is saved as file_name plus that suffix in the public Downloads folder. An
        // existing file of that name is overwritten, and a null file_name produces the name
        // "null".
        File target = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), file_name + extension);
        try {
            target.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(target)) {
                // A null from decryptFile makes write throw NullPointerException, which the catch
                // below also turns into the failure toast.
                out.write(plain);
            }
            Toast.makeText(this, R.string.download, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "اشکال در ذخیره فایل", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.tv_back_pic)
    public void tv_back_pic() {
        finish();
    }

    private class PicAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // The page count always follows img_url, even when every page shows the decrypted
            // file.
            return img_url.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(Act_ShowPic_adpter.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            if (token != null) {
                byte[] plain = decryptFile();
                // The whole file is decrypted again each time a page is built. decodeByteArray
                // returns null for bytes it cannot decode, so a failed decryption and an
                // unreadable image both end on the placeholder.
                Bitmap bitmap = plain == null ? null : BitmapFactory.decodeByteArray(plain, 0, plain.length);
                if (bitmap != null) {
                    imageView.setImageBitmap(bitmap);
                } else {
                    imageView.setImageResource(R.drawable.ic_placholder_large);
                }
            } else {
                Glide.with(Act_ShowPic_adpter.this).load(fullUrl(img_url.get(position)))
                        .placeholder(R.drawable.ic_placholder_large).dontAnimate().into(imageView);
            }
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // The view itself is the page key, which is why isViewFromObject compares by identity
            // and destroyItem removes it directly.
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }
}
