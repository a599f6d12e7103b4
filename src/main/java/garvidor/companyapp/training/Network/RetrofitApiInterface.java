/*
 * Declares the client's view of the server, one method per endpoint, which Retrofit implements at
 * runtime; each parameter becomes one form field named by its annotation, in parameter order, and
 * the return type decides how the call runs. Two methods return a plain Call, which sends nothing
 * until execute or enqueue; the rest return an Observable of Response, which sends the request on
 * each subscription and delivers HTTP error codes as a Response rather than as an error. Identity
 * travels twice: as api_token and uuid fields here and as headers the HTTP client adds when logged
 * in.
 */
package garvidor.companyapp.training.Network;

import garvidor.companyapp.training.BaseModel.Ser_Products;
import garvidor.companyapp.training.BaseModel.Ser_Products_Single;
import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.BaseModel.Ser_Submit_Payment;
import garvidor.companyapp.training.Base_Partion.Bascket.Add_new_address.Model.Ser_Provinces_City;
import garvidor.companyapp.training.Base_Partion.Bascket.Comment.Model.Ser_CommentProduct;
import garvidor.companyapp.training.Base_Partion.Bascket.CompeleteInfo.Model.Ser_Address;
import garvidor.companyapp.training.Base_Partion.Bascket.List_Buy_Packet.Model.Ser_Check_BascketList;
import garvidor.companyapp.training.Base_Partion.Bascket.Order_List.Model.Ser_Order;
import garvidor.companyapp.training.Base_Partion.FavProduct.models.Ser_Favorite_Product;
import garvidor.companyapp.training.Base_Partion.SingleProduct.Model.Ser_ShopProductSingle;
import garvidor.companyapp.training.Base_Partion.Course.Model.Ser_all_file;
import garvidor.companyapp.training.Base_Partion.Channel.Model.Ser_Channel;
import garvidor.companyapp.training.Base_Partion.Channel.Model.Ser_Channel_Posts;
import garvidor.companyapp.training.Base_Partion.Forum.Model.Ser_Category;
import garvidor.companyapp.training.Base_Partion.Introduce.Model.Ser_Introduce;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message_Single;
import garvidor.companyapp.training.Base_Partion.Blog.Model.Ser_Single_blog;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_AboutUs;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_SortConfigs;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Model.Ser_User;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Model.Ser_User_Update;
import garvidor.companyapp.training.Base_Partion.Search.model.Ser_Search;
import garvidor.companyapp.training.Base_Partion.Hashtag.Model.Ser_Carets;
import garvidor.companyapp.training.Base_Partion.Splash.Model.Ser_ApplicationConfig;
import garvidor.companyapp.training.Base_Partion.Teachers.Model.Ser_Teacher_Single;
import garvidor.companyapp.training.Base_Partion.Teachers.Model.Ser_Teachers;
import garvidor.companyapp.training.Base_Partion.Training.Model.Ser_Favorite_Store;
import garvidor.companyapp.training.Base_Partion.Training.Model.Ser_applyDiscountCode;
import io.reactivex.Observable;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The backend's calls. Every call is a form POST to the path of the method's name; the last field,
 * "version", is the app's version code (12).
 */
public interface RetrofitApiInterface {

    // ---- start, session, settings ----

    @FormUrlEncoded
    @POST("getConfig")
    Call<Ser_ApplicationConfig> getConfig(@Field("app_id") String app_id, @Field("version") int version);

    /**
     * Sends only type and version, with no session fields, so it can run before login; the reply
     * is parsed into Ser_SortConfigs.
     */
    @FormUrlEncoded
    @POST("getSort_Config")
    Observable<Response<Ser_SortConfigs>> getSort_Config(@Field("type") int type, @Field("version") int version);

    /**
     * Sends the session pair with device_id, mac_address and an int type; the method only issues
     * the request, so clearing the stored session is up to the subscriber once a successful
     * Response arrives.
     */
    @FormUrlEncoded
    @POST("logout")
    Observable<Response<Ser_Status_Change>> logout(@Field("uuid") String uuid, @Field("api_token") String api_token,
                                                   @Field("device_id") String device_id, @Field("mac_address") String mac_address,
                                                   @Field("type") int type, @Field("version") int version);

    /**
     * One of the two methods returning Call: nothing is sent until execute or enqueue, and one
     * Call can run only once, so a retry needs clone. is_change is an int flag sent as its decimal
     * text.
     */
    @FormUrlEncoded
    @POST("Send_PushTokenService")
    Call<Ser_User_Update> Send_PushTokenService(@Field("api_token") String api_token, @Field("uuid") String uuid,
                                                @Field("token") String token, @Field("device_id") String device_id,
                                                @Field("mac_address") String mac_address, @Field("is_change") int is_change,
                                                @Field("version") int version);

    // ---- login and profile ----

    @FormUrlEncoded
    @POST("edit")
    Observable<Response<Ser_User_Update>> edit(@Field("api_token") String api_token, @Field("uuid") String uuid,
                                               @Field("first_name") String first_name, @Field("last_name") String last_name,
                                               @Field("gender") int gender, @Field("tag") int tag, @Field("version") int version);

    /**
     * Sends only mobile; its Ser_User reply type is shared with register, activation and
     * get_profile, so one model class carries the user through each of these steps.
     */
    @FormUrlEncoded
    @POST("login")
    Observable<Response<Ser_User>> login(@Field("mobile") String mobile, @Field("version") int version);

    /**
     * first_name and last_name are both String, so swapping them at a call site still compiles and
     * sends each name under the other field; gender is an int code.
     */
    @FormUrlEncoded
    @POST("register")
    Observable<Response<Ser_User>> register(@Field("mobile") String mobile, @Field("first_name") String first_name,
                                            @Field("last_name") String last_name, @Field("gender") int gender,
                                            @Field("version") int version);

    /**
     * Sends the mobile with the code plus device_id and mac_address; since the HTTP client also
     * adds a device_id header, the server gets a device id both as a field and as a header.
     */
    @FormUrlEncoded
    @POST("activation")
    Observable<Response<Ser_User>> activation(@Field("mobile") String mobile, @Field("code") String code,
                                              @Field("device_id") String device_id, @Field("mac_address") String mac_address,
                                              @Field("version") int version);

    /**
     * Needs only the session pair; a null api_token or uuid is left out of the form body by
     * Retrofit rather than sent as an empty value.
     */
    @FormUrlEncoded
    @POST("get_profile")
    Observable<Response<Ser_User>> get_profile(@Field("api_token") String api_token, @Field("uuid") String uuid,
                                               @Field("version") int version);

    /**
     * Each page is a separate request with its own page value; the reply is Ser_Products, the
     * container several other list endpoints share.
     */
    @FormUrlEncoded
    @POST("get_payments")
    Observable<Response<Ser_Products>> get_payments(@Field("api_token") String api_token, @Field("uuid") String uuid,
                                                    @Field("page") int page, @Field("version") int version);

    // ---- trainings ----

    @FormUrlEncoded
    @POST("get_course")
    Observable<Response<Ser_Products_Single>> get_course(@Field("api_token") String api_token, @Field("uuid") String uuid,
                                                         @Field("product_uuid") String product_uuid, @Field("page") int page,
                                                         @Field("list_type") int list_type, @Field("order_type") int order_type,
                                                         @Field("version") int version);

    /**
     * Sends product_uuid with int type and status and a free-text description; an empty
     * description goes out as an empty field, while a null one is left out.
     */
    @FormUrlEncoded
    @POST("favorite_store")
    Observable<Response<Ser_Favorite_Store>> favorite_store(@Field("api_token") String api_token, @Field("uuid") String uuid,
                                                            @Field("product_uuid") String product_uuid, @Field("type") int type,
                                                            @Field("description") String description, @Field("status") int status,
                                                            @Field("version") int version);

    /**
     * file_data is a single String, so any structured watch data has to be serialized before the
     * call; platform is an int code sent as text.
     */
    @FormUrlEncoded
    @POST("setfile_watch")
    Observable<Response<Ser_Status_Change>> setfile_watch(@Field("api_token") String api_token, @Field("uuid") String uuid,
                                                          @Field("file_data") String file_data, @Field("platform") int platform,
                                                          @Field("version") int version);

    /**
     * Sends no session fields, only page, lang and version, so this list can load for a logged-out
     * user; the reply is Ser_Category.
     */
    @FormUrlEncoded
    @POST("get_category_list")
    Observable<Response<Ser_Category>> get_category_list(@Field("page") int page, @Field("lang") int lang,
                                                         @Field("version") int version);

    /**
     * category_uuid and the session uuid are both String, so argument order at the call site is
     * all that keeps them apart; the reply is Ser_Products_Single.
     */
    @FormUrlEncoded
    @POST("get_category_products")
    Observable<Response<Ser_Products_Single>> get_category_products(@Field("api_token") String api_token, @Field("uuid") String uuid,
                                                                    @Field("category_uuid") String category_uuid, @Field("type") int type,
                                                                    @Field("page") int page, @Field("lang") int lang,
                                                                    @Field("version") int version);

    /**
     * Same shape as get_payments: session pair plus page, parsed into Ser_Products.
     */
    @FormUrlEncoded
    @POST("get_my_trains")
    Observable<Response<Ser_Products>> get_my_trains(@Field("api_token") String api_token, @Field("uuid") String uuid,
                                                     @Field("page") int page, @Field("version") int version);

    /**
     * Paged per product; the Ser_Message reply type is shared with the question, forum,
     * channel-comment, message and hashtag-message lists.
     */
    @FormUrlEncoded
    @POST("get_comments")
    Observable<Response<Ser_Message>> get_comments(@Field("api_token") String api_token, @Field("uuid") String uuid,
                                                   @Field("product_uuid") String product_uuid, @Field("page") int page,
                                                   @Field("version") int version);

    /** type_message 1 text, 2 voice, 3 video; file_data is the file in Base64 ("" for text). */
    @FormUrlEncoded
    @POST("upload_message")
    Observable<Response<Ser_Status_Change>> upload_message(@Field("api_token") String api_token, @Field("uuid") String uuid,
                                                           @Field("product_uuid") String product_uuid, @Field("type_product") int type_product,
                                                           @Field("type_message") int type_message, @Field("description") String description,
                                                           @Field("file_name") String file_name, @Field("file_data") String file_data,
                                                           @Field("version") int version);

    /**
     * Keyed by product_uuid like get_comments but sends no page field, and the reply is
     * Ser_Introduce.
     */
    @FormUrlEncoded
    @POST("introduce_list")
    Observable<Response<Ser_Introduce>> introduce_list(@Field("api_token") String api_token, @Field("uuid") String uuid,
                                                       @Field("product_uuid") String product_uuid, @Field("version") int version);

    /**
     * Sends a mobile number for a product; the Ser_Status_Change reply is the same status type
     * used by other write calls such as logout, setfile_watch and create_forum.
     */
    @FormUrlEncoded
    @POST("introduce_add")
    Observable<Response<Ser_Status_Change>> introduce_add(@Field("api_token") String api_token, @Field("uuid") String uuid,
                                                          @Field("product_uuid") String product_uuid, @Field("mobile") String mobile,
                                                          @Field("version") int version);

    // ---- payment ----

    @FormUrlEncoded
    @POST("applyDiscountCode")
    Observable<Response<Ser_applyDiscountCode>> applyDiscountCode(@Field("api_token") String api_token, @Field("uuid") String uuid,
                                                                  @Field("product_uuid") String product_uuid, @Field("code") String code,
                                                                  @Field("lang") int lang, @Field("version") int version);

    /**
     * Ten fields, seven of them String; coupon, code and description sit next to each other, so
     * passing them in the wrong order compiles and sends each value under another name. payment_id
     * is an int.
     */
    @FormUrlEncoded
    @POST("submit_payment_online")
    Observable<Response<Ser_Submit_Payment>> submit_payment_online(@Field("api_token") String api_token, @Field("uuid") String uuid,
                                                                   @Field("product_uuid") String product_uuid, @Field("course_uuid") String course_uuid,
                                                                   @Field("lang") int lang, @Field("coupon") String coupon,
                                                                   @Field("code") String code, @Field("description") String description,
                                                                   @Field("payment_id") int payment_id, @Field("version") int version);

    /**
     * Unlike submit_payment_online, lang comes after code here and there is no coupon, description
     * or payment_id; both return Ser_Submit_Payment, so one handler can read either reply.
     */
    @FormUrlEncoded
    @POST("submit_payment_wallet")
    Observable<Response<Ser_Submit_Payment>> submit_payment_wallet(@Field("api_token") String api_token, @Field("uuid") String uuid,
                                                                   @Field("product_uuid") String product_uuid, @Field("course_uuid") String course_uuid,
                                                                   @Field("code") String code, @Field("lang") int lang,
                                                                   @Field("version") int version);

    // ---- course page and downloads ----

    @FormUrlEncoded
    @POST("get_files")
    Observable<Response<Ser_Products_Single>> get_files(@Field("api_token") String api_token, @Field("uuid") String uuid,
                                                        @Field("product_uuid") String product_uuid, @Field("type") int type,
                                                        @Field("page") int page, @Field("order_type") int order_type,
                                                        @Field("version") int version);

    /**
     * Unlike get_files it sends no page field, and it parses into Ser_all_file rather than
     * Ser_Products_Single.
     */
    @FormUrlEncoded
    @POST("get_allfile")
    Observable<Response<Ser_all_file>> get_allfile(@Field("api_token") String api_token, @Field("uuid") String uuid,
                                                   @Field("product_uuid") String product_uuid, @Field("type") int type,
                                                   @Field("order_type") int order_type, @Field("version") int version);

    // ---- players ----

    // ---- discussion, forum, channels ----

    @FormUrlEncoded
    @POST("get_questions")
    Observable<Response<Ser_Message>> get_questions(@Field("api_token") String api_token, @Field("uuid") String uuid,
                                                    @Field("product_uuid") String product_uuid, @Field("type") int type,
                                                    @Field("page") int page, @Field("version") int version);

    /**
     * Fetches one question by message_uuid; the Ser_Message_Single reply is shared with the forum,
     * message, hashtag-post and vote calls.
     */
    @FormUrlEncoded
    @POST("get_question_single")
    Observable<Response<Ser_Message_Single>> get_question_single(@Field("api_token") String api_token, @Field("uuid") String uuid,
                                                                 @Field("message_uuid") String message_uuid, @Field("version") int version);

    /**
     * vote is a plain int sent as its decimal text; the reply is a Ser_Message_Single, so the
     * caller gets a message object back rather than a bare status.
     */
    @FormUrlEncoded
    @POST("vote_message")
    Observable<Response<Ser_Message_Single>> vote_message(@Field("api_token") String api_token, @Field("uuid") String uuid,
                                                          @Field("message_uuid") String message_uuid, @Field("vote") int vote,
                                                          @Field("version") int version);

    /**
     * Unlike get_questions it takes no product_uuid; type and page still go out as ints, with type
     * first.
     */
    @FormUrlEncoded
    @POST("get_forum_list")
    Observable<Response<Ser_Message>> get_forum_list(@Field("api_token") String api_token, @Field("uuid") String uuid,
                                                     @Field("type") int type, @Field("page") int page,
                                                     @Field("version") int version);

    /**
     * Same fields and reply type as get_question_single; only the path differs.
     */
    @FormUrlEncoded
    @POST("get_forum_single")
    Observable<Response<Ser_Message_Single>> get_forum_single(@Field("api_token") String api_token, @Field("uuid") String uuid,
                                                              @Field("message_uuid") String message_uuid, @Field("version") int version);

    /**
     * Paged like get_category_list but with the session pair and no lang field; both parse into
     * Ser_Category.
     */
    @FormUrlEncoded
    @POST("get_forum_categories")
    Observable<Response<Ser_Category>> get_forum_categories(@Field("api_token") String api_token, @Field("uuid") String uuid,
                                                            @Field("page") int page, @Field("version") int version);

    /**
     * title and description are both String, so their order at the call site must match the
     * declaration; the reply is only a status.
     */
    @FormUrlEncoded
    @POST("create_forum")
    Observable<Response<Ser_Status_Change>> create_forum(@Field("api_token") String api_token, @Field("uuid") String uuid,
                                                         @Field("category_uuid") String category_uuid, @Field("title") String title,
                                                         @Field("description") String description, @Field("version") int version);

    /**
     * Session pair plus page, parsed into Ser_Channel.
     */
    @FormUrlEncoded
    @POST("get_channels")
    Observable<Response<Ser_Channel>> get_channels(@Field("api_token") String api_token, @Field("uuid") String uuid,
                                                   @Field("page") int page, @Field("version") int version);

    /**
     * Paged posts of one channel, chosen by channel_uuid next to the session uuid, parsed into
     * Ser_Channel_Posts.
     */
    @FormUrlEncoded
    @POST("get_channel_posts")
    Observable<Response<Ser_Channel_Posts>> get_channel_posts(@Field("api_token") String api_token, @Field("uuid") String uuid,
                                                              @Field("channel_uuid") String channel_uuid, @Field("page") int page,
                                                              @Field("version") int version);

    /**
     * Although the path names channel comments, the key field is message_uuid rather than
     * channel_uuid.
     */
    @FormUrlEncoded
    @POST("get_channel_comments")
    Observable<Response<Ser_Message>> get_channel_comments(@Field("api_token") String api_token, @Field("uuid") String uuid,
                                                           @Field("message_uuid") String message_uuid, @Field("page") int page,
                                                           @Field("version") int version);

    /**
     * Uses the same message_uuid key as get_channel_comments with the comment text in description;
     * the reply is only a status.
     */
    @FormUrlEncoded
    @POST("add_channel_comment")
    Observable<Response<Ser_Status_Change>> add_channel_comment(@Field("api_token") String api_token, @Field("uuid") String uuid,
                                                                @Field("message_uuid") String message_uuid, @Field("description") String description,
                                                                @Field("version") int version);

    /**
     * Session pair plus page, with no product or thread key, parsed into Ser_Message.
     */
    @FormUrlEncoded
    @POST("get_messages")
    Observable<Response<Ser_Message>> get_messages(@Field("api_token") String api_token, @Field("uuid") String uuid,
                                                   @Field("page") int page, @Field("version") int version);

    /**
     * Same fields and reply type as get_question_single and get_forum_single, under its own path.
     */
    @FormUrlEncoded
    @POST("get_message_single")
    Observable<Response<Ser_Message_Single>> get_message_single(@Field("api_token") String api_token, @Field("uuid") String uuid,
                                                                @Field("message_uuid") String message_uuid, @Field("version") int version);

    // ---- search and hashtags ----

    @FormUrlEncoded
    @POST("get_search")
    Observable<Response<Ser_Search>> get_search(@Field("uuid") String uuid, @Field("api_token") String api_token,
                                                @Field("term") String term, @Field("type") int type,
                                                @Field("page") int page, @Field("filter") int filter,
                                                @Field("version") int version);

    /**
     * uuid comes before api_token here, as in logout and every search and hashtag method, the
     * reverse of most others; both are String, so passing them the other way round compiles but
     * swaps the values.
     */
    @FormUrlEncoded
    @POST("hashtagFileSearch")
    Observable<Response<Ser_Products>> hashtagFileSearch(@Field("uuid") String uuid, @Field("api_token") String api_token,
                                                         @Field("hashtag") String hashtag, @Field("type") int type,
                                                         @Field("page") int page, @Field("param") int param,
                                                         @Field("version") int version);

    /** type 1 = forum topics, 2 = channel posts that carry the hashtag. */
    @FormUrlEncoded
    @POST("hashtagMessageSearch")
    Observable<Response<Ser_Message>> hashtagMessageSearch(@Field("uuid") String uuid, @Field("api_token") String api_token,
                                                           @Field("hashtag") String hashtag, @Field("type") int type,
                                                           @Field("page") int page, @Field("version") int version);

    /**
     * Single post by message_uuid, parsed into the same Ser_Message_Single type as the other
     * single-message calls.
     */
    @FormUrlEncoded
    @POST("hashtagPostSingle")
    Observable<Response<Ser_Message_Single>> hashtagPostSingle(@Field("uuid") String uuid, @Field("api_token") String api_token,
                                                               @Field("message_uuid") String message_uuid, @Field("version") int version);

    /**
     * Sends no page field, so the hashtags come in one Ser_Carets reply.
     */
    @FormUrlEncoded
    @POST("get_all_hashtags")
    Observable<Response<Ser_Carets>> get_all_hashtags(@Field("uuid") String uuid, @Field("api_token") String api_token,
                                                      @Field("version") int version);

    // ---- teachers, blog, about us, tutorials, favourites ----

    @FormUrlEncoded
    @POST("teacherslist")
    Observable<Response<Ser_Teachers>> teacherslist(@Field("page") int page, @Field("version") int version);

    /**
     * The only method with company_id, an int, and one that sends api_token without the session
     * uuid.
     */
    @FormUrlEncoded
    @POST("teachersingle")
    Observable<Response<Ser_Teacher_Single>> teachersingle(@Field("api_token") String api_token, @Field("company_id") int company_id,
                                                           @Field("teacher_uuid") String teacher_uuid, @Field("version") int version);

    /**
     * Public paged list: page and version only, parsed into Ser_Products.
     */
    @FormUrlEncoded
    @POST("bloglist")
    Observable<Response<Ser_Products>> bloglist(@Field("page") int page, @Field("version") int version);

    /**
     * blog_uuid picks the post and lang is an int; the reply is Ser_Single_blog.
     */
    @FormUrlEncoded
    @POST("blogsingle")
    Observable<Response<Ser_Single_blog>> blogsingle(@Field("api_token") String api_token, @Field("uuid") String uuid,
                                                     @Field("blog_uuid") String blog_uuid, @Field("lang") int lang,
                                                     @Field("version") int version);

    /**
     * Shares the Ser_Favorite_Store reply type with favorite_store; type and status are ints sent
     * as text.
     */
    @FormUrlEncoded
    @POST("blog_bookmark")
    Observable<Response<Ser_Favorite_Store>> blog_bookmark(@Field("api_token") String api_token, @Field("uuid") String uuid,
                                                           @Field("blog_uuid") String blog_uuid, @Field("type") int type,
                                                           @Field("status") int status, @Field("version") int version);

    /**
     * Sends only type and version, so it needs no session; Retrofit resolves the path against the
     * base URL exactly as written, capital letters included.
     */
    @FormUrlEncoded
    @POST("Get_AboutUS")
    Observable<Response<Ser_AboutUs>> Get_AboutUS(@Field("type") int type, @Field("version") int version);

    /**
     * Public paged list with page and version only, parsed into Ser_Products like bloglist and
     * categorylist.
     */
    @FormUrlEncoded
    @POST("learning_app")
    Observable<Response<Ser_Products>> learning_app(@Field("page") int page, @Field("version") int version);

    /**
     * Session pair with an int type and page, parsed into Ser_Products.
     */
    @FormUrlEncoded
    @POST("user_favorites")
    Observable<Response<Ser_Products>> user_favorites(@Field("api_token") String api_token, @Field("uuid") String uuid,
                                                      @Field("type") int type, @Field("page") int page,
                                                      @Field("version") int version);

    /**
     * Differs from get_category_list, which also sends lang and parses into Ser_Category; this one
     * returns Ser_Products.
     */
    @FormUrlEncoded
    @POST("categorylist")
    Observable<Response<Ser_Products>> categorylist(@Field("page") int page, @Field("version") int version);

    /**
     * Session pair, category_uuid and page, parsed into Ser_Products_Single like
     * get_category_products, but without type or lang.
     */
    @FormUrlEncoded
    @POST("category_trainings")
    Observable<Response<Ser_Products_Single>> category_trainings(@Field("api_token") String api_token, @Field("uuid") String uuid,
                                                                 @Field("category_uuid") String category_uuid, @Field("page") int page,
                                                                 @Field("version") int version);

    // ---- shop and basket ----

    @FormUrlEncoded
    @POST("check_packet")
    Observable<Response<Ser_Check_BascketList>> check_packet(@Field("api_token") String api_token, @Field("uuid") String uuid,
                                                             @Field("basket") String basket, @Field("status") int status,
                                                             @Field("version") int version);

    /**
     * page comes before type here, the reverse of get_forum_list; both are int, so swapped
     * arguments compile and go out under the wrong names.
     */
    @FormUrlEncoded
    @POST("get_shop_list")
    Observable<Response<Ser_Products>> get_shop_list(@Field("api_token") String api_token, @Field("uuid") String uuid,
                                                     @Field("page") int page, @Field("type") int type,
                                                     @Field("version") int version);

    /**
     * Single shop product by product_uuid and an int type, parsed into Ser_ShopProductSingle.
     */
    @FormUrlEncoded
    @POST("get_shop_product")
    Observable<Response<Ser_ShopProductSingle>> get_shop_product(@Field("api_token") String api_token, @Field("uuid") String uuid,
                                                                 @Field("product_uuid") String product_uuid, @Field("type") int type,
                                                                 @Field("version") int version);

    /**
     * Needs no session; shares Ser_Provinces_City with get_cities, so one model class holds either
     * list.
     */
    @FormUrlEncoded
    @POST("get_provinces")
    Observable<Response<Ser_Provinces_City>> get_provinces(@Field("type") int type, @Field("version") int version);

    /**
     * province_id is an int, so the province chosen from the get_provinces list must supply its
     * numeric id here.
     */
    @FormUrlEncoded
    @POST("get_cities")
    Observable<Response<Ser_Provinces_City>> get_cities(@Field("province_id") int province_id, @Field("version") int version);

    /**
     * communication_uuid names the address entry, city_id is an int, and type is another int code;
     * the reply is only a status.
     */
    @FormUrlEncoded
    @POST("set_address")
    Observable<Response<Ser_Status_Change>> set_address(@Field("api_token") String api_token, @Field("uuid") String uuid,
                                                        @Field("communication_uuid") String communication_uuid, @Field("address") String address,
                                                        @Field("postal_code") String postal_code, @Field("city_id") int city_id,
                                                        @Field("type") int type, @Field("version") int version);

    /**
     * Session pair only; the addresses come back as Ser_Address.
     */
    @FormUrlEncoded
    @POST("get_address")
    Observable<Response<Ser_Address>> get_address(@Field("api_token") String api_token, @Field("uuid") String uuid,
                                                  @Field("version") int version);

    /**
     * basket is a single String, the same field check_packet sends, so the basket must be
     * serialized before the call; communication_uuid is the same field name set_address uses.
     */
    @FormUrlEncoded
    @POST("create_factor")
    Observable<Response<Ser_Order>> create_factor(@Field("api_token") String api_token, @Field("uuid") String uuid,
                                                  @Field("basket") String basket, @Field("communication_uuid") String communication_uuid,
                                                  @Field("version") int version);

    /**
     * Takes a factor_uuid and returns Ser_Submit_Payment, the same reply type as both course
     * payment methods.
     */
    @FormUrlEncoded
    @POST("factor_payment")
    Observable<Response<Ser_Submit_Payment>> factor_payment(@Field("api_token") String api_token, @Field("uuid") String uuid,
                                                            @Field("factor_uuid") String factor_uuid, @Field("version") int version);

    /**
     * Product comments come paged as Ser_CommentProduct, a different type from the Ser_Message
     * that get_comments returns.
     */
    @FormUrlEncoded
    @POST("get_product_comments")
    Observable<Response<Ser_CommentProduct>> get_product_comments(@Field("api_token") String api_token, @Field("uuid") String uuid,
                                                                  @Field("product_uuid") String product_uuid, @Field("page") int page,
                                                                  @Field("version") int version);

    /**
     * Same argument order as get_shop_list, page before type, parsed into Ser_Favorite_Product.
     */
    @FormUrlEncoded
    @POST("get_favorite_product")
    Observable<Response<Ser_Favorite_Product>> get_favorite_product(@Field("api_token") String api_token, @Field("uuid") String uuid,
                                                                    @Field("page") int page, @Field("type") int type,
                                                                    @Field("version") int version);
}
