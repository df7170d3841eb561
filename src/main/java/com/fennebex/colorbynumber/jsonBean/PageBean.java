/*
 * Models one page entry that Jackson maps from JSON: the JSON id lands in pageId and a nested
 * category object lands in category, while the other values are plain fields with getters and
 * setters. Category id and name have two sources, the nested category and the flat categoryId and
 * categoryName fields. The accessors for them prefer the nested one whenever it is present. The
 * full constructor fills every flat field but never the category.
 */
package com.fennebex.colorbynumber.jsonBean;

import com.fasterxml.jackson.annotation.JsonProperty;

public class PageBean {

  /**
   * This nullable Long is separate from pageId and is not bound to the JSON id, so it stays null
   * unless the constructor or setter gives it a value.
   */
  private Long pageBeanId;
  /**
   * Binds the JSON key id to this field, so renaming the field leaves the key unchanged.
   */
  @JsonProperty("id")
  private int pageId;
  private String name;
  private String thumbnailUrl;
  private String contentUrl;
  private String activeTime;
  private boolean isPreset;
  private boolean forSale;
  private boolean isNew;
  private int sequence;
  private String owner;
  private String gifUrl;
  private int gift;
  private String bioUrl;

  private boolean isUnLock;
  private int categoryId;
  private String categoryName;

  private boolean isOffline;
  private boolean isAllFinish;
  private int comboNum;
  private int frequency;


  private boolean isLocalNew;
  private boolean is2DModel;
  /**
   * No setter or constructor argument sets this, so in the shown code it only gets a value through
   * the annotated field during deserialization. While it is null, the flat category fields are
   * used.
   */
  @JsonProperty("category")
  private CategoryBean category;

  /**
   * The argument order must match exactly, because neighbours share types (runs of booleans and
   * ints) and a swap still compiles. Category is not a parameter, so it stays null and the flat
   * category values apply.
   */
  public PageBean(Long pageBeanId, int pageId, String name, String thumbnailUrl, String contentUrl,
      String activeTime,
      boolean isPreset, boolean forSale, boolean isNew, int sequence, String owner, String gifUrl,
      int gift, String bioUrl, boolean isUnLock, int categoryId, String categoryName,
      boolean isOffline, boolean isAllFinish, int comboNum, int frequency, boolean isLocalNew,
      boolean is2DModel) {
    this.pageBeanId = pageBeanId;
    this.pageId = pageId;
    this.name = name;
    this.thumbnailUrl = thumbnailUrl;
    this.contentUrl = contentUrl;
    this.activeTime = activeTime;
    this.isPreset = isPreset;
    this.forSale = forSale;
    this.isNew = isNew;
    this.sequence = sequence;
    this.owner = owner;
    this.gifUrl = gifUrl;
    this.gift = gift;
    this.bioUrl = bioUrl;
    this.isUnLock = isUnLock;
    this.categoryId = categoryId;
    this.categoryName = categoryName;
    this.isOffline = isOffline;
    this.isAllFinish = isAllFinish;
    this.comboNum = comboNum;
    this.frequency = frequency;
    this.isLocalNew = isLocalNew;
    this.is2DModel = is2DModel;
  }

  /**
   * Jackson needs this no-argument form to create the object before it fills the fields.
   */
  public PageBean() {
  }

  public Long getPageBeanId() {
    return this.pageBeanId;
  }

  public void setPageBeanId(Long pageBeanId) {
    this.pageBeanId = pageBeanId;
  }

  public int getPageId() {
    return this.pageId;
  }

  public void setPageId(int pageId) {
    this.pageId = pageId;
  }

  public String getName() {
    return this.name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getThumbnailUrl() {
    return this.thumbnailUrl;
  }

  public void setThumbnailUrl(String thumbnailUrl) {
    this.thumbnailUrl = thumbnailUrl;
  }

  public String getContentUrl() {
    return this.contentUrl;
  }

  public void setContentUrl(String contentUrl) {
    this.contentUrl = contentUrl;
  }

  public String getActiveTime() {
    // Turns a missing time into an empty string so callers need no null test, while the field
    // itself still holds null.
    if (activeTime == null) {
      return "";
    }
    return activeTime;
  }

  public void setActiveTime(String activeTime) {
    this.activeTime = activeTime;
  }

  public boolean getIsPreset() {
    return this.isPreset;
  }

  public void setIsPreset(boolean isPreset) {
    this.isPreset = isPreset;
  }

  public boolean getForSale() {
    return this.forSale;
  }

  public void setForSale(boolean forSale) {
    this.forSale = forSale;
  }

  public boolean getIsNew() {
    return this.isNew;
  }

  public void setIsNew(boolean isNew) {
    this.isNew = isNew;
  }

  public int getSequence() {
    return sequence;
  }

  public void setSequence(int sequence) {
    this.sequence = sequence;
  }

  public String getOwner() {
    return this.owner;
  }

  public void setOwner(String owner) {
    this.owner = owner;
  }

  public String getGifUrl() {
    return gifUrl;
  }

  public void setGifUrl(String gifUrl) {
    this.gifUrl = gifUrl;
  }

  public int getGift() {
    return this.gift;
  }

  public void setGift(int gift) {
    this.gift = gift;
  }

  public String getBioUrl() {
    return this.bioUrl;
  }

  public void setBioUrl(String bioUrl) {
    this.bioUrl = bioUrl;
  }

  public boolean getIsUnLock() {
    return this.isUnLock;
  }

  public void setIsUnLock(boolean isUnLock) {
    this.isUnLock = isUnLock;
  }

  public int getCategoryId() {
    // The nested category wins: with a category of id 7 and categoryId set to 3, this returns 7.
    // The flat value comes back only when there is no category.
    if (getCategory() != null) {
      return getCategory().getId();
    }
    return categoryId;
  }

  public void setCategoryId(int categoryId) {
    // While a category is present, the argument is dropped and the category's id is stored
    // instead. If this runs before category is filled, the argument is kept, but the getter checks
    // category first and hides it.
    if (getCategory() != null) {
      this.categoryId = getCategory().getId();
    } else {
      this.categoryId = categoryId;
    }
  }

  public String getCategoryName() {
    // Same precedence as getCategoryId: whenever a category exists, its name is returned, even if
    // that name is null.
    if (getCategory() != null) {
      return getCategory().getName();
    }
    return categoryName;
  }

  public void setCategoryName(String categoryName) {
    // Mirrors setCategoryId, so the passed name is ignored once a category is present.
    if (getCategory() != null) {
      this.categoryName = getCategory().getName();
    } else {
      this.categoryName = categoryName;
    }
  }

  public boolean getIsOffline() {
    return this.isOffline;
  }

  public void setIsOffline(boolean isOffline) {
    this.isOffline = isOffline;
  }

  public boolean getIsLocalNew() {
    return this.isLocalNew;
  }

  public void setIsLocalNew(boolean isLocalNew) {
    this.isLocalNew = isLocalNew;
  }

  public CategoryBean getCategory() {
    return category;
  }

  public boolean getIsAllFinish() {
    return isAllFinish;
  }

  public void setIsAllFinish(boolean allFinish) {
    isAllFinish = allFinish;
  }

  public boolean getIs2DModel() {
    return is2DModel;
  }

  public void setIs2DModel(boolean is2DModel) {
    this.is2DModel = is2DModel;
  }

  public int getComboNum() {
    return comboNum;
  }

  public void setComboNum(int comboNum) {
    this.comboNum = comboNum;
  }

  public int getFrequency() {
    return frequency;
  }

  public void setFrequency(int frequency) {
    this.frequency = frequency;
  }
}
