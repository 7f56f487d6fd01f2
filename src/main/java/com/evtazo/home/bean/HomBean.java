/*
 * Plain data tree for the home page reply, with no logic of its own: every getter returns its
 * field and every setter stores the given value, neither copying nor checking it. Nested static
 * classes mirror the page's sections, and data carries the smaller list and link payloads. Because
 * one type reads several replies, a section that a given reply lacks keeps its Java default (null
 * for objects and lists, 0 for ints), so readers should check before use. The nested types
 * declared here, along with ListBean, IndexRecommend and MidYearActivity, all implement
 * Serializable, so the whole tree can be serialized as one object.
 */
package com.evtazo.home.bean;

import com.evtazo.before.bean.CommonBean;
import java.io.Serializable;
import java.util.List;

/**
 * Home page data of index/new_index. The same class also reads the replies of
 * index/recommend_good (data.list) and index/yqf_to_link (data.interfaceData.shortLink).
 */
public class HomBean extends CommonBean implements Serializable {

    /**
     * Kept as text rather than a boolean, so callers compare the string value; it is null when the
     * reply leaves it out.
     */
    private String is_tbk_pdd_user;
    /**
     * An int, so a missing value reads as 0, the same as an explicit 0.
     */
    private int icon_type;
    /**
     * Null when the reply has no banner section; even when present, its list may itself be null.
     */
    private SlideBean slide;
    /**
     * Grid icons; null, not empty, when the key is missing.
     */
    private List<NavBean> nav;
    private JinSpecialAreaBean jin_special_area;
    /**
     * Image address of the new-user area, held apart from new_special_area itself.
     */
    private String new_special_area_img;
    private TemporaryActivitiesBean temporary_activities;
    private NewSpecialAreaBean new_special_area;
    /**
     * As with icon_type, an absent value reads as 0.
     */
    private int alert;
    private String activation_url;
    /**
     * A reader must null-check both data and the part inside it that it wants.
     */
    private DataBean data;

    public String getIs_tbk_pdd_user() {
        return is_tbk_pdd_user;
    }

    public void setIs_tbk_pdd_user(String is_tbk_pdd_user) {
        this.is_tbk_pdd_user = is_tbk_pdd_user;
    }

    public int getIcon_type() {
        return icon_type;
    }

    public void setIcon_type(int icon_type) {
        this.icon_type = icon_type;
    }

    public SlideBean getSlide() {
        return slide;
    }

    public void setSlide(SlideBean slide) {
        this.slide = slide;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it also change this
     * bean.
     */
    public List<NavBean> getNav() {
        return nav;
    }

    /**
     * Stores the caller's list as given, so later changes to that list show through getNav.
     */
    public void setNav(List<NavBean> nav) {
        this.nav = nav;
    }

    public JinSpecialAreaBean getJin_special_area() {
        return jin_special_area;
    }

    public void setJin_special_area(JinSpecialAreaBean jin_special_area) {
        this.jin_special_area = jin_special_area;
    }

    public String getNew_special_area_img() {
        return new_special_area_img;
    }

    public void setNew_special_area_img(String new_special_area_img) {
        this.new_special_area_img = new_special_area_img;
    }

    public TemporaryActivitiesBean getTemporary_activities() {
        return temporary_activities;
    }

    public void setTemporary_activities(TemporaryActivitiesBean temporary_activities) {
        this.temporary_activities = temporary_activities;
    }

    public NewSpecialAreaBean getNew_special_area() {
        return new_special_area;
    }

    public void setNew_special_area(NewSpecialAreaBean new_special_area) {
        this.new_special_area = new_special_area;
    }

    public int getAlert() {
        return alert;
    }

    public void setAlert(int alert) {
        this.alert = alert;
    }

    public String getActivation_url() {
        return activation_url;
    }

    public void setActivation_url(String activation_url) {
        this.activation_url = activation_url;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Top banner.
     */
    public static class SlideBean implements Serializable {

        /**
         * Null when the key is absent, so a reader must check it before taking its size.
         */
        private List<ListBeanX> list;

        public List<ListBeanX> getList() {
            return list;
        }

        public void setList(List<ListBeanX> list) {
            this.list = list;
        }

        /**
         * One banner page.
         */
        public static class ListBeanX implements Serializable {

            /**
             * Plain text fields of one page; none is parsed or checked here, so an empty or
             * malformed colour string reaches the reader as is.
             */
            private String image;
            private String url;
            private String title;
            private String desc;
            private String type;
            private String color; // header colour for this page, e.g. #D84723

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            /**
             * Returns the colour text unchanged; turning it into a colour value, and handling
             * null, is left to the reader.
             */
            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }
        }
    }

    /**
     * One icon of the home function grid.
     */
    public static class NavBean implements Serializable {

        private int id;
        private String name;
        private String img;
        private int jump_type; // 0 routes url locally; others ask yqf_to_link for the link
        /**
         * app_url and url are two separate addresses, and this class does not choose between them.
         */
        private String app_url;
        private String url;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public int getJump_type() {
            return jump_type;
        }

        /**
         * Any int is accepted; nothing here limits it to the values the field comment names.
         */
        public void setJump_type(int jump_type) {
            this.jump_type = jump_type;
        }

        public String getApp_url() {
            return app_url;
        }

        public void setApp_url(String app_url) {
            this.app_url = app_url;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * "Selected for you" area.
     */
    public static class JinSpecialAreaBean implements Serializable {

        private List<ListBeanXXXX> list;
        /**
         * Despite its name, this holds a single IndexRecommend object rather than a list, so the
         * reply must carry an object, not an array, under this key.
         */
        private IndexRecommend list_new;

        public List<ListBeanXXXX> getList() {
            return list;
        }

        public void setList(List<ListBeanXXXX> list) {
            this.list = list;
        }

        public IndexRecommend getList_new() {
            return list_new;
        }

        public void setList_new(IndexRecommend list_new) {
            this.list_new = list_new;
        }

        /**
         * One entry of the area.
         */
        public static class ListBeanXXXX implements Serializable {

            private String img;
            /**
             * app and url are kept side by side as text; which one opens is up to the reader.
             */
            private String app;
            private String url;

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getApp() {
                return app;
            }

            public void setApp(String app) {
                this.app = app;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }

    /**
     * Temporary two-slot activity area.
     */
    public static class TemporaryActivitiesBean implements Serializable {

        private int status; // 1 shows the area
        /**
         * status and list are independent, so a status of 1 with a null or empty list is possible.
         */
        private List<MidYearActivity> list;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public List<MidYearActivity> getList() {
            return list;
        }

        public void setList(List<MidYearActivity> list) {
            this.list = list;
        }
    }

    /**
     * New-user area.
     */
    public static class NewSpecialAreaBean implements Serializable {

        /**
         * A count kept apart from list; nothing here ties it to list.size().
         */
        private int num;
        private List<ListBeanXXX> list;

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public List<ListBeanXXX> getList() {
            return list;
        }

        public void setList(List<ListBeanXXX> list) {
            this.list = list;
        }

        /**
         * One entry of the new-user area.
         */
        public static class ListBeanXXX implements Serializable {

            private String img;
            private String url;
            /**
             * countdownimg and countdowntime stay as text and are not parsed here, so a bad time
             * string only fails where a reader parses it.
             */
            private String countdownimg;
            private String countdowntime;

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getCountdownimg() {
                return countdownimg;
            }

            public void setCountdownimg(String countdownimg) {
                this.countdownimg = countdownimg;
            }

            public String getCountdowntime() {
                return countdowntime;
            }

            public void setCountdowntime(String countdowntime) {
                this.countdowntime = countdowntime;
            }
        }
    }

    /**
     * Payload of the recommend_good and yqf_to_link replies.
     */
    public static class DataBean implements Serializable {

        /**
         * Rows of the shared ListBean type, the same row type the other goods lists use.
         */
        private List<ListBean> list;
        /**
         * Holds only the short link; null when the reply has no interfaceData.
         */
        private InterfaceDataBean interfaceData;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public InterfaceDataBean getInterfaceData() {
            return interfaceData;
        }

        public void setInterfaceData(InterfaceDataBean interfaceData) {
            this.interfaceData = interfaceData;
        }

        /**
         * Link made by yqf_to_link.
         */
        public static class InterfaceDataBean implements Serializable {

            /**
             * The generated link as text, not checked here.
             */
            private String shortLink;

            public String getShortLink() {
                return shortLink;
            }

            public void setShortLink(String shortLink) {
                this.shortLink = shortLink;
            }
        }
    }
}
