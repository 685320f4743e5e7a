/*
 * Models a live component block as a field_type plus a nested ContentBean of string switches and a
 * list of channel entries, all kept as plain strings. Values only flow in through setters and out
 * through getters; nothing here converts the "1"/"0" strings or checks them. The class and its
 * nested classes do not extend BABaseVo, so none of them is Serializable.
 */
package com.zalravia.customer.entity.home;

import java.util.List;

public class LiveConponmentBean {
  /**
   * field_type : live_component
   * content : {"showGoods":"1","showLike":"1","showWatch":"1","isShowColose":"1","arrChannel":[{"channel":"0","channel_name":"推荐","channel_rename":"推荐","tagid":"","sort_type":"","is_checked":"1"},{"channel":"40","channel_name":"热门","channel_rename":"热门","tagid":"","sort_type":"","is_checked":"0"}]}
   */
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

  public static class ContentBean {
    /**
     * showGoods : 1
     * showLike : 1
     * showWatch : 1
     * isShowColose : 1
     * arrChannel : [{"channel":"0","channel_name":"推荐","channel_rename":"推荐","tagid":"","sort_type":"","is_checked":"1"},{"channel":"40","channel_name":"热门","channel_rename":"热门","tagid":"","sort_type":"","is_checked":"0"}]
     */

    private String rowType;
    /**
     * The show flags are Strings, each "1" in the sample. Test them as text, for example
     * "1".equals(getShowGoods()), since an unset flag is null.
     */
    private String showGoods;
    private String showLike;
    private String showWatch;
    private String isShowColose;
    /**
     * arrChannel keeps its elements in list order; in the sample the first entry has is_checked
     * "1" and the second "0".
     */
    private List<ArrChannelBean> arrChannel;

    /**
     * rowType does not appear in the sample content and stays null until setRowType runs.
     */
    public String getRowType() {
      return rowType;
    }

    public void setRowType(String rowType) {
      this.rowType = rowType;
    }

    public String getShowGoods() {
      return showGoods;
    }

    public void setShowGoods(String showGoods) {
      this.showGoods = showGoods;
    }

    public String getShowLike() {
      return showLike;
    }

    public void setShowLike(String showLike) {
      this.showLike = showLike;
    }

    public String getShowWatch() {
      return showWatch;
    }

    public void setShowWatch(String showWatch) {
      this.showWatch = showWatch;
    }

    public String getIsShowColose() {
      return isShowColose;
    }

    public void setIsShowColose(String isShowColose) {
      this.isShowColose = isShowColose;
    }

    public List<ArrChannelBean> getArrChannel() {
      return arrChannel;
    }

    public void setArrChannel(List<ArrChannelBean> arrChannel) {
      this.arrChannel = arrChannel;
    }

    /**
     * Static nested entry of arrChannel. Each field is a separate string, with no link kept
     * between channel_name and channel_rename.
     */
    public static class ArrChannelBean {
      /**
       * channel : 0
       * channel_name : 推荐
       * channel_rename : 推荐
       * tagid :
       * sort_type :
       * is_checked : 1
       */
      private String channel;
      private String channel_name;
      private String channel_rename;
      /**
       * tagid and sort_type start as empty strings rather than null, so reading them before any
       * setter runs gives a non-null value. The other four fields start null.
       */
      private String tagid = "";
      private String sort_type = "";
      private String is_checked;

      public String getChannel() {
        return channel;
      }

      public void setChannel(String channel) {
        this.channel = channel;
      }

      public String getChannel_name() {
        return channel_name;
      }

      public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
      }

      public String getChannel_rename() {
        return channel_rename;
      }

      public void setChannel_rename(String channel_rename) {
        this.channel_rename = channel_rename;
      }

      public String getIs_checked() {
        return is_checked;
      }

      public void setIs_checked(String is_checked) {
        this.is_checked = is_checked;
      }

      public String getTagid() {
        return tagid;
      }

      public void setTagid(String tagid) {
        this.tagid = tagid;
      }

      public String getSort_type() {
        return sort_type;
      }

      public void setSort_type(String sort_type) {
        this.sort_type = sort_type;
      }
    }
  }
}
