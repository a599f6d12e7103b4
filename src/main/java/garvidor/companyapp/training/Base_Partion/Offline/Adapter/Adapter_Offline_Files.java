/*
 * Lists course files stored on the device in a RecyclerView and opens, plays or deletes them on
 * tap. Each row is bound from an Obj_File whose type picks the path: type 2 goes to PlayerService
 * plus Act_PlayFile, type 1 to Act_VideoPlayer, and type 3 to a bottom sheet offering an external
 * reader or a local one. The local path runs DownloadFileAsync, which decrypts the stored file
 * with AES/CTR into a fixed temp file and then starts Pdfact. When PlayerService is already
 * running, non-audio files first pass through a confirm dialog that stops it. Fields such as
 * selectedPosition, pdfFileToken and downloadTask carry state between click handlers, dialogs and
 * the task.
 */
package garvidor.companyapp.training.Base_Partion.Offline.Adapter;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.common.util.helper.ImageListHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import garvidor.companyapp.training.BaseModel.Obj_File;
import garvidor.companyapp.training.Base_Partion.Act_VideoPlayer;
import garvidor.companyapp.training.Base_Partion.Pdfact;
import garvidor.companyapp.training.Base_Partion.PlayFile.Act_PlayFile;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Dialog_Custom;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Service.PlayerService;

public class Adapter_Offline_Files extends RecyclerView.Adapter<Adapter_Offline_Files.ItemViewHolder> {
    /**
     * Backing list assigned by setData; getItemCount, clear and every click handler read it
     * directly, so setData must run before the adapter is attached or used.
     */
    public List<Obj_File> listinfo;
    public Context continst;
    public Dialog_Custom Dialog_CustomeInst;
    /**
     * selectedPosition is written by each row click and read by play_file's type 3 branch and by
     * the stop-service dialog; selectedType records which kind of file that dialog opens after
     * stopping playback.
     */
    public int selectedPosition, selectedType;
    public ProgressDialog mProgressDialog;
    /**
     * Only one decrypt task is kept; the bottom sheet cancels the previous one before storing a
     * new one, and cancel_asyntask lets the progress dialog or the host stop it.
     */
    public DownloadFileAsync downloadTask;

    /**
     * Two preference helpers on the same context: sharedpref stores the current course id,
     * sharedPreference supplies the base URL for thumbnails.
     */
    public ClsSharedPreference sharedpref;
    public ClsSharedPreference sharedPreference;
    public BottomSheetDialog mBottomSheetDialog;
    public Activity activity;
    public DbAdapter dbAdapter;
    /**
     * Token of the most recently chosen PDF; the bottom sheet buttons and DownloadFileAsync read
     * it later, so it must be set before showDialogPdfReader is called.
     */
    public String pdfFileToken;

    /**
     * continst is later cast to Activity in showDialogPdfReader, so it needs to be an Activity
     * context; activity is passed on separately to the external reader helper.
     */
    public Adapter_Offline_Files(Context continst, Activity activity) {
        this.continst = continst;
        sharedpref = new ClsSharedPreference(this.continst);
        dbAdapter = new DbAdapter(this.continst);
        sharedPreference = new ClsSharedPreference(continst);
        this.activity = activity;
    }

    public void setData(List<Obj_File> listinfo) {
        this.listinfo = listinfo;

    }

    /**
     * Empties the same list object given to setData, so the caller's list is emptied too, and the
     * RecyclerView is not notified here.
     */
    public void clear() {
        listinfo.clear();

    }

    public List<Obj_File> getData() {
        return listinfo;
    }

    /**
     * cancel(true) also interrupts the worker thread; the null check covers the case where no PDF
     * has been opened yet.
     */
    public void cancel_asyntask() {
        if (downloadTask != null)
            downloadTask.cancel(true);
    }

    @Override
    public int getItemCount() {
        // Requires setData to have been called first, since listinfo starts as null.
        return listinfo.size();
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {

        // Thumbnail size follows the screen size from Global: with 1080 it becomes 360 wide and
        // 270 high after integer division.
        ViewGroup.LayoutParams layoutParams = holder.iv_file.getLayoutParams();
        layoutParams.width = Global.getSizeScreen(continst) / 3;
        layoutParams.height = Global.getSizeScreen(continst) / 4;
        holder.iv_file.setLayoutParams(layoutParams);

        //======================================================== title
        holder.tv_title.setSelected(true);
        holder.tv_title.setText(listinfo.get(position).getName());

        // An is_free of 0 shows the tv_free label; any other value uses INVISIBLE so the row keeps
        // the label's space.
        if (listinfo.get(position).getIs_free() == 0)
            holder.tv_free.setVisibility(View.VISIBLE);
        else
            holder.tv_free.setVisibility(View.INVISIBLE);
        //==================================================================== image
        ((RequestBuilder) ImageListHelper.applyOptions(30, Glide.with(continst).load(sharedPreference.get_file_url() + listinfo.get(position).getImg())
                .placeholder(R.drawable.ic_placholder)
                .dontAnimate())
                .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(holder.iv_file);

        // Play icon and duration are reset to visible on every bind because a recycled holder may
        // still carry the GONE state set for a type 3 row.
        holder.iv_play.setVisibility(View.VISIBLE);
        holder.tv_time.setVisibility(View.VISIBLE);
        // Type 1 reloads the same image with the large placeholder, replacing the request made
        // just above; types 1 and 2 show the time value as minutes.
        if (listinfo.get(position).getType() == 1) {
            ((RequestBuilder) ImageListHelper.applyOptions(30, Glide.with(continst).load(sharedPreference.get_file_url() + listinfo.get(position).getImg())
                    .placeholder(R.drawable.ic_placholder_large)
                    .dontAnimate())
                    .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(holder.iv_file);
            holder.tv_time.setText("مدت: " + listinfo.get(position).getTime() + " دقیقه");
        } else if (listinfo.get(position).getType() == 2) {
            holder.tv_time.setText("مدت: " + listinfo.get(position).getTime() + " دقیقه");
        } else if (listinfo.get(position).getType() == 3) {
            // Type 3 formats the time value as a page count, but the text is then hidden together
            // with the play icon.
            holder.tv_time.setText("تعداد صفحات: " + listinfo.get(position).getTime() + " صفحه");
            holder.iv_play.setVisibility(View.GONE);
            holder.tv_time.setVisibility(View.GONE);
        }

        //=============================================================================== click
        holder.rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Row and play icon share this path; whether PlayerService is running decides
                // between opening directly and going through play_file_whenservicerun. position is
                // the value captured when the row was bound.
                if (isMyServiceRunning(PlayerService.class)) {
                    selectedPosition = position;
                    play_file_whenservicerun(selectedPosition);
                } else {
                    selectedPosition = position;
                    play_file(selectedPosition);
                }

            }
        });

        holder.iv_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isMyServiceRunning(PlayerService.class)) {
                    selectedPosition = position;
                    play_file_whenservicerun(selectedPosition);
                } else {
                    selectedPosition = position;
                    play_file(selectedPosition);
                }
            }
        });

        holder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time, which removeItem later relies on as
                // well.
                showdialog_delete(position);
            }
        });

    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        final View view = LayoutInflater.from(continst).inflate(R.layout.item_file_offline, parent, false);
        ItemViewHolder item = new ItemViewHolder(view);
        return item;
    }

    /**
     * Removes from listinfo in place, so the list held by the caller shrinks too.
     */
    public void removeItem(int position) {
        listinfo.remove(position);
        notifyDataSetChanged();
        notifyItemRemoved(position);
    }

    private void copyFile(String inputPath, String inputFile, String outputPath) {
        try {
            File dir = new File(outputPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            FileInputStream in = new FileInputStream(inputPath + inputFile);
            FileOutputStream out = new FileOutputStream(outputPath + inputFile);

            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            in.close();

            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            Log.e("tag", e.getMessage());
        } catch (Exception e) {
            Log.e("tag", e.getMessage());
        }
    }

    /**
     * Confirming stops PlayerService if it is still running, then opens the file: type 1 in
     * Act_VideoPlayer with only the token, type 3 through the PDF bottom sheet; any other type
     * only stops playback. Cancelling closes the dialog and leaves playback running.
     */
    private void dialog_stopservice(final int position, int type) {
        selectedPosition = position;
        selectedType = type;
        Dialog_CustomeInst = new Dialog_Custom(continst, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog_CustomeInst.dismiss();

                // The service is checked again at confirm time since it may have ended while the
                // dialog was open; the stop request is an intent action sent through startService.
                if (isMyServiceRunning(PlayerService.class)) {
                    Intent intent = new Intent(continst, PlayerService.class);
                    intent.setAction("garvidor.company.training.component.action.stopservicep");
                    continst.startService(intent);
                }

                if (selectedType == 1) {
                    Intent intent = new Intent(continst, Act_VideoPlayer.class);
                    intent.putExtra("file_name", listinfo.get(selectedPosition).getToken());
                    continst.startActivity(intent);
                } else if (selectedType == 3) {
                    show_pdffile(listinfo.get(selectedPosition).getToken());
                }

            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog_CustomeInst.dismiss();
            }
        });

        Dialog_CustomeInst.setTitle("توقف پخش");
        Dialog_CustomeInst.setMessag("پخش فایل صوتی متوقف شود؟");
        Dialog_CustomeInst.setOkText("بلی");
        Dialog_CustomeInst.setCancelText("نه،ادامه بده");
        Dialog_CustomeInst.show();
    }

    private void show_pdffile(String token) {
        pdfFileToken = token;
        showDialogPdfReader();
    }

    /**
     * Confirming stops playback, deletes the stored file, its database row and the list item;
     * cancelling only closes the dialog.
     */
    private void showdialog_delete(final int position) {
        Dialog_CustomeInst = new Dialog_Custom(continst, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog_CustomeInst.dismiss();

                if (isMyServiceRunning(PlayerService.class)) {
                    Intent intent = new Intent(continst, PlayerService.class);
                    intent.setAction("garvidor.company.training.component.action.stopservicep");
                    continst.startService(intent);
                }

                File file = null;

                // Folder is chosen by type: 2 voice, 1 video, anything else PDF. The file name
                // comes from Global.namefileEncrtput on the token, the same naming
                // DownloadFileAsync uses to locate PDFs.
                if (listinfo.get(position).getType() == 2)
                    file = new File(Global.GET_DIRECTORY_FILE_VOICE, Global.namefileEncrtput(listinfo.get(position).getToken()));
                else if (listinfo.get(position).getType() == 1)
                    file = new File(Global.GET_DIRECTORY_FILE_VIDEO, Global.namefileEncrtput(listinfo.get(position).getToken()));
                else
                    file = new File(Global.GET_DIRECTORY_FILE_PDF, Global.namefileEncrtput(listinfo.get(position).getToken()));

                // A missing file is skipped and a failed delete shows no toast; the database row
                // and list item are removed in both cases.
                if (file.exists()) {
                    if (file.delete())
                        Toast.makeText(continst, "فایل حذف شد", Toast.LENGTH_SHORT).show();
                }

                // The database is opened only around the single delete and closed straight after.
                dbAdapter.open();
                dbAdapter.DELETE_BYID_File(listinfo.get(position).getId());
                dbAdapter.close();

                removeItem(position);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog_CustomeInst.dismiss();
            }
        });
        Dialog_CustomeInst.setTitle("حذف فایل ");
        Dialog_CustomeInst.setMessag("آیا مایل به حذف فایل هستید؟");
        Dialog_CustomeInst.setOkText("بلی");
        Dialog_CustomeInst.setCancelText("نه");
        Dialog_CustomeInst.show();
    }

    /**
     * Walks every service ActivityManager reports and compares fully qualified class names,
     * returning on the first match and false when none matches.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) continst.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    private boolean isPackageInstalled(String packagename) {
        try {
            continst.getPackageManager().getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Accepts null so callers can pass streams that were never opened; a failing close is only
     * logged.
     */
    private void closeQuietly(Closeable closeable) {
        if (closeable == null)
            return;
        try {
            closeable.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the views of one item_file_offline row.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_file)
        public ImageView iv_file;
        @BindView(R.id.tv_title)
        public TextView tv_title;
        @BindView(R.id.iv_play)
        public ImageView iv_play;
        @BindView(R.id.iv_delete)
        public ImageView iv_delete;
        @BindView(R.id.tv_time)
        public TextView tv_time;
        @BindView(R.id.rl_item)
        public RelativeLayout rl_item;
        @BindView(R.id.tv_free)
        public TextView tv_free;

        public ItemViewHolder(View item) {
            super(item);
            try {
                // ButterKnife fills the annotated fields from the inflated row; if binding throws,
                // the error is only printed and the fields stay null.
                ButterKnife.bind(this, item);
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }


    /**
     * For audio the running service is sent the init action with the file and course ids instead
     * of startservicep, the course id is saved as current, and Act_PlayFile opens without image
     * extras. Every other type goes through the stop-playback dialog first.
     */
    private void play_file_whenservicerun(int pos) {
        if (listinfo.get(pos).getType() == 2) {
            Intent intent = new Intent(continst, PlayerService.class);
            intent.setAction("garvidor.company.training.component.action.init");
            intent.putExtra("idfile", listinfo.get(pos).getId());
            intent.putExtra("course_id", listinfo.get(pos).getId_course());
            sharedpref.setIdClassCurrent(listinfo.get(pos).getId_course());
            continst.startService(intent);


            Intent intent2 = new Intent(continst, Act_PlayFile.class);
            continst.startActivity(intent2);
        } else {
            dialog_stopservice(pos, listinfo.get(pos).getType());
        }

    }

    /**
     * intent stays null for type 3 and for unknown types, so only types 1 and 2 start an activity
     * at the end.
     */
    private void play_file(int pos) {
        Intent intent = null;

        // Audio playback is started in PlayerService before the player screen opens, and the
        // course id is stored as the current one.
        if (listinfo.get(pos).getType() == 2) {
            Intent intent2 = new Intent(continst, PlayerService.class);
            intent2.setAction("garvidor.company.training.component.action.startservicep");
            intent2.putExtra("idfile", listinfo.get(pos).getId());
            intent2.putExtra("course_id", listinfo.get(pos).getId_course());
            sharedpref.setIdClassCurrent(listinfo.get(pos).getId_course());
            continst.startService(intent2);

            intent = new Intent(continst, Act_PlayFile.class);
            intent.putExtra("train_img", getData().get(pos).getImg_train());
            intent.putExtra("course_img", getData().get(pos).getCourse_img());
        } else if (listinfo.get(pos).getType() == 1) {
            // The video screen receives names, ids and images of the file, training and course,
            // plus favVisibility set to true.
            intent = new Intent(continst, Act_VideoPlayer.class);
            intent.putExtra("file_name", getData().get(pos).getToken());
            intent.putExtra("name_file", getData().get(pos).getName());
            intent.putExtra("name_train", getData().get(pos).getName_train());
            intent.putExtra("name_course", getData().get(pos).getName_course());
            intent.putExtra("id_file", getData().get(pos).getId());
            intent.putExtra("id_train", getData().get(pos).getId_train());
            intent.putExtra("id_course", getData().get(pos).getId_course());
            intent.putExtra("img_file", getData().get(pos).getImg());
            intent.putExtra("course_img", getData().get(pos).getCourse_img());
            intent.putExtra("train_img", getData().get(pos).getImg_train());
            intent.putExtra("favVisibility", true);
        } else if (listinfo.get(pos).getType() == 3) {
            // Reads selectedPosition rather than pos; both click handlers assign selectedPosition
            // to pos just before calling, so the two match.
            pdfFileToken = listinfo.get(selectedPosition).getToken();
            showDialogPdfReader();
        }

        if (intent != null) {
            continst.startActivity(intent);
        }

    }

    /**
     * Builds a bottom sheet with two choices that both act on the PDF named by pdfFileToken.
     */
    private void showDialogPdfReader() {
        LayoutInflater layoutInflater = ((Activity) continst).getLayoutInflater();
        View dialogView = layoutInflater.inflate(R.layout.bottomsheet_pdfreader, null);

        dialogView.findViewById(R.id.tvExternal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Global.openWithExternalPdfReaderGarvidor(pdfFileToken, activity);
            }
        });

        dialogView.findViewById(R.id.tvLocal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Local reading needs API 21 (LOLLIPOP) or higher; below that only a toast
                // appears. An earlier task is cancelled before the new one is created and stored.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (downloadTask != null)
                        downloadTask.cancel(true);
                    downloadTask = new DownloadFileAsync();
                    // The empty string argument is ignored; doInBackground works only from
                    // pdfFileToken.
                    downloadTask.execute("");
                } else {
                    Toast.makeText(continst, "این نسخه در سیستم شما پشتیبانی نمی شود. لطفا نسخه دانلودی را نصب نمایید", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // A theme of 0 lets BottomSheetDialog use its default theme.
        mBottomSheetDialog = new BottomSheetDialog(continst, 0);
        mBottomSheetDialog.setContentView(dialogView);
        mBottomSheetDialog.show();
    }

    /**
     * Decrypts the stored PDF on a background thread while a progress dialog shows the percentage,
     * then opens Pdfact if the temp file exists.
     */
    class DownloadFileAsync extends AsyncTask<String, String, String> {


        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Max of 100 matches the percentages published from doInBackground; the negative
            // button cancels the task through cancel_asyntask.
            mProgressDialog = new ProgressDialog(continst);
            mProgressDialog.setMessage("در حال آماده سازی پخش فایل متنی ...");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            mProgressDialog.setMax(100);
            mProgressDialog.setCancelable(true);
            mProgressDialog.setButton(ProgressDialog.BUTTON_NEGATIVE, "توقف آماده سازی", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    cancel_asyntask();
                }
            });
            mProgressDialog.show();
        }

        // decrypts the stored pdf into a temporary file for the local reader
        @Override
        public String doInBackground(String... aurl) {
            File file = new File(Global.GET_DIRECTORY_FILE_PDF + "/" + Global.namefileEncrtput(pdfFileToken));
            File file_temp = new File(Global.GET_DIRECTORY_FILE_VIDEO_TEMP + "/namePdfFile.pdf");
            // Any temp file left from an earlier run is removed first, so the existence check in
            // onPostExecute reflects this run only.
            file_temp.delete();

            FileInputStream inputStream = null;
            FileOutputStream outputStream = null;
            try {

                inputStream = new FileInputStream(file);
                outputStream = new FileOutputStream(file_temp);

            } catch (FileNotFoundException e) {
                // If either stream cannot be opened the task stops here; the temp file was already
                // deleted, so onPostExecute shows the error toast.
                e.printStackTrace();
                closeQuietly(inputStream);
                return null;
            }

            // IV and key are built from fixed strings and must match the ones used when the file
            // was written, or the output is unreadable bytes.
            IvParameterSpec ivSpec = new IvParameterSpec("0000000000000000".getBytes());
            SecretKeySpec keySpec = new SecretKeySpec(Global.key_file.getBytes(), "AES");

            Cipher cipher = null;
            try {
                // CTR with NoPadding works as a stream cipher, so the decrypted output is exactly
                // as long as the stored file and progress can reach 100.
                cipher = Cipher.getInstance("AES/CTR/NoPadding");
                cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);

                CipherInputStream cipherInputStream = new CipherInputStream(inputStream, cipher);
                int count;
                long total = 0;

                // Reads up to 1 MiB per call.
                byte data[] = new byte[1024 * 1024 * 1];

                // Stored file length is the progress denominator; an empty file ends the loop on
                // the first read, before any division.
                int lenghtOfFile = (int) file.length();

                try {
                    while ((count = cipherInputStream.read(data)) != -1) {
                        total += count;

                        // total is a long, so total * 100 does not overflow: after a first 1 MiB
                        // chunk of a 3 MiB file, 104857600 / 3145728 gives 33.
                        publishProgress("" + (int) ((total * 100) / lenghtOfFile));

                        outputStream.write(data, 0, count);
                    }

                } finally {
                    // Both streams are closed even when a read or write throws; closing them again
                    // in the outer finally has no further effect.
                    cipherInputStream.close();
                    outputStream.close();
                }

            } catch (Exception e) {
                e.printStackTrace();
                closeQuietly(outputStream);
                // On any decryption or write failure the partial temp file is removed so
                // onPostExecute reports failure rather than opening it.
                file_temp.delete();
            } finally {
                closeQuietly(inputStream);
                closeQuietly(outputStream);
            }


            // The result is always null; success is signalled only by the temp file on disk.
            return null;
        }

        @Override
        public void onProgressUpdate(String... progress) {
            Log.d("ANDRO_ASYNC", progress[0]);
            // Each value was built as a string from an int percentage, so parsing it back cannot
            // fail.
            mProgressDialog.setProgress(Integer.parseInt(progress[0]));
        }


        @Override
        public void onPostExecute(String unused) {
            // Not reached after a cancel, since AsyncTask then calls onCancelled instead; success
            // is judged only by the temp file existing, and Pdfact is started without extras.
            mProgressDialog.dismiss();
            File file_temp = new File(Global.GET_DIRECTORY_FILE_VIDEO_TEMP + "/namePdfFile.pdf");
            if (file_temp.exists()) {
                Intent intent = new Intent(continst, Pdfact.class);
                continst.startActivity(intent);
            } else {
                Toast.makeText(continst, "اشکال در اجرای فایل", Toast.LENGTH_SHORT).show();
            }

        }

    }
}
