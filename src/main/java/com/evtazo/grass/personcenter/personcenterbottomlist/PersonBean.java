package com.evtazo.grass.personcenter.personcenterbottomlist;

import com.evtazo.before.bean.CommonBean;
import com.evtazo.grass.orangecommunity.IncListBean;

import java.util.List;

/**
 * One page of the viewer's own posts or collected posts; user_id is the viewer's id.
 */
public class PersonBean extends CommonBean {

    private PersonDataBean data;

    public PersonDataBean getData() {
        return data;
    }

    public static class PersonDataBean {
        /**
         * The viewer's id, the same for every item. The list holds posts in the community item
         * form (IncListBean).
         */
        private int user_id;
        private List<IncListBean> list;

        public int getUser_id() {
            return user_id;
        }

        public List<IncListBean> getList() {
            return list;
        }
    }
}
