/*
 * Shows discussion messages in a RecyclerView list and routes each row's taps to voting, playback,
 * login or a detail screen. onBindViewHolder fills a row from one Obj_Message: a stripe colour by
 * position, the vote state, an optional review status, the avatar and text, and then setType for
 * the attached file. Like and dislike taps go to the OnclickListener set with setListener, but
 * only for a logged-in user voting on someone else's message. Voice playback goes through
 * Dialog_Play_Voice, which reads its link from shared preferences, and the running PlayerService
 * is stopped first after the user confirms.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Adapter;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.common.util.helper.ImageListHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

import garvidor.companyapp.training.Base_Partion.Act_VideoPlayer;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.DiscussSingle.Act_DiscussSingle;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Dialog.Dialog_Play_Voice;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Obj_Message;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Dialog_Custom;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Service.PlayerService;

/**
 * Holds the caller's message list by reference, so clear and any later change to that list show up
 * in the rows once the adapter is told to refresh.
 */
public class Adapter_Discuss extends RecyclerView.Adapter<Adapter_Discuss.ItemViewHolder> {
    public Context context;
    public List<Obj_Message> listinfo;
    /**
     * status picks whether rows show a review status; it is set once in the constructor and is the
     * same for every row.
     */
    public int status, typevalue;
    public ClsSharedPreference sharedPreference;
    public OnclickListener listener;
    /**
     * Holds the dialog shown most recently; the button lambdas read this field, so each dismiss
     * acts on whichever dialog was built last.
     */
    public Dialog_Custom Dialog_CustomeInst;

    /**
     * The preference helper is created here because binding needs it for the file base URL, the
     * login state and the user's uuid.
     */
    public Adapter_Discuss(Context context, List<Obj_Message> listinfo, int status, int type) {
        this.context = context;
        this.status = status;
        this.listinfo = listinfo;
        this.typevalue = type;
        sharedPreference = new ClsSharedPreference(context);
    }

    /**
     * Scans the running services reported by ActivityManager and matches on the fully qualified
     * class name, returning false when no entry matches.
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
     * Empties the shared list in place rather than replacing it, so the caller's list is emptied
     * too.
     */
    public void clear() {
        listinfo.clear();
    }

    @Override
    public int getItemCount() {
        return listinfo.size();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same item layout; viewType is ignored.
        View root = LayoutInflater.from(context).inflate(R.layout.item_discuss, parent, false);
        return new ItemViewHolder(root, listener);
    }

    /**
     * Offers to stop the file player before voice playback. On OK it dismisses the dialog and,
     * only if PlayerService is still running, sends the stop action, stores the voice link and
     * opens the voice dialog; if the service has already stopped, OK only dismisses.
     */
    private void showdialog(int pos) {
        Dialog_CustomeInst = new Dialog_Custom(context, view -> {
            Dialog_CustomeInst.dismiss();
            if (isMyServiceRunning(PlayerService.class)) {
                Intent stop_service = new Intent(context, PlayerService.class);
                stop_service.setAction("garvidor.company.training.component.action.stopservicep");
                context.startService(stop_service);
                Intent in = new Intent(context, Dialog_Play_Voice.class);
                // The voice dialog takes its URL from preferences, so the link must be stored
                // before the activity starts.
                sharedPreference.setLinkVoiceComment(sharedPreference.get_file_url() + listinfo.get(pos).getFile().getPath());
                context.startActivity(in);
            }
        }, view -> Dialog_CustomeInst.dismiss());
        Dialog_CustomeInst.setMessag("برای پخش صوت ابتدا بایستی به صورت کامل پخش کننده فایل را ببندید ، آیا مایل به بستن پخش کننده فایل میباشید؟");
        Dialog_CustomeInst.setOkText("بلی");
        Dialog_CustomeInst.setTitle("بستن پخش کننده فایل");
        Dialog_CustomeInst.setCancelText("فعلا نه");
        Dialog_CustomeInst.show();
    }

    /**
     * Shown when a vote is tapped without a session; OK dismisses and opens the login screen,
     * cancel only dismisses.
     */
    private void showdialogin() {
        Dialog_CustomeInst = new Dialog_Custom(context, view -> {
            Dialog_CustomeInst.dismiss();
            Intent registerAct = new Intent(context, Act_Login.class);
            context.startActivity(registerAct);

        }, view -> Dialog_CustomeInst.dismiss());
        Dialog_CustomeInst.setTitle("حساب کاربری");
        Dialog_CustomeInst.setMessag("برای استفاده ابتدا وارد حساب کاربری شوید");
        Dialog_CustomeInst.setOkText("بلی ادامه می دهم");
        Dialog_CustomeInst.setCancelText("بیخیال");
        Dialog_CustomeInst.show();
    }

    /**
     * Swaps the list reference only; the old list is left untouched.
     */
    public void setData(List<Obj_Message> info) {
        this.listinfo = info;
    }

    public List<Obj_Message> getData() {
        return listinfo;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int pos) {
        // Sets the avatar size before anything else so the image loaded below fits the resized
        // view.
        setsize(holder);
        // Colours cycle by position and the chosen index is written back to the message, so the
        // click handlers can pass it on; for example position 4 gives 4 % 3 = 1, a green stripe
        // and colour 1.
        if (pos % 3 == 0) {
            listinfo.get(pos).setColor(0);
            holder.v_color.setBackgroundResource(R.drawable.shape_right_blue);
        } else if (pos % 3 == 1) {
            holder.v_color.setBackgroundResource(R.drawable.shape_right_green);
            listinfo.get(pos).setColor(1);

        } else if (pos % 3 == 2) {
            holder.v_color.setBackgroundResource(R.drawable.shape_right_red);
            listinfo.get(pos).setColor(2);

        }

        // A vote status of -1 highlights dislike in red, 1 highlights like in green, and any other
        // value greys both. Each branch sets both buttons because a recycled row still carries the
        // previous message's icons.
        if (listinfo.get(pos).getVote_status() == -1) {
            holder.tv_dislike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_dislike_red_18dp, 0, 0, 0);
            ImageListHelper.setTextColorRes(context, R.color.red_fd5759, holder.tv_dislike);
            holder.tv_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_white, 0, 0, 0);
            ImageListHelper.setTextColorRes(context, R.color.gray_d6d6d6, holder.tv_like);


        } else if (listinfo.get(pos).getVote_status() == 1) {
            holder.tv_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_green, 0, 0, 0);
            ImageListHelper.setTextColorRes(context, R.color.green_049901, holder.tv_like);
            holder.tv_dislike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_dislike, 0, 0, 0);
            ImageListHelper.setTextColorRes(context, R.color.gray_d6d6d6, holder.tv_dislike);

        } else {
            holder.tv_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_white, 0, 0, 0);
            holder.tv_dislike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_dislike, 0, 0, 0);
            ImageListHelper.setTextColorRes(context, R.color.gray_d6d6d6, holder.tv_dislike);
            ImageListHelper.setTextColorRes(context, R.color.gray_d6d6d6, holder.tv_like);
        }
        // Counts are turned into strings by concatenation; passing a bare int to setText would
        // look it up as a string resource id.
        holder.tv_dislike.setText(listinfo.get(pos).getDisLikes_count() + "");
        holder.tv_like.setText(listinfo.get(pos).getLikes_count() + "");
        // When status is 1 each row shows the message's review status, 0 through 5. Any other
        // value leaves the text as it was from the view's earlier bind. Statuses 0 and 1 use the
        // layout's default text colour.
        if (status == 1) {
            holder.rl_status.setVisibility(View.VISIBLE);
            int status_i = listinfo.get(pos).getStatus();
            switch (status_i) {
                case 0:
                    holder.tv_status.setText(R.string.unread);
                    holder.tv_status.setTextColor(holder.statusColors);
                    break;
                case 1:
                    holder.tv_status.setText(R.string.read);
                    holder.tv_status.setTextColor(holder.statusColors);
                    break;
                case 2:
                    holder.tv_status.setText(R.string.acceptt);
                    holder.tv_status.setTextColor(context.getResources().getColor(R.color.green_4CAF50));

                    break;
                case 3:
                    holder.tv_status.setText(R.string.await);
                    holder.tv_status.setTextColor(context.getResources().getColor(R.color.yellow_ffcd00));
                    break;
                case 4:
                    holder.tv_status.setText(R.string.reject);
                    holder.tv_status.setTextColor(context.getResources().getColor(R.color.red_d84126));

                    break;
                case 5:
                    holder.tv_status.setText(R.string.unconnected);
                    holder.tv_status.setTextColor(context.getResources().getColor(R.color.blue_2f80ed));
                    break;
            }

        } else {
            holder.tv_status.setVisibility(View.GONE);
        }
        // The avatar URL is the stored file base URL followed by the user's avatar path; the
        // placeholder shows until the load finishes or if it fails.
        Glide.with(context).load(sharedPreference.get_file_url() + listinfo.get(pos).getUser().getAvatar()).diskCacheStrategy(DiskCacheStrategy.ALL).circleCrop().placeholder(R.drawable.ic_user_placeholder).dontAnimate().into(holder.iv_user);

        holder.tv_content.setText(listinfo.get(pos).getDescription());

        // Name and family name are joined with one space.
        holder.tv_name.setText(listinfo.get(pos).getUser().getName() + " " + listinfo.get(pos).getUser().getFamily());
        holder.tv_date.setText(listinfo.get(pos).getCreated_at());
        // File widgets are set after the text fields; setType also attaches the play handlers for
        // this position.
        setType(pos, holder);
        // A logged-in user gets a vote on another user's message, while tapping a vote on their
        // own message opens its detail screen instead. A guest sees the login dialog.
        holder.tv_like.setOnClickListener(view -> {
                    if (sharedPreference.isLoggedIn()){
                // Ownership is decided by comparing the message author's uuid with the uuid saved
                // in preferences.
                if (!listinfo.get(pos).getUser().getUuid().equals(sharedPreference.get_uuid())) {
                    // The listener receives the whole list and both count views, together with the
                    // like progress indicator, so it can update counts and icons for this row.
                    listener.OnclickLike(pos, listinfo, holder.tv_like, holder.tv_dislike, holder.progress_like);
                } else {
                    Intent in = new Intent(context, Act_DiscussSingle.class);
                    in.putExtra("message_uuid", listinfo.get(pos).getUuid());
                    in.putExtra("img_color", listinfo.get(pos).getColor());
                    context.startActivity(in);
                }}
                else
            {
                showdialogin();
            }
        });
        // Same rules as the like handler, but it calls Onclickdislike and hands over the dislike
        // progress indicator.
        holder.tv_dislike.setOnClickListener(view -> {
                    if (sharedPreference.isLoggedIn()){
                if (!listinfo.get(pos).getUser().getUuid().equals(sharedPreference.get_uuid())) {
                    listener.Onclickdislike(pos, listinfo, holder.tv_like, holder.tv_dislike, holder.progress_dislike);
                } else {
                    Intent in = new Intent(context, Act_DiscussSingle.class);
                    in.putExtra("message_uuid", listinfo.get(pos).getUuid());
                    in.putExtra("img_color", listinfo.get(pos).getColor());
                    context.startActivity(in);
                }}
                else
            {
                showdialogin();
            }
        });

        // Tapping anywhere on the row opens the detail screen with the message uuid and the stripe
        // colour chosen during binding.
        holder.cl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent(context, Act_DiscussSingle.class);
                in.putExtra("message_uuid", listinfo.get(pos).getUuid());
                in.putExtra("img_color", listinfo.get(pos).getColor());
                context.startActivity(in);

            }
        });

    }

    /**
     * Must be called before rows are tapped; vote clicks call this listener directly.
     */
    public void setListener(OnclickListener listener) {
        this.listener = listener;

    }

    /**
     * File type 1 shows the video block, 2 shows the voice block, and any other value hides both
     * blocks, the duration row and the file icon.
     */
    public void setType(int pos, ItemViewHolder holder) {

        if (listinfo.get(pos).getFile().getType() == 1) {
            holder.cl_Play_video.setVisibility(View.VISIBLE);
            holder.cl_Play_voice.setVisibility(View.GONE);
            holder.ll_time.setVisibility(View.VISIBLE);
            holder.tv_title_file.setText(R.string.videoo_file);
            holder.iv_video.setVisibility(View.VISIBLE);
            holder.iv_video.setImageDrawable(holder.videoImage);
            // The duration label is built from a fixed prefix with the file's time appended as
            // given by the model.
            holder.tv_time_file.setText(ImageListHelper.buildLabel("مدت:").append(listinfo.get(pos).getFile().getTime()).toString());
            holder.tv_play_video.setOnClickListener(view -> {
                Intent in = new Intent(context, Act_VideoPlayer.class);
                // The video player gets the full URL (base URL plus file path) as an extra,
                // together with type 1.
                in.putExtra("file_name", sharedPreference.get_file_url() + listinfo.get(pos).getFile().getPath());
                in.putExtra("type", 1);
                context.startActivity(in);
            });
        } else if (listinfo.get(pos).getFile().getType() == 2) {
            holder.cl_Play_voice.setVisibility(View.VISIBLE);
            holder.cl_Play_video.setVisibility(View.GONE);
            // The voice branch reuses iv_video and shows a mic icon in it. The video branch puts
            // back the layout's image.
            holder.iv_video.setVisibility(View.VISIBLE);
            holder.iv_video.setImageResource(R.drawable.ic_mic_red_24dp);
            holder.ll_time.setVisibility(View.VISIBLE);
            holder.tv_title_file.setText(R.string.voice_file);
            holder.tv_time_file.setText(ImageListHelper.buildLabel("مدت:").append(listinfo.get(pos).getFile().getTime()).toString());
            holder.tv_Play_voice.setOnClickListener(view -> {
                // If the player service is not running the voice dialog opens straight away;
                // otherwise the user must first agree to stop it through showdialog.
                if (!isMyServiceRunning(PlayerService.class)) {
                    Intent in = new Intent(context, Dialog_Play_Voice.class);
                    sharedPreference.setLinkVoiceComment(sharedPreference.get_file_url() + listinfo.get(pos).getFile().getPath());
                    context.startActivity(in);
                } else {
                    showdialog(pos);
                }

            });
        } else {
            holder.cl_Play_voice.setVisibility(View.GONE);
            holder.cl_Play_video.setVisibility(View.GONE);
            holder.ll_time.setVisibility(View.GONE);
            holder.iv_video.setVisibility(View.GONE);

        }
    }

    /**
     * Makes the avatar a square one eighth of the screen size from Global; for example a value of
     * 1080 gives 1080 / 8 = 135 pixels per side, with integer division dropping any remainder.
     */
    public void setsize(ItemViewHolder holder) {
        ViewGroup.LayoutParams params = holder.iv_user.getLayoutParams();
        params.width = Global.getSizeScreen(context) / 8;
        params.height = Global.getSizeScreen(context) / 8;
        holder.iv_user.setLayoutParams(params);

    }

    /**
     * Views are bound by ButterKnife from the ids in the item layout, so each annotated field must
     * match an id there or binding fails.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        public TextView tv_name;
        @BindView(R.id.tv_date)
        public TextView tv_date;
        @BindView(R.id.tv_content)
        public TextView tv_content;
        @BindView(R.id.tv_like)
        public TextView tv_like;
        @BindView(R.id.tv_dislike)
        public TextView tv_dislike;
        @BindView(R.id.tv_title_file)
        public TextView tv_title_file;
        @BindView(R.id.tv_time_file)
        public TextView tv_time_file;
        @BindView(R.id.tv_play_video)
        public TextView tv_play_video;
        @BindView(R.id.tv_Play_voice)
        public TextView tv_Play_voice;
        @BindView(R.id.iv_user)
        public ImageView iv_user;
        @BindView(R.id.cl_Play_video)
        public ConstraintLayout cl_Play_video;
        @BindView(R.id.cl_Play_voice)
        public ConstraintLayout cl_Play_voice;
        @BindView(R.id.cl_item)
        public LinearLayout cl_item;
        @BindView(R.id.ll_time)
        public LinearLayout ll_time;
        @BindView(R.id.iv_video)
        public ImageView iv_video;
        @BindView(R.id.progress_dislike)
        public AVLoadingIndicatorView progress_dislike;
        @BindView(R.id.progress_like)
        public AVLoadingIndicatorView progress_like;
        @BindView(R.id.v_color)
        public View v_color;
        @BindView(R.id.tv_status)
        public TextView tv_status;
        @BindView(R.id.rl_status)
        public RelativeLayout rl_status;
        /**
         * Both fields keep the layout's original look, taken when the holder is created, before
         * any binding changes it.
         */
        private ColorStateList statusColors;
        private Drawable videoImage;


        public ItemViewHolder(View view, OnclickListener listener) {
            super(view);
            ButterKnife.bind(this, view);
            // Saved before any bind recolours the text, so statuses 0 and 1 can restore it on
            // recycled rows.
            statusColors = tv_status.getTextColors();
            // Saved before the voice branch swaps in the mic icon, so a recycled row can return to
            // the video image.
            videoImage = iv_video.getDrawable();
        }
    }

    /**
     * Implemented by the screen that owns the list; each method gets the tapped position, the
     * adapter's list, both count views and the progress indicator of the button that was tapped.
     */
    public interface OnclickListener {
        void OnclickLike(int position, List<Obj_Message> list, TextView like, TextView dislike, AVLoadingIndicatorView progress);

        void Onclickdislike(int position, List<Obj_Message> list, TextView like, TextView dislike, AVLoadingIndicatorView progress);
    }
}
