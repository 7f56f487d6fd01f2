/*
 * Holds one page of mentors as a CommonBean whose data is the list of TeaBean entries for that
 * page. Each entry carries an id and a follow flag alongside its display fields.
 */
package com.evtazo.commcollege.moreteachers;

import com.evtazo.before.bean.CommonBean;
import java.util.ArrayList;

/**
 * One page of mentors (business_school/teachers, business_school/mineFollow).
 */
public class MoreTeachersBean extends CommonBean {

    /**
     * Null when not set, so readers should check it before iterating.
     */
    private ArrayList<TeaBean> data;

    public ArrayList<TeaBean> getData() {
        return data;
    }

    public void setData(ArrayList<TeaBean> data) {
        this.data = data;
    }

    /**
     * One mentor; is_follow 1 means followed.
     */
    public static class TeaBean {

        /**
         * Mentor id; an unset int reads as 0.
         */
        private int id;
        private String name;
        private String description;
        private String avatar;
        /**
         * An unset value reads as 0, the not-followed state.
         */
        private int is_follow;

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

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(int is_follow) {
            this.is_follow = is_follow;
        }
    }
}
