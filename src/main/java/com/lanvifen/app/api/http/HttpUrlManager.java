/*
 * Collects server endpoints as static strings. Each one is built once, when the class is first
 * initialised, by appending a path to one of two base addresses. Both bases come from the same JVM
 * system property, with a built-in fallback when it is unset. HOST_URL adds a /dn segment, while
 * HOST_IMAGE_URL and getImageHostPath work against the bare host. A few templates carry %s or %d
 * placeholders that callers fill in, for example with String.format, before sending.
 */
package com.lanvifen.app.api.http;

/**
 * Des: 网络地址管理...
 */
public class HttpUrlManager {
    /**
     * Read once during class initialisation. If the property is set to <base>, this becomes
     * <base>/dn, and loginUrl below becomes <base>/dn/user/sign.do. The field is not final, but
     * reassigning it later changes nothing below, because each endpoint string was already
     * concatenated from the old value.
     */
    public static String HOST_URL = System.getProperty("lanvifen.host", "http://203.0.113.10:8080") + "/dn";
    /**
     * Uses the same property and fallback as HOST_URL but without the /dn suffix, so image paths
     * and fileUploadUrl resolve against the server root.
     */
    public static String HOST_IMAGE_URL = System.getProperty("lanvifen.host", "http://203.0.113.10:8080");
    /**
     * Static initialisers run top to bottom, and Java rejects a forward reference to HOST_URL in
     * an initialiser, so every endpoint must stay declared below the two base fields.
     */
    public static String MODULE_CHECK_URL = HOST_URL + "/user/getPaySet.do";

    /**
     * Each endpoint is a base plus a fixed path, joined with no separator added, so every path
     * literal has to start with a slash.
     */
    public static String loginUrl = HOST_URL + "/user/sign.do";
    public static String resetPassword = HOST_URL + "/user/resetPassword.do";
    public static String registerUrl = HOST_URL + "/user/register.do";
    /**
     * Built on HOST_IMAGE_URL, so uploads go to <base>/upload/fileUpload.do without the /dn
     * segment that every other endpoint in this class carries.
     */
    public static String fileUploadUrl = HOST_IMAGE_URL + "/upload/fileUpload.do";
    public static String verifyCodeUrl = HOST_URL + "/user/insertCodeAndGetCode.do";
    /**
     * Template with one %s for the title: String.format(findPublicDetail, "about") gives
     * .../public/findPublicDetail.do?title=about. String.format inserts the argument as is,
     * without URL-encoding it.
     */
    public static String findPublicDetail = HOST_URL + "/public/findPublicDetail.do?title=%s";
    // 获取地址
    public static String getAddress = HOST_URL + "/user/getAddress.do?type=%d";
    public static String getAddressList = HOST_URL + "/user/getAddressList.do";
    // 首页数据接口！
    public static String homePageUrl = HOST_URL + "/news/getHomeData.do";
    // 首页Banner
    public static String homePageBannerUrl = HOST_URL + "/guide/getHomeGuideList.do";
    // 介绍相关接口
    public static String obIntroduceUrl = HOST_URL + "/public/findPublicDetail.do";
    // 获取资讯列表
    public static String getNewsList = HOST_URL + "/news/getList.do";
    // 获取模块列表
    public static String getCourseModuleList = HOST_URL + "/course/getCourseModuleList.do"; // 获取模块列表
    public static String getCourseInfo = HOST_URL + "/courseOrder/getCourseInfo.do";//课程详情
    public static String passed = HOST_URL + "/courseOrder/passed.do";//录取模块
    public static String getStudentInfo = HOST_URL + "/courseOrder/getStudentInfo.do";//获取学员信息
    public static String getOfflineCourseDetail = HOST_URL + "/course/getCourseDetail.do";//获取课程详情
    /**
     * Two %s slots filled in order, first id and then typeName. Supplying fewer than two arguments
     * makes String.format throw MissingFormatArgumentException.
     */
    public static String getIntroduction = HOST_URL + "/course/getIntroduction.do?id=%s&typeName=%s";//获取课程介绍
    /**
     * Course collection and likes use this endpoint. Teacher collections use collectAndLikesUrl
     * and products use saveProductCollect, each on its own path.
     */
    public static String saveCollection = HOST_URL + "/course/saveCollection.do";//智慧课程的收藏和点赞
    public static String saveOrder = HOST_URL + "/courseOrder/saveOrder.do";//智慧课程支付
    public static String getUnUseCoupon = HOST_URL + "/course/getUnUseCoupon.do";//智慧课程支付--获取优惠卷
    public static String getOrderInfo = HOST_URL + "/courseOrder/getOrderInfo.do";//智慧课程订单详情
    public static String getOnlineCourseDetail = HOST_URL + "/course/getOnlineCourseDetail.do";//获取网上课程详情
    public static String saveVedioPalys = HOST_URL + "/course/saveVedioPalys.do";//学习次数
    /**
     * Course admiration ranking. The live-stream ranking is a separate path, SEED_RANKS_URL under
     * /liveOrder.
     */
    public static String getAdmirationList = HOST_URL + "/courseOrder/getAdmirationList.do";//欣赏榜
    public static String getSystemCourseDetail = HOST_URL + "/course/getSystemCourseDetail.do";//系统课程明细
    public static String getFinancialList = HOST_URL + "/course/getFinancialList.do";
    public static String SearchDNListUrl = HOST_URL + "/public/searchDNList.do";//查询同程界面数据

    // DN同城相关接口(问答圈)
    public static String getCommunityCounts = HOST_URL + "/userCommunity/getCommunityCounts.do";//同程计数
    /**
     * Community endpoints are split across the /community, /userCommunity and /communityContent
     * prefixes, so a field's group does not determine its path.
     */
    public static String checkUserInfo = HOST_URL + "/community/checkUserInfo.do";//检查注册信息
    public static String saveCommunityInfo = HOST_URL + "/community/saveCommunityInfo.do";//用户注册信息
    public static String SearchCommunityInfo = HOST_URL + "/userCommunity/searchCommunityInfo.do"; // 获取圈子名称列表
    public static String NoticeOrDynamicInfo = HOST_URL + "/userCommunity/searchNoticeOrDynamic.do";//查询圈子通知/动态列表数据
    public static String DynamicMaxInfo = HOST_URL + "/communityContent/searchDynamicMax.do";//动态详情明细数据
    public static String CommunityMembersInfo = HOST_URL + "/community/searchCommunityMembers.do";
    public static String CommunityContentListInfo = HOST_URL + "/communityContent/searchCommunityContentList.do";
    public static String savePoint = HOST_URL + "/communityContent/savePoint.do";
    public static String operator = HOST_URL + "/communityContent/operator.do"; //动态点赞接口
    public static String saveCommunityContentInfo = HOST_URL + "/communityContent/saveCommunityContent.do"; //动态发布接口
    public static String saveSystemOrder = HOST_URL + "/courseOrder/saveSystemOrder.do";//系统报名
    /**
     * Sits beside searchCommunityList below; both are under /community but use different paths.
     */
    public static String searchCommunityListByProvince = HOST_URL + "/community/searchCommunityListByProvince.do";//按照省份检索圈子
    public static String saveUserCommunity = HOST_URL + "/userCommunity/saveUserCommunity.do";//加入圈子
    public static String searchCommunityList = HOST_URL + "/community/searchCommunityList.do"; // 通过省份获取圈子名称列表


    // 注册分享接口
    public static String shareRegisterUrl = HOST_URL + "/user/registerShare.do";
    /**
     * The commission, cash-out and transfer endpoints below mix the /user and /cashApply prefixes.
     */
    public static String centCommission = HOST_URL + "/user/searchCentCommission.do";//提现明细
    public static String centCommissionDetail = HOST_URL + "/user/searchCentCommissionDetail.do";//明细
    public static String getBankInfo = HOST_URL + "/cashApply/getBankInfo.do";//个人信息
    public static String savePayPwd = HOST_URL + "/cashApply/savePayPwd.do";//保存支付密码
    public static String cashSaveApply = HOST_URL + "/cashApply/saveApply.do";//提现
    public static String saveTransferAccounts = HOST_URL + "/user/saveTransferAccounts.do";//转账
    public static String searchChildList = HOST_URL + "/user/searchChildList.do";//查询子账户

    // 陪伴相关的接口相关
    public static String accomTeacherList = HOST_URL + "/teacher/getAccompanyList.do";
    /**
     * These endpoints live under /teacher, except accomEvaluateUrl, which uses /comment.
     */
    public static String accomMenuItemUrl = HOST_URL + "/teacher/getConditionList.do";
    public static String accomDetailsUrl = HOST_URL + "/teacher/getAccompanyDetail.do";
    public static String collectAndLikesUrl = HOST_URL + "/teacher/saveCollection.do";
    public static String accomExperienceUrl = HOST_URL + "/teacher/getUndergoList.do";
    public static String accomClickLikesUrl = HOST_URL + "/teacher/saveAccompanyLike.do";
    public static String accomEvaluateUrl = HOST_URL + "/comment/getCommentList.do";
    public static String serverTimeUrl = HOST_URL + "/teacher/getTeacherArrangeDetail.do";

    // 商城模块相关接口
    public static String getProductCategoryList = HOST_URL + "/product/getProductCategoryList.do";//商城首页
    public static String getProductList = HOST_URL + "/product/getProductList.do";//商城商品列表
    public static String getProductInfo = HOST_URL + "/product/getProductInfo.do";//商城商品详情
    public static String saveProductCollect = HOST_URL + "/product/saveProductCollect.do";//商品收藏/点赞
    /**
     * Unlike getProductInfo above, which has no placeholder, this template needs the product id
     * filled into its %s.
     */
    public static String getProductDetail = HOST_URL + "/product/getProductDetail.do?id=%s";
    public static String getProductCommtentList = HOST_URL + "/productOrder/getProductCommtentList.do";//商品评论列表
    public static String saveProductOrder = HOST_URL + "/productOrder/saveProductOrder.do";

    // 教育帮接口相关
    public static String getTeacherGuideList = HOST_URL + "/guide/getTeacherGuideList.do";//教育帮首页
    public static String getTagList = HOST_URL + "/tag/getTagList.do";//教育帮列表页
    public static String getDistrictList = HOST_URL + "/guide/getDistrictList.do";//教育帮地区列表
    public static String getTeacherList = HOST_URL + "/teacher/getTeacherList.do";//查询老师列表
    public static String getTeacherDetail = HOST_URL + "/teacher/getTeacherDetail.do";//老师详情
    public static String getCourseList = HOST_URL + "/teacher/getCourseList.do";//查询老师课程列表
    /**
     * Teacher orders are saved under /teacherorder, while the two apply endpoints after it use
     * /apply.
     */
    public static String saveTeacherOrder = HOST_URL + "/teacherorder/saveTeacherOrder.do";
    public static String lookCourseUrl = HOST_URL + "/apply/getCourseList.do";
    public static String saveApply = HOST_URL + "/apply/saveApply.do";
    public static String getOrderDetail = HOST_URL + "/teacherorder/getOrderDetail.do";

    // 资讯详情
    public static String getTaggedNewsList = HOST_URL + "/news/getNewsList.do";
    /**
     * Needs the news id filled into its %s before use.
     */
    public static String getNewsDetail = HOST_URL + "/news/getNewsDetail.do?id=%s";
    public static String getRecord = HOST_URL + "/news/getRecord.do";
    public static String saveOperater = HOST_URL + "/news/saveOperater.do";
    public static String getCurency = HOST_URL + "/user/getCurency.do";
    public static String newsAppreciate = HOST_URL + "/newsOrder/saveOrder.do";
    public static String getAmount = HOST_URL + "/message/getAmount.do";

    // 获取个人信息
    public static String UserInfoUrl = HOST_URL + "/user/getUserInfo.do";
    public static String UpdateUserUrl = HOST_URL + "/user/updateUser.do";
    // 孩子列表
    public static String getRelationListUrl = HOST_URL + "/user/getRelationList.do";
    // 更新孩子
    public static String updateRelationUrl = HOST_URL + "/user/updateRelation.do";
    // 线下课程
    public static String courseOrderUnlineUrl = HOST_URL + "/courseOrder/getOfflineOrderList.do";
    // 网络课程
    public static String courseOrderNetworkUrl = HOST_URL + "/courseOrder/getOnlineOrderList.do";
    // 设置相关地址
    public static String getSettingDetail = HOST_URL + "/teacherorder/getSettingDetail.do";
    public static String searchTeacherOrderDetail = HOST_URL + "/teacherorder/searchTeacherOrderDetail.do";
    /**
     * The teacher-order list, cancel and pay endpoints share the /teacherorder prefix.
     */
    public static String accomOrderUrl = HOST_URL + "/teacherorder/getTeacherOrderList.do";
    public static String cancelOrderUrl = HOST_URL + "/teacherorder/cancelOrder.do";
    public static String savePayOrder = HOST_URL + "/teacherorder/savePayOrder.do";
    public static String saveComment = HOST_URL + "/comment/saveComment.do";
    public static String saveCurrency = HOST_URL + "/currency/saveCurrency.do";
    /**
     * Resolves to the same path as UserCurrencyListUrl on the next line, so both names reach one
     * endpoint.
     */
    public static String SignInListUrl = HOST_URL + "/currency/getUserCurrencyList.do";
    public static String UserCurrencyListUrl = HOST_URL + "/currency/getUserCurrencyList.do";
    /**
     * Same path as COURSE_COUPON_LIST_URL further down.
     */
    public static String CouponListUrl = HOST_URL + "/courseCoupon/getCouponList.do";
    /**
     * List and delete endpoints come in pairs for course, teacher and news, each pair under its
     * own prefix.
     */
    public static String CourseCollectionListUrl = HOST_URL + "/course/getCollectionList.do";
    public static String CourseDeleteCollectUrl = HOST_URL + "/course/deleteCollection.do";
    public static String TeacherCollectionListUrl = HOST_URL + "/teacher/getCollectionList.do";
    public static String TeacherDeleteCollectUrl = HOST_URL + "/teacher/deleteCollection.do";
    public static String NewsCollectionListUrl = HOST_URL + "/news/getCollectionList.do";
    public static String NewsDeleteCollectUrl = HOST_URL + "/news/deleteCollection.do";
    // 消息推送
    public static String getMessagePushList = HOST_URL + "/message/getMessagePushList.do";
    public static String getMessagePushDetail = HOST_URL + "/message/getMessagePushDetail.do";

    // 意见反馈
    public static String postMessageUrl = HOST_URL + "/opinion/saveOpinion.do";
    public static String myMessageUrl = HOST_URL + "/opinion/getOpinionList.do";
    // 系统课程信息
    public static String getClientList = HOST_URL + "/courseOrder/getClientList.do";
    public static String getCourseOrderList = HOST_URL + "/courseOrder/getCourseOrderList.do";
    public static String getCourseOrderDetail = HOST_URL + "/courseOrder/getCourseOrderDetail.do";

    // 通知公告
    public static String noticeListUrl = HOST_URL + "/news/getNoticeList.do";
    public static String noticeDetailUrl = HOST_URL + "/news/getNoticeDetail.do";

    // 收货地址
    public static String receiptAddressUrl = HOST_URL + "/userAddress/getAddressList.do";
    /**
     * Saving, listing and deleting addresses use /userAddress. getAddressList near the top is a
     * different endpoint under /user.
     */
    public static String saveAddressUrl = HOST_URL + "/userAddress/saveAddress.do";
    public static String getSetting = HOST_URL + "/user/getSetting.do";
    public static String updatePayPwd = HOST_URL + "/cashApply/updatePayPwd.do";
    public static String deleteAddressUrl = HOST_URL + "/userAddress/deleteAddress.do";

    /**
     * Points at a .jsp page rather than a .do action. It is still built on HOST_URL, so the page
     * path includes /dn.
     */
    public static String questions = HOST_URL + "/dongneng/html/questions.jsp";
    // 获取DN群的详情相关接口
    public static String dnGroupDetailsUrl = HOST_URL + "/news/getDN.do";

    // 获取通过邀请码获取积分的地址
    public static String commPointUrl = HOST_URL + "/community/getPoint.do";
    // 获取APP版本信息...
    public static String checkVersionUrl = HOST_URL + "/user/getVersion.do";
    // 极光推送认证
    public static String jpushVerifyUrl = HOST_URL + "/user/push.do";
    // 收藏商品列表
    public static String goodCollectListUrl = HOST_URL + "/product/getProductCollectList.do";
    // 取消收藏商品
    public static String deleteProductCollectUrl = HOST_URL + "/product/deleteProductCollect.do";
    // 购买的商品订单详情
    public static String productOrderDetailUrl = HOST_URL + "/productOrder/getProductOrderDetail.do";
    // 个人中心订单列表
    public static String getProductOrderListUrl=HOST_URL+"/productOrder/getProductOrderList.do";
    // 评论商品
    public static String saveProductOrderComment = HOST_URL + "/productOrder/saveProductOrderComment.do";
    // 课程详情分享链接
    public static String courseShareUrl = HOST_URL + "/course/shareCourseDetail.do";
    // 商城详情分享链接
    public static String shopShareUrl = HOST_URL + "/product/shareProductDetail.do";
    // 陪伴师详情分享
    public static String accomShareUrl = HOST_URL + "/teacher/shareAccompanyDetail.do";

    // 直播列表地址
    public static String directSeedListUrl = HOST_URL + "/live/getLiveList.do";
    /**
     * Sits under /liveOrder although it is grouped with the live-list endpoints under /live.
     */
    public static String updateStatusUrl = HOST_URL + "/liveOrder/updateStatus.do";
    // 直播间详情地址
    public static String seedDetailsUrl = HOST_URL + "/live/getLiveInfo.do";
    // 生成直播间详情订单
    public static String seedOrderUrl = HOST_URL + "/liveOrder/saveOrder.do";
    // 直播间设置预约
    public static String saveLiveNoticeUrl = HOST_URL + "/live/saveLiveNotice.do";
    // 购买直播课程订单列表
    public static String buyDirectSeedOrderUrl = HOST_URL + "/liveOrder/getOrderList.do";
    // 购买直播课程的订单详情
    public static String directSeedOrderDetailsUrl = HOST_URL + "/liveOrder/getOrderDetail.do";
    // 直播列表应援数量
    public static String updateCountsUrl = HOST_URL + "/live/updateCounts.do";
    // 直播间对应的优惠券
    public static String getLiveCouponListUrl = HOST_URL + "/live/getLiveCouponList.do";

    // 商城购物车列表
    public static String SHOP_CARD_URL = HOST_URL + "/productShopcart/getList.do";
    // 添加商品到购物车接口
    public static String ADD_SHOP_CARD_URL = HOST_URL + "/productShopcart/save.do";
    // 从购物车删除商品或将购物车里面的商品改为已下单状态
    public static String CHECK_ITEMS_DELETE_SHOP_URL = HOST_URL + "/productShopcart/delete.do";
    // 获取选中商品的运费
    public static String COUNNT_FREIGHT_URL = HOST_URL + "/productShopcart/freight.do";
    // 课程订单页面对应的优惠券地址
    public static String COURSE_COUPON_LIST_URL = HOST_URL + "/courseCoupon/getCouponList.do";
    // 绑定优惠券的链接
    public static String BIND_COUPON_URL = HOST_URL + "/courseCoupon/save.do";
    // 系统课程对应的优惠券地址
    public static String SYSTEM_COURSE_COUPON_URL = HOST_URL + "/courseCoupon/getSystemCouponList.do";
    // 欣赏榜接口
    public static String SEED_RANKS_URL = HOST_URL + "/liveOrder/getAdmirationList.do";
    // 直播历史记录
    public static String DIRECT_SEED_HISTORY_URL = HOST_URL + "/live/getMyLiveList.do";

    // 通过后台的地址返回图片的完整地址...
    public static String getImageHostPath(String endUrl) {
        // Concatenates without inserting a separator, so endUrl must start with a slash:
        // "/img/a.png" gives <base>/img/a.png. It reads HOST_IMAGE_URL at call time, so unlike the
        // fields it follows a later reassignment. A null endUrl yields the base followed by the
        // text "null".
        return HOST_IMAGE_URL + endUrl;
    }
}
