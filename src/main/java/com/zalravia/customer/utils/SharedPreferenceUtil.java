/*
 * Static helpers over one private SharedPreferences file named SP_NAME_INFO, opened once when the
 * class loads. Typed getters and setters cover strings, booleans, ints and longs; each setter
 * writes synchronously with commit and returns true. setListToShared keeps a JSON string list
 * without duplicates. A browsing history is built from product details by saveLLJL, checked
 * against the stored JSON under LLJL_KEY by noLLJL, and appended by addLiuLanShangPing, which
 * writes the whole in-memory list back to that key.
 */
package com.zalravia.customer.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalravia.customer.application.MyApplication;
import com.zalravia.customer.entity.ProductDetailsProductVo;
import com.zalravia.customer.entity.membercenter.ShopPersonalCenterProductListVo;

import java.util.ArrayList;
import java.util.List;

public class SharedPreferenceUtil {

  public final static String SP_NAME="SP_NAME_INFO";
  /**
   * Opened during static initialisation, so MyApplication.getInstance() must already return the
   * application when this class is first used.
   */
  private static SharedPreferences preferences = MyApplication
      .getInstance().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);

    // 存储浏览历史商品详情
    public static ArrayList<ShopPersonalCenterProductListVo> shopPersonalCenterProductListVos = new ArrayList<>();


  public static String getInfoFromShared(String key) {
    // Returns null when the key is absent; the two-argument overload returns the given default
    // instead.
    return preferences.getString(key, null);
  }

  public static String getInfoFromShared(String key, String defaultValue) {
    return preferences.getString(key, defaultValue);
  }

  public static boolean getInfoFromShared(String key, boolean defaultValue) {
    return  preferences.getBoolean(key, defaultValue);
  }

  public static int getIntFromShared(String key, int defaultValue) {
    return (preferences
        .getInt(key, defaultValue));
  }
  /**
   * The overload is chosen by the default's type: passing 0L reads a long, while passing 0 calls
   * the int version above.
   */
  public static long getIntFromShared(String key, long defaultValue) {
    return (preferences
        .getLong(key, defaultValue));
  }

  /**
   * A missing or empty value gives a new empty list. Otherwise Gson parses into a raw List, so
   * stored JSON strings come back as Strings.
   */
  public static List<String> getListFromShared(String key){
      String data = preferences.getString(key, "");
      List<String> h;
      if(Validators.isNotEmpty(data)) {
          h = new Gson().fromJson(data, List.class);
      }else{
          h = new ArrayList<>();
      }

      return h;
  }

  /**
   * A value already in the list is skipped, with no write and no change of order. Otherwise the
   * stored items are copied, in order, into a FixSizeLinkedList built with size, and the new value
   * is appended last. The method returns true in every case.
   */
  public static boolean setListToShared(String key, String value, int size){

      List<String> hList = getListFromShared(key);

      if(hList.indexOf(value)<0){
          FixSizeLinkedList<String> tmp = new FixSizeLinkedList<>(size);
          for(String item:hList) {
              tmp.add(item);
          }
          tmp.add(value);

          SharedPreferences.Editor editor = preferences.edit();
          editor.putString(key,  new Gson().toJson(tmp));
          // commit writes synchronously on the calling thread before returning.
          editor.commit();

      }
      return true;
  }

  public static boolean setIntToShared(String key, int value) {
    SharedPreferences.Editor editor = preferences.edit();
    editor.putInt(key, value);
    editor.commit();
    return true;
  }

  public static boolean setInfoToShared(String key, String value) {
    SharedPreferences.Editor editor = preferences.edit();
    editor.putString(key, value);
    editor.commit();
    return true;
  }

  public static boolean setInfoToShared(String key, boolean value) {
    SharedPreferences.Editor editor = preferences.edit();
    editor.putBoolean(key, value);
    editor.commit();
    return true;
  }
  public static boolean setInfoToShared(String key, long value) {
    SharedPreferences.Editor editor = preferences.edit();
    editor.putLong(key, value);
    editor.commit();
    return true;
  }
  public static boolean removeInfo(String key) {
    SharedPreferences.Editor editor = preferences.edit();
    editor.remove(key);
    editor.commit();
    return true;
  }


  /**
   * Needs a non-null images list with at least one entry, and uses the first image. The price
   * stored is original_price when it parses above zero and price otherwise: "12.5" keeps the
   * original price, while "0" falls back to price. A non-numeric original_price makes
   * Float.parseFloat throw NumberFormatException. Either way, a product already in the stored
   * history is not added again.
   */
  public static void saveLLJL(ProductDetailsProductVo productVo) {
        if (productVo!=null && productVo.getImages().size()>0) {
            if (productVo.getOriginal_price() != null
                    && Float.parseFloat(productVo.getOriginal_price()) > 0) {
                ShopPersonalCenterProductListVo shopPersonalCenterProductListVo = new ShopPersonalCenterProductListVo(productVo.getProduct_id(),
                        productVo.getName(),
                        productVo.getImages().get(0).getImage(),
                        Util.getCurrentTime24(),
                        productVo.getOriginal_price());

                if (noLLJL(productVo.getProduct_id())){
                    addLiuLanShangPing(shopPersonalCenterProductListVo);
                }
            } else {
                ShopPersonalCenterProductListVo shopPersonalCenterProductListVo = new ShopPersonalCenterProductListVo(productVo.getProduct_id(),
                        productVo.getName(),
                        productVo.getImages().get(0).getImage(),
                        Util.getCurrentTime24(),
                        productVo.getPrice());

                if (noLLJL(productVo.getProduct_id())){
                    addLiuLanShangPing(shopPersonalCenterProductListVo);
                }
            }
        }
  }

    public static void addLiuLanShangPing(ShopPersonalCenterProductListVo productVo){
        // Once the list holds 20 entries, the oldest at index 0 is dropped before the add, so it
        // never grows past 20.
        if (shopPersonalCenterProductListVos.size()>19 && shopPersonalCenterProductListVos!=null){
        shopPersonalCenterProductListVos.remove(0);
        }

        shopPersonalCenterProductListVos.add(productVo);

        // The whole in-memory list is serialised again and replaces the value under LLJL_KEY.
        setInfoToShared("LLJL_KEY",new Gson().toJson(shopPersonalCenterProductListVos));
    }


    /**
     * Clears both the in-memory list and the stored key, so the two stay in step.
     */
    public static void clearLLJL() {
        shopPersonalCenterProductListVos.clear();
        removeInfo("LLJL_KEY");
    }

    /**
     * Reads the stored JSON array and converts each element to ShopPersonalCenterProductListVo.
     * Ids are compared with all spaces removed, so "12 3" matches "123". Returns true when the key
     * is absent or no id matches.
     */
    public static boolean noLLJL(String productId) {
        Boolean noLLJL =true;
    if (getInfoFromShared("LLJL_KEY")!=null) {
        String json = getInfoFromShared("LLJL_KEY");
        Gson gson = new Gson();
        JsonArray jsonArray = new JsonParser().parse(json.toString()).getAsJsonArray();
        for (int i = 0; i < jsonArray.size(); i++) {
            JsonObject asJsonObject = new JsonParser().parse(jsonArray.get(i).toString()).getAsJsonObject();
            ShopPersonalCenterProductListVo member = gson.fromJson(asJsonObject, ShopPersonalCenterProductListVo.class);
            String id = member.getProduct_id().replace(" ", "");
            productId = productId.replace(" ", "");
            if (id.equals(productId)) {
                noLLJL = false;
                break;
            }
        }

    }

        return noLLJL;
    }

}
