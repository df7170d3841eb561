/*
 * Plain data holder with the same thirteen fields, types and constructor order as TravelBean, but
 * with a lowercase comboNum field. Its state changes only through the setters or the full
 * constructor, and nothing here checks or links the values.
 */
package com.fennebex.colorbynumber.databaseEntity;

public class SoccerBean {
    /**
     * A boxed Long, so an object without a key can have a null id.
     */
    private Long id;
    private String beanName;
    private boolean isFinish;
    private String thumbnailUrl;
    private String contentUrl;
    private boolean isForSale;
    private boolean isUnLock;
    private boolean isShow;
    private String beanUrl;
    private boolean isTimeFinish;
    private int frequency;
    private int comboNum;

    /**
     * Starts at -1 with the no-argument constructor. The full constructor replaces it with the
     * given beanState, so -1 remains only on objects built empty and never set.
     */
    private int beanState =-1;

    public SoccerBean() {
    }

    /**
     * Parameters come in the same order as TravelBean's constructor, id first and beanState last,
     * so values can be passed across in the same sequence.
     */
    public SoccerBean(Long id, String beanName, boolean isFinish, String thumbnailUrl
            , String contentUrl, boolean isForSale, boolean isUnLock, boolean isShow, String beanUrl
            , boolean isTimeFinish, int frequency, int comboNum, int beanState) {
        this.id = id;
        this.beanName = beanName;
        this.isFinish = isFinish;
        this.thumbnailUrl = thumbnailUrl;
        this.contentUrl = contentUrl;
        this.isForSale = isForSale;
        this.isUnLock = isUnLock;
        this.isShow = isShow;
        this.beanUrl = beanUrl;
        this.isTimeFinish = isTimeFinish;
        this.frequency = frequency;
        this.comboNum = comboNum;
        this.beanState = beanState;
    }

    public int getBeanState() {
        return beanState;
    }

    public void setBeanState(int beanState) {
        this.beanState = beanState;
    }

    /**
     * Boolean getters use the getIsX form rather than isX, keeping the accessor names the same as
     * in TravelBean.
     */
    public boolean getIsTimeFinish() {
        return isTimeFinish;
    }

    public void setIsTimeFinish(boolean isTimeFinish) {
        this.isTimeFinish = isTimeFinish;
    }

    public String getBeanUrl() {
        return beanUrl;
    }

    public void setBeanUrl(String beanUrl) {
        this.beanUrl = beanUrl;
    }

    public boolean getIsShow() {
        return isShow;
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }

    public boolean getIsUnLock() {
        return isUnLock;
    }

    public void setIsUnLock(boolean isUnLock) {
        this.isUnLock = isUnLock;
    }

    public boolean getIsForSale() {
        return isForSale;
    }

    public void setIsForSale(boolean isForSale) {
        this.isForSale = isForSale;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public boolean getIsFinish() {
        return isFinish;
    }

    public void setIsFinish(boolean isFinish) {
        this.isFinish = isFinish;
    }

    public String getBeanName() {
        return beanName;
    }

    public void setBeanName(String beanName) {
        this.beanName = beanName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getFrequency() {
        return frequency;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public int getComboNum() {
        return comboNum;
    }

    public void setComboNum(int comboNum) {
        this.comboNum = comboNum;
    }
}
