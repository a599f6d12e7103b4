/*
 * Drives a RecyclerView of course files and gives each item one of four row layouts. The layout
 * depends on the item's price code, the login state, a shared config list and whether a complete
 * local copy exists. Row and button clicks pass price checks and then reach insertFile, which
 * plays a file that is already on the device, queues a missing one in the local database and opens
 * the download list, or asks the user to buy. setListener must run before the list is shown,
 * because it creates the database adapter, preferences and activity reference that getItemViewType
 * and binding read. Encrypted paths become tokens through decrypte_link, and DownloadFileAsync
 * decrypts local PDFs into readable copies.
 */
package garvidor.companyapp.training.Base_Partion.CourseNew.Adapter;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.AlgorithmParameterSpec;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.BaseModel.Obj_File;
import garvidor.companyapp.training.Base_Partion.Act_ShowPic_adpter;
import garvidor.companyapp.training.Base_Partion.Act_VideoPlayer;
import garvidor.companyapp.training.Base_Partion.Course.Model.Obj_Model;
import garvidor.companyapp.training.Base_Partion.CourseNew.Activity.Act_Course_Single_New;
import garvidor.companyapp.training.Base_Partion.Download.Activity.Act_ListDownload;
import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_Carets;
import garvidor.companyapp.training.Base_Partion.Main.adapter.Adapter_Carets;
import garvidor.companyapp.training.Base_Partion.Pdfact;
import garvidor.companyapp.training.Base_Partion.PlayFile.Act_PlayFile;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Base_Partion.Splash.Model.Obj_Configs;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.CustomTextView;
import garvidor.companyapp.training.Component.Dialog_Custom;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.Number_Formater_Aln;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Service.PlayerService;

/**
 * getItemViewType picks the layout for each row, and each holder class has its own branch in
 * onBindViewHolder. Many fields below are shared state: one method writes them and a later
 * callback reads them, so the order of calls matters as much as the values.
 */
public class Adapter_List_File_New extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These view-type codes are returned by getItemViewType and matched in onCreateViewHolder. Any
     * value not listed there falls through to the paid-or-free layout.
     */
    public final int VIEWTYPE_BUY = 0;
    public final int VIEWTYPE_LOCK = 1;
    public final int VIEWTYPE_PAYED_OR_FREE = 2;
    public final int VIEWTYPE_DOWNLOADED = 3;

    /**
     * Backing list, held by reference and not copied. getItemCount reads its size, so setData must
     * supply a non-null list before the RecyclerView asks for items. Binding, insertFile and the
     * delete dialog all change entries in place through setStatus.
     */
    public List<Obj_Data> listinfo;
    public Context context;
    public Number_Formater_Aln number_formater_aln;
    public OnclickListener listener;
    public boolean Active_price;
    public boolean Active_favFile;
    /**
     * Hosting activity, cast from context in setListener. The login prompt finishes it after
     * starting the login screen.
     */
    public Activity act_inst;
    /**
     * Both fields are overwritten on every bind. Each nested tag list keeps its own adapter
     * through setAdapter, so these fields only hold the objects of the row bound most recently.
     */
    public Adapter_Carets adapter_carets;
    public List<Obj_Carets> carets;
    /**
     * The train, course and sub-course fields are copied into every local database record and
     * player intent. setData must set them before any bind or click that records or plays a file;
     * otherwise their getters are called on null.
     */
    public Obj_Model model_train, model_course, model_sub_course;
    public String id_current_play_file = "";
    public Dialog_Custom Dialog_CustomeInst;
    public ClsSharedPreference sharedPreference;
    /**
     * Taken from Splash.CONFIGS in setConfigs. Binding and getItemViewType read indexes 0, 2, 3
     * and 23, so the list needs at least 24 entries or get throws IndexOutOfBoundsException.
     */
    public List<Obj_Configs> configs;
    /**
     * Written by dialog_stopservice so that its OK callback, which runs later, can pick which
     * viewer to open.
     */
    public int fileType;
    public DbAdapter dbAdapter;
    /**
     * The payment sheet and the PDF-reader sheet share this field. onPostExecute dismisses
     * whichever sheet was assigned last.
     */
    public BottomSheetDialog mBottomSheetDialog;
    /**
     * Chooses where DownloadFileAsync writes the decrypted PDF: 0 means the temporary file that is
     * then opened in Pdfact, and any other value means the public Downloads folder. Both
     * doInBackground and onPostExecute read it, so it must not change while a task runs.
     */
    public int downloadable;
    /**
     * Set by show_pdffile and read later by the sheet handlers and by DownloadFileAsync.
     */
    public String pdfToken;
    /**
     * Used as the base name of the PDF saved to Downloads; getDownloadPdfFile appends ".pdf".
     */
    public String fileTitle;
    /**
     * Only the latest task is referenced. Each sheet option cancels the previous task before
     * starting a new one, and cancel_asyntask cancels it from outside.
     */
    public DownloadFileAsync downloadTask;
    /**
     * Created in onPreExecute of each task and dismissed in its onPostExecute.
     */
    public ProgressDialog mProgressDialog;
    /**
     * Written by getPath (6 for an HLS path, 1 otherwise) and read right after by the online-play
     * handlers, so the value sent always comes from the last getPath call.
     */
    public int streamType = 0;

    /**
     * Only stores the flags and loads configs; the database, preferences and formatter come later
     * from setListener. Active_price switches the click checks between the file's own price and
     * the sub-course price. Active_favFile controls whether downloaded rows show the favourite
     * icon.
     */
    public Adapter_List_File_New(Context context, boolean Active_price, boolean Active_favFile) {
        this.context = context;
        this.Active_price = Active_price;
        this.Active_favFile = Active_favFile;
        // configs is set here, in the constructor, so that it already exists when getItemViewType
        // first runs.
        setConfigs();
    }

    /**
     * Replaces the list reference without copying it and without calling notifyDataSetChanged, so
     * the view is not refreshed here.
     */
    public void setData(List<Obj_Data> list, String order, Obj_Model model_train, Obj_Model model_course, Obj_Model model_sub_course) {
        this.listinfo = list;
        this.model_train = model_train;
        this.model_course = model_course;
        this.model_sub_course = model_sub_course;
    }

    /**
     * Returns the live list, so changes made through it are seen by the adapter on its next bind.
     */
    public List<Obj_Data> getData() {
        return listinfo;
    }

    /**
     * Only stores the id; nothing in this class reads it back.
     */
    public void setId_current_play_file(String id_current_play_file) {
        this.id_current_play_file = id_current_play_file;
    }

    /**
     * Besides storing the callback, this creates the formatter, DbAdapter, preferences and
     * activity reference. getItemViewType, every bind branch and the dialogs use these, so this
     * must run before the adapter is attached. The context must be an Activity, or the cast on the
     * last line throws ClassCastException.
     */
    public void setListener(OnclickListener listener) {
        this.listener = listener;
        this.number_formater_aln = new Number_Formater_Aln();
        dbAdapter = new DbAdapter(context);
        sharedPreference = new ClsSharedPreference(context);
        act_inst = (Activity) context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEWTYPE_BUY) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_file_buy, parent, false);
            return new ViewHolderBuy(view);
        } else if (viewType == VIEWTYPE_DOWNLOADED) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_file_downloaded, parent, false);
            return new ViewHolderDownloaded(view);
        } else if (viewType == VIEWTYPE_LOCK) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_file_lock, parent, false);
            return new ViewHolderLock(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_file_payed_and_free, parent, false);
            return new ViewHolderPayedOrFree(view);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolderBuy) {
            ViewHolderBuy viewHolder = (ViewHolderBuy) holder;
            // Formats the price string as money, converts its digits with replaceEngToArb and
            // appends the currency word.
            viewHolder.tvPrice.setText(number_formater_aln.replaceEngToArb(number_formater_aln.GetMoneyFormat(listinfo.get(position).getPrice())) + " تومان");

            // Type 1 gets the video label and type 2 the voice label. Every other type, including
            // 0, gets the PDF label and background.
            if (listinfo.get(position).getFile().getType() == 1) {
                viewHolder.tv_type_file.setText(R.string.video_type);
                viewHolder.tv_type_file.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_video_file));
            } else if (listinfo.get(position).getFile().getType() == 2) {
                viewHolder.tv_type_file.setText(R.string.voice);
                viewHolder.tv_type_file.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_voice_file));
            } else {
                viewHolder.tv_type_file.setText(R.string.pdf);
                viewHolder.tv_type_file.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_pdf_file));
            }
            // An item with no tags hides both the nested list and the divider view. Config entry 0
            // can hide them again further down, whatever the tags.
            if (listinfo.get(position).getTags().size() > 0) {
                viewHolder.rvList.setVisibility(View.VISIBLE);
                viewHolder.viewMiddle.setVisibility(View.VISIBLE);
            } else {
                viewHolder.rvList.setVisibility(View.GONE);
                viewHolder.viewMiddle.setVisibility(View.GONE);

            }
            // A new tag adapter and list are built on every bind. The horizontal RTL grid with a
            // span of 1 lays the tags out in a single row.
            adapter_carets = new Adapter_Carets(context, "file");
            carets = new ArrayList<>();
            viewHolder.rvList.setHasFixedSize(true);
            viewHolder.rvList.setNestedScrollingEnabled(true);
            viewHolder.rvList.setLayoutManager(new Global.RtlGridLayoutManager(context, 1, RecyclerView.HORIZONTAL, false));
            carets.addAll(listinfo.get(position).getTags());
            adapter_carets.setData(carets);
            viewHolder.rvList.setAdapter(adapter_carets);


            // The image box is a third of the screen size wide and a quarter of it high, using
            // integer division: a size of 1080 gives 360 by 270.
            android.view.ViewGroup.LayoutParams params1 = viewHolder.ivFile.getLayoutParams();
            params1.width = Global.getSizeScreen(context) / 3;
            params1.height = Global.getSizeScreen(context) / 4;
            viewHolder.ivFile.setLayoutParams(params1);
            // The image URL is the stored base file URL with the item's relative image path
            // appended. The disk cache keeps both original and transformed images, and corners are
            // rounded with a radius of 20 pixels.
            Glide.with(context).load(sharedPreference.get_file_url() + listinfo.get(position).getImagePath())
                    .placeholder(R.drawable.ic_placholder)
                    .dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new RoundedCorners(20))
                    .into(viewHolder.ivFile);
            // Selecting the title lets a marquee-ellipsized TextView scroll.
            viewHolder.tvTitle.setSelected(true);
            viewHolder.tvTitle.setText(listinfo.get(position).getTitle());
            viewHolder.tvTime.setTextColor(context.getResources().getColor(R.color.gray_b0b0b0));
            // The size string must parse as a long; a null or non-numeric size makes
            // Long.parseLong throw during binding.
            viewHolder.tvTime.setText(" حجم:" + Global.getFileSize(Long.parseLong(listinfo.get(position).getFile().getSize())));

            // Stores the row index on the hosting activity before asking the listener to pay, so
            // the context here must be an Act_Course_Single_New or the cast throws.
            viewHolder.tvBuy.setOnClickListener(view -> {
                if (sharedPreference.isLoggedIn()) {
                    ((Act_Course_Single_New) context).selectedIndex = position;
                    listener.Payment(Active_price);
                } else {
                    showdialog();
                }
            });

            // Opens a payment sheet with two options. Each option dismisses the sheet and then
            // passes the click to the handler object built for this row's position. Logged-out
            // users get the login prompt instead.
            viewHolder.rlItem.setOnClickListener(view -> {
                if (sharedPreference.isLoggedIn()) {
                    View sheetView = LayoutInflater.from(context).inflate(R.layout.bottomsheetpayment, null);
                    sheetView.findViewById(R.id.tv_pay_bag).setOnClickListener(v -> {
                        mBottomSheetDialog.dismiss();
                        new Adapter_List_File_New$2(this, position).onClick(v);
                    });
                    sheetView.findViewById(R.id.tv_pay_online).setOnClickListener(v -> {
                        mBottomSheetDialog.dismiss();
                        new Adapter_List_File_New$3(this, position).onClick(v);
                    });
                    // The sheet is assigned before it is shown, so mBottomSheetDialog is already
                    // set when either option calls dismiss.
                    mBottomSheetDialog = new BottomSheetDialog(context);
                    mBottomSheetDialog.setContentView(sheetView);
                    mBottomSheetDialog.show();
                } else {
                    showdialog();
                }
            });

            // Config entry 0 with type 1 and status 0 hides the tag row even when the item has
            // tags.
            if (configs.get(0).getType() == 1 && configs.get(0).getStatus() == 0) {
                viewHolder.rvList.setVisibility(View.GONE);
                viewHolder.viewMiddle.setVisibility(View.GONE);
            }

        } else if (holder instanceof ViewHolderDownloaded) {
            ViewHolderDownloaded viewHolder = (ViewHolderDownloaded) holder;
            // Bookmark value 1 shows the red favourite icon; any other value shows the gray one.
            if (listinfo.get(position).getBookmark() == 1) {
                viewHolder.ivFav.setImageResource(R.drawable.ic_fav_red_24dp);
            } else {
                viewHolder.ivFav.setImageResource(R.drawable.ic_fav_gray_24dp);
            }
            if (listinfo.get(position).getTags().size() > 0) {
                viewHolder.rvList.setVisibility(View.VISIBLE);
                viewHolder.viewMiddle.setVisibility(View.VISIBLE);
            } else {
                viewHolder.rvList.setVisibility(View.GONE);
                viewHolder.viewMiddle.setVisibility(View.GONE);

            }
            // Because && binds tighter than ||, this reads: (config entry 23 is type 24 with
            // status 0) or (the file is not type 1). The online row therefore shows only for video
            // files, and only when that config does not match; a voice file (type 2) always hides
            // it.
            if (configs.get(23).getType() == 24 && configs.get(23).getStatus() == 0 || listinfo.get(position).getFile().getType() != 1)
                viewHolder.rl_online.setVisibility(View.GONE);
            else viewHolder.rl_online.setVisibility(View.VISIBLE);

            if (listinfo.get(position).getFile().getType() == 1) {
                viewHolder.tv_type_file.setText(R.string.video_type);
                viewHolder.tv_type_file.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_video_file));
            } else if (listinfo.get(position).getFile().getType() == 2) {
                viewHolder.tv_type_file.setText(R.string.voice);
                viewHolder.tv_type_file.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_voice_file));
            } else {
                viewHolder.tv_type_file.setText(R.string.pdf);
                viewHolder.tv_type_file.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_pdf_file));
            }
            adapter_carets = new Adapter_Carets(context, "file");
            carets = new ArrayList<>();
            viewHolder.rvList.setHasFixedSize(true);
            viewHolder.rvList.setNestedScrollingEnabled(true);
            viewHolder.rvList.setLayoutManager(new Global.RtlGridLayoutManager(context, 1, RecyclerView.HORIZONTAL, false));
            carets.addAll(listinfo.get(position).getTags());
            adapter_carets.setData(carets);
            viewHolder.rvList.setAdapter(adapter_carets);

            android.view.ViewGroup.LayoutParams params1 = viewHolder.ivFile.getLayoutParams();
            params1.width = Global.getSizeScreen(context) / 3;
            params1.height = Global.getSizeScreen(context) / 4;
            viewHolder.ivFile.setLayoutParams(params1);
            Glide.with(context).load(sharedPreference.get_file_url() + listinfo.get(position).getImagePath())
                    .placeholder(R.drawable.ic_placholder)
                    .dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new RoundedCorners(20))
                    .into(viewHolder.ivFile);
            viewHolder.tvTitle.setSelected(true);
            viewHolder.tvTitle.setText(listinfo.get(position).getTitle());
            // setStatusDownload may already insert a database record and set status 2. The block
            // below repeats the same check, and its id lookup prevents a second record for the
            // same token.
            setStatusDownload(position, viewHolder);
            // Reads as: logged in with price "-2", or logged in with price "0". This is the same
            // test getItemViewType uses to choose this layout.
            if (sharedPreference.isLoggedIn() && listinfo.get(position).getPrice().equals("-2") || sharedPreference.isLoggedIn() && listinfo.get(position).getPrice().equals("0")) {

                // Decryption failures are printed and otherwise ignored, so the file and database
                // steps below continue with whatever en_token holds.
                String en_token = "";
                try {
                    en_token = decrypte_link(listinfo.get(position).getFile().getPath());
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (NoSuchPaddingException e) {
                    e.printStackTrace();
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                } catch (InvalidAlgorithmParameterException e) {
                    e.printStackTrace();
                } catch (InvalidKeyException e) {
                    e.printStackTrace();
                } catch (BadPaddingException e) {
                    e.printStackTrace();
                } catch (IllegalBlockSizeException e) {
                    e.printStackTrace();
                }

                // The local copy lives in the voice, video or PDF directory chosen by file type,
                // under the name namefileEncrtput derives from the token. Types other than 1 and 2
                // use the PDF directory.
                File file;
                int id_file_local = 0;
                if (listinfo.get(position).getFile().getType() == 2)
                    file = new File(Global.GET_DIRECTORY_FILE_VOICE, Global.namefileEncrtput(en_token));
                else if (listinfo.get(position).getFile().getType() == 1)
                    file = new File(Global.GET_DIRECTORY_FILE_VIDEO, Global.namefileEncrtput(en_token));
                else
                    file = new File(Global.GET_DIRECTORY_FILE_PDF, Global.namefileEncrtput(en_token));
                // The item counts as downloaded when its status is already 2, or when a local file
                // exists whose length equals the declared size. For example, a 3,000,000-byte
                // partial file for a 5,000,000-byte item fails the test.
                if (listinfo.get(position).getStatus() == 2 || (file.exists() && file.length() == Long.parseLong(listinfo.get(position).getFile().getSize()))) {
                    dbAdapter.open();
                    // A returned id of 0 is treated as meaning no record exists for this token.
                    id_file_local = dbAdapter.getIdFileMediaByLink(en_token);
                    dbAdapter.close();


                    if (id_file_local == 0) {
                        // Builds a status-2 record from the item, the three models and the user
                        // id. The price string is stored in is_free as an int, which works here
                        // because only "0" or "-2" reach this point.
                        Obj_File file_info = new Obj_File();
                        dbAdapter.open();
                        file_info.setName(listinfo.get(position).getTitle());
                        file_info.setStatus(2);
                        file_info.setToken(en_token);
                        file_info.setImg(listinfo.get(position).getImagePath());
                        file_info.setName_course(model_course.get_title());
                        file_info.setId_course(model_course.get_uuid());
                        file_info.setCourse_img(model_course.get_image_path());
                        file_info.setName_sub_course(model_sub_course.get_title());
                        file_info.setId_sub_course(model_sub_course.get_uuid());
                        file_info.setCourse_sub_img(model_sub_course.get_image_path());
                        file_info.setSize(listinfo.get(position).getFile().getSize());
                        file_info.setTime(listinfo.get(position).getFile().getTime());
                        file_info.setType(listinfo.get(position).getFile().getType());
                        file_info.setId(listinfo.get(position).getUuid());
                        file_info.setName_train(model_train.get_title());
                        file_info.setId_train(model_train.get_uuid());
                        file_info.setImg_train(model_train.get_image_path());
                        file_info.setSort(listinfo.get(position).getSort());
                        file_info.setImg(listinfo.get(position).getImagePath());
                        file_info.setUser_id(sharedPreference.get_uuid());
                        file_info.setIs_free(Integer.parseInt(listinfo.get(position).getPrice()));
                        dbAdapter.INSERT_Files(file_info);
                        dbAdapter.close();
                        // Marks the in-memory item so that later status checks short-circuit on
                        // status 2 before touching the file system.
                        listinfo.get(position).setStatus(2);
                    }


                    // A downloaded row replaces the size text with a bold "downloaded" label in
                    // the asset font, clears its icons and turns it blue.
                    viewHolder.tvTime.setText("دانلود شده");
                    Typeface type = Typeface.createFromAsset(context.getAssets(), "fonts/isn.ttf");
                    viewHolder.tvTime.setTypeface(type, Typeface.BOLD);
                    viewHolder.tvTime.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    viewHolder.tvTime.setTextColor(context.getResources().getColor(R.color.blue_34bedb));
                }
            } else {
                // When the user is logged out or the price is neither "-2" nor "0", the gray size
                // text is shown instead.
                viewHolder.tvTime.setTextColor(context.getResources().getColor(R.color.gray_b0b0b0));
                viewHolder.tvTime.setText(" حجم:" + Global.getFileSize(Long.parseLong(listinfo.get(position).getFile().getSize())));
            }
            // Plays the file online. getPath picks the HLS or online path and sets streamType
            // before the intent reads it, and the decrypted token is appended to the stored base
            // file URL.
            viewHolder.tv_online.setOnClickListener(view -> {
                if (sharedPreference.isLoggedIn()) {
                    String en_token = "";
                    try {
                        en_token = decrypte_link(getPath(position));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    } catch (NoSuchPaddingException e) {
                        e.printStackTrace();
                    } catch (NoSuchAlgorithmException e) {
                        e.printStackTrace();
                    } catch (InvalidAlgorithmParameterException e) {
                        e.printStackTrace();
                    } catch (InvalidKeyException e) {
                        e.printStackTrace();
                    } catch (BadPaddingException e) {
                        e.printStackTrace();
                    } catch (IllegalBlockSizeException e) {
                        e.printStackTrace();
                    }
                    Intent intent = new Intent(context, Act_VideoPlayer.class);
                    intent.putExtra("file_name", sharedPreference.get_file_url() + en_token);
                    intent.putExtra("type", streamType);
                    intent.putExtra("favVisibility", false);
                    intent.putExtra("watermarkable", listinfo.get(position).getFile().getWatermarkable());
                    context.startActivity(intent);
                } else {
                    showdialog();
                }
            });
            // With Active_price set, only the item's own price is checked: "-1" and "-3" show a
            // toast and stop. Otherwise an item priced "-1" either stops (when the sub-course is
            // also "-1") or calls listener.Payment after the toast, and a sub-course priced "-3"
            // stops. Every other case reaches insertFile.
            viewHolder.rlItem.setOnClickListener(view -> {

                if (sharedPreference.isLoggedIn()) {
                    // Every branch that sets go_payment to true returns at once, so reaching the
                    // check at the end means insertFile runs.
                    boolean go_payment = false;
                    if (Active_price) {
                        if (listinfo.get(position).getPrice().equals("-1")) {
                            go_payment = false;
                            Toast.makeText(context, "فایل به صورت تکی قابل خرید نیست", Toast.LENGTH_SHORT).show();
                            return;
                        } else if (listinfo.get(position).getPrice().equals("-3")) {
                            go_payment = false;
                            Toast.makeText(context, "ابتدا باید کلاس های قبلی را خریداری کنید", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    } else {
                        if (listinfo.get(position).getPrice().equals("-1")) {
                            if (model_sub_course.getPrice().equals("-1")) {
                                go_payment = false;
                                Toast.makeText(context, "آموزش به صورت تکی قابل خرید نیست!", Toast.LENGTH_SHORT).show();
                                return;
                            } else {
                                go_payment = true;
                                Toast.makeText(context, "آموزش به صورت تکی قابل خرید نیست!", Toast.LENGTH_SHORT).show();
                                listener.Payment(Active_price);
                                return;
                            }
                        } else if (model_sub_course.getPrice().equals("-3")) {
                            go_payment = false;
                            Toast.makeText(context, "ابتدا باید کلاس های قبلی را خریداری کنید", Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            go_payment = false;
                        }
                    }

                    if (!go_payment)
                        insertFile(listinfo, position);
                } else {
                    showdialog();
                }
            });

            // The download button applies the same price rules as the row click, so both lead to
            // insertFile for the same items.
            viewHolder.tv_download.setOnClickListener(view -> {
                if (sharedPreference.isLoggedIn()) {
                    boolean go_payment = false;
                    if (Active_price) {
                        if (listinfo.get(position).getPrice().equals("-1")) {
                            go_payment = false;
                            Toast.makeText(context, "فایل به صورت تکی قابل خرید نیست", Toast.LENGTH_SHORT).show();
                            return;
                        } else if (listinfo.get(position).getPrice().equals("-3")) {
                            go_payment = false;
                            Toast.makeText(context, "ابتدا باید کلاس های قبلی را خریداری کنید", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    } else {
                        if (listinfo.get(position).getPrice().equals("-1")) {
                            if (model_sub_course.getPrice().equals("-1")) {
                                go_payment = false;
                                Toast.makeText(context, "آموزش به صورت تکی قابل خرید نیست!", Toast.LENGTH_SHORT).show();
                                return;
                            } else {
                                go_payment = true;
                                Toast.makeText(context, "آموزش به صورت تکی قابل خرید نیست!", Toast.LENGTH_SHORT).show();
                                listener.Payment(Active_price);
                                return;
                            }
                        } else if (model_sub_course.getPrice().equals("-3")) {
                            go_payment = false;
                            Toast.makeText(context, "ابتدا باید کلاس های قبلی را خریداری کنید", Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            go_payment = false;
                        }
                    }
                    if (!go_payment)
                        insertFile(listinfo, position);
                } else {
                    showdialog();
                }
            });
            // With favourites off the icon is hidden; the click handler is still attached on the
            // next line.
            if (!Active_favFile) {
                viewHolder.ivFav.setVisibility(View.GONE);
            }
            // Favourite toggling is handed to the listener together with the row, the live list,
            // the icon and its progress indicator.
            viewHolder.ivFav.setOnClickListener(view -> {listener.set_clicked_fav(position, listinfo, viewHolder.ivFav, viewHolder.pbFav);});
            // A running PlayerService is sent its stop action before the delete prompt appears, so
            // playback stops before the file may be removed.
            viewHolder.ivDelete.setOnClickListener(view -> {
                if (isMyServiceRunning(PlayerService.class)) {
                    Intent intent = new Intent(context, PlayerService.class);
                    intent.setAction("garvidor.company.training.component.action.stopservicep");
                    context.startService(intent);
                }
                showdialog_delete(position, listinfo.get(position).getUuid());
            });
            // When config entry 3 (type 4, status 0) matches, it hides the favourite area. Config
            // entry 0 is checked only when entry 3 does not match, so both never apply in the same
            // bind.
            if (configs.get(3).getType() == 4 && configs.get(3).getStatus() == 0) {
                viewHolder.rlFav.setVisibility(View.GONE);
            } else if (configs.get(0).getType() == 1 && configs.get(0).getStatus() == 0) {
                viewHolder.rvList.setVisibility(View.GONE);
                viewHolder.viewMiddle.setVisibility(View.GONE);

            }
        } else if (holder instanceof ViewHolderLock) {
            // A locked row hides its price and reaches insertFile only through the same price
            // checks. insertFile then shows the buy dialog for any price other than "0" or "-2".
            ViewHolderLock viewHolder = (ViewHolderLock) holder;
            if (listinfo.get(position).getFile().getType() == 1) {
                viewHolder.tv_type_file.setText(R.string.video_type);
                viewHolder.tv_type_file.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_video_file));
            } else if (listinfo.get(position).getFile().getType() == 2) {
                viewHolder.tv_type_file.setText(R.string.voice);
                viewHolder.tv_type_file.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_voice_file));
            } else {
                viewHolder.tv_type_file.setText(R.string.pdf);
                viewHolder.tv_type_file.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_pdf_file));
            }
            viewHolder.tvPrice.setVisibility(View.GONE);
            if (listinfo.get(position).getTags().size() > 0) {
                viewHolder.rvList.setVisibility(View.VISIBLE);
                viewHolder.viewMiddle.setVisibility(View.VISIBLE);
            } else {
                viewHolder.rvList.setVisibility(View.GONE);
                viewHolder.viewMiddle.setVisibility(View.GONE);

            }
            adapter_carets = new Adapter_Carets(context, "file");
            carets = new ArrayList<>();
            viewHolder.rvList.setHasFixedSize(true);
            viewHolder.rvList.setNestedScrollingEnabled(true);
            viewHolder.rvList.setLayoutManager(new Global.RtlGridLayoutManager(context, 1, RecyclerView.HORIZONTAL, false));
            carets.addAll(listinfo.get(position).getTags());
            adapter_carets.setData(carets);
            viewHolder.rvList.setAdapter(adapter_carets);
            android.view.ViewGroup.LayoutParams params = viewHolder.ivFile.getLayoutParams();
            params.width = Global.getSizeScreen(context) / 3;
            params.height = Global.getSizeScreen(context) / 4;
            viewHolder.ivFile.setLayoutParams(params);
            Glide.with(context).load(sharedPreference.get_file_url() + listinfo.get(position).getImagePath())
                    .placeholder(R.drawable.ic_placholder)
                    .dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new RoundedCorners(20))
                    .into(viewHolder.ivFile);
            viewHolder.tvTitle.setSelected(true);
            viewHolder.tvTitle.setText(listinfo.get(position).getTitle());
            viewHolder.tvTime.setTextColor(context.getResources().getColor(R.color.gray_b0b0b0));
            // Only this branch checks for a null size, which skips the parse and leaves the size
            // text unset.
            if (listinfo.get(position).getFile().getSize() != null)
                viewHolder.tvTime.setText(" حجم:" + Global.getFileSize(Long.parseLong(listinfo.get(position).getFile().getSize())));


            // Same price rules as the other layouts. Items priced "-1" or "-3" get a toast and
            // nothing more, unless Active_price is false, the item is "-1" and the sub-course
            // price is not "-1"; that case calls listener.Payment.
            viewHolder.rlItem.setOnClickListener(view -> {
                if (sharedPreference.isLoggedIn()) {
                    boolean go_payment = false;
                    if (Active_price) {
                        if (listinfo.get(position).getPrice().equals("-1")) {
                            go_payment = false;
                            Toast.makeText(context, "فایل به صورت تکی قابل خرید نیست", Toast.LENGTH_SHORT).show();
                            return;
                        } else if (listinfo.get(position).getPrice().equals("-3")) {
                            go_payment = false;
                            Toast.makeText(context, "ابتدا باید کلاس های قبلی را خریداری کنید", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    } else {
                        if (listinfo.get(position).getPrice().equals("-1")) {
                            if (model_sub_course.getPrice().equals("-1")) {
                                go_payment = false;
                                Toast.makeText(context, "آموزش به صورت تکی قابل خرید نیست!", Toast.LENGTH_SHORT).show();
                                return;
                            } else {
                                go_payment = true;
                                Toast.makeText(context, "آموزش به صورت تکی قابل خرید نیست!", Toast.LENGTH_SHORT).show();
                                listener.Payment(Active_price);
                                return;
                            }
                        } else if (model_sub_course.getPrice().equals("-3")) {
                            go_payment = false;
                            Toast.makeText(context, "ابتدا باید کلاس های قبلی را خریداری کنید", Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            go_payment = false;
                        }
                    }
                    if (!go_payment)
                        insertFile(listinfo, position);
                } else {
                    showdialog();
                }
            });
            // The lock layout also binds a download button, and it follows the same flow as the
            // row click.
            viewHolder.tv_download.setOnClickListener(view -> {
                if (sharedPreference.isLoggedIn()) {
                    boolean go_payment = false;
                    if (Active_price) {
                        if (listinfo.get(position).getPrice().equals("-1")) {
                            go_payment = false;
                            Toast.makeText(context, "فایل به صورت تکی قابل خرید نیست", Toast.LENGTH_SHORT).show();
                            return;
                        } else if (listinfo.get(position).getPrice().equals("-3")) {
                            go_payment = false;
                            Toast.makeText(context, "ابتدا باید کلاس های قبلی را خریداری کنید", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    } else {
                        if (listinfo.get(position).getPrice().equals("-1")) {
                            if (model_sub_course.getPrice().equals("-1")) {
                                go_payment = false;
                                Toast.makeText(context, "آموزش به صورت تکی قابل خرید نیست!", Toast.LENGTH_SHORT).show();
                                return;
                            } else {
                                go_payment = true;
                                Toast.makeText(context, "آموزش به صورت تکی قابل خرید نیست!", Toast.LENGTH_SHORT).show();
                                listener.Payment(Active_price);
                                return;
                            }
                        } else if (model_sub_course.getPrice().equals("-3")) {
                            go_payment = false;
                            Toast.makeText(context, "ابتدا باید کلاس های قبلی را خریداری کنید", Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            go_payment = false;
                        }
                    }
                    if (!go_payment)
                        insertFile(listinfo, position);
                } else {
                    showdialog();
                }
            });
            // Config entry 0 hides the tag row here, as in the other branches.
            if (configs.get(0).getType() == 1 && configs.get(0).getStatus() == 0) {
                viewHolder.rvList.setVisibility(View.GONE);
                viewHolder.viewMiddle.setVisibility(View.GONE);

            }
        } else if (holder instanceof ViewHolderPayedOrFree) {
            ViewHolderPayedOrFree viewHolder = (ViewHolderPayedOrFree) holder;
            // getItemViewType returns this layout only for prices "0" and "-2", so one of these
            // two labels (free or paid) is always set.
            if (listinfo.get(position).getPrice().equals("0")) {
                viewHolder.tvPrice.setText("رایگان");
            } else if (listinfo.get(position).getPrice().equals("-2")) {
                viewHolder.tvPrice.setText("پرداخت شده");
            }
            if (listinfo.get(position).getFile().getType() == 1) {
                viewHolder.tv_type_file.setText(R.string.video_type);
                viewHolder.tv_type_file.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_video_file));
            } else if (listinfo.get(position).getFile().getType() == 2) {
                viewHolder.tv_type_file.setText(R.string.voice);
                viewHolder.tv_type_file.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_voice_file));
            } else {
                viewHolder.tv_type_file.setText(R.string.pdf);
                viewHolder.tv_type_file.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_pdf_file));
            }
            if (listinfo.get(position).getTags().size() > 0) {
                viewHolder.rvList.setVisibility(View.VISIBLE);
                viewHolder.viewMiddle.setVisibility(View.VISIBLE);
            } else {
                viewHolder.rvList.setVisibility(View.GONE);
                viewHolder.viewMiddle.setVisibility(View.GONE);

            }
            // Same online-row rule as the downloaded branch: only video files show it, and config
            // entry 23 can hide it for all files.
            if (configs.get(23).getType() == 24 && configs.get(23).getStatus() == 0 || listinfo.get(position).getFile().getType() != 1)
                viewHolder.rl_online.setVisibility(View.GONE);
            else viewHolder.rl_online.setVisibility(View.VISIBLE);

            adapter_carets = new Adapter_Carets(context, "file");
            carets = new ArrayList<>();
            viewHolder.rvList.setHasFixedSize(true);
            viewHolder.rvList.setNestedScrollingEnabled(true);
            viewHolder.rvList.setLayoutManager(new Global.RtlGridLayoutManager(context, 1, RecyclerView.HORIZONTAL, false));
            carets.addAll(listinfo.get(position).getTags());
            adapter_carets.setData(carets);
            viewHolder.rvList.setAdapter(adapter_carets);

            android.view.ViewGroup.LayoutParams params = viewHolder.ivFile.getLayoutParams();
            params.width = Global.getSizeScreen(context) / 3;
            params.height = Global.getSizeScreen(context) / 4;
            viewHolder.ivFile.setLayoutParams(params);
            Glide.with(context).load(sharedPreference.get_file_url() + listinfo.get(position).getImagePath())
                    .placeholder(R.drawable.ic_placholder)
                    .dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new RoundedCorners(20))
                    .into(viewHolder.ivFile);
            viewHolder.tvTitle.setSelected(true);
            viewHolder.tvTitle.setText(listinfo.get(position).getTitle());
            viewHolder.tvTime.setTextColor(context.getResources().getColor(R.color.gray_b0b0b0));
            viewHolder.tvTime.setText(" حجم:" + Global.getFileSize(Long.parseLong(listinfo.get(position).getFile().getSize())));
            // Called after the size text is set. It only changes the download button, so this
            // layout keeps the size label even when the file is complete.
            setStatusDownload(position, viewHolder);
            // Same online playback as in the downloaded layout. streamType is fixed by getPath
            // inside the try block before the intent is built.
            viewHolder.tv_online.setOnClickListener(view -> {
                if (sharedPreference.isLoggedIn()) {
                    String en_token = "";
                    try {
                        en_token = decrypte_link(getPath(position));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    } catch (NoSuchPaddingException e) {
                        e.printStackTrace();
                    } catch (NoSuchAlgorithmException e) {
                        e.printStackTrace();
                    } catch (InvalidAlgorithmParameterException e) {
                        e.printStackTrace();
                    } catch (InvalidKeyException e) {
                        e.printStackTrace();
                    } catch (BadPaddingException e) {
                        e.printStackTrace();
                    } catch (IllegalBlockSizeException e) {
                        e.printStackTrace();
                    }
                    Intent intent = new Intent(context, Act_VideoPlayer.class);
                    intent.putExtra("file_name", sharedPreference.get_file_url() + en_token);
                    intent.putExtra("type", streamType);
                    intent.putExtra("favVisibility", false);
                    intent.putExtra("watermarkable", listinfo.get(position).getFile().getWatermarkable());
                    context.startActivity(intent);
                } else {
                    showdialog();
                }
            });
            // The paid-or-free row click uses the same price gate. For a file not yet complete,
            // insertFile queues it and opens the download list.
            viewHolder.rlItem.setOnClickListener(view -> {
                if (sharedPreference.isLoggedIn()) {
                    boolean go_payment = false;
                    if (Active_price) {
                        if (listinfo.get(position).getPrice().equals("-1")) {
                            go_payment = false;
                            Toast.makeText(context, "فایل به صورت تکی قابل خرید نیست", Toast.LENGTH_SHORT).show();
                            return;
                        } else if (listinfo.get(position).getPrice().equals("-3")) {
                            go_payment = false;
                            Toast.makeText(context, "ابتدا باید کلاس های قبلی را خریداری کنید", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    } else {
                        if (listinfo.get(position).getPrice().equals("-1")) {
                            if (model_sub_course.getPrice().equals("-1")) {
                                go_payment = false;
                                Toast.makeText(context, "آموزش به صورت تکی قابل خرید نیست!", Toast.LENGTH_SHORT).show();
                                return;
                            } else {
                                go_payment = true;
                                Toast.makeText(context, "آموزش به صورت تکی قابل خرید نیست!", Toast.LENGTH_SHORT).show();
                                listener.Payment(Active_price);
                                return;
                            }
                        } else if (model_sub_course.getPrice().equals("-3")) {
                            go_payment = false;
                            Toast.makeText(context, "ابتدا باید کلاس های قبلی را خریداری کنید", Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            go_payment = false;
                        }
                    }
                    if (!go_payment)
                        insertFile(listinfo, position);
                } else {
                    showdialog();
                }
            });
            // The download button repeats the row-click gate, so both controls behave the same for
            // this layout.
            viewHolder.tv_download.setOnClickListener(view -> {
                if (sharedPreference.isLoggedIn()) {
                    boolean go_payment = false;
                    if (Active_price) {
                        if (listinfo.get(position).getPrice().equals("-1")) {
                            go_payment = false;
                            Toast.makeText(context, "فایل به صورت تکی قابل خرید نیست", Toast.LENGTH_SHORT).show();
                            return;
                        } else if (listinfo.get(position).getPrice().equals("-3")) {
                            go_payment = false;
                            Toast.makeText(context, "ابتدا باید کلاس های قبلی را خریداری کنید", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    } else {
                        if (listinfo.get(position).getPrice().equals("-1")) {
                            if (model_sub_course.getPrice().equals("-1")) {
                                go_payment = false;
                                Toast.makeText(context, "آموزش به صورت تکی قابل خرید نیست!", Toast.LENGTH_SHORT).show();
                                return;
                            } else {
                                go_payment = true;
                                Toast.makeText(context, "آموزش به صورت تکی قابل خرید نیست!", Toast.LENGTH_SHORT).show();
                                listener.Payment(Active_price);
                                return;
                            }
                        } else if (model_sub_course.getPrice().equals("-3")) {
                            go_payment = false;
                            Toast.makeText(context, "ابتدا باید کلاس های قبلی را خریداری کنید", Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            go_payment = false;
                        }
                    }
                    if (!go_payment)
                        insertFile(listinfo, position);
                } else {
                    showdialog();
                }
            });
            // Config entry 0 hides the tag row, as in the other layouts.
            if (configs.get(0).getType() == 1 && configs.get(0).getStatus() == 0) {
                viewHolder.rvList.setVisibility(View.GONE);
                viewHolder.viewMiddle.setVisibility(View.GONE);

            }
        }

    }

    // prefers the HLS stream when the file has one
    private String getPath(int position) {
        String path = "";
        // A null or empty HLS path falls back to the online path. streamType is set as a side
        // effect, 6 for HLS and 1 otherwise, and the caller reads it right after.
        if (listinfo.get(position).getFile().getHls_path() != null && !listinfo.get(position).getFile().getHls_path().equals("")) {
            path = listinfo.get(position).getFile().getHls_path();
            streamType = 6;
        } else {
            path = listinfo.get(position).getFile().getOnline_path();
            streamType = 1;
        }
        return path;
    }

    @Override
    public int getItemCount() {
        // Requires setData to have run; a null list throws NullPointerException here.
        return listinfo.size();
    }

    /**
     * Login prompt. Confirming opens the login screen and finishes the hosting activity;
     * cancelling only dismisses. Both callbacks reach the dialog through the Dialog_CustomeInst
     * field, which is assigned before show.
     */
    private void showdialog() {
        Dialog_CustomeInst = new Dialog_Custom(context, view -> {
            Dialog_CustomeInst.dismiss();
            Intent intent = new Intent(context, Act_Login.class);
            context.startActivity(intent);
            act_inst.finish();
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialog_CustomeInst.dismiss();
            }
        });
        Dialog_CustomeInst.setTitle("حساب کاربری");
        Dialog_CustomeInst.setMessag("برای استفاده ابتدا وارد حساب کاربری شوید");
        Dialog_CustomeInst.setOkText("بلی ادامه می دهم");
        Dialog_CustomeInst.setCancelText("بیخیال");
        Dialog_CustomeInst.show();

    }

    /**
     * insertFile shows this for items priced other than "0" or "-2". Confirming calls
     * listener.Payment with the current Active_price flag.
     */
    private void showdialogBuy() {
        Dialog_CustomeInst = new Dialog_Custom(context, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialog_CustomeInst.dismiss();
                listener.Payment(Active_price);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialog_CustomeInst.dismiss();
            }
        });
        Dialog_CustomeInst.setTitle("خرید");
        Dialog_CustomeInst.setMessag("برای استفاده از درس ها ابتدا باید خریداری کنید");
        Dialog_CustomeInst.setOkText("مایل به خریدم");
        Dialog_CustomeInst.setCancelText("بیخیال");
        Dialog_CustomeInst.show();

    }

    /**
     * Asks whether audio playback should stop. On confirm it sends the stop action to a running
     * PlayerService, then opens the viewer for the stored type: the video player for 1, the PDF
     * sheet for 3, or the picture viewer when the item's own type is 0. play_file_whenservicerun
     * calls this only for types other than 0, 2 and 3.
     */
    private void dialog_stopservice(int position, int type_file, String token) {
        // Stored in a field so that the OK callback, which runs after the dialog closes, can read
        // it.
        fileType = type_file;
        Dialog_CustomeInst = new Dialog_Custom(context, view -> {
            Dialog_CustomeInst.dismiss();
            if (isMyServiceRunning(PlayerService.class)) {
                Intent intent = new Intent(context, PlayerService.class);
                intent.setAction("garvidor.company.training.component.action.stopservicep");
                context.startService(intent);
            }
            if (fileType == 1) {
                // The video extras carry the sub-course title and id (not the course ones), along
                // with the train and file details used by the player.
                Intent intent = new Intent(context, Act_VideoPlayer.class);
                intent.putExtra("file_name", token);
                intent.putExtra("name_course", model_sub_course.get_title());
                intent.putExtra("name_train", model_train.get_title());
                intent.putExtra("name_file", listinfo.get(position).getTitle());
                intent.putExtra("id_file", listinfo.get(position).getUuid());
                intent.putExtra("id_train", model_train.get_uuid());
                intent.putExtra("id_course", model_sub_course.get_uuid());
                intent.putExtra("train_img", model_train.get_image_path());
                intent.putExtra("course_img", model_sub_course.get_image_path());
                intent.putExtra("img_file", listinfo.get(position).getImagePath());
                intent.putExtra("favVisibility", true);
                intent.putExtra("watermarkable", listinfo.get(position).getFile().getWatermarkable());
                intent.putExtra("downloadable", listinfo.get(position).getFile().getDownloadable());
                context.startActivity(intent);
            } else if (fileType == 3) {
                show_pdffile(token, listinfo, position);
            } else if (listinfo.get(position).getFile().getType() == 0) {
                intentToPic(token, position);
            }
        }, view -> Dialog_CustomeInst.dismiss());
        Dialog_CustomeInst.setTitle("توقف پخش");
        Dialog_CustomeInst.setMessag("پخش فایل صوتی متوقف شود؟");
        Dialog_CustomeInst.setOkText("بلی");
        Dialog_CustomeInst.setCancelText("نه،ادامه بده");
        Dialog_CustomeInst.show();

    }

    /**
     * Used when PlayerService is already running. Voice files are sent to the service with the
     * init action, PDFs and pictures open directly, and any other type, video included, goes
     * through the stop-playback prompt first.
     */
    private void play_file_whenservicerun(int position, String token) {
        if (listinfo.get(position).getFile().getType() == 2) {
            Intent intent = new Intent(context, PlayerService.class);
            // The init action is sent to the running service with img_file added; play_file sends
            // startservicep without img_file.
            intent.setAction("garvidor.company.training.component.action.init");
            intent.putExtra("idfile", listinfo.get(position).getUuid());
            intent.putExtra("course_uuid", model_sub_course.get_uuid());
            intent.putExtra("course_img", model_sub_course.get_image_path());
            intent.putExtra("img_file", listinfo.get(position).getImagePath());
            intent.putExtra("train_img", model_train.get_image_path());
            intent.putExtra("time_file", listinfo.get(position).getFile().getTime());
            intent.putExtra("size_file", listinfo.get(position).getFile().getSize());
            // The sub-course id is stored as the current class before the service starts.
            sharedPreference.setIdClassCurrent(model_sub_course.get_uuid());
            context.startService(intent);
            Intent intent2 = new Intent(context, Act_PlayFile.class);
            intent2.putExtra("downloadable", listinfo.get(position).getFile().getDownloadable());
            context.startActivity(intent2);
        } else if (listinfo.get(position).getFile().getType() == 3) {
            show_pdffile(token, listinfo, position);
        } else if (listinfo.get(position).getFile().getType() == 0) {
            intentToPic(token, position);
        } else {
            dialog_stopservice(position, listinfo.get(position).getFile().getType(), token);
        }

    }

    /**
     * Used when no PlayerService runs. Voice starts the service with the startservicep action and
     * opens the play screen, video opens the video player with full metadata, type 3 opens the PDF
     * sheet and type 0 the picture viewer. Any other type does nothing.
     */
    private void play_file(int position, String token) {
        if (listinfo.get(position).getFile().getType() == 2) {
            Intent intent = new Intent(context, PlayerService.class);
            intent.setAction("garvidor.company.training.component.action.startservicep");
            intent.putExtra("idfile", listinfo.get(position).getUuid());
            intent.putExtra("course_uuid", model_sub_course.get_uuid());
            intent.putExtra("course_img", model_sub_course.get_image_path());
            intent.putExtra("train_img", model_train.get_image_path());
            intent.putExtra("time_file", listinfo.get(position).getFile().getTime());
            intent.putExtra("size_file", listinfo.get(position).getFile().getSize());
            sharedPreference.setIdClassCurrent(model_sub_course.get_uuid());
            context.startService(intent);
            Intent intent8 = new Intent(context, Act_PlayFile.class);
            intent8.putExtra("downloadable", listinfo.get(position).getFile().getDownloadable());
            context.startActivity(intent8);
        } else if (listinfo.get(position).getFile().getType() == 1) {
            Intent intent = new Intent(context, Act_VideoPlayer.class);
            intent.putExtra("file_name", token);
            intent.putExtra("name_course", model_sub_course.get_title());
            intent.putExtra("name_train", model_train.get_title());
            intent.putExtra("name_file", listinfo.get(position).getTitle());
            intent.putExtra("id_file", listinfo.get(position).getUuid());
            intent.putExtra("id_train", model_train.get_uuid());
            intent.putExtra("id_course", model_sub_course.get_uuid());
            intent.putExtra("train_img", model_train.get_image_path());
            intent.putExtra("course_img", model_sub_course.get_image_path());
            intent.putExtra("img_file", listinfo.get(position).getImagePath());
            intent.putExtra("favVisibility", true);
            intent.putExtra("watermarkable", listinfo.get(position).getFile().getWatermarkable());
            intent.putExtra("downloadable", listinfo.get(position).getFile().getDownloadable());
            context.startActivity(intent);
        } else if (listinfo.get(position).getFile().getType() == 3) {
            show_pdffile(token, listinfo, position);
        } else if (listinfo.get(position).getFile().getType() == 0) {
            intentToPic(token, position);
        }

    }

    /**
     * Wraps the single token in a one-element URL list, so img_count is always 1. img_position
     * carries the row index in the file list.
     */
    private void intentToPic(String path, int position) {
        ArrayList<String> listpic = new ArrayList<>();
        listpic.add(path);
        Intent intent = new Intent(context, Act_ShowPic_adpter.class);
        intent.putExtra("img_count", listpic.size());
        intent.putExtra("img_position", position);
        intent.putExtra("file_name", listinfo.get(position).getTitle());
        intent.putExtra("token", path);
        intent.putExtra("downloadable", listinfo.get(position).getFile().getDownloadable());
        intent.putStringArrayListExtra("img_url", listpic);
        intent.putExtra("type", 1);
        context.startActivity(intent);
    }

    /**
     * Compares the class name with each entry returned by getRunningServices and returns true at
     * the first match. That call is deprecated, and on newer Android versions it lists only the
     * calling app's own services.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * configs refers to the same list object as Splash.CONFIGS, so it is null if that list has not
     * been set when the adapter is constructed.
     */
    private void setConfigs() {
        try {
            configs = Splash.CONFIGS;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (sharedPreference.isLoggedIn() && listinfo.get(position).getPrice().equals("-2") || sharedPreference.isLoggedIn() && listinfo.get(position).getPrice().equals("0")) {
            String en_token = "";
            try {
                en_token = decrypte_link(listinfo.get(position).getFile().getPath());
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (NoSuchPaddingException e) {
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (InvalidAlgorithmParameterException e) {
                e.printStackTrace();
            } catch (InvalidKeyException e) {
                e.printStackTrace();
            } catch (BadPaddingException e) {
                e.printStackTrace();
            } catch (IllegalBlockSizeException e) {
                e.printStackTrace();
            }

            // Chooses the directory by type in the same way as the bind code, so both agree on
            // which file to test.
            File file;
            if (listinfo.get(position).getFile().getType() == 2)
                file = new File(Global.GET_DIRECTORY_FILE_VOICE, Global.namefileEncrtput(en_token));
            else if (listinfo.get(position).getFile().getType() == 1)
                file = new File(Global.GET_DIRECTORY_FILE_VIDEO, Global.namefileEncrtput(en_token));
            else
                file = new File(Global.GET_DIRECTORY_FILE_PDF, Global.namefileEncrtput(en_token));


            // Status 2 short-circuits the file check. Otherwise a file whose length equals the
            // declared size counts as downloaded.
            if (listinfo.get(position).getStatus() == 2 || (file.exists() && file.length() == Long.parseLong(listinfo.get(position).getFile().getSize()))) {
                return VIEWTYPE_DOWNLOADED;
            } else {
                return VIEWTYPE_PAYED_OR_FREE;
            }
        } else if (listinfo.get(position).getPrice().equals("-1") || listinfo.get(position).getPrice().equals("-3") || configs.get(2).getType() == 3 && configs.get(2).getStatus() == 0) {
            return VIEWTYPE_LOCK;
        } else if (listinfo.get(position).getPrice().equals("0") || listinfo.get(position).getPrice().equals("-2")) {
            return VIEWTYPE_PAYED_OR_FREE;
        } else return VIEWTYPE_BUY;
    }


    /**
     * Entry point for row and download clicks. For a free or paid item with a complete local copy,
     * it makes sure a database record exists and then plays the file. For an incomplete copy, it
     * queues the download in the database and opens the download list. Any other price shows the
     * buy dialog.
     */
    public void insertFile(List<Obj_Data> listinfo, int position) {
        String en_token = "";
        if (listinfo.get(position).getPrice().equals("0") || listinfo.get(position).getPrice().equals("-2")) {
            try {
                en_token = decrypte_link(listinfo.get(position).getFile().getPath());
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (NoSuchPaddingException e) {
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (InvalidAlgorithmParameterException e) {
                e.printStackTrace();
            } catch (InvalidKeyException e) {
                e.printStackTrace();
            } catch (BadPaddingException e) {
                e.printStackTrace();
            } catch (IllegalBlockSizeException e) {
                e.printStackTrace();
            }

            int id_file_local = 0;
            // Unlike the bind code, this checks all three directories whatever the file type, so a
            // complete copy in any of them counts.
            File file_voice = new File(Global.GET_DIRECTORY_FILE_VOICE, Global.namefileEncrtput(en_token));
            File file_video = new File(Global.GET_DIRECTORY_FILE_VIDEO, Global.namefileEncrtput(en_token));
            File file_pdf = new File(Global.GET_DIRECTORY_FILE_PDF, Global.namefileEncrtput(en_token));
            if (file_voice.exists() && file_voice.length() == Long.parseLong(listinfo.get(position).getFile().getSize()) || file_video.exists() && file_video.length() == Long.parseLong(listinfo.get(position).getFile().getSize()) || file_pdf.exists() && file_pdf.length() == Long.parseLong(listinfo.get(position).getFile().getSize())) {
                dbAdapter.open();
                // An id of 0 means no record yet, which triggers the insert below.
                id_file_local = dbAdapter.getIdFileMediaByLink(en_token);
                dbAdapter.close();

                // A status-2 record is added only when none exists for this token. The refresh
                // afterwards lets the row switch to the downloaded layout.
                if (id_file_local == 0) {
                    dbAdapter.open();
                    Obj_File file_info = new Obj_File();
                    file_info.setName(listinfo.get(position).getTitle());
                    file_info.setStatus(2);
                    file_info.setToken(en_token);
                    file_info.setImg(listinfo.get(position).getImagePath());
                    file_info.setName_train(model_train.get_title());
                    file_info.setName_course(model_course.get_title());
                    file_info.setId_course(model_course.get_uuid());
                    file_info.setCourse_img(model_course.get_image_path());
                    file_info.setName_sub_course(model_sub_course.get_title());
                    file_info.setId_sub_course(model_sub_course.get_uuid());
                    file_info.setCourse_sub_img(model_sub_course.get_image_path());
                    file_info.setSize(listinfo.get(position).getFile().getSize());
                    file_info.setTime(listinfo.get(position).getFile().getTime());
                    file_info.setType(listinfo.get(position).getFile().getType());
                    file_info.setId(listinfo.get(position).getUuid());
                    file_info.setSort(listinfo.get(position).getSort());
                    file_info.setId_train(model_train.get_uuid());
                    file_info.setUser_id(sharedPreference.get_uuid());
                    file_info.setImg_train(model_train.get_image_path());
                    file_info.setDescription(listinfo.get(position).getDescription());
                    // The price string is stored as an int; only "0" or "-2" reach this line, so
                    // the parse succeeds.
                    file_info.setIs_free(Integer.parseInt(listinfo.get(position).getPrice()));
                    dbAdapter.INSERT_Files(file_info);
                    dbAdapter.close();
                    listinfo.get(position).setStatus(2);
                    notifyDataSetChanged();
                }
                // Whether PlayerService is already running decides which play path is used.
                if (isMyServiceRunning(PlayerService.class)) {
                    play_file_whenservicerun(position, en_token);
                } else {
                    play_file(position, en_token);
                }
            } else {

                // Reached when the file is not complete on the device. Status 1 passes the token
                // and 0 to UPDATE_STATUS_DOWNLOAD. Status -1 inserts a new record with status 0,
                // and status 2 deletes the record by uuid and inserts a fresh status-0 one. Any
                // other status, such as 0 or 3, leaves the database and the item's status as they
                // are.
                if (listinfo.get(position).getStatus() == -1 || listinfo.get(position).getStatus() == 1 || listinfo.get(position).getStatus() == 2) {
                    if (listinfo.get(position).getStatus() == 1) {
                        dbAdapter.open();
                        // The database stays open until the shared close that follows the
                        // branches.
                        dbAdapter.UPDATE_STATUS_DOWNLOAD(en_token, 0);
                    } else {
                        Obj_File file_info;
                        if (listinfo.get(position).getStatus() == -1) {
                            dbAdapter.open();
                            file_info = new Obj_File();
                            file_info.setName(listinfo.get(position).getTitle());
                            file_info.setStatus(0);
                            file_info.setToken(en_token);
                            file_info.setName_train(model_train.get_title());
                            file_info.setName_course(model_course.get_title());
                            file_info.setId_course(model_course.get_uuid());
                            file_info.setCourse_img(model_course.get_image_path());
                            file_info.setName_sub_course(model_sub_course.get_title());
                            file_info.setId_sub_course(model_sub_course.get_uuid());
                            file_info.setCourse_sub_img(model_sub_course.get_image_path());
                            file_info.setSize(listinfo.get(position).getFile().getSize());
                            file_info.setTime(listinfo.get(position).getFile().getTime());
                            file_info.setType(listinfo.get(position).getFile().getType());
                            file_info.setId(listinfo.get(position).getUuid());
                            file_info.setSort(listinfo.get(position).getSort());
                            file_info.setId_train(model_train.get_uuid());
                        } else {
                            dbAdapter.open();
                            // Removing the old record by uuid first keeps the new status-0 record
                            // from sitting beside the stale status-2 one.
                            dbAdapter.DELETE_BYID_File(listinfo.get(position).getUuid());
                            file_info = new Obj_File();
                            file_info.setName(listinfo.get(position).getTitle());
                            file_info.setStatus(0);
                            file_info.setToken(en_token);
                            file_info.setName_train(model_train.get_title());
                            file_info.setName_course(model_course.get_title());
                            file_info.setCourse_img(model_course.get_image_path());
                            file_info.setId_course(model_course.get_uuid());
                            file_info.setName_sub_course(model_sub_course.get_title());
                            file_info.setCourse_sub_img(model_sub_course.get_image_path());
                            file_info.setId_sub_course(model_sub_course.get_uuid());
                            file_info.setSize(listinfo.get(position).getFile().getSize());
                            file_info.setTime(listinfo.get(position).getFile().getTime());
                            file_info.setType(listinfo.get(position).getFile().getType());
                            file_info.setId(listinfo.get(position).getUuid());
                            file_info.setId_train(model_train.get_uuid());
                            file_info.setSort(listinfo.get(position).getSort());

                        }

                        // Fields common to both new records are set once, after the branch.
                        file_info.setUser_id(sharedPreference.get_uuid());
                        file_info.setImg_train(model_train.get_image_path());
                        file_info.setImg(listinfo.get(position).getImagePath());
                        file_info.setDescription(listinfo.get(position).getDescription());
                        file_info.setIs_free(Integer.parseInt(listinfo.get(position).getPrice()));
                        dbAdapter.INSERT_Files(file_info);
                    }
                    dbAdapter.close();
                    // The in-memory status becomes 0 in all three handled cases, which
                    // setStatusDownload then shows as the queued label.
                    listinfo.get(position).setStatus(0);
                }
                // The list is refreshed even when no database change was made. The download list
                // then opens with this file's uuid and a scale transition, which needs context to
                // be an Activity.
                notifyDataSetChanged();
                Intent mIntent = new Intent(context, Act_ListDownload.class);
                mIntent.putExtra("id_file", listinfo.get(position).getUuid());
                context.startActivity(mIntent);
                ((Activity) context).overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
            }
        } else {
            showdialogBuy();
        }

    }

    /**
     * Sets the download button of a downloaded row from the item status: 3 shows in progress, 2 or
     * a complete file shows play or view, 1 shows paused, 0 shows queued, and anything else shows
     * download. Like the bind code, it adds a status-2 record when a complete file has none.
     * Prices other than "-2" or "0" leave the button untouched.
     */
    public void setStatusDownload(int position, ViewHolderDownloaded holder) {
        String en_token = "";
        if (listinfo.get(position).getPrice().equals("-2") || listinfo.get(position).getPrice().equals("0")) {

            try {
                en_token = decrypte_link(listinfo.get(position).getFile().getPath());
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (NoSuchPaddingException e) {
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (InvalidAlgorithmParameterException e) {
                e.printStackTrace();
            } catch (InvalidKeyException e) {
                e.printStackTrace();
            } catch (BadPaddingException e) {
                e.printStackTrace();
            } catch (IllegalBlockSizeException e) {
                e.printStackTrace();
            }

            File file;
            int id_file_local = 0;
            if (listinfo.get(position).getFile().getType() == 2)
                file = new File(Global.GET_DIRECTORY_FILE_VOICE, Global.namefileEncrtput(en_token));
            else if (listinfo.get(position).getFile().getType() == 1)
                file = new File(Global.GET_DIRECTORY_FILE_VIDEO, Global.namefileEncrtput(en_token));
            else
                file = new File(Global.GET_DIRECTORY_FILE_PDF, Global.namefileEncrtput(en_token));

            // Status 3 is tested before the file, so an item marked in progress keeps that label
            // even if its local size already matches.
            if (listinfo.get(position).getStatus() == 3) {
                holder.tv_download.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_wait_file_new, 0);
                holder.tv_download.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_yellow_new));
                holder.tv_download.setText("در حال دانلود");
            } else if (listinfo.get(position).getStatus() == 2 || (file.exists() && file.length() == Long.parseLong(listinfo.get(position).getFile().getSize()))) {
                dbAdapter.open();
                id_file_local = dbAdapter.getIdFileMediaByLink(en_token);
                dbAdapter.close();

                if (id_file_local == 0) {
                    Obj_File file_info = new Obj_File();
                    dbAdapter.open();
                    file_info.setName(listinfo.get(position).getTitle());
                    file_info.setStatus(2);
                    file_info.setToken(en_token);
                    file_info.setImg(listinfo.get(position).getImagePath());
                    file_info.setName_train(model_train.get_title());
                    file_info.setName_course(model_course.get_title());
                    file_info.setCourse_img(model_course.get_image_path());
                    file_info.setId_course(model_course.get_uuid());
                    file_info.setName_sub_course(model_sub_course.get_title());
                    file_info.setCourse_sub_img(model_sub_course.get_image_path());
                    file_info.setId_sub_course(model_sub_course.get_uuid());
                    file_info.setSize(listinfo.get(position).getFile().getSize());
                    file_info.setTime(listinfo.get(position).getFile().getTime());
                    file_info.setType(listinfo.get(position).getFile().getType());
                    file_info.setId(listinfo.get(position).getUuid());
                    file_info.setId_train(model_train.get_uuid());
                    file_info.setUser_id(sharedPreference.get_uuid());
                    file_info.setImg_train(model_train.get_image_path());
                    file_info.setSort(listinfo.get(position).getSort());
                    file_info.setImg(listinfo.get(position).getImagePath());
                    file_info.setDescription(listinfo.get(position).getDescription());
                    file_info.setIs_free(Integer.parseInt(listinfo.get(position).getPrice()));
                    dbAdapter.INSERT_Files(file_info);
                    dbAdapter.close();
                    listinfo.get(position).setStatus(2);
                }
                // Type 3 shows a view label and icon; every other type shows a play label.
                if (listinfo.get(position).getFile().getType() == 3) {
                    holder.tv_download.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_view_white_new, 0);
                    holder.tv_download.setText("نمایش فایل");
                } else {
                    holder.tv_download.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_play_online, 0);
                    holder.tv_download.setText("پخش فایل");
                }
                holder.tv_download.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_blue_new));

            } else if (listinfo.get(position).getStatus() == 1) {
                // Status 1 gives a gray paused button, and status 0 a yellow queued one.
                holder.tv_download.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_gray_new));
                holder.tv_download.setText("متوقف شده");
                holder.tv_download.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_pause_white_new, 0);
            } else if (listinfo.get(position).getStatus() == 0) {
                holder.tv_download.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_yellow_new));
                holder.tv_download.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_wait_file_new, 0);
                holder.tv_download.setText("صف دانلود");
            } else {
                holder.tv_download.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_green_new));
                holder.tv_download.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_download_file, 0);
                holder.tv_download.setText("دانلود فایل");

            }
        }
    }

    /**
     * Same logic as the overload above, for the paid-or-free layout. The only difference is that
     * the play case also sets white text, and the blue background is set inside each branch
     * instead of after them.
     */
    public void setStatusDownload(int position, ViewHolderPayedOrFree holder) {
        String en_token = "";
        if (listinfo.get(position).getPrice().equals("-2") || listinfo.get(position).getPrice().equals("0")) {

            try {
                en_token = decrypte_link(listinfo.get(position).getFile().getPath());
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (NoSuchPaddingException e) {
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (InvalidAlgorithmParameterException e) {
                e.printStackTrace();
            } catch (InvalidKeyException e) {
                e.printStackTrace();
            } catch (BadPaddingException e) {
                e.printStackTrace();
            } catch (IllegalBlockSizeException e) {
                e.printStackTrace();
            }

            File file;
            int id_file_local = 0;
            if (listinfo.get(position).getFile().getType() == 2)
                file = new File(Global.GET_DIRECTORY_FILE_VOICE, Global.namefileEncrtput(en_token));
            else if (listinfo.get(position).getFile().getType() == 1)
                file = new File(Global.GET_DIRECTORY_FILE_VIDEO, Global.namefileEncrtput(en_token));
            else
                file = new File(Global.GET_DIRECTORY_FILE_PDF, Global.namefileEncrtput(en_token));

            if (listinfo.get(position).getStatus() == 3) {
                holder.tv_download.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_wait_file_new, 0);
                holder.tv_download.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_yellow_new));
                holder.tv_download.setText("در حال دانلود");
            } else if (listinfo.get(position).getStatus() == 2 || (file.exists() && file.length() == Long.parseLong(listinfo.get(position).getFile().getSize()))) {
                dbAdapter.open();
                id_file_local = dbAdapter.getIdFileMediaByLink(en_token);
                dbAdapter.close();

                if (id_file_local == 0) {
                    Obj_File file_info = new Obj_File();
                    dbAdapter.open();
                    file_info.setName(listinfo.get(position).getTitle());
                    file_info.setStatus(2);
                    file_info.setToken(en_token);
                    file_info.setImg(listinfo.get(position).getImagePath());
                    file_info.setName_train(model_train.get_title());
                    file_info.setName_course(model_course.get_title());
                    file_info.setId_course(model_course.get_uuid());
                    file_info.setCourse_img(model_course.get_image_path());
                    file_info.setName_sub_course(model_sub_course.get_title());
                    file_info.setId_sub_course(model_sub_course.get_uuid());
                    file_info.setCourse_sub_img(model_sub_course.get_image_path());
                    file_info.setSize(listinfo.get(position).getFile().getSize());
                    file_info.setTime(listinfo.get(position).getFile().getTime());
                    file_info.setType(listinfo.get(position).getFile().getType());
                    file_info.setId(listinfo.get(position).getUuid());
                    file_info.setId_train(model_train.get_uuid());
                    file_info.setUser_id(sharedPreference.get_uuid());
                    file_info.setImg_train(model_train.get_image_path());
                    file_info.setSort(listinfo.get(position).getSort());
                    file_info.setImg(listinfo.get(position).getImagePath());
                    file_info.setDescription(listinfo.get(position).getDescription());
                    file_info.setIs_free(Integer.parseInt(listinfo.get(position).getPrice()));
                    dbAdapter.INSERT_Files(file_info);
                    dbAdapter.close();
                    listinfo.get(position).setStatus(2);
                }
                if (listinfo.get(position).getFile().getType() == 3) {
                    holder.tv_download.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_view_white_new, 0);
                    holder.tv_download.setText("نمایش فایل");
                    holder.tv_download.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_blue_new));
                } else {
                    holder.tv_download.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_play_online, 0);
                    holder.tv_download.setText("پخش فایل");
                    holder.tv_download.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_blue_new));
                    holder.tv_download.setTextColor(context.getResources().getColor(R.color.white));
                }
            } else if (listinfo.get(position).getStatus() == 1) {
                holder.tv_download.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_gray_new));
                holder.tv_download.setText("متوقف شده");
                holder.tv_download.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_pause_white_new, 0);
            } else if (listinfo.get(position).getStatus() == 0) {
                holder.tv_download.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_yellow_new));
                holder.tv_download.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_wait_file_new, 0);
                holder.tv_download.setText("صف دانلود");
            } else {
                holder.tv_download.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_green_new));
                holder.tv_download.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_download_file, 0);
                holder.tv_download.setText("دانلود فایل");

            }
        }
    }

    private void show_pdffile(String file_token, List<Obj_Data> listinfo, int position) {
        // remember the file, then let the user pick how the decrypted PDF is opened
        pdfToken = file_token;
        // downloadable comes from the file. showDialogPdfReader uses it to show or hide the save
        // option before either option overwrites it.
        downloadable = listinfo.get(position).getFile().getDownloadable();
        fileTitle = listinfo.get(position).getTitle();
        showDialogPdfReader();
    }

    /**
     * Sheet with three ways to open the stored PDF: save a decrypted copy to Downloads, open it
     * with an external reader, or decrypt it to a temporary file and view it inside the app.
     */
    private void showDialogPdfReader() {

        View view = LayoutInflater.from(context).inflate(R.layout.bottomsheet_pdfreader, null);
        // A file with downloadable 0 gets no save option.
        if (downloadable == 0)
            view.findViewById(R.id.fl_save).setVisibility(View.GONE);
        else view.findViewById(R.id.fl_save).setVisibility(View.VISIBLE);
        view.findViewById(R.id.fl_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving sets downloadable to 1 so the task writes to the public Downloads folder.
                // Any running task is cancelled first so that two tasks never share the field.
                downloadable = 1;
                if (downloadTask != null) downloadTask.cancel(true);
                downloadTask = new DownloadFileAsync();
                downloadTask.execute("");
            }

        });

        view.findViewById(R.id.tvExternal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the token to Global's external-reader helper without decrypting anything
                // here.
                Global.openWithExternalPdfReaderGarvidor(pdfToken, context);
            }

        });

        view.findViewById(R.id.tvLocal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Viewing inside the app requires Lollipop or later; older versions get a toast
                // pointing to the external option instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // downloadable 0 makes the task write the temporary file and then open Pdfact.
                    downloadable = 0;
                    if (downloadTask != null) downloadTask.cancel(true);
                    downloadTask = new DownloadFileAsync();
                    downloadTask.execute("");

                } else {
                    Toast.makeText(context, "این نسخه در سیستم شما پشتیبانی نمی شود. لطفا نسخه خارجی را نصب نمایید", Toast.LENGTH_SHORT).show();
                }
            }

        });

        // The sheet is assigned to the shared field, which is what lets onPostExecute dismiss it
        // after a save.
        mBottomSheetDialog = new BottomSheetDialog(context);
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.show();
    }

    /**
     * Cancels with interruption allowed. Once an AsyncTask is cancelled, its onPostExecute is not
     * called.
     */
    public void cancel_asyntask() {
        if (downloadTask != null) downloadTask.cancel(true);
    }

    /**
     * Decrypts the encrypted local PDF on a background thread while a progress dialog shows the
     * percentage. It reads the adapter's pdfToken, fileTitle and downloadable fields.
     */
    class DownloadFileAsync extends AsyncTask<String, String, String> {

        /**
         * Resolves Downloads/<fileTitle>.pdf and returns it only when its canonical path stays
         * under the Downloads directory. A title such as "../x" resolves outside and yields null,
         * as does an IOException.
         */
        private File getDownloadPdfFile() {
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            File file = new File(dir, fileTitle + ".pdf");
            try {
                String base = dir.getCanonicalPath() + File.separator;
                if (file.getCanonicalPath().startsWith(base)) return file;
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            // Runs on the UI thread after doInBackground. The output file is looked up again here,
            // since doInBackground returns null rather than the file.
            mProgressDialog.dismiss();
            File pdfFile = null;
            if (downloadable == 0)
                pdfFile = new File(Global.GET_DIRECTORY_FILE_VIDEO_TEMP + "/namePdfFile.pdf");
            else
                pdfFile = getDownloadPdfFile();
            // Success is judged only by a non-empty output file. With downloadable 0 it opens
            // Pdfact; otherwise it confirms with a toast and closes the sheet. A missing, empty or
            // null target shows an error toast.
            if (pdfFile != null && pdfFile.exists() && pdfFile.length() > 0) {
                if (downloadable == 0) {
                    Intent mIntent = new Intent(context, Pdfact.class);
                    context.startActivity(mIntent);
                } else {
                    Toast.makeText(context, R.string.download, Toast.LENGTH_SHORT).show();
                    mBottomSheetDialog.dismiss();
                }
            } else {
                Toast.makeText(context, "اشکال در اجرای فایل", Toast.LENGTH_SHORT).show();
            }

        }


        @Override
        public void onProgressUpdate(String... values) {
            Log.d("ANDRO_ASYNC", values[0]);
            // The values are percentage strings from doInBackground, parsed back to int for a bar
            // whose maximum is 100.
            mProgressDialog.setProgress(Integer.parseInt(values[0]));
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(context);
            mProgressDialog.setMessage("در حال آماده سازی پخش فایل متنی ...");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            mProgressDialog.setMax(100);
            mProgressDialog.setCancelable(true);
            mProgressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "توقف آماده سازی", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    cancel_asyntask();
                }
            });
            mProgressDialog.show();
        }

        @Override
        public String doInBackground(String... args) {
            File outputFile;
            File file_en = new File(Global.GET_DIRECTORY_FILE_PDF + "/" + Global.namefileEncrtput(pdfToken));
            if (downloadable == 0) {
                outputFile = new File(Global.GET_DIRECTORY_FILE_VIDEO_TEMP + "/namePdfFile.pdf");
            } else {
                outputFile = getDownloadPdfFile();
                // A rejected Downloads path ends the task before any file is opened.
                if (outputFile == null) return null;
            }
            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                try {
                    inputStream = new FileInputStream(file_en);
                    outputStream = new FileOutputStream(outputFile);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                byte[] ivBytes = "0000000000000000".getBytes();
                AlgorithmParameterSpec ivSpec = new IvParameterSpec(ivBytes);

                // The key bytes come from Global.key_file. Key and IV must match those used when
                // the stored file was encrypted, or the output is unreadable.
                SecretKeySpec newKey = new SecretKeySpec(Global.key_file.getBytes(), "AES");

                Cipher cipher;
                cipher = Cipher.getInstance("AES/CTR/NoPadding");
                cipher.init(Cipher.DECRYPT_MODE, newKey, ivSpec);
                // The cipher stream decrypts each block as it is read, so the whole file is never
                // held in memory.
                CipherInputStream cipherInputStream = new CipherInputStream(inputStream, cipher);

                long total = 0;
                int count;
                // Progress uses the encrypted file's length, which CTR keeps equal to the
                // plaintext length. For example, after a 1,048,576-byte chunk of a 4,194,304-byte
                // file, 104,857,600 / 4,194,304 gives 25.
                int lenghtOfFile = (int) file_en.length();
                try {
                    // Reads in 1 MB blocks. total is a long, so total * 100 does not overflow for
                    // files above about 21 MB, the size at which it would pass the int limit.
                    byte[] b = new byte[1024 * 1024];
                    while ((count = cipherInputStream.read(b)) != -1) {
                        total += count;
                        publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                        outputStream.write(b, 0, count);
                    }
                } finally {
                    cipherInputStream.close();
                    outputStream.close();
                }
            } catch (Exception e) {
                // Any failure deletes the partial output, so onPostExecute finds no file and shows
                // the error toast.
                e.printStackTrace();
                if (outputFile.exists()) outputFile.delete();
            }

            return null;
        }

    }


    /**
     * Turns a Base64 token into plain text: decodes it, decrypts it with AES/CBC/PKCS5Padding
     * using Global.key_token, trims zero bytes and reads the rest as UTF-8. The checked exceptions
     * reach the callers, which print them. Malformed Base64 raises IllegalArgumentException, which
     * none of the callers catch, and a null token throws NullPointerException.
     */
    public String decrypte_link(String token) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] se = token.getBytes();
        byte[] keys = Global.key_token.getBytes();

        String ivT = "0000000000000000";
        byte[] decodedkey = Base64.decode(se, Base64.DEFAULT);

        IvParameterSpec iv1 = new IvParameterSpec(ivT.getBytes());
        SecretKeySpec newKey = new SecretKeySpec(keys, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

        cipher.init(Cipher.DECRYPT_MODE, newKey, iv1);

        // doFinal removes the PKCS5 padding, so any zero bytes trimmed below belong to the
        // decrypted data itself.
        byte[] results = cipher.doFinal(decodedkey);

        // cuts as many bytes off the end as there are zero bytes in the result
        if (results.length > 0) {
            // For decrypted bytes 'a', 'b', 'c', 0, 0, iRemoved becomes 2 and the copy keeps the
            // first 3 bytes, giving "abc".
            int iRemoved = 0;
            int iEnd = results.length - 1;
            for (int i = iEnd; i >= 0; i--) {
                if (results[i] == (byte) 0) iRemoved++;

            }
            if (iRemoved > 0) {
                byte[] bNew = new byte[results.length - iRemoved];
                System.arraycopy(results, 0, bNew, 0, results.length - iRemoved);
                results = bNew;
            }
        }

        return new String(results, "UTF-8");
    }

    /**
     * Asks for confirmation before deleting the local copy and its database record, then marks the
     * item as not downloaded.
     */
    private void showdialog_delete(int pos, String id) {
        String en_token = "";
        try {
            en_token = decrypte_link(listinfo.get(pos).getFile().getPath());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        }
        // Copied into an effectively final local so the lambda can capture it.
        String finalEn_token = en_token;
        Dialog_CustomeInst = new Dialog_Custom(context, view -> {
            Dialog_CustomeInst.dismiss();
            File file_voice = new File(Global.GET_DIRECTORY_FILE_VOICE, Global.namefileEncrtput(finalEn_token));
            File file_video = new File(Global.GET_DIRECTORY_FILE_VIDEO, Global.namefileEncrtput(finalEn_token));
            File file_pdf = new File(Global.GET_DIRECTORY_FILE_PDF, Global.namefileEncrtput(finalEn_token));
            // Only the first existing file among voice, video and PDF is deleted, and the toast
            // appears only when delete succeeds.
            if (file_voice.exists()) {
                if (file_voice.delete()) {
                    Toast.makeText(context, "فایل حذف شد", Toast.LENGTH_SHORT).show();
                }
            } else if (file_video.exists()) {
                if (file_video.delete()) {
                    Toast.makeText(context, "فایل حذف شد", Toast.LENGTH_SHORT).show();
                }
            } else if (file_pdf.exists()) {
                if (file_pdf.delete()) {
                    Toast.makeText(context, "فایل حذف شد", Toast.LENGTH_SHORT).show();
                }
            }


            // The database row and the in-memory status are cleared whether or not a file was
            // found. Status -1 with no file makes getItemViewType pick the paid-or-free layout on
            // the refresh.
            dbAdapter.open();
            dbAdapter.DELETE_BYID_File(id);
            dbAdapter.close();
            listinfo.get(pos).setStatus(-1);
            notifyDataSetChanged();


        }, view -> Dialog_CustomeInst.dismiss());
        Dialog_CustomeInst.setTitle("حذف فایل");
        Dialog_CustomeInst.setMessag("آیا مایل به حذف فایل هستید؟");
        Dialog_CustomeInst.setOkText("بلی ");
        Dialog_CustomeInst.setCancelText("بیخیال");
        Dialog_CustomeInst.show();

    }

    /**
     * Callbacks the hosting screen implements. Payment receives the Active_price flag;
     * set_clicked_fav receives the row, the live list, the icon and the progress indicator.
     */
    public interface OnclickListener {
        void Payment(boolean Active_price);
        void set_clicked_fav(int position, List<Obj_Data> list, ImageView iv_fav, AVLoadingIndicatorView pb_ic_fav);

    }

    /**
     * Holder for priced rows. ButterKnife fills the annotated fields from the inflated view in the
     * constructor, so every id must exist in item_file_buy or bind throws.
     */
    public class ViewHolderBuy extends RecyclerView.ViewHolder {

        @BindView(R.id.tvBuy)
        public CustomTextView tvBuy;
        @BindView(R.id.iv_file)
        public ImageView ivFile;
        @BindView(R.id.rl_item)
        public RelativeLayout rlItem;
        @BindView(R.id.tv_title)
        public CustomTextView tvTitle;
        @BindView(R.id.tv_time)
        public CustomTextView tvTime;
        @BindView(R.id.tv_type_file)
        public CustomTextView tv_type_file;

        @BindView(R.id.rv_list)
        public RecyclerView rvList;
        @BindView(R.id.view_middle)
        public View viewMiddle;
        @BindView(R.id.tv_price)
        public CustomTextView tvPrice;

        public ViewHolderBuy(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for downloaded rows, the only layout with favourite, delete and progress-indicator
     * views.
     */
    public class ViewHolderDownloaded extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_fav)
        public ImageView ivFav;
        @BindView(R.id.iv_delete)
        public ImageView ivDelete;
        @BindView(R.id.rl_fav)
        public RelativeLayout rlFav;
        @BindView(R.id.iv_file)
        public ImageView ivFile;
        @BindView(R.id.rl_item)
        public RelativeLayout rlItem;
        @BindView(R.id.tv_title)
        public CustomTextView tvTitle;
        @BindView(R.id.tv_download)
        public CustomTextView tv_download;

        @BindView(R.id.tv_online)
        public CustomTextView tv_online;

        @BindView(R.id.tv_time)
        public CustomTextView tvTime;
        @BindView(R.id.rv_list)
        public RecyclerView rvList;
        @BindView(R.id.view_middle)
        public View viewMiddle;
        @BindView(R.id.rl_online)
        public RelativeLayout rl_online;
        @BindView(R.id.tv_type_file)
        public CustomTextView tv_type_file;

        @BindView(R.id.pb_fav)
        public AVLoadingIndicatorView pbFav;

        public ViewHolderDownloaded(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for locked rows. tvPrice is always hidden during binding, and tv_download goes
     * through the same price gate as the row.
     */
    public class ViewHolderLock extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_file)
        public ImageView ivFile;
        @BindView(R.id.rl_item)
        public RelativeLayout rlItem;
        @BindView(R.id.tv_title)
        public CustomTextView tvTitle;
        @BindView(R.id.tv_download)
        public CustomTextView tv_download;

        @BindView(R.id.tv_time)
        public CustomTextView tvTime;
        @BindView(R.id.tv_price)
        public CustomTextView tvPrice;
        @BindView(R.id.tv_type_file)
        public CustomTextView tv_type_file;
        @BindView(R.id.rv_list)
        public RecyclerView rvList;
        @BindView(R.id.view_middle)
        public View viewMiddle;

        public ViewHolderLock(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for free or paid rows that are not complete locally. It has the online row and
     * download button but no delete or favourite views.
     */
    public class ViewHolderPayedOrFree extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_file)
        public ImageView ivFile;
        @BindView(R.id.rl_item)
        public RelativeLayout rlItem;
        @BindView(R.id.tv_title)
        public CustomTextView tvTitle;
        @BindView(R.id.tv_download)
        public CustomTextView tv_download;

        @BindView(R.id.tv_online)
        public CustomTextView tv_online;

        @BindView(R.id.tv_time)
        public CustomTextView tvTime;
        @BindView(R.id.tv_price)
        public CustomTextView tvPrice;
        @BindView(R.id.tv_type_file)
        public CustomTextView tv_type_file;

        @BindView(R.id.rl_online)
        public RelativeLayout rl_online;
        @BindView(R.id.rv_list)
        public RecyclerView rvList;
        @BindView(R.id.view_middle)
        public View viewMiddle;

        public ViewHolderPayedOrFree(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
