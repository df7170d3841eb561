/*
 * Holds one row of the TRAVEL_BEAN table. TravelBeanDao builds it through the thirteen-argument
 * constructor and reads its getters when binding an insert or update. The DAO calls setId after an
 * insert and all the setters when refreshing the object from a cursor. The constructor's parameter
 * order is the table's column order, so the DAO depends on it.
 */
package com.fennebex.colorbynumber.databaseEntity;

public class TravelBean {
    /**
     * Null until inserted. TravelBeanDao binds a null id as NULL so SQLite assigns one, then
     * writes it back through setId.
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
    /**
     * Named with a capital C. The DAO property name "ComboNum" and the COMBO_NUM column reach this
     * field through getComboNum and setComboNum.
     */
    private int ComboNum;

    /**
     * The -1 default applies only with the no-argument constructor; loading from the table always
     * overwrites it with BEAN_STATE.
     */
    private int beanState =-1;

    public TravelBean() {
    }

    /**
     * readEntity passes values in exactly this order, from column 0 (_id) to 12 (BEAN_STATE).
     * Swapping two parameters of the same type, such as two booleans, would still compile but load
     * the wrong data.
     */
    public TravelBean(Long id, String beanName, boolean isFinish, String thumbnailUrl
            , String contentUrl, boolean isForSale, boolean isUnLock, boolean isShow
            , String beanUrl, boolean isTimeFinish, int frequency, int comboNum, int beanState) {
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
        this.ComboNum = comboNum;
        this.beanState = beanState;
    }

    public int getBeanState() {
        return beanState;
    }

    public void setBeanState(int beanState) {
        this.beanState = beanState;
    }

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
        return ComboNum;
    }

    public void setComboNum(int comboNum) {
        // Assigns to the field ComboNum. The parameter comboNum differs only by case, so no this.
        // prefix is needed.
        ComboNum = comboNum;
    }
}
