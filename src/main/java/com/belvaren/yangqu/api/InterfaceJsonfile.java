/*
 * Collects the network settings as string constants: absolute base addresses, a key and site id,
 * relative endpoint paths, and full page addresses for web views. Only PAIHANGBANG, BAOLIAOURL and
 * MYBAOLIAOURL are joined to a root here. The other relative paths stay bare for other code to
 * combine with a root. Public constants are visible app-wide, while the unmarked ones can only be
 * read from classes in this package. Every initializer is a constant expression, even the
 * concatenated ones, so javac inlines the values into the classes that use them. After changing a
 * value, those classes must be recompiled too.
 */
package com.belvaren.yangqu.api;

public class InterfaceJsonfile {
    /**
     * Unlike PATH_ROOT, this root has no trailing slash. The constants that begin with a slash,
     * such as CHANNELLIST or NEWSLIST, would join to it without doubling or dropping a separator.
     */
    public static final String PATH_ROOT_JAVA = "http://203.0.113.10:91";
    /**
     * Ends with a slash, which is why the paths joined to it in this class start directly with
     * "app/" or "api.php".
     */
    public static final String PATH_ROOT = "http://203.0.113.10:8095/jhxtapi/";
    public static final String SECRETKEY = "YOUR_SECRET_KEY";
    /**
     * Kept as a String rather than an int, so it can be concatenated into a URL or passed as a
     * request parameter without conversion.
     */
    public static final String SITEID = "1";
    /**
     * PATH_ROOT_SHARE and PATH_ROOT_INVITE currently hold the same image address, but they are
     * separate constants, so editing one leaves the other unchanged.
     */
    public static final String PATH_ROOT_SHARE = "http://203.0.113.10:8095/files/jhxt/logo/logo.png";
    public static final String PATH_ROOT_INVITE = "http://203.0.113.10:8095/files/jhxt/logo/logo.png";
    public static final String PATH_ROOTWENZHENG = "http://news-app.example/wenzheng/";
    public static final String SERVICE_LIST = "http://203.0.113.10:8085/h5/serve.html";

    /**
     * Unlike the other roots, this one uses a private-range host, so it only resolves from inside
     * that local network.
     */
    public static final String LOCAL_ROOT = "http://192.168.0.119/zhoukou/api/";
    public static final String WEATHER_ROOT = "http://www.sojson.com/";
    /**
     * Package-private like most of the paths below, so only classes in com.belvaren.yangqu.api can
     * reference it directly.
     */
    static final String PUBLISHCOMMENT = "app/Comment/submit";//发布评论
    static final String CHECKCOMMENT = "app/Comment/getCommentList";
    /**
     * Uses a different server path than PRAISE, which likes a comment. Both carry a "like" note,
     * so pick the constant by its path, not by its note.
     */
    static final String PRAISECOMMENT = "app/Question/praiseOnQuestion";//点赞
    static final String NEWSSHARE = "app/Stat/setShare";//新闻分享
    static final String HOTSEARCH = "app/Search/getHot";
    static final String SEARCH = "app/Search/getSearch";
    static final String AREALIST = "app/Type/getAreaList";
    static final String AREANEWSLIST = "app/News/getAreaNewsList";

    //视频
    static final String VIDEOLIST = "app/Video/getVideoLastListCache";
    static final String GETVIDEOINFO = "app/Video/getVideoInfo";
    static final String VIDEOTABS = "app/Type/getVideoTypeList";//视频分类
    static final String COMM_MY = "app/Comment/getMyComments";
    static final String PAGERLIST = "app/Paper/getPaper";
    /**
     * AREAFUWULIST and AREAFUWUMAINLIST hold the identical path, so both names reach the same
     * endpoint.
     */
    static final String AREAFUWULIST = "app/Type/items";
    static final String AREAFUWUMAINLIST = "app/Type/items";

    /**
     * Built from PATH_ROOT and ending in "uid/", so a user id written after it becomes the last
     * path segment. For example, appending 42 gives PATH_ROOT followed by
     * app/User/inviteRank/uid/42.
     */
    public static final String PAIHANGBANG = PATH_ROOT + "app/User/inviteRank/uid/";
    public static final String CODE_SHARE = "http://news-app.example/files/jhxt/download/index.html";
    static final String FUWULIST = "app/Type/linkItems";
    static final String AREAFLASH = "app/Flash/getAreaFlashCache";
    static final String ACTIVITEFLASH = "app/Activity/getactivityFlashs";
    static final String HUODONGDETAIL = "app/Activity/actinfo";//请求活动详情
    /**
     * The trailing slash lets an id be appended directly as a final segment. LEADERLIST below ends
     * the same way.
     */
    static final String SCOREINQUIRTY = "app/Activity/getID/";//活动页面
    static final String BEEBARLIST = "app/Beebar/getList";
    static final String BEEBARADDIMG = "app/Beebar/addImg";
    static final String BEEBARCOMMENT = "app/BeebarComment/create";
    //关于我们
    public static final String ABOUTUS = "http://203.0.113.10:8095/files/app/yangqu/html/News/202002/25/99393.html?version=";
    /**
     * Starts with a slash and lowercase segments, unlike the "app/..." paths. CHANNELLIST, FLASH,
     * NEWSLIST, NEWSDETAIL, RELATENEWSLIST, NEWSCOLUMNSLIST, mAdPic and NEWSLOSEINTERESTTAGS share
     * this style.
     */
    static final String CHANNELLIST = "/type/getTypeListCache";
    static final String CREATEWENDA = "app/Ask/create";
    static final String CREATHUODONG = "app/Activity/doadd";
    /**
     * Uses a query-string route, so the path sits inside the s parameter. Whatever follows "uid/"
     * extends that parameter rather than adding a new path segment. MYBAOLIAOURL is built the same
     * way.
     */
    public static final String BAOLIAOURL = PATH_ROOT + "api.php?s=/Tipoffsv3/index/uid/";
    public static final String MYBAOLIAOURL = PATH_ROOT + "api.php?s=/Tipoffsv3/my_tip/uid/";
    static final String FLASH = "/flash/getFlashList";
    //权益兑换的跳转地址
    public static final String JIFENSHOP = "http://news-app.example/jhxt/api.php?s=/ScoreShop/goodsList/siteid/21/uid/";
    public static final String MIANZE = "http://203.0.113.10:8095/files/app/yangqu/html/News/202002/25/99392.html";
    public static final String JIAOFEIAPKURL = "http://fun.gxnews.com.cn/ggj/android.apk";
    static final String COLLECTIONLIST = "app/Favorite/getFavoriteList";
    static final String ADDCOLLECTION = "app/Favorite/setFavorite";
    static final String COLLECTION_DELETE = "app/Favorite/setFavoriteDel";
    static final String GOODS_MY = "app/ScoreShop/getMyGoods";
    /**
     * ISCELLECTION, ISPRAISE and the praise constants below are separate endpoints, so checking a
     * state and changing it take two different requests.
     */
    static final String ISCELLECTION = "app/Favorite/isMyFavorite";//判断文章是否被收藏
    static final String ISPRAISE = "app/Praise/isPraise";//判断是否点赞
    static final String PRAISEONCONTENT = "app/Praise/praiseOnContent";//文章点赞
    static final String PRAISEDOWNONCONTENT = "app/Praise/praiseDownOnContent";//文章点踩
    static final String ADDCOLLECTIONALON = "app/Favorite/setFavoriteAlone";
    static final String NEWSLIST = "/news/getNewsListCache";
    //服务
    static final String SERVICELIST = "app/Service/getServiceList";
    //活动列表
    static final String ACTIVITESLIST = "app/Activity/getActivitys";
    static final String thirdLogin = "app/User/thirdLogin";
    //活动个人信息绑定的接口
    static final String GETACTIVELISTBYTYPEID = "app/Apply/applyList";
    static final String GETACTIVETYPE = "app/Apply/applyCates";
    static final String GETACTIVEFORM = "app/Apply/applyExtra";
    static final String GETMYACTIVELIST = "app/Apply/myApplyList";
    static final String CHECKACTIVECANAPPLY = "app/Apply/enableApply";
    static final String SUBMITAPPLYINFO = "app/Apply/doApply";
    static final String UPLOADPIC = "app/Apply/uploadFile";
    static final String GETQUESTIONLIST = "app/Inquiry/getQues";
    static final String SUBMITANSWER = "app/Inquiry/saveResult";
    static final String GETWENJUANLIST = "app/Inquiry/index";
    static final String GETDYHLIST = "app/Writer/writerList";
    /**
     * GETDYHDETAIL, FOCUSUSERDETAIL and the public SUBSCRIBEDETAIL all hold
     * "app/Writer/writerInfo". Renaming or editing one does not touch the others.
     */
    static final String GETDYHDETAIL = "app/Writer/writerInfo";
    static final String GETDYHMORENEWSLIST = "app/Writer/writerNewslistByType";
    static final String GETMYFOCUSNEWSLIST = "app/Writer/writerMyNewslist";
    static final String FOCUSDYH = "app/Writer/focus";
    static final String FOCUSUSER = "app/User/focusOnUser";
    static final String CANCELFOCUSDYH = "app/Writer/removeFocus";
    static final String FOCUSUSERDETAIL = "app/Writer/writerInfo";
    static final String MYFOCUSUSERLIST = "app/Writer/getIdolsList";
    static final String WRITERSEARCH = "app/Writer/writerSearch";
    static final String WRITERNEWSLISTBUMEN = "app/Writer/writerNewslist";
    static final String ISFOCUSUSER = "app/User/isFocusOnUser";
    static final String REMOVEFOCUSUSER = "app/User/removeFocus";
    static final String GETDARENLIST = "app/Ask/getUserList";
    static final String WRITERNEWSLIST = "app/Celebrity/cateNewsList";
    static final String CATELIST = "app/Celebrity/cateList";
    static final String NEWSCOMMENT = "app/Comment/lists";
    /**
     * Same path as ADDVISITE further down, so the two names are interchangeable in requests.
     */
    static final String NEWSCOUNT = "app/Stat/setView";
    static final String LIVELIST = "app/Lives/getList";
    static final String LIVEFLASH = "app/Lives/getFlashList";
    static final String LIVEDETAIL = "app/Lives/liveInfo";
    static final String LIVECOMMENT = "app/Lives/setLiveComment";
    static final String LIVECOLLECTION = "app/Lives/setLiveFavorite";
    static final String LIVEPRAISE = "app/Lives/dolivepraise";
    /**
     * GETSERVERLISTBYID, declared later, repeats this exact path.
     */
    static final String GETJUZHENMAINLIST = "app/MatrixService/getMatrixServiceList";
    static final String GETJUZHENDETAILTOP = "app/MatrixService/getMatrixServiceInfo";
    static final String GETJUZHENITEMLIST = "app/MatrixService/getMatrixServiceChild";
    static final String SUBSCRIBELIST = "app/Writer/getTypeListCache";
    static final String SUBSCRIBELIST_SECOND = "app/Writer/writerList";
    static final String SUBSCRIBELIST_ME = "app/Writer/myConcerns";
    /**
     * Public, while its value twins GETDYHDETAIL and FOCUSUSERDETAIL are package-private. Code
     * outside this package can only use this name.
     */
    public static final String SUBSCRIBEDETAIL = "app/Writer/writerInfo";
    static final String WENBALIST = "app/Question/getTopic";
    static final String WENBACOMMENT = "app/Question/questionTopic";
    static final String PRAISEJUBA = "app/Beebar/praise";
    static final String CREATEWENBA = "app/Question/createTopic";
    static final String MYWENBALIST = "app/Question/getUserTopic";
    static final String PRAISEALONE = "app/Praise/praiseAlone";
    //新闻
    static final String NEWSDETAIL = "/news/newsinfo";
    static final String RELATENEWSLIST = "/news/getRelateNews";
    static final String NEWSDETAILVOTE = "app/Vote/shenzhen_info";
    static final String SUBJECTCOLUMNSLIST = "app/Subject/getSubjectTypes";//专题一级
    /**
     * Differs from GETXRMLIST both in the leading slash and in the case of "type", so the two are
     * not the same path even though they end alike.
     */
    static final String NEWSCOLUMNSLIST = "/type/getTypeChilds";
    static final String SUBJECTNEWSLIST = "app/Subject/getColumnNewsPost";
    private static final String ROOT = "app";
    static final String GETVOTELIST = "app/Votev4/getVoteList";
    static final String GETWENBADETAIL = "app/Ask/refreshData";
    //领导人请求
    static final String LEADERLIST = "app/News/getLeaderIndex/";
    static final String GETSERVERLISTBYID = "app/MatrixService/getMatrixServiceList";
    /**
     * Named in lower camel case, unlike its neighbours, but it is still a constant with a
     * leading-slash path.
     */
    static final String mAdPic = "/version/getAdList";
    static final String mNewsPaper = "app/Paper/getNewPaper";
    static final String ISSIGN = "app/User/isSign";
    static final String SIGN = "app/User/usersign";
    static final String SYSTEMNOTITY = "app/User/systemnotice";
    static final String USERDYNAMIC = "app/User/friendDynamics";
    /**
     * Ends in "uid" with no trailing slash, unlike PAIHANGBANG. Any value appended here needs its
     * own separator.
     */
    static final String MY_INVITE = "app/User/myinvitelist/uid";
    static final String MYMESSAGE = "app/User/mymessages";
    static final String PRAISE = "app/Praise/praiseOnComment";//点赞
    /**
     * One of the few public relative paths. GETDYHTYPES and GETDYHNEWSLIST are the others, so
     * outside code must join them to a root itself.
     */
    public static final String SUBSCRIBE_LEADER = "app/Leader/getList";
    /**
     * MYSUBSCRIBELIST and GETMYFOCUSNEWSLIST hold the same path.
     */
    static final String MYSUBSCRIBELIST = "app/Writer/writerMyNewslist";
    static final String NEWSLOSEINTERESTTAGS = "/news/getNewsTags";
    static final String GETRECENTNEWSLIST = "app/Writer/getRecentlyNews";
    static final String NEWSLOSEINTEREST = "app/NewsRecommend/doNotLike";
    static final String SUBMITCODE = "app/User/sendinvitedcode";
    static final String GETCODE = "app/User/sendMsg";
    static final String CHECKCODE = "app/User/checkCode";
    static final String IS_INVITED = "app/User/isvitited";
    static final String CHANGEPINFO = "app/User/cmsChangeUser";
    static final String CHANGEPWD = "app/User/cmsChangePwd";
    /**
     * An absolute page on a different host from the API roots, so it must not be joined to
     * PATH_ROOT.
     */
    public static final String USERLOG = "http://203.0.113.20/zqzx/userlog.html";
    //反馈问题
    static final String feedback = "app/Configs/setFeedback";
    //查询历史纪录
    static final String GETHISTORY = "app/Stat/getHistoryList";
    /**
     * REGISTER and LOGIN, along with CHANGEPINFO and CHANGEPWD, all share the "app/User/cms"
     * prefix.
     */
    static final String REGISTER = "app/User/cmsReg";
    static final String LOGIN = "app/User/cmsLogin";
    static final String ZHENGFU_CHANNEL = "app/News/getTypeAndNewsCache";
    //政务频道新闻
    static final String GOVERMENTENEWSLIST = "app/Government/getColumnNews";
    static final String HIGHRISELIST = "app/HighLevel/getAllHighLevels";
    static final String HIGHRISENEWSLIST = "app/HighLevel/getColumnNews";
    static final String GETUSERINFO = "app/User/commonInfo";
    static final String ADDVISITE = "app/Stat/setView";
    /**
     * Private prefix that the constants below build on. It contains its own "?s=", so what follows
     * is part of a query value, not a path.
     */
    private static final String ROOTWENZHENG = "index.php?s=/Api";
    /**
     * Traced through the concatenation, this value is index.php?s=/Api/Goveronline/getOrderList.
     */
    static final String WENZHENGLIST = ROOTWENZHENG + "/Goveronline/getOrderList";
    static final String ZHENGWUFLASH = ROOTWENZHENG + "/Gover/getFlashList";
    //问证
    static final String GETMYWENZHENG = ROOTWENZHENG + "/Goveronline/getMyList";

    /**
     * The trailing 1 in SENDWENZHENG1, GETALLWENZHENG1 and UPLOADIMAGE1 is part of the name only;
     * the values carry no such suffix.
     */
    static final String SENDWENZHENG1 = ROOTWENZHENG + "/Goveronline/send";
    static final String REPLYWENZHENG = ROOTWENZHENG + "/Goveronline/sendReply";
    static final String GETALLWENZHENG1 = ROOTWENZHENG + "/Goveronline/getList";
    static final String GETALLBUMEN = ROOTWENZHENG + "/Goveronline/getDepartmentList";
    static final String CLICKMESSAGE = ROOTWENZHENG + "/Goveronline/closeRemind";
    static final String UPLOADIMAGE1 = ROOTWENZHENG + "/Goveronline/addImg";
    //版本更新
    static final String UPDATA = "app/Versionv2/getVersionInfo";
    //获取等级
    static final String MYLEVEL = "app/User/myLevel";
    /**
     * PraiseWenda, CREATECOMMENT, GETWENDALIST and UPLOADASKPIC share "app/Ask/" with CREATEWENDA,
     * GETDARENLIST and GETWENBADETAIL above.
     */
    static final String PraiseWenda = "app/Ask/praise";
    static final String CREATECOMMENT = "app/Ask/comment";
    static final String GETWENDALIST = "app/Ask/getQuesList";
    static final String UPLOADASKPIC = "app/Ask/uploadImg";
    static final String REPORTUSER = "app/Configs/reportUser";
    //获取订阅号类型
    public static final String GETDYHTYPES = "app/Writer/getTypeListCache";
    //获取订阅号内的新闻列表
    public static final String GETDYHNEWSLIST = "app/Writer/writerNewslist";
    //今日是否首次登录
    static final String UserFirstInToday = "app/User/isAddlogincredit";
    /**
     * Same endpoint name as NEWSCOLUMNSLIST but under "app/Type/" with no leading slash, so it
     * suits a root that ends in a slash.
     */
    static final String GETXRMLIST = "app/Type/getTypeChilds";
    static final String GETXRMDETAIL = "app/Type/getTypeInfo";
    static final String ALBUMIINFO = "app/Album/getAlbumInfo";
    /**
     * Not a path at all: it holds only the word "type", while every other constant in the class is
     * a URL or a path.
     */
    public static final String PWDTYPE = "type";

    //办事服务
    public static final String BANSHIFUWU = "http://203.0.113.30:9080/website/nointercept/wx/app_zwfwmain.html";//办事指南
    /**
     * BANSHI11_GONGANJU and BANSHI12_JIAOJING hold the identical address, so both names open the
     * same page.
     */
    public static final String BANSHI11_GONGANJU = "http://www.zzga.gov.cn/default.php?mod=c&s=ss95240a6";//公安局
    public static final String BANSHI12_JIAOJING = "http://www.zzga.gov.cn/default.php?mod=c&s=ss95240a6";//交警
    /**
     * The BANSHI constants from here on are complete external addresses, ready to use as they are,
     * with no root to join.
     */
    public static final String BANSHI21_SHANGPINFANGQIANYUE = "http://fcj.zhuzhou.gov.cn/channel/6441/index.html";
    public static final String BANSHI22_SHANGPINFANGYUSHOU = "http://fcj.zhuzhou.gov.cn/channel/6442/index.html";
    public static final String BANSHI23_WEIXIUZIJIN = "http://fcj.zhuzhou.gov.cn/channel/6444/index.html";
    public static final String BANSHI24_KAIFAQIYEZIZHI = "http://fcj.zhuzhou.gov.cn/channel/6443/index.html";
    /**
     * The double slash in the middle of this address is part of the stored value and is sent as
     * written. The rsj addresses below contain one as well.
     */
    public static final String BANSHI25_BAOZHANGZHUFANG = "http://zwgk.zhuzhou.gov.cn/web22/site//channel/3891/index.html?jdid=22";
    public static final String BANSHI26_GONGJIJINBANLI = "http://gjj.zhuzhou.gov.cn/c5345/index.html";
    public static final String BANSHI27_GONGJIJINWANGSHANGFUWU = "http://zhfw.zzsgjj.com/ish/index.html";
    public static final String BANSHI31_JIAOYUJU = "http://jyj.zhuzhou.gov.cn/c5441/";
    public static final String BANSHI32_JIAOYUJUWANGSHANG = "http://jyj.zhuzhou.gov.cn/c5385/index.html";
    public static final String BANSHI33_WEIJIWEI = "http://wjw.zhuzhou.gov.cn/channel/1347/index.html";
    public static final String BANSHI41_SHEBAOYIBAO = "http://www.hn12333.com:81/comm_front/query/unemploymentInsuQuery.jsp";
    public static final String BANSHI42_SHEBAOFUWU = "http://rsj.zhuzhou.gov.cn//c943/index.html";
    public static final String BANSHI43_CHUANGYEBANSHI = "http://rsj.zhuzhou.gov.cn//c944/index.html";
    public static final String BANSHI44_RENSHIRENCAIBANSHI = "http://rsj.zhuzhou.gov.cn//c945/index.html";
    public static final String BANSHI45_LAODONGBAOZHANG = "http://rsj.zhuzhou.gov.cn//c946/index.html";
    public static final String BANSHI51_MINGZHENGJU = "http://mzj.zhuzhou.gov.cn/channel/1509/index.html";
    public static final String BANSHI52_GONGSHANGJU = "http://gongsj.zhuzhou.gov.cn/channel/2709/index.html";

    //活动
    public static final String HUODONG_TEST = "http://h5.thinkmore.net.cn/miui-0816/?from=timeline&isappinstalled=0";
    //互动
    public static final String HUDONG_DIAOCHA = "http://www.hubei.gov.cn/yjzj/177/index.shtml";
    /**
     * Like the other HUDONG constants, this is a full address and is not joined to PATH_ROOT.
     */
    public static final String HUDONG_XIANCE = "http://www.hubei.gov.cn/yjzj/161/";
    public static final String HUDONG_XINXIANG = "http://wsxf.hbzw.gov.cn:8001/trilink/jsp/outerIndex/outerIndex.jsp";
    /**
     * Uses the API host with a different port, and the query route is already part of the value,
     * so it needs nothing added.
     */
    public static final String HUDONG_FANGTAN = "http://203.0.113.10:8085/jhxtapi/api.php?s=/GovernInteract/onlinelist";

    /**
     * A bare site root ending in a slash, used as a complete address.
     */
    public static final String PC_PATH = "http://www.hubei.gov.cn/";

    /**
     * A complete profile address with a fixed numeric id built in, so nothing needs to be appended
     * at runtime.
     */
    public static final String WEIBO_PATH = "https://weibo.com/u/0000000000";
}
