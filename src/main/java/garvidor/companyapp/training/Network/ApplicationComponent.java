/*
 * Declares a Dagger component that fills the @Inject-annotated fields and methods of the app's
 * activities, fragments and dialogs. Dagger generates an implementation at build time. That
 * implementation takes bindings from ApplicationModule and from whatever NetComponent exposes, and
 * each void method here performs members injection on the object passed in. The component must be
 * built with a NetComponent before any of these methods is called. Each screen must call its
 * matching method before touching its injected fields, which stay null until then. Objects bound
 * with @RetrofitScope are created once per component instance and shared by all targets injected
 * through it.
 */
package garvidor.companyapp.training.Network;

import dagger.Component;

import garvidor.companyapp.training.Base_Partion.Bascket.Add_new_address.Activity.Act_add_new_address;
import garvidor.companyapp.training.Base_Partion.Bascket.Comment.Act_CommentProduct;
import garvidor.companyapp.training.Base_Partion.Bascket.CompeleteInfo.Activity.Act_CompeleteInfo;
import garvidor.companyapp.training.Base_Partion.Bascket.CreateComment.Act_AddComment;
import garvidor.companyapp.training.Base_Partion.Bascket.CreateFactor.Activity.Act_CreateFactor;
import garvidor.companyapp.training.Base_Partion.Bascket.List_Buy_Packet.Activity.Act_List_Buy_Packet;
import garvidor.companyapp.training.Base_Partion.Bascket.Order_List.Act_OrderList;
import garvidor.companyapp.training.Base_Partion.Bascket.Single_Order.Act_Single_order;
import garvidor.companyapp.training.Base_Partion.Blog.BlogList.Act_List_All_blog;
import garvidor.companyapp.training.Base_Partion.Blog.BlogSingle.Act_BlogSingle;
import garvidor.companyapp.training.Base_Partion.Blog.Fav_Blog.Act_FavBlog;
import garvidor.companyapp.training.Base_Partion.Category.Act_Category;
import garvidor.companyapp.training.Base_Partion.Category_SIngle.Act_Category_Single;
import garvidor.companyapp.training.Base_Partion.Channel.Activity.ChannelComment.Act_ChannelComment;
import garvidor.companyapp.training.Base_Partion.Channel.Activity.ChannelList.Act_List_All_Channel;
import garvidor.companyapp.training.Base_Partion.Channel.Activity.ChannelSingle.Act_ChannelSingle;
import garvidor.companyapp.training.Base_Partion.Contact.ContactUS.Act_contact;
import garvidor.companyapp.training.Base_Partion.Course.Fragment.Description.Frg_Description;
import garvidor.companyapp.training.Base_Partion.Course.Fragment.Type_File.Frg_Type_File;
import garvidor.companyapp.training.Base_Partion.CourseNew.Activity.Act_Course_Single_New;
import garvidor.companyapp.training.Base_Partion.FavProduct.Act_FavProduct;
import garvidor.companyapp.training.Base_Partion.Forum.Activity.ForumCreate.Act_Forum_Create;
import garvidor.companyapp.training.Base_Partion.Forum.Activity.ForumSingle.Act_ForumSingle;
import garvidor.companyapp.training.Base_Partion.Forum.Dialog.Dialog_SelectCategory;
import garvidor.companyapp.training.Base_Partion.Forum.Fragment.Frg_Forum_First;
import garvidor.companyapp.training.Base_Partion.Forum.Fragment.Frg_Forum_Second;
import garvidor.companyapp.training.Base_Partion.Forum.Fragment.Frg_Forum_Third;
import garvidor.companyapp.training.Base_Partion.Hashtag.Activity.Act_Single_Post_Hashtag.Act_Single_post_Hashtag;
import garvidor.companyapp.training.Base_Partion.Hashtag.Activity.All_hashtag.Act_List_All_Caters;
import garvidor.companyapp.training.Base_Partion.Hashtag.Fragment.HashtagChannel.Frg_Hashtag_channel;
import garvidor.companyapp.training.Base_Partion.Hashtag.Fragment.HashtagFile.Frg_Hashtag_File;
import garvidor.companyapp.training.Base_Partion.Hashtag.Fragment.HashtagForum.Frg_Hashtag_Forum;
import garvidor.companyapp.training.Base_Partion.Hashtag.Fragment.HashtagTrain.Frg_Hashtag_Train;
import garvidor.companyapp.training.Base_Partion.Introduce.Activity.Act_Introduce_List;
import garvidor.companyapp.training.Base_Partion.Introduce.Dialog.Dialog_SendPhone;
import garvidor.companyapp.training.Base_Partion.Learning_Application.Activity.Act_Learning_App;
import garvidor.companyapp.training.Base_Partion.Main.Activity.Act_Main;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.DiscussSingle.Act_DiscussSingle;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Message.Act_Message;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.MessageSingle.Act_Message_Single;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.UploadMessage.Act_UploadMessage;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Fragments.Comment.Frg_Comments;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Fragments.Discuss.Frg_AllDiscuss;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Fragments.Discuss.Frg_MyDiscuss;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Activation.Act_Activation;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Profile.Activity.Act_Profile_with_fragment;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Profile.Fragment.MyPayments.Frg_MyPayments;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Profile.Fragment.Profile.Frg_Profile;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.ProfileEdit.Dialog_EditProfile;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Register.Act_Register;
import garvidor.companyapp.training.Base_Partion.Search.Fragment.Frg_Fasl;
import garvidor.companyapp.training.Base_Partion.Search.Fragment.Frg_File;
import garvidor.companyapp.training.Base_Partion.Search.Fragment.Frg_Product;
import garvidor.companyapp.training.Base_Partion.Search.Fragment.Frg_Train;
import garvidor.companyapp.training.Base_Partion.Setting_Push.Activity.Act_Setting_Push;
import garvidor.companyapp.training.Base_Partion.Shop.Act_List_All_Shop;
import garvidor.companyapp.training.Base_Partion.SingleProduct.Activity.Act_ShopProductSingle;
import garvidor.companyapp.training.Base_Partion.SingleProduct.Dialog.Dialog_vote_product;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Base_Partion.Story.Dialog.Dialog_Vote;
import garvidor.companyapp.training.Base_Partion.Teachers.Activity.Teacher.Act_MoreTeacher;
import garvidor.companyapp.training.Base_Partion.Teachers.Activity.TeachersSingle.Act_Teachers_Single;
import garvidor.companyapp.training.Base_Partion.Training.Activity.AllTrain.Act_List_All_Train;
import garvidor.companyapp.training.Base_Partion.Training.Activity.MyTrians.Act_MyTrains;
import garvidor.companyapp.training.Base_Partion.Training.Dialog.Payment.Dialog_Codeoff;
import garvidor.companyapp.training.Base_Partion.Training.Dialog.Payment.Dialog_Codeoffe_wallet;
import garvidor.companyapp.training.Base_Partion.Training.Fragment.Train.Frg_Training;
import garvidor.companyapp.training.Base_Partion.Training.Fragment.Train_Percent.Frg_Training_Percent;
import garvidor.companyapp.training.Base_Partion.Training.Fragment.Type_Trains.Frg_Training_Type;
import garvidor.companyapp.training.Base_Partion.User_Favorite.Activity.Act_User_Favorite;
import garvidor.companyapp.training.Base_Partion.User_Favorite.Fragment.Frg_User_Favorite;
import garvidor.companyapp.training.Base_Partion.Wallet_Payment.Activity.Act_WalletCharge;
import garvidor.companyapp.training.Base_Partion.special.Special_offerAct;

/**
 * Dagger keeps one instance of each binding marked with this scope per component instance, so
 * objects injected into different screens through the same component are shared; building a second
 * component yields fresh copies.
 */
@RetrofitScope
@Component(dependencies = NetComponent.class,modules = ApplicationModule.class)
public interface ApplicationComponent {

    void inject_first_page(Act_Main act_main);
    void inject_alltrain_list(Act_List_All_Train act_all_train);
    void inject_allshop_list(Act_List_All_Shop act_all_shop);
    void inject_allchannel_list(Act_List_All_Channel act_List_all_channel);
    void inject_blog_list(Act_List_All_blog act_blog);
    void inject_splash(Splash activity);
    void inject_video_file(Frg_Type_File frg_type_file);
    void inject_mytrains_list(Act_MyTrains act_trains);
    void inject_allcarets_list(Act_List_All_Caters act_list_all_caters);
    void inject_teacher_single(Act_Teachers_Single act_teachers_single);
    void inject_MoreTeacher(Act_MoreTeacher act_moreTeacher);
    void inject_register(Act_Register activity);
    void inject_login(Act_Login act_login);
    void inject_activation(Act_Activation activity);
    /**
     * inject_splash and inject_check_code both take Splash, so Dagger generates the same injection
     * for both and calling either one fills the same fields; calling both injects them again,
     * replacing unscoped objects with new instances.
     */
    void inject_check_code(Splash splash);
    void inject_fav_blog(Act_FavBlog act_fav_blog);
    /**
     * Frg_Train, Frg_Product, Frg_Fasl and Frg_File each get their own method because Dagger
     * matches on the exact declared type, even for classes in the same package.
     */
    void inject_frg_train(Frg_Train frg_train);
    void inject_frg_product(Frg_Product frg_product);
    void inject_frg_fasl(Frg_Fasl frg_fasl);
    void inject_frg_file(Frg_File frg_file);
    void inject_course_info(Frg_Training frg_training);
    void inject_training_type(Frg_Training_Type frg_training_type);
    void inject_course_info_percent(Frg_Training_Percent frg_training_percent);
    void inject_course_description(Frg_Description frg_description);
    void inject_single_blog(Act_BlogSingle act_blogSingle);
    void inject_profilewith_fragment(Act_Profile_with_fragment act_profile_with_fragment);
    void inject_profile(Frg_Profile frg_profile);
    void inject_edit_profile(Dialog_EditProfile dialog_editProfile);
    void inject_question(Frg_AllDiscuss frg_allDiscuss);
    void inject_forum_create(Act_Forum_Create activity);
    void inject_upload_question(Act_UploadMessage act_uploadMessage);
    void inject_dialog_select_category(Dialog_SelectCategory dialog_selectCategory);
    void inject_list_comments(Frg_Comments frg_comments);
    void inject_Myquestion(Frg_MyDiscuss frg_myDiscuss);
    void inject_message_single(Act_Message_Single act_message_single);
    void inject_froum_single(Act_ForumSingle act_forumSingle);
    void inject_single_question(Act_DiscussSingle activity);
    void inject_Single_Post_Hashtag(Act_Single_post_Hashtag act_single_post_hashtag);
    void inject_Message(Act_Message act_message);
    void inject_Addcomment(Act_AddComment activity);
    void inject_category(Act_Category act_category);
    void inject_Trainlist(Act_Category_Single activity);
    void inject_create_factor(Act_CreateFactor act_createFactor);
    /**
     * Dialog_Codeoffe_wallet and Dialog_Codeoff are distinct types, so each needs its own method
     * even though their names differ only by a suffix.
     */
    void inject_payment_wallet(Dialog_Codeoffe_wallet dialog_codeoffe);
    void inject_payment(Dialog_Codeoff dialog_codeoff);
    void inject_user_favorite(Act_User_Favorite act_user_favorite);
    /**
     * Act_User_Favorite and Frg_User_Favorite are injected separately; injecting one object never
     * reaches another object it holds, so each must call its own method.
     */
    void inject_user_favorite_course(Frg_User_Favorite frg_user_favorite);
    void inject_myPayments(Frg_MyPayments frg_my_payments);
    void inject_learning_app(Act_Learning_App act_learning_app);
    void inject_favorite_list(Act_FavProduct act_fav_product);
    void inject_cource_single(Act_Course_Single_New act_course_single_new);
    void inject_ShopProductSingle(Act_ShopProductSingle activity);
    void inject_dialog_voteproduct(Dialog_vote_product dialog_vote_product);
    void inject_commentproduct(Act_CommentProduct activity);
    void inject_frg_hashtag_train(Frg_Hashtag_Train frg_hashtag_train);
    void inject_forum_first(Frg_Forum_First frg_forum_first);
    void inject_forum_second(Frg_Forum_Second frg_forum_second);
    void inject_forum_third(Frg_Forum_Third frg_forum_third);
    void inject_frg_hashtag_forum(Frg_Hashtag_Forum frg_hashtag_forum);
    void inject_dialog_vote(Dialog_Vote dialog_vote);
    void inject_channel_single(Act_ChannelSingle act_channel_single);
    void inject_frg_hashtag_channel(Frg_Hashtag_channel frg_hashtag_channel);
    void inject_push(Act_Setting_Push act_setting_push);
    void inject_introduce_list(Act_Introduce_List act_introduce_list);
    void inject_introduce_Add_Check(Dialog_SendPhone dialog_sendPhone);
    void inject_compelete_info(Act_CompeleteInfo activity);
    void inject_channel_comment(Act_ChannelComment activity);
    /**
     * inject_Order_list is overloaded here and again below; Java picks the overload from the
     * argument's static type, so an Act_Single_order reference calls this one and an Act_OrderList
     * reference calls the other.
     */
    void inject_Order_list(Act_Single_order act_single_order);
    void inject_new_address(Act_add_new_address activity);
    void inject_frg_hashtag_file(Frg_Hashtag_File frg_hashtag_file);
    /**
     * Overloading is allowed in a Dagger component because each signature has a distinct parameter
     * type, while two methods with the same name and the same parameter type would not compile.
     */
    void inject_Order_list(Act_OrderList activity);
    void inject_about_us(Act_contact act_about_us);
    void inject_packet_list(Act_List_Buy_Packet act_list_buy_packet);
    void inject_walletcharge(Act_WalletCharge activity);
    void inject_Special_Offer(Special_offerAct activity);
}
