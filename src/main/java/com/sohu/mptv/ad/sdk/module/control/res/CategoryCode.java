/*
 * Holds catecode constants for channels and pages, and public lookup tables keyed by their string
 * forms. The static block fills the relation map and the Toutiao feed map with percent-encoded
 * code lists; the other maps start empty. getPriorityList reads the per-channel DSP order and
 * falls back to the configured default when a channel has no entry. All maps are public
 * ConcurrentHashMaps, so any code can change them and each lookup sees the contents at call time.
 * Reading a long or String constant is inlined at compile time and does not run the static block;
 * the maps are filled once the class initializes, for example on first access to a map or the
 * method.
 */
package com.sohu.mptv.ad.sdk.module.control.res;

import app.ad.config.SwitchPreferences;

import com.sohu.mptv.ad.sdk.module.control.dispatcher.DspName;
import com.sohu.mptv.ad.sdk.module.util.UnConfusion;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 视频详情页面的catecode
 */
public class CategoryCode implements UnConfusion {
    /**
     * 电影catecode
     */
    public static final long CATECODE_FILM = 100;
    /**
     * 电视剧catecode
     */
    public static final long CATECODE_TV = 101;
    /**
     * 娱乐catecode
     */
    public static final long CATECODE_ENT = 106;
    /**
     * 直播
     */
    public static final long CATECODE_LIVE = 9002;
    /**
     * 主页/频道catecode
     */
    public static final long CATECODE_HOME = 0;
    /**
     * 纪录片catecode
     */
    public static final long CATECODE_DOCUMENTARY = 107;
    /**
     * 财经频道编码
     */
    public static final long CATECODE_SOHU = 9004;
    /**
     * 体育频道编码
     */
    public static final long CATECODE_SPORTS = 9009;
    /**
     * vip频道编码
     */
    public static final long CATECODE_VIP = 8888;
    /**
     * 综艺catecode
     */
    public static final long CATECODE_CLASS = 9010;
    /**
     * 舞蹈catecode
     */
    public static final long CATECODE_MUSIC = 121;
    /**
     * 国内动漫catecode
     */
    public static final long CATECODE_CARTOON = 115;
    /**
     * 美剧catecode(优酷自制剧频道编码)
     */
    public static final long CATECODE_USTVSHOW = 9008;
    /**
     * 韩剧catecode（优酷cp剧场频道编码）
     */
    public static final long CATECODE_KJTVSHOW = 9007;

    /**
     * 搜狐号-搜那么新闻/娱乐catecode
     */
    public static final long CATECODE_NEWS_ENT = 112;
    /**
     * PGC首页频道编码
     */
    public static final long CATECODE_PGC = 7124;
    /**
     * Has no doc of its own, but the static block gives it the same relation-map value as
     * CATECODE_PGC, so 7101 and 7124 resolve to one list.
     */
    public static final long CATECODE_PGC_HOME = 7101;
    /**
     * 童蒙频道－童蒙百科catecode
     */
    public static final long CATECODE_CHILD = 6320;
    /**
     * 童蒙频道－忆宫殿catecode
     */
    public static final long CATECODE_PALACE = 6323;
    /**
     * 大咖频道catecode
     */
    public static final long CATECODE_BOSS = 5209;
    /**
     * 漫画频道catecode
     */
    public static final long CATECODE_VIP_COMIC = 5210;
    /**
     * 推荐频道编码
     */
    public static final long CATECODE_RECOMMEND_CHANNEL = 6306;
    /**
     * 游戏catecode
     */
    public static final long CATECODE_GAME = 6040;

    /**
     * 奇峰直播catecode
     */
    public static final long CATECODE_QF_LIVE = 7502;

    /**
     * 闲时广告catecode_pause
     */
    public static final String CATE_CODE_PAUSE = "ad9";
    /**
     * 焦点广告catecode_focus
     */
    public static final String CATE_CODE_FOCUS = "ad1";
    /**
     * 首页启动闪屏
     */
    public static final String PAGE_OPEN_CODE = "ad7";
    /**
     * 频道流中广告事件标识
     */
    public static final String CHANNEL_TAG_STREAM = "ad8";
    /**
     * 身份信息查询
     */
    public static final String PAGE_MINE_CODE = "ad4";
    /**
     * 搜索结果页
     */
    public static final String PAGE_SEARCH_RESULT_CODE = "ad5";
    /**
     * 视频播放页焦点(包括两个广告位，一个为暂停，一个为焦点)
     */
    public static final String PAGE_VIDEO_DETAIL_CODE = "ad3";
    /**
     * PGC详情页
     */
    public static final String PAGE_PGC_DETAIL_CODE = "ad6";
    /**
     * 首页品牌流媒
     */
    public static final String PAGE_INDEX_BRAND_CODE = "ad2";
    /*! @brief 生活频道 */
    public static final String CHANNEL_LIFE_CODE = "6039";
    /*! @brief 健康频道 */
    public static final String CHANNEL_HEALTH_CODE = "6038";
    /*! @brief 热点频道 */
    public static final String CHANNEL_SPEECH_CODE = "6037";
    /*! @brief 旅游频道 */
    public static final String CHANNEL_TRAVEL_CODE = "6036";
    /*! @brief 星韵频道 */
    public static final String CHANNEL_STAR_CODE = "6035";
    /*! @brief 潮车频道 */
    public static final String CHANNEL_VEHICLE_CODE = "6034";
    /*! @brief 科技频道 */
    public static final String CHANNEL_TECHNOLOGY_CODE = "6033";
    /*! @brief 母婴频道 */
    public static final String CHANNEL_PARENT_CODE = "6032";
    /*! @brief 时闻频道 */
    public static final String CHANNEL_TELEGLASS_CODE = "6027";
    /*! @brief 趣话频道 */
    public static final String CHANNEL_HUMOUR_CODE = "6026";
    /*! @brief 美食频道 */
    public static final String CHANNEL_DELICIOUS_FOOD_CODE = "6030";
    /*! @brief 军事频道 */
    public static final String CHANNEL_MILITARY_CODE = "6028";
    /*! @brief 时尚频道 */
    public static final String CHANNEL_FASHION_CODE = "6031";
    /*哈哈聊聊*/
    public static final String CHANNEL_MOVIE_FANS_CODE = "6029";
    /*机智问答*/
    public static final String CHANNEL_COMIC_CODE = "6041";
    /*公开课*/
    public static final String CHANNEL_OPEN_LECTURE_CODE = "6042";
    /*! @brief 音乐频道 */
    public static final String CHANNEL_MUSIC_CODE = "6043";
    /*! @brief 推荐频道 */
    public static final String CHANNEL_RECOMMEND_CODE = "6306";
    /*! @brief 热点频道 */
    public static final String CHANNEL_HOT_RECOMMEND_CODE = "7400";

    /*财经*/
    public static final String CHANNEL_FINANCE_CODE = "6049";
    /*宠物*/
    public static final String CHANNEL_PET_CODE = "6328";
    /*VLOG*/
    public static final String CHANNEL_VLOG_CODE = "6329";
    /*夏季漫游*/
    public static final String CHANNEL_SUMMER_CODE = "6337";
    /*展示广告码*/
    public static final String PARAM_CATE_CODE = "catecode";

    /*搜狐的广告关系映射表*/
    public static final Map<String, String> ADS_CHANNEL_RELATION_MAP = new ConcurrentHashMap<>();
    /*头条的Banner*/
    public static final Map<String, String> ADS_TOUTIAO_BANNERAD_MAP = new ConcurrentHashMap<>();
    /*头条的Feed列表*/
    public static final Map<String, String> ADS_TOUTIAO_FEEDAD_MAP = new ConcurrentHashMap<>();
    /*百度信息流*/
    public static final Map<String, String> ADS_BAIDU_FEED_MAP = new ConcurrentHashMap<>();
    /*头条激励视频*/
    public static final Map<String, String> ADS_TOUTIAO_REWARDVIDEO_MAP = new ConcurrentHashMap<>();
    /*InMobi开屏*/
    public static final Map<String, String> ADS_INMOBI_MAP = new ConcurrentHashMap<>();


    /*按频道的广告优先级请求顺序*/
    public static final Map<String, List<DspName>> ADS_CHANNEL_PRIORITY_LIST = new ConcurrentHashMap<>();

    /**
     * Looks up the DSP order by the string form of a channel code. A null code throws
     * NullPointerException because ConcurrentHashMap rejects null keys. A stored entry is returned
     * as is, not copied, so changing it changes later lookups for that channel.
     */
    public static List<DspName> getPriorityList(String channelCode) {
        // containsKey and get are two separate calls, so another thread may remove the entry
        // between them.
        if (ADS_CHANNEL_PRIORITY_LIST.containsKey(channelCode)) {
            List<DspName> list = ADS_CHANNEL_PRIORITY_LIST.get(channelCode);
            // ConcurrentHashMap never stores null values, so null here means the entry was removed
            // after containsKey. The caller then gets an empty list instead of the default order.
            // For example, if key "0" is removed in that gap, the result is an empty ArrayList.
            return list == null ? new ArrayList<DspName>() : list;
        }

        // Channels without an entry fall back to the configured default order.
        return SwitchPreferences.getDspPriorityList();
    }

    /**
     * Private and used only as the ADS_TOUTIAO_FEEDAD_MAP value under PAGE_OPEN_CODE, so callers
     * reach it through that map with key "ad7".
     */
    private static final String feedSlotId = "816593873";

    static {
        // Numeric catecodes are keyed by their decimal strings: CATECODE_HOME 0 becomes "0" and
        // CATECODE_TV 101 becomes "101", so callers must look up with that same form. Each value
        // is a percent-encoded list split by %7C, the encoded vertical bar, holding four codes
        // followed by sw_1 and nav_1.
        ADS_CHANNEL_RELATION_MAP.put(String.valueOf(CATECODE_HOME),  "15133%7C15134%7C15135%7C15726%7Csw_1%7Cnav_1");//首页
        ADS_CHANNEL_RELATION_MAP.put(String.valueOf(CATECODE_TV), "15514%7C15515%7C15516%7C15727%7Csw_1%7Cnav_1");//电视剧
        ADS_CHANNEL_RELATION_MAP.put(String.valueOf(CATECODE_ENT), "15517%7C15518%7C15519%7C15728%7Csw_1%7Cnav_1");//娱乐
        ADS_CHANNEL_RELATION_MAP.put(String.valueOf(CATECODE_FILM), "15520%7C15521%7C15522%7C15729%7Csw_1%7Cnav_1");//电影
        ADS_CHANNEL_RELATION_MAP.put(String.valueOf(CATECODE_SPORTS), "15730%7C15731%7C15732%7C15733%7Csw_1%7Cnav_1");//体育
        ADS_CHANNEL_RELATION_MAP.put(String.valueOf(CATECODE_VIP), "15734%7C15735%7C15736%7C15737%7Csw_1%7Cnav_1"); // 大会员
        ADS_CHANNEL_RELATION_MAP.put(String.valueOf(CATECODE_CARTOON), "15738%7C15739%7C15740%7C15741%7Csw_1%7Cnav_1");// 动漫
        ADS_CHANNEL_RELATION_MAP.put(String.valueOf(CATECODE_USTVSHOW), "15742%7C15743%7C15744%7C15745%7Csw_1%7Cnav_1");// 优酷自制剧
        ADS_CHANNEL_RELATION_MAP.put(String.valueOf(CATECODE_KJTVSHOW), "15746%7C15747%7C15748%7C15749%7Csw_1%7Cnav_1");// 优酷剧场
        ADS_CHANNEL_RELATION_MAP.put(String.valueOf(CATECODE_DOCUMENTARY), "15750%7C15751%7C15752%7C15753%7Csw_1%7Cnav_1");//优酷纪实
        ADS_CHANNEL_RELATION_MAP.put(String.valueOf(CATECODE_CLASS), "15754%7C15755%7C15756%7C15757%7Csw_1%7Cnav_1");//综艺
        ADS_CHANNEL_RELATION_MAP.put(String.valueOf(CATECODE_NEWS_ENT), "15758%7C15759%7C15760%7C15761%7Csw_1%7Cnav_1");// 搜狐号
        ADS_CHANNEL_RELATION_MAP.put(String.valueOf(CATECODE_PGC), "15762%7C15763%7C15764%7C15765%7Csw_1%7Cnav_1");
        // Same value as the CATECODE_PGC line above, so both PGC codes yield identical lists.
        ADS_CHANNEL_RELATION_MAP.put(String.valueOf(CATECODE_PGC_HOME), "15762%7C15763%7C15764%7C15765%7Csw_1%7Cnav_1");

        // From here on the four leading entries use AD-prefixed codes instead of five-digit
        // numbers, with the same sw_1 and nav_1 tail.
        ADS_CHANNEL_RELATION_MAP.put(String.valueOf(CATECODE_CHILD), "AD00001%7CAD00002%7CAD00003%7CAD00004%7Csw_1%7Cnav_1");//童蒙百科
        ADS_CHANNEL_RELATION_MAP.put(String.valueOf(CATECODE_PALACE), "AD00021%7CAD00022%7CAD00023%7CAD00024%7Csw_1%7Cnav_1");//忆宫殿
        ADS_CHANNEL_RELATION_MAP.put(String.valueOf(CATECODE_BOSS), "AD00031%7CAD00032%7CAD00033%7CAD00034%7Csw_1%7Cnav_1");//大咖
        ADS_CHANNEL_RELATION_MAP.put(String.valueOf(CATECODE_GAME), "AD00041%7CAD00042%7CAD00043%7CAD00044%7Csw_1%7Cnav_1");//游戏
        ADS_CHANNEL_RELATION_MAP.put(String.valueOf(CATECODE_MUSIC), "AD00061%7CAD00062%7CAD00063%7CAD00064%7Csw_1%7Cnav_1");//舞蹈
        // Put after CATECODE_MUSIC's entry. Every key in this block is distinct, so the order of
        // puts does not change the result.
        ADS_CHANNEL_RELATION_MAP.put(String.valueOf(CATECODE_VIP_COMIC), "AD00051%7CAD00052%7CAD00053%7CAD00054%7Csw_1%7Cnav_1");//漫画


        // String channel codes are used as keys directly, with no String.valueOf;
        // CHANNEL_FINANCE_CODE gives key "6049". The other channel codes declared above, such as
        // CHANNEL_RECOMMEND_CODE "6306", get no entry, so looking them up returns null.
        ADS_CHANNEL_RELATION_MAP.put(CHANNEL_FINANCE_CODE, "AD00401%7CAD00402%7CAD00403%7CAD00404%7Csw_1%7Cnav_1");        //财经：频道焦点图、频道startup、视频播放页暂停、视频播放页焦点广告位
        ADS_CHANNEL_RELATION_MAP.put(CHANNEL_PET_CODE, "AD00501%7CAD00502%7CAD00503%7CAD00504%7Csw_1%7Cnav_1");        //宠物：频道焦点图、频道startup、视频播放页暂停、视频播放页焦点广告位
        ADS_CHANNEL_RELATION_MAP.put(CHANNEL_VLOG_CODE, "AD00201%7CAD00202%7CAD00203%7CAD00204%7Csw_1%7Cnav_1");//VLOG：频道焦点图、频道startup、视频播放页暂停、视频播放页焦点广告位
        ADS_CHANNEL_RELATION_MAP.put(CHANNEL_MOVIE_FANS_CODE, "AD00101%7CAD00102%7CAD00103%7CAD00104%7Csw_1%7Cnav_1");//哈哈聊聊：频道焦点图、频道startup、视频播放页暂停、视频播放页焦点广告位
        ADS_CHANNEL_RELATION_MAP.put(CHANNEL_SUMMER_CODE, "AD00601%7CAD00602%7CAD00603%7CAD00604%7Csw_1%7Cnav_1");//夏季漫游：频道焦点图、频道startup、视频播放页暂停、视频播放页焦点广告位

        /*PGC详情页面*/
        ADS_CHANNEL_RELATION_MAP.put(PAGE_PGC_DETAIL_CODE, "AD00071%7CAD00072%7CAD00073");
        /*首页搜索页面*/
        ADS_CHANNEL_RELATION_MAP.put(PAGE_SEARCH_RESULT_CODE, "14967");
        /*视频详情页面*/
        ADS_CHANNEL_RELATION_MAP.put(PAGE_VIDEO_DETAIL_CODE, "15512%7C14369");
        /*焦点广告*/
        ADS_CHANNEL_RELATION_MAP.put(CATE_CODE_FOCUS, "15705%7C15706");
        // Page codes carry shorter values with no sw_1 or nav_1 tail: one code for "ad4" and
        // "ad5", two for "ad3" and "ad1", three for "ad6".
        ADS_CHANNEL_RELATION_MAP.put(PAGE_MINE_CODE, "14966");


        /*开机广告头条feed流*/
        ADS_TOUTIAO_FEEDAD_MAP.put(PAGE_OPEN_CODE, feedSlotId);
    }
}
