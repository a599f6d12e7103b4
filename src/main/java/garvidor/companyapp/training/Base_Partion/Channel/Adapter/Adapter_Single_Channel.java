/*
 * Feeds a RecyclerView with channel posts held in listinfo, choosing one of five row layouts per
 * post from its file path and file type, then filling each row's text, tag strip, vote controls,
 * comment entry and media actions in onBindViewHolder. The host must call setData (list, screen
 * width, channel name) before the list is shown and setListener before any like or dislike is
 * tapped, because both are read straight from fields. Media taps either open a download screen or,
 * when a local copy of the expected size exists, start playback. Before playback,
 * dialog_stopservice asks to pause PlayerService whenever it is running and Global.isplaying is
 * set. Images tapped inside rich-text descriptions open a picture viewer, or the video player for
 * entries carrying the ThisIsVideo marker.
 */
package garvidor.companyapp.training.Base_Partion.Channel.Adapter;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.common.util.helper.ImageListHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import garvidor.companyapp.training.Base_Partion.Act_ShowPic_adpter;
import garvidor.companyapp.training.Base_Partion.Act_VideoPlayer;
import garvidor.companyapp.training.Base_Partion.Channel.Activity.ChannelComment.Act_ChannelComment;
import garvidor.companyapp.training.Base_Partion.Channel.Dialog.Dialog_Downloading;
import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_Carets;
import garvidor.companyapp.training.Base_Partion.Main.adapter.Adapter_Carets;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Dialog.Dialog_Play_Voice;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Obj_Message;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.CustomTextView;
import garvidor.companyapp.training.Component.Dialog_Custom;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.GridSpacingItemDecoration;
import garvidor.companyapp.training.Component.RichText;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Service.PlayerService;

/**
 * One adapter instance serves every row; per-row state lives in the view holders and in listinfo,
 * while carets and adapter_carets are shared fields that each bind overwrites.
 */
public class Adapter_Single_Channel extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Context used for inflating rows, starting activities and the download service, loading
     * images with Glide, reading color resources and showing toasts and dialogs.
     */
    public Context continst;
    /**
     * Tag list of the row bound most recently; each bind replaces it with a fresh ArrayList, so
     * after a bind it only holds that row's tags.
     */
    public List<Obj_Carets> carets;
    /**
     * Tag adapter of the row bound most recently; each bind creates a new one and hands it to that
     * row's nested RecyclerView, so the field never serves more than the last row.
     */
    public Adapter_Carets adapter_carets;
    /**
     * Holds the very list object passed to setData, not a copy, so clear and removeItem change the
     * caller's list as well.
     */
    public List<Obj_Message> listinfo;
    // used to size the voice download button
    public int screenWidth;
    public Animation pulse;
    public String channelName;
    // item
    public static final int VIEW_TEXT_ITEM = 0x01;
    public static final int VIEW_PICTURE_ITEM = 0x02;
    public static final int VIEW_VIDEO_ITEM = 0x03;
    public static final int VIEW_VOICE_ITEM = 0x04;
    /**
     * Besides real date rows, this type is also returned for any post whose file has a non-null
     * path and a type other than 0, 1 or 2.
     */
    public static final int VIEW_DATE_ITEM = 0x05;
    /**
     * Rebuilt on every dialog_stopservice call; both dialog button handlers dismiss whatever
     * instance this field holds when they run.
     */
    public Dialog_Custom Dialog_CustomeInst;
    public ProgressDialog mProgressDialog;
    public static final int DIALOG_DOWNLOAD_PROGRESS = 0;
    public int id_post, max_upload;
    public boolean vote_up = false, vote_down = false;
    /**
     * Must be set through setListener before a like or dislike area is tapped, since the click
     * lambdas call it without a null check.
     */
    public onClick listener;
    /**
     * Written by dialog_stopservice and read only when its OK button is tapped, so a later call
     * before that tap replaces the earlier media type.
     */
    public String mediaType;
    /**
     * Supplies the base URL that is prefixed to file paths for remote loads, and stores the link
     * name and link path right before a download or playback screen is opened.
     */
    public ClsSharedPreference sharedPreference;

    /**
     * Empties the list in place without notifying the RecyclerView, so the caller must issue a
     * notify call for the rows to disappear.
     */
    public void clear() {

        listinfo.clear();
    }

    /**
     * Only the context and preferences are set here; listinfo stays null until setData, so
     * getItemCount would throw if the adapter is attached first.
     */
    public Adapter_Single_Channel(Context context) {
        this.continst = context;
        sharedPreference = new ClsSharedPreference(context);
    }

    /**
     * Receives the tapped row position, the whole list, the tapped like or dislike layout with its
     * progress indicator, and 1 for like or -1 for dislike, matching the vote values that the bind
     * code tests.
     */
    public interface onClick {
        void OnclickLikeDislike(int pos, List<Obj_Message> infos, RelativeLayout rl, AVLoadingIndicatorView progress_bar, int like);
    }

    /**
     * Returns the live list, so edits made by the caller show up in the adapter only after a
     * notify call.
     */
    public List<Obj_Message> getData() {
        return listinfo;
    }

    @Override
    public int getItemCount() {
        return listinfo.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (listinfo.get(position).getFile().getPath() == null) {
            return VIEW_TEXT_ITEM;
        } else if (listinfo.get(position).getFile().getType() == 0) {
            return VIEW_PICTURE_ITEM;
        } else if (listinfo.get(position).getFile().getType() == 1) {
            return VIEW_VIDEO_ITEM;
        } else if (listinfo.get(position).getFile().getType() == 2) {
            return VIEW_VOICE_ITEM;
        } else {
            return VIEW_DATE_ITEM;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {

        // The four media branches repeat the same tag strip, vote and comment logic; a change to
        // one branch usually has to be made in all four.
        if (viewHolder instanceof ViewHolderText) {

            ViewHolderText holder = (ViewHolderText) viewHolder;
            // A new tag adapter and list are created for every bind, so a recycled holder never
            // shows tags left over from the post it displayed before.
            adapter_carets = new Adapter_Carets(continst, "file");
            carets = new ArrayList<>();
            holder.rv_list.setHasFixedSize(true);
            holder.rv_list.setNestedScrollingEnabled(true);
            // Span count 1 with horizontal orientation lays the tags out as a single scrolling
            // row.
            holder.rv_list.setLayoutManager(new Global.RtlGridLayoutManager(continst, 1, RecyclerView.HORIZONTAL, false));

            // The position is captured when the row is bound, and the listener gets the shared
            // list so it can read or update the post at that index.
            holder.rl_like.setOnClickListener(view -> listener.OnclickLikeDislike(position, listinfo, holder.rl_like, holder.progress_like, 1));
            holder.rl_dislike.setOnClickListener(view -> listener.OnclickLikeDislike(position, listinfo, holder.rl_dislike, holder.progress_dislike, -1));

            // Copies the post's tags one by one into the fresh carets list that feeds the nested
            // adapter.
            for (int i = 0; i < listinfo.get(position).getTags().size(); i++) {
                carets.add(listinfo.get(position).getTags().get(i));
            }

            adapter_carets.setData(carets);
            holder.rv_list.setAdapter(adapter_carets);

            // With no tags, both the strip and the separator view are hidden; both branches are
            // needed because a recycled holder may still be in the other state.
            if (carets.size() == 0) {
                holder.rv_list.setVisibility(View.GONE);
                holder.view.setVisibility(View.GONE);
            } else {
                holder.rv_list.setVisibility(View.VISIBLE);
                holder.view.setVisibility(View.VISIBLE);
            }

            // Concatenating with an empty string turns a null title into the text "null" instead
            // of throwing.
            holder.tvTitle.setText("" + listinfo.get(position).getTitle());
            holder.tvContent.setRichText("" + listinfo.get(position).getDescription(), new RichText.OnRichTextImageClickListener() {
                @Override
                public void imageClicked(List<String> imageUrlList, int position) {

                    ArrayList<String> imageListt = new ArrayList<>();
                    // The loop body is empty, so all its work happens in the update step:
                    // ImageListHelper.addItemAndAdvance is given imageUrlList, the index and
                    // imageListt as the target list, and returns the next index.
                    for (int j = 0; j < imageUrlList.size(); j = ImageListHelper.addItemAndAdvance(imageUrlList, j, imageListt, j, 1)) {

                    }

                    // A URL containing the ThisIsVideo marker is sent to the video player with the
                    // marker removed and type 1; every other URL opens the picture viewer.
                    if (imageUrlList.get(position).contains("ThisIsVideo")) {
                        Intent intent = new Intent(continst, Act_VideoPlayer.class);
                        intent.putExtra("file_name", imageUrlList.get(position).replace("ThisIsVideo", ""));
                        intent.putExtra("type", 1);
                        continst.startActivity(intent);
                    } else {
                        Intent i = new Intent(continst, Act_ShowPic_adpter.class);
                        // The helper receives the URL list, the intent, both extra keys and the
                        // tapped index, and fills the image count and position extras that the
                        // picture viewer reads.
                        ImageListHelper.putCountAndPosition(imageUrlList, i, "img_count", "img_position", position);
                        i.putStringArrayListExtra("img_url", imageListt);
                        continst.startActivity(i);
                    }

                }
            });
            holder.tvTime.setText("" + listinfo.get(position).getTime());
            holder.tvView.setText("" + listinfo.get(position).getSeen_count());

            // Comment status 1 shows the comment block; any other value hides it with GONE, so the
            // block takes no space.
            if (listinfo.get(position).getDetail().getComment_status() == 1) {
                holder.rl_comment.setVisibility(View.VISIBLE);
            } else {
                holder.rl_comment.setVisibility(View.GONE);
            }

            // Made visible up front because the final else may have set it INVISIBLE when this
            // holder last showed a post without voting.
            holder.llvote.setVisibility(View.VISIBLE);
            // Vote mode 2 on the post's detail shows both like and dislike with their counts; mode
            // 1 shows only like; every other value hides the vote block.
            if (listinfo.get(position).getDetail().getVote_status() == 2) {

                holder.tv_like.setText("" + listinfo.get(position).getLikes_count());
                holder.tv_dislike.setText("" + listinfo.get(position).getDisLikes_count());

                holder.rl_dislike.setVisibility(View.VISIBLE);
                holder.rl_like.setVisibility(View.VISIBLE);

                // The user's own vote of 1 swaps in the green like icon and green like text while
                // resetting the dislike side to its gray state.
                if (listinfo.get(position).getVote_status() == 1) {
                    holder.iv_like.setVisibility(View.INVISIBLE);
                    holder.iv_like_green.setVisibility(View.VISIBLE);
                    ImageListHelper.setTextColorRes(continst, R.color.green_389a3c, holder.tv_like);
                    holder.iv_dislike_red.setVisibility(View.INVISIBLE);
                    holder.iv_dislike.setVisibility(View.VISIBLE);
                    holder.tv_dislike.setTextColor(continst.getResources().getColor(R.color.gray_a2a2a2));
                } else if (listinfo.get(position).getVote_status() == -1) {
                    holder.iv_dislike_red.setVisibility(View.VISIBLE);
                    ImageListHelper.setTextColorRes(continst, R.color.red_961406, holder.tv_dislike);
                    holder.iv_dislike.setVisibility(View.INVISIBLE);

                    holder.iv_like.setVisibility(View.VISIBLE);
                    holder.iv_like_green.setVisibility(View.INVISIBLE);
                    holder.tv_like.setTextColor(continst.getResources().getColor(R.color.gray_a2a2a2));
                } else {
                    holder.iv_like.setVisibility(View.VISIBLE);
                    holder.iv_like_green.setVisibility(View.INVISIBLE);

                    holder.iv_dislike_red.setVisibility(View.INVISIBLE);
                    holder.iv_dislike.setVisibility(View.VISIBLE);
                    ImageListHelper.setTextColorRes(continst, R.color.gray_a2a2a2, holder.tv_like);
                    holder.tv_dislike.setTextColor(continst.getResources().getColor(R.color.gray_a2a2a2));
                }

            } else if (listinfo.get(position).getDetail().getVote_status() == 1) {

                holder.tv_like.setText("" + listinfo.get(position).getLikes_count());
                holder.tv_dislike.setText("" + listinfo.get(position).getDisLikes_count());

                holder.rl_dislike.setVisibility(View.GONE);
                holder.rl_like.setVisibility(View.VISIBLE);
                if (listinfo.get(position).getVote_status() == 1) {
                    holder.iv_like.setVisibility(View.INVISIBLE);
                    holder.iv_like_green.setVisibility(View.VISIBLE);
                    holder.tv_like.setTextColor(continst.getResources().getColor(R.color.green_389a3c));
                } else {
                    holder.iv_like.setVisibility(View.VISIBLE);
                    holder.iv_like_green.setVisibility(View.INVISIBLE);
                    holder.tv_like.setTextColor(continst.getResources().getColor(R.color.gray_a2a2a2));
                }

            } else {
                // INVISIBLE rather than GONE, so the vote block keeps its space in the layout even
                // when voting is off.
                holder.llvote.setVisibility(View.INVISIBLE);
            }

            // The comment status is read again at tap time, so a change made to the list after
            // binding decides whether the comment screen opens or a toast appears.
            holder.rl_show_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (listinfo.get(position).getDetail().getComment_status() == 1) {
                        Intent intent = new Intent(continst, Act_ChannelComment.class);
                        // The comment screen is given only the post's uuid under the
                        // messageTitle_uuid key.
                        intent.putExtra("messageTitle_uuid", listinfo.get(position).getUuid());
                        continst.startActivity(intent);
                    } else {
                        Toast.makeText(continst, "لیست نظرات برای این پست غیر فعال می باشد.", Toast.LENGTH_SHORT).show();
                    }

                }
            });

        } /*Image*/ else if (viewHolder instanceof ViewHolderPicture) {
            // Picture rows add the post's image and its tap handler to the common tag, vote and
            // comment logic.
            ViewHolderPicture holder = (ViewHolderPicture) viewHolder;
            adapter_carets = new Adapter_Carets(continst, "file");
            carets = new ArrayList<>();
            holder.rv_list.setHasFixedSize(true);
            holder.rv_list.setNestedScrollingEnabled(true);
            holder.rv_list.setLayoutManager(new Global.RtlGridLayoutManager(continst, 1, RecyclerView.HORIZONTAL, false));
            // Spacing decoration for the tag strip. It is added once per row view.
            if (holder.rv_list.getItemDecorationCount() == 0)
                holder.rv_list.addItemDecoration(new GridSpacingItemDecoration(2, 3, true));

            holder.rl_like.setOnClickListener(view -> listener.OnclickLikeDislike(position, listinfo, holder.rl_like, holder.progress_like, 1));
            holder.rl_dislike.setOnClickListener(view -> listener.OnclickLikeDislike(position, listinfo, holder.rl_dislike, holder.progress_dislike, -1));

            for (int i = 0; i < listinfo.get(position).getTags().size(); i++) {
                carets.add(listinfo.get(position).getTags().get(i));
            }

            adapter_carets.setData(carets);
            holder.rv_list.setAdapter(adapter_carets);

            if (carets.size() == 0) {
                holder.rv_list.setVisibility(View.GONE);
                holder.view.setVisibility(View.GONE);
            } else {
                holder.rv_list.setVisibility(View.VISIBLE);
                holder.view.setVisibility(View.VISIBLE);
            }

            if (listinfo.get(position).getDetail().getComment_status() == 1) {
                holder.rl_comment.setVisibility(View.VISIBLE);
            } else {
                holder.rl_comment.setVisibility(View.GONE);
            }

            holder.llvote.setVisibility(View.VISIBLE);
            if (listinfo.get(position).getDetail().getVote_status() == 2) {
                holder.tv_like.setText("" + listinfo.get(position).getLikes_count());
                holder.tv_dislike.setText("" + listinfo.get(position).getDisLikes_count());

                holder.rl_dislike.setVisibility(View.VISIBLE);
                holder.rl_like.setVisibility(View.VISIBLE);

                if (listinfo.get(position).getVote_status() == 1) {
                    holder.iv_like.setVisibility(View.INVISIBLE);
                    holder.iv_like_green.setVisibility(View.VISIBLE);
                    ImageListHelper.setTextColorRes(continst, R.color.green_389a3c, holder.tv_like);
                    holder.iv_dislike_red.setVisibility(View.INVISIBLE);
                    holder.iv_dislike.setVisibility(View.VISIBLE);
                    holder.tv_dislike.setTextColor(continst.getResources().getColor(R.color.gray_a2a2a2));
                } else if (listinfo.get(position).getVote_status() == -1) {
                    holder.iv_dislike_red.setVisibility(View.VISIBLE);
                    ImageListHelper.setTextColorRes(continst, R.color.red_961406, holder.tv_dislike);
                    holder.iv_dislike.setVisibility(View.INVISIBLE);

                    holder.iv_like.setVisibility(View.VISIBLE);
                    holder.iv_like_green.setVisibility(View.INVISIBLE);
                    holder.tv_like.setTextColor(continst.getResources().getColor(R.color.gray_a2a2a2));
                } else {
                    holder.iv_like.setVisibility(View.VISIBLE);
                    holder.iv_like_green.setVisibility(View.INVISIBLE);

                    holder.iv_dislike_red.setVisibility(View.INVISIBLE);
                    holder.iv_dislike.setVisibility(View.VISIBLE);
                    ImageListHelper.setTextColorRes(continst, R.color.gray_a2a2a2, holder.tv_like);
                    holder.tv_dislike.setTextColor(continst.getResources().getColor(R.color.gray_a2a2a2));
                }

            } else if (listinfo.get(position).getDetail().getVote_status() == 1) {
                holder.tv_like.setText("" + listinfo.get(position).getLikes_count());
                holder.tv_dislike.setText("" + listinfo.get(position).getDisLikes_count());

                holder.rl_dislike.setVisibility(View.GONE);
                holder.rl_like.setVisibility(View.VISIBLE);

                if (listinfo.get(position).getVote_status() == 1) {
                    holder.iv_like.setVisibility(View.INVISIBLE);
                    holder.iv_like_green.setVisibility(View.VISIBLE);
                    holder.tv_like.setTextColor(continst.getResources().getColor(R.color.green_389a3c));
                } else {
                    holder.iv_like.setVisibility(View.VISIBLE);
                    holder.iv_like_green.setVisibility(View.INVISIBLE);
                    holder.tv_like.setTextColor(continst.getResources().getColor(R.color.gray_a2a2a2));
                }

            } else {
                holder.llvote.setVisibility(View.INVISIBLE);
            }

            holder.rl_show_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (listinfo.get(position).getDetail().getComment_status() == 1) {
                        Intent intent = new Intent(continst, Act_ChannelComment.class);
                        intent.putExtra("messageTitle_uuid", listinfo.get(position).getUuid());
                        continst.startActivity(intent);
                    } else {
                        Toast.makeText(continst, "لیست نظرات برای این پست غیر فعال می باشد.", Toast.LENGTH_SHORT).show();
                    }

                }
            });

            // Unlike the text branch, the description is passed as is, without concatenating an
            // empty string.
            holder.tvContent.setRichText(listinfo.get(position).getDescription(), new RichText.OnRichTextImageClickListener() {
                @Override
                public void imageClicked(List<String> imageUrlList, int position) {
                    ArrayList<String> imageListt = new ArrayList<>();
                    for (int j = 0; j < imageUrlList.size(); j = ImageListHelper.addItemAndAdvance(imageUrlList, j, imageListt, j, 1)) {

                    }

                    if (imageUrlList.get(position).contains("ThisIsVideo")) {
                        Intent intent = new Intent(continst, Act_VideoPlayer.class);
                        intent.putExtra("file_name", imageUrlList.get(position).replace("ThisIsVideo", ""));
                        intent.putExtra("type", 1);
                        continst.startActivity(intent);
                    } else {
                        Intent i = new Intent(continst, Act_ShowPic_adpter.class);
                        ImageListHelper.putCountAndPosition(imageUrlList, i, "img_count", "img_position", position);
                        i.putStringArrayListExtra("img_url", imageListt);
                        continst.startActivity(i);
                    }
                }
            });
            holder.tvTime.setText(listinfo.get(position).getTime());
            holder.tvView.setText(listinfo.get(position).getSeen_count() + "");

            ((RequestBuilder) ImageListHelper.applyRoundedCorners(16, Glide.with(continst).load(sharedPreference.get_file_url() + listinfo.get(position).getFile().getPath()).placeholder(R.drawable.ic_placholder).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL))).into(holder.ivImg);
            // Opens the picture viewer with just this one image: count 1, position 1, and the raw
            // file path with no base URL prefixed.
            holder.rlImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ArrayList<String> imageList = new ArrayList<>();
                    imageList.add(listinfo.get(position).getFile().getPath());

                    Intent i = new Intent(continst, Act_ShowPic_adpter.class);
                    i.putExtra("img_count", 1);
                    i.putExtra("img_position", 1);
                    i.putStringArrayListExtra("img_url", imageList);
                    continst.startActivity(i);
                }
            });

        } /*Video*/ else if (viewHolder instanceof ViewHolderVideo) {
            // Video rows add local-file detection, size and duration labels, a cover image, and
            // download or play actions.
            ViewHolderVideo holder = (ViewHolderVideo) viewHolder;
            adapter_carets = new Adapter_Carets(continst, "file");
            carets = new ArrayList<>();

            holder.rv_list.setHasFixedSize(true);
            holder.rv_list.setNestedScrollingEnabled(true);
            holder.rv_list.setLayoutManager(new Global.RtlGridLayoutManager(continst, 1, RecyclerView.HORIZONTAL, false));
            // Same guard as in the picture branch: the spacing decoration is added only when none
            // exists yet, because decorations stay on the view across rebinds.
            if (holder.rv_list.getItemDecorationCount() == 0)
                holder.rv_list.addItemDecoration(new GridSpacingItemDecoration(2, 3, true));

            holder.rl_like.setOnClickListener(view -> listener.OnclickLikeDislike(position, listinfo, holder.rl_like, holder.progress_like, 1));
            holder.rl_dislike.setOnClickListener(view -> listener.OnclickLikeDislike(position, listinfo, holder.rl_dislike, holder.progress_dislike, -1));

            for (int i = 0; i < listinfo.get(position).getTags().size(); i++) {

                carets.add(listinfo.get(position).getTags().get(i));
            }

            adapter_carets.setData(carets);
            holder.rv_list.setAdapter(adapter_carets);

            if (carets.size() == 0) {
                holder.rv_list.setVisibility(View.GONE);
                holder.view.setVisibility(View.GONE);
            } else {
                holder.rv_list.setVisibility(View.VISIBLE);
                holder.view.setVisibility(View.VISIBLE);
            }

            // The local copy is looked up under Global.GET_DIRECTORY_FILE_CHANNEL using the name
            // that Global.namefileEncrtput derives from the server path; the download and play
            // actions use the same derived name.
            String name_file = Global.namefileEncrtput(listinfo.get(position).getFile().getPath());
            final File file = new File(Global.GET_DIRECTORY_FILE_CHANNEL + "/" + name_file);

            // A file counts as downloaded only if it exists and its length equals the post's
            // declared size; for a size of "5242880", a complete 5242880-byte file shows play,
            // while a 4000000-byte partial file shows download. Integer.valueOf throws
            // NumberFormatException if the size string is not a valid int.
            if (file.exists() && file.length() == Integer.valueOf(listinfo.get(position).getFile().getSize())) {
                holder.iv_download.setVisibility(View.GONE);
                holder.iv_play.setVisibility(View.VISIBLE);
            } else {
                holder.iv_play.setVisibility(View.GONE);
                holder.iv_download.setVisibility(View.VISIBLE);
            }

            holder.tvTitle.setText("" + listinfo.get(position).getTitle());
            holder.tvContent.setRichText(listinfo.get(position).getDescription(), new RichText.OnRichTextImageClickListener() {
                @Override

                public void imageClicked(List<String> imageUrlList, int position) {

                    ArrayList<String> imageListt = new ArrayList<>();
                    for (int j = 0; j < imageUrlList.size(); j = ImageListHelper.addItemAndAdvance(imageUrlList, j, imageListt, j, 1)) {

                    }

                    if (imageUrlList.get(position).contains("ThisIsVideo")) {
                        Intent intent = new Intent(continst, Act_VideoPlayer.class);
                        intent.putExtra("file_name", imageUrlList.get(position).replace("ThisIsVideo", ""));
                        intent.putExtra("type", 1);
                        continst.startActivity(intent);
                    } else {
                        Intent i = new Intent(continst, Act_ShowPic_adpter.class);
                        ImageListHelper.putCountAndPosition(imageUrlList, i, "img_count", "img_position", position);
                        i.putStringArrayListExtra("img_url", imageListt);
                        continst.startActivity(i);
                    }

                }
            });
            holder.tvTime.setText(listinfo.get(position).getTime());
            holder.tvView.setText(listinfo.get(position).getSeen_count() + "");
            // The declared size string is parsed again and formatted by
            // Global.humanReadableByteCount, with false passed as its second argument.
            holder.tvSize.setText(Global.humanReadableByteCount(Integer.valueOf(listinfo.get(position).getFile().getSize()), false));
            // The file duration is shown with a trailing comma separator.
            holder.tvTime_File.setText(listinfo.get(position).getFile().getTime() + " , ");

            // With an empty cover, the media file path itself is given to Glide as the thumbnail
            // source; otherwise the cover path is loaded, and both use the same base URL prefix
            // and 16-pixel rounded corners.
            if (listinfo.get(position).getFile().getCover().equals("")) {
                Glide.with(continst).load(sharedPreference.get_file_url() + listinfo.get(position).getFile().getPath()).placeholder(R.drawable.ic_placholder).dontAnimate().apply(RequestOptions.bitmapTransform(new RoundedCorners(16))).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.ivImg);
            } else {
                Glide.with(continst).load(sharedPreference.get_file_url() + listinfo.get(position).getFile().getCover()).placeholder(R.drawable.ic_placholder).dontAnimate().apply(RequestOptions.bitmapTransform(new RoundedCorners(16))).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.ivImg);
            }

            if (listinfo.get(position).getDetail().getComment_status() == 1) {
                holder.rl_comment.setVisibility(View.VISIBLE);
            } else {
                holder.rl_comment.setVisibility(View.GONE);
            }

            holder.llvote.setVisibility(View.VISIBLE);
            if (listinfo.get(position).getDetail().getVote_status() == 2) {
                holder.tv_like.setText("" + listinfo.get(position).getLikes_count());
                holder.tv_dislike.setText("" + listinfo.get(position).getDisLikes_count());

                holder.rl_dislike.setVisibility(View.VISIBLE);
                holder.rl_like.setVisibility(View.VISIBLE);

                if (listinfo.get(position).getVote_status() == 1) {
                    holder.iv_like.setVisibility(View.INVISIBLE);
                    holder.iv_like_green.setVisibility(View.VISIBLE);
                    ImageListHelper.setTextColorRes(continst, R.color.green_389a3c, holder.tv_like);
                    holder.iv_dislike_red.setVisibility(View.INVISIBLE);
                    holder.iv_dislike.setVisibility(View.VISIBLE);
                    holder.tv_dislike.setTextColor(continst.getResources().getColor(R.color.gray_a2a2a2));
                } else if (listinfo.get(position).getVote_status() == -1) {
                    holder.iv_dislike_red.setVisibility(View.VISIBLE);
                    ImageListHelper.setTextColorRes(continst, R.color.red_961406, holder.tv_dislike);
                    holder.iv_dislike.setVisibility(View.INVISIBLE);

                    holder.iv_like.setVisibility(View.VISIBLE);
                    holder.iv_like_green.setVisibility(View.INVISIBLE);
                    holder.tv_like.setTextColor(continst.getResources().getColor(R.color.gray_a2a2a2));
                } else {
                    holder.iv_like.setVisibility(View.VISIBLE);
                    holder.iv_like_green.setVisibility(View.INVISIBLE);

                    holder.iv_dislike_red.setVisibility(View.INVISIBLE);
                    holder.iv_dislike.setVisibility(View.VISIBLE);
                    ImageListHelper.setTextColorRes(continst, R.color.gray_a2a2a2, holder.tv_like);
                    holder.tv_dislike.setTextColor(continst.getResources().getColor(R.color.gray_a2a2a2));
                }

            } else if (listinfo.get(position).getDetail().getVote_status() == 1) {
                holder.tv_like.setText("" + listinfo.get(position).getLikes_count());
                holder.tv_dislike.setText("" + listinfo.get(position).getDisLikes_count());

                holder.rl_dislike.setVisibility(View.GONE);
                holder.rl_like.setVisibility(View.VISIBLE);

                if (listinfo.get(position).getVote_status() == 1) {
                    holder.iv_like.setVisibility(View.INVISIBLE);
                    holder.iv_like_green.setVisibility(View.VISIBLE);
                    holder.tv_like.setTextColor(continst.getResources().getColor(R.color.green_389a3c));
                } else {
                    holder.iv_like.setVisibility(View.VISIBLE);
                    holder.iv_like_green.setVisibility(View.INVISIBLE);
                    holder.tv_like.setTextColor(continst.getResources().getColor(R.color.gray_a2a2a2));
                }

            } else {
                holder.llvote.setVisibility(View.INVISIBLE);
            }

            holder.rl_show_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (listinfo.get(position).getDetail().getComment_status() == 1) {
                        Intent intent = new Intent(continst, Act_ChannelComment.class);
                        intent.putExtra("messageTitle_uuid", listinfo.get(position).getUuid());
                        continst.startActivity(intent);
                    } else {
                        Toast.makeText(continst, "لیست نظرات برای این پست غیر فعال می باشد.", Toast.LENGTH_SHORT).show();
                    }

                }
            });

            // Stores the derived local name and the server path in preferences, then opens the
            // download screen with the path, local name, post title and channel name as extras.
            holder.iv_download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sharedPreference.setLinkName(Global.namefileEncrtput(listinfo.get(position).getFile().getPath()));
                    sharedPreference.setLinkFile(listinfo.get(position).getFile().getPath());
                    Intent intent = new Intent(continst, Dialog_Downloading.class);
                    intent.putExtra("link", listinfo.get(position).getFile().getPath());
                    intent.putExtra("name_file", Global.namefileEncrtput(listinfo.get(position).getFile().getPath()));
                    intent.putExtra("text", listinfo.get(position).getTitle());
                    intent.putExtra("channel_name", channelName);
                    continst.startActivity(intent);
                }
            });
            // The local name and path are recorded before playback; when PlayerService is running
            // and Global.isplaying is true, the user is first asked to pause it, otherwise the
            // video player opens straight away with the local name and type 2.
            holder.iv_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sharedPreference.setLinkName(Global.namefileEncrtput(listinfo.get(position).getFile().getPath()));
                    sharedPreference.setLinkVoiceComment(listinfo.get(position).getFile().getPath());
                    if (isMyServiceRunning(PlayerService.class) && Global.isplaying) {
                        dialog_stopservice(position, "video", Global.namefileEncrtput(listinfo.get(position).getFile().getPath()));
                    } else {
                        Intent intent = new Intent(continst, Act_VideoPlayer.class);
                        intent.putExtra("file_name", Global.namefileEncrtput(listinfo.get(position).getFile().getPath()));
                        intent.putExtra("type", 2);
                        continst.startActivity(intent);
                    }
                }
            });
            // The whole video card re-runs the existence and size check at tap time, so a download
            // that finished after binding plays instead of starting another download.
            holder.cl_shadow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (file.exists() && file.length() == Integer.valueOf(listinfo.get(position).getFile().getSize())) {
                        sharedPreference.setLinkName(Global.namefileEncrtput(listinfo.get(position).getFile().getPath()));
                        sharedPreference.setLinkVoiceComment(listinfo.get(position).getFile().getPath());
                        if (isMyServiceRunning(PlayerService.class) && Global.isplaying) {
                            dialog_stopservice(position, "video", Global.namefileEncrtput(listinfo.get(position).getFile().getPath()));
                        } else {
                            Intent intent = new Intent(continst, Act_VideoPlayer.class);
                            intent.putExtra("file_name", Global.namefileEncrtput(listinfo.get(position).getFile().getPath()));
                            intent.putExtra("type", 2);
                            continst.startActivity(intent);
                        }
                    } else {
                        sharedPreference.setLinkName(Global.namefileEncrtput(listinfo.get(position).getFile().getPath()));
                        sharedPreference.setLinkFile(listinfo.get(position).getFile().getPath());
                        Intent intent = new Intent(continst, Dialog_Downloading.class);
                        intent.putExtra("link", listinfo.get(position).getFile().getPath());
                        intent.putExtra("name_file", Global.namefileEncrtput(listinfo.get(position).getFile().getPath()));
                        intent.putExtra("text", listinfo.get(position).getTitle());
                        intent.putExtra("channel_name", channelName);
                        continst.startActivity(intent);
                    }
                }
            });
        } else if (viewHolder instanceof ViewHolderVoice) {
            // Voice rows add a square download or play button sized from the screen width, and
            // playback through Dialog_Play_Voice.
            ViewHolderVoice holder = (ViewHolderVoice) viewHolder;
            adapter_carets = new Adapter_Carets(continst, "file");
            carets = new ArrayList<>();
            holder.rv_list.setHasFixedSize(true);
            holder.rv_list.setNestedScrollingEnabled(true);
            holder.rv_list.setLayoutManager(new Global.RtlGridLayoutManager(continst, 1, RecyclerView.HORIZONTAL, false));
            holder.rl_like.setOnClickListener(view -> listener.OnclickLikeDislike(position, listinfo, holder.rl_like, holder.progress_like, 1));
            holder.rl_dislike.setOnClickListener(view -> listener.OnclickLikeDislike(position, listinfo, holder.rl_dislike, holder.progress_dislike, -1));

            for (int i = 0; i < listinfo.get(position).getTags().size(); i++) {

                carets.add(listinfo.get(position).getTags().get(i));
            }

            adapter_carets.setData(carets);
            holder.rv_list.setAdapter(adapter_carets);

            if (carets.size() == 0) {
                holder.rv_list.setVisibility(View.GONE);
                holder.view.setVisibility(View.GONE);
            } else {
                holder.rv_list.setVisibility(View.VISIBLE);
                holder.view.setVisibility(View.VISIBLE);
            }

            // The button is made square at one ninth of the width passed to setData; for example,
            // a width of 1080 gives 120 by 120 pixels, and a width still at 0 gives a zero-sized
            // button.
            ViewGroup.LayoutParams layoutParams = holder.rlDl.getLayoutParams();
            layoutParams.width = screenWidth / 9;
            layoutParams.height = screenWidth / 9;
            holder.rlDl.setLayoutParams(layoutParams);
            String name_file = Global.namefileEncrtput(listinfo.get(position).getFile().getPath());
            final File file = new File(Global.GET_DIRECTORY_FILE_CHANNEL + "/" + name_file);

            // Same completeness test as for video: the local file has to exist and match the
            // declared size exactly, otherwise the download icon is shown.
            if (file.exists() && file.length() == Integer.valueOf(listinfo.get(position).getFile().getSize())) {

                holder.ivDownload.setVisibility(View.GONE);
                holder.ivPlay.setVisibility(View.VISIBLE);
            } else {

                holder.ivDownload.setVisibility(View.VISIBLE);
                holder.ivPlay.setVisibility(View.GONE);
            }

            holder.tvTitle.setText(listinfo.get(position).getTitle());
            holder.tvTime.setText(listinfo.get(position).getTime());
            holder.tv_desc.setRichText(listinfo.get(position).getDescription(), new RichText.OnRichTextImageClickListener() {
                @Override
                public void imageClicked(List<String> imageUrlList, int position) {
                    ArrayList<String> imageListt = new ArrayList<>();
                    for (int j = 0; j < imageUrlList.size(); j = ImageListHelper.addItemAndAdvance(imageUrlList, j, imageListt, j, 1)) {

                    }

                    if (imageUrlList.get(position).contains("ThisIsVideo")) {
                        Intent intent = new Intent(continst, Act_VideoPlayer.class);
                        intent.putExtra("file_name", imageUrlList.get(position).replace("ThisIsVideo", ""));
                        intent.putExtra("type", 1);
                        continst.startActivity(intent);
                    } else {
                        Intent i = new Intent(continst, Act_ShowPic_adpter.class);
                        ImageListHelper.putCountAndPosition(imageUrlList, i, "img_count", "img_position", position);
                        i.putStringArrayListExtra("img_url", imageListt);
                        continst.startActivity(i);
                    }
                }
            });
            holder.tvView.setText(listinfo.get(position).getSeen_count() + "");
            // The slash appended here separates the size label from the duration shown next to it.
            holder.tvSize.setText(Global.humanReadableByteCount(Integer.valueOf(listinfo.get(position).getFile().getSize()), false) + "/");
            holder.tvTime_File.setText(listinfo.get(position).getFile().getTime() + "");

            if (listinfo.get(position).getDetail().getComment_status() == 1) {
                holder.rl_comment.setVisibility(View.VISIBLE);
            } else {
                holder.rl_comment.setVisibility(View.GONE);
            }

            holder.llvote.setVisibility(View.VISIBLE);
            if (listinfo.get(position).getDetail().getVote_status() == 2) {
                holder.tv_like.setText("" + listinfo.get(position).getLikes_count());
                holder.tv_dislike.setText("" + listinfo.get(position).getDisLikes_count());

                holder.rl_dislike.setVisibility(View.VISIBLE);
                holder.rl_like.setVisibility(View.VISIBLE);

                if (listinfo.get(position).getVote_status() == 1) {
                    holder.iv_like.setVisibility(View.INVISIBLE);
                    holder.iv_like_green.setVisibility(View.VISIBLE);
                    ImageListHelper.setTextColorRes(continst, R.color.green_389a3c, holder.tv_like);
                    holder.iv_dislike_red.setVisibility(View.INVISIBLE);
                    holder.iv_dislike.setVisibility(View.VISIBLE);
                    holder.tv_dislike.setTextColor(continst.getResources().getColor(R.color.gray_a2a2a2));
                } else if (listinfo.get(position).getVote_status() == -1) {
                    holder.iv_dislike_red.setVisibility(View.VISIBLE);
                    ImageListHelper.setTextColorRes(continst, R.color.red_961406, holder.tv_dislike);
                    holder.iv_dislike.setVisibility(View.INVISIBLE);

                    holder.iv_like.setVisibility(View.VISIBLE);
                    holder.iv_like_green.setVisibility(View.INVISIBLE);
                    holder.tv_like.setTextColor(continst.getResources().getColor(R.color.gray_a2a2a2));
                } else {
                    holder.iv_like.setVisibility(View.VISIBLE);
                    holder.iv_like_green.setVisibility(View.INVISIBLE);

                    holder.iv_dislike_red.setVisibility(View.INVISIBLE);
                    holder.iv_dislike.setVisibility(View.VISIBLE);
                    ImageListHelper.setTextColorRes(continst, R.color.gray_a2a2a2, holder.tv_like);
                    holder.tv_dislike.setTextColor(continst.getResources().getColor(R.color.gray_a2a2a2));
                }

            } else if (listinfo.get(position).getDetail().getVote_status() == 1) {
                holder.tv_like.setText("" + listinfo.get(position).getLikes_count());
                holder.tv_dislike.setText("" + listinfo.get(position).getDisLikes_count());

                holder.rl_dislike.setVisibility(View.GONE);
                holder.rl_like.setVisibility(View.VISIBLE);
                if (listinfo.get(position).getVote_status() == 1) {
                    holder.iv_like.setVisibility(View.INVISIBLE);
                    holder.iv_like_green.setVisibility(View.VISIBLE);
                    holder.tv_like.setTextColor(continst.getResources().getColor(R.color.green_389a3c));
                } else {
                    holder.iv_like.setVisibility(View.VISIBLE);
                    holder.iv_like_green.setVisibility(View.INVISIBLE);
                    holder.tv_like.setTextColor(continst.getResources().getColor(R.color.gray_a2a2a2));
                }
            } else {
                holder.llvote.setVisibility(View.INVISIBLE);
            }

            holder.rl_show_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (listinfo.get(position).getDetail().getComment_status() == 1) {
                        Intent intent = new Intent(continst, Act_ChannelComment.class);
                        intent.putExtra("messageTitle_uuid", listinfo.get(position).getUuid());
                        continst.startActivity(intent);
                    } else {
                        Toast.makeText(continst, "لیست نظرات برای این پست غیر فعال می باشد.", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            // Chooses the action from the icon visibility set at bind time instead of checking the
            // file again, so the row must be rebound after a download for the tap to switch to
            // play.
            holder.llClickDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.ivDownload.getVisibility() == View.VISIBLE) {
                        sharedPreference.setLinkName(Global.namefileEncrtput(listinfo.get(position).getFile().getPath()));
                        sharedPreference.setLinkFile(listinfo.get(position).getFile().getPath());
                        Intent intent = new Intent(continst, Dialog_Downloading.class);
                        intent.putExtra("link", listinfo.get(position).getFile().getPath());
                        intent.putExtra("name_file", Global.namefileEncrtput(listinfo.get(position).getFile().getPath()));
                        intent.putExtra("text", listinfo.get(position).getTitle());
                        intent.putExtra("channel_name", channelName);
                        continst.startActivity(intent);
                    } else if (holder.ivPlay.getVisibility() == View.VISIBLE) {
                        sharedPreference.setLinkName(Global.namefileEncrtput(listinfo.get(position).getFile().getPath()));
                        sharedPreference.setLinkVoiceComment(listinfo.get(position).getFile().getPath());
                        if (isMyServiceRunning(PlayerService.class) && Global.isplaying) {
                            // Voice playback passes an empty file name, because the voice branch
                            // of dialog_stopservice does not read it.
                            dialog_stopservice(position, "voice", "");

                        } else {
                            // Only the type_voice extra is sent; the file link itself was stored
                            // in preferences just above.
                            Intent intent = new Intent(continst, Dialog_Play_Voice.class);
                            intent.putExtra("type_voice", "chat");
                            continst.startActivity(intent);
                        }

                    }
                }
            });

        } else {
            // Any holder that is not one of the four classes above is a date holder, since
            // onCreateViewHolder creates only these five holder types; date rows show just the
            // title.
            ViewHolderDate holder = (ViewHolderDate) viewHolder;
            holder.tvTitle.setText(listinfo.get(position).getTitle());
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        View view;
        switch (viewType) {
            case VIEW_PICTURE_ITEM:
                view = LayoutInflater.from(continst).inflate(R.layout.item_channel_img, viewGroup, false);
                return new ViewHolderPicture(view);
            case VIEW_VIDEO_ITEM:
                view = LayoutInflater.from(continst).inflate(R.layout.item_channel_video, viewGroup, false);
                return new ViewHolderVideo(view);
            case VIEW_VOICE_ITEM:
                view = LayoutInflater.from(continst).inflate(R.layout.item_channel_voice, viewGroup, false);
                return new ViewHolderVoice(view);
            case VIEW_DATE_ITEM:
                view = LayoutInflater.from(continst).inflate(R.layout.item_channel_date, viewGroup, false);
                return new ViewHolderDate(view);
            case VIEW_TEXT_ITEM:
            default:
                view = LayoutInflater.from(continst).inflate(R.layout.item_channel_text, viewGroup, false);
                return new ViewHolderText(view);
        }
    }

    /**
     * Holder for posts without a file: title, rich-text body, time, view count, tag strip, vote
     * controls and comment entry.
     */
    public class ViewHolderText extends RecyclerView.ViewHolder {
        @BindView(R.id.tvTitle)
        public CustomTextView tvTitle;
        @BindView(R.id.tvContent)
        public RichText tvContent;
        @BindView(R.id.tvTime)
        public CustomTextView tvTime;
        @BindView(R.id.tvView)
        public CustomTextView tvView;
        @BindView(R.id.rv_list)
        public RecyclerView rv_list;

        @BindView(R.id.rl_like)
        public RelativeLayout rl_like;
        @BindView(R.id.rl_dislike)
        public RelativeLayout rl_dislike;
        /**
         * The field named rl_comment is bound to the comment container, while rl_show_comment is
         * the tappable text inside it.
         */
        @BindView(R.id.cl_show_comment)
        public ConstraintLayout rl_comment;
        @BindView(R.id.rl_show_comment)
        public CustomTextView rl_show_comment;
        @BindView(R.id.view)
        public View view;
        @BindView(R.id.tv_like)
        public CustomTextView tv_like;
        @BindView(R.id.tv_dislike)
        public CustomTextView tv_dislike;
        @BindView(R.id.iv_dislike)
        public ImageView iv_dislike;
        @BindView(R.id.iv_like)
        public ImageView iv_like;
        @BindView(R.id.iv_dislike_red)
        public ImageView iv_dislike_red;
        @BindView(R.id.iv_like_green)
        public ImageView iv_like_green;
        @BindView(R.id.llvote)
        public ConstraintLayout llvote;

        /**
         * Progress indicators passed to the listener along with the tapped like or dislike layout,
         * so the listener can show progress on the right side.
         */
        @BindView(R.id.progress_like)
        public AVLoadingIndicatorView progress_like;
        @BindView(R.id.progress_dislike)
        public AVLoadingIndicatorView progress_dislike;

        /**
         * ButterKnife fills every annotated field from this item view; the layout has to contain
         * every bound id.
         */
        public ViewHolderText(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for picture posts, the same as the text holder plus the image and its clickable
     * container, but with no title view.
     */
    public class ViewHolderPicture extends RecyclerView.ViewHolder {

        @BindView(R.id.tvContent)
        public RichText tvContent;
        @BindView(R.id.tvTime)
        public CustomTextView tvTime;
        @BindView(R.id.tvView)
        public CustomTextView tvView;
        @BindView(R.id.ivImg)
        public ImageView ivImg;
        @BindView(R.id.rv_list)
        public RecyclerView rv_list;
        @BindView(R.id.rlImg)
        public RelativeLayout rlImg;
        @BindView(R.id.tv_like)
        public CustomTextView tv_like;
        @BindView(R.id.tv_dislike)
        public CustomTextView tv_dislike;

        @BindView(R.id.rl_like)
        public RelativeLayout rl_like;
        @BindView(R.id.rl_dislike)
        public RelativeLayout rl_dislike;
        @BindView(R.id.cl_show_comment)
        public ConstraintLayout rl_comment;
        @BindView(R.id.rl_show_comment)
        public CustomTextView rl_show_comment;
        @BindView(R.id.view)
        public View view;
        @BindView(R.id.llvote)
        public ConstraintLayout llvote;
        @BindView(R.id.iv_dislike)
        public ImageView iv_dislike;
        @BindView(R.id.iv_like)
        public ImageView iv_like;
        @BindView(R.id.iv_dislike_red)
        public ImageView iv_dislike_red;
        @BindView(R.id.iv_like_green)
        public ImageView iv_like_green;
        @BindView(R.id.progress_like)
        public AVLoadingIndicatorView progress_like;
        @BindView(R.id.progress_dislike)
        public AVLoadingIndicatorView progress_dislike;

        public ViewHolderPicture(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for video posts: thumbnail, download and play overlays, file size and duration
     * labels, and the clickable card, on top of the shared text, tag, vote and comment views.
     */
    public class ViewHolderVideo extends RecyclerView.ViewHolder {

        @BindView(R.id.ivImg)
        public ImageView ivImg;
        /**
         * The download and play overlays are RelativeLayouts even though their names start with
         * iv; bind code toggles them so that exactly one is visible.
         */
        @BindView(R.id.iv_download)
        public RelativeLayout iv_download;
        @BindView(R.id.iv_play)
        public RelativeLayout iv_play;
        @BindView(R.id.tvTitle)
        public CustomTextView tvTitle;
        @BindView(R.id.tvContent)
        public RichText tvContent;
        @BindView(R.id.rv_list)
        public RecyclerView rv_list;
        @BindView(R.id.tvTime)
        public CustomTextView tvTime;
        @BindView(R.id.tvView)
        public CustomTextView tvView;
        @BindView(R.id.tvSize)
        public CustomTextView tvSize;
        @BindView(R.id.tvTime_File)
        public CustomTextView tvTime_File;
        @BindView(R.id.tv_like)
        public CustomTextView tv_like;
        @BindView(R.id.tv_dislike)
        public CustomTextView tv_dislike;
        @BindView(R.id.rl_like)
        public RelativeLayout rl_like;
        @BindView(R.id.rl_dislike)
        public RelativeLayout rl_dislike;
        @BindView(R.id.cl_show_comment)
        public ConstraintLayout rl_comment;
        @BindView(R.id.rl_show_comment)
        public CustomTextView rl_show_comment;
        @BindView(R.id.view)
        public View view;
        @BindView(R.id.llvote)
        public ConstraintLayout llvote;
        @BindView(R.id.iv_dislike)
        public ImageView iv_dislike;
        @BindView(R.id.iv_like)
        public ImageView iv_like;
        @BindView(R.id.iv_dislike_red)
        public ImageView iv_dislike_red;
        @BindView(R.id.iv_like_green)
        public ImageView iv_like_green;
        @BindView(R.id.progress_like)
        public AVLoadingIndicatorView progress_like;
        @BindView(R.id.progress_dislike)
        public AVLoadingIndicatorView progress_dislike;
        /**
         * The clickable card area that runs the full downloaded check at tap time.
         */
        @BindView(R.id.cl_shadow)
        public ConstraintLayout cl_shadow;

        public ViewHolderVideo(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for voice posts; it names its description tv_desc and has separate download and play
     * icons inside a square container.
     */
    public class ViewHolderVoice extends RecyclerView.ViewHolder {

        @BindView(R.id.tvTitle)
        public CustomTextView tvTitle;
        @BindView(R.id.tv_desc)
        public RichText tv_desc;
        @BindView(R.id.tvTime)
        public CustomTextView tvTime;
        @BindView(R.id.tvView)
        public CustomTextView tvView;
        @BindView(R.id.tvSize)
        public CustomTextView tvSize;
        @BindView(R.id.tvTime_File)
        public CustomTextView tvTime_File;
        /**
         * The visibility of these two icons is what the llClickDownload handler reads to decide
         * between downloading and playing.
         */
        @BindView(R.id.ivDownload)
        public ImageView ivDownload;
        @BindView(R.id.ivPlay)
        public ImageView ivPlay;
        /**
         * The container whose width and height are set to one ninth of screenWidth on every bind.
         */
        @BindView(R.id.rlDl)
        public RelativeLayout rlDl;
        @BindView(R.id.rv_list)
        public RecyclerView rv_list;
        @BindView(R.id.tv_like)
        public CustomTextView tv_like;
        @BindView(R.id.tv_dislike)
        public CustomTextView tv_dislike;

        @BindView(R.id.rl_like)
        public RelativeLayout rl_like;
        @BindView(R.id.rl_dislike)
        public RelativeLayout rl_dislike;
        @BindView(R.id.cl_show_comment)
        public ConstraintLayout rl_comment;
        @BindView(R.id.rl_show_comment)
        public CustomTextView rl_show_comment;
        @BindView(R.id.view)
        public View view;
        @BindView(R.id.llvote)
        public ConstraintLayout llvote;
        @BindView(R.id.iv_dislike)
        public ImageView iv_dislike;
        @BindView(R.id.iv_like)
        public ImageView iv_like;
        @BindView(R.id.iv_dislike_red)
        public ImageView iv_dislike_red;
        @BindView(R.id.iv_like_green)
        public ImageView iv_like_green;
        @BindView(R.id.progress_like)
        public AVLoadingIndicatorView progress_like;
        @BindView(R.id.progress_dislike)
        public AVLoadingIndicatorView progress_dislike;
        /**
         * The tappable area for the voice download or play action.
         */
        @BindView(R.id.llClickDownload)
        public ConstraintLayout llClickDownload;


        public ViewHolderVoice(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for date separator rows, which bind only a title.
     */
    public class ViewHolderDate extends RecyclerView.ViewHolder {

        @BindView(R.id.tvTitle)
        public CustomTextView tvTitle;

        public ViewHolderDate(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Removes the post from the shared list and then notifies the RecyclerView; the index has to
     * be valid, or List.remove throws IndexOutOfBoundsException.
     */
    public void removeItem(int position) {
        listinfo.remove(position);
        notifyDataSetChanged();
        notifyItemRemoved(position);
    }

    /**
     * Stores the list reference along with the width used to size voice buttons and the channel
     * name sent to the download screen; it sends no notification, so the caller has to refresh the
     * RecyclerView afterwards.
     */
    public void setData(List<Obj_Message> list, int screenWidth, String channelName) {
        this.listinfo = list;
        this.screenWidth = screenWidth;
        this.channelName = channelName;
    }

    /**
     * Replaces the like and dislike callback; rows that are already bound call whatever listener
     * is current at tap time, since the lambdas read the field.
     */
    public void setListener(onClick listener) {
        this.listener = listener;
    }

    /**
     * Shows a confirm dialog before playback starts while PlayerService may be playing; the chosen
     * media type is kept in a field, and namefile is captured for the OK handler.
     */
    private void dialog_stopservice(int position, String type, String namefile) {
        this.mediaType = type;
        Dialog_CustomeInst = new Dialog_Custom(continst, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialog_CustomeInst.dismiss();
                // The service is checked again on OK because it may have stopped while the dialog
                // was open; if it is still running, the pause action is sent with startService.
                if (isMyServiceRunning(PlayerService.class)) {
                    Intent stopIntent = new Intent(continst, PlayerService.class);
                    stopIntent.setAction("garvidor.company.training.component.action.pause_channel");
                    continst.startService(stopIntent);
                }
                // After the pause, the stored media type picks the screen: "voice" opens
                // Dialog_Play_Voice, "video_online" opens the video player with type 1, and
                // "video" opens it with type 2; any other value only pauses.
                if (mediaType.equals("voice")) {
                    Intent intent = new Intent(continst, Dialog_Play_Voice.class);
                    intent.putExtra("type_voice", "chat");
                    continst.startActivity(intent);
                } else if (mediaType.equals("video_online")) {
                    Intent intent = new Intent(continst, Act_VideoPlayer.class);
                    // For online video, the file name is prefixed with the preference base URL, so
                    // the player gets a full address instead of a local name.
                    intent.putExtra("file_name", sharedPreference.get_file_url() + namefile);
                    intent.putExtra("type", 1);
                    continst.startActivity(intent);
                } else if (mediaType.equals("video")) {
                    Intent intent = new Intent(continst, Act_VideoPlayer.class);
                    // For local video, the derived local file name is passed unchanged with type
                    // 2, matching the direct-play path in the video branch.
                    intent.putExtra("file_name", namefile);
                    intent.putExtra("type", 2);
                    continst.startActivity(intent);
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel only closes the dialog; current playback goes on and no player screen is
                // opened.
                Dialog_CustomeInst.dismiss();

            }
        });
        // Title, message and both button labels are set on the new instance before it is shown.
        Dialog_CustomeInst.setTitle("توقف پخش");
        Dialog_CustomeInst.setMessag("پخش فایل صوتی متوقف شود؟");
        Dialog_CustomeInst.setOkText("بلی");
        Dialog_CustomeInst.setCancelText("نه،ادامه بده");

        Dialog_CustomeInst.show();
    }

    /**
     * Reports whether a service with the given class name is running, by comparing fully qualified
     * names against every entry that ActivityManager returns.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) continst.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for the full list of running services; the scan returns on the
        // first name match and returns false when the list is empty.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

}
