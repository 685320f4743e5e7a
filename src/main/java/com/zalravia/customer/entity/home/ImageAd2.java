/*
 * Describes an image-ad block as a field_type string plus a nested ContentBean, which holds the
 * layout numbers and the list of navigation entries. Neither class extends BABaseVo, so neither is
 * Serializable.
 */
package com.zalravia.customer.entity.home;

import com.zalravia.customer.entity.ContentImageAdNavListVo;

import java.util.List;

public class ImageAd2 {
  private String field_type;
  private ContentBean content;

  public String getField_type() {
    return field_type;
  }

  public void setField_type(String field_type) {
    this.field_type = field_type;
  }

  public ContentBean getContent() {
    return content;
  }

  public void setContent(ContentBean content) {
    this.content = content;
  }

  /**
   * Static nested, so it can be created without an outer ImageAd2 instance.
   */
  public static class ContentBean {
    private String fillType;
    /**
     * A fresh ContentBean starts with borderRadius 0.0, displayStyle 3 and max_height 0, and keeps
     * these until a setter replaces them. fillType and nav_list start null.
     */
    private double borderRadius = 0.0;
    private int displayStyle = 3;//默认为3
    private int max_height = 0;//默认为0
    private List<ContentImageAdNavListVo> nav_list;

    public String getFillType() {
      return fillType;
    }

    public void setFillType(String fillType) {
      this.fillType = fillType;
    }

    public double getBorderRadius() {
      return borderRadius;
    }

    public void setBorderRadius(double borderRadius) {
      this.borderRadius = borderRadius;
    }

    public int getDisplayStyle() {
      return displayStyle;
    }

    public void setDisplayStyle(int displayStyle) {
      this.displayStyle = displayStyle;
    }

    public int getMax_height() {
      return max_height;
    }

    public void setMax_height(int max_height) {
      this.max_height = max_height;
    }

    public List<ContentImageAdNavListVo> getNav_list() {
      return nav_list;
    }

    public void setNav_list(List<ContentImageAdNavListVo> nav_list) {
      this.nav_list = nav_list;
    }
  }
}
