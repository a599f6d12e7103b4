/*
 * Shows a course's file list in a RecyclerView using four row layouts: buy, locked, paid-or-free
 * and downloaded. getItemViewType picks a layout for each row from the login state, the row's
 * price code, a remote config entry, and whether the decrypted file path points to a complete file
 * on disk. onBindViewHolder fills the chosen layout, records complete downloads in the local
 * database through DbAdapter, and wires clicks. Those clicks show purchase messages, call back
 * into the host screen through OnclickListener, or open a login or delete dialog. setListener must
 * run before the first bind because it creates the helpers the binds use, and setData supplies the
 * list and models that every bind reads.
 */
package garvidor.companyapp.training.Base_Partion.Course.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.util.helper.ImageListHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.BaseModel.Obj_File;
import garvidor.companyapp.training.Base_Partion.Course.Course.Act_Course_Single;
import garvidor.companyapp.training.Base_Partion.Course.Model.Obj_Model;
import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_Carets;
import garvidor.companyapp.training.Base_Partion.Main.adapter.Adapter_Carets;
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
 * Rows are classified by the string price code of each Obj_Data. "0" and "-2" share the
 * paid-or-free and downloaded path, "-1" and "-3" lead to the locked layout, and any other value
 * is shown in the buy layout. The context passed in is cast to Activity in setListener and to
 * Act_Course_Single in click handlers, so it must be an instance of that screen.
 */
public class Adapter_List_File1 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * The same object serves as the inflater source, the Toast and Glide context, the host
     * activity and the Act_Course_Single whose tv_download is called after download clicks.
     */
    public Context context;
    /**
     * When false, clicking a row priced "-1" may send the user to course payment through
     * listener.Payment(false). When true, those clicks only show a message, and the buy button
     * goes straight to listener.Payment(true).
     */
    public boolean Active_price;
    /**
     * When false, the bookmark icon is hidden in downloaded rows, although its click handler is
     * still attached.
     */
    public boolean Active_favFile;
    public int payment_status_buy = 0;
    public String id_current_play_file = "";
    /**
     * Row data set by setData. getItemCount reads its size, so a list must be supplied before the
     * adapter is attached. Bind and dialog code write status back into these objects: 2 after a
     * complete file is recorded, and -1 after a delete.
     */
    public List<Obj_Data> listinfo;
    /**
     * Created in setListener. It answers the login checks made throughout the adapter and supplies
     * the base URL that thumbnail paths are appended to.
     */
    public ClsSharedPreference sharedPreference;
    /**
     * The four codes returned by getItemViewType, which onCreateViewHolder maps to layouts. The
     * holder class created from each code decides which branch of onBindViewHolder runs.
     */
    public final int VIEWTYPE_BUY = 0;
    public final int VIEWTYPE_LOCK = 1;
    public final int VIEWTYPE_PAYED_OR_FREE = 2;
    public final int VIEWTYPE_DOWNLOADED = 3;
    /**
     * Holds the dialog that is currently open so its own button lambdas can dismiss it. Each
     * showdialog or showdialog_delete call replaces the reference.
     */
    public Dialog_Custom Dialog_CustomeInst;
    public OnclickListener listener;
    /**
     * Rebuilt on every bind and overwritten by the next one, so together with carets it refers
     * only to the most recently bound row's tag list.
     */
    public Adapter_Carets adapter_carets;
    public List<Obj_Carets> carets;
    /**
     * Opened and closed around each lookup, insert or delete rather than kept open across calls.
     */
    public DbAdapter dbAdapter;
    /**
     * The host activity, finished after the login dialog starts the login screen.
     */
    public Activity act_inst;
    public Number_Formater_Aln number_formater_aln;
    /**
     * Course model from setData. Its price code drives the purchase messages, and its title, uuid
     * and image path are copied into each database record inserted for a downloaded file.
     */
    public Obj_Model model_course;
    /**
     * Train model from setData. Its title, uuid and image path are copied into the same database
     * records.
     */
    public Obj_Model model_train;
    /**
     * Remote switches taken from Splash.CONFIGS. Bind code and getItemViewType read entries 0, 2
     * and 3 by index, so the list must hold at least four entries.
     */
    public List<Obj_Configs> configs;
    public BottomSheetDialog mBottomSheetDialog;

    /**
     * Stores the two flags and takes the config list. The helpers used while binding are created
     * later, in setListener.
     */
    public Adapter_List_File1(Context c, boolean Active_price, boolean Active_favFile) {
        context = c;
        this.Active_price = Active_price;
        this.Active_favFile = Active_favFile;
       setConfigs();
    }

    /**
     * Keeps a reference to the list held by Splash rather than a copy, so later changes to that
     * list are visible here.
     */
    private void setConfigs() {
        try {
            configs = Splash.CONFIGS;
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Walks every running service reported by ActivityManager and compares fully qualified class
     * names. Returns true on the first match and false when none matches.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())){
                return true;
            }
        }
        return false;
    }

    /**
     * Login prompt used by every click path that requires a logged-in user. The confirm button
     * dismisses the dialog, starts Act_Login and finishes the host activity; the cancel button
     * only dismisses.
     */
    private void showdialog() {
        Dialog_CustomeInst = new Dialog_Custom(context, view -> {
            Dialog_CustomeInst.dismiss();
            Intent mIntent = new Intent(context, Act_Login.class);
            context.startActivity(mIntent);
            // Finishing removes the current screen from the back stack, so returning from login
            // does not land on this list again.
            act_inst.finish();

            }, view -> Dialog_CustomeInst.dismiss()
        );
        Dialog_CustomeInst.setTitle("حساب کاربری");
        Dialog_CustomeInst.setMessag("برای استفاده ابتدا وارد حساب کاربری شوید");

        Dialog_CustomeInst.setOkText("بلی ادامه می دهم");
        Dialog_CustomeInst.setCancelText("بیخیال");

        Dialog_CustomeInst.show();
    }

    /**
     * Decrypts the row's path before the dialog opens, so the confirm lambda can locate the local
     * file and pass the plain link to the listener. If decryption throws, the exception is printed
     * and link keeps its initial value.
     */
    private void showdialog_delete(int pos, String id_file_delete) {
        String link = "";
        try {
            link = decrypte_link(listinfo.get(pos).getFile().getPath());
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

        // The lambda needs an effectively final copy of the link, because link is reassigned
        // inside the try block.
        String finalLink = link;
        Dialog_CustomeInst = new Dialog_Custom(context, view -> {
            Dialog_CustomeInst.dismiss();
            // Builds candidate paths in the voice, video and PDF directories. The file name comes
            // from Global.namefileEncrtput of the decrypted link, the same naming used by
            // getItemViewType and downloadFile.
            File folder_file_voice = new File(Global.GET_DIRECTORY_FILE_VOICE, Global.namefileEncrtput(finalLink));
            File folder_file_video = new File(Global.GET_DIRECTORY_FILE_VIDEO, Global.namefileEncrtput(finalLink));
            File folder_file_pdf = new File(Global.GET_DIRECTORY_FILE_PDF, Global.namefileEncrtput(finalLink));

            boolean delete = false;
            // Only the first existing candidate is deleted, checked in voice, video, PDF order.
            // The toast appears only when delete() reports success.
            if (folder_file_voice.exists())
                delete= folder_file_voice.delete();
            else if (folder_file_video.exists())
                delete= folder_file_video.delete();
            else if (folder_file_pdf.exists())
                delete = folder_file_pdf.delete();
            if (delete)
                Toast.makeText(context, "فایل حذف شد", Toast.LENGTH_SHORT).show();

            // Reports to the host that the file no longer exists at this position, passing the
            // image path and decrypted link as well.
            listener.set_clicked(false, pos, listinfo, listinfo.get(pos).getImagePath(), finalLink);

            // Removes the row's database record by uuid whether or not a file was actually
            // deleted.
            dbAdapter.open();
            dbAdapter.DELETE_BYID_File(id_file_delete);
            dbAdapter.close();

            // Status -1 clears the status-2 shortcut in getItemViewType. On the rebind that
            // notifyDataSetChanged triggers, the row is classified by its file on disk again.
            listinfo.get(pos).setStatus(-1);
            notifyDataSetChanged();
        }, view -> Dialog_CustomeInst.dismiss()
        );
        Dialog_CustomeInst.setTitle("حذف فایل");
        Dialog_CustomeInst.setMessag("آیا مایل به حذف فایل هستید؟");

        Dialog_CustomeInst.setOkText("بلی ");
        Dialog_CustomeInst.setCancelText("بیخیال");

        Dialog_CustomeInst.show();
    }

    /**
     * Turns a stored file path back into the plain link. It Base64-decodes the input, decrypts it
     * with AES/CBC/PKCS5Padding using the bytes of Global.key_token as the key and a fixed IV,
     * strips zero bytes, and reads the rest as UTF-8. Cipher failures are thrown to the caller;
     * every caller here catches each of them and keeps its initial link value.
     */
    public String decrypte_link(String link) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] enc = link.getBytes();

        byte[] tk = Global.key_token.getBytes();

        // CBC mode needs an IV of exactly 16 bytes for AES, and the constant string is 16
        // single-byte characters long.
        IvParameterSpec iv = new IvParameterSpec("0000000000000000".getBytes());
        // AES accepts keys of 16, 24 or 32 bytes. Any other length of key_token makes cipher.init
        // throw InvalidKeyException.
        SecretKeySpec new_key = new SecretKeySpec(tk, "AES");

        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new_key, iv);

        // The input is Base64 text, so it is decoded to raw ciphertext before decryption. doFinal
        // then removes the PKCS5 padding, or throws BadPaddingException if the bytes do not
        // decrypt to valid padding.
        byte[] out = Base64.decode(enc, Base64.DEFAULT);
        byte[] decoded = cipher.doFinal(out);
        byte[] old_bytes=decoded;
        // last counts every zero byte in the decrypted array, and that many bytes are then removed
        // from the end. For 32 decrypted bytes whose last 4 are zero, last is 4 and the first 28
        // bytes are kept.
        int last=0;
        if(old_bytes.length>0){
            for (int i=old_bytes.length - 1;i>=0;i--){
                if(old_bytes[i]==0){
                 last++;
                }
            }

        }
        // The copy is made only when something is dropped; otherwise the decrypted array is used
        // as it is.
        if(last>0){
            byte[] str_fin=new byte[old_bytes.length - last];
            System.arraycopy(old_bytes, 0, str_fin, 0, old_bytes.length - last);
            decoded=str_fin;
        }
        return new String(decoded, "UTF-8");
    }

    /**
     * Returns the same list instance the adapter holds, so changes made through it show up on the
     * next bind.
     */
    public List<Obj_Data> getData() {
        return listinfo;
    }

    @Override
    public int getItemCount() {
        // Reads the list from setData directly, so calling this before setData fails with a
        // NullPointerException.
        return listinfo.size();
    }


    /**
     * The order of the checks matters. The logged-in check for "0" and "-2" runs first, so config
     * entry 2 (type 3, status 0) only locks rows that fail it. For a logged-out user, "0" gives
     * paid-or-free, "-3" gives locked and "25000" gives buy, except that the first and last become
     * locked while that config entry is active.
     */
    @Override
    public int getItemViewType(int position) {
        // Logged-in users with price "0" or "-2" are split between the downloaded and paid-or-free
        // layouts by checking the file on disk.
        if (((sharedPreference.isLoggedIn()) && (listinfo.get(position).getPrice().equals("0") || listinfo.get(position).getPrice().equals("-2")))) {
            String link = "";
            try {
                link = decrypte_link(listinfo.get(position).getFile().getPath());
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

            // Media type 2 maps to the voice directory, 1 to video, and any other type to PDF.
            File folder_file;
            if (listinfo.get(position).getFile().getType() == 2)
                folder_file = new File(Global.GET_DIRECTORY_FILE_VOICE, Global.namefileEncrtput(link));
            else if (listinfo.get(position).getFile().getType() == 1)
                folder_file = new File(Global.GET_DIRECTORY_FILE_VIDEO, Global.namefileEncrtput(link));
            else
                folder_file = new File(Global.GET_DIRECTORY_FILE_PDF, Global.namefileEncrtput(link));

            boolean exist_size = false;
            // Status 2 is set once a download has been recorded in the database, so it skips the
            // disk check. Otherwise the file must exist and its length must equal
            // ImageListHelper.getFileSizeBytes for the row. A partial file of 4,000 bytes against
            // an expected 10,000 keeps the row in the paid-or-free layout.
            if (listinfo.get(position).getStatus() == 2) {
                exist_size = true;
            } else {
                if (folder_file.exists()) {
                    exist_size = folder_file.length() == ImageListHelper.getFileSizeBytes(listinfo.get(position));
                }
            }
            if (exist_size)
                return VIEWTYPE_DOWNLOADED;
            else
                return VIEWTYPE_PAYED_OR_FREE;
        } else if (listinfo.get(position).getPrice().equals("-1") || listinfo.get(position).getPrice().equals("-3") || (configs.get(2).getType()==3&&configs.get(2).getStatus()==0))
            return VIEWTYPE_LOCK;
        else if (listinfo.get(position).getPrice().equals("0") || listinfo.get(position).getPrice().equals("-2"))
            return VIEWTYPE_PAYED_OR_FREE;
        else
            return VIEWTYPE_BUY;
    }

    /**
     * Dispatches on the holder class created in onCreateViewHolder. Each branch sets the title,
     * thumbnail, tag strip and size line, then attaches click handlers. The handlers capture the
     * position at bind time and read listinfo when clicked. In the buy branch, the price string
     * passes through Number_Formater_Aln's GetMoneyFormat and then replaceEngToArb before the
     * currency word is appended.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Locked rows show a lock drawable at the start of the price field.
        if (holder instanceof ViewHolderLock) {
            ((ViewHolderLock) holder).tvPrice.setCompoundDrawablesWithIntrinsicBounds(R.drawable.lock, 0, 0, 0);

            // The tag strip and its divider are shown only when the row has tags. Config entry 0
            // can hide them again at the end of this branch.
            if (listinfo.get(position).getTags().size() > 0) {
                ((ViewHolderLock) holder).rvList.setVisibility(View.VISIBLE);
                ((ViewHolderLock) holder).viewMiddle.setVisibility(View.VISIBLE);
            } else {
                ((ViewHolderLock) holder).rvList.setVisibility(View.GONE);
                ((ViewHolderLock) holder).viewMiddle.setVisibility(View.GONE);
            }

            // A new Adapter_Carets and a new list on each bind keep recycled rows from sharing tag
            // data. The layout manager is a one-row horizontal Global.RtlGridLayoutManager.
            adapter_carets = new Adapter_Carets(context,"file");
            carets = new ArrayList<>();
            ((ViewHolderLock) holder).rvList.setHasFixedSize(true);
            ((ViewHolderLock) holder).rvList.setNestedScrollingEnabled(true);
            ((ViewHolderLock) holder).rvList.setLayoutManager(new Global.RtlGridLayoutManager(context, 1, GridLayoutManager.HORIZONTAL, false));

            // Copies the row's tags one by one into the new list handed to the tag adapter.
            for (int i = 0; i < listinfo.get(position).getTags().size(); i++)
                carets.add(listinfo.get(position).getTags().get(i));
            adapter_carets.setData(carets);
            ((ViewHolderLock) holder).rvList.setAdapter(adapter_carets);

            // The thumbnail is sized from Global.getSizeScreen using integer division. A value of
            // 1080 gives an image 360 wide and 270 high.
            ViewGroup.LayoutParams params = ((ViewHolderLock) holder).ivFile.getLayoutParams();
            params.width = Global.getSizeScreen(context) / 3;
            params.height = Global.getSizeScreen(context) / 4;
            ((ViewHolderLock) holder).ivFile.setLayoutParams(params);

            ((RequestBuilder) ImageListHelper.applyRequestOption(20, Glide.with(context)
                    .load(sharedPreference.get_file_url() + listinfo.get(position).getImagePath())
                    .placeholder(R.drawable.ic_placholder)
                    .dontAnimate())
                    .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(((ViewHolderLock) holder).ivFile);


            ((ViewHolderLock) holder).tvTitle.setSelected(true);
            ((ViewHolderLock) holder).tvTitle.setText(listinfo.get(position).getTitle());
            // Locked rows always show the gray size line, formatted by Global.getFileSize from the
            // expected byte count.
            ImageListHelper.setTextColorRes(context, R.color.gray_b0b0b0, (TextView) ((ViewHolderLock) holder).tvTime);
            ((ViewHolderLock) holder).tvTime.setText(new StringBuilder(" حجم:").append(Global.getFileSize(ImageListHelper.getFileSizeBytes(listinfo.get(position)))).toString());

            ((ViewHolderLock) holder).rlItem.setOnClickListener(view -> {
                        // For a logged-in user, a click shows a purchase message chosen from
                        // Active_price and the row and course price codes. It then still calls
                        // downloadFile and the host's tv_download. A logged-out user gets the
                        // login dialog instead.
                        if (sharedPreference.isLoggedIn()) {

                            // With Active_price false, a "-1" row opens course payment unless the
                            // course itself is also "-1", in which case only the message shows.
                            // For other row codes, a course priced "-3" shows a different message.
                            if (!Active_price) {
                                if (listinfo.get(position).getPrice().equals("-1")) {
                                    if (!model_course.getPrice().equals("-1")) {
                                        Toast.makeText(context, "آموزش به صورت تکی قابل خرید نیست!", Toast.LENGTH_SHORT).show();
                                        listener.Payment(Active_price);
                                    } else {
                                        Toast.makeText(context, "آموزش به صورت تکی قابل خرید نیست!", Toast.LENGTH_SHORT).show();
                                    }
                                } else if (model_course.getPrice().equals("-3"))
                                    Toast.makeText(context, "ابتدا کلاس های قبلی را خریداری کنید", Toast.LENGTH_SHORT).show();
                            } else{
                                // With Active_price true, a "-1" row only shows a message, and
                                // "-3" does nothing at this point.
                                if (listinfo.get(position).getPrice().equals("-1"))
                                    Toast.makeText(context, "فایل به صورت تکی قابل خرید نیست", Toast.LENGTH_SHORT).show();
                                else if (listinfo.get(position).getPrice().equals("-3"))
                                {
                                }
                            }

                            // Runs after whichever message was shown. downloadFile checks the disk
                            // and hands the result to the listener, so the host decides whether to
                            // play, download or refuse.
                            downloadFile(position);
                            ((Act_Course_Single) context).tv_download();
                        } else
                            showdialog();
                    }
            );

            // Config entry 0 with type 1 and status 0 hides the tag strip even when the row has
            // tags.
            if (configs.get(0).getType()==1 && configs.get(0).getStatus()==0){
                ((ViewHolderLock) holder).rvList.setVisibility(View.GONE);
                ((ViewHolderLock) holder).viewMiddle.setVisibility(View.GONE);
            }
        } else if (holder instanceof ViewHolderPayedOrFree) {


            // Only "0" and "-2" reach this layout, so exactly one of the two labels is always
            // applied.
            if (listinfo.get(position).getPrice().equals("0"))
                ((ViewHolderPayedOrFree) holder).tvPrice.setText("رایگان");
            else if (listinfo.get(position).getPrice().equals("-2"))
                ((ViewHolderPayedOrFree) holder).tvPrice.setText("پرداخت شده");

            // Tag strip visibility follows the tag count here, exactly as in the locked layout.
            if (listinfo.get(position).getTags().size() > 0) {
                ((ViewHolderPayedOrFree) holder).rvList.setVisibility(View.VISIBLE);
                ((ViewHolderPayedOrFree) holder).viewMiddle.setVisibility(View.VISIBLE);
            } else {
                ((ViewHolderPayedOrFree) holder).rvList.setVisibility(View.GONE);
                ((ViewHolderPayedOrFree) holder).viewMiddle.setVisibility(View.GONE);
            }

            // The online container appears only when Act_Course_Single.isExistOnline is set and
            // the media type is 1, the type that getItemViewType maps to the video directory.
            if (Act_Course_Single.isExistOnline) {
                if (listinfo.get(position).getFile().getType() == 1)
                    ((ViewHolderPayedOrFree) holder).rl_online.setVisibility(View.VISIBLE);
                else
                    ((ViewHolderPayedOrFree) holder).rl_online.setVisibility(View.GONE);

            } else
                ((ViewHolderPayedOrFree) holder).rl_online.setVisibility(View.GONE);

            ((ViewHolderPayedOrFree) holder).tv_online.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Online play needs a logged-in user and a non-null online path. The listener
                    // receives the whole list and the bound position.
                    if (sharedPreference.isLoggedIn()) {
                        if (listinfo.get(position).getFile().getOnline_path() != null) {
                            listener.setOnClickListenerPlayFile(position, listinfo);
                        } else
                            Toast.makeText(context, "پخش آنلاین برای این فایل وجود ندارد.", Toast.LENGTH_SHORT).show();
                    } else
                        showdialog();
                }
            });


            // A tag adapter built fresh for this row, as in the locked branch.
            adapter_carets = new Adapter_Carets(context,"file");
            carets = new ArrayList<>();
            ((ViewHolderPayedOrFree) holder).rvList.setHasFixedSize(true);
            ((ViewHolderPayedOrFree) holder).rvList.setNestedScrollingEnabled(true);
            ((ViewHolderPayedOrFree) holder).rvList.setLayoutManager(new Global.RtlGridLayoutManager(context, 1, GridLayoutManager.HORIZONTAL, false));

            for (int i = 0; i < listinfo.get(position).getTags().size(); i++)
                carets.add(listinfo.get(position).getTags().get(i));
            adapter_carets.setData(carets);
            ((ViewHolderPayedOrFree) holder).rvList.setAdapter(adapter_carets);

            // Same thumbnail sizing as the other layouts: one third and one quarter of the
            // Global.getSizeScreen value.
            ViewGroup.LayoutParams params = ((ViewHolderPayedOrFree) holder).ivFile.getLayoutParams();
            params.width = Global.getSizeScreen(context) / 3;
            params.height = Global.getSizeScreen(context) / 4;
            ((ViewHolderPayedOrFree) holder).ivFile.setLayoutParams(params);

            ((RequestBuilder) ImageListHelper.applyRequestOption(20, Glide.with(context)
                    .load(sharedPreference.get_file_url() +listinfo.get(position).getImagePath())
                    .placeholder(R.drawable.ic_placholder)
                    .dontAnimate())
                    .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(((ViewHolderPayedOrFree) holder).ivFile);


            ((ViewHolderPayedOrFree) holder).tvTitle.setSelected(true);
            ((ViewHolderPayedOrFree) holder).tvTitle.setText(listinfo.get(position).getTitle());
            // Default size line. The downloaded check further down replaces it with the downloaded
            // label when the file is complete.
            ImageListHelper.setTextColorRes(context, R.color.gray_b0b0b0, (TextView) ((ViewHolderPayedOrFree) holder).tvTime);
            ((ViewHolderPayedOrFree) holder).tvTime.setText(new StringBuilder(" حجم:").append(Global.getFileSize(ImageListHelper.getFileSizeBytes(listinfo.get(position)))).toString());

            ((ViewHolderPayedOrFree) holder).tv_download.setOnClickListener(view -> {
                // Same logged-in flow as the row click of the locked layout: a message chosen from
                // the price codes, then downloadFile and the host's tv_download.
                if (sharedPreference.isLoggedIn()) {

                    if (!Active_price) {
                        if (listinfo.get(position).getPrice().equals("-1")) {
                            if (!model_course.getPrice().equals("-1")) {
                                Toast.makeText(context, "آموزش به صورت تکی قابل خرید نیست!", Toast.LENGTH_SHORT).show();
                                listener.Payment(Active_price);
                            } else {
                                Toast.makeText(context, "آموزش به صورت تکی قابل خرید نیست!", Toast.LENGTH_SHORT).show();
                            }
                        } else if (model_course.getPrice().equals("-3"))
                            Toast.makeText(context, "ابتدا کلاس های قبلی را خریداری کنید", Toast.LENGTH_SHORT).show();
                    } else{
                        if (listinfo.get(position).getPrice().equals("-1"))
                            Toast.makeText(context, "فایل به صورت تکی قابل خرید نیست", Toast.LENGTH_SHORT).show();
                        else if (listinfo.get(position).getPrice().equals("-3"))
                        {
                        }
                    }
                    // downloadFile refreshes every row before calling the listener, which redraws
                    // the label this button shows.
                    downloadFile(position);
                    ((Act_Course_Single) context).tv_download();
                } else
                    showdialog();
            });
            ((ViewHolderPayedOrFree) holder).rlItem.setOnClickListener(view -> {
                        // Clicking the row itself follows the same path as the download button.
                        if (sharedPreference.isLoggedIn()) {
                            if (!Active_price) {
                                if (listinfo.get(position).getPrice().equals("-1")) {
                                    if (!model_course.getPrice().equals("-1")) {
                                        Toast.makeText(context, "آموزش به صورت تکی قابل خرید نیست!", Toast.LENGTH_SHORT).show();
                                        listener.Payment(Active_price);
                                    } else {
                                        Toast.makeText(context, "آموزش به صورت تکی قابل خرید نیست!", Toast.LENGTH_SHORT).show();
                                    }
                                } else if (model_course.getPrice().equals("-3"))
                                    Toast.makeText(context, "ابتدا کلاس های قبلی را خریداری کنید", Toast.LENGTH_SHORT).show();
                            } else{
                                if (listinfo.get(position).getPrice().equals("-1"))
                                    Toast.makeText(context, "فایل به صورت تکی قابل خرید نیست", Toast.LENGTH_SHORT).show();
                                else if (listinfo.get(position).getPrice().equals("-3"))
                                {
                                }
                            }

                            downloadFile(position);
                            ((Act_Course_Single) context).tv_download();
                        } else
                            showdialog();
                    }
            );
            ((ViewHolderPayedOrFree) holder).rl_online.setOnClickListener(view -> {
                        // The online container runs the download path, while tv_online inside it
                        // starts online play through the listener.
                        if (sharedPreference.isLoggedIn()) {
                            if (!Active_price) {
                                if (listinfo.get(position).getPrice().equals("-1")) {
                                    if (!model_course.getPrice().equals("-1")) {
                                        Toast.makeText(context, "آموزش به صورت تکی قابل خرید نیست!", Toast.LENGTH_SHORT).show();
                                        listener.Payment(Active_price);
                                    } else {
                                        Toast.makeText(context, "آموزش به صورت تکی قابل خرید نیست!", Toast.LENGTH_SHORT).show();
                                    }
                                } else if (model_course.getPrice().equals("-3"))
                                    Toast.makeText(context, "ابتدا کلاس های قبلی را خریداری کنید", Toast.LENGTH_SHORT).show();
                            } else{
                                if (listinfo.get(position).getPrice().equals("-1"))
                                    Toast.makeText(context, "فایل به صورت تکی قابل خرید نیست", Toast.LENGTH_SHORT).show();
                                else if (listinfo.get(position).getPrice().equals("-3"))
                                {
                                }
                            }

                            downloadFile(position);
                            ((Act_Course_Single) context).tv_download();
                        } else
                            showdialog();
                    }
            );

            // Config entry 0 with type 1 and status 0 hides the tag strip, as in every layout.
            if (configs.get(0).getType()==1 && configs.get(0).getStatus()==0){
                ((ViewHolderPayedOrFree) holder).rvList.setVisibility(View.GONE);
                ((ViewHolderPayedOrFree) holder).viewMiddle.setVisibility(View.GONE);
            }

            // Repeats the disk check from getItemViewType so that the labels reflect a file that
            // is complete at bind time. The same checks decide between the downloaded labels and
            // the download button.
            if ((sharedPreference.isLoggedIn()) && ((listinfo.get(position).getPrice().equals("-2") || listinfo.get(position).getPrice().equals("0")))) {
                String link = "";
                try {
                    link = decrypte_link(listinfo.get(position).getFile().getPath());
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

                File folder_file;
                if (listinfo.get(position).getFile().getType() == 2)
                    folder_file = new File(Global.GET_DIRECTORY_FILE_VOICE, Global.namefileEncrtput(link));
                else if (listinfo.get(position).getFile().getType() == 1)
                    folder_file = new File(Global.GET_DIRECTORY_FILE_VIDEO, Global.namefileEncrtput(link));
                else
                    folder_file = new File(Global.GET_DIRECTORY_FILE_PDF, Global.namefileEncrtput(link));

                boolean exist_size = false;
                if (listinfo.get(position).getStatus() == 2) {
                    exist_size = true;
                } else {
                    if (folder_file.exists()) {
                        exist_size = folder_file.length() == ImageListHelper.getFileSizeBytes(listinfo.get(position));
                    }
                }

                // not fully downloaded: keep the row as it is
                if (!exist_size)
                    return;

                // Looks up an existing record by the decrypted link; 0 means no record. A record
                // is inserted only when none exists, so repeated binds of the same row do not add
                // duplicates.
                dbAdapter.open();
                int id_file = dbAdapter.getIdFileMediaByLink(link);
                dbAdapter.close();
                if (id_file == 0) {
                    dbAdapter.open();
                    // The new record copies display data from the row and from both models. Its
                    // status is 2 and its token is the decrypted link.
                    Obj_File obj_file = new Obj_File();

                    obj_file.setName(listinfo.get(position).getTitle());
                    obj_file.setStatus(2);
                    obj_file.setToken(link);
                    obj_file.setImg(listinfo.get(position).getImagePath());
                    obj_file.setName_course(model_course.get_title());
                    obj_file.setName_train(model_train.get_title());
                    obj_file.setId_course(model_course.get_uuid());

                    obj_file.setSize(listinfo.get(position).getFile().getSize());
                    obj_file.setTime(listinfo.get(position).getFile().getTime());
                    obj_file.setType(listinfo.get(position).getFile().getType());
                    obj_file.setId(listinfo.get(position).getUuid());
                    obj_file.setId_train(model_train.get_uuid());
                    obj_file.setImg_train(model_train.get_image_path());
                    obj_file.setSort(listinfo.get(position).getSort());

                    obj_file.setCourse_img(model_course.get_image_path());
                    obj_file.setImg(listinfo.get(position).getImagePath());
                    obj_file.setUser_id(sharedPreference.get_uuid());
                    // Integer.parseInt on the price code stores 0 or -2, the only codes that reach
                    // this branch.
                    obj_file.setIs_free(Integer.parseInt(listinfo.get(position).getPrice()));
                    dbAdapter.INSERT_Files(obj_file);
                    dbAdapter.close();

                    // Marks the row so that later getItemViewType calls skip the disk check and
                    // return the downloaded layout on the next rebind.
                    listinfo.get(position).setStatus(2);

                }

                ((ViewHolderPayedOrFree) holder).tvTime.setText("دانلود شده");
                // The font is loaded from assets each time a bind reaches this branch.
                Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/isn.ttf");
                ((ViewHolderPayedOrFree) holder).tvTime.setTypeface(tf, Typeface.BOLD);
                ((ViewHolderPayedOrFree) holder).tvTime.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                ImageListHelper.setTextColorRes(context, R.color.blue_34bedb, (TextView) ((ViewHolderPayedOrFree) holder).tvTime);
                // Media type 3 gets the show label, and every other type gets the play label.
                if (listinfo.get(position).getFile().getType() == 3)
                    ((ViewHolderPayedOrFree) holder).tv_download.setText(" نمایش فایل");
                else
                    ((ViewHolderPayedOrFree) holder).tv_download.setText(" پخش فایل");
                ((ViewHolderPayedOrFree) holder).rl_download.setBackground(context.getResources().getDrawable(R.drawable.bg_play_blue));
                ((ViewHolderPayedOrFree) holder).tv_download.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_baseline_play_arrow_24, 0);
            } else {
                // Reached only for logged-out users, since only "0" and "-2" reach this layout.
                // The gray size line and the download styling are restored on the recycled view.
                ImageListHelper.setTextColorRes(context, R.color.gray_b0b0b0, (TextView) ((ViewHolderPayedOrFree) holder).tvTime);
                ((ViewHolderPayedOrFree) holder).tvTime.setText(new StringBuilder(" حجم:").append(Global.getFileSize(ImageListHelper.getFileSizeBytes(listinfo.get(position)))).toString());
                ((ViewHolderPayedOrFree) holder).tv_download.setText("دانلود فایل");
                ((ViewHolderPayedOrFree) holder).rl_download.setBackground(context.getResources().getDrawable(R.drawable.bg_download_file_new));
                ((ViewHolderPayedOrFree) holder).tv_download.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_file_download_white_14dp, 0);
            }
        } else if (holder instanceof ViewHolderDownloaded) {
            // A bookmark value of 1 shows the red icon; any other value shows the plain one.
            if (listinfo.get(position).getBookmark() == 1)
                ((ViewHolderDownloaded) holder).ivFav.setImageResource(R.drawable.ic_baseline_bookmark_red_24);
            else
                ((ViewHolderDownloaded) holder).ivFav.setImageResource(R.drawable.ic_baseline_bookmark_24);

            if (listinfo.get(position).getTags().size() > 0) {
                ((ViewHolderDownloaded) holder).rvList.setVisibility(View.VISIBLE);
                ((ViewHolderDownloaded) holder).viewMiddle.setVisibility(View.VISIBLE);
            } else {
                ((ViewHolderDownloaded) holder).rvList.setVisibility(View.GONE);
                ((ViewHolderDownloaded) holder).viewMiddle.setVisibility(View.GONE);
            }

            // Online container visibility uses the same isExistOnline and media type 1 rule as the
            // paid-or-free layout.
            if (Act_Course_Single.isExistOnline) {
                if (listinfo.get(position).getFile().getType() == 1)
                    ((ViewHolderDownloaded) holder).rl_online.setVisibility(View.VISIBLE);
                else
                    ((ViewHolderDownloaded) holder).rl_online.setVisibility(View.GONE);
            } else
                ((ViewHolderDownloaded) holder).rl_online.setVisibility(View.GONE);

            ((ViewHolderDownloaded) holder).tv_online.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Online play needs a logged-in user and a non-null online path, as in the
                    // paid-or-free layout.
                    if (sharedPreference.isLoggedIn()) {
                        if (listinfo.get(position).getFile().getOnline_path() != null) {
                            listener.setOnClickListenerPlayFile(position, listinfo);
                        } else
                            Toast.makeText(context, "پخش آنلاین برای این فایل وجود ندارد.", Toast.LENGTH_SHORT).show();
                    } else
                        showdialog();
                }
            });

            // A fresh tag adapter and list for this row, as in the other layouts.
            adapter_carets = new Adapter_Carets(context, "file");
            carets = new ArrayList<>();
            ((ViewHolderDownloaded) holder).rvList.setHasFixedSize(true);
            ((ViewHolderDownloaded) holder).rvList.setNestedScrollingEnabled(true);
            ((ViewHolderDownloaded) holder).rvList.setLayoutManager(new Global.RtlGridLayoutManager(context, 1, GridLayoutManager.HORIZONTAL, false));

            for (int i = 0; i < listinfo.get(position).getTags().size(); i++)
                carets.add(listinfo.get(position).getTags().get(i));
            adapter_carets.setData(carets);
            ((ViewHolderDownloaded) holder).rvList.setAdapter(adapter_carets);

            // Same thumbnail sizing as the other layouts.
            ViewGroup.LayoutParams params = ((ViewHolderDownloaded) holder).ivFile.getLayoutParams();
            params.width = Global.getSizeScreen(context) / 3;
            params.height = Global.getSizeScreen(context) / 4;
            ((ViewHolderDownloaded) holder).ivFile.setLayoutParams(params);

            ((RequestBuilder) ImageListHelper.applyRequestOption(20, Glide.with(context)
                    .load(sharedPreference.get_file_url() + listinfo.get(position).getImagePath())
                    .placeholder(R.drawable.ic_placholder)
                    .dontAnimate())
                    .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(((ViewHolderDownloaded) holder).ivFile);


            ((ViewHolderDownloaded) holder).tvTitle.setSelected(true);
            ((ViewHolderDownloaded) holder).tvTitle.setText(listinfo.get(position).getTitle());

            {
                // Same record-and-label step as in the paid-or-free layout. A file that is
                // complete at bind time gets a database record if it has none, is marked with
                // status 2, and receives the downloaded styling.
                String link = "";
                // Only logged-in users with price "0" or "-2" go through the disk check. Everyone
                // else falls to the download styling in the else branch.
                if ((sharedPreference.isLoggedIn()) && ((listinfo.get(position).getPrice().equals("-2") || listinfo.get(position).getPrice().equals("0")))) {

                    try {
                        link = decrypte_link(listinfo.get(position).getFile().getPath());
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


                    File folder_file;
                    // Media type 2 maps to voice, 1 to video, and any other type to PDF, matching
                    // getItemViewType.
                    if (listinfo.get(position).getFile().getType() == 2)
                        folder_file = new File(Global.GET_DIRECTORY_FILE_VOICE, Global.namefileEncrtput(link));
                    else if (listinfo.get(position).getFile().getType() == 1)
                        folder_file = new File(Global.GET_DIRECTORY_FILE_VIDEO, Global.namefileEncrtput(link));
                    else
                        folder_file = new File(Global.GET_DIRECTORY_FILE_PDF, Global.namefileEncrtput(link));

                    boolean exist_size = false;
                    // Status 2 counts as downloaded without touching the disk. Otherwise the
                    // length on disk must equal the expected byte count exactly.
                    if (listinfo.get(position).getStatus() == 2) {
                        exist_size = true;
                    } else {
                        if (folder_file.exists()) {
                            exist_size = folder_file.length() == ImageListHelper.getFileSizeBytes(listinfo.get(position));
                        }
                    }
                    if (exist_size) {

                        // Deduplicates by decrypted link before inserting, as in the paid-or-free
                        // branch.
                        dbAdapter.open();
                        int id_file = dbAdapter.getIdFileMediaByLink(link);
                        dbAdapter.close();
                        if (id_file == 0) {
                            dbAdapter.open();
                            // Fields are copied from the row and both models in the same way as
                            // the paid-or-free insert, so both branches produce identical records.
                            Obj_File obj_file = new Obj_File();

                            obj_file.setName(listinfo.get(position).getTitle());
                            obj_file.setStatus(2);
                            obj_file.setToken(link);
                            obj_file.setImg(listinfo.get(position).getImagePath());
                            obj_file.setName_course(model_course.get_title());
                            obj_file.setName_train(model_train.get_title());
                            obj_file.setId_course(model_course.get_uuid());

                            obj_file.setSize(listinfo.get(position).getFile().getSize());
                            obj_file.setTime(listinfo.get(position).getFile().getTime());
                            obj_file.setType(listinfo.get(position).getFile().getType());
                            obj_file.setId(listinfo.get(position).getUuid());
                            obj_file.setId_train(model_train.get_uuid());
                            obj_file.setImg_train(model_train.get_image_path());
                            obj_file.setSort(listinfo.get(position).getSort());

                            obj_file.setCourse_img(model_course.get_image_path());
                            obj_file.setImg(listinfo.get(position).getImagePath());
                            obj_file.setUser_id(sharedPreference.get_uuid());
                            // parseInt yields 0 or -2, the codes allowed by the enclosing check.
                            obj_file.setIs_free(Integer.parseInt(listinfo.get(position).getPrice()));
                            dbAdapter.INSERT_Files(obj_file);
                            dbAdapter.close();

                            // Status 2 lets later getItemViewType calls skip the disk check for
                            // this row.
                            listinfo.get(position).setStatus(2);

                        }

                        ((ViewHolderDownloaded) holder).tvTime.setText("دانلود شده");
                        // The font is created from assets each time this branch is bound.
                        Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/isn.ttf");
                        ((ViewHolderDownloaded) holder).tvTime.setTypeface(tf, Typeface.BOLD);
                        ((ViewHolderDownloaded) holder).tvTime.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        ImageListHelper.setTextColorRes(context, R.color.blue_34bedb, (TextView) ((ViewHolderDownloaded) holder).tvTime);
                        // Media type 3 gets the show label, and other types get the play label.
                        // The check after the click handlers sets this label again anyway.
                        if (listinfo.get(position).getFile().getType() == 3)
                            ((ViewHolderDownloaded) holder).tv_download.setText(" نمایش فایل");
                        else
                            ((ViewHolderDownloaded) holder).tv_download.setText(" پخش فایل");
                        ((ViewHolderDownloaded) holder).rl_download.setBackground(context.getResources().getDrawable(R.drawable.bg_play_blue));
                        ((ViewHolderDownloaded) holder).tv_download.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_baseline_play_arrow_24, 0);
                    }
                } else {
                    // Logged-out case, or a price code other than "0" or "-2": gray size line and
                    // download styling.
                    ImageListHelper.setTextColorRes(context, R.color.gray_b0b0b0, (TextView) ((ViewHolderDownloaded) holder).tvTime);
                    ((ViewHolderDownloaded) holder).tvTime.setText(new StringBuilder(" حجم:").append(Global.getFileSize(ImageListHelper.getFileSizeBytes(listinfo.get(position)))).toString());
                    ((ViewHolderDownloaded) holder).tv_download.setText("دانلود فایل");
                    ((ViewHolderDownloaded) holder).rl_download.setBackground(context.getResources().getDrawable(R.drawable.bg_download_file_new));
                    ((ViewHolderDownloaded) holder).tv_download.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_file_download_white_14dp, 0);
                }
            }
            ((ViewHolderDownloaded) holder).tv_download.setOnClickListener(view -> {
                        // Same purchase message rules as the other layouts, followed by
                        // downloadFile and the host's tv_download.
                        if (sharedPreference.isLoggedIn()) {
                            if (!Active_price) {
                                if (listinfo.get(position).getPrice().equals("-1")) {
                                    if (!model_course.getPrice().equals("-1")) {
                                        Toast.makeText(context, "آموزش به صورت تکی قابل خرید نیست!", Toast.LENGTH_SHORT).show();
                                        listener.Payment(Active_price);
                                    } else {
                                        Toast.makeText(context, "آموزش به صورت تکی قابل خرید نیست!", Toast.LENGTH_SHORT).show();
                                    }
                                } else if (model_course.getPrice().equals("-3"))
                                    Toast.makeText(context, "ابتدا کلاس های قبلی را خریداری کنید", Toast.LENGTH_SHORT).show();
                            } else{
                                if (listinfo.get(position).getPrice().equals("-1"))
                                    Toast.makeText(context, "فایل به صورت تکی قابل خرید نیست", Toast.LENGTH_SHORT).show();
                                else if (listinfo.get(position).getPrice().equals("-3"))
                                {
                                }
                            }

                            downloadFile(position);
                            ((Act_Course_Single) context).tv_download();
                        } else
                            showdialog();
                    }
            );

            ((ViewHolderDownloaded) holder).rlItem.setOnClickListener(view -> {
                        // The row click repeats the download button's flow exactly.
                        if (sharedPreference.isLoggedIn()) {

                            if (!Active_price) {
                                if (listinfo.get(position).getPrice().equals("-1")) {
                                    if (!model_course.getPrice().equals("-1")) {
                                        Toast.makeText(context, "آموزش به صورت تکی قابل خرید نیست!", Toast.LENGTH_SHORT).show();
                                        listener.Payment(Active_price);
                                    } else {
                                        Toast.makeText(context, "آموزش به صورت تکی قابل خرید نیست!", Toast.LENGTH_SHORT).show();
                                    }
                                } else if (model_course.getPrice().equals("-3"))
                                    Toast.makeText(context, "ابتدا کلاس های قبلی را خریداری کنید", Toast.LENGTH_SHORT).show();
                            } else{
                                if (listinfo.get(position).getPrice().equals("-1"))
                                    Toast.makeText(context, "فایل به صورت تکی قابل خرید نیست", Toast.LENGTH_SHORT).show();
                                else if (listinfo.get(position).getPrice().equals("-3"))
                                {
                                }
                            }

                            downloadFile(position);
                            ((Act_Course_Single) context).tv_download();
                        } else
                            showdialog();
                    }
            );

            // Hides the bookmark icon when favourites are turned off for this list. The click
            // handler on the next line is attached either way and hands the icon and its progress
            // view to the listener.
            if (!Active_favFile)
                ((ViewHolderDownloaded) holder).ivFav.setVisibility(View.GONE);
            ((ViewHolderDownloaded) holder).ivFav.setOnClickListener(view -> listener.set_clicked_fav(position, listinfo, ((ViewHolderDownloaded) holder).ivFav, ((ViewHolderDownloaded) holder).pbFav));

            ((ViewHolderDownloaded) holder).ivDelete.setOnClickListener(view -> {
                // Stops a running PlayerService before the delete dialog opens. It does this by
                // sending an intent that carries the stop action string to the service.
                if (isMyServiceRunning(PlayerService.class)) {
                    Intent mIntent = new Intent(context, PlayerService.class);
                    mIntent.setAction("garvidor.company.training.component.action.stopservicep");
                    context.startService(mIntent);
                }
                // The row uuid is passed as the database key, and the dialog removes the record
                // stored under it.
                showdialog_delete(position, listinfo.get(position).getUuid());
            });
            // Config entry 3 with type 4 and status 0 hides the whole bookmark container.
            if (configs.get(3).getType()==4 && configs.get(3).getStatus()==0){
                ((ViewHolderDownloaded) holder).rlFav.setVisibility(View.GONE);
            }
            // Config entry 0 with type 1 and status 0 hides the tag strip.
            if (configs.get(0).getType()==1 && configs.get(0).getStatus()==0){
                ((ViewHolderDownloaded) holder).rvList.setVisibility(View.GONE);
                ((ViewHolderDownloaded) holder).viewMiddle.setVisibility(View.GONE);
            }
            // Overrides the label chosen in the block above, so the final text depends only on the
            // media type: type 3 shows the show label and other types the play label.
            if (listinfo.get(position).getFile().getType() == 3)
                ((ViewHolderDownloaded) holder).tv_download.setText(" نمایش فایل");
            else
                ((ViewHolderDownloaded) holder).tv_download.setText(" پخش فایل");
        } else {
            ((ViewHolderBuy) holder).tvPrice.setText(number_formater_aln.replaceEngToArb(number_formater_aln.GetMoneyFormat(listinfo.get(position).getPrice())) + " تومان");

            // Tags for priced rows follow the same visibility rule as the other layouts.
            if (listinfo.get(position).getTags().size() > 0) {
                ((ViewHolderBuy) holder).rvList.setVisibility(View.VISIBLE);
                ((ViewHolderBuy) holder).viewMiddle.setVisibility(View.VISIBLE);
            } else {
                ((ViewHolderBuy) holder).rvList.setVisibility(View.GONE);
                ((ViewHolderBuy) holder).viewMiddle.setVisibility(View.GONE);
            }

            // A new tag adapter and list for this row.
            adapter_carets = new Adapter_Carets(context,"file");
            carets = new ArrayList<>();
            ((ViewHolderBuy) holder).rvList.setHasFixedSize(true);
            ((ViewHolderBuy) holder).rvList.setNestedScrollingEnabled(true);
            ((ViewHolderBuy) holder).rvList.setLayoutManager(new Global.RtlGridLayoutManager(context, 1, GridLayoutManager.HORIZONTAL, false));

            for (int i = 0; i < listinfo.get(position).getTags().size(); i++)
                carets.add(listinfo.get(position).getTags().get(i));
            adapter_carets.setData(carets);
            ((ViewHolderBuy) holder).rvList.setAdapter(adapter_carets);

            // Same one-third by one-quarter thumbnail sizing.
            ViewGroup.LayoutParams params = ((ViewHolderBuy) holder).ivFile.getLayoutParams();
            params.width = Global.getSizeScreen(context) / 3;
            params.height = Global.getSizeScreen(context) / 4;
            ((ViewHolderBuy) holder).ivFile.setLayoutParams(params);

            ((RequestBuilder) ImageListHelper.applyRequestOption(20, Glide.with(context)
                    .load(sharedPreference.get_file_url() + listinfo.get(position).getImagePath())
                    .placeholder(R.drawable.ic_placholder)
                    .dontAnimate())
                    .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(((ViewHolderBuy) holder).ivFile);


            ((ViewHolderBuy) holder).tvTitle.setSelected(true);
            ((ViewHolderBuy) holder).tvTitle.setText(listinfo.get(position).getTitle());
            // Priced rows always show the gray size line, formatted from the expected byte count.
            ImageListHelper.setTextColorRes(context, R.color.gray_b0b0b0, (TextView) ((ViewHolderBuy) holder).tvTime);
            ((ViewHolderBuy) holder).tvTime.setText(new StringBuilder(" حجم:").append(Global.getFileSize(ImageListHelper.getFileSizeBytes(listinfo.get(position)))).toString());

            ((ViewHolderBuy) holder).tvBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view1) {
                    // The buy button has no login check. With Active_price true it always opens
                    // payment. With false it mirrors the locked-row messages and opens course
                    // payment only for a "-1" row whose course is not also "-1".
                    if (!Active_price) {
                        if (listinfo.get(position).getPrice().equals("-1")) {
                            if (!model_course.getPrice().equals("-1")) {
                                Toast.makeText(context, "آموزش به صورت تکی قابل خرید نیست!", Toast.LENGTH_SHORT).show();
                                listener.Payment(Active_price);
                            } else {
                                Toast.makeText(context, "آموزش به صورت تکی قابل خرید نیست!", Toast.LENGTH_SHORT).show();
                            }
                        } else if (model_course.getPrice().equals("-3"))
                            Toast.makeText(context, "ابتدا کلاس های قبلی را خریداری کنید", Toast.LENGTH_SHORT).show();
                    }
                    else
                        listener.Payment(Active_price);
                }
            });
            ((ViewHolderBuy) holder).rlItem.setOnClickListener(view -> {
                        // Unlike the other layouts, a logged-in row click here calls downloadFile
                        // without the host's tv_download afterwards.
                        if (sharedPreference.isLoggedIn()) {
                            if (!Active_price) {
                                // With Active_price false, a "-1" row opens course payment unless
                                // the course is also "-1", and a course priced "-3" gets the
                                // earlier-classes message.
                                if (listinfo.get(position).getPrice().equals("-1")) {
                                    if (!model_course.getPrice().equals("-1")) {
                                        Toast.makeText(context, "آموزش به صورت تکی قابل خرید نیست!", Toast.LENGTH_SHORT).show();
                                        listener.Payment(Active_price);
                                    } else {
                                        Toast.makeText(context, "آموزش به صورت تکی قابل خرید نیست!", Toast.LENGTH_SHORT).show();
                                    }
                                } else if (model_course.getPrice().equals("-3"))
                                    Toast.makeText(context, "ابتدا کلاس های قبلی را خریداری کنید", Toast.LENGTH_SHORT).show();
                            } else{
                                if (listinfo.get(position).getPrice().equals("-1"))
                                    Toast.makeText(context, "فایل به صورت تکی قابل خرید نیست", Toast.LENGTH_SHORT).show();
                                else if (listinfo.get(position).getPrice().equals("-3"))
                                {
                                }
                            }

                            // downloadFile still checks the disk and informs the listener, even
                            // for a priced row.
                            downloadFile(position);
                        } else
                            showdialog();
                    }
            );
            // Config entry 0 with type 1 and status 0 hides the tag strip here as well.
            if (configs.get(0).getType()==1 && configs.get(0).getStatus()==0){
                ((ViewHolderBuy) holder).rvList.setVisibility(View.GONE);
                ((ViewHolderBuy) holder).viewMiddle.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Maps each view type code to its layout, and any code other than the three tested falls to
     * the paid-or-free layout. Inflating against the parent with attachToRoot false gives the row
     * layout params from the RecyclerView without adding it yet.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEWTYPE_BUY) {
            @SuppressLint("InflateParams") View mView = LayoutInflater.from(context).inflate(R.layout.item_file_buy, parent, false);
            return new ViewHolderBuy(mView);
        } else if (viewType == VIEWTYPE_DOWNLOADED) {
            @SuppressLint("InflateParams") View mView = LayoutInflater.from(context).inflate(R.layout.item_file_downloaded, parent, false);
            return new ViewHolderDownloaded(mView);
        } else if (viewType == VIEWTYPE_LOCK) {
            @SuppressLint("InflateParams") View mView = LayoutInflater.from(context).inflate(R.layout.item_file_lock, parent, false);
            return new ViewHolderLock(mView);
        } else {
            @SuppressLint("InflateParams") View mView = LayoutInflater.from(context).inflate(R.layout.item_file_payed_and_free, parent, false);
            return new ViewHolderPayedOrFree(mView);
        }
    }

    /**
     * Replaces the row list and both models without calling notifyDataSetChanged, so the caller
     * must refresh the adapter afterwards. The list is kept by reference, and later status changes
     * are written into it.
     */
    public void setData(List<Obj_Data> listinfo, int payment_status_buy, String id_current_file, Obj_Model model_train, Obj_Model model_course) {
        this.listinfo = listinfo;
        this.payment_status_buy = payment_status_buy;
        this.model_train = model_train;
        this.model_course = model_course;
    }

    public void setId_current_play_file(String id_file) {
        this.id_current_play_file = id_file;
    }

    /**
     * Besides storing the callback, this creates the formatter, DbAdapter and ClsSharedPreference
     * and casts the context to Activity. getItemViewType and every bind use these, so this must
     * run before the list is displayed.
     */
    public void setListener(OnclickListener listener) {
        this.listener = listener;
        number_formater_aln = new Number_Formater_Aln();
        dbAdapter = new DbAdapter(context);
        sharedPreference = new ClsSharedPreference(context);
        act_inst = (Activity) context;
    }

    /**
     * Refreshes all rows first. For a logged-in user it then decrypts the path and tells the
     * listener whether a complete copy exists in any of the three media directories, passing the
     * image path and decrypted link. A logged-out user gets the login dialog.
     */
    private void downloadFile(int pos) {
        notifyDataSetChanged();
        boolean isLogin = sharedPreference.isLoggedIn();
        if (isLogin) {
            String link = "";
            try {
                link = decrypte_link(listinfo.get(pos).getFile().getPath());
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
            // Unlike getItemViewType, this checks all three directories regardless of the row's
            // media type.
            File folder_file_voice = new File(Global.GET_DIRECTORY_FILE_VOICE, Global.namefileEncrtput(link));
            File folder_file_video = new File(Global.GET_DIRECTORY_FILE_VIDEO, Global.namefileEncrtput(link));
            File folder_file_pdf = new File(Global.GET_DIRECTORY_FILE_PDF, Global.namefileEncrtput(link));

            // A copy counts only if its length equals the expected byte count. With 10,000 bytes
            // expected, a 9,999-byte file in the video directory and no other copies gives false.
            boolean folder_file_exist = (folder_file_voice.exists() && folder_file_voice.length() == ImageListHelper.getFileSizeBytes(listinfo.get(pos))) || (folder_file_video.exists() && folder_file_video.length() == ImageListHelper.getFileSizeBytes(listinfo.get(pos))) || (folder_file_pdf.exists() && folder_file_pdf.length() == ImageListHelper.getFileSizeBytes(listinfo.get(pos)));
            listener.set_clicked(folder_file_exist, pos, listinfo, listinfo.get(pos).getImagePath(), link);
        } else
            showdialog();
    }

    /**
     * Callbacks into the host screen. set_clicked receives the existence flag, image path and
     * decrypted link. setOnClickListenerPlayFile handles online play, set_clicked_fav receives the
     * icon and progress view to update, and Payment receives the Active_price flag.
     */
    public interface OnclickListener {

        void set_clicked(boolean exist_file, int pos, List<Obj_Data> listinfo, String img, String link);

        void setOnClickListenerPlayFile(int pos, List<Obj_Data> listinfo);

        void set_clicked_fav(int pos, List<Obj_Data> listinfo, ImageView ivFav, AVLoadingIndicatorView pbFav);

        void Payment(boolean active_price);
    }

    /**
     * Views of the locked layout. ButterKnife binds them from the ids below, so the inflated
     * layout must contain each one.
     */
    public class ViewHolderLock extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_item)
        public RelativeLayout rlItem;
        @BindView(R.id.tv_title)
        public CustomTextView tvTitle;
        @BindView(R.id.tv_time)
        public CustomTextView tvTime;
        @BindView(R.id.rv_list)
        public RecyclerView rvList;
        @BindView(R.id.iv_file)
        public ImageView ivFile;
        @BindView(R.id.tv_price)
        public CustomTextView tvPrice;
        @BindView(R.id.view_middle)
        public View viewMiddle;

        public ViewHolderLock(@NonNull View itemView) {
            super(itemView);
            // Binding in the constructor makes every field ready before the first
            // onBindViewHolder.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Views of the paid-or-free layout. It has the locked layout's views plus download and online
     * controls.
     */
    public class ViewHolderPayedOrFree extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_item)
        public RelativeLayout rlItem;
        @BindView(R.id.tv_title)
        public CustomTextView tvTitle;
        @BindView(R.id.tv_time)
        public CustomTextView tvTime;
        @BindView(R.id.rv_list)
        public RecyclerView rvList;
        @BindView(R.id.iv_file)
        public ImageView ivFile;
        @BindView(R.id.rl_download)
        public RelativeLayout rl_download;
        @BindView(R.id.tv_download)
        public TextView tv_download;
        @BindView(R.id.tv_price)
        public CustomTextView tvPrice;
        @BindView(R.id.rl_online)
        public RelativeLayout rl_online;
        @BindView(R.id.tv_online)
        public TextView tv_online;
        @BindView(R.id.view_middle)
        public View viewMiddle;

        public ViewHolderPayedOrFree(@NonNull View itemView) {
            super(itemView);
            // ButterKnife fills the annotated fields from the item view as soon as the holder is
            // created.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Views of the downloaded layout. It has the download and online controls plus the bookmark
     * icon, its progress view, its container and the delete icon.
     */
    public class ViewHolderDownloaded extends RecyclerView.ViewHolder {

        @BindView(R.id.rl_item)
        public RelativeLayout rlItem;
        @BindView(R.id.tv_title)
        public CustomTextView tvTitle;
        @BindView(R.id.tv_time)
        public CustomTextView tvTime;
        @BindView(R.id.rv_list)
        public RecyclerView rvList;
        @BindView(R.id.iv_file)
        public ImageView ivFile;
        @BindView(R.id.rl_download)
        public RelativeLayout rl_download;
        @BindView(R.id.tv_download)
        public TextView tv_download;
        @BindView(R.id.iv_fav)
        public ImageView ivFav;
        /**
         * Passed to set_clicked_fav together with ivFav, so the host can update them while a
         * bookmark request is running.
         */
        @BindView(R.id.pb_fav)
        public AVLoadingIndicatorView pbFav;
        /**
         * The container hidden as a whole when config entry 3 has type 4 and status 0.
         */
        @BindView(R.id.rl_fav)
        public RelativeLayout rlFav;
        @BindView(R.id.iv_delete)
        public ImageView ivDelete;
        @BindView(R.id.rl_online)
        public RelativeLayout rl_online;
        @BindView(R.id.tv_online)
        public TextView tv_online;
        @BindView(R.id.view_middle)
        public View viewMiddle;

        public ViewHolderDownloaded(@NonNull View itemView) {
            super(itemView);
            // Fields are bound once here and reused each time this holder is rebound.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Views of the buy layout. tvBuy opens the payment flow, and tvPrice shows the formatted
     * price.
     */
    public class ViewHolderBuy extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_file)
        public ImageView ivFile;
        @BindView(R.id.rl_item)
        public RelativeLayout rlItem;
        @BindView(R.id.tv_title)
        public CustomTextView tvTitle;
        @BindView(R.id.tv_time)
        public CustomTextView tvTime;
        @BindView(R.id.tv_price)
        public CustomTextView tvPrice;
        @BindView(R.id.rv_list)
        public RecyclerView rvList;
        @BindView(R.id.view_middle)
        public View viewMiddle;
        @BindView(R.id.tvBuy)
        public CustomTextView tvBuy;

        public ViewHolderBuy(@NonNull View itemView) {
            super(itemView);
            // Binding happens once per holder; later binds only change the contents of these
            // views.
            ButterKnife.bind(this, itemView);
        }
    }
}
