/*
 * RecyclerView adapter that shows a list of messages as cards, using one of four layouts. Each
 * card's layout is chosen from its file path and file type: text, picture, video or voice. setData
 * must be called before the adapter is used, because listinfo stays null until then and
 * getItemCount would fail. Every binding builds a horizontal tag list, sets the title and a
 * rich-text description, and for pictures and videos loads an image. The image URL is formed from
 * a base URL in shared preferences plus the file path. Tapping an image inside a description opens
 * the video player or the image viewer. Tapping the card opens the single post for that message's
 * uuid.
 */
package garvidor.companyapp.training.Base_Partion.Hashtag.Adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import garvidor.companyapp.training.Base_Partion.Act_ShowPic_adpter;
import garvidor.companyapp.training.Base_Partion.Act_VideoPlayer;
import garvidor.companyapp.training.Base_Partion.Hashtag.Activity.Act_Single_Post_Hashtag.Act_Single_post_Hashtag;
import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_Carets;
import garvidor.companyapp.training.Base_Partion.Main.adapter.Adapter_Carets;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Obj_Message;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.CustomTextView;
import garvidor.companyapp.training.Component.Dialog_Custom;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.GridSpacingItemDecoration;
import garvidor.companyapp.training.Component.RichText;
import garvidor.companyapp.training.R;

public class Adapter_Channel_Hashtag extends RecyclerView.Adapter {
    /**
     * Used for inflating nothing here, but for every Intent, Glide request and nested tag adapter
     * the adapter creates.
     */
    public Context continst;
    public List<Obj_Message> listinfo;
    public Dialog_Custom Dialog_CustomeInst;
    public boolean vote_up = false, vote_down = false;
    public ClsSharedPreference sharedPreference ;
    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder and the
     * holder; voice is 4.
     */
    public static final int VIEW_TEXT_ITEM = 1;
    public static final int VIEW_PICTURE_ITEM = 2;
    public static final int VIEW_VIDEO_ITEM = 3;

    public static final int DIALOG_DOWNLOAD_PROGRESS = 0;
    public ProgressDialog mProgressDialog;
    public int id_post, max_upload;
    public Adapter_Carets adapter_carets;
    public List<Obj_Carets> carets;
    public static final int VIEW_VOICE_ITEM = 4;

    public Animation pulse;

    public Adapter_Channel_Hashtag(Context continst) {
        this.continst = continst;
         sharedPreference = new ClsSharedPreference(continst);

    }

    /**
     * Keeps the caller's list itself rather than a copy, and does not notify the RecyclerView; the
     * caller must do that.
     */
    public void setData(List<Obj_Message> listinfo) {
        this.listinfo = listinfo;
    }

    public int lastPosition() {
        // Returns -1 for an empty list.
        return listinfo.size() - 1;
    }

    public void removeItem(int position) {
        // Position must be within the list, otherwise List.remove throws
        // IndexOutOfBoundsException.
        listinfo.remove(position);
        notifyDataSetChanged();
        notifyItemRemoved(position);
    }

    /**
     * A null file path means a text item; types 0, 1 and 2 mean picture, video and voice. Any
     * other type that has a path is shown as a text item.
     * getFile() must not return null for any item.
     */
    @Override
    public int getItemViewType(int position) {
        if (listinfo.get(position).getFile().getPath() != null) {

            if (listinfo.get(position).getFile().getType() == 0) {
                return VIEW_PICTURE_ITEM;
            } else if (listinfo.get(position).getFile().getType() == 1) {
                return VIEW_VIDEO_ITEM;
            } else if (listinfo.get(position).getFile().getType() == 2) {
                return VIEW_VOICE_ITEM;
            }

        } else {
            return VIEW_TEXT_ITEM;
        }
        return VIEW_TEXT_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemViewHolder item_holder;

        // Each view type inflates its own layout; the holder then looks up the views that layout
        // provides.
        if (viewType == VIEW_TEXT_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text_hashtag, parent, false);
            item_holder = new ItemViewHolder(view, viewType);
        } else if (viewType == VIEW_PICTURE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_picture_hashtag, parent, false);
            item_holder = new ItemViewHolder(view, viewType);
        } else if (viewType == VIEW_VIDEO_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_hashtag, parent, false);
            item_holder = new ItemViewHolder(view, viewType);
        } else if (viewType == VIEW_VOICE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_voice_hashtag, parent, false);
            item_holder = new ItemViewHolder(view, viewType);
        } else
            item_holder = null;
        // getItemViewType only returns codes 1 to 4, so the null branch is not reached for items
        // it classifies.
        return item_holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ItemViewHolder) {

            // Rebuilt on every binding; the field holds the tags of whichever item was bound last.
            carets = new ArrayList<>();

            ((ItemViewHolder) holder).tagsRecycler.setHasFixedSize(true);
            ((ItemViewHolder) holder).tagsRecycler.setNestedScrollingEnabled(true);
            // Lays the tags out in a single horizontal row using the RTL grid layout manager.
            Global.RtlGridLayoutManager layoutManager1 = new Global.RtlGridLayoutManager(continst, 1, Global.RtlGridLayoutManager.HORIZONTAL, false);
            ((ItemViewHolder) holder).tagsRecycler.setLayoutManager(layoutManager1);
            // Holders are recycled, so without this check each rebinding would add another spacing
            // decoration and the gaps would grow.
            if (((ItemViewHolder) holder).tagsRecycler.getItemDecorationCount() == 0)
                ((ItemViewHolder) holder).tagsRecycler.addItemDecoration(new GridSpacingItemDecoration(2, 3, true));

            // Copies the message's tags one by one; getTags() must not return null.
            for (int i = 0; i < listinfo.get(position).getTags().size(); i++) {

                carets.add(listinfo.get(position).getTags().get(i));
            }

            // A new tag adapter is created for each binding, with the "file" argument, and fed the
            // copied tags.
            adapter_carets = new Adapter_Carets(continst, "file");
            adapter_carets.setData(carets);
            ((ItemViewHolder) holder).tagsRecycler.setAdapter(adapter_carets);

            // The title is concatenated with "" here, so a null title shows as the text "null".
            if (holder.getItemViewType() == VIEW_TEXT_ITEM) {

                ((ItemViewHolder) holder).titleText.setText("" + listinfo.get(position).getTitle());
                ((ItemViewHolder) holder).descriptionText.setRichText("" + listinfo.get(position).getDescription(), new RichText.OnRichTextImageClickListener() {
                    @Override
                    public void imageClicked(List<String> imageUrls, int clickedIndex) {

                        // Copies the rich text's image URLs into an ArrayList, the type the image
                        // viewer extra needs.
                        ArrayList<String> image_list = new ArrayList<>();
                        for (int i = 0; i < imageUrls.size(); i++) {
                            image_list.add(i, imageUrls.get(i));
                        }

                        // Links marked "ThisIsVideo" open the video player, others the image viewer
                        if (imageUrls.get(clickedIndex).contains("ThisIsVideo")) {
                            // The marker is stripped before the name is passed on, so
                            // "clip.mp4ThisIsVideo" becomes "clip.mp4", sent with type 1.
                            Intent intent = new Intent(continst, Act_VideoPlayer.class);
                            intent.putExtra("file_name", imageUrls.get(clickedIndex).replace("ThisIsVideo", ""));
                            intent.putExtra("type", 1);
                            continst.startActivity(intent);
                        } else {
                            // The viewer receives every URL plus the tapped index; with three
                            // images and the second one tapped, img_count is 3 and img_position is
                            // 1.
                            Intent intent = new Intent(continst, Act_ShowPic_adpter.class);
                            intent.putExtra("img_count", imageUrls.size());
                            intent.putExtra("img_position", clickedIndex);
                            intent.putStringArrayListExtra("img_url", image_list);
                            continst.startActivity(intent);
                        }


                    }
                });
            } else if (holder.getItemViewType() == VIEW_PICTURE_ITEM) {
                ((ItemViewHolder) holder).titleText.setText("" + listinfo.get(position).getTitle());
                ((ItemViewHolder) holder).descriptionText.setRichText(listinfo.get(position).getDescription(), new RichText.OnRichTextImageClickListener() {
                    // Same click handling as the text card: marked links go to the video player,
                    // all others to the image viewer.
                    @Override
                    public void imageClicked(List<String> imageUrls, int clickedIndex) {
                        ArrayList<String> image_list = new ArrayList<>();
                        for (int i = 0; i < imageUrls.size(); i++) {
                            image_list.add(i, imageUrls.get(i));
                        }

                        if (imageUrls.get(clickedIndex).contains("ThisIsVideo")) {
                            Intent intent = new Intent(continst, Act_VideoPlayer.class);
                            intent.putExtra("file_name", imageUrls.get(clickedIndex).replace("ThisIsVideo", ""));
                            intent.putExtra("type", 1);
                            continst.startActivity(intent);
                        } else {
                            Intent intent = new Intent(continst, Act_ShowPic_adpter.class);
                            intent.putExtra("img_count", imageUrls.size());
                            intent.putExtra("img_position", clickedIndex);
                            intent.putStringArrayListExtra("img_url", image_list);
                            continst.startActivity(intent);
                        }


                    }
                });

                // The URL is the base from get_file_url() with the path appended, and no separator
                // is added between them. The image is centre-cropped, then given 15-pixel rounded
                // corners, shown without a fade, and cached on disk in every form Glide stores.
                // The placeholder shows while it loads.
                Glide.with(continst)
                        .load(sharedPreference.get_file_url() + listinfo.get(position).getFile().getPath())
                        .placeholder(R.drawable.ic_placholder)
                        .apply(new RequestOptions()
                                .transform(new CenterCrop(), new RoundedCorners(15))
                        )
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(((ItemViewHolder) holder).imageView);
            } else if (holder.getItemViewType() == VIEW_VIDEO_ITEM) {
                ((ItemViewHolder) holder).titleText.setText("" + listinfo.get(position).getTitle());
                ((ItemViewHolder) holder).descriptionText.setRichText(listinfo.get(position).getDescription(), new RichText.OnRichTextImageClickListener() {
                    // Same description click handling as the other card types.
                    @Override
                    public void imageClicked(List<String> imageUrls, int clickedIndex) {
                        ArrayList<String> image_list = new ArrayList<>();
                        for (int i = 0; i < imageUrls.size(); i++) {
                            image_list.add(i, imageUrls.get(i));
                        }

                        if (imageUrls.get(clickedIndex).contains("ThisIsVideo")) {
                            Intent intent = new Intent(continst, Act_VideoPlayer.class);
                            intent.putExtra("file_name", imageUrls.get(clickedIndex).replace("ThisIsVideo", ""));
                            intent.putExtra("type", 1);
                            continst.startActivity(intent);
                        } else {
                            Intent intent = new Intent(continst, Act_ShowPic_adpter.class);
                            intent.putExtra("img_count", imageUrls.size());
                            intent.putExtra("img_position", clickedIndex);
                            intent.putStringArrayListExtra("img_url", image_list);
                            continst.startActivity(intent);
                        }


                    }
                });

                // The video card loads the file URL through the same Glide call into iv_video,
                // with the same crop, corners and cache settings as pictures.
                Glide.with(continst)
                        .load(sharedPreference.get_file_url() + listinfo.get(position).getFile().getPath())
                        .placeholder(R.drawable.ic_placholder)
                        .apply(new RequestOptions()
                                .transform(new CenterCrop(), new RoundedCorners(15))
                        )
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(((ItemViewHolder) holder).imageView);
            }

            // This is a separate if, not part of the chain above, and it loads no image into the
            // voice card's background view.
            if (holder.getItemViewType() == VIEW_VOICE_ITEM) {
                ((ItemViewHolder) holder).titleText.setText(listinfo.get(position).getTitle());
                ((ItemViewHolder) holder).descriptionText.setRichText(listinfo.get(position).getDescription(), new RichText.OnRichTextImageClickListener() {
                    // Same description click handling as the other card types.
                    @Override
                    public void imageClicked(List<String> imageUrls, int clickedIndex) {
                        ArrayList<String> image_list = new ArrayList<>();
                        for (int i = 0; i < imageUrls.size(); i++) {
                            image_list.add(i, imageUrls.get(i));
                        }

                        if (imageUrls.get(clickedIndex).contains("ThisIsVideo")) {
                            Intent intent = new Intent(continst, Act_VideoPlayer.class);
                            intent.putExtra("file_name", imageUrls.get(clickedIndex).replace("ThisIsVideo", ""));
                            intent.putExtra("type", 1);
                            continst.startActivity(intent);
                        } else {
                            Intent intent = new Intent(continst, Act_ShowPic_adpter.class);
                            intent.putExtra("img_count", imageUrls.size());
                            intent.putExtra("img_position", clickedIndex);
                            intent.putStringArrayListExtra("img_url", image_list);
                            continst.startActivity(intent);
                        }


                    }
                });


            }


            ((ItemViewHolder) holder).itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the single post for the message at the position captured when this
                    // card was bound.
                    Intent intent = new Intent(continst, Act_Single_post_Hashtag.class);
                    intent.putExtra("message_uuid", listinfo.get(position).getUuid());
                    continst.startActivity(intent);
                }
            });

        }

    }

    @Override
    public int getItemCount() {
        // Throws if setData has not been called, since listinfo is still null.
        return listinfo.size();
    }

    /**
     * Which fields are filled depends on the view type. Picture and video both use iv_video, voice
     * uses iv_backGround_voice, and text cards leave imageView null.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout itemLayout;
        public CustomTextView titleText;
        public RichText descriptionText;
        public ImageView imageView;
        public RecyclerView tagsRecycler;

        public ItemViewHolder(View view, int viewType) {
            super(view);
            if (viewType == VIEW_TEXT_ITEM) {
                itemLayout = view.findViewById(R.id.rlItem);
                titleText = view.findViewById(R.id.tv_title);
                descriptionText = view.findViewById(R.id.tv_description);

            } else if (viewType == VIEW_PICTURE_ITEM) {
                itemLayout = view.findViewById(R.id.rlItem);
                descriptionText = view.findViewById(R.id.tv_description);
                imageView = view.findViewById(R.id.iv_video);
                titleText = view.findViewById(R.id.tv_title);

            } else if (viewType == VIEW_VIDEO_ITEM) {
                titleText = view.findViewById(R.id.tv_title);
                itemLayout = view.findViewById(R.id.rlItem);
                descriptionText = view.findViewById(R.id.tv_description);
                imageView = view.findViewById(R.id.iv_video);

            } else if (viewType == VIEW_VOICE_ITEM) {

                itemLayout = view.findViewById(R.id.rlItem);
                titleText = view.findViewById(R.id.tv_title);
                descriptionText = view.findViewById(R.id.tv_description);
                tagsRecycler = view.findViewById(R.id.rv_list);

                imageView = view.findViewById(R.id.iv_backGround_voice);

            }
            // Looked up for every view type, because onBindViewHolder fills the tag list on all
            // cards; each of the four layouts needs an rv_list.
            tagsRecycler = view.findViewById(R.id.rv_list);
        }
    }


    public void clear() {
        // Empties the list passed to setData, which the caller also holds, and does not notify the
        // RecyclerView.
        listinfo.clear();
    }

    public List<Obj_Message> getData() {
        // Returns the same list instance the adapter displays, so changes to it affect the adapter
        // directly.
        return listinfo;
    }

}
