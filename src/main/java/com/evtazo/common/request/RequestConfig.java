/*
 * Central table of server addresses for network requests. It holds fixed host URLs with their bare
 * host names, plus endpoint URLs built by prefixing a path with the host stored under the
 * preference key APP_HOST_URL. Every prefixed constant is evaluated once, in declaration order,
 * when the class is first loaded. The preference must therefore be written before anything touches
 * this class. A later change reaches only getBaseHost() and, after setBaseHost(), the BASE_HOST
 * field.
 */
package com.evtazo.common.request;

import com.evtazo.utils.download.SharedPreferenceUtils;

public class RequestConfig {


    /**
     * Bare host name with no matching BASE_HOST constant in this class.
     */
    public static final String AGENT_STRING = "app.vendor-gamma.example";

    /**
     * Each BASE_HOSTn is a full https URL ending in a slash, so a relative path can be appended
     * directly. Its AGENT_STRINGn holds the same host without scheme or trailing slash; for
     * example, BASE_HOST7 pairs with AGENT_STRING7.
     */
    public static final String BASE_HOST7 = "https://login1.app.vendor-alpha.example/";
    public static final String BASE_HOST5 = "https://login.app.vendor-beta.example/";
    public static final String BASE_HOST6 = "https://data.app.vendor-beta.example/";
    public static final String AGENT_STRING7 = "login1.app.vendor-alpha.example";

    public static final String BASE_HOST1 = "https://login.app.vendor-alpha.example/";
    public static final String BASE_HOST2 = "https://data1.app.vendor-beta.example/";
    public static final String BASE_HOST3 = "https://data2.app.vendor-beta.example/";
    public static final String BASE_HOST4 = "https://data3.app.vendor-beta.example/";
    public static final String AGENT_STRING1 = "login.app.vendor-alpha.example";
    public static final String AGENT_STRING2 = "data1.app.vendor-beta.example";
    public static final String AGENT_STRING3 = "data2.app.vendor-beta.example";
    public static final String AGENT_STRING4 = "data3.app.vendor-beta.example";
    public static final String AGENT_STRING5 = "login.app.vendor-beta.example";
    public static final String AGENT_STRING6 = "data.app.vendor-beta.example";

    /**
     * Snapshot taken at class load. It falls back to the empty string when no host has been
     * stored, and keeps that value until setBaseHost() is called.
     */
    public static String BASE_HOST = SharedPreferenceUtils.getString("APP_HOST_URL", "");

    /**
     * Not final, but still computed only once at load. With an empty stored host it becomes the
     * relative path mobile/common/image/logo2.jpg.
     */
    public static String default_image_url_logo= getBaseHost()+"mobile/common/image/logo2.jpg";

    /**
     * Re-reads the stored host into BASE_HOST only. The final endpoint constants below and
     * default_image_url_logo keep the prefix they received at load.
     */
    public static void setBaseHost(){
        BASE_HOST = SharedPreferenceUtils.getString("APP_HOST_URL", "");

    }

    /**
     * Reads the preference on every call instead of returning the BASE_HOST field, so it reflects
     * the current stored value rather than the load-time one.
     */
    public static String  getBaseHost(){
        return  SharedPreferenceUtils.getString("APP_HOST_URL", "");
    }

    public static final String COLLEGE_HOME_PAGE =getBaseHost()+ "mobile/business_school/index";

    public static final String MENTOR_ARTICLE_PAGE =getBaseHost()+ "mobile/business_school/teacherPostsPage";

    public static final String CHANGE_TEACHER_FOCUS =getBaseHost()+ "mobile/business_school/follow";

    public static final String GET_MORE_TEACHERS =getBaseHost()+ "mobile/business_school/teachers";

    public static final String GET_MY_FOCUS_TEACHERS =getBaseHost()+ "mobile/business_school/mineFollow";


    public static final String GET_VERTIFY_CODE =getBaseHost()+ "mobile/user/setting/get_mobile_code";
    public static final String CHANGE_BIND_WECHAT =getBaseHost()+ "mobile/user/setting/replacemobile";
    public static final String GET_SETTINGS_DATA =getBaseHost()+ "mobile/user/setting/index";
    public static final String GET_TRUE_NAME =getBaseHost()+ "mobile/user/setting/true_name";
    public static final String ACTIVATION_USERIOFO =getBaseHost()+ "mobile/user/index/activation_user_info";
    public static final String ACTIVATION_USERIOFO_EDIT =getBaseHost()+"mobile/user/index/activation_user_info_edit";
    public static final String GET_ORANGE_LIST =getBaseHost()+"mobile/grass_community/article_list";

    public static final String CHANGE_ORANGE_FOCUS =getBaseHost()+ "mobile/grass_community/follow";

    public static final String SHARE_MORE_DETAIL =getBaseHost()+ "mobile/grass_community/article_info";

    public static final String CHANGE_ZAN_STATE = getBaseHost()+"mobile/grass_community/fabulous";
    public static final String DELETE_ORANGE_ITEM =getBaseHost()+"mobile/grass_community/article_del";



    public static final String COLLECT_OR_NOT =getBaseHost()+"mobile/grass_community/collection";

    public static final String REPORT_ITEM_OR_COMMENT =getBaseHost()+"mobile/grass_community/grass_report";

    public static final String ADD_COMMENT =getBaseHost()+"mobile/grass_community/comment_add";
    public static final String SEARCH_CHENGXUAN_GOODS = getBaseHost()+"mobile/chengxuan/goods/goodslist";

    public static final String SEARCH_JINGDONG_GOODS =getBaseHost()+"mobile/good/search";

    public static final String GET_OWN_FOCUS =getBaseHost()+"mobile/grass_community/user_follow_list";

    public static final String GET_PHOTO_SIGN =getBaseHost()+"mobile/grass_community/getImageSign";
    public static final String UPLOAD_PIC_VIDEO =getBaseHost()+"mobile/grass_community/upload_img_file";
    /**
     * Absolute URL that ignores the stored host, unlike the upload endpoint just above it.
     */
    public static final String UPLOAD_PIC_VIDEO_NEW = "https://img.vendor-alpha.example/index.php/index/index/upload_avatar";
    public static final String  GET_MORE_COMMENT =getBaseHost()+"mobile/grass_community/comment_info";

    public static final String GET_PERSON_CENTER =getBaseHost()+"mobile/grass_community/user_article";

    public static final String  SAVE_OWN_INTRO =getBaseHost()+"mobile/grass_community/user_introduce";



    public static final String   PERSON_CENTER_MSG =getBaseHost()+"mobile/grass_community/my_message_list";

    public static final String   GET_MY_FANS =getBaseHost()+"mobile/grass_community/user_fans_list";

    //我的收藏
    public static final String   GET_MY_COLLECTIONS =getBaseHost()+"mobile/grass_community/my_collection_article_list";

    //发布我的帖子
    public static final String   PUBLISH_MY_DATA =getBaseHost()+"mobile/grass_community/article_add";
    //删除评论
    public static final String   DETAIL_DEL_COMMENT =getBaseHost()+"mobile/grass_community/comment_del";

    //读取未读消息
    public static final String INTERACTION_MSG_READ =getBaseHost()+"mobile/grass_community/message_is_read";




    public static final String GOODS_DETAIL_SHARE =getBaseHost()+"mobile/grass_community/goods_article";

    //获取关联的商品数据
    public static final String RELATIVE_GOODS_DATA =getBaseHost()+"mobile/good/detail";

    //获取商品的短链接（通过直接分享接口获取）
    public static final String SSHARAPP =getBaseHost()+"mobile/good/share_app";

    //获取拼多多商品的短链接（通过直接分享拼多多商品）
    public static final String SSHARAPP_PDD =getBaseHost()+"mobile/new_goods/share_app_pdd";
    //获取淘宝商品的短链接（通过直接分享淘宝商品）
    public static final String SSHARAPP_TBK =getBaseHost()+"mobile/new_goods/share_app_tbk";


    /**
     * 小程序展示图code
     */
    public static final String GET_SMALL_APP_QRCODE =getBaseHost()+"mobile/chengxuan/goods/program_img_code";


    //根据传输链接获取分享页面内需要展现的商品信息
    public static final String GET_CX_GOODS_INFO_FROM_H5 =getBaseHost()+"mobile/chengxuan/goods/getGoodsInfo";


}
