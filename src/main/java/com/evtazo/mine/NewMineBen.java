/*
 * Mirrors the mine page's response body as nested objects with a getter and setter for each field.
 * Field names keep the server's snake_case keys, which is why the accessors read getUser_info and
 * the like. Top-level numbers and texts sit beside five nested types for the user, the inviter,
 * today's figures, yesterday's figures and the banner slides. The slide type nests one more level
 * for its entries.
 */
package com.evtazo.mine;

import java.util.List;

/**
 * Data of the mine page (user/index/new_index): user info, inviter, balances, today's and
 * yesterday's figures, banner slides and entry switches.
 */
public class NewMineBen {
    /**
     * Null when the reply has no user_info object. The other nested objects behave the same way,
     * so callers check each one before reading through it.
     */
    private UserInfoBean user_info;
    private ReferBean refer;
    /**
     * Primitive ints read 0 when the key is absent, so here 0 cannot be told apart from a missing
     * value.
     */
    private int small_shop_id;
    /**
     * small_shop_code is an int, not text, so any leading zeros a code might have are not kept.
     */
    private int small_shop_code;
    /**
     * 0 not settled, 1 settled.
     */
    private int settle;
    /**
     * URL fields stay as raw text, and nothing in this class checks their form.
     */
    private String assistant_url;
    private int xc_member;
    /**
     * up_select is kept as text rather than a number, unlike the int switches around it.
     */
    private String up_select;
    /**
     * Money amounts are strings, so they keep whatever formatting the server sends and must be
     * parsed before any sum or comparison.
     */
    private String balance;
    /**
     * moth_settle_income and next_moth_settle_income are two separate amount strings, and this
     * class derives neither of them from balance.
     */
    private String moth_settle_income;
    private String next_moth_settle_income;
    private TodayIncomeBean today_income;
    private YestodayIncomeBean yestoday_income;
    private SlideBean slide;
    private String activation_url;
    /**
     * An int switch; like the other ints, it reads 0 when the key is missing.
     */
    private int alert;

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public void setUser_info(UserInfoBean user_info) {
        this.user_info = user_info;
    }

    public ReferBean getRefer() {
        return refer;
    }

    public void setRefer(ReferBean refer) {
        this.refer = refer;
    }

    public int getSmall_shop_id() {
        return small_shop_id;
    }

    public void setSmall_shop_id(int small_shop_id) {
        this.small_shop_id = small_shop_id;
    }

    public int getSmall_shop_code() {
        return small_shop_code;
    }

    public void setSmall_shop_code(int small_shop_code) {
        this.small_shop_code = small_shop_code;
    }

    public int getSettle() {
        return settle;
    }

    public void setSettle(int settle) {
        this.settle = settle;
    }

    public String getAssistant_url() {
        return assistant_url;
    }

    public void setAssistant_url(String assistant_url) {
        this.assistant_url = assistant_url;
    }

    public int getXc_member() {
        return xc_member;
    }

    public void setXc_member(int xc_member) {
        this.xc_member = xc_member;
    }

    public String getUp_select() {
        return up_select;
    }

    public void setUp_select(String up_select) {
        this.up_select = up_select;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getMoth_settle_income() {
        return moth_settle_income;
    }

    public void setMoth_settle_income(String moth_settle_income) {
        this.moth_settle_income = moth_settle_income;
    }

    public String getNext_moth_settle_income() {
        return next_moth_settle_income;
    }

    public void setNext_moth_settle_income(String next_moth_settle_income) {
        this.next_moth_settle_income = next_moth_settle_income;
    }

    public TodayIncomeBean getToday_income() {
        return today_income;
    }

    public void setToday_income(TodayIncomeBean today_income) {
        this.today_income = today_income;
    }

    public YestodayIncomeBean getYestoday_income() {
        return yestoday_income;
    }

    public void setYestoday_income(YestodayIncomeBean yestoday_income) {
        this.yestoday_income = yestoday_income;
    }

    public SlideBean getSlide() {
        return slide;
    }

    public void setSlide(SlideBean slide) {
        this.slide = slide;
    }

    public String getActivation_url() {
        return activation_url;
    }

    public void setActivation_url(String activation_url) {
        this.activation_url = activation_url;
    }

    public int getAlert() {
        return alert;
    }

    public void setAlert(int alert) {
        this.alert = alert;
    }

    /**
     * Every accessor is a plain read or write, and no field is computed from another.
     */
    public static class UserInfoBean {
        /**
         * User fields mix ints for the id and flags with strings for display values.
         */
        private int id;
        private String nickname;
        private String mobile;
        private String headimgurl;
        /**
         * The code is kept as text exactly as sent, with no format enforced here.
         */
        private String referee_code;
        private int level;
        private int privacy;
        /**
         * isactivation and is_card are kept as ints, so an absent key reads 0.
         */
        private int isactivation;
        private int is_card;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        public String getReferee_code() {
            return referee_code;
        }

        public void setReferee_code(String referee_code) {
            this.referee_code = referee_code;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getPrivacy() {
            return privacy;
        }

        public void setPrivacy(int privacy) {
            this.privacy = privacy;
        }

        public int getIsactivation() {
            return isactivation;
        }

        public void setIsactivation(int isactivation) {
            this.isactivation = isactivation;
        }

        public int getIs_card() {
            return is_card;
        }

        public void setIs_card(int is_card) {
            this.is_card = is_card;
        }
    }

    /**
     * The user who invited this user.
     */
    public static class ReferBean {
        /**
         * Both fields are plain strings and may be null when the reply carries no inviter details.
         */
        private String nickname;
        private String mobile;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }

    /**
     * Today's figures; all three are numeric text that the page parses.
     */
    public static class TodayIncomeBean {
        /**
         * All three fields are strings although they hold numbers, so a blank or non-numeric value
         * only surfaces when it is parsed.
         */
        private String commission;
        private String order_number;
        private String order_price;

        public String getCommission() {
            return commission;
        }

        public void setCommission(String commission) {
            this.commission = commission;
        }

        public String getOrder_number() {
            return order_number;
        }

        public void setOrder_number(String order_number) {
            this.order_number = order_number;
        }

        public String getOrder_price() {
            return order_price;
        }

        public void setOrder_price(String order_price) {
            this.order_price = order_price;
        }
    }

    /**
     * Yesterday's figures; the order amount is a number, formatted with two decimals.
     */
    public static class YestodayIncomeBean {
        private String commission;
        private String order_number;
        /**
         * Unlike in TodayIncomeBean, order_price here is a double, so today's and yesterday's
         * order amounts need different handling. A missing key reads 0.0.
         */
        private double order_price;

        public String getCommission() {
            return commission;
        }

        public void setCommission(String commission) {
            this.commission = commission;
        }

        public String getOrder_number() {
            return order_number;
        }

        public void setOrder_number(String order_number) {
            this.order_number = order_number;
        }

        public double getOrder_price() {
            return order_price;
        }

        public void setOrder_price(double order_price) {
            this.order_price = order_price;
        }
    }

    /**
     * Wraps the banner entries one level deeper, so a reader goes through getSlide().getList() and
     * must check both steps for null.
     */
    public static class SlideBean {
        /**
         * Null when the reply has no slide list; the List otherwise keeps the entries in reply
         * order.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One banner slide; url is routed on tap.
         */
        public static class ListBean {
            /**
             * Each slide carries display text, an image, and a link with its type, all as plain
             * strings.
             */
            private String title;
            private String desc;
            private String image;
            private String url;
            /**
             * type is text, not a number, so any comparison against it is a string comparison.
             */
            private String type;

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

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
