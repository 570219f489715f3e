/*
 * Declares the Retrofit contract for the app's server calls; Retrofit generates the implementation
 * at runtime, and each method binds an HTTP verb and path to a response type. Most methods POST a
 * form-url-encoded body built from a caller-supplied String map and return an RxJava 1 Observable
 * of a model entity. The Retrofit instance's converter turns the response body into that entity.
 * Relative paths are appended to that instance's base URL, paths starting with a slash are
 * resolved from the host root, and the two @Url methods replace the base URL with a caller-given
 * address. Several paths are declared more than once with different entity types, so one response
 * can be read in different shapes.
 */
package com.belvaren.yangqu.api;

import com.belvaren.yangqu.model.WeatherBean;
import com.belvaren.yangqu.model.active.ActiveBeanListEntity;
import com.belvaren.yangqu.model.active.ActiveDetailEntity;
import com.belvaren.yangqu.model.active.ActiveFormListEntity;
import com.belvaren.yangqu.model.active.ActiveListEntity;
import com.belvaren.yangqu.model.active.ActiveTypeListEntity;
import com.belvaren.yangqu.model.active.BeeBarEntity;
import com.belvaren.yangqu.model.active.BeebarCreatEntity;
import com.belvaren.yangqu.model.active.ImageUrlEntity;
import com.belvaren.yangqu.model.base.BaseEntity;
import com.belvaren.yangqu.model.bumen.BumenEntity;
import com.belvaren.yangqu.model.hudong.DarenListEntity;
import com.belvaren.yangqu.model.hudong.RealEmptyEntity;
import com.belvaren.yangqu.model.hudong.StringEntity;
import com.belvaren.yangqu.model.hudong.WenbaDetailEntity;
import com.belvaren.yangqu.model.hudong.WendaListEntity;
import com.belvaren.yangqu.model.jifen.JifenBeanEntity;
import com.belvaren.yangqu.model.juzhen.JuZhenEntity;
import com.belvaren.yangqu.model.juzhen.JuZhenEntityWithChild;
import com.belvaren.yangqu.model.juzhen.JuZhenTopEntity;
import com.belvaren.yangqu.model.leader.LeaderListEntity;
import com.belvaren.yangqu.model.live.LiveDetailEntity;
import com.belvaren.yangqu.model.live.LiveListEntity;
import com.belvaren.yangqu.model.nanning.FuWuEntity;
import com.belvaren.yangqu.model.news.AlbumDetailEntity;
import com.belvaren.yangqu.model.news.AreaChannelEntity;
import com.belvaren.yangqu.model.news.AreaLocationChannelEntity;
import com.belvaren.yangqu.model.news.ChildsEntity;
import com.belvaren.yangqu.model.news.CityBeanEntity;
import com.belvaren.yangqu.model.news.CityFlashEntity;
import com.belvaren.yangqu.model.news.ComResultEntity;
import com.belvaren.yangqu.model.news.CommEntity;
import com.belvaren.yangqu.model.news.CommenEntity;
import com.belvaren.yangqu.model.news.EmptyEntityList;
import com.belvaren.yangqu.model.news.FuWuMainEntity;
import com.belvaren.yangqu.model.news.HighriseEntity;
import com.belvaren.yangqu.model.news.HotSearchEntity;
import com.belvaren.yangqu.model.news.IsCollectionEntity;
import com.belvaren.yangqu.model.news.NewsChannelDetailEntity;
import com.belvaren.yangqu.model.news.NewsChannelEntity;
import com.belvaren.yangqu.model.news.NewsChannelEntityForXRM;
import com.belvaren.yangqu.model.news.NewsDetailEntity;
import com.belvaren.yangqu.model.news.NewsListEntity;
import com.belvaren.yangqu.model.news.NewsRelateEntity;
import com.belvaren.yangqu.model.news.NewsTagEntity;
import com.belvaren.yangqu.model.news.PraiseNumEntity;
import com.belvaren.yangqu.model.news.SubjectTypeEntity;
import com.belvaren.yangqu.model.news.SuscribeEntity;
import com.belvaren.yangqu.model.news.akszheng.AllZhengWuEntity;
import com.belvaren.yangqu.model.news.akszheng.ZhengWuFlashEntity;
import com.belvaren.yangqu.model.newspager.NewsPagerEntity;
import com.belvaren.yangqu.model.newspager.NewsPagerEntityNew;
import com.belvaren.yangqu.model.service.FuwuEntity;
import com.belvaren.yangqu.model.service.ServerListEntity;
import com.belvaren.yangqu.model.shengzhengfu.ZhengfuChannelEntity;
import com.belvaren.yangqu.model.subscribe.FocusUserDetailEntity;
import com.belvaren.yangqu.model.subscribe.IsfocusUserEntity;
import com.belvaren.yangqu.model.subscribe.MySubscribeEntity;
import com.belvaren.yangqu.model.subscribe.MySubscribeListEntity;
import com.belvaren.yangqu.model.subscribe.SubscribeListEntity;
import com.belvaren.yangqu.model.subscribe.SubscribeListSecondEntity;
import com.belvaren.yangqu.model.subscribe.WriterListEntity;
import com.belvaren.yangqu.model.subscribe.WriterListEntityBumen;
import com.belvaren.yangqu.model.usercenter.CollectEntity;
import com.belvaren.yangqu.model.usercenter.ComEntity;
import com.belvaren.yangqu.model.usercenter.EmptyEntity;
import com.belvaren.yangqu.model.usercenter.HistoryEntity;
import com.belvaren.yangqu.model.usercenter.IsInvitedEntity;
import com.belvaren.yangqu.model.usercenter.IsSignEntity;
import com.belvaren.yangqu.model.usercenter.LevelEntity;
import com.belvaren.yangqu.model.usercenter.MessageEntity;
import com.belvaren.yangqu.model.usercenter.MyInviteEntity;
import com.belvaren.yangqu.model.usercenter.NotifyEntity;
import com.belvaren.yangqu.model.usercenter.UserEntity;
import com.belvaren.yangqu.model.usercenter.UserSignEntity;
import com.belvaren.yangqu.model.version.VersionEntity;
import com.belvaren.yangqu.model.video.VideoDetialEntity;
import com.belvaren.yangqu.model.video.VideoItenEntity;
import com.belvaren.yangqu.model.vote.VoteListEntity;
import com.belvaren.yangqu.model.welcome.ImageEntity;
import com.belvaren.yangqu.model.wenjuan.QuestionListEntity;
import com.belvaren.yangqu.model.wenjuan.WenjuanListEntity;
import com.belvaren.yangqu.model.zhengwu.ChengjiEntity;
import com.belvaren.yangqu.model.zhengwu.FabuHuodongEntity;
import com.belvaren.yangqu.model.zhengwu.WenBaDetailEntity;
import com.belvaren.yangqu.module.zhoukouhao.model.DYHDetailEntity;
import com.belvaren.yangqu.module.zhoukouhao.model.DyhListEntity;
import com.belvaren.yangqu.module.zhoukouhao.model.DyhMoreNewsListEntity;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Retrofit.create turns this interface into a stateless proxy, and each call returns a new
 * Observable or Call. The Observable return types need an RxJava 1 call adapter factory on the
 * Retrofit instance; without one, calling such a method throws an IllegalArgumentException when
 * Retrofit parses it.
 */
public interface BaseHttpService {
    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * segment of the base URL, while the app/... paths below are appended to the base URL. Each
     * entry of mpas becomes a name=value pair in the form body. A null key or value makes Retrofit
     * throw while building the request, so callers must put empty strings, not nulls. An empty map
     * still sends a request, with an empty form body.
     */
    @POST("/news/getNewsListCache")
    @FormUrlEncoded
    Observable<NewsListEntity> newslist(@FieldMap Map<String, String> mpas);

    @POST("app/Activity/getID/")
    @FormUrlEncoded
    Observable<ChengjiEntity> searchChengji(@FieldMap Map<String, String> mpas);

    /*新闻搜索*/
    @POST("app/Search/getSearch")
    @FormUrlEncoded
    Observable<NewsListEntity> newsSearch(@FieldMap Map<String, String> mpas);

    /*热搜词*/
    @POST("app/Search/getHot")
    @FormUrlEncoded
    Observable<HotSearchEntity> newsHotSearch(@FieldMap Map<String, String> mpas);

    /**
     * Returns a Retrofit Call of the raw ResponseBody instead of an Observable, so no converter
     * runs. Nothing is sent until the caller runs execute or enqueue. The caller must read and
     * close the body itself. A Call can be executed only once, so a repeat request needs clone().
     */
    @POST("/flash/getFlashList")
    @FormUrlEncoded
    Call<ResponseBody> newsFlashlist(@FieldMap Map<String, String> mpas);

    /*政府在线列表*/
    @POST("index.php?s=/Api/Gover/getFlashList")
    @FormUrlEncoded
    Observable<ZhengWuFlashEntity> zhengwuflash(@FieldMap Map<String, String> mpas);


    /*省委闪*/
    @POST("app/Government/getColumnNews")
    @FormUrlEncoded
    Observable<NewsListEntity> govermentlist(@FieldMap Map<String, String> mpas);

    /*高层动态*/
    @POST("app/HighLevel/getAllHighLevels")
    @FormUrlEncoded
    Observable<HighriseEntity> highriselist(@FieldMap Map<String, String> mpas);

    /*高层动态新闻列表*/
    @POST("app/HighLevel/getColumnNews")
    @FormUrlEncoded
    Observable<NewsListEntity> highrisenewslist(@FieldMap Map<String, String> mpas);

    /*省委列表*/
    @POST("app/Type/getAreaList")
    @FormUrlEncoded
    Observable<AreaChannelEntity> getArealist(@FieldMap Map<String, String> mpas);

    /*市级列表*/
    @POST("app/Type/getAreaList")
    @FormUrlEncoded
    Observable<AreaLocationChannelEntity> getArealistLocation(@FieldMap Map<String, String> mpas);

    /*区县头条*/
    @POST("app/News/getAreaNewsList")
    @FormUrlEncoded
    Observable<NewsListEntity> getAreaNewsList(@FieldMap Map<String, String> mpas);

    /*栏目列表*/
    @POST("/type/getTypeListCache")
    @FormUrlEncoded
    Observable<NewsChannelEntity> newsChannellist(@FieldMap Map<String, String> mpas);

    /**
     * A GET with its query string fixed in the relative path and no parameters, so form encoding
     * cannot be used. ip=myip is sent verbatim, and the JSON is parsed into CityBeanEntity.
     */
    @GET("getIpInfo.php?ip=myip")
    Observable<CityBeanEntity> getCity();

    /*视频列表*/
    @POST("app/Video/getVideoLastListCache")
    @FormUrlEncoded
    Observable<VideoItenEntity> videoList(@FieldMap Map<String, String> mpas);

    /**
     * Same getTypeChilds action name as getXrmList further down. This one is rooted at /type/ from
     * the host root and parsed as ChildsEntity, while getXrmList appends app/Type/getTypeChilds to
     * the base URL and parses NewsChannelEntityForXRM.
     */
    @POST("/type/getTypeChilds")
    @FormUrlEncoded
    Observable<ChildsEntity> newsColumnsList(@FieldMap Map<String, String> mpas);

    /**
     * Root-relative like newslist. The path has no placeholders, so whatever selects the item must
     * be an entry in mpas.
     */
    @POST("/news/newsinfo")
    @FormUrlEncoded
    Observable<NewsDetailEntity> newsDetail(@FieldMap Map<String, String> mpas);

    /**
     * Shares NewsDetailEntity with newsDetail, so any change to that entity's fields changes how
     * both the vote response and the news response are parsed.
     */
    @POST("app/Vote/shenzhen_info")
    @FormUrlEncoded
    Observable<NewsDetailEntity> newsDetailvote(@FieldMap Map<String, String> mpas);

    /**
     * Root-relative, so its host-root resolution must stay aligned with the other slash-prefixed
     * news paths if the base URL ever gains a path segment.
     */
    @POST("/news/getRelateNews")
    @FormUrlEncoded
    Observable<NewsRelateEntity> newsRelageList(@FieldMap Map<String, String> mpas);

    /**
     * Parsed as NewsTagEntity from a root-relative path. Its companion newsLoseInterest posts to
     * an app/ path, so the two resolve differently when the base URL has a path part.
     */
    @POST("/news/getNewsTags")
    @FormUrlEncoded
    Observable<NewsTagEntity> newsLoseInterestTags(@FieldMap Map<String, String> mpas);

    /**
     * Answers with a plain BaseEntity, so callers get only what that shared base type carries, not
     * a list or a count.
     */
    @POST("app/NewsRecommend/doNotLike")
    @FormUrlEncoded
    Observable<BaseEntity> newsLoseInterest(@FieldMap Map<String, String> mpas);

    /**
     * Parsed into EmptyEntity, the same type used by getSMSCode, reportUser, submitAnswer,
     * UserSign and several other calls whose body carries no payload the caller reads.
     */
    @POST("app/Configs/setFeedback")
    @FormUrlEncoded
    Observable<EmptyEntity> userSuggest(@FieldMap Map<String, String> mpas);

    /**
     * app/Stat/setView is declared again as addvisit, which expects EmptyEntityList. Only the
     * declared return type differs, and that choice decides which class the converter builds from
     * the same kind of response.
     */
    @POST("app/Stat/setView")
    @FormUrlEncoded
    Observable<BaseEntity> newsAddCount(@FieldMap Map<String, String> mpas);

    /**
     * Returns BaseEntity like newsAddCount, so a share count, if the server sends one, is not
     * exposed by this type.
     */
    @POST("app/Stat/setShare")
    @FormUrlEncoded
    Observable<BaseEntity> newsAddShare(@FieldMap Map<String, String> mpas);

    /**
     * isMyFavorite, setFavorite, setFavoriteAlone and liveCollection all parse into
     * IsCollectionEntity, so that one type has to fit all four responses.
     */
    @POST("app/Favorite/isMyFavorite")
    @FormUrlEncoded
    Observable<IsCollectionEntity> newsIsCollection(@FieldMap Map<String, String> mpas);

    /**
     * Sits beside newsAloneAddCollection, which posts to setFavoriteAlone instead. Both parse the
     * same type, so the caller's choice rests only on the path.
     */
    @POST("app/Favorite/setFavorite")
    @FormUrlEncoded
    Observable<IsCollectionEntity> newsAddCollection(@FieldMap Map<String, String> mpas);

    /**
     * Like praiseAlone, this is the Alone variant of its action and shares its result type with
     * the non-Alone call.
     */
    @POST("app/Favorite/setFavoriteAlone")
    @FormUrlEncoded
    Observable<IsCollectionEntity> newsAloneAddCollection(@FieldMap Map<String, String> mpas);

    /**
     * ComResultEntity is shared by newsComment, PraiseOnComment and liveComment, so a field added
     * for one of them is parsed, or left unset, in all three.
     */
    @POST("app/Comment/submit")
    @FormUrlEncoded
    Observable<ComResultEntity> newsComment(@FieldMap Map<String, String> mpas);

    /**
     * PraiseNumEntity is shared by praiseContent, praiseJuba, praiseAlone and livePraise, each
     * posting to a different controller.
     */
    @POST("app/Praise/praiseOnContent")
    @FormUrlEncoded
    Observable<PraiseNumEntity> praiseContent(@FieldMap Map<String, String> mpas);/*text内容点赞专用的*/

    /**
     * Posts to the Beebar controller rather than Praise, yet returns the same PraiseNumEntity as
     * praiseContent.
     */
    @POST("app/Beebar/praise")
    @FormUrlEncoded
    Observable<PraiseNumEntity> praiseJuba(@FieldMap Map<String, String> mpas);

    /**
     * Unlike praiseContent, the down variant returns only BaseEntity, so no updated count comes
     * back through this type.
     */
    @POST("app/Praise/praiseDownOnContent")
    @FormUrlEncoded
    Observable<BaseEntity> praiseDownContent(@FieldMap Map<String, String> mpas);

    /**
     * Same result type as praiseContent, but a distinct praiseAlone action on the Praise
     * controller.
     */
    @POST("app/Praise/praiseAlone")
    @FormUrlEncoded
    Observable<PraiseNumEntity> praiseAlone(@FieldMap Map<String, String> mpas);

    /**
     * Posts to the Question controller, which is separate from both the Praise controller and
     * app/Ask/praise used by praiseWenda.
     */
    @POST("app/Question/praiseOnQuestion")
    @FormUrlEncoded
    Observable<BaseEntity> praiseComment(@FieldMap Map<String, String> mpas);

    /**
     * Returns CommenEntity. AllNewsComment posts to app/Comment/lists and returns CommEntity, a
     * different class with a similar name, so the two lists are not interchangeable.
     */
    @POST("app/Comment/getCommentList")
    @FormUrlEncoded
    Observable<CommenEntity> newsCommentList(@FieldMap Map<String, String> mpas);

    /**
     * Returns ComResultEntity, not the PraiseNumEntity of the content praise calls, so a caller
     * switching between them must read a different type.
     */
    @POST("app/Praise/praiseOnComment")
    @FormUrlEncoded
    Observable<ComResultEntity> PraiseOnComment(@FieldMap Map<String, String> mpas);  //点赞

    /**
     * Pairs with checkSMSCode further down, which posts to app/User/checkCode. Both parse
     * EmptyEntity.
     */
    @POST("app/User/sendMsg")
    @FormUrlEncoded
    Observable<EmptyEntity> getSMSCode(@FieldMap Map<String, String> mpas);

    /**
     * getPaper and getNewPaper on the same controller parse into different classes,
     * NewsPagerEntity and NewsPagerEntityNew.
     */
    @POST("app/Paper/getPaper")
    @FormUrlEncoded
    Observable<NewsPagerEntity> getPagerList(@FieldMap Map<String, String> mpas);

    /**
     * The New variant of the paper call, parsed into NewsPagerEntityNew.
     */
    @POST("app/Paper/getNewPaper")
    @FormUrlEncoded
    Observable<NewsPagerEntityNew> newpaperurl(@FieldMap Map<String, String> mpas);

    /*专栏新闻列表*/
    @POST("app/Subject/getColumnNewsPost")
    @FormUrlEncoded
    Observable<NewsListEntity> newsSubjectNewsList(@FieldMap Map<String, String> mpas);


    /*评论列表*/
    @POST("app/Comment/lists")
    @FormUrlEncoded
    Observable<CommEntity> AllNewsComment(@FieldMap Map<String, String> mpas);


    /**
     * Parsed into SubjectTypeEntity, separate from the NewsListEntity returned by
     * newsSubjectNewsList on the same Subject controller.
     */
    @POST("app/Subject/getSubjectTypes")
    @FormUrlEncoded
    Observable<SubjectTypeEntity> newsSubjectColumn(@FieldMap Map<String, String> mpas);

    /**
     * UserEntity is shared by getUserInfo, login, thirdLogin, register, changeUser and
     * changeUser_PHOTO, so all six responses go through the same class.
     */
    @POST("app/User/commonInfo")
    @FormUrlEncoded
    Observable<UserEntity> getUserInfo(@FieldMap Map<String, String> mpas);

    /**
     * Root-relative /version/ path, while checkUpdata uses app/Versionv2 relative to the base URL.
     */
    @POST("/version/getAdList")
    @FormUrlEncoded
    Observable<ImageEntity> welcomeAd(@FieldMap Map<String, String> mpas);

    @GET
    Observable<WeatherBean> getWeather(@Url String url);


    /*查询是否关注了某个用户*/
    @POST("app/User/isFocusOnUser")
    @FormUrlEncoded
    Observable<IsfocusUserEntity> isFocusUser(@FieldMap Map<String, String> mpas);

    /**
     * focusOnUser and removeFocus on the User controller return BaseEntity. The Writer-controller
     * doFocusDYH and doCancelFocusDYH return EmptyEntity instead.
     */
    @POST("app/User/focusOnUser")
    @FormUrlEncoded
    Observable<BaseEntity> focusUser(@FieldMap Map<String, String> mpas);

    /**
     * Shares the removeFocus action name with doCancelFocusDYH, but on the User controller rather
     * than Writer.
     */
    @POST("app/User/removeFocus")
    @FormUrlEncoded
    Observable<BaseEntity> removeFocusUser(@FieldMap Map<String, String> mpas);

    /*获取已关注的用户列表*/
    @POST("app/Writer/getIdolsList")
    @FormUrlEncoded
    Observable<MySubscribeListEntity> myFocusUserlist(@FieldMap Map<String, String> mpas);

    /*获取已关注用户的新闻条目*/
    @POST("app/Writer/writerMyNewslist")
    @FormUrlEncoded
    Observable<MySubscribeEntity> mySubscribeList(@FieldMap Map<String, String> mpas);

    /*获取用户详情*/
    @POST("app/Writer/writerInfo")
    @FormUrlEncoded
    Observable<FocusUserDetailEntity> focusUserDetail(@FieldMap Map<String, String> mpas);

    /**
     * The method name is spelled geRecentNewsList; callers must use that spelling.
     */
    @POST("app/Writer/getRecentlyNews")
    @FormUrlEncoded
    Observable<NewsListEntity> geRecentNewsList(@FieldMap Map<String, String> mpas);

    /* 订阅号 ————————————————————*/
    @POST("app/Writer/getTypeListCache")
    @FormUrlEncoded
    Observable<SubscribeListEntity> subscribeList(@FieldMap Map<String, String> mpas);

    /* 订阅号 ————————————————————*/
    @POST("app/Writer/writerSearch")
    @FormUrlEncoded
    Observable<SubscribeListSecondEntity> writerSearch(@FieldMap Map<String, String> mpas);

    /* 订阅号 ————————————————————*/
    @POST("app/Writer/myConcerns")
    @FormUrlEncoded
    Observable<SubscribeListSecondEntity> subscribeMe(@FieldMap Map<String, String> mpas);

    /* 订阅号 ————————————————————*/
    @POST("app/Writer/writerList")
    @FormUrlEncoded
    Observable<SubscribeListSecondEntity> subscribeSecondList(@FieldMap Map<String, String> mpas);

    /*收藏列表*/
    @POST("app/Favorite/getFavoriteList")
    @FormUrlEncoded
    Observable<CollectEntity> collection(@FieldMap Map<String, String> mpas);

    /*播乱 创建*/
    @POST("app/Beebar/create")
    @FormUrlEncoded
    Observable<BeebarCreatEntity> BeeBarCreat(@FieldMap Map<String, String> mpas);

    /* 播乱*/
    @POST("app/Beebar/getList")
    @FormUrlEncoded
    Observable<BeeBarEntity> BeeBarList(@FieldMap Map<String, String> mpas);

    /*活动轮播*/
    @POST("app/Activity/getactivityFlashs")
    @FormUrlEncoded
    Observable<ActiveListEntity> activiteFlash(@FieldMap Map<String, String> mpas);

    /* 图集 ————————————————————*/
    @POST("app/Album/getAlbumInfo")
    @FormUrlEncoded
    Observable<AlbumDetailEntity> albumDetail(@FieldMap Map<String, String> mpas);

    /*活动列表*/
    @POST("app/Activity/getActivitys")
    @FormUrlEncoded
    Observable<ActiveListEntity> activelist(@FieldMap Map<String, String> mpas);

    /*广播电视台列表*/
    @POST("app/MatrixService/getMatrixServiceList")
    @FormUrlEncoded
    Observable<JuZhenEntity> getJuzhenMainList(@FieldMap Map<String, String> mpas);

    /*广播电视台详情*/
    @POST("app/MatrixService/getMatrixServiceInfo")
    @FormUrlEncoded
    Observable<JuZhenTopEntity> getJuzhenDetailTop(@FieldMap Map<String, String> mpas);

    /*播乱 评论*/
    @POST("app/BeebarComment/create")
    @FormUrlEncoded
    Observable<BaseEntity> beebarComment(@FieldMap Map<String, String> mpas);

    /*播乱 图片上传*/
    @POST("app/Beebar/addImg")
    @FormUrlEncoded
    Observable<BaseEntity> beeBarUploadPic(@FieldMap Map<String, String> mpas);

    /*删除收藏*/
    @POST("app/Favorite/setFavoriteDel")
    @FormUrlEncoded
    Observable<EmptyEntity> deletecollection(@FieldMap Map<String, String> mpas);

    /*获取推荐列表*/
    @POST("app/Type/linkItems")
    @FormUrlEncoded
    Observable<FuWuEntity> GETFUWULIST(@FieldMap Map<String, String> mpas);

    /*获取矩阵子项列表*/
    @POST("app/MatrixService/getMatrixServiceChild")
    @FormUrlEncoded
    Observable<JuZhenEntityWithChild> getJuzhenItemList(@FieldMap Map<String, String> mpas);

    /*获取服务机构集中的列表*/
    @POST("app/Service/getServiceList")
    @FormUrlEncoded
    Observable<FuwuEntity> getFuwuList(@FieldMap Map<String, String> mpas);

    /*获取服务机构下的列表*/
    @POST("app/MatrixService/getMatrixServiceList")
    @FormUrlEncoded
    Observable<ServerListEntity> getServerList(@FieldMap Map<String, String> mpas);

    /**
     * Same action name as newsColumnsList, but appended to the base URL and parsed as
     * NewsChannelEntityForXRM.
     */
    @POST("app/Type/getTypeChilds")
    @FormUrlEncoded
    Observable<NewsChannelEntityForXRM> getXrmList(@FieldMap Map<String, String> mpas);

    /**
     * Fetches a single type record, parsed into NewsChannelDetailEntity. It is used with
     * getXrmList, which returns the list form.
     */
    @POST("app/Type/getTypeInfo")
    @FormUrlEncoded
    Observable<NewsChannelDetailEntity> getXrmDetail(@FieldMap Map<String, String> mpas);

    /*视频详情*/
    @POST("app/Video/getVideoInfo")
    @FormUrlEncoded
    Observable<VideoDetialEntity> getvideoinfo(@FieldMap Map<String, String> mpas);

    /**
     * Returns the same UserEntity as thirdLogin and register.
     */
    @POST("app/User/cmsLogin")
    @FormUrlEncoded
    Observable<UserEntity> login(@FieldMap Map<String, String> mpas);

    /**
     * Shares UserEntity with login, so both login paths yield one result type.
     */
    @POST("app/User/thirdLogin")
    @FormUrlEncoded
    Observable<UserEntity> thirdLogin(@FieldMap Map<String, String> mpas);

    /*取消关注用户*/
    @POST("app/Writer/removeFocus")
    @FormUrlEncoded
    Observable<EmptyEntity> doCancelFocusDYH(@FieldMap Map<String, String> mpas);

    /**
     * Counterpart of doCancelFocusDYH on the Writer controller. Both return EmptyEntity.
     */
    @POST("app/Writer/focus")
    @FormUrlEncoded
    Observable<EmptyEntity> doFocusDYH(@FieldMap Map<String, String> mpas);

    /**
     * Registration response parsed as UserEntity, like login.
     */
    @POST("app/User/cmsReg")
    @FormUrlEncoded
    Observable<UserEntity> register(@FieldMap Map<String, String> mpas);

    /**
     * changeUser_PHOTO and changeUser are identical bindings to cmsChangeUser. Because the body is
     * form-url-encoded, any image has to be carried as a string value in mpas; no multipart part
     * is sent.
     */
    @POST("app/User/cmsChangeUser")
    @FormUrlEncoded
    Observable<UserEntity> changeUser_PHOTO(@FieldMap Map<String, String> mpas);

    /**
     * Same path and type as changeUser_PHOTO. Retrofit parses each method separately, so editing
     * one leaves the other unchanged.
     */
    @POST("app/User/cmsChangeUser")
    @FormUrlEncoded
    Observable<UserEntity> changeUser(@FieldMap Map<String, String> mpas);

    /**
     * changePassWord and findPw both post to cmsChangePwd and parse EmptyEntityList. Only the
     * fields the caller puts in mpas can tell the two uses apart.
     */
    @POST("app/User/cmsChangePwd")
    @FormUrlEncoded
    Observable<EmptyEntityList> changePassWord(@FieldMap Map<String, String> mpas);

    /**
     * Identical binding to changePassWord under a second name.
     */
    @POST("app/User/cmsChangePwd")
    @FormUrlEncoded
    Observable<EmptyEntityList> findPw(@FieldMap Map<String, String> mpas);

    /*文吧*/
    @POST("app/Question/getTopic")
    @FormUrlEncoded
    Observable<WenBaDetailEntity> wenbaList(@FieldMap Map<String, String> mpas);

    /*文吧评论*/
    @POST("app/Question/questionTopic")
    @FormUrlEncoded
    Observable<BaseEntity> wenbaComment(@FieldMap Map<String, String> mpas);

    /*我的文吧*/
    @POST("app/Question/getUserTopic")
    @FormUrlEncoded
    Observable<WenBaDetailEntity> myWenbaList(@FieldMap Map<String, String> mpas);

    /*创建文吧*/
    @POST("app/Question/createTopic")
    @FormUrlEncoded
    Observable<BaseEntity> createWenba(@FieldMap Map<String, String> mpas);

    /*获取活动分类*/
    @POST("app/Apply/applyCates")
    @FormUrlEncoded
    Observable<ActiveTypeListEntity> getActiveTypeList(@FieldMap Map<String, String> mpas);

    /*获取活动下得列表*/
    @POST("app/Apply/applyList")
    @FormUrlEncoded
    Observable<ActiveBeanListEntity> getActiveListByType(@FieldMap Map<String, String> mpas);

    /**
     * Returns EmptyEntity, so only the shared base fields of the response reach the caller.
     */
    @POST("app/Apply/doApply")
    @FormUrlEncoded
    Observable<EmptyEntity> submitApplyInfo(@FieldMap Map<String, String> mpas);

    /**
     * Parsed into ZhengfuChannelEntity from the Cache-suffixed getTypeAndNewsCache action.
     */
    @POST("app/News/getTypeAndNewsCache")
    @FormUrlEncoded
    Observable<ZhengfuChannelEntity> zhengfuChannellist(@FieldMap Map<String, String> mpas);

    /**
     * Returns ActiveFormListEntity, separate from the ActiveBeanListEntity used for the apply
     * lists.
     */
    @POST("app/Apply/applyExtra")
    @FormUrlEncoded
    Observable<ActiveFormListEntity> getActiveForm(@FieldMap Map<String, String> mpas);

    /**
     * Despite uploadFile in the path, the request is form-url-encoded, so the file content must be
     * a string entry in mpas. The result is parsed as ImageUrlEntity.
     */
    @POST("app/Apply/uploadFile")
    @FormUrlEncoded
    Observable<ImageUrlEntity> uploadPicForActive(@FieldMap Map<String, String> mpas);

    /**
     * Reuses ActiveBeanListEntity from getActiveListByType, so both lists share one item model.
     */
    @POST("app/Apply/myApplyList")
    @FormUrlEncoded
    Observable<ActiveBeanListEntity> getMyApplyList(@FieldMap Map<String, String> mpas);

    /**
     * Returns WendaListEntity from the Ask controller. The Question-controller calls above use
     * WenBaDetailEntity instead.
     */
    @POST("app/Ask/getQuesList")
    @FormUrlEncoded
    Observable<WendaListEntity> getWendaList(@FieldMap Map<String, String> mpas);

    /*问答详情*/
    @POST("app/Ask/refreshData")
    @FormUrlEncoded
    Observable<WenbaDetailEntity> getWenbaDetail(@FieldMap Map<String, String> mpas);

    /*创建问答*/
    @POST("app/Ask/create")
    @FormUrlEncoded
    Observable<StringEntity> createWenda(@FieldMap Map<String, String> mpas);

    /*问答点赞*/
    @POST("app/Ask/praise")
    @FormUrlEncoded
    Observable<StringEntity> praiseWenda(@FieldMap Map<String, String> mpas);

    /*问答图片上传*/
    @POST("app/Ask/uploadImg")
    @FormUrlEncoded
    Observable<StringEntity> uploadAskPic(@FieldMap Map<String, String> mpas);

    /*直播*/
    @POST("app/Lives/getList")
    @FormUrlEncoded
    Observable<LiveListEntity> liveList(@FieldMap Map<String, String> mpas);

    /*直播点赞*/
    @POST("app/Lives/dolivepraise")
    @FormUrlEncoded
    Observable<PraiseNumEntity> livePraise(@FieldMap Map<String, String> mpas);

    /*直播收藏*/
    @POST("app/Lives/setLiveFavorite")
    @FormUrlEncoded
    Observable<IsCollectionEntity> liveCollection(@FieldMap Map<String, String> mpas);

    /*直播评论*/
    @POST("app/Lives/setLiveComment")
    @FormUrlEncoded
    Observable<ComResultEntity> liveComment(@FieldMap Map<String, String> mpas);

    /*直播闪*/
    @POST("app/Lives/getFlashList")
    @FormUrlEncoded
    Observable<LiveListEntity> liveFlashList(@FieldMap Map<String, String> mpas);

    /*直播详情*/
    @POST("app/Lives/liveInfo")
    @FormUrlEncoded
    Observable<LiveDetailEntity> livedetail(@FieldMap Map<String, String> mpas);

    /**
     * Reporting response parsed into EmptyEntity.
     */
    @POST("app/Configs/reportUser")
    @FormUrlEncoded
    Observable<EmptyEntity> reportUser(@FieldMap Map<String, String> mpas);

    /*获取问卷列表*/
    @POST("app/Inquiry/index")
    @FormUrlEncoded
    Observable<WenjuanListEntity> getWenjuanList(@FieldMap Map<String, String> mpas);

    /*提交问卷答案*/
    @POST("app/Inquiry/saveResult")
    @FormUrlEncoded
    Observable<EmptyEntity> submitAnswer(@FieldMap Map<String, String> mpas);

    /*问卷详情*/
    @POST("app/Inquiry/getQues")
    @FormUrlEncoded
    Observable<QuestionListEntity> getQuestionList(@FieldMap Map<String, String> mpas);

    /*我的评论*/
    @POST("app/Comment/getMyComments")
    @FormUrlEncoded
    Observable<ComEntity> my_comm(@FieldMap Map<String, String> mpas);

    /**
     * Posts to the ScoreShop controller and parses JifenBeanEntity.
     */
    @POST("app/ScoreShop/getMyGoods")
    @FormUrlEncoded
    Observable<JifenBeanEntity> my_goods(@FieldMap Map<String, String> mpas);

    /**
     * Parsed into MessageEntity, separate from the NotifyEntity of my_notity.
     */
    @POST("app/User/mymessages")
    @FormUrlEncoded
    Observable<MessageEntity> my_message(@FieldMap Map<String, String> mpas);

    /**
     * Parsed into IsSignEntity. UserSign posts the sign-in itself and returns EmptyEntity.
     */
    @POST("app/User/isSign")
    @FormUrlEncoded
    Observable<IsSignEntity> isSign(@FieldMap Map<String, String> mpas);

    @POST("app/User/myinvitelist/uid")
    @FormUrlEncoded
    Observable<MyInviteEntity> myinvite(@FieldMap Map<String, String> mpas);

    /**
     * submitcode and isinvited both parse IsInvitedEntity, so one class covers sending a code and
     * the status check.
     */
    @POST("app/User/sendinvitedcode")
    @FormUrlEncoded
    Observable<IsInvitedEntity> submitcode(@FieldMap Map<String, String> mpas);

    /**
     * The action is spelled isvitited in the path, and the server must match that spelling.
     */
    @POST("app/User/isvitited")
    @FormUrlEncoded
    Observable<IsInvitedEntity> isinvited(@FieldMap Map<String, String> mpas);

    /*每日签到*/
    @POST("app/User/usersign")
    @FormUrlEncoded
    Observable<EmptyEntity> UserSign(@FieldMap Map<String, String> mpas);

    /*我的等级和点数*/
    @POST("app/User/myLevel")
    @FormUrlEncoded
    Observable<LevelEntity> MyLevel(@FieldMap Map<String, String> mpas);

    /*用户今日首次登陆*/
    @POST("app/User/isAddlogincredit")
    @FormUrlEncoded
    Observable<UserSignEntity> UserFirstInToday(@FieldMap Map<String, String> mpas);


    /**
     * 达人列表
     */
    @POST("app/Ask/getUserList")
    @FormUrlEncoded
    Observable<DarenListEntity> getDarenList(@FieldMap Map<String, String> mpas);

    /**
     * Parsed into HistoryEntity from the Stat controller, which also serves setView and setShare.
     */
    @POST("app/Stat/getHistoryList")
    @FormUrlEncoded
    Observable<HistoryEntity> history(@FieldMap Map<String, String> mpas);

    /*是否已点赞*/
    @POST("app/Praise/isPraise")
    @FormUrlEncoded
    Observable<BaseEntity> isPraise(@FieldMap Map<String, String> mpas);

    /**
     * 用户动态
     **/
    @POST("app/User/friendDynamics")
    @FormUrlEncoded
    Observable<CommEntity> UserDyNamic(@FieldMap Map<String, String> mpas);

    /**
     * 系统消息
     **/
    @POST("app/User/systemnotice")
    @FormUrlEncoded
    Observable<NotifyEntity> my_notity(@FieldMap Map<String, String> mpas);

    /**
     * Parsed into ActiveDetailEntity.
     */
    @POST("app/Activity/actinfo")
    @FormUrlEncoded
    Observable<ActiveDetailEntity> huodongDetail(@FieldMap Map<String, String> mpas);

    /**
     * createHuodong returns FabuHuodongEntity rather than an empty entity, so the response carries
     * data beyond the base fields.
     */
    @POST("app/Activity/doadd")
    @FormUrlEncoded
    Observable<FabuHuodongEntity> createHuodong(@FieldMap Map<String, String> mpas);

    /**
     * 负责人列表页
     */
    @POST("app/News/getLeaderIndex/")
    @FormUrlEncoded
    Observable<LeaderListEntity> getLeaderList(@FieldMap Map<String, String> mpas);

    /**
     * 创建问答评论
     */
    @POST("app/Ask/comment")
    @FormUrlEncoded
    Observable<RealEmptyEntity> createComment(@FieldMap Map<String, String> mpas);

    // 通用http下载
    @Streaming
    @GET
    Observable<ResponseBody> downLoadFile(@Url String fileUrl);

    /**
     * Same writerMyNewslist path as mySubscribeList, which parses MySubscribeEntity. This one
     * parses DyhMoreNewsListEntity.
     */
    @POST("app/Writer/writerMyNewslist")
    @FormUrlEncoded
    Observable<DyhMoreNewsListEntity> getMYFocusNewsList(@FieldMap Map<String, String> mpas);//我关注号比的条目

    /**
     * Posts to the Writer controller, while writerNewsList below posts to Celebrity/cateNewsList.
     * The two return different entity classes.
     */
    @POST("app/Writer/writerNewslist")
    @FormUrlEncoded
    Observable<WriterListEntityBumen> writerNewsListBumen(@FieldMap Map<String, String> mpas);//部门的条目

    /**
     * Parsed into WriterListEntity, separate from the WriterListEntityBumen returned by
     * writerNewsListBumen.
     */
    @POST("app/Celebrity/cateNewsList")
    @FormUrlEncoded
    Observable<WriterListEntity> writerNewsList(@FieldMap Map<String, String> mpas);//部门的条目 也可当小编

    /**
     * Same writerList path as subscribeSecondList, which parses SubscribeListSecondEntity. This
     * one parses DyhListEntity.
     */
    @POST("app/Writer/writerList")
    @FormUrlEncoded
    Observable<DyhListEntity> getDYHList(@FieldMap Map<String, String> mpas);//获取小编号和部门号

    /**
     * Parsed into SuscribeEntity; the type name is spelled that way.
     */
    @POST("app/Celebrity/cateList")
    @FormUrlEncoded
    Observable<SuscribeEntity> cateList(@FieldMap Map<String, String> mpas);//获取订阅条目和人物的

    /**
     * Same writerInfo path as focusUserDetail, parsed into DYHDetailEntity instead of
     * FocusUserDetailEntity.
     */
    @POST("app/Writer/writerInfo")
    @FormUrlEncoded
    Observable<DYHDetailEntity> getDYHDetail(@FieldMap Map<String, String> mpas);

    /**
     * Shares DyhMoreNewsListEntity with getMYFocusNewsList, so both news lists use one model.
     */
    @POST("app/Writer/writerNewslistByType")
    @FormUrlEncoded
    Observable<DyhMoreNewsListEntity> getDYHMoreNewsList(@FieldMap Map<String, String> mpas);

    /**
     * Reuses NewsChannelEntity from newsChannellist, so video types and news channels parse into
     * one class.
     */
    @POST("app/Type/getVideoTypeList")
    @FormUrlEncoded
    Observable<NewsChannelEntity> videoTypes(@FieldMap Map<String, String> mpas);

    // 无参数请求，不能使用表单编码
    @POST("app/Versionv2/getVersionInfo")
    Observable<VersionEntity> checkUpdata();

    /**
     * The s query parameter is part of the static relative URL, so it stays in the URL while mpas
     * goes into the body. zhengwuflash and every Goveronline method below use this index.php form.
     */
    @POST("index.php?s=/Api/Goveronline/getDepartmentList")
    @FormUrlEncoded
    Observable<BumenEntity> allBumen(@FieldMap Map<String, String> mpas);

    /**
     * AllZhengWuEntity is shared by allWenZheng, MyWenZheng and wenZhengList.
     */
    @POST("index.php?s=/Api/Goveronline/getList")
    @FormUrlEncoded
    Observable<AllZhengWuEntity> allWenZheng(@FieldMap Map<String, String> mpas);

    /**
     * Same result type as allWenZheng, from the getMyList action.
     */
    @POST("index.php?s=/Api/Goveronline/getMyList")
    @FormUrlEncoded
    Observable<AllZhengWuEntity> MyWenZheng(@FieldMap Map<String, String> mpas);

    /**
     * Returns only BaseEntity, so the caller sees the shared base fields and no reply content.
     */
    @POST("index.php?s=/Api/Goveronline/sendReply")
    @FormUrlEncoded
    Observable<BaseEntity> ReplyWenZheng(@FieldMap Map<String, String> mpas);  //回复问题

    /**
     * Third method parsed into AllZhengWuEntity, here from getOrderList.
     */
    @POST("index.php?s=/Api/Goveronline/getOrderList")
    @FormUrlEncoded
    Observable<AllZhengWuEntity> wenZhengList(@FieldMap Map<String, String> mpas);

    /**
     * Posts closeRemind on the Goveronline controller and returns BaseEntity.
     */
    @POST("index.php?s=/Api/Goveronline/closeRemind")
    @FormUrlEncoded
    Observable<BaseEntity> ClickMessage(@FieldMap Map<String, String> mpas);

    /**
     * Returns BaseEntity, the same type as ReplyWenZheng.
     */
    @POST("index.php?s=/Api/Goveronline/send")
    @FormUrlEncoded
    Observable<BaseEntity> sendWenZheng(@FieldMap Map<String, String> mpas); //发送问政

    /**
     * Form-url-encoded like the other upload calls, so image data must be a string field in mpas.
     */
    @POST("index.php?s=/Api/Goveronline/addImg")
    @FormUrlEncoded
    Observable<BaseEntity> uploadPic(@FieldMap Map<String, String> mpas); //上传图片

    /**
     * areaFuWuList and areamainFuWuList both post to app/Type/items, one parsed as FuWuEntity and
     * the other as FuWuMainEntity. GETFUWULIST also returns FuWuEntity, but from linkItems.
     */
    @POST("app/Type/items")
    @FormUrlEncoded
    Observable<FuWuEntity> areaFuWuList(@FieldMap Map<String, String> mpas);

    /**
     * Same path as areaFuWuList, read through the FuWuMainEntity shape instead.
     */
    @POST("app/Type/items")
    @FormUrlEncoded
    Observable<FuWuMainEntity> areamainFuWuList(@FieldMap Map<String, String> mpas);

    /**
     * Parsed into CityFlashEntity from the Cache-suffixed area flash action.
     */
    @POST("app/Flash/getAreaFlashCache")
    @FormUrlEncoded
    Observable<CityFlashEntity> areaFlashlist(@FieldMap Map<String, String> mpas);

    /**
     * Second binding of app/Stat/setView, parsed as EmptyEntityList where newsAddCount uses
     * BaseEntity.
     */
    @POST("app/Stat/setView")
    @FormUrlEncoded
    Observable<EmptyEntityList> addvisit(@FieldMap Map<String, String> mpas);

    /**
     * Parses EmptyEntity like getSMSCode, on a separate checkCode action.
     */
    @POST("app/User/checkCode")
    @FormUrlEncoded
    Observable<EmptyEntity> checkSMSCode(@FieldMap Map<String, String> mpas);

    /**
     * Returns EmptyEntity, so the answer is carried only in that type's shared fields.
     */
    @POST("app/Apply/enableApply")
    @FormUrlEncoded
    Observable<EmptyEntity> checkCanApply(@FieldMap Map<String, String> mpas);

    /**
     * Posts to the Votev4 controller, while newsDetailvote uses app/Vote.
     */
    @POST("app/Votev4/getVoteList")
    @FormUrlEncoded
    Observable<VoteListEntity> getVoteList(@FieldMap Map<String, String> mpas);


}
