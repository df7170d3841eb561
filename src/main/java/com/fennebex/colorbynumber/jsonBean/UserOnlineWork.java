package com.fennebex.colorbynumber.jsonBean;

import java.util.List;

/**
 * Gson model of a template list (online_template_2d.json / online_template_3d.json):
 * {"page": [PageBean, ...]}. Gson fills the list as an ArrayList.
 */
public class UserOnlineWork {
    /**
     * Null when the JSON has no "page" key.
     */
    private List<PageBean> page;

    public List<PageBean> getPage() {
        return page;
    }
}
